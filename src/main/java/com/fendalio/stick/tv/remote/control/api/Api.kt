/*
 * Retrofit interface for the HTTP endpoints of a remote-control backend: key and media actions,
 * long presses, listing and opening apps, a PIN display and verify exchange, and text entry. Each
 * method only builds a Call, which the caller must execute or enqueue. Most calls send both an
 * x-api-key and an x-client-token header.
 */
package com.fendalio.stick.tv.remote.control.api

import okhttp3.ResponseBody
import model.LongPressBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface Api {
    @POST("/v1/FireTV")
    fun remote(
        @Header("x-api-key") apiKey : String,
        @Header("x-client-token") clientToken : String,
        @Query("action") action : String
    ): Call<Description>

    /**
     * Posts to the same path and action query as remote, but also sends a LongPressBody as the
     * request body.
     */
    @POST("/v1/FireTV")
    fun remoteLongPress(
        @Header("x-api-key") apiKey : String,
        @Header("x-client-token") clientToken : String,
        @Query("action") action : String,
        @Body key : LongPressBody
    ): Call<Description>

    @POST("/v1/media")
    fun remoteMedia(
        @Header("x-api-key") apiKey : String,
        @Header("x-client-token") clientToken : String,
        @Query("action") action : String
    ): Call<Description>

    @GET("/v1/FireTV/apps")
    fun getApps(
        @Header("x-api-key") apiKey : String,
        @Header("x-client-token") clientToken : String
    ): Call<List<App>>

    /**
     * The url value fills the {path} segment, and Retrofit URL-encodes it by default, so a slash
     * inside it does not add a path level.
     */
    @POST("/v1/FireTV/app/{path}")
    fun openApp(
        @Header("x-api-key") apiKey : String,
        @Header("x-client-token") clientToken : String,
        @Path("path") url : String
    ): Call<Description>

    /**
     * Like pinVerify, this call sends no client-token header, so it works before a token is held.
     */
    @POST("/v1/FireTV/pin/display")
    fun pinDisplay(
        @Header("x-api-key") apiKey : String,
        @Body device : Device
    ): Call<Description>

    @POST("/v1/FireTV/pin/verify")
    fun pinVerify(
        @Header("x-api-key") apiKey : String,
        @Body pin : Pin
    ) : Call<Description>

    @POST("/v1/FireTV/text")
    fun text(
        @Header("x-api-key") apiKey : String,
        @Header("x-client-token") clientToken : String,
        @Body text : Text
    ) : Call<Description>

    /**
     * Takes no headers and returns the raw ResponseBody, because it is not parsed into
     * Description.
     */
    @POST("/apps/FireTVRemote")
    fun openTv(): Call<ResponseBody>
}
