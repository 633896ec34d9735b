/*
 * Walks the app from its launcher screen like a user who waits and taps nothing, without asserting
 * anything. Unless the system property start is "true", assumeTrue marks the test skipped rather
 * than failed, so it stays out of normal runs. Each screen is built from the intent the previous
 * one started, and the loop ends at the first screen that starts none.
 */
package com.fendalio.stick.tv.remote.control

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.startup.InitializationProvider
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.tv.StandInTv
import java.io.File
import java.time.Duration

/**
 * The README's start: `mvn -B test -Dtest=StartApp -Dstart=true`. With the stand-in TV running on
 * 127.0.0.1, Robolectric creates the Application, the launcher's intent opens its activity, the
 * main looper runs until the app settles on a screen, each screen reached is printed, and a picture
 * of the last one is saved as target/start-screen.png. Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        assumeTrue(System.getProperty("start") == "true")
        val tv = StandInTv("Stand-in TV", 1900, 8009, 8080)
        tv.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            // Runs the App Startup initializers before the first screen is created.
            Robolectric.setupContentProvider(InitializationProvider::class.java)
            var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            var screen: Activity
            while (true) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<Activity>
                screen = Robolectric.buildActivity(cls, intent).setup().get()
                println("screen: ${cls.simpleName}")
                // 25 seconds of main-looper time let timed steps such as splash delays fire before
                // the next started activity is read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))
                // A screen that starts nothing ends the loop, and that screen is the one drawn.
                intent = shadowOf(screen).nextStartedActivity ?: break
            }
            val view = screen.window.decorView
            // The bitmap takes the decor view's laid-out size; drawing uses native graphics
            // because of the class's GraphicsMode.
            val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(picture))
            val file = File("target/start-screen.png")
            // The PNG format is lossless, so the quality value of 100 has no effect.
            file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("picture: ${file.absolutePath}")
        } finally {
            // The TV is stopped even when a screen throws, so its ports are freed.
            tv.stop()
        }
    }
}
