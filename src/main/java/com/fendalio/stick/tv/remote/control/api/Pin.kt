package com.fendalio.stick.tv.remote.control.api

/** Body of pin/verify: the PIN that the TV shows. */
data class Pin(val pin: String)
