/*
 * Prepares a transaction screen for switching between schemes, starting from AMC and folio data
 * already cached in the local database. The constructor gives most state fields neutral defaults.
 * onCreate then loads the layout, reads the screen size and the "bseNse" intent extra, and builds
 * the AMC choice lists from the first cached folio response. Those lists get a "Select AMC"
 * placeholder at index 0 and have duplicates removed in first-seen order. Only after that do
 * setUpToolBar, initView and bindView run, so they find the lists already filled. The activity
 * registers itself as the task completion listener, so asynchronous results come back to this same
 * instance.
 */
package com.norravik.activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.callback.AmcListResponse;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomCheckBox;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.response.AmcListBSEResponse;
import com.norravik.model.response.AssetsListResponse;
import com.norravik.model.response.BSERedeemResponse;
import com.norravik.model.response.ClientIINResponse;
import com.norravik.model.response.ClientUCCResponse;
import com.norravik.model.response.ResetAttrValForDividendResponse;
import com.norravik.model.response.SwitchProductCodeResponse;
import com.norravik.model.response.SwitchToSchemeResponse;
import com.norravik.model.response.TransactSchemeResponse;
import com.norravik.util.SoftKeyboardListener;
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;

/**
 * Acts as its own click handler and task completion listener. Collection fields that the
 * constructor does not assign stay null until something outside onCreate assigns them. The
 * constructor gives every other field an empty or zero default.
 */
