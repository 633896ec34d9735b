/*
 * Installs the "DefaultHeaders" route-scoped plugin, which on each response adds the configured
 * headers the response lacks, then Date and Server if missing. Configured headers are built once
 * at install time. Date is formatted in GMT through a per-thread Calendar, and the text is cached
 * in the config's cachedDateText and refreshed at most once per 1000 ms.
 */
@file:JvmName("b_2")

package io.ktor.server.plugins.defaultheaders

import io.ktor.http.toHttpDate
import io.ktor.server.application.OnCallRespondContext
import io.ktor.server.application.PipelineCall
import io.ktor.server.application.RouteScopedPlugin
import io.ktor.server.application.createRouteScopedPlugin
import io.ktor.server.response.header
import io.ktor.util.date.toDate
import java.util.TimeZone

/**
 * Adds the configured headers and the default 'Date' and 'Server' headers to every response.
 */
@JvmField
val a_5: RouteScopedPlugin<a_2> = createRouteScopedPlugin("DefaultHeaders", ::a_2) {
    val pluginBuilder = this
    // With a Server header configured, the fallback text is "debug"; otherwise it is the package
    // implementation version, or "debug" when there is none.
    val serverHeaderValue = if (pluginBuilder.pluginConfig.a.getAll("Server") != null) {
        "debug"
    } else {
        pluginBuilder.pluginConfig::class.java.`package`.implementationVersion ?: "debug"
    }
    // Built once, so later changes to the builder do not reach responses.
    val responseHeaders = pluginBuilder.pluginConfig.a.build()
    val gmtDateFormatter = d_2(TimeZone.getTimeZone("GMT")!!)
    var dateTimestamp = 0L
    val serverHeader: String = "Ktor/$serverHeaderValue"
    val dateCacheMillis = 1_000

    val callback: suspend OnCallRespondContext<a_2>.(PipelineCall, Any) -> Unit = { call, _ ->
        // Copies each configured header the response does not already have.
        responseHeaders.forEach { name: String, value: List<String> ->
            if (!call.response.headers.contains(name)) {
                value.forEach { call.response.header(name, it) }
            }
        }

        // Set the default Date header; the formatted date is reused for dateCacheMillis.
        if (!call.response.headers.contains("Date")) {
            val response = call.response
            val lastTimestamp = dateTimestamp
            val timeMillis = System.currentTimeMillis()
            // With dateTimestamp 5000, a call at 5999 reuses the text and a call at 6000 reformats
            // it.
            if (lastTimestamp + dateCacheMillis <= timeMillis) {
                dateTimestamp = timeMillis
                pluginBuilder.pluginConfig.cachedDateText =
                    gmtDateFormatter.get().toDate(timeMillis).toHttpDate()
            }
            response.header("Date", pluginBuilder.pluginConfig.cachedDateText as String)
        }

        // Set the default Server header.
        if (!call.response.headers.contains("Server")) {
            call.response.header("Server", serverHeader)
        }
    }

    pluginBuilder.onCallRespond(callback)
}
