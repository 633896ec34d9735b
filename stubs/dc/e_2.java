package dc;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

/**
 * Stand-in for Material's ClearTextEndIconDelegate, which is private to its package: the field
 * and the two steps that ClickActionListener's default case and SwitchRunnable's step 17 call. The
 * clear-text icon shows while the field has text.
 */
public class e_2 {
    public EditText i;
    public View icon;

    /** Shows or hides the clear-text icon. */
    public void t(boolean visible) {
        if (icon != null) {
            icon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the icon only while the field has text. */
    public void q() {
        // Focus is ignored here, while Material's delegate also needs the field or icon to be
        // focused before it shows the icon.
        Editable text = i == null ? null : i.getText();
        t(text != null && text.length() > 0);
    }
}