public class SwitchTransactionActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {
    private List<AmcListResponse> AmcResponseList;
    Button allunits_btn;
    private List<AmcListBSEResponse> amcBSEResponseList;
    String amcCode;
    ArrayList<String> amcCodeInAmcList;
    Integer amcCodeNew;
    private int amcListPosition;
    //amount Layout
    private LinearLayout amount_layout;
    Button amt_btn;
    String bseNseGetValue;
    Call<BSERedeemResponse> bseRedeemResponseCall;
    private CustomTextView cagr_numbers;
    private CustomTextView cagr_numbers_new_scheme;
    private RadioButton cash_rbtn;
    private RadioButton cash_rbtn_new_scheme;
    ArrayList<String> categoryCash;
    ArrayList<String> categoryCashRedemption;
    ArrayList<String> categoryDebt;
    ArrayList<String> categoryDebtRedemption;
    ArrayList<String> categoryEquity;
    ArrayList<String> categoryEquityRedemption;
    ArrayList<String> categoryGold;
    ArrayList<String> categoryGoldRedemption;
    private CustomTextView category_numbers;
    private CustomCheckBox chk_box_accept;
    TextView clientName;
    ArrayList<String> currentValue;
    CustomTextView current_value;
    private RadioButton debt_rbtn;
    private RadioButton debt_rbtn_new_scheme;
    private CustomEdittext edit_amount;
    AutoCompleteTextView edit_folio_no;
    SharedPreferences.Editor editor;
    private RadioButton eqity_rbtn;
    private RadioButton eqity_rbtn_new_scheme;
    /**
     * Filled in onCreate with the distinct NSE AMC codes in first-seen order, including the "0"
     * placeholder code.
     */
    Set<String> existingAmcCodeNSE;
    /**
     * Filled in onCreate with the distinct AMC names in first-seen order, starting with the
     * "Select AMC" placeholder.
     */
    Set<String> existingAmcList;
    private Spinner existing_scheme;
    private List<AssetsListResponse> folioList;
    ArrayList<String> folioNo;
    private ImageView folio_image;
    private RadioButton gold_rbtn;
    private RadioButton gold_rbtn_new_scheme;
    private Gson gson;
    int iinPosition;
    ArrayList<String> iinResponseList;
    private List<ClientIINResponse> iinResponseModelList;
    ArrayList<Double> minAmountCash;
    ArrayList<Double> minAmountDebt;
    ArrayList<Double> minAmountEquity;
    ArrayList<Double> minAmountGold;
    ArrayList<String> minimumSipValue;
    ArrayList<String> nav;
    ArrayList<String> navCash;
    ArrayList<String> navCashRedemption;
    ArrayList<String> navDate;
    ArrayList<String> navDebt;
    ArrayList<String> navDebtRedemption;
    ArrayList<String> navEquity;
    ArrayList<String> navEquityRedemption;
    ArrayList<String> navGold;
    ArrayList<String> navGoldRedemption;
    CustomTextView nav_date;
    private CustomTextView nav_new_numbers;
    private CustomTextView nav_numbers;
    private RadioButton payout_rbtn;
    private RadioButton payout_rbtn_switchfrom;
    SharedPreferences pref;
    ArrayList<String> productCodeCash;
    ArrayList<String> productCodeCashRedeem;
    ArrayList<String> productCodeDebt;
    ArrayList<String> productCodeDebtRedeem;
    ArrayList<String> productCodeEquity;
    ArrayList<String> productCodeEquityRedeem;
    ArrayList<String> productCodeGold;
    ArrayList<String> productCodeGoldRedeem;
    ArrayList<String> productCodeSwitchToCash;
    ArrayList<String> productCodeSwitchToDebt;
    ArrayList<String> productCodeSwitchToEquity;
    ArrayList<String> productCodeSwitchToGold;
    ArrayList<Integer> productId;
    ArrayList<Integer> productIdCash;
    ArrayList<Integer> productIdCashRedemption;
    ArrayList<Integer> productIdDebt;
    ArrayList<Integer> productIdDebtRedemption;
    ArrayList<Integer> productIdEquity;
    ArrayList<Integer> productIdEquityRedemption;
    ArrayList<Integer> productIdGold;
    ArrayList<Integer> productIdGoldRedemption;
    ArrayList<Integer> productIdSwitchToCash;
    ArrayList<Integer> productIdSwitchToDebt;
    ArrayList<Integer> productIdSwitchToEquity;
    ArrayList<Integer> productIdSwitchToGold;
    private RadioGroup rGroupResSzOnline;
    private RadioGroup rGroupResSz_new;
    //radiogroup for resident Status new
    private RadioGroup rGroupRes_new;
    private RadioGroup rGroupSwitchFrom;
    private RadioButton reinvest_rbtn;
    private RadioButton reinvest_rbtn_switchfrom;
    Call<ResetAttrValForDividendResponse> resetAttrValForDividendResponseCall;
    ArrayList<String> schemeListCash;
    ArrayList<String> schemeListCashRedemption;
    ArrayList<String> schemeListDebt;
    ArrayList<String> schemeListDebtRedemption;
    ArrayList<String> schemeListEquity;
    ArrayList<String> schemeListEquityRedemption;
    ArrayList<String> schemeListGold;
    ArrayList<String> schemeListGoldRedemption;
    ArrayList<String> schemeName;
    ArrayList<String> schemeNameRedemption;
    ArrayList<String> schemeOption;
    ArrayList<String> schemeOptionCash;
    ArrayList<String> schemeOptionCashRedemption;
    ArrayList<String> schemeOptionDebt;
    ArrayList<String> schemeOptionDebtRedemption;
    ArrayList<String> schemeOptionEquity;
    ArrayList<String> schemeOptionEquityRedemption;
    ArrayList<String> schemeOptionGold;
    ArrayList<String> schemeOptionGoldRedemption;
    ArrayList<String> schemeOptionSwitchToCash;
    ArrayList<String> schemeOptionSwitchToDebt;
    ArrayList<String> schemeOptionSwitchToEquity;
    ArrayList<String> schemeOptionSwitchToGold;
    ScrollView scrollView;
    private Spinner select_amc_spiner;
    private Spinner select_inn_spiner;
    private CustomTextView select_inn_txt;
    CheckBox showAllAMC;
    int spinerSchemePosition;
    private Spinner spiner_folio_no;
    private Spinner spinner_scheme_name;
    //new scheme
    private Spinner spinner_scheme_name_new_scheme;
    /**
     * Positional list copy of the distinct AMC ids built in onCreate, so an entry can be read by
     * index.
     */
    ArrayList<Integer> stockArrForAmcCode;
    /**
     * Positional list copy of existingAmcCodeNSE, in the same first-seen order as the set.
     */
    ArrayList<Integer> stockArrForAmcCodeNSE;
    Button submitData;
    Call<SwitchToSchemeResponse> swicthCallBack;
    Call<SwitchProductCodeResponse> swicthProductCodeCallBack;
    private CustomCheckBox switch_btn;
    CustomTextView switch_category_numbers;
    private CustomCheckBox switch_chck_box;
    SoftKeyboardListener switch_main;
    CustomTextView switch_nav_numbers;
    private LinearLayout switch_on_off_layout_one;
    private RelativeLayout switch_on_off_layout_two;
    private CustomCheckBox switch_scheme_btn;
    Toolbar toolbar;
    TextView toolbarName;
    Call<TransactSchemeResponse> transactSchemeResponseCall;
    ArrayList<String> uccResponseList;
    private List<ClientUCCResponse> uccResponseModelList;
    Button unit_btn;
    ArrayList<String> value;
    ArrayList<String> valueSwitchTo;
    private CustomTextView value_numbers;
    private int targetSchemeNameSpinerPosition;
    /**
     * Starts as a one-element array rather than null, so reading index 0 before it is replaced
     * does not fail.
     */
    String[] amcCodeInFolioList;
    ArrayList<String> existingFolioList;
    ArrayList<String> existingFolioAMCCodeList;
    ArrayList<String> existingFolioAMCCodeListNSE;
    private List<TransactSchemeResponse.ResponseListObjectBean> schemeList;
    ArrayList<String> schemeListEquityToSwitch;
    ArrayList<String> schemeListDebtToSwitch;
    ArrayList<String> schemeListGoldToSwitch;
    ArrayList<String> schemeListCashToSwitch;
    ArrayList<String> categoryEquityToswitch;
    ArrayList<String> navEquityToSwitch;
    ArrayList<String> categoryDebtToSwich;
    ArrayList<String> navDebtToSwitch;
    ArrayList<String> categoryGoldToSwitch;
    ArrayList<String> navGoldToSwitch;
    ArrayList<String> categoryCashToSwitch;
    ArrayList<String> navCashToSwitch;
    ArrayList<String> schemeListEquityToSwitchRedemption;
    ArrayList<String> schemeListDebtToSwitchRedemption;
    ArrayList<String> schemeListGoldToSwitchRedemption;
    ArrayList<String> schemeListCashToSwitchRedemption;
    ArrayList<String> schemeListEquityToSwitchInNew;
    ArrayList<String> schemeListDebtToSwitchInNew;
    ArrayList<String> schemeListGoldToSwitchInNew;
    ArrayList<String> schemeListCashToSwitchInNew;
    ArrayList<String> schemeOptionSwitchTo;
    ArrayList<String> scheme_category;
    ArrayList<String> scheme_categorySwitchTo;
    ArrayList<Integer> productIdSwitchTo;
    ArrayList<String> schemeNameSwitchTo;
    ArrayList<String> schemeNameSwitchToRedemption;
    public String schemeNameResponse;
    String minFreshPurchaseSip;
    String[] folioListArr;
    String[] schemeNameList;
    /**
     * Starts false; nothing in onCreate changes it.
     */
    boolean noExistingScheme;
    Integer contactId;
    Integer partyId;
    Integer executionOnly;
    Integer productIdNo;
    Integer isAllUnits;
    Integer targetProductId;
    Integer reinvest;
    Integer statusId;
    Integer lastModifiedBy;
    Integer partyFinancialAccountId;
    String amount;
    String noOfUnits;
    String iin;
    private int sourceReinvest;
    String folioNum;
    String euin;
    String arn;
    String offerDocURL;
    String clickButton;
    int folioPotition;
    private String start_time;
    private String productCode;
    private String targetProductCode;
    String minComparedSipValues;
    int width;
    int height;
    private String ucc;
    private String uccId;
    ResetAttrValForDividendResponse resetAttrValForDividendResponse;

