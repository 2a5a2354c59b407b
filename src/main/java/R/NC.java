/*
 * Serializes the chart held by an IJ context into chart XML (a c:chartSpace document) appended to
 * a StringWriter. SerializeChart is the entry point: it fills the three instance fields and then
 * writes the top-level parts in a fixed order, with writeChart going down through the plot area,
 * one element per plot group, the series of each group and the axes. Series values, names and
 * formulas come from the data source cast to FJ, and colors go through the context palette in
 * colorHex. The shared helpers writeSpPr, writeLayout, writeLines and writeTxPr are reused for
 * titles, walls, labels, legend and axes. Every other method relies on the fields SerializeChart
 * set, so it must run first for each chart.
 */
package R;

import B.AF;
import B.BD;
import B.CZ;
import B.D_2;
import B.FC;
import B.HC;
import B.KD;
import B.MZ;
import B.P_2;
import B.QI;
import B.RB;
import B.TB;
import B.UI;

import java.io.StringWriter;

/**
 * Keeps per-chart state in instance fields that SerializeChart overwrites on each call, so one
 * instance writes one chart at a time.
 */
public class NC
{
    /**
     * Set in SerializeChart before any element is written; colorHex reads its palette to turn
     * color indices into RGB values.
     */
    private IJ chartContext;
    /**
     * Cast to FJ for series formulas, literal arrays, multi-level checks and axis titles, and to
     * YF for the chart title formula.
     */
    private UI dataSource;
    /**
     * The workbook of the sheet that owns the drawing; writeRichText passes it to each EK it
     * creates.
     */
    private VI workbook;

    /**
     * Indexed by the data label position minus one in writeLabelFlags, so position 1 writes
     * "outEnd" and position 9 writes "bestFit"; position 0 writes no dLblPos element.
     */
    private static String[] DLBL_POS_NAMES = { "outEnd", "inEnd", "ctr", "inBase",
        "t", "b", "l", "r", "bestFit" };

    /**
     * Selectors passed as which and cross_which to writeAxis and axisId; writeCrosses compares
     * them with axis.getType(), and writeAxis casts them to short for getAxisTitle.
     */
    static int AXIS_X = 0;
    static int AXIS_Y = 1;
    static int AXIS_Z = 2;

    protected static double LOCATION_UNIT = 60000;

    /**
     * Entry point: prepares the data source and chart, stores the context, and then writes each
     * chartSpace child, from the XML declaration to the closing tag.
     */
    public void SerializeChart(StringWriter w, IJ ctx)
    {
        // The workbook is found through the sheet that owns the drawing client of the context.
        workbook = RH.fromDrawingClient(ctx.m_dg.getClient()).getBook();
        dataSource = ctx.getDataSource();
        ((FJ)dataSource).S();

        // Called before any element is written, so every getter used by the writers below reads
        // the chart after this preparation.
        ctx.getChart().prepareForFile();

        // Must be assigned before writeChart and the spPr writers run, because colorHex reads the
        // palette from this field.
        chartContext = ctx;
        // The root declares the c, a and r prefixes; every later element and the r:id attribute of
        // userShapes use them, so they have to be declared on this element.
        w.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        w.write("<c:chartSpace "
                + "xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" "
                + "xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" "
                + "xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\">");

        //Style
        int style = ctx.getStyle();
        // A style of 0 writes no style element.
        if (style != 0)
            w.write("<c:style val=\"" + style + "\" />");

        // The calls below run in the element order of the output; moving a call moves its element
        // inside chartSpace.
        writeAlternateContent(ctx, w);

        writePivotSource(ctx, w);

        writeChart(ctx, w);

        //<c:spPr>
        writeLabelSpPr(ctx.getChart().m_label, w);
        //<c:txPr>
        writeTxPr(ctx.getChart().m_label, w);
        // printSettings is written for every chart, even when all its values leave most attributes
        // out.
        writePrintSettings(ctx.getChart().getPrintInfo(), w);

        // Written after printSettings and before the pivot extension list.
        writeUserShapes(ctx, w);

        // The extension list is the last child and appears only for charts with a pivot source.
        writePivotExtensions(ctx, w);

        w.write("</c:chartSpace>");
    }

    /**
     * Stored markup is written verbatim, without XML encoding; a null value writes nothing.
     */
    private void writeAlternateContent(IJ ctx, StringWriter w)
    {
        String content = ctx.getChart().getAlternateContent();
        if (content != null)
            w.write(content);
    }

    /**
     * Only the presence of a user shape relation is checked; its value is not written.
     */
    private void writeUserShapes(IJ ctx, StringWriter w)
    {
        // The user shapes drawing is referenced as rId1
        if (ctx.getChart().getUserShapeRel() != null)
            w.write("<c:userShapes r:id=\"rId1\"/>");
    }

    /**
     * Writes any stored pivot source text verbatim, and then a pivotSource element when the chart
     * has a pivot source object, so both can appear together.
     */
    private void writePivotSource(IJ ctx, StringWriter w)
    {
        //Keep unknown pivot source info
        String pivotSourceText = ctx.getChart().getPivotSourceText();
        if (pivotSourceText != null)
            w.write(pivotSourceText);

        //Write pivot source if there is any
        V.NF pivotsource = ctx.getChart().getPivotSource();
        // The sheet is looked up even when there is no pivot source.
        RH sheet = RH.fromDrawingClient(ctx.m_dg.getClient());
        if (pivotsource != null)
        {
            // For a sheet named Sales and a pivot named PT1 the name is "[0]Sales!PT1", which is
            // XML-encoded; fmtId is always written as 0.
            String sheet_name = "[0]"+sheet.getName()+"!";
            String pivot_name = pivotsource.getName();
            String str_pivot_source = sheet_name + pivot_name;

            w.write("<c:pivotSource><c:name>" + HM.encodeXML(str_pivot_source) + "</c:name><c:fmtId val=\"0\"/></c:pivotSource>");
        }

    }

    /**
     * Writes a fixed extension whose five drop-zone flags are all 1, under the same condition as
     * the pivotSource element in writePivotSource.
     */
    private void writePivotExtensions(IJ ctx, StringWriter w)
    {
        //Write the default pivot options extension
        if (ctx.getChart().getPivotSource() != null)
            w.write("<c:extLst><c:ext uri=\"{781A3756-C4B2-4CAC-9D66-4F8BD8637D16}\" xmlns:c14=\"http://schemas.microsoft.com/office/drawing/2007/8/2/chart\"><c14:pivotOptions><c14:dropZoneFilter val=\"1\" /><c14:dropZoneCategories val=\"1\" /><c14:dropZoneData val=\"1\" /><c14:dropZoneSeries val=\"1\" /><c14:dropZonesVisible val=\"1\" /></c14:pivotOptions></c:ext></c:extLst>");

    }

    /**
     * Called from writeChart right after the title elements; the stored text is written verbatim,
     * and null writes nothing.
     */
    private void writePivotFmts(IJ ctx, StringWriter w)
    {
        String pivotFmtText = ctx.getChart().getPivotFmtsText();
        if (pivotFmtText != null)
            w.write(pivotFmtText);

    }

    /**
     * Margins are written before the page setup inside printSettings.
     */
    private void writePrintSettings(B.ZD info, StringWriter w)
    {
        w.write("<c:printSettings>");

        writePageMargins(info, w);
        writePageSetup(info, w);

        w.write("</c:printSettings>");
    }

    /**
     * Writes all six margins unconditionally, each in Java's string concatenation form of the
     * value the getter returns.
     */
    private void writePageMargins(B.ZD info, StringWriter w)
    {
        w.write("<c:pageMargins ");

        w.write("b=\"" + info.getBottomMargin() + "\" ");
        w.write("l=\"" + info.getLeftMargin() + "\" ");
        w.write("r=\"" + info.getRightMargin() + "\" ");
        w.write("t=\"" + info.getTopMargin() + "\" ");
        w.write("header=\"" + info.getHeaderMargin() + "\" ");
        w.write("footer=\"" + info.getFooterMargin() + "\" ");

        w.write("/>");
    }

    /**
     * Each attribute is written only when it differs from the value the checks treat as the
     * default, so a letter-size, landscape, color, auto-numbered single copy writes an empty
     * pageSetup element.
     */
    private void writePageSetup(B.ZD info, StringWriter w)
    {
        w.write("<c:pageSetup ");

        short paperSize;
        int pageNumber;
        int copies;

        // Letter paper writes no paperSize attribute; any other size writes its code.
        if ((paperSize = info.getPaperSize()) != B.ZD.kPaperLetter)
            w.write("paperSize=\"" + paperSize + "\" ");

        // A start page of 1 or less is left out; a start page of 3 writes firstPageNumber="3".
        if ((pageNumber = info.getStartPageNumber()) > 1)
            w.write("firstPageNumber=\"" + pageNumber + "\" ");

        // Only portrait is written; landscape pages get no orientation attribute.
        if (!info.isLandscape())
            w.write("orientation=\"portrait\" ");

        if (info.isNoColor())
            w.write("blackAndWhite=\"1\" ");

        // useFirstPageNumber is written when automatic numbering is off, so firstPageNumber above
        // takes effect.
        if (!info.isAutoPageNumbering())
            w.write("useFirstPageNumber=\"1\" ");

        short val;

        // val is reused for both resolutions; zero or negative resolutions write nothing.
        if ((val = info.m_sRes) > 0)
            w.write("horizontalDpi=\"" + val + "\" ");

        if ((val = info.m_sVRes) > 0)
            w.write("verticalDpi=\"" + val + "\" ");

        // One copy or fewer writes no copies attribute.
        if ((copies = info.getNumCopies()) > 1)
            w.write("copies=\"" + copies + "\" ");

        w.write("/>");
    }

