package R;

/** The source of a chart's title. */
public interface YF {
    /** The title text or formula; null or empty when the chart has none. */
    String getTitle();
}
