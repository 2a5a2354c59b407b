package R;

import java.util.ArrayList;

import Z.AI;

/**
 * A data validation of a sheet: the ranges it covers, what it allows (a type with an operator and
 * formulas, or a list of values), the input prompt and the error alert. It writes its DV record.
 */
public class OD {
    public static final int ANY = 0;
    public static final int WHOLE = 1;
    public static final int DECIMAL = 2;
    public static final int LIST = 3;
    public static final int DATE = 4;
    public static final int TIME = 5;
    public static final int TEXT_LENGTH = 6;
    public static final int CUSTOM = 7;
    /** Error styles: the entry is refused, warned about, or only reported. */
    public static final int STOP = 0;
    public static final int WARNING = 1;
    public static final int INFO = 2;

    private final int type;
    /** 0 between, 1 not between, 2 =, 3 <>, 4 >, 5 <, 6 >=, 7 <=. */
    private final int operator;
    private final TZ formula1;
    private final TZ formula2;
    /** The values are listed in the validation itself rather than taken from cells. */
    private final boolean list;
    private final ArrayList<DK> ranges = new ArrayList<>();
    public boolean m_bAllowBlank = true;
    public boolean m_bShowDropDown = true;
    public boolean m_bShowPrompt = true;
    public boolean m_bShowError = true;
    private String promptTitle;
    private String prompt;
    private int errorStyle;
    private String errorTitle;
    private String error;

    /** A validation of a type with formulas (a LIST with the formula of its source range). */
    public OD(int type, int operator, TZ formula1, TZ formula2) {
        this.type = type;
        this.operator = operator;
        this.formula1 = formula1;
        this.formula2 = formula2;
        list = false;
    }

    /** A LIST of the given values; together at most 255 characters with a separator between them. */
    public OD(String... values) {
        // The values are joined with a \0 between them, and the separators count toward 255: "a"
        // and "bc" give 4 characters.
        String s = String.join("\0", values);
        if (s.length() > 255) {
            throw new IllegalArgumentException("validation list longer than 255 characters");
        }
        type = LIST;
        operator = 0;
        AI f = new AI();
        // The whole list is one string token in formula1.
        f.m_firstToken = new C.StringToken(s);
        formula1 = f;
        formula2 = null;
        list = true;
    }

    public void addRange(DK range) {
        ranges.add(new DK(range));
    }

    /** The prompt shown on the cell: a title of at most 32 characters and text of at most 255. */
    public void setPrompt(String title, String text) {
        promptTitle = check(title, 32);
        prompt = check(text, 255);
    }

    /** The alert on a wrong entry: a title of at most 32 characters and text of at most 225. */
    public void setError(int style, String title, String text) {
        errorStyle = style;
        errorTitle = check(title, 32);
        // The error text may have at most 225 characters, not 255.
        error = check(text, 225);
    }

    private static String check(String s, int max) {
        if (s != null && s.length() > max) {
            throw new IllegalArgumentException("validation text longer than " + max + " characters");
        }
        return s;
    }

    public void InfillInternalData(KI w) throws Exception {
        // The formulas are written relative to the first range, so at least one range is required.
        if (ranges.isEmpty()) {
            throw new IllegalStateException("validation without a range");
        }
        w.start(0x1BE); // DV
        // Type in the low 4 bits and error style from bit 4. 0x80 marks a listed validation. 0x200
        // is set when the dropdown is not shown. The operator starts at bit 20.
        w.putInt(type | errorStyle << 4 | (list ? 0x80 : 0) | (m_bAllowBlank ? 0x100 : 0)
                | (m_bShowDropDown ? 0 : 0x200) | (m_bShowPrompt ? 0x40000 : 0) | (m_bShowError ? 0x80000 : 0)
                | operator << 20);
        for (String s : new String[] {promptTitle, errorTitle, prompt, error}) {
            w.writeString(s == null || s.isEmpty() ? "\0" : s); // an empty text is stored as one 0
        }
        // Both formulas are relative to the top-left cell of the first range.
        DK at = ranges.get(0);
        for (TZ f : new TZ[] {formula1, formula2}) {
            int cce = w.prepareFormula(f, at.getRow1(), at.getCol1(), 0);
            // The size prepareFormula returned, followed by a 16-bit 0.
            w.putShort((short) cce);
            w.putShort((short) 0);
            w.writeFormula();
        }
        // A 16-bit count, then each range as first row, last row, first column, last column.
        w.putShort((short) ranges.size());
        for (DK r : ranges) {
            w.writeRow(r.getRow1());
            w.writeRow(r.getRow2());
            w.writeCol(r.getCol1());
            w.writeCol(r.getCol2());
        }
        w.write();
    }
}