    /**
     * Writes the chart element: title, autoTitleDeleted, pivot formats, the 3-D view and walls,
     * plot area, legend, plotVisOnly and dispBlanksAs, in that order.
     */
    private void writeChart(IJ ctx, StringWriter w)
    {
        // <c:chart ...
        w.write("<c:chart>");

        // <c:title> ...
        String formula = ((YF)dataSource).getTitle();
        // The title formula from the data source decides, together with the title's visibility,
        // whether a title is written.
        writeTitle(ctx.getChart().getTitle(), w, formula);
        // <c:autoTitleDeleted />, when no title was written
        if (ZI.YJ.isNullOrEmpty(formula, false) && !ctx.getChart().getTitle().isVisible())
            w.write("<c:autoTitleDeleted val=\"1\"/>");

        //<c:pivotfmts>
        writePivotFmts(ctx, w);

        // <c:view3D> ...
        if (ctx.getChartModel().do3Dimensional())
        {
            // For 3-D charts the view and the three surfaces are written; side and back wall both
            // use the shape properties of getWalls(), so they come out the same.
            B.BF threeD = ctx.getChart().getPlot().getThreed();
            writeView3D(threeD, w);
            // <c:floor> ...
            w.write("<c:floor>");
            writeShapeProps(ctx.getChart().getPlot().getFloor(), w);
            w.write("</c:floor>");

            // <c:sideWall> ...
            w.write("<c:sideWall>");
            writeShapeProps(ctx.getChart().getPlot().getWalls(), w);
            w.write("</c:sideWall>");

            // <c:backWall> ...
            w.write("<c:backWall>");
            writeShapeProps(ctx.getChart().getPlot().getWalls(), w);
            w.write("</c:backWall>");
        }

        // <c:plotArea> ...
        writePlotArea(ctx.getChart().getPlot(), w);
        // <c:legend> ...
        writeLegend(ctx.getChart().getLegend(), w);
        // <c:plotVisOnly val="1"/>
        if (ctx.getChartModel().isPlotVisibleValuesOnly())
            w.write("<c:plotVisOnly val=\"1\"/>");
        // <c:dispBlanksAs val=""/>
        w.write("<c:dispBlanksAs val=\""
                + blanksAsName(ctx.getChartModel().getPlotEmptyValuesType())
                + "\"/>");

        w.write("</c:chart>");
    }

    /**
     * Maps the empty-value plot type: 0 gives "gap", 1 "zero", 2 "span".
     */
    private String blanksAsName(int plotEmptyValuesType)
    {
        switch (plotEmptyValuesType)
        {
            case 0:
                return "gap";
            case 1:
                return "zero";
            case 2:
                return "span";
            default:
                return null;
        }
    }

    /**
     * Writes a title when there is a non-empty formula or the title is visible, so a formula alone
     * is enough for a hidden title; writeAxis reuses this for axis titles.
     */
    private void writeTitle(B.JF chartTitle, StringWriter w, String formula)
    {
        if ((formula != null && formula.length() > 0) || chartTitle.isVisible())
        {
            w.write("<c:title>");

            // formula titles are written as a reference, others as rich text
            writeTitleText(chartTitle, w, formula);

            // The layout and spPr follow the text inside the title element.
            writeLayout(chartTitle, w);
            writeLabelSpPr(chartTitle, w);

            w.write("</c:title>");
        }
    }

    /**
     * Writes the layout, one chart element per plot group, the axes when any are wanted, the data
     * table and the plot spPr.
     */
    private void writePlotArea(TB plot, StringWriter w)
    {
        w.write("<c:plotArea>");

        writeLayout(plot.m_label, w);

        // The group count is read once; the collection is fetched again on each pass to get the
        // group.
        int groupsSize = plot.getPlotGroups(false).getSize();

        // Any pie, doughnut or of-pie group sets this to false, which drops the axes of the whole
        // plot area even when other groups use axes.
        boolean writeAxes = true;
        // <c:[n]Chart> ...

        for (int j = 0; j < groupsSize; ++j)
        {
            RB group = (RB)plot.getPlotGroups(false).getObject(j);

            // Type codes: 0 and 4 are bars (0 writes column bars), 1 line, 2 and 3 area, 6 pie, 7
            // doughnut, 8 scatter, 9 bubble, 10 of-pie; other codes write no element.
            switch (group.getType())
            {
                case 0:
                case 4:
                    writeBarChart(group, w, group.getType() == 0);
                    break;
                case 1:
                    writeLineChart(group, w);
                    break;
                case 2:
                case 3:
                    writeAreaChart(group, w);
                    break;
                case 6:
                    writeAxes = false;
                    writePieChart(group, w);
                    break;
                case 7:
                    writeAxes = false;
                    writeDoughnutChart(group, w);
                    break;
                case 8:
                    writeScatterChart(group, w);
                    break;
                case 9:
                    writeBubbleChart(group, w);
                    break;
                case 10:
                    writeAxes = false;
                    writeOfPieChart(group, w);
                    break;
            }
        }

        // [ax & layout] ...
        if (writeAxes)
        {
            // Axes group 0 is written first, and group 1 only when the plot has more than one axes
            // group.
            writeAxes(plot.getAxesImpl(0), w);
            if (plot.getAxesCount() > 1)
            {
                writeAxes(plot.getAxesImpl(1), w);
            }
        }

        //<c:dTable>
        writeDataTable(plot.m_chart, w);

        // <c:spPr> 
        if (!plot.m_label.isDefaultBackDropFormat(false))
            writeLabelSpPr(plot.m_label, w);

        w.write("</c:plotArea>");
    }

    /**
     * Stored data table markup is written verbatim; null writes nothing.
     */
    private void writeDataTable(B.II_2 label, StringWriter w)
    {
        //Keep unknown DataTable info
        String dataTableText = label.getDTableTextText();
        if (dataTableText != null)
            w.write(dataTableText);
    }

    /**
     * Always writes a layout element, which stays empty when both location and size are automatic.
     */
    private void writeLayout(MZ label, StringWriter w)
    {
        w.write("<c:layout>");
        // Read before getLocation, so that when the label had no location, clearLocation below
        // brings it back to that state after writing.
        boolean hadLocation = label.checkLocation();

        HC.RWLocation loc = label.getLocation().getRWLocation();

        // A manualLayout is written when either the location or the size is manual; a label with
        // manual size but automatic location writes only the target and w and h.
        if (!loc.isAutoLocation() || !loc.isAutoSize())
        {
            w.write("<c:manualLayout>");
            // The offset form writes only x and y, with no modes, target or size.
            if (loc.usesOffset())
            {
                w.write("<c:x val=\"" + loc.getXOffset() + "\"/>");
                w.write("<c:y val=\"" + loc.getYOffset() + "\"/>");
            }
            else
            {
                // The inner layout target is written before the position and size values.
                if (loc.isInner())
                {
                    w.write("<c:layoutTarget val=\"inner\"/>");
                }

                // Only a manual location has x and y; a manual size alone keeps the automatic place.
                if (!loc.isAutoLocation())
                {
                    w.write("<c:xMode val=\"edge\"/>");
                    w.write("<c:yMode val=\"edge\"/>");

                    w.write("<c:x val=\"" + loc.getX() + "\"/>");
                    w.write("<c:y val=\"" + loc.getY() + "\"/>");
                }

                if (!loc.isAutoSize())
                {
                    w.write("<c:w val=\"" + loc.getWidth() + "\"/>");
                    w.write("<c:h val=\"" + loc.getHeight() + "\"/>");
                }
            }
            w.write("</c:manualLayout>");
        }
        if (!hadLocation)
            label.clearLocation();

        w.write("</c:layout>");
    }

    /**
     * The scatter style is written as lineMarker for every scatter group; axis ids follow the
     * series.
     */
    private void writeScatterChart(RB group, StringWriter w)
    {
        w.write("<c:scatterChart>");

        // <c:scatterStyle val="lineMarker" />
        w.write("<c:scatterStyle val=\"lineMarker\"/>");

        // <c:varyColors/>
        writeVaryColors(group, w);

        // <c:ser> ...
        writeSeries(group, w);

        // <c:axId val=""/>
        writeAxIds(group, w);

        w.write("</c:scatterChart>");
    }

    /**
     * Doughnuts write no axis ids, matching writePlotArea, which drops axes for type 7.
     */
    private void writeDoughnutChart(RB group, StringWriter w)
    {
        w.write("<c:doughnutChart>");

        // <c:varyColors/>
        writeVaryColors(group, w);

        // <c:ser> ...
        writeSeries(group, w);

        // Start angle and hole size are written for every doughnut, after the series.
        w.write("<c:firstSliceAng val=\"" + group.getStartAngle() + "\"/>");
        w.write("<c:holeSize val=\"" + group.getDoughnutPercent() + "\"/>");

        w.write("</c:doughnutChart>");
    }

    /**
     * bubbleScale comes from the group's bubble size, and showNegBubbles is written as 1 for every
     * bubble group.
     */
    private void writeBubbleChart(RB group, StringWriter w)
    {
        w.write("<c:bubbleChart>");

        // <c:varyColors val="1"/>
        writeVaryColors(group, w);

        // <c:ser> ...
        writeSeries(group, w);

        w.write("<c:bubbleScale val=\"" + group.getBubbleSize() + "\"/>");
        w.write("<c:showNegBubbles val=\"1\"/>");

        writeAxIds(group, w);

        w.write("</c:bubbleChart>");
    }

