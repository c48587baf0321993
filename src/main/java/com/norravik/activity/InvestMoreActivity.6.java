package com.norravik.activity;

import android.util.Log;
import android.view.View;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.request.GetSchemeName;
import com.norravik.model.request.TransactSchemeRequest;
import com.norravik.model.response.TransactSchemeResponse;
import com.norravik.util.Utils;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// This excerpt of the activity maps a SIP frequency label to its code, and
// loads the scheme list for an AMC, sorting each scheme into the per-category
// lists (equity, debt, gold, cash) that the activity keeps.
public class InvestMoreActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {

    Call<TransactSchemeResponse> transactSchemeResponseCall;
    ArrayList<Integer> productIdEquity, productIdDebt, productIdGold, productIdCash;
    ArrayList<String> schemeListEquity;
    ArrayList<String> schemeListDebt;
    ArrayList<String> schemeListGold;
    ArrayList<String> schemeListCash;
    private List<TransactSchemeResponse.ResponseListObjectBean> schemeList = new ArrayList<>();
    ArrayList<String> categoryEquity, categoryDebt, categoryGold, categoryCash;
    ArrayList<String> navEquity, navDebt, navGold, navCash, cagrEquity, cagrDebt, cagrGold,
            cagrCash, sipDateEquity, sipDateDebt, sipDateGold, sipDateCash, sipFreEquity, sipFreDebt, sipFreGold, sipFreCash,
            schemeOptionEquity, schemeOptionDebt, schemeOptionCash, schemeOptionGold;
    ArrayList<Integer> minAmountCash, minAmountDebt, minAmountEquity, minAmountGold, minAmountCashLum, minAmountDebtLum,
            minAmountEquityLum, minAmountGoldLum;
    GetSchemeName getSchemeName;

    /**
     * Maps a SIP frequency label to its code, ignoring case; for example "monthly" gives
     * "23042001" and "Semi-Annually" gives "23042005".
     */
    public String returnSIPFrequencyText(String frequency) {
        String scode = "";
        // toUpperCase throws a NullPointerException when frequency is null.
        switch (frequency.toUpperCase()) {
            case "MONTHLY":
                scode = "23042001";
                break;
            case "QUARTERLY":
                scode = "23042002";
                break;
            case "ANNUALLY":
                scode = "23042003";
                break;
            case "ONE TIME":
                scode = "23042004";
                break;
            case "SEMI-ANNUALLY":
                scode = "23042005";
                break;
        }
        return scode;
    }

