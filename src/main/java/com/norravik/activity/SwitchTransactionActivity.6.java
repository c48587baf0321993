/*
 * Submits a switch of holdings from one scheme to a target scheme and reports the result to the
 * user. apiCallSwitchScheme reads the order fields held on the activity, picks one of two
 * endpoints from bseNseGetValue, and enqueues a Retrofit call. Each callback closes the progress
 * dialog. On success, the app schedules a background "PartnerTransactionList" refresh and shows a
 * confirmation that returns to MainActivity; failures are sorted by reason code into different
 * dialogs. taskComplete receives completion callbacks and chains the next request, and the
 * dividend-reset call records a minimum amount. Every order field must be set before
 * apiCallSwitchScheme runs, and onPause cancels whatever calls are still pending.
 */
package com.norravik.activity;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.model.request.BseSwitchRequest;
import com.norravik.model.request.SwitchToSchemeRequest;
import com.norravik.model.response.BSERedeemResponse;
import com.norravik.model.response.ResetAttrValForDividendResponse;
import com.norravik.model.response.SwitchProductCodeResponse;
import com.norravik.model.response.SwitchToSchemeResponse;
import com.norravik.model.response.TransactSchemeResponse;
import com.norravik.service.APIJobSchedular;
import com.norravik.service.ApiService;
import com.norravik.util.Utils;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SwitchTransactionActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {

    /**
     * Chooses the route in apiCallSwitchScheme: "NSE", compared ignoring case, sends a
     * SwitchToSchemeRequest, and any other value builds a BseSwitchRequest. A null value throws
     * inside the outer try, where it is only logged, so no request is made.
     */
    String bseNseGetValue;
    /**
     * Each pending Call is kept in a field so that onPause can cancel it when the screen loses
     * focus.
     */
    Call<BSERedeemResponse> bseRedeemResponseCall;
    Call<ResetAttrValForDividendResponse> resetAttrValForDividendResponseCall;
    Call<SwitchToSchemeResponse> swicthCallBack;
    Call<SwitchProductCodeResponse> swicthProductCodeCallBack;
    Call<TransactSchemeResponse> transactSchemeResponseCall;
    private String start_time;
    /**
     * Used only to turn a failed response body into JSON text for the service failure log.
     */
    private Gson gson;
    /**
     * Both go into the BSE request, and ucc is also handed to the failure dialogs for the image,
     * inactive-client and missing-client cases.
     */
    private String ucc,uccId;

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including when the user only switches to another app, not just when
        // this activity finishes.
        Utils.currentTimeForEnterPin(SwitchTransactionActivity.this);
    }
    private String productCode, targetProductCode;
    /**
     * Boxed, so any of these can still be null; String.valueOf on a null value sends the text
     * "null" in the BSE string fields built from contactId, productIdNo and targetProductId.
     */
    Integer contactId, partyId, executionOnly, productIdNo, isAllUnits, targetProductId, reinvest, statusId,
            lastModifiedBy,partyFinancialAccountId;
    /**
     * Kept as text: the NSE request takes amount and noOfUnits unchanged, while the BSE path must
     * parse amount as a whole number and noOfUnits as a double.
     */
    String noOfUnits, iin, amount;
    String euin, arn, folioNum,minComparedSipValues;
    /**
     * A primitive, so it is 0 until it is assigned; both request types send it next to the boxed
     * reinvest.
     */
    private int sourceReinvest;

    private void apiCallSwitchScheme() {
        try {
            if (bseNseGetValue.equalsIgnoreCase("NSE")) {

                SwitchToSchemeRequest request = new SwitchToSchemeRequest(iin, contactId, partyId, executionOnly,
                        arn, euin, productIdNo, noOfUnits, folioNum, amount, isAllUnits, targetProductId,
                        sourceReinvest, reinvest, statusId, lastModifiedBy, partyFinancialAccountId);
                // The session token is read from OFAApplication at call time, so the request uses
                // whatever token is current when the switch is submitted, along with fixed header
                // values.
                swicthCallBack = ApiManager.getApiInstance().switchToScheme("application/json",
                        OFAApplication.getInstance().getStrToken(), "31010",
                        "00:0a:95:9d:68:16", "27827", request);
                swicthCallBack.enqueue(new Callback<SwitchToSchemeResponse>() {
                    @Override
                    public void onResponse(Call<SwitchToSchemeResponse> call, Response<SwitchToSchemeResponse> response) {
                        // Runs before the body is examined, so the progress dialog closes on every
                        // HTTP outcome, not only on success.
                        dismissProgressDialog();
                        SwitchToSchemeResponse switchToSchemeResponse = response.body();
                        int response_code = response.code();
                        String reasonCode = switchToSchemeResponse.getReasonCode();
                        // Success needs all of these: HTTP 200, a body, and a status equal to
                        // "Success" in any letter case.
                        if (response_code == 200 && switchToSchemeResponse != null && switchToSchemeResponse.getStatus() != null && switchToSchemeResponse.getStatus().equalsIgnoreCase("Success")) {
                            try {
                                // On API 26 and above the refresh goes through JobScheduler; on
                                // older versions ApiService is started directly. Both carry the
                                // same "myRequest" extra.
                                if (Build.VERSION.SDK_INT > 25) {
                                    JobScheduler mJobScheduler = (JobScheduler)
                                            getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
                                    ComponentName componentName = new ComponentName(SwitchTransactionActivity.this, APIJobSchedular.class);
                                    PersistableBundle persistableBundle = new PersistableBundle();
                                    persistableBundle.putString("myRequest", "PartnerTransactionList");

                                    // The job id is fixed at 1, so scheduling it again replaces
                                    // the earlier job with that id rather than adding another. The
                                    // job repeats once per 24-hour period on any network and is
                                    // not kept across a reboot.
                                    JobInfo mJobInfo = new JobInfo.Builder(1, componentName)
                                            .setPeriodic(24L * 60 * 60 * 1000) // 24 hours
                                            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                                            .setExtras(persistableBundle)
                                            .setPersisted(false)
                                            .build();
                                    mJobScheduler.schedule(mJobInfo);
                                } else {
                                    Intent mServiceIntent = new Intent(SwitchTransactionActivity.this, ApiService.class);
                                    mServiceIntent.putExtra("myRequest", "PartnerTransactionList");
                                    startService(mServiceIntent);
                                }

                            } catch (Exception e) {
                                // A failure to schedule is only printed, and the confirmation
                                // dialog below is still shown.
                                e.printStackTrace();
                            }


                            // Shows the inserted record id from the response. Pressing OK opens
                            // MainActivity and finishes this activity, so going back does not
                            // return to the finished switch form.
                            Utils.showMessageDialogOk(SwitchTransactionActivity.this, "SWITCH", "Email has been sent to " + OFAApplication.getInstance().getStrEmailId(), true, (switchToSchemeResponse.getResponseObject().getInsertedRecordId()), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(SwitchTransactionActivity.this, MainActivity.class));
                                    finish();
                                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                }
                            }, false,"",false,false);

                        } else {

                            // The checked words are tested one by one, so their order and spacing
                            // do not matter, and either spelling of the verified word is accepted.
                            // These contains checks are case-sensitive, unlike the
                            // equalsIgnoreCase checks that follow.
                            if (reasonCode.contains("IMAGE") && reasonCode.contains("NOT")
                                    && (reasonCode.contains("VERIFIRD") || reasonCode.contains("VERIFIED"))
                                    && reasonCode.contains("BY") && reasonCode.contains("CAMS")) {
                                // Passes true and ucc in the two arguments after the listener and
                                // leaves the last two flags false; the branches below set the
                                // third or the fourth flag instead.
                                Utils.showMessageDialogOk(SwitchTransactionActivity.this, "PURCHASE", "" + switchToSchemeResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                },true,ucc,false,false);
                            }

                            else if (reasonCode.equalsIgnoreCase("FAILED: CLIENT STATUS IS INACTIVE. ORDER ENTRY FAILED")) {
                                Utils.showMessageDialogOk(SwitchTransactionActivity.this, "SWITCH", "" + switchToSchemeResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }, false,ucc,true,false);
                            }
                            else if (reasonCode.equalsIgnoreCase("FAILED: CLIENT DOES NOT EXISTS. ORDER ENTRY FAILED")) {
                                Utils.showMessageDialogOk(SwitchTransactionActivity.this, "SWITCH", "" + switchToSchemeResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }, false,ucc,false,true);
                            }
                            else {
                                String response_body = "";
                                // Only reason codes not matched above are written to the failure
                                // log, with the request URL, HTTP code and JSON body, or an empty
                                // string when there is no body.
                                Utils.addServiceFailureLog("SwitchTransectionActivity", call.request().url().toString(), Integer.toString(response.code()), response.body() != null ? gson.toJson(response.body()) : response_body);

                                Utils.showMessageDialogOk(SwitchTransactionActivity.this, "SWITCH", switchToSchemeResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }, false,"",false,false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SwitchToSchemeResponse> call, Throwable t) {
                        // Retrofit reports a cancelled call through onFailure. In this class
                        // cancellation only comes from onPause, so the dialog is left alone in
                        // that case.
                        if (!call.isCanceled()) {
                            dismissProgressDialog();
                        }
                    }
                });
            } else {

                // The BSE request is filled field by field from the same activity state; the zero
                // ids, empty bank fields and fixed type and platform ids are sent unchanged on
                // every BSE switch.
                BseSwitchRequest request = new BseSwitchRequest();
                request.setExecutionOnly(executionOnly);
                request.setEuin(euin);
                request.setSourceReinvest(sourceReinvest);
                request.setPartyUCCId(uccId);
                request.setUcc(ucc);
                request.setContactId(String.valueOf(contactId));
                request.setBankId(0);
                request.setArn(arn);
                request.setOnlineTrxnRegisterId(0);
                request.setPartyId(partyId);
                request.setBuId(27827);
                request.setAccountNo("");
                request.setPartyFinancialAccountId(partyFinancialAccountId);
                request.setIfscCode("");
                request.setProductCode(productCode);
                request.setProductId(String.valueOf(productIdNo));
                request.setFolioNo(folioNum);
                // Example: "1000" becomes 1000, but "1000.50" throws NumberFormatException. The
                // outer catch logs it, and no request is sent.
                request.setAmount(Integer.parseInt(amount));
                request.setTargetProductCode(targetProductCode);
                request.setTargetProductId(String.valueOf(targetProductId));
                // Example: "12.5" becomes 12.5, and a null noOfUnits throws inside the outer try
                // in the same way.
                request.setNoOfUnits(Double.valueOf(noOfUnits));
                request.setIsAllUnits(isAllUnits);
                request.setReinvest(reinvest);
                request.setLastModifiedBy(lastModifiedBy);
                request.setTrxnTypeId(502019);
                request.setStatusId(statusId);
                request.setOnlineTransactionPlatformId(216002);

                bseRedeemResponseCall = ApiManager.getApiInstance().switchToSchemeBSE("application/json",
                        OFAApplication.getInstance().getStrToken(), "31010",
                        "00:0a:95:9d:68:16", "27827", request);
                bseRedeemResponseCall.enqueue(new Callback<BSERedeemResponse>() {
                    @Override
                    public void onResponse(Call<BSERedeemResponse> call, Response<BSERedeemResponse> response) {
                        try {
                            // Sits inside the try, so the dialog is closed before anything later
                            // in this block can throw.
                            dismissProgressDialog();
                            BSERedeemResponse bseRedeemResponse = response.body();
                            int response_code = response.code();
                            // A non-200 code or an empty body skips all reason-code handling and
                            // only shows a toast asking the user to reload.
                            if (bseRedeemResponse != null && response_code == 200) {
                                if (bseRedeemResponse.getStatus() != null && bseRedeemResponse.getStatus().equalsIgnoreCase("Success")) {
                                    Utils.showMessageDialogOk(SwitchTransactionActivity.this, "SWITCH", "Email has been sent to " + OFAApplication.getInstance().getStrEmailId(), true, (bseRedeemResponse.getResponseObject()), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(SwitchTransactionActivity.this, MainActivity.class));
                                            finish();
                                            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                        }
                                    }, false,"",false,false);

                                } else {
                                    // Goes to the image dialog when the reason contains the exact
                                    // upper-case image phrase, or equals it in any case. For
                                    // example, the whole phrase in lower case fails contains but
                                    // passes equalsIgnoreCase, so it still reaches the else branch
                                    // below.
                                    if(!bseRedeemResponse.getReasonCode().contains("IMAGE NOT VERIFIRD BY CAMS") && !bseRedeemResponse.getReasonCode().equalsIgnoreCase("IMAGE NOT VERIFIRD BY CAMS")) {
                                        if (bseRedeemResponse.getReasonCode().equalsIgnoreCase("FAILED: CLIENT STATUS IS INACTIVE. ORDER ENTRY FAILED")) {
                                            Utils.showMessageDialogOk(SwitchTransactionActivity.this, "SWITCH", "" + bseRedeemResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }, false,ucc,true,false);
                                        }
                                        else if (bseRedeemResponse.getReasonCode().equalsIgnoreCase("FAILED: CLIENT DOES NOT EXISTS. ORDER ENTRY FAILED")) {
                                            Utils.showMessageDialogOk(SwitchTransactionActivity.this, "SWITCH", "" + bseRedeemResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }, false,ucc,false,true);
                                        }

                                        else {
                                            String response_body = "";
                                            Utils.addServiceFailureLog("SwitchTransectionActivity", call.request().url().toString(), Integer.toString(response.code()), response.body() != null ? gson.toJson(response.body()) : response_body);
                                            Utils.showMessageDialogOk(SwitchTransactionActivity.this, "SWITCH", bseRedeemResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }, false,"",false,false);

                                        }
                                    }
                                    else {
                                        Utils.showMessageDialogOk(SwitchTransactionActivity.this, "PURCHASE", "" + bseRedeemResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }, true,ucc,false,false);
                                    }
                                }
                            } else {
                                Utils.showAToast(SwitchTransactionActivity.this, getString(R.string.msg_reaload_dashboard));
                            }
                        } catch (Exception e) {
                            // Any exception while handling the response is logged with the request
                            // URL and sent to logcat; no dialog is shown to the user.
                            Utils.addExceptionLog("SwitchTransactionActivity",e,call.request().url().toString());
                            Log.e("SwitchTransaction", "onResponse: ", e);
                        }
                    }

                    @Override
                    public void onFailure(Call<BSERedeemResponse> call, Throwable t) {
                        // A cancel from onPause also arrives here, and in that case the dialog is
                        // left untouched.
                        if (!call.isCanceled()) {
                            dismissProgressDialog();
                        }

                    }
                });
            }
        } catch (Exception e) {
            // Catches only errors thrown while building or enqueuing a request; exceptions inside
            // the callbacks happen later and are handled there.
            e.printStackTrace();
            Utils.addExceptionLog("SwitchTransactionActivity",e,null);
        }

    }

    // Cancel pending API calls
    @Override
    protected void onPause() {
        super.onPause();
        // Records the screen's analytics event with start_time before the pending calls are
        // cancelled.
        Utils.logAnalyticsEvent(SwitchTransactionActivity.this,getResources().getString(R.string.screen_id_switch_transaction),start_time);

        // Each cancelled call later reaches its onFailure with isCanceled true, which is why those
        // callbacks skip dismissProgressDialog.
        if (bseRedeemResponseCall != null)
            bseRedeemResponseCall.cancel();

        if (swicthCallBack != null)
            swicthCallBack.cancel();

        if (swicthProductCodeCallBack != null)
            swicthProductCodeCallBack.cancel();

        if (transactSchemeResponseCall != null)
            transactSchemeResponseCall.cancel();
    }


    /**
     * Trace: (true, "getToken") runs only apiCallSchemeProductCode; (false, "Reinvest") runs the
     * dividend reset; (true, "X") runs apiCallTransactScheme("X"); (false, "X") does nothing.
     */
    @Override
    public void taskComplete(boolean isCalled, String apiName, Object o) {

        // "getToken" is excluded again in the else branch below, so a token callback never reaches
        // apiCallTransactScheme as well.
        if (isCalled && apiName.equalsIgnoreCase("getToken") ) {
            apiCallSchemeProductCode();
        }

        // Payout and Reinvest trigger the reset whatever the value of isCalled, and their apiName
        // is passed on as the divOption value.
        if (apiName.equalsIgnoreCase("Payout")||apiName.equalsIgnoreCase("Reinvest")) {
            apiCallResetAttrValForDividend(apiName);
        }else {
            if (isCalled && !apiName.equalsIgnoreCase("getToken") ) {
                apiCallTransactScheme(apiName);
            }
        }

    }

    /**
     * Holds the last successful reset response; it is replaced only when a later reset call
     * succeeds.
     */
    ResetAttrValForDividendResponse resetAttrValForDividendResponse;
    /**
     * Sends the current productIdNo with the chosen dividend option and, on success, updates
     * minComparedSipValues from the response.
     */
    public void apiCallResetAttrValForDividend(String typeOFDevidend) {
        HashMap<String, String> map = new HashMap<>();
        // A null productIdNo is sent as the text "null", because String.valueOf(Object) maps null
        // to that string.
        map.put("productId", String.valueOf(productIdNo));
        map.put("divOption", typeOFDevidend);

        resetAttrValForDividendResponseCall = ApiManager.getApiInstance().getResetAtrValForDividend("application/json",
                OFAApplication.getInstance().getStrToken(), "31010",
                "00:0a:95:9d:68:16", "27827", map);
        resetAttrValForDividendResponseCall.enqueue(new Callback<ResetAttrValForDividendResponse>() {
            @Override
            public void onResponse(Call<ResetAttrValForDividendResponse> call, Response<ResetAttrValForDividendResponse> response) {
                int response_code = response.code();
                // The dialog is closed after the status code is read, before the body is checked.
                dismissProgressDialog();
                // The status check ignores case, so "SUCCESS" also passes. On any other outcome
                // minComparedSipValues keeps its earlier value.
                if (response_code == 200 && response != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {

                    resetAttrValForDividendResponse = response.body();
                    minComparedSipValues = resetAttrValForDividendResponse.getResponseObject().getMinAmt_FreshPur_Lump();
                }

            }

            @Override
            public void onFailure(Call<ResetAttrValForDividendResponse> call, Throwable t) {
                // Logs under the tag "PartnerFreshPurchaseActivity". Unlike the switch callbacks,
                // this one dismisses the dialog even when the call was cancelled.
                Utils.addExceptionLog("PartnerFreshPurchaseActivity",t,call.request().url().toString());
                dismissProgressDialog();
            }
        });
    }

    /**
     * Does nothing with the clicked view, so a click on it has no effect.
     */
    public void onClickSchemeinfo(View view) {

    }

    /**
     * Also empty, so a click routed here has no effect.
     */
    public void onClickWIFS(View view) {
    }

}
