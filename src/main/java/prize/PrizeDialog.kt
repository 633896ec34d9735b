/*
 * createBinding inflates the prize layout, and setupViews stretches the window to full screen and
 * wires the claim button. A click writes the trial flag and its start time to the package-named
 * preferences, then dismisses the dialog.
 */
package prize

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.bindingdialog.BaseBindingDialog
import app.ui.viewbindings.PrizeBinding

/**
 * The lucky spin's prize: a free day. Claiming it starts the one-day trial (KEY_TRY_ONE_DAY from
 * now, TIME_START_TRY_ONE_DAY), during which the remote's free-use counters are skipped.
 */
class PrizeDialog(val activity: Activity) : BaseBindingDialog<PrizeBinding>(activity) {

    override fun createBinding(): PrizeBinding = PrizeBinding.inflate(layoutInflater)

    override fun setupViews() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        getBinding().btnClaim.setOnClickListener {
            // Both keys go in one edit, so a reader sees the flag and the start time together;
            // apply writes in the background, so dismiss does not wait for the disk.
            @Suppress("DEPRECATION")
            activity.getSharedPreferences(activity.packageName, Context.MODE_MULTI_PROCESS).edit()
                .putBoolean("KEY_TRY_ONE_DAY", true)
                .putLong("TIME_START_TRY_ONE_DAY", System.currentTimeMillis())
                .apply()
            dismiss()
        }
    }
}
