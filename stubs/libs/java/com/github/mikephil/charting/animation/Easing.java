// Stand-in for the chart library's Easing (not served by any registry): names the easing the app asks for.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption { EaseInOutQuad }
}
