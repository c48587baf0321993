// Stand-in for the chart library's Entry in the app's renamed copy (not served by any registry): a point (x, y).
package com.github.mikephilNew.chartingNew.data;

public class Entry {

    private final float x;
    private final float y;
    private Object data;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}
