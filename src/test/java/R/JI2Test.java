/*
 * Checks the written chart stream by reading it back with POI. A chart with data, a title and axis
 * scaling is written through a KI subclass into an in-memory compound file. The file is saved,
 * reopened, and its Workbook stream is parsed into records. The same chart is then switched to a
 * pie and written again.
 */
package R;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.record.BOFRecord;
import org.apache.poi.hssf.record.EOFRecord;
import org.apache.poi.hssf.record.LabelRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.RecordFactory;
import org.apache.poi.hssf.record.RecordInputStream;
import org.apache.poi.hssf.record.chart.AxisRecord;
import org.apache.poi.hssf.record.chart.BarRecord;
import org.apache.poi.hssf.record.chart.DataFormatRecord;
import org.apache.poi.hssf.record.chart.LinkedDataRecord;
import org.apache.poi.hssf.record.chart.ObjectLinkRecord;
import org.apache.poi.hssf.record.chart.SeriesRecord;
import org.apache.poi.hssf.record.chart.SeriesTextRecord;
import org.apache.poi.hssf.record.chart.TextRecord;
import org.apache.poi.hssf.record.chart.ValueRangeRecord;
import org.apache.poi.ss.formula.ptg.Area3DPtg;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.jupiter.api.Test;

class JI2Test {
    /**
     * Sets up the Workbook stream in the constructor, so the chart can be written into it right
     * away.
     */
    static class Writer extends KI {
        final H.ZZ file;

        Writer(VI book, H.ZZ file) throws Exception {
            super(book, file.createStream("Workbook", 18), false, true, null);
            this.file = file;
            beginStream();
        }

        void writeWorkbook() {
        }

