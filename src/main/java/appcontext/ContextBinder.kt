/*
 * Registers one Application instance in any Koin module it is applied to.
 */
package appcontext

import android.app.Application
import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * Fills a module with the Android context: the Application, found also as Context.
 */
class ContextBinder(private val application: Application) : (Module) -> Unit {
    override fun invoke(module: Module) {
        // bind Context::class adds a second type to the same definition, so requests for Context
        // and for Application get the one instance.
        module.single<Application> { application } bind Context::class
    }
}
