/*
 * Each listener holds the lucky spin activity and calls finish on any dismissal of its dialog; a
 * null dialog changes nothing. Cancelling the dialog or pressing back also ends in onDismiss, so
 * those close the screen too.
 */
package spin

import android.content.DialogInterface
import com.fendalio.stick.tv.remote.control.iap.lucky_spin.LuckySpinActivity

/** The spin is played once: when its result dialog goes, so does the spin screen. */
class SpinDismissListener(private val activity: LuckySpinActivity, private val kind: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) = activity.finish()
}

/** After the prize dialog. */
class PrizeDismissListener(private val activity: LuckySpinActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) = activity.finish()
}

/** After the Christmas offer. */
class OfferDismissListener(private val activity: LuckySpinActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) = activity.finish()
}
