package B;

/**
 * <p>A data point of a series.</p>
 */
public class QI {

    private final QD series;

    private int explosion;

    private HZ format = new HZ();

    public final MI m_dataLabel;

    QI(QD series) {
        this.series = series;
        // The point's label is tied to the series, so its getSeriesType is the series type.
        m_dataLabel = new MI(series);
    }

    public int getExplosion() {
        return explosion;
    }

    /**
     * <p>Sets the explosion; the point gets its own fill and line, as points with settings of
     * their own have.</p>
     */
    public void setExplosion(int explosion) {
        this.explosion = explosion;
        explosionSet = true;
        // An existing backdrop is kept, not replaced.
        createBackDrop();
    }

    public HZ getFormat() {
        return format;
    }

    public void setFormat(HZ format) throws ZI.KF {
        this.format = HZ.valid(format);
    }

    public MI getDataLabel() {
        return m_dataLabel;
    }

    public short getSeriesType() {
        return series.getType();
    }

    private P_2 backDrop;

    private boolean explosionSet;

    /**
     * Null means the point has no setting of its own: both hasInvertNegative and isInvertNegative
     * return false.
     */
    private Boolean invertNegative;

    private PC marker;

    public boolean hasExplosion() {
        return explosionSet;
    }

    /**
     * <p>Gives the point a fill and a line of its own.</p>
     */
    public void createBackDrop() {
        if (backDrop == null)
            backDrop = new P_2();
    }

    public boolean hasBackDrop() {
        return backDrop != null;
    }

    public P_2 getBackDropImpl() {
        // Null until createBackDrop or setExplosion, and again after clearFormat.
        return backDrop;
    }

    public boolean hasInvertNegative() {
        return invertNegative != null;
    }

    public boolean isInvertNegative() {
        return invertNegative != null && invertNegative;
    }

    public void setInvertNegative(boolean invert) {
        invertNegative = invert;
    }

    /**
     * <p>Gives the point a marker of its own.</p>
     */
    public PC createMarker() {
        if (marker == null)
            marker = new PC();
        return marker;
    }

    public boolean hasMarker() {
        return marker != null;
    }

    public PC getMarker() {
        return marker;
    }

    /** Drops the point's own fill and line: it takes the series' again. */
    public void clearFormat() {
        // Only the fill and line are dropped; explosion, marker and label stay. A later
        // setExplosion makes a new backdrop.
        backDrop = null;
    }
}
