package ads.config;

/**
 * Stand-in for the Meta Audience Network mediation adapter's ad factory (com.google.ads.mediation:facebook,
 * served by no registry), which the adapter hands to each ad it builds; FacebookBannerAd only takes it.
 */
public class AdConfigHolder {
}
