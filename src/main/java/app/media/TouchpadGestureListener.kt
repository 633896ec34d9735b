/*
 * Turns touches on a view into a tap callback and four swipe callbacks. onTouch feeds every event
 * to one GestureDetector, whose listener calls onTap or one onSwipe method. The open methods do
 * nothing until a subclass overrides them.
 */
package app.media

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Touchpad surface: turns a swipe into one of four directions and a tap into a select. Subclasses
 * say what each gesture sends.
 */
open class TouchpadGestureListener(context: Context) : View.OnTouchListener {
    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down event makes onTouch report it as consumed, so the view keeps getting
        // the gesture's later events.
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onTap()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Without a start event there is no distance to measure, so the fling is left
            // unhandled.
            val dx = e2.x - (e1?.x ?: return false)
            val dy = e2.y - e1.y
            // Ties go to the vertical axis, and screen y grows downward: dx 120 with dy -40 is
            // right, and dx 50 with dy 50 is down.
            when {
                abs(dx) > abs(dy) && dx > 0 -> onSwipeRight()
                abs(dx) > abs(dy) -> onSwipeLeft()
                dy > 0 -> onSwipeDown()
                else -> onSwipeUp()
            }
            return true
        }
    })

    override fun onTouch(view: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)

    open fun onSwipeLeft() {}
    open fun onSwipeRight() {}
    open fun onSwipeUp() {}
    open fun onSwipeDown() {}
    open fun onTap() {}
}
