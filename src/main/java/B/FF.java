package B;

/**
 * <p>The scale of a time (date) axis; its units count in time units (getMajorUnitType).</p>
 */
public class FF extends KD {

    FF() {
        super((short) 2);
    }

    public int getMajorUnitInterval() {
        return (int) getMajorUnit();
    }
}
