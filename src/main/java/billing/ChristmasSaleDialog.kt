/*
 * Fills in SaleOfferDialog for the Christmas layout: two product ids, the four buttons and the two
 * price views. The views must be listed in the order that setupViews and showProducts destructure
 * them.
 */
package billing

import android.app.Activity
import com.fendalio.stick.tv.remote.control.R
import databinding.DialogChristmasBinding

/** The Christmas sale dialog: the Christmas yearly plan's first-year and full prices. */
class ChristmasSaleDialog(activity: Activity) :
    SaleOfferDialog<DialogChristmasBinding>(activity, listOf(R.string.christmas_yearly, R.string.get_price_christmas)) {

    override fun createBinding(): DialogChristmasBinding = DialogChristmasBinding.inflate(layoutInflater)

    /**
     * Order matters: setupViews reads these as close, privacy, terms and start, so the start
     * button must stay fourth.
     */
    override fun buttons(binding: DialogChristmasBinding) =
        listOf(binding.icClose, binding.tvPrivacy, binding.tvTermOfUse, binding.btnStart3day)

    /**
     * The first view gets the first product's price, and the second gets the second product's
     * price followed by "/year".
     */
    override fun prices(binding: DialogChristmasBinding) = listOf(binding.firstPriceText, binding.secondPriceText)

    companion object {
        const val initialValue = 0
    }
}
