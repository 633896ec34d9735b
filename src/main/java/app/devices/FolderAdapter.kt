/*
 * Shows folders as name(count) labels in a list and reports a tap on a row to a
 * FolderClickListener as that row's position. The whole list is replaced through updateItems,
 * which redraws every row.
 */
package app.devices

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.FolderItem
import com.fendalio.stick.tv.remote.control.R

class FolderAdapter(val listener: FolderClickListener) : RecyclerView.Adapter<FolderAdapter.FolderViewHolder>() {
    val items = ArrayList<FolderItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.item_folder, parent, false)
        return FolderViewHolder(item)
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(folders: List<FolderItem>) {
        items.clear()
        items.addAll(folders)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        Log.d("CheckFolder==", items[position].name + "(" + items[position].count + ")")
        holder.nameView.text = "${items[position].name}(${items[position].count})"
        // The click reports the position this row was bound at, which indexes items.
        holder.itemView.setOnClickListener {
            listener.onFolderClick(position)
        }
    }

    class FolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView = view.findViewById<TextView>(R.id.tvFolderName)
    }

    interface FolderClickListener {
        fun onFolderClick(position: Int)
    }

}
