/*
 * Checks the house planner, opened from row 5 of the index, by typing the years, cost, inflation,
 * savings and return and pressing Calculate, Reset or Enter. The expected figures compound cost
 * and savings over the years, take the gap and derive the lump sum and SIP for the whole span and
 * for a start five years later. Savings that outgrow the cost lead to a popup naming them. Refused
 * or empty fields are shown to leave the results unchanged.
 */
package com.norravik.activity.Calculators_and_Tools.houseplanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.norravik.R;
import com.norravik.activity.Calculators_and_Tools.CalculatorTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HousePlannerActivityTest extends CalculatorTestCase {

    @Test
    public void showsTheFutureCostAndWhatToInvestForTheGap() {
        HousePlannerActivity a = open(HousePlannerActivity.class, 5);
        type(a, R.id.buyhouseinyrsET, "15");
        type(a, R.id.currentcostET, "10000000");
        type(a, R.id.inflactionET, "6");
        type(a, R.id.existingsavings, "1000000");
        type(a, R.id.returnET, "10");
        a.findViewById(R.id.btn_calculate).performClick();

        // Over 15 years the cost is about 23965582 and the savings about 4177248, a gap of about
        // 19788334.
        double cost = 10000000 * Math.pow(1.06, 15), savings = 1000000 * Math.pow(1.10, 15), gap = cost - savings;
        assertEquals(cost, shown(a, R.id.txtfuturecost), 1);
        assertEquals(savings, shown(a, R.id.appreciationsavings), 1);
        assertEquals(gap, shown(a, R.id.deficitfuturecost), 1);
        assertEquals(gap / Math.pow(1.10, 15), shown(a, R.id.lumpsumrequired), 1);
        assertEquals(sip(gap, 0.10 / 12, 180), shown(a, R.id.monthlysiprequired), 1);
        // Started five years later, 10 years are left, so the gap is discounted by 1.10^10 and
        // paid over 120 months.
        assertEquals(gap / Math.pow(1.10, 10), shown(a, R.id.year5Lumpsum), 1);
        assertEquals(sip(gap, 0.10 / 12, 120), shown(a, R.id.year5Sip), 1);

        // Savings that outgrow the cost: the notice names the typed savings and return.
        type(a, R.id.currentcostET, "500000");
        type(a, R.id.existingsavings, "150000");
        type(a, R.id.returnET, "15");
        // Still over 15 years at 6%, 500000 grows to about 1198279, while 150000 at 15% grows to
        // about 1220559, past the cost.
        a.findViewById(R.id.btn_calculate).performClick();
        // The popup's text view is found through the dialog's decor view, and its text ends with
        // the savings grouped and the return written with two decimals.
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.poupTxt)
                .endsWith(" 150,000 @ expected returns of 15.00%"));
    }

    @Test
    public void yearsOutOfRangeAreReportedAndSetToTheLimitAndResetRestoresTheDefaults() {
        HousePlannerActivity a = open(HousePlannerActivity.class, 5);
        double cost = shown(a, R.id.txtfuturecost);
        type(a, R.id.buyhouseinyrsET, "0");
        // 0 years is below the lower limit, so the field is set to 1 and no result is
        // recalculated.
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Year entered has to be between 1 and 50.", dialogMessage());
        assertEquals("1", text(a, R.id.buyhouseinyrsET));
        assertEquals(cost, shown(a, R.id.txtfuturecost), 0);

        type(a, R.id.currentcostET, "2000000");
        // Reset restores 7500000 and 500000 and recalculates over 20 years at 7%: 7500000 ×
        // 1.07^20 ≈ 29022631.
        a.findViewById(R.id.btn_reset).performClick();
        assertEquals("7500000", text(a, R.id.currentcostET));
        assertEquals("500000", text(a, R.id.existingsavings));
        assertEquals(7500000 * Math.pow(1.07, 20), shown(a, R.id.txtfuturecost), 1);
    }

    @Test
    public void emptiedFieldsAreIgnoredOnEnterAndStopTheCalculation() {
        HousePlannerActivity a = open(HousePlannerActivity.class, 5);
        double cost = shown(a, R.id.txtfuturecost);
        for (int id : new int[]{R.id.buyhouseinyrsET, R.id.currentcostET, R.id.inflactionET, R.id.existingsavings, R.id.returnET}) {
            enter(a, id, "");
        }
        // With every field empty, Calculate shows no new result.
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals(cost, shown(a, R.id.txtfuturecost), 0);

        type(a, R.id.buyhouseinyrsET, "15");
        // Once the years are back, the empty cost is reported and put back to its lower limit.
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Values entered has to be between 1,00,000 and 5Cr.", dialogMessage());
        assertEquals("100000", text(a, R.id.currentcostET));

        // With the savings left empty the plan is not worked out from the old savings.
        type(a, R.id.currentcostET, "10000000");
        type(a, R.id.inflactionET, "6");
        type(a, R.id.returnET, "10");
        // The savings field is still empty, so the results remain the opening ones rather than a
        // plan worked from the old savings.
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals(cost, shown(a, R.id.txtfuturecost), 0);
    }

    /** Types the text into the field and presses Enter on it. */
    private static void enter(Activity a, int id, String text) {
        // Typing alone does not run the field's Enter handling, so a key-down for Enter follows.
        type(a, id, text);
        a.findViewById(id).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }
}
