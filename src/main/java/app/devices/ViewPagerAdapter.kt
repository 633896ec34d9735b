/*
 * Supplies pages to a pager, each showing one MediaItem's image loaded with Glide. Pages are set
 * by submitting a list to ListAdapter, and ViewPagerDiffCallback matches pages by id and compares
 * them with equals, so only pages that changed are rebound. There is no click handling or
 * selection state.
 */
package app.devices

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.MediaItem
import app.ui.viewbindings.ItemViewPagerBinding
import com.bumptech.glide.Glide
import com.fendalio.stick.tv.remote.control.R

class ViewPagerAdapter : ListAdapter<MediaItem, RecyclerView.ViewHolder>(ViewPagerDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_viewpager2, parent, false)
        val binding = ItemViewPagerBinding.bind(v)
        return ViewPagerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as ViewPagerViewHolder).apply {
            // Loading into the recycled imageView replaces any earlier Glide request on that view,
            // so a reused page ends up showing its new item's image.
            Glide.with(binding.root.context)
                .load(item.imageUrl)
                .into(binding.imageView)
        }
    }

    inner class ViewPagerViewHolder(val binding: ItemViewPagerBinding) : RecyclerView.ViewHolder(binding.root)

    class ViewPagerDiffCallback : DiffUtil.ItemCallback<MediaItem>() {

        override fun areItemsTheSame(
            oldItem: MediaItem,
            newItem: MediaItem
        ): Boolean {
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
