package B;

/**
 * <p>The current selection of a chart view: a type code and the selected item (5 an axis D_2,
 * 9 a series QD, 11 a data point QI, 10 and 12 a data label MI).</p>
 */
public class ND {

    /**
     * -1 means nothing has been selected yet.
     */
    private short type = -1;

    private Object item;

    public short getCurSelectedType() {
        return type;
    }

    public Object Z() {
        return item;
    }

    void set(short type, Object item) {
        // Type and item always change together. OF.select checks the item's class before calling
        // this.
        this.type = type;
        this.item = item;
    }
}
