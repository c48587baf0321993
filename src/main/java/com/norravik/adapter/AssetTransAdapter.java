/*
 * Shows one fund holding as a header row together with its transaction rows in a RecyclerView. A
 * single item list mixes two model types: getItemViewType gives the header layout to
 * AssetsListResponse.ResponseListObjectBean entries and the transaction layout to everything else,
 * which binding then casts to AssetTransListRes.ResponseListObject. The header formats folio,
 * plan, option, NAV, units, values, dividends, returns and gain, and four of its rows open
 * information popups. Transaction rows show NAV price, date, amount, type and units. The IDs given
 * to the constructor supply the header's scheme text and the extras for a scheme-selection screen.
 */
package com.norravik.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norravik.R;
import com.norravik.activity.SelectSchemeActivity;
import com.norravik.application.OFAApplication;
import com.norravik.customview.CustomTextView;
import com.norravik.model.response.AssetTransListRes;
import com.norravik.model.response.AssetsListResponse;
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class AssetTransAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder treats any value other than
     * ITEM as a header.
     */
    final int HEADER = 0;
    final int ITEM = 1;

    /**
     * Holds both header and transaction objects in display order, so the header appears at
     * whatever position its object occupies.
     */
    public List listItems = new ArrayList();
 
    private Activity activity;
    int contactId;
    int partyId;
    /**
     * Key into the application's member-name map; the value found there becomes the header's
     * scheme text.
     */
    private int conId;
