// Stand-in for the chart library's BarEntry in the app's renamed copy (not served by any registry): a stacked bar at x; its y is the stack's total.
package com.github.mikephilNew.chartingNew.data;

public class BarEntry extends Entry {

    private final float[] yVals;

    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals));
        this.yVals = yVals;
    }

    private static float sum(float[] values) {
        float sum = 0;
        for (float v : values) {
            sum += v;
        }
        return sum;
    }

    public float[] getYVals() {
        return yVals;
    }
}
