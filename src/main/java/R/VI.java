package R;

import java.util.ArrayList;

/**
 * A workbook: its sheets and its format tables. The format table starts with the 21 standard
 * formats (style formats, and the default cell format at 15); cell formats are added from 21 on.
 */
public class VI implements MI {
    public ZI.GC m_formats = new ZI.GC(DS.class);
    public ZI.GC m_fonts = new ZI.GC(O.T_2.class);
    public ZI.GC m_valFormats = new ZI.GC(ZI.HS.class);
    public boolean m_bPrecisionAsDisplayed;
    /** Set when a change stopped half way; the book must not be saved then. */
    public boolean F;
    /** Formula results must be calculated again. */
    public boolean m_bNeedsRecalc;
    /** The parts of the book to bring up to date, the codes given to invalidate(int). */
    public int m_nInvalid;
    private final ZI.IC group = new ZI.IC();
    private final ArrayList<RH> sheets = new ArrayList<>();
    private final DS defaultFormat;
    /**
     * The copy context for copies inside this book. Its hint is forced odd, so it is never 0, and
     * it never reports an undo.
     */
    private final ZI.SI_2 nullCopy = new ZI.SI_2() {
        public int getHint() {
            return System.identityHashCode(this) | 1;
        }

        public boolean isUndo() {
            return false;
        }
    };

    public VI() {
        ZI.HS general = new ZI.HS();
        // General goes in first, at index 0, so addBuiltInValueFormats puts each built-in code i
        // at index i.
        m_valFormats.add(general);
        addBuiltInValueFormats();
        O.T_2 font = new O.T_2("Arial", 200);
        m_fonts.add(font);
        // Slots 1-3 hold copies of font 0, each its own object, so the next font added lands at
        // index 4.
        for (int i = 1; i < 4; i++) {
            m_fonts.add(font.clone(nullCopy));
        }
        // BIFF has no font 4: its slot holds a font of no height, which no lookup returns.
        m_fonts.add(new O.T_2(font.m_name, 0));
        defaultFormat = new DS(general, font);
        for (int i = 0; i < 21; i++) {
            // Slot 15 is defaultFormat itself, not a copy, so getFormat(15) == getDefaultFormat().
            // The other 20 are copies marked by B as style formats.
            DS f = i == 15 ? defaultFormat : (DS) defaultFormat.clone(nullCopy);
            f.B = i != 15;
            m_formats.add(f);
        }
    }

    public ZI.IC getGroup() {
        return group;
    }

    /** Adds an empty sheet at the end. */
    public RH addSheet() {
        RH sheet = new RH(this);
        sheets.add(sheet);
        // The name comes from the count after adding: with two sheets already, the new one is
        // Sheet3. Q and R_3 start with the same text.
        sheet.Q = sheet.R_3 = "Sheet" + sheets.size();
        return sheet;
    }

    public int getSheetCount() {
        return sheets.size();
    }

    public RH getSheetImpl(int index) {
        // An index outside 0..getSheetCount()-1 throws IndexOutOfBoundsException.
        return sheets.get(index);
    }

    /** The index of the sheet; -1 when it is not in this book. */
    public int find(RH sheet) {
        return sheets.indexOf(sheet);
    }

    public int getFormatCount() {
        return m_formats.getSize();
    }

    public DS getFormat(int index) {
        return (DS) m_formats.getObject(index);
    }

    public DS getDefaultFormat() {
        return defaultFormat;
    }

    /** The stored format equal to proto; proto itself, stored, when there is none. */
    public DS newFormat(DS proto) {
        return (DS) m_formats.makeNew(proto);
    }

    /** The copy context of a copy inside this book. */
    public ZI.SI_2 getNullCopyInfo() {
        return nullCopy;
    }

    public boolean isPrecisionAsDisplayed() {
        return m_bPrecisionAsDisplayed;
    }

    public void invalidateRecalc() {
        m_bNeedsRecalc = true;
    }

    public void invalidate(int what) {
        // Codes accumulate by OR. Nothing here clears them.
        m_nInvalid |= what;
    }

    /** Records that a change did not complete. */
    public void F() {
        F = true;
    }

