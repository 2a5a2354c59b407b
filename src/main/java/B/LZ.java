/*
 * Static range checks that only return true or false; no check throws, so each caller decides what
 * to do with an out-of-range value. Every range includes both of its ends.
 */
package B;

/**
 * <p>Argument checks of the chart API.</p>
 */
public class LZ {

    public static boolean checkBarGapRatio(int ratio) {
        // Accepts -100 through 100, so negative ratios are allowed.
        return ratio >= -100 && ratio <= 100;
    }

    /**
     * <p>Accepts the plot group types; 5 marks mixed types and cannot be set.</p>
     */
    public static boolean checkChartType(short type) {
        return type >= 0 && type <= 10 && type != 5;
    }

    public static boolean checkDataPointExplosion(int explosion) {
        // Uses the same 0 to 400 range as checkExplosion.
        return explosion >= 0 && explosion <= 400;
    }

    public static boolean checkExplosion(int explosion) {
        return explosion >= 0 && explosion <= 400;
    }

    public static boolean checkLegendPlacement(short placement) {
        return placement >= 0 && placement <= 4;
    }

    public static boolean checkEmptyValuesType(short type) {
        return type >= 0 && type <= 2;
    }

    public static boolean checkStartAngle(int angle) {
        // Both 0 and 360 pass, even though they describe the same direction.
        return angle >= 0 && angle <= 360;
    }

    public static boolean checkYAxisCount(int count) {
        return count >= 1 && count <= 2;
    }
}
