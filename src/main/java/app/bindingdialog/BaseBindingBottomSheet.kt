/*
 * Shows the device picker's auto-connect bottom sheet. Construction inflates the binding and sets
 * it as the content. onCreate then syncs the switch with saved preferences, styles the window and
 * expands the sheet. The init block comes after the binding property, so getBinding can already
 * inflate the layout there. onCreate is final, so subclasses cannot reorder these steps.
 */
package app.bindingdialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.activities.device_picker.DevicePickerActivity
import app.ui.viewbindings.DialogAutoConnectBinding
import app.remote2.AppHelper
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

abstract class BaseBindingBottomSheet<VB : ViewBinding>(
    activity: DevicePickerActivity
) : BottomSheetDialog(
    activity,
    R.style.ThemeDialog
) {

    /**
     * Inflated on first access, which is the setContentView call in init. The layout is always the
     * auto-connect one, cast to VB without a check, so VB must match it.
     */
    @JvmField
    val binding: Lazy<VB> = lazy {
        @Suppress("UNCHECKED_CAST")
        DialogAutoConnectBinding.inflate(layoutInflater) as VB
    }

    fun getBinding(): VB {
        return binding.value
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The device picker is the only sheet built on this class
        val sheet = this as DevicePickerSheet
        val context: Context = sheet.hostActivity
        // The switch is on only when AUTO_CONNECT is true and the saved DEVICE_AUTO_CONNECT equals
        // AppHelper.currentDevice. For example, AUTO_CONNECT true with a saved device other than
        // the current one leaves it off. Both reads use the private preferences file named after
        // the package.
        if (context.getSharedPreferences(context.packageName, 0).getBoolean("AUTO_CONNECT", false)
            && context.getSharedPreferences(context.packageName, 0)
                .getString("DEVICE_AUTO_CONNECT", "").toString() == AppHelper.currentDevice
        ) {
            sheet.getBinding().autoConnectSwitch.isChecked = true
        } else {
            sheet.getBinding().autoConnectSwitch.isChecked = false
        }
        // The listener is attached after isChecked is set, so the initial sync above does not fire
        // it.
        sheet.getBinding().autoConnectSwitch.setOnCheckedChangeListener(AutoConnectCheckedListener(sheet))
        val dialogWindow = window
        if (dialogWindow != null) {
            // heightPixels becomes the top inset of the coloured layer; on a 2000-pixel-tall
            // screen the inset is 2000 pixels.
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            dialogWindow.windowManager.defaultDisplay.getMetrics(metrics)
            val emptyLayer = GradientDrawable()
            val colorLayer = GradientDrawable()
            colorLayer.shape = GradientDrawable.RECTANGLE
            colorLayer.setColor(Color.parseColor("#1D2D35"))
            val layers = arrayOf<Drawable>(emptyLayer, colorLayer)
            val background = LayerDrawable(layers)
            // The coloured layer starts below the screen height
            background.setLayerInsetTop(1, metrics.heightPixels)
            dialogWindow.setBackgroundDrawable(background)
        }
        // Opens the sheet fully expanded rather than at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * On API 30 and above, the decor stops fitting system windows and the system bars stay hidden
     * until swiped in. Older versions OR the legacy low-profile, hide-navigation and sticky
     * immersive flags into the existing ones.
     */
    @Suppress("DEPRECATION")
    fun enableEdgeToEdge() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
            window?.apply {
                val controller = window!!.decorView
                val insetsController: WindowInsetsControllerCompat =
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                        WindowInsetsControllerCompat(this, controller)
                    } else {
                        WindowInsetsControllerCompat(this, controller)
                    }
                with(insetsController) {
                    hide(WindowInsetsCompat.Type.systemBars())
                    systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            }
        } else {
            val decorView = window?.decorView!!
            decorView.systemUiVisibility = (
                    decorView.systemUiVisibility
                            or View.SYSTEM_UI_FLAG_LOW_PROFILE
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_IMMERSIVE
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
        }
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }

    init {
        // Comes before setContentView, because a window feature cannot be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Transparent until onCreate replaces it with the layered drawable.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        @Suppress("SwallowedException")
        try {
            enableEdgeToEdge()
        } catch (e: Exception) {
            // Edge-to-edge is optional; the sheet works without it
        }

        setContentView(getBinding().root)
    }
}
