/*
 * Shows one labelled amount field per GoalModel and keeps the text in step both ways. Binding
 * writes the goal's stored text into the field, and a TextWatcher added once per holder writes
 * every edit back. The goals list is shared with the caller, which reads the values from it.
 */
package com.norravik.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norravik.R;
import com.norravik.customview.CustomTextView;
import com.norravik.model.GoalModel;

import java.util.List;

/**
 * One amount field per goal the insurance planner is to protect. What is typed is kept in the
 * goal's model, where the planner adds the goals up.
 */
public class InsuranceGoalAdapter extends RecyclerView.Adapter<InsuranceGoalAdapter.ViewHolder> {

    private final Context context;
    private final List<GoalModel> goals;

    public InsuranceGoalAdapter(Context context, List<GoalModel> goals) {
        this.context = context;
        this.goals = goals;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_adapter_insurance_goal, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Labels follow list order from 1, so a goal's number depends on its position and not on
        // the goal itself.
        holder.txtGoalLabel.setText("Goal " + (position + 1));
        // Setting the text fires the holder's watcher, which stores the same text back into the
        // goal at the holder's position.
        holder.edtGoalAmount.setText(goals.get(position).getEditTextValue());
    }

    @Override
    public int getItemCount() {
        return goals.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView txtGoalLabel;
        EditText edtGoalAmount;

        ViewHolder(View itemView) {
            super(itemView);
            txtGoalLabel = itemView.findViewById(R.id.txtGoalLabel);
            edtGoalAmount = itemView.findViewById(R.id.edtGoalAmount);
            // The watcher is added once in the constructor rather than on each bind, so a recycled
            // field never collects a second watcher writing to another goal.
            edtGoalAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The holder's current row, so a recycled field writes to the goal it shows.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        goals.get(getAdapterPosition()).setEditTextValue(s.toString());
                    }
                }
            });
        }
    }
}
