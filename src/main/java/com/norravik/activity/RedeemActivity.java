/*
 * Drives a redemption form that runs in one of two modes, "nse" or "bse", chosen by the "bseNse"
 * intent extra. Cached folio, AMC, IIN and UCC lists from DatabaseManager fill the spinners.
 * Picking an AMC filters the contact's folios by AMC key. An inherited token call then resumes in
 * taskComplete, which loads that AMC's schemes and splits them into four category lists that stay
 * index-aligned with the scheme spinner. Submitting validates the form and, after another token
 * call, either posts a PartnerRedeem ("nse"), or looks up a product code and then posts a
 * BSERedeemRequest ("bse"). Listeners write shared fields that the network methods read, so the
 * order of the user's selections matters.
 */
package com.norravik.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.gson.Gson;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.callback.AmcListResponse;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomCheckBox;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.request.BSERedeemRequest;
import com.norravik.model.request.PartnerRedeem;
import com.norravik.model.request.TransactSchemeRequest;
import com.norravik.model.response.AmcListBSEResponse;
import com.norravik.model.response.AssetsListResponse;
import com.norravik.model.response.BSERedeemResponse;
import com.norravik.model.response.ClientIINResponse;
import com.norravik.model.response.ClientUCCResponse;
import com.norravik.model.response.GetSchemeNameResponse;
import com.norravik.model.response.PartnerRedeemResponse;
import com.norravik.model.response.ResetAttrValForDividendResponse;
import com.norravik.model.response.SchemeNameRedeemResponse;
import com.norravik.model.response.TransactSchemeResponse;
import com.norravik.model.response.UccListBankDetails.ResponseUccBankDetails;
import com.norravik.model.response.UccListBankDetails.StoreBankAccountDetailArray;
import com.norravik.util.SoftKeyboardListener;
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the category, dividend and submit controls and as the
 * token-completion listener. Every network step first goes through apiTokenCall and resumes in
 * taskComplete with the same key string.
 */
public class RedeemActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {

