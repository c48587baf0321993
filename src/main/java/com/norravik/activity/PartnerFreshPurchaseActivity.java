/*
 * Runs the screen on which a partner places a fresh purchase of one scheme for a client, in one of
 * two modes picked by the "bseNse" extra: "nse" builds a FreshPurchase keyed by IIN, and any other
 * value builds a FreshBsePurchase keyed by UCC. onCreate reads the scheme object, ids and minimum
 * amounts from the intent, then initView finds the views and attaches listeners, and bindView
 * fills the IIN or UCC, mandate, SIP date and frequency spinners. The listeners write the user's
 * choices into shared fields such as purchaseType, sipFrequencyId, sipStartDate, folioNo, umrn and
 * the mandate indices, which the purchase button checks and packs into a request. Network work
 * starts with apiTokenCall, and taskComplete routes each finished token call by its method name to
 * the purchase, scheme-code, mandate-list or dividend-reset request. Outside "nse" mode
 * apiGetSchemeCode must succeed first, and its callback builds the order that
 * apiCallNewBSEPurchase sends.
 */
package com.norravik.activity;

import android.app.DatePickerDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.norravik.R;
import com.norravik.adapter.AdapterFolioAndSipDates;
import com.norravik.adapter.AdapterInvestmentFrequency;
import com.norravik.adapter.AdapterUmrn;
import com.norravik.application.OFAApplication;
import com.norravik.application.OfaSharedPreferences;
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
import com.norravik.util.AppLog;
import com.norravik.util.Constant;
import com.norravik.util.Utils;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens to its own clicks and to token-call completions: onCreate sets taskCompletionListener to
 * this, and onClick is attached to relPurchase, the two perpetual text views and the online and
 * debit_mandate radio buttons.
 */
public class PartnerFreshPurchaseActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {

    /**
     * spinneriin lists IIN numbers when nseBse is not "bse" and UCC numbers when it is; bindView
     * fills it, and its listener reads the chosen position back into the matching response list.
     */
    private Spinner spinneriin, spinnerInvestmentFreq, spinnerDate, bank_name_spiner;
    private Button relPurchase;
    private Spinner spinnerUmrn, spinnerPerpetual, bsespnPerpectual;
    private CustomTextView txtPerpectual, bsetxtPerpectual, client_name;
    private CustomEdittext edtAmount, euin;
    private CustomTextView select_inn_txt;
    /**
     * Database snapshots, each a list wrapping the response read from DatabaseManager; the code
     * reads only element 0 and its responseListObject.
     */
    private List<ClientIINResponse> iinResponseModelList;
    private List<ClientUCCResponse> uccResponseModelList;
    private List<AssetsListResponse> folioList;
    private List<AssetsListResponseZeroFolio> zerofolioList;
    private AssetsListResponseZeroFolio assetsListResponseZeroFolio;
    /**
     * folioListPosition is 0 while the folio field holds typed text and position + 1 after a
     * dropdown pick, so the purchase click re-reads edit_folio_no only at 0. contactId and partyId
     * come from the intent and go into FreshPurchase.
     */
    private int folioListPosition, contactId, partyId;
    private LinearLayout linIIN, linACH, linDate, linFreq, linUMRN;
    private CustomTextView txtNav, txtCategory;
    /**
     * The call objects are kept in fields so onDestroy can cancel the purchase, scheme-code and
     * exchange purchase calls that are still pending.
     */
    Call<NewPurchaseResponse> newPurchaseResponseCall;
    Call<GetSchemeNameResponse> getSchemeNameCall;
    Call<UmrnBankListResponse> newUmrnBankListResponseCall;
    Call<NewPurchaseBseResponse> newPurchaseBseResponseCall;
    Call<GetBseSIPFrequency> bseSIPFrequencyCallResponseCall;
    private Gson gson;
    private String amount;
    private CheckBox cb_zero_holding;
    /**
     * Key of the selected entry in sipFrequencyValueList; 63007 is the key paired with "One Time",
     * which the purchase click treats as a lumpsum. Stays null until a frequency item is selected.
     */
    private Integer sipFrequencyId;
    /**
     * Key and label of the selected entry in sipFrequencyBSEValueList, sent with the scheme-code
     * request; the empty default makes the purchase click ask for a frequency in "bse" mode.
     */
    private String sipFrequencyBSEText = "";
    private String sipFrequencyBSEId = "";
    /**
     * SIP instalment amount for FreshPurchase; set to 0 for a one-time order, whose entered value
     * goes into amount instead.
     */
    private BigInteger sipAmount;
    private String sipStartDate;
    private RadioGroup radioGroup, rGroup_debitOrOnline;
    /**
     * End dates in dd/MM/yyyy; the default is what choosing "Perpetual" writes back, and the date
     * picker replaces it with the chosen day.
     */
    private String sipEndDate = "01/01/2099";
    private String bsesipEndDate = "01/01/2099";
    private String sipDebitDate = "";
    private String productId = "";
    private String folioNo = "";
    /**
     * Either "lumpsum" or "sip" once a frequency is chosen; the purchase checks and
     * apiGetSchemeCode branch on it.
     */
    private String purchaseType = "";
    private Integer lastModifiedBy;
    private String createdBy = "";
    /**
     * Payment mode sent in FreshPurchase: "OL" after tapping online, "M" after tapping
     * debit_mandate or picking an SIP frequency outside "bse" mode, and "" for an SIP in "bse"
     * mode.
     */
    private String paymentModeId = "";
    /**
     * Millisecond time of the last onResume, handed to the analytics event logged in onPause.
     */
    private String start_time = "";
    private String schemeName = "";
    private String nseBse = "";
    private String amcCode = "";
    private TransactSchemeResponse.ResponseListObjectBean schemeResponseListObject;
    /**
     * Preferences named "OverLay"; initView disables the purchase button when their "DemoPartner"
     * flag is true.
     */
    SharedPreferences pref;
    CheckBox checkboxGenerateFirstOrder;
    SharedPreferences.Editor editor;
    LinearLayout generateFirstOrderLinear;


    /**
     * umrn is the mandate sent in FreshPurchase, arn is read from the application at purchase
     * time, and strIIN is the IIN chosen in spinneriin.
     */
    private String umrn = "", arn = "", strIIN = "";
    /**
     * Account id of the first bank entry under the selected IIN; left unchanged when that IIN has
     * no bank entry, because the lookup throws and is caught.
     */
    private Integer partyFinancialAccountId;

    String dividend;

    String[] strPayment = {"Online", "OTM"};

    boolean sipAllowed = false, lumpsumAllowed = false;

    /**
     * Taken from the "isDividend" extra; when false the dividend radio group is hidden, and
     * apiGetSchemeCode and apiCallBseSipFrquency then send "Growth" as the option.
     */
    private boolean isDividend = false;
    RadioButton radioButton, online, debit_mandate, payout_rbtn;
    FreshBsePurchase freshBsePurchase;
    RadioGroup rg;
    Double nav;
    Double threeYearReturn;
    String strNavDate;
    /**
     * strSipDates holds the allowed SIP days of month from the scheme or the dividend-reset reply,
     * bsestrSipDates those from the exchange frequency reply; bsesipStartDate is the date chosen
     * in bse_starting_date.
     */
    String strSipDates, strSipFreq, mandateCode, bsestrSipDates, bsesipStartDate;
    private AutoCompleteTextView edit_folio_no;
    private ImageView folio_image;
    /**
     * Parallel lists rebuilt by showFoloioList and showZeroFolio: index i in every list describes
     * the same matching folio row, and folioNoRequest backs the dropdown positions.
     */
    ArrayList<String> folioNoRequest, schemeNameRequest, navRequest, sipFrequency, sipDate, strPurchaseAllowed;
    ArrayList<Integer> productIdRequest;

    Spinner spnUMRN_BSE, spnBankDeatil, bse_starting_date, bse_spnInvestFrequence;
    private CustomTextView bse_client_name, bse_starting_txt;
    private LinearLayout linearBankDetails, linearUmrnBse, bankLinearLayout, bselinearDate, bselinearFrq;
    private ScrollView scrollView;
    private CustomCheckBox chkReadTerms;
    /**
     * One entry per bank from the mandate reply, each holding its own parallel UMRN, mandate id,
     * mandate code and label lists; umrnApiCallspinnerPosition picks the bank and
     * umrnApiCallUmrnNo the mandate.
     */
    private List<UmrnDetailsForSpinner> listUmrnDetails;
    /**
     * Dropdown labels for the folio field, "folio - scheme name", one per entry of folioNoRequest.
     */
    String[] folioListArr = new String[]{""};
    ArrayList<String> amcCodeInAmcList = new ArrayList<>();
    ArrayList<String> amcCodeInFolioList = new ArrayList<>();
    String[] sipFreArr = new String[]{""};
    /**
     * Two candidate SIP start-date lists in dd/MM/yyyy; the date spinner listeners read
     * listSipDates when the first-order box is checked and listSipDatesFirstTime otherwise.
     * listSipDD holds the allowed day numbers split from a SIP date string.
     */
    private List<String> listSipDates, listSipDatesFirstTime;
    private List<String> listSipDD;
    /**
     * folioInputType is "existing" when a folio dropdown has entries, "enter" when it has none,
     * and "new" when the purchase click finds no folio text.
     */
    private String folioInputType = "", amcID = "";
    /**
     * Whole-number minimum amounts from the intent extras, replaced when the dividend-reset reply
     * parses; the EUIN touch check reads them.
     */
    private int minFreshPurchaseLum;
    private int minFreshPurchaseSip;
    List<IINProductDataList> iINProductDataList;
    FreshPurchase newPurchaseRequest;
    private String productCode = "";
    private String userId = "";
    private String ucc = "";
    Calendar currentDate;
    DatePickerDialog datePickerDialog;
    private String uccId = "";
    /**
     * Format shared by every date list and picker here: the first two characters of a formatted
     * date are the zero-padded day, which the SIP date filters compare with the allowed days.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    List<String> iinResponseList = new ArrayList<>();
    List<String> uccResponseList = new ArrayList<>();
    List<String> umrnResponseList = new ArrayList<>();
    List<String> umrnResponseListBse = new ArrayList<>();
    List<String> bsePartyAchMandateIdBse = new ArrayList<>();
    List<String> mandateCodeBse = new ArrayList<>();
    List<String> perpetual = new ArrayList<>();
    List<String> bankNameList = new ArrayList<>();
    List<String> bankNameListBse = new ArrayList<>();
    List<String> mandateCodeOnly = new ArrayList<>();
    int tabNumber = 0;
    private int umrnPosition;
    private String EUIN = "";
    StringBuilder sb;
    /**
     * Indices into listUmrnDetails (bank) and into that bank's mandate lists; -1 until bindView or
     * a spinner sets them. The UCC listener and the bank spinner both write
     * umrnApiCallspinnerPosition, and apiCallUmrnNo also reads it as the UCC index.
     */
    int umrnApiCallspinnerPosition = -1, umrnApiCallUmrnNo = -1;
    /**
     * Sent as the first-order flag in each exchange product bean; "Y" while the first-order box is
     * checked, changed by the checkbox and by the frequency listeners.
     */
    String generateFirstOrderRequest = "N";
    List<SavePurchaseRequest.GoalNMFData> goalNMFData;
    List<FreshBsePurchase.UUCProductDataListBean> uucProductDataListBeans;
    ResetAttrValForDividendResponse resetAttrValForDividendResponse = new ResetAttrValForDividendResponse();
    /**
     * Holds only the dividend option chosen in apiCallBseSipFrquency; apiGetSchemeCode builds its
     * own local GetSchemeName.
     */
    GetSchemeName getSchemeName = new GetSchemeName();
    Call<ResetAttrValForDividendResponse> resetAttrValForDividendResponseCall;


