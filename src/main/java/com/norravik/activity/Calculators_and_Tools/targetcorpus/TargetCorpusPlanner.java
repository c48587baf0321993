/*
 * Plans how much must be invested to reach a target sum. Three slider and text-field pairs hold
 * the target amount, the term in years and the yearly return, and their values are copied into the
 * Double fields that every calculation reads. Dragging a bar or pressing Enter in a field only
 * updates those fields and labels; the figures are recomputed only when Calculate passes all three
 * range checks or when Reset restores the defaults. calculateAllData then fills the lump-sum row,
 * the monthly SIP row and the rows for starting today or one, three or five years late. The shared
 * manualInput flag keeps the amount and rate bars from rewriting a field that was just typed, and
 * the share item saves a PNG of the main layout and offers it through a chooser.
 */
package com.norravik.activity.Calculators_and_Tools.targetcorpus;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import static com.norravik.util.Utils.addExceptionLog;
import static com.norravik.util.Utils.pmt;
import static com.norravik.util.Utils.presentValue;
import static com.norravik.util.Utils.setMinMaxValue;
import static com.norravik.util.Utils.setProgressDivider;
import static com.norravik.util.Utils.setSeekbarProgressAndMaxvalue;

/**
 * Serves as the click listener for both buttons, so onClick tells them apart by view id.
 */
