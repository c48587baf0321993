package com.norravik.customview;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit of a number field only if the resulting whole number lies between min and max,
 * or can still reach that range as more digits are typed.
 */
public class InputFilterMinMax implements InputFilter {

    private final int min;
    private final int max;

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        try {
            int value = Integer.parseInt(result);
            return (value >= min && value <= max) || canReachRange(value) ? null : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    private boolean canReachRange(long value) {
        if (value <= 0) {
            return false;
        }
        long low = value;
        long high = value;
        while (low <= max) {
            if (high >= min) {
                return true;
            }
            low = low * 10;
            high = high * 10 + 9;
        }
        return false;
    }
}
