package R;

/**
 * A chart in a sheet's drawing (an embedded chart, or the chart of a chart sheet): the chart root
 * of the model, the chart API over it, its data source and its style.
 */
public class IJ extends S.YC {
    private final B.II_2 chart;
    private final B.BI_2 chartModel;
    private final FJ dataSource;
    private final VI book;
    private int style;

    /** A new default chart (one column group on the primary axes) in that drawing. */
    public IJ(S.II_2 drawing) {
        super(drawing);
        // The drawing's client must belong to a sheet of a book; the chart, its model and the data
        // source all share that book's group.
        book = RH.fromDrawingClient(drawing.getClient()).m_book;
        ZI.IC group = book.getGroup();
        chart = new B.II_2();
        chart.setModelSource(new B.XC(chart, group));
        chart.init(true);
        chartModel = new B.BI_2(chart, group);
        dataSource = new FJ(group);
        // Links the data source back to this chart, where it can reach it through m_fcChart.
        dataSource.m_fcChart = this;
    }

    public B.II_2 getChart() {
        return chart;
    }

    public B.BI_2 getChartModel() {
        return chartModel;
    }

    /** The series names, values, categories and titles; also an FJ and a YF. */
    public B.UI getDataSource() {
        return dataSource;
    }

    /** The built-in chart style (c:style); 0 for none. */
    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /** The palette that the chart's colour indexes refer to: the book's. */
    public O.UI getPalette() {
        return book.getPalette();
    }

    {
        // Runs after super(drawing) and before the constructor body, so every IJ gets this type.
        m_cd.I = 5; // the OBJ object type of a chart
    }

    /** The value format of the chart for a parsed format: the book's equal one; a code parse did not take as it is. */
    public ZI.HS makeValueFormat(ZI.HS format) {
        // A format whose code did not parse is returned itself; any other is replaced by the
        // book's entry from m_valFormats.
        return format.m_cbBadFormat != null ? format : (ZI.HS) book.m_valFormats.makeNew(format);
    }
}
