/*
 * Runs one support chat conversation that is stored in a local database and kept in step with a
 * server. A typed message is inserted locally first, shown at once, and then sent through
 * sendUnSyncMessage. Every send completion, whether it succeeds or fails, re-reads the pending
 * rows and sends the first one, so queued messages go out one at a time. getChatDetails fetches
 * new comments from two places: a timer started in each onResume, and the getToken result that the
 * connectivity receiver sets off. Fetched rows go into the database on a background thread and
 * into the adapter's list on the UI thread, and QUERYID in shared preferences carries the
 * conversation's query id between calls.
 */
package com.norravik.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norravik.R;
import com.norravik.adapter.AskMeAdapter;
import com.norravik.application.OFAApplication;
import com.norravik.application.OfaSharedPreferences;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomEdittext;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.response.ChatDatumChatDatum;
import com.norravik.model.response.DBGetChatDetail;
import com.norravik.model.response.DeleteAskMeChat;
import com.norravik.model.response.GetChatDetail;
import com.norravik.model.response.GetChatDetailResponseListObject;
import com.norravik.model.response.InboxResponse;
import com.norravik.model.response.SendNotification;
import com.norravik.util.AppLog;
import com.norravik.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AskMeActivity extends BaseActivity implements OnTaskCompletionListener, AdapterView.OnItemLongClickListener, View.OnClickListener {
    /**
     * This same instance is handed to AskMeAdapter in onCreate. It is therefore always changed in
     * place (clear, addAll, add, remove) and followed by notifyDataSetChanged, and never
     * reassigned.
     */
    ArrayList<DBGetChatDetail> list = new ArrayList<>();
    AskMeAdapter askMeAdapter;
    ListView listView;
    /**
     * Set to true just before getChatDetails on the receiver and getToken paths, and cleared in
     * both fetch callbacks. While it is true, onClick does not send at once. The fetch's onFailure
     * uses it to tell a cancelled token-path fetch apart from other failures.
     */
    boolean isChatDetailRunning = false;
    boolean isSyncPending = false;
    /**
     * The conversation's query id, loaded from QUERYID by bindView. A value of 0 means none was
     * stored yet. It is sent as queryId with each message and stamped on locally created and
     * fetched rows.
     */
    private int queryIdGloble = 0;
    /**
     * Millisecond timestamp taken in onResume, as text, and passed to the analytics event logged
     * in onPause.
     */
    private String start_time = "";
    /**
     * On a connectivity change with an active or connecting network, this reloads the list from
     * the database and then requests a token. The chat fetch follows in taskComplete.
     */
    private BroadcastReceiver netBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
            boolean isNetworkAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
            if (isNetworkAvailable) {
                listPending = DatabaseManager.getInstance(AskMeActivity.this).getChatDetailPending();
                if (Utils.isNetworkAvailable()) {
                    isChatDetailRunning = true;
                    list.clear();
                    list.addAll(DatabaseManager.getInstance(AskMeActivity.this).getChatDetail());
                    // The loading dialog appears only when there is no stored history to show.
                    // taskComplete or the fetch callbacks dismiss it.
                    if (list == null || list.size() == 0) {
                        showProgressDialog(AskMeActivity.this, "Loading Data...", "");
                    }
                    apiTokenCall();
                }
            }
        }
    };
    private ImageButton btnScrollToBottom;
    private CustomEdittext edtMessage;
    /**
     * The three request handles are kept so they can be cancelled: the fetch when Send is pressed,
     * and the send on back press.
     */
    private Call<GetChatDetail> getChatDetailCall;
    private Call<SendNotification> sendNotificationCall;
    private Call<DeleteAskMeChat> deleteAskMeChatCall;
    /**
     * Text of the latest message sent from this screen. getChatDetails drops a fetched comment
     * from the user's own contact id when its text equals this value.
     */
    private String strMessage = "", strUser;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set on back press so that onPause does not mark the app as being in the background.
     */
    private boolean isbackPress;
    /**
     * Owner photo for a locally created message, used only once queryIdGloble is non-zero.
     * Otherwise the photo is an empty string.
     */
    String photo;

    /**
     * A new timer and task are built in every onResume and cancelled in onPause, because a
     * cancelled Timer cannot be scheduled again.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * Latest snapshot of unsent rows. Its first entry is always the next one passed to
     * sendUnSyncMessage.
     */
    ArrayList<DBGetChatDetail> listPending;
    private int position;

    @Override
    public void onBackPressed() {
        // The in-flight send is cancelled, and isbackPress is set before finish so that the
        // onPause that follows leaves the background flag alone.
        super.onBackPressed();
        isbackPress = true;
        if (sendNotificationCall != null) {
            sendNotificationCall.cancel();
        }
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the timer cancel depends on this check. The braced block below runs on every pause.
        if (timerTask!=null)
        timer.cancel();
        {
            Utils.logAnalyticsEvent(AskMeActivity.this, getResources().getString(R.string.screen_id_ask_me), start_time);
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException,
                // so the call is guarded. Registration happens in onResume, which pairs each pause
                // with one resume.
                this.unregisterReceiver(netBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isbackPress) {
                OFAApplication.getInstance().setIsAppBackground(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFirebaseAnalytics.setCurrentScreen(AskMeActivity.this, "AskMe_screen", null);
        start_time = String.valueOf(System.currentTimeMillis());
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering normally delivers the current
        // state right away. That starts a token request and a fetch on each resume while online.
        registerReceiver(netBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if(Utils.isNetworkAvailable()){
                    getChatDetails();
                }
            }
        };
        // The first poll comes 5 seconds after resume and then one every 10 seconds. TimerTask
        // runs on the Timer's own thread, so getChatDetails is entered off the UI thread. Only the
        // enqueue happens there.
        timer.scheduleAtFixedRate(timerTask,5000,10000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);
        setContentView(R.layout.activity_ask_me);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        OFAApplication.getInstance().setIsAppBackground(false);
        // When opened with extras, the notifyQueueId extra is reported as read. Both callbacks are
        // empty, so the outcome does not affect this screen.
        if (getIntent().getExtras() != null){
            String queryId = getIntent().getExtras().getString("notifyQueueId");
            Map<String, String> mapVal = new HashMap<>();
            mapVal.put("notifyQueueIds", queryId + "");
            Call<InboxResponse> call = ApiManager.getApiInstance().getReadNotifications("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", mapVal);
            call.enqueue(new Callback<InboxResponse>() {
                @Override
                public void onResponse(Call<InboxResponse> call, Response<InboxResponse> response) {

                }
                @Override
                public void onFailure(Call<InboxResponse> call, Throwable t) {

                }
            });
        }
        // Results passed to taskCompletionListener reach taskComplete here. This is set in
        // onCreate, before onResume registers the receiver that asks for a token.
        taskCompletionListener = this;
        setUpToolBar();
        initVIew();
        // The adapter must exist before bindView, because bindView calls notifyDataSetChanged on
        // it.
        askMeAdapter = new AskMeAdapter(this, list);
        listView.setAdapter(askMeAdapter);
        bindView();
    }

    private  void setUpToolBar(){
        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        toolBar.setNavigationIcon(R.drawable.back_button);
        toolBar.setTitle(R.string.askme);
        setSupportActionBar(toolBar);

        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Reloads the whole conversation from the database and then reads QUERYID. With no stored
     * QUERYID, unboxing the null into queryIdGloble throws. The catch then keeps the old id (0 on
     * first use) and still refreshes the list, which was already filled.
     */
    private void bindView() {
        try {
            list.clear();
            list.addAll(DatabaseManager.getInstance(this).getChatDetail());
            queryIdGloble = (Integer) OfaSharedPreferences.getObject("QUERYID");
            askMeAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            askMeAdapter.notifyDataSetChanged();
            e.printStackTrace();
        }
    }

    private void initVIew() {
        listView = findViewById(R.id.listView);
        // TRANSCRIPT_MODE_ALWAYS_SCROLL keeps the view at the bottom whenever rows are added.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setOnItemLongClickListener(this);
        edtMessage = findViewById(R.id.edtMessage);
        ImageButton btnSend = findViewById(R.id.btnSend);
        btnSend.setOnClickListener(this);
        btnScrollToBottom = findViewById(R.id.btnScrollToBottom);
        btnScrollToBottom.setOnClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The scroll-to-bottom button hides only when the last row is visible. For
                // example, with 20 rows and last visible index 19, 19 + 1 == 20, so the button is
                // hidden. At index 15 it is shown.
                if (listView.getLastVisiblePosition() + 1 == list.size()) {
                    btnScrollToBottom.setVisibility(View.GONE);
                } else {
                    btnScrollToBottom.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void taskComplete(boolean isCheckKey, String serviceName, Object object) {
        // Only the getToken result is handled. If it succeeds while online, the fetch starts. Any
        // other outcome clears the running flag and dismisses the dialog the receiver may have
        // shown.
        if (serviceName.equalsIgnoreCase("getToken")) {
            if (isCheckKey) {
                if (Utils.isNetworkAvailable()) {
                    isChatDetailRunning = true;
                    getChatDetails();
                } else {
                    isChatDetailRunning = false;
                    dismissProgressDialog();
                }
            } else {
                isChatDetailRunning = false;
                dismissProgressDialog();
            }
        }
    }

    /**
     * id is the local row id of a pending message, and message is its text. Offline, nothing is
     * sent and the row stays pending until a later fetch or send completion picks it up. The
     * highest stored comment id travels as notificationCommentID.
     */
    public void sendUnSyncMessage(final int id, String message) {
        if (Utils.isNetworkAvailable()) {
            Integer commentID = DatabaseManager.getInstance(AskMeActivity.this).getMaxCommentIdFromChatDetail();
            AppLog.d("AskMe Activity : ", "ID : " + id + " Message : " + message + " Query Id : " + queryIdGloble);
            Map<String, String> mapVal = new HashMap<>();
            mapVal.put("partyId", OFAApplication.getInstance().getPartyId() + "");
            mapVal.put("contactId", OFAApplication.getInstance().getContactId() + "");
            mapVal.put("notificationSubject", "");
            mapVal.put("notificationText", message + "");
            mapVal.put("notificationCommentID", commentID + "");
            mapVal.put("queryId", queryIdGloble + "");
            sendNotificationCall = ApiManager.getApiInstance().sendNotification("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", mapVal);
            sendNotificationCall.enqueue(new Callback<SendNotification>() {
                @Override
                public void onResponse(Call<SendNotification> call, final Response<SendNotification> response) {
                    int statusCode = response.code();
                    final SendNotification sendNotification = response.body();
                    // Success requires HTTP 200, a body, and a status of "Success" in any letter
                    // case. Any other result keeps the local row pending and moves straight to the
                    // first pending row again.
                    if (statusCode == 200 && sendNotification != null && sendNotification.getStatus() != null && sendNotification.getStatus().equalsIgnoreCase("Success")) {
                        // The true flag is used with local row ids, here and in offline deletion.
                        // The false flag is used with server comment ids in deleteChatDetails.
                        DatabaseManager.getInstance(AskMeActivity.this).deleteAskMe(id, true);
                        if (sendNotification.getResponseListObject() != null && sendNotification.getResponseListObject().size() > 0) {
                            new Thread(new Runnable() {
                                public void run() {
                                    // This local list shadows the adapter's field. The returned
                                    // rows reach the screen only through the database and the
                                    // bindView reload below.
                                    ArrayList<DBGetChatDetail> list = new ArrayList<DBGetChatDetail>();
                                    for (int j = 0; j < sendNotification.getResponseListObject().size(); j++) {
                                        Integer queryId = sendNotification.getResponseListObject().get(j).getQueryId();
                                        // With no stored query id, the first returned query id
                                        // becomes the conversation's QUERYID.
                                        if (queryIdGloble == 0 && j == 0) {
                                            int queryIdLcl = sendNotification.getResponseListObject().get(j).getQueryId();
                                            try {
                                                OfaSharedPreferences.putObject("QUERYID", queryIdLcl);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        for (int k = 0; k < sendNotification.getResponseListObject().get(j).getChatData().size(); k++) {
                                            String ownerPhoto = sendNotification.getResponseListObject().get(j).getChatData().get(k).getOwnerrphoto();
                                            String commentText = sendNotification.getResponseListObject().get(j).getChatData().get(k).getCommentText();
                                            String ownerType = sendNotification.getResponseListObject().get(j).getChatData().get(k).getNotificationOwnerType();
                                            String dateTime = sendNotification.getResponseListObject().get(j).getChatData().get(k).getCommentDateTime();
                                            Integer commentID = sendNotification.getResponseListObject().get(j).getChatData().get(k).getNotificationCommentID();
                                            // Rows are stored with local id 0 and the query id of
                                            // their own response entry.
                                            list.add(new DBGetChatDetail(0, queryId, commentText, ownerType, dateTime, ownerPhoto, commentID));
                                        }
                                    }
                                    DatabaseManager.getInstance(AskMeActivity.this).insertChatDetail(list);
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            // The sent row has already been deleted from the
                                            // database, so this reload swaps the optimistic copy
                                            // for the server's copies.
                                            bindView();
                                            listPending = DatabaseManager.getInstance(AskMeActivity.this).getChatDetailPending();
                                            if (listPending != null && listPending.size() > 0) {
                                                // The next pending message is sent only after this
                                                // batch is stored, which keeps the sends in order.
                                                sendUnSyncMessage(listPending.get(0).getID(), listPending.get(0).getMessage());
                                            }
                                        }
                                    });
                                }
                            }).start();
                        } else {
                            listPending = DatabaseManager.getInstance(AskMeActivity.this).getChatDetailPending();
                            if (listPending != null && listPending.size() > 0) {
                                sendUnSyncMessage(listPending.get(0).getID(), listPending.get(0).getMessage());
                            }
                        }
                    } else {
                        listPending = DatabaseManager.getInstance(AskMeActivity.this).getChatDetailPending();
                        if (listPending != null && listPending.size() > 0) {
                            sendUnSyncMessage(listPending.get(0).getID(), listPending.get(0).getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<SendNotification> call, Throwable t) {
                    listPending = DatabaseManager.getInstance(AskMeActivity.this).getChatDetailPending();
                    if (listPending != null && listPending.size() > 0) {
                        sendUnSyncMessage(listPending.get(0).getID(), listPending.get(0).getMessage());
                    }
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Records the current time through Utils each time the screen stops.
        Utils.currentTimeForEnterPin(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Asks the server for the contact's comments, passing the highest stored comment id. Both the
     * timer and taskComplete call this, and it does not check isChatDetailRunning.
     */
    public void getChatDetails() {
        Integer commentID = DatabaseManager.getInstance(AskMeActivity.this).getMaxCommentIdFromChatDetail();
        Map<String, String> mapVal = new HashMap<>();
        mapVal.put("contactId", OFAApplication.getInstance().getContactId() + "");
        mapVal.put("notificationCommentID", commentID + "");

        getChatDetailCall = ApiManager.getApiInstance().getChatDetails("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", mapVal);
        getChatDetailCall.enqueue(new Callback<GetChatDetail>() {
            @Override
            public void onResponse(Call<GetChatDetail> call, final Response<GetChatDetail> response) {
                // The running flag and the dialog are cleared before the body is checked, so a
                // failed status or an empty body also ends the loading state.
                isChatDetailRunning = false;
                int statusCode = response.code();
                final GetChatDetail getChatDetail = response.body();
                dismissProgressDialog();
                if (statusCode == 200 && getChatDetail != null) {
                    if (getChatDetail.getStatus().equalsIgnoreCase("Success")) {
                        new Thread(new Runnable() {
                            public void run() {
                                if (getChatDetail.getResponseListObject() != null && getChatDetail.getResponseListObject().size() > 0) {
                                    final ArrayList<DBGetChatDetail> newRows = new ArrayList<DBGetChatDetail>();
                                    for (int j = 0; j < getChatDetail.getResponseListObject().size(); j++) {
                                        String contatctId = getChatDetail.getResponseListObject().get(j).getContactId().toString();
                                        if (j == 0) {
                                            // The first entry's query id always overwrites QUERYID
                                            // here. The send path writes QUERYID only while
                                            // queryIdGloble is 0. queryIdGloble itself changes
                                            // only at the next bindView.
                                            int queryId = getChatDetail.getResponseListObject().get(j).getQueryId();
                                            try {
                                                OfaSharedPreferences.putObject("QUERYID", queryId);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        for (int k = 0; k < getChatDetail.getResponseListObject().get(j).getChatData().size(); k++) {
                                            String ownerPhoto = getChatDetail.getResponseListObject().get(j).getChatData().get(k).getOwnerrphoto();
                                            String commentText = getChatDetail.getResponseListObject().get(j).getChatData().get(k).getCommentText();
                                            String ownerType = getChatDetail.getResponseListObject().get(j).getChatData().get(k).getNotificationOwnerType().toString();
                                            String dateTime = getChatDetail.getResponseListObject().get(j).getChatData().get(k).getCommentDateTime();
                                            Integer commentID = getChatDetail.getResponseListObject().get(j).getChatData().get(k).getNotificationCommentID();
                                            // Own message echoed back by the server: skip this entry
                                            if (String.valueOf(OFAApplication.getInstance().getContactId()).equals(contatctId) && strMessage.equals(commentText)) {
                                                continue;
                                            }
                                            // New rows are collected here and added to the
                                            // adapter's list on the UI thread.
                                            newRows.add(new DBGetChatDetail(0, queryIdGloble, commentText, ownerType, dateTime, ownerPhoto, commentID));
                                        }
                                    }
                                    // The insert stays on this background thread. Only the list
                                    // change and the adapter notify go to the UI thread, where the
                                    // adapter's data may be changed.
                                    DatabaseManager.getInstance(AskMeActivity.this).insertChatDetail(newRows);
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            list.addAll(newRows);
                                            askMeAdapter.notifyDataSetChanged();
                                            listPending = DatabaseManager.getInstance(AskMeActivity.this).getChatDetailPending();
                                            if (listPending != null && listPending.size() > 0) {
                                                // After the new rows are shown, any queued message
                                                // is sent.
                                                sendUnSyncMessage(listPending.get(0).getID(), listPending.get(0).getMessage());
                                            }
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetChatDetail> call, Throwable t) {
                // onClick cancels the fetch before it inserts a message, and while
                // isChatDetailRunning is true it also skips sending. For example, Send pressed
                // during a token-path fetch makes this callback run later on the main thread, when
                // the new row is already pending. The callback then sends that row instead of
                // showing an error.
                boolean resumeSend = call.isCanceled() && isChatDetailRunning;
                isChatDetailRunning = false;
                dismissProgressDialog();
                if (resumeSend) {
                    listPending = DatabaseManager.getInstance(AskMeActivity.this).getChatDetailPending();
                    if (listPending != null && listPending.size() > 0) {
                        sendUnSyncMessage(listPending.get(0).getID(), listPending.get(0).getMessage());
                    }
                    return;
                }
                // Other failures, and cancels made while no token-path fetch is marked running,
                // show the reload message.
                Toast.makeText(OFAApplication.getContext(), getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * queryCommentID is the server comment id, and position is the row's index in list. Only after
     * the server confirms does the row leave the database and the list at that index.
     */
    public void deleteChatDetails(final int queryCommentID, int position) {
        showProgressDialog(AskMeActivity.this, "Deleting message...","");
        Map<String, String> mapVal = new HashMap<>();
        mapVal.put("queryCommentIds", queryCommentID + "");
        mapVal.put("contactId", OFAApplication.getInstance().getContactId() + "");
        deleteAskMeChatCall = ApiManager.getApiInstance().deleteChatDetails("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", mapVal);
        deleteAskMeChatCall.enqueue(new Callback<DeleteAskMeChat>() {
            @Override
            public void onResponse(Call<DeleteAskMeChat> call, final Response<DeleteAskMeChat> response) {
                int statusCode = response.code();
                final DeleteAskMeChat deleteAskMeChat = response.body();
                dismissProgressDialog();
                if (statusCode == 200 && deleteAskMeChat != null && deleteAskMeChat.getStatus().equalsIgnoreCase("Success")) {
                    DatabaseManager.getInstance(AskMeActivity.this).deleteAskMe(queryCommentID, false);
                    list.remove(position);
                    askMeAdapter.notifyDataSetChanged();
                    Toast.makeText(AskMeActivity.this, "Chat message has been successfully deleted!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(OFAApplication.getContext(), getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DeleteAskMeChat> call, Throwable t) {
                dismissProgressDialog();
                Toast.makeText(OFAApplication.getContext(), getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Confirms before deleting. Online, the server deletes the row by comment id. Offline, only
     * rows whose comment id is still 0 can go. The server never confirmed those, so they are
     * removed locally by their local id. Returning false leaves the long press unconsumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        Utils.showConfirmDialog(this, "Are you sure, you want to delete ?",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Utils.isNetworkAvailable()) {
                            deleteChatDetails(list.get(position).getNotificationCommentID(), position);
                        } else {
                            if (list.get(position).getNotificationCommentID() == 0) {
                                try {
                                    DatabaseManager.getInstance(AskMeActivity.this).deleteAskMe(list.get(position).getID(), true);
                                    list.remove(position);
                                    askMeAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(AskMeActivity.this, "Chat message has been successfully deleted!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(AskMeActivity.this, "Required internet connection to delete message.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnScrollToBottom:
                // Selects one past the last index so the list jumps to its end.
                listView.setSelection(list.size());
                break;
            case R.id.btnSend:
                if (getChatDetailCall != null) {
                    // Cancelling the fetch here routes the pending send through the fetch's
                    // onFailure when that fetch was on the token path.
                    getChatDetailCall.cancel();
                }
                // Starting a conversation needs a network. Once history exists, messages typed
                // offline are queued locally.
                if (list.size() == 0 && !Utils.isNetworkAvailable()) {
                    Toast.makeText(this, "Required internet connection to start the conversation.", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (!edtMessage.getText().toString().trim().isEmpty()) {
                    Date d1 = new Date(System.currentTimeMillis());
                    SimpleDateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    String strDate = dt1.format(d1);

                    // ownerType "1" and comment id 0 mark a new local message. Offline deletion
                    // relies on comment id 0 to recognise rows the server has not confirmed. The
                    // timestamp is local time to milliseconds.
                    final DBGetChatDetail chatDetail = new DBGetChatDetail(0, queryIdGloble, edtMessage.getText().toString(), "1",strDate,queryIdGloble!=0?photo:"",0);
                    // The database assigns the local row id. It is copied onto the object so that
                    // deletion and sending refer to the same row.
                    int id = DatabaseManager.getInstance(AskMeActivity.this).insertChatDetail(chatDetail);
                    strMessage = edtMessage.getText().toString();
                    chatDetail.setID(id);
                    list.add(chatDetail);
                    edtMessage.setText("");
                    askMeAdapter.notifyDataSetChanged();
                    if (Utils.isNetworkAvailable()) {
                        // While a token-path fetch is marked running, the send is left to the
                        // fetch callbacks. Offline, the row waits for the receiver's fetch after
                        // reconnecting.
                        if (!isChatDetailRunning) {
                            sendUnSyncMessage(id, strMessage);
                        }
                    }
                }
                break;
        }
    }
}
