package com.norravik.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.norravik.R;

import java.util.List;

/**
 * Spinner rows of folio numbers or SIP day, month or year values. getItem returns the value
 * itself, which the callers read back through getSelectedItem().
 */
public class AdapterFolioAndSipDates extends ArrayAdapter<String> {

    /**
     * @param type what the values are: "Folio", "Date", "Month" or "Year"; all show as given
     */
    public AdapterFolioAndSipDates(Context context, List<String> values, String type) {
        super(context, R.layout.row_adapter_iin, R.id.textviewiinName, values);
    }
}
