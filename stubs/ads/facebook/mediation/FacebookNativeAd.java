package ads.facebook.mediation;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

/**
 * Stand-in for the Meta Audience Network mediation adapter's native ad (com.google.ads.mediation:facebook,
 * served by no registry): FacebookNativeVideoListener reads its mediation callback, which stays null
 * until the adapter's load succeeds (never, here).
 */
public class FacebookNativeAd {
    public MediationNativeAdCallback nativeAdCallback;
}
