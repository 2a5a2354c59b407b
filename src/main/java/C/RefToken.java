package C;

import java.nio.ByteBuffer;

/**
 * A cell (ptgRef 0x24) or area (ptgArea 0x25) reference, with its class bits in the code, on the
 * formula's own sheet or, when m_nSheet1 is set, on a sheet range (written as ptgRef3d / ptgArea3d).
 * A relative row or column holds its offset from the formula's cell, so that one token serves every
 * cell of a copied formula; an absolute one holds the row or column itself.
 */
public class RefToken extends Z.VC {
    /** Bits of m_nRelative: the first row, first column, last row, last column is relative. */
    public static final int ROW1 = 1, COL1 = 2, ROW2 = 4, COL2 = 8;
    public int m_nRow1, m_nCol1, m_nRow2, m_nCol2;
    public int m_nRelative;
    /** The sheets of a 3-D reference, as indexes of the book; -1 for a reference without a sheet. */
    public int m_nSheet1 = -1, m_nSheet2 = -1;

    /** A cell reference; relative takes ROW1 and COL1. */
    public RefToken(int token, int row, int col, int relative) {
        this(token, row, col, row, col, relative);
    }

    /** An area reference (the token code 0x25 with class bits). */
    public RefToken(int token, int row1, int col1, int row2, int col2, int relative) {
        super(token);
        m_nRow1 = row1;
        m_nCol1 = col1;
        m_nRow2 = row2;
        m_nCol2 = col2;
        m_nRelative = relative;
    }

    private boolean area() {
        // Base code 0x05 is an area, whatever class bits sit in 0x60.
        return (m_eToken & 0x1F) == 0x05;
    }

    @Override
    public int getSize() {
        // A cell takes code, row and column (5 bytes); an area takes two rows and two columns (9).
        // A sheet range adds a 2-byte XTI index.
        return (area() ? 9 : 5) + (m_nSheet1 >= 0 ? 2 : 0);
    }

    @Override
    public void encode(ByteBuffer out, int row, int col, boolean cellFormula, R.CC links) {
        // The class bits are kept on whatever code is written.
        int kind = m_eToken & 0x60;
        boolean area = area();
        // Shared, name and rule formulas keep relative parts as offsets (ptgRefN/ptgAreaN).
        boolean offsets = !cellFormula && m_nSheet1 < 0 && m_nRelative != 0;
        if (m_nSheet1 >= 0) {
            out.put((byte) (kind | (area ? 0x1B : 0x1A)));
            // A single sheet is written as a range from that sheet to itself.
            out.putShort((short) links.getXti(m_nSheet1, m_nSheet2 < 0 ? m_nSheet1 : m_nSheet2));
        } else {
            out.put((byte) (kind | (area ? 0x05 : 0x04) | (offsets ? 0x08 : 0)));
        }
        // In a cell formula a relative part is turned back into a row or column by adding the
        // cell's position. Elsewhere it is written as the offset itself.
        int dr = cellFormula ? row : 0;
        int dc = cellFormula ? col : 0;
        // Both rows come before both columns.
        out.putShort((short) place(m_nRow1, ROW1, dr));
        if (area) {
            out.putShort((short) place(m_nRow2, ROW2, dr));
        }
        out.putShort((short) column(m_nCol1, COL1, ROW1, dc));
        if (area) {
            out.putShort((short) column(m_nCol2, COL2, ROW2, dc));
        }
    }

    private int place(int value, int bit, int delta) {
        // For example, a relative row offset of -1 in a cell formula at row 5 writes row 4.
        return (m_nRelative & bit) != 0 ? value + delta : value;
    }

    private int column(int value, int bit, int rowBit, int delta) {
        // The column takes the low 8 bits; an offset of -1 becomes 0xFF.
        int c = place(value, bit, delta) & 0xFF;
        if ((m_nRelative & bit) != 0) {
            // Bit 14 marks the column relative, and bit 15 marks the row (rowBit) relative.
            c |= 0x4000;
        }
        if ((m_nRelative & rowBit) != 0) {
            c |= 0x8000;
        }
        return c;
    }
}
