/*
 * Handles the reply to a cast-mirror request. A successful HTTP reply with a body is passed to a
 * runnable that runs on the UI thread. An HTTP error clears the fragment's isRequesting flag and
 * shows a toast, and a transport failure only shows a toast.
 */
package app.meldera

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.applovin.sdk.AppLovinSdkUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MirrorStatusCallback(
    val hostActivity: FragmentActivity,
    val webMirroringFragment: WebMirroringFragment
) : Callback<WebMirroringFragment.CastMirrorReply> {
    override fun onResponse(
        call: Call<WebMirroringFragment.CastMirrorReply>,
        response: Response<WebMirroringFragment.CastMirrorReply>
    ) {
        // The raw isSuccessful check is true for codes 200 to 299, so a 404, for example, takes
        // the else branch.
        if (response.raw().isSuccessful) {
            // A successful reply whose body is null does nothing here.
            response.body()?.let { castMirror ->
                AppLovinSdkUtils.runOnUiThread(
                    MirrorStatusRunnable(castMirror, webMirroringFragment, hostActivity, 9)
                )
            }
        } else {
            webMirroringFragment.isRequesting = false
            Toast.makeText(
                hostActivity,
                "Response error: ${response.raw().message}",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onFailure(
        call: Call<WebMirroringFragment.CastMirrorReply>,
        t: Throwable
    ) {
        Toast.makeText(hostActivity, "Request failed: ${t.message}", Toast.LENGTH_LONG).show()
    }
}
