package com.github.mikephil.charting.data;

/**
 * One slice of the portfolio chart before it is placed: its value, its chart entry and its label.
 * Slices sort by value.
 */
public class Data implements Comparable<Data> {

    private final float value;
    private final Entry entry;
    private final String strValue;

    public Data(float value, Entry entry, String strValue) {
        this.value = value;
        this.entry = entry;
        this.strValue = strValue;
    }

    public Entry getEntry() {
        return entry;
    }

    public String getStrValue() {
        return strValue;
    }

    @Override
    public int compareTo(Data other) {
        return Float.compare(value, other.value);
    }
}