    /**
     * Writes an of-pie chart: type, series, gap width, split type, the split position or custom
     * point list, second pie size and series lines.
     */
    private void writeOfPieChart(RB g, StringWriter w)
    {
        // Read once; when true the split type is written as auto and no split position or custom
        // split follows.
        boolean bAutoSplit = g.isBOPPOPAutoSplit();

        w.write("<c:ofPieChart>");
        w.write("<c:ofPieType val=\""
                + (g.isBOPPOPTypeBar() ? "bar" : "pie")
                + "\"></c:ofPieType>");

        // <c:varyColors/>
        writeVaryColors(g, w);

        // <c:ser> ...
        writeSeries(g, w);

        // <c:gapWidth val="150"/>
        writeGapWidth(g, w);

        // <c:splittype val ...
        short type = g.getBOPPOPSplitType();
        w.write("<c:splitType val=\""
                + (bAutoSplit ? "auto" : splitTypeName(type))
                + "\"></c:splitType>");
        // The split type chooses the source of splitPos: 1 uses the split percent, 2 the position,
        // 3 the value, and 4 writes a custom point list instead.
        if (!bAutoSplit)
        {
            switch (type)
            {
                case 1:
                    w.write("<c:splitPos val=\"" + g.getBOPPOPSplitPercent()
                            + "\"></c:splitPos>");
                    break;
                case 2:
                    w.write("<c:splitPos val=\"" + g.getBOPPOPSplitPosition()
                            + "\"></c:splitPos>");
                    break;
                case 3:
                    w.write("<c:splitPos val=\"" + g.getBOPPOPSplitValue()
                            + "\"></c:splitPos>");
                    break;
                // Scans point indices from 0 up to getCustomSplitEnd() minus one; with an end of 4
                // and points 1 and 3 marked, secondPiePt 1 and 3 are written.
                case 4:
                    {
                        w.write("<c:custSplit>");
                        // Points of the second plot need no point object of their own.
                        int count = g.getCustomSplitEnd();
                        for (int i = 0; i < count; i++)
                            if (g.isCustomSplit(i))
                                w.write("<c:secondPiePt val=\"" + i
                                        + "\"></c:secondPiePt>");
                        w.write("</c:custSplit>");
                        break;
                    }
            }
        }

        // The second pie size is written for every of-pie chart, after the split settings.
        w.write("<c:secondPieSize val=\"" + g.getBOPPOPSizePercent()
                + "\"></c:secondPieSize>");

        // Series lines.
        writeLines("c:serLines", g.getSeriesLines(), w);

        w.write("</c:ofPieChart>");
    }

    /**
     * Names the codes handled in writeOfPieChart: 1 percent, 2 pos, 3 val, 4 cust.
     */
    private String splitTypeName(int type)
    {
        switch (type)
        {
            case 1:
                return "percent";
            case 2:
                return "pos";
            case 3:
                return "val";
            case 4:
                return "cust";
            default:
                return null;
        }
    }

    /**
     * Pies write no axis ids; a 3-D pie gets pie3DChart and no firstSliceAng.
     */
    private void writePieChart(RB group, StringWriter w)
    {
        boolean threed = group.do3Dimensional();

        w.write(threed ? "<c:pie3DChart>" : "<c:pieChart>");

        // <c:varyColors/>
        writeVaryColors(group, w);

        // <c:ser> ...
        writeSeries(group, w);

        if (!threed)
            w.write("<c:firstSliceAng val=\"" + group.getStartAngle()
                    + "\"></c:firstSliceAng>");

        w.write(threed ? "</c:pie3DChart>" : "</c:pieChart>");
    }

    /**
     * A stock group is written as a stockChart, which gets no grouping, no varyColors
     * and no marker element.
     */
    private void writeLineChart(RB group, StringWriter w)
    {
        // When a group is both stock and 3-D, stock decides the element name for both the opening
        // and the closing tag.
        boolean threed = group.do3Dimensional();
        boolean stock = group.isStock();
        // <c:lineChart>
        w.write(stock ? "<c:stockChart>"
                : (threed ? "<c:line3DChart>" : "<c:lineChart>"));

        if (!stock)
        {
            writeGrouping(group, w);
        }

        // <c:varyColors/>
        if (!stock)
            writeVaryColors(group, w);

        // <c:ser> ...
        writeSeries(group, w);

        // <c:dropLines>
        writeLines("c:dropLines", group.getStockDropLines(), w);

        // gapDepth is written only for 3-D lines, after the drop lines.
        if (threed)
            w.write("<c:gapDepth val=\"" + group.getGapDepth()
                    + "\"></c:gapDepth>");

        // High-low lines are written only for 2-D groups, before the up-down bars.
        if (!group.do3Dimensional())
        {
            // <c:hiLowLines>
            writeLines("c:hiLowLines", group.getStockHighLowLines(), w);
        }
        // <c:upDownBars>
        writeUpDownBars(group, w);

        // <c:marker val="1"/>
        if (!threed && !stock)
            w.write("<c:marker val=\"1\"></c:marker>");

        // <c:axId val="">
        writeAxIds(group, w);

        // The closing tag repeats the choice made for the opening tag.
        w.write(stock ? "</c:stockChart>" : (threed ? "</c:line3DChart>"
                : "</c:lineChart>"));
    }

    /**
     * Handles group types 2 and 3; grouping comes from writeGrouping, which has no clustered
     * value.
     */
    private void writeAreaChart(RB group, StringWriter w)
    {
        boolean threed = group.do3Dimensional();

        w.write(threed ? "<c:area3DChart>" : "<c:areaChart>");

        // <c:grouping val=""/>
        writeGrouping(group, w);

        // <c:varyColors/>
        writeVaryColors(group, w);

        // <c:ser> ...
        writeSeries(group, w);

        // <c:dropLines>
        writeLines("c:dropLines", group.getStockDropLines(), w);

        if (threed)
            w.write("<c:gapDepth val=\"" + group.getGapDepth()
                    + "\"></c:gapDepth>");

        // <c:axId val="">
        writeAxIds(group, w);

        w.write(threed ? "</c:area3DChart>" : "</c:areaChart>");
    }

    /**
     * column is true for type 0, giving barDir col, and false for type 4, giving bar.
     */
    private void writeBarChart(RB group, StringWriter w, boolean column)
    {

        boolean do3dimensional = group.do3Dimensional();

        // <c:barChart><c:bar3DChart> ...
        w.write(do3dimensional ? "<c:bar3DChart>" : "<c:barChart>");
        // <c:barDir val="">
        w.write((column ? "<c:barDir val=\"col\"" : "<c:barDir val=\"bar\"")
                + " />");
        // <c:grouping val="">
        String grouping;
        // Stacked groups write percentStacked or stacked; other groups write clustered or
        // standard, so a non-stacked clustered group writes "clustered".
        if (group.isStacked())
        {
            grouping = group.isPercent() ? "percentStacked" : "stacked";
        }
        else
        {
            grouping = group.isClustered() ? "clustered" : "standard";
        }
        w.write("<c:grouping val=\"" + grouping + "\" />");
        // <c:varyColors val="" />
        writeVaryColors(group, w);
        // <c:ser> ...
        writeSeries(group, w);
        // <c:gapWidth val="150"></>
        writeGapWidth(group, w);

        // gapDepth is written only for 3-D bars, after the gap width.
        if (do3dimensional)
            w.write("<c:gapDepth val=\"" + group.getGapDepth()
                    + "\"></c:gapDepth>");

        // <c:overlap val=""></>
        int ratio = group.getBarGapRatio();
        // The stored gap ratio is written as its negation, so a ratio of 20 writes an overlap of
        // -20. A ratio of 0 writes nothing. 3-D bars have no overlap and no series lines.
        if (ratio != 0 && !do3dimensional)
            w.write("<c:overlap val=\"" + -ratio + "\"></c:overlap>");

        // <c:serLines>
        if (!do3dimensional)
            writeLines("c:serLines", group.getSeriesLines(), w);

        // <c:axId val="">; <c:axId val=""> ...
        writeAxIds(group, w);

        if (do3dimensional)
            w.write("</c:bar3DChart>");
        else
            w.write("</c:barChart>");
    }

    /**
     * varyColors is written only when true; false writes nothing.
     */
    private void writeVaryColors(RB group, StringWriter w)
    {
        if (group.isVaryColors())
            w.write("<c:varyColors val=\"1\"></c:varyColors>");
    }

    /**
     * A gap width of 150 writes nothing; any other value, such as 100, is written.
     */
    private void writeGapWidth(RB group, StringWriter w)
    {
        // <c:gapWidth val="150"></>
        int gapWidth = group.getGapWidth();
        if (gapWidth != 150)
            w.write("<c:gapWidth val=\"" + gapWidth + "\"></c:gapWidth>");
    }

    /**
     * Writes series 0 up to the series count minus one, each as one ser element.
     */
    private void writeSeries(RB group, StringWriter w)
    {
        // one <c:ser> element per series of the group
        int seriescount = group.getSeriesCount();
        for (int k = 0; k < seriescount; ++k)
        {
            writeSeriesElement(group.getSeries(k), w);
        }
    }

