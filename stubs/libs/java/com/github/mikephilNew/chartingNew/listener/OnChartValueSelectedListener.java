// Stand-in for the chart library's OnChartValueSelectedListener in the app's renamed copy (not served by any registry): bar taps come to the BarEntry form.
package com.github.mikephilNew.chartingNew.listener;

import com.github.mikephilNew.chartingNew.data.BarEntry;
import com.github.mikephilNew.chartingNew.data.Entry;
import com.github.mikephilNew.chartingNew.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onValueSelected(BarEntry e, Highlight h);

    void onNothingSelected();
}
