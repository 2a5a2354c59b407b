package B;

import ZI.IC;

/**
 * <p>A chart implementation.</p>
 */
public class BI_2 implements SI_2 {

    private II_2 chartAPI;

    private OF chartView;

    /**
     * <p>Instantiates a chart.</p>
     * @param api the chart API
     * @param model the chart model
     */
    public BI_2(II_2 api, IC model) {
        // When a ready API is passed in, it is used as is. The model argument is then ignored, and
        // no init is run.
        chartAPI = api;
        // Only a missing API triggers building a fresh one. A missing model is replaced by a new
        // IC. The model source must be set before init, and init runs under the chart lock.
        if (api == null) {
            chartAPI = new II_2();
            if (model == null)
                model = new IC();
            chartAPI.setModelSource(new XC(chartAPI, model));
            // This is the first point where getLock works, because it delegates to chartAPI, which
            // was assigned above.
            getLock();
            try {
                chartAPI.init(true);
            } finally {
                releaseLock();
            }
        }
    }

    /**
     * <p>Instantiates chart.</p>
     * @param api the chart API
     * @param model the chart model
     * @param lsn the chart events listener
     */
    public BI_2(II_2 api, IC model, M.Z_2 lsn) {
        // The listener must not be null, since init is called on it below. The order matters. The
        // view is built on the chartAPI chosen by the other constructor. The controller is
        // attached to the view before the listener is told about both.
        this(api, model);
        chartView = new OF(chartAPI, lsn);
        chartView.setViewSource(new TF());
        AI controller = new AI(chartView);
        controller.setControllerSource(new GI());
        chartView.setController(controller);
        lsn.init(chartView, controller);
    }

