package R;

/** The client textbox of a drawing shape: the TXO settings and the text. Not S.YC. */
public class YC {
    /** The offset of the ClientTextbox in the drawing buffer, -1 when none was written. */
    public int C = -1;
    /**
     * The text as given to the constructor; it may be replaced.
     */
    public O.OI I;
    /** Lock text (TXO option bit 9). */
    public boolean Z = true;

    public YC(O.OI text) {
        I = text;
    }
}
