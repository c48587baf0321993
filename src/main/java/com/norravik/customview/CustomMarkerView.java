package com.norravik.customview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephilNew.chartingNew.charts.CombinedChart;
import com.github.mikephilNew.chartingNew.components.MarkerView;
import com.github.mikephilNew.chartingNew.data.BarEntry;
import com.github.mikephilNew.chartingNew.data.Entry;
import com.github.mikephilNew.chartingNew.data.PieEntry;
import com.github.mikephilNew.chartingNew.highlight.Highlight;
import com.github.mikephilNew.chartingNew.utils.MPPointF;
import com.norravik.R;
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pop-up of the calculator charts: for the tapped bar (or pie slice) it shows the period and
 * the amounts behind it. "stacked" bars hold invested amount and earnings; the planners' single bar
 * is the goal's cost, with the SIP and lump-sum lines beside it when "showLines" is set.
 * The layout needs a TextView with the id tvContent.
 */
public class CustomMarkerView extends MarkerView {

    private final TextView tvContent;
    private final boolean stacked;
    private final String type;
    private boolean showLines;
    private ArrayList<BarEntry> bars;
    private ArrayList<Entry> firstLine;
    private ArrayList<Entry> secondLine;
    private List<String> xAxes;
    private List<String> months;
    private String month;
    private ArrayList<PieEntry> slices;
    private String[] sliceAmounts;
    private int index;

    private CustomMarkerView(Context context, int layoutResource, boolean stacked, String type) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
        this.stacked = stacked;
        this.type = type;
    }

    /** Goal planners: cost bars, SIP line, lump-sum line, year labels and the current month. */
    public CustomMarkerView(Context context, int layoutResource, ArrayList<BarEntry> bars, ArrayList<Entry> sipLine,
                            ArrayList<Entry> lumpsumLine, ArrayList<String> xAxes, boolean stacked, String type,
                            boolean showLines, String month, CombinedChart chart) {
        this(context, layoutResource, stacked, type);
        this.bars = bars;
        this.firstLine = sipLine;
        this.secondLine = lumpsumLine;
        this.xAxes = xAxes;
        this.showLines = showLines;
        this.month = month;
    }

    /** SIP calculator: investment/earnings bars, future-value line, year labels and a month per bar. */
    public CustomMarkerView(Context context, int layoutResource, ArrayList<BarEntry> bars, ArrayList<Entry> line,
                            ArrayList<String> xAxes, boolean stacked, String type, boolean showLines,
                            ArrayList<String> months, CombinedChart chart) {
        this(context, layoutResource, stacked, type);
        this.bars = bars;
        this.firstLine = line;
        this.xAxes = xAxes;
        this.showLines = showLines;
        this.months = months;
    }

    /** Lumpsum calculator: investment/earnings bars with year labels and the current month. */
    public CustomMarkerView(Context context, int layoutResource, ArrayList<BarEntry> bars, ArrayList<String> xAxes,
                            boolean stacked, String type, boolean showLines, String month, CombinedChart chart) {
        this(context, layoutResource, stacked, type);
        this.bars = bars;
        this.xAxes = xAxes;
        this.showLines = showLines;
        this.month = month;
    }

    /** SIP delay chart: investment/earnings bars only. */
    public CustomMarkerView(Context context, int layoutResource, ArrayList<BarEntry> bars, boolean stacked, String type,
                            boolean showLines, CombinedChart chart) {
        this(context, layoutResource, stacked, type);
        this.bars = bars;
        this.showLines = showLines;
    }

    /** EMI pie: principal and interest slices with their rupee amounts. */
    public CustomMarkerView(Context context, int layoutResource, ArrayList<PieEntry> slices, boolean stacked, String type,
                            String principal, String interest) {
        this(context, layoutResource, stacked, type);
        this.slices = slices;
        this.sliceAmounts = new String[]{principal, interest};
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        index = (int) highlight.getX();
        StringBuilder text = new StringBuilder();
        if (slices != null) {
            text.append(slices.get(index).getLabel()).append('\n').append(rupees(sliceAmounts[index]));
        } else {
            if (xAxes != null && index < xAxes.size()) {
                String period = months != null ? months.get(index) : month;
                text.append(period == null ? "" : period + " ").append(xAxes.get(index)).append('\n');
            }
            float[] values = bars.get(index).getYVals();
            if (stacked) {
                text.append("Invested: ").append(rupees(values[0]));
                text.append("\nEarnings: ").append(rupees(values[1]));
            } else {
                text.append(costLabel()).append(": ").append(rupees(values[0]));
            }
            if (showLines && firstLine != null && index < firstLine.size()) {
                text.append(secondLine == null ? "\nFuture Value: " : "\nSIP: ").append(rupees(firstLine.get(index).getY()));
            }
            if (showLines && secondLine != null && index < secondLine.size()) {
                text.append("\nLumpsum: ").append(rupees(secondLine.get(index).getY()));
            }
        }
        tvContent.setText(text);
        super.refreshContent(e, highlight);
    }

    /** Centred above the point; from the middle of the chart on, it opens to the left. */
    @Override
    public MPPointF getOffset() {
        int count = slices != null ? slices.size() : bars.size();
        return new MPPointF(index * 2 >= count && count > 1 ? -getWidth() : -getWidth() / 2f, -getHeight());
    }

    private String costLabel() {
        switch (type) {
            case "carplanner":
                return "Car Cost";
            case "houseplanner":
                return "House Cost";
            case "travelplanner":
                return "Travel Cost";
            case "education":
                return "Education Cost";
            case "marriage":
                return "Marriage Cost";
            default:
                return "Cost";
        }
    }

    private static String rupees(Object amount) {
        return "\u20B9 " + Utils.convertValueToDecimal(String.valueOf(amount));
    }
}
