/*
 * Holds the settings of one series trendline as plain fields with getters and setters. Only
 * setIntercept changes two fields together, and the line format is a fixed shape-properties object
 * without a fill.
 */
package B;

/**
 * <p>A trendline of a series. Types: -1 linear, 0 polynomial, 1 exponential, 2 logarithmic,
 * 3 power, 4 moving average.</p>
 */
public class AF {

    private short type = -1;

    private String name;

    private int order = 2;

    private int period = 2;

    private double forward;

    private double backward;

    private double intercept;

    /**
     * True until setIntercept runs, and no method here sets it back, so once an intercept is fixed
     * it stays fixed for this object.
     */
    private boolean autoIntercept = true;

    private boolean displayRSquared;

    private boolean displayEquation;

    /**
     * Made with BD's no-argument constructor, so isFillUsed is false and the item has only a line;
     * getRWLine returns this same object every time, so edits through it persist.
     */
    private final BD line = new BD();

    public int getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    /**
     * <p>Sets the name; null gives the trendline its automatic name.</p>
     */
    public void setName(String name, boolean b1, boolean b2) {
        // The two flags are not read; only the name is kept.
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public double getForecastForward() {
        return forward;
    }

    public void setForecastForward(double forward) {
        this.forward = forward;
    }

    public double getForecastBackward() {
        return backward;
    }

    public void setForecastBackward(double backward) {
        this.backward = backward;
    }

    public boolean isAutoIntercept() {
        return autoIntercept;
    }

    public double getIntercept() {
        return intercept;
    }

    /**
     * <p>Fixes where the trendline crosses the value axis.</p>
     */
    public void setIntercept(double value, boolean b1, boolean b2) {
        // Clearing autoIntercept below is what makes this stored value take effect; b1 and b2 are
        // ignored.
        intercept = value;
        autoIntercept = false;
    }

    public boolean isDisplayRSquared() {
        return displayRSquared;
    }

    public void setDisplayRSquared(boolean display) {
        displayRSquared = display;
    }

    public boolean isDisplayEquation() {
        return displayEquation;
    }

    public void setDisplayEquation(boolean display) {
        displayEquation = display;
    }

    public S.HC getRWLine() {
        return line;
    }
}
