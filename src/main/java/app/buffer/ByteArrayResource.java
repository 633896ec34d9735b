/*
 * Wraps a byte array as a Glide resource whose size is the array length in bytes. Recycling frees
 * nothing, so the array is left for garbage collection.
 */
package app.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] bArr) {
        // Null is rejected here, so get and getSize never see a null array.
        Preconditions.checkNotNull(bArr);
        this.data = bArr;
    }

    @Override // Resource
    public final void recycle() {
    }

    @Override
    @NonNull
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public final byte[] get() {
        return this.data;
    }

    @Override
    public final int getSize() {
        return this.data.length;
    }
}
