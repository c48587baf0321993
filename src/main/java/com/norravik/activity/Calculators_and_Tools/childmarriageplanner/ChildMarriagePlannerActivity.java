/*
 * Runs a child's marriage savings calculator with six inputs. Each input can be set by dragging a
 * seek bar, whose listener fills the text field and label, or by typing and pressing Enter, whose
 * key listener checks the range and moves the bar. The shared manualInput flag decides which side
 * wins: typing sets it and touching a bar clears it. Calculate checks all six fields, copies them
 * into the Double fields and calls drawChart, which runs the calculations and then plots yearly
 * results or shows a dialog. The share item saves the main layout as a PNG and shares it.
 */
package com.norravik.activity.Calculators_and_Tools.childmarriageplanner;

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
 * The activity is also the click listener for Calculate and Reset. Inputs, results and chart
 * series all live in its fields, so each calculation method reads and overwrites this shared state
 * rather than returning values.
 */
public class ChildMarriagePlannerActivity extends AppCompatActivity implements View.OnClickListener {

    Button btnCalculate, btnReset;
    EditText marriageCostET, savingsET, returnRateET, inflactionET, getmarriedinyrsET, currentageET;
    LinearLayout mainLayout;
    SeekBar seekbarAge, seekbarMarriageYear, seekbarCost, seekbarInflation,
            seekbarSavings, seekbarInterestRate;
    private CombinedChart mChart;
    TextView textCurrentAge, textAgeofMarriage, costofmarriagetxt, inflationtxt,
            existingsavingtxt, returntxt, todayLumpsumm, todaySip, year1Lumpsum, year1Sip,
            year3Lumpsum, year3Sip, year5Lumpsum, year5Sip;

    /**
     * Result labels filled by drawChart's chain: txtfuturecost from calculateFutureValue,
     * appreciation from calculateAppreciation, deficitfuturecost as their difference, and
     * lumpsumrequired and monthlysiprequired from the two investment methods.
     */
    TextView txtfuturecost, appreciation, deficitfuturecost, lumpsumrequired, monthlysiprequired;

    /**
     * These are the defaults used before any calculation: return 12%, inflation 7%, cost
     * 15,00,000, savings 2,50,000, and 20 years, from the seek bar defaults of age 6 and
     * marriage age 26 set below.
     */
    Double totalAppreciation = 0.0, rate = 12.0, yrsToGetMarried = 20.0,
            totalExistingSavings = 250000.0, inflationRate = 7.0, marrigeCost = 1500000.0,
            totalFutureValue = 0.0, deficitFutureCost = 0.0,
            lumpsuminvstmntReq = 0.0, monthlySipReq = 0.0,
            ifInvstmntStartTodayLump = 0.0, ifInvstmntStartTodaySIP = 0.0,
            ifInvstmntStartBy1YrLump = 0.0, ifInvstmntStartBy1YrSIP = 0.0,
            ifInvstmntStartBy3YrLump = 0.0, ifInvstmntStartBy3YrSIP = 0.0,
            ifInvstmntStartBy5YrLump = 0.0, ifInvstmntStartBy5YrSIP = 0.0
            ;


    /**
     * Per-year series with one entry per year of the horizon, where index 0 is period one. They
     * are rebuilt on every drawChart, and deficitFutureCost subtracts this list from
     * totalFutureCostAL entry by entry.
     */
    ArrayList<Double> totalAppreciationAL;
    ArrayList<Double> totalFutureCostAL;
    ArrayList<Double> totalDeficitFutureCost;
    ArrayList<Double> lumpsumInvstmntReqAL;
    ArrayList<Double> monthlySipReqAL;

