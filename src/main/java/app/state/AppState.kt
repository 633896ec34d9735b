/*
 * Holds a new Koin application, its container read once at construction, and an enabled flag that
 * starts true.
 */
package app.state

import org.koin.core.Koin
import org.koin.core.KoinApplication

class AppState {

    /** The Koin application that this start fills. */
    @JvmField
    val application: KoinApplication = KoinApplication.init()

    @JvmField
    val koin: Koin = application.koin

    @JvmField
    var enabled: Boolean = true
}
