/*
 * Runs a one-screen NFO lump-sum purchase for a client through either the NSE route (IIN, UMRN,
 * bank account) or the BSE route (UCC, bank mandates), chosen by the "bseNse" intent extra.
 * onCreate reads cached client and AMC data from DatabaseManager, attaches every widget listener
 * and requests the NFO AMC list. Picking an AMC chains two requests: the NFO scheme list, then the
 * client's folios for that AMC, which also refreshes the local folio cache. Each network step
 * starts by passing a task name to apiTokenCall, and taskComplete maps that name back to the
 * method that makes the call; any name it does not recognise is treated as an AMC code. Spinner
 * positions, IDs and chosen values live in shared fields, which the submit branch of onClick
 * validates and packs into an NFONsePurchase or NFOBsePurchase request that is sent only after the
 * user confirms.
 */
package com.norravik.activity;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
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
import com.norravik.model.request.GetSchemeName;
import com.norravik.model.request.NFOBsePurchase;
import com.norravik.model.request.NFONsePurchase;
import com.norravik.model.request.SavePurchaseRequest;
import com.norravik.model.request.TransactSchemeRequest;
import com.norravik.model.response.AmcListBSEResponse;
import com.norravik.model.response.AssetsListResponseZeroFolio;
import com.norravik.model.response.ClientIINResponse;
import com.norravik.model.response.ClientUCCResponse;
import com.norravik.model.response.GetBseSIPFrequency;
import com.norravik.model.response.NFOBseResponse;
import com.norravik.model.response.NewPurchaseResponse;
import com.norravik.model.response.NfoAmcListResponse;
import com.norravik.model.response.NfoFolioListResponse;
import com.norravik.model.response.NfoSchemeListResponse;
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
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own task-completion listener and as the click handler for the dividend radios, the
 * payment-mode radios and the submit button, so every user action here ends in taskComplete or
 * onClick.
 */
public class NFOActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {

    /**
     * umrn_spiner and bank_name_spiner hold NSE mandate numbers and "bank account" labels gathered
     * from all of the client's IINs. spinner_scheme_name lists NFO products in the order of
     * nfoSchemeListResponse, and its listener relies on that order to map a position to a product.
     */
    private Spinner umrn_spiner, bank_name_spiner, spinner_scheme_name;
    /**
     * linUMRN is shown when the client has at least one UMRN and linACH when it has none. Submit
     * refuses a debit-mandate payment while linACH is visible. For BSE all three sections are
     * hidden in initView.
     */
    private LinearLayout linUMRN, linACH, bankDetails;
    LinearLayout generateFirstOrderLinearInvestMore, linearBankDetails, linearUmrnBse;
    ScrollView scrollView;
    /**
     * Holds the last mandate response from apiCallUmrnNo, whether or not that response reported
     * success.
     */
    UmrnBankListResponse umrnBankListResponse;
    boolean isUnchkedFromAmcSpinner = false;

    private CustomCheckBox chk_box_accept;
    SoftKeyboardListener invest_main;
    private Spinner select_amc_spiner, select_inn_spiner;
    private AutoCompleteTextView edit_folio_no;
    private CustomEdittext amount_invested, euin_no;
    private RadioGroup rGroupRes, rGroup_debitOrOnline;
    private RadioButton payout_rbtn, reinvest_rbtn, online, debit_mandate;
    private ImageView folio_image;
    private ShowcaseView showcaseView;
    Button submitData;

    SharedPreferences pref;
    private Gson gson;
    SharedPreferences.Editor editor;

    /**
     * Replaced by each response of apiCallTransactScheme or apiCallBSESchemeList. Its rows are
     * read only while those callbacks sort them into per-category lists.
     */
    private List<TransactSchemeResponse.ResponseListObjectBean> schemeList = new ArrayList<>();
    /**
     * List views of cached DatabaseManager data, assigned once in initView. bindView and the AMC
     * listener read only element 0 of the IIN, UCC and AMC lists.
     */
    private List<AmcListResponse> AmcResponseList;
    private List<AmcListBSEResponse> amcBSEResponseList;

    private List<ClientUCCResponse> uccResponseModelList;
    private List<ClientIINResponse> iinResponseModelList;
    /**
     * Both are copied from the application and from the EUIN field on every submit, just before
     * the purchase request is built, so earlier values never reach a request.
     */
    private String arn = "", euin = "";
    NfoAmcListResponse nfoAmcListResponse;

    /**
     * Set from the first bank entry of the chosen IIN. It appears only in the log line of the NSE
     * submit.
     */
    private Integer partyFinancialAccountId;
    private Integer lastModifiedBy;
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * amcIDUcc is the code of the chosen AMC, stored just before the scheme list is requested and
     * later placed in the purchase item. dividendUCCResponse becomes "Payout" or "Growth" when a
     * dividend radio is tapped.
     */
    private String dividendUCCResponse, amcIDUcc, productCodeResponse, sipFrequencyIdResponse;
    private String offerDocURL = "";
    /**
     * 0 for payout and 1 for reinvest, sent as text in the purchase item. It stays 0 when the
     * scheme offers no dividend choice.
     */
    private Integer payOutReinvestResponse = 0;
    /**
     * amcListPosition is the raw AMC spinner index, where 0 is the "Select AMC" prompt.
     * folioListPosition is 0 while the folio is typed by hand and the dropdown index plus one once
     * a row is picked. schemeNameListPosition is the scheme index plus one and is reset to 0 on
     * each AMC change.
     */
    private int amcListPosition, folioListPosition, schemeNameListPosition = 0, umrnListPosition;
    int innListPosition;

    public String iinResponse = "";
    public String umrnResponse = "";
    public String folioResponse = "";
    public String schemeNameResponse = "";
    public String userInvestResponse = "";
    public String startingDateResponse = "";
    /**
     * Only ever written to log output; no request built here sends it.
     */
    public String endDateResponse = "01/01/2099";
    public String amountResponse = "";
    public String bseStartingDateResponse = "";
    /**
     * "OL" after the online radio is tapped and "M" after the debit-mandate radio; empty until
     * either one is tapped.
     */
    String paymentModeId = "";

    ArrayList<String> amcCodeInAmcList = new ArrayList<>();
    /**
     * Receives the AMC ID of every folio counted in a pass of the AMC or zero-holding listener.
     * Entries are only appended and are never cleared.
     */
    ArrayList<String> amcCodeInFolioList = new ArrayList<>();
    ArrayList<String> amcCodeNewAmcList;
    Set<String> existingAmcList, existingZeroAmcList, existingAmcCodeNSE, existingZeroAmcCodeNSE;
    ArrayList<String> stockArrForAmcCode, stockArrForAmcCodeNSE;
    ArrayList<Integer> stockArrForZeroAmcCodeNSE;
    /**
     * Labels of the AMC spinner, with "Select AMC" first, filled by apiCallGetNfoAmcList.
     * existingFolioAMCCodeList holds the matching AMC IDs with "0" first, so both lists share
     * indexes with the spinner.
     */
    ArrayList<String> existingFolioList = new ArrayList<>();
    ArrayList<String> existingFolioAMCCodeList = new ArrayList<>();
    ArrayList<String> existingFolioAMCCodeListNSE = new ArrayList<>();
    ArrayList<String> bseSipFrequencyArr = new ArrayList<>();
    Call<AssetsListResponseZeroFolio> zerofolioListCallBackZero;
    private List<AssetsListResponseZeroFolio> zerofolioListNew;
    AssetsListResponseZeroFolio assetsListResponseZeroFolio;
    private String sipAmount = "", ucc = "", uccId = "", createdBy = "";
    String mandateCode;
    List<UmrnDetailsForSpinner> listUmrnDetails;

    private String sipFrequencyTextResponse = "-select-";

    /**
     * Both are loaded from the same cached NFO folio list, the one most recently stored in the
     * database.
     */
    private NfoFolioListResponse zerofolioList, folioList;
    NfoFolioListResponse nfoFolioListResponse;
    NfoSchemeListResponse nfoSchemeListResponse;
    /**
     * Set by the scheme spinner. nfoSchemeId and nfoSchemeCode go into the purchase item, and
     * nfoSchemeMinAmount is the lump-sum minimum that submit checks.
     */
    String nfoSchemeId, nfoSchemeCode, nfoSchemeName, nfoSchemeMinAmount;
    ArrayList<Integer> minAmountCash, minAmountCashLum, minAmountDebt, minAmountDebtLum, minAmountEquity, minAmountEquityLum, minAmountGold, minAmountGoldLum;
    ArrayList<Integer> productId, productIdCash, productIdDebt, productIdEquity, productIdGold;
    /**
     * Texts shown in the folio dropdown, always with "New Folio" at index 0. folioListArr keeps
     * only folios that hold units, while zeroFolioListArr keeps every folio.
     */
    String[] folioListArr = {""};
    String[] zeroFolioListArr = {""};
    /**
     * folioNo and zerofolioNo hold the values read back when a dropdown row is clicked, with "" in
     * the slot that matches "New Folio". They are emptied only when an AMC is selected.
     */
    ArrayList<String>
            folioNo = new ArrayList<>(),
            zerofolioNo = new ArrayList<>(),
            schemeName, schemeListEquity, categoryEquity, navEquity, cagrEquity,
            schemeListDebt, categoryDebt, navDebt, cagrDebt,
            schemeListGold, categoryGold, navGold, cagrGold,
            schemeListCash, categoryCash, navCash, cagrCash,
            category, cagr, sipFrequency, sipDate, nav,
            sipDateEquity, sipDateDebt, sipDateGold, sipDateCash,
            sipFreEquity, sipFreDebt, sipFreGold, sipFreCash,
            schemeOption, schemeOptionEquity, schemeOptionDebt, schemeOptionCash, schemeOptionGold, strPurchaseAllowed, schemeCodeEquity, schemeCodeDebt, schemeCodeCash, schemeCodeGold;
    ArrayList<String> uccResponseList, iinResponseList, umrnResponseList, bankNameList;

    String minFreshPurchaseSip = "", minFreshPurchaseLum = "", bseSipFrequency = "", bseSipDates = "";
    /**
     * SIP frequency and date arrays filled by the OFAApplication parsing helpers from attribute
     * and frequency responses.
     */
    String[] sipFreArr = {""}, sipFreArrBSE = {"-select-"}, bseSipFreArrBSE = {"-select-"}, bseSipDatesArr = {""}, sipDatesArr = {""}, schemeNameList = {""};
    /**
     * Kept as fields so that onDestroy can cancel pending purchase and transact-scheme calls. A
     * cancelled call still reaches onFailure, and those callbacks skip dismissing the progress
     * dialog in that case.
     */
    Call<NfoSchemeListResponse> nfoSchemeListResponseCall;
    Call<NfoFolioListResponse> nfoFolioListResponseCall;
    Call<NfoAmcListResponse> nfoAmcListResponseCall;
    Call<TransactSchemeResponse> transactSchemeResponseCall;
    Call<UmrnBankListResponse> newUmrnBankListResponseCall;
    Call<NewPurchaseResponse> newPurchaseResponseCall;
    Call<ResetAttrValForDividendResponse> resetAttrValForDividendResponseCall;
    Call<GetBseSIPFrequency> bseSIPFrequencyCallResponseCall;
    Call<NFOBseResponse> nfoBseResponseCall;
    ResetAttrValForDividendResponse resetAttrValForDividendResponse = new ResetAttrValForDividendResponse();
    /**
     * Carries only the dividend option that apiCallBseSipFrquency sends as dividendFlag.
     */
    GetSchemeName getSchemeName = new GetSchemeName();

