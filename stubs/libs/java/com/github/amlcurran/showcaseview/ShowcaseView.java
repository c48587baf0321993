// Stand-in for the tutorial overlay library's ShowcaseView (the app's modified copy with xPostion/yPostion, not served by any registry): dims the screen, rings the target, shows the text and a button that calls the listener (or closes the overlay when none is set).
package com.github.amlcurran.showcaseview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.targets.Target;

public class ShowcaseView extends RelativeLayout {

    private final TextView text;
    private final Button button;
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Target target;
    private View.OnClickListener listener;
    private boolean manualPosition;
    private int x;
    private int y;

    private ShowcaseView(Activity activity) {
        super(activity);
        setBackgroundColor(0xB3000000);
        setClickable(true);
        setWillNotDraw(false);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(Color.WHITE);
        ring.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        button = new Button(activity);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(ALIGN_PARENT_RIGHT);
        int margin = (int) (16 * getResources().getDisplayMetrics().density);
        params.setMargins(margin, margin, margin, margin);
        addView(button, params);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            } else {
                hide();
            }
        });
    }

    /**
     * The animate flag is ignored and the ring jumps to the new target, whereas the library
     * animates the showcase moving there when it is true.
     */
    public void setShowcase(Target target, boolean animate) {
        this.target = target;
        placeText();
        invalidate();
    }

    public void setContentText(CharSequence content) {
        text.setText(content);
    }

    public void setButtonText(CharSequence label) {
        button.setText(label);
    }

    /** Puts the text's left edge at x pixels (used when the position is manual). */
    public void xPostion(int x) {
        this.x = x;
        placeText();
    }

    /** Puts the text's top edge at y pixels (used when the position is manual). */
    public void yPostion(int y) {
        this.y = y;
        placeText();
    }

    /**
     * Removes the overlay at once, with no fade, whereas the library fades the showcase out before
     * removing it.
     */
    public void hide() {
        setVisibility(GONE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** The target's centre in this view's coordinates, or null. */
    private Point targetPoint() {
        Point point = target != null ? target.getPoint() : null;
        if (point == null) {
            return null;
        }
        int[] own = new int[2];
        getLocationInWindow(own);
        return new Point(point.x - own[0], point.y - own[1]);
    }

    private void placeText() {
        LayoutParams params = (LayoutParams) text.getLayoutParams();
        Point point = targetPoint();
        if (manualPosition || point == null) {
            params.setMargins(x, y, 0, 0);
        } else {
            params.setMargins(0, point.y + (int) (60 * getResources().getDisplayMetrics().density), 0, 0);
        }
        text.setLayoutParams(params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Point point = targetPoint();
        if (point != null) {
            canvas.drawCircle(point.x, point.y, 44 * getResources().getDisplayMetrics().density, ring);
        }
    }

    public static class Builder {

        private final Activity activity;
        private final ShowcaseView view;

        public Builder(Activity activity) {
            this.activity = activity;
            view = new ShowcaseView(activity);
        }

        public Builder setTarget(Target target) {
            view.target = target;
            return this;
        }

        /** Accepted; the stand-in has one plain look. */
        public Builder setStyle(int themeResId) {
            return this;
        }

        /** Accepted; the stand-in shows no title. */
        public Builder setContentTitlePaint(TextPaint paint) {
            return this;
        }

        public Builder setContentTextPaint(TextPaint paint) {
            view.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());
            view.text.setTypeface(paint.getTypeface());
            view.text.setTextColor(paint.getColor());
            return this;
        }

        /** Accepted; the target is marked with a plain ring. */
        public Builder withMaterialShowcase() {
            return this;
        }

        public Builder setContentText(CharSequence content) {
            view.setContentText(content);
            return this;
        }

        public Builder hasManualPosition(boolean manual) {
            view.manualPosition = manual;
            return this;
        }

        public Builder setButtonText(CharSequence label) {
            view.setButtonText(label);
            return this;
        }

        public Builder xPostion(int x) {
            view.x = x;
            return this;
        }

        public Builder yPostion(int y) {
            view.y = y;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            view.listener = listener;
            return this;
        }

        /** Lays the overlay over the activity's content and returns it. */
        public ShowcaseView build() {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.placeText();
            return view;
        }
    }
}
