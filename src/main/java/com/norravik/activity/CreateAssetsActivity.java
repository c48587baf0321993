package com.norravik.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.norravik.R;
import com.norravik.adapter.AdapterInvestmentFrequency;
import com.norravik.application.OFAApplication;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextInputLayout;
import com.norravik.customview.CustomTextView;
import com.norravik.model.response.AssetsRes;
import com.norravik.model.response.CompanyNameResponse;
import com.norravik.model.response.GetTokenResponse;
import com.norravik.model.response.InsuranceListResponse;
import com.norravik.model.response.NomineeResponse;
import com.norravik.util.Utils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CreateAssetsActivity extends BaseActivity {

    private static String TAG = "CreateAssetsActivity";
    /**
     * These lists are static, so they outlive the activity and are shared by every instance;
     * entries at the same index describe the same nominee.
     */
    static List<String> nominee = new ArrayList<>();
    static List<String> nomineePartyID = new ArrayList<>();
    static List<String> nomineeRelationShip = new ArrayList<>();
    static List<String> nomineeCode = new ArrayList<>();
    /**
     * Static and public, so the value persists across activity instances until it is overwritten.
     */
    public static double investAmount = 0;
    private AdapterInvestmentFrequency adapterInvestmentFrequency;
    private ArrayAdapter<String> amcAdapter;
    String amcID;
    private ArrayList<String> amcId;
    String amcNameMutualFund;
    private LinearLayout amc_layout;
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
    private int schemeIndex;
    String schemeNameMutualFund;
    private LinearLayout scheme_layout;
    private LinearLayout schemell;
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
     */
    SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Asset type ids grouped by category; membership in one of these arrays decides which form
     * layout applies.
     */
    String[] strArryPropertyId = {"48093", "48094", "48095", "48096"};
    String[] strCashTypeId = {"48052", "48064", "48065"};
    String[] strShareTypeId = {"48005", "48006", "48007"};
    String[] strCumu = {"Cumulative", "Non-Cumulative"};

    /**
     * The label at each index pairs with the id at the same index in strtransactionId, so the two
     * arrays must stay the same length and order.
     */
    String strtransaction[] = {"Buy", "SELL"};

    String strtransactionId[] = {"502010", "502014"};

    /**
     * The exchange at each index pairs with the id at the same index in strexchangeId.
     */
    String strexchange[] = {"NSE", "BSE"};

    String strexchangeId[] = {"216001", "216002"};

    /**
     * postalScheme is a subset of strPOstalSchemeTYpeId; an id added to one is not picked up by
     * the other.
     */
    String[] postalScheme = {"48073", "48008", "48012", "48062"};
    String[] strComodityTypeId = {"48080", "48081", "48082", "48083", "48084"};
    String[] strFixedIncomeInsTypeId = {"48014", "48011", "48053"};
    String[] strBondsTypeId = {"48067", "48068", "48069", "48070", "48071", "48079"};
    String[] strPOstalSchemeTYpeId = {"48078", "48072", "48073", "48074", "48075", "48008", "48086", "48077", "48012",
            "48062", "48076"};
    /**
     * -1 marks that no item has been selected yet for the matching spinner.
     */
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
                // The cast assumes this listener is only attached to CustomEdittext views;
                // attaching it to any other view type throws ClassCastException.
                CustomEdittext edittext = (CustomEdittext) view;
                // The error is shown on the grandparent, so each edit text must sit two levels
                // inside its CustomTextInputLayout.
                validateEditText(edittext.getText(), edittext,
                        (CustomTextInputLayout) view.getParent().getParent());
            }
        }
    };
    /**
     * Defaults to the first strCumu option until the user picks one.
     */
    private String strCumulative = "1";
    /**
     * "0" means no scheme has been chosen.
     */
    private String strSchemeId = "0";
    private ArrayList<String> schemeNameList = new ArrayList<>();
    private ArrayList<String> schemeIdList = new ArrayList<>();
    ArrayList<String> amcName = new ArrayList<String>();
    ArrayList<String> amcCode = new ArrayList<String>();
    ArrayList<String> schemeName = new ArrayList<>();
    ArrayList<String> schemeCode = new ArrayList<>();

    /**
     * Recomputes the derived current value on every text change, so the result always tracks the
     * latest input without a separate submit step.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // strMainType must be set before any watched field changes; a null value here throws
            // on the first keystroke.
            if (strMainType.equalsIgnoreCase("Fixed Asset")) {

                if (investmentMonthAmoutLayout.getVisibility() == View.VISIBLE) {

                    // Both branches of the monthly-amount visibility check pass the same
                    // arguments, so setCurrentValueAsset itself must handle whether the monthly
                    // amount field applies.
                    setCurrentValueAsset(currentEditText, matureValueEdtxt, investmentDateEdtxt, tenureEdtxt, investmentAmoutEdtxt, interestRateEdtxtt, spinnerfreqInetest, spinnerpayOut, investmentMonthAmoutEdtxt);
                } else {
                    setCurrentValueAsset(currentEditText, matureValueEdtxt, investmentDateEdtxt, tenureEdtxt, investmentAmoutEdtxt, interestRateEdtxtt, spinnerfreqInetest, spinnerpayOut, investmentMonthAmoutEdtxt);
                }
            } else if (strMainType.equalsIgnoreCase("Bonds")) {
                setCurrentValueAsset(currentEditText, matureValueEdtxt, investmentDateEdtxt, tenureEdtxt, investmentAmoutEdtxt, interestRateEdtxtt, spinnerfreqInetest, spinnerpayOut, investmentMonthAmoutEdtxt);

            }
            // Postal is checked separately from the chain above, so a type matching none of these
            // three strings leaves every field untouched.
            if (strMainType.equalsIgnoreCase("Postal")) {

                // Spinner positions are grouped by the order of the postal scheme options;
                // positions 6 and 7 read from a different set of fields than the rest, so
                // reordering the options list changes which inputs feed the calculation.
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
                        // For positions 6 and 7 the result is written to edtxtt7 instead of
                        // edtxtt8, and the inputs shift down by one field.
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
     * Starts true so a form counts as passing until a check sets it false.
     */
    private boolean isPass = true;
    /**
     * "0" means a new asset is being created rather than an existing one edited.
     */
    private String partyAssetId = "0";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_netwroth_asset);
        // The app refuses to run on rooted devices
        if (Utils.isDeviceRooted()) {
            Utils.showAlertDialogAndExitApp(this);
        } else {
            // Clears the background flag so that returning to the screen is counted as a
            // foreground state.
            OFAApplication.getInstance().setIsAppBackground(false);
            context = this;
            // The views must exist before the asset type request starts, because its results fill
            // spinners created here.
            initUI();
            apiAssetType();
            // Nominees are fetched only when the activity is opened without extras, which is the
            // new-asset case; an edit launch arrives with extras and skips this call.
            if (getIntent().getExtras() == null) {
                apiNominee();
            }
        }
    }
}
