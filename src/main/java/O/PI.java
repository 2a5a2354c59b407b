package O;

import java.util.ArrayList;
import java.util.List;

/** The font runs of a rich string or text box: each run starts at a character position. */
public class PI {
    private final List<Integer> positions = new ArrayList<>();
    private final List<T_2> fonts = new ArrayList<>();

    /** Adds a run that starts at pos; runs are kept in position order, a run at the same pos is replaced. */
    public void addRun(int pos, T_2 font) {
        int i = 0;
        while (i < positions.size() && positions.get(i) < pos) {
            i++;
        }
        if (i < positions.size() && positions.get(i) == pos) {
            fonts.set(i, font);
        } else {
            positions.add(i, pos);
            fonts.add(i, font);
        }
    }

    public int getNumFonts() {
        return fonts.size();
    }

    public int getFontPos(int i) {
        return positions.get(i);
    }

    public T_2 getFont(int i) {
        return fonts.get(i);
    }
}
