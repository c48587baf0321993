/*
 * Lists the act-now transactions read from the database, one swipeable row each, with scheme, type
 * and member, amount, status, folio and creation date. bindTransaction and ViewHolder are static
 * and package-private so AdapterFragmentActLater can draw its rows with the same layout and code.
 * Both swipe actions write through DatabaseManager before updateViews runs. The adapter never
 * changes its own list, so a moved or deleted row stays until the screen reloads.
 */
package com.norravik.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.request.ActLater;
import com.norravik.model.response.ActionableResponseListObject;
import com.norravik.model.response.DBActNowDetail;
import com.norravik.util.Utils;

import java.util.List;

/**
 * Transactions waiting for the client's action. Swiping a row shows "Act Later", which moves it
 * to the act-later list, and "Delete", which flags it deleted in the database. Both then send
 * "UpdateView", on which the actionable tabs reload.
 */
public class AdapterFragmentActNow extends RecyclerSwipeAdapter<AdapterFragmentActNow.ViewHolder> {

    /**
     * ActLater type of a transaction moved here from the act-now list (PurchaseActivity saves
     * its own purchases as type 3).
     */
    private static final int TYPE_FROM_ACT_NOW = 1;

    private final Context context;
    /**
     * Each entry wraps the server's transaction object, which is unwrapped at bind time.
     */
    private final List<DBActNowDetail> transactions;

    public AdapterFragmentActNow(Context context, List<DBActNowDetail> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_adapter_fragment_act_now, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ActionableResponseListObject transaction = transactions.get(position).getGetActNowResponseListObject();
        bindTransaction(holder, transaction);
        holder.btnActionMove.setText("Act Later");
        holder.btnActionMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActLater actLater = new ActLater();
                // The type tells this kind of entry apart from other act-later entries, such as
                // the purchases saved with their own type.
                actLater.setType(TYPE_FROM_ACT_NOW);
                // The whole transaction object becomes the entry's model, and
                // AdapterFragmentActLater casts it back when it binds.
                actLater.setModel(transaction);
                DatabaseManager.getInstance(context).insertActLater(actLater);
                updateViews();
            }
        });
        holder.btnActionDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transaction is found by its online child register id, and the act-later
                // table is not touched.
                DatabaseManager.getInstance(context).updateTrxnListData(transaction.getOnlineChildTrxnRegisterId(), true);
                updateViews();
            }
        });
        // Registers the row with the swipe item manager, so the open or closed state stays with
        // the position across recycling.
        mItemManger.bindView(holder.itemView, position);
    }

    private void updateViews() {
        mItemManger.closeAllItems();
        OFAApplication.getInstance().getBroadcastManager().sendBroadcast(new Intent("UpdateView"));
    }

    /**
     * Fills every text field from one transaction, whichever list it came from, so both adapters
     * must inflate a layout with these ids.
     */
    static void bindTransaction(ViewHolder holder, ActionableResponseListObject transaction) {
        holder.txtActScheme.setText(transaction.getProductName());
        holder.txtActType.setText(transaction.getTrxnType() + " - " + transaction.getMemberName());
        // A SIP amount above zero takes the place of the lump amount. With sipAmount 5000 the row
        // reads "SIP ₹" plus 5000 as Utils.convertValueToDecimal formats it. With sipAmount null
        // or 0 it reads "₹" plus the amount instead.
        if (transaction.getSipAmount() != null && transaction.getSipAmount() > 0) {
            holder.txtActAmount.setText("SIP ₹" + Utils.convertValueToDecimal("" + transaction.getSipAmount()));
        } else {
            holder.txtActAmount.setText("₹" + Utils.convertValueToDecimal("" + transaction.getAmount()));
        }
        holder.txtActStatus.setText(transaction.getActionStatus());
        holder.txtActFolio.setText("Folio " + transaction.getFolioNo());
        holder.txtActDate.setText(transaction.getCreatedDate());
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // One swipe layout id serves every row, whatever its position.
        return R.id.swipeActionable;
    }

    /**
     * Looks up the views once per inflated row, and both adapters' rows come from
     * row_adapter_fragment_act_now, so they share these ids.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView txtActScheme, txtActType, txtActAmount, txtActStatus, txtActFolio, txtActDate;
        Button btnActionMove, btnActionDelete;

        ViewHolder(View itemView) {
            super(itemView);
            txtActScheme = itemView.findViewById(R.id.txtActScheme);
            txtActType = itemView.findViewById(R.id.txtActType);
            txtActAmount = itemView.findViewById(R.id.txtActAmount);
            txtActStatus = itemView.findViewById(R.id.txtActStatus);
            txtActFolio = itemView.findViewById(R.id.txtActFolio);
            txtActDate = itemView.findViewById(R.id.txtActDate);
            btnActionMove = itemView.findViewById(R.id.btnActionMove);
            btnActionDelete = itemView.findViewById(R.id.btnActionDelete);
        }
    }
}
