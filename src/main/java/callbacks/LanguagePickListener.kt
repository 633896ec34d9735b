/*
 * Each list tap overwrites the activity's position, language and flag icon, so Save stores the
 * last tap.
 */
package callbacks

import app.devices.LanguageAdapter
import com.fendalio.stick.tv.remote.control.activities.splash_lang_intro.LanguageActivity

/** Keeps the language picked in the list as the one that Save stores. */
class LanguagePickListener(private val activity: LanguageActivity) : LanguageAdapter.LanguageClickListener {
    override fun onLanguageClick(oldIndex: Int, index: Int, language: String) {
        activity.position = index
        activity.language = language
        // The activity's adapter must be set and index must fall within its items, or this throws.
        activity.flagRes = activity.adapter!!.items[index].iconRes
    }
}
