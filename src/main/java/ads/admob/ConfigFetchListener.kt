package ads.admob

import config.ConfigCompleteHandler

class ConfigFetchListener(
    private val configClient: ce.d_2,
    configCompleteHandler: ConfigCompleteHandler
) : ce.c_2 {
    private val completeCallback: RemoteConfig.OnConfigComplete = configCompleteHandler

    /**
     * Every call attaches a fresh completion listener that carries the stored callback.
     */
    override fun b(configUpdate: ce.a_2?) {
        configClient.a().addOnCompleteListener(ConfigCompleteListener(completeCallback, 0))
    }

    override fun a(configResponse: ce.f_2?) {}
}
