/*
 * Hotspot states that CastManager looks up by ordinal, so their order matters.
 */
package app.cast;

public enum WifiApState {
    WIFI_AP_STATE_DISABLING,
    WIFI_AP_STATE_DISABLED,
    WIFI_AP_STATE_ENABLING,
    WIFI_AP_STATE_ENABLED,
    WIFI_AP_STATE_FAILED;

    WifiApState() {
    }
}
