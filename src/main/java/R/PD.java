package R;

/** The DVAL record that heads a sheet's data validations: its options and the number of DV records after it. */
public class PD {
    private short options;
    private int count;

    /** Bit 0: the input window is closed, 1: pinned, 2: the validations are cached. */
    public void setOptions(short options) {
        this.options = options;
    }

    public void setDVNumber(int count) {
        this.count = count;
    }

    public void InfillInternalData(KI w) throws Exception {
        w.start(0x1B2); // DVAL
        // Only options and count can be set. The position and object fields are always written as
        // the fixed values below.
        w.putShort(options);
        w.putInt(0); // input window position
        w.putInt(0);
        w.putInt(-1); // no dropdown object
        // This must equal the number of DV records written after this one.
        w.putInt(count);
        w.write();
    }
}
