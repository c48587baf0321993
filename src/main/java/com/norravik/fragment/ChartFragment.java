/*
 * Builds a family donut from the portfolio cached in DatabaseManager. The first list entry is the
 * owner, and that entry's family members follow. Each person with a positive current value becomes
 * a slice, labelled by first name and sized by their share of the total. The centre shows the
 * current value passed to newInstance, not a sum of the slices. Each slice carries a ChartClick,
 * and a touch inside a slice's rectangle hands that ChartClick to AssetsListActivity.
 */
package com.norravik.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.animation.ChartClick;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.norravik.R;
import com.norravik.activity.AssetsListActivity;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.response.FamilyMemberPortfolioDatum;
import com.norravik.model.response.PortFolioResponse;
import com.norravik.model.response.PortfolioResponseListObject;
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * "DONUT VIEW" of the family portfolio: one slice per person (the owner and each family member)
 * by current value, from the cached portfolio, with the total in the centre. A tap on a slice
 * opens that person's folios.
 */
public class ChartFragment extends Fragment {

    private static final String CURRENT_VALUE = "currentValue";

    /**
     * Use this factory rather than the constructor, because onCreateView reads getArguments()
     * without a null check.
     */
    public static ChartFragment newInstance(String currentValue) {
        ChartFragment fragment = new ChartFragment();
        Bundle args = new Bundle();
        args.putString(CURRENT_VALUE, currentValue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart, container, false);
        final PieChart familyChart = (PieChart) view.findViewById(R.id.familyChart);
        familyChart.setDescription("");
        familyChart.setNoDataText("No family portfolio available.");
        familyChart.setDrawHoleEnabled(true);
        familyChart.setHoleRadius(55f);
        // Together with the PercentFormatter below, labels show each slice's share, so values of
        // 60000 and 40000 read as 60% and 40%.
        familyChart.setUsePercentValues(true);
        familyChart.getLegend().setEnabled(false);
        familyChart.setCenterText("₹" + Utils.convertValueToDecimalPortfolio(getArguments().getString(CURRENT_VALUE)));

        PortFolioResponse portFolioResponse = DatabaseManager.getInstance(getActivity()).getPortfolioData();
        // With no cached portfolio or an empty list, the chart gets no data and shows the no-data
        // text set above.
        if (portFolioResponse == null || portFolioResponse.getResponseListObject() == null
                || portFolioResponse.getResponseListObject().isEmpty()) {
            return view;
        }
        // Only the first list entry is used; family members are read from it, not from the rest of
        // the list.
        PortfolioResponseListObject owner = portFolioResponse.getResponseListObject().get(0);
        List<Entry> entries = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // The owner is added first, so with a positive value the owner takes index 0 and the first
        // colour.
        addSlice(entries, names, owner.getFirstName(), owner.getPartyId(), owner.getContactId(), owner.getCurrentValue(),
                owner.getInvestedValue(), owner.getLossGain(), "" + owner.getTotalClientXIRR());
        for (FamilyMemberPortfolioDatum member : owner.getFamilyMemberPortfolioData()) {
            addSlice(entries, names, member.getFirstName(), member.getPartyId(), member.getContactId(), member.getCurrentValue(),
                    member.getInvestedValue(), member.getLossGain(), "" + member.getTotalXIRR());
        }

        PieDataSet dataSet = new PieDataSet(entries, "Current Value");
        // The palette is the VORDIPLOM colours followed by the JOYFUL ones. Slices take them in
        // index order, wrapping round when there are more slices than colours.
        List<Integer> colors = new ArrayList<>();
        for (int c : ColorTemplate.VORDIPLOM_COLORS) {
            colors.add(c);
        }
        for (int c : ColorTemplate.JOYFUL_COLORS) {
            colors.add(c);
        }
        dataSet.setColors(colors);
        dataSet.setSliceSpace(2f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // addSlice grows names and entries together, so the label at each index belongs to the
        // slice with that x index.
        PieData data = new PieData(names, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        familyChart.setData(data);

        // The listener returns true for every event, so the chart's own touch handling never
        // receives these touches.
        familyChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the press is checked; the first slice rectangle containing the point opens
                // that person's folios and ends the loop.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    for (Map.Entry<Entry, Rect> slice : familyChart.getRetanglesMy().entrySet()) {
                        if (slice.getValue().contains((int) event.getX(), (int) event.getY())) {
                            Intent intent = new Intent(getActivity(), AssetsListActivity.class);
                            intent.putExtra("IntentFor", "MyChart");
                            intent.putExtra("Data", (ChartClick) slice.getKey().getData());
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                            break;
                        }
                    }
                }
                return true;
            }
        });
        return view;
    }

    /**
     * One person's slice; its ChartClick carries what AssetsListActivity shows for that person.
     */
    private void addSlice(List<Entry> entries, List<String> names, String name, Integer partyId, Integer contactId,
                          String currentValue, String investedValue, String lossGain, String xirr) {
        // currentValue must be a numeric string, because a null or non-numeric value makes
        // parseDouble throw.
        double current = Double.parseDouble(currentValue);
        // A person with a zero or negative value gets neither a slice nor a label.
        if (current <= 0) {
            return;
        }
        // The x index is the count of slices added so far, so skipped people leave no gap; if the
        // owner is skipped, the first member takes index 0.
        entries.add(new Entry((float) current, entries.size(),
                personClick(name, partyId, contactId, currentValue, investedValue, lossGain, xirr)));
        names.add(name);
    }

    /**
     * What AssetsListActivity shows for all of one person's folios (a slice here, a row of
     * AdapterFamilyList).
     */
    public static ChartClick personClick(String name, Integer partyId, Integer contactId, String currentValue,
                                         String investedValue, String lossGain, String xirr) {
        // lossGain must parse as a number, since its sign and its size are stored separately
        // below.
        double gain = Double.parseDouble(lossGain);
        ChartClick chartClick = new ChartClick();
        chartClick.setStrIntent("Family");
        chartClick.setStrIntentFor("Center");
        chartClick.setPartId(partyId);
        chartClick.setContactId(contactId);
        chartClick.setContactName(name);
        // The current value is stored twice, once through each Utils formatter.
        chartClick.setStrCurrentValue(Utils.convertValueToDecimalPortfolio(currentValue));
        chartClick.setStrPieChartCurrentValue(Utils.convertValueToDecimal(currentValue));
        chartClick.setStrInvestedValue(Utils.convertValueToDecimal(investedValue));
        // The sign goes to the gain flag and the size to the returns value, so a lossGain of
        // -1500.5 gives a false flag and returns built from 1500.5.
        chartClick.setCheckLostGain(gain >= 0);
        chartClick.setStrReturnsValue(Utils.convertValueToDecimal("" + Math.abs(gain)));
        chartClick.setStrReturnsPercentageValue(xirr);
        return chartClick;
    }
}
