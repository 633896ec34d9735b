/*
 * Listens for Remote Config updates. On each update it activates the fetched values, then passes
 * completion to the handler given at construction through ConfigCompleteListener.
 */
package ads.admob

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import config.ConfigCompleteHandler

class ConfigFetchListener(
    private val configClient: FirebaseRemoteConfig,
    configCompleteHandler: ConfigCompleteHandler
) : ConfigUpdateListener {
    private val completeCallback: RemoteConfig.OnConfigComplete = configCompleteHandler

    override fun onUpdate(configUpdate: ConfigUpdate) {
        configClient.activate().addOnCompleteListener(ConfigCompleteListener(completeCallback, 0))
    }

    /**
     * Errors are ignored, and the values already active stay in use.
     */
    override fun onError(configError: FirebaseRemoteConfigException) {}
}
