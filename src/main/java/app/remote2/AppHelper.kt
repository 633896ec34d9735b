/*
 * Holds the process-wide state for the remote: the connected TV's address and name, the Retrofit
 * clients, and the flags and limits that screens read. It also holds helpers that read and write
 * counters and flags in one private SharedPreferences file named after the package.
 * initHttpsClient or initHttpClient must run with the device IP before getApi or castClient are
 * used, and both clients deliver replies through mainThread. The dialog helpers only build views
 * and hand the real work to their click listeners. checkSubscription updates the purchase flags,
 * turns ads off and restarts MainActivity.
 */
package app.remote2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity
import com.fendalio.stick.tv.remote.control.api.Api
import com.fendalio.stick.tv.remote.control.databinding.DialogConnectBinding
import com.fendalio.stick.tv.remote.control.databinding.DialogDisconnectBinding
import com.fendalio.stick.tv.remote.control.iap.IAPActivity
import com.fendalio.stick.tv.remote.control.iap.black_friday.IAP_BlackFriday_Activity
import com.fendalio.stick.tv.remote.control.iap.christmas.IAP_Christmas_Activity
import com.fendalio.stick.tv.remote.control.iap.new_year.IAP_New_Year_Activity
import com.fendalio.stick.tv.remote.control.notification.NotifyService
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.ProductDetails
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ads.admob.RemoteConfig
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import app.ads.AppOpenAdManager
import app.ads.AdCallbacks
import billing.PurchaseUtils
import base.BaseActivity

object AppHelper {
    @JvmField
    var notificationShowing = false
    var isDeviceConnected = false
    var castClient: Retrofit? = null
    @JvmField
    var secureClient: Retrofit? = null
    @JvmField
    var appName = "YourTV"
    var deviceName = ""
    @JvmField
    var isFirstLaunch = true
    var counter = 0
    @JvmField
    var deviceIp = ""
    var isServiceEnabled = true
    var isAdsEnabled = true
    /**
     * The limits are paired by name with the stored counters read by getAutoConnectCount and the
     * other get*Count methods below, but nothing in this object compares them.
     */
    @JvmField
    var autoConnectLimit: Int = 2
    @JvmField
    var backClickLimit: Int = 1
    @JvmField
    var homeClickLimit: Int = 1
    var leftRightClickLimit: Int = 6
    var openAppLimit: Int = 2
    var connectCount: Int = 0
    /** The TV that the picker's connect sheet shows (compared with the saved auto-connect device). */
    var currentDevice = ""
    /** Replies reach the screens on the main thread, also where Retrofit does not see Android (the JVM host). */
    private val mainThread = java.util.concurrent.Executor { Handler(Looper.getMainLooper()).post(it) }


    fun initHttpsClient(ipHost: String) {
        val builder = Retrofit.Builder()
        val host = "https://$ipHost:8080"
        builder.baseUrl(host)
        val gson = Gson()
        val converterFactory = GsonConverterFactory.create(gson)
        builder.addConverterFactory(converterFactory)
        builder.client(createTrustAllClient())
        builder.callbackExecutor(mainThread)
        secureClient = builder.build()
    }

    /**
     * Stores a plain-HTTP client on port 8009 in castClient. OkHttp applies the socket factory
     * from createTrustAllClient only to https URLs, so here only the rest of that client's
     * settings matter.
     */
    fun initHttpClient(ipHost: String) {
        val builder = Retrofit.Builder()
        val host = "http://$ipHost:8009"
        builder.baseUrl(host)
        val gson = Gson()
        val converterFactory = GsonConverterFactory.create(gson)
        builder.addConverterFactory(converterFactory)
        builder.client(createTrustAllClient())
        builder.callbackExecutor(mainThread)
        castClient = builder.build()
    }

    interface Callback {
        fun onConfirm();
    }

    /**
     * Creates a new Api proxy on every call and returns null while secureClient has not been
     * built.
     */
    fun getApi() = secureClient?.create(Api::class.java)
    /**
     * Each counter getter returns 0 when its key has never been written, and all of them read the
     * same package-named preferences file.
     */
    fun getAutoConnectCount(mContext: Context): Int {
        val pref = mContext.getSharedPreferences(mContext.packageName, Context.MODE_PRIVATE)
        return pref.getInt("KEY_COUNT_AUTO_CONNECT", 0)
    }

    @JvmStatic
    fun getClickBackCount(mContext: Context): Int {
        val pref = mContext.getSharedPreferences(mContext.packageName, Context.MODE_PRIVATE)
        return pref.getInt("KEY_CLICK_BACK", 0)
    }

    @JvmStatic
    fun getClickHomeCount(mContext: Context): Int {
        val pref = mContext.getSharedPreferences(mContext.packageName, Context.MODE_PRIVATE)
        return pref.getInt("KEY_CLICK_HOME", 0)
    }

    fun getClickLeftRightCount(mContext: Context): Int {
        val pref = mContext.getSharedPreferences(mContext.packageName, Context.MODE_PRIVATE)
        return pref.getInt("KEY_CLICK_LEFT_RIGHT", 0)
    }

