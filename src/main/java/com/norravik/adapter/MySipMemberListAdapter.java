package com.norravik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norravik.R;
import com.norravik.customview.CustomTextView;
import com.norravik.model.FamilyMamberModel;
import com.norravik.util.Utils;

import java.util.List;

/**
 * One block per family member on the SIP tab: the member's name and total SIP amount over the
 * member's SIPs, listed by SipListAdapter. Each bind builds a fresh SipListAdapter, so a
 * notifyDataSetChanged after sorting or filtering the members' lists shows the new order.
 */
public class MySipMemberListAdapter extends RecyclerView.Adapter<MySipMemberListAdapter.ViewHolder> {

    private final Context context;
    private final List<FamilyMamberModel> members;

    public MySipMemberListAdapter(Context context, List<FamilyMamberModel> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_adapter_my_sip_member_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FamilyMamberModel member = members.get(position);
        holder.txtSipMemberName.setText(member.getMemberName());
        holder.txtSipMemberTotal.setText("₹" + Utils.convertValueToDecimal(member.getSingleMemberTotalSipAmount()));
        holder.rvSipMemberSchemes.setAdapter(new SipListAdapter(context, member.getMySipSchemeList()));
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView txtSipMemberName, txtSipMemberTotal;
        RecyclerView rvSipMemberSchemes;

        ViewHolder(View itemView) {
            super(itemView);
            txtSipMemberName = itemView.findViewById(R.id.txtSipMemberName);
            txtSipMemberTotal = itemView.findViewById(R.id.txtSipMemberTotal);
            rvSipMemberSchemes = itemView.findViewById(R.id.rvSipMemberSchemes);
            rvSipMemberSchemes.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }
}
