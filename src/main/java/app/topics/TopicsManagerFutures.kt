/*
 * Exposes the suspending TopicsManager.getTopics to Java callers as a Guava ListenableFuture. Each
 * call starts the coroutine in a new scope on the main dispatcher that is not tied to any
 * lifecycle. Cancelling the future cancels the Deferred, and failures complete the future
 * exceptionally.
 */
package app.topics

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

abstract class TopicsManagerFutures {

    class Api33Ext4JavaImpl(
        manager: TopicsManager
    ) : TopicsManagerFutures() {
        @JvmField
        val a: TopicsManager = manager

        fun getTopicsAsync(
            request: GetTopicsRequest
        ): ListenableFuture<GetTopicsResponse> {
            val task = CoroutineScope(Dispatchers.Main).async {
                a.getTopics(request)
            }
            return task.asListenableFuture()
        }
    }
}
