package app.intro.ui;

import android.view.KeyEvent;
import android.view.View;

public final class KeyHandler implements View.OnKeyListener {

    public final TextInputDialogFragment owner;

    public KeyHandler(TextInputDialogFragment owner) {

        this.owner = owner;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {

        // 67 is KEYCODE_DEL; only key-down sends, and returning false lets the field handle the
        // key too.
        // With text in the box, TextChangeWatcher sends the backspace for the deletion.
        if (keyCode == 67 && event.getAction() == 0 && owner.textBox.getText().length() == 0) {

            TextInputDialogFragment.sendBackspace(owner);
        }

        return false;
    }
}
