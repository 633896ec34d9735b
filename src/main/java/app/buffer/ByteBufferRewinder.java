/*
 * Lets Glide read a ByteBuffer again from its start. The nested Factory, keyed to the ByteBuffer
 * data class, wraps each buffer in a rewinder. rewindAndGet resets the position to zero and hands
 * back the same buffer. Cleanup has nothing to release.
 */
package app.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Rewinds {@link ByteBuffer}s.
 */
public final class ByteBufferRewinder implements DataRewinder {

    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    @NonNull
    public final Object rewindAndGet() throws IOException {
        ((Buffer) buffer).position(0);
        return this.buffer;
    }

    @Override
    public final void cleanup() {
    }

    /**
     * Factory for producing {@link ByteBufferRewinder}.
     */
    public static final class Factory implements DataRewinder.Factory {

        @Override // com.bumptech.glide.load.data.DataRewinder.Factory
        @NonNull
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override // com.bumptech.glide.load.data.DataRewinder.Factory
        @NonNull
        public final DataRewinder build(Object obj) {
            // Assumes Glide passes an object of the class given by getDataClass; any other type
            // fails with ClassCastException.
            ByteBuffer buffer = (ByteBuffer) obj;
            return new ByteBufferRewinder(buffer);
        }
    }
}
