package app.di.impl

import app.state.StreamModel
import pm.f_2

class MappedCollector(private val downstream: f_2<Boolean>) : f_2<Any?> {
    override suspend fun b(value: Any?) {
        // A non-Status value throws ClassCastException; null maps to false.
        val event = value as StreamModel.Status?
        val isSuccess = event is StreamModel.Status.Active
        downstream.b(isSuccess)
    }
}
