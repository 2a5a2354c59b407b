/*
 * JUnit tests that build a model with newApi, add plot groups with addGroup, wrap the model in a
 * BI_2 and check, through its getters and through the api, that each setter takes effect. Bad
 * arguments must throw PC and leave values unchanged, while missing axes, series or points and
 * unmatched view selections throw KF; the selection calls are expected to carry code 35. Two tests
 * use a second thread to check that rejected or failing calls neither wait for nor keep the chart
 * lock.
 */
package B;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import ZI.IC;

class BI_2Test {

    /**
     * X and Y are passed as the axis argument, and X's axes are the ones addGroup makes plot
     * groups on.
     */
    private static final short X = 0;
    private static final short Y = 1;

    /**
     * A daemon thread, so a task left blocked, such as a lock holder waiting on its latch, cannot
     * keep the JVM running.
     */
    private final ExecutorService other = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });

    @AfterEach
    void stopOther() {
        // shutdownNow interrupts a lock holder still stuck in done.await when an assertion failed
        // before the latch was counted down.
        other.shutdownNow();
    }

    private static II_2 newApi() {
        II_2 api = new II_2();
        // The model source is set before init is called.
        api.setModelSource(new XC(api, new IC()));
        api.init(true);
        return api;
    }

    /** Adds a group of series with points to the primary axes set, as the chart reader does. */
    private static RB addGroup(II_2 api, short type, int seriesCount, int pointCount)
            throws ZI.KF {
        RB group = api.getAxisAPI(X, 0).getAxes().makePlotGroup(type);
        for (int i = 0; i < seriesCount; i++) {
            QD ser = api.getPlotAPI().createSeries();
            group.addSeries(ser);
            ser.createDataPoint(pointCount - 1);
        }
        return group;
    }

    @Test
    void chartApiReadsBackWhatACallerSets() throws Exception {
        II_2 api = newApi();
        addGroup(api, (short) 0, 2, 3);
        List<Object> told = new ArrayList<>();
        // The callback gets the view and the controller, and told records them in that order so
        // the asserts below can compare them.
        BI_2 chart = new BI_2(api, new IC(), (view, controller) -> {
            told.add(view);
            told.add(controller);
        });
        assertSame(chart.getChartView(), told.get(0));
        assertSame(chart.getChartView(), ((AI) told.get(1)).view);
        HZ f = api.createFormat();

        // Setting a range stores -10 as the minimum and 90 as the maximum, and turns the automatic
        // minimum off.
        chart.setAxisScaleValueRange(Y, 0, -10, 90);
        KD scale = api.getAxisAPI(Y, 0).getScale();
        assertEquals(-10, scale.getMinimum());
        assertEquals(90, scale.getMaximum());
        assertFalse(scale.isAutoMinimum());
        // The short argument 5 becomes the major unit type and 2 becomes the major unit.
        chart.setAxisScaleMajorUnitAndInterval(X, 0, (short) 5, 2);
        assertEquals(2, chart.getAxisScaleMajorUnit(X, 0));
        assertEquals(5, api.getAxisAPI(X, 0).getScale().getMajorUnitType());
        chart.setAxisTitleFormat(Y, 0, f);
        assertSame(f, chart.getAxisTitleFormat(Y, 0));
        chart.setChartTitleFormat(f);
        assertSame(f, chart.getChartTitleFormat());

        // With the second series at type 1 and the first still at 0, getChartType is expected to
        // report 5.
        chart.setSeriesType(1, (short) 1);
        assertEquals(1, chart.getSeriesType(1));
        assertEquals(5, chart.getChartType());
        chart.setYAxisCount(2);
        chart.setSeriesYAxisIndex(1, 1);
        assertSame(api.getAxisAPI(Y, 1).getAxes(), api.getSeriesAPI(1).group.axes);

        assertEquals(3, chart.getDataPointCount(0));
        chart.setDataPointExplosion(0, 2, 25);
        assertEquals(25, chart.getDataPointExplosion(0, 2));
        chart.setDataLabelText(0, 1, "peak", false);
        assertEquals("peak", chart.getDataLabelText(0, 1));

        chart.setLegendPlacement((short) 0);
        assertEquals(0, chart.getLegendPlacement());
        chart.setPlotPercent(true);
        assertTrue(chart.isPlotPercent() && chart.isPlotStacked());
        chart.setStartAngle(90);
        assertEquals(90, api.getSeriesAPI(0).group.getStartAngle());

        // Setting chart type 8 keeps both series but brings the Y axis count back to 1.
        chart.setChartType((short) 8);
        assertEquals(8, chart.getChartType());
        assertEquals(2, chart.getSeriesCount());
        assertEquals(1, chart.getYAxisCount());
    }

    @Test
    void argumentChecksRejectBeforeTheLockIsTaken() throws Exception {
        II_2 api = newApi();
        addGroup(api, (short) 6, 1, 2);
        // The chart is built without a callback.
        BI_2 chart = new BI_2(api, null);
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(1);
        // The other thread takes the lock and holds it until done is counted down after the
        // checks.
        other.submit(() -> {
            chart.getLock();
            held.countDown();
            done.await();
            chart.releaseLock();
            return null;
        });
        // Waits at most 5 seconds, so the test fails rather than hangs if the lock is never taken.
        assertTrue(held.await(5, TimeUnit.SECONDS));
        // The other thread holds the lock: each rejected call must fail without waiting for it.
        List<Executable> rejected = List.of(
                () -> chart.setBarGapRatio(101),
                () -> chart.setChartType((short) 5),
                () -> chart.setDataPointExplosion(0, 0, -1),
                () -> chart.setLegendPlacement((short) 5),
                () -> chart.setPlotEmptyValuesType((short) 3),
                () -> chart.setExplosion(401),
                () -> chart.setStartAngle(361),
                () -> chart.setYAxisCount(3));
        // assertThrows runs each call on this thread, so a call that waited for the lock would
        // block forever, because done is counted down only afterwards.
        for (Executable call : rejected)
            assertThrows(ZI.PC.class, call);
        done.countDown();
        // Once the lock is free, each value still holds its default, which shows that no rejected
        // call changed anything.
        assertEquals(0, chart.getBarGapRatio());
        assertEquals(6, chart.getChartType());
        assertEquals(0, chart.getDataPointExplosion(0, 0));
        assertEquals(3, chart.getLegendPlacement());
        assertEquals(0, chart.getPlotEmptyValuesType());
        assertEquals(0, chart.getExplosion());
        assertEquals(1, chart.getYAxisCount());
    }

    @Test
    void selectionCallsNeedTheMatchingSelectionInTheView() throws Exception {
        II_2 api = newApi();
        addGroup(api, (short) 1, 1, 2);
        BI_2 chart = new BI_2(api, null);
        OF view = chart.getChartView();
        // With nothing selected in the view, a selection-based setter throws KF with code 35.
        ZI.KF ex = assertThrows(ZI.KF.class, () -> chart.setAxisVisible(false));
        assertEquals(35, ex.m_nCode);

        // Selecting a series (kind 9) lets series calls work, while the axis grid call still
        // fails.
        view.select((short) 9, api.getSeriesAPI(0));
        ex = assertThrows(ZI.KF.class, () -> chart.isMajorGridVisible());
        assertEquals(35, ex.m_nCode);
        chart.setSeriesType((short) 2);
        assertEquals(2, chart.getSeriesType());

        // Selecting an axis (kind 5) switches the selection: axis calls now work, and the series
        // call fails with code 35.
        view.select((short) 5, api.getAxisAPI(Y, 0));
        chart.setAxisVisible(false);
        chart.setMajorGridVisible(true);
        chart.setAxisScaleType((short) 2);
        assertFalse(chart.isAxisVisible(Y, 0));
        assertTrue(chart.isMajorGridVisible(Y, 0));
        assertEquals(2, chart.getAxisScaleType());
        ex = assertThrows(ZI.KF.class, () -> chart.getSeriesType());
        assertEquals(35, ex.m_nCode);

        // A selected data point (kind 11) or data label (kind 12) still gives access to its
        // series' type.
        view.select((short) 11, api.getDataPointAPI(0, 1));
        assertEquals(2, chart.getSeriesType());
        view.select((short) 12, api.getSeriesAPI(0).getDataLabel());
        assertEquals(2, chart.getSeriesType());
        // Selecting a series with the axis kind 5 is rejected as a bad argument.
        assertThrows(ZI.PC.class, () -> view.select((short) 5, api.getSeriesAPI(0)));
    }

    @Test
    void missingAxisSeriesOrPointRaisesKF() throws Exception {
        II_2 api = newApi();
        addGroup(api, (short) 0, 1, 2);
        BI_2 chart = new BI_2(api, null);
        // The model has no axes of kind 3, no second Y axis, one series only and points only at
        // indices 0 and 1, so each of these calls throws KF.
        assertThrows(ZI.KF.class, () -> chart.getAxisFormat((short) 3, 0));
        assertThrows(ZI.KF.class, () -> chart.isAxisVisible(Y, 1));
        assertThrows(ZI.KF.class, () -> chart.getSeriesFormat(1));
        assertThrows(ZI.KF.class, () -> chart.getDataPointFormat(0, 2));
        assertThrows(ZI.KF.class, () -> chart.setSeriesYAxisIndex(0, 1));
        chart.setYAxisCount(2);
        assertTrue(chart.isAxisVisible(Y, 1));
    }

    @Test
    void dropLinesGoToEveryStockGroup() throws Exception {
        II_2 api = newApi();
        BI_2 chart = new BI_2(api, null);
        assertFalse(chart.isDropLinesVisible());
        // With no stock group yet, each call hands out a different format object.
        HZ unattached = chart.getDropLinesFormat();
        assertNotSame(unattached, chart.getDropLinesFormat());

        RB first = addGroup(api, (short) 1, 1, 1);
        RB plain = addGroup(api, (short) 1, 1, 1);
        RB second = addGroup(api, (short) 1, 1, 1);
        // Only first and second become stock groups; plain is left as a control.
        first.setStock();
        second.setStock();
        HZ f = api.createFormat();
        chart.setDropLinesVisible(true);
        chart.setDropLinesFormat(f);
        assertTrue(chart.isDropLinesVisible());
        assertSame(f, chart.getDropLinesFormat());
        assertTrue(second.getStockDropLines().isVisible());
        assertSame(f, second.getStockDropLines().getFormat());
        // The plain group's drop lines keep their own state and format.
        assertFalse(plain.getStockDropLines().isVisible());
        assertNotSame(f, plain.getStockDropLines().getFormat());
    }

    @Test
    void displayUnitIsSetOnValueScalesOnly() throws Exception {
        II_2 api = newApi();
        BI_2 chart = new BI_2(api, null);
        // The X axis starts with scale type 0, and the display unit set here is not kept, as the
        // displayUnit of 0 asserted after the switch to type 1 shows.
        chart.setValueScaleDisplayUnit(X, 0, (short) 4, (short) 0);
        assertEquals(0, chart.getAxisScaleType(X, 0));
        chart.setAxisScaleType(X, 0, (short) 1);
        assertEquals(0, ((NF) api.getAxisAPI(X, 0).getScale()).displayUnit);
        // Once the scale has type 1, the unit -1 and the value 250 are both stored.
        chart.setValueScaleDisplayUnit(X, 0, (short) -1, (short) 250);
        NF scale = (NF) api.getAxisAPI(X, 0).getScale();
        assertEquals(-1, scale.displayUnit);
        assertEquals(250, scale.displayUnitValue);
    }

    @Test
    void rejectedSeriesTypeChangesNothingAndReleasesTheLock() throws Exception {
        II_2 api = newApi();
        addGroup(api, (short) 0, 2, 1);
        BI_2 chart = new BI_2(api, null);
        // Type 6 is rejected for series 0, and the series keeps type 0.
        assertThrows(ZI.PC.class, () -> chart.setSeriesType(0, (short) 6));
        assertEquals(0, chart.getSeriesType(0));
        // There are no axes of kind 7, so this call throws KF.
        assertThrows(ZI.KF.class, () -> chart.getAxisFormat((short) 7, 0));
        // nothing is selected: the selection-based calls fail and release the lock too
        assertThrows(ZI.KF.class, () -> chart.getSeriesType());
        assertThrows(ZI.KF.class, () -> chart.setSeriesType((short) 1));
        // The other thread's call can return within 2 seconds only if every failing call above
        // released the lock.
        Future<Short> call = other.submit(() -> chart.getChartType());
        assertEquals((short) 0, call.get(2, TimeUnit.SECONDS));
    }

    @Test
    void dataLabelWithoutStyleHasNoText() throws Exception {
        II_2 api = newApi();
        addGroup(api, (short) 0, 1, 1);
        BI_2 chart = new BI_2(api, null);
        // A point whose label has no style gives null rather than empty text.
        assertNull(chart.getDataLabelText(0, 0));
    }
}
