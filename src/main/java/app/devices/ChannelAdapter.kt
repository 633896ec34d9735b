/*
 * Shows a list of App entries as tappable channel icons, loading each image with Glide and passing
 * taps to the given callback. ListAdapter diffs each submitted list with AppDiffCallback: rows
 * match by appId and rebind when the App values are unequal.
 */
package app.devices

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.remote.ChannelCallback
import app.ui.viewbindings.ItemChannelBinding
import com.bumptech.glide.Glide
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.api.App

class ChannelAdapter(onChannelClick: ChannelCallback) :
    ListAdapter<App, RecyclerView.ViewHolder>(AppDiffCallback()) {

    @JvmField
    val onChannelClick: (App) -> Unit = onChannelClick

    /** Public, for the merged click handler (AdapterClickHandler). */
    public override fun getItem(position: Int): App = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_channel, parent, false)
        return ChannelViewHolder(ItemChannelBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ChannelViewHolder.
        holder as ChannelViewHolder

        Glide.with(holder.binding.channelIcon)
            .load(getItem(position).iconArtSmallUri)
            .into(holder.binding.channelIcon)

        holder.binding.channelIcon.setOnClickListener {
            // Reads the holder's position at tap time, so a row moved after binding still reports
            // its current App.
            onChannelClick(getItem(holder.adapterPosition))
        }
    }

    inner class ChannelViewHolder(val binding: ItemChannelBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    class AppDiffCallback : DiffUtil.ItemCallback<App>() {
        override fun areContentsTheSame(oldItem: App, newItem: App): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: App, newItem: App): Boolean {
            // Same appId means same row, so an App whose other fields change is rebound in place
            // rather than removed and reinserted.
            return oldItem.appId == newItem.appId
        }
    }
}
