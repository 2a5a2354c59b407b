package S;

/**
 * <p>Stand-in for the drawing model of a chart view: the renderer that draws a chart is not part
 * of this library, so the view hands out this plain object, and BI_2.hasDrawing() reports that
 * the chart has one.</p>
 */
public class CI_2 {
}
