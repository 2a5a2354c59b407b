/*
 * Holds the settings of one axis scale: where the crossing axis meets it, the major and minor
 * units, the tick and label spacing, the logarithmic and reverse flags, and the two ends. Most
 * fixed values sit beside an automatic flag. Setters that fix a value (setMajorUnit, setMinorUnit,
 * setMinAndMax) clear that flag, while setMaximum and setMinimum only store the number. Units and
 * frequencies must be above zero, and min must lie below max; these checks go through
 * ZI.HD.throwBadArgument. The type never changes after construction.
 */
package B;

/**
 * <p>The scale of an axis. Its type is 0 category, 1 value, 2 time or 3 series.</p>
 */
public class KD {

    /**
     * The crossing point starts automatic; setIntersection and setCrossesAt are the only setters
     * that change this flag.
     */
    public boolean m_bAutoIntersection = true;

    public boolean m_bCrossMax;

    private final short type;

    private double intersection;

    private boolean crossBetween = true;

    private double majorUnit;

    private double minorUnit;

    private boolean autoMajorUnit = true;

    private boolean autoMinorUnit = true;

    /**
     * The unit type is set together with an interval by setMajorUnitAndInterval, or on its own by
     * setMajorUnitType; until then it stays 0.
     */
    private short majorUnitType;

    private short minorUnitType;

    /**
     * Tick and label frequencies start at 1, meaning every tick and label; their setters reject
     * values below 1.
     */
    private int tickFrequency = 1;

    private int labelFrequency = 1;

    private boolean logarithmic;

    private boolean reverseOrder;

    private double minimum;

    private double maximum;

    private boolean autoMinimum = true;

    private boolean autoMaximum = true;

    KD(short type) {
        this.type = type;
    }

    public short getType() {
        return type;
    }

    public boolean isAutoIntersection() {
        return m_bAutoIntersection;
    }

    public double getIntersection() {
        return intersection;
    }

    public void setIntersection(double intersection, boolean autoIntersection) {
        this.intersection = intersection;
        m_bAutoIntersection = autoIntersection;
    }

    public boolean isCrossMax() {
        return m_bCrossMax;
    }

    public void setCrossMax(boolean crossMax) {
        m_bCrossMax = crossMax;
    }

    public boolean isCrossBetween() {
        return crossBetween;
    }

    public void setCrossBetween(boolean crossBetween) {
        this.crossBetween = crossBetween;
    }

    public double getMajorUnit() {
        return majorUnit;
    }

    public double getMinorUnit() {
        return minorUnit;
    }

    /**
     * <p>Sets a fixed major unit; the unit is no longer automatic.</p>
     */
    public void setMajorUnit(double unit) throws ZI.KF {
        // The check comes before any write, so a rejected unit leaves both the old unit and its
        // automatic flag as they were. Because it tests !(unit > 0), zero and NaN are rejected as
        // well as negatives.
        checkPositive(unit);
        majorUnit = unit;
        autoMajorUnit = false;
    }

    public void setMinorUnit(double unit) throws ZI.KF {
        checkPositive(unit);
        minorUnit = unit;
        autoMinorUnit = false;
    }

    public boolean isAutoMajorUnit() {
        return autoMajorUnit;
    }

    public boolean isAutoMinorUnit() {
        return autoMinorUnit;
    }

    public void setAutoMajorUnit(boolean auto) {
        autoMajorUnit = auto;
    }

    public void setAutoMinorUnit(boolean auto) {
        autoMinorUnit = auto;
    }

    /**
     * <p>Sets a fixed major unit as an interval counted in units of unitType (the time unit of a
     * time scale).</p>
     */
    public void setMajorUnitAndInterval(short unitType, int nInterval) throws ZI.KF {
        // The interval passes through setMajorUnit, so a count of 0 or less is rejected before
        // unitType is stored. For example, (type, 3) stores the unit 3.0 and turns the automatic
        // unit off.
        setMajorUnit(nInterval);
        majorUnitType = unitType;
    }

    public void setMinorUnitAndInterval(short unitType, int nInterval) throws ZI.KF {
        setMinorUnit(nInterval);
        minorUnitType = unitType;
    }

    public int getMajorUnitType() {
        return majorUnitType;
    }

    public int getTickFrequency() {
        return tickFrequency;
    }

    public void setTickFrequency(int frequency) throws ZI.KF {
        // The int is widened to double for the shared check, so 0 and any negative frequency are
        // rejected.
        checkPositive(frequency);
        tickFrequency = frequency;
    }

    public int getLabelFrequency() {
        return labelFrequency;
    }

    public void setLabelFrequency(int frequency) throws ZI.KF {
        checkPositive(frequency);
        labelFrequency = frequency;
    }

    public boolean isLogarithmic() {
        return logarithmic;
    }

    public void setLogarithmic(boolean logarithmic) {
        this.logarithmic = logarithmic;
    }

    public boolean isReverseOrder() {
        return reverseOrder;
    }

    public void setReverseOrder(boolean reverse) {
        reverseOrder = reverse;
    }

    /**
     * <p>Fixes both ends of the scale; min must lie below max.</p>
     */
    public void setMinAndMax(double min, double max) throws ZI.KF {
        // Writing the test as !(min < max) rejects equal ends, such as (5, 5), and NaN for either
        // end. It also runs before either field or flag is written.
        if (!(min < max))
            ZI.HD.throwBadArgument();
        minimum = min;
        maximum = max;
        autoMinimum = false;
        autoMaximum = false;
    }

    public void setAutoMaximum(boolean auto) {
        autoMaximum = auto;
    }

    public void setAutoMinimum(boolean auto) {
        autoMinimum = auto;
    }

    public boolean isAutoMaximum() {
        return autoMaximum;
    }

    public double getMaximum() throws ZI.KF {
        return maximum;
    }

    public boolean isAutoMinimum() {
        return autoMinimum;
    }

    public double getMinimum() throws ZI.KF {
        return minimum;
    }

    private static void checkPositive(double value) throws ZI.PC {
        if (!(value > 0))
            ZI.HD.throwBadArgument();
    }

    public boolean m_bCrossMin;

    /** The value at which the crossing axis crosses this scale; no longer automatic. */
    public void setCrossesAt(double value) {
        // Goes through setIntersection with auto false, so fixing a crossing value always turns
        // the automatic crossing off.
        setIntersection(value, false);
    }

    /**
     * Unlike setMinAndMax, this does not compare the value with the minimum and leaves autoMaximum
     * unchanged.
     */
    public void setMaximum(double max) {
        maximum = max;
    }

    public void setMinimum(double min) {
        minimum = min;
    }

    void setMajorUnitType(short unitType) {
        majorUnitType = unitType;
    }

    void setMinorUnitType(short unitType) {
        minorUnitType = unitType;
    }
}
