/*
 * ORs DescriptionFlag bits into one int.
 */
package app.device;

/** Turns a set of description flags into one bit mask. */
public final class EnumMasks {
    private EnumMasks() {
    }

    /**
     * HIDDEN and PRIVATE give 1 | 4 = 5. An empty array gives 0, and repeated flags change
     * nothing.
     */
    public static int toMask(DescriptionFlag[] flags) {
        int mask = 0;
        for (DescriptionFlag flag : flags) {
            mask |= flag.bit;
        }
        return mask;
    }
}
