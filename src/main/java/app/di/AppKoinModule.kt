/*
 * Builds the app's Koin Module the first time AppKoinModule is accessed, by running one
 * initializer on a new Module.
 */
package app.di

import app.modules.StreamingModuleManager
import app.settings.Settings
import app.settings.SettingsRepository
import app.settings.SettingsStore
import org.koin.core.definition.Definition
import org.koin.core.module.Module

/**
 * The settings and the streaming-module manager, each one instance for the app.
 */
@Suppress("UNCHECKED_CAST")
private val SETTINGS_INITIALIZER: (Module) -> Unit = { module ->
    module.single(definition = ServerDefinitionFactory(0) as Definition<SettingsStore>)
    module.single(definition = ContextDefinitionFactory(0) as Definition<Settings>)
    module.single(definition = TaskDefinitionFactory(0) as Definition<StreamingModuleManager>)
}

/**
 * The app's Koin module, created once and filled by its initializer.
 */
object AppKoinModule {
    // Built eagerly when the object is first accessed
    @JvmField
    val options = run {

        // The initializer registers its three definitions with single, so Koin hands out one
        // shared instance of each declared type.
        val initialize: (Module) -> Unit = SETTINGS_INITIALIZER

        // Creating the option set and initializing it
        Module(false).also {
            // An exception here aborts object initialization, so options is never assigned.
            initialize(it)
        }
    }
}
