/*
 * Routes a row click to one of two adapters, with the branch chosen by the type fixed at
 * construction.
 */
package app.devices;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterClickHandler implements View.OnClickListener {
    public final int position;
    public final int type;
    public final RecyclerView.Adapter owner;

    /**
     * Position is captured when the handler is made, so a handler built at bind time reports the
     * row's position as of that bind.
     */
    public AdapterClickHandler(RecyclerView.Adapter owner, int position, int type) {
        this.type = type;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        int position = this.position;
        RecyclerView.Adapter adapter = this.owner;
        // Type 0 handles folder clicks, any other type channel clicks.
        switch (type) {
            case 0:
                // Type 0 must be paired with a FolderAdapter; any other owner makes this cast
                // throw ClassCastException.
                FolderAdapter folderAdapter = (FolderAdapter) adapter;
                folderAdapter.getListener().onFolderClick(position);
                return;
            default:
                // Any nonzero type, such as 1 or -1, lands here, so the owner must be a
                // ChannelAdapter; the item is looked up at click time from the stored position.
                ChannelAdapter channelAdapter = (ChannelAdapter) adapter;
                Object item = channelAdapter.getItem(position);
                ((uj.l_2) channelAdapter.onChannelClick).invoke(item);
                return;
        }
    }
}
