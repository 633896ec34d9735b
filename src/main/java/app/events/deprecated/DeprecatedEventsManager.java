/*
 * Reads the app settings fetched through the Facebook SDK to learn which app events are deprecated
 * outright and which carry deprecated parameters, then drops the outright ones from a batch.
 * loadDeprecatedEvents parses the restrictive-data JSON into two shared static collections: a set
 * of event names and a list of per-event parameter configs. filterDeprecatedEvents reads only the
 * name set and does nothing while enabled is false. Filtering therefore removes nothing until a
 * load has filled the set. Both methods return at once when FensaTix reports this class as
 * shielded.
 */
package app.events.deprecated;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEvent;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.Validate;

import fensatix.FensaTix;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeprecatedEventsManager {

    /**
     * Holds configs for events that are still sent but have deprecated parameters; the list is
     * cleared and rebuilt on each load that gets past the empty-settings checks.
     */
    public static final ArrayList deprecatedEvents = new ArrayList();
    /**
     * Holds the names of events to remove entirely; filterDeprecatedEvents matches each AppEvent
     * name against this set.
     */
    public static final HashSet deprecatedEventNames = new HashSet();
    public static boolean enabled = false;

    public static final class DeprecatedEventConfig {
        public List<String> deprecatedParams;
        public final String eventName;

        public DeprecatedEventConfig(String str, ArrayList arrayList) {
            this.eventName = str;
            this.deprecatedParams = arrayList;
        }
    }

    /**
     * Synchronized on the class, so two loads cannot interleave their clear and add steps on the
     * shared collections.
     */
    public static synchronized void loadDeprecatedEvents() {
        if (FensaTix.isShielded(DeprecatedEventsManager.class)) {
            return;
        }

        try {
            FetchedAppSettings appSettings;
            Validate.sdkInitialized();
            appSettings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false);

            // With no fetched settings, or an empty setting string, the method returns early and
            // the collections keep their earlier contents.
            if (appSettings == null) {
                return;
            }

            String str = appSettings.getRestrictiveDataSetting();

            if (str.isEmpty()) {
                return;
            }

            // Expects an object keyed by event name. For example,
            // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} adds a to the name
            // set and a config for b with params [x].
            JSONObject jSONObject = new JSONObject(str);

            deprecatedEvents.clear();

            Iterator<String> keys = jSONObject.keys();

            while (keys.hasNext()) {

                String key = keys.next();

                JSONObject jSONObject2 = jSONObject.getJSONObject(key);

                if (jSONObject2 != null) {

                    if (jSONObject2.optBoolean("is_deprecated_event")) {

                        deprecatedEventNames.add(key);

                    } else {

                        JSONArray jSONArray = jSONObject2.optJSONArray("deprecated_param");

                        DeprecatedEventConfig deprecatedEventConfig = new DeprecatedEventConfig(
                                key,
                                new ArrayList()
                        );

                        // Without a deprecated_param array, the config keeps the empty list it was
                        // built with.
                        if (jSONArray != null) {

                            deprecatedEventConfig.deprecatedParams = convertJSONArrayToList(
                                    jSONArray
                            );
                        }

                        deprecatedEvents.add(deprecatedEventConfig);
                    }
                }
            }
        } catch (Exception unused) {

        } catch (Throwable th) {

            // Non-Exception throwables go to FensaTix, which can shield this class so later
            // calls return at once.
            FensaTix.shield(
                    DeprecatedEventsManager.class,
                    th
            );
        }
    }

    public static void filterDeprecatedEvents(ArrayList<AppEvent> arrayList) {
        if (FensaTix.isShielded(DeprecatedEventsManager.class)) {
            return;
        }

        try {
            // Events pass through untouched unless enabled is true.
            if (!enabled) {
                return;
            }

            Iterator<AppEvent> iterator = arrayList.iterator();

            while (iterator.hasNext()) {
                AppEvent next = iterator.next();

                if (deprecatedEventNames.contains(next.getName())) {
                    // Removing through the iterator lets the caller's list shrink in place without
                    // a ConcurrentModificationException.
                    iterator.remove();
                }
            }
        } catch (Throwable th) {

            FensaTix.shield(
                    DeprecatedEventsManager.class,
                    th
            );
        }
    }

    /**
     * Copies each element as a string. If getString throws for any element, the result is an empty
     * list rather than a partial one.
     */
    private static List<String> convertJSONArrayToList(JSONArray jSONArray) {
        try {
            ArrayList arrayList = new ArrayList();

            for (int i = 0; i < jSONArray.length(); i++) {
                arrayList.add(jSONArray.getString(i));
            }
            return arrayList;
        } catch (JSONException unused) {
            return new ArrayList();
        }
    }
}
