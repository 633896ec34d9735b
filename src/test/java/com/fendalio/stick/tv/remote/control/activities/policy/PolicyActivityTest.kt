/*
 * Starts PolicyActivity against a local HTTP server, so that the page it loads can be checked by
 * its path. The server binds to a free port, records every request path and answers 200 only for
 * .html paths. Its address reaches the activity through the policy.url system property, which is
 * set before each test. Robolectric's WebView records the URL it is given but fetches nothing, so
 * loadedPage fetches that URL itself and returns the path the server saw. The server and the
 * property are both torn down after each test.
 */
package com.fendalio.stick.tv.remote.control.activities.policy

import app.dispatch.AppUtils
import android.content.Intent
import android.webkit.WebView
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.fendalio.stick.tv.remote.control.R
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The privacy / terms screen loads the page its isPolicy extra names, from the host that policy.url sets. */
@RunWith(RobolectricTestRunner::class)
class PolicyActivityTest {
    @After
    fun stopAppContainer() {
        GlobalContext.stopKoin()
        AppUtils.startedKoin = null
    }

    /**
     * Port 0 lets the system choose a free port, which is read back later through
     * server.address.port. A backlog of 0 means the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Holds request paths in arrival order, so served.last() is the page that was just fetched.
     */
    private val served = mutableListOf<String>()

    @Before
    fun startPages() {
        server.createContext("/") { exchange ->
            served += exchange.requestURI.path
            val page = "<html><body>${exchange.requestURI.path}</body></html>".toByteArray()
            // Every other path gets 404, so the 200 check in loadedPage fails if the activity
            // builds an address that does not end in .html.
            exchange.sendResponseHeaders(if (exchange.requestURI.path.endsWith(".html")) 200 else 404, page.size.toLong())
            // use closes the response body, which completes the exchange.
            exchange.responseBody.use { it.write(page) }
        }
        server.start()
        // Set before the activity is built, so the activity finds the local server's address when
        // it starts.
        System.setProperty("policy.url", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stopPages() {
        server.stop(0)
        // Cleared so that later tests do not point at a stopped server.
        System.clearProperty("policy.url")
    }

    private fun open(extras: Intent.() -> Unit): PolicyActivity {
        // The extras lambda runs on the new Intent before the activity is built, so each test
        // chooses whether to pass isPolicy.
        val intent = Intent(RuntimeEnvironment.getApplication(), PolicyActivity::class.java).apply(extras)
        return Robolectric.buildActivity(PolicyActivity::class.java, intent).setup().get()
    }

    private fun loadedPage(activity: PolicyActivity): String {
        // Robolectric keeps the last URL passed to the WebView without loading it.
        val url = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // The WebView's address is one this machine serves.
        val connection = URL(url).openConnection() as HttpURLConnection
        // A 200 here proves the URL points at this server and ends in .html.
        assertEquals(200, connection.responseCode)
        connection.disconnect()
        return served.last()
    }

    @Test
    fun policyExtraShowsPrivacyPageAndBackCloses() {
        val activity = open { putExtra("isPolicy", true) }
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals(activity.getString(R.string.privacy_policy), toolbar.title)
        assertEquals("/privacy-policy2.html", loadedPage(activity))

        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        // The tap above hits the toolbar's first ImageButton child, which is its navigation
        // button, and that tap must finish the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutExtraShowsTermsPage() {
        // With no isPolicy extra, the activity falls back to the terms-of-use page.
        val activity = open { }
        assertEquals(activity.getString(R.string.term_of_use), activity.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals("/termofuse2.html", loadedPage(activity))
    }
}
