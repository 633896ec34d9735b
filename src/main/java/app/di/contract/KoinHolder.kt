package app.di.contract

import org.koin.core.Koin

// Interface do koin
interface KoinHolder {
    /**
     * ScopeHolderImpl throws here when no application has been started.
     */
    fun getKoinApplication(): Koin
}
