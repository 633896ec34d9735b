/*
 * Bridges Facebook Audience Network banner events into Google Mobile Ads mediation callbacks. The
 * Facebook SDK calls the AdListener methods on this object. A successful load hands this object to
 * the load callback, which returns the banner callback that is kept in adCallback. Later click and
 * impression events report through that kept callback, and a load error is converted to a Google
 * AdError and reported as a failure. Click and impression events that arrive before onAdLoaded are
 * dropped.
 */
package ads.facebook.mediation;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

import ads.config.AdConfigHolder;

public final class FacebookBannerAd implements MediationBannerAd, AdListener {
    /**
     * Stays null until onAdLoaded stores the callback that onSuccess returns.
     */
    public MediationBannerAdCallback adCallback;
    public AdView adView;
    public FrameLayout container;
    /**
     * Set once in the constructor and used for both outcomes of the load, success or failure.
     */
    public final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback;

    /**
     * Only the load callback is kept; the configuration and the config holder arguments are not
     * read here.
     */
    public FacebookBannerAd(@NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration, @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback, @NonNull AdConfigHolder adConfigHolder) {
        loadCallback = mediationAdLoadCallback;
    }

    @Override // com.google.android.gms.ads.mediation.MediationBannerAd
    @NonNull
    public final View getView() {
        // Mediation displays whatever the container field holds at the moment it asks.
        return container;
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdClicked(Ad ad) {
        // One Facebook click becomes three Google events, in this order: click reported, ad
        // opened, user left the application.
        MediationAdCallback mediationAdCallback = adCallback;
        if (mediationAdCallback != null) {
            mediationAdCallback.reportAdClicked();
            adCallback.onAdOpened();
            adCallback.onAdLeftApplication();
        }
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdLoaded(Ad ad) {
        // Storing the returned callback is what enables the click and impression reporting below.
        adCallback = loadCallback.onSuccess(this);
    }

    @Override // com.facebook.ads.AdListener
    public final void onError(Ad ad, AdError adError) {
        // Converted by the adapter helper, logged as a warning under the adapter tag, then
        // reported as a load failure.
        com.google.android.gms.ads.AdError googleAdError = FacebookMediationAdapter.getAdError(adError);
        Log.w(FacebookMediationAdapter.TAG, googleAdError.getMessage());
        loadCallback.onFailure(googleAdError);
    }

    @Override // com.facebook.ads.AdListener
    public final void onLoggingImpression(Ad ad) {
        // Facebook's logging-impression event maps to Google's impression report, sent only once a
        // callback exists.
        MediationAdCallback mediationAdCallback = adCallback;
        if (mediationAdCallback != null) {
            mediationAdCallback.reportAdImpression();
        }
    }
}
