/*
 * Shows the inbox messages stored in the local database, then refreshes them from the server when
 * the network is up. onCreate registers the activity as taskCompletionListener, draws the stored
 * rows through displayInbox and, if online, opens a progress dialog and calls apiTokenCall.
 * taskComplete then sends getInbox with the contact id, stores a successful reply with
 * insertInboxListData1 and redraws through displayInbox. Token failure, server reply and request
 * failure each dismiss the dialog.
 */
package com.norravik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The drawer's Inbox: the messages kept in the local inbox table (deleted ones left out), first as
 * stored, then refreshed from the server's getInbox when online.
 */
public class NewInboxActivity extends BaseActivity implements OnTaskCompletionListener {

    private RecyclerView mRecyclerView;
    private TextView tvEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);
        setContentView(R.layout.activity_new_inbox);

        // On a rooted device only the alert is shown; returning here leaves the toolbar, the list
        // and the network call unset.
        if (Utils.isDeviceRooted()) {
            Utils.showAlertDialogAndExitApp(this);
            return;
        }
        OFAApplication.getInstance().setIsAppBackground(false);
        // Set before apiTokenCall below so that this activity's taskComplete receives the token
        // result.
        taskCompletionListener = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_button);
        toolbar.setTitle(R.string.inbox);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvEmptyView = (TextView) findViewById(R.id.empty_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.inboxRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The stored list is drawn first so the screen has content offline; the refresh only
        // redraws after a successful reply.
        displayInbox();
        if (Utils.isNetworkAvailable()) {
            showProgressDialog(this, "Loading...", "");
            apiTokenCall();
        }
    }

    /**
     * Builds a new adapter on every call from each stored DBInboxDetail's response object. For
     * example, two stored rows give two items and hide the empty view; no rows show it.
     */
    private void displayInbox() {
        List<InboxResponseListObject> messages = new ArrayList<>();
        for (DBInboxDetail detail : DatabaseManager.getInstance(this).getInboxDetail()) {
            messages.add(detail.getGetInboxDetailResponseListObject());
        }
        tvEmptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setAdapter(new NotificationAdapter(this, messages));
    }

    @Override
    public void taskComplete(boolean isSuccess, String taskName, Object result) {
        // Token step failed: no inbox request is sent and the stored list stays on screen.
        if (!isSuccess) {
            dismissProgressDialog();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Prefixing "" turns the contact id into the String value the map needs.
        params.put("notifyPartyID", "" + OFAApplication.getInstance().getContactId());
        ApiManager.getApiInstance().getInbox("application/json", OFAApplication.getInstance().getStrToken(), "31010",
                "00:0a:95:9d:68:16", "27827", params).enqueue(new Callback<InboxResponse>() {
            @Override
            public void onResponse(Call<InboxResponse> call, Response<InboxResponse> response) {
                dismissProgressDialog();
                InboxResponse inboxResponse = response.body();
                // The list changes only on HTTP 200 with status "Success" in any letter case and a
                // non-null list; any other reply just closes the dialog and keeps the stored rows.
                if (response.code() == 200 && inboxResponse != null && inboxResponse.getStatus() != null
                        && inboxResponse.getStatus().equalsIgnoreCase("Success") && inboxResponse.getResponseListObject() != null) {
                    // Stored first and then read back by displayInbox, so the screen shows what
                    // the table holds after the insert rather than the raw reply.
                    DatabaseManager.getInstance(NewInboxActivity.this).insertInboxListData1(inboxResponse.getResponseListObject());
                    displayInbox();
                }
            }

            @Override
            public void onFailure(Call<InboxResponse> call, Throwable t) {
                dismissProgressDialog();
                Utils.showAToast(NewInboxActivity.this, getString(R.string.msg_reaload_dashboard));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back animation runs after super.onBackPressed has started finishing the activity.
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }
}
