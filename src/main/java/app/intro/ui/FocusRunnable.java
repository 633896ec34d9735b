/*
 * Gives an edit field focus and then asks the input method to show the soft keyboard, packaged as
 * a Runnable for deferred execution.
 */
package app.intro.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class FocusRunnable implements Runnable {

    public final View view;

    public final InputMethodManager inputMethodManager;

    public FocusRunnable(EditText editText, InputMethodManager inputMethodManager) {

        view = editText;

        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public final void run() {

        final View view = this.view;

        // Focus is requested first so that this view is the target the keyboard is shown for.
        view.requestFocus();

        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
