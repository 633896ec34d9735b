/*
 * Reply of remoteServicesLost; the constructor only passes its argument on to EmptyStruct.
 */
package app.device;

/** No fields: see EmptyStruct. */
public final class RemoteServicesLostResult extends EmptyStruct {
    public RemoteServicesLostResult(int unused) {
        super(unused);
    }
}
