// Stand-in for the chart library's PercentFormatter in the app's renamed copy (not served by any registry): a value as a percentage with one decimal.
package com.github.mikephilNew.chartingNew.formatter;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return new DecimalFormat("0.0").format(value) + " %";
    }
}
