package app.di;

import info.garbetia.screenstream.mjpeg.MjpegStreamingModule;

import uj.p_2;

import vj.k_2;

/**
 * Builds a new MjpegStreamingModule on every call. MjpegModule registers it with kind Singleton.
 */
public final class MjpegStreamFactory implements p_2 {
    @Override
    public final Object invoke(Object $this$single, Object it) {
        xo.c_2 single = (xo.c_2) $this$single;
        uo.a_2 it2 = (uo.a_2) it;
        k_2.f(single, "$this$single");
        k_2.f(it2, "it");
        return new MjpegStreamingModule();
    }
}
