package com.norravik.activity;

import android.content.Context;
import android.text.InputFilter;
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
import com.norravik.application.OFAApplication;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextInputLayout;
import com.norravik.customview.CustomTextView;
import com.norravik.customview.InputFilterMinMax;
import com.norravik.model.response.AssetsRes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CreateAssetsActivity extends BaseActivity {


    Context context;

    private LinearLayout cumulativell, frequencyll;
    private AutoCompleteTextView edttxtamc, edtscheme;
    private CustomEdittext investmentDateEdtxt, endDateEdtxt;
    private CustomEdittext interestRateEdtxtt, interestRateEdtxttpostal, investmentAmoutEdtxt, investmentAmoutEdtxt2, investmentMonthAmoutEdtxt, matureValueEdtxt, issueNameEdttxt1;
    private LinearLayout interestRateLayout, investmentDateLayout, endDateLayout, interestRateLayoutpostal, investmentAmoutLayout, investmentAmoutLayout2, investmentMonthAmoutLayout, payOutLayout, frequecyLayout, matureValueLayout, issueNameLayout, receiptNumberlayout;
    private CustomTextInputLayout interestRatetxtview, investmentDateTxtview, endDateTxtview, interestRatetxtviewpostal, investmentAmoutTxtview, investmentAmoutTxtview2, investmentMonthAmoutTxtview, matureValueTxtview, issueNametxtview1, receiptNumberTxtview;
    private Spinner spinnerfreqInetest, spinnercumulative;
    private CustomTextView payOuttxt, frequecytxt;
    private Spinner spinnerpayOut, spinnerYear, spinnerMonth, spinnerFrequency, spinnerCategory, spinneroptions, spinnercompanyname, spinnerassettype, spinnerholders;
    private ImageView close_button_amc, close_button_scheme;
    List<String> defaultAdapter;
    private ArrayList<String> assetType, assetTypeCode, shareName, shareProductCode, shareNAV, fixedAssetName, fixedAssetCode, fixedSubAssetName, fixedSubAssetCode, frequencyType, frequencyTypeCode, payOutType, payOutTypeCode;
    private CustomEdittext edtxtt7, edtxtt6, edtxtt5, edttxtproInvestvalue, receiptNumberEdttxt, edtxtt4, edttxt1, edttxt2, edtxtt10, edtxtt8, edtxtt3, edtxtt9;
    private CustomTextView spinnertypetxt1;
    private LinearLayout lnrlout1, lnrlout2, lnrlout3, lnrlout4, lnrlout5, lnrlout6, lnrlout7, lnrlout8, lnrlout9, lnrlout10, lnrloutParent;
    private String strAccountNumber;
    private LinearLayout amc_layout;
    private LinearLayout scheme_layout;
    private LinearLayout schemell;
    LinearLayout issuenamelayout;
    RadioButton monthRadioButton, daysRadioButton;
    RadioGroup radioGroupTenure;
    Integer[] intArrayContactId;
    private int selectedId;
    String schemeID, amcID, schemeNameMutualFund;
    private AssetsRes.ResponseListObject assetRes;
    private LinearLayout currentLayout;
    private CustomTextInputLayout currentText;
    private CustomEdittext currentEditText;
    private LinearLayout propertyInvestmentLayout;
    private CustomTextInputLayout proInvestvaluetxtview;
    private String assetTypeId;
    private LinearLayout currentValueLayout;
    private CustomTextInputLayout currentValueTxtview;
    private CustomEdittext currentValueEdtxtt;

    // Screen setup: toolbar and lists, view binding, tenure radio handling, family member
    // spinner data, and filling the form from a passed asset when editing.
    private void initUI() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Add Assets");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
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
        // The issue name block starts hidden and is shown only by the form for a type that needs
        // it.
        issuenamelayout.setVisibility(View.GONE);

        // "Select" is the only entry in defaultAdapter and acts as the placeholder first item.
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

        // The loan amount block is hidden here for every asset type.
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

        // These three fields point to the same views as the currentValue fields. A change made
        // through either name affects the same widget.
        currentLayout = (LinearLayout) findViewById(R.id.currentValueLayout);
        currentText = (CustomTextInputLayout) findViewById(R.id.currentValueTxtview);
        currentEditText = (CustomEdittext) findViewById(R.id.currentValueEdtxtt);

        matureValueLayout = (LinearLayout) findViewById(R.id.matureValueLayout);
        matureValueTxtview = (CustomTextInputLayout) findViewById(R.id.matureValueTxtview);
        matureValueEdtxt = (CustomEdittext) findViewById(R.id.matureValueEdtxt);


        radioGroupTenure
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // selectedId holds the tenure unit: 2 means days, 1 means months, 0 means
                        // years. setEndDate and any other reader depend on this encoding.
                        switch (checkedId) {
                            case R.id.day:
                                selectedId = 2;
                                // setFilters replaces every filter already on edtxtt4, so only
                                // this range applies. The caps differ per unit: 1 to 60000 for
                                // days, 1 to 2000 for months, 1 to 150 for years.
                                edtxtt4.setFilters(new InputFilter[]{new InputFilterMinMax("1", "60000")});
                                // The end date is recomputed on every unit change, so an already
                                // typed tenure is read in the new unit.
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


        // Both arrays are sized from the member map so that index i pairs a contact id with its
        // name. The size is read again on every call, so the map must not change while this loop
        // fills the arrays.
        intArrayContactId = new Integer[OFAApplication.getInstance().getMemberNameHashMap().size()];

        strArryfamilyName = new String[OFAApplication.getInstance().getMemberNameHashMap().size()];

        if (OFAApplication.getInstance().getMemberNameHashMap().size() > 0) {

            int i = 0;
            // The inner for-each visits every entry once and leaves i equal to the size, so the
            // outer while runs only one pass. If the loop is restructured, i must still never pass
            // the array length.
            while (i < OFAApplication.getInstance().getMemberNameHashMap().size()) {

                for (Map.Entry<Integer, String> entry : OFAApplication.getInstance().getMemberNameHashMap().entrySet()) {

                    Integer memberKey = entry.getKey();
                    String memberValue = entry.getValue();
                    // The id and the name are written at the same index from the same entry. The
                    // spinner position therefore maps straight to the contact id.
                    intArrayContactId[i] = memberKey;
                    strArryfamilyName[i] = memberValue;
                    i++;
                }
            }
        } else {
            intArrayContactId = new Integer[1];
            strArryfamilyName = new String[1];
            intArrayContactId[0] = OFAApplication.getInstance().getContactId();
            strArryfamilyName[0] = OFAApplication.getInstance().getStrUserName();
        }

        spinnertypetxt1.setText("Asset Type");
        spinnertypetxt2.setText("Category");
        spinnertypetxt3.setText("Options");
        spinnertypetxt4.setText("Asset Owner");

        // The owner spinner shows names in map iteration order, and the list is built only once
        // during setup.
        ArrayAdapter aaFamianMember = new ArrayAdapter(context, R.layout.simple_spinner_item, strArryfamilyName);
        aaFamianMember.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        aaFamianMember.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerholders.setAdapter(aaFamianMember);

        // The drop-downs of these two spinners are shifted down by 80 pixels.
        spinnerassettype.setDropDownVerticalOffset(80);
        spinnerholders.setDropDownVerticalOffset(80);


        // Focus handling is attached before edit mode fills any field.
        CheckFocus();


        // The presence of any extras is taken to mean edit mode. The asset under "assetList" is
        // expected to be in them, and a missing key would fail at the cast or at the first getter.
        if (getIntent().getExtras() != null) {

            // The type, category and option pickers are locked in edit mode, so an existing asset
            // keeps its type. The AMC and scheme clear buttons are locked for the same reason.
            spinnerCategory.setEnabled(false);
            spinnerassettype.setEnabled(false);
            spinneroptions.setEnabled(false);
            close_button_amc.setEnabled(false);
            close_button_scheme.setEnabled(false);
            toolbar.setTitle("Edit Asset");
            // The nominee request starts before the asset fields are read.
            apiNominee();
            assetRes = (AssetsRes.ResponseListObject) getIntent().getExtras().getSerializable("assetList");
            // Concatenating with "" turns each value into a String. A null object becomes the text
            // "null", not an empty string.
            partyAssetId = "" + assetRes.getPartyAssetId();
            assetTypeId = "" + assetRes.getAssetTypeId();
            strInvestmentAmount = assetRes.getInvestmentAmount();
            strAssetTYpeId = "" + assetRes.getAssetTypeId();
            strInvestmentDate = assetRes.getInvestmentDate();
            strCertinum = assetRes.getCertificateNumber();
            strCurrentValue = assetRes.getCurrentValue();
            // Values read without the "" prefix keep whatever the getter returns, null included.
            // Values read with it are always non-null Strings.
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
            // amcID is taken from the scheme name, the same value as schemeNameMutualFund.
            amcID = assetRes.getScheme();
            schemeID = "" + assetRes.getSchemeId();

            // These checks are separate ifs, not else-if. An id that matched more than one block
            // would run setToUI and bindData more than once, and the last match would win.
            if (assetTypeId.equalsIgnoreCase("47003")) {
                // assetIndex and categoryIndex are set before setToUI and bindData so that the
                // form for this type can read them.
                assetIndex = 0;
                categoryIndex = 0;
                strMainType = "Fixed Asset";
                setToUI("Fixed Asset");
                bindData();
            }

            // This lookup runs for every asset type, before the Shares block below. findID returns
            // -1 when the product name is not in shareName, and the selection is then left
            // unchanged.
            if (findID(shareName, assetRes.getProductName()) != -1) {
                spinnercompanyname.setSelection(findID(shareName, assetRes.getProductName()));
            }
            // In Shares edit mode, the category and option rows are hidden and the scrip name
            // picker is shown in their place.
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

            // Four separate type ids share the Property form. Only the category row is hidden for
            // them.
            if (assetTypeId.equalsIgnoreCase("48093") || assetTypeId.equalsIgnoreCase("48094") || assetTypeId.equalsIgnoreCase("48095") || assetTypeId.equalsIgnoreCase("48096")) {
                spinnertypetxt2.setVisibility(View.GONE);
                spinnerCategory.setVisibility(View.GONE);
                strMainType = "Property";
                setToUI("Property");
                bindData();
            }

            // The commodity ids are matched by exact, case-sensitive list membership, unlike the
            // equalsIgnoreCase checks elsewhere.
            if (Arrays.asList(strComodityTypeId).contains(assetTypeId.toString())) {
                spinnertypetxt3.setVisibility(View.GONE);
                spinneroptions.setVisibility(View.GONE);
                // The lowercase "comodities" key has to match what setToUI expects, so its
                // spelling must stay as written.
                strMainType = "comodities";
                setToUI("comodities");
                bindData();
            }

            // Postal, Mutual Fund and Cash hide only the option row and keep the category row
            // visible.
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
}
