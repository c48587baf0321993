// Stand-in for the chart library's PieChart in the app's modified copy (not served by any registry): draws the ring, the centre text and the slice labels, and records each label's rectangle in retanglesMY for the app's own tap handling.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.HashMap;
import java.util.List;

public class PieChart extends View {

    /** Each drawn slice's entry with the rectangle of its label, in view coordinates. */
    public HashMap<Entry, Rect> retanglesMY = new HashMap<>();

    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private String noDataText = "No chart data available.";
    private String description = "";
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private final float[] extraOffsets = new float[4];
    private boolean usePercentValues;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private Typeface textTypeface;
    private Typeface amountTypeface;
    private Typeface centerTextTypeface;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public boolean isEmpty() {
        return data == null || data.getDataSet().getEntries().isEmpty();
    }

    /** The label rectangles of the current data at the current size. */
    public HashMap<Entry, Rect> getRetanglesMy() {
        layoutLabels(null);
        return retanglesMY;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Typeface of the slice names. */
    public void setTextTypeface(Typeface typeface) {
        textTypeface = typeface;
    }

    /** Typeface of the slice values. */
    public void setAmoutTypeface(Typeface typeface) {
        amountTypeface = typeface;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /** Accepted; this stand-in does not spin or highlight on touch (the app handles taps itself). */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /**
     * Ignored; in the library false stops all touch handling, which makes no difference here
     * because this stub handles no touches.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    /**
     * Ignored; the library uses this friction for the rotation fling after a drag, and this stub
     * neither rotates nor flings.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /**
     * Only redraws: no slice is marked or shifted out, unlike the library, which highlights the
     * given values.
     */
    public void highlightValues(Entry[] entries) {
        invalidate();
    }

    /** Draws at once; this stand-in does not animate. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private RectF content() {
        return new RectF(dp(extraOffsets[0]), dp(extraOffsets[1]),
                getWidth() - dp(extraOffsets[2]), getHeight() - dp(extraOffsets[3]));
    }

    private float radius(RectF area) {
        float r = Math.min(area.width(), area.height()) / 2f;
        return data.getDataSet().isOutside() ? r * 0.75f : r;
    }

    private float total() {
        float sum = 0;
        for (Entry e : data.getDataSet().getEntries()) {
            sum += e.getVal();
        }
        return sum;
    }

    /** Places the slice labels (drawing them when a canvas is given) and records their rectangles. */
    private void layoutLabels(Canvas canvas) {
        retanglesMY.clear();
        if (isEmpty() || getWidth() == 0) {
            return;
        }
        PieDataSet set = data.getDataSet();
        RectF area = content();
        float r = radius(area), cx = area.centerX(), cy = area.centerY(), sum = total();
        float inner = drawHole ? r * holeRadius / 100f : 0f;
        float textSize = dp(data.getValueTextSize());
        textPaint.setTextSize(textSize);
        textPaint.setColor(data.getValueTextColor());
        float angle = rotationAngle;
        List<Entry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float sweep = sum > 0 ? e.getVal() / sum * 360f : 0f;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            if (sweep <= 0f) {
                continue;
            }
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            float labelR = set.isOutside() ? r + r * 0.3f * set.getValueLinePart1Length() : (inner + r) / 2f;
            float ax = cx + cos * labelR, ay = cy + sin * labelR;
            String name = data.getXVal(e.getXIndex());
            float value = usePercentValues && sum > 0 ? e.getVal() / sum * 100f : e.getVal();
            String amount = data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
            Typeface base = data.getValueTypeface();
            textPaint.setTypeface(textTypeface != null ? textTypeface : base);
            float w1 = textPaint.measureText(name);
            textPaint.setTypeface(amountTypeface != null ? amountTypeface : base);
            float w = Math.max(w1, textPaint.measureText(amount));
            float left = !set.isOutside() ? ax - w / 2f : cos >= 0 ? ax + dp(4) : ax - dp(4) - w;
            float top = ay - textSize;
            Rect rect = new Rect((int) left, (int) top, (int) (left + w), (int) (ay + textSize * 1.3f));
            rect.inset((int) -dp(8), (int) -dp(8));
            if (canvas != null) {
                // the label sits on a box of its slice's colour, the area a tap on the slice hits
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRoundRect(new RectF(rect), dp(4), dp(4), paint);
                if (set.isOutside()) {
                    float from = r * set.getValueLinePart1OffsetPercentage() / 100f;
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(dp(1));
                    paint.setColor(set.getColor(i));
                    canvas.drawLine(cx + cos * from, cy + sin * from, ax, ay, paint);
                }
                textPaint.setTypeface(textTypeface != null ? textTypeface : base);
                canvas.drawText(name, left, ay - textSize * 0.2f, textPaint);
                textPaint.setTypeface(amountTypeface != null ? amountTypeface : base);
                canvas.drawText(amount, left, ay + textSize, textPaint);
            }
            retanglesMY.put(e, rect);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            textPaint.setColor(Color.GRAY);
            textPaint.setTextSize(dp(14));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
            return;
        }
        PieDataSet set = data.getDataSet();
        RectF area = content();
        float r = radius(area), cx = area.centerX(), cy = area.centerY(), sum = total();
        float inner = drawHole ? r * holeRadius / 100f : 0f;
        RectF outerBox = new RectF(cx - r, cy - r, cx + r, cy + r);
        RectF innerBox = new RectF(cx - inner, cy - inner, cx + inner, cy + inner);
        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        List<Entry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            float sweep = sum > 0 ? entries.get(i).getVal() / sum * 360f : 0f;
            if (sweep > 0f) {
                Path slice = new Path();
                slice.arcTo(outerBox, angle, sweep);
                if (inner > 0f) {
                    slice.arcTo(innerBox, angle + sweep, -sweep);
                } else {
                    slice.lineTo(cx, cy);
                }
                slice.close();
                paint.setColor(set.getColor(i));
                canvas.drawPath(slice, paint);
            }
            angle += sweep;
        }
        if (drawHole) {
            float ring = r * transparentCircleRadius / 100f;
            if (ring > inner) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(ring - inner);
                paint.setColor(transparentCircleColor);
                paint.setAlpha(transparentCircleAlpha);
                canvas.drawCircle(cx, cy, (ring + inner) / 2f, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, inner, paint);
        }
        if (drawCenterText && centerText != null && centerText.length() > 0) {
            textPaint.setColor(centerTextColor);
            textPaint.setTypeface(centerTextTypeface);
            textPaint.setTextSize(dp(12));
            int width = (int) Math.max(1, (inner > 0 ? inner : r) * 1.6f);
            StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
        layoutLabels(canvas);
        if (description != null && description.length() > 0) {
            textPaint.setColor(Color.DKGRAY);
            textPaint.setTextSize(dp(10));
            canvas.drawText(description, getWidth() - textPaint.measureText(description) - dp(4), getHeight() - dp(4), textPaint);
        }
    }
}
