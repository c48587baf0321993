/*
 * Requests the scheme list for one fund house code from one of two remote services, chosen by
 * bseNseGetValue, and splits the returned schemes into per-category list groups (Equity, Debt,
 * Gold, Cash) held in activity fields. Retrofit sends the request asynchronously. A progress
 * dialog is shown before sending and is dismissed when a response arrives or when a failure that
 * is not a cancellation is reported. The NSE branch stores the response through DatabaseManager
 * and builds its lists from the copy the database returns, while the other branch also stores the
 * response but builds the lists from the body directly. Every response recreates the lists, so the
 * fields only reflect the latest answer, and bseNseGetValue must be set before
 * apiCallTransactScheme is called.
 */
package com.norravik.activity;

import android.view.View;

import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.request.TransactSchemeRequest;
import com.norravik.model.response.TransactSchemeResponse;
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds two groups of parallel lists per category, both filled by apiCallTransactScheme. Within
 * one group, the name, product id, category, NAV and scheme option at the same index describe the
 * same scheme, because each block appends them together in that order.
 */
public class SwitchTransactionActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {

    /**
     * Holds only the NSE request. The other branch enqueues its call without storing it, so this
     * field can only reach the NSE call, for example to cancel it. A cancelled call makes
     * onFailure skip dismissing the progress dialog.
     */
    Call<TransactSchemeResponse> transactSchemeResponseCall;
    /**
     * Raw scheme list from the latest response: the database copy on the NSE branch and the
     * response body otherwise. It is reassigned on every response and is null when the response
     * carried no list.
     */
    private List<TransactSchemeResponse.ResponseListObjectBean> schemeList;

    /**
     * Names for the primary list of each category. Each response recreates them empty before
     * refilling them, so they never mix results from two responses.
     */
    ArrayList<String> schemeListEquity;
    ArrayList<String> schemeListDebt;
    ArrayList<String> schemeListGold;
    ArrayList<String> schemeListCash;

    /**
     * Equity lists of the second group. These five lists share indices, so entry i in each one
     * belongs to the same scheme.
     */
    ArrayList<String> schemeListEquityRedemption;
    ArrayList<Integer> productIdEquityRedemption;
    ArrayList<String> categoryEquityRedemption;
    ArrayList<String> navEquityRedemption;
    ArrayList<String> schemeOptionEquityRedemption;

    /**
     * Scheme codes for the primary lists. They are created and filled only when bseNseGetValue is
     * "BSE", and nothing in the NSE branch assigns them.
     */
    ArrayList<String> productCodeEquity, productCodeDebt, productCodeGold, productCodeCash;

    /**
     * Scheme codes for the second group. The NSE branch recreates these empty on each response and
     * adds nothing to them, while the BSE case fills them from getSchemeCode.
     */
    ArrayList<String> productCodeEquityRedeem, productCodeDebtRedeem, productCodeGoldRedeem,
            productCodeCashRedeem;

    /**
     * Debt lists of the second group, following the same shared-index rule as the Equity ones
     * above.
     */
    ArrayList<String> schemeListDebtRedemption;
    ArrayList<Integer> productIdDebtRedemption;
    ArrayList<String> categoryDebtRedemption;
    ArrayList<String> navDebtRedemption;
    ArrayList<String> schemeOptionDebtRedemption;

    /**
     * Gold lists of the second group, also index-aligned with each other.
     */
    ArrayList<String> schemeListGoldRedemption;
    ArrayList<Integer> productIdGoldRedemption;
    ArrayList<String> categoryGoldRedemption;
    ArrayList<String> navGoldRedemption;
    ArrayList<String> schemeOptionGoldRedemption;

    /**
     * Cash lists of the second group, also index-aligned with each other.
     */
    ArrayList<String> schemeListCashRedemption;
    ArrayList<Integer> productIdCashRedemption;
    ArrayList<String> categoryCashRedemption;
    ArrayList<String> navCashRedemption;
    ArrayList<String> schemeOptionCashRedemption;

    /**
     * Scheme option per category, parallel to schemeListEquity, schemeListDebt, schemeListCash and
     * schemeListGold respectively.
     */
    ArrayList<String> schemeOptionEquity;
    ArrayList<String> schemeOptionDebt;
    ArrayList<String> schemeOptionCash;
    ArrayList<String> schemeOptionGold;


