// Stand-in for the chart library's LineData in the app's renamed copy (not served by any registry): the line data sets.
package com.github.mikephilNew.chartingNew.data;

public class LineData extends ChartData<LineDataSet> {
}
