/*
 * Binds each SIP instalment of the given list to a row showing its number, debit date and amount.
 * The adapter only reads the list and never reorders it, so the numbering relies on the order the
 * caller supplies.
 */
package com.norravik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norravik.R;
import com.norravik.customview.CustomTextView;
import com.norravik.model.response.SipStpRptResponse;
import com.norravik.util.Utils;

import java.util.List;

/**
 * The SIP calendar of one registration: each instalment's debit date and amount, newest first as
 * Idfc_Money sorts them, numbered from the oldest.
 */
public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

    private final Context context;
    private final List<SipStpRptResponse.ResponseListObject> instalments;

    public MyRecyclerViewAdapter(Context context, List<SipStpRptResponse.ResponseListObject> instalments) {
        this.context = context;
        this.instalments = instalments;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_adapter_my_recycler_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Numbers count down with position: in a list of 12, position 0 reads "Instalment 12" and
        // position 11 reads "Instalment 1".
        holder.txtInstalmentNo.setText("Instalment " + (instalments.size() - position));
        // Turns the server's timestamp, with date, time and fraction of a second, into weekday,
        // day, short month and year. What a non-matching input gives depends on
        // Utils.convertDateFormat.
        holder.txtDebitDate.setText(Utils.convertDateFormat("yyyy-MM-dd HH:mm:ss.S", "EE, dd MMM yyyy",
                instalments.get(position).getDebitDate()));
        // The amount string goes to Utils.convertValueToDecimal as received and is prefixed with
        // the rupee sign.
        holder.txtInstalmentAmount.setText("₹" + Utils.convertValueToDecimal(instalments.get(position).getAmount()));
    }

    @Override
    public int getItemCount() {
        return instalments.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView txtInstalmentNo, txtDebitDate, txtInstalmentAmount;

        ViewHolder(View itemView) {
            super(itemView);
            txtInstalmentNo = itemView.findViewById(R.id.txtInstalmentNo);
            txtDebitDate = itemView.findViewById(R.id.txtDebitDate);
            txtInstalmentAmount = itemView.findViewById(R.id.txtInstalmentAmount);
        }
    }
}
