/*
 * Runs a lumpsum investment calculator. Three EditText/SeekBar pairs hold the amount (5,000 to
 * 50,000,000), the years (1 to 50) and the annual return (1 to 50 percent), and each pair is
 * mirrored into the fields totalAmount, totalYears and rate. Pressing Enter in a field or dragging
 * a seekbar only updates those fields and their labels. The charts are rebuilt only in onCreate,
 * on Reset, and on Calculate after all three values pass validation. A rebuild runs in a fixed
 * order: lumpsumCalculationGraph sets futureValue and totalEarnings for the one-bar summary chart,
 * then totalAmountPerYear, futureValuePerYear and earningsPerYear fill parallel per-year lists,
 * which setDataForProjectedChart draws. The share menu item captures the main layout as a PNG and
 * sends it through a FileProvider URI.
 */
package com.norravik.activity.Calculators_and_Tools.lumpsumcalculator;

import android.Manifest;
import android.content.Context;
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
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.customview.CustomMarkerView;
import com.norravik.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Handles clicks for both the Calculate and Reset buttons through the single onClick below,
 * dispatched by view id.
 */
public class LumpsumCalculatorActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText amountET, yearsET, returnRateET;
    private SeekBar seekBarinterest, seekbaramount, seekBarMonth;
    /**
     * The defaults match 100000 invested at 12% for 10 years: 100000 × 1.12^10 is about 310585,
     * and 310585 − 100000 gives 210585. onCreate recomputes futureValue and totalEarnings anyway.
     */
    private Double futureValue = 310585.0, rate = 12.0, totalYears = 10.0, totalAmount = 100000.0, totalEarnings = 210585.0;
    private CombinedChart mChart, projectedChart;
    private NumberFormat nf;
    private Toolbar toolbar;
    private TextView totalampuntText, totalmonthText, totalreturnText;
    private Button btnReset, btnCalculate;
    /**
     * futureValueAL, totalEarningsAL and totalAmountInvstdAL are parallel lists in which index i
     * is the year offset. Each rebuild replaces all three, and they must hold at least totalYears
     * entries before setDataForProjectedChart runs.
     */
    ArrayList<Double> futureValueAL;
    ArrayList<Double> totalEarningsAL;
    ArrayList<Double> totalAmountInvstdAL;
    LinearLayout mainLayoutID;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * True after a value is typed and confirmed. While it is true, the amount and rate seekbar
     * listeners ignore progress changes, so a setProgress call made by the code cannot overwrite
     * the typed text. Touching either of those seekbars resets it to false.
     */
    Boolean manualInput  = false;
    MenuItem searchItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lumpsum_calculator);
        // US locale makes returnETCondition parse "." as the decimal separator whatever the device
        // locale is.
        nf = NumberFormat.getInstance(Locale.US);
        findviewById();
        setUpToolBar();

        // Under the amount listener's progress × 10000 mapping, a progress of 10 shows 100000,
        // matching the totalAmount default. The years and interest bars start at 10 and 12.
        Utils.setSeekbarProgressAndMaxvalue(5000,10,seekbaramount);
        Utils.setSeekbarProgressAndMaxvalue(50, 10,seekBarMonth);
        Utils.setSeekbarProgressAndMaxvalue(50, 12,seekBarinterest);


        // This is the same rebuild order that Calculate and Reset use. The per-year lists must
        // exist before setDataForProjectedChart reads them.
        LumpsumCalculationChart(rate, totalYears, Double.valueOf(totalAmount.toString()));
        totalAmountPerYear(totalYears, totalAmount);
        futureValuePerYear(rate, totalAmount);
        earningsPerYear(totalYears);
        setDataForProjectedChart(totalYears);
    }

    public void findviewById() {
        // The editor is kept for isStoragePermissionGranted, which commits the StoragePermission
        // flag that the share menu item reads back.
        preferences = PreferenceManager.getDefaultSharedPreferences(OFAApplication.getContext());
        editor = preferences.edit();

        mainLayoutID = (LinearLayout) findViewById(R.id.main_layout);
        mChart = (CombinedChart) findViewById(R.id.barchart);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        seekbaramount = (SeekBar) findViewById(R.id.seekBarAmount);
        //Custom Seekbar
        Utils.setProgressDivider(LumpsumCalculatorActivity.this,seekbaramount, 5);

        amountET = (EditText) findViewById(R.id.amountED);

        seekBarMonth = (SeekBar) findViewById(R.id.seekBarTime);
        //Custom Seekbar
        Utils.setProgressDivider(LumpsumCalculatorActivity.this,seekBarMonth, 5);

        yearsET = (EditText) findViewById(R.id.timeED);

        returnRateET = (EditText) findViewById(R.id.returnET);

        seekBarinterest = (SeekBar) findViewById(R.id.seekBarInterest);
        //Custom Seekbar
        Utils.setProgressDivider(LumpsumCalculatorActivity.this,seekBarinterest, 5);

        totalampuntText = (TextView) findViewById(R.id.textAmount);
        totalmonthText = (TextView) findViewById(R.id.textMonths);
        totalreturnText = (TextView) findViewById(R.id.textRateofReturn);

        btnReset = (Button) findViewById(R.id.btn_reset);
        btnCalculate = (Button) findViewById(R.id.btnCalculate);

        projectedChart = (CombinedChart) findViewById(R.id.chart_projectedvalue);

        btnReset.setOnClickListener(this);
        btnCalculate.setOnClickListener(this);

        seekbaramount.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skipped while a typed value is in effect, so for example
                // amountET.setProgress(12) after typing 125000 does not rewrite the field to
                // 120000.
                if(!manualInput){
                    // Progress 0 maps to the 5000 minimum, and any other progress moves in steps
                    // of 10000, e.g. 3 gives 30000. This means 5000 is only reachable at zero.
                    if(progress==0){
                        amountET.setText("5000");
                        totalampuntText.setText("₹"+new DecimalFormat("##,##,##0").format(Float.parseFloat(amountET.getText().toString())));
                    }else {
                        amountET.setText(String.valueOf(progress*10000));
                        totalampuntText.setText("₹"+new DecimalFormat("##,##,##0").format(Float.parseFloat(amountET.getText().toString())));
                    }

                    // totalAmount is read back from the field text, so the field and the value
                    // used for charting stay equal.
                    totalAmount = Double.valueOf(amountET.getText().toString());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Dragging hands control back to the seekbar, so its changes fill the field again.
                manualInput = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBarMonth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

               // This listener has no manualInput guard. Progress 0 writes "1" to the field but
               // leaves totalmonthText unchanged.
               if(progress<1){
                   yearsET.setText("1");
               }else {
                   yearsET.setText(String.valueOf(progress));
                   totalmonthText.setText(yearsET.getText().toString());
               }


                totalYears = Double.valueOf(yearsET.getText().toString());

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBarinterest.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(!manualInput){
                    // Progress 0 writes "1" with no decimals. Any other progress writes two
                    // decimals, e.g. 8 becomes "8.00", which Double.valueOf below still parses.
                    if(progress<1){
                        returnRateET.setText("1");
                    }else {
                        returnRateET.setText(String.valueOf(progress)+".00");
                    }
                    totalreturnText.setText(returnRateET.getText().toString() + "%");

                    rate = Double.valueOf(returnRateET.getText().toString());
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

        amountET.setOnKeyListener(new View.OnKeyListener() {
            // Holds the parsed amount across calls of this listener, and is overwritten on each
            // Enter.
            int value = 0;
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
                        (i == KeyEvent.KEYCODE_ENTER)) {
                    // Set before setMinMaxValue or setProgress runs, so the amount seekbar
                    // listener leaves the typed or clamped text in the field.
                    manualInput = true;


                    // Commas are stripped before parsing. Empty or non-numeric text is treated
                    // as 0, which is out of range.
                    try {
                        value = Integer.parseInt(amountET.getText().toString().replace(",",""));
                    } catch (NumberFormatException e) {
                        value = 0;
                    }
                    // The bounds are inclusive, so exactly 5000 and exactly 50,000,000 are
                    // accepted.
                    if (value< 5000||value>50000000) {
                        Utils.showConfirmDialogAutoHide(LumpsumCalculatorActivity.this, "Amount entered has to between 5,000 and 5Cr.", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                        Utils.setMinMaxValue(value,5000,50000000,5000,seekbaramount,amountET);
                        totalampuntText.setText("₹"+new DecimalFormat("##,##,##0").format(Float.parseFloat(amountET.getText().toString())));
                    }else {
                        // Integer division keeps the exact typed value in the field while the bar
                        // snaps down, e.g. 125000 / 10000 gives progress 12.
                        seekbaramount.setProgress(value / 10000);
                        totalampuntText.setText("₹"+new DecimalFormat("##,##,##0").format(Float.parseFloat(amountET.getText().toString())));
                    }

                    // Commas are stripped again, so grouped text still parses into totalAmount.
                    totalAmount = Double.valueOf(amountET.getText().toString().replace(",", ""));
                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm!=null ) {
                        imm.hideSoftInputFromWindow(amountET.getWindowToken(), 0);
                    }

                    // Returning true consumes the Enter key. Any other key returns false and gets
                    // its normal handling.
                    return true;
                }
                return false;
            }
        });

        yearsET.setOnKeyListener(new View.OnKeyListener() {
            int value = 0;

            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {

                // manualInput is not needed here: the years listener writes progress directly, and
                // setProgress(value) writes back the same whole number that was typed.
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
                        (i == KeyEvent.KEYCODE_ENTER)) {

                    // Blank or non-integer text such as "5.5" is treated as 0, which is out of range.
                    try {
                        value = Integer.parseInt(yearsET.getText().toString());
                    } catch (NumberFormatException e) {
                        value = 0;
                    }
                    if (value< 1||value>50) {
                        Utils.showConfirmDialogAutoHide(LumpsumCalculatorActivity.this, "Year entered has to between 1 and 50",  new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        Utils.setMinMaxValue(value,1,50,50,seekBarMonth,yearsET);
                    }else {
                        seekBarMonth.setProgress(value);
                    }

                    // totalYears comes from the field after any clamping by setMinMaxValue.
                    totalYears = Double.valueOf(yearsET.getText().toString());
                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm!=null ) {
                        imm.hideSoftInputFromWindow(amountET.getWindowToken(), 0);
                    }

                    return true;
                }

                return false;
            }
        });

        returnRateET.setOnKeyListener(new View.OnKeyListener() {
            int value = 0;
            // amountText and amount are fields of this listener and survive between presses. If
            // the text is empty or fails to parse, amount keeps the value from the previous Enter,
            // which is 0 at first and so out of range.
            String amountText;
            double amount;
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {

                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
                        (i == KeyEvent.KEYCODE_ENTER)) {
                    manualInput = true;

                    amountText = returnRateET.getText().toString();
                    try  {
                        if ( !amountText.equalsIgnoreCase("")) {
                            amount = Double.parseDouble(amountText);
                            // The integer part drives the seekbar, e.g. 12.5 gives progress 12.
                            value = (int)amount;
                        }
                    } catch( Exception e) {
                        e.printStackTrace();
                    }

                    // The bounds are inclusive, and the unrounded double is compared, so 50.01 is
                    // rejected.
                    if (amount<1||amount>50) {
                        Utils.showConfirmDialogAutoHide(LumpsumCalculatorActivity.this, "Returns entered has to between 1 and 50",  new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        if(amount<1){
                            seekBarinterest.setProgress(0);
                            returnRateET.setText("1.00");
                        }else {
                            // Progress 50 is the value used for the 50% end of this seekbar.
                            seekBarinterest.setProgress(50);
                            returnRateET.setText("50.00");
                        }

                        // rate is taken from the clamped value written back to the field.
                        rate = Double.valueOf(returnRateET.getText().toString());
                    }else {
                        seekBarinterest.setProgress(value);
                        // Values are shown with up to two decimals, and whole numbers get ".00"
                        // added, e.g. 7 shows "7.00" and 12.5 shows "12.5".
                        DecimalFormat df = new DecimalFormat("#.##");
                        if(!df.format(amount).contains(".")) {
                            returnRateET.setText(df.format(amount) + ".00");
                        }else {
                            returnRateET.setText(df.format(amount));
                        }
                        // rate keeps the unrounded parsed value even when the field shows it
                        // rounded to two decimals.
                        rate = amount;
                    }

                    // The label is refreshed in both branches from whatever text the field now
                    // holds.
                    totalreturnText.setText(returnRateET.getText().toString() + "%");

                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm!=null ) {
                        imm.hideSoftInputFromWindow(amountET.getWindowToken(), 0);
                    }

                    return true;
                }

                return false;
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Clears focus from all three inputs when the activity comes back, so none of them keeps
        // the cursor.
        amountET.clearFocus();
        yearsET.clearFocus();
        returnRateET.clearFocus();
    }

    private void setUpToolBar() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.back_button);
            toolbar.setTitle(" Lumpsum Calculator");
            toolbar.setLogo(R.drawable.lumpsum_header);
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
    public void onClick(View view) {

        switch (view.getId()) {
            // The && chain stops at the first failing check. For example, an out-of-range amount
            // leaves the years and rate fields unchecked and unsynced until the next press.
            case R.id.btnCalculate:
                // Redraw the charts only when amount, years and rate of return are all within range
                if (amountETCondition() && yearETCondition() && returnETCondition()) {

                    // The same order as in onCreate: summary values first, then the three per-year
                    // lists, with earningsPerYear last because it reads the other two.
                    LumpsumCalculationChart(rate, totalYears, Double.valueOf(totalAmount.toString()));
                    totalAmountPerYear(totalYears, totalAmount);
                    futureValuePerYear(rate, totalAmount);
                    earningsPerYear(totalYears);
                    setDataForProjectedChart(totalYears);
                }
                break;
            case R.id.btn_reset:
                // Clearing the flag lets the seekbar resets below drive their fields again. The
                // texts are then set explicitly to the defaults.
                manualInput = false;
                //DataFor Graph Reset
                rate = 12.0;
                totalYears = 10.0;
                totalAmount = 100000.0;
                Utils.setSeekbarProgressAndMaxvalue(5000, 10, seekbaramount);
                Utils.setSeekbarProgressAndMaxvalue(50,10,seekBarMonth);
                Utils.setSeekbarProgressAndMaxvalue(50, 12,seekBarinterest);
                //SeekbarText Reset
                amountET.setText("100000");
                yearsET.setText("10");
                returnRateET.setText("12.00");
                // This label is written as fixed text rather than through the DecimalFormat used
                // elsewhere.
                totalampuntText.setText("₹1,00,000");
                totalreturnText.setText("12.00%");

                //Graph reset
                LumpsumCalculationChart(rate, totalYears, Double.valueOf(totalAmount.toString()));
                totalAmountPerYear(totalYears, totalAmount);
                futureValuePerYear(rate, totalAmount);
                earningsPerYear(totalYears);
                setDataForProjectedChart(totalYears);
                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_calculators_and_tools, menu);
        // The share item in the inflated menu is the only one given a listener here.
        searchItem = menu.findItem(R.id.action_share);

        searchItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                // isStoragePermissionGranted commits true to StoragePermission in every branch, so
                // the check below passes and screenShot runs straight after it, even when a
                // permission request was just shown.
                isStoragePermissionGranted();
                if(preferences.getBoolean("StoragePermission",false)){
                    screenShot();
                }
                // Returning false leaves the click unconsumed, so the system carries on with its
                // normal menu handling.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The third parameter, monthrate, carries the invested amount; every caller passes
     * totalAmount. This method draws one stacked bar whose two segments are invested and earnings.
     */
    public void LumpsumCalculationChart(Double rateamt, Double totalYearsamt, Double monthrate) {
        // Must run first, because the bar below reads the totalEarnings field that this call sets.
        lumpsumCalculationGraph(rateamt, totalYearsamt, Double.valueOf(monthrate.toString()));
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        barEntries.clear();
        // There is a single entry at x = 0, whose float array stacks the lumpsum under the
        // earnings.
        barEntries.add(new BarEntry(0, new float[]{Float.valueOf(monthrate.toString()), Float.valueOf(totalEarnings.toString())}));
        BarDataSet barDataSet = new BarDataSet(barEntries, "");
        barDataSet.setColors(new int[]{getResources().getColor(R.color.dark_blue), getResources().getColor(R.color.failed_color)});
        barDataSet.setStackLabels(new String[]{"Lumpsum Invested", "Earnings"});
        BarData barData = new BarData(barDataSet);
        barData.setBarWidth(0.2f);
        barData.setDrawValues(false);

        CombinedData combinedData = new CombinedData();
        combinedData.setData(barData);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        // Starting the axis at 0 keeps the bar's full height visible.
        leftAxis.setAxisMinimum(0.0f);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setXOffset(20f);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);

        Date now = new Date();
        String month = new SimpleDateFormat("MMMM").format(now);
        String year = new SimpleDateFormat("yyyy").format(now);
        System.out.println("date-----:" + month);
        final  ArrayList<String> xAxes = new ArrayList<>();

            // The label is the current year plus the number typed in yearsET (not the
            // totalYearsamt parameter), e.g. 10 years gives current year + 10.
            xAxes.add(0,String.valueOf(Integer.parseInt(year)+Integer.parseInt(yearsET.getText().toString())));

        mChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                try {
                    // Negative positions get no label. Positions past the list size throw
                    // IndexOutOfBoundsException, which the catch turns into a null label.
                    if (xAxes.size()>0&&(int)value>-1) {
                        return xAxes.get((int)value);
                    } else {
                        return null;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                return null;
            }
        });
        float groupSpace = 0.45F;
        mChart.setData(combinedData);
        // The range ±0.35 around the single x = 0 centres the 0.2-wide bar with margin on both
        // sides.
        mChart.getXAxis().setAxisMaximum(combinedData.getXMax() + 0.35f);
        mChart.getXAxis().setAxisMinimum(combinedData.getXMin() - 0.35f);
        mChart.getDescription().setEnabled(false);
        mChart.setHighlightPerTapEnabled(true);
        mChart.invalidate();


        // The marker gets the same entries and labels, so a tapped bar can show its values.
        CustomMarkerView mv = new CustomMarkerView(getApplicationContext(), R.layout.custom_marker_view,barEntries,xAxes,true,"lumpsum",false,month,mChart);
        // Set the marker to the chart
        mChart.setMarker(mv);
    }

    /**
     * Appends one point per year to the list it is given and returns that same list. Point i takes
     * futureValueAL.get(i), so futureValuePerYear must have run for at least that many years.
     */
    private ArrayList<Entry> getLineEntriesData(ArrayList<Entry> futureValuePerYearARRY, Double totalYears) {

        // The double bound rounds up in effect: 10.0 gives i from 0 to 9.
        for (int i = 0; i < totalYears; i++) {
            {
                futureValuePerYearARRY.add(new Entry(i, Float.valueOf(futureValueAL.get(i).toString())));
        }
        }
        return futureValuePerYearARRY;
    }

    /**
     * Wraps the future-value points in one line data set on the left axis, so the line and the
     * bars share one scale.
     */
    private LineData generateLineData(Double totalYears) {

        LineData d = new LineData();
        ArrayList<Entry> maxEntries = new ArrayList<>();
        maxEntries = getLineEntriesData(maxEntries, totalYears);


        LineDataSet lineSetvalues = new LineDataSet(maxEntries, "Future Value");
        lineSetvalues.setLineWidth(2.5f);
        lineSetvalues.setCircleRadius(5f);
        lineSetvalues.setColor(Color.parseColor("#7E3338"));
        lineSetvalues.setCircleColor(Color.parseColor("#7E3338"));
        lineSetvalues.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineSetvalues.setDrawValues(false);
        lineSetvalues.setAxisDependency(YAxis.AxisDependency.LEFT);

        d.addDataSet(lineSetvalues);

        return d;
    }

    public void setDataForProjectedChart(Double totalYears) {
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        barEntries.clear();
        // Bar i stacks that year's invested amount under its earnings. Each double is turned into
        // text and back into a float.
        for (int i = 0; i < totalYears; i++) {
            barEntries.add(new BarEntry(i, new float[]{Float.valueOf("" + String.valueOf(totalAmountInvstdAL.get(i))), Float.valueOf("" + String.valueOf(totalEarningsAL.get(i)))}));
        }


        BarDataSet barDataSet = new BarDataSet(barEntries, "");
        barDataSet.setColors(new int[]{getResources().getColor(R.color.dark_blue), getResources().getColor(R.color.failed_color)});
        barDataSet.setStackLabels(new String[]{"Lumpsum Invested", "Earnings"});
        BarData barData = new BarData(barDataSet);
        barData.setBarWidth(0.5f);
        barData.setDrawValues(false);

        CombinedData combinedData = new CombinedData();
        // The line and the bars go into the same CombinedData and are drawn together on
        // projectedChart.
        combinedData.setData(generateLineData(totalYears));
        combinedData.setData(barData);

        YAxis leftAxis = projectedChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        YAxis rightAxis = projectedChart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setAxisMinimum(0.0f);

        XAxis xAxis = projectedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setXOffset(20f);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);

        Date now = new Date();
        String month = new SimpleDateFormat("MMMM").format(now);
        String year = new SimpleDateFormat("yyyy").format(now);
        System.out.println("date-----:" + month);
        final  ArrayList<String> xAxes = new ArrayList<>();

            // Bar i is labelled current year + i + 1, so the last of 10 bars carries current year
            // + 10, matching the summary chart's label.
            for (int i=0;i<totalYears;i++) {
                    xAxes.add(i,String.valueOf(Integer.parseInt(year)+i+1));
            }


        projectedChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {


                try {

                    // An index outside the labels throws; the exception is caught and gives a null
                    // label.
                    return xAxes.get((int)value);
                }catch (Exception e){
                    e.printStackTrace();
                 return null;
                }
            }
        });


        float groupSpace = 0.45F;
        projectedChart.setData(combinedData);
        // The ±0.35 padding keeps the first and last 0.5-wide bars inside the axis.
        projectedChart.getXAxis().setAxisMaximum(combinedData.getXMax() + 0.35F);
        projectedChart.getXAxis().setAxisMinimum(combinedData.getXMin() - 0.35F);
        projectedChart.getDescription().setEnabled(false);
        projectedChart.setHighlightPerTapEnabled(true);
        projectedChart.invalidate();

        CustomMarkerView mv = new CustomMarkerView(getApplicationContext(), R.layout.custom_marker_view,barEntries,xAxes,true,"lumpsum",false,month,projectedChart);

        // Set the marker to the chart
        projectedChart.setMarker(mv);
    }

    /**
     * Sets futureValue and totalEarnings for the whole period. The other rebuild steps depend on
     * these two fields.
     */
    public void lumpsumCalculationGraph(Double rateamt, Double totalYearsamt, Double amountamt) {

        // The rate goes from percent to fraction (12 becomes 0.12), the periodic payment is 0, and
        // the principal is passed negated.
        futureValue = Utils.futureValue((rateamt / 100), totalYearsamt, 0, -(amountamt), false);
        BigDecimal valuearry = BigDecimal.valueOf(futureValue);
        // Earnings are the future value minus the principal, e.g. 310585 − 100000 gives 210585.
        // The BigDecimal string round-trip yields a double again.
        totalEarnings = Double.valueOf(BigDecimal.valueOf(Double.valueOf(valuearry.toString()) - amountamt.doubleValue()).toPlainString());
    }

    /*  This ArrayList stores the
 * total amount invested per Year;
 * the lumpsum stays the same for every year.
 * */
    public void totalAmountPerYear(Double totalYearsamt, Double amountamt) {
        // The lumpsum does not build up, so each year holds the same figure, e.g. 3 years of
        // 100000 gives [100000, 100000, 100000].
        totalAmountInvstdAL = new ArrayList<>();
        for (int i = 0; i < totalYearsamt; i++) {
            {
                totalAmountInvstdAL.add(i, amountamt);
            }
        }
    }
    //To save future value for each year..
    public void futureValuePerYear(Double rateamt, Double amountamt) {
        futureValueAL = new ArrayList<>();

        // The loop is bounded by the totalYears field, not by a parameter. Index i holds the value
        // after i + 1 years, so the last index matches futureValue from lumpsumCalculationGraph.
        for (int i = 0; i < totalYears; i++) {
            futureValueAL.add(Utils.futureValue(rateamt / 100, (i + 1), 0, -(amountamt), false));
        }
    }

    public void earningsPerYear(Double totalYearsamt) {
        totalEarningsAL = new ArrayList<>();
        System.out.println(totalAmountInvstdAL.size());
        for (int i = 0; i < totalYearsamt; i++) {
            // Needs both lists to have at least totalYearsamt entries, e.g. a future value of
            // 112000 against 100000 invested gives 12000 for that year.
            totalEarningsAL.add(Double.valueOf((futureValueAL.get(i)) - (totalAmountInvstdAL.get(i))));
        }
    }

    public boolean amountETCondition() {
        boolean amountValid = true;
        // Setting the flag first stops setMinMaxValue's seekbar change from rewriting the field
        // through the amount listener.
        manualInput = true;
        int value = 0;
        try {
            value = Integer.parseInt(amountET.getText().toString().replace(",", ""));
        } catch (NumberFormatException e) {
            value = 0;
        }
        // An empty or non-numeric field parses as 0 and fails this check.
        if (value < 5000 || value > 50000000) {
            Utils.showConfirmDialogAutoHide(LumpsumCalculatorActivity.this, "Amount entered has to between 5,000 and 5Cr.", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Unlike yearETCondition, the valid branch leaves the seekbar alone. Only an
            // out-of-range value is pushed to the bar and the field.
            Utils.setMinMaxValue(value, 5000, 50000000, 5000, seekbaramount, amountET);
            amountValid = false;
            amountET.requestFocus();
        }
        // totalAmount and the label follow the field even when validation fails, so they show the
        // clamped value.
        totalAmount = Double.valueOf(amountET.getText().toString());
        totalampuntText.setText("₹"+new DecimalFormat("##,##,##0").format(Float.parseFloat(amountET.getText().toString())));
        return amountValid;
    }

    public boolean yearETCondition() {
        int yearv = 0;
        try {
            yearv = Integer.parseInt(yearsET.getText().toString());
        } catch (NumberFormatException e) {
            yearv = 0;
        }
        boolean yearValid = true;
        // The check is inclusive. When it passes, setProgress makes the years listener rewrite the
        // same number and refresh totalmonthText.
        if (yearv < 1 || yearv > 50) {
            Utils.showConfirmDialogAutoHide(LumpsumCalculatorActivity.this, "Year entered has to between 1 and 50", new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });
            Utils.setMinMaxValue(yearv, 1, 50, 50, seekBarMonth, yearsET);
            yearValid = false;
            yearsET.requestFocus();
        }else {
            seekBarMonth.setProgress(yearv);
        }
        // totalYears is updated from the field even on failure.
        totalYears = Double.valueOf(yearsET.getText().toString());
        return yearValid;
    }

    /**
     * In onClick this runs only after amountETCondition has set manualInput to true, so the
     * interest listener does not overwrite the field when setProgress or setMinMaxValue moves the
     * bar.
     */
    public boolean returnETCondition() {
        String amountText;
        amountText = returnRateET.getText().toString();
        int value = 0;
        double amount = 0;
        try {
            // The whole rate is range-checked, so 50.5 is rejected; the integer part sets the
            // seekbar. For example, "12.75" sets 12.
            amount = nf.parse(amountText).doubleValue();
            value = (int) amount;
        }catch (ParseException e) {
            value = 0;
            e.printStackTrace();
        }
        // Starts as false and becomes true only in the in-range branch.
        boolean rateValid = false;
        if (amount < 1 || amount > 50) {
            Utils.showConfirmDialogAutoHide(LumpsumCalculatorActivity.this, "Returns entered has to between 1 and 50", new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });
            // Clamping receives only the integer part. An empty field throws ParseException, so
            // both values stay 0.
            Utils.setMinMaxValue(value,1,50,50,seekBarinterest,returnRateET);
            returnRateET.requestFocus();
        }else {
            seekBarinterest.setProgress(value);
            rateValid = true;
        }
        // rate and the label come from the field after any clamping.
        rate = Double.valueOf(returnRateET.getText().toString());
        totalreturnText.setText(returnRateET.getText().toString() + "%");
        return rateValid;
    }

    public boolean isStoragePermissionGranted() {
        OFAApplication.getInstance().setIsAppBackground(false);
        // Runtime permission checks apply only from API 23. Below that, install-time grants make
        // the answer true.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                editor.putBoolean("StoragePermission", true).commit();
                return true;
            } else {
                editor.putBoolean("StoragePermission", true).commit();
                // Request code 1 shows the system dialog, and the method returns false while the
                // answer is pending.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            editor.putBoolean("StoragePermission", true).commit();
            return true;
        }
    }

    /**
     * Draws the view into a bitmap of its current size. A view with zero width or height makes
     * createBitmap throw; that is caught and logged, and null is returned.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();

            Utils.addExceptionLog(LumpsumCalculatorActivity.class.getSimpleName(), e, null);
        }
        return bitmap;
    }

    private static File saveBitmap(Bitmap bitmap, String filename) {

        String dirpath;
        File file = null;
        try {

            // Uses the app's own external files directory, and creates the Screenshots folder on
            // first use.
            dirpath = OFAApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/Screenshots";
            File dir = new File(dirpath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The fixed name means each share overwrites the previous image.
            file = new File(dir, filename);
        } catch (Exception e) {
            e.printStackTrace();

            Utils.addExceptionLog(LumpsumCalculatorActivity.class.getSimpleName(), e, null);
        }
        // Try-with-resources closes the stream. PNG is lossless, so the quality value 90 is
        // ignored. A null file or bitmap throws here and makes the method return null.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();

            Utils.addExceptionLog(LumpsumCalculatorActivity.class.getSimpleName(), e, null);
            file = null;
        }
        return file;
    }

    public void screenShot() {

        try {
            // If either step returns null, the getAbsolutePath call below throws, and the outer
            // catch logs it, so no share sheet opens.
            Bitmap bitmapScreen = screenShot(mainLayoutID);
            File imagePath = saveBitmap(bitmapScreen, "mantis_image.png");

            Log.i("chase", "filepath: " + imagePath.getAbsolutePath());

            // The authority must match a FileProvider declared for the app, and the file must lie
            // under that provider's configured paths or getUriForFile throws.
            Uri imageUri = FileProvider.getUriForFile(this, "com.norravik.provider", new File(imagePath.getAbsolutePath()));
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType("image/*");
            // Grants the app picked in the chooser temporary read access to the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "share via"));
        } catch (Exception e) {
            e.printStackTrace();

            Utils.addExceptionLog(LumpsumCalculatorActivity.class.getSimpleName(), e, null);
        }
    }

}
