/*
 * Stand-in for ConnectSDK's MediaPlayer capability (com.connectsdk, served by no registry): has the
 * device fetch a photo, video or song from a URL and show or play it.
 */
package com.connectsdk.service.capability;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaPlayer {
    /** Capability name: the device can show images and play media. */
    String Any = "MediaPlayer.Any";

    void displayImage(MediaInfo mediaInfo, LaunchListener listener);

    void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener);

    interface LaunchListener extends ResponseListener<MediaLaunchObject> {
    }

    /** What a launch hands back: the control of the media now on the device. */
    class MediaLaunchObject {
        /**
         * ConnectSDK's MediaLaunchObject also carries the launch session; only the media control
         * is kept here.
         */
        public final MediaControl mediaControl;

        public MediaLaunchObject(MediaControl mediaControl) {
            this.mediaControl = mediaControl;
        }
    }
}
