package app.media

import options.OptionSet

object SharedInstances {
    /**
     * Created once at object init and shared by all callers.
     */
    val instance = OptionSet(false).apply { }
}
