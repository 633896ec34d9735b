package ads.admob

import android.util.Log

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
        var settingThree: String = "0"
        var settingFour: String = "0"
        var settingFive: String = "0"
        var settingSix: String = "0"
        var settingSeven: String = "1"
        var settingEight: String = "1"
        var settingNine: String = "1"
        var settingTen: String = "0"
        var settingEleven: String = "1"
        var settingTwelve: String = "1"
        var settingThirteen: String = "0"
        var settingFourteen: String = "2"
        var settingFifteen: String = "1"
        var settingSixteen: String = "1"
        var settingSeventeen: String = "1"
        var settingEighteen: String = "1"
        var settingNineteen: String = "1"
        var settingTwenty: String = "0"
        var settingTwentyOne: String = "6"
        var settingTwentyTwo: String = "2"
        var settingTwentyThree: String = "1"
        var settingTwentyFour: String = "0"
        /**
         * The key is read twice, once for the debug log and once for the return value.
         */
        fun getRemoteValue(key:String):String{
            val remoteConfig: ce.d_2 = nc.e_2.c().b(ce.k_2::class.java).b()
            Log.d("TAG====","getValueInterWifi: "+ remoteConfig.b(key))
            return remoteConfig.b(key)
        }
    }
}
