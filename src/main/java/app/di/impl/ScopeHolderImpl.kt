package app.di.impl

import app.di.InternalContext
import app.di.contract.ScopeHolder
import app.ui.binding.ViewBindingLambda
import app.state.a_2
import xo.c_2

class ScopeHolderImpl : ScopeHolder {
    // The scope is created on first access
    val scopeLazy = lazy(LazyThreadSafetyMode.NONE, ViewBindingLambda(this, 7))
    /**
     * The lazy uses NONE, so first access must stay on one thread.
     */
    override fun getScope(): c_2 {
        return scopeLazy.value as c_2
    }

    /**
     * Throws IllegalStateException while InternalContext.interceptor is null.
     */
    override fun getKoinApplication(): a_2 {
        return InternalContext.interceptor ?: error("KoinApplication has not been started")
    }

}
