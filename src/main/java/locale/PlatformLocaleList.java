/*
 * Holds one framework LocaleList; isEmpty asks that list, so an empty list gives true.
 */
package locale;

import android.os.LocaleList;

/** Stands for appcompat's LocaleListPlatformWrapper: the framework locale list. */
public final class PlatformLocaleList {
    public final LocaleList list;

    public PlatformLocaleList(LocaleList list) {
        this.list = list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }
}
