/*
 * Stand-in for ConnectSDK's MediaControl capability (com.connectsdk, served by no registry):
 * playback commands and state of the media a device is playing. Times are in milliseconds.
 */
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaControl {
    void play(ResponseListener<Object> listener);

    void pause(ResponseListener<Object> listener);

    void stop(ResponseListener<Object> listener);

    void seek(long position, ResponseListener<Object> listener);

    void getDuration(DurationListener listener);

    void getPosition(PositionListener listener);

    /** The listener hears the current state first, then each change, until the device disconnects. */
    void subscribePlayState(PlayStateListener listener);

    enum PlayStateStatus { Unknown, Idle, Playing, Paused, Buffering, Finished }

    interface DurationListener extends ResponseListener<Long> {
    }

    interface PositionListener extends ResponseListener<Long> {
    }

    interface PlayStateListener extends ResponseListener<PlayStateStatus> {
    }
}
