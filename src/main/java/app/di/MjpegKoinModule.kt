/*
 * Builds the MJPEG Koin Module the first time MjpegKoinModule is accessed, by applying
 * MjpegModule, cast to a Module extension function, to a new Module.
 */
package app.di

import org.koin.core.module.Module

/**
 * The MJPEG streaming definitions.
 */
@Suppress("UNCHECKED_CAST")
private val MJPEGINITIALIZE = MjpegModule() as Module.() -> Unit

/**
 * The MJPEG stream's Koin module, created once and filled by its initializer.
 */
object MjpegKoinModule {
    // Built eagerly when the object is first accessed
    @JvmField
    val options = run {

        val initialize: Module.() -> Unit = MJPEGINITIALIZE

        // Creating the option set and initializing it
        Module(false).also {
            // The receiver-typed initializer takes the set as first argument, like
            // it.initialize().
            initialize(it)
        }
    }
}
