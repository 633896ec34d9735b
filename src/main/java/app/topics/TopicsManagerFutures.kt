package app.topics

import am.l_2
import an.q_2
import lc.c_2
import mm.e_2
import mm.f0_2
import mm.s0_2
import rm.n_2
import y1.a_2
import y1.b_2
import y1.f_2

abstract class TopicsManagerFutures {

    class Api33Ext4JavaImpl(
        manager: f_2
    ) : TopicsManagerFutures() {
        @JvmField
        val a: l_2 = manager

        fun getTopicsAsync(
            request: a_2
        ): c_2<b_2> {
            val myExecutor = s0_2.a
            val task = e_2.c(f0_2.a(n_2.a)) {
                a.O(request)
            }
            return q_2.d(task)
        }
    }
}
