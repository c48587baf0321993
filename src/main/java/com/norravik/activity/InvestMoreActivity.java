/*
 * Takes an additional purchase into an existing or typed-in folio, in one of two modes chosen by
 * the "bseNse" intent extra ("nse" or "bse"). onCreate reads cached folio and AMC data from
 * DatabaseManager, then initView finds the views and loads the client lists, and bindView wires
 * the spinners; that order must hold. Picking an AMC filters the cached folios and passes the AMC
 * key to apiTokenCall, and taskComplete turns that tag into a scheme-list request that fills
 * parallel per-category lists. Folio, scheme, frequency and date choices write shared fields. The
 * submit handler validates those fields and sends the order, directly in "nse" mode or after a
 * scheme-code lookup in "bse" mode.
 */
package com.norravik.activity;

import android.app.DatePickerDialog;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.gson.Gson;
import com.norravik.R;
import com.norravik.adapter.AdapterFolioAndSipDates;
import com.norravik.application.OFAApplication;
import com.norravik.callback.AmcListResponse;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomCheckBox;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.request.FreshBsePurchase;
import com.norravik.model.request.FreshPurchase;
import com.norravik.model.request.GetSchemeName;
import com.norravik.model.request.IINProductDataList;
import com.norravik.model.request.SavePurchaseRequest;
import com.norravik.model.request.TransactSchemeRequest;
import com.norravik.model.response.AmcListBSEResponse;
import com.norravik.model.response.AssetsListResponse;
import com.norravik.model.response.AssetsListResponseZeroFolio;
import com.norravik.model.response.ClientIINResponse;
import com.norravik.model.response.ClientUCCResponse;
import com.norravik.model.response.GetBseSIPFrequency;
import com.norravik.model.response.GetSchemeNameResponse;
import com.norravik.model.response.NewPurchaseBseResponse;
import com.norravik.model.response.NewPurchaseResponse;
import com.norravik.model.response.ResetAttrValForDividendResponse;
import com.norravik.model.response.TransactSchemeResponse;
import com.norravik.model.response.UmrnBankListResponse;
import com.norravik.model.response.UmrnDetailsForSpinner;
import com.norravik.service.APIJobSchedular;
import com.norravik.service.ApiService;
import com.norravik.util.Constant;
import com.norravik.util.SoftKeyboardListener;
import com.norravik.util.Utils;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * taskComplete is this class's OnTaskCompletionListener method, and the tags it dispatches are the
 * strings this class passes to apiTokenCall. onClick is the single View.OnClickListener that
 * initView registers for the category radios, the dividend radios, the payment radios and the
 * submit button.
 */
public class InvestMoreActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {
    /**
     * Assigned only in the "bse" branch of the show-all AMC listener, from the rows that listener
     * loops over. apiGetSchemeCode sends it as the AMC id of the scheme-code request and of the
     * "bse" product entry.
     */
    private String amcIDUcc;
    /**
     * Array from DatabaseManager wrapped as a list, and only entry 0 is read. Its response rows
     * supply the names and ids shown when show-all is checked in "bse" mode. It is loaded in
     * onCreate and loaded again in initView.
     */
    private List<AmcListBSEResponse> amcBSEResponseList;
    /**
     * Client UCC rows, of which only entry 0 is read. In "bse" mode the position of
     * select_inn_spiner and the value of umrnApiCallspinnerPosition both index its response rows,
     * so the spinner must list those rows in the same order.
     */
    private List<ClientUCCResponse> uccResponseModelList;
    /**
     * Client IIN rows used in "nse" mode, of which only entry 0 is read. The IIN spinner position
     * indexes both iinResponseList and these response rows; the two line up because bindView
     * builds iinResponseList from these rows in order.
     */
    private List<ClientIINResponse> iinResponseModelList;
    /**
     * Written when an AMC is chosen and opened by onClickOfferDoc. It stays empty until the first
     * AMC choice, and keeps its old value when the lookup throws.
     */
    private String offerDocURL = "";
    /**
     * Number and id of the chosen UCC, written by the UCC spinner listener in "bse" mode and sent
     * in the "bse" order. ucc is also handed to the failure dialogs for the client-status and
     * image reason codes.
     */
    private String ucc = "";
    private String uccId = "";
    /**
     * User id as text, sent as the creator in the "nse" purchase request.
     */
    private String createdBy = "";
    private String productCodeResponse;
    private String sipDebitDate = "";
    /**
     * Installment amount of an "nse" SIP, or "0" for a one-time order. It is parsed with
     * Long.valueOf when the product entry is built, so it must hold digits only.
     */
    private String sipAmount = "";
    /**
     * Set to "Payout" or "Growth" by the dividend radio buttons and copied into the "bse" product
     * entry. It stays null while neither radio has been tapped.
     */
    private String dividendUCCResponse;
    /**
     * Created in onCreate if absent. The failure handlers use it to turn a response body into JSON
     * for the service-failure log.
     */
    private Gson gson;
    /**
     * Selected row of umrn_spiner. It indexes umrnResponseList when a debit mandate is chosen and
     * when an "nse" SIP is submitted.
     */
    private int umrnListPosition;
    /**
     * One entry per bank, built by apiCallUmrnNo, each holding that bank's mandate lists. The
     * position of spnBankDeatil picks the entry, and the position of spnUMRN_BSE picks the mandate
     * within it.
     */
    List<UmrnDetailsForSpinner> listUmrnDetails;
    /**
     * Candidate start dates in dd/MM/yyyy, built by the date-window loops in the folio and
     * frequency listeners. The listener of bse_starting_date_to_new reads it by position.
     */
    private List<String> listSipDatesFirstTime;
    private Spinner umrn_spiner, bse_usr_invest_spinner_new;
    private int innListPosition;
    CustomTextView date_txt, category_name, client_name, nav_numbers;
    private CustomTextView bse_starting_txt_new,
            bse_client_name_new, bse_date_txt_new, nav_new_numbers_on, category_numbers_on, select_inn_txt;
    /**
     * Amount typed by the user. Several checks parse it as a whole number with Integer.valueOf or
     * Long.valueOf, so text with decimals or commas ends those checks in their exception handlers.
     */
    private CustomEdittext amount_invested, euin_no;
    /**
     * When checked, the folio suggestions come from the server through the "zero_folio" tag
     * instead of from the cached folio list.
     */
    CheckBox cb_zero_holding;
    /**
     * Folio field. The user either picks a suggestion built from folioListArr or types a folio,
     * and folioListPosition records which of the two happened.
     */
    private AutoCompleteTextView edit_folio_no;
    private Spinner select_amc_spiner, select_inn_spiner, prepetual_date, starting_date_to, bse_starting_date_to_new,
            bank_name_spiner, bse_prepetual_date_new, spinner_scheme_name;
    /**
     * rGroup holds the four scheme-category radios, rGroupRes the dividend payout and reinvest
     * radios, and rGroup_debitOrOnline the payment-mode radios of a one-time "nse" order.
     */
    private RadioGroup rGroup, rGroupRes, rGroup_debitOrOnline;
    Calendar currentDate;
    /**
     * Pattern dd/MM/yyyy. The date-window loops take the first two characters of each formatted
     * date as the day of month, so they depend on the day coming first with two digits.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Account id of the first bank of the selected IIN, sent in the "nse" purchase. It keeps its
     * earlier value when the selected IIN has no bank rows.
     */
    private Integer partyFinancialAccountId;
    DatePickerDialog datePickerDialog;
    private ImageView folio_image;
    private int userInvestPosition;
    private Spinner usr_invest_spinner;
    private RelativeLayout bse_perpetual_layout_overlay_new, switch_on_off_layout_two, switch_on_off_layout_one;
    private LinearLayout bankDetails;
    LinearLayout linUMRN, wants_invest_layout,
            linearBankDetails, sipdates_layout, bse_sipdates_layout_new,
            bse_wants_invest_layout_new, generateFirstOrderLinearInvestMore;
    Button submitData;
    CheckBox showAllAMC, checkboxGenerateFirstOrder;
    private CustomCheckBox chk_box_accept;
    /**
     * Cached folio rows from DatabaseManager, of which only entry 0 is read. They are read again
     * each time an AMC is chosen and each time the zero-holding box is cleared.
     */
    private List<AssetsListResponse> folioList;
    /**
     * AmcResponseList is the full "nse" AMC list from the database. It feeds the show-all spinner
     * and the offer-document lookup, and it must be non-null for an AMC choice to be processed in
     * either mode.
     */
    private List<AmcListResponse> AmcResponseList, folioListNew;
    private RadioButton payout_rbtn, reinvest_rbtn, eqity_rbtn, debt_rbtn, gold_rbtn, cash_rbtn,
            debit_mandate, online, radioButton;
    /**
     * 0 after payout is tapped and 1 after reinvest, sent as the dividend choice in the "nse"
     * product entry. lastModifiedBy holds the user id as an int.
     */
    private Integer payOutReinvestResponse = 0, lastModifiedBy;
    /**
     * The "bse" AMC id parsed from stockArrForAmcCode, held as an Integer before it is turned back
     * into the amcCode text.
     */
    Integer amcCodeNew = 0;
    /**
     * List view over the allowed SIP date strings that the date-window loops compare against.
     */
    List<String> listSipDD;
    /**
     * Zero-holding folio responses. apiZeroFolioListCall appends each response to it.
     */
    private List<AssetsListResponseZeroFolio> zerofolioList;
    /**
     * 0 while no scheme is chosen in the new-scheme layout, otherwise the scheme spinner position
     * plus 1. The touch guards on the frequency, date and perpetual spinners and the dividend
     * radios refuse input while it is 0 and the new-scheme layout is shown.
     */
    private int schemeNameListPosition = 0;
    /**
     * Rows of the last scheme-list response as read back from the database. Each scheme-list call
     * replaces it.
     */
    private List<TransactSchemeResponse.ResponseListObjectBean> schemeList = new ArrayList<>();
    LinearLayout linACH, linearUmrnBse;
    Spinner spnBankDeatil;
    /**
     * Key of the chosen AMC: an id in "bse" mode and a code in "nse" mode. It is compared against
     * amcCodeInFolioList, which holds the same kind of key for the same mode.
     */
    String amcCode, mandateCode;
    /**
     * ARN and EUIN sent with the order, copied from OFAApplication when they are non-null. An
     * empty EUIN makes an "nse" order execution-only.
     */
    private String arn = "";
    private String euin = "";
    /**
     * 0 means the folio was typed, so submit reads it from edit_folio_no. A value n means the nth
     * suggestion was picked (list position plus 1), and folioResponse already holds that folio.
     */
    private int folioListPosition;
    /**
     * AMC keys of the full list in spinner order, without the prompt row. Entries are appended
     * each time show-all is checked and the list is not cleared, and lookups read index position -
     * 1 from the front of the list.
     */
    ArrayList<String> amcCodeInAmcList = new ArrayList<>();
    /**
     * One AMC key per cached folio row, in row order, so index i pairs with folio row i in the
     * filter loops. It holds ids in "bse" mode and codes in "nse" mode.
     */
    ArrayList<String> amcCodeInFolioList = new ArrayList<>();
    /**
     * Names of the AMCs the current contact holds folios in, with "Select AMC" at index 0. A name
     * repeats once for each folio row of that AMC.
     */
    ArrayList<String> existingFolioList = new ArrayList<>();
    /**
     * AMC ids parallel to existingFolioList, with "0" for the prompt row.
     */
    ArrayList<String> existingFolioAMCCodeList = new ArrayList<>();
    /**
     * AMC codes parallel to existingFolioList, with "0" for the prompt row.
     */
    ArrayList<String> existingFolioAMCCodeListNSE = new ArrayList<>();
    /**
     * Deduplicated AMC codes of existing folios, including the prompt row's "0". In "nse" mode it
     * is indexed by the AMC spinner position.
     */
    ArrayList<String> stockArrForAmcCodeNSE = new ArrayList<>();
    /**
     * Folio numbers for the chosen AMC. folioNo, productId, schemeName, cagr, category,
     * schemeOption, nav, sipFrequency, sipDate and strPurchaseAllowed are filled together, so one
     * index describes one folio row, and the folio suggestion position reads all of them.
     */
    ArrayList<String> folioNo = new ArrayList<>();
    /**
     * LinkedHashSet drops repeated AMC names and codes while keeping first-seen order, which keeps
     * the prompt row at index 0.
     */
    Set<String> existingAmcList, existingAmcCodeNSE;
    /**
     * Parallel lists per scheme category (equity, debt, gold, cash) built by the scheme-list
     * calls. The scheme spinner position indexes the lists of whichever category radio is checked.
     */
    ArrayList<String> navGold, nav, navDebt, navEquity, navCash, schemeListDebt, schemeListCash, schemeListEquity,
            schemeListGold, schemeName, schemeOption, schemeOptionCash, sipDateGold,
            category, categoryCash, categoryDebt, categoryEquity, strPurchaseAllowed,
            categoryGold, cagr, cagrEquity, cagrDebt,
            cagrCash, cagrGold, schemeOptionEquity, schemeOptionDebt, sipDateDebt,
            sipDateCash, sipDateEquity, sipFrequency, sipFreEquity, sipFreDebt, sipFreCash,
            schemeOptionGold, sipDate, schemeCodeEquity, schemeCodeGold,
            schemeCodeDebt, schemeCodeCash, sipFreGold;
    /**
     * Integer counterparts of the per-category lists: product ids and the minimum SIP and lumpsum
     * amounts, appended at the same index as the scheme names.
     */
    ArrayList<Integer> productIdEquity, minAmountEquity, minAmountEquityLum,
            minAmountDebt, minAmountDebtLum, minAmountCash, minAmountCashLum, productIdCash,
            minAmountGold, minAmountGoldLum, productId, productIdGold, productIdDebt;

