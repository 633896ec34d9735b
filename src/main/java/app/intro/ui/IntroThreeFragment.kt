/*
 * Shows the third intro screen. It inflates and binds its layout, then gives the title a gradient
 * shader whose end point comes from the title's measured text width and text size.
 */
package app.intro.ui

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import app.ui.viewbindings.FragmentIntroThreeBinding
import com.fendalio.stick.tv.remote.control.R

class IntroThreeFragment : Fragment() {

    lateinit var binding: FragmentIntroThreeBinding

    /**
     * Inflates with a null parent, so the root's XML layout_ attributes have no parent to apply
     * to; the inflater and container arguments are not used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 1. Infla a View usando o layout.
        val rootView = layoutInflater.inflate(R.layout.fragment_intro_three, null, false)

        // 2. Inicializa o ViewBinding: Cria a instância usando o rootView inflado manualmente.
        binding = FragmentIntroThreeBinding.bind(rootView)

        // 3. Acesso via ViewBinding
        val titleTextView: AppCompatTextView = binding.tvTitle
        val gradient = LinearGradient(
            0f, 0f, titleTextView.paint.measureText(titleTextView.text.toString()), titleTextView.textSize,
            intArrayOf(
                Color.parseColor("#F38D22"),
                Color.parseColor("#EE2C4F")
            ),
            null,
            Shader.TileMode.CLAMP
        )
        // The gradient is measured only once, here, so later text changes keep the old width.
        titleTextView.paint.shader = gradient
        titleTextView.setTextColor(Color.parseColor("#FF3F28"))

        // 4. Retorna a Root View do ViewBinding.
        return binding.root
    }


}
