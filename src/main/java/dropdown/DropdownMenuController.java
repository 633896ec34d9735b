/*
 * Keeps the dropdown's text view and its checkable end icon together. updateEndIcon only forwards
 * the checked state to the icon, so the caller decides when the state changes.
 */
package dropdown;

import android.widget.AutoCompleteTextView;
import android.widget.Checkable;

/** Stands for Material's dropdown-menu end icon delegate: the end icon shows whether the popup is open. */
public class DropdownMenuController {
    public final AutoCompleteTextView autoCompleteView;
    public final Checkable endIcon;
    public boolean lastPopupShowing;

    public DropdownMenuController(AutoCompleteTextView autoCompleteView, Checkable endIcon) {
        this.autoCompleteView = autoCompleteView;
        this.endIcon = endIcon;
    }

    public void updateEndIcon(boolean checked) {
        endIcon.setChecked(checked);
    }
}
