package com.fendalio.stick.tv.remote.control.api

/** The TV's reply to every call but openTv: "OK", or the token that pin/verify hands out. */
data class Description(val description: String?)
