package com.fendalio.stick.tv.remote.control.api

/** One app installed on the TV, as the apps call lists it. */
data class App(val appId: String, val iconArtSmallUri: String?, val packageName: String?)
