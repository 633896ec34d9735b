// Stand-in for an unidentified library's "no value yet" marker (LazyResult's default).
package jj;

public final class y_2 {
    public static final Object b = new Object();
}
