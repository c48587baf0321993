/*
 * Runs an EMI calculator screen. Loan amount, annual interest rate and tenure in years each have a
 * seek bar, an editable field and a label, and the fields are the source the Double inputs are
 * read from. Seek bar listeners write into the fields, and Enter-key listeners and the Calculate
 * button parse and range-check the fields and move the bars. The manualInput flag stops the loan
 * amount and interest listeners from overwriting a typed value when the code then moves the bar
 * itself. calculateAndDrawChart derives the EMI, total, interest and percentage split, and fills
 * the labels and a two-slice pie chart; the share menu item saves the main layout as a PNG and
 * sends it through a chooser.
 */
package com.norravik.activity.Calculators_and_Tools.emicalculator;

import android.Manifest;
import android.app.Activity;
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

import com.github.mikephilNew.chartingNew.charts.PieChart;
import com.github.mikephilNew.chartingNew.components.Description;
import com.github.mikephilNew.chartingNew.data.BarEntry;
import com.github.mikephilNew.chartingNew.data.Entry;
import com.github.mikephilNew.chartingNew.data.PieData;
import com.github.mikephilNew.chartingNew.data.PieDataSet;
import com.github.mikephilNew.chartingNew.data.PieEntry;
import com.github.mikephilNew.chartingNew.formatter.PercentFormatter;
import com.github.mikephilNew.chartingNew.highlight.Highlight;
import com.github.mikephilNew.chartingNew.listener.OnChartValueSelectedListener;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.customview.CustomMarkerView;
import com.norravik.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Acts as its own pie chart selection listener and as the click listener for the Reset and
 * Calculate buttons; all other listeners are anonymous classes created in onCreate.
 */
public class EmiCalculatorActivity extends AppCompatActivity implements OnChartValueSelectedListener, View.OnClickListener {
    PieChart pieChart;
    EditText loanAmountET, interestRateET, loanTenureED;
    SeekBar loanAmountSB, interestRateSB, loanTenureSB;
    TextView loanAmountTV, interestRateTV, loanTenureTV;
    Button btnReset, btnCalculate;
    TextView monthlyEmiTV, principalAMountTV, interestPayTV, totalAmountRepayTV;
    /**
     * Default shared preferences, which hold the StoragePermission flag read before a screenshot
     * is shared; editor is created once in initView and reused.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Toolbar toolbar;
    MenuItem searchItem;
    /**
     * US-locale parser for typed numbers, so "," is read as a grouping separator and "." as the
     * decimal point whatever the device locale.
     */
    private NumberFormat nf;
    /**
     * Set when a value is typed or the form is reset, so the next bar change the code triggers
     * does not overwrite the field with the bar's rounded value; the loan amount listener clears
     * it after skipping once, and a touch on either of those bars clears it.
     */
    Boolean manualInput = false;
    LinearLayout mainLayoutID;

    /**
     * Inputs used by the calculation: rupees, percent per year and years; they only change once a
     * field has been parsed.
     */
    Double loanAmount = 3000000.0;
    Double interestRate = 12.00;
    Double loanDuration = 20.0;

