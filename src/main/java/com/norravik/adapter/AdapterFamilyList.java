/*
 * Binds each family member of the first portfolio entry to a row, formatting amounts with
 * Utils.convertValueToDecimal and colouring the gain or loss. A row tap packs the member's name,
 * ids, values and XIRR through ChartFragment.personClick and opens AssetsListActivity with the
 * result under "Data".
 */
package com.norravik.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norravik.R;
import com.norravik.activity.AssetsListActivity;
import com.norravik.customview.CustomTextView;
import com.norravik.fragment.ChartFragment;
import com.norravik.model.response.FamilyMemberPortfolioDatum;
import com.norravik.model.response.PortFolioResponse;
import com.norravik.util.Utils;

import java.util.List;

/**
 * One row per family member of the portfolio owner: name, current and invested value and the
 * gain or loss. A tap opens that member's folios in AssetsListActivity, as a tap on the centre
 * of the owner's chart does.
 */
public class AdapterFamilyList extends RecyclerView.Adapter<AdapterFamilyList.ViewHolder> {

    private final Context context;
    private final List<FamilyMemberPortfolioDatum> members;

    public AdapterFamilyList(Context context, PortFolioResponse portFolioResponse) {
        this.context = context;
        // Only element 0 of the response list is read; that list must be non-empty and its member
        // list non-null, since getItemCount calls size on it.
        this.members = portFolioResponse.getResponseListObject().get(0).getFamilyMemberPortfolioData();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_adapter_family_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener can capture the member.
        final FamilyMemberPortfolioDatum member = members.get(position);
        // lossGain arrives as a string; a non-numeric value throws NumberFormatException here.
        final double lossGain = Double.parseDouble(member.getLossGain());
        holder.txtMemberName.setText(member.getFirstName());
        holder.txtCurrentValue.setText("Current ₹" + Utils.convertValueToDecimal(member.getCurrentValue()));
        holder.txtInvestedValue.setText("Invested ₹" + Utils.convertValueToDecimal(member.getInvestedValue()));
        // The sign is moved in front of the rupee symbol: "-1500.5" shows as "-₹" plus the
        // formatted 1500.5, then the percentage as given. Zero counts as a gain, green with no
        // minus.
        holder.txtGainLoss.setText((lossGain < 0 ? "-₹" : "₹") + Utils.convertValueToDecimal("" + Math.abs(lossGain))
                + " (" + member.getLossGainPercentage() + "%)");
        holder.txtGainLoss.setTextColor(context.getResources().getColor(lossGain < 0 ? R.color.red : R.color.green));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AssetsListActivity.class);
                intent.putExtra("Data", ChartFragment.personClick(member.getFirstName(), member.getPartyId(), member.getContactId(),
                        member.getCurrentValue(), member.getInvestedValue(), member.getLossGain(), "" + member.getTotalXIRR()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * Holds the four text views of one row so binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView txtMemberName, txtCurrentValue, txtInvestedValue, txtGainLoss;

        ViewHolder(View itemView) {
            super(itemView);
            txtMemberName = itemView.findViewById(R.id.txtMemberName);
            txtCurrentValue = itemView.findViewById(R.id.txtCurrentValue);
            txtInvestedValue = itemView.findViewById(R.id.txtInvestedValue);
            txtGainLoss = itemView.findViewById(R.id.txtGainLoss);
        }
    }
}
