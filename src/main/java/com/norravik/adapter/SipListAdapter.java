/*
 * Shows a list of SchemeDataModel records as expandable rows in a RecyclerView, one
 * R.layout.custom_my_sip row per record. onCreateViewHolder inflates a row, and ViewHolder looks
 * up its views once. onBindViewHolder then fills those views from the record at that position and
 * attaches click handlers. Each record's selected flag, stored in the shared list mData, decides
 * whether the row's detail section is open, so toggling the flag and calling notifyDataSetChanged
 * redraws every row from it. Taps on the header or detail section open Idfc_Money with the record
 * as an extra, and other row taps go to an optional ItemClickListener.
 */
package com.norravik.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norravik.R;
import com.norravik.activity.Idfc_Money;
import com.norravik.application.OFAApplication;
import com.norravik.model.response.SchemeDataModel;
import com.norravik.util.Utils;

import java.io.Serializable;
import java.util.List;

public class SipListAdapter extends RecyclerView.Adapter<SipListAdapter.ViewHolder>{
    /**
     * Kept so the click handlers can build intents, start activities and read string resources
     * after construction.
     */
    Context context;
    /**
     * Holds the caller's list by reference; the adapter writes selected flags into these records,
     * so the caller sees those changes too.
     */
    private List<SchemeDataModel> mData;
    private LayoutInflater mInflater;
    /**
     * Stays null until setClickListener is called, which is why ViewHolder.onClick checks it
     * before forwarding.
     */
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    SipListAdapter(Context context, List<SchemeDataModel> data) {
        // Created once from the constructor context and reused for every row that
        // onCreateViewHolder inflates.
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context=context;
    }

