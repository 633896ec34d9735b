/*
 * Holds the attribute key under which CachingOptions are stored.
 */
package app.http

import io.ktor.util.AttributeKey

object CachingAttributes {
    val key: AttributeKey<CachingOptions> = AttributeKey("Caching")
}
