package S;

/** A drawing shape. */
public class YC {
    /** The drawing that holds the shape. */
    public II_2 m_dg;

    public YC(II_2 drawing) {
        m_dg = drawing;
    }

    /** The client data: the OBJ record's settings (object type, id, flags). */
    public R.XC m_cd = new R.XC();
    /** The client textbox (TXO settings and text); null when the shape has no text. */
    public R.YC m_ct;
    /** Where the shape sits: an R.UC under the patriarch, a rectangle of the group's space in a nested group. */
    public A_2 m_anchor;
    /** The shape id, given when the shape is added to a group of its drawing. */
    int m_spid;
    private ZI.R_2 linkedFormula;
    private R.TZ linkedCalc;

    /**
     * Only m_ct decides whether GI writes a client textbox for the shape.
     */
    public boolean hasClientTextbox() {
        return m_ct != null;
    }

    public boolean isGroup() {
        return false;
    }

    public R.XC getClientData() {
        return m_cd;
    }

    /** The text of the formula a text box shows (such as "=A1"); null when it shows its own text. */
    public ZI.R_2 getLinkedFormulaBuffer() {
        return linkedFormula;
    }

    public R.TZ getLinkedCalcformula() {
        return linkedCalc;
    }

    public void setLinkedFormula(String text, R.TZ formula) {
        // A null text clears the formula buffer, but the formula is stored as given, null or not.
        linkedFormula = text == null ? null : new ZI.R_2(text);
        linkedCalc = formula;
    }
}