    /**
     * The series type uses the same codes as writePlotArea and picks the type-specific options and
     * the names of the value elements.
     */
    private void writeSeriesElement(B.QD series, StringWriter w)
    {
        short group_type = series.getType();

        w.write("<c:ser>");
        w.write("<c:idx val=\"" + series.getIndex() + "\"/>");
        w.write("<c:order val=\"" + series.getDisplayOrder() + "\"/>");
        // The name formula is read from dimension 0 of the data-source series at this series
        // index, and the name text from the same series.
        String nameFormula = ((FJ)dataSource).B(series.getIndex()).I(0).I(true);
        String nameText = ((FJ)dataSource).B(series.getIndex()).B();

        //<c:tx>: the formula reference if there is one, otherwise the series text
        if (ZI.YJ.isNotNullOrEmpty(nameFormula, false) || ZI.YJ.isNotNullOrEmpty(nameText, false))
        {
            w.write("<c:tx>");
            // Without a formula the series text is written as a literal value.
            if (ZI.YJ.isNullOrEmpty(nameFormula, false))
                w.write("<c:v>" + HM.encodeXML(nameText) + "</c:v>");
            else
                writeStrRef(nameFormula, w);
            w.write("</c:tx>");
        }

        // The series spPr is written before the type-specific options, data points and labels.
        writeShapeProps(series.getBackDrop(), w);

        // Series-level options that depend on the group type: invertIfNegative for bars and
        // bubbles, a marker for line and scatter, explosion for pie, doughnut and of-pie.
        switch (group_type)
        {
            case 0:
            case 4:
            case 9:
                if (series.isInvertNegative())
                    w.write("<c:invertIfNegative val=\"1\"></c:invertIfNegative>");
                break;

            case 1:
            case 8:
                if (!series.isDefaultMarker())
                    writeMarker(series.m_marker, w, series.getIndex());
                break;

            case 6:
            case 7:
            case 10:
                if (!series.isDefaultExplosion())
                    w.write("<c:explosion val=\"" + series.getExplosion()
                            + "\"></c:explosion>");
                break;
        }

        // custom datapoint settings
        writeDataPoints(series, w);

        // data labels
        writeDataLabels(series, w);

        // Each trend line of the series is written in index order.
        int trendCount = series.getTrendLineCount();
        for (int i = 0; i < trendCount; ++i)
            writeTrendline(series.getTrendLineImpl(i), w);

        // error bars
        writeErrBars(series.getErrorBarsImpl(2), series.getErrorBarsImpl(3),
                "y", w);// Y + Y-
        // Y error bars (impls 2 and 3) are written before X error bars (impls 0 and 1).
        writeErrBars(series.getErrorBarsImpl(0), series.getErrorBarsImpl(1),
                "x", w);// X + X-

        // <c:xVal><c:cat> ...
        writeDimension(series,
                (group_type == 8 || group_type == 9) ? "c:xVal" : "c:cat",
                2, ((FJ)dataSource).I(0, 2), w);
        // <c:yVal><c:val> ...
        writeDimension(series, (group_type == 8 || group_type == 9) ? "c:yVal"
                : "c:val", 1, ((FJ)dataSource).I(0, 1), w);

        // Dimension 2 holds categories or x values and dimension 1 values or y values; dimension 3
        // holds bubble sizes and is written only for type 9, after xVal and yVal.
        if (group_type == 9)
            writeDimension(series, "c:bubbleSize", 3,
                    ((FJ)dataSource).I(0, 3), w);

        // <c:shape val=""> ...
        boolean isCylinder = series.isCylinder();
        boolean isPyramid = series.isPyramid();

        // Both flags together write cone; one flag writes cylinder or pyramid; neither writes no
        // shape element.
        if (isCylinder || isPyramid)
        {
            String shape = isCylinder && isPyramid ? "cone"
                    : isCylinder ? "cylinder" : "pyramid";
            w.write("<c:shape val=\"" + shape + "\"></c:shape>");
        }

        // <c:smooth val="true"/>
        if (group_type == 1 || group_type == 8)
        {
            // smooth is written only for line and scatter groups, and only when it is true.
            boolean isSmoothed = series.isSmoothedLine();

            // The boolean is concatenated, so the attribute is written as val="true".
            if (isSmoothed)
                w.write("<c:smooth val=\"" + isSmoothed + "\"></c:smooth>");
        }

        w.write("</c:ser>");

    }

    /**
     * Writes only the XML-encoded formula, with no string cache.
     */
    private void writeStrRef(String nameFormula, StringWriter w)
    {
        w.write("<c:strRef>");
        w.write("<c:f>" + HM.encodeXML(nameFormula) + "</c:f>");
        w.write("</c:strRef>");
    }

    /**
     * Markers are looked up by series index; an automatic marker writes nothing.
     */
    private void writeMarker(B.PC format, StringWriter w, int index)
    {
        B.PC.RWMarkerImpl rmarker = format.getRWMarker(index);
        if (!rmarker.isAuto())
        {
            w.write("<c:marker>");
            w.write("<c:symbol val=\""
                    + markerSymbol(rmarker.getStyle()) + "\"/>");
            // Style 0 writes symbol "none" only, with no size and no spPr.
            if (rmarker.getStyle() != 0)
            {
                w.write("<c:size val=\"" + rmarker.getSize() + "\"/>");
                if (!rmarker.isDefaultFormat())
                    writeSpPr(rmarker, w);
            }

            w.write("</c:marker>");
        }
    }

    /**
     * Two pairs share a symbol: 3 and 10 give triangle, 7 and 11 give dash.
     */
    private String markerSymbol(int markerStyle)
    {
        switch (markerStyle)
        {
            case 0:
                return "none";
            case 1:
                return "square";
            case 2:
                return "diamond";
            case 3:
            case 10:
                return "triangle";
            case 4:
                return "x";
            case 5:
                return "star";
            case 6:
                return "dot";
            case 7:
            case 11:
                return "dash";
            case 8:
                return "circle";
            case 9:
                return "plus";
            default:
                return null;
        }
    }

    /**
     * A dPt is written only for a point that has a backdrop and also has an explosion, an invert
     * flag, a marker or a non-default fill or line; its idx is the loop index.
     */
    private void writeDataPoints(B.QD series, StringWriter w)
    {
        int pointCount = series.getDataPointCount();
        for (int i = 0; i < pointCount; ++i)
        {
            QI point = series.getDataPoint(i);
            if (point.hasBackDrop())
            {
                // The backdrop's fill and line are wrapped in a BD only to test whether they are
                // default.
                S.HC defaultFormat = new BD(null, point.getBackDropImpl().getFill(), point
                        .getBackDropImpl().getLineStyle());
                if (point.hasExplosion() || point.hasInvertNegative()
                        || point.hasMarker() || !defaultFormat.isDefaultFormat())
                {
                    w.write("<c:dPt>");
                    w.write("<c:idx val=\"" + i + "\"/>");
                    // At point level invertIfNegative is written as 1 or 0, while the series level
                    // writes it only when true.
                    if (point.hasInvertNegative())
                        w.write("<c:invertIfNegative val=\""
                                + (point.isInvertNegative() ? 1 : 0) + "\"/>");
                    // The point marker is looked up with the series index, as in
                    // writeSeriesElement.
                    if (point.hasMarker())
                        writeMarker(point.getMarker(), w, series.getIndex());
                    if (point.hasExplosion())
                        w.write("<c:explosion val=\"" + point.getExplosion()
                                + "\"/>");
                    // The spPr comes last inside dPt.
                    writeShapeProps(point.getBackDropImpl(), w);
                    w.write("</c:dPt>");
                }
            }
        }
    }

    /**
     * Writes a dLbls element when the series has a label type or any point has a label or style,
     * with per-point dLbl entries first and then the series flags or a delete.
     */
    private void writeDataLabels(B.QD series, StringWriter w)
    {
        B.MI seriesDataLabels = series.getDataLabel();
        // A series label type of 0 means the series has no labels of its own; for example, with
        // type 0 and a label only on point 2, one dLbl with idx 2 is written, followed by delete.
        boolean hasDataLabels = seriesDataLabels.getStyleImpl().m_sType != 0;
        int pointCount = series.getDataPointCount();
        // checking points first
        if (!hasDataLabels)
            for (int i = 0; i < pointCount; ++i)
            {
                QI point = series.getDataPointImpl(i);
                if (point.m_dataLabel.hasLabel()
                        || point.m_dataLabel.hasStyle())
                {
                    hasDataLabels = true;
                    break;
                }
            }
        // writing the collection if any exists
        if (hasDataLabels)
        {
            w.write("<c:dLbls>");
            for (int i = 0; i < pointCount; ++i)
                writeDataLabel(series, i, w);
            // Leader lines are written only with series-level labels, and only when visible.
            if (seriesDataLabels.getStyleImpl().m_sType != 0)
            {
                writeLabelFlags(seriesDataLabels, w);
                FC leaderLines = seriesDataLabels.getLeaderLines();
                if (leaderLines.isVisible())
                {
                    w.write("<c:showLeaderLines val=\"1\"></c:showLeaderLines>");
                    writeLines("c:leaderLines", leaderLines, w);
                }
            }
            else
                writeDelete(w); // we're deleting data labels
            w.write("</c:dLbls>");
        }
    }

    /**
     * Invisible lines write nothing; visible lines whose fill and pen are automatic write an empty
     * parent element, because writeSpPr returns early.
     */
    private void writeLines(String parent_tag, FC lines, StringWriter w)
    {
        if (lines.isVisible())
        {
            w.write("<" + parent_tag + ">");
            writeSpPr(lines.getRWLine(), w);
            w.write("</" + parent_tag + ">");
        }
    }

