package app.di.impl

import app.dispatch.AppUtils
import app.di.contract.ScopeHolder
import app.ui.binding.ViewBindingLambda
import org.koin.core.Koin
import org.koin.core.scope.Scope

class ScopeHolderImpl : ScopeHolder {
    // The scope is created on first access
    val scopeLazy = lazy(LazyThreadSafetyMode.NONE, ViewBindingLambda(this, 7))
    /**
     * The lazy uses NONE, so first access must stay on one thread.
     */
    override fun getScope(): Scope {
        return scopeLazy.value as Scope
    }

    /**
     * Throws IllegalStateException while AppUtils.startedKoin is null.
     */
    override fun getKoinApplication(): Koin {
        return AppUtils.startedKoin ?: error("KoinApplication has not been started")
    }

}
