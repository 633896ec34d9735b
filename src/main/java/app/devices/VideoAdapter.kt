/*
 * Shows a queue of videos, each row with a center-cropped thumbnail, a title and a playing icon on
 * the row at selectedPosition. Items arrive through ListAdapter and are diffed by
 * VideoDiffCallback, and a tap reports the row's adapter position to onItemClick.
 */
package app.devices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.MediaItem
import app.ui.viewbindings.ItemVideoEquenqueBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import signature.ObjectKey
import com.fendalio.stick.tv.remote.control.R

/**
 * selectedPosition is exposed as a plain Java field; assigning it redraws no row until the rows
 * are rebound.
 */
class VideoAdapter(
    @JvmField var selectedPosition: Int,
    @JvmField
    val onItemClick: (Int) -> Unit
) : ListAdapter<MediaItem, RecyclerView.ViewHolder>(VideoDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_video_equenque, parent, false)
        val binding = ItemVideoEquenqueBinding.bind(v)
        return VideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as VideoViewHolder).apply {
            if (selectedPosition == adapterPosition) {
                binding.playingIcon.visibility = View.VISIBLE
            } else {
                binding.playingIcon.visibility = View.GONE
            }

            Glide.with(itemView.context)
                .load(item.imageUrl)
                .apply(
                    RequestOptions()
                        .transform(CenterCrop())
                )
                .signature(ObjectKey(item.lastModified))
                .into(binding.previewImage)
            binding.videoTitle.text = item.title

            binding.rootLayout.setOnClickListener {
                // adapterPosition is read when tapped, not when bound, so it follows later moves.
                onItemClick.invoke(adapterPosition)
            }
        }
    }

    inner class VideoViewHolder(val binding: ItemVideoEquenqueBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    class VideoDiffCallback : DiffUtil.ItemCallback<MediaItem>() {

        override fun areItemsTheSame(
            oldItem: MediaItem,
            newItem: MediaItem
        ): Boolean {
            // The id decides identity for moves and in-place updates; equals then decides whether
            // an existing row needs rebinding.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: MediaItem,
            newItem: MediaItem
        ): Boolean {
            return oldItem == newItem
        }
    }

}
