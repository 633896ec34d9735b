/*
 * Reply of registerUserListener; the constructor only passes its argument on to EmptyStruct.
 */
package app.device;

/** No fields: see EmptyStruct. */
public final class RegisterUserListenerResult extends EmptyStruct {
    public RegisterUserListenerResult(int unused) {
        super(unused);
    }
}
