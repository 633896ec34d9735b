package com.fendalio.stick.tv.remote.control.activities.cast_control.control

import app.remote2.AppHelper

/** The image control screen's name for the connected-to-TV flag. */
val AppHelper.isCastConnected: Boolean get() = notificationShowing
