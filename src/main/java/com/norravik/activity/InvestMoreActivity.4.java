package com.norravik.activity;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomEdittext;
import com.norravik.model.request.FreshBsePurchase;
import com.norravik.model.request.FreshPurchase;
import com.norravik.model.request.GetSchemeName;
import com.norravik.model.response.GetSchemeNameResponse;
import com.norravik.model.response.NewPurchaseBseResponse;
import com.norravik.model.response.NewPurchaseResponse;
import com.norravik.model.response.UmrnDetailsForSpinner;
import com.norravik.service.APIJobSchedular;
import com.norravik.service.ApiService;
import com.norravik.util.Constant;
import com.norravik.util.Utils;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvestMoreActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {

    List<UmrnDetailsForSpinner> listUmrnDetails;
    private Gson gson;
    Call<GetSchemeNameResponse> getSchemeNameCall;
    FreshPurchase newPurchaseRequest;
    private ImageView folio_image;
    Call<NewPurchaseResponse> newPurchaseResponseCall;
    Call<NewPurchaseBseResponse> newPurchaseBseResponseCall;
    private List<FreshBsePurchase.UUCProductDataListBean> uucProductDataListBeans;
    private String arn = "", euin = "";
    private Integer lastModifiedBy;
    private String amcIDUcc, ucc, uccId;
    String bseNseGetValue;
    private FreshBsePurchase freshBsePurchase;
    public String folioResponse, schemeNameResponse, startingDateResponse, endDateResponse,
            amountResponse, bseStartingDateResponse;
    private String dividendUCCResponse;
    private RadioGroup rGroupRes;
    private RadioButton payout_rbtn;
    private String sipFrequencyIdResponse, sipFrequencyTextResponse;

    String purchaseType, generateFirstOrderRequest;
    String folioInputType;
    int umrnApiCallUmrnNo, umrnApiCallspinnerPosition;

    private CustomEdittext amount_invested;


    /**
     * When info is clicked, it shows tooltip for showing information
     */
    public void onClickInfo(View view) {
        Utils.showToolTip(folio_image, "If you don't see existing folio,you can type it", 5, this);
    }


    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent(getApplicationContext(), MainActivity.class);
        // Tells MainActivity whether to open on the NSE view; this throws if bseNseGetValue was
        // never set.
        returnIntent.putExtra("NSE_BSE", (bseNseGetValue.equalsIgnoreCase("NSE")));
        returnIntent.putExtra("extra_tab", 1);
        startActivity(returnIntent);
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    /**
     * Tool bar initialization
     */
    private void setUpToolBar() {
        try {

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            TextView client = (TextView) findViewById(R.id.client);
            TextView name = (TextView) findViewById(R.id.toolbar_name);
            setSupportActionBar(toolbar);
            name.setText("Invest more");

            // Names longer than 20 characters are cut to the first 17 plus "...", giving 20
            // characters in all, e.g. a 25-character name shows as 17 characters followed by
            // "...".
            if (OFAApplication.getInstance().getStrUserName().length() > 20) {
                String fname = OFAApplication.getInstance().getStrUserName();
                fname = fname.substring(0, 17) + "...";
                client.setText(fname);
            } else
                client.setText(OFAApplication.getInstance().getStrUserName());


            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("InvestMoreActivity", e, null);
        }
    }

    /***
     * Starts the follow-up API call for a completed task, chosen by its tag.
     * @param isSuccess if request succeed
     * @param tag       request name
     * @param result    result
     */
    @Override
    public void taskComplete(boolean isSuccess, String tag, Object result) {

        if (isSuccess) {
            try {

                // Branch order decides routing: any tag other than "zero_folio", "Payout" or
                // "Reinvest" goes to apiCallTransactScheme while the exchange is NSE, so on NSE
                // the "umrnNo" tag and the final else are reached only when bseNseGetValue is not
                // "nse".
                if (tag.equalsIgnoreCase("NSE_CALL"))
                    apiCallNewPurchase();
                else if (tag.equalsIgnoreCase("BSE_CALL"))
                    apiGetSchemeCode();
                else if (!tag.equalsIgnoreCase("zero_folio") &&
                        bseNseGetValue.equalsIgnoreCase("nse") &&
                        !tag.equalsIgnoreCase("Payout") &&
                        !tag.equalsIgnoreCase("Reinvest")) {
                    apiCallTransactScheme(tag);
                } else if (tag.equalsIgnoreCase("umrnNo"))
                    apiCallUmrnNo();
                else if (tag.equalsIgnoreCase("Payout")
                        || tag.equalsIgnoreCase("Reinvest"))
                    apiCallResetAttrValForDividend(tag);
                else if (tag.equalsIgnoreCase("zero_folio"))
                    apiZeroFolioListCall();
                else {
                    // Any tag not matched above lands here, and only when the exchange is not NSE,
                    // so the tag is passed on as-is.
                    apiCallBSESchemeList(tag);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * this API is to invoke for invest more purchase for NSE
     */
    private void apiCallNewPurchase() {
        try {
            Log.d("InvestMore", "apiCallNewPurchase: for NSE");
            String token = OFAApplication.getInstance().getStrToken();
            String userId = "31010";
            String deviceNameet = "00:0a:95:9d:68:16";
            String percentCompleted = "27827";

            newPurchaseResponseCall = ApiManager.getApiInstance().newPurchase(
                    "application/json", token, userId, deviceNameet, percentCompleted, newPurchaseRequest);

            showProgressDialog(this, "Purchase...", "");
            newPurchaseResponseCall.enqueue(new Callback<NewPurchaseResponse>() {
                @Override
                public void onResponse(Call<NewPurchaseResponse> call, Response<NewPurchaseResponse> response) {
                    dismissProgressDialog();

                    int apiCode = response.code();
                    NewPurchaseResponse purchaseResponsebody = response.body();

                    // Success needs all three checks: HTTP 200, a non-null body and a status of
                    // "Success" in any case; anything else goes to the failure dialog.
                    if (apiCode == 200 && purchaseResponsebody != null && purchaseResponsebody.getStatus() != null
                            && purchaseResponsebody.getStatus().equalsIgnoreCase("Success")) {

                        //schedule a refresh of the partner transaction list
                        {

                            // API 26 and above use a JobScheduler job, and older versions start
                            // ApiService straight away, so the transaction list refreshes either
                            // way.
                            if (Build.VERSION.SDK_INT > 25) {
                                JobScheduler jobScheduler = (JobScheduler) getApplicationContext().getSystemService(JOB_SCHEDULER_SERVICE);
                                ComponentName componentName = new ComponentName(InvestMoreActivity.this, APIJobSchedular.class);
                                PersistableBundle persistableBundle = new PersistableBundle();
                                persistableBundle.putString("myRequest", "PartnerTransactionList");
                                // Job id 1 is reused, so scheduling again replaces the pending job
                                // instead of adding a second one. The period is 24 * 60 * 60 *
                                // 1000 = 86,400,000 ms, which is one day.
                                jobScheduler.schedule(new JobInfo.Builder(1, componentName)
                                        .setPeriodic(24L * 60L * 60L * 1000L)
                                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                                        .setExtras(persistableBundle)
                                        .setPersisted(false)
                                        .build());


                            } else {
                                Intent intent = new Intent(InvestMoreActivity.this, ApiService.class);
                                intent.putExtra("myRequest", "PartnerTransactionList");
                                startService(intent);
                            }
                        }


                        String message = "Email has been sent to " + OFAApplication.getInstance().getStrEmailId();
                        Utils.showMessageDialogOk(InvestMoreActivity.this, "PURCHASE", message, true,
                                purchaseResponsebody.getResponseObject().getInsertedRecordId(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(InvestMoreActivity.this, MainActivity.class));
                                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                    }
                                }, false, "", false, false);
                    } else {
                        // The response body is logged as JSON only when it is present; otherwise
                        // an empty string is logged.
                        Utils.addServiceFailureLog("InvestMoreActivity", call.request().url().toString(),
                                Integer.toString(response.code()), response.body() != null ? gson.toJson(response.body()) : "");
                        Utils.showMessageDialogOk(InvestMoreActivity.this, "PURCHASE",
                                purchaseResponsebody != null ? purchaseResponsebody.getReasonCode() : "", false, 1,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                    }
                                }, false, "", false, false);
                    }
                }

                @Override
                public void onFailure(Call<NewPurchaseResponse> call, Throwable t) {
                    // A cancelled call leaves the progress dialog to whoever cancelled it, so it
                    // is dismissed only on a genuine failure.
                    if (!call.isCanceled())
                        dismissProgressDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("InvestMoreActivity",e,null );
        }
    }

    /**
     * Fetches the BSE scheme code for the selected scheme, then places the BSE purchase
     */
    private void apiGetSchemeCode() {
        try {

            showProgressDialog(this, "Purchase...", "");

            Integer partyId = OFAApplication.getInstance().getPartyId();
            Integer contactId = OFAApplication.getInstance().getContactId();
            String entityUserId = OFAApplication.getInstance().getUserId_2() + "";
            Integer transactionTypeId = Constant.TRANSACTIONTYPEIDINVESTBSE;
            Integer mainTransactionTypeId = Constant.MAINTRXNTYPEINVESTBSE;
            GetSchemeName requestParams = new GetSchemeName();
            requestParams.setAmcId(amcIDUcc);
            requestParams.setAmount(amount_invested.getText().toString());
            // The dividend option is sent only when the dividend radio group is shown; otherwise
            // the scheme is treated as "Growth".
            if (rGroupRes.getVisibility() == View.VISIBLE) {
                if (payout_rbtn.isChecked())
                    requestParams.setDividendOption("payout");
                else requestParams.setDividendOption("reinvest");
            } else requestParams.setDividendOption("Growth");
            requestParams.setFolioType(folioInputType);
            requestParams.setInvestmentType(purchaseType);
            requestParams.setProductId(schemeNameResponse);
            requestParams.setPurchaseType("additional");
            requestParams.setSipFrequencyId(sipFrequencyIdResponse);
            requestParams.setSipFrequencyText(sipFrequencyTextResponse);
            requestParams.setEndDate(endDateResponse);
            // NSE and BSE keep separate start dates, and the same choice is repeated when the
            // product bean is built below.
            if (bseNseGetValue.equalsIgnoreCase("nse"))
                requestParams.setStartDate(startingDateResponse);
            else
                requestParams.setStartDate(bseStartingDateResponse);

            String token = OFAApplication.getInstance().getStrToken();
            String userIdget = "31010";
            String deviceNameet = "00:0a:95:9d:68:16";
            String percentCompleted = "27827";

            getSchemeNameCall = ApiManager.getApiInstance().getSchemeNameBSE(
                    "application/json", token, userIdget, deviceNameet, percentCompleted,
                    requestParams);

            getSchemeNameCall.enqueue(new Callback<GetSchemeNameResponse>() {
                @Override
                public void onResponse(Call<GetSchemeNameResponse> call, Response<GetSchemeNameResponse> response) {
                    try {
                        int apiCode = response.code();
                        GetSchemeNameResponse getSchemeNameResponse = response.body();

                        if (apiCode == 200 && getSchemeNameResponse != null
                                && getSchemeNameResponse.getStatus().equalsIgnoreCase("success")) {
                            if (getSchemeNameResponse != null) {
                                // The list is rebuilt on each response, so a retry never carries
                                // over a bean from an earlier attempt.
                                uucProductDataListBeans = new ArrayList<>();
                                // The amount is read again from the field at response time, so an
                                // edit made while the call is in flight is the one purchased.
                                amountResponse = amount_invested.getText().toString();
                                try {
                                    if (OFAApplication.getInstance().getStrArn() != null) {
                                        arn = OFAApplication.getInstance().getStrArn();
                                    }
                                    if (OFAApplication.getInstance().getStrEuinNo() != null)
                                        euin = OFAApplication.getInstance().getStrEuinNo();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Utils.addExceptionLog("InvestMoreActivity",e,null );
                                }
                                if (bseNseGetValue.equalsIgnoreCase("nse")) {
                                    // The scheme code returned by the server, carried in
                                    // getReasonCode(), goes into the product bean next to the
                                    // locally selected scheme id.
                                    uucProductDataListBeans.add(new FreshBsePurchase.UUCProductDataListBean(amcIDUcc + "", startingDateResponse,
                                            endDateResponse, sipFrequencyIdResponse, amountResponse, sipFrequencyTextResponse, getSchemeNameResponse.getReasonCode(),
                                            schemeNameResponse + "", transactionTypeId + "", mainTransactionTypeId + "",
                                            folioResponse + "", dividendUCCResponse, "ADDITIONAL", generateFirstOrderRequest));

                                } else {

                                    uucProductDataListBeans.add(new FreshBsePurchase.UUCProductDataListBean(amcIDUcc + "", bseStartingDateResponse,
                                            endDateResponse, sipFrequencyIdResponse, amountResponse, sipFrequencyTextResponse, getSchemeNameResponse.getReasonCode(),
                                            schemeNameResponse + "", transactionTypeId + "", mainTransactionTypeId + "",
                                            folioResponse + "", dividendUCCResponse, "ADDITIONAL", generateFirstOrderRequest));
                                }
                                try {
                                    // Lumpsum orders carry no mandate, so they send "" and "0".
                                    // Any other type needs a mandate chosen from listUmrnDetails
                                    // by spinner position and UMRN index; an out-of-range index
                                    // throws and is only printed.
                                    if (purchaseType.equalsIgnoreCase("lumpsum")) {
                                        freshBsePurchase = new FreshBsePurchase(contactId + "", partyId + "", ucc, uccId, lastModifiedBy + "",
                                                entityUserId + "", "PURCHASE", purchaseType, arn, euin + "", uucProductDataListBeans, "", "0", "");
                                    } else {
                                        freshBsePurchase = new FreshBsePurchase(contactId + "", partyId + "", ucc, uccId, lastModifiedBy + "",
                                                entityUserId + "", "PURCHASE", purchaseType, arn, euin + "", uucProductDataListBeans,
                                                listUmrnDetails.get(umrnApiCallspinnerPosition).getUmrnResponseListBse().get(umrnApiCallUmrnNo),
                                                listUmrnDetails.get(umrnApiCallspinnerPosition).getBsePartyAchMandateIdBse().get(umrnApiCallUmrnNo),
                                                listUmrnDetails.get(umrnApiCallspinnerPosition).getMandateCodeOnly().get(umrnApiCallUmrnNo));
                                    }

                                    // The progress dialog opened above stays up until the BSE
                                    // purchase callback dismisses it.
                                    apiCallNewBSEPurchase();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (getSchemeNameResponse != null && getSchemeNameResponse.getStatus().equalsIgnoreCase("fail")) {
                            dismissProgressDialog();
                            Utils.showMessageDialogOk(InvestMoreActivity.this, "PURCHASE", "" + getSchemeNameResponse.getReasonCode(), false, 1,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }, false, "", false, false);
                            // The call is cancelled so that onFailure, if it runs, skips the
                            // dialog dismissal that was already done here.
                            getSchemeNameCall.cancel();
                        } else if (getSchemeNameResponse == null) {
                            dismissProgressDialog();
                            getSchemeNameCall.cancel();
                        } else {
                            // A status that is neither success nor fail only gets logged, and the
                            // progress dialog is not dismissed on this path.
                            Utils.addServiceFailureLog("InvestMoreActivity", call.request().url().toString(),
                                    Integer.toString(response.code()), response.body() != null ? gson.toJson(response.body()) : "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<GetSchemeNameResponse> call, Throwable t) {
                    if (!call.isCanceled())
                        dismissProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("InvestMoreActivity",e,null );
        }
    }

    /**
     * this API is to invoke for invest more purchase for BSE
     */
    private void apiCallNewBSEPurchase() {
        try {
            Log.d("InvestMore", "apiCallNewBSEPurchase: for BSE");
            String token = OFAApplication.getInstance().getStrToken();
            String userId = "31010";
            String deviceNameet = "00:0a:95:9d:68:16";
            String percentCompleted = "27827";

            newPurchaseBseResponseCall = ApiManager.getApiInstance().newPurchaseBSE(
                    "application/json", token, userId, deviceNameet, percentCompleted,
                    freshBsePurchase);

            newPurchaseBseResponseCall.enqueue(new Callback<NewPurchaseBseResponse>() {
                @Override
                public void onResponse(Call<NewPurchaseBseResponse> call, Response<NewPurchaseBseResponse> response) {
                    dismissProgressDialog();

                    int apiCode = response.code();
                    NewPurchaseBseResponse purchaseResponseBSE = response.body();
                    // reasonCode falls back to "" so the contains and equals checks below never
                    // hit a null.
                    String reasonCode = purchaseResponseBSE != null && purchaseResponseBSE.getReasonCode() != null
                            ? purchaseResponseBSE.getReasonCode() : "";
                    if (apiCode == 200 && purchaseResponseBSE != null && purchaseResponseBSE.getStatus() != null
                            && purchaseResponseBSE.getStatus().equalsIgnoreCase("Success")) {

                        //schedule a refresh of the partner transaction list
                        {

                            if (Build.VERSION.SDK_INT > 25) {
                                JobScheduler jobScheduler = (JobScheduler) getApplicationContext().getSystemService(JOB_SCHEDULER_SERVICE);
                                ComponentName componentName = new ComponentName(InvestMoreActivity.this, APIJobSchedular.class);
                                PersistableBundle persistableBundle = new PersistableBundle();
                                persistableBundle.putString("myRequest", "PartnerTransactionList");
                                jobScheduler.schedule(new JobInfo.Builder(1, componentName)
                                        .setPeriodic(24L * 60L * 60L * 1000L)
                                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                                        .setExtras(persistableBundle)
                                        .setPersisted(false)
                                        .build());


                            } else {
                                Intent intent = new Intent(InvestMoreActivity.this, ApiService.class);
                                intent.putExtra("myRequest", "PartnerTransactionList");
                                // ApiService is started here, and the block below starts it once
                                // more, so it starts twice on this pre-26 path. Inside the block
                                // the SDK check can never be true, so it always calls
                                // startService.
                                startService(intent);
                                try {
                                    if (Build.VERSION.SDK_INT > 25)
                                        ContextCompat.startForegroundService(getApplicationContext(), intent);
                                    else
                                        startService(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }


                        String message = "Email has been sent to " + OFAApplication.getInstance().getStrEmailId();
                        Utils.showMessageDialogOk(InvestMoreActivity.this, "PURCHASE", message, true,
                                purchaseResponseBSE.getResponseObject(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(InvestMoreActivity.this, MainActivity.class));
                                        finish();
                                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                    }
                                }, false, "", false, false);
                    } else if (reasonCode.contains("IMAGE")&& reasonCode.contains("NOT")&& (reasonCode.contains("VERIFIRD") || reasonCode.contains("VERIFIED")) && reasonCode.contains("BY") && reasonCode.contains("CAMS")) {
                        Utils.showMessageDialogOk(InvestMoreActivity.this, "PURCHASE", "" + purchaseResponseBSE.getReasonCode(), false, 1,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }, true, ucc, false, false);

                    } else if (reasonCode.equalsIgnoreCase("FAILED: CLIENT STATUS IS INACTIVE. ORDER ENTRY FAILED")) {
                        Utils.showMessageDialogOk(InvestMoreActivity.this, "PURCHASE", "" + purchaseResponseBSE.getReasonCode(), false, 1,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }, false, ucc, true, false);

                    } else if (reasonCode.equalsIgnoreCase("FAILED: CLIENT DOES NOT EXISTS. ORDER ENTRY FAILED")) {
                        Utils.showMessageDialogOk(InvestMoreActivity.this, "PURCHASE", "" + purchaseResponseBSE.getReasonCode(), false, 1,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }, false, ucc, false, true);

                    } else {
                        Utils.addServiceFailureLog("InvestMoreActivity", call.request().url().toString(),
                                Integer.toString(response.code()), response.body() != null ? gson.toJson(response.body()) : "");
                        Utils.showMessageDialogOk(InvestMoreActivity.this, "PURCHASE", "" + reasonCode, false, 1,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The progress dialog was already dismissed when the
                                        // response arrived, so this second dismissal on OK has no
                                        // further effect.
                                        dismissProgressDialog();
                                    }
                                }, false, "", false, false);
                    }
                }

                @Override
                public void onFailure(Call<NewPurchaseBseResponse> call, Throwable t) {
                    if (!call.isCanceled())
                        dismissProgressDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("InvestMoreActivity",e,null );
        }
    }


}
