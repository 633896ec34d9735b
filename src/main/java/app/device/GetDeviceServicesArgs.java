/*
 * Empty request struct for getDeviceServices, which takes no parameters.
 */
package app.device;

/** No fields: see EmptyStruct. */
public final class GetDeviceServicesArgs extends EmptyStruct {
    public GetDeviceServicesArgs(int unused) {
        super(unused);
    }
}
