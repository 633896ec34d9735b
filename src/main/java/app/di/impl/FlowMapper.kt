/*
 * Turns any StateFlow into a Boolean flow by wrapping each collector in MappedCollector.
 */
package app.di.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class FlowMapper(private val upstream: StateFlow<*>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call starts its own upstream collection.
        upstream.collect(MappedCollector(collector))
    }
}
