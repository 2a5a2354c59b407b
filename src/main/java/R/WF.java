package R;

/** Password hashing of the BIFF format. */
public class WF {
    /**
     * The 16-bit password verifier over bytes[0..len): each byte, from the last, rotated into a
     * 15-bit value. withKey finishes it as the format stores it, mixing in the length and 0xCE4B.
     */
    public static short encryptPassword(byte[] bytes, int len, boolean withKey) {
        int v = 0;
        for (int i = len - 1; i >= 0; i--) {
            v = rotate(v) ^ (bytes[i] & 0xFF);
        }
        if (withKey) {
            v = rotate(v) ^ len ^ 0xCE4B;
        }
        return (short) v;
    }

    private static int rotate(int v) {
        return ((v >> 14) & 1) | ((v << 1) & 0x7FFF);
    }
}
