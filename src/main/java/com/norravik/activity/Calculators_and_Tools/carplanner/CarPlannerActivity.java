/*
 * Plans savings for buying a car at a future date. Five inputs drive the plan: years until
 * purchase, current price, inflation, existing savings and expected return. Each input has a seek
 * bar, an edit field and a label, and its value is mirrored in a selected* field. Seek bar
 * listeners and Enter-key listeners update those fields, while the calculate button validates the
 * five fields in order and recalculates only when all pass. calculationAndDrawChart then runs a
 * chain of methods that share results through fields. Appreciation and future cost come first, the
 * deficit is derived from them, and the lump sum and monthly SIP are derived from the deficit,
 * each also filling a per-year list that the chart reads. A deficit of zero or less shows a popup
 * instead of the chart, and the share menu item captures the main layout as a PNG and sends it
 * through a FileProvider URI.
 */
package com.norravik.activity.Calculators_and_Tools.carplanner;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.github.mikephilNew.chartingNew.charts.CombinedChart;
import com.github.mikephilNew.chartingNew.components.XAxis;
import com.github.mikephilNew.chartingNew.components.YAxis;
import com.github.mikephilNew.chartingNew.data.BarData;
import com.github.mikephilNew.chartingNew.data.BarDataSet;
import com.github.mikephilNew.chartingNew.data.BarEntry;
import com.github.mikephilNew.chartingNew.data.CombinedData;
import com.github.mikephilNew.chartingNew.data.Entry;
import com.github.mikephilNew.chartingNew.data.LineData;
import com.github.mikephilNew.chartingNew.data.LineDataSet;
import com.github.mikephilNew.chartingNew.formatter.ValueFormatter;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.customview.CustomMarkerView;
import com.norravik.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as the click listener for the calculate and reset buttons; both are registered in
 * findviewByid.
 */
