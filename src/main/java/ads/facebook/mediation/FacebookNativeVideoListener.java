/*
 * Listens to a Facebook MediaView and forwards only video completion to the owning native ad's
 * mediation callback. Fullscreen, pause, play and volume events are received and ignored. The
 * callback is read from the owner each time an event arrives, so a callback assigned after this
 * listener was created is still used. A completion that arrives while that callback is null is
 * dropped.
 */
package ads.facebook.mediation;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public final class FacebookNativeVideoListener implements MediaViewListener {
    /**
     * Held so that its nativeAdCallback field is looked up at event time rather than captured
     * here.
     */
    public final FacebookNativeAd owner;

    public FacebookNativeVideoListener(FacebookNativeAd nativeAd) {
        this.owner = nativeAd;
    }

    @Override // com.facebook.ads.MediaViewListener
    public final void onComplete(MediaView mediaView) {
        FacebookNativeAd nativeAd = owner;
        // Read fresh on every completion; when it is null, nothing is reported.
        MediationNativeAdCallback mediationNativeAdCallback = nativeAd.nativeAdCallback;
        if (mediationNativeAdCallback != null) {
            mediationNativeAdCallback.onVideoComplete();
        }
    }

    /**
     * None of these playback events is forwarded to the mediation callback.
     */
    @Override // com.facebook.ads.MediaViewListener
    public final void onEnterFullscreen(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public final void onExitFullscreen(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public final void onFullscreenBackground(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public final void onFullscreenForeground(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public final void onPause(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public final void onPlay(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public final void onVolumeChange(MediaView mediaView, float f) {
    }
}
