package B;

/**
 * <p>The scale of a value axis.</p>
 */
public class NF extends KD {

    /** 0 none, -1 custom (displayUnitValue), 1..9 hundreds up to trillions. */
    public int displayUnit;

    public double displayUnitValue;

    NF() {
        super((short) 1);
    }

    public void setValueScaleDisplayUnit(short unit, short customUnit) throws ZI.KF {
        // Accepts -1 through 9. customUnit is stored for every unit, not only for -1.
        if (unit < -1 || unit > 9)
            ZI.HD.throwBadArgument();
        displayUnit = unit;
        displayUnitValue = customUnit;
    }
}
