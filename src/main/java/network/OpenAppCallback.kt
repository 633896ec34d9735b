/*
 * Retrofit calls onResponse for any HTTP reply, error codes included, and onFailure on network or
 * conversion errors; both only log under the tag CheckResponse.
 */
package network

import android.util.Log
import com.fendalio.stick.tv.remote.control.api.Description
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Reply to "open this app on the TV": only logged. */
class OpenAppCallback : Callback<Description> {
    override fun onResponse(call: Call<Description>, response: Response<Description>) {
        // body() is null for a non-2xx reply, so the log then shows null.
        Log.d("CheckResponse", "openApp: " + response.body()?.description)
    }

    override fun onFailure(call: Call<Description>, t: Throwable) {
        Log.d("CheckResponse", "openApp: Fail")
    }
}
