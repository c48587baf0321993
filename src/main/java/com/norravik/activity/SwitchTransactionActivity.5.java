/*
 * Drives a switch order between two schemes: the user picks a folio, a source category and scheme,
 * then either a target category and scheme or one of the existing schemes, plus dividend options
 * on both sides. One click handler compares the clicked view against each stored widget and
 * refills two spinners from per-category lists held in fields. Whenever the source category
 * changes, it resets any target choice so the two selections cannot drift apart.
 * apiCallSchemeProductCode turns the selections in fields into a SwitchProductCodeRequest; unless
 * the exchange value is NSE, it first fetches product codes into fields, then hands on to
 * apiCallSwitchScheme. The scheme lists, folio position, product ids, amount and exchange value
 * are only read here, so they must be filled before these handlers run.
 */
package com.norravik.activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomCheckBox;
import com.norravik.customview.CustomTextView;
import com.norravik.model.request.SwitchProductCodeRequest;
import com.norravik.model.response.SwitchProductCodeResponse;
import com.norravik.util.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A single onClick serves every registered widget; each branch tests reference equality against a
 * field, so a widget not stored in a field is ignored.
 */
public class SwitchTransactionActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {

    CustomTextView switch_nav_numbers, switch_category_numbers;
    private CustomCheckBox switch_scheme_btn;
    private RadioButton payout_rbtn_switchfrom;
    private RadioButton reinvest_rbtn_switchfrom;
    private RadioButton payout_rbtn;
    private RadioButton reinvest_rbtn;
    private RadioButton eqity_rbtn;
    private RadioButton debt_rbtn;
    private RadioButton gold_rbtn;
    private RadioButton cash_rbtn;
    private RadioButton eqity_rbtn_new_scheme;
    private RadioButton debt_rbtn_new_scheme;
    private RadioButton gold_rbtn_new_scheme;
    private RadioButton cash_rbtn_new_scheme;
    /**
     * rGroupResSzOnline holds the source category buttons and rGroupResSz_new the target category
     * buttons; both are cleared to undo a rejected or stale choice.
     */
    private RadioGroup rGroupResSzOnline, rGroupResSz_new, rGroupSwitchFrom, rGroupRes_new;
    /**
     * reinvest becomes 0 or 1 from the target payout and reinvest buttons. isAllUnits is unboxed
     * in apiCallSchemeProductCode, where 0 sends "No" and any other value "Yes".
     */
    Integer reinvest, isAllUnits;
    /**
     * Holds the latest product-code call; onFailure checks its cancelled state to decide whether
     * to dismiss the progress dialog.
     */
    Call<SwitchProductCodeResponse> swicthProductCodeCallBack;
    /**
     * Source scheme names per category, copied into spinner_scheme_name when a source category
     * button is clicked.
     */
    ArrayList<String> schemeListEquity, schemeListDebt, schemeListGold, schemeListCash;
    private Spinner spinner_scheme_name;
    private Spinner spinner_scheme_name_new_scheme;
    String[] schemeNameList;
    private Gson gson;
    /**
     * The Redemption lists feed the target spinner per category; schemeNameSwitchTo feeds it when
     * the user switches into an existing scheme instead.
     */
    ArrayList<String> schemeListCashRedemption, schemeListGoldRedemption, schemeListDebtRedemption, schemeListEquityRedemption,schemeNameSwitchTo;
    AutoCompleteTextView edit_folio_no;
    /**
     * Set to true when schemeNameSwitchTo is empty and the placeholder "No Existing scheme to
     * select" is shown in its place.
     */
    boolean noExistingScheme;
    Integer productIdNo;
    String amount;
    /**
     * Compared with zero in the target-category checks; a value above zero lets a target category
     * be chosen even with no source category checked.
     */
    int folioPotition;
    /**
     * productCode and targetProductCode are filled from the product-code response just before
     * apiCallSwitchScheme runs.
     */
    private String productCode;
    private String targetProductCode;
    Integer targetProductId;
    /**
     * 0 for payout, 1 for reinvest on the source side, set just before apiTokenCall is made with
     * the matching label.
     */
    private int sourceReinvest;
    /**
     * Compared case-insensitively with "NSE" to choose whether product codes are fetched before
     * the switch call.
     */
    String bseNseGetValue;

