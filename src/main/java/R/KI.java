package R;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;

import Z.AI;
import Z.VC;

/**
 * The BIFF8 record writer under WorkbookBiffWriter. A record is built in m_buf_seeJavaDoc: start()
 * puts its type in the 4-byte header, the put methods add data from B on, write() sends it to the
 * stream U. Data past the record's capacity spills into CONTINUE records; a string split that way
 * repeats its flags byte at the start of the CONTINUE, as the format requires.
 */
public abstract class KI {
    /** The book being written. */
    public final VI Z;
    /** The workbook stream; raw writes through it bypass records and encryption. */
    public final H.VI U;
    /** The write position in the record buffer, the 4 header bytes included. */
    public int B;
    /** The capacity of a record, header included. */
    public final int G = 8224 + 4;
    /** The last row and column the format holds. */
    public final int F = 65535;
    /**
     * The highest column writeCol(col, true) clamps to.
     */
    public final int J = 255;
    /** The passwords to open and to modify; a password to open encrypts the stream. */
    public String P;
    public String Q;
    /** The kind of RC4 encryption (EI.RC4 or EI.RC4_CRYPTOAPI). */
    public int R_3 = EI.RC4;
    public EI K;
    /** Records are encrypted with K. */
    public boolean H;
    public short[] M = new short[8];
    /** Compresses the records on their way to U when set; O_3 is its output buffer. */
    public java.util.zip.Deflater N;
    public byte[] O_3;
    /** The string prepareString() made pending for writeString(). */
    public CharSequence T;
    public byte[] m_buf_seeJavaDoc = new byte[G];
    public ZI.R_2 m_cb = new ZI.R_2();
    /** Some content could not be written in this format. */
    public boolean m_bLostData;
    private int recordType;
    private int capacity = G;
    private int streamPos;
    private int pendingCount;
    private boolean pendingWide;
    private O.PI pendingRuns;
    private byte[] formula = new byte[256];
    private int formulaLength;
    private CC calcWriter;

    /**
     * context gives the passwords to open and to modify; the RC4 kind is the one the book was last
     * encrypted with. The stream is written from its position.
     */
    KI(VI book, H.VI stream, boolean flag, boolean unused, FF context) {
        Z = book;
        U = stream;
        if (context != null) {
            P = context.m_openPassword;
            Q = context.m_modifyPassword;
        }
        // 0 means no kind is recorded, so the default EI.RC4 stays.
        if (book.D.C != 0) {
            R_3 = book.D.C;
        }
    }

    /** Writes the workbook stream. */
    abstract void writeWorkbook() throws Exception;

    /** Starts writing: no record open, no encryption, offsets counted from the stream's position. */
    void beginStream() {
        B = 0;
        H = false;
        K = null;
        T = null;
        m_bLostData = false;
        // getPosition() then gives absolute stream offsets, cut to int.
        streamPos = U == null ? 0 : (int) U.getPosition();
    }

    public void start(int recordType) {
        this.recordType = recordType;
        // Every record, CONTINUE included, starts at full capacity. A limit from the
        // three-argument start() lasts only until the first CONTINUE.
        capacity = G;
        m_buf_seeJavaDoc[0] = (byte) recordType;
        m_buf_seeJavaDoc[1] = (byte) (recordType >> 8);
        B = 4;
        if (recordType >= 0x800 && recordType < 0x900 && recordType != 0x809) {
            // future records (0x800-0x8FF but BOF) begin with an FrtHeader repeating the type; chart records (0x10xx) do not
            m_buf_seeJavaDoc[B++] = (byte) recordType;
            m_buf_seeJavaDoc[B++] = (byte) (recordType >> 8);
        }
    }

    /** Starts a record that holds at most limit bytes, header included. */
    public void start(int recordType, int unused, int limit) {
        start(recordType);
        capacity = Math.min(limit, G);
    }

