/*
 * Gives outside code a static way to run the inherited back handling on an activity, without going
 * through any onBackPressed override declared further down.
 */
package app.dispatch;

import androidx.lifecycle.Lifecycle;

/** Stands for androidx.activity.ComponentActivity's base as the app's back-dispatch case uses it. */
public abstract class BaseComponentActivity extends ComponentActivity {
    public static final int initialValue = 0;
    public final Lifecycle lifecycleRegistry = getLifecycle();

    /** The framework's back handling, past any override. */
    public static void performSuperBackPressed(BaseComponentActivity activity) {
        activity.superBackPressed();
    }

    private void superBackPressed() {
        // super resolves to the parent class's onBackPressed, so an override in a subclass of this
        // type is not invoked.
        super.onBackPressed();
    }
}
