/*
 * Binds each stored act-later entry to the row layout and view holder of AdapterFragmentActNow,
 * and reuses its bindTransaction, so both lists draw a transaction alike. Each swipe button writes
 * through DatabaseManager and then calls updateViews. The adapter never edits actLaterList itself,
 * so a row leaves the screen only when the screen reloads on the broadcast.
 */
package com.norravik.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.request.ActLater;
import com.norravik.model.response.ActionableResponseListObject;

import java.util.List;

/**
 * Transactions put off for later, in rows like the act-now ones. Swiping a row shows "Act Now",
 * which takes it off this list (a transaction from the server shows in act now again), and
 * "Delete", which also flags it deleted among the act-now transactions.
 */
public class AdapterFragmentActLater extends RecyclerSwipeAdapter<AdapterFragmentActNow.ViewHolder> {

    private final Context context;
    private final List<ActLater> actLaterList;

    public AdapterFragmentActLater(Context context, List<ActLater> actLaterList) {
        this.context = context;
        this.actLaterList = actLaterList;
    }

    @Override
    public AdapterFragmentActNow.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterFragmentActNow.ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_adapter_fragment_act_now, parent, false));
    }

    @Override
    public void onBindViewHolder(AdapterFragmentActNow.ViewHolder holder, int position) {
        final ActLater actLater = actLaterList.get(position);
        // Every stored entry's model must be an ActionableResponseListObject, or this cast throws
        // ClassCastException; the act-now adapter stores exactly that type.
        final ActionableResponseListObject transaction = (ActionableResponseListObject) actLater.getModel();
        AdapterFragmentActNow.bindTransaction(holder, transaction);
        holder.btnActionMove.setText("Act Now");
        holder.btnActionMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the act-later record is removed here, so the act-now record keeps whatever
                // deleted flag it already had.
                DatabaseManager.getInstance(context).deleteTrxnListDataActLater(actLater.getId());
                updateViews();
            }
        });
        holder.btnActionDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseManager.getInstance(context).deleteTrxnListDataActLater(actLater.getId());
                DatabaseManager.getInstance(context).updateTrxnListData(transaction.getOnlineChildTrxnRegisterId(), true);
                updateViews();
            }
        });
        // Registers the row with the swipe library's item manager, so its open or closed state
        // follows the position when views are recycled.
        mItemManger.bindView(holder.itemView, position);
    }

    private void updateViews() {
        // Open rows are closed first, so a recycled view does not keep showing its buttons after
        // the reload.
        mItemManger.closeAllItems();
        OFAApplication.getInstance().getBroadcastManager().sendBroadcast(new Intent("UpdateView"));
    }

    @Override
    public int getItemCount() {
        return actLaterList.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, which the swipe library uses to find the layout
        // it opens and closes.
        return R.id.swipeActionable;
    }
}
