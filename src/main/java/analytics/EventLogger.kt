/*
 * Logs one Firebase Analytics event with a fixed suffix and a bundle naming the caller's class,
 * and echoes the name to logcat.
 */
package analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The ads' analytics event, logged as AppHelper.logEvent logs it (same name suffix and bundle),
 * for the ad code that must build before AppHelper's screens do.
 */
object EventLogger {
    fun logEvent(context: Context, event: String?) {
        val bundle = Bundle()
        bundle.putString("onEvent", context.javaClass.simpleName)
        // Example: event "open_ad" from MainActivity logs "open_ad_154" with onEvent=MainActivity;
        // a null event logs "null_154".
        FirebaseAnalytics.getInstance(context).logEvent("${event}_154", bundle)
        Log.d("===Event", "${event}_154")
    }
}
