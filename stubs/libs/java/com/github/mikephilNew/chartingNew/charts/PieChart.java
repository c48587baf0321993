// Stand-in for the chart library's PieChart in the app's renamed copy (not served by any registry): draws the slices with their names; a tap selects the slice under it.
package com.github.mikephilNew.chartingNew.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephilNew.chartingNew.data.PieData;
import com.github.mikephilNew.chartingNew.data.PieDataSet;
import com.github.mikephilNew.chartingNew.data.PieEntry;
import com.github.mikephilNew.chartingNew.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart {

    private static final float START_ANGLE = -90f;
    private PieData data;
    private boolean drawHole = true;
    private boolean drawSliceText = true;
    private float cx;
    private float cy;
    private float radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        clearSelection();
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    /** Accepted; this stand-in does not spin. */
    public void setRotationEnabled(boolean enabled) {
    }

    private PieDataSet set() {
        return data != null && !data.getDataSets().isEmpty() ? data.getDataSets().get(0) : null;
    }

    private float total() {
        float sum = 0f;
        for (PieEntry e : set().getEntries()) {
            sum += e.getY();
        }
        return sum;
    }

    @Override
    protected void legendItems(List<String> labels, List<Integer> colors) {
        if (set() == null) {
            return;
        }
        List<PieEntry> entries = set().getEntries();
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getLabel() != null && entries.get(i).getLabel().length() > 0) {
                labels.add(entries.get(i).getLabel());
                colors.add(set().getColor(i));
            }
        }
    }

    @Override
    protected void place(RectF area) {
        viewPortHandler.getContentRect().set(area);
        cx = area.centerX();
        cy = area.centerY();
        radius = Math.min(area.width(), area.height()) / 2f * 0.9f;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        if (set() == null || total() <= 0f) {
            drawNoData(canvas);
            return;
        }
        List<PieEntry> entries = set().getEntries();
        float sum = total(), angle = START_ANGLE;
        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(dp(11));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            float sweep = e.getY() / sum * 360f;
            float r = e == selected ? radius + dp(6) : radius;
            paint.setColor(set().getColor(i));
            canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), angle, sweep, true, paint);
            // Only the entry's name is written on a slice; the library also draws each slice's
            // value by default, which this stub never does.
            if (drawSliceText && e.getLabel() != null && sweep > 0f) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float at = radius * (drawHole ? 0.75f : 0.6f);
                canvas.drawText(e.getLabel(), cx + (float) Math.cos(mid) * at, cy + (float) Math.sin(mid) * at, textPaint);
            }
            angle += sweep;
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        // Only the hole is drawn, at half the radius; the library also draws a translucent ring
        // around the hole by default, which this stub leaves out.
        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius / 2f, paint);
        }
    }

    @Override
    protected boolean select(float x, float y) {
        if (set() == null || total() <= 0f) {
            return false;
        }
        double distance = Math.hypot(x - cx, y - cy);
        if (distance > radius || (drawHole && distance < radius / 2f)) {
            return false;
        }
        float touched = (float) ((Math.toDegrees(Math.atan2(y - cy, x - cx)) - START_ANGLE + 720) % 360);
        List<PieEntry> entries = set().getEntries();
        float sum = total(), from = 0f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getY() / sum * 360f;
            if (touched >= from && touched < from + sweep) {
                double mid = Math.toRadians(START_ANGLE + from + sweep / 2f);
                selected = entries.get(i);
                highlight = new Highlight(i);
                markerX = cx + (float) Math.cos(mid) * radius * 0.75f;
                markerY = cy + (float) Math.sin(mid) * radius * 0.75f;
                return true;
            }
            from += sweep;
        }
        return false;
    }
}
