// Stand-in for the chart library's BarDataSet in the app's renamed copy (not served by any registry): stacked bars, one colour and legend label per stack part.
package com.github.mikephilNew.chartingNew.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    private String[] stackLabels = new String[0];

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setStackLabels(String[] labels) {
        stackLabels = labels;
    }

    public String[] getStackLabels() {
        return stackLabels;
    }

    /** Accepted; entries carry no icons here. */
    public void setDrawIcons(boolean enabled) {
    }
}
