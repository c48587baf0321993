package com.norravik.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.norravik.R;
import com.norravik.adapter.AdapterInvestmentFrequency;
import com.norravik.application.OFAApplication;
import com.norravik.callback.AmcListResponse;
import com.norravik.callback.ApiManager;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextInputLayout;
import com.norravik.customview.CustomTextView;
import com.norravik.customview.InputFilterMinMax;
import com.norravik.model.request.AssetRequest;
import com.norravik.model.response.AssetsRes;
import com.norravik.model.response.CompanyNameResponse;
import com.norravik.model.response.FixedAssetTypeResponse;
import com.norravik.model.response.GetTokenResponse;
import com.norravik.model.response.InsuranceListResponse;
import com.norravik.model.response.NetworthTypeValue;
import com.norravik.model.response.NomineeResponse;
import com.norravik.model.response.SchemeResponseForAmc;
import com.norravik.model.response.ShareResponse;
import com.norravik.util.TextDrawableRupee;
import com.norravik.util.Utils;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on BaseActivity for showProgressDialog, dismissProgressDialog and the getTokenCallback
 * field that apiTokenCall assigns; none of them is declared in this class, so they are inherited.
 */
public class CreateAssetsActivity extends BaseActivity {

    private static String TAG = "CreateAssetsActivity";
    /**
     * These lists are static, so they outlive the activity and are shared by every instance;
     * entries at the same index describe the same nominee.
     *
     * These four lists are static, so they are shared by every instance of this activity and
     * survive after one closes. Index i in each list describes the same nominee.
     */
    static List<String> nominee = new ArrayList<>();
    static List<String> nomineePartyID = new ArrayList<>();
    static List<String> nomineeRelationShip = new ArrayList<>();
    static List<String> nomineeCode = new ArrayList<>();
    /**
     * Amount invested so far in a monthly-contribution deposit. setCurrentValueAsset writes it as
     * the monthly contribution times the whole months elapsed since the investment date, and
     * setEndDate copies it into the investment amount field while the monthly row is visible. For
     * example, 2500 a month over 8 elapsed months stores 20000.0. Because the field is static, the
     * value is shared by every instance and survives after the screen closes.
     */
    public static double investAmount = 0;
    private AdapterInvestmentFrequency adapterInvestmentFrequency;
    private ArrayAdapter<String> amcAdapter;
    String amcID;
    private ArrayList<String> amcId;
    String amcNameMutualFund;
    private LinearLayout amc_layout;
    /**
     * The asset being edited, read from the "assetList" extra in initUI. It stays null when the
     * screen is opened without extras, so code that reads it either checks getIntent().getExtras()
     * first or tests it against null.
     */
    private AssetsRes.ResponseListObject assetRes;
    private ArrayList<String> assetType;
    private ArrayList<String> assetTypeCode;
    private String assetTypeId;
    private ImageView close_button_amc;
    private ImageView close_button_scheme;
    private Call<CompanyNameResponse> companyResponseCall;
    Context context;
    private LinearLayout cumulativell;
    private CustomEdittext currentEditText;
    private LinearLayout currentLayout;
    private CustomTextInputLayout currentText;
    private CustomEdittext currentValueEdtxtt;
    private LinearLayout currentValueLayout;
    private CustomTextInputLayout currentValueTxtview;
    RadioButton daysRadioButton;
    List<String> defaultAdapter;
    private AutoCompleteTextView edtscheme;
    private CustomEdittext edttxt1;
    private CustomEdittext edttxt2;
    private AutoCompleteTextView edttxtamc;
    private CustomEdittext edttxtproInvestvalue;
    private CustomEdittext edtxtt10;
    private CustomEdittext edtxtt3;
    private CustomEdittext edtxtt4;
    private CustomEdittext edtxtt5;
    private CustomEdittext edtxtt6;
    private CustomEdittext edtxtt7;
    private CustomEdittext edtxtt8;
    private CustomEdittext edtxtt9;
    private CustomEdittext endDateEdtxt;
    private LinearLayout endDateLayout;
    private CustomTextInputLayout endDateTxtview;
    private ArrayList<String> fixedAssetCode;
    private ArrayList<String> fixedAssetName;
    private ArrayList<String> fixedSubAssetCode;
    private ArrayList<String> fixedSubAssetName;
    private LinearLayout frequecyLayout;
    private CustomTextView frequecytxt;
    private ArrayList<String> frequencyType;
    private ArrayList<String> frequencyTypeCode;
    private LinearLayout frequencyll;
    GetTokenResponse getTokenResponse;
    private Call<InsuranceListResponse> insuranceResponseModelCall;
    /**
     * Parallel to strArryfamilyName: index i holds the member key whose name sits at index i in
     * that array. initUI fills both arrays from the application's member map, or with the
     * signed-in contact alone when that map is empty.
     */
    Integer[] intArrayContactId;
    private CustomEdittext interestRateEdtxtt;
    private CustomEdittext interestRateEdtxttpostal;
    private LinearLayout interestRateLayout;
    private LinearLayout interestRateLayoutpostal;
    private CustomTextInputLayout interestRatetxtview;
    private CustomTextInputLayout interestRatetxtviewpostal;
    private CustomEdittext investmentAmoutEdtxt;
    private CustomEdittext investmentAmoutEdtxt2;
    private LinearLayout investmentAmoutLayout;
    private LinearLayout investmentAmoutLayout2;
    private CustomTextInputLayout investmentAmoutTxtview;
    private CustomTextInputLayout investmentAmoutTxtview2;
    private CustomEdittext investmentDateEdtxt;
    private LinearLayout investmentDateLayout;
    private CustomTextInputLayout investmentDateTxtview;
    private CustomEdittext investmentMonthAmoutEdtxt;
    private LinearLayout investmentMonthAmoutLayout;
    private CustomTextInputLayout investmentMonthAmoutTxtview;
    /**
     * Set by onBackPressed just before finish, so that the onPause that follows can tell a back
     * navigation apart from the app going to the background.
     */
    private boolean isbackPress;
    private CustomEdittext issueNameEdttxt1;
    private LinearLayout issueNameLayout;
    private CustomTextInputLayout issueNametxtview1;
    LinearLayout issuenamelayout;
    private LinearLayout lnrlout1;
    private LinearLayout lnrlout10;
    private LinearLayout lnrlout2;
    private LinearLayout lnrlout3;
    private LinearLayout lnrlout4;
    private LinearLayout lnrlout5;
    private LinearLayout lnrlout6;
    private LinearLayout lnrlout7;
    private LinearLayout lnrlout8;
    private LinearLayout lnrlout9;
    private LinearLayout lnrloutParent;
    private CustomEdittext matureValueEdtxt;
    private LinearLayout matureValueLayout;
    private CustomTextInputLayout matureValueTxtview;
    RadioButton monthRadioButton;
    /**
     * Body of the nominee response kept by apiNominee; it stays null until that response arrives.
     * Every save branch in onOptionsItemSelected asks it for the party id that matches the holder
     * spinner's selected text, so the owner sent with a request comes from this list and not from
     * intArrayContactId.
     */
    private NomineeResponse networthTypeValue;
    private LinearLayout payOutLayout;
    private ArrayList<String> payOutType;
    private ArrayList<String> payOutTypeCode;
    private CustomTextView payOuttxt;
    private CustomTextInputLayout proInvestvaluetxtview;
    private LinearLayout propertyInvestmentLayout;
    RadioGroup radioGroupTenure;
    private CustomEdittext receiptNumberEdttxt;
    private CustomTextInputLayout receiptNumberTxtview;
    private LinearLayout receiptNumberlayout;
    private ArrayAdapter<String> schemeAdapter;
    String schemeID;
    /**
     * Position of strSchemeId among the company map's keys. bindData finds it and applies it to
     * spinnercompanyname once the adapter is set.
     */
    private int schemeIndex;
    String schemeNameMutualFund;
    private LinearLayout scheme_layout;
    private LinearLayout schemell;
    /**
     * Tenure unit chosen in the radio group: 0 for years, which is also the default before any
     * click, 1 for months and 2 for days. setEndDate, setCurrentValue and setCurrentValueAsset all
     * read it to turn the tenure field into an end date or into a number of years.
     */
    private int selectedId;
    private ArrayList<String> shareNAV;
    private ArrayList<String> shareName;
    private ArrayList<String> shareProductCode;
    private boolean showCumulative;
    private Spinner spinnerCategory;
    private Spinner spinnerDay;
    private ArrayAdapter<String> spinnerFixedAssetTypeAdapter;
    private ArrayAdapter<String> spinnerFixedSubAssetTypeAdapter;
    private Spinner spinnerFrequency;
    private Spinner spinnerMonth;
    private Spinner spinnerYear;
    private ArrayAdapter<String> spinnerassetTypeAdapter;
    private Spinner spinnerassettype;
    private Spinner spinnercompanyname;
    private Spinner spinnercumulative;
    private Spinner spinnerfreqInetest;
    private Spinner spinnerholders;
    private ArrayAdapter<String> spinnernomineeadapter;
    private Spinner spinneroptions;
    private Spinner spinnerpayOut;
    private ArrayAdapter<String> spinnershareTypeAdapter;
    private CustomTextView spinnertypetxt1;
    private CustomTextView spinnertypetxt2;
    private CustomTextView spinnertypetxt3;
    private CustomTextView spinnertypetxt4;
    private CustomTextView spinnertypetxt5;
    /**
     * Wall-clock milliseconds captured in onResume, passed with the screen id to the analytics
     * call in onPause.
     */
    private String start_time;
    int statusCode;
    private String strAccountNumber;
    private String strAnnualContribution;
    String[] strArryfamilyName;
    String strAssetOwnerId;
    String strAssetTYpeId;
    String strCagr;
    String strCertinum;
    String strCurrentMarketPrice;
    String strCurrentValue;
    String strDescription;
    private String strEndDate;
    private String strExchange;
    private String strFaceValue;
    private String strFdReceiptNumber;
    private String strFolio;
    private String strFreq;
    private String strFrequecyOption;
    private String strIntrate;
    private String strIntwerestRate;
    String strInvestmentAmount;
    String strInvestmentDate;
    private String strInvestmentamount;
    private String strIssuername;
    private String strMainType;
    private String strMarketPrice;
    private String strMaturityValue;
    private String strMontylyInvestment;
    private String strNav;
    private String strNoOfBonds;
    private String strPayOutOption;
    private String strPriceOfInvestment;
    String strPropertyTypeId;
    private String strRateOfCoupan;
    private String strRegularInvestment;
    private String strSIPAmount;
    private String strSIPEndDate;
    private String strSIPStartDate;
    private String strScheme;
    private String strTenure;
    private String strTransactionType;
    private String strUnits;
    String strUserId;
    private CustomEdittext tenureEdtxt;
    private LinearLayout tenureLayout;
    private CustomTextInputLayout tenureTxtview;
    Toolbar toolbar;
    LinearLayout total_loan_amount;
    private CustomTextView txscheme;
    private CustomTextView txtamc;
    private CustomTextInputLayout txtview10;
    private CustomTextInputLayout txtview2;
    private CustomTextInputLayout txtview3;
    private CustomTextInputLayout txtview4;
    private CustomTextInputLayout txtview5;
    private CustomTextInputLayout txtview6;
    private CustomTextInputLayout txtview7;
    private CustomTextInputLayout txtview8;
    private CustomTextInputLayout txtview9;
    private CustomTextInputLayout txview1;
    ImageView view1, view2, view3, view4;
    private TextWatcher watcher;
    RadioButton yearRadiobutton;

    /**
     * Dates entered and parsed on this screen use day/month/year order, for example 05/03/2021 is
     * the fifth of March.
     *
     * Every date field on this screen is read and written through this one pattern, so investment,
     * end and purchase dates must all be typed as dd/MM/yyyy. SimpleDateFormat is lenient by
     * default, so an entry like 31/02/2024 rolls over into March instead of failing to parse.
     */
    SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Asset type ids grouped by category; membership in one of these arrays decides which form
     * layout applies.
     *
     * Asset type ids grouped by the top-level spinner entry they belong to. In edit mode an id
     * found in one of these arrays decides which entry is preselected, so a new id must be added
     * to the right array or the spinner stays on its first item.
     */
    String[] strArryPropertyId = {"48093", "48094", "48095", "48096"};
    /**
     * Saving a Cash asset sends the entry at the options spinner's position, so the order of this
     * array has to follow the order of the cash sub-types returned for category 48088. The same
     * holds for strComodityTypeId with the category spinner and for strArryPropertyId with the
     * options spinner. In edit mode, membership in this array also preselects the Cash category.
     */
    String[] strCashTypeId = {"48052", "48064", "48065"};
    String[] strShareTypeId = {"48005", "48006", "48007"};
    String[] strCumu = {"Cumulative", "Non-Cumulative"};

    String strtransaction[] = {"Buy", "SELL"};

    String strtransactionId[] = {"502010", "502014"};

    String strexchange[] = {"NSE", "BSE"};

    String strexchangeId[] = {"216001", "216002"};

    /**
     * Postal sub-types that get the monthly-contribution layout. For these, the first amount row
     * holds the monthly contribution and the second holds a computed total, and saving uses the
     * request form that also carries that total.
     */
    String[] postalScheme = {"48073", "48008", "48012", "48062"};
    String[] strComodityTypeId = {"48080", "48081", "48082", "48083", "48084"};
    /**
     * strPOstalSchemeTYpeId, strFixedIncomeInsTypeId and strBondsTypeId are consulted only in edit
     * mode, to decide which top-level and category entries to preselect for the saved asset type.
     */
    String[] strFixedIncomeInsTypeId = {"48014", "48011", "48053"};
    String[] strBondsTypeId = {"48067", "48068", "48069", "48070", "48071", "48079"};
    String[] strPOstalSchemeTYpeId = {"48078", "48072", "48073", "48074", "48075", "48008", "48086", "48077", "48012",
            "48062", "48076"};
    int pos = -1;
    int assetIndex = -1;
    int categoryIndex = -1;
    int optionsIndex = -1;
    int holderIndex = -1;

