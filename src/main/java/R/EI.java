package R;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

import org.apache.poi.hssf.record.FilePassRecord;
import org.apache.poi.hssf.record.crypto.Biff8DecryptingStream;
import org.apache.poi.poifs.crypt.Decryptor;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.util.LittleEndianByteArrayOutputStream;

/**
 * The RC4 encryption of a BIFF8 workbook stream behind a FILEPASS record. POI draws the salt and
 * verifier and derives the key of each 1024-byte block of the stream; the record bytes from
 * FILEPASS on are encrypted by their stream offset, headers and the records the format leaves
 * clear staying plain.
 */
public class EI {
    /** The kinds of RC4 encryption, the KI.R_3 values. */
    public static final int RC4 = 1, RC4_CRYPTOAPI = 2;
    private static final int BLOCK = 1024;
    private final FilePassRecord filepass;
    private final Decryptor keys;
    private Cipher cipher;
    /**
     * -1 matches no block, so the first call always keys the cipher.
     */
    private int block = -1;
    /** The stream offset of the next byte to pass through. */
    private int pos;

    /**
     * group is the book group; biffVersion must be 8; filepassDataOffset is the stream offset where
     * the FILEPASS data starts.
     */
    public EI(ZI.IC group, int biffVersion, int kind, int filepassDataOffset, String password)
            throws GeneralSecurityException {
        if (biffVersion != 8) {
            throw new IllegalArgumentException("RC4 encryption needs BIFF8, not BIFF" + biffVersion);
        }
        filepass = new FilePassRecord(kind == RC4_CRYPTOAPI ? EncryptionMode.cryptoAPI : EncryptionMode.binaryRC4);
        EncryptionInfo info = filepass.getEncryptionInfo();
        // The encryptor draws salt and verifier for the password. The decryptor must verify the
        // same password before initCipherForBlock can derive block keys.
        info.getEncryptor().confirmPassword(password);
        keys = info.getDecryptor();
        keys.verifyPassword(password);
        pos = filepassDataOffset;
    }

    /** Writes the FILEPASS body at buf[offset] and returns its length. */
    public int getFILEPASS(byte[] buf, int offset) {
        int len = filepass.getRecordSize() - 4;
        filepass.serialize(new LittleEndianByteArrayOutputStream(buf, offset, len));
        // The FILEPASS body is never encrypted, but it still advances the stream offset the keys
        // depend on.
        pos += len;
        return len;
    }

    /** Encrypts one record (header and data, len bytes in all) in place. */
    public void encryptRecord(byte[] rec, int len) throws GeneralSecurityException {
        int type = (rec[0] & 0xFF) | (rec[1] & 0xFF) << 8;
        // BOUNDSHEET's stream offset stays clear: it is patched after the sheets are written.
        int plain = Biff8DecryptingStream.isNeverEncryptedRecord(type) ? len : type == 0x85 ? 8 : 4;
        plain = Math.min(plain, len);
        // Plain bytes still pass through apply, so the keystream stays aligned with the stream
        // offset.
        apply(rec, 0, plain, false);
        apply(rec, plain, len - plain, true);
    }

    private void apply(byte[] b, int off, int n, boolean encrypt) throws GeneralSecurityException {
        while (n > 0) {
            int inBlock = pos % BLOCK;
            // A record may start mid-block. After re-keying, the keystream of the block's earlier
            // bytes is discarded: offset 1030 keys block 1 and skips 6 bytes.
            if (pos / BLOCK != block) {
                block = pos / BLOCK;
                cipher = keys.initCipherForBlock(cipher, block);
                if (inBlock > 0) {
                    cipher.update(new byte[inBlock]);
                }
            }
            // One step never crosses a block boundary, since the next block needs a new key.
            int k = Math.min(n, BLOCK - inBlock);
            if (encrypt) {
                cipher.update(b, off, k, b, off);
            } else {
                // Keystream is consumed without changing the plain bytes.
                cipher.update(new byte[k]);
            }
            pos += k;
            off += k;
            n -= k;
        }
    }
}
