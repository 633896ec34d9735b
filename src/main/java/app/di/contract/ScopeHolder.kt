package app.di.contract

import xo.c_2

/**
 * Adds scope access to the application exposed by KoinHolder.
 */
interface ScopeHolder : KoinHolder {
    fun getScope(): c_2
}
