package com.applovin.impl.sdk.utils;

import android.net.Uri;
import android.widget.ImageView;

/** Stand-in for AppLovin's image helper: shows the image at a Uri in a view. */
public final class ImageViewUtils {
    private ImageViewUtils() {
    }

    public static void f(Uri uri, ImageView view) {
        view.setImageURI(uri);
    }
}
