/*
 * Subclass of c_2.h whose c method ignores its flag and always returns a new c_2.m_2 pairing
 * y_2.b, captured at construction, with false.
 */
package app.reactive;

import jj.y_2;

import uj.a_2;

import app.reactive.c_2;

public final class LazyResult extends c_2.h<Object> {
    public final Object defaultValue;

    public LazyResult(c_2 lazy, a_2 supplier) {
        super(lazy, supplier);
        defaultValue = y_2.b;
    }

    @Override
    public final c_2.m_2<Object> c(boolean isComputing) {
        return new c_2.m_2<>(defaultValue, false);
    }
}
