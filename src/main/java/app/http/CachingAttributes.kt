package app.http

import app.util.AttributeKey

object CachingAttributes {
    /**
     * Single shared key, named "Caching", for storing CachingOptions among attributes.
     */
    val key: AttributeKey<CachingOptions> = AttributeKey("Caching")
}