    /**
     * Layout and custom text are written only when the point has its own label; the flags follow
     * in both cases.
     */
    private void writeDataLabel(B.QD series, int index, StringWriter w)
    {
        QI point = series.getDataPointImpl(index);
        if (point.m_dataLabel.hasLabel() || point.m_dataLabel.hasStyle())
        {
            w.write("<c:dLbl>");
            w.write("<c:idx val=\"" + index + "\"></c:idx>");
            if (point.m_dataLabel.hasLabel())
            {
                writeLayout(point.m_dataLabel.getLabelImpl(), w);

                // Rich text is written only when the style does not use automatic text; a null
                // formula makes writeTitleText choose rich text.
                if (!point.m_dataLabel.getStyleImpl().isAutoText())
                    writeTitleText(point.m_dataLabel.getLabelImpl(), w,null);
            }
            writeLabelFlags(point.m_dataLabel, w);
            w.write("</c:dLbl>");
        }
    }

    /**
     * Writes numFmt, spPr and txPr for a label, then the position, the show flags and the
     * separator, in that order.
     */
    private void writeLabelFlags(B.MI format, StringWriter w)
    {
        if (format.hasLabel())
            writeNumFmt(format.getLabelImpl(), w);
        if (format.hasLabel())
        {
            writeLabelSpPr(format.getLabelImpl(), w);
            writeTxPr(format.getLabelImpl(), w);
        }
        // Positions 1 to 9 index DLBL_POS_NAMES.
        short pos = format.getStyleImpl().getPosition();
        if (pos != 0)
            w.write("<c:dLblPos val=\"" + DLBL_POS_NAMES[pos - 1] + "\"/>");
        if (format.hasLabel() || format.hasStyle())
        {
            short type = format.getStyleImpl().m_sType;
            // m_sType is a bit set: 4 value, 2 category name, 1 series name, 8 percent, 0x10
            // bubble size; type 6 writes showVal then showCatName.
            if ((type & 4) != 0)
                w.write("<c:showVal val=\"1\"></c:showVal>");
            if ((type & 2) != 0)
                w.write("<c:showCatName val=\"1\"></c:showCatName>");
            if ((type & 1) != 0)
                w.write("<c:showSerName val=\"1\"></c:showSerName>");
            if ((type & 8) != 0)
                w.write("<c:showPercent val=\"1\"></c:showPercent>");
            if ((type & 0x10) != 0)
                w.write("<c:showBubbleSize val=\"1\"></c:showBubbleSize>");
            String separator = format.getStyleImpl().m_separator;
            if (separator != null)
            {
                // skip the separator that is the default for this type
                boolean isDefaultSeparator;
                // Only a type exactly equal to 10 (category name plus percent) treats a newline as
                // the default separator; for type 6 a separator of "; " is written and "," is
                // skipped.
                if (type == 10)
                    isDefaultSeparator = "\n".equals(separator);
                else
                    isDefaultSeparator = ",".equals(separator);
                if (!isDefaultSeparator)
                    w.write("<c:separator>" + HM.encodeXML(separator)
                            + "</c:separator>");
            }
        }
    }

    /**
     * Writes nothing for a default value format; otherwise the code comes from unparse with the
     * label's group and its locale info, and sourceLinked follows m_bValueFormatLinked.
     */
    private void writeNumFmt(MZ format, StringWriter w)
    {
        if (!format.isDefaultValueFormat())
        {
            w.write("<c:numFmt ");
            ZI.HS f = format.m_valueFormat;
            ZI.R_2 sb = new ZI.R_2();
            ZI.IC group = format.getGroup();
            // The format is rendered into sb, which is XML-encoded for the attribute.
            f.unparse(group, group.getBasicLocaleInfo(0x40000004), sb);
            w.write("formatCode=\"" + HM.encodeXML(sb.toString()) + "\" ");
            w.write("sourceLinked=\""
                    + (format.m_bValueFormatLinked ? "1" : "0") + "\"");
            w.write("/>");
        }
    }

    private void writeDelete(StringWriter w)
    {
        w.write("<c:delete val=\"1\"/>");
    }

    /**
     * Writes X then Y ids, and a Z id for 3-D groups; writeAxis gets its axId and crossAx values
     * from the same axisId calls, so the references line up.
     */
    private void writeAxIds(RB group, StringWriter w)
    {
        B.C_2 axes = group.getAxes();
        w.write("<c:axId val=\"" + axisId(axes, AXIS_X) + "\"/>");
        w.write("<c:axId val=\"" + axisId(axes, AXIS_Y) + "\"/>");
        if (group.do3Dimensional())
        {
            w.write("<c:axId val=\"" + axisId(axes, AXIS_Z) + "\"/>");
        }
    }

    /**
     * The id is the hash code of the axis object, so a group and its axis element agree as long as
     * they reach the same object.
     */
    private int axisId(B.C_2 axes, int type)
    {
        switch (type)
        {
            case 0: // x
                // A non-primary X axis gets id 1, which writeAxis takes as its cue to mark that
                // axis deleted; type codes other than 0, 1 and 2 give -1.
                return axes.isPrimary() ? axes.getXAxisImpl().hashCode() : 1;
            case 1: // y
                return axes.getYAxisImpl().hashCode();
            case 2: // z
                return axes.getZAxisImpl().hashCode();
            default:
                return -1;
        }
    }

    /**
     * Code -1 is linear and 0 to 4 are poly, exp, log, power and movingAvg; any other code gives
     * an empty name.
     */
    private String trendlineType(int trendlineType)
    {
        switch (trendlineType)
        {
            case 0:
                return "poly";
            case 1:
                return "exp";
            case 2:
                return "log";
            case 3:
                return "power";
            case 4:
                return "movingAvg";
            case -1:
                return "linear";
        }
        return "";
    }

    /**
     * Writes name, line, type, order or period, forecasts, intercept and the display flags, in
     * that order.
     */
    private void writeTrendline(AF trendline, StringWriter w)
    {
        w.write("<c:trendline>");
        if (ZI.YJ.isNotNullOrEmpty(trendline.getName(), false))
            w.write("<c:name>" + HM.encodeXML(trendline.getName()) + "</c:name>");
        writeSpPr(trendline.getRWLine(), w);

        int type = trendline.getType();
        w.write("<c:trendlineType val=\"" + trendlineType(type) + "\"/>");

        // Only polynomial lines write an order and only moving averages write a period.
        switch (type)
        {
            case 0:
                w.write("<c:order val=\"" + trendline.getOrder() + "\"/>");
                break;
            case 4:
                w.write("<c:period val=\"" + trendline.getPeriod() + "\"/>");
                break;
        }

        double v;
        // Forecasts of 0.0 in either direction write nothing.
        if ((v = trendline.getForecastForward()) != 0.0)
            w.write("<c:forward val=\"" + v + "\"/>");

        if ((v = trendline.getForecastBackward()) != 0.0)
            w.write("<c:backward val=\"" + v + "\"/>");

        // An intercept is written only for exp, linear and poly lines whose intercept is not
        // automatic.
        if ((type == 1 || type == -1 || type == 0)
                && !trendline.isAutoIntercept())
            w.write("<c:intercept val=\"" + trendline.getIntercept() + "\"/>");

        if (trendline.isDisplayRSquared())
            w.write("<c:dispRSqr val=\"1\"/>");

        if (trendline.isDisplayEquation())
            w.write("<c:dispEq val=\"1\"/>");

        w.write("</c:trendline>");
    }

    /**
     * Codes 1 to 3 give percentage, fixedVal and stdDev.
     */
    private String errValTypeName(int errBarsSource)
    {
        switch (errBarsSource)
        {
            case 1:
                return "percentage";
            case 2:
                return "fixedVal";
            case 3:
                return "stdDev";
            default:
                return null;
        }
    }

    /**
     * Merges the plus and minus error bars into one element.
     */
    private void writeErrBars(CZ p, CZ m, String direction,
            StringWriter w)
    {
        // get actual plus and minus errorbars
        boolean plusUsed = p.isVisible();
        boolean minusUsed = m.isVisible();
        // When neither bar is visible nothing is written; a visible plus with a hidden minus
        // writes errBarType "plus".
        if (!plusUsed && !minusUsed)
            return;
        // write
        w.write("<c:errBars>");
        w.write("<c:errDir val=\"" + direction + "\"></c:errDir>");
        w
                .write("<c:errBarType val=\""
                        + ((plusUsed && minusUsed) ? "both"
                                : (plusUsed ? "plus" : "minus"))
                        + "\"></c:errBarType>");
        // When both bars are visible, every setting, including the line, is taken from the plus
        // bar, and the minus bar's settings are not written.
        CZ actual = plusUsed ? p : m;
        w.write("<c:errValType val=\""
                + errValTypeName(actual.getSource()) + "\"></c:errValType>");
        if (!actual.isTeeTop())
            w.write("<c:noEndCap val=\"1\"></c:noEndCap>");
        w.write("<c:val val=\"" + actual.getValue() + "\"></c:val>");
        if (plusUsed)
            writeSpPr(p.getRWLine(), w);
        else
            writeSpPr(m.getRWLine(), w);
        w.write("</c:errBars>");
    }

    /**
     * Writes literal data when the data source has a value array; otherwise writes a reference,
     * and nothing at all when there is no formula.
     */
    private void writeDimension(B.QD series, String tagname, int dimension,
            String valueType, StringWriter w)
    {
        int seriesIdx = series.getIndex();
        // write literal data
        if (!writeLiteral(series, tagname, seriesIdx, dimension, valueType, w))
        {
            // write dimension
            String formula = ((FJ)dataSource).B(seriesIdx).I(dimension).I(true);
            // Multi-level formulas take precedence; then a "text" value type writes strRef, and
            // any other type writes numRef.
            if (formula != null)
            {
                w.write("<" + tagname + ">");
                if (((FJ)dataSource).isMultiLevelFormula(seriesIdx, dimension))
                    writeMultiLvlRef(formula, w);
                else if (valueType.equalsIgnoreCase("text"))
                    writeStrRef(formula, w);
                else
                    writeNumRef(formula, w);

                w.write("</" + tagname + ">");
            }
        }
    }

