package O;

/**
 * The text of a text box or note: the characters, their font runs, the alignment (the cell
 * alignment codes, see QI) and the orientation (0 none, 1 stacked, 2 turned left, 3 turned right).
 */
public class OI {
    /**
     * Set only by the constructor; setting runs does not change it.
     */
    private String text;
    private PI runs;
    private int hAlign;
    private int vAlign;
    private int orientation;

    public OI(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public PI getRuns() {
        return runs;
    }

    public void setRuns(PI runs) {
        this.runs = runs;
    }

    /**
     * Zero when no runs are set, as for plain text.
     */
    public int getNumFonts() {
        return runs == null ? 0 : runs.getNumFonts();
    }

    public int getHorizontalAlignment() {
        return hAlign;
    }

    public int getVerticalAlignment() {
        return vAlign;
    }

    /**
     * Takes the cell alignment codes, not TXO codes; QI converts them.
     */
    public void setAlignment(int hAlign, int vAlign) {
        this.hAlign = hAlign;
        this.vAlign = vAlign;
    }

    public int getOrientationType() {
        return orientation;
    }

    public void setOrientationType(int orientation) {
        this.orientation = orientation;
    }
}