    // inflates the row layout from xml when needed
    @Override
    public SipListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent applies the XML layout params, and attachToRoot is false because
        // RecyclerView adds the row view itself.
        View view = mInflater.inflate(R.layout.custom_my_sip, parent, false);
        return new SipListAdapter.ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(SipListAdapter.ViewHolder holder, final int position) {
        // Any exception thrown by a record getter or view call is only printed; binding stops
        // there and the later views in this row are not set on this pass.
        try {
            holder.my_sip_name.setText(mData.get(position).getSchemeName());
            holder.my_sip_freq_text.setText(mData.get(position).getClientFreq());
            // Concatenating with "" turns the value into text whatever its type; a bare int would
            // select setText(int), which treats the number as a string resource id.
            holder.my_sip_dt_txt.setText("" + mData.get(position).getSipdeductionDate());
            // The amount goes through Utils.convertValueToDecimal with a rupee sign in front; the
            // same formatting is repeated for the scheme amount further down.
            holder.my_sip_amt_txt.setText("₹" + Utils.convertValueToDecimal(mData.get(position).getSipamount()));
            holder.my_sip_bank_name.setText(mData.get(position).getSchemeName());
            holder.my_sip_member_name.setText(mData.get(position).getMember_name());
            holder.my_sip_folio_num.setText(mData.get(position).getFoliono());
            holder.my_sip_start_date.setText(mData.get(position).getStartDate());
            holder.my_sip_end_date.setText(mData.get(position).getEndDate());
            holder.my_sip_frequency.setText(mData.get(position).getClientFreq());
            holder.my_sip_deduction_day.setText("" + mData.get(position).getSipdeductionDate());
            holder.my_sip_status_text.setText(mData.get(position).getScheme_status());

            // Both info icons are shown only for a non-null, non-empty file type id equal to
            // "504061" ignoring case. Every other case sets them to GONE, so a recycled holder
            // does not keep icons from an earlier record.
            if(mData.get(position).getFileTypeId()!=null && mData.get(position).getFileTypeId().length()!=0 && mData.get(position).getFileTypeId().equalsIgnoreCase("504061")){
                holder.my_sip_Artificial_SIP_records.setVisibility(View.VISIBLE);
                holder.my_sip_Artificial_SIP_recordsSchemname.setVisibility(View.VISIBLE);
            }else{
                holder.my_sip_Artificial_SIP_records.setVisibility(View.GONE);
                holder.my_sip_Artificial_SIP_recordsSchemname.setVisibility(View.GONE);
            }


            // Same "" + conversion as the deduction date, so the value is shown as text.
            holder.sipRegistrationNumber.setText(""+mData.get(position).getManufactureriD());
            // A null status makes equalsIgnoreCase throw; catching it here lets binding go on to
            // the amount and the listeners.
            try {
                // Expired gives red, Ceased gives gray, and any other status, including an empty
                // one, gives green; for example "EXPIRED" is red because the match ignores case.
                if (mData.get(position).getScheme_status().equalsIgnoreCase("Expired"))
                    holder.my_sip_status_text.setBackgroundResource(R.drawable.sip_status_red_bg);
                else if (mData.get(position).getScheme_status().equalsIgnoreCase("Ceased"))
                    holder.my_sip_status_text.setBackgroundResource(R.drawable.sip_status_gray_bg);
                else
                    holder.my_sip_status_text.setBackgroundResource(R.drawable.sip_status_green_bg);

            } catch (Exception e) {
                e.printStackTrace();

            }

            holder.my_sip_scheme_amount.setText("₹" + Utils.convertValueToDecimal(mData.get(position).getSipamount()));

            //to handle expand and shrink layout and drop down for each list row
            if (mData.get(position).isSelected()) {
                holder.my_sip_expand_layout.setVisibility(View.VISIBLE);
                holder.my_sip_drop_down_arrow.setImageResource(R.drawable.sip_up_arrow);
            } else {
                holder.my_sip_expand_layout.setVisibility(View.GONE);
                holder.my_sip_drop_down_arrow.setImageResource(R.drawable.sip_down_arrow);
            }
            // The handler keeps the position from this bind. It flips that record's flag, for
            // example from false to true, and the full rebind then shows the detail layout with
            // the up arrow.
            holder.my_sip_drop_down_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mData.get(position).isSelected()) {
                        mData.get(position).setSelected(false);
                    } else {
                        mData.get(position).setSelected(true);
                    }
                    notifyDataSetChanged();

                }
            });
            // The header and the detail layout both start Idfc_Money with the record under the key
            // "myObj", which the receiving activity must use to read it back.
            holder.my_sip_header_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent sipIntent = new Intent(context, Idfc_Money.class);
                    sipIntent.putExtra("myObj", (Serializable) mData.get(position));
                    context.startActivity(sipIntent);
                }
            });
            holder.my_sip_expand_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent sipIntent = new Intent(context, Idfc_Money.class);
                    sipIntent.putExtra("myObj", (Serializable) mData.get(position));
                    context.startActivity(sipIntent);
                }
            });
            holder.my_sip_scheme_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            holder.my_sip_investors_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            holder.my_sip_Artificial_SIP_records.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Both info icons show the same tooltip text. The box gets the application
                    // context from OFAApplication, while the string is read through the adapter's
                    // context, and the tapped view is passed along.
                    Utils.informationBox(OFAApplication.getContext(),context.getResources().getString(R.string.artificialsiptooltipmessage),view);

                }
            });
            holder.my_sip_Artificial_SIP_recordsSchemname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Utils.informationBox(OFAApplication.getContext(),context.getResources().getString(R.string.artificialsiptooltipmessage), view);

                }
            });


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // mData must be non-null, because the constructor stores it unchecked and this call
        // dereferences it.
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Filled once per holder so that each bind reuses these references instead of calling
         * findViewById again.
         */
        TextView my_sip_name, my_sip_freq_text, my_sip_dt_txt, my_sip_bank_name, my_sip_amt_txt,sipRegistrationNumber,
                my_sip_member_name, my_sip_folio_num, my_sip_start_date, my_sip_end_date, my_sip_frequency, my_sip_deduction_day, my_sip_status_text, my_sip_scheme_amount,
                my_sip_scheme_details, my_sip_investors_details;
        ImageView my_sip_drop_down_arrow,my_sip_Artificial_SIP_records,my_sip_Artificial_SIP_recordsSchemname;
        RelativeLayout my_sip_header_layout,my_sip_expand_layout;

        ViewHolder(View itemView) {
            super(itemView);
            my_sip_name = itemView.findViewById(R.id.my_sip_name);
            my_sip_freq_text = itemView.findViewById(R.id.my_sip_freq_text);
            my_sip_dt_txt = itemView.findViewById(R.id.my_sip_dt_txt);
            my_sip_amt_txt = itemView.findViewById(R.id.my_sip_amt_txt);
            my_sip_bank_name = itemView.findViewById(R.id.my_sip_bank_name);
            my_sip_member_name = itemView.findViewById(R.id.my_sip_member_name);
            my_sip_folio_num = itemView.findViewById(R.id.my_sip_folio_num);
            my_sip_start_date = itemView.findViewById(R.id.my_sip_start_date);
            my_sip_end_date = itemView.findViewById(R.id.my_sip_end_date);
            my_sip_frequency = itemView.findViewById(R.id.my_sip_frequency);
            my_sip_deduction_day = itemView.findViewById(R.id.my_sip_deduction_day);
            my_sip_status_text = itemView.findViewById(R.id.my_sip_status_text);
            my_sip_scheme_amount = itemView.findViewById(R.id.my_sip_scheme_amount);
            my_sip_scheme_details = itemView.findViewById(R.id.my_sip_scheme_details);
            my_sip_investors_details = itemView.findViewById(R.id.my_sip_investors_details);
            my_sip_drop_down_arrow = (ImageView) itemView.findViewById(R.id.my_sip_drop_down_arrow);
            my_sip_header_layout = (RelativeLayout) itemView.findViewById(R.id.my_sip_header_layout);
            my_sip_expand_layout = (RelativeLayout) itemView.findViewById(R.id.my_sip_expand_layout);
            my_sip_Artificial_SIP_records = (ImageView) itemView.findViewById(R.id.my_sip_Artificial_SIP_records);
            my_sip_Artificial_SIP_recordsSchemname = (ImageView) itemView.findViewById(R.id.my_sip_Artificial_SIP_recordsSchemname);
            sipRegistrationNumber = itemView.findViewById(R.id.sipRegistrationNumber);
            // Children with their own listeners, such as the header, detail layout and arrow, take
            // their own taps, so only taps elsewhere on the row reach this handler.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the holder's
            // position is unknown, for example during a data change, and the listener receives
            // that value unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());

        }
    }


    // convenience method for getting data at click position
    SchemeDataModel getItem(int id) {
        // Expects an index from 0 to size-1, such as a position from onItemClick; other values
        // make List.get throw.
        return mData.get(id);
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        // Replaces any earlier listener, and passing null turns forwarding off again.
        this.mClickListener = itemClickListener;
    }

    // receives row click events
    public interface ItemClickListener {
        /**
         * position is the adapter position read when the row was tapped.
         */
        void onItemClick(View view, int position);
    }
}
