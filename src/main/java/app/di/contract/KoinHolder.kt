package app.di.contract

import app.state.a_2

// Interface do koin
interface KoinHolder {
    /**
     * ScopeHolderImpl throws here when no application has been started.
     */
    fun getKoinApplication(): a_2
}