    /**
     * The constructor runs before onCreate, so every field set here already has a value when the
     * views are bound. List fields start empty rather than null, which lets the onCreate loop add
     * to them directly. Numeric request fields start at 0, while amount, noOfUnits and iin start
     * as the string "0" rather than an empty string.
     */
    public SwitchTransactionActivity(){
        targetSchemeNameSpinerPosition = 0;
        amcCodeInFolioList = new String[]{""};
        existingFolioList = new ArrayList<String>();
        existingFolioAMCCodeList = new ArrayList<String>();
        existingFolioAMCCodeListNSE = new ArrayList<String>();
        schemeList = new ArrayList<TransactSchemeResponse.ResponseListObjectBean>();
        schemeListEquityToSwitch = new ArrayList<>();
        schemeListDebtToSwitch = new ArrayList<>();
        schemeListGoldToSwitch = new ArrayList<>();
        schemeListCashToSwitch = new ArrayList<>();
        categoryEquityToswitch = new ArrayList<>();
        navEquityToSwitch = new ArrayList<>();
        categoryDebtToSwich = new ArrayList<>();
        navDebtToSwitch = new ArrayList<>();
        categoryGoldToSwitch = new ArrayList<>();
        navGoldToSwitch = new ArrayList<>();
        categoryCashToSwitch = new ArrayList<>();
        navCashToSwitch = new ArrayList<>();
        schemeListEquityToSwitchRedemption = new ArrayList<>();
        schemeListDebtToSwitchRedemption = new ArrayList<>();
        schemeListGoldToSwitchRedemption = new ArrayList<>();
        schemeListCashToSwitchRedemption = new ArrayList<>();
        schemeListEquityToSwitchInNew = new ArrayList<>();
        schemeListDebtToSwitchInNew = new ArrayList<>();
        schemeListGoldToSwitchInNew = new ArrayList<>();
        schemeListCashToSwitchInNew = new ArrayList<>();
        schemeOptionSwitchTo = new ArrayList<>();
        scheme_category = new ArrayList<>();
        scheme_categorySwitchTo = new ArrayList<>();
        productIdSwitchTo = new ArrayList<>();
        schemeNameSwitchTo = new ArrayList<>();
        schemeNameSwitchToRedemption = new ArrayList<>();
        schemeNameResponse = "";
        minFreshPurchaseSip = "";
        folioListArr = new String[]{""};
        schemeNameList = new String[]{""};
        noExistingScheme = false;
        contactId = 0;
        partyId = 0;
        executionOnly = 0;
        productIdNo = 0;
        isAllUnits = 0;
        targetProductId = 0;
        reinvest = 0;
        statusId = 231001;
        lastModifiedBy = 0;
        partyFinancialAccountId = 0;
        amount = "0";
        noOfUnits = "0";
        iin = "0";
        sourceReinvest = 0;
        folioNum = "";
        euin = "";
        arn = "";
        offerDocURL = "";
        // The default value is the string "amount", which holds until another value is assigned.
        clickButton = "amount";
        folioPotition = 0;
        start_time = "";
        productCode = "";
        targetProductCode = "";
        minComparedSipValues = "";
        width = 0;
        height = 0;
        ucc = "";
        uccId = "";
        // Starts as a new empty response object rather than null, so code that reads it before any
        // server reply gets an object instead of a NullPointerException.
        resetAttrValForDividendResponse = new ResetAttrValForDividendResponse();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The superclass setup must run before setContentView and the window calls below.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.switch_transact_main);
        // The constructor never sets gson, so this check always creates a new instance on a fresh
        // activity.
        if (gson == null) {
            gson = new Gson();
        }

