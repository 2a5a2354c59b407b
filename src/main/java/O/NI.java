package O;

/** Rich text: cell text that carries font runs. */
public class NI {
    /** The font runs of text; null for plain text. */
    public static PI getTextRuns(ZI.R_2 text) {
        // Also null when text is null, since instanceof is false for null.
        return text instanceof RichText ? ((RichText) text).m_runs : null;
    }

    /** A text with font runs. Two rich texts are equal when their characters and runs are. */
    public static class RichText extends ZI.R_2 {
        public final PI m_runs;

        public RichText(String text, PI runs) {
            super(text);
            m_runs = runs;
        }

        @Override
        public boolean equals(Object o) {
            // Both the characters and the runs must match; equal plain text with different runs is
            // not equal.
            return o instanceof RichText && toString().equals(o.toString()) && m_runs.equals(((RichText) o).m_runs);
        }

        @Override
        public int hashCode() {
            // Built from the same two parts equals compares, so equal rich texts hash alike.
            return toString().hashCode() * 31 + m_runs.hashCode();
        }
    }
}
