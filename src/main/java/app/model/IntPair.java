/*
 * Holds two fixed ints and a mutable label that starts as null.
 */
package app.model;

public final class IntPair {
    public String label;
    public final int first;
    public final int second;

    public IntPair(int i, int i2) {
        this.first = i;
        this.second = i2;
    }
}
