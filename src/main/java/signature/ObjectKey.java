/*
 * A Glide cache key that wraps any non-null object. In-memory lookups use the object's equals and
 * hashCode, and the disk cache digest uses its toString text.
 */
package signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {

    public final Object object;

    public ObjectKey(@NonNull Object object) {

        // Rejecting null here means the later equals, hashCode, toString and digest calls need no
        // null check on object.
        Preconditions.checkNotNull(object);

        this.object = object;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

        // Objects with the same toString text produce the same disk digest even when equals says
        // they differ. Key.CHARSET fixes the encoding.
        final byte[] bytes = object.toString().getBytes(Key.CHARSET);

        messageDigest.update(bytes);
    }

    @Override
    public final boolean equals(Object o) {

        if (o instanceof ObjectKey) {

            final ObjectKey objectKey = (ObjectKey) o;

            final boolean equal = object.equals(objectKey.object);

            return equal;
        }

        return false;
    }

    @Override
    public final int hashCode() {

        final int result = object.hashCode();

        return result;
    }

    @Override
    public final String toString() {

        return "ObjectKey{" +

                "object=" + object +

                '}';
    }
}
