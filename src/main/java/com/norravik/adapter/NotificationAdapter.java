/*
 * Shows a list of notification rows, each with the title, body and date-time of one
 * InboxResponseListObject, and turns a tap on a row into a launch of AskMeActivity that carries
 * that row's queue id. The adapter reads the caller's list directly, so the caller changes that
 * list and calls a notify method to refresh it. The launched screen's result returns to the
 * hosting activity's onActivityResult with request code 1.
 */
package com.norravik.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norravik.R;
import com.norravik.activity.AskMeActivity;
import com.norravik.customview.CustomTextView;
import com.norravik.model.response.InboxResponseListObject;

import java.util.List;

/**
 * The client's unread notifications: title, text and time. A tap opens the conversation with
 * the advisor, which marks the notification read; NotificationsActivity reloads the list when
 * the user comes back.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    /**
     * An Activity, not just a Context, because startActivityForResult exists only on Activity.
     */
    private final Activity activity;
    private final List<InboxResponseListObject> notifications;

    public NotificationAdapter(Activity activity, List<InboxResponseListObject> notifications) {
        this.activity = activity;
        this.notifications = notifications;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_adapter_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below captures this row's item; each bind sets a new
        // listener, so a recycled row never opens a stale notification.
        final InboxResponseListObject notification = notifications.get(position);
        holder.txtNotifyTitle.setText(notification.getNotifyTitle());
        holder.txtNotifyBody.setText(notification.getNotifyBody());
        holder.txtNotifyDate.setText(notification.getNotifydatetime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AskMeActivity.class);
                // Concatenating with "" stores the id as a String extra whatever its type, so the
                // receiver must read it with getStringExtra.
                intent.putExtra("notifyQueueId", "" + notification.getNotifyQueueID());
                activity.startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView txtNotifyTitle, txtNotifyBody, txtNotifyDate;

        ViewHolder(View itemView) {
            super(itemView);
            txtNotifyTitle = itemView.findViewById(R.id.txtNotifyTitle);
            txtNotifyBody = itemView.findViewById(R.id.txtNotifyBody);
            txtNotifyDate = itemView.findViewById(R.id.txtNotifyDate);
        }
    }
}