    fun getOpenAppCount(mContext: Context): Int {
        val pref = mContext.getSharedPreferences(mContext.packageName, Context.MODE_PRIVATE)
        return pref.getInt("KEY_COUNT_OPEN_APP", 0)
    }

    /**
     * Uses the first pricing phase of the first subscription offer. It keeps the currency symbol
     * from the store's formatted text and doubles the whole-unit amount. For example, 4990000
     * micros with "€4.99" becomes 4, then 8, then "$8.00", then "8", and the result is "€8".
     */
    @JvmStatic
    fun formatPrice(productDetails: ProductDetails): String {

        val priceMicros =
            productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceAmountMicros
        val shownPrice =
            productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
        val currencySymbol =
            shownPrice?.let { Pattern.compile("[0-9.,]").matcher(it).replaceAll("") }
        // Converting to Int truncates, so the cents are dropped before doubling: 4.99 becomes 4,
        // not 5.
        val i = priceMicros?.let { (it / (1000000f)).toInt() }
        val j = i?.times(2)
        val doubledPriceText: String =
            NumberFormat.getCurrencyInstance(Locale.US).format(j)
        // substring(1) removes the leading "$" of the US currency format, and ".00" is stripped.
        // Large amounts keep their grouping, so 1000 becomes "2,000".
        return "${currencySymbol}${doubledPriceText.substring(1, doubledPriceText.length).replace(".00", "")}"
    }

    /**
     * Delegates to the ProductDetails overload using the product's details.
     */
    @JvmStatic
    fun formatPrice(product: store.ProductInfo): String = formatPrice(product.details)

    /**
     * Returns an empty string when no token has been stored.
     */
    @SuppressLint("CommitPrefEdits")
    fun getToken(context: Context): String {
        val sharedPref = context.getSharedPreferences(
            context.packageName, Context.MODE_PRIVATE
        )
        return sharedPref.getString("token", "").toString()
    }


