/*
 * Binds each push notification of the given list to one row, showing title, body, time and an
 * optional picture. The list is only read. Rows change only when the caller notifies the adapter
 * after editing the list it passed in. The picture is loaded through Glide from its URL.
 */
package com.norravik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norravik.R;
import com.norravik.customview.CustomTextView;
import com.norravik.model.response.PushNotificationDetailResponse;

import java.util.List;

/**
 * The push notifications sent to the client: title, text, time and, when there is one, the
 * picture.
 */
public class AdapterNotificationAlert extends RecyclerView.Adapter<AdapterNotificationAlert.ViewHolder> {

    private final Context context;
    private final List<PushNotificationDetailResponse.ResponseListObject> notifications;

    public AdapterNotificationAlert(Context context, List<PushNotificationDetailResponse.ResponseListObject> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_adapter_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PushNotificationDetailResponse.ResponseListObject notification = notifications.get(position);
        holder.txtNotifyTitle.setText(notification.getNotifyTitle());
        holder.txtNotifyBody.setText(notification.getNotifyBody());
        // The time is shown exactly as the server sent it, with no formatting.
        holder.txtNotifyDate.setText(notification.getNotifydatetime());
        // A null, empty or blank URL hides the picture. Both branches set the visibility, because
        // a recycled row may still be in the state the previous notification left.
        if (notification.getImageURL() != null && notification.getImageURL().trim().length() > 0) {
            holder.imgNotify.setVisibility(View.VISIBLE);
            // Glide loads asynchronously, and loading into the same ImageView replaces any earlier
            // request for it, so a recycled row shows the new picture and not the old one.
            Glide.with(context).load(notification.getImageURL()).into(holder.imgNotify);
        } else {
            holder.imgNotify.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView txtNotifyTitle, txtNotifyBody, txtNotifyDate;
        ImageView imgNotify;

        ViewHolder(View itemView) {
            super(itemView);
            txtNotifyTitle = itemView.findViewById(R.id.txtNotifyTitle);
            txtNotifyBody = itemView.findViewById(R.id.txtNotifyBody);
            txtNotifyDate = itemView.findViewById(R.id.txtNotifyDate);
            imgNotify = itemView.findViewById(R.id.imgNotify);
        }
    }
}
