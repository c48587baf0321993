// Stand-in for the chart library's Highlight in the app's renamed copy (not served by any registry): which value was tapped.
package com.github.mikephilNew.chartingNew.highlight;

public class Highlight {

    private final float x;

    /** x is the tapped value's x, or the index of a tapped pie slice. */
    public Highlight(float x) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
