/*
 * Base activity that app screens extend for shared progress-dialog handling, session-token
 * fetching and a set of Retrofit calls whose successful responses are stored through
 * DatabaseManager. The token calls store the token on OFAApplication and report each outcome to
 * taskCompletionListener, which must be set first; on success they also fetch terms and conditions
 * once, while none are cached. Net worth is a chain: apiCallForNetworth resets the sums, then
 * assets, liabilities and insurance run in turn, each starting the next only after its own
 * success, ending with total = assets + insurance − liabilities. Two receivers share the activity
 * lifecycle: connectivity (onResume to onPause) cancels a pending token call, and
 * download-complete (onCreate to onDestroy) offers to open the finished file. onUserLeaveHint sets
 * an app-wide background flag that onResume reads, together with the stored login flag, to send
 * the user to the fingerprint or PIN screen.
 */
package com.norravik.activity;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.application.OfaSharedPreferences;
import com.norravik.callback.AmcListResponse;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomProgressDialog;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.request.ClientIINRequest;
import com.norravik.model.request.IINRequest;
import com.norravik.model.request.IINResponseModel;
import com.norravik.model.response.AmcListBSEResponse;
import com.norravik.model.response.AssetsListResponse;
import com.norravik.model.response.AssetsListResponseZeroFolio;
import com.norravik.model.response.AssetsRes;
import com.norravik.model.response.ClientIINResponse;
import com.norravik.model.response.ClientUCCResponse;
import com.norravik.model.response.GetTokenResponse;
import com.norravik.model.response.InsuranceListResponse;
import com.norravik.model.response.LiabilityRes;
import com.norravik.model.response.RaiseInsightCount;
import com.norravik.model.response.TermsAndConditionResponse;
import com.norravik.util.Constant;
import com.norravik.util.Utils;
import com.splunk.mint.Mint;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseActivity extends AppCompatActivity {

    /**
     * The one dialog shared by every call in this class. showProgressDialog replaces it, and
     * dismissProgressDialog sets it to null, but only when it was showing.
     */
    public CustomProgressDialog progressDialog;

    /**
     * Neither apiTokenCall overload checks this for null, so a subclass must assign it before
     * calling either one.
     */
    public OnTaskCompletionListener taskCompletionListener;
    public String strToken = null;
    /**
     * These running double sums start at zero. apiCallForNetworth resets them, and each step of
     * the net-worth chain adds only to its own sum.
     */
    public Double amountSumInsurance = 0.00;
    public Double amountSumAsset = 0.00;
    public Double amountSumLiability = 0.00;
    /**
     * These BigDecimal copies are rebuilt from the double sums as each chain step succeeds. total
     * is set only when the insurance step succeeds.
     */
    public BigDecimal SumInsurance = BigDecimal.valueOf(0);
    public BigDecimal SumAsset = BigDecimal.valueOf(0);
    public BigDecimal SumLiability = BigDecimal.valueOf(0);
    public BigDecimal total = BigDecimal.valueOf(0);
    /**
     * Registered in onCreate for ACTION_DOWNLOAD_COMPLETE and unregistered in onDestroy.
     */
    DownloadBroadcastReceiver downloadBroadcastReceiver;
    /**
     * Compared with the download id in each completion broadcast. The receiver acts only when the
     * two are equal.
     */
    private long myDownlodreference;
    private DownloadManager manager;
    /**
     * Kept as a field so the click listener in the confirm dialog can read the file location
     * resolved in onReceive.
     */
    private Uri uri;

    //FOR FRIGERPRINT
    private boolean usingFrigerPrint = false;
    /**
     * Created in onCreate only when still null.
     */
    private Gson gson;
    /**
     * Kept in a field so that netBroadcastReceiver can cancel the request while it is pending. It
     * is set to null after a cancel.
     */
    Call<GetTokenResponse> getTokenCallback;
    Call<ClientIINResponse> cliIINResponse;
    Call<ClientUCCResponse> cliUCCResponse;
    Call<AssetsListResponse> folioListCallBack;
    Call<AmcListResponse> arnListResponseNSCCall;
    Call<AmcListBSEResponse> arnListResponseBSCCall;
    String notificationAlert = "";
    /**
     * Written only by the no-argument apiTokenCall. Every other callback declares a local
     * statusCode that hides this field.
     */
    int statusCode;
    // Cancels a pending token request when connectivity is lost
    private BroadcastReceiver netBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isConnected;
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A null active network (no network at all) counts as disconnected, and so does one
            // that is neither connected nor connecting.
            isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

            // Cancelling makes Retrofit call onFailure with call.isCanceled() true, and the token
            // callbacks then show the no-internet message.
            if (!isConnected && getTokenCallback != null) {
                getTokenCallback.cancel();
                getTokenCallback = null;
            }
        }
    };
    boolean emailCallApi = false;
    /**
     * Written only by the no-argument apiTokenCall, which stores each response body here.
     */
    GetTokenResponse getTokenResponse;

    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.setApplicationEnvironment("Testing");
        Mint.enableLogging(true);

        downloadBroadcastReceiver = new DownloadBroadcastReceiver();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        registerReceiver(downloadBroadcastReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        if (gson == null) {
            gson = new Gson();
        }
    }

    /**
     * Builds a new non-cancelable dialog with the given message and shows it. Any exception thrown
     * while building or showing it is printed and swallowed, so callers never see a failure.
     */
    public void showProgressDialog(Context context, String msg, String liffecircleContactId) {
        try {
            // A new dialog is created on every call and overwrites the field. A dialog that is
            // still showing is dismissed first so that it is not left unreachable.
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = new CustomProgressDialog(context);
            progressDialog.CreateDialog(context, msg);

            // setCancelable(false) keeps the back key from closing the dialog. It closes only
            // through dismissProgressDialog, a replacing call, or onPause.
            if (!progressDialog.isShowing()) {
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call repeatedly: once the field is null, later calls do nothing. A dialog that
     * exists but is not showing keeps its reference.
     */
    public void dismissProgressDialog() {
        try {
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the session token. On an HTTP 200 with status "Success" it stores the token, reports
     * true under the tag "getToken", then fetches terms when none are cached. Reason code 1001
     * with status "fail", or HTTP 404, opens AppMaintenance and finishes this screen. Any other
     * response dismisses the dialog and reports false. The success path leaves the dialog open for
     * the caller to close.
     */
    public void apiTokenCall() {
        getTokenCallback = ApiManager.getApiInstance().getUser("31010");
        getTokenCallback.enqueue(new Callback<GetTokenResponse>() {
            @Override
            public void onResponse(Call<GetTokenResponse> call, Response<GetTokenResponse> response) {

                try {
                    // Stored in the fields statusCode and getTokenResponse, not in locals, so
                    // later code in this class can read the last token response.
                    statusCode = response.code();
                    getTokenResponse = response.body();
                    if (statusCode == 200 && getTokenResponse != null
                            && getTokenResponse.getStatus() != null && getTokenResponse.getStatus().equalsIgnoreCase("Success")) {
                        // toString() turns the response object into the token string kept on
                        // OFAApplication. Later requests send it in their token header.
                        OFAApplication.getInstance().setStrToken(getTokenResponse.getResponseObject().toString());
                        // The listener runs before the terms request starts, so at that point the
                        // token is already stored but terms may not be cached yet.
                        taskCompletionListener.taskComplete(true, "getToken", getTokenResponse);

                        try {
                            // The terms are fetched only while nothing is cached under this key. A
                            // successful apiCallTermsAndCondition stores it, which stops later
                            // fetches.
                            if (OfaSharedPreferences.getObject("termsandcondition") == null) {

                                apiCallTermsAndCondition();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                        }

                    } else if (getTokenResponse != null && getTokenResponse.getReasonCode() != null && getTokenResponse.getReasonCode().equalsIgnoreCase("1001") && getTokenResponse.getStatus().equalsIgnoreCase("fail")) {
                        try {
                            Intent intent = new Intent(getBaseContext(), AppMaintenance.class);
                            startActivity(intent);
                            // finish() removes this screen from the back stack, so Back does not
                            // return to it from the maintenance screen.
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (statusCode == 404) {
                        try {
                            Intent intent = new Intent(getBaseContext(), AppMaintenance.class);
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        dismissProgressDialog();
                        // Successful http response but with api rejected status
                        taskCompletionListener.taskComplete(false, "getToken", getTokenResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetTokenResponse> call, Throwable t) {
                // The listener gets a null response before the dialog closes. A cancel from
                // netBroadcastReceiver shows the no-internet message; any other failure shows the
                // reload message.
                taskCompletionListener.taskComplete(false, "getToken", null);
                dismissProgressDialog();

                if (call.isCanceled()) {
                    getTokenCallback = null;
                    Utils.showAToast(BaseActivity.this, getResources().getString(R.string.msg_internet_not_available));
                } else {
                    Utils.showAToast(BaseActivity.this, getString(R.string.msg_reaload_dashboard));
                }
            }
        });
    }

    /**
     * Same token flow as the no-argument overload, with these differences. Success reports the
     * caller's apiType tag, but rejection and failure still report "getToken". The response object
     * is passed to setStrToken directly, with no toString(). The rejected branch does not dismiss
     * the dialog. Exceptions are also sent to Utils.addExceptionLog with the request URL. Status
     * and body are kept in locals, so the fields are not changed.
     */
    public void apiTokenCall(final String apiType) {
        try {

            getTokenCallback = ApiManager.getApiInstance().getUser("31010");
            getTokenCallback.enqueue(new Callback<GetTokenResponse>() {
                @Override
                public void onResponse(Call<GetTokenResponse> call, Response<GetTokenResponse> response) {

                    // These locals hide the fields of the same names, so the fields still hold
                    // whatever the no-argument overload last wrote.
                    int statusCode = response.code();
                    GetTokenResponse getTokenResponse = response.body();

                    if (statusCode == 200 && getTokenResponse != null
                            && getTokenResponse.getStatus() != null && getTokenResponse.getStatus().equalsIgnoreCase("Success")) {
                        OFAApplication.getInstance().setStrToken(getTokenResponse.getResponseObject());
                        taskCompletionListener.taskComplete(true, apiType, getTokenResponse);

                        try {
                            if (OfaSharedPreferences.getObject("termsandcondition") == null) {
                                apiCallTermsAndCondition();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.addExceptionLog("BaseActivity", e, call.request().url().toString());
                        }

                    } else if (getTokenResponse != null && getTokenResponse.getReasonCode() != null && getTokenResponse.getReasonCode().equalsIgnoreCase("1001") && getTokenResponse.getStatus().equalsIgnoreCase("fail")) {
                        try {
                            Intent intent = new Intent(getBaseContext(), AppMaintenance.class);
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.addExceptionLog("BaseActivity", e, call.request().url().toString());
                        }

                    } else if (statusCode == 404) {
                        try {
                            Intent intent = new Intent(getBaseContext(), AppMaintenance.class);
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.addExceptionLog("BaseActivity", e, call.request().url().toString());
                        }
                    } else {
                        // Successful http response but with api rejected status
                        taskCompletionListener.taskComplete(false, "getToken", getTokenResponse);
                    }
                }

                @Override
                public void onFailure(Call<GetTokenResponse> call, Throwable t) {
                    // Reports the fixed tag "getToken", not apiType, so a listener that tells
                    // calls apart by tag sees failures under "getToken".
                    taskCompletionListener.taskComplete(false, "getToken", null);
                    dismissProgressDialog();

                    if (call.isCanceled()) {
                        getTokenCallback = null;
                        Toast.makeText(BaseActivity.this, getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BaseActivity.this, getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
                    }
                }
            });

        } catch (Exception e) {
            // This catch covers only building and enqueueing the request. Exceptions thrown in the
            // callbacks are handled there.
            e.printStackTrace();
        }

    }

    /**
     * Needs the token already stored on OFAApplication, since the token is read for the request
     * header. On success the terms response is cached in shared preferences under the key the
     * token callbacks check, and is also kept on OFAApplication.
     */
    public void apiCallTermsAndCondition() {
        // Despite its name, this local holds the same fixed device value that the other requests
        // in this class send inline.
        String deviceModel = "00:0a:95:9d:68:16";
        Call<TermsAndConditionResponse> termsAndConditionCallback = ApiManager.getApiInstance().
                termsAndCondition("application/json", OFAApplication
                        .getInstance().getStrToken(), "31010", deviceModel, "YOUR_APP_ID");

        termsAndConditionCallback.enqueue(new Callback<TermsAndConditionResponse>() {
            @Override
            public void onResponse(Call<TermsAndConditionResponse> call, Response<TermsAndConditionResponse> response) {

                int statusCode = response.code();
                TermsAndConditionResponse termsAndConditionResponse = response.body();
                if (statusCode == 200 && termsAndConditionResponse != null && termsAndConditionResponse.getStatus() != null && termsAndConditionResponse.getStatus().equalsIgnoreCase("Success")) {
                    try {
                        // If this write throws, the dialog is dismissed but the response is still
                        // set on OFAApplication below. Nothing is cached, so the next successful
                        // token call fetches the terms again.
                        OfaSharedPreferences.putObject("termsandcondition", termsAndConditionResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgressDialog();
                    }

                    OFAApplication.getInstance().setTermsAndConditionResponse(termsAndConditionResponse);
                } else {
                    // On a rejected response the request is not re-sent here; a later token call
                    // fetches the terms again while none are cached.
                    if (Utils.isNetworkAvailable()) {
                        dismissProgressDialog();
                    }
                }
            }

            @Override
            public void onFailure(Call<TermsAndConditionResponse> call, Throwable t) {
                // A transport failure shows the reload message and closes the dialog. Nothing is
                // cached, so a later token call retries.
                Utils.showAToast(BaseActivity.this, getResources().getString(R.string.msg_reaload_dashboard));
                dismissProgressDialog();
            }
        });
    }

    /**
     * Reads the bundled asset "getToken.json" into a String. Returns null when the asset cannot be
     * opened or read.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("getToken.json");
            // The buffer is sized from available(), which is taken here as the asset's full
            // length.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The bytes are decoded as UTF-8.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Downloads the IIN list and stores it. It is skipped entirely when the token is null or
     * empty. Ids are turned into strings by concatenation, so a null id is sent as the text
     * "null".
     */
    public void apiCallIIN() {

        if (OFAApplication.getInstance().getStrToken() != null && !OFAApplication.getInstance().getStrToken().equalsIgnoreCase("")) {
            IINRequest iinRequest = new IINRequest();
            iinRequest.setContactId(OFAApplication.getInstance().getContactId() + "");
            iinRequest.setPartyId(OFAApplication.getInstance().getPartyId() + "");
            // An empty last-sync time is sent.
            iinRequest.setLastSyncDateTime("");

            Call<IINResponseModel> iinResponseModelCall = ApiManager.getApiInstance().getIINList("application/json",
                    OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "YOUR_APP_ID", iinRequest);
            iinResponseModelCall.enqueue(new Callback<IINResponseModel>() {
                @Override
                public void onResponse(Call<IINResponseModel> call, Response<IINResponseModel> response) {
                    int statusCode = response.code();
                    IINResponseModel iinResponseModel = response.body();
                    if (statusCode == 200 && iinResponseModel != null && iinResponseModel.getStatus() != null && iinResponseModel.getStatus().equalsIgnoreCase("Success")) {
                        try {
                            // Retrofit delivers callbacks on the main thread on Android, so this
                            // insert runs on the UI thread. A failure is printed and then ignored.
                            DatabaseManager.getInstance(BaseActivity.this).insertIINData(iinResponseModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any exception from the toast is caught and discarded.
                        try {
                            Utils.showAToast(BaseActivity.this, getString(R.string.msg_reaload_dashboard));
                        } catch (Exception e) {

                        }
                    }
                }

                @Override
                public void onFailure(Call<IINResponseModel> call, Throwable t) {
                }
            });
        }

    }

    /**
     * Entry point of the net-worth chain. The double sums are reset first so that repeated runs do
     * not add on top of earlier totals. The BigDecimal fields are overwritten only as each step
     * succeeds.
     */
    public void apiCallForNetworth() {

        amountSumInsurance = 0.00;
        amountSumAsset = 0.00;
        amountSumLiability = 0.00;
        apiCallAssets();
    }

    /**
     * First chain step: posts the contactId and, on success, stores the assets and sums their
     * current values. The liabilities step starts only if summing completes without an exception.
     */
    public void apiCallAssets() {

        HashMap<String, String> map = new HashMap<>();
        map.put("contactId", OFAApplication.getInstance().getContactId()+"");
        Call<AssetsRes> asset_Callback = ApiManager.getApiInstance().getAssetsList("application/json", OFAApplication
                        .getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "YOUR_APP_ID",
                map);
        asset_Callback.enqueue(new Callback<AssetsRes>() {
            @Override
            public void onResponse(Call<AssetsRes> call, Response<AssetsRes> response) {
                int statusCode = response.code();
                AssetsRes assetsRes = response.body();
                if (statusCode == 200 && assetsRes != null && assetsRes.getStatus() != null && assetsRes.getStatus().equalsIgnoreCase("Success")) {
                    try {
                        // The insert runs before the summing, so the rows are stored even when a
                        // later value fails to parse.
                        DatabaseManager.getInstance(BaseActivity.this).insertAssetNetworth(assetsRes);

                        // Each currentValue is parsed as a double and added to amountSumAsset. A
                        // null or non-numeric value throws, the catch below swallows it, and
                        // apiCallLiabilities is then never started. The progress dialog is
                        // dismissed in that case.
                        for (int i = 0; i < assetsRes.getResponseListObject().size(); i++) {
                            amountSumAsset = amountSumAsset + Double.parseDouble(assetsRes.getResponseListObject().get(i).getCurrentValue());
                        }
                        // new BigDecimal(double) keeps the exact binary value. For example,
                        // 1500.50 + 250 gives 1750.5 exactly, but a sum like 0.1 becomes
                        // 0.1000000000000000055511151231257827…
                        SumAsset = new BigDecimal(amountSumAsset.doubleValue());
                        apiCallLiabilities();

                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgressDialog();
                    }

                } else {
                    // A rejected response ends the chain here: the dialog closes and no later step
                    // runs.
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<AssetsRes> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Second chain step: posts the contactId and, on success, stores the liabilities, sums each
     * loanAmount into amountSumLiability, then starts the insurance step.
     */
    public void apiCallLiabilities() {

        HashMap<String, String> map = new HashMap<>();
        map.put("contactId", OFAApplication.getInstance().getContactId()+"");
        Call<LiabilityRes> asset_Callback = ApiManager.getApiInstance().getLiabilitesList("application/json", OFAApplication
                        .getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "YOUR_APP_ID",
                map);
        asset_Callback.enqueue(new Callback<LiabilityRes>() {
            @Override
            public void onResponse(Call<LiabilityRes> call, Response<LiabilityRes> response) {
                int statusCode = response.code();
                LiabilityRes liabRes = response.body();
                // On a non-success response this step dismisses the progress dialog and does not
                // continue to insurance.
                if (statusCode == 200 && liabRes != null && liabRes.getStatus() != null && liabRes.getStatus().equalsIgnoreCase("Success")) {
                    DatabaseManager.getInstance(BaseActivity.this).insertLiabilityNetworth(liabRes);
                    for (int i = 0; i < liabRes.getResponseListObject().size(); i++) {
                        // Each loanAmount is parsed with Double.valueOf. For example, loan amounts
                        // "1000" and "200.25" add up to 1200.25.
                        amountSumLiability = amountSumLiability + Double.valueOf(liabRes.getResponseListObject().get(i).getLoanAmount());
                    }
                    SumLiability = new BigDecimal(amountSumLiability.doubleValue());
                    // Started only after SumLiability is set, because the insurance step reads it
                    // to compute total.
                    apiCallInsurance();
                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<LiabilityRes> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Final chain step, which runs only when the token is non-empty. On success it stores the
     * policies, sums the premiums and computes total.
     */
    public void apiCallInsurance() {


        if (OFAApplication.getInstance().getStrToken() != null && !OFAApplication.getInstance().getStrToken().equalsIgnoreCase("")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("contactId", OFAApplication.getInstance().getContactId()+"");

            Call<InsuranceListResponse> insurance_Callback = ApiManager.getApiInstance().getInsuranceList("application/json", OFAApplication
                            .getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "YOUR_APP_ID",
                    map);
            insurance_Callback.enqueue(new Callback<InsuranceListResponse>() {
                @Override
                public void onResponse(Call<InsuranceListResponse> call, Response<InsuranceListResponse> response) {
                    // The dialog is closed as soon as any response arrives. The later dismiss
                    // calls in this callback then find a null field and do nothing.
                    dismissProgressDialog();
                    int statusCode = response.code();
                    InsuranceListResponse inslist = response.body();
                    if (statusCode == 200 && inslist != null && inslist.getStatus() != null && inslist.getStatus().equalsIgnoreCase("Success")) {

                        DatabaseManager.getInstance(BaseActivity.this).insertInsuranceNetworth(inslist);

                        for (int i = 0; i < inslist.getResponseListObject().size(); i++) {
                            // intValue() drops any fraction before the add, so a premium of
                            // 1234.99 adds 1234.
                            amountSumInsurance = amountSumInsurance + inslist.getResponseListObject().get(i).getPremium().intValue();
                        }
                        SumInsurance = new BigDecimal(amountSumInsurance.doubleValue());
                        // For example, assets 1750.5, insurance 1234 and liabilities 1200.25 give
                        // 1750.5 + 1234 − 1200.25 = 1784.25.
                        total = SumAsset.add(SumInsurance).subtract(SumLiability);
                        BigDecimal bd = new BigDecimal("" + total);
                        dismissProgressDialog();


                    } else {
                        dismissProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<InsuranceListResponse> call, Throwable t) {
                    dismissProgressDialog();
                }
            });
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        try {
            unregisterReceiver(netBroadcastReceiver);
            // The dialog is dismissed but the field keeps its reference. The next
            // showProgressDialog replaces it in any case.
            if (null != progressDialog) {
                progressDialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name sent to analytics is always "BaseActivity", while the log line below
        // shows the subclass's own name.
        mFirebaseAnalytics.setCurrentScreen(this, "BaseActivity", null);
        registerReceiver(netBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        try {
            // The fingerprint flag keeps its previous value when nothing is stored. A stored value
            // of another type throws a cast exception, which is caught.
            if (OfaSharedPreferences.getObject(Constant.IS_USING_FINGERPRINT) != null) {
                usingFrigerPrint = (boolean) OfaSharedPreferences.getObject(Constant.IS_USING_FINGERPRINT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("FAnalytics", "setCurrentScreen: " + this.getClass().getSimpleName());

        // When "is_login" is missing, getObject's null fails to unbox to boolean. The empty catch
        // keeps is_login false, so no unlock screen opens.
        boolean is_login = false;
        try {
            is_login = (boolean) OfaSharedPreferences.getObject("is_login");
        } catch (Exception e) {

        }

        // Ask for fingerprint or PIN again when returning from the background
        if (OFAApplication.getInstance().isAppBackground() && is_login
                ) {
            // onResume does not reset isAppBackground itself. The flag is set in onUserLeaveHint
            // and cleared in onDestroy.
            if (usingFrigerPrint) {
                Intent intent = new Intent(this, FingerPrintActivity.class);
                intent.putExtra("comeFrom", "Background");
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, EnterPinActivity.class);
                intent.putExtra("comeFrom", "Background");
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        Utils.currentTimeForEnterPin(this);
    }

    @Override
    protected void onUserLeaveHint() {
        Log.d("onUserLeaveHint", "Home button pressed");
        OFAApplication.getInstance().setIsAppBackground(true);
        super.onUserLeaveHint();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(downloadBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OFAApplication.getInstance().setIsAppBackground(false);
    }


    /**
     * Posts the four given values as a map. On an HTTP 200 with status "Success" it prints the
     * response object to standard output. It does not touch the progress dialog.
     */
    public void apiInsightCount(String id, String flag, String partyId, String userId) {

        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("flag", flag);
        map.put("partyId", partyId);
        map.put("userId", userId);

        Call<RaiseInsightCount> insurance_Callback = ApiManager.getApiInstance().setInsightCount("application/json", OFAApplication
                        .getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "YOUR_APP_ID",
                map);
        insurance_Callback.enqueue(new Callback<RaiseInsightCount>() {
            @Override
            public void onResponse(Call<RaiseInsightCount> call, Response<RaiseInsightCount> response) {
                int statusCode = response.code();
                RaiseInsightCount raiseInsightCount = response.body();

                if (statusCode == 200 && raiseInsightCount.getStatus().equalsIgnoreCase("Success")) {
                    System.out.println(raiseInsightCount.getResponseObject());
                }

            }

            @Override
            public void onFailure(Call<RaiseInsightCount> call, Throwable t) {

            }
        });
    }

    /**
     * Opens fileUrl in a view intent aimed first at the package set below. NEW_TASK starts it in a
     * separate task.
     */
    public void DownloadFile(String fileName, String fileUrl) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl));
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        browserIntent.setPackage("com.android.chrome");

        try {
            // If that package cannot handle the intent, the package is cleared and the system
            // picks any app that can view the URL.
            startActivity(browserIntent);
        } catch (ActivityNotFoundException ex) {
            // Chrome browser presumably not installed so allow user to choose instead
            browserIntent.setPackage(null);
            startActivity(browserIntent);
        }
    }

    /**
     * The raw list is cast to List<View>, so any element that is not a View throws
     * ClassCastException when the loop reaches it. Every View gets the same listener.
     */
    public void onClickToSelf(List viewList, View.OnClickListener onClickListener) {
        for (View view : (List<View>) viewList) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * Opens redirectLink in any app that can view it, but only while the network is available. Any
     * exception, such as no app being able to handle the link, is logged through
     * Utils.addExceptionLog.
     */
    public void onClickOfferdoc(String redirectLink) {

        try {
            if (Utils.isNetworkAvailable()) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectLink));
                startActivity(browserIntent);
            } else {
                Toast.makeText(this, getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("BaseActivity", e, null);
        }

    }

    /**
     * An inner, non-static class, so it reads and writes the activity's download fields
     * myDownlodreference, manager and uri.
     */
    public class DownloadBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // -1 is the default when the extra is missing. In that case only a stored reference of
            // -1 would match.
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            if (myDownlodreference == referenceId) {
                // The file location is kept in the uri field because the click listener below runs
                // later and reads it from there.
                uri = manager.getUriForDownloadedFile(myDownlodreference);
                Utils.showConfirmDialog(BaseActivity.this, "Download Completed, Do you want to open this?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // The downloaded file is opened as a PDF. If no app can view PDFs, the
                        // catch below shows a toast instead of crashing.
                        intent.setDataAndType(uri, "application/pdf");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Utils.showAToast(BaseActivity.this, "No Application Available to View PDF");
                        }

                    }
                }, new View.OnClickListener() {
                    // The second listener has an empty body.
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }


    /**
     * Posts the partyId and, on a "success" status (any case), stores the AMC list on an AsyncTask
     * background thread, so the database write stays off the main thread. String.valueOf on a null
     * partyId sends the text "null".
     */
    public void apiCallGetAMCList() {
        try {
            HashMap<String, String> offerRequest = new HashMap<>();
            offerRequest.put("partyId", String.valueOf(OFAApplication.getInstance().getPartyId()));
            arnListResponseNSCCall = ApiManager.getApiInstance().getAMCList("application/json",
                    OFAApplication.getInstance().getStrToken(),
                    "31010", "00:0a:95:9d:68:16", "YOUR_APP_ID", offerRequest);
            arnListResponseNSCCall.enqueue(new Callback<AmcListResponse>() {

                @Override
                public void onResponse(Call<AmcListResponse> call, final Response<AmcListResponse> response) {

                    final AmcListResponse activateResponse = response.body();
                    if (null != activateResponse && activateResponse.getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... voids) {
                                try {
                                    DatabaseManager.getInstance(BaseActivity.this).insertAmcListData(activateResponse);
                                } catch (Exception ex) {
                                    Log.v("AMC Error", ex.toString());
                                    // The exception is logged along with the request URL, taken
                                    // from the call captured from onResponse.
                                    Utils.addExceptionLog("BaseActivity", ex, call.request().url().toString());
                                }
                                return null;
                            }
                        }.execute();
                    }
                }

                @Override
                public void onFailure(Call<AmcListResponse> call, Throwable t) {
                    // Only a transport failure closes the dialog and shows the reload message. A
                    // rejected response is ignored without feedback.
                    dismissProgressDialog();
                    Toast.makeText(BaseActivity.this, getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("BaseActivity", e, null);
        }
    }

    /**
     * Sends the client IIN request only when a non-empty token exists. When OFAApplication has no
     * partyId or contactId, the value falls back to shared preferences or to this activity's
     * intent.
     */
    public void apiCallClientIIN() {
        try {
            // The call is skipped when there is no token or the token is empty.
            if (OFAApplication.getInstance().getStrToken() != null && !OFAApplication.getInstance().getStrToken().equalsIgnoreCase("")) {

                ClientIINRequest clientRequest = new ClientIINRequest();
                if (OFAApplication.getInstance().getPartyId() != null) {
                    clientRequest.setPartyId(OFAApplication.getInstance().getPartyId() + "");
                } else {
                    // A missing stored partyId casts to a null Integer, and concatenation then
                    // sends it as "null".
                    clientRequest.setPartyId((Integer) OfaSharedPreferences.getObject("partyId") + "");
                }
                if (OFAApplication.getInstance().getContactId() != null) {
                    clientRequest.setContactIds(OFAApplication.getInstance().getContactId() + "");
                } else {
                    // getInt returns 0 when the extra is absent. If the intent has no extras at
                    // all, the NullPointerException reaches the outer catch.
                    clientRequest.setContactIds(this.getIntent().getExtras().getInt("contactId") + "");
                }
                clientRequest.setPageSize("");
                clientRequest.setPageNo("");
                clientRequest.setLastSyncDateTime("");

                cliIINResponse = ApiManager.getApiInstance().getClientIINList("application/json", OFAApplication
                                .getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "YOUR_APP_ID",
                        clientRequest);
                cliIINResponse.enqueue(new Callback<ClientIINResponse>() {
                    @Override
                    public void onResponse(Call<ClientIINResponse> call, Response<ClientIINResponse> response) {

                        int statusCode = response.code();
                        final ClientIINResponse cliinCallbackRes = response.body();

                        if (statusCode == 200 && cliinCallbackRes != null && cliinCallbackRes.getStatus() != null && cliinCallbackRes.getStatus().equalsIgnoreCase("Success")) {
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... voids) {
                                    // The stored rows are written on the AsyncTask background
                                    // thread.
                                    DatabaseManager.getInstance(BaseActivity.this).insertClientIINData(cliinCallbackRes);
                                    return null;
                                }
                            }.execute();
                        }
                    }

                    @Override
                    public void onFailure(Call<ClientIINResponse> call, Throwable t) {
                        dismissProgressDialog();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("BaseActivity", e, null);
        }
    }


    //calling api call
    public void apiCallClientUCC() {
        // toString() is called on partyId and contactId with no try around it, so a null id throws
        // straight out to whoever called this method.
        HashMap<String, String> clientRequest = new HashMap<>();
        clientRequest.put("partyId", OFAApplication.getInstance().getPartyId().toString());
        clientRequest.put("lastSyncDateTime", "");
        clientRequest.put("contactId", OFAApplication.getInstance().getContactId().toString());

        cliUCCResponse = ApiManager.getApiInstance().getClientUCCList("application/json",
                OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "YOUR_APP_ID",
                clientRequest);
        cliUCCResponse.enqueue(new Callback<ClientUCCResponse>() {
            @Override
            public void onResponse(Call<ClientUCCResponse> call, Response<ClientUCCResponse> response) {

                int statusCode = response.code();
                final ClientUCCResponse cliUCCReponse = response.body();

                if (statusCode == 200 && cliUCCReponse != null && cliUCCReponse.getStatus() != null
                        && cliUCCReponse.getStatus().equalsIgnoreCase("Success")) {
                    // The insert runs on the callback thread and uses the application context, not
                    // this activity.
                    DatabaseManager.getInstance(OFAApplication.getContext()).insertClientUCCData(cliUCCReponse);
                } else if (statusCode == 200 && cliUCCReponse.getStatus().equalsIgnoreCase("fail")) {
                }
            }

            @Override
            public void onFailure(Call<ClientUCCResponse> call, Throwable t) {
                dismissProgressDialog();
                // The toast uses the application context.
                Toast.makeText(OFAApplication.getContext(), getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Requests the AMC list with partyId, folioType "new" and four empty filter fields. On a
     * "success" status (any case), the result is stored on a background thread.
     */
    public void apiCallGetBSEAMCList() {
        try {
            HashMap<String, String> offerRequest = new HashMap<>();
            offerRequest.put("partyId", OFAApplication.getInstance().getPartyId().toString());
            offerRequest.put("folioType", "new");
            offerRequest.put("purchaseType", "");
            offerRequest.put("folioFlag", "");
            offerRequest.put("contactId", "");
            offerRequest.put("ucc", "");
            arnListResponseBSCCall = ApiManager.getApiInstance().getAMCBSEList("application/json",
                    OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "YOUR_APP_ID", offerRequest);
            arnListResponseBSCCall.enqueue(new Callback<AmcListBSEResponse>() {
                @Override
                public void onResponse(Call<AmcListBSEResponse> call, final Response<AmcListBSEResponse> response) {
                    final AmcListBSEResponse activateResponse = response.body();
                    // A rejected response is ignored. Only a transport failure closes the dialog
                    // and shows the reload message.
                    if (null != activateResponse && activateResponse.getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... voids) {
                                try {
                                    DatabaseManager.getInstance(BaseActivity.this).insertAmcBSEListData(activateResponse);
                                } catch (Exception ex) {
                                    Log.v("AMC Error", ex.toString());
                                    Utils.addExceptionLog("BaseActivity", ex, null);
                                }
                                return null;
                            }
                        }.execute();
                    }
                }

                @Override
                public void onFailure(Call<AmcListBSEResponse> call, Throwable t) {
                    dismissProgressDialog();
                    Toast.makeText(BaseActivity.this, getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            Utils.addExceptionLog("BaseActivity", e, null);
            e.printStackTrace();

        }
    }


    /**
     * Posts partyId, contactId and an empty last-sync time. On an HTTP 200 with status "success"
     * (any case), the folio list is stored on a background thread using the application context.
     */
    public void apiFolioListCall() {
        HashMap map = new HashMap();
        map.put("partyId", OFAApplication.getInstance().getPartyId() + "");
        map.put("contactId", OFAApplication.getInstance().getContactId() + "");
        map.put("lastSyncDateTime", "");

        folioListCallBack = ApiManager.getApiInstance().assetList("application/json",
                OFAApplication.getInstance().getStrToken(), "31010",
                "00:0a:95:9d:68:16", "YOUR_APP_ID", map);
        folioListCallBack.enqueue(new Callback<AssetsListResponse>() {

            @Override
            public void onResponse(Call<AssetsListResponse> call, Response<AssetsListResponse> response) {
                try {
                    int statusCode = response.code();
                    final AssetsListResponse folioListResponse = response.body();

                    // getStatus() is read without a null check. Any exception here is caught below
                    // and logged with the request URL.
                    if (statusCode == 200 && folioListResponse != null && folioListResponse.getStatus().equalsIgnoreCase("success")) {
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... voids) {
                                try {
                                    DatabaseManager.getInstance(OFAApplication.getContext())
                                            .insertFolioList(folioListResponse);
                                } catch (Exception ex) {
                                    Log.v("Folio error", ex.toString());
                                    Utils.addExceptionLog("BaseActivity", ex, call.request().url().toString());
                                }
                                return null;

                            }
                        }.execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.addExceptionLog("BaseActivity", e, call.request().url().toString());
                }


            }

            @Override
            public void onFailure(Call<AssetsListResponse> call, Throwable t) {
                // A transport failure only closes the dialog, without a message.
                dismissProgressDialog();
            }
        });
    }


    /**
     * Posts partyId and contactId for the zero-folio list. On any response the dialog is closed at
     * once; on a "success" status the list is stored on a background thread.
     */
    public void apiZeroFolioListCall() {
        HashMap map = new HashMap();
        map.put("partyId", OFAApplication.getInstance().getPartyId() + "");
        map.put("contactId", OFAApplication.getInstance().getContactId() + "");

        Call<AssetsListResponseZeroFolio> folioListCallZero = ApiManager.getApiInstance().getAssetsListZeroFolio("application/json",
                OFAApplication.getInstance().getStrToken(), "31010",
                "00:0a:95:9d:68:16", "YOUR_APP_ID", map);
        folioListCallZero.enqueue(new Callback<AssetsListResponseZeroFolio>() {

            @Override
            public void onResponse(Call<AssetsListResponseZeroFolio> call, Response<AssetsListResponseZeroFolio> response) {
                try {
                    int statusCode = response.code();
                    dismissProgressDialog();
                    final AssetsListResponseZeroFolio folioZeroListResponse = response.body();
                    if (statusCode == 200 && response != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        // Finds a null field after the dismiss above, so this call does nothing.
                        dismissProgressDialog();
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... voids) {
                                try {

                                    DatabaseManager.getInstance(OFAApplication.getContext()).insertZeroFolioList(folioZeroListResponse);
                                } catch (Exception ex) {
                                    // A failed insert is only logged locally, not sent to
                                    // Utils.addExceptionLog.
                                    Log.v("Folio error", ex.toString());
                                }
                                return null;
                            }
                        }.execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Errors raised while reading the response, such as a null body, are logged
                    // here with the request URL.
                    Utils.addExceptionLog("BaseActivity", e, call.request().url().toString());
                }
            }

            @Override
            public void onFailure(Call<AssetsListResponseZeroFolio> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

}
