// Stand-in for the chart library's YAxis in the app's renamed copy (not served by any registry): the value axis.
package com.github.mikephilNew.chartingNew.components;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT }

    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) {
            setAxisMinimum(0f);
        }
    }
}