    private void writeMultiLvlRef(String formula, StringWriter w)
    {
        w.write("<c:multiLvlStrRef>");
        w.write("<c:f>" + HM.encodeXML(formula) + "</c:f>");
        w.write("</c:multiLvlStrRef>");
    }

    /**
     * The number cache is written empty; only the formula carries data.
     */
    private void writeNumRef(String formula, StringWriter w)
    {
        w.write("<c:numRef>");
        w.write("<c:f>" + HM.encodeXML(formula) + "</c:f>");
        w.write("<c:numCache/>");
        w.write("</c:numRef>");
    }

    /**
     * Reads only row 0 of the value array and returns true when it wrote a literal, which keeps
     * writeDimension from also writing a reference.
     */
    private boolean writeLiteral(B.QD series, String dimension,
            int seriesIdx, int dim_type, String valueType, StringWriter w)
    {

        // write literal
        ZI.GS array = ((FJ)dataSource).getValueArray(seriesIdx, dim_type);
        if (array != null)
        {
            w.write("<" + dimension + ">");
            // Only the value type "numeric", compared without case, gives numLit; every other type
            // gives strLit.
            String tagname = valueType.equalsIgnoreCase("numeric") ? "c:numLit"
                    : "c:strLit";
            w.write("<" + tagname + ">");
            // ptCount is the column count even when row 0 is shorter. Points past the row's length,
            // and in a numLit the cells without a number (gaps), are skipped. For example, 5 columns
            // with a row of length 3 write ptCount 5 and points with idx 0 to 2.
            int size = array.getColCount();
            w.write("<c:ptCount val=\"" + size + "\"></c:ptCount>");
            for (int j = 0; j < size; j++)
            {
                if (j < array.m_rows[0].length
                        && (array.m_rows[0][j].isNumber() || !valueType.equalsIgnoreCase("numeric")))
                {
                    w.write("<c:pt ");
                    w.write("idx=\"" + j);
                    w.write("\">");
                    w.write("<c:v>");
                    ZI.ES obj = array.m_rows[0][j];
                    if (valueType.equalsIgnoreCase("numeric"))
                        w.write(String.valueOf(obj.getNumber()));
                    else if (valueType.equalsIgnoreCase("text"))
                    {
                        ZI.R_2 sb = new ZI.R_2();
                        obj.getText(sb, ((FJ)dataSource).getGroup());
                        w.write(HM.encodeXML(sb.toString()));
                    }
                    w.write("</c:v>");
                    w.write("</c:pt>");
                }
            }
            w.write("</" + tagname + ">");
            w.write("</" + dimension + ">");
            return true;
        }
        return false;
    }

    /**
     * Legend placement codes 0 to 4 map to b, tr, t, r and l.
     */
    private String legendPositionName(int placement)
    {
        switch (placement)
        {
            case 0:
                return "b";
            case 1:
                return "tr";
            case 2:
                return "t";
            case 3:
                return "r";
            case 4:
                return "l";
            default:
                return null;
        }
    }

    /**
     * A hidden legend writes nothing; otherwise the position, entries, layout, spPr and txPr are
     * written in that order.
     */
    private void writeLegend(B.OZ legend, StringWriter w)
    {
        if (legend.isVisible())
        {
            w.write("<c:legend>");
            w
                    .write("<c:legendPos val=\""
                            + legendPositionName(legend.getPlacement())
                            + "\"></c:legendPos>");
            // Each entry's index is its position in the legend item list.
            int count = legend.getItemCount();
            for (int i = 0; i < count; i++)
                writeLegendEntry(legend.getItemImpl(i), i, w);
            writeLayout(legend, w);
            writeLabelSpPr(legend, w);
            writeTxPr(legend, w);
            w.write("</c:legend>");
        }
    }

    /**
     * A visible entry without a label writes nothing; a hidden entry writes delete, and a visible
     * labelled entry writes its text properties.
     */
    private void writeLegendEntry(B.TZ item, int index, StringWriter w)
    {
        if (item.isVisible() && !item.hasLabel())
            return;
        w.write("<c:legendEntry>");
        w.write("<c:idx val=\"" + index + "\"></c:idx>");
        if (!item.isVisible())
        {
            writeDelete(w);
        }
        else if (item.hasLabel())
        {
            writeTxPr(item.getLabelImpl(), w);
        }
        w.write("</c:legendEntry>");
    }

    /**
     * Wraps the fill and line style in a BD so that writeSpPr handles walls, floors, bars and
     * points alike.
     */
    protected void writeShapeProps(P_2 props, StringWriter w)
    {
        writeSpPr(new BD(null, props.getFill(), props.getLineStyle()), w);
    }

    protected void writeLabelSpPr(MZ label, StringWriter w)
    {
        writeSpPr(new BD(null, label.getFill(), label.getLineStyle()), w);
    }

    /**
     * Works with any S.HC, whether built by writeShapeProps or writeLabelSpPr or passed in
     * directly as a line or marker.
     */
    protected void writeSpPr(S.HC props, StringWriter w)
    {
        // only write spPr when fill or line differ from the defaults
        boolean writeSpPr = (props.isFillUsed() && !props.getFill().isAuto())
                || (props.isLineUsed() && !props.getPen().isAuto());
        if (!writeSpPr)
            return;
        w.write("<c:spPr>");
        if (props.isFillUsed())
        {
            writeFillImpl(props.getFill(), w);
        }
        if (props.isLineUsed())
        {
            writeLine(props.getPen(), w);
        }
        // Shadows are reached only after a non-automatic fill or line, so a shadow alone writes no
        // spPr.
        writeShadow(props, w);
        w.write("</c:spPr>");
    }

    private void writeShadow(S.HC props, StringWriter w)
    {
        // Writes a fixed black outer shadow effect.
        if (props.isShadow())
            w
                    .write("<a:effectLst><a:outerShdw dist=\"35921\" dir=\"2700000\" algn=\"br\">\n"
                            + "<a:srgbClr val=\"000000\" />\n"
                            + "</a:outerShdw>\n"
                            + "</a:effectLst>");
    }

    /**
     * Checks solid, pattern, gradient and transparent in that order, and the first match wins; a
     * gradient with no stops writes nothing.
     */
    private void writeFillImpl(O.OZ fill, StringWriter w)
    {
        if (fill.isAuto())
        {
            return;
        }

        // An automatic fill returned above, so a used but automatic fill adds nothing inside spPr.
        if (fill.isSolid())
        {
            writeFill(fill, w);
        }
        else if (fill.isPattern())
        {
            writePattern(fill, w);
        }
        else if (fill.isGradient())
        {
            com.selnotia.enums.A_2 gradientStops = fill.getGradientStops();
            if (gradientStops != null)
            {
                new com.selnotia.enums.GradientFillWriter().Serialize(w, gradientStops);
            }
        }
        else if (fill.isTransparent())
        {
            writeNoFill(w);
        }
    }

    private void writeNoFill(StringWriter w)
    {
        w.write("<a:noFill/>");
    }

    /**
     * A stored gradient string takes precedence and is written verbatim; otherwise the foreground
     * color index becomes a solid fill.
     */
    protected void writeFill(O.OZ fill, StringWriter w)
    {
        String gradient = fill.getGradientString();
        if (gradient != null)
        {
            w.write(gradient);
            return;
        }

        int color = fill.getForegroundColor();
        writeSolidFill(color, w);
    }

    protected void writeSolidFill(int color, StringWriter w)
    {
        w.write("<a:solidFill>");
        w.write("<a:srgbClr val=\"" + colorHex(color) + "\"/>");
        w.write("</a:solidFill>");
    }

    private void writeColorElement(String elementName, int color, StringWriter w)
    {
        w.write("<" + elementName + ">");
        w.write("<a:srgbClr val=\"" + colorHex(color) + "\"/>");
        w.write("</" + elementName + ">");
    }

    /**
     * The index goes through the palette of chartContext, and appendHex renders the RGB value with
     * width 6 for srgbClr.
     */
    private String colorHex(int index)
    {
        int color = chartContext.getPalette().getRGB(index);
        ZI.R_2 sb = new ZI.R_2();
        sb.appendHex(color, 6);
        return sb.toString();
    }

    /**
     * Writes the preset name, then the foreground and background colors, both through the palette.
     */
    private void writePattern(O.OZ fill, StringWriter w)
    {
        w.write("<a:pattFill prst=\"");
        w.write(patternName(fill.getPattern()) + "\">");
        writeColorElement("a:fgClr", fill.getForegroundColor(), w);
        writeColorElement("a:bgClr", fill.getBackgroundColor(), w);
        w.write("</a:pattFill>");

    }

