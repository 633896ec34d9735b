/*
 * Memoizes each KClass's JVM class name in a concurrent map, so repeated lookups reuse the stored
 * string.
 */
package app.classnames

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object ClassNameCache {

    val nameCache = ConcurrentHashMap<KClass<*>, String>()
    @JvmStatic
    fun getFullName(c: KClass<*>): String =
        nameCache[c] ?: c.java.name.also { nameCache[c] = it }

}
