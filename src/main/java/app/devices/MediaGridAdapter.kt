/*
 * Shows media items as thumbnail tiles in a RecyclerView and diffs lists by item id and content.
 * Each bind loads the thumbnail with Glide, center-cropped and keyed by the item's signature. It
 * wires a throttled tap that passes the item and a copy of the current list to onItemClick, and
 * shows the duration badge only when there is a duration. context is captured when the first
 * holder is created and is used only for the tap-error toast.
 */
package app.devices

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.media.MediaItem
import app.mediapicker.CastCallback
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.jakewharton.rxbinding4.view.clicks
import signature.ObjectKey
import com.fendalio.stick.tv.remote.control.R
import java.util.concurrent.TimeUnit

class MediaGridAdapter(onItemClick: CastCallback) :
    ListAdapter<MediaItem, RecyclerView.ViewHolder>(VideoDiffCallback()) {

    /**
     * CastCallback must be usable as this function type for the assignment to compile.
     */
    val onItemClick: (MediaItem, ArrayList<MediaItem>) -> Unit = onItemClick

    init {
        // Stable ids come from MediaItem.id, so ids must be unique within the list; the same id
        // also decides item identity in VideoDiffCallback.
        setHasStableIds(true)
    }

    lateinit var context: Context

    /**
     * Reads currentList directly, so the id follows the last submitted list; position must be
     * within it.
     */
    override fun getItemId(position: Int): Long {
        return currentList[position].id
    }

    inner class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.iv_image)
        val durationText: TextView = view.findViewById(R.id.tv_duration)
        val durationLayout: RelativeLayout = view.findViewById(R.id.rl_duration)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever builds VideoViewHolder, so this cast holds for every bind.
        holder as VideoViewHolder
        val mediaItem = getItem(position)
        Log.d("CheckData ===", getItem(position).toString())

        val requestOptions = RequestOptions()
            .transform(CenterCrop())

        // The signature is part of Glide's cache key, so the same URL with a new signature is
        // fetched again instead of served from cache.
        Glide.with(holder.thumbnail.context)
            .load(mediaItem.imageUrl)
            .apply(requestOptions)
            .signature(ObjectKey(mediaItem.signature))
            .into(holder.thumbnail)


        // Repeated taps within 800 ms are ignored
        holder.thumbnail.clicks()
            .throttleFirst(800, TimeUnit.MILLISECONDS)
            .subscribe({

                // The list is copied at tap time, so the callback gets a snapshot that later
                // submitList calls do not change.
                onItemClick(mediaItem, ArrayList(currentList))
            }, { Toast.makeText(context, "Slow down please", Toast.LENGTH_LONG).show() })



        // The text is set even when it is empty, so a recycled holder never shows the previous
        // item's duration.
        holder.durationText.text = getItem(position).duration

        // Both branches set visibility because holders are recycled; INVISIBLE keeps the duration
        // layout's space when the text is empty.
        if (getItem(position).duration == "") {
            holder.durationLayout.visibility = View.INVISIBLE
        } else {
            holder.durationLayout.visibility = View.VISIBLE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Set on first holder creation; reading this lateinit property before then throws.
        context = parent.context
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false)
        return VideoViewHolder(view)
    }

    class VideoDiffCallback : DiffUtil.ItemCallback<MediaItem>() {
        override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
            // Relies on MediaItem's equals, so a changed field under the same id rebinds the tile
            // instead of replacing it.
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
            // Identity is the id alone, the same value getItemId returns.
            return oldItem.id == newItem.id

        }
    }
}