        // A failure to set the background is printed and logged through Utils.addExceptionLog, and
        // onCreate carries on with the default window background instead of crashing.
        try {
            getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("SwitchTransactionActivity", e, null);
        }

        // Mode 0 is Context.MODE_PRIVATE. The editor is created once and kept in a field; its
        // edits are written only when apply or commit is called on it.
        pref = getApplicationContext().getSharedPreferences("OverLay", 0);
        editor = pref.edit();

        // getMetrics reports the display size in pixels for the current orientation. The values
        // are stored in width and height for later layout use.
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        OFAApplication.getInstance().setIsAppBackground(false);

        // The current user id is copied in here, so lastModifiedBy no longer holds its constructor
        // default of 0 once onCreate has run.
        lastModifiedBy = OFAApplication.getInstance().getUserId_2();
        // Registers this instance as the listener, so task callbacks are delivered to its
        // OnTaskCompletionListener methods.
        taskCompletionListener = this;
        // getStringExtra returns null when the intent carries no "bseNse" extra, so bseNseGetValue
        // may be null.
        bseNseGetValue = getIntent().getStringExtra("bseNse");

        // Arrays.asList returns a fixed-size list backed by the array the database call returns,
        // so add or remove on amcBSEResponseList or folioList throws
        // UnsupportedOperationException.
        amcBSEResponseList = Arrays.asList(DatabaseManager.getInstance(this).getBSEAmcListData());
        folioList = Arrays.asList(DatabaseManager.getInstance(this).getFolioListData());

