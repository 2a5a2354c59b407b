/*
 * Checks that changing a series' chart type, the y-axis count and a series' y-axis leaves every
 * series at its original position. Three series are added to one plot group on axes 0 and are then
 * looked up again by position, and the first series' group must end up on axes 1.
 */
package B;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import ZI.IC;

class SeriesIndexTest {

    @Test
    void aSeriesKeepsItsIndexWhenItsTypeOrAxisChanges() throws Exception {
        II_2 api = new II_2();
        api.setModelSource(new XC(api, new IC()));
        api.init(true);
        BI_2 chart = new BI_2(api, null);
        RB columns = api.getAxisAPI((short) 0, 0).getAxes().makePlotGroup((short) 0);
        QD[] series = new QD[3];
        for (int i = 0; i < 3; i++) {
            series[i] = api.getPlotAPI().createSeries();
            columns.addSeries(series[i]);
        }

        // Series 2 goes to type 2 and back to type 0, so any reordering during that round trip
        // would break the index checks below.
        chart.setSeriesType(2, (short) 2);
        chart.setSeriesType(2, (short) 0);
        chart.setYAxisCount(2);
        chart.setSeriesYAxisIndex(0, 1);
        for (int i = 0; i < 3; i++) {
            assertSame(series[i], api.getSeriesAPI(i));
            assertEquals(i, series[i].getIndex());
        }
        assertSame(api.getPlotAPI().getAxesImpl(1), series[0].group.getAxes());
    }
}
