package com.norravik.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.norravik.R;

import java.util.List;

/**
 * Spinner rows of IIN numbers, as the caller lists them (its first entry is "Select IIN").
 */
public class AdapterIIN extends ArrayAdapter<String> {

    public AdapterIIN(Context context, List<String> iinList) {
        super(context, R.layout.row_adapter_iin, R.id.textviewiinName, iinList);
    }
}
