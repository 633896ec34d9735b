package compat;

import android.app.LocaleManager;
import android.content.Context;
import android.os.LocaleList;

import java.lang.ref.WeakReference;

import locale.LocaleListHolder;
import sets.CompactSet;

/** Stands for appcompat's AppCompatDelegate statics as the locale sync sees them. */
public abstract class CompatDelegate {
    public static final LocaleStorage.TaskQueue localeSyncQueue = new LocaleStorage.TaskQueue();
    public static final CompactSet<WeakReference<CompatDelegate>> activeDelegates = new CompactSet<>();
    public static LocaleListHolder storedAppLocales;
    public static boolean frameworkSyncChecked;

    public abstract Context getContext();

    /** API 33 LocaleManager calls. */
    public static final class LocaleManagerCalls {
        private LocaleManagerCalls() {
        }

        public static LocaleList getApplicationLocales(Object localeManager) {
            return ((LocaleManager) localeManager).getApplicationLocales();
        }

        public static void setApplicationLocales(Object localeManager, LocaleList locales) {
            ((LocaleManager) localeManager).setApplicationLocales(locales);
        }
    }

    /** LocaleList calls. */
    public static final class LocaleListCalls {
        private LocaleListCalls() {
        }

        public static LocaleList forLanguageTags(String tags) {
            return LocaleList.forLanguageTags(tags);
        }
    }
}
