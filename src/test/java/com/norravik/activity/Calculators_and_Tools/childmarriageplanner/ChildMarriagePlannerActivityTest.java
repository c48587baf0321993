/*
 * Checks the child marriage planner, opened from row 8 of the index. Calculate here is the view
 * btnCalculate and the result of appreciated savings is the view appreciation. The years are the
 * marriage age less the current age, and the expected figures compound cost and savings over them
 * and derive the lump sum and SIP for the gap. Further tests cover the 18 to 50 limit on the
 * marriage age, Reset, empty fields, the label of a decimal rate, and savings capped at a cost
 * typed with grouping commas.
 */
package com.norravik.activity.Calculators_and_Tools.childmarriageplanner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;

import com.norravik.R;
import com.norravik.activity.Calculators_and_Tools.CalculatorTestCase;

import org.junit.Test;

public class ChildMarriagePlannerActivityTest extends CalculatorTestCase {

    @Test
    public void showsTheFutureCostAndWhatToInvestForTheGap() {
        ChildMarriagePlannerActivity a = open(ChildMarriagePlannerActivity.class, 8);
        type(a, R.id.currentageET, "5");
        type(a, R.id.getmarriedinyrsET, "28");
        type(a, R.id.amountED, "2000000");
        type(a, R.id.inflactionET, "6");
        type(a, R.id.existingsavings, "300000");
        type(a, R.id.returnET, "12");
        a.findViewById(R.id.btnCalculate).performClick();

        // 23 years until the child is 28.
        double cost = 2000000 * Math.pow(1.06, 23), savings = 300000 * Math.pow(1.12, 23), gap = cost - savings;
        // Over 23 years, 2000000 × 1.06^23 ≈ 7639470 and 300000 × 1.12^23 ≈ 4563812.
        assertEquals(cost, shown(a, R.id.txtfuturecost), 1);
        assertEquals(savings, shown(a, R.id.appreciation), 1);
        assertEquals(gap, shown(a, R.id.deficitfuturecost), 1);
        assertEquals(gap / Math.pow(1.12, 23), shown(a, R.id.lumpsumrequired), 1);
        // The monthly rate is 0.12 / 12 = 0.01, paid over 23 × 12 = 276 months.
        assertEquals(sip(gap, 0.01, 276), shown(a, R.id.monthlysiprequired), 1);
        // Started five years later, 18 years are left, so the gap is discounted by 1.12^18 and
        // paid over 216 months.
        assertEquals(gap / Math.pow(1.12, 18), shown(a, R.id.year5Lumpsum), 1);
        assertEquals(sip(gap, 0.01, 216), shown(a, R.id.year5Sip), 1);
    }

    @Test
    public void aMarriageAgeOutOfRangeIsReportedAndSetToTheLimitAndResetRestoresTheDefaults() {
        ChildMarriagePlannerActivity a = open(ChildMarriagePlannerActivity.class, 8);
        // The screen opens on its fields: age 6, married at 26, so 20 years.
        double cost = 1500000 * Math.pow(1.07, 20);
        // 1500000 × 1.07^20 ≈ 5804526.
        assertEquals(cost, shown(a, R.id.txtfuturecost), 1);
        type(a, R.id.getmarriedinyrsET, "15");
        a.findViewById(R.id.btnCalculate).performClick();
        assertEquals("Age entered has to between 18 and 50.", dialogMessage());
        // 15 is below the lower limit, so the field is raised to 18 and the result keeps the
        // opening cost.
        assertEquals("18", text(a, R.id.getmarriedinyrsET));
        assertEquals(cost, shown(a, R.id.txtfuturecost), 1);

        type(a, R.id.amountED, "3000000");
        // Reset undoes the typed 3000000 and restores the opening fields, so the cost is the same
        // as on opening.
        a.findViewById(R.id.btn_reset).performClick();
        assertEquals("1500000", text(a, R.id.amountED));
        assertEquals("26", text(a, R.id.getmarriedinyrsET));
        assertEquals(cost, shown(a, R.id.txtfuturecost), 1);
    }

    @Test
    public void emptiedOrGroupedFieldsAreTakenAndADecimalRateIsLabelledOnce() {
        ChildMarriagePlannerActivity a = open(ChildMarriagePlannerActivity.class, 8);
        enter(a, R.id.amountED, "");
        assertEquals("100000", text(a, R.id.amountED));
        enter(a, R.id.inflactionET, "7.5");
        // The rate is shown with two decimals and a single percent sign in the textAmount view.
        assertEquals("7.50%", text(a, R.id.textAmount));

        type(a, R.id.getmarriedinyrsET, "");
        // An emptied marriage age is refused on Calculate and set to the lower limit.
        a.findViewById(R.id.btnCalculate).performClick();
        assertEquals("Age entered has to between 18 and 50.", dialogMessage());
        assertEquals("18", text(a, R.id.getmarriedinyrsET));

        // Savings above a cost typed with grouping commas are set to that cost.
        type(a, R.id.amountED, "15,00,000");
        // On Enter, savings above the cost are replaced by the cost field's text, grouping commas
        // included.
        enter(a, R.id.existingsavings, "2000000");
        assertEquals("15,00,000", text(a, R.id.existingsavings));
        type(a, R.id.existingsavings, "2000000");
        // Calculate caps the savings the same way as Enter.
        a.findViewById(R.id.btnCalculate).performClick();
        assertEquals("15,00,000", text(a, R.id.existingsavings));
    }

    /** Types the text into the field and presses Enter on it. */
    private static void enter(Activity a, int id, String text) {
        // Typing alone does not run the field's Enter handling, so a key-down for Enter follows.
        type(a, id, text);
        a.findViewById(id).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }
}
