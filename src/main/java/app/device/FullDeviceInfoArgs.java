/*
 * Empty request struct for getFullDeviceInfo, which takes no parameters.
 */
package app.device;

/** No fields: see EmptyStruct. */
public final class FullDeviceInfoArgs extends EmptyStruct {
    public FullDeviceInfoArgs(int unused) {
        super(unused);
    }
}
