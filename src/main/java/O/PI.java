package O;

import java.util.ArrayList;

/** The font runs of a rich string or text box: run i starts at character getFontPos(i). */
public class PI {
    private final ArrayList<Object[]> runs = new ArrayList<>();

    public void add(int charPos, T_2 font) {
        runs.add(new Object[] {charPos, font});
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
}
