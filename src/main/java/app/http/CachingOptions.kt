package app.http

import app.date.GMTDate
import app.httpcore.CacheControl

/**
 * Both default to null, so CachingOptions() carries no caching directives.
 */
data class CachingOptions(
    val cacheControl: CacheControl? = null,
    val expires: GMTDate? = null
)
