// Stand-in for the chart library's CombinedData in the app's renamed copy (not served by any registry): bar data and line data drawn in one chart.
package com.github.mikephilNew.chartingNew.data;

public class CombinedData {

    private BarData barData;
    private LineData lineData;

    public void setData(BarData data) {
        barData = data;
    }

    public void setData(LineData data) {
        lineData = data;
    }

    public BarData getBarData() {
        return barData;
    }

    public LineData getLineData() {
        return lineData;
    }

    public float getXMin() {
        float bar = barData != null ? barData.getXMin() : Float.MAX_VALUE;
        return Math.min(bar, lineData != null ? lineData.getXMin() : Float.MAX_VALUE);
    }

    public float getYMin() {
        float bar = barData != null ? barData.getYMin() : Float.MAX_VALUE;
        return Math.min(bar, lineData != null ? lineData.getYMin() : Float.MAX_VALUE);
    }

    public float getXMax() {
        float bar = barData != null ? barData.getXMax() : -Float.MAX_VALUE;
        return Math.max(bar, lineData != null ? lineData.getXMax() : -Float.MAX_VALUE);
    }
}