    /**
     * Pattern codes 0 to 47 each map to one preset name.
     */
    private String patternName(int pattern)
    {
        switch (pattern)
        {
            case 0:
                return "pct5";
            case 1:
                return "pct50";
            case 2:
                return "ltDnDiag";
            case 3:
                return "vert";
            case 4:
                return "dashDnDiag";
            case 5:
                return "zigZag";
            case 6:
                return "divot";
            case 7:
                return "smGrid";
            case 8:
                return "pct10";
            case 9:
                return "pct60";
            case 10:
                return "ltUpDiag";
            case 11:
                return "horz";
            case 12:
                return "dashUpDiag";
            case 13:
                return "wave";
            case 14:
                return "dotGrid";
            case 15:
                return "lgGrid";
            case 16:
                return "pct20";
            case 17:
                return "pct70";
            case 18:
                return "dkDnDiag";
            case 19:
                return "narVert";
            case 20:
                return "dashHorz";
            case 21:
                return "diagBrick";
            case 22:
                return "dotDmnd";
            case 23:
                return "smCheck";
            case 24:
                return "pct25";
            case 25:
                return "pct75";
            case 26:
                return "dkUpDiag";
            case 27:
                return "narHorz";
            case 28:
                return "dashVert";
            case 29:
                return "horzBrick";
            case 30:
                return "shingle";
            case 31:
                return "lgCheck";
            case 32:
                return "pct30";
            case 33:
                return "pct80";
            case 34:
                return "wdDnDiag";
            case 35:
                return "dkVert";
            case 36:
                return "smConfetti";
            case 37:
                return "weave";
            case 38:
                return "trellis";
            case 39:
                return "openDmnd";
            case 40:
                return "pct40";
            case 41:
                return "pct90";
            case 42:
                return "wdUpDiag";
            case 43:
                return "dkHorz";
            case 44:
                return "lgConfetti";
            case 45:
                return "plaid";
            case 46:
                return "sphere";
            case 47:
                return "solidDmnd";
            default:
                return null;
        }
    }

    /**
     * An automatic pen writes nothing; a transparent pen writes noFill and no dash.
     */
    private void writeLine(O.PZ pen, StringWriter w)
    {
        if (pen.isAuto())
            return;

        w.write("<a:ln ");

        int width = pen.getWidthEMUs();
        // A width of 0 leaves out the w attribute.
        if (width != 0)
            w.write("w=\"" + pen.getWidthEMUs() + "\"");

        w.write(">");

        if (pen.isTransparent())
        {
            writeNoFill(w);
        }
        else
        {
            if (!pen.isAuto())
                writeSolidFill(pen.getColor(), w);

            short style = (short)pen.getStyle();
            // Style 1 is solid, so no prstDash is written for it; other styles write their dash
            // name.
            if (style != 1)
            {
                w.write("<a:prstDash val=\"" + dashName(style)
                        + "\"></a:prstDash>");
            }
        }

        w.write("</a:ln>");
    }

    /**
     * Dash style codes 1 to 9, with 1 being solid.
     */
    private String dashName(int dashstyle)
    {
        switch (dashstyle)
        {
            case 1:
                return "solid";
            case 2:
                return "dot";
            case 3:
                return "sysDash";
            case 4:
                return "dash";
            case 5:
                return "dashDot";
            case 6:
                return "lgDash";
            case 7:
                return "lgDashDot";
            case 8:
                return "lgDashDotDot";
            case 9:
                return "sysDashDotDot";
            default:
                return null;
        }
    }

    /**
     * A primary group writes X, Y and then Z when used; a secondary group writes Y before X and no
     * Z.
     */
    private void writeAxes(B.C_2 axes, StringWriter w)
    {
        try
        {
            if (axes.isPrimary()) // X comes before Y
            {
                writeAxis(axes, AXIS_X, AXIS_Y, w);
                writeAxis(axes, AXIS_Y, AXIS_X, w);
                if (axes.usesZAxis())
                    writeAxis(axes, AXIS_Z, AXIS_Y, w);
            }
            else
            {
                writeAxis(axes, AXIS_Y, AXIS_X, w);
                writeAxis(axes, AXIS_X, AXIS_Y, w);
            }
        }
        catch (ZI.KF e)
        {
            // A ZI.KF from writeAxis is printed and the remaining axes of this group are not
            // written.
            e.printStackTrace();
        }
    }

    /**
     * The scale type chooses the element name and its scaling children; the cross axis is Y when
     * cross_which is Y and X otherwise.
     */
    private void writeAxis(B.C_2 axes, int which, int cross_which,
            StringWriter w) throws ZI.KF
    {
        // Choose implementor and cross axis implementor
        D_2 axis, cross_axis;
        if (which == AXIS_Y)
            axis = axes.getYAxisImpl();
        else if (which == AXIS_Z)
            axis = axes.getZAxisImpl();
        else
            axis = axes.getXAxisImpl();
        if (cross_which == AXIS_Y)
            cross_axis = axes.getYAxisImpl();
        else
            cross_axis = axes.getXAxisImpl();

        KD scale_impl = axis.getScale();
        short scale_type = axis.getScale().getType();

        String axisTag;
        // Type 1 gives valAx, 2 dateAx, 3 serAx, and every other type catAx.
        switch (scale_type)
        {
            case 1:
                axisTag = "c:valAx";
                break;
            case 2:
                axisTag = "c:dateAx";
                break;
            case 3:
                axisTag = "c:serAx";
                break;
            default:
                axisTag = "c:catAx";
                break;
        }
        w.write("<" + axisTag + ">");

        // The same id is written here, in crossAx of the partner axis and in the group's axId
        // list.
        int axis_id = axisId(axes, which);
        w.write("<c:axId val=\"" + axis_id + "\"/>");

        w.write("<c:scaling>");
        switch (scale_type)
        {
            case 0:
            case 3:
                // write a single orientation element
                writeOrientation(scale_impl, w);
                break;
            case 1:
                writeValueScaling(axis.getValueScaleImpl(), w);
                break;
            case 2:
                writeTimeScaling(axis.getTimeScaleImpl(), w);
                break;
        }
        w.write("</c:scaling>");

        // the secondary x axis and hidden axes are marked as deleted
        if (axis_id == 1 || !axis.isVisible())
            writeDelete(w);

        w.write("<c:axPos val=\"" + axPos(axes, which) + "\"/>");

        writeLines("c:majorGridlines", axis.getMajorGrid(), w);
        writeLines("c:minorGridlines", axis.getMinorGrid(), w);

        // axis title, written as a reference when it is a formula
        String formula = null;
        // Axis titles come from the FJ data source, with 0 for primary and 1 for secondary axes.
        if (dataSource instanceof FJ)
        {
            formula = ((FJ)dataSource).getAxisTitle((short)which,
                    axes.isPrimary() ? 0 : 1);
        }
        writeTitle(axis.getTitle(), w, formula);
        writeNumFmt(axis.getLabels(), w);
        if (!axis.getMajorTick().isDefaultStyle())
            w.write("<c:majorTickMark val=\""
                    + tickMarkName(axis.getMajorTick().getStyle()) + "\"/>");
        if (!axis.getMinorTick().isDefaultStyle())
            w.write("<c:minorTickMark val=\""
                    + tickMarkName(axis.getMinorTick().getStyle()) + "\"/>");
        // tickLblPos is written for every axis, while tick marks are written only when not
        // default.
        w
                .write("<c:tickLblPos val=\""
                        + tickLabelPosName(axis.getMajorTick()
                                .getLabelPosition()) + "\"/>");

        writeSpPr(axis.getRWLine(), w);

        writeTxPr(axis.getLabels(), w);

        w.write("<c:crossAx val=\"" + axisId(axes, cross_which) + "\"/>");

        // The crossing settings are read from the cross axis, not from the axis being written.
        writeCrosses(cross_axis, axes.isPrimary(), w);

        if (scale_type == 1)
        {
            B.NF vscale = axis.getValueScaleImpl();
            if (!vscale.isAutoMajorUnit())
                w.write("<c:majorUnit val=\"" + vscale.getMajorUnit()
                        + "\"/>");
            if (!vscale.isAutoMinorUnit())
                w.write("<c:minorUnit val=\"" + vscale.getMinorUnit()
                        + "\"/>");
            // A display unit of 0 writes nothing, -1 writes the custom value, and any other value
            // writes its built-in name.
            if (vscale.displayUnit != 0)
            {
                if (vscale.displayUnit == -1)
                {
                    // custom display unit
                    w
                            .write("<c:dispUnits><c:custUnit val=\""
                                    + vscale.displayUnitValue
                                    + "\" /></c:dispUnits>");
                }
                else
                {
                    String builtInUnit = builtInUnitName(vscale.displayUnit);
                    w
                            .write("<c:dispUnits><c:builtInUnit val=\""
                                    + builtInUnit
                                    + "\" /></c:dispUnits>");
                }
            }
        }
        else
        {
            // A stored auto value is written as is; without one, "1" is written except on series
            // axes.
            String auto = axis.getAxisAuto();
            if (auto != null)
                w.write("<c:auto val=\"" + auto + "\"/>");
            else if (scale_type != 3)
                w.write("<c:auto val=\"1\"/>");

            String noMultiLvlLbl = axis.getNoMultiLvlLbl();

            if (scale_type == 0)
            {
                // An offset of -1 writes no lblOffset.
                int offset = axis.getSeriesScale().getOffset();
                if (offset != -1)
                    w.write("<c:lblOffset val=\"" + offset + "\"/>");
            }

            if (scale_type == 2)
            {
                B.FF tscale = axis.getTimeScaleImpl();
                // The major unit and its time unit are written together, only when the major unit
                // is not automatic.
                if (!tscale.isAutoMajorUnit())
                {
                    w.write("<c:majorUnit val=\""
                            + tscale.getMajorUnitInterval() + "\"></c:majorUnit>");
                    w.write("<c:majorTimeUnit val=\""
                            + timeUnitName(tscale.getMajorUnitType()) + "\"></c:majorTimeUnit>");
                }
            }
            else if (scale_type == 0 || scale_type == 3)
            {
                // The skip intervals are written for category and series axes.
                B.UD qScale = axis.getSeriesScale();
                w.write("<c:tickLblSkip val=\"" + qScale.getTickLabelFrequency()
                        + "\"/>");
                w.write("<c:tickMarkSkip val=\"" + qScale.getTickFrequency()
                        + "\"/>");
            }
            // noMultiLvlLbl follows the skips.
            if (scale_type == 0 && noMultiLvlLbl != null)
                w.write("<c:noMultiLvlLbl val=\"" + noMultiLvlLbl + "\"/>");
        }

        w.write("</" + axisTag + ">");
    }

