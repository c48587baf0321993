/*
 * Projects a fixed monthly investment over a chosen number of months at an annual return rate, and
 * draws the results on two combined charts. Amount, months, return rate and delay each have an
 * EditText and a SeekBar, and the shared manualInput flag decides whether a SeekBar move may
 * overwrite the matching text. A calculation runs totalAmountInvested, calculateFutureValue and
 * totalEarnings in that order to fill three parallel per-year lists, then setData plots them and
 * setDataOnDelayChart compares starting now with starting after the delay. The share menu item
 * renders the main layout to a PNG and offers it through a FileProvider URI.
 */
package com.norravik.activity.Calculators_and_Tools.sipcalculator;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import android.view.inputmethod.EditorInfo;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Activity holding all calculator state in fields; it is its own click listener for the Calculate
 * and Reset buttons and its own chart selection listener.
 */
public class SIPCalculatorActivity extends AppCompatActivity implements View.OnClickListener, OnChartValueSelectedListener {

    //initializing the views
    LinearLayout mainLayoutID;
    /**
     * Set true by the Enter handlers and the validation methods, and false when a SeekBar drag
     * starts; while true, the amount, interest and delay SeekBar listeners leave their EditTexts
     * untouched, so a programmatic setProgress cannot overwrite typed text.
     */
    private Boolean manualInput = false;
    private Toolbar toolbar;
    private CombinedChart mChart;
    /**
     * Monthly instalment, total period in months and leftover months beyond whole years, as last
     * taken by Calculate or Reset; the delay chart reads these, not the current text fields.
     */
    private int investedAmount = 1000;
    private int totalMonths = 120;
    private int pendingMonth = 0;
    /**
     * Annual return in percent; divided by 100 and then by 12 wherever a monthly rate is needed.
     */
    Double rate = 12.0;
    private EditText amountET, monthET, delayET, returnET;
    private SeekBar seekBarAmnt, seekBarMonth, seekBatdelayed, seekBarinterest;
    private Button resetButton, calculateButton;
    private TextView totalampuntText, totalmonthText, totalreturnText;
    ArrayList<Entry> entries;
    ArrayList<Entry> getLineEntriesData = new ArrayList<>();
    private CombinedChart delayChart;
    /**
     * Count of whole years, held as a Double so loops can compare an int index against it
     * directly; it is 0.0 for periods under 12 months.
     */
    Double averageTotalYear = 10.0;
    /**
     * Index i of each list holds the value at the end of year i+1; when pendingMonth is above 0,
     * each list carries one extra trailing element for the full period.
     */
    ArrayList<Double> totalAmountInvstdAL, totalEarningsAL, futureValueAL;
    ArrayList<Double> futureValueForDelayAL;
    MenuItem searchItem;

    /**
     * Two stacked values per bar for the three delay-chart bars: investing today, investing after
     * the delay, and their difference.
     */
    Double delayFirstBarInvestedValue = 0.0, delayFirstBarEarningValue = 0.0, delaySecndBarInvestValue = 0.0,
            delaySecndBarEarningValue = 0.0, delayThirdBarInvstValue = 0.0, delayThirdBarEarningValue = 0.0,
            futureValueForDelay = 0.0;
    /**
     * Sum of the first delay bar's two stacks, recomputed by calculationForDelayChart.
     */
    Float maxYaxisValueDelayChart = 0.0f;
    /**
     * Holds the "StoragePermission" flag read by the share menu item; editor is created once in
     * findViewById.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * US locale, so a comma is read as grouping and "1,000" parses to 1000; it also parses only
     * the leading number of the text, so "12abc" gives 12.
     */
    private NumberFormat nf;