    int width = 0, height = 0;
    String bseNseGetValue;
    /**
     * Time of the last resume in milliseconds, stored as text and passed to the analytics event in
     * onPause.
     */
    private String start_time = "";
    /**
     * Built in the submit branch of onClick and sent later from taskComplete, so each request must
     * be assigned before its "NSE_CALL" or "BSE_CALL" task starts.
     */
    private NFOBsePurchase nfoBsePurchase;
    NFONsePurchase newNfoNsePurchase;
    private List<NFOBsePurchase.UUCProductDataListBean> uucProductDataListBeans;
    List<NFONsePurchase.IINProductData> iINProductDataList;
    List<SavePurchaseRequest.GoalNMFData> goalNMFData;
    private final int counter = 0;
    RelativeLayout relativeIncludeZeroFolio;
    private RelativeLayout switch_on_off_layout_one, bse_perpetual_layout_overlay_new;
    CheckBox cb_zero_holding, showAllZeroFolio, showFolio, checkboxGenerateFirstOrder;
    private CustomTextView select_inn_txt, bse_starting_txt_new;
    Spinner spnUMRN_BSE, spnBankDeatil;
    /**
     * Starts as "SIP". The NSE submit sets it to "lumpsum", after which the SIP-minimum warning on
     * the EUIN field no longer applies.
     */
    String purchaseType = "SIP";
    /**
     * umrnApiCallspinnerPosition is the UCC row whose mandates apiCallUmrnNo requests; the UCC
     * spinner and the BSE bank spinner both write it. umrnApiCallUmrnNo is the chosen BSE mandate
     * row and stays -1 until one is picked.
     */
    int umrnApiCallspinnerPosition = -1, umrnApiCallUmrnNo = -1, userInvestPosition;
    /**
     * BSE mandate lists, rebuilt by bindView and apiCallUmrnNo. apiCallUmrnNo also stores each
     * bank's own lists inside listUmrnDetails.
     */
    List<String> bankNameListBse = new ArrayList<>(), umrnResponseListBse = new ArrayList<>(), bsePartyAchMandateIdBse = new ArrayList<>(), mandateCodeBse = new ArrayList<>(), mandateCodeOnly = new ArrayList<>();
    /**
     * "Y" or "N", taken from the generate-first-order checkbox.
     */
    String generateFirstOrderRequest = "N";
    /**
     * "existing" when the folio box is touched while folio values are loaded, otherwise "enter".
     */
    String folioInputType = "";
    /**
     * Intent extra that is compared with "true" to decide whether the "Create New Mandate" row is
     * offered.
     */
    String isBSECredentialValid = "";
    /**
     * Becomes false at the first UMRN-spinner callback and is never set back. Every callback after
     * a later adapter refresh therefore counts as a user choice.
     */
    boolean isJustComeHere = true;
    List<String> listSipDD;
    String onClick = "";
    String clickOnWhere = "";
    String checkExistingFolioOrNot = "Existing";

    ArrayList<String> schemeListNfo = new ArrayList<>();
    ArrayList<String> folioListNfo = new ArrayList<>();
    ArrayList<String> amcList = new ArrayList<>();
    private List<String> listSipDatesFirstTime;


