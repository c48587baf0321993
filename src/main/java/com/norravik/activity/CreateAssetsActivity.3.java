package com.norravik.activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.norravik.R;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextInputLayout;
import com.norravik.customview.CustomTextView;
import com.norravik.util.Utils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Screen for entering one asset. setToUI switches the shared form between asset types by changing
 * hints, input types and visibility, and by attaching per-type watchers that derive computed
 * fields from the fields the user typed.
 */
public class CreateAssetsActivity extends BaseActivity {
    private Spinner spinneroptions;
    private LinearLayout propertyInvestmentLayout, schemell, amc_layout, scheme_layout, currentLayout, lnrlout4;
    private CustomTextView spinnertypetxt2, spinnertypetxt3, spinnertypetxt5;
    private Spinner spinnerpayOut;
    private Spinner spinnerfreqInetest;
    private CustomEdittext edttxt1, edttxt2, edtxtt3, edtxtt4, edtxtt5,
            edtxtt6, edtxtt7, edtxtt10, edtxtt8, edtxtt9;
    private CustomTextInputLayout tenureTxtview, proInvestvaluetxtview, txview1, txtview2, txtview3, txtview4, txtview5, txtview6, txtview7;
    private ImageView close_button_scheme, close_button_amc;
    ImageView view2, view3;
    private AutoCompleteTextView edtscheme, edttxtamc;
    private CustomEdittext currentValueEdtxtt;
    private CustomTextInputLayout currentValueTxtview;
    private CustomEdittext issueNameEdttxt1;
    private CustomTextInputLayout issueNametxtview1;
    private CustomEdittext receiptNumberEdttxt;
    private CustomTextInputLayout receiptNumberTxtview;
    private CustomEdittext investmentDateEdtxt;
    private CustomTextInputLayout investmentDateTxtview;
    private CustomEdittext investmentMonthAmoutEdtxt;
    private CustomTextInputLayout investmentMonthAmoutTxtview;
    private CustomEdittext interestRateEdtxtt;
    private CustomTextInputLayout interestRatetxtview, interestRatetxtviewpostal;
    private CustomEdittext matureValueEdtxt;
    private CustomTextInputLayout matureValueTxtview;
    private CustomEdittext investmentAmoutEdtxt, investmentAmoutEdtxt2;
    private CustomTextInputLayout investmentAmoutTxtview;
    private CustomEdittext tenureEdtxt, endDateEdtxt;
    private CustomEdittext edttxtproInvestvalue;
    private CustomEdittext currentEditText;
    private CustomTextInputLayout currentText;
    private CustomTextInputLayout endDateTxtview;
    private String strFdReceiptNumber, strAccountNumber;
    private String strEndDate;
    private String strTenure;
    private String strRegularInvestment;
    private String strMontylyInvestment;
    private String strIntwerestRate;
    String strCurrentValue;
    private String strMaturityValue;
    private String strPriceOfInvestment;
    private Spinner spinnercompanyname;
    private String strNoOfBonds;
    private String strFolio;
    private String strUnits;
    private String strNav;
    String strDescription;
    private String strIssuername;
    private String strMainType;

    private static String TAG = "CreateAssetsActivity";
    private Spinner spinnerCategory;
    RadioButton monthRadioButton,yearRadiobutton,daysRadioButton;
    RadioGroup radioGroupTenure;
    String strCagr,strCurrentMarketPrice,strInvestmentDate,strInvestmentAmount;
    /**
     * Every date field on this screen is read and written through this one pattern, so investment,
     * end and purchase dates must all be typed as dd/MM/yyyy. SimpleDateFormat is lenient by
     * default, so an entry like 31/02/2024 rolls over into March instead of failing to parse.
     */
    SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
    String schemeNameMutualFund;
    @Override
    protected void onStop() {
        super.onStop();
        // Records the time the screen left the foreground, passing this activity to
        // Utils.currentTimeForEnterPin.
        Utils.currentTimeForEnterPin(this);
    }

