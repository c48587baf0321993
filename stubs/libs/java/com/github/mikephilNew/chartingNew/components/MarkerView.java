// Stand-in for the chart library's MarkerView in the app's renamed copy (not served by any registry): a layout the chart draws at the tapped value.
package com.github.mikephilNew.chartingNew.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephilNew.chartingNew.data.Entry;
import com.github.mikephilNew.chartingNew.highlight.Highlight;
import com.github.mikephilNew.chartingNew.utils.MPPointF;

public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Called with the tapped entry before each draw; subclasses fill their views here. */
    public void refreshContent(Entry e, Highlight highlight) {
    }

    /** Where the marker's top-left corner sits relative to the tapped point. */
    public MPPointF getOffset() {
        return new MPPointF(0f, 0f);
    }
}
