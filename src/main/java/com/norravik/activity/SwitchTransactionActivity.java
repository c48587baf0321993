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
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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
import com.norravik.model.request.BseSwitchRequest;
import com.norravik.model.request.SwitchProductCodeRequest;
import com.norravik.model.request.SwitchToSchemeRequest;
import com.norravik.model.request.TransactSchemeRequest;
import com.norravik.model.response.AmcListBSEResponse;
import com.norravik.model.response.AssetsListResponse;
import com.norravik.model.response.BSERedeemResponse;
import com.norravik.model.response.ClientIINResponse;
import com.norravik.model.response.ClientUCCResponse;
import com.norravik.model.response.ResetAttrValForDividendResponse;
import com.norravik.model.response.SwitchProductCodeResponse;
import com.norravik.model.response.SwitchToSchemeResponse;
import com.norravik.model.response.TransactSchemeResponse;
import com.norravik.service.APIJobSchedular;
import com.norravik.service.ApiService;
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
 * Acts as its own click handler and task completion listener. Collection fields that the
 * constructor does not assign stay null until something outside onCreate assigns them. The
 * constructor gives every other field an empty or zero default.
 */
public class SwitchTransactionActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {
    /**
     * Wraps the cached non-BSE AMC array; the show-all listener reads only its first element's
     * response list.
     *
     * Only element 0 is read. Its response list is indexed with the AMC spinner position minus
     * one, because position 0 means nothing is chosen; for example, spinner position 3 reads entry
     * 2.
     */
    private List<AmcListResponse> AmcResponseList;
    /**
     * Together with unit_btn these set clickButton to "Amount", "All Units" or "Units". Submit
     * reads clickButton to decide whether the edit field holds an amount, a unit count or is
     * ignored.
     */
    Button allunits_btn;
    /**
     * Wraps the cached BSE AMC array; as with AmcResponseList, only element 0 is read.
     */
    private List<AmcListBSEResponse> amcBSEResponseList;
    /**
     * Code of the chosen AMC. It is matched ignoring case against each folio row's code, and it is
     * also sent to the token call made when an AMC is chosen.
     */
    String amcCode;
    /**
     * Rebuilt every time show-all is checked, holding BSE AMC ids as strings or non-BSE AMC codes
     * in the same order as the spinner names after the "Select AMC" placeholder, so spinner
     * position p matches index p-1.
     *
     * Indexed with amcListPosition minus one when showAllAMC is checked.
     */
    ArrayList<String> amcCodeInAmcList;
    Integer amcCodeNew;
    /**
     * Raw AMC spinner position. A value of 0 or less means no AMC, which blocks the folio field
     * and submit; values from 1 up map to response index position minus one.
     */
    private int amcListPosition;
    //amount Layout
    /**
     * Holds edit_amount. It is visible for Amount and Units mode and hidden for All Units mode.
     */
    private LinearLayout amount_layout;
    Button amt_btn;
    /**
     * Compared case-insensitively with "bse" both in initView and in the show-all listener; any
     * other value takes the non-BSE branch, so it must be non-null before initView runs.
     *
     * Compared case-insensitively with "nse" or "bse". It decides the account id type, the AMC
     * code source, the folio code field, the minimum-amount field and whether product codes are
     * tracked.
     *
     * Selects the service. "NSE" in any letter case takes the first branch, and every other
     * non-null value takes the second. Inside the second branch, "BSE" additionally turns on the
     * scheme-code lists and the minimum purchase amount. A null value throws at the first
     * comparison, and the outer catch handles it.
     *
     * Compared case-insensitively with "NSE" to choose whether product codes are fetched before
     * the switch call.
     *
     * Chooses the route in apiCallSwitchScheme: "NSE", compared ignoring case, sends a
     * SwitchToSchemeRequest, and any other value builds a BseSwitchRequest. A null value throws
     * inside the outer try, where it is only logged, so no request is made.
     */
    String bseNseGetValue;
    /**
     * Each pending Call is kept in a field so that onDestroy can cancel it when the screen is
     * destroyed.
     */
    Call<BSERedeemResponse> bseRedeemResponseCall;
    private CustomTextView cagr_numbers;
    private CustomTextView cagr_numbers_new_scheme;
    /**
     * These buttons decide which per-category lists the scheme spinners index into. The plain ones
     * set the source category read by spinner_scheme_name's listener; the _new_scheme ones set the
     * target category read by spinner_scheme_name_new_scheme's listener.
     */
    private RadioButton cash_rbtn;
    private RadioButton cash_rbtn_new_scheme;
    //category
    ArrayList<String> categoryCash;
    ArrayList<String> categoryCashRedemption;
    ArrayList<String> categoryDebt;
    ArrayList<String> categoryDebtRedemption;
    /**
     * NAV is kept as the text produced by String.valueOf, not as a number, so any arithmetic on it
     * needs the value parsed back first.
     */
    ArrayList<String> categoryEquity;
    ArrayList<String> categoryEquityRedemption;
    ArrayList<String> categoryGold;
    ArrayList<String> categoryGoldRedemption;
    private CustomTextView category_numbers;
    /**
     * Submit is refused until this is checked. Choosing a new AMC, or touching the field while
     * folio rows exist, unchecks it, so each new choice needs fresh acceptance.
     */
    private CustomCheckBox chk_box_accept;
    TextView clientName;
    /**
     * Current value of each kept folio row as text. Picking a folio shows it in value_numbers.
     */
    ArrayList<String> currentValue;
    /**
     * current_value shows the invested value (the value list) of the picked folio row, while
     * value_numbers shows its current value. nav_date shows the NAV date text up to its first
     * space.
     */
    CustomTextView current_value;
    private RadioButton debt_rbtn;
    private RadioButton debt_rbtn_new_scheme;
    /**
     * One field serves both amount and unit entry. The mode buttons change its hint and input type
     * and clear it, and submit reads it according to clickButton.
     */
    private CustomEdittext edit_amount;
    /**
     * Holds "folio - scheme" suggestions built when an AMC is chosen. If the user types text
     * without picking a suggestion, that text is sent as the folio number.
     */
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
     *
     * The client's own AMC entries, copied into the AMC spinner unchanged and without a
     * placeholder when show-all is off, in whatever order the Set iterates.
     *
     * Its items, in the set's iteration order, become the AMC spinner entries in every mode.
     */
    Set<String> existingAmcList;
    private Spinner existing_scheme;
    /**
     * Wraps the array read from DatabaseManager. Only element 0 and its response list are used.
     */
    private List<AssetsListResponse> folioList;
    ArrayList<String> folioNo;
    private ImageView folio_image;
    private RadioButton gold_rbtn;
    private RadioButton gold_rbtn_new_scheme;
    /**
     * Used only to turn a failed response body into JSON text for the service failure log.
     */
    private Gson gson;
    /**
     * Position last picked in the account spinner in nse mode. It indexes element 0's response
     * list to find the bank record.
     */
    int iinPosition;
    /**
     * Built from element 0 of iinResponseModelList in the same order, so one spinner position
     * indexes both.
     */
    ArrayList<String> iinResponseList;
    private List<ClientIINResponse> iinResponseModelList;
    /**
     * Minimum purchase amounts, indexed like the scheme lists of the same category. The scheme
     * listeners turn an entry into text for minFreshPurchaseSip and minComparedSipValues; for
     * example, 500.0 becomes "500.0".
     *
     * Minimum amounts parsed with Double.valueOf from the text returned by
     * Utils.convertValueToDecimalWithoutComa. Text that Double.valueOf cannot read throws
     * NumberFormatException, and only the blocks wrapped in a try absorb that.
     */
    ArrayList<Double> minAmountCash;
    ArrayList<Double> minAmountDebt;
    ArrayList<Double> minAmountEquity;
    ArrayList<Double> minAmountGold;
    ArrayList<String> minimumSipValue;
    ArrayList<String> nav;
    //nav
    ArrayList<String> navCash;
    ArrayList<String> navCashRedemption;
    /**
     * Raw NAV date text per kept row. Only the part before the first space is displayed.
     */
    ArrayList<String> navDate;
    ArrayList<String> navDebt;
    ArrayList<String> navDebtRedemption;
    ArrayList<String> navEquity;
    ArrayList<String> navEquityRedemption;
    ArrayList<String> navGold;
    ArrayList<String> navGoldRedemption;
    CustomTextView nav_date;
    private CustomTextView nav_new_numbers;
    /**
     * Shows the NAV text of the folio row picked from edit_folio_no. The folio item-click handler
     * sets it from the nav list at the same index as the other detail labels.
     */
    private CustomTextView nav_numbers;
    private RadioButton payout_rbtn;
    private RadioButton payout_rbtn_switchfrom;
    /**
     * Read only for the "DemoPartner" flag here; a missing key defaults to false, which leaves the
     * submit button enabled.
     */
    SharedPreferences pref;
    /**
     * Product codes are copied into the SwitchTo lists and read into productCode only in bse mode.
     * The Redeem variants feed the target lists when switch_scheme_btn is checked.
     *
     * Scheme codes for the primary lists. They are created and filled only when bseNseGetValue is
     * "BSE", and nothing in the NSE branch assigns them.
     */
    ArrayList<String> productCodeCash;
    /**
     * Scheme codes for the second group. The NSE branch recreates these empty on each response and
     * adds nothing to them, while the BSE case fills them from getSchemeCode.
     */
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
    /**
     * productId, folioNo, schemeName, schemeOption, scheme_category, value, currentValue, nav and
     * navDate are parallel lists. Index i of each describes the same folio row, and i is also that
     * row's position in the edit_folio_no suggestion array.
     */
    ArrayList<Integer> productId;
    //productid
    ArrayList<Integer> productIdCash;
    ArrayList<Integer> productIdCashRedemption;
    ArrayList<Integer> productIdDebt;
    ArrayList<Integer> productIdDebtRedemption;
    /**
     * Product ids parallel to the primary name lists of each category.
     */
    ArrayList<Integer> productIdEquity;
    ArrayList<Integer> productIdEquityRedemption;
    ArrayList<Integer> productIdGold;
    ArrayList<Integer> productIdGoldRedemption;
    /**
     * Working copies of the per-category product ids offered as switch targets. The folio and
     * scheme listeners rebuild them from the master lists, sometimes without the selected source
     * position.
     */
    ArrayList<Integer> productIdSwitchToCash;
    ArrayList<Integer> productIdSwitchToDebt;
    ArrayList<Integer> productIdSwitchToEquity;
    ArrayList<Integer> productIdSwitchToGold;
    /**
     * rGroupSwitchFrom is shown only when the source scheme's option is "Dividend", and
     * rGroupRes_new only when the target's option is. Submit asks for a checked button only in
     * groups that are visible. Choosing an AMC or touching the folio field clears all four groups.
     *
     * rGroupResSzOnline holds the source category buttons and rGroupResSz_new the target category
     * buttons; both are cleared to undo a rejected or stale choice.
     */
    private RadioGroup rGroupResSzOnline;
    private RadioGroup rGroupResSz_new;
    //radiogroup for resident Status new
    private RadioGroup rGroupRes_new;
    private RadioGroup rGroupSwitchFrom;
    private RadioButton reinvest_rbtn;
    private RadioButton reinvest_rbtn_switchfrom;
    Call<ResetAttrValForDividendResponse> resetAttrValForDividendResponseCall;
    // scheme lists per category
    /**
     * Source scheme names per category, copied into spinner_scheme_name when a source category
     * button is clicked.
     */
    ArrayList<String> schemeListCash;
    /**
     * Cash lists of the second group, also index-aligned with each other.
     *
     * The Redemption lists feed the target spinner per category; schemeNameSwitchTo feeds it when
     * the user switches into an existing scheme instead.
     */
    ArrayList<String> schemeListCashRedemption;
    ArrayList<String> schemeListDebt;
    /**
     * Debt lists of the second group, following the same shared-index rule as the Equity ones
     * above.
     */
    ArrayList<String> schemeListDebtRedemption;
    /**
     * Names for the primary list of each category. Each response recreates them empty before
     * refilling them, so they never mix results from two responses.
     */
    ArrayList<String> schemeListEquity;
    /**
     * Equity lists of the second group. These five lists share indices, so entry i in each one
     * belongs to the same scheme.
     */
    ArrayList<String> schemeListEquityRedemption;
    ArrayList<String> schemeListGold;
    /**
     * Gold lists of the second group, also index-aligned with each other.
     */
    ArrayList<String> schemeListGoldRedemption;
    ArrayList<String> schemeName;
    /**
     * Filled only outside nse mode, with names of rows whose redemption flag is "1". It is built
     * separately from schemeName, so its length and order can differ from the parallel folio
     * lists.
     */
    ArrayList<String> schemeNameRedemption;
    /**
     * Option text per kept folio row. "Dividend", ignoring case, makes the source dividend group
     * visible when that row is picked.
     */
    ArrayList<String> schemeOption;
    /**
     * Per-category option text. A value equal to "Dividend", ignoring case, makes the matching
     * dividend radio group visible.
     */
    ArrayList<String> schemeOptionCash;
    ArrayList<String> schemeOptionCashRedemption;
    ArrayList<String> schemeOptionDebt;
    ArrayList<String> schemeOptionDebtRedemption;
    /**
     * Scheme option per category, parallel to schemeListEquity, schemeListDebt, schemeListCash and
     * schemeListGold respectively.
     */
    ArrayList<String> schemeOptionEquity;
    ArrayList<String> schemeOptionEquityRedemption;
    ArrayList<String> schemeOptionGold;
    ArrayList<String> schemeOptionGoldRedemption;
    ArrayList<String> schemeOptionSwitchToCash;
    ArrayList<String> schemeOptionSwitchToDebt;
    ArrayList<String> schemeOptionSwitchToEquity;
    ArrayList<String> schemeOptionSwitchToGold;
    ScrollView scrollView;
    /**
     * Lists existingAmcList. Position 0 is treated as no AMC chosen, and every later position p
     * maps to response entry p - 1.
     */
    private Spinner select_amc_spiner;
    /**
     * Lists IIN values in nse mode and UCC numbers otherwise. Its selection listener copies the
     * chosen entry's identifiers into the fields read at submit.
     */
    private Spinner select_inn_spiner;
    private CustomTextView select_inn_txt;
    /**
     * When checked, the AMC code comes from amcCodeInAmcList at spinner position minus one. When
     * unchecked, it comes from stockArrForAmcCode or stockArrForAmcCodeNSE at the raw spinner
     * position.
     */
    CheckBox showAllAMC;
    /**
     * Last position picked in spinner_scheme_name. The target listener uses it to drop the source
     * scheme from same-category target lists.
     */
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
    /**
     * Holds the latest product-code call; onFailure checks its cancelled state to decide whether
     * to dismiss the progress dialog.
     */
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
    /**
     * Holds only the NSE request. The other branch enqueues its call without storing it, so this
     * field can only reach the NSE call, for example to cancel it. A cancelled call makes
     * onFailure skip dismissing the progress dialog.
     */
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
    /**
     * Raw scheme list from the latest response: the database copy on the NSE branch and the
     * response body otherwise. It is reassigned on every response and is null when the response
     * carried no list.
     */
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
     *
     * Set to true when schemeNameSwitchTo is empty and the placeholder "No Existing scheme to
     * select" is shown in its place.
     */
    boolean noExistingScheme;
    /**
     * Boxed, so any of these can still be null; String.valueOf on a null value sends the text
     * "null" in the BSE string fields built from contactId, productIdNo and targetProductId.
     */
    Integer contactId;
    Integer partyId;
    Integer executionOnly;
    Integer productIdNo;
    /**
     * reinvest becomes 0 or 1 from the target payout and reinvest buttons. isAllUnits is unboxed
     * in apiCallSchemeProductCode, where 0 sends "No" and any other value "Yes".
     */
    Integer isAllUnits;
    Integer targetProductId;
    Integer reinvest;
    Integer statusId;
    Integer lastModifiedBy;
    Integer partyFinancialAccountId;
    /**
     * Kept as text: the NSE request takes amount and noOfUnits unchanged, while the BSE path must
     * parse amount as a whole number and noOfUnits as a double.
     */
    String amount;
    String noOfUnits;
    String iin;
    /**
     * 0 for payout, 1 for reinvest on the source side, set just before apiTokenCall is made with
     * the matching label.
     *
     * A primitive, so it is 0 until it is assigned; both request types send it next to the boxed
     * reinvest.
     */
    private int sourceReinvest;
    String folioNum;
    String euin;
    String arn;
    /**
     * Set from the selected AMC entry and opened by onClickOfferDoc.
     */
    String offerDocURL;
    String clickButton;
    /**
     * Compared with zero in the target-category checks; a value above zero lets a target category
     * be chosen even with no source category checked.
     */
    int folioPotition;
    /**
     * Milliseconds since the epoch, as text, refreshed in every onResume.
     */
    private String start_time;
    /**
     * productCode and targetProductCode are filled from the product-code response just before
     * apiCallSwitchScheme runs.
     */
    private String productCode;
    private String targetProductCode;
    String minComparedSipValues;
    int width;
    int height;
    /**
     * Both go into the BSE request, and ucc is also handed to the failure dialogs for the image,
     * inactive-client and missing-client cases.
     */
    private String ucc;
    private String uccId;
    /**
     * Holds the last successful reset response; it is replaced only when a later reset call
     * succeeds.
     */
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

