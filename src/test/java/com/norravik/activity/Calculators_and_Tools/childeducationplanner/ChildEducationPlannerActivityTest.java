/*
 * Checks the child education planner, opened from row 7 of the index, by typing ages, cost,
 * inflation, savings and return and pressing Calculate, Reset or Enter. The years to plan over are
 * the education age less the current age. The expected figures compound the cost and the savings
 * over those years and derive the lump sum and monthly SIP for the gap. Refused inputs are checked
 * by the notice text, the value put back into the field and results that stay unchanged.
 */
package com.norravik.activity.Calculators_and_Tools.childeducationplanner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;

import com.norravik.R;
import com.norravik.activity.Calculators_and_Tools.CalculatorTestCase;

import org.junit.Test;

public class ChildEducationPlannerActivityTest extends CalculatorTestCase {

    @Test
    public void showsTheFutureCostAndWhatToInvestForTheGap() {
        ChildEducationPlannerActivity a = open(ChildEducationPlannerActivity.class, 7);
        type(a, R.id.currentageET, "8");
        type(a, R.id.highereduyrsET, "18");
        type(a, R.id.currenteducostET, "2000000");
        type(a, R.id.inflactionET, "8");
        type(a, R.id.existingsavings, "300000");
        type(a, R.id.returnET, "11");
        a.findViewById(R.id.btn_calculate).performClick();

        // Ten years until the child is 18.
        double cost = 2000000 * Math.pow(1.08, 10), savings = 300000 * Math.pow(1.11, 10), gap = cost - savings;
        // The cost grows to 2000000 × 1.08^10 ≈ 4317850 and the savings to 300000 × 1.11^10 ≈
        // 851826, so the gap is about 3466024.
        assertEquals(cost, shown(a, R.id.txtfuturecost), 1);
        assertEquals(savings, shown(a, R.id.appreciationsavings), 1);
        assertEquals(gap, shown(a, R.id.deficitfuturecost), 1);
        assertEquals(gap / Math.pow(1.11, 10), shown(a, R.id.lumpsumrequired), 1);
        // Ten years at 0.11 / 12 a month give 120 payments.
        assertEquals(sip(gap, 0.11 / 12, 120), shown(a, R.id.monthlysiprequired), 1);
        // Started five years later, five of the ten years are left, so the gap is discounted by
        // 1.11^5 and paid over 60 months.
        assertEquals(gap / Math.pow(1.11, 5), shown(a, R.id.year5Lumpsum), 1);
        assertEquals(sip(gap, 0.11 / 12, 60), shown(a, R.id.year5Sip), 1);
    }

    @Test
    public void anEducationAgeBelowTheCurrentAgeIsReportedAndResetRestoresTheDefaults() {
        ChildEducationPlannerActivity a = open(ChildEducationPlannerActivity.class, 7);
        double cost = shown(a, R.id.txtfuturecost);
        type(a, R.id.currentageET, "25");
        type(a, R.id.highereduyrsET, "20");
        a.findViewById(R.id.btn_calculate).performClick();
        // An education age of 20 is below the current age of 25, so the notice appears and no
        // result is recalculated.
        assertEquals("Future Age has to greater than the Current Age.", dialogMessage());
        assertEquals(cost, shown(a, R.id.txtfuturecost), 0);

        // Reset puts the ages back to 11 and 21 and recalculates over their 10 years: 1000000 ×
        // 1.07^10 ≈ 1967151.
        a.findViewById(R.id.btn_reset).performClick();
        assertEquals("11", text(a, R.id.currentageET));
        assertEquals("21", text(a, R.id.highereduyrsET));
        assertEquals(1000000 * Math.pow(1.07, 10), shown(a, R.id.txtfuturecost), 1);
    }

    @Test
    public void enterOnAnEmptiedFieldSetsItsLimitAndAnEducationAgeBelowTheCurrentAgeStaysAtIt() {
        ChildEducationPlannerActivity a = open(ChildEducationPlannerActivity.class, 7);
        enter(a, R.id.currentageET, "");
        enter(a, R.id.currenteducostET, "");
        enter(a, R.id.inflactionET, "");
        // Emptied fields take their lower limits on Enter: age 1, cost 10000 and inflation 1.00.
        assertEquals("1 10000 1.00", text(a, R.id.currentageET) + " " + text(a, R.id.currenteducostET) + " " + text(a, R.id.inflactionET));

        enter(a, R.id.currentageET, "15");
        // An education age of 12 is below the current age of 15, so on Enter it is reported and
        // raised to 15.
        enter(a, R.id.highereduyrsET, "12");
        assertEquals("Future Age has to greater than the Current Age.", dialogMessage());
        assertEquals("15", text(a, R.id.highereduyrsET));
    }

    /** Types the text into the field and presses Enter on it. */
    private static void enter(Activity a, int id, String text) {
        // Typing alone does not run the field's Enter handling, so a key-down for Enter follows.
        type(a, id, text);
        a.findViewById(id).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }
}
