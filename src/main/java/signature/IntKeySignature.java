/*
 * A Glide cache key that pairs a wrapped key with an int version, so changing the version changes
 * both the disk digest and in-memory equality.
 */
package signature;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;

public final class IntKeySignature implements Key {

    public final int version;

    public final Key key;

    public IntKeySignature(int version, Key key) {

        this.version = version;

        this.key = key;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest digest) {

        key.updateDiskCacheKey(digest);

        // The version goes after the wrapped key's bytes as 4 big-endian bytes. For example,
        // version 1 adds 00 00 00 01.
        digest.update(ByteBuffer.allocate(4).putInt(version).array());
    }

    @Override
    public final boolean equals(Object obj) {

        // Both the version and the wrapped key must match, in line with hashCode, which combines
        // the same two values.
        boolean result = obj instanceof IntKeySignature &&

                version == ((IntKeySignature) obj).version &&

                key.equals(((IntKeySignature) obj).key);

        return result;
    }

    @Override
    public final int hashCode() {

        return Util.hashCode(key, version);
    }
}
