package app.devices;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;

import app.model.MediaItem;

public final class LanguageListCallback implements uj.l_2 {
    public final MediaGridAdapter owner;
    public final MediaItem language;

    public LanguageListCallback(MediaGridAdapter languageListFragment, MediaItem mediaItem) {
        this.owner = languageListFragment;
        this.language = mediaItem;
    }

    @Override
    public final Object invoke(Object obj) {
        MediaGridAdapter languageListFragment = this.owner;
        ArrayList<MediaItem> arrayList = new ArrayList<>();
        arrayList.addAll((Collection) languageListFragment.getCurrentList());
        MediaItem mediaItem = this.language;
        kotlin.jvm.internal.Intrinsics.checkNotNull(mediaItem);
        languageListFragment.getOnItemClick().invoke(mediaItem, arrayList);
        return Unit.INSTANCE;
    }
}
