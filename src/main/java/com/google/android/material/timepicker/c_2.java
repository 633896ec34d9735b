package com.google.android.material.timepicker;

import android.content.Context;

/** Stands for Material's RadialViewGroup: l() is its deferred layout update. */
public class c_2 extends RadialViewGroup {
    public c_2(Context context) {
        super(context);
    }

    public void l() {
        updateLayoutParams();
    }
}
