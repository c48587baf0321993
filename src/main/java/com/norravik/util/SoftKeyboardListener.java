/*
 * Reports each change in the height this layout is asked to measure at to every registered
 * listener, before the normal measuring runs. A smaller height counts as the soft keyboard showing
 * and a larger one as hiding. Listeners are called in the order they were added, and none are ever
 * removed.
 */
package com.norravik.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Root layout of the transaction screens that tells listeners when the soft keyboard opens or
 * closes, seen as the layout getting shorter or taller.
 */
public class SoftKeyboardListener extends LinearLayout {

    public interface SoftKeyboardLsner {
        void onSoftKeyboardShow();

        void onSoftKeyboardHide();
    }

    private final List<SoftKeyboardLsner> listeners = new ArrayList<>();

    public SoftKeyboardListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSoftKeyboardLsner(SoftKeyboardLsner listener) {
        listeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeight = MeasureSpec.getSize(heightMeasureSpec);
        // getHeight is the height from the last layout pass and is 0 before the first one, so the
        // first measure never notifies.
        int oldHeight = getHeight();
        if (oldHeight > 0 && newHeight != oldHeight) {
            for (SoftKeyboardLsner listener : listeners) {
                if (newHeight < oldHeight) {
                    listener.onSoftKeyboardShow();
                } else {
                    listener.onSoftKeyboardHide();
                }
            }
        }
        // Listeners run before this pass records the new measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
