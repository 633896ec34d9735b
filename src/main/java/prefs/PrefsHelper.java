package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** LazyProvider's name for app.prefs.PrefsHelper. */
public final class PrefsHelper {
    public static SharedPreferences open(Context context, String name) {
        return app.prefs.PrefsHelper.getPrefs(context, name);
    }
}
