import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.StringWriter;

import R.DK;
import R.FF;
import R.FJ;
import R.GD;
import R.IJ;
import R.NC;
import R.RH;
import R.VI;

/**
 * Builds a book with a few cells, bolds and fills a range, adds a column chart through the chart
 * API, writes the chart as an xlsx chart part and reads it back, and saves the book as an Excel
 * 97-2003 file.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        VI book = new VI();
        RH sheet = book.addSheet();
        sheet.Q = "Sales";
        String[] quarters = {"Q1", "Q2", "Q3", "Q4"};
        double[] amounts = {120, 95.5, 143, 160};
        sheet.createCell(0, 0).setText("Quarter");
        sheet.createCell(0, 1).setText("Amount");
        // Row 0 holds the headers, so the data fills rows 1 to 4. Column 0 holds the quarters and
        // column 1 the amounts, which gives the A2:A5 and B2:B5 ranges the chart formulas below
        // refer to.
        for (int i = 0; i < 4; i++) {
            sheet.createCell(i + 1, 0).setText(quarters[i]);
            sheet.createCell(i + 1, 1).setNumber(amounts[i]);
        }

        // A format change over the header range A1:B1 (R.FS through RH.applyFormat).
        GD header = new GD();
        header.setFontStyle(true, false);
        header.setPattern(1, new O.PaletteColor(22), new O.PaletteColor(64));
        sheet.applyFormat(new DK(0, 0, 0, 1), header);

        // A column chart of B2:B5 by A2:A5, set up through the chart API (B.BI_2).
        S.II_2 drawing = sheet.getDrawingImpl();
        IJ chart = new IJ(drawing);
        chart.m_anchor = new R.UC(3, 1, 9, 15);
        drawing.getPatriarchGroupShape().addShape(chart);
        B.BI_2 api = chart.getChartModel();
        B.RB columns = (B.RB) chart.getChart().getPlot().getPlotGroups(false).getObject(0);
        B.QD series = chart.getChart().getPlot().createSeries();
        columns.addSeries(series);
        FJ data = (FJ) chart.getDataSource();
        // Slot 0 takes the series name from header cell B1, slot 1 the values and slot 2 the
        // categories. The sheet name in each formula has to match the "Sales" set on the sheet
        // above.
        data.setValueFormula(series.getIndex(), 0, "Sales!$B$1");
        data.setValueFormula(series.getIndex(), 1, "Sales!$B$2:$B$5");
        data.setValueFormula(series.getIndex(), 2, "Sales!$A$2:$A$5");
        chart.getChart().getTitle().appendText("Sales by quarter");
        api.setLegendVisible(false);
        // A value range of 0 to 200 takes in the largest amount, 160.
        api.setAxisScaleValueRange((short) 1, 0, 0, 200);
        // With a major unit of 50 the axis is marked at 0, 50, 100, 150 and 200.
        api.setAxisScaleMajorUnit((short) 1, 0, 50);

        // The chart as an xlsx chart part (c:chartSpace XML).
        StringWriter part = new StringWriter();
        new NC().SerializeChart(part, chart);
        String xml = part.toString();
        // This keeps only the text inside the first c:scaling after c:valAx. Without the DOTALL
        // flag the dots stop at line breaks, so this works only on a part written on one line.
        System.out.println("chart part: " + xml.length() + " characters, value axis "
                + xml.replaceAll(".*<c:valAx>.*?<c:scaling>(.*?)</c:scaling>.*", "$1"));

        // Read the part back (R.MC) from an xlsx package holding it, into a new chart of the sheet.
        String partName = "xl/charts/chart1.xml";
        java.io.ByteArrayOutputStream zipped = new java.io.ByteArrayOutputStream();
        // Closing the zip stream writes the archive's central directory, which has to happen
        // before toByteArray is read below.
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(zipped)) {
            zip.putNextEntry(new java.util.zip.ZipEntry(partName));
            zip.write(xml.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        IJ copy = new IJ(new S.II_2(sheet));
        // The part name given to the reader must match the zip entry name written above.
        new R.MC().Parse(new R.GL(new R.JM(book), partName), copy,
                new SI.S_2(new java.io.ByteArrayInputStream(zipped.toByteArray())), partName);
        System.out.println("read back: title \"" + copy.getChart().getTitle().getBuffer() + "\", value axis major unit "
                + copy.getChartModel().getAxisScaleMajorUnit((short) 1, 0) + ", legend shown "
                + copy.getChartModel().isLegendVisible());

        // The book as .xls: a compound file (Apache POI's POIFS) holding the BIFF8 "Workbook" stream.
        File xls = new File(args.length > 0 ? args[0] : "target/example.xls");
        boolean lost;
        // FileOutputStream throws FileNotFoundException when the folder, such as the default
        // target, does not exist.
        try (OutputStream out = new FileOutputStream(xls)) {
            // The result of save reports whether any content could not be kept in the written
            // file.
            lost = book.save(out, new FF(null, null));
        }
        System.out.println("saved " + xls + " (" + xls.length() + " bytes), lost data: " + lost);
    }
}
