/*
 * A mutable holder for one flag, volumeSupported, which stays false until set.
 */
package app.model;

/**
 * The video or audio being cast; CastManager holds one while a launch is live.
 */
public final class CurrentPlayback {
    public boolean volumeSupported;
}
