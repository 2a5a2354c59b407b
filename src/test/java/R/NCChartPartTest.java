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

    private static final short X = 0;
    private static final short Y = 1;

    static IJ newChart() {
        VI book = new VI();
        RH sheet = book.addSheet();
        sheet.Q = "Data";
        return new IJ(new S.II_2(sheet));
    }

    static RB firstGroup(IJ chart) {
        return (RB) chart.getChart().getPlot().getPlotGroups(false).getObject(0);
    }

    /** Adds a series whose name, values and categories are references into sheet Data. */
    static QD addSeries(IJ chart, RB group, String name) {
        QD s = chart.getChart().getPlot().createSeries();
        group.addSeries(s);
        FJ ds = (FJ) chart.getDataSource();
        ds.setValueFormula(s.getIndex(), 0, "Data!$A$" + (s.getIndex() + 2));
        ds.setValueFormula(s.getIndex(), 1, "Data!$B$" + (s.getIndex() + 2) + ":$D$" + (s.getIndex() + 2));
        ds.setValueFormula(s.getIndex(), 2, "Data!$B$1:$D$1");
        if (name != null)
            ds.setValueText(s.getIndex(), 0, name);
        return s;
    }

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
        boolean valid = ChartSpaceDocument.Factory.parse(xml)
                .validate(new XmlOptions().setErrorListener(errors));
        assertTrue(valid, errors + "\n" + xml);
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    static String at(Document d, String path) throws Exception {
        XPath xp = XPathFactory.newInstance().newXPath();
        xp.setNamespaceContext(new NamespaceContext() {
            public String getNamespaceURI(String p) {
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
        ds.setValueFormula(south.getIndex(), 0, null);
        ds.setValueArray(south.getIndex(), 1, row(1, 2.5, 3));
        api.setLegendPlacement((short) 0);
        api.setAxisScaleValueRange(Y, 0, 0, 50);
        api.setAxisScaleMajorUnit(Y, 0, 10);
        chart.getChart().getTitle().appendText("Sales");
        north.getBackDrop().getFill().setSolid(10);
        north.getBackDrop().getLineStyle().setWidthEMUs(12700);
        north.getBackDrop().getLineStyle().setColor(12);
        north.getDataLabel().addShowType((short) 4);
        chart.setStyle(2);
        chart.getChart().setPivotSource(new V.NF("PT1"));
        chart.getChart().setPivotFmtsText("<c:pivotFmts><c:pivotFmt><c:idx val=\"0\"/></c:pivotFmt></c:pivotFmts>");
        chart.getChart().setUserShapeRel("rId1");
        chart.getChart().setDTableTextText("<c:dTable><c:showKeys val=\"1\"/></c:dTable>");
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
        assertEquals(at(d, bar + "c:axId[2]/@val"), at(d, valAx + "c:axId/@val"));
        assertEquals(at(d, bar + "c:axId[1]/@val"), at(d, valAx + "c:crossAx/@val"));
        assertEquals("b", at(d, "/c:chartSpace/c:chart/c:legend/c:legendPos/@val"));
        assertEquals("Sales", at(d, "/c:chartSpace/c:chart/c:title/c:tx/c:rich/a:p/a:r/a:t"));
        assertEquals("0", at(d, "count(/c:chartSpace/c:chart/c:autoTitleDeleted)"));
        assertEquals("2", at(d, "/c:chartSpace/c:style/@val"));
        assertEquals("[0]Data!PT1", at(d, "/c:chartSpace/c:pivotSource/c:name"));
        assertEquals("C0C0C0", at(d, "/c:chartSpace/c:chart/c:plotArea/c:spPr/a:solidFill/a:srgbClr/@val"));
    }
}
