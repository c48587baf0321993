package com.norravik.activity;
import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextInputLayout;
import com.norravik.model.response.CompanyNameResponse;
import com.norravik.util.Utils;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CreateAssetsActivity extends BaseActivity {

    private LinearLayout lnrlout1, lnrlout2, lnrlout3, lnrlout4, lnrlout5, lnrlout6, lnrlout7, lnrlout8, lnrlout9;
    private int selectedId, schemeIndex;
    public static double investAmount = 0.0;
    RadioGroup radioGroupTenure;
    private String strSchemeId = "0";
    private CustomEdittext edttxt1, edttxt2, edtxtt4, edtxtt5, edtxtt6, edtxtt7, edtxtt8, edtxtt9, edtxtt10, edtxtt3;
    private CustomTextInputLayout txview1, txtview2, txtview3, txtview4, txtview5, txtview6, txtview7, txtview8, txtview9, txtview10;
    private CustomEdittext investmentDateEdtxt;
    private Spinner spinnercompanyname;
    private LinearLayout lnrlout10;
    private LinearLayout payOutLayout, frequecyLayout;
    private LinearLayout tenureLayout, investmentMonthAmoutLayout, matureValueLayout, interestRateLayout, currentLayout;
    private LinearLayout investmentDateLayout;
    private LinearLayout investmentAmoutLayout, endDateLayout, issueNameLayout, receiptNumberlayout;
    private LinearLayout frequencyll, investmentAmoutLayout2;
    String strCagr;
    private String strTenure;
    private String strIntwerestRate;
    private String strFolio;
    private String strAccountNumber;
    private String strNoOfBonds;
    private String strIssuername;
    private String strMaturityValue;
    private String strFdReceiptNumber;
    private String strEndDate;

    Context context;
    String strCurrentMarketPrice;
    private String strCumulative = "1";
    private boolean isbackPress;
    private String start_time;
    String strCurrentValue;
    String strDescription;


    String strInvestmentDate;
    String strInvestmentAmount;
    String strCertinum;


    private void bindData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Finds the position of strSchemeId among the map keys. The adapter below is built
                // from values() of the same map, so this position is also the spinner row for that
                // scheme. If no key matches, schemeIndex keeps its previous value.
                for (int i = 0; i < OFAApplication.getInstance().getCompanymap().size(); i++) {
                    String[] keys = OFAApplication.getInstance().getCompanymap().keySet().toArray(new String[OFAApplication.getInstance().getCompanymap().size()]);
                    if (keys[i].equals(strSchemeId)) {
                        schemeIndex = i;
                        strCurrentMarketPrice = getNavValue(OFAApplication.getInstance().getCompanymap().get(i));
                        break;
                    }
                }

                ArrayAdapter adapterCompanyName = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, OFAApplication.getInstance().getCompanymap().values().toArray(new String[OFAApplication.getInstance().getCompanymap().size()]));
                adapterCompanyName.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnercompanyname.setAdapter(adapterCompanyName);
                spinnercompanyname.setDropDownVerticalOffset(80);
                if (getIntent().getExtras() != null) {
                    // The selection is posted so that it runs after the adapter set above is
                    // attached. It then refreshes the price field from the preselected scheme.
                    spinnercompanyname.post(new Runnable() {
                        public void run() {
                            spinnercompanyname.setSelection(schemeIndex);
                            strCurrentMarketPrice = getNavValue(OFAApplication.getInstance().getCompanymap().get(schemeIndex));
                            edtxtt6.setText(strCurrentMarketPrice);
                            edtxtt6.setEnabled(false);
                            // Quantity times price fills edtxtt7, and only when both fields are
                            // non-empty. A non-numeric entry makes parseDouble throw.
                            if (edtxtt4.getText().toString().length() > 0 && edtxtt6.getText().toString().length() > 0)
                                edtxtt7.setText("" + Double.parseDouble(edtxtt4.getText().toString()) * Double.parseDouble(edtxtt6.getText().toString()));

                        }
                    });
                    // When extras are present the scheme is fixed, so the user cannot pick another
                    // one.
                    spinnercompanyname.setEnabled(false);
                }

                // This listener does not look up a price for the new position. It reuses whatever
                // strCurrentMarketPrice last held.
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
     * The price of the first company whose AMC id matches, ignoring case. Returns "0" when nothing
     * matches or the list is empty.
     */
    private String getNavValue(String amcId) {
        for (CompanyNameResponse.ResponseListObject responseListObject : OFAApplication.getInstance().getCompanyList()) {
            if (responseListObject.getAmcId().equalsIgnoreCase(amcId))
                return "" + responseListObject.getNav();
        }
        return "0";
    }


    /**
     * Compound growth: result = base * (1 + rate/100)^time. selectedId picks the unit of the time
     * field: 0 = years, 1 = months, 2 = days. Example: 1000 at 10 for 24 months gives time 2, so
     * 1000 * 1.1^2 = 1210.00. Nothing is written unless all four inputs are non-empty.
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
     * Fills the current value into setEdttxt and the maturity value into setEdttxt2. Cumulative
     * plans are computed. Non-cumulative plans, and plans with a required field empty, just show
     * the invested amount. Any parse failure is caught at the end, and the fields keep their old
     * text.
     */
    private void setCurrentValueAsset(CustomEdittext setEdttxt, CustomEdittext setEdttxt2, CustomEdittext edttxttPrincipal, CustomEdittext edttxtTime, CustomEdittext edttxt_invest_amount_insurance, CustomEdittext edttxt_interest_insurance, Spinner edttxt_interest_type_insurance, Spinner edttxt_cum_or_non_com_insurance, CustomEdittext edttxt_monthly_invest_insurance) {
        try {
            if (edttxttPrincipal.getText().toString().length() > 0 && edttxtTime.getText().toString().length() > 0 && edttxt_interest_insurance.getText().toString().length() > 0) {
                if (edttxt_cum_or_non_com_insurance.getVisibility() == View.VISIBLE && (edttxt_cum_or_non_com_insurance.getSelectedItem().toString().equalsIgnoreCase("Cumulative"))) {
                    double newtenure = 0;

                    Date date = new Date();
                    SimpleDateFormat sdfinput = new SimpleDateFormat("dd/MM/yyyy");
                    SimpleDateFormat sdfoutput = new SimpleDateFormat("MM/dd/yyyy");
                    // The investment date must be typed as dd/MM/yyyy. Any other form throws a
                    // ParseException, which is caught below.
                    Date strStart_date = sdfinput.parse(investmentDateEdtxt.getText().toString());
                    // Writing the dates back out as MM/dd/yyyy and reading them with Date(String)
                    // keeps only the calendar day. It drops the time of day, so "now" becomes
                    // midnight today.
                    Date start_date = new Date(sdfoutput.format(strStart_date));
                    Date current_date_now = new Date(sdfoutput.format(date));

                    Calendar oldCalendar = Calendar.getInstance();
                    oldCalendar.setTime(strStart_date);
                    // The end date is the start plus the tenure in whole years. A tenure with
                    // decimals fails parseInt and skips the whole calculation.
                    oldCalendar.add(Calendar.YEAR, Integer.parseInt(edttxtTime.getText().toString()));

                    String newStrDate = sdfoutput.format(oldCalendar.getTime());
                    Date strennd_date = sdfoutput.parse(newStrDate);


                    if (selectedId == 0)
                        newtenure = Double.parseDouble(edttxtTime.getText().toString());
                    else if (selectedId == 1)
                        newtenure = (Double.parseDouble(edttxtTime.getText().toString()) / 12);
                    else
                        newtenure = (Double.parseDouble(edttxtTime.getText().toString()) / 365);

                    String strInvestmentInterstyType = edttxt_interest_type_insurance.getSelectedItem().toString();
                    // Elapsed time in years, counted in whole months. Example: 30 months gives
                    // 2.5.
                    double duration = (float) Math.floor(monthsBetween(start_date, current_date_now)) / 12;
                    double interest = Double.parseDouble(edttxt_interest_insurance.getText().toString());


                    /** This is for monthly investment..**/
                    if (frequecyLayout.getVisibility() == View.GONE) {
                        radioGroupTenure.setVisibility(View.GONE);

                        SimpleDateFormat outputformat = new SimpleDateFormat("MM/dd/yyyy");
                        String monthlyCurrentValue = "";
                        String monthlyValueOnMaturity = "";
                        if (edttxt_monthly_invest_insurance.getText().toString().length() > 0) {
                            double monthlyInvestment = Double.parseDouble(edttxt_monthly_invest_insurance.getText().toString());
                            double tempDate = Double.parseDouble(edttxt_monthly_invest_insurance.getText().toString());

                            int month = monthsBetween(start_date, current_date_now);

                            // investAmount is static, so its last value is shared by every
                            // instance of this screen.
                            investAmount = tempDate * month;

                            // The current value counts one month fewer than calcMonthsBetween
                            // reports. The maturity value uses the full count up to the end date.
                            monthlyCurrentValue = "" + (Math.round(intrestCalculation(3, monthlyInvestment, interest, calcMonthsBetween(new Date(), start_date) - 1, 12)));
                            monthlyValueOnMaturity = "" + (Math.round(intrestCalculation(3, monthlyInvestment, interest, calcMonthsBetween(strennd_date, start_date), 12)));
                        }
                        setEdttxt.setText(monthlyCurrentValue);
                        setEdttxt2.setText(monthlyValueOnMaturity);
                        return;
                    } else if (investmentMonthAmoutLayout.getVisibility() == View.VISIBLE) {
                        double tempDate = Double.parseDouble(edttxt_monthly_invest_insurance.getText().toString());
                        int month = monthsBetween(start_date, current_date_now);
                        investAmount = tempDate * month;
                    } else {
                        // This is a lump sum, so the invested amount is taken as entered rather
                        // than multiplied by months.
                        investAmount = Double.parseDouble(edttxt_invest_amount_insurance.getText().toString());
                    }

                    String currentValue = "";
                    String valueOnMaturity = "";

                    double amount = investAmount;

                    int compounding = -1;


                    /** It will check the interest compounding..**/
                    switch (strInvestmentInterstyType) {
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

                            // Simple interest works in days. Elapsed days minus one, divided by
                            // 365, gives years. Example: 366 days gives 1.0.
                            double strCurrentDateString = doSubstractDateInDays(new Date(), start_date);

                            double tempCurremtNow = (strCurrentDateString - 1) / 365;

                            double strFuture_end_date = doSubstractDateInDays(strennd_date, start_date);

                            double tempCurremtfuture = (strFuture_end_date / 365);


                            currentValue = "" + (Math.round(intrestCalculation(1, amount, interest, tempCurremtNow, 1)));
                            valueOnMaturity = "" + (Math.round(intrestCalculation(1, amount, interest, tempCurremtfuture, 1)));
                            break;
                        // For the compounding cases, the last argument is the number of periods
                        // per year: monthly 12, quarterly 4, half yearly 2, yearly 1.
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
                    setEdttxt.setText(edttxt_invest_amount_insurance.getText().toString());
                    setEdttxt2.setText(edttxt_invest_amount_insurance.getText().toString());
                }
            } else {

                setEdttxt.setText(edttxt_invest_amount_insurance.getText().toString());
                setEdttxt2.setText(edttxt_invest_amount_insurance.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each flag shows or hides one row. frequencyll is hidden whatever the flags say.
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
     * The flags map one-to-one onto the layouts named after them. frequencyll is again always
     * hidden.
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
        // Errors are cleared with "" and then disabled, which removes the space reserved for the
        // error text.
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

        // Stored values are reset only when there are no extras, that is, when a new asset is
        // being added. With extras they keep their loaded values. strCumulative becomes "" here
        // instead of its default "1".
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
        // This is set before finish() so that onPause can tell a back press apart from the app
        // going to the background.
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
        // The resume time is kept as text and passed to the analytics event logged in onPause.
        start_time = String.valueOf(System.currentTimeMillis());
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_add_assets), start_time);

        // Only a pause not caused by a back press marks the app as backgrounded.
        if (!isbackPress) OFAApplication.getInstance().setIsAppBackground(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With extras an existing asset is being shown, so the details menu is used. Otherwise the
        // add menu is used.
        if (getIntent().getExtras() != null) {
            getMenuInflater().inflate(R.menu.menu_details, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_add_assets, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }


}