    /** The group's locale settings, given as the group to value-format text. */
    public final ZI.IC B = group;
    /** Calculation is automatic. */
    public boolean L = true;
    public int m_nMaxIterations = 100;
    public boolean m_bIteration;
    public double m_nMaxChange = 0.001;
    /** Recalculate before saving. */
    public boolean M = true;
    /** Column widths are converted through the text measurement of the book (IK). */
    public boolean N;
    /** Cell text is written inline (LABEL) rather than into a shared-string table. */
    public boolean m_bInlineCellTextMode;
    /** The document properties are kept and saved. */
    public boolean m_bDocPropParsing = true;
    /** The book had a VBA module deleted. */
    public boolean m_bHadVbaModuleDeleted;
    /** The code name of the book. */
    public String H_3 = "ThisWorkbook";
    /** The book's structure or windows are protected (see getProtectionFlags). */
    public boolean A;
    /** The hash of the book protection password; 0 for none. */
    public short G;
    private int protectionFlags;
    public final FileProtection D = new FileProtection();
    // Sheet features: the pivot caches.
    private V.PivotGroup pivotGroup;

    public boolean hasPivotGroup() {
        return pivotGroup != null;
    }

    /** The book's pivot caches; made on first use. */
    public V.PivotGroup getPivotGroupImpl() {
        // Made on first use. hasPivotGroup tells whether one exists without making it.
        if (pivotGroup == null) {
            pivotGroup = new V.PivotGroup();
        }
        return pivotGroup;
    }

    private final O.UI palette = new O.UI();
    private final ArrayList<UD> names = new ArrayList<>();
    private AZ bookView;

    /** The 81 built-in value formats after General; numbers with no format here are hidden. */
    private void addBuiltInValueFormats() {
        String[] builtIn = group.getExtendedLocaleInfo().m_valueFormats;
        // This starts at 1 because index 0 is General. A null entry still takes its slot, hidden,
        // so later indices keep matching their codes.
        for (int i = 1; i < builtIn.length; i++) {
            ZI.HS f = new ZI.HS();
            f.m_nIndexCode = i;
            f.m_bHidden = builtIn[i] == null;
            m_valFormats.add(f);
        }
    }

    /** The passwords of the file. */
    public class FileProtection {
        /** The password the file was last encrypted with. */
        public String F;
        /** The kind of RC4 the file was last encrypted with (EI.RC4, EI.RC4_CRYPTOAPI); 0 for none. */
        public int C;
        /** The hash of the password to modify; 0 for none. */
        public short S;
        /** The user who set the password to modify. */
        public String A;

        /** Whether password hashes to S. */
        public boolean testSavePassword(String password) {
            // While no password to modify is set (S is 0), every password fails, even one that
            // hashes to 0.
            return S != 0 && S == hash(password);
        }

        public String getSavePasswordUser() {
            return A != null ? A : "";
        }
    }

    /** The BIFF hash of a password, over its bytes in the book's code page. */
    short hash(String password) {
        ZI.R_2 text = new ZI.R_2(password);
        // Two bytes per character leave room for a double-byte code page. Only the len bytes the
        // converter reports are hashed.
        byte[] bytes = new byte[password.length() * 2];
        int len = ZI.FB.getTextConverter(group).fromUnicode(bytes, text, 0, text.m_nLength);
        return WF.encryptPassword(bytes, len, true);
    }

    /**
     * Protects the book: flags 0x80000000 the structure, 0x40000000 the windows; a null or empty
     * password protects without one. Flags 0 remove the protection.
     */
    public void protect(int flags, String password) {
        protectionFlags = flags;
        A = flags != 0;
        // G is 0 both without protection and with protection but no password.
        G = A && password != null && !password.isEmpty() ? hash(password) : 0;
    }

    public int getProtectionFlags() {
        return protectionFlags;
    }

    /** Gives every format its entry in the format table (newFormat), so that each has an index. */
    public void O() {
        for (RH sheet : sheets) {
            sheet.storeFormats();
        }
    }

    /**
     * Replaces the fonts and value formats of the formats, and the fonts of rich cell text, with
     * the equal entries of their tables, adding the ones the tables lack.
     */
    public void A() {
        for (int i = 0; i < getFormatCount(); i++) {
            DS f = getFormat(i);
            // makeNew returns the stored equal entry when there is one, so formats with equal
            // fonts or value formats end up sharing one object.
            f.m_font = (O.T_2) m_fonts.makeNew(f.m_font);
            f.m_valueFormat = (ZI.HS) m_valFormats.makeNew(f.m_valueFormat);
        }
        for (RH sheet : sheets) {
            sheet.storeRunFonts();
        }
    }

    /** The font table entry equal to proto; proto itself, stored, when there is none. */
    public O.T_2 newFont(O.T_2 proto) {
        return (O.T_2) m_fonts.makeNew(proto);
    }

    /** The value format with this code (invariant form); null when the code is not valid. */
    public ZI.HS newValueFormat(String code) {
        ZI.HS f = new ZI.HS();
        // A code that does not parse returns null and adds nothing to the table.
        if (!f.parse(group, new ZI.ZS(group, new ZI.R_2(code)), null, ZI.E_2.INVARIANT)) {
            return null;
        }
        return (ZI.HS) m_valFormats.makeNew(f);
    }

