/*
 * Exercises the SIP calculator screen through its fields, Enter and IME Done actions, the delay
 * seek bar, and the Calculate and Reset buttons. It then reads the activity's per-year chart lists
 * and delay bar fields directly and compares them with futureValue. The three delay bars hold the
 * SIP started today, the same SIP started after the delay, and the difference between them.
 * Out-of-range or cleared fields bring up a dialog and are set to a limit.
 */
package com.norravik.activity.Calculators_and_Tools.sipcalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norravik.R;
import com.norravik.activity.Calculators_and_Tools.CalculatorTestCase;

import org.junit.Test;

public class SIPCalculatorActivityTest extends CalculatorTestCase {

    @Test
    public void showsEachYearsInvestmentAndEarningsOfTheTypedSip() {
        SIPCalculatorActivity a = open(SIPCalculatorActivity.class, 1);
        type(a, R.id.amountED, "5000");
        type(a, R.id.timeED, "125");
        type(a, R.id.returnET, "10.5");
        a.findViewById(R.id.btnCalculate).performClick();

        // Ten whole years, then a bar for the five months left over.
        double r = 0.105 / 12;
        // 125 months give 10 full-year entries plus one for the 5 months left over. Index 9 is
        // therefore month 120 and index 10 is month 125.
        assertEquals(11, a.futureValueAL.size());
        assertEquals(futureValue(5000, r, 120), a.futureValueAL.get(9), 0.01);
        // Invested to date is simply 5,000 × 120, and earnings are the future value less that.
        assertEquals(600000, a.totalAmountInvstdAL.get(9), 0);
        assertEquals(futureValue(5000, r, 125) - 625000, a.totalEarningsAL.get(10), 0.01);
        assertEquals(5000, shown(a, R.id.textAmount), 0);
    }

