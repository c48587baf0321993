// Stand-in for the chart library's MPPointF in the app's renamed copy (not served by any registry): a point in pixels.
package com.github.mikephilNew.chartingNew.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
