/*
 * Lists the user's unread notifications from the server in a RecyclerView. On creation, a rooted
 * device gets an exit dialog instead of the screen. Otherwise, with a network, a progress dialog
 * opens and a token request starts. When taskComplete receives a successful "getToken" result, it
 * fetches the list with apiCallNotificationsList, and displayInboxList draws the reply. Without a
 * network, it checks DatabaseManager for stored inbox data before falling back to a toast.
 * Lifecycle hooks log screen time, mark the app as backgrounded unless the user leaves by back,
 * and call the PIN timing helper on stop.
 */
package com.norravik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norravik.R;
import com.norravik.adapter.NotificationAdapter;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.response.DBInboxDetail;
import com.norravik.model.response.InboxResponse;
import com.norravik.model.response.InboxResponseListObject;
import com.norravik.util.AppLog;
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This Activity containing Notification.
 * Its getNotifications Data by APi from server .
 */

public class NotificationsActivity extends BaseActivity implements OnTaskCompletionListener {

    public String readFlag = "false";
    public RecyclerView mRecyclerView;
    public static boolean searchFlag = false;
    public TextView tvEmptyView;
    InboxResponse inboxResponse;
    /**
     * Items shown by displayInboxList. It stays null until a successful fetch assigns the server
     * list or an offline start loads the stored inbox, and displayInboxList treats null as no
     * notifications.
     */
    private List<InboxResponseListObject> notificationData;
    /**
     * Set by onBackPressed so onPause can tell leaving by back apart from the app going to the
     * background.
     */
    private boolean isbackPress = false;
    /**
     * Millisecond timestamp taken in onResume and passed with the analytics event in onPause.
     */
    private String start_time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_activity);
        // The rooted-device check runs after setContentView, so the exit dialog appears over the
        // loaded layout. None of the setup in the else branch runs.
        if (Utils.isDeviceRooted()) {
            Utils.showAlertDialogAndExitApp(this);
        } else {
            setUpToolBar();
            OFAApplication.getInstance().setIsAppBackground(false);
            // Assigned before init() so the listener is in place before init() starts any request.
            taskCompletionListener = NotificationsActivity.this;
            init();
        }

    }

    private void init() {
        tvEmptyView = (TextView) findViewById(R.id.empty_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Check Network Availability
        if (Utils.isNetworkAvailable()) {
            // This dialog stays up through the token request. taskComplete dismisses it, and
            // apiCallNotificationsList then shows a new one for the list fetch.
            showProgressDialog(this, "Loading...", "");
            apiTokenCall();
        } else {
            // The stored inbox is loaded into notificationData, from which displayInboxList draws
            // the list.
            List<DBInboxDetail> storedInbox = DatabaseManager.getInstance(NotificationsActivity.this).getInboxDetail();
            if (storedInbox != null) {
                notificationData = new ArrayList<>();
                for (DBInboxDetail detail : storedInbox) {
                    notificationData.add(detail.getGetInboxDetailResponseListObject());
                }
                displayInboxList();
            } else {
                Toast.makeText(NotificationsActivity.this, getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void setUpToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.back_button);
            toolbar.setTitle("Notifications");
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Api Call for Get Notification
     */
    private void apiCallNotificationsList() {
        // Check Network Availability
        if (Utils.isNetworkAvailable()) {
            showProgressDialog(this, "Loading...", "");
            HashMap<String, Object> map = new HashMap<>();
            map.put("contactId", "" + OFAApplication.getInstance().getContactId());
            // lastSyncDateTime is sent empty on every fetch.
            map.put("lastSyncDateTime", "");
            notificationData = new ArrayList<>();
            notificationData.clear();
            Call<InboxResponse> call = ApiManager.getApiInstance().getUnReadNotifications("application/json",
                    OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16",
                    "27827", map);

            call.enqueue(new Callback<InboxResponse>() {
                @Override
                public void onResponse(Call<InboxResponse> call, Response<InboxResponse> response) {

                    int statusCode = response.code();
                    inboxResponse = response.body();
                    // Success needs code 200, a body and a status of "Success" in any case. A
                    // success with a null or empty list shows the empty message rather than an
                    // error.
                    if (statusCode == 200 && inboxResponse != null && inboxResponse.getStatus() != null && inboxResponse.getStatus().equalsIgnoreCase("Success")) {
                        if (inboxResponse.getResponseListObject() != null && inboxResponse.getResponseListObject().size() > 0) {
                            notificationData = inboxResponse.getResponseListObject();
                            mRecyclerView.setVisibility(View.VISIBLE);
                            tvEmptyView.setVisibility(View.GONE);
                            displayInboxList();
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            tvEmptyView.setVisibility(View.VISIBLE);
                            tvEmptyView.setText("You do not have any Unread Notifications");
                        }
                    } else {
                        // The error text comes from reasonCode. A null body or null reasonCode
                        // gives a generic toast, and the missing-partyId reason is replaced by the
                        // same generic text. Any other reason is shown as sent, cast to
                        // CharSequence.
                        if (inboxResponse == null || inboxResponse.getReasonCode() == null) {
                            Toast.makeText(NotificationsActivity.this, "Something went wrong. Please try again!", Toast.LENGTH_SHORT).show();
                        } else if (inboxResponse.getReasonCode().toString().equalsIgnoreCase("Please provide partyId.")) {
                            Toast.makeText(NotificationsActivity.this, "Something went wrong. Please try again!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(NotificationsActivity.this, (CharSequence) inboxResponse.getReasonCode(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Reached after every onResponse branch, so the dialog closes on success, on
                    // an empty list and on an error alike.
                    dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<InboxResponse> call, Throwable t) {

                    dismissProgressDialog();
                    Toast.makeText(NotificationsActivity.this, "Something went wrong. Please try again!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // No network
            Toast.makeText(NotificationsActivity.this, getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        Utils.currentTimeForEnterPin(NotificationsActivity.this);
    }

    public void displayInboxList() {
        // There are three outcomes. Null data hides the list and shows the empty message. A
        // non-null empty list sets an adapter but still shows the message. A non-empty list shows
        // the list. Each call builds a new adapter rather than updating an existing one.
        if (notificationData != null) {
            AppLog.i("Get View");
            mRecyclerView.setVisibility(View.VISIBLE);
            tvEmptyView.setVisibility(View.GONE);

            NotificationAdapter mAdapter = new NotificationAdapter(NotificationsActivity.this, notificationData);
            mRecyclerView.setAdapter(mAdapter);
            if (notificationData.size() > 0) {
                tvEmptyView.setVisibility(View.GONE);
            } else {

                tvEmptyView.setText("You do not have any Unread Notifications");
                tvEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
            tvEmptyView.setText("You do not have any Unread Notifications");
            tvEmptyView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is set here, before onPause runs for this finish, so onPause sees it and does
        // not mark the app as backgrounded.
        isbackPress = true;
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_notifications), start_time);
        // Only an exit that is not by back, such as pressing home, marks the app as backgrounded.
        // onCreate clears this mark again.
        if (!isbackPress) {
            OFAApplication.getInstance().setIsAppBackground(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        start_time = String.valueOf(System.currentTimeMillis());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Check Network Availability
        if (Utils.isNetworkAvailable()) {
            apiTokenCall();
        }
    }

    @Override
    public void taskComplete(boolean isResultTrue, String taskName, Object data) {
        // Only the getToken task is handled. On success, the token-stage dialog closes before the
        // list request opens its own. On failure, the dialog just closes.
        if (taskName.equalsIgnoreCase("getToken")) {
            if (isResultTrue) {
                try {
                    dismissProgressDialog();
                    apiCallNotificationsList();
                } catch (Exception e) {
                    // An exception thrown while starting the list request still closes the dialog.
                    e.printStackTrace();
                    dismissProgressDialog();
                }
            } else {
                dismissProgressDialog();
            }
        }
    }
}
