package R;

/**
 * The model of a form control: its class name and place in the controls stream, its linked cell
 * and input range, the scroll settings (also of list boxes), 3-D look, check state and list state.
 */
public class IA {
    public int m_scrollbarValue;
    public int m_scrollbarMinValue;
    public int m_scrollbarMaxValue;
    /**
     * The increment starts at 1; every other scroll setting starts at 0.
     */
    public int m_scrollbarIncrement = 1;
    public int m_scrollbarPage;
    public int m_scrollbarHorizontal;
    public int m_scrollbarWidth;
    private final String name;
    private int streamStart;
    /**
     * Controls are 3-D until setThreeD(false).
     */
    private boolean threeD = true;
    private byte checkState;
    private int numItems;
    private int selection;
    private TZ linkedCell;
    private TZ inputRange;

    public IA(String name) {
        this.name = name;
    }

    public String D() {
        return name;
    }

    public int getStreamStart() {
        return streamStart;
    }

    public void setStreamStart(int offset) {
        streamStart = offset;
    }

    /** The linked cell; null for none. */
    public TZ I() {
        return linkedCell;
    }

    /** The input range of a list; null for none. */
    public TZ Z() {
        return inputRange;
    }

    /**
     * Both links are replaced together; null clears one.
     */
    public void setLinks(TZ linkedCell, TZ inputRange) {
        this.linkedCell = linkedCell;
        this.inputRange = inputRange;
    }

    public boolean C() {
        return threeD;
    }

    public void setThreeD(boolean threeD) {
        this.threeD = threeD;
    }

    /** 0 unchecked, 1 checked, 2 mixed. */
    public byte getCheckState() {
        return checkState;
    }

    public void setCheckState(int state) {
        // Only the low 8 bits are kept; the states used are 0 to 2.
        checkState = (byte) state;
    }

    public int getNumItems() {
        return numItems;
    }

    /** The selected item, 1-based; 0 for none. */
    public int getSelection() {
        return selection;
    }

    /**
     * The selection is stored without a check against numItems.
     */
    public void setList(int numItems, int selection) {
        this.numItems = numItems;
        this.selection = selection;
    }
}
