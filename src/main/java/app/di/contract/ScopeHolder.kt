/*
 * Extends KoinHolder so a Koin scope comes with its Koin instance.
 */
package app.di.contract

import org.koin.core.scope.Scope

interface ScopeHolder : KoinHolder {
    fun getScope(): Scope
}
