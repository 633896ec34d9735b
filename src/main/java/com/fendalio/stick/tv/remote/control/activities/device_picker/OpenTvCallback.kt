package com.fendalio.stick.tv.remote.control.activities.device_picker

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// The open-TV request is fire-and-forget; its result is ignored.
class OpenTvCallback : Callback<ResponseBody?> {
    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
    }

    /**
     * Failures are dropped too; the pin request runs whatever this call returns.
     */
    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
    }
}
