package com.norravik.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.norravik.R;

import java.util.List;

/**
 * Spinner rows of mandate choices (UMRNs, or "Perpetual"/"Select" for the SIP end).
 */
public class AdapterUmrn extends ArrayAdapter<String> {

    public AdapterUmrn(Context context, List<String> umrnList) {
        super(context, R.layout.row_adapter_iin, R.id.textviewiinName, umrnList);
    }
}