public class CarPlannerActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    /**
     * Bar positions map to values in the listeners below: years one to one, cost and savings in
     * steps of 100000, and inflation and return in whole percent.
     */
    SeekBar buyCarinYrsSB, currentCostSB, seekBarExpectedInflaction, seekBarSavings, seekBarReturns;
    EditText buyCarInYrsET, currentCostET, expectedEnflactionET, existingSavingET, returnRateET;
    LinearLayout mainLayoutID;
    TextView buyCarinYrsTV, currentCostTV, expectedInflactionTV, savingsTV, returnTV;
    /**
     * Result labels for starting the investment today or after a delay of 1, 3 or 5 years; a delay
     * that is not shorter than the horizon shows "NA".
     */
    TextView invstmntStartTodayLumpTV, invstmntStartTodaySIPTV, invstmntStart1YearLumpTV, invstmntStart1YearSIPTV, invstmntStart3YearLumpTV, invstmntStart3yearSIPTV,
            invstmntStart5YearLumpTV, invstmntStart5YearSIPTV;
    /**
     * Summary labels written by the calculation chain, one per step.
     */
    TextView futureCostTV, appreciationTV, deficitFutureCostTV, lumpsumInvstmentReqTV, sipRequiredTV;
    /**
     * Points for the SIP and lump sum lines; they are rebuilt on each draw and handed to the
     * marker view so it can show values for a tapped year.
     */
    ArrayList<Entry> entries;
    ArrayList<Entry> entries2;
    MenuItem searchItem;
    ScrollView scrollView;
    Button btnCalculate, btnReset;
    /**
     * Set true by Enter in a field, by the validation methods and by onReset, and set false when
     * the user starts dragging a bar. While it is true, the cost, inflation, savings and return
     * bar listeners ignore progress changes, so a setProgress call made for a typed value does not
     * overwrite the typed text. The years bar listener has no such check.
     */
    Boolean manualInput = false;
    private NumberFormat nf;
    private CombinedChart mChart;
    /**
     * Current inputs read by every calculation; the defaults here match the values onReset
     * restores.
     */
    Double selectedBuyCarsInYrs = 4.0D, selectedCurrentCost = 600000.0D,
            selectedExpectedInflation = 7.0D, selectedSavings = 150000.0D, selectedReturns = 12.0D;
    /**
     * Appreciated value of the existing savings at the end of the horizon, set by
     * calculateAppreciation and subtracted in deficitFutureCost.
     */
    Double totalAppreciation = 0.0D;
    Double diffAgeForEducation = 10.0D;
    Double rate = 12.0D;
    Double yrsToGetMarried = 20.0D;
    Double totalExistingSavings = 250000.0D;
    Double inflationRate = 7.0D;
    Double marrigeCost = 1000000.0D;
    /**
     * Results of the last calculation. The delayed-start values keep their previous contents when
     * their label shows "NA".
     */
    Double totalFutureValue = 0.0D, deficitFutureCost = 0.0D, lumpsuminvstmntReq = 0.0D, monthlySipReq = 0.0D, ifInvstmntStartTodayLump = 0.0D, ifInvstmntStartTodaySIP = 0.0D, ifInvstmntStartBy1YrLump = 0.0D, ifInvstmntStartBy1YrSIP = 0.0D,
            ifInvstmntStartBy3YrLump = 0.0D, ifInvstmntStartBy3YrSIP = 0.0D, ifInvstmntStartBy5YrLump = 0.0D, ifInvstmntStartBy5YrSIP = 0.0D;
    /**
     * Per-year series, rebuilt on each calculation; index i holds the value after i + 1 years, and
     * the chart reads one entry per year.
     */
    ArrayList<Double> monthlySipReqAL;
    ArrayList<Double> lumpsumInvstmntReqAL;
    ArrayList<Double> totalFutureCostAL;
    ArrayList<Double> totalAppreciationAL;
    ArrayList<Double> totalDeficitFutureCost;
    /**
     * Holds the "StoragePermission" flag that the share menu item checks; the editor is kept for
     * isStoragePermissionGranted.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_planner);

        // US-locale parser for the typed values; its result is truncated with intValue(), so a
        // typed "7.5" validates as 7.
        nf = NumberFormat.getInstance(Locale.US);
        // findviewByid must run before anything below, since it assigns every view, preference and
        // chart field those steps use.
        setUpToolBar();
        findviewByid();

        //For setting max value and min value
        Utils.setSeekbarProgressAndMaxvalue(25, 4, buyCarinYrsSB);
        Utils.setSeekbarProgressAndMaxvalue(150, 6, currentCostSB);
        Utils.setSeekbarProgressAndMaxvalue(18, 7, seekBarExpectedInflaction);
        Utils.setSeekbarProgressAndMaxvalue(150, 1, seekBarSavings);
        Utils.setSeekbarProgressAndMaxvalue(50, 12, seekBarReturns);
        // Draws the plan once with the defaults: 4 years, 600000, 7%, 150000 and 12%.
        calculationAndDrawChart();
        // Years bar: no manualInput check, so any progress change, including one made by code,
        // rewrites the field, the label and selectedBuyCarsInYrs.
        buyCarinYrsSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progressChangedValue = 0;
            String amount;

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress 0 is shown as 1 year, the lower limit the key listener also enforces.
                if (i < 1) {
                    buyCarInYrsET.setText("1");
                } else {
                    buyCarInYrsET.setText(String.valueOf(i));
                }
                buyCarinYrsTV.setText(buyCarInYrsET.getText().toString());
                // The value is read back from the field text, so this path yields whole years,
                // e.g. progress 6 gives "6" and then 6.0.
                selectedBuyCarsInYrs = Double.valueOf(buyCarInYrsET.getText().toString());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Cost bar: progress p stands for p times 100000, e.g. 6 gives 600000.
        currentCostSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progressChangedValue = 0;
            String amount;

            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean b) {
                if (!manualInput) {
                    if (progress < 1) {
                        // Position 0 maps to 100000 rather than 0, which keeps the cost at the
                        // lower limit checked when a cost is typed.
                        currentCostET.setText("100000");
                    } else {
                        amount = String.valueOf(progress * 100000);
                        currentCostET.setText(amount);
                    }
                    // The label is formatted from the field text just written, not from the
                    // progress value.
                    currentCostTV.setText("\u20b9" + " " + new DecimalFormat("##,##,##0").format(Float.parseFloat(currentCostET.getText().toString())));
                    selectedCurrentCost = Double.valueOf(currentCostET.getText().toString());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Starting a drag hands control back to the bar listeners after typed input.
                manualInput = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Inflation bar: for progress i of 1 or more, the field shows "i.00" (e.g. 7 gives "7.00")
        // and selectedExpectedInflation becomes i.
        seekBarExpectedInflaction.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            String amount = "0";

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (!manualInput) {
                    if (i < 1) {
                        expectedEnflactionET.setText("1.00");
                    } else {
                        amount = String.valueOf(i);
                        expectedEnflactionET.setText(amount + ".00");
                    }
                    expectedInflactionTV.setText(expectedEnflactionET.getText().toString() + "%");
                    selectedExpectedInflation = Double.valueOf(amount);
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

        // Savings bar: progress p stands for p times 100000; position 0 writes "0" to the field.
        seekBarSavings.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progressChangedValue = 0;
            String amount = "0";

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (!manualInput) {
                    if (i < 1) {
                        existingSavingET.setText("0");
                    } else {
                        amount = String.valueOf(i * 100000);
                        existingSavingET.setText(amount);
                    }
                    savingsTV.setText("\u20b9" + " " + new DecimalFormat("##,##,##0").format(Float.parseFloat(existingSavingET.getText().toString())));
                    selectedSavings = Double.valueOf(amount);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                manualInput = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Runs only on release. It compares the last savings amount with the cost in the
                // field, after removing commas, and shows a notice once savings reach or exceed
                // the cost, e.g. 6 (600000) against 600000.
                if (Integer.parseInt(amount) >= (Integer.parseInt(currentCostET.getText().toString().replace(",", "")))) {
                    Utils.showConfirmDialogAutoHide(CarPlannerActivity.this, "Your Dream Car\u2019s cost can be achieved using your existing savings.",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                }
            }
        });

        // Return bar: progress i of 1 or more becomes "i.00" in the field and i percent in
        // selectedReturns.
        seekBarReturns.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progressChangedValue = 0;
            String amount = "0";

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (!manualInput) {
                    if (i < 1) {
                        returnRateET.setText("1.00");
                    } else {
                        amount = String.valueOf(i);
                        returnRateET.setText(amount + ".00");
                    }
                    selectedReturns = Double.valueOf(amount);
                    returnTV.setText(returnRateET.getText().toString() + "%");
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

        // Years field. It acts only on the key-down of Enter, so the key-up does not run it a
        // second time, and it returns true to consume that key; other keys return false so typing
        // works normally.
        buyCarInYrsET.setOnKeyListener(new View.OnKeyListener() {
            // Kept between key presses; text that fails to parse consumes the key without
            // changing anything.
            int value = 0;
            String amount;

            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                    manualInput = true;
                    amount = buyCarInYrsET.getText().toString().replace(",", "");
                    try {
                        value = nf.parse(amount).intValue();
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return true;
                    }
                    // The integer part is range-checked, so "25.5" passes as 25.
                    if (value < 1 || value > 25) {
                        Utils.showConfirmDialogAutoHide(CarPlannerActivity.this, "Year entered has to between 1 and 25.", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        // Arguments are the typed value, the 1 to 25 limits and the bar maximum;
                        // the bar and field are handed over for the helper to adjust.
                        Utils.setMinMaxValue(value, 1, 25, 25, buyCarinYrsSB, buyCarInYrsET);
                    } else {
                        buyCarinYrsSB.setProgress(value);
                    }
                    // An entry that nf parses only in part still throws here.
                    selectedBuyCarsInYrs = Double.valueOf(amount);
                    buyCarinYrsTV.setText(amount);
                    InputMethodManager inputManager = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.hideSoftInputFromWindow(buyCarInYrsET.getWindowToken(), 0);
                    }
                    // The keyboard is hidden only when the input method service is present.
                    return true;
                }
                return false;
            }
        });

        // Cost field. Commas are removed before parsing, so "6,00,000" and "600000" give the same
        // value.
        currentCostET.setOnKeyListener(new View.OnKeyListener() {
            int value = 0;
            String amount;

            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                    manualInput = true;
                    amount = currentCostET.getText().toString().replace(",", "");
                    try {
                        value = nf.parse(amount).intValue();
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return true;
                    }
                    // Accepted range is 100000 to 15000000, the same range the cost bar covers at
                    // 150 steps of 100000.
                    if (value < 100000 || value > 15000000) {
                        Utils.showConfirmDialogAutoHide(CarPlannerActivity.this, "Amount entered has to between 1,00,000 and 1.5Cr.", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        Utils.setMinMaxValue(value, 100000, 15000000, 150, currentCostSB, currentCostET);
                    } else {
                        // Integer division places the bar, e.g. 750000 moves it to 7, while
                        // selectedCurrentCost keeps the exact 750000.
                        currentCostSB.setProgress(value / 100000);
                    }
                    currentCostTV.setText("\u20b9" + " " + new DecimalFormat("##,##,##0").format(Float.parseFloat(amount)));
                    selectedCurrentCost = Double.valueOf(amount);
                    InputMethodManager inputManager = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.hideSoftInputFromWindow(currentCostET.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });

        // Inflation field. It uses Double.parseDouble rather than nf, and parsedValue persists
        // across presses; empty or unparseable text keeps the previous value, which starts at 0.
        expectedEnflactionET.setOnKeyListener(new View.OnKeyListener() {
            int value = 0;
            double parsedValue;
            String amount;

            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                    manualInput = true;
                    amount = expectedEnflactionET.getText().toString();
                    try {
                        if (!(amount.equalsIgnoreCase(""))) {
                            parsedValue = Double.parseDouble(amount);
                            value = (int) parsedValue;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With no earlier valid entry, an empty field reaches this branch as 0 and is
                    // set to "1.00".
                    if (parsedValue < 1 || parsedValue > 18) {
                        Utils.showConfirmDialogAutoHide(CarPlannerActivity.this, "Returns entered has to be between 1 and 18.", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        if (parsedValue < 1) {
                            seekBarExpectedInflaction.setProgress(0);
                            expectedEnflactionET.setText("1.00");
                        } else {
                            seekBarExpectedInflaction.setProgress(18);
                            expectedEnflactionET.setText("18.00");
                        }
                        expectedInflactionTV.setText(expectedEnflactionET.getText().toString() + "%");

                    } else {
                        // The bar takes the integer part, e.g. 7.5 moves it to 7, while the label
                        // shows "7.50%".
                        seekBarExpectedInflaction.setProgress(value);
                        expectedInflactionTV.setText(new DecimalFormat("0.00").format(parsedValue) + "%");
                        // Two-decimal values are kept as typed and whole numbers get ".00", e.g. 7
                        // becomes "7.00", 7.5 stays "7.5" and 7.256 becomes "7.26".
                        DecimalFormat df = new DecimalFormat("#.##");
                        if (!df.format(parsedValue).contains(".")) {
                            expectedEnflactionET.setText(df.format(parsedValue) + ".00");
                        } else {
                            expectedEnflactionET.setText(df.format(parsedValue));
                        }
                    }
                    // Stores the value limited to the 1 to 18 range, matching the field.
                    selectedExpectedInflation = Math.min(18D, Math.max(1D, parsedValue));
                    InputMethodManager inputManager = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.hideSoftInputFromWindow(expectedEnflactionET.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });

        // Savings field. The savings-versus-cost test runs before the range test, so a large
        // amount may get the savings notice even when it is also above 15000000.
        existingSavingET.setOnKeyListener(new View.OnKeyListener() {
            int value = 0;
            String amount;

            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                    manualInput = true;
                    amount = existingSavingET.getText().toString();
                    try {
                        // On a parse failure, value keeps its result from the previous press,
                        // which starts at 0.
                        value = nf.parse(amount).intValue();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // On this branch the bar and field are reset, but neither selectedSavings nor
                    // the savings label is changed.
                    if (value >= (Integer.parseInt(currentCostET.getText().toString().replace(",", "")))) {
                        Utils.showConfirmDialogAutoHide(CarPlannerActivity.this, "Your Dream Car\u2019s cost can be achieved using your existing savings.",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                        Utils.setSeekbarProgressAndMaxvalue(150, 1, seekBarSavings);
                        existingSavingET.setText("100000");

                    } else if (value < 0 || value > 15000000) {
                        Utils.showConfirmDialogAutoHide(CarPlannerActivity.this, "Values entered has to be between 0 and 2.5Cr", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        Utils.setMinMaxValue(value, 0, 15000000, 150, seekBarSavings, existingSavingET);
                    } else {
                        // Label, selected value and bar update together, and a parse failure here
                        // is caught so the keyboard is still hidden.
                        try {
                            savingsTV.setText("\u20b9" + " " + new DecimalFormat("##,##,##0").format(Float.parseFloat(amount)));
                            selectedSavings = Double.valueOf(amount);
                            seekBarSavings.setProgress(value / 100000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    InputMethodManager inputManager = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.hideSoftInputFromWindow(existingSavingET.getWindowToken(), 0);
                    }
                    return true;

                }
                return false;
            }
        });

        // Return field. It follows the same flow as the inflation field, but with limits of 1 to
        // 50.
        returnRateET.setOnKeyListener(new View.OnKeyListener() {
            int value = 0;
            String amount = "0";
            double parsedValue;

            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                    manualInput = true;
                    amount = returnRateET.getText().toString();
                    try {
                        if (!(amount.equalsIgnoreCase(""))) {
                            parsedValue = Double.parseDouble(amount);
                            value = (int) parsedValue;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // On the out-of-range branch selectedReturns is not written, so the previous
                    // rate stays in use until the next valid entry.
                    if (parsedValue < 1 || parsedValue > 50) {
                        Utils.showConfirmDialogAutoHide(CarPlannerActivity.this, "Returns entered has to be between 1 and 50.", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        if (parsedValue < 1) {
                            seekBarReturns.setProgress(0);
                            returnRateET.setText("1.00");
                        } else {
                            seekBarReturns.setProgress(50);
                            returnRateET.setText("50.00");
                        }
                        returnTV.setText(returnRateET.getText().toString() + "%");

                    } else {
                        seekBarReturns.setProgress(value);
                        DecimalFormat df = new DecimalFormat("#.##");
                        if (!df.format(parsedValue).contains(".")) {
                            returnRateET.setText(df.format(parsedValue) + ".00");
                        } else {
                            returnRateET.setText(df.format(parsedValue));
                        }
                        returnTV.setText(new DecimalFormat("0.00").format(parsedValue) + "%");
                        // Stores the exact typed rate, e.g. 12.5, while the bar shows 12.
                        selectedReturns = parsedValue;
                    }
                    InputMethodManager inputManager = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.hideSoftInputFromWindow(returnRateET.getWindowToken(), 0);
                    }
                    return true;

                }
                return false;
            }
        });


    }

    /**
     * Assigns every view field. This must run before the onCreate steps that read those fields.
     */
    public void findviewByid() {

        // The preferences come from the application context; the editor is kept so
        // isStoragePermissionGranted can commit through it.
        preferences = PreferenceManager.getDefaultSharedPreferences(OFAApplication.getContext());
        editor = preferences.edit();

        mChart = findViewById(R.id.barchart);
        buyCarInYrsET = findViewById(R.id.buycarinyrsET);
        currentCostET = findViewById(R.id.currentcostET);
        expectedEnflactionET = findViewById(R.id.inflactionET);
        existingSavingET = findViewById(R.id.existingsavings);
        returnRateET = findViewById(R.id.returnET);
        mainLayoutID = (LinearLayout) findViewById(R.id.main_layout);
        scrollView = (ScrollView) findViewById(R.id.scrollview);

        buyCarinYrsSB = findViewById(R.id.seekBarTime);
        // The second argument differs per bar (5 or 6) and is passed on to the helper as is.
        Utils.setProgressDivider(CarPlannerActivity.this, buyCarinYrsSB, 5);
        currentCostSB = findViewById(R.id.currentcostSB);
        Utils.setProgressDivider(CarPlannerActivity.this, currentCostSB, 5);
        seekBarExpectedInflaction = findViewById(R.id.seekBarInflaction);
        Utils.setProgressDivider(CarPlannerActivity.this, seekBarExpectedInflaction, 6);
        seekBarSavings = findViewById(R.id.seekBarExistingSavings);
        Utils.setProgressDivider(CarPlannerActivity.this, seekBarSavings, 5);
        seekBarReturns = findViewById(R.id.seekBarInterest);
        Utils.setProgressDivider(CarPlannerActivity.this, seekBarReturns, 5);

        buyCarinYrsTV = findViewById(R.id.yearsTxt);
        currentCostTV = findViewById(R.id.currentCost);
        expectedInflactionTV = findViewById(R.id.inflationTxt);
        savingsTV = findViewById(R.id.savingsTxt);
        returnTV = findViewById(R.id.returnTxt);

        invstmntStartTodayLumpTV = findViewById(R.id.todayLumpsumm);
        invstmntStartTodaySIPTV = findViewById(R.id.todaySip);
        invstmntStart1YearLumpTV = findViewById(R.id.year1Lumpsum);
        invstmntStart1YearSIPTV = findViewById(R.id.year1Sip);
        invstmntStart3YearLumpTV = findViewById(R.id.year3Lumpsum);
        invstmntStart3yearSIPTV = findViewById(R.id.year3Sip);
        invstmntStart5YearLumpTV = findViewById(R.id.year5Lumpsum);
        invstmntStart5YearSIPTV = findViewById(R.id.year5Sip);
        futureCostTV = findViewById(R.id.txtfuturecost);
        appreciationTV = findViewById(R.id.appreciationsavings);
        deficitFutureCostTV = findViewById(R.id.deficitfuturecost);
        lumpsumInvstmentReqTV = findViewById(R.id.lumpsumrequired);
        sipRequiredTV = findViewById(R.id.monthlysiprequired);
        btnReset = (Button) findViewById(R.id.btn_reset);
        btnCalculate = (Button) findViewById(R.id.btn_calculate);
        scrollView.setSmoothScrollingEnabled(true);
        // Both buttons route to this activity's onClick.
        btnReset.setOnClickListener(this);
        btnCalculate.setOnClickListener(this);

    }

    /**
     * Clears focus from every input field when the activity resumes.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        buyCarInYrsET.clearFocus();
        currentCostET.clearFocus();
        expectedEnflactionET.clearFocus();
        existingSavingET.clearFocus();
        returnRateET.clearFocus();
    }

    /**
     * The toolbar's back arrow goes through onBackPressed, so it behaves like the system back key.
     */
    private void setUpToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.back_button);
            toolbar.setTitle(" Car Planner");
            toolbar.setLogo(R.drawable.car_header);
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

    }

    /**
     * Inflates the shared calculators menu and wires its share item to the screenshot flow.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calculators_and_tools, menu);
        searchItem = menu.findItem(R.id.action_share);
        searchItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Every branch of isStoragePermissionGranted commits true to "StoragePermission",
                // so the check below passes after this call.
                isStoragePermissionGranted();
                if (preferences.getBoolean("StoragePermission", false)) {
                    screenShot();
                }
                // Returning false leaves the click open to the default menu handling.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Dispatches on view id, so other views passed here do nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_calculate) {
            // The && chain stops at the first field that fails, so later fields are neither
            // checked nor written to their selected* values. For example, an invalid year leaves
            // the cost field untouched.
            if (butCarInYrsETConditions() && currentCostETConditions()
                    && inflationETConditions() && savingsETConditions() && returnETConditions()) {
                calculationAndDrawChart();
            }
        } else if (id == R.id.btn_reset) {
            onReset();
        }

    }

    /**
     * The call order matters. The deficit needs both future cost and appreciation, and the lump
     * sum, SIP and delayed-start figures all need the deficit. Each step reads the selected*
     * fields and the results its predecessors stored.
     */
    public void calculationAndDrawChart() {

        calculateAppreciation(selectedReturns, selectedBuyCarsInYrs, selectedSavings);
        calculateFutureValue(selectedExpectedInflation, selectedBuyCarsInYrs, selectedCurrentCost);
        deficitFutureCost(selectedBuyCarsInYrs);
        lumpsumInvestmentRequired(selectedBuyCarsInYrs);
        monthlySipRequired(selectedBuyCarsInYrs);
        calculationForStartInvestmentAspects(selectedBuyCarsInYrs);
        // Reformats the cost and savings labels from the stored values, so they match what was
        // calculated even if a field holds other text.
        try {
            currentCostTV.setText("\u20b9" + " " + new DecimalFormat("##,##,##0").format(selectedCurrentCost));
            savingsTV.setText("\u20b9" + " " + new DecimalFormat("##,##,##0").format(selectedSavings));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When savings already cover the cost the chart is not redrawn, and the popup's close
        // action resets the inputs.
        if (deficitFutureCost <= 0) {
            showDialogWithCrossIcon(CarPlannerActivity.this, scrollView, selectedSavings, selectedReturns,
                    "Your Dream Car\u2019s cost can be achieved using appreciated value of  your existing savings");
        } else {
            setDataForChart(selectedBuyCarsInYrs);
        }
    }

    /**
     * The parameters shadow the fields of the same names; only the values passed in are shown.
     */
    public void showDialogWithCrossIcon(Activity activity, ScrollView scrollView, Double totalExistingSavings, Double rate, String message) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the close icon is the only way out, and that icon triggers onReset.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.deficit_value_popup);
        TextView poupText = dialog.findViewById(R.id.poupTxt);
        ImageView closeIcon = dialog.findViewById(R.id.closePopup);
        // The rate is appended as a Double followed by "0%", e.g. 12.0 reads "12.00%".
        poupText.setText(message + " " + new DecimalFormat("##,##,##0").format(totalExistingSavings) + " @ expected returns of " + rate + "0%");
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Scrolls back to the inputs before the reset recalculates.
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                onReset();
            }
        });
        dialog.show();
    }

    /**
     * Restores the defaults and recalculates.
     */
    private void onReset() {
        // Set first so the cost, inflation, savings and return bar listeners ignore any progress
        // changes that the calls below cause.
        manualInput = true;
        selectedBuyCarsInYrs = 4.0D;
        selectedCurrentCost = 600000.0D;
        selectedExpectedInflation = 7.0D;
        selectedSavings = 150000.0D;
        selectedReturns = 12.0D;

        // The years field and label are not written here; they change only through the years bar
        // listener.
        existingSavingET.setText("150000");
        currentCostET.setText("600000");
        expectedEnflactionET.setText("7.00");
        returnRateET.setText("12.00");
        expectedInflactionTV.setText("7.00%");
        returnTV.setText("12.00%");

        //For setting max value and min value
        Utils.setSeekbarProgressAndMaxvalue(25, 4, buyCarinYrsSB);
        Utils.setSeekbarProgressAndMaxvalue(150, 6, currentCostSB);
        Utils.setSeekbarProgressAndMaxvalue(18, 7, seekBarExpectedInflaction);
        Utils.setSeekbarProgressAndMaxvalue(150, 1, seekBarSavings);
        Utils.setSeekbarProgressAndMaxvalue(50, 12, seekBarReturns);
        // The labels are written from the defaults directly rather than from the bar listeners,
        // which manualInput keeps silent.
        currentCostTV.setText("\u20b9" + " " + new DecimalFormat("##,##,##0").format(selectedCurrentCost));
        savingsTV.setText("\u20b9" + " " + new DecimalFormat("##,##,##0").format(selectedSavings));
        // Redraws with the defaults; this is also the only step the popup's close icon leads to.
        calculationAndDrawChart();
    }

    /**
     * Grows the existing savings at the expected return.
     */
    public void calculateAppreciation(Double interestRatePercent, Double terms, Double principalAmount) {
        totalAppreciationAL = new ArrayList<>();
        // The rate goes in as a fraction (12 becomes 0.12), the payment as 0 and the principal
        // negated; the call is made once for the whole term.
        totalAppreciation = Utils.appreciationOfExistingSavings(interestRatePercent / 100, terms, 0.0D, -1 * principalAmount, false);
        // The loop bound compares an int with a Double, so a term such as 4.5 gives five entries,
        // at 1 to 5 periods.
        for (int i = 0; i < terms; i++) {
            totalAppreciationAL.add(i, Utils.appreciationOfExistingSavings(interestRatePercent / 100, i + 1, 0.0D, -1 * principalAmount, false));
        }
        appreciationTV.setText("\u20b9" + " " + new DecimalFormat("##,##,##0").format(totalAppreciation));

    }

    /**
     * Same computation as calculateAppreciation, applied to the current cost at the inflation
     * rate, which gives the cost at purchase time.
     */
    public void calculateFutureValue(Double inflationPercent, Double terms, Double currentCost) {
        totalFutureCostAL = new ArrayList<>();
        totalFutureValue = Utils.appreciationOfExistingSavings(inflationPercent / 100, terms, 0.0D, -1 * currentCost, false);
        for (int i = 0; i < terms; i++) {
            totalFutureCostAL.add(i, Utils.appreciationOfExistingSavings(inflationPercent / 100, i + 1, 0.0D, -1 * currentCost, false));
        }
        futureCostTV.setText("\u20b9" + " " + new DecimalFormat("##,##,##0").format(totalFutureValue));
    }

    /**
     * Works out the shortfall between the future cost and the grown savings.
     */
    public void deficitFutureCost(Double terms) {
        totalDeficitFutureCost = new ArrayList<>();
        // Zero or less means savings already cover the cost; calculationAndDrawChart then shows
        // the popup instead of the chart.
        deficitFutureCost = totalFutureValue - totalAppreciation;
        // Both lists have one entry per year for the same term, because calculationAndDrawChart
        // builds them in the same pass.
        for (int i = 0; i < terms; i++) {
            totalDeficitFutureCost.add(i, (totalFutureCostAL.get(i)) - (totalAppreciationAL.get(i)));
        }
        deficitFutureCostTV.setText("\u20b9" + " " + new DecimalFormat("##,##,##0").format(deficitFutureCost));
    }

    /**
     * Works out the single amount to invest today to reach the deficit.
     */
    public void lumpsumInvestmentRequired(Double terms) {
        lumpsumInvstmntReqAL = new ArrayList<>();
        // The return rate comes from selectedReturns, not from a parameter, and the deficit is
        // passed negated.
        lumpsuminvstmntReq = Utils.presentValue(selectedReturns / 100, terms, 0.0D, -1 * deficitFutureCost, false);
        for (int i = 0; i < terms; i++) {
            // Each entry is the value after i + 1 years of the lump sum growing at the expected
            // return, which gives the lump sum line its growth path.
            lumpsumInvstmntReqAL.add(i, Utils.futureValue(selectedReturns / 100, i + 1, 0.0D, -1 * lumpsuminvstmntReq, false));
        }
        lumpsumInvstmentReqTV.setText("\u20b9" + " " + new DecimalFormat("##,##,##0").format(lumpsuminvstmntReq));
    }

    /**
     * Works out the monthly instalment that reaches the deficit.
     */
    public void monthlySipRequired(Double terms) {
        monthlySipReqAL = new ArrayList<>();
        // Annual figures become monthly ones, e.g. 12% gives a monthly rate of 0.01 and 4 years
        // gives 48 periods.
        monthlySipReq = Utils.pmt((selectedReturns / 100) / 12, terms * 12, 0.0D, -1 * deficitFutureCost, false);
        for (int i = 0; i < terms; i++) {
            // Entry i is the accumulated value of the instalments after (i + 1) * 12 months, with
            // the instalment passed negated as the payment.
            monthlySipReqAL.add(i, Utils.futureValue((selectedReturns / 100) / 12, (i + 1) * 12, -1 * monthlySipReq, 0.0D, false));
        }
        sipRequiredTV.setText("\u20b9" + " " + new DecimalFormat("##,##,##0").format(monthlySipReq));
    }

    /**
     * Fills the SIP line with one point per year; the list must already hold at least as many
     * entries as the loop runs.
     */
    private ArrayList<Entry> getLineEntriesData(ArrayList<Entry> entries, Double year) {
        for (int i = 0; i < year; i++) {
            // Goes through toString and Float.valueOf, e.g. 1234.5 becomes "1234.5" and then
            // 1234.5f.
            entries.add(new Entry(i, Float.valueOf(monthlySipReqAL.get(i).toString())));
        }
        return entries;
    }

    /**
     * Builds the two line series on the same year indices used by the bars.
     */
    private LineData generateLineData(Double year) {
        LineData d = new LineData();
        // New lists replace the fields on each draw, so the marker view built in setDataForChart
        // sees the current series.
        entries = new ArrayList<>();
        entries2 = new ArrayList<>();
        getLineEntriesData(entries, year);
        getSecondLineEntriesData(entries2, year);
        // The labels passed here appear in the chart legend.
        LineDataSet set = new LineDataSet(entries, "SIP Investment");
        LineDataSet set2 = new LineDataSet(entries2, "Lumpsum Investment");
        set.setLineWidth(2.5f);
        set.setCircleRadius(5f);
        set.setColor(getResources().getColor(R.color.line_chart_green));
        set.setCircleColor(getResources().getColor(R.color.line_chart_green));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawValues(false);
        set2.setLineWidth(2.5f);
        set2.setCircleRadius(5f);
        set2.setColor(getResources().getColor(R.color.line_chart_orange));
        set2.setCircleColor(getResources().getColor(R.color.line_chart_orange));
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set2.setDrawValues(false);
        d.addDataSet(set);
        d.addDataSet(set2);
        return d;
    }

    /**
     * Fills the lump sum line from lumpsumInvstmntReqAL, one point per year, in the same way
     * getLineEntriesData fills the SIP line.
     */
    private ArrayList<Entry> getSecondLineEntriesData(ArrayList<Entry> entries2, Double year) {
        for (int i = 0; i < year; i++) {
            entries2.add(new Entry(i, Float.valueOf(lumpsumInvstmntReqAL.get(i).toString())));
        }
        return entries2;
    }


    /**
     * Draws the per-year deficit as bars with both investment lines over them.
     */
    public void setDataForChart(Double year) {
        ArrayList<BarEntry> values = new ArrayList<>();
        values.clear();
        for (int i = 0; i < year; i++) {
            // Each bar holds a single value, the deficit for year i + 1, in a one-element stacked
            // array.
            values.add(new BarEntry(i, new float[]{Float.valueOf("" + String.valueOf(totalDeficitFutureCost.get(i)))}));
        }
        BarDataSet set1;
        set1 = new BarDataSet(values, "Car Cost");
        set1.setColors(new int[]{getResources().getColor(R.color.dark_blue)});
        set1.setStackLabels(new String[]{"Car Cost"});

        BarData data = new BarData(set1);
        data.setBarWidth(0.3f);
        data.setDrawValues(false);

        CombinedData combinedData = new CombinedData();

        // The line data and the bar data occupy separate slots in CombinedData, so both are drawn
        // together.
        combinedData.setData(generateLineData(year));

        combinedData.setData(data);

        // Only the left axis is shown.
        YAxis yAxisLeft = mChart.getAxisLeft();
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setStartAtZero(true);
        YAxis yAxisRight = mChart.getAxisRight();
        yAxisRight.setEnabled(false);
        // This minimum replaces the start at zero set two lines above: zero, or the lowest
        // negative value, whichever is lower.
        yAxisLeft.setAxisMinimum(Math.min(0f, combinedData.getYMin()));
        // Steps of 10000 between axis labels.
        yAxisLeft.setGranularity(10000);

        // One x step per year, with labels below the chart.
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setXOffset(20f);
        xAxis.setGranularity(1f);

        xAxis.setDrawGridLines(false);
        // The month name is handed to the marker view, and the year sets the axis labels.
        Date date = new Date();
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("MMMM");
        SimpleDateFormat yearDateformat = new SimpleDateFormat("yyyy");
        String currentDate = simpleDateformat.format(date);
        String yearCurrent = yearDateformat.format(date);
        // Year labels start one year after the current one: for a current year Y, index 0 is
        // labelled Y + 1.
        int currentYear = Integer.parseInt(yearCurrent);
        System.out.println("date-----:" + currentDate);
        // x-axis labels are the calendar years following the current one
        final ArrayList<String> xAxes = new ArrayList<String>();
        for (int j = 0; j < year; j++) {
            xAxes.add(j, String.valueOf(currentYear + j + 1));
        }
        // Maps an x index to its year label.
        mChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String valueString = null;
                // An index outside the list throws, which is caught here and yields a null label.
                int position = (int) value;
                try {
                    valueString = xAxes.get(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return valueString;
            }
        });
        mChart.setData(combinedData);
        // Pads 0.35 on each side so the first and last bars, of width 0.3, are not cut off.
        mChart.getXAxis().setAxisMaximum(combinedData.getXMax() + 0.35f);
        mChart.getXAxis().setAxisMinimum(combinedData.getXMin() - 0.35f);
        mChart.getDescription().setEnabled(false);
        mChart.setHighlightPerTapEnabled(true);
        mChart.invalidate();

        // The marker gets the bar values, both line series and the year labels, and can show them
        // for a tapped year.
        CustomMarkerView mv = new CustomMarkerView(getApplicationContext(), R.layout.custom_marker_view, values, entries, entries2, xAxes, false, "carplanner", true, currentDate, mChart);
        mChart.setMarker(mv);
    }

    /**
     * Computes the same figures for starting today and after a delay of 1, 3 or 5 years.
     */
    public void calculationForStartInvestmentAspects(Double terms) {

        // These two repeat the lump sum and SIP computations for the full horizon, for display in
        // the starting-today labels.
        ifInvstmntStartTodayLump = Utils.presentValue(selectedReturns / 100, terms, 0.0D, -1 * deficitFutureCost, false);
        ifInvstmntStartTodaySIP = Utils.pmt((selectedReturns / 100) / 12, terms * 12, 0.0D, -1 * deficitFutureCost, false);
        invstmntStartTodayLumpTV.setText("\u20b9" + " " + new DecimalFormat("##,##,##0").format(ifInvstmntStartTodayLump));
        invstmntStartTodaySIPTV.setText("\u20b9" + " " + new DecimalFormat("##,##,##0").format(ifInvstmntStartTodaySIP));

        // A delay keeps the same target but shortens the horizon to terms - d; it is shown only
        // when terms exceeds d. For example, terms of 4 gives 3 years and then 1 year, and shows
        // "NA" for the 5-year delay.
        if (terms > 1) {
            ifInvstmntStartBy1YrLump = Utils.presentValue(selectedReturns / 100, terms - 1, 0.0D, -1 * deficitFutureCost, false);
            ifInvstmntStartBy1YrSIP = Utils.pmt((selectedReturns / 100) / 12, (terms - 1) * 12, 0.0D, -1 * deficitFutureCost, false);
            invstmntStart1YearLumpTV.setText("\u20b9" + " " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy1YrLump));
            invstmntStart1YearSIPTV.setText("\u20b9" + " " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy1YrSIP));
        } else {
            invstmntStart1YearLumpTV.setText("NA");
            invstmntStart1YearSIPTV.setText("NA");
        }
        // Shown only when the horizon is longer than 3 years.
        if (terms > 3) {
            ifInvstmntStartBy3YrLump = Utils.presentValue(selectedReturns / 100, terms - 3, 0.0D, -1 * deficitFutureCost, false);
            ifInvstmntStartBy3YrSIP = Utils.pmt((selectedReturns / 100) / 12, (terms - 3) * 12, 0.0D, -1 * deficitFutureCost, false);

            invstmntStart3YearLumpTV.setText("\u20b9" + " " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy3YrLump));
            invstmntStart3yearSIPTV.setText("\u20b9" + " " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy3YrSIP));
        } else {
            invstmntStart3YearLumpTV.setText("NA");
            invstmntStart3yearSIPTV.setText("NA");
        }
        // Shown only when the horizon is longer than 5 years.
        if (terms > 5) {
            ifInvstmntStartBy5YrLump = Utils.presentValue(selectedReturns / 100, terms - 5, 0.0D, -1 * deficitFutureCost, false);
            ifInvstmntStartBy5YrSIP = Utils.pmt((selectedReturns / 100) / 12, (terms - 5) * 12, 0.0D, -1 * deficitFutureCost, false);
            invstmntStart5YearLumpTV.setText("\u20b9" + " " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy5YrLump));
            invstmntStart5YearSIPTV.setText("\u20b9" + " " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy5YrSIP));
        } else {
            invstmntStart5YearLumpTV.setText("NA");
            invstmntStart5YearSIPTV.setText("NA");
        }

    }

    /**
     * Checks the years field for the calculate button. It does not write selectedBuyCarsInYrs
     * itself; that comes from the years bar listener.
     */
    public boolean butCarInYrsETConditions() {
        int value = 0;
        String amount;
        boolean moveFurther;
        amount = buyCarInYrsET.getText().toString().replace(",", "");
        try {
            // On a parse failure, value stays 0 and the field fails the range check below.
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Failing also moves focus back to the field.
        if (value < 1 || value > 25) {
            Utils.showConfirmDialogAutoHide(CarPlannerActivity.this, "Year entered has to between 1 and 25.", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            Utils.setMinMaxValue(value, 1, 25, 25, buyCarinYrsSB, buyCarInYrsET);
            moveFurther = false;
            buyCarInYrsET.requestFocus();
        } else {
            // setProgress notifies the years bar listener when the position changes. The listener
            // then rewrites the field with the whole number and sets selectedBuyCarsInYrs.
            buyCarinYrsSB.setProgress(value);
            moveFurther = true;
        }
        return moveFurther;
    }

    /**
     * Checks the cost field. The label and selectedCurrentCost are updated from the text on both
     * branches.
     */
    public boolean currentCostETConditions() {
        int value = 0;
        String amount;
        boolean moveFurther;
        // Set before setProgress so the cost bar listener keeps the typed text.
        manualInput = true;

        amount = currentCostET.getText().toString().replace(",", "");
        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Same range as the Enter listener: 100000 to 15000000.
        if (value < 100000 || value > 15000000) {
            Utils.showConfirmDialogAutoHide(CarPlannerActivity.this, "Amount entered has to between 1,00,000 and 1.5Cr.", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            Utils.setMinMaxValue(value, 100000, 15000000, 150, currentCostSB, currentCostET);
            moveFurther = false;
        } else {
            currentCostSB.setProgress(value / 100000);
            moveFurther = true;
        }
        currentCostET.requestFocus();
        // Empty or non-numeric text throws here, which is caught, so the previous cost stays in
        // use.
        try {
            currentCostTV.setText("\u20b9" + " " + new DecimalFormat("##,##,##0").format(Float.parseFloat(amount)));
            selectedCurrentCost = Double.valueOf(amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return moveFurther;
    }

    /**
     * Checks the inflation field. Only the integer part from nf is range-checked, so "18.5" passes
     * as 18.
     */
    public boolean inflationETConditions() {
        int value = 0;
        String amount;
        boolean moveFurther = true;
        manualInput = true;

        amount = expectedEnflactionET.getText().toString();
        try {
            // Empty text fails to parse, leaving value at 0, so it fails the range check.
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The message text here and the limits come from the same 1 to 18 range as the inflation
        // bar.
        if (value < 1 || value > 18) {
            Utils.showConfirmDialogAutoHide(CarPlannerActivity.this, "Returns entered has to be between 1 and 18.", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            Utils.setMinMaxValue(value, 1, 18, 18, seekBarExpectedInflaction, expectedEnflactionET);
            moveFurther = false;
        } else {
            seekBarExpectedInflaction.setProgress(value);
        }
        expectedEnflactionET.requestFocus();
        // The empty check guards Double.valueOf. The label is still written from the raw text, so
        // an empty field shows "%".
        if (!amount.isEmpty())
            selectedExpectedInflation = Double.valueOf(amount);
        expectedInflactionTV.setText(amount + "%");
        return moveFurther;
    }

    /**
     * Savings above the cost reset the field and bar and stop the calculation; other savings must
     * be 0 to 1.5Cr, the savings bar's range.
     */
    public boolean savingsETConditions() {
        int value = 0;
        String amount;
        boolean moveFurther = true;
        manualInput = true;

        amount = existingSavingET.getText().toString().replace(",", "");
        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Uses > rather than the Enter listener's >=, so savings equal to the cost pass this
        // check.
        if (value > (Integer.parseInt(currentCostET.getText().toString().replace(",", "")))) {
            Utils.showConfirmDialogAutoHide(CarPlannerActivity.this, "Your Dream Car\u2019s cost can be achieved using your existing savings.",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
            Utils.setSeekbarProgressAndMaxvalue(150, 1, seekBarSavings);
            existingSavingET.setText("100000");
            return false;
        }
        // The savings-versus-cost test returns before this point, so this range check sees only
        // amounts no larger than the cost.
        if (value < 0 || value > 15000000) {
            Utils.showConfirmDialogAutoHide(CarPlannerActivity.this, "Values entered has to be between 0 and 1.5Cr", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            Utils.setMinMaxValue(value, 0, 15000000, 150, seekBarSavings, existingSavingET);
            moveFurther = false;
        } else {
            // Integer division, e.g. 250000 places the bar at 2.
            seekBarSavings.setProgress(value / 100000);
        }
        try {
            savingsTV.setText("\u20b9" + " " + new DecimalFormat("##,##,##0").format(Float.parseFloat(amount)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        existingSavingET.requestFocus();
        // A parse failure is caught, which keeps the previous selectedSavings.
        try {
            selectedSavings = Double.valueOf(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return moveFurther;
    }

    /**
     * Checks the return field the same way as the inflation check, but range-checks the full
     * double.
     */
    public boolean returnETConditions() {
        int value = 0;
        String amount;
        boolean moveFurther = true;
        manualInput = true;

        // The text is not stripped of commas before parsing.
        amount = returnRateET.getText().toString();
        double rate = 0;
        try {
            // The whole rate is range-checked, so 50.5 is rejected; the integer part sets the bar.
            rate = nf.parse(amount).doubleValue();
            value = (int) rate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure leaves rate at 0, so it fails this check.
        if (rate < 1 || rate > 50) {
            Utils.showConfirmDialogAutoHide(CarPlannerActivity.this, "Returns entered has to be between 1 and 50.", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            Utils.setMinMaxValue(value, 1, 50, 50, seekBarReturns, returnRateET);
            moveFurther = false;
        } else {
            seekBarReturns.setProgress(value);
        }
        returnRateET.requestFocus();
        // The empty check guards Double.valueOf; the label is still written from the raw text.
        if (!amount.isEmpty())
            selectedReturns = Double.valueOf(amount);
        returnTV.setText(amount + "%");
        return moveFurther;
    }

    /**
     * Checks the storage write permission and records the flag the share menu item reads.
     */
    public boolean isStoragePermissionGranted() {
        OFAApplication.getInstance().setIsAppBackground(false);
        // On API 23 and later the permission must be checked at run time; on earlier levels it is
        // granted at install time.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                editor.putBoolean("StoragePermission", true).commit();
                return true;
            } else {
                // The flag is committed true before the request is made, with request code 1.
                editor.putBoolean("StoragePermission", true).commit();
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            editor.putBoolean("StoragePermission", true).commit();
            return true;
        }
    }

    /**
     * Renders a view into a new bitmap of its current size.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = null;
        try {
            // createBitmap throws if the view has zero width or height; the catch then logs it and
            // null is returned.
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("CarPlannerActivity", e, null);
        }

        return bitmap;
    }

    /**
     * Writes to the app's own external files directory under Downloads/Screenshots. A null file or
     * bitmap falls into the catch, which logs it and returns null.
     */
    private static File saveBitmap(Bitmap bitmap, String filename) {
        // Holds the target file, or null when the path could not be built or writing failed.
        File fileWithinMyDir = null;
        try {
            // The app's external files directory, with a Screenshots folder inside Downloads.
            File dir = new File(OFAApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/Screenshots");
            if (!dir.exists()) {
                dir.mkdirs(); // Creates the directory named by this abstract pathname,
                //including any necessary but nonexistent parent directories.
            }
            // The same file name is reused on every share, so each capture replaces the previous
            // one.
            fileWithinMyDir = new File(dir, filename); // Getting a file within the dir.
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("CarPlannerActivity", e, null);
        }

        // try-with-resources closes the stream even when compress or flush throws.
        try (FileOutputStream out = new FileOutputStream(fileWithinMyDir)) {
            // PNG is lossless, so the quality value 90 is ignored by the encoder.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("CarPlannerActivity", e, null);
            fileWithinMyDir = null;
        }
        return fileWithinMyDir;
    }

    /**
     * Captures the main layout, saves it and offers it to other apps through a share chooser.
     */
    public void screenShot() {

        try {
            // Captures the whole main layout as it is currently laid out.
            Bitmap backgroundBitmap = screenShot(mainLayoutID);
            // A null result makes getAbsolutePath throw below; the catch logs it and nothing is
            // shared.
            File imagePath = saveBitmap(backgroundBitmap, "mantis_image.png");
            Log.i("chase", "filepath: " + imagePath.getAbsolutePath());
            // The authority must match a FileProvider declared for the app, and that provider's
            // paths must cover the Screenshots folder, or getUriForFile throws.
            Uri newUri = FileProvider.getUriForFile(
                    CarPlannerActivity.this,
                    "com.norravik.provider",
                    new File(imagePath.getAbsolutePath()));

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_STREAM, newUri);
            sendIntent.setType("image/*");
            // Grants the receiving app read access to the content URI for this share.
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(sendIntent, "share via"));
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("CarPlannerActivity", e, null);
        }
    }
}
