/*
 * Fills the channel fragment's app grid from the TV's app list, and hides the spinner on success
 * or failure.
 */
package app.remote

import android.util.Log
import android.view.View
import com.fendalio.stick.tv.remote.control.activities.main.fragment.ChannelFragment
import com.fendalio.stick.tv.remote.control.api.App
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The TV's app list: shown in the channel grid once it arrives. */
class AppListCallback(private val fragment: ChannelFragment) : Callback<List<App>> {
    override fun onResponse(call: Call<List<App>>, response: Response<List<App>>) {
        // The fragment may have been removed while the request ran; in that case its binding is
        // left untouched.
        if (!fragment.isAdded) return
        fragment.binding.progressBar.visibility = View.GONE
        // Retrofit also calls onResponse for HTTP errors, where body() is null. A null adapter
        // skips the update.
        fragment.adapter?.submitList(response.body())
    }

    override fun onFailure(call: Call<List<App>>, t: Throwable) {
        Log.d("CheckResponse", "getApps: Fail")
        if (fragment.isAdded) fragment.binding.progressBar.visibility = View.GONE
    }
}
