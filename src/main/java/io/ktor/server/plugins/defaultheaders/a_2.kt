package io.ktor.server.plugins.defaultheaders

import http.HeadersBuilder
import lambdas.SyntheticLambda

/**
 * Holds the configured response headers and the last formatted Date value shared across calls.
 */
class a_2 {
    val a: HeadersBuilder = HeadersBuilder()
    val b: SyntheticLambda = SyntheticLambda(13)

    /**
     * This is volatile so a Date string written while handling one response is visible to other
     * threads.
     */
    @Volatile
    var cachedDateText: Any = ""
}
