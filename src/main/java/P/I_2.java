package P;

/**
 * Reads a DrawingML colour into an index of the palette of the book being read.
 */
public class I_2 {
    private final R.JM director;

    public I_2(R.JM director) {
        this.director = director;
    }

    /** The palette index nearest to the colour of an a:solidFill (or any element holding a colour). */
    public int readColor(org.w3c.dom.Element solidFill) {
        int rgb = R.HK.toRGB(solidFill, R.GL.DEFAULT_THEME);
        // Passing 0 still scans only entries 8-63, so EGA and added indexes are never returned.
        return director.m_book.getPalette().getNearestPaletteIndex(rgb, 0);
    }
}