public class TargetCorpusPlanner extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    MenuItem searchItem;
    SeekBar targetAmountSB , targetCorpusYrsSB ,investmentReturnSB;
    EditText targetAmountET , targetCorpusYrsET ,investmentReturnET;
    Button btnCalculate , btnReset ;
    TextView amountTV ,corpusYrsTV ,invstReturnTV ,calculateTargetCorpusTV ,lumpsumInvstReqTV ,sipRequiredTV ,invstmntStartTodayLumpTV
        ,invstmntStartTodaySIPTV ,invstmntStart1YearLumpTV ,invstmntStart1YearSIPTV ,invstmntStart3YearLumpTV ,invstmntStart3yearSIPTV
        ,invstmntStart5YearLumpTV ,invstmntStart5YearSIPTV;
    /**
     * True while a value comes from typing, Calculate or Reset, so setProgress calls on the amount
     * and rate bars leave the field text alone; only touching one of those bars sets it back to
     * false, and the years bar listener never reads it.
     */
    Boolean manualInput = false;
    /**
     * The first three are the inputs every calculation reads and start at the Reset defaults of
     * 10000000, 10 years and 12 percent; the rest hold the results of the last run.
     */
    Double targetAmount=10000000.00 , targetCorpusYrs=10.00 ,expectedInvstRate=12.00
            ,lumpsumRequired =0.00 ,sipRequired=0.00 ,ifInvstmntStartTodayLump=0.00 ,ifInvstmntStartTodaySIP =0.00
            ,ifInvstmntStartBy1YrLump=0.00 ,ifInvstmntStartBy1YrSIP=0.00 ,ifInvstmntStartBy3YrLump=0.00
            ,ifInvstmntStartBy3YrSIP=0.00 ,ifInvstmntStartBy5YrLump=0.00 ,ifInvstmntStartBy5YrSIP=0.00 ;
    /**
     * Used only for the StoragePermission flag that the share item reads.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    LinearLayout mainLayoutID;
    /*
     * parses the numbers typed into the input fields
     */
    private NumberFormat nf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_corpus_planner);
        // Locale.US makes the dot the decimal separator whatever the device language, and parse
        // reads the leading number and ignores trailing text, so "12.5%" gives 12.5.
        nf = NumberFormat.getInstance(Locale.US);
        findviewByid();
        setUpToolBar();
        // The bars are set up before their listeners are attached, so these calls cannot trigger
        // them; the first calculateAllData below works from the field defaults.
        setSeekbarProgressAndMaxvalue(500,100,targetAmountSB);
        setSeekbarProgressAndMaxvalue(50,10,targetCorpusYrsSB);
        setSeekbarProgressAndMaxvalue(50,12,investmentReturnSB);
        calculateAllData();
        targetAmountSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;
            String amount;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skipped while manualInput is set, so when a typed 2550000 moves the bar to 25,
                // the field keeps the exact typed number instead of being rewritten as 2500000.
                if(!manualInput) {
                    progressChangedValue = progress;
                    // Each bar step is 100000, so progress 25 writes 2500000; progress 0 is shown
                    // as the 100000 floor rather than zero.
                    if (progressChangedValue < 1) {
                        targetAmountET.setText("100000");
                    } else
                        targetAmountET.setText(String.valueOf(progressChangedValue * 100000));
                    amountTV.setText("₹ " + new DecimalFormat("##,##,##0").format(Float.parseFloat(targetAmountET.getText().toString())));
                    targetAmount = Double.valueOf(String.valueOf(targetAmountET.getText().toString()));
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Only a real touch clears the flag; programmatic progress changes never do.
                manualInput = false;
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        targetCorpusYrsSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;
            String amount;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // No manualInput check here: any progress change, including setProgress from a key
                // handler or the Calculate check, rewrites the years field and label with the
                // whole number and stores it in targetCorpusYrs.
                progressChangedValue = progress;
                if (progressChangedValue < 1) {
                    targetCorpusYrsET.setText("1");
                } else
                    targetCorpusYrsET.setText(String.valueOf(progressChangedValue));
                corpusYrsTV.setText(targetCorpusYrsET.getText().toString());
                targetCorpusYrs = Double.valueOf(String.valueOf(targetCorpusYrsET.getText().toString()));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        investmentReturnSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;
            String amount;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(!manualInput) {
                    progressChangedValue = progress;
                    // Progress 0 shows as 1 and other steps get ".00" appended, so progress 8
                    // stores an expected rate of 8.0.
                    if (progressChangedValue < 1)
                        investmentReturnET.setText("1");
                    else
                        investmentReturnET.setText(String.valueOf(progressChangedValue) + ".00");
                    invstReturnTV.setText(investmentReturnET.getText().toString() + "%");
                    expectedInvstRate = Double.valueOf(String.valueOf(investmentReturnET.getText().toString()));
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                manualInput = false;
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Enter in the amount field checks the typed number, moves the bar and stores
        // targetAmount, but does not recalculate.
        targetAmountET.setOnKeyListener(new View.OnKeyListener() {
            int value = 0;
            String amount;

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Set before setProgress so the amount bar listener does not overwrite the
                    // typed text.
                    manualInput = true;
                    // Commas are removed first, so "25,50,000" parses as 2550000.
                    amount = targetAmountET.getText().toString().replace(",", "");
                    try {
                        value = nf.parse(amount).intValue();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // In range, the bar moves to value/100000 with integer division, so 2550000
                    // sets progress 25.
                    if (value >= 100000 && value <= 50000000) {
                        targetAmountSB.setProgress(value / 100000);
                    } else {
                        Utils.showConfirmDialogAutoHide(TargetCorpusPlanner.this, "Values entered " +
                                        "has to between 1,00,000 and 5Cr.",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                        setMinMaxValue(value, 100000,
                                50000000, 500,targetAmountSB,targetAmountET);
                    }
                    // Any parse failure in this block is only logged, and targetAmount then keeps
                    // its previous value.
                    try {
                        amountTV.setText("₹ " + new DecimalFormat("##,##,##0").format
                                (Float.parseFloat(targetAmountET.getText().toString())));
                        targetAmount = Double.valueOf(amount);
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(targetAmountET.getWindowToken(), 0);
                    }
                    // Returning true after hiding the keyboard consumes Enter, so no newline
                    // reaches the field; other keys return false and are handled normally.
                    return true;
                }
                return false;
            }
        });

        // Enter in the years field checks the whole-number part, so 50.9 passes as 50.
        targetCorpusYrsET.setOnKeyListener(new View.OnKeyListener() {
            int value = 0;
            String amount;
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    manualInput = true;
                    amount = targetCorpusYrsET.getText().toString().replace(",", "");
                    try {
                        value = nf.parse(amount).intValue();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (value >= 1 && value <= 50) {
                        targetCorpusYrsSB.setProgress(value);
                    } else {
                        Utils.showConfirmDialogAutoHide(TargetCorpusPlanner.this, "Year entered " +
                                        "has to between 1 and 50.",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                        setMinMaxValue(value, 1,
                                50, 50,targetCorpusYrsSB,targetCorpusYrsET);
                    }
                    try {
                        // This runs after setProgress, whose listener has already stored the whole
                        // number; these lines then overwrite the label and targetCorpusYrs with
                        // the typed text, so 7.5 replaces 7.
                        corpusYrsTV.setText(amount);
                        targetCorpusYrs = Double.valueOf(amount);
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(targetCorpusYrsET.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
        // Enter in the rate field checks and tidies the typed rate and stores expectedInvstRate
        // without recalculating.
        investmentReturnET.setOnKeyListener(new View.OnKeyListener() {
            int value = 0;
            String amount;
            double rate;
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    manualInput = true;
                    amount = investmentReturnET.getText().toString().replace(",", "");
                    try {
                        // Empty text skips the parse, so rate keeps whatever this listener held
                        // from its last Enter, or zero the first time.
                        if(!amount.equalsIgnoreCase(""))
                            rate = Double.parseDouble(amount);
                        value = (int) rate;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Rates are checked as doubles here, so 0.5 is rejected while 50.4 is rejected
                    // too; the calculate path checks them the same way.
                    if (rate < 1 || rate > 50) {
                        Utils.showConfirmDialogAutoHide(TargetCorpusPlanner.this, "Returns " +
                                        "entered has to be between 1% and 50%",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                        if (rate < 1) {
                            investmentReturnSB.setProgress(0);
                            // The field gets a trailing "%" here, which the calculate check
                            // strips before parsing this field.
                            investmentReturnET.setText("1.00%");
                        } else {
                            investmentReturnSB.setProgress(50);
                            investmentReturnET.setText("50.00%");
                        }
                        invstReturnTV.setText(investmentReturnET.getText().toString());
                    } else {
                        // In range, "#.##" keeps at most two decimals and a whole number gets
                        // ".00": 7 shows as "7.00", 7.5 as "7.5", 7.256 as "7.26".
                        DecimalFormat df = new DecimalFormat("#.##");
                        if (!df.format(rate).contains(".")) {
                            investmentReturnET.setText(df.format(rate) + ".00");
                        } else {
                            investmentReturnET.setText(df.format(rate));
                        }
                        // The bar takes the integer part, so 7.5 moves it to 7, and manualInput
                        // keeps its listener from replacing the text.
                        investmentReturnSB.setProgress(value);
                        invstReturnTV.setText(investmentReturnET.getText().toString() + "%");
                    }
                    try {
                        // Parsed from the typed string, not the rounded display, so 7.256 is used
                        // as typed.
                        expectedInvstRate = Double.valueOf(amount);
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(investmentReturnET.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void findviewByid()
    {
        // Besides binding views, this loads the default preferences, keeps one editor for the
        // permission flag and registers this activity as the click listener of both buttons.
        preferences = PreferenceManager.getDefaultSharedPreferences(OFAApplication.getContext());
        editor = preferences.edit();
        mainLayoutID = findViewById(R.id.main_layout);
        toolbar = findViewById(R.id.toolbar);
        targetAmountSB = findViewById(R.id.amountSB);
        setProgressDivider(TargetCorpusPlanner.this, targetAmountSB, 5);
        targetAmountET = findViewById(R.id.amount);
        targetCorpusYrsSB = findViewById(R.id.yearsSB);
        setProgressDivider(TargetCorpusPlanner.this, targetCorpusYrsSB, 5);
        targetCorpusYrsET = findViewById(R.id.years);
        investmentReturnSB = findViewById(R.id.returnSB);
        setProgressDivider(TargetCorpusPlanner.this, investmentReturnSB, 5);
        investmentReturnET = findViewById(R.id.returnrate);
        amountTV = findViewById(R.id.targetCorpus);
        corpusYrsTV = findViewById(R.id.targetYrs);
        invstReturnTV = findViewById(R.id.investment);
        calculateTargetCorpusTV = findViewById(R.id.calculateTargetCorpus);
        lumpsumInvstReqTV = findViewById(R.id.lumpsumInvstReq);
        sipRequiredTV = findViewById(R.id.sipReq);
        invstmntStartTodayLumpTV = findViewById(R.id.todayLumpsumm);
        invstmntStartTodaySIPTV = findViewById(R.id.todaySip);
        invstmntStart1YearLumpTV = findViewById(R.id.year1Lumpsum);
        invstmntStart1YearSIPTV = findViewById(R.id.year1Sip);
        invstmntStart3YearLumpTV = findViewById(R.id.year3Lumpsum);
        invstmntStart3yearSIPTV = findViewById(R.id.year3Sip);
        invstmntStart5YearLumpTV = findViewById(R.id.year5Lumpsum);
        invstmntStart5YearSIPTV = findViewById(R.id.year5Sip);
        btnReset = findViewById(R.id.btn_reset);
        btnCalculate = findViewById(R.id.btn_calculate);
        btnReset.setOnClickListener(this);
        btnCalculate.setOnClickListener(this);
        // The label starts at the default target; the amount bar only writes it once its progress
        // changes.
        amountTV.setText("₹ 1,00,00,000");
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Clearing focus on every resume keeps the cursor out of the three fields when the screen
        // comes back.
        targetAmountET.clearFocus();
        targetCorpusYrsET.clearFocus();
        investmentReturnET.clearFocus();
    }

    private void setUpToolBar() {

        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.back_button);
            toolbar.setTitle(" Target Corpus");
            toolbar.setLogo(R.drawable.target_header);
            setSupportActionBar(toolbar);
            // The navigation icon calls onBackPressed, so it behaves like the system back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_calculators_and_tools, menu);
        // isStoragePermissionGranted writes true to StoragePermission in every branch, so the flag
        // check below passes and screenShot runs right after the call, even while a permission
        // request may still be pending. Returning false leaves the click to the default menu
        // handling.
        searchItem = menu.findItem(R.id.action_share);
        searchItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                isStoragePermissionGranted();
                if (preferences.getBoolean("StoragePermission", false)) {
                    screenShot();
                }
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * when user clicks on the reset or calculate button
     *
     * @param view view for get the id of the clicked component.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_reset:
                // Set before the bars are reset so the amount and rate listeners do not rewrite
                // the fields written just below; the years field and label are not written here,
                // only by the years bar listener.
                manualInput = true;
                targetAmount=10000000.00;
                targetCorpusYrs=10.00;
                expectedInvstRate=12.00;
                amountTV.setText("₹ 1,00,00,000");
                targetAmountET.setText("10000000");
                investmentReturnET.setText("12.00");
                invstReturnTV.setText("12.00%");
                setSeekbarProgressAndMaxvalue(500,100,targetAmountSB);
                setSeekbarProgressAndMaxvalue(50,10,targetCorpusYrsSB);
                setSeekbarProgressAndMaxvalue(50,12,investmentReturnSB);
                // Reset recalculates at once from the three default fields.
                calculateAllData();
                break;
            case R.id.btn_calculate:
                // && stops at the first failed check, so a bad amount leaves the years and rate
                // fields unchecked, their stored values unchanged and nothing recalculated.
                if(tragetAmountETCondition() && targetConrpusYrsETCondition() && investmentReturnETCondition())
                    calculateAllData();
                break;
        }
    }
    /*
     * calculate Lumpsum required
     * rate= Investment return rate in %
     * year= Target Investment tenure in Years
     * amount = Target Corpus in amount
     */
    public void calculateLumpsumRequired(Double rate, Double year, Double amount){
        // The rate goes in as a yearly fraction with the years as periods, no periodic payment and
        // the target negated; 12 percent over 10 years passes 0.12 and 10.
        lumpsumRequired  = presentValue((rate/100) , year, 0, -amount, false);
        lumpsumInvstReqTV.setText("₹ "+new DecimalFormat("##,##,##0").format(lumpsumRequired));
    }
    /*
     * calculate Monthly SIP required
     * rate= Investment return rate in %
     * year= Target Investment tenure in Years
     * amount = Target Corpus in amount
     */
    public void monthlySipRequired(Double rate, Double year, Double amount){
        // Monthly terms: 12 percent over 10 years becomes a rate of 0.01 over 120 periods.
        sipRequired = pmt(rate/100/12,year*12, 0,-amount,false);
        sipRequiredTV.setText("₹ "+new DecimalFormat("##,##,##0").format(sipRequired));
    }
    /*
     * calculate If Investment is Started Today and If Investment is Started 1 year Later,.....
     * rate= Investment return rate in %
     * year= Target Investment tenure in Years
     * amount = Target Corpus in amount
     */
    public void calculationForStartInvestmentAspects(Double rate, Double year, Double amount)
    {
        //ifInvstmntStartTodayLump
        ifInvstmntStartTodayLump = presentValue(rate/100,year, 0, -amount,false);
        //ifInvstmntStartTodaySIP
        ifInvstmntStartTodaySIP = pmt(rate/100/12,year*12, 0,-amount,false);
        //ifInvstmntStartBy1YrLump
        ifInvstmntStartBy1YrLump = presentValue(rate/100,year-1, 0, -amount,false);
        //ifInvstmntStartBy1YrSIP
        ifInvstmntStartBy1YrSIP = pmt(rate/100/12,(year-1)*12, 0,-amount,false);
        //ifInvstmntStartBy3YrLump
        ifInvstmntStartBy3YrLump = presentValue(rate/100,year-3, 0, -amount,false);
        //ifInvstmntStartBy3YrSIP
        ifInvstmntStartBy3YrSIP = pmt(rate/100/12,(year-3)*12, 0,-amount,false);
        // Every row is written on each run; a delay as long as the term leaves no time, so that
        // row reads "NA".
        invstmntStartTodayLumpTV.setText("₹ "+new DecimalFormat("##,##,##0").
                format(ifInvstmntStartTodayLump));
        invstmntStartTodaySIPTV.setText("₹ "+new DecimalFormat("##,##,##0").
                format(ifInvstmntStartTodaySIP));
        // The 1- and 3-year values are computed above before these guards, with terms of year-1
        // and year-3 that can be zero or negative, and are shown only when the guard holds. For a
        // 3-year term the 1-year row uses 2 years, or 24 months, while the 3- and 5-year rows show
        // NA.
        if (year>1) {
            invstmntStart1YearLumpTV.setText("₹ "+new DecimalFormat("##,##,##0").
                    format(ifInvstmntStartBy1YrLump));
            invstmntStart1YearSIPTV.setText("₹ "+new DecimalFormat("##,##,##0").
                    format(ifInvstmntStartBy1YrSIP));
        }
        else
        {
            invstmntStart1YearLumpTV.setText("NA");
            invstmntStart1YearSIPTV.setText("NA");
        }
        // Fractional terms pass too: 3.5 years is more than 3, so this row uses a half-year, or 6
        // months.
        if (year>3) {
            invstmntStart3YearLumpTV.setText("₹ "+new DecimalFormat("##,##,##0").
                    format(ifInvstmntStartBy3YrLump));
            invstmntStart3yearSIPTV.setText("₹ "+new DecimalFormat("##,##,##0").
                    format(ifInvstmntStartBy3YrSIP));
        }
        else
        {
            invstmntStart3YearLumpTV.setText("NA");
            invstmntStart3yearSIPTV.setText("NA");
        }
        // Unlike the 1- and 3-year values, this pair is computed only inside the guard, so for
        // terms of 5 years or less the two fields keep their previous values while the rows show
        // NA. For 10 years the delayed terms are 9, 7 and 5 years, or 108, 84 and 60 months.
        if (year>5) {
            //ifInvstmntStartBy5YrLump
            ifInvstmntStartBy5YrLump = presentValue(rate/100, year - 5, 0, -amount, false);
            //ifInvstmntStartBy5YrSIP
            ifInvstmntStartBy5YrSIP = pmt(rate/100 / 12, (year - 5) * 12, 0, -amount, false);

            invstmntStart5YearLumpTV.setText("₹ "+new DecimalFormat("##,##,##0").
                    format(ifInvstmntStartBy5YrLump));
            invstmntStart5YearSIPTV.setText("₹ "+new DecimalFormat("##,##,##0").
                    format(ifInvstmntStartBy5YrSIP));
        }
        else
        {
            invstmntStart5YearLumpTV.setText("NA");
            invstmntStart5YearSIPTV.setText("NA");
        }
    }


    /**
     * Used by Calculate: the same check as the amount key handler, but it also refocuses the field
     * and returns false on a bad value. value is local here, so text that fails to parse counts as
     * 0 and is rejected.
     */
    public boolean tragetAmountETCondition(){
        int value = 0;
        boolean flag = true;
        manualInput = true;
        String amount = targetAmountET.getText().toString().replace(",", "");
        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (value >= 100000 && value <= 50000000) {
            targetAmountSB.setProgress(value / 100000);
        } else {
            Utils.showConfirmDialogAutoHide(TargetCorpusPlanner.this, "Values entered " +
                            "has to between 1,00,000 and 5Cr.",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
            setMinMaxValue(value, 100000,
                    50000000,500, targetAmountSB,targetAmountET);
            targetAmountET.requestFocus();
            flag = false;
        }
        try{
            // The label and targetAmount both come from the comma-free typed text and are written
            // even when the range check fails.
            amountTV.setText("₹ "+new DecimalFormat("##,##,##0").format
                    (Float.parseFloat(amount)));
            targetAmount = Double.valueOf(amount);

        }catch (Exception exp){
            exp.printStackTrace();
        }
        return  flag;
    }

    public boolean targetConrpusYrsETCondition(){
        int value = 0;
        manualInput = true;
        boolean flag = true;
        String amount = targetCorpusYrsET.getText().toString().replace(",", "");
        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A fraction such as 12.9 passes with progress 12; the years listener briefly writes 12,
        // then the lines below set the label and targetCorpusYrs to 12.9.
        if (value >= 1 && value <= 50) {
            targetCorpusYrsSB.setProgress(value);
        } else {
            Utils.showConfirmDialogAutoHide(TargetCorpusPlanner.this, "Year entered " +
                            "has to between 1 and 50.",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
            setMinMaxValue(value, 1,
                    50, 50,targetCorpusYrsSB,targetCorpusYrsET);
            targetCorpusYrsET.requestFocus();
            flag = false;
        }
        corpusYrsTV.setText(amount);
        // Double.valueOf throws on empty or non-numeric text; the failure is only logged.
        try {
            targetCorpusYrs = Double.valueOf(amount);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return flag;
    }
    /**
     * Used by Calculate for the rate; a parse failure leaves rate at 0, below 1, so text with no
     * leading number is rejected.
     */
    public boolean investmentReturnETCondition(){
        int value = 0;
        double rate = 0;
        manualInput = true;
        boolean flag = true;
        String amount = investmentReturnET.getText().toString().replace(",", "").replace("%", "");
        try {
            // The whole rate is range-checked, so 50.9 is rejected; the integer part drives the bar.
            rate = nf.parse(amount).doubleValue();
            value = (int) rate;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (rate < 1 || rate > 50) {
            Utils.showConfirmDialogAutoHide(TargetCorpusPlanner.this, "Returns " +
                            "entered has to be between 1% and 50%",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
            Utils.setMinMaxValue(value, 1,
                    50, 50,investmentReturnSB,investmentReturnET);
            investmentReturnET.requestFocus();
            flag = false;
        } else {
            investmentReturnSB.setProgress(value);
        }
        // The label and expectedInvstRate are written from the stripped text even when the check
        // fails.
        invstReturnTV.setText(amount + "%");
        // Stores the text as typed, with any trailing "%" from the key handler removed above.
        try {
            expectedInvstRate = Double.valueOf(amount);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return flag;
    }


    /**
     * Reads only the three stored fields, so any path that changes an input must store it before
     * calling this; the result header copies whatever the amount label currently shows.
     */
    public void calculateAllData(){
        calculateTargetCorpusTV.setText(amountTV.getText().toString());
        calculateLumpsumRequired(expectedInvstRate,targetCorpusYrs,targetAmount);
        monthlySipRequired(expectedInvstRate,targetCorpusYrs,targetAmount);
        calculationForStartInvestmentAspects(expectedInvstRate,targetCorpusYrs,targetAmount);
    }

    /**
     * On API 23 and above, this asks for WRITE_EXTERNAL_STORAGE with request code 1 and returns
     * false while the answer is pending; older versions grant it at install time.
     */
    public  boolean isStoragePermissionGranted() {
        OFAApplication.getInstance().setIsAppBackground(false);
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                editor.putBoolean("StoragePermission", true).commit();
                return true;
            } else {
                // True is stored here as well, before the user has answered the request.
                editor.putBoolean("StoragePermission", true).commit();
                requestPermissions(new String[]
                        {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            editor.putBoolean("StoragePermission", true).commit();
            return true;
        }
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its current size; a view with zero width or
     * height makes createBitmap throw, and null is returned after logging.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            addExceptionLog("TargetCorpusPlanner", e, null);
        }
        return bitmap;
    }


    /**
     * Saves into a Screenshots folder under the app-specific Downloads directory, creating it when
     * absent; screenShot passes a fixed name, so each share overwrites the previous image.
     */
    private static File saveBitmap(Bitmap bm, String fileName) {
        File strDirectory = null;
        File myPath = null;
        try {
            final String path = OFAApplication.getContext().
                    getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/Screenshots";
            strDirectory = new File(path);
            if (!strDirectory.exists()) strDirectory.mkdirs();
            myPath = new File(strDirectory, fileName);
        } catch (Exception e) {
            e.printStackTrace();
            addExceptionLog("TargetCorpusPlanner", e, null);
        }
        // A null path or bitmap from the earlier steps throws here; it is logged and null is
        // returned.
        try (FileOutputStream fos = new FileOutputStream(myPath)) {
            // PNG is lossless, so compress ignores the quality argument of 90.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            addExceptionLog("TargetCorpusPlanner", e, null);
            myPath = null;
        }
        return myPath;
    }

    /**
     * A null file from saveBitmap throws at getAbsolutePath; that and any FileProvider failure are
     * caught and logged, so nothing is shared.
     */
    public void screenShot(){
        try{
            File imageFile = saveBitmap(screenShot(mainLayoutID), "mantis_image.png");
            Log.i("chase", "filepath: " + imageFile.getAbsolutePath());
            // FileProvider builds the content URI only if a provider with this authority is
            // declared and its paths cover the Screenshots folder; the read-grant flag then lets
            // the chosen app open the image.
            Uri uri = FileProvider.getUriForFile
                    (TargetCorpusPlanner.this, "com.norravik.provider",
                            new File(imageFile.getAbsolutePath()));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "share via"));
        }catch (Exception exp){
            exp.printStackTrace();
            addExceptionLog("TargetCorpusPlanner", exp, null);
        }
    }
}
