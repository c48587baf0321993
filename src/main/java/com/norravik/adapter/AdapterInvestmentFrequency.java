package com.norravik.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norravik.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Spinner rows of SIP frequency labels, in the map's order. Each row's text view carries the
 * frequency id as its tag, which PurchaseActivity reads back from the selected view.
 */
public class AdapterInvestmentFrequency extends ArrayAdapter<String> {

    private final List<Integer> frequencyIds;

    public AdapterInvestmentFrequency(Context context, Map<Integer, String> frequencies) {
        super(context, R.layout.row_adapter_iin, R.id.textviewiinName, new ArrayList<>(frequencies.values()));
        frequencyIds = new ArrayList<>(frequencies.keySet());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return tag(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return tag(super.getDropDownView(position, convertView, parent), position);
    }

    private View tag(View row, int position) {
        row.findViewById(R.id.textviewiinName).setTag(frequencyIds.get(position));
        return row;
    }
}
