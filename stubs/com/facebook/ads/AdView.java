/*
 * Stand-in for Meta Audience Network's banner AdView (com.facebook.android:audience-network-sdk,
 * served by no registry): an empty view for a placement. The app only holds it in the mediation
 * bridge, which nothing loads; the stand-in has no ads to load into it.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void destroy() {
        // Only drops child views; the SDK's destroy also releases the loaded ad.
        removeAllViews();
    }
}
