package app.devices;

import ij.c0_2;

import java.util.ArrayList;
import java.util.Collection;

import model.MediaItem;

public final class LanguageListCallback implements uj.l_2 {
    public final LanguageListFragment owner;
    public final MediaItem language;

    public LanguageListCallback(LanguageListFragment languageListFragment, MediaItem mediaItem) {
        this.owner = languageListFragment;
        this.language = mediaItem;
    }

    @Override
    public final Object invoke(Object obj) {
        LanguageListFragment languageListFragment = this.owner;
        ArrayList<MediaItem> arrayList = new ArrayList<>();
        arrayList.addAll((Collection) languageListFragment.viewModel.items);
        MediaItem mediaItem = this.language;
        vj.k_2.c(mediaItem);
        languageListFragment.onLanguagesLoaded.invoke(mediaItem, arrayList);
        return c0_2.a;
    }
}
