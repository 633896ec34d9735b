/*
 * Plugin config: headers to add, a millisecond clock and the volatile cached Date text.
 */
package io.ktor.server.plugins.defaultheaders

import io.ktor.http.HeadersBuilder

class a_2 {
    val a: HeadersBuilder = HeadersBuilder()
    val b: DefaultHeadersConfig.Clock = DefaultHeadersConfig.Clock { System.currentTimeMillis() }

    @Volatile
    var cachedDateText: Any = ""
}
