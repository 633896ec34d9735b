package dialogs

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/** The app's plain dialog; its close control dismisses it (ClickActionListener case 16). */
class AppDialog(context: Context) : AppCompatDialog(context) {
    companion object {
        /** Read by the merged click handler (ClickActionListener) before each action; 0 is the only value. */
        const val DIALOG_ID = 0
    }
}
