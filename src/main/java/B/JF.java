package B;

/**
 * <p>A title of a chart or of an axis.</p>
 */
public class JF {

    private HZ format = new HZ();

    public HZ getFormat() {
        return format;
    }

    public void setFormat(HZ format) throws ZI.KF {
        this.format = HZ.valid(format);
    }
}
