/*
 * invoke ignores its argument and builds a fresh ArrayList from the adapter's list at call time.
 * It then checks the stored item for null before calling onItemClick, and returns Unit.
 */
package app.devices;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;

import app.model.MediaItem;

/**
 * A tap on one item of the media grid: hands the item and a copy of the grid's list to onItemClick.
 */
public final class MediaTapCallback implements uj.l_2 {
    public final MediaGridAdapter owner;
    public final MediaItem item;

    public MediaTapCallback(MediaGridAdapter gridAdapter, MediaItem mediaItem) {
        this.owner = gridAdapter;
        this.item = mediaItem;
    }

    @Override
    public final Object invoke(Object obj) {
        MediaGridAdapter gridAdapter = this.owner;
        ArrayList<MediaItem> arrayList = new ArrayList<>();
        arrayList.addAll((Collection) gridAdapter.getCurrentList());
        MediaItem mediaItem = this.item;
        // Throws if the callback was built with a null item, before onItemClick runs.
        kotlin.jvm.internal.Intrinsics.checkNotNull(mediaItem);
        gridAdapter.getOnItemClick().invoke(mediaItem, arrayList);
        return Unit.INSTANCE;
    }
}
