package Q;

/** The checksum of the XF records (XFCRC): the 32-bit CRC of polynomial 0xAF, most significant bit first. */
public class F_2 {
    private static final int[] CACHE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int v = i << 24;
            for (int bit = 0; bit < 8; bit++) {
                // For example, entry 1 shifts its bit out after eight steps, leaving 0xAF; entry 0
                // stays 0.
                v = (v & 0x80000000) != 0 ? (v << 1) ^ 0xAF : v << 1;
            }
            CACHE[i] = v;
        }
    }

    /** Continues the checksum crc over data[0..len). */
    public int update_crc(int crc, byte[] data, int len) {
        for (int i = 0; i < len; i++) {
            // The >>> shift and the & 0xFF mask keep the table index within 0..255 whatever the
            // signs.
            crc = (crc << 8) ^ CACHE[(crc >>> 24) ^ (data[i] & 0xFF)];
        }
        return crc;
    }
}