    /**
     * Requests the scheme list for one AMC code and sorts each returned scheme into the equity,
     * debt, gold or cash lists held by the activity.
     */
    public void apiCallTransactScheme(String amc_code) {
        try {
            Log.d("InvestMore ", "apiCallTransactScheme: for NSE schemes");
            // The dialog is shown before the token check below.
            showProgressDialog(InvestMoreActivity.this, "Loading scheme...", null);
            // A request is sent only when a token is present and is not empty.
            if (OFAApplication.getInstance().getStrToken() != null && !OFAApplication.getInstance().getStrToken().equalsIgnoreCase("")) {
                TransactSchemeRequest transactSchemeRequest = new TransactSchemeRequest();
                // The party id is sent as its string form.
                transactSchemeRequest.setPartyId(String.valueOf(OFAApplication.getInstance().getPartyId()));
                transactSchemeRequest.setAmcCode(amc_code);
                // The call is kept in a field so it can be reached after it is enqueued.
                transactSchemeResponseCall = ApiManager.getApiInstance().getSchemeList("application/json", OFAApplication.getInstance().getStrToken()
                        , "31010", "00:0a:95:9d:68:16", "27827"
                        , transactSchemeRequest);
                // enqueue runs the request asynchronously, and the callback methods below run
                // later, after this method has already returned.
                transactSchemeResponseCall.enqueue(new Callback<TransactSchemeResponse>() {
                    @Override
                    public void onResponse(Call<TransactSchemeResponse> call, Response<TransactSchemeResponse> response) {
                        // The progress dialog is closed before the response is read, so it closes
                        // even when the parsing below throws.
                        dismissProgressDialog();
                        TransactSchemeResponse transactSchemeResponse = response.body();
                        DatabaseManager.getInstance(InvestMoreActivity.this).insertTransactSchemeList(transactSchemeResponse);

                        TransactSchemeResponse transactSchemeList = DatabaseManager.getInstance(InvestMoreActivity.this).getTransactSchemeList();

                        // Every per-category list is replaced with a new empty list on each
                        // response, so a second call drops the schemes a previous call loaded
                        // instead of appending to them.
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
                        minAmountCash = new ArrayList<>();
                        minAmountDebt = new ArrayList<>();
                        minAmountEquity = new ArrayList<>();
                        minAmountGold = new ArrayList<>();
                        minAmountCashLum = new ArrayList<>();
                        minAmountDebtLum = new ArrayList<>();
                        minAmountEquityLum = new ArrayList<>();
                        minAmountGoldLum = new ArrayList<>();

                        // The lists are filled from what the database returns after the insert,
                        // not from the response body directly.
                        schemeList = transactSchemeList.getResponseListObject();
                        if (schemeList != null) {
                            for (int i = 0; i < schemeList.size(); i++) {
                                // Category matching ignores case, so "EQUITY" and "equity" both
                                // land here; a scheme whose category matches none of the four is
                                // left out of every list.
                                if (schemeList.get(i).getCategory().equalsIgnoreCase("Equity")) {
                                    try {
                                        schemeListEquity.add(schemeList.get(i).getSchemeName());
                                        // Product ids are parsed here, before the SIP and lump-sum
                                        // minimum amounts, so a scheme whose product id does not
                                        // parse adds only its scheme name and nothing else.
                                        productIdEquity.add(Integer.valueOf(schemeList.get(i).getProductId()));
                                        categoryEquity.add(schemeList.get(i).getCategory());
                                        // The NAV is kept as its string form, while product ids
                                        // and minimum amounts are kept as integers.
                                        navEquity.add(String.valueOf(schemeList.get(i).getNav()));
                                        sipDateEquity.add(schemeList.get(i).getSipDate());
                                        sipFreEquity.add(schemeList.get(i).getSipFrequency());
                                        schemeOptionEquity.add(schemeList.get(i).getSchemeOption());
                                        // Lists of one category share an index per scheme, and the
                                        // adds run in a fixed order, so a NumberFormatException
                                        // partway leaves the lists added before it one entry
                                        // longer than those after it.
                                        minAmountEquity.add(Integer.valueOf(Utils.convertValueToDecimal(schemeList.get(i).getMinAmtAddPurSIP())));
                                        // convertValueToDecimal runs before Integer.valueOf; a
                                        // value it returns that is not a plain integer string
                                        // makes Integer.valueOf throw NumberFormatException, which
                                        // the catch below handles.
                                        minAmountEquityLum.add(Integer.valueOf(Utils.convertValueToDecimal(schemeList.get(i).getMinAmtAddPurLump())));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                } else if (schemeList.get(i).getCategory().equalsIgnoreCase("Debt")) {
                                    try {
                                        // In the Debt, Gold and Cash branches the product id is
                                        // parsed before the scheme name is added, so a product id
                                        // that does not parse leaves these branches' lists
                                        // unchanged for that scheme.
                                        productIdDebt.add(Integer.valueOf(schemeList.get(i).getProductId()));
                                        schemeListDebt.add(schemeList.get(i).getSchemeName());
                                        categoryDebt.add(schemeList.get(i).getCategory());
                                        navDebt.add(String.valueOf(schemeList.get(i).getNav()));
                                        sipDateDebt.add(schemeList.get(i).getSipDate());
                                        sipFreDebt.add(schemeList.get(i).getSipFrequency());
                                        schemeOptionDebt.add(schemeList.get(i).getSchemeOption());
                                        minAmountDebt.add(Integer.valueOf(Utils.convertValueToDecimal(schemeList.get(i).getMinAmtAddPurSIP())));
                                        minAmountDebtLum.add(Integer.valueOf(Utils.convertValueToDecimal(schemeList.get(i).getMinAmtAddPurLump())));
                                    } catch (NumberFormatException e) {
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
                                        minAmountGold.add(Integer.valueOf(Utils.convertValueToDecimal(schemeList.get(i).getMinAmtAddPurSIP())));
                                        minAmountGoldLum.add(Integer.valueOf(Utils.convertValueToDecimal(schemeList.get(i).getMinAmtAddPurLump())));
                                    } catch (NumberFormatException e) {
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
                                        minAmountCash.add(Integer.valueOf(Utils.convertValueToDecimal(schemeList.get(i).getMinAmtAddPurSIP())));
                                        minAmountCashLum.add(Integer.valueOf(Utils.convertValueToDecimal(schemeList.get(i).getMinAmtAddPurLump())));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TransactSchemeResponse> call, Throwable t) {
                        // A cancelled call also lands in onFailure; in that case the dialog is
                        // left as it is.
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
}
