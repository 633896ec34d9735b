package androidx.fragment.app;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Stand-in for a compiler-merged library lambda (R8 placed it in this package) that two library
 * steps of SwitchRunnable build: kind 9 for the unidentified scheduler wa.l_2, kind 13 for the
 * Firebase Messaging proxy-notification data. Neither library's own follow-up is served here, so
 * it does nothing.
 */
public final class b1_2 implements Runnable, OnSuccessListener {
    public final Object target;
    public final int kind;

    public b1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }

    @Override
    public void onSuccess(Object result) {
    }
}
