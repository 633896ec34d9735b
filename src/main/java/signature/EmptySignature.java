/*
 * A Glide cache key that adds no bytes to the disk cache digest and is offered as one shared
 * instance. Equality is inherited from Object, so only that instance equals itself.
 */
package signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class EmptySignature implements Key {

    public static final EmptySignature instance = new EmptySignature();

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest digest) {
    }

    @Override
    public final String toString() {

        return "EmptySignature";
    }
}