    // Validates a field once it loses focus
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                CustomEdittext edittext = (CustomEdittext) view;
                // The cast and the double getParent assume each field sits inside an inner
                // container of a CustomTextInputLayout, which is why CheckFocus attaches this
                // listener only to the ten generic fields. Leaving a non-empty field clears its
                // error; leaving an empty one does nothing, so an error shown by validateEditText
                // stays until text is entered.
                validateEditText(edittext.getText(), edittext,
                        (CustomTextInputLayout) view.getParent().getParent());
            }
        }
    };
    private String strCumulative = "1";
    /**
     * Scheme id of a shares asset: "0" when creating and the saved scheme id when editing.
     * bindData looks it up among the company map keys to preselect the script, and the Shares save
     * branch overwrites it with the key at the selected position.
     */
    private String strSchemeId = "0";
    private ArrayList<String> schemeNameList = new ArrayList<>();
    private ArrayList<String> schemeIdList = new ArrayList<>();
    ArrayList<String> amcName = new ArrayList<String>();
    ArrayList<String> amcCode = new ArrayList<String>();
    ArrayList<String> schemeName = new ArrayList<>();
    ArrayList<String> schemeCode = new ArrayList<>();

    /**
     * Shared recalculation watcher that setToUI attaches to amount, rate and end date fields. It
     * only reads strMainType, and setToUI assigns that field before attaching the watcher. Fixed
     * Asset and Bonds forms recompute through setCurrentValueAsset, while Postal forms pick target
     * and source fields by the options spinner's position.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (strMainType.equalsIgnoreCase("Fixed Asset")) {

                if (investmentMonthAmoutLayout.getVisibility() == View.VISIBLE) {

                    setCurrentValueAsset(currentEditText, matureValueEdtxt, investmentDateEdtxt, tenureEdtxt, investmentAmoutEdtxt, interestRateEdtxtt, spinnerfreqInetest, spinnerpayOut, investmentMonthAmoutEdtxt);
                } else {
                    setCurrentValueAsset(currentEditText, matureValueEdtxt, investmentDateEdtxt, tenureEdtxt, investmentAmoutEdtxt, interestRateEdtxtt, spinnerfreqInetest, spinnerpayOut, investmentMonthAmoutEdtxt);
                }
            } else if (strMainType.equalsIgnoreCase("Bonds")) {
                setCurrentValueAsset(currentEditText, matureValueEdtxt, investmentDateEdtxt, tenureEdtxt, investmentAmoutEdtxt, interestRateEdtxtt, spinnerfreqInetest, spinnerpayOut, investmentMonthAmoutEdtxt);

            }
            if (strMainType.equalsIgnoreCase("Postal")) {

                // For positions 0 to 5 and 8 to 10, the value is written into edtxtt8 using
                // edtxtt3, edtxtt4, edtxtt6 and edtxtt7. Positions 6 and 7 write into edtxtt7 and
                // read edttxt2, edtxtt3, edtxtt5 and edtxtt6. Any other position leaves the fields
                // alone. In both calls the amount actually compounded comes from the fourth
                // argument, as setCurrentValue shows.
                switch (spinneroptions.getSelectedItemPosition()) {
                    case 0:
                    case 1:
                    case 5:
                        setCurrentValue(edtxtt8, edtxtt3, edtxtt4, edtxtt6, edtxtt7);
                        break;

                    case 2:
                    case 3:
                    case 4:
                    case 8:
                    case 9:
                    case 10:
                        setCurrentValue(edtxtt8, edtxtt3, edtxtt4, edtxtt6, edtxtt7);
                        break;

                    case 6:
                    case 7:
                        setCurrentValue(edtxtt7, edttxt2, edtxtt3, edtxtt5, edtxtt6);
                        break;

                    default:
                        break;
                }

            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
    };
    /**
     * Save gate. onOptionsItemSelected sets it to true, validateEditText and the zero-value checks
     * set it to false, and the request is sent only while it is still true.
     */
    private boolean isPass = true;
    /**
     * partyAssetId sent with every save: "0" when creating, and the edited asset's id once initUI
     * reads it, so the same request type serves both creating and editing.
     */
    private String partyAssetId = "0";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_netwroth_asset);
        // The app refuses to run on rooted devices
        if (Utils.isDeviceRooted()) {
            // On a device that Utils.isDeviceRooted() reports as rooted, the screen shows the exit
            // dialog and skips initUI and every API call.
            Utils.showAlertDialogAndExitApp(this);
        } else {
            OFAApplication.getInstance().setIsAppBackground(false);
            context = this;
            initUI();
            // apiAssetType runs after initUI because its response handler reads assetRes and the
            // spinners that initUI binds.
            apiAssetType();
            // In edit mode initUI calls apiNominee itself, so it is called here only when there
            // are no extras; each path therefore requests the nominee list once.
            if (getIntent().getExtras() == null) {
                apiNominee();
            }
        }
    }

    // Screen setup: toolbar and lists, view binding, tenure radio handling, family member
    // spinner data, and filling the form from a passed asset when editing.
    private void initUI() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Add Assets");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Every list that a response handler appends to is created here, before onCreate starts
        // the first request, so those handlers find their lists allocated.
        defaultAdapter = new ArrayList<>();
        assetType = new ArrayList<>();
        assetTypeCode = new ArrayList<>();
        shareName = new ArrayList<>();
        shareProductCode = new ArrayList<>();
        shareNAV = new ArrayList<>();
        fixedAssetName = new ArrayList<>();
        fixedAssetCode = new ArrayList<>();
        fixedSubAssetName = new ArrayList<>();
        fixedSubAssetCode = new ArrayList<>();
        frequencyType = new ArrayList<>();
        frequencyTypeCode = new ArrayList<>();
        payOutType = new ArrayList<>();
        payOutTypeCode = new ArrayList<>();

        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);

        issuenamelayout = findViewById(R.id.issuenamelayout);
        issuenamelayout.setVisibility(View.GONE);

        // defaultAdapter holds the single entry "Select". It is the fallback data for every
        // spinner whose list request fails or returns a non-success status.
        defaultAdapter.add("Select");
        spinnertypetxt1 = (CustomTextView) findViewById(R.id.spinnertypetxt1);
        spinnertypetxt2 = (CustomTextView) findViewById(R.id.spinnertypetxt2);
        spinnertypetxt3 = (CustomTextView) findViewById(R.id.spinnertypetxt3);
        spinnertypetxt4 = (CustomTextView) findViewById(R.id.spinnertypetxt4);
        spinnertypetxt5 = (CustomTextView) findViewById(R.id.spinnertypetxt5);
        lnrloutParent = (LinearLayout) findViewById(R.id.lnrloutParent);
        spinnerassettype = (Spinner) findViewById(R.id.spinnerassettype);
        spinnerCategory = (Spinner) findViewById(R.id.spinnerpolicytype);
        spinneroptions = (Spinner) findViewById(R.id.spinneroptions);
        spinnerholders = (Spinner) findViewById(R.id.spinnerholders);
        spinnercompanyname = (Spinner) findViewById(R.id.spinnercompanyname);
        spinnertypetxt5.setText("Script Name");
        proInvestvaluetxtview = (CustomTextInputLayout) findViewById(R.id.proInvestvaluetxtview);
        edttxtproInvestvalue = (CustomEdittext) findViewById(R.id.edttxtproInvestvalue);
        propertyInvestmentLayout = findViewById(R.id.propertyInvestmentLayout);
        lnrlout1 = (LinearLayout) findViewById(R.id.lnrlout1);
        txview1 = (CustomTextInputLayout) findViewById(R.id.txview1);
        edttxt1 = (CustomEdittext) findViewById(R.id.edttxt1);
        lnrlout2 = findViewById(R.id.lnrlout2);
        txtview2 = (CustomTextInputLayout) findViewById(R.id.txtview2);
        edttxt2 = findViewById(R.id.edttxt2);
        lnrlout3 = findViewById(R.id.lnrlout3);
        txtview3 = (CustomTextInputLayout) findViewById(R.id.txtview3);
        edtxtt3 = (CustomEdittext) findViewById(R.id.edtxtt3);
        lnrlout4 = findViewById(R.id.lnrlout4);
        txtview4 = (CustomTextInputLayout) findViewById(R.id.txtview4);
        edtxtt4 = (CustomEdittext) findViewById(R.id.edtxtt4);
        lnrlout5 = findViewById(R.id.lnrlout5);
        txtview5 = (CustomTextInputLayout) findViewById(R.id.txtview5);
        edtxtt5 = (CustomEdittext) findViewById(R.id.edtxtt5);
        lnrlout6 = findViewById(R.id.lnrlout6);
        txtview6 = (CustomTextInputLayout) findViewById(R.id.txtview6);
        edtxtt6 = (CustomEdittext) findViewById(R.id.edtxtt6);
        lnrlout7 = findViewById(R.id.lnrlout7);
        txtview7 = (CustomTextInputLayout) findViewById(R.id.txtview7);
        edtxtt7 = (CustomEdittext) findViewById(R.id.edtxtt7);
        lnrlout8 = findViewById(R.id.lnrlout8);
        txtview8 = (CustomTextInputLayout) findViewById(R.id.txtview8);
        edtxtt8 = (CustomEdittext) findViewById(R.id.edtxtt8);
        lnrlout9 = findViewById(R.id.lnrlout9);
        txtview9 = (CustomTextInputLayout) findViewById(R.id.txtview9);
        edtxtt9 = (CustomEdittext) findViewById(R.id.edtxtt9);
        lnrlout10 = findViewById(R.id.lnrlout10);
        txtview10 = (CustomTextInputLayout) findViewById(R.id.txtview10);
        edtxtt10 = (CustomEdittext) findViewById(R.id.edtxtt10);
        schemell = (LinearLayout) findViewById(R.id.schemell);
        frequencyll = findViewById(R.id.freqll);
        cumulativell = findViewById(R.id.cumulativell);
        spinnerFrequency = (Spinner) findViewById(R.id.spinnerfreq);
        spinnercumulative = (Spinner) findViewById(R.id.spinnercumulative);
        total_loan_amount = (LinearLayout) findViewById(R.id.total_loan_amount);
        amc_layout = (LinearLayout) findViewById(R.id.amc_layout);
        txtamc = (CustomTextView) findViewById(R.id.txtamc);
        edttxtamc = (AutoCompleteTextView) findViewById(R.id.edttxtamc);
        scheme_layout = (LinearLayout) findViewById(R.id.scheme_layout);
        txscheme = (CustomTextView) findViewById(R.id.txscheme);
        edtscheme = (AutoCompleteTextView) findViewById(R.id.edtscheme);

        total_loan_amount.setVisibility(View.GONE);
        CustomTextView freqtypetxt = (CustomTextView) findViewById(R.id.freqtypetxt);
        freqtypetxt.setText("Frequency");
        CustomTextView cumulativetxt = (CustomTextView) findViewById(R.id.cumulativetxt);
        cumulativetxt.setText("Frequency");
        daysRadioButton = (RadioButton) findViewById(R.id.day);
        monthRadioButton = (RadioButton) findViewById(R.id.months);
        yearRadiobutton = (RadioButton) findViewById(R.id.years);
        radioGroupTenure = (RadioGroup) findViewById(R.id.radioGroup);


        issueNameLayout = (LinearLayout) findViewById(R.id.issueNameLayout);
        issueNametxtview1 = (CustomTextInputLayout) findViewById(R.id.issueNametxtview1);
        issueNameEdttxt1 = (CustomEdittext) findViewById(R.id.issueNameEdttxt1);


        receiptNumberlayout = (LinearLayout) findViewById(R.id.receiptNumberlayout);
        receiptNumberTxtview = (CustomTextInputLayout) findViewById(R.id.receiptNumberTxtview);
        receiptNumberEdttxt = (CustomEdittext) findViewById(R.id.receiptNumberEdttxt);

        investmentDateLayout = (LinearLayout) findViewById(R.id.investmentDateLayout);
        investmentDateTxtview = (CustomTextInputLayout) findViewById(R.id.investmentDateTxtview);
        investmentDateEdtxt = (CustomEdittext) findViewById(R.id.investmentDateEdtxt);


        tenureLayout = (LinearLayout) findViewById(R.id.tenureLayout);
        tenureTxtview = (CustomTextInputLayout) findViewById(R.id.tenureTxtview);
        tenureEdtxt = (CustomEdittext) findViewById(R.id.tenureEdtxt);


        endDateLayout = (LinearLayout) findViewById(R.id.endDateLayout);
        endDateTxtview = (CustomTextInputLayout) findViewById(R.id.endDateTxtview);
        endDateEdtxt = (CustomEdittext) findViewById(R.id.endDateEdtxt);


        investmentAmoutLayout = (LinearLayout) findViewById(R.id.investmentAmoutLayout);
        investmentAmoutTxtview = (CustomTextInputLayout) findViewById(R.id.investmentAmoutTxtview);
        investmentAmoutEdtxt = (CustomEdittext) findViewById(R.id.investmentAmoutEdtxt);

        investmentAmoutLayout2 = (LinearLayout) findViewById(R.id.investmentAmoutLayout2);
        investmentAmoutTxtview2 = (CustomTextInputLayout) findViewById(R.id.investmentAmoutTxtview2);
        investmentAmoutEdtxt2 = (CustomEdittext) findViewById(R.id.investmentAmoutEdtxt2);

        investmentMonthAmoutLayout = (LinearLayout) findViewById(R.id.investmentMonthAmoutLayout);
        investmentMonthAmoutTxtview = (CustomTextInputLayout) findViewById(R.id.investmentMonthAmoutTxtview);
        investmentMonthAmoutEdtxt = (CustomEdittext) findViewById(R.id.investmentMonthAmoutEdtxt);


        interestRateLayout = (LinearLayout) findViewById(R.id.interestRateLayout);
        interestRatetxtview = (CustomTextInputLayout) findViewById(R.id.interestRatetxtview);
        interestRateEdtxtt = (CustomEdittext) findViewById(R.id.interestRateEdtxtt);


        interestRateLayoutpostal = (LinearLayout) findViewById(R.id.interestRateLayoutpostal);
        interestRatetxtviewpostal = (CustomTextInputLayout) findViewById(R.id.interestRatetxtviewpostal);
        interestRateEdtxttpostal = (CustomEdittext) findViewById(R.id.interestRateEdtxttpostal);


        payOutLayout = (LinearLayout) findViewById(R.id.payOutLayout);
        payOuttxt = (CustomTextView) findViewById(R.id.payOuttxt);
        spinnerpayOut = (Spinner) findViewById(R.id.spinnerpayOut);


        spinnerYear = (Spinner) findViewById(R.id.spinnerYear);
        spinnerMonth = (Spinner) findViewById(R.id.spinnerMonth);


        frequecyLayout = (LinearLayout) findViewById(R.id.frequecyLayout);
        frequecytxt = (CustomTextView) findViewById(R.id.frequecytxt);
        spinnerfreqInetest = (Spinner) findViewById(R.id.spinnerfreqInetest);


        currentValueLayout = (LinearLayout) findViewById(R.id.currentValueLayout);
        currentValueTxtview = (CustomTextInputLayout) findViewById(R.id.currentValueTxtview);
        currentValueEdtxtt = (CustomEdittext) findViewById(R.id.currentValueEdtxtt);

        close_button_scheme = findViewById(R.id.close_button_scheme);
        close_button_amc = findViewById(R.id.close_button_amc);

        currentLayout = (LinearLayout) findViewById(R.id.currentValueLayout);
        currentText = (CustomTextInputLayout) findViewById(R.id.currentValueTxtview);
        currentEditText = (CustomEdittext) findViewById(R.id.currentValueEdtxtt);

        matureValueLayout = (LinearLayout) findViewById(R.id.matureValueLayout);
        matureValueTxtview = (CustomTextInputLayout) findViewById(R.id.matureValueTxtview);
        matureValueEdtxt = (CustomEdittext) findViewById(R.id.matureValueEdtxt);


        // Tenure-unit handler for the non-Postal forms. Besides setting selectedId, it limits
        // edtxtt4 with InputFilterMinMax to 1–60000 days, 1–2000 months or 1–150 years, the same
        // limits setEndDate applies to the tenure field. The Postal branch of setToUI later
        // replaces this listener, because a RadioGroup keeps only one.
        radioGroupTenure
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.day:
                                selectedId = 2;
                                edtxtt4.setFilters(new InputFilter[]{new InputFilterMinMax("1", "60000")});
                                setEndDate();
                                break;
                            case R.id.months:
                                selectedId = 1;
                                edtxtt4.setFilters(new InputFilter[]{new InputFilterMinMax("1", "2000")});
                                setEndDate();
                                break;
                            case R.id.years:
                                selectedId = 0;
                                edtxtt4.setFilters(new InputFilter[]{new InputFilterMinMax("1", "150")});
                                setEndDate();
                                break;
                        }
                    }
                });


        // Both arrays are sized from the application's member map and then filled so that index i
        // pairs a member key with its name.
        intArrayContactId = new Integer[OFAApplication.getInstance().getMemberNameHashMap().size()];

        strArryfamilyName = new String[OFAApplication.getInstance().getMemberNameHashMap().size()];

        if (OFAApplication.getInstance().getMemberNameHashMap().size() > 0) {

            int i = 0;
            // The inner for-each walks every map entry and advances i once per entry. When it
            // ends, i equals the map size, so the outer while finishes after a single pass.
            while (i < OFAApplication.getInstance().getMemberNameHashMap().size()) {

                for (Map.Entry<Integer, String> entry : OFAApplication.getInstance().getMemberNameHashMap().entrySet()) {

                    Integer memberKey = entry.getKey();
                    String memberValue = entry.getValue();
                    intArrayContactId[i] = memberKey;
                    strArryfamilyName[i] = memberValue;
                    i++;
                }
            }
        } else {
            // With no family members recorded, the spinner still offers one entry: the signed-in
            // contact's id and user name.
            intArrayContactId = new Integer[1];
            strArryfamilyName = new String[1];
            intArrayContactId[0] = OFAApplication.getInstance().getContactId();
            strArryfamilyName[0] = OFAApplication.getInstance().getStrUserName();
        }

        spinnertypetxt1.setText("Asset Type");
        spinnertypetxt2.setText("Category");
        spinnertypetxt3.setText("Options");
        spinnertypetxt4.setText("Asset Owner");

        // The holder spinner shows these names until apiNominee replaces its adapter with the
        // nominee list, which is also the list the save branches look up owner ids in.
        ArrayAdapter aaFamianMember = new ArrayAdapter(context, R.layout.simple_spinner_item, strArryfamilyName);
        aaFamianMember.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        aaFamianMember.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerholders.setAdapter(aaFamianMember);

        spinnerassettype.setDropDownVerticalOffset(80);
        spinnerholders.setDropDownVerticalOffset(80);


        CheckFocus();


        // Any non-null extras bundle puts the screen in edit mode. The type spinners and the AMC
        // and scheme clear buttons are disabled so the asset keeps its type. The saved values are
        // copied into the str* fields that setToUI writes into the form.
        if (getIntent().getExtras() != null) {

            spinnerCategory.setEnabled(false);
            spinnerassettype.setEnabled(false);
            spinneroptions.setEnabled(false);
            close_button_amc.setEnabled(false);
            close_button_scheme.setEnabled(false);
            toolbar.setTitle("Edit Asset");
            apiNominee();
            assetRes = (AssetsRes.ResponseListObject) getIntent().getExtras().getSerializable("assetList");
            // The "" + value pattern turns numbers into text; a null value becomes the text "null"
            // rather than an empty string.
            partyAssetId = "" + assetRes.getPartyAssetId();
            assetTypeId = "" + assetRes.getAssetTypeId();
            strInvestmentAmount = assetRes.getInvestmentAmount();
            strAssetTYpeId = "" + assetRes.getAssetTypeId();
            strInvestmentDate = assetRes.getInvestmentDate();
            strCertinum = assetRes.getCertificateNumber();
            strCurrentValue = assetRes.getCurrentValue();
            strMaturityValue = "" + assetRes.getMaturityValue();
            strEndDate = assetRes.getMaturityDate();
            strIssuername = assetRes.getIssuerName();
            strAnnualContribution = "" + assetRes.getAnnualContribution();
            strFdReceiptNumber = assetRes.getFdRecieptNumber();
            strAccountNumber = assetRes.getAccountNumber();
            strDescription = assetRes.getDescription();
            strTenure = "" + assetRes.getTenure();
            strIntwerestRate = "" + assetRes.getInterestRate();
            strCagr = "" + assetRes.getPerfomanceCAGR();
            strNoOfBonds = "" + assetRes.getTotalUnitsQty();
            strSchemeId = "" + assetRes.getSchemeId();
            strCurrentMarketPrice = "" + assetRes.getCurrentMarketPrice();
            strRegularInvestment = "" + assetRes.getRegularInvestment();
            strPayOutOption = "" + assetRes.getPayoutOption();
            strFrequecyOption = "" + assetRes.getInterestPayoutFrequencyId();
            strMontylyInvestment = "" + assetRes.getRegularInvestment();
            strFolio = assetRes.getFolioNo();
            strInvestmentAmount = assetRes.getInvestmentAmount();
            strInvestmentDate = assetRes.getInvestmentDate();
            strUnits = "" + assetRes.getTotalUnitsQty();
            strNav = "" + assetRes.getNav();
            strCurrentValue = assetRes.getCurrentValue();
            schemeNameMutualFund = assetRes.getScheme();
            // The AMC of the scheme, by which the AMC and scheme lists below are looked up.
            amcID = assetRes.getAmcId();
            schemeID = "" + assetRes.getSchemeId();

            // These are independent if statements keyed on the saved asset type id: 47003, 47002,
            // the four property ids, the commodity ids, 48087, 48090 and 48088. An id that matches
            // none of them leaves the form as initUI built it, and the spinner callbacks set it up
            // later. Each match sets strMainType, rebuilds the form with setToUI and calls
            // bindData.
            if (assetTypeId.equalsIgnoreCase("47003")) {
                assetIndex = 0;
                categoryIndex = 0;
                strMainType = "Fixed Asset";
                setToUI("Fixed Asset");
                bindData();
            }

            if (findID(shareName, assetRes.getProductName()) != -1) {
                spinnercompanyname.setSelection(findID(shareName, assetRes.getProductName()));
            }
            // Shares hide the category and options spinners and show the script picker, whose list
            // bindData fills from the application's company map.
            if (assetTypeId.equalsIgnoreCase("47002")) {
                assetIndex = 1;
                spinnerCategory.setVisibility(View.GONE);
                spinneroptions.setVisibility(View.GONE);
                spinnertypetxt2.setVisibility(View.GONE);
                spinnertypetxt3.setVisibility(View.GONE);
                spinnerassettype.setEnabled(false);
                spinnercompanyname.setVisibility(View.VISIBLE);
                schemell.setVisibility(View.VISIBLE);
                spinnertypetxt5.setText("Scrip Name");
                strMainType = "Shares";
                setToUI("Shares");
                bindData();
            }

            // The four property ids are the same values held in strArryPropertyId; a new property
            // id has to be added both here and there.
            if (assetTypeId.equalsIgnoreCase("48093") || assetTypeId.equalsIgnoreCase("48094") || assetTypeId.equalsIgnoreCase("48095") || assetTypeId.equalsIgnoreCase("48096")) {
                spinnertypetxt2.setVisibility(View.GONE);
                spinnerCategory.setVisibility(View.GONE);
                strMainType = "Property";
                setToUI("Property");
                bindData();
            }

            if (Arrays.asList(strComodityTypeId).contains(assetTypeId.toString())) {
                spinnertypetxt3.setVisibility(View.GONE);
                spinneroptions.setVisibility(View.GONE);
                strMainType = "comodities";
                setToUI("comodities");
                bindData();
            }

            if (assetTypeId.equalsIgnoreCase("48087")) {
                spinnertypetxt3.setVisibility(View.GONE);
                spinneroptions.setVisibility(View.GONE);
                strMainType = "Postal";
                setToUI("Postal");
                bindData();

            }
            if (assetTypeId.equalsIgnoreCase("48090")) {
                spinnertypetxt3.setVisibility(View.GONE);
                spinneroptions.setVisibility(View.GONE);
                strMainType = "Mutual Fund";
                setToUI("Mutual Fund");
                bindData();
            }

            if (assetTypeId.equalsIgnoreCase("48088")) {
                spinnertypetxt3.setVisibility(View.GONE);
                spinneroptions.setVisibility(View.GONE);
                strMainType = "Cash";
                setToUI("Cash");
                bindData();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Utils.currentTimeForEnterPin(this);
    }

    /**
     * Attaches the shared focus listener to the ten generic fields only. The asset-specific fields
     * (issuer, receipt, dates, amounts, rate) get none, so their errors are cleared only by
     * validateEditText or, for date fields, by the date picker.
     */
    private void CheckFocus() {
        edttxt1.setOnFocusChangeListener(focusChangeListener);
        edttxt2.setOnFocusChangeListener(focusChangeListener);
        edtxtt3.setOnFocusChangeListener(focusChangeListener);
        edtxtt4.setOnFocusChangeListener(focusChangeListener);
        edtxtt5.setOnFocusChangeListener(focusChangeListener);
        edtxtt6.setOnFocusChangeListener(focusChangeListener);
        edtxtt7.setOnFocusChangeListener(focusChangeListener);
        edtxtt8.setOnFocusChangeListener(focusChangeListener);
        edtxtt9.setOnFocusChangeListener(focusChangeListener);
        edtxtt10.setOnFocusChangeListener(focusChangeListener);
    }

    /**
     * Only ever clears an error. Text that is non-blank after trimming removes the field's error
     * and collapses the layout's error area, while blank text leaves any existing error in place.
     * The parameter name shadows the CustomTextInputLayout class name inside this method.
     */
    private void validateEditText(Editable editable, CustomEdittext text, CustomTextInputLayout CustomTextInputLayout) {
        if (editable.toString().trim().length() > 0) {
            text.setError(null);
            CustomTextInputLayout.setErrorEnabled(false);
        }
    }

    /**
     * Rebuilds the form for one asset kind. It first empties the fields and hides every asset row,
     * then stores strMainType and configures hints, input modes, listeners and visibility in the
     * matching branch. Branch names are compared ignoring case, and a name that matches no branch
     * leaves the form blank.
     */
    private void setToUI(String strMainType) {
        // makeItClear runs first. In create mode it also blanks the str* values, so the setText
        // calls in each branch write empty text; in edit mode the loaded values survive and refill
        // the new layout.
        makeItClear();
        /**When you want to add new Set of Asset/Type then add in bellow else part **/

        radioGroupTenure.setVisibility(View.GONE);
        // These resets undo what an earlier branch may have changed: the enabled state of the
        // mutual-fund fields, the AMC and scheme rows, the CAGR row and the separator views.
        scheme_layout.setVisibility(View.GONE);
        lnrlout4.setVisibility(View.VISIBLE);
        view3.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);
        view3.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);
        edtxtt6.setEnabled(true);
        edtscheme.setEnabled(true);
        edttxtamc.setEnabled(true);
        edtxtt7.setEnabled(true);
        amc_layout.setVisibility(View.GONE);
        scheme_layout.setVisibility(View.GONE);

        propertyInvestmentLayout.setVisibility(View.GONE);
        amc_layout.setVisibility(View.GONE);
        scheme_layout.setVisibility(View.GONE);

        propertyInvestmentLayout.setVisibility(View.GONE);
        // All fourteen asset rows and all ten generic rows start hidden; each branch below shows
        // only the rows it needs.
        makeItGoneAsset(false, false, false, false, false, false,
                false, false, false, false, false,
                false, false, false);
        makeItGone(false, false, false, false, false, false, false, false, false, false);

        // Assigned before any branch, so the watchers attached below, and the recalculation they
        // trigger while fields are filled, see the new kind.
        this.strMainType = strMainType;
        // Fixed income form. The payout (551) and interest frequency (552) code lists are
        // requested here; when they arrive, they fill spinnerpayOut and spinnerfreqInetest and
        // attach the listeners that recompute the values.
        if (strMainType.equalsIgnoreCase("Fixed Asset")) {
            apiPayOutInterestFrequency("551");
            apiPayOutInterestFrequency("552");
            issueNametxtview1.setHint("Issuer Name");
            receiptNumberTxtview.setHint("FD Receipt Number");
            investmentDateTxtview.setHint("Investment Date");
            makeItNormal(issueNameEdttxt1);
            makeItNormal(receiptNumberEdttxt);
            makeItDate(investmentDateEdtxt, true);
            tenureTxtview.setHint("Tenure");
            endDateTxtview.setHint("End Date");
            // makeItTenure shows the unit radio group and adds a watcher that recomputes the end
            // date and the values on each tenure change.
            makeItTenure(tenureEdtxt);
            // The end date is never typed: setEndDate derives it from the investment date, tenure
            // and unit.
            endDateEdtxt.setFocusable(false);
            endDateEdtxt.setFocusableInTouchMode(false);
            endDateEdtxt.setClickable(false);
            investmentMonthAmoutTxtview.setHint("Monthly Contribution");
            investmentAmoutTxtview.setHint("Investment Amount");
            interestRatetxtview.setHint("Interest Rate");
            // Current and maturity values are outputs of setCurrentValueAsset, so they get the
            // rupee prefix and cannot take focus.
            makeItNoneditableNumber(currentEditText);
            makeItNoneditableNumber(matureValueEdtxt);
            currentText.setHint("Current Value");
            matureValueTxtview.setHint("Maturity Value");
            investmentAmoutEdtxt.addTextChangedListener(textWatcher);

            issueNameEdttxt1.setText(strIssuername);
            // Receipt numbers are limited to 16 characters here, while the Postal branch allows 20
            // for the account number that reuses this field.
            receiptNumberEdttxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            receiptNumberEdttxt.setText(strFdReceiptNumber);
            investmentDateEdtxt.setText(strInvestmentDate);
            tenureEdtxt.setText(strTenure);
            endDateEdtxt.setText(strEndDate);
            investmentAmoutEdtxt.setText(strInvestmentAmount);
            // Plain TYPE_CLASS_NUMBER without the decimal flag, so the keyboard offers whole
            // numbers only.
            investmentAmoutEdtxt.setInputType(InputType.TYPE_CLASS_NUMBER);
            interestRateEdtxtt.setText(strIntwerestRate);
            // Keeps the end date and both computed values in step with the rate: each rate change
            // re-runs makeItTenure, then setEndDate and setCurrentValueAsset.
            interestRateEdtxtt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    makeItTenure(tenureEdtxt);
                    setEndDate();
                    setCurrentValueAsset(currentEditText, matureValueEdtxt, investmentDateEdtxt, tenureEdtxt, investmentAmoutEdtxt,
                            interestRateEdtxtt,spinnerfreqInetest,spinnerpayOut,investmentMonthAmoutEdtxt);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            currentEditText.setText(strCurrentValue);
            matureValueEdtxt.setText(strMaturityValue);


            investmentMonthAmoutEdtxt.setText(strMontylyInvestment);
            // For the monthly-contribution sub-type (48053). A new contribution recomputes the end
            // date, which also copies investAmount into the investment amount field, and then the
            // current and maturity values.
            investmentMonthAmoutEdtxt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    setEndDate();
                    setCurrentValueAsset(currentEditText, matureValueEdtxt, investmentDateEdtxt, tenureEdtxt, investmentAmoutEdtxt,
                            interestRateEdtxtt,spinnerfreqInetest,spinnerpayOut,investmentMonthAmoutEdtxt);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The rate and monthly contribution fields also switch to whole-number input. The
            // shared watcher on the rate, end date and amount fields recomputes the values
            // whenever any of them changes.
            interestRateEdtxtt.setInputType(InputType.TYPE_CLASS_NUMBER);
            interestRateEdtxtt.addTextChangedListener(textWatcher);
            investmentMonthAmoutEdtxt.setInputType(InputType.TYPE_CLASS_NUMBER);
            endDateEdtxt.addTextChangedListener(textWatcher);



            investmentAmoutEdtxt.addTextChangedListener(textWatcher);
            // The monthly row waits for the sub-type (48053 shows it), so setEndDate does not
            // overwrite a loaded investment amount before then.
            makeItGoneAsset(true, true,
                    true, true, true, true, true,
                    true, true, false, true,
                    true, false, false);
        } else if (this.strMainType.equalsIgnoreCase("Bonds")) {
            // Bonds reuse the fixed income rows and code lists but add none of its extra rate or
            // contribution watchers. Recalculation comes from the shared watcher, the tenure
            // watcher and the spinner listeners.
            apiPayOutInterestFrequency("551");
            apiPayOutInterestFrequency("552");
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);

            issueNametxtview1.setHint("Issuer Name");
            receiptNumberTxtview.setHint("FD Receipt Number");
            investmentDateTxtview.setHint("Investment Date");
            makeItNormal(issueNameEdttxt1);
            makeItNormal(receiptNumberEdttxt);
            makeItDate(investmentDateEdtxt, true);
            tenureTxtview.setHint("Tenure");
            endDateTxtview.setHint("End Date");

            makeItTenure(tenureEdtxt);
            endDateEdtxt.setFocusable(false);
            endDateEdtxt.setFocusableInTouchMode(false);
            endDateEdtxt.setClickable(false);
            investmentAmoutTxtview.setHint("Investment Amount");
            interestRatetxtview.setHint("Interest Rate");
            makeItNoneditableNumber(currentEditText);
            makeItNoneditableNumber(matureValueEdtxt);
            currentText.setHint("Current Value");
            matureValueTxtview.setHint("Maturity Value");
            investmentAmoutEdtxt.addTextChangedListener(textWatcher);

            issueNameEdttxt1.setText(strIssuername);
            receiptNumberEdttxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            receiptNumberEdttxt.setText(strFdReceiptNumber);
            investmentDateEdtxt.setText(strInvestmentDate);
            tenureEdtxt.setText(strTenure);
            endDateEdtxt.setText(strEndDate);
            investmentAmoutEdtxt.setText(strInvestmentAmount);
            interestRateEdtxtt.setText(strIntwerestRate);
            currentEditText.setText(strCurrentValue);
            matureValueEdtxt.setText(strMaturityValue);
            endDateEdtxt.addTextChangedListener(textWatcher);
            investmentAmoutEdtxt.addTextChangedListener(textWatcher);

            // Shows issuer, receipt, investment date, tenure, end date, amount, rate, current
            // value, maturity value, payout and frequency; hides lnrlout10, the monthly
            // contribution and the second amount.
            makeItGoneAsset(true, true,
                    true, true, true, true, true,
                    true, true, false, true,
                    true, false, false);
        } else if (this.strMainType.equalsIgnoreCase("Property")) {
            // Property uses the generic rows: lnrlout1 for the description, lnrlout2 for the
            // purchase date, lnrlout3 for the current value, and the separate
            // propertyInvestmentLayout for the investment amount. The sub-type comes from the
            // options spinner, and the category spinner is hidden.
            spinneroptions.setVisibility(View.VISIBLE);
            spinnertypetxt3.setVisibility(View.VISIBLE);
            spinnerCategory.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            spinnertypetxt2.setVisibility(View.GONE);
            schemell.setVisibility(View.GONE);
            txview1.setHint("Description");
            txtview2.setHint("Purchase Date");
            lnrlout4.setVisibility(View.GONE);
            proInvestvaluetxtview.setHint("Investment Amount");
            propertyInvestmentLayout.setVisibility(View.VISIBLE);
            makeItNormal(edttxt1);
            makeItDate(edttxt2, true);
            txtview3.setHint("Current Property Value");
            makeItNumber(edtxtt3);
            txtview4.setHint("CAGR");
            // edtxtt4 becomes a percentage field capped at 100 for CAGR; the makeItGone call below
            // leaves its row, lnrlout4, hidden.
            makeItPercentage(edtxtt4);


            edttxt1.setText(strDescription);
            edttxt2.setText(strInvestmentDate);
            edtxtt3.setText(strCurrentValue);
            edtxtt4.setText(strCagr);
            edttxtproInvestvalue.setText(strInvestmentAmount);
            makeItGone(true, true, true, false,
                    false, false, false, false, false, false);
        } else if (this.strMainType.equalsIgnoreCase("comodities")) {
            // Commodities pick their sub-type from the category spinner, which apiFixedAsset fills
            // for parent 47021, not from the options spinner. They use the same description,
            // purchase date, investment and current value rows as Property, without CAGR.
            spinneroptions.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            spinnertypetxt3.setVisibility(View.GONE);
            spinnerCategory.setVisibility(View.VISIBLE);
            spinnertypetxt2.setVisibility(View.VISIBLE);
            spinnertypetxt2.setText("Category");
            schemell.setVisibility(View.GONE);
            txview1.setHint("Description");
            txtview2.setHint("Purchase Date");
            makeItDate(edttxt2, true);
            makeItNormal(edttxt1);

            proInvestvaluetxtview.setHint("Investment Amount");
            makeItNormalNumber(edttxtproInvestvalue);
            propertyInvestmentLayout.setVisibility(View.VISIBLE);
            txtview3.setHint("Current Value");
            makeItNumber(edtxtt3);
            edttxtproInvestvalue.setText(strInvestmentAmount);
            edttxt1.setText(strDescription);
            edttxt2.setText(strInvestmentDate);
            edtxtt3.setText(strCurrentValue);
            makeItGone(true, true, true, false,
                    false, false, false, false, false, false);
        } else if (this.strMainType.equalsIgnoreCase("Cash")) {
            // Cash reuses two asset rows: the receipt row holds the description and the investment
            // amount row holds the current value.
            receiptNumberTxtview.setHint("Description");
            investmentAmoutTxtview.setHint("Current Value");
            receiptNumberEdttxt.setText(strDescription);
            investmentAmoutEdtxt.setText(strCurrentValue);
            makeItNumber(investmentAmoutEdtxt);
            makeItNormal(receiptNumberEdttxt);
            // Both str fields get the same text, matching the save branch, which sends the entered
            // value as both the investment amount and the current value.
            strInvestmentAmount = strCurrentValue = investmentAmoutEdtxt.getText().toString();
            strDescription = receiptNumberEdttxt.getText().toString();
            // Shows only the receipt (description) row and the investment amount (current value)
            // row.
            makeItGoneAsset(false, true,
                    false, false, false, true, false,
                    false, false, false, false,
                    false, false, false);
        } else if (this.strMainType.equalsIgnoreCase("Postal")) {
            // Postal form. Its rows are made visible later, by the options spinner listener or the
            // edit-mode branch in apiFixedAsset; after calling this method, those pick one of
            // three layouts for the chosen sub-type.
            issueNametxtview1.setHint("Issuer Name");
            receiptNumberTxtview.setHint("Account Number");
            investmentDateTxtview.setHint("Investment Date");
            makeItDate(investmentDateEdtxt, true);
            tenureTxtview.setHint("Tenure");
            endDateTxtview.setHint("End Date");
            makeItDate(endDateEdtxt, false);
            endDateEdtxt.setFocusable(false);
            endDateEdtxt.setFocusableInTouchMode(false);
            endDateEdtxt.setClickable(false);
            interestRatetxtview.setHint("Interest Rate");
            interestRatetxtviewpostal.setHint("Interest Rate");
            currentValueTxtview.setHint("Current Value");
            matureValueTxtview.setHint("Maturity Value");
            issueNameEdttxt1.setText(strIssuername);
            // Account numbers may be up to 20 characters.
            receiptNumberEdttxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            receiptNumberEdttxt.setText(strAccountNumber);
            investmentDateEdtxt.setText(strInvestmentDate);
            tenureEdtxt.setText(strTenure);
            endDateEdtxt.setText(strEndDate);
            // The first amount field shows the regular (monthly) investment and the second shows
            // the total invested, matching how the save branch reads them.
            investmentAmoutEdtxt.setText(strRegularInvestment);
            interestRateEdtxtt.setText(strIntwerestRate);
            currentValueEdtxtt.setText(strCurrentValue);
            matureValueEdtxt.setText(strMaturityValue);
            investmentAmoutEdtxt2.setText(strInvestmentAmount);

            investmentAmoutEdtxt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                    // Runs only when both the monthly amount and the investment date have text.
                    // The month count ignores the day of the month. For an investment dated
                    // 15/01/2023 and a current date in March 2024, (2024 − 2023) × 12 + 2 − 0 = 14
                    // months, so 500 a month gives "7000.0".
                    if(s.toString().length()>0 && investmentDateEdtxt.getText().toString().length()>0){
                        // total invested = monthly amount times the months elapsed since the investment date
                        Calendar start = Calendar.getInstance();
                        Calendar end = Calendar.getInstance();
                        Date startDate = null;
                        try {
                            startDate = myFormat.parse(investmentDateEdtxt.getText().toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        start.setTime(startDate);
                        Double principal = Double.parseDouble(investmentAmoutEdtxt.getText().toString());

                        double diff = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
                        // Writing the total fires the second amount field's watcher, which then
                        // recomputes the current and maturity values.
                        investmentAmoutEdtxt2.setText(diff * principal + "");
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            investmentAmoutEdtxt2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Recomputes both values through futureValueCalculator from the monthly amount
                    // in the first field, the rate, and the investment and end dates. Any failure
                    // to parse a number or date is printed, and the values keep their previous
                    // text.
                    if(s.length()>0){
                        try{
                            Log.d(TAG, "onTextChanged: edittext "+investmentAmoutEdtxt.getText().toString());
                            Double principal=Double.parseDouble(investmentAmoutEdtxt.getText().toString());
                            Double rate=Double.parseDouble(interestRateEdtxtt.getText().toString());
                            Date startdate=myFormat.parse(investmentDateEdtxt.getText().toString());
                            Date endDate=myFormat.parse(endDateEdtxt.getText().toString());
                            Log.d(TAG, "onTextChanged: investmentAmoutEdtxt2");
                            futureValueCalculator(principal,startdate,endDate,rate);
                        }catch (ParseException e){
                            e.printStackTrace();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            interestRateEdtxtt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                    // Same recomputation as the total-amount watcher, triggered by a rate change;
                    // an empty rate does nothing.
                    if(s.length()>0){
                        try{
                            Log.d(TAG, "onTextChanged: edittext "+investmentAmoutEdtxt.getText().toString());
                            Double principal=Double.parseDouble(investmentAmoutEdtxt.getText().toString());
                            Double rate=Double.parseDouble(interestRateEdtxtt.getText().toString());
                            Date startdate=myFormat.parse(investmentDateEdtxt.getText().toString());
                            Date endDate=myFormat.parse(endDateEdtxt.getText().toString());
                            Log.d(TAG, "onTextChanged: interestRateEdtxtt");
                            futureValueCalculator(principal,startdate,endDate,rate);
                        }catch (ParseException e){
                            e.printStackTrace();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            tenureEdtxt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int before, int count) {
                    // An empty or unparseable investment date leaves start null, and the watcher
                    // then does nothing.
                    Date start = null;
                    try {
                        if (investmentDateEdtxt.getText().toString().length() != 0) {
                            start = myFormat.parse(investmentDateEdtxt.getText().toString());
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (start != null) {
                        if (s.length() > 0) {
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(start);
                            // This check against the current time adds the tenure in the unit
                            // whose radio button is checked.
                            cal.add(monthRadioButton.isChecked() ? Calendar.MONTH : daysRadioButton.isChecked() ? Calendar.DATE : Calendar.YEAR, Integer.parseInt(s.toString()));

                            Calendar Currentcall = Calendar.getInstance();
                            // The tenure is accepted only if it puts the end date after now.
                            // Otherwise the end date is cleared and the unit is forced back to
                            // years.
                            if (cal.getTime().after(Currentcall.getTime())) {
                                // Only the year branch also recomputes the current and maturity
                                // values; the month and day branches only write the end date.
                                if (yearRadiobutton.isChecked() && s.length() > 0) {
                                    int change = Integer.parseInt(s.toString());
                                    if (start != null) {
                                        Calendar cal1 = Calendar.getInstance();
                                        cal1.setTime(start);
                                        cal1.add(Calendar.YEAR, change);
                                        endDateEdtxt.setText(myFormat.format(cal1.getTime()));
                                        try{
                                            Log.d(TAG, "onTextChanged: edittext "+investmentAmoutEdtxt.getText().toString());
                                            Double principal=Double.parseDouble(investmentAmoutEdtxt.getText().toString());
                                            Double rate=Double.parseDouble(interestRateEdtxtt.getText().toString());
                                            Date startdate=myFormat.parse(investmentDateEdtxt.getText().toString());
                                            Date endDate=myFormat.parse(endDateEdtxt.getText().toString());
                                            Log.d(TAG, "onTextChanged: tenureEdtxt");
                                            futureValueCalculator(principal,startdate,endDate,rate);
                                        }catch (ParseException e){
                                            e.printStackTrace();
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (monthRadioButton.isChecked() && s.length() > 0) {
                                    int change = Integer.parseInt(s.toString());
                                    if (start != null) {
                                        Calendar cal1 = Calendar.getInstance();
                                        cal1.setTime(start);
                                        cal1.add(Calendar.MONTH, change);
                                        endDateEdtxt.setText(myFormat.format(cal1.getTime()));
                                    }
                                } else if (daysRadioButton.isChecked() && s.length() > 0) {
                                    int change = Integer.parseInt(s.toString());
                                    if (start != null) {
                                        Calendar cal1 = Calendar.getInstance();
                                        cal1.setTime(start);
                                        cal1.add(Calendar.DATE, change);
                                        endDateEdtxt.setText(myFormat.format(cal1.getTime()));
                                    }
                                }
                            } else {
                                Utils.showAToast(CreateAssetsActivity.this, " End date should be greater current date. Please enter proper Tenture");
                                endDateEdtxt.setText("");
                                // Checking the years button fires the radio group listener, which
                                // runs its own end-date check with the tenure in years.
                                yearRadiobutton.setChecked(true);
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {


                }
            });
            // Replaces the initUI listener for the rest of the screen's life. For other kinds it
            // sets selectedId and calls setEndDate, but no longer changes edtxtt4's input limits.
            // For Postal it recomputes the end date for the new unit and, when amount, dates and
            // rate are filled, the current and maturity values.
            radioGroupTenure.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Same mapping as the initUI listener: days give 2, months give 1, and
                    // anything else (years) gives 0.
                    selectedId = i == R.id.day ? 2 : (i == R.id.months ? 1 : 0);
                    if (!CreateAssetsActivity.this.strMainType.equalsIgnoreCase("Postal")) {
                        setEndDate();
                        return;
                    }
                    // An empty investment date makes parse throw; start then stays null and every
                    // case below skips its work.
                    Date start = null;
                    try {
                        start = myFormat.parse(investmentDateEdtxt.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Each case adds the tenure in its unit to the investment date. For example,
                    // 01/06/2020 plus 5 years gives 01/06/2025, which is written only if it lies
                    // after now. An earlier date shows the toast, clears the end date and rechecks
                    // years.
                    switch (i) {
                        case R.id.years:
                            if (tenureEdtxt.getText().toString().length() > 0) {
                                int change = Integer.parseInt(tenureEdtxt.getText().toString());
                                if (start != null) {
                                    Calendar cal1 = Calendar.getInstance();
                                    cal1.setTime(start);
                                    cal1.add(Calendar.YEAR, change);

                                    Calendar Currentcall = Calendar.getInstance();
                                    if (cal1.getTime().after(Currentcall.getTime())) {
                                        endDateEdtxt.setText(myFormat.format(cal1.getTime()));
                                        // Values are recomputed only when amount, investment date,
                                        // end date and rate all have text.
                                        if (investmentAmoutEdtxt.getText().toString().length()>0 &&investmentDateEdtxt.getText().toString().length()>0 && endDateEdtxt.getText().toString().length()>0 &&interestRateEdtxtt.getText().length()>0){
                                            Double principal=Double.parseDouble(investmentAmoutEdtxt.getText().toString());
                                            Double rate=Double.parseDouble(interestRateEdtxtt.getText().toString());
                                            Date startdate=null,endDate=null;

                                            try {
                                                startdate=myFormat.parse(investmentDateEdtxt.getText().toString());
                                                endDate=myFormat.parse(endDateEdtxt.getText().toString());
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            futureValueCalculator(principal,startdate,endDate,rate);
                                        }

                                    } else {
                                        Utils.showAToast(CreateAssetsActivity.this, "End date should be greater current date. Please enter proper Tenture");
                                        endDateEdtxt.setText("");
                                        yearRadiobutton.setChecked(true);
                                    }

                                }
                            }
                            break;
                        case R.id.months:
                            if (tenureEdtxt.getText().toString().length() > 0) {
                                int change = Integer.parseInt(tenureEdtxt.getText().toString());
                                if (start != null) {
                                    Calendar cal1 = Calendar.getInstance();
                                    cal1.setTime(start);
                                    cal1.add(Calendar.MONTH, change);
                                    Calendar Currentcall = Calendar.getInstance();
                                    if (cal1.getTime().after(Currentcall.getTime())) {
                                        endDateEdtxt.setText(myFormat.format(cal1.getTime()));
                                        if (investmentAmoutEdtxt.getText().toString().length()>0 &&investmentDateEdtxt.getText().toString().length()>0 && endDateEdtxt.getText().toString().length()>0 &&interestRateEdtxtt.getText().length()>0){
                                            Double principal=Double.parseDouble(investmentAmoutEdtxt.getText().toString());
                                            Double rate=Double.parseDouble(interestRateEdtxtt.getText().toString());
                                            Date startdate=null,endDate=null;

                                            try {
                                                startdate=myFormat.parse(investmentDateEdtxt.getText().toString());
                                                endDate=myFormat.parse(endDateEdtxt.getText().toString());
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            futureValueCalculator(principal,startdate,endDate,rate);
                                        }
                                    } else {
                                        Utils.showAToast(CreateAssetsActivity.this, "End date should be greater current date. Please enter proper Tenture");
                                        endDateEdtxt.setText("");
                                        yearRadiobutton.setChecked(true);
                                    }
                                }
                            }
                            break;
                        case R.id.day:
                            if (tenureEdtxt.getText().toString().length() > 0) {
                                int change = Integer.parseInt(tenureEdtxt.getText().toString());
                                if (start != null) {
                                    Calendar cal1 = Calendar.getInstance();
                                    cal1.setTime(start);
                                    cal1.add(Calendar.DATE, change);
                                    Calendar Currentcall = Calendar.getInstance();
                                    if (cal1.getTime().after(Currentcall.getTime())) {
                                        endDateEdtxt.setText(myFormat.format(cal1.getTime()));
                                        if (investmentAmoutEdtxt.getText().toString().length()>0 &&investmentDateEdtxt.getText().toString().length()>0 && endDateEdtxt.getText().toString().length()>0 &&interestRateEdtxtt.getText().length()>0){
                                            Double principal=Double.parseDouble(investmentAmoutEdtxt.getText().toString());
                                            Double rate=Double.parseDouble(interestRateEdtxtt.getText().toString());
                                            Date startdate=null,endDate=null;

                                            try {
                                                startdate=myFormat.parse(investmentDateEdtxt.getText().toString());
                                                endDate=myFormat.parse(endDateEdtxt.getText().toString());
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            futureValueCalculator(principal,startdate,endDate,rate);
                                        }

                                    } else {
                                        Utils.showAToast(CreateAssetsActivity.this, "End date should be greater current date. Please enter proper Tenture");
                                        endDateEdtxt.setText("");
                                        yearRadiobutton.setChecked(true);
                                    }
                                }
                            }
                            break;
                    }
                }
            });

        } else if (this.strMainType.equalsIgnoreCase("Mutual Fund")) {
            // Mutual fund form. The AMC and scheme autocompletes replace the options spinner, and
            // the generic rows hold folio (1), investment amount (2), units (3), investment date
            // (5), NAV (6) and current value (7). lnrlout4, configured as an end date, stays
            // hidden.
            spinnerCategory.setVisibility(View.VISIBLE);
            spinneroptions.setVisibility(View.VISIBLE);
            spinnertypetxt2.setVisibility(View.VISIBLE);
            spinnertypetxt3.setVisibility(View.VISIBLE);
            schemell.setVisibility(View.GONE);
            makeItNormalNumber(edttxt1);
            edttxt1.setText(strCurrentValue);

            amc_layout.setVisibility(View.VISIBLE);
            scheme_layout.setVisibility(View.VISIBLE);
            spinnertypetxt3.setVisibility(View.GONE);
            spinneroptions.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);

            edttxtamc.setHint("Type Amc Name");
            edtscheme.setHint("Type Scheme Name");
            txview1.setHint("Folio Number");
            txtview2.setHint("Investment Amount");
            makeItNormalNumber(edttxt2);
            txtview5.setHint("Investment Date");
            makeItDate(edtxtt5, true);
            txtview4.setHint("End Date");
            makeItDate(edtxtt4, true);
            lnrlout4.setVisibility(View.GONE);
            edtxtt4.removeTextChangedListener(null);
            txtview3.setHint("Units");
            makeItNormalNumber(edtxtt3);
            txtview6.setHint("NAV");
            makeItNormalNumber(edtxtt6);
            txtview7.setHint("Current Value");
            makeItNormalNumber(edtxtt7);


            edttxt1.setText(strFolio);
            edttxt2.setText(strInvestmentAmount);
            edtxtt5.setText(strInvestmentDate);
            edtxtt4.setText(strEndDate);
            edtxtt3.setText(strUnits);
            edtxtt6.setText(strNav);
            edtxtt7.setText(strCurrentValue);
            edtscheme.setText(schemeNameMutualFund);

            // NAV and current value are disabled because code fills them: NAV from the chosen
            // scheme, and current value as units × NAV.
            currentLayout.setVisibility(View.GONE);
            edtxtt6.setEnabled(false);
            edtxtt7.setEnabled(false);

            // Clearing the scheme also clears its NAV; the current value stays until the units
            // field changes.
            close_button_scheme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    edtscheme.setText("");
                    edtxtt6.setText("");

                }
            });

            // Clearing the AMC also drops the scheme adapter, so schemes have to be reloaded by
            // picking an AMC again. The scheme fields are cleared only when an adapter with at
            // least one view type is attached.
            close_button_amc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    edttxtamc.setText("");
                    if (edtscheme.getAdapter() != null && edtscheme.getAdapter().getViewTypeCount() > 0) {
                        edtscheme.setText("");
                        edtxtt6.setText("");
                        edtscheme.setAdapter(null);
                        edtxtt7.setText("");
                    }
                }
            });

            // Opens the suggestion list on any touch. Returning false lets the field handle the
            // touch as usual, so the cursor and keyboard still work.
            edttxtamc.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    edttxtamc.showDropDown();
                    return false;
                }
            });

            // Refuses to open scheme suggestions until some AMC text is present; this checks only
            // for text, not that the text matches a loaded AMC.
            edtscheme.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (edttxtamc.getText() != null && edttxtamc.getText().toString().length() <= 0) {
                        Toast.makeText(CreateAssetsActivity.this, "Please select AMC First", Toast.LENGTH_SHORT).show();
                    } else {
                        edtscheme.showDropDown();
                    }
                    return false;
                }
            });

            edttxtamc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // amcName and amcCode are parallel lists, so the clicked name's index gives
                    // its AMC code, whose schemes are then requested.
                    callApiScheme(amcCode.get(amcName.indexOf(parent.getItemAtPosition(position))));

                    // Posted so the scroll runs after the field has laid out the selected name,
                    // leaving the start of the name visible.
                    edttxtamc.post(new Runnable() {
                        @Override
                        public void run() {
                            edttxtamc.scrollTo(0, 0);
                        }
                    });
                }
            });
            // When editing, the AMC and scheme cannot be changed.
            if(getIntent().getExtras()!=null){
                edtscheme.setEnabled(false);
                edttxtamc.setEnabled(false);
            }

            edtxtt3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Current value is units × NAV whenever both have text, for example 12.5 ×
                    // 40.2 = "502.5"; otherwise it is cleared.
                    if (edtxtt6.getText() != null && edtxtt6.getText().length() > 0 && s.length() > 0) {
                        edtxtt7.setText("" + (Double.parseDouble(edtxtt3.getText().toString()) * Double.parseDouble(edtxtt6.getText().toString())));
                    } else {
                        edtxtt7.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            // Shows generic rows 1, 2, 3, 5, 6 and 7.
            makeItGone(true, true, true, false, true, true,
                    true, false, false, false);
        } else if (this.strMainType.equalsIgnoreCase("Shares")) {
            // Shares form: transaction date in row 2, investment amount in row 3, number of shares
            // in row 4, price per share in row 5, market price in row 6 and current value in row
            // 7. The three watchers below tie amount, shares and price together.
            spinnerCategory.setVisibility(View.GONE);
            spinneroptions.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            spinnertypetxt2.setVisibility(View.GONE);
            spinnertypetxt3.setVisibility(View.GONE);
            spinnercompanyname.setVisibility(View.VISIBLE);
            schemell.setVisibility(View.VISIBLE);
            spinnertypetxt5.setText("Script Name");
            txtview2.setHint("Transaction Date");
            makeItDate(edttxt2, true);
            txtview3.setHint("Invesment Amount");
            txtview4.setHint("No. of Shares");
            txtview5.setHint("Price per Share");
            txtview6.setHint("Current Market Price (CMP)");
            txtview7.setHint("Current Value");

            edttxt2.setText(strInvestmentDate);
            edtxtt3.setText(strInvestmentAmount);
            edtxtt4.setText(strNoOfBonds);
            edtxtt6.setText(strNav);
            edtxtt6.setText(strCurrentMarketPrice);
            makeItNormalNumber(edtxtt6);
            makeItNormalNumber(edtxtt7);
            edtxtt7.setText(strCurrentValue);
            // Price per share is derived from the saved amount and share count, for example 10000
            // / 40 = "250.0". A zero or empty count leaves the previous strPriceOfInvestment.
            if (strInvestmentAmount.length()>0 && strNoOfBonds.length()>0 && Double.parseDouble(strNoOfBonds)>0) {
                strPriceOfInvestment = "" + (Double.parseDouble(strInvestmentAmount) / Double.parseDouble(strNoOfBonds));
            }
            edtxtt5.setText(strPriceOfInvestment);



            // Each of the three share watchers acts only while its own field has focus. setText
            // fires watchers too, so without this check a value written by one watcher would
            // trigger the others, and they would keep rewriting each other.
            edtxtt5.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (CreateAssetsActivity.this.strMainType.equalsIgnoreCase("Shares")) {
                        if (edtxtt5.isFocused()) {
                            if (edtxtt4.getText().toString().length() > 0 && edtxtt5.getText().toString().length() > 0) {
                                // The investment amount is shares × price, truncated to a whole
                                // number by intValue: 40 × 250.75 = 10030.0 gives "10030", and 3 ×
                                // 99.9 = 299.7 gives "299".
                                Double d = Double.parseDouble(edtxtt4.getText().toString()) * Double.parseDouble(s.toString());
                                edtxtt3.setText(d.intValue() + "");
                            } else {
                                edtxtt3.setText("");
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            edtxtt3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (CreateAssetsActivity.this.strMainType.equalsIgnoreCase("Shares")) {
                        if (edtxtt3.isFocused()) {
                            if (edtxtt3.getText().toString().length() > 0 && edtxtt4.getText().toString().length() > 0 && Double.parseDouble(edtxtt4.getText().toString())>0) {
                                // Typing an amount derives the price per share as amount / shares,
                                // for example 1000 / 8 = "125.0"; the block below refreshes the
                                // current value as shares × market price.
                                strPriceOfInvestment = ""+(Double.parseDouble(edtxtt3.getText().toString())  / (Double.parseDouble(edtxtt4.getText().toString())));
                                edtxtt5.setText(strPriceOfInvestment);
                            }
                            if (edtxtt4.getText().toString().length() > 0 && edtxtt6.getText().toString().length() > 0 ) {
                                edtxtt7.setText("" + (Double.parseDouble(edtxtt4.getText().toString()) * Double.parseDouble(edtxtt6.getText().toString())));
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            txtview3.setHint("Invesment Amount");
            txtview4.setHint("No. of Shares");
            txtview5.setHint("Price per Share");
            txtview6.setHint("Current Market Price (CMP)");
            txtview7.setHint("Current Value");

            edtxtt4.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (CreateAssetsActivity.this.strMainType.equalsIgnoreCase("Shares")) {
                        if (edtxtt4.isFocused()) {
                            // A new share count recomputes the amount from the price (clearing it
                            // if either field is empty) and the current value from the market
                            // price, for example 10 × 312.5 = "3125.0".
                            if (edtxtt5.getText().toString().length() > 0 && edtxtt4.getText().toString().length() > 0) {
                                Double a = Double.parseDouble(edtxtt5.getText().toString());
                                Double d = Double.parseDouble(edtxtt4.getText().toString()) * a;
                                edtxtt3.setText(d.intValue() + "");
                            } else {
                                edtxtt3.setText("");
                            }
                            if (edtxtt6.getText().toString().length() > 0 && edtxtt4.getText().toString().length() > 0) {
                                Double a = Double.parseDouble(edtxtt4.getText().toString());
                                Double b = Double.parseDouble(edtxtt6.getText().toString());
                                Double d = a * b;
                                edtxtt7.setText("" + d);
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            edtxtt7.removeTextChangedListener(textWatcher);
            // Shows generic rows 2 to 7; row 1 is not used for shares.
            makeItGone(false, true, true, true, true,
                    true, true, false, false, false);
            // bindData fills the script spinner from the company map and, in edit mode, preselects
            // the saved script.
            bindData();
        }


    }


    /**
     * Fills the script spinner from the application's company map and, in edit mode, selects the
     * saved script and shows its market price. The spinner's positions follow the map's iteration
     * order, and the Shares save branch maps the selected position back through the same keySet
     * order, so the map must not change between the two. callApiAMC and callApiScheme both clear
     * it.
     */
    private void bindData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Linear search for strSchemeId among the keys, with the key array rebuilt on each
                // pass. When no key matches, schemeIndex keeps its previous value, which is 0 on a
                // fresh screen.
                for (int i = 0; i < OFAApplication.getInstance().getCompanymap().size(); i++) {
                    String[] keys = OFAApplication.getInstance().getCompanymap().keySet().toArray(new String[OFAApplication.getInstance().getCompanymap().size()]);
                    if (keys[i].equals(strSchemeId)) {
                        schemeIndex = i;
                        strCurrentMarketPrice = getNavValue(OFAApplication.getInstance().getCompanymap().get(keys[i]));
                        break;
                    }
                }

                ArrayAdapter adapterCompanyName = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, OFAApplication.getInstance().getCompanymap().values().toArray(new String[OFAApplication.getInstance().getCompanymap().size()]));
                adapterCompanyName.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnercompanyname.setAdapter(adapterCompanyName);
                spinnercompanyname.setDropDownVerticalOffset(80);
                if (getIntent().getExtras() != null) {
                    // Posted so the selection is applied after the spinner has taken the new
                    // adapter. It then fills the market price, locks it, and recomputes the
                    // current value as shares × price.
                    spinnercompanyname.post(new Runnable() {
                        public void run() {
                            spinnercompanyname.setSelection(schemeIndex);
                            strCurrentMarketPrice = getNavValue(OFAApplication.getInstance().getCompanymap().get(strSchemeId));
                            edtxtt6.setText(strCurrentMarketPrice);
                            edtxtt6.setEnabled(false);
                            if (edtxtt4.getText().toString().length() > 0 && edtxtt6.getText().toString().length() > 0)
                                edtxtt7.setText("" + Double.parseDouble(edtxtt4.getText().toString()) * Double.parseDouble(edtxtt6.getText().toString()));

                        }
                    });
                    spinnercompanyname.setEnabled(false);
                }

                // Every selection, including the first one the spinner reports after its adapter
                // is set, writes strCurrentMarketPrice into the market price field. It also
                // recomputes the current value when the share count is filled.
                spinnercompanyname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        edtxtt6.setText(strCurrentMarketPrice);
                        edtxtt6.setEnabled(false);
                        if (edtxtt4.getText().toString().length() > 0 && edtxtt6.getText().toString().length() > 0)
                            edtxtt7.setText("" + Double.parseDouble(edtxtt4.getText().toString()) * Double.parseDouble(edtxtt6.getText().toString()));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        });
    }

    /**
     * Linear search of the application's company list for an entry whose AMC id equals the
     * argument, ignoring case. The first match's NAV is returned as text, and "0" is returned when
     * none matches or the list is empty.
     */
    private String getNavValue(String amcId) {
        for (CompanyNameResponse.ResponseListObject responseListObject : OFAApplication.getInstance().getCompanyList()) {
            if (responseListObject.getAmcId().equalsIgnoreCase(amcId))
                return "" + responseListObject.getNav();
        }
        return "0";
    }


    /**
     * Compounds yearly: result = amount × (1 + rate / 100)^years, with years taken from the time
     * field according to selectedId (÷12 for months, ÷365 for days). The amount comes from
     * edttxtCurrent; edttxttPrincipal only has to be non-empty. For example, 1000 at 8% for 5
     * years gives 1000 × 1.08^5 ≈ 1469.33, written through Utils.getTwoDecimalValue. Nothing is
     * written unless all four inputs have text.
     */
    private void setCurrentValue(CustomEdittext setEdttxt, CustomEdittext edttxttPrincipal, CustomEdittext edttxtTime, CustomEdittext edttxtCurrent, CustomEdittext edttxtInterest) {

        if (edttxttPrincipal.getText().toString().length() > 0 && edttxtTime.getText().toString().length() > 0 && edttxtInterest.getText().toString().length() > 0 && edttxtCurrent.getText().toString().length() > 0) {

            double principal = Double.parseDouble(edttxtCurrent.getText().toString());
            double rate = Double.parseDouble(edttxtInterest.getText().toString());
            rate = rate / 100;
            double time;

            if (selectedId == 0)
                time = Double.parseDouble(edttxtTime.getText().toString());
            else if (selectedId == 1)
                time = (Double.parseDouble(edttxtTime.getText().toString()) / 12);
            else
                time = (Double.parseDouble(edttxtTime.getText().toString()) / 365);

            double result = principal * (Math.pow((1 + rate), time));
            setEdttxt.setText(Utils.getTwoDecimalValue(result));
        }
    }

    /**
     * Computes the current value (into setEdttxt) and the maturity value (into setEdttxt2) for
     * fixed income and bond forms. Callers pass the investment date field as edttxttPrincipal, the
     * tenure as edttxtTime, the frequency spinner as edttxt_interest_type_insurance and the payout
     * spinner as edttxt_cum_or_non_com_insurance. The payout label picks the path: Cumulative
     * compounds, while Non Cumulative copies the investment amount into both outputs.
     */
    private void setCurrentValueAsset(CustomEdittext setEdttxt, CustomEdittext setEdttxt2, CustomEdittext edttxttPrincipal, CustomEdittext edttxtTime, CustomEdittext edttxt_invest_amount_insurance, CustomEdittext edttxt_interest_insurance, Spinner edttxt_interest_type_insurance, Spinner edttxt_cum_or_non_com_insurance, CustomEdittext edttxt_monthly_invest_insurance) {
        try {
            // While the investment date, tenure or rate is still empty, both outputs show the
            // plain investment amount.
            if (edttxttPrincipal.getText().toString().length() > 0 && edttxtTime.getText().toString().length() > 0 && edttxt_interest_insurance.getText().toString().length() > 0) {
                // The comparison uses the payout spinner's label as returned by the server,
                // ignoring case. A visible payout spinner whose label is neither value writes
                // nothing, and neither does a hidden one when all inputs are present.
                if (edttxt_cum_or_non_com_insurance.getVisibility() == View.VISIBLE && (edttxt_cum_or_non_com_insurance.getSelectedItem().toString().equalsIgnoreCase("Cumulative"))) {
                    double newtenure = 0;

                    Date date = new Date();
                    // Formatting to MM/dd/yyyy text and reading it back through the Date(String)
                    // constructor, which reads the month first, yields midnight of the same day,
                    // so start and today are compared by date only.
                    SimpleDateFormat sdfinput = new SimpleDateFormat("dd/MM/yyyy");
                    SimpleDateFormat sdfoutput = new SimpleDateFormat("MM/dd/yyyy");
                    Date strStart_date = sdfinput.parse(investmentDateEdtxt.getText().toString());
                    Date start_date = new Date(sdfoutput.format(strStart_date));
                    Date current_date_now = new Date(sdfoutput.format(date));

                    Calendar oldCalendar = Calendar.getInstance();
                    oldCalendar.setTime(strStart_date);
                    oldCalendar.add(Calendar.YEAR, Integer.parseInt(edttxtTime.getText().toString()));

                    String newStrDate = sdfoutput.format(oldCalendar.getTime());
                    Date strennd_date = sdfoutput.parse(newStrDate);


                    // Tenure in years for the compound formula: 18 months gives 1.5, and 90 days
                    // gives about 0.247.
                    if (selectedId == 0)
                        newtenure = Double.parseDouble(edttxtTime.getText().toString());
                    else if (selectedId == 1)
                        newtenure = (Double.parseDouble(edttxtTime.getText().toString()) / 12);
                    else
                        newtenure = (Double.parseDouble(edttxtTime.getText().toString()) / 365);

                    String strInvestmentInterstyType = edttxt_interest_type_insurance.getSelectedItem().toString();
                    // Elapsed time in years, built from whole months since the investment date:
                    // 15/01/2023 to 20/03/2024 is 14 months according to monthsBetween, giving
                    // about 1.167.
                    double duration = (float) Math.floor(monthsBetween(start_date, current_date_now)) / 12;
                    double interest = Double.parseDouble(edttxt_interest_insurance.getText().toString());


                    /** This is for monthly investment..**/
                    if (frequecyLayout.getVisibility() == View.GONE) {
                        // A hidden frequency row means the monthly-contribution sub-type (48053).
                        // Its current value uses the recurring formula over the months elapsed
                        // minus one, and its maturity value uses the months to the end date, both
                        // at 12 periods a year and rounded to whole units. investAmount records
                        // contribution × elapsed months for setEndDate.
                        radioGroupTenure.setVisibility(View.GONE);

                        SimpleDateFormat outputformat = new SimpleDateFormat("MM/dd/yyyy");
                        String monthlyCurrentValue = "";
                        String monthlyValueOnMaturity = "";
                        if (edttxt_monthly_invest_insurance.getText().toString().length() > 0) {
                            double monthlyInvestment = Double.parseDouble(edttxt_monthly_invest_insurance.getText().toString());
                            double tempDate = Double.parseDouble(edttxt_monthly_invest_insurance.getText().toString());

                            int month = monthsBetween(start_date, current_date_now);

                            investAmount = tempDate * month;

                            // Example of the recurring formula: 1000 a month at 12% over 12 months
                            // gives 1.01 × 1000 × (1.01^12 − 1) / 0.01 ≈ 12809.33, written as
                            // "12809".
                            monthlyCurrentValue = "" + (Math.round(intrestCalculation(3, monthlyInvestment, interest, calcMonthsBetween(new Date(), start_date) - 1, 12)));
                            monthlyValueOnMaturity = "" + (Math.round(intrestCalculation(3, monthlyInvestment, interest, calcMonthsBetween(strennd_date, start_date), 12)));
                        }
                        setEdttxt.setText(monthlyCurrentValue);
                        setEdttxt2.setText(monthlyValueOnMaturity);
                        // Returns early so the lump-sum code below never handles the monthly case.
                        return;
                    } else if (investmentMonthAmoutLayout.getVisibility() == View.VISIBLE) {
                        double tempDate = Double.parseDouble(edttxt_monthly_invest_insurance.getText().toString());
                        int month = monthsBetween(start_date, current_date_now);
                        investAmount = tempDate * month;
                    } else {
                        investAmount = Double.parseDouble(edttxt_invest_amount_insurance.getText().toString());
                    }

                    String currentValue = "";
                    String valueOnMaturity = "";

                    double amount = investAmount;

                    int compounding = -1;


                    /** It will check the interest compounding..**/
                    switch (strInvestmentInterstyType) {
                        // Frequency labels must match these strings exactly, since a String switch
                        // is case-sensitive. An unknown label leaves compounding at -1, no case
                        // below runs, and both outputs are set to empty text.
                        case "Simple":
                            compounding = 0;
                            break;
                        case "Compounding Monthly":
                            compounding = 1;
                            break;
                        case "Compounding Quarterly":
                            compounding = 2;
                            break;
                        case "Compounding Half Yearly":
                            compounding = 3;
                            break;
                        case "Compounding Yearly":
                            compounding = 4;
                            break;
                    }


                    switch (compounding) {
                        case 0:

                            // Simple interest over days: days from the start to today, counted
                            // inclusively, minus one, divided by 365. For 50000 at 7% invested on
                            // 1 January and read on 1 July of a non-leap year, that is 181/365 ≈
                            // 0.496 years, so 50000 + 50000 × 7 × 0.496 / 100 ≈ 51736. Maturity
                            // uses the inclusive days to the end date without subtracting one.
                            double strCurrentDateString = doSubstractDateInDays(new Date(), start_date);

                            double tempCurremtNow = (strCurrentDateString - 1) / 365;

                            double strFuture_end_date = doSubstractDateInDays(strennd_date, start_date);

                            double tempCurremtfuture = (strFuture_end_date / 365);


                            currentValue = "" + (Math.round(intrestCalculation(1, amount, interest, tempCurremtNow, 1)));
                            valueOnMaturity = "" + (Math.round(intrestCalculation(1, amount, interest, tempCurremtfuture, 1)));
                            break;
                        // Compound cases use 12, 4, 2 and 1 periods a year. The current value uses
                        // the elapsed years and the maturity value uses newtenure; for example,
                        // 100000 at 8% quarterly over 2 years is 100000 × 1.02^8 ≈ 117166.
                        case 1:
                            currentValue = "" + (Math.round(intrestCalculation(2, amount, interest, duration, 12)));
                            valueOnMaturity = "" + (Math.round(intrestCalculation(2, amount, interest, newtenure, 12)));
                            break;
                        case 2:
                            currentValue = "" + (Math.round(intrestCalculation(2, amount, interest, duration, 4)));
                            valueOnMaturity = "" + (Math.round(intrestCalculation(2, amount, interest, newtenure, 4)));
                            break;
                        case 3:
                            currentValue = "" + (Math.round(intrestCalculation(2, amount, interest, duration, 2)));
                            valueOnMaturity = "" + (Math.round(intrestCalculation(2, amount, interest, newtenure, 2)));
                            break;
                        case 4:
                            currentValue = "" + (Math.round(intrestCalculation(2, amount, interest, duration, 1)));
                            valueOnMaturity = "" + (Math.round(intrestCalculation(2, amount, interest, newtenure, 1)));
                            break;

                    }

                    setEdttxt.setText(currentValue);
                    setEdttxt2.setText(valueOnMaturity);

                } else if (edttxt_cum_or_non_com_insurance.getVisibility() == View.VISIBLE && (edttxt_cum_or_non_com_insurance.getSelectedItem().toString().equalsIgnoreCase("Non Cumulative"))) {
                    // Non Cumulative payout shows no growth, so both values equal the entered
                    // investment amount.
                    setEdttxt.setText(edttxt_invest_amount_insurance.getText().toString());
                    setEdttxt2.setText(edttxt_invest_amount_insurance.getText().toString());
                }
            } else {

                setEdttxt.setText(edttxt_invest_amount_insurance.getText().toString());
                setEdttxt2.setText(edttxt_invest_amount_insurance.getText().toString());
            }
        } catch (Exception e) {
            // Any failure, such as an unparseable number or a spinner with no selected item, is
            // printed and leaves both outputs as they were.
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the ten generic rows in order; frequencyll is always hidden, whatever the
     * flags.
     */
    private void makeItGone(boolean showLnrlout1, boolean showLnrlout2, boolean showLnrlout3, boolean showLnrlout4, boolean showLnrlout5, boolean showLnrlout6, boolean showLnrlout7, boolean showLnrlout8, boolean showLnrlout9, boolean showLnrlout10) {
        lnrlout1.setVisibility(showLnrlout1 ? View.VISIBLE : View.GONE);
        lnrlout2.setVisibility(showLnrlout2 ? View.VISIBLE : View.GONE);
        lnrlout3.setVisibility(showLnrlout3 ? View.VISIBLE : View.GONE);
        lnrlout4.setVisibility(showLnrlout4 ? View.VISIBLE : View.GONE);
        lnrlout5.setVisibility(showLnrlout5 ? View.VISIBLE : View.GONE);
        lnrlout6.setVisibility(showLnrlout6 ? View.VISIBLE : View.GONE);
        lnrlout7.setVisibility(showLnrlout7 ? View.VISIBLE : View.GONE);
        lnrlout8.setVisibility(showLnrlout8 ? View.VISIBLE : View.GONE);
        lnrlout9.setVisibility(showLnrlout9 ? View.VISIBLE : View.GONE);
        lnrlout10.setVisibility(showLnrlout10 ? View.VISIBLE : View.GONE);
        frequencyll.setVisibility(View.GONE);

    }

    /**
     * Shows or hides the asset-specific rows. The flag order is issuer, receipt, investment date,
     * tenure, end date, investment amount, rate, current value, maturity value, lnrlout10, payout,
     * frequency, monthly contribution and second investment amount. frequencyll is always hidden.
     */
    private void makeItGoneAsset(boolean showIssueName, boolean showReceiptNumber, boolean showInvestmentDate, boolean showTenure, boolean showEndDate, boolean showInvestmentAmount, boolean showInterestRate, boolean showCurrentValue, boolean showMaturityValue, boolean showLnrlout10, boolean showPayOut, boolean showFrequency, boolean showMonthlyInvestment, boolean showInvestmentAmount2) {
        issueNameLayout.setVisibility(showIssueName ? View.VISIBLE : View.GONE);
        receiptNumberlayout.setVisibility(showReceiptNumber ? View.VISIBLE : View.GONE);

        investmentDateLayout.setVisibility(showInvestmentDate ? View.VISIBLE : View.GONE);
        tenureLayout.setVisibility(showTenure ? View.VISIBLE : View.GONE);

        endDateLayout.setVisibility(showEndDate ? View.VISIBLE : View.GONE);
        investmentAmoutLayout.setVisibility(showInvestmentAmount ? View.VISIBLE : View.GONE);

        interestRateLayout.setVisibility(showInterestRate ? View.VISIBLE : View.GONE);
        matureValueLayout.setVisibility(showMaturityValue ? View.VISIBLE : View.GONE);
        currentLayout.setVisibility(showCurrentValue ? View.VISIBLE : View.GONE);

        lnrlout10.setVisibility(showLnrlout10 ? View.VISIBLE : View.GONE);
        payOutLayout.setVisibility(showPayOut ? View.VISIBLE : View.GONE);
        frequecyLayout.setVisibility(showFrequency ? View.VISIBLE : View.GONE);
        investmentMonthAmoutLayout.setVisibility(showMonthlyInvestment ? View.VISIBLE : View.GONE);
        frequencyll.setVisibility(View.GONE);
        investmentAmoutLayout2.setVisibility(showInvestmentAmount2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Empties every generic field and its error, then moves focus to the first field. The str*
     * values are blanked only in create mode; in edit mode they keep the loaded asset so setToUI
     * can write them back.
     */
    private void makeItClear() {
        edttxt1.setText("");
        edttxt2.setText("");
        edtxtt4.setText("");
        edtxtt5.setText("");
        edtxtt6.setText("");
        edtxtt7.setText("");
        edtxtt8.setText("");
        edtxtt9.setText("");
        edtxtt10.setText("");
        edtxtt3.setText("");
        // setError("") followed by setErrorEnabled(false) removes both the message and the space
        // reserved for it.
        txview1.setError("");
        txtview2.setError("");
        txtview3.setError("");
        txtview4.setError("");
        txtview5.setError("");
        txtview6.setError("");
        txtview7.setError("");
        txtview8.setError("");
        txtview9.setError("");
        txtview10.setError("");
        txtview2.setErrorEnabled(false);
        txtview3.setErrorEnabled(false);
        txtview4.setErrorEnabled(false);
        txtview5.setErrorEnabled(false);
        txtview6.setErrorEnabled(false);
        txtview7.setErrorEnabled(false);
        txtview8.setErrorEnabled(false);
        txtview9.setErrorEnabled(false);
        txtview10.setErrorEnabled(false);
        txview1.setErrorEnabled(false);

        edttxt1.requestFocus();

        if (getIntent().getExtras() == null) {
            strInvestmentAmount = "";
            strInvestmentDate = "";
            strCumulative = "";
            strCertinum = "";
            strCurrentValue = "";
            strMaturityValue = "";
            strEndDate = "";
            strIssuername = "";
            strFdReceiptNumber = "";
            strAccountNumber = "";
            strFolio = "";
            strDescription = "";
            strTenure = "";
            strIntwerestRate = "";
            strCagr = "";
            strNoOfBonds = "";

        }

    }

    @Override
    public void onBackPressed() {
        // Set before finish so that the onPause that follows knows the screen is being left on
        // purpose.
        isbackPress = true;
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        start_time = String.valueOf(System.currentTimeMillis());
    }

    @Override
    protected void onPause() {
        // Logs the visit with the screen id and the time captured in onResume. The app is marked
        // as backgrounded only when the pause was not caused by onBackPressed.
        super.onPause();
        Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_add_assets), start_time);

        if (!isbackPress) OFAApplication.getInstance().setIsAppBackground(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Edit mode inflates menu_details and create mode inflates menu_add_assets;
        // onOptionsItemSelected handles action_save and action_delete from whichever menu is
        // shown.
        if (getIntent().getExtras() != null) {
            getMenuInflater().inflate(R.menu.menu_details, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_add_assets, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

	/*
	 * Method to handle the Header menu Item selection
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// action_home has no statements of its own and falls through to the home case, so both go
		// back. Save builds one AssetRequest for strMainType, validating the visible rows on the
		// way, and sends it only if isPass is still true. Delete asks for confirmation first.
		switch (item.getItemId()) {

			case R.id.action_home:

			case android.R.id.home:
				onBackPressed();
				break;
			case R.id.action_save:


				// Stays null when strMainType matches none of the branches below.
				AssetRequest assetRequest = null;
				isPass = true;

				if (strMainType.equalsIgnoreCase("Property")) {


					// Validation runs before the values are read. The request is built either way,
					// and only the send step below checks isPass.
					validateEditText();

					strInvestmentAmount = edttxtproInvestvalue.getText().toString();
					strCurrentValue = edtxtt3.getText().toString();
					
					strDescription = edttxt1.getText().toString();
					strCagr = edtxtt4.getText().toString();
					strInvestmentDate = edttxt2.getText().toString();

					// The sub-type code is read from fixedSubAssetCode at the options spinner's
					// selected item id, which for an ArrayAdapter equals its position. The last
					// argument takes strArryPropertyId at the same position, so both lists must
					// follow the server's order of property sub-types.
					assetRequest = new AssetRequest("" + OFAApplication.getInstance().getPartyId(),

							"" + OFAApplication.getInstance().getContactId(),
							fixedSubAssetCode.get(Integer.parseInt("" + spinneroptions.getSelectedItemId())),
							strInvestmentAmount,
							"" + networthTypeValue.getPartyId(spinnerholders.getSelectedItem() + ""), strInvestmentDate, strCurrentValue, "" + OFAApplication.getInstance().getUserId_2(), strDescription, strCagr,
							strArryPropertyId[spinneroptions.getSelectedItemPosition()]);

				} else if (strMainType.equalsIgnoreCase("comodities")) {
					isPass = true;

					validateEditText();
					// A commodity's current value may be empty at this point, which
					// validateEditText reports, but it may not be zero.
					if (lnrlout3.getVisibility() == View.VISIBLE && edtxtt3.getText().toString().length() > 0 && (Double.parseDouble(edtxtt3.getText().toString())) == 0) {
						txtview3.setError("Current value can not be zero");
						isPass = false;
						edtxtt3.requestFocus();
					}
					strInvestmentAmount = edttxtproInvestvalue.getText().toString();
					strCurrentValue = edtxtt3.getText().toString();
					strInvestmentDate = edttxt2.getText().toString();
					strDescription = edttxt1.getText().toString();
					strCagr = edtxtt4.getText().toString();
					assetRequest = new AssetRequest();
					assetRequest.setPartyId("" + OFAApplication.getInstance().getPartyId());
					assetRequest.setContactId("" + OFAApplication.getInstance().getContactId());
					// Commodities take their type from strComodityTypeId at the category spinner's
					// position.
					assetRequest.setAssetTypeId(strComodityTypeId[spinnerCategory.getSelectedItemPosition()]);
					assetRequest.setInvestmentAmount(strInvestmentAmount);
					assetRequest.setAssetOwnerId("" + networthTypeValue.getPartyId(spinnerholders.getSelectedItem() + ""));
					assetRequest.setCurrentValue(strCurrentValue);
					assetRequest.setUserId("" + OFAApplication.getInstance().getUserId_2());
					assetRequest.setDescription(strDescription);
					assetRequest.setInvestmentDate(strInvestmentDate);


				} else if (strMainType.equalsIgnoreCase("Fixed Asset")) {


					validateEditText();

					// Sub-type, payout and frequency codes come from their code lists at each
					// spinner's position; the int cast works because ArrayAdapter item ids are
					// positions.
					strAssetTYpeId = fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId());
					strInvestmentAmount = investmentAmoutEdtxt.getText().toString();
					strInvestmentDate = investmentDateEdtxt.getText().toString();
					strTenure = tenureEdtxt.getText().toString();
					strIntwerestRate = interestRateEdtxtt.getText().toString();
					strMaturityValue = matureValueEdtxt.getText().toString();
					strFdReceiptNumber = receiptNumberEdttxt.getText().toString();
					strIssuername = issueNameEdttxt1.getText().toString();
					strEndDate = endDateEdtxt.getText().toString();

					strPayOutOption = payOutTypeCode.get((int) spinnerpayOut.getSelectedItemId());
					strFrequecyOption = frequencyTypeCode.get((int) spinnerfreqInetest.getSelectedItemId());

					// The monthly contribution is read only when its row is visible; otherwise
					// strMontylyInvestment keeps the value loaded in edit mode.
					if (investmentMonthAmoutLayout.getVisibility() == View.VISIBLE)
						strMontylyInvestment = investmentMonthAmoutEdtxt.getText().toString();

					strCurrentValue = currentEditText.getText().toString();

					// Lump-sum deposits send payout and frequency codes. The monthly-contribution
					// sub-type uses the shorter constructor, which carries the monthly
					// contribution in their place.
					if (investmentMonthAmoutLayout.getVisibility() != View.VISIBLE)
						assetRequest = new AssetRequest("", "" + OFAApplication.getInstance().getPartyId(), "" + OFAApplication.getInstance().getContactId(), strAssetTYpeId, "" + networthTypeValue.getPartyId(spinnerholders.getSelectedItem() + ""), strInvestmentAmount, strInvestmentDate, strTenure, strIntwerestRate, strMaturityValue, strFdReceiptNumber, strIssuername, strEndDate, strPayOutOption, strFrequecyOption, strCurrentValue, "" + OFAApplication.getInstance().getUserId_2());
					else
						assetRequest = new AssetRequest("", "" + OFAApplication.getInstance().getPartyId(), "" + OFAApplication.getInstance().getContactId(), strAssetTYpeId, "" + networthTypeValue.getPartyId(spinnerholders.getSelectedItem() + ""), strInvestmentAmount, strInvestmentDate, strTenure, strIntwerestRate, strMaturityValue, strFdReceiptNumber, strIssuername, strEndDate, strMontylyInvestment, strCurrentValue, "" + OFAApplication.getInstance().getUserId_2());


				} else if (strMainType.equalsIgnoreCase("Bonds")) {
					// Bonds send the same fields as a lump-sum fixed income asset.
					validateEditText();

					strAssetTYpeId = fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId());
					strInvestmentAmount = investmentAmoutEdtxt.getText().toString();
					strInvestmentDate = investmentDateEdtxt.getText().toString();
					strTenure = tenureEdtxt.getText().toString();
					strIntwerestRate = interestRateEdtxtt.getText().toString();
					strMaturityValue = matureValueEdtxt.getText().toString();
					strFdReceiptNumber = receiptNumberEdttxt.getText().toString();
					strIssuername = issueNameEdttxt1.getText().toString();
					strEndDate = endDateEdtxt.getText().toString();

					strPayOutOption = payOutTypeCode.get((int) spinnerpayOut.getSelectedItemId());
					strFrequecyOption = frequencyTypeCode.get((int) spinnerfreqInetest.getSelectedItemId());
					strCurrentValue = currentEditText.getText().toString();

					assetRequest = new AssetRequest("", "" + OFAApplication.getInstance().getPartyId(), "" + OFAApplication.getInstance().getContactId(), strAssetTYpeId, "" + networthTypeValue.getPartyId(spinnerholders.getSelectedItem() + ""), strInvestmentAmount, strInvestmentDate, strTenure, strIntwerestRate, strMaturityValue, strFdReceiptNumber, strIssuername, strEndDate, strPayOutOption, strFrequecyOption, strCurrentValue, "" + OFAApplication.getInstance().getUserId_2());


				} else if (strMainType.equalsIgnoreCase("Shares")) {


					validateEditText();


					// Current value, amount and share count each reject an explicit zero; empty
					// values are left to validateEditText.
					if (lnrlout7.getVisibility() == View.VISIBLE && edtxtt7.getText().length() > 0) {
						if (Double.parseDouble(edtxtt7.getText().toString()) == 0) {
							txtview7.setError("Current value can not be zero");
							isPass = false;
							edtxtt7.requestFocus();
						}
					}

					if (lnrlout3.getVisibility() == View.VISIBLE && edtxtt3.getText().toString().length() > 0) {
						if (Double.parseDouble(edtxtt3.getText().toString()) == 0) {
							txtview3.setError("Investment amount can not be zero");
							isPass = false;
							edtxtt3.requestFocus();
						}
					}
					if (lnrlout4.getVisibility() == View.VISIBLE && edtxtt4.getText().toString().length() > 0) {
						if ((Double.parseDouble(edtxtt4.getText().toString())) == 0) {
							txtview4.setError("No.of Shares can not be zero");
							isPass = false;
							edtxtt4.requestFocus();
						}
					}

					// The scheme id is the company map key at the script spinner's position, which
					// relies on keySet and the adapter built from values() iterating in the same
					// order. With an empty map, "0" is sent.
					if (OFAApplication.getInstance().getCompanymap().size() > 0) {
						String companyKeys[] = OFAApplication.getInstance().getCompanymap().keySet().toArray(new String[OFAApplication.getInstance().getCompanymap().size()]);
						strSchemeId = companyKeys[spinnercompanyname.getSelectedItemPosition()];
					} else {
						strSchemeId = "0";
					}


					strInvestmentDate = edttxt2.getText().toString();
					strInvestmentAmount = edtxtt3.getText().toString();
					strPriceOfInvestment = edtxtt5.getText().toString();
					strUnits = edtxtt4.getText().toString();
					strMarketPrice = edtxtt6.getText().toString();
					strCurrentValue = edtxtt7.getText().toString();

					// Re-applies the share hints and the date picker on the transaction date field
					// after the values have been read.
					txtview2.setHint("Transaction Date");
					makeItDate(edttxt2, true);
					txtview3.setHint("Investment Amount");
					txtview4.setHint("No. of Shares");
					txtview5.setHint("Price per Share");
					txtview6.setHint("Current Market Price (CMP)");
					txtview7.setHint("Current Value");
					// Unlike the other branches, the Shares request is built only after all checks
					// pass. Product code and NAV are taken from shareProductCode and shareNAV at
					// the script spinner's position, so those lists must line up with the adapter
					// the spinner is currently showing.
					if (isPass)
						assetRequest = new AssetRequest(OFAApplication.getInstance().getPartyId().intValue(),

								OFAApplication.getInstance().getContactId().intValue(),
								assetTypeCode.get(Integer.parseInt("" + spinnerassettype.getSelectedItemId())), "" + networthTypeValue.getPartyId(spinnerholders.getSelectedItem() + ""), "" + OFAApplication.getInstance().getUserId_2(), strInvestmentAmount, strInvestmentDate, strTransactionType, strCurrentValue, strExchange, strUnits, shareProductCode.get(Integer.parseInt("" + spinnercompanyname.getSelectedItemId())), strPriceOfInvestment, strMarketPrice, shareNAV.get(Integer.parseInt("" + spinnercompanyname.getSelectedItemId())));
				} else if (strMainType.equalsIgnoreCase("Mutual Fund")) {


					// The asset type is always sent as 48090. schemeID comes from the picked
					// scheme or, when editing, from the saved asset. The amount is read into
					// strInvestmentamount, which is a separate field from strInvestmentAmount.
					validateEditText();
					strCurrentValue = edtxtt7.getText().toString();
					strInvestmentDate = edtxtt5.getText().toString();
					strFolio = edttxt1.getText().toString();
					strUnits = edtxtt3.getText().toString();
					strNav = edtxtt6.getText().toString();
					strInvestmentamount = edttxt2.getText().toString();

					assetRequest = new AssetRequest("" + OFAApplication.getInstance().getPartyId(),

							"" + OFAApplication.getInstance().getContactId(), "48090", strInvestmentamount, "" + networthTypeValue.getPartyId(spinnerholders.getSelectedItem() + ""), strCurrentValue, "" + OFAApplication.getInstance().getUserId_2(), strInvestmentDate, strNav, schemeID, strFolio, strUnits);

				} else if (strMainType.equalsIgnoreCase("Cash")) {

					isPass = true;
					//must not accept zero
					validateEditText();


					// This checks investmentAmoutEdtxt, the field the amount sent is read from.
					// The same text is passed as both investment amount and current value.
					if (investmentAmoutLayout.getVisibility() == View.VISIBLE && investmentAmoutEdtxt.getText().length() > 0) {
						if (Double.parseDouble(investmentAmoutEdtxt.getText().toString()) == 0) {
							investmentAmoutTxtview.setError("Current value can not be zero");
							isPass = false;
							investmentAmoutEdtxt.requestFocus();
						}
					}


					strDescription = receiptNumberEdttxt.getText().toString();
					strCurrentValue = investmentAmoutEdtxt.getText().toString();
					// The cash sub-type is taken from strCashTypeId at the options spinner's
					// position, and the entered value is sent as both the investment amount and
					// the current value.
					assetRequest = new AssetRequest("" + OFAApplication.getInstance().getPartyId(), "" + OFAApplication.getInstance().getContactId(), strCashTypeId[spinneroptions.getSelectedItemPosition()], strCurrentValue, "" + networthTypeValue.getPartyId(spinnerholders.getSelectedItem() + ""), strCurrentValue, "" + OFAApplication.getInstance().getUserId_2(), strDescription);


				} else if (strMainType.equalsIgnoreCase("Postal")) {

					// Postal sends one of three request shapes, chosen by the sub-type code at the
					// options spinner's position.
					validateEditText();

					strIssuername = issueNameEdttxt1.getText().toString();
					strAccountNumber = receiptNumberEdttxt.getText().toString();
					strInvestmentDate = investmentDateEdtxt.getText().toString();
					strTenure = tenureEdtxt.getText().toString();
					strEndDate = endDateEdtxt.getText().toString();
					strAnnualContribution = investmentAmoutEdtxt.getText().toString();
					strRateOfCoupan = interestRateEdtxtt.getText().toString();
					strCurrentValue = currentValueEdtxtt.getText().toString();
					strMaturityValue = matureValueEdtxt.getText().toString();
					strIntwerestRate = interestRateEdtxtt.getText().toString();
					strInvestmentamount = investmentAmoutEdtxt2.getText().toString();

					// Monthly-contribution sub-types (postalScheme) also send the computed total
					// from the second amount field.
					if (Arrays.asList(postalScheme).contains(fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()))) {


						validateEditText();

						assetRequest = new AssetRequest(true, "" + OFAApplication.getInstance().getPartyId(), "" + OFAApplication.getInstance().getContactId(), fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()), "" + networthTypeValue.getPartyId(spinnerholders.getSelectedItem() + ""), strCurrentValue, strAccountNumber, "" + OFAApplication.getInstance().getUserId_2(), strIssuername, strMaturityValue, strInvestmentDate, strAnnualContribution, strEndDate, strRateOfCoupan, strTenure, strIntwerestRate, strInvestmentamount);


					} else if (fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()).equalsIgnoreCase("48086") || fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()).equalsIgnoreCase("48077")) {

						// 48086 and 48077 send only issuer, account number and current value,
						// matching the short layout that apiFixedAsset builds for them.
						strAccountNumber = receiptNumberEdttxt.getText().toString();
						strCurrentValue = currentValueEdtxtt.getText().toString();
						strIssuername = issueNameEdttxt1.getText().toString();
						assetRequest = new AssetRequest("0", "" + OFAApplication.getInstance().getPartyId(), "" + OFAApplication.getInstance().getContactId(), "" + fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()), "" + networthTypeValue.getPartyId(spinnerholders.getSelectedItem() + ""), strIssuername, strAccountNumber, strCurrentValue, "" + OFAApplication.getInstance().getUserId_2(), "");

					} else {

						validateEditText();
						assetRequest = new AssetRequest(true, "" + OFAApplication.getInstance().getPartyId(), "" + OFAApplication.getInstance().getContactId(), fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()), "" + networthTypeValue.getPartyId(spinnerholders.getSelectedItem() + ""), strCurrentValue, strAccountNumber, "" + OFAApplication.getInstance().getUserId_2(), strIssuername, strMaturityValue, strInvestmentDate, strEndDate, strRateOfCoupan, strTenure, strIntwerestRate, strAnnualContribution);

					}
				}

				// The network check comes before the token request, so an offline save shows the
				// message without contacting the server. partyAssetId is "0" when creating and the
				// asset's id when editing.
				if (isPass) {
					if (!Utils.isNetworkAvailable()) {
						Toast.makeText(context, R.string.msg_internet_not_available, Toast.LENGTH_SHORT).show();
						break;
					}

					assetRequest.setPartyAssetId(partyAssetId);
					apiTokenCall(assetRequest);
				}

				break;
			// Availability is checked before the dialog opens and again when the user confirms.
			case R.id.action_delete:
				//Handle delete request
				if (!Utils.isNetworkAvailable()) {
					Toast.makeText(context, R.string.msg_internet_not_available, Toast.LENGTH_SHORT).show();
					break;
				}
				Utils.showConfirmDialog(this, "Are You sure you want to delete this asset?", new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						if (Utils.isNetworkAvailable())
							ApiCallDelteAsset();
						else
							Toast.makeText(context, R.string.msg_internet_not_available, Toast.LENGTH_SHORT).show();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View view) {

					}
				});

				break;

		}

		// Handled items still fall through to super, and its result is returned.
		return super.onOptionsItemSelected(item);
	}

    // Helpers that configure the asset form fields (number, percentage, date and tenure
    // inputs), recalculate the end date, show the date picker, and call the save and
    // delete APIs.
    // Members used here but declared elsewhere in the class:
    //   public void onBackPressed()
    //   setCurrentValueAsset(...)

    private void ApiCallDelteAsset() {
        // Deletes the edited asset by posting the contact id and the asset's partyAssetId;
        // assetRes is set only when the screen was opened with extras. The header values match
        // those sent by the other requests in this class.
        HashMap body = new HashMap<>();
        body.put("contactId", OFAApplication.getInstance().getContactId());
        body.put("partyAssetId", assetRes.getPartyAssetId());
        Call<CompanyNameResponse> call = ApiManager.getApiInstance().deleleAsset("application/json",
                OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", body);
        call.enqueue(new Callback<CompanyNameResponse>() {
            @Override
            public void onResponse(Call<CompanyNameResponse> call, Response<CompanyNameResponse> response) {
                int code = response.code();
                CompanyNameResponse responseModel = response.body();
                // code == 200 is tested first, so a body that may be null on other codes is not
                // read. On success, the dialog's button closes the screen.
                if (code == 200 && responseModel.getStatus().equalsIgnoreCase("Success")) {
                    Utils.showValidDialog(CreateAssetsActivity.this, "Asset has been deleted successfully", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissProgressDialog();
                            onBackPressed();
                        }
                    });
                } else {
                    Toast.makeText(context, R.string.msg_reaload_dashboard, Toast.LENGTH_SHORT).show();
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<CompanyNameResponse> call, Throwable t) {
                Toast.makeText(context, R.string.msg_reaload_dashboard, Toast.LENGTH_SHORT).show();
                dismissProgressDialog();
            }
        });
    }

    private void APiCallSaveAsset(AssetRequest assetRequest) {

        // Returns without making a request when no token is stored; apiTokenCall stores one just
        // before calling this method.
        if (OFAApplication.getInstance().getStrToken() == null || OFAApplication.getInstance().getStrToken().equalsIgnoreCase("")) {
            return;

        }
        insuranceResponseModelCall = ApiManager.getApiInstance().saveAsset("application/json",
                OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", assetRequest);
        insuranceResponseModelCall.enqueue(new Callback<InsuranceListResponse>() {
            @Override
            public void onResponse(Call<InsuranceListResponse> call, Response<InsuranceListResponse> response) {
                int code = response.code();
                InsuranceListResponse responseModel = response.body();
                dismissProgressDialog();
                // The progress dialog is dismissed before the outcome is shown. The success
                // message differs between create and edit, and its button leaves the screen
                // through onBackPressed.
                if (code == 200 && responseModel.getStatus().equalsIgnoreCase("Success")) {
                    if (getIntent().getExtras() == null) {
                        Utils.showValidDialog(CreateAssetsActivity.this, getString(R.string.assets_saved), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onBackPressed();
                            }
                        });
                    } else {
                        Utils.showValidDialog(CreateAssetsActivity.this, getString(R.string.assets_updated), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onBackPressed();
                            }
                        });
                    }
                } else {
                    Toast.makeText(context, R.string.msg_reaload_dashboard, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InsuranceListResponse> call, Throwable t) {
              dismissProgressDialog();
              Toast.makeText(context, R.string.msg_reaload_dashboard, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Turns a field into the tenure input: whole digits only, at most 5 characters (up to 99999),
     * no drawable, and editable. setEndDate enforces the unit-specific upper limits by rewriting
     * larger values. Each call adds one more watcher that recomputes the end date and values.
     */
    private void makeItTenure(CustomEdittext edttxt1) {
        radioGroupTenure.setVisibility(View.VISIBLE);
        edttxt1.setInputType(InputType.TYPE_CLASS_NUMBER);
        edttxt1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        edttxt1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        edttxt1.setFocusable(true);
        edttxt1.setFocusableInTouchMode(true);
        edttxt1.setClickable(true);
        edttxt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setEndDate();

                setCurrentValueAsset(currentEditText, matureValueEdtxt, investmentDateEdtxt, tenureEdtxt, investmentAmoutEdtxt, interestRateEdtxtt, spinnerfreqInetest, spinnerpayOut, investmentMonthAmoutEdtxt);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    private void setEndDate() {
        try {
            // Runs only when the tenure and investment date have text and both date hints contain
            // "Date", so those fields must keep such hints for an end date to be written.
            if (tenureEdtxt.getText().toString().length() > 0 &&
                    investmentDateEdtxt.getText().toString().length() > 0 &&
                    endDateTxtview.getHint().toString().contains("Date") &&
                    investmentDateTxtview.getHint().toString().contains("Date")) {
                String endDate = "";
                try {
                    SimpleDateFormat input1 = new SimpleDateFormat("dd/MM/yyyy");
                    Date oneWayTripDate = input1.parse(investmentDateEdtxt.getText().toString());


                    SimpleDateFormat input = new SimpleDateFormat("MM/dd/yyyy");


                    // The round trip through MM/dd/yyyy text and the Date(String) constructor,
                    // which reads the month first, gives midnight of the investment day.
                    Date oneWayTripDate1 = new Date(input.format(oneWayTripDate));

                    SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy");

                    if (selectedId == 0) {

                        // Tenure is capped per unit at 150 years, 2000 months or 60000 days.
                        // Rewriting the field fires the tenure watchers, which call this method
                        // again with the capped value.
                        if (Integer.parseInt(tenureEdtxt.getText().toString()) > 150) {
                            tenureEdtxt.setText("150");
                        }
                        Calendar c = Calendar.getInstance();
                        c.setTime(oneWayTripDate1);
                        c.add(Calendar.YEAR, Integer.parseInt(tenureEdtxt.getText().toString()));
                        endDate = output.format(c.getTime());
                        // strTenure is stored in months: years × 12, months as typed, and days ÷
                        // 30 with integer division. For example, 3 years from 10/04/2022 gives an
                        // end date of 10/04/2025 and strTenure "36", while 100 days gives "3".
                        strTenure = "" + (12 * Integer.parseInt(tenureEdtxt.getText().toString()));


                    } else if (selectedId == 1) {

                        if (Integer.parseInt(tenureEdtxt.getText().toString()) > 2000) {
                            tenureEdtxt.setText("2000");
                        }

                        Calendar c = Calendar.getInstance();
                        c.setTime(oneWayTripDate1);
                        c.add(Calendar.MONTH, Integer.parseInt(tenureEdtxt.getText().toString()));
                        endDate = output.format(c.getTime());
                        strTenure = "" + (Integer.parseInt(tenureEdtxt.getText().toString()));

                    } else if (selectedId == 2) {

                        if (Integer.parseInt(tenureEdtxt.getText().toString()) > 60000) {
                            tenureEdtxt.setText("60000");
                        }

                        Calendar c = Calendar.getInstance();
                        c.setTime(oneWayTripDate1);
                        c.add(Calendar.DATE, Integer.parseInt(tenureEdtxt.getText().toString()));
                        endDate = output.format(c.getTime());
                        strTenure = "" + (Integer.parseInt(tenureEdtxt.getText().toString()) / 30);

                    }

                    endDateEdtxt.setText(endDate);
                    // In the monthly-contribution layout the investment amount field shows
                    // investAmount, for example "20000.0" after 8 months of 2500.
                    if (investmentMonthAmoutLayout.getVisibility() == View.VISIBLE) {
                        investmentAmoutEdtxt.setText("" + investAmount);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Editable decimal field without a drawable; tapping it forces the keyboard open through
     * Utils.
     */
    private void makeItNormalNumber(CustomEdittext edttxt1) {
        edttxt1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edttxt1.setFocusable(true);
        edttxt1.setFocusableInTouchMode(true);
        edttxt1.setClickable(true);

        edttxt1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        edttxt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edttxt1.setFocusable(true);
                Utils.showKeyboardForcefully(CreateAssetsActivity.this);
            }
        });
    }

    /**
     * Read-only amount field for computed values. The rupee text drawable, built from the rs
     * string, sits on the left with 20 pixels of padding per character of that text, and the field
     * cannot take focus or clicks.
     */
    private void makeItNoneditableNumber(CustomEdittext edttxt1) {
        edttxt1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        String rs = getResources().getString(R.string.rs);
        edttxt1.setCompoundDrawablesWithIntrinsicBounds(new TextDrawableRupee(rs), null, null, null);
        edttxt1.setCompoundDrawablePadding(rs.length() * 20);
        edttxt1.setFocusable(false);
        edttxt1.setFocusableInTouchMode(false);
        edttxt1.setClickable(false);

    }

    /**
     * Re-enables typing without touching the drawable, so a rupee prefix set by
     * makeItNoneditableNumber stays.
     */
    private void makeItEditableNumber(CustomEdittext edttxt1) {
        edttxt1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edttxt1.setFocusable(true);
        edttxt1.setFocusableInTouchMode(true);
        edttxt1.setClickable(true);
    }

    /**
     * Editable rupee amount limited to 9 digits before the point and 2 after. It also removes the
     * percentage watcher kept in the watcher field, in case makeItPercentage configured this field
     * earlier.
     */
    private void makeItNumber(final CustomEdittext edttxt1) {
        edttxt1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edttxt1.setEnabled(true);
        String rs = getResources().getString(R.string.rs);

        edttxt1.setCompoundDrawablesWithIntrinsicBounds(new TextDrawableRupee(rs), null, null, null);
        edttxt1.setCompoundDrawablePadding(rs.length() * 20);
        edttxt1.removeTextChangedListener(watcher);

        edttxt1.setFocusable(true);
        edttxt1.setFocusableInTouchMode(true);
        edttxt1.setClickable(true);
        edttxt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edttxt1.setFocusable(true);
                Utils.showKeyboardForcefully(CreateAssetsActivity.this);
            }
        });

        edttxt1.setFilters(new InputFilter[]{new DigitsKeyListener(false, true) {
            int beforeDecimal = 9, afterDecimal = 2;

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                // While the field is empty, the first character passes through unfiltered.
                String temp = edttxt1.getText().toString();
                if (temp.isEmpty()) {
                    return null;
                }
                // The candidate text appends the new input at the end, whatever the cursor
                // position.
                String temp1 = edttxt1.getText() + source.toString();
                if (temp1.equals(".")) {
                    return "0.";
                } else if (temp1.toString().indexOf(".") == -1) {
                    // no decimal point placed yet
                    if (temp1.length() > beforeDecimal) {
                        // With no point yet, a tenth integer digit is rejected, for example
                        // "123456789" + "0".
                        return "";
                    }
                } else {
                    int cursorPosition = edttxt1.getSelectionStart();
                    int cursorPositionAfterDecimal;
                    if (temp.indexOf(".") == -1) {
                        Log.i("First time Dot", temp.toString().indexOf(".") + " " + temp);
                        cursorPositionAfterDecimal = temp1.indexOf(".");
                    } else {
                        cursorPositionAfterDecimal = temp.indexOf(".");
                    }
                    // Input before the point is allowed while the integer part has fewer than 9
                    // digits; once it is full, only a point gets through.
                    if (cursorPosition <= cursorPositionAfterDecimal) {
                        String temp2 = temp.substring(0, cursorPositionAfterDecimal);
                        if (temp2.length() < beforeDecimal) {
                            return source;
                        }

                        if (source.toString().equalsIgnoreCase(".")) {
                            return source;
                        } else {
                            return "";
                        }


                    } else {
                        Log.i("cursor position", "in right");
                        // After the point, a third decimal is rejected: "12.34" + "5" leaves
                        // "345", which is longer than 2.
                        String temp2 = temp1.substring(temp1.indexOf(".") + 1);
                        if (temp2.length() > afterDecimal) {
                            return "";
                        }
                    }

                }
                // Anything not rejected still goes through DigitsKeyListener(unsigned, decimal),
                // which keeps digits and a single point.
                return super.filter(source, start, end, dest, dstart, dend);
            }
        }});

    }

    /**
     * Makes the field editable and forces the keyboard open on tap; the input type and drawables
     * are left as they were.
     */
    private void makeItNormal(final CustomEdittext edttxt1) {
        edttxt1.setFocusable(true);
        edttxt1.setFocusableInTouchMode(true);
        edttxt1.setClickable(true);
        edttxt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edttxt1.setFocusable(true);
                Utils.showKeyboardForcefully(CreateAssetsActivity.this);
            }
        });
    }

    /**
     * Percentage input: up to 3 integer digits and 2 decimals, and values above 100 are reset
     * to "100". The watcher is stored in the watcher field so that makeItNumber can detach it
     * later.
     */
    private void makeItPercentage(final CustomEdittext edttxt1) {
        edttxt1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        edttxt1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edttxt1.setFocusable(true);
        edttxt1.setFocusableInTouchMode(true);
        edttxt1.setClickable(true);
        TextDrawableRupee rs = new TextDrawableRupee("%");


        edttxt1.addTextChangedListener(watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String percentage = s.toString();
                if (!percentage.isEmpty()) {
                    float per = 0;
                    try {
                        // Text that Float.parseFloat cannot read leaves per at 0, so it is not
                        // capped.
                        per = Float.parseFloat(percentage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    int length = percentage.length();

                    // cap the percentage at 100
                    if (per > 100) {
                        // Detaching during setText stops this watcher from handling its own
                        // rewrite; for example, "150" becomes "100".
                        edttxt1.removeTextChangedListener(this);
                        edttxt1.setText("100");
                        edttxt1.addTextChangedListener(this);
                    }

                }
            }
        });

        edttxt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edttxt1.setFocusable(true);
                Utils.showKeyboardForcefully(CreateAssetsActivity.this);
            }
        });
        // Same filter as makeItNumber but with 3 integer digits, so "100.00" is the widest value
        // that survives the cap.
        edttxt1.setFilters(new InputFilter[]{new DigitsKeyListener(false, true) {
            int beforeDecimal = 3, afterDecimal = 2;

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                String temp = edttxt1.getText().toString();
                if (temp.isEmpty()) {
                    return null;
                }
                String temp1 = edttxt1.getText() + source.toString();
                if (temp1.equals(".")) {
                    return "0.";
                } else if (temp1.toString().indexOf(".") == -1) {
                    // no decimal point placed yet
                    if (temp1.length() > beforeDecimal) {
                        return "";
                    }
                } else {
                    int cursorPosition = edttxt1.getSelectionStart();
                    int cursorPositionAfterDecimal;
                    if (temp.indexOf(".") == -1) {
                        cursorPositionAfterDecimal = temp1.indexOf(".");
                    } else {
                        cursorPositionAfterDecimal = temp.indexOf(".");
                    }
                    if (cursorPosition <= cursorPositionAfterDecimal) {
                        String temp2 = temp.substring(0, cursorPositionAfterDecimal);
                        if (temp2.length() < beforeDecimal) {
                            return source;
                        }

                        if (source.toString().equalsIgnoreCase(".")) {
                            return source;
                        } else {
                            return "";
                        }


                    } else {
                        String temp2 = temp1.substring(temp1.indexOf(".") + 1);
                        if (temp2.length() > afterDecimal) {
                            return "";
                        }
                    }

                }
                return super.filter(source, start, end, dest, dstart, dend);
            }
        }});


    }

    /**
     * Turns a field into a date picker: calendar icon on the left, no keyboard focus, and a tap
     * opens showDatePicker. When isCurrentDate is true, the picker cannot go past today.
     */
    private void makeItDate(final CustomEdittext edttxt1, final boolean isCurrentDate) {
        edttxt1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.calender_networth, 0, 0, 0);
        edttxt1.setFocusable(false);
        edttxt1.setClickable(true);
        edttxt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(edttxt1, isCurrentDate);
            }
        });
    }

    private void showDatePicker(final CustomEdittext eDateOfPurchase, boolean isCurrent) {

        final Calendar c = Calendar.getInstance();

        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // The picker opens on the field's current date when it parses as dd/MM/yyyy, and otherwise
        // on today; a parse failure is ignored.
        Date existing = null;
        try {
            if (!eDateOfPurchase.getText().toString().equalsIgnoreCase("")) {
                existing = Utils.getDateFromString("dd/MM/yyyy", eDateOfPurchase.getText().toString());

            }
        } catch (Exception e) {

        }

        if (existing != null) {
            Calendar calendarobj = Calendar.getInstance();
            calendarobj.setTime(existing);
            mYear = calendarobj.get(Calendar.YEAR);
            mMonth = calendarobj.get(Calendar.MONTH);
            mDay = calendarobj.get(Calendar.DAY_OF_MONTH);

        }

        final DatePickerDialog dpd = new DatePickerDialog(this, R.style.DialogTheme,

                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                    }
                }, mYear, mMonth, mDay);


        if (isCurrent) {
            dpd.getDatePicker().setMaxDate(new Date().getTime());
        }


        // Placeholder listener so the dialog creates its OK button; onShow then replaces that
        // button's click handling.
        dpd.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dpd.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dpd.cancel();
            }
        });

        dpd.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                // the positive button is rebound here so the picked date is applied manually
                dpd.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        DatePicker dp = dpd.getDatePicker();
                        Calendar c = Calendar.getInstance();
                        // c.set replaces only the year, month and day and keeps the current time
                        // of day, which the dd/MM/yyyy text then drops.
                        c.set(dp.getYear(), dp.getMonth(), dp.getDayOfMonth());


                        // The error is cleared on the parent's parent, which assumes the field is
                        // wrapped in a CustomTextInputLayout like the other date fields.
                        eDateOfPurchase.setText(Utils.getStringFromMilli("dd/MM/yyyy", c.getTimeInMillis()));
                        ((CustomTextInputLayout) eDateOfPurchase.getParent().getParent()).setError(null);
                        ((CustomTextInputLayout) eDateOfPurchase.getParent().getParent()).setErrorEnabled(false);
                        // The replacement click listener bypasses the dialog's own button
                        // handling, so the dialog has to be dismissed here. The end date and
                        // values are then recomputed from the new date.
                        dpd.dismiss();
                        setEndDate();

                        setCurrentValueAsset(currentEditText, matureValueEdtxt, investmentDateEdtxt, tenureEdtxt, investmentAmoutEdtxt, interestRateEdtxtt, spinnerfreqInetest, spinnerpayOut, investmentMonthAmoutEdtxt);
                    }
                });
            }
        });

        dpd.show();
    }

    /**
     * Marks every visible, empty required field with the "please enter" text plus its hint and
     * clears isPass. It never sets isPass back to true, so callers reset it first. Each failing
     * field requests focus in turn, so focus ends on the last failing field in this order, which
     * ends with the maturity value. lnrlout1 is not checked.
     */
    public void validateEditText() {
        if (lnrlout10.getVisibility() == View.VISIBLE && edtxtt10.getText().toString().length() == 0) {
            txtview10.setError(getString(R.string.please_enter) + txtview10.getHint().toString());
            isPass = false;
            edtxtt10.requestFocus();
        } else {
            txtview10.setError(null);
        }
        if (lnrlout9.getVisibility() == View.VISIBLE && edtxtt9.getText().toString().length() == 0) {
            txtview9.setError(getString(R.string.please_enter) + txtview9.getHint().toString());
            isPass = false;
            edtxtt9.requestFocus();
        } else {
            txtview9.setError(null);
        }
        if (propertyInvestmentLayout.getVisibility() == View.VISIBLE && edttxtproInvestvalue.getText().toString().length() == 0) {
            proInvestvaluetxtview.setError(getString(R.string.please_enter) + proInvestvaluetxtview.getHint().toString());
            isPass = false;
            edttxtproInvestvalue.requestFocus();
        } else {
            proInvestvaluetxtview.setError(null);
        }


        if (lnrlout8.getVisibility() == View.VISIBLE && edtxtt8.getText().toString().length() == 0) {
            txtview8.setError(getString(R.string.please_enter) + txtview8.getHint().toString());
            isPass = false;
            edtxtt8.requestFocus();
        } else {
            txtview8.setError(null);
        }
        if (lnrlout7.getVisibility() == View.VISIBLE && edtxtt7.getText().toString().length() == 0) {
            txtview7.setError(getString(R.string.please_enter) + txtview7.getHint().toString());
            isPass = false;
            edtxtt7.requestFocus();
        } else {
            txtview7.setError(null);
        }
        if (lnrlout6.getVisibility() == View.VISIBLE && edtxtt6.getText().toString().length() == 0) {
            txtview6.setError(getString(R.string.please_enter) + txtview6.getHint().toString());
            isPass = false;
            edtxtt6.requestFocus();
        } else {
            txtview6.setError(null);
        }
        if (lnrlout5.getVisibility() == View.VISIBLE && edtxtt5.getText().toString().length() == 0) {
            txtview5.setError(getString(R.string.please_enter) + txtview5.getHint().toString());
            isPass = false;
            edtxtt5.requestFocus();
        } else {
            txtview5.setError(null);
        }
        if (lnrlout4.getVisibility() == View.VISIBLE && edtxtt4.getText().toString().length() == 0) {
            txtview4.setError(getString(R.string.please_enter) + txtview4.getHint().toString());
            isPass = false;
            edtxtt4.requestFocus();
        } else {
            txtview4.setError(null);
        }
        if (lnrlout3.getVisibility() == View.VISIBLE && edtxtt3.getText().toString().length() == 0) {
            txtview3.setError(getString(R.string.please_enter) + txtview3.getHint().toString());
            isPass = false;
            edtxtt3.requestFocus();
        } else {
            txtview3.setError(null);
        }

        if (lnrlout2.getVisibility() == View.VISIBLE && edttxt2.getText().toString().length() == 0) {
            txtview2.setError(getString(R.string.please_enter) + txtview2.getHint().toString());
            isPass = false;
            edttxt2.requestFocus();
        } else {
            txtview2.setError(null);
        }
        // Asset-specific rows put a space between the prompt and the hint; the generic rows above
        // do not.
        if (issueNameLayout.getVisibility() == View.VISIBLE && issueNameEdttxt1.getText().toString().length() == 0) {
            issueNametxtview1.setError(getString(R.string.please_enter) + " " + issueNametxtview1.getHint().toString());
            issueNameEdttxt1.requestFocus();
            isPass = false;
        } else {
            issueNametxtview1.setError(null);
        }
        if (investmentDateLayout.getVisibility() == View.VISIBLE && investmentDateEdtxt.getText().toString().length() == 0) {
            investmentDateTxtview.setError(getString(R.string.please_enter) + " " + investmentDateTxtview.getHint().toString());
            investmentDateEdtxt.requestFocus();
            isPass = false;
        } else {
            investmentDateTxtview.setError(null);
        }
        if (tenureLayout.getVisibility() == View.VISIBLE && tenureEdtxt.getText().toString().length() == 0) {
            tenureTxtview.setError(getString(R.string.please_enter) + " " + tenureTxtview.getHint().toString());
            tenureEdtxt.requestFocus();
            isPass = false;
        } else {
            tenureTxtview.setError(null);
        }
        if (investmentAmoutLayout.getVisibility() == View.VISIBLE && investmentAmoutEdtxt.getText().toString().length() == 0) {
            investmentAmoutTxtview.setError(getString(R.string.please_enter) + " " + investmentAmoutTxtview.getHint().toString());
            investmentAmoutEdtxt.requestFocus();
            isPass = false;
        } else {
            investmentAmoutTxtview.setError(null);
        }


        if (investmentAmoutLayout2.getVisibility() == View.VISIBLE && investmentAmoutEdtxt2.getText().toString().length() == 0) {
            investmentAmoutTxtview2.setError(getString(R.string.please_enter) + " " + investmentAmoutTxtview2.getHint().toString());
            investmentAmoutEdtxt2.requestFocus();
            isPass = false;
        } else {
            investmentAmoutTxtview2.setError(null);
        }
        if (interestRateLayout.getVisibility() == View.VISIBLE && interestRateEdtxtt.getText().toString().length() == 0) {
            interestRatetxtview.setError(getString(R.string.please_enter) + " " + interestRatetxtview.getHint().toString());
            interestRateEdtxtt.requestFocus();
            isPass = false;
        } else {
            interestRatetxtview.setError(null);
        }
        if (investmentMonthAmoutLayout.getVisibility() == View.VISIBLE && investmentMonthAmoutEdtxt.getText().toString().length() == 0) {
            investmentMonthAmoutTxtview.setError(getString(R.string.please_enter) + " " + investmentMonthAmoutTxtview.getHint().toString());
            investmentMonthAmoutEdtxt.requestFocus();
            isPass = false;
        } else {
            investmentMonthAmoutTxtview.setError(null);
        }

        if (currentValueLayout.getVisibility() == View.VISIBLE && currentValueEdtxtt.getText().toString().length() == 0) {
            currentValueTxtview.setError(getString(R.string.please_enter) + " " + currentValueTxtview.getHint().toString());
            currentValueEdtxtt.requestFocus();
            isPass = false;
        } else {
            currentValueTxtview.setError(null);
        }
        if (matureValueLayout.getVisibility() == View.VISIBLE && matureValueEdtxt.getText().toString().length() == 0) {
            matureValueTxtview.setError(getString(R.string.please_enter) + " " + matureValueTxtview.getHint().toString());
            matureValueEdtxt.requestFocus();
            isPass = false;
        } else {
            matureValueTxtview.setError(null);
        }
    }

    public void apiTokenCall(final AssetRequest assetRequest) {
        // Fetches a fresh token before each save; the call is kept in the inherited
        // getTokenCallback field.
        getTokenCallback = ApiManager.getApiInstance().getUser("31010");

        getTokenCallback.enqueue(new Callback<GetTokenResponse>() {

            @Override
            public void onResponse(Call<GetTokenResponse> call, Response<GetTokenResponse> response) {
                statusCode = response.code();
                try {
                    // The progress dialog opens only once the token response has arrived. It is
                    // dismissed when the token request does not succeed.
                    showProgressDialog(context, "Saving...", "");
                    getTokenResponse = response.body();
                    // A successful token is stored on the application before the save, which reads
                    // it from there.
                    if (statusCode == 200 && getTokenResponse.getStatus() != null &&
                            getTokenResponse.getStatus().equalsIgnoreCase("Success")) {
                        OFAApplication.getInstance().setStrToken(getTokenResponse.getResponseObject().toString());
                        APiCallSaveAsset(assetRequest);


                    } else if (getTokenResponse != null && getTokenResponse.getReasonCode().equalsIgnoreCase("1001") &&
                            getTokenResponse.getStatus().equalsIgnoreCase("fail")) {
                        // A failure with reason code 1001, or an HTTP 404 below, opens
                        // AppMaintenance and closes this screen.
                        try {
                            Intent iit = new Intent(getBaseContext(), AppMaintenance.class);
                            startActivity(iit);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (statusCode == 404) {
                        Intent iit = new Intent(getBaseContext(), AppMaintenance.class);
                        startActivity(iit);
                        finish();
                    } else {
                        // Any other outcome only dismisses the dialog and shows no message.
                        dismissProgressDialog();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<GetTokenResponse> call, Throwable e) {
                // A transport failure likewise only dismisses the dialog.
                dismissProgressDialog();

            }
        });
    }


    /**
     * Loads the top-level asset types (code type 47) into the asset type spinner. When editing,
     * the saved type id selects the matching entry by its label. The selection listener sets up
     * the form and requests the next level of codes.
     */
    void apiAssetType() {
        if (assetType != null && assetType.size() > 0) {
            assetType.clear();
            assetTypeCode.clear();
        }
        HashMap<String, String> mapParam = new HashMap();
        mapParam.put("codeTypeId", "47");
        mapParam.put("mappedValue3", "0");
        Call<NetworthTypeValue> callPOST = ApiManager.getApiInstance().getNetworthTypeValues("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", mapParam);
        callPOST.enqueue(new Callback<NetworthTypeValue>() {
            @Override
            public void onResponse(Call<NetworthTypeValue> call, Response<NetworthTypeValue> response) {
                dismissProgressDialog();
                int statusCode = response.code();
                NetworthTypeValue networthTypeValue = response.body();

                if (statusCode == 200 && networthTypeValue != null && networthTypeValue.getStatus() != null && networthTypeValue.getStatus().equalsIgnoreCase("Success")) {
                        for (NetworthTypeValue.ResponseListObjectBean it : networthTypeValue.getResponseListObject()) {
                            assetType.add("" + it.getCodeValue());
                            assetTypeCode.add("" + it.getCodeValueId());
                        }
                        // assetType and assetTypeCode are parallel lists, so the listener maps a
                        // position to its code.
                        spinnerassetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, assetType);
                        spinnerassetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerassettype.setAdapter(spinnerassetTypeAdapter);
                        spinnerassettype.setDropDownVerticalOffset(80);
                        // Preselection is by label, compared ignoring case: the saved type id
                        // decides whether to look for Property, Mutual Fund, Commodities or Fixed
                        // Asset. Postal, bond, cash and fixed income ids all select Fixed Asset.
                        if (getIntent().getExtras() != null && Arrays.asList(strArryPropertyId).contains(""+assetRes.getAssetTypeId())) {
                            spinnerassettype.setSelection(findID(assetType, "Property"));

                        }
                        if (getIntent().getExtras()!=null && (""+assetRes.getAssetTypeId()).equalsIgnoreCase("48090"))
                        {
                            spinnerassettype.setSelection(findID(assetType, "Mutual Fund"));
                        }
                        if (getIntent().getExtras()!=null && Arrays.asList(strComodityTypeId).contains(""+assetRes.getAssetTypeId()))
                        {
                            spinnerassettype.setSelection(findID(assetType, "Commodities"));
                        }
                        if (getIntent().getExtras()!=null && (Arrays.asList(strPOstalSchemeTYpeId).contains(""+assetRes.getAssetTypeId())
                                || Arrays.asList(strFixedIncomeInsTypeId).contains(""+assetRes.getAssetTypeId())
                                || Arrays.asList(strBondsTypeId).contains(""+assetRes.getAssetTypeId())
                                || Arrays.asList(strCashTypeId).contains(""+assetRes.getAssetTypeId())))
                        {
                            spinnerassettype.setSelection(findID(assetType, "Fixed Asset"));
                        }
                        // Android reports the initial selection to a newly set listener after
                        // layout, so the first or preselected entry's case runs without a tap. In
                        // create mode every case except 47003 rebuilds the form with setToUI
                        // before loading its lists. In edit mode initUI already built the form, so
                        // only the lists are loaded.
                        spinnerassettype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int topos, long id) {
                                if(getIntent().getExtras()==null) {
                                    switch (assetTypeCode.get(topos)) {
                                        case "47021":
                                            strMainType = "comodities";
                                            setToUI("comodities");
                                            apiFixedAsset("47021", "0");
                                            break;

                                        case "47002":
                                            // Types bnifit: Share
                                            strMainType = "Shares";
                                            setToUI("Shares");
                                            apiGetShare();
                                            break;

                                        // Fixed Asset does not call setToUI here; the form is
                                        // built when a category is chosen from the list that
                                        // apiFixedAsset loads.
                                        case "47003":
                                            spinnerCategory.setVisibility(View.VISIBLE);
                                            spinneroptions.setVisibility(View.VISIBLE);
                                            spinnertypetxt2.setVisibility(View.VISIBLE);
                                            spinnertypetxt3.setVisibility(View.VISIBLE);
                                            schemell.setVisibility(View.GONE);
                                            apiFixedAsset("47003", "0");


                                            break;


                                        // Mutual funds also load the AMC list for the
                                        // autocomplete.
                                        case "47022":
                                            //Types bnifit: Mutual Fund
                                            strMainType = "Mutual Fund";
                                            setToUI("Mutual Fund");
                                            apiFixedAsset("47022", "0");
                                            callApiAMC();
                                            break;

                                        case "47023":
                                            //Property
                                            strMainType = "Property";
                                            setToUI("Property");
                                            apiFixedAsset("47023", "0");
                                            break;

                                        default:
                                            break;
                                    }
                                }

                                else
                                {
                                    switch (assetTypeCode.get(topos)) {
                                        case "47021":

                                            apiFixedAsset("47021", "0");
                                            break;

                                        case "47002":
                                            // Types bnifit: Share
                                            apiGetShare();
                                            break;

                                        case "47003":

                                            apiFixedAsset("47003", "0");


                                            break;


                                        case "47022":
                                            //Types bnifit: Mutual Fund

                                            apiFixedAsset("47022", "0");
                                            callApiAMC();
                                            break;

                                        case "47023":
                                            //Property
                                            apiFixedAsset("47023", "0");
                                            break;

                                        default:
                                            break;
                                    }
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                } else {
                    // default
                    if (Utils.isNetworkAvailable())
                        apiCallTermsAndCondition();

                    // On a non-success status the spinner falls back to defaultAdapter;
                    // apiCallTermsAndCondition is called first when the network is available.
                    spinnerassetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, defaultAdapter);
                    spinnerassetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerassettype.setAdapter(spinnerassetTypeAdapter);
                    spinnerassettype.setDropDownVerticalOffset(80);
                }
            }

            @Override
            public void onFailure(Call<NetworthTypeValue> call, Throwable t) {
                // default
                spinnerassetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, defaultAdapter);
                spinnerassetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerassettype.setAdapter(spinnerassetTypeAdapter);
                spinnerassettype.setDropDownVerticalOffset(80);

                dismissProgressDialog();
                Toast.makeText(CreateAssetsActivity.this, getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads the tradable shares for the contact into parallel lists of names, product codes and
     * NAVs, and shows the names in the script spinner. When editing, the saved product name is
     * preselected. Choosing a script writes its NAV into the market price field.
     */
    void apiGetShare() {
        if (shareName != null && shareName.size() > 0) {
            shareName.clear();
            shareProductCode.clear();
            if (shareNAV != null)
                shareNAV.clear();
        }
        HashMap<String, String> mapParam = new HashMap();
        mapParam.put("productName", "go");
        mapParam.put("exchangeId", "0");
        mapParam.put("contactId", "" + OFAApplication.getInstance().getContactId());
        Call<ShareResponse> callPOST = ApiManager.getApiInstance().getShareCategory("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", mapParam);
        callPOST.enqueue(new Callback<ShareResponse>() {
            @Override
            public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
                dismissProgressDialog();
                int statusCode = response.code();
                ShareResponse tosResponse = response.body();

                if (statusCode == 200 && tosResponse != null && tosResponse.getStatus() != null && tosResponse.getStatus().equalsIgnoreCase("Success")) {
                    for (ShareResponse.ResponseListObjectBean it : tosResponse.getResponseListObject()) {
                        shareName.add("" + it.getProductName());
                        shareProductCode.add("" + it.getProductID());
                        shareNAV.add("" + it.getNav());
                    }
                    spinnershareTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, shareName);
                    spinnershareTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnercompanyname.setAdapter(spinnershareTypeAdapter);
                    spinnercompanyname.setDropDownVerticalOffset(80);

                    if (getIntent().getExtras() != null)
                        if (findID(shareName, assetRes.getProductName()) != -1) {
                            spinnercompanyname.setSelection(findID(shareName, assetRes.getProductName()));

                        }
                    // Writes the NAV at the picked position, which relies on shareNAV following
                    // shareName's order.
                    spinnercompanyname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int topos, long id) {
                            edtxtt6.setText(shareNAV.get(topos));

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } else {
                    // default
                    if (Utils.isNetworkAvailable())
                        apiCallTermsAndCondition();

                    spinnershareTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, defaultAdapter);
                    spinnershareTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnercompanyname.setAdapter(spinnershareTypeAdapter);
                    spinnercompanyname.setDropDownVerticalOffset(80);
                }
            }

            @Override
            public void onFailure(Call<ShareResponse> call, Throwable t) {
                // default
                spinnershareTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, defaultAdapter);
                spinnershareTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnercompanyname.setAdapter(spinnershareTypeAdapter);
                spinnercompanyname.setDropDownVerticalOffset(80);

                dismissProgressDialog();
                Toast.makeText(CreateAssetsActivity.this, getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
            }
        });
    }

    // Loads the asset categories or sub-types for the given parent code and mapped value
    // and fills the matching spinner with them.
    void apiFixedAsset(String parentCode, String mappedId) {
        HashMap<String, String> body = new HashMap<>();
        body.put("parentCodeValueId", parentCode);
        body.put("mappedValue3", mappedId);
        ApiManager.getApiInstance()
                .getFixedAssetCategory(
                        "application/json",
                        OFAApplication.getInstance().getStrToken(),
                        "31010",
                        "00:0a:95:9d:68:16",
                        "27827",
                        body
                ).enqueue(new Callback<FixedAssetTypeResponse>() {
            @Override
            public void onResponse(Call<FixedAssetTypeResponse> call, Response<FixedAssetTypeResponse> response) {
                dismissProgressDialog();
                final int status = response.code();
                FixedAssetTypeResponse fixedAssetTypeResponse = response.body();
                try {
                    // Only a 200 reply with a body whose status reads "Success" counts as
                    // success; anything else takes the fallback below.
                    if (status == 200 && fixedAssetTypeResponse != null && fixedAssetTypeResponse.getStatus() != null && fixedAssetTypeResponse.getStatus().equalsIgnoreCase("Success")) {
                        // Parent 47003 with mapped value 0 lists the fixed asset categories. Each
                        // category code then chooses the form and requests its own sub-types, with
                        // the category code as the mapped value.
                        if (parentCode.equalsIgnoreCase("47003") && mappedId.equalsIgnoreCase("0")) {
                            if (fixedAssetName != null && fixedAssetName.size() > 0) {
                                fixedAssetName.clear();
                                fixedAssetCode.clear();
                            }
                            for (FixedAssetTypeResponse.ResponseListObjectBean responseListObjectBean : fixedAssetTypeResponse.getResponseListObject()) {
                                fixedAssetName.add(responseListObjectBean.getCodeValue() + "");
                                fixedAssetCode.add(responseListObjectBean.getCodeValueId() + "");
                            }
                            spinnerFixedAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, fixedAssetName);
                            spinnerFixedAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerCategory.setAdapter(spinnerFixedAssetTypeAdapter);
                            spinnerCategory.setDropDownVerticalOffset(80);
                            // When editing, the category is chosen by the id array that contains
                            // the saved type: bonds select 48013, postal 48087, cash 48088, fixed
                            // income 48089 and mutual fund 48090.
                            if (((CreateAssetsActivity.this).getIntent().getExtras() != null)) {
                                if (Arrays.asList(strBondsTypeId).contains(assetRes.getAssetTypeId() + "")) {
                                    spinnerCategory.setSelection(findID(fixedAssetCode, "48013"));
                                } else if (Arrays.asList(strPOstalSchemeTYpeId).contains(assetRes.getAssetTypeId() + "")) {
                                    spinnerCategory.setSelection(findID(fixedAssetCode, "48087"));
                                } else if (Arrays.asList(strCashTypeId).contains(assetRes.getAssetTypeId() + "")) {
                                    spinnerCategory.setSelection(findID(fixedAssetCode, "48088"));
                                } else if (Arrays.asList(strFixedIncomeInsTypeId).contains(assetRes.getAssetTypeId() + "")) {
                                    spinnerCategory.setSelection(findID(fixedAssetCode, "48089"));
                                } else if ((assetRes.getAssetTypeId() + "").equalsIgnoreCase("48090")) {
                                    spinnerCategory.setSelection(findID(fixedAssetCode, "48090"));
                                }
                            }

                            spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    Bundle bundle = (CreateAssetsActivity.this).getIntent().getExtras();
                                    // Both branches map the same codes to the same forms. Only
                                    // 48089 in create mode leaves strMainType to setToUI, which
                                    // assigns it anyway.
                                    if ((bundle == null) && (fixedAssetCode.size() > 0)) {
                                        switch (fixedAssetCode.get(position)) {
                                            case "48013":
                                                strMainType = "Bonds";
                                                setToUI("Bonds");
                                                apiFixedAsset("47003", "48013");
                                                break;
                                            case "48087":
                                                strMainType = "Postal";
                                                setToUI("Postal");
                                                apiFixedAsset("47003", "48087");
                                                break;
                                            case "48088":
                                                strMainType = "Cash";
                                                setToUI("Cash");
                                                apiFixedAsset("47003", "48088");
                                                break;
                                            case "48089":
                                                setToUI("Fixed Asset");
                                                apiFixedAsset("47003", "48089");
                                                break;
                                            case "48090":
                                                strMainType = "Mutual Fund";
                                                setToUI("Mutual Fund");
                                                apiFixedAsset("47003", "48090");
                                                break;
                                            default:
                                                break;
                                        }
                                    } else {
                                        switch (fixedAssetCode.get(position)) {
                                            case "48013":
                                                strMainType = "Bonds";
                                                setToUI("Bonds");
                                                apiFixedAsset("47003", "48013");
                                                break;
                                            case "48087":
                                                strMainType = "Postal";
                                                setToUI("Postal");
                                                apiFixedAsset("47003", "48087");
                                                break;
                                            case "48088":
                                                strMainType = "Cash";
                                                setToUI("Cash");
                                                apiFixedAsset("47003", "48088");
                                                break;
                                            case "48089":
                                                strMainType = "Fixed Asset";
                                                setToUI(strMainType);
                                                apiFixedAsset("47003", "48089");
                                                break;
                                            case "48090":
                                                strMainType = "Mutual Fund";
                                                setToUI("Mutual Fund");
                                                apiFixedAsset("47003", "48090");
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        } else if (parentCode.equalsIgnoreCase("47003") && mappedId.equalsIgnoreCase("48089")) {
                            // Fixed income sub-types. After the options spinner is filled, the
                            // saved sub-type, payout and frequency are preselected; the payout and
                            // frequency lookups find entries only if apiPayOutInterestFrequency
                            // has already answered.
                            fixedSubAssetName.clear();
                            fixedSubAssetCode.clear();
                            for (FixedAssetTypeResponse.ResponseListObjectBean responseListObjectBean : fixedAssetTypeResponse.getResponseListObject()) {
                                fixedSubAssetName.add(responseListObjectBean.getCodeValue() + "");
                                fixedSubAssetCode.add(responseListObjectBean.getCodeValueId() + "");
                            }
                            spinnerFixedSubAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, fixedSubAssetName);
                            spinnerFixedSubAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinneroptions.setAdapter(spinnerFixedSubAssetTypeAdapter);
                            spinneroptions.setDropDownVerticalOffset(80);
                            if (assetRes != null && assetRes.getAssetTypeId() != null) {
                                spinneroptions.setSelection(findID(fixedSubAssetCode, "" + assetRes.getAssetTypeId()));
                            }
                            if (assetRes != null && assetRes.getPayoutOption() != null) {
                                spinnerpayOut.setSelection(findID(payOutTypeCode, "" + assetRes.getPayoutOption()));
                            }
                            if (assetRes != null && assetRes.getInterestPayoutFrequencyId() != null) {
                                spinnerfreqInetest.setSelection(findID(frequencyTypeCode, "" + assetRes.getInterestPayoutFrequencyId()));
                            }
                            spinneroptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    if (fixedSubAssetCode.size() > 0) {
                                        // 48014 and 48011 are lump-sum deposits with frequency and
                                        // payout rows and an editable amount. 48053 is the
                                        // monthly-contribution deposit, whose amount becomes
                                        // read-only and is filled from investAmount. Other codes
                                        // leave the rows as they are.
                                        switch (fixedSubAssetCode.get(position)) {
                                            case "48014":
                                            case "48011":
                                                investmentMonthAmoutLayout.setVisibility(View.GONE);
                                                frequecyLayout.setVisibility(View.VISIBLE);
                                                payOutLayout.setVisibility(View.VISIBLE);
                                                makeItEditableNumber(investmentAmoutEdtxt);
                                                break;
                                            case "48053":
                                                investmentMonthAmoutLayout.setVisibility(View.VISIBLE);
                                                frequecyLayout.setVisibility(View.GONE);
                                                payOutLayout.setVisibility(View.GONE);
                                                setEndDate();
                                                setCurrentValueAsset(currentEditText, matureValueEdtxt, investmentDateEdtxt, tenureEdtxt, investmentAmoutEdtxt, interestRateEdtxtt, spinnerfreqInetest, spinnerpayOut, investmentMonthAmoutEdtxt);
                                                makeItNoneditableNumber(investmentAmoutEdtxt);
                                                break;
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        } else if (parentCode.equalsIgnoreCase("47003") && mappedId.equalsIgnoreCase("48013")) {
                            // Bond sub-types get the same preselection and layout switch as fixed
                            // income, with the values also recomputed for the lump-sum codes.
                            fixedSubAssetName.clear();
                            fixedSubAssetCode.clear();
                            for (FixedAssetTypeResponse.ResponseListObjectBean responseListObjectBean : fixedAssetTypeResponse.getResponseListObject()) {
                                fixedSubAssetName.add(responseListObjectBean.getCodeValue() + "");
                                fixedSubAssetCode.add(responseListObjectBean.getCodeValueId() + "");
                            }
                            spinnerFixedSubAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, fixedSubAssetName);
                            spinnerFixedSubAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinneroptions.setAdapter(spinnerFixedSubAssetTypeAdapter);
                            spinneroptions.setDropDownVerticalOffset(80);
                            if (assetRes != null && assetRes.getAssetTypeId() != null) {
                                spinneroptions.setSelection(findID(fixedSubAssetCode, "" + assetRes.getAssetTypeId()));
                            }
                            if (assetRes != null && assetRes.getPayoutOption() != null) {
                                spinnerpayOut.setSelection(findID(payOutTypeCode, "" + assetRes.getPayoutOption()));
                            }
                            if (assetRes != null && assetRes.getInterestPayoutFrequencyId() != null) {
                                spinnerfreqInetest.setSelection(findID(frequencyTypeCode, "" + assetRes.getInterestPayoutFrequencyId()));
                            }
                            spinneroptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    if (fixedSubAssetCode.size() > 0) {
                                        switch (fixedSubAssetCode.get(position)) {
                                            case "48014":
                                            case "48011":
                                                investmentMonthAmoutLayout.setVisibility(View.GONE);
                                                frequecyLayout.setVisibility(View.VISIBLE);
                                                payOutLayout.setVisibility(View.VISIBLE);
                                                setEndDate();
                                                setCurrentValueAsset(currentEditText, matureValueEdtxt, investmentDateEdtxt, tenureEdtxt, investmentAmoutEdtxt, interestRateEdtxtt, spinnerfreqInetest, spinnerpayOut, investmentMonthAmoutEdtxt);
                                                makeItEditableNumber(investmentAmoutEdtxt);
                                                break;
                                            case "48053":
                                                investmentMonthAmoutLayout.setVisibility(View.VISIBLE);
                                                frequecyLayout.setVisibility(View.GONE);
                                                payOutLayout.setVisibility(View.GONE);
                                                setEndDate();
                                                setCurrentValueAsset(currentEditText, matureValueEdtxt, investmentDateEdtxt, tenureEdtxt, investmentAmoutEdtxt, interestRateEdtxtt, spinnerfreqInetest, spinnerpayOut, investmentMonthAmoutEdtxt);
                                                makeItNoneditableNumber(investmentAmoutEdtxt);
                                                break;
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        } else if (parentCode.equalsIgnoreCase("47003") && mappedId.equalsIgnoreCase("48088")) {
                            // Cash sub-types only fill the options spinner and preselect the saved
                            // one; setToUI already built the Cash form, which does not depend on
                            // the sub-type.
                            if (fixedSubAssetName != null && fixedSubAssetCode.size() > 0) {
                                fixedSubAssetName.clear();
                                fixedSubAssetCode.clear();
                            }
                            for (FixedAssetTypeResponse.ResponseListObjectBean responseListObjectBean : fixedAssetTypeResponse.getResponseListObject()) {
                                fixedSubAssetName.add(responseListObjectBean.getCodeValue() + "");
                                fixedSubAssetCode.add(responseListObjectBean.getCodeValueId() + "");
                            }
                            spinnerFixedSubAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, fixedSubAssetName);
                            spinnerFixedSubAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinneroptions.setAdapter(spinnerFixedSubAssetTypeAdapter);
                            spinneroptions.setDropDownVerticalOffset(80);
                            if (assetRes != null && assetRes.getAssetTypeId() != null) {
                                spinneroptions.setSelection(findID(fixedSubAssetCode, "" + assetRes.getAssetTypeId()));
                            }
                        } else if (parentCode.equalsIgnoreCase("47003") && mappedId.equalsIgnoreCase("48087")) {
                            // Postal sub-types. Whenever a sub-type is selected, and once in edit
                            // mode when the saved one is present, the form is rebuilt with setToUI
                            // and one of three layouts is shown.
                            if (fixedSubAssetName != null && fixedSubAssetCode.size() > 0) {
                                fixedSubAssetName.clear();
                                fixedSubAssetCode.clear();
                            }
                            for (FixedAssetTypeResponse.ResponseListObjectBean responseListObjectBean : fixedAssetTypeResponse.getResponseListObject()) {
                                fixedSubAssetName.add(responseListObjectBean.getCodeValue() + "");
                                fixedSubAssetCode.add(responseListObjectBean.getCodeValueId() + "");
                            }
                            spinnerFixedSubAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, fixedSubAssetName);
                            spinnerFixedSubAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinneroptions.setAdapter(spinnerFixedSubAssetTypeAdapter);
                            spinneroptions.setDropDownVerticalOffset(80);

                            if ((CreateAssetsActivity.this).getIntent().getExtras() != null) {
                                if (findID(fixedSubAssetCode, assetRes.getAssetTypeId() + "") != -1) {
                                    strMainType = "Postal";
                                    setToUI("Postal");
                                    // postalScheme types show the monthly contribution plus a
                                    // read-only computed total. 48086 and 48077 show only issuer,
                                    // account number and current value. Any other type shows the
                                    // dated deposit rows with an editable amount and current
                                    // value.
                                    if (Arrays.asList(postalScheme).contains(fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()))) {
                                        investmentAmoutTxtview.setHint("Monthly Contribution");
                                        investmentAmoutTxtview2.setHint("Investment Amount");
                                        makeItNoneditableNumber(investmentAmoutEdtxt2);
                                        makeItGoneAsset(true, true, true, true, true, true, true, true, true, false, false, false, false, true);
                                    } else if (fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()).equalsIgnoreCase("48086") || fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()).equalsIgnoreCase("48077")) {
                                        makeItEditableNumber(investmentAmoutEdtxt2);
                                        makeItEditableNumber(currentValueEdtxtt);
                                        makeItGoneAsset(true, true, false, false, false, false, false, true, false, false, false, false, false, false);
                                    } else {
                                        investmentAmoutTxtview.setHint("Investment Amount");
                                        makeItEditableNumber(investmentAmoutEdtxt2);
                                        makeItEditableNumber(currentValueEdtxtt);
                                        makeItGoneAsset(true, true, true, true, true, true, true, true, true, false, false, false, false, false);
                                    }
                                    // The selection changes after the layout was picked from the
                                    // spinner's current entry; the listener attached below
                                    // rebuilds the form once the spinner reports the new
                                    // selection.
                                    spinneroptions.setSelection(findID(fixedSubAssetCode, assetRes.getAssetTypeId() + ""));
                                }
                            }
                            spinneroptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    strMainType = "Postal";
                                    setToUI("Postal");
                                    if (Arrays.asList(postalScheme).contains(fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()))) {
                                        investmentAmoutTxtview.setHint("Monthly Contribution");
                                        investmentAmoutTxtview2.setHint("Investment Amount");
                                        makeItNoneditableNumber(investmentAmoutEdtxt2);
                                        makeItGoneAsset(true, true, true, true, true, true, true, true, true, false, false, false, false, true);
                                    } else if (fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()).equalsIgnoreCase("48086") || fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()).equalsIgnoreCase("48077")) {
                                        makeItEditableNumber(investmentAmoutEdtxt2);
                                        makeItEditableNumber(currentValueEdtxtt);
                                        makeItGoneAsset(true, true, false, false, false, false, false, true, false, false, false, false, false, false);
                                    } else {
                                        investmentAmoutTxtview.setHint("Investment Amount");
                                        makeItEditableNumber(investmentAmoutEdtxt2);
                                        makeItEditableNumber(currentValueEdtxtt);
                                        makeItGoneAsset(true, true, true, true, true, true, true, true, true, false, false, false, false, false);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        } else if (parentCode.equalsIgnoreCase("47021") && mappedId.equalsIgnoreCase("0")) {
                            // Commodity categories. In edit mode the saved type id must be among
                            // the codes, and the entry is then selected by the saved asset name.
                            if (fixedAssetName != null && fixedAssetName.size() > 0) {
                                fixedAssetName.clear();
                                fixedAssetCode.clear();
                            }
                            for (FixedAssetTypeResponse.ResponseListObjectBean responseListObjectBean : fixedAssetTypeResponse.getResponseListObject()) {
                                fixedAssetName.add(responseListObjectBean.getCodeValue() + "");
                                fixedAssetCode.add(responseListObjectBean.getCodeValueId() + "");
                            }
                            spinnerFixedAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, fixedAssetName);
                            spinnerFixedAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerCategory.setAdapter(spinnerFixedAssetTypeAdapter);
                            spinnerCategory.setDropDownVerticalOffset(80);
                            if ((CreateAssetsActivity.this).getIntent().getExtras() != null) {
                                // The saved asset type id is looked up among the codes, and the
                                // selection then uses the saved asset name.
                                if (findID(fixedAssetCode, assetRes.getAssetTypeId() + "") != -1) {
                                    spinnerCategory.setSelection(findID(fixedAssetName, assetRes.getAssetName()));
                                }
                            }
                        } else if (parentCode.equalsIgnoreCase("47022") && mappedId.equalsIgnoreCase("0")) {
                            if (fixedAssetName != null && fixedAssetName.size() > 0) {
                                fixedAssetName.clear();
                                fixedAssetCode.clear();
                            }
                            for (FixedAssetTypeResponse.ResponseListObjectBean responseListObjectBean : fixedAssetTypeResponse.getResponseListObject()) {
                                fixedAssetName.add(responseListObjectBean.getCodeValue() + "");
                                fixedAssetCode.add(responseListObjectBean.getCodeValueId() + "");
                            }
                            spinnerFixedAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, fixedAssetName);
                            spinnerFixedAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerCategory.setAdapter(spinnerFixedAssetTypeAdapter);
                            spinnerCategory.setDropDownVerticalOffset(80);
                            if ((CreateAssetsActivity.this).getIntent().getExtras() != null) {
                                if (findID(fixedAssetCode, assetRes.getAssetTypeId() + "") != -1) {
                                    spinnerCategory.setSelection(findID(fixedAssetName, assetRes.getAssetName()));
                                }
                            }
                            // Any category change reloads the mutual fund sub-types (47022, 48090)
                            // into the options spinner.
                            spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    apiFixedAsset("47022", "48090");
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        } else if (parentCode.equalsIgnoreCase("47023") && mappedId.equalsIgnoreCase("0")) {
                            // Property sub-types go into the options spinner and, when editing,
                            // are preselected by the saved asset name.
                            if (fixedSubAssetName != null && fixedSubAssetCode.size() > 0) {
                                fixedSubAssetName.clear();
                                fixedSubAssetCode.clear();
                            }
                            for (FixedAssetTypeResponse.ResponseListObjectBean responseListObjectBean : fixedAssetTypeResponse.getResponseListObject()) {
                                fixedSubAssetName.add(responseListObjectBean.getCodeValue() + "");
                                fixedSubAssetCode.add(responseListObjectBean.getCodeValueId() + "");
                            }
                            spinnerFixedSubAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, fixedSubAssetName);
                            spinnerFixedSubAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinneroptions.setAdapter(spinnerFixedSubAssetTypeAdapter);
                            spinneroptions.setDropDownVerticalOffset(80);
                            if ((CreateAssetsActivity.this).getIntent().getExtras() != null) {
                                if (findID(fixedSubAssetName, assetRes.getAssetName()) != -1) {
                                    spinneroptions.setSelection(findID(fixedSubAssetName, assetRes.getAssetName()));
                                }
                            }

                        } else if (parentCode.equalsIgnoreCase("47022") && mappedId.equalsIgnoreCase("48090")) {
                            if (fixedSubAssetName != null && fixedSubAssetCode.size() > 0) {
                                fixedSubAssetName.clear();
                                fixedSubAssetCode.clear();
                            }
                            for (FixedAssetTypeResponse.ResponseListObjectBean responseListObjectBean : fixedAssetTypeResponse.getResponseListObject()) {
                                fixedSubAssetName.add(responseListObjectBean.getCodeValue() + "");
                                fixedSubAssetCode.add(responseListObjectBean.getCodeValueId() + "");
                            }
                            spinnerFixedSubAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, fixedSubAssetName);
                            spinnerFixedSubAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinneroptions.setAdapter(spinnerFixedSubAssetTypeAdapter);
                            spinneroptions.setDropDownVerticalOffset(80);
                            if ((CreateAssetsActivity.this).getIntent().getExtras() != null) {
                                if (findID(fixedSubAssetName, assetRes.getAssetName()) != -1) {
                                    spinneroptions.setSelection(findID(fixedSubAssetName, assetRes.getAssetName()));
                                }
                            }
                            // An empty listener replaces any earlier one on the options spinner,
                            // so picking a mutual fund sub-type changes nothing on the form.
                            spinneroptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                    } else {
                        // On a non-success status, both spinners fall back to defaultAdapter.
                        if (Utils.isNetworkAvailable()) {
                            apiCallTermsAndCondition();
                        }
                        spinnerFixedAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, defaultAdapter);
                        spinnerFixedAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerCategory.setAdapter(spinnerFixedAssetTypeAdapter);
                        spinnerCategory.setDropDownVerticalOffset(80);
                        spinnerFixedSubAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, defaultAdapter);
                        spinnerFixedSubAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinneroptions.setAdapter(spinnerFixedSubAssetTypeAdapter);
                        spinneroptions.setDropDownVerticalOffset(80);
                    }
                } catch (Exception e) {
                    // Any exception while building the lists is printed, and the spinners keep
                    // whatever they showed before.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FixedAssetTypeResponse> call, Throwable t) {
                spinnerFixedAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, defaultAdapter);
                spinnerFixedAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerCategory.setAdapter(spinnerFixedAssetTypeAdapter);
                spinnerCategory.setDropDownVerticalOffset(80);
                spinnerFixedSubAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, defaultAdapter);
                spinnerFixedSubAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinneroptions.setAdapter(spinnerFixedSubAssetTypeAdapter);
                spinneroptions.setDropDownVerticalOffset(80);
                dismissProgressDialog();
                Toast.makeText(CreateAssetsActivity.this, getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Returns the index of the first entry equal to stringName ignoring case, or -1 when none
     * matches: findID(["Cash", "Bonds"], "bonds") is 1.
     */
    int findID(List<String> list, String stringName) {
        int id = 0;
        for (String s : list) {
            if (s.equalsIgnoreCase(stringName)) {
                return id;
            }
            id++;
        }

        return -1;
    }

    /**
     * Provide all AMC List
     */

    private void callApiAMC() {
        // Loads the AMC list for the contact into amcName and amcCode and attaches it to the AMC
        // autocomplete. It first clears the application's company map, which bindData and the
        // Shares save also read. In edit mode, the saved AMC's name and scheme are written into
        // the fields and that AMC's schemes are requested.
        OFAApplication.getInstance().getCompanymap().clear();
        HashMap<String, String> parms = new HashMap<>();
        parms.put("buId", "27827");
        parms.put("contactId", OFAApplication.getInstance().getContactId() + "");
        Call<AmcListResponse> call2 = ApiManager.getApiInstance().getAmcList("application/json", OFAApplication.getInstance().getStrToken(), "31010",
                "00:0a:95:9d:68:16", "27827", parms
        );
        call2.enqueue(new Callback<AmcListResponse>() {
            @Override
            public void onResponse(Call<AmcListResponse> call, Response<AmcListResponse> response) {
                int statusCode = response.code();
                final AmcListResponse amcListResponse = response.body();
                if (statusCode == 200) {
                    // Requires status 200 and a body status of Success; on any other outcome, or
                    // on failure, the autocomplete is left without suggestions.
                    if (amcListResponse.getStatus().equalsIgnoreCase("Success")) {
                        for (int i = 0; i < amcListResponse.getResponseListObject().size(); i++) {
                            AmcListResponse.ResponseListObject responseListObject = amcListResponse.getResponseListObject().get(i);
                            // Entries are appended to the existing lists, which this method does
                            // not clear.
                            amcName.add(responseListObject.getAmcName());
                            amcCode.add(responseListObject.getAmcId() + "");
                        }
                        amcAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, amcName);
                        amcAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
                        edttxtamc.setAdapter(amcAdapter);
                        /**
                         * Providing 1 to get suggestion from the 1st character onwards
                         */
                        edttxtamc.setThreshold(1);
                        edttxtamc.setDropDownVerticalOffset(80);
                        if (getIntent().getExtras() != null) {
                            if (findID(amcCode, amcID) != -1) {

                                edttxtamc.setText(amcName.get(findID(amcCode, amcID)));
                                edtscheme.setText(assetRes.getProductName());
                            }
                            // Schemes for the saved AMC are requested whether or not its code was
                            // found in the list.
                            callApiScheme(amcID);
                        }


                    }
                }


            }

            @Override
            public void onFailure(Call<AmcListResponse> call, Throwable t) {


            }
        });
    }


    /**
     * provide scheme list
     *
     * @param amcID AMC id whose schemes are loaded
     */
    private void callApiScheme(String amcID) {

        // Loads the schemes of one AMC into the scheme autocomplete; schemeName and schemeCode are
        // parallel lists. The application's company map is cleared here too.
        OFAApplication.getInstance().getCompanymap().clear();
        HashMap<String, String> parms = new HashMap<>();
        parms.put("productName", "");
        parms.put("amcId", amcID);
        Call<SchemeResponseForAmc> call = ApiManager.getApiInstance().getSchemeList("application/json", OFAApplication.getInstance().getStrToken(), "31010",
                "00:0a:95:9d:68:16", "27827", parms
        );
        call.enqueue(new Callback<SchemeResponseForAmc>() {
            @Override
            public void onResponse(Call<SchemeResponseForAmc> call, Response<SchemeResponseForAmc> response) {
                int statusCode = response.code();
                final SchemeResponseForAmc schemeResponseForAmc = response.body();
                if (statusCode == 200) {
                    if (schemeResponseForAmc.getStatus().equalsIgnoreCase("Success")) {

                        schemeName.clear();
                        schemeCode.clear();
                        for (int i = 0; i < schemeResponseForAmc.getResponseListObject().size(); i++) {
                            SchemeResponseForAmc.ResponseListObjectBean responseListObject = schemeResponseForAmc.getResponseListObject().get(i);
                            schemeName.add(responseListObject.getProductName());
                            schemeCode.add(responseListObject.getProductId() + "");
                        }
                        schemeAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, schemeName);
                        schemeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
                        edtscheme.setAdapter(schemeAdapter);
                        /**
                         * Providing 1 to get suggestion from the 1st character onwards
                         */
                        edtscheme.setThreshold(1);
                        edtscheme.setDropDownVerticalOffset(80);
                        // When editing, the NAV shown is the one the response gives for the saved
                        // product name.
                        if (getIntent().getExtras() != null) {
                            edtxtt6.setText(schemeResponseForAmc.getNAV(assetRes.getProductName()));
                        }
                        edtscheme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                schemeID = schemeResponseForAmc.getSchemeID(adapterView.getItemAtPosition(i) + "");

                                edtxtt6.setText(schemeResponseForAmc.getNAV(adapterView.getItemAtPosition(i) + ""));
                            }
                        });
                        // setOnItemClickListener keeps only the last listener, so this is the one
                        // that runs. Picking a scheme stores its id for saving, fills the NAV,
                        // recomputes the current value as units × NAV, then scrolls the field back
                        // to its start.
                        edtscheme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                schemeID = schemeResponseForAmc.getSchemeID(adapterView.getItemAtPosition(i) + "");

                                edtxtt6.setText(schemeResponseForAmc.getNAV(adapterView.getItemAtPosition(i) + ""));
                                if (edtxtt3.getText() != null && edtxtt3.getText().length() > 0)
                                    edtxtt7.setText((Double.parseDouble(edtxtt3.getText().toString()) * Double.parseDouble(edtxtt6.getText().toString())) + "");
                                else
                                    edtxtt7.setText("");
                                edtscheme.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        edtscheme.scrollTo(0, 0);
                                    }
                                });
                            }
                        });


                    }
                }


            }

            @Override
            public void onFailure(Call<SchemeResponseForAmc> call, Throwable t) {

            }
        });


    }

    /**
     * @return days from endDate to startDate, counting both ends
     */

    public static double doSubstractDateInDays(Date startDate, Date endDate) {

        // Integer division drops a partial day: from 1 March at midnight to 10 March at noon is
        // 9.5 days, truncated to 9, plus 1 gives 10.
        long diff = startDate.getTime() - endDate.getTime();
        long days = diff / (24 * 60 * 60 * 1000) + 1;
        return days;
    }


    /**
     * provided calculation
     *
     * @param type      1 simple, 2 compound, 3 recurring; any other gives 0
     * @param amount    investment Ammount
     * @param intRate   interest Rate
     * @param peroid    period
     * @param frequency compounding frequency
     * @return new values
     */

    public static double intrestCalculation(int type, double amount, double intRate,
                                            double peroid, int frequency) {
        // Examples: type 1 with 10000 at 8% for 2 years gives 10000 + 10000 × 8 × 2 / 100 = 11600,
        // and type 2 with 10000 at 8% for 1 year with frequency 4 gives 10000 × 1.02^4 ≈ 10824.32.
        double result = 0.0;
        switch (type) {
            case 1:
                //Simple interest
                result = amount + ((amount * intRate * peroid) / 100.00);
                break;

            case 2:
                //Compound Interest
                result = amount * Math.pow((1.0 + (intRate / (100 * (double) frequency))), ((double) frequency * peroid));
                break;

            case 3:
                //Recuring Interest FD
                double monthlyRate = intRate / 100.0 / 12.0;
                // Type 3 treats amount as the monthly deposit and peroid as a number of months,
                // compounding monthly whatever frequency is passed. Each deposit earns one extra
                // month, hence the leading growth factor. 1000 at 12% for 12 months gives about
                // 12809.33, and a zero rate divides 0 by 0 and yields NaN.
                double growth = monthlyRate + 1.0;
                result = growth * amount * ((Math.pow(growth, peroid) - 1.0) / monthlyRate);
                break;

            default:
                break;
        }

        return result;

    }

    /**
     * Counts whole months from the earlier date to the later one. It steps a calendar forward one
     * month at a time until it is no longer before the later date, then returns the steps minus
     * one: 15/01 to 20/03 takes 3 steps and returns 2, 15/01 to 15/03 takes 2 and returns 1, and
     * equal dates return -1.
     */
    static int monthsBetween(Date a, Date b) {
        Calendar cal = Calendar.getInstance();
        if( a.before( b ) ) {
            cal.setTime( a );
        } else {
            cal.setTime( b );
            b = a;
        }
        int c = 0;
        while( cal.getTime().before( b ) ) {
            cal.add( Calendar.MONTH, 1 );
            c++;
        }
        return c-1;
    }

    /**
     * Month gap from the deprecated Date getters (years since 1900, zero-based months, day of
     * month), returned as an absolute value; callers pass the later date first. Today 20/03/2024
     * against a start of 15/01/2023 gives (123 − 124) × 12 − 3 + 0 = −15, returned as 15. An end
     * of 15/01/2026 against the same start gives 36.
     */
    static double calcMonthsBetween(Date date1 , Date date2 ){
        double months = ((date2.getYear() - date1.getYear()) * 12) - (date1.getMonth()+1) ;
        if(date1.getDate()>date2.getDate()){
            months = months + date2.getMonth();
        }else{
            months = months +(date2.getMonth()+1);
        }
        return Math.abs(months + 0);
    }

    /**
     * Whole days between two dd/MM/yyyy strings, truncated by TimeUnit; 0 when either string fails
     * to parse.
     */
    long daysDiff(String startDate, String endate) {
        Date fromDate = null;
        Date toDate = null;
        long diffInDays = 0;
        try {
            fromDate = myFormat.parse(startDate);
            toDate = myFormat.parse(endate);
            long diff = toDate.getTime() - fromDate.getTime();
            diffInDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return diffInDays;
    }

    /**
     * Difference of calendar years only, ignoring month and day: 31/12/2023 to 01/01/2024 gives 1.
     * Returns 0 when either string fails to parse.
     */
    int yearDiff(String startDate, String endate) {
        Date fromDate = null;
        Date toDate = null;
        int year = 0;
        try {
            fromDate = myFormat.parse(startDate);
            toDate = myFormat.parse(endate);
            Calendar from = Calendar.getInstance();
            from.setTime(fromDate);
            Calendar to = Calendar.getInstance();
            to.setTime(toDate);

            year = to.get(Calendar.YEAR) - from.get(Calendar.YEAR);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return year;
    }

    /**
     * List of 0 through checkValue inclusive: 3 gives [0, 1, 2, 3], and a negative value gives an
     * empty list.
     */
    public ArrayList<Integer> addValues(int checkValue) {

        ArrayList<Integer> listofValues = new ArrayList<Integer>();
        for (int i = 0; i <= checkValue; i++) {
            listofValues.add(i);
        }
        return listofValues;
    }


    /**
     * Fills the current and maturity values of a monthly investment
     *
     * @param investment       investment Ammount
     * @param investmentDate   is Strat Date InvestmentData
     * @param currenyDate      maturity date
     * @param interestRate     yearly interest rate in percent
     */

    void futureValueCalculator(double investment, Date investmentDate, Date currenyDate, double interestRate) {
        Log.d(TAG, "futureValueCalculator: ");
        Calendar investmentCAl = Calendar.getInstance();
        Calendar currentCal = Calendar.getInstance();
        Calendar tenure = Calendar.getInstance();
        investmentCAl.setTime(investmentDate);
        tenure.setTime(currenyDate);


        // Both month counts ignore the day of the month and treat the investment month as month
        // zero.
        int intervalCurrent = ((currentCal.get(Calendar.YEAR) - investmentCAl.get(Calendar.YEAR)) * 12) +
                currentCal.get(Calendar.MONTH) - investmentCAl.get(Calendar.MONTH);

        int tenureValue = ((tenure.get(Calendar.YEAR) - investmentCAl.get(Calendar.YEAR)) * 12) +
                tenure.get(Calendar.MONTH) - investmentCAl.get(Calendar.MONTH);
        // Monthly rate from a yearly percentage: 12 becomes 0.01. The sums are an ordinary
        // annuity, without type 3's extra month of growth: 1000 a month for 12 months at 12% gives
        // (1.01^12 − 1) / 0.01 × 1000 ≈ 12682.50, against about 12809.33 from intrestCalculation
        // type 3.
        double mIR = (interestRate / 12000.0000000000);
        double mT = (1 + mIR);
        double currentValue = ((Math.pow(mT, intervalCurrent) - 1) / mIR) * investment;

        double maturityValue = ((Math.pow(mT, tenureValue) - 1) / mIR) * investment;

        // Each BigDecimal is built from the double's text and converted straight back, so the
        // value that reaches getTwoDecimalValue is the same double.
        BigDecimal currentbg = new BigDecimal("" + currentValue);
        BigDecimal maturitybg = new BigDecimal("" + maturityValue);

        // Results go into the Postal current and maturity fields.
        currentValueEdtxtt.setText(Utils.getTwoDecimalValue(currentbg.doubleValue()));
        matureValueEdtxt.setText(Utils.getTwoDecimalValue(maturitybg.doubleValue()));


    }


    /**
     * Provide payOut Type
     */

    void apiPayOutInterestFrequency(String
                                            actionID) {
        // Loads a code list by code type: 552 fills the interest frequency spinner and 551 fills
        // the payout spinner, each from its own parallel name and code lists. After either
        // answers, both spinners get listeners that recompute the values; the payout listener also
        // recomputes the end date.
        HashMap<String, String> parms = new HashMap<>();
        parms.put("codeTypeId", actionID);
        parms.put("mappedValue3", "0");
        Call<NetworthTypeValue> call2 = ApiManager.getApiInstance().getNetworthTypeValues("application/json", OFAApplication.getInstance().getStrToken(), "31010",
                "00:0a:95:9d:68:16", "27827", parms
        );
        call2.enqueue(new Callback<NetworthTypeValue>() {
            @Override
            public void onResponse(Call<NetworthTypeValue> call, Response<NetworthTypeValue> response) {
                dismissProgressDialog();
                int statusCode = response.code();
                NetworthTypeValue codeTypeValues = response.body();
                if (statusCode == 200 && codeTypeValues != null && codeTypeValues.getStatus() != null) {
                    if (codeTypeValues.getStatus().equalsIgnoreCase("Success")) {

                        if (actionID.equals("552")) {
                            frequencyType.clear();
                            frequencyTypeCode.clear();
                            for (NetworthTypeValue.ResponseListObjectBean typeValue : codeTypeValues.getResponseListObject()) {
                                frequencyType.add(typeValue.getCodeValue() + "");
                                frequencyTypeCode.add(typeValue.getCodeValueId() + "");
                            }
                            // The spinnerassetTypeAdapter field is reused as a scratch reference;
                            // the asset type spinner keeps the adapter it was given.
                            spinnerassetTypeAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, frequencyType);
                            spinnerassetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
                            spinnerfreqInetest.setAdapter(spinnerassetTypeAdapter);
                            spinnerfreqInetest.setDropDownVerticalOffset(80);
                        } else if (actionID.equals("551")) {
                            payOutType.clear();
                            payOutTypeCode.clear();
                            for (NetworthTypeValue.ResponseListObjectBean typeValue : codeTypeValues.getResponseListObject()) {
                                payOutType.add(typeValue.getCodeValue() + "");
                                payOutTypeCode.add(typeValue.getCodeValueId() + "");
                            }
                            spinnerassetTypeAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, payOutType);
                            spinnerassetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
                            spinnerpayOut.setAdapter(spinnerassetTypeAdapter);
                            spinnerpayOut.setDropDownVerticalOffset(80);
                        }
                        /**
                         * Recalculate the values when a frequency or payout is picked
                         */
                        spinnerfreqInetest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                setCurrentValueAsset(currentEditText,
                                        matureValueEdtxt,
                                        investmentDateEdtxt,
                                        tenureEdtxt,
                                        investmentAmoutEdtxt,
                                        interestRateEdtxtt, spinnerfreqInetest, spinnerpayOut, investmentMonthAmoutEdtxt
                                );
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        spinnerpayOut.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                setEndDate();
                                setCurrentValueAsset(currentEditText,
                                        matureValueEdtxt,
                                        investmentDateEdtxt,
                                        tenureEdtxt,
                                        investmentAmoutEdtxt,
                                        interestRateEdtxtt, spinnerfreqInetest, spinnerpayOut, investmentMonthAmoutEdtxt
                                );

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });




                    }
                }


            }

            @Override
            public void onFailure(Call<NetworthTypeValue> call, Throwable t) {
                // On a network failure the payout or frequency spinner falls back to
                // defaultAdapter, and a reload message is shown.
                spinnerassetTypeAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, defaultAdapter);
                spinnerassetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
                Spinner failedSpinner = actionID.equals("552") ? spinnerfreqInetest : spinnerpayOut;
                failedSpinner.setAdapter(spinnerassetTypeAdapter);
                failedSpinner.setDropDownVerticalOffset(80);
                dismissProgressDialog();
                Toast.makeText(CreateAssetsActivity.this, getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();

            }
        });
    }

    /*
     * Loads the nominee list from the server, fills the nominee spinner and selects
     * the saved nominee; falls back to the default list when the request fails.
     */
    void apiNominee() {
        HashMap map = new HashMap<>();
        // The nominee lists are static and shared, so they are emptied before a new request fills
        // them.
        if (nominee != null && nominee.size() > 0) {
            nominee.clear();
            nomineePartyID.clear();
            nomineeRelationShip.clear();
            nomineeCode.clear();
        }

        // The contact id is sent as partyId.
        map.put("partyId", "" + OFAApplication.getInstance().getContactId());
        Call<NomineeResponse> call = ApiManager.getApiInstance().getNominee("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", map);

        call.enqueue(new Callback<NomineeResponse>() {
            @Override
            public void onResponse(Call<NomineeResponse> call, Response<NomineeResponse> response) {
                int statusCode = response.code();
                // The body is kept in networthTypeValue even when the status is not Success, and
                // the save branches read owner ids from it.
                networthTypeValue = response.body();
                if (statusCode == 200 && networthTypeValue != null && networthTypeValue.getStatus() != null && networthTypeValue.getStatus().equalsIgnoreCase("Success")) {
                    for (NomineeResponse.ResponseListObjectBean bean : networthTypeValue.getResponseListObject()) {
                        nominee.add("" + bean.getNomineeName());
                        nomineePartyID.add("" + bean.getPartyId());
                        nomineeRelationShip.add("" + bean.getNomineeRelation());
                        nomineeCode.add("" + bean.getNomineeRelationId());
                    }


                    // The holder spinner now shows nominee names instead of the family names set
                    // in initUI. When editing, the saved asset's party id selects its nominee.
                    ArrayAdapter adapter = new ArrayAdapter(CreateAssetsActivity.this, R.layout.simple_spinner_item, nominee);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    spinnerholders.setAdapter(adapter);
                    if (getIntent().getExtras() != null && assetRes != null) {
                        if (findID(nomineePartyID, "" + assetRes.getPartyId()) != -1) {
                            spinnerholders.setSelection(findID(nomineePartyID, "" + assetRes.getPartyId()));
                        }
                    }
                } else {
                    if (Utils.isNetworkAvailable())
                        apiCallTermsAndCondition();

                    spinnernomineeadapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, defaultAdapter);
                    spinnernomineeadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerholders.setAdapter(spinnernomineeadapter);
                    spinnerholders.setDropDownVerticalOffset(80);
                }

                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<NomineeResponse> call, Throwable t) {
                spinnernomineeadapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, defaultAdapter);
                spinnernomineeadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerholders.setAdapter(spinnernomineeadapter);
                spinnerholders.setDropDownVerticalOffset(80);

                dismissProgressDialog();
                Toast.makeText(CreateAssetsActivity.this, getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
            }
        });

    }
}
