// Stand-in for the chart library's LineDataSet in the app's renamed copy (not served by any registry): a line with its width, dots and shape.
package com.github.mikephilNew.chartingNew.data;

import android.graphics.Color;

import com.github.mikephilNew.chartingNew.components.YAxis;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    /** How the points are joined; straight lines when no mode is set. */
    public enum Mode { CUBIC_BEZIER }

    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private int circleColor = Color.GRAY;
    private Mode mode;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setLineWidth(float widthDp) {
        lineWidth = widthDp;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleRadius(float radiusDp) {
        circleRadius = radiusDp;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    /** Accepted; every line is drawn against the left axis. */
    public void setAxisDependency(YAxis.AxisDependency dependency) {
    }
}
