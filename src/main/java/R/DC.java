package R;

/**
 * A cell: its format, its value (empty, number, text, logical or error) and, for a formula cell,
 * the formula, whose last result is the value.
 */
public class DC {
    /**
     * EMPTY is 0, the default of kind, so a new cell holds no value until a setter runs.
     */
    private static final int EMPTY = 0, NUMBER = 1, TEXT = 2, LOGICAL = 3, ERROR = 4;
    /** The error values and their BIFF codes. */
    private static final String[] ERRORS = {"#NULL!", "#DIV/0!", "#VALUE!", "#REF!", "#NAME?", "#NUM!", "#N/A"};
    /**
     * Parallel to ERRORS: an error cell keeps its index into ERRORS in m_nNumber, and the code at
     * the same index is what gets written.
     */
    private static final byte[] ERROR_CODES = {0x00, 0x07, 0x0F, 0x17, 0x1D, 0x24, 0x2A};

    public DS m_format;
    /** The number; 1 or 0 for a logical value; the index in ERRORS for an error. */
    public double m_nNumber;
    public ZI.R_2 m_text;
    /**
     * What the cell holds besides its value (a note, a link); non-null makes it an extended cell,
     * which a format change never drops or rounds. A formula cell is extended too.
     */
    public Object m_ext;
    private int kind;
    private TZ formula;
    private boolean shared;
    private boolean alwaysCalc;

    DC(DS format) {
        m_format = format;
    }

    public void setFormat(DS format) {
        m_format = format;
    }

    private void set(int kind, double number, ZI.R_2 text) {
        this.kind = kind;
        m_nNumber = number;
        m_text = text;
        // Every value setter clears the formula, so a formula cell's result must be set before
        // setFormula, never after it.
        formula = null;
    }

    public void setNumber(double value) {
        set(NUMBER, value, null);
    }

    public void setText(String text) {
        setText(new ZI.R_2(text));
    }

    /** Sets a text; an O.NI.RichText carries its font runs. */
    public void setText(ZI.R_2 text) {
        set(TEXT, 0, text);
    }

    public void setLogical(boolean value) {
        set(LOGICAL, value ? 1 : 0, null);
    }

    /** Sets an error value given by its text, such as "#DIV/0!". */
    public void setError(String error) {
        // The match is exact and case-sensitive, so "#div/0!" or " #N/A" throws.
        int i = java.util.Arrays.asList(ERRORS).indexOf(error);
        if (i < 0) {
            throw new IllegalArgumentException("not an error value: " + error);
        }
        set(ERROR, i, null);
    }

    public void setEmpty() {
        set(EMPTY, 0, null);
    }

    /**
     * Makes this a formula cell; the value it has becomes the formula's last result. Setting a value
     * afterwards drops the formula.
     */
    public void setFormula(TZ formula) {
        this.formula = formula;
        // A new formula always starts unshared, so setSharedFormula must come after setFormula.
        shared = false;
    }

    public void setAlwaysCalc(boolean alwaysCalc) {
        this.alwaysCalc = alwaysCalc;
    }

    public boolean isNumber() {
        return kind == NUMBER;
    }

    public boolean isText() {
        return kind == TEXT;
    }

    public boolean isLogical() {
        return kind == LOGICAL;
    }

    public boolean isError() {
        return kind == ERROR;
    }

    public boolean isEmpty() {
        // A formula cell with no result yet still counts as non-empty.
        return kind == EMPTY && formula == null;
    }

    public boolean isExtendedCell() {
        return m_ext != null || formula != null;
    }

    public boolean isFormula() {
        return formula != null;
    }

    public TZ getFormula() {
        return formula;
    }

    /** The formula is recalculated whenever the book is (a volatile formula). */
    public boolean isAlwaysCalc() {
        return alwaysCalc;
    }

    /** Marks the formula cell as part of a shared-formula range. */
    public void setSharedFormula() {
        // Before setFormula this clears the flag rather than setting it.
        shared = formula != null;
    }

