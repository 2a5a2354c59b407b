package R;

/** A cell: its format and an empty, number or text value. */
public class DC {
    public DS m_format;
    public double m_nNumber;
    public ZI.R_2 m_text;
    /**
     * What the cell holds besides its value (a formula, a note, a link); non-null makes it an
     * extended cell, which a format change never drops or rounds.
     */
    public Object m_ext;
    private boolean number;

    DC(DS format) {
        m_format = format;
    }

    public void setFormat(DS format) {
        m_format = format;
    }

    public void setNumber(double value) {
        m_nNumber = value;
        m_text = null;
        number = true;
    }

    public void setText(String text) {
        m_text = new ZI.R_2(text);
        number = false;
    }

    public boolean isNumber() {
        return number;
    }

    public boolean isEmpty() {
        return !number && m_text == null;
    }

    public boolean isExtendedCell() {
        return m_ext != null;
    }
}
