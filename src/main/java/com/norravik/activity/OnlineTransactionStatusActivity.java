/*
 * Shows the contact's online transaction statuses in a ListView, first from the copy cached in
 * DatabaseManager and then from the server. Fresh data comes from a two-step chain. apiTokenCall
 * gets a token, stores it in OFAApplication, and only then calls apiTrxnCall, which reads that
 * token for its request. A successful non-empty reply replaces the adapter and is written back to
 * the cache for the next visit. Token failures with reason 1001, or a 404, switch to
 * AppMaintenance and close this screen.
 */
package com.norravik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norravik.R;
import com.norravik.adapter.OnlineTrxnAdapter;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.request.TrxnStatusRequest;
import com.norravik.model.response.GetTokenResponse;
import com.norravik.model.response.TrxnStatusResponse;
import com.norravik.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineTransactionStatusActivity extends BaseActivity {

    private OnlineTrxnAdapter adapter;
    private TextView emptyTextView;
    private ListView listViewOnlinetrxnStatus;
    /**
     * Latest TrxnStatusResponse body from apiTrxnCall. The whole response object, not just its
     * list, goes to the adapter and the cache.
     */
    private TrxnStatusResponse trxnStatusResponseArrayList;
    GetTokenResponse getTokenResponse;

    private String start_time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);

        setContentView(R.layout.activity_online_trxn_detail);
        // A rooted device gets the exit dialog and skips initUI, so the toolbar and list fields
        // stay null on that path.
        if (Utils.isDeviceRooted()) {
            Utils.showAlertDialogAndExitApp(this);
        } else {
            OFAApplication.getInstance().setIsAppBackground(false);

            //Change Toolbar title
            initUI();

            // Show cached transactions until fresh data arrives
            if (DatabaseManager.getInstance(this).getTrxnData() != null) {
                // getTrxnData() is called twice, once to test for null and once for the adapter. A
                // null cache leaves the list without an adapter until the server reply arrives.
                adapter = new OnlineTrxnAdapter(this, DatabaseManager.getInstance(this).getTrxnData());
                listViewOnlinetrxnStatus.setAdapter(adapter);

            }
            showProgressDialog(this, "Please wait", "");
            apiTokenCall();
        }
    }

    private void initUI() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        listViewOnlinetrxnStatus = (ListView) findViewById(R.id.lstviewonlintrxnstatus);
        emptyTextView = (TextView) findViewById(R.id.empty_view);
        setSupportActionBar(toolbar);
        // Relies on setSupportActionBar above having installed the toolbar as the action bar.
        getSupportActionBar().setTitle(getString(R.string.online_trxn_status));

        //Show Back Arrow
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isbackPress = true;
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }


    /**
     * Stays false until onBackPressed sets it. onPause reads it so that leaving by back does not
     * mark the app as backgrounded.
     */
    private boolean isbackPress;

    @Override
    protected void onPause() {
        super.onPause();
        // start_time comes from onResume, so each pause logs the interval since the most recent
        // resume.
        Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_online_transaction_status), start_time);

        if (!isbackPress) {
            OFAApplication.getInstance().setIsAppBackground(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Utils.currentTimeForEnterPin(OnlineTransactionStatusActivity.this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in initUI goes through onBackPressed, so it gets the same
        // transition and background handling as the hardware back key.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * API Call For GetUp Token
     */
    @Override
    public void apiTokenCall() {
        Call<GetTokenResponse> call = ApiManager.getApiInstance().getUser("31010");
        call.enqueue(new Callback<GetTokenResponse>() {
            @Override
            public void onResponse(Call<GetTokenResponse> call, Response<GetTokenResponse> response) {

                int statusCode = response.code();

                getTokenResponse = response.body();
                if (statusCode == 200 && getTokenResponse != null && getTokenResponse.getStatus() != null && getTokenResponse.getStatus().equalsIgnoreCase("Success")) {
                    // The token must be stored before apiTrxnCall, which reads it from
                    // OFAApplication for its request header.
                    OFAApplication.getInstance().setStrToken(getTokenResponse.getResponseObject().toString());
                    apiTrxnCall();
                } else if (getTokenResponse != null && "1001".equalsIgnoreCase(getTokenResponse.getReasonCode()) && "fail".equalsIgnoreCase(getTokenResponse.getStatus())) {
                    try {
                        Intent startActivityIntent = new Intent(OnlineTransactionStatusActivity.this.getBaseContext(), AppMaintenance.class);
                        startActivity(startActivityIntent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (statusCode == 404) {
                    try {
                        Intent startActivityIntent = new Intent(OnlineTransactionStatusActivity.this.getBaseContext(), AppMaintenance.class);
                        startActivity(startActivityIntent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other outcome just closes the progress dialog, leaving the cached list
                    // on screen.
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<GetTokenResponse> call, Throwable t) {

                dismissProgressDialog();
            }
        });

    }


    private void apiTrxnCall() {
        TrxnStatusRequest request = new TrxnStatusRequest();
        request.setcontactId("" + OFAApplication.getInstance().getContactId());
        // noofDays "0" and an empty lastSyncDateTime are the same for every request.
        request.setnoofDays("0");
        request.setlastSyncDateTime("");

        Call<TrxnStatusResponse> call = ApiManager.getApiInstance().getTransactionStatus("application/json",
                OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", request);

        call.enqueue(new Callback<TrxnStatusResponse>() {
            @Override
            public void onResponse(Call<TrxnStatusResponse> call, Response<TrxnStatusResponse> response) {
                int statusCode = response.code();

                trxnStatusResponseArrayList = response.body();
                if (statusCode == 200 && trxnStatusResponseArrayList != null && trxnStatusResponseArrayList.getStatus() != null && trxnStatusResponseArrayList.getStatus().equalsIgnoreCase("Success")) {
                    if (trxnStatusResponseArrayList.getResponseListObject() != null && trxnStatusResponseArrayList.getResponseListObject().size() > 0) {
                        adapter = new OnlineTrxnAdapter(OnlineTransactionStatusActivity.this, trxnStatusResponseArrayList);
                        listViewOnlinetrxnStatus.setAdapter(adapter);

                        // Caching the reply means the next onCreate shows it at once from
                        // DatabaseManager.
                        DatabaseManager.getInstance(OnlineTransactionStatusActivity.this).insertOnlineTrxnData(trxnStatusResponseArrayList);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty success shows the empty message but keeps any cached adapter
                        // already set on the list.
                        emptyTextView.setVisibility(View.VISIBLE);
                    }
                }
                // Non-success replies fall through to here without a message; the dialog is
                // dismissed on every response.
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<TrxnStatusResponse> call, Throwable t) {
                dismissProgressDialog(); //Dismiss Progress Dialog
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        start_time = String.valueOf(System.currentTimeMillis());
    }
}
