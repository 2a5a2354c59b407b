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
        m_dataLabel = new MI(series);
    }

    public int getExplosion() {
        return explosion;
    }

    public void setExplosion(int explosion) {
        this.explosion = explosion;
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
}
