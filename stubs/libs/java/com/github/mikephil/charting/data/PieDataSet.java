// Stand-in for the chart library's PieDataSet (not served by any registry): the slices, their colours and where their labels go.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private final List<Entry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private ValuePosition xValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    private float lineOffsetPercentage = 75f;
    private float linePart1Length = 0.3f;

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
        colors.add(Color.GRAY);
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setXValuePosition(ValuePosition position) {
        xValuePosition = position;
    }

    public void setYValuePosition(ValuePosition position) {
        yValuePosition = position;
    }

    /** True when labels and values are drawn outside the ring, joined to their slice by a line. */
    public boolean isOutside() {
        return xValuePosition == ValuePosition.OUTSIDE_SLICE || yValuePosition == ValuePosition.OUTSIDE_SLICE;
    }

    public void setValueLinePart1OffsetPercentage(float percentage) {
        lineOffsetPercentage = percentage;
    }

    public float getValueLinePart1OffsetPercentage() {
        return lineOffsetPercentage;
    }

    public void setValueLinePart1Length(float length) {
        linePart1Length = length;
    }

    public float getValueLinePart1Length() {
        return linePart1Length;
    }

    /** Accepted; this stand-in draws the leader line as one straight part. */
    public void setValueLinePart2Length(float length) {
    }

    /** Accepted; this stand-in draws slices edge to edge. */
    public void setSliceSpace(float space) {
    }

    /** Accepted; this stand-in draws no highlighted slice. */
    public void setSelectionShift(float shift) {
    }
}
