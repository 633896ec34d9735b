package connection

import android.app.Activity
import app.ui.viewbindings.DialogNewYearBinding
import billing.SaleOfferDialog
import com.android.billingclient.api.ProductDetails
import com.fendalio.stick.tv.remote.control.R

/** The New Year sale dialog: the New Year yearly plan's first-year and full prices. */
class NewYearSaleDialog(activity: Activity) :
    SaleOfferDialog<DialogNewYearBinding>(activity, listOf(R.string.new_year_yearly, R.string.get_price_new_year)) {

    override fun createBinding(): DialogNewYearBinding = DialogNewYearBinding.inflate(layoutInflater)

    override fun buttons(binding: DialogNewYearBinding) =
        listOf(binding.icClose, binding.tvPrivacy, binding.tvTermOfUse, binding.btnStart3day)

    override fun prices(binding: DialogNewYearBinding) = listOf(binding.priceLabel, binding.fullPriceLabel)

    companion object {
        const val initialValue = 0
        const val defaultValue = 0
        /** Read by the merged click handler (ClickActionListener) before each action; 0 is the only value. */
        const val DEFAULT_FLAG = 0

        /** Shows a listed product set (CallbackAdapter's default kind). */
        @JvmStatic
        fun handleProducts(manager: NewYearSaleDialog, products: List<ProductDetails>?) = manager.showProducts(products)
    }
}
