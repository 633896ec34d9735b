/*
 * Base for title-less dialogs whose layout a subclass supplies. Construction clears the window
 * background, tries edge-to-edge and sets the content from createBinding. The final onCreate then
 * calls setupViews. Subclasses build the view tree in createBinding and wire listeners in
 * setupViews.
 */
package app.bindingdialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.viewbinding.ViewBinding
import com.fendalio.stick.tv.remote.control.R
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

abstract class BaseBindingDialog<VB : ViewBinding>(
    context: Context
) : Dialog(
    context,
    R.style.ThemeDialog
) {

    /**
     * First read in init while the subclass is still being constructed. So createBinding runs
     * before any subclass property initializer and must not rely on them.
     */
    @JvmField
    val binding: Lazy<VB> = lazy {
        this.createBinding()
    }

    abstract fun createBinding(): VB

    fun getBinding(): VB {
        return binding.value
    }

    /**
     * Same system-bar handling as the bottom sheet: bars are hidden on API 30 and above, and
     * legacy immersive flags are added below it.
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

    /**
     * Final, so every subclass gets setupViews when the dialog is created, after construction has
     * finished.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }

    abstract fun setupViews()

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        @Suppress("SwallowedException")
        try {
            enableEdgeToEdge()
        } catch (e: Exception) {
            // Edge-to-edge is optional; the dialog works without it
        }

        // Reading the binding here is what triggers createBinding.
        setContentView(getBinding().root)
    }
}
