// Stand-in for the chart library's ValueFormatter in the app's renamed copy (not served by any registry): turns an axis value into its label.
package com.github.mikephilNew.chartingNew.formatter;

import com.github.mikephilNew.chartingNew.data.Entry;
import com.github.mikephilNew.chartingNew.utils.ViewPortHandler;

import java.text.DecimalFormat;

public abstract class ValueFormatter {

    /** The label for a value; null leaves the place empty. */
    public String getFormattedValue(float value) {
        return new DecimalFormat("#,##0.##").format(value);
    }

    /** The chart asks through this form; by default it hands on to getFormattedValue(value). */
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return getFormattedValue(value);
    }
}
