/*
 * Runs a fund-switch form. The user picks a client account id, an AMC, one of that AMC's existing
 * folio rows as the source, a target scheme and how much to move, then submits after validation
 * and a confirmation dialog. bindView fills the account and AMC spinners and attaches every
 * listener. The listeners share state only through fields such as amcCode, folioPotition,
 * productIdNo, targetProductId, reinvest, sourceReinvest and the many parallel per-category lists.
 * Choosing an AMC loads folio rows from DatabaseManager into parallel lists; picking a folio
 * copies them into switch-to candidate lists without the chosen row; the scheme spinners rebuild
 * per-category candidate lists from the master lists. The expected order is account, AMC, folio,
 * source and target scheme, amount, then submit, and touching the folio field before an AMC is
 * chosen only shows a toast.
 */
package com.norravik.activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.callback.AmcListResponse;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomCheckBox;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.response.AssetsListResponse;
import com.norravik.model.response.ClientIINResponse;
import com.norravik.model.response.ClientUCCResponse;
import com.norravik.model.response.TransactSchemeResponse;
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class SwitchTransactionActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {

    /**
     * Shows the NAV text of the folio row picked from edit_folio_no. The folio item-click handler
     * sets it from the nav list at the same index as the other detail labels.
     */
    private CustomTextView nav_numbers;
    /**
     * Lists existingAmcList. Position 0 is treated as no AMC chosen, and every later position p
     * maps to response entry p - 1.
     */
    private Spinner select_amc_spiner;
    /**
     * rGroupSwitchFrom is shown only when the source scheme's option is "Dividend", and
     * rGroupRes_new only when the target's option is. Submit asks for a checked button only in
     * groups that are visible. Choosing an AMC or touching the folio field clears all four groups.
     */
    private RadioGroup rGroupSwitchFrom,rGroupResSzOnline,rGroupRes_new, rGroupResSz_new;
    /**
     * Lists IIN values in nse mode and UCC numbers otherwise. Its selection listener copies the
     * chosen entry's identifiers into the fields read at submit.
     */
    private Spinner select_inn_spiner;
    /**
     * These buttons decide which per-category lists the scheme spinners index into. The plain ones
     * set the source category read by spinner_scheme_name's listener; the _new_scheme ones set the
     * target category read by spinner_scheme_name_new_scheme's listener.
     */
    private RadioButton eqity_rbtn, debt_rbtn, cash_rbtn, gold_rbtn,eqity_rbtn_new_scheme,debt_rbtn_new_scheme,cash_rbtn_new_scheme,gold_rbtn_new_scheme;
    /**
     * Holds edit_amount. It is visible for Amount and Units mode and hidden for All Units mode.
     */
    private LinearLayout amount_layout ;
    /**
     * Only element 0 is read. Its response list is indexed with the AMC spinner position minus
     * one, because position 0 means nothing is chosen; for example, spinner position 3 reads entry
     * 2.
     */
    private List<AmcListResponse> AmcResponseList;
    /**
     * When checked, the AMC code comes from amcCodeInAmcList at spinner position minus one. When
     * unchecked, it comes from stockArrForAmcCode or stockArrForAmcCodeNSE at the raw spinner
     * position.
     */
    CheckBox showAllAMC;
    /**
     * Its items, in the set's iteration order, become the AMC spinner entries in every mode.
     */
    Set<String> existingAmcList;
    /**
     * Holds "folio - scheme" suggestions built when an AMC is chosen. If the user types text
     * without picking a suggestion, that text is sent as the folio number.
     */
    AutoCompleteTextView edit_folio_no;
    private ImageView folio_image;
    /**
     * current_value shows the invested value (the value list) of the picked folio row, while
     * value_numbers shows its current value. nav_date shows the NAV date text up to its first
     * space.
     */
    CustomTextView current_value,nav_date;
    /**
     * One field serves both amount and unit entry. The mode buttons change its hint and input type
     * and clear it, and submit reads it according to clickButton.
     */
    private CustomEdittext edit_amount;
    /**
     * Submit is refused until this is checked. Choosing a new AMC, or touching the field while
     * folio rows exist, unchecks it, so each new choice needs fresh acceptance.
     */
    private CustomCheckBox chk_box_accept;
    /**
     * Together with unit_btn these set clickButton to "Amount", "All Units" or "Units". Submit
     * reads clickButton to decide whether the edit field holds an amount, a unit count or is
     * ignored.
     */
    Button allunits_btn,amt_btn;
    TextView clientName;
    /**
     * Raw AMC spinner position. A value of 0 or less means no AMC, which blocks the folio field
     * and submit; values from 1 up map to response index position minus one.
     */
    private int amcListPosition;
    /**
     * Wraps the array read from DatabaseManager. Only element 0 and its response list are used.
     */
    private List<AssetsListResponse> folioList;
    /**
     * productId, folioNo, schemeName, schemeOption, scheme_category, value, currentValue, nav and
     * navDate are parallel lists. Index i of each describes the same folio row, and i is also that
     * row's position in the edit_folio_no suggestion array.
     */
    ArrayList<Integer> productId;
    ArrayList<String> folioNo;
    ArrayList<String> schemeName;
    /**
     * Filled only outside nse mode, with names of rows whose redemption flag is "1". It is built
     * separately from schemeName, so its length and order can differ from the parallel folio
     * lists.
     */
    ArrayList<String> schemeNameRedemption;
    /**
     * Set from the selected AMC entry and opened by onClickOfferDoc.
     */
    String offerDocURL;
    /**
     * Current value of each kept folio row as text. Picking a folio shows it in value_numbers.
     */
    ArrayList<String> currentValue;
    ArrayList<String> nav;
    /**
     * Raw NAV date text per kept row. Only the part before the first space is displayed.
     */
    ArrayList<String> navDate;
    /**
     * Option text per kept folio row. "Dividend", ignoring case, makes the source dividend group
     * visible when that row is picked.
     */
    ArrayList<String> schemeOption, schemeOptionSwitchToEquity;
    ArrayList<String> schemeOptionSwitchToDebt, schemeOptionSwitchToGold, schemeOptionSwitchToCash;
    /**
     * Code of the chosen AMC. It is matched ignoring case against each folio row's code, and it is
     * also sent to the token call made when an AMC is chosen.
     */
    String amcCode;
    /**
     * Last position picked in spinner_scheme_name. The target listener uses it to drop the source
     * scheme from same-category target lists.
     */
    int spinerSchemePosition;
    /**
     * Built from element 0 of iinResponseModelList in the same order, so one spinner position
     * indexes both.
     */
    ArrayList<String> iinResponseList;
    private List<ClientIINResponse> iinResponseModelList;
    /**
     * Milliseconds since the epoch, as text, refreshed in every onResume.
     */
    private String start_time;

    // scheme lists per category
    ArrayList<String> schemeListEquity, schemeListDebt, schemeListCash, schemeListGold, schemeListEquityRedemption, schemeListDebtRedemption, schemeListCashRedemption, schemeListGoldRedemption;

    //nav
    ArrayList<String> navEquity, navDebt, navCash, navGold, navEquityRedemption, navDebtRedemption, navCashRedemption, navGoldRedemption;

    //category
    ArrayList<String> categoryEquity, categoryDebt, categoryCash, categoryGold, categoryEquityRedemption, categoryDebtRedemption, categoryCashRedemption, categoryGoldRedemption;

    //productid
    ArrayList<Integer> productIdEquity, productIdDebt, productIdCash, productIdGold, productIdEquityRedemption, productIdDebtRedemption, productIdCashRedemption, productIdGoldRedemption;
    /**
     * Working copies of the per-category product ids offered as switch targets. The folio and
     * scheme listeners rebuild them from the master lists, sometimes without the selected source
     * position.
     */
    ArrayList<Integer> productIdSwitchToEquity, productIdSwitchToDebt, productIdSwitchToCash, productIdSwitchToGold;

    /**
     * Product codes are copied into the SwitchTo lists and read into productCode only in bse mode.
     * The Redeem variants feed the target lists when switch_scheme_btn is checked.
     */
    ArrayList<String> productCodeEquity, productCodeDebt, productCodeCash, productCodeGold, productCodeEquityRedeem, productCodeDebtRedeem, productCodeCashRedeem, productCodeGoldRedeem;
    ArrayList<String> productCodeSwitchToEquity, productCodeSwitchToDebt, productCodeSwitchToCash, productCodeSwitchToGold;

    /**
     * Per-category option text. A value equal to "Dividend", ignoring case, makes the matching
     * dividend radio group visible.
     */
    ArrayList<String> schemeOptionEquity, schemeOptionDebt, schemeOptionCash, schemeOptionGold, schemeOptionEquityRedemption, schemeOptionDebtRedemption, schemeOptionCashRedemption, schemeOptionGoldRedemption;
    /**
     * Position last picked in the account spinner in nse mode. It indexes element 0's response
     * list to find the bank record.
     */
    int iinPosition;
    /**
     * Minimum purchase amounts, indexed like the scheme lists of the same category. The scheme
     * listeners turn an entry into text for minFreshPurchaseSip and minComparedSipValues; for
     * example, 500.0 becomes "500.0".
     */
    ArrayList<Double> minAmountEquity, minAmountDebt, minAmountCash, minAmountGold;
    /**
     * Compared case-insensitively with "nse" or "bse". It decides the account id type, the AMC
     * code source, the folio code field, the minimum-amount field and whether product codes are
     * tracked.
     */
    String bseNseGetValue;
    Toolbar toolbar;
    TextView toolbarName;
    /**
     * Indexed with amcListPosition minus one when showAllAMC is checked.
     */
    ArrayList<String> amcCodeInAmcList;
    /**
     * The whole setup runs inside one try, so an exception while filling the spinners is logged
     * and every listener after that point stays unattached. The method fills the account spinner,
     * then the AMC spinner, then wires AMC selection, the three amount-mode buttons, submit, the
     * folio field's touch and item-click handlers, and the two scheme spinners.
     */
    private void bindView() {
        try {
            // In nse mode with a non-null IIN model list, the spinner lists IINs. Every other
            // case, including nse mode with a null IIN list, lists UCC numbers from
            // uccResponseModelList.
            if (iinResponseModelList != null && bseNseGetValue.equalsIgnoreCase("nse")) {
                iinResponseList = new ArrayList<String>();
                // Only element 0 of the model list is read, and each entry's IIN is added in
                // order.
                for (int i = 0; i < iinResponseModelList.get(0).getResponseListObject().size(); i++) {
                    // Each entry has its own try: one that throws is logged and skipped, and the
                    // loop goes on with the next entry.
                    try {
                        iinResponseList.add(iinResponseModelList.get(0).getResponseListObject().get(i).getIin());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.addExceptionLog("SwitchTransactionActivity", e, null);
                    }
                }
                // The spinner receives the ids as an array in list order.
                Utils.spinnerDropDown(this, select_inn_spiner, iinResponseList.toArray(new String[iinResponseList.size()]));
            } else {
                uccResponseList = new ArrayList<>();
                // Same walk as the IIN branch, over element 0 of uccResponseModelList. Appending
                // "" turns each UCC number into text for the spinner.
                for (int i = 0; i < uccResponseModelList.get(0).getResponseListObject().size(); i++) {
                    try {
                        uccResponseList.add(uccResponseModelList.get(0).getResponseListObject().get(i).getUccNo() + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.addExceptionLog("SwitchTransactionActivity", e, null);
                    }
                }
                Utils.spinnerDropDown(this, select_inn_spiner, uccResponseList.toArray(new String[uccResponseList.size()]));
            }
            // Stores the chosen account for submission: partyFinancialAccountId and iin in nse
            // mode, uccId and ucc otherwise. The mode is read again when the selection happens, so
            // the branch follows whatever bseNseGetValue holds at that moment.
            select_inn_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    if (bseNseGetValue.equalsIgnoreCase("nse")) {
                        iinPosition = position;
                        // Takes the party financial account id from the first bank record of the
                        // selected entry.
                        partyFinancialAccountId = iinResponseModelList.get(0).getResponseListObject().get(iinPosition).getBankDatas().get(0).getPartyFinancialAccountId();
                        // The same position indexes iinResponseList, which was built in model
                        // order.
                        iin = iinResponseList.get(position);
                    } else {
                        // uccId is kept as text by appending "", while ucc stores the UCC number
                        // as returned.
                        uccId = uccResponseModelList.get(0).getResponseListObject().get(position).getUccId()+"";
                        ucc = uccResponseModelList.get(0).getResponseListObject().get(position).getUccNo();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Both branches build the AMC spinner the same way from existingAmcList, so neither
            // the mode nor AmcResponseList changes its contents.
            if (AmcResponseList != null && bseNseGetValue.equalsIgnoreCase("nse")) {
                List<String> list;
                // The set is copied into a list only to produce the array the spinner helper
                // takes.
                list = new ArrayList<>(existingAmcList);
                String ap[] = list.toArray(new String[list.size()]);
                Utils.spinnerDropDown(this, select_amc_spiner, ap);
            } else {
                List<String> list;
                list = new ArrayList<>(existingAmcList);
                String ap[] = list.toArray(new String[list.size()]);
                Utils.spinnerDropDown(this, select_amc_spiner, ap);

            }

            // Choosing an AMC resets every choice tied to the previous AMC, starts the token call
            // for the new AMC code, and rebuilds the folio suggestions from the locally stored
            // folio data.
            select_amc_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    try {
                        amcListPosition = position;
                        // Position 0 is the "nothing chosen" entry. Returning here keeps the
                        // previous AMC's lists, but amcListPosition is already 0, so the folio
                        // field and submit then report that no AMC is selected.
                        if (amcListPosition <= 0) return;

                        // Spinner position p reads AMC entry p - 1; for example, position 1 reads
                        // entry 0.
                        offerDocURL = AmcResponseList.get(0).getResponseListObject().get(amcListPosition - 1).getOfferDocumentURL();
                        edit_folio_no.setEnabled(true);
                        // A folio typed or picked under the previous AMC is cleared because it
                        // belongs to that AMC.
                        if (!edit_folio_no.getText().toString().equalsIgnoreCase("")) {
                            edit_folio_no.setText("");


                        }
                        // The text is set only when the field is already empty, so an amount typed
                        // earlier is kept when the AMC changes.
                        if (edit_amount.getText().toString().isEmpty()) {
                            edit_amount.setText("");

                        }
                        if (chk_box_accept.isChecked()) {
                            // The terms checkbox is unchecked so the user has to accept again for
                            // the new AMC.
                            chk_box_accept.setChecked(false);
                        }
                        // Both scheme spinners drop back to a single placeholder item until a
                        // folio or category is chosen.
                        Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name, new String[]{"Select Scheme"});
                        Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, new String[]{"Select Scheme"});
                        // Clearing all four groups means the dividend and scheme choices must be
                        // made again before submit's checks pass.
                        rGroupResSzOnline.clearCheck();
                        rGroupResSz_new.clearCheck();
                        rGroupRes_new.clearCheck();
                        rGroupSwitchFrom.clearCheck();
                        // reinvest and sourceReinvest return to 0, folioPotition 0 means no folio
                        // suggestion is picked, and noExistingScheme is cleared until a folio pick
                        // sets it again.
                        reinvest=0;
                        sourceReinvest = 0;
                        folioPotition = 0;
                        noExistingScheme = false;
                        try {
                            // Where amcCode comes from: with showAllAMC checked, amcCodeInAmcList
                            // at position minus one; otherwise stockArrForAmcCode in bse mode or
                            // stockArrForAmcCodeNSE in any other mode, at the raw position. For
                            // example, position 2 reads amcCodeInAmcList index 1 when checked and
                            // the stock array's index 2 when not.
                            if (bseNseGetValue.equalsIgnoreCase("bse")) {
                                if (showAllAMC.isChecked()) {
                                    amcCode = amcCodeInAmcList.get(amcListPosition - 1);
                                } else {
                                    amcCode = String.valueOf(stockArrForAmcCode.get(amcListPosition));
                                }
                            } else {
                                if (showAllAMC.isChecked()) {
                                    amcCode = amcCodeInAmcList.get(amcListPosition - 1);
                                } else {
                                    amcCode = String.valueOf(stockArrForAmcCodeNSE.get(amcListPosition));
                                }
                            }
                            // The token call for this AMC runs only when a network is available.
                            // Without one, a dialog appears whose button closes the activity.
                            if(Utils.isNetworkAvailable()) {
                                apiTokenCall(amcCode);
                            } else{
                                Utils.showValidDialog(SwitchTransactionActivity.this, getResources().getString(R.string.msg_internet_not_available), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Layout one stays visible until a folio suggestion is picked, which swaps
                        // in layout two.
                        switch_on_off_layout_one.setVisibility(View.VISIBLE);
                        switch_on_off_layout_two.setVisibility(View.GONE);
                        // New parallel lists are created so rows from the previous AMC never mix
                        // with the new ones.
                        folioNo = new ArrayList<String>();
                        schemeName = new ArrayList<String>();
                        schemeNameRedemption = new ArrayList<String>();
                        productId = new ArrayList<Integer>();
                        schemeOption = new ArrayList<String>();
                        scheme_category = new ArrayList<String>();
                        value = new ArrayList<String>();
                        currentValue = new ArrayList<String>();
                        nav = new ArrayList<String>();
                        navDate = new ArrayList<String>();

                        folioList = new ArrayList<AssetsListResponse>();
                        // Reads the stored folio data and wraps the array as a fixed-size list.
                        // Only element 0 is used below.
                        folioList = Arrays.asList(DatabaseManager.getInstance(SwitchTransactionActivity.this).getFolioListData());
                        folioNo = new ArrayList<String>();
                        // If the first element or its response list is null, all folio lists stay
                        // empty and the suggestion array ends up empty.
                        if (folioList != null && folioList.get(0) != null && folioList.get(0).getResponseListObject() != null) {
                            // Holds one code per folio row, parallel to the response list. nse
                            // mode uses getAmcCode and other modes use getAmcId as text, so
                            // amcCode must come from the array that matches the mode for the
                            // comparison to find matches.
                            amcCodeInFolioList = new String[folioList.get(0).getResponseListObject().size()];
                            if (bseNseGetValue.equalsIgnoreCase("nse")) {
                                for (int i = 0; i < folioList.get(0).getResponseListObject().size(); i++) {
                                    amcCodeInFolioList[i] = folioList.get(0).getResponseListObject().get(i).getAmcCode();
                                }
                            } else {
                                for (int i = 0; i < folioList.get(0).getResponseListObject().size(); i++) {
                                    amcCodeInFolioList[i] = folioList.get(0).getResponseListObject().get(i).getAmcId()+"";
                                }
                            }
                            // the scan stops at the first folio entry that fails
                            try {
                                // A row is kept when its code equals amcCode, ignoring case, and
                                // its purchase flag equals "1". Kept rows are appended to all
                                // parallel lists in the same step, so their indexes stay aligned.
                                for (int i = 0; i < folioList.get(0).getResponseListObject().size(); i++) {
                                    if (bseNseGetValue.equalsIgnoreCase("nse")) {
                                        // In nse mode the redemption flag is never read, so
                                        // schemeNameRedemption stays empty.
                                        if (amcCode.equalsIgnoreCase(amcCodeInFolioList[i]) && folioList.get(0).getResponseListObject().get(i).getBsePurchaseAllowed().equalsIgnoreCase("1")) {
                                            // Folio numbers are trimmed, so the suggestion text
                                            // and folioNum carry no outer spaces.
                                            folioNo.add(folioList.get(0).getResponseListObject().get(i).getFolioNo().trim());
                                            schemeName.add(folioList.get(0).getResponseListObject().get(i).getSchemeName());
                                            productId.add(folioList.get(0).getResponseListObject().get(i).getProductId());
                                            schemeOption.add(folioList.get(0).getResponseListObject().get(i).getSchemeOption());
                                            scheme_category.add(folioList.get(0).getResponseListObject().get(i).getCategory());
                                            navDate.add(folioList.get(0).getResponseListObject().get(i).getNavDate());
                                            // The invested value is stored as text by appending
                                            // "", and the current value and NAV by String.valueOf.
                                            value.add(folioList.get(0).getResponseListObject().get(i).getInvestValue() + "");
                                            currentValue.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getCurrentValue()));
                                            nav.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getNav()));

                                        }
                                    } else {
                                        // Outside nse mode, the purchase and redemption flags are
                                        // tested separately. A row with only the redemption flag
                                        // reaches schemeNameRedemption but none of the parallel
                                        // lists.
                                        if (amcCode.equalsIgnoreCase(amcCodeInFolioList[i])) {
                                            if (folioList.get(0).getResponseListObject().get(i).getBsePurchaseAllowed().equalsIgnoreCase("1")) {
                                                folioNo.add(folioList.get(0).getResponseListObject().get(i).getFolioNo().trim());
                                                schemeName.add(folioList.get(0).getResponseListObject().get(i).getSchemeName());
                                                productId.add(folioList.get(0).getResponseListObject().get(i).getProductId());
                                                schemeOption.add(folioList.get(0).getResponseListObject().get(i).getSchemeOption());
                                                scheme_category.add(folioList.get(0).getResponseListObject().get(i).getCategory());
                                                navDate.add(folioList.get(0).getResponseListObject().get(i).getNavDate());
                                                value.add(folioList.get(0).getResponseListObject().get(i).getInvestValue() + "");
                                                currentValue.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getCurrentValue()));
                                                nav.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getNav()));
                                            }
                                            if (folioList.get(0).getResponseListObject().get(i).getBseRedemptionAllowed().equalsIgnoreCase("1")) {
                                                schemeNameRedemption.add(folioList.get(0).getResponseListObject().get(i).getSchemeName());
                                                // Prints the whole redemption list after each
                                                // addition.
                                                System.out.println("Redemption Allowed : - "+schemeNameRedemption);
                                            }

                                        }

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            // Suggestion i is folioNo[i] + " - " + schemeName[i]; for example,
                            // folio "123" with scheme "ABC" gives "123 - ABC". A suggestion's
                            // position therefore matches index i of the parallel lists.
                            folioListArr = new String[folioNo.size()];

                            if (folioNo.size() != 0) {
                                for (int i = 0; i < folioNo.size(); i++) {
                                    folioListArr[i] = folioNo.get(i) + " - " + schemeName.get(i);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Attaches the suggestions to edit_folio_no. An empty array leaves the
                        // field with no suggestions, so the user has to type the folio.
                        Utils.editTextDropDown(SwitchTransactionActivity.this, edit_folio_no, folioListArr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // Choosing a mode highlights its button with the shape background and white text,
            // greys the other two, and records the mode in clickButton for submit.
            amt_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    clickButton = "Amount";
                    amt_btn.setBackground(getResources().getDrawable(R.drawable.transactionby_shape_));
                    allunits_btn.setBackground(getResources().getDrawable(R.color.tranparent));
                    unit_btn.setBackground(getResources().getDrawable(R.color.tranparent));
                    amt_btn.setTextColor(getResources().getColor(R.color.white));
                    allunits_btn.setTextColor(getResources().getColor(R.color.dark_grey));
                    unit_btn.setTextColor(getResources().getColor(R.color.dark_grey));
                    amount_layout.setVisibility(View.VISIBLE);
                    edit_amount.setHint("Enter Amounts");
                    // Amount mode accepts digits with an optional sign and no decimal point.
                    // Clearing the field keeps a unit count typed earlier from being read as an
                    // amount.
                    edit_amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    edit_amount.setVisibility(View.VISIBLE);
                    amount_layout.setVisibility(View.VISIBLE);
                    edit_amount.getText().clear();
                }
            });
            allunits_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    clickButton = "All Units";
                    allunits_btn.setBackground(getResources().getDrawable(R.drawable.transactionby_shape_));
                    amt_btn.setBackground(getResources().getDrawable(R.color.tranparent));
                    unit_btn.setBackground(getResources().getDrawable(R.color.tranparent));
                    // The amount layout is hidden but its text stays; submit clears and disables
                    // the field in this mode.
                    amount_layout.setVisibility(View.GONE);
                    allunits_btn.setTextColor(getResources().getColor(R.color.white));
                    amt_btn.setTextColor(getResources().getColor(R.color.dark_grey));
                    unit_btn.setTextColor(getResources().getColor(R.color.dark_grey));
                    // Hides the soft keyboard through the button's window token, because this mode
                    // needs no typing.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(allunits_btn.getWindowToken(), 0);
                }
            });


            unit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    clickButton = "Units";
                    unit_btn.setBackground(getResources().getDrawable(R.drawable.transactionby_shape_));
                    amt_btn.setBackground(getResources().getDrawable(R.color.tranparent));
                    allunits_btn.setBackground(getResources().getDrawable(R.color.tranparent));
                    amount_layout.setVisibility(View.VISIBLE);
                    unit_btn.setTextColor(getResources().getColor(R.color.white));
                    amt_btn.setTextColor(getResources().getColor(R.color.dark_grey));
                    allunits_btn.setTextColor(getResources().getColor(R.color.dark_grey));
                    edit_amount.setVisibility(View.VISIBLE);
                    edit_amount.setHint("Enter Units");
                    // Units mode also allows a decimal point, so a value such as "12.5" can be
                    // entered.
                    edit_amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    edit_amount.getText().clear();
                }
            });


            // Builds the request fields, then runs the checks in order and stops at the first
            // failure with a toast. A confirmation dialog appears only when every check passes and
            // a network is available; its positive action calls apiTokenCall().
            submitData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both quantities start at "0", and only the one matching clickButton is
                    // overwritten below.
                    amount = "0";
                    noOfUnits = "0";
                    // Every submission sets the same status code.
                    statusId = 231001;
                    contactId = OFAApplication.getInstance().getContactId();
                    partyId = OFAApplication.getInstance().getPartyId();
                    try {
                        // arn and euin are replaced only when the application holds non-null
                        // values; otherwise they keep their earlier values.
                        if (OFAApplication.getInstance().getStrArn() != null) {
                            arn = OFAApplication.getInstance().getStrArn();
                        }
                        if (OFAApplication.getInstance().getStrEuinNo() != null) {
                            euin = OFAApplication.getInstance().getStrEuinNo();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Comparisons ignore case, so "Amount" matches "amount". Amount mode sends the
                    // field text as amount. All Units mode sends amount "0" with isAllUnits 1 and
                    // clears and disables the field. Any other value, as set by unit_btn, sends
                    // the text as noOfUnits; for example, Units with "12.5" gives noOfUnits
                    // "12.5", amount "0" and isAllUnits 0.
                    if (clickButton.equalsIgnoreCase("amount")) {
                        amount = edit_amount.getText().toString();
                        isAllUnits = 0;
                        edit_amount.setEnabled(true);
                    } else if (clickButton.equalsIgnoreCase("all units")) {

                        isAllUnits = 1;
                        amount = "0";
                        edit_amount.setText("");
                        edit_amount.setEnabled(false);
                    } else {
                        noOfUnits = edit_amount.getText().toString();
                        isAllUnits = 0;
                        edit_amount.setEnabled(true);
                    }
                    // executionOnly is 0 when an euin is present and 1 when it is null or empty.
                    if (euin != null && !euin.isEmpty()) {
                        executionOnly = 0;
                    } else {
                        executionOnly = 1;
                    }

                    // The target dividend group's checked id is read once here, and the matching
                    // check below reuses it.
                    int checkedButtonResSzNew=rGroupRes_new.getCheckedRadioButtonId();


                    // With no suggestion picked (folioPotition below 1), the typed text becomes
                    // folioNum. A picked suggestion has already set folioNum in the item-click
                    // handler.
                    if (folioPotition <1){
                        folioNum=edit_folio_no.getText().toString();
                    }

                    // Checks run from top to bottom and only the first failure is reported, so
                    // their order decides which message the user sees first.
                    if (amcListPosition < 1) {
                        Utils.showAToast(SwitchTransactionActivity.this, "Please select AMC");
                    } else if (folioPotition <1 && edit_folio_no.getText().toString().isEmpty()){
                        Utils.showAToast(SwitchTransactionActivity.this, "Please select or enter folio");
                    }else if (rGroupResSzOnline.getCheckedRadioButtonId() == -1 && switch_on_off_layout_one.getVisibility()==View.VISIBLE) {
                        Utils.showAToast(SwitchTransactionActivity.this, "Please select scheme above");
                    }else if (rGroupSwitchFrom.getCheckedRadioButtonId() == -1 && rGroupSwitchFrom.getVisibility()==View.VISIBLE) {
                        Utils.showAToast(SwitchTransactionActivity.this, "Please select source dividend option");
                    } else if (checkedButtonResSzNew== -1 && rGroupRes_new.getVisibility()==View.VISIBLE) {
                        Utils.showAToast(SwitchTransactionActivity.this, "Please select dividend option");
                    } else if (rGroupRes_new.getVisibility()==View.GONE && rGroupResSz_new.getVisibility()== View.VISIBLE && rGroupResSz_new.getCheckedRadioButtonId() == -1) {
                        Utils.showAToast(SwitchTransactionActivity.this, "Please select scheme to switch");
                    }else if (!switch_scheme_btn.isChecked() && noExistingScheme) {
                        Utils.showAToast(SwitchTransactionActivity.this, "Please select scheme from new section");
                    } else if (clickButton.equalsIgnoreCase("units") && edit_amount.getText().toString().equals("")) {
                        Utils.showAToast(SwitchTransactionActivity.this, "Please Enter Units");
                    } else if (clickButton.equalsIgnoreCase("amount") && edit_amount.getText().toString().equals("")) {
                        Utils.showAToast(SwitchTransactionActivity.this, "Please Enter Amount");
                    } else if (!chk_box_accept.isChecked()) {
                        Utils.showAToast(SwitchTransactionActivity.this, "Please accept Terms and condition");
                    } else {
                        // The negative button's listener runs no code here; only the positive one
                        // starts apiTokenCall().
                        if(Utils.isNetworkAvailable()) {
                            Utils.showConfirmDialog(SwitchTransactionActivity.this, "Do you want to Switch?",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            apiTokenCall();
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    });
                        }else {
                            Utils.showAToast(SwitchTransactionActivity.this, getResources().getString(R.string.msg_internet_not_available));
                        }
                    }

                }
            });
            // onTouch runs for every touch event of a gesture, so the resets below can run more
            // than once per tap.
            edit_folio_no.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Without an AMC a toast appears, and 100 ms later the field is re-enabled and
                    // the keyboard hidden. If nothing has focus, the resulting exception is caught
                    // and printed.
                    if (amcListPosition <= 0) {
                        Utils.showAToast(SwitchTransactionActivity.this, "Please select AMC");

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                edit_folio_no.setEnabled(true);
                                try {
                                    InputMethodManager inputManager = (InputMethodManager)
                                            getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, 100);
                    } else {
                        // When folio rows exist for the current AMC, touching the field undoes the
                        // previous folio choice and reloads the target candidates from all rows.
                        if (folioNo != null && folioNo.size() != 0 ) {
                            if (edit_amount.getText().toString().isEmpty()) {
                                edit_amount.setText("");

                            }

                            if (chk_box_accept.isChecked()) {
                                chk_box_accept.setChecked(false);
                            }

                            // Only the source spinner is reset here; the target spinner is
                            // refilled just below.
                            Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name, new String[]{"Select Scheme"});

                            rGroupResSzOnline.clearCheck();
                            rGroupResSz_new.clearCheck();
                            rGroupRes_new.clearCheck();
                            rGroupSwitchFrom.clearCheck();

                            // The same reset as on AMC selection: dividend flags cleared, no folio
                            // picked, noExistingScheme off.
                            reinvest=0;
                            sourceReinvest = 0;
                            folioPotition = 0;
                            noExistingScheme = false;


                            // Target candidates start as copies of every folio row. valueSwitchTo
                            // takes the nav list, so the target NAV label shows a NAV rather than
                            // an invested value.
                            schemeNameSwitchTo = new ArrayList<String>(schemeName);
                            schemeNameSwitchToRedemption = new ArrayList<String>(schemeNameRedemption);
                            productIdSwitchTo = new ArrayList<Integer>(productId);
                            scheme_categorySwitchTo = new ArrayList<String>(scheme_category);
                            valueSwitchTo = new ArrayList<String>(nav);
                            schemeOptionSwitchTo = new ArrayList<String>(schemeOption);
                            // With switch_scheme_btn off, the target spinner lists the
                            // redemption-allowed names built when the AMC was chosen. With it on,
                            // it shows only a placeholder until a category is chosen.
                            if (!switch_scheme_btn.isChecked()) {
                                java.lang.String[] schemeListNew = schemeNameSwitchToRedemption.toArray(new java.lang.String[schemeNameSwitchToRedemption.size()]);
                                Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, schemeListNew);
                            } else {
                                Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, new String[]{"Select scheme"});
                            }

                            // An empty field opens the suggestion list. A filled one is cleared,
                            // which drops the picked folio, brings back layout one and hides the
                            // keyboard.
                            if (edit_folio_no.getText().toString().equalsIgnoreCase("")) {
                                edit_folio_no.showDropDown();
                            }
                            if (!edit_folio_no.getText().toString().equalsIgnoreCase("")) {
                                edit_folio_no.setText("");
                                switch_on_off_layout_one.setVisibility(View.VISIBLE);
                                switch_on_off_layout_two.setVisibility(View.GONE);
                                InputMethodManager inputManager = (InputMethodManager)
                                        getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                            }
                        } else {
                            // When the AMC has no folio rows, only the radio groups, the reinvest
                            // values and the scheme spinners are reset, and any typed folio stays.
                            reinvest=0;
                            sourceReinvest=0;
                            rGroupResSzOnline.clearCheck();
                            rGroupRes_new.clearCheck();
                            rGroupSwitchFrom.clearCheck();
                            rGroupResSz_new.clearCheck();
                            Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name, new String[]{"Select scheme"});
                            Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, new String[]{"Select scheme"});

                        }
                    }
                    // Returning false leaves the touch unconsumed, so focus, typing and the
                    // suggestion list keep working.
                    return false;
                }
            });
            // Picking a suggestion loads that folio row into the detail labels and builds the
            // target candidates from the AMC's other rows.
            edit_folio_no.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                    try {
                        // Stored as position + 1 so that 0 keeps meaning nothing is picked. For
                        // example, the third suggestion gives position 2, folioPotition 3, and
                        // index 2 in the parallel lists.
                        folioPotition = position + 1;
                        // Showing layout two instead of layout one also means submit no longer
                        // requires rGroupResSzOnline.
                        switch_on_off_layout_one.setVisibility(View.GONE);
                        switch_on_off_layout_two.setVisibility(View.VISIBLE);
                        value_numbers.setText(currentValue.get(position));
                        nav_numbers.setText(nav.get(position));
                        // The regex splits on a space with any surrounding whitespace and the
                        // first piece is shown, so a value like "A B" displays as "A".
                        String[] date = navDate.get(position).split("\\s* \\s*");
                        nav_date.setText(date[0]);
                        current_value.setText(value.get(position));
                        // productIdNo and folioNum become the source product and folio sent with
                        // the switch.
                        productIdNo = productId.get(position);
                        folioNum = folioNo.get(position);

                        // A "Dividend" source shows the source dividend group. Any other option
                        // hides it and resets sourceReinvest to 0 so no earlier choice is sent.
                        if (schemeOption.get(position).equalsIgnoreCase("Dividend")) {
                            rGroupSwitchFrom.setVisibility(View.VISIBLE);
                        } else {
                            rGroupSwitchFrom.setVisibility(View.GONE);
                            sourceReinvest = 0;
                        }

                        // Target candidates are every folio row except the picked one; for
                        // example, rows [A, B, C] with B picked (position 1) give [A, C]. The same
                        // index is removed from all five copies to keep them aligned.
                        java.util.ArrayList<String> schemeNameSwitchToNew = new java.util.ArrayList<String>(schemeName);
                        java.util.ArrayList<Integer> productIdSwitchToNew = new java.util.ArrayList<Integer>(productId);
                        java.util.ArrayList<String> valueSwitchToNew = new java.util.ArrayList<String>(nav);
                        java.util.ArrayList<String> scheme_categorySwitchToNew = new java.util.ArrayList<String>(scheme_category);
                        java.util.ArrayList<String> schemeOptionSwitchToNew = new java.util.ArrayList<String>(schemeOption);
                        schemeNameSwitchToNew.remove(position);
                        scheme_categorySwitchToNew.remove(position);
                        productIdSwitchToNew.remove(position);
                        valueSwitchToNew.remove(position);
                        schemeOptionSwitchToNew.remove(position);


                        schemeNameSwitchTo = new ArrayList<>(schemeNameSwitchToNew);
                        productIdSwitchTo = new ArrayList<>(productIdSwitchToNew);
                        scheme_categorySwitchTo = new ArrayList<>(scheme_categorySwitchToNew);
                        valueSwitchTo = new ArrayList<>(valueSwitchToNew);
                        schemeOptionSwitchTo = new ArrayList<>(schemeOptionSwitchToNew);

                        // With switch_scheme_btn off, an empty candidate list sets
                        // noExistingScheme and shows a placeholder. Submit then refuses until the
                        // switch is turned on.
                        if (!switch_scheme_btn.isChecked()) {
                            String[] schemeListNew = schemeNameSwitchTo.toArray(new String[schemeNameSwitchTo.size()]);
                            if (schemeListNew.length == 0) {
                                noExistingScheme = true;
                                Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, new String[]{"No Existing scheme to select"});
                            } else {
                                Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, schemeListNew);
                            }
                        }

                        // The per-category target lists are reset to full copies of the master
                        // lists, discarding any exclusion made by an earlier scheme selection.
                        productIdSwitchToDebt = new ArrayList<>(productIdDebt);
                        productIdSwitchToCash = new ArrayList<>(productIdCash);
                        productIdSwitchToGold = new ArrayList<>(productIdGold);
                        productIdSwitchToEquity = new ArrayList<>(productIdEquity);
                        // Product codes are copied only in bse mode.
                        if (bseNseGetValue.equalsIgnoreCase("BSE")) {
                            productCodeSwitchToDebt = new ArrayList<>(productCodeDebt);
                            productCodeSwitchToCash = new ArrayList<>(productCodeCash);
                            productCodeSwitchToGold = new ArrayList<>(productCodeGold);
                            productCodeSwitchToEquity = new ArrayList<>(productCodeEquity);
                        }

                        schemeListCashToSwitch = new ArrayList<>(schemeListCash);
                        schemeListGoldToSwitch = new ArrayList<>(schemeListGold);
                        schemeListDebtToSwitch = new ArrayList<>(schemeListDebt);
                        schemeListEquityToSwitch = new ArrayList<>(schemeListEquity);
                        // Copying a null list throws NullPointerException, so a missing redemption
                        // list stops only this block: the copies after it inside the block are
                        // skipped, and the handler continues.
                        try {
                            schemeListEquityToSwitchRedemption = new ArrayList<>(schemeListEquityRedemption);
                            schemeListDebtToSwitchRedemption = new ArrayList<>(schemeListDebtRedemption);
                            schemeListGoldToSwitchRedemption = new ArrayList<>(schemeListGoldRedemption);
                            schemeListCashToSwitchRedemption = new ArrayList<>(schemeListCashRedemption);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        schemeListCashToSwitchInNew = new ArrayList<>(schemeListCash);
                        schemeListGoldToSwitchInNew = new ArrayList<>(schemeListGold);
                        schemeListDebtToSwitchInNew = new ArrayList<>(schemeListDebt);
                        schemeListEquityToSwitchInNew = new ArrayList<>(schemeListEquity);

                        // The InNew lists take their final values from the redemption lists. A
                        // null one throws here, and the outer catch logs it, skipping the rest of
                        // the handler, including hiding the keyboard.
                        schemeListEquityToSwitchInNew = new ArrayList<>(schemeListEquityRedemption);
                        schemeListDebtToSwitchInNew = new ArrayList<>(schemeListDebtRedemption);
                        schemeListGoldToSwitchInNew = new ArrayList<>(schemeListGoldRedemption);
                        schemeListCashToSwitchInNew = new ArrayList<>(schemeListCashRedemption);

                        navCashToSwitch = new ArrayList<>(navCash);
                        navDebtToSwitch = new ArrayList<>(navDebt);
                        navGoldToSwitch = new ArrayList<>(navGold);
                        navEquityToSwitch = new ArrayList<>(navEquity);

                        categoryCashToSwitch = new ArrayList<>(categoryCash);
                        categoryDebtToSwich = new ArrayList<>(categoryDebt);
                        categoryGoldToSwitch = new ArrayList<>(categoryGold);
                        categoryEquityToswitch = new ArrayList<>(categoryEquity);
                        schemeOptionSwitchToEquity = new ArrayList<>(schemeOptionEquity);
                        schemeOptionSwitchToDebt = new ArrayList<>(schemeOptionDebt);
                        schemeOptionSwitchToGold = new ArrayList<>(schemeOptionGold);
                        schemeOptionSwitchToCash = new ArrayList<>(schemeOptionCash);

                        // Hides the keyboard after a pick. With no focused view this throws, and
                        // the outer catch logs it.
                        InputMethodManager inputManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.addExceptionLog("SwitchTransactionActivity", e, null);
                    }

                }
            });
            // Picking a source scheme in the checked category records its product id, shows or
            // hides the source dividend group, sets the minimum amount, and rebuilds the target
            // lists of all four categories from the master lists.
            spinner_scheme_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Kept for the target listener, which removes this index from same-category
                    // target lists.
                    spinerSchemePosition = position;
                    System.out.println("position selected" + spinerSchemePosition);

                    // A target chosen earlier may not suit the new source, so its group is cleared
                    // and the target spinner is reset to a placeholder.
                    if (rGroupResSz_new.getCheckedRadioButtonId() != -1) {
                        rGroupResSz_new.clearCheck();
                        Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, new String[]{"Select Scheme"});
                    }


                    // Each category block runs in its own try. An index outside the category
                    // lists, for example with an empty list, stops that block after any
                    // assignments already made.
                    if (eqity_rbtn.isChecked()) {
                        try {
                            if (schemeOptionEquity.get(spinerSchemePosition).equalsIgnoreCase("Dividend")) {
                                rGroupSwitchFrom.setVisibility(View.VISIBLE);
                            } else {
                                rGroupSwitchFrom.setVisibility(View.GONE);
                                sourceReinvest = 0;
                            }
                            // The spinner position indexes the equity lists directly, and
                            // productIdNo becomes the source product id sent with the switch.
                            productIdNo = productIdEquity.get(spinerSchemePosition);
                            ArrayList<String> schemeListEquityNew = new ArrayList<>(schemeListEquity);
                            ArrayList<String> navEquityNew = new ArrayList<>(navEquity);
                            ArrayList<String> categoryEquityNew = new ArrayList<>(categoryEquity);
                            ArrayList<Integer> productIdEquityNew = new ArrayList<>(productIdEquity);
                            ArrayList<String> schemeOptionEquityNew = new ArrayList<>(schemeOptionEquity);


                            // The equity target lists are set from full copies, and the other
                            // three categories are reset from their master lists below.
                            schemeListEquityToSwitch = new ArrayList<>(schemeListEquityNew);
                            categoryEquityToswitch = new ArrayList<>(categoryEquityNew);
                            navEquityToSwitch = new ArrayList<>(navEquityNew);
                            schemeOptionSwitchToEquity = new ArrayList<>(schemeOptionEquityNew);
                            productIdSwitchToEquity = new ArrayList<>(productIdEquityNew);

                            productIdSwitchToDebt = new ArrayList<>(productIdDebt);
                            productIdSwitchToCash = new ArrayList<>(productIdCash);
                            productIdSwitchToGold = new ArrayList<>(productIdGold);

                            // In bse mode, productCode becomes the source scheme's code and the
                            // equity code candidates leave out the same position. The other
                            // categories' codes are full copies.
                            if (bseNseGetValue.equalsIgnoreCase("BSE")) {
                                ArrayList<String> productCodeEquityNew = new ArrayList<>(productCodeEquity);
                                productCodeEquityNew.remove(spinerSchemePosition);
                                productCode = productCodeEquity.get(position);
                                productCodeSwitchToEquity = new ArrayList<>(productCodeEquityNew);
                                productCodeSwitchToDebt = new ArrayList<>(productCodeDebt);
                                productCodeSwitchToCash = new ArrayList<>(productCodeCash);
                                productCodeSwitchToGold = new ArrayList<>(productCodeGold);

                            }


                            schemeOptionSwitchToDebt = new ArrayList<>(schemeOptionDebt);
                            schemeOptionSwitchToCash = new ArrayList<>(schemeOptionCash);
                            schemeOptionSwitchToGold = new ArrayList<>(schemeOptionGold);
                            schemeListCashToSwitch = new ArrayList<>(schemeListCash);
                            schemeListGoldToSwitch = new ArrayList<>(schemeListGold);
                            schemeListDebtToSwitch = new ArrayList<>(schemeListDebt);

                            navCashToSwitch = new ArrayList<>(navCash);
                            navDebtToSwitch = new ArrayList<>(navDebt);
                            navGoldToSwitch = new ArrayList<>(navGold);

                            categoryCashToSwitch = new ArrayList<>(categoryCash);
                            categoryDebtToSwich = new ArrayList<>(categoryDebt);
                            categoryGoldToSwitch = new ArrayList<>(categoryGold);
                            // Converts the Double to text, for example 1000.0 to "1000.0"; the
                            // appended "" adds nothing further.
                            minFreshPurchaseSip = String.valueOf(minAmountEquity.get(spinerSchemePosition)) + "";


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (debt_rbtn.isChecked()) {

                        try {
                            if (schemeOptionDebt.get(spinerSchemePosition).equalsIgnoreCase("Dividend")) {
                                rGroupSwitchFrom.setVisibility(View.VISIBLE);
                            } else {
                                rGroupSwitchFrom.setVisibility(View.GONE);
                                sourceReinvest = 0;
                            }
                            // Source product id from the debt list at the spinner position.
                            productIdNo = productIdDebt.get(spinerSchemePosition);

                            ArrayList<String> schemeListDebtNew = new ArrayList<>(schemeListDebt);
                            ArrayList<String> navDebtNew = new ArrayList<>(navDebt);
                            ArrayList<String> categoryDebtNew = new ArrayList<>(categoryDebt);
                            ArrayList<Integer> productIdDebtNew = new ArrayList<>(productIdDebt);
                            ArrayList<String> schemeOptionDebtNew = new ArrayList<>(schemeOptionDebt);


                            // The picked position is removed from every debt copy. For example,
                            // debt schemes [D0, D1, D2] with D1 picked leave [D0, D2] as debt
                            // targets.
                            schemeListDebtNew.remove(spinerSchemePosition);
                            navDebtNew.remove(spinerSchemePosition);
                            categoryDebtNew.remove(spinerSchemePosition);
                            productIdDebtNew.remove(spinerSchemePosition);
                            schemeOptionDebtNew.remove(spinerSchemePosition);
                            schemeListDebtToSwitch = new ArrayList<>(schemeListDebtNew);
                            categoryDebtToSwich = new ArrayList<>(categoryDebtNew);
                            navDebtToSwitch = new ArrayList<>(navDebtNew);
                            productIdSwitchToDebt = new ArrayList<>(productIdDebtNew);
                            schemeOptionSwitchToDebt = new ArrayList<>(schemeOptionDebtNew);

                            if (bseNseGetValue.equalsIgnoreCase("BSE")) {
                                ArrayList<String> productCodeDebtNew = new ArrayList<>(productCodeDebt);
                                productCodeDebtNew.remove(spinerSchemePosition);
                                // In bse mode productCode is the picked debt scheme's code, and
                                // the debt code candidates leave out that position.
                                productCode = productCodeDebt.get(position);
                                productCodeSwitchToEquity = new ArrayList<>(productCodeEquity);
                                productCodeSwitchToDebt = new ArrayList<>(productCodeDebtNew);
                                productCodeSwitchToCash = new ArrayList<>(productCodeCash);
                                productCodeSwitchToGold = new ArrayList<>(productCodeGold);

                            }

                            // The other three categories are reset to full copies, so exclusions
                            // from an earlier category pick do not remain.
                            productIdSwitchToEquity = new ArrayList<>(productIdEquity);
                            productIdSwitchToCash = new ArrayList<>(productIdCash);
                            productIdSwitchToGold = new ArrayList<>(productIdGold);
                            schemeOptionSwitchToEquity = new ArrayList<>(schemeOptionEquity);
                            schemeOptionSwitchToCash = new ArrayList<>(schemeOptionCash);
                            schemeOptionSwitchToGold = new ArrayList<>(schemeOptionGold);
                            schemeListCashToSwitch = new ArrayList<>(schemeListCash);
                            schemeListGoldToSwitch = new ArrayList<>(schemeListGold);
                            schemeListEquityToSwitch = new ArrayList<>(schemeListEquity);

                            navCashToSwitch = new ArrayList<>(navCash);
                            navEquityToSwitch = new ArrayList<>(navEquity);
                            navGoldToSwitch = new ArrayList<>(navGold);

                            categoryCashToSwitch = new ArrayList<>(categoryCash);
                            categoryEquityToswitch = new ArrayList<>(categoryEquity);
                            categoryGoldToSwitch = new ArrayList<>(categoryGold);

                            // Minimum amount of the picked debt scheme, as text.
                            minFreshPurchaseSip = String.valueOf(minAmountDebt.get(spinerSchemePosition)) + "";


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (gold_rbtn.isChecked()) {

                        try {
                            if (schemeOptionGold.get(spinerSchemePosition).equalsIgnoreCase("Dividend")) {
                                rGroupSwitchFrom.setVisibility(View.VISIBLE);
                            } else {
                                rGroupSwitchFrom.setVisibility(View.GONE);
                                sourceReinvest = 0;
                            }
                            // Source product id from the gold list at the spinner position.
                            productIdNo = productIdGold.get(spinerSchemePosition);

                            ArrayList<String> schemeListGoldNew = new ArrayList<>(schemeListGold);
                            ArrayList<String> navGoldNew = new ArrayList<>(navGold);
                            ArrayList<String> categoryGoldNew = new ArrayList<>(categoryGold);
                            ArrayList<Integer> productIdGoldNew = new ArrayList<>(productIdGold);
                            ArrayList<String> schemeOptionGoldNew = new ArrayList<>(schemeOptionGold);


                            // The picked position is removed from the gold NAV, category, product
                            // id and option copies before they become the gold target lists.
                            navGoldNew.remove(spinerSchemePosition);
                            categoryGoldNew.remove(spinerSchemePosition);
                            productIdGoldNew.remove(spinerSchemePosition);
                            schemeOptionGoldNew.remove(spinerSchemePosition);
                            schemeListGoldToSwitch = new ArrayList<>(schemeListGoldNew);
                            categoryGoldToSwitch = new ArrayList<>(categoryGoldNew);
                            navGoldToSwitch = new ArrayList<>(navGoldNew);
                            productIdSwitchToGold = new ArrayList<>(productIdGoldNew);


                            if (bseNseGetValue.equalsIgnoreCase("BSE")) {
                                ArrayList<String> productCodeGoldNew = new ArrayList<>(productCodeGold);
                                productCodeGoldNew.remove(spinerSchemePosition);
                                // In bse mode productCode is the picked gold scheme's code, and
                                // the gold code candidates leave out that position.
                                productCode = productCodeGold.get(position);
                                productCodeSwitchToEquity = new ArrayList<>(productCodeEquity);
                                productCodeSwitchToDebt = new ArrayList<>(productCodeDebt);
                                productCodeSwitchToCash = new ArrayList<>(productCodeCash);
                                productCodeSwitchToGold = new ArrayList<>(productCodeGoldNew);

                            }
                            // The equity, cash and debt target lists are reset to full copies.
                            productIdSwitchToEquity = new ArrayList<>(productIdEquity);
                            productIdSwitchToCash = new ArrayList<>(productIdCash);
                            productIdSwitchToDebt = new ArrayList<>(productIdDebt);
                            schemeOptionSwitchToGold = new ArrayList<>(schemeOptionGoldNew);

                            schemeListCashToSwitch = new ArrayList<>(schemeListCash);
                            schemeListDebtToSwitch = new ArrayList<>(schemeListDebt);
                            schemeListEquityToSwitch = new ArrayList<>(schemeListEquity);

                            schemeOptionSwitchToEquity = new ArrayList<>(schemeOptionEquity);
                            schemeOptionSwitchToCash = new ArrayList<>(schemeOptionCash);
                            schemeOptionSwitchToDebt = new ArrayList<>(schemeOptionDebt);

                            navCashToSwitch = new ArrayList<>(navCash);
                            navEquityToSwitch = new ArrayList<>(navEquity);
                            navDebtToSwitch = new ArrayList<>(navDebt);

                            categoryCashToSwitch = new ArrayList<>(categoryCash);
                            categoryEquityToswitch = new ArrayList<>(categoryEquity);
                            categoryDebtToSwich = new ArrayList<>(categoryDebt);
                            // Minimum amount of the picked gold scheme, as text.
                            minFreshPurchaseSip = String.valueOf(minAmountGold.get(spinerSchemePosition)) + "";


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (cash_rbtn.isChecked()) {

                        try {
                            if (schemeOptionCash.get(spinerSchemePosition).equalsIgnoreCase("Dividend")) {
                                rGroupSwitchFrom.setVisibility(View.VISIBLE);
                            } else {
                                rGroupSwitchFrom.setVisibility(View.GONE);
                                sourceReinvest = 0;
                            }
                            // Source product id from the cash list at the spinner position.
                            productIdNo = productIdCash.get(spinerSchemePosition);


                            ArrayList<String> schemeListCashNew = new ArrayList<>(schemeListCash);
                            ArrayList<String> navCashNew = new ArrayList<>(navCash);
                            ArrayList<String> categoryCashNew = new ArrayList<>(categoryCash);
                            ArrayList<Integer> productIdCashNew = new ArrayList<>(productIdCash);
                            ArrayList<String> schemeOptionCashNew = new ArrayList<>(schemeOptionCash);


                            // The same exclusion applies to cash: all five cash copies lose the
                            // picked index, so [C0, C1] with C0 picked leaves [C1].
                            schemeListCashNew.remove(spinerSchemePosition);
                            navCashNew.remove(spinerSchemePosition);
                            categoryCashNew.remove(spinerSchemePosition);
                            productIdCashNew.remove(spinerSchemePosition);
                            schemeOptionCashNew.remove(spinerSchemePosition);
                            schemeListCashToSwitch = new ArrayList<>(schemeListCashNew);
                            categoryCashToSwitch = new ArrayList<>(categoryCashNew);
                            navCashToSwitch = new ArrayList<>(navCashNew);
                            productIdSwitchToCash = new ArrayList<>(productIdCashNew);
                            schemeOptionSwitchToCash = new ArrayList<>(schemeOptionCashNew);


                            if (bseNseGetValue.equalsIgnoreCase("BSE")) {
                                ArrayList<String> productCodeCashNew = new ArrayList<>(productCodeCash);
                                productCodeCashNew.remove(spinerSchemePosition);
                                // In bse mode productCode is the picked cash scheme's code, and
                                // the cash code candidates leave out that position.
                                productCode = productCodeCash.get(position);
                                productCodeSwitchToEquity = new ArrayList<>(productCodeEquity);
                                productCodeSwitchToDebt = new ArrayList<>(productCodeDebt);
                                productCodeSwitchToCash = new ArrayList<>(productCodeCashNew);
                                productCodeSwitchToGold = new ArrayList<>(productCodeGold);

                            }

                            // The equity, debt and gold target lists are reset to full copies.
                            productIdSwitchToEquity = new ArrayList<>(productIdEquity);
                            productIdSwitchToDebt = new ArrayList<>(productIdDebt);
                            productIdSwitchToGold = new ArrayList<>(productIdGold);

                            schemeListGoldToSwitch = new ArrayList<>(schemeListGold);

                            schemeListDebtToSwitch = new ArrayList<>(schemeListDebt);

                            schemeListEquityToSwitch = new ArrayList<>(schemeListEquity);

                            schemeOptionSwitchToEquity = new ArrayList<>(schemeOptionEquity);


                            schemeOptionSwitchToDebt = new ArrayList<>(schemeOptionDebt);
                            schemeOptionSwitchToGold = new ArrayList<>(schemeOptionGold);

                            navGoldToSwitch = new ArrayList<>(navGold);
                            navEquityToSwitch = new ArrayList<>(navEquity);
                            navDebtToSwitch = new ArrayList<>(navDebt);

                            categoryGoldToSwitch = new ArrayList<>(categoryGold);
                            categoryEquityToswitch = new ArrayList<>(categoryEquity);
                            categoryDebtToSwich = new ArrayList<>(categoryDebt);
                            // Minimum amount of the picked cash scheme, as text.
                            minFreshPurchaseSip = String.valueOf(minAmountCash.get(spinerSchemePosition)) + "";


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // The target listener has two modes, set by switch_scheme_btn. When it is off, the
            // target is another folio row of the same AMC from the SwitchTo lists. When it is on,
            // the target is a scheme from the redemption lists of the checked target category.
            // Either way it sets targetProductId, the target labels, minComparedSipValues and
            // whether rGroupRes_new is shown.
            spinner_scheme_name_new_scheme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    try {
                        if (!switch_scheme_btn.isChecked()) {
                            // Finds the stored scheme record whose product id, as text, equals the
                            // target's, ignoring case. It takes getMinAmtFreshPurLump in nse mode
                            // or getMinimumPurchaseAmount otherwise. The scan stops at the first
                            // match, and the previous value stays when nothing matches.
                            TransactSchemeResponse transactSchemeResponseList = DatabaseManager.getInstance(SwitchTransactionActivity.this).getTransactSchemeList();
                            // schemeNameResponse holds the target's product id as text for the
                            // comparison.
                            schemeNameResponse = String.valueOf(productIdSwitchTo.get(position));
                            for (int i = 0; i < transactSchemeResponseList.getResponseListObject().size(); i++) {
                                if(schemeNameResponse.equalsIgnoreCase(transactSchemeResponseList.getResponseListObject().get(i).getProductId()+"")){
                                    if (bseNseGetValue.equalsIgnoreCase("nse")) {
                                        minComparedSipValues = transactSchemeResponseList.getResponseListObject().get(i).getMinAmtFreshPurLump() + "";
                                    } else {
                                        minComparedSipValues =  transactSchemeResponseList.getResponseListObject().get(i).getMinimumPurchaseAmount()+"";
                                    }
                                    break;
                                }
                            }
                            // An empty option list hides the target dividend group and resets
                            // reinvest to 0, and so does any option other than "Dividend".
                            if (schemeOptionSwitchTo.size()>0) {
                                if (schemeOptionSwitchTo.get(position).equalsIgnoreCase("Dividend")) {
                                    rGroupRes_new.setVisibility(View.VISIBLE);
                                } else {
                                    rGroupRes_new.setVisibility(View.GONE);
                                    reinvest=0;
                                }
                            } else{
                                rGroupRes_new.setVisibility(View.GONE);
                                reinvest=0;
                            }

                            try {
                                // Each label update has its own try, so a missing index leaves
                                // that label unchanged without skipping the rest.
                                switch_category_numbers.setText(scheme_category.get(position));
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                            try {
                                switch_nav_numbers.setText(valueSwitchTo.get(position));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // targetProductId is read at the same position in productIdSwitchTo,
                            // which after a folio pick holds the folio rows without the chosen
                            // source.
                            targetProductId = productIdSwitchTo.get(position);
                        } else {

                            // Switching to category mode clears any earlier target dividend choice
                            // and reinvest before the new option is read.
                            rGroupRes_new.clearCheck();
                            reinvest=0;
                            if (eqity_rbtn_new_scheme.isChecked()) {

                                try {
                                    // For an equity target, the option, category, NAV and product
                                    // id come from the equity redemption lists at the target
                                    // position.
                                    if (schemeOptionEquityRedemption.get(position).equalsIgnoreCase("Dividend")) {

                                        rGroupRes_new.setVisibility(View.VISIBLE);
                                    } else {
                                        rGroupRes_new.setVisibility(View.GONE);
                                        sourceReinvest = 0;
                                    }


                                    java.util.ArrayList<String> navNewEquity = new java.util.ArrayList<String>(navEquityRedemption);
                                    java.util.ArrayList<String> catEquityNew = new java.util.ArrayList<String>(categoryEquityRedemption);

                                    java.util.ArrayList<Integer> productIdEquityNew = new java.util.ArrayList<>(productIdEquityRedemption);
                                    // A null equity redemption list leaves schemeListEquityNew
                                    // null. The copy below then throws, and the rest of this try
                                    // is skipped.
                                    ArrayList<String> schemeListEquityNew;
                                    try {
                                        schemeListEquityNew = new java.util.ArrayList<String>(schemeListEquityRedemption);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        schemeListEquityNew = null;
                                    }
                                    java.util.ArrayList<String> schemeOptionEquityNew = new java.util.ArrayList<>(schemeOptionEquityRedemption);


                                    categoryEquityToswitch = new java.util.ArrayList<String>(catEquityNew);
                                    navEquityToSwitch = new java.util.ArrayList<String>(navNewEquity);
                                    schemeOptionSwitchToEquity = new ArrayList<>(schemeOptionEquityNew);
                                    schemeListEquityToSwitch = new ArrayList<>(schemeListEquityNew);
                                    productIdSwitchToEquity = new java.util.ArrayList<>(productIdEquityNew);

                                    // In bse mode the equity codes come from the redeem list
                                    // without the source position, and the other categories' codes
                                    // from their redeem lists.
                                    if (bseNseGetValue.equalsIgnoreCase("BSE")) {
                                        ArrayList<String> productCodeEquityNew = new ArrayList<>(productCodeEquityRedeem);
                                        productCodeEquityNew.remove(spinerSchemePosition);
                                        productCode = productCodeEquity.get(position);
                                        productCodeSwitchToEquity = new ArrayList<>(productCodeEquityNew);
                                        productCodeSwitchToDebt = new ArrayList<>(productCodeDebtRedeem);
                                        productCodeSwitchToCash = new ArrayList<>(productCodeCashRedeem);
                                        productCodeSwitchToGold = new ArrayList<>(productCodeGoldRedeem);

                                    }
                                    // Minimum amount of the target equity scheme, as text.
                                    minFreshPurchaseSip = String.valueOf(minAmountEquity.get(position)) + "";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    switch_category_numbers.setText(categoryEquityToswitch.get(position));
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                                try {
                                    switch_nav_numbers.setText(navEquityToSwitch.get(position));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // targetProductId reads the full equity redemption list at the
                                    // target position.
                                    targetProductId = productIdEquityRedemption.get(position);
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                                // This line sits outside the inner tries, so an index beyond
                                // minAmountEquity goes to the outer catch and the remaining
                                // category blocks are skipped.
                                minComparedSipValues = String.valueOf(minAmountEquity.get(position)) + "";


                                try {

                                    // targetProductCode comes from the code candidates at the same
                                    // position. When they are absent, the exception is logged.
                                    targetProductCode = productCodeSwitchToEquity.get(position);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Utils.addExceptionLog("SwitchTransactionActivity", e, null);
                                }

                            }

                            // For a debt target, the NAV, category, product id and scheme name
                            // copies start from the debt redemption lists.
                            if (debt_rbtn_new_scheme.isChecked()) {
                                try {
                                    if (schemeOptionDebtRedemption.get(position).equalsIgnoreCase("Dividend")) {

                                        rGroupRes_new.setVisibility(View.VISIBLE);
                                    } else {
                                        rGroupRes_new.setVisibility(View.GONE);
                                        sourceReinvest = 0;
                                    }


                                    ArrayList<String> navNewDebt = new ArrayList<>(navDebtRedemption);
                                    ArrayList<String> catDebtNew = new ArrayList<>(categoryDebtRedemption);

                                    ArrayList<Integer> productIdDebtNew = new ArrayList<>(productIdDebtRedemption);
                                    ArrayList<String> schemeListDebtNew = new ArrayList<>(schemeListDebtRedemption);
                                    ArrayList<String> schemeOptionDebtNew = new ArrayList<>(schemeOptionDebt);

                                    // When the source category is also debt, the source position
                                    // is removed from the copies, which shifts later targets down.
                                    // For example, source at 1 with targets [R0, R1, R2] leaves
                                    // [R0, R2], so target position 1 shows R2's category and NAV.
                                    if(debt_rbtn.isChecked()) {
                                        navNewDebt.remove(spinerSchemePosition);
                                        catDebtNew.remove(spinerSchemePosition);
                                        productIdDebtNew.remove(spinerSchemePosition);
                                        schemeOptionDebtNew.remove(spinerSchemePosition);
                                        schemeListDebtNew.remove(spinerSchemePosition);
                                    }


                                    categoryDebtToSwich = new ArrayList<>(catDebtNew);
                                    navDebtToSwitch = new ArrayList<>(navNewDebt);
                                    productIdSwitchToDebt = new ArrayList<>(productIdDebtNew);
                                    schemeOptionSwitchToDebt = new ArrayList<>(schemeOptionDebtNew);
                                    schemeListDebtToSwitch = new ArrayList<>(schemeListDebtNew);
                                    if (bseNseGetValue.equalsIgnoreCase("BSE")) {
                                        ArrayList<String> productCodeDebtNew = new ArrayList<>(productCodeDebtRedeem);
                                        productCodeDebtNew.remove(spinerSchemePosition);
                                        // In bse mode productCode is read at the target position
                                        // from the debt redeem list.
                                        productCode = productCodeDebtRedeem.get(position);
                                        productCodeSwitchToEquity = new ArrayList<>(productCodeDebtRedeem);
                                        productCodeSwitchToDebt = new ArrayList<>(productCodeDebtNew);
                                        productCodeSwitchToCash = new ArrayList<>(productCodeCashRedeem);
                                        productCodeSwitchToGold = new ArrayList<>(productCodeGoldRedeem);

                                    }
                                    minFreshPurchaseSip = String.valueOf(minAmountDebt.get(position)) + "";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // These lines are not guarded by an inner try, so an out-of-range
                                // position goes to the outer catch.
                                switch_category_numbers.setText(categoryDebtToSwich.get(position));
                                switch_nav_numbers.setText(navDebtToSwitch.get(position));
                                targetProductId = productIdDebtRedemption.get(position);
                                // Minimum amount of the target debt scheme, as text.
                                minComparedSipValues = String.valueOf(minAmountDebt.get(position)) + "";
                                try {

                                    targetProductCode = productCodeSwitchToDebt.get(position);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Utils.addExceptionLog("SwitchTransactionActivity", e, null);
                                }

                            }

                            // A gold target follows the debt pattern, but the removal has its own
                            // try, and the bse codes are rebuilt only when the source category is
                            // also gold.
                            if (gold_rbtn_new_scheme.isChecked()) {
                                try {
                                    if (schemeOptionGoldRedemption.get(position).equalsIgnoreCase("Dividend")) {

                                        rGroupRes_new.setVisibility(View.VISIBLE);
                                    } else {
                                        rGroupRes_new.setVisibility(View.GONE);
                                        sourceReinvest = 0;
                                    }


                                    ArrayList<String> navNewGold = new ArrayList<>(navGoldRedemption);
                                    ArrayList<String> catGoldNew = new ArrayList<>(categoryGoldRedemption);

                                    ArrayList<Integer> productIdGoldNew = new ArrayList<>(productIdGoldRedemption);
                                    ArrayList<String> schemeListGoldNew = new ArrayList<>(schemeListGoldRedemption);
                                    java.util.ArrayList<String> schemeOptionGoldNew = new java.util.ArrayList<>(schemeOptionGold);
                                    try {
                                        // The source position is removed only when the source
                                        // category is gold. A failure here is caught, so the
                                        // copies still become the gold target lists.
                                        if(gold_rbtn.isChecked()) {
                                            navNewGold.remove(spinerSchemePosition);
                                            catGoldNew.remove(spinerSchemePosition);
                                            productIdGoldNew.remove(spinerSchemePosition);
                                            schemeOptionGoldNew.remove(spinerSchemePosition);
                                            schemeListGoldNew.remove(spinerSchemePosition);
                                        }
                                    } catch (Exception e){
                                        e.printStackTrace();
                                    }


                                    categoryGoldToSwitch = new ArrayList<>(catGoldNew);
                                    navGoldToSwitch = new ArrayList<>(navNewGold);
                                    productIdSwitchToGold = new ArrayList<>(productIdGoldNew);
                                    schemeListGoldToSwitch = new ArrayList<>(schemeListGoldNew);


                                    if (bseNseGetValue.equalsIgnoreCase("BSE") && gold_rbtn.isChecked()) {
                                        ArrayList<String> productCodeGoldNew = new ArrayList<>(productCodeGoldRedeem);
                                        productCodeGoldNew.remove(spinerSchemePosition);
                                        productCode = productCodeGoldRedeem.get(position);
                                        productCodeSwitchToEquity = new ArrayList<>(productCodeEquityRedeem);
                                        productCodeSwitchToDebt = new ArrayList<>(productCodeDebtRedeem);
                                        productCodeSwitchToCash = new ArrayList<>(productCodeCashRedeem);
                                        productCodeSwitchToGold = new ArrayList<>(productCodeGoldNew);

                                    }
                                    // The other categories' product ids, options, NAVs and
                                    // categories are reset from the purchase master lists, while
                                    // their scheme name lists come from the redemption lists.
                                    productIdSwitchToEquity = new ArrayList<>(productIdEquity);
                                    productIdSwitchToCash = new ArrayList<>(productIdCash);
                                    productIdSwitchToDebt = new ArrayList<>(productIdDebt);
                                    schemeOptionSwitchToGold = new ArrayList<>(schemeOptionGoldNew);

                                    schemeListCashToSwitch = new ArrayList<>(schemeListCashRedemption);
                                    schemeListDebtToSwitch = new ArrayList<>(schemeListDebtRedemption);
                                    schemeListEquityToSwitch = new ArrayList<>(schemeListEquityRedemption);
                                    // The gold redemption name list is replaced by the filtered
                                    // gold list until the next folio pick copies the full list
                                    // again.
                                    schemeListGoldToSwitchRedemption = new ArrayList<>(schemeListGoldNew);



                                    schemeOptionSwitchToEquity = new ArrayList<>(schemeOptionEquity);
                                    schemeOptionSwitchToCash = new ArrayList<>(schemeOptionCash);
                                    schemeOptionSwitchToDebt = new ArrayList<>(schemeOptionDebt);


                                    navCashToSwitch = new ArrayList<>(navCash);
                                    navEquityToSwitch = new ArrayList<>(navEquity);
                                    navDebtToSwitch = new ArrayList<>(navDebt);

                                    categoryCashToSwitch = new ArrayList<>(categoryCash);
                                    categoryEquityToswitch = new ArrayList<>(categoryEquity);
                                    categoryDebtToSwich = new ArrayList<>(categoryDebt);
                                    minFreshPurchaseSip = String.valueOf(minAmountGold.get(position)) + "";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Unguarded as in the debt block, so an out-of-range position ends
                                // in the outer catch.
                                switch_category_numbers.setText(categoryGoldToSwitch.get(position));
                                switch_nav_numbers.setText(navGoldToSwitch.get(position));

                                // targetProductId reads the full gold redemption list at the
                                // target position.
                                targetProductId = productIdGoldRedemption.get(position);
                                minComparedSipValues = String.valueOf(minAmountGold.get(position)) + "";
                                try {

                                    targetProductCode = productCodeSwitchToGold.get(position);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Utils.addExceptionLog("SwitchTransactionActivity", e, null);
                                }

                            }
                            // A cash target mirrors the debt pattern, reading the cash redemption
                            // lists at the target position.
                            if (cash_rbtn_new_scheme.isChecked()) {
                                try {
                                    if (schemeOptionCashRedemption.get(position).equalsIgnoreCase("Dividend")) {

                                        rGroupRes_new.setVisibility(View.VISIBLE);
                                    } else {
                                        rGroupRes_new.setVisibility(View.GONE);
                                        sourceReinvest = 0;
                                    }


                                    ArrayList<String> navNewCash = new ArrayList<>(navCashRedemption);
                                    ArrayList<String> catCashNew = new ArrayList<>(categoryCashRedemption);

                                    ArrayList<Integer> productIdCashNew = new ArrayList<>(productIdCashRedemption);
                                    ArrayList<String> schemeListCashNew = new ArrayList<>(schemeListCashRedemption);
                                    ArrayList<String> schemeOptionCashNew = new ArrayList<>(schemeOptionCashRedemption);

                                    // The source position is removed only when the source category
                                    // is also cash.
                                    if(cash_rbtn.isChecked()) {
                                        navNewCash.remove(spinerSchemePosition);
                                        catCashNew.remove(spinerSchemePosition);
                                        productIdCashNew.remove(spinerSchemePosition);
                                        schemeOptionCashNew.remove(spinerSchemePosition);
                                        schemeListCashNew.remove(spinerSchemePosition);
                                    }


                                    categoryCashToSwitch = new ArrayList<>(catCashNew);
                                    navCashToSwitch = new ArrayList<>(navNewCash);
                                    productIdSwitchToCash = new ArrayList<>(productIdCashNew);
                                    schemeListCashToSwitch = new ArrayList<>(schemeListCashNew);


                                    // Cash codes are rebuilt only in bse mode with a cash source,
                                    // and the cash candidates leave out the source position.
                                    if (bseNseGetValue.equalsIgnoreCase("BSE") && cash_rbtn.isChecked()) {
                                        ArrayList<String> productCodeCashNew = new ArrayList<>(productCodeCashRedeem);
                                        productCodeCashNew.remove(spinerSchemePosition);
                                        productCode = productCodeCashRedeem.get(position);
                                        productCodeSwitchToEquity = new ArrayList<>(productCodeEquityRedeem);
                                        productCodeSwitchToDebt = new ArrayList<>(productCodeDebtRedeem);
                                        productCodeSwitchToCash = new ArrayList<>(productCodeCashNew);
                                        productCodeSwitchToGold = new ArrayList<>(productCodeGoldRedeem);

                                    }

                                    minFreshPurchaseSip = String.valueOf(minAmountCash.get(position)) + "";


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Unguarded, so an out-of-range position ends in the outer catch
                                // and is logged.
                                switch_category_numbers.setText(categoryCashToSwitch.get(position));
                                switch_nav_numbers.setText(navCashToSwitch.get(position));

                                // targetProductId reads the full cash redemption list at the
                                // target position.
                                targetProductId = productIdCashRedemption.get(position);
                                minComparedSipValues = String.valueOf(minAmountCash.get(position)) + "";
                                try {

                                    targetProductCode = productCodeSwitchToCash.get(position);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Utils.addExceptionLog("SwitchTransactionActivity", e, null);
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.addExceptionLog("SwitchTransactionActivity", e, null);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } catch (Exception e) {
            // Listeners not yet attached when the exception occurred stay unattached.
            e.printStackTrace();
            Utils.addExceptionLog("SwitchTransactionActivity", e, null);
        }

    }

    /**
     * Back always opens MainActivity, with NSE_BSE set to true in nse mode and extra_tab set to 1.
     * It then plays the back animation and finishes this screen instead of returning to the
     * previous one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("NSE_BSE", bseNseGetValue.equalsIgnoreCase("NSE"));
        intent.putExtra("extra_tab", 1);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        finish();

    }

    /**
     * Sets the toolbar as the action bar with the title "Switch" and shows the user's name. A name
     * longer than 20 characters is cut to its first 19 plus "...", so a 25-character name shows 19
     * characters and "...", while a 20-character name shows in full.
     */
    private void setUpToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        clientName = (TextView) findViewById(R.id.client);
        toolbarName = (TextView) findViewById(R.id.toolbar_name);
        setSupportActionBar(toolbar);
        toolbarName.setText("Switch");
        try {
            // A null user name throws here; the exception is caught and logged, and the name label
            // stays unchanged.
            if (OFAApplication.getInstance().getStrUserName().length() > 20) {
                clientName.setText(OFAApplication.getInstance().getStrUserName().substring(0, 19) + "...");
            } else {
                clientName.setText(OFAApplication.getInstance().getStrUserName());

            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("SwitchTransactionActivity", e, null);
        }

        // The up arrow routes to onBackPressed, so it navigates the same way as the system back
        // button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed each time the screen returns to the foreground, not only on first creation.
        start_time = String.valueOf(System.currentTimeMillis());
    }

    /**
     * Public with a View parameter, the signature a layout onClick attribute needs. The tooltip
     * above folio_image tells the user that a folio can be typed.
     */
    public void onClickInfo(View view) {
        Utils.showToolTip(folio_image, "If you don't see existing folio,you can type it", Gravity.TOP, this);
    }

    /**
     * Opens the offer document of the last selected AMC through onClickOfferdoc.
     */
    public void onClickOfferDoc(View view) {
        onClickOfferdoc(offerDocURL);
    }
}
