/*
 * Binds a list of asset folio records to swipeable rows, showing scheme name, folio number,
 * current and invested values, dividends and gain or loss, and opens a detail screen when a row is
 * tapped. Two static lists are shared by every instance: the shown list, which sorting and
 * filtering rearrange in place, and a full copy that the text filter searches and restores from.
 * The hosting activity must be an AssetsListActivity, because binding, sorting and filtering cast
 * to it to reach its empty-state view and its recycler view. Each change to the shown list is
 * followed by notifyDataSetChanged so the rows rebind.
 */
package com.norravik.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.norravik.R;
import com.norravik.activity.AssetDetailActivity;
import com.norravik.activity.AssetsListActivity;
import com.norravik.application.OFAApplication;
import com.norravik.customview.CustomTextView;
import com.norravik.model.response.AssetsListResponse;
import com.norravik.model.response.AssetsListResponse.ResponseListObjectBean;
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AssetsListRecyclerviewAdapter extends RecyclerSwipeAdapter<AssetsListRecyclerviewAdapter.SimpleViewHolder> {

    /**
     * Static, so every adapter instance shares it; after construction it is the very list object
     * the caller passed in, so sorting and filtering change that caller's list in place.
     */
    public static List<ResponseListObjectBean> assetsList = new ArrayList<>();
    public Activity mContext;
    /**
     * Snapshot of every record given to the constructor; filter searches it and copies it back
     * into assetsList, so the full set survives any number of narrowing searches.
     */
    public static ArrayList<AssetsListResponse.ResponseListObjectBean> assetsListAll;

    int contactId, partyId;

    Double curValue;
    Double gainLossValue;

    int investValue;

    /**
     * Takes the caller's list as the shown list and copies its contents into a fresh full list;
     * the clear first empties whatever list an earlier adapter left in the static field, before
     * the reference is replaced.
     */
    public AssetsListRecyclerviewAdapter(Activity context, List<ResponseListObjectBean> datas, int contactId, int partyId) {
        mContext = context;
        this.assetsList.clear();
        this.assetsList = datas;

        assetsListAll = new ArrayList<>();
        this.assetsListAll.clear();
        this.assetsListAll.addAll(assetsList);

        this.contactId = contactId;
        this.partyId = partyId;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_assets_list, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder viewHolder, final int position) {

        // Held as final so the click listener below opens the record bound to this row.
        final ResponseListObjectBean asset = assetsList.get(position);

        if (assetsList.size() > 0) {
            ((AssetsListActivity)mContext).tvEmptyView.setVisibility(View.GONE);
            viewHolder.folioSchemeName.setText(asset.getSchemeName());
            viewHolder.folioNo.setText("Folio "+asset.getFolioNo());
            viewHolder.currentValue.setText(Utils.convertValueToDecimal("" + asset.getCurrentValue()));

            viewHolder.investValue.setText(Utils.convertValueToDecimal("" + asset.getInvestValue()));

            // Deleted folios hide their values
            if (assetsList.get(position).getDeletedflag() != null && assetsList.get(position).getDeletedflag().equalsIgnoreCase("1")){
                // Reached only for a non-null flag equal to "1" in any case; a null or other flag
                // takes the else branch and shows the values.
                viewHolder.deletedFolioLinearLayout.setVisibility(View.VISIBLE);
                viewHolder.valuesLayout.setVisibility(View.GONE);
            } else {
                viewHolder.deletedFolioLinearLayout.setVisibility(View.GONE);
                viewHolder.valuesLayout.setVisibility(View.VISIBLE);
            }

            // The dividend block appears when either amount is positive, e.g. cost 0 and earned
            // 120 still shows both lines, while both zero hides it.
            if (asset.getDivCost() > 0 || asset.getDivEarned() > 0){
                viewHolder.valuesLayoutDividend.setVisibility(View.VISIBLE);

                viewHolder.txtDividendEarned.setText(Utils.convertValueToDecimalNonAbsolute("" + asset.getDivEarned()));
                viewHolder.txtDividentCost.setText(Utils.convertValueToDecimalNonAbsolute("" + asset.getDivCost()));
            } else {
                viewHolder.valuesLayoutDividend.setVisibility(View.GONE);
            }


            // The sign of the gain or loss picks the icon on the rupee label: 250.75 gives
            // up_icon, -40 gives down_icon.
            final double gainLoss = asset.getGainLoss();
            // Negative values fall to the down icon.
            if (gainLoss > 0) {
                viewHolder.gainLossRupee.setCompoundDrawablesWithIntrinsicBounds(R.drawable.up_icon, 0, 0, 0);
            } else if (gainLoss == 0) {
                // Exactly zero clears the icon, so a recycled row drops an arrow left from its
                // earlier binding.
                viewHolder.gainLossRupee.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                viewHolder.gainLossRupee.setCompoundDrawablesWithIntrinsicBounds(R.drawable.down_icon, 0, 0, 0);
            }
            // The bracketed percentage shows the XIRR return, not gain over investment, formatted
            // by getTwoDecimalValue and wrapped as " (…%)".
            viewHolder.gainLossPercent.setText(" (" + Utils.getTwoDecimalValue(asset.getXirrReturn()) + "%)");

            String gainloss1 = "" + asset.getGainLoss();
            viewHolder.gainLossValue.setText ("" + Utils.convertValueToDecimal(gainloss1));
            // Set on every bind so a recycled row always opens the record it now shows.
            viewHolder.swipeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The record's last sync and recalculation times go into the application
                    // singleton before the detail screen starts.
                    OFAApplication.getInstance().setLastSyncDateTime(assetsList.get(position).getLastSyncDateTime());
                    OFAApplication.getInstance().setLastRecalDateTime(assetsList.get(position).getLastRecalDateTime());

                    Intent intent = new Intent(mContext, AssetDetailActivity.class);
                    intent.putExtra("extra_model_assetlist", asset);
                    intent.putExtra("contactId", contactId);
                    intent.putExtra("partyId", partyId);
                    intent.putExtra("conId", asset.getContactId());
                    intent.putExtra("PARTY_ASSET_ID", assetsList.get(position).getPartyAssetId());
                    // Started for a result with request code 1, which comes back to the hosting
                    // activity's onActivityResult.
                    mContext.startActivityForResult(intent, 1);
                    mContext.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                }
            });
        } else {
            Log.i("no records", "=================");
            ((AssetsListActivity)mContext).tvEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return assetsList.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, which RecyclerSwipeAdapter uses to find the
        // swipe layout in each row.
        return R.id.swipe;
    }

    /**
     * Sorts the shown list by XIRR return ascending, e.g. returns 5, -2 and 10 become -2, 5, 10,
     * then redraws; the full list keeps constructor order, so clearing a filter brings back the
     * unsorted order.
     */
    public void sorting() {
        Collections.sort(assetsList,new Comparator<ResponseListObjectBean>() {
            @Override
            public int compare(ResponseListObjectBean s1, ResponseListObjectBean s2) {
                return Double.valueOf(s1.getXirrReturn()).compareTo(Double.valueOf(s2.getXirrReturn()));
            }
        });
        notifyDataSetChanged();
        ((AssetsListActivity)mContext).mRecyclerView.invalidate();
    }

    /**
     * Descending twin of sorting: the comparator compares the second record's return to the first,
     * so 5, -2 and 10 become 10, 5, -2.
     */
    public void sortingNew() {
        Collections.sort(assetsList,new Comparator<ResponseListObjectBean>() {
            @Override
            public int compare(ResponseListObjectBean s1, ResponseListObjectBean s2) {

                Double sa = s1.getXirrReturn();
                Double sb = s2.getXirrReturn();
                return Double.valueOf(sb).compareTo(sa);
            }
        });
        notifyDataSetChanged();
        ((AssetsListActivity)mContext).mRecyclerView.invalidate();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding reuses them instead of
     * searching the layout again.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        LinearLayout swipeLayout;
        CustomTextView folioSchemeName, folioNo, currentValue, investValue, gainLossValue, gainLossPercent, gainLossRupee,txtDividendEarned,txtDividentCost;
        ImageView gainLossArrow,swipeButton;

        LinearLayout linAdd;
        CustomTextView txtRedeem, txtSwitch;

        LinearLayout valuesLayoutDividend,deletedFolioLinearLayout ,valuesLayout;


        public SimpleViewHolder(View itemView) {
            super(itemView);

            swipeLayout = (LinearLayout) itemView.findViewById(R.id.swipe);
            folioSchemeName = (CustomTextView) itemView.findViewById(R.id.folioSchemeNameTxtvw);
            folioNo = (CustomTextView) itemView.findViewById(R.id.folioNoTxtvw);
            currentValue = (CustomTextView) itemView.findViewById(R.id.currentValueTxtvw);
            investValue = (CustomTextView) itemView.findViewById(R.id.investedValueTxt);
            gainLossPercent = (CustomTextView) itemView.findViewById(R.id.gainLossPercentTxt);
            gainLossArrow = (ImageView) itemView.findViewById(R.id.gainLossArrow);
            gainLossValue = (CustomTextView) itemView.findViewById(R.id.gainLossValue);
            gainLossRupee = (CustomTextView) itemView.findViewById(R.id.rupeeSymbol);
            swipeButton = (ImageView) itemView.findViewById(R.id.swipeButton);
            linAdd = (LinearLayout) itemView.findViewById(R.id.linAdd);
            txtRedeem = (CustomTextView) itemView.findViewById(R.id.redeemTxtvw);
            txtSwitch = (CustomTextView) itemView.findViewById(R.id.txtSwitch);
            txtDividendEarned = (CustomTextView) itemView.findViewById(R.id.txtDividendEarned);
            txtDividentCost = (CustomTextView) itemView.findViewById(R.id.txtDividentCost);
            valuesLayoutDividend = (LinearLayout) itemView.findViewById(R.id.valuesLayoutDividend);
            valuesLayout = (LinearLayout) itemView.findViewById(R.id.valuesLayout);
            deletedFolioLinearLayout = (LinearLayout) itemView.findViewById(R.id.deletedFolioLinearLayout);
        }
    }

    /**
     * Narrows the shown list to records whose scheme name or folio number contains the text
     * ignoring case, e.g. "abc" matches folio "12ABC3"; empty text restores the full list. Matches
     * are gathered in a new list before the shown list is cleared, so an exception while matching,
     * such as from a null scheme name or null text, is caught and printed and leaves the shown
     * list as it was.
     */
    public void filter(final String text) {
        try {

            if (text.isEmpty()) {
                assetsList.clear();
                assetsList.addAll(assetsListAll);
            } else {
                ArrayList<ResponseListObjectBean> chatMessages = new ArrayList<>();

                Log.i("text filter", "========" + text);
                String searchString = text.toLowerCase();
                // Match on scheme name or folio number, ignoring case
                for (AssetsListResponse.ResponseListObjectBean mw : assetsListAll) {
                    if (mw.getSchemeName().toLowerCase().contains(searchString) || mw.getFolioNo().toLowerCase().contains(searchString))
                        chatMessages.add(mw);
                }

                assetsList.clear();
                assetsList.addAll(chatMessages);
                // Only a non-empty search updates the empty-state view here; the empty-text path
                // leaves it to the next row binding.
                if (assetsList.size() > 0) {
                    ((AssetsListActivity) mContext).tvEmptyView.setVisibility(View.GONE);
                } else {
                    ((AssetsListActivity)mContext).tvEmptyView.setVisibility(View.VISIBLE);
                }
            }
            notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
