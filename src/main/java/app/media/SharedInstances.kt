package app.media

import org.koin.core.module.Module

object SharedInstances {
    /**
     * Created once at object init and shared by all callers.
     */
    @JvmField
    val module = Module(false).apply { }
}
