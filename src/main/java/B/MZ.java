package B;

/**
 * <p>A chart item that bears text: its text, font, number format, manual location, fill and
 * line.</p>
 */
public class MZ {

    public ZI.HS m_valueFormat;

    public boolean m_bValueFormatLinked;

    private StringBuffer text;

    private O.T_2 font;

    private HC location;

    private ZI.IC group;

    private final O.OZ fill = new O.OZ();

    private final O.PZ line = new O.PZ();

    /**
     * <p>Gets the text, null when the item has none.</p>
     */
    public StringBuffer getBuffer() {
        return text;
    }

    public void appendText(String s) {
        // A null buffer means no text. Appending an empty string leaves an empty buffer, not null.
        if (text == null)
            text = new StringBuffer();
        text.append(s);
    }

    void setBuffer(String s) {
        // A null string drops the text, so getBuffer returns null until the next appendText.
        text = s == null ? null : new StringBuffer(s);
    }

    /**
     * <p>Gets the text properties (the font), null when the item keeps the default ones.</p>
     */
    public O.T_2 getText() {
        return font;
    }

    public void setText(O.T_2 font) {
        this.font = font;
    }

    public boolean isDefaultValueFormat() {
        return m_valueFormat == null;
    }

    public void setValueFormat(ZI.HS format) {
        m_valueFormat = format;
    }

    public void setValueFormatLinked(boolean linked) {
        m_bValueFormatLinked = linked;
    }

    /**
     * <p>Gets the workbook group that number formats are written in, as the chart gave it when it
     * was prepared for a file.</p>
     */
    public ZI.IC getGroup() {
        return group;
    }

    void setGroup(ZI.IC group) {
        this.group = group;
    }

    /**
     * <p>Tells whether the item has a location of its own.</p>
     */
    public boolean checkLocation() {
        return location != null;
    }

    /**
     * <p>Gets the location, an automatic one when the item has none.</p>
     */
    public HC getLocation() {
        // Once called, checkLocation returns true. To test without making a location, call
        // checkLocation first.
        if (location == null)
            location = new HC();
        return location;
    }

    public HC.RWLocation createLocation() {
        // Like getLocation, this makes and keeps a location when there is none.
        return getLocation().getRWLocation();
    }

    public void clearLocation() {
        location = null;
    }

    public O.OZ getFill() {
        return fill;
    }

    public O.PZ getLineStyle() {
        return line;
    }

    /**
     * <p>Tells whether the fill (and unless fillOnly, the line) keep their automatic format.</p>
     */
    public boolean isDefaultBackDropFormat(boolean fillOnly) {
        // When fillOnly is true, the line's state is ignored.
        return fill.isAuto() && (fillOnly || line.isAuto());
    }
}
