package R;

/** Password hashing of the BIFF format. */
public class WF {
    /**
     * The 16-bit password verifier of len bytes: each byte XOR-ed in from the last, the value rotated
     * left within 15 bits before each step; complete adds the length and the key 0xCE4B.
     */
    public static short encryptPassword(byte[] bytes, int len, boolean complete) {
        int v = 0;
        // An empty password gives 0 even with complete, and 0 is the value that means no password.
        if (len == 0) {
            return 0;
        }
        // Example: the single byte 0x41 gives 0x41, and with complete gives 0x82 ^ 1 ^ 0xCE4B =
        // 0xCEC8.
        for (int i = len - 1; i >= 0; i--) {
            v = rotate(v) ^ (bytes[i] & 0xFF);
        }
        if (complete) {
            v = rotate(v) ^ len ^ 0xCE4B;
        }
        return (short) v;
    }

    private static int rotate(int v) {
        // Bit 14 wraps round to bit 0, so v never exceeds 15 bits.
        return ((v >> 14) & 1) | ((v << 1) & 0x7FFF);
    }
}