    /**
     * Frequency id to label maps for the two modes, rebuilt by bindView,
     * apiCallResetAttrValForDividend and apiCallBseSipFrquency, then handed to
     * AdapterInvestmentFrequency.
     */
    HashMap<Integer, String> sipFrequencyValueList;
    HashMap<Integer, String> sipFrequencyBSEValueList;
    /**
     * Code values from the exchange frequency reply, each followed by a comma, before being split
     * into the frequency maps.
     */
    private String bseSipFrequency;

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so onPause passes the time of the latest resume rather than of
        // creation.
        start_time = String.valueOf(System.currentTimeMillis());
    }


    /**
     * Reads everything the screen needs before any view code runs, since initView already branches
     * on nseBse and reads pref.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // Gson serialises failed reply bodies for the service failure log.
        if (gson == null)
            gson = new Gson();

        // Marks the app as in the foreground; onPause sets the flag back.
        OFAApplication.getInstance().setIsAppBackground(false);
        setContentView(R.layout.partner_fresh_purchase);

        try {
            getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("PartnerFreshPurchaseActivity", e, null);
        }

        OFAApplication.getInstance().setIsAppBackground(false);
        schemeResponseListObject = (TransactSchemeResponse.ResponseListObjectBean) getIntent().getSerializableExtra("SchemeListObject");

        try {
            schemeResponseListObject = (TransactSchemeResponse.ResponseListObjectBean) getIntent().getSerializableExtra("schemeListObject");
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("PartnerFreshPurchaseActivity", e, null);
        }

        taskCompletionListener = this;

        isDividend = getIntent().getBooleanExtra("isDividend", false);

        // Any failure in this block, such as a missing extra or an amount that is not a number, is
        // logged and leaves the fields not yet read at their defaults, with minimums at 0.
        try {
            contactId = getIntent().getExtras().getInt("contactId");

            partyId = getIntent().getExtras().getInt("partyId");
            schemeName = getIntent().getStringExtra("scheme_name");
            nseBse = getIntent().getStringExtra("bseNse");
            amcCode = getIntent().getStringExtra("extra_amcId");
            // In "BSE" mode the minimum extras are parsed as integers directly; otherwise each
            // text is parsed as a Double first, so a decimal text such as "1000.0" is accepted,
            // and Utils.getnODecimalValue supplies the string that Integer.valueOf parses.
            if (nseBse.equalsIgnoreCase("BSE")) {
                minFreshPurchaseSip = Integer.valueOf(getIntent().getStringExtra("miniMumSIPFreshPurchase"));
                minFreshPurchaseLum = Integer.valueOf(getIntent().getStringExtra("miniMumLUMFreshPurchase"));
            } else {
                String minSipFreshPurchase = getIntent().getStringExtra("miniMumSIPFreshPurchase");
                String minLumPurchase = getIntent().getStringExtra("miniMumLUMFreshPurchase");
                minFreshPurchaseSip = Integer.valueOf(Utils.getnODecimalValue(Double.valueOf(minSipFreshPurchase)));
                minFreshPurchaseLum = Integer.valueOf(Utils.getnODecimalValue(Double.valueOf(minLumPurchase)));
            }
            tabNumber = getIntent().getIntExtra("isPortfolio", 0);

        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("PartnerFreshPurchaseActivity", e, null);
        }

        // Both audit fields come from the same user id, one as a number and one as text.
        lastModifiedBy = OFAApplication.getInstance().getUserId_2().intValue();
        createdBy = OFAApplication.getInstance().getUserId_2() + "";
        pref = getApplicationContext().getSharedPreferences("OverLay", 0); // 0 - for private mode


        // Order matters: the toolbar title uses schemeName read above, initView must find the
        // views before bindView writes to them, and relPurchase exists only after initView.
        setUpToolBar();
        initView();
        bindView();

        relPurchase.setOnClickListener(this);
        txtPerpectual.setOnClickListener(this);
        bsetxtPerpectual.setOnClickListener(this);

        // Loads folio rows from the local database and fills the folio dropdown with those
        // matching this scheme's AMC value and the current contact.
        folioList = new ArrayList<>();
        folioList = Arrays.asList(DatabaseManager.getInstance(this).getFolioListData());
        showFoloioList(folioList);

        // The exchange frequency spinner starts with a lone "-Select-" item; its touch listener
        // fetches the real list.
        Utils.spinnerDropDown(this, bse_spnInvestFrequence, new String[]{"-Select-"});

    }

    /**
     * Shows a tooltip on folio_image explaining that a folio missing from the list can be typed
     * in.
     */
    public void onClickInfo(View v) {

        Utils.showToolTip(folio_image, "If you don't see existing folio,you can type it", 5, this);
    }

    /**
     * Finds the views and attaches the listeners for the folio field, EUIN, first-order box,
     * zero-holding box and dividend options, then shows the rows for the current mode. Needs pref
     * and nseBse, so it runs after onCreate reads them.
     */
    private void initView() {
        client_name = (CustomTextView) findViewById(R.id.client_name);
        euin = (CustomEdittext) findViewById(R.id.euin_no);
        linIIN = (LinearLayout) findViewById(R.id.linearIIN);
        linACH = (LinearLayout) findViewById(R.id.linearACH);
        linDate = (LinearLayout) findViewById(R.id.linearDate);
        linFreq = (LinearLayout) findViewById(R.id.linearFrq);
        linUMRN = (LinearLayout) findViewById(R.id.linearUMRN);
        txtNav = (CustomTextView) findViewById(R.id.switch_nav_numbers);
        txtCategory = (CustomTextView) findViewById(R.id.switch_cagr_numbers);
        radioGroup = (RadioGroup) findViewById(R.id.rGroupRes_new);
        rGroup_debitOrOnline = (RadioGroup) findViewById(R.id.rGroup_debitOrOnline);
        spinneriin = (Spinner) findViewById(R.id.spnIIN);
        spinnerInvestmentFreq = (Spinner) findViewById(R.id.spnInvestFrequence);
        spinnerDate = (Spinner) findViewById(R.id.starting_date);
        bank_name_spiner = (Spinner) findViewById(R.id.bank_name_spiner);

        txtPerpectual = (CustomTextView) findViewById(R.id.txtPerpectual);
        bsetxtPerpectual = (CustomTextView) findViewById(R.id.bsetxtPerpectual);
        CustomTextView txtUmrn = (CustomTextView) findViewById(R.id.txtUmrn);
        spinnerUmrn = (Spinner) findViewById(R.id.spnUMRN);
        spinnerPerpetual = (Spinner) findViewById(R.id.spnPerpetual);
        bsespnPerpectual = (Spinner) findViewById(R.id.bsespnPerpetual);
        edtAmount = (CustomEdittext) findViewById(R.id.freshPurchaseAMT);
        select_inn_txt = (CustomTextView) findViewById(R.id.select_inn_txt);
        chkReadTerms = (CustomCheckBox) findViewById(R.id.chk_box_accept);
        folio_image = (ImageView) findViewById(R.id.folio_image);
        checkboxGenerateFirstOrder = (CheckBox) findViewById(R.id.checkboxGenerateFirstOrder);
        generateFirstOrderLinear = (LinearLayout) findViewById(R.id.generateFirstOrderLinear);
        cb_zero_holding = (CheckBox) findViewById(R.id.cb_zero_holding);

        spnUMRN_BSE = (Spinner) findViewById(R.id.spnUMRN_BSE);
        spnBankDeatil = (Spinner) findViewById(R.id.spnBankDeatil);
        linearBankDetails = (LinearLayout) findViewById(R.id.linearBankDetails);
        linearUmrnBse = (LinearLayout) findViewById(R.id.linearUmrnBse);
        online = (RadioButton) findViewById(R.id.online);
        debit_mandate = (RadioButton) findViewById(R.id.debit_mandate);
        bankLinearLayout = (LinearLayout) findViewById(R.id.bankLinearLayout);
        bselinearFrq = (LinearLayout) findViewById(R.id.bselinearFrq);
        bse_client_name = (CustomTextView) findViewById(R.id.bse_client_name);
        bse_spnInvestFrequence = (Spinner) findViewById(R.id.bse_spnInvestFrequence);
        bselinearDate = (LinearLayout) findViewById(R.id.bselinearDate);
        bse_starting_txt = (CustomTextView) findViewById(R.id.bse_starting_txt);
        bse_starting_date = (Spinner) findViewById(R.id.bse_starting_date);
        payout_rbtn = (RadioButton) findViewById(R.id.payout_rbtn);


        edit_folio_no = (AutoCompleteTextView) findViewById(R.id.edit_folio_no);

        // On each touch the folio field records how the folio was given and returns false so focus
        // and typing go on. With suggestions it opens the dropdown on an empty field and resets
        // folioListPosition to 0 on a non-empty one, so edited text is re-read at purchase.
        edit_folio_no.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                try {
                    if (folioNoRequest.size() != 0) {

                        folioInputType = "existing";
                        if (edit_folio_no.getText().toString().equalsIgnoreCase("")) {
                            edit_folio_no.showDropDown();

                        }

                        if (!edit_folio_no.getText().toString().equalsIgnoreCase("")) {

                            folioListPosition = 0;

                        }

                    } else {

                        folioInputType = "enter";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.addExceptionLog("PartnerFreshPurchaseActivity", e, null);
                }

                return false;
            }
        });


        edit_folio_no.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // position + 1 keeps 0 free to mean typed text; the folio number comes from
                    // folioNoRequest because the dropdown labels were built in the same order.
                    folioListPosition = position + 1;
                    folioNo = folioNoRequest.get(position);
                    // Hides the keyboard after a pick; a null current focus throws here and is
                    // logged by the catch.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(PartnerFreshPurchaseActivity.this.getWindow().getCurrentFocus().getWindowToken(), 0);

                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.addExceptionLog("PartnerFreshPurchaseActivity", e, null);
                }
            }
        });


        folioList = new ArrayList<>();
        folioList = Arrays.asList(DatabaseManager.getInstance(this).getFolioListData());


        // online and debit_mandate are handled at the top of onClick, before its switch on view
        // id.
        online.setOnClickListener(this);
        debit_mandate.setOnClickListener(this);
        relPurchase = (Button) findViewById(R.id.btn_purchase);
        if (pref.getBoolean("DemoPartner", false)) {
            relPurchase.setEnabled(false);
        } else {
            relPurchase.setEnabled(true);
        }

        // Without a dividend option the payout/re-invest group stays hidden, which is how
        // apiGetSchemeCode and apiCallBseSipFrquency decide to send "Growth".
        if (!isDividend)
            radioGroup.setVisibility(View.GONE);

        // In "bse" mode the IIN bank, ACH and UMRN rows are hidden and the first spinner is
        // relabelled for UCC numbers; mandates then come from apiCallUmrnNo.
        if (nseBse.equalsIgnoreCase("bse")) {
            bankLinearLayout.setVisibility(View.GONE);
            linACH.setVisibility(View.GONE);
            select_inn_txt.setText("Select UCC No.");
            linUMRN.setVisibility(View.GONE);
        }

        // rg refers to the same view as radioGroup, since both are found by R.id.rGroupRes_new.
        rg = (RadioGroup) findViewById(R.id.rGroupRes_new);

        scrollView = (ScrollView) findViewById(R.id.scrollview);

        // Marks the EUIN field with an error as it changes: length 1 other than "E" gets the
        // first-letter message, exactly 7 characters passes, and any other length, empty included,
        // gets the 7-character message. For example "E12" shows the 7-character error. The
        // purchase click does not read these errors.
        euin.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (euin.getText().toString().length() == 1) {
                    if (!s.toString().equals("E"))
                        euin.setError("Please enter First letter should be E");
                } else if (euin.getText().toString().length() == 7) {

                } else {
                    euin.setError("Please enter 7 character of EUIN number");
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });

        // On touching EUIN, warns when a non-empty amount is below minFreshPurchaseLum while a
        // frequency other than 63007 is selected, in "nse" mode or with the exchange id at its
        // one-time value. An amount of 500 against a minimum of 1000 makes compareTo return -1 and
        // shows the dialog; an empty amount gets a toast. Returns false so the field still takes
        // focus.
        euin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (!edtAmount.getText().toString().isEmpty() && sipFrequencyId != null && sipFrequencyId != 63007 &&
                        BigInteger.valueOf(Long.valueOf(edtAmount.getText().toString())).compareTo(BigInteger.valueOf(Long.valueOf(Utils.convertValueToDecimalWithoutComa(minFreshPurchaseLum + ""))))
                                == -1 && ((nseBse.equalsIgnoreCase("nse")) || (sipFrequencyBSEId != null && sipFrequencyBSEId.equalsIgnoreCase("23042004")))) {
                    try {
                        Utils.showConfirmDialogAutoHide(PartnerFreshPurchaseActivity.this, "Amount entered is less than the minimum amount, please enter minimum " + getResources().getString(R.string.rupee) + minFreshPurchaseSip, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (edtAmount.getText().toString().isEmpty()) {
                    Utils.showAToast(PartnerFreshPurchaseActivity.this, "Please enter amount");
                }
                return false;
            }
        });


        // The frequency listeners read this box's state to choose the SIP start-date list, and
        // apiGetSchemeCode sends generateFirstOrderRequest in the product bean.
        checkboxGenerateFirstOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkboxGenerateFirstOrder.isChecked()) {
                    try {

                        generateFirstOrderRequest = "Y";

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        generateFirstOrderRequest = "N";

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        // Toggling zero holdings clears the folio text and swaps the dropdown source: unchecked
        // reloads the folio list data, checked loads the partner zero-folio data.
        cb_zero_holding.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    edit_folio_no.setText("");
                    folioList = Arrays.asList(DatabaseManager.getInstance(PartnerFreshPurchaseActivity.this).getFolioListData());
                    showFoloioList(folioList);
                } else if (isChecked) {
                    edit_folio_no.setText("");
                    assetsListResponseZeroFolio = DatabaseManager.getInstance(PartnerFreshPurchaseActivity.this).getPartnerZerofolioData();
                    showZeroFolio(assetsListResponseZeroFolio);
                } else {
                    System.out.println("+");
                }
            }
        });

        // Outside "BSE" mode, picking Payout or Re-invest shows a progress dialog and starts a
        // token call named after the option; taskComplete then calls
        // apiCallResetAttrValForDividend, which reloads minimums, SIP dates and frequencies for
        // that option and closes the dialog when the reply arrives.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (!nseBse.equalsIgnoreCase("BSE")) {
                    RadioButton checkedButton = (RadioButton) findViewById(checkedId);

                    showProgressDialog(PartnerFreshPurchaseActivity.this, "Please wait", "");

                    if (checkedButton.getText().toString().equalsIgnoreCase("Payout")) {
                        apiTokenCall("Payout");
                    } else if (checkedButton.getText().toString().equalsIgnoreCase("Re-invest")) {
                        apiTokenCall("Re-invest");
                    }
                }
            }
        });

        // Swaps the frequency and date rows by mode; in the non-"bse" case linDate is left as
        // bindView sets it.
        if (nseBse.equalsIgnoreCase("bse")) {
            bselinearFrq.setVisibility(View.VISIBLE);
            bselinearDate.setVisibility(View.VISIBLE);
            linFreq.setVisibility(View.GONE);
            linDate.setVisibility(View.GONE);

        } else {
            bselinearFrq.setVisibility(View.GONE);
            bselinearDate.setVisibility(View.GONE);
            linFreq.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes with the back transition; the toolbar navigation icon calls this too.
     */
    @Override
    public void onBackPressed() {

        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);

    }

    /**
     * Fills the mode-specific account, mandate, date and frequency controls and attaches their
     * selection listeners. One outer catch wraps everything, so an early failure, for example a
     * null scheme object at productId, skips all later setup.
     */
    private void bindView() {

        try {
            client_name.setText(OFAApplication.getInstance().getStrUserName() + " wants to invest");
            bse_client_name.setText(OFAApplication.getInstance().getStrUserName() + " wants to invest");

            // Fresh lists so the account and mandate entries start empty each time this runs.
            iinResponseList = new ArrayList<>();
            uccResponseList = new ArrayList<>();
            umrnResponseList = new ArrayList<>();
            perpetual = new ArrayList<>();
            bankNameListBse = new ArrayList<>();
            umrnResponseListBse = new ArrayList<>();
            bsePartyAchMandateIdBse = new ArrayList<>();
            mandateCodeBse = new ArrayList<>();

            if (nseBse.equalsIgnoreCase("bse")) {


                // In "bse" mode the UCC spinner lists every UCC number of the stored client UCC
                // reply, and mandates for the first UCC are loaded at once.
                uccResponseModelList = Arrays.asList(DatabaseManager.getInstance(this).getClientUCC());
                if (uccResponseModelList != null) {
                    for (int i = 0; i < uccResponseModelList.get(0).getResponseListObject().size(); i++) {
                        uccResponseList.add(uccResponseModelList.get(0).getResponseListObject().get(i).getUccNo() + "");
                    }
                    Utils.spinnerDropDown(this, spinneriin, uccResponseList.toArray(new String[uccResponseList.size()]));

                    if (uccResponseModelList.size()>0) {
                        // Both indices are set to 0 before the token call because apiCallUmrnNo
                        // reads the UCC at umrnApiCallspinnerPosition.
                        umrnApiCallspinnerPosition = 0;
                        umrnApiCallUmrnNo = 0;
                        apiTokenCall("umrnNo");
                    }
                }

            } else {

                // Outside "bse" mode the IIN spinner is filled, and UMRNs and bank labels ("bank
                // name account number") are gathered across all IINs into flat lists. With two
                // IINs holding two and one mandates, umrnResponseList has three entries whichever
                // IIN is selected, and umrnPosition indexes that flat list.
                iinResponseModelList = Arrays.asList(DatabaseManager.getInstance(this).getClientIIN());

                if (iinResponseModelList != null) {

                    for (int j = 0; j < iinResponseModelList.get(0).getResponseListObject().size(); j++) {

                        iinResponseList.add(iinResponseModelList.get(0).getResponseListObject().get(j).getIin());

                        for (int k = 0; k < iinResponseModelList.get(0).getResponseListObject().get(j).getAchMandateData().size(); k++) {
                            if (iinResponseModelList.get(0).getResponseListObject().get(j).getAchMandateData().get(k).getUmrnNo() != null)
                                umrnResponseList.add(iinResponseModelList.get(0).getResponseListObject().get(j).getAchMandateData().get(k).getUmrnNo());

                        }

                        for (int k = 0; k < iinResponseModelList.get(0).getResponseListObject().get(j).getBankDatas().size(); k++) {

                            if (iinResponseModelList.get(0).getResponseListObject().get(j).getBankDatas().get(k).getBankName1() != null)
                                bankNameList.add(iinResponseModelList.get(0).getResponseListObject().get(j).getBankDatas().get(k).getBankName1() + " " + iinResponseModelList.get(0).getResponseListObject().get(j).getBankDatas().get(k).getAccountNo1());
                        }
                    }

                    Utils.spinnerDropDown(this, spinneriin, iinResponseList.toArray(new String[iinResponseList.size()]));

                    Utils.spinnerDropDown(this, spinnerUmrn, umrnResponseList.toArray(new String[umrnResponseList.size()]));
                    Utils.spinnerDropDown(this, bank_name_spiner, bankNameList.toArray(new String[bankNameList.size()]));


                    // With at least one UMRN the mandate picker is shown; with none the ACH row is
                    // shown instead, outside "bse" mode.
                    if (umrnResponseList.size() > 0) {
                        linACH.setVisibility(View.GONE);
                        linUMRN.setVisibility(View.VISIBLE);

                    } else {

                        if(!nseBse.equalsIgnoreCase("bse")) {
                            linACH.setVisibility(View.VISIBLE);
                        }
                        linUMRN.setVisibility(View.GONE);

                    }

                }

            }


            // Selecting an account: outside "bse" mode it stores the IIN and the first bank's
            // account id; in "bse" mode it stores the UCC id and number, points
            // umrnApiCallspinnerPosition at it and reloads that UCC's mandates through a token
            // call.
            spinneriin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                    if (!nseBse.equalsIgnoreCase("bse")) {
                        try {
                            strIIN = iinResponseList.get(position).toString();
                            partyFinancialAccountId = iinResponseModelList.get(0).getResponseListObject().get(position).getBankDatas().get(0).getPartyFinancialAccountId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        try {
                            uccId = uccResponseModelList.get(0).getResponseListObject().get(position).getUccId() + "";
                            ucc = uccResponseModelList.get(0).getResponseListObject().get(position).getUccNo();
                            umrnApiCallspinnerPosition = position;
                            apiTokenCall("umrnNo");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // The bank position is written to umrnApiCallspinnerPosition, which apiGetSchemeCode
            // uses to pick the bank in listUmrnDetails.
            spnBankDeatil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                    try {
                        umrnApiCallspinnerPosition = position;

                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Mandate position within the chosen bank's lists, read by apiGetSchemeCode as
            // umrnApiCallUmrnNo.
            spnUMRN_BSE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                    umrnApiCallUmrnNo = position;

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Maps the chosen label back to a frequency id by scanning the map entries. "One Time"
            // sets a lumpsum and shows the payment-type group; a label matching an entry sets that
            // id and purchaseType "sip" and hides and clears the payment group. The "bse" branch
            // also rebuilds the first-order start dates.
            spinnerInvestmentFreq.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    String item = parent.getSelectedItem().toString();


                    if (!nseBse.equalsIgnoreCase("bse")) {
                        for (Map.Entry<Integer, String> entry : sipFrequencyValueList.entrySet()) {
                            if (item.equalsIgnoreCase("One Time")) {
                                linDate.setVisibility(View.GONE);
                                rGroup_debitOrOnline.setVisibility(View.VISIBLE);
                                sipFrequencyId = 63007;
                                purchaseType = "lumpsum";
                                lumpsumAllowed = true;

                            } else {
                                if (item.equalsIgnoreCase(entry.getValue())) {
                                    sipFrequencyId = entry.getKey();
                                    purchaseType = "sip";
                                    sipAllowed = true;
                                    rGroup_debitOrOnline.setVisibility(View.GONE);
                                    rGroup_debitOrOnline.clearCheck();
                                    if (!nseBse.equalsIgnoreCase("bse")) {
                                        paymentModeId = "M";
                                    } else {
                                        paymentModeId = "";
                                    }
                                }
                            }
                        }
                    } else {

                        for (Map.Entry BSEentry : sipFrequencyBSEValueList.entrySet()) {

                            if (item.equalsIgnoreCase("ONE TIME")) {
                                linDate.setVisibility(View.GONE);
                                sipFrequencyBSEId = "23042004";
                                sipFrequencyBSEText = "ONE TIME";
                                purchaseType = "lumpsum";
                                lumpsumAllowed = true;

                            } else {
                                if (item.equalsIgnoreCase((String) BSEentry.getValue())) {

                                    sipFrequencyBSEId = BSEentry.getKey() + "";
                                    sipFrequencyBSEText = BSEentry.getValue() + "";
                                    purchaseType = "sip";
                                    sipAllowed = true;
                                    rGroup_debitOrOnline.setVisibility(View.GONE);
                                    rGroup_debitOrOnline.clearCheck();

                                    if (!nseBse.equalsIgnoreCase("bse")) {
                                        paymentModeId = "M";
                                    } else {
                                        paymentModeId = "";
                                    }

                                    if (checkboxGenerateFirstOrder.isChecked()) {
                                        try {

                                            Calendar _cal = Calendar.getInstance();
                                            _cal.add(Calendar.DAY_OF_MONTH, 30);
                                            listSipDatesFirstTime = new ArrayList<>();
                                            final List<String> dateList = new ArrayList<>();
                                            final List<String> dateList1 = new ArrayList<>();

                                            // Allowed days are split on commas or periods; a token
                                            // with spaces makes Integer.valueOf throw below, which
                                            // the inner catch logs while keeping the dates matched
                                            // so far.
                                            listSipDD = Arrays.asList(strSipDates.split("[,.]"));

                                            Calendar c1 = Calendar.getInstance();

                                            // With the first-order box checked, the 90-day window
                                            // starts 31 days ahead and keeps the days whose day of
                                            // month is an allowed SIP day; with days "5,20"
                                            // roughly three dates per allowed day fall in the
                                            // window.
                                            int start = 31;
                                            c1.add(Calendar.DAY_OF_MONTH, start);
                                            try {
                                                for (int i = 0; i < 90; i++) {

                                                    dateList.add(sdf.format(c1.getTime()));
                                                    c1.add(Calendar.DATE, 1);
                                                    dateList1.add(dateList.get(i).substring(0, 2));

                                                }

                                                for (int i = 0; i < 90; i++) {

                                                    for (int j = 0; j < listSipDD.size(); j++) {

                                                        if (Integer.valueOf(dateList1.get(i)) == Integer.valueOf(listSipDD.get(j))) {
                                                            listSipDatesFirstTime.add(dateList.get(i));
                                                        }

                                                    }

                                                }

                                            } catch (Exception e) {
                                                Utils.addExceptionLog("PartnerFreshPurchaseActivity", e, null);
                                                e.printStackTrace();
                                            }

                                            if (dateList.size() > 0 || dateList1.size() > 0) {
                                                spinnerDate.setAdapter(new AdapterFolioAndSipDates(PartnerFreshPurchaseActivity.this, listSipDates, "Date"));
                                                spinnerDate.setSelection(0, false);
                                            }
                                            // sipStartDate defaults to the first first-order date;
                                            // with no match get(0) throws and the outer catch
                                            // leaves sipStartDate as it was.
                                            generateFirstOrderRequest = "Y";
                                            sipStartDate = listSipDatesFirstTime.get(0);

                                        } catch (Exception e) {
                                            e.printStackTrace();

                                        }

                                    } else {

                                        try {
                                            generateFirstOrderRequest = "N";
                                            // Without first order the spinner shows
                                            // listSipDatesFirstTime, the list spinnerDate's
                                            // listener reads while the box is unchecked.
                                            spinnerDate.setAdapter(new AdapterFolioAndSipDates(PartnerFreshPurchaseActivity.this, listSipDatesFirstTime, "Date"));
                                            spinnerDate.setSelection(0, false);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                        }
                    }
                }


                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // Each touch on the exchange frequency spinner refetches frequencies with the current
            // amount and dividend option; returning false lets the spinner still open.
            bse_spnInvestFrequence.setOnTouchListener(new View.OnTouchListener() {
                @Override

                public boolean onTouch(View v, MotionEvent event) {
                    apiCallBseSipFrquency();
                    return false;
                }
            });

            // Exchange frequency handler: "ONE TIME" and the "-Select-" placeholder both set a
            // one-time purchase and hide the bank, mandate, date and first-order rows; a label
            // matching a map entry sets an SIP, shows those rows and rebuilds the start-date
            // spinner.
            bse_spnInvestFrequence.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String item = parent.getSelectedItem().toString();


                    if (!nseBse.equalsIgnoreCase("bse")) {
                        for (Map.Entry<Integer, String> entry : sipFrequencyValueList.entrySet()) {
                            if (item.equalsIgnoreCase("One Time")) {
                                linDate.setVisibility(View.GONE);
                                rGroup_debitOrOnline.setVisibility(View.VISIBLE);
                                sipFrequencyId = 63007;
                                purchaseType = "lumpsum";
                                lumpsumAllowed = true;

                            } else {
                                if (item.equalsIgnoreCase(entry.getValue())) {
                                    linDate.setVisibility(View.VISIBLE);
                                    sipFrequencyId = entry.getKey();
                                    purchaseType = "sip";
                                    sipAllowed = true;
                                    rGroup_debitOrOnline.setVisibility(View.GONE);
                                    rGroup_debitOrOnline.clearCheck();
                                    if (!nseBse.equalsIgnoreCase("bse")) {
                                        paymentModeId = "M";
                                    } else {
                                        paymentModeId = "";
                                    }
                                }
                            }
                        }
                    } else {

                        for (Map.Entry BSEentry : sipFrequencyBSEValueList.entrySet()) {

                            if (item.equalsIgnoreCase("ONE TIME")) {
                                linDate.setVisibility(View.GONE);
                                sipFrequencyBSEId = "23042004";
                                sipFrequencyBSEText = "ONE TIME";
                                purchaseType = "lumpsum";
                                lumpsumAllowed = true;

                                linearBankDetails.setVisibility(View.GONE);
                                linearUmrnBse.setVisibility(View.GONE);
                                bselinearDate.setVisibility(View.GONE);
                                generateFirstOrderLinear.setVisibility(View.GONE);



                            } else if (item.equalsIgnoreCase("-Select-")) {
                                linDate.setVisibility(View.GONE);
                                sipFrequencyBSEId = "23042004";
                                sipFrequencyBSEText = "ONE TIME";
                                purchaseType = "lumpsum";
                                lumpsumAllowed = true;
                                linearBankDetails.setVisibility(View.GONE);
                                linearUmrnBse.setVisibility(View.GONE);
                                bselinearDate.setVisibility(View.GONE);
                                generateFirstOrderLinear.setVisibility(View.GONE);
                            } else {
                                if (item.equalsIgnoreCase((String) BSEentry.getValue())) {

                                    linearBankDetails.setVisibility(View.VISIBLE);
                                    linearUmrnBse.setVisibility(View.VISIBLE);
                                    generateFirstOrderLinear.setVisibility(View.VISIBLE);
                                    bselinearDate.setVisibility(View.VISIBLE);

                                    sipFrequencyBSEId = BSEentry.getKey() + "";
                                    sipFrequencyBSEText = BSEentry.getValue() + "";
                                    purchaseType = "sip";
                                    sipAllowed = true;
                                    rGroup_debitOrOnline.setVisibility(View.GONE);
                                    rGroup_debitOrOnline.clearCheck();

                                    if (!nseBse.equalsIgnoreCase("bse")) {
                                        paymentModeId = "M";
                                    } else {
                                        paymentModeId = "";
                                    }

                                    // With the first-order box checked, listSipDatesFirstTime is
                                    // built from day 31 onward and sipStartDate takes its first
                                    // entry, while bse_starting_date shows listSipDates, the list
                                    // its listener reads when the box is checked.
                                    if (checkboxGenerateFirstOrder.isChecked()) {
                                        try {

                                            Calendar _cal = Calendar.getInstance();
                                            _cal.add(Calendar.DAY_OF_MONTH, 30);
                                            listSipDatesFirstTime = new ArrayList<>();
                                            final List<String> dateList = new ArrayList<>();
                                            final List<String> dateList1 = new ArrayList<>();

                                            listSipDD = Arrays.asList(bsestrSipDates.split("[,.]"));

                                            // first order is generated now, so SIP dates start 31 days ahead
                                            Calendar c1 = Calendar.getInstance();
                                            c1.add(Calendar.DAY_OF_MONTH, 31);
                                            try {
                                                for (int i = 0; i < 90; i++) {

                                                    dateList.add(sdf.format(c1.getTime()));
                                                    c1.add(Calendar.DATE, 1);
                                                    dateList1.add(dateList.get(i).substring(0, 2));

                                                }

                                                for (int i = 0; i < 90; i++) {

                                                    for (int j = 0; j < listSipDD.size(); j++) {
                                                        System.out.println(Integer.valueOf(dateList1.get(i)) + " and " + Integer.valueOf(listSipDD.get(j)));
                                                        if (Integer.valueOf(dateList1.get(i)) == Integer.valueOf(listSipDD.get(j))) {
                                                            listSipDatesFirstTime.add(dateList.get(i));
                                                        }

                                                    }

                                                }

                                            } catch (Exception e) {
                                                Utils.addExceptionLog("PartnerFreshPurchaseActivity", e, null);
                                                e.printStackTrace();
                                            }

                                            if (nseBse.equalsIgnoreCase("bse")) {
                                                if (dateList.size() > 0 || dateList1.size() > 0) {
                                                    bse_starting_date.setAdapter(new AdapterFolioAndSipDates(PartnerFreshPurchaseActivity.this, listSipDates, "Date"));
                                                    bse_starting_date.setSelection(0, false);
                                                }
                                            } else {

                                                spinnerDate.setAdapter(new AdapterFolioAndSipDates(PartnerFreshPurchaseActivity.this, listSipDates, "Date"));
                                                spinnerDate.setSelection(0, false);

                                            }
                                            generateFirstOrderRequest = "Y";
                                            sipStartDate = listSipDatesFirstTime.get(0);

                                        } catch (Exception e) {
                                            e.printStackTrace();

                                        }
                                    }else {

                                        // Without first order the window starts today, and
                                        // bse_starting_date shows the list just built, which its
                                        // listener reads when the box is unchecked.
                                        try {

                                            Calendar _cal = Calendar.getInstance();
                                            _cal.add(Calendar.DAY_OF_MONTH, 30);
                                            listSipDatesFirstTime = new ArrayList<>();
                                            final List<String> dateList = new ArrayList<>();
                                            final List<String> dateList1 = new ArrayList<>();

                                            listSipDD = Arrays.asList(bsestrSipDates.split("[,.]"));

                                            Calendar c1 = Calendar.getInstance();
                                            try {
                                                for (int i = 0; i < 90; i++) {

                                                    dateList.add(sdf.format(c1.getTime()));
                                                    c1.add(Calendar.DATE, 1);
                                                    dateList1.add(dateList.get(i).substring(0, 2));

                                                }

                                                for (int i = 0; i < 90; i++) {

                                                    for (int j = 0; j < listSipDD.size(); j++) {
                                                        System.out.println(Integer.valueOf(dateList1.get(i)) + " and " + Integer.valueOf(listSipDD.get(j)));
                                                        if (Integer.valueOf(dateList1.get(i)) == Integer.valueOf(listSipDD.get(j))) {
                                                            listSipDatesFirstTime.add(dateList.get(i));
                                                        }

                                                    }

                                                }

                                            } catch (Exception e) {
                                                Utils.addExceptionLog("PartnerFreshPurchaseActivity", e, null);
                                                e.printStackTrace();
                                            }

                                            if (nseBse.equalsIgnoreCase("bse")) {
                                                if (dateList.size() > 0 || dateList1.size() > 0) {
                                                    bse_starting_date.setAdapter(new AdapterFolioAndSipDates(PartnerFreshPurchaseActivity.this, listSipDatesFirstTime, "Date"));
                                                    bse_starting_date.setSelection(0, false);
                                                }
                                            } else {

                                                spinnerDate.setAdapter(new AdapterFolioAndSipDates(PartnerFreshPurchaseActivity.this, listSipDates, "Date"));
                                                spinnerDate.setSelection(0, false);

                                            }
                                            generateFirstOrderRequest = "N";

                                        } catch (Exception e) {
                                            e.printStackTrace();

                                        }
                                    }
                                }
                            }

                        }
                    }
                }


                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // umrnPosition indexes the flat umrnResponseList built in bindView; onClick reads it
            // for the debit mandate and for an SIP.
            spinnerUmrn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    umrnPosition = position;

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // In "nse" mode "Perpetual" is position 0 and "Select" position 1. Choosing Perpetual
            // restores the default end date; choosing Select swaps the spinner for txtPerpectual
            // and opens a date picker. Tapping txtPerpectual swaps back and reselects position 0.
            if (nseBse.equalsIgnoreCase("nse")) {
                perpetual.add("Perpetual");
                perpetual.add("Select");
                spinnerPerpetual.setAdapter(new AdapterUmrn(PartnerFreshPurchaseActivity.this, perpetual));

                spinnerPerpetual.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        currentDate = Calendar.getInstance();
                        String item = perpetual.get(position).toString();


                        if (item.equals("Perpetual")) {

                            sipEndDate = "01/01/2099";


                        } else if (item.equals("Select")) {
                            txtPerpectual.setVisibility(View.VISIBLE);
                            spinnerPerpetual.setVisibility(View.GONE);

                            if (position == 1) {

                                // The picker opens one month ahead and cannot go before today.
                                Calendar newCalendar = Calendar.getInstance();
                                newCalendar.add(Calendar.MONTH, 1);
                                int mYear = newCalendar.get(Calendar.YEAR);
                                int mMonth = newCalendar.get(Calendar.MONTH);
                                int mDay = newCalendar.get(Calendar.DAY_OF_MONTH);

                                datePickerDialog = new DatePickerDialog(PartnerFreshPurchaseActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {

                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                        // monthOfYear is 0-based, hence + 1; the sdf parse and
                                        // format then pad the parts, so day 5 of month index 2
                                        // becomes "05/03/" plus the year. A parse failure keeps
                                        // the unpadded text in sipEndDate.
                                        sb = new StringBuilder().append(dayOfMonth).append("/").append(monthOfYear + 1).append("/").append(year);

                                        sipEndDate = String.valueOf(sb);
                                        try {
                                            Date Date = sdf.parse(sipEndDate);
                                            sipEndDate = sdf.format(Date);
                                            txtPerpectual.setText(sipEndDate);

                                        } catch (Exception e) {
                                            Utils.addExceptionLog("PartnerFreshPurchaseActivity", e, null);
                                            e.printStackTrace();
                                        }
                                        txtPerpectual.setTextColor(getResources().getColor(R.color.colorPrimary));
                                    }

                                }, mYear, mMonth, mDay);
                                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                                datePickerDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                // Outside "nse" mode the same perpetual choice drives bsespnPerpectual and
                // bsetxtPerpectual, and the picked date goes to bsesipEndDate, which
                // apiGetSchemeCode sends.
                perpetual.add("Perpetual");
                perpetual.add("Select");
                bsespnPerpectual.setAdapter(new AdapterUmrn(PartnerFreshPurchaseActivity.this, perpetual));

                bsespnPerpectual.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        currentDate = Calendar.getInstance();
                        String item = perpetual.get(position).toString();


                        if (item.equals("Perpetual")) {

                            bsesipEndDate = "01/01/2099";


                        } else if (item.equals("Select")) {
                            bsetxtPerpectual.setVisibility(View.VISIBLE);
                            bsespnPerpectual.setVisibility(View.GONE);

                            if (position == 1) {

                                Calendar newCalendar = Calendar.getInstance();
                                newCalendar.add(Calendar.MONTH, 1);
                                int mYear = newCalendar.get(Calendar.YEAR);
                                int mMonth = newCalendar.get(Calendar.MONTH);
                                int mDay = newCalendar.get(Calendar.DAY_OF_MONTH);

                                datePickerDialog = new DatePickerDialog(PartnerFreshPurchaseActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {

                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                        sb = new StringBuilder().append(dayOfMonth).append("/").append(monthOfYear + 1).append("/").append(year);

                                        sipEndDate = String.valueOf(sb);
                                        try {
                                            Date Date = sdf.parse(sipEndDate);
                                            // bsesipEndDate gets the padded form of the picked
                                            // date.
                                            bsesipEndDate = sdf.format(Date);
                                            bsetxtPerpectual.setText(sipEndDate);

                                        } catch (Exception e) {
                                            Utils.addExceptionLog("PartnerFreshPurchaseActivity", e, null);
                                            e.printStackTrace();
                                        }
                                        bsetxtPerpectual.setTextColor(getResources().getColor(R.color.colorPrimary));
                                    }

                                }, mYear, mMonth, mDay);
                                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                                datePickerDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            // Which list is read depends on the first-order box; an exception such as a null or
            // shorter list falls back to listSipDates.
            spinnerDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                    try {
                        if(checkboxGenerateFirstOrder.isChecked()) {
                            sipStartDate = listSipDates.get(position);

                        }else {
                            sipStartDate = listSipDatesFirstTime.get(position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        sipStartDate = listSipDates.get(position);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Same rule for the exchange start date, stored in bsesipStartDate for
            // apiGetSchemeCode.
            bse_starting_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                    try {
                        if(checkboxGenerateFirstOrder.isChecked()) {
                            bsesipStartDate = listSipDates.get(position);

                        }else {
                            bsesipStartDate = listSipDatesFirstTime.get(position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        bsesipStartDate = listSipDates.get(position);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // productId is also sent in the dividend-reset, frequency and scheme-code requests.
            productId = String.valueOf(schemeResponseListObject.getProductId());

            userId = OFAApplication.getInstance().getUserId_2() + "";

            // Each scheme field is read in its own try so one failing getter does not stop the
            // others.
            try {
                strSipDates = schemeResponseListObject.getSipDate();
                AppLog.i("SipDates : ", strSipDates);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                strSipFreq = schemeResponseListObject.getSipFrequency();
                AppLog.i("strSipFreq : ", strSipFreq);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                nav = schemeResponseListObject.getNav();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                threeYearReturn = schemeResponseListObject.getThreeYearsReturns();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                strNavDate = schemeResponseListObject.getNavDate();
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (strSipDates != null && !strSipDates.equalsIgnoreCase("")) {

                // The window starts today, so today's own day of month can be a start date.
                Calendar c1 = Calendar.getInstance();

                listSipDates = new ArrayList<>();

                List<String> dateList = new ArrayList<String>();
                List<String> dateList1 = new ArrayList<String>();

                listSipDD = Arrays.asList(strSipDates.split("[,.]"));
                // The whitespace-tolerant split replaces the one above, so "1, 15" yields "1" and
                // "15".
                listSipDD = Arrays.asList(strSipDates.split("\\s*,\\s*"));

                Calendar _cal = Calendar.getInstance();

                // collect the next 90 days whose day-of-month is an allowed SIP date
                try {
                    for (int i = 0; i < 90; i++) {

                        dateList.add(sdf.format(c1.getTime()));
                        c1.add(Calendar.DATE, 1);
                        dateList1.add(dateList.get(i).substring(0, 2));

                    }

                    for (int i = 0; i < 90; i++) {

                        for (int j = 0; j < listSipDD.size(); j++) {
                            if (Integer.valueOf(dateList1.get(i)) == Integer.valueOf(listSipDD.get(j))) {
                                listSipDates.add(dateList.get(i));
                            }

                        }

                    }

                } catch (Exception e) {
                    Utils.addExceptionLog("PartnerFreshPurchaseActivity",e, null);
                    e.printStackTrace();
                }

                // dateList gets one entry per formatted day, so the adapter is set once formatting
                // passed the first day, even if no day matched.
                if (dateList.size() > 0 || dateList1.size() > 0) {
                    spinnerDate.setAdapter(new AdapterFolioAndSipDates(PartnerFreshPurchaseActivity.this, listSipDates, "Date"));
                    spinnerDate.setSelection(0, false);
                }

            } else {
                // No allowed SIP days in the scheme hides the start-date row.
                linDate.setVisibility(View.GONE);
            }

            try {

                // Prefills EUIN from the application when it holds a value.
                if (OFAApplication.getInstance().getStrEuinNo() != null) {
                    euin.setText(OFAApplication.getInstance().getStrEuinNo());
                }

            } catch (Exception e) {
                Utils.addExceptionLog("PartnerFreshPurchaseActivity",e, null);
                e.printStackTrace();
            }

            // Builds both frequency maps from the scheme's codes; each starts with its one-time
            // entry. For "OM,Q" the first map becomes {63007 One Time, 63003 Monthly, 63004
            // Quarterly} and the second {23042004 ONE TIME, 23042001 MONTHLY, 23042002 QUARTERLY}.
            // Codes D, OW and TM add to the first map only.
            if (strSipFreq != null) {

                List<String> sipfrequency = new ArrayList<String>();

                sipfrequency = Arrays.asList(strSipFreq.split("[,.]"));

                // As with the dates, the whitespace-tolerant split is the one kept.
                sipfrequency = Arrays.asList(strSipFreq.split("\\s*,\\s*"));

                sipFrequencyValueList = new HashMap();

                sipFrequencyBSEValueList = new HashMap();

                sipFrequencyValueList.put(63007, "One Time");
                sipFrequencyBSEValueList.put(23042004, "ONE TIME");

                for (String s : sipfrequency) {

                    if (s.equalsIgnoreCase("D")) {
                        sipFrequencyValueList.put(63001, "Daily");

                    } else if (s.equalsIgnoreCase("OW")) {
                        sipFrequencyValueList.put(63002, "Weekly");

                    } else if (s.equalsIgnoreCase("OM") || s.equalsIgnoreCase("MONTHLY")) {
                        //Monthly : 63003
                        sipFrequencyValueList.put(63003, "Monthly");
                        sipFrequencyBSEValueList.put(23042001, "MONTHLY");


                    } else if (s.equalsIgnoreCase("Q") || s.equalsIgnoreCase("QUARTERLY")) {
                        //Quarterly : 63004
                        sipFrequencyValueList.put(63004, "Quarterly");
                        sipFrequencyBSEValueList.put(23042002, "QUARTERLY");

                    } else if (s.equalsIgnoreCase("H") || s.equalsIgnoreCase("SEMI-ANNUALLY")) {

                        sipFrequencyValueList.put(63005, "Half-Yearly");
                        sipFrequencyBSEValueList.put(23042005, "SEMI-ANNUALLY");

                    } else if (s.equalsIgnoreCase("Y") || s.equalsIgnoreCase("ANNUALLY")) {

                        sipFrequencyValueList.put(63006, "Yearly");
                        sipFrequencyBSEValueList.put(23042003, "ANNUALLY");

                    } else if (s.equalsIgnoreCase("OW")) {

                        sipFrequencyValueList.put(63011, "Once a Week");

                    } else if (s.equalsIgnoreCase("TM")) {

                        sipFrequencyValueList.put(63012, "Twice a Month");

                    }


                }

                if ((sipFrequencyValueList != null && sipFrequencyValueList.size() > 0) || (sipFrequencyBSEValueList != null && sipFrequencyBSEValueList.size() > 0)) {

                    // The frequency spinner gets the map of the current mode.
                    if (!nseBse.equalsIgnoreCase("bse")) {
                        AdapterInvestmentFrequency adapterInvestmentFrequency = new AdapterInvestmentFrequency(PartnerFreshPurchaseActivity.this, sipFrequencyValueList);
                        spinnerInvestmentFreq.setAdapter(adapterInvestmentFrequency);
                    } else {

                        AdapterInvestmentFrequency adapterInvestmentFrequency = new AdapterInvestmentFrequency(PartnerFreshPurchaseActivity.this, sipFrequencyBSEValueList);
                        spinnerInvestmentFreq.setAdapter(adapterInvestmentFrequency);

                    }

                }

            }


            // NAV is shown to four decimals, next to the scheme category.
            txtNav.setText("" + Utils.getFourDecimalFormatedValue(schemeResponseListObject.getNav()));
            txtCategory.setText(schemeResponseListObject.getCategory());


        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("PartnerFreshPurchaseActivity", e, null);
        }
    }

    /**
     * Sets the scheme name as title, and sends the navigation icon to onBackPressed so it uses the
     * same transition.
     */
    private void setUpToolBar() {
        try {

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            toolbar.setNavigationIcon(R.drawable.back_button);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(schemeName);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onBackPressed();
                }
            });


        } catch (Exception e) {
            Utils.addExceptionLog("PartnerFreshPurchaseActivity",e, null);
            e.printStackTrace();
        }
    }

    /**
     * Radio button clicks are matched by identity before the switch on view id, so the
     * payment-mode updates run first.
     */
    @Override
    public void onClick(View v) {

        if (v == online) {
            linUMRN.setVisibility(View.GONE);
            linACH.setVisibility(View.GONE);
            // Online payment carries no mandate.
            umrn = "";
            paymentModeId = "OL";
        }
        if (v == debit_mandate) {

            // The mandate is the UMRN at umrnPosition in the flat list; with no UMRN the ACH row
            // is shown outside "bse" mode and no mandate is set.
            if (umrnResponseList.size() > 0) {
                linUMRN.setVisibility(View.VISIBLE);
                linACH.setVisibility(View.GONE);
                umrn = umrnResponseList.get(umrnPosition);

            } else if (umrnResponseList.size() == 0) {
                if(!nseBse.equalsIgnoreCase("bse")) {
                    linACH.setVisibility(View.VISIBLE);
                }

                linUMRN.setVisibility(View.GONE);
                umrn = "";
            }

            paymentModeId = "M";
        }

        switch (v.getId()) {

            case R.id.txtPerpectual:

                // Tapping the chosen end date puts the perpetual spinner back and reselects
                // "Perpetual", whose handler resets the end date to the default.
                if (txtPerpectual.getVisibility() == View.VISIBLE) {
                    txtPerpectual.setVisibility(View.GONE);
                    spinnerPerpetual.setVisibility(View.VISIBLE);
                    spinnerPerpetual.setSelection(0);
                }
                break;

            case R.id.bsetxtPerpectual:

                if (bsetxtPerpectual.getVisibility() == View.VISIBLE) {
                    bsetxtPerpectual.setVisibility(View.GONE);
                    bsespnPerpectual.setVisibility(View.VISIBLE);
                    bsespnPerpectual.setSelection(0);
                }
                break;

            case R.id.btn_purchase:

                arn = OFAApplication.getInstance().getStrArn();

                // euinCheck becomes true when the EUIN field is empty and is sent as 1 in
                // FreshPurchase.
                boolean euinCheck = false;

                try {
                    EUIN = euin.getText().toString();

                    if (EUIN == null || EUIN.isEmpty()) {
                        euinCheck = true;
                    }

                } catch (Exception e) {
                    Utils.addExceptionLog("PartnerFreshPurchaseActivity",e, null);
                    e.printStackTrace();
                }

                // Without a dropdown pick the folio is the typed text; empty text marks the input
                // as a new folio.
                if (folioListPosition == 0) {
                    folioNo = edit_folio_no.getText().toString();

                    if (folioNo.equalsIgnoreCase(""))
                        folioInputType = "new";
                }

                // Checks run in order and the first failing one shows its message and stops the
                // purchase: amount, bank mandate for a "bse" SIP, payment type, debit mandate
                // without UMRN, terms, mandate selection, then frequency in "bse" mode.
                if (edtAmount.getText().toString().isEmpty()) {
                    Utils.showAToast(PartnerFreshPurchaseActivity.this, "Please enter amount");

                } else if (purchaseType.equalsIgnoreCase("sip") && (bankNameListBse == null || bankNameListBse.size() == 0) && nseBse.equalsIgnoreCase("bse")) {

                    // bankNameListBse is rebuilt by apiCallUmrnNo and stays empty when the mandate
                    // reply is unsuccessful or lists no banks, so a "bse" SIP cannot go on without
                    // a mandate.
                    Toast.makeText(this, "Bank mandate is not available, Bank mandate is necessary for initiating XSIP", Toast.LENGTH_SHORT).show();
                    return;
                } else if ((rGroup_debitOrOnline.getCheckedRadioButtonId() == -1) && (rGroup_debitOrOnline.getVisibility() == View.VISIBLE)) {
                    // The payment-type group is visible for a one-time order outside "bse" mode
                    // and must have a choice.
                    Utils.showAToast(PartnerFreshPurchaseActivity.this, "Please select payment type");
                } else if (linACH.getVisibility() == View.VISIBLE && rGroup_debitOrOnline.getVisibility() == View.VISIBLE && debit_mandate.isChecked()) {
                    // A visible ACH row means no UMRN was found, so a debit mandate choice is
                    // refused.
                    Utils.showAToast(PartnerFreshPurchaseActivity.this, "Debit Mandate not allowed");
                } else if (!chkReadTerms.isChecked()) {

                    Utils.showAToast(PartnerFreshPurchaseActivity.this, "Please accept the terms and condition.");
                } else if (!nseBse.equalsIgnoreCase("nse") && spnUMRN_BSE.getSelectedItem() == "" && purchaseType.equals("sip") && spnBankDeatil.getSelectedItem() == "") {

                    // For an SIP outside "nse" mode, checks the mandate and bank selections
                    // against the empty placeholder string used when no mandate list was loaded.
                    Utils.showAToast(PartnerFreshPurchaseActivity.this, "Please select Mandate Details.");
                } else if (nseBse.equalsIgnoreCase("bse") && (sipFrequencyBSEText.equalsIgnoreCase("-Select-") || sipFrequencyBSEText.equalsIgnoreCase(""))) {

                    // In "bse" mode a frequency must have been picked; the empty default or the
                    // "-Select-" label is refused.
                    Utils.showAToast(PartnerFreshPurchaseActivity.this, "Please Select Frequency");

                } else {

                    // Outside "nse" mode only the amount and fresh lists are prepared here; after
                    // confirmation the token call "bse" leads through taskComplete to
                    // apiGetSchemeCode, which builds the order.
                    if (!nseBse.equalsIgnoreCase("nse")) {
                        // radioButton may be null when no dividend option is checked;
                        // apiGetSchemeCode reads it only while the dividend group is visible.
                        radioButton = (RadioButton) findViewById(rg.getCheckedRadioButtonId());
                        amount = edtAmount.getText().toString();
                        uucProductDataListBeans = new ArrayList<FreshBsePurchase.UUCProductDataListBean>();
                        goalNMFData= new ArrayList<SavePurchaseRequest.GoalNMFData>();
                        if (Utils.isNetworkAvailable()) {
                            Utils.showConfirmDialog(PartnerFreshPurchaseActivity.this, "Do you want to purchase?",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showProgressDialog(PartnerFreshPurchaseActivity.this, "Purchase..", "");
                                            apiTokenCall("bse");
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                        } else {
                            Utils.showAToast(PartnerFreshPurchaseActivity.this, getResources().getString(R.string.msg_internet_not_available));
                        }
                    } else {
                        // In "nse" mode the whole FreshPurchase is built now and sent after
                        // confirmation through the token call "nse".
                        radioButton = (RadioButton) findViewById(rg.getCheckedRadioButtonId());

                        // A one-time order sends the entered value as amount with sipAmount 0; an
                        // SIP swaps them. Entering 5000 for a monthly SIP gives amount "0" and
                        // sipAmount 5000, with umrn taken from the flat UMRN list or left empty.
                        if (sipFrequencyId == 63007) {
                            amount = edtAmount.getText().toString();
                            sipAmount = BigInteger.valueOf(Long.valueOf(0));
                        } else {
                            sipAmount = BigInteger.valueOf(Long.valueOf(edtAmount.getText().toString()));
                            amount = "0";

                            if (umrnResponseList.size() > 0) {
                                umrn = umrnResponseList.get(umrnPosition);

                            } else {
                                umrn = "";
                            }
                        }
                        Integer dividends;

                        // Payout is sent as 0 and any other checked option as 1.
                        if (radioButton.getText().equals("Payout")) {
                            dividends = 0;
                        } else {
                            dividends = 1;
                        }


                        iINProductDataList = new ArrayList<IINProductDataList>();

                        goalNMFData = new ArrayList<SavePurchaseRequest.GoalNMFData>();
                        // A single product entry holding the amount, SIP dates, frequency id,
                        // folio and dividend flag.
                        iINProductDataList.add(new IINProductDataList(amount, sipStartDate, sipEndDate, sipFrequencyId, sipAmount, sipDebitDate, productId, folioNo, dividends, goalNMFData));
                        int tranTypeId = 502012;

                        int disclosesURL = 0;
                        // disclosesURL, the next 0 and tranTypeId are fixed values; euinCheck
                        // becomes 1 for an empty EUIN.
                        newPurchaseRequest = new FreshPurchase(partyId, contactId, strIIN, lastModifiedBy, disclosesURL, 0, arn, EUIN, paymentModeId, euinCheck ? 1 : 0, purchaseType, umrn, tranTypeId, partyFinancialAccountId, createdBy, iINProductDataList);

                        // Offline, a toast replaces the confirmation and nothing is sent.
                        if (Utils.isNetworkAvailable()) {
                            Utils.showConfirmDialog(PartnerFreshPurchaseActivity.this, "Do you want to purchase?",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showProgressDialog(PartnerFreshPurchaseActivity.this, "Purchase..", "");
                                            apiTokenCall("nse");
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                        } else {
                            Utils.showAToast(PartnerFreshPurchaseActivity.this, getResources().getString(R.string.msg_internet_not_available));
                        }

                    }

                }

                break;


        }

    }

    /**
     * Sends newPurchaseRequest with the stored token and fixed header values. A 200 reply whose
     * status is "Success" schedules a refresh of "PartnerTransactionList" and shows the inserted
     * record id in a dialog whose OK finishes the activity; other replies are logged and their
     * reason code shown.
     */
    private void apiCallNewPurchase() {

        try {

            newPurchaseResponseCall = ApiManager.getApiInstance().newPurchase("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", newPurchaseRequest);

            newPurchaseResponseCall.enqueue(new Callback<NewPurchaseResponse>() {
                @Override
                public void onResponse(Call<NewPurchaseResponse> call, Response<NewPurchaseResponse> response) {

                    // The progress dialog from the confirm click closes on any reply, before the
                    // status is checked.
                    dismissProgressDialog();

                    final int statusCode = response.code();

                    final NewPurchaseResponse newPurchaseResponse = response.body();

                    if (statusCode == 200 && newPurchaseResponse != null && newPurchaseResponse.getStatus() != null && newPurchaseResponse.getStatus().equalsIgnoreCase("Success")) {
                        try {

                            // From API 26 the refresh is a JobScheduler job; older versions start
                            // ApiService directly with the same request name.
                            if (Build.VERSION.SDK_INT > 25) {
                                JobScheduler scheduler = (JobScheduler) getApplicationContext().getSystemService(JOB_SCHEDULER_SERVICE);
                                ComponentName componentName = new ComponentName(PartnerFreshPurchaseActivity.this, APIJobSchedular.class);
                                PersistableBundle bundle = new PersistableBundle();
                                bundle.putString("myRequest", "PartnerTransactionList");
                                // Job id 1 means scheduling again replaces a pending job with that
                                // id. The period 1000 * 60 * 60 * 24 ms is 86,400,000 ms, one day;
                                // the job needs any network and is not kept across reboots.
                                JobInfo jobInfo = new JobInfo.Builder(1, componentName)
                                        .setPeriodic(1000 * 60 * 60 * 24)
                                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                                        .setExtras(bundle)
                                        .setPersisted(false)
                                        .build();

                                scheduler.schedule(jobInfo);
                            } else {
                                Intent appServiceIntent = new Intent(PartnerFreshPurchaseActivity.this, ApiService.class);
                                appServiceIntent.putExtra("myRequest", "PartnerTransactionList");
                                startService(appServiceIntent);
                            }
                        } catch (Exception e) {
                            // A scheduling failure is only printed, so the success dialog still
                            // shows.
                            e.printStackTrace();
                        }

                        Utils.showMessageDialogOk(PartnerFreshPurchaseActivity.this, "NEW PURCHASE", "Email has been sent to " + OFAApplication.getInstance().getStrEmailId(), true, newPurchaseResponse.getResponseObject().getInsertedRecordId(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                finish();
                                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

                            }
                        }, false, "", false, false);

                    } else {
                        // A failed purchase keeps the activity open; a null body shows an empty
                        // reason.
                        Utils.addServiceFailureLog("PartnerFreshPurchaseActivity", call.request().url().toString(), Integer.toString(response.code()), response.body() != null ? gson.toJson(response.body()) : "");
                        Utils.showMessageDialogOk(PartnerFreshPurchaseActivity.this, "NEW PURCHASE", newPurchaseResponse != null ? newPurchaseResponse.getReasonCode() : "", false, 1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, false, "", false, false);
                    }

                    if (newPurchaseResponse != null) {
                        String reasonCode = newPurchaseResponse.getReasonCode();
                    }


                }

                // A cancelled call skips dismissing because it was cancelled from onDestroy.
                @Override
                public void onFailure(Call<NewPurchaseResponse> call, Throwable t) {
                    if (!call.isCanceled())
                        dismissProgressDialog();
                    Utils.addExceptionLog("PartnerFreshPurchaseActivity", t, call.request().url().toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("PartnerFreshPurchaseActivity", e, null);
        }
    }

    /**
     * First step of an exchange purchase: asks the scheme-code endpoint for the scheme matching
     * the dividend option, amount, frequency and dates, and on success builds a FreshBsePurchase
     * and calls apiCallNewBSEPurchase. Runs after the token call "bse" completes.
     */
    private void apiGetSchemeCode() {
        try {

            // Dividend choice: the checked radio's label when the dividend group shows, "Growth"
            // otherwise.
            if (radioGroup.getVisibility() == View.VISIBLE) {

                if (radioButton.getText().equals("Payout")) {
                    dividend = "Payout";
                } else {
                    dividend = "Reinvest";
                }

            } else {
                dividend = "Growth";
            }
            // These locals shadow the fields and are what the callback captures: contactId takes
            // getPartyId() and partyId takes getContactId(), and both are sent in
            // FreshBsePurchase.
            Integer contactId = OFAApplication.getInstance().getPartyId();
            Integer partyId = OFAApplication.getInstance().getContactId();
            String userId = OFAApplication.getInstance().getUserId_2() + "";
            Integer transationTypeStamp = Constant.TRANSACTIONTYPEIDINVESTBSE;

            Integer mainTrxnTypeStamp = Constant.MAINTRXNTYPEINVESTBSE;
            GetSchemeName getSchemeName = new GetSchemeName();
            // The AMC id comes from the "amcCode" extra.
            getSchemeName.setAmcId(getIntent().getStringExtra("amcCode"));
            getSchemeName.setAmount(amount);
            getSchemeName.setDividendOption(dividend);
            getSchemeName.setFolioType("new");
            getSchemeName.setInvestmentType(purchaseType);
            getSchemeName.setProductId(productId);
            getSchemeName.setPurchaseType("fresh");
            // Frequency id and label are those chosen in the exchange frequency spinner; the dates
            // are the bse start and end dates.
            getSchemeName.setSipFrequencyId(sipFrequencyBSEId);
            getSchemeName.setSipFrequencyText(sipFrequencyBSEText);
            getSchemeName.setEndDate(bsesipEndDate);
            getSchemeName.setStartDate(bsesipStartDate);

            getSchemeNameCall = ApiManager.getApiInstance().getSchemeNameBSE("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", getSchemeName);
            getSchemeNameCall.enqueue(new Callback<GetSchemeNameResponse>() {
                @Override
                public void onResponse(Call<GetSchemeNameResponse> call, Response<GetSchemeNameResponse> response) {
                    try {
                        int statusCode = response.code();
                        GetSchemeNameResponse getSchemeNameResponse = response.body();
                        // On success the reply's getReasonCode() is passed into the product bean.
                        if (statusCode == 200 && getSchemeNameResponse.getStatus().equalsIgnoreCase("success") && getSchemeNameResponse != null) {
                            int transationTypeStampFreshPurchase = Constant.TRANSACTIONTYPEIDFRESHBSE;
                            int mainTransationTypeStampFreshPurchase = Constant.MAINTRXNTYPEFRESHBSE;

                            // The two branches differ only in the dates: "nse" mode sends
                            // sipStartDate and sipEndDate, any other mode the bse dates chosen on
                            // this screen.
                            if (nseBse.equalsIgnoreCase("nse"))
                                uucProductDataListBeans.add(new FreshBsePurchase.UUCProductDataListBean(schemeResponseListObject.getAmcId() + "", sipStartDate, sipEndDate, sipFrequencyBSEId + "", amount, sipFrequencyBSEText, getSchemeNameResponse.getReasonCode(), productId, transationTypeStampFreshPurchase + "", mainTransationTypeStampFreshPurchase + "", folioNo, dividend, "FRESH", generateFirstOrderRequest));
                            else
                                uucProductDataListBeans.add(new FreshBsePurchase.UUCProductDataListBean(schemeResponseListObject.getAmcId() + "", bsesipStartDate, bsesipEndDate, sipFrequencyBSEId + "", amount, sipFrequencyBSEText, getSchemeNameResponse.getReasonCode(), productId, transationTypeStampFreshPurchase + "", mainTransationTypeStampFreshPurchase + "", folioNo, dividend, "FRESH", generateFirstOrderRequest));

                            try {
                                // A lumpsum carries empty mandate fields and "0" as mandate id; an
                                // SIP takes UMRN, mandate id and mandate code from the selected
                                // bank and mandate indices in listUmrnDetails.
                                if (purchaseType.equalsIgnoreCase("lumpsum"))
                                    freshBsePurchase = new FreshBsePurchase(partyId + "", contactId + "", ucc, uccId, lastModifiedBy + "", userId, "PURCHASE", purchaseType, arn, EUIN + "", uucProductDataListBeans, "", "0", "");
                                else
                                    freshBsePurchase = new FreshBsePurchase(partyId + "", contactId + "", ucc, uccId, lastModifiedBy + "", userId, "PURCHASE", purchaseType, arn, EUIN + "", uucProductDataListBeans, listUmrnDetails.get(umrnApiCallspinnerPosition).getUmrnResponseListBse().get(umrnApiCallUmrnNo), listUmrnDetails.get(umrnApiCallspinnerPosition).getBsePartyAchMandateIdBse().get(umrnApiCallUmrnNo), listUmrnDetails.get(umrnApiCallspinnerPosition).getMandateCodeOnly().get(umrnApiCallUmrnNo));

                                apiCallNewBSEPurchase();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (getSchemeNameResponse.getStatus().equalsIgnoreCase("fail")) {
                            // A "fail" status closes the progress dialog and shows the reason
                            // code.
                            dismissProgressDialog();
                            Utils.showMessageDialogOk(PartnerFreshPurchaseActivity.this, "NEW PURCHASE", getSchemeNameResponse.getReasonCode() + "", false, 1, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, false, "", false, false);
                        } else if (getSchemeNameResponse == null) {
                            dismissProgressDialog();
                            getSchemeNameCall.cancel();
                        } else {
                            // Any other status is only logged.
                            Utils.addServiceFailureLog("PartnerFreshPurchaseActivity", call.request().url().toString(), Integer.toString(response.code()), response.body() != null ? gson.toJson(response.body()) : "");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<GetSchemeNameResponse> call, Throwable t) {
                    if (!call.isCanceled())
                        dismissProgressDialog();
                    Utils.addExceptionLog("PartnerFreshPurchaseActivity", t, call.request().url().toString());
                }
            });

        } catch (Exception e) {
            Utils.addExceptionLog("PartnerFreshPurchaseActivity",e, null);
            e.printStackTrace();
        }
    }

    /**
     * Sends the built FreshBsePurchase. Success shows the reply object in a dialog whose OK
     * finishes the activity; three reason codes get their own dialogs carrying ucc, and anything
     * else is logged and its reason shown.
     */
    private void apiCallNewBSEPurchase() {
        try {
            newPurchaseBseResponseCall = ApiManager.getApiInstance().newPurchaseBSE("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", freshBsePurchase);
            newPurchaseBseResponseCall.enqueue(new Callback<NewPurchaseBseResponse>() {
                @Override
                public void onResponse(Call<NewPurchaseBseResponse> call, Response<NewPurchaseBseResponse> response) {

                    dismissProgressDialog();

                    int statusCode = response.code();
                    NewPurchaseBseResponse newPurchaseBseResponse = response.body();

                    // An empty reason code for a null body makes the keyword checks fail, so that
                    // case reaches the last branch.
                    String reasonCode = newPurchaseBseResponse != null ? newPurchaseBseResponse.getReasonCode() : "";

                    try {

                        if (statusCode == 200 && newPurchaseBseResponse != null && newPurchaseBseResponse.getStatus() != null && newPurchaseBseResponse.getStatus().equalsIgnoreCase("Success")) {

                            Utils.showMessageDialogOk(PartnerFreshPurchaseActivity.this, "NEW PURCHASE", "Email has been sent to " + OFAApplication.getInstance().getStrEmailId(), true, newPurchaseBseResponse.getResponseObject(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    finish();
                                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);


                                }
                            }, false, "", false, false);
                        } else if (reasonCode.contains("IMAGE") && reasonCode.contains("NOT") && (reasonCode.contains("VERIFIRD") || reasonCode.contains("VERIFIED")) && reasonCode.contains("BY") && reasonCode.contains("CAMS")) {
                            // Keyword match, in any order, for a not-verified image reason; either
                            // spelling of the verified word is accepted. The trailing flag
                            // arguments to Utils.showMessageDialogOk differ among these three
                            // cases.
                            Utils.showMessageDialogOk(PartnerFreshPurchaseActivity.this, "PURCHASE", newPurchaseBseResponse.getReasonCode() + "", false, 1, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }, true, ucc, false, false);
                        } else if (reasonCode.equalsIgnoreCase("FAILED: CLIENT STATUS IS INACTIVE. ORDER ENTRY FAILED")) {
                            // Inactive client: the dialog carries ucc with a different trailing
                            // flag set.
                            Utils.showMessageDialogOk(PartnerFreshPurchaseActivity.this, ".NEW PURCHASE", newPurchaseBseResponse.getReasonCode() + "", false, 1, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }, false, ucc, true, false);
                        } else if (reasonCode.equalsIgnoreCase("FAILED: CLIENT DOES NOT EXISTS. ORDER ENTRY FAILED")) {
                            Utils.showMessageDialogOk(PartnerFreshPurchaseActivity.this, "NEW PURCHASE", newPurchaseBseResponse.getReasonCode() + "", false, 1, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }, false, ucc, false, true);
                        } else {
                            Utils.addServiceFailureLog("PartnerFreshPurchaseActivity", call.request().url().toString(), Integer.toString(response.code()), response.body() != null ? gson.toJson(response.body()) : "");
                            Utils.showMessageDialogOk(PartnerFreshPurchaseActivity.this, "NEW PURCHASE", newPurchaseBseResponse.getReasonCode() + "", false, 1, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                }
                            }, false, "", false, false);
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }



                @Override
                public void onFailure(Call<NewPurchaseBseResponse> call, Throwable t) {
                    if (!call.isCanceled())
                        dismissProgressDialog();
                    Utils.addExceptionLog("PartnerFreshPurchaseActivity", t, call.request().url().toString());

                }
            });
        } catch (Exception e) {
            Utils.addExceptionLog("PartnerFreshPurchaseActivity",e, null);
            e.printStackTrace();
        }
    }

    /**
     * Dispatches finished token calls by method name. "nse" and "bse" both lead to the request for
     * the current mode, "umrnNo" loads mandates, "Payout" and "Re-invest" reset dividend
     * attributes, and any other name closes the progress dialog. A false status does nothing.
     */
    @Override
    public void taskComplete(boolean status, String method, Object outPut) {


        if (status) {

            if (method.equalsIgnoreCase("nse") || method.equalsIgnoreCase("bse")) {

                if (nseBse.equalsIgnoreCase("nse")) {
                    apiCallNewPurchase();
                } else {
                    apiGetSchemeCode();
                }

            } else if (method.equalsIgnoreCase("umrnNo")) {

                apiCallUmrnNo();

            } else if (method.equalsIgnoreCase("Payout") || method.equalsIgnoreCase("Re-invest")) {
                apiCallResetAttrValForDividend(method);
            } else {
                dismissProgressDialog();
            }
        }
    }

    /**
     * Loads the mandate list for the UCC at umrnApiCallspinnerPosition and fills the bank and
     * mandate spinners. On an unsuccessful or empty reply both spinners get one empty item and
     * bankNameListBse stays empty, which blocks a "bse" SIP at the purchase click.
     */
    public void apiCallUmrnNo() {
        HashMap<String, String> params = new HashMap<>();
        // partyId here is the application's contact id.
        params.put("partyId", OFAApplication.getInstance().getContactId().toString());
        params.put("partyUCCId", uccResponseModelList.get(0).getResponseListObject().get(umrnApiCallspinnerPosition).getUccId() + "");
        params.put("buId", "27827");

        newUmrnBankListResponseCall = ApiManager.getApiInstance().getClientUMRNBankDetails("application/json",
                OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", params);

        newUmrnBankListResponseCall.enqueue(new Callback<UmrnBankListResponse>() {
            @Override
            public void onResponse(Call<UmrnBankListResponse> call, Response<UmrnBankListResponse> response) {

                final int statusCode = response.code();
                Gson gson = new Gson();

                // Both lists are replaced before the status check, so an unsuccessful reply clears
                // earlier mandates.
                listUmrnDetails = new ArrayList<UmrnDetailsForSpinner>();

                bankNameListBse = new ArrayList<String>();

                UmrnBankListResponse bseUmrnBankListResponse = response.body();

                if (statusCode == 200 && bseUmrnBankListResponse != null && bseUmrnBankListResponse.getStatus() != null && bseUmrnBankListResponse.getStatus().equalsIgnoreCase("Success")
                        && bseUmrnBankListResponse.getResponseListObject().size() != 0) {
                    try {

                        for (int i = 0; i < bseUmrnBankListResponse.getResponseListObject().size(); i++) {

                            UmrnDetailsForSpinner umrnResponse = new UmrnDetailsForSpinner();

                            bankNameListBse.add("" + bseUmrnBankListResponse.getResponseListObject().get(i).getBankName());
                            umrnResponse.setBankName("" + bseUmrnBankListResponse.getResponseListObject().get(i).getBankName());

                            // New lists per bank, so every UmrnDetailsForSpinner keeps its own;
                            // afterwards the fields point at the last bank's lists.
                            umrnResponseListBse = new ArrayList<String>();
                            bsePartyAchMandateIdBse = new ArrayList<String>();
                            mandateCodeBse = new ArrayList<String>();
                            mandateCodeOnly = new ArrayList<String>();

                            for (int j = 0; j < bseUmrnBankListResponse.getResponseListObject().get(i).getUmrnNo().size(); j++) {

                                try {

                                    // The four lists grow together per mandate, so one index reads
                                    // a matching UMRN, mandate id, code and label; the label is
                                    // "code - type - status".
                                    umrnResponseListBse.add("" + bseUmrnBankListResponse.getResponseListObject().get(i).getUmrnNo().get(j).getUmrnNo());

                                    bsePartyAchMandateIdBse.add("" + bseUmrnBankListResponse.getResponseListObject().get(i).getUmrnNo().get(j).getBsePartyAchMandateId());
                                    mandateCodeOnly.add("" + bseUmrnBankListResponse.getResponseListObject().get(i).getUmrnNo().get(j).getMandateCode());

                                    mandateCode = bseUmrnBankListResponse.getResponseListObject().get(i).getUmrnNo().get(j).getMandateCode();

                                    mandateCodeBse.add(mandateCode + " - " + bseUmrnBankListResponse.getResponseListObject().get(i).getUmrnNo().get(j).getMandateType() + " - " + bseUmrnBankListResponse.getResponseListObject().get(i).getUmrnNo().get(j).getMandateStatus());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            umrnResponse.setUmrnResponseListBse(umrnResponseListBse);
                            umrnResponse.setBsePartyAchMandateIdBse(bsePartyAchMandateIdBse);
                            umrnResponse.setMandateCodeBse(mandateCodeBse);
                            umrnResponse.setMandateCodeOnly(mandateCodeOnly);

                            listUmrnDetails.add(umrnResponse);

                        }

                        // The mandate spinner shows the first bank's labels. With two banks, the
                        // first holding two mandates, the bank spinner has two items and the
                        // mandate spinner two labels.
                        Utils.spinnerDropDown(PartnerFreshPurchaseActivity.this, spnBankDeatil, bankNameListBse.toArray(new String[bankNameListBse.size()]));
                        Utils.spinnerDropDown(PartnerFreshPurchaseActivity.this, spnUMRN_BSE, listUmrnDetails.get(0).getMandateCodeBse().toArray(new String[listUmrnDetails.get(0).getMandateCodeBse().size()]));


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Utils.addServiceFailureLog("BaseActivity", call.request().url().toString(), Integer.toString(response.code()), response.body() != null ? gson.toJson(response.body()) : "");
                    Utils.spinnerDropDown(PartnerFreshPurchaseActivity.this, spnBankDeatil, new String[]{""});

                    Utils.spinnerDropDown(PartnerFreshPurchaseActivity.this, spnUMRN_BSE, new String[]{""});
                }


            }

            @Override
            public void onFailure(Call<UmrnBankListResponse> call, Throwable t) {

                // A failed call closes the progress dialog and shows a toast asking to reload.
                dismissProgressDialog();
                Toast.makeText(OFAApplication.getContext(), getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onStop() {

        // Utils.currentTimeForEnterPin receives this activity on each stop, after the superclass
        // call.
        super.onStop();
        Utils.currentTimeForEnterPin(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Logs the screen event with the resume time, then flags the app as in the background;
        // onCreate sets it back.
        Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_fresh_purchase), start_time);

        OFAApplication.getInstance().setIsAppBackground(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending purchase and scheme calls are cancelled on destroy. Their onFailure sees
        // isCanceled() and leaves the progress dialog alone.
        if (newPurchaseBseResponseCall != null) {
            newPurchaseBseResponseCall.cancel();
        }

        if (getSchemeNameCall != null) {
            getSchemeNameCall.cancel();
        }

        if (newPurchaseResponseCall != null) {
            newPurchaseResponseCall.cancel();
        }
    }


    /**
     * Reloads scheme attributes for a dividend option ("Payout" or "Re-invest") after the radio
     * change. Success replaces both minimum amounts, the SIP date list and the frequency maps,
     * rebuilds spinnerDate and spinnerInvestmentFreq and shows the frequency row; other replies
     * only close the progress dialog.
     */
    public void apiCallResetAttrValForDividend(String divOption) {

        HashMap<String, String> params = new HashMap<>();

        params.put("productId", productId);
        params.put("divOption", divOption);

        resetAttrValForDividendResponseCall = ApiManager.getApiInstance().getResetAtrValForDividend("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", params);

        resetAttrValForDividendResponseCall.enqueue(new Callback<ResetAttrValForDividendResponse>() {
            @Override
            public void onResponse(Call<ResetAttrValForDividendResponse> call, Response<ResetAttrValForDividendResponse> response) {

                int statusCode = response.code();

                dismissProgressDialog();

                // Success needs status 200 and a body status of "success"; the dialog is already
                // closed above.
                if (statusCode == 200 && response != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                    resetAttrValForDividendResponse = response.body();

                    try {

                        // An unparsable minimum keeps the previous values.
                        minFreshPurchaseSip = Integer.valueOf(Utils.getnODecimalValue(Double.valueOf(resetAttrValForDividendResponse.getResponseObject().getMinAmt_FreshPur_SIP())));
                        minFreshPurchaseLum = Integer.valueOf(Utils.getnODecimalValue(Double.valueOf(resetAttrValForDividendResponse.getResponseObject().getMinAmt_FreshPur_Lump())));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    try {
                        strSipDates = resetAttrValForDividendResponse.getResponseObject().getSipDate();
                        AppLog.i("SipDates : ", strSipDates);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        strSipFreq = resetAttrValForDividendResponse.getResponseObject().getSipFreq();
                        AppLog.i("strSipFreq : ", strSipFreq);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    if (strSipDates != null && !strSipDates.equalsIgnoreCase("")) {


                        Calendar c1 = Calendar.getInstance();

                        listSipDates = new ArrayList<>();

                        List<String> dateList = new ArrayList<String>();
                        List<String> dateList1 = new ArrayList<String>();

                        // Only commas and periods split the days here, so "1,15" works while " 15"
                        // makes Integer.valueOf throw; the catch keeps the dates matched before
                        // it.
                        listSipDD = Arrays.asList(strSipDates.split("[,.]"));

                        Calendar _cal = Calendar.getInstance();

                        try {
                            for (int i = 0; i < 90; i++) {

                                dateList.add(sdf.format(c1.getTime()));
                                c1.add(Calendar.DATE, 1);
                                dateList1.add(dateList.get(i).substring(0, 2));

                            }

                            for (int i = 0; i < 90; i++) {

                                for (int j = 0; j < listSipDD.size(); j++) {
                                    if (Integer.valueOf(dateList1.get(i)) == Integer.valueOf(listSipDD.get(j))) {
                                        listSipDates.add(dateList.get(i));
                                    }

                                }

                            }

                        } catch (Exception e) {
                            Utils.addExceptionLog("PartnerFreshPurchaseActivity",e, null);
                            e.printStackTrace();
                        }

                        if (dateList.size() > 0 || dateList1.size() > 0) {
                            spinnerDate.setAdapter(new AdapterFolioAndSipDates(getApplicationContext(), listSipDates, "Date"));
                            spinnerDate.setSelection(0, false);
                        }

                    } else {
                        linDate.setVisibility(View.GONE);
                    }

                    try {

                        // EUIN is prefilled from OfaSharedPreferences here, not from the
                        // application as in bindView.
                        if (OfaSharedPreferences.getObject("EUIN") != null) {
                            euin.setText(String.valueOf(OfaSharedPreferences.getObject("EUIN")));
                        }

                    } catch (Exception e) {
                        Utils.addExceptionLog("PartnerFreshPurchaseActivity",e, null);
                        e.printStackTrace();
                    }

                    if (strSipFreq != null) {

                        List<String> sipfrequency = new ArrayList<String>();

                        sipfrequency = Arrays.asList(strSipFreq.split("[,.]"));

                        // The maps are replaced whole, so frequencies missing from the new codes
                        // disappear; sipFrequencyId keeps its old value until the next selection.
                        sipFrequencyValueList = new HashMap();

                        sipFrequencyBSEValueList = new HashMap();

                        sipFrequencyValueList.put(63007, "One Time");
                        sipFrequencyBSEValueList.put(23042004, "ONE TIME");

                        for (String s : sipfrequency) {

                            if (s.equalsIgnoreCase("D")) {
                                sipFrequencyValueList.put(63001, "Daily");

                            } else if (s.equalsIgnoreCase("OW")) {
                                sipFrequencyValueList.put(63002, "Weekly");

                            } else if (s.equalsIgnoreCase("OM") || s.equalsIgnoreCase("MONTHLY")) {
                                //Monthly : 63003
                                sipFrequencyValueList.put(63003, "Monthly");
                                sipFrequencyBSEValueList.put(23042001, "MONTHLY");


                            } else if (s.equalsIgnoreCase("Q") || s.equalsIgnoreCase("QUARTERLY")) {
                                //Quarterly : 63004
                                sipFrequencyValueList.put(63004, "Quarterly");
                                sipFrequencyBSEValueList.put(23042002, "QUARTERLY");

                            } else if (s.equalsIgnoreCase("H") || s.equalsIgnoreCase("SEMI-ANNUALLY")) {

                                sipFrequencyValueList.put(63005, "Half-Yearly");
                                sipFrequencyBSEValueList.put(23042005, "SEMI-ANNUALLY");

                            } else if (s.equalsIgnoreCase("Y") || s.equalsIgnoreCase("ANNUALLY")) {

                                sipFrequencyValueList.put(63006, "Yearly");
                                sipFrequencyBSEValueList.put(23042003, "ANNUALLY");

                            } else if (s.equalsIgnoreCase("OW")) {

                                sipFrequencyValueList.put(63011, "Once a Week");

                            } else if (s.equalsIgnoreCase("TM")) {

                                sipFrequencyValueList.put(63012, "Twice a Month");

                            }


                        }

                        if ((sipFrequencyValueList != null && sipFrequencyValueList.size() > 0) || (sipFrequencyBSEValueList != null && sipFrequencyBSEValueList.size() > 0)) {

                            if (!nseBse.equalsIgnoreCase("bse")) {
                                AdapterInvestmentFrequency adapterInvestmentFrequency = new AdapterInvestmentFrequency(getApplicationContext(), sipFrequencyValueList);
                                spinnerInvestmentFreq.setAdapter(adapterInvestmentFrequency);
                            } else {

                                AdapterInvestmentFrequency adapterInvestmentFrequency = new AdapterInvestmentFrequency(getApplicationContext(), sipFrequencyBSEValueList);
                                spinnerInvestmentFreq.setAdapter(adapterInvestmentFrequency);

                            }

                        }

                        // The frequency row is shown once new codes arrive.
                        linFreq.setVisibility(View.VISIBLE);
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

    /**
     * Fetches the exchange SIP frequencies and dates for the current dividend option and amount,
     * then rebuilds bse_starting_date and bse_spnInvestFrequence. Called on each touch of the
     * frequency spinner.
     */
    public void apiCallBseSipFrquency() {

        // Dividend flag: "payout" or "reinvest" when the dividend group shows, "Growth" otherwise,
        // kept in the getSchemeName field.
        if (radioGroup.getVisibility() == View.VISIBLE) {

            if (payout_rbtn.isChecked()) {
                getSchemeName.setDividendOption("payout");
            } else {
                getSchemeName.setDividendOption("reinvest");

            }

        } else {
            getSchemeName.setDividendOption("Growth");
        }

        String dividendOption = getSchemeName.getDividendOption();


        HashMap<String, String> params = new HashMap<>();

        params.put("partyId", OFAApplication.getInstance().getPartyId() + "");

        params.put("productId", productId);
        params.put("dividendFlag",dividendOption);
        // The amount is sent as typed, empty included.
        params.put("sipAmount", edtAmount.getText().toString());

        bseSIPFrequencyCallResponseCall = ApiManager.getApiInstance().getBseSipFrequency(params);

        bseSIPFrequencyCallResponseCall.enqueue(new Callback<GetBseSIPFrequency>() {
            @Override
            public void onResponse(Call<GetBseSIPFrequency> call, Response<GetBseSIPFrequency> response) {

                int statusCode = response.code();

                dismissProgressDialog();

                if (statusCode == 200 && response != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {

                    // Each entry appends its code value and a comma, and bsestrSipDates is
                    // overwritten per entry, so the last entry's dates are used. Entries MONTHLY
                    // and QUARTERLY append "MONTHLY,QUARTERLY,".
                    for (int i = 0; i < response.body().getResponseListObject().size(); i++) {
                        bseSipFrequency = bseSipFrequency + response.body().getResponseListObject().get(i).getCodeValue()+",";
                        bsestrSipDates = response.body().getResponseListObject().get(i).getSipDates();
                    }

                    if (bsestrSipDates != null && !bsestrSipDates.equalsIgnoreCase("")) {


                        // Start dates begin today and cover the next 90 days, as in bindView.
                        Calendar c1 = Calendar.getInstance();

                        listSipDates = new ArrayList<>();

                        List<String> dateList = new ArrayList<String>();
                        List<String> dateList1 = new ArrayList<String>();

                        listSipDD = Arrays.asList(bsestrSipDates.split("[,.]"));

                        Calendar _cal = Calendar.getInstance();


                        try {
                            for (int i = 0; i < 90; i++) {

                                dateList.add(sdf.format(c1.getTime()));
                                c1.add(Calendar.DATE, 1);
                                dateList1.add(dateList.get(i).substring(0, 2));

                            }

                            for (int i = 0; i < 90; i++) {

                                for (int j = 0; j < listSipDD.size(); j++) {
                                    if (Integer.valueOf(dateList1.get(i)) == Integer.valueOf(listSipDD.get(j))) {
                                        listSipDates.add(dateList.get(i));
                                    }

                                }

                            }

                        } catch (Exception e) {
                            Utils.addExceptionLog("PartnerFreshPurchaseActivity",e, null);
                            e.printStackTrace();
                        }

                        if (dateList.size() > 0 || dateList1.size() > 0) {
                            bse_starting_date.setAdapter(new AdapterFolioAndSipDates(PartnerFreshPurchaseActivity.this, listSipDates, "Date"));
                            bse_starting_date.setSelection(0, false);
                        }

                    } else {
                        linDate.setVisibility(View.GONE);
                    }


                    if (bseSipFrequency != null && !bseSipFrequency.equalsIgnoreCase("")) {

                        List<String> sipfrequency = new ArrayList<String>();

                        // Splitting drops the trailing empty token left by the final comma.
                        sipfrequency = Arrays.asList(bseSipFrequency.split("[,.]"));

                        sipFrequencyValueList = new HashMap();

                        sipFrequencyBSEValueList = new HashMap();

                        sipFrequencyValueList.put(63007, "One Time");
                        sipFrequencyBSEValueList.put(23042004, "ONE TIME");

                        for (String s : sipfrequency) {

                            if (s.equalsIgnoreCase("D")) {
                                sipFrequencyValueList.put(63001, "Daily");

                            } else if (s.equalsIgnoreCase("OW")) {
                                sipFrequencyValueList.put(63002, "Weekly");

                            } else if (s.equalsIgnoreCase("OM") || s.equalsIgnoreCase("MONTHLY")) {
                                //Monthly : 63003
                                sipFrequencyValueList.put(63003, "Monthly");
                                sipFrequencyBSEValueList.put(23042001, "MONTHLY");


                            } else if (s.equalsIgnoreCase("Q") || s.equalsIgnoreCase("QUARTERLY")) {
                                //Quarterly : 63004
                                sipFrequencyValueList.put(63004, "Quarterly");
                                sipFrequencyBSEValueList.put(23042002, "QUARTERLY");

                            } else if (s.equalsIgnoreCase("H") || s.equalsIgnoreCase("SEMI-ANNUALLY")) {

                                sipFrequencyValueList.put(63005, "Half-Yearly");
                                sipFrequencyBSEValueList.put(23042005, "SEMI-ANNUALLY");

                            } else if (s.equalsIgnoreCase("Y") || s.equalsIgnoreCase("ANNUALLY")) {

                                sipFrequencyValueList.put(63006, "Yearly");
                                sipFrequencyBSEValueList.put(23042003, "ANNUALLY");

                            } else if (s.equalsIgnoreCase("OW")) {

                                sipFrequencyValueList.put(63011, "Once a Week");

                            } else if (s.equalsIgnoreCase("TM")) {

                                sipFrequencyValueList.put(63012, "Twice a Month");

                            }


                        }

                        if ((sipFrequencyValueList != null && sipFrequencyValueList.size() > 0) || (sipFrequencyBSEValueList != null && sipFrequencyBSEValueList.size() > 0)) {

                            // The exchange spinner gets the map of the current mode.
                            if (!nseBse.equalsIgnoreCase("bse")) {
                                AdapterInvestmentFrequency adapterInvestmentFrequency = new AdapterInvestmentFrequency(PartnerFreshPurchaseActivity.this, sipFrequencyValueList);
                                bse_spnInvestFrequence.setAdapter(adapterInvestmentFrequency);
                            } else {

                                AdapterInvestmentFrequency adapterInvestmentFrequency = new AdapterInvestmentFrequency(PartnerFreshPurchaseActivity.this, sipFrequencyBSEValueList);
                                bse_spnInvestFrequence.setAdapter(adapterInvestmentFrequency);

                            }

                        }

                    }


                } else {


                    // A non-success status shows its reason code as a toast.
                    Toast.makeText(OFAApplication.getContext(), response.body().getReasonCode(), Toast.LENGTH_SHORT).show();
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
     * Fills the folio dropdown from the first folio reply: a row qualifies when its AMC value (AMC
     * code in "nse" mode, AMC id otherwise) equals amcCode and its contact id equals the
     * application's. With three rows of which two qualify, the dropdown gets two "folio - scheme"
     * labels; a null list element or row list leaves it empty.
     */
    public void showFoloioList(List<AssetsListResponse> folioList1) {

        folioNoRequest = new ArrayList<>();
        productIdRequest = new ArrayList<>();
        schemeNameRequest = new ArrayList<>();
        navRequest = new ArrayList<>();
        sipDate = new ArrayList<>();
        strPurchaseAllowed = new ArrayList<>();
        sipFrequency = new ArrayList<>();

        if (folioList1 != null && folioList1.get(0) != null && folioList1.get(0).getResponseListObject() != null) {

            // amcCodeInFolioList is built first with one entry per row, so index i in the filter
            // loop lines up with row i.
            amcCodeInFolioList = new ArrayList<>();

            if (nseBse.equalsIgnoreCase("nse")) {
                for (int j = 0; j < folioList1.get(0).getResponseListObject().size(); j++) {

                    amcCodeInFolioList.add(folioList1.get(0).getResponseListObject().get(j).getAmcCode() + "");
                }
            } else
                for (int j = 0; j < folioList1.get(0).getResponseListObject().size(); j++) {

                    amcCodeInFolioList.add(folioList1.get(0).getResponseListObject().get(j).getAmcId() + "");
                }

            for (int i = 0; i < folioList1.get(0).getResponseListObject().size(); i++) {

                // Both branches add the same folio, product, scheme and NAV fields; outside "nse"
                // mode SIP frequency, SIP dates and purchase permission come from the bse-specific
                // getters.
                if (nseBse.equalsIgnoreCase("nse")) {
                    if (amcCode.equalsIgnoreCase(amcCodeInFolioList.get(i)) && OFAApplication.getInstance().getContactId() == folioList1.get(0).getResponseListObject().get(i).getContactId()) {

                        folioNoRequest.add(folioList1.get(0).getResponseListObject().get(i).getFolioNo().trim());
                        productIdRequest.add(folioList1.get(0).getResponseListObject().get(i).getProductId());
                        schemeNameRequest.add(folioList1.get(0).getResponseListObject().get(i).getSchemeName());
                        navRequest.add(folioList1.get(0).getResponseListObject().get(i).getNav() + "");
                        sipFrequency.add(folioList1.get(0).getResponseListObject().get(i).getSipFrequency() + "");
                        sipDate.add(folioList1.get(0).getResponseListObject().get(i).getSipDates() + "");
                        strPurchaseAllowed.add(folioList1.get(0).getResponseListObject().get(i).getPurchaseAllowed() + "");
                    }
                } else {

                    if (amcCode.equalsIgnoreCase(amcCodeInFolioList.get(i)) && OFAApplication.getInstance().getContactId() == folioList1.get(0).getResponseListObject().get(i).getContactId()) {

                        folioNoRequest.add(folioList1.get(0).getResponseListObject().get(i).getFolioNo().trim());
                        productIdRequest.add(folioList1.get(0).getResponseListObject().get(i).getProductId());
                        schemeNameRequest.add(folioList1.get(0).getResponseListObject().get(i).getSchemeName());
                        navRequest.add(folioList1.get(0).getResponseListObject().get(i).getNav() + "");
                        sipFrequency.add(folioList1.get(0).getResponseListObject().get(i).getBseSipFrequency() + "");
                        sipDate.add(folioList1.get(0).getResponseListObject().get(i).getBseSipDates() + "");
                        strPurchaseAllowed.add(folioList1.get(0).getResponseListObject().get(i).getBsePurchaseAllowed() + "");
                    }
                }
            }
        }

        // Zero matches give an empty array and an empty dropdown.
        folioListArr = new String[folioNoRequest.size()];

        if (folioNoRequest.size() != 0) {

            for (int i = 0; i < folioNoRequest.size(); i++) {

                folioListArr[i] = folioNoRequest.get(i) + " - " + schemeNameRequest.get(i);

            }
        }


        Utils.editTextDropDown(this, edit_folio_no, folioListArr);

    }

    /**
     * Applies the showFoloioList filter to the partner zero-folio reply, so checking
     * cb_zero_holding swaps the suggestions.
     */
    public void showZeroFolio(AssetsListResponseZeroFolio assetsListResponseZeroFolio1) {
        zerofolioList = new ArrayList<>();
        folioNoRequest = new ArrayList<>();
        productIdRequest = new ArrayList<>();
        schemeNameRequest = new ArrayList<>();
        navRequest = new ArrayList<>();
        sipDate = new ArrayList<>();
        strPurchaseAllowed = new ArrayList<>();
        sipFrequency = new ArrayList<>();

        // Wrapping the single reply lets the same get(0) checks apply; a null argument fails them
        // and leaves the dropdown empty.
        zerofolioList.add(assetsListResponseZeroFolio1);
        if (zerofolioList != null && zerofolioList.get(0) != null && zerofolioList.get(0).getResponseListObject() != null) {

            amcCodeInFolioList = new ArrayList<>();

            if (nseBse.equalsIgnoreCase("nse")) {
                for (int j = 0; j < zerofolioList.get(0).getResponseListObject().size(); j++) {

                    amcCodeInFolioList.add(zerofolioList.get(0).getResponseListObject().get(j).getAmcCode() + "");
                }
            } else
                for (int j = 0; j < zerofolioList.get(0).getResponseListObject().size(); j++) {

                    amcCodeInFolioList.add(zerofolioList.get(0).getResponseListObject().get(j).getAmcId() + "");
                }

            for (int i = 0; i < zerofolioList.get(0).getResponseListObject().size(); i++) {

                System.out.println("ContactIDBse " + OFAApplication.getInstance().getContactId());
                if (nseBse.equalsIgnoreCase("nse")) {
                    if (amcCode.equalsIgnoreCase(amcCodeInFolioList.get(i)) && OFAApplication.getInstance().getContactId() == zerofolioList.get(0).getResponseListObject().get(i).getContactId()) {

                        System.out.println("folioNoRequest nse " + zerofolioList.get(0).getResponseListObject().get(i).getFolioNo().trim());
                        System.out.println("schemeNameRequest nse" + zerofolioList.get(0).getResponseListObject().get(i).getSchemeName());
                        System.out.println("AMC code nse" + zerofolioList.get(0).getResponseListObject().get(i).getAmcCode());
                        folioNoRequest.add(zerofolioList.get(0).getResponseListObject().get(i).getFolioNo().trim());
                        productIdRequest.add(zerofolioList.get(0).getResponseListObject().get(i).getProductId());
                        schemeNameRequest.add(zerofolioList.get(0).getResponseListObject().get(i).getSchemeName());
                        navRequest.add(zerofolioList.get(0).getResponseListObject().get(i).getNav() + "");
                        sipFrequency.add(zerofolioList.get(0).getResponseListObject().get(i).getSipFrequency() + "");
                        sipDate.add(zerofolioList.get(0).getResponseListObject().get(i).getSipDates() + "");
                        strPurchaseAllowed.add(zerofolioList.get(0).getResponseListObject().get(i).getPurchaseAllowed() + "");
                    }
                } else {

                    if (amcCode.equalsIgnoreCase(amcCodeInFolioList.get(i)) && OFAApplication.getInstance().getContactId() == zerofolioList.get(0).getResponseListObject().get(i).getContactId()) {

                        folioNoRequest.add(zerofolioList.get(0).getResponseListObject().get(i).getFolioNo().trim());
                        productIdRequest.add(zerofolioList.get(0).getResponseListObject().get(i).getProductId());
                        schemeNameRequest.add(zerofolioList.get(0).getResponseListObject().get(i).getSchemeName());
                        navRequest.add(zerofolioList.get(0).getResponseListObject().get(i).getNav() + "");
                        sipFrequency.add(zerofolioList.get(0).getResponseListObject().get(i).getBseSipFrequency() + "");
                        sipDate.add(zerofolioList.get(0).getResponseListObject().get(i).getBseSipDates() + "");
                        strPurchaseAllowed.add(zerofolioList.get(0).getResponseListObject().get(i).getBsePurchaseAllowed() + "");
                    }
                }
            }
        }

        folioListArr = new String[folioNoRequest.size()];

        if (this.folioNoRequest.size() != 0) {

            for (int i = 0; i < this.folioNoRequest.size(); i++) {

                folioListArr[i] = folioNoRequest.get(i) + " - " + schemeNameRequest.get(i);

            }
        }

        Utils.editTextDropDown(this, edit_folio_no, folioListArr);
    }


    /**
     * Returns a constant JSON string laid out like the mandate list apiCallUmrnNo reads: a status,
     * then banks, each with a umrnNo array.
     */
    private String getString() {
        return "{\"status\":\"success\",\"responseListObject\":[{\"bankName\":\"CENTRAL \",\"umrnNo\":[{\"umrnNo\":\"CBIN000\",\"bsePartyAchMandateId\":20,\"mandateCode\":\"1022\",\"bankAccountNo\":\"1234567890\",\"amount\":\"1000000\",\"bankName\":\"CENTRAL BANK OF INDIA\"},{\"umrnNo\":\"ABCDEF002\",\"bsePartyAchMandateId\":21,\"mandateCode\":\"1022410\",\"bankAccountNo\":\"0.0\",\"amount\":\"95000\",\"bankName\":\"CENTRAL BANK OF INDIA\"}]},{\"bankName\":\"BANK OF INDIA\",\"umrnNo\":[{\"umrnNo\":\"CBIN00000000\",\"bsePartyAchMandateId\":20,\"mandateCode\":\"1022407\",\"bankAccountNo\":\"1234567890\",\"amount\":\"1000000\",\"bankName\":\"CENTRAL BANK OF INDIA\"},{\"umrnNo\":\"ABCDEF002\",\"bsePartyAchMandateId\":21,\"mandateCode\":\"1022410\",\"bankAccountNo\":\"0.0\",\"amount\":\"95000\",\"bankName\":\"CENTRAL BANK OF INDIA\"}]},{\"bankName\":\"INDIA\",\"umrnNo\":[{\"umrnNo\":\"000002239997\",\"bsePartyAchMandateId\":20,\"mandateCode\":\"1022407\",\"bankAccountNo\":\"1234567890\",\"amount\":\"1000000\",\"bankName\":\"CENTRAL BANK OF INDIA\"},{\"umrnNo\":\"ABCDEF002\",\"bsePartyAchMandateId\":21,\"mandateCode\":\"1022410\",\"bankAccountNo\":\"0.0\",\"amount\":\"95000\",\"bankName\":\"CENTRAL BANK OF INDIA\"}]}]}";
    }

    /**
     * Calling onClickOfferDoc, onClickSchemeinfo or onClickWIFS has no effect.
     */
    public void onClickOfferDoc(View v) {
    }

    public void onClickSchemeinfo(View v) {
    }

    public void onClickWIFS(View v) {
    }

}
