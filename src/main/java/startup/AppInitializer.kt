/*
 * Attaches a new InitializationProvider to this package's manifest entry; attaching runs the
 * provider's onCreate, which starts the listed initializers.
 */
package startup

import android.content.ComponentName
import android.content.Context
import androidx.startup.InitializationProvider

/**
 * Runs the androidx.startup initializers that the manifest lists under InitializationProvider,
 * as that provider does where the host starts it; those already run are not run again.
 */
object AppInitializer {
    @JvmStatic
    fun initialize(context: Context) {
        // getProviderInfo throws NameNotFoundException when the manifest declares no such
        // provider.
        val info = context.packageManager.getProviderInfo(ComponentName(context, InitializationProvider::class.java), 0)
        InitializationProvider().attachInfo(context, info)
    }
}
