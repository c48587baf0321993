// Stand-in for the chart library's PieEntry in the app's renamed copy (not served by any registry): a slice value with its name.
package com.github.mikephilNew.chartingNew.data;

public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
