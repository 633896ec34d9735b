/*
 * Shows a list of languages, each with an icon and a scrolling name, and highlights one selected
 * row. Selecting a row reports the old index, the new index and the language code to a
 * LanguageClickListener. Row styling depends on a light-mode flag read from shared preferences on
 * every bind. selectedIndex is the only selection state; a click updates it and rebinds both the
 * previous and the new row.
 */
package app.devices

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.LanguageItem
import com.fendalio.stick.tv.remote.control.R

class LanguageAdapter(val listener: LanguageClickListener, val context: Context) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {
    val items = ArrayList<LanguageItem>()
    var selectedIndex = 0

    /**
     * The count is fixed at 12, so items must hold at least twelve entries before the list binds,
     * or items[position] throws.
     */
    override fun getItemCount(): Int = 12

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.rcv_language, parent, false)
        return LanguageViewHolder(item)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = items[position]
        val p = context.getSharedPreferences(
            context.packageName,
            Context.MODE_MULTI_PROCESS
        )
        // If the preference is missing, the list is drawn in light mode.
        val isLightMode = p.getBoolean("KEY_LIGHT_MODE", true)

        if (isLightMode) {
            if (selectedIndex == position) {
                holder.radioButton.setChecked(true)
                holder.container.setBackgroundResource(R.drawable.bg_choselanguage)
            } else {
                holder.radioButton.setChecked(false)
                holder.container.setBackgroundResource(R.drawable.bg_language_df)
            }

        } else {
            // The dark branch marks the selection only through the container background and draws
            // the name in black.
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.black))

            if (selectedIndex == position) {
                holder.container.setBackgroundResource(R.drawable.bg_choselanguage_light)
            } else {
                holder.container.setBackgroundResource(R.drawable.bg_language_df_light)
            }
        }


        holder.iconView.setImageResource(item.iconRes)
        holder.nameView.setText(item.name)
        holder.nameView.setHorizontallyScrolling(true)
        holder.nameView.isSelected = true

        holder.itemView.setOnClickListener {
            // The old index is saved first so that both rows can be redrawn; for example, going
            // from 2 to 5 rebinds row 2 without the highlight and row 5 with it, then reports (2,
            // 5, code).
            val oldSelectedIndex = selectedIndex
            selectedIndex = position
            notifyItemChanged(oldSelectedIndex)
            notifyItemChanged(position)
            listener.onLanguageClick(oldSelectedIndex, selectedIndex, item.code)
        }
    }

    class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView = view.findViewById<ImageView>(R.id.language_icon)
        val nameView = view.findViewById<TextView>(R.id.language_name)
        val container = view.findViewById<RelativeLayout>(R.id.language)
        val radioButton = view.findViewById<RadioButton>(R.id.rdbSelect)
    }

    interface LanguageClickListener {
        fun onLanguageClick(oldIndex: Int, index: Int, language: String)
    }

}
