/*
 * Keeps the context it is given; nothing here opens the store itself.
 */
package settings;

import android.content.Context;

/** Holds the context whose "app_settings" store LazyProvider opens. */
public final class SettingsHolder {
    public final Context context;

    public SettingsHolder(Context context) {
        this.context = context;
    }
}