    /**
     * US-locale parser for typed numbers. It accepts comma grouping, so 1,500,000 parses to
     * 1500000, and it stops at the first character it cannot use, so 12abc gives 12. An empty
     * field throws ParseException.
     */
    private NumberFormat nf;
    /**
     * True after any typed entry, Reset or validation, and false once a seek bar is touched. The
     * cost, savings, inflation and return bar listeners rewrite their text only while it is false,
     * so setProgress calls made after typing move the bar without replacing the typed value. The
     * two age bars ignore it.
     */
    Boolean manualInput = false;
    MenuItem searchItem;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    ScrollView scrollView;
    /**
     * Line series built by generateLineData and handed to the chart marker: entries holds the
     * monthly SIP series and entries2 the lump sum series.
     */
    ArrayList<Entry> entries;
    ArrayList<Entry> entries2;
    Toolbar toolbar;
    Double currentAge=6.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child__marrige__planner);

        // Set before any listener or validator runs, since they all parse typed text through it.
        nf = NumberFormat.getInstance(Locale.US);
        setUpToolBar();
        // initView must run before the seek bar setup and drawChart, because those use the views
        // it looks up.
        initView();
        // The listeners are attached only after these six calls, so none of these progress
        // settings rewrites a text field or label.
        Utils.setSeekbarProgressAndMaxvalue(40,6,seekbarAge);
        Utils.setSeekbarProgressAndMaxvalue(32,8,seekbarMarriageYear);
        Utils.setSeekbarProgressAndMaxvalue(250,15,seekbarCost);
        Utils.setSeekbarProgressAndMaxvalue(2500, 10, seekbarSavings);
        Utils.setSeekbarProgressAndMaxvalue(18,7,seekbarInflation);
        Utils.setSeekbarProgressAndMaxvalue(50, 12,seekbarInterestRate);
        // The first drawChart uses the Double field defaults, not the text fields, so results
        // appear before any input.
        drawChart();

        btnReset.setOnClickListener(this);
        btnCalculate.setOnClickListener(this);

        // Age bar: the age equals the progress. This listener does not check manualInput, so any
        // progress change, including setProgress from the Enter handler or a validator, rewrites
        // the age field and label.
        seekbarAge.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChangedValue = 0;
            String amount;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress 0 is shown as age 1, so the lowest age this bar yields is 1.
                if (progress < 1) {
                    currentageET.setText("1");
                } else {
                    currentageET.setText(String.valueOf(progress));
                }

                textCurrentAge.setText(currentageET.getText().toString());
                progressChangedValue = Integer.parseInt(currentageET.getText().toString());

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                currentAge = Double.valueOf(currentageET.getText().toString());
            }
        });

        // Marriage-age bar; like the age bar, it ignores manualInput.
        seekbarMarriageYear.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            String amount;
            int progressChangedValue = 0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The age is 18 plus the progress, so progress 0 gives 18 and progress 8 gives 26.
                // progressChangedValue keeps the shown age for the check when the drag ends.
                if (progress < 1) {
                    getmarriedinyrsET.setText("18");
                } else {
                    amount = String.valueOf(18 + progress);
                    getmarriedinyrsET.setText(amount);
                }

                textAgeofMarriage.setText(getmarriedinyrsET.getText().toString());
                progressChangedValue = Integer.parseInt(getmarriedinyrsET.getText().toString());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When the drag ends below the current age, the marriage age becomes the current
                // age and the bar moves to current age minus 18. For example, current age 20 gives
                // progress 2, which the listener turns back into 20.
                if (progressChangedValue < Integer.parseInt(currentageET.getText().toString())) {
                    Utils.showConfirmDialogAutoHide(ChildMarriagePlannerActivity.this, "Future age has to greater than the Current age.", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    getmarriedinyrsET.setText(currentageET.getText().toString());
                    seekbarMarriageYear.setProgress(Integer.parseInt(currentageET.getText().toString()) - 18);

                }
            }
        });

        // Cost bar: its text updates are guarded by manualInput, and touching it clears the flag.
        seekbarCost.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            String amount;
            int progressChangedValue = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skipped while manualInput is true, so a setProgress from the typed-entry path
                // leaves the typed cost alone.
                if (!manualInput) {
                    if (progress < 1) {
                        marriageCostET.setText("100000");
                    } else {
                        // Each step is 100000, so progress 15 gives 1500000 and progress 0 gives
                        // the floor of 100000.
                        amount = String.valueOf(progress * 100000);
                        marriageCostET.setText(amount);
                    }

                    // DecimalFormat takes its grouping size from the last separator in the
                    // pattern, so this pattern groups by three and 1500000 prints as 1,500,000.
                    DecimalFormat formatter = new DecimalFormat("##,##,##0");
                    costofmarriagetxt.setText("\u20B9" + formatter.format(Float.parseFloat(marriageCostET.getText().toString())));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // Touching the bar hands control back to the slider, so its progress drives the
                // text again.
                manualInput = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Inflation bar: whole percent progress, with 0 shown as 1, under the same manualInput
        // guard as the cost bar.
        seekbarInflation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            String amount;
            int progressChangedValue = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!manualInput) {
                    if (progress < 1) {
                        inflactionET.setText("1");
                    } else {
                        amount = String.valueOf(progress);
                        inflactionET.setText(amount);
                    }
                    inflationtxt.setText(inflactionET.getText().toString() + "%");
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

        // Savings bar: the same manualInput guard, with its own check against the cost when the
        // drag ends.
        seekbarSavings.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            String amount;
            int progressChangedValue = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!manualInput) {
                    // Progress counts steps of 10000, so 25 gives 250000. Progress 0 gives 0,
                    // which makes this the only bar whose lowest value is zero.
                    if (progress < 1) {
                        savingsET.setText("0");
                    } else {
                        amount = String.valueOf(progress * 10000);
                        savingsET.setText(amount);
                    }
                    DecimalFormat formatter = new DecimalFormat("##,##,##0");
                    existingsavingtxt.setText("\u20B9" + formatter.format(Float.parseFloat(savingsET.getText().toString())));

                    // Kept for the end-of-drag comparison with the cost.
                    progressChangedValue = Integer.parseInt(savingsET.getText().toString());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                manualInput = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Savings above the cost are capped at the cost: the text copies the cost and the
                // bar moves to cost / 10000, so 1500000 gives 150. Stripping commas lets a
                // formatted cost still parse as an int.
                if (progressChangedValue > Integer.parseInt(marriageCostET.getText().toString().replace(",", ""))) {
                    Utils.showConfirmDialogAutoHide(ChildMarriagePlannerActivity.this, "Your Child’s Marriage cost can be achieved using your Existing Savings.", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    savingsET.setText(marriageCostET.getText().toString());
                    seekbarSavings.setProgress(Integer.parseInt(marriageCostET.getText().toString().replace(",", "")) / 10000);
                }
            }
        });

        // Return bar: the same pattern as inflation, with whole percent progress, 0 shown as 1,
        // and no text change while typed input is active.
        seekbarInterestRate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            String amount;
            int progressChangedValue = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!manualInput) {
                    if (progress < 1) {
                        returnRateET.setText("1");
                    } else {
                        amount = String.valueOf(progress);
                        returnRateET.setText(amount);
                    }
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

        // Each field's key listener acts only on Enter key-down. It returns true to consume that
        // key and false for everything else, so normal typing still reaches the field.
        currentageET.setOnKeyListener(new View.OnKeyListener() {
                                          String amount;
                                          int value = 0;

                                          @Override
                                          public boolean onKey(View v, int keyCode, KeyEvent event) {

                                              if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                                  switch (keyCode) {
                                                      case KeyEvent.KEYCODE_ENTER:

                                                          // The age bar listener ignores this flag, so if
                                                          // setProgress below changes the progress, the
                                                          // listener rewrites the field with that number.
                                                          manualInput = true;
                                                          amount = currentageET.getText().toString();
                                                          value = 0;

                                                          try {
                                                              // On a parse failure value stays 0 and then fails
                                                              // the range check.
                                                              value = nf.parse(amount).intValue();
                                                          } catch (ParseException e) {
                                                              e.printStackTrace();
                                                          }

                                                          // Valid ages 1 to 40 move the bar directly. Anything
                                                          // else shows a dialog and goes, with the limits and
                                                          // the bar's top progress of 40, to
                                                          // Utils.setMinMaxValue.
                                                          if (value >= 1 && value <= 40) {
                                                              seekbarAge.setProgress(value);
                                                          } else {
                                                              Utils.showConfirmDialogAutoHide(ChildMarriagePlannerActivity.this, "Age entered has to be between 1 and 40.", new View.OnClickListener() {
                                                                  @Override
                                                                  public void onClick(View v) {

                                                                  }
                                                              });
                                                              Utils.setMinMaxValue(value, 1, 40, 40, seekbarAge, currentageET);
                                                          }

                                                          currentAge = Double.valueOf(currentageET.getText().toString());
                                                          textCurrentAge.setText(amount);
                                                          // Hides the soft keyboard once the entry is handled;
                                                          // the null check covers a missing input service.
                                                          InputMethodManager imm1 = (InputMethodManager) getBaseContext()
                                                                  .getSystemService(Context.INPUT_METHOD_SERVICE);
                                                          if (imm1 != null)
                                                              imm1.hideSoftInputFromWindow(
                                                                      currentageET.getWindowToken(), 0);
                                                          return true;
                                                      default:
                                                          break;
                                                  }
                                              }
                                              return false;
                                          }
                                      }
        );

        // Marriage-age Enter handler, with the same rules as marriedYearETCondition plus label
        // updates.
        getmarriedinyrsET.setOnKeyListener(new View.OnKeyListener() {
                                               String amount;
                                               int value = 0;

                                               @Override
                                               public boolean onKey(View v, int keyCode, KeyEvent event) {

                                                   if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                                       switch (keyCode) {
                                                           case KeyEvent.KEYCODE_ENTER:

                                                               manualInput = true;
                                                               amount = getmarriedinyrsET.getText().toString();
                                                               // value is a listener field that is not reset before
                                                               // parsing, so a failed parse leaves the number from
                                                               // the previous Enter in place.
                                                               try {
                                                                   value = nf.parse(amount).intValue();
                                                               } catch (ParseException e) {
                                                                   e.printStackTrace();
                                                               }

                                                               // The marriage age must be 18 to 50 and not below
                                                               // the current age. A lower age is raised to the
                                                               // current age, with the bar at that age minus 18. A
                                                               // valid age sets progress to age minus 18, so 26
                                                               // gives 8.
                                                               if (value >= 18 && value <= 50) {

                                                                   if (value < Integer.parseInt(currentageET.getText().toString())) {
                                                                       Utils.showConfirmDialogAutoHide(ChildMarriagePlannerActivity.this, "Future age has to greater than the Current age.", new View.OnClickListener() {
                                                                           @Override
                                                                           public void onClick(View v) {

                                                                           }
                                                                       });
                                                                       getmarriedinyrsET.setText(currentageET.getText().toString());
                                                                       seekbarMarriageYear.setProgress(Integer.parseInt(currentageET.getText().toString()) - 18);
                                                                       textAgeofMarriage.setText(getmarriedinyrsET.getText().toString());

                                                                   } else {
                                                                       seekbarMarriageYear.setProgress(value - 18);
                                                                       textAgeofMarriage.setText(getmarriedinyrsET.getText().toString());
                                                                   }

                                                               } else {
                                                                   Utils.showConfirmDialogAutoHide(ChildMarriagePlannerActivity.this, "Age entered has to between 18 and 50.", new View.OnClickListener() {
                                                                       @Override
                                                                       public void onClick(View v) {

                                                                       }
                                                                   });
                                                                   // Out-of-range entries go to Utils.setMinMaxValue
                                                                   // with limits 18 and 50 and top progress 32, which
                                                                   // matches the bar's 18 + progress mapping, since 18
                                                                   // + 32 is 50.
                                                                   Utils.setMinMaxValue(value, 18, 50, 32, seekbarMarriageYear, getmarriedinyrsET);
                                                                   textAgeofMarriage.setText(getmarriedinyrsET.getText().toString());
                                                               }

                                                               InputMethodManager imm = (InputMethodManager) getBaseContext()
                                                                       .getSystemService(Context.INPUT_METHOD_SERVICE);
                                                               if (imm != null)
                                                                   imm.hideSoftInputFromWindow(
                                                                           getmarriedinyrsET.getWindowToken(), 0);
                                                               return true;
                                                           default:
                                                               break;
                                                       }
                                                   }
                                                   return false;
                                               }
                                           }
        );

        // Cost Enter handler: it parses through nf, so the user may type grouping commas.
        marriageCostET.setOnKeyListener(new View.OnKeyListener() {
                                            String amount;
                                            int value = 0;

                                            @Override
                                            public boolean onKey(View v, int keyCode, KeyEvent event) {

                                                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                                    switch (keyCode) {
                                                        case KeyEvent.KEYCODE_ENTER:

                                                            manualInput = true;
                                                            amount = marriageCostET.getText().toString();

                                                            try {
                                                                value = nf.parse(amount).intValue();
                                                            } catch (ParseException e) {
                                                                e.printStackTrace();
                                                            }

                                                            // Valid costs run from 100000 to 25000000 and set
                                                            // progress to cost / 100000, so 1750000 gives 17.
                                                            // Since manualInput is set, the bar listener keeps
                                                            // 1750000 in the field instead of 1700000.
                                                            if (value >= 100000 && value <= 25000000) {
                                                                seekbarCost.setProgress(value / 100000);
                                                            } else {
                                                                Utils.showConfirmDialogAutoHide(ChildMarriagePlannerActivity.this, "Amount entered has to between 1,00,000 and 2.5Cr.", new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {

                                                                    }
                                                                });

                                                                // The top progress of 250 is the upper limit divided
                                                                // by the 100000 step.
                                                                Utils.setMinMaxValue(value, 100000, 25000000, 250, seekbarCost, marriageCostET);
                                                            }
                                                            // The label is formatted from the typed text with
                                                            // commas removed. An empty or non-numeric entry
                                                            // throws NumberFormatException, which is caught so
                                                            // the label keeps its old text.
                                                            try {
                                                                costofmarriagetxt.setText("\u20B9 " + new DecimalFormat("##,##,##0").format(Float.parseFloat(amount.replace(",", ""))));
                                                            } catch (NumberFormatException e) {
                                                                e.printStackTrace();
                                                            }

                                                            InputMethodManager imm1 = (InputMethodManager) getBaseContext()
                                                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                                                            if (imm1 != null)
                                                                imm1.hideSoftInputFromWindow(
                                                                        marriageCostET.getWindowToken(), 0);
                                                            return true;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                return false;
                                            }
                                        }
        );

        // Inflation Enter handler; unlike the age and cost handlers, it keeps decimals.
        inflactionET.setOnKeyListener(new View.OnKeyListener() {
                                          String amount;
                                          double parsedValue;
                                          int value = 0;

                                          @Override
                                          public boolean onKey(View v, int keyCode, KeyEvent event) {

                                              if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                                  switch (keyCode) {
                                                      case KeyEvent.KEYCODE_ENTER:

                                                          manualInput = true;

                                                          amount = inflactionET.getText().toString();
                                                          // Parsed with Double rather than nf, so decimals
                                                          // count. An empty field or a failed parse leaves
                                                          // parsedValue at its previous value, which is 0.0 on
                                                          // the first Enter and then fails the range check.
                                                          try {
                                                              if (!amount.equalsIgnoreCase("")) {
                                                                  parsedValue = Double.parseDouble(amount);
                                                                  value = (int) parsedValue;
                                                              }
                                                          } catch (Exception e) {
                                                              e.printStackTrace();
                                                          }

                                                          // The range test uses the full decimal, from 1 to
                                                          // 18. Below it, the bar goes to 0 and the field to
                                                          // 1.00; above it, the bar goes to 18 and the field
                                                          // to 18.00.
                                                          if (parsedValue < 1 || parsedValue > 18) {
                                                              Utils.showConfirmDialogAutoHide(ChildMarriagePlannerActivity.this, "Returns entered has to be between 1 and 18.", new View.OnClickListener() {
                                                                  @Override
                                                                  public void onClick(View v) {

                                                                  }
                                                              });

                                                              if (parsedValue < 1) {
                                                                  seekbarInflation.setProgress(0);
                                                                  inflactionET.setText("1.00");
                                                              } else {
                                                                  seekbarInflation.setProgress(18);
                                                                  inflactionET.setText("18.00");
                                                              }

                                                              inflationtxt.setText(inflactionET.getText().toString() + "%");
                                                          } else {
                                                              // In range, the progress is the whole part, so 7.5
                                                              // gives 7, while the label shows two decimals as
                                                              // 7.50%.
                                                              seekbarInflation.setProgress(value);
                                                              inflationtxt.setText(new DecimalFormat("0.00").format(parsedValue) + "%");
                                                              // The field is normalised through #.##, which rounds
                                                              // to at most two decimals and drops a zero fraction.
                                                              // So 7 gets .00 appended to read 7.00, 7.5 stays
                                                              // 7.5, and 7.456 becomes 7.46.
                                                              DecimalFormat df = new DecimalFormat("#.##");
                                                              if (!(df.format(parsedValue)).contains(".")) {
                                                                  inflactionET.setText(df.format(parsedValue) + ".00");
                                                              } else {
                                                                  inflactionET.setText(df.format(parsedValue));
                                                              }
                                                          }
                                                          InputMethodManager imm = (InputMethodManager) getBaseContext()
                                                                  .getSystemService(Context.INPUT_METHOD_SERVICE);
                                                          if (imm != null)
                                                              imm.hideSoftInputFromWindow(
                                                                      inflactionET.getWindowToken(), 0);
                                                          return true;
                                                      default:
                                                          break;
                                                  }
                                              }
                                              return false;
                                          }
                                      }
        );

        // Savings Enter handler: first a cap at the current cost, then a range check.
        savingsET.setOnKeyListener(new View.OnKeyListener() {
                                       String amount;
                                       int value = 0;

                                       @Override
                                       public boolean onKey(View v, int keyCode, KeyEvent event) {

                                           if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                               switch (keyCode) {
                                                   case KeyEvent.KEYCODE_ENTER:

                                                       manualInput = true;
                                                       amount = savingsET.getText().toString();

                                                       try {
                                                           value = nf.parse(amount).intValue();
                                                       } catch (ParseException e) {
                                                           e.printStackTrace();
                                                       }
                                                       // Savings above the cost text are replaced by the
                                                       // cost, and the bar moves to cost / 10000. The range
                                                       // check below still tests the typed value.
                                                       if (value > Integer.parseInt(marriageCostET.getText().toString().replace(",", ""))) {
                                                           Utils.showConfirmDialogAutoHide(ChildMarriagePlannerActivity.this, "Your Child’s Marriage cost can be achieved using your Existing Savings.", new View.OnClickListener() {
                                                               @Override
                                                               public void onClick(View v) {

                                                               }
                                                           });
                                                           savingsET.setText(marriageCostET.getText().toString());
                                                           seekbarSavings.setProgress(Integer.parseInt(marriageCostET.getText().toString().replace(",", "")) / 10000);
                                                       }
                                                       // Valid savings run from 0 to 25000000, with
                                                       // progress in steps of 10000 and a top progress of
                                                       // 2500.
                                                       if (value >= 0 && value <= 25000000) {
                                                           seekbarSavings.setProgress(value / 10000);
                                                       } else {
                                                           Utils.showConfirmDialogAutoHide(ChildMarriagePlannerActivity.this, "Values entered has to be between 0 and 2.5Cr", new View.OnClickListener() {
                                                               @Override
                                                               public void onClick(View v) {

                                                               }
                                                           });

                                                           Utils.setMinMaxValue(value, 0, 25000000, 2500, seekbarSavings, savingsET);
                                                       }
                                                       // If the savings text does not parse as a float, the
                                                       // exception skips the input service lookup, so imm
                                                       // stays null and the keyboard stays open.
                                                       InputMethodManager imm = null;
                                                       try {
                                                           existingsavingtxt.setText("\u20B9" + new DecimalFormat("##,##,##0").format(Float.parseFloat(savingsET.getText().toString())));

                                                           imm = (InputMethodManager) getBaseContext()
                                                                   .getSystemService(Context.INPUT_METHOD_SERVICE);
                                                       } catch (Exception e) {
                                                           e.printStackTrace();
                                                       }
                                                       if (imm != null)
                                                           imm.hideSoftInputFromWindow(
                                                                   savingsET.getWindowToken(), 0);
                                                       return true;
                                                   default:
                                                       break;
                                               }
                                           }
                                           return false;
                                       }
                                   }
        );

        // Return Enter handler, with the same decimal handling as the inflation field.
        returnRateET.setOnKeyListener(new View.OnKeyListener() {
                                          String amount;
                                          double parsedValue;
                                          int value = 0;

                                          @Override
                                          public boolean onKey(View v, int keyCode, KeyEvent event) {

                                              if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                                  switch (keyCode) {
                                                      case KeyEvent.KEYCODE_ENTER:

                                                          manualInput = true;

                                                          amount = returnRateET.getText().toString();
                                                          try {
                                                              // An empty field or a failed parse keeps the
                                                              // previous parsedValue, as in the inflation handler.
                                                              if (!amount.equalsIgnoreCase("")) {
                                                                  parsedValue = Double.parseDouble(amount);
                                                                  value = (int) parsedValue;
                                                              }
                                                          } catch (Exception e) {
                                                              e.printStackTrace();
                                                          }

                                                          // Returns must be 1 to 50 percent. Outside that
                                                          // range, the bar and field go to 0 and 1.00 or to 50
                                                          // and 50.00. Inside it, the bar takes the whole
                                                          // part, and the field and label get two decimals as
                                                          // for inflation.
                                                          if (parsedValue < 1 || parsedValue > 50) {
                                                              Utils.showConfirmDialogAutoHide(ChildMarriagePlannerActivity.this, "Returns entered has to be between 1 and 50.", new View.OnClickListener() {
                                                                  @Override
                                                                  public void onClick(View v) {

                                                                  }
                                                              });
                                                              if (parsedValue < 1) {
                                                                  seekbarInterestRate.setProgress(0);
                                                                  returnRateET.setText("1.00");
                                                              } else {
                                                                  seekbarInterestRate.setProgress(50);
                                                                  returnRateET.setText("50.00");
                                                              }
                                                              returntxt.setText(returnRateET.getText().toString() + "%");
                                                          } else {
                                                              seekbarInterestRate.setProgress(value);
                                                              DecimalFormat df = new DecimalFormat("#.##");
                                                              if (!(df.format(parsedValue)).contains(".")) {
                                                                  returnRateET.setText(df.format(parsedValue) + ".00");
                                                              } else {
                                                                  returnRateET.setText(df.format(parsedValue));
                                                              }
                                                              returntxt.setText(new DecimalFormat("0.00").format(parsedValue) + "%");
                                                          }
                                                          InputMethodManager imm = (InputMethodManager) getBaseContext()
                                                                  .getSystemService(Context.INPUT_METHOD_SERVICE);
                                                          if (imm != null)
                                                              imm.hideSoftInputFromWindow(
                                                                      returnRateET.getWindowToken(), 0);
                                                          return true;
                                                      default:
                                                          break;
                                                  }
                                              }
                                              return false;
                                          }
                                      }
        );
    }

    /**
     * Looks up every view and fills the two amount labels with default text. It must run before
     * anything touches the fields, since they are all null until then. The preferences editor is
     * kept for the storage permission flag.
     */
    public void initView() {

        // Default shared preferences of the application context; in this class they hold only the
        // StoragePermission flag.
        preferences = PreferenceManager.getDefaultSharedPreferences(OFAApplication.getContext());
        editor = preferences.edit();

        scrollView = (ScrollView) findViewById(R.id.scrollview);
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        mChart = (CombinedChart) findViewById(R.id.barchart);

        currentageET = (EditText) findViewById(R.id.currentageET);
        getmarriedinyrsET = (EditText) findViewById(R.id.getmarriedinyrsET);
        marriageCostET = (EditText) findViewById(R.id.amountED);
        inflactionET = (EditText) findViewById(R.id.inflactionET);
        savingsET = (EditText) findViewById(R.id.existingsavings);
        returnRateET = (EditText) findViewById(R.id.returnET);

        seekbarAge = (SeekBar)findViewById(R.id.currentageSB);
        Utils.setProgressDivider(ChildMarriagePlannerActivity.this,seekbarAge,4);

        seekbarMarriageYear = (SeekBar)findViewById(R.id.seekBarMarriedyear);
        Utils.setProgressDivider(ChildMarriagePlannerActivity.this,seekbarMarriageYear,6);

        seekbarCost = (SeekBar)findViewById(R.id.seekBarAmount);
        Utils.setProgressDivider(ChildMarriagePlannerActivity.this,seekbarCost,5);

        seekbarInflation = (SeekBar)findViewById(R.id.seekBarInflaction);
        Utils.setProgressDivider(ChildMarriagePlannerActivity.this,seekbarInflation,6);

        seekbarSavings = (SeekBar)findViewById(R.id.seekBarExistingSavings);
        Utils.setProgressDivider(ChildMarriagePlannerActivity.this,seekbarSavings,5);

        seekbarInterestRate = (SeekBar)findViewById(R.id.seekBarInterest);
        Utils.setProgressDivider(ChildMarriagePlannerActivity.this,seekbarInterestRate,5);

        textCurrentAge = (TextView) findViewById(R.id.textCurrentAge);
        textAgeofMarriage = (TextView) findViewById(R.id.textAgeofMarriage);
        costofmarriagetxt = (TextView) findViewById(R.id.costofdesiredmarriage);
        inflationtxt = (TextView) findViewById(R.id.textAmount);
        existingsavingtxt = (TextView) findViewById(R.id.textMonths);
        returntxt = (TextView) findViewById(R.id.textRateofReturn);

        todayLumpsumm = (TextView) findViewById(R.id.todayLumpsumm);
        todaySip = (TextView) findViewById(R.id.todaySip);
        year1Lumpsum = (TextView) findViewById(R.id.year1Lumpsum);
        year1Sip = (TextView) findViewById(R.id.year1Sip);
        year3Lumpsum = (TextView) findViewById(R.id.year3Lumpsum);
        year3Sip = (TextView) findViewById(R.id.year3Sip);
        year5Lumpsum = (TextView) findViewById(R.id.year5Lumpsum);
        year5Sip = (TextView) findViewById(R.id.year5Sip);

        txtfuturecost = (TextView) findViewById(R.id.txtfuturecost);
        appreciation = (TextView) findViewById(R.id.appreciation);
        deficitfuturecost = (TextView) findViewById(R.id.deficitfuturecost);
        lumpsumrequired = (TextView) findViewById(R.id.lumpsumrequired);
        monthlysiprequired = (TextView) findViewById(R.id.monthlysiprequired);

        // Set directly because the seek bar listeners are not yet attached when the bars get their
        // starting progress in onCreate.
        costofmarriagetxt.setText("₹15,00,000");
        existingsavingtxt.setText("₹2,50,000");

        btnCalculate = (Button)findViewById(R.id.btnCalculate);
        btnReset = (Button)findViewById(R.id.btn_reset);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        currentageET.clearFocus();
        getmarriedinyrsET.clearFocus();
        marriageCostET.clearFocus();
        inflactionET.clearFocus();
        savingsET.clearFocus();
        returnRateET.clearFocus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_calculators_and_tools, menu);
        // The share item's listener checks storage permission first and takes the screenshot only
        // when the stored flag is set.
        searchItem = menu.findItem(R.id.action_share);
        searchItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Each branch of isStoragePermissionGranted commits true under StoragePermission
                // before this check reads it back, so the check passes once that call has run.
                isStoragePermissionGranted();
                if (preferences.getBoolean("StoragePermission", false)) {
                    screenShot();
                }
                // Returning false leaves the click unconsumed, so the normal menu item handling
                // still runs after the screenshot.
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Installs the toolbar as the action bar, with title, logo and a back icon that calls
     * onBackPressed. Nothing is set up when the layout has no toolbar view.
     */
    private void setUpToolBar() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {

            toolbar.setNavigationIcon(R.drawable.back_button);
            toolbar.setTitle(" Child's Marriage Planner");
            toolbar.setLogo(R.drawable.childmarriage_header);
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
     * Copies the monthly SIP series into chart entries with x as the year index. The int index is
     * compared with the Double count, so 20.0 gives x 0 to 19. The list must hold that many
     * values, which monthlySipRequired builds with the same bound.
     */
    private ArrayList<Entry> getLineEntriesData(ArrayList<Entry> entries1, Double numValues) {
        for (int index = 0; index < numValues; index++) {
            // Converting through the Double's string form yields the float nearest that value.
            entries1.add(new Entry(index, Float.valueOf(monthlySipReqAL.get(index).toString())));
        }
        return entries1;
    }

    /**
     * Same as getLineEntriesData, but for the lump sum series that lumpsumInvestmentRequired
     * builds.
     */
    private ArrayList<Entry> getSecondLineEntriesData(ArrayList<Entry> entries1, Double numValues) {
        for (int index = 0; index < numValues; index++) {
            entries1.add(new Entry(index, Float.valueOf(lumpsumInvstmntReqAL.get(index).toString())));
        }
        return entries1;
    }

    /**
     * Builds both line series from the current SIP and lump sum lists: green for SIP and orange
     * for lump sum, drawn as smooth curves without value labels. It also stores the entry lists in
     * entries and entries2 for the marker.
     */
    private LineData generateLineData(Double numValues) {

        LineData d = new LineData();
        entries = new ArrayList<>();
        entries2 = new ArrayList<>();
        entries = getLineEntriesData(entries, numValues);
        entries2 = getSecondLineEntriesData(entries2,numValues);
        // The set named "SIP Investment" is built from the monthly SIP series, and the
        // lump-sum-named set from the lump-sum series.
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
        dataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);

        d.addDataSet(dataSet);
        d.addDataSet(dataSet2);

        return d;
    }

    /**
     * Restores the default inputs and recomputes. manualInput is set first, so the cost, savings,
     * inflation and return bar listeners keep the texts written here. The two age bars have no
     * such guard, so their listeners rewrite the age fields when the progress changes.
     */
    private void onReset() {
        manualInput = true;
        // yrsToGetMarried gets 26 here but is recomputed below from the age fields before
        // drawChart reads it.
        rate = 12.0; yrsToGetMarried = 26.0; totalExistingSavings = 250000.0;
        inflationRate = 7.0; marrigeCost = 1500000.0;
        marriageCostET.setText("1500000");
        savingsET.setText("250000");
        returnRateET.setText("12.00");
        inflactionET.setText("7.00");
        returntxt.setText("12.00%");
        inflationtxt.setText("7.00%");
        Utils.setSeekbarProgressAndMaxvalue(40,6,seekbarAge);
        Utils.setSeekbarProgressAndMaxvalue(32,8,seekbarMarriageYear);
        Utils.setSeekbarProgressAndMaxvalue(250,15,seekbarCost);
        Utils.setSeekbarProgressAndMaxvalue(2500, 10, seekbarSavings);
        Utils.setSeekbarProgressAndMaxvalue(18,7,seekbarInflation);
        Utils.setSeekbarProgressAndMaxvalue(50, 12,seekbarInterestRate);
        // The guarded bar listeners do not update these labels during reset, so they are formatted
        // here from the default field values.
        costofmarriagetxt.setText("₹ "+new DecimalFormat("##,##,##0").format(marrigeCost));
        existingsavingtxt.setText("₹ "+new DecimalFormat("##,##,##0").format(totalExistingSavings));

        // The horizon is marriage age minus current age as the fields read after the bars reset;
        // with 26 and 6 this gives 20 years.
        yrsToGetMarried = Double.parseDouble(getmarriedinyrsET.getText().toString())-
                Double.parseDouble(currentageET.getText().toString());

        drawChart();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btnCalculate:
                // The && chain stops at the first failing check, so only that field gets its
                // dialog and correction. Each check that runs also sets manualInput and syncs its
                // bar and label.
                if (currentAgeETCondition() && marriedYearETCondition() && marriageCostETCondition() &&
                        expectedInflactionETCondition() && savingETCondtion() && returnETCondition()) {
                    // A parse failure while copying the texts is caught before drawChart, so the
                    // previous results stay on screen. The horizon is the difference of the two
                    // ages, so 28 and 4 give 24 years.
                    try {
                        rate = Double.valueOf(returnRateET.getText().toString());
                        yrsToGetMarried = Double.parseDouble(getmarriedinyrsET.getText().toString())-
                                Double.parseDouble(currentageET.getText().toString());
                        // Commas are stripped from the amounts because Double.valueOf does not
                        // accept grouping.
                        totalExistingSavings = Double.valueOf(savingsET.getText().toString().replace(",", ""));
                        inflationRate = Double.valueOf(inflactionET.getText().toString());
                        marrigeCost = Double.valueOf(marriageCostET.getText().toString().replace(",", ""));

                        drawChart();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.btn_reset:
                onReset();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the whole-horizon value in totalAppreciation and one value per period in
     * totalAppreciationAL. The percent rate is passed as a fraction (12 as 0.12), with a zero
     * third argument and the savings negated. The loop runs while i is below the Double year, so
     * 20.0 gives entries for periods 1 to 20.
     */
    public void calculateAppreciation(Double rate, Double year, Double existingSavings) {
        totalAppreciationAL = new ArrayList<>();
        totalAppreciation = Utils.appreciationOfExistingSavings(rate/100, year, 0.0, -existingSavings, false);
        for (int i = 0; i<year; i++) {
            totalAppreciationAL.add(Utils.appreciationOfExistingSavings(rate/100, i+1, 0.0, -existingSavings, false));
        }
        appreciation.setText("₹ " + new DecimalFormat("##,##,##0").format(totalAppreciation));
    }

    /**
     * The cost at the end of the horizon comes from Utils.futureValue at the inflation rate as a
     * fraction (7 as 0.07) on the negated cost. The per-period costs for 1 to year come from
     * Utils.appreciationOfExistingSavings with the same rate and cost.
     */
    public void calculateFutureValue(Double inflationRate, Double year, Double marriageCost) {
        totalFutureCostAL = new ArrayList<>();
        totalFutureValue = Utils.futureValue(inflationRate/100, year, 0.0, -marriageCost, false);
        for (int i = 0; i<year; i++) {
            totalFutureCostAL.add(Utils.appreciationOfExistingSavings(inflationRate / 100, i + 1, 0.0, -marriageCost, false));
        }
        txtfuturecost.setText("₹ " + new DecimalFormat("##,##,##0").format(totalFutureValue));
    }

    /**
     * Needs calculateAppreciation and calculateFutureValue to have run first with the same year,
     * since it reads their totals and indexes their lists up to year. Each deficit is future cost
     * minus appreciation, so 2000000 minus 1000000 gives 1000000. A total of zero or less makes
     * drawChart show the dialog instead of the chart.
     */
    public void deficitFutureCost(Double year) {
        totalDeficitFutureCost = new ArrayList<>();
        deficitFutureCost = totalFutureValue - totalAppreciation;
        for (int i = 0; i<year; i++) {
            totalDeficitFutureCost.add(totalFutureCostAL.get(i) - totalAppreciationAL.get(i));
        }
        deficitfuturecost.setText("₹ " + new DecimalFormat("##,##,##0").format(deficitFutureCost));
    }

    /**
     * Reads the deficit left by deficitFutureCost and the rate field, not a parameter. The lump
     * sum comes from Utils.presentValue over year periods at rate / 100. The per-period list then
     * carries that lump sum through Utils.futureValue for 1 to year periods and feeds the lump sum
     * chart line.
     */
    public void lumpsumInvestmentRequired(Double year) {
        lumpsumInvstmntReqAL = new ArrayList<>();
        lumpsuminvstmntReq = Utils.presentValue(rate/100, year, 0.0, -deficitFutureCost, false);
        for (int i =0;i < year;i++) {
            lumpsumInvstmntReqAL.add(Utils.futureValue(rate/100, i+1, 0.0, -lumpsuminvstmntReq, false));
        }
        lumpsumrequired.setText("₹ " + new DecimalFormat("##,##,##0").format(lumpsuminvstmntReq));
    }

    /**
     * Works in months: 12 percent becomes 0.01 per month, and 20 years become 240 periods for
     * Utils.pmt on the negated deficit. The per-year list evaluates Utils.futureValue with the
     * negated payment at 12, 24 and so on up to year times 12 months, and feeds the SIP chart
     * line.
     */
    public void monthlySipRequired(Double year) {
        monthlySipReqAL = new ArrayList<>();
        monthlySipReq = Utils.pmt(rate/100/12, year*12, 0.0, -deficitFutureCost, false);
        for (int i = 0; i <year; i++) {
            monthlySipReqAL.add(Utils.futureValue(rate/100/12, (i+1)*12, -monthlySipReq, 0.0, false));
        }
        monthlysiprequired.setText("₹ " + new DecimalFormat("##,##,##0").format(monthlySipReq));
    }

    /**
     * Builds the chart from the lists the calculation chain filled, so it must run after them.
     * Each year gets one deficit bar from totalDeficitFutureCost, the two investment lines come
     * from generateLineData, and the x labels are calendar years. The same yearDiff bounds every
     * loop.
     */
    public void setDataForChart(Double yearDiff) {

        ArrayList<BarEntry> groupSeven = new ArrayList<>();
        groupSeven.clear();

        for (int i = 0; i < yearDiff; i++) {
            // The deficit is turned into a float through its string form.
            Float floatValSeven = Float.valueOf("" + (String.valueOf(totalDeficitFutureCost.get(i))));
            groupSeven.add(new BarEntry(i, new float[]{floatValSeven}));
        }

        BarDataSet set1 = new BarDataSet(groupSeven, "Marriage Cost");

        set1.setColors(new int[]{getResources().getColor(R.color.dark_blue)});
        set1.setStackLabels(new String[]{"Marriage Cost"});

        BarData data = new BarData(set1);
        // A bar width of 0.3 on x steps of 1.0 leaves gaps between the years.
        data.setBarWidth(0.3f);
        data.setDrawValues(false);

        CombinedData combinedData = new CombinedData();
        // Line and bar data share one CombinedData so they are drawn on the same x positions.
        combinedData.setData(generateLineData(yearDiff));
        combinedData.setData(data);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        // The left axis starts at zero, or at the lowest negative value, with 50,000 steps between
        // labels.
        leftAxis.setAxisMinimum(Math.min(0f, combinedData.getYMin()));
        leftAxis.setGranularity(50000f);

        XAxis labelAxis = mChart.getXAxis();

        labelAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        labelAxis.setXOffset(20f);

        labelAxis.setGranularity(1f);
        labelAxis.setDrawGridLines(false);

        // Labels start from the current calendar year: for year Y and a 20-year horizon, x 0 to 19
        // read Y+1 to Y+20. The month name, formatted in the device's default locale, is passed to
        // the marker.
        Date d = new Date();
        SimpleDateFormat monthDateFormat = new SimpleDateFormat("MMMM");
        SimpleDateFormat yearDateFormat = new SimpleDateFormat("yyyy");
        String monthName = monthDateFormat.format(d);
        int year = Integer.parseInt(yearDateFormat.format(d));
        System.out.println("date-----:" + monthName);
        final ArrayList<String> xAxes = new ArrayList<>();
        for (int i = 0; i < yearDiff; i++) {
            xAxes.add(i, String.valueOf(year + i + 1));
        }

        mChart.getXAxis().setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // The float x is truncated to an index. An index outside the label list throws;
                // the exception is caught and null is returned.
                int k = (int) value;
                try {
                    return xAxes.get(k);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }
        });

        mChart.setData(combinedData);
        // Padding the x range by 0.35 on each side keeps the first and last bars, which reach 0.15
        // either side of their x, from being cut at the edges.
        mChart.getXAxis().setAxisMaximum(combinedData.getXMax() + 0.35f);
        mChart.getXAxis().setAxisMinimum(combinedData.getXMin() - 0.35f);
        mChart.getDescription().setEnabled(false);
        mChart.setHighlightPerTapEnabled(true);
        mChart.invalidate();

        // The marker gets the bar entries, both line entry lists, the year labels and the month
        // name for describing a tapped year. A new marker replaces the old one on every redraw.
        CustomMarkerView mv = new CustomMarkerView(getApplicationContext(), R.layout.custom_marker_view, groupSeven, entries, entries2, xAxes, false, "marriage", true,monthName, mChart);
        mChart.setMarker(mv);
    }

    /**
     * Repeats the lump sum and SIP calculations with the same arguments for a start today, then
     * with the horizon shortened by 1, 3 and 5 years. Each delay is computed only when the horizon
     * exceeds it; otherwise both labels read NA. So 20 years gives 19, 17 and 15 years (228, 204
     * and 180 months), while 3 years gives only the one-year figures.
     */
    public void calculationForStartInvestmentAspects(Double year) {
        ifInvstmntStartTodayLump = Utils.presentValue(rate/100, year, 0.0, -deficitFutureCost, false);
        ifInvstmntStartTodaySIP = Utils.pmt(rate/100/12, year*12, 0.0, -deficitFutureCost, false);
        todayLumpsumm.setText("₹ " + new DecimalFormat("##,##,##0").format(ifInvstmntStartTodayLump));
        todaySip.setText("₹ " + new DecimalFormat("##,##,##0").format(ifInvstmntStartTodaySIP));

        if(year > 1) {
            ifInvstmntStartBy1YrLump = Utils.presentValue(rate/100, year - 1, 0.0, -deficitFutureCost, false);
            ifInvstmntStartBy1YrSIP = Utils.pmt(rate/100/12, (year -1)*12, 0.0, -deficitFutureCost, false);
            year1Lumpsum.setText("₹ " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy1YrLump));
            year1Sip.setText("₹ " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy1YrSIP));
        } else {
            year1Lumpsum.setText("NA");
            year1Sip.setText("NA");
        }
        if(year > 3) {
            ifInvstmntStartBy3YrLump = Utils.presentValue(rate/100, year - 3, 0.0, -deficitFutureCost, false);
            ifInvstmntStartBy3YrSIP = Utils.pmt(rate/100/12, (year -3) * 12, 0.0, -deficitFutureCost, false);
            year3Lumpsum.setText("₹ " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy3YrLump));
            year3Sip.setText("₹ " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy3YrSIP));
        }else {
            year3Lumpsum.setText("NA");
            year3Sip.setText("NA");
        }

        if(year > 5) {
            ifInvstmntStartBy5YrLump = Utils.presentValue(rate/100, year - 5, 0.0, -deficitFutureCost, false);
            ifInvstmntStartBy5YrSIP = Utils.pmt(rate/100/12, (year - 5) * 12, 0.0, -deficitFutureCost, false);
            year5Lumpsum.setText("₹ " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy5YrLump));
            year5Sip.setText("₹ " + new DecimalFormat("##,##,##0").format(ifInvstmntStartBy5YrSIP));
        }else {
            year5Lumpsum.setText("NA");
            year5Sip.setText("NA");
        }
    }

    /**
     * Shows a titleless dialog that back presses and outside taps cannot cancel, so the cross icon
     * is the only way to close it. Closing scrolls the form to the top and runs onReset, which
     * redraws with the defaults.
     */
    public void showDialogWithCrossIcon(Activity activity, ScrollView scrollView, Double val, Double returnRate, String suffix) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.deficit_value_popup);

        TextView poupTxt = (TextView) dialog.findViewById(R.id.poupTxt);
        ImageView closePopup = (ImageView) dialog.findViewById(R.id.closePopup);

        // The rate is a Double, so concatenation prints 12.0 and the appended 0% makes it read
        // 12.00%; a rate of 12.5 reads 12.50%.
        poupTxt.setText(suffix + " " + new DecimalFormat("##,##,##0").format(val)+ " @ expected returns of " + returnRate +"0%");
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
     * Runs the calculations in a fixed order, each reading fields the one before wrote:
     * appreciation and future cost, then the deficit, then lump sum and SIP, then the
     * delayed-start figures. They all use the Double fields, not the text fields, so callers must
     * copy inputs first. When the deficit is zero or less, the chart is left as it was.
     */
    public void drawChart() {
        calculateAppreciation(rate, yrsToGetMarried, totalExistingSavings);
        calculateFutureValue(inflationRate, yrsToGetMarried, marrigeCost);
        deficitFutureCost(yrsToGetMarried);
        lumpsumInvestmentRequired(yrsToGetMarried);
        monthlySipRequired(yrsToGetMarried);
        calculationForStartInvestmentAspects(yrsToGetMarried);

        if (deficitFutureCost <= 0.0) {
            showDialogWithCrossIcon(this, scrollView, totalExistingSavings, rate, "Your Child’s Marriage cost can be achieved using appreciated value of your existing savings");
        } else {
            setDataForChart(yrsToGetMarried);
        }
    }

    /**
     * Validates the age for Calculate and syncs the bar. If the marriage field is not empty and
     * the age exceeds it, the bar moves to the marriage age, the age bar listener writes that into
     * the field, and the check still passes. Otherwise ages 1 to 40 pass; anything else, including
     * an empty field parsed as 0, shows a dialog, goes to Utils.setMinMaxValue and fails.
     */
    public boolean currentAgeETCondition() {
        boolean isConditionTrue = true;
        manualInput = true;
        int value = 0;
        String amount = currentageET.getText().toString();

        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (!getmarriedinyrsET.getText().toString().isEmpty() && value > Integer.parseInt(getmarriedinyrsET.getText().toString())) {
            Utils.showConfirmDialogAutoHide(ChildMarriagePlannerActivity.this, "Future Age has to greater than the Current Age.", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            textCurrentAge.setText(getmarriedinyrsET.getText().toString());
            seekbarAge.setProgress(Integer.parseInt(getmarriedinyrsET.getText().toString()));
        }
        else if (value >= 1 && value <= 40) {
            seekbarAge.setProgress(value);
        } else {
            Utils.showConfirmDialogAutoHide(ChildMarriagePlannerActivity.this, "Age entered has to be between 1 and 40.", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            Utils.setMinMaxValue(value, 1, 40, 40, seekbarAge, currentageET);
            getmarriedinyrsET.requestFocus();
            isConditionTrue = false;
        }

        // The label takes the raw text only when the field is non-empty.
        if (amount != null && !amount.equalsIgnoreCase("")) {
            textCurrentAge.setText(amount);
        }
        return isConditionTrue;
    }

    /**
     * Applies the marriage Enter handler's rules without touching the label: 18 to 50 passes with
     * progress at age minus 18, and an age below the current age is raised to it and still passes.
     * Anything else fails after the dialog, Utils.setMinMaxValue with top progress 32, and a focus
     * request.
     */
    public boolean marriedYearETCondition() {
        boolean isConditionTrue = true;
        manualInput = true;
        int value = 0;
        String amount = getmarriedinyrsET.getText().toString();

        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (value >= 18 && value <= 50) {

            if (value < Integer.parseInt(currentageET.getText().toString())) {
                Utils.showConfirmDialogAutoHide(ChildMarriagePlannerActivity.this, "Future age has to greater than the Current age.", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                getmarriedinyrsET.setText(currentageET.getText().toString());
                seekbarMarriageYear.setProgress(Integer.parseInt(currentageET.getText().toString()) - 18);

            } else {
                seekbarMarriageYear.setProgress(value - 18);
            }
        } else {
            Utils.showConfirmDialogAutoHide(ChildMarriagePlannerActivity.this, "Age entered has to between 18 and 50.", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            Utils.setMinMaxValue(value, 18, 50, 32, seekbarMarriageYear, getmarriedinyrsET);
            getmarriedinyrsET.requestFocus();
            isConditionTrue = false;
        }

        return isConditionTrue;
    }

    /**
     * Checks the cost with commas removed. Values from 100000 to 25000000 pass and set progress to
     * cost / 100000. Anything else fails after the dialog and Utils.setMinMaxValue with top
     * progress 250. The label is reformatted from the stripped text whenever it is not empty.
     */
    public boolean marriageCostETCondition() {
        boolean isConditionTrue = true;
        manualInput = true;
        int value = 0;
        String amount = marriageCostET.getText().toString().replace(",", "");

        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (value >= 100000 && value <= 25000000) {
            seekbarCost.setProgress(value / 100000);
        } else {
            Utils.showConfirmDialogAutoHide(ChildMarriagePlannerActivity.this, "Amount entered has to between 1,00,000 and 2.5Cr.", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            Utils.setMinMaxValue(value, 100000, 25000000, 250, seekbarCost, marriageCostET);
            marriageCostET.requestFocus();
            isConditionTrue = false;
        }
        if (amount != null && !amount.equalsIgnoreCase("")) {
            costofmarriagetxt.setText("₹ " + new DecimalFormat("##,##,##0").format(Float.parseFloat(amount)));
        }
        return isConditionTrue;
    }

    /**
     * The range check uses the integer part from nf, so 18.9 passes as 18 and 0.5 fails as 0,
     * whereas the Enter handler tests the full decimal. The label keeps the text as typed plus a
     * percent sign.
     */
    public boolean expectedInflactionETCondition() {
        boolean isConditionTrue = true;
        manualInput = true;
        int value = 0;
        String amount = inflactionET.getText().toString();

        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (value >= 1 && value <= 18) {
            seekbarInflation.setProgress(value);
        }
        else {
            Utils.showConfirmDialogAutoHide(ChildMarriagePlannerActivity.this, "Returns entered has to be between 1 and 18.", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            Utils.setMinMaxValue(value, 1, 18, 18, seekbarInflation, inflactionET);
            inflactionET.requestFocus();
            isConditionTrue = false;
        }

        if (amount != null && !amount.equalsIgnoreCase("")) {
            inflationtxt.setText(amount + "%");
        }
        return isConditionTrue;
    }

    /**
     * Caps savings above the cost at the cost, then checks the typed value against 0 to 25000000,
     * with progress in steps of 10000. An empty field parses as 0 and passes this check. The label
     * formatting is wrapped because Float.parseFloat throws NumberFormatException on non-numeric
     * text.
     */
    public boolean savingETCondtion() {
        boolean isConditionTrue = true;
        manualInput = true;
        int value = 0;
        String amount = savingsET.getText().toString().replace(",", "");

        try {
            value = nf.parse(amount).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (value > Integer.parseInt(marriageCostET.getText().toString().replace(",", ""))) {
            Utils.showConfirmDialogAutoHide(ChildMarriagePlannerActivity.this, "Your Child’s Marriage cost can be achieved using your Existing Savings.", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            savingsET.setText(marriageCostET.getText().toString());
            seekbarSavings.setProgress(Integer.parseInt(marriageCostET.getText().toString().replace(",", "")) / 10000);
        }
        if (value >= 0 && value <= 25000000) {
            seekbarSavings.setProgress(value / 10000);
        }
        else {
            Utils.showConfirmDialogAutoHide(ChildMarriagePlannerActivity.this, "Values entered has to be between 0 and 2.5Cr", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            Utils.setMinMaxValue(value, 0, 25000000, 2500, seekbarSavings, savingsET);
            savingsET.requestFocus();
            isConditionTrue = false;
        }

        try {
            if (amount != null && !amount.equalsIgnoreCase("")) {
                existingsavingtxt.setText("₹ " + new DecimalFormat("##,##,##0").format(Float.parseFloat(amount)));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return isConditionTrue;
    }

    public boolean returnETCondition() {
        boolean isConditionTrue = true;
        manualInput = true;
        int value = 0;
        // This local rate shadows the field of the same name; only onClick copies the return text
        // into the field.
        double rate = 0;
        String amount = returnRateET.getText().toString();

        try {
            rate = nf.parse(amount).doubleValue();
            value = (int) rate;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The whole return must be 1 to 50 percent, so 50.5 is rejected; the seek bar progress
        // is its integer part.
        if (rate >= 1 && rate <= 50) {
            seekbarInterestRate.setProgress(value);
        }
        else {
            Utils.showConfirmDialogAutoHide(ChildMarriagePlannerActivity.this, "Returns entered has to be between 1 and 50.", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            Utils.setMinMaxValue(value, 1, 50, 50, seekbarInterestRate, returnRateET);
            returnRateET.requestFocus();
            isConditionTrue = false;
        }

        if (amount != null && !amount.equalsIgnoreCase("")) {
            returntxt.setText(amount + "%");
        }
        return isConditionTrue;
    }

    /**
     * On Android 6.0 and later, checks write access to external storage and starts a request with
     * code 1 when it is missing. Each branch commits true under StoragePermission, and the return
     * value reports whether the permission is held at this moment.
     */
    public boolean isStoragePermissionGranted() {
        OFAApplication.getInstance().setIsAppBackground(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size. A view not yet laid out has
     * zero width or height, which makes createBitmap throw; the exception is logged and null is
     * returned.
     */
    private Bitmap screenShot(View view) {

        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } catch (Exception ex) {
            ex.printStackTrace();
            Utils.addExceptionLog("ChildMarriagePlannerActivity", ex, null);
        }
        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG into a Screenshots folder under the app's external Downloads
     * directory, creating the folder when absent. The fixed file name overwrites the last capture.
     * Any failure, including a null bitmap, is logged and returns null. PNG is lossless, so the
     * quality value of 90 has no effect.
     */
    private static File saveBitmap(Bitmap bitmap, String fileName) {
        File imageFile = null;
        try {
            String path = OFAApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + "Screenshots";
            File dir = new File(path);
            if (!dir.exists())
                dir.mkdirs();
            imageFile = new File(dir, fileName);
        } catch (Exception ex) {
            ex.printStackTrace();
            Utils.addExceptionLog("ChildMarriagePlannerActivity", ex, null);
        }

        // try-with-resources closes the stream even when compress or flush throws.
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
            Utils.addExceptionLog("ChildMarriagePlannerActivity", ex, null);
            imageFile = null;
        }
        return imageFile;
    }

    /**
     * Captures mainLayout, saves it and opens a share chooser for the image. If saving returned
     * null, getAbsolutePath throws and the outer catch logs it, so nothing is shared.
     */
    public void screenShot() {

        try {
            Bitmap bitmap = screenShot(mainLayout);
            String dumpsPath = null;
            File f = saveBitmap(bitmap, "mantis_image.png");
            dumpsPath = f.getAbsolutePath();

            Log.i("chase", "filepath: " + dumpsPath);
            // FileProvider exposes the file under this authority, which must match a provider
            // declared in the app manifest whose paths cover the screenshot folder.
            Uri pictureUri = FileProvider.getUriForFile(
                    this,
                    "com.norravik.provider",
                    new File(f.getAbsolutePath()));

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, pictureUri);
            shareIntent.setType("image/*");
            // Read permission on the content URI lets the app chosen in the chooser open the
            // image.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "share via"));

        } catch (Exception ex) {
            ex.printStackTrace();
            Utils.addExceptionLog("ChildMarriagePlannerActivity", ex, null);
        }
    }
}
