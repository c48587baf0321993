/*
 * Drives the retirement planner screen through its fields and Calculate button, and checks each
 * shown figure against the same sums redone in the test. Out-of-range or cleared ages bring up a
 * dialog, put a value back in the field, and leave the previous results showing. When existing
 * savings already cover the corpus, a popup opens, and closing it resets the inputs and
 * recalculates.
 */
package com.norravik.activity.Calculators_and_Tools.retirementplanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.norravik.R;
import com.norravik.activity.Calculators_and_Tools.CalculatorTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RetirementPlannerActivityTest extends CalculatorTestCase {

    @Test
    public void showsTheCorpusNeededAndWhatToInvestForIt() {
        RetirementPlannerActivity a = open(RetirementPlannerActivity.class, 9);
        type(a, R.id.currentageET, "30");
        type(a, R.id.retireAge, "58");
        type(a, R.id.life_expentancyET, "80");
        type(a, R.id.currentExpenses, "40000");
        type(a, R.id.percentExpenses, "80");
        type(a, R.id.inflationET, "6");
        type(a, R.id.postRetirementReturn, "8");
        type(a, R.id.existingsavings, "500000");
        type(a, R.id.returnET, "12");
        a.findViewById(R.id.btn_calculate).performClick();

        // 28 years to retirement, then 22 years of monthly expenses at the return above inflation.
        double expenses = 40000 * Math.pow(1.06, 28) * 0.8;
        // Monthly return above inflation: (1.08 / 1.06 − 1) / 12 ≈ 0.00157. It discounts 264
        // months, the 22 years from age 58 to 80.
        double real = (1.08 / 1.06 - 1) / 12;
        double corpus = expenses * (1 - Math.pow(1 + real, -264)) / real;
        // Savings grow for 28 years at the 12% pre-retirement return, so only the gap left after
        // them needs new investment.
        double savings = 500000 * Math.pow(1.12, 28), gap = corpus - savings;
        assertEquals(expenses, shown(a, R.id.expenses), 1);
        assertEquals(corpus, shown(a, R.id.corpusreq), 1);
        assertEquals(savings, shown(a, R.id.appreciation), 1);
        assertEquals(gap, shown(a, R.id.additional_corpus), 1);
        // The lumpsum is the gap discounted over 28 years. The SIP runs 336 months at 1% a month.
        // Starting 3 years later leaves 300 months, and starting 5 years later leaves 23 years for
        // a lumpsum.
        assertEquals(gap / Math.pow(1.12, 28), shown(a, R.id.lumpsumreq), 1);
        assertEquals(sip(gap, 0.01, 336), shown(a, R.id.monthlysiprequired), 1);
        assertEquals(sip(gap, 0.01, 300), shown(a, R.id.year3Sip), 1);
        assertEquals(gap / Math.pow(1.12, 23), shown(a, R.id.year5Lumpsum), 1);
    }

    @Test
    public void aLifeExpectancyOutOfRangeIsReportedAndCoveringSavingsEndInAReset() {
        RetirementPlannerActivity a = open(RetirementPlannerActivity.class, 9);
        // Baseline from the opening defaults, which a refused calculation must leave unchanged.
        double corpus = shown(a, R.id.corpusreq);
        type(a, R.id.life_expentancyET, "35");
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Year entered has to between 40 and 100.", dialogMessage());
        // An expectancy below 40 is set to the lower limit, 40.
        assertEquals("40", text(a, R.id.life_expentancyET));
        assertEquals(corpus, shown(a, R.id.corpusreq), 0);

        type(a, R.id.life_expentancyET, "80");
        // Savings of 25,000,000 grown over the remaining years exceed the corpus, so Calculate
        // opens the popup.
        type(a, R.id.existingsavings, "25000000");
        a.findViewById(R.id.btn_calculate).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) popup.findViewById(R.id.poupTxt)).getText().toString()
                .startsWith("Your Retirement cost can be achieved using appreciated value of your existing savings"));
        // The savings and the return named are the user's own.
        String message = ((TextView) popup.findViewById(R.id.poupTxt)).getText().toString();
        assertTrue(message.endsWith(" @ expected returns of 12.00%"));
        // Takes the last run of digits and commas before " @", so a grouped figure such as
        // 25,000,000 still compares as 25000000.
        assertEquals("25000000", message.replaceAll(".* ([0-9,]+) @.*", "$1").replace(",", ""));
        popup.findViewById(R.id.closePopup).performClick();
        // Closing the popup resets the inputs. The corpus is then recomputed: 25,000 a month grown
        // at 7% for 35 years, paid out over 300 months at the real rate of 9% over 7%.
        assertEquals("85", text(a, R.id.life_expentancyET));
        assertEquals("250000", text(a, R.id.existingsavings));
        double expenses = 25000 * Math.pow(1.07, 35), real = (1.09 / 1.07 - 1) / 12;
        assertEquals(expenses * (1 - Math.pow(1 + real, -300)) / real, shown(a, R.id.corpusreq), 1);
    }

    @Test
    public void aLifeBelowTheRetirementAgeOrAClearedAgeIsReportedAndNothingIsCalculated() {
        RetirementPlannerActivity a = open(RetirementPlannerActivity.class, 9);
        double corpus = shown(a, R.id.corpusreq);
        type(a, R.id.life_expentancyET, "50");
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Life Expectancy Age has to be greater than the Retirement Age.", dialogMessage());
        // Unlike the under-40 case, an expectancy not above the retirement age brings back 85
        // rather than a limit.
        assertEquals("85", text(a, R.id.life_expentancyET));
        assertEquals(corpus, shown(a, R.id.corpusreq), 0);

        type(a, R.id.currentageET, "");
        // Enter on a cleared age sets the lower limit, 1.
        a.findViewById(R.id.currentageET).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("1", text(a, R.id.currentageET));
        type(a, R.id.currentageET, "");
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Year entered has to between 1 and 100.", dialogMessage());
        assertEquals("1", text(a, R.id.currentageET));
        assertEquals(corpus, shown(a, R.id.corpusreq), 0);
    }
}
