package B;

/**
 * <p>The 3-D view of a plot.</p>
 */
public class BF {

    private boolean perspective;

    private int elevation = 15;

    private int heightRatio = 100;

    private int rotation = 20;

    private int depthRatio = 100;

    private int distance = 30;

    public boolean doUsePerspective() {
        return perspective;
    }

    /**
     * <p>Draws in perspective at that distance (0 to 100), or with right-angled axes.</p>
     */
    public void setPerspective(boolean perspective, int distance) {
        // The distance is stored whatever the flag, so passing false still replaces the kept
        // distance.
        this.perspective = perspective;
        this.distance = distance;
    }

    public int getElevation() {
        return elevation;
    }

    public int getHeightRatio() {
        return heightRatio;
    }

    public int getRotation() {
        return rotation;
    }

    public int getDepthRatio() {
        return depthRatio;
    }

    public int getDistance() {
        return distance;
    }
}
