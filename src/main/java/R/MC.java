/*
 * Reads the chart part of an xlsx package (its c:chartSpace XML) into the chart objects reached
 * through an IJ. The DOM is walked top-down: Parse, then readChartSpace and readChart, then
 * readPlotArea, and from there down to the readers for plot groups, series, axes, labels and shape
 * properties. The code relies on the chart-group elements coming before the axis elements in
 * c:plotArea. readPlotGroup registers each group's c:axId list in axisById, and readAxis looks its
 * axes up there. State gathered along the way (orderedSeries, axes, axisById, chartType) is
 * applied at the end of readPlotArea to set series display order, primary and secondary axes and
 * the overall chart type. Some elements are kept only as serialized XML text: alternate content,
 * pivot source and formats, data tables and gradient fills.
 */
package R;

import B.AF;
import B.BD;
import B.CZ;
import B.FC;
import B.HC;
import B.KD;
import B.MZ;
import B.P_2;
import B.QI;
import B.RB;
import B.TB;

import java.util.Hashtable;

/**
 * Reads the chart part XML (c:chartSpace) of an xlsx package into the chart model.
 */
public class MC
{
    /**
     * Set from chartInfo.getDataSource() in readChartSpace. Series formulas, literal arrays, names
     * and titles are all written into it, so every reader below assumes readChartSpace has already
     * run.
     */
    FJ dataSource;
    /**
     * Set in readChartSpace from chartInfo.getChartModel(); readChart reaches the model through
     * chartInfo instead of this field.
     */
    B.BI_2 chartModel;
    /**
     * Series indexed by their c:order value. readSeries grows it with setSize, which leaves null
     * gaps, and appends series that have no usable c:order. readPlotArea turns each position into
     * that series' display order. Nothing clears it, so it collects the series of every plot group
     * in the part.
     */
    private final java.util.Vector orderedSeries = new java.util.Vector();
    /**
     * Overall chart type across all plot groups. It is -1 until the first group, then that group's
     * type, and 5 once two different types have met (see makePlotGroup). It is written to the
     * chart at the end of readPlotArea.
     */
    private short chartType = -1;
    /**
     * Distinct axes containers, taken by readPlotGroup from each group's first c:axId.
     * readPlotArea puts them in slot 0 or 1 by isPrimary(), unless a pie-like group was found.
     */
    private java.util.ArrayList axes = new java.util.ArrayList();
    /**
     * Maps an axis id, written as a decimal string, to the B.D_2 axis it names. readPlotGroup
     * fills it from c:axId lists. readAxis looks up both its own c:axId and its c:crossAx here and
     * throws AssertionError when either is missing.
     */
    private final java.util.HashMap axisById = new java.util.HashMap();
    /**
     * chartInfo, book and context are set by Parse and used by nested readers as fields rather
     * than parameters. Examples are readPen and getPatternColor (palette), readTextProperties
     * (book) and readUserShapes (relationships and paths).
     */
    private IJ chartInfo;
    private VI book;
    private GL context;

    // axis element kinds, passed on as the scale type
    static int AXIS_CAT = 0;
    static int AXIS_VAL = 1;
    static int AXIS_DATE = 2;
    static int AXIS_SER = 3;
    // axis types
    static int AXIS_TYPE_X = 0;
    static int AXIS_TYPE_Y = 1;
    static int AXIS_TYPE_Z = 2;
    // c:barDir values
    static int BAR_DIR_BAR = 0;
    static int BAR_DIR_COL = 1;
    // c:ofPieType values
    static int OF_PIE_BAR = 0;
    static int OF_PIE_PIE = 1;
    // c:splitType values
    static int SPLIT_AUTO = 0;
    static int SPLIT_PERCENT = 1;
    static int SPLIT_POS = 2;
    static int SPLIT_VAL = 3;
    static int SPLIT_CUSTOM = 4;
    // series value kinds
    static int VALUE_NAME = 0;
    static int VALUE_VALUES = 1;
    static int VALUE_CATEGORIES = 2;
    static int VALUE_BUBBLE_SIZES = 3;
    // literal kinds
    static int LITERAL_NUMBER = 0;
    static int LITERAL_TEXT = 1;
    // c:errValType values
    static int ERR_VAL_CUSTOM = 0;
    static int ERR_VAL_PERCENT = 1;
    static int ERR_VAL_FIXED = 2;
    static int ERR_VAL_STD_DEV = 3;
    static int ERR_VAL_STD_ERR = 4;
    // c:errDir values
    static int ERR_DIR_X = 0;
    static int ERR_DIR_Y = 1;
    // c:errBarType values
    static int ERR_BAR_BOTH = 0;
    static int ERR_BAR_MINUS = 1;
    static int ERR_BAR_PLUS = 2;
    // scale types
    static int SCALE_CATEGORY = 0;
    static int SCALE_VALUE = 1;
    static int SCALE_TIME = 2;
    static int SCALE_SERIES = 3;
    // tick mark styles
    static short TICK_CROSS = 0;
    static short TICK_IN = 1;
    static short TICK_NONE = 2;
    static short TICK_OUT = 3;
    // c:crossBetween values
    static int CROSS_BETWEEN = 0;
    static int CROSS_MID_CAT = 1;
    // c:orientation values
    static int ORIENT_MAX_MIN = 0;
    static int ORIENT_MIN_MAX = 1;
    // manual layout modes
    static int LAYOUT_EDGE = 0;
    static int LAYOUT_FACTOR = 1;

