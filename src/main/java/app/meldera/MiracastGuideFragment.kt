/*
 * Shows the Miracast guide from a lazily obtained binding and wires the start button to a
 * ClickHandler; openCastSettings opens the system cast settings screen.
 */
package app.meldera

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.viewbindings.FragmentMiracastBinding

/** The Miracast guide: how to start the TV's mirroring, and a start button that opens the system cast settings. */
class MiracastGuideFragment : Fragment() {
    private val bindingLazy = lazy(LazyProvider(this, 0))
    /**
     * Computed once on first read and then reused; the cast throws ClassCastException if the
     * provider yields another binding type.
     */
    val binding get() = bindingLazy.value as FragmentMiracastBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.rootView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.startMiracastButton.setOnClickListener(ClickHandler(0, requireActivity(), this))
    }

    fun openCastSettings() {
        // If no activity handles this action, startActivity throws ActivityNotFoundException, and
        // nothing here catches it.
        startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
    }
}
