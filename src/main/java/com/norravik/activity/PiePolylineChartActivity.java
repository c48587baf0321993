/*
 * Builds a fixed-data donut chart with MPAndroidChart. onCreate sets up the PieChart's hole,
 * padding and touch behaviour. It then calls setData, which fills the chart with eight hard-coded
 * entries and their labels and sets a two-line centre caption built by
 * generateCenterSpannableText1. Each slice value is shown as a percentage of the total, with a
 * leader line out to a label beside the pie. Nothing is reloaded after creation, and the menu
 * callbacks add no items.
 */
package com.norravik.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.norravik.R;
import com.norravik.util.Constant;
import com.norravik.util.Utils;

import java.util.ArrayList;

public class PiePolylineChartActivity extends BaseActivity {

    private SeekBar mSeekBarX, mSeekBarY;
    private TextView tvX, tvY;

    private PieChart mChart;
    private Typeface tf;
    private String start_time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_piechart);
        mChart = (PieChart) findViewById(R.id.chart1);

        // enable percent values
        mChart.setUsePercentValues(true);
        // An empty description string leaves no description text on the chart.
        mChart.setDescription("");

        // Default padding in dp, in the order left, top, right, bottom. The density branches below
        // replace it. Any RESOLUTIONTYPE other than those three keeps this padding and the
        // library's default hole sizes.
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf"));

        // The match ignores case, so XXHDPI also matches. Each branch widens the side padding,
        // which shrinks the pie so the outside labels fit. It also sets the hole to 60% of the
        // radius with a 65% translucent ring around it.
        if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
            mChart.setExtraOffsets(43, 0.1f, 43, 0.1f);
            mChart.setHoleRadius(60f);
            mChart.setTransparentCircleRadius(65f);
        } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
            mChart.setExtraOffsets(45, 0.1f, 45, 0.1f);
            mChart.setHoleRadius(60f);
            mChart.setTransparentCircleRadius(65f);
        } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("hdpi")) {
            mChart.setExtraOffsets(40, 0.1f, 40, 0.1f);
            mChart.setHoleRadius(60f);
            mChart.setTransparentCircleRadius(65f);
        }

        mChart.setDrawHoleEnabled(true);
        // A transparent hole lets the window background show behind the centre caption.
        mChart.setHoleColor(Color.TRANSPARENT);

        mChart.setTransparentCircleColor(Color.BLACK);

        // Alpha 40 out of 255 makes the black ring a faint shade around the hole edge.
        mChart.setTransparentCircleAlpha(40);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(true);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        mChart.setDrawCenterText(true);


        // Fills the chart before the entry animation starts; the values drawn come from the fixed
        // entries inside setData.
        setData(2, 100);

        // Slices grow in over 1400 ms with ease-in-out quadratic timing.
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        mChart.setRotationEnabled(true);

        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        // The legend is turned off, so slice names appear only as the outside labels.
        l.setEnabled(false);
    }
    @Override
    protected void onStop() {
        super.onStop();
        Utils.currentTimeForEnterPin(this);
    }

    /**
     * Entries hold the raw values 20, 10, 9 and 7, then four zeros, at x-indexes 0 to 7 to line up
     * with xVals. In percent mode each slice shows its share of the sum, 46. Debt, for example,
     * shows 20 / 46, about 43.5 %.
     */
    private void setData(int count, float range) {

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        // IMPORTANT: In a PieChart, no values (Entry) should have the same
        // xIndex (even if from different DataSets), since no values can be
        // drawn above each other.
        Entry debt_entry = new Entry(20, 0);
        yVals1.add(debt_entry);
        Entry Cash_entry = new Entry(10, 1);
        yVals1.add(Cash_entry);
        Entry Gold_entrty = new Entry(9, 2);
        yVals1.add(Gold_entrty);
        Entry eq1_entry = new Entry(7, 3);
        yVals1.add(eq1_entry);
        Entry eq2_entry = new Entry(0, 4);
        yVals1.add(eq2_entry);
        Entry eq3_entry = new Entry(0, 5);
        yVals1.add(eq3_entry);
        Entry eq4_entry = new Entry(0, 6);
        yVals1.add(eq4_entry);
        Entry eq5_entry = new Entry(0, 7);
        yVals1.add(eq5_entry);

        ArrayList<String> xVals = new ArrayList<String>();

        // The label at list position i names the entry whose xIndex is i.
        xVals.add("Debt-" + (5.83) + "L");
        xVals.add("Cash-" + (2.915) + "L");
        xVals.add("Gold-" + (2.6235) + "L");
        xVals.add("Equity1-" + (2.0405) + "L");
        xVals.add("Equity2-" + (0.0) + "L");
        xVals.add("Equity3-" + (0.0) + "L");
        xVals.add("Equity4-" + (0.0) + "L");
        xVals.add("Equity5-" + (0.0) + "L");

        // The rupee sign and the total form the first line of the centre caption.
        mChart.setCenterText(generateCenterSpannableText1(("\u20B9 " + (29.15) + "L")));

        // Current Value is the data set's label, which the legend would show if it were enabled.
        PieDataSet dataSet = new PieDataSet(yVals1, "Current Value");

        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        mChart.setCenterTextColor(Color.BLUE);


        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Colours from five templates, then holo blue, are appended in this order. Slice i takes
        // the colour at position i, and the library wraps back to the start if there are more
        // slices than colours.
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);


        colors.add(ColorTemplate.getHoloBlue());
        // bright
        // blue
        dataSet.setColors(colors);

        // Leader lines start 80% of the way out along the radius. With a zero-length second
        // segment, only the straight first segment joins each slice to its label.
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.8f);
        dataSet.setValueLinePart2Length(0.0f);

        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);


        // A shift of zero replaces the 5f set above, so a tapped slice stays in place when it is
        // highlighted.
        dataSet.setSelectionShift(00f);

        PieData data = new PieData(xVals, dataSet);
        // PercentFormatter prints the percentage values with one decimal and a percent sign, so 20
        // of 46 shows as 43.5 %.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(8f);
        int whiteColor = getResources().getColor(R.color.white);
        data.setValueTextColor(whiteColor);

        data.setValueTypeface(tf);

        mChart.setData(data);


        // undo all highlights

        mChart.highlightValues(null);

        // Redraws with the new data and no highlight.
        mChart.invalidate();

    }
    private SpannableString generateCenterSpannableText() {

        SpannableString s = new SpannableString("MPAndroidChart\ndeveloped by Philipp Jahoda");
        s.setSpan(new RelativeSizeSpan(1.0f), 0, 14, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 14, s.length() - 15, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 14, s.length() - 15, 0);
        s.setSpan(new RelativeSizeSpan(.65f), 14, s.length() - 15, 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length() - 14, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length() - 14, s.length(), 0);
        return s;
    }
    /**
     * Builds the text total, newline, Current Value. The total is drawn 1.5 times larger in holo
     * blue and the rest in holo gray. For the 8-character total used above, the blue span covers
     * characters 0 to 8 and the gray span runs from 8 to 22.
     */
    private SpannableString generateCenterSpannableText1(String total_value) {

        SpannableString s = new SpannableString(total_value + "\n" + "Current Value");
        s.setSpan(new RelativeSizeSpan(1.5f), 0, total_value.length(), 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), total_value.length(), s.length() - total_value.length() + 1, 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), 0, total_value.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloGray()), total_value.length(), s.length(), 0);
        return s;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu has no entries; the selection
        // handler below consumes every call.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }
}