    /**
     * Arrays last handed to the spinners. sipDatesArr starts as a single "-select-" entry and is
     * replaced by OFAApplication.sipDates results; the listener of starting_date_to reads it by
     * position.
     */
    String[] folioListArr = {""}, sipFreArr = {""}, sipFreArrBSE = {""}, sipDatesArr = {"-select-"},
            bseSipFreArrBSE = {"-select-"}, bseSipDatesArr = {""},
            schemeNameList = {""};
    /**
     * Deduplicated AMC ids of existing folios, including "0" for the prompt row. In "bse" mode it
     * is indexed by the AMC spinner position.
     */
    ArrayList<String> stockArrForAmcCode;
    /**
     * Bank names from the last mandate response. An empty list blocks a "bse" SIP at submit with
     * the bank-mandate message.
     */
    List<String> bankNameListBse = new ArrayList<>();
    /**
     * Working lists for the bank being read in apiCallUmrnNo. Each bank gets new lists, which are
     * then stored in that bank's UmrnDetailsForSpinner, so entries of different banks do not mix.
     */
    List<String> umrnResponseListBse = new ArrayList<>();
    List<String> bsePartyAchMandateIdBse = new ArrayList<>();
    List<String> mandateCodeBse = new ArrayList<>();
    List<String> mandateCodeOnly = new ArrayList<>();
    /**
     * IIN numbers and the flattened UMRN and bank entries built in bindView for "nse" mode;
     * uccResponseList holds the UCC numbers for "bse" mode.
     */
    ArrayList<String> bankNameList, iinResponseList, umrnResponseList,
            uccResponseList;
    /**
     * AMC spinner position, where 0 is the prompt row. The folio field, the zero-holding box and
     * submit all refuse to act while it is 0.
     */
    private int amcListPosition, startingDatePosition;
    /**
     * Passed to the analytics event in onPause.
     */
    private String start_time = "";
    /**
     * paymentModeId is "OL" for online, "M" for debit mandate and empty otherwise. purchaseType
     * starts as "SIP", is compared case-insensitively, and is set to "sip" or "lumpsum" by the
     * frequency listeners and by submit.
     */
    String paymentModeId = "", purchaseType = "SIP";
    private int counter = 0;
    int width = 0, height = 0;
    /**
     * Minimum SIP and lumpsum amounts as text. An empty value skips the matching minimum check at
     * submit.
     */
    String minFreshPurchaseSip = "", minFreshPurchaseLum = "";
    /**
     * schemeNameResponse is the product id sent as productId in the frequency request.
     */
    public String iinResponse = "", umrnResponse = "", folioResponse = "",
            schemeNameResponse = "", userInvestResponse = "",
            startingDateResponse = "", endDateResponse = "01/01/2099",
            amountResponse = "", bseStartingDateResponse = "";
    /**
     * Both are -1 until a UCC is loaded. umrnApiCallspinnerPosition first picks the UCC row for
     * apiCallUmrnNo and is later overwritten by the bank spinner with a bank position;
     * umrnApiCallUmrnNo picks the mandate within that bank when the "bse" SIP order is built.
     */
    int umrnApiCallspinnerPosition = -1, umrnApiCallUmrnNo = -1;
    /**
     * Preference file "OverLay". Its "DemoPartner" flag disables the submit button in initView.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Built on submit in "nse" mode and sent by apiCallNewPurchase once the "NSE_CALL" tag comes
     * back.
     */
    FreshPurchase newPurchaseRequest;
    private ShowcaseView showcaseView;
    /**
     * Call handles kept as fields so onDestroy can cancel the purchase and scheme-list calls.
     */
    Call<NewPurchaseResponse> newPurchaseResponseCall;
    String bseNseGetValue;
    Call<NewPurchaseBseResponse> newPurchaseBseResponseCall;
    Call<TransactSchemeResponse> transactSchemeResponseCall;
    Call<GetSchemeNameResponse> getSchemeNameCall;
    Call<AssetsListResponseZeroFolio> zerofolioListCallBackZero;
    Call<UmrnBankListResponse> newUmrnBankListResponseCall;
    private List<FreshBsePurchase.UUCProductDataListBean> uucProductDataListBeans;
    /**
     * The "bse" order built in the success branch of apiGetSchemeCode and sent by
     * apiCallNewBSEPurchase.
     */
    private FreshBsePurchase freshBsePurchase;
    private TransactSchemeResponse.ResponseListObjectBean schemeResponseListObject;
    Call<GetBseSIPFrequency> bseSIPFrequencyCallResponseCall;
    /**
     * Frequency code from returnSIPFrequencyText and the label it came from, set by the frequency
     * spinners in "bse" mode. The label stays null until one of those listeners runs.
     */
    private String sipFrequencyIdResponse, sipFrequencyTextResponse;
    /**
     * "existing" when the user opened the folio field while suggestions existed, "enter" when
     * there were none, and empty before the field is touched. It is sent as the folio type of the
     * "bse" scheme-code request.
     */
    String folioInputType = "";
    Spinner spnUMRN_BSE;
    ScrollView scrollView;
    SoftKeyboardListener invest_main;
    /**
     * "Y" or "N", sent with the "bse" product entry. The checkbox flips it, and the folio and
     * frequency listeners also set it while they rebuild the start dates.
     */
    String generateFirstOrderRequest = "N";
    /**
     * Single product entry of an "nse" order, rebuilt on each submit.
     */
    List<IINProductDataList> iINProductDataList;
    ResetAttrValForDividendResponse resetAttrValForDividendResponse = new ResetAttrValForDividendResponse();
    Call<ResetAttrValForDividendResponse> resetAttrValForDividendResponseCall;
    List<SavePurchaseRequest.GoalNMFData> goalNMFData;
    /**
     * Reused by each frequency request only to hold the dividend option.
     */
    GetSchemeName getSchemeName = new GetSchemeName();
    /**
     * Intent extra read in initView.
     */
    String isBSECredentialValid = "";
    /**
     * True until the first selection callback of spnUMRN_BSE, which it swallows.
     */
    boolean isJustComeHere = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invest_transact_main);
        // Gson is created only here. The failure logging below and in the callbacks relies on it
        // being non-null.
        if (gson == null)
            gson = new Gson();
        try {
            // A failure to set the background is logged and does not stop the screen from opening.
            getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog(InvestMoreActivity.class.getSimpleName(), e, null);
        }
        pref = getApplicationContext().getSharedPreferences("OverLay", 0); // 0 - for private mode
        editor = pref.edit();
        // Screen size in pixels is stored in width and height.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        this.width = displayMetrics.widthPixels;
        this.height = displayMetrics.heightPixels;
        // Marks the app as in the foreground on the shared application object.
        OFAApplication.getInstance().setIsAppBackground(false);
        // Points the inherited taskCompletionListener at this activity, whose taskComplete
        // dispatches the tags this class passes to apiTokenCall.
        taskCompletionListener = this;
        // The same user id fills lastModifiedBy as an int and createdBy as text.
        lastModifiedBy = OFAApplication.getInstance().getUserId_2().intValue();
        createdBy = OFAApplication.getInstance().getUserId_2() + "";
        // Every mode check in this class calls equalsIgnoreCase on this value, so the launching
        // intent must carry the "bseNse" extra.
        bseNseGetValue = getIntent().getStringExtra("bseNse");

