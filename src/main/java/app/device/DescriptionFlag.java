/*
 * Each flag owns a distinct bit, so EnumMasks can OR them together.
 */
package app.device;

/** Access bits of a service description. */
public enum DescriptionFlag {
    HIDDEN(1), LOCAL(2), PRIVATE(4);

    public final int bit;

    DescriptionFlag(int bit) {
        this.bit = bit;
    }
}
