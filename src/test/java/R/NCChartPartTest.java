/*
 * Builds charts on a one-sheet book through both the chart model and its API, serializes each with
 * NC to a DrawingML chart part, and checks single values in that part with XPath. newChart gives
 * every test a fresh book whose sheet is named Data, addSeries points each new series at rows of
 * that sheet, and row builds the one-row literal arrays that replace those references. write
 * validates the part against the chart schema with XMLBeans before parsing it, so every test also
 * checks element order and content. write reads the chart as it stands when called, so all changes
 * must come before it.
 */
package R;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlOptions;
import org.junit.jupiter.api.Test;
import org.openxmlformats.schemas.drawingml.x2006.chart.ChartSpaceDocument;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import B.QD;
import B.RB;

class NCChartPartTest {

    /**
     * Axis selectors for the chart API's scale setters; Y is the one the first test reads back as
     * c:valAx.
     */
    private static final short X = 0;
    private static final short Y = 1;

    /**
     * Each call makes a new book, so tests share no state; the sheet name Data is what the
     * formulas set in addSeries refer to.
     */
    static IJ newChart() {
        VI book = new VI();
        RH sheet = book.addSheet();
        sheet.Q = "Data";
        return new IJ(new S.II_2(sheet));
    }

    /**
     * Index 0 relies on a chart already holding a plot group before any series is added.
     */
    static RB firstGroup(IJ chart) {
        return (RB) chart.getChart().getPlot().getPlotGroups(false).getObject(0);
    }

    /** Adds a series whose name, values and categories are references into sheet Data. */
    static QD addSeries(IJ chart, RB group, String name) {
        // The series index picks its sheet row: series 0 takes its name from A2 and values from
        // B2:D2, series 1 takes A3 and B3:D3, and every series shares the categories in B1:D1.
        QD s = chart.getChart().getPlot().createSeries();
        group.addSeries(s);
        FJ ds = (FJ) chart.getDataSource();
        // Slot 0 is the name, slot 1 the values and slot 2 the categories, as the c:tx, c:val and
        // c:cat assertions below confirm.
        ds.setValueFormula(s.getIndex(), 0, "Data!$A$" + (s.getIndex() + 2));
        ds.setValueFormula(s.getIndex(), 1, "Data!$B$" + (s.getIndex() + 2) + ":$D$" + (s.getIndex() + 2));
        ds.setValueFormula(s.getIndex(), 2, "Data!$B$1:$D$1");
        // The text is set on top of the formula; tests that expect the literal name in c:tx/c:v
        // also clear slot 0's formula.
        if (name != null)
            ds.setValueText(s.getIndex(), 0, name);
        return s;
    }

