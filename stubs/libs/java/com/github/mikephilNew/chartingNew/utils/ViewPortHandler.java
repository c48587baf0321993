// Stand-in for the chart library's ViewPortHandler in the app's renamed copy (not served by any registry): the area the chart draws its values in.
package com.github.mikephilNew.chartingNew.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
