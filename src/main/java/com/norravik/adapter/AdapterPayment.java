/*
 * Shows the given payment mode strings in the same one-line spinner row that the other spinner
 * adapters use.
 */
package com.norravik.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.norravik.R;

/**
 * Spinner rows of payment modes ("Online", "OTM").
 */
public class AdapterPayment extends ArrayAdapter<String> {

    public AdapterPayment(Context context, String[] payments) {
        super(context, R.layout.row_adapter_iin, R.id.textviewiinName, payments);
    }
}
