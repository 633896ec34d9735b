package app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK's web-view dump helper that StoreCallback fills (not in the served
 * facebook-core): the results of the dump scripts, by the name of their key.
 */
public final class ScriptStore {
    public final Map<String, String> map = new HashMap<>();

    public static final class StoreKey {
        public final String name;

        public StoreKey(String name) {
            this.name = name;
        }
    }
}
