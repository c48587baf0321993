// Stand-in for the chart library's ColorTemplate (not served by any registry): colour sets and named colours, chosen here.
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    public static final int[] VORDIPLOM_COLORS = {0xFF2E86C1, 0xFFD4AC0D, 0xFF28B463, 0xFFCB4335, 0xFF8E44AD};
    public static final int[] JOYFUL_COLORS = {0xFFE67E22, 0xFF16A085, 0xFFC0392B, 0xFF2980B9, 0xFFF1C40F};
    public static final int[] COLORFUL_COLORS = {0xFF9B59B6, 0xFF27AE60, 0xFFD35400, 0xFF1ABC9C, 0xFF34495E};
    public static final int[] LIBERTY_COLORS = {0xFF5D6D7E, 0xFF48C9B0, 0xFFAF7AC5, 0xFFF5B041, 0xFF5DADE2};
    public static final int[] PASTEL_COLORS = {0xFFA9CCE3, 0xFFF9E79F, 0xFFABEBC6, 0xFFF5B7B1, 0xFFD7BDE2};

    public static int getHoloBlue() {
        return 0xFF33B5E5;
    }

    public static int getHoloGray() {
        return 0xFF888888;
    }

    /** Colour of the amount in the portfolio pie's centre. */
    public static int getCenterText() {
        return 0xFF1A3C6E;
    }

    /** Colour of the date and caption lines in the portfolio pie's centre. */
    public static int getCurrentValue() {
        return 0xFF666666;
    }
}