    /**
     * Outputs of the last calculation, each computed from the one before it, so
     * calculateAndDrawChart must keep its call order.
     */
    Double monthlyEMI = 0.0, totalAmountRepayable = 0.0, interestPayable = 0.0;
    /**
     * Shares of the total repayment, as percentages rounded to two decimals, that size the two pie
     * slices.
     */
    Float principalAmountPer = 0.0f, interestPayablePer = 0.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emi_calculator);
        nf = NumberFormat.getInstance(Locale.US);

        // initView looks up the toolbar and bars, so it must run before setUpToolBar and the bar
        // setup below.
        initView();
        setUpToolBar();
        // The loan bar counts steps of 1,00,000, so the 30 here matches the default 30,00,000; the
        // other two bars count whole percent and whole years.
        Utils.setSeekbarProgressAndMaxvalue(500, 30, loanAmountSB);
        Utils.setSeekbarProgressAndMaxvalue(50, 12, interestRateSB);
        Utils.setSeekbarProgressAndMaxvalue(50, 20, loanTenureSB);
        // Draws the default result before any bar listener is attached, so the bar setup above
        // does not rewrite the fields.
        calculateAndDrawChart();

        // Maps the loan bar to the amount field in steps of 1,00,000: progress 45 writes 4500000,
        // which is then shown as a grouped rupee label and stored in loanAmount.
        loanAmountSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!manualInput) {
                    // At progress 0 the field is left as it is, and the label and amount are read
                    // back from it unchanged.
                    if (progress != 0) {
                        loanAmountET.setText(String.valueOf(progress * 100000));
                    }
                    try {
                        // The label is parsed straight from the field text; a field that does not
                        // parse as a float throws NumberFormatException, which is caught, leaving
                        // the label and loanAmount unchanged.
                        loanAmountTV.setText("\u20B9" + new DecimalFormat("##,##,##0").format(Float.parseFloat(loanAmountET.getText().toString())));
                        loanAmount = Double.valueOf(loanAmountET.getText().toString().replace(",", ""));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A bar move made right after typing keeps the typed amount; for example
                    // 1,50,000 puts the bar at 1, and without this skip the field would become
                    // 100000.
                    manualInput = false;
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

        // Maps the interest bar to whole percentages written as "N.00". Unlike the loan bar, this
        // listener does not clear manualInput when it skips, so it skips until a touch on either
        // of those two bars clears the flag.
        interestRateSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!manualInput) {
                    if (progress != 0) {
                        interestRateET.setText(String.valueOf(progress) + ".00");
                    }
                    interestRateTV.setText(interestRateET.getText().toString() + "%");
                    interestRate = Double.valueOf(interestRateET.getText().toString());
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
        // Writes the tenure bar's year count into the field and label with no manualInput check,
        // so every change of the bar's progress, including ones the code makes, rewrites the
        // field.
        loanTenureSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (progress != 0) {
                        loanTenureED.setText(String.valueOf(progress));
                    }
                    loanTenureTV.setText(loanTenureED.getText().toString());
                    // The field is read back even when progress is 0, so a non-numeric field
                    // throws here and the broad catch leaves loanDuration as it was.
                    loanDuration = Double.valueOf(loanTenureED.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // On Enter, parses the typed amount, moves the bar to the matching 1,00,000 step, or warns
        // and calls the clamp helper when the amount is outside 1,00,000 to 5,00,00,000, then
        // hides the keyboard.
        loanAmountET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int val = 0;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Set on every key, not only Enter, so the bar move below skips the listener's
                // rewrite of the field.
                manualInput = true;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        amount = loanAmountET.getText().toString();
                        try {
                            // The Locale.US parser accepts grouping commas and intValue drops any
                            // decimals; if parsing fails val keeps the value from the previous
                            // Enter, because it is a field of this listener.
                            val = nf.parse(amount).intValue();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (val >= 100000 && val <= 50000000) {
                            // Integer division gives the bar step, e.g. 2,75,000 becomes 2, while
                            // the field keeps the exact amount.
                            val = val / 100000;
                            loanAmountSB.setProgress(val);
                        } else {
                            Utils.showConfirmDialogAutoHide(EmiCalculatorActivity.this, "Values entered has to be between 1,00,000 and 5Cr.", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            Utils.setMinMaxValue(val, 100000, 50000000, 500, loanAmountSB, loanAmountET);
                        }
                        amount = loanAmountET.getText().toString().replace(",", "");
                        loanAmountTV.setText("\u20B9" + new DecimalFormat("##,##,##0").format(Float.parseFloat(amount)));
                        // Takes the field after any clamping, so loanAmount is the amount
                        // shown.
                        loanAmount = Double.valueOf(amount);
                        // Returning true after hiding the keyboard consumes Enter, so the field
                        // does not act on it as well.
                        InputMethodManager imm =
                                (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(loanAmountET.getWindowToken(), 0);
                        }

                        return true;
                    }
                }
                return false;
            }
        });

        // On Enter, range-checks the typed rate between 1 and 50 percent, clamps it to the nearer
        // limit when outside, normalises whole numbers to two decimals and moves the bar to the
        // integer part.
        interestRateET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int val = 0;
            double d;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        // Set before the bar is moved below, so the interest listener does not
                        // replace the typed rate with "N.00".
                        manualInput = true;
                        amount = interestRateET.getText().toString();
                        d = 0;
                        try {
                            // An empty field skips parsing, so d is 0 and the rate is clamped
                            // to the low limit.
                            if (!amount.equalsIgnoreCase("")) {
                                d = Double.parseDouble(amount);
                                val = (int) d;

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (d < 1 || d > 50) {
                            Utils.showConfirmDialogAutoHide(EmiCalculatorActivity.this, "Returns entered has to be between 1 and 50.", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            // Below the range the bar goes to 0 and the field to "1.00"; above it,
                            // the bar to 50 and the field to "50.00".
                            if (d < 1) {
                                interestRateSB.setProgress(0);
                                interestRateET.setText("1.00");
                            } else {
                                interestRateSB.setProgress(50);
                                interestRateET.setText("50.00");
                            }
                            interestRateTV.setText(interestRateET.getText().toString() + "%");
                        } else {
                            DecimalFormat format = new DecimalFormat("#.##");
                            // A rate with no fractional part is written with ".00", e.g. "7"
                            // becomes "7.00"; one with a fraction, such as "12.5", is kept as
                            // typed while the bar goes to 12.
                            if (!format.format(d).contains(".")) {
                                interestRateET.setText(format.format(d) + ".00");
                            } else {
                                interestRateET.setText(amount);
                            }
                            interestRateSB.setProgress(val);
                            interestRateTV.setText(interestRateET.getText().toString() + "%");
                        }

                        // Like the loan amount, this takes the field after any clamping.
                        interestRate = Double.valueOf(interestRateET.getText().toString());


                        InputMethodManager imm =
                                (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {

                            imm.hideSoftInputFromWindow(interestRateET.getWindowToken(), 0);
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        // On Enter, parses the typed years and moves the bar, or warns and calls the clamp helper
        // when outside 1 to 50 years, then reads the field back into the label and loanDuration.
        loanTenureED.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int val = 0;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        amount = loanTenureED.getText().toString();
                        // Reset on each Enter, so text that fails to parse leaves 0, which is out
                        // of range and brings up the warning.
                        val = 0;
                        try {
                            val = nf.parse(amount).intValue();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (val >= 1 && val <= 50) {
                            loanTenureSB.setProgress(val);
                        } else {

                            Utils.showConfirmDialogAutoHide(EmiCalculatorActivity.this, "Year entered has to be between 1 and 50.", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            Utils.setMinMaxValue(val, 1, 50, 50, loanTenureSB, loanTenureED);
                        }
                        amount = loanTenureED.getText().toString();
                        loanTenureTV.setText(amount);
                        // Moving the bar runs the tenure listener, which rewrites the field with
                        // the bar's value whenever the progress changes, so the value read here
                        // follows the bar in that case.
                        loanDuration = Double.valueOf(amount);
                        InputMethodManager imm =
                                (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(loanTenureED.getWindowToken(), 0);
                        }
                        return true;
                    }
                }
                return false;
            }
        });

    }


    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Clears focus from all three input fields each time the screen resumes.
        loanAmountET.clearFocus();
        interestRateET.clearFocus();
        loanTenureED.clearFocus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calculators_and_tools, menu);
        // The share item first records and, if needed, requests storage permission, then takes the
        // screenshot only when the stored flag is set; returning false lets normal menu handling
        // continue.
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

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Also restores the default inputs, so the first calculation in onCreate uses 30,00,000 at 12%
     * for 20 years.
     */
    public void initView() {
        loanAmount = 3000000.0;
        interestRate = 12.00;
        loanDuration = 20.0;
        preferences = PreferenceManager.getDefaultSharedPreferences(OFAApplication.getContext());
        editor = preferences.edit();
        mainLayoutID = findViewById(R.id.main_layout);
        toolbar = findViewById(R.id.toolbar);
        pieChart = findViewById(R.id.piechart);
        loanAmountET = findViewById(R.id.loanamountED);
        loanAmountSB = findViewById(R.id.loanamountSB);
        // The divider counts passed are 10 for the loan bar and 5 for the other two.
        Utils.setProgressDivider(this, loanAmountSB, 10);
        interestRateSB = findViewById(R.id.interestSB);
        Utils.setProgressDivider(this, interestRateSB, 5);
        interestRateET = findViewById(R.id.interestET);
        loanTenureSB = findViewById(R.id.loantenureSB);
        Utils.setProgressDivider(this, loanTenureSB, 5);
        loanTenureED = findViewById(R.id.loantenureED);

        loanAmountTV = findViewById(R.id.loanamount);
        interestRateTV = findViewById(R.id.interesttext);
        loanTenureTV = findViewById(R.id.loantenuretext);

        btnReset = findViewById(R.id.btn_reset);
        btnCalculate = findViewById(R.id.btn_calculate);

        monthlyEmiTV = findViewById(R.id.monthlyEmi);
        principalAMountTV = findViewById(R.id.principalAmount);
        interestPayTV = findViewById(R.id.interestPayable);
        totalAmountRepayTV = findViewById(R.id.totalAmountRepay);

        btnReset.setOnClickListener(this);
        btnCalculate.setOnClickListener(this);
        pieChart.setOnChartValueSelectedListener(this);

        // Only the loan label gets its default text here; the other labels keep whatever the
        // layout gives them until a bar or field updates them.
        loanAmountTV.setText("\u20B9 30,00,000");
    }

    private void setUpToolBar() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.back_button);
            toolbar.setTitle(" EMI Calculator");
            toolbar.setLogo(R.drawable.emi_header);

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
     * Rebuilds the pie chart from the current percentages: principal is the first entry and
     * interest the second, coloured in that same order.
     */
    public void pieChartData() {
        ArrayList<PieEntry> data = new ArrayList<>();
        data.add(new PieEntry(principalAmountPer.floatValue(), "Principal Amount"));
        data.add(new PieEntry(interestPayablePer.floatValue(), "Interest Payable"));

        PieDataSet pieDataSet = new PieDataSet(data, "");
        pieDataSet.setColors(new int[]{getResources().getColor(R.color.dark_blue), getResources().getColor(R.color.failed_color)});

        PieData pieData = new PieData(pieDataSet);
        Description description = new Description();
        description.setText("");

        // Values and slice labels are hidden and the hole and rotation turned off; touch stays on
        // so a tapped slice shows the marker view.
        pieData.setDrawValues(false);
        pieData.setValueFormatter(new PercentFormatter());

        pieChart.setDrawHoleEnabled(false);
        pieChart.setDescription(description);
        pieChart.setData(pieData);
        pieChart.setRotationEnabled(false);
        pieChart.setTouchEnabled(true);
        pieChart.invalidate();

        pieChart.setDrawSliceText(false);

        // The marker receives the entries plus loanAmount and interestPayable as strings, so it
        // reflects this calculation only until the chart is rebuilt.
        CustomMarkerView mv = new CustomMarkerView(
                getApplicationContext(), R.layout.custom_marker_view, data, true, "emi", String.valueOf(loanAmount), String.valueOf(interestPayable));
        pieChart.setMarker(mv);
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Only logs the selected entry; the marker set in pieChartData is what the user sees on a tap.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null) {
            return;
        }
        Log.i("VAL SELECTED", "Value: " + e.getX() + ", xIndex: " + e.getY()
                + ", DataSet index: " + e.getData());
    }

    /**
     * Overload for bar entries required by this listener interface; the pie chart does not use it.
     */
    @Override
    public void onValueSelected(BarEntry e, Highlight h) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset:
                // Set before the bars are reset so the loan amount listener skips rewriting the
                // field once, leaving the exact "3000000" written below.
                manualInput = true;
                loanAmount = 3000000.0;
                interestRate = 12.00;
                loanDuration = 20.0;
                loanAmountET.setText("3000000");
                interestRateET.setText("12.00");
                interestRateTV.setText("12.00%");

                // The tenure field and label are not set here; the tenure bar listener, which
                // ignores manualInput, writes them when the bar's progress changes.
                Utils.setSeekbarProgressAndMaxvalue(500, 30, loanAmountSB);
                Utils.setSeekbarProgressAndMaxvalue(50, 12, interestRateSB);
                Utils.setSeekbarProgressAndMaxvalue(50, 20, loanTenureSB);

                loanAmountTV.setText("\u20B9 30,00,000");

                calculateAndDrawChart();
                break;
            case R.id.btn_calculate:
                // The checks short-circuit, so when the loan amount fails, the rate and tenure are
                // not checked or clamped on that click and nothing is recalculated.
                if (loanAmountETCondition() && interestRateETCondition() && loanTenureEDCondition()) {
                    calculateAndDrawChart();
                }
                break;
        }
    }

    /**
     * Each step reads the result of the one before, so the EMI must come first, then the total,
     * then the interest, the percentages and finally the chart.
     */
    public void calculateAndDrawChart() {
        monthlyEmi();
        totalAmountRepayable();
        interestPayable();
        calculatePercentValueofAmount();
        principalAmount();
        pieChartData();
    }

    public void monthlyEmi() {
        // Converts the annual percentage into a monthly fraction, e.g. 12% gives 12 / 100 / 12 =
        // 0.01 per month, and the tenure into months, e.g. 20 years gives 240.
        Double rate = interestRate / 100 / 12;
        monthlyEMI = Utils.presentMonthlyValueEMI(rate, loanDuration * 12, -loanAmount, false);
        monthlyEmiTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(monthlyEMI));
    }

    public void totalAmountRepayable() {
        // Total paid over the term; for example, an EMI of 33,000 over 20 years gives 33,000 × 20
        // × 12 = 79,20,000.
        totalAmountRepayable = monthlyEMI * loanDuration * 12;
        totalAmountRepayTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(totalAmountRepayable));
    }

    public void interestPayable() {
        // Interest is whatever is repaid above the principal; with the numbers above, 79,20,000 −
        // 30,00,000 = 49,20,000.
        interestPayable = totalAmountRepayable - loanAmount;
        interestPayTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(interestPayable));
    }

    public void principalAmount() {
        principalAMountTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(loanAmount));
    }

    public void calculatePercentValueofAmount() {
        // Both shares use the same total, so they add up to about 100; e.g. 30,00,000 of 79,20,000
        // is 37.88% and 49,20,000 is 62.12%.
        principalAmountPer = Float.valueOf(Utils.getTwoDecimalValue(loanAmount / totalAmountRepayable * 100));
        interestPayablePer = Float.valueOf(Utils.getTwoDecimalValue(interestPayable / totalAmountRepayable * 100));
    }

    /**
     * Validates the loan field for the Calculate button: returns true when it holds 1,00,000 to
     * 5,00,00,000, and otherwise warns, calls the clamp helper, focuses the field and returns
     * false.
     */
    public boolean loanAmountETCondition() {
        String amount;
        int val = 0;

        boolean flag = true;
        // Set so that moving the bar below does not overwrite the typed amount with its rounded
        // 1,00,000 step.
        manualInput = true;

        // Commas are stripped before parsing; if parsing still fails, val stays 0 and the amount
        // counts as out of range.
        amount = loanAmountET.getText().toString().replace(",", "");
        try {
            val = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (val >= 100000 && val <= 50000000) {
            val = val / 100000;
            loanAmountSB.setProgress(val);
        } else {
            Utils.showConfirmDialogAutoHide(this, "Values entered has to be between 1,00,000 and 5Cr.", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            Utils.setMinMaxValue(val, 100000, 50000000, 500, loanAmountSB, loanAmountET);
            loanAmountET.requestFocus();
            flag = false;
        }
        // The label and loanAmount read the field after the check, which has put the limit back when
        // the amount was out of range.
        amount = loanAmountET.getText().toString().replace(",", "");
        loanAmountTV.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(Float.parseFloat(amount)));
        loanAmount = Double.valueOf(amount);

        return flag;
    }

    /**
     * Validates the rate field for the Calculate button: returns true for 1 to 50 percent and
     * moves the bar to the integer part, e.g. 7.5 puts it at 7.
     */
    public boolean interestRateETCondition() {
        int val = 0;
        boolean flag = false;
        manualInput = true;

        String valString = interestRateET.getText().toString();
        double rate = 0;
        try {
            // The whole rate is range-checked, so 50.5 is rejected; the integer part sets the bar.
            rate = nf.parse(valString).doubleValue();
            val = (int) rate;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (rate >= 1 && rate <= 50) {
            interestRateSB.setProgress(val);
            flag = true;
        } else {
            Utils.showConfirmDialogAutoHide(this, "Returns entered has to be between 1 and 50.", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // The helper is given the integer part, so a rate of 0.5 is passed as 0.
            Utils.setMinMaxValue(val, 1, 50, 50, interestRateSB, interestRateET);
            interestRateET.requestFocus();
        }
        valString = interestRateET.getText().toString();
        interestRateTV.setText(valString + "%");
        interestRate = Double.valueOf(valString);
        return flag;
    }

    /**
     * Validates the tenure field for the Calculate button: returns true for 1 to 50 years,
     * otherwise warns, calls the clamp helper, focuses the field and returns false.
     */
    public boolean loanTenureEDCondition() {
        int val = 0;
        boolean flag = false;

        String valString = loanTenureED.getText().toString();
        try {
            // Decimals are dropped for the range check, so "20.7" passes as 20, and "50.9" passes
            // as 50.
            val = nf.parse(valString).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (val >= 1 && val <= 50) {
            loanTenureSB.setProgress(val);
            flag = true;
        } else {
            Utils.showConfirmDialogAutoHide(this, "Year entered has to be between 1 and 50.", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            Utils.setMinMaxValue(val, 1, 50, 50, loanTenureSB, loanTenureED);
            loanTenureED.requestFocus();
        }
        valString = loanTenureED.getText().toString();
        loanTenureTV.setText(valString);
        loanDuration = Double.valueOf(valString);
        return flag;
    }

    /**
     * Records the StoragePermission flag and returns whether the write permission is already held;
     * on API 23 and later, when it is not held, it asks for it with request code 1.
     */
    public boolean isStoragePermissionGranted() {
        OFAApplication.getInstance().setIsAppBackground(false);
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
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
     * Draws the view into a new ARGB bitmap of its current size; a view with zero width or height
     * makes createBitmap throw, and the catch then returns null.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("AumDashboardActivity", e, null);
        }
        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG into a Screenshots folder under the app's external Downloads
     * directory, creating the folder when it is absent; it returns null if writing fails.
     */
    private static File saveBitmap(Bitmap bitmap, String filename) {
        String path = null;
        File file = null;
        try {

            path = OFAApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/Screenshots";
            File folder = new File(path);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            file = new File(folder, filename);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("EmiCalculatorActivity", e, null);
        }
        // The try-with-resources closes the stream even if compressing fails.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("EmiCalculatorActivity", e, null);
            file = null;
        }

        return file;
    }

    /**
     * Shares the main layout as an image: it captures it, saves it under a fixed name that
     * replaces the previous file, wraps it in a content URI and opens a chooser.
     */
    public void screenShot() {
        try {
            Bitmap bitmap = screenShot(mainLayoutID);
            File file = saveBitmap(bitmap, "mantis_image.png");
            // A null file from saveBitmap throws here and the catch below logs it, so nothing is
            // shared.
            Log.i("chase", "filepath: " + file.getAbsolutePath());

            // The authority string must match a FileProvider declared for the app, or
            // getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(EmiCalculatorActivity.this,
                    "com.norravik.provider", new File(file.getAbsolutePath()));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            // Grants the receiving app read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "share via"));

        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("EmiCalculatorActivity", e, null);
        }
    }

}
