package com.norravik.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import com.norravik.R;
import com.norravik.adapter.AdapterFolioAndSipDates;
import com.norravik.application.OFAApplication;
import com.norravik.callback.AmcListResponse;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.response.AssetsListResponse;
import com.norravik.model.response.ClientIINResponse;
import com.norravik.model.response.ClientUCCResponse;
import com.norravik.model.response.TransactSchemeResponse;
import com.norravik.model.response.UmrnDetailsForSpinner;
import com.norravik.util.Utils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Screen for adding money to an existing holding or a new scheme, in either an "nse" or a "bse"
 * flow chosen by bseNseGetValue. Most picker lists are parallel lists that share one index, so a
 * selected position is reused to read every list.
 */
public class InvestMoreActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener{

    private Spinner select_inn_spiner;
    private Spinner umrn_spiner;
    private Spinner bank_name_spiner;
    private Spinner select_amc_spiner;
    private Spinner prepetual_date;
    CustomTextView date_txt;
    private Spinner usr_invest_spinner;
    private Spinner starting_date_to;
    private Spinner spinner_scheme_name;
    private CustomEdittext amount_invested;
    private CustomEdittext euin_no;
    LinearLayout sipdates_layout;
    LinearLayout linACH,linUMRN;
    ArrayList<String> umrnResponseList;
    ArrayList<String> bankNameList;
    String bseNseGetValue;
    private CustomTextView bse_date_txt_new;
    private Spinner bse_prepetual_date_new;
    private Spinner bse_usr_invest_spinner_new;
    LinearLayout bse_sipdates_layout_new;
    private Spinner bse_starting_date_to_new;
    String amcCode;
    private RadioButton eqity_rbtn,debt_rbtn,gold_rbtn,cash_rbtn;
    ArrayList<String> iinResponseList,uccResponseList;
    CustomTextView category_name,nav_numbers;
    private CustomTextView category_numbers_on,nav_new_numbers_on;
    private String offerDocURL;
    CheckBox checkboxGenerateFirstOrder;
    private int innListPosition;
    DatePickerDialog datePickerDialog;
    private String productCodeResponse;
    private List<ClientIINResponse> iinResponseModelList;
    private List<ClientUCCResponse> uccResponseModelList;

    private AutoCompleteTextView edit_folio_no;
    private List<AssetsListResponse> folioList;
    private List<AmcListResponse> AmcResponseList;

    private int folioListPosition,amcListPosition,schemeNameListPosition;

    ArrayList<String > folioNo;
    ArrayList<String > schemeName;
    ArrayList<Integer> productId;
    ArrayList<String > cagr;
    ArrayList<String > category;
    ArrayList<String > nav;
    ArrayList<String > sipFrequency;
    ArrayList<String> schemeOption;
    ArrayList<String> strPurchaseAllowed;
    ArrayList<String> sipDate;
    Set<String> existingAmcList;
    ArrayList<String> amcCodeInAmcList;
    CheckBox showAllAMC;
    private int  userInvestPosition;
    private Integer partyFinancialAccountId;
    LinearLayout linearBankDetails, linearUmrnBse;
    LinearLayout generateFirstOrderLinearInvestMore;
    Spinner spnBankDeatil, spnUMRN_BSE;
    List<UmrnDetailsForSpinner> listUmrnDetails;
    private RadioGroup rGroup,rGroupRes,rGroup_debitOrOnline;
    ArrayList<String> sipFreEquity,sipDateEquity,sipFreDebt,sipDateDebt,sipFreGold,sipFreCash,sipDateGold,sipDateCash;
    ArrayList<String> categoryEquity,navEquity,categoryDebt,navDebt,categoryGold,navGold,categoryCash,navCash;
    ArrayList<Integer> minAmountEquity,minAmountDebt,minAmountGold,minAmountCash,productIdEquity,productIdDebt,productIdGold,productIdCash,minAmountEquityLum,minAmountDebtLum,minAmountGoldLum,minAmountCashLum;
    ArrayList<String> schemeOptionEquity,schemeOptionDebt,schemeOptionGold,schemeOptionCash;
    ArrayList<String> schemeCodeEquity,schemeCodeDebt,schemeCodeGold,schemeCodeCash;
    ArrayList<String> stockArrForAmcCode;
    private RelativeLayout switch_on_off_layout_one,switch_on_off_layout_two;
    private String sipFrequencyTextResponse,sipFrequencyIdResponse;
    private int umrnListPosition;
    CheckBox cb_zero_holding;
    /**
     * Every date string in this screen uses this pattern. The SIP matching code relies on the
     * first two characters being the day of the month.
     */
    SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy");
    List<String> listSipDD;
    private List<String> listSipDatesFirstTime;

