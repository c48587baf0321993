/*
 * Runs a life-insurance need calculator screen. Seven slider-and-box pairs plus an existing-cover
 * box collect age, life expectancy, monthly expense, inflation, expected return, savings and
 * outstanding loans, and each value is mirrored into a Double field. A slider writes its scaled
 * value into its box and field. Enter in a box parses the value, range-checks it and moves the
 * slider. The shared manualInput flag keeps several sliders from overwriting typed text. Calculate
 * runs seven checks in order; only when all pass does calculate() sum the goal rows, take a
 * present value of future expenses and subtract savings and cover.
 */
package com.norravik.activity.Calculators_and_Tools.insuranceplanner;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norravik.R;
import com.norravik.adapter.InsuranceGoalAdapter;
import com.norravik.application.OFAApplication;
import com.norravik.model.GoalModel;
import com.norravik.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Acts as its own click listener for the reset and calculate buttons and for the add-goals row.
 * Each input lives twice, as text in a box and as a Double field, and the calculation reads only
 * the fields.
 */
public class InsurancePlannerActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    Button btnReset, btnCalculate;
    LinearLayout addGoalsLayout;
    EditText currentAgeET, lifeExpetancyET, currentMonthlyExpET,
            expectedInflationET, returnExpET, existingSavingsET, currentOSLoansET,
            existingInsuranceET;
    SeekBar currentAgeSB, ilifeExpetancySB, currentMonthlyExpSB, expectedInflationSB,
            returnExpSB, existingSavingsSB, currentOSLoansSB;
    TextView currentAgeTV, lifeExpetancyTV, currentMonthlyExpTV, expectedInflationTV,
            returnExpTV, existingSavingsTV, goalsToProtectTV, currentOSLoansTV, existingInsuranceTV,
            lifeInsPlannerAmountTV;
    LinearLayout mainLayoutID;
    /**
     * True after typed input, a Calculate check or a reset. While it is true, the expense,
     * inflation, return, savings and loan slider listeners do nothing, and a touch on any of those
     * sliders sets it back to false. Without it, a typed 25500 pushed to the expense bar as
     * progress 25 would be rewritten to 25000.
     */
    Boolean manualInput = false;
    ScrollView scrollView;
    MenuItem searchItem;
    /**
     * US-locale parser shared by the Enter handlers and checks. Commas are stripped before
     * parsing. NumberFormat.parse reads the leading number and stops at the first character it
     * cannot use, so "30abc" yields 30.
     */
    private NumberFormat nf;

    // Goals entered by the user
    public ArrayList<Double> goalList;
    /**
     * Backing list for the goal rows shown by InsuranceGoalAdapter. Rows are only ever appended,
     * up to five, and addGoalsAmount reads each row's text from this list.
     */
    public ArrayList<GoalModel> editModelArrayList;
    /**
     * Gate for the add-goals row: while it is false, a tap on the row only sets it back to true
     * and adds nothing. Calculate and addGoalsAmount set it false; the end of onReset sets it
     * true.
     */
    Boolean setGoalValue = true;
    private RecyclerView recyclerView;
    private InsuranceGoalAdapter customAdapter;
    int goalValue = 0;

    /**
     * These starting values match what onReset restores and the slider positions set in onCreate:
     * age 25, life expectancy 85, expense 25000 a month, inflation 7, return 9, savings 250000,
     * and no loans or existing cover.
     */
    Double selectedAge = 25.0;
    Double lifeExptency = 85.0;
    Double currentMonthlyExp = 25000.0;
    Double inflationRate = 7.0;
    Double returnExpected = 9.0;
    Double existingSavings = 250000.0;
    Double osLoan = 0.0;
    Double existingIns = 0.0;

    //For Calculations
    Double amountOfGoals = 0.0, totalROR = 0.0, totalExpensesReplacement = 0.0, additionalLifeIns = 0.0;
    /**
     * Default shared preferences, loaded in findviewByid. The StoragePermission flag, written by
     * isStoragePermissionGranted and read by the share menu item, is kept here.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_planner);
        nf = NumberFormat.getInstance(Locale.US);
        editModelArrayList = new ArrayList<>();

        // Must run before everything below, because it fills the view fields, the preferences and
        // the editor. Moving it later would leave the seekbar calls and listener setup working on
        // null fields.
        findviewByid();
        setUpToolBar();

        // Starting bar positions, each paired with a scale in the listeners below. Age progress is
        // the age itself. Life expectancy adds 40, so 45 gives 85. Expense is progress × 1000, so
        // 25 gives 25000. Inflation and return are the percent itself. Savings and loans are
        // progress × 10000, so 25 gives 250000 and 0 gives 0.
        Utils.setSeekbarProgressAndMaxvalue(100, 25, currentAgeSB);
        Utils.setSeekbarProgressAndMaxvalue(60, 45, ilifeExpetancySB);
        Utils.setSeekbarProgressAndMaxvalue(500, 25, currentMonthlyExpSB);
        Utils.setSeekbarProgressAndMaxvalue(18, 7, expectedInflationSB);
        Utils.setSeekbarProgressAndMaxvalue(50, 9, returnExpSB);
        Utils.setSeekbarProgressAndMaxvalue(2500, 25, existingSavingsSB);
        Utils.setSeekbarProgressAndMaxvalue(2500, 0, currentOSLoansSB);

        // Age bar listener. Unlike the money and rate bars, it ignores manualInput, so any
        // progress change rewrites the box, the label and selectedAge. That includes a setProgress
        // made for a typed age.
        currentAgeSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            String amount;
            int progressChangedValue = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is shown as 1, which keeps the age at or above 1.
                if (progress < 1) {
                    currentAgeET.setText("1");
                } else {
                    currentAgeET.setText(String.valueOf(progress));
                }

                currentAgeTV.setText(currentAgeET.getText().toString());

                // Reading back from the box keeps selectedAge equal to the text just written,
                // including the 1 that replaces 0.
                selectedAge = Double.valueOf(currentAgeET.getText().toString());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Life expectancy bar: the age shown is progress + 40, so progress 45 gives 85 and
        // progress 0 gives 40. Like the age bar, it ignores manualInput.
        ilifeExpetancySB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            String amount;
            int progressChangedValue = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress < 1) {
                    lifeExpetancyET.setText("40");
                } else {
                    lifeExpetancyET.setText(String.valueOf(progress + 40));
                }
                lifeExpetancyTV.setText(lifeExpetancyET.getText().toString());
                lifeExptency = Double.valueOf(lifeExpetancyET.getText().toString());

                // Stores the age just shown so that the release handler can compare it with the
                // current age.
                progressChangedValue = Integer.parseInt(lifeExpetancyET.getText().toString());

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Checked only when the user lets go, so the bar can pass below the current age
                // while dragging. For example, with age 50 and a release at 45, the dialog
                // appears, the box goes back to 85 and the bar gets its starting arguments again.
                if (progressChangedValue < Integer.parseInt(currentAgeET.getText().toString())) {
                    Utils.showConfirmDialogAutoHide(InsurancePlannerActivity.this, "Life Expectancy Age has to be greater than the Current Age.", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    Utils.setSeekbarProgressAndMaxvalue(60, 45, ilifeExpetancySB);
                    lifeExpetancyET.setText("85");
                }
            }
        });

        // Monthly expense bar in steps of 1000: progress 37 writes 37000, and progress 0 writes
        // the floor of 1000. It is skipped while manualInput is true, so a typed amount is kept.
        currentMonthlyExpSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            String amount;
            int progressChangedValue = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!manualInput) {
                    if (progress < 1) {
                        currentMonthlyExpET.setText("1000");
                    } else {
                        currentMonthlyExpET.setText(String.valueOf(progress * 1000));
                    }
                    // Java's DecimalFormat groups by the last interval in the pattern, which is
                    // three digits, so 37000 prints as 37,000.
                    currentMonthlyExpTV.setText(new DecimalFormat("##,##,##0").format(Float.parseFloat(currentMonthlyExpET.getText().toString())));
                    currentMonthlyExp = Double.valueOf(currentMonthlyExpET.getText().toString());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the bar hands control back to the slider, so the drag that follows
                // updates the box again. The other gated bars below do the same.
                manualInput = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Inflation bar in whole percent; progress 0 shows as 1. Only whole numbers come from the
        // bar; fractions such as 7.5 can come only from the box.
        expectedInflationSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            String amount;
            int progressChangedValue = 0;


            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!manualInput) {
                    if (progress < 1) {
                        expectedInflationET.setText("1");
                    } else {
                        expectedInflationET.setText(String.valueOf(progress));
                    }
                    expectedInflationTV.setText(expectedInflationET.getText().toString());
                    inflationRate = Double.valueOf(expectedInflationET.getText().toString());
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

        // Expected return bar, using the same scheme as inflation: the progress is the percent,
        // and 0 shows as 1.
        returnExpSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            String amount;
            int progressChangedValue = 0;


            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!manualInput) {
                    if (progress < 1) {
                        returnExpET.setText("1");
                    } else {
                        returnExpET.setText(String.valueOf(progress));
                    }
                    returnExpTV.setText(returnExpET.getText().toString());
                    returnExpected = Double.valueOf(returnExpET.getText().toString());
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

        // Savings bar in steps of 10000: progress 25 gives 250000, and progress 0 gives the floor
        // of 10000.
        existingSavingsSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            String amount;
            int progressChangedValue = 0;


            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!manualInput) {
                    if (progress < 1) {
                        existingSavingsET.setText("10000");
                    } else {
                        existingSavingsET.setText(String.valueOf(progress * 10000));
                    }
                    existingSavingsTV.setText(new DecimalFormat("##,##,##0").format(Float.parseFloat(existingSavingsET.getText().toString())));
                    existingSavings = Double.valueOf(existingSavingsET.getText().toString());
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

        // Loan bar in steps of 10000 where 0 is allowed: progress 0 writes 0 and progress 3 writes
        // 30000. Its label shows the plain number without grouping.
        currentOSLoansSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            String amount;
            int progressChangedValue = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!manualInput) {
                    if (progress < 1) {
                        currentOSLoansET.setText("0");
                    } else {
                        currentOSLoansET.setText(String.valueOf(progress * 10000));
                    }
                    currentOSLoansTV.setText(currentOSLoansET.getText().toString());
                    osLoan = Double.valueOf(currentOSLoansET.getText().toString());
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

        // Enter handler for the age box. It reacts only to the ACTION_DOWN of Enter, so the
        // matching key-up does not run the check twice. It returns true to consume that key; all
        // other keys fall through to normal editing.
        currentAgeET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value = 0;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Set before any bar moves, so the gated bar listeners leave typed text alone.
                    manualInput = true;
                    amount = currentAgeET.getText().toString().replace(",", "");
                    try {
                        // value is a listener field that is never reset. A parse failure, such as
                        // empty text, therefore reuses the number from the previous Enter; before
                        // any Enter that number is 0.
                        value = nf.parse(amount).intValue();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (value < 1 || value > 100) {
                        Utils.showConfirmDialogAutoHide(InsurancePlannerActivity.this, "Year entered has to between 1 and 100.", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });

                        Utils.setMinMaxValue(value, 1, 100, 100, currentAgeSB, currentAgeET);
                    } else {
                        // Because the age listener is not gated, moving the bar also writes the
                        // age back into the box and label, so 42 stays 42.
                        currentAgeSB.setProgress(value);
                    }

                    // Runs whether or not the range check passed. selectedAge takes any non-empty
                    // text, while empty text keeps the old selectedAge but blanks the label.
                    if (!amount.isEmpty())
                        selectedAge = Double.valueOf(amount);
                    currentAgeTV.setText(amount);


                    // Hides the soft keyboard once the value is taken, and skips this if the
                    // service is null. Every Enter handler below ends the same way.
                    InputMethodManager input = (InputMethodManager) getBaseContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (input != null) {
                        input.hideSoftInputFromWindow(currentAgeET.getWindowToken(),
                                0);
                    }
                    return true;
                }
                return false;
            }
        });

        // Enter handler for life expectancy. The current-age comparison comes first. With age 25,
        // a typed 30 passes that test and then fails the 40 to 100 range, while a typed 20 fails
        // the first test and resets the box to 85.
        lifeExpetancyET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value = 0;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    manualInput = true;
                    amount = lifeExpetancyET.getText().toString().replace(",", "");

                    try {
                        value = nf.parse(amount).intValue();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Parses the age box with Integer.parseInt, so it needs plain integer text
                    // there.
                    if (value < Integer.parseInt(currentAgeET.getText().toString())) {
                        Utils.showConfirmDialogAutoHide(InsurancePlannerActivity.this, "Life Expectancy Age has to be greater than the Current Age.", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });

                        Utils.setSeekbarProgressAndMaxvalue(60, 45, ilifeExpetancySB);
                        lifeExpetancyET.setText("85");
                    } else if (value < 40 || value > 100) {
                        Utils.showConfirmDialogAutoHide(InsurancePlannerActivity.this, "Year entered has to between 40 and 100.", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        Utils.setMinMaxValue(value, 40, 100, 60, ilifeExpetancySB, lifeExpetancyET);
                    } else {
                        // The bar holds life expectancy minus 40, so a typed 72 becomes progress
                        // 32. The ungated listener then turns that back into 72 in the box and
                        // label.
                        ilifeExpetancySB.setProgress(value - 40);
                    }

                    if (!amount.isEmpty())
                        lifeExptency = Double.valueOf(amount);
                    lifeExpetancyTV.setText(amount);

                    InputMethodManager input = (InputMethodManager) getBaseContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (input != null) {
                        input.hideSoftInputFromWindow(lifeExpetancyET.getWindowToken(),
                                0);
                    }
                    return true;
                }
                return false;
            }
        });

        // Enter handler for monthly expense, which accepts 1000 to 500000.
        currentMonthlyExpET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value = 0;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    manualInput = true;
                    amount = currentMonthlyExpET.getText().toString().replace(",", "");

                    try {
                        value = nf.parse(amount).intValue();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (value < 1000 || value > 500000) {
                        Utils.showConfirmDialogAutoHide(InsurancePlannerActivity.this, "Values entered has to between 1,000 and 5,00,000.", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        Utils.setMinMaxValue(value, 1000, 500000, 500, currentMonthlyExpSB, currentMonthlyExpET);

                    } else {
                        // Integer division puts the bar on the lower thousand: 25500 gives
                        // progress 25. Because manualInput is true, the listener does not rewrite
                        // the box to 25000, and currentMonthlyExp keeps 25500.
                        currentMonthlyExpSB.setProgress(value / 1000);
                    }
                    // Empty text leaves both the field and the label as they were.
                    if (!amount.isEmpty()) {
                        currentMonthlyExp = Double.valueOf(amount);
                        currentMonthlyExpTV.setText(new DecimalFormat("##,##,##0").format(Float.parseFloat(amount)));
                    }


                    InputMethodManager input = (InputMethodManager) getBaseContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (input != null) {
                        input.hideSoftInputFromWindow(currentMonthlyExpET.getWindowToken(),
                                0);
                    }
                    return true;
                }
                return false;
            }
        });

        // Enter handler for inflation, which accepts fractions. parsed and value are listener
        // fields. Empty or unparsable text reuses the previous Enter's number; before the first
        // Enter that is 0, which fails the 1 to 18 check.
        expectedInflationET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            double parsed;
            int value = 0;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    manualInput = true;
                    amount = expectedInflationET.getText().toString().replace(",", "");

                    try {
                        if (!amount.equalsIgnoreCase("")) {
                            parsed = Double.parseDouble(amount);
                            value = (int) parsed;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The double is range-checked, so 18.5 is rejected. The bar gets the integer
                    // part of an accepted value, so 7.75 puts it at 7.
                    if (parsed < 1 || parsed > 18) {
                        Utils.showConfirmDialogAutoHide(InsurancePlannerActivity.this, "Inflation % entered has to be between 1 and 18.", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        Utils.setMinMaxValue(value, 1, 18, 18, expectedInflationSB, expectedInflationET);
                    } else {
                        expectedInflationSB.setProgress(value);
                    }
                    if (!amount.isEmpty())
                        inflationRate = Double.valueOf(amount);

                    // Rewrites the box with at most two decimals and adds .00 to whole numbers: 7
                    // shows 7.00, 7.5 shows 7.5 and 7.456 shows 7.46. This runs in both branches,
                    // so after a rejection the box also shows parsed formatted this way.
                    DecimalFormat f = new DecimalFormat("#.##");
                    if(!f.format(parsed).contains(".")){
                        expectedInflationET.setText(f.format(parsed)+".00");
                    } else{
                        expectedInflationET.setText(f.format(parsed));
                    }
                    expectedInflationTV.setText(expectedInflationET.getText().toString()+"%");

                    InputMethodManager input = (InputMethodManager) getBaseContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (input != null) {
                        input.hideSoftInputFromWindow(expectedInflationET.getWindowToken(),
                                0);
                    }
                    return true;
                }
                return false;
            }
        });

        // Enter handler for expected return. It parses like the inflation handler but uses the
        // range 1 to 50. Here the box, label and returnExpected change only when the value is
        // accepted.
        returnExpET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            double parsed;
            int value = 0;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    manualInput = true;
                    amount = returnExpET.getText().toString().replace(",", "");

                    try {
                        if (!amount.equalsIgnoreCase("")) {
                            parsed = Double.parseDouble(amount);
                             value = (int) parsed;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (parsed < 1 || parsed > 50.00) {
                        Utils.showConfirmDialogAutoHide(InsurancePlannerActivity.this, "Returns entered has to be between 1 and 50.", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        Utils.setMinMaxValue(value, 1, 50, 50, returnExpSB, returnExpET);
                    } else {
                        returnExpSB.setProgress(value);
                        DecimalFormat f = new DecimalFormat("#.##");
                        if(!f.format(parsed).contains(".")){
                            returnExpET.setText(f.format(parsed)+".00");
                        } else{
                            returnExpET.setText(f.format(parsed));
                        }
                        returnExpTV.setText(returnExpET.getText().toString()+"%");
                        if (!amount.isEmpty())
                            returnExpected = Double.valueOf(amount);
                    }


                    InputMethodManager input = (InputMethodManager) getBaseContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (input != null) {
                        input.hideSoftInputFromWindow(returnExpET.getWindowToken(),
                                0);
                    }
                    return true;
                }
                return false;
            }
        });

        // Enter handler for savings, which accepts 10000 to 25000000. The bar holds the amount
        // divided by 10000, so 255000 sits at 25 while existingSavings keeps 255000.
        existingSavingsET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value = 0;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    manualInput = true;
                    amount = existingSavingsET.getText().toString().replace(",", "");
                    try {
                        value = nf.parse(amount).intValue();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (value < 10000 || value > 25000000) {
                        Utils.showConfirmDialogAutoHide(InsurancePlannerActivity.this, "Values entered has to be between 10000 and 2.5Cr..", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        Utils.setMinMaxValue(value, 10000, 25000000, 2500, existingSavingsSB, existingSavingsET);

                    } else {
                        existingSavingsSB.setProgress(value / 10000);
                    }
                    if (!amount.isEmpty()) {
                        existingSavings = Double.valueOf(amount);
                        existingSavingsTV.setText(new DecimalFormat("##,##,##0").format(Float.parseFloat(amount)));
                    }

                    InputMethodManager input = (InputMethodManager) getBaseContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (input != null) {
                        input.hideSoftInputFromWindow(existingSavingsET.getWindowToken(),
                                0);
                    }
                    return true;
                }
                return false;
            }
        });

        // Enter handler for loans, which accepts 0 to 25000000. As in the other handlers, an
        // unparsable entry is checked using this listener's previous value.
        currentOSLoansET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value = 0;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    manualInput = true;
                    amount = currentOSLoansET.getText().toString().replace(",", "");
                    try {
                        value = nf.parse(amount).intValue();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (value < 0 || value > 25000000) {
                        Utils.showConfirmDialogAutoHide(InsurancePlannerActivity.this, "Values entered has to less than 2,50,00,000.", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        Utils.setMinMaxValue(value, 0, 25000000, 2500, currentOSLoansSB, currentOSLoansET);
                    } else {
                        currentOSLoansSB.setProgress(value / 10000);
                    }
                    if (!amount.isEmpty())
                        osLoan = Double.valueOf(amount);
                    // The label gets the raw text with commas removed and no grouping.
                    currentOSLoansTV.setText(amount);

                    InputMethodManager input = (InputMethodManager) getBaseContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (input != null) {
                        input.hideSoftInputFromWindow(currentOSLoansET.getWindowToken(),
                                0);
                    }
                    return true;
                }
                return false;
            }
        });

        // Existing cover has no bar and no range check. Enter stores any non-empty text in
        // existingIns, echoes it to the label and hides the keyboard.
        existingInsuranceET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value = 0;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    manualInput = true;
                    amount = existingInsuranceET.getText().toString().replace(",", "");

                    if (!amount.isEmpty())
                        existingIns = Double.valueOf(amount);
                    existingInsuranceTV.setText(amount);

                    InputMethodManager input = (InputMethodManager) getBaseContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (input != null) {
                        input.hideSoftInputFromWindow(existingInsuranceET.getWindowToken(),
                                0);
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Binds every view and the preference editor used by the share path, and sets divider counts
     * on the bars. It also registers this activity as the click listener for reset, calculate and
     * the add-goals row.
     */
    public void findviewByid() {
        preferences = PreferenceManager.getDefaultSharedPreferences(OFAApplication.getContext());
        editor = preferences.edit();

        mainLayoutID = findViewById(R.id.main_layout);
        toolbar = findViewById(R.id.toolbar);
        addGoalsLayout = findViewById(R.id.addgoals);
        recyclerView = findViewById(R.id.recycler);
        scrollView = findViewById(R.id.scrollView);

        currentAgeET = findViewById(R.id.currentAge);
        lifeExpetancyET = findViewById(R.id.lifeYrs);
        currentMonthlyExpET = findViewById(R.id.currentExpenses);
        expectedInflationET = findViewById(R.id.inflation);
        returnExpET = findViewById(R.id.returnExistingInvestment);
        existingSavingsET = findViewById(R.id.savingsLiquid);
        currentOSLoansET = findViewById(R.id.outstandinget);
        existingInsuranceET = findViewById(R.id.existingInsurance);

        currentAgeSB = findViewById(R.id.amountSB);
        // The last argument is a per-bar count passed to Utils.setProgressDivider: 3 for life
        // expectancy, 6 for inflation and 5 for every other bar.
        Utils.setProgressDivider(this, currentAgeSB, 5);
        ilifeExpetancySB = findViewById(R.id.yearsSB);
        Utils.setProgressDivider(this, ilifeExpetancySB, 3);
        currentMonthlyExpSB = findViewById(R.id.monthly_expensesSB);
        Utils.setProgressDivider(this, currentMonthlyExpSB, 5);
        expectedInflationSB = findViewById(R.id.investxpensesSB);
        Utils.setProgressDivider(this, expectedInflationSB, 6);
        returnExpSB = findViewById(R.id.returninvestmentSB);
        Utils.setProgressDivider(this, returnExpSB, 5);
        existingSavingsSB = findViewById(R.id.savingsLiqSB);
        Utils.setProgressDivider(this, existingSavingsSB, 5);
        currentOSLoansSB = findViewById(R.id.outstandingSb);
        Utils.setProgressDivider(this, currentOSLoansSB, 5);

        currentAgeTV = findViewById(R.id.currentage);
        lifeExpetancyTV = findViewById(R.id.lifeExpetTxt);
        currentMonthlyExpTV = findViewById(R.id.monthlyExp);
        expectedInflationTV = findViewById(R.id.inflationTxt);
        returnExpTV = findViewById(R.id.existingInvstmntReturnTxt);
        existingSavingsTV = findViewById(R.id.existingSavingTxt);
        goalsToProtectTV = findViewById(R.id.goaltoprotect);
        currentOSLoansTV = findViewById(R.id.outstandingloan);
        existingInsuranceTV = findViewById(R.id.existinginsurance);
        lifeInsPlannerAmountTV = findViewById(R.id.lifeInsPlanneramount);

        btnReset = findViewById(R.id.btn_reset);
        btnCalculate = findViewById(R.id.btn_calculate);
        btnReset.setOnClickListener(this);
        btnCalculate.setOnClickListener(this);
        addGoalsLayout.setOnClickListener(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // On each resume, every input box drops focus, so none of them holds focus when the user
        // comes back.
        currentAgeET.clearFocus();
        lifeExpetancyET.clearFocus();
        currentMonthlyExpET.clearFocus();
        expectedInflationET.clearFocus();
        returnExpET.clearFocus();
        existingSavingsET.clearFocus();
        currentOSLoansET.clearFocus();
        existingInsuranceET.clearFocus();
    }

    /**
     * Does nothing if the layout has no toolbar. Otherwise the toolbar becomes the action bar,
     * where onCreateOptionsMenu puts the share item, and its back arrow runs the same path as the
     * back key.
     */
    private void setUpToolBar() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.back_button);
            toolbar.setTitle(" Insurance Need Analysis");
            toolbar.setLogo(R.drawable.insurance_header);
            setSupportActionBar(toolbar);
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
        getMenuInflater().inflate(R.menu.menu_calculators_and_tools, menu);
        // Of the shared calculators menu, only the share item gets a handler here.
        searchItem = menu.findItem(R.id.action_share);
        searchItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Stores the permission state in the StoragePermission flag and, if the permission
                // is missing, starts the request.
                isStoragePermissionGranted();
                // The flag is read right after isStoragePermissionGranted(), which writes false
                // while the permission request is still pending, so the screenshot path waits
                // until the permission is granted.
                if (preferences.getBoolean("StoragePermission", false)) {
                    // Utils.screenShotCal receives the activity and the main layout. After that,
                    // this class builds and shares its own PNG of the same layout.
                    Utils.screenShotCal(InsurancePlannerActivity.this, mainLayoutID);
                    screenShot();
                }

                // Returning false lets the menu continue its normal item handling after this
                // listener.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset:
                onReset();
                break;
            case R.id.btn_calculate:


                // Calculate closes the add-goals gate before anything else happens on this tap.
                setGoalValue = false;
                // An empty field keeps the previous existing cover. This happens before any
                // validation.
                String amount = existingInsuranceET.getText().toString().replace(",", "");
                if (!amount.isEmpty())
                    existingIns = Double.valueOf(amount);
                existingInsuranceTV.setText(amount);

                // The checks run in this order and stop at the first failure. Each check also
                // copies its box into its field. The life-expectancy check reads the age box,
                // which the first check has already handled. calculate() runs only when all seven
                // checks pass.
                if (currentAgeETCondition()) {
                    if (lifeExpectancyETCondition()) {
                        if (currentMonthlyExpCondition()) {
                            if (expInflationCondition()) {
                                if (returnETCondition()) {
                                    if (savingsETCondition()) {
                                        if (currentOSCondition()) {
                                            calculate();
                                        }
                                    }
                                }
                            }

                        }
                    }
                }

            // The calculate case has no break, so a Calculate tap also reaches here. setGoalValue
            // is false by then, so that tap only sets it back to true and adds no row. A tap on
            // the row itself adds a new empty goal while fewer than five rows exist.
            case R.id.addgoals:
                if (setGoalValue) {
                    if (editModelArrayList.size() < 5) {
                        GoalModel EditTextModel = new GoalModel();
                        EditTextModel.setEditTextValue(EditTextModel.getEditTextValue());
                        editModelArrayList.add(EditTextModel);
                        // Each add sets a fresh adapter and layout manager over the whole list,
                        // including rows that already hold text.
                        customAdapter = new InsuranceGoalAdapter(this, editModelArrayList);
                        recyclerView.setAdapter(customAdapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                    } else {
                        // The five-row cap counts every row, whether filled or empty.
                        Toast.makeText(getApplicationContext(), "you can set max 5 Goals.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    setGoalValue = true;
                }

                break;
        }
    }

    /**
     * The order matters. addGoalsAmount writes the goal total into goalsToProtectTV, and the last
     * step parses it back from there. totalROR and totalExpensesReplacement are fields set by the
     * step before the one that reads them.
     */
    private void calculate() {
        addGoalsAmount();
        calculateROR(inflationRate, returnExpected);
        // The months counted are (life expectancy − age) × 12, so age 25 and life expectancy 85
        // give 60 years, or 720 months.
        totalExpReplacement(totalROR, lifeExptency - selectedAge, currentMonthlyExp);
        // The goal total is read back from the label with its commas removed, so "750,000" becomes
        // 750000.
        totalAdditionalLifeIns(totalExpensesReplacement, Double.valueOf(goalsToProtectTV.getText().toString().replace(",","")), osLoan, existingSavings, existingIns);
        // A zero or negative result means savings and cover meet the need. Closing this dialog
        // resets the form.
        if (additionalLifeIns <= 0) {
            showDialogWithCrossIcon(this, scrollView, "Your Insurance plan cost can be achieved using appreciated value of your existing savings");
        }

    }

    /**
     * Shows a popup with the given message; closing it scrolls to the top and resets the form.
     *
     * @param context
     * @param mainLay
     */
    public void showDialogWithCrossIcon(final Activity context, final ScrollView mainLay, String dialogMessage) {
        // The dialog is not cancelable, so back presses and outside taps do not close it; only the
        // close icon does. That icon scrolls the given view to the top and calls onReset. onReset
        // ends with calculate(), which can open this dialog again if the default inputs also give
        // zero or less.
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.deficit_value_popup);
        TextView poupTxt = (TextView) dialog.findViewById(R.id.poupTxt);
        ImageView closePopIV = dialog.findViewById(R.id.closePopup);

        poupTxt.setText(dialogMessage);

        closePopIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mainLay.fullScroll(ScrollView.FOCUS_UP);
                onReset();
            }
        });
        dialog.show();

    }

    /**
     * Restores defaults in three layers: the Double fields, then the bars (with the same Utils
     * arguments as onCreate), then the boxes and labels by hand. manualInput is set true first, so
     * the gated bar listeners cannot write over the texts set here.
     */
    private void onReset() {

        manualInput = true;
        selectedAge = 25.0;
        lifeExptency = 85.0;
        currentMonthlyExp = 25000.0;
        inflationRate = 7.0;
        returnExpected = 9.0;
        osLoan = 0.0;
        existingSavings = 250000.0;
        existingIns = 0.0;

        Utils.setSeekbarProgressAndMaxvalue(100, 25, currentAgeSB);
        Utils.setSeekbarProgressAndMaxvalue(60, 45, ilifeExpetancySB);
        Utils.setSeekbarProgressAndMaxvalue(500, 25, currentMonthlyExpSB);
        Utils.setSeekbarProgressAndMaxvalue(18, 7, expectedInflationSB);
        Utils.setSeekbarProgressAndMaxvalue(50, 9, returnExpSB);
        Utils.setSeekbarProgressAndMaxvalue(2500, 25, existingSavingsSB);
        Utils.setSeekbarProgressAndMaxvalue(2500, 0, currentOSLoansSB);

        // No line here writes currentAgeET or its label. They change only if the age bar listener,
        // which ignores manualInput, fires.
        existingInsuranceET.setText("0");
        lifeExpetancyTV.setText("85");
        lifeExpetancyET.setText("85");
        expectedInflationET.setText("7.00");
        returnExpET.setText("9.00");
        currentOSLoansET.setText("0");

        expectedInflationTV.setText("7.00%");
        returnExpTV.setText("9.00%");
        currentMonthlyExpTV.setText("₹ 25,000");
        currentMonthlyExpET.setText("25000");
        existingSavingsET.setText("250000");
        existingSavingsTV.setText("₹ 2,50,000");
        expectedInflationTV.setText("7.00%");
        returnExpTV.setText("9.00%");
        currentOSLoansTV.setText("0");
        existingInsuranceTV.setText("0");

        // Recalculates from the restored defaults. Goal rows are kept because editModelArrayList
        // is not cleared. setGoalValue becomes true afterwards, so the next add-goals tap adds a
        // row.
        calculate();
        setGoalValue = true;

    }

    // ---Adding the all goals values entered by user---
    public void addGoalsAmount() {
        setGoalValue = false;

        // goalList is rebuilt on every call from the rows' current text. Rows whose text is not a
        // plain number are skipped, so an empty row or one holding 1,00,000 with commas adds
        // nothing.
        goalList = new ArrayList<>();
        for (int i = 0; i < editModelArrayList.size(); i++) {

            try {
                goalList.add(Double.valueOf(editModelArrayList.get(i).getEditTextValue()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

        for (int i = 0; i < goalList.size(); i++) {
            try {

                // amountOfGoals is a field used as the running sum, and it is zeroed after
                // formatting so the next call starts from 0. Rows of 500000 and 250000 give
                // 750000, which is shown as 750,000.
                amountOfGoals = amountOfGoals + (goalList.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The total is formatted directly from the double, so large totals keep their digits.
        goalsToProtectTV.setText(new DecimalFormat("##,##,##0").format(amountOfGoals));
        amountOfGoals = 0.0;
    }

    /**
     * Computes the inflation-adjusted return as (1 + return) / (1 + inflation) − 1 and stores it
     * in totalROR. With return 9 and inflation 7, 1.09 / 1.07 − 1 ≈ 0.01869. Equal rates give 0,
     * and a return below inflation gives a negative rate.
     */
    public void calculateROR(Double inflation, Double expRet) {


        Double expToReturn = expRet / 100;
        Double inflationToReturn = inflation / 100;
        Double ror = ((1 + (expToReturn)) / (1 + (inflationToReturn)) - 1);
        totalROR = ror;

    }

    /**
     * Converts the real annual rate to a monthly rate (0.01869 / 12 ≈ 0.001558) and the remaining
     * years to months (60 × 12 = 720). It passes these to Utils.presentValue with the negated
     * monthly expense (−25000), a final value of 0.0 and false, and stores the result in
     * totalExpensesReplacement.
     */
    public void totalExpReplacement(Double ror, Double lifeExp, Double currentExp) {
        Double rateOfInt = ror / 12;
        Double considernoOfMonth = lifeExp * 12;
        Double payment = -currentExp;
        Double expReplacement = Utils.presentValue(rateOfInt, considernoOfMonth, payment, 0.0, false);
        totalExpensesReplacement = expReplacement;
    }

    /**
     * Need = expense replacement + goals + loans − savings − existing cover, stored in
     * additionalLifeIns and shown with a ₹ prefix. With replacement R, no goals or loans, savings
     * 250000 and no cover, the result is R − 250000. A negative result prints with its minus sign.
     */
    public void totalAdditionalLifeIns(Double expReplacement, Double goalList, Double openLoan, Double cureExistingSav, Double existingIns) {
        Double totalLIAmount = expReplacement + goalList + openLoan - cureExistingSav - existingIns;
        additionalLifeIns = totalLIAmount;

        lifeInsPlannerAmountTV.setText("₹ " + new DecimalFormat("##,##,##0").format(totalLIAmount));
    }

    /**
     * Calculate-time check for an age from 1 to 100. Unlike the Enter handler, a parse failure
     * sets val to 0, so empty text always fails. On failure the box also takes focus. selectedAge
     * and the label take the text whether or not the check passes.
     */
    public boolean currentAgeETCondition() {
        boolean value = true;
        int val;
        manualInput = true;
        String amount = currentAgeET.getText().toString().replace(",", "");
        try {
            val = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
            val = 0;
        }

        if (val < 1 || val > 100) {
            Utils.showConfirmDialogAutoHide(InsurancePlannerActivity.this, "Year entered has to between 1 and 100.", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            Utils.setMinMaxValue(val, 1, 100, 100, currentAgeSB, currentAgeET);
            currentAgeET.requestFocus();
            value = false;
        } else {
            currentAgeSB.setProgress(val);
        }

        if (!amount.isEmpty())
            selectedAge = Double.valueOf(amount);
        currentAgeTV.setText(amount);

        return value;
    }

    /**
     * Applies the same rules as the Enter handler. A value below the current age resets the box to
     * 85; otherwise 40 to 100 is required. A passing value sets the bar to the value − 40.
     */
    public boolean lifeExpectancyETCondition() {
        boolean value = true;
        int val;
        manualInput = true;
        String amount = lifeExpetancyET.getText().toString().replace(",", "");
        try {
            val = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
            val = 0;
        }

        if (val < Integer.parseInt(currentAgeET.getText().toString())) {
            Utils.showConfirmDialogAutoHide(InsurancePlannerActivity.this, "Life Expectancy Age has to be greater than the Current Age.", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            Utils.setSeekbarProgressAndMaxvalue(60, 45, ilifeExpetancySB);
            lifeExpetancyET.setText("85");
            lifeExpetancyET.requestFocus();
            value = false;
        } else if (val < 40 || val > 100) {
            Utils.showConfirmDialogAutoHide(InsurancePlannerActivity.this, "Year entered has to between 40 and 100.", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            Utils.setMinMaxValue(val, 40, 100, 100, ilifeExpetancySB, lifeExpetancyET);
            lifeExpetancyET.requestFocus();
            value = false;
        } else {
            ilifeExpetancySB.setProgress(val - 40);
        }
        if (!amount.isEmpty())
            lifeExptency = Double.valueOf(amount);
        lifeExpetancyTV.setText(amount);

        return value;
    }

    /**
     * Requires a whole-number reading from 1000 to 500000. The bar gets the amount in thousands
     * (42750 gives 42), while currentMonthlyExp keeps the full 42750.
     */
    public boolean currentMonthlyExpCondition() {
        boolean value = true;
        int val;
        manualInput = true;
        String amount = currentMonthlyExpET.getText().toString().replace(",", "");
        try {
            val = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
            val = 0;
        }
        if (val < 1000 || val > 500000) {
            Utils.showConfirmDialogAutoHide(InsurancePlannerActivity.this, "Values entered has to between 1,000 and 5,00,000.", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            Utils.setMinMaxValue(val, 1000, 500000, 500, currentMonthlyExpSB, currentMonthlyExpET);
            currentMonthlyExpET.requestFocus();
            value = false;
        } else {
            currentMonthlyExpSB.setProgress(val / 1000);
        }
        if (!amount.isEmpty()) {
            currentMonthlyExp = Double.valueOf(amount);
            currentMonthlyExpTV.setText(new DecimalFormat("##,##,##0").format(Float.parseFloat(amount)));
        }

        return value;
    }

    /**
     * Range-checks only the integer part read by nf, so 18.9 reads as 18 and passes, while 0.5
     * reads as 0 and fails. inflationRate takes the full text, such as 7.5, and the label shows it
     * without a % sign.
     */
    public boolean expInflationCondition() {
        boolean value = true;
        int val;
        manualInput = true;
        String amount = expectedInflationET.getText().toString().replace(",", "");
        try {
            val = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
            val = 0;
        }
        if (val < 1 || val > 18) {
            Utils.showConfirmDialogAutoHide(InsurancePlannerActivity.this, "Inflation % entered has to be between 1 and 18.", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            Utils.setMinMaxValue(val, 1, 18, 18, expectedInflationSB, expectedInflationET);
            expectedInflationET.requestFocus();
            value = false;
        } else {
            expectedInflationSB.setProgress(val);
        }
        if (!amount.isEmpty())
            inflationRate = Double.valueOf(amount);
        expectedInflationTV.setText(amount);

        return value;
    }

    /**
     * returnExpected and its label take the typed text even when the check fails. rate stays 0
     * after a parse failure, which fails the range.
     */
    public boolean returnETCondition() {
        boolean value = true;
        int val;
        manualInput = true;
        double rate = 0;
        String amount = returnExpET.getText().toString().replace(",", "");
        try {
            // The whole rate is range-checked, so 50.5 is rejected; the integer part sets the bar.
            rate = nf.parse(amount).doubleValue();
            val = (int) rate;
        } catch (ParseException e) {
            e.printStackTrace();
            val = 0;
        }

        if (rate < 1 || rate > 50) {
            Utils.showConfirmDialogAutoHide(InsurancePlannerActivity.this, "Returns entered has to be between 1 and 50.", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            Utils.setMinMaxValue(val, 1, 50, 50, returnExpSB, returnExpET);
            returnExpET.requestFocus();
            value = false;
        } else {
            returnExpSB.setProgress(val);
        }
        if (!amount.isEmpty())
            returnExpected = Double.valueOf(amount);
        returnExpTV.setText(amount);

        return value;
    }

    /**
     * Accepts 10000 to 25000000. The field update has its own try, so empty or non-numeric text
     * leaves existingSavings and its label unchanged instead of throwing.
     */
    public boolean savingsETCondition() {
        boolean value = true;
        int val;
        manualInput = true;
        String amount = existingSavingsET.getText().toString().replace(",", "");
        try {
            val = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
            val = 0;
        }

        if (val < 10000 || val > 25000000) {
            Utils.showConfirmDialogAutoHide(InsurancePlannerActivity.this, "Values entered has to be between 10000 and 2.5Cr.", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            Utils.setMinMaxValue(val, 10000, 25000000, 2500, existingSavingsSB, existingSavingsET);
            existingSavingsET.requestFocus();
            value = false;
        } else {
            existingSavingsSB.setProgress(val / 10000);

        }
        try {
            existingSavings = Double.valueOf(amount);
            existingSavingsTV.setText(new DecimalFormat("##,##,##0").format(Float.parseFloat(amount)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Accepts loans from 0 to 25000000, and the bar gets amount / 10000 (1234567 gives 123). Empty
     * text fails to parse, becomes 0 and passes the range; osLoan then keeps its old value and the
     * label is blanked.
     */
    public boolean currentOSCondition() {
        boolean value = true;
        int val;
        manualInput = true;
        String amount = currentOSLoansET.getText().toString().replace(",", "");
        try {
            val = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
            val = 0;
        }
        if (val < 0 || val > 25000000) {
            Utils.showConfirmDialogAutoHide(InsurancePlannerActivity.this, "Values entered has to less than 2,50,00,000.", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            Utils.setMinMaxValue(val, 0, 25000000, 2500, currentOSLoansSB, currentOSLoansET);
            currentOSLoansET.requestFocus();
            value = false;
        } else {
            currentOSLoansSB.setProgress(val / 10000);
        }
        if (!amount.isEmpty())
            osLoan = Double.valueOf(amount);
        currentOSLoansTV.setText(amount);

        return value;
    }

    // Take screen shot methods
    public boolean isStoragePermissionGranted() {
        // First clears the application's background flag. Runtime permission exists only from API
        // 23 (M); below that, the flag is simply set true. commit() writes synchronously, so the
        // share listener's read right after this call sees the new value.
        OFAApplication.getInstance().setIsAppBackground(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                editor.putBoolean("StoragePermission",
                        true).commit();
                return true;
            } else {
                editor.putBoolean("StoragePermission",
                        false).commit();

                // The request is asynchronous: this call returns false at once, with the flag
                // already stored as false.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            editor.putBoolean("StoragePermission",
                    true).commit();
            return true;
        }

    }

    /**
     * Renders mainLayoutID to a bitmap, saves it as Screenshots/mantis_image.png on external
     * storage, and shares it through FileProvider with a read grant on the content URI. Each share
     * overwrites the same file. Any exception, including one from a null file returned by
     * saveBitmap, is logged in the catch, and no chooser opens.
     */
    public void screenShot() {
        try {


            Bitmap bitmap = screenShot(mainLayoutID);
            File file = saveBitmap(bitmap, "mantis_image.png");
            Log.i("chase", "filepath: " + file.getAbsolutePath());
            // FileProvider throws IllegalArgumentException if this authority does not match a
            // declared provider, or if the file is outside that provider's configured paths.
            Uri bmpUri = FileProvider.getUriForFile(this,
                    "com.norravik.provider",
                    new File(file.getAbsolutePath()));

            String app_name = "Check out my app.";
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, app_name);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "share via"));

        } catch (Exception ex) {
            ex.printStackTrace();
            Utils.addExceptionLog(InsurancePlannerActivity.class.getSimpleName(), ex, null);
        }
    }

    /**
     * Draws the view at its current laid-out size into an ARGB_8888 bitmap. A zero width or height
     * makes createBitmap throw; that is logged and null is returned.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("EmiCalculatorActivity", e, null);
        }
        return bitmap;
    }

    /**
     * Creates the Screenshots folder on external storage if needed and writes the bitmap as PNG,
     * closing the stream through try-with-resources. PNG is lossless, so the quality of 90 has no
     * effect. Returns null when the write fails. If building the path fails, file stays null, and
     * the stream constructor's exception is caught the same way.
     */
    private static File saveBitmap(Bitmap bm, String fileName) {
        File dir = null;
        File file = null;
        try {
            final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Screenshots";
            dir = new File(path);
            if (!dir.exists())
                dir.mkdirs();

            file = new File(dir, fileName);
        } catch (Exception ex) {
            ex.printStackTrace();
            Utils.addExceptionLog("HousePlannerActivity", ex, null);
        }

        try (FileOutputStream fOut = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
        } catch (Exception e) {
            Utils.addExceptionLog("HousePlannerActivity", e, null);
            e.printStackTrace();
            file = null;
        }
        return file;
    }
}
