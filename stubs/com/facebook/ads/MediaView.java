/*
 * Stand-in for Meta Audience Network's MediaView (com.facebook.android:audience-network-sdk,
 * served by no registry): an empty frame where a native ad's media would play.
 */
package com.facebook.ads;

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
