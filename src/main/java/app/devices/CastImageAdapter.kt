/*
 * Shows cast images in a list, loading each MediaItem's imageUrl into a preview with Glide and
 * showing a selection icon on the row at selectedPosition. Lists are submitted through ListAdapter
 * and diffed by CastImageDiffCallback, and a tap passes the row's adapter position to onItemClick.
 */
package app.devices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.MediaItem
import app.ui.viewbindings.ItemCastImageBinding
import com.bumptech.glide.Glide
import com.fendalio.stick.tv.remote.control.R

/**
 * selectedPosition is a plain field, so changing it redraws nothing until the affected rows are
 * rebound, for example through notifyItemChanged.
 */
class CastImageAdapter(
    var selectedPosition: Int,
    @JvmField
    val onItemClick: (Int) -> Unit
) : ListAdapter<MediaItem, RecyclerView.ViewHolder>(CastImageDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_cast_image, parent, false)
        val binding = ItemCastImageBinding.bind(v)
        return CastImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as CastImageViewHolder).apply {
            if (selectedPosition == adapterPosition) {
                binding.selectedIcon.visibility = View.VISIBLE
            } else {
                binding.selectedIcon.visibility = View.GONE
            }

            Glide.with(binding.rootLayout.context)
                                .load(item.imageUrl)
                                .into(binding.previewImage)

            // adapterPosition is read at tap time, so it reflects moves since binding, and it is
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            binding.rootLayout.setOnClickListener {
                onItemClick.invoke(adapterPosition)
            }
        }
    }

    inner class CastImageViewHolder(val binding: ItemCastImageBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    class CastImageDiffCallback : DiffUtil.ItemCallback<MediaItem>() {

        override fun areItemsTheSame(
            oldItem: MediaItem,
            newItem: MediaItem
        ): Boolean {
            // Matching by id lets an edited item be redrawn in place instead of removed and
            // reinserted; equals then decides whether it needs rebinding.
            return oldItem.id==newItem.id
        }

        override fun areContentsTheSame(
            oldItem: MediaItem,
            newItem: MediaItem
        ): Boolean {
            return oldItem == newItem
        }
    }

}