    public int getFontCount() {
        return m_fonts.getSize();
    }

    public O.T_2 getFont(int index) {
        return (O.T_2) m_fonts.getObject(index);
    }

    public int getValueFormatCount() {
        return m_valFormats.getSize();
    }

    public ZI.HS getValueFormat(int index) {
        return (ZI.HS) m_valFormats.getObject(index);
    }

    public O.UI getPalette() {
        return palette;
    }

    public void addDefinedName(UD name) {
        names.add(name);
    }

    public void removeDefinedName(UD name) {
        // This removes the first entry equal to name. A name not in the list changes nothing.
        names.remove(name);
    }

    public int getDefinedNameCount() {
        return names.size();
    }

    public UD getDefinedName(int index) {
        return names.get(index);
    }

    /** The book view used when no window shows the book. */
    public AZ getHeadlessBookViewInfo() {
        if (bookView == null) {
            bookView = new AZ(this);
        }
        return bookView;
    }

    /** Removes count sheets from first on, with the names local to them. */
    public void deleteSheets(int first, int count) {
        // gone is a view of the sheet list. It throws when first..first+count is out of range, and
        // a count of 0 changes nothing.
        java.util.List<RH> gone = sheets.subList(first, first + count);
        // Local names are dropped first, while gone still lists the sheets. Clearing first would
        // empty gone and leave those names behind.
        names.removeIf(n -> n.m_sheet != null && gone.contains(n.m_sheet));
        // Clearing the view removes the sheets from the book's own list.
        gone.clear();
    }

    // Drawings: the book's drawing group numbers the sheets' drawings and hands out their shape ids.
    private S.DrawingGroup drawingGroup;

    public boolean hasDrawingGroup() {
        return drawingGroup != null;
    }

    public S.DrawingGroup getDrawingGroupImpl() {
        // Made on first use. hasDrawingGroup tells whether one exists without making it.
        if (drawingGroup == null) {
            drawingGroup = new S.DrawingGroup();
        }
        return drawingGroup;
    }

    // Saving as an Excel 97-2003 file.
    /** The book's cell styles beyond the built-in ones; the BIFF writer numbers them in order. */
    public ZI.GC S_3 = new ZI.GC(DS.class);
    /** Validation rules shared by the sheets' validations; the BIFF writer numbers them in order. */
    public ZI.GC m_validationRules = new ZI.GC(ZI.LC.class);
    private java.awt.font.FontRenderContext textLayout;
    private Q.B_2 docProperties;
    private Q.S_2 customProperties;

    /** How text is measured for column widths: at screen resolution, antialiased, fractional. */
    public java.awt.font.FontRenderContext getTextLayout() {
        if (textLayout == null) {
            // Made once and kept: no transform, antialiased, fractional metrics.
            textLayout = new java.awt.font.FontRenderContext(null, true, true);
        }
        return textLayout;
    }

    /** The built-in document properties (title, author, ...); saved while m_bDocPropParsing is set. */
    public Q.B_2 getBuiltInDocumentProperties() {
        if (docProperties == null) {
            docProperties = new Q.B_2();
        }
        return docProperties;
    }

    /** The user-defined document properties. */
    public Q.S_2 getCustomDocumentProperties() {
        if (customProperties == null) {
            customProperties = new Q.S_2();
        }
        return customProperties;
    }

    /**
     * Saves the book as an Excel 97-2003 file: a compound file with the BIFF8 "Workbook" stream
     * and, while m_bDocPropParsing is set, the two summary property streams. A password to open in
     * options encrypts the stream; a password to modify goes into FILESHARING. Returns whether
     * content was lost (cells past row 65535 or column 255, ...), also set in options.m_bLostData.
     */
    public boolean save(java.io.OutputStream out, FF options) throws java.io.IOException {
        // Without options a fresh context is used, so the lost-data flag then reaches the caller
        // only through the return value.
        FF context = options != null ? options : new FF(null, null);
        H.ZZ root = new H.ZZ();
        H.VI stream = root.createStream("Workbook", 0);
        WorkbookBiffWriter writer;
        // I/O and runtime failures pass through unchanged. Any other exception is wrapped in an
        // IOException.
        try {
            writer = new WorkbookBiffWriter(this, root, stream, false, false, false, context);
            writer.writeWorkbook();
        } catch (java.io.IOException | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new java.io.IOException("the book could not be saved", e);
        }
        // Nothing goes to out until the whole book has been written, so a failure while writing
        // leaves out untouched.
        stream.release();
        root.save(out);
        context.m_bLostData = writer.m_bLostData;
        return writer.m_bLostData;
    }
}
