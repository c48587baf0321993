// Stand-in for the chart library's BarData in the app's renamed copy (not served by any registry): bar data sets and the bar width in x units.
package com.github.mikephilNew.chartingNew.data;

public class BarData extends ChartData<BarDataSet> {

    private float barWidth = 0.85f;

    public BarData(BarDataSet... sets) {
        super(sets);
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
