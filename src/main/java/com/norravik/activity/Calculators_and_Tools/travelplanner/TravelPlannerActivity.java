/*
 * Runs a travel savings planner screen with five inputs: years until the trip, current trip cost,
 * inflation, existing savings and expected return. Each input has a seek bar and an edit field,
 * and both write into the shared selected* fields. Moving a bar or pressing Enter only updates
 * those fields and their labels. The numbers are recomputed by calculateAndDrawChart, which runs
 * on create, on reset and when Calculate passes all five checks, calling its steps in a fixed
 * order because each step reads results an earlier one stored. When a deficit remains, the
 * per-year lists feed a combined bar and line chart; otherwise a dialog says savings suffice, and
 * the share menu item sends a PNG of the main layout.
 */
package com.norravik.activity.Calculators_and_Tools.travelplanner;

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
 * Reset and Calculate both go through onClick; every other listener is an anonymous class set up
 * in onCreate.
 */
public class TravelPlannerActivity extends AppCompatActivity implements View.OnClickListener {

    private CombinedChart mChart;
    SeekBar dreamVacationYrsSB, currentCostSB, seekBarExpectedInflaction, seekBarSavings, seekBarReturns;
    TextView dreamVacationYrsTV, currentCostTV, expectedInflactionTV, savingsTV,
            returnTV, invstmntStartTodayLumpTV, invstmntStartTodaySIPTV,
            invstmntStart1YearLumpTV, invstmntStart1YearSIPTV,
            invstmntStart3YearLumpTV, invstmntStart3yearSIPTV,
            invstmntStart5YearLumpTV, invstmntStart5YearSIPTV, futureCostTV, appreciationTV, deficitFutureCostTV,
            lumpsumInvstmentReqTV, sipRequiredTV;
    Toolbar toolbar;
    Button btnCalculate, btnReset;
    EditText dreamVacationYrsET, currentCostET, existingSavingET, expectedEnflactionET, returnRateET;
    /**
     * Set true by the Enter handlers, the validators and onReset, and false when a finger starts
     * dragging a bar. While it is true, the cost, inflation, savings and return bar listeners
     * ignore progress changes. That way a setProgress call made for typed text does not overwrite
     * that text with the bar's whole-number value. The years bar listener does not read it.
     */
    Boolean manualInput = false;
    /**
     * The selected* values are the inputs the calculation steps read. Their defaults (7 years,
     * 600000 cost, 7% inflation, 100000 savings, 12% return) match the text that findviewByid and
     * onReset put in the fields. The zero-initialised values further on hold the latest results
     * written by the calculation methods.
     */
    Double selecteddreamVacationYrs = 7D, selectedCurrentCost = 600000D, selectedExpectedInflation = 7D, selectedSavings = 100000D, selectedReturns = 12D,
            totalAppreciation = 0D, diffAgeForEducation = 10D, rate = 12D, yrsToGetMarried = 20D, totalExistingSavings = 250000D,
            inflationRate = 7D, marrigeCost = 1000000D, totalFutureValue = 0D, deficitFutureCost = 0D, lumpsuminvstmntReq = 0D,
            monthlySipReq = 0D, ifInvstmntStartTodayLump = 0D, ifInvstmntStartTodaySIP = 0D, ifInvstmntStartBy1YrLump = 0D,
            ifInvstmntStartBy1YrSIP = 0D, ifInvstmntStartBy3YrLump = 0D, ifInvstmntStartBy3YrSIP = 0D, ifInvstmntStartBy5YrLump = 0D,
            ifInvstmntStartBy5YrSIP = 0D;
    /**
     * Line chart points for the SIP and lumpsum curves; generateLineData rebuilds them and
     * setDataForChart also hands them to the chart marker.
     */
    ArrayList<Entry> entries, entries2;
    LinearLayout mainLayoutID;
    /**
     * Per-year series, one element per year from year 1 on. Each calculation run replaces the
     * list, and the deficit, chart and marker code all index them by the same year position.
     */
    ArrayList<Double> totalAppreciationAL, totalFutureCostAL, totalDeficitFutureCost, monthlySipReqAL, lumpsumInvstmntReqAL;
    ScrollView scrollView;
    /**
     * US-locale parser, so '.' is the decimal mark and ',' groups digits. parse reads the leading
     * number of the text and throws ParseException when the text does not start with one.
     */
    private NumberFormat nf;
    MenuItem searchItem;
    /**
     * Default shared preferences holding the StoragePermission flag that the share menu item
     * reads.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_planner);
        // Created before any listener can fire, since every Enter handler and validator parses
        // with it.
        nf = NumberFormat.getInstance(Locale.US);

        // The bar listeners are attached only further down, so binding views and positioning the
        // bars here does not rewrite field text or selected values.
        findviewByid();
        setUpToolBar();
        // The first numbers equal each input's largest accepted value divided by its listener's
        // scale: 50 years, 5000 × 1000 = 5000000 cost, 18% inflation, 100 × 50000 = 5000000
        // savings and 50% return. The second numbers equal the defaults divided the same way, e.g.
        // 600 × 1000 = 600000 and 2 × 50000 = 100000.
        Utils.setSeekbarProgressAndMaxvalue(50, 7, dreamVacationYrsSB);
        Utils.setSeekbarProgressAndMaxvalue(5000, 600, currentCostSB);
        Utils.setSeekbarProgressAndMaxvalue(18, 7, seekBarExpectedInflaction);
        Utils.setSeekbarProgressAndMaxvalue(100, 2, seekBarSavings);
        Utils.setSeekbarProgressAndMaxvalue(50, 12, seekBarReturns);

        //code to setChart data and change on seekbar item
        calculateAndDrawChart();


        // Progress maps straight to whole years, with 0 shown as 1. This listener does not check
        // manualInput, so it also runs for the setProgress calls made by the years Enter handler
        // and by vacationYrsETCondition. Both callers assign selecteddreamVacationYrs after
        // setProgress, so their value is the one kept: a typed 7.5 moves the bar to 7 but stores
        // 7.5.
        dreamVacationYrsSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;
            String amount;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress < 1) {
                    dreamVacationYrsET.setText("1");
                } else {
                    dreamVacationYrsET.setText(String.valueOf(progress));
                }
                // The label copies the field rather than the raw progress, so a position of 0
                // reads as 1 in both.
                dreamVacationYrsTV.setText(dreamVacationYrsET.getText().toString());
                selecteddreamVacationYrs = Double.valueOf(dreamVacationYrsET.getText().toString());
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Progress counts thousands: 0 writes 50000 and any other position p writes p × 1000, e.g.
        // 600 gives 600000. The label adds a rupee sign and grouping from the pattern ##,##,##0.
        currentCostSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progressChangedValue = 0;
            String amount;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skipped while manualInput is true, so setProgress(value / 1000) from a typed
                // cost does not replace the typed amount with a multiple of 1000.
                if (!manualInput) {
                    if (progress < 1) {
                        currentCostET.setText("50000");
                    } else {
                        amount = String.valueOf(progress * 1000);
                        currentCostET.setText(amount);
                    }
                    currentCostTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(Float.parseFloat(currentCostET.getText().toString())));
                    selectedCurrentCost = Double.valueOf(currentCostET.getText().toString());
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                // A new drag clears manualInput so the bar drives the field again.
                manualInput = false;
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Progress is whole percent, with 0 shown as 1. The label adds '.00%' while the field
        // keeps the bare number that inflationCondition parses later.
        seekBarExpectedInflaction.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            String amount;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!manualInput) {
                    if (progress < 1) {
                        expectedEnflactionET.setText("1");
                    } else {
                        amount = String.valueOf(progress);
                        expectedEnflactionET.setText(amount);
                    }
                    expectedInflactionTV.setText(expectedEnflactionET.getText().toString() + ".00%");
                    selectedExpectedInflation = Double.valueOf(expectedEnflactionET.getText().toString());
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                manualInput = false;
            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Each bar step is 50000, so position 2 gives 100000 and 100 gives 5000000; position 0
        // writes 0 into the field.
        seekBarSavings.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;
            String amount;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!manualInput) {
                    if (progress < 1) {
                        existingSavingET.setText("0");
                    } else {
                        amount = String.valueOf(progress * 50000);
                        existingSavingET.setText(amount);
                    }
                    // The catch keeps a failed format or conversion from escaping the listener, so
                    // the bar keeps working.
                    try {
                        savingsTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(Float.parseFloat(existingSavingET.getText().toString())));
                        selectedSavings = Double.valueOf(amount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Unlike the other bars, a skipped change also clears manualInput here. So
                    // only the first programmatic change after typed input is ignored, and later
                    // changes update the field again.
                    manualInput = false;
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                manualInput = false;
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // amount is only set once the user has moved this seek bar past 0 at least once.
                // If tracking ends before that, amount is null and the check is skipped. The
                // cost field also has to hold plain digits, because only commas are stripped.
                if (amount != null && Integer.parseInt(amount) > Integer.parseInt(currentCostET.getText().toString().replace(",", ""))) {
                    Utils.showConfirmDialogAutoHide(TravelPlannerActivity.this,
                            "Your Travel Cost can be achieved using your existing savings.", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                    // Puts the bar back at position 2, that is 2 × 50000, the same as the screen's
                    // default.
                    Utils.setSeekbarProgressAndMaxvalue(100, 2, seekBarSavings);
                    existingSavingET.setText("1,00,000");
                }
            }
        });



        // Progress is whole percent, with 0 shown as 1. selectedReturns is read back from the
        // field, so it matches what the label shows.
        seekBarReturns.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;
            String amount;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!manualInput) {
                    if (progress < 1) {
                        returnRateET.setText("1");
                    } else {
                        amount = String.valueOf(progress);
                        returnRateET.setText(amount);
                    }
                    selectedReturns = Double.valueOf(returnRateET.getText().toString());
                    returnTV.setText(returnRateET.getText().toString() + ".00%");
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                manualInput = false;
            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Acts only on the Enter key-down event and returns true to consume it. Any other key
        // returns false and gets the field's normal handling.
        dreamVacationYrsET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value = 0;

            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    manualInput = true;
                    amount = dreamVacationYrsET.getText().toString().replace(",", "");
                    try {
                        // value is a field of this listener, so text that cannot be parsed leaves
                        // the result of the previous press, starting at 0.
                        value = nf.parse(amount).intValue();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The range 1 to 50 matches the bar. When it fails, the dialog appears and
                    // setMinMaxValue gets the typed value, the limits, the bar and the field.
                    if (value < 1 || value > 50) {
                        Utils.showConfirmDialogAutoHide(TravelPlannerActivity.this,
                                "Year entered has to between 1 and 50.", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                        Utils.setMinMaxValue(value, 1, 50, 50, dreamVacationYrsSB, dreamVacationYrsET);

                    } else {
                        // Triggers the years bar listener, which rewrites the field, label and
                        // selected value with the whole number. The lines after this replace the
                        // label and selecteddreamVacationYrs with the typed text.
                        dreamVacationYrsSB.setProgress(value);
                    }
                    // This runs even after clamping and stores the raw typed text, so an entry of
                    // 60 still drives the calculations. An empty entry stores the checked value.
                    selecteddreamVacationYrs = amount.isEmpty() ? value : Double.valueOf(amount);
                    dreamVacationYrsTV.setText(amount);
                    // Hides the keyboard once the entry is handled. The null check covers a
                    // missing input service.
                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(dreamVacationYrsET.getWindowToken(), 0);
                    }

                    return true;
                }
                return false;
            }
        });

        // Same flow as the years field, with the range 50000 to 5000000 and the bar placed at
        // value / 1000, e.g. 750000 gives 750.
        currentCostET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value = 0;

            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Raised before setProgress so the cost bar listener skips that change and the
                    // typed amount stays in the field.
                    manualInput = true;
                    amount = currentCostET.getText().toString().replace(",", "");
                    try {
                        value = nf.parse(amount).intValue();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (value < 50000 || value > 5000000) {
                        Utils.showConfirmDialogAutoHide(TravelPlannerActivity.this,
                                "Values entered has to be between 50K and 50L.", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                        Utils.setMinMaxValue(value, 50000, 5000000, 150, currentCostSB, currentCostET);
                    } else {
                        currentCostSB.setProgress(value / 1000);
                    }
                    // The label and selectedCurrentCost use the typed text even when the range
                    // check failed, so an out-of-range amount stays stored until Calculate runs
                    // currentCostETCondition.
                    try {
                        currentCostTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(Float.parseFloat(amount)));
                        selectedCurrentCost = Double.valueOf(amount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(currentCostET.getWindowToken(), 0);
                    }

                    return true;
                }
                return false;
            }
        });

        // Parses with Double.parseDouble, so commas are not accepted. amountValue and value are
        // fields of this listener and keep the last good entry when the field is empty or not a
        // number.
        expectedEnflactionET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            double amountValue;
            int value = 0;

            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    manualInput = true;
                    amount = expectedEnflactionET.getText().toString();
                    try {
                        if (!amount.equalsIgnoreCase("")) {
                            amountValue = Double.parseDouble(amount);
                            value = (int) amountValue;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The whole decimal is range-checked here, so 18.5 is rejected.
                    // inflationCondition checks only the integer part and accepts it.
                    if (amountValue < 1 || amountValue > 18) {
                        Utils.showConfirmDialogAutoHide(TravelPlannerActivity.this,
                                "Returns entered has to be between 1 and 18.", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                        // The clamped text carries a '%' sign, which inflationCondition strips
                        // before parsing.
                        if (amountValue < 1) {
                            seekBarExpectedInflaction.setProgress(0);
                            expectedEnflactionET.setText("1.00%");
                        } else {
                            seekBarExpectedInflaction.setProgress(18);
                            expectedEnflactionET.setText("18.00%");
                        }
                    } else {
                        // The pattern #.## keeps up to two decimals: 7 formats as '7' and gets
                        // '.00' added, 7.5 stays '7.5' and 7.456 becomes '7.46'.
                        DecimalFormat myFormatter = new DecimalFormat("#.##");
                        if (!myFormatter.format(amountValue).contains(".")) {
                            expectedEnflactionET.setText(myFormatter.format(amountValue) + ".00");
                        } else {
                            expectedEnflactionET.setText(myFormatter.format(amountValue));

                        }
                        // Moves the bar to the integer part, e.g. 7.5 sets 7. The inflation bar
                        // listener skips this because manualInput is set.
                        seekBarExpectedInflaction.setProgress(value);
                        expectedInflactionTV.setText(expectedEnflactionET.getText().toString() + "%");
                    }
                    // This stores the value limited to the 1 to 18 range, matching the field.
                    selectedExpectedInflation = Math.min(18D, Math.max(1D, amountValue));
                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(expectedEnflactionET.getWindowToken(), 0);
                    }

                    return true;
                }
                return false;
            }
        });

        // Two checks run in turn on the same parsed value. The first compares it with the current
        // cost and resets the field and bar to the 100000 default; the second checks the range 0
        // to 5000000. Both use the value and text read before any reset, and selectedSavings is
        // taken from that typed text.
        existingSavingET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value = 0;

            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    manualInput = true;
                    amount = existingSavingET.getText().toString().replace(",", "");


                    try {
                        value = nf.parse(amount).intValue();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Compares with the cost field's whole-number text, not with
                    // selectedCurrentCost.
                    if (value > Integer.parseInt(currentCostET.getText().toString().replace(",", ""))) {
                        Utils.showConfirmDialogAutoHide(TravelPlannerActivity.this,
                                "Your Travel Cost can be achieved using your existing savings.", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                        Utils.setSeekbarProgressAndMaxvalue(100, 2, seekBarSavings);
                        existingSavingET.setText("100000");
                    }
                    if (value < 0 || value > 5000000) {
                        Utils.showConfirmDialogAutoHide(TravelPlannerActivity.this,
                                "Values entered has to be between 0 and 50L.", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                        Utils.setMinMaxValue(value, 0, 5000000, 100, seekBarSavings, existingSavingET);
                    } else {
                        // Each bar step is 50000, so 250000 gives position 5. The savings listener
                        // skips this change because manualInput is set, and then clears the flag.
                        seekBarSavings.setProgress(value / 50000);
                    }
                    try {
                        savingsTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(Float.parseFloat(amount)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        selectedSavings = Double.valueOf(amount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(existingSavingET.getWindowToken(), 0);
                    }

                    return true;
                }
                return false;
            }
        });

        // Same flow as the inflation field, with the range 1 to 50 and the bar at the integer
        // part.
        returnRateET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            double amountValue;
            int value = 0;

            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    manualInput = true;
                    amount = returnRateET.getText().toString();
                    try {
                        if (!amount.equalsIgnoreCase("")) {
                            amountValue = Double.parseDouble(amount);
                            value = (int) amountValue;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (amountValue < 1 || amountValue > 50) {
                        Utils.showConfirmDialogAutoHide(TravelPlannerActivity.this,
                                "Returns entered has to be between 1 and 50.", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                        if (amountValue < 1) {
                            seekBarReturns.setProgress(0);
                            returnRateET.setText("1.00%");
                        } else {
                            seekBarReturns.setProgress(50);
                            returnRateET.setText("50.00%");
                        }
                        // After clamping, the field already ends in "%", so the label copies it
                        // as it is.
                        returnTV.setText(returnRateET.getText().toString());
                    } else {
                        DecimalFormat myFormatter = new DecimalFormat("#.##");
                        if (!myFormatter.format(amountValue).contains(".")) {
                            returnRateET.setText(myFormatter.format(amountValue) + ".00");
                        } else {
                            returnRateET.setText(myFormatter.format(amountValue));
                        }
                        // The return bar listener skips this setProgress because manualInput is
                        // set, so the formatted text stays.
                        seekBarReturns.setProgress(value);
                        returnTV.setText(returnRateET.getText().toString() + "%");
                    }
                    // This stores the value limited to the 1 to 50 range, matching the field.
                    selectedReturns = Math.min(50D, Math.max(1D, amountValue));
                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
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
     * Binds every view, opens the default preferences and their editor, attaches the Reset and
     * Calculate handlers and writes the default text. The calculations read the selected* fields,
     * not this text, until a check or listener copies the text over, so the two must agree.
     */
    public void findviewByid() {
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        preferences = PreferenceManager.getDefaultSharedPreferences(OFAApplication.getContext());
        editor = preferences.edit();
        mainLayoutID = (LinearLayout) findViewById(R.id.main_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mChart = (CombinedChart) findViewById(R.id.barchart);

        dreamVacationYrsET = (EditText) findViewById(R.id.dreamVacationYrs);
        currentCostET = (EditText) findViewById(R.id.currentcostET);
        expectedEnflactionET = (EditText) findViewById(R.id.inflactionET);
        existingSavingET = (EditText) findViewById(R.id.existingsavings);
        returnRateET = (EditText) findViewById(R.id.returnET);

        dreamVacationYrsSB = (SeekBar) findViewById(R.id.seekBarTime);
        Utils.setProgressDivider(TravelPlannerActivity.this, dreamVacationYrsSB, 5);
        currentCostSB = (SeekBar) findViewById(R.id.currentcostSB);
        Utils.setProgressDivider(TravelPlannerActivity.this, currentCostSB, 5);
        seekBarExpectedInflaction = (SeekBar) findViewById(R.id.seekBarInflaction);
        Utils.setProgressDivider(TravelPlannerActivity.this, seekBarExpectedInflaction, 6);
        seekBarSavings = (SeekBar) findViewById(R.id.seekBarExistingSavings);
        Utils.setProgressDivider(TravelPlannerActivity.this, seekBarSavings, 5);
        seekBarReturns = (SeekBar) findViewById(R.id.seekBarInterest);
        Utils.setProgressDivider(TravelPlannerActivity.this, seekBarReturns, 5);

        dreamVacationYrsTV = (TextView) findViewById(R.id.yearsTxt);
        currentCostTV = (TextView) findViewById(R.id.currentCost);
        expectedInflactionTV = (TextView) findViewById(R.id.inflationTxt);
        savingsTV = (TextView) findViewById(R.id.savingsTxt);
        returnTV = (TextView) findViewById(R.id.returnTxt);


        invstmntStartTodayLumpTV = (TextView) findViewById(R.id.todayLumpsumm);
        invstmntStartTodaySIPTV = (TextView) findViewById(R.id.todaySip);
        invstmntStart1YearLumpTV = (TextView) findViewById(R.id.year1Lumpsum);
        invstmntStart1YearSIPTV = (TextView) findViewById(R.id.year1Sip);
        invstmntStart3YearLumpTV = (TextView) findViewById(R.id.year3Lumpsum);
        invstmntStart3yearSIPTV = (TextView) findViewById(R.id.year3Sip);
        invstmntStart5YearLumpTV = (TextView) findViewById(R.id.year5Lumpsum);
        invstmntStart5YearSIPTV = (TextView) findViewById(R.id.year5Sip);

        futureCostTV = (TextView) findViewById(R.id.txtfuturecost);
        appreciationTV = (TextView) findViewById(R.id.appreciationsavings);
        deficitFutureCostTV = (TextView) findViewById(R.id.deficitfuturecost);
        lumpsumInvstmentReqTV = (TextView) findViewById(R.id.lumpsumrequired);
        sipRequiredTV = (TextView) findViewById(R.id.monthlysiprequired);

        btnReset = findViewById(R.id.btn_reset);
        btnCalculate = findViewById(R.id.btn_calculate);

        btnReset.setOnClickListener(this);
        btnCalculate.setOnClickListener(this);

        // Must stay in step with onReset, which writes the same text and values.
        dreamVacationYrsET.setText("7");
        dreamVacationYrsTV.setText("7");
        currentCostET.setText("600000");
        currentCostTV.setText("\u20B9 6,00,000");
        savingsTV.setText("\u20B9 1,00,000");
        existingSavingET.setText("100000");
        expectedEnflactionET.setText("7.00");
        returnRateET.setText("12.00");
        expectedInflactionTV.setText("7.00%");
        returnTV.setText("12.00%");


    }

    /**
     * Clears focus from every edit field after each resume, so none holds the cursor when the
     * screen comes back.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        dreamVacationYrsET.clearFocus();
        currentCostET.clearFocus();
        expectedEnflactionET.clearFocus();
        existingSavingET.clearFocus();
        returnRateET.clearFocus();
    }

    /**
     * Runs only when the layout has a toolbar. The toolbar becomes the action bar, and its back
     * arrow calls onBackPressed.
     */
    private void setUpToolBar() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.back_button);
            toolbar.setTitle(" Travel Planner");
            toolbar.setLogo(R.drawable.travel_header);
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Inflates the shared calculators menu and wires its share item. The click handler asks for
     * storage permission, then takes and shares the screenshot only if the StoragePermission
     * preference is true. It returns false, so the click is not marked as consumed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calculators_and_tools, menu);
        searchItem = menu.findItem(R.id.action_share);
        searchItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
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
     * Calculate joins the five checks with &&, so they stop at the first failure. A bad year
     * leaves the cost, inflation, savings and return fields unchecked, their selected values
     * unchanged, and no calculation run.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_reset:
                onReset();
                break;

            case R.id.btn_calculate:
                if (vacationYrsETCondition() && currentCostETCondition() && inflationCondition() && savingsETCondition() && returnRateETCondition()) {
                    calculateAndDrawChart();
                }
                break;
        }

    }

    /**
     * The steps run in the order below because each one reads what the previous one stored. The
     * deficit needs totalFutureValue and totalAppreciation, the lumpsum, SIP and later-start steps
     * need deficitFutureCost, and the chart needs every per-year list. By the formulas, the
     * defaults give savings of about 100000 × 1.12^7 ≈ 221068 and a cost of about 600000 × 1.07^7
     * ≈ 963469, leaving a deficit near 742401.
     */
    public void calculateAndDrawChart() {

        // To show Appreciation for existing savings using formula: A = P (1 + r) ^ y
        //Where A = Final amount
        // P = Existing savings (assume its a lumpsum amount)
        // r = Expected interest rate
        // y = number of years until the vacation

        calculateAppreciation(selectedReturns, selecteddreamVacationYrs, selectedSavings);

        //To show future value of travel cost using formula: FV = Current cost * (1+i) ^ n
        // Where FV = Future value
        //      i = expected inflation rate
        //      n = number of years to implementation

        calculateFutureValue(selectedExpectedInflation, selecteddreamVacationYrs, selectedCurrentCost);
        //Code to Calculate deficit by using formula: Deficit = future cost - Value of existing savings
        deficitFutureCost(selecteddreamVacationYrs);
        //lumpsum required today to cover the deficit (present value of the deficit)
        lumpsumInvestmentRequired(selecteddreamVacationYrs);
        //monthly SIP required to cover the deficit
        monthlySipRequired(selecteddreamVacationYrs);
        //to be calculated using formula : PV=future value(the outstanding expense),n =number of years prior to implementation, i = rate of return
        calculationForStartInvestmentAspects(selecteddreamVacationYrs);


        // A deficit of zero or less means the savings suffice, so the dialog is shown and the
        // chart keeps whatever it drew before. Otherwise the chart is rebuilt from the new lists.
        if (deficitFutureCost <= 0) {
            showDialogWithCrossIcon(TravelPlannerActivity.this, scrollView, selectedSavings, selectedReturns, "Your Travel cost can be achieved using appreciated value of your existing savings");
        } else {
            setDataForChart(selecteddreamVacationYrs);
        }
    }

    /**
     * Builds a modal dialog without a title. setCancelable(false) ignores the back key and outside
     * taps, so only the cross icon closes it. Closing scrolls to the top and calls onReset, which
     * recalculates with the defaults; those leave a positive deficit, so the dialog does not
     * reopen by itself.
     */
    public void showDialogWithCrossIcon(Activity activity, ScrollView scrollView, Double selectedSavings, Double selectedReturns, String text) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.deficit_value_popup);
        TextView poupTxt = (TextView) dialog.findViewById(R.id.poupTxt);
        ImageView closePopup = (ImageView) dialog.findViewById(R.id.closePopup);
        // Appends '0%' to the Double's text, so 12.0 prints as '12.00%' and 12.5 as '12.50%'.
        poupTxt.setText(text + " " + new DecimalFormat("##,##,##0").format(selectedSavings) + " @ expected returns of " + selectedReturns + "0%");
        closePopup.setOnClickListener(new View.OnClickListener() {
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
     * Restores the defaults in three layers that must agree: the selected* values the formulas
     * read, the field and label text, and the bar positions. manualInput is raised first because
     * the bar listeners read it when bars move. The method ends by recalculating.
     */
    private void onReset() {
        manualInput = true;
        selecteddreamVacationYrs = 7D;
        selectedCurrentCost = 600000D;
        selectedExpectedInflation = 7D;
        selectedSavings = 100000D;
        selectedReturns = 12D;

        dreamVacationYrsET.setText("7");
        dreamVacationYrsTV.setText("7");
        currentCostET.setText("600000");
        currentCostTV.setText("\u20B9 6,00,000");
        savingsTV.setText("\u20B9 1,00,000");
        existingSavingET.setText("100000");
        expectedEnflactionET.setText("7.00");
        returnRateET.setText("12.00");
        expectedInflactionTV.setText("7.00%");
        returnTV.setText("12.00%");
        Utils.setSeekbarProgressAndMaxvalue(50, 7, dreamVacationYrsSB);
        Utils.setSeekbarProgressAndMaxvalue(5000, 600, currentCostSB);
        Utils.setSeekbarProgressAndMaxvalue(18, 7, seekBarExpectedInflaction);
        Utils.setSeekbarProgressAndMaxvalue(100, 2, seekBarSavings);
        Utils.setSeekbarProgressAndMaxvalue(50, 12, seekBarReturns);
        calculateAndDrawChart();

    }

    /**
     * Stores the savings' value for the whole period in totalAppreciation and the value at the end
     * of each year 1, 2, … in totalAppreciationAL. The loop runs while i < noOfYears, so 7 years
     * gives 7 entries and 7.5 gives 8, the last at year 8. The percentage is divided by 100, and
     * savings are negated as in the spreadsheet FV convention, where money put in is negative.
     */
    public void calculateAppreciation(Double returns, Double noOfYears, Double exisitingSavings) {
        //to calculate future value for existing savings using the spreadsheet FV formula.
        //FV = (-P(0)-C-P(1)(1+r)*(1+r)^(n-1)-(-C)*(1+r)^n)
        //where r=rate of return,n=number of years,P(1)=payment 1 i.e. payment at the end of sequence of cashflow and c=payment paid repetitively at the starting of every period

        totalAppreciationAL = new ArrayList<>();
        totalAppreciation = Utils.appreciationOfExistingSavings(returns / 100, noOfYears, 0, -exisitingSavings, false);
        for (int i = 0; i < noOfYears; i++) {
            totalAppreciationAL.add(Utils.appreciationOfExistingSavings(returns / (double) 100, i + 1, 0, -exisitingSavings, false));
        }
        appreciationTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(totalAppreciation));

    }

    /**
     * Uses the same growth helper with the inflation rate, so the current cost grows like a
     * deposit: by the formula, 600000 at 7% for 7 years is about 963469. totalFutureCostAL gets
     * one entry per loop step, just like totalAppreciationAL, so both lists have the same length
     * for deficitFutureCost.
     */
    public void calculateFutureValue(Double inflationRate, Double noOfYears, Double costOfWeddings) {


        //Where FV = Future value
        //      i = expected inflation rate
        //      n = number of years to implementation
        //This finds the future travel cost, growing the current cost each year at the inflation rate.

        totalFutureCostAL = new ArrayList<>();
        totalFutureValue = Utils.appreciationOfExistingSavings(inflationRate / 100, noOfYears, 0, -costOfWeddings, false);
        for (int i = 0; i < noOfYears; i++) {
            totalFutureCostAL.add(Utils.appreciationOfExistingSavings(inflationRate / (double) 100, i + 1, 0, -costOfWeddings, false));
        }
        futureCostTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(totalFutureValue));

    }

    /**
     * Must run after both growth steps; it subtracts year by year, pairing the two lists by index
     * i. An entry is negative wherever savings have outgrown the cost, which is why the chart's
     * left axis may drop below zero.
     */
    public void deficitFutureCost(Double noOfYears) {

        //Code to Calculate deficit by using formula: Deficit = future cost - Value of existing savings
        totalDeficitFutureCost = new ArrayList<>();
        deficitFutureCost = totalFutureValue - totalAppreciation;
        for (int i = 0; i < noOfYears; i++) {
            totalDeficitFutureCost.add(totalFutureCostAL.get(i) - totalAppreciationAL.get(i));
        }
        deficitFutureCostTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(deficitFutureCost));
    }

    /**
     * The present value of the deficit at the return rate is the single sum to invest today; by
     * the formula the defaults give about 742401 / 1.12^7 ≈ 335824. The list then grows that sum
     * year by year with futureValue, so for a whole number of years its last entry comes back to
     * the deficit.
     */
    public void lumpsumInvestmentRequired(Double noOfYears) {
        //Code to Calculate lumpsum required by using formula: PV(r,n,,deficit), as in a spreadsheet
        //where r = rate of return, n = number of years
        lumpsumInvstmntReqAL = new ArrayList<>();
        lumpsuminvstmntReq = Utils.presentValue(selectedReturns / 100, noOfYears, 0, -deficitFutureCost, false);
        for (int i = 0; i < noOfYears; i++) {
            lumpsumInvstmntReqAL.add(Utils.futureValue(selectedReturns / 100, i + 1, 0, -lumpsuminvstmntReq, false));

        }
        lumpsumInvstmentReqTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(lumpsuminvstmntReq));

    }

    /**
     * Works in monthly terms: the annual rate is divided by 12 and the years multiplied by 12, so
     * 12% over 7 years becomes 1% over 84 months. Each list entry is the value of those monthly
     * payments after (i + 1) × 12 months, tracing the SIP balance at each year end.
     */
    public void monthlySipRequired(Double noOfYears) {
        //monthly payment needed to reach the deficit, using the spreadsheet PMT formula

        monthlySipReqAL = new ArrayList<>();
        monthlySipReq = Utils.pmt(selectedReturns / 100 / 12, noOfYears * 12, 0, -deficitFutureCost, false);
        for (int i = 0; i < noOfYears; i++) {
            monthlySipReqAL.add(Utils.futureValue(selectedReturns / 100 / 12, (i + 1) * 12, -monthlySipReq, 0, false));
        }
        sipRequiredTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(monthlySipReq));

    }

    /**
     * Turns each yearly SIP balance into a chart point at x = i, converting the Double to a float
     * through its text. It appends to the list it is given and returns that list.
     */
    private ArrayList<Entry> getLineEntriesData(ArrayList<Entry> entries1, Double noOfYears) {

        for (int i = 0; i < noOfYears; i++) {
            float value = Float.valueOf(monthlySipReqAL.get(i).toString());

            entries1.add(new Entry(i, value));
        }
        return entries1;
    }

    /**
     * Builds two fresh point lists on each call and stores them in entries and entries2, which the
     * marker created in setDataForChart reads. The SIP line is green and the lumpsum line orange;
     * both are drawn as smooth curves without value labels.
     */
    private LineData generateLineData(Double noOfYears) {

        LineData lineDatas = new LineData();
        entries = new ArrayList<>();
        entries2 = new ArrayList<>();
        entries = getLineEntriesData(entries, noOfYears);
        entries2 = getSecondLineEntriesData(entries2, noOfYears);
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

        lineDatas.addDataSet(set);
        lineDatas.addDataSet(set2);


        return lineDatas;
    }

    /**
     * Same as getLineEntriesData, but for the lumpsum growth list.
     */
    private ArrayList<Entry> getSecondLineEntriesData(ArrayList<Entry> entries2, Double noOfYears) {
        for (int i = 0; i < noOfYears; i++) {
            float value = Float.valueOf(lumpsumInvstmntReqAL.get(i).toString());
            entries2.add(new Entry(i, value));
        }
        return entries2;
    }


    /**
     * Draws one bar per year for the deficit, plus the SIP and lumpsum lines from
     * generateLineData, all on x positions 0 to n − 1. It must run after the calculation steps,
     * since it reads totalDeficitFutureCost, monthlySipReqAL and lumpsumInvstmntReqAL, each with
     * one entry per loop step for the same noOfYears.
     */
    public void setDataForChart(Double noOfYears) {

        ArrayList<BarEntry> values = new ArrayList<>();
        values.clear();
        for (int i = 0; i < noOfYears; i++) {
            // Each bar is a stack with a single value, the deficit for year i + 1.
            float stack = Float.valueOf("" + String.valueOf(totalDeficitFutureCost.get(i)));
            values.add(new BarEntry(i, new float[]{stack}));

        }

        BarDataSet set1;
        set1 = new BarDataSet(values, "Travel Cost");
        set1.setColors(new int[]{getResources().getColor(R.color.dark_blue)});
        set1.setStackLabels(new String[]{"Travel Cost"});
        BarData data = new BarData(set1);
        // Bars are 0.30 x-units wide. The x limits set further down add 0.35 on each side, so the
        // first and last bars fit inside the axis.
        data.setBarWidth(0.30f);
        data.setDrawValues(false);

        CombinedData combinedData = new CombinedData();
        combinedData.setData(generateLineData(noOfYears));
        combinedData.setData(data);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setStartAtZero(true);
        // The left axis is the only y axis; the right one is hidden.
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        // The axis minimum is set after setStartAtZero and overrides it, so the axis starts at zero
        // or at the lowest negative value, whichever is lower.
        leftAxis.setAxisMinimum(Math.min(0f, combinedData.getYMin()));
        // Y labels are spaced at least 10000 apart.
        leftAxis.setGranularity(10000);

        XAxis bottomAxis = mChart.getXAxis();
        bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        bottomAxis.setXOffset(20f);
        // One x label per whole index, i.e. per year.
        bottomAxis.setGranularity(1f);
        bottomAxis.setDrawGridLines(false);

        // The current year sets the labels: in year Y, index i shows Y + i + 1, so the first bar
        // carries next year. The full month name, in the device's default locale, is passed to the
        // marker.
        Date d = new Date();
        SimpleDateFormat df = new SimpleDateFormat("MMMM");
        SimpleDateFormat dq = new SimpleDateFormat("yyyy");
        String date = df.format(d);
        int year = Integer.parseInt((dq.format(d)));
        System.out.println("date-----:" + date);

        final ArrayList<String> xAxes = new ArrayList<>();
        for (int i = 0; i < noOfYears; i++) {
            xAxes.add(i, String.valueOf(year + i + 1));
        }

        // Maps an x value to its year label. An index outside the list makes get throw, which is
        // caught, and null is returned for that position.
        ValueFormatter formatter = new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;

                String val = null;
                try {
                    val = xAxes.get(index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return val;
            }
        };

        mChart.getXAxis().setValueFormatter(formatter);
        mChart.setData(combinedData);
        // Widens the x range by 0.35 on each side of the first and last index, e.g. 7 years spans
        // −0.35 to 6.35.
        mChart.getXAxis().setAxisMaximum(combinedData.getXMax() + 0.35f);
        mChart.getXAxis().setAxisMinimum(combinedData.getXMin() - 0.35f);

        mChart.getDescription().setEnabled(false);
        mChart.setHighlightPerTapEnabled(true);
        // Redraws with the new data. The marker attached afterwards shows values from the same bar
        // and line lists plus the year labels.
        mChart.invalidate();
        CustomMarkerView markerView = new CustomMarkerView(getApplicationContext(), R.layout.custom_marker_view, values, entries, entries2, xAxes, false, "travelplanner", true, date, mChart);
        mChart.setMarker(markerView);
    }

    //Code to Calculate the following
    //To see when it makes sense to start investing towards the travel, we look at four combinations:
    //If your investment starts today
    //If your investment starts in 1 year
    //If your investment starts in 3 years
    //If your investment starts in 5 years

    public void calculationForStartInvestmentAspects(Double noOfYears) {

        // 1.If Investment Started today:
        //Code to Calculate lumpsum required by using formula: PV(r,n,,deficit), as in a spreadsheet
        //where r = rate of return, n = number of years
        ifInvstmntStartTodayLump = Utils.presentValue(selectedReturns / 100, noOfYears, 0, -deficitFutureCost, false);
        // The today case repeats the lumpsum and SIP formulas over the full period, so these
        // results equal lumpsuminvstmntReq and monthlySipReq.
        ifInvstmntStartTodaySIP = Utils.pmt(selectedReturns / 100 / 12, noOfYears * 12, 0, -deficitFutureCost, false);
        invstmntStartTodayLumpTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(ifInvstmntStartTodayLump));
        invstmntStartTodaySIPTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(ifInvstmntStartTodaySIP));

        // 2.If Investment Started after 1 year:

        if (noOfYears > 1) {
            // A start one year later leaves noOfYears − 1 years to reach the same deficit, so the
            // lumpsum is discounted over fewer years and the SIP gets 12 fewer payments; 7 years
            // becomes 6 years or 72 months.
            ifInvstmntStartBy1YrLump = Utils.presentValue(selectedReturns / 100, noOfYears - 1, 0, -deficitFutureCost, false);
            ifInvstmntStartBy1YrSIP = Utils.pmt(selectedReturns / 100 / 12, (noOfYears - 1) * 12, 0, -deficitFutureCost, false);
            invstmntStart1YearLumpTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy1YrLump));
            invstmntStart1YearSIPTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy1YrSIP));
        } else {
            // With one year or less left there is no later start, so the labels show NA and the
            // stored results keep their earlier values.
            invstmntStart1YearLumpTV.setText("NA");
            invstmntStart1YearSIPTV.setText("NA");
        }
        // 3.If Investment Started after 3 years:
        if (noOfYears > 3) {
            // Three years later, 7 years becomes 4 years or 48 monthly payments. This is shown
            // only when more than 3 years remain.
            ifInvstmntStartBy3YrLump = Utils.presentValue(selectedReturns / 100, noOfYears - 3, 0, -deficitFutureCost, false);
            ifInvstmntStartBy3YrSIP = Utils.pmt(selectedReturns / 100 / 12, (noOfYears - 3) * 12, 0, -deficitFutureCost, false);
            invstmntStart3YearLumpTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy3YrLump));
            invstmntStart3yearSIPTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy3YrSIP));
        } else {
            invstmntStart3YearLumpTV.setText("NA");
            invstmntStart3yearSIPTV.setText("NA");
        }
        // 4.If Investment Started after 5 years:
        if (noOfYears > 5) {
            // Five years later, 7 years becomes 2 years or 24 payments. The check is strict, so
            // exactly 5 years shows NA.
            ifInvstmntStartBy5YrLump = Utils.presentValue(selectedReturns / 100, noOfYears - 5, 0, -deficitFutureCost, false);
            ifInvstmntStartBy5YrSIP = Utils.pmt(selectedReturns / 100 / 12, (noOfYears - 5) * 12, 0, -deficitFutureCost, false);
            invstmntStart5YearLumpTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy5YrLump));
            invstmntStart5YearSIPTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy5YrSIP));
        } else {
            invstmntStart5YearLumpTV.setText("NA");
            invstmntStart5YearSIPTV.setText("NA");
        }


    }

    /**
     * The same check as the years Enter handler, used by Calculate. It returns false and focuses
     * the field when the whole-number value is outside 1 to 50. The label and selected value take
     * the typed text either way. Empty text fails to parse, leaves value at 0 and fails the range.
     */
    public boolean vacationYrsETCondition() {
        boolean flag = true;
        manualInput = true;
        String amount = dreamVacationYrsET.getText().toString().replace(",", "");
        int value = 0;
        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (value < 1 || value > 50) {
            Utils.showConfirmDialogAutoHide(TravelPlannerActivity.this, "Year entered has to between 1 and 50.", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            Utils.setMinMaxValue(value, 1, 50, 50, dreamVacationYrsSB, dreamVacationYrsET);
            dreamVacationYrsET.requestFocus();
            flag = false;

        } else {
            dreamVacationYrsSB.setProgress(value);
        }
        selecteddreamVacationYrs = amount.isEmpty() ? value : Double.valueOf(amount);
        dreamVacationYrsTV.setText(amount);

        return flag;
    }

    /**
     * Cost check for Calculate with the range 50000 to 5000000. On success the bar goes to value /
     * 1000, e.g. 600000 gives 600. The text, not the checked value, is stored in
     * selectedCurrentCost.
     */
    public boolean currentCostETCondition() {
        boolean flag = true;
        manualInput = true;
        String amount = currentCostET.getText().toString().replace(",", "");
        int value = 0;
        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (value < 50000 || value > 5000000) {
            Utils.showConfirmDialogAutoHide(TravelPlannerActivity.this, "Values entered has to be between 50K and 50L.", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            Utils.setMinMaxValue(value, 50000, 5000000, 150, currentCostSB, currentCostET);
            currentCostET.requestFocus();
            flag = false;
        } else {
            currentCostSB.setProgress(value / 1000);
        }
        try {
            currentCostTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(Float.parseFloat(amount)));
            selectedCurrentCost = Double.valueOf(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Returns false and focuses the field when the integer part is outside 1 to 18.
     */
    public boolean inflationCondition() {
        boolean flag = true;
        manualInput = true;
        // Commas are not stripped here, and the value is truncated to an int for the range check.
        // So 18.5 passes and is stored as 18.5. A "%" left in the field from clamping is removed
        // before parsing.
        String amount = expectedEnflactionET.getText().toString().replace("%", "");
        int value = 0;
        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (value < 1 || value > 18) {
            Utils.showConfirmDialogAutoHide(TravelPlannerActivity.this,
                    "Returns entered has to be between 1 and 18.", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
            Utils.setMinMaxValue(value, 1, 18, 18, seekBarExpectedInflaction, expectedEnflactionET);
            expectedEnflactionET.requestFocus();
            flag = false;

        } else {
            seekBarExpectedInflaction.setProgress(value);

        }
        expectedInflactionTV.setText(amount + "%");
        // An empty field does not parse, so value stays 0 and 0 is stored; any other text stores
        // its full decimal.
        selectedExpectedInflation = amount.isEmpty() ? value : Double.valueOf(amount);
        return flag;
    }

    /**
     * Checks only the range 0 to 5000000 and, unlike the Enter handler, does not compare savings
     * with the cost. The bar goes to value / 50000, e.g. 100000 gives 2.
     */
    public boolean savingsETCondition() {
        boolean flag = true;
        manualInput = true;
        String amount = existingSavingET.getText().toString().replace(",", "");
        int value = 0;
        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (value < 0 || value > 5000000) {
            Utils.showConfirmDialogAutoHide(TravelPlannerActivity.this, "Values entered has to be between 0 and 50L.", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            Utils.setMinMaxValue(value, 0, 5000000, 100, seekBarSavings, existingSavingET);
            existingSavingET.requestFocus();
            flag = false;

        } else {
            seekBarSavings.setProgress(value / 50000);
        }
        try {
            savingsTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(Float.parseFloat(amount)));
            selectedSavings = Double.valueOf(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Strips a '%' left by clamping, checks the full decimal against 1 to 50 and stores the typed
     * text, so 12.5 stays 12.5.
     */
    public boolean returnRateETCondition() {
        boolean flag = true;
        manualInput = true;
        String amount = returnRateET.getText().toString().replace("%", "");
        int value = 0;
        double rate = 0;
        try {
            // The whole rate is range-checked, so 50.5 is rejected; the integer part sets the bar.
            rate = nf.parse(amount).doubleValue();
            value = (int) rate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (rate < 1 || rate > 50) {
            Utils.showConfirmDialogAutoHide(TravelPlannerActivity.this,
                    "Returns entered has to be between 1 and 50.", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
            Utils.setMinMaxValue(value, 1, 50, 50, seekBarReturns, returnRateET);
            returnRateET.requestFocus();
            flag = false;

        } else {
            seekBarReturns.setProgress(value);

        }
        returnTV.setText(amount + "%");
        // Empty text fails the check above and stores 0.
        selectedReturns = amount.isEmpty() ? value : Double.valueOf(amount);
        return flag;
    }

    /**
     * Checks write access only on API 23 and above; below that it returns true. From 23 on,
     * without the permission it starts the system request with code 1 and returns false. All three
     * branches store true under StoragePermission, so the share click that reads the flag right
     * after this call goes on to screenShot.
     */
    public boolean isStoragePermissionGranted() {
        OFAApplication ofaApplication = OFAApplication.getInstance();
        ofaApplication.setIsAppBackground(false);
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                editor.putBoolean("StoragePermission", true).commit();
                return true;
            } else {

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
     * Draws the view into a new ARGB bitmap of its current laid-out size. A zero width or height
     * makes createBitmap throw, which is logged, and null is returned.
     */
    private Bitmap screenShot(View view) {
        Bitmap bm = null;
        try {
            bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bm);
            view.draw(c);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("TravelPlannerActivity", e, null);
        }
        return bm;
    }

    /**
     * Writes the bitmap as PNG into a Screenshots folder under the app's external Downloads
     * directory, creating the folder if needed. Returns the file, or null when writing fails. PNG
     * is lossless, so the quality value 90 has no effect.
     */
    private static File saveBitmap(Bitmap bm, String fileName) {
        File file = null;
        try {
            final String path = OFAApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) +
                    "/Screenshots";
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            file = new File(dir, fileName);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("TravelPlannerActivity", e, null);
        }
        // try-with-resources closes the stream even when compress throws. A null file or bitmap
        // also ends up in this catch.
        try (FileOutputStream fOut = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("TravelPlannerActivity", e, null);
            file = null;
        }
        return file;
    }

    public void screenShot() {
        try {
            // The fixed file name means each share overwrites the previous image. A null result
            // from either step throws at getAbsolutePath and is caught below.
            File file = saveBitmap(screenShot(mainLayoutID), "mantis_image.png");
            Log.i("chase", "filepath: " + file.getAbsolutePath());

            // FileProvider turns the file into a content URI. The authority string must match a
            // provider declared for the app, or getUriForFile throws.
            Uri apkURI = FileProvider.getUriForFile(
                    this,
                    "com.norravik.provider", new File(file.getAbsolutePath()));
            Intent shareEarningData = new Intent();
            shareEarningData.setAction(Intent.ACTION_SEND);
            shareEarningData.putExtra(Intent.EXTRA_STREAM, apkURI);
            shareEarningData.setType("image/*");
            // Lets the app picked in the chooser read the shared URI.
            shareEarningData.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareEarningData, "share via"));
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("TravelPlannerActivity", e, null);
        }
    }
}
