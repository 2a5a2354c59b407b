package H;

import java.io.IOException;
import java.util.Arrays;

/** An open stream of a compound file: written in memory and stored in its file on release(). */
public class VI {
    private final ZZ storage;
    private final String name;
    private byte[] data;
    private int size;
    private int pos;

    VI(ZZ storage, String name, byte[] content) {
        this.storage = storage;
        this.name = name;
        // An empty stream starts with 4096 spare bytes; size, not the array length, marks its end.
        data = content.length > 0 ? content : new byte[4096];
        size = content.length;
    }

    /** Writes at the current position, over the bytes there or past the end. */
    public void write(byte[] buf, int off, int len) {
        if (pos + len > data.length) {
            // Grows to at least double, so many small writes copy the array only a few times.
            data = Arrays.copyOf(data, Math.max(pos + len, data.length * 2));
        }
        System.arraycopy(buf, off, data, pos, len);
        pos += len;
        // Writing over earlier bytes leaves size alone. Bytes skipped by a seek past the end stay
        // zero.
        size = Math.max(size, pos);
    }

    public long getPosition() {
        return pos;
    }

    public void seek(long position) {
        pos = (int) position;
    }

    /** Stores the stream's bytes in its compound file. */
    public void release() throws IOException {
        // Only the first size bytes are stored, not the spare capacity.
        storage.store(name, data, size);
    }
}
