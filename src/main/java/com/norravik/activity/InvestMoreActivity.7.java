package com.norravik.activity;
import android.util.Log;
import android.view.View;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.request.GetSchemeName;
import com.norravik.model.response.NewPurchaseBseResponse;
import com.norravik.model.response.NewPurchaseResponse;
import com.norravik.model.response.TransactSchemeResponse;
import com.norravik.util.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for an additional purchase. It loads an AMC's BSE schemes and splits them into
 * per-category parallel lists. Within one category, index i of every list describes the same
 * scheme.
 */
public class InvestMoreActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {
    /**
     * Replaced by the stored scheme list on each successful response. It is null when the stored
     * response has no list.
     */
    private List<TransactSchemeResponse.ResponseListObjectBean> schemeList = new ArrayList<>();
    Call<TransactSchemeResponse> transactSchemeResponseCall;
    ArrayList<String> schemeListEquity, schemeListDebt, schemeListGold, schemeListCash;
    ArrayList<String> schemeOptionEquity, schemeOptionDebt,schemeOptionCash,schemeOptionGold;
    ArrayList<String> schemeCodeEquity, schemeCodeDebt,schemeCodeCash,schemeCodeGold;
    ArrayList<String> categoryEquity, navEquity, cagrEquity;
    ArrayList<String> categoryDebt, navDebt, cagrDebt;
    ArrayList<String> categoryGold, navGold, cagrGold;
    ArrayList<String> categoryCash, navCash, cagrCash;
    ArrayList<Integer> minAmountEquity, minAmountDebt,minAmountGold,minAmountCash;
    ArrayList<Integer> minAmountEquityLum, minAmountDebtLum,minAmountGoldLum,minAmountCashLum;
    ArrayList<String> sipDateEquity, sipDateDebt, sipDateGold, sipDateCash;
    ArrayList<String> sipFreEquity, sipFreDebt,sipFreGold,sipFreCash;
    ArrayList<Integer> productIdEquity, productIdDebt,productIdGold,productIdCash;
    GetSchemeName getSchemeName;
    Call<NewPurchaseBseResponse> newPurchaseBseResponseCall;
    Call<NewPurchaseResponse> newPurchaseResponseCall;


    /**
     * Passed to the analytics event in onPause. It is null unless it is assigned before the screen
     * pauses.
     */
    private String start_time;