    /**
     * Product ids parallel to the primary name lists of each category.
     */
    ArrayList<Integer> productIdEquity;
    ArrayList<Integer> productIdGold;
    ArrayList<Integer> productIdDebt;
    ArrayList<Integer> productIdCash;

    /**
     * NAV is kept as the text produced by String.valueOf, not as a number, so any arithmetic on it
     * needs the value parsed back first.
     */
    ArrayList<String> categoryEquity;
    ArrayList<String> navEquity;

    ArrayList<String> categoryDebt;
    ArrayList<String> navDebt;

    ArrayList<String> categoryGold;
    ArrayList<String> navGold;

    ArrayList<String> categoryCash;
    ArrayList<String> navCash;

    /**
     * Minimum amounts parsed with Double.valueOf from the text returned by
     * Utils.convertValueToDecimalWithoutComa. Text that Double.valueOf cannot read throws
     * NumberFormatException, and only the blocks wrapped in a try absorb that.
     */
    ArrayList<Double> minAmountCash, minAmountDebt, minAmountEquity, minAmountGold;

    /**
     * Selects the service. "NSE" in any letter case takes the first branch, and every other
     * non-null value takes the second. Inside the second branch, "BSE" additionally turns on the
     * scheme-code lists and the minimum purchase amount. A null value throws at the first
     * comparison, and the outer catch handles it.
     */
    String bseNseGetValue;