    @Override
    public void onClick(View view) {

        if (view == eqity_rbtn) {
            // The folio is read before hiding the keyboard so an empty value can reject the
            // category choice below.
            String folio = edit_folio_no.getText().toString();
            try {
                InputMethodManager imm1 = (InputMethodManager) getSystemService(SwitchTransactionActivity.this.INPUT_METHOD_SERVICE);
                // getCurrentFocus can return null when no view has focus; the catch stops a failed
                // keyboard hide from blocking the category handling that follows.
                imm1.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Without a folio the source category is undone: toast, placeholder spinner, the
            // button unchecked and its group cleared, so no category stays selected.
            if (folio.isEmpty()) {
                Utils.showAToast(SwitchTransactionActivity.this, "Please select/Enter folio");
                String[] schemeNameList = {"Select Scheme"};
                Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name, schemeNameList);
                eqity_rbtn.setChecked(false);
                rGroupResSzOnline.clearCheck();
            } else {
                try {
                    // toArray with a presized array yields exactly the list's entries, e.g. three
                    // equity schemes become a three-item spinner.
                    schemeNameList = schemeListEquity.toArray(new String[schemeListEquity.size()]);
                    Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name, schemeNameList);
                    // -1 means no target category is checked. If one is, it is cleared and the
                    // target spinner is reset, because a target picked under the old source
                    // category no longer applies.
                    if (rGroupResSz_new.getCheckedRadioButtonId() != -1) {
                        rGroupResSz_new.clearCheck();
                        String[] newSchemeList = {"Select Scheme"};
                        Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, newSchemeList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.addExceptionLog("SwitchTransactionActivity", e, null);
                }
            }
        }
        // Same flow as equity, using the debt list.
        if (view == debt_rbtn) {
            String folio = edit_folio_no.getText().toString();
            try {
                InputMethodManager imm1 = (InputMethodManager) getSystemService(SwitchTransactionActivity.this.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (folio.isEmpty()) {
                Utils.showAToast(SwitchTransactionActivity.this, "Please select/Enter folio");
                String[] schemeNameList = {"Select Scheme"};
                Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name, schemeNameList);
                debt_rbtn.setChecked(false);
                rGroupResSzOnline.clearCheck();
            } else {
                try {
                    schemeNameList = schemeListDebt.toArray(new String[schemeListDebt.size()]);
                    Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name, schemeNameList);
                    if (rGroupResSz_new.getCheckedRadioButtonId() != -1) {
                        rGroupResSz_new.clearCheck();
                        String[] newSchemeList = {"Select Scheme"};
                        Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, newSchemeList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.addExceptionLog("SwitchTransactionActivity", e, null);
                }
            }
        }
        // Same flow as equity, using the gold list; here the folio is read inside the try block.
        if (view == gold_rbtn) {
            String folio = null;
            try {
                folio = edit_folio_no.getText().toString();
                InputMethodManager imm1 = (InputMethodManager) getSystemService(SwitchTransactionActivity.this.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (folio.isEmpty()) {
                Utils.showAToast(SwitchTransactionActivity.this, "Please select/Enter folio");
                String[] schemeNameList = {"Select Scheme"};
                Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name, schemeNameList);
                gold_rbtn.setChecked(false);
                rGroupResSzOnline.clearCheck();
            } else {
                try {
                    schemeNameList = schemeListGold.toArray(new String[schemeListGold.size()]);
                    Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name, schemeNameList);
                    if (rGroupResSz_new.getCheckedRadioButtonId() != -1) {
                        rGroupResSz_new.clearCheck();
                        String[] newSchemeList = {"Select Scheme"};
                        Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, newSchemeList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.addExceptionLog("SwitchTransactionActivity", e, null);
                }
            }
        }
        // Same flow as equity, using the cash list.
        if (view == cash_rbtn) {
            String folio = null;
            try {
                folio = edit_folio_no.getText().toString();
                InputMethodManager imm1 = (InputMethodManager) getSystemService(SwitchTransactionActivity.this.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (folio.isEmpty()) {
                Utils.showAToast(SwitchTransactionActivity.this, "Please select/Enter folio");
                String[] schemeNameList = {"Select Scheme"};
                Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name, schemeNameList);
                cash_rbtn.setChecked(false);
                rGroupResSzOnline.clearCheck();
            } else {
                try {
                    schemeNameList = schemeListCash.toArray(new String[schemeListCash.size()]);
                    Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name, schemeNameList);
                    if (rGroupResSz_new.getCheckedRadioButtonId() != -1) {
                        rGroupResSz_new.clearCheck();
                        String[] newSchemeList = {"Select Scheme"};
                        Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, newSchemeList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.addExceptionLog("SwitchTransactionActivity", e, null);
                }
            }
        }

        // Target-side dividend choice is only stored here; apiCallSchemeProductCode reads the
        // checked state of payout_rbtn directly rather than this field.
        if (view == payout_rbtn)
            reinvest = 0;

        if (view == reinvest_rbtn)
            reinvest = 1;

        // Source-side dividend choice records 0 or 1 and then calls apiTokenCall with a label
        // naming the choice.
        if (view == payout_rbtn_switchfrom) {
            sourceReinvest = 0;
            apiTokenCall("Payout");
        }

        if (view == reinvest_rbtn_switchfrom) {
            sourceReinvest = 1;
            apiTokenCall("Reinvest");
        }

        // Target category buttons fill spinner_scheme_name_new_scheme from the Redemption lists,
        // not from the source lists.
        if (view == eqity_rbtn_new_scheme) {
            // Rejected only when both hold: no source category is checked and folioPotition is
            // zero or less. For example, folioPotition 2 with nothing checked still fills the
            // target spinner.
            if(rGroupResSzOnline.getCheckedRadioButtonId() == -1 && folioPotition <=0){
                Utils.showAToast(SwitchTransactionActivity.this,"Please select scheme above");
                eqity_rbtn_new_scheme.setChecked(false);
                rGroupResSz_new.clearCheck();
            } else {
                String[] schemeNameList = schemeListEquityRedemption.toArray(new String[schemeListEquityRedemption.size()]);
                Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, schemeNameList);
            }
        }
        if (view == debt_rbtn_new_scheme) {
            if(rGroupResSzOnline.getCheckedRadioButtonId() == -1 && folioPotition <=0){
                Utils.showAToast(SwitchTransactionActivity.this,"Please select scheme above");
                debt_rbtn_new_scheme.setChecked(false);
                rGroupResSz_new.clearCheck();
            }else {
                String[] schemeNameList = schemeListDebtRedemption.toArray(new String[schemeListDebtRedemption.size()]);
                Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, schemeNameList);

            }
        }
        if (view == gold_rbtn_new_scheme) {
            if(rGroupResSzOnline.getCheckedRadioButtonId() == -1 && folioPotition <=0){
                Utils.showAToast(SwitchTransactionActivity.this,"Please select scheme above");
                gold_rbtn_new_scheme.setChecked(false);
                rGroupResSz_new.clearCheck();
            }else {
                String[] schemeNameList = schemeListGoldRedemption.toArray(new String[schemeListGoldRedemption.size()]);
                Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, schemeNameList);

            }
        }
        if (view == cash_rbtn_new_scheme) {
            if(rGroupResSzOnline.getCheckedRadioButtonId() == -1 && folioPotition <=0){
                Utils.showAToast(SwitchTransactionActivity.this,"Please select scheme above");
                cash_rbtn_new_scheme.setChecked(false);
                rGroupResSz_new.clearCheck();
            }else {
                String[] schemeNameList = schemeListCashRedemption.toArray(new String[schemeListCashRedemption.size()]);
                Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, schemeNameList);

            }
        }

