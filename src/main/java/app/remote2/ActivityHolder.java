package app.remote2;

import android.app.Activity;

import androidx.fragment.app.u_2;

public final class ActivityHolder {
    public final Activity activity;
    /**
     * Always false: it is final and assigned only here.
     */
    public final boolean dismissed = false;

    public ActivityHolder(u_2 activity) {
        this.activity = activity;
    }
}
