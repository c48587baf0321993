// Stand-in for the chart library's XAxis in the app's renamed copy (not served by any registry): labels are drawn below the chart.
package com.github.mikephilNew.chartingNew.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    /** Accepted; the labels always sit at the bottom. */
    public void setPosition(XAxisPosition position) {
    }

    /** Accepted; labels are centred under their value. */
    public void setXOffset(float offset) {
    }

    /** Accepted; the range is the data's or the one set by setAxisMaximum. */
    public void setSpaceMax(float space) {
    }
}
