// Stand-in for the chart library's Description in the app's renamed copy (not served by any registry): a text drawn in the chart's corner.
package com.github.mikephilNew.chartingNew.components;

public class Description {

    private String text = "";
    private boolean enabled = true;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