    /**
     * Fetches the schemes of the given AMC from the NSE or BSE service and sorts them
     * into the per-category lists.
     */
    public void apiCallTransactScheme(String amcCode) {
        // This try covers only the synchronous setup and the enqueue calls. The callbacks run
        // later, so exceptions thrown inside onResponse or onFailure never reach its catch.
        try {
            // Shown before the branch choice, so both services share one dialog. Each onResponse
            // dismisses it first, and each onFailure dismisses it unless the call was cancelled.
            showProgressDialog(SwitchTransactionActivity.this,
                    "Scheme Switching......", " ");
            // The comparison ignores case, so "nse" or "Nse" also choose this branch. Any other
            // value, including "BSE" or an unexpected string, goes to the map-based request below.
            if (bseNseGetValue.equalsIgnoreCase("NSE")) {

                // The NSE request body carries the application's party id, converted with
                // String.valueOf, together with the fund house code passed in.
                TransactSchemeRequest transactSchemeRequest = new TransactSchemeRequest();
                transactSchemeRequest.setPartyId(String.valueOf(OFAApplication.getInstance().getPartyId()));
                transactSchemeRequest.setAmcCode(amcCode);

                // The first two arguments are the JSON content type and the token stored in
                // OFAApplication. The remaining literals are sent unchanged on every request. The
                // Call is assigned to the field before enqueue, so the field refers to the request
                // in flight.
                transactSchemeResponseCall = ApiManager.getApiInstance().
                        getSchemeList("application/json",
                                OFAApplication.getInstance().getStrToken(),
                                "31010",
                                "00:0a:95:9d:68:16",
                                "27827", transactSchemeRequest);

                // enqueue returns at once and Retrofit invokes this callback later, on Android
                // normally on the main thread. Until then the list fields are null or still hold
                // the previous response's data.
                transactSchemeResponseCall.enqueue(new Callback<TransactSchemeResponse>() {

                    @Override
                    public void onResponse(Call<TransactSchemeResponse> call, Response<TransactSchemeResponse> response) {
                        // Dismissed before any parsing, so the dialog closes even if the code
                        // below throws.
                        dismissProgressDialog();
                        // Retrofit returns a null body for a non-2xx response, and that value goes
                        // to the database as is.
                        TransactSchemeResponse transactSchemeResponse = response.body();
                        // The response is written and then read back, so the lists come from the
                        // stored copy rather than from the network object.
                        DatabaseManager.getInstance(SwitchTransactionActivity.this).insertTransactSchemeList(transactSchemeResponse);

                        // If getTransactSchemeList returns null, the getResponseListObject call
                        // below throws. That exception escapes onResponse, because the outer try
                        // has already finished.
                        TransactSchemeResponse transactSchemeObject = DatabaseManager.getInstance(SwitchTransactionActivity.this).getTransactSchemeList();

                        // Each list is replaced by a new empty one, so a second call replaces the
                        // results instead of appending to them. Code still holding the old list
                        // objects keeps seeing the old data.
                        schemeListEquity = new ArrayList<>();
                        schemeListDebt = new ArrayList<>();
                        schemeListGold = new ArrayList<>();
                        schemeListCash = new ArrayList<>();

                        schemeListEquityRedemption = new ArrayList<>();
                        productIdEquityRedemption = new ArrayList<>();
                        categoryEquityRedemption = new ArrayList<>();
                        navEquityRedemption = new ArrayList<>();
                        schemeOptionEquityRedemption = new ArrayList<>();
                        // The second-group code lists are emptied here but never filled in the NSE
                        // branch. productCodeEquity, productCodeDebt, productCodeGold and
                        // productCodeCash are not touched by this branch at all.
                        productCodeEquityRedeem = new ArrayList<>();

                        schemeListDebtRedemption = new ArrayList<>();
                        productIdDebtRedemption = new ArrayList<>();
                        categoryDebtRedemption = new ArrayList<>();
                        navDebtRedemption = new ArrayList<>();
                        schemeOptionDebtRedemption = new ArrayList<>();
                        productCodeDebtRedeem = new ArrayList<>();

                        schemeListGoldRedemption = new ArrayList<>();
                        productIdGoldRedemption = new ArrayList<>();
                        categoryGoldRedemption = new ArrayList<>();
                        navGoldRedemption = new ArrayList<>();
                        schemeOptionGoldRedemption = new ArrayList<>();
                        productCodeGoldRedeem = new ArrayList<>();

                        schemeListCashRedemption = new ArrayList<>();
                        productIdCashRedemption = new ArrayList<>();
                        categoryCashRedemption = new ArrayList<>();
                        navCashRedemption = new ArrayList<>();
                        schemeOptionCashRedemption = new ArrayList<>();
                        productCodeCashRedeem = new ArrayList<>();

                        schemeOptionEquity = new ArrayList<>();
                        schemeOptionDebt = new ArrayList<>();
                        schemeOptionCash = new ArrayList<>();
                        schemeOptionGold = new ArrayList<>();

                        productIdEquity = new ArrayList<>();
                        productIdGold = new ArrayList<>();
                        productIdDebt = new ArrayList<>();
                        productIdCash = new ArrayList<>();

                        categoryEquity = new ArrayList<>();
                        navEquity = new ArrayList<>();

                        categoryDebt = new ArrayList<>();
                        navDebt = new ArrayList<>();

                        categoryGold = new ArrayList<>();
                        navGold = new ArrayList<>();

                        categoryCash = new ArrayList<>();
                        navCash = new ArrayList<>();

                        // In this branch the minimum-amount lists are filled from the lump-sum
                        // amount in the primary blocks and from the SIP amount in the second-group
                        // blocks.
                        minAmountCash = new ArrayList<>();
                        minAmountDebt = new ArrayList<>();
                        minAmountEquity = new ArrayList<>();
                        minAmountGold = new ArrayList<>();

                        schemeList = transactSchemeObject.getResponseListObject();

                        // A null list leaves every category list empty rather than null, since all
                        // of them were recreated above.
                        if (schemeList != null) {
                            // Each scheme matches at most one category by a case-insensitive
                            // comparison. A category such as "Hybrid" matches none, and that
                            // scheme is skipped. A null category or a null flag throws
                            // NullPointerException and ends the callback.
                            for (int i = 0; i < schemeList.size(); i++) {

                                // For example, a scheme with category "EQUITY", redemption flag
                                // "1" and purchase flag "0" lands only in the primary Equity
                                // lists. Flag values other than "1", such as "Y" or "0", count as
                                // not allowed.
                                if (schemeList.get(i).getCategory().equalsIgnoreCase("Equity")) {
                                    // Here the redemption flag selects the primary lists. This
                                    // block has no try, so an amount that cannot be parsed throws
                                    // out of onResponse after the name, id, category, NAV and
                                    // option were already appended.
                                    if (schemeList.get(i).getRedemptionAllowed().equalsIgnoreCase("1")) {
                                        schemeListEquity.add(schemeList.get(i).getSchemeName());
                                        productIdEquity.add(schemeList.get(i).getProductId());
                                        categoryEquity.add(schemeList.get(i).getCategory());
                                        navEquity.add(String.valueOf(schemeList.get(i).getNav()));
                                        schemeOptionEquity.add(schemeList.get(i).getSchemeOption());
                                        // The "" + prefix turns whatever the utility returns into
                                        // a String for Double.valueOf. A converted value of
                                        // "5000.00", for example, becomes 5000.0.
                                        minAmountEquity.add(Double.valueOf("" + Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtFreshPurLump())));
                                    }
                                    // The purchase flag selects the second group. A scheme with
                                    // both flags set to "1" therefore appears in both groups of
                                    // its category.
                                    if (schemeList.get(i).getPurchaseAllowed().equalsIgnoreCase("1")) {
                                        // The try keeps one bad amount from stopping the loop.
                                        // Entries appended before the failing parse stay in the
                                        // name, id, category, NAV and option lists.
                                        try {
                                            schemeListEquityRedemption.add(schemeList.get(i).getSchemeName());
                                            productIdEquityRedemption.add(schemeList.get(i).getProductId());
                                            categoryEquityRedemption.add(schemeList.get(i).getCategory());
                                            navEquityRedemption.add(String.valueOf(schemeList.get(i).getNav()));
                                            schemeOptionEquityRedemption.add(schemeList.get(i).getSchemeOption());
                                            minAmountEquity.add(Double.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtFreshPurSIP() + "")));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                } else if (schemeList.get(i).getCategory().equalsIgnoreCase("Debt")) {
                                    // Debt repeats the Equity pattern with its own lists: the
                                    // redemption flag chooses the primary Debt lists, and the
                                    // purchase flag chooses the second Debt group.
                                    if (schemeList.get(i).getRedemptionAllowed().equalsIgnoreCase("1")) {
                                        schemeListDebt.add(schemeList.get(i).getSchemeName());
                                        productIdDebt.add(schemeList.get(i).getProductId());
                                        categoryDebt.add(schemeList.get(i).getCategory());
                                        navDebt.add(String.valueOf(schemeList.get(i).getNav()));
                                        schemeOptionDebt.add(schemeList.get(i).getSchemeOption());
                                        // Uses the lump-sum minimum, without a try, just like the
                                        // Equity primary block.
                                        minAmountDebt.add(Double.valueOf("" + Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtFreshPurLump())));
                                    }
                                    if (schemeList.get(i).getPurchaseAllowed().equalsIgnoreCase("1")) {
                                        try {
                                            schemeListDebtRedemption.add(schemeList.get(i).getSchemeName());
                                            productIdDebtRedemption.add(schemeList.get(i).getProductId());
                                            categoryDebtRedemption.add(schemeList.get(i).getCategory());
                                            navDebtRedemption.add(String.valueOf(schemeList.get(i).getNav()));
                                            schemeOptionDebtRedemption.add(schemeList.get(i).getSchemeOption());
                                            minAmountEquity.add(Double.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtFreshPurSIP() + "")));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                } else if (schemeList.get(i).getCategory().equalsIgnoreCase("Gold")) {
                                    // Gold follows the same flag-to-group rule, and the same
                                    // partial-append behaviour applies when a parse fails.
                                    if (schemeList.get(i).getRedemptionAllowed().equalsIgnoreCase("1")) {
                                        schemeListGold.add(schemeList.get(i).getSchemeName());
                                        productIdGold.add(schemeList.get(i).getProductId());
                                        categoryGold.add(schemeList.get(i).getCategory());
                                        navGold.add(String.valueOf(schemeList.get(i).getNav()));
                                        schemeOptionGold.add(schemeList.get(i).getSchemeOption());
                                        // An amount that cannot be parsed throws here and ends the
                                        // whole callback, because this block has no try.
                                        minAmountGold.add(Double.valueOf("" + Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtFreshPurLump())));
                                    }
                                    if (schemeList.get(i).getPurchaseAllowed().equalsIgnoreCase("1")) {
                                        try {
                                            schemeListGoldRedemption.add(schemeList.get(i).getSchemeName());
                                            productIdGoldRedemption.add(schemeList.get(i).getProductId());
                                            categoryGoldRedemption.add(schemeList.get(i).getCategory());
                                            navGoldRedemption.add(String.valueOf(schemeList.get(i).getNav()));
                                            schemeOptionGoldRedemption.add(schemeList.get(i).getSchemeOption());
                                            minAmountEquity.add(Double.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtFreshPurSIP() + "")));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (schemeList.get(i).getCategory().equalsIgnoreCase("Cash")) {
                                    // Cash is the last category checked. A scheme whose category
                                    // matched none of the four comparisons is dropped without any
                                    // record.
                                    if (schemeList.get(i).getRedemptionAllowed().equalsIgnoreCase("1")) {
                                        schemeListCash.add(schemeList.get(i).getSchemeName());
                                        productIdCash.add(schemeList.get(i).getProductId());
                                        categoryCash.add(schemeList.get(i).getCategory());
                                        navCash.add(String.valueOf(schemeList.get(i).getNav()));
                                        schemeOptionCash.add(schemeList.get(i).getSchemeOption());
                                        // As in the other primary blocks, the lump-sum minimum is
                                        // parsed outside any try.
                                        minAmountCash.add(Double.valueOf("" + Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtFreshPurLump())));
                                    }
                                    if (schemeList.get(i).getPurchaseAllowed().equalsIgnoreCase("1")) {
                                        try {
                                            schemeListCashRedemption.add(schemeList.get(i).getSchemeName());
                                            productIdCashRedemption.add(schemeList.get(i).getProductId());
                                            categoryCashRedemption.add(schemeList.get(i).getCategory());
                                            navCashRedemption.add(String.valueOf(schemeList.get(i).getNav()));
                                            schemeOptionCashRedemption.add(schemeList.get(i).getSchemeOption());
                                            minAmountEquity.add(Double.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtFreshPurSIP() + "")));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TransactSchemeResponse> call, Throwable t) {
                        // A cancelled call also arrives here, and in that case the dialog is not
                        // dismissed here. No list is reset, so the fields keep the previous
                        // response's data after any failure.
                        if (!call.isCanceled()) {
                            dismissProgressDialog();
                        }
                    }
                });

            } else {
                // The second service takes a plain map whose only key is "amcId". No party id is
                // sent, unlike the NSE request object.
                HashMap<String, String> transactSchemeRequest = new HashMap<>();
                transactSchemeRequest.put("amcId", amcCode);

                // Sends the same header arguments as the NSE call. The returned Call is enqueued
                // directly and never stored, so transactSchemeResponseCall still points at any
                // earlier NSE call.
                ApiManager.getApiInstance().getSchemeBSEList(
                        "application/json",
                        OFAApplication.getInstance().getStrToken(),
                        "31010",
                        "00:0a:95:9d:68:16",
                        "27827", transactSchemeRequest).enqueue(new Callback<TransactSchemeResponse>() {
                    @Override
                    public void onResponse(Call<TransactSchemeResponse> call, Response<TransactSchemeResponse> response) {
                        // Dismissed before parsing, so the dialog closes even when the body is
                        // null or the parsing fails.
                        dismissProgressDialog();

                        // Unlike the NSE branch, the lists are built from this body directly, and
                        // the database write below has no effect on what is parsed.
                        TransactSchemeResponse transactSchemeResponse = response.body();

                        // response.body() returns the same object held in transactSchemeResponse,
                        // so the database receives exactly what is parsed below.
                        DatabaseManager.getInstance(SwitchTransactionActivity.this).insertTransactSchemeList(response.body());
                        schemeListEquity = new ArrayList<>();
                        schemeListDebt = new ArrayList<>();
                        schemeListGold = new ArrayList<>();
                        schemeListCash = new ArrayList<>();

                        schemeListEquityRedemption = new ArrayList<>();
                        productIdEquityRedemption = new ArrayList<>();
                        categoryEquityRedemption = new ArrayList<>();
                        navEquityRedemption = new ArrayList<>();
                        schemeOptionEquityRedemption = new ArrayList<>();
                        productCodeEquityRedeem = new ArrayList<>();

                        schemeListDebtRedemption = new ArrayList<>();
                        productIdDebtRedemption = new ArrayList<>();
                        categoryDebtRedemption = new ArrayList<>();
                        navDebtRedemption = new ArrayList<>();
                        schemeOptionDebtRedemption = new ArrayList<>();
                        productCodeDebtRedeem = new ArrayList<>();

                        schemeListGoldRedemption = new ArrayList<>();
                        productIdGoldRedemption = new ArrayList<>();
                        categoryGoldRedemption = new ArrayList<>();
                        navGoldRedemption = new ArrayList<>();
                        schemeOptionGoldRedemption = new ArrayList<>();
                        productCodeGoldRedeem = new ArrayList<>();

                        schemeListCashRedemption = new ArrayList<>();
                        productIdCashRedemption = new ArrayList<>();
                        categoryCashRedemption = new ArrayList<>();
                        navCashRedemption = new ArrayList<>();
                        schemeOptionCashRedemption = new ArrayList<>();
                        productCodeCashRedeem = new ArrayList<>();

                        schemeOptionEquity = new ArrayList<>();
                        schemeOptionDebt = new ArrayList<>();
                        schemeOptionCash = new ArrayList<>();
                        schemeOptionGold = new ArrayList<>();

                        productIdEquity = new ArrayList<>();
                        productIdGold = new ArrayList<>();
                        productIdDebt = new ArrayList<>();
                        productIdCash = new ArrayList<>();
                        // The scheme-code lists are recreated only for "BSE". For any other value
                        // that reaches this branch they keep their previous contents or stay null,
                        // and every add to them below is guarded by the same check.
                        if (bseNseGetValue.equalsIgnoreCase("BSE")) {
                            productCodeEquity = new ArrayList<>();
                            productCodeEquityRedeem = new ArrayList<>();
                            productCodeGold = new ArrayList<>();
                            productCodeGoldRedeem = new ArrayList<>();
                            productCodeDebt = new ArrayList<>();
                            productCodeDebtRedeem = new ArrayList<>();
                            productCodeCash = new ArrayList<>();
                            productCodeCashRedeem = new ArrayList<>();
                        }
                        categoryEquity = new ArrayList<>();
                        navEquity = new ArrayList<>();

                        categoryDebt = new ArrayList<>();
                        navDebt = new ArrayList<>();

                        categoryGold = new ArrayList<>();
                        navGold = new ArrayList<>();

                        categoryCash = new ArrayList<>();
                        navCash = new ArrayList<>();

                        // Minimum amounts are filled from the purchase minimum when the value is
                        // "BSE" and from the SIP minimum otherwise. Both kinds of value go through
                        // the same converter.
                        minAmountCash = new ArrayList<>();
                        minAmountDebt = new ArrayList<>();
                        minAmountEquity = new ArrayList<>();
                        minAmountGold = new ArrayList<>();
                        // Wraps the whole parse. A null body, a null list element or a null
                        // category is caught here, which ends the loop early but keeps every entry
                        // added before the failure.
                        try {
                            schemeList = transactSchemeResponse.getResponseListObject();

                            // An empty or missing list leaves every recreated list empty.
                            if (schemeList != null) {
                                for (int i = 0; i < schemeList.size(); i++) {
                                    // Uses the same case-insensitive category matching as the NSE
                                    // branch, and a scheme with an unknown category is skipped.
                                    if (schemeList.get(i).getCategory().equalsIgnoreCase("Equity")) {
                                        // For Equity, the redemption flag feeds the primary lists
                                        // and the purchase flag feeds the second group, the same
                                        // as in the NSE branch.
                                        if (schemeList.get(i).getRedemptionAllowed().equalsIgnoreCase("1")) {
                                            // Each inner try isolates one scheme. When a parse
                                            // fails, that scheme's minimum amount is missing,
                                            // while its name, id, category, NAV, option and (for
                                            // "BSE") code entries remain.
                                            try {
                                                schemeListEquity.add(schemeList.get(i).getSchemeName());
                                                productIdEquity.add(schemeList.get(i).getProductId());
                                                categoryEquity.add(schemeList.get(i).getCategory());
                                                navEquity.add(String.valueOf(schemeList.get(i).getNav()));
                                                schemeOptionEquity.add(schemeList.get(i).getSchemeOption());

                                                // Only for "BSE" is the scheme code recorded and the
                                                // minimum purchase amount used. Any other value
                                                // reaching this branch falls back to the SIP minimum
                                                // and records no code.
                                                if (bseNseGetValue.equalsIgnoreCase("BSE")) {
                                                    productCodeEquity.add(schemeList.get(i).getSchemeCode());
                                                    // The + "" turns the getter's result into text
                                                    // before conversion. A result of 1000 becomes
                                                    // "1000", and a null result is passed on as the text
                                                    // "null".
                                                    minAmountEquity.add(Double.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinimumPurchaseAmount() + "")));
                                                } else {
                                                    minAmountEquity.add(Double.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtFreshPurSIP() + "")));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // The second Equity group uses the same code-and-amount
                                        // choice as the primary block above.
                                        if (schemeList.get(i).getPurchaseAllowed().equalsIgnoreCase("1")) {
                                            try {
                                                schemeListEquityRedemption.add(schemeList.get(i).getSchemeName());
                                                productIdEquityRedemption.add(schemeList.get(i).getProductId());
                                                categoryEquityRedemption.add(schemeList.get(i).getCategory());
                                                navEquityRedemption.add(String.valueOf(schemeList.get(i).getNav()));
                                                schemeOptionEquityRedemption.add(schemeList.get(i).getSchemeOption());

                                                if (bseNseGetValue.equalsIgnoreCase("BSE")) {
                                                    productCodeEquityRedeem.add(schemeList.get(i).getSchemeCode());
                                                    minAmountEquity.add(Double.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinimumPurchaseAmount() + "")));
                                                } else {
                                                    minAmountEquity.add(Double.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtFreshPurSIP() + "")));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else if (schemeList.get(i).getCategory().equalsIgnoreCase("Debt")) {
                                        // For Debt in this branch, the purchase flag feeds the
                                        // primary Debt lists and the redemption flag feeds the
                                        // second Debt group.
                                        if (schemeList.get(i).getPurchaseAllowed().equalsIgnoreCase("1")) {
                                            try {
                                                schemeListDebt.add(schemeList.get(i).getSchemeName());
                                                productIdDebt.add(schemeList.get(i).getProductId());
                                                categoryDebt.add(schemeList.get(i).getCategory());
                                                navDebt.add(String.valueOf(schemeList.get(i).getNav()));
                                                schemeOptionDebt.add(schemeList.get(i).getSchemeOption());

                                                if (bseNseGetValue.equalsIgnoreCase("BSE")) {
                                                    productCodeDebt.add(schemeList.get(i).getSchemeCode());
                                                    minAmountDebt.add(Double.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinimumPurchaseAmount() + "")));
                                                } else {
                                                    minAmountDebt.add(Double.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtFreshPurSIP() + "")));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                        // A Debt scheme with both flags set to "1" is added to
                                        // both Debt groups, each inside its own try.
                                        if (schemeList.get(i).getRedemptionAllowed().equalsIgnoreCase("1")) {
                                            try {
                                                schemeListDebtRedemption.add(schemeList.get(i).getSchemeName());
                                                productIdDebtRedemption.add(schemeList.get(i).getProductId());
                                                categoryDebtRedemption.add(schemeList.get(i).getCategory());
                                                navDebtRedemption.add(String.valueOf(schemeList.get(i).getNav()));
                                                schemeOptionDebtRedemption.add(schemeList.get(i).getSchemeOption());

                                                if (bseNseGetValue.equalsIgnoreCase("BSE")) {
                                                    productCodeEquityRedeem.add(schemeList.get(i).getSchemeCode());
                                                    minAmountEquity.add(Double.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinimumPurchaseAmount() + "")));

                                                } else {
                                                    minAmountEquity.add(Double.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtFreshPurSIP() + "")));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    } else if (schemeList.get(i).getCategory().equalsIgnoreCase("Gold")) {
                                        // Gold uses the same flag assignment as Debt: the purchase
                                        // flag feeds the primary Gold lists.
                                        if (schemeList.get(i).getPurchaseAllowed().equalsIgnoreCase("1")) {
                                            try {
                                                schemeListGold.add(schemeList.get(i).getSchemeName());
                                                productIdGold.add(schemeList.get(i).getProductId());
                                                categoryGold.add(schemeList.get(i).getCategory());
                                                navGold.add(String.valueOf(schemeList.get(i).getNav()));
                                                schemeOptionGold.add(schemeList.get(i).getSchemeOption());

                                                if (bseNseGetValue.equalsIgnoreCase("BSE")) {
                                                    productCodeGold.add(schemeList.get(i).getSchemeCode());
                                                    minAmountGold.add(Double.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinimumPurchaseAmount() + "")));
                                                } else {
                                                    minAmountGold.add(Double.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtFreshPurSIP() + "")));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // The redemption flag feeds the second Gold group, and a
                                        // failure here leaves the primary Gold entries of the same
                                        // scheme untouched.
                                        if (schemeList.get(i).getRedemptionAllowed().equalsIgnoreCase("1")) {
                                            try {
                                                schemeListGoldRedemption.add(schemeList.get(i).getSchemeName());
                                                productIdGoldRedemption.add(schemeList.get(i).getProductId());
                                                categoryGoldRedemption.add(schemeList.get(i).getCategory());
                                                navGoldRedemption.add(String.valueOf(schemeList.get(i).getNav()));
                                                schemeOptionGoldRedemption.add(schemeList.get(i).getSchemeOption());

                                                if (bseNseGetValue.equalsIgnoreCase("BSE")) {
                                                    productCodeEquityRedeem.add(schemeList.get(i).getSchemeCode());
                                                    minAmountEquity.add(Double.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinimumPurchaseAmount() + "")));
                                                } else {
                                                    minAmountEquity.add(Double.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtFreshPurSIP() + "")));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else if (schemeList.get(i).getCategory().equalsIgnoreCase("Cash")) {
                                        // Cash also takes its primary lists from the purchase
                                        // flag, with the scheme code recorded only for "BSE".
                                        if (schemeList.get(i).getPurchaseAllowed().equalsIgnoreCase("1")) {
                                            try {
                                                schemeListCash.add(schemeList.get(i).getSchemeName());
                                                productIdCash.add(schemeList.get(i).getProductId());
                                                categoryCash.add(schemeList.get(i).getCategory());
                                                navCash.add(String.valueOf(schemeList.get(i).getNav()));
                                                schemeOptionCash.add(schemeList.get(i).getSchemeOption());

                                                if (bseNseGetValue.equalsIgnoreCase("BSE")) {
                                                    productCodeCash.add(schemeList.get(i).getSchemeCode());
                                                    minAmountCash.add(Double.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinimumPurchaseAmount() + "")));
                                                } else {
                                                    minAmountCash.add(Double.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtFreshPurSIP() + "")));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // The redemption flag feeds the second Cash group, and the
                                        // Cash code goes to productCodeCashRedeem when the value
                                        // is "BSE".
                                        if (schemeList.get(i).getRedemptionAllowed().equalsIgnoreCase("1")) {
                                            try {
                                                schemeListCashRedemption.add(schemeList.get(i).getSchemeName());
                                                productIdCashRedemption.add(schemeList.get(i).getProductId());
                                                categoryCashRedemption.add(schemeList.get(i).getCategory());
                                                navCashRedemption.add(String.valueOf(schemeList.get(i).getNav()));
                                                schemeOptionCashRedemption.add(schemeList.get(i).getSchemeOption());

                                                if (bseNseGetValue.equalsIgnoreCase("BSE")) {
                                                    productCodeCashRedeem.add(schemeList.get(i).getSchemeCode());
                                                    minAmountEquity.add(Double.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinimumPurchaseAmount() + "")));
                                                } else {
                                                    minAmountEquity.add(Double.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtFreshPurSIP() + "")));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // The stack trace is only printed. The lists stay as far as they were
                            // filled, and no error reaches the user.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<TransactSchemeResponse> call, Throwable t) {
                        // The same rule as the NSE failure handler applies: a cancelled call
                        // leaves the dialog alone, and the lists keep their previous contents.
                        if (!call.isCanceled()) {
                            dismissProgressDialog();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Reached only by errors raised while the request is built and enqueued, such as a
            // null bseNseGetValue. The error is printed and also recorded through
            // Utils.addExceptionLog under the class's simple name.
            e.printStackTrace();
            Utils.addExceptionLog(SwitchTransactionActivity.class.getSimpleName(), e, null);
        }
    }

}
