package B;

/**
 * <p>The style of a data label.</p>
 */
public class DS {

    private String text;

    private boolean autoText = true;

    public String getText() {
        return text;
    }

    /**
     * <p>Sets the label text; with autoUpdate the text follows the data instead.</p>
     */
    public void setText(String text, boolean autoUpdate) {
        this.text = text;
        autoText = autoUpdate;
    }

    public boolean isAutoText() {
        return autoText;
    }

    /** The shown value types, a bit set: 1 series name, 2 category name, 4 value, 8 percent, 0x10 bubble size. */
    public short m_sType;

    /** Null for the default separator. */
    public String m_separator;

    short position;

    public short getPosition() {
        return position;
    }
}
