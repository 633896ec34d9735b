/*
 * Implementers must supply the three change methods. onDisconnected has an empty default, so only
 * screens that react to a disconnect override it.
 */
package app.listener;

/**
 * Playback events that CastManager sends to the screens registered in its playbackListeners map.
 * State codes: 0 playing or launched, 1 position tick, 2 paused, 3 stopped or idle, 4 finished,
 * 5 a failed position poll, 6 resumed.
 */
public interface ConnectionCallback {
    void onStateChanged(int state);

    void onPositionChanged(long position);

    void onDurationChanged(long duration);

    default void onDisconnected() {
    }
}