        /**
         * U.release() runs before the file is saved. The saved bytes are reopened with POIFS and
         * the whole Workbook stream is returned as parsed records.
         */
        List<Record> records() throws Exception {
            U.release();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            file.save(out);
            try (POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(out.toByteArray()))) {
                return RecordFactory.createRecords(fs.createDocumentInputStream("Workbook"));
            }
        }
    }

    /** The bodies of the records of that type, ready for POI's record constructors. */
    static List<RecordInputStream> body(List<Record> records, int sid) {
        // Each match is serialized again and wrapped. nextRecord() moves past the header, so the
        // stream is positioned at the body.
        List<RecordInputStream> found = new ArrayList<>();
        for (Record r : records) {
            if (r.getSid() == sid) {
                RecordInputStream in = new RecordInputStream(new ByteArrayInputStream(r.serialize()));
                in.nextRecord();
                found.add(in);
            }
        }
        return found;
    }

    static <T> long count(List<Record> records, Class<T> kind) {
        return records.stream().filter(kind::isInstance).count();
    }

    @Test
    void embeddedChartReadsBackAsChartRecords() throws Exception {
        VI book = new VI();
        book.addSheet();
        RH sheet = book.addSheet();
        // The second sheet is named Data so the formulas below can refer to it.
        sheet.Q = "Data";
        IJ chart = new IJ(new S.II_2(sheet));
        B.II_2 model = chart.getChart();
        B.RB bars = (B.RB) model.getPlot().getPlotGroups(false).getObject(0);
        bars.addSeries(model.getPlot().createSeries());
        bars.addSeries(model.getPlot().createSeries());
        FJ data = (FJ) chart.getDataSource();
        // The second argument selects the item: 0 is the series name, 1 the values and 2 the
        // categories.
        data.setValueText(0, 0, "North");
        data.setValueFormula(0, 1, "Data!$B$2:$B$5");
        // The quoted sheet name is the second spelling that must resolve to the same sheet.
        data.setValueFormula(1, 1, "'Data'!$C$2:$C$5");
        ZI.GS cats = new ZI.GS();
        // One row of four text cells (Q1–Q4) is shared by both series as categories.
        cats.setSize(1, 4);
        for (int i = 0; i < 4; i++) {
            cats.m_rows[0][i] = new ZI.ES();
            cats.m_rows[0][i].setText("Q" + (i + 1));
        }
        data.setValueArray(0, 2, cats);
        data.setValueArray(1, 2, cats);
        model.getTitle().appendText("Sales");
        // Axis 1 is given a fixed 0–200 scale with a major unit of 50, which the value-range
        // checks below expect.
        chart.getChartModel().setAxisScaleValueRange((short) 1, 0, 0, 200);
        chart.getChartModel().setAxisScaleMajorUnit((short) 1, 0, 50);

        Writer w = new Writer(book, new H.ZZ());
        new JI_2(chart, w, false).B();
        List<Record> records = w.records();
        // The stream has to open with a BOF of chart type and close with an EOF.
        assertEquals(BOFRecord.TYPE_CHART, ((BOFRecord) records.get(0)).getType());
        assertTrue(records.get(records.size() - 1) instanceof EOFRecord);
        assertEquals(2, count(records, SeriesRecord.class));
        // POI keeps the kind and axis records unparsed; they are read from their bytes.
        BarRecord bar = new BarRecord(body(records, 0x1017).get(0));
        assertFalse(bar.isHorizontal());
        assertEquals(150, bar.getCategorySpace());
        List<RecordInputStream> axes = body(records, 0x101D);
        assertEquals(2, axes.size());
        // 0x101D is AXIS. The second of the two axes is the value axis.
        assertEquals(AxisRecord.AXIS_TYPE_VALUE_AXIS, new AxisRecord(axes.get(1)).getAxisType());
        SeriesRecord first = (SeriesRecord) records.stream().filter(SeriesRecord.class::isInstance).findFirst().get();
        assertEquals(4, first.getNumValues());
        assertEquals(4, first.getNumCategories());
        assertEquals(SeriesRecord.CATEGORY_DATA_TYPE_TEXT, first.getCategoryDataType());
        LinkedDataRecord values = (LinkedDataRecord) records.stream()
            .filter(r -> r instanceof LinkedDataRecord && ((LinkedDataRecord) r).getLinkType() == 1).findFirst().get();
        assertEquals(LinkedDataRecord.REFERENCE_TYPE_WORKSHEET, values.getReferenceType());
        Area3DPtg area = (Area3DPtg) values.getFormulaOfLink()[0];
        assertEquals(1, area.getFirstRow());
        assertEquals(4, area.getLastRow());
        assertEquals(1, area.getFirstColumn());
        assertEquals("North", ((SeriesTextRecord) records.stream().filter(SeriesTextRecord.class::isInstance)
            .findFirst().get()).getText());
        // Eight LABEL records are expected, one for each of the four categories of each of the two
        // series.
        assertEquals(8, count(records, LabelRecord.class));
        assertEquals(1, body(records, 0x1025).size());
        // 0x1025 is TEXT and 0x1027 is OBJECTLINK. The single text record is the centred chart
        // title, and the last SERIESTEXT carries Sales.
        assertEquals(TextRecord.HORIZONTAL_ALIGNMENT_CENTER, new TextRecord(body(records, 0x1025).get(0)).getHorizontalAlignment());
        assertEquals(ObjectLinkRecord.ANCHOR_ID_CHART_TITLE, new ObjectLinkRecord(body(records, 0x1027).get(0)).getAnchorId());
        assertEquals("Sales", ((SeriesTextRecord) records.stream().filter(SeriesTextRecord.class::isInstance)
            .reduce((a, b) -> b).get()).getText());
        ValueRangeRecord range = new ValueRangeRecord(body(records, 0x101F).get(0));
        assertEquals(200, range.getMaximumAxisValue());
        assertEquals(50, range.getMajorIncrement());
        // Minimum, maximum and major unit were set explicitly, so their auto flags are off. Minor
        // stays automatic, and the reserved bit is expected set.
        assertFalse(range.isAutomaticMinimum() || range.isAutomaticMaximum() || range.isAutomaticMajor());
        assertTrue(range.isAutomaticMinor() && range.isReserved());

        // A pie has no axes.
        model.setChartType((short) 6, true, false);
        // The chart-wide explosion of 20 is given to each series. Point 2 of series 1 gets its own
        // 35.
        chart.getChartModel().setExplosion(20);
        model.getSeriesAPI(1).createDataPoint(2);
        chart.getChartModel().setDataPointExplosion(1, 2, 35);
        Writer pie = new Writer(book, new H.ZZ());
        // When the third argument is true, the stream does not begin with a BOF record; the last
        // assertion checks this.
        new JI_2(chart, pie, true).B();
        records = pie.records();
        assertEquals(1, body(records, 0x1019).size());
        assertEquals(2, count(records, SeriesRecord.class));
        // 0x1019 is PIE. A pie writes no AXIS records.
        assertEquals(0, body(records, 0x101D).size());
        // PIEFORMAT of each series, then of the point, each after its DATAFORMAT
        List<RecordInputStream> pies = body(records, 0x100B);
        // The PIEFORMAT values appear in write order: 20 for each series, then 35 for the point.
        assertEquals(List.of(20, 20, 35), List.of((int) pies.get(0).readShort(), (int) pies.get(1).readShort(), (int) pies.get(2).readShort()));
        DataFormatRecord point = (DataFormatRecord) records.stream().filter(DataFormatRecord.class::isInstance).reduce((a, b) -> b).get();
        assertEquals(2, point.getPointNumber());
        // The last DATAFORMAT belongs to point 2 of series 1.
        assertEquals(1, point.getSeriesIndex());
        assertFalse(records.get(0) instanceof BOFRecord);
    }
}
