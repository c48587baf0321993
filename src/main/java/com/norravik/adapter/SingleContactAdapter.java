/*
 * Lists one contact's numbers as radio rows and keeps the single selection in the static
 * SingleContactActivity.num rather than in the adapter. Each bind checks a row only when its
 * number equals num. A tap writes num and rebinds every row, so the previously checked row clears.
 */
package com.norravik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.norravik.R;
import com.norravik.activity.SingleContactActivity;
import com.norravik.model.request.MultipleContact;

import java.util.List;

/**
 * The phone numbers of one contact, one radio row each. The checked number is the one
 * SingleContactActivity refers (its static num); tapping a row makes that number the one.
 */
public class SingleContactAdapter extends RecyclerView.Adapter<SingleContactAdapter.ViewHolder> {

    private final List<MultipleContact> contacts;
    private final Context context;

    public SingleContactAdapter(List<MultipleContact> contacts, Context context) {
        this.contacts = contacts;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_adapter_single_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String number = contacts.get(position).getMultipleContacts();
        holder.radioContactNumber.setText(number);
        // Set on every bind because rows are recycled; a null number is never checked, and every
        // row whose number equals num is checked, duplicates included.
        holder.radioContactNumber.setChecked(number != null && number.equals(SingleContactActivity.num));
        holder.radioContactNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleContactActivity.num = number;
                // Rebinds all rows: with numbers A and B and num = A, tapping B sets num to B,
                // then A binds unchecked and B binds checked.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioContactNumber;

        ViewHolder(View itemView) {
            super(itemView);
            radioContactNumber = itemView.findViewById(R.id.radioContactNumber);
        }
    }
}