    /**
     * Gives the ten generic fields the same focus listener. Call it only after those fields are
     * bound, or the first setOnFocusChangeListener call throws.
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
     * Clears the field and layout error only once the text has a non-blank character. Blank or
     * whitespace-only input leaves any error that is already shown.
     */
    private void validateEditText(Editable editable, CustomEdittext text, CustomTextInputLayout CustomTextInputLayout) {
        if (editable.toString().trim().length() > 0) {
            text.setError(null);
            CustomTextInputLayout.setErrorEnabled(false);
        }
    }

    /**
     * Rebuilds the whole form for one asset type. It first hides every optional section and resets
     * enabled states, so that nothing left over from the previously chosen type stays visible.
     * Only then does it show the sections this type needs. The match on strMainType ignores case,
     * and a type string that matches no branch leaves the form in that reset, mostly hidden state.
     */
    private void setToUI(String strMainType) {
        makeItClear();
        /**When you want to add new Set of Asset/Type then add in bellow else part **/

        radioGroupTenure.setVisibility(View.GONE);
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
        makeItGoneAsset(false, false, false, false, false, false,
                false, false, false, false, false,
                false, false, false);
        makeItGone(false, false, false, false, false, false, false, false, false, false);

        // This field must be stored before the branches run. The later branches test
        // this.strMainType, and the Shares watchers check it again whenever text changes.
        this.strMainType = strMainType;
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
            makeItTenure(tenureEdtxt);
            // The end date cannot be focused or clicked here because it is filled from the
            // investment date plus the tenure, not typed by the user.
            endDateEdtxt.setFocusable(false);
            endDateEdtxt.setFocusableInTouchMode(false);
            endDateEdtxt.setClickable(false);
            investmentMonthAmoutTxtview.setHint("Monthly Contribution");
            investmentAmoutTxtview.setHint("Investment Amount");
            interestRatetxtview.setHint("Interest Rate");
            makeItNoneditableNumber(currentEditText);
            makeItNoneditableNumber(matureValueEdtxt);
            currentText.setHint("Current Value");
            matureValueTxtview.setHint("Maturity Value");
            investmentAmoutEdtxt.addTextChangedListener(textWatcher);

            issueNameEdttxt1.setText(strIssuername);
            // The length filter is installed before setText. Android input filters also apply to
            // setText, so a stored receipt number longer than 16 characters is cut to 16 when it
            // is shown.
            receiptNumberEdttxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            receiptNumberEdttxt.setText(strFdReceiptNumber);
            investmentDateEdtxt.setText(strInvestmentDate);
            tenureEdtxt.setText(strTenure);
            endDateEdtxt.setText(strEndDate);
            investmentAmoutEdtxt.setText(strInvestmentAmount);
            investmentAmoutEdtxt.setInputType(InputType.TYPE_CLASS_NUMBER);
            interestRateEdtxtt.setText(strIntwerestRate);
            // Each change to the rate recomputes the tenure field, the end date, and then the
            // current and maturity values, in that order, so the value calculation reads an end
            // date that is already updated.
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
            // The stored current and maturity values are shown first. The watchers above overwrite
            // them as soon as a watched field changes.
            currentEditText.setText(strCurrentValue);
            matureValueEdtxt.setText(strMaturityValue);


            investmentMonthAmoutEdtxt.setText(strMontylyInvestment);
            // The monthly contribution feeds the same end-date and value recalculation as the rate
            // does.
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

            // The input type is set after the stored text is shown, so it governs later typing
            // only.
            interestRateEdtxtt.setInputType(InputType.TYPE_CLASS_NUMBER);
            interestRateEdtxtt.addTextChangedListener(textWatcher);
            investmentMonthAmoutEdtxt.setInputType(InputType.TYPE_CLASS_NUMBER);
            // A change to the end date, which happens when the tenure is recalculated, also goes
            // through the shared textWatcher.
            endDateEdtxt.addTextChangedListener(textWatcher);



            investmentAmoutEdtxt.addTextChangedListener(textWatcher);
            makeItGoneAsset(true, true,
                    true, true, true, true, true,
                    true, true, false, true,
                    true, true, false);
        } else if (this.strMainType.equalsIgnoreCase("Bonds")) {
            // Bonds loads the same two payout and interest-frequency option lists as Fixed Asset,
            // and fills fields from the same stored values.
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
            // The receipt field is limited to 16 characters here, the same as for Fixed Asset.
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

            makeItGoneAsset(true, true,
                    true, true, true, true, true,
                    true, true, false, true,
                    true, false, false);
        } else if (this.strMainType.equalsIgnoreCase("Property")) {
            // Property reuses the generic fields edttxt1 to edtxtt4 for description, purchase
            // date, current value and CAGR. It shows the separate investment-amount layout in
            // place of lnrlout4.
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
            makeItPercentage(edtxtt4);


            edttxt1.setText(strDescription);
            edttxt2.setText(strInvestmentDate);
            edtxtt3.setText(strCurrentValue);
            edtxtt4.setText(strCagr);
            edttxtproInvestvalue.setText(strInvestmentAmount);
            makeItGone(true, true, true, false,
                    false, false, false, false, false, false);
        } else if (this.strMainType.equalsIgnoreCase("comodities")) {
            // Commodities follows the Property layout but shows the category spinner instead of
            // the options spinner and has no CAGR field. The string compared here, "comodities",
            // has to match exactly what the caller passes, ignoring case.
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
            // Cash reuses the receipt field for the description and the investment-amount field
            // for the current value.
            receiptNumberTxtview.setHint("Description");
            investmentAmoutTxtview.setHint("Current Value");
            receiptNumberEdttxt.setText(strDescription);
            investmentAmoutEdtxt.setText(strCurrentValue);
            makeItNumber(investmentAmoutEdtxt);
            makeItNormal(receiptNumberEdttxt);
            // The values that were just displayed are copied back into the fields. For cash the
            // investment amount and the current value are always the same figure.
            strInvestmentAmount = strCurrentValue = investmentAmoutEdtxt.getText().toString();
            strDescription = receiptNumberEdttxt.getText().toString();
            makeItGoneAsset(false, true,
                    false, false, false, true, false,
                    false, false, false, false,
                    false, false, false);
        } else if (this.strMainType.equalsIgnoreCase("Postal")) {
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
            // Postal uses a 20-character limit on the account number, where the FD receipt number
            // uses 16.
            receiptNumberEdttxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            receiptNumberEdttxt.setText(strAccountNumber);
            investmentDateEdtxt.setText(strInvestmentDate);
            tenureEdtxt.setText(strTenure);
            endDateEdtxt.setText(strEndDate);
            investmentAmoutEdtxt.setText(strRegularInvestment);
            interestRateEdtxtt.setText(strIntwerestRate);
            currentValueEdtxtt.setText(strCurrentValue);
            matureValueEdtxt.setText(strMaturityValue);
            investmentAmoutEdtxt2.setText(strInvestmentAmount);

            // For Postal, the regular instalment typed into investmentAmoutEdtxt is turned into a
            // total invested, which is written to investmentAmoutEdtxt2.
            investmentAmoutEdtxt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                    // Nothing is computed until both the instalment and the investment date have
                    // text.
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

                        // Whole calendar months from the investment date to today; the day of the
                        // month is ignored. For example, 15/03/2022 to any day in June 2024 gives
                        // (2024-2022)*12 + 5 - 2 = 27 months. Calendar.MONTH is zero-based, but
                        // the difference is unaffected. With an instalment of 1000 this writes
                        // "27000.0".
                        double diff = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
                        investmentAmoutEdtxt2.setText(diff * principal + "");
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Writing the total invested triggers this watcher, so editing the instalment always
            // ends with a new future-value calculation.
            investmentAmoutEdtxt2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // All four inputs are parsed inside try. If any of them is empty or
                    // unparsable, the exception is logged and no value is calculated.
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

            // A rate change reruns the same future-value calculation with the same four inputs.
            interestRateEdtxtt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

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
            // Recomputes the end date from the investment date and the tenure, using whichever
            // unit (years, months or days) is checked. Nothing happens until both the investment
            // date and the tenure have text.
            tenureEdtxt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int before, int count) {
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
                            // This check against the current time adds the tenure as years,
                            // whichever unit radio button is checked.
                            cal.add(Calendar.YEAR, Integer.parseInt(s.toString()));

                            Calendar Currentcall = Calendar.getInstance();
                            if (cal.getTime().after(Currentcall.getTime())) {
                                if (yearRadiobutton.isChecked() && s.length() > 0) {
                                    int change = Integer.parseInt(s.toString());
                                    if (start != null) {
                                        Calendar cal1 = Calendar.getInstance();
                                        cal1.setTime(start);
                                        cal1.add(Calendar.YEAR, change);
                                        // Only the years branch recalculates the future value
                                        // directly. In the months and days branches only the end
                                        // date text changes.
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
                                // When the end date would not be after now, the end date is
                                // cleared and the unit is reset to years.
                                Utils.showAToast(CreateAssetsActivity.this, " End date should be greater current date. Please enter proper Tenture");
                                endDateEdtxt.setText("");
                                // If years was not already checked, setChecked fires the radio
                                // group listener below. That listener reruns the same check in
                                // years.
                                yearRadiobutton.setChecked(true);
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {


                }
            });
            // Switching the unit recomputes the end date and, when the amount, investment date,
            // end date and rate all have text, the future value as well. The radio ids R.id.years,
            // R.id.months and R.id.day select the Calendar field that is added: YEAR, MONTH or
            // DATE.
            radioGroupTenure.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    Date start = null;
                    try {
                        // An empty investment date fails to parse and leaves start null, so every
                        // case below skips its calculation.
                        start = myFormat.parse(investmentDateEdtxt.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    switch (i) {
                        case R.id.years:
                            if (tenureEdtxt.getText().toString().length() > 0) {
                                // The tenure text is parsed as int. An empty tenure is skipped by
                                // the length check.
                                int change = Integer.parseInt(tenureEdtxt.getText().toString());
                                if (start != null) {
                                    Calendar cal1 = Calendar.getInstance();
                                    cal1.setTime(start);
                                    cal1.add(Calendar.YEAR, change);

                                    Calendar Currentcall = Calendar.getInstance();
                                    if (cal1.getTime().after(Currentcall.getTime())) {
                                        endDateEdtxt.setText(myFormat.format(cal1.getTime()));
                                        // The length checks keep parseDouble from being given
                                        // empty text. The input type of these fields limits them
                                        // to digits.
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
            // Mutual Fund reuses the generic fields: edttxt1 for the folio, edttxt2 for the
            // amount, edtxtt3 for units, edtxtt5 and edtxtt4 for the investment and end dates,
            // edtxtt6 for NAV and edtxtt7 for the current value. The AMC and scheme pickers
            // replace the option spinner.
            spinnerCategory.setVisibility(View.VISIBLE);
            spinneroptions.setVisibility(View.VISIBLE);
            spinnertypetxt2.setVisibility(View.VISIBLE);
            spinnertypetxt3.setVisibility(View.VISIBLE);
            schemell.setVisibility(View.GONE);
            makeItNormalNumber(edttxt1);
            edttxt1.setText(strCurrentValue);

            amc_layout.setVisibility(View.VISIBLE);
            scheme_layout.setVisibility(View.VISIBLE);
            // The option spinner and its label are hidden again right after being shown above, so
            // for this type they end up gone.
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

            currentLayout.setVisibility(View.GONE);
            // NAV and current value cannot be edited here. They are set from the chosen scheme and
            // from units times NAV.
            edtxtt6.setEnabled(false);
            edtxtt7.setEnabled(false);

            // Clearing the scheme also clears the NAV that belonged to it.
            close_button_scheme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    edtscheme.setText("");
                    edtxtt6.setText("");

                }
            });

            // Clearing the AMC also clears the scheme, the NAV and the current value, and drops
            // the scheme adapter so that schemes from the old AMC are no longer offered. The
            // adapter check skips this when no scheme list has been loaded.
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

            // Touching the field opens the AMC list. Returning false lets the field still handle
            // the touch normally, for focus and cursor placement.
            edttxtamc.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    edttxtamc.showDropDown();
                    return false;
                }
            });

            // The scheme list opens only after an AMC has text. Otherwise a toast is shown, and
            // the touch is still passed on.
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

                    // The scroll is posted so that it runs after the selected text has been set
                    // and laid out, which leaves the start of a long AMC name in view.
                    edttxtamc.post(new Runnable() {
                        @Override
                        public void run() {
                            edttxtamc.scrollTo(0, 0);
                        }
                    });
                }
            });
            // When the screen is started with extras, the AMC and scheme cannot be changed, while
            // the other fields stay editable.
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
                    // Current value = units × NAV. For example, 12.5 units at a NAV of 40 gives
                    // "500.0". Clearing either field clears the current value.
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


            makeItGone(true, true, true, false, true, true,
                    true, false, false, false);
        } else if (this.strMainType.equalsIgnoreCase("Shares")) {
            spinnerCategory.setVisibility(View.GONE);
            spinneroptions.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            spinnertypetxt2.setVisibility(View.GONE);
            spinnertypetxt3.setVisibility(View.GONE);
            spinnercompanyname.setVisibility(View.VISIBLE);
            schemell.setVisibility(View.VISIBLE);
            // Shares uses edttxt2 for the transaction date, edtxtt3 for the amount, edtxtt4 for
            // the share count, edtxtt5 for the price per share, edtxtt6 for the market price (CMP)
            // and edtxtt7 for the current value.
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
            // The price per share is derived from the stored totals, for example 10000 / 40 =
            // "250.0". The check that the share count is greater than 0 prevents division by zero.
            // strInvestmentAmount and strNoOfBonds must not be null when this branch runs.
            if (strInvestmentAmount.length()>0 && strNoOfBonds.length()>0 && Double.parseDouble(strNoOfBonds)>0) {
                strPriceOfInvestment = "" + (Double.parseDouble(strInvestmentAmount) / Double.parseDouble(strNoOfBonds));
            }
            edtxtt5.setText(strPriceOfInvestment);



            // These three watchers update one another: price, amount and share count. Each one
            // acts only while its own field has focus, so the setText calls they make on the
            // other, unfocused fields do not set off another recalculation.
            edtxtt5.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (CreateAssetsActivity.this.strMainType.equalsIgnoreCase("Shares")) {
                        if (edtxtt5.isFocused()) {
                            if (edtxtt4.getText().toString().length() > 0 && edtxtt5.getText().toString().length() > 0) {
                                // Amount = shares × price, with the decimals dropped by intValue.
                                // For example, 3 × 33.33 = 99.99, which is shown as "99".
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
                            // Editing the amount derives price = amount / shares, for example 1000
                            // / 8 = "125.0". Nothing is derived when the share count is 0 or
                            // empty.
                            if (edtxtt3.getText().toString().length() > 0 && edtxtt4.getText().toString().length() > 0 && Double.parseDouble(edtxtt4.getText().toString())>0) {
                                strPriceOfInvestment = ""+(Double.parseDouble(edtxtt3.getText().toString())  / (Double.parseDouble(edtxtt4.getText().toString())));
                                edtxtt5.setText(strPriceOfInvestment);
                            }
                            // Current value = shares × market price, for example 8 × 130 =
                            // "1040.0".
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

            // Editing the share count updates both the amount (shares × price, truncated) and the
            // current value (shares × market price).
            edtxtt4.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (CreateAssetsActivity.this.strMainType.equalsIgnoreCase("Shares")) {
                        if (edtxtt4.isFocused()) {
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
            makeItGone(false, true, true, true, true,
                    true, true, false, false, false);
            // bindData runs after every watcher is attached. Any text it sets on edtxtt3, edtxtt4
            // or edtxtt5 is still blocked by the focus checks unless that field has focus.
            bindData();
        }


    }


}
