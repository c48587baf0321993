package com.norravik.activity;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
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

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.gson.Gson;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.callback.AmcListResponse;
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
import com.norravik.util.SoftKeyboardListener;
import com.norravik.util.Utils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;

/**
 * Screen for adding money to an existing investment. It registers itself as the task completion
 * listener, so async results for this screen arrive back here.
 */
public class InvestMoreActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {
    private String amcIDUcc;
    private List<AmcListBSEResponse> amcBSEResponseList;
    private List<ClientUCCResponse> uccResponseModelList;
    private List<ClientIINResponse> iinResponseModelList;
    private String offerDocURL = "";
    private String ucc = "";
    private String uccId = "";
    private String createdBy = "";
    private String productCodeResponse;
    private String sipDebitDate = "";
    private String sipAmount = "";
    private String dividendUCCResponse;
    private Gson gson;
    private int umrnListPosition;
    List<UmrnDetailsForSpinner> listUmrnDetails;
    private List<String> listSipDatesFirstTime;
    private Spinner umrn_spiner, bse_usr_invest_spinner_new;
    private int innListPosition;
    CustomTextView date_txt, category_name, client_name, nav_numbers;
    private CustomTextView bse_starting_txt_new,
            bse_client_name_new, bse_date_txt_new, nav_new_numbers_on, category_numbers_on, select_inn_txt;
    private CustomEdittext amount_invested, euin_no;
    CheckBox cb_zero_holding;
    private AutoCompleteTextView edit_folio_no;
    private Spinner select_amc_spiner, select_inn_spiner, prepetual_date, starting_date_to, bse_starting_date_to_new,
            bank_name_spiner, bse_prepetual_date_new, spinner_scheme_name;
    private RadioGroup rGroup, rGroupRes, rGroup_debitOrOnline;
    Calendar currentDate;
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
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
    private List<AssetsListResponse> folioList;
    private List<AmcListResponse> AmcResponseList, folioListNew;
    private RadioButton payout_rbtn, reinvest_rbtn, eqity_rbtn, debt_rbtn, gold_rbtn, cash_rbtn,
            debit_mandate, online, radioButton;
    private Integer payOutReinvestResponse = 0, lastModifiedBy;
    Integer amcCodeNew = 0;
    List<String> listSipDD;
    private List<AssetsListResponseZeroFolio> zerofolioList;
    private int schemeNameListPosition = 0;
    private List<TransactSchemeResponse.ResponseListObjectBean> schemeList = new ArrayList<>();
    LinearLayout linACH, linearUmrnBse;
    Spinner spnBankDeatil;
    String amcCode, mandateCode;
    private String arn = "";
    private String euin = "";
    private int folioListPosition;
    ArrayList<String> amcCodeInAmcList = new ArrayList<>();
    ArrayList<String> amcCodeInFolioList = new ArrayList<>();
    ArrayList<String> existingFolioList = new ArrayList<>();
    ArrayList<String> existingFolioAMCCodeList = new ArrayList<>();
    ArrayList<String> existingFolioAMCCodeListNSE = new ArrayList<>();
    ArrayList<String> stockArrForAmcCodeNSE = new ArrayList<>();
    ArrayList<String> folioNo = new ArrayList<>();
    Set<String> existingAmcList, existingAmcCodeNSE;
    ArrayList<String> navGold, nav, navDebt, navEquity, navCash, schemeListDebt, schemeListCash, schemeListEquity,
            schemeListGold, schemeName, schemeOption, schemeOptionCash, sipDateGold,
            category, categoryCash, categoryDebt, categoryEquity, strPurchaseAllowed,
            categoryGold, cagr, cagrEquity, cagrDebt,
            cagrCash, cagrGold, schemeOptionEquity, schemeOptionDebt, sipDateDebt,
            sipDateCash, sipDateEquity, sipFrequency, sipFreEquity, sipFreDebt, sipFreCash,
            schemeOptionGold, sipDate, schemeCodeEquity, schemeCodeGold,
            schemeCodeDebt, schemeCodeCash, sipFreGold;
    ArrayList<Integer> productIdEquity, minAmountEquity, minAmountEquityLum,
            minAmountDebt, minAmountDebtLum, minAmountCash, minAmountCashLum, productIdCash,
            minAmountGold, minAmountGoldLum, productId, productIdGold, productIdDebt;

