package O;

import java.util.ArrayList;

/** The font runs of a rich text: each run starts at a character position and uses one font. */
public class PI {
    /**
     * Each entry is {Integer position, T_2 font}.
     */
    private final ArrayList<Object[]> runs = new ArrayList<>();

    /** Adds a run from pos on; runs are added in the order of their positions. */
    public void add(int pos, T_2 font) {
        runs.add(new Object[] {pos, font});
    }

    public int getNumFonts() {
        return runs.size();
    }

    public int getFontPos(int i) {
        return (Integer) runs.get(i)[0];
    }

    public T_2 getFont(int i) {
        return (T_2) runs.get(i)[1];
    }

    /** Replaces the font of run i (with the book's own entry of an equal font). */
    public void setFont(int i, T_2 font) {
        runs.get(i)[1] = font;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PI) || ((PI) o).getNumFonts() != getNumFonts()) {
            return false;
        }
        PI p = (PI) o;
        for (int i = 0; i < getNumFonts(); i++) {
            // Fonts are matched by compare, so equal fonts held as different objects still count
            // as equal.
            if (getFontPos(i) != p.getFontPos(i) || getFont(i).compare(p.getFont(i)) != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the positions only; leaving the fonts out still gives equal objects equal hashes.
        int h = getNumFonts();
        for (int i = 0; i < getNumFonts(); i++) {
            h = h * 31 + getFontPos(i);
        }
        return h;
    }
}