    /**
     * Strings become text cells and anything else must be a Number, stored as a double, so row(1,
     * 2.5, 3) holds 1.0, 2.5 and 3.0; any other type throws ClassCastException.
     */
    static ZI.GS row(Object... values) {
        ZI.GS gs = new ZI.GS();
        gs.setSize(1, values.length);
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof String)
                gs.m_rows[0][i].setText((String) values[i]);
            else
                gs.m_rows[0][i].setValue(((Number) values[i]).doubleValue());
        }
        return gs;
    }

    /** Writes the chart, checks the part against the chart schema and parses it. */
    static Document write(IJ chart) throws Exception {
        StringWriter w = new StringWriter();
        new NC().SerializeChart(w, chart);
        String xml = w.toString();
        List<XmlError> errors = new ArrayList<>();
        // the schema has no markup-compatibility elements: a consumer puts one branch in their place
        boolean valid = ChartSpaceDocument.Factory.parse(xml.replaceAll("<mc:AlternateContent.*?</mc:AlternateContent>", ""))
                .validate(new XmlOptions().setErrorListener(errors));
        // The message carries the XMLBeans errors and the whole part, so a failed schema check
        // shows exactly what was written.
        assertTrue(valid, errors + "\n" + xml);
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Without namespace awareness the prefixed XPath queries in at would match nothing.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    /**
     * Returns the string value of the expression: count() yields a whole number such as "2", and a
     * path that matches nothing yields an empty string.
     */
    static String at(Document d, String path) throws Exception {
        XPath xp = XPathFactory.newInstance().newXPath();
        xp.setNamespaceContext(new NamespaceContext() {
            public String getNamespaceURI(String p) {
                // Only the prefixes c and a are bound, to the chart and main drawing namespaces;
                // any other prefix maps to no namespace.
                return p.equals("c") ? "http://schemas.openxmlformats.org/drawingml/2006/chart"
                        : p.equals("a") ? "http://schemas.openxmlformats.org/drawingml/2006/main"
                        : XMLConstants.NULL_NS_URI;
            }

            public String getPrefix(String uri) {
                return null;
            }

            public java.util.Iterator<String> getPrefixes(String uri) {
                return null;
            }
        });
        return xp.evaluate(path, d);
    }

    @Test
    void writesAChartBuiltThroughTheModelAndTheApi() throws Exception {
        IJ chart = newChart();
        B.BI_2 api = chart.getChartModel();
        RB group = firstGroup(chart);
        QD north = addSeries(chart, group, null);
        QD south = addSeries(chart, group, "South & Co");
        FJ ds = (FJ) chart.getDataSource();
        // Clearing slot 0's formula leaves only the text, so the name is written literally and the
        // ampersand must survive escaping.
        ds.setValueFormula(south.getIndex(), 0, null);
        // Replacing the values with a three-cell literal turns c:val into a c:numLit with ptCount
        // 3.
        ds.setValueArray(south.getIndex(), 1, row(1, 2.5, 3));
        // Placement 0 is expected to come out as legendPos "b".
        api.setLegendPlacement((short) 0);
        // Gives the value axis the range 0 to 50, read back as min 0.0 and max 50.0, with a major
        // unit of 10.
        api.setAxisScaleValueRange(Y, 0, 0, 50);
        api.setAxisScaleMajorUnit(Y, 0, 10);
        chart.getChart().getTitle().appendText("Sales");
        // Palette index 10 is expected to come out as FF0000 for the fill and index 12 as 0000FF
        // for the line; the width stays in EMUs, 12700.
        north.getBackDrop().getFill().setSolid(10);
        north.getBackDrop().getLineStyle().setWidthEMUs(12700);
        north.getBackDrop().getLineStyle().setColor(12);
        // Show type 4 is expected to set showVal to 1 on the series labels.
        north.getDataLabel().addShowType((short) 4);
        chart.setStyle(2);
        // The pivot source name is written qualified as "[0]Data!PT1".
        chart.getChart().setPivotSource(new V.NF("PT1"));
        // the style's AlternateContent stands before c:pivotSource
        chart.getChart().setAlternateContent("<mc:AlternateContent xmlns:mc=\"http://schemas.openxmlformats.org/markup-compatibility/2006\">"
                + "<mc:Fallback><c:style val=\"2\"/></mc:Fallback></mc:AlternateContent>");
        // a legend with a manual size only keeps its automatic place
        B.HC.RWLocation legend = chart.getChart().getLegend().createLocation();
        legend.setWidth(0.3);
        legend.setHeight(0.4);
        // a hidden entry with a font of its own is only deleted
        chart.getChart().getLegend().getItemImpl(1).getLabelImpl().setText(new O.T_2("Arial", 200));
        chart.getChart().getLegend().getItemImpl(1).setVisible(false);
        // These raw fragments are copied into the part as given; the schema check in write fails
        // if any of them lands out of order.
        chart.getChart().setPivotFmtsText("<c:pivotFmts><c:pivotFmt><c:idx val=\"0\"/></c:pivotFmt></c:pivotFmts>");
        chart.getChart().setUserShapeRel("rId1");
        chart.getChart().setDTableTextText("<c:dTable><c:showKeys val=\"1\"/></c:dTable>");
        // Palette index 22 on the plot area is expected to be written as C0C0C0.
        chart.getChart().getPlot().m_label.getFill().setSolid(22);

        Document d = write(chart);
        String bar = "/c:chartSpace/c:chart/c:plotArea/c:barChart/";
        assertEquals("col", at(d, bar + "c:barDir/@val"));
        assertEquals("clustered", at(d, bar + "c:grouping/@val"));
        assertEquals("2", at(d, "count(" + bar + "c:ser)"));
        assertEquals("Data!$A$2", at(d, bar + "c:ser[1]/c:tx/c:strRef/c:f"));
        assertEquals("Data!$B$1:$D$1", at(d, bar + "c:ser[1]/c:cat/c:strRef/c:f"));
        assertEquals("Data!$B$2:$D$2", at(d, bar + "c:ser[1]/c:val/c:numRef/c:f"));
        assertEquals("FF0000", at(d, bar + "c:ser[1]/c:spPr/a:solidFill/a:srgbClr/@val"));
        assertEquals("12700", at(d, bar + "c:ser[1]/c:spPr/a:ln/@w"));
        assertEquals("0000FF", at(d, bar + "c:ser[1]/c:spPr/a:ln/a:solidFill/a:srgbClr/@val"));
        assertEquals("1", at(d, bar + "c:ser[1]/c:dLbls/c:showVal/@val"));
        assertEquals("1", at(d, bar + "c:ser[2]/c:idx/@val"));
        assertEquals("South & Co", at(d, bar + "c:ser[2]/c:tx/c:v"));
        assertEquals("3", at(d, bar + "c:ser[2]/c:val/c:numLit/c:ptCount/@val"));
        assertEquals("2.5", at(d, bar + "c:ser[2]/c:val/c:numLit/c:pt[@idx='1']/c:v"));
        String valAx = "/c:chartSpace/c:chart/c:plotArea/c:valAx/";
        assertEquals("50.0", at(d, valAx + "c:scaling/c:max/@val"));
        assertEquals("0.0", at(d, valAx + "c:scaling/c:min/@val"));
        assertEquals("10.0", at(d, valAx + "c:majorUnit/@val"));
        // The value axis's id must equal the group's second axId and cross the first, which ties
        // the bar group to both of its axes.
        assertEquals(at(d, bar + "c:axId[2]/@val"), at(d, valAx + "c:axId/@val"));
        assertEquals(at(d, bar + "c:axId[1]/@val"), at(d, valAx + "c:crossAx/@val"));
        assertEquals("b", at(d, "/c:chartSpace/c:chart/c:legend/c:legendPos/@val"));
        assertEquals("Sales", at(d, "/c:chartSpace/c:chart/c:title/c:tx/c:rich/a:p/a:r/a:t"));
        // With a title set, no autoTitleDeleted element is written.
        assertEquals("0", at(d, "count(/c:chartSpace/c:chart/c:autoTitleDeleted)"));
        assertEquals("2", at(d, "/c:chartSpace/c:style/@val"));
        assertEquals("[0]Data!PT1", at(d, "/c:chartSpace/c:pivotSource/c:name"));
        // Checks order rather than content: the first element after the AlternateContent must be
        // pivotSource.
        assertEquals("pivotSource", at(d, "local-name(/c:chartSpace/*[local-name()='AlternateContent']/following-sibling::*[1])"));
        String legendLayout = "/c:chartSpace/c:chart/c:legend/c:layout/c:manualLayout/";
        assertEquals("0.4", at(d, legendLayout + "c:h/@val"));
        // Only the size was set, so the manual layout has h but no x.
        assertEquals("0", at(d, "count(" + legendLayout + "c:x)"));
        String entry = "/c:chartSpace/c:chart/c:legend/c:legendEntry[c:idx/@val='1']/";
        // Both facts are joined into one string, so a single failure shows the delete flag and the
        // txPr count together.
        assertEquals("1 0", at(d, entry + "c:delete/@val") + ' ' + at(d, "count(" + entry + "c:txPr)"));
        assertEquals("C0C0C0", at(d, "/c:chartSpace/c:chart/c:plotArea/c:spPr/a:solidFill/a:srgbClr/@val"));
    }

    /** A chart of one group of that type holding n series. */
    static IJ chartOf(short type, int n) throws Exception {
        IJ chart = newChart();
        chart.getChartModel().setChartType(type);
        // The group is fetched again for each series, and each series takes the next sheet row, so
        // chartOf(type, 3) refers to rows 2 to 4.
        for (int i = 0; i < n; i++)
            addSeries(chart, firstGroup(chart), null);
        return chart;
    }

    @Test
    void writesEachKindOfChartGroup() throws Exception {
        String plot = "/c:chartSpace/c:chart/c:plotArea/";
        // Type 4 with 3-D on is expected to become a horizontal bar3DChart with three axis ids, a
        // series axis and the category axis on the left.
        IJ bars = chartOf((short) 4, 1);
        bars.getChart().getPlot().set3Dimensional(true, true);
        bars.getChartModel().setBarGapRatio(20);
        firstGroup(bars).getSeriesLines().setVisible(true);
        // 48 sides is expected to be written as the cylinder shape.
        firstGroup(bars).getSeries(0).setNumSides(48);
        bars.getChart().getPlot().getThreed().setPerspective(true, 40);
        Document d = write(bars);
        assertEquals("bar", at(d, plot + "c:bar3DChart/c:barDir/@val"));
        assertEquals("cylinder", at(d, plot + "c:bar3DChart/c:ser/c:shape/@val"));
        assertEquals("3", at(d, "count(" + plot + "c:bar3DChart/c:axId)"));
        assertEquals("l", at(d, plot + "c:catAx/c:axPos/@val"));
        assertEquals("1", at(d, "count(" + plot + "c:serAx)"));
        assertEquals("40", at(d, "/c:chartSpace/c:chart/c:view3D/c:perspective/@val"));

        IJ lines = chartOf((short) 1, 1);
        RB line = firstGroup(lines);
        // Setting both stacked and percent yields percentStacked rather than stacked.
        line.setStacked(true);
        line.setPercent(true);
        line.getStockDropLines().setVisible(true);
        QD s = line.getSeries(0);
        s.setSmoothedLine(true);
        // Marker style 8 is expected to be written as the circle symbol.
        s.m_marker.getRWMarker(0).setStyle((short) 8);
        d = write(lines);
        assertEquals("percentStacked", at(d, plot + "c:lineChart/c:grouping/@val"));
        assertEquals("circle", at(d, plot + "c:lineChart/c:ser/c:marker/c:symbol/@val"));
        assertEquals("true", at(d, plot + "c:lineChart/c:ser/c:smooth/@val"));

        // Three series are built because the stock group is checked for exactly three c:ser.
        IJ stock = chartOf((short) 1, 3);
        firstGroup(stock).setStock();
        firstGroup(stock).getStockHighLowLines().setVisible(true);
        firstGroup(stock).setUpDownBarsVisible(true);
        d = write(stock);
        assertEquals("3", at(d, "count(" + plot + "c:stockChart/c:ser)"));
        assertEquals("1", at(d, "count(" + plot + "c:stockChart/c:upDownBars/c:upBars)"));

        IJ area = chartOf((short) 2, 1);
        firstGroup(area).set3D(true);
        // Only 3-D was turned on, yet gapDepth is written as 150.
        assertEquals("150", at(write(area), plot + "c:area3DChart/c:gapDepth/@val"));

        IJ pie = chartOf((short) 6, 1);
        firstGroup(pie).setFirstSliceAngle(90);
        firstGroup(pie).getSeries(0).createDataPoint(1);
        // Point 1 must exist before its explosion is set; it becomes a c:dPt with idx 1 and
        // explosion 25.
        pie.getChartModel().setDataPointExplosion(0, 1, 25);
        d = write(pie);
        assertEquals("90", at(d, plot + "c:pieChart/c:firstSliceAng/@val"));
        assertEquals("25", at(d, plot + "c:pieChart/c:ser/c:dPt[c:idx/@val='1']/c:explosion/@val"));
        // A pie chart is written without a category axis.
        assertEquals("0", at(d, "count(" + plot + "c:catAx)"));

        IJ doughnut = chartOf((short) 7, 1);
        firstGroup(doughnut).setHoleSize(60);
        assertEquals("60", at(write(doughnut), plot + "c:doughnutChart/c:holeSize/@val"));

        IJ scatter = chartOf((short) 8, 1);
        firstGroup(scatter).getSeries(0).setSmoothedLine(true);
        d = write(scatter);
        assertEquals("true", at(d, plot + "c:scatterChart/c:ser/c:smooth/@val"));
        // On a scatter chart the category slot becomes xVal and the values become yVal, and two
        // value axes replace the category axis.
        assertEquals("Data!$B$1:$D$1", at(d, plot + "c:scatterChart/c:ser/c:xVal/c:strRef/c:f"));
        assertEquals("Data!$B$2:$D$2", at(d, plot + "c:scatterChart/c:ser/c:yVal/c:numRef/c:f"));
        assertEquals("2", at(d, "count(" + plot + "c:valAx)"));

        IJ bubbles = chartOf((short) 9, 1);
        ((FJ) bubbles.getDataSource()).setValueFormula(0, 3, "Data!$B$5:$D$5");
        firstGroup(bubbles).setBubbleScale(50);
        d = write(bubbles);
        assertEquals("Data!$B$5:$D$5", at(d, plot + "c:bubbleChart/c:ser/c:bubbleSize/c:numRef/c:f"));
        assertEquals("50", at(d, plot + "c:bubbleChart/c:bubbleScale/@val"));

        IJ ofPie = chartOf((short) 10, 1);
        RB g = firstGroup(ofPie);
        // Bar-of-pie with split type 4 and two custom points is expected as ofPieType bar,
        // splitType cust and two secondPiePt entries.
        g.setBarOfPie(true);
        g.setAutoSplit(false);
        g.setSplitType((short) 4);
        // Point 3 is created before it is named as a custom split point.
        g.getSeries(0).createDataPoint(3);
        g.setCustomSplit(2);
        g.setCustomSplit(3);
        g.setSecondPieSize(50);
        g.getSeries(0).setExplosion(15);
        d = write(ofPie);
        assertEquals("15", at(d, plot + "c:ofPieChart/c:ser/c:explosion/@val"));
        assertEquals("bar", at(d, plot + "c:ofPieChart/c:ofPieType/@val"));
        assertEquals("cust", at(d, plot + "c:ofPieChart/c:splitType/@val"));
        assertEquals("2", at(d, "count(" + plot + "c:ofPieChart/c:custSplit/c:secondPiePt)"));
        assertEquals("50", at(d, plot + "c:ofPieChart/c:secondPieSize/@val"));
        // The same chart is written again after switching to split type 1, so the second write
        // must drop the custom split and give percent with splitPos 10.
        g.setSplitType((short) 1);
        g.setSplitPercent(10);
        d = write(ofPie);
        assertEquals("percent", at(d, plot + "c:ofPieChart/c:splitType/@val"));
        assertEquals("10", at(d, plot + "c:ofPieChart/c:splitPos/@val"));
    }

    @Test
    void writesLiteralsFillsLayoutsErrorBarsTrendlinesAndLabels() throws Exception {
        IJ chart = chartOf((short) 0, 2);
        FJ ds = (FJ) chart.getDataSource();
        // A literal holding any text is written as c:strLit, so the number 2 becomes the string
        // point "2".
        ds.setValueArray(0, 2, row("A&B", 2));
        // An empty formula clears slot 0 so the literal name East is written.
        ds.setValueFormula(1, 0, "");
        ds.setValueText(1, 0, "East");
        ZI.GS gap = row(4, 0, 6);
        // Index 1 becomes an ES cell in an otherwise numeric row.
        gap.m_rows[0][1] = new ZI.ES();
        ds.setValueArray(1, 1, gap);
        QD s = firstGroup(chart).getSeries(0);
        // Two stops from red at 0 to blue at 100000 with angle 5400000, expected as a:lin ang
        // 5400000 and a second stop of 0000FF.
        s.getBackDrop().getFill().setGradient(new com.selnotia.enums.A_2(List.of(
                new com.selnotia.enums.S_2(0, java.awt.Color.RED),
                new com.selnotia.enums.S_2(100000, java.awt.Color.BLUE)),
                com.selnotia.enums.E_2.Liniar, 5400000, null));
        // Marks the manual layout as inner, so layoutTarget is written, with x, y, width and
        // height as fractions.
        B.HC.RWLocation loc = chart.getChart().getPlot().m_label.createLocation();
        loc.setInner(true);
        loc.setX(0.1);
        loc.setY(0.2);
        loc.setWidth(0.5);
        loc.setHeight(0.6);
        // Indexes 2 and 3 are the two error bar directions; both visible makes errBarType both,
        // and the value type, value and end cap set on plus alone are what c:errBars carries.
        B.CZ plus = s.getErrorBarsImpl(2), minus = s.getErrorBarsImpl(3);
        plus.setVisible(true);
        minus.setVisible(true);
        plus.setValueType(1);
        plus.setValue(5);
        plus.setShowEndCap(false);
        // Type 0 with order 3 writes c:order, and the name keeps its ampersand.
        B.AF poly = s.addTrendline();
        poly.setType((short) 0);
        poly.setOrder(3);
        poly.setName("A&B", false, false);
        poly.getRWLine().getPen().setColor(8);
        // Type 4 with period 4 writes c:period, and with no name set no c:name is written.
        B.AF average = s.addTrendline();
        average.setType((short) 4);
        average.setPeriod(4);
        s.getDataLabel().addShowType((short) 5);
        s.getDataLabel().setSeparator("; ");
        s.createDataPoint(1);
        // Point 1 must exist before it can get its own label text, written as a c:dLbl with idx 1.
        chart.getChartModel().setDataLabelText(0, 1, "Peak", false);
        // Built-in format index 10 is expected to be written as "0.00%".
        ZI.HS percent = new ZI.HS();
        percent.m_nIndexCode = 10;
        s.getDataLabel().getLabelImpl().setValueFormat(percent);
        s.getDataLabel().getLabelImpl().getFill().setSolid(10);
        B.D_2 y = chart.getChart().getPlot().getAxesImpl(0).getYAxisImpl();
        // Tick style 1 is expected as majorTickMark "in"; gridline colour index 10 gives FF0000.
        y.setMajorTickStyle((short) 1);
        y.getMajorGrid().setVisible(true);
        y.getMajorGrid().getRWLine().getPen().setColor(10);
        B.D_2 x = chart.getChart().getPlot().getAxesImpl(0).getXAxisImpl();
        x.setNoMultiLvlLbl("0");
        // A tick label frequency of 3 is written as tickLblSkip 3 on the category axis.
        x.getSeriesScale().setTickLabelFrequency(3);

        Document d = write(chart);
        String ser = "/c:chartSpace/c:chart/c:plotArea/c:barChart/c:ser[1]/";
        assertEquals("A&B", at(d, ser + "c:cat/c:strLit/c:pt[@idx='0']/c:v"));
        assertEquals("2", at(d, ser + "c:cat/c:strLit/c:pt[@idx='1']/c:v"));
        assertEquals("East", at(d, "/c:chartSpace/c:chart/c:plotArea/c:barChart/c:ser[2]/c:tx/c:v"));
        // a blank in a numeric literal is a gap: no point, not a zero
        String lit = "/c:chartSpace/c:chart/c:plotArea/c:barChart/c:ser[2]/c:val/c:numLit/";
        assertEquals("3 0 2", at(d, lit + "c:ptCount/@val") + ' ' + at(d, "count(" + lit + "c:pt[@idx='1'])") + ' ' + at(d, "count(" + lit + "c:pt)"));
        assertEquals("5400000", at(d, ser + "c:spPr/a:gradFill/a:lin/@ang"));
        assertEquals("0000FF", at(d, ser + "c:spPr/a:gradFill/a:gsLst/a:gs[2]/a:srgbClr/@val"));
        String layout = "/c:chartSpace/c:chart/c:plotArea/c:layout/c:manualLayout/";
        assertEquals("inner", at(d, layout + "c:layoutTarget/@val"));
        assertEquals("0.2", at(d, layout + "c:y/@val"));
        assertEquals("0.6", at(d, layout + "c:h/@val"));
        assertEquals("both", at(d, ser + "c:errBars/c:errBarType/@val"));
        assertEquals("percentage", at(d, ser + "c:errBars/c:errValType/@val"));
        assertEquals("1", at(d, ser + "c:errBars/c:noEndCap/@val"));
        assertEquals("5.0", at(d, ser + "c:errBars/c:val/@val"));
        assertEquals("A&B", at(d, ser + "c:trendline[1]/c:name"));
        assertEquals("3", at(d, ser + "c:trendline[1]/c:order/@val"));
        assertEquals("4", at(d, ser + "c:trendline[2]/c:period/@val"));
        assertEquals("0", at(d, "count(" + ser + "c:trendline[2]/c:name)"));
        assertEquals("Peak", at(d, ser + "c:dLbls/c:dLbl[c:idx/@val='1']/c:tx/c:rich/a:p/a:r/a:t"));
        assertEquals("0.00%", at(d, ser + "c:dLbls/c:numFmt/@formatCode"));
        assertEquals("; ", at(d, ser + "c:dLbls/c:separator"));
        assertEquals("FF0000", at(d, ser + "c:dLbls/c:spPr/a:solidFill/a:srgbClr/@val"));
        String valAx = "/c:chartSpace/c:chart/c:plotArea/c:valAx/";
        assertEquals("in", at(d, valAx + "c:majorTickMark/@val"));
        assertEquals("FF0000", at(d, valAx + "c:majorGridlines/c:spPr/a:ln/a:solidFill/a:srgbClr/@val"));
        assertEquals("3", at(d, "/c:chartSpace/c:chart/c:plotArea/c:catAx/c:tickLblSkip/@val"));
        // the format code is written in the invariant form of files, not in the book's locale
        java.util.Locale locale = java.util.Locale.getDefault();
        // In the German locale the decimal separator is a comma, so a locale-bound format would
        // differ; the old default is restored in finally so later tests are not affected.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            IJ german = chartOf((short) 0, 1);
            firstGroup(german).getSeries(0).getDataLabel().addShowType((short) 4);
            firstGroup(german).getSeries(0).getDataLabel().getLabelImpl().setValueFormat(percent);
            // The same series path fits because this chart also has one bar group with its first
            // series.
            assertEquals("0.00%", at(write(german), ser + "c:dLbls/c:numFmt/@formatCode"));
        } finally {
            java.util.Locale.setDefault(locale);
        }
    }
}
