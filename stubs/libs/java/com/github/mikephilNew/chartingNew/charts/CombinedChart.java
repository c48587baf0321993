// Stand-in for the chart library's CombinedChart in the app's renamed copy (not served by any registry): draws stacked bars and lines on one pair of axes; a tap selects the bar or point under it.
package com.github.mikephilNew.chartingNew.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephilNew.chartingNew.components.AxisBase;
import com.github.mikephilNew.chartingNew.components.XAxis;
import com.github.mikephilNew.chartingNew.components.YAxis;
import com.github.mikephilNew.chartingNew.data.BarData;
import com.github.mikephilNew.chartingNew.data.BarDataSet;
import com.github.mikephilNew.chartingNew.data.BarEntry;
import com.github.mikephilNew.chartingNew.data.CombinedData;
import com.github.mikephilNew.chartingNew.data.Entry;
import com.github.mikephilNew.chartingNew.data.LineDataSet;
import com.github.mikephilNew.chartingNew.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class CombinedChart extends Chart {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private CombinedData data;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(CombinedData data) {
        this.data = data;
        clearSelection();
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Accepted; this stand-in draws no value texts. */
    public void setDrawValueAboveBar(boolean enabled) {
    }

    private List<BarDataSet> barSets() {
        return data != null && data.getBarData() != null ? data.getBarData().getDataSets() : new ArrayList<>();
    }

    private List<LineDataSet> lineSets() {
        return data != null && data.getLineData() != null ? data.getLineData().getDataSets() : new ArrayList<>();
    }

    private boolean isEmpty() {
        return data == null || data.getXMin() > data.getXMax();
    }

    private float barWidth() {
        BarData bars = data.getBarData();
        return bars != null ? bars.getBarWidth() : 0f;
    }

    @Override
    protected void legendItems(List<String> labels, List<Integer> colors) {
        for (BarDataSet set : barSets()) {
            String[] stack = set.getStackLabels();
            for (int i = 0; i < (stack.length > 0 ? stack.length : 1); i++) {
                String label = stack.length > 0 ? stack[i] : set.getLabel();
                if (label != null && label.length() > 0) {
                    labels.add(label);
                    colors.add(set.getColor(i));
                }
            }
        }
        for (LineDataSet set : lineSets()) {
            if (set.getLabel() != null && set.getLabel().length() > 0) {
                labels.add(set.getLabel());
                colors.add(set.getColor(0));
            }
        }
    }

    private float yStep() {
        double raw = (yMax - yMin) / 5.0;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / magnitude;
        double step = (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * magnitude;
        return (float) Math.max(step, axisLeft.getGranularity());
    }

    private String label(AxisBase axis, float value) {
        return axis.getValueFormatter().getFormattedValue(value, null, 0, viewPortHandler);
    }

    @Override
    protected void place(RectF area) {
        RectF content = viewPortHandler.getContentRect();
        if (isEmpty()) {
            content.set(area);
            return;
        }
        float bw = barWidth() / 2f;
        xMin = Float.isNaN(xAxis.getAxisMinimum()) ? data.getXMin() - Math.max(bw, 0.5f) : xAxis.getAxisMinimum();
        xMax = Float.isNaN(xAxis.getAxisMaximum()) ? data.getXMax() + Math.max(bw, 0.5f) : xAxis.getAxisMaximum();
        float low = 0f, high = 0f;
        for (BarDataSet set : barSets()) {
            for (BarEntry e : set.getEntries()) {
                low = Math.min(low, e.getY());
                high = Math.max(high, e.getY());
            }
        }
        for (LineDataSet set : lineSets()) {
            for (Entry e : set.getEntries()) {
                low = Math.min(low, e.getY());
                high = Math.max(high, e.getY());
            }
        }
        yMin = Float.isNaN(axisLeft.getAxisMinimum()) ? low : axisLeft.getAxisMinimum();
        yMax = Float.isNaN(axisLeft.getAxisMaximum()) ? yMin + (high - yMin) * 1.1f : axisLeft.getAxisMaximum();
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        textPaint.setTextSize(dp(10));
        float labelWidth = textPaint.measureText(label(axisLeft, yMax)) + dp(6);
        content.set(area.left + (axisLeft.isEnabled() ? labelWidth : dp(4)), area.top + dp(8),
                area.right - (axisRight.isEnabled() ? labelWidth : dp(8)), area.bottom - (xAxis.isEnabled() ? dp(18) : 0f));
    }

    private float px(float x) {
        RectF c = viewPortHandler.getContentRect();
        return c.left + (x - xMin) / (xMax - xMin) * c.width();
    }

    private float py(float y) {
        RectF c = viewPortHandler.getContentRect();
        return c.bottom - (y - yMin) / (yMax - yMin) * c.height();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        if (isEmpty()) {
            drawNoData(canvas);
            return;
        }
        RectF c = viewPortHandler.getContentRect();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        textPaint.setTextSize(dp(10));
        textPaint.setColor(Color.DKGRAY);
        float step = yStep();
        for (float v = (float) Math.ceil(yMin / step) * step; v <= yMax; v += step) {
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(c.left, py(v), c.right, py(v), paint);
            }
            String text = label(axisLeft, v);
            if (axisLeft.isEnabled()) {
                canvas.drawText(text, c.left - textPaint.measureText(text) - dp(3), py(v) + dp(3), textPaint);
            }
            if (axisRight.isEnabled()) {
                canvas.drawText(text, c.right + dp(3), py(v) + dp(3), textPaint);
            }
        }
        // X labels and grid lines step by the granularity, or by 1 when none is set, so a wide x
        // range gets one label per unit; the library instead chooses the step from its label
        // count.
        float xStep = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (float v = (float) Math.ceil(xMin / xStep) * xStep; v <= xMax; v += xStep) {
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(px(v), c.top, px(v), c.bottom, paint);
            }
            String text = xAxis.isEnabled() ? label(xAxis, v) : null;
            if (text != null) {
                canvas.drawText(text, px(v), c.bottom + dp(13), textPaint);
            }
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.GRAY);
        canvas.drawLine(c.left, c.top, c.left, c.bottom, paint);
        canvas.drawLine(c.left, c.bottom, c.right, c.bottom, paint);

        canvas.save();
        canvas.clipRect(c);
        paint.setStyle(Paint.Style.FILL);
        float half = barWidth() / 2f;
        for (BarDataSet set : barSets()) {
            for (BarEntry e : set.getEntries()) {
                float sum = 0f;
                float[] parts = e.getYVals();
                for (int i = 0; i < parts.length; i++) {
                    paint.setColor(set.getColor(i));
                    canvas.drawRect(px(e.getX() - half), py(sum + parts[i]), px(e.getX() + half), py(sum), paint);
                    sum += parts[i];
                }
                if (e == selected) {
                    paint.setColor(0x40000000);
                    canvas.drawRect(px(e.getX() - half), py(sum), px(e.getX() + half), py(0f), paint);
                }
            }
        }
        for (LineDataSet set : lineSets()) {
            List<Entry> entries = set.getEntries();
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float x = px(entries.get(i).getX()), y = py(entries.get(i).getY());
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float prevX = px(entries.get(i - 1).getX()), prevY = py(entries.get(i - 1).getY());
                    float mid = (prevX + x) / 2f;
                    path.cubicTo(mid, prevY, mid, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            for (Entry e : entries) {
                // A selected line point is marked only by drawing its dot one and a half times as
                // large; the library also draws highlight lines across the chart through a
                // selected line value, which this stub never does.
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleRadius()) * (e == selected ? 1.5f : 1f), paint);
            }
        }
        canvas.restore();
    }

    @Override
    protected boolean select(float x, float y) {
        RectF c = viewPortHandler.getContentRect();
        if (isEmpty() || x < c.left || x > c.right) {
            return false;
        }
        float value = xMin + (x - c.left) / c.width() * (xMax - xMin);
        float half = barWidth() / 2f;
        for (BarDataSet set : barSets()) {
            for (BarEntry e : set.getEntries()) {
                if (Math.abs(e.getX() - value) <= half) {
                    return choose(e);
                }
            }
        }
        Entry best = null;
        for (LineDataSet set : lineSets()) {
            for (Entry e : set.getEntries()) {
                if (Math.abs(e.getX() - value) <= 0.5f
                        && (best == null || Math.abs(py(e.getY()) - y) < Math.abs(py(best.getY()) - y))) {
                    best = e;
                }
            }
        }
        return best != null && choose(best);
    }

    private boolean choose(Entry e) {
        selected = e;
        highlight = new Highlight(e.getX());
        markerX = px(e.getX());
        markerY = py(e.getY());
        return true;
    }
}
