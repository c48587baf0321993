/*
 * Lets the user invest in one scheme. With purchaseType 0 this is a fresh purchase of a
 * SchemeResponseListObject; otherwise it is an additional purchase into an existing holding passed
 * as an AssetsListResponse bean with its folio. onCreate reads the intent extras, initView binds
 * the widgets, and bindView derives the SIP day, month and year lists, the frequency map, the IIN
 * and folio lists and the header values. bindView also wires spinner listeners that write each
 * pick into shared fields such as sipStartDate, strIIN, umrn and folioNo. The add button validates
 * the form and builds the request objects from those fields, then either sends the purchase
 * (confirm dialog, apiTokenCall, taskComplete, apiCallNewPurchase) or stores it locally as an
 * act-later entry.
 */
package com.norravik.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.norravik.R;
import com.norravik.adapter.AdapterFolioAndSipDates;
import com.norravik.adapter.AdapterIIN;
import com.norravik.adapter.AdapterInvestmentFrequency;
import com.norravik.adapter.AdapterPayment;
import com.norravik.application.OFAApplication;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomButtonView;
import com.norravik.customview.CustomCheckBox;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.request.ActLater;
import com.norravik.model.request.IINProductDataList;
import com.norravik.model.request.IINResponseModel;
import com.norravik.model.request.NewPurchaseRequest;
import com.norravik.model.response.ARNListResponse;
import com.norravik.model.response.AchMandateDatum;
import com.norravik.model.response.ActionableResponseListObject;
import com.norravik.model.response.AssetsListResponse;
import com.norravik.model.response.IINResponseListObject;
import com.norravik.model.response.NewPurchaseResponse;
import com.norravik.model.response.SchemeResponseListObject;
import com.norravik.util.AppLog;
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {
    /**
     * Reference moment for the start-date checks. Each listener overwrites it with now, or now
     * plus one month, just before comparing, so it never carries a stale value between checks.
     */
    Calendar currentDate;
    /**
     * Payment labels in spinner order. arrayListPayment copies them so the payment listener can
     * map a position back to its label.
     */
    String[] strPayment = new String[]{"Online", "OTM"};
    private Spinner spinnerPayment;
    private Spinner spinnerDate;
    private Spinner spinnerMonth;
    private Spinner spinnerYear;
    private Spinner spinnerInvestmentFreq;
    private Spinner spinnerFolioNumber;
    private ArrayList<String> arrayListPayment;
    private RelativeLayout relInvestmentType;
    private View view1;
    private Spinner spinneriin;
    private CustomTextView txtAccountNumber;
    private CustomTextView txtGainLoss;
    private CustomTextView txtNavDate;
    private CustomTextView txtNav;
    private CustomTextView txtCategory;
    private CustomTextView txtEuin;
    private CustomTextView txtPerpectual;
    private CustomEdittext edtAmount;
    private CheckBox chkInvestmentType;
    private CustomCheckBox chkReadTerms;
    private CustomTextView textviewFolioNumber;
    private SchemeResponseListObject schemeResponseListObject;
    private AssetsListResponse.ResponseListObjectBean modelAssetResList;
    /**
     * Day options split from strSipDates. The month and year lists below are built alongside it,
     * and all three feed the date spinners by position.
     */
    private List<String> listSipDates;
    private List<String> listSipMonth;
    private List<String> listSipYear;
    private LinearLayout linDate;
    private LinearLayout linFreq;
    /**
     * Tag of the row chosen in the frequency spinner, kept as a string.
     */
    private String sipFrequencyId;
    /**
     * Numeric key to display label, built from the letter codes in strSipFreq and handed to
     * AdapterInvestmentFrequency. It stays null when the scheme has no frequency string, and then
     * the frequency spinner gets no adapter.
     */
    HashMap<Integer, String> sipFrequencyValueList;


    private Call<NewPurchaseResponse> newPurchaseResponseCall;
    private String strSipDates;
    private String strSipFreq;
    /**
     * Set from the scheme's SIP and purchase flags in bindView. The add button reads both to
     * decide which amount field receives the typed value and whether submission may proceed.
     */
    boolean sipAllowed = false;
    boolean lumpsumAllowed = false;
    boolean dataLoad = false;
    private LinearLayout linIIN;
    private LinearLayout linUMRN;
    private boolean isDividend = false;
    private CustomTextView txtFolioNumber;
    private CustomTextView txtSchemeName;

    /**
     * Mandates of the IIN picked last. The list is replaced on every IIN selection, and the UMRN
     * listener indexes into it by spinner position.
     */
    private ArrayList<AchMandateDatum> umrnList = new ArrayList<>();
    private Spinner spinnerUmrn;
    /**
     * Display strings for the IIN spinner, with "Select IIN" at index 0. The IIN listener matches
     * the picked entry back to iinResponseModelList by string, not by index.
     */
    private List<String> iinResponseList;
    private List<IINResponseListObject> iinResponseModelList;
    private int contactId;
    /**
     * Stays empty until a real IIN (position above 0) is selected, and is reset to empty when the
     * placeholder is chosen again.
     */
    private String strIIN = "";
    private int partyId;
    private LinearLayout linChkBox;
    private LinearLayout valuesLayout;
    private CustomTextView txtUmrn;
    private LinearLayout lin1;
    /**
     * Built by the date listeners as day/month/year without zero padding. For example, day 5 and
     * month 3 give "5/3/" followed by the year.
     */
    private String sipStartDate;
    private String sipEndDate = "";
    private String sipDate = "";
    private String sipMonth = "";
    private String sipYear = "";
    /**
     * 0 means fresh purchase from a scheme. Any other value means an additional purchase into a
     * held asset, which changes the extras read, the folio widgets and the toolbar title.
     */
    private int purchaseType;
    private Integer partyIINId = 0;
    private String lastModifiedBy = "";
    private String arn = "";
    private String euin = "";
    /**
     * Only ever set to "OL" by the code here. Picking the other payment option shows a toast and
     * leaves this value unchanged.
     */
    private String paymentMode = "OL";
    private String partyFinancialAccountId = "";
    private String createdBy = "";
    private String umrn = "";
    /**
     * Set to "lumpsum" or "sip" by the frequency listener and passed into NewPurchaseRequest. It
     * stays empty until a frequency row is selected.
     */
    private String purchaseTypeapi = "";
    private String amount = "";
    private String sipAmount = "";
    private String productId = "";
    private String folioNo = "";
    private List<IINProductDataList> iINProductDataList;
    private NewPurchaseRequest newPurchaseRequest;
    /**
     * Set just before a deliberate exit, through back or the home menu item, so that onPause does
     * not flag the app as backgrounded.
     */
    private boolean isbackPress;
    /**
     * Wall-clock millis as a string, recorded in onResume and sent with the analytics event in
     * onPause to time the visit.
     */
    private String start_time = "";
    /**
     * Kept as a field because the nested save-for-later dialog listener reads it after the add
     * handler has returned.
     */
    ActionableResponseListObject actionableResponseListObject;
    /**
     * Copied from whichever model bindView reads, so the add handler can fill the actionable
     * record without caring about purchaseType.
     */
    String schemeName;
    Double nav, threeYearReturn;
    String strNavDate;

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the timing window on every resume, so each visit is logged separately.
        start_time = String.valueOf(System.currentTimeMillis());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        // Marks the app as foreground. onPause may set the flag back to true unless the user is
        // leaving through back or home.
        OFAApplication.getInstance().setIsAppBackground(false);
        // For purchaseType 0, bindView re-reads the scheme from the extra "schemeListObject" and
        // replaces this value.
        schemeResponseListObject = (SchemeResponseListObject) getIntent().
                getSerializableExtra("SchemeListObject");
        IINResponseModel iin = DatabaseManager.getInstance(PurchaseActivity.this).getIIN();

        List<String> investmentFreqList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.investmentFreq)));


        // Makes this activity the listener that taskComplete is called on, which is how a
        // completed getToken step continues into apiCallNewPurchase.
        taskCompletionListener = this;

        this.arrayListPayment = new ArrayList<>(Arrays.asList(strPayment));

        // Missing extras fall back to 0 for purchaseType and contactId/partyId and to false for
        // isDividend. A missing purchaseType therefore means a fresh purchase.
        purchaseType = getIntent().getIntExtra("purchaseType", 0);
        isDividend = getIntent().getBooleanExtra("isDividend", false);
        contactId = getIntent().getExtras().getInt("contactId");
        partyId = getIntent().getExtras().getInt("partyId");
        // Concatenating with "" turns the numeric user id into the string form the request
        // constructors take.
        lastModifiedBy = "" + OFAApplication.getInstance().getUserId_2();
        createdBy = "" + OFAApplication.getInstance().getUserId_2();

        // Order matters. setUpToolBar reads purchaseType, which is set above, and bindView needs
        // the views that initView looks up.
        setUpToolBar();
        initView();
        bindView();
    }

    private void initView() {
        txtSchemeName = findViewById(R.id.txtSchemeName);
        view1 = (View) findViewById(R.id.view1);
        relInvestmentType = findViewById(R.id.relInvestmentType);
        linIIN = findViewById(R.id.linIIN);
        linDate = findViewById(R.id.linDate);
        linFreq = findViewById(R.id.linFreq);
        linChkBox = findViewById(R.id.linChkBox);
        linUMRN = findViewById(R.id.linUMRN);
        txtNav = findViewById(R.id.txtNav);
        txtGainLoss = findViewById(R.id.txtGainLoss);
        txtCategory = findViewById(R.id.txtCategory);
        valuesLayout = findViewById(R.id.valuesLayout);
        txtNavDate = findViewById(R.id.txtNavDate);
        spinneriin = findViewById(R.id.spinneriin);
        spinnerInvestmentFreq = findViewById(R.id.spinnerInvestmentFreq);
        spinnerDate = findViewById(R.id.spinnerDate);
        spinnerMonth = findViewById(R.id.spinnerMonth);
        spinnerYear = findViewById(R.id.spinnerYear);
        txtPerpectual = findViewById(R.id.txtPerpectual);
        txtUmrn = findViewById(R.id.txtUmrn);
        spinnerUmrn = findViewById(R.id.spinnerUmrn);
        spinnerPayment = findViewById(R.id.spinnerPayment);
        txtEuin = findViewById(R.id.txtEuin);
        lin1 = findViewById(R.id.lin1);
        linIIN = findViewById(R.id.linIIN);
        edtAmount = findViewById(R.id.edtAmount);
        txtAccountNumber = findViewById(R.id.txtAccountNumber);
        CustomButtonView btnAdd = findViewById(R.id.btnAdd);
        chkInvestmentType = findViewById(R.id.chkInvestmentType);
        chkReadTerms = findViewById(R.id.chkReadTerms);
        spinnerFolioNumber = findViewById(R.id.spinnerFolioNumber);
        LinearLayout linFolio = findViewById(R.id.linFolio);
        txtFolioNumber = findViewById(R.id.txtFolioNumber);


        // Only the add button and the end-date text send clicks to onClick. The remaining widgets
        // get their own listeners in bindView.
        btnAdd.setOnClickListener(this);
        txtPerpectual.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_purchase, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // Returns RESULT_OK with an empty intent. isbackPress is set before finish so onPause
        // leaves the background flag alone.
        if (id == R.id.action_home) {
            isbackPress = true;
            Intent i = new Intent();
            setResult(RESULT_OK, i);
            finish();
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        }

        return super.onOptionsItemSelected(item);
    }

    private void bindView() {

        // Both branches fill the same fields (productId, SIP strings, flags, header values) so the
        // rest of bindView and the add handler can ignore which model they came from.
        if (purchaseType == 0) {
            schemeResponseListObject = (SchemeResponseListObject) getIntent().
                    getSerializableExtra("schemeListObject");
            productId = "" + schemeResponseListObject.getProductId();
            strSipDates = schemeResponseListObject.getSipDates();
            AppLog.i("SipDates : ", strSipDates);
            strSipFreq = schemeResponseListObject.getSipFrequency();
            AppLog.i("strSipFreq : ", strSipFreq);
            // A scheme counts as SIP-enabled only when its flag equals exactly 1.
            sipAllowed = schemeResponseListObject.getSipAllowed() == 1;
            // The Double is unboxed to compare against 1.0. Any other value, including 0.0,
            // disables lump sum.
            Double i = schemeResponseListObject.getPurchaseAllowed();
            if (i == 1.0)
                lumpsumAllowed = true;
            else
                lumpsumAllowed = false;
            schemeName = schemeResponseListObject.getSchemeName();
            nav = schemeResponseListObject.getNav();
            threeYearReturn = schemeResponseListObject.getThreeYearsReturns();
            strNavDate = schemeResponseListObject.getNavDate();
        } else {
            modelAssetResList = (AssetsListResponse.ResponseListObjectBean) getIntent().
                    getSerializableExtra("extra_model_assetlist");
            productId = "" + modelAssetResList.getProductId();
            // For additional purchases the folio is fixed to the holding's trimmed folio and later
            // shown read-only in txtFolioNumber.
            folioNo = modelAssetResList.getFolioNo().trim();
            strSipDates = modelAssetResList.getSipDates();
            AppLog.i("SipDates : ", strSipDates);
            strSipFreq = modelAssetResList.getSipFrequency();
            AppLog.i("strSipFreq : ", strSipFreq);
            // The asset's flags arrive as strings. Integer.valueOf throws NumberFormatException if
            // one is not a plain integer.
            sipAllowed = Integer.valueOf(modelAssetResList.getSipAllowed()) == 1;
            Integer i = Integer.valueOf(modelAssetResList.getPurchaseAllowed());
            if (i == 1)
                lumpsumAllowed = true;
            else
                lumpsumAllowed = false;
            schemeName = modelAssetResList.getSchemeName();
            nav = modelAssetResList.getNav();
            threeYearReturn = (double) modelAssetResList.getThreeYearsReturns();
            strNavDate = modelAssetResList.getNavDate();
        }

        // The date row appears only when the scheme lists SIP days. With none, the spinners are
        // disabled further down and the lists stay null.
        if (strSipDates != null && !strSipDates.equalsIgnoreCase("")) {
            listSipDates = new ArrayList<>();
            listSipMonth = new ArrayList<>();
            listSipYear = new ArrayList<>();
            // Days may be separated by commas or periods, so "1,10.15" yields ["1", "10", "15"].
            // The result is a fixed-size view over the split array.
            listSipDates = Arrays.asList(strSipDates.split("[,.]"));
            for (int i = 1; i < 13; i++) {
                listSipMonth.add("" + i);
            }
            int year = Calendar.getInstance().get(Calendar.YEAR);
            // The current year is added once here and again as the loop's first entry. The list
            // therefore holds 13 entries: the current year twice at the head, then the next
            // eleven.
            listSipYear.add("" + year);
            for (int i = 0; i < 12; i++) {
                listSipYear.add("" + year++);
            }

            linDate.setVisibility(View.VISIBLE);
        } else {
            linDate.setVisibility(View.GONE);
        }

        if (strSipFreq != null && !strSipFreq.equalsIgnoreCase("")) {
            linFreq.setVisibility(View.GONE);
            List<String> freqList = new ArrayList<>();
            freqList = Arrays.asList(strSipFreq.split("[,.]"));
            sipFrequencyValueList = new HashMap<>();

            // Each recognised code adds one key and label, unrecognised codes are skipped, and a
            // repeated code just overwrites its own entry. For example, "D,OM" gives {63001:
            // "Daily", 63003: "Monthly"}.
            for (String item : freqList) {
                if (item.equalsIgnoreCase("D")) {
                    sipFrequencyValueList.put(63001, "Daily");
                } else if (item.equalsIgnoreCase("OW")) {
                    sipFrequencyValueList.put(63002, "Weekly");
                } else if (item.equalsIgnoreCase("OM")) {
                    sipFrequencyValueList.put(63003, "Monthly");
                } else if (item.equalsIgnoreCase("Q")) {
                    sipFrequencyValueList.put(63004, " Quarterly");
                } else if (item.equalsIgnoreCase("H")) {
                    sipFrequencyValueList.put(63005, "Half-Yearly");
                } else if (item.equalsIgnoreCase("Y")) {
                    sipFrequencyValueList.put(63006, "Yearly");
                } else if (item.equalsIgnoreCase("OT")) {
                    sipFrequencyValueList.put(63007, "One Time");
                } else if (item.equalsIgnoreCase("OW")) {
                    sipFrequencyValueList.put(63011, "Once a Week");
                } else if (item.equalsIgnoreCase("TM")) {
                    sipFrequencyValueList.put(63012, "Twice a Month");
                }
            }

            linFreq.setVisibility(View.VISIBLE);
        } else {
            linFreq.setVisibility(View.GONE);
        }

        // The investment-type checkbox row and its divider are shown only for dividend schemes.
        if (isDividend) {
            relInvestmentType.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
        } else {
            relInvestmentType.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }

        // Header values come from the same model chosen at the top of bindView. The NAV is
        // formatted to four decimals.
        if (purchaseType == 0) {
            txtSchemeName.setText(schemeResponseListObject.getSchemeName());
            txtNav.setText("" + Utils.getFourDecimalFormatedValue(schemeResponseListObject.getNav()));
            if (schemeResponseListObject.getNavDate() != null) {
                // Reformats the server timestamp pattern into a short month-name form. A null NAV
                // date leaves the text view untouched.
                String strRecordDate = Utils.convertDateFormat("dd/MM/yyyy HH:mm:ss", "MMM dd, yyyy", schemeResponseListObject.getNavDate());
                txtNavDate.setText(strRecordDate);
            }
            txtCategory.setText(schemeResponseListObject.getCategory());
            // Zero or negative returns are shown unsigned and unrounded with a down icon. Positive
            // returns are rounded to two places with an up icon. For example, -3.456 shows as
            // 3.456% and 12.3456 as 12.35%.
            if (schemeResponseListObject.getThreeYearsReturns() <= 0.0) {
                txtGainLoss.setText(Math.abs(schemeResponseListObject.getThreeYearsReturns()) + "%");
                txtGainLoss.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.down_icon), null, null, null);
            } else {
                txtGainLoss.setText(Utils.round(Math.abs(schemeResponseListObject.getThreeYearsReturns()), 2) + "%");
                txtGainLoss.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.up_icon), null, null, null);
            }
        } else {
            txtSchemeName.setText(modelAssetResList.getSchemeName());
            txtNav.setText("" + Utils.getFourDecimalFormatedValue(modelAssetResList.getNav()));
            if (modelAssetResList.getNavDate() != null) {
                String strRecordDate = Utils.convertDateFormat("dd/MM/yyyy HH:mm:ss", "MMM dd, yyyy", modelAssetResList.getNavDate());
                txtNavDate.setText(strRecordDate);
            }
            txtCategory.setText(modelAssetResList.getCategory());
            // The sign test uses the three-year return, while the positive branch displays the
            // XIRR return.
            if (modelAssetResList.getThreeYearsReturns() <= 0) {
                txtGainLoss.setText(Math.abs(modelAssetResList.getThreeYearsReturns()) + "%");
                txtGainLoss.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.down_icon), null, null, null);
            } else {
                txtGainLoss.setText(Utils.round(Math.abs(modelAssetResList.getXirrReturn()), 2) + "%");
                txtGainLoss.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.up_icon), null, null, null);
            }
        }

        // Each of the three listeners below reassembles sipStartDate from all three spinners, so
        // changing any one of them updates the full date.
        if (listSipDates != null && listSipDates.size() > 0) {
            spinnerDate.setAdapter(new AdapterFolioAndSipDates(PurchaseActivity.this, listSipDates, "Date"));
            // Passing false selects the first item without animation. The listeners still fire
            // once when the spinners are laid out, so sipStartDate gets its first value without
            // user input.
            spinnerDate.setSelection(0, false);
            spinnerMonth.setAdapter(new AdapterFolioAndSipDates(PurchaseActivity.this, listSipMonth, "Month"));
            spinnerMonth.setSelection(0, false);
            spinnerYear.setAdapter(new AdapterFolioAndSipDates(PurchaseActivity.this, listSipYear, "Year"));
            spinnerYear.setSelection(0, false);

            spinnerDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    sipDate = listSipDates.get(position);
                    sipMonth = spinnerMonth.getSelectedItem().toString();
                    sipYear = spinnerYear.getSelectedItem().toString();
                    // The start date must fall after the same day next month. Calendar months are
                    // zero-based, hence the minus one. Calendar is lenient, so day 31 with month 2
                    // rolls into the following month instead of failing.
                    sipStartDate = sipDate + "/" + sipMonth + "/" + sipYear;
                    Calendar currentCal = Calendar.getInstance();
                    currentDate = Calendar.getInstance();
                    currentDate.add(Calendar.MONTH, 1);

                    currentCal.set(Integer.parseInt(sipYear), Integer.parseInt(sipMonth) - 1, Integer.parseInt(sipDate));

                    // Both calendars keep their own time of day, so sameDate compares year and
                    // day-of-year to reject a pick that lands exactly one month out regardless of
                    // the clock. The result is only a toast and nothing is cleared.
                    boolean sameDate = (currentDate.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)) &&
                            (currentDate.get(Calendar.DAY_OF_YEAR) == currentCal.get(Calendar.DAY_OF_YEAR));

                    if (currentCal.before(currentDate) || sameDate) {
                        Toast.makeText(PurchaseActivity.this, "SIP start date should be greater than 30 days.", Toast.LENGTH_LONG).show();

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    sipMonth = listSipMonth.get(position);
                    sipDate = spinnerDate.getSelectedItem().toString();
                    sipYear = spinnerYear.getSelectedItem().toString();
                    sipStartDate = sipDate + "/" + sipMonth + "/" + sipYear;
                    Calendar currentCal = Calendar.getInstance();
                    currentDate = Calendar.getInstance();
                    currentDate.add(Calendar.MONTH, 1);

                    currentCal.set(Integer.parseInt(sipYear), Integer.parseInt(sipMonth) - 1, Integer.parseInt(sipDate));

                    boolean sameDate = (currentDate.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)) &&
                            (currentDate.get(Calendar.DAY_OF_YEAR) == currentCal.get(Calendar.DAY_OF_YEAR));

                    if (currentCal.before(currentDate) || sameDate) {
                        Toast.makeText(PurchaseActivity.this, "SIP start date should be greater than 30 days.", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    sipYear = listSipYear.get(position);
                    sipMonth = spinnerMonth.getSelectedItem().toString();
                    sipDate = spinnerDate.getSelectedItem().toString();
                    sipStartDate = sipDate + "/" + sipMonth + "/" + sipYear;

                    // Only the year listener raises this flag, so it records that the year spinner
                    // has delivered at least one selection.
                    dataLoad = true;
                    Calendar currentCal = Calendar.getInstance();
                    currentDate = Calendar.getInstance();
                    currentDate.add(Calendar.MONTH, 1);

                    currentCal.set(Integer.parseInt(sipYear), Integer.parseInt(sipMonth) - 1, Integer.parseInt(sipDate));

                    boolean sameDate = (currentDate.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)) &&
                            (currentDate.get(Calendar.DAY_OF_YEAR) == currentCal.get(Calendar.DAY_OF_YEAR));

                    if (currentCal.before(currentDate) || sameDate) {
                        Toast.makeText(PurchaseActivity.this, "SIP start date should be greater than 30 days.", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            // With no SIP days, the date spinners stay without adapters and are disabled. Their
            // selected items are then null, which the terms and end-date handlers dereference.
            spinnerDate.setEnabled(false);
            spinnerMonth.setEnabled(false);
            spinnerYear.setEnabled(false);
        }

        // All three reads come from the local database, not the network. A null RM record would
        // fail at getEuin below.
        AssetsListResponse alr = DatabaseManager.getInstance(PurchaseActivity.this).getAssetListData(contactId, partyId);
        IINResponseModel iin = DatabaseManager.getInstance(PurchaseActivity.this).getIIN();
        ARNListResponse.ResponseListObject arnListObj = DatabaseManager.getInstance(PurchaseActivity.this).getRmData();
        // Concatenating with "" turns a null EUIN or ARN into the text "null" rather than an empty
        // string.
        euin = "" + arnListObj.getEuin();
        arn = "" + arnListObj.getArn();
        txtEuin.setText(euin);
        iinResponseModelList = new ArrayList<>();
        iinResponseList = new ArrayList<>();

        // A fresh purchase offers every stored IIN and a folio picker. The picker's first two
        // fixed entries are "Select Folio" (index 0, rejected by the add handler) and "Create New
        // Folio", followed by each folio in the cached holdings for this contact and party.
        if (purchaseType == 0) {
            iinResponseModelList = iin.getResponseListObject();
            spinnerFolioNumber.setVisibility(View.VISIBLE);
            txtFolioNumber.setVisibility(View.INVISIBLE);
            ArrayList<String> folioData = new ArrayList<>();
            folioData.add("Select Folio");
            folioData.add("Create New Folio");
            if (alr != null && alr.getResponseListObject() != null && alr.getResponseListObject().size() > 0) {
                for (AssetsListResponse.ResponseListObjectBean resObj : alr.getResponseListObject()) {
                    String responseListObject = resObj.getFolioNo().toString().trim();
                    folioData.add(responseListObject);
                }
            }
            spinnerFolioNumber.setAdapter(new AdapterFolioAndSipDates(this, folioData, "Folio"));
            spinnerFolioNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // folioNo ends up holding the trimmed label at the chosen position, which may
                    // be one of the two fixed entries.
                    if (!folioNo.equalsIgnoreCase("Create New Folio") || !folioNo.equalsIgnoreCase("Select Folio"))
                        folioNo = folioData.get(position).trim();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } else {
            // An additional purchase offers only the IINs whose contactId matches the one passed
            // in the intent.
            if (iin.getResponseListObject() != null)
                for (IINResponseListObject ilo : iin.getResponseListObject()) {
                    if (ilo.getContactId() == contactId)
                        iinResponseModelList.add(ilo);
                }
            spinnerFolioNumber.setVisibility(View.INVISIBLE);
            txtFolioNumber.setVisibility(View.VISIBLE);
            txtFolioNumber.setText(folioNo);
        }


        // With no IINs, the IIN and UMRN rows are hidden. The add handler treats a hidden IIN row
        // as "Transactions is not allowed", so this also blocks submission.
        if (iinResponseModelList != null && iinResponseModelList.size() > 0) {
            iinResponseList.add("Select IIN");

            for (IINResponseListObject ilo : iinResponseModelList) {
                iinResponseList.add(ilo.getIin());
            }

            AdapterIIN adapterIIN = new AdapterIIN(PurchaseActivity.this, iinResponseList);
            spinneriin.setAdapter(adapterIIN);
            linIIN.setVisibility(View.VISIBLE);
        } else {
            linIIN.setVisibility(View.GONE);
            linUMRN.setVisibility(View.GONE);
        }
        if (sipFrequencyValueList != null && sipFrequencyValueList.size() > 0) {
            AdapterInvestmentFrequency adapterInvestmentFrequency = new AdapterInvestmentFrequency(this, sipFrequencyValueList);
            spinnerInvestmentFreq.setAdapter(adapterInvestmentFrequency);
        }
        spinnerPayment.setAdapter(new AdapterPayment(this, strPayment));


        spinneriin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Select IIN" placeholder. Choosing it clears the IIN, its id
                // and the account fields so no stale selection reaches the request.
                if (position == 0) {
                    linUMRN.setVisibility(View.GONE);
                    strIIN = "";
                    txtAccountNumber.setText("");
                    partyIINId = 0;
                    partyFinancialAccountId = "";
                } else {
                    linUMRN.setVisibility(View.VISIBLE);
                    for (IINResponseListObject iinResponseListObj : iinResponseModelList) {
                        // Entries are matched case-insensitively by IIN text. If two entries share
                        // an IIN, the last match wins, and the UMRN row is shown only when that
                        // IIN has mandates.
                        if (iinResponseListObj.getIin().equalsIgnoreCase(iinResponseList.get(position))) {
                            strIIN = iinResponseListObj.getIin();
                            partyIINId = iinResponseListObj.getPartyIINId();
                            umrnList = new ArrayList<>();
                            umrnList.addAll(iinResponseListObj.getAchMandateData());
                            if (umrnList.size() > 0)
                                linUMRN.setVisibility(View.VISIBLE);
                            else
                                linUMRN.setVisibility(View.GONE);
                        }
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerUmrn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // umrn takes the mandate at the same position in umrnList, which is rebuilt
                // whenever an IIN is picked.
                umrn = umrnList.get(position).getUmrnNo();

                for (IINResponseListObject iinResponseListObj : iinResponseModelList) {
                    if (!strIIN.equalsIgnoreCase(""))
                        iinResponseListObj.getIin().equalsIgnoreCase(strIIN);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinnerPayment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // OTM is blocked with a toast and paymentMode keeps its previous value, so
                // requests always go out as "OL".
                if (arrayListPayment.get(position).equalsIgnoreCase("OTM")) {

                    Toast.makeText(PurchaseActivity.this, "These feature is not available.", Toast.LENGTH_SHORT).show();
                } else {
                    paymentMode = "OL";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinnerInvestmentFreq.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The frequency label and its key are read back from the row view, where the
                // adapter stores the key as the tag. The local strIIN here shadows the field and
                // holds the frequency label, so the selected IIN is untouched.
                CustomTextView tv = view.findViewById(R.id.textviewiinName);
                String strIIN = "" + tv.getText();
                sipFrequencyId = "" + tv.getTag();
                // "One Time" switches the request to lump sum and shows the date row. Any other
                // frequency means SIP and hides it. The amount is captured at selection time and
                // re-read by the add handler.
                if (strIIN.equalsIgnoreCase("One Time")) {
                    purchaseTypeapi = "lumpsum";
                    amount = edtAmount.getText().toString();
                    linDate.setVisibility(View.VISIBLE);
                } else {
                    purchaseTypeapi = "sip";
                    linDate.setVisibility(View.GONE);
                    sipAmount = edtAmount.getText().toString();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        chkReadTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only while the date row is visible. It compares the picked date with the
                // current moment (no extra month is added here), and on failure unticks the box so
                // the terms check in the add handler stops submission.
                if (linDate.getVisibility() == View.VISIBLE) {
                    Calendar currentCal = Calendar.getInstance();
                    currentDate = Calendar.getInstance();
                    sipDate = spinnerDate.getSelectedItem().toString();
                    sipMonth = spinnerMonth.getSelectedItem().toString();
                    sipYear = spinnerYear.getSelectedItem().toString();
                    currentCal.set(Integer.parseInt(sipYear), Integer.parseInt(sipMonth), Integer.parseInt(sipDate));
                    boolean sameDate = (currentDate.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)) &&
                            (currentDate.get(Calendar.DAY_OF_YEAR) == currentCal.get(Calendar.DAY_OF_YEAR));
                    if (currentCal.before(currentDate) || sameDate) {
                        chkReadTerms.setChecked(false);
                        Toast.makeText(PurchaseActivity.this, "SIP start date should be greater than 30 days.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();


        switch (viewId) {

            // The end-date picker opens only after the chosen start date passes the same
            // one-month-ahead check as the spinners. Otherwise only the toast is shown.
            case R.id.txtPerpectual: {
                currentDate = Calendar.getInstance();
                currentDate.add(Calendar.MONTH, 1);

                Calendar currentCal = Calendar.getInstance();
                sipDate = spinnerDate.getSelectedItem().toString();
                sipMonth = spinnerMonth.getSelectedItem().toString();
                sipYear = spinnerYear.getSelectedItem().toString();
                currentCal.set(Integer.parseInt(sipYear), Integer.parseInt(sipMonth) - 1, Integer.parseInt(sipDate));
                boolean sameDate = (currentDate.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)) &&
                        (currentDate.get(Calendar.DAY_OF_YEAR) == currentCal.get(Calendar.DAY_OF_YEAR));
                if (currentCal.before(currentDate) || sameDate) {
                    Toast.makeText(PurchaseActivity.this, "SIP start date should be greater than 30 days.", Toast.LENGTH_LONG).show();
                } else {
                    DatePickerDialog dpd = new DatePickerDialog(PurchaseActivity.this, R.style.DialogTheme,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                      final int dayOfMonth) {
                                    Calendar calendar = Calendar.getInstance();

                                    // The picked end date is shown as "dd MMM yyyy" in the label
                                    // and stored as "dd/MM/yyyy" in sipEndDate.
                                    calendar.set(year, monthOfYear, dayOfMonth);

                                    Calendar currentCal = Calendar.getInstance();
                                    currentCal.set(Integer.parseInt(sipYear), Integer.parseInt(sipMonth), Integer.parseInt(sipDate));
                                    txtPerpectual.setText("" + Utils.getStringFromMilli("dd MMM yyyy",
                                            calendar.getTimeInMillis()));
                                    txtPerpectual.setTextColor(getResources().getColor(R.color.colorPrimary));
                                    sipEndDate = "" + Utils.getStringFromMilli("dd/MM/yyyy",
                                            calendar.getTimeInMillis());
                                }
                            }, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH) + 1,
                            currentDate.get(Calendar.DAY_OF_MONTH));
                    dpd.getDatePicker().setMinDate(currentCal.getTimeInMillis() - 1702967296L);
                    dpd.show();
                }


            }
            break;


            case R.id.btnAdd: {

                // The typed amount goes into sipAmount when SIP is allowed, otherwise into amount
                // when lump sum is allowed. With neither flag set, nothing is copied here.
                if (sipAllowed) {
                    sipAmount = edtAmount.getText().toString();
                } else if (lumpsumAllowed) {
                    amount = edtAmount.getText().toString();
                }

                // Checks run in order and the first failure shows its toast and stops: hidden IIN
                // row, folio placeholder, empty amount, unticked terms.
                if (linIIN.getVisibility() == View.GONE) {
                    Toast.makeText(PurchaseActivity.this, "Transactions is not allowed.", Toast.LENGTH_LONG).show();

                } else if (spinnerFolioNumber.getVisibility() == View.VISIBLE && spinnerFolioNumber.getSelectedItemPosition() == 0) {
                    Toast.makeText(PurchaseActivity.this, "Please select Folio.", Toast.LENGTH_LONG).show();

                } else if (edtAmount.getText().toString().isEmpty()) {
                    Toast.makeText(PurchaseActivity.this, "Please enter amount.", Toast.LENGTH_LONG).show();
                } else if (!chkReadTerms.isChecked()) {
                    Toast.makeText(PurchaseActivity.this, "Please accept the terms and condition.", Toast.LENGTH_LONG).show();
                } else {

                    boolean isChecked = chkInvestmentType.isChecked();

                    {


                        iINProductDataList = new ArrayList<>();
                        // The request is built from the fields the listeners filled. The literal
                        // arguments are passed through unchanged, and the product list starts
                        // empty.
                        newPurchaseRequest = new NewPurchaseRequest(partyId + "", contactId + "",
                                strIIN, lastModifiedBy, "", "", arn, euin, 0, "502012",
                                paymentMode, partyFinancialAccountId, createdBy, umrn, purchaseTypeapi, "1",
                                iINProductDataList);
                        newPurchaseRequest.setIINProductDataList(iINProductDataList);

                        // Empty amount strings become 0, so amount "" and sipAmount "500" give
                        // 0.0f and 500.0f. A non-numeric amount or productId throws
                        // NumberFormatException. Both timestamps are formatted from the current
                        // time.
                        actionableResponseListObject = new ActionableResponseListObject(partyId, contactId, partyIINId,
                                strIIN, 0, 0, 22500002, 502012, "PURCHASE", Integer.parseInt(productId), schemeName, Float.valueOf(amount.equalsIgnoreCase("") ? 0 : Float.parseFloat(amount)), Float.valueOf(sipAmount.equalsIgnoreCase("") ? 0 : Float.parseFloat(sipAmount)), 0, 0.0, 0, "", folioNo, 0, "", 0, "Act Later", "", 0, Utils.getStringFromMilli("dd/MM/yyyy HH:mm:ss",
                                System.currentTimeMillis()), Utils.getStringFromMilli("dd/MM/yyyy HH:mm:ss",
                                System.currentTimeMillis()), false, 0.0, threeYearReturn, 0.0, 0.0, nav, strNavDate, "Self");

                        // Only SIP-enabled schemes reach the confirm dialog, and the network check
                        // comes first. Other schemes get a toast, and so does a missing
                        // connection.
                        if (sipAllowed) {
                            if (Utils.isNetworkAvailable()) {
                                Utils.showConfirmDialog(PurchaseActivity.this, "Do you want to purchase?",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The progress dialog stays up until
                                                // apiCallNewPurchase gets a response or failure, or
                                                // until taskComplete reports that the token step
                                                // failed.
                                                showProgressDialog(PurchaseActivity.this, "Purchase..", "");
                                                apiTokenCall();
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Declining the purchase offers to store it.
                                                // Declining again does nothing and leaves the form
                                                // as it is.
                                                Utils.showConfirmDialog(PurchaseActivity.this, "Would you like to save it for later action?",
                                                        new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                ActLater modelActlater = new ActLater();
                                                                // Saved as an ActLater of type 3 wrapping the
                                                                // actionable object built above. The local database
                                                                // holds it for later action.
                                                                modelActlater.setType(3);
                                                                modelActlater.setModel(actionableResponseListObject);
                                                                DatabaseManager.getInstance(PurchaseActivity.this).insertActLater(modelActlater);


                                                                Utils.showValidDialog(PurchaseActivity.this,
                                                                        "The transaction has been saved in the actionable area to be executed at a later date.",
                                                                        new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View view) {
                                                                                Intent mainActivity = new Intent(PurchaseActivity.this, MainActivity.class);
                                                                                // CLEAR_TOP with NEW_TASK brings an existing
                                                                                // MainActivity forward and finishes the activities
                                                                                // above it. extra_tab selects the tab to open.
                                                                                mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                                mainActivity.putExtra("extra_tab", 1);
                                                                                startActivity(mainActivity);
                                                                                PurchaseActivity.this.finish();
                                                                            }
                                                                        });

                                                            }
                                                        }, new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {

                                                            }
                                                        });
                                            }
                                        });
                            } else {
                                Toast.makeText(PurchaseActivity.this, getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(PurchaseActivity.this, "SIP purchase is not allowed for this scheme.", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            break;
        }
    }

    /**
     * Enqueues newPurchaseResponseCall asynchronously. Retrofit on Android delivers both callbacks
     * on the main thread, so they can touch views directly.
     */
    private void apiCallNewPurchase() {
        newPurchaseResponseCall.enqueue(new Callback<NewPurchaseResponse>() {
            @Override
            public void onResponse(Call<NewPurchaseResponse> call, Response<NewPurchaseResponse> response) {
                dismissProgressDialog();
                int statusCode = response.code();
                NewPurchaseResponse response1 = response.body();
                // Success requires HTTP 200, a body, and a status equal to "Success" ignoring
                // case. Any other outcome shows the reason code when present and is otherwise
                // silent.
                if (statusCode == 200 && response1 != null && response1.getStatus() != null
                        && response1.getStatus().equalsIgnoreCase("Success")) {
                    Utils.showValidDialog(PurchaseActivity.this, "Transaction Success", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // After the user dismisses the success dialog, this screen is replaced
                            // by the transaction status screen.
                            startActivity(new Intent(PurchaseActivity.this, OnlineTransactionStatusActivity.class));
                            PurchaseActivity.this.finish();
                            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                        }
                    });
                } else if (response1 != null && response1.getReasonCode() != null) {
                    Toast.makeText(PurchaseActivity.this, response1.getReasonCode().toString(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<NewPurchaseResponse> call, Throwable t) {
                // A call cancelled in onDestroy also ends here. Its dialog is not dismissed, but the
                // exception is still logged with the request URL.
                if (!call.isCanceled())
                    dismissProgressDialog();
                Utils.addExceptionLog("PurchaseActivity", t, "" + call.request().url());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // isbackPress is set before finish so the onPause that follows does not mark the app as
        // backgrounded.
        isbackPress = true;
        PurchaseActivity.this.finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_button);
        // The title reflects the mode: "Purchase" for a fresh purchase, "Add" for an additional
        // one.
        if (purchaseType == 0)
            toolbar.setTitle("Purchase");
        else
            toolbar.setTitle("Add");
        setSupportActionBar(toolbar);
        // The toolbar's back arrow goes through onBackPressed, so it gets the same flag and exit
        // animation as the hardware back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }



    @Override
    protected void onPause() {
        super.onPause();
        // The screen id logged depends on purchaseType, and start_time comes from the last
        // onResume.
        if (purchaseType == 0)
            Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_fresh_purchase), start_time);
        else
            Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_additional_purchase), start_time);
        // Any pause not caused by back or home marks the app as backgrounded. onCreate clears the
        // flag again when a new instance starts.
        if (!isbackPress)
            OFAApplication.getInstance().setIsAppBackground(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the pending call makes Retrofit report it to onFailure with isCanceled true,
        // so no dialog is shown on a destroyed screen.
        if (newPurchaseResponseCall != null)
            newPurchaseResponseCall.cancel();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Utils.currentTimeForEnterPin(this);
    }

    @Override
    public void taskComplete(boolean isCompleted, String tag, Object obj) {
        // Only completions tagged getToken are handled. Success starts the purchase call, which
        // dismisses the progress dialog itself. Failure dismisses it here, because no call
        // follows.
        if (tag.equalsIgnoreCase("getToken")) {
            if (isCompleted) {
                apiCallNewPurchase();
            } else {
                dismissProgressDialog();
            }
        }
    }


}
