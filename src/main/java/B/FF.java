package B;

/**
 * <p>The scale of a time (date) axis; its units count in time units (getMajorUnitType).</p>
 */
public class FF extends KD {

    FF() {
        // 2 is the time scale type, matching slot 2 of the axis scales.
        super((short) 2);
    }

    public int getMajorUnitInterval() {
        // The cast drops any fraction, so a major unit of 2.7 reads back as 2.
        return (int) getMajorUnit();
    }

    private short baseUnit;

    /** The major unit as a count of major time units. */
    public void setMajorUnitInterval(int interval) throws ZI.KF {
        // This picks the inherited setMajorUnit(double), which sets the unit size.
        // setMajorUnit(short) below sets the time unit type instead, and an int argument reaches
        // it only with a cast.
        setMajorUnit((double) interval);
    }

    public void setMinorUnitInterval(int interval) throws ZI.KF {
        setMinorUnit((double) interval);
    }

    /** The base time unit: 3 days, 5 months, 7 years. */
    public void setBaseUnit(short unit) {
        baseUnit = unit;
    }

    /** The time unit of the major unit (3 days, 5 months, 7 years). */
    public void setMajorUnit(short unitType) {
        setMajorUnitType(unitType);
    }

    /** The time unit of the minor unit (3 days, 5 months, 7 years). */
    public void setMinorUnit(short unitType) {
        setMinorUnitType(unitType);
    }
}
