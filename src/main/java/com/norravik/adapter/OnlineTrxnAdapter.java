/*
 * Supplies rows for a list widget from one transaction-status response, showing at most the first
 * ten entries. Each getView call inflates a fresh row and fills it from the entry at that
 * position. The type and amount text come from the SIP amount, the plain amount or the units, in
 * that order. The status text picks the icon and text color, and the created date is reformatted.
 * Tapping a row opens WebViewActivity with that entry's payment link, but only when the link is
 * non-blank.
 */
package com.norravik.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norravik.R;
import com.norravik.activity.WebViewActivity;
import com.norravik.customview.CustomTextView;
import com.norravik.model.response.TrxnStatusResponse;
import com.norravik.util.Utils;

public class OnlineTrxnAdapter extends BaseAdapter {
    /**
     * Holds the whole response rather than a list, so every read goes through
     * getResponseListObject(), which must be non-null before getCount is called.
     */
    TrxnStatusResponse trxnStatusResponseArrayList;
    Context context;

    public OnlineTrxnAdapter(Context context, TrxnStatusResponse trxnStatusResponse) {

        this.context = context;
        this.trxnStatusResponseArrayList = trxnStatusResponse;


    }

    @Override
    public int getCount() {
        // Caps the row count at ten: a list of 14 entries yields 10 rows and a list of 3 yields 3,
        // so entries after the tenth are never shown.
        return trxnStatusResponseArrayList.getResponseListObject().size() > 10 ? 10 : trxnStatusResponseArrayList.getResponseListObject().size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and ignores convertView, so no state carries over from
        // an earlier row.
        View view = View.inflate(context, R.layout.row_activity_online_trxn_status, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.txtviewDate = (CustomTextView) view.findViewById(R.id.txtviewDate);
        viewHolder.txtviewStatus = (CustomTextView) view.findViewById(R.id.txtviewStatus);
        viewHolder.txtviewFolio = (CustomTextView) view.findViewById(R.id.txtviewFolio);
        viewHolder.txtviewPlan = (CustomTextView) view.findViewById(R.id.txtviewPlan);
        viewHolder.txtviewType = (CustomTextView) view.findViewById(R.id.txtviewType);
        viewHolder.assetdetailTxtRs3 = (CustomTextView) view.findViewById(R.id.assetdetail_txtRs3);
        viewHolder.txtviewAmount = (CustomTextView) view.findViewById(R.id.txtviewAmount);
        viewHolder.statusimgview = (ImageView) view.findViewById(R.id.statusimgview);
        viewHolder.txtviewStatus.setText(trxnStatusResponseArrayList.getResponseListObject().get(position).getStatusText());
        viewHolder.txtviewFolio.setText("Folio " + trxnStatusResponseArrayList.getResponseListObject().get(position).getFolioNo());
        viewHolder.txtviewPlan.setText(trxnStatusResponseArrayList.getResponseListObject().get(position).getProductName());
        // The trimmed SIP amount must parse as a number, or NumberFormatException ends the bind.
        // Any positive value labels the row "Purchase (SIP)"; otherwise the server's transaction
        // type text is shown.
        if (Float.parseFloat(trxnStatusResponseArrayList.getResponseListObject().get(position).getSipAmount().trim()) > 0.0F) {
            viewHolder.txtviewType.setText("Purchase (SIP)");
        } else {
            viewHolder.txtviewType.setText(trxnStatusResponseArrayList.getResponseListObject().get(position).getTrxnType());
        }
        // Amount precedence is SIP amount, then plain amount, then units. For example, SIP "0" and
        // amount "2500" shows 2500 through convertValueToDecimal. When both are zero the row shows
        // the units value followed by " Units" and hides the currency label.
        if (Float.parseFloat(trxnStatusResponseArrayList.getResponseListObject().get(position).getSipAmount().trim()) > 0.0F) {
            viewHolder.txtviewAmount.setText(Utils.convertValueToDecimal(trxnStatusResponseArrayList.getResponseListObject().get(position).getSipAmount()));
        } else if (Float.parseFloat(trxnStatusResponseArrayList.getResponseListObject().get(position).getAmount()) > 0.0F) {
            viewHolder.txtviewAmount.setText(Utils.convertValueToDecimal(trxnStatusResponseArrayList.getResponseListObject().get(position).getAmount()));
        } else {
            viewHolder.assetdetailTxtRs3.setVisibility(View.GONE);
            viewHolder.txtviewAmount.setText(trxnStatusResponseArrayList.getResponseListObject().get(position).getNoOfUnitsOrAmount() + " Units");
        }

        // The switch matches the status text exactly and is case-sensitive. Any other value keeps
        // the layout's default icon and color. A null status text throws NullPointerException, as
        // string switches do.
        switch (trxnStatusResponseArrayList.getResponseListObject().get(position).getStatusText()) {
            case "Pending":
                viewHolder.statusimgview.setImageResource(R.drawable.pending);
                viewHolder.txtviewStatus.setTextColor(context.getResources().getColor(R.color.pending_color));
                break;
            case "Complete":
                viewHolder.statusimgview.setImageResource(R.drawable.complete);
                viewHolder.txtviewStatus.setTextColor(context.getResources().getColor(R.color.complete_color));
                break;
            case "Failed":
                viewHolder.statusimgview.setImageResource(R.drawable.failed);
                viewHolder.txtviewStatus.setTextColor(context.getResources().getColor(R.color.failed_color));
                break;
            case "Expired":
                viewHolder.statusimgview.setImageResource(R.drawable.expired);
                viewHolder.txtviewStatus.setTextColor(context.getResources().getColor(R.color.expired_color));
                break;
        }

        // Keeps only the text before the first space of the created date, reads it as dd/MM/yyyy,
        // and shows it as weekday, day, short month name and year.
        String formattedDate = Utils.convertDateFormat("dd/MM/yyyy", "EE, dd MMM yyyy", trxnStatusResponseArrayList.getResponseListObject().get(position).getCreatedDate().split(" ")[0]);
        viewHolder.txtviewDate.setText(formattedDate);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener captures position and reads the list again when the row is tapped.
                // A link that is empty or only whitespace makes the tap do nothing.
                if (trxnStatusResponseArrayList.getResponseListObject().get(position).getPaymentLink().trim().length() > 0) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", trxnStatusResponseArrayList.getResponseListObject().get(position).getPaymentLink());
                    context.startActivity(intent);
                }

            }
        });

        return view;
    }

    /**
     * Holds the view references for a single getView call only; it is never attached to the row,
     * so it saves no lookups on later calls.
     */
    class ViewHolder {
        private CustomTextView txtviewDate, txtviewStatus, txtviewFolio, txtviewPlan, txtviewType, assetdetailTxtRs3, txtviewAmount;
        private ImageView statusimgview;
    }
}
