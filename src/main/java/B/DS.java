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
}