    /**
     * Builds the OkHttpClient shared by both Retrofit builders. The SSLContext is initialised with
     * the anonymous X509TrustManager below, while the platform's default manager is fetched only
     * as the second argument that OkHttp's sslSocketFactory overload requires.
     */
    fun createTrustAllClient(): OkHttpClient {
        try {
            // Create a trust manager that does not validate certificate chains
            val trustAllCerts = arrayOf<TrustManager>(object : X509TrustManager {
                @Throws(CertificateException::class)
                override fun checkClientTrusted(
                    chain: Array<X509Certificate>,
                    authType: String
                ) {
                }

                @Throws(CertificateException::class)
                override fun checkServerTrusted(
                    chain: Array<X509Certificate>,
                    authType: String
                ) {
                }

                override fun getAcceptedIssuers(): Array<X509Certificate> {
                    return arrayOf()

                }
            })
            val sslContext: SSLContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCerts, SecureRandom())
            val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory
            val trustManagerFactory: TrustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
            // Throws IllegalStateException unless the platform returns exactly one trust manager
            // and that manager is an X509TrustManager.
            check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) {
                ("Unexpected default trust managers:"
                        + trustManagers.contentToString())
            }
            val trustManager = trustManagers[0] as X509TrustManager
            val httpBuilder = OkHttpClient.Builder()
            httpBuilder.sslSocketFactory(sslSocketFactory, trustManager)
            val hostnameVerifier = AcceptAllHostnameVerifier()
            httpBuilder.hostnameVerifier(hostnameVerifier)
            return httpBuilder.build()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    /**
     * Appends "_154" to every event name and records the caller's simple class name under
     * "onEvent". For example, "connect" sent from MainActivity logs "connect_154" with
     * onEvent=MainActivity, and a null event logs "null_154".
     */
    @JvmStatic
    fun logEvent(context: Context, event: String?) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString("onEvent", context.javaClass.simpleName)
        firebaseAnalytics.logEvent("${event}_154", bundle)
        Log.d("===Event", "${event}_154")
    }

    /**
     * The setters use apply(), which updates the in-memory preferences at once and writes to disk
     * in the background, so reads in the same process see the new value right away.
     */
    fun setAutoConnect(context: Context, value: Boolean) {
        val pref = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        pref.edit().putBoolean("AUTO_CONNECT", value).apply()
    }

    fun setBuyIap(context: Context, value: Boolean) {
        val pref = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        pref.edit().putBoolean("KEY_BUY_IAP", value).apply()
    }

    fun setDeviceAutoConnect(context: Context, deviceToAutoConnect: String) {
        val pref = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        pref.edit().putString("DEVICE_AUTO_CONNECT", deviceToAutoConnect).apply()
    }

    /**
     * KEY_LIGHT_MODE set to false selects Theme_AppThemeLight, while true or a missing key selects
     * Theme_FireTV. The call must come before the activity inflates its views for the theme to
     * apply to them.
     */
    fun applyTheme(activity: Activity) {
        val pref = activity.getSharedPreferences(
            activity.packageName, Context.MODE_MULTI_PROCESS
        )
        val isLightMode = pref.getBoolean("KEY_LIGHT_MODE", true)
        if (!isLightMode) {
            activity.setTheme(R.style.Theme_AppThemeLight)
        } else {
            activity.setTheme(R.style.Theme_FireTV)
        }
    }

    /**
     * Vibrates for 150 ms at the default amplitude when KEY_VIBRATE is true or missing. Any
     * exception, such as a missing service or permission, is swallowed so that a button press
     * never crashes.
     */
    fun vibrateIfEnabled(context: Context) {
        try {
            if (context.getSharedPreferences(
                    context.packageName,
                    Context.MODE_PRIVATE
                ).getBoolean(
                    "KEY_VIBRATE", true
                )
            ) {
                (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(
                    VibrationEffect.createOneShot(
                        150, VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A transparent window background lets the layout's own shape show. flag is passed unchanged
     * to WifiConnectClickListener, and the second button only dismisses the dialog.
     */
    @JvmStatic
    fun showConnectDialog(flag: Boolean, activity: Activity) {
        val binding = DialogConnectBinding.inflate(activity.layoutInflater, null, false)
        val builder = AlertDialog.Builder(activity).create()
        builder.setView(binding.root)
        builder.window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding.tvConnect.setOnClickListener(WifiConnectClickListener(activity, flag, builder))
        binding.tvLatter.setOnClickListener {
            builder.dismiss()
        }
        builder.show()
    }

    /**
     * There is no cancel button, so the dialog closes either through DisconnectClickListener or
     * through the default back or outside-tap cancel.
     */
    @JvmStatic
    fun showDisconnectDialog(deviceName: String, activity: FragmentActivity, callback: Callback) {
        val binding = DialogDisconnectBinding.inflate(activity.layoutInflater, null, false)
        val builder = AlertDialog.Builder(activity).create()
        builder.setView(binding.root)
        builder.window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding.tvName.text = deviceName
        binding.tvDisconnect.setOnClickListener(DisconnectClickListener(activity, callback, builder))
        builder.show()
    }

    /**
     * RemoteConfig.settingTwentyFour values "1", "2" and "3" pick the seasonal purchase screens.
     * Any other value, including an unset one, opens IAPActivity, and every screen receives
     * "fromIntro".
     */
    @JvmStatic
    fun openIapActivity(activity: AppCompatActivity, isFirstLaunchApp: Boolean) {
        when (RemoteConfig.settingTwentyFour) {
            "1" -> {
                val intent = Intent(activity, IAP_BlackFriday_Activity::class.java)
                intent.putExtra("fromIntro", isFirstLaunchApp)
                activity.startActivity(intent)
            }

            "2" -> {
                val intent = Intent(activity, IAP_Christmas_Activity::class.java)
                intent.putExtra("fromIntro", isFirstLaunchApp)
                activity.startActivity(intent)
            }

            "3" -> {
                val intent = Intent(activity, IAP_New_Year_Activity::class.java)
                intent.putExtra("fromIntro", isFirstLaunchApp)
                activity.startActivity(intent)
            }

            else -> {
                val intent = Intent(activity, IAPActivity::class.java)
                intent.putExtra("fromIntro", isFirstLaunchApp)
                activity.startActivity(intent)
            }
        }
    }


    /**
     * Since Android 8, getRunningServices lists only the caller's own services, which is enough to
     * detect NotifyService here. The service is started and the event logged only when it is
     * absent, and the start is posted to the main looper so it runs after the current message.
     */
    fun checkNotifyService(activity: BaseActivity) {
        var serviceRunning = false
        val manager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (NotifyService::class.java.name == service.service.className) {
                serviceRunning = true
                break
            }
        }
        if (!serviceRunning) {
            logEvent(activity, "noti_remote_show")
            Handler(Looper.getMainLooper()).post {
                activity.startService(Intent(activity, NotifyService::class.java))
            }
        }
    }

    /**
     * check is true when there is no subscription. For example, check=false sets isPurchased and
     * KEY_BUY_IAP to true, disables ads and app-open ads, and relaunches MainActivity, while
     * check=true stores false and shows a toast.
     */
    fun checkSubscription(context: Context, check: Boolean) {
        PurchaseUtils.isPurchased = !check
        setBuyIap(context, PurchaseUtils.isPurchased)
        if (!check) {
            PurchaseUtils.isPurchased = true
            setBuyIap(context, true)
            AdCallbacks.setEnabled(context, false)
            AppOpenAdManager.getInstance().isActive = false
            // NEW_TASK lets a non-Activity context start the screen, and CLEAR_TASK drops the
            // existing stack so every screen is rebuilt without ads.
            context.startActivity(Intent(context, MainActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        } else {
            Toast.makeText(context, context.getString(R.string.you_have_no_subscription),
                Toast.LENGTH_SHORT).show()
        }
    }

}
