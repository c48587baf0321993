package com.norravik.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.callback.AmcListResponse;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomCheckBox;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.request.GetSchemeName;
import com.norravik.model.response.AmcListBSEResponse;
import com.norravik.model.response.AssetsListResponse;
import com.norravik.model.response.AssetsListResponseZeroFolio;
import com.norravik.model.response.ClientIINResponse;
import com.norravik.model.response.ClientUCCResponse;
import com.norravik.util.SoftKeyboardListener;
import com.norravik.util.Utils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class InvestMoreActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {

    private RadioButton cash_rbtn;
    LinearLayout generateFirstOrderLinearInvestMore;
    CheckBox checkboxGenerateFirstOrder;
    private Spinner umrn_spiner, bse_prepetual_date_new, prepetual_date, starting_date_to, select_inn_spiner, select_amc_spiner,
            spinner_scheme_name, usr_invest_spinner, bank_name_spiner;
    private Spinner bse_starting_date_to_new;
    private Spinner bse_usr_invest_spinner_new;
    Spinner spnUMRN_BSE, spnBankDeatil;
    Button submitData;
    private CustomEdittext amount_invested;
    private RadioGroup rGroup;
    private RadioGroup rGroupRes;
    private RadioGroup rGroup_debitOrOnline;
    CustomTextView nav_numbers, category_name;
    private CustomTextView nav_new_numbers_on;
    private CustomTextView category_numbers_on;
    CustomTextView client_name;
    private CustomTextView bse_client_name_new;
    CustomTextView date_txt;
    private CustomTextView bse_date_txt_new;
    private CustomEdittext euin_no;
    private CustomCheckBox chk_box_accept;
    CheckBox cb_zero_holding, showAllAMC;
    LinearLayout sipdates_layout, linearBankDetails, linearUmrnBse, bse_sipdates_layout_new, bse_wants_invest_layout_new, wants_invest_layout;
    private RadioButton eqity_rbtn, debt_rbtn, gold_rbtn, payout_rbtn, reinvest_rbtn, online, debit_mandate;
    private CustomTextView select_inn_txt;
    private CustomTextView bse_starting_txt_new;
    private LinearLayout bankDetails;
    LinearLayout linACH, linUMRN;
    private List<ClientUCCResponse> uccResponseModelList;
    private List<AmcListBSEResponse> amcBSEResponseList;
    private List<ClientIINResponse> iinResponseModelList;
    private List<AmcListResponse> AmcResponseList;
    private List<AssetsListResponse> folioList;
    private List<AssetsListResponseZeroFolio> zerofolioList;
    private ImageView folio_image;
    private AutoCompleteTextView edit_folio_no;
    private int amcListPosition, schemeNameListPosition;
    SoftKeyboardListener invest_main;
    ArrayList<String> folioNo, schemeName, cagr, category, nav, stockArrForAmcCode, sipFrequency, sipDate, schemeOption,
            amcCodeInAmcList, stockArrForAmcCodeNSE, amcCodeInFolioList, strPurchaseAllowed;
    String amcCode, bseNseGetValue, purchaseType, generateFirstOrderRequest;
    ArrayList<Integer> productId;
    String[] folioListArr;
    GetSchemeName getSchemeName;
    SharedPreferences pref;
    private String amcIDUcc;
    private RelativeLayout bse_perpetual_layout_overlay_new;
    private RelativeLayout switch_on_off_layout_one, switch_on_off_layout_two;
    ScrollView scrollView;
    String minFreshPurchaseSip, isBSECredentialValid;
    Set<String> existingAmcList;

    // initialize view
    private void initView() {

        try {
            // The exchange lists are loaded once from the local database. Arrays.asList gives
            // fixed-size lists, and code below reads only element 0 of each.
            isBSECredentialValid = getIntent().getStringExtra("isBSECredentialValid");

            uccResponseModelList = Arrays.asList(DatabaseManager.getInstance(this).getClientUCC());
            iinResponseModelList = Arrays.asList(DatabaseManager.getInstance(this).getClientIIN());
            AmcResponseList = Arrays.asList(DatabaseManager.getInstance(this).getAmcListData());
            amcBSEResponseList = Arrays.asList(DatabaseManager.getInstance(this).getBSEAmcListData());
            folio_image = (ImageView) findViewById(R.id.folio_image);
            invest_main = findViewById(R.id.invest_main);
            scrollView = findViewById(R.id.scrollView);

            select_inn_spiner = (Spinner) findViewById(R.id.select_inn_spiner);
            select_amc_spiner = (Spinner) findViewById(R.id.select_amc_spiner);
            spinner_scheme_name = (Spinner) findViewById(R.id.spinner_scheme_name);
            usr_invest_spinner = (Spinner) findViewById(R.id.usr_invest_spinner);
            starting_date_to = (Spinner) findViewById(R.id.starting_date_to);
            prepetual_date = (Spinner) findViewById(R.id.prepetual_date);
            bse_prepetual_date_new = findViewById(R.id.bse_prepetual_date_new);
            umrn_spiner = (Spinner) findViewById(R.id.umrn_spiner);
            bank_name_spiner = (Spinner) findViewById(R.id.bank_name_spiner);

            generateFirstOrderLinearInvestMore = (LinearLayout) findViewById(R.id.generateFirstOrderLinearInvestMore);
            checkboxGenerateFirstOrder = (CheckBox) findViewById(R.id.checkboxGenerateFirstOrder);
            spnUMRN_BSE = (Spinner) findViewById(R.id.spnUMRN_BSE);
            spnBankDeatil = (Spinner) findViewById(R.id.spnBankDeatil);
            linearBankDetails = (LinearLayout) findViewById(R.id.linearBankDetailsInvestMore);
            linearUmrnBse = (LinearLayout) findViewById(R.id.linearUmrnBseInvestMore);

            switch_on_off_layout_two = findViewById(R.id.switch_on_off_layout_two);
            switch_on_off_layout_one = findViewById(R.id.switch_on_off_layout_one);

            sipdates_layout = (LinearLayout) findViewById(R.id.sipdates_layout);
            select_inn_txt = (CustomTextView) findViewById(R.id.select_inn_txt);
            bankDetails = (LinearLayout) findViewById(R.id.bankDetails);
            edit_folio_no = (AutoCompleteTextView) findViewById(R.id.edit_folio_no);
            amount_invested = (CustomEdittext) findViewById(R.id.amount_invested);
            rGroup = (RadioGroup) findViewById(R.id.rGroup);
            rGroupRes = (RadioGroup) findViewById(R.id.rGroupRes);
            rGroup_debitOrOnline = (RadioGroup) findViewById(R.id.rGroup_debitOrOnline);
            eqity_rbtn = (RadioButton) findViewById(R.id.eqity_rbtn);
            debt_rbtn = (RadioButton) findViewById(R.id.debt_rbtn);
            gold_rbtn = (RadioButton) findViewById(R.id.gold_rbtn);
            cash_rbtn = (RadioButton) findViewById(R.id.cash_rbtn);
            payout_rbtn = (RadioButton) findViewById(R.id.payout_rbtn);
            reinvest_rbtn = (RadioButton) findViewById(R.id.reinvest_rbtn);
            online = (RadioButton) findViewById(R.id.online);
            debit_mandate = (RadioButton) findViewById(R.id.debit_mandate);
            linACH = (LinearLayout) findViewById(R.id.linACH);
            linUMRN = (LinearLayout) findViewById(R.id.linUMRN);
            submitData = (Button) findViewById(R.id.submitData);

            // Demo partner accounts cannot submit, so the submit button stays disabled for them.
            if (pref.getBoolean("DemoPartner", false)) {
                submitData.setEnabled(false);
            } else {
                submitData.setEnabled(true);
            }

            category_numbers_on = findViewById(R.id.category_name_on);
            nav_new_numbers_on = findViewById(R.id.nav_numbers_on);

            category_name = (CustomTextView) findViewById(R.id.category_name);
            nav_numbers = (CustomTextView) findViewById(R.id.nav_numbers);
            client_name = (CustomTextView) findViewById(R.id.client_name);
            date_txt = (CustomTextView) findViewById(R.id.date_txt);
            bse_date_txt_new = (CustomTextView) findViewById(R.id.bse_date_txt_new);

            euin_no = (CustomEdittext) findViewById(R.id.euin_no);
            chk_box_accept = (CustomCheckBox) findViewById(R.id.chk_box_accept);
            cb_zero_holding = findViewById(R.id.cb_zero_holding);
            showAllAMC = findViewById(R.id.showAllAMC);

            bse_sipdates_layout_new = (LinearLayout) findViewById(R.id.bse_sipdates_layout_new);
            bse_wants_invest_layout_new = (LinearLayout) findViewById(R.id.bse_wants_invest_layout_new);
            wants_invest_layout = (LinearLayout) findViewById(R.id.wants_invest_layout);
            bse_date_txt_new = (CustomTextView) findViewById(R.id.bse_date_txt_new);
            bse_prepetual_date_new = findViewById(R.id.bse_prepetual_date_new);
            bse_perpetual_layout_overlay_new = findViewById(R.id.bse_perpetual_layout_overlay_new);
            bse_starting_date_to_new = findViewById(R.id.bse_starting_date_to_new);
            bse_starting_txt_new = (CustomTextView) findViewById(R.id.bse_starting_txt_new);
            bse_usr_invest_spinner_new = findViewById(R.id.bse_usr_invest_spinner_new);
            bse_client_name_new = (CustomTextView) findViewById(R.id.bse_client_name_new);


            euin_no.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // EUIN rule checked on each edit: the first character must be "E" and the full
                    // length must be 7. Any length other than 1 or 7 shows the length error, so an
                    // empty field does too.
                    if (euin_no.getText().toString().length() == 1) {
                        if (!s.toString().equals("E")) {
                            euin_no.setError("Please enter First letter should be E");
                        }


                    } else if (euin_no.getText().toString().length() != 7) {
                        euin_no.setError("Please enter 7 character of EUIN number");
                    }

                }
            });


            euin_no.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    try {
                        // For SIP purchases, touching the EUIN field first checks the amount
                        // against the minimum SIP amount plus one. Integer.valueOf throws on a
                        // decimal or over-long amount, and the catch below swallows that.
                        // Returning false lets the touch reach the field as usual.
                        if (!amount_invested.getText().toString().isEmpty() && Integer.valueOf(amount_invested.getText().toString()) <=
                                (Integer.valueOf(Utils.convertValueToDecimalWithoutComa(minFreshPurchaseSip)) + 1)
                                && purchaseType != null
                                && purchaseType.equalsIgnoreCase("sip")) {


                            // The amount field is re-enabled so the user can correct the value
                            // after this auto-hiding notice.
                            Utils.showConfirmDialogAutoHide(InvestMoreActivity.this, "Amount entered is less than the minimum amount, please enter minimum " + getResources().getString(R.string.rupee) + minFreshPurchaseSip, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            amount_invested.setEnabled(true);
                        } else if (amount_invested.getText().toString().isEmpty()) {
                            Utils.showConfirmDialogAutoHide(InvestMoreActivity.this, "Please Enter Amount", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            amount_invested.setEnabled(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return false;
                }
            });

            Utils.spinnerDropDown(InvestMoreActivity.this, spinner_scheme_name, new String[]{"Select Scheme"});

            spinner_scheme_name.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Touching the scheme spinner clears the option choice (rGroupRes), so a
                    // scheme change never keeps an option from the previous scheme.
                    rGroupRes.clearCheck();
                    // With no category chosen, the spinner is disabled for 500 ms, which blocks
                    // the dropdown from opening on this touch. It is then re-enabled and reset to
                    // just the "Select Scheme" placeholder.
                    if (rGroup.getCheckedRadioButtonId() == -1) {
                        Utils.showAToast(InvestMoreActivity.this, "Please select scheme Category");
                        spinner_scheme_name.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                spinner_scheme_name.setEnabled(true);
                                Utils.spinnerDropDown(InvestMoreActivity.this, spinner_scheme_name, new String[]{"Select Scheme"});

                            }
                        }, 500);
                    }
                    return false;
                }
            });

            usr_invest_spinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // The SIP spinners require a scheme at a position above 0, where 0 is the
                    // placeholder. This applies only while switch_on_off_layout_one is visible.
                    if (schemeNameListPosition <= 0 && switch_on_off_layout_one.getVisibility() == View.VISIBLE) {
                        Utils.showAToast(InvestMoreActivity.this, "Please select the scheme first");
                        usr_invest_spinner.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                usr_invest_spinner.setEnabled(true);
                                Utils.spinnerDropDown(InvestMoreActivity.this, usr_invest_spinner, new String[]{"Select"});
                            }
                        }, 500);
                    }


                    return false;
                }
            });

            bse_usr_invest_spinner_new.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // For BSE, a valid touch fetches the SIP frequencies for the chosen scheme
                    // each time the spinner is touched.
                    if (schemeNameListPosition <= 0 && switch_on_off_layout_one.getVisibility() == View.VISIBLE) {
                        Utils.showAToast(InvestMoreActivity.this, "Please select the scheme first");
                        bse_usr_invest_spinner_new.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                bse_usr_invest_spinner_new.setEnabled(true);
                                Utils.spinnerDropDown(InvestMoreActivity.this, bse_usr_invest_spinner_new, new String[]{"Select"});
                            }
                        }, 500);
                    } else {
                        apiCallBseSipFrquency();
                    }

                    return false;
                }
            });


            prepetual_date.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (schemeNameListPosition <= 0 && switch_on_off_layout_one.getVisibility() == View.VISIBLE) {
                        Utils.showAToast(InvestMoreActivity.this, "Please select the scheme first");
                        prepetual_date.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                prepetual_date.setEnabled(true);
                                // On reset, the perpetual-date spinner gets "Perpetual" first and
                                // "Select" second, so it falls back to "Perpetual" rather than a
                                // placeholder.
                                Utils.spinnerDropDown(InvestMoreActivity.this, prepetual_date, new String[]{"Perpetual", "Select"});
                            }
                        }, 500);
                    }

                    return false;
                }
            });

            bse_prepetual_date_new.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (schemeNameListPosition <= 0 && switch_on_off_layout_one.getVisibility() == View.VISIBLE) {
                        Utils.showAToast(InvestMoreActivity.this, "Please select the scheme first");
                        bse_prepetual_date_new.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                bse_prepetual_date_new.setEnabled(true);
                                Utils.spinnerDropDown(InvestMoreActivity.this, bse_prepetual_date_new, new String[]{"Perpetual", "Select"});
                            }
                        }, 500);
                    }

                    return false;
                }
            });


            starting_date_to.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (schemeNameListPosition <= 0 && switch_on_off_layout_one.getVisibility() == View.VISIBLE) {
                        Utils.showAToast(InvestMoreActivity.this, "Please select the scheme first");
                        starting_date_to.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                starting_date_to.setEnabled(true);
                                Utils.spinnerDropDown(InvestMoreActivity.this, starting_date_to, new String[]{"Select"});

                            }
                        }, 500);
                    }
                    return false;
                }
            });

            // BSE works with UCC instead of IIN and has no bank, UMRN or ACH sections, so those
            // are hidden.
            if (bseNseGetValue.equalsIgnoreCase("bse")) {
                select_inn_txt.setText("Select UCC");
                bankDetails.setVisibility(View.GONE);
                linUMRN.setVisibility(View.GONE);
                linACH.setVisibility(View.GONE);
            }

            client_name.setText(OFAApplication.getInstance().getStrUserName() + " wants to invest");
            bse_client_name_new.setText(OFAApplication.getInstance().getStrUserName() + " wants to invest");
            eqity_rbtn.setOnClickListener(this);
            gold_rbtn.setOnClickListener(this);
            debt_rbtn.setOnClickListener(this);
            cash_rbtn.setOnClickListener(this);
            payout_rbtn.setOnClickListener(this);
            reinvest_rbtn.setOnClickListener(this);
            online.setOnClickListener(this);
            debit_mandate.setOnClickListener(this);
            submitData.setOnClickListener(this);

            // generateFirstOrderRequest stays null until this checkbox is clicked at least once.
            // After that it holds "Y" or "N" to match the checkbox.
            checkboxGenerateFirstOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkboxGenerateFirstOrder.isChecked()) {
                        generateFirstOrderRequest = "Y";
                    } else {

                        generateFirstOrderRequest = "N";
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("InvestMoreActivity", e, null);
        }

        cb_zero_holding.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Folios are filtered by the selected AMC, so the checkbox is forced back off
                // until an AMC other than the placeholder at position 0 is chosen. Calling
                // setChecked(false) here fires this listener again with isChecked false and the
                // same position, which just re-enters this branch.
                if (amcListPosition <= 0) {
                    cb_zero_holding.setChecked(false);
                    Utils.showAToast(InvestMoreActivity.this, "Please select AMC");
                } else if (amcListPosition > 0 && (!isChecked)) {

                    edit_folio_no.setText("");
                    folioList = new ArrayList<>();
                    zerofolioList = new ArrayList<>();
                    // Only element 0 of the stored folio data is read below. Its response list
                    // holds all folios for every contact and AMC.
                    folioList = Arrays.asList(DatabaseManager.getInstance(InvestMoreActivity.this).getFolioListData());
                    folioNo = new ArrayList<>();
                    productId = new ArrayList<>();
                    schemeName = new ArrayList<>();
                    cagr = new ArrayList<>();
                    category = new ArrayList<>();
                    nav = new ArrayList<>();
                    sipFrequency = new ArrayList<>();
                    strPurchaseAllowed = new ArrayList<>();
                    sipDate = new ArrayList<>();
                    schemeOption = new ArrayList<>();
                    amcCodeInFolioList = new ArrayList<>();

                    if (bseNseGetValue.equalsIgnoreCase("bse")) {
                        if (showAllAMC.isChecked()) {
                            // With "show all" checked, the spinner list starts with a "Select AMC"
                            // entry at position 0, so the selected position is shifted down by one
                            // to index amcCodeInAmcList. For example, spinner position 3 reads
                            // amcCodeInAmcList.get(2).
                            amcCode = amcCodeInAmcList.get(select_amc_spiner.getSelectedItemPosition() - 1);
                        } else {
                            // Without "show all", the spinner shows existingAmcList with no
                            // leading placeholder, so the spinner position is used directly as the
                            // index into stockArrForAmcCode.
                            amcCode = String.valueOf(stockArrForAmcCode.get(select_amc_spiner.getSelectedItemPosition()));
                        }
                    } else {

                        if (showAllAMC.isChecked()) {
                            // This is the same one-place shift as the BSE branch, because the full
                            // NSE list also starts with "Select AMC".
                            amcCode = amcCodeInAmcList.get(select_amc_spiner.getSelectedItemPosition() - 1);
                        } else {
                            // NSE reads from its own code list, stockArrForAmcCodeNSE, indexed by
                            // the unshifted spinner position.
                            amcCode = String.valueOf(stockArrForAmcCodeNSE.get(select_amc_spiner.getSelectedItemPosition()));
                        }
                    }

                    if (folioList != null) {
                        if (folioList.get(0) != null && folioList.get(0).getResponseListObject() != null) {

                            if (bseNseGetValue.equalsIgnoreCase("nse")) {
                                for (int i = 0; i < folioList.get(0).getResponseListObject().size(); i++) {
                                    // NSE folios are matched by their AMC code string, while BSE
                                    // folios are matched by the numeric AMC id turned into text.
                                    // amcCode must use the same form for the equalsIgnoreCase test
                                    // below to hit.
                                    amcCodeInFolioList.add(folioList.get(0).getResponseListObject().get(i).getAmcCode());
                                    // AMC code in folio list
                                }
                            } else {
                                for (int i = 0; i < folioList.get(0).getResponseListObject().size(); i++) {
                                    // AMC code in folio list
                                    amcCodeInFolioList.add(folioList.get(0).getResponseListObject().get(i).getAmcId() + "");
                                }
                            }

                            // amcCodeInFolioList is filled in the same order as
                            // getResponseListObject(), so index i refers to the same folio in both
                            // lists.
                            for (int i = 0; i < folioList.get(0).getResponseListObject().size(); i++) {
                                if (bseNseGetValue.equalsIgnoreCase("nse")) {
                                    // A folio is kept only if its AMC matches the selected one and
                                    // it belongs to the current contact. Every parallel list
                                    // (folioNo, productId, schemeName, cagr, category,
                                    // schemeOption, nav, sipFrequency, sipDate,
                                    // strPurchaseAllowed) gets exactly one entry per kept folio,
                                    // so they stay aligned by index.
                                    if (amcCode.equalsIgnoreCase(amcCodeInFolioList.get(i)) &&
                                            OFAApplication.getInstance().getContactId() == folioList.get(0).getResponseListObject().get(i).getContactId()) {

                                        folioNo.add(folioList.get(0).getResponseListObject().get(i).getFolioNo().trim());
                                        productId.add(folioList.get(0).getResponseListObject().get(i).getProductId());
                                        schemeName.add(folioList.get(0).getResponseListObject().get(i).getSchemeName());
                                        cagr.add(folioList.get(0).getResponseListObject().get(i).getXirrReturn() + "");
                                        category.add(folioList.get(0).getResponseListObject().get(i).getCategory());
                                        schemeOption.add(folioList.get(0).getResponseListObject().get(i).getSchemeOption());
                                        nav.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getNav()));
                                        sipFrequency.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getSipFrequency()));
                                        sipDate.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getSipDates()));
                                        strPurchaseAllowed.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getPurchaseAllowed()));
                                    }
                                } else {
                                    // The BSE branch keeps the same matching rule as NSE but reads
                                    // the BSE-specific SIP frequency, SIP dates and
                                    // purchase-allowed values.
                                    if (amcCode.equalsIgnoreCase(amcCodeInFolioList.get(i)) &&
                                            OFAApplication.getInstance().getContactId() == folioList.get(0).getResponseListObject().get(i).getContactId()) {


                                        folioNo.add(folioList.get(0).getResponseListObject().get(i).getFolioNo().trim());
                                        productId.add(folioList.get(0).getResponseListObject().get(i).getProductId());
                                        schemeName.add(folioList.get(0).getResponseListObject().get(i).getSchemeName());
                                        cagr.add(folioList.get(0).getResponseListObject().get(i).getXirrReturn() + "");
                                        category.add(folioList.get(0).getResponseListObject().get(i).getCategory());
                                        schemeOption.add(folioList.get(0).getResponseListObject().get(i).getSchemeOption());
                                        System.out.println("Scheme type folio list" + folioList.get(0).getResponseListObject().get(i).getSchemeOption());
                                        nav.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getNav()));
                                        sipFrequency.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getBseSipFrequency()));
                                        sipDate.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getBseSipDates()));
                                        strPurchaseAllowed.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getBsePurchaseAllowed()));
                                    }
                                }
                            }
                        }
                    }
                    // Each dropdown entry is "folio - scheme", for example folio "123" with scheme
                    // "X Fund" shows as "123 - X Fund". When nothing matched, the array is empty
                    // and the dropdown has no entries.
                    folioListArr = new String[folioNo.size()];
                    if (folioNo.size() != 0) {
                        for (int i = 0; i < folioNo.size(); i++) {
                            folioListArr[i] = folioNo.get(i) + " - " + schemeName.get(i);

                        }
                    }

                    Utils.editTextDropDown(InvestMoreActivity.this, edit_folio_no, folioListArr);
                } else if (amcListPosition > 0 && (isChecked)) {

                    folioList = new ArrayList<>();
                    zerofolioList = new ArrayList<>();
                    folioNo = new ArrayList<>();
                    productId = new ArrayList<>();
                    schemeName = new ArrayList<>();
                    cagr = new ArrayList<>();
                    category = new ArrayList<>();
                    nav = new ArrayList<>();
                    sipFrequency = new ArrayList<>();
                    strPurchaseAllowed = new ArrayList<>();
                    sipDate = new ArrayList<>();
                    schemeOption = new ArrayList<>();
                    edit_folio_no.setText("");
                    showProgressDialog(InvestMoreActivity.this, "Loading Scheme...", "");

                    apiTokenCall("zero_folio");
                } else {
                    System.out.println("+");
                }
            }
        });

        // Switches the AMC spinner between the full AMC list and the client's existing AMCs
        showAllAMC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (bseNseGetValue.equalsIgnoreCase("bse")) {
                    // With "show all" checked, the spinner is rebuilt from the full BSE AMC list,
                    // with a "Select AMC" placeholder at index 0. Otherwise it shows
                    // existingAmcList as it stands, with no placeholder.
                    if (existingAmcList != null && showAllAMC.isChecked()) {

                        folioList = new ArrayList<>();
                        folioList = Arrays.asList(DatabaseManager.getInstance(InvestMoreActivity.this).getFolioListData());

                        // The array is sized one larger than the AMC list to hold the placeholder.
                        // For example, 40 AMCs give 41 entries, and AMC i goes to slot i + 1.
                        String[] rl = new String[amcBSEResponseList.get(0).getResponseListObject().size() + 1];
                        rl[0] = "Select AMC";

                        for (int i = 0; i < amcBSEResponseList.get(0).getResponseListObject().size(); i++) {
                            rl[i + 1] = amcBSEResponseList.get(0).getResponseListObject().get(i).getAmcName();

                            // BSE AMCs are identified by their numeric AMC id converted to text,
                            // which is the same form used for BSE folio matching.
                            amcCodeInAmcList.add(amcBSEResponseList.get(0).getResponseListObject().get(i).getAmcId() + "");
                            // After the loop ends, amcIDUcc holds the id of the last AMC in the
                            // list.
                            amcIDUcc = amcBSEResponseList.get(0).getResponseListObject().get(i).getAmcId() + "";
                        }

                        Utils.spinnerDropDown(InvestMoreActivity.this, select_amc_spiner, rl);
                    } else {
                        // Building a list from existingAmcList fixes one iteration order, and the
                        // spinner positions then follow that order.
                        List<String> list = new ArrayList<>(existingAmcList);

                        String[] rl2 = list.toArray(new String[list.size()]);

                        Utils.spinnerDropDown(InvestMoreActivity.this, select_amc_spiner, rl2);
                    }

                } else {
                    if (existingAmcList != null && showAllAMC.isChecked()) {
                        // The NSE full list has the same layout as the BSE one, a placeholder plus
                        // one slot per AMC, but it is keyed by AMC code instead of id.
                        String[] rl = new String[AmcResponseList.get(0).getResponseListObject().size() + 1];
                        rl[0] = "Select AMC";
                        for (int i = 0; i < AmcResponseList.get(0).getResponseListObject().size(); i++) {
                            rl[i + 1] = AmcResponseList.get(0).getResponseListObject().get(i).getAmcName();

                            amcCodeInAmcList.add(AmcResponseList.get(0).getResponseListObject().get(i).getAmcCode());

                        }

                        Utils.spinnerDropDown(InvestMoreActivity.this, select_amc_spiner, rl);
                    } else {
                        List<String> list = new ArrayList<>(existingAmcList);

                        String[] rl2 = list.toArray(new String[list.size()]);

                        Utils.spinnerDropDown(InvestMoreActivity.this, select_amc_spiner, rl2);

                    }

                }
            }
        });

        try {
            // Exactly one pair of invest and SIP-date layouts is visible: the "_new" BSE pair for
            // BSE, and the plain pair for everything else.
            if (bseNseGetValue.equalsIgnoreCase("bse")) {
                bse_wants_invest_layout_new.setVisibility(View.VISIBLE);
                bse_sipdates_layout_new.setVisibility(View.VISIBLE);

                wants_invest_layout.setVisibility(View.GONE);
                sipdates_layout.setVisibility(View.GONE);

            } else {
                bse_wants_invest_layout_new.setVisibility(View.GONE);
                bse_sipdates_layout_new.setVisibility(View.GONE);

                wants_invest_layout.setVisibility(View.VISIBLE);
                sipdates_layout.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
