/*
 * Checks the EMI calculator, opened from row 0 of the index. It types a loan amount, a yearly rate
 * and a tenure in years and compares the shown EMI and totals with the standard annuity formula:
 * P·r·g / (g − 1), where r is the monthly rate and g = (1 + r) to the power of the months.
 * Out-of-range and emptied fields are checked by the notice text, the limit written back into the
 * field and an unchanged EMI. Reset and grouped amounts are checked too.
 */
package com.norravik.activity.Calculators_and_Tools.emicalculator;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;

import com.norravik.R;
import com.norravik.activity.Calculators_and_Tools.CalculatorTestCase;

import org.junit.Test;

public class EmiCalculatorActivityTest extends CalculatorTestCase {

    @Test
    public void showsTheEmiAndTotalsOfTheTypedLoan() {
        EmiCalculatorActivity a = open(EmiCalculatorActivity.class, 0);
        type(a, R.id.loanamountED, "2500000");
        type(a, R.id.interestET, "10.5");
        type(a, R.id.loantenureED, "15");
        a.findViewById(R.id.btn_calculate).performClick();

        // r = 0.105 / 12 = 0.00875 over 15 × 12 = 180 months, which gives an EMI of about 27635.
        double r = 0.105 / 12, g = Math.pow(1 + r, 180);
        double emi = 2500000 * r * g / (g - 1);
        assertEquals(emi, shown(a, R.id.monthlyEmi), 1);
        // The total is about 27635 × 180 ≈ 4974318, so the interest is that total less the 2500000
        // principal, about 2474318.
        assertEquals(emi * 180, shown(a, R.id.totalAmountRepay), 1);
        assertEquals(emi * 180 - 2500000, shown(a, R.id.interestPayable), 1);
        assertEquals(2500000, shown(a, R.id.principalAmount), 0);
        // The typed rate stays in its field, so a second Calculate gives the same EMI.
        assertEquals("10.5", text(a, R.id.interestET));
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals(emi, shown(a, R.id.monthlyEmi), 1);
    }

    @Test
    public void anAmountOutOfRangeIsReportedAndSetToTheLimitAndResetRestoresTheDefaults() {
        EmiCalculatorActivity a = open(EmiCalculatorActivity.class, 0);
        // The opening EMI is kept so the later checks prove that refused inputs do not
        // recalculate.
        double defaultEmi = shown(a, R.id.monthlyEmi);
        type(a, R.id.loanamountED, "5000");
        a.findViewById(R.id.btn_calculate).performClick();

        assertEquals("Values entered has to be between 1,00,000 and 5Cr.", dialogMessage());
        assertEquals("100000", text(a, R.id.loanamountED));
        assertEquals(defaultEmi, shown(a, R.id.monthlyEmi), 0);

        // The whole rate is checked, so 50.5 is refused and set to 50.
        type(a, R.id.interestET, "50.5");
        // 50.5 is above the 50 limit even though its whole part is not.
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Returns entered has to be between 1 and 50.", dialogMessage());
        assertEquals("50", text(a, R.id.interestET));
        assertEquals(defaultEmi, shown(a, R.id.monthlyEmi), 0);

        // An emptied field is put back to its lower limit, and the next Calculate uses the limits.
        for (int id : new int[]{R.id.loanamountED, R.id.interestET, R.id.loantenureED}) {
            // Each emptied field is refused and reset by its own Calculate press.
            type(a, id, "");
            a.findViewById(R.id.btn_calculate).performClick();
        }
        // Calculate writes the rate's limit back as "1", while Enter writes "1.00".
        assertEquals("100000 1 1", text(a, R.id.loanamountED) + " " + text(a, R.id.interestET) + " " + text(a, R.id.loantenureED));
        a.findViewById(R.id.btn_calculate).performClick();
        double g1 = Math.pow(1 + 0.01 / 12, 12);
        // At the limits the loan is 100000 at 1% over 12 months, giving an EMI of about 8379.
        assertEquals(100000 * 0.01 / 12 * g1 / (g1 - 1), shown(a, R.id.monthlyEmi), 1);

        type(a, R.id.interestET, "8");
        // Reset restores 3000000, "12.00" and 20 years, so r = 0.01 over 240 months and the EMI is
        // about 33033.
        a.findViewById(R.id.btn_reset).performClick();
        assertEquals("3000000", text(a, R.id.loanamountED));
        assertEquals("12.00", text(a, R.id.interestET));
        assertEquals("20", text(a, R.id.loantenureED));
        double r = 0.01, g = Math.pow(1 + r, 240);
        assertEquals(3000000 * r * g / (g - 1), shown(a, R.id.monthlyEmi), 1);
    }

    @Test
    public void enterOnAnEmptiedFieldSetsItsLowerLimitAndAGroupedAmountIsTaken() {
        EmiCalculatorActivity a = open(EmiCalculatorActivity.class, 0);
        for (int id : new int[]{R.id.loanamountED, R.id.interestET, R.id.loantenureED}) {
            enter(a, id, "");
        }
        assertEquals("100000 1.00 1", text(a, R.id.loanamountED) + " " + text(a, R.id.interestET) + " " + text(a, R.id.loantenureED));

        enter(a, R.id.loanamountED, "25,00,000");
        // The grouped text is read as 2500000 and shown in the separate loanamount view.
        assertEquals(2500000, shown(a, R.id.loanamount), 0);
    }

    /** Types the text into the field and presses Enter on it. */
    private static void enter(Activity a, int id, String text) {
        // Typing alone does not run the field's Enter handling, so a key-down for Enter follows.
        type(a, id, text);
        a.findViewById(id).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }
}