    public NFOActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfo);
        // Creates the Gson instance that the purchase callbacks use to log failing response
        // bodies.
        if (gson == null) {
            gson = new Gson();
        }
        try {
            // Uses the shared background bitmap when Utils holds one and the dashboard drawable
            // otherwise. Any failure is logged and leaves the default window background.
            if (Utils.getBackgroundBitmap() != null)
                getWindow().setBackgroundDrawable(new BitmapDrawable(getResources(), Utils.getBackgroundBitmap()));
            else
                getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog(NFOActivity.class.getSimpleName(), e, null);
        }

        // The preferences must be opened before initView runs, because initView reads the
        // "DemoPartner" flag from them to enable or disable the submit button.
        pref = getApplicationContext().getSharedPreferences("OverLay", 0);
        editor = pref.edit();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;
        OFAApplication.getInstance().setIsAppBackground(false);
        // Stores this activity in the inherited listener field. taskComplete, which routes every
        // named API step, is this class's implementation of that listener.
        taskCompletionListener = this;
        // lastModifiedBy and createdBy come from the same user ID, one as a number and one as
        // text.
        lastModifiedBy = OFAApplication.getInstance().getUserId_2().intValue();
        createdBy = OFAApplication.getInstance().getUserId_2() + "";
        // Later code compares this extra with "nse" in some places and with "bse" in others, so
        // the caller must supply one of those two values for the branches to agree.
        bseNseGetValue = getIntent().getStringExtra("bseNse");

        // Both lists are still empty at this point; they are filled only when the AMC list
        // response arrives.
        Log.d("List of AMC's Code", existingFolioAMCCodeList.toString());
        Log.d("List of AMC's", existingFolioList.toString());

        // Built from empty lists, so all these collections start empty. apiCallGetNfoAmcList later
        // replaces existingAmcList and stockArrForAmcCode with real values.
        existingAmcList = new LinkedHashSet<>(existingFolioList);
        existingAmcCodeNSE = new LinkedHashSet<>(existingFolioAMCCodeListNSE);
        Set<String> stockAmcNsewithoutDuplicate = new LinkedHashSet<>(existingFolioAMCCodeList);
        stockArrForAmcCode = new ArrayList<>(stockAmcNsewithoutDuplicate);
        stockArrForAmcCodeNSE = new ArrayList<>(existingAmcCodeNSE);

        // initView must run before bindView: it finds the widgets and loads the cached IIN, UCC
        // and AMC lists that bindView iterates over.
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
        // Recorded on every resume, so the analytics event sent in onPause covers only the period
        // the screen was visible.
        start_time = String.valueOf(System.currentTimeMillis());
    }



    /**
     * Fills the client spinners from cached data and attaches the listeners for the INN/UCC, AMC,
     * folio, scheme and BSE mandate widgets. The outer catch logs any failure, and listeners that
     * come after the failing step are not attached.
     */
    private void bindView() {
        try {
            // The BSE mandate lists start empty; apiCallUmrnNo fills them bank by bank.
            bankNameListBse = new ArrayList<>();
            umrnResponseListBse = new ArrayList<>();
            bsePartyAchMandateIdBse = new ArrayList<>();
            mandateCodeBse = new ArrayList<>();
            try {
                //EUIN number
                euin_no.setText(OFAApplication.getInstance().getStrEuinNo());
            } catch (Exception e) {
                e.printStackTrace();
                Utils.addExceptionLog(NFOActivity.class.getSimpleName(), e, null);
            }
            // NSE route. When no IIN list was assigned, control falls through to the UCC branch
            // instead, even for NSE.
            if (iinResponseModelList != null && bseNseGetValue.equalsIgnoreCase("nse")) {
                //NSE INN,UMRN and Bank Account
                iinResponseList = new ArrayList<>();
                umrnResponseList = new ArrayList<>();
                bankNameList = new ArrayList<>();
                // Only the first cached IIN response is used. Each of its rows gives one IIN, and
                // the UMRN and bank lists gather entries from every row into single flat lists.
                for (int i = 0; i < iinResponseModelList.get(0).getResponseListObject().size(); i++) {
                    try {
                        iinResponseList.add(iinResponseModelList.get(0).getResponseListObject().get(i).getIin());


                        for (int j = 0; j < iinResponseModelList.get(0).getResponseListObject().get(i).getAchMandateData().size(); j++) {
                            // Mandates with a null UMRN are skipped, so the UMRN spinner can be
                            // shorter than the mandate data.
                            if (iinResponseModelList.get(0).getResponseListObject().get(i).getAchMandateData().get(j).getUmrnNo() != null) {
                                umrnResponseList.add(iinResponseModelList.get(0).getResponseListObject().get(i).getAchMandateData().get(j).getUmrnNo());
                            }
                        }
                        for (int j = 0; j < iinResponseModelList.get(0).getResponseListObject().get(i).getBankDatas().size(); j++) {
                            if (iinResponseModelList.get(0).getResponseListObject().get(i).getBankDatas().get(j).getBankName1() != null) {
                                // Each label joins bank name and account number with a space; for
                                // example, name "ABC" and account "0123" give "ABC 0123". Rows
                                // with a null bank name are left out.
                                bankNameList.add(
                                        iinResponseModelList.get(0).getResponseListObject().get(i).getBankDatas().get(j).getBankName1() + " " +
                                                iinResponseModelList.get(0).getResponseListObject().get(i).getBankDatas().get(j).getAccountNo1());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.addExceptionLog(NFOActivity.class.getSimpleName(), e, null);
                    }
                }
                // When there is no UMRN at all, the ACH section replaces the UMRN section.
                if (umrnResponseList.size() > 0) {
                    linACH.setVisibility(View.GONE);
                    linUMRN.setVisibility(View.VISIBLE);
                } else {
                    linACH.setVisibility(View.VISIBLE);
                    linUMRN.setVisibility(View.GONE);
                }

                Utils.spinnerDropDown(NFOActivity.this, select_inn_spiner, iinResponseList.toArray(new String[iinResponseList.size()]));
                Utils.spinnerDropDown(NFOActivity.this, umrn_spiner, umrnResponseList.toArray(new String[umrnResponseList.size()]));
                Utils.spinnerDropDown(NFOActivity.this, bank_name_spiner, bankNameList.toArray(new String[bankNameList.size()]));
            } else {

                //BSE
                uccResponseList = new ArrayList<>();
                if (uccResponseList != null) {
                    for (int i = 0; i < uccResponseModelList.get(0).getResponseListObject().size(); i++) {
                        try {
                            uccResponseList.add(uccResponseModelList.get(0).getResponseListObject().get(i).getUccNo() + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.addExceptionLog(NFOActivity.class.getSimpleName(), e, null);
                        }
                    }
                }
                // Preselects the first UCC row so its bank mandates load without waiting for a
                // user choice; umrnApiCallUmrnNo points at the first mandate.
                if (uccResponseModelList.size() > 0) {
                    umrnApiCallspinnerPosition = 0;
                    umrnApiCallUmrnNo = 0;
                    apiTokenCall("umrnNo");
                }

                Utils.spinnerDropDown(NFOActivity.this, select_inn_spiner, uccResponseList.toArray(new String[uccResponseList.size()]));

            }

            if (AmcResponseList != null && bseNseGetValue.equalsIgnoreCase("nse")) {
                final String[] amcDefaultArray = new ArrayList<>(existingAmcList).toArray(new String[existingAmcList.size()]);
            } else if (existingAmcList != null) {
                final String[] amcDefaultArray = new ArrayList<>(existingAmcList).toArray(new String[existingAmcList.size()]);
            }

            // Selecting an identifier updates the account data that submit uses. For BSE it also
            // reloads the bank mandates.
            select_inn_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                    if (bseNseGetValue.equalsIgnoreCase("nse")) {

                        try {
                            innListPosition = i;
                            iinResponse = iinResponseList.get(i);
                            // Takes the account ID of the first bank entry of the chosen IIN,
                            // whatever bank_name_spiner is showing.
                            partyFinancialAccountId = iinResponseModelList.get(0).getResponseListObject().get(i).getBankDatas().get(0).getPartyFinancialAccountId();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.addExceptionLog(NFOActivity.class.getSimpleName(), e, null);
                        }
                    } else {
                        try {
                            // uccId and ucc go into the NFOBsePurchase at submit and stay "" until
                            // this listener runs.
                            uccId = uccResponseModelList.get(0).getResponseListObject().get(i).getUccId() + "";
                            ucc = uccResponseModelList.get(0).getResponseListObject().get(i).getUccNo();
                            umrnApiCallspinnerPosition = i;
                            // Each UCC change requests that UCC's mandates again, which rebuilds
                            // both BSE mandate spinners.
                            apiTokenCall("umrnNo");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Selecting an AMC resets the scheme and dividend choices, clears the folio, and
            // starts the scheme-then-folio load for that AMC.
            select_amc_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {

                    try {
                        // If the zero-holding box was checked, unchecking it fires its listener
                        // before amcListPosition is updated just below, so that listener still
                        // sees the previous AMC position.
                        cb_zero_holding.setChecked(false);
                        amcListPosition = i;
                        // While this stays 0 and the folio section is visible, taps on payout and
                        // reinvest are refused.
                        schemeNameListPosition = 0;
                        rGroupRes.clearCheck();
                        // Shows only the prompt row until apiCallGetNfoSchemeList fills in the
                        // real list.
                        Utils.spinnerDropDown(NFOActivity.this, spinner_scheme_name, new String[]{"Select Scheme"});

                        // The AMC spinner puts "Select AMC" at position 0, which ends the handler
                        // before any request is made. It lists only the AMCs with an NFO, so the
                        // offer document is that of the cached AMC with the id of row i.
                        if (i > 0 && AmcResponseList != null && AmcResponseList.get(0) != null && AmcResponseList.get(0).getResponseListObject() != null) {
                            offerDocURL = AmcResponseList.get(0).getOfferDocumentURL(String.valueOf(stockArrForAmcCode.get(i)), true);
                        } else {
                            return;
                        }

                        edit_folio_no.setEnabled(true);
                        if (!edit_folio_no.getText().toString().equalsIgnoreCase("")) {
                            edit_folio_no.setText("");
                        }

                        // stockArrForAmcCode keeps the AMC IDs in spinner order with "0" first, so
                        // position i yields the ID of the chosen AMC. For example, with labels
                        // ["Select AMC","X","Y"] and IDs ["0","7","9"], choosing "Y" at position 2
                        // gives "9".
                        String amcCode = String.valueOf(stockArrForAmcCode.get(i));
                        try {
                            // getCurrentFocus can return null when nothing has focus. The
                            // resulting exception is caught and the handler carries on.
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null)
                                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Shows the folio section. The payout and reinvest handlers check this
                        // visibility to decide whether a scheme must be chosen first.
                        switch_on_off_layout_one.setVisibility(View.VISIBLE);
                        // Read before the new folio list arrives, so this is whatever list was
                        // cached last.
                        zerofolioList = DatabaseManager.getInstance(NFOActivity.this).getNFOFolioListData();
                        folioList = DatabaseManager.getInstance(NFOActivity.this).getNFOFolioListData();
                        // Fresh lists drop the folio values of the previous AMC; the folio
                        // response rebuilds the dropdown texts later.
                        folioNo = new ArrayList<>();
                        zerofolioNo = new ArrayList<>();
                        productId = new ArrayList<>();
                        schemeName = new ArrayList<>();
                        cagr = new ArrayList<>();
                        category = new ArrayList<>();
                        strPurchaseAllowed = new ArrayList<>();
                        nav = new ArrayList<>();
                        sipFrequency = new ArrayList<>();
                        sipDate = new ArrayList<>();
                        schemeOption = new ArrayList<>();
                        try {
                            // The box was unchecked just above, so this first branch is the one
                            // taken, and only folios that hold units are counted.
                            if (!cb_zero_holding.isChecked()) {
                                if (folioList != null && folioList.getResponseListObject() != null && folioList.getResponseListObject().size() > 0) {
                                    if (bseNseGetValue.equalsIgnoreCase("nse")) {
                                        for (int j = 0; j < folioList.getResponseListObject().size(); j++) {
                                            if (folioList.getResponseListObject().get(j).getTotalUnitsQty() > 0) {
                                                amcCodeInFolioList.add(folioList.getResponseListObject().get(j).getAmcId());
                                            }
                                        }
                                    } else {
                                        for (int j = 0; j < folioList.getResponseListObject().size(); j++) {
                                            if (folioList.getResponseListObject().get(j).getTotalUnitsQty() > 0) {
                                                amcCodeInFolioList.add(folioList.getResponseListObject().get(j).getAmcId() + "");
                                            }
                                        }
                                    }
                                }
                            } else if (cb_zero_holding.isChecked() && (zerofolioList != null && zerofolioList.getResponseListObject() != null && zerofolioList.getResponseListObject().size() > 0)) {
                                if (bseNseGetValue.equalsIgnoreCase("nse")) {
                                    for (int j = 0; j < zerofolioList.getResponseListObject().size(); j++) {
                                        amcCodeInFolioList.add(zerofolioList.getResponseListObject().get(j).getAmcId());
                                    }
                                } else {
                                    for (int j = 0; j < zerofolioList.getResponseListObject().size(); j++) {
                                        amcCodeInFolioList.add(zerofolioList.getResponseListObject().get(j).getAmcId() + "");
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (Utils.isNetworkAvailable()) {
                                // Cancels any transact-scheme call still pending from an earlier
                                // request.
                                if (transactSchemeResponseCall != null) {
                                    transactSchemeResponseCall.cancel();
                                }
                                // The dialog stays up across the scheme and folio requests; it is
                                // dismissed by the callback of apiCallGetNfoFolioList.
                                showProgressDialog(NFOActivity.this, "Loading...", "");

                                // amcIDUcc must be set here because submit reads it for the
                                // purchase item, while the scheme call receives the code only as a
                                // task name.
                                amcIDUcc = amcCode;
                                // the AMC code is used as the task name and ends up loading the NFO scheme list
                                apiTokenCall(amcCode);

                            } else {
                                // Without a network, the dialog's button closes the screen.
                                Utils.showValidDialog(NFOActivity.this, getResources().getString(R.string.msg_internet_not_available), new View.OnClickListener() {
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });
                            }
                            if (cb_zero_holding.isChecked())
                                cb_zero_holding.setChecked(false);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });


            // Touching the folio box before an AMC is chosen only shows a prompt. Otherwise the
            // touch opens the dropdown when the box is empty, or clears an earlier choice.
            edit_folio_no.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {

                    try {
                        // Position 0 is the prompt row, so this check also covers the case where
                        // no AMC was picked.
                        if (amcListPosition <= 0) {
                            Utils.showAToast(NFOActivity.this, "Please select AMC");
                            // Hiding the keyboard is delayed by 100 ms so that it runs after the
                            // touch has been handled and the keyboard has been requested.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    try {
                                        edit_folio_no.setEnabled(true);
                                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 100);
                        } else {
                            try {
                                // Any loaded folio value, even the "" that stands for "New Folio",
                                // marks the input as a choice among existing folios.
                                if ((folioNo != null && folioNo.size() != 0) || (zerofolioNo != null && zerofolioNo.size() != 0)) {
                                    folioInputType = "existing";

                                    try {
                                        if (edit_folio_no.getText() != null && edit_folio_no.getText().toString().equalsIgnoreCase("")) {
                                            edit_folio_no.showDropDown();
                                            System.out.println("Your are in edit folio " + edit_folio_no.getText());
                                        }
                                    } catch (Exception e) {
                                        System.out.println("Your are in exception " + edit_folio_no.getText());
                                        e.printStackTrace();
                                    }
                                    // A touch on a filled box wipes the choice. folioListPosition
                                    // goes back to 0, so submit reads the typed text again, and
                                    // the dividend choice is cleared as well.
                                    if (!edit_folio_no.getText().toString().equalsIgnoreCase("")) {
                                        switch_on_off_layout_one.setVisibility(View.VISIBLE);
                                        edit_folio_no.setText("");
                                        folioListPosition = 0;
                                        rGroupRes.clearCheck();
                                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                                    }
                                } else {
                                    folioInputType = "enter";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.addExceptionLog(NFOActivity.class.getSimpleName(), e, null);
                    }
                    // Returning false lets the box still receive the touch for focus and typing.
                    return false;
                }
            });

            edit_folio_no.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Gaining focus opens the dropdown, regardless of the touch checks.
                        edit_folio_no.showDropDown();
                    }
                }
            });

            edit_folio_no.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                    try {
                        // Stored as index plus one so that 0 keeps meaning "typed by hand". Submit
                        // then keeps folioResponse instead of reading the box text again.
                        folioListPosition = i + 1;
                        if (cb_zero_holding.isChecked()) {
                            // The value list is chosen by the zero-holding box so that it matches
                            // the array shown. Picking "New Folio" at index 0 gives "", which the
                            // purchase item sends as no folio.
                            folioResponse = zerofolioNo.get(i);
                        } else {
                            folioResponse = folioNo.get(i);
                        }
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.addExceptionLog(NFOActivity.class.getSimpleName(), e, null);
                    }
                }
            });

            umrn_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                    // Index into umrnResponseList, read by the debit-mandate radio and by the NSE
                    // submit.
                    umrnListPosition = i;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            spinner_scheme_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                    String schemeOptionString = "";
                    // Stored plus one so that any pick differs from the 0 set on an AMC change.
                    schemeNameListPosition = i + 1;

                    // Scheme rows are read by the spinner index because the spinner labels were
                    // built from this response in the same order. Before any response arrives,
                    // schemeOptionString stays "".
                    if (nfoSchemeListResponse != null) {
                        nfoSchemeId = nfoSchemeListResponse.getResponseListObject().get(i).getNfoProductId();
                        nfoSchemeCode = nfoSchemeListResponse.getResponseListObject().get(i).getProductCode();
                        nfoSchemeName = nfoSchemeListResponse.getResponseListObject().get(i).getProductName();
                        nfoSchemeMinAmount = nfoSchemeListResponse.getResponseListObject().get(i).getMinAmtFreshPurLump();
                        schemeOptionString = nfoSchemeListResponse.getResponseListObject().get(i).getSchemeOption();
                    }
                    // A "Dividend" option, in any letter case, shows the payout/reinvest group,
                    // which submit then requires. Any other option clears and hides the group, so
                    // submit skips that check.
                    if (schemeOptionString.equalsIgnoreCase("Dividend")) {
                        rGroupRes.setVisibility(View.VISIBLE);


                    } else {
                        rGroupRes.clearCheck();
                        rGroupRes.setVisibility(View.GONE);
                    }
                }


                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            spnBankDeatil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        // Chooses which bank's mandate list fills the UMRN spinner;
                        // listUmrnDetails holds one entry per bank in spinner order.
                        umrnApiCallspinnerPosition = i;
                        Utils.spinnerDropDown(NFOActivity.this, spnUMRN_BSE, listUmrnDetails.get(i).getMandateCodeBse().toArray(new String[listUmrnDetails.get(i).getMandateCodeBse().size()]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            spnUMRN_BSE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                    // the first call comes from setting the adapter, not from the user
                    if (!isJustComeHere) {

                        // The "Create New Mandate" row added by apiCallUmrnNo opens mandate
                        // registration in UCC mode instead of recording a mandate.
                        if (spnUMRN_BSE.getSelectedItem().toString().equalsIgnoreCase("Create New Mandate")) {
                            Intent intent = new Intent(NFOActivity.this, MandateRegistration.class);
                            String iinucc = "ucc";
                            intent.putExtra("iinucc", iinucc);
                            startActivity(intent);
                        } else {
                            // Only real mandate rows update the chosen index.
                            umrnApiCallUmrnNo = i;
                        }
                        System.out.println("fdf");
                    } else {
                        isJustComeHere = false;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog(NFOActivity.class.getSimpleName(), e, null);
        }
    }

    /**
     * Opens the offer document of the last AMC selected; the URL is "" before any selection.
     */
    public void onClickOfferDoc(View v) {
        onClickOfferdoc(offerDocURL);
    }

    /**
     * Reads the intent extras and cached data, finds all widgets, installs the EUIN checks, click
     * handlers and zero-holding toggle, and finally requests the AMC list.
     */
    private void initView() {

        try {
            isBSECredentialValid = getIntent().getStringExtra("isBSECredentialValid");
            clickOnWhere = getIntent().getStringExtra("clickType");

            // These caches are read once per screen; bindView builds the client spinners from
            // them.
            uccResponseModelList = Arrays.asList(DatabaseManager.getInstance(this).getClientUCC());
            iinResponseModelList = Arrays.asList(DatabaseManager.getInstance(this).getClientIIN());
            AmcResponseList = Arrays.asList(DatabaseManager.getInstance(this).getAmcListData());
            amcBSEResponseList = Arrays.asList(DatabaseManager.getInstance(this).getBSEAmcListData());

            folio_image = findViewById(R.id.folio_image);
            invest_main = findViewById(R.id.invest_main);
            // The listener's callbacks are empty, so showing or hiding the keyboard changes
            // nothing here.
            invest_main.addSoftKeyboardLsner(new SoftKeyboardListener.SoftKeyboardLsner() {
                public void onSoftKeyboardShow() {
                }

                public void onSoftKeyboardHide() {
                }
            });
            scrollView = findViewById(R.id.scrollView);
            relativeIncludeZeroFolio = findViewById(R.id.relativeIncludeZeroFolio);

            select_inn_spiner = findViewById(R.id.select_inn_spiner);
            select_amc_spiner = findViewById(R.id.select_amc_spiner);
            spinner_scheme_name = findViewById(R.id.spinner_scheme_name);
            umrn_spiner = findViewById(R.id.umrn_spiner);
            bank_name_spiner = findViewById(R.id.bank_name_spiner);
            generateFirstOrderLinearInvestMore = findViewById(R.id.generateFirstOrderLinearInvestMore);
            checkboxGenerateFirstOrder = findViewById(R.id.checkboxGenerateFirstOrder);
            cb_zero_holding = findViewById(R.id.cb_zero_holding);
            bse_perpetual_layout_overlay_new = findViewById(R.id.bse_perpetual_layout_overlay_new);
            bse_starting_txt_new = findViewById(R.id.bse_starting_txt_new);
            spnUMRN_BSE = findViewById(R.id.spnUMRN_BSE);
            spnBankDeatil = findViewById(R.id.spnBankDeatil);

            linearBankDetails = findViewById(R.id.linearBankDetailsInvestMore);
            linearUmrnBse = findViewById(R.id.linearUmrnBseInvestMore);


            switch_on_off_layout_one = findViewById(R.id.switch_on_off_layout_one);
            select_inn_txt = findViewById(R.id.select_inn_txt);
            bankDetails = findViewById(R.id.bankDetails);
            edit_folio_no = findViewById(R.id.edit_folio_no);
            amount_invested = findViewById(R.id.amount_invested);
            rGroupRes = findViewById(R.id.rGroupRes);
            rGroup_debitOrOnline = findViewById(R.id.rGroup_debitOrOnline);
            payout_rbtn = findViewById(R.id.payout_rbtn);
            reinvest_rbtn = findViewById(R.id.reinvest_rbtn);
            online = findViewById(R.id.online);
            debit_mandate = findViewById(R.id.debit_mandate);
            linACH = findViewById(R.id.linACH);
            linUMRN = findViewById(R.id.linUMRN);

            submitData = findViewById(R.id.submitData);
            // Submit stays disabled for a "DemoPartner" login as recorded in the "OverLay"
            // preferences.
            submitData.setEnabled(!pref.getBoolean("DemoPartner", false));
            euin_no = findViewById(R.id.euin_no);
            chk_box_accept = findViewById(R.id.chk_box_accept);

            euin_no.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // Shows hints only and never blocks submit. A one-character value must be "E", and
                // any other length must be exactly 7. For example, "X" and "E12345" show errors
                // while "E123456" shows none; an emptied box also gets the 7-character message.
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
            euin_no.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {

                    try {
                        if (!amount_invested.getText().toString().isEmpty()) {
                            // Both numbers are parsed before purchaseType is checked, so while
                            // minFreshPurchaseSip is still "" the parse throws and the catch skips
                            // the warning. With a minimum of "500", amounts up to 501 warn,
                            // because the test adds one to the minimum.
                            if ((Integer.valueOf(amount_invested.getText().toString()) <= (Integer.valueOf(minFreshPurchaseSip)) + 1) && (purchaseType != null && purchaseType.equalsIgnoreCase("sip"))) {
                                Utils.showConfirmDialogAutoHide(NFOActivity.this, "Amount entered is less than the minimum amount, please enter minimum " + getResources().getString(R.string.rupee) + minFreshPurchaseSip, new View.OnClickListener() {
                                    public void onClick(View v) {
                                    }
                                });
                                amount_invested.setEnabled(true);
                            }
                        } else if (amount_invested.getText().toString().isEmpty()) {
                            Utils.showConfirmDialogAutoHide(NFOActivity.this, "Please Enter Amount", new View.OnClickListener() {
                                public void onClick(View v) {
                                }
                            });
                            amount_invested.setEnabled(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning false keeps normal focus and typing in the EUIN field.
                    return false;
                }
            });
            Utils.spinnerDropDown(NFOActivity.this, spinner_scheme_name, new String[]{"Select Scheme"});

            // BSE clients pick a UCC instead of an IIN and have no NSE bank or mandate sections.
            if (bseNseGetValue.equalsIgnoreCase("bse")) {
                select_inn_txt.setText("Select UCC");
                bankDetails.setVisibility(View.GONE);
                linUMRN.setVisibility(View.GONE);
                linACH.setVisibility(View.GONE);
            }

            // All five widgets share onClick, which tells them apart by comparing view references.
            payout_rbtn.setOnClickListener(this);
            reinvest_rbtn.setOnClickListener(this);
            online.setOnClickListener(this);
            debit_mandate.setOnClickListener(this);
            submitData.setOnClickListener(this);

            checkboxGenerateFirstOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the checkbox state as "Y" or "N".
                    if (checkboxGenerateFirstOrder.isChecked()) {
                        generateFirstOrderRequest = "Y";
                    } else {
                        generateFirstOrderRequest = "N";
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog(NFOActivity.class.getSimpleName(), e, null);
        }

        // Toggling the box switches the folio dropdown between folios that hold units and all
        // cached folios.
        cb_zero_holding.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    // With no AMC chosen, the box is forced back off; the nested callback with
                    // false stops at this same check.
                    if (amcListPosition <= 0) {
                        cb_zero_holding.setChecked(false);
                        Utils.showAToast(NFOActivity.this, "Please select AMC");
                    } else {

                        // Unchecked: the dropdown is rebuilt with "New Folio" plus the folios that
                        // still hold units.
                        if (!isChecked) {
                            edit_folio_no.setText("");
                            folioList = DatabaseManager.getInstance(NFOActivity.this).getNFOFolioListData();
                            // A null cached list throws here, and the catch leaves the dropdown
                            // unchanged.
                            if (folioList.getResponseListObject().size() == 0) {
                                folioListArr = new String[1];
                                folioNo.add("");
                                folioListArr[0] = "New Folio";
                            } else {
                                try {
                                    // The array has room for every folio plus "New Folio". Slots
                                    // of folios without units stay null and are dropped below. For
                                    // example, folios A with 10 units and B with 0 give ["New
                                    // Folio","A",null], then ["New Folio","A"].
                                    folioListArr = new String[folioList.getResponseListObject().size() + 1];
                                    // folioNo is appended to here; only the AMC listener empties
                                    // it.
                                    folioNo.add("");
                                    folioListArr[0] = "New Folio";
                                    for (int j = 0; j < folioList.getResponseListObject().size(); j++) {
                                        if (folioList.getResponseListObject().get(j).getTotalUnitsQty() > 0) {
                                            folioNo.add(folioList.getResponseListObject().get(j).getFolioNo());
                                            folioListArr[j + 1] = folioList.getResponseListObject().get(j).getFolioNo();
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (folioList != null && folioList.getResponseListObject() != null && folioList.getResponseListObject().size() > 0) {
                                if (bseNseGetValue.equalsIgnoreCase("nse")) {
                                    for (int j = 0; j < folioList.getResponseListObject().size(); j++) {
                                        if (folioList.getResponseListObject().get(j).getTotalUnitsQty() > 0) {
                                            amcCodeInFolioList.add(folioList.getResponseListObject().get(j).getAmcId());
                                        }
                                    }
                                } else {
                                    for (int j = 0; j < folioList.getResponseListObject().size(); j++) {
                                        if (folioList.getResponseListObject().get(j).getTotalUnitsQty() > 0) {
                                            amcCodeInFolioList.add(folioList.getResponseListObject().get(j).getAmcId() + "");
                                        }
                                    }

                                }
                            }

                            // drop the empty slots left by folios without units
                            List<String> existingArrayFolioList = new ArrayList<>();
                            for (String s : folioListArr) {
                                if (s != null && s.length() > 0) {
                                    existingArrayFolioList.add(s);
                                }
                            }
                            folioListArr = existingArrayFolioList.toArray(new String[existingArrayFolioList.size()]);

                            // This branch fills the dropdown with Utils.editTextDropDown, while
                            // the checked branch and the folio callback use editTextDropDownNFO.
                            Utils.editTextDropDown(NFOActivity.this, edit_folio_no, folioListArr);
                        } else if (isChecked) {
                            // Checked: every cached folio is listed, with or without units. For
                            // the same A and B the array is ["New Folio","A","B"].
                            edit_folio_no.setText("");
                            folioList = DatabaseManager.getInstance(NFOActivity.this).getNFOFolioListData();
                            if (folioList.getResponseListObject().size() == 0) {
                                zeroFolioListArr = new String[1];
                                zerofolioNo.add("");
                                zeroFolioListArr[0] = "New Folio";
                                Utils.editTextDropDownNFO(NFOActivity.this, edit_folio_no, zeroFolioListArr);
                            } else {
                                try {
                                    zeroFolioListArr = new String[folioList.getResponseListObject().size() + 1];
                                    zerofolioNo.add("");
                                    zeroFolioListArr[0] = "New Folio";
                                    for (int j = 0; j < folioList.getResponseListObject().size(); j++) {
                                        zerofolioNo.add(folioList.getResponseListObject().get(j).getFolioNo());
                                        zeroFolioListArr[j + 1] = folioList.getResponseListObject().get(j).getFolioNo();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Utils.editTextDropDownNFO(NFOActivity.this, edit_folio_no, zeroFolioListArr);
                            }

                            if (folioList != null && folioList.getResponseListObject() != null && folioList.getResponseListObject().size() > 0) {
                                if (bseNseGetValue.equalsIgnoreCase("nse")) {
                                    for (int j = 0; j < folioList.getResponseListObject().size(); j++) {
                                        amcCodeInFolioList.add(folioList.getResponseListObject().get(j).getAmcId());
                                    }
                                } else {
                                    for (int j = 0; j < folioList.getResponseListObject().size(); j++) {
                                        amcCodeInFolioList.add(folioList.getResponseListObject().get(j).getAmcId() + "");
                                    }

                                }
                            }

                        } else {
                            System.out.println("+");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Requested last, after every listener is in place, so the AMC spinner filled by the
        // response already reacts to selections.
        apiTokenCall("nfoAmcList");


    }

    /**
     * Shows a tooltip on the info icon explaining that "New Folio" is the option to use when no
     * existing folio appears.
     */
    public void onClickInfo(View view) {
        Utils.showToolTip(folio_image, "If you don't see existing folio, Please select(New Folio) option", 5, NFOActivity.this);
    }


    @Override
    public void onBackPressed() {
        // Returns to the main screen, passing true for NSE_BSE when the route is NSE.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("NSE_BSE", bseNseGetValue.equalsIgnoreCase("NSE"));
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    private void setUpToolBar() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            TextView tvClientName = findViewById(R.id.client);
            TextView tvToolBarName = findViewById(R.id.toolbar_name);

            setSupportActionBar(toolbar);
            tvToolBarName.setText("NFO purchase");
            // Names longer than 20 characters are cut to 17 plus "...", so a 25-character name is
            // shown as 20 characters.
            if (OFAApplication.getInstance().getNameWithSalutation().length() > 20) {
                tvClientName.setText(OFAApplication.getInstance().getNameWithSalutation().substring(0, 17) + "...");
            } else {
                tvClientName.setText(OFAApplication.getInstance().getNameWithSalutation());
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The toolbar's home button delegates to onBackPressed, so both back paths behave the
            // same way.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog(NFOActivity.class.getSimpleName(), e, null);
        }
    }

    @Override
    public void taskComplete(boolean success, String apiName, Object response) {
        if (success) {
            if (apiName.equalsIgnoreCase("NSE_CALL")) {
                // Sends newNfoNsePurchase, which the submit branch built before starting
                // "NSE_CALL".
                apiCallNewPurchase(); // NSE for New Purchase
            } else if (apiName.equalsIgnoreCase("BSE_CALL")) {
                apiCallNewBSEPurchase();// BSE for New Purchase
            } else if (apiName.equalsIgnoreCase("umrnNo")) {
                // Uses umrnApiCallspinnerPosition, which every caller sets before starting
                // "umrnNo".
                apiCallUmrnNo();
            } else if (apiName.equalsIgnoreCase("Payout") || apiName.equalsIgnoreCase("Reinvest")) {
                // The task name itself, "Payout" or "Reinvest", is passed on as the dividend
                // option.
                apiCallResetAttrValForDividend(apiName);
            } else if (apiName.equalsIgnoreCase("nfoAmcList")) {
                // Started once, from initView.
                apiCallGetNfoAmcList();
            } else {
                // any other task name is the selected AMC code
                apiCallGetNfoSchemeList(apiName);
            }
        }
    }

    /**
     * Posts the stored NSE purchase. On success it schedules a transaction-list refresh and shows
     * a confirmation that leads back to the main screen; otherwise it logs the failure and shows
     * the server's reason code.
     */
    private void apiCallNewPurchase() {
        try {
            Log.d("InvestMore", "apiCallNewPurchase: for NSE");
            // Uses the stored token and the same fixed header values as every other call on this
            // screen.
            newPurchaseResponseCall = ApiManager.getApiInstance().newNFOPurchase("application/json"
                    , OFAApplication.getInstance().getStrToken(), "31010",
                    "00:0a:95:9d:68:16", "27827", newNfoNsePurchase);

            showProgressDialog(this, "Purchase...", "");

            newPurchaseResponseCall.enqueue(new Callback<NewPurchaseResponse>() {
                @Override
                public void onResponse(Call<NewPurchaseResponse> call, Response<NewPurchaseResponse> response) {
                    dismissProgressDialog();
                    int statusCode = response.code();
                    final NewPurchaseResponse newAdditionalPurchaseResponse = response.body();

                    // Success needs HTTP 200, a body, and a status equal to "Success" ignoring
                    // case; anything else is logged as a service failure.
                    if (statusCode == 200 && newAdditionalPurchaseResponse != null
                            && newAdditionalPurchaseResponse.getStatus() != null
                            && newAdditionalPurchaseResponse.getStatus().equalsIgnoreCase("Success")) {
                        // From API 26 on, the refresh runs as a JobScheduler job with ID 1 that
                        // repeats every 86,400,000 ms (24 hours) on any network and is not kept
                        // across reboots. Scheduling the same ID replaces an earlier job. Older
                        // versions start ApiService once instead.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                            JobScheduler jobScheduler = (JobScheduler) getApplicationContext().getSystemService(JOB_SCHEDULER_SERVICE);
                            ComponentName componentName = new ComponentName(NFOActivity.this, APIJobSchedular.class);
                            PersistableBundle bundle = new PersistableBundle();
                            bundle.putString("myRequest", "PartnerTransactionList");
                            JobInfo info = new JobInfo.Builder(1, componentName)
                                    .setPeriodic(24 * 60 * 60 * 1000)
                                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                                    .setExtras(bundle)
                                    .setPersisted(false)
                                    .build();

                            jobScheduler.schedule(info);
                        } else {
                            Intent intent = new Intent(NFOActivity.this, ApiService.class);
                            intent.putExtra("myRequest", "PartnerTransactionList");
                            startService(intent);
                        }
                        // The dialog shows the inserted record ID, and its button opens
                        // MainActivity and closes this screen.
                        Utils.showMessageDialogOk(NFOActivity.this, "PURCHASE",
                                "Email has been sent to " + OFAApplication.getInstance().getStrEmailId(),
                                true,
                                newAdditionalPurchaseResponse.getResponseObject().getInsertedRecordId(),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(NFOActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                        overridePendingTransition(R.anim.activity_in,
                                                R.anim.activity_out);
                                    }
                                }, false, "", false, false);
                    } else {
                        // Logs the URL, the HTTP code and the body as JSON, or "" when there is no
                        // body.
                        Utils.addServiceFailureLog(NFOActivity.class.getSimpleName(),
                                call.request().url().toString(), Integer.toString(response.code()),
                                response.body() != null ? gson.toJson(response.body()) : "");
                        try {
                            Utils.showMessageDialogOk(NFOActivity.this, "PURCHASE", newAdditionalPurchaseResponse.getReasonCode(),
                                    false, 1, new View.OnClickListener() {
                                public void onClick(View v) {
                                }
                            }, false, "", false, false);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<NewPurchaseResponse> call, Throwable t) {
                    // A call cancelled by onDestroy also ends up here; only a real failure dismisses
                    // the dialog.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog(NFOActivity.class.getSimpleName(), e, null);
        }
    }

    /**
     * Same flow for the BSE request built at submit. The progress dialog it dismisses was shown by
     * the confirm button before "BSE_CALL" started.
     */
    private void apiCallNewBSEPurchase() {
        try {
            Log.d("InvestMore", "apiCallNewBSEPurchase: for BSE");
            nfoBseResponseCall = ApiManager.getApiInstance().newNFOPurchaseBSE("application/json"
                    , OFAApplication.getInstance().getStrToken(), "31010",
                    "00:0a:95:9d:68:16", "27827", nfoBsePurchase);

            nfoBseResponseCall.enqueue(new Callback<NFOBseResponse>() {
                @Override
                public void onResponse(Call<NFOBseResponse> call, Response<NFOBseResponse> response) {
                    dismissProgressDialog();
                    int statusCode = response.code();
                    final NFOBseResponse newAdditionalPurchaseBseResponse = response.body();
                    if (statusCode == 200 && newAdditionalPurchaseBseResponse != null
                            && newAdditionalPurchaseBseResponse.getStatus() != null
                            && newAdditionalPurchaseBseResponse.getStatus().equalsIgnoreCase("Success")) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                            JobScheduler jobScheduler = (JobScheduler) getApplicationContext().getSystemService(JOB_SCHEDULER_SERVICE);
                            ComponentName componentName = new ComponentName(NFOActivity.this, APIJobSchedular.class);
                            PersistableBundle bundle = new PersistableBundle();
                            bundle.putString("myRequest", "PartnerTransactionList");
                            JobInfo info = new JobInfo.Builder(1, componentName)
                                    .setPeriodic(24 * 60 * 60 * 1000)
                                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                                    .setExtras(bundle)
                                    .setPersisted(false)
                                    .build();

                            jobScheduler.schedule(info);
                        } else {
                            Intent intent = new Intent(NFOActivity.this, ApiService.class);
                            intent.putExtra("myRequest", "PartnerTransactionList");
                            startService(intent);
                        }



                        // Here the whole response object is passed to the dialog as the record
                        // value.
                        Utils.showMessageDialogOk(NFOActivity.this, "PURCHASE",
                                "Email has been sent to " + OFAApplication.getInstance().getStrEmailId(),
                                true,
                                newAdditionalPurchaseBseResponse.getResponseObject(),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(NFOActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                        overridePendingTransition(R.anim.activity_in,
                                                R.anim.activity_out);
                                    }
                                }, false, "", false, false);
                    } else {
                        try {
                            Utils.addServiceFailureLog(NFOActivity.class.getSimpleName(),
                                    call.request().url().toString(), Integer.toString(response.code()),
                                    response.body() != null ? gson.toJson(response.body()) : "");
                            // On failure the dialog has an empty message, and its button dismisses
                            // the progress dialog again.
                            Utils.showMessageDialogOk(NFOActivity.this, "PURCHASE",
                                    "", false,
                                    1, new View.OnClickListener() {
                                        public void onClick(View v) {
                                            dismissProgressDialog();
                                        }
                                    }, false, "", false, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<NFOBseResponse> call, Throwable t) {
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog(NFOActivity.class.getSimpleName(), e, null);
        }
    }

    @Override
    public void onClick(View v) {

        try {
            // Hides the keyboard before any branch runs. A null focus throws, and the exception is
            // caught.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (v == payout_rbtn) {
            try {
                // A scheme is required only while the folio section is visible, which happens once
                // an AMC is selected. A refused tap unchecks both the radio and its group.
                if (schemeNameListPosition <= 0 && switch_on_off_layout_one.getVisibility() == View.VISIBLE) {
                    Utils.showAToast(this, "Please select Scheme");
                    payout_rbtn.setChecked(false);
                    rGroupRes.clearCheck();
                } else {
                    // Payout is sent as 0 in the purchase item. Only NSE fetches the dividend
                    // attributes, which update the minimums and SIP lists.
                    payOutReinvestResponse = 0;
                    dividendUCCResponse = "Payout";
                    if (bseNseGetValue.equalsIgnoreCase("nse")) {
                        apiTokenCall("Payout");
                    }
                }
            } catch (Exception e) {
                Utils.addExceptionLog(NFOActivity.class.getSimpleName(), e, null);
                e.printStackTrace();
            }
        }
        if (v == online) {
            // Online payment needs no mandate, so both mandate sections are hidden and
            // umrnResponse is cleared.
            linUMRN.setVisibility(View.GONE);
            linACH.setVisibility(View.GONE);
            umrnResponse = "";
            paymentModeId = "OL";
        }
        if (v == debit_mandate) {
            // With mandates present, the one chosen in umrn_spiner is used. Without any, the ACH
            // section is shown, and submit then rejects the debit-mandate option.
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
        if (v == reinvest_rbtn) {
            if (schemeNameListPosition <= 0 && switch_on_off_layout_one.getVisibility() == View.VISIBLE) {
                Utils.showAToast(this, "Please select scheme");
                reinvest_rbtn.setChecked(false);
                rGroupRes.clearCheck();
            } else {
                // Reinvest is sent as 1 in the purchase item and recorded as "Growth" in
                // dividendUCCResponse.
                payOutReinvestResponse = 1;
                dividendUCCResponse = "Growth";
                if (bseNseGetValue.equalsIgnoreCase("nse")) {
                    apiTokenCall("Reinvest");
                }
            }
        }
        if (v == submitData) {
            Integer trxnTypeId;

            try {
                Integer nominee1Id = 0;
                Integer nominee1Percentage = 0;
                String executionOnlyValue;
                // Used only in log lines; the NSE request passes its own literal, and BSE uses
                // values from Constant.
                trxnTypeId = 502012;
                final Integer partyId = OFAApplication.getInstance().getPartyId();
                final Integer contactId = OFAApplication.getInstance().getContactId();

                String createdBy = OFAApplication.getInstance().getUserId_2() + "";

                // 0 means no dropdown row was picked, so the typed text is taken as the folio.
                if (folioListPosition == 0) {
                    folioResponse = edit_folio_no.getText().toString();
                }

                // The checks run in a fixed order and stop at the first failure: AMC, folio text,
                // dividend if shown, payment if shown, amount, minimum, mandate availability, then
                // the terms.
                if (amcListPosition == 0) {
                    Utils.showAToast(this, "Please select AMC");
                } else if (edit_folio_no.getText().toString().equalsIgnoreCase("")) {
                    Utils.showAToast(this, "Please select Folio");

                } else if (rGroupRes.getCheckedRadioButtonId() == -1 && rGroupRes.getVisibility() == View.VISIBLE) {
                    Utils.showAToast(this, "Please select dividend option");

                } else if (rGroup_debitOrOnline.getCheckedRadioButtonId() == -1 && rGroup_debitOrOnline.getVisibility() == View.VISIBLE) {
                    Utils.showAToast(this, "Please select payment option");

                } else if (amount_invested.getText().toString().isEmpty()) {
                    Utils.showAToast(this, "Please Enter Amount");

                } else if (BigInteger.valueOf(Long.valueOf(amount_invested.getText().toString())).compareTo(BigInteger.valueOf(Long.valueOf(Utils.convertValueToDecimalWithoutComa(nfoSchemeMinAmount)))) == -1) {
                    try {
                        Utils.showConfirmDialogOk(this, "Amount entered is less than the minimum amount, please enter minimum \u20b9 " + BigInteger.valueOf(Long.valueOf(Utils.convertValueToDecimalWithoutComa(nfoSchemeMinAmount))), new View.OnClickListener() {
                            public void onClick(View v) {
                            }
                        }, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A visible ACH section means the client has no UMRN, so the debit-mandate
                    // option cannot be used.
                    if (linACH.getVisibility() == View.VISIBLE && (rGroup_debitOrOnline.getVisibility() == View.VISIBLE && debit_mandate.isChecked())) {
                        Utils.showAToast(this, "Debit Mandate not allowed");

                    } else {
                        if (!chk_box_accept.isChecked()) {
                            Utils.showAToast(this, "Please accept Terms & Conditions");

                        } else {
                            // NSE builds an NFONsePurchase with one IIN product item, and BSE
                            // builds an NFOBsePurchase with one UCC product item.
                            if (bseNseGetValue.equalsIgnoreCase("nse")) {
                                userInvestResponse = "63007";
                                if ("63007".equalsIgnoreCase("63007")

                                        && userInvestResponse != null) {
                                    // Lump-sum values: no SIP amount, and the typed amount goes
                                    // into amountResponse.
                                    sipAmount = "0";
                                    purchaseType = "lumpsum";
                                    amountResponse = amount_invested.getText().toString();

                                    // Records the chosen UMRN when the client has any.
                                    if (umrnResponseList.size() > 0 && bseNseGetValue.equalsIgnoreCase("nse")) {
                                        if (umrnResponseList != null) {
                                            umrnResponse = umrnResponseList.get(umrnListPosition);
                                        } else {
                                            umrnResponse = "";
                                        }
                                    } else {
                                        umrnResponse = "";
                                    }

                                } else {
                                    sipAmount = amount_invested.getText().toString();
                                    purchaseType = "sip";
                                    amountResponse = "0";

                                    if (umrnResponseList.size() > 0 && bseNseGetValue.equalsIgnoreCase("nse")) {
                                        if (umrnResponseList != null) {
                                            umrnResponse = umrnResponseList.get(umrnListPosition);
                                        } else {
                                            umrnResponse = "";
                                        }
                                    } else {
                                        umrnResponse = "";
                                    }
                                }
                                try {
                                    arn = OFAApplication.getInstance().getStrArn();
                                    euin = euin_no.getText().toString();
                                } catch (Exception e) {
                                    Utils.addExceptionLog(NFOActivity.class.getSimpleName(), e, null);
                                    e.printStackTrace();
                                }

                                // Execution-only is "1" when no EUIN was typed; this value appears
                                // only in the log line.
                                if (euin == null || euin.isEmpty()) {
                                    executionOnlyValue = "1";
                                } else {
                                    executionOnlyValue = "0";
                                }
                                iINProductDataList = new ArrayList<>();
                                goalNMFData = new ArrayList<>();
                                // The item carries the AMC ID, the amount, a fixed literal, the
                                // scheme ID, the folio (with "New Folio" sent as "") and the
                                // dividend flag. For a new folio with reinvest, the last two are
                                // "" and "1".
                                NFONsePurchase.IINProductData buyData = new NFONsePurchase.IINProductData(amcIDUcc, amountResponse, "23042004", nfoSchemeId, (folioResponse.equalsIgnoreCase("New Folio") ? "" : folioResponse), payOutReinvestResponse + "");
                                iINProductDataList.add(buyData);

                                System.out.println("PARAM :partyId " + partyId + " contactId " + contactId + " iinResponse " + iinResponse + " lastModifiedBy " + lastModifiedBy + " nominee1Id " + nominee1Id + " nominee1Percentage " + nominee1Percentage + " arn " + arn + " euin " + euin + " paymentModeId " + paymentModeId + " executionOnly " + executionOnlyValue + " purchaseType " + purchaseType + " umrnResponse " + umrnResponse + " trxnTypeId " + trxnTypeId + " partyFinancialAccountId " + partyFinancialAccountId + " createdBy " + createdBy + "  amountResponse " + amountResponse + "startingDateResponse " + startingDateResponse + "endDateResponse " + endDateResponse + " userInvestResponse " + userInvestResponse + "sipAmount " + sipAmount + "schemeNameResponse " + schemeNameResponse + "folioResponse " + folioResponse + "payOutReinvestResponse " + payOutReinvestResponse + "goalNMFData" + goalNMFData);

                                try {
                                    // Payment mode and purchase type are passed as the literals
                                    // "M" and "lumpsum"; paymentModeId appears only in the log
                                    // line.
                                    newNfoNsePurchase = new NFONsePurchase(contactId + "", partyId + "", iinResponse, lastModifiedBy + "", "M", "", "0", "lumpsum", arn, euin, "502012", iINProductDataList);
                                    if (Utils.isNetworkAvailable()) {
                                        // The request is built before the question is asked, so it
                                        // is ready when taskComplete runs "NSE_CALL" after the
                                        // user agrees. Declining sends nothing.
                                        Utils.showConfirmDialog(this, "Do you want to purchase?", new View.OnClickListener() {
                                            public void onClick(View v) {
                                                showProgressDialog(NFOActivity.this, "Purchase..", "");
                                                apiTokenCall("NSE_CALL");
                                            }
                                        }, new View.OnClickListener() {
                                            public void onClick(View v) {
                                            }
                                        });
                                    } else {
                                        Utils.showAToast(this, getResources().getString(R.string.msg_internet_not_available));
                                    }
                                } catch (Exception e) {
                                    Utils.addExceptionLog(NFOActivity.class.getSimpleName(), e, null);
                                    e.printStackTrace();
                                }

                            } else {
                                Log.d("INVEST_MORE_PARAMS", "onClick: PARAM :partyId " + partyId + " contactId " + contactId + " iinResponse " + iinResponse + " lastModifiedBy " + lastModifiedBy + " nominee1Id " + nominee1Id + " nominee1Percentage " + nominee1Percentage + " arn " + arn + " euin " + euin + " paymentModeId " + paymentModeId + " executionOnly 0 purchaseType " + purchaseType + " umrnResponse " + umrnResponse + " trxnTypeId " + trxnTypeId + " partyFinancialAccountId " + partyFinancialAccountId + " createdBy " + createdBy + "  amountResponse " + amountResponse + "startingDateResponse " + startingDateResponse + "endDateResponse " + endDateResponse + "sipAmount " + sipAmount + "schemeNameResponse " + schemeNameResponse + "folioResponse " + folioResponse + "payOutReinvestResponse " + payOutReinvestResponse + "goalNMFData" + goalNMFData);
                                System.out.println("PARAM :partyId " + partyId + " contactId " + contactId + " iinResponse " + iinResponse + " lastModifiedBy " + lastModifiedBy + " nominee1Id " + nominee1Id + " nominee1Percentage " + nominee1Percentage + " arn " + arn + " euin " + euin + " paymentModeId " + paymentModeId + " executionOnly 0 purchaseType " + purchaseType + " umrnResponse " + umrnResponse + " trxnTypeId " + trxnTypeId + " partyFinancialAccountId " + partyFinancialAccountId + " createdBy " + createdBy + "  amountResponse " + amountResponse + "startingDateResponse " + startingDateResponse + "endDateResponse " + endDateResponse + " userInvestResponse " + userInvestResponse + "sipAmount " + sipAmount + "schemeNameResponse " + schemeNameResponse + "folioResponse " + folioResponse + "payOutReinvestResponse " + payOutReinvestResponse + "goalNMFData" + goalNMFData);

                                // The BSE transaction type IDs come from Constant, not from the
                                // literal that the NSE item uses.
                                Integer trxnTypeIdBSE = Constant.TRANSACTIONTYPEIDNFOBSE;
                                Integer mainTrxnTypeBSE = Constant.MAINTRXNTYPENFOBSE;

                                uucProductDataListBeans = new ArrayList<>();

                                // The amount is read again here because the NSE-only assignments
                                // above did not run.
                                amountResponse = amount_invested.getText().toString();

                                try {
                                    arn = OFAApplication.getInstance().getStrArn();
                                    euin = euin_no.getText().toString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Utils.addExceptionLog(NFOActivity.class.getSimpleName(), e, null);
                                }


                                // The item includes the literals "LUMPSUM", "FRESH" and "N", and a
                                // "New Folio" choice is sent as "".
                                NFOBsePurchase.UUCProductDataListBean uucProductDataListBean = new NFOBsePurchase.UUCProductDataListBean(amcIDUcc + "", "23042004", amountResponse, "LUMPSUM", nfoSchemeCode, nfoSchemeId, nfoSchemeName, trxnTypeIdBSE + "", mainTrxnTypeBSE + "", folioResponse.equalsIgnoreCase("New Folio") ? "" : folioResponse + "", payOutReinvestResponse + "", "FRESH", "N");

                                uucProductDataListBeans.add(uucProductDataListBean);

                                try {
                                    // ucc and uccId come from the UCC spinner and stay "" if it
                                    // never fired. If the constructor throws, the previous request
                                    // stays in the field.
                                    nfoBsePurchase = new NFOBsePurchase(contactId + "", partyId + "", ucc, uccId,
                                            lastModifiedBy + "", createdBy, "PURCHASE", "lumpsum", arn, euin + "", uucProductDataListBeans);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The confirm button shows the progress dialog that
                                // apiCallNewBSEPurchase later dismisses.
                                if (Utils.isNetworkAvailable()) {
                                    Utils.showConfirmDialog(this, "Do you want to purchase?", new View.OnClickListener() {
                                        public void onClick(View v) {
                                            showProgressDialog(NFOActivity.this, "Purchase..", "");
                                            apiTokenCall("BSE_CALL");
                                        }
                                    }, new View.OnClickListener() {
                                        public void onClick(View v) {
                                        }
                                    });
                                } else {
                                    Utils.showAToast(this, getResources().getString(R.string.msg_internet_not_available));
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Utils.addExceptionLog(NFOActivity.class.getSimpleName(), e, null);
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the NSE scheme list of an AMC and sorts its rows into Equity, Debt, Gold and Cash
     * lists of names, product IDs, NAVs, SIP dates, frequencies, options and minimums. Rows of any
     * other category are skipped.
     */
    public void apiCallTransactScheme(String amcCode) {
        try {
            Log.d("InvestMore ", "apiCallTransactScheme: for NSE schemes");
            showProgressDialog(this, "Loading scheme...", null);
            // Nothing is requested while the stored token is null or empty.
            if (OFAApplication.getInstance().getStrToken() != null && !OFAApplication.getInstance().getStrToken().equalsIgnoreCase("")) {
                TransactSchemeRequest transactSchemeRequest = new TransactSchemeRequest();
                transactSchemeRequest.setPartyId(String.valueOf(OFAApplication.getInstance().getPartyId()));
                transactSchemeRequest.setAmcCode(amcCode);

                transactSchemeResponseCall = ApiManager.getApiInstance().getSchemeList("application/json"
                        , OFAApplication.getInstance().getStrToken(), "31010",
                        "00:0a:95:9d:68:16", "27827", transactSchemeRequest);
                transactSchemeResponseCall.enqueue(new Callback<TransactSchemeResponse>() {
                    @Override
                    public void onResponse(Call<TransactSchemeResponse> call, Response<TransactSchemeResponse> response) {
                        dismissProgressDialog();
                        TransactSchemeResponse transactSchemeResponse = response.body();
                        // The response is written to the database and read back, so the lists are
                        // built from the cached copy.
                        DatabaseManager.getInstance(NFOActivity.this).insertTransactSchemeList(transactSchemeResponse);
                        final TransactSchemeResponse transactSchemeResponseDb = DatabaseManager.getInstance(NFOActivity.this).getTransactSchemeList();
                        // Every list is replaced on each response, so results never mix with those
                        // of an earlier AMC.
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

                        schemeList = transactSchemeResponseDb.getResponseListObject();
                        if (schemeList != null) {
                            for (int j = 0; j < schemeList.size(); j++) {
                                // Each category adds one value to each of its lists in the same
                                // order, so index j refers to the same scheme across a category's
                                // lists when every add succeeds.
                                if (schemeList.get(j).getCategory().equalsIgnoreCase("Equity")) {
                                    try {
                                        schemeListEquity.add(schemeList.get(j).getSchemeName());
                                        productIdEquity.add(Integer.valueOf(schemeList.get(j).getProductId()));
                                        categoryEquity.add(schemeList.get(j).getCategory());
                                        navEquity.add(String.valueOf(schemeList.get(j).getNav()));
                                        sipDateEquity.add(schemeList.get(j).getSipDate());
                                        sipFreEquity.add(schemeList.get(j).getSipFrequency());
                                        schemeOptionEquity.add(schemeList.get(j).getSchemeOption());
                                        // NSE minimums come from the additional-purchase SIP and
                                        // lump-sum amounts, which Utils converts before parsing. A
                                        // value that does not parse ends that row with a logged
                                        // NumberFormatException.
                                        minAmountEquity.add(Integer.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(j).getMinAmtAddPurSIP())));
                                        minAmountEquityLum.add(Integer.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(j).getMinAmtAddPurLump())));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                } else if (schemeList.get(j).getCategory().equalsIgnoreCase("Debt")) {
                                    try {
                                        productIdDebt.add(Integer.valueOf(schemeList.get(j).getProductId()));
                                        schemeListDebt.add(schemeList.get(j).getSchemeName());
                                        categoryDebt.add(schemeList.get(j).getCategory());
                                        navDebt.add(String.valueOf(schemeList.get(j).getNav()));
                                        sipDateDebt.add(schemeList.get(j).getSipDate());
                                        sipFreDebt.add(schemeList.get(j).getSipFrequency());
                                        schemeOptionDebt.add(schemeList.get(j).getSchemeOption());
                                        minAmountDebt.add(Integer.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(j).getMinAmtAddPurSIP())));
                                        minAmountDebtLum.add(Integer.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(j).getMinAmtAddPurLump())));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                } else if (schemeList.get(j).getCategory().equalsIgnoreCase("Gold")) {
                                    try {
                                        productIdGold.add(Integer.valueOf(schemeList.get(j).getProductId()));
                                        schemeListGold.add(schemeList.get(j).getSchemeName());
                                        categoryGold.add(schemeList.get(j).getCategory());
                                        navGold.add(String.valueOf(schemeList.get(j).getNav()));
                                        sipDateGold.add(schemeList.get(j).getSipDate());
                                        sipFreGold.add(schemeList.get(j).getSipFrequency());
                                        schemeOptionGold.add(schemeList.get(j).getSchemeOption());
                                        minAmountGold.add(Integer.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(j).getMinAmtAddPurSIP())));
                                        minAmountGoldLum.add(Integer.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(j).getMinAmtAddPurLump())));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                } else if (schemeList.get(j).getCategory().equalsIgnoreCase("Cash")) {
                                    try {
                                        productIdCash.add(Integer.valueOf(schemeList.get(j).getProductId()));
                                        schemeListCash.add(schemeList.get(j).getSchemeName());
                                        categoryCash.add(schemeList.get(j).getCategory());
                                        navCash.add(String.valueOf(schemeList.get(j).getNav()));
                                        sipDateCash.add(schemeList.get(j).getSipDate());
                                        sipFreCash.add(schemeList.get(j).getSipFrequency());
                                        schemeOptionCash.add(schemeList.get(j).getSchemeOption());
                                        minAmountCash.add(Integer.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(j).getMinAmtAddPurSIP())));
                                        minAmountCashLum.add(Integer.valueOf(Utils.convertValueToDecimalWithoutComa(schemeList.get(j).getMinAmtAddPurLump())));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TransactSchemeResponse> call, Throwable t) {
                        // A cancellation from onDestroy or from a new AMC selection ends up here
                        // too; only a real failure dismisses the dialog.
                        if (!call.isCanceled()) {
                            dismissProgressDialog();
                        }
                    }
                });

            }
        } catch (Exception e) {
            Utils.addExceptionLog(NFOActivity.class.getSimpleName(), e, null);
            e.printStackTrace();
        }
    }

    /**
     * BSE counterpart of apiCallTransactScheme: the AMC is sent as "amcId" in a map, and each
     * category also keeps the scheme codes.
     */
    public void apiCallBSESchemeList(String amcCode) {
        try {
            if (OFAApplication.getInstance().getStrToken() != null && !OFAApplication.getInstance().getStrToken().equalsIgnoreCase("")) {
                Log.d("InvestMore", "apiCallBSESchemeList: for BSE schemes");
                showProgressDialog(this, "Loading scheme...", null);

                HashMap<String, String> reqParams = new HashMap<>();
                reqParams.put("amcId", amcCode);

                // Shares transactSchemeResponseCall with the NSE version, so cancelling that field
                // stops whichever scheme request is pending.
                transactSchemeResponseCall = ApiManager.getApiInstance().getSchemeBSEList("application/json"
                        , OFAApplication.getInstance().getStrToken(), "31010",
                        "00:0a:95:9d:68:16", "27827", reqParams);
                transactSchemeResponseCall.enqueue(new Callback<TransactSchemeResponse>() {
                    @Override
                    public void onResponse(Call<TransactSchemeResponse> call, Response<TransactSchemeResponse> response) {
                        dismissProgressDialog();
                        TransactSchemeResponse transactSchemeResponse = response.body();
                        DatabaseManager.getInstance(NFOActivity.this).insertTransactSchemeList(transactSchemeResponse);
                        final TransactSchemeResponse transactSchemeResponseDb = DatabaseManager.getInstance(NFOActivity.this).getTransactSchemeList();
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

                        schemeList = transactSchemeResponseDb.getResponseListObject();
                        if (schemeList != null) {
                            for (int j = 0; j < schemeList.size(); j++) {
                                //equity
                                if (schemeList.get(j).getCategory().equalsIgnoreCase("Equity")) {
                                    try {
                                        schemeListEquity.add(schemeList.get(j).getSchemeName());
                                        productIdEquity.add(Integer.valueOf(schemeList.get(j).getProductId()));
                                        categoryEquity.add(schemeList.get(j).getCategory());
                                        navEquity.add(String.valueOf(schemeList.get(j).getNav()));
                                        sipDateEquity.add(schemeList.get(j).getSipDate());
                                        sipFreEquity.add(schemeList.get(j).getSipFrequency());
                                        schemeOptionEquity.add(schemeList.get(j).getSchemeOption());
                                        schemeCodeEquity.add(schemeList.get(j).getSchemeCode());
                                        // BSE minimums come from the SIP minimum instalment and
                                        // the minimum purchase amount, parsed directly. Any
                                        // exception in a row is logged and the loop moves on to
                                        // the next row.
                                        minAmountEquity.add(Integer.valueOf(schemeList.get(j).getSipMinimumInstallmentAmount()));
                                        minAmountEquityLum.add(Integer.valueOf(schemeList.get(j).getMinimumPurchaseAmount()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    //debt
                                } else if (schemeList.get(j).getCategory().equalsIgnoreCase("Debt")) {
                                    try {
                                        productIdDebt.add(Integer.valueOf(schemeList.get(j).getProductId()));
                                        schemeListDebt.add(schemeList.get(j).getSchemeName());
                                        categoryDebt.add(schemeList.get(j).getCategory());
                                        navDebt.add(String.valueOf(schemeList.get(j).getNav()));
                                        sipDateDebt.add(schemeList.get(j).getSipDate());
                                        sipFreDebt.add(schemeList.get(j).getSipFrequency());
                                        schemeOptionDebt.add(schemeList.get(j).getSchemeOption());
                                        schemeCodeDebt.add(schemeList.get(j).getSchemeCode());
                                        minAmountDebt.add(Integer.valueOf(schemeList.get(j).getSipMinimumInstallmentAmount()));
                                        minAmountDebtLum.add(Integer.valueOf(schemeList.get(j).getMinimumPurchaseAmount()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    //gold
                                } else if (schemeList.get(j).getCategory().equalsIgnoreCase("Gold")) {
                                    try {
                                        productIdGold.add(Integer.valueOf(schemeList.get(j).getProductId()));
                                        schemeListGold.add(schemeList.get(j).getSchemeName());
                                        categoryGold.add(schemeList.get(j).getCategory());
                                        navGold.add(String.valueOf(schemeList.get(j).getNav()));
                                        sipDateGold.add(schemeList.get(j).getSipDate());
                                        sipFreGold.add(schemeList.get(j).getSipFrequency());
                                        schemeOptionGold.add(schemeList.get(j).getSchemeOption());
                                        schemeCodeGold.add(schemeList.get(j).getSchemeCode());
                                        minAmountGold.add(Integer.valueOf(schemeList.get(j).getSipMinimumInstallmentAmount()));
                                        minAmountGoldLum.add(Integer.valueOf(schemeList.get(j).getMinimumPurchaseAmount()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    //cash
                                } else if (schemeList.get(j).getCategory().equalsIgnoreCase("Cash")) {
                                    try {
                                        productIdCash.add(Integer.valueOf(schemeList.get(j).getProductId()));
                                        schemeListCash.add(schemeList.get(j).getSchemeName());
                                        categoryCash.add(schemeList.get(j).getCategory());
                                        navCash.add(String.valueOf(schemeList.get(j).getNav()));
                                        sipDateCash.add(schemeList.get(j).getSipDate());
                                        sipFreCash.add(schemeList.get(j).getSipFrequency());
                                        schemeOptionCash.add(schemeList.get(j).getSchemeOption());
                                        schemeCodeCash.add(schemeList.get(j).getSchemeCode());
                                        minAmountCash.add(Integer.valueOf(schemeList.get(j).getSipMinimumInstallmentAmount()));
                                        minAmountCashLum.add(Integer.valueOf(schemeList.get(j).getMinimumPurchaseAmount()));
                                    } catch (Exception e) {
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
            Utils.addExceptionLog(NFOActivity.class.getSimpleName(), e, null);
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Records the time used by the PIN-entry check when the screen stops.
        Utils.currentTimeForEnterPin(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Logs the screen visit measured from start_time.
        Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_additional_purchase), start_time);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending purchase and transact-scheme calls; the AMC, NFO scheme, folio and
        // mandate calls keep running.
        if (nfoBseResponseCall != null) {
            nfoBseResponseCall.cancel();
        }
        if (transactSchemeResponseCall != null) {
            transactSchemeResponseCall.cancel();
        }
        if (newPurchaseResponseCall != null) {
            newPurchaseResponseCall.cancel();
        }
    }

    /**
     * Requests the bank mandates of the UCC row at umrnApiCallspinnerPosition, then fills the BSE
     * bank spinner and, for the first bank, the mandate spinner.
     */
    public void apiCallUmrnNo() {
        HashMap<String, String> reqParams = new HashMap<>();
        // partyId is sent as the application's contact ID. The row index must be valid in the
        // first cached UCC response, or the method throws before any request is made.
        reqParams.put("partyId", OFAApplication.getInstance().getContactId().toString());
        reqParams.put("partyUCCId", uccResponseModelList.get(0).getResponseListObject().get(umrnApiCallspinnerPosition).getUccId() + "");
        reqParams.put("buId", "27827");

        newUmrnBankListResponseCall = ApiManager.getApiInstance().getClientUMRNBankDetails("application/json"
                , OFAApplication.getInstance().getStrToken(), "31010",
                "00:0a:95:9d:68:16", "27827", reqParams);
        newUmrnBankListResponseCall.enqueue(new Callback<UmrnBankListResponse>() {
            @Override
            public void onResponse(Call<UmrnBankListResponse> call, Response<UmrnBankListResponse> response) {
                int statusCode = response.code();
                Gson gson = new Gson();
                // Rebuilt on each response, so a UCC change never keeps the banks of another UCC.
                listUmrnDetails = new ArrayList<>();
                bankNameListBse = new ArrayList<>();

                umrnBankListResponse = response.body();
                if (statusCode == 200 && umrnBankListResponse != null
                        && umrnBankListResponse.getStatus() != null
                        && umrnBankListResponse.getStatus().equalsIgnoreCase("Success")
                        && umrnBankListResponse.getResponseListObject().size() != 0) {
                    try {
                        for (int i = 0; i < umrnBankListResponse.getResponseListObject().size(); i++) {
                            UmrnDetailsForSpinner listUmrnResponse = new UmrnDetailsForSpinner();
                            bankNameListBse.add(umrnBankListResponse.getResponseListObject().get(i).getBankName() + "");
                            listUmrnResponse.setBankName(umrnBankListResponse.getResponseListObject().get(i).getBankName() + "");
                            // The per-bank lists are new objects for each bank, so each
                            // UmrnDetailsForSpinner keeps its own lists.
                            umrnResponseListBse = new ArrayList<>();
                            bsePartyAchMandateIdBse = new ArrayList<>();
                            mandateCodeOnly = new ArrayList<>();
                            mandateCodeBse = new ArrayList<>();

                            for (int j = 0; j < umrnBankListResponse.getResponseListObject().get(i).getUmrnNo().size(); j++) {
                                try {
                                    umrnResponseListBse.add(umrnBankListResponse.getResponseListObject().get(i).getUmrnNo().get(j).getUmrnNo() + "");

                                    bsePartyAchMandateIdBse.add(umrnBankListResponse.getResponseListObject().get(i).getUmrnNo().get(j).getBsePartyAchMandateId() + "");
                                    mandateCode = umrnBankListResponse.getResponseListObject().get(i).getUmrnNo().get(j).getMandateCode();
                                    mandateCodeOnly.add(umrnBankListResponse.getResponseListObject().get(i).getUmrnNo().get(j).getMandateCode());
                                    // Spinner labels read "code - type - status"; for example,
                                    // code "MC1", type "X" and status "Y" give "MC1 - X - Y".
                                    // mandateCodeOnly keeps the bare code at the same index.
                                    mandateCodeBse.add(mandateCode + " - " + umrnBankListResponse.getResponseListObject().get(i).getUmrnNo().get(j).getMandateType() + " - " + umrnBankListResponse.getResponseListObject().get(i).getUmrnNo().get(j).getMandateStatus());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The "Create New Mandate" row is offered only when the BSE
                            // credentials were reported as valid.
                            if (isBSECredentialValid.equalsIgnoreCase("true")) {
                                mandateCodeBse.add("Create New Mandate");
                            }
                            listUmrnResponse.setUmrnResponseListBse(umrnResponseListBse);
                            listUmrnResponse.setBsePartyAchMandateIdBse(bsePartyAchMandateIdBse);
                            listUmrnResponse.setMandateCodeBse(mandateCodeBse);
                            listUmrnResponse.setMandateCodeOnly(mandateCodeOnly);
                            listUmrnDetails.add(listUmrnResponse);

                        }
                        Utils.spinnerDropDown(NFOActivity.this, spnBankDeatil, bankNameListBse.toArray(new String[bankNameListBse.size()]));
                        // The mandate spinner starts with the first bank's list; the bank
                        // spinner's listener switches it afterwards.
                        Utils.spinnerDropDown(NFOActivity.this, spnUMRN_BSE, listUmrnDetails.get(0).getMandateCodeBse().toArray(new String[listUmrnDetails.get(0).getMandateCodeBse().size()]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    Utils.addServiceFailureLog(BaseActivity.class.getSimpleName(),
                            call.request().url().toString(), Integer.toString(response.code()),
                            response.body() != null ? gson.toJson(response.body()) : "");
                    // Without a usable response, the bank spinner gets one blank row and the
                    // mandate spinner lists the values of the application's createNewMandate map.
                    Utils.spinnerDropDown(NFOActivity.this, spnBankDeatil, new String[]{""});

                    if (isBSECredentialValid.equalsIgnoreCase("true")) {
                        Utils.spinnerDropDown(NFOActivity.this, spnUMRN_BSE, OFAApplication.getInstance().createNewMandate().values().toArray(new String[OFAApplication.getInstance().createNewMandate().size()]));
                    } else {
                        Utils.spinnerDropDown(NFOActivity.this, spnUMRN_BSE, OFAApplication.getInstance().createNewMandate().values().toArray(new String[OFAApplication.getInstance().createNewMandate().size()]));
                    }
                }
            }

            @Override
            public void onFailure(Call<UmrnBankListResponse> call, Throwable t) {
                // A transport failure shows the reload-message toast.
                dismissProgressDialog();
                Toast.makeText(OFAApplication.getContext(), getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches scheme attributes for a dividend option and stores the SIP and lump-sum minimums
     * along with the parsed SIP dates and frequencies.
     */
    public void apiCallResetAttrValForDividend(final String dividedType) {

            HashMap<String, String> reqParams = new HashMap<>();
            reqParams.put("productId", schemeNameResponse);
            reqParams.put("divOption", dividedType);

            resetAttrValForDividendResponseCall = ApiManager.getApiInstance().getResetAtrValForDividend("application/json"
                    , OFAApplication.getInstance().getStrToken(), "31010",
                    "00:0a:95:9d:68:16", "27827", reqParams);

            resetAttrValForDividendResponseCall.enqueue(new Callback<ResetAttrValForDividendResponse>() {
                @Override
                public void onResponse(Call<ResetAttrValForDividendResponse> call, Response<ResetAttrValForDividendResponse> response) {

                    int statusCode = response.code();

                    dismissProgressDialog();
                    if (statusCode == 200 && response != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        resetAttrValForDividendResponse = response.body();
                        // minFreshPurchaseSip is the value that the EUIN touch check compares
                        // against.
                        minFreshPurchaseSip = resetAttrValForDividendResponse.getResponseObject().getMinAmt_AddPur_SIP();
                        minFreshPurchaseLum = resetAttrValForDividendResponse.getResponseObject().getMinAmt_FreshPur_Lump();
                        try {
                            // Date parsing has its own catch, so a bad date string still lets the
                            // frequencies be parsed.
                            sipDatesArr = OFAApplication.getInstance().sipDates(resetAttrValForDividendResponse.getResponseObject().getSipDate());
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.addExceptionLog(NFOActivity.class.getSimpleName(), e, null);
                        }
                        sipFreArr = OFAApplication.getInstance().sipFrequency(resetAttrValForDividendResponse.getResponseObject().getSipFreq());
                    }
                }

                @Override
                public void onFailure(Call<ResetAttrValForDividendResponse> call, Throwable t) {
                    Utils.addExceptionLog("PartnerFreshPurchaseActivity", t, call.request().url().toString());
                    dismissProgressDialog();
                }
            });

    }

    /**
     * Requests BSE SIP frequencies for the scheme, dividend option and typed amount, then parses
     * them into bseSipFreArrBSE and bseSipDatesArr.
     */
    public void apiCallBseSipFrquency() {

        // The option is "payout" or "reinvest" when the dividend group is shown, and "Growth"
        // otherwise.
        if (rGroupRes.getVisibility() == View.VISIBLE) {
            if (payout_rbtn.isChecked()) {
                getSchemeName.setDividendOption("payout");
            } else {
                getSchemeName.setDividendOption("reinvest");
            }
        } else {
            getSchemeName.setDividendOption("Growth");
        }
        String divident = getSchemeName.getDividendOption();

        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("partyId", OFAApplication.getInstance().getPartyId() + "");
        reqParams.put("productId", schemeNameResponse);
        reqParams.put("dividendFlag", divident);
        reqParams.put("sipAmount", amount_invested.getText().toString());

        bseSIPFrequencyCallResponseCall = ApiManager.getApiInstance().getBseSipFrequency(reqParams);

        bseSIPFrequencyCallResponseCall.enqueue(new Callback<GetBseSIPFrequency>() {
            @Override
            public void onResponse(Call<GetBseSIPFrequency> call, Response<GetBseSIPFrequency> response) {

                int statusCode = response.code();

                dismissProgressDialog();
                if (statusCode == 200 && response != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                    String bseSipFre = "";
                    String bseSipDate = "";
                    for (int j = 0; j < response.body().getResponseListObject().size(); j++) {
                        // Frequency codes are joined with a trailing comma, so "M" and "Q" give
                        // "M,Q,". The dates keep only the value of the last row.
                        bseSipFre += response.body().getResponseListObject().get(j).getCodeValue() + ",";
                        bseSipDate = response.body().getResponseListObject().get(j).getSipDates();
                    }

                    bseSipFreArrBSE = OFAApplication.getInstance().sipFrequencyBSE(bseSipFre);
                    bseSipDatesArr = OFAApplication.getInstance().sipDates(bseSipDate);
                } else {
                    // A non-success status shows the server's reason code as a toast.
                    Utils.showAToast(NFOActivity.this, response.body().getReasonCode());
                }
            }

            @Override
            public void onFailure(Call<GetBseSIPFrequency> call, Throwable t) {
                Utils.addExceptionLog("PartnerFreshPurchaseActivity", t, call.request().url().toString());
                dismissProgressDialog();
            }
        });

    }

    /**
     * Requests the NFO AMCs for the route and fills the AMC spinner with "Select AMC" followed by
     * their names.
     */
    public void apiCallGetNfoAmcList() {
        try {
            HashMap<String, String> reqParams = new HashMap<>();
            // The platform ID depends on the route; any value other than "bse" uses the NSE ID.
            if (bseNseGetValue.equalsIgnoreCase("bse")) {
                reqParams.put("nfoPlatformId", "216002");
            } else {
                reqParams.put("nfoPlatformId", "216001");
            }

            nfoAmcListResponseCall = ApiManager.getApiInstance().getNFOAMCList("application/json"
                    , OFAApplication.getInstance().getStrToken(), "31010",
                    "00:0a:95:9d:68:16", "27827", reqParams);
            nfoAmcListResponseCall.enqueue(new Callback<NfoAmcListResponse>() {
                @Override
                public void onResponse(Call<NfoAmcListResponse> call, Response<NfoAmcListResponse> response) {
                    try {
                        int statusCode = response.code();

                        nfoAmcListResponse = response.body();
                        if (statusCode == 200 && nfoAmcListResponse != null && nfoAmcListResponse.getStatus() != null && nfoAmcListResponse.getStatus().equalsIgnoreCase("Success")) {
                            for (int i = 0; i < nfoAmcListResponse.getResponseListObject().size(); i++) {

                                // The prompt entry and its "0" code are inserted only while the
                                // first row is handled, so an empty response adds nothing.
                                if (i == 0) {
                                    existingFolioList.add(0, "Select AMC");
                                    existingFolioAMCCodeList.add(0, "0");
                                }
                                existingFolioList.add(nfoAmcListResponse.getResponseListObject().get(i).getAmcName() + "");
                                existingFolioAMCCodeList.add(String.valueOf(nfoAmcListResponse.getResponseListObject().get(i).getAmcId()));
                            }
                            // Duplicates are removed separately from names and from codes, keeping
                            // first-seen order. The codes list is what the AMC listener indexes by
                            // spinner position.
                            existingAmcList = new LinkedHashSet<>(existingFolioList);
                            Set<String> stockAmcwithoutDuplicate = new LinkedHashSet<>(existingFolioAMCCodeList);
                            stockArrForAmcCode = new ArrayList<>(stockAmcwithoutDuplicate);
                            final String[] amcArray = new ArrayList<>(existingAmcList).toArray(new String[existingAmcList.size()]);
                            Utils.spinnerDropDown(NFOActivity.this, select_amc_spiner, amcArray);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // On failure nothing happens, and the AMC spinner stays empty.
                @Override
                public void onFailure(Call<NfoAmcListResponse> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            Utils.addExceptionLog("AUMAmcwiseFragment", e, null);
            e.printStackTrace();
        }
    }

    /**
     * Requests the NFO schemes of an AMC for the route, fills the scheme spinner in response
     * order, and then requests the folio list.
     */
    public void apiCallGetNfoSchemeList(String amcCode) {
        try {
            HashMap<String, String> reqParams = new HashMap<>();

            if (bseNseGetValue.equalsIgnoreCase("bse")) {
                reqParams.put("nfoPlatformId", "216002");
            } else {
                reqParams.put("nfoPlatformId", "216001");
            }
            // The AMC code that arrived as a task name is sent as manufacturerId.
            reqParams.put("manufacturerId", amcCode);


            nfoSchemeListResponseCall = ApiManager.getApiInstance().getNFOSchemeList("application/json"
                    , OFAApplication.getInstance().getStrToken(), "31010",
                    "00:0a:95:9d:68:16", "27827", reqParams);
            nfoSchemeListResponseCall.enqueue(new Callback<NfoSchemeListResponse>() {
                @Override
                public void onResponse(Call<NfoSchemeListResponse> call, Response<NfoSchemeListResponse> response) {
                    try {
                        int statusCode = response.code();

                        nfoSchemeListResponse = response.body();
                        if (statusCode == 200 && nfoSchemeListResponse != null && nfoSchemeListResponse.getStatus() != null && nfoSchemeListResponse.getStatus().equalsIgnoreCase("Success")) {
                            schemeListEquity = new ArrayList<>();
                            for (int i = 0; i < nfoSchemeListResponse.getResponseListObject().size(); i++) {

                                schemeListEquity.add(nfoSchemeListResponse.getResponseListObject().get(i).getProductName());

                            }
                            // The names follow response order, which the scheme listener relies on
                            // to look up product details by position.
                            schemeNameList = schemeListEquity.toArray(new String[schemeListEquity.size()]);
                            Utils.spinnerDropDown(NFOActivity.this, spinner_scheme_name, schemeNameList);
                            String[] amcs = schemeListNfo.toArray(new String[schemeListNfo.size()]);
                            System.out.println("Scheme list" + Arrays.toString(amcs));

                            // The folio request is chained after a successful response, after an
                            // exception while handling one, and after a transport failure.
                            apiCallGetNfoFolioList(amcCode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        apiCallGetNfoFolioList(amcCode);
                    }
                }

                @Override
                public void onFailure(Call<NfoSchemeListResponse> call, Throwable t) {
                    apiCallGetNfoFolioList(amcCode);
                }
            });
        } catch (Exception e) {
            Utils.addExceptionLog("AUMAmcwiseFragment", e, null);
            e.printStackTrace();
        }
    }

    /**
     * Requests the client's folios with the AMC, caches them, and fills the folio dropdown, hiding
     * the zero-holding option when no folio exists.
     */
    public void apiCallGetNfoFolioList(String amcCode) {
        try {
            HashMap<String, String> reqParams = new HashMap<>();
            reqParams.put("partyId", OFAApplication.getInstance().getContactId().toString());
            reqParams.put("manufacturerId", amcCode);

            nfoFolioListResponseCall = ApiManager.getApiInstance().getNFOFolioList("application/json"
                    , OFAApplication.getInstance().getStrToken(), "31010",
                    "00:0a:95:9d:68:16", "27827", reqParams);
            nfoFolioListResponseCall.enqueue(new Callback<NfoFolioListResponse>() {
                @Override
                public void onResponse(Call<NfoFolioListResponse> call, Response<NfoFolioListResponse> response) {
                    try {
                        int statusCode = response.code();

                        // Closes the progress dialog that the AMC selection opened.
                        dismissProgressDialog();

                        nfoFolioListResponse = response.body();

                        // The cache write runs on a background thread; the zero-holding toggle
                        // later reads this list back from the database.
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... voids) {
                                try {
                                    DatabaseManager.getInstance(OFAApplication.getContext()).insertNFOFolioList(nfoFolioListResponse);
                                } catch (Exception t) {
                                    Log.v("Folio error", t.toString());
                                    Utils.addExceptionLog(BaseActivity.class.getSimpleName(), t, call.request().url().toString());
                                }
                                return null;
                            }
                        }.execute();


                        if (statusCode == 200 && nfoFolioListResponse != null && nfoFolioListResponse.getStatus() != null && nfoFolioListResponse.getStatus().equalsIgnoreCase("Success")) {
                            // With no folios, both arrays hold only "New Folio" and the
                            // zero-holding option is hidden.
                            if (nfoFolioListResponse.getResponseListObject().size() == 0) {
                                folioListArr = new String[1];
                                zeroFolioListArr = new String[1];
                                folioNo.add("");
                                zerofolioNo.add("");
                                folioListArr[0] = "New Folio";
                                zeroFolioListArr[0] = "New Folio";
                                cb_zero_holding.setVisibility(View.GONE);
                                try {
                                    relativeIncludeZeroFolio.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Utils.editTextDropDownNFO(NFOActivity.this, edit_folio_no, zeroFolioListArr);

                            } else {
                                cb_zero_holding.setVisibility(View.VISIBLE);
                                try {
                                    relativeIncludeZeroFolio.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // Slot 0 is "New Folio", and folio j goes to slot j + 1 in
                                    // both arrays, though folioListArr receives it only when the
                                    // folio holds units.
                                    folioListArr = new String[nfoFolioListResponse.getResponseListObject().size() + 1];
                                    zeroFolioListArr = new String[nfoFolioListResponse.getResponseListObject().size() + 1];
                                    folioNo.add("");
                                    zerofolioNo.add("");
                                    folioListArr[0] = "New Folio";
                                    zeroFolioListArr[0] = "New Folio";
                                    for (int j = 0; j <= nfoFolioListResponse.getResponseListObject().size(); j++) {
                                        try {
                                            // For example, folios A with 5 units and B with 0 give
                                            // folioListArr ["New Folio","A",null] and
                                            // zeroFolioListArr ["New Folio","A","B"].
                                            if (nfoFolioListResponse.getResponseListObject().get(j).getTotalUnitsQty() > 0) {
                                                folioNo.add(nfoFolioListResponse.getResponseListObject().get(j).getFolioNo());
                                                folioListArr[j + 1] = nfoFolioListResponse.getResponseListObject().get(j).getFolioNo();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            zeroFolioListArr[j + 1] = nfoFolioListResponse.getResponseListObject().get(j).getFolioNo();
                                            zerofolioNo.add(nfoFolioListResponse.getResponseListObject().get(j).getFolioNo());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                // The array shown follows the current state of the zero-holding
                                // box; nulls left by skipped folios are removed first.
                                if (cb_zero_holding.isChecked()) {
                                    Utils.editTextDropDownNFO(NFOActivity.this, edit_folio_no, zeroFolioListArr);
                                } else {
                                    // drop the empty slots left by folios without units
                                    List<String> existingArrayFolioList = new ArrayList<>();
                                    for (String s : folioListArr) {
                                        if (s != null && s.length() > 0) {
                                            existingArrayFolioList.add(s);
                                        }
                                    }
                                    folioListArr = existingArrayFolioList.toArray(new String[existingArrayFolioList.size()]);
                                    Utils.editTextDropDownNFO(NFOActivity.this, edit_folio_no, folioListArr);
                                }
                            }
                        } else {
                            // An unsuccessful response is treated like an empty one: only "New
                            // Folio" is offered and the zero-holding option is hidden.
                            cb_zero_holding.setVisibility(View.GONE);
                            try {
                                relativeIncludeZeroFolio.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            folioListArr = new String[1];
                            zeroFolioListArr = new String[1];
                            folioNo.add("");
                            zerofolioNo.add("");
                            folioListArr[0] = "New Folio";
                            zeroFolioListArr[0] = "New Folio";
                            if (cb_zero_holding.isChecked()) {
                                Utils.editTextDropDownNFO(NFOActivity.this, edit_folio_no, zeroFolioListArr);
                            } else {
                                Utils.editTextDropDownNFO(NFOActivity.this, edit_folio_no, folioListArr);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // An exception while filling the dropdown still closes the progress
                        // dialog.
                        dismissProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<NfoFolioListResponse> call, Throwable t) {
                    dismissProgressDialog();
                }
            });
        } catch (Exception e) {
            Utils.addExceptionLog("AUMAmcwiseFragment", e, null);
            e.printStackTrace();
        }
    }

}
