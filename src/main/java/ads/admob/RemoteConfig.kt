package ads.admob

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfig {
    interface OnConfigComplete {
        fun onComplete()
    }

    companion object {
        /**
         * Shared defaults held as strings; any code can overwrite them while running.
         */
        var settingOne: String = "1"
        var settingTwo: String = "1"
        @JvmField
        var settingThree: String = "0"
        var settingFour: String = "0"
        var settingFive: String = "0"
        var settingSix: String = "0"
        var homeBannerType: String = "1"
        var settingEight: String = "1"
        var interCounterOneInterval: String = "1"
        var settingTen: String = "0"
        var castBanner: String = "1"
        var settingTwelve: String = "1"
        var interCounterTwoInterval: String = "0"
        var settingFourteen: String = "2"
        var settingFifteen: String = "1"
        var settingSixteen: String = "1"
        var settingSeventeen: String = "1"
        var settingEighteen: String = "1"
        @JvmField
        var settingNineteen: String = "1"
        var latestVersionCode: String = "0"
        var settingTwentyOne: String = "6"
        var settingTwentyTwo: String = "2"
        var settingTwentyThree: String = "1"
        var settingTwentyFour: String = "0"

        /**
         * The named flags of the start flow. "1" turns a step on; the defaults take a new user
         * through language, intro and purchase screens, with the app-open ads on.
         */
        var appOpenResume: String = "1"
        var showLanguage: String = "1"
        var showIntro: String = "1"
        var nativeLanguage: String = "1"
        var splashAd: String = "1"
        var nativeDevicePicker: String = "1"
        @JvmField
        var spinOfferType: String = "0"

        /** The intro pages' native ads are the ones IntroActivity reads as settingFour/Five/Six. */
        var nativeIntro1: String
            get() = settingFour
            set(value) { settingFour = value }
        var nativeIntro2: String
            get() = settingFive
            set(value) { settingFive = value }
        var nativeIntro3: String
            get() = settingSix
            set(value) { settingSix = value }

        /** The language screen's interstitial, settingThree elsewhere. */
        var interLanguage: String
            get() = settingThree
            set(value) { settingThree = value }

        /** The purchase screen after the intro, settingNineteen elsewhere. */
        var showIap: String
            get() = settingNineteen
            set(value) { settingNineteen = value }

        /** The sale theme ("1" Black Friday, "2" Christmas, "3" New Year), settingTwentyFour elsewhere. */
        var bannerSaleType: String
            get() = settingTwentyFour
            set(value) { settingTwentyFour = value }

        /**
         * The key is read twice, once for the debug log and once for the return value.
         */
        fun getRemoteValue(key:String):String{
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            Log.d("TAG====","getValueInterWifi: "+ remoteConfig.getString(key))
            return remoteConfig.getString(key)
        }
    }
}
