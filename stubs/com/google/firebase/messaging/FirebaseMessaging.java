package com.google.firebase.messaging;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase Messaging, a Google push service that can't be had here: the fields and
 * members that SwitchRunnable's step 18 (proxy-notification set-up) reads. Proxied notifications
 * are off, and the proxy client's calls complete at once with no data.
 */
public class FirebaseMessaging {
    public final Context c;
    public final Proxy d = new Proxy();
    public final Executor g = Runnable::run;

    public FirebaseMessaging(Context context) {
        this.c = context;
    }

    /** Whether notifications are proxied through Google Play services. */
    public boolean d() {
        return false;
    }

    public static final class Proxy {
        public final ProxyClient c = new ProxyClient();
    }

    public static final class ProxyClient {
        public Task<Void> setRetainProxiedNotifications(boolean retain) {
            return Tasks.forResult(null);
        }

        public Task<Object> getProxiedNotificationData() {
            return Tasks.forResult(null);
        }
    }
}
