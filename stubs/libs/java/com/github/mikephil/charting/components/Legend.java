// Stand-in for the chart library's Legend (not served by any registry): the pie chart draws no legend, so its settings are accepted and have no effect.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendPosition { RIGHT_OF_CHART }

    public void setPosition(LegendPosition position) {
    }

    public void setEnabled(boolean enabled) {
    }
}