        // The checkbox toggles between picking a target by category and picking one of the
        // existing schemes.
        if (view == switch_scheme_btn) {
            try {
                // Unchecked selects existing-scheme mode: the target spinner shows
                // schemeNameSwitchTo, and the category group is hidden and cleared so no stale
                // category remains.
                if (!switch_scheme_btn.isChecked()) {
                    String[] schemeNameList = schemeNameSwitchTo.toArray(new String[schemeNameSwitchTo.size()]);
                    // An empty list gets a one-item placeholder, so the spinner is never left
                    // without an entry.
                    if (schemeNameList.length == 0) {
                        noExistingScheme = true;
                        String[] newSchemeList = {"No Existing scheme to select"};
                        Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, newSchemeList);
                    } else {
                        Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, schemeNameList);
                    }
                    rGroupResSz_new.setVisibility(View.GONE);
                    rGroupResSz_new.clearCheck();
                } else {

                    // Checked returns to category mode: category and NAV labels go back to "N/A",
                    // the spinner shows a placeholder and the category group is shown, so a
                    // category must be chosen again.
                    rGroupResSz_new.clearCheck();
                    switch_category_numbers.setText("N/A");
                    switch_nav_numbers.setText("N/A");
                    String[] newSchemeList = {"Select scheme"};
                    Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, newSchemeList);
                    rGroupResSz_new.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.addExceptionLog("SwitchTransactionActivity", e, null);
            }
        }
    }

    /**
     * The progress dialog opened here is dismissed in the product-code callbacks on the non-NSE
     * path. Both dividend options are derived from group visibility and button state rather than
     * from the reinvest fields.
     */
    private void apiCallSchemeProductCode() {
        showProgressDialog(SwitchTransactionActivity.this, "Loading...", "");

        SwitchProductCodeRequest schemeReq = new SwitchProductCodeRequest();
        schemeReq.setAmount(amount);
        // When the source dividend group is hidden, "Growth" is sent. When it is visible, payout
        // checked sends "payout" and anything else, including neither checked, sends "reinvest".
        if (rGroupSwitchFrom.getVisibility() == View.VISIBLE) {
            if (payout_rbtn_switchfrom.isChecked()) {
                schemeReq.setDividendOption("payout");
            } else
                schemeReq.setDividendOption("reinvest");
        } else
            schemeReq.setDividendOption("Growth");

        // Any non-zero value maps to "Yes", e.g. 1 gives "Yes" and 0 gives "No".
        if (isAllUnits == 0)
            schemeReq.setIsAllUnits("No");
        else
            schemeReq.setIsAllUnits("Yes");

        // String concatenation turns the Integer into its decimal text, e.g. 42 becomes "42".
        schemeReq.setProductId(productIdNo + "");

        // Mirrors the source rule for the target side, keyed on rGroupRes_new visibility and
        // payout_rbtn.
        if (rGroupRes_new.getVisibility() == View.VISIBLE) {
            if (payout_rbtn.isChecked()) {
                schemeReq.setTargetDividendOption("payout");
            } else
                schemeReq.setTargetDividendOption("reinvest");
        } else
            schemeReq.setTargetDividendOption("Growth");

        // The target id is sent as text in the same way as the source id.
        schemeReq.setTargetProductId(targetProductId + "");

        // Non-NSE orders resolve product codes first; NSE goes straight to the switch call
        if (!bseNseGetValue.equalsIgnoreCase("NSE")) {
            // The token comes from the application instance at call time; the other header
            // arguments are fixed literals passed unchanged.
            swicthProductCodeCallBack = ApiManager.getApiInstance().getSchemeNameSwitchBSE("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", schemeReq);
            swicthProductCodeCallBack.enqueue(new Callback<SwitchProductCodeResponse>() {
                @Override
                public void onResponse(Call<SwitchProductCodeResponse> call, Response<SwitchProductCodeResponse> response) {
                    // Dismissed on every HTTP response before the status is examined, so each
                    // outcome branch below starts with the dialog closed.
                    dismissProgressDialog();
                    SwitchProductCodeResponse getSchemeprodRes = response.body();

                    // All four checks must pass. A 200 with a null body, or a status that is
                    // neither Success nor Fail, falls through to the logging branch.
                    if (response.code() == 200 && getSchemeprodRes != null && getSchemeprodRes.getStatus() != null && getSchemeprodRes.getStatus().equalsIgnoreCase("Success")) {
                        SwitchProductCodeResponse.ResponseObjectBean responseObjectBean = getSchemeprodRes.getResponseObject();
                        // productCode is stored first, so it is kept even if reading the target
                        // code throws.
                        productCode = responseObjectBean.getProductCode();
                        try {
                            // Wrapped separately so that a failure here is logged, productCode
                            // stays set and the switch call still goes ahead.
                            targetProductCode = responseObjectBean.getTargetProductCode();
                        } catch (Exception e) {
                            Utils.addExceptionLog("SwitchTransactionActivity", e, null);
                            e.printStackTrace();
                        }

                        // The switch call runs only after both codes are stored, which is why it
                        // is chained inside this callback and not made right after enqueue.
                        apiCallSwitchScheme();

                    } else if (getSchemeprodRes != null && "Fail".equalsIgnoreCase(getSchemeprodRes.getStatus())) {
                        dismissProgressDialog();
                        // The reason code from the response becomes the message; the OK listener
                        // is empty, so the dialog only informs and no further call is made.
                        Utils.showMessageDialogOk(SwitchTransactionActivity.this, "SWITCH", getSchemeprodRes.getReasonCode(), false, 1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }, false, "", false, false);

                    } else {
                        // Logs the request URL, the HTTP code as text and the body as JSON, or an
                        // empty string when the body is null; nothing is shown to the user.
                        Utils.addServiceFailureLog("SwitchTransectionActivity", call.request().url().toString(), Integer.toString(response.code()), response.body() != null ? gson.toJson(response.body()) : "");
                    }

                }

                @Override
                public void onFailure(Call<SwitchProductCodeResponse> call, Throwable t) {
                    // The dialog is dismissed only for real failures, not for a cancelled call; no
                    // message is shown in either case.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                    }

                }
            });
        }
        else{
            // On NSE no product-code request is made, so productCode and targetProductCode are not
            // updated before apiCallSwitchScheme runs.
            apiCallSwitchScheme();
        }
    }
}
