// Stand-in for the MJPEG screen-streaming module, which no registry serves.
package app.settings

/** The streaming settings, read from their store. */
class SettingsRepository(val store: SettingsStore) : Settings {
    override val serverPort: Int get() = store.prefs.getInt(SettingsStore.SERVER_PORT, 8080)
    override val serverAddress: String get() = store.prefs.getString(SettingsStore.SERVER_ADDRESS, "")!!
}