    String[] folioListArr = {""}, sipFreArr = {""}, sipFreArrBSE = {""}, sipDatesArr = {"-select-"},
            bseSipFreArrBSE = {"-select-"}, bseSipDatesArr = {""},
            schemeNameList = {""};
    ArrayList<String> stockArrForAmcCode;
    List<String> bankNameListBse = new ArrayList<>();
    List<String> umrnResponseListBse = new ArrayList<>();
    List<String> bsePartyAchMandateIdBse = new ArrayList<>();
    List<String> mandateCodeBse = new ArrayList<>();
    List<String> mandateCodeOnly = new ArrayList<>();
    ArrayList<String> bankNameList, iinResponseList, umrnResponseList,
            uccResponseList;
    private int amcListPosition, startingDatePosition;
    private String start_time = "";
    String paymentModeId = "", purchaseType = "SIP";
    private int counter = 0;
    int width = 0, height = 0;
    String minFreshPurchaseSip = "", minFreshPurchaseLum = "";
    public String iinResponse = "", umrnResponse = "", folioResponse = "",
            schemeNameResponse = "", userInvestResponse = "",
            startingDateResponse = "", endDateResponse = "01/01/2099",
            amountResponse = "", bseStartingDateResponse = "";
    int umrnApiCallspinnerPosition = -1, umrnApiCallUmrnNo = -1;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    FreshPurchase newPurchaseRequest;
    private ShowcaseView showcaseView;
    Call<NewPurchaseResponse> newPurchaseResponseCall;
    String bseNseGetValue;
    Call<NewPurchaseBseResponse> newPurchaseBseResponseCall;
    Call<TransactSchemeResponse> transactSchemeResponseCall;
    Call<GetSchemeNameResponse> getSchemeNameCall;
    Call<AssetsListResponseZeroFolio> zerofolioListCallBackZero;
    Call<UmrnBankListResponse> newUmrnBankListResponseCall;
    private List<FreshBsePurchase.UUCProductDataListBean> uucProductDataListBeans;
    private FreshBsePurchase freshBsePurchase;
    private TransactSchemeResponse.ResponseListObjectBean schemeResponseListObject;
    Call<GetBseSIPFrequency> bseSIPFrequencyCallResponseCall;
    private String sipFrequencyIdResponse, sipFrequencyTextResponse;
    String folioInputType = "";
    Spinner spnUMRN_BSE;
    ScrollView scrollView;
    SoftKeyboardListener invest_main;
    String generateFirstOrderRequest = "N";
    List<IINProductDataList> iINProductDataList;
    ResetAttrValForDividendResponse resetAttrValForDividendResponse = new ResetAttrValForDividendResponse();
    Call<ResetAttrValForDividendResponse> resetAttrValForDividendResponseCall;
    List<SavePurchaseRequest.GoalNMFData> goalNMFData;
    GetSchemeName getSchemeName = new GetSchemeName();
    String isBSECredentialValid = "";
    boolean isJustComeHere = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invest_transact_main);
        // The Gson instance is created once and reused for the life of the activity.
        if (gson == null)
            gson = new Gson();
        // A failure to set the window background is logged but does not stop the screen from
        // opening.
        try {
            getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog(InvestMoreActivity.class.getSimpleName(), e, null);
        }
        // The "OverLay" preferences are opened once here, and the editor is kept in a field so
        // later code can write to it.
        pref = getApplicationContext().getSharedPreferences("OverLay", 0); // 0 - for private mode
        editor = pref.edit();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Screen width and height in pixels are recorded once in onCreate. They are not refreshed
        // on a rotation unless the activity is recreated.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        this.width = displayMetrics.widthPixels;
        this.height = displayMetrics.heightPixels;
        OFAApplication.getInstance().setIsAppBackground(false);
        taskCompletionListener = this;
        // Both values come from the same user id, one kept as an Integer and one as a String.
        // intValue() throws if getUserId_2() returns null.
        lastModifiedBy = OFAApplication.getInstance().getUserId_2().intValue();
        createdBy = OFAApplication.getInstance().getUserId_2() + "";
        // "bseNse" is read from the launching intent. It is null if the caller did not supply it.
        bseNseGetValue = getIntent().getStringExtra("bseNse");

//------------------------------- Existing folio loop for checking new folio and existing folio-------------------
        amcBSEResponseList = Arrays.asList(DatabaseManager.getInstance(this).getBSEAmcListData());
        try {

            folioList = Arrays.asList(DatabaseManager.getInstance(this).getFolioListData());
            // Only the first cached folio response is read. If the cache is empty, get(0) throws,
            // which the catch below swallows, and the existing-folio lists stay empty.
            for (int i = 0; i < folioList.get(0).getResponseListObject().size(); i++) {
                // The "Select AMC" placeholder and its "0" codes are added once, before any row is
                // examined, so index 0 of all three lists is always the prompt. If the response
                // list is empty, no placeholder is added at all.
                if (i == 0) {
                    existingFolioList.add(0, "Select AMC");
                    existingFolioAMCCodeList.add(0, "0");
                    existingFolioAMCCodeListNSE.add(0, "0");
                }

                // Only folios whose contact id matches the signed-in contact are kept. Both sides
                // are compared as strings, so a null contact id on a row becomes "null" and never
                // matches.
                if ((folioList.get(0).getResponseListObject().get(i).getContactId() + "").equalsIgnoreCase(OFAApplication.getInstance().getContactId().toString())) {
                    // These three adds happen together for each matching row, so the name, AMC id
                    // and AMC code lists stay aligned by index.
                    existingFolioList.add(folioList.get(0).getResponseListObject().get(i).getAMCName() + "");
                    existingFolioAMCCodeList.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getAmcId()));
                    existingFolioAMCCodeListNSE.add(String.valueOf(folioList.get(0).getResponseListObject().get(i).getAmcCode()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // LinkedHashSet drops repeated AMCs while keeping their first-seen order. Several folios
        // under one AMC therefore give a single entry, and the placeholder stays first.
        existingAmcList = new LinkedHashSet<>(existingFolioList);
        existingAmcCodeNSE = new LinkedHashSet<>(existingFolioAMCCodeListNSE);
        // Each list is de-duplicated on its own set. Once repeats are removed, the name set and
        // the code lists may no longer line up by index, for example when two AMCs share a name
        // but not an id.
        Set<String> stringSet = new LinkedHashSet<>(existingFolioAMCCodeList);
        // stockArrForAmcCode holds the distinct AMC ids, with "0" first, that this contact already
        // has folios in. For example, rows with ids 5, 5, 9 give ["0","5","9"].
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
        // The time the screen last came to the foreground is recorded as epoch milliseconds in
        // string form. It is reset on every resume, not only the first one.
        start_time = String.valueOf(System.currentTimeMillis());
    }

}
