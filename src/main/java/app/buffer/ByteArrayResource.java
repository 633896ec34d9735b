package app.buffer;

import androidx.annotation.NonNull;

import resource.Resource;

import util.Preconditions;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;

    /**
     * Rejects null up front, so getSize can read data.length without a check. The array is stored
     * as passed, not copied.
     */
    public ByteArrayResource(byte[] bArr) {
        Preconditions.checkNotNull(bArr);
        this.data = bArr;
    }

    /**
     * Nothing to release; the array is left to the garbage collector.
     */
    @Override // resource.Resource
    public final void recycle() {
    }

    @Override
    @NonNull
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public final Object get() {
        return this.data;
    }

    @Override
    public final int getSize() {
        return this.data.length;
    }
}
