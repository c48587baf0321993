/*
 * Runs a child education savings calculator with six inputs: child age, age at higher education,
 * current cost, inflation, existing savings and expected return. Each input can be set by a seek
 * bar or typed into a paired text field, and both paths write the matching selected* field.
 * Calculate validates the fields in order, then drawChart takes the year gap and computes the
 * projected cost, the savings appreciation, the shortfall between them and the lump sum or monthly
 * amounts that cover it, plotting per-year values on a combined bar and line chart. The shared
 * manualInput flag keeps bar listeners from overwriting typed text when a key handler moves a bar.
 * A share menu item saves the main layout as a PNG and offers it through a chooser.
 */
package com.norravik.activity.Calculators_and_Tools.childeducationplanner;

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
 * Acts as the click listener for the Calculate and Reset buttons, which onClick tells apart by
 * view id.
 */
public class ChildEducationPlannerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * deficiteClick is written only when the surplus dialog's close icon is tapped. manualInput,
     * when true, makes the cost, inflation, savings and returns bar listeners skip rewriting their
     * text fields. Each of those bars sets it back to false when a touch starts.
     */
    Boolean deficiteClick =false, manualInput = false;

    /**
     * The selected* values hold the current inputs that drawChart reads, and their defaults equal
     * those restored by onReset. diffAgeForEducation starts at 10, the 21 − 11 gap. Fields
     * initialised from other fields, such as rate or marrigeCost, copy those values once at
     * construction. The remaining totals and ifInvstmnt* amounts are overwritten on each
     * calculation.
     */
    Double selectedCurrentAge=11.0, selectedAgeForEdu=21.0, selectedCurrentCost=1000000.0, selectedInflation=7.0, selectedSavings=250000.0,
            selectedReturns=12.0, totalAppreciation=0.0, diffAgeForEducation=10.0, rate=selectedReturns, yrsToGetMarried=20.0, totalExistingSavings=selectedSavings, inflationRate=selectedInflation,
            marrigeCost=selectedCurrentCost, totalFutureValue=0.0, deficitFutureCost = 0.0, lumpsuminvstmntReq=0.0, monthlySipReq=0.0,
            ifInvstmntStartTodayLump = 0.0, ifInvstmntStartTodaySIP =0.0, ifInvstmntStartBy1YrLump = 0.0, ifInvstmntStartBy1YrSIP=0.0,
            ifInvstmntStartBy3YrLump=0.0, ifInvstmntStartBy3YrSIP=0.0, ifInvstmntStartBy5YrLump=0.0, ifInvstmntStartBy5YrSIP=0.0;


    /**
     * Holds both the bar series and the line series, and is redrawn in full by setDataForChart.
     */
    private CombinedChart mChart;

    Toolbar toolbar;
    /**
     * Each text field is paired with one seek bar below, and each pair is kept in step by that
     * bar's change listener and the field's Enter-key listener.
     */
    EditText currentAgeET, highereducationyrsET, currentEduCostET, expectesInflactionET, savingsET,
    returnRateET;

    ScrollView scrollView;

    /**
     * Summary labels show the committed inputs, while the lower group shows the computed totals
     * and the start-today, one-, three- and five-year delay amounts.
     */
    TextView currentAgetxt,ageOptForHETV,inflationtxt,existingsavingtxt,returntxt,
                invstmntStartTodayLumpTV,invstmntStartTodaySIPTV,
                invstmntStart1YearLumpTV,invstmntStart1YearSIPTV,
                invstmntStart3YearLumpTV,invstmntStart3yearSIPTV,
                invstmntStart5YearLumpTV,invstmntStart5YearSIPTV,
                currentCostOfEducationTV,futureCostTV,appreciationTV,
                deficitFutureCostTV,lumpsumInvstmentReqTV,sipRequiredTV;
    SeekBar seekbarChildAge, higherEduYrsSB, currentEduCostSB, seekBarExpectedInflaction,
            seekBarSavings, seekBarReturns;

    Button btnReset, btnCalculate;

    /**
     * Both are rebuilt by generateLineData on every chart draw and handed to the marker view, so
     * the marker reads the same points that are plotted.
     */
    ArrayList<Entry> entries;
    ArrayList<Entry> entries2;

    MenuItem searchItem;

    /**
     * Per-year series indexed 0 to years − 1. Each calculate method replaces its list with a new
     * one, and deficitFutureCost and the chart code read them by index.
     */
    ArrayList<Double> totalAppreciationAL, totalFutureCostAL, totalDeficitFutureCost, lumpsumInvstmntReqAL, monthlySipReqAL;

    LinearLayout mainLayoutID;

    /**
     * Parsing uses the US locale whatever the device locale is, so "1,000,000" reads as 1000000
     * and "7.50" reads as 7.5, and intValue() then drops the fraction.
     */
    private NumberFormat nf;

    /**
     * The StoragePermission flag is written here by isStoragePermissionGranted and read by the
     * share menu item before it takes a screenshot.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_education_planner);

        // Must be set before any key listener or validator runs, because all of them parse through
        // nf.
        nf = NumberFormat.getInstance(Locale.US);
        setUpToolBar();
        // Views have to be bound before the bar setup and listener wiring below dereference them.
        findviewByid();

        // Uses the same argument pairs as onReset, so a first launch shows the same bar positions
        // as a reset.
        Utils.setSeekbarProgressAndMaxvalue(30, 11, seekbarChildAge);
        Utils.setSeekbarProgressAndMaxvalue(40, 11, higherEduYrsSB);
        Utils.setSeekbarProgressAndMaxvalue(2500, 100, currentEduCostSB);
        Utils.setSeekbarProgressAndMaxvalue(18, 7, seekBarExpectedInflaction);
        Utils.setSeekbarProgressAndMaxvalue(2500, 20, seekBarSavings);
        Utils.setSeekbarProgressAndMaxvalue(50, 12, seekBarReturns);

        btnReset.setOnClickListener(this);
        btnCalculate.setOnClickListener(this);

        // Age bar: progress maps one-to-one to years. It writes the field, the summary label and
        // selectedCurrentAge, and does not check manualInput.
        seekbarChildAge.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;
            String amount;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // At progress 0 the field shows 0, but selectedCurrentAge keeps its previous value
                // because only the else branch assigns it.
                if(progress<1){

                    currentAgeET.setText("0");
                }else{

                    amount = String.valueOf(progress);
                    currentAgeET.setText(amount);
                    selectedCurrentAge = Double.valueOf(amount);
                }
                // The label copies the field text, not amount, so it shows "0" at progress 0.
                currentAgetxt.setText(currentAgeET.getText().toString());


            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Higher-education age bar: shown age = progress + 10, so progress 11 gives the default
        // 21.
        higherEduYrsSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;
            String amount;
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                try {

                    if(progress<1){

                        // At progress 0 the field shows 10 while amount keeps its last string, so
                        // selectedAgeForEdu below keeps its previous value.
                        highereducationyrsET.setText("10");
                    }else{

                        amount = String.valueOf(progress+10);
                        highereducationyrsET.setText(amount);

                    }

                    selectedAgeForEdu = Double.valueOf(amount);

                    ageOptForHETV.setText(highereducationyrsET.getText().toString());
                    // Remembered so that onStopTrackingTouch can compare the final age against the
                    // current age once the drag ends.
                    progressChangedValue = Integer.parseInt(highereducationyrsET.getText().toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {

                // If the chosen age is below the current age, both the field and the bar snap to
                // the current age. For example, with a current age of 15 the bar is set to
                // progress 5, which shows 15.
                if(progressChangedValue < Integer.parseInt(currentAgeET.getText().toString())) {

                    Utils.showConfirmDialogAutoHide(ChildEducationPlannerActivity.this, "Future Age has to greater than the Current Age.", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });

                    highereducationyrsET.setText(currentAgeET.getText().toString());
                    higherEduYrsSB.setProgress(Integer.parseInt(currentAgeET.getText().toString()) - 10);

                }

            }
        });

        // Cost bar: each step is 10,000, so progress 100 gives the default 10,00,000. It does
        // nothing while manualInput is set, which keeps typed cost text in place.
        currentEduCostSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;
            String amount;
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (!manualInput){

                    if(progress<1){

                        // At progress 0 the field shows 10000 while amount keeps its previous
                        // string, so selectedCurrentCost stays at that earlier value.
                        currentEduCostET.setText("10000");
                    }else{

                        amount = String.valueOf(progress*10000);
                        currentEduCostET.setText(amount);

                    }
                    try {
                        selectedCurrentCost = Double.valueOf(amount);

                        // The summary is formatted from the field text with no decimals, through
                        // Float parsing.
                        currentCostOfEducationTV.setText("₹"+(new DecimalFormat("##,##,##0").format(Float.parseFloat(currentEduCostET.getText().toString()))));

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                // Any touch on the bar hands control back to the bar, so its later progress
                // changes update the field again.
                manualInput = false;
            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Inflation bar: progress maps to a whole percent and the field shows it with a ".00"
        // suffix. For example, progress 7 gives "7.00" and 7.0 in selectedInflation.
        seekBarExpectedInflaction.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;
            String amount = "0";

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (!manualInput){

                    if(progress<1){

                        // At progress 0 the field shows "1.00", but amount keeps its last value
                        // and selectedInflation is set from that value.
                        expectesInflactionET.setText("1.00");
                    }else{

                        amount = String.valueOf(progress);
                        expectesInflactionET.setText(amount+".00");

                    }

                    selectedInflation = Double.valueOf(amount);

                    inflationtxt.setText(expectesInflactionET.getText().toString()+"%");
                }


            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                manualInput = false;

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Savings bar: each step is 10,000, so progress 25 gives 2,50,000. Like the cost bar, it
        // is skipped while manualInput is set.
        seekBarSavings.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;
            String amount;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (!manualInput){


                    if(progress<1){

                        // At progress 0 the field shows 0 while amount keeps its previous string,
                        // so selectedSavings is not lowered to 0 here.
                        savingsET.setText("0");
                    }else{

                        amount = String.valueOf(progress*10000);
                        savingsET.setText(amount);

                    }
                    try{
                        selectedSavings = Double.valueOf(amount);

                        existingsavingtxt.setText("₹"+(new DecimalFormat("##,##,##0").format(Float.parseFloat(savingsET.getText().toString()))));
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                }


            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                manualInput = false;
            }

            public void onStopTrackingTouch(SeekBar seekBar) {

                // When a drag ends with savings above the education cost, a dialog appears and
                // savings snap to the cost. For example, a cost of 1000000 sets progress to 100.
                if(Integer.parseInt(savingsET.getText().toString()) > Integer.parseInt(currentEduCostET.getText().toString().replace(",",""))) {

                    Utils.showConfirmDialogAutoHide(ChildEducationPlannerActivity.this, "Your Child\u2019s Higher Education cost can be achieved using your existing savings.",
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });

                    // Re-applies the bar's range before the progress is pinned to the cost value
                    // below.
                    Utils.setSeekbarProgressAndMaxvalue(2500, 1, seekBarSavings);
                    savingsET.setText(currentEduCostET.getText().toString());
                    seekBarSavings.setProgress(Integer.parseInt(currentEduCostET.getText().toString()) / 10000);

                }

            }
        });

        // Returns bar: progress maps to a whole percent shown with ".00", so progress 12 gives
        // "12.00" and selectedReturns = 12.0.
        seekBarReturns.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;
            String amount = "0";

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (!manualInput){


                    if(progress<1){

                        returnRateET.setText("1.00");
                    }else{

                        amount = String.valueOf(progress);
                        returnRateET.setText(amount+".00");

                    }
                    selectedReturns = Double.valueOf(amount);
                    returntxt.setText(returnRateET.getText().toString()+"%");
                }

            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                manualInput = false;
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Enter-key handler for the age field. It parses the text, moves the bar when the value is
        // in range, and otherwise shows a dialog and clamps. Then it commits the clamped value and
        // hides the keyboard.
        currentAgeET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value = 0;
            @Override
            public boolean onKey(View view, final int i, KeyEvent keyEvent) {

                // Acts only on the key-down of Enter, so the up event and all other keys fall
                // through to normal text editing.
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (i == KeyEvent.KEYCODE_ENTER)) {

                    // Set before setProgress so that bars which check the flag do not overwrite
                    // the typed text. The age bar's own listener ignores it.
                    manualInput = true;

                    amount = currentAgeET.getText().toString();
                    try{
                        // value is a field of this listener, so when a parse fails the value from
                        // the previous Enter press is used. On a first press it is 0, which falls
                        // outside the range.
                        value = nf.parse(amount).intValue();
                    }catch (ParseException e){
                        e.printStackTrace();
                    }

                    if(value>=1 && value<=30){

                        seekbarChildAge.setProgress(value);
                    }else{
                        Utils.showConfirmDialogAutoHide(ChildEducationPlannerActivity.this,
                                "Age entered has to between 1 and 30.", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });

                        // Out-of-range input is handed to Utils.setMinMaxValue along with the
                        // bounds, the bar and the field.
                        Utils.setMinMaxValue(value, 1,30,30,seekbarChildAge,currentAgeET);
                    }

                    // The committed age is always clamped to 1 to 30. For example, 45 becomes 30
                    // and 0 becomes 1, even though the field may still show the typed text.
                    amount = String.valueOf(Math.max(1, Math.min(30, value)));
                    currentAgetxt.setText(amount);
                    selectedCurrentAge = Double.valueOf(amount);

                    // Hides the soft keyboard once the value is committed, and returning true
                    // marks the Enter press as consumed.
                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null){
                        imm.hideSoftInputFromWindow(currentAgeET.getWindowToken(), 0);
                    }

                    return true;
                }

                return false;
            }
        });

        // Enter-key handler for the higher-education age. It first forces the value up to the
        // current age, then range-checks it against 10 to 50 and clamps.
        highereducationyrsET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value = 0;
            @Override
            public boolean onKey(View view, final int i, KeyEvent keyEvent) {

                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (i == KeyEvent.KEYCODE_ENTER)) {

                    manualInput = true;

                    amount = highereducationyrsET.getText().toString();
                    try{
                        value = nf.parse(amount).intValue();
                    }catch (ParseException e){
                        e.printStackTrace();
                    }


                    // Compares against the age field's text. Integer.parseInt throws on empty or
                    // non-numeric text, and nothing here catches that.
                    if(value<Integer.parseInt(currentAgeET.getText().toString())){

                        Utils.showConfirmDialogAutoHide(ChildEducationPlannerActivity.this, "Future Age has to greater than the Current Age.", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });

                        highereducationyrsET.setText(currentAgeET.getText().toString());
                        higherEduYrsSB.setProgress(Integer.parseInt(currentAgeET.getText().toString())-10);
                        manualInput = true;
                        // Replaces the typed value with the current age so that the range check
                        // and commit below work on the corrected age. For example, a typed 8 with
                        // a current age of 11 commits 11 and sets progress 1.
                        value = Integer.parseInt(currentAgeET.getText().toString());

                    }
                    if(value>=10 && value<=50){

                        manualInput = false;

                        // The bar offset is 10, so age 25 sets progress 15.
                        higherEduYrsSB.setProgress(value-10);

                    }else{
                        Utils.showConfirmDialogAutoHide(ChildEducationPlannerActivity.this, "Age entered has to between 10 and 50.", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        Utils.setMinMaxValue(value,10,50,40,higherEduYrsSB,highereducationyrsET);
                        manualInput = true;
                    }

                    // The committed age is clamped to 10 to 50, so a value of 60 stores 50.
                    amount = String.valueOf(Math.max(10, Math.min(50, value)));
                    ageOptForHETV.setText(amount);
                    selectedAgeForEdu = Double.valueOf(amount);

                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null){
                        imm.hideSoftInputFromWindow(highereducationyrsET.getWindowToken(), 0);
                    }
                    return true;
                }

                return false;
            }
        });

        // Enter-key handler for the cost field. It accepts 10,000 to 2.5 crore, moves the bar in
        // 10,000 steps and commits the clamped value.
        currentEduCostET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value = 0;
            @Override
            public boolean onKey(View view, final int i, KeyEvent keyEvent) {

                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (i == KeyEvent.KEYCODE_ENTER)) {

                    manualInput = true;

                    amount = currentEduCostET.getText().toString();
                    try{
                        value = nf.parse(amount).intValue();
                    }catch (ParseException e){
                        e.printStackTrace();
                    }

                    // For example, 1000000 passes and sets progress 100, while 5000 shows the
                    // dialog and is clamped.
                    if(value>=10000 && value<=25000000){

                        currentEduCostSB.setProgress(value/10000);

                    }else{
                        Utils.showConfirmDialogAutoHide(ChildEducationPlannerActivity.this, "Values entered has to between 10,000 and 2.5Cr.",
                                new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        Utils.setMinMaxValue(value, 10000,25000000,2500,currentEduCostSB,currentEduCostET);

                    }

                    // Clamping here means selectedCurrentCost stays within 10,000 to 25,000,000
                    // even when the field text is out of range.
                    amount = String.valueOf(Math.max(10000, Math.min(25000000, value)));
                    selectedCurrentCost = Double.valueOf(amount);
                    currentCostOfEducationTV.setText("₹"+(new DecimalFormat("##,##,##0").format(Float.parseFloat(amount))));

                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null){
                        imm.hideSoftInputFromWindow(currentEduCostET.getWindowToken(), 0);
                    }
                    return true;
                }

                return false;
            }
        });

        // Enter-key handler for inflation. It parses a decimal percent, range-checks it against 1
        // to 18, normalises the display to two decimals and commits the clamped value.
        expectesInflactionET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            double parsed;
            int value = 0;
            @Override
            public boolean onKey(View view, final int i, KeyEvent keyEvent) {

                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (i == KeyEvent.KEYCODE_ENTER)) {

                    manualInput = true;

                    amount = expectesInflactionET.getText().toString();
                    try{
                        // Empty text skips parsing, so parsed and value keep whatever they held
                        // from the previous Enter press.
                        if(!amount.equalsIgnoreCase("")){
                            parsed = Double.parseDouble(amount);
                            value = (int)parsed;
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // The check uses the full decimal, so 18.5 is rejected even though its integer
                    // part is 18.
                    if(parsed<1 || parsed>18){
                        Utils.showConfirmDialogAutoHide(ChildEducationPlannerActivity.this,
                                "Returns entered has to be between 1% and 18%.", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });

                        if(parsed<1){
                            seekBarExpectedInflaction.setProgress(0);
                            expectesInflactionET.setText("1.00");
                        }else{
                            seekBarExpectedInflaction.setProgress(18);
                            expectesInflactionET.setText("18.00");
                        }

                        inflationtxt.setText(expectesInflactionET.getText().toString()+"%");
                    }

                    else{

                        // The bar takes only the integer part, so 7.5 sets progress 7.
                        seekBarExpectedInflaction.setProgress(value);

                        inflationtxt.setText(amount+"%");
                        DecimalFormat format = new DecimalFormat("#.##");

                        // A whole number gets ".00" appended, while a fraction keeps up to two
                        // decimals. For example, "9" becomes "9.00" and "7.5" stays "7.5".
                        if (!format.format(parsed).contains(".")){

                            expectesInflactionET.setText(format.format(parsed)+".00");
                        }else{
                            expectesInflactionET.setText(format.format(parsed));
                        }

                    }

                    // Clamped so that selectedInflation never leaves 1 to 18. For example, 20 is
                    // stored as 18.0.
                    selectedInflation = Math.max(1.0, Math.min(18.0, parsed));

                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null){
                        imm.hideSoftInputFromWindow(expectesInflactionET.getWindowToken(), 0);
                    }
                    return true;
                }

                return false;
            }
        });

        // Enter-key handler for savings. It caps the value at the education cost, range-checks it
        // against 0 to 2.5 crore and commits the typed amount.
        savingsET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value = 0;
            @Override
            public boolean onKey(View view, final int i, KeyEvent keyEvent) {

                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (i == KeyEvent.KEYCODE_ENTER)) {

                    manualInput = true;

                        amount = savingsET.getText().toString();

                        try{
                            value = nf.parse(amount).intValue();
                        }catch (ParseException e){
                            e.printStackTrace();
                        }

                    // When savings exceed the cost, the field and bar are moved to the cost. The
                    // range check below still runs afterwards on the original typed value.
                    if(value>Integer.parseInt(currentEduCostET.getText().toString().replace(",", ""))) {

                        Utils.showConfirmDialogAutoHide(ChildEducationPlannerActivity.this, "Your Child\u2019s Higher Education cost can be achieved using your existing savings.", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });

                        savingsET.setText(currentEduCostET.getText().toString());
                        seekBarSavings.setProgress(Integer.parseInt(currentEduCostET.getText().toString().replace(",", ""))/10000);

                    }


                    // The bar steps by 10,000, so 250000 sets progress 25.
                    if(value>=0 && value<=25000000){

                        seekBarSavings.setProgress(value/10000);

                    }else{

                        Utils.showConfirmDialogAutoHide(ChildEducationPlannerActivity.this,
                                "Values entered has to be between 0 and 2.5Cr", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        Utils.setMinMaxValue(value,0,25000000,2500, seekBarSavings, savingsET);
                    }

                    try {
                        // selectedSavings is taken from the text as typed, not from the clamped or
                        // capped value. Text that Double.valueOf cannot read leaves the previous
                        // value in place.
                        selectedSavings = Double.valueOf(amount);
                        existingsavingtxt.setText("₹"+(new DecimalFormat("##,##,##0").format(Float.parseFloat(amount))));
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }

                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null){
                        imm.hideSoftInputFromWindow(savingsET.getWindowToken(), 0);
                    }
                    return true;
                }

                return false;
            }
        });

        // Enter-key handler for the expected return. It works like the inflation handler but with
        // a range of 1 to 50, and it stores parsed without clamping.
        returnRateET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            double parsed;
            int value = 0;
            @Override
            public boolean onKey(View view, final int i, KeyEvent keyEvent) {

                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (i == KeyEvent.KEYCODE_ENTER)) {

                    manualInput = true;

                    amount = returnRateET.getText().toString();

                    try{
                        if(!amount.equalsIgnoreCase("")){
                            parsed = Double.parseDouble(amount);
                            value = (int)parsed;
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }


                    // Out-of-range values reset the field and bar to the nearer bound, at progress
                    // 0 or 50.
                    if(parsed<1 || parsed>50){
                        Utils.showConfirmDialogAutoHide(ChildEducationPlannerActivity.this,
                                "Returns entered has to be between 1 and 50.", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });

                        if(parsed<1){
                            seekBarReturns.setProgress(0);
                            returnRateET.setText("1.00");
                        }else{
                            seekBarReturns.setProgress(50);
                            returnRateET.setText("50.00");
                        }

                        returntxt.setText(returnRateET.getText().toString()+"%");

                    }else {

                        seekBarReturns.setProgress(value);

                        returntxt.setText(amount + "%");

                        DecimalFormat format = new DecimalFormat("#.##");

                        // The same two-decimal display rule as inflation applies, so "12" becomes
                        // "12.00".
                        if (!format.format(parsed).contains(".")){

                            returnRateET.setText(format.format(parsed)+".00");
                        }else{
                            returnRateET.setText(format.format(parsed));
                        }


                    }

                    selectedReturns = parsed;

                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null){
                        imm.hideSoftInputFromWindow(returnRateET.getWindowToken(), 0);
                    }
                    return true;
                }

                return false;
            }
        });


        // Runs a first calculation with the default inputs so that the results and chart are
        // filled in on launch.
        drawChart();

    }

    /**
     * Binds every view and opens the default SharedPreferences editor. onCreate calls it before
     * any listener is attached, and isStoragePermissionGranted relies on the editor being set
     * here.
     */
    public void findviewByid(){

        preferences = PreferenceManager.getDefaultSharedPreferences(OFAApplication.getContext());
        editor = preferences.edit();

        mainLayoutID = findViewById(R.id.main_layout);

        mChart = findViewById(R.id.barchart);

        currentAgeET = findViewById(R.id.currentageET);
        highereducationyrsET = findViewById(R.id.highereduyrsET);
        currentEduCostET = findViewById(R.id.currenteducostET);
        expectesInflactionET = findViewById(R.id.inflactionET);
        savingsET = findViewById(R.id.existingsavings);
        returnRateET = findViewById(R.id.returnET);

        scrollView = findViewById(R.id.scrollview);

        seekbarChildAge = (SeekBar) findViewById(R.id.seekBarTime);
       Utils.setProgressDivider(this,seekbarChildAge, 6);
        higherEduYrsSB = (SeekBar)findViewById(R.id.highereduyrsSB);
        Utils.setProgressDivider(this,higherEduYrsSB, 4);
        currentEduCostSB = (SeekBar)findViewById(R.id.currenteducostSB);
        Utils.setProgressDivider(this,currentEduCostSB, 5);
        seekBarExpectedInflaction = (SeekBar)findViewById(R.id.seekBarInflaction);
        Utils.setProgressDivider(this,seekBarExpectedInflaction, 6);
        seekBarSavings = (SeekBar)findViewById(R.id.seekBarExistingSavings);
        Utils.setProgressDivider(this,seekBarSavings, 5);
        seekBarReturns = (SeekBar)findViewById(R.id.seekBarInterest);
        Utils.setProgressDivider(this,seekBarReturns, 5);

        
        currentAgetxt = findViewById(R.id.textCurrentAge);
        ageOptForHETV = findViewById(R.id.textAgeofMarriage);
        currentCostOfEducationTV = findViewById(R.id.costofdesiredmarriage);
        inflationtxt = findViewById(R.id.textAmount);
        existingsavingtxt = findViewById(R.id.textMonths);
        returntxt = findViewById(R.id.textRateofReturn);    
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

        scrollView.setSmoothScrollingEnabled(true);
    }

    /**
     * Clears focus from all six fields each time the screen resumes, so none of them comes back
     * focused.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        currentAgeET.clearFocus();
        highereducationyrsET.clearFocus();
        currentEduCostET.clearFocus();
        expectesInflactionET.clearFocus();
        savingsET.clearFocus();
        returnRateET.clearFocus();
    }

    /**
     * Sets up the toolbar only when the layout contains one. The navigation icon behaves like the
     * system back action.
     */
    private void setUpToolBar() {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.back_button);
            toolbar.setTitle(" Child's Education Planner");
            toolbar.setLogo(R.drawable.childedu_header);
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

        // The share item's click handler asks for storage permission and then takes the screenshot
        // only if the stored flag is true. Returning false leaves the menu click to normal
        // handling.
        searchItem = menu.findItem(R.id.action_share);

        searchItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                // The boolean result is ignored, and the decision rests on the preference written
                // inside the call instead.
                isStoragePermissionGranted();

                if(preferences.getBoolean("StoragePermission", false)){
                    screenShot();
                }

                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Restores every input, label and bar to its default and recalculates. manualInput is set
     * first so that bars which check it leave the field text written here untouched.
     */
    private void onReset() {

        manualInput = true;
        selectedCurrentAge=11.0; selectedAgeForEdu=21.0; selectedCurrentCost=1000000.0; selectedInflation=7.0; selectedSavings=250000.0;
        selectedReturns=12.0;

        currentAgeET.setText("11");
        highereducationyrsET.setText("21");
        currentEduCostET.setText("1000000");
        expectesInflactionET.setText("7.00");
        savingsET.setText("250000");
        returnRateET.setText("12.00");
        currentCostOfEducationTV.setText("₹10,00,000");
        existingsavingtxt.setText("₹2,50,000");
        inflationtxt.setText("7.00%");
        returntxt.setText("12.00%");

        Utils.setSeekbarProgressAndMaxvalue(30, 11, seekbarChildAge);
        Utils.setSeekbarProgressAndMaxvalue(40, 11, higherEduYrsSB);
        Utils.setSeekbarProgressAndMaxvalue(2500, 100, currentEduCostSB);
        Utils.setSeekbarProgressAndMaxvalue(18, 7, seekBarExpectedInflaction);
        Utils.setSeekbarProgressAndMaxvalue(2500, 20, seekBarSavings);
        Utils.setSeekbarProgressAndMaxvalue(50, 12, seekBarReturns);

        // Recomputes with the defaults: a 10-year gap, 10,00,000 cost, 7% inflation, 2,50,000
        // savings and 12% return.
        drawChart();
    }

    /**
     * Shows a modal popup when savings alone cover the goal. Closing it scrolls to the top and
     * resets every input, so the user starts over from the defaults.
     */
    public void showDialogWithCrossIcon(Activity activity, final ScrollView scrollView, Double previousFixCost, final Double rateOfReturn, String text) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back and outside taps do nothing and only the close icon dismisses
        // it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.deficit_value_popup);
        TextView poupTxt = (TextView) dialog.findViewById(R.id.poupTxt);
        ImageView close_popup = (ImageView) dialog.findViewById(R.id.closePopup);

        // Appends "0%" to the Double's string form. For example, a rate of 12.0 reads "12.00%" and
        // 12.5 reads "12.50%".
        poupTxt.setText(text+" "+new DecimalFormat("##,##,##0").format(previousFixCost)+" @ expected returns of "+rateOfReturn+"0%");

        close_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    deficiteClick = true;
                    dialog.dismiss();
                    scrollView.fullScroll(View.FOCUS_UP);
                    onReset();

            }
        });

        dialog.show();

    }

    /**
     * Calculate validates and then draws, while Reset restores the defaults and draws.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.btn_calculate:

                // The && chain stops at the first failing check, so later fields are neither
                // validated nor committed. For example, an invalid age means the savings field is
                // never read.
                if(currentAgeETConditions() && higherEduYrsETConditions() && eduCostETConditions() && expectedInflationETCondition()
                        && savingsETConditions() && returnETCondition()){

                    drawChart();
                }

                break;

            case R.id.btn_reset:

                onReset();

                break;
        }
    }

    /**
     * Stores the total for the full horizon and a per-year list for years 1 through n, all from
     * the same Utils call. The rate is passed as a fraction, so 12 becomes 0.12.
     */
    public void calculateAppreciation(Double rateOfReturn, Double noOfYears, Double exstingSavings){

        totalAppreciationAL = new ArrayList<>();

        totalAppreciation = Utils.appreciationOfExistingSavings(rateOfReturn/100.00, noOfYears, 0.00, -exstingSavings,false);

        // With noOfYears = 10.0 the loop runs for i = 0 to 9, giving 10 entries for years 1 to 10.
        // The last entry uses the same arguments as the total.
        for (int i = 0; i < noOfYears; i++){

            totalAppreciationAL.add(Utils.appreciationOfExistingSavings(rateOfReturn/100.00, i+1.0, 0.00, -exstingSavings, false));

        }

        appreciationTV.setText("₹ "+new DecimalFormat("##,##,##0").format(totalAppreciation));

    }

    /**
     * The total comes from Utils.futureValue, while the per-year list is built with
     * Utils.appreciationOfExistingSavings using the same argument pattern. Both use the inflation
     * rate as a fraction, so 7 becomes 0.07.
     */
    public void calculateFutureValue(Double rateOfReturn, Double noOfYears, Double presentValue){

        totalFutureCostAL = new ArrayList<>();

        totalFutureValue = Utils.futureValue(rateOfReturn/100,noOfYears, 0.00, -presentValue, false);

        for (int i = 0; i < noOfYears; i++){

            totalFutureCostAL.add(Utils.appreciationOfExistingSavings(rateOfReturn/100.00, i+1.0, 0.00, -presentValue, false));

        }

        futureCostTV.setText("₹ "+new DecimalFormat("##,##,##0").format(totalFutureValue));

    }

    /**
     * Must run after both calculateAppreciation and calculateFutureValue, because it reads their
     * totals and needs both lists to hold at least noOfYears entries.
     */
    public void deficitFutureCost(Double noOfYears){

        totalDeficitFutureCost = new ArrayList<>();

        // A negative result means the savings figure exceeds the cost figure, and drawChart then
        // shows the popup instead of the chart.
        deficitFutureCost = totalFutureValue - totalAppreciation;

        for(int i = 0; i < noOfYears; i++){

            // The per-year shortfall is the cost-list value minus the savings-list value at the
            // same year index.
            totalDeficitFutureCost.add(totalFutureCostAL.get(i) - totalAppreciationAL.get(i));

        }

        deficitFutureCostTV.setText("₹ "+new DecimalFormat("##,##,##0").format(deficitFutureCost));

    }

    /**
     * Computes the lump sum from the shortfall and the return rate, then builds the per-year list
     * with Utils.futureValue at years 1 to n for the line chart.
     */
    public void lumpsumInvestmentRequired(Double noOfYears){

        lumpsumInvstmntReqAL = new ArrayList<>();

        lumpsuminvstmntReq = Utils.presentValue(selectedReturns/100,noOfYears,0.00,-deficitFutureCost, false);

        for (int i = 0; i < noOfYears; i++){

            lumpsumInvstmntReqAL.add(Utils.futureValue(selectedReturns/100,i+1.0, 0.00, -lumpsuminvstmntReq, false));

        }


        lumpsumInvstmentReqTV.setText("₹ "+new DecimalFormat("##,##,##0").format(lumpsuminvstmntReq));


    }

    /**
     * Computes the monthly amount on a monthly basis. For example, a 12% return gives a rate of
     * 0.01 and 10 years gives 120 periods.
     */
    public void monthlySipRequired(Double noOfYears){

        monthlySipReqAL = new ArrayList<>();

        monthlySipReq = Utils.pmt(selectedReturns/100/12,noOfYears*12,0.0,-deficitFutureCost, false);

        for (int i = 0; i < noOfYears ;i++){

            // Each entry projects the monthly payment over (i + 1) × 12 months, so index 0 covers
            // 12 months and index 9 covers 120.
            monthlySipReqAL.add(Utils.futureValue(selectedReturns/100/12,((i+1)*12), -monthlySipReq, 0.0, false));

        }

        sipRequiredTV.setText("₹ "+new DecimalFormat("##,##,##0").format(monthlySipReq));

    }

    /**
     * Appends one point per year with x = year index and y = the monthly-amount projection. The
     * double goes through its string form into a float.
     */
    private ArrayList<Entry> getLineEntriesData(ArrayList<Entry> entries, Double noOfYears) {

        for (int i = 0; i < noOfYears; i++) {
            entries.add(new Entry(i, Float.valueOf(monthlySipReqAL.get(i).toString())));
        }

        return entries;
    }

    /**
     * Builds the two line series, the monthly series in green and the lump-sum series in orange,
     * both smoothed and without value labels.
     */
    private LineData generateLineData(Double noOfYears) {

        LineData d = new LineData();


        // The fields are replaced rather than cleared, because setDataForChart passes these same
        // lists to the marker view.
        entries = new ArrayList<>();
        entries2 = new ArrayList<>();
        entries = getLineEntriesData(entries, noOfYears);
        entries2 = getSecondLineEntriesData(entries2, noOfYears);

        LineDataSet set = new LineDataSet(entries, "SIP Investment");
        LineDataSet set1 = new LineDataSet(entries2, "Lumpsum Investment");

        set.setLineWidth(2.5f);
        set.setCircleRadius(5f);
        set.setColor(getResources().getColor(R.color.line_chart_green));
        set.setCircleColor(getResources().getColor(R.color.line_chart_green));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawValues(false);

        set1.setLineWidth(2.5f);
        set1.setCircleRadius(5f);
        set1.setColor(getResources().getColor(R.color.line_chart_orange));
        set1.setCircleColor(getResources().getColor(R.color.line_chart_orange));
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setDrawValues(false);

        d.addDataSet(set);
        d.addDataSet(set1);

        return d;
    }

    /**
     * Same shape as the monthly series, but it reads lumpsumInvstmntReqAL, which
     * lumpsumInvestmentRequired must have filled first.
     */
    private ArrayList<Entry> getSecondLineEntriesData(ArrayList<Entry> entries, Double noOfYears) {

        for (int i = 0; i < noOfYears; i++) {
            entries.add(new Entry(i, Float.valueOf(lumpsumInvstmntReqAL.get(i).toString())));
        }

        return entries;
    }

    /**
     * Builds the bar series from the per-year shortfall, merges it with the line series,
     * configures the axes and year labels, then sets the data and attaches the marker.
     */
    public void setDataForChart(Double noOfYears) {

        ArrayList<BarEntry> fixedCostEntries = new ArrayList<>();

        fixedCostEntries.clear();

        for (int i = 0; i < noOfYears; i++){
            // Each bar is a stack with a single value, so it can carry the "Education Cost" stack
            // label.
            fixedCostEntries.add(new BarEntry(i, new float[]{Float.valueOf("" +totalDeficitFutureCost.get(i))}));
        }
        final BarDataSet deficitCostEntrySet = new BarDataSet(fixedCostEntries, "Education Cost");
        deficitCostEntrySet.setColors(new int[]{getResources().getColor(R.color.dark_blue) });
        deficitCostEntrySet.setStackLabels(new String[]{"Education Cost"});

        BarData data = new BarData(deficitCostEntrySet);
        // A width of 0.3 leaves room around each bar, and the ±0.35 padding on the x axis below
        // keeps the first and last bars inside the plot.
        data.setBarWidth(0.3f);
        data.setDrawValues(false);

        // Line data and bar data go into one CombinedData so that both series share the axes.
        CombinedData cd = new CombinedData();
        cd.setData(generateLineData(noOfYears));
        cd.setData(data);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setStartAtZero(true);
        mChart.getAxisRight().setEnabled(false);
        // The axis minimum is set after setStartAtZero, so the axis starts at zero or at the
        // lowest negative value, whichever is lower.
        leftAxis.setAxisMinimum(Math.min(0f, cd.getYMin()));
        // The granularity of 10,000 keeps left-axis labels from falling closer together than
        // 10,000 rupees.
        leftAxis.setGranularity(10000);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setXOffset(20.0f);
        xAxis.setGranularity(1.0f);
        xAxis.setDrawGridLines(false);

        // The month name goes only to the marker view, while the year drives the axis labels.
        Date date = new Date();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM");
        SimpleDateFormat simpleYearFormat = new SimpleDateFormat("yyyy");
        String currentDate = simpleDateFormat.format(date);
        int currentYear = Integer.parseInt(simpleYearFormat.format(date));
        System.out.println("date-----:" +currentDate);



        final ArrayList<String> xAxes = new ArrayList<>();

        for (int i=0; i<noOfYears; i++){

            // Index i is labelled with the calendar year i + 1 years ahead, so with current year
            // Y, bar 0 reads Y+1 and bar 9 reads Y+10.
            xAxes.add(i, String.valueOf(currentYear+i+1));
        }

        mChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int finalI = (int)value;

                // Any x value without a label, such as one from the padded axis edge, throws out
                // of the list lookup and is caught, returning null.
                try {
                    return xAxes.get(finalI);
                }catch (Exception e){
                    e.printStackTrace();
                    return null;
                }
            }
        });
        mChart.setData(cd);
        // For a 10-year plan, x runs from 0 to 9, so the axis spans −0.35 to 9.35.
        mChart.getXAxis().setAxisMaximum(cd.getXMax() + 0.35f);
        mChart.getXAxis().setAxisMinimum(cd.getXMin() - 0.35f);

        mChart.getDescription().setEnabled(false);

        mChart.setHighlightPerTapEnabled(true);
        mChart.invalidate();

        // The marker receives the bar, monthly and lump-sum entry lists with the year labels, so a
        // tapped index can show all three values.
        CustomMarkerView mv = new CustomMarkerView(getApplicationContext(), R.layout.custom_marker_view, fixedCostEntries, entries, entries2, xAxes, false,
                "education",true, currentDate, mChart);

        mChart.setMarker(mv); // Set the marker to the chart
    }

    /**
     * Fills the start-today row and the 1-, 3- and 5-year delay rows. Each delay shortens the
     * horizon by that many years while keeping the same shortfall and return rate.
     */
    public void calculationForStartInvestmentAspects(Double noOfYears){

        ifInvstmntStartTodayLump = Utils.presentValue(selectedReturns/100,noOfYears, 0.0, -deficitFutureCost, false);

        ifInvstmntStartTodaySIP = Utils.pmt(selectedReturns/100/12,(noOfYears*12),0.0, -deficitFutureCost, false);

        invstmntStartTodayLumpTV.setText("₹ "+new DecimalFormat("##,##,##0").format(ifInvstmntStartTodayLump));
        invstmntStartTodaySIPTV.setText("₹ "+new DecimalFormat("##,##,##0").format(ifInvstmntStartTodaySIP));

        // A delay row is computed only when the horizon is longer than the delay. For example, a
        // 3-year plan fills the 1-year row using 2 years and shows "NA" for the 3- and 5-year
        // rows.
        if(noOfYears>1){

            ifInvstmntStartBy1YrLump = Utils.presentValue(selectedReturns/100,(noOfYears-1), 0.0, -deficitFutureCost, false);

            ifInvstmntStartBy1YrSIP = Utils.pmt(selectedReturns/100/12,((noOfYears-1)*12),0.0, -deficitFutureCost, false);

            invstmntStart1YearLumpTV.setText("₹ "+new DecimalFormat("##,##,##0").format(ifInvstmntStartBy1YrLump));
            invstmntStart1YearSIPTV.setText("₹ "+new DecimalFormat("##,##,##0").format(ifInvstmntStartBy1YrSIP));

        }else{
            // The matching ifInvstmntStart* fields keep their earlier values when "NA" is shown.
            invstmntStart1YearLumpTV.setText("NA");
            invstmntStart1YearSIPTV.setText("NA");
        }

        if(noOfYears>3){

            ifInvstmntStartBy3YrLump = Utils.presentValue(selectedReturns/100,(noOfYears-3), 0.0, -deficitFutureCost, false);

            ifInvstmntStartBy3YrSIP = Utils.pmt(selectedReturns/100/12,((noOfYears-3)*12),0.0, -deficitFutureCost, false);

            invstmntStart3YearLumpTV.setText("₹ "+new DecimalFormat("##,##,##0").format(ifInvstmntStartBy3YrLump));
            invstmntStart3yearSIPTV.setText("₹ "+new DecimalFormat("##,##,##0").format(ifInvstmntStartBy3YrSIP));

        }else{

            invstmntStart3YearLumpTV.setText("NA");
            invstmntStart3yearSIPTV.setText("NA");
        }

        if(noOfYears>5){

            ifInvstmntStartBy5YrLump = Utils.presentValue(selectedReturns/100,(noOfYears-5), 0.0, -deficitFutureCost, false);

            ifInvstmntStartBy5YrSIP = Utils.pmt(selectedReturns/100/12,((noOfYears-5)*12),0.0, -deficitFutureCost, false);

            invstmntStart5YearLumpTV.setText("₹ "+new DecimalFormat("##,##,##0").format(ifInvstmntStartBy5YrLump));
            invstmntStart5YearSIPTV.setText("₹ "+new DecimalFormat("##,##,##0").format(ifInvstmntStartBy5YrSIP));

        }else{

            invstmntStart5YearLumpTV.setText("NA");
            invstmntStart5YearSIPTV.setText("NA");
        }
    }

    /**
     * Runs the whole calculation from the selected* fields and then either plots the chart or
     * shows the surplus popup.
     */
    public void drawChart(){

        // For example, age 11 and a target of 21 give a 10-year horizon, and every loop and list
        // below uses that count.
        diffAgeForEducation = (selectedAgeForEdu - selectedCurrentAge);
        // The order matters: the deficit reads the first two results, and the lump sum, monthly
        // and delay calculations all read deficitFutureCost.
        calculateAppreciation(selectedReturns, diffAgeForEducation, selectedSavings);
        calculateFutureValue(selectedInflation,diffAgeForEducation,selectedCurrentCost);
        deficitFutureCost(diffAgeForEducation);
        lumpsumInvestmentRequired(diffAgeForEducation);
        monthlySipRequired(diffAgeForEducation);
        calculationForStartInvestmentAspects(diffAgeForEducation);

        // Refreshes both summary labels from the committed values, so they match what was actually
        // calculated.
        currentCostOfEducationTV.setText("₹"+(new DecimalFormat("##,##,##0").format(selectedCurrentCost)));
        existingsavingtxt.setText("₹"+(new DecimalFormat("##,##,##0").format(selectedSavings)));

        // When the shortfall is negative the chart is not redrawn, and it keeps whatever it last
        // showed.
        if(deficitFutureCost<0){
            showDialogWithCrossIcon(ChildEducationPlannerActivity.this, scrollView,selectedSavings, selectedReturns,
                    "Your Child\u2019s Higher Education cost can be achieved using appreciated value of your existing savings");
        }else {
            setDataForChart(diffAgeForEducation);
        }
    }

    /**
     * Validates the age field against 1 to 30 and commits its text. It returns false and focuses
     * the field when the value is out of range.
     */
    public boolean currentAgeETConditions(){
        manualInput = true;
        String amount = currentAgeET.getText().toString();
        int value = 0;
        boolean flag = true;
        try{
            // A failed parse leaves value at 0, which is out of range and so fails validation.
            value = nf.parse(amount).intValue();
        }catch (ParseException e){
            e.printStackTrace();
        }

        if(value>=1 && value<=30){

            seekbarChildAge.setProgress(value);
        }else{
            Utils.showConfirmDialogAutoHide(ChildEducationPlannerActivity.this,
                    "Age entered has to between 1 and 30.",
                    new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            Utils.setMinMaxValue(value, 1,30,30,seekbarChildAge,currentAgeET);
            currentAgeET.requestFocus();
            flag = false;

        }

        // This commit runs whether or not the range check passed, so selectedCurrentAge takes the
        // field text as it stands after setMinMaxValue.
        if (amount != null && !amount.equalsIgnoreCase("")) {
            currentAgetxt.setText(amount);
            selectedCurrentAge = Double.valueOf(amount);
        }

        return flag;

    }

    /**
     * Validates the target age in two checks: it must not be below the current age, and it must
     * lie within 10 to 50. flag ends true only if both checks pass.
     */
    public boolean higherEduYrsETConditions(){
        manualInput = true;
        String amount = highereducationyrsET.getText().toString();
        int value = 0;

        boolean flag = false;

        try{
            value = nf.parse(amount).intValue();
        }catch (ParseException e){
            e.printStackTrace();
        }

        // For example, a current age of 14 and a target of 12 fail the first check, and the field
        // is set to 14 with progress 4.
        if(value<Integer.parseInt(currentAgeET.getText().toString())){

            Utils.showConfirmDialogAutoHide(ChildEducationPlannerActivity.this, "Future Age has to greater than the Current Age.", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            highereducationyrsET.setText(currentAgeET.getText().toString());
            higherEduYrsSB.setProgress(Integer.parseInt(currentAgeET.getText().toString())-10);
            manualInput = false;
            highereducationyrsET.requestFocus();
            flag = false;
        }else{
            flag=true;
        }

       // This check runs on the original parsed value even after the first check has rewritten the
       // field, and it only ever sets flag to false.
       if(value<10 || value>50){

            Utils.showConfirmDialogAutoHide(ChildEducationPlannerActivity.this,
                    "Age entered has to between 10 and 50.", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
            Utils.setMinMaxValue(value, 10, 50, 40, higherEduYrsSB, highereducationyrsET);

           manualInput = false;
           highereducationyrsET.requestFocus();
           flag = false;
        }
        else{
            manualInput = false;

            higherEduYrsSB.setProgress(value-10);

        }

        if (amount != null && !amount.equalsIgnoreCase("")) {
            ageOptForHETV.setText(amount);
            selectedAgeForEdu = Double.valueOf(amount);
        }

        return flag;
    }

    /**
     * Validates the cost against 1,00,000 to 2.5 crore after stripping commas, so "10,00,000" is
     * read as 1000000.
     */
    public boolean eduCostETConditions(){
        manualInput = true;
        String amount = currentEduCostET.getText().toString().replace(",", "");
        int value = 0;
        boolean flag = true;
        try{
            value = nf.parse(amount).intValue();
        }catch (ParseException e){
            e.printStackTrace();
        }

        // For example, 1000000 passes and sets progress 100, while 50000 fails here.
        if(value>=100000 && value<=25000000){

            currentEduCostSB.setProgress(value/10000);

        }else{
            Utils.showConfirmDialogAutoHide(ChildEducationPlannerActivity.this,
                    "Values entered has to between 1,00,000 and 2.5Cr.",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });

            Utils.setMinMaxValue(value, 100000, 25000000, 250,currentEduCostSB,currentEduCostET);
            currentEduCostET.requestFocus();
            flag = false;
        }

        if (amount != null && !amount.equalsIgnoreCase("")) {
            // Commits the comma-free text, so selectedCurrentCost follows the field even when the
            // check failed.
            selectedCurrentCost = Double.valueOf(amount);
            currentCostOfEducationTV.setText("₹"+(new DecimalFormat("##,##,##0").format(Float.parseFloat(amount))));
        }

        return flag;
    }

    /**
     * Validates inflation against 1 to 18 using the integer part only. For example, "7.5" parses
     * to 7 and sets progress 7, yet selectedInflation becomes 7.5 from the full text.
     */
    public boolean expectedInflationETCondition(){
        manualInput = true;
        String amount = expectesInflactionET.getText().toString();
        int value = 0;
        boolean flag = true;

        try{
            value = nf.parse(amount).intValue();
        }catch (ParseException e){
            e.printStackTrace();
        }

        if(value>=1 && value<=18){

            seekBarExpectedInflaction.setProgress(value);

        }else{
            Utils.showConfirmDialogAutoHide(ChildEducationPlannerActivity.this, "Returns entered has to be between 1% and 18%.", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            Utils.setMinMaxValue(value, 1,18,18, seekBarExpectedInflaction, expectesInflactionET);
            expectesInflactionET.requestFocus();
            flag = false;
        }

        if (amount != null && !amount.equalsIgnoreCase("")) {
            selectedInflation = Double.valueOf(amount);
            inflationtxt.setText(amount + "%");
        }

        return flag;
    }

    /**
     * Validates savings against the education cost and against 0 to 2.5 crore. Either failure
     * returns false and focuses the field.
     */
    public boolean savingsETConditions(){
        manualInput = true;
        String amount = savingsET.getText().toString().replace(",", "");
        int value = 0;
        boolean flag = true;

        try{
            value = nf.parse(amount).intValue();
        }catch (ParseException e){
            e.printStackTrace();
        }


        // The cost is read from its field, so it relies on eduCostETConditions having run and
        // passed earlier in the same chain.
        if(value>Integer.parseInt(currentEduCostET.getText().toString().replace(",", ""))) {

            Utils.showConfirmDialogAutoHide(ChildEducationPlannerActivity.this, "Your Child\u2019s Higher Education cost can be achieved using your existing savings.", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            savingsET.requestFocus();
            flag = false;

        }


        if(value>=0 && value<=25000000){

            // Savings move the bar in 10,000 steps, so 250000 sets progress 25.
            seekBarSavings.setProgress(value/10000);

        }else{

            Utils.showConfirmDialogAutoHide(ChildEducationPlannerActivity.this,
                    "Values entered has to be between 0 and 2.5Cr",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
            Utils.setMinMaxValue(value,0,25000000,2500, seekBarSavings, savingsET);

            savingsET.requestFocus();
            flag = false;
        }

        try {

            if (amount != null && !amount.equalsIgnoreCase("")) {
                selectedSavings = Double.valueOf(amount);
                existingsavingtxt.setText("₹"+(new DecimalFormat("##,##,##0").format(Float.parseFloat(amount))));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return flag;

    }

    /**
     * Validates the return rate against 1 to 50, moves the bar to its integer part and commits the
     * full text to selectedReturns.
     */
    public boolean returnETCondition(){
        manualInput = true;
        String amount = returnRateET.getText().toString();
        int value = 0;
        double rate = 0;
        boolean flag = true;

        try{
            // The whole rate is range-checked, so 50.5 is rejected; the integer part sets the bar.
            rate = nf.parse(amount).doubleValue();
            value = (int) rate;
        }catch (ParseException e){
            e.printStackTrace();
        }


        if(rate>=1 && rate<=50){

            seekBarReturns.setProgress(value);

        }else{
            Utils.showConfirmDialogAutoHide(ChildEducationPlannerActivity.this,
                    "Returns entered has to be between 1 and 50.",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });

            // Clamping uses the truncated integer, so 50.5 is handled as 50 here.
            Utils.setMinMaxValue(value, 1,50,50, seekBarReturns, returnRateET);

            returnRateET.requestFocus();
            flag = false;
        }

        if (amount != null && !amount.equalsIgnoreCase("")) {
            selectedReturns = Double.valueOf(amount);
            returntxt.setText(amount + "%");
        }

        return flag;

    }

    /**
     * Checks the storage write permission on API 23 and above and asks for it when it is missing.
     * Below 23 it treats the permission as granted.
     */
    public boolean isStoragePermissionGranted() {

        // Marks the app as not in the background before any permission dialog opens.
        OFAApplication.getInstance().setIsAppBackground(false);

        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                editor.putBoolean("StoragePermission", true).commit();
                return true;

            } else {

                // The flag is written as true here too, before the request is made, even though
                // this branch returns false.
                editor.putBoolean("StoragePermission", true).commit();

                // Request code 1 is sent to the system permission request. The request runs
                // asynchronously, so its outcome is not known when this method returns.
                requestPermissions( new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }  else { //permission is automatically granted on sdk<23 upon installation
            editor.putBoolean("StoragePermission", true).commit();
            return true;
        }
    }

    /**
     * Draws the given view into an ARGB_8888 bitmap at its current size. A view that has not been
     * laid out has a width or height of 0, which makes createBitmap throw, so null is returned.
     */
    private Bitmap screenShot(View view) {
        Bitmap bit = null;

        try {

            bit = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bit);
            view.draw(canvas);
        } catch (Exception ex) {
            ex.printStackTrace();
            Utils.addExceptionLog("ChildEducationPlannerActivity", ex, null);
        }

        return bit;
    }

    /**
     * Writes the bitmap as a PNG into a Screenshots folder under the app's external Downloads
     * directory, creating the folder if needed. It returns the file, or null if writing failed.
     */
    private static File saveBitmap(Bitmap bitmap, String filename){

        File imagePath = null;
        try {

            String path = OFAApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+"/Screenshots";
            File dir = new File(path);

            if (!dir.exists())
                dir.mkdirs();

            imagePath = new File(dir, filename);
        }catch (Exception e){
            e.printStackTrace();
            Utils.addExceptionLog("ChildEducationPlannerActivity", e, null);
        }

        // try-with-resources closes the stream whether or not compression succeeds.
        try (FileOutputStream fos = new FileOutputStream(imagePath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("ChildEducationPlannerActivity", e, null);
            // Any write failure, including a null bitmap, ends with null so that the caller's use
            // of the path fails and is caught there.
            imagePath = null;
        }

        return imagePath;
    }

    /**
     * Captures the main layout, saves it and opens a share chooser for the image. Any failure
     * along the way is logged through Utils and nothing is shown.
     */
    public void screenShot(){

        try {
            // A fixed file name means each share overwrites the previous image.
            File imagePath = saveBitmap(screenShot(mainLayoutID), "mantis_image.png");
            Log.i("chase", "filepath: "+ imagePath.getAbsolutePath());

            // The authority string must match a FileProvider registered by the app, or
            // getUriForFile throws and the outer catch logs it.
            Uri uri = FileProvider.getUriForFile(ChildEducationPlannerActivity.this, "com.norravik.provider", new File(imagePath.getAbsolutePath()));

            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_STREAM,uri);
            sharingIntent.setType("image/*");
            // Grants the receiving app temporary read access to the content URI, since the file
            // sits in app-specific storage.
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(sharingIntent,"share via"));

        }catch (Exception e){
            e.printStackTrace();
            Utils.addExceptionLog("ChildEducationPlannerActivity", e, null);
        }

    }

}
