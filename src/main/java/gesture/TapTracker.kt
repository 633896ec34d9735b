/*
 * Subclasses keep the last event time and the tapping flag here and implement handleTap.
 */
package gesture

/** Times the releases of a run of taps; the subclass says what a tap does. */
abstract class TapTracker {
    @JvmField
    var lastEventTime = 0L

    @JvmField
    var tapping = false

    abstract fun handleTap()
}
