/*
 * Checks the lumpsum calculator, opened from row 2 of the index. The test reads the screen's
 * yearly lists of future value, amount invested and earnings directly, not from the screen's text.
 * Each list holds one entry per year, and the invested amount stays the single payment. The tests
 * also cover the 1 to 50 year limit, Reset, and cleared fields being reported and set to their
 * limits both on Enter and on Calculate. A refused input leaves the lists as they were.
 */
package com.norravik.activity.Calculators_and_Tools.lumpsumcalculator;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;

import com.norravik.R;
import com.norravik.activity.Calculators_and_Tools.CalculatorTestCase;

import org.junit.Test;

public class LumpsumCalculatorActivityTest extends CalculatorTestCase {

    @Test
    public void showsTheLumpsumGrowingYearByYear() {
        LumpsumCalculatorActivity a = open(LumpsumCalculatorActivity.class, 2);
        type(a, R.id.amountED, "250000");
        type(a, R.id.timeED, "15");
        type(a, R.id.returnET, "11");
        a.findViewById(R.id.btnCalculate).performClick();

        // Fifteen years give 15 entries, the first being one year's growth and the last 250000 ×
        // 1.11^15 ≈ 1195923.
        assertEquals(15, a.futureValueAL.size());
        assertEquals(250000 * 1.11, a.futureValueAL.get(0), 0.01);
        assertEquals(250000 * Math.pow(1.11, 15), a.futureValueAL.get(14), 0.01);
        assertEquals(250000, a.totalAmountInvstdAL.get(14), 0);
        assertEquals(250000 * Math.pow(1.11, 15) - 250000, a.totalEarningsAL.get(14), 0.01);
        assertEquals(250000, shown(a, R.id.textAmount), 0);
    }

    @Test
    public void yearsOutOfRangeAreReportedAndSetToTheLimitAndResetRestoresTheDefaults() {
        LumpsumCalculatorActivity a = open(LumpsumCalculatorActivity.class, 2);
        type(a, R.id.timeED, "60");
        a.findViewById(R.id.btnCalculate).performClick();
        assertEquals("Year entered has to between 1 and 50", dialogMessage());
        assertEquals("50", text(a, R.id.timeED));
        // The refused 60 years leave the 10 entries computed on opening.
        assertEquals(10, a.futureValueAL.size());

        type(a, R.id.amountED, "70000");
        a.findViewById(R.id.btn_reset).performClick();
        assertEquals("100000", text(a, R.id.amountED));
        assertEquals("10", text(a, R.id.timeED));
        assertEquals("12.00", text(a, R.id.returnET));
        // Reset restores 100000, 10 years and 12.00%, so the last entry is 100000 × 1.12^10 ≈
        // 310585.
        assertEquals(100000 * Math.pow(1.12, 10), a.futureValueAL.get(9), 0.01);
    }

    @Test
    public void aClearedFieldIsReportedAndSetToTheLimitOnEnterAndOnCalculate() {
        LumpsumCalculatorActivity a = open(LumpsumCalculatorActivity.class, 2);
        type(a, R.id.amountED, "");
        // Unlike in the other tests, this enter helper only sends the key, so the field is cleared
        // first.
        enter(a, R.id.amountED);
        assertEquals("Amount entered has to between 5,000 and 5Cr.", dialogMessage());
        assertEquals("5000", text(a, R.id.amountED));
        type(a, R.id.timeED, "");
        enter(a, R.id.timeED);
        assertEquals("1", text(a, R.id.timeED));
        type(a, R.id.returnET, "");
        enter(a, R.id.returnET);
        assertEquals("1.00", text(a, R.id.returnET));

        type(a, R.id.amountED, "");
        // An emptied amount is put back to 5000 on Calculate as well as on Enter.
        a.findViewById(R.id.btnCalculate).performClick();
        assertEquals("5000", text(a, R.id.amountED));
        type(a, R.id.timeED, "");
        a.findViewById(R.id.btnCalculate).performClick();
        assertEquals("Year entered has to between 1 and 50", dialogMessage());
        assertEquals("1", text(a, R.id.timeED));
        // Still 10 entries: one year would have given a single entry, so the refused Calculate did
        // not recalculate.
        assertEquals(10, a.futureValueAL.size());
    }

    /**
     * Sends only a key-down for Enter to the field, without typing anything.
     */
    private static void enter(Activity a, int id) {
        a.findViewById(id).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }
}