    /**
     * sip calculator activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before the SeekBars are set up and before the first calculation,
        // which reads several of them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sipcalculator);
        // Created before the listeners below, which use it to parse typed amounts and months.
        nf = NumberFormat.getInstance(Locale.US);
        findViewById();
        setUpToolBar();

        //seekbar max value and progress value set to default
        Utils.setSeekbarProgressAndMaxvalue(100,1,seekBarAmnt);
        Utils.setSeekbarProgressAndMaxvalue(50,10,seekBarMonth);
        Utils.setSeekbarProgressAndMaxvalue(50,12,seekBarinterest);
        Utils.setSeekbarProgressAndMaxvalue(120,24,seekBatdelayed);

        // First draw uses the defaults of 10 years, 12 percent and 1000 a month; pendingMonth is 0
        // here, so no extra trailing entries are added.
        totalAmountInvested(averageTotalYear);
        calculateFutureValue(10.0, 12.0, 1000.0);
        totalEarnings();
        setData(averageTotalYear);
        // Must come after totalEarnings, because the delay chart reads the last element of
        // totalEarningsAL, and it parses the delay text, which must hold a whole number.
        setDataOnDelayChart();
        resetButton.setOnClickListener(this);
        calculateButton.setOnClickListener(this);

        //listener for amount seekbar.
        seekBarAmnt.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            //initial progress of the seekbar.
            int progressChangedValue = 0;
            String amount;

            // Maps SeekBar position to an amount: 0 gives the 500 minimum, any other position p
            // gives p*1000, so 25 shows 25000.
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (!manualInput) {
                    if (progress == 0) {
                        amountET.setText("500");
                    } else if (progress > 0 && !manualInput) {
                        amount = String.valueOf(progress * 1000);
                        amountET.setText(String.valueOf(amount));
                    }

                    // The "##,##,##0" pattern groups by its last interval of three digits, so
                    // 25000 is shown as "25,000".
                    totalampuntText.setText("₹"
                            + new DecimalFormat("##,##,##0").format(Float.parseFloat(amountET.getText().toString())));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                System.out.println("test");
                manualInput = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //listener for month seekbar.
        seekBarMonth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // initial progress of the seekbar
            int progressChangedValue = 0;

            // Each step is one year: position 10 writes 120 months, and position 0 writes 12
            // because progressChangedValue is then 0 and the second branch skips it.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0 && !manualInput) {
                    monthET.setText("12");
                }
                if (!manualInput) {
                    progressChangedValue = progress * 12;
                    if (progressChangedValue >= 1) {
                        monthET.setText(String.valueOf(progressChangedValue));
                    }
                }

                // The summary label follows the text even when manualInput is true, so it also
                // reflects a typed value.
                totalmonthText.setText(monthET.getText().toString());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                manualInput = false;

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // After a drag the delay SeekBar range is capped to the chosen months (12 at
                // position 0), so the delay cannot be dragged beyond the period.
                manualInput = true;
                seekBatdelayed.setMax(progressChangedValue == 0 ? 12 : progressChangedValue);
            }
        });

        //listener for interest seekbar.
        seekBarinterest.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            //intial progress of the seekbar.
            int progressChangedValue = 0;
            String rate;
            // Each step is one whole percent; position 0 leaves the text as it is, so the lowest
            // value the SeekBar writes is "1.00".
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChangedValue = progress;
                if (!manualInput) {
                    if (progressChangedValue != 0) {
                        returnET.setText(String.valueOf(progressChangedValue) + ".00");
                    }
                    totalreturnText.setText(returnET.getText().toString() + "%");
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

        //listener for delay seekbar.
        seekBatdelayed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            //intial progress of the seekbar.
            int progressChangedValue = 0;

            // Position is the delay in months; unlike the other inputs, moving it redraws the
            // delay chart at once, using the amount and period from the last calculation.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChangedValue = progress;
                if (!manualInput) {
                    delayET.setText(String.valueOf(progressChangedValue));
                    // This warns when the delay is longer than the investment period, yet the
                    // delay chart is still redrawn with that delay. An empty period is not compared.
                    if (monthET.length() > 0 && progressChangedValue > Integer.parseInt(monthET.getText().toString())) {

                        Utils.showConfirmDialogAutoHide(SIPCalculatorActivity.this, "Period of Delay in starting SIP has to be less than original period of Investment",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                    }
                    setDataOnDelayChart();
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

        //listener for amount edit text on enter button.
        amountET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value = 0;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Reacts only to the key-down of Enter, so one press is handled once rather than
                // on both down and up; returning true consumes the key.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    // Set before any setProgress below, so the amount SeekBar listener does not
                    // overwrite the typed value.
                    manualInput = true;
                    amount = amountET.getText().toString();

                    try {
                        // If parsing fails, value is set to 0, which is out of range and falls to
                        // the 500 minimum.
                        value = nf.parse(amount).intValue();
                    } catch (ParseException e) {
                        e.printStackTrace();
                        value = 0;
                    }
                    // Out-of-range input is snapped to the nearest bound, 500 or 100000, with the
                    // SeekBar moved to the matching end.
                    if (value < 500 || value > 100000) {
                        Utils.showConfirmDialogAutoHide(SIPCalculatorActivity.this, "Values entered has to between 500 and 1L.", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        if (value < 500) {
                            seekBarAmnt.setProgress(1);
                            amountET.setText("500");
                            totalampuntText.setText("₹500");
                        } else {
                            seekBarAmnt.setProgress(100);
                            amountET.setText("100000");
                            totalampuntText.setText("₹1,00,000");
                        }
                    } else if (value < 1000) {
                        value = value / 100;
                        seekBarAmnt.setProgress(0);
                        totalampuntText.setText("₹"
                                + new DecimalFormat("##,##,##0").format(Float.parseFloat(amountET.getText().toString())));

                    } else {
                        // Integer division places the SeekBar on the step at or below the typed
                        // value: 25500 gives step 25, while the text keeps 25500.
                        value = value / 1000;
                        seekBarAmnt.setProgress(value);
                        totalampuntText.setText("₹"
                                + new DecimalFormat("##,##,##0").format(Float.parseFloat(amountET.getText().toString())));

                    }

                    // Hides the keyboard once the value is accepted; a null service is skipped.
                    InputMethodManager imm = (InputMethodManager) getBaseContext()
                            .getSystemService(INPUT_METHOD_SERVICE);

                    if (imm != null) {
                        imm.hideSoftInputFromWindow(amountET.getWindowToken(), 0);
                    }

                    return true;

                }
                return false;
            }
        });

        //listener for month edit text on enter button.
        monthET.setOnKeyListener(new View.OnKeyListener() {
            int value = 0;
            String amount;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    // Set first so that setProgress on the month SeekBar does not replace the
                    // typed month count.
                    manualInput = true;
                    amount = monthET.getText().toString();
                    try {
                        value = nf.parse(amount).intValue();
                    } catch (ParseException e) {
                        e.printStackTrace();
                        value = 0;
                    }
                    if (value < 1 || value > 600) {
                        Utils.showConfirmDialogAutoHide(SIPCalculatorActivity.this, "Months entered has to between 1 and 600", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        Utils.setMinMaxValue(value, 1, 600, 50, seekBarMonth, monthET);
                    } else {
                        // Below 12 months the SeekBar rests at 0; otherwise it shows whole years,
                        // so 30 months gives step 2.
                        if (value < 12) {
                            seekBarMonth.setProgress(0);
                        } else {
                            value = Integer.parseInt(monthET.getText().toString()) / 12;
                            seekBarMonth.setProgress(value);
                        }
                    }

                    totalmonthText.setText(monthET.getText().toString());
                    // A new period resets the delay range to the new month count and the delay to
                    // 0, so a stale delay cannot exceed the new period.
                    seekBatdelayed.setMax(Integer.parseInt(monthET.getText().toString()));
                    delayET.setText("0");
                    seekBatdelayed.setProgress(0);

                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(INPUT_METHOD_SERVICE);

                    if (imm != null) {
                        imm.hideSoftInputFromWindow(monthET.getWindowToken(), 0);
                    }

                    return true;
                }
                return false;

            }

        });

        //listener for return edit text on enter button.
        returnET.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            //initial value of the return value.
            int value = 0;
            String amount;
            double parsedValue;

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;

                // IME actions can arrive with a null KeyEvent, so the event is checked for null
                // before reading its key code, and the Done action is accepted on its own.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {

                    amount = returnET.getText().toString();
                    try {
                        // parsedValue is a field of this listener, so empty or unparsable text
                        // keeps the value from an earlier press, and 0.0 on the first press, which
                        // falls below the range.
                        if (!amount.equalsIgnoreCase("")) {
                            parsedValue = Double.parseDouble(amount);
                            value = (int) parsedValue;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (parsedValue < 1 || parsedValue > 50) {
                        Utils.showConfirmDialogAutoHide(SIPCalculatorActivity.this, "Returns entered has to between 1 and 50", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        // Below 1 percent snaps to "1.00" with the SeekBar at 0; above 50 snaps to
                        // "50.00" with the SeekBar at its end.
                        if (parsedValue < 1) {
                            seekBarinterest.setProgress(0);
                            returnET.setText("1.00");
                        } else {
                            seekBarinterest.setProgress(50);
                            returnET.setText("50.00");
                        }
                        totalreturnText.setText(returnET.getText().toString() + "%");
                    } else {
                        // "#.##" drops trailing zeros, so 12 becomes "12" and gets ".00" appended,
                        // while 12.5 stays "12.5".
                        DecimalFormat format = new DecimalFormat("#.##");
                        // Runs before setText because this handler leaves manualInput unchanged;
                        // if the SeekBar listener rewrites the field as a whole number, the
                        // setText below restores the typed rate. The SeekBar takes the truncated
                        // whole percent.
                        seekBarinterest.setProgress((int) parsedValue);
                        if (!format.format(parsedValue).contains(".")) {
                            returnET.setText(format.format(parsedValue) + ".00");
                        } else {
                            returnET.setText(format.format(parsedValue));
                        }
                        totalreturnText.setText(returnET.getText().toString() + "%");
                    }

                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(INPUT_METHOD_SERVICE);

                    if (imm != null) {
                        imm.hideSoftInputFromWindow(returnET.getWindowToken(), 0);
                    }

                    handled = true;
                }
                return handled;
            }
        });

        //listener for delay edit text on enter button.
        delayET.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            //initial value of the delay.
            int value = 0;
            String amount;
            double d;

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;

                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {

                    // Empty or non-numeric text is treated as a delay of 0.
                    try {
                        value = Integer.parseInt(delayET.getText().toString());
                    } catch (NumberFormatException e) {
                        value = 0;
                        delayET.setText("0");
                    }
                    // Compares against the current month text, so Enter here uses the period as
                    // typed; a delay longer than the period is clamped to the full period.
                    if (value > Integer.parseInt(monthET.getText().toString())) {
                        Utils.showConfirmDialogAutoHide(SIPCalculatorActivity.this, "Period of Delay in starting SIP has to be less than original period of Investment", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        delayET.setText(monthET.getText().toString());
                        seekBatdelayed.setProgress(Integer.parseInt(monthET.getText().toString()));
                    } else {
                        // Moving the SeekBar is what updates the delay chart, through its change
                        // listener, and only while manualInput is false.
                        seekBatdelayed.setProgress(value);
                    }

                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(INPUT_METHOD_SERVICE);

                    if (imm != null) {
                        imm.hideSoftInputFromWindow(delayET.getWindowToken(), 0);
                    }

                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Intailizing the views
     */
    public void findViewById() {
        // The editor is kept in a field and later stores the storage-permission flag from
        // isStoragePermissionGranted.
        preferences = PreferenceManager.getDefaultSharedPreferences(OFAApplication.getContext());
        editor = preferences.edit();

        // This no-argument method only binds fields; the framework's findViewById(int) overload
        // does each lookup.
        mainLayoutID = findViewById(R.id.main_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mChart = (CombinedChart) findViewById(R.id.barchart);
        seekBarAmnt = (SeekBar) findViewById(R.id.seekBarAmount);

        Utils.setProgressDivider(this, seekBarAmnt, 5);

        seekBarMonth = (SeekBar) findViewById(R.id.seekBarTime);
        Utils.setProgressDivider(this, seekBarMonth, 5);
        delayChart = (CombinedChart) findViewById(R.id.Delaybarchart);

        amountET = (EditText) findViewById(R.id.amountED);
        monthET = (EditText) findViewById(R.id.timeED);
        returnET = (EditText) findViewById(R.id.returnET);
        seekBarinterest = (SeekBar) findViewById(R.id.seekBarInterest);

        Utils.setProgressDivider(this, seekBarinterest, 5);

        totalampuntText = (TextView) findViewById(R.id.textAmount);
        totalmonthText = (TextView) findViewById(R.id.textMonths);
        totalreturnText = (TextView) findViewById(R.id.textRateofReturn);
        resetButton = (Button) findViewById(R.id.btn_reset);
        calculateButton = (Button) findViewById(R.id.btnCalculate);
        delayET = (EditText) findViewById(R.id.DelaytimeED);
        seekBatdelayed = (SeekBar) findViewById(R.id.seekBarDelay);
        // Matches the default amount of 1000 set by the SeekBar setup in onCreate.
        totalampuntText.setText("₹1,000");
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Clears focus from all four inputs whenever the screen resumes.
        amountET.clearFocus();
        monthET.clearFocus();
        returnET.clearFocus();
        delayET.clearFocus();
    }

    /**
     * Set UpTool bar
     */
    private void setUpToolBar() {
        // Only configures the toolbar when the layout provides one; the back arrow runs the normal
        // back handling.
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.back_button);
            toolbar.setTitle(" SIP Calculator");
            toolbar.setLogo(R.drawable.sip_header);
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
        getMenuInflater().inflate(R.menu.menu_calculators_and_tools, menu);
        // Each tap first runs the permission check, then shares only if the stored flag is true;
        // every branch of isStoragePermissionGranted stores true under that key.
        searchItem = menu.findItem(R.id.action_share);
        searchItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                isStoragePermissionGranted();
                if (preferences.getBoolean("StoragePermission", false)) {
                    screenShot();
                }
                // Returning false lets the menu's normal item handling continue after this
                // listener.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Appends one point per index below dynamicXval, using the index as x and futureValueAL's
     * value as y; with 10 full years and leftover months it is called with 11 and so reaches the
     * trailing full-period value.
     */
    private ArrayList<Entry> getLineEntriesData(ArrayList<Entry> arrayList, Double dynamicXval) {

        for (int i = 0; i < dynamicXval; i++) {
            arrayList.add(new Entry((i), Float.valueOf(futureValueAL.get(i).toString())));
        }
        return arrayList;
    }

    /**
     * Also assigns the entries field, which setData later hands to CustomMarkerView, so this must
     * run before the markers are built.
     */
    private LineData generateLineData(Double dynamicXval) {

        LineData d = new LineData();

        entries = new ArrayList<Entry>();
        entries = getLineEntriesData(entries,dynamicXval);
        LineDataSet set = new LineDataSet(entries, "Future Value");
        set.setLineWidth(1.5f);
        set.setCircleRadius(5f);
        set.setColor(Color.parseColor("#7E3338"));
        set.setCircleColor(Color.parseColor("#7E3338"));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawValues(false);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        d.addDataSet(set);

        return d;
    }

    /**
     * Filling data in graph
     *
     * @param years time period by the user
     */
    public void setData(Double years) {

        // One stacked bar per whole year, invested amount below and earnings above; each Double is
        // converted to float by way of its string form.
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        for (int i = 0; i < years; i++) {
            yVals1.add(new BarEntry(i, new float[]{Float.valueOf("" + String.valueOf(totalAmountInvstdAL.get(i))),
                    Float.valueOf("" + String.valueOf(totalEarningsAL.get(i)))}));
        }

        // The partial final year gets its own bar at x = years, from the trailing elements; 30
        // months gives bars at x 0, 1 and 2.
        if(pendingMonth > 0){
            yVals1.add(new BarEntry(years.intValue(), new float[]{Float.valueOf("" + String.valueOf(totalAmountInvstdAL.get(years.intValue()))),
                    Float.valueOf("" + String.valueOf(totalEarningsAL.get(years.intValue())))}));

        }

        BarDataSet set1;
        set1 = new BarDataSet(yVals1, "");
        set1.setColors(getResources().getColor(R.color.dark_blue),getResources().getColor(R.color.failed_color));
        set1.setStackLabels(new String[]{"Total SIP Investment", "Earnings"});
        BarData data = new BarData(set1);
        data.setBarWidth(0.5f);
        data.setDrawValues(false);

        CombinedData combinedData = new CombinedData();

        // The line gets one more point when there are leftover months, so it ends at the same x as
        // the extra bar.
        if(pendingMonth > 0){
            combinedData.setData(generateLineData(years+1));
        }else {
            combinedData.setData(generateLineData(years));
        }
        combinedData.setData(data);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        // setStartAtZero runs after setAxisMinimum, and so sets the axis minimum last.
        leftAxis.setAxisMinimum(500f);
        leftAxis.setGranularity(10000f);
        leftAxis.setStartAtZero(true);

        Date date = new Date();

        SimpleDateFormat month_name = new SimpleDateFormat("MMMM");
        SimpleDateFormat year_date= new SimpleDateFormat("yyyy");
        String month = month_name.format(date);
        // The year is read from the formatted current date; bar i is labelled currentYear+i+1, so
        // the first bar carries next year.
        int currentYear =Integer.parseInt(year_date.format(date));

        System.out.println("date-----:"+month);


        final ArrayList<String> xAxes = new ArrayList<>();
        ArrayList<String> months = new ArrayList<>();

        // Each pass records a label and the current month name for one whole-year bar and sets a
        // new marker built on those lists, replacing the one before.
        for (int i = 0; i < years; i++) {

            xAxes.add(i, String.valueOf(currentYear+i+1));
            months.add(i,month);
            CustomMarkerView marker = new CustomMarkerView(getApplicationContext(), R.layout.custom_marker_view,yVals1,entries,xAxes,true, "sip",true,months,mChart);
            mChart.setMarker(marker);
        }

        // The extra bar is labelled with the year and short month name reached by adding the full
        // period to today, for example 30 months ahead; with under 12 months it is the only bar.
        if(pendingMonth > 0){
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, (years.intValue()*12)+pendingMonth);
            xAxes.add(years.intValue(),String.valueOf(cal.get(Calendar.YEAR)));

            String pendingMonthName =  new SimpleDateFormat("MMM").format(cal.getTime());

            System.out.println(pendingMonthName);
            months.add(years.intValue(),pendingMonthName);

            CustomMarkerView marker = new CustomMarkerView(getApplicationContext(), R.layout.custom_marker_view,yVals1,entries,xAxes,true, "sip",true,months,mChart);
            mChart.setMarker(marker);
        }


        // The x value is truncated to a list index; an index past the labels prints the exception
        // and returns null.
        mChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                try {
                    return xAxes.get(index);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }
        });

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setXOffset(20f);
        xAxis.setGranularity(1f);
        xAxis.setAxisMaximum(xAxes.size()+2);
        xAxis.setDrawGridLines(false);

        mChart.setData(combinedData);
        mChart.setDrawValueAboveBar(false);
        // Overrides the earlier maximum with bounds from the data: bars are 0.5 wide and reach
        // 0.25 either side of x, so a 0.35 padding leaves a 0.1 margin at each end.
        mChart.getXAxis().setAxisMaximum(combinedData.getXMax() + 0.35f);
        mChart.getXAxis().setAxisMinimum(combinedData.getXMin() - 0.35f);
        mChart.setFitsSystemWindows(true);
        mChart.getDescription().setEnabled(false);
        mChart.setHighlightPerTapEnabled(true);
        mChart.invalidate();


    }

    /**
     * Filling data in Graph
     */
    public void setDataOnDelayChart() {
        // Recomputes the three bar values first, so this chart reflects the delay text at the
        // moment of the call.
        calculationForDelayChart();

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        // x 0 is investing today, x 1 is investing after the delay, and x 2 is their difference,
        // matching the three labels below.
        yVals1.add(new BarEntry(0, new float[]{Float.valueOf(delayFirstBarInvestedValue.toString()), Float.valueOf(delayFirstBarEarningValue.toString())}));
        yVals1.add(new BarEntry(1, new float[]{Float.valueOf(delaySecndBarInvestValue.toString()), Float.valueOf(delaySecndBarEarningValue.toString())}));
        yVals1.add(new BarEntry(2, new float[]{Float.valueOf(delayThirdBarInvstValue.toString()), Float.valueOf(delayThirdBarEarningValue.toString())}));

        BarDataSet set1;

        set1 = new BarDataSet(yVals1, "");
        set1.setDrawIcons(false);
        set1.setColors(getResources().getColor(R.color.dark_blue), getResources().getColor(R.color.failed_color));
        set1.setStackLabels(new String[]{"Total SIP Amount Investment", "Total Earnings"});


        BarData data = new BarData(set1);
        data.setBarWidth(0.6f);
        data.setDrawValues(false);
        CombinedData combinedData = new CombinedData();
        combinedData.setData(data);


        YAxis leftAxis = delayChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setStartAtZero(true);
        YAxis rightAxis = delayChart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setGranularity(10000f);

        XAxis xAxis = delayChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // This minimum is replaced at the end of the method by the data minimum less 0.45, so the
        // first bar is not clipped.
        xAxis.setAxisMinimum(1f);
        xAxis.setXOffset(20f);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceMax(4);

        final ArrayList<String> xAxes = new ArrayList<>();
        xAxes.add("If Invested Today");
        xAxes.add("If Invested Later");
        xAxes.add(getResources().getString(R.string.delayChart_xValues));

        try {
            delayChart.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int index = (int) value;
                    try {
                        return xAxes.get(index);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }


        Float minXVal = 0.45f;
        delayChart.setData(combinedData);
        // Adds room below the plot for the three text labels of the x axis.
        delayChart.setExtraBottomOffset(50f);
        delayChart.getXAxis().setAxisMaximum(combinedData.getXMax() + 0.35f);
        delayChart.getXAxis().setAxisMinimum(combinedData.getXMin() - minXVal);
        delayChart.getDescription().setEnabled(false);
        delayChart.setHovered(false);
        delayChart.setHighlightPerTapEnabled(true);
        delayChart.setExtraOffsets(10, 10, 15, 10);
        delayChart.invalidate();

        // Uses the marker constructor without line entries, since this chart has bars only.
        CustomMarkerView marker = new CustomMarkerView(getApplicationContext(), R.layout.custom_marker_view, yVals1, true, "sip", false, delayChart);
        delayChart.setMarker(marker);
    }

    /**
     * OnClick Listener methods form calculate button and reset button are define here
     *
     * @param view holds value of which button is clicked(view)
     */
    @Override
    public void onClick(View view) {

        // Calculate reads all inputs, checks them and recomputes both charts; Reset restores the
        // defaults and recomputes.
        switch (view.getId()) {
            case R.id.btnCalculate:
                try {
                    // Parsed in sequence, so if a later field fails, the earlier fields keep their
                    // new values and the rest keep their old ones.
                    investedAmount = Integer.parseInt(amountET.getText().toString().replace(",", ""));
                    rate = Double.valueOf(returnET.getText().toString());
                    totalMonths = Integer.parseInt(monthET.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (totalMonths >= 12) {
                    // Integer division happens before boxing: 30 months gives 2.0 whole years and
                    // 6 leftover months, and 120 gives 10.0 and 0.
                    averageTotalYear = Double.valueOf(totalMonths / 12);
                    pendingMonth = totalMonths%12;

                } else {
                    // Below 12 months there are no full years, and all months are the leftover.
                    averageTotalYear = 0.0;
                    pendingMonth = totalMonths;
                }
                // A delay of "24" is the value reset puts in place. When the period is shorter
                // than that, it is cleared to 0 before a calculation runs; a 24 that fits is kept.
                if (delayET.getText().toString().equalsIgnoreCase("24") && totalMonths < 24) {
                    delayET.setText("0");
                    seekBatdelayed.setProgress(0);
                }
                try {
                    // A delay longer than the delay SeekBar's range stops the calculation; a
                    // non-numeric delay throws and is caught below, so nothing is recalculated.
                    int value = Integer.parseInt(delayET.getText().toString());
                    if (value > seekBatdelayed.getMax()) {
                        Utils.showConfirmDialogAutoHide(SIPCalculatorActivity.this, "Period of Delay in starting SIP has to be less than original period of Investment", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else if (!(amountETConditions() && monthETConditions() && returnETConditons() && delayETConditions())) {
                    } else {
                        // Runs in the required order: the two lists first, then earnings from
                        // both, then the charts; the amount is taken again from the text with
                        // commas removed.
                        totalAmountInvested(averageTotalYear);
                        calculateFutureValue(averageTotalYear, Double.valueOf(returnET.getText().toString()), Double.valueOf(amountET.getText().toString().replace(",", "")));
                        totalEarnings();
                        setData(averageTotalYear);
                        setDataOnDelayChart();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.btn_reset:

                // Restores the same defaults as onCreate, including the delay text "24" that the
                // Calculate step clears when the period is under 24 months.
                averageTotalYear = 10.0;
                investedAmount = 1000;
                totalMonths = 120;
                pendingMonth = 0;
                rate = 12.0;
                amountET.setText("1000");
                totalampuntText.setText("₹1,000");
                monthET.setText("120");
                totalmonthText.setText("120");
                returnET.setText("12.00");
                totalreturnText.setText("12.00%");
                delayET.setText("24");
                totalreturnText.setText("12.00%");

                // initialize the seekbar with default value
                Utils.setSeekbarProgressAndMaxvalue(100,1,seekBarAmnt);
                Utils.setSeekbarProgressAndMaxvalue(50,10,seekBarMonth);
                Utils.setSeekbarProgressAndMaxvalue(50,12,seekBarinterest);
                Utils.setSeekbarProgressAndMaxvalue(120,24,seekBatdelayed);

                // Same recomputation as onCreate, with pendingMonth reset to 0 so no trailing
                // entries are produced.
                totalAmountInvested(averageTotalYear);
                calculateFutureValue(10.0, 12.0, 1000.0);
                totalEarnings();
                setData(averageTotalYear);
                setDataOnDelayChart();
                break;
        }
    }

    /**
     * calculating total amount invested
     *
     * @param years time period for which user wants to invest.
     */
    public void totalAmountInvested(Double years) {
        // Entry i is the sum paid in after i+1 years, 12*(i+1)*investedAmount; 1000 a month gives
        // 12000, 24000 and so on up to 120000. The i == 0 branch gives the same value as the
        // formula.
        int totalAmount = 0;

        totalAmountInvstdAL = new ArrayList<Double>();
        for (int i = 0; i < years; i++) {
            if (i == 0) {
                totalAmount = investedAmount * 12;
            } else {
                totalAmount = (i+1) * 12 * investedAmount;
            }
            totalAmountInvstdAL.add(Double.valueOf(totalAmount));

        }

        // Extra entry for the remaining months beyond the full years
        if(pendingMonth > 0){
            // The local totalMonths shadows the field and equals it when set by Calculate; 2 years
            // plus 6 months at 1000 gives 30000. The largest valid input, 100000 times 600, is
            // 60,000,000 and fits in an int.
            int  totalMonths = (years.intValue()*12) + pendingMonth;
            double lastEntryTotalAmount = investedAmount*(totalMonths);
            totalAmountInvstdAL.add(lastEntryTotalAmount);

        }

    }

    /**
     * calculation of future value
     *
     * @param years    no of years
     * @param interest interest rate
     * @param amount   amount invested
     */
    public void calculateFutureValue(Double years, Double interest, Double amount) {
        // Each element is Utils.futureValue called with the monthly rate, the months elapsed, the
        // negated monthly amount, 0 and false; 12 percent gives a monthly rate of 0.01 and year i
        // uses (i+1)*12 months.
        double fv = 0.0;
        futureValueAL = new ArrayList<Double>();
        for (int i = 0; i < years; i++) {
            fv = Utils.futureValue(interest / 100 / 12, (Double.valueOf(i) + 1) * 12, -amount, 0, false);
            futureValueAL.add(i, fv);

        }

        // Appends the full-period value, for example 30 months, after the whole-year values, so it
        // sits at the same index as the extra invested entry.
        if(pendingMonth > 0){
            double endFV = Utils.futureValue(interest / 100 / 12, (years.intValue()*12) + pendingMonth, -amount, 0, false);
            futureValueAL.add(futureValueAL.size(), endFV);
        }
    }

    /**
     * calculation of Total Earnings
     */
    public void totalEarnings() {
        // Earnings per index are future value less the amount invested; both lists must already
        // hold averageTotalYear entries plus the trailing one when pendingMonth is above 0, so
        // this runs after the two methods that fill them.
        totalEarningsAL = new ArrayList<Double>();
        System.out.println();
        for (int i = 0; i < averageTotalYear; i++) {
            totalEarningsAL.add(futureValueAL.get(i) - totalAmountInvstdAL.get(i));
        }

        if(pendingMonth > 0){
            totalEarningsAL.add(futureValueAL.get(futureValueAL.size()-1) - totalAmountInvstdAL.get(totalAmountInvstdAL.size()-1));
        }
    }

    /**
     * Calculation for Delay chart
     */
    public void calculationForDelayChart() {
        // Throws NumberFormatException unless the delay text is a plain integer; callers in
        // onClick catch it.
        int delayMonth = Integer.parseInt(delayET.getText().toString());
        // Equals the last element of totalAmountInvstdAL, whole years times 12 plus leftover
        // months being totalMonths.
        delayFirstBarInvestedValue = Double.valueOf(investedAmount * totalMonths);
        delayFirstBarEarningValue = totalEarningsAL.get(totalEarningsAL.size() - 1);
        maxYaxisValueDelayChart = Float.valueOf(delayFirstBarInvestedValue.toString()) + Float.valueOf(delayFirstBarEarningValue.toString());

        // "Invested later" only pays in for totalMonths minus delayMonth months. Example: 1000 a month
        // over 120 months with a 24 month delay invests 96,000 against 120,000.
        delaySecndBarInvestValue = Double.valueOf(investedAmount * (totalMonths - delayMonth));
        // Future value over only the months left after the delay, less what was paid in during
        // them.
        delaySecndBarEarningValue = Utils.futureValue(rate / 100 / 12, Double.valueOf(totalMonths - delayMonth), -investedAmount, 0, false) - delaySecndBarInvestValue;
        // The third bar is the gap between the two scenarios: its invested part works out to
        // investedAmount times the delay, 24000 in the example above.
        delayThirdBarInvstValue = delayFirstBarInvestedValue - delaySecndBarInvestValue;
        delayThirdBarEarningValue = delayFirstBarEarningValue - delaySecndBarEarningValue;

    }

    @Override
    public void onValueSelected(BarEntry e, Highlight h) {

        // A null entry is ignored; otherwise the selection's values are only written to the log.
        if (e == null) {
            return;
        }

        Log.i("VAL SELECTED", "Value: " + e.getX() + ", xIndex: "
                + e.getY() + ", DataSet index: " + e.getData());
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    /**
     * To set the seekbar according to amount
     */
    public boolean amountETConditions() {
        // Sets manualInput first, so the setProgress calls below leave the typed amount in place.
        manualInput = true;
        int value = 0;
        String amount = amountET.getText().toString().replace(",", "");

        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Parse failure leaves value at 0, which is below 500 and so reported as out of range; the
        // caller stops on a false return.
        if (value < 500 || value > 100000) {
            Utils.showConfirmDialogAutoHide(SIPCalculatorActivity.this, "Values entered has to between 500 and 1L.",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

            Utils.setMinMaxValue(value, 500, 100000, 100, seekBarAmnt, amountET);
            amountET.requestFocus();

            return false;
        }

        // From 500 to 999 the label shows the raw text, while larger amounts are formatted with
        // grouping; the SeekBar step is the value divided by 1000, truncated.
        if (value < 1000) {

            value = value / 100;
            seekBarAmnt.setProgress(0);
            totalampuntText.setText("₹" + amountET.getText().toString());

        } else {
            value = value / 1000;
            seekBarAmnt.setProgress(value);
            totalampuntText.setText("₹"
                    + new DecimalFormat("##,##,##0").format(Float.parseFloat(amountET.getText().toString())));
        }
        return true;
    }

    /**
     * Keeps going after a range failure instead of returning early, so the label and the delay
     * range are still updated before false is returned.
     */
    public boolean monthETConditions() {
        manualInput = true;
        int value = 0;
        boolean valid = true;
        String amount = monthET.getText().toString();
        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (value < 1 || value > 600) {
            Utils.showConfirmDialogAutoHide(SIPCalculatorActivity.this, "Months entered has to between 1 and 600", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            Utils.setMinMaxValue(value, 1, 600, 50, seekBarMonth, monthET);
            monthET.requestFocus();
            valid = false;
        } else if (value < 12) {
            seekBarMonth.setProgress(0);
        } else {
            // Re-parses the text with Integer.parseInt, which throws on grouping commas; the
            // caller's catch then stops the calculation.
            value = Integer.parseInt(monthET.getText().toString()) / 12;
            seekBarMonth.setProgress(value);
        }

        totalmonthText.setText(monthET.getText().toString());
        // This runs even when the months are out of range.
        seekBatdelayed.setMax(Integer.parseInt(monthET.getText().toString()));

        return valid;
    }

    /**
     * Leaves manualInput unchanged, but in onClick it runs after amountETConditions has set it
     * true, so setProgress below does not rewrite the rate text.
     */
    public boolean returnETConditons() {
        String amount = returnET.getText().toString();
        int value = 0;

        // Empty or unparsable text leaves parsedValue at 0, which fails the range check.
        double parsedValue = 0;
        try {
            if (!amount.equalsIgnoreCase("")) {
                parsedValue = Double.parseDouble(amount);
                value = (int) parsedValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The whole rate is range-checked, so 50.9 and 0.5 are rejected.
        if (parsedValue < 1 || parsedValue > 50) {
            Utils.showConfirmDialogAutoHide(SIPCalculatorActivity.this, "Returns entered has to between 1 and 50",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

            Utils.setMinMaxValue(value, 1, 50, 50, seekBarinterest, returnET);
            returnET.requestFocus();

            return false;
        }

        // The SeekBar gets the truncated whole percent, so 12.75 shows step 12 while the text
        // keeps 12.75.
        seekBarinterest.setProgress(value);
        totalreturnText.setText(returnET.getText().toString() + "%");

        return true;
    }

    public boolean delayETConditions() {
        // Compares the delay with the current month text; in onClick this runs only after the
        // months have passed their own check.
        int value = Integer.parseInt(delayET.getText().toString());

        if (value > Integer.parseInt(monthET.getText().toString())) {
            Utils.showConfirmDialogAutoHide(SIPCalculatorActivity.this, "Period of Delay in starting SIP has to be less than original period of Investment",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

            // A delay over the period is clamped to the whole period and reported as invalid, so
            // the caller skips the calculation.
            delayET.setText(monthET.getText().toString());
            seekBatdelayed.setProgress(Integer.parseInt(
                    monthET.getText().toString()));
            return false;
        }

        seekBatdelayed.setProgress(value);
        return true;
    }

    /**
     * Permission to save File
     */
    public boolean isStoragePermissionGranted() {
        // Runs before any permission request.
        OFAApplication.getInstance().setIsAppBackground(false);

        // Runtime permission checks apply from API 23 (M); below that the permission is granted at
        // install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(SIPCalculatorActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                editor.putBoolean("StoragePermission", true).commit();
                return true;
            } else {
                editor.putBoolean("StoragePermission", true).commit();

                // Asks the system for the permission with request code 1 and returns false while
                // the request is pending.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            editor.putBoolean("StoragePermission", true).commit();
            return true;
        }

    }


    /**
     * Convert View to bitmap
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = null;
        try {
            // The bitmap has the view's current size; a width or height of 0 makes createBitmap
            // throw, which is logged, and null is returned.
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog(SIPCalculatorActivity.class.getSimpleName(), e, null);

        }
        return bitmap;
    }

    /**
     * save converted bitmap to external storage
     */
    private static File saveBitmap(Bitmap bitmap, String filename) {
        File externalStorageDirectory = null;
        File file = null;
        try {
            // Writes to a Screenshots folder inside the app's own external Downloads directory,
            // creating it when absent.
            externalStorageDirectory = OFAApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            String absolutePath = externalStorageDirectory + "/Screenshots";
            File outputDir = new File(absolutePath);
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            // The fixed file name means each share overwrites the previous image.
            file = new File(outputDir, filename);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog(SIPCalculatorActivity.class.getSimpleName(), e, null);
        }

        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 90 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog(SIPCalculatorActivity.class.getSimpleName(), e, null);
            // A failed write returns null, so the caller gets no file object for an image that was
            // not saved.
            file = null;
        }
        return file;
    }

    /**
     * get the image from screen shot
     */
    public void screenShot() {

        try {
            Bitmap bitmap = screenShot(mainLayoutID);
            File f = null;
            // A null file from saveBitmap makes getAbsolutePath throw, which the catch below logs,
            // and nothing is shared.
            f = saveBitmap(bitmap, "mantis_image.png");
            Log.i("chase", "filepath: " + f.getAbsolutePath());
            // FileProvider maps the file to a content URI under this authority; the file must lie
            // in one of the paths configured for that provider.
            Uri uriForImage = FileProvider.getUriForFile(SIPCalculatorActivity.this, "com.norravik.provider", new File(f.getAbsolutePath()));
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM,
                    uriForImage);
            share.setType("image/*");
            // Grants the chosen receiving app read access to the content URI, since it cannot open
            // this app's files directly.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "share via"));
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog(SIPCalculatorActivity.class.getSimpleName(), e, null);
        }
    }
}
