package app.media

import app.meldera.StatusRepositoryProvider
import app.meldera.StreamRepositoryProvider
import org.koin.core.module.Module

object SharedInstances {
    /**
     * Created once at object init and shared by all callers.
     */
    @JvmField
    val module = Module(false).apply {
        // The mirroring screen's repositories, over the streaming-module manager.
        single { StreamRepositoryProvider(get(), get()) }
        single { StatusRepositoryProvider(get()) }
    }
}
