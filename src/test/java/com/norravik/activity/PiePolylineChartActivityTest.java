/*
 * Lays out the pie chart of PiePolylineChartActivity at 720 by 1280, draws it onto a bitmap, and
 * reads which entries were given a label rectangle through getRetanglesMy().
 */
package com.norravik.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.norravik.AppTestCase;
import com.norravik.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class PiePolylineChartActivityTest extends AppTestCase {

    @Test
    public void drawsTheFourHoldingsThatHaveAValue() {
        PieChart chart = Robolectric.buildActivity(PiePolylineChartActivity.class).setup().get().findViewById(R.id.chart1);
        // Measure and layout must come before draw, or the chart has no size to place its slices
        // and labels in.
        chart.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 720, 1280);
        chart.draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
        List<String> labelled = new ArrayList<>();
        // Each key is an entry that got a label rectangle while drawing; entries without a value
        // are expected to be absent.
        for (Entry e : chart.getRetanglesMy().keySet()) {
            labelled.add(e.getXIndex() + "=" + e.getVal());
        }
        // Natural String order; since every index is one digit, "0=…" to "3=…" also sort by index,
        // whatever the map's key order.
        labelled.sort(null);
        assertEquals("[0=20.0, 1=10.0, 2=9.0, 3=7.0]", labelled.toString());
    }
}