    /**
     * <p>Gets the format of an axis.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @return the format
     */
    public HZ getAxisFormat(
            short axisType, int iGroup) throws ZI.KF {
        getLock();
        try {
            HZ format =
                    getAxis(axisType, iGroup).getFormat();
            return format;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the scale major unit and interval.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param unitType the unit type
     * @param nInterval the interval
     */
    public void setAxisScaleMajorUnitAndInterval(
            short axisType, int iGroup,
            short unitType, int nInterval) throws ZI.KF {
        getLock();
        try {
            getAxisScale(axisType, iGroup).setMajorUnitAndInterval(
                unitType, nInterval);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the display unit of the value axis scale.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param unitType the unit type
     * @param displayUnit the display unit of the value axis scale
     */
    public void setValueScaleDisplayUnit(
            short axisType, int iGroup,
            short unitType, short displayUnit) throws ZI.KF {
        getLock();
        // Only NF scales carry a display unit. For any other scale kind, the call changes nothing
        // and raises no error.
        try {
            KD scaleAPI = getAxisScale(axisType, iGroup);
            if (scaleAPI instanceof NF) {
                ((NF) scaleAPI).setValueScaleDisplayUnit(
                    unitType, displayUnit);
            }
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the scale minor unit and interval.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param unitType the unit type
     * @param nInterval the interval
     */
    public void setAxisScaleMinorUnitAndInterval(
            short axisType, int iGroup,
            short unitType, int nInterval) throws ZI.KF {
        getLock();
        try {
            getAxisScale(axisType, iGroup).setMinorUnitAndInterval(
                unitType, nInterval);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the intersection.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @return the intersection
     */
    public double getAxisScaleIntersection(
            short axisType, int iGroup) throws ZI.KF {
        getLock();
        try {
            double dbl =
                    getAxisScale(axisType, iGroup).getIntersection();
            return dbl;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the ratio between the length of the plotting area and the length
     * of the axis.</p>
     * @return the ratio between the length of the plotting area and the length
     * of the axis
     */
    public int getAxisLengthRatio() throws ZI.KF {
        getLock();
        try {
            int nRatio = selectedAxis().getLengthRatio();
            return nRatio;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the ratio between the length of the plotting area and the length
     * of the axis.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @return the ratio between the length of the plotting area and the length
     * of the axis
     */
    public int getAxisLengthRatio(
            short axisType, int iGroup) throws ZI.KF {
        getLock();
        try {
            int nRatio = getAxis(axisType, iGroup).
                    getLengthRatio();
            return nRatio;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the scale major unit.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @return the scale major unit
     */
    public double getAxisScaleMajorUnit(
            short axisType, int iGroup) throws ZI.KF {
        getLock();
        try {
            double dbl =
                    getAxisScale(axisType, iGroup).getMajorUnit();
            return dbl;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the scale minor unit.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @return the scale minor unit
     */
    public double getAxisScaleMinorUnit(
            short axisType, int iGroup) throws ZI.KF {
        getLock();
        try {
            double dbl =
                    getAxisScale(axisType, iGroup).getMinorUnit();
            return dbl;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the axis scale type.</p>
     * @return the axis scale type
     */
    public short getAxisScaleType() throws ZI.KF {
        getLock();
        try {
            short nType = selectedAxisScale().getType();
            return nType;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the value axis scale type.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @return the value axis scale type
     */
    public short getAxisScaleType(
            short axisType, int iGroup) throws ZI.KF {
        getLock();
        try {
            short nType =
                    getAxisScale(axisType, iGroup).getType();
            return nType;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the format of an axis title.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @return the format
     */
    public HZ getAxisTitleFormat(
            short axisType, int iGroup) throws ZI.KF {
        getLock();
        try {
            HZ format =
                    getAxisTitle(axisType, iGroup).getFormat();
            return format;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the gap between 2 bars or 2 groups of bars.</p>
     * @return the gap between 2 bars or 2 groups of bars
     */
    public int getBarGapRatio() {
        getLock();
        try {
            int gap = plotAPI().getBarGapRatio();
            return gap;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the chart format.</p>
     * @return the chart format
     */
    public HZ getChartFormat() {
        getLock();
        try {
            HZ format = chartAPI.getFormat();
            return format;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the format of the chart title.</p>
     * @return the format
     */
    public HZ getChartTitleFormat() {
        getLock();
        try {
            HZ format = getChartTitle().getFormat();
            return format;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the chart type.</p>
     * @return the chart type
     */
    public short getChartType() {
        getLock();
        try {
            short nType = chartAPI.getChartType();
            return nType;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the chart view.</p>
     * @return the chart view
     */
    public OF getChartView() {
        // Creates a default view lazily, with a null listener, and without taking the chart lock.
        // A view set earlier through setChartView or the listener constructor is kept.
        if (chartView == null) {
            chartView = new OF(chartAPI, null);
        }
        return chartView;
    }

    /**
     * <p>Gets the format of the data label of a series.</p>
     * @param iSeries the index of series
     * @return the format
     */
    public HZ getDataLabelFormat(int iSeries)
            throws ZI.KF {
        getLock();
        try {
            HZ format =
                    getSeriesDataLabel(iSeries).getFormat();
            return format;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the format of the data label of a data point.</p>
     * @param iSeries the index of series
     * @param point the index of data point
     * @return the format
     */
    public HZ getDataLabelFormat(
            int iSeries, int point) throws ZI.KF {
        getLock();
        try {
            HZ format =
                    getPointDataLabel(iSeries, point).getFormat();
            return format;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the text of the data label.</p>
     * @param iSeries the index of series
     * @param iPoint the index of data point
     * @return the text
     */
    public String getDataLabelText(
            int iSeries, int iPoint) throws ZI.KF {
        getLock();
        // Reads through getStyle, which unlike setDataLabelText does not create a style first: a
        // label without a style has no text.
        try {
            DS style = getPointDataLabel(iSeries, iPoint).getStyle();
            String strText = style == null ? null : style.getText();
            return strText;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the number of data points.</p>
     * @param iSeries the index of series
     * @return the number of data points
     */
    public int getDataPointCount(int iSeries) throws ZI.KF {
        getLock();
        try {
            int nCount = getSeries(iSeries).getDataPointCount();
            return nCount;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the explosion value of a data point.</p>
     * @param iSeries the index of series
     * @param point the index of data point
     * @return the explosion value of a data point
     */
    public int getDataPointExplosion(
            int iSeries, int point) throws ZI.KF {
        getLock();
        try {
            int nVal =
                    getDataPoint(iSeries, point).getExplosion();
            return nVal;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the format of a data point.</p>
     * @param iSeries the index of series
     * @param point the index of data point
     * @return the format
     */
    public HZ getDataPointFormat(
            int iSeries, int point) throws ZI.KF {
        getLock();
        try {
            HZ format =
                    getDataPoint(iSeries, point).getFormat();
            return format;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the model source.</p>
     * @return the model source
     */
    public WC getModelSource() {
        getLock();
        try {
            WC model = chartAPI.getModelSource();
            return model;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the chart drawing.</p>
     * @return the drawing
     */
    public S.CI_2 getDrawing() {
        // getChartView may create the view here, while the lock is held.
        getLock();
        try {
            S.CI_2 view =
                    getChartView().getDrawingModel();
            return view;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the drop lines format.</p>
     * @return the format
     */
    public HZ getDropLinesFormat() {
        getLock();
        // Only the first stock plot group is consulted. Without any stock group, a new format from
        // createFormat is returned. That format is not attached to any drop lines.
        try {
            RB stockGroup =
                    plotAPI().getFirstStockPlotGroup();
            HZ format;
            if (stockGroup == null) {
                format = chartAPI.createFormat();
            } else
                format = stockGroup.getStockDropLines().getFormat();
            return format;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets a lock.</p>
     */
    public void getLock() {
        chartAPI.getLock();
    }

    /**
     * <p>Gets the format of the legend.</p>
     * @return the format
     */
    public HZ getLegendFormat() {
        getLock();
        try {
            HZ format = legendAPI().getFormat();
            return format;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the position of legend.</p>
     * @return the position
     */
    public short getLegendPlacement() {
        getLock();
        try {
            short placement =
                    legendAPI().getPlacement();
            return placement;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the format of the major grid.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @return the format
     */
    public HZ getMajorGridFormat(
            short axisType, int iGroup) throws ZI.KF {
        getLock();
        try {
            HZ format =
                    getAxis(axisType, iGroup).getMajorGrid().
                    getFormat();
            return format;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the format of an axis minor grid.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @return the format
     */
    public HZ getMinorGridFormat(
            short axisType, int iGroup) throws ZI.KF {
        getLock();
        try {
            HZ format =
                    getAxis(axisType, iGroup).getMinorGrid().
                    getFormat();
            return format;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the plot empty values type.</p>
     * @return the plot empty values type
     */
    public short getPlotEmptyValuesType() {
        getLock();
        try {
            short nType = plotAPI().getEmptyValuesType();
            return nType;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the format of the plot area.</p>
     * @return the format
     */
    public HZ getPlotFormat() {
        getLock();
        try {
            HZ format = plotAPI().getFormat();
            return format;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the number of series.</p>
     * @return the number of series
     */
    public int getSeriesCount() {
        getLock();
        try {
            int nCount = plotAPI().getSeriesCount();
            return nCount;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the explosion value of the plot.</p>
     * @return the explosion value
     */
    public int getExplosion() {
        getLock();
        try {
            int nExplosion = plotAPI().getExplosion();
            return nExplosion;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the format for a series.</p>
     * @param iSeries the series
     * @return the format
     */
    public HZ getSeriesFormat(int iSeries) throws ZI.KF {
        getLock();
        try {
            HZ format = getSeries(iSeries).getFormat();
            return format;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the type of series.</p>
     * @return the type
     */
    public short getSeriesType() throws ZI.KF {
        getLock();
        // Tries three interpretations of the current selection in order: a series, then a data
        // point, then a data label. The first two swallow their selection error so the next one
        // is tried. Only the last one lets ZI.KF reach the caller. The lock is released on every
        // path.
        try {
            try {
                short nType = selectedSeries().getType();
                return nType;

            } catch (ZI.KF ex) {
            }
            try {
                short nType = selectedDataPoint().getSeriesType();
                return nType;

            } catch (ZI.KF ex) {
            }
            short nType = selectedDataLabel().getSeriesType();
            return nType;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the type of series.</p>
     * @param iSeries the index of series
     * @return the type
     */
    public short getSeriesType(int iSeries) throws ZI.KF {
        getLock();
        try {
            short nType = getSeries(iSeries).getType();
            return nType;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the axis scale tick frequency.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @return the axis scale tick frequency
     */
    public int getAxisScaleTickFrequency(
            short axisType, int iGroup) throws ZI.KF {
        getLock();
        try {
            int nSkip =
                    getAxisScale(axisType, iGroup).getTickFrequency();
            return nSkip;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the axis scale tick label frequency.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @return the axis scale tick label frequency
     */
    public int getAxisScaleTickLabelFrequency(
            short axisType, int iGroup) throws ZI.KF {
        getLock();
        try {
            int nFreq =
                    getAxisScale(axisType, iGroup).getLabelFrequency();
            return nFreq;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the position of the major tick labels.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @return the position of the major tick labels
     */
    public short getTickLabelPosition(
            short axisType, int iGroup) throws ZI.KF {
        getLock();
        try {
            short nPos =
                    getAxis(axisType, iGroup).getMajorTick().getLabelPosition();
            return nPos;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the number of value axes.</p>
     * @return the number of value axes
     */
    public int getYAxisCount() {
        getLock();
        try {
            int count = plotAPI().getYAxisCount();
            return count;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Determines the presence of chart drawing.</p>
     * @return true if the drawing is present in chart
     */
    public boolean hasDrawing() {
        getLock();
        try {
            boolean nRet = chartAPI.hasDrawing();
            return nRet;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Determines whether the chart is 3D.</p>
     * @return true if the chart is 3D
     */
    public boolean do3Dimensional() {
        getLock();
        try {
            boolean b = plotAPI().do3Dimensional();
            return b;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Gets the chart dimension.</p>
     * @return the chart dimension
     */
    public boolean is3Dimensional() {
        getLock();
        try {
            boolean b = plotAPI().is3Dimensional();
            return b;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Determines the anti-aliasing.</p>
     * @return the flag of anti-aliasing
     */
    public boolean isAntialiasing() {
        getLock();
        try {
            boolean nPol = chartAPI.isAntialiasing();
            return nPol;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Determines the automatic intersection.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @return the automatic intersection
     */
    public boolean isAxisScaleAutomaticIntersection(
            short axisType, int iGroup) throws ZI.KF {
        getLock();
        try {
            boolean nTrue =
                    getAxisScale(axisType, iGroup).isAutoIntersection();
            return nTrue;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Determines the axis locations to the left and right of data points.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @return the crossing position of the axis crosses
     */
    public boolean isAxisScaleCrossBetween(
            short axisType, int iGroup) throws ZI.KF {
        getLock();
        try {
            boolean b =
                    getAxisScale(axisType, iGroup).isCrossBetween();
            return b;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Determines whether the axis locates at the maximum value.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @return the flag that determines whether the axis locates at the maximum
     * value
     */
    public boolean isAxisScaleCrossMax(
            short axisType, int iGroup) throws ZI.KF {
        getLock();
        try {
            boolean b =
                    getAxisScale(axisType, iGroup).isCrossMax();
            return b;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Determines the automatic scale major unit.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @return the automatic scale major unit
     */
    public boolean isAxisScaleAutoMajorUnit(short axisType,
            int iGroup) throws ZI.KF {
        getLock();
        try {
            boolean b =
                    getAxisScale(axisType, iGroup).isAutoMajorUnit();
            return b;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Determines the automatic scale minor unit.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @return the automatic scale minor unit
     */
    public boolean isAxisScaleAutoMinorUnit(short axisType, 
            int iGroup) throws ZI.KF {
        getLock();
        try {
            boolean b =
                    getAxisScale(axisType, iGroup).isAutoMinorUnit();
            return b;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Determines the visibility of the axis.</p>
     * @return the visibility of the axis
     */
    public boolean isAxisVisible() throws ZI.KF {
        getLock();
        try {
            boolean b = selectedAxis().isVisible();
            return b;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Determines whether an axis is visible.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @return the axis visibility
     */
    public boolean isAxisVisible(
            short axisType, int iGroup) throws ZI.KF {
        getLock();
        try {
            boolean

                    b =
                    getAxis(axisType, iGroup).isVisible();

            return b;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Determines the visibility of the drop lines.</p>
     * @return the visibility of the drop lines
     */
    public boolean isDropLinesVisible() {
        getLock();
        // Reports false when the plot has no stock group. Otherwise it reports the visibility of
        // the first group's drop lines only.
        try {
            RB stockGroup =
                    plotAPI().getFirstStockPlotGroup();
            boolean b =
                    stockGroup == null ? false :
                    stockGroup.getStockDropLines().isVisible();

            return b;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Determines the visibility of the legend.</p>
     * @return the visibility of the legend
     */
    public boolean isLegendVisible() {
        getLock();
        try {
            boolean b = legendAPI().isVisible();
            return b;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Determines whether the axis is logarithmic.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @return the flag of the logarithmic scale
     */
    public boolean isAxisScaleLogarithmic(
            short axisType, int iGroup) throws ZI.KF {
        getLock();
        try {
            boolean b =
                    getAxisScale(axisType, iGroup).isLogarithmic();
            return b;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Determines whether the major gridline is visible.</p>
     * @return the visibility of the major gridline
     */
    public boolean isMajorGridVisible() throws ZI.KF {
        getLock();
        try {
            boolean b = selectedAxis().getMajorGrid().isVisible();
            return b;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Determines whether the major gridline is visible.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @return the visibility of the major gridline
     */
    public boolean isMajorGridVisible(
            short axisType, int iGroup) throws ZI.KF {
        getLock();
        try {
            boolean b =
                    getAxis(axisType, iGroup).getMajorGrid().isVisible();
            return b;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Determines whether the minor gridline of the selected axis is visible.</p>
     * @return the visibility of the minor gridline of the selected axis
     */
    public boolean isMinorGridVisible() throws ZI.KF {
        getLock();
        try {
            boolean b = selectedAxis().getMinorGrid().isVisible();
            return b;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Determines whether the minor gridline of an axis is visible.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @return the visibility of a minor gridline
     */
    public boolean isMinorGridVisible(short axisType, int iGroup) throws ZI.KF {
        getLock();
        try {
            boolean b =
                    getAxis(axisType, iGroup).getMinorGrid().isVisible();
            return b;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Determines whether data points are stacked.</p>
     * @return true if data points are stacked
     */
    public boolean isPlotStacked() {
        getLock();
        try {
            boolean b = plotAPI().isStacked();
            return b;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Determines whether plot area is a percentage</p>
     * @return true if the plot area is a percentage
     */
    public boolean isPlotPercent() {
        getLock();
        try {
            boolean b = plotAPI().isPercent();
            return b;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Determines whether the chart model uses a visible values only plot.</p>
     * @return the flag that determines that only visible values are used
     */
    public boolean isPlotVisibleValuesOnly() {
        getLock();
        // getModelSource takes the lock again while it is already held here. This nesting relies
        // on the chart lock letting the same thread acquire it repeatedly.
        try {
            WC model = getModelSource();
            boolean b = model.isPlotVisibleValuesOnly();
            return b;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Determines whether the series colors vary.</p>
     * @return the flag of series colors variation
     */
    public boolean isVarySeriesColors() {
        getLock();
        try {
            boolean b = plotAPI().isVaryColors();
            return b;
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Releases the lock.</p>
     */
    public void releaseLock() {
        chartAPI.releaseLock();
    }

    /**
     * <p>Sets the dimension.</p>
     * @param nPol the flag for dimension
     */
    public void set3Dimensional(boolean nPol) {
        getLock();
        // The second argument is always true from this wrapper.
        try {
            plotAPI().set3Dimensional(nPol, true);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the font scale.</p>
     * @param b the flag for the font scale
     */
    public void setAllowFontScale(boolean b) {
        getLock();
        try {
            chartAPI.setAllowFontScale(b);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the selection flag.</p>
     * @param nPol the flag for selection
     */
    public void setAllowSelections(boolean nPol) {
        getLock();
        try {
            chartAPI.setAllowSelections(nPol);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets whether the axis values are located at data points or an equal
     * distance apart.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param crossBetween the crossing position of the axis crosses
     */
    public void setAxisScaleCrossBetween(
            short axisType, int iGroup,
            boolean crossBetween) throws ZI.KF {
        getLock();
        try {
            getAxisScale(axisType, iGroup).setCrossBetween(crossBetween);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets whether the axis is located at the maximum value.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param crossMax the flag that determines whether the axis is located at 
     * the maximum value
     */
    public void setAxisScaleCrossMax(
            short axisType, int iGroup,
            boolean crossMax) throws ZI.KF {
        getLock();
        try {
            getAxisScale(axisType, iGroup).setCrossMax(crossMax);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the format  of an axis.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param format the format
     */
    public void setAxisFormat(
            short axisType, int iGroup, HZ format) throws ZI.KF {
        getLock();
        try {
            getAxis(axisType, iGroup).setFormat(format);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the intersection.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param intersection the intersection
     * @param autoIntersection the flag that determines the automatic intersection
     */
    public void setAxisScaleIntersection(short axisType, int iGroup,
            double intersection,
            boolean autoIntersection) throws ZI.KF {
        getLock();
        try {
            getAxisScale(axisType, iGroup).setIntersection(intersection, autoIntersection);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the ratio between the length of the plotting area to the length of
     * the axis.</p>
     * @param nRatio the ratio
     */
    public void setAxisLengthRatio(int nRatio) throws ZI.KF {
        // Acts on the selected axis. The selection must be an axis, or ZI.KF is thrown.
        getLock();
        try {
            selectedAxis().setLengthRatio(nRatio);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the ratio between the length of the plotting area to the length of
     * the axis .</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param ratio the ratio
     */
    public void setAxisLengthRatio(short axisType,
            int iGroup, int ratio) throws ZI.KF {
        getLock();
        try {
            getAxis(axisType, iGroup).setLengthRatio(ratio);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the scale major unit.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param dbl the scale major unit
     */
    public void setAxisScaleMajorUnit(short axisType, int iGroup,
            double dbl) throws ZI.KF {
        getLock();
        try {
            getAxisScale(axisType, iGroup).setMajorUnit(dbl);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the scale minor unit.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param dbl the scale minor unit
     */
    public void setAxisScaleMinorUnit(short axisType, int iGroup,
            double dbl) throws ZI.KF {
        getLock();
        try {
            getAxisScale(axisType, iGroup).setMinorUnit(dbl);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the value range.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param minVal the min value of range
     * @param maxVal the max value of range
     */
    public void setAxisScaleValueRange(short axisType, int iGroup, double minVal,
            double maxVal) throws ZI.KF {
        getLock();
        try {
            getAxisScale(axisType, iGroup).setMinAndMax(minVal, maxVal);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets whether to reverse the order in which values are displayed.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param nRev the flag that determines whether the order is reversed
     */
    public void setAxisScaleReversed(
            short axisType, int iGroup,
            boolean nRev) throws ZI.KF {
        getLock();
        try {
            getAxisScale(axisType, iGroup).setReverseOrder(nRev);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the automatic scale major unit.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param autoMajorUnit the automatic scale major unit
     */
    public void setAxisScaleAutoMajorUnit(short axisType, int iGroup,
            boolean autoMajorUnit) throws ZI.KF {
        getLock();
        try {
            getAxisScale(axisType, iGroup).setAutoMajorUnit(autoMajorUnit);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the automatic scale maximum value.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param autoMaximum the automatic scale maximum value
     */
    public void setAxisScaleAutoMaximum(
            short axisType, int iGroup,
            boolean autoMaximum) throws ZI.KF {
        getLock();
        try {
            getAxisScale(axisType, iGroup).setAutoMaximum(autoMaximum);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the automatic scale minimum value.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param autoMinimum the automatic scale minimum value
     */
    public void setAxisScaleAutoMinimum(
            short axisType, int iGroup,
            boolean autoMinimum) throws ZI.KF {
        getLock();
        try {
            getAxisScale(axisType, iGroup).setAutoMinimum(autoMinimum);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the automatic scale minor unit.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param autoMinorUnit the automatic scale minor unit
     */
    public void setAxisScaleAutoMinorUnit(short axisType, int iGroup,
            boolean autoMinorUnit) throws ZI.KF {
        getLock();
        try {
            getAxisScale(axisType, iGroup).setAutoMinorUnit(autoMinorUnit);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the format of the axis title.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param format the format
     */
    public void setAxisTitleFormat(short axisType, int iGroup, HZ  format) throws ZI.KF {
        getLock();
        try {
            getAxisTitle(axisType, iGroup).setFormat(format);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the visibility of the  axis.</p>
     * @param isVisible the visibility of the  axis
     */
    public void setAxisVisible(boolean isVisible) throws ZI.KF {
        getLock();
        try {
            selectedAxis().setVisible(isVisible);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets whether an axis is visible.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param isVisible the visibility of the  axis
     */
    public void setAxisVisible(
            short axisType, int iGroup,
            boolean isVisible) throws ZI.KF {
        getLock();
        try {
            getAxis(axisType, iGroup).setVisible(isVisible);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the gap between 2 bars or 2 groups of bars.</p>
     * @param nGap the gap between 2 bars or 2 groups of bars
     */
    public void setBarGapRatio(int nGap) throws ZI.KF {
        // The range check runs before the lock is taken. A rejected value throws through
        // invalidArgument without touching the plot.
        if (!LZ.checkBarGapRatio(nGap))
            invalidArgument();

        getLock();
        try {
            plotAPI().setBarGapRatio(nGap);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the format of the chart.</p>
     * @param format the format
     */
    public void setChartFormat(HZ format) throws ZI.KF {
        getLock();
        try {
            chartAPI.setFormat(format);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the format of the chart title.</p>
     * @param format the format
     */
    public void setChartTitleFormat(HZ format) throws ZI.KF {
        getLock();
        try {
            getChartTitle().setFormat(format);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the chart type.</p>
     * @param nType the chart type
     */
    public void setChartType(short nType) throws ZI.PC {
        // Validated before locking. The call below passes two extra true flags to setChartType,
        // fixed by this wrapper.
        if (!LZ.checkChartType(nType))
            invalidArgument();

        getLock();
        try {
            chartAPI.setChartType(nType, true, true);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the chart view.</p>
     * @param view the chart view
     */
    public void setChartView(OF view) {
        // Replaces the view without locking. Later selection-based calls read their selection from
        // this view.
        chartView = view;
    }

    /**
     * <p>Sets the format of the data label of a series.</p>
     * @param iSeries the index of series
     * @param format the format
     */
    public void setDataLabelFormat(
            int iSeries, HZ format) throws ZI.KF {
        getLock();
        try {
            getSeriesDataLabel(iSeries).setFormat(format);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the format of the data label of a data point.</p>
     * @param iSeries the index of series
     * @param point the index of data point
     * @param format the format
     */
    public void setDataLabelFormat(int iSeries,
            int point, HZ format) throws ZI.KF {
        getLock();
        try {
            getPointDataLabel(iSeries, point).setFormat(format);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the text of a data label.</p>
     * @param iSeries the index of series
     * @param iPoint the index of data point
     * @param strText the text
     * @param autoUpdate the flag passed along with the text
     */
    public void setDataLabelText(
            int iSeries, int iPoint, String strText, boolean autoUpdate) throws ZI.KF {
        getLock();
        // createStyle is used rather than getStyle, so a label without a style gets one before its
        // text is set. The getter reads through getStyle instead.
        try {
            getPointDataLabel(iSeries, iPoint).createStyle().setText(strText, autoUpdate);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the explosion value of a data point.</p>
     * @param iSeries the index of series
     * @param point the index of data point
     * @param nValue the explosion value
     */
    public void setDataPointExplosion(
            int iSeries, int point, int nValue) throws ZI.KF {
        // The explosion value is checked before the data point is looked up or the lock is taken.
        if (!LZ.checkDataPointExplosion(nValue))
            invalidArgument();

        getLock();
        try {
            getDataPoint(iSeries, point).setExplosion(nValue);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the format of a data point.</p>
     * @param iSeries the index of series
     * @param point the index of data point
     * @param format the format
     */
    public void setDataPointFormat(
            int iSeries, int point,
            HZ format) throws ZI.KF {
        getLock();
        try {
            getDataPoint(iSeries, point).setFormat(format);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the format of drop lines.</p>
     * @param format the format
     */
    public void setDropLinesFormat(HZ format) throws ZI.KF {
        getLock();
        // Applies the same format to the drop lines of every stock group. With no stock groups,
        // nothing changes.
        try {
            ZI.S_2 arr =
                    plotAPI().getStockPlotGroups();
            for (int i = 0; i < arr.getSize(); i++) {
                RB stockGroup =
                        (RB) arr.getObject(i);
                stockGroup.getStockDropLines().setFormat(format);
            }
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the visibility of the drop lines.</p>
     * @param nVal the flag of the drop lines visibility
     */
    public void setDropLinesVisible(boolean nVal) {
        getLock();
        // Sets visibility on every stock group. Reading it back through isDropLinesVisible
        // reflects only the first group.
        try {
            ZI.S_2 arr =
                    plotAPI().getStockPlotGroups();
            for (int i = 0; i < arr.getSize(); i++) {
                RB stockGroup =
                        (RB) arr.getObject(i);
                stockGroup.getStockDropLines().setVisible(nVal);
            }
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the format for the legend.</p>
     * @param format the format
     */
    public void setLegendFormat(HZ format) throws ZI.KF {
        getLock();
        try {
            legendAPI().setFormat(format);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the position of the legend.</p>
     * @param nPos the position of the legend
     */
    public void setLegendPlacement(short nPos) throws ZI.KF {
        // The placement is validated before any legend access.
        if (!LZ.checkLegendPlacement(nPos))
            invalidArgument();

        getLock();
        try {
            legendAPI().setPlacement(nPos);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the visibility of the legend.</p>
     * @param nVal the flag of the legend visibility
     */
    public void setLegendVisible(boolean nVal) {
        getLock();
        try {
            legendAPI().setVisible(nVal);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the logarithmic scale.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param nVal the flag of the logarithmic scale
     */
    public void setAxisScaleLogarithmic(short axisType, int iGroup,
            boolean nVal) throws ZI.KF {
        getLock();
        try {
            getAxisScale(axisType, iGroup).setLogarithmic(nVal);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the format of the major gridline.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param format the format
     */
    public void setMajorGridFormat(short axisType, int iGroup,
            HZ format) throws ZI.KF {
        getLock();
        try {
            getAxis(axisType, iGroup).getMajorGrid().setFormat(format);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets whether the major gridline of the selected axis is visible.</p>
     * @param nFlag the flag that determines the visibility of the major gridline
     */
    public void setMajorGridVisible(boolean nFlag) throws ZI.KF {
        getLock();
        try {
            selectedAxis().getMajorGrid().setVisible(nFlag);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets whether a major gridline is visible.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param nFlag the flag that determines the visibility of the major gridline
     */
    public void setMajorGridVisible(short axisType, int iGroup,
            boolean nFlag) throws ZI.KF {
        getLock();
        try {
            getAxis(axisType, iGroup).getMajorGrid().setVisible(nFlag);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the format of an axis minor grid.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param format the format
     */
    public void setMinorGridFormat(short axisType, int iGroup,
            HZ format) throws ZI.KF {
        getLock();
        try {
            getAxis(axisType, iGroup).getMinorGrid().setFormat(format);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets whether the minor gridline of the selected axis is visible.</p>
     * @param nFlag the flag that determines the visibility of the minor gridline
     */
    public void setMinorGridVisible(boolean nFlag) throws ZI.KF {
        getLock();
        try {
            selectedAxis().getMinorGrid().setVisible(nFlag);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets whether a minor gridline of an axis is visible.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param nFlag the flag that determines the visibility of the minor gridline
     */
    public void setMinorGridVisible(short axisType, int iGroup,
            boolean nFlag) throws ZI.KF {
        getLock();
        try {
            getAxis(axisType, iGroup).getMinorGrid().setVisible(nFlag);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets whether the plot area is a percentage.</p>
     * @param percent the flag that determines the percentage plot
     */
    public void setPlotPercent(boolean percent) {
        getLock();
        try {
            plotAPI().setPercent(percent);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the plot empty values type.</p>
     * @param nType the plot empty values type
     */
    public void setPlotEmptyValuesType(short nType) throws ZI.KF {
        // The empty-values type is validated before the plot is touched.
        if (!LZ.checkEmptyValuesType(nType))
            invalidArgument();

        getLock();
        try {
            plotAPI().setEmptyValuesType(nType);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the format of the plot area.</p>
     * @param format the format
     */
    public void setPlotFormat(HZ format) throws ZI.KF {
        getLock();
        try {
            plotAPI().setFormat(format);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets whether data points are stacked.</p>
     * @param nStack the flag of the stacking property
     */
    public void setPlotStacked(boolean nStack) {
        getLock();
        try {
            plotAPI().setStacked(nStack);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the flag that determines whether only visible values are used.</p>
     * @param nVisibleVal the flag that determines whether only visible values are
     * used
     */
    public void setPlotVisibleValuesOnly(boolean nVisibleVal) {
        getLock();
        // The lock is taken twice here as well, through getModelSource, so the same re-entry rule
        // applies.
        try {
            WC model = getModelSource();
            model.setPlotVisibleValuesOnly(nVisibleVal);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the explosion.</p>
     * @param nVal the explosion value
     */
    public void setExplosion(int nVal) throws ZI.KF {
        // The plot explosion has its own check, separate from checkDataPointExplosion.
        if (!LZ.checkExplosion(nVal))
            invalidArgument();

        getLock();
        try {
            plotAPI().setExplosion(nVal);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the format for a data series.</p>
     * @param iSeries the index of series
     * @param format the format
     */
    public void setSeriesFormat(int iSeries, HZ format) throws ZI.KF {
        getLock();
        try {
            getSeries(iSeries).setFormat(format);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the type of series.</p>
     * @param nType the type
     */
    public void setSeriesType(short nType) throws ZI.KF {
        getLock();
        // Unlike the plot-level setters, the type check here needs the series object. It therefore
        // runs after the lock is taken and after the selection is resolved.
        try {
            QD ser = selectedSeries();
            if (!ser.checkType(nType))
                invalidArgument();

            ser.setType(nType);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the type of series.</p>
     * @param iSeries the index of series
     * @param nType the type
     */
    public void setSeriesType(int iSeries, short nType) throws ZI.KF {
        getLock();
        // The series is looked up first, so an index that cannot be resolved raises ZI.KF before
        // the type is checked.
        try {
            QD ser = getSeries(iSeries);
            if (!ser.checkType(nType))
                invalidArgument();

            ser.setType(nType);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the index of corresponding value axis.</p>
     * @param dwSeriesIndex the index of series
     * @param dwAxisIndex the index of corresponding value axis
     */
    public void setSeriesYAxisIndex(int dwSeriesIndex,
            int dwAxisIndex) throws ZI.KF {
        getLock();
        try {
            getSeries(dwSeriesIndex).setYAxisIndex(dwAxisIndex);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the start angle.</p>
     * @param nVal the start angle
     */
    public void setStartAngle(int nVal) throws ZI.KF {
        // The start angle is validated before locking.
        if (!LZ.checkStartAngle(nVal))
            invalidArgument();

        getLock();
        try {
            plotAPI().setStartAngle(nVal);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the axis scale tick frequency.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param nSkip the axis scale tick frequency
     */
    public void setAxisScaleTickFrequency(
            short axisType, int iGroup,
            int nSkip) throws ZI.KF {
        getLock();
        try {
            getAxisScale(axisType, iGroup).setTickFrequency(nSkip);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the axis scale tick label frequency.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param nFreq the axis scale tick label frequency
     */
    public void setAxisScaleTickLabelFrequency(
            short axisType, int iGroup,
            int nFreq) throws ZI.KF {
        getLock();
        try {
            getAxisScale(axisType, iGroup).setLabelFrequency(nFreq);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the axis scale type.</p>
     * @param nType the axis scale type
     */
    public void setAxisScaleType(short nType) throws ZI.KF {
        // Scale type is set on the axis, not on the scale object that getAxisScaleType reads.
        getLock();
        try {
            selectedAxis().setScaleType(nType);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the value axis scale type.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param nType the value axis scale type
     */
    public void setAxisScaleType(
            short axisType, int iGroup,
            short nType) throws ZI.KF {
        // Like the selection form, this sets the scale type through the axis rather than the
        // scale.
        getLock();
        try {
            getAxis(axisType, iGroup).setScaleType(nType);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the position of the major tick labels.</p>
     * @param axisType the type of axis
     * @param iGroup the index of axis group
     * @param nPos the position of the major tick labels
     */
    public void setTickLabelPosition(
            short axisType, int iGroup,
            short nPos) throws ZI.KF {
        getLock();
        try {
            getAxis(axisType, iGroup).getMajorTick().setLabelPosition(nPos);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets the number of value axes.</p>
     * @param nCount the number of value axes
     */
    public void setYAxisCount(int nCount) throws ZI.KF {
        // The count is validated first. The plot is then resized through setAxesCountExtended,
        // with its extra flag fixed to true.
        if (!LZ.checkYAxisCount(nCount))
            invalidArgument();

        getLock();
        // The setter name differs from the getter. getYAxisCount reads the count this call
        // establishes.
        try {
            plotAPI().setAxesCountExtended(nCount, true);
        } finally {
            releaseLock();
        }
    }

    /**
     * <p>Sets whether the series colors vary.</p>
     * @param nVal the flag of the series colors variation
     */
    public void setVarySeriesColors(boolean nVal) {
        getLock();
        try {
            plotAPI().setVaryColors(nVal);
        } finally {
            releaseLock();
        }
    }

    /**
     * Returns the current selection as an axis. The cast below is reached only when the selection
     * type matches, because invalidSelection throws ZI.KF otherwise. Callers already hold the
     * lock.
     */
    private D_2 selectedAxis() throws ZI.KF {
        ND info = getSelection();
        if (info.getCurSelectedType() != 5)
            invalidSelection();

        return (D_2) info.Z();
    }

    /**
     * Accepts either of two selection types and returns the selected object as an MI. Any other
     * type ends in invalidSelection.
     */
    private MI selectedDataLabel() throws ZI.KF {
        ND info = getSelection();
        short type = info.getCurSelectedType();
        if (type != 12 &&
                type != 10)
            invalidSelection();

        return (MI) info.Z();
    }

    /**
     * Returns the selected object as a QI, only when the selection has the single type checked
     * below.
     */
    private QI selectedDataPoint() throws ZI.KF {
        ND info = getSelection();
        if (info.getCurSelectedType() != 11)
            invalidSelection();

        return (QI) info.Z();
    }

    private KD selectedAxisScale() throws ZI.KF {
        return selectedAxis().getScale();
    }

    /**
     * Returns the selected series. Any other selection type ends in invalidSelection before the
     * cast.
     */
    private QD selectedSeries() throws ZI.KF {
        ND info = getSelection();
        if (info.getCurSelectedType() != 9)
            invalidSelection();

        return (QD) info.Z();
    }

    private D_2 getAxis(
            short axisType, int iGroup) throws ZI.KF {
        return chartAPI.getAxisAPI(axisType, iGroup);
    }

    private JF getAxisTitle(
            short axisType, int iGroup) throws ZI.KF {
        return getAxis(axisType, iGroup).getTitle();
    }

    private MI getSeriesDataLabel(int iSeries) throws ZI.KF {
        QD series = getSeries(iSeries);
        return series.getDataLabel();
    }

    private MI getPointDataLabel(
            int iSeries, int point) throws ZI.KF {
        QI dp = getDataPoint(iSeries, point);
        return dp.getDataLabel();
    }

    private QI getDataPoint(
            int iSeries, int point) throws ZI.KF {
        return chartAPI.getDataPointAPI(iSeries, point);
    }

    private OZ legendAPI() {
        return chartAPI.getLegendAPI();
    }

    private TB plotAPI() {
        return chartAPI.getPlotAPI();
    }

    private KD getAxisScale(
            short axisType, int iGroup) throws ZI.KF {
        return getAxis(axisType, iGroup).getScale();
    }

    /**
     * Selection comes from the view, not the model. This call can create a default view with no
     * listener when none exists yet.
     */
    private ND getSelection() {
        return getChartView().getSelectionInfo();
    }

    private QD getSeries(int iSeries) throws ZI.KF {
        return chartAPI.getSeriesAPI(iSeries);
    }

    private JF getChartTitle() {
        return chartAPI.getTitleAPI();
    }

    /**
     * Declared to throw ZI.PC. The setters that call it declare ZI.KF or ZI.PC.
     */
    private static void invalidArgument() throws ZI.PC {
        ZI.HD.throwBadArgument();
    }

    private static void invalidSelection() throws ZI.KF {
        ZI.HD.throwInvalidSelection();
    }
}
