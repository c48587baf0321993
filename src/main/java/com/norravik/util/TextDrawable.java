/*
 * Fills an oval with the builder's colour and draws the text in white, centred in it. The Builder
 * gathers font size, boldness, text and colour. buildRound stores the text and colour and passes
 * the builder to the private constructor, which copies every value. The text size is worked out at
 * each draw from the current bounds when no size was set.
 */
package com.norravik.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A coloured circle with a short text, such as a person's initials, drawn in its middle.
 * Built as TextDrawable.builder().beginConfig().fontSize(30).bold().endConfig().buildRound(text, color).
 */
public class TextDrawable extends ShapeDrawable {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int fontSize;

    private TextDrawable(Builder builder) {
        super(new OvalShape());
        getPaint().setColor(builder.color);
        text = builder.text;
        fontSize = builder.fontSize;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(builder.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        // With no size set (-1, or 0), the size is half the shorter side, e.g. 80x60 bounds give
        // 30.
        textPaint.setTextSize(fontSize > 0 ? fontSize : Math.min(r.width(), r.height()) / 2f);
        // The ascent is negative, so subtracting the half-sum centres the glyphs vertically, e.g.
        // ascent -22 and descent 6 give y = centerY + 8.
        float y = r.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, r.centerX(), y, textPaint);
    }

    public static class Builder {
        /**
         * -1 marks that no size was chosen.
         */
        private int fontSize = -1;
        private boolean bold;
        private String text = "";
        private int color = Color.GRAY;

        /**
         * This and endConfig return the same builder and only serve the call chain.
         */
        public Builder beginConfig() {
            return this;
        }

        public Builder fontSize(int size) {
            fontSize = size;
            return this;
        }

        public Builder bold() {
            bold = true;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        /**
         * The builder can be reused; each call makes a new drawable with the values current at
         * that moment.
         */
        public TextDrawable buildRound(String text, int color) {
            this.text = text;
            this.color = color;
            return new TextDrawable(this);
        }
    }
}
