/*
 * Collects nine retirement inputs through paired sliders and text fields, checks them, and works
 * out the monthly expense at retirement, the corpus needed, how far existing savings grow toward
 * it, and the lump sum or monthly investment that covers the rest, including starts delayed by 1,
 * 3 or 5 years. Slider listeners and Enter-key listeners write values into shared Double fields.
 * Six of the nine slider listeners skip their field while the manualInput flag is set, so
 * programmatic slider moves do not overwrite typed text. The Calculate button runs the field
 * checks in a fixed order and calls calculate() only if every one passes; calculate() chains the
 * finance helpers in dependency order and writes each result to its TextView. Reset restores the
 * defaults and recalculates, and a share menu item renders the main layout to a PNG and passes it
 * to a share chooser through a FileProvider URI.
 */
package com.norravik.activity.Calculators_and_Tools.retirementplanner;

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

import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Activity for the planner; it is also the click listener for the Reset and Calculate buttons.
 * Results live in Double fields and are recomputed by calculate() from the input Doubles.
 */
public class RetirementPlannerActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * One slider per input. Each pairs with an EditText, and eight of the nine inputs also have a
     * label TextView, all looked up in findviewByid().
     */
    SeekBar currentAgeSB, retiredAgeSB,lifeExpectancySB,monthlyExpensesSB,expensesContinuePostRetireSB,inflationSB
            ,returnPostRetirementSB,existingSavingsSB,returnPreRetirementSB;
    /**
     * Input labels come first, then outputs: expensesTV through sipReqTV show the main results,
     * and the invstmntStart fields show the lump sum and SIP for starting today or after 1, 3 or 5
     * years.
     */
    TextView currentAgeTV,retiredAgeTV,lifeExpetancyTV,monthlyExpTV,returnPostRetTV
            ,inflationTV,existingSavingsTV,returnPreRetTV,expensesTV,corpusReqTV,appreciationTV,additionalRetCorpusTV,lumpsumReqTV,sipReqTV,
            invstmntStartTodayLumpTV,invstmntStartTodaySIPTV,invstmntStart1YearLumpTV,invstmntStart1YearSIPTV,invstmntStart3YearLumpTV,invstmntStart3yearSIPTV,invstmntStart5YearLumpTV,invstmntStart5YearSIPTV;

    /**
     * Typed inputs. Pressing Enter in one runs its key listener, and the Calculate button reads
     * all of them through the matching Condition methods.
     */
    EditText currentAgeET,retiredAgeET,lifeExpectancyET,monthlyExpensesET,expensesContinuePostRetireET,inflationET
            ,returnPostRetirementET,existingSavingsET,returnPreRetirementET;

    /**
     * Default shared preferences. The only key read or written in this class is the
     * StoragePermission flag.
     */
    SharedPreferences preferences;
    Button btnReset,btnCalculate;


    /**
     * US-locale parser used by most Enter handlers and by the Condition methods. With Locale.US,
     * '.' is the decimal point and ',' the grouping separator whatever the device locale.
     */
    private NumberFormat nf;

    Toolbar toolbar;
    MenuItem searchItem;
    /**
     * Kept for isStoragePermissionGranted(), which commits the StoragePermission flag through it.
     */
    SharedPreferences.Editor editor ;

    ScrollView scrollView;
    /**
     * mainLayoutID is the view captured for sharing; scrollView is scrolled back to the top when
     * the popup closes.
     */
    LinearLayout mainLayoutID;


    //Create Input Variable
    Boolean manualInput =false, deficiteClick =false;

    /**
     * Current inputs in the units calculate() uses: ages in years, monthlyExp and
     * existingInvstment as currency amounts, and the rest as percentages (7.0 means 7%). These
     * defaults match the values onReset() restores.
     */
    Double currentAge =25.0, retiredAge =60.0, lifeExpectancy =85.0,monthlyExp =25000.0,
            percExpensesContinuePR =100.0, inflation =7.0, returnRatePostRetire =9.0, returnRatePreRetirement =12.0,
            existingInvstment =250000.0;

    //create output variable
    Double monthlyExpenses=0.0 , corpusRequiredAt=0.0, appreciationAmount=0.0,additionalCorpus =0.0 ,lumpsumInvstmntReq=0.0,
            monthlySipReq=0.0,ifInvstmntStartTodayLump=0.0,ifInvstmntStartTodaySIP =0.0,ifInvstmntStartBy1YrLump=0.0,
            ifInvstmntStartBy1YrSIP=0.0,ifInvstmntStartBy3YrLump=0.0,ifInvstmntStartBy3YrSIP=0.0,
            ifInvstmntStartBy5YrLump=0.0,ifInvstmntStartBy5YrSIP=0.0;



    /**
     * Looks up the views, sets up the toolbar and initial slider positions, attaches a change
     * listener to each slider and an Enter listener to each field, then runs one calculation on
     * the defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retirement_planner);
        nf = NumberFormat.getInstance(Locale.US);

        // findviewByid() must run first because it assigns the toolbar and every view the later
        // steps use.
        findviewByid();
        setUpToolBar();


        // Setting max value and initial progress for each seek bar
        Utils.setSeekbarProgressAndMaxvalue(100,25,currentAgeSB);
        Utils.setSeekbarProgressAndMaxvalue(100,60,retiredAgeSB);
        // Life expectancy uses a slider offset by 40: its listener shows progress 45 of 60 as 85
        // and the maximum 60 as 100.
        Utils.setSeekbarProgressAndMaxvalue(60,45,lifeExpectancySB);
        // Monthly expenses move in steps of 5000, so progress 5 of 100 stands for 25000.
        Utils.setSeekbarProgressAndMaxvalue(100,5,monthlyExpensesSB);
        Utils.setSeekbarProgressAndMaxvalue(100,100,expensesContinuePostRetireSB);
        Utils.setSeekbarProgressAndMaxvalue(18,7,inflationSB);
        Utils.setSeekbarProgressAndMaxvalue(50,9,returnPostRetirementSB);
        // Existing savings move in steps of 10000, so progress 25 of 2500 stands for 250000.
        Utils.setSeekbarProgressAndMaxvalue(2500,25,existingSavingsSB);
        Utils.setSeekbarProgressAndMaxvalue(50,12,returnPreRetirementSB);

        /*At the time of changing the seekbar progress(onProgressChanged) set its value to its textbox.*/

        currentAgeSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue =0;
            String amount;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This listener does not check manualInput, so any progress change, including
                // setProgress from the Enter handler, a check method or reset, rewrites
                // currentAgeET with the slider integer. Progress 0 is shown as "1".
                if (progress < 1) {
                    currentAgeET.setText("1");
                } else {
                    currentAgeET.setText(String.valueOf(progress));
                }

                //cz current age required for deficit calculation
                currentAge = Double.valueOf(String.valueOf(progress));
                // The label copies the field text rather than the Double, so both show the same
                // string.
                currentAgeTV.setText(currentAgeET.getText().toString());

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // Like the current-age slider, this listener ignores manualInput and rewrites retiredAgeET
        // and retiredAge on every progress change.
        retiredAgeSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;
            String amount;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress < 1) {
                    retiredAgeET.setText("1");
                } else {
                    retiredAgeET.setText(String.valueOf(progress));
                }
                amount= retiredAgeET.getText().toString();

                //cz retired age required for deficit calculation
                retiredAge = Double.valueOf(String.valueOf(progress));
                retiredAgeTV.setText(retiredAgeET.getText().toString());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Runs only when the drag ends, so positions below the current age are allowed
                // during the drag. Both fields are read with Integer.parseInt, which throws
                // NumberFormatException on empty or decimal text such as "30.5".
                if ((Integer.parseInt(retiredAgeET.getText().toString())) < (Integer.parseInt(currentAgeET.getText().toString()))) {
                    Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Retirement date has to greater than the Current date which will fade out .", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    // onReset() restores all nine inputs to their defaults, not only the
                    // retirement age, and then recalculates.
                    onReset();
                }
            }
        });

        // Ignores manualInput and shows progress plus 40, so progress 0 gives "40" and the maximum
        // 60 gives "100"; lifeExpectancy is then parsed from that text.
        lifeExpectancySB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue =0;
            String amount;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress < 1) {
                    lifeExpectancyET.setText("40");
                    lifeExpetancyTV.setText(lifeExpectancyET.getText().toString());
                } else {
                    lifeExpectancyET.setText(String.valueOf(progress+40));
                    lifeExpetancyTV.setText(lifeExpectancyET.getText().toString());
                }

                // Holds the displayed age (progress + 40) for onStopTrackingTouch, which compares
                // it with the current age once the drag ends. For example, progress 20 gives 60.
                progressChangedValue=Integer.parseInt(lifeExpectancyET.getText().toString());
                //cz life expectancy required for deficit calculation
                lifeExpectancy  = Double.valueOf(String.valueOf(lifeExpectancyET.getText().toString()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                //checking life expectancy age against current age
                if (progressChangedValue < Integer.parseInt(currentAgeET.getText().toString())) {
                    Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Life Expectancy Age has to be greater than the Retirement Age.", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    // Restores the onCreate values (progress 45, shown as 45 + 40 = 85) and puts
                    // "85" back in the field.
                    Utils.setSeekbarProgressAndMaxvalue(60,45,lifeExpectancySB);
                    lifeExpectancyET.setText("85");
                }
            }
        });

        monthlyExpensesSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue =0;
            String amount;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Skipped while manualInput is true. When an Enter handler or a check method calls
                // setProgress(value/5000), the typed amount is kept instead of the coarser slider
                // amount: typed 27500 moves the slider to 5 but leaves 27500 in the field.
                if(!manualInput)
                { if (progress < 1) {
                    monthlyExpensesET.setText("1000");
                } else {
                    // Each step is 5000, so progress 5 shows 25000 and the maximum 100 shows
                    // 500000. Progress 0 shows 1000, the lower bound the text checks accept.
                    monthlyExpensesET.setText(String.valueOf(progress*5000));
                }
                    monthlyExp=Double.valueOf(String.valueOf(progress));
                    // DecimalFormat takes the grouping size from the last group of the pattern, so
                    // this prints whole numbers grouped in threes, with any fraction rounded away.
                    // For example, 25000 becomes "25,000" after the currency sign.
                    monthlyExpTV.setText("\u20b9 "+ new DecimalFormat("##,##,##0").format(Float.parseFloat(monthlyExpensesET.getText().toString())));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Starting a drag clears manualInput, so after a typed entry the guarded listener
                // writes slider values into the field again.
                manualInput=false;

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        expensesContinuePostRetireSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue =0;
            String amount;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(!manualInput)
                {
                    if (progress < 1) {
                        expensesContinuePostRetireET.setText("1");
                    } else {
                        // Shown with a ".00" suffix, so progress 80 becomes "80.00", the same form
                        // the reset text uses. This input has no separate label TextView.
                        expensesContinuePostRetireET.setText(String.valueOf(progress) + ".00");
                    }
                    percExpensesContinuePR = Double.valueOf(String.valueOf(progress));
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                manualInput=false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        inflationSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue =0;
            String amount;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if(!manualInput)
                {
                    if (progress < 1) {
                        inflationET.setText("1");
                    } else {
                        // Whole-number progress gets ".00" appended (7 becomes "7.00"), and the
                        // label below adds "%".
                        inflationET.setText(String.valueOf(progress) + ".00");
                    }
                    inflation = Double.valueOf(String.valueOf(progress));
                    inflationTV.setText(inflationET.getText().toString() + "%");
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                manualInput=false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        returnPostRetirementSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue =0;
            String amount;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(!manualInput)
                {
                    if(progress<1){
                        returnPostRetirementET.setText("1");
                    }else {
                        // Same formatting as inflation: progress 9 shows "9.00" in the field and
                        // "9.00%" in the label.
                        returnPostRetirementET.setText(String.valueOf(progress)+".00");
                    }
                    returnRatePostRetire=Double.valueOf(String.valueOf(progress));
                    returnPostRetTV.setText(returnPostRetirementET.getText().toString()+ "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                manualInput=false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        existingSavingsSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue =0;
            String amount;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(!manualInput)
                {if (progress < 1) {
                    existingSavingsET.setText("0");
                } else {
                    // Each step is 10000, so the default progress 25 shows 250000 and the maximum
                    // 2500 shows 25000000, the upper bound the text checks accept. Progress 0
                    // shows "0".
                    existingSavingsET.setText(String.valueOf(progress*10000));
                }
                    existingInvstment=Double.valueOf(String.valueOf(progress));
                    existingSavingsTV.setText("\u20b9 "+new DecimalFormat("##,##,##0").format(Float.parseFloat(existingSavingsET.getText().toString())));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                manualInput=false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        returnPreRetirementSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue =0;
            String amount;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(!manualInput)
                {
                    if(progress<1){
                        returnPreRetirementET.setText("1");
                    }else {
                        // Whole-number progress gets ".00" appended here too, so the default 12
                        // shows "12.00" and the label "12.00%".
                        returnPreRetirementET.setText(String.valueOf(progress)+".00");
                    }
                    returnPreRetTV.setText(returnPreRetirementET.getText().toString()+ "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                manualInput=false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // On Enter, this parses the typed age, checks it is between 1 and 100, moves the slider,
        // stores the Double, updates the label and hides the keyboard. manualInput is set first
        // for the guarded sliders, but this age slider is unguarded and rewrites the field with
        // the same integer.
        currentAgeET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            // value belongs to the listener object, not to one call. If parsing fails (empty text
            // throws ParseException), it keeps the number parsed on the previous Enter; on the
            // first Enter it is 0, which fails the range check.
            int value =0;

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            manualInput = true;
                            amount = currentAgeET.getText().toString();
                            try {
                                // Locale.US parsing reads the leading number and stops at the
                                // first character it cannot use. So "30" gives 30, "30.9" is cut
                                // to 30 by intValue, and "30 years" still gives 30.
                                value = nf.parse(amount).intValue();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (value >= 1 && value <= 100) {
                                currentAgeSB.setProgress(value);
                            } else {
                                Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Year entered has to between 1 and 100.", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                Utils.setMinMaxValue(value,1,100,100,currentAgeSB,currentAgeET);
                            }
                            try {
                                // Double.valueOf needs the whole text to be numeric. "30 years"
                                // passes the check above but throws here, so currentAge and its
                                // label stay unchanged.
                                currentAge=Double.valueOf(amount);
                                currentAgeTV.setText(amount);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // The input method service comes from getBaseContext(); the null check
                            // handles a missing service.
                            InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if(imm!=null){
                                imm.hideSoftInputFromWindow(currentAgeET.getWindowToken(), 0);
                            }
                            // Returning true consumes the key-down Enter so the field gets no
                            // newline or focus move. Every other key falls through to false and
                            // types normally.
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        // Same Enter flow as the current-age field, with an extra check against the current age
        // before the range check.
        retiredAgeET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value =0;

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            manualInput = true;
                            amount = retiredAgeET.getText().toString();
                            try {
                                value = nf.parse(amount).intValue();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // An age below the current age resets the whole form and returns
                            // early, so neither the slider nor retiredAge is taken from this
                            // entry.
                            if (value<Integer.parseInt(currentAgeET.getText().toString())) {
                                Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Retirement date has to greater than the Current date\" which will fade out .", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                onReset();
                                return true;
                            }

                            // Ages 1 to 100 map one-to-one onto the slider progress.
                            if (value >= 1 && value <= 100) {
                                retiredAgeSB.setProgress(value);
                            } else {
                                Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Year entered has to between 1 and 100.", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                Utils.setMinMaxValue(value,1,100,60,retiredAgeSB,retiredAgeET);
                            }
                            retiredAgeTV.setText(amount);
                            retiredAge= Double.valueOf(amount);
                            InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if(imm!=null){
                                imm.hideSoftInputFromWindow(retiredAgeET.getWindowToken(), 0);
                            }
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        // Enter flow for life expectancy: the value is first compared with the current-age field,
        // then range-checked from 40 to 100.
        lifeExpectancyET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value =0;

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            manualInput = true;
                            amount = lifeExpectancyET.getText().toString();
                            try {
                                value = nf.parse(amount).intValue();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            //checking life expectancy age against current age
                           if(value< Integer.parseInt(currentAgeET.getText().toString())){
                                Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Life Expectancy Age has to be greater than the Retirement Age.", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                // Puts back the onCreate position (progress 45, shown as 85) and
                                // the matching text, then consumes the key.
                                Utils.setSeekbarProgressAndMaxvalue(60,45,lifeExpectancySB);
                                lifeExpectancyET.setText("85");
                                return true;
                            }

                            if (value >= 40 && value <= 100) {
                                // The slider is offset by 40, so typed 85 sets progress 45 and
                                // typed 100 sets the maximum 60.
                                lifeExpectancySB.setProgress(value-40);
                            } else {
                                Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Year entered has to between 40 and 100.", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                Utils.setMinMaxValue(value,40,100,60,lifeExpectancySB,lifeExpectancyET);
                            }
                            lifeExpetancyTV.setText(amount);
                            lifeExpectancy= Double.valueOf(amount);

                            InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if(imm!=null){
                                imm.hideSoftInputFromWindow(lifeExpectancyET.getWindowToken(), 0);
                            }
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        // Enter flow for monthly expenses, accepting 1000 to 500000.
        monthlyExpensesET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value =0;

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            manualInput = true;
                            amount = monthlyExpensesET.getText().toString();
                            try {
                                value = nf.parse(amount).intValue();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (value >= 1000 && value <= 500000) {
                                // Integer division snaps down to the 5000 step below: 27500 gives
                                // progress 5 and 1000 gives 0.
                                monthlyExpensesSB.setProgress(value/5000);
                            } else {
                                Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Values entered has to between 1,000 and 5,00,000.", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                Utils.setMinMaxValue(value,1000,500000,100,monthlyExpensesSB,monthlyExpensesET);
                            }
                            try {
                                // Float.parseFloat and Double.valueOf reject grouping commas.
                                // "25,000" passes the range check because the US-locale parse
                                // reads it as 25000, but it lands in this catch and leaves the
                                // label and monthlyExp unchanged. monthlyExpensesETCondition
                                // strips commas first.
                                monthlyExpTV.setText("\u20b9 "+ new DecimalFormat("##,##,##0").format(Float.parseFloat(amount)));
                                monthlyExp=Double.valueOf(amount);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if(imm!=null){
                                imm.hideSoftInputFromWindow(monthlyExpensesET.getWindowToken(), 0);
                            }
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        // Enter flow for the share of expenses that continues after retirement, 1 to 100 percent.
        // The slider gets the truncated integer, while percExpensesContinuePR is parsed from the
        // full text.
        expensesContinuePostRetireET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value =0;

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            manualInput = true;
                            amount = expensesContinuePostRetireET.getText().toString();
                            try {
                                value = nf.parse(amount).intValue();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (value >= 1 && value <= 100) {
                                expensesContinuePostRetireSB.setProgress(value);
                            } else {
                                Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Percentage entered has to be between 1% and 100%.", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                Utils.setMinMaxValue(value,1,100,100,expensesContinuePostRetireSB,expensesContinuePostRetireET);
                            }
                            try {
                                percExpensesContinuePR=Double.valueOf(amount);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if(imm!=null){
                                imm.hideSoftInputFromWindow(expensesContinuePostRetireET.getWindowToken(), 0);
                            }
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });


        // Enter flow for inflation. Unlike the integer fields, it parses with Double.parseDouble
        // and, when the value is valid, reformats the field to two decimals.
        inflationET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value =0;
            double number;

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            manualInput = true;
                            amount = inflationET.getText().toString();
                            try {
                                // Empty text skips parsing. Because number and value are listener
                                // fields, they keep their earlier values; on the first Enter both
                                // are 0, which fails the range check.
                                if(!amount.equalsIgnoreCase("")) {
                                    // The whole text must be numeric here, so "7.5%" throws, is
                                    // caught, and the previous number stays.
                                    number = Double.parseDouble(amount);
                                    value = (int) number;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The range is checked on the double, so 18.5 is rejected. value, the
                            // truncated integer, only moves the slider.
                            if ((number < 1) || (number > 18)) {
                                Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Inflation % entered has to be between 1 and 18.", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });

                                Utils.setMinMaxValue(value, 1, 18, 18, inflationSB, inflationET);
                            } else {
                                inflationSB.setProgress(value);
                                DecimalFormat df = new DecimalFormat("#.##");
                                // "#.##" drops trailing zeros and keeps at most two decimals. So 7
                                // formats as "7" and gets ".00" appended, 7.5 stays "7.5", and
                                // 7.456 becomes "7.46".
                                if (!df.format(number).contains(".")){
                                    inflationET.setText(df.format(number)+".00");
                                }else{
                                    inflationET.setText(df.format(number));
                                }

                                inflationTV.setText(inflationET.getText().toString() + "%");
                                // inflation is parsed from the raw typed text, so 7.456 is stored
                                // at full precision while the field shows "7.46".
                                inflation = Double.valueOf(amount);
                            }


                            InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if(imm!=null){
                                imm.hideSoftInputFromWindow(inflationET.getWindowToken(), 0);
                            }
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        // Same parsing and formatting as the inflation handler, with a range of 1 to 50.
        // returnRatePostRetire is assigned from the text after whichever branch ran.
        returnPostRetirementET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value =0;
            double number;

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            manualInput = true;
                            amount = returnPostRetirementET.getText().toString();
                            try {
                                if(!amount.equalsIgnoreCase("")) {
                                    number = Double.parseDouble(amount);
                                    value = (int) number;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if ((number < 1) || (number > 50)) {
                                Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Returns entered has to be between 1 and 50.", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                Utils.setMinMaxValue(value,1,50,50,returnPostRetirementSB,returnPostRetirementET);

                            } else {
                                // Same two-decimal display rule as the inflation handler: 9
                                // becomes "9.00" and 9.25 stays "9.25".
                                DecimalFormat df = new DecimalFormat("#.##");
                                if(!df.format(number).contains(".")) {
                                    returnPostRetirementET.setText(df.format(number) + ".00");
                                }else {
                                    returnPostRetirementET.setText(df.format(number));
                                }
                                returnPostRetirementSB.setProgress(value);
                                returnPostRetTV.setText(returnPostRetirementET.getText().toString() + "%");


                            }
                            try {
                                returnRatePostRetire=Double.valueOf(amount);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if(imm!=null){
                                imm.hideSoftInputFromWindow(returnPostRetirementET.getWindowToken(), 0);
                            }
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        // Enter flow for existing savings, accepting 0 to 25000000.
        existingSavingsET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value =0;

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            manualInput = true;
                            // Commas are stripped before parsing, so "2,50,000" is read as 250000
                            // here and in the Float and Double conversions below.
                            amount = existingSavingsET.getText().toString().replace(",", "");
                            try {
                                value = nf.parse(amount).intValue();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (value >= 0 && value <= 25000000) {
                                // Each slider step is 10000, so 255000 gives progress 25.
                                existingSavingsSB.setProgress(value/10000);
                            } else {
                                Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Values entered has to be between 0 and 2.5Cr.", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                Utils.setMinMaxValue(value,0,25000000,2500,existingSavingsSB,existingSavingsET);
                            }
                            try{
                                existingSavingsTV.setText("\u20b9 "+new DecimalFormat("##,##,##0").format(Float.parseFloat(amount)));
                                existingInvstment=Double.valueOf(amount);
                            }catch (Exception e){
                                e.printStackTrace();
                            }


                            InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if(imm!=null){
                                imm.hideSoftInputFromWindow(existingSavingsET.getWindowToken(), 0);
                            }
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        // Same flow as the post-retirement return handler, storing the pre-retirement return in
        // returnRatePreRetirement.
        returnPreRetirementET.setOnKeyListener(new View.OnKeyListener() {
            String amount;
            int value =0;
            double number;

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            manualInput = true;
                            amount = returnPreRetirementET.getText().toString();
                            try {
                                if(!amount.equalsIgnoreCase("")) {
                                    number = Double.parseDouble(amount);
                                    value = (int) number;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if ((number < 1) || (number > 50)) {
                                Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Returns entered has to be between 1 and 50.", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                Utils.setMinMaxValue(value,1,50,50,returnPreRetirementSB,returnPreRetirementET);

                            } else {
                                DecimalFormat df = new DecimalFormat("#.##");
                                if(!df.format(number).contains(".")) {
                                    returnPreRetirementET.setText(df.format(number) + ".00");
                                }else {
                                    returnPreRetirementET.setText(df.format(number));
                                }
                                returnPreRetirementSB.setProgress(value);
                                returnPreRetTV.setText(returnPreRetirementET.getText().toString() + "%");

                            }
                            try {
                                returnRatePreRetirement=Double.valueOf(amount);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if(imm!=null){
                                imm.hideSoftInputFromWindow(returnPreRetirementET.getWindowToken(), 0);
                            }
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        // The listeners were attached after the initial slider positions were set, so none of them
        // fired for those. This first calculate() therefore runs on the field defaults: ages 25,
        // 60 and 85, expenses 25000 and savings 250000.
        calculate();
    }



    //Setup Tool Bar
    private void setUpToolBar() {
        // Configures the toolbar only if the layout provides one; findviewByid() must already have
        // set the field. The navigation icon acts like the system Back key.
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.back_button);
            toolbar.setTitle(" Retirement Planner");
            toolbar.setLogo(R.drawable.retirement_header);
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
     * Inflates the shared calculators menu and hooks the share item to the screenshot flow.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_calculators_and_tools, menu);
        // searchItem holds the share action. findItem returns null if the inflated menu has no
        // R.id.action_share, and the next line would then fail.
        searchItem =  menu.findItem(R.id.action_share);

        searchItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                isStoragePermissionGranted();
                // The flag is read right after isStoragePermissionGranted() commits it
                // synchronously, so the value written there decides whether this tap takes a
                // screenshot.
                if (preferences.getBoolean("StoragePermission", false) ) {
                    screenShot();
                }
                // Returning false lets the framework continue its normal handling of the item.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }


    // Calling on creation to find id of the all seek bar,edit text,text view and button
    public void findviewByid() {
        // Default shared preferences come from the application context, and the editor is kept in
        // a field for isStoragePermissionGranted().
        preferences = PreferenceManager.getDefaultSharedPreferences(OFAApplication.getContext());
        editor = preferences.edit();

        mainLayoutID=(LinearLayout)findViewById(R.id.main_layout);
        scrollView = (ScrollView)findViewById(R.id.scrollview);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        //seekbar
        currentAgeSB = (SeekBar) findViewById(R.id.seekBarTime);
        Utils.setProgressDivider(this,currentAgeSB,5);

        retiredAgeSB=(SeekBar) findViewById(R.id.retireageSB);
        Utils.setProgressDivider(this,retiredAgeSB,5);

        lifeExpectancySB = (SeekBar) findViewById(R.id.life_expentancySB);
        Utils.setProgressDivider(this,lifeExpectancySB,3);

        monthlyExpensesSB  = (SeekBar) findViewById(R.id.monthly_expensesSB);
        Utils.setProgressDivider(this,monthlyExpensesSB,5);

        expensesContinuePostRetireSB  = (SeekBar) findViewById(R.id.percentxpensesSB);
        Utils.setProgressDivider(this,expensesContinuePostRetireSB,5);

        inflationSB  = (SeekBar) findViewById(R.id.inflationSB);
        Utils.setProgressDivider(this,inflationSB,6);

        returnPostRetirementSB  = (SeekBar) findViewById(R.id.postretirementReturnSB);
        Utils.setProgressDivider(this,returnPostRetirementSB,5);

        existingSavingsSB = (SeekBar) findViewById(R.id.seekBarExistingSavings);
        Utils.setProgressDivider(this,existingSavingsSB,5);

        returnPreRetirementSB  = (SeekBar) findViewById(R.id.seekBarInterest);
        Utils.setProgressDivider(this,returnPreRetirementSB,5);


        //EditText
        currentAgeET = (EditText) findViewById(R.id.currentageET);
        retiredAgeET = (EditText) findViewById(R.id.retireAge);
        lifeExpectancyET  = (EditText) findViewById(R.id.life_expentancyET);
        monthlyExpensesET  = (EditText) findViewById(R.id.currentExpenses);
        expensesContinuePostRetireET  = (EditText) findViewById(R.id.percentExpenses);
        inflationET  = (EditText) findViewById(R.id.inflationET);
        returnPostRetirementET  = (EditText) findViewById(R.id.postRetirementReturn);
        existingSavingsET  = (EditText) findViewById(R.id.existingsavings);
        returnPreRetirementET  = (EditText) findViewById(R.id.returnET);


        //Entered value wil be shown at text view
        currentAgeTV = (TextView) findViewById(R.id.textCurrentAge);
        retiredAgeTV= (TextView) findViewById(R.id.retiredAge);
        lifeExpetancyTV= (TextView) findViewById(R.id.life_expetency);
        monthlyExpTV=(TextView) findViewById(R.id.monthlyIncome);
        returnPostRetTV=(TextView) findViewById(R.id.returnPostRetirement);
        inflationTV=(TextView) findViewById(R.id.inflationtxt);
        existingSavingsTV=(TextView) findViewById(R.id.savings);
        returnPreRetTV=(TextView) findViewById(R.id.returnpre_retirement);

        //All calculated output variable in result
        expensesTV=(TextView) findViewById(R.id.expenses);
        corpusReqTV=(TextView) findViewById(R.id.corpusreq);
        appreciationTV=(TextView) findViewById(R.id.appreciation);
        additionalRetCorpusTV=(TextView) findViewById(R.id.additional_corpus);
        lumpsumReqTV=(TextView) findViewById(R.id.lumpsumreq);
        sipReqTV=(TextView) findViewById(R.id.monthlysiprequired);

        invstmntStartTodayLumpTV=(TextView) findViewById(R.id.todayLumpsumm);
        invstmntStartTodaySIPTV=(TextView) findViewById(R.id.todaySip);
        invstmntStart1YearLumpTV=(TextView) findViewById(R.id.year1Lumpsum);
        invstmntStart1YearSIPTV=(TextView) findViewById(R.id.year1Sip);
        invstmntStart3YearLumpTV=(TextView) findViewById(R.id.year3Lumpsum);
        invstmntStart3yearSIPTV=(TextView) findViewById(R.id.year3Sip);
        invstmntStart5YearLumpTV=(TextView) findViewById(R.id.year5Lumpsum);
        invstmntStart5YearSIPTV=(TextView) findViewById(R.id.year5Sip);

        //Reset and calculate Button
        btnReset=(Button)findViewById(R.id.btn_reset);
        btnCalculate=(Button)findViewById(R.id.btn_calculate);

        // The activity is the click listener for both buttons; onClick() tells them apart by view
        // id.
        btnReset.setOnClickListener((View.OnClickListener) this);
        btnCalculate.setOnClickListener((View.OnClickListener) this);


    }

    /**
     * Clears focus from every input after resume, so no field holds focus when the screen returns.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        //Clear focus from all edit texts
        currentAgeET.clearFocus();
        retiredAgeET.clearFocus();
        lifeExpectancyET.clearFocus();
        monthlyExpensesET.clearFocus();
        expensesContinuePostRetireET.clearFocus();
        inflationET.clearFocus();
        returnPostRetirementET.clearFocus();
        existingSavingsET.clearFocus();
        returnPreRetirementET.clearFocus();
    }


    // Calculation for future value-> Calculates the monthly expenses at retirement, grown by inflation, scaled by the continuing percentage.

    public void calculateFutureValue (Double inflationRate,Double years, Double monthlyExpense, Double percent ){

        // Unlike the other helpers, inflationRate arrives already as a fraction: calculate()
        // passes inflation/100, such as 0.07, with years = retiredAge - currentAge (35 by
        // default). The expense is passed negated and the result scaled by percent/100, so 80
        // keeps 80% of the grown expense. The result is stored in monthlyExpenses, which
        // corpusRequiredAt() reads next.
        monthlyExpenses= Utils.futureValue(inflationRate,years,0.0,-monthlyExpense,false)*(percent/100);
        expensesTV.setText("\u20b9 "+new DecimalFormat("##,##,##0").format(monthlyExpenses));
    }


    // Calculate Retirement corpus required at retirement  -> Present value of the post-retirement monthly expenses at the inflation-adjusted return.

    public void corpusRequiredAt(){

        // The monthly rate is ((1 + post)/(1 + inflation) - 1)/12. With the defaults 9% and 7%:
        // 1.09/1.07 = 1.018692, minus 1 is 0.018692, and divided by 12 is about 0.0015577. The
        // period count is (lifeExpectancy - retiredAge) * 12, which is 300 months for 85 and 60.
        // This relies on monthlyExpenses being current from calculateFutureValue().
        corpusRequiredAt=Utils.presentValue((((( Double.valueOf((returnRatePostRetire/100)+1)/((inflation/100)+1))-1)/12))
                ,(lifeExpectancy-retiredAge)*12,-monthlyExpenses,0.0,false);

        corpusReqTV.setText("\u20b9 "+new DecimalFormat("##,##,##0").format(corpusRequiredAt));
    }


    // Calculation for Appreciation of existing savings    -> Calculates the future value of the existing savings based on a constant interest rate.

    public void appreciationOfExistingSavings(Double rate,Double years, Double savings){

        // rate arrives as a percentage and is divided here, with years used as the period count.
        // With the defaults this compounds 250000 at 0.12 over 35 periods.
        appreciationAmount= Utils.futureValue((rate/100),years,0.0,-savings,false);

        appreciationTV.setText("\u20b9 "+new DecimalFormat("##,##,##0").format(appreciationAmount));
    }

    //Calculation for addittional retirement corpus                            -> Corpus required minus appreciated existing savings.

    public void additionalRetirementCorpus(Double corpusRequired,Double appreciation){

        // Zero or less means the appreciated savings alone meet the corpus, and calculate() checks
        // this to show the popup. A negative amount is still passed on to the lump-sum and SIP
        // helpers.
        additionalCorpus=corpusRequired-appreciation;

        additionalRetCorpusTV.setText("\u20b9 "+new DecimalFormat("##,##,##0").format(additionalCorpus));
    }


    //Calculation for Lump sum invesment required                                -> calculates the present value of an investment based on a constant interest rate

    public void lumpsumInvstmntRequired(Double rate,Double years, Double corpus){

        // Uses the annual rate and whole years, discounting the additional corpus back to today.
        // For example, 12% over 35 years gives a rate of 0.12 over 35 periods.
        lumpsumInvstmntReq= Utils.presentValue(rate/100,years,0.0,-corpus,false);

        lumpsumReqTV.setText("\u20b9 "+new DecimalFormat("##,##,##0").format(lumpsumInvstmntReq));
    }


    //Calculation for Monthly SIP Required                                        -> Calculates the annuity payment required to accumulate a target value (future value) at the end of a certain period of time.

    public void monthlySipRequired(Double rate,Double years, Double corpus){

        // Converts to monthly terms: 12% becomes 0.01 per month and 35 years becomes 420 payments,
        // then solves for the payment that builds up the additional corpus.
        monthlySipReq = Utils.pmt(rate/100/12,years*12,0.0,-corpus,false);

        sipReqTV.setText("\u20b9 "+new DecimalFormat("##,##,##0").format(monthlySipReq));
    }

    //Lump sum and SIP required if investment starts today or after 1, 3 or 5 years

    public void calculationForStartInvestmentAspects(Double rate,Double years,Double corpus){

        // The today figures use the same arguments as lumpsumInvstmntRequired and
        // monthlySipRequired, so they match the lump sum and SIP shown above. These cells carry no
        // currency sign.
        ifInvstmntStartTodayLump=Utils.presentValue(rate/100,years,0.0,-corpus,false);
        ifInvstmntStartTodaySIP= Utils.pmt(rate/100/12,years*12,0.0,-corpus,false);

        invstmntStartTodayLumpTV.setText(new DecimalFormat("##,##,##0").format(ifInvstmntStartTodayLump));
        invstmntStartTodaySIPTV.setText(new DecimalFormat("##,##,##0").format(ifInvstmntStartTodaySIP));

        // Each delayed start shortens the horizon by its delay and is shown only while strictly
        // more years remain. With 35 years the rows use 34, 32 and 30. With exactly 3 years the
        // 1-year row uses 2, and the 3- and 5-year rows show NA.
        if(years>1) {

            ifInvstmntStartBy1YrLump = Utils.presentValue(rate / 100, years - 1, 0.0, -corpus, false);
            ifInvstmntStartBy1YrSIP = Utils.pmt(rate / 100 / 12, (years - 1) * 12, 0.0, -corpus, false);

            invstmntStart1YearLumpTV.setText(new DecimalFormat("##,##,##0").format(ifInvstmntStartBy1YrLump));
            invstmntStart1YearSIPTV.setText(new DecimalFormat("##,##,##0").format(ifInvstmntStartBy1YrSIP));
        }else
        {
            invstmntStart1YearLumpTV.setText("NA");
            invstmntStart1YearSIPTV.setText("NA");
        }if(years>3) {


            ifInvstmntStartBy3YrLump = Utils.presentValue(rate / 100, years - 3, 0.0, -corpus, false);
            ifInvstmntStartBy3YrSIP = Utils.pmt(rate / 100 / 12, (years - 3) * 12, 0.0, -corpus, false);

            invstmntStart3YearLumpTV.setText(new DecimalFormat("##,##,##0").format(ifInvstmntStartBy3YrLump));
            // The 3-year SIP is formatted by Utils.getnODecimalValue rather than the DecimalFormat
            // used for the other cells.
            invstmntStart3yearSIPTV.setText(Utils.getnODecimalValue(ifInvstmntStartBy3YrSIP));

        } else{
            invstmntStart3YearLumpTV.setText("NA");
            invstmntStart3yearSIPTV.setText("NA");
        }
        if(years>5) {
            ifInvstmntStartBy5YrLump = Utils.presentValue(rate / 100, years - 5, 0.0, -corpus, false);
            ifInvstmntStartBy5YrSIP = Utils.pmt(rate / 100 / 12, (years - 5) * 12, 0.0, -corpus, false);

            invstmntStart5YearLumpTV.setText(new DecimalFormat("##,##,##0").format(ifInvstmntStartBy5YrLump));
            invstmntStart5YearSIPTV.setText(new DecimalFormat("##,##,##0").format(ifInvstmntStartBy5YrSIP));
        } else {
            invstmntStart5YearLumpTV.setText("NA");
            invstmntStart5YearSIPTV.setText("NA");
        }
    }

    //on button click event for reset and Calculation button
    @Override
    public void onClick(View v) {
        // Calculate nests the nine checks in a fixed order, so the first failing check stops the
        // rest and calculate() runs only when all return true. The checks change state as they go,
        // updating sliders, labels and stored Doubles before the next one is reached.
        switch (v.getId()) {
            case R.id.btn_calculate:
                if(currentAgeETCondition()){
                    if(retiredAgeETCondition()){
                        if(lifeExpectancyETCondition()){
                            if(monthlyExpensesETCondition()){
                                if(expensesContinuePostRetireETCondition()){
                                    if(inflationETCondition()){
                                            if(returnPostRetirementETCondition()){
                                                if(existingSavingsETCondition()){
                                                    if(returnPreRetirementETCondition()){
                                                        // Set manual input false to calculate through calculation using proper value on button click
                                                        manualInput=false;
                                                        // Clearing manualInput lets the guarded sliders
                                                        // write to their fields again on the next drag or
                                                        // programmatic move; calculate() itself does not
                                                        // read the flag.
                                                        calculate();
                                                    }
                                                }
                                            }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.btn_reset:
                onReset();
                break;
        }
    }

    //Method for Calculation to avoid repeatation of same code
    private void calculate(){

        // Order matters, because each step writes a field the next one reads. monthlyExpenses
        // feeds corpusRequiredAt(); corpusRequiredAt and appreciationAmount feed
        // additionalRetirementCorpus(); additionalCorpus feeds the last three steps. All of them
        // use years = retiredAge - currentAge, 35 with the defaults, and only the inflation rate
        // is passed as a fraction.
        calculateFutureValue(inflation/100,(retiredAge-currentAge),monthlyExp, percExpensesContinuePR);
        corpusRequiredAt();
        appreciationOfExistingSavings(returnRatePreRetirement,(retiredAge-currentAge),existingInvstment);
        additionalRetirementCorpus(corpusRequiredAt,appreciationAmount);
        lumpsumInvstmntRequired(returnRatePreRetirement,(retiredAge-currentAge),additionalCorpus);
        monthlySipRequired(returnRatePreRetirement,(retiredAge-currentAge),additionalCorpus);
        calculationForStartInvestmentAspects(returnRatePreRetirement,(retiredAge-currentAge),additionalCorpus);

        // A zero or negative additional corpus opens the popup after all results have been written
        // to the screen.
        if(additionalCorpus<=0){
            showDialogWithCrossIcon(this,scrollView,"Your Retirement cost can be achieved using appreciated value of your existing savings");
        }
    }

    /**
     * Builds a custom dialog from R.layout.deficit_value_popup with no title bar, showing the
     * message followed by the existing savings and the pre-retirement return.
     */
    public void showDialogWithCrossIcon(Activity activity, final ScrollView scrollView, String s){
        final Dialog dialog1 = new Dialog(activity);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so Back and outside taps do not close it. Only the close icon does, and
        // that also resets the form.
        dialog1.setCancelable(false);
        dialog1.setContentView(R.layout.deficit_value_popup);
        TextView textView = (TextView)dialog1.findViewById(R.id.poupTxt);
        ImageView close =(ImageView)dialog1.findViewById(R.id.closePopup);
        // existingInvstment is rounded to a whole number with Math.round. returnRatePreRetirement
        // is shown with exactly two decimals, so 12.0 becomes "12.00".
        long total = Math.round(existingInvstment);
        // The message text is built from the existing savings and the pre-retirement return.
        textView.setText(s+" "+new DecimalFormat("##,##,##0").format(total)+" @ expected returns of "+new DecimalFormat("0.00").format(returnRatePreRetirement)+"%");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                // After dismissing, the scroll view jumps to the top before the reset. onReset()
                // ends with calculate(), which opens this popup again if the default inputs also
                // give a non-positive additional corpus.
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                deficiteClick = true;
                onReset();
            }
        });
        dialog1.show();
    }


    // Reset ->Set to default value and reset to all sb and et.
    private void onReset() {
        //  Set manual input true to calculate through default value on reset.
        manualInput=true;

        // The Doubles are reset before the sliders move. manualInput is already true, so the six
        // guarded slider listeners leave the default texts below untouched; the three age
        // listeners rewrite their fields from progress, and the age texts are set again at the
        // end.
        currentAge=25.0;
        retiredAge=60.0;
        lifeExpectancy=85.0;
        monthlyExp=25000.0;
        percExpensesContinuePR=100.0;
        inflation =7.0;
        returnRatePostRetire=9.0;
        returnRatePreRetirement=12.0;
        existingInvstment=250000.0;

        //Resetting edit texts and text views to their default values
        monthlyExpensesET.setText("25000");
        // Savings are written here without commas, while the label below uses "2,50,000". Both
        // parse to 250000 because the savings checks strip commas first.
        existingSavingsET.setText("250000");
        expensesContinuePostRetireET.setText("100.00");
        inflationET .setText("7.00");
        returnPostRetirementET .setText("9.00");
        returnPreRetirementET .setText("12.00");

        inflationTV.setText("7.00%");
        returnPostRetTV.setText("9.00%");
        returnPreRetTV.setText("12.00%");
        expensesContinuePostRetireET.setText("100.00");


        //Setting diff value for seek bar at reset time
        Utils.setSeekbarProgressAndMaxvalue(100,25,currentAgeSB);
        // Same maximums and positions as in onCreate, so the sliders match the default texts: 45 +
        // 40 = 85 years, 5 × 5000 = 25000 and 25 × 10000 = 250000.
        Utils.setSeekbarProgressAndMaxvalue(100,60,retiredAgeSB);
        Utils.setSeekbarProgressAndMaxvalue(60,45,lifeExpectancySB);
        Utils.setSeekbarProgressAndMaxvalue(100,5,monthlyExpensesSB);
        Utils.setSeekbarProgressAndMaxvalue(100,100,expensesContinuePostRetireSB);
        Utils.setSeekbarProgressAndMaxvalue(18,7,inflationSB);
        Utils.setSeekbarProgressAndMaxvalue(50,9,returnPostRetirementSB);
        Utils.setSeekbarProgressAndMaxvalue(2500,25,existingSavingsSB);
        Utils.setSeekbarProgressAndMaxvalue(50,12,returnPreRetirementSB);


        //resetting text view to its original value
        currentAgeTV.setText("25");
        // Age labels and fields are set after the sliders, so they end up with these exact strings
        // whatever the age listeners wrote while the progress moved.
        currentAgeET.setText("25");
        retiredAgeTV.setText("60");
        retiredAgeET.setText("60");
        lifeExpetancyTV.setText("85");
        lifeExpectancyET.setText("85");
        monthlyExpTV.setText("\u20b9 25,000");
        existingSavingsTV.setText("\u20b9 2,50,000");

        // Calling calculate method to calculate sum with reset value
        calculate();
    }


    //Condition check for editext for current age, Set progression on onclick of calculate button
    public boolean currentAgeETCondition(){
        // Same parse and range check as the current-age Enter handler, but reports the outcome: it
        // returns false for a value outside 1 to 100, after focusing the field so the user can
        // correct it. manualInput is set first so guarded slider listeners leave the text alone.
        manualInput=true;
        boolean bool=true;
        String amount = currentAgeET.getText().toString();
        int value=0;
        try {
            // value is local, so a failed parse, for example on empty text, leaves it at 0, which
            // fails the range check.
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (value >= 1 && value <= 100) {
            currentAgeSB.setProgress(value);
        } else {
            Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Year entered has to between 1 and 100.", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            Utils.setMinMaxValue(value, 1, 100, 100, currentAgeSB, currentAgeET);
            currentAgeET.requestFocus();
            bool=false;
        }
        try {
            // This store runs after the check whatever its outcome, so a numeric entry outside the
            // range still goes into currentAge while the method returns false.
            currentAge = Double.valueOf(amount);
            currentAgeTV.setText(amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return bool;
    }
    //Condition check for editext for retired age, Set progression on onclick of calculate button
    public boolean retiredAgeETCondition(){
        // Reads the retirement age as an integer, requires it to be strictly greater than the
        // current-age field, then requires 2 to 100.
        String amount = retiredAgeET.getText().toString();
        int value=0;
        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An age not above the current age resets the whole form, which also recalculates with the
        // defaults.
        if ((value <= Integer.parseInt(currentAgeET.getText().toString()))) {
            Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Retirement date has to greater than the Current date which will fade out .", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            onReset();
        } else {
            // Any value outside 2 to 100 resets the whole form, focuses this field and returns
            // false.
            if (value <= 1 || value > 100) {
                Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Retirement year entered has to between 1 and 100.", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                onReset();
                retiredAgeET.requestFocus();
                return false;
            }
            // Only the passing path updates the slider, the label and retiredAge.
            retiredAgeSB.setProgress(value);
            retiredAgeTV.setText(amount);
            retiredAge= Double.valueOf(amount);
        }

        return true;
    }
    //Condition check for editext for life expectancy, Set progression on onclick of calculate button
    public boolean lifeExpectancyETCondition(){
        // Compares with retiredAge as stored by retiredAgeETCondition, which runs just before this
        // in onClick. Ages from 40 to 100 that are not below it move the 40-based slider, so 85
        // gives progress 45.
        manualInput=true;
        boolean bool=true;
        String amount = lifeExpectancyET.getText().toString();
        int value =0;
        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // From 40 up, life expectancy is compared with the retirement age; lower values get the
        // range message below.
        if (value >= 40 && value < retiredAge) {
            Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Life Expectancy Age has to be greater than the Retirement Age.", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            Utils.setSeekbarProgressAndMaxvalue(60,85,lifeExpectancySB);
            lifeExpectancyET.setText("85");
            return false;
        }
        if (value >= 40 && value <= 100) {
            // Values 40 to 100 map onto progress 0 to 60.
            lifeExpectancySB.setProgress(value-40);
        } else {
            Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Year entered has to between 40 and 100.", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // Anything below 40 or above 100 ends up here. The stored value below is still parsed
            // from the text after this branch.
            Utils.setMinMaxValue(value,40,100,100,lifeExpectancySB,lifeExpectancyET);
            lifeExpectancyET.requestFocus();
            bool=false;
        }
        try {
            lifeExpectancy= Double.valueOf(amount);
            lifeExpetancyTV.setText(amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return bool;
    }
    //Condition check for editext for monthly expenses, Set progression on onclick of calculate button
    public boolean monthlyExpensesETCondition(){
        manualInput=true;
        boolean bool=true;
        // Commas are stripped first, so "25,000" becomes 25000 for the parse and for the Float and
        // Double conversions below.
        String amount = monthlyExpensesET.getText().toString().replace(",","");
        int value =0;
        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (value >= 1000 && value <= 500000) {
            // Integer division by the 5000 step: 27500 gives progress 5, while the field keeps
            // 27500 because manualInput is true.
            monthlyExpensesSB.setProgress(value/5000);
        } else {
            Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Values entered has to between 1,000 and 5,00,000.", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            Utils.setMinMaxValue(value,1000,500000,100,monthlyExpensesSB,monthlyExpensesET);
            monthlyExpensesET.requestFocus();
            bool=false;
        }
        try {
            monthlyExpTV.setText("\u20b9 "+new DecimalFormat("##,##,##0").format(
                    Float.parseFloat(amount)));
            monthlyExp = Double.valueOf(amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return bool;
    }

    //Condition check for editext for percentage expenses continued post retirement, Set progression on onclick of calculate button
    public boolean expensesContinuePostRetireETCondition(){
        // Accepts 1 to 100 percent. nf.parse cuts "80.50" to 80 for the slider, while
        // percExpensesContinuePR keeps 80.5 from the full text; calculateFutureValue divides it by
        // 100.
        manualInput=true;
        boolean bool=true;
        String amount = expensesContinuePostRetireET.getText().toString();
        int value = 0;
        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (value >= 1 && value <= 100) {
            expensesContinuePostRetireSB.setProgress(value);
        } else {
            Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Percentage entered has to be between 1% and 100%.", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            Utils.setMinMaxValue(value,1,100,100,expensesContinuePostRetireSB,expensesContinuePostRetireET);
            expensesContinuePostRetireET.requestFocus();
            bool=false;
        }
        try {
            percExpensesContinuePR=Double.valueOf(amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return bool;
    }

    //Condition check for editext for inflation, Set progression on onclick of calculate button
    public boolean inflationETCondition(){
        // The range is checked on the integer from nf.parse, so "18.9" passes as 18 and moves the
        // slider to 18, while inflation stores 18.9 from the full text. calculate() divides
        // inflation by 100 before using it.
        manualInput=true;
        boolean bool=true;
        String amount = inflationET.getText().toString();
        int value = 0;
        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (value >= 1 && value <= 18) {
            inflationSB.setProgress(value);
        } else {
            Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Inflation % entered has to be between 1 and 18.", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            Utils.setMinMaxValue(value, 1, 18, 18, inflationSB, inflationET);
            inflationET.requestFocus();
            bool=false;
        }
        try {
            inflation=Double.valueOf(amount);
            inflationTV.setText(amount+"%");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return bool;
    }
    //Condition check for editext for return post retirement %, Set progression on onclick of calculate button
    public boolean returnPostRetirementETCondition(){
        // Same flow for the post-retirement return. corpusRequiredAt() combines it with inflation,
        // each a percentage divided by 100.
        manualInput=true;
        boolean bool=true;
        String amount = returnPostRetirementET.getText().toString();
        int value =0;
        double rate =0;
        try {
            rate = nf.parse(amount).doubleValue();
            value = (int) rate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The whole rate is range-checked, so 50.5 is rejected; the integer part sets the
        // slider. The full typed value is stored in returnRatePostRetire.
        if (rate >= 1 && rate <= 50) {
            returnPostRetirementSB.setProgress(value);
        } else {
            Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Returns entered has to be between 1 and 50.", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            Utils.setMinMaxValue(value,1,50,50,returnPostRetirementSB,returnPostRetirementET);
            returnPostRetirementET.requestFocus();
            bool=false;
        }
        try {
            returnRatePostRetire=Double.valueOf(amount);
            returnPostRetTV.setText(amount+"%");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return bool;
    }
    //Condition check for editext for existing savings, Set progression on onclick of calculate button
    public boolean existingSavingsETCondition(){
        // Accepts 0 to 25000000 after stripping commas. The label is rebuilt with DecimalFormat in
        // groups of three, so 250000 shows as "250,000".
        manualInput=true;
        boolean bool =true;
        String amount = existingSavingsET.getText().toString().replace(",","");
        int value =0;
        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (value >= 0 && value <= 25000000) {
            // Each slider step is 10000, so 2500000 gives progress 250.
            existingSavingsSB.setProgress(value/10000);
        } else {
            Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Values entered has to be between 0 and 2.5Cr.", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            Utils.setMinMaxValue(value,0,25000000,2500,existingSavingsSB,existingSavingsET);
            existingSavingsET.requestFocus();
            bool=false;
        }
        try{
            existingSavingsTV.setText("\u20b9 "+new DecimalFormat("##,##,##0").format(Float.parseFloat(amount)));
            existingInvstment=Double.valueOf(amount);
        }catch (Exception e){
            e.printStackTrace();
        }
        return bool;
    }
    //Condition check for editext for return pre retirement, Set progression on onclick of calculate button
    public boolean returnPreRetirementETCondition(){
        // Same flow as returnPostRetirementETCondition. This rate drives the appreciation,
        // lump-sum, SIP and delayed-start figures in calculate().
        manualInput=true;
        boolean bool =true;
        String amount = returnPreRetirementET.getText().toString();
        int value =0;
        double rate =0;
        try {
            rate = nf.parse(amount).doubleValue();
            value = (int) rate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The whole rate is range-checked, so 50.5 is rejected; the integer part sets the
        // slider. The full typed value is stored in returnRatePreRetirement.
        if (rate >= 1 && rate <= 50) {
            returnPreRetirementSB.setProgress(value);
        } else {
            Utils.showConfirmDialogAutoHide(RetirementPlannerActivity.this, "Returns entered has to be between 1 and 50.", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            Utils.setMinMaxValue(value,1,50,50,returnPreRetirementSB,returnPreRetirementET);
            returnPreRetirementET.requestFocus();
            bool=false;
        }
        try {
            returnRatePreRetirement=Double.valueOf(amount);
            returnPreRetTV.setText(amount+"%");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return bool;
    }




    //Checks storage permission and requests it when missing
    public  boolean isStoragePermissionGranted() {
        // Calls setIsAppBackground(false) on the application instance first. On API 23 and above
        // it checks WRITE_EXTERNAL_STORAGE and, if it is not granted, requests it with request
        // code 1; below 23 the permission comes with installation. Every branch writes the flag
        // with commit(), which is synchronous, so onMenuItemClick can read it on the next line.
        OFAApplication.getInstance().setIsAppBackground(false);
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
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
    // draw the given view into a bitmap
    private Bitmap screenShot(View view) {
        // Draws the view at its current laid-out size into an ARGB_8888 bitmap of the same size.
        // Bitmap.createBitmap throws for a zero width or height, such as before layout; the catch
        // logs it and null is returned.
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog(RetirementPlannerActivity.class.getSimpleName(), e, null);
        }
        return bitmap;
    }


    /**
     * Writes the bitmap as a PNG into a Screenshots folder under the app's external files
     * Downloads directory, creating the folder if needed. Returns the file, or null if writing
     * fails.
     */
    private static File saveBitmap(Bitmap bitmap, String fileName) {
        File file = null;
        try {
            File directory = new File(OFAApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/Screenshots");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            file = new File(directory, fileName);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog(RetirementPlannerActivity.class.getSimpleName(), e, null);
        }
        // try-with-resources closes the stream even if compress or flush throws; the catch then
        // sets file to null so the caller sees the failure. A null bitmap from screenShot(View)
        // also fails here.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // PNG is lossless, so compress ignores the quality value 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog(RetirementPlannerActivity.class.getSimpleName(), e, null);
            file = null;
        }
        return file;
    }

    /**
     * Captures mainLayoutID, saves it, turns the file into a content URI and opens the system
     * share chooser. Any exception on the way, including a null file from saveBitmap, is caught
     * and logged, and no chooser appears.
     */
    public void screenShot() {
        try{
            Bitmap bitmap = screenShot(mainLayoutID);
            // With a fixed file name, each share overwrites the previous image.
            File file = saveBitmap(bitmap, "mantis_image.png");
            Log.i("chase", "filepath: " + file.getAbsolutePath());

            Uri uri;

            // FileProvider.getUriForFile needs this authority to match a provider declared for the
            // app whose paths include the Screenshots folder. Otherwise it throws
            // IllegalArgumentException, which the catch below logs.
            uri = FileProvider.getUriForFile(this,"com.norravik.provider", new File(file.getAbsolutePath()));

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            // Gives the receiving app temporary read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "share via"));
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog(RetirementPlannerActivity.class.getSimpleName(), e, null);
        }
    }
}
