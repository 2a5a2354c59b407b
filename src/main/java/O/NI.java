package O;

/** Rich-text utilities. */
public class NI {
    /** A cell text with font runs. */
    public static class RichText extends ZI.R_2 {
        public final PI m_runs = new PI();

        public RichText(String text) {
            super(text);
        }
    }

    /** The font runs of a text; null for plain text. */
    public static PI getTextRuns(ZI.R_2 text) {
        return text instanceof RichText ? ((RichText) text).m_runs : null;
    }
}