    /** Ends the record: its length goes into the header, and the record to the stream. */
    public void write() throws IOException {
        // The length excludes the 4 header bytes: B = 10 gives 6.
        int len = B - 4;
        m_buf_seeJavaDoc[2] = (byte) len;
        m_buf_seeJavaDoc[3] = (byte) (len >> 8);
        // Encryption runs after the length is in the header, over the first B bytes of the buffer.
        if (H && K != null) {
            try {
                K.encryptRecord(m_buf_seeJavaDoc, B);
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        if (N != null) {
            N.setInput(m_buf_seeJavaDoc, 0, B);
            // Compressed output goes to U as the deflater yields it; bytes it still holds are not
            // flushed here.
            while (!N.needsInput()) {
                int n = N.deflate(O_3);
                U.write(O_3, 0, n);
            }
        } else {
            U.write(m_buf_seeJavaDoc, 0, B);
        }
        // Counts bytes before compression.
        streamPos += B;
        B = 0;
    }

    /** Writes the record and goes on in a CONTINUE record. */
    public void forceContinue() throws IOException {
        // The CONTINUE keeps the family type, so writeString still sees an SST (0xFC) and writes
        // its runs. 0x3C is outside the FrtHeader range, so it gets none.
        int family = recordType;
        write();
        start(0x3C);
        recordType = family;
    }

    private void room(int n) throws IOException {
        // A value needing n bytes is never split; it moves whole to a new CONTINUE.
        if (B + n > capacity) {
            forceContinue();
        }
    }

    /** The stream offset where the next record starts. */
    public int getPosition() {
        return streamPos;
    }

    public int position() {
        return B;
    }

    public int capacity() {
        return capacity;
    }

    public void put(byte b) throws IOException {
        room(1);
        m_buf_seeJavaDoc[B++] = b;
    }

    public void putByte(byte b) throws IOException {
        put(b);
    }

    public void putShort(short v) throws IOException {
        room(2);
        m_buf_seeJavaDoc[B++] = (byte) v;
        m_buf_seeJavaDoc[B++] = (byte) (v >> 8);
    }

    public void putInt(int v) throws IOException {
        room(4);
        for (int i = 0; i < 4; i++, v >>= 8) {
            m_buf_seeJavaDoc[B++] = (byte) v;
        }
    }

    public void putDouble(double d) throws IOException {
        room(8);
        long v = Double.doubleToLongBits(d);
        for (int i = 0; i < 8; i++, v >>= 8) {
            m_buf_seeJavaDoc[B++] = (byte) v;
        }
    }

    public void put(byte[] src) throws IOException {
        put(src, 0, src.length);
    }

    /** Copies bytes, split over CONTINUE records where the record is full. */
    public void put(byte[] src, int off, int len) throws IOException {
        while (len > 0) {
            // After room(1) at least one byte fits, so each pass makes progress.
            room(1);
            int n = Math.min(len, capacity - B);
            System.arraycopy(src, off, m_buf_seeJavaDoc, B, n);
            B += n;
            off += n;
            len -= n;
        }
    }

    public void putShorts(short[] a, int off, int count) throws IOException {
        for (int i = 0; i < count; i++) {
            putShort(a[off + i]);
        }
    }

    public void putZeros(int n) throws IOException {
        for (int i = 0; i < n; i++) {
            put((byte) 0);
        }
    }

    /** Copies the next len bytes of bb, split over CONTINUE records where the record is full. */
    public void writeByteBuffer(ByteBuffer bb, int len) throws IOException {
        while (len > 0) {
            room(1);
            int n = Math.min(len, capacity - B);
            bb.get(m_buf_seeJavaDoc, B, n);
            B += n;
            len -= n;
        }
    }

    public void writeRow(int row) throws IOException {
        putShort((short) row);
    }

    public void writeCol(int col) throws IOException {
        putShort((short) col);
    }

    /** A column, clamped to the last column J when clamp is set. */
    public void writeCol(int col, boolean clamp) throws IOException {
        writeCol(clamp ? Math.min(col, J) : col);
    }

    public int b2i(boolean b) {
        return b ? 1 : 0;
    }

    private static boolean wide(CharSequence s, int count) {
        for (int i = 0; i < count; i++) {
            // One character above 0xFF makes the whole string two bytes per character.
            if (s.charAt(i) > 0xFF) {
                return true;
            }
        }
        return false;
    }

    /** Characters one or two bytes each; a CONTINUE started on the way begins with the flags byte. */
    private void writeChars(CharSequence s, int count, boolean wide) throws IOException {
        int size = wide ? 2 : 1;
        for (int i = 0; i < count; i++) {
            // Strings are split between characters, never inside one. The repeated flags byte
            // holds only the wide bit, not the rich bit.
            if (B + size > capacity) {
                forceContinue();
                m_buf_seeJavaDoc[B++] = (byte) (wide ? 1 : 0);
            }
            char c = s.charAt(i);
            m_buf_seeJavaDoc[B++] = (byte) c;
            if (wide) {
                m_buf_seeJavaDoc[B++] = (byte) (c >> 8);
            }
        }
    }

    /** Writes an XLUnicodeString: the count of characters, the flags byte, the characters. */
    public void writeString(CharSequence text) throws IOException {
        if (text == null) {
            text = "";
        }
        // Longer text is cut to 65535 characters.
        int count = Math.min(text.length(), 0xFFFF);
        boolean wide = wide(text, count);
        // The count, the flags and the first character stay in one record: a non-empty wide string
        // needs 5 bytes.
        room(3 + (count > 0 ? (wide ? 2 : 1) : 0));
        putShort((short) count);
        put((byte) (wide ? 1 : 0));
        writeChars(text, count, wide);
    }

    /** Makes text the pending string, cut to maxLen characters, and returns its character count. */
    public int prepareString(CharSequence text, int maxLen) {
        T = text == null ? "" : text;
        // The caller writes this count, at the width its record needs, before writeString().
        pendingCount = Math.min(T.length(), maxLen);
        pendingWide = wide(T, pendingCount);
        O.PI runs = T instanceof ZI.R_2 ? O.NI.getTextRuns((ZI.R_2) T) : null;
        // Runs are kept only when there is at least one font.
        pendingRuns = runs != null && runs.getNumFonts() > 0 ? runs : null;
        return pendingCount;
    }

    public int prepareString(CharSequence text) {
        return prepareString(text, 0xFFFF);
    }

    /**
     * Writes the pending string after its count: the flags byte and the characters, and in the SST
     * the font runs of a rich text (the run count before the characters, the runs after).
     */
    public void writeString() throws IOException {
        if (T == null) {
            return;
        }
        // Runs are written only within an SST, including its CONTINUEs.
        boolean rich = pendingRuns != null && recordType == 0xFC;
        // Keeps the flags, the run count and the first character together.
        room(1 + (rich ? 2 : 0) + (pendingCount > 0 ? (pendingWide ? 2 : 1) : 0));
        put((byte) ((pendingWide ? 0x01 : 0) | (rich ? 0x08 : 0)));
        if (rich) {
            putShort((short) pendingRuns.getNumFonts());
        }
        writeChars(T, pendingCount, pendingWide);
        if (rich) {
            for (int i = 0; i < pendingRuns.getNumFonts(); i++) {
                putShort((short) pendingRuns.getFontPos(i));
                putShort((short) pendingRuns.getFont(i).getLegacyNewIndex());
            }
        }
        // The pending string is cleared, so a second writeString() writes nothing.
        T = null;
    }

    /**
     * Compiles the formula into BIFF8 tokens for the cell row, col and keeps them for writeFormula().
     * flags 0x2000 marks a cell formula, whose relative references are resolved against the cell;
     * without it they stay relative (shared, name and rule formulas). Returns the byte count.
     */
    public int prepareFormula(TZ fmla, int row, int col, int flags) {
        formulaLength = 0;
        if (fmla == null) {
            return 0;
        }
        int size = 0;
        // The first pass only sizes the buffer; the second encodes into exactly size bytes.
        for (VC t = ((AI) fmla).m_firstToken; t != null; t = t.m_next) {
            size += t.getSize();
        }
        if (formula.length < size) {
            // Grows to twice the needed size to spare later reallocations.
            formula = new byte[size * 2];
        }
        ByteBuffer out = ByteBuffer.wrap(formula, 0, size).order(ByteOrder.LITTLE_ENDIAN);
        for (VC t = ((AI) fmla).m_firstToken; t != null; t = t.m_next) {
            t.encode(out, row, col, (flags & 0x2000) != 0, getCalcWriter());
        }
        formulaLength = size;
        return size;
    }

    public void writeFormula() throws IOException {
        put(formula, 0, formulaLength);
    }

    /** The link-table writer of the book's 3-D references. */
    public CC getCalcWriter() {
        if (calcWriter == null) {
            calcWriter = new CC(Z);
        }
        return calcWriter;
    }

    public void setLostData() {
        m_bLostData = true;
    }

    /** True when a row keeps the sheet's default height and its synced flag. */
    public boolean isDefaultSize(boolean defSynced, int defHeight, boolean rowSynced, int rowHeight) {
        // Heights and synced flags must both match.
        return defSynced == rowSynced && defHeight == rowHeight;
    }

    public VI getBook() {
        return Z;
    }
}
