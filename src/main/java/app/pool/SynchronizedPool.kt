package app.pool

import androidx.core.util.Pools

/**
 * Synchronized pool of objects.
 *
 * @param maxPoolSize The max pool size.
 *
 * @param T The pooled type.
 */
class SynchronizedPool<T : Any> constructor(maxPoolSize: Int) : Pools.SimplePool<T>(maxPoolSize) {

    /**
     * A private lock means outside code that synchronizes on the pool cannot stall acquire or
     * release.
     */
    private val lock = Any()

    override fun release(instance: T): Boolean =
        synchronized(lock) { super.release(instance) }

    override fun acquire(): T? = synchronized(lock) { super.acquire() }
}
