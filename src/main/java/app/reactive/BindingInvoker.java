/*
 * Casts its argument to c_2.e_2, calls invoke with no arguments on that object's b field and
 * returns what that call returns.
 */
package app.reactive;

import uj.l_2;

import app.reactive.c_2;

public final class BindingInvoker implements l_2 {
    @Override
    public final Object invoke(Object $this$InvokeBinding) {
        c_2.e_2 binding = (c_2.e_2) $this$InvokeBinding;
        return binding.b.invoke();
    }
}