        // Only the first folio response is read, so folioList must hold at least one element or
        // get(0) throws IndexOutOfBoundsException. If that response's list is empty, the loop body
        // never runs and all three lists stay empty, without even the placeholder.
        for(int i=0; i<folioList.get(0).getResponseListObject().size(); i++){

            // The placeholder is inserted only on the first pass. This keeps the prompt at index 0
            // in all three lists, so real AMC entries start at index 1 and line up by index with
            // their codes.
            if(i == 0){
                existingFolioList.add(0,"Select AMC");
                existingFolioAMCCodeList.add(0,"0");
                existingFolioAMCCodeListNSE.add(0,"0");


            }

            // Each pass appends one name, one AMC id and one AMC code, so the three lists grow in
            // step. Concatenating with "" turns a null name into the text "null" instead of
            // failing.
            existingFolioList.add(folioList.get(0).getResponseListObject().get(i).getAMCName()+"");
            existingFolioAMCCodeList.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getAmcId()));
            existingFolioAMCCodeListNSE.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getAmcCode()));


        }

        Log.d( "List of AMC's Code",""+existingFolioAMCCodeList);
        Log.d( "List of AMC's",""+existingFolioList);

        // Remove duplicate AMC entries while keeping their order
        existingAmcList = new LinkedHashSet<String>(existingFolioList);
        // A LinkedHashSet drops repeats but keeps the order in which values first appear. For
        // example, codes ["0", "12", "7", "12"] become ["0", "12", "7"]. Each list is deduplicated
        // on its own, so the sets can end up with different lengths.
        existingAmcCodeNSE = new LinkedHashSet<String>(existingFolioAMCCodeListNSE);
        // Names ["Select AMC", "A", "B", "A"] would become ["Select AMC", "A", "B"] in
        // existingAmcList. The id set here is a local, kept only long enough to copy it into
        // stockArrForAmcCode.
        LinkedHashSet existingAmcCodeList = new LinkedHashSet<String>(existingFolioAMCCodeList);

        // Copies the deduplicated sets into lists so their entries can be read by position in set
        // order. Placeholder "0" values stay first because they were inserted first.
        stockArrForAmcCode    = new ArrayList<Integer>(existingAmcCodeList);
        stockArrForAmcCodeNSE = new ArrayList(existingAmcCodeNSE);
        System.out.println( "Remove AMC's"+stockArrForAmcCode );

        // These three calls run only after all the AMC lists above are built, so any of them that
        // reads those lists gets them fully filled.
        setUpToolBar();
        initView();
        bindView();

    }






}
