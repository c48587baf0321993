// Stand-in for the chart library's chart base in the app's renamed copy (not served by any registry): legend, description, tap selection with its listener, and the marker.
package com.github.mikephilNew.chartingNew.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephilNew.chartingNew.components.Description;
import com.github.mikephilNew.chartingNew.components.MarkerView;
import com.github.mikephilNew.chartingNew.data.BarEntry;
import com.github.mikephilNew.chartingNew.data.Entry;
import com.github.mikephilNew.chartingNew.highlight.Highlight;
import com.github.mikephilNew.chartingNew.listener.OnChartValueSelectedListener;
import com.github.mikephilNew.chartingNew.utils.MPPointF;
import com.github.mikephilNew.chartingNew.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private Description description = new Description();
    private MarkerView marker;
    private OnChartValueSelectedListener listener;
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private final float[] extraOffsets = new float[4];

    /** The tapped entry, its highlight and the point where its marker goes; set by select(). */
    protected Entry selected;
    protected Highlight highlight;
    protected float markerX;
    protected float markerY;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lays the chart out in the area left by the offsets and the legend. */
    protected abstract void place(RectF area);

    protected abstract void drawChart(Canvas canvas);

    /** Adds the legend's names and colours. */
    protected abstract void legendItems(List<String> labels, List<Integer> colors);

    /** Sets selected, highlight, markerX and markerY for a tap at (x, y); false when no value is there. */
    protected abstract boolean select(float x, float y);

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setExtraBottomOffset(float offset) {
        extraOffsets[3] = offset;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected void clearSelection() {
        selected = null;
        highlight = null;
    }

    protected void drawNoData(Canvas canvas) {
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(dp(14));
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void placeAll() {
        place(new RectF(dp(extraOffsets[0]), dp(extraOffsets[1]), getWidth() - dp(extraOffsets[2]),
                getHeight() - dp(extraOffsets[3]) - legend(null)));
    }

    /** Lays out the legend rows at the bottom, draws them when a canvas is given, and returns their height. */
    private float legend(Canvas canvas) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        legendItems(labels, colors);
        textPaint.setTextSize(dp(11));
        textPaint.setColor(Color.DKGRAY);
        float rowHeight = dp(18), box = dp(10), x = dp(8);
        int rows = labels.isEmpty() ? 0 : 1;
        List<float[]> places = new ArrayList<>();
        for (String label : labels) {
            float width = box + dp(4) + textPaint.measureText(label) + dp(12);
            if (x + width > getWidth() && x > dp(8)) {
                rows++;
                x = dp(8);
            }
            places.add(new float[]{x, rows - 1});
            x += width;
        }
        float height = rows * rowHeight;
        if (canvas != null) {
            for (int i = 0; i < labels.size(); i++) {
                float left = places.get(i)[0], top = getHeight() - height + places.get(i)[1] * rowHeight + dp(4);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(colors.get(i));
                canvas.drawRect(left, top, left + box, top + box, paint);
                canvas.drawText(labels.get(i), left + box + dp(4), top + box, textPaint);
            }
        }
        return height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        placeAll();
        drawChart(canvas);
        legend(canvas);
        if (description.isEnabled() && description.getText() != null && description.getText().length() > 0) {
            textPaint.setTextSize(dp(10));
            textPaint.setColor(Color.DKGRAY);
            RectF content = viewPortHandler.getContentRect();
            canvas.drawText(description.getText(), content.right - textPaint.measureText(description.getText()),
                    content.bottom - dp(4), textPaint);
        }
        if (marker != null && selected != null) {
            marker.refreshContent(selected, highlight);
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            marker.measure(unspecified, unspecified);
            marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
            MPPointF offset = marker.getOffset();
            float x = Math.max(0, Math.min(markerX + offset.x, getWidth() - marker.getWidth()));
            float y = Math.max(0, Math.min(markerY + offset.y, getHeight() - marker.getHeight()));
            canvas.save();
            canvas.translate(x, y);
            marker.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        // Any ACTION_UP counts as a tap, even after a drag, and tapping the selected value again
        // keeps it selected. The library uses single-tap detection and clears the highlight when
        // the same value is tapped twice.
        if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTap) {
            placeAll();
            if (!select(event.getX(), event.getY())) {
                clearSelection();
            }
            if (listener != null) {
                if (selected == null) {
                    listener.onNothingSelected();
                } else if (selected instanceof BarEntry) {
                    listener.onValueSelected((BarEntry) selected, highlight);
                } else {
                    listener.onValueSelected(selected, highlight);
                }
            }
            invalidate();
            performClick();
        }
        return true;
    }
}
