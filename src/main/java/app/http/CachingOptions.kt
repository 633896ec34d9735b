/*
 * Carries optional cache-control and expiry values; both default to null.
 */
package app.http

import io.ktor.util.date.GMTDate
import io.ktor.http.CacheControl

data class CachingOptions(
    val cacheControl: CacheControl? = null,
    val expires: GMTDate? = null
)
