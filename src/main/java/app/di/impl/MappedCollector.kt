/*
 * Maps each emitted status to true only when it is StreamModel.Status.Active.
 */
package app.di.impl

import app.state.StreamModel
import kotlinx.coroutines.flow.FlowCollector

class MappedCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A non-null value that is not a Status throws ClassCastException; null maps to false.
        val event = value as StreamModel.Status?
        val isSuccess = event is StreamModel.Status.Active
        downstream.emit(isSuccess)
    }
}
