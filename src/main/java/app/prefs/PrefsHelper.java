/*
 * Opens a SharedPreferences store by name in private mode, readable only by this app; the same
 * name gives the same store.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** Opens a named private preferences store. */
public final class PrefsHelper {
    public static SharedPreferences getPrefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