    public void clearSharedFormula() {
        shared = false;
    }

    public boolean isSharedFormula() {
        return formula != null && shared;
    }

    public boolean isUnsharedFormula() {
        return formula != null && !shared;
    }

    public boolean getLogical() {
        return kind == LOGICAL && m_nNumber != 0;
    }

    /** The BIFF code of the error value. */
    public byte getExcelError() {
        // Meaningful only for an error cell, where m_nNumber is an index from 0 to 6.
        return ERROR_CODES[(int) m_nNumber];
    }

    /**
     * Writes the 8-byte result of a FORMULA record: a little-endian double, or a marker with 0xFFFF in
     * the last two bytes and the kind in the first: 0 text (a STRING record follows), 1 logical,
     * 2 error, 3 no result.
     */
    public void getExcelValue(byte[] buf, int off) {
        if (kind == NUMBER) {
            // Byte i takes bits 8i to 8i+7, so the lowest byte comes first.
            long bits = Double.doubleToLongBits(m_nNumber);
            for (int i = 0; i < 8; i++) {
                buf[off + i] = (byte) (bits >>> (8 * i));
            }
            return;
        }
        java.util.Arrays.fill(buf, off, off + 8, (byte) 0);
        // An empty cell is written as "no result" (3).
        buf[off] = (byte) (kind == TEXT ? 0 : kind == LOGICAL ? 1 : kind == ERROR ? 2 : 3);
        // For a logical value byte 2 is 1 or 0. For text or empty, m_nNumber is 0, so the byte
        // stays 0.
        buf[off + 2] = kind == ERROR ? getExcelError() : (byte) m_nNumber;
        buf[off + 6] = buf[off + 7] = (byte) 0xFF;
    }

    /**
     * The number as an RK value when one holds it exactly: a 30-bit integer, an integer divided by
     * 100, or a double whose low 34 bits are zero, itself or times 100. out[0] receives the value.
     */
    public boolean getRK(int[] out) {
        if (kind != NUMBER) {
            return false;
        }
        double v = m_nNumber;
        for (int div = 0; div < 2; div++) {
            double x = div == 0 ? v : v * 100;
            // The integer form has 30 signed bits, so x must lie in -2^29 .. 2^29-1.
            if (x == Math.rint(x) && x >= -(1 << 29) && x < (1 << 29)) {
                // Bit 1 marks an integer and bit 0 marks divide-by-100. For example, 5 gives
                // 5<<2|2 = 22, and 1.25 (x = 125) gives 125<<2|3 = 503.
                int rk = ((int) x << 2) | 2 | div;
                // v * 100 can round, so only a value that reads back bit for bit is accepted.
                if (same(rkValue(rk), v)) {
                    out[0] = rk;
                    return true;
                }
            }
            long bits = Double.doubleToLongBits(x);
            // The RK keeps only the high 32 bits, and the low 2 of those carry the flags, so 34
            // low bits must be zero. For example, 1.0 (0x3FF0000000000000) becomes rk 0x3FF00000.
            if ((bits & 0x3FFFFFFFFL) == 0) {
                int rk = (int) (bits >>> 32) | div;
                if (same(rkValue(rk), v)) {
                    out[0] = rk;
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean same(double a, double b) {
        // Comparing bits keeps -0.0 apart from 0.0. So -0.0 is not stored as integer 0 but as rk
        // 0x80000000.
        return Double.doubleToLongBits(a) == Double.doubleToLongBits(b);
    }

    /** The number an RK value stands for. */
    static double rkValue(int rk) {
        // rk >> 2 is an arithmetic shift and keeps the sign. The flag bits are masked off before
        // the word becomes the high half of the double.
        double v = (rk & 2) != 0 ? rk >> 2 : Double.longBitsToDouble((long) (rk & 0xFFFFFFFC) << 32);
        return (rk & 1) != 0 ? v / 100 : v;
    }
}
