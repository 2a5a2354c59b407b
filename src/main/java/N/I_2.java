package N;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * A growable little-endian byte buffer that S.GI writes escher data into. The drawing-client
 * callbacks receive it: position() is the offset from the start of the buffer GI returns.
 */
public class I_2 {
    private byte[] buf = new byte[256];
    private int pos;

    public int position() {
        return pos;
    }

    public void putShort(short v) {
        ensure(2);
        buf[pos++] = (byte) v;
        // Low byte first (little-endian); putShort((short) 0x1234) writes 34 12.
        buf[pos++] = (byte) (v >> 8);
    }

    public void putInt(int v) {
        putShort((short) v);
        // Low half first; putInt(0x12345678) writes 78 56 34 12.
        putShort((short) (v >> 16));
    }

    public void put(byte[] src, int off, int len) {
        ensure(len);
        System.arraycopy(src, off, buf, pos, len);
        pos += len;
    }

    /** Overwrites 4 bytes at offset (a record length written before its body was known). */
    public void patchInt(int offset, int v) {
        for (int i = 0; i < 4; i++) {
            // Does not grow the buffer, so offset + 4 must lie within bytes already written.
            buf[offset + i] = (byte) (v >> (8 * i));
        }
    }

    /** The bytes written so far, at position 0 with the limit at their end. */
    public ByteBuffer toByteBuffer() {
        // A copy, so later writes do not show in it. The bytes are already little-endian, while a
        // wrapped ByteBuffer reads big-endian until its order is set.
        return ByteBuffer.wrap(Arrays.copyOf(buf, pos));
    }

    private void ensure(int n) {
        if (pos + n > buf.length) {
            // Grows to at least double the size, as in VI.write.
            buf = Arrays.copyOf(buf, Math.max(pos + n, buf.length * 2));
        }
    }
}
