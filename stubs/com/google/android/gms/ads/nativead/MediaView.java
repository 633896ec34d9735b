/*
 * Stand-in for Google Mobile Ads' native MediaView (play-services-ads, served by no registry): an
 * empty frame, usable in layout XML, where a native ad's image or video would go.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