    /**
     * Minimum redemption value of the current scheme or folio. Whichever happens last overwrites
     * it: picking a scheme, clicking a folio row, or a successful dividend-option reset.
     */
    String minFreshPurchaseSip = "";
    /**
     * Maximum redemption value of the clicked folio's scheme, taken from the cached scheme list in
     * the folio click handler.
     */
    String minFreshPurchaseLum = "";
    /**
     * Folio number sent in both request types. It comes from the clicked dropdown row, or from the
     * typed text when folioListPosition is still 0 at submit.
     */
    String folio_no = "";
    /**
     * Redemption mode, one of "Amount", "All Units" or "Units", set by the three mode buttons.
     * Every comparison on it ignores case, and on submit anything that is neither amount nor all
     * units counts as units.
     */
    String clickButton = "Amount";
    private List<ClientIINResponse> iinResponseModelList;
    SoftKeyboardListener redeem_main;
    ScrollView scrollView;
    String iinNo = "";
    private CustomCheckBox redeem_chk_box, chk_allUnits;
    private CustomTextView current_value, bank_name, nav_numbers, value_numbers, cagr_numbers, nav_date,select_inn_txt, submitData;
    private Spinner select_amc_spiner, spinner_scheme_name, select_inn_spiner,select_bank_Ucc_spiner;
    Set<String> existingAmcList;
    Set<String> existingAmcCodeNSE;
    PartnerRedeem partnerRedeem;
    Button unit_btn, allunits_btn, relReedembtn, amt_btn;
    ArrayList<String> currentValue, value, navDate, nav, cagr, folioNo, schemeName, schemeOption, productCodeCash, productCodeDebt, productCodeEquity, productCodeGold, productCodeList, schemeListCash, schemeListDebt, schemeListEquity, schemeListGold;
    ArrayList<String> schemeOptionCash, schemeOptionDebt, schemeOptionEquity, schemeOptionGold;
    private CustomCheckBox redeem_swich_btn_one, redeem_swich_btn_two;
    private CustomEdittext redeem_editAmount_two;
    private RadioGroup rGroupResSz, rGroup_redeem;
    private RadioButton debt_rbtn, equity_rbtn, gold_rbtn, cash_rbtn, payout_rbtn, reinvest_rbtn;
    AutoCompleteTextView edit_folio_no;
    private ImageView folio_image;
    private CustomCheckBox chk_box_accept, switchUnitorRupee;
    /**
     * folioListPosition is 0 while no dropdown row is chosen and position + 1 after a click, so 0
     * means typed by hand. contactId, partyId, lastModifiedBy and executionOnly are captured on
     * submit and read again by apiSchemeNameBSE. dividend is 1 for reinvest and 0 otherwise.
     */
    int folioListPosition, contactId, partyId, executionOnly, partyFinancialAccountId, lastModifiedBy, dividend;
    LinearLayout amount_layout, linRG, bank_name_layout;
    /**
     * productId holds one entry per filtered folio, indexed like folioNo. The four category lists
     * hold one product id per scheme, indexed like the scheme spinner while that category is
     * checked.
     */
    ArrayList<Integer> productId, productIdCash, productIdDebt, productIdEquity, productIdGold;
    /**
     * Per-category minimum redemption values parsed as Double, appended alongside the category
     * scheme name lists in apiCallTransactScheme.
     */
    ArrayList<Double> minAmountCash, minAmountDebt, minAmountEquity, minAmountGold;
    private List<AssetsListResponse> folioList = new ArrayList<>();
    /**
     * Per-category maximum redemption values stored as Integer and filled together with the
     * minimum lists; a value outside int range cannot be stored here.
     */
    ArrayList<Integer> maxAmountCash, maxAmountDebt, maxAmountEquity, maxAmountGold;
    private Gson gson;
    BSERedeemRequest bseRedeemRequest;
    private ShowcaseView showcaseView;
    /**
     * Labels for the folio dropdown in the form "folio - scheme". They are built at the same
     * indexes as folioNo, so a clicked position maps straight back to the parallel lists.
     */
    String folioListArr[] = {""};
    String schemeNameList[] = {""};
    String bankNameUCCList[] = {""};
    String productIdNo = "";
    /**
     * Three parallel lists built from the cached folios. Index 0 holds a placeholder: the "Select
     * AMC" label and "0" in both code lists, so folio row i sits at index i + 1.
     */
    ArrayList<String> existingFolioList = new ArrayList<>();
    ArrayList<String> existingFolioAMCCodeList = new ArrayList<>();
    ArrayList<String> existingFolioAMCCodeListNSE = new ArrayList<>();
    /**
     * Kept as text because they are passed on as entered. Both return to "0" at the start of every
     * submit, so a value from an earlier attempt is never reused.
     */
    String noOfUnits = "0", amount = "0";
    /**
     * 1 only when "All Units" mode is active at submit, otherwise 0.
     */
    int isAllUnit = 0;
    Context context;
    String productCode = "";
    String euin = "", arn = "";
    /**
     * Used as the request body for the "bse" scheme name lookup. Its folio type becomes "existing"
     * when the folio dropdown opens on an empty field and is cleared when the field is reset.
     */
    SchemeNameRedeemResponse schemeNameRedeemResponse = new SchemeNameRedeemResponse();
    /**
     * start_time is stamped in onResume and reported in onPause. uccId and ucc come from the
     * selected UCC row and feed both the bank lookup and the "bse" redeem request.
     */
    private String start_time = "", uccId = "";
    private int counter = 0;
    /**
     * The single product entry of the "bse" request. It is created in apiSchemeNameBSE and gets
     * its product code only after the scheme name lookup succeeds.
     */
    BSERedeemRequest.UUCProductDataListBean uUCProductData;
    LinearLayout reddem_on_off_layout_one, reddem_on_off_layout_two, bankNameIIN, uccBankList;
    ArrayList<String> iinResponseList,uccResponseList;
    SharedPreferences.Editor editor;
    SharedPreferences pref;
    int width = 0, height = 0;
    CheckBox showAllAMC;
    ResetAttrValForDividendResponse resetAttrValForDividendResponse = new ResetAttrValForDividendResponse();
    String offerDocURL  = "";
    String amcCode;
    /**
     * AMC key of every cached folio row: getAmcCode in "nse" mode and getAmcId in "bse" mode, so
     * it is compared against an amcCode chosen the same way.
     */
    String[] amcCodeInFolioList;
    private List<AmcListResponse> AmcResponseList;
    private List<TransactSchemeResponse.ResponseListObjectBean> schemeList = new ArrayList<>();
    private List<ClientUCCResponse> uccResponseModelList;
    /**
     * Last AMC spinner position. 0 is the placeholder, and the folio field refuses input while
     * this is 0 or below.
     */
    private int amcListPosition;
    private String ucc = "";
    /**
     * Party financial account id and account number of the chosen UCC bank row, sent in the "bse"
     * request; both are "" until a row is known.
     */
    private String UCCpartyFinancialAccountId = "";
    private String UCCaccNumber = "";
    /**
     * Bank rows of the selected UCC, keeping only those with a non-empty account number, in the
     * same order as the bank spinner labels.
     */
    List<StoreBankAccountDetailArray> bankDataListUCC;
    /**
     * "nse" or "bse", always compared ignoring case. It selects which lists, fields and endpoints
     * are used.
     */
    String bseNseGetValue;
    private List<AmcListBSEResponse> amcBSEResponseList;
    /**
     * Pending calls are kept in fields so onDestroy can cancel them. A cancelled call still reaches
     * onFailure, which then skips dismissing the progress dialog.
     */
    Call<GetSchemeNameResponse> getSchemeNameResponseCall;
    Call<PartnerRedeemResponse> getTokenCallRes;
    Call<ResetAttrValForDividendResponse> resetAttrValForDividendResponseCall;
    Call<TransactSchemeResponse> transactSchemeResponseCall;
    Call<BSERedeemResponse> BSERedeemCallRes;
    Call<ResponseUccBankDetails> responseUccBankDetails;
    Call<TransactSchemeResponse> schemeListCallBack;
    Integer amcCodeNew;
    /**
     * AMC keys of the full AMC list shown when "show all" is checked. The spinner adds a "Select
     * AMC" row first, so spinner position p reads index p - 1.
     */
    ArrayList<String> amcCodeInAmcList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gson is used only to turn a failed response body into JSON for the service failure log.
        if (gson == null) {
            gson = new Gson();
        }
        setContentView(R.layout.redeem_transact_main);
        try {
            getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);

        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("RedeemActivity", e,null);
        }
        // Mode 0 is private mode. These "OverLay" preferences also hold the "DemoPartner" flag
        // that initView reads.
        pref = getApplicationContext().getSharedPreferences("OverLay", 0); // 0 - for private mode
        editor = pref.edit();
        DisplayMetrics displayMetrics = new DisplayMetrics();

        RedeemActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        OFAApplication.getInstance().setIsAppBackground(false);
        context = this;
        // Registered before any apiTokenCall, so token completions come back to taskComplete on
        // this activity.
        taskCompletionListener = this;


        // Must be "nse" or "bse"; initView and bindView call equalsIgnoreCase on it straight away.
        bseNseGetValue = getIntent().getStringExtra("bseNse");
        amcBSEResponseList = Arrays.asList(DatabaseManager.getInstance(this).getBSEAmcListData());
        folioList = Arrays.asList(DatabaseManager.getInstance(this).getFolioListData());
        try {
            // The placeholder is inserted only on the first pass. With three cached folios, each
            // list ends with four entries and folio i lands at index i + 1.
            if (folioList != null && folioList.get(0).getResponseListObject() != null) {
                try {
                    String folioName = "";
                    for (int i = 0; i < folioList.get(0).getResponseListObject().size(); i++) {
                        if (i == 0){
                            existingFolioList.add(0, "Select AMC");
                            existingFolioAMCCodeList.add(0,"0");
                            existingFolioAMCCodeListNSE.add(0,"0");
                        }
                        folioName = "" + folioList.get(0).getResponseListObject().get(i).getAMCName();
                        existingFolioList.add(folioName);
                        existingFolioAMCCodeList.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getAmcId()));
                        existingFolioAMCCodeListNSE.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getAmcCode()));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                existingFolioList.add(0, "Select AMC");
                existingFolioAMCCodeList.add(0,"0");
                existingFolioAMCCodeListNSE.add(0,"0");
            }
        } catch (Exception e) {
            existingFolioList.add(0, "Select AMC");
            existingFolioAMCCodeList.add(0,"0");
            existingFolioAMCCodeListNSE.add(0,"0");
            e.printStackTrace();
        }
        Log.d("List of AMC's Code",existingFolioAMCCodeList.toString());
        Log.d("List of AMC's",existingFolioList.toString());
        // Names and codes are deduplicated separately, each in first-seen order. The AMC spinner
        // shows the names and its listener reads the code at the same position, so both must drop
        // repeats in step. For folios of AMCs A, B, A the names become [Select AMC, A, B] and the
        // codes [0, codeA, codeB].
        existingAmcList = new LinkedHashSet<>(existingFolioList);
        existingAmcCodeNSE = new LinkedHashSet<>(existingFolioAMCCodeListNSE);
        LinkedHashSet stockArrForAmcCodeInteger = new LinkedHashSet<>(existingFolioAMCCodeList);
        stockArrForAmcCode = new ArrayList<>(stockArrForAmcCodeInteger);
        stockArrForAmcCodeNSE = new ArrayList(existingAmcCodeNSE);
        System.out.println("Remove AMC's"+stockArrForAmcCode);
        // Order matters: initView finds the views and loads the lists that bindView reads, and
        // relReedembtn exists only after initView.
        setUpToolBar();
        initView();
        bindView();
        relReedembtn.setOnClickListener(this);

    }

    /**
     * Deduplicated AMC ids (used in "bse" mode) and AMC codes (used in "nse" mode) from the cached
     * folios, with "0" at index 0 matching the "Select AMC" row.
     */
    ArrayList <Integer> stockArrForAmcCode,stockArrForAmcCodeNSE;

    /**
     * Loads the UCC, IIN and AMC lists from DatabaseManager, finds every view and sets the layout
     * for the mode. It then attaches the transaction-mode, scheme-touch and "show all AMCs"
     * handlers; bindView depends on the fields filled here.
     */
    private void initView() {
        uccResponseModelList = Arrays.asList(DatabaseManager.getInstance(this).getClientUCC());
        amcBSEResponseList = Arrays.asList(DatabaseManager.getInstance(this).getBSEAmcListData());
        redeem_main = findViewById(R.id.redeem_main);

        scrollView = findViewById(R.id.scrollView);
        select_inn_spiner = findViewById(R.id.select_inn_spiner);
        select_amc_spiner = findViewById(R.id.select_amc_spiner);
        spinner_scheme_name = findViewById(R.id.spinner_scheme_name);
        select_bank_Ucc_spiner = findViewById(R.id.select_bank_Ucc_spiner);
        relReedembtn = findViewById(R.id.redeem_send);
        // A demo partner can fill in the form, but the submit button stays disabled, so no redeem
        // request can start.
        if(pref.getBoolean("DemoPartner",false)){
            relReedembtn.setEnabled(false);
        } else {
            relReedembtn.setEnabled(true);
        }
        folio_image = findViewById(R.id.folio_image);

        linRG = findViewById(R.id.linearRG);
        reddem_on_off_layout_one = findViewById(R.id.redeem_on_off_layout_one);
        reddem_on_off_layout_two = findViewById(R.id.redeem_on_off_layout_two);

        bank_name_layout = findViewById(R.id.bank_name_layout);
        bankNameIIN = findViewById(R.id.bankNameIIN);
        uccBankList = findViewById(R.id.uccBankList);
        edit_folio_no = findViewById(R.id.edit_folio_no);
        redeem_editAmount_two = findViewById(R.id.redeem_editAmount_two);

        rGroupResSz = findViewById(R.id.rGroupResSz);
        rGroup_redeem = findViewById(R.id.rGroup_redeem);
        equity_rbtn = findViewById(R.id.equity_rbtn);
        debt_rbtn = findViewById(R.id.debt_rbtn);
        gold_rbtn = findViewById(R.id.gold_rbtn);
        cash_rbtn = findViewById(R.id.cash_rbtn);
        payout_rbtn = findViewById(R.id.payout_rbtn);
        reinvest_rbtn = findViewById(R.id.reinvest_rbtn);

        bank_name = findViewById(R.id.bank_name);
        nav_numbers = findViewById(R.id.nav_numbers);
        value_numbers = findViewById(R.id.value_numbers);
        cagr_numbers = findViewById(R.id.cagr_numbers);
        nav_date = findViewById(R.id.nav_date);
        current_value = findViewById(R.id.current_value);
        select_inn_txt = findViewById(R.id.select_inn_txt);
        amount_layout = findViewById(R.id.linear_Amount);


        switchUnitorRupee = findViewById(R.id.redeem_swich_btn_two);

        showAllAMC = findViewById(R.id.showAllAMC);
        // "bse" mode shows the UCC bank spinner, filled by apiBankandAccountNoDetailsUCC. "nse"
        // mode shows the text view filled from the IIN row's first bank.
        if(bseNseGetValue.equalsIgnoreCase("bse")){
            select_inn_txt.setText("Select UCC");
            bank_name_layout.setVisibility(View.VISIBLE);
            uccBankList.setVisibility(View.VISIBLE);
            bankNameIIN.setVisibility(View.GONE);
        } else {
            bank_name_layout.setVisibility(View.VISIBLE);
            uccBankList.setVisibility(View.GONE);
            bankNameIIN.setVisibility(View.VISIBLE);
        }
        payout_rbtn.setOnClickListener(this);
        reinvest_rbtn.setOnClickListener(this);
        equity_rbtn.setOnClickListener(this);
        gold_rbtn.setOnClickListener(this);
        debt_rbtn.setOnClickListener(this);
        cash_rbtn.setOnClickListener(this);
        switchUnitorRupee.setOnClickListener(this);


        amt_btn = (Button) findViewById(R.id.amountbtn);
        allunits_btn = (Button) findViewById(R.id.allunits_btn);
        unit_btn = (Button) findViewById(R.id.units_btn);
        chk_box_accept = findViewById(R.id.chk_box_accept);

        iinResponseModelList = Arrays.asList(DatabaseManager.getInstance(this).getClientIIN());
        AmcResponseList = Arrays.asList(DatabaseManager.getInstance(this).getAmcListData());

        // Single-entry placeholder adapters, used until a category is chosen and a UCC's bank list
        // arrives.
        Utils.spinnerDropDown(this, spinner_scheme_name, new String[]{"Select Scheme"});
        Utils.spinnerDropDown(this, select_bank_Ucc_spiner, new String[]{"Select Bank"});

        try {
            // Each touch clears the dividend choice, so an answer never carries over to a newly
            // picked scheme. With no category checked, the spinner is disabled for 500 ms and
            // reset, so it cannot show a stale list. Returning false lets the spinner still handle
            // the touch.
            spinner_scheme_name.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    rGroup_redeem.clearCheck();

                    if (rGroupResSz.getCheckedRadioButtonId() == -1) {
                        Utils.showAToast(RedeemActivity.this, "Please select scheme Category");
                        spinner_scheme_name.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                spinner_scheme_name.setEnabled(true);
                                Utils.spinnerDropDown(RedeemActivity.this, spinner_scheme_name, new String[]{"Select Scheme"});
                            }
                        }, 500);
                    }
                    return false;

                }
            });
        } catch (Exception e) {
            Utils.addExceptionLog("RedeemActivity", e,null);
            e.printStackTrace();
        }


        // Amount mode accepts only whole signed numbers; the "nse" request parses this text with
        // Integer.valueOf. Clearing the field stops a units value from being sent as an amount.
        amt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                clickButton = "Amount";
                amt_btn.setBackground(getResources().getDrawable(R.drawable.transactionby_shape_));
                allunits_btn.setBackground(getResources().getDrawable(R.color.tranparent));
                unit_btn.setBackground(getResources().getDrawable(R.color.tranparent));
                amt_btn.setTextColor(getResources().getColor(R.color.white));
                allunits_btn.setTextColor(getResources().getColor(R.color.dark_grey));
                unit_btn.setTextColor(getResources().getColor(R.color.dark_grey));
                amount_layout.setVisibility(View.VISIBLE);
                redeem_editAmount_two.setHint("Enter Amounts");
                redeem_editAmount_two.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                redeem_editAmount_two.setVisibility(View.VISIBLE);
                redeem_editAmount_two.getText().clear();
            }
        });

        // All-units mode hides the entry field and closes the keyboard. On submit the amount
        // becomes "0" and the request is flagged as all units.
        allunits_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickButton = "All Units";
                allunits_btn.setBackground(getResources().getDrawable(R.drawable.transactionby_shape_));
                amt_btn.setBackground(getResources().getDrawable(R.color.tranparent));
                unit_btn.setBackground(getResources().getDrawable(R.color.tranparent));
                amount_layout.setVisibility(View.GONE);
                allunits_btn.setTextColor(getResources().getColor(R.color.white));
                amt_btn.setTextColor(getResources().getColor(R.color.dark_grey));
                unit_btn.setTextColor(getResources().getColor(R.color.dark_grey));

                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(allunits_btn.getWindowToken(), 0);
            }
        });

        // Units mode also accepts decimals, because the "bse" path parses units with
        // Double.valueOf rather than as an integer.
        unit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickButton = "Units";
                unit_btn.setBackground(getResources().getDrawable(R.drawable.transactionby_shape_));
                amt_btn.setBackground(getResources().getDrawable(R.color.tranparent));
                allunits_btn.setBackground(getResources().getDrawable(R.color.tranparent));
                amount_layout.setVisibility(View.VISIBLE);
                unit_btn.setTextColor(getResources().getColor(R.color.white));
                amt_btn.setTextColor(getResources().getColor(R.color.dark_grey));
                allunits_btn.setTextColor(getResources().getColor(R.color.dark_grey));
                redeem_editAmount_two.setVisibility(View.VISIBLE);
                redeem_editAmount_two.setHint("Enter Units");
                redeem_editAmount_two.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                redeem_editAmount_two.setImeOptions(EditorInfo.IME_ACTION_DONE);
                redeem_editAmount_two.getText().clear();
            }
        });
        // Unchecked, the AMC spinner goes back to the AMCs of the contact's own folios. Checked,
        // it lists every cached AMC and records their keys in amcCodeInAmcList: the BSE list in
        // "bse" mode, the AMC list in "nse" mode.
        showAllAMC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                folioList = Arrays.asList(DatabaseManager.getInstance(RedeemActivity.this).getFolioListData());
                try {
                    if(bseNseGetValue.equalsIgnoreCase("bse")) {
                        if (folioList != null && !showAllAMC.isChecked()) {
                            existingFolioList = new ArrayList<>();
                            for (int i = 0; i < folioList.get(0).getResponseListObject().size(); i++) {
                                if (i == 0) {
                                    existingFolioList.add(0, "Select AMC");
                                    existingFolioAMCCodeList.set(0,"0");
                                    existingFolioAMCCodeListNSE.set(0,"0");
                                }
                                existingFolioList.add("" + folioList.get(0).getResponseListObject().get(i).getAMCName());
                                existingFolioAMCCodeList.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getAmcId()));
                                existingFolioAMCCodeListNSE.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getAmcCode()));
                            }
                            // The spinner is refilled from existingAmcList, the deduplicated set
                            // made in onCreate. Its positions stay lined up with
                            // stockArrForAmcCode and stockArrForAmcCodeNSE, which the AMC listener
                            // reads.
                            List<String> sortedList = new ArrayList<>(existingAmcList);
                            String[] schemeArr = sortedList.toArray(new String[sortedList.size()]);
                            Utils.spinnerDropDown(RedeemActivity.this, select_amc_spiner, schemeArr);
                        } else {
                            folioList = new ArrayList<>();
                            folioList = Arrays.asList(DatabaseManager.getInstance(RedeemActivity.this).getFolioListData());
                            if (amcBSEResponseList != null) {
                                amcCodeInAmcList = new ArrayList<>();
                                // One extra slot holds the placeholder: with 40 AMCs the array has
                                // 41 entries, and spinner position 5 maps to amcCodeInAmcList
                                // index 4.
                                String amc[] = new String[amcBSEResponseList.get(0).getResponseListObject().size() + 1];
                                amc[0] = "Select AMC";
                                for (int i = 0; i < amcBSEResponseList.get(0).getResponseListObject().size(); i++) {
                                    amc[i + 1] = amcBSEResponseList.get(0).getResponseListObject().get(i).getAmcName();
                                    // "bse" mode keys AMCs by id, matching the getAmcId values
                                    // that the AMC listener compares against folio rows.
                                    amcCodeInAmcList.add("" + amcBSEResponseList.get(0).getResponseListObject().get(i).getAmcId());
                                }
                                Utils.spinnerDropDown(RedeemActivity.this, select_amc_spiner, amc);
                                // amc spinner for switch ON position
                            }
                        }
                    } else {
                        if (folioList != null && !showAllAMC.isChecked()) {
                            existingFolioList = new ArrayList<>();
                            for (int i = 0; i < folioList.get(0).getResponseListObject().size(); i++) {
                                if (i == 0) {
                                    existingFolioList.add(0, "Select AMC");
                                    existingFolioAMCCodeList.set(0,"0");
                                    existingFolioAMCCodeListNSE.set(0,"0");
                                }
                                existingFolioList.add("" + folioList.get(0).getResponseListObject().get(i).getAMCName());
                                existingFolioAMCCodeList.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getAmcId()));
                                existingFolioAMCCodeListNSE.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getAmcCode()));
                            }
                            List<String> sortedList = new ArrayList<>(existingAmcList);
                            String[] schemeArr = sortedList.toArray(new String[sortedList.size()]);
                            Utils.spinnerDropDown(RedeemActivity.this, select_amc_spiner, schemeArr);
                        } else {
                            folioList = new ArrayList<>();
                            folioList = Arrays.asList(DatabaseManager.getInstance(RedeemActivity.this).getFolioListData());
                            amcCodeInAmcList = new ArrayList<>();
                            String amc[] = new String[AmcResponseList.get(0).getResponseListObject().size() + 1];
                            amc[0] = "Select AMC";
                            for (int i = 0; i < AmcResponseList.get(0).getResponseListObject().size(); i++) {
                                amc[i + 1] = AmcResponseList.get(0).getResponseListObject().get(i).getAmcName();
                                // "nse" mode keys AMCs by code, matching the getAmcCode values
                                // that the AMC listener compares against folio rows.
                                amcCodeInAmcList.add(AmcResponseList.get(0).getResponseListObject().get(i).getAmcCode());
                            }
                            Utils.spinnerDropDown(RedeemActivity.this, select_amc_spiner, amc);
                            // amc spinner for switch ON position
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the IIN or UCC spinner and the AMC spinner. It then wires the selection listeners that
     * carry the flow from AMC to folio to scheme, plus the folio field's touch and click handlers.
     */
    private void bindView() {
        try {
            // In "nse" mode the spinner lists IINs; otherwise it lists UCC numbers. A row whose
            // read throws is logged and skipped, so spinner positions can shift against the model
            // list.
            if (iinResponseModelList != null && bseNseGetValue.equalsIgnoreCase("nse")) {
                iinResponseList = new ArrayList<>();
                for (int i = 0; i < iinResponseModelList.get(0).getResponseListObject().size(); i++) {
                    try {
                        iinResponseList.add(iinResponseModelList.get(0).getResponseListObject().get(i).getIin());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.addExceptionLog("RedeemActivity", e,null);
                    }
                }
                Utils.spinnerDropDown(this, select_inn_spiner, iinResponseList.toArray(new String[iinResponseList.size()]));
            }else{
                uccResponseList = new ArrayList<>();
                if(uccResponseList != null){
                    for (int i = 0; i < uccResponseModelList.get(0).getResponseListObject().size(); i++) {
                        try {
                            uccResponseList.add(""+uccResponseModelList.get(0).getResponseListObject().get(i).getUccNo());
                        } catch (Exception e) {
                            Utils.addExceptionLog("RedeemActivity", e,null);
                            e.printStackTrace();
                        }
                    }
                }
                Utils.spinnerDropDown(this, select_inn_spiner, uccResponseList.toArray(new String[uccResponseList.size()]));
            }

            select_inn_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        if(bseNseGetValue.equalsIgnoreCase("nse")) {
                            iinNo = parent.getSelectedItem().toString();
                            // Uses only the first bank of the selected IIN. Its account id goes
                            // into the request, and its name and account number are shown joined
                            // with no separator.
                            partyFinancialAccountId = iinResponseModelList.get(0).getResponseListObject().get(position).getBankDatas().get(0).getPartyFinancialAccountId();
                            bank_name.setText(iinResponseModelList.get(0).getResponseListObject().get(position).getBankDatas().get(0).getBankName1() + iinResponseModelList.get(0).getResponseListObject().get(position).getBankDatas().get(0).getAccountNo1());
                        } else {
                            // Stores the UCC and starts a token call keyed "UCCBankDetails".
                            // taskComplete turns that into apiBankandAccountNoDetailsUCC, which
                            // refills the bank spinner.
                            uccId = ""+uccResponseModelList.get(0).getResponseListObject().get(position).getUccId();
                            ucc = uccResponseModelList.get(0).getResponseListObject().get(position).getUccNo();
                            UCCpartyFinancialAccountId = "";
                            UCCaccNumber = "";
                            apiTokenCall("UCCBankDetails");
                        }
                    } catch (Exception e) {
                        Utils.addExceptionLog("RedeemActivity", e,null);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Both modes start from the deduplicated AMC names of the cached folios.
            if (AmcResponseList != null && bseNseGetValue.equalsIgnoreCase("nse")) {
                List<String> sortedList = new ArrayList<>(existingAmcList);
                String[] schemeArr = sortedList.toArray(new String[sortedList.size()]);
                Utils.spinnerDropDown(this, select_amc_spiner, schemeArr);
            } else {
                List<String> sortedList = new ArrayList<>(existingAmcList);
                String[] schemeArr = sortedList.toArray(new String[sortedList.size()]);
                Utils.spinnerDropDown(this, select_amc_spiner, schemeArr);
            }

            // Reads the checked category's parallel lists at the picked position. onClick filled
            // the spinner from the same category's name list, so positions agree, and the radio
            // group allows only one category at a time. A list that is still null because schemes
            // have not loaded throws, and the error is caught.
            spinner_scheme_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    try {
                        if (equity_rbtn.isChecked()) {
                            try {
                                // A scheme whose option is "Dividend" reveals the payout and
                                // reinvest group, which submit then requires to be answered.
                                if (schemeOptionEquity.get(position).equalsIgnoreCase("Dividend")) {
                                    linRG.setVisibility(View.VISIBLE);
                                } else {
                                    linRG.setVisibility(View.GONE);
                                }

                                minFreshPurchaseSip = ""+minAmountEquity.get(position);
                                // Overwrites the product id taken from the folio click, so the
                                // request carries whichever id was set last.
                                productIdNo = String.valueOf(productIdEquity.get(position));
                                // A product code is kept only in "bse" mode, the only mode whose
                                // scheme response builds these code lists.
                                if(bseNseGetValue.equalsIgnoreCase("BSE")){
                                    productCode = productCodeEquity.get(position);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (debt_rbtn.isChecked()) {
                            try {
                                if (schemeOptionDebt.get(position).equalsIgnoreCase("Dividend")) {
                                    linRG.setVisibility(View.VISIBLE);
                                } else {
                                    linRG.setVisibility(View.GONE);
                                }
                                productIdNo = String.valueOf(productIdDebt.get(position));
                                minFreshPurchaseSip=""+minAmountDebt.get(position);
                                if(bseNseGetValue.equalsIgnoreCase("BSE")){
                                    productCode = productCodeDebt.get(position);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (cash_rbtn.isChecked()) {
                            try {
                                if (schemeOptionCash.get(position).equalsIgnoreCase("Dividend")) {
                                    linRG.setVisibility(View.VISIBLE);
                                } else {
                                    linRG.setVisibility(View.GONE);
                                }
                                productIdNo = String.valueOf(productIdCash.get(position));
                                minFreshPurchaseSip=""+minAmountCash.get(position);
                                if(bseNseGetValue.equalsIgnoreCase("BSE")){
                                    productCode = productCodeCash.get(position);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (gold_rbtn.isChecked()) {
                            try {
                                if (schemeOptionGold.get(position).equalsIgnoreCase("Dividend")) {
                                    linRG.setVisibility(View.VISIBLE);
                                } else {
                                    linRG.setVisibility(View.GONE);
                                }
                                productIdNo = String.valueOf(productIdGold.get(position));
                                minFreshPurchaseSip=""+minAmountGold.get(position);
                                if(bseNseGetValue.equalsIgnoreCase("BSE")){
                                    productCode = productCodeGold.get(position);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (Exception e) {
                        Utils.addExceptionLog("RedeemActivity", e,null);
                        Log.e("RedeemActivity", "onItemSelected: ",e );
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Position 0 is the placeholder and is ignored. Any other AMC resets the folio field,
            // category, dividend choice and scheme spinner, rebuilds the folio lists for this AMC
            // and requests its schemes.
            select_amc_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    amcListPosition = position;
                    if(position>0) {
                        edit_folio_no.setEnabled(true);
                        try {
                            // With "show all" checked, the key comes from amcCodeInAmcList at
                            // position - 1. Otherwise it comes from the deduplicated folio list at
                            // the same position: ids in "bse" mode, codes in "nse" mode.
                            if(bseNseGetValue.equalsIgnoreCase("bse")){
                                if(showAllAMC.isChecked()){
                                    amcCode = amcCodeInAmcList.get(position-1);
                                } else {
                                    amcCode = String.valueOf(stockArrForAmcCode.get(position));
                                }
                            } else {
                                if(showAllAMC.isChecked()){
                                    amcCode = amcCodeInAmcList.get(position-1);
                                } else {
                                    amcCode = String.valueOf(stockArrForAmcCodeNSE.get(position));
                                }
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                        try {
                            // The offer document is that of the AMC with this key in the AMC
                            // list (ids in "bse" mode, codes in "nse" mode), as the spinner
                            // may list other AMCs in another order. If the list is missing,
                            // the error is logged and no document is set.
                            offerDocURL = AmcResponseList.get(0).getOfferDocumentURL(amcCode, bseNseGetValue.equalsIgnoreCase("bse"));
                        } catch (Exception e) {
                            Utils.addExceptionLog("RedeemActivity", e,null);
                            e.printStackTrace();
                        }
                        // Clearing the folio and the category and dividend groups ensures nothing
                        // chosen for the previous AMC reaches the new submission.
                        if (!edit_folio_no.getText().toString().equalsIgnoreCase("")) {
                            edit_folio_no.setText("");
                        }
                        folioListPosition = 0;
                        rGroupResSz.clearCheck();
                        rGroup_redeem.clearCheck();
                        Utils.spinnerDropDown(RedeemActivity.this, spinner_scheme_name, new String[]{"Select scheme"});
                        reddem_on_off_layout_one.setVisibility(View.VISIBLE);
                        reddem_on_off_layout_two.setVisibility(View.GONE);

                        // The folio-derived lists are rebuilt together so that one index always
                        // describes the same folio row.
                        folioNo = new ArrayList<>();
                        schemeName = new ArrayList<>();
                        productId = new ArrayList<>();
                        productCodeList = new ArrayList<>();
                        schemeOption = new ArrayList<>();
                        cagr = new ArrayList<>();
                        value = new ArrayList<>();
                        currentValue = new ArrayList<>();
                        nav = new ArrayList<>();
                        navDate = new ArrayList<>();

                        folioList = new ArrayList<>();
                        folioList = Arrays.asList(DatabaseManager.getInstance(RedeemActivity.this).getFolioListData());

                        folioNo = new ArrayList<>();
                        if(folioList != null && folioList.get(0)!=null && folioList.get(0).getResponseListObject() != null) {
                            amcCodeInFolioList = new String[folioList.get(0).getResponseListObject().size()];

                            if (bseNseGetValue.equalsIgnoreCase("nse")) {
                                for (int i = 0; i < folioList.get(0).getResponseListObject().size(); i++) {
                                    amcCodeInFolioList[i] = folioList.get(0).getResponseListObject().get(i).getAmcCode();
                                }
                            } else {
                                for (int i = 0; i < folioList.get(0).getResponseListObject().size(); i++) {
                                    amcCodeInFolioList[i] = "" + folioList.get(0).getResponseListObject().get(i).getAmcId();
                                }
                            }

                            // Keeps only rows whose AMC key equals amcCode, ignoring case, and
                            // whose contact id equals the logged-in contact. For example, five
                            // cached rows of which two match give two entries in every parallel
                            // list. Both mode branches copy the same fields.
                            for (int i = 0; i < folioList.get(0).getResponseListObject().size(); i++) {
                                if (bseNseGetValue.equalsIgnoreCase("nse")) {
                                    if (amcCode.equalsIgnoreCase(amcCodeInFolioList[i]) && (OFAApplication.getInstance().getContactId() == folioList.get(0).getResponseListObject().get(i).getContactId())) {
                                        folioNo.add(folioList.get(0).getResponseListObject().get(i).getFolioNo().trim());
                                        schemeName.add(folioList.get(0).getResponseListObject().get(i).getSchemeName());
                                        productId.add(Integer.valueOf(folioList.get(0).getResponseListObject().get(i).getProductId()));
                                        schemeOption.add(folioList.get(0).getResponseListObject().get(i).getSchemeOption());
                                        navDate.add(folioList.get(0).getResponseListObject().get(i).getNavDate());
                                        value.add("" + folioList.get(0).getResponseListObject().get(i).getInvestValue());
                                        currentValue.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getCurrentValue()));
                                        nav.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getNav()));
                                    }
                                } else {
                                    if (amcCode.equalsIgnoreCase(amcCodeInFolioList[i]) && (OFAApplication.getInstance().getContactId() == folioList.get(0).getResponseListObject().get(i).getContactId())) {
                                        folioNo.add(folioList.get(0).getResponseListObject().get(i).getFolioNo().trim());
                                        schemeName.add(folioList.get(0).getResponseListObject().get(i).getSchemeName());
                                        productId.add(Integer.valueOf(folioList.get(0).getResponseListObject().get(i).getProductId()));
                                        schemeOption.add(folioList.get(0).getResponseListObject().get(i).getSchemeOption());
                                        navDate.add(folioList.get(0).getResponseListObject().get(i).getNavDate());
                                        value.add("" + folioList.get(0).getResponseListObject().get(i).getInvestValue());
                                        currentValue.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getCurrentValue()));
                                        nav.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getNav()));
                                    }
                                }
                            }
                        }



                        // An AMC with no matching folio gives an empty dropdown, so the user must
                        // type a folio number.
                        folioListArr = new String[folioNo.size()];

                        if (folioNo.size() != 0) {
                            for (int i = 0; i < folioNo.size(); i++) {
                                folioListArr[i] = folioNo.get(i) + " - " + schemeName.get(i);
                            }
                        }

                        // The key passed is the AMC code itself; taskComplete forwards any key
                        // other than its fixed action keys to apiCallTransactScheme.
                        // When offline, a dialog closes the screen once dismissed.
                        if (Utils.isNetworkAvailable()) {
                            apiTokenCall(amcCode);
                        } else {
                            Utils.showValidDialog(RedeemActivity.this, getResources().getString(R.string.msg_internet_not_available), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            });
                        }

                        Utils.editTextDropDown(RedeemActivity.this, edit_folio_no, folioListArr);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            select_bank_Ucc_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Takes the bank row at the spinner position; a missing id or account
                        // number becomes "".
                        UCCpartyFinancialAccountId = bankDataListUCC != null && bankDataListUCC.get(position).getPartyFinancialAccountId()!=null? bankDataListUCC.get(position).getPartyFinancialAccountId():"";
                        UCCaccNumber = bankDataListUCC != null && bankDataListUCC.get(position).getAccountNumber() != null ? bankDataListUCC.get(position).getAccountNumber():"";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Before an AMC is chosen, a touch only shows a toast and hides the keyboard after 100
            // ms; a null focus view throws there and is caught. With folios available, touching an
            // empty field opens the dropdown and marks the folio as existing. Touching a filled
            // field clears it and resets the scheme choices. Returning false keeps the default
            // touch handling.
            edit_folio_no.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (amcListPosition <= 0) {
                        try {
                            Utils.showAToast(RedeemActivity.this, "Please select AMC");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    edit_folio_no.setEnabled(true);
                                    try {
                                        InputMethodManager m = (InputMethodManager) RedeemActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                                        m.hideSoftInputFromWindow(RedeemActivity.this.getWindow().getCurrentFocus().getWindowToken(), 0);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 100);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (folioNo.size() != 0) {
                            if (edit_folio_no.getText().toString().equalsIgnoreCase("")) {
                                edit_folio_no.showDropDown();
                                schemeNameRedeemResponse.setFolioType("existing");
                            }
                            // Applies only to text present before this touch. The branch above
                            // leaves an empty field empty, so one touch never both opens and
                            // clears.
                            if (!edit_folio_no.getText().toString().equalsIgnoreCase("")) {
                                reddem_on_off_layout_one.setVisibility(View.VISIBLE);
                                reddem_on_off_layout_two.setVisibility(View.GONE);
                                edit_folio_no.setText("");
                                // Back at 0, a later submit takes the folio from the typed text.
                                folioListPosition = 0;
                                rGroupResSz.clearCheck();
                                rGroup_redeem.clearCheck();
                                Utils.spinnerDropDown(RedeemActivity.this, spinner_scheme_name, new String[]{"Select scheme"});
                                InputMethodManager m = (InputMethodManager) RedeemActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                                m.hideSoftInputFromWindow(RedeemActivity.this.getWindow().getCurrentFocus().getWindowToken(), 0);
                                schemeNameRedeemResponse.setFolioType("");
                            }

                        }
                    }
                    return false;
                }
            });

            edit_folio_no.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    try {
                        // Stored as position + 1 so that 0 still means no dropdown row was picked.
                        folioListPosition = position + 1;
                        if (schemeOption.get(position).equalsIgnoreCase("Dividend")) {
                            linRG.setVisibility(View.VISIBLE);
                        } else {
                            linRG.setVisibility(View.GONE);
                        }
                        reddem_on_off_layout_one.setVisibility(View.GONE);
                        reddem_on_off_layout_two.setVisibility(View.VISIBLE);
                        folio_no = folioNo.get(position);
                        value_numbers.setText(value.get(position));
                        nav_numbers.setText(nav.get(position));
                        cagr_numbers.setText("N/A");
                        String nawDa = navDate.get(position);
                        // Splits on a space with any surrounding whitespace and keeps the first
                        // token, so a value like "D T" shows as "D".
                        String[] parts = nawDa.split("\\s* \\s*");
                        String navD = parts[0];
                        nav_date.setText(navD);
                        current_value.setText(currentValue.get(position));
                        productIdNo = String.valueOf(productId.get(position));
                        // Finds the folio's product in the cached scheme list, stopping at the
                        // first match, and takes its redemption limits. "nse" mode uses
                        // MinAmtRedeem and MaxAmtRedeem; "bse" mode uses RedemptionAmountMinimum
                        // and RedemptionAmountMaximum. If the schemes are not cached yet, the
                        // exception also skips hiding the keyboard.
                        TransactSchemeResponse transactSchemeResponse = DatabaseManager.getInstance(RedeemActivity.this).getTransactSchemeList();
                        for (int i = 0; i < transactSchemeResponse.getResponseListObject().size(); i++) {
                            if (productIdNo.equalsIgnoreCase("" + transactSchemeResponse.getResponseListObject().get(i).getProductId())) {
                                if (bseNseGetValue.equalsIgnoreCase("nse")) {
                                    minFreshPurchaseSip = ""+transactSchemeResponse.getResponseListObject().get(i).getMinAmtRedeem();
                                    minFreshPurchaseLum = ""+transactSchemeResponse.getResponseListObject().get(i).getMaxAmtRedeem();
                                }else{
                                    minFreshPurchaseSip = ""+transactSchemeResponse.getResponseListObject().get(i).getRedemptionAmountMinimum();
                                    minFreshPurchaseLum = ""+transactSchemeResponse.getResponseListObject().get(i).getRedemptionAmountMaximum();
                                }
                                break;
                            }
                        }

                        InputMethodManager m = (InputMethodManager) RedeemActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                        m.hideSoftInputFromWindow(RedeemActivity.this.getWindow().getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.addExceptionLog("RedeemActivity", e,null);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("RedeemActivity", e,null);
        }
    }

    /**
     * Layout click target; offerDocURL stays "" until an AMC row is chosen.
     */
    public void onClickOfferDoc(View view) {
        onClickOfferdoc(offerDocURL);
    }

    public void onClickSchemeinfo(View view) {
    }
    public void onClickWIFS(View view){
    }
    /**
     * Tells the user a folio may be typed when none is listed; submit accepts typed text while
     * folioListPosition is 0.
     */
    public void onClickInfo(View view) {
        Utils.showToolTip(folio_image, "If you don't see existing folio,you can type it", 5, this);
    }

    /**
     * Returns to MainActivity rather than the previous screen, passing tab 1 and whether the mode
     * was "nse". It then finishes so this form leaves the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent11 = new Intent(getApplicationContext(), MainActivity.class);
        intent11.putExtra("NSE_BSE", bseNseGetValue.equalsIgnoreCase("NSE"));
        intent11.putExtra("extra_tab", 1);
        startActivity(intent11);
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView client = (TextView) findViewById(R.id.client);
        TextView toolbar_name = (TextView) findViewById(R.id.toolbar_name);
        setSupportActionBar(toolbar);
        toolbar_name.setText("Redeem");
        try {
            // Names longer than 20 characters are cut to 19 plus "...", so a 25-character name
            // shows as 22 characters. A name of exactly 20 characters is shown whole.
            if (OFAApplication.getInstance().getStrUserName().length() > 20) {
                String checkClientName = OFAApplication.getInstance().getStrUserName().substring(0, 19) + "...";
                client.setText(checkClientName);
            } else {
                String checkClientName = OFAApplication.getInstance().getStrUserName();
                client.setText(checkClientName);
            }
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
        }
    }

    /**
     * Reached through taskComplete with the AMC key. In "nse" mode it posts the party id and AMC
     * code; in "bse" mode it posts a map holding "amcId". Both responses are saved to
     * DatabaseManager and read back, and the folio click handler later searches that stored list.
     */
    public void apiCallTransactScheme(String amcCode) {

        showProgressDialog(this, "Loading...", " ");
        if (bseNseGetValue.equalsIgnoreCase("NSE")) {
            TransactSchemeRequest transactSchemeRequest = new TransactSchemeRequest();
            transactSchemeRequest.setPartyId(String.valueOf(OFAApplication.getInstance().getPartyId()));
            transactSchemeRequest.setAmcCode(amcCode);
            // Uses the same fixed header values as every other call in this class.
            transactSchemeResponseCall = ApiManager.getApiInstance().getSchemeList("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", transactSchemeRequest);
            transactSchemeResponseCall.enqueue(new Callback<TransactSchemeResponse>() {
                @Override
                public void onResponse(Call<TransactSchemeResponse> call, Response<TransactSchemeResponse> response) {
                    dismissProgressDialog();
                    TransactSchemeResponse transactSchemeResponse = response.body();
                    // All category lists are replaced before any parsing, so once a response
                    // arrives the previous AMC's schemes are gone.
                    schemeListEquity = new ArrayList<>();
                    schemeListDebt = new ArrayList<>();
                    schemeListGold = new ArrayList<>();
                    schemeListCash = new ArrayList<>();
                    productIdEquity = new ArrayList<>();
                    productIdGold = new ArrayList<>();
                    productIdDebt = new ArrayList<>();
                    productIdCash = new ArrayList<>();
                    schemeOptionEquity = new ArrayList<>();
                    schemeOptionDebt = new ArrayList<>();
                    schemeOptionCash = new ArrayList<>();
                    schemeOptionGold = new ArrayList<>();
                    minAmountCash = new ArrayList<>();
                    minAmountDebt = new ArrayList<>();
                    minAmountEquity = new ArrayList<>();
                    minAmountGold = new ArrayList<>();
                    maxAmountCash = new ArrayList<>();
                    maxAmountDebt = new ArrayList<>();
                    maxAmountEquity = new ArrayList<>();
                    maxAmountGold = new ArrayList<>();
                    DatabaseManager.getInstance(RedeemActivity.this).insertTransactSchemeList(transactSchemeResponse);
                    TransactSchemeResponse transactSchemeResponse1 = DatabaseManager.getInstance(RedeemActivity.this).getTransactSchemeList();
                    schemeList = transactSchemeResponse1 != null ? transactSchemeResponse1.getResponseListObject() : null;
                    if (schemeList != null) {
                        for (int i = 0; i < schemeList.size(); i++) {

                            // Category names are compared ignoring case. A scheme in any other
                            // category is never offered in the spinner.
                            if ("Equity".equalsIgnoreCase(schemeList.get(i).getCategory())) {
                                // Each scheme appends to its category's lists in one step. A
                                // conversion that throws, such as a maximum written with a decimal
                                // point, stops the remaining appends for that scheme only.
                                try {
                                    schemeListEquity.add(schemeList.get(i).getSchemeName());
                                    productIdEquity.add(Integer.valueOf(schemeList.get(i).getProductId()));
                                    schemeOptionEquity.add(schemeList.get(i).getSchemeOption());
                                    minAmountEquity.add(schemeList.get(i).getMinAmtRedeem() != null ? Double.valueOf(schemeList.get(i).getMinAmtRedeem()) : null);
                                    maxAmountEquity.add(Integer.valueOf(schemeList.get(i).getMaxAmtRedeem()));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("Debt".equalsIgnoreCase(schemeList.get(i).getCategory())) {

                                try {
                                    schemeListDebt.add(schemeList.get(i).getSchemeName());
                                    productIdDebt.add(Integer.valueOf(schemeList.get(i).getProductId()));
                                    schemeOptionDebt.add(schemeList.get(i).getSchemeOption());
                                    minAmountDebt.add(schemeList.get(i).getMinAmtRedeem() != null ? Double.valueOf(schemeList.get(i).getMinAmtRedeem()) : null);
                                    maxAmountDebt.add(Integer.valueOf(schemeList.get(i).getMaxAmtRedeem()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("Gold".equalsIgnoreCase(schemeList.get(i).getCategory())) {
                                try {
                                    schemeListGold.add(schemeList.get(i).getSchemeName());
                                    productIdGold.add(Integer.valueOf(schemeList.get(i).getProductId()));
                                    schemeOptionGold.add(schemeList.get(i).getSchemeOption());
                                    minAmountGold.add(schemeList.get(i).getMinAmtRedeem() != null ? Double.valueOf(schemeList.get(i).getMinAmtRedeem()) : null);
                                    maxAmountGold.add(Integer.valueOf(schemeList.get(i).getMaxAmtRedeem()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("Cash".equalsIgnoreCase(schemeList.get(i).getCategory())) {
                                try {
                                    schemeListCash.add(schemeList.get(i).getSchemeName());
                                    productIdCash.add(Integer.valueOf(schemeList.get(i).getProductId()));
                                    schemeOptionCash.add(schemeList.get(i).getSchemeOption());
                                    minAmountCash.add(schemeList.get(i).getMinAmtRedeem() != null ? Double.valueOf(schemeList.get(i).getMinAmtRedeem()) : null);
                                    maxAmountCash.add(Integer.valueOf(schemeList.get(i).getMaxAmtRedeem()));
                                    if (bseNseGetValue.equalsIgnoreCase("BSE")) {
                                        productCodeCash.add(schemeList.get(i).getProductCode());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<TransactSchemeResponse> call, Throwable t) {
                    // A call cancelled in onDestroy does not dismiss the dialog; the failure is
                    // still logged.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                    }
                    Utils.addExceptionLog("RedeemActivity", t, call.request().url().toString());
                }
            });
        } else {
            // "bse" schemes are requested by AMC id in a map body.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("amcId", amcCode);
            transactSchemeResponseCall = ApiManager.getApiInstance().getSchemeBSEList("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", hashMap);
            transactSchemeResponseCall.enqueue(new Callback<TransactSchemeResponse>() {
                @Override
                public void onResponse(Call<TransactSchemeResponse> call, Response<TransactSchemeResponse> response) {
                    try {
                        dismissProgressDialog();
                        TransactSchemeResponse transactSchemeResponse = response.body();
                        DatabaseManager.getInstance(RedeemActivity.this).insertTransactSchemeList(transactSchemeResponse);
                        TransactSchemeResponse transactSchemeResponse1 = DatabaseManager.getInstance(RedeemActivity.this).getTransactSchemeList();
                        schemeListEquity = new ArrayList<>();
                        schemeListDebt = new ArrayList<>();
                        schemeListGold = new ArrayList<>();
                        schemeListCash = new ArrayList<>();
                        productIdEquity = new ArrayList<>();
                        productIdGold = new ArrayList<>();
                        productIdDebt = new ArrayList<>();
                        productIdCash = new ArrayList<>();
                        productCodeEquity = new ArrayList<>();
                        productCodeGold = new ArrayList<>();
                        productCodeDebt = new ArrayList<>();
                        productCodeCash = new ArrayList<>();
                        schemeOptionEquity = new ArrayList<>();
                        schemeOptionDebt = new ArrayList<>();
                        schemeOptionCash = new ArrayList<>();
                        schemeOptionGold = new ArrayList<>();
                        minAmountCash = new ArrayList<>();
                        minAmountDebt = new ArrayList<>();
                        minAmountEquity = new ArrayList<>();
                        minAmountGold = new ArrayList<>();
                        maxAmountCash = new ArrayList<>();
                        maxAmountDebt = new ArrayList<>();
                        maxAmountEquity = new ArrayList<>();
                        maxAmountGold = new ArrayList<>();
                        try {
                            schemeList = transactSchemeResponse1.getResponseListObject();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (schemeList != null) {
                            for (int i = 0; i < schemeList.size(); i++) {
                                try {
                                if (schemeList.get(i).getCategory().equalsIgnoreCase("Equity")) {
                                    schemeListEquity.add(schemeList.get(i).getSchemeName());
                                    productIdEquity.add(Integer.valueOf(schemeList.get(i).getProductId()));
                                    schemeOptionEquity.add(schemeList.get(i).getSchemeOption());
                                    // In "bse" mode the scheme code is stored as the product code
                                    // that the scheme spinner handler picks up.
                                    productCodeEquity.add(schemeList.get(i).getSchemeCode());
                                    minAmountEquity.add(Double.valueOf(schemeList.get(i).getRedemptionAmountMinimum()));
                                    // Parsed as a long and then narrowed. A value beyond int
                                    // range, such as 3000000000, throws ArithmeticException, and
                                    // the catch around this scheme then skips only its maximum.
                                    maxAmountEquity.add(Math.toIntExact(Long.valueOf(schemeList.get(i).getRedemptionAmountMaximum())));
                                } else if (schemeList.get(i).getCategory().equalsIgnoreCase("Debt")) {
                                    schemeListDebt.add(schemeList.get(i).getSchemeName());
                                    productIdDebt.add(Integer.valueOf(schemeList.get(i).getProductId()));
                                    schemeOptionDebt.add(schemeList.get(i).getSchemeOption());
                                    productCodeDebt.add(schemeList.get(i).getSchemeCode());
                                    minAmountDebt.add(Double.valueOf(schemeList.get(i).getRedemptionAmountMinimum()));
                                    maxAmountDebt.add(Math.toIntExact(Long.valueOf(schemeList.get(i).getRedemptionAmountMaximum())));
                                } else if (schemeList.get(i).getCategory().equalsIgnoreCase("Gold")) {
                                    schemeListGold.add(schemeList.get(i).getSchemeName());
                                    productIdGold.add(Integer.valueOf(schemeList.get(i).getProductId()));
                                    schemeOptionGold.add(schemeList.get(i).getSchemeOption());
                                    productCodeGold.add(schemeList.get(i).getSchemeCode());
                                    minAmountGold.add(Double.valueOf(schemeList.get(i).getRedemptionAmountMinimum()));
                                    maxAmountGold.add(Math.toIntExact(Long.valueOf(schemeList.get(i).getRedemptionAmountMaximum())));
                                } else if (schemeList.get(i).getCategory().equalsIgnoreCase("Cash")) {
                                    schemeListCash.add(schemeList.get(i).getSchemeName());
                                    productIdCash.add(Integer.valueOf(schemeList.get(i).getProductId()));
                                    schemeOptionCash.add(schemeList.get(i).getSchemeOption());
                                    productCodeCash.add(schemeList.get(i).getSchemeCode());
                                    minAmountCash.add(Double.valueOf(schemeList.get(i).getRedemptionAmountMinimum()));
                                    maxAmountCash.add(Math.toIntExact(Long.valueOf(schemeList.get(i).getRedemptionAmountMaximum())));
                                }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<TransactSchemeResponse> call, Throwable t) {
                    // Unlike the "nse" branch, a failure here is not logged.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                    }
                }
            });
        }
    }

    /**
     * Handles the category and dividend radio buttons and the submit button; any other view
     * registered here falls through every check.
     */
    @Override
    public void onClick(View view) {

        try {
            // A category can be picked only after the folio field has text; otherwise the choice
            // is undone. With a folio present, the spinner gets that category's scheme names,
            // whose positions the scheme listener reads back.
            if (view == equity_rbtn) {
                String folioValidationCheck1 = edit_folio_no.getText().toString();
                try {
                    if (folioValidationCheck1.isEmpty()) {
                        Utils.showAToast(this, "Please select/Enter folio");
                        equity_rbtn.setChecked(false);
                        rGroupResSz.clearCheck();
                    } else {
                        schemeNameList = schemeListEquity.toArray(new String[schemeListEquity.size()]);
                        Utils.spinnerDropDown(this, spinner_scheme_name, schemeNameList);
                    }
                } catch (Exception e) {
                    Log.e("RedeemAvtivity", "onClick: ",e );
                }
            }


            if (view == debt_rbtn) {

                String folioValidationCheck2 = edit_folio_no.getText().toString();
                if (folioValidationCheck2.isEmpty()) {
                    Utils.showAToast(this, "Please select/Enter folio");
                    debt_rbtn.setChecked(false);
                    rGroupResSz.clearCheck();
                } else {
                    // If the scheme response has not arrived, the list is null and the outer catch
                    // logs the exception.
                    schemeNameList = schemeListDebt.toArray(new String[schemeListDebt.size()]);
                    Utils.spinnerDropDown(this, spinner_scheme_name, schemeNameList);
                }
            }
            if (view == gold_rbtn) {
                String folioValidationCheck3 = edit_folio_no.getText().toString();
                if (folioValidationCheck3.isEmpty()) {
                    Utils.showAToast(this, "Please select/Enter folio");
                    gold_rbtn.setChecked(false);
                    rGroupResSz.clearCheck();
                } else {
                    schemeNameList = schemeListGold.toArray(new String[schemeListGold.size()]);
                    Utils.spinnerDropDown(this, spinner_scheme_name, schemeNameList);
                }
            }
            if (view == cash_rbtn) {
                String folioValidationCheck4 = edit_folio_no.getText().toString();
                if (folioValidationCheck4.isEmpty()) {
                    Utils.showAToast(this, "Please select/Enter folio");
                    cash_rbtn.setChecked(false);
                    rGroupResSz.clearCheck();
                } else {
                try {
                    schemeNameList = schemeListCash.toArray(new String[schemeListCash.size()]);
                    Utils.spinnerDropDown(this, spinner_scheme_name, schemeNameList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                }
          }
          // The payout and reinvest buttons start a token call keyed with the option name, which
          // taskComplete passes to apiCallResetAttrValForDividend.
          if(view == payout_rbtn){
                // Payout Reset api Call
                apiTokenCall("Payout");
          }
          if(view == reinvest_rbtn){
              // Reinvest Reset api Call
              apiTokenCall("Reinvest");
          }
            // Submit gathers the identity fields from OFAApplication again, reads the mode and
            // validates in a fixed order. After confirmation it starts a token call keyed
            // "NSE_CALL" or "BSE_CALL".
            if (view == relReedembtn) {
                try {
                    amount = "0";
                    noOfUnits = "0";
                    isAllUnit = 0;
                    executionOnly = 0;
                    contactId = OFAApplication.getInstance().getContactId();
                    partyId = OFAApplication.getInstance().getPartyId();
                    lastModifiedBy = OFAApplication.getInstance().getUserId_2();
                    try {
                        if (OFAApplication.getInstance().getStrArn() != null) {
                            arn = OFAApplication.getInstance().getStrArn();
                        }
                        if(OFAApplication.getInstance().getStrEuinNo() != null){
                            euin = OFAApplication.getInstance().getStrEuinNo();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                        // Reinvest gives 1; payout or no choice gives 0.
                        if (payout_rbtn.isChecked()) {
                            dividend = 0;
                        } else {
                            if (reinvest_rbtn.isChecked()) {
                                dividend = 1;
                            } else {
                                dividend = 0;
                            }
                        }

                    // No dropdown row was clicked, so the typed folio is used.
                    if (folioListPosition == 0) {
                        folio_no = edit_folio_no.getText().toString();
                    }

                 if (clickButton.equalsIgnoreCase("amount")) {
                        amount = redeem_editAmount_two.getText().toString();
                        isAllUnit = 0;
                        redeem_editAmount_two.setEnabled(true);
                    } else if (clickButton.equalsIgnoreCase("all units")) {
                        isAllUnit = 1;
                        amount = "0";
                        redeem_editAmount_two.setText("");
                        redeem_editAmount_two.setEnabled(false);
                    } else {
                        noOfUnits = redeem_editAmount_two.getText().toString();
                        isAllUnit = 0;
                        redeem_editAmount_two.setEnabled(true);
                    }

                    // An empty or missing EUIN marks the order as execution-only.
                    if (euin != null && !euin.isEmpty()) {
                        executionOnly = 0;
                    }else{
                        executionOnly = 1;
                    }

                    // Checks run in this order: AMC, folio, dividend option when shown, units,
                    // amount, then terms. The first failure shows a toast and nothing is sent.
                    if (select_amc_spiner.getSelectedItemPosition() == 0) {
                        Utils.showAToast(this, "Please select AMC");
                    } else {
                        if (edit_folio_no.getText().toString().isEmpty() && folioListPosition == 0) {
                            Utils.showAToast(this, "Please enter Folio number");
                        } else {

                           if (linRG.getVisibility() == View.VISIBLE && rGroup_redeem.getCheckedRadioButtonId() == -1) {
                                Utils.showAToast(this, "Please select dividend  option");
                            } else {
                            if (clickButton.equalsIgnoreCase("units") && redeem_editAmount_two.getText().toString().equals("")) {
                                Utils.showAToast(this, "Please Enter Units");
                            } else {
                                if (clickButton.equalsIgnoreCase("amount") && redeem_editAmount_two.getText().toString().equals("")) {
                                    Utils.showAToast(this, "Please Enter Amount");
                                } else {
                                    if (!chk_box_accept.isChecked()) {
                                        Utils.showAToast(this, "Please accept the terms and condition.");
                                    } else {

                                        if(bseNseGetValue.equalsIgnoreCase("nse")) {
                                            // amount stays "0" outside amount mode, so
                                            // Integer.valueOf parses user text only there. Text it
                                            // cannot parse throws, and the catch below logs it
                                            // without showing a dialog.
                                            partnerRedeem = new PartnerRedeem(iinNo, String.valueOf(contactId), String.valueOf(partyId), String.valueOf(executionOnly), arn, euin, folio_no, productIdNo, Integer.valueOf(amount), String.valueOf(noOfUnits), isAllUnit, "231001", String.valueOf(lastModifiedBy), String.valueOf(partyFinancialAccountId), dividend);
                                            System.out.println("partyId "+String.valueOf(partyId)+" contactId"+contactId+" iinNo "+iinNo+" lastModifiedBy "+lastModifiedBy+" statusId 231001"+ " arn "+arn+" euin "+euin+" executionOnly "+executionOnly+" partyFinancialAccountId "+partyFinancialAccountId+" amount "+Integer.valueOf(amount)+" noOfUnits "+noOfUnits+" isAllUnit "+isAllUnit+" productId "+productIdNo+" folioNo "+folio_no+" dividend "+dividend);
                                            // When offline, no confirmation is shown and nothing
                                            // is sent.
                                            if (Utils.isNetworkAvailable()) {
                                                Utils.showConfirmDialog(this, "Do you want to redeem?", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // The progress dialog opened here is closed by the
                                                        // redeem response handler.
                                                        showProgressDialog(RedeemActivity.this, "Redeem...", "");
                                                        apiTokenCall("NSE_CALL");
                                                    }
                                                }, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                    }
                                                });
                                            }
                                        } else {
                                            if (Utils.isNetworkAvailable()) {
                                                Utils.showConfirmDialog(this, "Do you want to redeem?", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        showProgressDialog(RedeemActivity.this, "Redeem...", "");
                                                        apiTokenCall("BSE_CALL");
                                                    }
                                                }, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Utils.addExceptionLog("RedeemActivity", e,null);
                e.printStackTrace();
            }
            }
        } catch (Exception e) {
            Utils.addExceptionLog("RedeemActivity", e,null);
            Log.e("RedeemActivity", "onClick: ",e );
        }
    }

    /**
     * Posts the partnerRedeem built at submit. Success needs HTTP 200, a body and status "Success"
     * ignoring case; it shows the email notice with the inserted record id and returns to
     * MainActivity when confirmed. Any other result is logged with the body as JSON and shows the
     * reason code, or "" if there is no body.
     */
    private void apiCallRedeem() {
        getTokenCallRes = ApiManager.getApiInstance().getPartnerRedeem("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", partnerRedeem);
        getTokenCallRes.enqueue(new Callback<PartnerRedeemResponse>() {
            @Override
            public void onResponse(Call<PartnerRedeemResponse> call, Response<PartnerRedeemResponse> response) {

                dismissProgressDialog();
                int responseCode = response.code();
                PartnerRedeemResponse partnerRedeemResponse = response.body();
                if (responseCode == 200 && partnerRedeemResponse != null && partnerRedeemResponse.getStatus()!=null && partnerRedeemResponse.getStatus().equalsIgnoreCase("Success")) {
                    Utils.showMessageDialogOk(RedeemActivity.this, "REDEEM", " Email has been sent to " + OFAApplication.getInstance().getStrEmailId(), true,partnerRedeemResponse.getResponseObject().getInsertedRecordId(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(RedeemActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

                        }
                    }, false, "", false, false);
                } else {
                    Utils.addServiceFailureLog("RedeemActivity", call.request().url().toString(), Integer.toString(response.code()), response.body() != null ? gson.toJson(response.body()) : "");
                    Utils.showMessageDialogOk(RedeemActivity.this, "REDEEM", partnerRedeemResponse != null ? partnerRedeemResponse.getReasonCode() : "", false,1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, false,"", false, false);
                }
                if(partnerRedeemResponse != null){
                    partnerRedeemResponse.getReasonCode();
                }
            }

            @Override
            public void onFailure(Call<PartnerRedeemResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    dismissProgressDialog();
                }
            }
        });
    }
    /**
     * Builds the "bse" request from the fields captured at submit and the UCC bank choice, then
     * asks for the scheme name by sending schemeNameRedeemResponse. Only a successful lookup
     * continues to apiCallRedeemBSE, using the returned reason code as the product code.
     */
    private void apiSchemeNameBSE() {

        bseRedeemRequest = new BSERedeemRequest();
        bseRedeemRequest.setUcc(ucc);
        bseRedeemRequest.setUccId(uccId);
        bseRedeemRequest.setContactId(String.valueOf(contactId));
        bseRedeemRequest.setPartyId(String.valueOf(partyId));
        bseRedeemRequest.setLastModifiedBy(String.valueOf(lastModifiedBy));
        bseRedeemRequest.setBuySell("REDEEM");
        bseRedeemRequest.setPurchaseType("Redeem");
        bseRedeemRequest.setArn(arn);
        bseRedeemRequest.setEuin(euin);
        bseRedeemRequest.setAccNumber(UCCaccNumber);
        bseRedeemRequest.setPartyFinancialAccountId(UCCpartyFinancialAccountId);
        uUCProductData = new BSERedeemRequest.UUCProductDataListBean();
        uUCProductData.setProductId(productIdNo);
        uUCProductData.setBuySellType("FRESH");
        uUCProductData.setFolioNo(folio_no);

        // Units mode sends the entered text as units and parses it as Double for the lookup, also
        // keeping it in the amount field. Amount mode sends the text as the amount. All-units mode
        // sends units "0" with the all-units flag.
        if (clickButton.equalsIgnoreCase("units")) {
            amount = redeem_editAmount_two.getText().toString();
            uUCProductData.setUnits(amount);
            uUCProductData.setRedeemType("Unit");
            uUCProductData.setIsAllUnits("N");
            schemeNameRedeemResponse.setUnits(Double.valueOf(amount));
            schemeNameRedeemResponse.setIsAllUnits("no");
        } else if (clickButton.equalsIgnoreCase("amount")) {
            amount = redeem_editAmount_two.getText().toString();
            uUCProductData.setAmount(amount);
            uUCProductData.setRedeemType("Amount");
            uUCProductData.setIsAllUnits("N");
            schemeNameRedeemResponse.setAmount(amount);
            schemeNameRedeemResponse.setUnits(null);
            schemeNameRedeemResponse.setIsAllUnits("no");
        } else {
            uUCProductData.setUnits("0");
            uUCProductData.setRedeemType("All Unit");
            uUCProductData.setIsAllUnits("Y");
            schemeNameRedeemResponse.setAmount("");
            schemeNameRedeemResponse.setUnits(null);
            schemeNameRedeemResponse.setIsAllUnits("Yes");
        }

        // A visible dividend group sends "payout" when payout is checked and "reinvest" otherwise;
        // submit validation has already required one of them. A hidden group sends "Growth".
        if (linRG.getVisibility() == View.VISIBLE) {
            if (payout_rbtn.isChecked()) {
                schemeNameRedeemResponse.setDividendOption("payout");
            } else {

                schemeNameRedeemResponse.setDividendOption("reinvest");
            }
        } else {
            schemeNameRedeemResponse.setDividendOption("Growth");
        }

        // Normalises the folio type to exactly "existing" or "", with null becoming "".
        if (schemeNameRedeemResponse.getFolioType() != null && schemeNameRedeemResponse.getFolioType().equalsIgnoreCase("existing")) {
            schemeNameRedeemResponse.setFolioType("existing");
        } else {
            schemeNameRedeemResponse.setFolioType("");
        }

        schemeNameRedeemResponse.setProductId(productIdNo);

        getSchemeNameResponseCall = ApiManager.getApiInstance().getSchemeNameRedeemBSE("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", schemeNameRedeemResponse);
        getSchemeNameResponseCall.enqueue(new Callback<GetSchemeNameResponse>() {
            @Override
            public void onResponse(Call<GetSchemeNameResponse> call, Response<GetSchemeNameResponse> response) {
                dismissProgressDialog();
                int responseCode = response.code();
                GetSchemeNameResponse getSchemeNameResponseCall = response.body();
                // The lookup's reason code becomes the product code, and the request carries a
                // one-element product list.
                if (responseCode == 200 && getSchemeNameResponseCall != null && getSchemeNameResponseCall.getStatus().equalsIgnoreCase("success")) {
                    uUCProductData.setProductCode(getSchemeNameResponseCall.getReasonCode());
                    List<BSERedeemRequest.UUCProductDataListBean> uUCProductDataListBean = new ArrayList<>();
                    uUCProductDataListBean.add(uUCProductData);
                    bseRedeemRequest.setUUCProductDataList(uUCProductDataListBean);
                    System.out.println("contactId"+bseRedeemRequest.getContactId()+"partyId"+bseRedeemRequest.getPartyId()+"lastModifiedBy"+bseRedeemRequest.getLastModifiedBy()+"ucc"+bseRedeemRequest.getUcc()+"uccId"+bseRedeemRequest.getUccId()+"buySell"+bseRedeemRequest.getBuySell()+"purchaseType"+bseRedeemRequest.getPurchaseType()+"arn"+bseRedeemRequest.getArn()+"euin"+bseRedeemRequest.getEuin()+"productId"+uUCProductData.getProductId()+"buySellType"+uUCProductData.getBuySellType()+"productCode"+uUCProductData.getProductCode()+"amount"+uUCProductData.getAmount()+"units"+uUCProductData.getUnits()+"folioNo"+uUCProductData.getFolioNo()+"isAllUnits"+uUCProductData.getIsAllUnits()+"redeemType"+uUCProductData.getRedeemType()+"uccpartyFinancialAccountId"+bseRedeemRequest.getPartyFinancialAccountId()+"uccaccountNumber"+bseRedeemRequest.getAccNumber());
                    apiCallRedeemBSE();

                } else if (getSchemeNameResponseCall != null && getSchemeNameResponseCall.getStatus().equalsIgnoreCase("fail")) {
                    String status = "" + getSchemeNameResponseCall.getReasonCode();

                    Utils.showMessageDialogOk(RedeemActivity.this, "REDEEM", status, false,1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissProgressDialog();

                        }
                    }, false,"", false, false);

                } else {
                    Utils.addServiceFailureLog("RedeemActivity", call.request().url().toString(), Integer.toString(response.code()), response.body() != null ? gson.toJson(response.body()) : "");
                }

            }


            @Override
            public void onFailure(Call<GetSchemeNameResponse> call, Throwable t) {
                Utils.addExceptionLog("RedeemActivity", t, call.request().url().toString());

                if (!call.isCanceled()) {
                    dismissProgressDialog();
                }

            }
        });
    }
    /**
     * Posts the "bse" request. The reason code is read first and defaults to "", so a null body
     * falls through to the generic error dialog.
     */
    private void apiCallRedeemBSE() {
        BSERedeemCallRes = ApiManager.getApiInstance().getPartnerBSERedeem("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", bseRedeemRequest);
        BSERedeemCallRes.enqueue(new Callback<BSERedeemResponse>() {
            @Override
            public void onResponse(Call<BSERedeemResponse> call, Response<BSERedeemResponse> response) {
                int responseCode = response.code();
                BSERedeemResponse bseRedeemResponse = response.body();
                String responseMsg = bseRedeemResponse != null && bseRedeemResponse.getReasonCode() != null ? bseRedeemResponse.getReasonCode() : "";
                dismissProgressDialog();
                if (responseCode == 200 && bseRedeemResponse != null && bseRedeemResponse.getStatus()!= null && bseRedeemResponse.getStatus().equalsIgnoreCase("Success")) {
                    Utils.showMessageDialogOk(RedeemActivity.this, "REDEEM", "Email has been sent to " + OFAApplication.getInstance().getStrEmailId(), true,bseRedeemResponse.getResponseObject(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(RedeemActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                        }
                    }, false,"", false, false);
                } else if (responseMsg.contains("IMAGE") && responseMsg.contains("NOT") && (responseMsg.contains("VERIFIRD") || responseMsg.contains("VERIFIED")) && responseMsg.contains("BY") && responseMsg.contains("CAMS")) {
                    Utils.showMessageDialogOk(RedeemActivity.this, "REDEEM", "" + bseRedeemResponse.getReasonCode(), false,1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, true,ucc, false, false);
                } else if (responseMsg.equalsIgnoreCase("FAILED: CLIENT DOES NOT EXISTS. ORDER ENTRY FAILED")){
                    Utils.showMessageDialogOk(RedeemActivity.this, "REDEEM", "" + bseRedeemResponse.getReasonCode(), false,1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, false,ucc, true, false);
                } else if (responseMsg.equalsIgnoreCase("FAILED : CLIENT DOES NOT EXIST. ORDER ENTRY FAILED")){
                    Utils.showMessageDialogOk(RedeemActivity.this, "REDEEM", "" + bseRedeemResponse.getReasonCode(), false,1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, false,ucc, false, true);
                } else {
                    Utils.addServiceFailureLog("RedeemActivity", call.request().url().toString(), Integer.toString(response.code()), response.body() != null ? gson.toJson(response.body()) : "");
                    Utils.showMessageDialogOk(RedeemActivity.this, "REDEEM", "" + responseMsg, false,1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, false,"", false, false);
                }
            }

            @Override
            public void onFailure(Call<BSERedeemResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    dismissProgressDialog();
                }
                Utils.addExceptionLog("RedeemActivity", t, call.request().url().toString());
            }
        });
    }

    /**
     * Fetches the bank details of the selected UCC and keeps up to five accounts, dropping any
     * slot whose account number is null or empty.
     */
    private void apiBankandAccountNoDetailsUCC(){
        HashMap<String, String> map = new HashMap<>();
        map.put("uccId", uccId);
        map.put("partyId", "" + OFAApplication.getInstance().getContactId());
        responseUccBankDetails = ApiManager.getApiInstance().getClientUCCBankDetails("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", map);
        responseUccBankDetails.enqueue(new Callback<ResponseUccBankDetails>() {
            @Override
            public void onResponse(Call<ResponseUccBankDetails> call, Response<ResponseUccBankDetails> response) {
                int responseCode = response.code();
                ResponseUccBankDetails responseUccBankDetails = response.body();
                dismissProgressDialog();
                if (responseCode == 200 && responseUccBankDetails != null && responseUccBankDetails.getStatus()!=null && responseUccBankDetails.getStatus().equalsIgnoreCase("Success")) {

                    // For example, if only slots 1 and 3 have account numbers, the list holds two
                    // rows labelled "name - number", and spinner position 1 is slot 3.
                    bankDataListUCC = new ArrayList<StoreBankAccountDetailArray>();
                    if(responseUccBankDetails.getResponseListObject().get(0).getBankDetail1().getAccNumber()!=null && responseUccBankDetails.getResponseListObject().get(0).getBankDetail1().getAccNumber().length()>0){
                        StoreBankAccountDetailArray storeBankAccountDetailArray = new StoreBankAccountDetailArray();
                        storeBankAccountDetailArray.setAccountNumber(responseUccBankDetails.getResponseListObject().get(0).getBankDetail1().getAccNumber());
                        storeBankAccountDetailArray.setBankName(responseUccBankDetails.getResponseListObject().get(0).getBankDetail1().getBankName());
                        storeBankAccountDetailArray.setPartyFinancialAccountId(responseUccBankDetails.getResponseListObject().get(0).getBankDetail1().getPartyFinancialAccountId());
                        bankDataListUCC.add(storeBankAccountDetailArray);
                    }
                    if(responseUccBankDetails.getResponseListObject().get(0).getBankDetail2().getAccNumber()!=null && responseUccBankDetails.getResponseListObject().get(0).getBankDetail2().getAccNumber().length()>0){
                        StoreBankAccountDetailArray storeBankAccountDetailArray = new StoreBankAccountDetailArray();
                        storeBankAccountDetailArray.setAccountNumber(responseUccBankDetails.getResponseListObject().get(0).getBankDetail2().getAccNumber());
                        storeBankAccountDetailArray.setBankName(responseUccBankDetails.getResponseListObject().get(0).getBankDetail2().getBankName());
                        storeBankAccountDetailArray.setPartyFinancialAccountId(responseUccBankDetails.getResponseListObject().get(0).getBankDetail2().getPartyFinancialAccountId());
                        bankDataListUCC.add(storeBankAccountDetailArray);
                    }
                    if(responseUccBankDetails.getResponseListObject().get(0).getBankDetail3().getAccNumber()!=null && responseUccBankDetails.getResponseListObject().get(0).getBankDetail3().getAccNumber().length()>0){
                        StoreBankAccountDetailArray storeBankAccountDetailArray = new StoreBankAccountDetailArray();
                        storeBankAccountDetailArray.setAccountNumber(responseUccBankDetails.getResponseListObject().get(0).getBankDetail3().getAccNumber());
                        storeBankAccountDetailArray.setBankName(responseUccBankDetails.getResponseListObject().get(0).getBankDetail3().getBankName());
                        storeBankAccountDetailArray.setPartyFinancialAccountId(responseUccBankDetails.getResponseListObject().get(0).getBankDetail3().getPartyFinancialAccountId());
                        bankDataListUCC.add(storeBankAccountDetailArray);
                    }
                    if(responseUccBankDetails.getResponseListObject().get(0).getBankDetail4().getAccNumber()!=null && responseUccBankDetails.getResponseListObject().get(0).getBankDetail4().getAccNumber().length()>0){
                        StoreBankAccountDetailArray storeBankAccountDetailArray = new StoreBankAccountDetailArray();
                        storeBankAccountDetailArray.setAccountNumber(responseUccBankDetails.getResponseListObject().get(0).getBankDetail4().getAccNumber());
                        storeBankAccountDetailArray.setBankName(responseUccBankDetails.getResponseListObject().get(0).getBankDetail4().getBankName());
                        storeBankAccountDetailArray.setPartyFinancialAccountId(responseUccBankDetails.getResponseListObject().get(0).getBankDetail4().getPartyFinancialAccountId());
                        bankDataListUCC.add(storeBankAccountDetailArray);
                    }
                    if(responseUccBankDetails.getResponseListObject().get(0).getBankDetail5().getAccNumber()!=null && responseUccBankDetails.getResponseListObject().get(0).getBankDetail5().getAccNumber().length()>0){
                        StoreBankAccountDetailArray storeBankAccountDetailArray = new StoreBankAccountDetailArray();
                        storeBankAccountDetailArray.setAccountNumber(responseUccBankDetails.getResponseListObject().get(0).getBankDetail5().getAccNumber());
                        storeBankAccountDetailArray.setBankName(responseUccBankDetails.getResponseListObject().get(0).getBankDetail5().getBankName());
                        storeBankAccountDetailArray.setPartyFinancialAccountId(responseUccBankDetails.getResponseListObject().get(0).getBankDetail5().getPartyFinancialAccountId());
                        bankDataListUCC.add(storeBankAccountDetailArray);
                    }
                    bankNameUCCList = new String[bankDataListUCC.size()];
                    if (bankDataListUCC.size() != 0) {
                        for (int i = 0; i < bankDataListUCC.size(); i++) {
                            bankNameUCCList[i] = bankDataListUCC.get(i).getBankName() + " - " + bankDataListUCC.get(i).getAccountNumber();
                        }
                    }
                    Utils.spinnerDropDown(RedeemActivity.this, select_bank_Ucc_spiner, bankNameUCCList);
                    // Defaults to the first account so a request is possible without touching the
                    // bank spinner. With no accounts, get(0) throws and the earlier values remain.
                    try {
                        UCCpartyFinancialAccountId = bankDataListUCC.get(0).getPartyFinancialAccountId();
                        UCCaccNumber = bankDataListUCC.get(0).getAccountNumber();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    // Any non-success response only shows a toast; the previous bank list stays in
                    // the spinner.
                    Utils.showAToast(RedeemActivity.this,"Not abel to get the bank list");
                }
            }

            @Override
            public void onFailure(Call<ResponseUccBankDetails> call, Throwable t) {
                if (!call.isCanceled()) {
                    dismissProgressDialog();
                }
                Utils.addExceptionLog("RedeemActivity UCC bank list", t, call.request().url().toString());
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports time on screen, using the start stamp set in onResume.
        Utils.logAnalyticsEvent(RedeemActivity.this, getResources().getString(R.string.screen_id_redeem_transaction), start_time);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling pending calls keeps their callbacks from updating a screen that is gone.
        if (BSERedeemCallRes != null) {
            BSERedeemCallRes.cancel();
        }
        if (transactSchemeResponseCall!= null) {
            transactSchemeResponseCall.cancel();
        }
        if (getTokenCallRes != null) {
            getTokenCallRes.cancel();
        }
        if (getSchemeNameResponseCall != null) {
            getSchemeNameResponseCall.cancel();
        }
        if (schemeListCallBack!= null) {
            schemeListCallBack.cancel();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        Utils.currentTimeForEnterPin(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restamped on every resume, so each pause reports only the latest visit.
        start_time = String.valueOf(System.currentTimeMillis());
    }

    /**
     * Dispatches on the key given to apiTokenCall: NSE_CALL and BSE_CALL start the redeem steps,
     * Payout and Reinvest the dividend reset, and UCCBankDetails the bank lookup. A false result
     * or the getToken key does nothing.
     */
    @Override
    public void taskComplete(boolean result, String key, Object responseObj) {
        if (result && !key.equalsIgnoreCase("getToken")) {
            if (result && key.equalsIgnoreCase("NSE_CALL")) {
                apiCallRedeem();
            } else if (result && key.equalsIgnoreCase("BSE_CALL")) {
                apiSchemeNameBSE();
            } else if (key.equalsIgnoreCase("Payout") || key.equalsIgnoreCase("Reinvest")) {
                apiCallResetAttrValForDividend(key);
            } else if (key.equalsIgnoreCase("UCCBankDetails")) {
                apiBankandAccountNoDetailsUCC();
            }
        }
        // This second check excludes every key handled above, so the AMC code key
        // sent by the AMC spinner reaches apiCallTransactScheme here.
        if (result && !key.equalsIgnoreCase("getToken") && !key.equalsIgnoreCase("BSE_CALL") && !key.equalsIgnoreCase("NSE_CALL") && !key.equalsIgnoreCase("Payout") && !key.equalsIgnoreCase("Reinvest") && !key.equalsIgnoreCase("UCCBankDetails")) {
            apiCallTransactScheme(key);
        }

    }

    /**
     * Sends the current product id and the option name. On success, the returned minimum
     * redemption replaces minFreshPurchaseSip.
     */
    public void apiCallResetAttrValForDividend(String divOption) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("productId", String.valueOf(productIdNo));
        map.put("divOption", divOption);

        resetAttrValForDividendResponseCall = ApiManager.getApiInstance().getResetAtrValForDividend("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", map);
        resetAttrValForDividendResponseCall.enqueue(new Callback<ResetAttrValForDividendResponse>() {
            @Override
            public void onResponse(Call<ResetAttrValForDividendResponse> call, Response<ResetAttrValForDividendResponse> response) {
                int responseCode = response.code();
                dismissProgressDialog();
                if (responseCode == 200 && response != null) {
                    if (response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        resetAttrValForDividendResponse = response.body();
                        minFreshPurchaseSip = resetAttrValForDividendResponse.getResponseObject().getMinAmt_Redeem();

                    }
                }
            }

            @Override
            public void onFailure(Call<ResetAttrValForDividendResponse> call, Throwable t) {
                Utils.addExceptionLog("PartnerFreshPurchaseActivity", t, call.request().url().toString());

                dismissProgressDialog();
            }
        });
    }
}
