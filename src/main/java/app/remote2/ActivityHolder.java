/*
 * Holds an activity passed in as a FragmentActivity, with a dismissed flag fixed at false.
 */
package app.remote2;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public final class ActivityHolder {
    public final Activity activity;
    public final boolean dismissed = false;

    public ActivityHolder(FragmentActivity activity) {
        this.activity = activity;
    }
}
