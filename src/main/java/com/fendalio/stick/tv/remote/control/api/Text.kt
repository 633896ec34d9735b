package com.fendalio.stick.tv.remote.control.api

/** Body of the text call: the characters to type on the TV. */
data class Text(val text: String)