//------------------------------- Existing folio loop for checking new folio and existing folio-------------------
        amcBSEResponseList = Arrays.asList(DatabaseManager.getInstance(this).getBSEAmcListData());
        try {

            // Only entry 0 of the stored folio array is read. The prompt row is inserted on the
            // first pass, so an empty folio list leaves all three lists empty; an exception is
            // printed and leaves the lists as filled so far.
            folioList = Arrays.asList(DatabaseManager.getInstance(this).getFolioListData());
            for (int i = 0; i < folioList.get(0).getResponseListObject().size(); i++) {
                if (i == 0) {
                    existingFolioList.add(0, "Select AMC");
                    existingFolioAMCCodeList.add(0, "0");
                    existingFolioAMCCodeListNSE.add(0, "0");
                }

                // Only rows of the current contact count, compared as text. Example: rows for
                // contacts 7, 8 and 7 with AMCs X, Y and X, where the current contact is 7, give
                // names [Select AMC, X, X] with matching id and code lists.
                if ((folioList.get(0).getResponseListObject().get(i).getContactId() + "").equalsIgnoreCase(OFAApplication.getInstance().getContactId().toString())) {
                    existingFolioList.add(folioList.get(0).getResponseListObject().get(i).getAMCName() + "");
                    existingFolioAMCCodeList.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getAmcId()));
                    existingFolioAMCCodeListNSE.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getAmcCode()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Names and both key lists are deduplicated separately. The AMC spinner position later
        // indexes the key lists directly, so they stay aligned with the names only while each AMC
        // name comes with one id and one code: names [Select AMC, X, X] with ids [0, 11, 11]
        // become [Select AMC, X] and [0, 11].
        existingAmcList = new LinkedHashSet<>(existingFolioList);
        existingAmcCodeNSE = new LinkedHashSet<>(existingFolioAMCCodeListNSE);
        Set<String> stringSet = new LinkedHashSet<>(existingFolioAMCCodeList);
        stockArrForAmcCode = new ArrayList<>(stringSet);
        stockArrForAmcCodeNSE = new ArrayList<>(existingAmcCodeNSE);
        System.out.println("Remove AMC's" + stockArrForAmcCode);


//------------------------------- Existing folio loop for checking new folio and existing folio end here-------------------
        setUpToolBar();
        initView();

        bindView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarted on every resume, so the analytics event in onPause covers only the latest
        // visible period.
        start_time = String.valueOf(System.currentTimeMillis());
    }


    // Fills the spinners and text fields and wires the listeners used to pick an AMC, folio, scheme and investment schedule.
    private void bindView(){
        try {
            String spinnerArray[];
            // Index 0 keeps a perpetual plan and index 1 opens the end-date picker, which is what
            // the two perpetual listeners check for.
            spinnerArray=new String[]{"Perpetual","Select"};
            // Fresh mandate lists, so the bank-mandate check at submit sees an empty list until
            // apiCallUmrnNo has filled it.
            bankNameListBse = new ArrayList<>();
            umrnResponseListBse  = new ArrayList<>();
            bsePartyAchMandateIdBse  = new ArrayList<>();
            mandateCodeBse  = new ArrayList<>();

            try {
                // The EUIN field starts with the stored value; a failure is only logged.
                euin_no.setText(OFAApplication.getInstance().getStrEuinNo());
            } catch (Exception e) {
                e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
            }
            // In "nse" mode with a loaded IIN list this fills the IIN, UMRN and bank spinners;
            // every other case takes the UCC path below.
            if (iinResponseModelList != null && bseNseGetValue.equalsIgnoreCase("nse")) {
                iinResponseList = new ArrayList<>();
                umrnResponseList = new ArrayList<>();
                bankNameList = new ArrayList<>();
                // umrnResponseList and bankNameList gather entries from every IIN row into one
                // flat list, so their positions are not tied to the IIN chosen. A row that throws
                // is logged, and the rest of that row is skipped.
                for (int i = 0; i < iinResponseModelList.get(0).getResponseListObject().size(); i++) {
                    try {
                        iinResponseList.add(iinResponseModelList.get(0).getResponseListObject().get(i).getIin());
                        for (int j = 0; j < iinResponseModelList.get(0).getResponseListObject().get(i).getAchMandateData().size(); j++) {
                            if (iinResponseModelList.get(0).getResponseListObject().get(i).getAchMandateData().get(j).getUmrnNo() != null) {
                                umrnResponseList.add(iinResponseModelList.get(0).getResponseListObject().get(i).getAchMandateData().get(j).getUmrnNo());
                            }
                        }
                        for (int k = 0; k < iinResponseModelList.get(0).getResponseListObject().get(i).getBankDatas().size(); k++) {
                            if (iinResponseModelList.get(0).getResponseListObject().get(i).getBankDatas().get(k).getBankName1() != null) {
                                // Each bank entry is shown as its name and account number joined
                                // by a space; banks without a name are left out.
                                bankNameList.add(iinResponseModelList.get(0).getResponseListObject().get(i).getBankDatas().get(k).getBankName1() + " " + iinResponseModelList.get(0).getResponseListObject().get(i).getBankDatas().get(k).getAccountNo1());
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
                    }
                }
                // With at least one UMRN the mandate picker is shown, otherwise the ACH section.
                // Submit later refuses a debit mandate while the ACH section is visible.
                if(umrnResponseList.size() > 0){
                    linACH.setVisibility(View.GONE);
                    linUMRN.setVisibility(View.VISIBLE);
                }else{
                    linACH.setVisibility(View.VISIBLE);
                    linUMRN.setVisibility(View.GONE);
                }
                Utils.spinnerDropDown(this, select_inn_spiner, iinResponseList.toArray(new String[iinResponseList.size()]));
                Utils.spinnerDropDown(this, umrn_spiner, umrnResponseList.toArray(new String[umrnResponseList.size()]));
                Utils.spinnerDropDown(this, bank_name_spiner, bankNameList.toArray(new String[bankNameList.size()]));
            } else {
                // UCC path: the UCC numbers are listed, and when the model list has an entry the
                // mandates of the first UCC are requested at once with both mandate positions set
                // to 0.
                uccResponseList = new ArrayList<>();
                if (uccResponseList != null) {
                    for (int i = 0; i < uccResponseModelList.get(0).getResponseListObject().size(); i++) {
                        try {
                            uccResponseList.add(uccResponseModelList.get(0).getResponseListObject().get(i).getUccNo() + "");
                        } catch (Exception e) {
                            e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
                        }
                    }
                    if (uccResponseModelList.size() > 0){
                        umrnApiCallspinnerPosition = 0;
                        umrnApiCallUmrnNo = 0;
                        // The reply comes back through the "umrnNo" branch of taskComplete into
                        // apiCallUmrnNo.
                        apiTokenCall("umrnNo");
                    }
                }
                Utils.spinnerDropDown(this, select_inn_spiner, uccResponseList.toArray(new String[uccResponseList.size()]));
            }
            // Both branches show the deduplicated names of the contact's existing AMCs; the full
            // AMC list appears only when show-all is checked.
            if (AmcResponseList != null&&bseNseGetValue.equalsIgnoreCase("nse")){
                List<String>  amcListNew = new ArrayList<>(existingAmcList);
                String[] existingAmcArray = amcListNew.toArray(new String[amcListNew.size()]);
                Utils.spinnerDropDown(this, select_amc_spiner, existingAmcArray);

            }
            else if(existingAmcList!=null){
                List<String>  amcListNew = new ArrayList<>(existingAmcList);
                String[] existingAmcArray = amcListNew.toArray(new String[amcListNew.size()]);
                Utils.spinnerDropDown(this, select_amc_spiner, existingAmcArray);
            }
            Utils.spinnerDropDown(this, prepetual_date,spinnerArray);
            // The click handler is attached only if the date text is visible at bind time. Tapping
            // it swaps back to the perpetual spinner and selects index 0; when that changes the
            // selection, the listener restores the perpetual end date.
            if (date_txt.getVisibility() == View.VISIBLE){
                date_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        date_txt.setVisibility(View.GONE);
                        prepetual_date.setVisibility(View.VISIBLE);
                        prepetual_date.setSelection(0);
                    }
                });
            }
            Utils.spinnerDropDown(this, bse_prepetual_date_new,spinnerArray);
            // Same swap for the "bse" layout's end-date text and spinner.
            if (bse_date_txt_new.getVisibility() == View.VISIBLE){
                bse_date_txt_new.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bse_date_txt_new.setVisibility(View.GONE);
                        bse_prepetual_date_new.setVisibility(View.VISIBLE);
                        bse_prepetual_date_new.setSelection(0);
                    }
                });
            }

            // In "nse" mode the position picks the IIN text and the account id of that IIN's first
            // bank. In "bse" mode it picks the UCC, records the position for apiCallUmrnNo and
            // asks again for that UCC's mandates, so the bank and mandate spinners follow the
            // chosen UCC.
            select_inn_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if(bseNseGetValue.equalsIgnoreCase("nse")){
                        try {
                            innListPosition = position;
                            iinResponse = iinResponseList.get(position);
                            // get(0) throws when the IIN has no bank rows; the handler logs it and
                            // partyFinancialAccountId keeps its previous value.
                            partyFinancialAccountId = iinResponseModelList.get(0).getResponseListObject().get(position).getBankDatas().get(0).getPartyFinancialAccountId();

                        }catch (Exception e){
                            e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
                        }
                    }
                    else {
                        try {
                            uccId = uccResponseModelList.get(0).getResponseListObject().get(position).getUccId() + "";
                            ucc = uccResponseModelList.get(0).getResponseListObject().get(position).getUccNo();
                            umrnApiCallspinnerPosition = position;
                            apiTokenCall("umrnNo");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Index 1 opens a date picker and shows the chosen date in date_txt; index 0 puts back
            // the far-future end date that stands for a perpetual plan.
            prepetual_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if(position == 1){
                        date_txt.setVisibility(View.VISIBLE);
                        prepetual_date.setVisibility(View.GONE);
                        // The picker opens one month ahead of today but accepts any date from
                        // today on, because its minimum is set to the current time.
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.MONTH,1);
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        datePickerDialog = new DatePickerDialog(InvestMoreActivity.this, R.style.DialogTheme,new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                                // DatePicker months are 0-based and this text is built without
                                // padding; parsing and reformatting with sdf pads it, so day 5 of
                                // month index 2 becomes "5/3/<year>" and then "05/03/<year>". On a
                                // parse failure the unpadded text is kept and shown.
                                String date = i2 + "/" + (i1+1) + "/"+ i;
                                endDateResponse = String.valueOf(date);
                                try {
                                    Date date1 = sdf.parse(endDateResponse);
                                    endDateResponse = sdf.format(date1);
                                }catch (Exception e){
                                    e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);}
                                date_txt.setText(endDateResponse);
                            }
                        },year,month,day);
                        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                        datePickerDialog.show();
                    }else{
                        endDateResponse = "01/01/2099";
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Same behaviour for the "bse" end-date spinner. It writes the same endDateResponse
            // field, so the date picked last on either spinner is the one sent.
            bse_prepetual_date_new.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if(position == 1){
                        bse_date_txt_new.setVisibility(View.VISIBLE);
                        bse_prepetual_date_new.setVisibility(View.GONE);
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.MONTH,1);
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        datePickerDialog = new DatePickerDialog(InvestMoreActivity.this, R.style.DialogTheme,new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                                String date = i2 + "/" + (i1+1) + "/"+ i;
                                endDateResponse = String.valueOf(date);
                                try {
                                    Date date1 = sdf.parse(endDateResponse);
                                    endDateResponse = sdf.format(date1);
                                }catch (Exception e){
                                    e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);}
                                bse_date_txt_new.setText(endDateResponse);
                            }
                        },year,month,day);
                        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                        datePickerDialog.show();
                    }else{
                        endDateResponse = "01/01/2099";
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Every AMC change first resets the choices that depend on it: the "bse" end date goes
            // back to the perpetual option, the category and dividend radios are cleared, and the
            // frequency, start-date and scheme spinners get placeholder entries. For position 0,
            // the prompt row, the work stops there.
            select_amc_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    amcListPosition = position;
                    bse_date_txt_new.setVisibility(View.VISIBLE);
                    bse_prepetual_date_new.setVisibility(View.GONE);
                    bse_prepetual_date_new.setSelection(0);
                    schemeNameListPosition = 0;

                    rGroupRes.clearCheck();
                    rGroup.clearCheck();
                    amcCodeInFolioList = new ArrayList<>();
                    Utils.spinnerDropDown(InvestMoreActivity.this,bse_usr_invest_spinner_new, new String[]{"-Select-"});
                    Utils.spinnerDropDown(InvestMoreActivity.this,usr_invest_spinner, new String[]{""});
                    Utils.spinnerDropDown(InvestMoreActivity.this,bse_starting_date_to_new, new String[]{""});
                    Utils.spinnerDropDown(InvestMoreActivity.this,starting_date_to, new String[]{""});
                    Utils.spinnerDropDown(InvestMoreActivity.this,spinner_scheme_name, new String[]{"Select Scheme"});
                    if (position > 0) {
                        // The rest of the AMC handling runs only when the full "nse" AMC list is
                        // loaded, in either mode.
                        if(AmcResponseList != null && AmcResponseList.get(0) != null && AmcResponseList.get(0).getResponseListObject() != null) {
                            // amcCodeInAmcList is indexed with position - 1 to skip the prompt
                            // row. stockArrForAmcCode and stockArrForAmcCodeNSE are indexed with
                            // position directly, so they hold a matching entry at index 0.
                            edit_folio_no.setEnabled(true);
                            // A previous folio choice is cleared and folioListPosition reset, so
                            // submit reads the typed text again.
                            if(!edit_folio_no.getText().toString().equalsIgnoreCase("")){
                                edit_folio_no.setText("");
                            }
                            folioListPosition = 0;
                           try{
                               // The source list depends on show-all and on the mode: ids come
                               // from stockArrForAmcCode in "bse" mode and codes from
                               // stockArrForAmcCodeNSE in "nse" mode. Example: ids [0, 11, 42] and
                               // spinner position 2 give amcCode "42". A failed parse is printed
                               // and leaves amcCode as it was.
                               if(bseNseGetValue.equalsIgnoreCase("bse")){
                                   if(showAllAMC.isChecked()){
                                       amcCode = amcCodeInAmcList.get(position - 1);
                                   }else{
                                       try {
                                           amcCodeNew = Integer.valueOf(stockArrForAmcCode .get(position));
                                           amcCode = String.valueOf(amcCodeNew);
                                       } catch (Exception e) {
                                           e.printStackTrace();
                                       }
                                   }
                               }
                               else {
                                   if(showAllAMC.isChecked()) {
                                       amcCode = amcCodeInAmcList.get(position - 1);
                                   }else {
                                       amcCode = String.valueOf(stockArrForAmcCodeNSE.get(position));
                                   }
                               }
                               // The offer document is that of the AMC with this key in the AMC
                               // list (ids in "bse" mode, codes in "nse" mode), as the spinner
                               // may list other AMCs in another order.
                               offerDocURL = AmcResponseList.get(0).getOfferDocumentURL(amcCode, bseNseGetValue.equalsIgnoreCase("bse"));

                           }catch (Exception e){
                               e.printStackTrace();
                           }
                            try {
                                // Closes the soft keyboard; a missing focused view only prints an
                                // exception.
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    try {
                                        imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Shows the new-scheme layout; a picked folio suggestion later swaps
                            // it for the existing-folio layout.
                            switch_on_off_layout_one.setVisibility(View.VISIBLE);
                            switch_on_off_layout_two.setVisibility(View.GONE);
                            // Folios are read again from the database on each AMC choice, and the
                            // ten parallel lists are recreated, so nothing from the previous AMC
                            // remains.
                            folioList = new ArrayList<>();
                            folioList = Arrays.asList(DatabaseManager.getInstance(InvestMoreActivity.this).getFolioListData());
                            folioNo = new ArrayList<>();
                            productId = new ArrayList<>();
                            schemeName = new ArrayList<>();
                            cagr =  new ArrayList<>();
                            category = new ArrayList<>();
                            nav = new ArrayList<>();
                            sipFrequency = new ArrayList<>();
                            strPurchaseAllowed = new ArrayList<>();
                            sipDate = new ArrayList<>();
                            schemeOption  = new ArrayList<>();

                            if (folioList != null && folioList.get(0) != null && folioList.get(0).getResponseListObject() != null) {
                                // Keys are collected first, so index i of amcCodeInFolioList
                                // matches folio row i in the filter loop below.
                                if(bseNseGetValue.equalsIgnoreCase("nse")){
                                    for (int i = 0; i < folioList.get(0).getResponseListObject().size(); i++) {
                                        amcCodeInFolioList.add(folioList.get(0).getResponseListObject().get(i).getAmcCode());
                                    }
                                }
                                else{
                                    for (int i = 0; i < folioList.get(0).getResponseListObject().size(); i++) {
                                        amcCodeInFolioList.add(folioList.get(0).getResponseListObject().get(i).getAmcId()+"");
                                    }
                                }


                                // A folio row is kept when its AMC key equals amcCode and it
                                // belongs to the current contact, and each kept row appends one
                                // value to every parallel list. The "bse" branch reads the bse
                                // frequency, bse dates and bse purchase flag instead of the "nse"
                                // fields.
                                for (int i = 0; i < folioList.get(0).getResponseListObject().size(); i++) {
                                    if(bseNseGetValue.equalsIgnoreCase("nse")){
                                        if (amcCode.equalsIgnoreCase(amcCodeInFolioList.get(i))&&OFAApplication.getInstance().getContactId()==folioList.get(0).getResponseListObject().get(i).getContactId()) {
                                            folioNo.add(folioList.get(0).getResponseListObject().get(i).getFolioNo().trim());
                                            productId.add(folioList.get(0).getResponseListObject().get(i).getProductId());
                                            schemeName.add(folioList.get(0).getResponseListObject().get(i).getSchemeName());
                                            cagr.add(folioList.get(0).getResponseListObject().get(i).getXirrReturn() + "");
                                            category.add(folioList.get(0).getResponseListObject().get(i).getCategory());
                                            schemeOption.add(folioList.get(0).getResponseListObject().get(i).getSchemeOption());
                                            nav.add(folioList.get(0).getResponseListObject().get(i).getNav() + "");
                                            sipFrequency.add(folioList.get(0).getResponseListObject().get(i).getSipFrequency() + "");
                                            sipDate.add(folioList.get(0).getResponseListObject().get(i).getSipDates() + "");
                                            strPurchaseAllowed.add(folioList.get(0).getResponseListObject().get(i).getPurchaseAllowed() + "");
                                        }
                                    }else{
                                        if (amcCode != null && amcCodeInFolioList != null && amcCodeInFolioList.get(i) != null && amcCode.equalsIgnoreCase(amcCodeInFolioList.get(i))&&OFAApplication.getInstance().getContactId()==folioList.get(0).getResponseListObject().get(i).getContactId()){
                                            folioNo.add(folioList.get(0).getResponseListObject().get(i).getFolioNo().trim());
                                            productId.add(folioList.get(0).getResponseListObject().get(i).getProductId());
                                            schemeName.add(folioList.get(0).getResponseListObject().get(i).getSchemeName());
                                            cagr.add(folioList.get(0).getResponseListObject().get(i).getXirrReturn() + "");
                                            category.add(folioList.get(0).getResponseListObject().get(i).getCategory());
                                            schemeOption.add(folioList.get(0).getResponseListObject().get(i).getSchemeOption());
                                            System.out.println("Scheme type folio list" + folioList.get(0).getResponseListObject().get(i).getSchemeOption());
                                            nav.add(folioList.get(0).getResponseListObject().get(i).getNav() + "");
                                            sipFrequency.add(folioList.get(0).getResponseListObject().get(i).getBseSipFrequency() + "");
                                            sipDate.add(folioList.get(0).getResponseListObject().get(i).getBseSipDates() + "");
                                            strPurchaseAllowed.add(folioList.get(0).getResponseListObject().get(i).getBsePurchaseAllowed() + "");
                                        }
                                    }

                                }
                            }

                            try{
                                // Each suggestion pairs a folio with its scheme, for example "F1 -
                                // Scheme A". folioListArr index i equals folioNo index i, which
                                // the suggestion click relies on.
                                folioListArr = new String[folioNo.size()];
                                if (folioNo.size() != 0){
                                    for(int i=0; i<folioNo.size(); i++){
                                        folioListArr[i] = folioNo.get(i) + " - " + schemeName.get(i);
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // The AMC key is itself the tag, and taskComplete routes it to the
                            // "nse" or "bse" scheme-list call. Without a network a dialog is shown
                            // whose button closes this screen.
                            if (Utils.isNetworkAvailable()){
                                apiTokenCall(amcCode);
                            }else{
                                Utils.showValidDialog(InvestMoreActivity.this, getResources().getString(R.string.msg_internet_not_available), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        finish();
                                    }
                                });
                            }
                            // Suggestions are replaced even when no folio matched, which empties
                            // the dropdown.
                            Utils.editTextDropDown(InvestMoreActivity.this, edit_folio_no, folioListArr);
                            // Unchecking the zero-holding box runs its listener, which rebuilds
                            // the same folio lists from the database.
                            if (cb_zero_holding.isChecked()) {
                                cb_zero_holding.setChecked(false);
                            }
                        }
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // With no AMC, the touch warns and hides the keyboard 100 ms later. With known folios,
            // it marks the input as existing and opens the suggestions when the field is empty;
            // when the field holds text it clears it together with the scheme, frequency, date and
            // radio choices, so a second tap restarts the folio choice. With no folios the input
            // is marked as typed. Returning false lets the field handle the touch as usual.
            edit_folio_no.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        if (amcListPosition <= 0) {
                            Utils.showAToast(InvestMoreActivity.this, "Please select AMC");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    edit_folio_no.setEnabled(true);
                                    try {
                                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 100);
                        } else if (folioNo.size() != 0) {
                            folioInputType = "existing";
                            if (edit_folio_no.getText().toString().equalsIgnoreCase("")) {
                                edit_folio_no.showDropDown();
                            }
                            if (!edit_folio_no.getText().toString().equalsIgnoreCase("")) {
                                switch_on_off_layout_one.setVisibility(View.VISIBLE);
                                switch_on_off_layout_two.setVisibility(View.GONE);
                                edit_folio_no.setText("");
                                folioListPosition = 0;
                                schemeNameListPosition = 0;
                                bse_date_txt_new.setVisibility(View.VISIBLE);
                                bse_prepetual_date_new.setVisibility(View.GONE);
                                bse_prepetual_date_new.setSelection(0);
                                Utils.spinnerDropDown(InvestMoreActivity.this, bse_usr_invest_spinner_new, new String[]{"-Select-"});
                                Utils.spinnerDropDown(InvestMoreActivity.this, usr_invest_spinner, new String[]{""});
                                Utils.spinnerDropDown(InvestMoreActivity.this, starting_date_to, new String[]{""});
                                Utils.spinnerDropDown(InvestMoreActivity.this, spinner_scheme_name, new String[]{"Select scheme"});
                                rGroup.clearCheck();
                                rGroupRes.clearCheck();
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                            }
                        } else {
                            folioInputType = "enter";
                        }
                    } catch (Exception e) {
                        e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
                    }

                    return false;
                }
            });
            // Picking a suggestion stores its folio and product id, then looks the product up in
            // the cached scheme list to set the minimum amounts and the payment or SIP layout. The
            // loop stops at the first match; with no match the minimums keep their previous
            // values.
            edit_folio_no.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {

                        // Stored one higher than the list position so that 0 can mean a typed
                        // folio.
                        folioListPosition = position + 1;
                        switch_on_off_layout_one.setVisibility(View.GONE);
                        switch_on_off_layout_two.setVisibility(View.VISIBLE);
                        DatabaseManager databaseManager = DatabaseManager.getInstance(InvestMoreActivity.this);
                        // Reads the list that the last scheme-list call stored, so the AMC's
                        // schemes must have loaded before a folio is picked.
                        TransactSchemeResponse transactSchemeResponse = databaseManager.getTransactSchemeList();
                        folioResponse = folioNo.get(position);
                        System.out.println("FolioResponse "+folioResponse);
                        schemeNameResponse = String.valueOf(productId.get(position));
                        for (int i = 0; i < transactSchemeResponse.getResponseListObject().size(); i++) {
                            if (schemeNameResponse.equalsIgnoreCase(transactSchemeResponse.getResponseListObject().get(i).getProductId() + "")) {
                                if(bseNseGetValue.equalsIgnoreCase("nse")){
                                    // In "nse" mode the SIP minimum comes from getMinAmtAddPurSIP
                                    // and the lumpsum minimum from
                                    // getAdditionalPurchaseAmountMultiple.
                                    minFreshPurchaseSip = transactSchemeResponse.getResponseListObject().get(i).getMinAmtAddPurSIP()+ "";
                                    minFreshPurchaseLum = transactSchemeResponse.getResponseListObject().get(i).getAdditionalPurchaseAmountMultiple()+ "";
                                    // One Time hides the SIP dates and shows the online or mandate
                                    // choice. Any other frequency hides that choice, clears the
                                    // payment mode, and shows the UMRN picker or the ACH section
                                    // depending on whether any UMRN exists.
                                    if(usr_invest_spinner.getSelectedItem().equals("One Time")){
                                        sipdates_layout.setVisibility(View.GONE);
                                        rGroup_debitOrOnline.setVisibility(View.VISIBLE);
                                    }else{
                                        rGroup_debitOrOnline.setVisibility(View.GONE);
                                        rGroup_debitOrOnline.clearCheck();
                                          paymentModeId = "";
                                            if(umrnResponseList.size() > 0){
                                                linUMRN.setVisibility(View.VISIBLE);
                                                linACH.setVisibility(View.GONE);
                                            }
                                            else if(umrnResponseList.size() == 0){
                                                linACH.setVisibility(View.VISIBLE);
                                                linUMRN.setVisibility(View.GONE);
                                            }

                                    }
                                }
                                else {
                                    // In "bse" mode the SIP minimum comes from
                                    // getSipMinimumInstallmentAmount, and the one-time label
                                    // selects lumpsum and hides the bank, mandate and first-order
                                    // sections.
                                    minFreshPurchaseSip = transactSchemeResponse.getResponseListObject().get(i).getSipMinimumInstallmentAmount()+ "";
                                    minFreshPurchaseLum = transactSchemeResponse.getResponseListObject().get(i).getAdditionalPurchaseAmountMultiple() + "";
                                    if (sipFrequencyTextResponse.equalsIgnoreCase("ONE TIME")) {
                                        linearBankDetails.setVisibility(View.GONE);
                                        linearUmrnBse.setVisibility(View.GONE);
                                        purchaseType = "lumpsum";
                                        if (minFreshPurchaseLum!=null && minFreshPurchaseLum.length() != 0) {
                                            sipdates_layout.setVisibility(View.GONE);
                                        }
                                        generateFirstOrderLinearInvestMore.setVisibility(View.GONE);
                                    }
                                    else {
                                        purchaseType = "sip";
                                        if(minFreshPurchaseSip!=null &&minFreshPurchaseSip.length() != 0 ) {
                                            try {
                                                // With the first-order box checked, start dates are
                                                // listed from 31 days ahead over 90 consecutive
                                                // days, keeping each date whose day of month equals
                                                // the leading two digits of an allowed date in
                                                // bseSipDatesArr. Empty entries are skipped rather
                                                // than compared.
                                                if (checkboxGenerateFirstOrder.isChecked()){
                                                    generateFirstOrderRequest = "Y";
                                                    Calendar calendar = Calendar.getInstance();
                                                    calendar.add(Calendar.DATE,30);
                                                    listSipDatesFirstTime = new ArrayList<>();
                                                    List<String> sipNewDates = new ArrayList<>();;
                                                    List<String> listDateNew = new ArrayList<>();
                                                    listSipDD = Arrays.asList(bseSipDatesArr);
                                                    Calendar call = Calendar.getInstance();
                                                    call.add(Calendar.DATE, 31);
                                                    try {
                                                        // Example: allowed days 05 and 20 and a window that
                                                        // starts on the 1st of a month. The 90 days reach
                                                        // into the third month, giving the 5th and 20th of
                                                        // each of those three months, six dates in all.
                                                        for (int i2 = 0; i2 < 90; i2++) {
                                                            sipNewDates.add(String.valueOf(sdf.format(call.getTime())));
                                                            call.add(Calendar.DATE, 1);
                                                            listDateNew.add(String.valueOf(sipNewDates.get(i2).substring(0, 2)));
                                                        }
                                                        for (int k = 0; k <90; k++) {
                                                            for (int j = 0; j < listSipDD.size(); j++) {
                                                                if(listSipDD.get(j).length() != 0&& listDateNew.get(k).length() != 0 ){
                                                                    // Integer.valueOf returns cached instances for -128
                                                                    // to 127, so == compares these day numbers by value.
                                                                    if (Integer.valueOf(listDateNew.get(k)) == Integer.valueOf(listSipDD.get(j).substring(0, 2))) {
                                                                        try {
                                                                            listSipDatesFirstTime.add(sipNewDates.get(k));
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                }

                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                        Utils.addExceptionLog("PartnerFreshPurchaseActivity", e, null);
                                                        e.printStackTrace();
                                                    }
                                                    // sipNewDates holds 90 entries unless the first loop
                                                    // throws, so the adapter is replaced even when no
                                                    // date matched.
                                                    if (sipNewDates.size() > 0 || listDateNew.size() > 0) {
                                                        // The matching dates go to starting_date_to here,
                                                        // not to the "bse" start-date spinner.
                                                        starting_date_to.setAdapter(new AdapterFolioAndSipDates(InvestMoreActivity.this, listSipDatesFirstTime, "Date"));
                                                        starting_date_to.setSelection(0, false);
                                                    }
                                                }else {
                                                    // Without the first-order box the full allowed-date
                                                    // list is shown.
                                                    generateFirstOrderRequest = "N";
                                                    starting_date_to.setAdapter(new AdapterFolioAndSipDates(InvestMoreActivity.this, Arrays.asList(sipDatesArr), "Date"));
                                                    starting_date_to.setSelection(0, false);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                // Only the first product with this id is used.
                                break;
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
                        // After any failure above, the folio's category, NAV, frequencies and
                        // dates below are not shown.
                        return;
                    }
                    // Shows the folio's category and NAV, fills the frequency spinner from that
                    // folio's frequency text, and sets the dates, all read at the same index as
                    // the folio.
                    try {

                        category_name.setText(category.get(position));
                        nav_numbers.setText(nav.get(position));
                        if(bseNseGetValue.equalsIgnoreCase("nse")){
                            sipFreArr = OFAApplication.getInstance().sipFrequency(sipFrequency.get(position));
                        }
                        else{
                            sipFreArrBSE = OFAApplication.getInstance().sipFrequencyBSE(sipFrequency.get(position));

                            // A "bse" folio with no frequencies but a purchase flag of "1" is
                            // offered only a one-time purchase.
                            if (sipFreArrBSE.length == 0 && strPurchaseAllowed.get(position).equalsIgnoreCase("1")) {
                                sipFreArrBSE = new String[]{"ONE TIME"};
                            }
                        }
                        try {
                            // A date parse failure is logged and keeps the previous sipDatesArr.
                            sipDatesArr = OFAApplication.getInstance().sipDates(sipDate.get(position));
                        } catch (Exception e) {
                            e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
                        }
                        if(bseNseGetValue.equalsIgnoreCase("nse")){
                            Utils.spinnerDropDown(InvestMoreActivity.this,usr_invest_spinner, sipFreArr);

                            // The dividend radios are shown only for a "Dividend" scheme option;
                            // otherwise they are cleared and hidden, which also lets submit skip
                            // the dividend check.
                            if(schemeOption.get(position).equalsIgnoreCase("Dividend")){
                                rGroupRes.setVisibility(View.VISIBLE);
                            }
                            else{
                                rGroupRes.clearCheck();
                                rGroupRes.setVisibility(View.GONE);
                            }
                        }
                        else{
                            String schemeOptionBSE = schemeOption.get(position);
                            System.out.println("Scheme type"+schemeOptionBSE);
                            if(schemeOptionBSE.equalsIgnoreCase("Dividend")){
                                rGroupRes.setVisibility(View.VISIBLE);
                            }
                            else{
                                rGroupRes.clearCheck();
                                rGroupRes.setVisibility(View.GONE);
                            }
                            Utils.spinnerDropDown(InvestMoreActivity.this,usr_invest_spinner, sipFreArrBSE);
                        }
                        Utils.spinnerDropDown(InvestMoreActivity.this,starting_date_to, sipDatesArr);
                        if(schemeCodeEquity !=null){
                            productCodeResponse = schemeCodeEquity.get(position);
                        }

                        // Hides the keyboard once a suggestion is taken.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                    }catch (Exception e){
                        e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
                    }

                }
            });
            // Copies the chosen start date from sipDatesArr at the same position. A position
            // beyond the array is caught and leaves the earlier value.
            starting_date_to.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        startingDateResponse = sipDatesArr[position];
                    }catch (Exception e){
                        e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Blocks the "bse" start-date spinner until a scheme is chosen, but only in the
            // new-scheme layout. A disabled view gets no more touch-listener calls, so the warning
            // appears once per gesture; after 500 ms the spinner is enabled again with a single
            // placeholder.
            bse_starting_date_to_new.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(schemeNameListPosition <= 0){
                        if(switch_on_off_layout_one.getVisibility() == View.VISIBLE){
                            Utils.showAToast(InvestMoreActivity.this,"Please select the scheme first");
                            bse_starting_date_to_new.setEnabled(false);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    bse_starting_date_to_new.setEnabled(true);
                                    Utils.spinnerDropDown(InvestMoreActivity.this,bse_starting_date_to_new, new String[]{"Select"});
                                }
                            }, 500);

                        }
                    }
                    return false;
                }
            });
            // With the first-order box checked the date list must exist; unchecked, it is read
            // only if it was built. A position outside the list is caught and the previous date is
            // kept.
            bse_starting_date_to_new.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {           if (checkboxGenerateFirstOrder.isChecked()){
                        bseStartingDateResponse = listSipDatesFirstTime.get(position);
                    }else {
                        if (listSipDatesFirstTime != null) {
                            bseStartingDateResponse = listSipDatesFirstTime.get(position);
                        }
                    }
                    }catch (Exception e){
                        e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // Only records the row. The UMRN text is read from umrnResponseList when a debit
            // mandate is chosen and at submit.
            umrn_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    umrnListPosition =  position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // In "nse" mode the position maps to a code in OFAApplication's sipValue array, so the
            // spinner must list its labels in the same order as that array, and the layout
            // switches between one-time and SIP. In "bse" mode the label is turned into a code
            // with returnSIPFrequencyText, and purchaseType, the SIP sections and the start dates
            // follow it.
            usr_invest_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        if(bseNseGetValue.equalsIgnoreCase("nse")){
                            userInvestPosition = position;
                            userInvestResponse = OFAApplication.getInstance().sipValue[position];
                            System.out.println("UserInvestResponse "+userInvestResponse);
                            // One Time shows the payment choice instead of the SIP dates; other
                            // frequencies clear the payment mode and show either the UMRN picker
                            // or the ACH section.
                            if(usr_invest_spinner.getSelectedItem().equals("One Time")){
                                sipdates_layout.setVisibility(View.GONE);
                                rGroup_debitOrOnline.setVisibility(View.VISIBLE);
                            }else{
                                sipdates_layout.setVisibility(View.VISIBLE);
                                rGroup_debitOrOnline.setVisibility(View.GONE);
                                rGroup_debitOrOnline.clearCheck();
                                paymentModeId = "";
                                if(umrnResponseList.size() > 0){
                                    linUMRN.setVisibility(View.VISIBLE);
                                    linACH.setVisibility(View.GONE);
                                }
                                else if(umrnResponseList.size() == 0){
                                    linACH.setVisibility(View.VISIBLE);
                                    linUMRN.setVisibility(View.GONE);
                                }
                            }
                        }
                        else{
                            // The code is computed from the label; an unknown label gives an empty
                            // code.
                            sipFrequencyIdResponse = returnSIPFrequencyText(parent.getSelectedItem().toString());
                            sipFrequencyTextResponse = parent.getSelectedItem().toString();
                            if (sipFrequencyTextResponse.equalsIgnoreCase("ONE TIME")) {
                                generateFirstOrderLinearInvestMore.setVisibility(View.GONE);
                                linearBankDetails.setVisibility(View.GONE);
                                linearUmrnBse.setVisibility(View.GONE);
                                sipdates_layout.setVisibility(View.GONE);
                                // Lumpsum hides every SIP-only section.
                                purchaseType = "lumpsum";

                                if (minFreshPurchaseLum!=null && minFreshPurchaseLum.length() != 0) {
                                    System.out.println("");
                                }
                            } else {
                                linearBankDetails.setVisibility(View.VISIBLE);
                                generateFirstOrderLinearInvestMore.setVisibility(View.VISIBLE);
                                linearUmrnBse.setVisibility(View.VISIBLE);
                                purchaseType = "sip";
                                if(minFreshPurchaseSip!=null &&minFreshPurchaseSip.length() != 0) {
                                    sipdates_layout.setVisibility(View.VISIBLE);
                                }
                                try {
                                    // First-order dates are built as in the folio listener, from
                                    // 31 days ahead over 90 days, but matched against sipDatesArr
                                    // instead of bseSipDatesArr.
                                    if (checkboxGenerateFirstOrder.isChecked()){
                                        generateFirstOrderRequest = "Y";
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.add(Calendar.DATE,30);
                                        listSipDatesFirstTime = new ArrayList<>();
                                        List<String> sipNewDates = new ArrayList<>();;
                                        List<String> listDateNew = new ArrayList<>();
                                        listSipDD = Arrays.asList(sipDatesArr);
                                        Calendar call = Calendar.getInstance();
                                        call.add(Calendar.DATE, 31);
                                        try {
                                            for (int i2 = 0; i2 < 90; i2++) {
                                                sipNewDates.add(String.valueOf(sdf.format(call.getTime())));
                                                call.add(Calendar.DATE, 1);
                                                listDateNew.add(String.valueOf(sipNewDates.get(i2).substring(0, 2)));
                                            }
                                            for (int k = 0; k < 90; k++) {
                                                try {
                                                    for (int j = 0; j < listSipDD.size(); j++) {
                                                        // an empty entry ends the search for this day
                                                        if(listSipDD.get(j).equalsIgnoreCase("")){
                                                            break;
                                                        }
                                                        try {
                                                            if (Integer.valueOf(listDateNew.get(k)) == Integer.valueOf(listSipDD.get(j).substring(0, 2))) {
                                                                listSipDatesFirstTime.add(sipNewDates.get(k));
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }

                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Both branches put their dates on starting_date_to and
                                        // select its first entry.
                                        if (sipNewDates.size() > 0 || listDateNew.size() > 0) {
                                            starting_date_to.setAdapter(new AdapterFolioAndSipDates(InvestMoreActivity.this, listSipDatesFirstTime, "Date"));
                                            starting_date_to.setSelection(0, false);
                                        }
                                    }else {
                                        generateFirstOrderRequest = "N";
                                        starting_date_to.setAdapter(new AdapterFolioAndSipDates(InvestMoreActivity.this, Arrays.asList(sipDatesArr), "Date"));
                                        starting_date_to.setSelection(0, false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }



                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure in this listener sets the amount hint to Enter Amount and
                        // logs the exception.
                        amount_invested.setHint("Enter Amount");
                        Utils.addExceptionLog("InvestMoreActivity", e, null);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // In "nse" mode this reads the selection of usr_invest_spinner to choose the layout.
            // In "bse" mode the "-Select-" placeholder counts as lumpsum, so the SIP sections stay
            // hidden until a real frequency is chosen.
            bse_usr_invest_spinner_new.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        if(bseNseGetValue.equalsIgnoreCase("nse")){
                            userInvestPosition = position;
                            userInvestResponse = OFAApplication.getInstance().sipValue[position];
                            System.out.println("UserInvestResponse "+userInvestResponse);
                            if(usr_invest_spinner.getSelectedItem().equals("One Time")){
                                sipdates_layout.setVisibility(View.GONE);
                                rGroup_debitOrOnline.setVisibility(View.VISIBLE);
                            }else{
                                rGroup_debitOrOnline.setVisibility(View.GONE);
                                rGroup_debitOrOnline.clearCheck();
                                paymentModeId = "";
                                if(umrnResponseList.size() > 0){
                                    linUMRN.setVisibility(View.VISIBLE);
                                    linACH.setVisibility(View.GONE);
                                }
                                else if(umrnResponseList.size() == 0){
                                    linACH.setVisibility(View.VISIBLE);
                                    linUMRN.setVisibility(View.GONE);
                                }
                            }
                        }
                        else{
                            sipFrequencyIdResponse = returnSIPFrequencyText(parent.getSelectedItem().toString());
                            sipFrequencyTextResponse = parent.getSelectedItem().toString();
                            // sipFrequencyTextResponse keeps the placeholder text, which submit
                            // rejects with Please Select Frequency.
                            if (sipFrequencyTextResponse.equalsIgnoreCase("ONE TIME") || parent.getSelectedItem().toString().equalsIgnoreCase("-Select-")) {
                                linearBankDetails.setVisibility(View.GONE);
                                linearUmrnBse.setVisibility(View.GONE);
                                sipdates_layout.setVisibility(View.GONE);
                                generateFirstOrderLinearInvestMore.setVisibility(View.GONE);
                                bse_sipdates_layout_new.setVisibility(View.GONE);
                                purchaseType = "lumpsum";

                            } else {
                                try {
                                    linearBankDetails.setVisibility(View.VISIBLE);
                                    generateFirstOrderLinearInvestMore.setVisibility(View.VISIBLE);
                                    linearUmrnBse.setVisibility(View.VISIBLE);
                                    bse_sipdates_layout_new.setVisibility(View.VISIBLE);
                                    purchaseType = "sip";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Checked or not, start dates are listed from today over 90 days
                                // and matched against the leading day digits of bseSipDatesArr;
                                // the two branches differ only in the flag they set. The result
                                // goes to bse_starting_date_to_new, whose listener reads
                                // listSipDatesFirstTime.
                                if (checkboxGenerateFirstOrder.isChecked()){
                                    try {
                                        generateFirstOrderRequest = "Y";
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.add(Calendar.DATE, 30);
                                        listSipDatesFirstTime = new ArrayList<>();
                                        List<String> sipNewDates = new ArrayList<>();
                                        List<String> listDateNew = new ArrayList<>();
                                        listSipDD = Arrays.asList(bseSipDatesArr);
                                        Calendar call = Calendar.getInstance();
                                        try {
                                            for (int i2 = 0; i2 < 90; i2++) {
                                                sipNewDates.add(String.valueOf(sdf.format(call.getTime())));
                                                call.add(Calendar.DATE, 1);
                                                listDateNew.add(String.valueOf(sipNewDates.get(i2).substring(0, 2)));
                                            }
                                            for (int k = 0; k < 90; k++) {
                                                for (int j = 0; j < listSipDD.size(); j++) {
                                                    if (listSipDD.get(j).length() != 0 && listDateNew.get(k).length() != 0) {
                                                        if (Integer.valueOf(listDateNew.get(k)) == Integer.valueOf(listSipDD.get(j).substring(0, 2))) {
                                                            listSipDatesFirstTime.add(sipNewDates.get(k));
                                                        }
                                                    }

                                                }
                                            }
                                        } catch (Exception e) {
                                            Utils.addExceptionLog("PartnerFreshPurchaseActivity", e, null);
                                            e.printStackTrace();
                                        }
                                        if (sipNewDates.size() > 0 || listDateNew.size() > 0) {
                                            bse_starting_date_to_new.setAdapter(new AdapterFolioAndSipDates(InvestMoreActivity.this, listSipDatesFirstTime, "Date"));
                                            bse_starting_date_to_new.setSelection(0, false);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                        try {
                                            generateFirstOrderRequest = "N";
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.add(Calendar.DATE, 30);
                                            listSipDatesFirstTime = new ArrayList<>();
                                            List<String> sipNewDates = new ArrayList<>();
                                            List<String> listDateNew = new ArrayList<>();
                                            listSipDD = Arrays.asList(bseSipDatesArr);
                                            Calendar call = Calendar.getInstance();
                                            try {
                                                for (int i2 = 0; i2 < 90; i2++) {
                                                    sipNewDates.add(String.valueOf(sdf.format(call.getTime())));
                                                    call.add(Calendar.DATE, 1);
                                                    listDateNew.add(String.valueOf(sipNewDates.get(i2).substring(0, 2)));
                                                }
                                                for (int k = 0; k < 90; k++) {
                                                    for (int j = 0; j < listSipDD.size(); j++) {
                                                        if (listSipDD.get(j).length() != 0 && listDateNew.get(k).length() != 0) {
                                                            if (Integer.valueOf(listDateNew.get(k)) == Integer.valueOf(listSipDD.get(j).substring(0, 2))) {
                                                                listSipDatesFirstTime.add(sipNewDates.get(k));
                                                            }
                                                        }

                                                    }
                                                }
                                            } catch (Exception e) {
                                                Utils.addExceptionLog("PartnerFreshPurchaseActivity", e, null);
                                                e.printStackTrace();
                                            }
                                            if (sipNewDates.size() > 0 || listDateNew.size() > 0) {
                                                bse_starting_date_to_new.setAdapter(new AdapterFolioAndSipDates(InvestMoreActivity.this, listSipDatesFirstTime, "Date"));
                                                bse_starting_date_to_new.setSelection(0, false);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                        }
                    } catch (Exception e) {
                        e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // The checked category's parallel lists are read at the chosen position for category,
            // NAV, product id, minimum, SIP dates, frequencies and dividend option. Only the
            // minimum of the purchase type in force at that moment is updated; the other keeps its
            // earlier value. schemeNameListPosition becomes position + 1, so 0 still means no
            // scheme.
            spinner_scheme_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // The category radios share one RadioGroup, so at most one of the four
                        // blocks below runs.
                        if(eqity_rbtn.isChecked()){
                            try {
                                schemeNameListPosition = position + 1;
                                category_numbers_on.setText(categoryEquity.get(position));
                                nav_new_numbers_on.setText(navEquity.get(position));
                                schemeNameResponse = String.valueOf(productIdEquity.get(position));
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            if(purchaseType.equalsIgnoreCase("sip")){
                                try {
                                    minFreshPurchaseSip = minAmountEquity.get(position)+ ""  ;
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            else {
                                try {
                                    minFreshPurchaseLum = minAmountEquityLum.get(position)+"";
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            try {
                                sipDatesArr = OFAApplication.getInstance().sipDates(sipDateEquity.get(position));

                            } catch (Exception e) {
                                e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
                            }
                            // "nse" mode turns the stored frequency text into spinner entries with
                            // sipFrequency and "bse" mode with sipFrequencyBSE; both fill
                            // usr_invest_spinner.
                            if(bseNseGetValue.equalsIgnoreCase("nse")){
                                sipFreArr = OFAApplication.getInstance().sipFrequency(sipFreEquity.get(position));
                                Utils.spinnerDropDown(InvestMoreActivity.this, usr_invest_spinner, sipFreArr);
                                if(schemeOptionEquity.get(position).equalsIgnoreCase("Dividend")){
                                    rGroupRes.setVisibility(View.VISIBLE);
                                }
                                else{
                                    rGroupRes.clearCheck();
                                    rGroupRes.setVisibility(View.GONE);
                                }
                            }
                            else{
                                System.out.println("sip Fre " + sipFreArrBSE);
                                sipFreArrBSE = OFAApplication.getInstance().sipFrequencyBSE(sipFreEquity.get(position));
                                Utils.spinnerDropDown(InvestMoreActivity.this, usr_invest_spinner, sipFreArrBSE);
                                if(schemeOptionEquity.get(position).equalsIgnoreCase("Dividend")){
                                    rGroupRes.setVisibility(View.VISIBLE);
                                }
                                else{
                                    rGroupRes.clearCheck();
                                    rGroupRes.setVisibility(View.GONE);
                                }
                            }


                            // The start-date spinner gets the dates of the chosen scheme.
                            Utils.spinnerDropDown(InvestMoreActivity.this, starting_date_to, sipDatesArr);
                            if(bseNseGetValue.equalsIgnoreCase("bse")){
                                productCodeResponse = schemeCodeEquity.get(position);
                            }
                        }
                        // Same steps for the debt lists.
                        if(debt_rbtn.isChecked()) {
                            try {

                                    schemeNameListPosition = position +1;
                                schemeNameResponse = String.valueOf(productIdDebt.get(position));
                                category_numbers_on.setText(categoryDebt.get(position));
                                nav_new_numbers_on.setText(navDebt.get(position));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if(purchaseType.equalsIgnoreCase("sip")){
                                try {
                                    minFreshPurchaseSip =minAmountDebt.get(position)+"";
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            else {
                                try {
                                    minFreshPurchaseLum = minAmountDebtLum.get(position)+"";
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            try {
                                sipDatesArr = OFAApplication.getInstance().sipDates(sipDateDebt.get(position));

                            } catch (Exception e) {
                                e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
                            }
                            if(bseNseGetValue.equalsIgnoreCase("nse")){
                                sipFreArr = OFAApplication.getInstance().sipFrequency(sipFreDebt.get(position));
                                Utils.spinnerDropDown(InvestMoreActivity.this, usr_invest_spinner, sipFreArr);
                                if(schemeOptionDebt.get(position).equalsIgnoreCase("Dividend")){
                                    rGroupRes.setVisibility(View.VISIBLE);
                                }
                                else{
                                    rGroupRes.clearCheck();
                                    rGroupRes.setVisibility(View.GONE);
                                }
                            }
                            else{
                                System.out.println("sip Fre " + sipFreArrBSE);
                                sipFreArrBSE = OFAApplication.getInstance().sipFrequencyBSE(sipFreDebt.get(position));
                                Utils.spinnerDropDown(InvestMoreActivity.this, usr_invest_spinner, sipFreArrBSE);
                                if(schemeOptionDebt.get(position).equalsIgnoreCase("Dividend")){
                                    rGroupRes.setVisibility(View.VISIBLE);
                                }
                                else{
                                    rGroupRes.clearCheck();
                                    rGroupRes.setVisibility(View.GONE);
                                }
                            }

                            Utils.spinnerDropDown(InvestMoreActivity.this, starting_date_to, sipDatesArr);

                            productCodeResponse = schemeCodeDebt.get(position);
                        }
                        // Same steps for the gold lists.
                        if(gold_rbtn.isChecked()) {
                            try {

                                schemeNameListPosition = position +1;
                                schemeNameResponse = String.valueOf(productIdGold.get(position));
                                category_numbers_on.setText(categoryGold.get(position));
                                nav_new_numbers_on.setText(navGold.get(position));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if(purchaseType.equalsIgnoreCase("sip")){
                                try {
                                    minFreshPurchaseSip = minAmountGold.get(position)+"";
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            else {
                                try {
                                    minFreshPurchaseLum =minAmountGoldLum.get(position)+ "";
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            try {
                                sipDatesArr = OFAApplication.getInstance().sipDates(sipDateGold.get(position));

                            } catch (Exception e) {
                                e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
                            }
                            if(bseNseGetValue.equalsIgnoreCase("nse")){
                                sipFreArr = OFAApplication.getInstance().sipFrequency(sipFreGold.get(position));
                                Utils.spinnerDropDown(InvestMoreActivity.this, usr_invest_spinner, sipFreArr);
                                if(schemeOptionGold.get(position).equalsIgnoreCase("Dividend")){
                                    rGroupRes.setVisibility(View.VISIBLE);
                                }
                                else{
                                    rGroupRes.clearCheck();
                                    rGroupRes.setVisibility(View.GONE);
                                }
                            }
                            else{
                                System.out.println("sip Fre " + sipFreArrBSE);
                                sipFreArrBSE = OFAApplication.getInstance().sipFrequencyBSE(sipFreGold.get(position));
                                Utils.spinnerDropDown(InvestMoreActivity.this, usr_invest_spinner, sipFreArrBSE);
                                if(schemeOptionGold.get(position).equalsIgnoreCase("Dividend")){
                                    rGroupRes.setVisibility(View.VISIBLE);
                                }
                                else{
                                    rGroupRes.clearCheck();
                                    rGroupRes.setVisibility(View.GONE);
                                }
                            }

                            Utils.spinnerDropDown(InvestMoreActivity.this, starting_date_to, sipDatesArr);
                            productCodeResponse = schemeCodeGold.get(position);
                        }
                        // Same steps for the cash lists; a date failure here also sets the amount
                        // hint.
                        if (cash_rbtn.isChecked()) {
                            try {
                                schemeNameListPosition = position+1;
                                schemeNameResponse = String.valueOf(productIdCash.get(position));
                                category_numbers_on.setText(categoryCash.get(position));
                                nav_new_numbers_on.setText(navCash.get(position));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if(purchaseType.equalsIgnoreCase("sip")){
                                try {
                                    minFreshPurchaseSip = minAmountCash.get(position)+"";
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            else {
                                try {
                                    minFreshPurchaseLum =minAmountCashLum.get(position)+"";
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            try {
                                sipDatesArr = OFAApplication.getInstance().sipDates(sipDateCash.get(position));

                            } catch (Exception e) {
                                amount_invested.setHint("Enter Amount");
                                e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
                            }
                            if(bseNseGetValue.equalsIgnoreCase("nse")){
                                sipFreArr = OFAApplication.getInstance().sipFrequency(sipFreCash.get(position));
                                Utils.spinnerDropDown(InvestMoreActivity.this, usr_invest_spinner, sipFreArr);
                                if(schemeOptionCash.get(position).equalsIgnoreCase("Dividend")){
                                    rGroupRes.setVisibility(View.VISIBLE);
                                }
                                else{
                                    rGroupRes.clearCheck();
                                    rGroupRes.setVisibility(View.GONE);
                                }
                            }
                            else{
                                sipFreArrBSE = OFAApplication.getInstance().sipFrequencyBSE(sipFreCash.get(position));
                                Utils.spinnerDropDown(InvestMoreActivity.this, usr_invest_spinner, sipFreArrBSE);
                                if(schemeOptionCash.get(position).equalsIgnoreCase("Dividend")){
                                    rGroupRes.setVisibility(View.VISIBLE);
                                }
                                else{
                                    rGroupRes.clearCheck();
                                    rGroupRes.setVisibility(View.GONE);
                                }

                            }

                            Utils.spinnerDropDown(InvestMoreActivity.this, starting_date_to, sipDatesArr);
                            productCodeResponse = schemeCodeCash.get(position);

                        }
                    } catch (Exception e) {

                        e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Selecting a bank shows that bank's mandate labels in spnUMRN_BSE and stores the bank
            // position in umrnApiCallspinnerPosition, which apiGetSchemeCode uses to pick the
            // bank's entry in listUmrnDetails. Before the mandates load, the lookup throws and is
            // only printed.
            spnBankDeatil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {

                    try{
                        umrnApiCallspinnerPosition = i;
                        Utils.spinnerDropDown(InvestMoreActivity.this, spnUMRN_BSE, listUmrnDetails.get(i).getMandateCodeBse().toArray(new String[listUmrnDetails.get(0).getMandateCodeBse().size()]));
                    }catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // The first callback, including the one for the initial selection, is ignored and
            // leaves umrnApiCallUmrnNo as bindView set it; later selections store the mandate
            // position. The flag is never set back, so this happens once per activity.
            spnUMRN_BSE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if(!isJustComeHere){
                        umrnApiCallUmrnNo = i;
                        System.out.println("fdf");
                    }
                    else {
                        isJustComeHere =false;
                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        }catch (Exception e){
            e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
        }

    }
    /**
     * Opens the offer document of the last chosen AMC through the inherited onClickOfferdoc;
     * before any AMC choice the address is empty.
     */
    public void onClickOfferDoc(View view) {
        onClickOfferdoc(offerDocURL);
    }

    // initialize view
    private void initView() {

        try {
            // Null when the launching intent lacks the extra.
            isBSECredentialValid = getIntent().getStringExtra("isBSECredentialValid");

            // All four lists wrap DatabaseManager arrays with Arrays.asList, which does not copy,
            // and only entry 0 of each is read later.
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

            // A stored demo flag disables the submit button for the whole visit.
            if (pref.getBoolean("DemoPartner", false)) {
                submitData.setEnabled(false);
            } else {
                submitData.setEnabled(true);
            }

            // category_numbers_on and nav_new_numbers_on show the chosen new scheme; category_name
            // and nav_numbers show the chosen existing folio.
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


            // Checks the EUIN after each edit: a single character must be E, and any other length
            // than 7 shows an error. Example: "X" errors on the first letter, "E12" errors on the
            // length, and "E123456" passes. The check shows an error only and does not block
            // submit.
            euin_no.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (euin_no.getText().toString().length() == 1) {
                        if (!s.toString().equals("E")) {
                            euin_no.setError("Please enter First letter should be E");
                        }


                    } else if (euin_no.getText().toString().length() != 7) {
                        euin_no.setError("Please enter 7 character of EUIN number");
                    }

                }
            });


            // Touching the EUIN field checks the amount against the SIP minimum while purchaseType
            // is sip. Example: a minimum of "500" makes any amount up to 501 show the warning,
            // because the limit is the minimum plus 1. An empty amount shows Please Enter Amount,
            // and non-numeric text throws and is only printed. Returning false lets the touch
            // continue.
            euin_no.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    try {
                        if (!amount_invested.getText().toString().isEmpty() && Integer.valueOf(amount_invested.getText().toString()) <=
                                (Integer.valueOf(Utils.convertValueToDecimalWithoutComa(minFreshPurchaseSip)) + 1)
                                && purchaseType != null
                                && purchaseType.equalsIgnoreCase("sip")) {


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

            // The scheme spinner shows a placeholder until a category radio fills it.
            Utils.spinnerDropDown(InvestMoreActivity.this, spinner_scheme_name, new String[]{"Select Scheme"});

            // Without a category, the touch clears the dividend radios, warns, and disables the
            // spinner for 500 ms; a disabled view gets no more touch-listener calls, so the
            // warning shows once per gesture.
            spinner_scheme_name.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    rGroupRes.clearCheck();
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

            // In the new-scheme layout the frequency spinner refuses input until a scheme is
            // chosen, then goes back to a placeholder after 500 ms.
            usr_invest_spinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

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

            // Same gate for the "bse" frequency spinner. Once a scheme is chosen, each touch event
            // that reaches this listener requests fresh frequencies and dates from the server.
            bse_usr_invest_spinner_new.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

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


            // Same gate for the perpetual spinner, restoring its two entries.
            prepetual_date.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (schemeNameListPosition <= 0 && switch_on_off_layout_one.getVisibility() == View.VISIBLE) {
                        Utils.showAToast(InvestMoreActivity.this, "Please select the scheme first");
                        prepetual_date.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                prepetual_date.setEnabled(true);
                                Utils.spinnerDropDown(InvestMoreActivity.this, prepetual_date, new String[]{"Perpetual", "Select"});
                            }
                        }, 500);
                    }

                    return false;
                }
            });

            // Same gate for the "bse" perpetual spinner.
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


            // Same gate for the start-date spinner.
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

            // "bse" mode relabels the client picker for UCC and hides the "nse" bank, UMRN and ACH
            // sections.
            if (bseNseGetValue.equalsIgnoreCase("bse")) {
                select_inn_txt.setText("Select UCC");
                bankDetails.setVisibility(View.GONE);
                linUMRN.setVisibility(View.GONE);
                linACH.setVisibility(View.GONE);
            }

            client_name.setText(OFAApplication.getInstance().getStrUserName() + " wants to invest");
            bse_client_name_new.setText(OFAApplication.getInstance().getStrUserName() + " wants to invest");
            // All these controls share this activity's onClick.
            eqity_rbtn.setOnClickListener(this);
            gold_rbtn.setOnClickListener(this);
            debt_rbtn.setOnClickListener(this);
            cash_rbtn.setOnClickListener(this);
            payout_rbtn.setOnClickListener(this);
            reinvest_rbtn.setOnClickListener(this);
            online.setOnClickListener(this);
            debit_mandate.setOnClickListener(this);
            submitData.setOnClickListener(this);

            // Only flips the flag; start dates already listed are rebuilt the next time a
            // frequency is chosen.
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

        // Without an AMC the box unchecks itself and warns. Cleared with an AMC, it rebuilds the
        // folio lists from the cached data, as the AMC listener does. Checked with an AMC, it
        // clears the lists and asks the server for zero-holding folios through the "zero_folio"
        // tag, which apiZeroFolioListCall answers.
        cb_zero_holding.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (amcListPosition <= 0) {
                    cb_zero_holding.setChecked(false);
                    Utils.showAToast(InvestMoreActivity.this, "Please select AMC");
                } else if (amcListPosition > 0 && (!isChecked)) {

                    edit_folio_no.setText("");
                    folioList = new ArrayList<>();
                    zerofolioList = new ArrayList<>();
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

                    // The AMC key is taken from the spinner's current position, with the same
                    // lists and offsets as in the AMC listener.
                    if (bseNseGetValue.equalsIgnoreCase("bse")) {
                        if (showAllAMC.isChecked()) {
                            amcCode = amcCodeInAmcList.get(select_amc_spiner.getSelectedItemPosition() - 1);
                        } else {
                            amcCode = String.valueOf(stockArrForAmcCode.get(select_amc_spiner.getSelectedItemPosition()));
                        }
                    } else {

                        if (showAllAMC.isChecked()) {
                            amcCode = amcCodeInAmcList.get(select_amc_spiner.getSelectedItemPosition() - 1);
                        } else {
                            amcCode = String.valueOf(stockArrForAmcCodeNSE.get(select_amc_spiner.getSelectedItemPosition()));
                        }
                    }

                    if (folioList != null) {
                        if (folioList.get(0) != null && folioList.get(0).getResponseListObject() != null) {

                            if (bseNseGetValue.equalsIgnoreCase("nse")) {
                                for (int i = 0; i < folioList.get(0).getResponseListObject().size(); i++) {
                                    amcCodeInFolioList.add(folioList.get(0).getResponseListObject().get(i).getAmcCode());
                                    // AMC code in folio list
                                }
                            } else {
                                for (int i = 0; i < folioList.get(0).getResponseListObject().size(); i++) {
                                    // AMC code in folio list
                                    amcCodeInFolioList.add(folioList.get(0).getResponseListObject().get(i).getAmcId() + "");
                                }
                            }

                            for (int i = 0; i < folioList.get(0).getResponseListObject().size(); i++) {
                                if (bseNseGetValue.equalsIgnoreCase("nse")) {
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
                    // Suggestions are rebuilt as folio and scheme pairs at the same index as
                    // folioNo.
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
                    // The dialog is dismissed in the callbacks of apiZeroFolioListCall.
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

                // In "bse" mode, checked lists every AMC of the stored "bse" list after a "Select
                // AMC" prompt and appends their ids to amcCodeInAmcList; unchecked goes back to
                // the existing-folio names.
                if (bseNseGetValue.equalsIgnoreCase("bse")) {
                    if (existingAmcList != null && showAllAMC.isChecked()) {

                        folioList = new ArrayList<>();
                        folioList = Arrays.asList(DatabaseManager.getInstance(InvestMoreActivity.this).getFolioListData());

                        String[] rl = new String[amcBSEResponseList.get(0).getResponseListObject().size() + 1];
                        rl[0] = "Select AMC";

                        for (int i = 0; i < amcBSEResponseList.get(0).getResponseListObject().size(); i++) {
                            rl[i + 1] = amcBSEResponseList.get(0).getResponseListObject().get(i).getAmcName();

                            amcCodeInAmcList.add(amcBSEResponseList.get(0).getResponseListObject().get(i).getAmcId() + "");
                            amcIDUcc = amcBSEResponseList.get(0).getResponseListObject().get(i).getAmcId() + "";
                        }

                        Utils.spinnerDropDown(InvestMoreActivity.this, select_amc_spiner, rl);
                    } else {
                        List<String> list = new ArrayList<>(existingAmcList);

                        String[] rl2 = list.toArray(new String[list.size()]);

                        Utils.spinnerDropDown(InvestMoreActivity.this, select_amc_spiner, rl2);
                    }

                } else {
                    // In "nse" mode the same is done with the full AMC list and its codes.
                    if (existingAmcList != null && showAllAMC.isChecked()) {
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

        // Each mode shows its own frequency and SIP-date layouts and hides those of the other
        // mode.
        try {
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


    /**
     * When info is clicked, it shows tooltip for showing information
     */
    public void onClickInfo(View view) {
        // The tooltip is anchored to folio_image.
        Utils.showToolTip(folio_image, "If you don't see existing folio,you can type it", 5, this);
    }


    @Override
    public void onBackPressed() {
        // Back always starts MainActivity instead of returning: NSE_BSE is true only in "nse" mode
        // and extra_tab is 1, then this screen finishes with the back animation.
        Intent returnIntent = new Intent(getApplicationContext(), MainActivity.class);
        returnIntent.putExtra("NSE_BSE", (bseNseGetValue.equalsIgnoreCase("NSE")));
        returnIntent.putExtra("extra_tab", 1);
        startActivity(returnIntent);
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    /**
     * Tool bar initialization
     */
    private void setUpToolBar() {
        try {

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            TextView client = (TextView) findViewById(R.id.client);
            TextView name = (TextView) findViewById(R.id.toolbar_name);
            setSupportActionBar(toolbar);
            name.setText("Invest more");

            // Names over 20 characters are cut to 17 plus three dots, 20 in total; a 25-character
            // name shows its first 17 characters followed by "...".
            if (OFAApplication.getInstance().getStrUserName().length() > 20) {
                String fname = OFAApplication.getInstance().getStrUserName();
                fname = fname.substring(0, 17) + "...";
                client.setText(fname);
            } else
                client.setText(OFAApplication.getInstance().getStrUserName());


            // The toolbar's navigation click runs the same path as the back button.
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
            Utils.addExceptionLog("InvestMoreActivity", e, null);
        }
    }

    /***
     * Starts the follow-up API call for a completed task, chosen by its tag.
     * @param isSuccess if request succeed
     * @param tag       request name
     * @param result    result
     */
    @Override
    public void taskComplete(boolean isSuccess, String tag, Object result) {

        // Failed completions are ignored.
        if (isSuccess) {
            try {

                // Order matters: in "nse" mode every tag except zero_folio, Payout and Reinvest
                // reaches apiCallTransactScheme as an AMC code, so umrnNo is handled below only in
                // "bse" mode, the mode that sends it. Payout and Reinvest go to the dividend
                // reset, and in "bse" mode any remaining tag is an AMC id for
                // apiCallBSESchemeList.
                if (tag.equalsIgnoreCase("NSE_CALL"))
                    apiCallNewPurchase();
                else if (tag.equalsIgnoreCase("BSE_CALL"))
                    apiGetSchemeCode();
                else if (!tag.equalsIgnoreCase("zero_folio") &&
                        bseNseGetValue.equalsIgnoreCase("nse") &&
                        !tag.equalsIgnoreCase("Payout") &&
                        !tag.equalsIgnoreCase("Reinvest")) {
                    apiCallTransactScheme(tag);
                } else if (tag.equalsIgnoreCase("umrnNo"))
                    apiCallUmrnNo();
                else if (tag.equalsIgnoreCase("Payout")
                        || tag.equalsIgnoreCase("Reinvest"))
                    apiCallResetAttrValForDividend(tag);
                else if (tag.equalsIgnoreCase("zero_folio"))
                    apiZeroFolioListCall();
                else {
                    apiCallBSESchemeList(tag);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * this API is to invoke for invest more purchase for NSE
     */
    private void apiCallNewPurchase() {
        try {
            Log.d("InvestMore", "apiCallNewPurchase: for NSE");
            // The three header strings are fixed values, passed the same way in every API call of
            // this class.
            String token = OFAApplication.getInstance().getStrToken();
            String userId = "31010";
            String deviceNameet = "00:0a:95:9d:68:16";
            String percentCompleted = "27827";

            // Sends newPurchaseRequest as built on submit; the call is kept so onDestroy can
            // cancel it.
            newPurchaseResponseCall = ApiManager.getApiInstance().newPurchase(
                    "application/json", token, userId, deviceNameet, percentCompleted, newPurchaseRequest);

            showProgressDialog(this, "Purchase...", "");
            newPurchaseResponseCall.enqueue(new Callback<NewPurchaseResponse>() {
                @Override
                public void onResponse(Call<NewPurchaseResponse> call, Response<NewPurchaseResponse> response) {
                    dismissProgressDialog();

                    int apiCode = response.code();
                    NewPurchaseResponse purchaseResponsebody = response.body();

                    // Success needs HTTP 200, a body, and a status of Success compared
                    // case-insensitively.
                    if (apiCode == 200 && purchaseResponsebody != null && purchaseResponsebody.getStatus() != null
                            && purchaseResponsebody.getStatus().equalsIgnoreCase("Success")) {

                        //schedule a refresh of the partner transaction list
                        {

                            // API level 26 and up schedules job id 1 to run every 24 hours (24 x
                            // 60 x 60 x 1000 = 86,400,000 ms) on any network, and scheduling the
                            // same id again replaces the earlier job. Older levels start
                            // ApiService once with the same request name.
                            if (Build.VERSION.SDK_INT > 25) {
                                JobScheduler jobScheduler = (JobScheduler) getApplicationContext().getSystemService(JOB_SCHEDULER_SERVICE);
                                ComponentName componentName = new ComponentName(InvestMoreActivity.this, APIJobSchedular.class);
                                PersistableBundle persistableBundle = new PersistableBundle();
                                persistableBundle.putString("myRequest", "PartnerTransactionList");
                                jobScheduler.schedule(new JobInfo.Builder(1, componentName)
                                        .setPeriodic(24L * 60L * 60L * 1000L)
                                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                                        .setExtras(persistableBundle)
                                        .setPersisted(false)
                                        .build());


                            } else {
                                Intent intent = new Intent(InvestMoreActivity.this, ApiService.class);
                                intent.putExtra("myRequest", "PartnerTransactionList");
                                startService(intent);
                            }
                        }


                        // The success dialog shows the inserted record id; its button opens
                        // MainActivity.
                        String message = "Email has been sent to " + OFAApplication.getInstance().getStrEmailId();
                        Utils.showMessageDialogOk(InvestMoreActivity.this, "PURCHASE", message, true,
                                purchaseResponsebody.getResponseObject().getInsertedRecordId(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(InvestMoreActivity.this, MainActivity.class));
                                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                    }
                                }, false, "", false, false);
                    } else {
                        // Failures are logged with the URL, status and body as JSON, and the
                        // reason code, or empty text, is shown.
                        Utils.addServiceFailureLog("InvestMoreActivity", call.request().url().toString(),
                                Integer.toString(response.code()), response.body() != null ? gson.toJson(response.body()) : "");
                        Utils.showMessageDialogOk(InvestMoreActivity.this, "PURCHASE",
                                purchaseResponsebody != null ? purchaseResponsebody.getReasonCode() : "", false, 1,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                    }
                                }, false, "", false, false);
                    }
                }

                @Override
                public void onFailure(Call<NewPurchaseResponse> call, Throwable t) {
                    if (!call.isCanceled())
                        dismissProgressDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("InvestMoreActivity",e,null );
        }
    }

    /**
     * Fetches the BSE scheme code for the selected scheme, then places the BSE purchase
     */
    private void apiGetSchemeCode() {
        try {

            // The progress dialog stays up through the purchase call that follows, which closes
            // it.
            showProgressDialog(this, "Purchase...", "");

            Integer partyId = OFAApplication.getInstance().getPartyId();
            Integer contactId = OFAApplication.getInstance().getContactId();
            String entityUserId = OFAApplication.getInstance().getUserId_2() + "";
            // Transaction type ids come from Constant and are sent as text in the product entry.
            Integer transactionTypeId = Constant.TRANSACTIONTYPEIDINVESTBSE;
            Integer mainTransactionTypeId = Constant.MAINTRXNTYPEINVESTBSE;
            GetSchemeName requestParams = new GetSchemeName();
            requestParams.setAmcId(amcIDUcc);
            requestParams.setAmount(amount_invested.getText().toString());
            // The dividend option follows the visible payout radio, else reinvest, and is Growth
            // when the dividend radios are hidden.
            if (rGroupRes.getVisibility() == View.VISIBLE) {
                if (payout_rbtn.isChecked())
                    requestParams.setDividendOption("payout");
                else requestParams.setDividendOption("reinvest");
            } else requestParams.setDividendOption("Growth");
            requestParams.setFolioType(folioInputType);
            requestParams.setInvestmentType(purchaseType);
            requestParams.setProductId(schemeNameResponse);
            requestParams.setPurchaseType("additional");
            requestParams.setSipFrequencyId(sipFrequencyIdResponse);
            requestParams.setSipFrequencyText(sipFrequencyTextResponse);
            requestParams.setEndDate(endDateResponse);
            // The start date comes from the field of the active mode.
            if (bseNseGetValue.equalsIgnoreCase("nse"))
                requestParams.setStartDate(startingDateResponse);
            else
                requestParams.setStartDate(bseStartingDateResponse);

            String token = OFAApplication.getInstance().getStrToken();
            String userIdget = "31010";
            String deviceNameet = "00:0a:95:9d:68:16";
            String percentCompleted = "27827";

            getSchemeNameCall = ApiManager.getApiInstance().getSchemeNameBSE(
                    "application/json", token, userIdget, deviceNameet, percentCompleted,
                    requestParams);

            getSchemeNameCall.enqueue(new Callback<GetSchemeNameResponse>() {
                @Override
                public void onResponse(Call<GetSchemeNameResponse> call, Response<GetSchemeNameResponse> response) {
                    try {
                        int apiCode = response.code();
                        GetSchemeNameResponse getSchemeNameResponse = response.body();

                        // On success, the response's reason code is carried into the product
                        // entry, and the order is built with the mode's start date.
                        if (apiCode == 200 && getSchemeNameResponse != null
                                && getSchemeNameResponse.getStatus().equalsIgnoreCase("success")) {
                            if (getSchemeNameResponse != null) {
                                uucProductDataListBeans = new ArrayList<>();
                                // The amount is read again from the field when the response
                                // arrives, not at submit time.
                                amountResponse = amount_invested.getText().toString();
                                try {
                                    if (OFAApplication.getInstance().getStrArn() != null) {
                                        arn = OFAApplication.getInstance().getStrArn();
                                    }
                                    if (OFAApplication.getInstance().getStrEuinNo() != null)
                                        euin = OFAApplication.getInstance().getStrEuinNo();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Utils.addExceptionLog("InvestMoreActivity",e,null );
                                }
                                if (bseNseGetValue.equalsIgnoreCase("nse")) {
                                    uucProductDataListBeans.add(new FreshBsePurchase.UUCProductDataListBean(amcIDUcc + "", startingDateResponse,
                                            endDateResponse, sipFrequencyIdResponse, amountResponse, sipFrequencyTextResponse, getSchemeNameResponse.getReasonCode(),
                                            schemeNameResponse + "", transactionTypeId + "", mainTransactionTypeId + "",
                                            folioResponse + "", dividendUCCResponse, "ADDITIONAL", generateFirstOrderRequest));

                                } else {

                                    uucProductDataListBeans.add(new FreshBsePurchase.UUCProductDataListBean(amcIDUcc + "", bseStartingDateResponse,
                                            endDateResponse, sipFrequencyIdResponse, amountResponse, sipFrequencyTextResponse, getSchemeNameResponse.getReasonCode(),
                                            schemeNameResponse + "", transactionTypeId + "", mainTransactionTypeId + "",
                                            folioResponse + "", dividendUCCResponse, "ADDITIONAL", generateFirstOrderRequest));
                                }
                                try {
                                    // A lumpsum order goes without mandate details. A SIP order
                                    // takes the UMRN, mandate id and mandate code at the stored
                                    // bank and mandate positions, so apiCallUmrnNo must have
                                    // loaded listUmrnDetails and both positions must be valid.
                                    if (purchaseType.equalsIgnoreCase("lumpsum")) {
                                        freshBsePurchase = new FreshBsePurchase(contactId + "", partyId + "", ucc, uccId, lastModifiedBy + "",
                                                entityUserId + "", "PURCHASE", purchaseType, arn, euin + "", uucProductDataListBeans, "", "0", "");
                                    } else {
                                        freshBsePurchase = new FreshBsePurchase(contactId + "", partyId + "", ucc, uccId, lastModifiedBy + "",
                                                entityUserId + "", "PURCHASE", purchaseType, arn, euin + "", uucProductDataListBeans,
                                                listUmrnDetails.get(umrnApiCallspinnerPosition).getUmrnResponseListBse().get(umrnApiCallUmrnNo),
                                                listUmrnDetails.get(umrnApiCallspinnerPosition).getBsePartyAchMandateIdBse().get(umrnApiCallUmrnNo),
                                                listUmrnDetails.get(umrnApiCallspinnerPosition).getMandateCodeOnly().get(umrnApiCallUmrnNo));
                                    }

                                    // Sends the order; its response handler closes the progress
                                    // dialog.
                                    apiCallNewBSEPurchase();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (getSchemeNameResponse != null && getSchemeNameResponse.getStatus().equalsIgnoreCase("fail")) {
                            dismissProgressDialog();
                            Utils.showMessageDialogOk(InvestMoreActivity.this, "PURCHASE", "" + getSchemeNameResponse.getReasonCode(), false, 1,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }, false, "", false, false);
                            getSchemeNameCall.cancel();
                        } else if (getSchemeNameResponse == null) {
                            dismissProgressDialog();
                            getSchemeNameCall.cancel();
                        } else {
                            // Any other status is logged as a service failure.
                            Utils.addServiceFailureLog("InvestMoreActivity", call.request().url().toString(),
                                    Integer.toString(response.code()), response.body() != null ? gson.toJson(response.body()) : "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<GetSchemeNameResponse> call, Throwable t) {
                    if (!call.isCanceled())
                        dismissProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("InvestMoreActivity",e,null );
        }
    }

    /**
     * this API is to invoke for invest more purchase for BSE
     */
    private void apiCallNewBSEPurchase() {
        try {
            Log.d("InvestMore", "apiCallNewBSEPurchase: for BSE");
            String token = OFAApplication.getInstance().getStrToken();
            String userId = "31010";
            String deviceNameet = "00:0a:95:9d:68:16";
            String percentCompleted = "27827";

            newPurchaseBseResponseCall = ApiManager.getApiInstance().newPurchaseBSE(
                    "application/json", token, userId, deviceNameet, percentCompleted,
                    freshBsePurchase);

            newPurchaseBseResponseCall.enqueue(new Callback<NewPurchaseBseResponse>() {
                @Override
                public void onResponse(Call<NewPurchaseBseResponse> call, Response<NewPurchaseBseResponse> response) {
                    dismissProgressDialog();

                    int apiCode = response.code();
                    NewPurchaseBseResponse purchaseResponseBSE = response.body();
                    // An absent reason code becomes empty text, so the contains and equals checks
                    // below never meet null.
                    String reasonCode = purchaseResponseBSE != null && purchaseResponseBSE.getReasonCode() != null
                            ? purchaseResponseBSE.getReasonCode() : "";
                    if (apiCode == 200 && purchaseResponseBSE != null && purchaseResponseBSE.getStatus() != null
                            && purchaseResponseBSE.getStatus().equalsIgnoreCase("Success")) {

                        //schedule a refresh of the partner transaction list
                        {

                            // Same refresh job as after an "nse" purchase.
                            if (Build.VERSION.SDK_INT > 25) {
                                JobScheduler jobScheduler = (JobScheduler) getApplicationContext().getSystemService(JOB_SCHEDULER_SERVICE);
                                ComponentName componentName = new ComponentName(InvestMoreActivity.this, APIJobSchedular.class);
                                PersistableBundle persistableBundle = new PersistableBundle();
                                persistableBundle.putString("myRequest", "PartnerTransactionList");
                                jobScheduler.schedule(new JobInfo.Builder(1, componentName)
                                        .setPeriodic(24L * 60L * 60L * 1000L)
                                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                                        .setExtras(persistableBundle)
                                        .setPersisted(false)
                                        .build());


                            } else {
                                Intent intent = new Intent(InvestMoreActivity.this, ApiService.class);
                                intent.putExtra("myRequest", "PartnerTransactionList");
                                startService(intent);
                                try {
                                    if (Build.VERSION.SDK_INT > 25)
                                        ContextCompat.startForegroundService(getApplicationContext(), intent);
                                    else
                                        startService(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }


                        // The success dialog shows the response object; its button opens
                        // MainActivity and closes this screen.
                        String message = "Email has been sent to " + OFAApplication.getInstance().getStrEmailId();
                        Utils.showMessageDialogOk(InvestMoreActivity.this, "PURCHASE", message, true,
                                purchaseResponseBSE.getResponseObject(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(InvestMoreActivity.this, MainActivity.class));
                                        finish();
                                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                    }
                                }, false, "", false, false);
                    } else if (reasonCode.contains("IMAGE")&& reasonCode.contains("NOT")&& (reasonCode.contains("VERIFIRD") || reasonCode.contains("VERIFIED")) && reasonCode.contains("BY") && reasonCode.contains("CAMS")) {
                        Utils.showMessageDialogOk(InvestMoreActivity.this, "PURCHASE", "" + purchaseResponseBSE.getReasonCode(), false, 1,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }, true, ucc, false, false);

                    } else if (reasonCode.equalsIgnoreCase("FAILED: CLIENT STATUS IS INACTIVE. ORDER ENTRY FAILED")) {
                        Utils.showMessageDialogOk(InvestMoreActivity.this, "PURCHASE", "" + purchaseResponseBSE.getReasonCode(), false, 1,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }, false, ucc, true, false);

                    } else if (reasonCode.equalsIgnoreCase("FAILED: CLIENT DOES NOT EXISTS. ORDER ENTRY FAILED")) {
                        Utils.showMessageDialogOk(InvestMoreActivity.this, "PURCHASE", "" + purchaseResponseBSE.getReasonCode(), false, 1,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }, false, ucc, false, true);

                    } else {
                        // Other failures are logged and their reason shown; the dialog's button
                        // dismisses the progress dialog again.
                        Utils.addServiceFailureLog("InvestMoreActivity", call.request().url().toString(),
                                Integer.toString(response.code()), response.body() != null ? gson.toJson(response.body()) : "");
                        Utils.showMessageDialogOk(InvestMoreActivity.this, "PURCHASE", "" + reasonCode, false, 1,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismissProgressDialog();
                                    }
                                }, false, "", false, false);
                    }
                }

                @Override
                public void onFailure(Call<NewPurchaseBseResponse> call, Throwable t) {
                    if (!call.isCanceled())
                        dismissProgressDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("InvestMoreActivity",e,null );
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Hides the keyboard on every click; with no focused view the exception is only
            // printed.
            InputMethodManager inputManager = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(this.getWindow().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A category radio needs folio text first, otherwise it is unchecked with a prompt. With
        // text, the scheme spinner gets that category's names, which exist only after the scheme
        // list has loaded; before that the exception is logged.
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
        // Same check for debt.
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
        // Same check for gold.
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
        // Same check for cash.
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
        // Payout needs a scheme while the new-scheme layout is shown. It sets the dividend values
        // sent in each mode and, in "nse" mode, asks for the payout minimums and dates through the
        // Payout tag.
        if (view == payout_rbtn) {
            try {
                if (schemeNameListPosition <= 0 && switch_on_off_layout_one.getVisibility() == View.VISIBLE) {
                    Utils.showAToast(this, "Please select Scheme");
                    payout_rbtn.setChecked(false);
                    rGroupRes.clearCheck();

                } else {
                    payOutReinvestResponse = 0;
                    dividendUCCResponse = "Payout";
                    if(bseNseGetValue.equalsIgnoreCase("nse")){
                        apiTokenCall("Payout");
                    }
                }
            } catch (Exception e) {
                Utils.addExceptionLog("InvestMoreActivity", e, null);
                e.printStackTrace();
            }
        }

        // Online payment hides both mandate sections and sends no UMRN.
        if (view == online) {
            linUMRN.setVisibility(View.GONE);
            linACH.setVisibility(View.GONE);
            umrnResponse = "";
            paymentModeId = "OL";
        }

        // Debit mandate takes the selected UMRN when any exist; otherwise the ACH section shows,
        // and submit then refuses this option.
        if (view == debit_mandate) {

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

        // Reinvest mirrors payout with the values 1 and Growth and the Reinvest tag.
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
        // Submit checks run in order and stop at the first failure: AMC, folio, dividend option
        // when shown, payment option when shown, amount, "bse" frequency, "bse" mandate for a SIP,
        // SIP and lumpsum minimums, debit mandate without UMRN, and the terms box.
        if (view == submitData) {
            try {
                int trxnTypeId = 502012;//for fresh purchase
                Integer lStrPartyId = OFAApplication.getInstance().getPartyId();
                Integer lStrContactId = OFAApplication.getInstance().getContactId();
                String executionMode = "" + OFAApplication.getInstance().getUserId_2();
                int executionOnly = 0;

                int nominee1Id = 0;
                int nominee1Percentage = 0;

                // A typed folio is read from the field; a picked one is already in folioResponse.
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
                        // A frequency code of "63007" makes a one-time order with the amount as
                        // the lump sum and a SIP amount of "0"; any other code sends the amount as
                        // the SIP installment with a lump sum of "0" and attaches the selected
                        // UMRN when one exists.
                        if (userInvestResponse.equalsIgnoreCase("63007") && userInvestResponse != null ){
                            sipAmount = "0";
                            purchaseType = "lumpsum";
                            amountResponse = amount_invested.getText().toString();
                        } else {
                            sipAmount = amount_invested.getText().toString();
                            purchaseType = "sip";
                            amountResponse = "0";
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
                        // An order without EUIN is sent with executionOnly 1.
                        if (euin != null && !euin.isEmpty()) {
                            executionOnly = 0;
                        } else {
                            executionOnly = 1;
                        }
                        iINProductDataList = new ArrayList<>();
                        goalNMFData = new ArrayList<>();
                        // userInvestResponse must be a number and sipAmount digits; a parse
                        // failure stops submit in the outer handler.
                        iINProductDataList.add(new IINProductDataList(amountResponse, startingDateResponse, endDateResponse, Integer.valueOf(userInvestResponse), BigInteger.valueOf(Long.valueOf(sipAmount)), "", schemeNameResponse, folioResponse, payOutReinvestResponse, goalNMFData));
                        try {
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
                        newPurchaseRequest = new FreshPurchase(lStrPartyId, lStrContactId, iinResponse, lastModifiedBy, nominee1Id, nominee1Percentage, arnNo, euiNo, paymentModeId, executionOnly,
                                purchaseType, umrnResponse, trxnTypeId, partyFinancialAccountId, createdBy, iINProductDataList);

                        // After confirmation the NSE_CALL tag leads to apiCallNewPurchase; the
                        // cancel button does nothing.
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
                        // In "bse" mode the values are only logged here; the order is assembled in
                        // apiGetSchemeCode after the confirmation sends BSE_CALL.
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

    // This excerpt of the activity maps a SIP frequency label to its code, and
    // loads the scheme list for an AMC, sorting each scheme into the per-category
    // lists (equity, debt, gold, cash) that the activity keeps.

    public String returnSIPFrequencyText(String frequency) {
        String scode = "";
        // The label is upper-cased before the switch, so "Quarterly" matches QUARTERLY and gives
        // "23042002"; an unknown label, such as the "-Select-" placeholder, gives empty text.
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

    public void apiCallTransactScheme(String amc_code) {
        try {
            Log.d("InvestMore ", "apiCallTransactScheme: for NSE schemes");
            // The dialog is shown before the token check; with a token, the callbacks close it.
            showProgressDialog(InvestMoreActivity.this, "Loading scheme...", null);
            if (OFAApplication.getInstance().getStrToken() != null && !OFAApplication.getInstance().getStrToken().equalsIgnoreCase("")) {
                TransactSchemeRequest transactSchemeRequest = new TransactSchemeRequest();
                transactSchemeRequest.setPartyId(String.valueOf(OFAApplication.getInstance().getPartyId()));
                transactSchemeRequest.setAmcCode(amc_code);
                transactSchemeResponseCall = ApiManager.getApiInstance().getSchemeList("application/json", OFAApplication.getInstance().getStrToken()
                        , "31010", "00:0a:95:9d:68:16", "27827"
                        , transactSchemeRequest);
                transactSchemeResponseCall.enqueue(new Callback<TransactSchemeResponse>() {
                    @Override
                    public void onResponse(Call<TransactSchemeResponse> call, Response<TransactSchemeResponse> response) {
                        dismissProgressDialog();
                        TransactSchemeResponse transactSchemeResponse = response.body();
                        // The response is stored and then read back, so the folio listener later
                        // finds the same list in the database.
                        DatabaseManager.getInstance(InvestMoreActivity.this).insertTransactSchemeList(transactSchemeResponse);

                        TransactSchemeResponse transactSchemeList = DatabaseManager.getInstance(InvestMoreActivity.this).getTransactSchemeList();

                        // All category lists are recreated, dropping the schemes of a previous
                        // AMC.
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

                        schemeList = transactSchemeList != null ? transactSchemeList.getResponseListObject() : null;
                        if (schemeList != null) {
                            // Rows are sorted by category, compared case-insensitively with the
                            // literal first so a null category matches nothing; rows of other
                            // categories are ignored.
                            for (int i = 0; i < schemeList.size(); i++) {
                                if ("Equity".equalsIgnoreCase(schemeList.get(i).getCategory())) {
                                    try {
                                        schemeListEquity.add(schemeList.get(i).getSchemeName());
                                        productIdEquity.add(Integer.valueOf(schemeList.get(i).getProductId()));
                                        categoryEquity.add(schemeList.get(i).getCategory());
                                        navEquity.add(String.valueOf(schemeList.get(i).getNav()));
                                        sipDateEquity.add(schemeList.get(i).getSipDate());
                                        sipFreEquity.add(schemeList.get(i).getSipFrequency());
                                        schemeOptionEquity.add(schemeList.get(i).getSchemeOption());
                                        // In "nse" mode the minimums come from getMinAmtAddPurSIP
                                        // and getMinAmtAddPurLump.
                                        minAmountEquity.add(Integer.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtAddPurSIP())));
                                        // convertValueToDecimalWithoutComa gives Integer.valueOf
                                        // a whole number without grouping commas.
                                        minAmountEquityLum.add(Integer.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtAddPurLump())));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                } else if ("Debt".equalsIgnoreCase(schemeList.get(i).getCategory())) {
                                    try {
                                        productIdDebt.add(Integer.valueOf(schemeList.get(i).getProductId()));
                                        schemeListDebt.add(schemeList.get(i).getSchemeName());
                                        categoryDebt.add(schemeList.get(i).getCategory());
                                        navDebt.add(String.valueOf(schemeList.get(i).getNav()));
                                        sipDateDebt.add(schemeList.get(i).getSipDate());
                                        sipFreDebt.add(schemeList.get(i).getSipFrequency());
                                        schemeOptionDebt.add(schemeList.get(i).getSchemeOption());
                                        minAmountDebt.add(Integer.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtAddPurSIP())));
                                        minAmountDebtLum.add(Integer.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtAddPurLump())));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                } else if ("Gold".equalsIgnoreCase(schemeList.get(i).getCategory())) {
                                    try {
                                        productIdGold.add(Integer.valueOf(schemeList.get(i).getProductId()));
                                        schemeListGold.add(schemeList.get(i).getSchemeName());
                                        categoryGold.add(schemeList.get(i).getCategory());
                                        navGold.add(String.valueOf(schemeList.get(i).getNav()));
                                        sipDateGold.add(schemeList.get(i).getSipDate());
                                        sipFreGold.add(schemeList.get(i).getSipFrequency());
                                        schemeOptionGold.add(schemeList.get(i).getSchemeOption());
                                        minAmountGold.add(Integer.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtAddPurSIP())));
                                        minAmountGoldLum.add(Integer.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtAddPurLump())));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                } else if ("Cash".equalsIgnoreCase(schemeList.get(i).getCategory())) {
                                    try {
                                        productIdCash.add(Integer.valueOf(schemeList.get(i).getProductId()));
                                        schemeListCash.add(schemeList.get(i).getSchemeName());
                                        categoryCash.add(schemeList.get(i).getCategory());
                                        navCash.add(String.valueOf(schemeList.get(i).getNav()));
                                        sipDateCash.add(schemeList.get(i).getSipDate());
                                        sipFreCash.add(schemeList.get(i).getSipFrequency());
                                        schemeOptionCash.add(schemeList.get(i).getSchemeOption());
                                        minAmountCash.add(Integer.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtAddPurSIP())));
                                        minAmountCashLum.add(Integer.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(i).getMinAmtAddPurLump())));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TransactSchemeResponse> call, Throwable t) {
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


    /*
     * Loads the BSE scheme list for an AMC, stores it, and sorts the stored schemes
     * into per-category lists (equity, debt, gold, cash).
     */
    public void apiCallBSESchemeList(String amcCode) {
        try {
            if (OFAApplication.getInstance().getStrToken() != null && !OFAApplication.getInstance().getStrToken().equalsIgnoreCase("")) {
                Log.d("InvestMore", "apiCallBSESchemeList: for BSE schemes");
                // Nothing is requested without a token.
                showProgressDialog(this, "Loading scheme...", null);
                HashMap<String, String> requestBody = new HashMap<>();
                requestBody.put("amcId", amcCode);
                transactSchemeResponseCall = ApiManager.getApiInstance().getSchemeBSEList("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", requestBody);
                transactSchemeResponseCall.enqueue(new Callback<TransactSchemeResponse>() {
                    @Override
                    public void onResponse(Call<TransactSchemeResponse> call, Response<TransactSchemeResponse> response) {
                        dismissProgressDialog();
                        TransactSchemeResponse transactSchemeResponse = response.body();
                        DatabaseManager.getInstance(InvestMoreActivity.this).insertTransactSchemeList(transactSchemeResponse);
                        TransactSchemeResponse transactSchemeList = DatabaseManager.getInstance(InvestMoreActivity.this).getTransactSchemeList();
                        // Also recreates the scheme-code lists, which only this "bse" call fills.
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
                            schemeList = transactSchemeList.getResponseListObject();
                            if (schemeList != null) {
                                for (int i = 0; i < schemeList.size(); i++) {
                                    if (schemeList.get(i).getCategory().equalsIgnoreCase("Equity")) {
                                        try {
                                            schemeListEquity.add(schemeList.get(i).getSchemeName());
                                            productIdEquity.add(Integer.valueOf(schemeList.get(i).getProductId()));
                                            categoryEquity.add(schemeList.get(i).getCategory());
                                            navEquity.add(String.valueOf(schemeList.get(i).getNav()));
                                            sipDateEquity.add(schemeList.get(i).getSipDate());
                                            sipFreEquity.add(schemeList.get(i).getSipFrequency());
                                            schemeOptionEquity.add(schemeList.get(i).getSchemeOption());
                                            schemeCodeEquity.add(schemeList.get(i).getSchemeCode());
                                            // Minimums here come from the SIP installment and
                                            // minimum purchase amounts, parsed directly with
                                            // Integer.valueOf.
                                            minAmountEquity.add(Integer.valueOf(schemeList.get(i).getSipMinimumInstallmentAmount()));
                                            minAmountEquityLum.add(Integer.valueOf(schemeList.get(i).getMinimumPurchaseAmount()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (schemeList.get(i).getCategory().equalsIgnoreCase("Debt")) {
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
                        // A call cancelled in onDestroy also reaches onFailure. In that case the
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
        Utils.currentTimeForEnterPin(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Logs the screen id together with the time of the last resume.
        Utils.logAnalyticsEvent(InvestMoreActivity.this,getResources().getString(R.string.screen_id_additional_purchase),start_time);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // In-flight calls are cancelled so their callbacks do not update this activity after it
        // is destroyed. Each cancelled call reports through onFailure with isCanceled() true.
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



    public void apiCallUmrnNo() {
        // Requests the mandates of the UCC at umrnApiCallspinnerPosition; the contact id is sent
        // under the partyId key.
        final HashMap<String, String> map = new HashMap<>();
        map.put("partyId", OFAApplication.getInstance().getContactId().toString());
        // Needs uccResponseModelList loaded and the position inside its rows.
        map.put("partyUCCId", uccResponseModelList.get(0).getResponseListObject().get(umrnApiCallspinnerPosition).getUccId() + "");
        map.put("buId", "27827");

        newUmrnBankListResponseCall = ApiManager.getApiInstance().getClientUMRNBankDetails(
                "application/json", OFAApplication.getInstance().getStrToken(), "31010",
                "00:0a:95:9d:68:16", "27827", map);
        newUmrnBankListResponseCall.enqueue(new Callback<UmrnBankListResponse>() {
                                                @Override
                                                public void onResponse(Call<UmrnBankListResponse> call, Response<UmrnBankListResponse> response) {
                                                    int statusCode = response.code();
                                                    Gson gson = new Gson();
                                                    // The mandate lists are replaced even when the
                                                    // response fails, so a later SIP submit finds no
                                                    // bank.
                                                    listUmrnDetails = new ArrayList<>();
                                                    bankNameListBse = new ArrayList<>();
                                                    final UmrnBankListResponse newUmrnBankResponse = response.body();
                                                    // Success needs HTTP 200, a Success status and at
                                                    // least one bank row.
                                                    if (statusCode == 200 && newUmrnBankResponse != null && newUmrnBankResponse.getStatus() != null && newUmrnBankResponse.getStatus().equalsIgnoreCase("Success") && newUmrnBankResponse.getResponseListObject().size() != 0) {
                                                        try {
                                                            for (int i = 0; i < newUmrnBankResponse.getResponseListObject().size(); i++) {
                                                                UmrnDetailsForSpinner umrnBankDetailsFrSpn = new UmrnDetailsForSpinner();
                                                                // bankNameListBse index i and listUmrnDetails index
                                                                // i describe the same bank.
                                                                bankNameListBse.add(newUmrnBankResponse.getResponseListObject().get(i).getBankName() + "");
                                                                umrnBankDetailsFrSpn.setBankName(newUmrnBankResponse.getResponseListObject().get(i).getBankName() + "");
                                                                umrnResponseListBse = new ArrayList<>();
                                                                bsePartyAchMandateIdBse = new ArrayList<>();
                                                                mandateCodeBse = new ArrayList<>();
                                                                mandateCodeOnly = new ArrayList<>();
                                                                // collect the mandates registered for this bank
                                                                for (int j = 0; j < newUmrnBankResponse.getResponseListObject().get(i).getUmrnNo().size(); j++) {
                                                                    try {
                                                                        umrnResponseListBse.add(newUmrnBankResponse.getResponseListObject().get(i).getUmrnNo().get(j).getUmrnNo() + "");
                                                                        bsePartyAchMandateIdBse.add(newUmrnBankResponse.getResponseListObject().get(i).getUmrnNo().get(j).getBsePartyAchMandateId() + "");
                                                                        mandateCodeOnly.add(newUmrnBankResponse.getResponseListObject().get(i).getUmrnNo().get(j).getMandateCode());
                                                                        // Each mandate is shown as code, type and status
                                                                        // joined by dashes; the plain code, UMRN and mandate
                                                                        // id are kept in parallel lists at the same index.
                                                                        mandateCodeBse.add(newUmrnBankResponse.getResponseListObject().get(i).getUmrnNo().get(j).getMandateCode() + " - " + newUmrnBankResponse.getResponseListObject().get(i).getUmrnNo().get(j).getMandateType() + " - " + newUmrnBankResponse.getResponseListObject().get(i).getUmrnNo().get(j).getMandateStatus() + "");
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                }
                                                                isBSECredentialValid.equalsIgnoreCase("true");
                                                                umrnBankDetailsFrSpn.setUmrnResponseListBse(umrnResponseListBse);
                                                                umrnBankDetailsFrSpn.setBsePartyAchMandateIdBse(bsePartyAchMandateIdBse);
                                                                umrnBankDetailsFrSpn.setMandateCodeBse(mandateCodeBse);
                                                                umrnBankDetailsFrSpn.setMandateCodeOnly(mandateCodeOnly);

                                                                listUmrnDetails.add(umrnBankDetailsFrSpn);

                                                            }
                                                            // The mandate spinner starts with the first bank's
                                                            // mandates.
                                                            Utils.spinnerDropDown(InvestMoreActivity.this, spnBankDeatil, bankNameListBse.toArray(new String[bankNameListBse.size()]));
                                                            Utils.spinnerDropDown(InvestMoreActivity.this, spnUMRN_BSE, listUmrnDetails.get(0).getMandateCodeBse().toArray(new String[listUmrnDetails.get(0).getMandateCodeBse().size()]));
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        // On failure both spinners get one blank entry.
                                                        Utils.addServiceFailureLog("BaseActivity", call.request().url().toString(), Integer.toString(response.code()), response.body() != null ? gson.toJson(response.body()) : "");
                                                        Utils.spinnerDropDown(InvestMoreActivity.this, spnBankDeatil, new String[]{""});
                                                        Utils.spinnerDropDown(InvestMoreActivity.this, spnUMRN_BSE, new String[]{""});
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<UmrnBankListResponse> call, Throwable t) {
                                                    // A network failure closes any progress dialog and
                                                    // shows a reload message.
                                                    dismissProgressDialog();
                                                    Toast.makeText(OFAApplication.getContext(), getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
                                                }


                                            }

        );

    }

    public void apiCallResetAttrValForDividend(String divOption) {
        final HashMap<String, String> map = new HashMap<>();

        // Sends the chosen product with the Payout or Reinvest tag as the dividend option.
        map.put("productId", schemeNameResponse);
        map.put("divOption", divOption);

        resetAttrValForDividendResponseCall = ApiManager.getApiInstance().getResetAtrValForDividend(
                "application/json", OFAApplication.getInstance().getStrToken(), "31010",
                "00:0a:95:9d:68:16", "27827", map);
        resetAttrValForDividendResponseCall.enqueue(new Callback<ResetAttrValForDividendResponse>() {
            @Override
            public void onResponse(Call<ResetAttrValForDividendResponse> call, Response<ResetAttrValForDividendResponse> response) {
                int statusCode = response.code();
                dismissProgressDialog();
                if (statusCode == 200 && response.body() != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {

                    resetAttrValForDividendResponse = response.body();

                    // A successful reply sets the SIP minimum from getMinAmt_AddPur_SIP and the
                    // lumpsum minimum from getMinAmt_FreshPur_Lump, then refreshes the frequency
                    // and start-date spinners.
                    minFreshPurchaseSip = resetAttrValForDividendResponse.getResponseObject().getMinAmt_AddPur_SIP();
                    minFreshPurchaseLum = resetAttrValForDividendResponse.getResponseObject().getMinAmt_FreshPur_Lump();

                    try {
                        sipDatesArr = OFAApplication.getInstance().sipDates(resetAttrValForDividendResponse.getResponseObject().getSipDate());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.addExceptionLog("InvestMoreActivity", e, null);
                    }

                    sipFreArr = OFAApplication.getInstance().sipFrequency(resetAttrValForDividendResponse.getResponseObject().getSipFreq());

                    Utils.spinnerDropDown(InvestMoreActivity.this, usr_invest_spinner, sipFreArr);
                    Utils.spinnerDropDown(InvestMoreActivity.this, starting_date_to, sipDatesArr);
                }
            }

            @Override
            public void onFailure(Call<ResetAttrValForDividendResponse> call, Throwable t) {
                // Failures are logged with the request URL.
                Utils.addExceptionLog("PartnerFreshPurchaseActivity", t, call.request().url().toString());
                dismissProgressDialog();
            }
        });
    }



    @Override
    public void apiZeroFolioListCall() {
        // Asks for the zero-holding folios of the current party and contact.
        HashMap<String, Object> folioJsonObject = new HashMap<>();
        folioJsonObject.put("partyId", "" + OFAApplication.getInstance().getPartyId());
        folioJsonObject.put("contactId", "" + OFAApplication.getInstance().getContactId());

        zerofolioListCallBackZero = ApiManager.getApiInstance().getAssetsListZeroFolio("application/json",
                OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", folioJsonObject);
        zerofolioListCallBackZero.enqueue(new Callback<AssetsListResponseZeroFolio>() {
            @Override
            public void onResponse(Call<AssetsListResponseZeroFolio> call, Response<AssetsListResponseZeroFolio> response) {

                int statusCode = response.code();
                dismissProgressDialog();

                // Only HTTP 200 with a success status is read.
                if (statusCode == 200) {
                    if (response != null) {
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            try {

                                String amcCodeInArrayList = null;

                            // The AMC key is taken again from the spinner's current position when
                            // the reply arrives, so an AMC change while the call is pending
                            // changes which folios are kept.
                            if(bseNseGetValue.equalsIgnoreCase("bse"))
                            {
                                if(showAllAMC.isChecked())
                                    amcCodeInArrayList = amcCodeInAmcList.get(select_amc_spiner.getSelectedItemPosition() - 1);
                                else
                                amcCodeInArrayList = String.valueOf(stockArrForAmcCode.get(select_amc_spiner.getSelectedItemPosition()));
                            }
                            else
                            {
                                if(showAllAMC.isChecked())
                                    amcCodeInArrayList = amcCodeInAmcList.get(select_amc_spiner.getSelectedItemPosition() - 1);
                                else
                                amcCodeInArrayList = String.valueOf(stockArrForAmcCodeNSE.get(select_amc_spiner.getSelectedItemPosition()));
                            }
                                AssetsListResponseZeroFolio assetsListResponseZeroFolio = new AssetsListResponseZeroFolio();
                                assetsListResponseZeroFolio = response.body();
                                zerofolioList.add(assetsListResponseZeroFolio);

                                //add folio no in array list, always read from the first stored response
                                if (zerofolioList != null && zerofolioList.get(0) != null && zerofolioList.get(0).getResponseListObject() != null) {
                                    //new folio array list

                                    amcCodeInFolioList = new ArrayList<>();
                                    //getting amc code from folio list

                                    if (bseNseGetValue.equalsIgnoreCase("nse")) {
                                        for (int m = 0; m < zerofolioList.get(0).getResponseListObject().size(); m++) {
                                            amcCodeInFolioList.add(zerofolioList.get(0).getResponseListObject().get(m).getAmcCode());
                                        }
                                    } else {
                                        for (int m = 0; m < zerofolioList.get(0).getResponseListObject().size(); m++) {
                                            amcCodeInFolioList.add(zerofolioList.get(0).getResponseListObject().get(m).getAmcId() + "");
                                        }
                                    }
                                    for (int i = 0; i < zerofolioList.get(0).getResponseListObject().size(); i++) {

                                        if (bseNseGetValue.equalsIgnoreCase("nse")) {
                                            // Same filter as the cached-folio path: matching AMC
                                            // key and current contact, one value per parallel
                                            // list.
                                            if (amcCodeInArrayList.equalsIgnoreCase(amcCodeInFolioList.get(i)) && OFAApplication.getInstance().getContactId().intValue() == zerofolioList.get(0).getResponseListObject().get(i).getContactId()) {
                                                folioNo.add(zerofolioList.get(0).getResponseListObject().get(i).getFolioNo().trim());
                                                productId.add(zerofolioList.get(0).getResponseListObject().get(i).getProductId());
                                                schemeName.add(zerofolioList.get(0).getResponseListObject().get(i).getSchemeName());

                                                cagr.add(zerofolioList.get(0).getResponseListObject().get(i).getXirrReturn() + "");
                                                category.add(zerofolioList.get(0).getResponseListObject().get(i).getCategory());
                                                schemeOption.add(zerofolioList.get(0).getResponseListObject().get(i).getSchemeOption());

                                                nav.add(String.valueOf(zerofolioList.get(0).getResponseListObject().get(i).getNav()));
                                                sipFrequency.add(String.valueOf(zerofolioList.get(0).getResponseListObject().get(i).getSipFrequency()));
                                                sipDate.add(String.valueOf(zerofolioList.get(0).getResponseListObject().get(i).getSipDates()));
                                                strPurchaseAllowed.add(String.valueOf(zerofolioList.get(0).getResponseListObject().get(i).getPurchaseAllowed()));
                                            }
                                        } else {
                                            if (amcCodeInArrayList.equalsIgnoreCase(amcCodeInFolioList.get(i)) && OFAApplication.getInstance().getContactId().intValue() == zerofolioList.get(0).getResponseListObject().get(i).getContactId()) {
                                                folioNo.add(zerofolioList.get(0).getResponseListObject().get(i).getFolioNo().trim());
                                                productId.add(zerofolioList.get(0).getResponseListObject().get(i).getProductId());
                                                schemeName.add(zerofolioList.get(0).getResponseListObject().get(i).getSchemeName());
                                                cagr.add(zerofolioList.get(0).getResponseListObject().get(i).getXirrReturn() + "");
                                                category.add(zerofolioList.get(0).getResponseListObject().get(i).getCategory());
                                                schemeOption.add(zerofolioList.get(0).getResponseListObject().get(i).getSchemeOption());

                                                System.out.println("Scheme type folio list" + zerofolioList.get(0).getResponseListObject().get(i).getSchemeOption());
                                                nav.add(String.valueOf(zerofolioList.get(0).getResponseListObject().get(i).getNav()));
                                                sipFrequency.add(String.valueOf(zerofolioList.get(0).getResponseListObject().get(i).getBseSipFrequency()));
                                                sipDate.add(String.valueOf(zerofolioList.get(0).getResponseListObject().get(i).getBseSipDates()));
                                                strPurchaseAllowed.add(String.valueOf(zerofolioList.get(0).getResponseListObject().get(i).getBsePurchaseAllowed()));
                                            }
                                        }
                                    }
                                }
                                // Suggestions are rebuilt from folioNo, which the zero-holding
                                // listener emptied before the call.
                                folioListArr = new String[folioNo.size()];

                                if (folioNo.size() != 0) {
                                    for (int i = 0; i < folioNo.size(); i++) {
                                        folioListArr[i] = folioNo.get(i)+" - "+ schemeName.get(i);
                                    }
                                }
                                Utils.editTextDropDown(InvestMoreActivity.this, edit_folio_no, folioListArr);

                            } catch (Exception e) {
                                dismissProgressDialog();
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AssetsListResponseZeroFolio> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }


    public void apiCallBseSipFrquency() {
        // Dividend flag: payout or reinvest when the dividend radios are visible, else Growth.
        if (rGroupRes.getVisibility() == View.VISIBLE) {
            if (payout_rbtn.isChecked()) {
                getSchemeName.setDividendOption("payout");
            } else {
                getSchemeName.setDividendOption("reinvest");
            }
        } else {
            getSchemeName.setDividendOption("Growth");
        }

        String dividendOptionNew = getSchemeName.getDividendOption();
        HashMap<String, Object> bseSipFrequency = new HashMap<>();
        bseSipFrequency.put("partyId", "" + OFAApplication.getInstance().getPartyId());
        bseSipFrequency.put("productId", schemeNameResponse);
        bseSipFrequency.put("dividendFlag", dividendOptionNew);
        // Sends the party, the product, the dividend flag and the typed amount.
        bseSipFrequency.put("sipAmount", amount_invested.getText().toString());

        bseSIPFrequencyCallResponseCall = ApiManager.getApiInstance().getBseSipFrequency(bseSipFrequency);
        bseSIPFrequencyCallResponseCall.enqueue(new Callback<GetBseSIPFrequency>() {
            @Override
            public void onResponse(Call<GetBseSIPFrequency> call, Response<GetBseSIPFrequency> response) {
                int statusCode = response.code();
                dismissProgressDialog();
                if (statusCode == 200 && response != null && response.body().getStatus() != null
                        && response.body().getStatus().equalsIgnoreCase("success")) {
                    String multiples = "";
                    String sipDateSendingArr = "";
                    // Frequency codes are joined with a trailing comma, so rows A and B give
                    // "A,B,"; the SIP dates come from the last row only, as each pass overwrites
                    // them.
                    for (int i = 0; i < response.body().getResponseListObject().size(); i++) {
                        multiples = multiples + response.body().getResponseListObject().get(i).getCodeValue() + ",";
                        sipDateSendingArr = response.body().getResponseListObject().get(i).getSipDates();
                    }

                    bseSipFreArrBSE = OFAApplication.getInstance().sipFrequencyBSE(multiples);
                    bseSipDatesArr = OFAApplication.getInstance().sipDatesForApi(sipDateSendingArr);
                    // Both "bse" spinners are refilled.
                    Utils.spinnerDropDown(InvestMoreActivity.this, bse_usr_invest_spinner_new, bseSipFreArrBSE);
                    Utils.spinnerDropDown(InvestMoreActivity.this, bse_starting_date_to_new, bseSipDatesArr);

                } else if (response.body() != null) {
                    // A non-success reply with a body shows its reason code.
                    Utils.showAToast(InvestMoreActivity.this, response.body().getReasonCode());
                }
            }

            @Override
            public void onFailure(Call<GetBseSIPFrequency> call, Throwable t) {
                Utils.addExceptionLog("PartnerFreshPurchaseActivity",t,call.request().url().toString());
                dismissProgressDialog();
            }
        });
    }


    public void onClickWIFS(View view) {

    }

    public void onClickSchemeinfo(View view) {
    }

}