    /*
     * Loads the BSE scheme list for an AMC, stores it, and sorts the stored schemes
     * into per-category lists (equity, debt, gold, cash).
     */
    public void apiCallBSESchemeList(String amcCode) {
        try {
            // Without a non-empty token no request is sent and no progress dialog is shown. The
            // per-category lists then keep their earlier values, which are null before the first
            // response.
            if (OFAApplication.getInstance().getStrToken() != null && !OFAApplication.getInstance().getStrToken().equalsIgnoreCase("")) {
                Log.d("InvestMore", "apiCallBSESchemeList: for BSE schemes");
                showProgressDialog(this, "Loading scheme...", null);
                HashMap<String, String> requestBody = new HashMap<>();
                requestBody.put("amcId", amcCode);
                // The stored copy from insertTransactSchemeList is read back at line 63, and the
                // lists are built from that copy, not from the body itself.
                transactSchemeResponseCall = ApiManager.getApiInstance().getSchemeBSEList("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", requestBody);
                transactSchemeResponseCall.enqueue(new Callback<TransactSchemeResponse>() {
                    @Override
                    public void onResponse(Call<TransactSchemeResponse> call, Response<TransactSchemeResponse> response) {
                        // Dismissed first, so the dialog closes even if storing or sorting throws
                        // later. An exception on lines 61 to 107 is not caught inside this
                        // callback.
                        dismissProgressDialog();
                        TransactSchemeResponse transactSchemeResponse = response.body();
                        DatabaseManager.getInstance(InvestMoreActivity.this).insertTransactSchemeList(transactSchemeResponse);
                        TransactSchemeResponse transactSchemeList = DatabaseManager.getInstance(InvestMoreActivity.this).getTransactSchemeList();
                        // Every list is rebuilt on each response. A second load replaces the
                        // earlier results instead of appending to them.
                        productIdEquity = new ArrayList<>();
                        productIdDebt = new ArrayList<>();
                        productIdGold = new ArrayList<>();
                        productIdCash = new ArrayList<>();
                        schemeListEquity = new ArrayList<>();
                        schemeListDebt = new ArrayList<>();
                        schemeListGold = new ArrayList<>();
                        schemeListCash = new ArrayList<>();
                        categoryEquity = new ArrayList<>();
                        navEquity = new ArrayList<>();
                        cagrEquity = new ArrayList<>();
                        categoryDebt = new ArrayList<>();
                        navDebt = new ArrayList<>();
                        cagrDebt = new ArrayList<>();
                        categoryGold = new ArrayList<>();
                        navGold = new ArrayList<>();
                        cagrGold = new ArrayList<>();
                        categoryCash = new ArrayList<>();
                        navCash = new ArrayList<>();
                        cagrCash = new ArrayList<>();
                        sipDateEquity = new ArrayList<>();
                        sipDateDebt = new ArrayList<>();
                        sipDateGold = new ArrayList<>();
                        sipDateCash = new ArrayList<>();
                        sipFreEquity = new ArrayList<>();
                        sipFreDebt = new ArrayList<>();
                        sipFreGold = new ArrayList<>();
                        sipFreCash = new ArrayList<>();
                        schemeOptionEquity = new ArrayList<>();
                        schemeOptionDebt = new ArrayList<>();
                        schemeOptionCash = new ArrayList<>();
                        schemeOptionGold = new ArrayList<>();
                        schemeCodeEquity = new ArrayList<>();
                        schemeCodeDebt = new ArrayList<>();
                        schemeCodeCash = new ArrayList<>();
                        schemeCodeGold = new ArrayList<>();
                        minAmountCash = new ArrayList<>();
                        minAmountDebt = new ArrayList<>();
                        minAmountEquity = new ArrayList<>();
                        minAmountGold = new ArrayList<>();
                        minAmountCashLum = new ArrayList<>();
                        minAmountDebtLum = new ArrayList<>();
                        minAmountEquityLum = new ArrayList<>();
                        minAmountGoldLum = new ArrayList<>();

                        try {
                            // Any exception in the sorting loop is caught at line 176. It ends the
                            // loop, and the lists keep the schemes added up to that point.
                            schemeList = transactSchemeList.getResponseListObject();
                            if (schemeList != null) {
                                for (int i = 0; i < schemeList.size(); i++) {
                                    // A null category throws here and stops the whole loop. A
                                    // category other than these four is skipped, and the match
                                    // ignores case.
                                    if (schemeList.get(i).getCategory().equalsIgnoreCase("Equity")) {
                                        // Lists are filled one after another. If an entry fails
                                        // partway, for example Integer.valueOf on a null or
                                        // non-numeric amount, the earlier lists already hold it
                                        // and the later ones do not. After that the equity lists
                                        // no longer line up by index. The entry is logged and the
                                        // loop goes on.
                                        try {
                                            schemeListEquity.add(schemeList.get(i).getSchemeName());
                                            // Integer.valueOf rejects a value such as "100.5" or
                                            // one above Integer.MAX_VALUE. The exception is
                                            // handled as described at line 114.
                                            productIdEquity.add(Integer.valueOf(schemeList.get(i).getProductId()));
                                            categoryEquity.add(schemeList.get(i).getCategory());
                                            // NAV is kept as text. The string form depends on the
                                            // type that getNav returns.
                                            navEquity.add(String.valueOf(schemeList.get(i).getNav()));
                                            sipDateEquity.add(schemeList.get(i).getSipDate());
                                            sipFreEquity.add(schemeList.get(i).getSipFrequency());
                                            schemeOptionEquity.add(schemeList.get(i).getSchemeOption());
                                            schemeCodeEquity.add(schemeList.get(i).getSchemeCode());
                                            minAmountEquity.add(Integer.valueOf(schemeList.get(i).getSipMinimumInstallmentAmount()));
                                            // The Lum lists hold the minimum lump-sum purchase
                                            // amount. The minAmount lists hold the minimum SIP
                                            // instalment.
                                            minAmountEquityLum.add(Integer.valueOf(schemeList.get(i).getMinimumPurchaseAmount()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (schemeList.get(i).getCategory().equalsIgnoreCase("Debt")) {
                                        // Debt, gold and cash fill productId before schemeName,
                                        // while equity fills schemeName first. So a productId that
                                        // fails to parse leaves these lists equal in length, but a
                                        // failure later in the block does not.
                                        try {
                                            productIdDebt.add(Integer.valueOf(schemeList.get(i).getProductId()));
                                            schemeListDebt.add(schemeList.get(i).getSchemeName());
                                            categoryDebt.add(schemeList.get(i).getCategory());
                                            navDebt.add(String.valueOf(schemeList.get(i).getNav()));
                                            sipDateDebt.add(schemeList.get(i).getSipDate());
                                            sipFreDebt.add(schemeList.get(i).getSipFrequency());
                                            schemeOptionDebt.add(schemeList.get(i).getSchemeOption());
                                            schemeCodeDebt.add(schemeList.get(i).getSchemeCode());
                                            minAmountDebt.add(Integer.valueOf(schemeList.get(i).getSipMinimumInstallmentAmount()));
                                            minAmountDebtLum.add(Integer.valueOf(schemeList.get(i).getMinimumPurchaseAmount()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (schemeList.get(i).getCategory().equalsIgnoreCase("Gold")) {
                                        try {
                                            productIdGold.add(Integer.valueOf(schemeList.get(i).getProductId()));
                                            schemeListGold.add(schemeList.get(i).getSchemeName());
                                            categoryGold.add(schemeList.get(i).getCategory());
                                            navGold.add(String.valueOf(schemeList.get(i).getNav()));
                                            sipDateGold.add(schemeList.get(i).getSipDate());
                                            sipFreGold.add(schemeList.get(i).getSipFrequency());
                                            schemeOptionGold.add(schemeList.get(i).getSchemeOption());
                                            schemeCodeGold.add(schemeList.get(i).getSchemeCode());
                                            minAmountGold.add(Integer.valueOf(schemeList.get(i).getSipMinimumInstallmentAmount()));
                                            minAmountGoldLum.add(Integer.valueOf(schemeList.get(i).getMinimumPurchaseAmount()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (schemeList.get(i).getCategory().equalsIgnoreCase("Cash")) {
                                        try {
                                            productIdCash.add(Integer.valueOf(schemeList.get(i).getProductId()));
                                            schemeListCash.add(schemeList.get(i).getSchemeName());
                                            categoryCash.add(schemeList.get(i).getCategory());
                                            navCash.add(String.valueOf(schemeList.get(i).getNav()));
                                            sipDateCash.add(schemeList.get(i).getSipDate());
                                            sipFreCash.add(schemeList.get(i).getSipFrequency());
                                            schemeOptionCash.add(schemeList.get(i).getSchemeOption());
                                            schemeCodeCash.add(schemeList.get(i).getSchemeCode());
                                            minAmountCash.add(Integer.valueOf(schemeList.get(i).getSipMinimumInstallmentAmount()));
                                            minAmountCashLum.add(Integer.valueOf(schemeList.get(i).getMinimumPurchaseAmount()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<TransactSchemeResponse> call, Throwable t) {
                        // A call cancelled in onPause also reaches onFailure. In that case the
                        // dialog is left as it is, because the screen is already going away. Other
                        // failures dismiss it and show no message.
                        if (!call.isCanceled()) {
                            dismissProgressDialog();
                        }
                    }
                });
            }
        } catch (Exception e) {
            Utils.addExceptionLog("InvestMoreActivity", e, null);
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop. Utils uses it for the enter-PIN timing, so the timing starts when
        // the screen leaves view.
        Utils.currentTimeForEnterPin(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The screen's analytics event is logged on each pause, with the screen id and start_time.
        Utils.logAnalyticsEvent(InvestMoreActivity.this,getResources().getString(R.string.screen_id_additional_purchase),start_time);
        // In-flight calls are cancelled so their callbacks do not update this activity after it
        // pauses. Each cancelled call reports through onFailure with isCanceled() true. A load
        // cancelled here is not restarted when the screen resumes.
        if (newPurchaseBseResponseCall != null) {
            newPurchaseBseResponseCall.cancel();
        }
        if (transactSchemeResponseCall != null) {
            transactSchemeResponseCall.cancel();
        }
        if (newPurchaseResponseCall != null) {
            newPurchaseResponseCall.cancel();
        }
    }
}
