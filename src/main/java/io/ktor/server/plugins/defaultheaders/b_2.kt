@file:JvmName("b_2")

package io.ktor.server.plugins.defaultheaders

import dates.CalendarDates
import http.HttpDateFormat
import http.MapHeaders
import plugin.HookRegistration
import plugin.PhaseHook
import plugin.PluginCall
import plugin.PluginFactory
import plugin.RespondContext
import plugin.RespondContextFactory
import plugin.RespondHandler
import plugin.ScopedPlugin
import responses.SendPipelinePhases
import responseutil.ResponseHeaderUtils
import java.util.TimeZone

/**
 * Adds the configured headers and the default 'Date' and 'Server' headers to every response.
 */
@JvmField
val a_5: ScopedPlugin<a_2> = PluginFactory.createScopedPlugin("DefaultHeaders", ::a_2) {
    val pluginBuilder = this
    val serverHeaderValue = if (pluginBuilder.config().a.values["Server"] != null) {
        "debug"
    } else {
        // This is null when the jar manifest has no Implementation-Version, and "debug" is used
        // then.
        pluginBuilder.config()::class.java.`package`.implementationVersion ?: "debug"
    }
    val responseHeaders = MapHeaders(pluginBuilder.config().a.values)
    // Each thread gets its own Calendar because Calendar is not safe to share between threads.
    val gmtDateFormatter = d_2(TimeZone.getTimeZone("GMT")!!)
    var dateTimestamp = 0L
    val serverHeader: String = "Ktor/$serverHeaderValue"
    // Milliseconds; a formatted Date is reused for up to one second.
    val dateCacheMillis = 1_000

    val callback: suspend RespondContext.(PluginCall, Any) -> Unit = { call, _ ->
        // Copies each configured header the response does not already have.
        responseHeaders.forEach { name: String, value: List<String> ->
            if (!call.response().headers().contains(name)) {
                // Each value of a multi-valued header is appended separately.
                value.forEach { ResponseHeaderUtils.appendHeader(call.response(), name, it) }
            }
        }

        // Set the default Date header; the formatted date is reused for dateCacheMillis.
        if (!call.response().headers().contains("Date")) {
            val response = call.response()
            // This reads the timestamp once, so the check and the update below work on a single
            // value even while other calls are writing it.
            val lastTimestamp = dateTimestamp
            val timeMillis = System.currentTimeMillis()
            // The timestamp starts at 0, so the first response always formats a date. With a stamp
            // of 5000, the text is reused until 5999 and refreshed at 6000.
            if (lastTimestamp + dateCacheMillis <= timeMillis) {
                dateTimestamp = timeMillis
                pluginBuilder.config().cachedDateText =
                    HttpDateFormat.format(CalendarDates.toDate(gmtDateFormatter.get(), timeMillis))
            }
            // The cast holds because cachedDateText starts as an empty String and is only ever set
            // to a formatted String.
            ResponseHeaderUtils.appendHeader(response, "Date", pluginBuilder.config().cachedDateText as String)
        }

        // Set the default Server header.
        if (!call.response().headers().contains("Server")) {
            ResponseHeaderUtils.appendHeader(call.response(), "Server", serverHeader)
        }
    }

    // The callback runs in the respond phase of the send pipeline, before headers are committed.
    val phase = SendPipelinePhases.respondPhase
    pluginBuilder.hooks.add(
        HookRegistration(
            phase,
            PhaseHook(phase, pluginBuilder, "onCallRespond", RespondHandler(null, callback), RespondContextFactory.instance)
        )
    )
}
