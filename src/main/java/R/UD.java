package R;

/** A defined name of a book: global, or local to one sheet. */
public class UD {
    /** The names of the built-in names, by their BIFF code (Print_Area is 6). */
    private static final String[] BUILT_IN = {"Consolidate_Area", "Auto_Open", "Auto_Close", "Extract",
        "Database", "Criteria", "Print_Area", "Print_Titles", "Recorder", "Data_Form", "Auto_Activate",
        "Auto_Deactivate", "Sheet_Title", "_FilterDatabase"};
    /** The name has no formula the file can carry (its NAME record then has none). */
    public boolean H;
    /** Hidden. */
    public boolean Z;
    /** A function (a macro name). */
    public boolean C;
    /** A Visual Basic procedure. */
    public boolean B;
    /** A command macro. */
    public boolean F;
    /** A complex function. */
    public boolean J;
    /** A built-in name; its stored name is its one-character code. */
    public boolean S;
    /** The function group (0-63). */
    public int L;
    /** The keyboard shortcut of a macro; 0 for none. */
    public byte M;
    public TZ m_formula;
    /** The sheet of a local name; null for a global one. */
    public RH m_sheet;
    private final String name;

    /** A name; a built-in name (such as Print_Area, in any case) is marked as one. */
    public UD(String name, TZ formula, RH sheet) {
        // A name that matches no entry keeps code -1 and is stored as given. Matching ignores
        // case.
        int code = -1;
        for (int i = 0; i < BUILT_IN.length; i++) {
            if (BUILT_IN[i].equalsIgnoreCase(name)) {
                code = i;
            }
        }
        S = code >= 0;
        // A built-in name is stored as the one character whose value is its index in BUILT_IN:
        // "print_area" is stored as (char) 6.
        this.name = S ? String.valueOf((char) code) : name;
        m_formula = formula;
        m_sheet = sheet;
    }

    /** The name as stored: the code character of a built-in name. */
    public String getNameDirect() {
        return name;
    }

    public String getName() {
        // The code character is mapped back through BUILT_IN, so the table's spelling comes back,
        // not the case the caller gave.
        return S ? BUILT_IN[name.charAt(0)] : name;
    }
}
