/*
 * Draws the text in dark grey and reports its measured width and line height as its size, so a
 * text view can lay it out as a compound drawable. Alpha and colour filters are applied to the
 * paint.
 */
package com.norravik.util;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * A short text, such as the rupee sign, drawn as a compound drawable at the start of an amount field.
 */
public class TextDrawableRupee extends Drawable {

    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextDrawableRupee(String text) {
        this.text = text;
        paint.setColor(Color.DKGRAY);
        // 16sp is converted with the system display metrics, so the size follows the device's font
        // scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                Resources.getSystem().getDisplayMetrics()));
    }

    @Override
    public void draw(Canvas canvas) {
        // The baseline sits one descent above the bottom, so with bounds of the intrinsic height
        // the text fills them exactly.
        canvas.drawText(text, getBounds().left, getBounds().bottom - paint.descent(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        // Rounding up keeps the width from being narrower than the text.
        return (int) Math.ceil(paint.measureText(text));
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) Math.ceil(paint.descent() - paint.ascent());
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Only the glyph pixels are painted and the rest stays transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
