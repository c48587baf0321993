// Stand-in for the chart library's PieData in the app's renamed copy (not served by any registry): one slice data set.
package com.github.mikephilNew.chartingNew.data;

import com.github.mikephilNew.chartingNew.formatter.ValueFormatter;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet set) {
        super(set);
    }

    /** Accepted; this stand-in draws no value texts. */
    public void setValueFormatter(ValueFormatter formatter) {
    }
}
