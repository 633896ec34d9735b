/*
 * Reply of remoteServicesFound; the constructor only passes its argument on to EmptyStruct.
 */
package app.device;

/** No fields: see EmptyStruct. */
public final class RemoteServicesFoundResult extends EmptyStruct {
    public RemoteServicesFoundResult(int unused) {
        super(unused);
    }
}