    /*
     * Drives a switch-transaction form: initView loads cached client-code and AMC lists from
     * DatabaseManager, binds the form's views, and sends clicks on the category, option and
     * switch-scheme controls to this activity's onClick. Touch listeners on the two scheme spinners
     * stop them from opening until a matching category radio button is checked. A show-all checkbox
     * refills the AMC spinner from either the full cached AMC list or the client's existing AMCs. The
     * bseNseGetValue field chooses between the BSE data (UCC label, numeric AMC ids) and the non-BSE
     * data (AMC codes), and both it and pref are read inside initView, so they must be set before it
     * runs.
     */



































    /**
     * Registers itself as the click listener for the radio buttons, the switch-scheme checkbox and the
     * amount field, so all of their clicks arrive in one onClick.
     */

    /**
     * Binds the layout views, loads the cached lists and sets up the click and touch
     * listeners of the switch form.
     */
    private void initView() {
        try {
            // Arrays.asList gives fixed-size lists backed by the arrays DatabaseManager returns;
            // adding to or removing from these lists later would throw
            // UnsupportedOperationException.
            uccResponseModelList = Arrays.asList(DatabaseManager.getInstance(this).getClientUCC());
            amcBSEResponseList = Arrays.asList(DatabaseManager.getInstance(this).getBSEAmcListData());
            iinResponseModelList = Arrays.asList(DatabaseManager.getInstance(this).getClientIIN());
            AmcResponseList = Arrays.asList(DatabaseManager.getInstance(this).getAmcListData());
            switch_main = findViewById(R.id.switch_main);
            scrollView = findViewById(R.id.scrollView);
            select_inn_spiner = findViewById(R.id.select_inn_spiner);
            select_amc_spiner = findViewById(R.id.select_amc_spiner);
            spinner_scheme_name = findViewById(R.id.spinner_scheme_name);
            spinner_scheme_name_new_scheme = findViewById(R.id.spinner_scheme_name_new_scheme);
            switch_on_off_layout_two = findViewById(R.id.switch_on_off_layout_two);
            switch_on_off_layout_one = findViewById(R.id.switch_on_off_layout_one);
            amount_layout = findViewById(R.id.amount_layout);
            edit_folio_no = findViewById(R.id.edit_folio_no);
            edit_amount = findViewById(R.id.edit_amount);
            folio_image = findViewById(R.id.folio_image);
            rGroupResSzOnline = findViewById(R.id.rGroupResSzOnline);
            rGroupResSz_new = findViewById(R.id.rGroupResSz_new);
            rGroupRes_new = findViewById(R.id.rGroupRes_new);
            rGroupSwitchFrom = findViewById(R.id.rGroupSwitchFrom);
            eqity_rbtn = findViewById(R.id.eqity_rbtn);
            debt_rbtn = findViewById(R.id.debt_rbtn);
            gold_rbtn = findViewById(R.id.gold_rbtn);
            cash_rbtn = findViewById(R.id.cash_rbtn);
            eqity_rbtn_new_scheme = findViewById(R.id.eqity_rbtn_new_scheme);
            debt_rbtn_new_scheme = findViewById(R.id.debt_rbtn_new_scheme);
            gold_rbtn_new_scheme = findViewById(R.id.gold_rbtn_new_scheme);
            cash_rbtn_new_scheme = findViewById(R.id.cash_rbtn_new_scheme);
            payout_rbtn_switchfrom = findViewById(R.id.payout_rbtn_switchfrom);
            reinvest_rbtn_switchfrom = findViewById(R.id.reinvest_rbtn_switchfrom);
            payout_rbtn = findViewById(R.id.payout_rbtn_new_scheme);
            reinvest_rbtn = findViewById(R.id.reinvest_rbtn_new_scheme);
            eqity_rbtn_new_scheme = findViewById(R.id.eqity_rbtn_new_scheme);
            debt_rbtn_new_scheme = findViewById(R.id.debt_rbtn_new_scheme);
            gold_rbtn_new_scheme = findViewById(R.id.gold_rbtn_new_scheme);
            cash_rbtn_new_scheme = findViewById(R.id.cash_rbtn_new_scheme);
            select_inn_txt = findViewById(R.id.select_inn_txt);
            nav_numbers = findViewById(R.id.nav_numbers);
            value_numbers = findViewById(R.id.value_numbers);
            cagr_numbers = findViewById(R.id.cagr_numbers);
            submitData = findViewById(R.id.submitData);
            // A demo partner sees the form but cannot submit; both branches set the state
            // explicitly, so the layout's default enabled state never decides it.
            if (pref.getBoolean("DemoPartner", false)) {
                submitData.setEnabled(false);
            } else {
                submitData.setEnabled(true);
            }
            switch_category_numbers = findViewById(R.id.switch_category_numbers);
            switch_nav_numbers = findViewById(R.id.switch_nav_numbers);
            nav_date = findViewById(R.id.nav_date);
            current_value = findViewById(R.id.current_value);
            switch_chck_box = findViewById(R.id.switch_chck_box);
            chk_box_accept = findViewById(R.id.chk_box_accept);
            switch_scheme_btn = findViewById(R.id.switch_scheme_btn);
            amt_btn = findViewById(R.id.amountbtn);
            allunits_btn = findViewById(R.id.allunits_btn);
            unit_btn = findViewById(R.id.units_btn);
            showAllAMC = findViewById(R.id.showAllAMC);
            // Only the BSE path relabels the client-code prompt; any other value keeps the label
            // defined in the layout.
            if (bseNseGetValue.equalsIgnoreCase("bse")) {
                select_inn_txt.setText("Select UCC");
            }
            eqity_rbtn.setOnClickListener(this);
            gold_rbtn.setOnClickListener(this);
            debt_rbtn.setOnClickListener(this);
            cash_rbtn.setOnClickListener(this);
            payout_rbtn.setOnClickListener(this);
            reinvest_rbtn.setOnClickListener(this);
            payout_rbtn_switchfrom.setOnClickListener(this);
            reinvest_rbtn_switchfrom.setOnClickListener(this);
            switch_scheme_btn.setOnClickListener(this);
            eqity_rbtn_new_scheme.setOnClickListener(this);
            gold_rbtn_new_scheme.setOnClickListener(this);
            debt_rbtn_new_scheme.setOnClickListener(this);
            cash_rbtn_new_scheme.setOnClickListener(this);
            edit_amount.setOnClickListener(this);
            Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name, new String[]{"Select Scheme"});
            Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, new String[]{"Select Scheme"});
            // With the switch-scheme checkbox unchecked at start, the new-scheme category group is
            // hidden and cleared, so no category choice is left over from the layout.
            if (!switch_scheme_btn.isChecked()) {
                Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, new String[]{"Select Scheme"});
                rGroupResSz_new.setVisibility(View.GONE);
                rGroupResSz_new.clearCheck();
            }

            // Returning false leaves the touch unconsumed, so the checkbox still toggles and its
            // click still reaches onClick.
            switch_scheme_btn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return false;
                }
            });

            // A scheme can only be picked after a scheme category is selected
            spinner_scheme_name.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Runs on every touch event, so a single tap (down and up) clears the
                    // rGroupSwitchFrom selection whenever the source scheme spinner is touched,
                    // even when a category is already chosen.
                    rGroupSwitchFrom.clearCheck();
                    // An id of -1 means no category is checked. The spinner is disabled at once so
                    // the dropdown cannot open, and 500 ms later it is enabled again and reset to
                    // the single "Select Scheme" entry. Example: a tap with no category shows the
                    // toast, and half a second later the spinner is usable but still empty.
                    if (rGroupResSzOnline.getCheckedRadioButtonId() == -1) {
                        Utils.showAToast(SwitchTransactionActivity.this, "Please select scheme Category");
                        spinner_scheme_name.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                spinner_scheme_name.setEnabled(true);
                                Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name, new String[]{"Select Scheme"});
                            }
                        }, 500);
                    }
                    // When a category is checked nothing above changes, and returning false lets
                    // the spinner open its dropdown normally.
                    return false;
                }
            });

            spinner_scheme_name_new_scheme.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The category check applies only while switching into a new scheme; with the
                    // checkbox unchecked, touches pass straight through.
                    if (switch_scheme_btn.isChecked()) {
                        if (rGroupResSz_new.getCheckedRadioButtonId() == -1) {
                            Utils.showAToast(SwitchTransactionActivity.this, "Please select scheme Category");
                            spinner_scheme_name_new_scheme.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    spinner_scheme_name_new_scheme.setEnabled(true);
                                    Utils.spinnerDropDown(SwitchTransactionActivity.this, spinner_scheme_name_new_scheme, new String[]{"Select Scheme"});
                                }
                            }, 500);
                        }
                    }

                    return false;
                }
            });
        }catch (Exception e){
            // Binding errors are printed and logged through Utils.addExceptionLog, and initView
            // then goes on to register the show-all listener below.
            e.printStackTrace();
            Utils.addExceptionLog(SwitchTransactionActivity.class.getSimpleName(), e,null);
        }

        // Fills the AMC spinner with either all AMCs or only the client's existing ones
        showAllAMC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // The BSE branch reloads folioList from the database on every toggle of the
                // checkbox, before the spinner is refilled.
                if (bseNseGetValue.equalsIgnoreCase("bse")) {
                    folioList=new ArrayList<>();
                    folioList=Arrays.asList(DatabaseManager.getInstance(SwitchTransactionActivity.this).getFolioListData());
                    if (showAllAMC.isChecked())
                    {
                        if (amcBSEResponseList != null) {
                            try {
                                amcCodeInAmcList = new ArrayList<>();
                                // The array is one longer than the AMC list to make room for the
                                // placeholder. Example: 3 cached AMCs give 4 entries, "Select AMC"
                                // at 0 and names at 1 to 3, while amcCodeInAmcList gets the 3 ids,
                                // each turned into a String by appending "".
                                String[] spinnerData = new String[amcBSEResponseList.get(0).getResponseListObject().size() + 1];
                                spinnerData[0] = "Select AMC";
                                for (int i = 0; i < amcBSEResponseList.get(0).getResponseListObject().size(); i++) {
                                    spinnerData[i + 1] = amcBSEResponseList.get(0).getResponseListObject().get(i).getAmcName();
                                    amcCodeInAmcList.add(amcBSEResponseList.get(0).getResponseListObject().get(i).getAmcId()+"");
                                }

                                Utils.spinnerDropDown(SwitchTransactionActivity.this, select_amc_spiner, spinnerData);
                            } catch (Exception e) {
                                // Any failure while building the list, such as an empty response
                                // list where get(0) throws, is only printed, and the spinner keeps
                                // its previous entries.
                                e.printStackTrace();
                            }
                        }

                    }
                    else
                    {
                        try {
                            // The Set is copied into a list only to produce the String array the
                            // spinner helper takes, and amcCodeInAmcList is left as it was.
                            List<String> allAMC = new ArrayList<>(existingAmcList);
                            String arr[] = allAMC.toArray(new String[allAMC.size()]);
                            Utils.spinnerDropDown(SwitchTransactionActivity.this, select_amc_spiner, arr);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    // The non-BSE branch stores getAmcCode values directly, so the codes list
                    // holds the codes themselves rather than converted ids.
                    if (existingAmcList != null) {
                        if (showAllAMC.isChecked()) {
                            amcCodeInAmcList = new ArrayList<>();
                            String[] spinnerData = new String[AmcResponseList.get(0).getResponseListObject().size() + 1];
                            spinnerData[0] = "Select AMC";
                            for (int i = 0; i < AmcResponseList.get(0).getResponseListObject().size(); i++) {
                                spinnerData[i + 1] = AmcResponseList.get(0).getResponseListObject().get(i).getAmcName();
                                amcCodeInAmcList.add(AmcResponseList.get(0).getResponseListObject().get(i).getAmcCode());
                            }

                            Utils.spinnerDropDown(SwitchTransactionActivity.this, select_amc_spiner, spinnerData);
                        } else {
                            List<String> allAMC = new ArrayList<>(existingAmcList);
                            String arr[] = allAMC.toArray(new String[allAMC.size()]);
                            Utils.spinnerDropDown(SwitchTransactionActivity.this, select_amc_spiner, arr);
                        }
                    } else {
                        List<String> allAMC = new ArrayList<>(existingAmcList);
                        String arr[] = allAMC.toArray(new String[allAMC.size()]);
                        Utils.spinnerDropDown(SwitchTransactionActivity.this, select_amc_spiner, arr);
                    }
                }

            }
        });
    }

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
                            // The offer document is that of the AMC with this key in the AMC
                            // list (ids in "bse" mode, codes in any other), as the spinner may
                            // list other AMCs in another order.
                            offerDocURL = AmcResponseList.get(0).getOfferDocumentURL(amcCode, bseNseGetValue.equalsIgnoreCase("bse"));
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
                                switch_category_numbers.setText(scheme_categorySwitchTo.get(position));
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




















    /**
     * Holds two groups of parallel lists per category, both filled by apiCallTransactScheme. Within
     * one group, the name, product id, category, NAV and scheme option at the same index describe the
     * same scheme, because each block appends them together in that order.
     */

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

                        // If getTransactSchemeList returns null, the scheme list below is null
                        // and every list stays empty.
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

                        schemeList = transactSchemeObject != null ? transactSchemeObject.getResponseListObject() : null;

                        // A null list leaves every category list empty rather than null, since all
                        // of them were recreated above.
                        if (schemeList != null) {
                            // Each scheme matches at most one category by a case-insensitive
                            // comparison. A category such as "Hybrid" matches none, and that
                            // scheme is skipped, as is one with no category. A null flag throws
                            // NullPointerException and ends the callback.
                            for (int i = 0; i < schemeList.size(); i++) {

                                // For example, a scheme with category "EQUITY", redemption flag
                                // "1" and purchase flag "0" lands only in the primary Equity
                                // lists. Flag values other than "1", such as "Y" or "0", count as
                                // not allowed.
                                if ("Equity".equalsIgnoreCase(schemeList.get(i).getCategory())) {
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

                                } else if ("Debt".equalsIgnoreCase(schemeList.get(i).getCategory())) {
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

                                } else if ("Gold".equalsIgnoreCase(schemeList.get(i).getCategory())) {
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
                                } else if ("Cash".equalsIgnoreCase(schemeList.get(i).getCategory())) {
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
























    /**
     * A single onClick serves every registered widget; each branch tests reference equality against a
     * field, so a widget not stored in a field is ignored.
     */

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

    /*
     * Submits a switch of holdings from one scheme to a target scheme and reports the result to the
     * user. apiCallSwitchScheme reads the order fields held on the activity, picks one of two
     * endpoints from bseNseGetValue, and enqueues a Retrofit call. Each callback closes the progress
     * dialog. On success, the app schedules a background "PartnerTransactionList" refresh and shows a
     * confirmation that returns to MainActivity; failures are sorted by reason code into different
     * dialogs. taskComplete receives completion callbacks and chains the next request, and the
     * dividend-reset call records a minimum amount. Every order field must be set before
     * apiCallSwitchScheme runs, and onDestroy cancels whatever calls are still pending.
     */

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including when the user only switches to another app, not just when
        // this activity finishes.
        Utils.currentTimeForEnterPin(SwitchTransactionActivity.this);
    }

    private void apiCallSwitchScheme() {
        try {
            if (bseNseGetValue.equalsIgnoreCase("NSE")) {

                SwitchToSchemeRequest request = new SwitchToSchemeRequest(iin, contactId, partyId, executionOnly,
                        arn, euin, productIdNo, noOfUnits, folioNum, amount, isAllUnits, targetProductId,
                        sourceReinvest, reinvest, statusId, lastModifiedBy, partyFinancialAccountId);
                // The session token is read from OFAApplication at call time, so the request uses
                // whatever token is current when the switch is submitted, along with fixed header
                // values.
                swicthCallBack = ApiManager.getApiInstance().switchToScheme("application/json",
                        OFAApplication.getInstance().getStrToken(), "31010",
                        "00:0a:95:9d:68:16", "27827", request);
                swicthCallBack.enqueue(new Callback<SwitchToSchemeResponse>() {
                    @Override
                    public void onResponse(Call<SwitchToSchemeResponse> call, Response<SwitchToSchemeResponse> response) {
                        // Runs before the body is examined, so the progress dialog closes on every
                        // HTTP outcome, not only on success.
                        dismissProgressDialog();
                        SwitchToSchemeResponse switchToSchemeResponse = response.body();
                        int response_code = response.code();
                        String reasonCode = switchToSchemeResponse.getReasonCode();
                        // Success needs all of these: HTTP 200, a body, and a status equal to
                        // "Success" in any letter case.
                        if (response_code == 200 && switchToSchemeResponse != null && switchToSchemeResponse.getStatus() != null && switchToSchemeResponse.getStatus().equalsIgnoreCase("Success")) {
                            try {
                                // On API 26 and above the refresh goes through JobScheduler; on
                                // older versions ApiService is started directly. Both carry the
                                // same "myRequest" extra.
                                if (Build.VERSION.SDK_INT > 25) {
                                    JobScheduler mJobScheduler = (JobScheduler)
                                            getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
                                    ComponentName componentName = new ComponentName(SwitchTransactionActivity.this, APIJobSchedular.class);
                                    PersistableBundle persistableBundle = new PersistableBundle();
                                    persistableBundle.putString("myRequest", "PartnerTransactionList");

                                    // The job id is fixed at 1, so scheduling it again replaces
                                    // the earlier job with that id rather than adding another. The
                                    // job repeats once per 24-hour period on any network and is
                                    // not kept across a reboot.
                                    JobInfo mJobInfo = new JobInfo.Builder(1, componentName)
                                            .setPeriodic(24L * 60 * 60 * 1000) // 24 hours
                                            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                                            .setExtras(persistableBundle)
                                            .setPersisted(false)
                                            .build();
                                    mJobScheduler.schedule(mJobInfo);
                                } else {
                                    Intent mServiceIntent = new Intent(SwitchTransactionActivity.this, ApiService.class);
                                    mServiceIntent.putExtra("myRequest", "PartnerTransactionList");
                                    startService(mServiceIntent);
                                }

                            } catch (Exception e) {
                                // A failure to schedule is only printed, and the confirmation
                                // dialog below is still shown.
                                e.printStackTrace();
                            }


                            // Shows the inserted record id from the response. Pressing OK opens
                            // MainActivity and finishes this activity, so going back does not
                            // return to the finished switch form.
                            Utils.showMessageDialogOk(SwitchTransactionActivity.this, "SWITCH", "Email has been sent to " + OFAApplication.getInstance().getStrEmailId(), true, (switchToSchemeResponse.getResponseObject().getInsertedRecordId()), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(SwitchTransactionActivity.this, MainActivity.class));
                                    finish();
                                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                }
                            }, false,"",false,false);

                        } else {

                            // The checked words are tested one by one, so their order and spacing
                            // do not matter, and either spelling of the verified word is accepted.
                            // These contains checks are case-sensitive, unlike the
                            // equalsIgnoreCase checks that follow.
                            if (reasonCode.contains("IMAGE") && reasonCode.contains("NOT")
                                    && (reasonCode.contains("VERIFIRD") || reasonCode.contains("VERIFIED"))
                                    && reasonCode.contains("BY") && reasonCode.contains("CAMS")) {
                                // Passes true and ucc in the two arguments after the listener and
                                // leaves the last two flags false; the branches below set the
                                // third or the fourth flag instead.
                                Utils.showMessageDialogOk(SwitchTransactionActivity.this, "PURCHASE", "" + switchToSchemeResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                },true,ucc,false,false);
                            }

                            else if (reasonCode.equalsIgnoreCase("FAILED: CLIENT STATUS IS INACTIVE. ORDER ENTRY FAILED")) {
                                Utils.showMessageDialogOk(SwitchTransactionActivity.this, "SWITCH", "" + switchToSchemeResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }, false,ucc,true,false);
                            }
                            else if (reasonCode.equalsIgnoreCase("FAILED: CLIENT DOES NOT EXISTS. ORDER ENTRY FAILED")) {
                                Utils.showMessageDialogOk(SwitchTransactionActivity.this, "SWITCH", "" + switchToSchemeResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }, false,ucc,false,true);
                            }
                            else {
                                String response_body = "";
                                // Only reason codes not matched above are written to the failure
                                // log, with the request URL, HTTP code and JSON body, or an empty
                                // string when there is no body.
                                Utils.addServiceFailureLog("SwitchTransectionActivity", call.request().url().toString(), Integer.toString(response.code()), response.body() != null ? gson.toJson(response.body()) : response_body);

                                Utils.showMessageDialogOk(SwitchTransactionActivity.this, "SWITCH", switchToSchemeResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }, false,"",false,false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SwitchToSchemeResponse> call, Throwable t) {
                        // Retrofit reports a cancelled call through onFailure. In this class
                        // cancellation only comes from onDestroy, so the dialog is left alone in
                        // that case.
                        if (!call.isCanceled()) {
                            dismissProgressDialog();
                        }
                    }
                });
            } else {

                // The BSE request is filled field by field from the same activity state; the zero
                // ids, empty bank fields and fixed type and platform ids are sent unchanged on
                // every BSE switch.
                BseSwitchRequest request = new BseSwitchRequest();
                request.setExecutionOnly(executionOnly);
                request.setEuin(euin);
                request.setSourceReinvest(sourceReinvest);
                request.setPartyUCCId(uccId);
                request.setUcc(ucc);
                request.setContactId(String.valueOf(contactId));
                request.setBankId(0);
                request.setArn(arn);
                request.setOnlineTrxnRegisterId(0);
                request.setPartyId(partyId);
                request.setBuId(27827);
                request.setAccountNo("");
                request.setPartyFinancialAccountId(partyFinancialAccountId);
                request.setIfscCode("");
                request.setProductCode(productCode);
                request.setProductId(String.valueOf(productIdNo));
                request.setFolioNo(folioNum);
                // Example: "1000" becomes 1000, but "1000.50" throws NumberFormatException. The
                // outer catch logs it, and no request is sent.
                request.setAmount(Integer.parseInt(amount));
                request.setTargetProductCode(targetProductCode);
                request.setTargetProductId(String.valueOf(targetProductId));
                // Example: "12.5" becomes 12.5, and a null noOfUnits throws inside the outer try
                // in the same way.
                request.setNoOfUnits(Double.valueOf(noOfUnits));
                request.setIsAllUnits(isAllUnits);
                request.setReinvest(reinvest);
                request.setLastModifiedBy(lastModifiedBy);
                request.setTrxnTypeId(502019);
                request.setStatusId(statusId);
                request.setOnlineTransactionPlatformId(216002);

                bseRedeemResponseCall = ApiManager.getApiInstance().switchToSchemeBSE("application/json",
                        OFAApplication.getInstance().getStrToken(), "31010",
                        "00:0a:95:9d:68:16", "27827", request);
                bseRedeemResponseCall.enqueue(new Callback<BSERedeemResponse>() {
                    @Override
                    public void onResponse(Call<BSERedeemResponse> call, Response<BSERedeemResponse> response) {
                        try {
                            // Sits inside the try, so the dialog is closed before anything later
                            // in this block can throw.
                            dismissProgressDialog();
                            BSERedeemResponse bseRedeemResponse = response.body();
                            int response_code = response.code();
                            // A non-200 code or an empty body skips all reason-code handling and
                            // only shows a toast asking the user to reload.
                            if (bseRedeemResponse != null && response_code == 200) {
                                if (bseRedeemResponse.getStatus() != null && bseRedeemResponse.getStatus().equalsIgnoreCase("Success")) {
                                    Utils.showMessageDialogOk(SwitchTransactionActivity.this, "SWITCH", "Email has been sent to " + OFAApplication.getInstance().getStrEmailId(), true, (bseRedeemResponse.getResponseObject()), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(SwitchTransactionActivity.this, MainActivity.class));
                                            finish();
                                            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                        }
                                    }, false,"",false,false);

                                } else {
                                    // Goes to the image dialog when the reason contains the exact
                                    // upper-case image phrase, or equals it in any case. For
                                    // example, the whole phrase in lower case fails contains but
                                    // passes equalsIgnoreCase, so it still reaches the else branch
                                    // below.
                                    if(!bseRedeemResponse.getReasonCode().contains("IMAGE NOT VERIFIRD BY CAMS") && !bseRedeemResponse.getReasonCode().equalsIgnoreCase("IMAGE NOT VERIFIRD BY CAMS")) {
                                        if (bseRedeemResponse.getReasonCode().equalsIgnoreCase("FAILED: CLIENT STATUS IS INACTIVE. ORDER ENTRY FAILED")) {
                                            Utils.showMessageDialogOk(SwitchTransactionActivity.this, "SWITCH", "" + bseRedeemResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }, false,ucc,true,false);
                                        }
                                        else if (bseRedeemResponse.getReasonCode().equalsIgnoreCase("FAILED: CLIENT DOES NOT EXISTS. ORDER ENTRY FAILED")) {
                                            Utils.showMessageDialogOk(SwitchTransactionActivity.this, "SWITCH", "" + bseRedeemResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }, false,ucc,false,true);
                                        }

                                        else {
                                            String response_body = "";
                                            Utils.addServiceFailureLog("SwitchTransectionActivity", call.request().url().toString(), Integer.toString(response.code()), response.body() != null ? gson.toJson(response.body()) : response_body);
                                            Utils.showMessageDialogOk(SwitchTransactionActivity.this, "SWITCH", bseRedeemResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }, false,"",false,false);

                                        }
                                    }
                                    else {
                                        Utils.showMessageDialogOk(SwitchTransactionActivity.this, "PURCHASE", "" + bseRedeemResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }, true,ucc,false,false);
                                    }
                                }
                            } else {
                                Utils.showAToast(SwitchTransactionActivity.this, getString(R.string.msg_reaload_dashboard));
                            }
                        } catch (Exception e) {
                            // Any exception while handling the response is logged with the request
                            // URL and sent to logcat; no dialog is shown to the user.
                            Utils.addExceptionLog("SwitchTransactionActivity",e,call.request().url().toString());
                            Log.e("SwitchTransaction", "onResponse: ", e);
                        }
                    }

                    @Override
                    public void onFailure(Call<BSERedeemResponse> call, Throwable t) {
                        // A cancel from onDestroy also arrives here, and in that case the dialog is
                        // left untouched.
                        if (!call.isCanceled()) {
                            dismissProgressDialog();
                        }

                    }
                });
            }
        } catch (Exception e) {
            // Catches only errors thrown while building or enqueuing a request; exceptions inside
            // the callbacks happen later and are handled there.
            e.printStackTrace();
            Utils.addExceptionLog("SwitchTransactionActivity",e,null);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records the screen's analytics event with start_time.
        Utils.logAnalyticsEvent(SwitchTransactionActivity.this,getResources().getString(R.string.screen_id_switch_transaction),start_time);
    }

    // Cancel pending API calls
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each cancelled call later reaches its onFailure with isCanceled true, which is why those
        // callbacks skip dismissProgressDialog.
        if (bseRedeemResponseCall != null)
            bseRedeemResponseCall.cancel();

        if (swicthCallBack != null)
            swicthCallBack.cancel();

        if (swicthProductCodeCallBack != null)
            swicthProductCodeCallBack.cancel();

        if (transactSchemeResponseCall != null)
            transactSchemeResponseCall.cancel();
    }


    /**
     * Trace: (true, "getToken") runs only apiCallSchemeProductCode; (false, "Reinvest") runs the
     * dividend reset; (true, "X") runs apiCallTransactScheme("X"); (false, "X") does nothing.
     */
    @Override
    public void taskComplete(boolean isCalled, String apiName, Object o) {

        // "getToken" is excluded again in the else branch below, so a token callback never reaches
        // apiCallTransactScheme as well.
        if (isCalled && apiName.equalsIgnoreCase("getToken") ) {
            apiCallSchemeProductCode();
        }

        // Payout and Reinvest trigger the reset whatever the value of isCalled, and their apiName
        // is passed on as the divOption value.
        if (apiName.equalsIgnoreCase("Payout")||apiName.equalsIgnoreCase("Reinvest")) {
            apiCallResetAttrValForDividend(apiName);
        }else {
            if (isCalled && !apiName.equalsIgnoreCase("getToken") ) {
                apiCallTransactScheme(apiName);
            }
        }

    }
    /**
     * Sends the current productIdNo with the chosen dividend option and, on success, updates
     * minComparedSipValues from the response.
     */
    public void apiCallResetAttrValForDividend(String typeOFDevidend) {
        HashMap<String, String> map = new HashMap<>();
        // A null productIdNo is sent as the text "null", because String.valueOf(Object) maps null
        // to that string.
        map.put("productId", String.valueOf(productIdNo));
        map.put("divOption", typeOFDevidend);

        resetAttrValForDividendResponseCall = ApiManager.getApiInstance().getResetAtrValForDividend("application/json",
                OFAApplication.getInstance().getStrToken(), "31010",
                "00:0a:95:9d:68:16", "27827", map);
        resetAttrValForDividendResponseCall.enqueue(new Callback<ResetAttrValForDividendResponse>() {
            @Override
            public void onResponse(Call<ResetAttrValForDividendResponse> call, Response<ResetAttrValForDividendResponse> response) {
                int response_code = response.code();
                // The dialog is closed after the status code is read, before the body is checked.
                dismissProgressDialog();
                // The status check ignores case, so "SUCCESS" also passes. On any other outcome
                // minComparedSipValues keeps its earlier value.
                if (response_code == 200 && response != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {

                    resetAttrValForDividendResponse = response.body();
                    minComparedSipValues = resetAttrValForDividendResponse.getResponseObject().getMinAmt_FreshPur_Lump();
                }

            }

            @Override
            public void onFailure(Call<ResetAttrValForDividendResponse> call, Throwable t) {
                // Logs under the tag "PartnerFreshPurchaseActivity". Unlike the switch callbacks,
                // this one dismisses the dialog even when the call was cancelled.
                Utils.addExceptionLog("PartnerFreshPurchaseActivity",t,call.request().url().toString());
                dismissProgressDialog();
            }
        });
    }

    /**
     * Does nothing with the clicked view, so a click on it has no effect.
     */
    public void onClickSchemeinfo(View view) {

    }

    /**
     * Also empty, so a click routed here has no effect.
     */
    public void onClickWIFS(View view) {
    }






}
