package signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import cache.Key;

/**
 * Adds nothing to a digest and does not override equals, so compare against the shared instance.
 */
public final class EmptySignature implements Key {

    public static final EmptySignature instance = new EmptySignature();

    @Override
    public final void updateDigest(@NonNull MessageDigest digest) {
    }

    @Override
    public final String toString() {

        return "EmptySignature";
    }
}
