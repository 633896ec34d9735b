package app.di

import to.a_2

/**
 * Secondary option set, created once and filled by its initializer.
 */
object SecondaryOptions {
    // Built eagerly when the object is first accessed
    val options = run {

        val initialize: a_2.() -> Unit = MJPEGINITIALIZE

        // Creating the option set and initializing it
        a_2(false).also {
            // The receiver-typed initializer takes the set as first argument, like
            // it.initialize().
            initialize(it)
        }
    }
}
