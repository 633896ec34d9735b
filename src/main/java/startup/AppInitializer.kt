package startup

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.startup.InitializationProvider
import androidx.startup.Initializer

/**
 * Runs the androidx.startup initializers that the manifest lists under InitializationProvider,
 * as that provider does; each runs once, however often this is called.
 */
object AppInitializer {
    @JvmStatic
    fun initialize(context: Context) {
        val provider = ComponentName(context, InitializationProvider::class.java)
        val metaData = context.packageManager.getProviderInfo(provider, PackageManager.GET_META_DATA).metaData ?: return
        val initializer = androidx.startup.AppInitializer.getInstance(context)
        for (name in metaData.keySet()) {
            if (metaData.getString(name) == "androidx.startup") {
                @Suppress("UNCHECKED_CAST")
                initializer.initializeComponent(Class.forName(name) as Class<out Initializer<Any>>)
            }
        }
    }
}
