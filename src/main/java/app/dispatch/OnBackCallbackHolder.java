/*
 * A thin subclass that only passes the androidx dispatcher to its parent constructor, so it
 * behaves exactly like that wrapper.
 */
package app.dispatch;

/** Stands for androidx.activity.OnBackPressedDispatcher as handed to the back-dispatch case. */
public class OnBackCallbackHolder extends OnBackPressedDispatcher {
    public OnBackCallbackHolder(androidx.activity.OnBackPressedDispatcher dispatcher) {
        super(dispatcher);
    }
}
