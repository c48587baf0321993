// Stand-in for the chart library's data set base in the app's renamed copy (not served by any registry): entries, a label and colours.
package com.github.mikephilNew.chartingNew.data;

import android.graphics.Color;

import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> entries;
    private final String label;
    private int[] colors = {Color.GRAY};

    protected DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public void setColor(int color) {
        colors = new int[]{color};
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }

    /** Accepted; this stand-in draws no value texts. */
    public void setDrawValues(boolean enabled) {
    }
}
