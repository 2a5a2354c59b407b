package S;

/** A comment (note) shape: the commented cell, the author, and the note text as its client textbox. */
public class C_2 extends YC {
    private final short row;
    private final short col;
    private final String author;

    public C_2(II_2 drawing, int row, int col, String author, O.OI text) {
        super(drawing);
        // Row and column are narrowed to short, so a row past 32767 wraps; for example, 40000
        // becomes -25536.
        this.row = (short) row;
        this.col = (short) col;
        this.author = author;
        m_cd.I = 25;
        // Always set, so a note always gets a client textbox.
        m_ct = new R.YC(text);
    }

    public short getRow() {
        return row;
    }

    public short getCol() {
        return col;
    }

    public String getAuthor() {
        return author;
    }
}
