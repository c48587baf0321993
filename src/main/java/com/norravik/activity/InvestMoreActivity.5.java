package com.norravik.activity;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomCheckBox;
import com.norravik.customview.CustomEdittext;
import com.norravik.model.request.FreshPurchase;
import com.norravik.model.request.IINProductDataList;
import com.norravik.model.request.SavePurchaseRequest;
import com.norravik.util.Utils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class InvestMoreActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {

    private int amcListPosition;
    private CustomEdittext amount_invested;
    String bseNseGetValue;
    private RadioButton cash_rbtn;
    private CustomCheckBox chk_box_accept;
    private RadioButton debit_mandate;
    private RadioButton debt_rbtn;
    private String dividendUCCResponse;
    private AutoCompleteTextView edit_folio_no;
    private RadioButton eqity_rbtn;
    private int folioListPosition;
    List<SavePurchaseRequest.GoalNMFData> goalNMFData;
    private RadioButton gold_rbtn;
    List<IINProductDataList> iINProductDataList;
    private Integer lastModifiedBy;
    LinearLayout linACH;
    LinearLayout linUMRN;
    FreshPurchase newPurchaseRequest;
    private RadioButton online;
    private Integer partyFinancialAccountId;
    private RadioButton payout_rbtn;
    private RadioGroup rGroup;
    private RadioGroup rGroupRes;
    private RadioGroup rGroup_debitOrOnline;
    private RadioButton reinvest_rbtn;
    ArrayList<String> schemeListCash;
    ArrayList<String> schemeListDebt;
    ArrayList<String> schemeListEquity;
    ArrayList<String> schemeListGold;
    private String sipFrequencyTextResponse;
    private Spinner spinner_scheme_name;
    Button submitData;
    private RelativeLayout switch_on_off_layout_one;
    private int umrnListPosition;
    ArrayList<String> umrnResponseList;
    private String arn = "";
    private String euin = "";
    private Integer payOutReinvestResponse;
    private int schemeNameListPosition;
    private String sipAmount;
    private String createdBy;
    String[] schemeNameList;
    String minFreshPurchaseSip;
    String minFreshPurchaseLum;
    public String iinResponse;
    public String umrnResponse;
    public String folioResponse;
    public String schemeNameResponse;
    public String userInvestResponse;
    public String startingDateResponse;
    public String endDateResponse;
    public String amountResponse;
    String paymentModeId;
    String purchaseType;
    List<String> bankNameListBse;

    @Override
    public void onClick(View view) {
        // Hiding the keyboard fails when no view has focus (getCurrentFocus is null); the
        // exception is swallowed so the click is still handled.
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(this.getWindow().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each asset-class button requires a folio first; otherwise the selection is undone so the
        // group shows nothing checked. With a folio, the spinner is refilled from that class's
        // scheme list.
        if (view == eqity_rbtn) {
            String folio = edit_folio_no.getText().toString();
            try {
                if (folio.isEmpty()) {
                    Utils.showAToast(this, "Please select/Enter folio");
                    eqity_rbtn.setChecked(false);
                    rGroup.clearCheck();
                } else {
                    schemeNameList = schemeListEquity.toArray(new String[schemeListEquity.size()]);
                    Utils.spinnerDropDown(this, spinner_scheme_name, schemeNameList);
                }
            } catch (Exception ex) {
                Utils.addExceptionLog("InvestMoreActivity", ex, null);
                ex.printStackTrace();
            }
        }
        if (view == debt_rbtn) {
            String folio = edit_folio_no.getText().toString();
            try {
                if (folio.isEmpty()) {
                    Utils.showAToast(this, "Please select/Enter folio");
                    debt_rbtn.setChecked(false);
                    rGroup.clearCheck();
                } else {
                    schemeNameList = schemeListDebt.toArray(new String[schemeListDebt.size()]);
                    Utils.spinnerDropDown(this, spinner_scheme_name, schemeNameList);
                }
            } catch (Exception ex) {
                Utils.addExceptionLog("InvestMoreActivity", ex, null);
                ex.printStackTrace();
            }
        }
        if (view == gold_rbtn) {
            String folio = edit_folio_no.getText().toString();
            try {
                if (folio.isEmpty()) {
                    Utils.showAToast(this, "Please select/Enter folio");
                    gold_rbtn.setChecked(false);
                    rGroup.clearCheck();
                } else {
                    schemeNameList = schemeListGold.toArray(new String[schemeListGold.size()]);
                    Utils.spinnerDropDown(this, spinner_scheme_name, schemeNameList);
                }
            } catch (Exception ex) {
                Utils.addExceptionLog("InvestMoreActivity", ex, null);
                ex.printStackTrace();
            }
        }
        if (view == cash_rbtn) {
            String folio = edit_folio_no.getText().toString();
            try {
                if (folio.isEmpty()) {
                    Utils.showAToast(this, "Please select/Enter folio");
                    cash_rbtn.setChecked(false);
                    rGroup.clearCheck();
                } else {
                    schemeNameList = schemeListCash.toArray(new String[schemeListCash.size()]);
                    Utils.spinnerDropDown(this, spinner_scheme_name, schemeNameList);
                }
            } catch (Exception ex) {
                Utils.addExceptionLog("InvestMoreActivity", ex, null);
                ex.printStackTrace();
            }
        }
        if (view == payout_rbtn) {
            try {
                // The scheme check only applies while switch_on_off_layout_one is visible; when it
                // is hidden, the dividend option is accepted even with no scheme chosen (position
                // 0).
                if (schemeNameListPosition <= 0 && switch_on_off_layout_one.getVisibility() == View.VISIBLE) {
                    Utils.showAToast(this, "Please select Scheme");
                    payout_rbtn.setChecked(false);
                    rGroupRes.clearCheck();

                } else {
                    payOutReinvestResponse = 0;
                    dividendUCCResponse = "Payout";
                    // Only the NSE path fetches a token here; for BSE the payout choice is just
                    // stored in payOutReinvestResponse and dividendUCCResponse and used at submit.
                    if(bseNseGetValue.equalsIgnoreCase("nse")){
                        apiTokenCall("Payout");
                    }
                }
            } catch (Exception e) {
                Utils.addExceptionLog("InvestMoreActivity", e, null);
                e.printStackTrace();
            }
        }

        // Online payment clears any UMRN so a previously chosen mandate is not sent with an "OL"
        // payment.
        if (view == online) {
            linUMRN.setVisibility(View.GONE);
            linACH.setVisibility(View.GONE);
            umrnResponse = "";
            paymentModeId = "OL";
        }

        if (view == debit_mandate) {

            // A non-empty UMRN list shows the UMRN picker and preselects the entry at
            // umrnListPosition; an empty list shows the ACH layout instead and clears
            // umrnResponse.
            if (umrnResponseList.size() > 0) {
                linUMRN.setVisibility(View.VISIBLE);
                linACH.setVisibility(View.GONE);
                umrnResponse = umrnResponseList.get(umrnListPosition);

            } else if (umrnResponseList.size() == 0) {
                linACH.setVisibility(View.VISIBLE);
                linUMRN.setVisibility(View.GONE);
                umrnResponse = "";
            }
            paymentModeId = "M";
        }

        if (view == reinvest_rbtn) {
            if (schemeNameListPosition <= 0 && switch_on_off_layout_one.getVisibility() == View.VISIBLE) {
                Utils.showAToast(this, "Please select scheme");
                reinvest_rbtn.setChecked(false);
                rGroupRes.clearCheck();
            } else {
                payOutReinvestResponse = 1;
                dividendUCCResponse = "Growth";
                if(bseNseGetValue.equalsIgnoreCase("nse")){
                    apiTokenCall("Reinvest");
                }
            }
        }
        if (view == submitData) {
            try {
                // Validation below runs as an if/else-if chain, so only the first failing rule is
                // reported and nothing is sent until every earlier check passes.
                int trxnTypeId = 502012;//for fresh purchase
                Integer lStrPartyId = OFAApplication.getInstance().getPartyId();
                Integer lStrContactId = OFAApplication.getInstance().getContactId();
                String executionMode = "" + OFAApplication.getInstance().getUserId_2();
                int executionOnly = 0;

                int nominee1Id = 0;
                int nominee1Percentage = 0;

                // Folio position 0 means no folio was picked from the list, so the typed text in
                // edit_folio_no is used as the folio. It is read again before the request is
                // built.
                if (folioListPosition == 0) {
                    folioResponse = edit_folio_no.getText().toString();
                }
                if (amcListPosition == 0) {
                    Utils.showAToast(this, "Please select AMC");
                } else if ((folioResponse.equals(""))) {
                    Utils.showAToast(this, "Please select or Enter Folio");

                } else if (rGroupRes.getCheckedRadioButtonId() == -1 && rGroupRes.getVisibility() == View.VISIBLE) {
                    Utils.showAToast(this, "Please select dividend option");

                } else if (rGroup_debitOrOnline.getCheckedRadioButtonId() == -1 && rGroup_debitOrOnline.getVisibility() == View.VISIBLE) {
                    Utils.showAToast(this, "Please select payment option");

                } else if (amount_invested.getText().toString().isEmpty()) {
                    Utils.showAToast(this, "Please Enter Amount");
                } else if (bseNseGetValue.equalsIgnoreCase("bse") && sipFrequencyTextResponse.equalsIgnoreCase("-select-")) {
                    Utils.showAToast(this, "Please Select Frequency");

                } else if (purchaseType.equalsIgnoreCase("sip") && (bankNameListBse == null || bankNameListBse.size() == 0) && bseNseGetValue.equalsIgnoreCase("bse")) {


                    Toast.makeText(this, "Bank mandate is not available, Bank mandate is necessary for initiating XSIP", Toast.LENGTH_SHORT).show();

                } else if (minFreshPurchaseSip != null && minFreshPurchaseSip.length() > 0 &&
                        purchaseType.equalsIgnoreCase("sip")
                        && BigInteger.valueOf(Long.valueOf(amount_invested.getText().toString())).compareTo(BigInteger.valueOf(Long.valueOf(Utils.convertValueToDecimalWithoutComa("" + minFreshPurchaseSip)))) == -1 && purchaseType != null) {

                    try {

                        Utils.showConfirmDialogAutoHide(this, "Amount entered is less than the minimum amount, please enter " +
                                "minimum " + getResources().getString(R.string.rupee) + Utils.convertValueToDecimal(minFreshPurchaseSip), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (minFreshPurchaseLum != null && minFreshPurchaseLum.length() > 0 && !purchaseType.equalsIgnoreCase("sip")
                        && BigInteger.valueOf(Long.valueOf(amount_invested.getText().toString())).compareTo(BigInteger.valueOf(Long.valueOf(Utils.convertValueToDecimalWithoutComa("" + minFreshPurchaseLum)))) == -1 && purchaseType != null) {

                    try {
                        Utils.showConfirmDialogAutoHide(this, "Amount entered is less than the minimum amount, please enter " +
                                "minimum " + getResources().getString(R.string.rupee) + Utils.convertValueToDecimal(minFreshPurchaseLum), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (linACH.getVisibility() == View.VISIBLE && (rGroup_debitOrOnline.getVisibility() == View.VISIBLE && debit_mandate.isChecked())) {
                    Utils.showAToast(this, "Debit Mandate not allowed");
                } else if (!chk_box_accept.isChecked()) {
                    Utils.showAToast(this, "Please accept Terms & Conditions");

                } else {
                    if (bseNseGetValue.equalsIgnoreCase("nse")){
                        // userInvestResponse is compared to "63007" before the null test, so a
                        // null value throws here and the outer catch logs it. Any code other than
                        // "63007" is treated as SIP.
                        if (userInvestResponse.equalsIgnoreCase("63007") && userInvestResponse != null ){
                            // Lumpsum sends the amount as amountResponse with sipAmount "0"; SIP
                            // does the reverse. The IINProductDataList entry therefore always
                            // carries one non-zero amount.
                            sipAmount = "0";
                            purchaseType = "lumpsum";
                            amountResponse = amount_invested.getText().toString();
                        } else {
                            sipAmount = amount_invested.getText().toString();
                            purchaseType = "sip";
                            amountResponse = "0";
                            // The size() call runs before the null check, so a null
                            // umrnResponseList throws here instead of falling back to the empty
                            // UMRN.
                            if (umrnResponseList.size() > 0 && bseNseGetValue.equalsIgnoreCase("nse")){
                                if(umrnResponseList!=null){
                                    umrnResponse = umrnResponseList.get(umrnListPosition);
                                }else {
                                    umrnResponse = "";
                                }
                            }else {
                                umrnResponse = "";
                            }
                        }

                        if (folioListPosition == 0) {
                            folioResponse = edit_folio_no.getText().toString();
                        }
                        try {
                            if (OFAApplication.getInstance().getStrArn() != null) {
                                arn = OFAApplication.getInstance().getStrArn();
                            }
                            if (OFAApplication.getInstance().getStrEuinNo() != null) {
                                euin = OFAApplication.getInstance().getStrEuinNo();
                            }
                        } catch (Exception e) {
                            Utils.addExceptionLog("InvestMoreActivity", e, null);
                            e.printStackTrace();
                        }
                        // executionOnly is 0 when a EUIN is present and 1 when it is null or
                        // empty. arn and euin keep their earlier values if the application returns
                        // null for them.
                        if (euin != null && !euin.isEmpty()) {
                            executionOnly = 0;
                        } else {
                            executionOnly = 1;
                        }
                        iINProductDataList = new ArrayList<>();
                        goalNMFData = new ArrayList<>();
                        // The lists are rebuilt on every submit, so repeated taps never add
                        // duplicate product entries. userInvestResponse and sipAmount must be
                        // integer strings, or Integer.valueOf / Long.valueOf throw.
                        iINProductDataList.add(new IINProductDataList(amountResponse, startingDateResponse, endDateResponse, Integer.valueOf(userInvestResponse), BigInteger.valueOf(Long.valueOf(sipAmount)), "", schemeNameResponse, folioResponse, payOutReinvestResponse, goalNMFData));
                        try {
                            // This log builds its text with Integer.valueOf(sipAmount), so a SIP
                            // amount above the int range throws here. The throw is caught locally
                            // and does not stop the request from being built.
                            System.out.println("PARAM :partyId " + lStrPartyId + " contactId " + lStrContactId + " iinResponse " + iinResponse + " lastModifiedBy " + lastModifiedBy
                                    + " nominee1Id " + nominee1Id + " nominee1Percentage " + nominee1Percentage + " arn " + arn
                                    + " euin " + euin + " paymentModeId " + paymentModeId + " executionOnly " + executionOnly
                                    + " purchaseType " + purchaseType + " umrnResponse " + umrnResponse + " trxnTypeId " + trxnTypeId
                                    + " partyFinancialAccountId " + partyFinancialAccountId + " createdBy " + createdBy + "  amountResponse " + amountResponse + "startingDateResponse "
                                    + startingDateResponse + "endDateResponse " + endDateResponse + " userInvestResponse " + Integer.valueOf(userInvestResponse) + "sipAmount " + Integer.valueOf(sipAmount) + "schemeNameResponse " + schemeNameResponse + "folioResponse " + folioResponse + "payOutReinvestResponse " + payOutReinvestResponse + "goalNMFData" + goalNMFData);
                        } catch (Exception e) {
                            Utils.addExceptionLog("InvestMoreActivity", e, null);
                            e.printStackTrace();
                        }

                        String arnNo = arn;
                        String euiNo = euin;
                        // newPurchaseRequest is a field so that apiTokenCall("NSE_CALL") can send
                        // it after the user confirms. The dialog only runs the call on the
                        // positive button.
                        newPurchaseRequest = new FreshPurchase(lStrPartyId, lStrContactId, iinResponse, lastModifiedBy, nominee1Id, nominee1Percentage, arnNo, euiNo, paymentModeId, executionOnly,
                                purchaseType, umrnResponse, trxnTypeId, partyFinancialAccountId, createdBy, iINProductDataList);

                        if (Utils.isNetworkAvailable()) {
                            Utils.showConfirmDialog(this, "Do you want to purchase?", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                   apiTokenCall("NSE_CALL");
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        } else {
                            Utils.showAToast(this, getResources().getString(R.string.msg_internet_not_available));
                        }
                    } else {
                        // The BSE branch builds no FreshPurchase here. It relies on the field
                        // state already gathered (amounts, scheme, folio, dividend choice) when
                        // the BSE call runs after confirmation.
                        Log.d("INVEST_MORE_PARAMS", "onClick: PARAM :partyId " + lStrPartyId + " contactId " + lStrContactId + " iinResponse " + iinResponse + " lastModifiedBy " + lastModifiedBy
                                + " nominee1Id " + nominee1Id + " nominee1Percentage " + nominee1Percentage + " arn " + arn
                                + " euin " + euin + " paymentModeId " + paymentModeId + " executionOnly " + executionOnly
                                + " purchaseType " + purchaseType + " umrnResponse " + umrnResponse + " trxnTypeId " + trxnTypeId
                                + " partyFinancialAccountId " + partyFinancialAccountId + " createdBy " + createdBy + "  amountResponse " + amountResponse + "startingDateResponse "
                                + startingDateResponse + "endDateResponse " + endDateResponse+ "sipAmount " + sipAmount + "schemeNameResponse " + schemeNameResponse + "folioResponse " + folioResponse + "payOutReinvestResponse " + payOutReinvestResponse + "goalNMFData" + goalNMFData);
                        System.out.println("PARAM :partyId " + lStrPartyId + " contactId " + lStrContactId + " iinResponse " + iinResponse + " lastModifiedBy " + lastModifiedBy
                                + " nominee1Id " + nominee1Id + " nominee1Percentage " + nominee1Percentage + " arn " + arn
                                + " euin " + euin + " paymentModeId " + paymentModeId + " executionOnly " + executionOnly
                                + " purchaseType " + purchaseType + " umrnResponse " + umrnResponse + " trxnTypeId " + trxnTypeId
                                + " partyFinancialAccountId " + partyFinancialAccountId + " createdBy " + createdBy + "  amountResponse " + amountResponse + "startingDateResponse "
                                + startingDateResponse + "endDateResponse " + endDateResponse + " userInvestResponse " + userInvestResponse + "sipAmount " + sipAmount + "schemeNameResponse " + schemeNameResponse + "folioResponse " + folioResponse + "payOutReinvestResponse " + payOutReinvestResponse + "goalNMFData" + goalNMFData);
                        if (Utils.isNetworkAvailable()) {
                            Utils.showConfirmDialog(this, "Do you want to purchase?", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    apiTokenCall("BSE_CALL");
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        } else {
                            Utils.showAToast(this, getResources().getString(R.string.msg_internet_not_available));
                        }
                    }
                }
            } catch (Exception e) {
                Utils.addExceptionLog("InvestMoreActivity", e, null);
                e.printStackTrace();
            }
        }

    }

}
