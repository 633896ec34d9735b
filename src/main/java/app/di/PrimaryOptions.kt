package app.di

import to.a_2

/**
 * Primary option set, created once and filled by its initializer.
 */
object PrimaryOptions {
    // Built eagerly when the object is first accessed
    val options = run {

        val initialize: (a_2) -> Unit = AVINITIALIZER

        // Creating the option set and initializing it
        a_2(false).also {
            // An exception here aborts object initialization, so options is never assigned.
            initialize(it)
        }
    }
}
