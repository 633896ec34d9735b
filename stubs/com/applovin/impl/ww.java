package com.applovin.impl;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Stand-in for the Firebase Messaging lambda (R8 placed it under this name) that stores the
 * proxy_retention setting once the proxy client has taken it.
 */
public final class ww implements OnSuccessListener<Object> {
    private final Context context;
    private final boolean retain;

    public ww(Context context, boolean retain) {
        this.context = context;
        this.retain = retain;
    }

    @Override
    public void onSuccess(Object ignored) {
        zd.v_2.a(context).edit().putBoolean("proxy_retention", retain).apply();
    }
}
