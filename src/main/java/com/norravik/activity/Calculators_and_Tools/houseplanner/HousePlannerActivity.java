/*
 * Lets the user plan savings for a house from five inputs: years until purchase, today's cost,
 * inflation, existing savings and expected return. Each input has a slider, a text field and a
 * label that are kept in step, and its value is copied into a selected* field. The slider and
 * Enter-key listeners never recompute anything. Results come from calculationAndDrawChart, which
 * runs in onCreate, after a reset, and when Calculate passes all five validators. That method
 * chains appreciation, future cost, deficit, lump sum, monthly SIP and delayed-start figures, each
 * step reading totals and per-year lists left in fields by the step before. A shortfall is drawn
 * as a combined chart; no shortfall opens a dialog whose close resets every input.
 */
package com.norravik.activity.Calculators_and_Tools.houseplanner;

import android.app.Activity;
import android.app.Dialog;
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

import com.github.mikephil.charting.animation.App;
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
 * Screen for the house planner; it also handles the Reset and Calculate buttons through onClick,
 * so both buttons share one listener.
 */
public class HousePlannerActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Cost and savings sliders move in steps of 100000 rupees, so progress 75 means 7500000.
     * Years, inflation and return sliders map one step to one unit.
     */
    SeekBar houseInYearSB, currentCostSB, expectedInflactionSB, existingSavingsSB, returnRateSB;
    EditText houseInyearET;
    EditText currentCostET;
    EditText expectedInflactionET;
    EditText existingSavingsET;
    EditText returnRateET;

    TextView houseInYeartxt, currentCosttxt, inflationtxt, existingsavingtxt, returntxt;
    TextView invstmntStartTodayLumpTV, invstmntStartTodaySIPTV, invstmntStart1YearLumpTV,
            invstmntStart1YearSIPTV, invstmntStart3YearLumpTV, invstmntStart3yearSIPTV,
            invstmntStart5YearLumpTV, invstmntStart5YearSIPTV, futureCostTV, appreciationTV,
            deficitFutureCostTV, lumpsumInvstmentReqTV, sipRequiredTV;

    /**
     * The selected* values are what calculationAndDrawChart reads. Their starting values match the
     * slider positions set in onCreate: 20 years, 75 × 100000, 7%, 5 × 100000 and 12%. The result
     * fields below are overwritten on every calculation.
     */
    Double selectedhouseInYear = 20.0,
            selectedCurrentCost = 75 * 100000.00,
            selectedInflation = 7.00,
            selectedSavings = 500000.00,
            selectedReturns = 12.00,
            totalAppreciation = 0.00,
            diffAgeForEducation = 10.00,
            rate = selectedReturns, yrsToGetMarried = selectedhouseInYear,
            totalExistingSavings = selectedSavings,
            inflationRate = selectedInflation, marrigeCost = 10000 * 100.00,
            totalFutureValue = 0.00, deficitFutureCost = 0.00, lumpsuminvstmntReq = 0.00,
            monthlySipReq = 0.00, ifInvstmntStartTodayLump = 0.00,
            ifInvstmntStartTodaySIP = 0.00,
            ifInvstmntStartBy1YrLump = 0.00,
            ifInvstmntStartBy1YrSIP = 0.00,
            ifInvstmntStartBy3YrLump = 0.00,
            ifInvstmntStartBy3YrSIP = 0.00,
            ifInvstmntStartBy5YrLump = 0.00,
            ifInvstmntStartBy5YrSIP = 0.00;

    /**
     * Line chart points for SIP growth and lump-sum growth, kept as fields so setDataForChart can
     * hand the same lists to the marker view.
     */
    ArrayList<Entry> entries, entries2;
    /**
     * Per-year series rebuilt on each calculation. Index i holds the value at the end of year i +
     * 1, so a 20-year plan gives 20 entries in each list.
     */
    ArrayList<Double> totalDeficitFutureCost, monthlySipReqAL, lumpsumInvstmntReqAL, totalFutureCostAL,
            totalAppreciationAL;

    Button btnReset, btnCalculate;
    private CombinedChart mChart;
    /**
     * Set to true by every Enter handler, validator and reset, and back to false when a slider is
     * touched. While it is true, the cost, inflation, savings and return slider listeners ignore
     * progress changes, so code that moves a slider does not overwrite the value typed into the
     * field.
     */
    Boolean manualInput = false;
    /**
     * Editor and preferences are used only for the StoragePermission flag read before taking a
     * screenshot.
     */
    SharedPreferences.Editor editor;
    SharedPreferences preferences;

    Toolbar toolbar;
    MenuItem searchItem;

    LinearLayout mainLayoutID;
    ScrollView scrollView;

    /**
     * Parses typed amounts with the US locale, so '.' is the decimal point and ',' a grouping mark
     * whatever the device locale. NumberFormat.parse reads the longest valid prefix, so "12abc"
     * parses as 12.
     */
    private NumberFormat nf;

    /**
     * Builds the screen in a fixed order. Views are bound first, then sliders are placed at the
     * defaults, the first calculation runs, and the listeners are attached last, so the initial
     * slider setup does not pass through them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_planner);
        nf = NumberFormat.getInstance(Locale.US);
        setUpToolBar();
        findviewByid();
        // For each slider, the first number is its upper limit and the second the default: 50
        // years, 500 steps of 100000 (5Cr), 18% inflation, 500 steps for savings, 50% return.
        Utils.setSeekbarProgressAndMaxvalue(50, 20, houseInYearSB);
        Utils.setSeekbarProgressAndMaxvalue(500, 75, currentCostSB);
        Utils.setSeekbarProgressAndMaxvalue(18, 7, expectedInflactionSB);
        Utils.setSeekbarProgressAndMaxvalue(500, 5, existingSavingsSB);
        Utils.setSeekbarProgressAndMaxvalue(50, 12, returnRateSB);

        // Runs on the default selected* values, so the results and chart are filled before the
        // user changes anything.
        calculationAndDrawChart();

        btnReset.setOnClickListener(this);
        btnCalculate.setOnClickListener(this);

        houseInYearSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            String amount;
            int progressChangedValue = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is shown as 1 year, because a plan needs at least one year.
                if (progress < 1) {
                    houseInyearET.setText("1");
                } else {
                    amount = String.valueOf(progress);
                    houseInyearET.setText(amount);
                }
                amount = String.valueOf(progress);
                houseInYeartxt.setText(houseInyearET.getText().toString());
                // The stored year is read back from the field, so progress 0 is stored as 1. This
                // listener has no manualInput check, so it also runs when code moves the years
                // slider.
                selectedhouseInYear = Double.valueOf(houseInyearET.getText().toString());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        currentCostSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            String amount;
            int progressChangedValue = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skips the update while a typed value is being applied, so that value is not
                // replaced by the rounded slider step.
                if (!manualInput) {
                    if (progress < 1) {
                        // Progress 0 maps to the 100000 minimum instead of 0.
                        currentCostET.setText("100000");
                    } else {
                        amount = String.valueOf(progress * 100000);
                        currentCostET.setText(amount);
                    }
                    // The label is rebuilt from the field text. For example, progress 75 writes
                    // "7500000" into the field, and the label shows that amount formatted with the
                    // rupee sign.
                    currentCosttxt.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(Float.parseFloat(currentCostET.getText().toString())));

                    selectedCurrentCost = Double.valueOf(currentCostET.getText().toString());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching a slider hands control back to it, so its following progress changes
                // update the field again.
                manualInput = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        expectedInflactionSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            String amount;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!manualInput) {
                    // Progress 0 is shown as "1" with no decimals; any other step is shown as, for
                    // example, "7.00". In both cases selectedInflation gets the whole-number
                    // amount.
                    if (progress < 1) {
                        expectedInflactionET.setText("1");
                        amount = "1";
                    } else {
                        amount = String.valueOf(progress);
                        expectedInflactionET.setText(amount + ".00");
                    }
                    inflationtxt.setText(expectedInflactionET.getText().toString() + "%");
                    selectedInflation = Double.valueOf(amount);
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
        existingSavingsSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;
            String amount = "";

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!manualInput) {
                    // Savings may be zero, so progress 0 writes "0", unlike cost, whose minimum is
                    // 100000.
                    if (progress < 1) {
                        existingSavingsET.setText("0");
                        amount = "0";

                    } else {
                        amount = String.valueOf(progress * 100000);
                        existingSavingsET.setText(amount);
                    }

                    existingsavingtxt.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(Float.parseFloat(existingSavingsET.getText().toString())));
                    selectedSavings = Double.valueOf(amount);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                manualInput = false;

            }

            // When the drag ends, the last savings amount is compared with the current cost field.
            // The dialog only informs the user and leaves both values as they are.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    // For example, progress 80 gives 8000000 savings, which is more than a cost of
                    // 7500000, so the message appears. A cost field that does not parse as an
                    // integer is caught below and only logged.
                    if (Integer.parseInt(amount) > Integer.parseInt(currentCostET.getText().toString().replace(",", ""))) {
                        Utils.showConfirmDialogAutoHide(HousePlannerActivity.this,
                                "Your Dream House cost can be achieved using your existing savings.",
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        returnRateSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            String amount;
            int progressChangedValue = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!manualInput) {
                    // Progress 0 is shown as a 1% return; other steps are shown as "n.00".
                    if (progress < 1) {
                        returnRateET.setText("1");
                        amount = "1";
                    } else {
                        amount = String.valueOf(progress);
                        returnRateET.setText(amount + ".00");
                    }
                    selectedReturns = Double.valueOf(amount);
                    returntxt.setText(returnRateET.getText().toString() + "%");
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

        // Applies a typed year count when Enter is pressed. Only the ACTION_DOWN event is handled,
        // so one key press is applied once, and other keys return false so normal typing goes
        // through.
        houseInyearET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value = 0;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    // Set before setProgress so the guarded slider listeners do not rewrite the
                    // field. The years listener has no such guard and writes the same number back
                    // when its progress changes.
                    manualInput = true;
                    amount = houseInyearET.getText().toString();
                    // Text that is empty or not an integer throws NumberFormatException here, and
                    // the key is then consumed without changing anything.
                    try {
                        value = Integer.parseInt(amount);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return true;
                    }
                    // Out-of-range years such as 0 or 60 show a message and are handed to
                    // Utils.setMinMaxValue with the limits 1 and 50.
                    if (value < 1 || value > 50) {
                        Utils.showConfirmDialogAutoHide(HousePlannerActivity.this,
                                "Year entered has to be between 1 and 50.",
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                        Utils.setMinMaxValue(value, 1, 50, 50, houseInYearSB, houseInyearET);
                    } else {
                        houseInYearSB.setProgress(value);
                    }
                    // The stored year is the typed text. The figures change only when Calculate or
                    // Reset runs calculationAndDrawChart.
                    selectedhouseInYear = Double.valueOf(amount);
                    houseInYeartxt.setText(amount);

                    // Hides the soft keyboard once the entry has been applied; true is then
                    // returned so the Enter key does not also reach the field.
                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(getBaseContext().INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(houseInyearET.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });


        currentCostET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value = 0;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    manualInput = true;
                    // Commas are removed first, so "75,00,000" is read as 7500000.
                    amount = currentCostET.getText().toString().replace(",", "");

                    try {
                        // An entry that fails to parse, such as empty text, consumes the key
                        // without changing anything.
                        value = nf.parse(amount).intValue();
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return true;
                    }

                    // Accepted cost runs from 100000 to 50000000, matching the slider's 500 steps
                    // of 100000.
                    if (value < 100000 || value > 50000000) {
                        Utils.showConfirmDialogAutoHide(HousePlannerActivity.this,
                                "Values entered has to be between 1,00,000 and 5Cr.",
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                        Utils.setMinMaxValue(value, 100000, 50000000, 500, currentCostSB, currentCostET);
                    } else {
                        // Integer division picks the nearest lower step: 7550000 / 100000 sets
                        // progress 75, while the exact typed amount is what gets stored below.
                        currentCostSB.setProgress(value / 100000);
                    }
                    currentCosttxt.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(Float.parseFloat(amount)));
                    // Stores the typed amount even when the range check failed. Nothing is
                    // recomputed until Calculate is pressed.
                    selectedCurrentCost = Double.valueOf(amount);

                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(getBaseContext().INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(currentCostET.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
        expectedInflactionET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            double parsed;
            int value = 0;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    manualInput = true;
                    amount = expectedInflactionET.getText().toString();

                    try {
                        // Empty text is consumed without any change.
                        if (!amount.equalsIgnoreCase("")) {

                            parsed = Double.parseDouble(amount);
                            value = (int) parsed;
                        } else {
                            return true;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        return true;
                    }

                    // An entry that is empty or fails to parse returns above, so the range check
                    // sees this entry.
                    if (parsed < 1 || parsed > 18) {
                        Utils.showConfirmDialogAutoHide(HousePlannerActivity.this,
                                "Returns entered has to be between 1 and 18.",
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                    }
                                });

                        // A value below 1 snaps the slider to 0 and the field to "1.00"; a value
                        // above 18 snaps them to the 18 limit.
                        if (parsed < 1) {
                            expectedInflactionSB.setProgress(0);
                            expectedInflactionET.setText("1.00");
                        } else {
                            expectedInflactionSB.setProgress(18);
                            expectedInflactionET.setText("18.00");
                        }
                        inflationtxt.setText(expectedInflactionET.getText().toString() + "%");
                    } else {
                        // The slider takes the whole-number part, so 7.5 sets progress 7, while
                        // the label keeps the typed 7.5.
                        expectedInflactionSB.setProgress(value);
                        // Pads whole numbers so "7" is labelled "7.00%".
                        if (!amount.contains(".")) {
                            inflationtxt.setText(amount + ".00%");
                        } else {
                            inflationtxt.setText(amount + "%");
                        }
                    }
                    // The stored inflation is the typed text, parsed separately from the slider
                    // value.
                    selectedInflation = Double.valueOf(amount);

                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(getBaseContext().INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(expectedInflactionET.getWindowToken(), 0);
                    }

                    return true;
                }

                return false;
            }
        });
        existingSavingsET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value = 0;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    manualInput = true;
                    // Commas are removed so values such as "5,00,000" parse with the US-locale
                    // parser.
                    amount = existingSavingsET.getText().toString().replace(",", "");
                    try {
                        value = nf.parse(amount).intValue();
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return true;
                    }
                    // Savings above the current cost field show a message and put the slider and
                    // field back to 500000.
                    if (value > Integer.parseInt(currentCostET.getText().toString().replace(",", ""))) {
                        Utils.showConfirmDialogAutoHide(HousePlannerActivity.this,
                                "Your Dream House cost can be achieved using your existing savings.",
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                        // The slider is set to one step of 100000 while the field shows 5,00,000;
                        // the amount stored below is still the typed one.
                        Utils.setSeekbarProgressAndMaxvalue(500, 1, existingSavingsSB);
                        existingSavingsET.setText("5,00,000");
                    }
                    // Separately from the cost check, savings above 5Cr are handed to
                    // Utils.setMinMaxValue; otherwise the slider moves to the matching 100000
                    // step.
                    if (value > 50000000) {
                        Utils.showConfirmDialogAutoHide(HousePlannerActivity.this,
                                "Values entered has to be between 0 and 5Cr",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                        Utils.setMinMaxValue(value, 0, 50000000, 500, existingSavingsSB, existingSavingsET);
                    } else {
                        existingSavingsSB.setProgress(value / 100000);
                    }

                    existingsavingtxt.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(Float.parseFloat(amount)));

                    selectedSavings = Double.valueOf(amount);

                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(getBaseContext().INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(existingSavingsET.getWindowToken(), 0);
                    }

                    return true;
                }

                return false;
            }
        });

        // Applies a typed return rate. Decimals are allowed, and the slider shows only the
        // whole-number part.
        returnRateET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value = 0;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    manualInput = true;
                    amount = returnRateET.getText().toString();
                    double rate;
                    try {
                        // nf uses the US locale; the whole rate is range-checked, and the cut to
                        // int gives the slider, so 12.7 counts as 12 there.
                        rate = nf.parse(amount).doubleValue();
                        value = (int) rate;
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return true;
                    }
                    if (rate < 1 || rate > 50) {
                        Utils.showConfirmDialogAutoHide(HousePlannerActivity.this,
                                "Returns entered has to be between 1 and 50.",
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                    }
                                });

                        // Any rate below 1 gives value 0 or less and snaps to 1.00. Any rate above
                        // 50 gives value 50 or more and snaps to 50.00, so 50.5 lands on 50.
                        if (value < 1) {
                            returnRateSB.setProgress(0);
                            returnRateET.setText("1.00");
                        } else {
                            returnRateSB.setProgress(50);
                            returnRateET.setText("50.00");
                        }
                        returntxt.setText(returnRateET.getText().toString() + "%");

                    } else {
                        // For example, "12.5" sets progress 12, and the label becomes "12.5%".
                        returnRateSB.setProgress(value);
                        if (!amount.contains(".")) {
                            returntxt.setText(amount + ".00%");
                        } else {
                            returntxt.setText(amount + "%");
                        }

                    }
                    // An entry that nf parses only in part still reaches Double.valueOf and throws there.
                    selectedReturns = Double.valueOf(amount);
                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(getBaseContext().INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(returnRateET.getWindowToken(), 0);
                    }

                    return true;
                }

                return false;
            }
        });

    }

    /**
     * Binds the views, gets the preference store and sets slider dividers. It must run before any
     * listener or calculation touches these fields.
     */
    public void findviewByid() {
        //Obtaining the shared Preference
        preferences = PreferenceManager.getDefaultSharedPreferences(App.getContext());
        editor = preferences.edit();

        scrollView = findViewById(R.id.scrollview);
        mChart = findViewById(R.id.barchart);
        houseInyearET = findViewById(R.id.buyhouseinyrsET);
        currentCostET = findViewById(R.id.currentcostET);
        expectedInflactionET = findViewById(R.id.inflactionET);
        existingSavingsET = findViewById(R.id.existingsavings);
        returnRateET = findViewById(R.id.returnET);

        mainLayoutID = findViewById(R.id.main_layout);

        houseInYearSB = findViewById(R.id.dreamHouseYearSB);
        Utils.setProgressDivider(this, houseInYearSB, 5);
        currentCostSB = findViewById(R.id.currentcostSB);
        Utils.setProgressDivider(this, currentCostSB, 10);
        expectedInflactionSB = findViewById(R.id.inflactionSb);
        Utils.setProgressDivider(this, expectedInflactionSB, 6);
        existingSavingsSB = findViewById(R.id.existingsavingsSB);
        Utils.setProgressDivider(this, existingSavingsSB, 10);
        returnRateSB = findViewById(R.id.returnrateSB);
        Utils.setProgressDivider(this, returnRateSB, 5);

        houseInYeartxt = findViewById(R.id.yearsTxt);
        currentCosttxt = findViewById(R.id.currentCost);
        inflationtxt = findViewById(R.id.inflationTxt);
        existingsavingtxt = findViewById(R.id.savingsTxt);
        returntxt = findViewById(R.id.returnTxt);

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
        btnReset = findViewById(R.id.btn_reset);
        btnCalculate = findViewById(R.id.btn_calculate);

        // Cost and savings labels start filled here because the slider listeners are attached only
        // after the initial progress is set.
        currentCosttxt.setText("\u20B9 " + "75,00,000");
        existingsavingtxt.setText("\u20B9 " + "5,00,000");
    }

    /**
     * The toolbar back arrow routes to onBackPressed, so it behaves like the system back key.
     * Nothing is set up when the layout has no toolbar.
     */
    private void setUpToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.back_button);
            toolbar.setTitle(" House Planner");
            toolbar.setLogo(R.drawable.house_header);
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_calculators_and_tools, menu);
        // The share entry is found in the calculators menu; tapping it checks storage permission
        // and then captures the screen.
        searchItem = menu.findItem(R.id.action_share);
        searchItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // isStoragePermissionGranted writes the StoragePermission preference before
                // returning, and the screenshot depends on that stored flag, not on the method's
                // return value.
                isStoragePermissionGranted();
                if (preferences.getBoolean("StoragePermission", false)) {

                    screenShot();
                }

                // Returning false leaves the click unconsumed, so normal menu handling still runs.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each branch stores true under StoragePermission. On API 23 and later without the grant, it
     * also starts the system request with request code 1 and returns false.
     */
    public boolean isStoragePermissionGranted() {
        OFAApplication.getInstance().setIsAppBackground(false);
        // Below API 23 the storage permission comes with installation, so no runtime check is
        // made.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                editor.putBoolean("StoragePermission", true).commit();
                return true;
            } else {
                try {
                    editor.putBoolean("StoragePermission", true).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            editor.putBoolean("StoragePermission", true).commit();
            return true;
        }
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its current size. A view that has not been laid
     * out has zero size, createBitmap then throws, and null is returned after logging.
     */
    private Bitmap screenShot(View view) {

        Bitmap bm = null;
        try {
            bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("HousePlannerActivity", e, null);
        }
        return bm;

    }

    /**
     * Saves the bitmap as a PNG in a Screenshots folder under the app's external Downloads
     * directory, creating the folder if needed. It returns null when the file cannot be created or
     * written, including when bm is null.
     */
    private static File saveBitmap(Bitmap bm, String fileName) {
        File imageFile = null;
        try {
            final String path = App.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/Screenshots";
            File dir = new File(path);
            if (!dir.exists())
                dir.mkdirs();

            imageFile = new File(dir, fileName);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("HousePlannerActivity", e, null);
        }
        // Try-with-resources closes the stream even when compress throws; a null imageFile makes
        // the FileOutputStream constructor throw, and that is caught below.
        try (FileOutputStream fOut = new FileOutputStream(imageFile)) {
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("AumDashboardActivity", e, null);
            imageFile = null;
        }
        return imageFile;
    }

    /**
     * Captures the main layout, saves it and opens a share chooser. Each share overwrites the same
     * file name, and any failure along the way, such as a null file, is caught and logged.
     */
    public void screenShot() {

        try {
            File imageFile = saveBitmap(screenShot(mainLayoutID), "mantis_image.png");
            Log.i("chase", "filepath: " + imageFile.getAbsolutePath());
            // The authority string must match a FileProvider declared for this app, or
            // getUriForFile throws and the share is dropped by the catch below.
            Uri path = FileProvider.getUriForFile(this, "com.norravik.provider", new File(imageFile.getAbsolutePath()));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, path);
            intent.setType("image/*");
            // Lets the receiving app read the content URI without holding storage permission
            // itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "share via"));
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("HousePlannerActivity", e, null);
        }
    }

    @Override
    public void onClick(View view) {

        // Calculate recomputes only after validation; Reset restores defaults and recomputes
        // unconditionally.
        switch (view.getId()) {
            case R.id.btn_calculate:
                // The validators run left to right with short-circuit &&, so after the first
                // failure the remaining fields are not checked or copied into their selected*
                // values.
                if (houseInYrsETConditions() && currentCostETCondition() && expectedInflationCondition() && SavingsETCondition() && returnETCondition()) {
                    calculationAndDrawChart();
                }
                break;
            case R.id.btn_reset:
                onReset();
                break;
        }
    }

    /**
     * The order is required. The deficit needs appreciation and future cost; the lump sum and SIP
     * need the deficit; and the chart needs every per-year list built for the same year count.
     */
    public void calculationAndDrawChart() {
        calculateAppreciation(selectedReturns, selectedhouseInYear, selectedSavings);
        calculateFutureValue(selectedInflation, selectedhouseInYear, selectedCurrentCost);
        deficitFutureCost(selectedhouseInYear);
        lumpsumInvestmentRequired(selectedhouseInYear);
        monthlySipRequired(selectedhouseInYear);
        calculationForStartInvestmentAspects(selectedhouseInYear);

        // A deficit of zero or less means the grown savings already cover the inflated cost, so a
        // dialog replaces the chart update.
        if (deficitFutureCost <= 0.00) {
            showDialogWithCrossIcon(HousePlannerActivity.this, scrollView, selectedSavings, selectedReturns, "Your Dream House cost can be achieved using appreciated value of  your existing savings");
        } else {
            setDataForChart(selectedhouseInYear);
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, so only the close icon dismisses it. Closing
     * scrolls the page to the top and resets every input.
     */
    public void showDialogWithCrossIcon(Activity activity, final ScrollView scrollView, Double existingSavings, Double returns, String message) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.deficit_value_popup);
        TextView textView = dialog.findViewById(R.id.poupTxt);
        ImageView closeImageView = dialog.findViewById(R.id.closePopup);
        // The return is printed as the Double's text plus "0%": 12.0 becomes "12.00%", and 12.5
        // becomes "12.50%".
        textView.setText(message + " " + new DecimalFormat("##,##,##0").format(existingSavings) + " @ expected returns of " + returns + "0%");
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                onReset();
            }
        });
        dialog.show();
    }

    /**
     * Restores the five defaults in the fields, labels and sliders, then recalculates. The years
     * field is not written here; only the years slider listener, which has no manualInput check,
     * writes it when its progress changes.
     */
    private void onReset() {
        // Set first so moving the guarded sliders below does not rewrite the fields and selected*
        // values set here.
        manualInput = true;
        selectedhouseInYear = 20.0;
        // 750000 × 10 gives the same 7500000 default cost as at startup.
        selectedCurrentCost = 750000 * 10.0;
        selectedInflation = 7.00;
        selectedSavings = 500000.00;
        selectedReturns = 12.00;
        currentCostET.setText(new StringBuilder(String.valueOf(7500000)));
        existingSavingsET.setText(new StringBuilder(String.valueOf(500000)));

        expectedInflactionET.setText("7.00");
        returnRateET.setText("12.00");

        currentCosttxt.setText("\u20B9 " + "75,00,000");
        existingsavingtxt.setText("\u20B9 " + "5,00,000");
        inflationtxt.setText("7.00%");
        returntxt.setText("12.00%");
        Utils.setSeekbarProgressAndMaxvalue(50, 20, houseInYearSB);
        Utils.setSeekbarProgressAndMaxvalue(500, 75, currentCostSB);
        Utils.setSeekbarProgressAndMaxvalue(18, 7, expectedInflactionSB);
        Utils.setSeekbarProgressAndMaxvalue(500, 5, existingSavingsSB);
        Utils.setSeekbarProgressAndMaxvalue(50, 12, returnRateSB);

        // Recalculating with the default inputs redraws the chart, or shows the no-deficit dialog
        // again if the defaults have no shortfall.
        calculationAndDrawChart();

    }

    /**
     * Computes the total grown value of the existing savings at the return rate over the whole
     * term, plus one value per year from 1 to numberOfYear. The savings amount is passed negated
     * and the rate as a fraction, so 12 becomes 0.12.
     */
    public void calculateAppreciation(Double investmentReturns, Double numberOfYear, Double existingSavings) {
        totalAppreciationAL = new ArrayList<>();
        totalAppreciation = Utils.appreciationOfExistingSavings(investmentReturns / 100.00, numberOfYear, 0.00, -existingSavings, false);
        // With 20 years the loop makes 20 calls, for years 1 through 20; the last entry is
        // computed the same way as totalAppreciation.
        for (int i = 0; i < numberOfYear; i++) {
            totalAppreciationAL.add(Utils.appreciationOfExistingSavings(investmentReturns / 100.00, i + 1, 0.00, -existingSavings, false));
        }

        appreciationTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(totalAppreciation));
    }

    /**
     * Same computation as calculateAppreciation, applied to today's cost at the inflation rate: a
     * total inflated cost and one value per year.
     */
    public void calculateFutureValue(Double inflationRate, Double numberOfYear, Double currentCost) {
        totalFutureCostAL = new ArrayList<>();
        totalFutureValue = Utils.appreciationOfExistingSavings(inflationRate / 100.00, numberOfYear, 0.00, -currentCost, false);
        for (int i = 0; i < numberOfYear; i++) {
            totalFutureCostAL.add(Utils.appreciationOfExistingSavings(inflationRate / 100.00, i + 1, 0.00, -currentCost, false));
        }

        futureCostTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(totalFutureValue));
    }

    /**
     * Subtracts grown savings from inflated cost, both for the total and for each year. Both
     * per-year lists must already exist with at least numberOfYear entries, or get(i) throws.
     */
    public void deficitFutureCost(Double numberOfYear) {
        totalDeficitFutureCost = new ArrayList<>();
        // A negative result means savings outgrow the cost; calculationAndDrawChart checks this
        // value to choose between the dialog and the chart.
        deficitFutureCost = totalFutureValue - totalAppreciation;

        for (int i = 0; i < numberOfYear; i++) {
            totalDeficitFutureCost.add(totalFutureCostAL.get(i) - totalAppreciationAL.get(i));
        }
        deficitFutureCostTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(deficitFutureCost));

    }

    /**
     * Computes the lump sum needed today, using Utils.presentValue at the yearly return rate over
     * the whole term, to cover the deficit. It then records that lump sum's value at the end of
     * each year for the chart.
     */
    public void lumpsumInvestmentRequired(Double numberOfYear) {
        lumpsumInvstmntReqAL = new ArrayList<>();
        lumpsuminvstmntReq = Utils.presentValue(selectedReturns / 100.00, numberOfYear, 0.00, -deficitFutureCost, false);

        for (int i = 0; i < numberOfYear; i++) {
            // The per-year values start from the negated lump sum with no payments, for years 1 to
            // numberOfYear.
            lumpsumInvstmntReqAL.add(Utils.futureValue(selectedReturns / 100.00, i + 1, 0.00, -lumpsuminvstmntReq, false));
        }

        lumpsumInvstmentReqTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(lumpsuminvstmntReq));
    }

    /**
     * Computes the monthly SIP with Utils.pmt using the monthly rate and month count; for example,
     * 12% over 20 years becomes a rate of 0.01 over 240 months. Each per-year entry is the value
     * of those payments after (i + 1) × 12 months.
     */
    public void monthlySipRequired(Double numberOfYear) {
        monthlySipReqAL = new ArrayList<>();
        monthlySipReq = Utils.pmt(selectedReturns / 100.00 / 12, numberOfYear * 12, 0.00, -deficitFutureCost, false);

        for (int i = 0; i < numberOfYear; i++) {
            monthlySipReqAL.add(Utils.futureValue(selectedReturns / 100.00 / 12, (i + 1) * 12, -monthlySipReq, 0.00, false));
        }

        sipRequiredTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(monthlySipReq));
    }

    private ArrayList<Entry> getLineEntriesData(ArrayList<Entry> arrayList, Double numberOfYear) {
        for (int i = 0; i < numberOfYear; i++) {
            // The x value is the 0-based year index, matching the bar positions; the y value goes
            // from Double to float through its decimal string.
            arrayList.add(
                    new Entry(
                            (float) i,
                            Float.valueOf(monthlySipReqAL.get(i).toString())));
        }

        return arrayList;
    }

    /**
     * Builds the two line series shown over the bars, a green SIP line and an orange lump-sum
     * line, both drawn as smooth curves without value labels.
     */
    private LineData generateLineData(Double numberOfYear) {
        LineData lineData = new LineData();

        entries = new ArrayList<>();

        entries2 = new ArrayList<>();
        // Both entry lists are also kept in the fields, because the marker view built in
        // setDataForChart reads them.
        entries = getLineEntriesData(entries, numberOfYear);
        entries2 = getSecondLineEntriesData(entries2, numberOfYear);

        LineDataSet dataSet = new LineDataSet(entries, "SIP Investment");

        LineDataSet dataSet2 = new LineDataSet(entries2, "Lumpsum Investment");

        dataSet.setLineWidth(2.5f);
        dataSet.setCircleRadius(5f);
        dataSet.setColor(getResources().getColor(R.color.line_chart_green));
        dataSet.setCircleColor(getResources().getColor(R.color.line_chart_green));
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawValues(false);

        dataSet2.setLineWidth(2.5f);
        dataSet2.setCircleRadius(5f);
        dataSet2.setColor(getResources().getColor(R.color.line_chart_orange));
        dataSet2.setCircleColor(getResources().getColor(R.color.line_chart_orange));
        dataSet2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet2.setDrawValues(false);


        lineData.addDataSet(dataSet);
        lineData.addDataSet(dataSet2);

        return lineData;
    }

    /**
     * Same as getLineEntriesData, but for the lump-sum growth series.
     */
    private ArrayList<Entry> getSecondLineEntriesData(ArrayList<Entry> secondArrayList, Double numberOfYear) {
        for (int i = 0; i < numberOfYear; i++) {
            secondArrayList.add(
                    new Entry(
                            (float) i,
                            Float.valueOf(lumpsumInvstmntReqAL.get(i).toString())));
        }

        return secondArrayList;
    }

    /*
     * method is used to render plot chart an draw bars
     * */
    public void setDataForChart(Double numberOfYear) {
        // Builds one bar per year from totalDeficitFutureCost at x = 0 to numberOfYear − 1, so
        // bars line up with the line points.
        ArrayList<BarEntry> valueSet1 = new ArrayList<>();

        valueSet1.clear();

        for (int i = 0; i < numberOfYear; i++) {
            valueSet1.add(new BarEntry(i, new float[]{Float.valueOf(totalDeficitFutureCost.get(i) + "")}));
        }

        BarDataSet set1 = new BarDataSet(valueSet1, "House Cost");

        // A single colour and a single stack label, because each bar holds one value.
        set1.setColors(new int[]{getResources().getColor(R.color.dark_blue)});
        set1.setStackLabels(new String[]{"House Cost"});

        BarData data = new BarData(set1);
        // The bar width 0.30 works with the ±0.35 x-axis padding set below, so the first and last
        // bars are not cut at the chart edges.
        data.setBarWidth(0.30f); // set custom bar width
        data.setDrawValues(false);

        CombinedData combinedData = new CombinedData();
        // Line data and bar data go into the same CombinedData, so they share the x positions and
        // the left axis.
        combinedData.setData(generateLineData(numberOfYear));
        combinedData.setData(data);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setStartAtZero(true);

        mChart.getAxisRight().setEnabled(false);
        // Sets the axis floor to zero or to the lowest negative value, whichever is lower.
        leftAxis.setAxisMinimum(Math.min(0f, combinedData.getYMin()));
        // Sets the left axis granularity to 10000 rupees.
        leftAxis.setGranularity(10000f);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Bottom x-axis with a label every 1 unit, so each year index gets at most one label.
        xAxis.setXOffset(20);
        xAxis.setGranularity(1f); // interval 1
        xAxis.setDrawGridLines(false);

        Date currentTime = new Date();
        // The month name and the year number come from the device's current date and default
        // locale; the month name goes to the marker view.
        SimpleDateFormat format = new SimpleDateFormat("MMMM");
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        String date = format.format(currentTime);
        int yearValue = Integer.parseInt(yearFormat.format(currentTime));
        System.out.println("date-----:" + date);

        final ArrayList<String> xAxes = new ArrayList<>();
        // Label i is the current year plus i, so index 0 shows this year and index 19 the year 19
        // years on.
        for (int i = 0; i < numberOfYear; i++) {
            xAxes.add(i, String.valueOf(yearValue + i));
        }

        // Maps an axis position to its year label. Positions are cut to int, so −0.35 reads as
        // index 0; an index past the list throws, is caught, and gives no label.
        mChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {


                int val = (int) value;
                try {
                    return xAxes.get(val);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });

        mChart.setData(combinedData);
        // The axis is widened 0.35 past the first and last data points, using the x range of the
        // data set just before.
        mChart.getXAxis().setAxisMaximum(combinedData.getXMax() + 0.35f);
        mChart.getXAxis().setAxisMinimum(combinedData.getXMin() - 0.35f);
        mChart.getDescription().setEnabled(false);
        mChart.setHighlightPerTapEnabled(true);
        mChart.invalidate();

        // The marker gets the bar values, both line series, the year labels and the month name, so
        // a tapped point can show the matching figures.
        CustomMarkerView mv = new CustomMarkerView(getApplicationContext(), R.layout.custom_marker_view, valueSet1, entries, entries2, xAxes, false, "houseplanner", true, date, mChart);
        mChart.setMarker(mv);
    }

    /**
     * Computes lump sum and monthly SIP for starting today, or after 1, 3 or 5 years, by
     * shortening the term while keeping the same deficit target. The shorter terms need larger
     * amounts.
     */
    public void calculationForStartInvestmentAspects(Double numberOfYear) {
        //for today
        ifInvstmntStartTodayLump = Utils.presentValue(selectedReturns / 100.00, numberOfYear, 0.00, -deficitFutureCost, false);
        // The today figures use the same formulas and inputs as lumpsumInvestmentRequired and
        // monthlySipRequired, so they show the same amounts.
        ifInvstmntStartTodaySIP = Utils.pmt(selectedReturns / 100.00 / 12, numberOfYear * 12, 0.00, -deficitFutureCost, false);

        invstmntStartTodayLumpTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(ifInvstmntStartTodayLump));
        invstmntStartTodaySIPTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(ifInvstmntStartTodaySIP));

        //for 1 year
        if (numberOfYear > 1) {
            // Computed only when the plan is longer than the delay. For example, 3 years gives a
            // 2-year term for the 1-year delay, and "NA" for the 3- and 5-year delays, since the
            // check is strictly greater.
            ifInvstmntStartBy1YrLump = Utils.presentValue(selectedReturns / 100.00, numberOfYear - 1, 0.00, -deficitFutureCost, false);
            ifInvstmntStartBy1YrSIP = Utils.pmt(selectedReturns / 100.00 / 12, (numberOfYear - 1) * 12, 0.00, -deficitFutureCost, false);

            invstmntStart1YearLumpTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy1YrLump));
            invstmntStart1YearSIPTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy1YrSIP));
        } else {
            // "NA" replaces both figures. The matching ifInvstmnt fields keep whatever they held
            // from an earlier calculation.
            invstmntStart1YearLumpTV.setText("NA");
            invstmntStart1YearSIPTV.setText("NA");
        }

        //for 3 year
        if (numberOfYear > 3) {
            ifInvstmntStartBy3YrLump = Utils.presentValue(selectedReturns / 100.00, numberOfYear - 3, 0.00, -deficitFutureCost, false);
            ifInvstmntStartBy3YrSIP = Utils.pmt(selectedReturns / 100.00 / 12, (numberOfYear - 3) * 12, 0.00, -deficitFutureCost, false);

            invstmntStart3YearLumpTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy3YrLump));
            invstmntStart3yearSIPTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy3YrSIP));
        } else {
            invstmntStart3YearLumpTV.setText("NA");
            invstmntStart3yearSIPTV.setText("NA");
        }

        //for 5 year
        if (numberOfYear > 5) {
            ifInvstmntStartBy5YrLump = Utils.presentValue(selectedReturns / 100.00, numberOfYear - 5, 0.00, -deficitFutureCost, false);
            ifInvstmntStartBy5YrSIP = Utils.pmt(selectedReturns / 100.00 / 12, (numberOfYear - 5) * 12, 0.00, -deficitFutureCost, false);

            invstmntStart5YearLumpTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy5YrLump));
            invstmntStart5YearSIPTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy5YrSIP));
        } else {
            invstmntStart5YearLumpTV.setText("NA");
            invstmntStart5YearSIPTV.setText("NA");
        }
    }

    /**
     * Checks the year field for Calculate. It applies the value to the slider and label and
     * returns false on a parse failure or a value outside 1–50, focusing the field.
     */
    public boolean houseInYrsETConditions() {
        boolean status = true;
        manualInput = true;
        String amount = houseInyearET.getText().toString();
        // Years must be a plain integer; "20.0" or empty text fails the check here.
        int value;
        try {
            value = Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            houseInyearET.requestFocus();
            return false;
        }
        // An out-of-range value shows the message and sets status false, but the code below still
        // runs, so the label and stored year take the typed text.
        if (value < 1 || value > 50) {
            Utils.showConfirmDialogAutoHide(HousePlannerActivity.this,
                    "Year entered has to be between 1 and 50.",
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                        }
                    });
            Utils.setMinMaxValue(value, 1, 50, 50, houseInYearSB, houseInyearET);
            houseInyearET.requestFocus();
            status = false;

        } else {
            houseInYearSB.setProgress(value);
        }

        // This point is reached only after a successful integer parse, so Double.valueOf here does
        // not throw.
        selectedhouseInYear = Double.valueOf(amount);
        houseInYeartxt.setText(amount);
        return status;
    }

    /**
     * Checks the cost field for Calculate. Text that does not parse leaves value at 0, which fails
     * the 100000 minimum, so empty or non-numeric text returns false.
     */
    public boolean currentCostETCondition() {
        boolean status = true;

        manualInput = true;
        String amount = currentCostET.getText().toString().replace(",", "");
        int value = 0;
        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Same limits as the Enter handler: 100000 to 50000000.
        if (value < 100000 || value > 50000000) {
            Utils.showConfirmDialogAutoHide(HousePlannerActivity.this,
                    "Values entered has to be between 1,00,000 and 5Cr.",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
            Utils.setMinMaxValue(value, 100000, 50000000, 500, currentCostSB, currentCostET);

            currentCostET.requestFocus();
            status = false;

        } else {
            currentCostSB.setProgress(value / 100000);
        }

        // Empty text reaches Float.parseFloat and throws; the catch keeps the old label and stored
        // cost.
        try {
            currentCosttxt.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(Float.parseFloat(amount)));
            selectedCurrentCost = Double.valueOf(amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Checks the inflation field for Calculate. Only the whole-number part is range-checked, so
     * "18.9" passes as 18 while 18.9 is stored; a failed parse leaves 0 and fails.
     */
    public boolean expectedInflationCondition() {
        boolean status = true;

        manualInput = true;
        String amount = expectedInflactionET.getText().toString();
        int value = 0;
        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // For example, "0.5" becomes 0 and is rejected, while "1.2" becomes 1 and is accepted.
        if (value < 1 || value > 18) {
            Utils.showConfirmDialogAutoHide(HousePlannerActivity.this,
                    "Returns entered has to be between 1 and 18.",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
            Utils.setMinMaxValue(value, 1, 18, 18, expectedInflactionSB, expectedInflactionET);

            expectedInflactionET.requestFocus();
            status = false;

        } else {
            // The slider takes the whole-number part. The label below adds only "%", without
            // padding "7" to "7.00".
            expectedInflactionSB.setProgress(value);

        }
        try {
            inflationtxt.setText(amount + "%");
            selectedInflation = Double.valueOf(amount);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Checks the savings field for Calculate. It returns false if savings exceed the cost field,
     * exceed 5Cr, or cannot be shown as a number; savings equal to the cost pass.
     */
    public boolean SavingsETCondition() {
        boolean status = true;
        manualInput = true;
        String amount = existingSavingsET.getText().toString().replace(",", "");
        // stays false when the savings exceed the 5Cr limit
        boolean result = false;
        int value = 0;
        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Compares against the cost field's own text with commas removed. For example, savings of
        // 8000000 against a cost of 7500000 fails and puts the field back to 5,00,000.
        if (value > Integer.parseInt(currentCostET.getText().toString().replace(",", ""))) {
            Utils.showConfirmDialogAutoHide(HousePlannerActivity.this,
                    "Your Dream House cost can be achieved using your existing savings.",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
            Utils.setSeekbarProgressAndMaxvalue(500, 1, existingSavingsSB);
            existingSavingsET.setText("5,00,000");
            existingSavingsET.requestFocus();
            status = false;
        }
        // Over 5Cr the slider and field are handed to Utils.setMinMaxValue, and result stays
        // false.
        if (value > 50000000) {
            Utils.showConfirmDialogAutoHide(HousePlannerActivity.this,
                    "Values entered has to be between 0 and 5Cr",
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        }
                    });
            Utils.setMinMaxValue(value, 0, 50000000, 500, existingSavingsSB, existingSavingsET);
            existingSavingsET.requestFocus();

        } else {
            existingSavingsSB.setProgress(value / 100000);
            // status carries the outcome of the cost comparison above, so passing this limit alone
            // is not enough.
            result = status;
        }

        try {
            existingsavingtxt.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(Float.parseFloat(amount)));
            selectedSavings = Double.valueOf(amount);
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure leaves value 0, which passes both comparisons; empty text is then
            // caught here, and the method returns false.
            result = false;
        }
        return result;
    }

    /**
     * Checks the return field for Calculate. The full decimal rate must lie within 1–50, the
     * slider takes the whole-number part, and a failed parse leaves rate 0, which fails.
     */
    public boolean returnETCondition() {
        boolean status = true;

        manualInput = true;
        String amount = returnRateET.getText().toString();
        int value = 0;
        double rate = 0;
        try {
            // The whole rate is range-checked, so 50.5 is rejected; the integer part sets the bar.
            rate = nf.parse(amount).doubleValue();
            value = (int) rate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Unlike expectedInflationCondition, the decimal value is checked, so 50.5 is rejected
        // here although its whole-number part is 50.
        if (rate < 1 || rate > 50) {
            Utils.showConfirmDialogAutoHide(HousePlannerActivity.this,
                    "Returns entered has to be between 1 and 50.",
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                        }
                    });
            Utils.setMinMaxValue(value, 1, 50, 50, returnRateSB, returnRateET);
            returnRateET.requestFocus();
            status = false;

        } else {
            returnRateSB.setProgress(value);
        }

        // The label pads whole numbers to two decimals. Double.valueOf reads the typed text, and
        // if that text is not a number the error is caught and the previous rate is kept.
        try {
            if (!amount.contains(".")) {
                returntxt.setText(amount + ".00%");
            } else {
                returntxt.setText(amount + "%");
            }
            selectedReturns = Double.valueOf(amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return status;
    }

}