String toolbarName;

    /**
     * Replaces the list without notifying the RecyclerView; a null list is allowed and counts as
     * zero items.
     */
    public void setListItems(List arrayList) {
        this.listItems = arrayList;

    }

    /**
     * txtCurrentValue in this holder shows the transaction's NAV price.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        CustomTextView txtCurrentValue, txtTransDate, txtPurchasePrice,
                txtDate, txtUnit, txtTransType;

        public ItemHolder(View itemView) {
            super(itemView);
            this.txtCurrentValue = (CustomTextView) itemView.findViewById(R.id.row_transdetail_txtCurrentValue);
            this.txtTransDate = (CustomTextView) itemView.findViewById(R.id.row_transdetail_txtTranDate);
            this.txtPurchasePrice = (CustomTextView) itemView.findViewById(R.id.row_transdetail_txtPurchasePrice);
            this.txtDate = (CustomTextView) itemView.findViewById(R.id.row_transdetail_txtDate);
            this.txtUnit = (CustomTextView) itemView.findViewById(R.id.row_transdetail_txtUnit);
            this.txtTransType = (CustomTextView) itemView.findViewById(R.id.row_transdetail_txtTranType);
        }
    }

    /**
     * The info-popup listeners do not depend on the bound item, so they are attached once here,
     * when the holder is created.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        CustomTextView txtScheme, txtFolio, txtPlan,
                txtOption,txtNavValue, txtNavDate, txtBalUnit, txtCurrentValue,
                txtInvested, txtCurrentDividentValue, txtDivCostValue, txtReturn,
                txtAbsReturn, txtGain, txtRsGain;
        RelativeLayout assetdetailCurrentValueID,dividendEarnedRelative,ReelativelayoutInvestedID;
        FloatingActionButton floatingActionButton;
        RelativeLayout dividendCostRelative, dividendEarnedRealtive;

        public HeaderHolder(View itemView) {
            super(itemView);
            txtScheme = (CustomTextView) itemView
                    .findViewById(R.id.assetdetail_txtScheme);
            txtFolio = (CustomTextView) itemView
                    .findViewById(R.id.assetdetail_txtFolio);
            txtPlan = (CustomTextView) itemView
                    .findViewById(R.id.assetdetail_txtPlan);
            txtOption = (CustomTextView) itemView
                    .findViewById(R.id.assetdetail_txtOption);
            txtNavValue = (CustomTextView) itemView
                    .findViewById(R.id.mfcorner_navvalue);
            txtNavDate = (CustomTextView) itemView
                    .findViewById(R.id.assetdetail_txtNavDate);
            txtBalUnit = (CustomTextView) itemView
                    .findViewById(R.id.assetdetail_txtBalUnit);
            txtCurrentValue = (CustomTextView) itemView
                    .findViewById(R.id.assetdetail_txtCurrentValue);
            txtInvested = (CustomTextView) itemView
                    .findViewById(R.id.assetdetail_txtInvested);
            txtCurrentDividentValue = (CustomTextView) itemView.findViewById(R.id.assetdetail_divCurrent);
            txtDivCostValue = (CustomTextView) itemView.findViewById(R.id.assetdetail_divCostValue);
            dividendCostRelative = (RelativeLayout) itemView.findViewById(R.id.dividendCostRelative);
            // Both this field and dividendEarnedRelative below look up
            // R.id.dividendEarnedRelative; binding toggles visibility through this one, and the
            // popup listener is attached through the other.
            dividendEarnedRealtive = (RelativeLayout) itemView.findViewById(R.id.dividendEarnedRelative);
            txtReturn = (CustomTextView) itemView
                    .findViewById(R.id.assetdetail_txtReturn);
            txtAbsReturn = (CustomTextView) itemView
                    .findViewById(R.id.assetdetail_txtAbsReturn);
            txtGain = (CustomTextView) itemView
                    .findViewById(R.id.assetdetail_txtGain);
            txtRsGain = (CustomTextView) itemView
                    .findViewById(R.id.assetdetail_txtRs3);
            floatingActionButton = (FloatingActionButton) itemView
                    .findViewById(R.id.assetdetail_fab);
            // The button is hidden when the holder is built; binding still attaches its click
            // listener.
            floatingActionButton.setVisibility(View.GONE);
            assetdetailCurrentValueID = (RelativeLayout)itemView.findViewById(R.id.assetdetailCurrentValueID);
            dividendEarnedRelative = (RelativeLayout)itemView.findViewById(R.id.dividendEarnedRelative);
            ReelativelayoutInvestedID = (RelativeLayout)itemView.findViewById(R.id.ReelativelayoutInvestedID);
            // Each of the four rows opens Utils.informationBox with its own explanatory string,
            // anchored on the tapped view.
            assetdetailCurrentValueID.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.informationBox(v.getContext(), v.getResources().getString(R.string.realytiveLaycurrntValue), v);
                }
            });
            dividendEarnedRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.informationBox(v.getContext(), v.getResources().getString(R.string.relativeLayDividentEarned), v);
                }
            });
            ReelativelayoutInvestedID.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.informationBox(v.getContext(), v.getResources().getString(R.string.relativeLayInvested), v);
                }
            });

            dividendCostRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.informationBox(v.getContext(), v.getResources().getString(R.string.relativeLaydividentcost), v);
                }
            });
        }
    }

    /**
     * Stores the IDs for binding: contactId and partyId become extras for SelectSchemeActivity,
     * and conId selects the header's scheme text. Each construction prints a marker line to
     * standard output.
     */
    public AssetTransAdapter(Activity c, int contactId, int partyId, int conId,String toolbarName) {
        super();
        System.out.println(">>>>>>>>>>>>>>ADP.AssetTrans<<<<<<<<<<<<<<<<<<<");
        this.activity = c;
        this.contactId = contactId;
        this.partyId = partyId;
        this.conId = conId;
        this.toolbarName=toolbarName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_trans_detail, parent, false);
            return new ItemHolder(view);
        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_assetdetail_header, parent, false);
            return new HeaderHolder(view);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any object that is not a header bean is reported as ITEM and later cast to
        // AssetTransListRes.ResponseListObject; a different type throws ClassCastException there,
        // which the bind method catches and logs.
        if (listItems.get(position) instanceof AssetsListResponse.ResponseListObjectBean) {
            return HEADER;
        }
        return ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's view type is the one getItemViewType returned for this position, so the
        // cast in each branch matches the object at that position.
        if (holder.getItemViewType() == ITEM) {

            try {
                ItemHolder newHolder = (ItemHolder) holder;

                AssetTransListRes.ResponseListObject responseListObject = (AssetTransListRes.ResponseListObject) listItems
                        .get(position);
                // getTxnPriceNAV and getTxnUnitsQty are unboxed with doubleValue only when present;
                // a null value shows as empty text.
                newHolder.txtCurrentValue.setText(responseListObject.getTxnPriceNAV() == null ? "" : ""
                        + Utils.getFourDecimalFormatedValue(
                                responseListObject.getTxnPriceNAV()
                                .doubleValue()));
                // The same pattern is used for input and output, so the date keeps its layout as
                // it passes through Utils.convertDateFormat.
                newHolder.txtTransDate.setText(
                        Utils.convertDateFormat("dd/MM/yyyy", "dd/MM/yyyy",
                                responseListObject.getTxnDate()));

                newHolder.txtPurchasePrice.setText(
                        Utils.convertValueToDecimal(""
                                + responseListObject.getTxnAmount()));
                newHolder.txtTransType.setText(""
                        + responseListObject.getTxnType());
                newHolder.txtUnit.setText(responseListObject.getTxnUnitsQty() == null ? "" : ""
                        + Utils.getThreeDecimalFormatedValue(
                                responseListObject.getTxnUnitsQty()
                                .doubleValue()));
            } catch (Exception e) {
                e.printStackTrace();
                // When any field fails to format, the later fields in this row are skipped and
                // keep whatever text the recycled holder already had; the error is logged under
                // the adapter's name.
                Utils.addExceptionLog("AssetTransAdapter", e, null);
            }

        } else {
            try {
                HeaderHolder newHolder = (HeaderHolder) holder;
                AssetsListResponse.ResponseListObjectBean listObjectBean = (AssetsListResponse.ResponseListObjectBean) listItems
                        .get(position);
                // The scheme text comes from the application's member-name map keyed by conId, not
                // from the bound bean, and the cast requires the stored value to be a
                // CharSequence.
                newHolder.txtScheme
                        .setText((CharSequence) OFAApplication
                                .getInstance()
                                .getMemberNameHashMap()
                                .get(conId));
                newHolder.txtFolio.setText(listObjectBean.getFolioNo() + "");
                newHolder.txtPlan.setText(listObjectBean.getPlan());
                newHolder.txtOption.setText(listObjectBean.getSchemeOption());
                newHolder.txtNavValue.setText(""
                        + Utils.getFourDecimalFormatedValue(listObjectBean
                                .getNav()));
                // The NAV date arrives as "dd/MM/yyyy HH:mm:ss" and is shown as "dd MMM yyyy", so
                // the time part is dropped.
                newHolder.txtNavDate.setText(Utils.convertDateFormat(
                        "dd/MM/yyyy HH:mm:ss", "dd MMM yyyy",
                        listObjectBean.getNavDate()));

                newHolder.txtBalUnit.setText(""
                        + Utils.getThreeDecimalFormatedValue(listObjectBean
                                .getUnitBalance()));
                newHolder.txtCurrentValue.setText(Utils
                        .convertValueToDecimal("" + listObjectBean.getCurrentValue()));
                newHolder.txtInvested.setText(Utils
                        .convertValueToDecimal("" + listObjectBean.getInvestValue()));
                // The two dividend rows are shown or hidden together: with earned 0 and cost 250
                // both are shown, and when neither amount is positive both are hidden.
                if (listObjectBean.getDivEarned() > 0 || listObjectBean.getDivCost() > 0) {
                    newHolder.dividendEarnedRealtive.setVisibility(View.VISIBLE);
                    newHolder.dividendCostRelative.setVisibility(View.VISIBLE);
                    newHolder.txtCurrentDividentValue.setText(Utils
                            .convertValueToDecimalNonAbsolute("" + listObjectBean.getDivEarned()));
                    newHolder.txtDivCostValue.setText(Utils
                            .convertValueToDecimalNonAbsolute("" + listObjectBean.getDivCost()));
                } else {
                    newHolder.dividendEarnedRealtive.setVisibility(View.GONE);
                    newHolder.dividendCostRelative.setVisibility(View.GONE);
                }
                // Both return figures are formatted by Utils.getTwoDecimalValue, and a percent
                // sign is appended to each.
                newHolder.txtReturn.setText(Utils
                        .getTwoDecimalValue(listObjectBean.getXirrReturn())
                        + " %");
                newHolder.txtAbsReturn.setText(Utils
                        .getTwoDecimalValue(listObjectBean.getAbsoluteReturn())
                        + " %");
                // The gain is shown without its sign, and the icon set on txtRsGain below shows
                // the direction: a gain of -1500 is shown as 1500 with the down icon.
                newHolder.txtGain.setText(Utils.convertValueToDecimal(""
                        + Math.abs(listObjectBean
                                .getGainLoss())));
                newHolder.txtGain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                // A positive gain shows up_icon, exactly zero shows no icon and a negative gain
                // shows down_icon, each placed on the left of txtRsGain.
                if (listObjectBean.getGainLoss() > 0) {
                    newHolder.txtRsGain.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.up_icon, 0, 0, 0);
                } else if (listObjectBean
                        .getGainLoss() == 0) {
                    newHolder.txtRsGain.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, 0, 0);
                } else {
                    newHolder.txtRsGain.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.down_icon, 0, 0, 0);
                }
                // Opens SelectSchemeActivity with the constructor's contactId and partyId as
                // extras and plays the activity_in and activity_out transition.
                newHolder.floatingActionButton
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity,
                                        SelectSchemeActivity.class);
                                intent.putExtra("contactId", contactId);
                                intent.putExtra("partyId", partyId);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                Utils.addExceptionLog("AssetTransAdapter", e, null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return (null == listItems ? 0 : listItems.size());
    }
}
