/*
 * Lists the InsightModel links that AdapterKnowledge hands to its popup, titling each one by type
 * and position. The static open method is shared: AdapterKnowledge calls it for an insight with a
 * single link, and each row tap here calls it before closing the popup. open needs the activity to
 * be a BaseActivity, because it casts the activity for pdf downloads and view counts.
 */
package com.norravik.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.norravik.R;
import com.norravik.activity.BaseActivity;
import com.norravik.activity.YoutubePlayerActivity;
import com.norravik.application.OFAApplication;
import com.norravik.customview.CustomTextView;
import com.norravik.model.InsightModel;
import com.norravik.util.Utils;

import java.util.List;

/**
 * The links of one kind (video, blog or pdf) in the insight popup. A tap opens the link and
 * closes the popup.
 */
public class AdapterRowInsight extends RecyclerView.Adapter<AdapterRowInsight.ViewHolder> {

    private final List<InsightModel> insights;
    private final Activity activity;
    private final PopupWindow popupWindow;

    public AdapterRowInsight(List<InsightModel> insights, Activity activity, PopupWindow popupWindow) {
        this.insights = insights;
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    /**
     * Opens a video in the player, a pdf through the browser's download and a blog as a web page.
     * A link from the knowledge box (it has an id) is counted as viewed on the server too.
     */
    static void open(Activity activity, InsightModel insight, String title) {
        // The type is compared ignoring case, so "PDF" and "pdf" both download, and any type other
        // than pdf or video opens as a web page.
        if (insight.getType().equalsIgnoreCase("pdf")) {
            ((BaseActivity) activity).DownloadFile(title, insight.getUrl());
        } else if (insight.getType().equalsIgnoreCase("video")) {
            Intent intent = new Intent(activity, YoutubePlayerActivity.class);
            intent.putExtra("videoUrl", insight.getUrl());
            activity.startActivity(intent);
        } else {
            Utils.openWebPage(insight.getUrl(), activity, title);
        }
        // The count call sends the link id and flag, with the contact and user ids as strings. It
        // is skipped when the id is null.
        if (insight.getKnowledgeBoxID() != null) {
            ((BaseActivity) activity).apiInsightCount(insight.getKnowledgeBoxID(), insight.getFlag(),
                    OFAApplication.getInstance().getContactId() + "", OFAApplication.getInstance().getUserId_2() + "");
        }
        // The link is marked viewed in memory only, since this method stores nothing.
        insight.setIsViewed("1");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_adapter_row_insight, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final InsightModel insight = insights.get(position);
        // The first letter of the type is capitalised and rows are numbered across the whole list
        // from 1, so a video then a blog read "Video 1" and "Blog 2". An empty type would make
        // substring throw.
        final String title = insight.getType().substring(0, 1).toUpperCase() + insight.getType().substring(1) + " " + (position + 1);
        holder.txtInsightName.setText(title);
        holder.txtInsightUrl.setText(insight.getUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable()) {
                    open(activity, insight, title);
                    // The popup closes only after the link has been started. Offline it stays open
                    // and a toast explains why.
                    popupWindow.dismiss();
                } else {
                    Utils.showAToast(activity, activity.getString(R.string.msg_internet_not_available));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return insights.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView txtInsightName, txtInsightUrl;

        ViewHolder(View itemView) {
            super(itemView);
            txtInsightName = itemView.findViewById(R.id.txtInsightName);
            txtInsightUrl = itemView.findViewById(R.id.txtInsightUrl);
        }
    }
}
