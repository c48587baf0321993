// Stand-in for the chart library's PieDataSet in the app's renamed copy (not served by any registry): the slices and their colours.
package com.github.mikephilNew.chartingNew.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }
}
