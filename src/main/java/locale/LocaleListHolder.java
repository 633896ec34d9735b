/*
 * empty wraps the framework's empty locale list and is one shared instance; impl is set once and
 * exposes the list through PlatformLocaleList.
 */
package locale;

import android.os.LocaleList;

/** Stands for androidx.core LocaleListCompat: a locale list held through its platform wrapper. */
public final class LocaleListHolder {
    public static final LocaleListHolder empty = new LocaleListHolder(new PlatformLocaleList(LocaleList.getEmptyLocaleList()));
    public final PlatformLocaleList impl;

    public LocaleListHolder(PlatformLocaleList impl) {
        this.impl = impl;
    }
}