    // Fills the spinners and text fields and wires the listeners used to pick an AMC, folio, scheme and investment schedule.
    private void bindView(){
        try {
            String spinnerArray[];
            spinnerArray=new String[]{"Perpetual","Select"};
            bankNameListBse = new ArrayList<>();
            umrnResponseListBse  = new ArrayList<>();
            bsePartyAchMandateIdBse  = new ArrayList<>();
            mandateCodeBse  = new ArrayList<>();

            try {
                euin_no.setText(OFAApplication.getInstance().getStrEuinNo());
            } catch (Exception e) {
                e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
            }
            // The NSE flow builds the IIN, UMRN and bank lists from the first response only. The
            // index of an IIN in iinResponseList equals its index in getResponseListObject(), and
            // the spinner listener relies on that.
            if (iinResponseModelList != null && bseNseGetValue.equalsIgnoreCase("nse")) {
                iinResponseList = new ArrayList<>();
                umrnResponseList = new ArrayList<>();
                bankNameList = new ArrayList<>();
                for (int i = 0; i < iinResponseModelList.get(0).getResponseListObject().size(); i++) {
                    try {
                        iinResponseList.add(iinResponseModelList.get(0).getResponseListObject().get(i).getIin());
                        for (int j = 0; j < iinResponseModelList.get(0).getResponseListObject().get(i).getAchMandateData().size(); j++) {
                            // Mandates without a UMRN are skipped, so UMRN spinner positions do
                            // not line up with mandate indices.
                            if (iinResponseModelList.get(0).getResponseListObject().get(i).getAchMandateData().get(j).getUmrnNo() != null) {
                                umrnResponseList.add(iinResponseModelList.get(0).getResponseListObject().get(i).getAchMandateData().get(j).getUmrnNo());
                            }
                        }
                        for (int k = 0; k < iinResponseModelList.get(0).getResponseListObject().get(i).getBankDatas().size(); k++) {
                            if (iinResponseModelList.get(0).getResponseListObject().get(i).getBankDatas().get(k).getBankName1() != null) {
                                bankNameList.add(iinResponseModelList.get(0).getResponseListObject().get(i).getBankDatas().get(k).getBankName1() + " " + iinResponseModelList.get(0).getResponseListObject().get(i).getBankDatas().get(k).getAccountNo1());
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
                    }
                }
                // If any UMRN exists, the UMRN picker is shown instead of the ACH section, and the
                // reverse when there are none.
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
                uccResponseList = new ArrayList<>();
                if (uccResponseList != null) {
                    for (int i = 0; i < uccResponseModelList.get(0).getResponseListObject().size(); i++) {
                        try {
                            uccResponseList.add(uccResponseModelList.get(0).getResponseListObject().get(i).getUccNo() + "");
                        } catch (Exception e) {
                            e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
                        }
                    }
                    // The BSE flow loads the mandates for the first UCC straight away. Both
                    // mandate positions are reset to 0 before the call.
                    if (uccResponseModelList.size() > 0){
                        umrnApiCallspinnerPosition = 0;
                        umrnApiCallUmrnNo = 0;
                        apiTokenCall("umrnNo");
                    }
                }
                Utils.spinnerDropDown(this, select_inn_spiner, uccResponseList.toArray(new String[uccResponseList.size()]));
            }
            // Both branches fill the AMC spinner from existingAmcList. Its iteration order decides
            // which position maps to which AMC code below.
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
            // The listener is attached only if the date label is visible when the view is bound.
            // Tapping the label swaps it back to the spinner on "Perpetual".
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

            select_inn_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if(bseNseGetValue.equalsIgnoreCase("nse")){
                        try {
                            innListPosition = position;
                            iinResponse = iinResponseList.get(position);
                            // The account id always comes from the first bank of the chosen IIN.
                            // An IIN with no bank data throws here, is logged, and leaves the
                            // previous id in place.
                            partyFinancialAccountId = iinResponseModelList.get(0).getResponseListObject().get(position).getBankDatas().get(0).getPartyFinancialAccountId();

                        }catch (Exception e){
                            e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
                        }
                    }
                    else {
                        try {
                            uccId = uccResponseModelList.get(0).getResponseListObject().get(position).getUccId() + "";
                            ucc = uccResponseModelList.get(0).getResponseListObject().get(position).getUccNo();
                            // Changing the UCC reloads its mandates for the newly selected row.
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

            prepetual_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 1 is "Select". It opens a date picker for a custom end date, while
                    // position 0 ("Perpetual") keeps the fixed far-off end date.
                    if(position == 1){
                        date_txt.setVisibility(View.VISIBLE);
                        prepetual_date.setVisibility(View.GONE);
                        Calendar calendar = Calendar.getInstance();
                        // The picker opens one month ahead, but any day from now on can be chosen
                        // because of the minimum date set below.
                        calendar.add(Calendar.MONTH,1);
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        datePickerDialog = new DatePickerDialog(InvestMoreActivity.this, R.style.DialogTheme,new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                                // The picker's month is zero-based, hence +1. The parse/format
                                // round trip pads the parts, so 5/3/yyyy becomes 05/03/yyyy. If
                                // parsing fails, the unpadded text is kept and shown.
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
                        // "Perpetual" sends this fixed end date.
                        endDateResponse = "01/01/2099";
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Same end-date handling for the BSE date controls. Both pickers write the same
            // endDateResponse, so the last one used wins.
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

            select_amc_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Changing the AMC resets every choice that depends on it (scheme, frequency,
                    // start date, radio groups, folio text) before the new folios are loaded.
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
                    // Position 0 is the prompt row, so only positions above 0 load data.
                    if (position > 0) {
                        if(AmcResponseList != null && AmcResponseList.get(0) != null && AmcResponseList.get(0).getResponseListObject() != null) {
                            // The AMC response and amcCodeInAmcList are indexed with position - 1
                            // to skip the prompt row. stockArrForAmcCode and stockArrForAmcCodeNSE
                            // are indexed with position directly, so they hold a matching entry at
                            // index 0.
                            offerDocURL = AmcResponseList.get(0).getResponseListObject().get(position - 1).getOfferDocumentURL();
                            edit_folio_no.setEnabled(true);
                            // The folio text is cleared so a folio from the previous AMC cannot
                            // remain selected.
                            if(!edit_folio_no.getText().toString().equalsIgnoreCase("")){
                                edit_folio_no.setText("");
                            }
                           try{
                               if(bseNseGetValue.equalsIgnoreCase("bse")){
                                   // With "show all AMC" checked, codes come from the full AMC
                                   // list. Otherwise they come from the per-exchange code arrays,
                                   // which follow the order of the existing-AMC spinner.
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

                           }catch (Exception e){
                               e.printStackTrace();
                           }
                            try {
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
                            switch_on_off_layout_one.setVisibility(View.VISIBLE);
                            switch_on_off_layout_two.setVisibility(View.GONE);
                            folioList = new ArrayList<>();
                            // Folios come from the local database, not the network. Only the first
                            // response's list is read.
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
                                // NSE matches folios by AMC code. BSE matches by AMC id rendered
                                // as text, so amcCode must use the same form for each exchange.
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


                                // A folio is kept only if it belongs to the chosen AMC and to the
                                // logged-in contact. All ten lists get one entry per kept folio,
                                // so index i refers to the same folio in each.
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
                                            // NSE and BSE folios carry separate frequency, date
                                            // and purchase-allowed fields; the matching set is
                                            // chosen here.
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
                                // Each dropdown entry is "folio - scheme" at the same index as
                                // folioNo, and the item-click listener depends on that.
                                folioListArr = new String[folioNo.size()];
                                if (folioNo.size() != 0){
                                    for(int i=0; i<folioNo.size(); i++){
                                        folioListArr[i] = folioNo.get(i) + " - " + schemeName.get(i);
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // Scheme data for the AMC is fetched only when online. Without a
                            // network the dialog closes the whole screen when dismissed.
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
                            Utils.editTextDropDown(InvestMoreActivity.this, edit_folio_no, folioListArr);
                            // The zero-holding option is cleared on every AMC change.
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
            edit_folio_no.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        // With no AMC chosen, the touch only shows a prompt. The 100 ms delay lets
                        // the touch finish before the keyboard it raised is hidden.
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
                            // No folios for this AMC means the folio is typed in by hand.
                            folioInputType = "enter";
                        }
                    } catch (Exception e) {
                        e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
                    }

                    return false;
                }
            });
            edit_folio_no.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {

                        // Stored as position + 1 so that 0 means no folio chosen.
                        folioListPosition = position + 1;
                        switch_on_off_layout_one.setVisibility(View.GONE);
                        switch_on_off_layout_two.setVisibility(View.VISIBLE);
                        DatabaseManager databaseManager = DatabaseManager.getInstance(InvestMoreActivity.this);
                        TransactSchemeResponse transactSchemeResponse = databaseManager.getTransactSchemeList();
                        folioResponse = folioNo.get(position);
                        System.out.println("FolioResponse "+folioResponse);
                        schemeNameResponse = String.valueOf(productId.get(position));
                        // Only the first scheme whose product id matches is used, because of the
                        // break below.
                        for (int i = 0; i < transactSchemeResponse.getResponseListObject().size(); i++) {
                            if (schemeNameResponse.equalsIgnoreCase(transactSchemeResponse.getResponseListObject().get(i).getProductId() + "")) {
                                if(bseNseGetValue.equalsIgnoreCase("nse")){
                                    // NSE uses the additional-purchase SIP minimum. BSE uses the
                                    // SIP minimum instalment amount.
                                    minFreshPurchaseSip = transactSchemeResponse.getResponseListObject().get(i).getMinAmtAddPurSIP()+ "";
                                    minFreshPurchaseLum = transactSchemeResponse.getResponseListObject().get(i).getAdditionalPurchaseAmountMultiple()+ "";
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
                                    minFreshPurchaseSip = transactSchemeResponse.getResponseListObject().get(i).getSipMinimumInstallmentAmount()+ "";
                                    minFreshPurchaseLum = transactSchemeResponse.getResponseListObject().get(i).getAdditionalPurchaseAmountMultiple() + "";
                                    // sipFrequencyTextResponse is set by the frequency listener,
                                    // so it holds the frequency chosen before this folio was
                                    // picked.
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
                                                if (checkboxGenerateFirstOrder.isChecked()){
                                                    generateFirstOrderRequest = "Y";
                                                    Calendar calendar = Calendar.getInstance();
                                                    // This date is computed but not used. The candidate
                                                    // dates below start 31 days ahead.
                                                    calendar.add(Calendar.DATE,30);
                                                    listSipDatesFirstTime = new ArrayList<>();
                                                    List<String> sipNewDates = new ArrayList<>();;
                                                    List<String> listDateNew = new ArrayList<>();
                                                    listSipDD = Arrays.asList(bseSipDatesArr);
                                                    Calendar call = Calendar.getInstance();
                                                    call.add(Calendar.DATE, 31);
                                                    try {
                                                        // Builds 90 consecutive days starting 31 days out,
                                                        // then keeps each day whose day-of-month equals the
                                                        // first two characters of an allowed SIP date. For
                                                        // example, allowed dates "05" and "20" keep roughly
                                                        // three of each in that window, in calendar order.
                                                        for (int i2 = 0; i2 < 90; i2++) {
                                                            sipNewDates.add(String.valueOf(sdf.format(call.getTime())));
                                                            call.add(Calendar.DATE, 1);
                                                            listDateNew.add(String.valueOf(sipNewDates.get(i2).substring(0, 2)));
                                                        }
                                                        for (int k = 0; k <90; k++) {
                                                            for (int j = 0; j < listSipDD.size(); j++) {
                                                                // Empty allowed dates are skipped rather than
                                                                // parsed.
                                                                if(listSipDD.get(j).length() != 0&& listDateNew.get(k).length() != 0 ){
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
                                                    // This check always passes once the loop has run, so
                                                    // the adapter is replaced even when no date matched.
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
                                }
                                break;
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
                        return;
                    }
                    // The same position indexes the folio's parallel lists filled in the AMC
                    // listener.
                    try {

                        category_name.setText(category.get(position));
                        nav_numbers.setText(nav.get(position));
                        if(bseNseGetValue.equalsIgnoreCase("nse")){
                            sipFreArr = OFAApplication.getInstance().sipFrequency(sipFrequency.get(position));
                        }
                        else{
                            sipFreArrBSE = OFAApplication.getInstance().sipFrequencyBSE(sipFrequency.get(position));

                            // A BSE folio with no SIP frequencies but purchase allowed ("1") still
                            // gets a single "ONE TIME" choice.
                            if (sipFreArrBSE.length == 0 && strPurchaseAllowed.get(position).equalsIgnoreCase("1")) {
                                sipFreArrBSE = new String[]{"ONE TIME"};
                            }
                        }
                        try {
                            // If the dates cannot be parsed, sipDatesArr keeps its previous value.
                            sipDatesArr = OFAApplication.getInstance().sipDates(sipDate.get(position));
                        } catch (Exception e) {
                            e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
                        }
                        if(bseNseGetValue.equalsIgnoreCase("nse")){
                            Utils.spinnerDropDown(InvestMoreActivity.this,usr_invest_spinner, sipFreArr);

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
                        // Equity scheme codes are indexed by the folio position here.
                        if(schemeCodeEquity !=null){
                            productCodeResponse = schemeCodeEquity.get(position);
                        }

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                    }catch (Exception e){
                        e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
                    }

                }
            });
            starting_date_to.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // The chosen index is read from sipDatesArr, whatever list the adapter was
                        // last given.
                        startingDateResponse = sipDatesArr[position];
                    }catch (Exception e){
                        e.printStackTrace(); Utils.addExceptionLog("InvestMoreActivity", e, null);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            bse_starting_date_to_new.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // schemeNameListPosition 0 means no scheme chosen. While the new-scheme layout
                    // is showing, the spinner is disabled and reset to "Select" after 500 ms, so
                    // it cannot be opened yet.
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
            bse_starting_date_to_new.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The start date is read from the generated first-order list whether or not
                    // the box is checked, as long as that list exists.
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


            umrn_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    umrnListPosition =  position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            usr_invest_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        if(bseNseGetValue.equalsIgnoreCase("nse")){
                            userInvestPosition = position;
                            // sipValue is indexed by the spinner position, so the frequency labels
                            // must stay in the same order as sipValue.
                            userInvestResponse = OFAApplication.getInstance().sipValue[position];
                            System.out.println("UserInvestResponse "+userInvestResponse);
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
                            // BSE keeps both the frequency id and its label. Other listeners
                            // compare against the label "ONE TIME".
                            sipFrequencyIdResponse = returnSIPFrequencyText(parent.getSelectedItem().toString());
                            sipFrequencyTextResponse = parent.getSelectedItem().toString();
                            if (sipFrequencyTextResponse.equalsIgnoreCase("ONE TIME")) {
                                generateFirstOrderLinearInvestMore.setVisibility(View.GONE);
                                linearBankDetails.setVisibility(View.GONE);
                                linearUmrnBse.setVisibility(View.GONE);
                                sipdates_layout.setVisibility(View.GONE);
                                purchaseType = "lumpsum";

                                // One-time purchases hide every mandate and SIP-date section and
                                // set purchaseType to "lumpsum".
                                if (minFreshPurchaseLum!=null && minFreshPurchaseLum.length() != 0) {
                                    System.out.println("");
                                }
                            } else {
                                linearBankDetails.setVisibility(View.VISIBLE);
                                generateFirstOrderLinearInvestMore.setVisibility(View.VISIBLE);
                                linearUmrnBse.setVisibility(View.VISIBLE);
                                purchaseType = "sip";
                                // SIP dates are shown only when a SIP minimum is known for the
                                // scheme.
                                if(minFreshPurchaseSip!=null &&minFreshPurchaseSip.length() != 0) {
                                    sipdates_layout.setVisibility(View.VISIBLE);
                                }
                                try {
                                    if (checkboxGenerateFirstOrder.isChecked()){
                                        generateFirstOrderRequest = "Y";
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.add(Calendar.DATE,30);
                                        listSipDatesFirstTime = new ArrayList<>();
                                        List<String> sipNewDates = new ArrayList<>();;
                                        List<String> listDateNew = new ArrayList<>();
                                        // This path matches against sipDatesArr, while the folio
                                        // path uses bseSipDatesArr. The window is the same: 90
                                        // days starting 31 days out.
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
                        // Any failure in this listener only resets the amount hint; earlier
                        // assignments stay in place.
                        amount_invested.setHint("Enter Amount");
                        Utils.addExceptionLog("InvestMoreActivity", e, null);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            bse_usr_invest_spinner_new.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        if(bseNseGetValue.equalsIgnoreCase("nse")){
                            userInvestPosition = position;
                            userInvestResponse = OFAApplication.getInstance().sipValue[position];
                            System.out.println("UserInvestResponse "+userInvestResponse);
                            // This reads the other frequency spinner (usr_invest_spinner), not the
                            // one that fired.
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
                            // The "-Select-" prompt is handled like a one-time purchase, so the
                            // SIP sections stay hidden until a real frequency is chosen.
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

                                if (checkboxGenerateFirstOrder.isChecked()){
                                    try {
                                        generateFirstOrderRequest = "Y";
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.add(Calendar.DATE, 30);
                                        listSipDatesFirstTime = new ArrayList<>();
                                        List<String> sipNewDates = new ArrayList<>();
                                        List<String> listDateNew = new ArrayList<>();
                                        listSipDD = Arrays.asList(bseSipDatesArr);
                                        // Unlike the other generators, this window starts today,
                                        // so the 90 candidate days begin now rather than 31 days
                                        // out.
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
                                        // With the box unchecked this branch builds the same list;
                                        // only the request flag differs.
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
            spinner_scheme_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Exactly one asset radio button is expected to be checked. Its own set of
                        // parallel lists is read with the spinner position.
                        if(eqity_rbtn.isChecked()){
                            try {
                                // Stored as position + 1 so that 0 means no scheme chosen, which
                                // the start-date touch guard checks.
                                schemeNameListPosition = position + 1;
                                category_numbers_on.setText(categoryEquity.get(position));
                                nav_new_numbers_on.setText(navEquity.get(position));
                                schemeNameResponse = String.valueOf(productIdEquity.get(position));
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            // purchaseType decides whether the SIP or the lump-sum minimum is
                            // refreshed; the other keeps its old value.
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


                            Utils.spinnerDropDown(InvestMoreActivity.this, starting_date_to, sipDatesArr);
                            // Equity sets the product code only for BSE, while debt, gold and cash
                            // set it for both exchanges.
                            if(bseNseGetValue.equalsIgnoreCase("bse")){
                                productCodeResponse = schemeCodeEquity.get(position);
                            }
                        }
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

            spnBankDeatil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {

                    try{
                        umrnApiCallspinnerPosition = i;
                        // Fills the mandate spinner with the chosen bank's mandate codes. The
                        // array size comes from row 0, and toArray grows the array when row i has
                        // more codes.
                        Utils.spinnerDropDown(InvestMoreActivity.this, spnUMRN_BSE, listUmrnDetails.get(i).getMandateCodeBse().toArray(new String[listUmrnDetails.get(0).getMandateCodeBse().size()]));
                    }catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            spnUMRN_BSE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The first selection after the adapter is set is skipped, so the automatic
                    // call keeps umrnApiCallUmrnNo as it was. After that, every user choice
                    // updates it.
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
     * Opens the offer document of the last AMC chosen. The link stays unset until a real AMC row
     * has been picked.
     */
    public void onClickOfferDoc(View view) {
        onClickOfferdoc(offerDocURL);
    }

}
