package com.fendalio.stick.tv.remote.control.api

/** Body of pin/display: the name of the phone-side device as discovery reported it. */
data class Device(val friendlyName: String?)
