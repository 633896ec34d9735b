/*
 * Handles editor actions from the owning dialog's text field, turning a delete key-down that
 * arrives as an editor action into one backspace sent through the owner.
 */
package app.intro.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final TextInputDialogFragment owner;

    public EditorActionHandler(TextInputDialogFragment owner) {

        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // The event is consumed only for action id 6 with a non-null key-down event of code 67. A
        // null event or any other combination returns false, so default handling goes on.
        if (actionId == 6 && event != null && event.getKeyCode() == 67 && event.getAction() == 0) {

            TextInputDialogFragment.sendBackspace(owner);

            return true;
        }

        return false;
    }
}