    /**
     * Codes 1 to 9 run from hundreds up to trillions.
     */
    private String builtInUnitName(int displayUnit)
    {
        switch (displayUnit)
        {
            case 1:
                return "hundreds";
            case 2:
                return "thousands";
            case 3:
                return "tenThousands";
            case 4:
                return "hundredThousands";
            case 5:
                return "millions";
            case 6:
                return "tenMillions";
            case 7:
                return "hundredMillions";
            case 8:
                return "billions";
            case 9:
                return "trillions";
        }
        return null;
    }

    /**
     * Codes 0 to 4 give days, 5 and 6 months, 7 years.
     */
    private String timeUnitName(int type)
    {
        switch (type)
        {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return "days";
            case 5:
            case 6:
                return "months";
            case 7:
                return "years";
        }
        return null;
    }

    /**
     * Reversed scales write maxMin, others minMax.
     */
    private void writeOrientation(KD scale, StringWriter w)
    {
        String val = scale.isReverseOrder() ? "maxMin" : "minMax";
        w.write("<c:orientation val=\"" + val + "\"/>");
    }

    /**
     * Writes logBase before orientation and max before min; a ZI.KF stops the remaining items, and
     * the caller still closes the scaling element.
     */
    private void writeValueScaling(B.NF scale, StringWriter w)
    {
        try
        {
            if (scale.isLogarithmic())
                w.write("<c:logBase val=\"10\"/>");// always 10
            writeOrientation(scale, w);
            if (!scale.isAutoMaximum())
                w.write("<c:max val=\"" + scale.getMaximum() + "\"/>");
            if (!scale.isAutoMinimum())
                w.write("<c:min val=\"" + scale.getMinimum() + "\"/>");
        }
        catch (ZI.KF e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Same order and exception handling as writeValueScaling, without logBase.
     */
    private void writeTimeScaling(B.FF scale, StringWriter w)
    {
        try
        {
            writeOrientation(scale, w);
            if (!scale.isAutoMaximum())
                w.write("<c:max val=\"" + scale.getMaximum()
                        + "\"></c:max>");
            if (!scale.isAutoMinimum())
                w.write("<c:min val=\"" + scale.getMinimum()
                        + "\"></c:min>");
        }
        catch (ZI.KF e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Label position codes 0 to 3 give none, low, high and nextTo.
     */
    private String tickLabelPosName(int labelPosition)
    {
        switch (labelPosition)
        {
            case 0:
                return "none";
            case 1:
                return "low";
            case 2:
                return "high";
            case 3:
                return "nextTo";
            default:
                return null;
        }
    }

    /**
     * Tick style codes 0 to 3 give cross, in, none and out.
     */
    private String tickMarkName(int style)
    {
        switch (style)
        {
            case 0:
                return "cross";
            case 1:
                return "in";
            case 2:
                return "none";
            case 3:
                return "out";
            default:
                return null;
        }
    }

    private String axPos(B.C_2 axes, int which)
    {
        // Y axes take their side from verticality and primary; X and Z both take the else branch,
        // so a Z axis gets the X axis's position.
        if (which == AXIS_Y)
        {
            boolean primary = axes.isPrimary();
            return axes.getYAxisImpl().isVertical() ? (primary ? "l" : "r")
                    : (primary ? "b" : "t");
        }
        else
            // which == AXIS_X
            return axes.getXAxisImpl().isVertical() ? "l" : "b";
    }

    /**
     * axis is the cross axis chosen in writeAxis, so these values tell where that axis crosses the
     * axis being written.
     */
    private void writeCrosses(D_2 axis, boolean primary,
            StringWriter w) throws ZI.KF
    {
        KD scale = axis.getScale();
        String crossesType = crossesName(scale);
        // A non-primary X axis always crosses at max and ignores its own crossing settings.
        // Otherwise a named crossing (max, min before autoZero), and only then an explicit
        // crossesAt value.
        if (axis.getType() == AXIS_X && !primary)
        // a secondary x axis always crosses at the maximum
        {
            w.write("<c:crosses val=\"max\"></c:crosses>");
        }
        else if (crossesType != null)
        {
            w.write("<c:crosses val=\"" + crossesType + "\"></c:crosses>");
        }
        else
            w.write("<c:crossesAt val=\"" + scale.getIntersection() + "\"></c:crossesAt>");

        // crossBetween is written only when the cross axis has a category scale: between or
        // midCat.
        if (scale.getType() == 0)
        {
            B.X_2 cscale = axis.getCategoryScaleImpl();
            String at = cscale.isCrossBetween() ? "between" : "midCat";
            w.write("<c:crossBetween val=\"" + at + "\"></c:crossBetween>");
        }
    }

    /**
     * max is checked before min, and min before autoZero, so a scale with several flags writes the
     * first of these.
     */
    private String crossesName(KD scale)
    {
        if (scale.isCrossMax())
            return "max";
        if (scale.m_bCrossMin)
            return "min";
        if (scale.m_bAutoIntersection)
            return "autoZero";
        return null; // explicit crossesAt
    }

    /**
     * Only a B.JF title marked as a formula, with a non-null formula, is written as a reference;
     * data labels pass null and get rich text.
     */
    private void writeTitleText(MZ title, StringWriter w,String formula)
    {
        // Formula titles are written as a string reference
        if ((title instanceof B.JF) && (((B.JF)title).isFormula()) && formula!=null)
        {
            w.write("<c:tx>");
            w.write("<c:strRef>");
            w.write("<c:f>");
            w.write(HM.encodeXML(formula));
            w.write("</c:f>");
            w.write("</c:strRef>");
            w.write("</c:tx>");
        }
        else
        {
            w.write("<c:tx>");
            w.write("<c:rich>");
            writeRichText(title, w);

            w.write("</c:rich>");
            w.write("</c:tx>");
        }
    }

    /**
     * Text properties are written only when the item has text.
     */
    private void writeTxPr(MZ item, StringWriter w)
    {
        if (item.getText() != null)
        {
            w.write("<c:txPr>");
            writeRichText(item, w);
            w.write("</c:txPr>");
        }
    }

    /**
     * A new EK is created for each call, with the workbook and this serializer.
     */
    private void writeRichText(MZ item, StringWriter w)
    {
        EK part = new EK(workbook, this);
        part.writeTextContainer(item, w);
    }

    /**
     * Unlike writeBarChart there is no clustered value; non-stacked groups write standard.
     */
    private void writeGrouping(RB group, StringWriter w)
    {
        String key;
        if (group.isStacked())
            key = group.isPercent() ? "percentStacked" : "stacked";
        else
            key = "standard";
        w.write("<c:grouping val=\"" + key + "\"/>");
    }

    /**
     * Elevation 15, height 100 and rotation 20 are left out; any other values are written.
     */
    private void writeView3D(B.BF view, StringWriter w)
    {
        w.write("<c:view3D>");

        boolean perspective = view.doUsePerspective();

        int value;
        if ((value = view.getElevation()) != 15)
            w.write("<c:rotX val=\"" + value + "\"></c:rotX>");

        if ((value = view.getHeightRatio()) != 100)
            w.write("<c:hPercent val=\"" + value + "\"></c:hPercent>");

        if ((value = view.getRotation()) != 20)
            w.write("<c:rotY val=\"" + value + "\"></c:rotY>");

        // Depth is written whenever perspective is off, even at 100; with perspective on, a depth
        // of 100 is left out.
        value = view.getDepthRatio();
        if (!perspective || value != 100)
            w.write("<c:depthPercent val=\"" + value + "\"></c:depthPercent>");

        // The perspective flag set writes perspective with the distance, and the flag clear writes
        // right-angled axes.
        if (!perspective)
            w.write("<c:rAngAx val=\"1\"></c:rAngAx>");
        else
            w.write("<c:perspective val=\"" + view.getDistance()
                    + "\"></c:perspective>");
        w.write("</c:view3D>");
    }

    /**
     * Nothing is written for 3-D groups or when up-down bars are hidden; the gap width is written
     * as 150, followed by up bars and then down bars.
     */
    private void writeUpDownBars(RB g, StringWriter w)
    {
        if (g.do3Dimensional() || !g.isUpDownBarsVisible())
            return;
        w.write("<c:upDownBars>");
        w.write("<c:gapWidth val=\"150\"></c:gapWidth>");
        writeUpBars(g, w);
        writeDownBars(g, w);
        w.write("</c:upDownBars>");
    }

    private void writeUpBars(RB g, StringWriter w)
    {
        // Precondition: callers check visibility first, as writeUpDownBars does.
        if (!g.isUpDownBarsVisible())
            throw new AssertionError();
        w.write("<c:upBars>");
        writeShapeProps(g.getStockUpBars(), w);
        w.write("</c:upBars>");
    }

    private void writeDownBars(RB g, StringWriter w)
    {
        if (!g.isUpDownBarsVisible())
            throw new AssertionError();
        w.write("<c:downBars>");
        writeShapeProps(g.getStockDownBars(), w);
        w.write("</c:downBars>");
    }
}
