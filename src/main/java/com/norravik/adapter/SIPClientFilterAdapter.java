/*
 * Shows client filter entries as rows: selected ones get black text and a visible tick, the rest a
 * muted color and no tick. Selection lives in each model's isSelected flag, which the adapter only
 * reads. Whoever handles clicks must change the models and notify the adapter for rows to repaint.
 * Row taps go to the ItemClickListener set through setClickListener, together with the adapter
 * position; with no listener set, taps are ignored.
 */
package com.norravik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norravik.R;
import com.norravik.model.SIPClientFilterModel;

import java.util.List;

public class SIPClientFilterAdapter extends RecyclerView.Adapter<SIPClientFilterAdapter.ViewHolder> {

    private List<SIPClientFilterModel> sipClientFilterList;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    Context context;


    public SIPClientFilterAdapter(Context context, List<SIPClientFilterModel> sipClientFilterList) {
        this.mInflater = LayoutInflater.from(context);
        this.sipClientFilterList = sipClientFilterList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.custom_client_filter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SIPClientFilterModel sipClientFilterModel = sipClientFilterList.get(position);
        holder.textView.setText(sipClientFilterModel.getFilterClientName());

        // Both branches set color and visibility, so a recycled row never keeps the tick or color
        // of the entry it showed before.
        if (sipClientFilterModel.isSelected()) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.Black));
            holder.sipTicImage.setVisibility(View.VISIBLE);
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.bottom_sheet_text_color));
            holder.sipTicImage.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return sipClientFilterList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;
        ImageView sipTicImage;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            sipTicImage = itemView.findViewById(R.id.sipTicImage);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an update is
            // pending, so a listener should check it before calling getItem.
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Package-private lookup by position; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    SIPClientFilterModel getItem(int id) {
        return sipClientFilterList.get(id);
    }

    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
