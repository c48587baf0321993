/*
 * Binds partner transaction entries to RecyclerView cards, using the same row layout as the online
 * transaction list plus a visible client-name field. Each bind maps a numeric status id to an icon
 * and reformats the created date. It adds a Lumpsum or SIP suffix to the type for one transaction
 * type id. The amount text comes from the SIP amount, the child amount or the units, or from an
 * all-units marker. Tapping the card sends the whole entry, the launching activity's simple class
 * name and the exchange value to TransactionDetailsActivity.
 */
package com.norravik.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norravik.R;
import com.norravik.activity.TransactionDetailsActivity;
import com.norravik.customview.CustomTextView;
import com.norravik.model.response.PartnerTransactionListResponse;
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class PartnerTransactionListAdapter extends RecyclerView.Adapter<PartnerTransactionListAdapter.RecyclerViewHolder> {

    /**
     * The same list object the caller passed in, read directly by getItemCount and
     * onBindViewHolder; it may be null, in which case the count is 0.
     */
    public List<PartnerTransactionListResponse.ResponseListObjectBean> mDataset;
    Activity mContext;
    String bseNseValue;
    /**
     * A separate snapshot of the entries at construction; it stays null when the constructor
     * receives null.
     */
    public ArrayList<PartnerTransactionListResponse.ResponseListObjectBean> transactionListAll;


    /**
     * bseNseValue is not used for display; it is only forwarded as the "NseBse" extra when a card
     * is tapped.
     */
    public PartnerTransactionListAdapter(Activity mContext, List<PartnerTransactionListResponse.ResponseListObjectBean> mDataset, String bseNseValue) {
        this.mContext = mContext;
        this.mDataset = mDataset;
        this.bseNseValue=bseNseValue;
        if (mDataset != null) {
            // Because this is a new ArrayList, later edits to mDataset do not change the snapshot.
            transactionListAll = new ArrayList<>(mDataset);
        }

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_activity_online_trxn_status, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        final PartnerTransactionListResponse.ResponseListObjectBean responseListObjectBean = mDataset.get(position);

        // Status ids 231001 to 231004 map to the pending, complete, expired and failed icons. Any
        // other id leaves the icon as the layout or a previous bind of this recycled holder set
        // it.
        if (responseListObjectBean.getStatusId() == 231001) {
            holder.tx_statusimgview.setImageResource(R.drawable.pending);
        }
        if (responseListObjectBean.getStatusId() == 231002) {
            holder.tx_statusimgview.setImageResource(R.drawable.complete);
        }
        if (responseListObjectBean.getStatusId() == 231003) {
            holder.tx_statusimgview.setImageResource(R.drawable.expired);
        }
        if (responseListObjectBean.getStatusId() == 231004) {
            holder.tx_statusimgview.setImageResource(R.drawable.failed);
        }

        // Keeps the part before the first space and reads it as dd/MM/yyyy; a null created date
        // throws before any text is set.
        String formattedDate = Utils.convertDateFormat("dd/MM/yyyy", "EE, dd MMM yyyy", responseListObjectBean.getCreatedDate().split(" ")[0]);
        holder.tx_txtviewDate.setText(formattedDate);
        holder.tx_txtviewStatus.setText(responseListObjectBean.getStatusText());
        holder.tx_txtviewFolio.setText(responseListObjectBean.getFolio());
        holder.tx_txtViewClientName.setVisibility(View.VISIBLE);
        // The party name must be non-null, because trim is called on it.
        holder.tx_txtViewClientName.setText(responseListObjectBean.getPartyName().trim());
        holder.tx_txtviewPlan.setText(responseListObjectBean.getChildProductName());

        // An exact comparison with 0.0 picks the suffix, and only for type id 502012. There, a
        // zero SIP amount gives "<type>(Lumpsum)" and any other value gives "<type>(SIP)". Other
        // type ids show the type text alone.
        if (responseListObjectBean.getSipAmount() == 0.0) {

            if (responseListObjectBean.getTransactionTypeId() == 502012) {
                holder.tx_txtviewType.setText(responseListObjectBean.getTransactionType() + "(Lumpsum)");

            } else {
                holder.tx_txtviewType.setText(responseListObjectBean.getTransactionType());

            }
        } else {


            if (responseListObjectBean.getTransactionTypeId() == 502012) {
                holder.tx_txtviewType.setText(responseListObjectBean.getTransactionType() + "(SIP)");

            } else {
                holder.tx_txtviewType.setText(responseListObjectBean.getTransactionType());

            }

        }

        // When isAllUnits is 0, a specific quantity is shown: the SIP amount if positive, else the
        // child amount if positive, else the units-or-amount value. Each has a leading space and
        // is concatenated unformatted, so a child amount of 5000.0 shows as " 5000.0".
        if (responseListObjectBean.getIsAllUnits() == 0) {

            holder.tx_assetdetail_txtRs3.setVisibility(View.VISIBLE);
            if (responseListObjectBean.getSipAmount() > 0.0) {

                holder.tx_txtviewAmount.setText(" " + responseListObjectBean.getSipAmount()); // Amount

            } else if (responseListObjectBean.getChildAmount() > 0.0) {
                holder.tx_txtviewAmount.setText(" " + responseListObjectBean.getChildAmount()); // Amount

            } else {

                holder.tx_txtviewAmount.setText(" " + responseListObjectBean.getNoOfUnitsOrAmount());
            }
        } else {
            // Any nonzero isAllUnits hides the currency label and shows "All". That text is
            // replaced by "Units" when the SIP amount is positive.
            holder.tx_assetdetail_txtRs3.setVisibility(View.GONE);
            holder.tx_txtviewAmount.setText("All");

            if (responseListObjectBean.getSipAmount() > 0.0) {
                holder.tx_txtviewAmount.setText("Units");
            }

        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, TransactionDetailsActivity.class);
                // putExtra only accepts the bean because its class is Serializable or Parcelable;
                // the whole entry travels to the details screen.
                intent.putExtra("MyClass", responseListObjectBean);
                intent.putExtra("CurrentActivity", mContext.getClass().getSimpleName());
                intent.putExtra("NseBse", bseNseValue);
                System.out.println("CurrentActivity " + mContext.getClass().getSimpleName());
                mContext.startActivity(intent);
                // Must come after startActivity so that the custom enter and exit animations apply
                // to this transition.
                mContext.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

            }
        });


    }


    @Override
    public int getItemCount() {
        if (mDataset != null) {
            return mDataset.size();
        }
        return 0;
    }

    /**
     * Sets itself as the item view's click listener, but navigation comes from the card listener
     * set in onBindViewHolder.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView tx_statusimgview;
        CustomTextView tx_txtviewDate, tx_txtviewStatus, tx_txtviewFolio, tx_txtViewClientName, tx_txtviewPlan, tx_txtviewType, tx_assetdetail_txtRs3, tx_txtviewAmount;
        CardView cardView;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            cardView = (CardView) itemView.findViewById(R.id.cv_partner_transaction);
            tx_statusimgview = (ImageView) itemView.findViewById(R.id.statusimgview);
            tx_txtviewDate = (CustomTextView) itemView.findViewById(R.id.txtviewDate);
            tx_txtviewStatus = (CustomTextView) itemView.findViewById(R.id.txtviewStatus);
            tx_txtviewFolio = (CustomTextView) itemView.findViewById(R.id.txtviewFolio);
            tx_txtViewClientName = (CustomTextView) itemView.findViewById(R.id.txtViewClientName);
            tx_txtviewPlan = (CustomTextView) itemView.findViewById(R.id.txtviewPlan);
            tx_txtviewType = (CustomTextView) itemView.findViewById(R.id.txtviewType);
            tx_assetdetail_txtRs3 = (CustomTextView) itemView.findViewById(R.id.assetdetail_txtRs3);
            tx_txtviewAmount = (CustomTextView) itemView.findViewById(R.id.txtviewAmount);

            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {


        }
    }
}