    @Test
    public void aDelayedStartCostsTheEarningsOfTheMonthsMissed() {
        SIPCalculatorActivity a = open(SIPCalculatorActivity.class, 1);
        type(a, R.id.DelaytimeED, "36");
        ((TextView) a.findViewById(R.id.DelaytimeED)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        a.findViewById(R.id.btnCalculate).performClick();
        assertEquals("36", text(a, R.id.DelaytimeED));

        // 1,000 a month for 120 months at 12%, against the same started 36 months later.
        double today = futureValue(1000, 0.01, 120), later = futureValue(1000, 0.01, 84);
        // Today's SIP grows to about 230,039 on 120,000 invested, and the delayed one to about
        // 130,672 on 84,000. The third bar holds the 36,000 never invested and the earnings lost
        // between the two.
        assertEquals(120000, a.delayFirstBarInvestedValue, 0);
        assertEquals(today - 120000, a.delayFirstBarEarningValue, 0.01);
        assertEquals(84000, a.delaySecndBarInvestValue, 0);
        assertEquals(later - 84000, a.delaySecndBarEarningValue, 0.01);
        assertEquals(36000, a.delayThirdBarInvstValue, 0);
        assertEquals(today - 120000 - (later - 84000), a.delayThirdBarEarningValue, 0.01);
    }

    @Test
    public void aChosenDelayOf24MonthsIsCalculated() {
        SIPCalculatorActivity a = open(SIPCalculatorActivity.class, 1);
        type(a, R.id.DelaytimeED, "24");
        ((TextView) a.findViewById(R.id.DelaytimeED)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        a.findViewById(R.id.btnCalculate).performClick();
        assertEquals("24", text(a, R.id.DelaytimeED));
        // A 24-month delay leaves 96 payments of 1,000.
        assertEquals(96000, a.delaySecndBarInvestValue, 0);
    }

    @Test
    public void figuresOutOfRangeAreReportedAndSetToTheLimitAndResetRestoresTheDefaults() {
        SIPCalculatorActivity a = open(SIPCalculatorActivity.class, 1);
        type(a, R.id.amountED, "200");
        a.findViewById(R.id.btnCalculate).performClick();
        assertEquals("Values entered has to between 500 and 1L.", dialogMessage());
        // An amount under 500 is set to the lower limit.
        assertEquals("500", text(a, R.id.amountED));

        type(a, R.id.DelaytimeED, "130");
        ((TextView) a.findViewById(R.id.DelaytimeED)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Period of Delay in starting SIP has to be less than original period of Investment", dialogMessage());
        // A delay longer than the 120-month period is set to the period itself.
        assertEquals("120", text(a, R.id.DelaytimeED));

        // Reset restores all four defaults, and the chart afterward holds the
        // 1,000-for-120-months-at-1% figures.
        a.findViewById(R.id.btn_reset).performClick();
        assertEquals("1000", text(a, R.id.amountED));
        assertEquals("120", text(a, R.id.timeED));
        assertEquals("12.00", text(a, R.id.returnET));
        assertEquals("24", text(a, R.id.DelaytimeED));
        assertEquals(futureValue(1000, 0.01, 120), a.futureValueAL.get(9), 0.01);
    }

    @Test
    public void aPeriodUnderAYearAndADelayMovedBeforeCalculatingShowTheCalculatedSip() {
        SIPCalculatorActivity a = open(SIPCalculatorActivity.class, 1);
        type(a, R.id.amountED, "2000");
        type(a, R.id.timeED, "6");
        a.findViewById(R.id.btnCalculate).performClick();
        // One bar for the six months, not twelve years.
        assertEquals(1, a.futureValueAL.size());
        assertEquals(futureValue(2000, 0.01, 6), a.futureValueAL.get(0), 0.01);
        // The single bar holds 2,000 × 6 months invested.
        assertEquals(12000, a.totalAmountInvstdAL.get(0), 0);

        // The delay chart keeps to the calculated SIP until Calculate is tapped again.
        type(a, R.id.amountED, "5000");
        SeekBar delay = a.findViewById(R.id.seekBarDelay);
        // Tells the listener a drag has begun before the progress changes, as a finger on the bar
        // would.
        shadowOf(delay).getOnSeekBarChangeListener().onStartTrackingTouch(delay);
        delay.setProgress(3);
        // The delay bars use the 2,000 SIP from the last Calculate, not the 5,000 typed since.
        // That gives 12,000 over the 6 months, and 6,000 over the 3 months left after the delay.
        assertEquals(12000, a.delayFirstBarInvestedValue, 0);
        assertEquals(futureValue(2000, 0.01, 6) - 12000, a.delayFirstBarEarningValue, 0.01);
        assertEquals(6000, a.delaySecndBarInvestValue, 0);
    }

    @Test
    public void aClearedFieldIsReportedAndSetToTheLimitInsteadOfClosingTheScreen() {
        SIPCalculatorActivity a = open(SIPCalculatorActivity.class, 1);
        // A cleared month count raises the dialog on Calculate and is set to 1.
        type(a, R.id.timeED, "");
        a.findViewById(R.id.btnCalculate).performClick();
        assertEquals("Months entered has to between 1 and 600", dialogMessage());
        assertEquals("1", text(a, R.id.timeED));

        a = open(SIPCalculatorActivity.class, 1);
        type(a, R.id.amountED, "2000");
        enter(a, R.id.amountED);
        type(a, R.id.amountED, "");
        // Enter on a cleared amount reports it and sets the lower limit, 500.
        enter(a, R.id.amountED);
        assertEquals("Values entered has to between 500 and 1L.", dialogMessage());
        assertEquals("500", text(a, R.id.amountED));
        type(a, R.id.timeED, "24");
        enter(a, R.id.timeED);
        type(a, R.id.timeED, "");
        // A cleared period gets 1 on Enter, and a cleared delay below gets 0 on Done.
        enter(a, R.id.timeED);
        assertEquals("1", text(a, R.id.timeED));
        type(a, R.id.DelaytimeED, "");
        ((TextView) a.findViewById(R.id.DelaytimeED)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("0", text(a, R.id.DelaytimeED));
    }

    private static void enter(SIPCalculatorActivity a, int id) {
        a.findViewById(id).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** What n monthly payments p grow to at the monthly rate r. */
    private static double futureValue(double p, double r, int n) {
        // For example, p = 1,000, r = 0.01, n = 120 gives 1,000 × (3.3004 − 1) / 0.01 ≈ 230,039.
        return p * (Math.pow(1 + r, n) - 1) / r;
    }
}
