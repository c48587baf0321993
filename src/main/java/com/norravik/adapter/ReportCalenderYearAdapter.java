/*
 * Lists financial years as cards, highlights one and, on a tap, turns the tapped year into an
 * April-to-March date range passed to MainActivity.callReport. The selection starts on the
 * second-to-last item and moves to the tapped position. All rows then rebind so the highlight
 * follows. The context passed in must be a MainActivity, since the click handler casts it. It also
 * carries helpers that show and dismiss a progress dialog.
 */
package com.norravik.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norravik.R;
import com.norravik.activity.MainActivity;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomProgressDialog;
import com.norravik.model.request.CalenderYearList;
import com.norravik.model.request.EmailAssetTrans;
import com.norravik.model.response.GetTokenResponse;

import java.util.List;

import retrofit2.Call;

public class ReportCalenderYearAdapter extends RecyclerView.Adapter<ReportCalenderYearAdapter.ViewHolder> implements OnTaskCompletionListener {

    private List<CalenderYearList> listItems;
    private Context context;
     public CustomProgressDialog progressDialog;
    private int selectedPos ;
    GetTokenResponse getTokenResponse;
    int statusCode;
    Call<GetTokenResponse> getTokenCallback;
    private EmailAssetTrans emailAssetTrans;
    public OnTaskCompletionListener taskCompletionListener;
    Dialog dialog;
    Activity activity;
    boolean firstTime = true;

    public ReportCalenderYearAdapter(List<CalenderYearList> listItems, Context context, Activity activity, Dialog dialog) {
        this.listItems = listItems;
        this.context = context;
        this.activity = activity;
        this.dialog = dialog;
        // Starts the highlight on the second-to-last year. With one item this is -1 and with none
        // it is -2, so no row matches and nothing is highlighted.
        selectedPos = listItems.size() -2;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_calender_year, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final CalenderYearList listItem = listItems.get(position);

        // The trailing hyphen is part of the displayed text, and the click handler relies on it
        // when building the start date.
        holder.firstYear.setText(listItem.getFirstYear()+"-");
        holder.SecondYear.setText(listItem.getSecondYear());


        // Every bind sets the color for both cases, so a recycled card never keeps the highlight
        // from a previous row.
        if (selectedPos == position) {
            holder.cardView.setBackgroundColor(Color.parseColor("#e7eecc"));

        } else {
            holder.cardView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getId()==holder.cardView.getId()){
                    // Financial year runs from April 1st to March 31st of the next year
                    String STdate=holder.firstYear.getText()+"04-01";
                    holder.firstYear.getText();
                    // For a first year Y, STdate is "Y-04-01". Dropping the last six characters
                    // "-04-01" leaves "Y", and the end date becomes "(Y+1)-03-31". A first-year
                    // value that is not an integer makes parseInt throw.
                    String output = STdate.substring(0, STdate.length()-6);
                    Log.d("REPORT", "onClick:##### "+output);
                    String Endate=Integer.parseInt(output)+1+"-03-31";
                    Log.d("REPORT", "onClick:@@@@@@@ "+output);
                    // Records the tapped layout position as the new selection;
                    // notifyDataSetChanged rebinds every row so the old highlight is cleared and
                    // the new one applied.
                    selectedPos = holder.getLayoutPosition();
                    notifyDataSetChanged();
                    ((MainActivity) context).callReport(String.valueOf(STdate),String.valueOf(Endate));


                }

            }
        });
    }
    /**
     * Each call builds a new non-cancelable dialog and overwrites progressDialog, so
     * dismissProgressDialog only reaches the most recent one.
     */
    public void showProgressDialog(Context context, String msg, String title) {

        progressDialog = new CustomProgressDialog(context);
        progressDialog.CreateDialog(context,msg);
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
    /**
     * Clears the field after dismissing so a second call does nothing. Any exception from dismiss
     * is printed rather than thrown.
     */
    public void dismissProgressDialog() {

        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }


    @Override
    public void taskComplete(boolean isSuccess, String statusCode, Object object) {

    }


    public class ViewHolder extends RecyclerView.ViewHolder  {

        public TextView firstYear,SecondYear;
        public CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);

            firstYear = (TextView) itemView.findViewById(R.id.firstyearID);
            SecondYear = (TextView) itemView.findViewById(R.id.secondyearID);
            cardView = (CardView) itemView.findViewById(R.id.cardView);

        }

    }
}
