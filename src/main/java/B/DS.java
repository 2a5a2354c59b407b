package B;

/**
 * <p>The style of a data label.</p>
 */
public class DS {

    private final MI label;

    private boolean autoText = true;

    DS(MI label) {
        this.label = label;
    }

    /**
     * <p>Gets the label text: the text of the label's text item, which the chart part is written
     * from and read into.</p>
     */
    public String getText() {
        // Null comes back both when the label has no text item and when that item has no text.
        StringBuffer text = label.label() == null ? null : label.label().getBuffer();
        return text == null ? null : text.toString();
    }

    /**
     * <p>Sets the label text; with autoUpdate the text follows the data instead.</p>
     */
    public void setText(String text, boolean autoUpdate) {
        // The text is written through getLabelImpl, while getText reads label(), which may be
        // null.
        label.getLabelImpl().setBuffer(text);
        // With autoUpdate true, the text is still stored, but the label is marked as following the
        // data.
        autoText = autoUpdate;
    }

    void setAutoText(boolean autoText) {
        this.autoText = autoText;
    }

    public boolean isAutoText() {
        return autoText;
    }

    /** The shown value types, a bit set: 1 series name, 2 category name, 4 value, 8 percent, 0x10 bubble size. */
    public short m_sType;

    /** Null for the default separator. */
    public String m_separator;

    /**
     * There is no setter for the position here. It is set from within the package.
     */
    short position;

    public short getPosition() {
        return position;
    }
}
