/*
 * Empty reply of the void deregisterUserListener call.
 */
package app.device;

/** No fields: see EmptyStruct. */
public final class DeregisterUserListenerResult extends EmptyStruct {
    public DeregisterUserListenerResult(int unused) {
        super(unused);
    }
}
