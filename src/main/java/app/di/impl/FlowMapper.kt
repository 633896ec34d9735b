package app.di.impl

import pm.e_2
import pm.f_2
import pm.k0_2

/**
 * Each upstream value reaches collector as a Boolean through MappedCollector.
 */
class FlowMapper(private val upstream: k0_2<*>) : e_2<Boolean> {
    override suspend fun a(collector: f_2<Boolean>) {
        upstream.a(MappedCollector(collector))
    }
}