    /**
     * Parses the chart part {@code name} of {@code part} into {@code chartInfo}.
     */
    public void Parse(GL context, IJ chartInfo, SI.S_2 part, String name)
    {
        // Any Exception from loading, parsing or reading is printed and swallowed. A part that
        // fails halfway leaves chartInfo partly filled instead of failing the caller.
        try {
            // The fields must be set before reading starts, because nested readers use them
            // instead of parameters.
            this.context = context;
            this.chartInfo = chartInfo;
            // book is taken from RH.fromDrawingClient(...).getBook() for the client of the chart's
            // drawing group, and is later handed to every AK built in readTextProperties.
            book = RH.fromDrawingClient(this.chartInfo.m_dg.getClient()).getBook();
            org.w3c.dom.Document partDoc = SI.D_2.parseXML(part.GetPart(name));
            // A part that yields no document is skipped without any change to chartInfo.
            if (partDoc == null) {
                return;
            }
            org.w3c.dom.Element rootElm = partDoc.getDocumentElement();
            // name is passed on so that readUserShapes can find this part's own relationship file.
            readChartSpace(rootElm, chartInfo, part, name);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    // the primary chart readers
    private void readChartSpace(org.w3c.dom.Element rootElm, IJ chartInfo, SI.S_2 xlsxPackage, String chartName) throws ZI.KF
    {
        // dataSource and chartModel are set before anything else, because the title, series and
        // axis readers all write through dataSource.
        dataSource = (FJ) chartInfo.getDataSource();
        chartModel = chartInfo.getChartModel();

        org.w3c.dom.Element e;
        // c:style is applied only when it carries val; the integer goes to chartInfo.setStyle
        // unchanged.
        e = SI.D_2.getChildNodeByTagName(rootElm, "c:style");
        if (e != null && SI.D_2.hasAttribute(e, "val")) {
            chartInfo.setStyle(SI.D_2.getAttributeAsInt(e, "val"));
        }
        e = SI.D_2.getChildNodeByTagName(rootElm, "c:pivotSource");
        if (e != null) {
            readPivotSource(chartInfo, e);
        }
        // Only the first mc:AlternateContent child of c:chartSpace is kept, and only as text.
        e = SI.D_2.getChildNodeByTagName(rootElm, "mc:AlternateContent");
        if (e != null) {
            readAlternateContent(chartInfo, e);
        }
        // readChart builds the title, plot area, series, axes and legend first. The chart-level
        // print settings, text and shape properties and user shapes follow.
        e = SI.D_2.getChildNodeByTagName(rootElm, "c:chart");
        readChart(chartInfo, e);
        // Page margins and page setup come from c:printSettings directly under c:chartSpace.
        readPrintSettings(chartInfo.getChart().getPrintInfo(), rootElm);
        // The c:txPr and c:spPr of c:chartSpace itself style the chart's m_label.
        // readShapeProperties resets that label's fill and line to automatic first.
        readTextProperties(chartInfo.getChart().m_label, rootElm);
        readShapeProperties(chartInfo.getChart().m_label, rootElm);
        // User shapes come last. The part name locates the relationship part that resolves the
        // c:userShapes r:id.
        readUserShapes(chartInfo, rootElm, xlsxPackage, chartName);
    }

    /**
     * Serializes the whole mc:AlternateContent element with an identity transformer and stores the
     * text on the chart without interpreting it. Everything up to the first "?>" is dropped, and
     * every occurrence of the spreadsheetml default namespace declaration is cut out of the text.
     */
    private void readAlternateContent(IJ chartInfo, org.w3c.dom.Element altElm)
    {
        java.io.StringWriter output = null;
        if (altElm != null) {
            try {
                output = new java.io.StringWriter();
                javax.xml.transform.TransformerFactory tFactory = javax.xml.transform.TransformerFactory.newInstance();
                javax.xml.transform.Transformer transformer = tFactory.newTransformer();
                // The parameter holds the same namespace text that the loop below removes from the
                // output.
                transformer.setParameter("xmlns", "\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"");
                javax.xml.transform.Source source = new javax.xml.transform.dom.DOMSource(altElm);
                javax.xml.transform.Result result = new javax.xml.transform.stream.StreamResult(output);
                transformer.transform(source, result);

                String xmlString = output.toString();
                // Keeps only what follows the first "?>", the end of the XML declaration. For
                // example "<?xml ...?><mc:AlternateContent ..." is kept from "<mc:" on.
                xmlString = xmlString.substring(xmlString.indexOf("?>") + 2);
                String toRemove = "xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"";
                int startInd;
                // Removes one occurrence per pass, searching again from the start each time, until
                // indexOf finds none; two declarations take two passes.
                for (startInd = xmlString.indexOf(toRemove); startInd != -1; startInd = xmlString.indexOf(toRemove)) {
                    String firstHalf = xmlString.substring(0, startInd);
                    String secondHalf = xmlString.substring(startInd + toRemove.length());
                    xmlString = firstHalf + secondHalf;
                }
                chartInfo.getChart().setAlternateContent(xmlString);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Resolves the c:userShapes r:id through this chart part's relationships to a drawing part and
     * records that relationship on the chart. It then parses the drawing part and collects its
     * picture anchors. A missing element, relationship or document ends the method without error.
     */
    private void readUserShapes(IJ chartInfo, org.w3c.dom.Element rootElm, SI.S_2 xlsxPackage, String chartName) throws ZI.PC
    {
        // drawings are not necessarily required
        org.w3c.dom.Element drawingsElm = SI.D_2.getChildNodeByTagName(rootElm, "c:userShapes");
        if (drawingsElm == null) {
            return;
        }

        String rId = SI.D_2.getAttribute(drawingsElm, "r:id");
        // The chart part's own relationships resolve r:id here, derived from chartName.
        String relsName = WL.GetCorrespondingRelations(chartName);
        Hashtable relations = context.ReadVMLRels(xlsxPackage, relsName);
        SI.Z_2 drawingsRel = (SI.Z_2) relations.get(rId);
        if (drawingsRel == null) {
            return;
        }
        chartInfo.getChart().setUserShapeRel(drawingsRel);
        // The relationship target is relative; context turns it into the package path that GetPart
        // expects.
        String drawingsPath = context.getAbsolutePath(drawingsRel.getTarget());

        if (drawingsPath != null) {
            // Relationships are loaded again for the drawing part, because the a:blip r:embed ids
            // inside it refer to that part's own relationship file.
            relsName = WL.GetCorrespondingRelations(drawingsPath);
            try {
                org.w3c.dom.Document drawingsDoc = SI.D_2.parseXML(xlsxPackage.GetPart(drawingsPath));
                if (drawingsDoc == null) {
                    return;
                }
                relations = context.ReadVMLRels(xlsxPackage, relsName);
                org.w3c.dom.Element drawElm = drawingsDoc.getDocumentElement();
                // Relative-size anchors are read before absolute-size ones, so the picture list is
                // grouped by anchor kind rather than kept in document order.
                org.w3c.dom.NodeList anchors = SI.D_2.getChildNodesByTagName(drawElm, "cdr:relSizeAnchor");
                readUserShapeAnchors(anchors, relations);
                anchors = SI.D_2.getChildNodesByTagName(drawElm, "cdr:absSizeAnchor");
                readUserShapeAnchors(anchors, relations);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }

    /**
     * Follows each anchor down cdr:pic, cdr:blipFill and a:blip; an anchor missing any step or the
     * r:embed attribute is skipped. The relationship found for r:embed is appended to the chart's
     * user-shape picture list, so list order follows anchor order.
     */
    private void readUserShapeAnchors(org.w3c.dom.NodeList anchors, Hashtable relations)
    {
        for (int i = 0; i < anchors.getLength(); i++) {
            org.w3c.dom.Node node = anchors.item(i);
            // NodeList items that are not elements, such as whitespace text, are passed over.
            if (node instanceof org.w3c.dom.Element) {
                // only picture anchors are read
                org.w3c.dom.Element innerElm = SI.D_2.getChildNodeByTagName((org.w3c.dom.Element) node, "cdr:pic");
                if (innerElm == null) {
                    continue;
                }
                innerElm = SI.D_2.getChildNodeByTagName(innerElm, "cdr:blipFill");
                if (innerElm == null) {
                    continue;
                }
                innerElm = SI.D_2.getChildNodeByTagName(innerElm, "a:blip");
                if (innerElm == null || !SI.D_2.hasAttribute(innerElm, "r:embed")) {
                    continue;
                }
                String imageRelId = SI.D_2.getAttribute(innerElm, "r:embed");
                SI.Z_2 imageRel = (SI.Z_2) relations.get(imageRelId);
                imageRel.getTarget();
                chartInfo.getChart().getUserShapesPic().add(imageRel);
            }
        }
    }

    /**
     * Keeps c:dTable as serialized XML text on the parent rather than reading its options. The XML
     * declaration is cut off at the first "?>". A null element does nothing, and transform errors
     * are printed.
     */
    private void readDataTable(B.II_2 parent, org.w3c.dom.Element dataTableElm) throws ZI.KF
    {
        if (dataTableElm == null) {
            return;
        }
        java.io.StringWriter stringout = new java.io.StringWriter();

        try {
            javax.xml.transform.TransformerFactory tFactory = javax.xml.transform.TransformerFactory.newInstance();
            javax.xml.transform.Transformer transformer = tFactory.newTransformer();
            javax.xml.transform.Source source = new javax.xml.transform.dom.DOMSource(dataTableElm);
            javax.xml.transform.Result result = new javax.xml.transform.stream.StreamResult(stringout);
            transformer.transform(source, result);
            String xmlString = stringout.toString();
            xmlString = xmlString.substring(xmlString.indexOf("?>") + 2);
            parent.setDTableTextText(xmlString);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores c:pivotSource on the chart as XML text, using the same serialize-and-trim steps as
     * readDataTable.
     */
    private void readPivotSource(IJ chartInfo, org.w3c.dom.Element pivotSourceElm) throws ZI.KF
    {
        if (pivotSourceElm == null) {
            return;
        }
        java.io.StringWriter stringout = new java.io.StringWriter();

        try {
            javax.xml.transform.TransformerFactory tFactory = javax.xml.transform.TransformerFactory.newInstance();
            javax.xml.transform.Transformer transformer = tFactory.newTransformer();
            javax.xml.transform.Source source = new javax.xml.transform.dom.DOMSource(pivotSourceElm);
            javax.xml.transform.Result result = new javax.xml.transform.stream.StreamResult(stringout);
            transformer.transform(source, result);
            String xmlString = stringout.toString();
            xmlString = xmlString.substring(xmlString.indexOf("?>") + 2);
            chartInfo.getChart().setPivotSourceText(xmlString);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores c:pivotFmts on the chart as text via setPivotFmtsText, using the same
     * serialize-and-trim steps as readDataTable.
     */
    private void readPivotFormats(IJ chartInfo, org.w3c.dom.Element fmtsElm) throws ZI.KF
    {
        if (fmtsElm == null) {
            return;
        }
        java.io.StringWriter stringout = new java.io.StringWriter();

        try {
            javax.xml.transform.TransformerFactory tFactory = javax.xml.transform.TransformerFactory.newInstance();
            javax.xml.transform.Transformer transformer = tFactory.newTransformer();
            javax.xml.transform.Source source = new javax.xml.transform.dom.DOMSource(fmtsElm);
            javax.xml.transform.Result result = new javax.xml.transform.stream.StreamResult(stringout);
            transformer.transform(source, result);
            String xmlString = stringout.toString();
            xmlString = xmlString.substring(xmlString.indexOf("?>") + 2);
            chartInfo.getChart().setPivotFmtsText(xmlString);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the children of c:chart in a fixed order, whatever their order in the document: pivot
     * formats, auto-title flag, title, plot area, legend, display options, then 3D view, back wall
     * and floor. Every optional element is skipped when absent, but the plot area is always read
     * and legend visibility is always set.
     */
    private void readChart(IJ chartInfo, org.w3c.dom.Element rootElm) throws ZI.KF
    {
        org.w3c.dom.Element e;

        e = SI.D_2.getChildNodeByTagName(rootElm, "c:pivotFmts");
        if (e != null) {
            readPivotFormats(chartInfo, e);
        }

        e = SI.D_2.getChildNodeByTagName(rootElm, "c:autoTitleDeleted");
        // Only val true deletes the automatic title; false or a missing element leaves it.
        if (e != null && SI.D_2.getAttributeAsBoolean(e, "val")) {
            dataSource.deleteTitle();
        }

        e = SI.D_2.getChildNodeByTagName(rootElm, "c:title");
        if (e != null) {
            B.JF title = chartInfo.getChart().getTitle();
            // The default text from getRscString is used only when the title element has no c:tx
            // (see readTitle).
            readTitle(title, dataSource.m_fcChart.getChart().getRscString(1073741835), e);
            // The data source receives the title's buffer as a string, or null when reading left
            // no buffer.
            dataSource.setTitle(title.getBuffer() == null ? null : title.getBuffer().toString());
        }

        e = SI.D_2.getChildNodeByTagName(rootElm, "c:plotArea");
        // All plot groups, series and axes are created here, and chartType has its final value
        // only after this call.
        readPlotArea(chartInfo.getChart().getPlot(), e);

        e = SI.D_2.getChildNodeByTagName(rootElm, "c:legend");
        if (e != null) {
            B.OZ legend = chartInfo.getChart().getLegend();
            // A present c:legend makes the legend visible before its own properties are read.
            legend.setVisible(true);
            readLegend(legend, e);
        } else {
            chartInfo.getChart().getLegend().setVisible(false); // a part without c:legend has none
        }

        e = SI.D_2.getChildNodeByTagName(rootElm, "c:plotVisOnly");
        if (e != null) {
            chartInfo.getChartModel().setPlotVisibleValuesOnly(SI.D_2.getAttributeAsBoolean(e, "val"));
        }

        e = SI.D_2.getChildNodeByTagName(rootElm, "c:dispBlanksAs");
        if (e != null) {
            String val = SI.D_2.getAttribute(e, "val");
            chartInfo.getChartModel().setPlotEmptyValuesType(getDisplayBlanksAs(val));
        }

        e = SI.D_2.getChildNodeByTagName(rootElm, "c:view3D");
        if (e != null) {
            // readView3D has an empty body, so c:view3D is accepted but changes nothing.
            readView3D(chartInfo.getChart().getPlot().getThreed(), e);
        }

        e = SI.D_2.getChildNodeByTagName(rootElm, "c:backWall");
        if (e != null) {
            // Back wall and floor take fill and line from their c:spPr via readGraphicProperties,
            // without the setAuto reset used for labels.
            readGraphicProperties(chartInfo.getChart().getPlot().getWalls(), e);
        }

        e = SI.D_2.getChildNodeByTagName(rootElm, "c:floor");
        if (e != null) {
            readGraphicProperties(chartInfo.getChart().getPlot().getFloor(), e);
        }
    }

    /**
     * Reads the layout, text and shape properties of a title element, then appends defaultText
     * when the element has no c:tx. Axis titles pass null, so they never get default text. A chart
     * c:title that has a layout but no c:tx ends up showing the resource text.
     */
    private void readTitle(B.JF title, String defaultText, org.w3c.dom.Element parent)
    {
        readLayout(title, parent);
        readText(title, parent);
        readShapeProperties(title, parent);
        // fall back to the default text when the title has no c:tx
        if (SI.D_2.getChildNodeByTagName(parent, "c:tx") == null && defaultText != null) {
            title.appendText(defaultText);
        }
    }

    /**
     * Case-insensitive: gap gives 0, zero gives 1, span gives 2. Null or an unknown value gives 0,
     * the same as gap.
     */
    private short getDisplayBlanksAs(String s)
    {
        if (s != null) {
            if (s.equalsIgnoreCase("gap")) {
                return 0;
            } else if (s.equalsIgnoreCase("zero")) {
                return 1;
            } else if (s.equalsIgnoreCase("span")) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Reads margins first, then page setup, both from c:printSettings. A part without that element
     * leaves printInfo as it was.
     */
    private void readPrintSettings(B.ZD printInfo, org.w3c.dom.Element rootElm) throws ZI.PC
    {
        org.w3c.dom.Element parent = SI.D_2.getChildNodeByTagName(rootElm, "c:printSettings");
        if (parent == null) {
            return;
        }

        readPageMargins(printInfo, parent);

        readPageSetup(printInfo, parent);
    }

    /**
     * Each margin is copied as a double only when its attribute is present, so an omitted side
     * keeps its earlier value. Values are passed on as written, with no unit conversion.
     */
    private void readPageMargins(B.ZD printInfo, org.w3c.dom.Element parent)
    {
        org.w3c.dom.Element child;
        child = SI.D_2.getChildNodeByTagName(parent, "c:pageMargins");
        if (child == null) {
            return;
        }
        if (SI.D_2.hasAttribute(child, "b")) {
            printInfo.setBottomMargin(SI.D_2.getAttributeAsDouble(child, "b"));
        }
        if (SI.D_2.hasAttribute(child, "l")) {
            printInfo.setLeftMargin(SI.D_2.getAttributeAsDouble(child, "l"));
        }
        if (SI.D_2.hasAttribute(child, "r")) {
            printInfo.setRightMargin(SI.D_2.getAttributeAsDouble(child, "r"));
        }
        if (SI.D_2.hasAttribute(child, "t")) {
            printInfo.setTopMargin(SI.D_2.getAttributeAsDouble(child, "t"));
        }
        if (SI.D_2.hasAttribute(child, "header")) {
            printInfo.setHeaderMargin(SI.D_2.getAttributeAsDouble(child, "header"));
        }
        if (SI.D_2.hasAttribute(child, "footer")) {
            printInfo.setFooterMargin(SI.D_2.getAttributeAsDouble(child, "footer"));
        }
    }

    private void readPageSetup(B.ZD printInfo, org.w3c.dom.Element parent) throws ZI.PC
    {
        org.w3c.dom.Element child = SI.D_2.getChildNodeByTagName(parent, "c:pageSetup");
        if (child == null) {
            return;
        }
        if (SI.D_2.hasAttribute(child, "paperSize")) {
            printInfo.setPaperSize((short) SI.D_2.getAttributeAsInt(child, "paperSize"));
        }
        if (SI.D_2.hasAttribute(child, "firstPageNumber")) {
            printInfo.setStartPageNumber(SI.D_2.getAttributeAsInt(child, "firstPageNumber"));
        }
        if (SI.D_2.hasAttribute(child, "orientation")) {
            // Any value other than portrait counts as landscape; for example orientation="default"
            // sets landscape to true.
            printInfo.setLandscape(!SI.D_2.getAttribute(child, "orientation").equalsIgnoreCase("portrait"));
        }
        if (SI.D_2.hasAttribute(child, "blackAndWhite")) {
            printInfo.setNoColor(SI.D_2.getAttributeAsBoolean(child, "blackAndWhite"));
        }
        if (SI.D_2.hasAttribute(child, "useFirstPageNumber")) {
            // The flag is inverted: useFirstPageNumber true means firstPageNumber applies, so
            // automatic numbering is switched off.
            printInfo.setAutoPageNumbering(!SI.D_2.getAttributeAsBoolean(child, "useFirstPageNumber"));
        }
        if (SI.D_2.hasAttribute(child, "horizontalDpi")) {
            // DPI values are cast to short, so a value above 32767 wraps around; 40000 becomes
            // -25536.
            printInfo.m_sRes = (short) SI.D_2.getAttributeAsInt(child, "horizontalDpi");
        }
        if (SI.D_2.hasAttribute(child, "verticalDpi")) {
            printInfo.m_sVRes = (short) SI.D_2.getAttributeAsInt(child, "verticalDpi");
        }
        if (SI.D_2.hasAttribute(child, "copies")) {
            printInfo.setNumCopies(SI.D_2.getAttributeAsInt(child, "copies"));
        }
    }

    /**
     * Reads the legend's layout, then each c:legendEntry by its c:idx, then the c:legendPos
     * placement, then the legend's own text and shape properties.
     */
    private void readLegend(B.OZ legend, org.w3c.dom.Element parent)
    {
        org.w3c.dom.Element child, posElm;
        posElm = SI.D_2.getChildNodeByTagName(parent, "c:legendPos");

        readLayout(legend, parent);

        // An entry without c:idx is skipped. The index picks the legend item through getItemImpl,
        // and readLegendEntry ignores a null item.
        org.w3c.dom.NodeList nl = SI.D_2.getChildNodesByTagName(parent, "c:legendEntry");
        if (nl != null) {
            for (int i = 0; i < nl.getLength(); i++) {
                child = (org.w3c.dom.Element) nl.item(i);
                org.w3c.dom.Element idxElm = SI.D_2.getChildNodeByTagName(child, "c:idx");
                if (idxElm != null) {
                    readLegendEntry(legend.getItemImpl(SI.D_2.getAttributeAsInt(idxElm, "val")), child);
                }
            }
        }
        // Placement changes only when c:legendPos carries val; otherwise the legend keeps its
        // current placement.
        if (SI.D_2.hasAttribute(posElm, "val")) {
            String s = SI.D_2.getAttribute(posElm, "val");
            legend.setPlacement(getLegendPlacement(s));
        }
        readTextProperties(legend, parent);
        readShapeProperties(legend, parent);
    }

    /**
     * Case-insensitive: b gives 0, tr 1, t 2, r 3 and l 4. Null or an unknown value gives 0, the
     * same as b.
     */
    private short getLegendPlacement(String s)
    {
        if (s != null) {
            if (s.equalsIgnoreCase("b")) {
                return 0;
            } else if (s.equalsIgnoreCase("l")) {
                return 4;
            } else if (s.equalsIgnoreCase("r")) {
                return 3;
            } else if (s.equalsIgnoreCase("t")) {
                return 2;
            } else if (s.equalsIgnoreCase("tr")) {
                return 1;
            } else if (s.equalsIgnoreCase("r")) {
                return 3;
            }
        }
        return 0;
    }

    /**
     * Walks c:plotArea's children in document order. Each chart-group element gets a plot group in
     * a fresh axes container and is read at once. Each axis element is read against the ids the
     * earlier groups registered, and c:dTable is stored as text. Afterwards the method sets series
     * display order, assigns axes containers to the primary and secondary slots, and writes the
     * overall chart type.
     */
    private void readPlotArea(TB tb, org.w3c.dom.Element parent) throws ZI.KF
    {
        org.w3c.dom.Element child;

        // The plot area's own c:layout and c:spPr apply to tb.m_label, with the fill and line
        // reset to automatic first.
        readLayout(tb.m_label, parent);
        readShapeProperties(tb.m_label, parent);

        // Axes containers of pie, 3D pie, doughnut and of-pie groups. When there are any, they
        // fill slots 0 and 1 instead of the collected axes list.
        java.util.ArrayList doughnutPies = new java.util.ArrayList(2);

        // Becomes true once any axis read so far has type AXIS_TYPE_Y, and every later Y axis is
        // then made secondary. Two c:valAx elements give a primary axis and then a secondary one.
        boolean hasChartAxis = false;
        RB newPlotGroup;

        org.w3c.dom.NodeList nl = parent.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            org.w3c.dom.Node n = nl.item(i);
            if (n instanceof org.w3c.dom.Element) {
                // Reset for each child so the 3D and stock flags never carry over to the next
                // group.
                boolean isStock = false, is3D = false;
                newPlotGroup = null;
                child = (org.w3c.dom.Element) n;
                String tag = n.getNodeName();
                // Tag to type: bar 0; line, radar and stock 1; area and surface 2; pie 6; doughnut
                // 7; scatter 8; bubble 9; of-pie 10. Each 3D variant shares its 2D type and only
                // sets is3D. Horizontal bars become type 4 later, in readPlotGroup.
                if ("c:bar3DChart".equals(tag)) {
                    is3D = true;
                    newPlotGroup = makePlotGroup(tb.createAxesImpl(0), (short) 0);
                } else if ("c:barChart".equals(tag)) {
                    newPlotGroup = makePlotGroup(tb.createAxesImpl(0), (short) 0);
                } else if ("c:area3DChart".equals(tag)) {
                    is3D = true;
                    newPlotGroup = makePlotGroup(tb.createAxesImpl(0), (short) 2);
                } else if ("c:areaChart".equals(tag)) {
                    newPlotGroup = makePlotGroup(tb.createAxesImpl(0), (short) 2);
                } else if ("c:surface3DChart".equals(tag)) {
                    is3D = true;
                    newPlotGroup = makePlotGroup(tb.createAxesImpl(0), (short) 2);
                } else if ("c:surfaceChart".equals(tag)) {
                    newPlotGroup = makePlotGroup(tb.createAxesImpl(0), (short) 2);
                } else if ("c:bubbleChart".equals(tag)) {
                    newPlotGroup = makePlotGroup(tb.createAxesImpl(0), (short) 9);
                } else if ("c:doughnutChart".equals(tag)) {
                    B.C_2 chartAx = tb.createAxesImpl(0);
                    newPlotGroup = makePlotGroup(chartAx, (short) 7);
                    doughnutPies.add(chartAx);
                } else if ("c:line3DChart".equals(tag)) {
                    is3D = true;
                    newPlotGroup = makePlotGroup(tb.createAxesImpl(0), (short) 1);
                } else if ("c:lineChart".equals(tag)) {
                    newPlotGroup = makePlotGroup(tb.createAxesImpl(0), (short) 1);
                } else if ("c:radarChart".equals(tag)) {
                    newPlotGroup = makePlotGroup(tb.createAxesImpl(0), (short) 1);
                } else if ("c:ofPieChart".equals(tag)) {
                    //this is either a pie of pie chart or a bar of pie chart - we won't know till we parse
                    B.C_2 chartAx = tb.createAxesImpl(0);
                    newPlotGroup = makePlotGroup(chartAx, (short) 10);
                    doughnutPies.add(chartAx);
                } else if ("c:pie3DChart".equals(tag)) {
                    is3D = true;
                    B.C_2 chartAx = tb.createAxesImpl(0);
                    newPlotGroup = makePlotGroup(chartAx, (short) 6);
                    doughnutPies.add(chartAx);
                } else if ("c:pieChart".equals(tag)) {
                    B.C_2 chartAx = tb.createAxesImpl(0);
                    newPlotGroup = makePlotGroup(chartAx, (short) 6);
                    doughnutPies.add(chartAx);
                } else if ("c:scatterChart".equals(tag)) {
                    newPlotGroup = makePlotGroup(tb.createAxesImpl(0), (short) 8);
                } else if ("c:stockChart".equals(tag)) {
                    // A stock chart is read as a line group (type 1) and marked with setStock only
                    // after its contents have been read.
                    newPlotGroup = makePlotGroup(tb.createAxesImpl(0), (short) 1);
                    isStock = true;
                } else if ("c:catAx".equals(tag)) {
                    // readAxis returns the axis registered under the element's c:axId. Only a
                    // Y-type result sets hasChartAxis, so category, date and series axes never
                    // make a later axis secondary.
                    if (readAxis(AXIS_CAT, hasChartAxis, child).getType() == AXIS_TYPE_Y) {
                        hasChartAxis = true;
                    }
                } else if ("c:valAx".equals(tag)) {
                    if (readAxis(AXIS_VAL, hasChartAxis, child).getType() == AXIS_TYPE_Y) {
                        hasChartAxis = true;
                    }
                } else if ("c:dateAx".equals(tag)) {
                    if (readAxis(AXIS_DATE, hasChartAxis, child).getType() == AXIS_TYPE_Y) {
                        hasChartAxis = true;
                    }
                } else if ("c:serAx".equals(tag)) {
                    if (readAxis(AXIS_SER, hasChartAxis, child).getType() == AXIS_TYPE_Y) {
                        hasChartAxis = true;
                    }
                } else if ("c:dTable".equals(tag)) {
                    // tb.m_chart receives the data table as XML text.
                    readDataTable(tb.m_chart, child);
                }

                // set3D is called before readPlotGroup reads the group's children, while setStock
                // is called after.
                if (newPlotGroup != null) {
                    newPlotGroup.set3D(is3D);
                    readPlotGroup(tb, newPlotGroup, child);
                    if (isStock) {
                        newPlotGroup.setStock();
                    }
                }
            }
        }

        // Position i in orderedSeries becomes display order i, and null gaps left by setSize are
        // skipped. If the first c:ser has order 1 and the second has order 0, the second gets
        // display order 0 and the first gets 1.
        for (int i = 0; i < orderedSeries.size(); i++) {
            // A ZI.KF from one series is ignored so that the remaining series still get their
            // display order.
            try {
                B.QD series = (B.QD) orderedSeries.get(i);
                if (series != null) {
                    series.setDisplayOrder(i);
                }
            } catch (ZI.KF ignore) {
            }
        }
        // Series indexes on tb are reordered only after every group's series exist and have their
        // display order.
        tb.reorderSeriesIndexes();
        dataSource.D();
        //primary and secondary axes settings
        if (doughnutPies.size() > 0) {
            tb.setAxes((B.C_2) doughnutPies.get(0), 0);
            if (doughnutPies.size() > 1) {
                tb.setAxes((B.C_2) doughnutPies.get(1), 1);
            }
        } else {
            for (int i = 0; i < axes.size(); i++) {
                B.C_2 axis = (B.C_2) axes.get(i);
                tb.setAxes(axis, axis.isPrimary() ? 0 : 1);
            }
        }
        // chartType is either the single type shared by all groups, or 5 for a mix, or 0 after the
        // bar fallback in makePlotGroup.
        chartInfo.getChart().setChartType(chartType);
    }

    /**
     * Creates a plot group of the requested type in axisImpl and keeps chartType up to date. The
     * first group sets chartType, and a later group of a different type makes it 5. Groups created
     * earlier are not changed afterwards.
     */
    private RB makePlotGroup(B.C_2 axisImpl, short type)
    {
        short saveChartType = chartType;
        RB newPlotGroup;
        if (type != chartType) {
            if (chartType == -1) {
                chartType = type;
            } else {
                chartType = 5; // mixed plot types
            }
        }
        // a plot type that can't be mixed falls back to a bar plot
        if (chartType == 5 && !checkValidCombinationType(type)) {
            type = 0;
            if (type == saveChartType) {
                chartType = type;
            }
        }
        newPlotGroup = axisImpl.makePlotGroup(type);
        return newPlotGroup;
    }

    /**
     * Accepts exactly types 0, 1, 2 and 3. Every other type, including 6 to 10 used for pie,
     * doughnut, scatter, bubble and of-pie groups, cannot be combined with other types.
     */
    public static boolean checkValidCombinationType(short type)
    {
        return type == 0 || type == 1 || type == 2 || type == 3;
    }

    /**
     * Reads one chart-group element into newPlotGroup. It registers the group's c:axId list in
     * axisById, reads every c:ser, applies the group-level c:shape and then the group options, and
     * finally links the group to the axes container of its first c:axId. Options are found by tag,
     * so their document order does not matter, and c:splitType is always read before c:splitPos.
     */
    private void readPlotGroup(TB tb, RB newPlotGroup, org.w3c.dom.Element parent) throws ZI.KF
    {
        org.w3c.dom.Element child;
        // type is read before c:barDir is handled, so a switch to type 4 below does not change
        // which grouping branch runs.
        short type = newPlotGroup.getType();
        int axisIndex = 0;
        B.C_2 axisImpl = null;
        java.util.ArrayList seriesArrayList = new java.util.ArrayList();
        newPlotGroup.setGapWidth(150); // default gap width

        // map the axis ids to the axes
        org.w3c.dom.NodeList nl = SI.D_2.getChildNodesByTagName(parent, "c:axId");
        if (nl != null) {
            // The first c:axId selects the axes container and registers its X axis under that id.
            // The second id registers the Y axis and any further id the Z axis of the same
            // container; ids 10, 20, 30 map to X, Y and Z. axisIndex is not reset, so only the
            // first id can select a container.
            for (int i = 0; i < nl.getLength(); i++) {
                B.D_2 axis;
                child = (org.w3c.dom.Element) nl.item(i);
                int id = SI.D_2.getAttributeAsInt(child, "val");

                if (axisIndex == 0) {// cat or time or series axis, depending on type
                    // An id that an earlier group already registered brings back that axis's
                    // container, so groups that share axis ids share one axes container. An unseen
                    // id gets a new container from tb.
                    axisImpl = axisById.get(String.valueOf(id)) != null ? ((B.D_2) axisById.get(String.valueOf(id))).getAxes() : tb.createAxesImpl(0);
                    // contains keeps the axes list free of duplicates when several groups share
                    // one container.
                    if (!axes.contains(axisImpl)) {
                        axes.add(axisImpl);
                    }
                    axis = axisImpl.getXAxisImpl(); // get category axis
                } else {// first or second value axis
                    if (axisIndex == 1) {
                        axis = axisImpl.getYAxisImpl(); // get first value axis
                    } else {
                        axis = axisImpl.getZAxisImpl();
                    }
                }
                // Each id is registered again, overwriting any earlier entry under the same id
                // string.
                axisById.put(String.valueOf(id), axis);
                axisIndex++;
            }
        }

        // now, get the series out
        nl = SI.D_2.getChildNodesByTagName(parent, "c:ser");
        // Series are read in document order and added to the group. Their SeriesReadInfo is kept
        // so the group-level c:shape can skip series that have their own shape.
        if (nl != null) {
            for (int i = 0; i < nl.getLength(); i++) {
                child = (org.w3c.dom.Element) nl.item(i);
                SeriesReadInfo seriesReadInfo = readSeries(tb, child);
                seriesArrayList.add(seriesReadInfo);
                newPlotGroup.addSeries(seriesReadInfo.getSeries());
            }
        }

        // the group's shape applies to the series without their own c:shape
        nl = SI.D_2.getChildNodesByTagName(parent, "c:shape");
        if (nl != null) {
            for (int i = 0; i < nl.getLength(); i++) {
                child = (org.w3c.dom.Element) nl.item(i);
                String shape = SI.D_2.getAttribute(child, "val");
                // getBarShape maps a missing or unknown val to 0, for which applyBarShape changes
                // nothing.
                int dataShape = getBarShape(shape);
                java.util.Iterator iterator = seriesArrayList.iterator();
                while (iterator.hasNext()) {
                    SeriesReadInfo seriesReadInfo = (SeriesReadInfo) iterator.next();
                    if (!seriesReadInfo.hasShape()) {
                        applyBarShape(seriesReadInfo.getSeries(), dataShape);
                    }
                }
            }
        }

        // typical elements
        child = SI.D_2.getChildNodeByTagName(parent, "c:varyColors");
        if (child != null) {
            newPlotGroup.setVaryColors(SI.D_2.getAttributeAsBoolean(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:dropLines");
        if (child != null) {
            readLine(newPlotGroup.getStockDropLines().getRWLine(), child);
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:gapDepth");
        if (child != null) {
            newPlotGroup.setGapDepth(SI.D_2.getAttributeAsInt(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:grouping");
        if (child != null) {
            // Groups other than types 0 and 4 take only percentStacked (stacked and percent) and
            // stacked; clustered and standard leave them unchanged.
            if (type != 4 && type != 0) {
                int result = getGrouping(SI.D_2.getAttribute(child, "val"));
                switch (result) {
                    case 1:
                        newPlotGroup.setPercent(true);
                        newPlotGroup.setStacked(true);
                        break;
                    case 2:
                        newPlotGroup.setStacked(true);
                        break;
                    default:
                        break;
                }
            } else {
                // Bar groups also map clustered to setClustered(true) and standard to
                // setClustered(false). A missing or unknown val gives 0 from getGrouping and
                // therefore clusters the bars.
                int result = getGrouping(SI.D_2.getAttribute(child, "val"));
                switch (result) {
                    case 1:
                        newPlotGroup.setPercent(true);
                        newPlotGroup.setStacked(true);
                        break;
                    case 2:
                        newPlotGroup.setStacked(true);
                        break;
                    case 0:
                        newPlotGroup.setClustered(true);
                        break;
                    case 3:
                        newPlotGroup.setClustered(false);
                        break;
                    default:
                        break;
                }
            }
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:barDir");
        if (child != null) {
            // Only a result equal to BAR_DIR_BAR turns the group into type 4. getBarDirection also
            // returns 0 for a missing or unknown val, and that equals BAR_DIR_BAR.
            if (getBarDirection(SI.D_2.getAttribute(child, "val")) == BAR_DIR_BAR) {
                newPlotGroup.setType((short) 4);
            }
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:gapWidth");
        if (child != null) {
            newPlotGroup.setGapWidth(SI.D_2.getAttributeAsInt(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:overlap");
        if (child != null) {
            // The c:overlap value is stored negated: 100 becomes -100 and -50 becomes 50.
            newPlotGroup.setOverlap(-SI.D_2.getAttributeAsInt(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:serLines");
        if (child != null) {
            readLine(newPlotGroup.getSeriesLines().getRWLine(), child);
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:bubbleScale");
        if (child != null) {
            newPlotGroup.setBubbleScale(SI.D_2.getAttributeAsInt(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:firstSliceAng");
        if (child != null) {
            newPlotGroup.setFirstSliceAngle(SI.D_2.getAttributeAsInt(child, "val"));
        }
        // Doughnut Only
        child = SI.D_2.getChildNodeByTagName(parent, "c:holeSize");
        if (child != null) {
            newPlotGroup.setHoleSize(SI.D_2.getAttributeAsInt(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:hiLowLines");
        if (child != null) {
            readLine(newPlotGroup.getStockHighLowLines().getRWLine(), child);
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:upDownBars");
        if (child != null) {
            readUpDownBars(newPlotGroup, child);
        }
        // pie of pie, bar of pie
        child = SI.D_2.getChildNodeByTagName(parent, "c:custSplit");
        if (child != null) {
            readCustomSplit(newPlotGroup, child);
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:ofPieType");
        if (child != null) {
            // getOfPieType returns OF_PIE_BAR (0) for a missing or unknown val, so only "pie"
            // leaves setBarOfPie false.
            newPlotGroup.setBarOfPie((getOfPieType(SI.D_2.getAttribute(child, "val")) == OF_PIE_BAR));
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:secondPieSize");
        if (child != null) {
            newPlotGroup.setSecondPieSize(SI.D_2.getAttributeAsInt(child, "val"));
        }
        short splitType = -1;
        child = SI.D_2.getChildNodeByTagName(parent, "c:splitType");
        if (child != null) {
            // SPLIT_AUTO, which is also what an unknown val gives, switches on automatic
            // splitting; any other type is stored as it is. splitType stays -1 when the element is
            // absent.
            splitType = getSplitType(SI.D_2.getAttribute(child, "val"));
            if (splitType == SPLIT_AUTO) {
                newPlotGroup.setAutoSplit(true);
            } else {
                newPlotGroup.setSplitType(splitType);
            }
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:splitPos");
        if (child != null) {
            // c:splitPos is read according to the split type found above: percent and position as
            // ints, value as a double. An auto, custom or absent split type ignores it. splitType
            // val with splitPos 2.5 calls setSplitValue(2.5).
            switch (splitType) {
                case 1:
                    newPlotGroup.setSplitPercent(SI.D_2.getAttributeAsInt(child, "val"));
                    break;
                case 2:
                    newPlotGroup.setSplitPosition(SI.D_2.getAttributeAsInt(child, "val"));
                    break;
                case 3:
                    newPlotGroup.setSplitValue(SI.D_2.getAttributeAsDouble(child, "val"));
                    break;
                default:
                    break;
            }
        }
        // Only a group that listed at least one c:axId is linked here, in both directions: the
        // group records the axes and the axes record the group.
        if (axisImpl != null) {
            newPlotGroup.setAxes(axisImpl);
            axisImpl.addPlotGroup(newPlotGroup);
        }
    }

    /**
     * Case-insensitive: auto, percent, pos, val and cust give 0 to 4, matching SPLIT_AUTO to
     * SPLIT_CUSTOM. Null or an unknown value gives 0, the automatic split.
     */
    private short getSplitType(String s)
    {
        if (s != null) {
            if (s.equalsIgnoreCase("auto")) {
                return 0;
            } else if (s.equalsIgnoreCase("percent")) {
                return 1;
            } else if (s.equalsIgnoreCase("pos")) {
                return 2;
            } else if (s.equalsIgnoreCase("val")) {
                return 3;
            } else if (s.equalsIgnoreCase("cust")) {
                return 4;
            }
        }
        return 0;
    }

    private int getOfPieType(String s)
    {
        if (s != null) {
            if (s.equalsIgnoreCase("bar")) {
                return OF_PIE_BAR;
            } else if (s.equalsIgnoreCase("pie")) {
                return OF_PIE_PIE;
            }
        }
        return 0;
    }

    /**
     * Case-insensitive: box 1, cone 2, coneToMax 3, cylinder 4, pyramid 5, pyramidToMax 6.
     * Anything else gives 0, which applyBarShape ignores.
     */
    private int getBarShape(String shape)
    {
        if (shape != null) {
            if (shape.equalsIgnoreCase("box")) {
                return 1;
            } else if (shape.equalsIgnoreCase("cone")) {
                return 2;
            } else if (shape.equalsIgnoreCase("coneToMax")) {
                return 3;
            } else if (shape.equalsIgnoreCase("cylinder")) {
                return 4;
            } else if (shape.equalsIgnoreCase("pyramid")) {
                return 5;
            } else if (shape.equalsIgnoreCase("pyramidToMax")) {
                return 6;
            }
        }
        return 0;
    }

    /**
     * Shapes 3D bars through top ratio and number of sides. Box keeps a full top (100) with 4
     * sides. Cones narrow to 1 with 48 sides, and pyramids narrow to 1 with 4 sides. A cylinder
     * gets only 48 sides and keeps its current top ratio. Each ToMax variant is set the same way
     * as its plain form.
     */
    private void applyBarShape(B.QD series, int shape)
    {
        switch (shape) {
            case 1:
                series.setTopRatio(100);
                series.setNumSides(4);
                break;
            case 2:
            case 3:
                series.setTopRatio(1);
                series.setNumSides(48);
                break;
            case 4:
                series.setNumSides(48);
                break;
            case 5:
            case 6:
                series.setTopRatio(1);
                series.setNumSides(4);
                break;
            default:
                break;
        }
    }

    private int getBarDirection(String s)
    {
        if (s != null) {
            if (s.equalsIgnoreCase("bar")) {
                return BAR_DIR_BAR;
            } else if (s.equalsIgnoreCase("col")) {
                return BAR_DIR_COL;
            }
        }
        return 0;
    }

    /**
     * Case-insensitive: clustered 0, percentStacked 1, stacked 2, standard 3. Null or an unknown
     * value gives 0, so it reads as clustered.
     */
    private int getGrouping(String s)
    {
        if (s != null) {
            if (s.equalsIgnoreCase("clustered")) {
                return 0;
            } else if (s.equalsIgnoreCase("percentStacked")) {
                return 1;
            } else if (s.equalsIgnoreCase("stacked")) {
                return 2;
            } else if (s.equalsIgnoreCase("standard")) {
                return 3;
            }
        }
        return 0;
    }

    /**
     * Passes the val of each c:secondPiePt to setCustomSplit, one call per point, in document
     * order.
     */
    private void readCustomSplit(RB newPlotGroup, org.w3c.dom.Element parent)
    {
        org.w3c.dom.NodeList pts = SI.D_2.getChildNodesByTagName(parent, "c:secondPiePt");
        for (int i = 0; i < pts.getLength(); i++) {
            newPlotGroup.setCustomSplit(SI.D_2.getAttributeAsInt((org.w3c.dom.Element) pts.item(i), "val"));
        }
    }

    /**
     * A present c:upDownBars makes the bars visible. c:upBars and c:downBars then give fill and
     * line to the up bars and the down bars.
     */
    private void readUpDownBars(RB newPlotGroup, org.w3c.dom.Element parent)
    {
        newPlotGroup.setUpDownBarsVisible(true);
        org.w3c.dom.Element child = SI.D_2.getChildNodeByTagName(parent, "c:upBars");
        readGraphicProperties(newPlotGroup.getStockUpBars(), child);
        child = SI.D_2.getChildNodeByTagName(parent, "c:downBars");
        readGraphicProperties(newPlotGroup.getStockDownBars(), child);
    }

    /**
     * Any line element passed in (drop lines, series lines, high-low lines, grid lines, leader
     * lines) is made visible first, then styled from its own c:spPr.
     */
    private void readLine(FC.RWLineImpl lp, org.w3c.dom.Element parent)
    {
        lp.setVisible(true);
        readSpPr(lp, parent);
    }

    /**
     * Creates a series in tb and reads the children of c:ser in document order, matching tag names
     * case-insensitively. Readers that use the series index (formulas, literals, text, markers)
     * call getIndex() at that moment, so they depend on c:idx coming before them. Each series ends
     * up in orderedSeries, either in its c:order slot or appended at the end.
     */
    private SeriesReadInfo readSeries(TB tb, org.w3c.dom.Element parent) throws ZI.KF
    {
        B.QD series = tb.createSeries();
        SeriesReadInfo seriesReadInfo = new SeriesReadInfo(series);
        boolean addToOrder = true;
        org.w3c.dom.Element child;
        org.w3c.dom.NodeList nl = parent.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            org.w3c.dom.Node n = nl.item(i);
            if (n instanceof org.w3c.dom.Element) {
                child = (org.w3c.dom.Element) n;
                String tagName = n.getNodeName();
                if (tagName.equalsIgnoreCase("c:idx")) {
                    int idx = SI.D_2.getAttributeAsInt(child, "val");
                    series.setIndex(idx);
                } else if (tagName.equalsIgnoreCase("c:cat")) {
                    // c:cat and c:xVal use the same reader; both are stored as category values.
                    readCategories(series, child);
                } else if (tagName.equalsIgnoreCase("c:xVal")) {
                    readCategories(series, child);
                } else if (tagName.equalsIgnoreCase("c:order")) {
                    int seriesOrder = SI.D_2.getAttributeAsInt(child, "val");
                    // A c:order counts only when it lies within [0, number of c:ser elements in
                    // the whole part). With 3 series, order 5 is rejected and the series is
                    // appended instead. setSize grows the vector with null slots up to the order.
                    if (seriesOrder >= 0 && seriesOrder < countChartSeries(parent)) {
                        if (seriesOrder >= orderedSeries.size()) {
                            orderedSeries.setSize(seriesOrder + 1);
                        }
                        // A later series with the same c:order replaces the earlier one in that
                        // slot.
                        orderedSeries.set(seriesOrder, series);
                        addToOrder = false;
                    }
                } else if (tagName.equalsIgnoreCase("c:val")) {
                    // c:val and c:yVal use the same reader; both are stored as the series values.
                    readValues(series, child);
                } else if (tagName.equalsIgnoreCase("c:yVal")) {
                    readValues(series, child);
                } else if (tagName.equalsIgnoreCase("c:tx")) {
                    readSeriesText(series, child);
                } else if (tagName.equalsIgnoreCase("c:dLbls")) {
                    readDataLabels(series, child);
                    // Recorded on SeriesReadInfo in the same way as the shape flag.
                    seriesReadInfo.setDataLabels();
                } else if (tagName.equalsIgnoreCase("c:errBars")) {
                    readErrorBars(series, child);
                } else if (tagName.equalsIgnoreCase("c:trendline")) {
                    // Each c:trendline adds a new trendline, so several trendlines on one series
                    // are all kept, in document order.
                    AF rwTrendline = series.addTrendline();
                    readTrendline(rwTrendline, child);
                } else if (tagName.equalsIgnoreCase("c:invertIfNegative")) {
                    series.setInvertNegative(SI.D_2.getAttributeAsBoolean(child, "val"));
                } else if (tagName.equalsIgnoreCase("c:bubbleSize")) {
                    readBubbleSizes(series, child);
                } else if (tagName.equalsIgnoreCase("c:marker")) {
                    // The marker is read for this series' current index, which readMarker passes
                    // to getRWMarker.
                    readMarker(series.m_marker, child, series.getIndex());
                } else if (tagName.equalsIgnoreCase("c:explosion")) {
                    series.setExplosion(SI.D_2.getAttributeAsInt(child, "val"));
                } else if (tagName.equalsIgnoreCase("c:dPt")) {
                    readDataPoint(series, child);
                } else if (tagName.equalsIgnoreCase("c:shape")) {
                    int shape = getBarShape(SI.D_2.getAttribute(child, "val"));
                    applyBarShape(series, shape);
                    // Marks the series so that the group-level c:shape in readPlotGroup leaves its
                    // shape alone.
                    seriesReadInfo.setShape();
                } else if (tagName.equalsIgnoreCase("c:spPr")) {
                    // parent, the c:ser itself, is passed because readSpPr looks up the c:spPr
                    // child on its own.
                    readGraphicProperties(series.getBackDrop(), parent);
                } else if (tagName.equalsIgnoreCase("c:smooth")) {
                    // A c:smooth without val counts as true; with val, the boolean value is used.
                    series.setSmoothedLine(!SI.D_2.hasAttribute(child, "val")
                            || SI.D_2.getAttributeAsBoolean(child, "val"));
                }
            }
        }
        // A series without a valid c:order is appended after every slot filled so far.
        if (addToOrder) {
            orderedSeries.add(series);
        }
        return seriesReadInfo;
    }

    // the number of c:ser elements in the chart part holding the element
    private int countChartSeries(org.w3c.dom.Element elm)
    {
        // getElementsByTagName matches the qualified name across the whole document, so the series
        // of every plot group are counted, not only those of elm's group. Two groups with 2 and 3
        // series give 5.
        org.w3c.dom.Document doc = elm.getOwnerDocument();
        return doc == null ? 0 : doc.getElementsByTagName("c:ser").getLength();
    }

    /**
     * Reads a c:dPt. c:idx creates the point and its backdrop; explosion, the invert flag, the
     * marker and c:spPr then apply to that point. Without c:spPr, clearFormat is called on the
     * point.
     */
    private void readDataPoint(B.QD series, org.w3c.dom.Element elm)
    {
        QI dataPoint = null;
        org.w3c.dom.Element child, explosion;
        int ptInd = 0;

        child = SI.D_2.getChildNodeByTagName(elm, "c:idx");
        if (child != null) {
            ptInd = SI.D_2.getAttributeAsInt(child, "val");
            dataPoint = series.createDataPoint(ptInd);
            dataPoint.createBackDrop();
        }

        explosion = SI.D_2.getChildNodeByTagName(elm, "c:explosion");
        if (explosion != null) {
            dataPoint.setExplosion(SI.D_2.getAttributeAsInt(explosion, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(elm, "c:invertIfNegative");
        if (child != null) {
            dataPoint.setInvertNegative(SI.D_2.getAttributeAsBoolean(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(elm, "c:marker");
        if (child != null) {
            readMarker(dataPoint.createMarker(), child, series.getIndex());
        }

        child = SI.D_2.getChildNodeByTagName(elm, "c:spPr");
        if (child != null) {
            // elm, the c:dPt, is passed because readSpPr finds the c:spPr child itself.
            readGraphicProperties(dataPoint.getBackDropImpl(), elm);
        } else {
            dataPoint.clearFormat();
        }
    }

    /**
     * Gets the writable marker for series serNum, then applies c:size, c:symbol and the marker's
     * own c:spPr.
     */
    private void readMarker(B.PC marker, org.w3c.dom.Element e, int serNum)
    {
        B.PC.RWMarkerImpl rwMarker;
        org.w3c.dom.Element child;

        rwMarker = marker.getRWMarker(serNum);
        child = SI.D_2.getChildNodeByTagName(e, "c:size");
        if (child != null) {
            int size = SI.D_2.getAttributeAsInt(child, "val");
            rwMarker.setSize(size);
        }
        child = SI.D_2.getChildNodeByTagName(e, "c:symbol");
        if (child != null) {
            String type = SI.D_2.getAttribute(child, "val");
            rwMarker.setStyle(getMarkerStyle(type));
        }
        readSpPr(rwMarker, e);
    }

    /**
     * Case-insensitive: circle 8, dash 7, diamond 2, dot 6, none and picture 0, plus 9, square 1,
     * star 5, triangle 3, x 4. Anything else gives 0, the same as none.
     */
    private short getMarkerStyle(String type)
    {
        if (type != null) {
            if (type.equalsIgnoreCase("circle")) {
                return 8;
            } else if (type.equalsIgnoreCase("dash")) {
                return 7;
            } else if (type.equalsIgnoreCase("diamond")) {
                return 2;
            } else if (type.equalsIgnoreCase("dot")) {
                return 6;
            } else if (type.equalsIgnoreCase("none") || type.equalsIgnoreCase("picture")) {
                return 0;
            } else if (type.equalsIgnoreCase("plus")) {
                return 9;
            } else if (type.equalsIgnoreCase("square")) {
                return 1;
            } else if (type.equalsIgnoreCase("star")) {
                return 5;
            } else if (type.equalsIgnoreCase("triangle")) {
                return 3;
            } else if (type.equalsIgnoreCase("x")) {
                return 4;
            }
        }
        return 0;
    }

    ///////////////////////////////////////////////////////////////////
    //PROCESSING-CODE:Series Parsers                           ////////////
    ///////////////////////////////////////////////////////////////////
    private void readBubbleSizes(B.QD series, org.w3c.dom.Element parent) throws ZI.KF
    {
        readNumberData(parent, series, VALUE_BUBBLE_SIZES);
    }

    private void readValues(B.QD series, org.w3c.dom.Element parent) throws ZI.KF
    {
        readNumberData(parent, series, VALUE_VALUES);
    }

    /**
     * Checks every category source in turn. Multi-level and string references become formulas,
     * c:strLit becomes a text literal, and c:numLit or c:numRef go through readNumberData. When
     * several sources are present, each one is written in this order.
     */
    private void readCategories(B.QD series, org.w3c.dom.Element parent) throws ZI.KF
    {
        org.w3c.dom.Element child;

        child = SI.D_2.getChildNodeByTagName(parent, "c:multiLvlStrRef");
        if (child != null) {
            String refTxt = getReference(child);
            String rngAdr = context.getXlsxDirector().I(refTxt);
            dataSource.setValueFormula(series.getIndex(), VALUE_CATEGORIES, rngAdr);
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:strRef");
        if (child != null) {
            String refTxt = getReference(child);
            String rngAdr = context.getXlsxDirector().I(refTxt);
            dataSource.setValueFormula(series.getIndex(), VALUE_CATEGORIES, rngAdr);
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:strLit");
        if (child != null) {
            readLiteral(dataSource, series.getIndex(), VALUE_CATEGORIES, LITERAL_TEXT, child);
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:numLit");
        if (child != null) {
            // readNumberData receives parent, not child, and looks up c:numRef and c:numLit again
            // on its own.
            readNumberData(parent, series, VALUE_CATEGORIES);
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:numRef");
        if (child != null) {
            readNumberData(parent, series, VALUE_CATEGORIES);
        }
    }

    // the formula of the c:f child, or the element's own text when there is none
    private String getReference(org.w3c.dom.Element elm)
    {
        org.w3c.dom.Element child = SI.D_2.getChildNodeByTagName(elm, "c:f");
        if (child != null) {
            return SI.D_2.getValue(child);
        }
        return SI.D_2.getValue(elm);
    }

    /**
     * Stores c:numRef as a formula and c:numLit as a number literal, both under valType. One
     * reader therefore serves values, bubble sizes and numeric categories.
     */
    private void readNumberData(org.w3c.dom.Element parent, B.QD series, int valType) throws ZI.KF
    {
        org.w3c.dom.Element child;

        child = SI.D_2.getChildNodeByTagName(parent, "c:numRef");
        if (child != null) {
            String refTxt = getReference(child);
            String rngAdr = context.getXlsxDirector().I(refTxt);
            dataSource.setValueFormula(series.getIndex(), valType, rngAdr);
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:numLit");
        if (child != null) {
            readLiteral(dataSource, series.getIndex(), valType, LITERAL_NUMBER, child);
        }
    }

    /**
     * Copies each trendline option that is present. Intercept and name are passed with two false
     * flags. The line style comes from the trendline's own c:spPr.
     */
    private void readTrendline(AF rwTrendline, org.w3c.dom.Element e) throws ZI.KF
    {
        org.w3c.dom.Element child;
        child = SI.D_2.getChildNodeByTagName(e, "c:backward");
        if (child != null) {
            rwTrendline.setForecastBackward(SI.D_2.getAttributeAsDouble(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(e, "c:dispEq");
        if (child != null) {
            rwTrendline.setDisplayEquation(SI.D_2.getAttributeAsBoolean(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(e, "c:dispRSqr");
        if (child != null) {
            rwTrendline.setDisplayRSquared(SI.D_2.getAttributeAsBoolean(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(e, "c:forward");
        if (child != null) {
            rwTrendline.setForecastForward(SI.D_2.getAttributeAsDouble(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(e, "c:intercept");
        if (child != null) {
            rwTrendline.setIntercept(SI.D_2.getAttributeAsDouble(child, "val"), false, false);
        }
        child = SI.D_2.getChildNodeByTagName(e, "c:name");
        if (child != null) {
            rwTrendline.setName(SI.D_2.getValue(child), false, false);
        }
        child = SI.D_2.getChildNodeByTagName(e, "c:order");
        if (child != null) {
            rwTrendline.setOrder(SI.D_2.getAttributeAsInt(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(e, "c:period");
        if (child != null) {
            rwTrendline.setPeriod(SI.D_2.getAttributeAsInt(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(e, "c:trendlineType");
        if (child != null) {
            String type = SI.D_2.getAttribute(child, "val");
            rwTrendline.setType(getTrendlineType(type));
        }
        readSpPr(rwTrendline.getRWLine(), e);
    }

    /**
     * Case-insensitive: exp 1, linear -1, log 2, movingAvg 4, poly 0, power 3. Null or an unknown
     * value also gives 0, the same as poly.
     */
    private short getTrendlineType(String type)
    {
        if (type != null) {
            if (type.equalsIgnoreCase("exp")) {
                return 1;
            } else if (type.equalsIgnoreCase("linear")) {
                return -1;
            } else if (type.equalsIgnoreCase("log")) {
                return 2;
            } else if (type.equalsIgnoreCase("movingAvg")) {
                return 4;
            } else if (type.equalsIgnoreCase("poly")) {
                return 0;
            } else if (type.equalsIgnoreCase("power")) {
                return 3;
            }
        }
        return 0;
    }

    /**
     * Starts from errBarType both and direction y. Error bars are created only when c:errValType
     * is present and is neither cust nor stdErr. Without them, c:noEndCap, c:val and c:spPr have
     * nothing to apply to.
     */
    private void readErrorBars(B.QD series, org.w3c.dom.Element e) throws ZI.KF
    {
        org.w3c.dom.Element child;
        int errorBarType = ERR_BAR_BOTH, errorDirection = ERR_DIR_Y;
        /*errDir=[x,y]
        errBarType=[plus,minus,both]
        errValType=[fixedVal,percentage,stdDev,stdErr,cust]
        noEndCap=boolean
        val=value for the fixed, percentage and standard deviation types
        spPr=line properties
         */
        CZ errorValSet1 = null, errorValSet2 = null;
        child = SI.D_2.getChildNodeByTagName(e, "c:errDir");
        if (child != null) {
            errorDirection = getErrorDirection(SI.D_2.getAttribute(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(e, "c:errBarType");
        if (child != null) {
            errorBarType = getErrorBarType(SI.D_2.getAttribute(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(e, "c:errValType");
        if (child != null) {
            int valueType = getErrorValueType(SI.D_2.getAttribute(child, "val"));
            // custom and standard error bars are not read
            if (valueType == ERR_VAL_CUSTOM || valueType == ERR_VAL_STD_ERR) {
                return;
            }
            // getErrorBar index: direction x uses 1 for plus and 2 for minus, y uses 3 and 4, and
            // both takes one of each. errDir y with errBarType minus creates only bar 4.
            if (errorBarType == ERR_BAR_BOTH) {
                errorValSet1 = series.getErrorBar(errorDirection != ERR_DIR_Y ? 1 : 3);
                errorValSet2 = series.getErrorBar(errorDirection != ERR_DIR_Y ? 2 : 4);
            } else if (errorBarType == ERR_BAR_PLUS) {
                errorValSet1 = series.getErrorBar(errorDirection != ERR_DIR_Y ? 1 : 3);
            } else if (errorBarType == ERR_BAR_MINUS) {
                errorValSet2 = series.getErrorBar(errorDirection != ERR_DIR_Y ? 2 : 4);
            }

            if (errorValSet1 != null) {
                errorValSet1.setVisible(true);
                errorValSet1.setValueType(valueType);
            }
            if (errorValSet2 != null) {
                errorValSet2.setVisible(true);
                errorValSet2.setValueType(valueType);
            }
        }
        child = SI.D_2.getChildNodeByTagName(e, "c:noEndCap");
        if (child != null) {
            boolean endCap = SI.D_2.getAttributeAsBoolean(child, "val");
            if (errorValSet1 != null) {
                // noEndCap true hides the end cap, so the value is inverted.
                errorValSet1.setShowEndCap(!endCap);
            }
            if (errorValSet2 != null) {
                errorValSet2.setShowEndCap(!endCap);
            }
        }
        child = SI.D_2.getChildNodeByTagName(e, "c:val");
        if (child != null) {
            double value = SI.D_2.getAttributeAsDouble(child, "val");
            if (errorValSet1 != null) {
                // The same c:val applies to the plus bar and the minus bar.
                errorValSet1.setValue(value);
            }
            if (errorValSet2 != null) {
                errorValSet2.setValue(value);
            }
        }
        if (errorValSet1 != null) {
            // Both bars take their line style from the c:spPr of c:errBars.
            readSpPr(errorValSet1.getRWLine(), e);
        }
        if (errorValSet2 != null) {
            readSpPr(errorValSet2.getRWLine(), e);
        }
    }

    /**
     * Case-insensitive: cust 0, percentage 1, fixedVal 2, stdDev 3, stdErr 4. Null or an unknown
     * value gives 0, which readErrorBars treats as custom and stops on.
     */
    private int getErrorValueType(String s)
    {
        if (s != null) {
            if (s.equalsIgnoreCase("cust")) {
                return ERR_VAL_CUSTOM;
            } else if (s.equalsIgnoreCase("percentage")) {
                return ERR_VAL_PERCENT;
            } else if (s.equalsIgnoreCase("fixedVal")) {
                return ERR_VAL_FIXED;
            } else if (s.equalsIgnoreCase("stdDev")) {
                return ERR_VAL_STD_DEV;
            } else if (s.equalsIgnoreCase("stdErr")) {
                return ERR_VAL_STD_ERR;
            }
        }
        return 0;
    }

    /**
     * x gives 0 and y gives 1. Null or an unknown value gives 0, so such error bars use the x
     * direction.
     */
    private int getErrorDirection(String s)
    {
        if (s != null) {
            if (s.equalsIgnoreCase("x")) {
                return ERR_DIR_X;
            } else if (s.equalsIgnoreCase("y")) {
                return ERR_DIR_Y;
            }
        }
        return 0;
    }

    /**
     * both 0, minus 1, plus 2. Null or an unknown value gives 0, the same as both.
     */
    private int getErrorBarType(String s)
    {
        if (s != null) {
            if (s.equalsIgnoreCase("both")) {
                return ERR_BAR_BOTH;
            } else if (s.equalsIgnoreCase("minus")) {
                return ERR_BAR_MINUS;
            } else if (s.equalsIgnoreCase("plus")) {
                return ERR_BAR_PLUS;
            }
        }
        return 0;
    }

    /**
     * Reads the per-point c:dLbl labels first, then the leader lines, then the series-wide options
     * into the series' data label.
     */
    private void readDataLabels(B.QD series, org.w3c.dom.Element parent)
    {
        B.MI label = series.getDataLabel();

        org.w3c.dom.Element child;
        org.w3c.dom.NodeList dLbls = SI.D_2.getChildNodesByTagName(parent, "c:dLbl"); // one per labelled point
        for (int i = 0; i < dLbls.getLength(); i++) {
            readDataLabel(series, (org.w3c.dom.Element) dLbls.item(i));
        }

        child = SI.D_2.getChildNodeByTagName(parent, "c:showLeaderLines");
        if (child != null) {
            boolean show = SI.D_2.getAttributeAsBoolean(child, "val");
            // c:showLeaderLines sets visibility in both directions, true or false.
            label.getLeaderLines().setVisible(show);
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:leaderLines");
        if (child != null) {
            readSpPr(label.getLeaderLines().getRWLine(), child);
        }
        readDataLabelOptions(parent, label);
    }

    /**
     * Shared by series-wide labels and per-point labels. Each c:showX element with val true adds
     * its own show type: bubble size 16, category 2, percent 8, series name 1, value 4. False or
     * absent adds nothing, so no show type is ever removed here.
     */
    private void readDataLabelOptions(org.w3c.dom.Element parent, B.MI label)
    {
        org.w3c.dom.Element child;
        child = SI.D_2.getChildNodeByTagName(parent, "c:delete");
        if (child != null && SI.D_2.getAttributeAsBoolean(child, "val")) {
            // Only val true deletes the label.
            label.delete();
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:dLblPos");
        if (child != null) {
            label.setPosition(getDataLabelPosition(SI.D_2.getAttribute(child, "val")));
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:separator");
        if (child != null) {
            label.setSeparator(SI.D_2.getValue(child));
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:showBubbleSize");
        if (child != null && SI.D_2.getAttributeAsBoolean(child, "val")) {
            label.addShowType((short) 16);
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:showCatName");
        if (child != null && SI.D_2.getAttributeAsBoolean(child, "val")) {
            label.addShowType((short) 2);
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:showPercent");
        if (child != null && SI.D_2.getAttributeAsBoolean(child, "val")) {
            label.addShowType((short) 8);
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:showSerName");
        if (child != null && SI.D_2.getAttributeAsBoolean(child, "val")) {
            label.addShowType((short) 1);
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:showVal");
        if (child != null && SI.D_2.getAttributeAsBoolean(child, "val")) {
            label.addShowType((short) 4);
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:numFmt");
        if (child != null) {
            readNumberFormat(label.getLabelImpl(), child);
        }
        readTextProperties(label.getLabelImpl(), parent);
        readShapeProperties(label.getLabelImpl(), parent);
    }

    /**
     * Reads a c:numFmt element into the value format of the target.
     */
    private void readNumberFormat(MZ target, org.w3c.dom.Element child)
    {
        if (SI.D_2.hasAttribute(child, "formatCode")) {
            String format = SI.D_2.getAttribute(child, "formatCode");
            if (format != null) {
                // The format code is parsed against the data source's group and a locale from
                // getBasicLocaleInfo. If parsing fails, the builder is restarted and its text is
                // kept as m_cbBadFormat, so a value format is still set.
                ZI.ZS fb = new ZI.ZS(dataSource.getGroup(), new ZI.R_2(format));
                ZI.HS vf = new ZI.HS();
                if (!vf.parse(dataSource.getGroup(), fb, null, dataSource.getGroup().getBasicLocaleInfo(1073741828))) {
                    fb.restart();
                    vf.m_cbBadFormat = new ZI.R_2(fb.toString());
                }
                target.setValueFormat(dataSource.m_fcChart.makeValueFormat(vf));
            }
        }
        // sourceLinked is applied whether or not formatCode was present.
        if (SI.D_2.hasAttribute(child, "sourceLinked")) {
            target.setValueFormatLinked(SI.D_2.getAttributeAsBoolean(child, "sourceLinked"));
        }
    }

    /**
     * Case-insensitive: b 6, bestFit 9, ctr 3, inBase 4, inEnd 2, l 7, outEnd 1, r 8, t 5. Null or
     * an unknown value gives 0.
     */
    private short getDataLabelPosition(String s)
    {
        if (s != null) {
            if (s.equalsIgnoreCase("b")) {
                return 6;
            } else if (s.equalsIgnoreCase("bestFit")) {
                return 9;
            } else if (s.equalsIgnoreCase("ctr")) {
                return 3;
            } else if (s.equalsIgnoreCase("inBase")) {
                return 4;
            } else if (s.equalsIgnoreCase("inEnd")) {
                return 2;
            } else if (s.equalsIgnoreCase("l")) {
                return 7;
            } else if (s.equalsIgnoreCase("outEnd")) {
                return 1;
            } else if (s.equalsIgnoreCase("r")) {
                return 8;
            } else if (s.equalsIgnoreCase("t")) {
                return 5;
            }
        }
        return 0;
    }

    /**
     * A c:dLbl creates the label for the point named by its c:idx, then reads the label's layout,
     * its text and the same options as the series-wide label.
     */
    private void readDataLabel(B.QD series, org.w3c.dom.Element e)
    {
        B.MI dataLabel = null;
        org.w3c.dom.Element child;
        child = SI.D_2.getChildNodeByTagName(e, "c:idx");
        if (child != null) {
            int index = SI.D_2.getAttributeAsInt(child, "val");
            dataLabel = series.createDataLabel(index);
        }
        readLayout(dataLabel.getLabelImpl(), e);
        readText(dataLabel.getLabelImpl(), e);
        readDataLabelOptions(e, dataLabel);
    }

    private void readSeriesText(B.QD series, org.w3c.dom.Element e)
    {
        org.w3c.dom.Element child;
        child = SI.D_2.getChildNodeByTagName(e, "c:strRef");
        if (child != null) {
            String refTxt = getReference(child);
            String rngAdr = context.getXlsxDirector().I(refTxt);
            dataSource.setValueFormula(series.getIndex(), VALUE_NAME, rngAdr);
        }
        // literal name when no cell is linked
        child = SI.D_2.getChildNodeByTagName(e, "c:v");
        if (child != null) {
            dataSource.setValueText(series.getIndex(), VALUE_NAME, SI.D_2.getValue(child));
        }
    }

    /**
     * Reads one axis element into the axis registered under its c:axId; the kind comes from the
     * tag. The axis's own settings go to axisImpl, while c:crosses and c:crossesAt go to the scale
     * of the axis named by c:crossAx. hasChartAxis says a Y axis was already read, which makes
     * this Y axis secondary and gives its title index 1.
     */
    private B.D_2 readAxis(int axisKind, boolean hasChartAxis, org.w3c.dom.Element parent) throws ZI.KF
    {
        org.w3c.dom.Element child;
        B.D_2 axisImpl = null, otherAxis = null;
        short axisType = 0;
        KD axisScale = null;
        int scaleType = axisKind;
        child = SI.D_2.getChildNodeByTagName(parent, "c:axId");
        if (child != null) {
            int axisId = SI.D_2.getAttributeAsInt(child, "val");
            axisImpl = (B.D_2) axisById.get(String.valueOf(axisId));
            if (axisImpl == null) {
                // An id that no plot group listed raises AssertionError, so axis elements must
                // come after the groups that list their ids.
                throw new AssertionError();
            }
            axisType = axisImpl.getType();
            if (axisType == AXIS_TYPE_Y && hasChartAxis) {// a second value axis
                axisImpl.getAxes().setPrimary(false); // set it secondary
            }
            // The axis kind becomes the scale type unchanged, so c:dateAx sets 2 (SCALE_TIME).
            // Every axis starts with outside major ticks until c:majorTickMark says otherwise.
            axisImpl.setScaleType((short) scaleType);
            axisImpl.setMajorTickStyle(TICK_OUT);
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:crossAx");
        if (child != null) {
            int crossAxisId = SI.D_2.getAttributeAsInt(child, "val");
            otherAxis = (B.D_2) axisById.get(String.valueOf(crossAxisId));
            if (otherAxis == null) {
                throw new AssertionError();
            }
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:scaling");
        if (child != null) {
            // readScaling branches on getScale().getType(), which it reads after the setScaleType
            // call above.
            readScaling(axisImpl, child);
        }

        child = SI.D_2.getChildNodeByTagName(parent, "c:crosses"); // default = autoZero
        if (child != null) {
            String crosses = SI.D_2.getAttribute(child, "val");
            // The crossing flags go on the other axis's scale. max and min set their own flag, and
            // autoZero or any other value sets m_bAutoIntersection.
            axisScale = otherAxis.getScale();
            if (crosses.equalsIgnoreCase("max")) {
                axisScale.m_bCrossMax = true;
            } else if (crosses.equalsIgnoreCase("min")) {
                axisScale.m_bCrossMin = true;
            } else {
                axisScale.m_bAutoIntersection = true; // autoZero
            }
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:auto");
        if (child != null) {
            // c:auto and c:noMultiLvlLbl are passed on as their raw val strings.
            axisImpl.setAxisAuto(SI.D_2.getAttribute(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:noMultiLvlLbl");
        if (child != null) {
            axisImpl.setNoMultiLvlLbl(SI.D_2.getAttribute(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:crossesAt");
        if (child != null) {
            axisScale = otherAxis.getScale();
            axisScale.setCrossesAt(SI.D_2.getAttributeAsDouble(child, "val"));
        }

        child = SI.D_2.getChildNodeByTagName(parent, "c:majorGridlines");
        if (child != null) {
            readLine(axisImpl.getMajorGrid().getRWLine(), child);
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:minorGridlines");
        if (child != null) {
            readLine(axisImpl.getMinorGrid().getRWLine(), child);
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:majorTickMark");
        if (child != null) {
            axisImpl.setMajorTickStyle(getTickMark(SI.D_2.getAttribute(child, "val")));
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:minorTickMark");
        if (child != null) {
            axisImpl.setMinorTickStyle(getTickMark(SI.D_2.getAttribute(child, "val")));
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:tickLblPos");
        if (child != null) {
            axisImpl.setTickLabelPosition(getTickLabelPosition(SI.D_2.getAttribute(child, "val")));
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:title");

        if (child != null) {
            B.JF cxTitle = axisImpl.getTitle();
            readTitle(cxTitle, null, child);

            int index = ((hasChartAxis && axisType == AXIS_TYPE_Y) ? 1 : 0); // secondary value axis
            // A title taken from c:strRef is flagged as a formula by readText and stored as one.
            // Otherwise the title text is stored, or null when there is no buffer.
            if (cxTitle.isFormula()) {
                dataSource.M().setAxisTitleAsFormula(
                        axisType,
                        index,
                        cxTitle.getBuffer().toString());
            } else {
                dataSource.M().setAxisTitle(
                        axisType,
                        index,
                        cxTitle.getBuffer() == null ? null : cxTitle.getBuffer().toString());
            }
            // Titles of vertical axes get text orientation type 2.
            if (axisImpl.isVertical()) {
                cxTitle.getTextStyle().setOrientationType(2);
            }
        }

        // The axis's text properties and number format go to its tick labels, and the axis line
        // comes from the axis's own c:spPr.
        readTextProperties(axisImpl.getLabels(), parent);
        readSpPr(axisImpl.getRWLine(), parent);
        child = SI.D_2.getChildNodeByTagName(parent, "c:numFmt");
        if (child != null) {
            readNumberFormat(axisImpl.getLabels(), child);
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:delete");
        if (child != null && SI.D_2.getAttributeAsBoolean(child, "val")) {
            // Only c:delete with val true hides the axis.
            axisImpl.setVisible(false);
        }

        // Process the type-specific items.
        switch (scaleType) {
            // Category and series axes share readCategoryScale but use different scales. Value
            // axes also get the crossing axis's category scale when that axis is a category axis,
            // and date axes read time units.
            case 0:
                readCategoryScale(parent, axisImpl.getCategoryScale());
                break;

            case 1: {
                B.X_2 xAxis = null;
                // xAxis stays null when, for example, a value axis crosses another value axis;
                // readValueScale then skips c:crossBetween.
                if (otherAxis != null && otherAxis.getScale().getType() == SCALE_CATEGORY) {
                    xAxis = otherAxis.getCategoryScale();
                }
                readValueScale(parent, axisImpl.getValueScale(), xAxis);
                break;
            }

            case 2:
                readTimeScale(parent, axisImpl.getTimeScale());
                break;

            case 3:
                readCategoryScale(parent, axisImpl.getSeriesScale());
                break;

            default:
                break;
        }
        return axisImpl;
    }

    /**
     * Case-insensitive: high 2, low 1, nextTo 3, none 0. Null or an unknown value also gives 0,
     * the same as none.
     */
    private short getTickLabelPosition(String s)
    {
        if (s != null) {
            if (s.equalsIgnoreCase("high")) {
                return 2;
            } else if (s.equalsIgnoreCase("low")) {
                return 1;
            } else if (s.equalsIgnoreCase("nextTo")) {
                return 3;
            } else if (s.equalsIgnoreCase("none")) {
                return 0;
            }
        }
        return 0;
    }

    private short getTickMark(String s)
    {
        if (s != null) {
            if (s.equalsIgnoreCase("cross")) {
                return TICK_CROSS;
            } else if (s.equalsIgnoreCase("in")) {
                return TICK_IN;
            } else if (s.equalsIgnoreCase("none")) {
                return TICK_NONE;
            } else if (s.equalsIgnoreCase("out")) {
                return TICK_OUT;
            }
        }
        return 0;
    }

    /**
     * Copies label offset, tick label skip and tick mark skip, each only when present.
     */
    private void readCategoryScale(org.w3c.dom.Element e, B.UD scale) throws ZI.KF
    {
        org.w3c.dom.Element child;
        child = SI.D_2.getChildNodeByTagName(e, "c:lblOffset");
        if (child != null) {
            scale.setOffset(SI.D_2.getAttributeAsInt(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(e, "c:tickLblSkip");
        if (child != null) {
            scale.setTickLabelFrequency(SI.D_2.getAttributeAsInt(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(e, "c:tickMarkSkip");
        if (child != null) {
            scale.setTickFrequency(SI.D_2.getAttributeAsInt(child, "val"));
        }
    }

    /**
     * Only midCat gives CROSS_MID_CAT. between, null and unknown values give CROSS_BETWEEN, which
     * readValueScale turns into setCrossBetween(true).
     */
    private int getCrossBetween(String s)
    {
        if (s != null) {
            if (s.equalsIgnoreCase("between")) {
                return CROSS_BETWEEN;
            } else if (s.equalsIgnoreCase("midCat")) {
                return CROSS_MID_CAT;
            }
        }
        return 0;
    }

    /**
     * c:crossBetween needs the crossing axis's category scale and is skipped without it. Major and
     * minor units and the display unit go to the value scale.
     */
    private void readValueScale(org.w3c.dom.Element parent, B.NF valueScale, B.X_2 categoryScale) throws ZI.KF
    {
        org.w3c.dom.Element child, gchild;
        child = SI.D_2.getChildNodeByTagName(parent, "c:crossBetween"); // between, midCat
        if (child != null && categoryScale != null) {
            categoryScale.setCrossBetween(getCrossBetween(SI.D_2.getAttribute(child, "val")) == CROSS_BETWEEN);
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:majorUnit");
        if (child != null) {
            valueScale.setMajorUnit(SI.D_2.getAttributeAsDouble(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:minorUnit");
        if (child != null) {
            valueScale.setMinorUnit(SI.D_2.getAttributeAsDouble(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:dispUnits");
        if (child != null) {
            gchild = SI.D_2.getChildNodeByTagName(child, "c:builtInUnit");
            if (gchild != null) {
                // A built-in unit is passed as its code with a custom value of 0. A custom unit is
                // passed as code -1 with the c:custUnit value cast to short.
                valueScale.setValueScaleDisplayUnit(getDisplayUnit(SI.D_2.getAttribute(gchild, "val")), (short) 0);
            }
            gchild = SI.D_2.getChildNodeByTagName(child, "c:custUnit");
            if (gchild != null) {
                short custUnit = (short) SI.D_2.getAttributeAsInt(gchild, "val");
                valueScale.setValueScaleDisplayUnit((short) -1, custUnit);
            }
        }
    }

    /**
     * hundreds gives 1, rising one step per unit up to trillions at 9, in the order tested. Null
     * or an unknown value gives 0.
     */
    private short getDisplayUnit(String s)
    {
        if (s != null) {
            if (s.equalsIgnoreCase("hundreds")) {
                return 1;
            } else if (s.equalsIgnoreCase("thousands")) {
                return 2;
            } else if (s.equalsIgnoreCase("tenThousands")) {
                return 3;
            } else if (s.equalsIgnoreCase("hundredThousands")) {
                return 4;
            } else if (s.equalsIgnoreCase("millions")) {
                return 5;
            } else if (s.equalsIgnoreCase("tenMillions")) {
                return 6;
            } else if (s.equalsIgnoreCase("hundredMillions")) {
                return 7;
            } else if (s.equalsIgnoreCase("billions")) {
                return 8;
            } else if (s.equalsIgnoreCase("trillions")) {
                return 9;
            }
        }
        return 0;
    }

    /**
     * Major and minor units are read as doubles and truncated to int, so 2.9 becomes 2. The base,
     * major and minor time units go through getTimeUnit.
     */
    private void readTimeScale(org.w3c.dom.Element parent, B.FF scale) throws ZI.KF
    {
        org.w3c.dom.Element child;
        child = SI.D_2.getChildNodeByTagName(parent, "c:majorUnit");
        if (child != null) {
            scale.setMajorUnitInterval((int) SI.D_2.getAttributeAsDouble(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:minorUnit");
        if (child != null) {
            scale.setMinorUnitInterval((int) SI.D_2.getAttributeAsDouble(child, "val"));
        }

        child = SI.D_2.getChildNodeByTagName(parent, "c:baseTimeUnit"); //A Time Unit [years, months, days]
        if (child != null) {
            scale.setBaseUnit(getTimeUnit(SI.D_2.getAttribute(child, "val")));
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:majorTimeUnit"); //A Time Unit [years, months, days]
        if (child != null) {
            scale.setMajorUnit(getTimeUnit(SI.D_2.getAttribute(child, "val")));
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:minorTimeUnit"); //A Time Unit [years, months, days]
        if (child != null) {
            scale.setMinorUnit(getTimeUnit(SI.D_2.getAttribute(child, "val")));
        }
    }

    /**
     * Case-insensitive: days 3, months 5, years 7. Null or an unknown value gives 0.
     */
    private short getTimeUnit(String s)
    {
        if (s != null) {
            if (s.equalsIgnoreCase("days")) {
                return 3;
            } else if (s.equalsIgnoreCase("months")) {
                return 5;
            } else if (s.equalsIgnoreCase("years")) {
                return 7;
            }
        }
        return 0;
    }

    /**
     * Reads the c:scaling element of an axis.
     */
    private void readScaling(B.D_2 axisImpl, org.w3c.dom.Element parent) throws ZI.KF
    {
        short axisType = axisImpl.getScale().getType();
        org.w3c.dom.Element child;
        child = SI.D_2.getChildNodeByTagName(parent, "c:orientation");
        if (child != null) {
            int orientation = getOrientation(SI.D_2.getAttribute(child, "val"));
            // Any orientation other than minMax reverses the axis, because getOrientation maps
            // unknown values to 0, which is ORIENT_MAX_MIN.
            axisImpl.getScale().setReverseOrder(orientation == ORIENT_MAX_MIN);
        }
        // Case 1 is SCALE_VALUE and case 2 is SCALE_TIME. Category and series axes get no minimum
        // or maximum here.
        switch (axisType) {
            case 1:
                readValueScaling(parent, axisImpl.getValueScale());
                break;
            case 2:
                readTimeScaling(parent, axisImpl.getTimeScale());
                break;
            default:
                break;
        }
    }

    /**
     * c:max and c:min turn off the automatic bound before storing the value. c:logBase is checked
     * only for presence.
     */
    private void readValueScaling(org.w3c.dom.Element parent, B.NF scale) throws ZI.KF
    {
        org.w3c.dom.Element child;
        child = SI.D_2.getChildNodeByTagName(parent, "c:logBase");
        if (child != null) {
            // the base itself is not kept
            scale.setLogarithmic(true);
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:max");
        if (child != null) {
            scale.setAutoMaximum(false);
            scale.setMaximum(SI.D_2.getAttributeAsDouble(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:min");
        if (child != null) {
            scale.setAutoMinimum(false);
            scale.setMinimum(SI.D_2.getAttributeAsDouble(child, "val"));
        }
    }

    /**
     * These are the axis orders.
     */
    private int getOrientation(String s)
    {
        if (s != null) {
            if (s.equalsIgnoreCase("maxMin")) {
                return ORIENT_MAX_MIN;
            } else if (s.equalsIgnoreCase("minMax")) {
                return ORIENT_MIN_MAX;
            }
        }
        return 0;
    }

    /**
     * Same bound handling as readValueScaling, applied to a time scale; there is no logarithmic
     * option.
     */
    private void readTimeScaling(org.w3c.dom.Element parent, B.FF scale) throws ZI.KF
    {
        org.w3c.dom.Element child;
        child = SI.D_2.getChildNodeByTagName(parent, "c:max");
        if (child != null) {
            scale.setAutoMaximum(false);
            scale.setMaximum(SI.D_2.getAttributeAsDouble(child, "val"));
        }
        child = SI.D_2.getChildNodeByTagName(parent, "c:min");
        if (child != null) {
            scale.setAutoMinimum(false);
            scale.setMinimum(SI.D_2.getAttributeAsDouble(child, "val"));
        }
    }

    private void readView3D(B.BF threed, org.w3c.dom.Element parent)
    {
        // the 3D view settings are not read
    }

    /**
     * Reads c:layout/c:manualLayout into the location of the target.
     */
    private void readLayout(MZ target, org.w3c.dom.Element e)
    {
        // Without c:layout and c:manualLayout inside it, the target's location is left untouched
        // and createLocation is not called.
        org.w3c.dom.Element child = SI.D_2.getChildNodeByTagName(e, "c:layout");
        if (child != null) {
            org.w3c.dom.Element gchild;
            gchild = SI.D_2.getChildNodeByTagName(child, "c:manualLayout");
            if (gchild != null) {
                readManualLayout(target, gchild);
            }
        }
    }

    /**
     * Walks the children in document order, so a mode element affects only the size or position
     * elements that follow it. Factor mode sets height, width and the x/y offsets; edge mode sets
     * bottom, right, x and y instead. c:xMode edge followed by c:x 0.1 calls setX(0.1), while c:x
     * 0.1 alone calls setXOffset(0.1).
     */
    private void readManualLayout(MZ target, org.w3c.dom.Element parent)
    {
        org.w3c.dom.Element child;
        int hTyp = LAYOUT_FACTOR, wTyp = LAYOUT_FACTOR, xTyp = LAYOUT_FACTOR, yTyp = LAYOUT_FACTOR;
        HC.RWLocation r = target.createLocation();

        org.w3c.dom.NodeList nl = parent.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            org.w3c.dom.Node n = nl.item(i);
            if (n instanceof org.w3c.dom.Element) {
                child = (org.w3c.dom.Element) n;
                if ("c:hMode".equals(n.getNodeName())) {
                    hTyp = getLayoutModeOf(child);
                } else if ("c:h".equals(n.getNodeName())) {
                    double h = SI.D_2.getAttributeAsDouble(child, "val");
                    if (hTyp == LAYOUT_FACTOR) {
                        r.setHeight(h);
                    } else {
                        r.setBottom(h);
                    }
                } else if ("c:wMode".equals(n.getNodeName())) {
                    wTyp = getLayoutModeOf(child);
                } else if ("c:w".equals(n.getNodeName())) {
                    double w = SI.D_2.getAttributeAsDouble(child, "val");
                    if (wTyp == LAYOUT_FACTOR) {
                        r.setWidth(w);
                    } else {
                        r.setRight(w);
                    }
                } else if ("c:xMode".equals(n.getNodeName())) {
                    xTyp = getLayoutModeOf(child);
                } else if ("c:x".equals(n.getNodeName())) {
                    if (xTyp == LAYOUT_FACTOR) {
                        r.setXOffset(SI.D_2.getAttributeAsDouble(child, "val"));
                    } else {
                        r.setX(SI.D_2.getAttributeAsDouble(child, "val"));
                    }
                } else if ("c:yMode".equals(n.getNodeName())) {
                    yTyp = getLayoutModeOf(child);
                } else if ("c:y".equals(n.getNodeName())) {
                    if (yTyp == LAYOUT_FACTOR) {
                        r.setYOffset(SI.D_2.getAttributeAsDouble(child, "val"));
                    } else {
                        r.setY(SI.D_2.getAttributeAsDouble(child, "val"));
                    }
                } else if ("c:layoutTarget".equals(n.getNodeName())) {
                    // Only inner, in any case, sets the inner flag; outer or any other value sets
                    // it to false.
                    r.setInner("inner".equalsIgnoreCase(SI.D_2.getAttribute(child, "val")));
                }
            }
        }
    }

    private int getLayoutModeOf(org.w3c.dom.Element node)
    {
        String s = SI.D_2.getAttribute(node, "val");
        return getLayoutMode(s);
    }

    /**
     * edge gives 0 and factor gives 1. Null or an unknown value gives 0, so an unrecognized mode
     * counts as edge.
     */
    private int getLayoutMode(String s)
    {
        if (s != null) {
            if (s.equalsIgnoreCase("edge")) {
                return LAYOUT_EDGE;
            } else if (s.equalsIgnoreCase("factor")) {
                return LAYOUT_FACTOR;
            }
        }
        return 0;
    }

    /**
     * c:delete with val true hides the entry, and false shows it. The entry's text properties are
     * then read into its label.
     */
    private void readLegendEntry(B.TZ legendEntry, org.w3c.dom.Element parent)
    {
        if (legendEntry == null) {
            return;
        }
        int idx = -1;
        org.w3c.dom.Element child;
        child = SI.D_2.getChildNodeByTagName(parent, "c:delete");
        if (child != null) {
            legendEntry.setVisible(!SI.D_2.getAttributeAsBoolean(child, "val"));
        }

        child = SI.D_2.getChildNodeByTagName(parent, "c:idx");
        if (child != null) {
            idx = SI.D_2.getAttributeAsInt(child, "val");
        }
        readTextProperties(legendEntry.getLabelImpl(), parent);
    }

    ///////////////////////////////////////////////////////////////////
    //PROCESSING-CODE:Properties Parsers                       ////////////
    ///////////////////////////////////////////////////////////////////
    private void readText(MZ target, org.w3c.dom.Element e)
    {
        // From c:tx, rich text goes through readTextProperties, and a c:strRef's formula text is
        // appended to the target. B.JF targets are then flagged as formulas. A c:tx with both
        // children gets both.
        org.w3c.dom.Element child, gchild;
        child = SI.D_2.getChildNodeByTagName(e, "c:tx");
        if (child != null) {
            gchild = SI.D_2.getChildNodeByTagName(child, "c:rich");
            if (gchild != null) {
                readTextProperties(target, gchild);
            }
            gchild = SI.D_2.getChildNodeByTagName(child, "c:strRef");
            if (gchild != null) {
                target.appendText(getReference(gchild));
                if (target instanceof B.JF) {
                    ((B.JF) target).setFormula(true);
                }
            }
        }
    }

    /**
     * Reads the text properties (c:txPr, or the element itself) into the target.
     */
    private void readTextProperties(MZ target, org.w3c.dom.Element parent)
    {
        org.w3c.dom.Element child;
        child = SI.D_2.getChildNodeByTagName(parent, "c:txPr");
        if (child != null) {
            // Without c:txPr the element itself is parsed; readText relies on this when it passes
            // a c:rich element.
            parent = child;
        }
        // A new AK is built on every call from book and this reader.
        new AK(book, this).ParseRichText(target, parent);
    }

    /**
     * Reads the c:spPr of the parent into the fill and line of the object.
     */
    private void readGraphicProperties(P_2 so, org.w3c.dom.Element parent)
    {
        // Unlike readShapeProperties, no setAuto call comes before readSpPr.
        readSpPr(new BD(null, so.getFill(), so.getLineStyle()), parent);
    }

    /**
     * Reads the c:spPr of the parent into the fill and line of the target, starting from automatic settings.
     */
    private void readShapeProperties(MZ target, org.w3c.dom.Element parent)
    {
        S.HC props = new BD(null, target.getFill(), target.getLineStyle());
        // setAuto runs even when the parent has no c:spPr, because readSpPr only returns after it.
        props.setAuto();
        readSpPr(props, parent);
    }

    /**
     * Applies the DrawingML children of c:spPr in a fixed order: gradient, line, no fill, pattern,
     * solid fill, effects. Later fills are applied after earlier ones on the same fill object.
     * Line, no-fill and solid-fill steps are skipped when props reports the line or fill as
     * unused; gradient and pattern fills are applied without that check.
     */
    private void readSpPr(S.HC props, org.w3c.dom.Element parent)
    {
        org.w3c.dom.Element child = SI.D_2.getChildNodeByTagName(parent, "c:spPr");
        if (child == null) {
            return;
        }
        org.w3c.dom.Element elm = SI.D_2.getChildNodeByTagName(child, "a:gradFill");
        if (elm != null) {
            readGradientFill(props, elm);
        }
        // Extract line type
        elm = SI.D_2.getChildNodeByTagName(child, "a:ln");
        if (elm != null) {
            if (props.isLineUsed()) {
                readPen(props.getPen(), elm);
            }
        }
        elm = SI.D_2.getChildNodeByTagName(child, "a:noFill");
        if (elm != null) {
            if (props.isFillUsed()) {
                props.getFill().setTransparent();
            }
        }
        elm = SI.D_2.getChildNodeByTagName(child, "a:pattFill");
        if (elm != null) {
            readPatternFill(props, elm);
        }
        //Extract fill colour
        elm = SI.D_2.getChildNodeByTagName(child, "a:solidFill");
        if (elm != null) {
            readSolidFill(props, elm);
        }
        elm = SI.D_2.getChildNodeByTagName(child, "a:effectLst");
        if (elm != null) {
            if (SI.D_2.getChildNodeByTagName(elm, "a:outerShdw") != null) {
                // Only an a:outerShdw effect switches the shadow on; other effects are not read.
                props.setShadow(true);
            }
        }
    }

    // Parses a hexadecimal string such as an RGB value; other characters are skipped.
    public final int getHexInt(String s)
    {
        // Reads the characters through ZI.R_2's m_chars, up to m_nLength.
        ZI.R_2 xs = new ZI.R_2(s);
        int ret = 0;
        int sLen = xs.m_nLength;
        // Each hex digit shifts the result left by 4 bits, so "FF8000" gives 16744448. Past 8
        // digits the int overflows and only the low 32 bits remain.
        for (int i = 0; i < sLen; ++i) {
            char ch = xs.m_chars[i];
            if (ch <= '9' && ch >= '0') {
                ret = (ret * 16) + (ch - '0');
            } else if (ch <= 'F' && ch >= 'A') {
                ret = (ret * 16) + (ch - 'A' + 10);
            } else if (ch <= 'f' && ch >= 'a') {
                ret = (ret * 16) + (ch - 'a' + 10);
            }
        }
        return ret;
    }

    /**
     * Reads an a:ln: width in EMUs from w, transparency from a:noFill, and colour from a:solidFill
     * mapped to the nearest palette index, then a:prstDash. prstDash is read last, so its style
     * replaces the style 1 set for a solid fill.
     */
    private void readPen(O.PZ pen, org.w3c.dom.Element parent)
    {
        org.w3c.dom.Element child = parent;
        org.w3c.dom.Element noFill = SI.D_2.getChildNodeByTagName(child, "a:noFill");
        if (SI.D_2.hasAttribute(child, "w")) {
            pen.setWidthEMUs(SI.D_2.getAttributeAsInt(child, "w"));
        }
        if (noFill != null) {
            pen.setTransparent();
        }
        child = SI.D_2.getChildNodeByTagName(child, "a:solidFill");
        if (child != null) {
            pen.setStyle(1);
            HK colorReader = new HK(context);
            int clr = colorReader.readSolidFill(child);
            clr = chartInfo.getPalette().getNearestPaletteIndex(clr, 0);
            pen.setColor(clr);
        }
        // Looks under parent again, because child now points at the a:solidFill.
        child = SI.D_2.getChildNodeByTagName(parent, "a:prstDash");
        if (child != null) {
            pen.setStyle(getDashStyle(SI.D_2.getAttribute(child, "val")));
        }
    }

    /**
     * Case-insensitive: solid 1; sysDot and dot 2; sysDash 3; dash 4; dashDot and sysDashDot 5;
     * lgDash 6; lgDashDot 7; lgDashDotDot 8; sysDashDotDot 9. Null or an unknown value gives 0.
     */
    private int getDashStyle(String type)
    {
        if (type != null) {
            if (type.equalsIgnoreCase("solid")) {
                return 1;
            } else if (type.equalsIgnoreCase("sysDot") || type.equalsIgnoreCase("dot")) {
                return 2;
            } else if (type.equalsIgnoreCase("sysDash")) {
                return 3;
            } else if (type.equalsIgnoreCase("dash")) {
                return 4;
            } else if (type.equalsIgnoreCase("dashDot") || type.equalsIgnoreCase("sysDashDot")) {
                return 5;
            } else if (type.equalsIgnoreCase("lgDash")) {
                return 6;
            } else if (type.equalsIgnoreCase("lgDashDot")) {
                return 7;
            } else if (type.equalsIgnoreCase("lgDashDotDot")) {
                return 8;
            } else if (type.equalsIgnoreCase("sysDashDotDot")) {
                return 9;
            }
        }
        return 0;
    }

    // reads an a:pattFill element: the preset pattern with its foreground and background colours
    private void readPatternFill(S.HC props, org.w3c.dom.Element parent)
    {
        int style;
        int fgColour, bgColour;
        org.w3c.dom.Element child = parent;
        String type = SI.D_2.getAttribute(child, "prst");
        style = getPattern(type);

        child = SI.D_2.getChildNodeByTagName(parent, "a:fgClr");
        // A missing a:fgClr or a:bgClr leaves that colour at 0. One that is present but has no
        // a:srgbClr gives -1 from getPatternColor.
        fgColour = 0;
        if (child != null) {
            fgColour = getPatternColor(child);
        }

        child = SI.D_2.getChildNodeByTagName(parent, "a:bgClr");
        bgColour = 0;
        if (child != null) {
            bgColour = getPatternColor(child);
        }
        props.getFill().setPattern(style, fgColour, bgColour);
    }

    /**
     * Returns the pattern index of a preset pattern name.
     */
    private int getPattern(String type)
    {
        // Several names share a code; vert and ltVert both give 3. Null or an unknown value gives
        // 0, the same as pct5.
        if (type != null) {
            if (type.equalsIgnoreCase("pct5")) {// 5%
                return 0;
            } else if (type.equalsIgnoreCase("pct50")) {// 50%
                return 1;
            } else if (type.equalsIgnoreCase("ltDnDiag")) {// light downward diagonal
                return 2;
            } else if (type.equalsIgnoreCase("vert") || type.equalsIgnoreCase("ltVert")) {// light vertical
                return 3;
            } else if (type.equalsIgnoreCase("dashDnDiag")) {// DashedDownwardDiagonal
                return 4;
            } else if (type.equalsIgnoreCase("zigZag")) {// ZigZag
                return 5;
            } else if (type.equalsIgnoreCase("divot")) {// Divot
                return 6;
            } else if (type.equalsIgnoreCase("smGrid")) {// SmallGrid
                return 7;
            } else if (type.equalsIgnoreCase("pct10")) {// 10%
                return 8;
            } else if (type.equalsIgnoreCase("pct60")) {// 60%
                return 9;
            } else if (type.equalsIgnoreCase("ltUpDiag")) {// LightUpwardDiagonal
                return 10;
            } else if (type.equalsIgnoreCase("horz")) {// Horizontal
                return 11;
            } else if (type.equalsIgnoreCase("dashUpDiag")) {// DashedUpwardDiagonal
                return 12;
            } else if (type.equalsIgnoreCase("wave")) {// Wave
                return 13;
            } else if (type.equalsIgnoreCase("dotGrid")) {// DottedGrid
                return 14;
            } else if (type.equalsIgnoreCase("lgGrid") || type.equalsIgnoreCase("cross")) {// LargeGrid
                return 15;
            } else if (type.equalsIgnoreCase("pct20")) {// 20%
                return 16;
            } else if (type.equalsIgnoreCase("pct70")) {// 70%
                return 17;
            } else if (type.equalsIgnoreCase("dkDnDiag")) {// DarkDownwardDiagonal
                return 18;
            } else if (type.equalsIgnoreCase("narVert")) {// NarrowVertical
                return 19;
            } else if (type.equalsIgnoreCase("dashHorz")) {// DashedHorizontal
                return 20;
            } else if (type.equalsIgnoreCase("diagBrick")) {// DiagonalBrick
                return 21;
            } else if (type.equalsIgnoreCase("dotDmnd")) {// DottedDiamond
                return 22;
            } else if (type.equalsIgnoreCase("smCheck")) {// SmallCheckerBoard
                return 23;
            } else if (type.equalsIgnoreCase("pct25")) {// 25%
                return 24;
            } else if (type.equalsIgnoreCase("pct75")) {// 75%
                return 25;
            } else if (type.equalsIgnoreCase("dkUpDiag")) {// DarkUpwardDiagonal
                return 26;
            } else if (type.equalsIgnoreCase("narHorz")) {// NarrowHorizontal
                return 27;
            } else if (type.equalsIgnoreCase("dashVert")) {// DashedVertical
                return 28;
            } else if (type.equalsIgnoreCase("horzBrick")) {// HorizontalBrick
                return 29;
            } else if (type.equalsIgnoreCase("shingle")) {// Shingle
                return 30;
            } else if (type.equalsIgnoreCase("lgCheck")) {// LargeCheckerBoard
                return 31;
            } else if (type.equalsIgnoreCase("pct30")) {// 30%
                return 32;
            } else if (type.equalsIgnoreCase("pct80")) {// 80%
                return 33;
            } else if (type.equalsIgnoreCase("wdDnDiag") || type.equalsIgnoreCase("dnDiag")) {// WideDownwardDiagonal
                return 34;
            } else if (type.equalsIgnoreCase("dkVert")) {// DarkVertical
                return 35;
            } else if (type.equalsIgnoreCase("smConfetti")) {// SmallConfetti
                return 36;
            } else if (type.equalsIgnoreCase("weave")) {// Weave
                return 37;
            } else if (type.equalsIgnoreCase("trellis")) {// Trellis
                return 38;
            } else if (type.equalsIgnoreCase("openDmnd") || type.equalsIgnoreCase("diagCross")) {// OpenDiamond
                return 39;
            } else if (type.equalsIgnoreCase("pct40")) {// 40%
                return 40;
            } else if (type.equalsIgnoreCase("pct90")) {// 90%
                return 41;
            } else if (type.equalsIgnoreCase("wdUpDiag") || type.equalsIgnoreCase("upDiag")) {// WideUpwardDiagonal
                return 42;
            } else if (type.equalsIgnoreCase("dkHorz")) {// DarkHorizontal
                return 43;
            } else if (type.equalsIgnoreCase("lgConfetti")) {// LargeConfetti
                return 44;
            } else if (type.equalsIgnoreCase("plaid")) {// Plaid
                return 45;
            } else if (type.equalsIgnoreCase("sphere")) {// Sphere
                return 46;
            } else if (type.equalsIgnoreCase("solidDmnd")) {// SolidDiamond
                return 47;
            }
        }
        return 0;
    }

    /**
     * Returns the palette index of the a:srgbClr colour of the parent, or -1 if there is none.
     */
    private int getPatternColor(org.w3c.dom.Element parent)
    {
        int clr = -1;
        org.w3c.dom.Element child;
        child = SI.D_2.getChildNodeByTagName(parent, "a:srgbClr");
        if (child != null) {
            String textColor = SI.D_2.getAttribute(child, "val");
            int val = getHexInt(textColor);
            // The hex value is mapped to the nearest palette index with 0 as the second argument,
            // the same call readPen and readGradientFill make.
            clr = chartInfo.getPalette().getNearestPaletteIndex(val, 0);
        }
        return clr;
    }

    ///////////////////////////////////////////////////////////////////
    //PROCESSING-CODE:Solid Fill                               ////////////
    ///////////////////////////////////////////////////////////////////
    private void readSolidFill(S.HC props, org.w3c.dom.Element parent)
    {
        // Skipped when the fill is unused. The colour is read by a P.I_2 built from the xlsx
        // director.
        if (props.isFillUsed()) {
            int clr = new P.I_2(context.getXlsxDirector()).readColor(parent);
            props.getFill().setSolid(clr);
        }
    }

///////////////////////////////////////////////////////////////////
//PROCESSING-CODE:Gradient Fill                            ////////////
///////////////////////////////////////////////////////////////////
    // the first gradient stop becomes the solid colour, the whole a:gradFill is kept as text
    private void readGradientFill(S.HC props, org.w3c.dom.Element parent)
    {
        org.w3c.dom.Element child, gsList;
        int fgColour = -1;

        gsList = SI.D_2.getChildNodeByTagName(parent, "a:gsLst");
        // Without a:gsLst or without any a:gs, the fill is left unchanged and no gradient text is
        // stored either.
        if (gsList == null) {
            return;
        }
        child = SI.D_2.getChildNodeByTagName(gsList, "a:gs");
        if (child == null) {
            return;
        }
        HK colorReader = new HK(context);
        // Only the first a:gs stop supplies the solid colour.
        fgColour = colorReader.readSolidFill(child);
        fgColour = chartInfo.getPalette().getNearestPaletteIndex(fgColour, 0);
        O.OZ fillGrad = props.getFill();
        fillGrad.setSolid(fgColour);

        try {
            java.io.StringWriter output = new java.io.StringWriter();
            javax.xml.transform.TransformerFactory tFactory = javax.xml.transform.TransformerFactory.newInstance();
            javax.xml.transform.Transformer transformer = tFactory.newTransformer();
            javax.xml.transform.Source source = new javax.xml.transform.dom.DOMSource(parent);
            javax.xml.transform.Result result = new javax.xml.transform.stream.StreamResult(output);
            transformer.transform(source, result);
            String fillString = output.toString();
            // Serialized like the other kept elements, with everything up to the first "?>"
            // dropped.
            fillString = fillString.substring(fillString.indexOf("?>") + 2);
            fillGrad.setGradientString(fillString);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     * Reads a literal (c:numLit or c:strLit): ptCount and the c:pt/c:v values, each stored at its c:pt idx.
     */
    private void readLiteral(FJ vf, int seriesIndex, int valueType, int literalType, org.w3c.dom.Element xe) throws ZI.KF
    {
        org.w3c.dom.Element child;
        ZI.GS valueArray = new ZI.GS();
        org.w3c.dom.NodeList nl = SI.D_2.getChildNodesByTagName(xe, "c:pt");
        child = SI.D_2.getChildNodeByTagName(xe, "c:ptCount");
        // ptCount comes from c:ptCount, or else from the number of c:pt elements; the array gets
        // one row of that size.
        int ptCount = child != null ? SI.D_2.getAttributeAsInt(child, "val") : nl.getLength();
        valueArray.setSize(1, ptCount);
        if (nl != null) {
            for (int i = 0; i < nl.getLength(); i++) {
                org.w3c.dom.Element elt = (org.w3c.dom.Element) nl.item(i);
                ZI.ES v = new ZI.ES();
                child = SI.D_2.getChildNodeByTagName(elt, "c:v");
                // A c:pt without c:v is skipped entirely, idx included.
                if (child != null) {
                    switch (literalType) {
                        case 0:
                            v.setValue(SI.D_2.getValueAsDouble(child));
                            break;
                        case 1:
                            v.setText(SI.D_2.getValue(child));
                            break;
                        default:
                            break;
                    }
                    int idx = SI.D_2.getAttributeAsInt(elt, "idx");
                    // Points outside [0, ptCount) are dropped. With ptCount 3 and points at idx 0
                    // and 2, slots 0 and 2 are filled and slot 1 stays as setSize left it.
                    if (idx >= 0 && idx < ptCount) {
                        valueArray.m_rows[0][idx] = v;
                    }
                }
            }
        }
        vf.setValueArray(seriesIndex, valueType, valueArray);
    }

    /**
     * Pairs a series with flags recorded while readSeries reads it. readPlotGroup checks hasShape
     * to decide whether the group's c:shape applies to that series.
     */
    private class SeriesReadInfo
    {

        private final B.QD series;
        private boolean hasDataLabels = false;
        private boolean hasShape = false;

        void setDataLabels()
        {
            hasDataLabels = true;
        }

        void setShape()
        {
            hasShape = true;
        }

        boolean hasShape()
        {
            return hasShape;
        }

        B.QD getSeries()
        {
            return series;
        }

        SeriesReadInfo(B.QD ser)
        {
            series = ser;
        }
    }

}
