/*
 * Drives the car planner screen, opened from row 4 of the calculators' index, by typing into its
 * fields and pressing Calculate, Enter or a notice's close button. It then checks the shown
 * figures against formulas worked out here. Each test opens a fresh screen, so figures read before
 * typing are the ones the screen shows on opening. The expected results compound the cost at
 * inflation and the savings at the return, take their gap, and derive the lump sum and monthly SIP
 * that close it. These are worked out both for the whole span and for a start five years later.
 */
package com.norravik.activity.Calculators_and_Tools.carplanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.norravik.R;
import com.norravik.activity.Calculators_and_Tools.CalculatorTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CarPlannerActivityTest extends CalculatorTestCase {

    @Test
    public void showsTheFutureCostAndWhatToInvestForTheGap() {
        CarPlannerActivity a = open(CarPlannerActivity.class, 4);
        type(a, R.id.buycarinyrsET, "6");
        type(a, R.id.currentcostET, "1200000");
        type(a, R.id.inflactionET, "6");
        type(a, R.id.existingsavings, "200000");
        type(a, R.id.returnET, "11");
        a.findViewById(R.id.btn_calculate).performClick();

        // Over 6 years the cost is 1200000 × 1.06^6 ≈ 1702223 and the savings 200000 × 1.11^6 ≈
        // 374083, so the gap is about 1328140.
        double cost = 1200000 * Math.pow(1.06, 6), savings = 200000 * Math.pow(1.11, 6), gap = cost - savings;
        // A delta of 1 lets each shown figure differ from the exact value by up to one rupee.
        assertEquals(cost, shown(a, R.id.txtfuturecost), 1);
        assertEquals(savings, shown(a, R.id.appreciationsavings), 1);
        assertEquals(gap, shown(a, R.id.deficitfuturecost), 1);
        assertEquals(gap / Math.pow(1.11, 6), shown(a, R.id.lumpsumrequired), 1);
        assertEquals(sip(gap, 0.11 / 12, 72), shown(a, R.id.monthlysiprequired), 1);
        // The year-five pair is the plan begun five years later: one year is left, so the gap is
        // discounted once and paid over 12 months.
        assertEquals(gap / 1.11, shown(a, R.id.year5Lumpsum), 1);
        assertEquals(sip(gap, 0.11 / 12, 12), shown(a, R.id.year5Sip), 1);
    }

    @Test
    public void aCostOutOfRangeOrSavingsThatCoverItAreReportedAndClosingTheNoticeResets() {
        CarPlannerActivity a = open(CarPlannerActivity.class, 4);
        // The opening figure is kept so the later check proves that a refused input leaves the
        // results as they were.
        double cost = shown(a, R.id.txtfuturecost);
        type(a, R.id.currentcostET, "50000");
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Amount entered has to between 1,00,000 and 1.5Cr.", dialogMessage());
        assertEquals("100000", text(a, R.id.currentcostET));
        assertEquals(cost, shown(a, R.id.txtfuturecost), 0);

        type(a, R.id.currentcostET, "1200000");
        type(a, R.id.existingsavings, "2000000");
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Your Dream Car\u2019s cost can be achieved using your existing savings.", dialogMessage());
        // 1100000 is below the 1200000 cost, but over the opening 4 years at 12% it grows to about
        // 1730888, past the future cost of about 1572956, so a popup appears instead of a plain
        // notice.
        type(a, R.id.existingsavings, "1100000");
        a.findViewById(R.id.btn_calculate).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) popup.findViewById(R.id.poupTxt)).getText().toString()
                .startsWith("Your Dream Car\u2019s cost can be achieved using appreciated value"));
        // Closing the popup puts the fields back to 600000 and 150000 and recalculates, giving
        // 600000 × 1.07^4 ≈ 786478.
        popup.findViewById(R.id.closePopup).performClick();
        assertEquals("600000", text(a, R.id.currentcostET));
        assertEquals("150000", text(a, R.id.existingsavings));
        assertEquals(600000 * Math.pow(1.07, 4), shown(a, R.id.txtfuturecost), 1);
    }

    @Test
    public void savingsAboveTheCostAreResetAndNotCalculated() {
        CarPlannerActivity a = open(CarPlannerActivity.class, 4);
        double savings = shown(a, R.id.appreciationsavings);
        // 700000 is above the opening cost of 600000 as typed, though below its future value of
        // about 786478, and it is still refused.
        type(a, R.id.existingsavings, "700000");
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Your Dream Car\u2019s cost can be achieved using your existing savings.", dialogMessage());
        // The savings field is set to 100000 here, not to the 150000 it opens with.
        assertEquals("100000", text(a, R.id.existingsavings));
        assertEquals(savings, shown(a, R.id.appreciationsavings), 0);
    }

    @Test
    public void savingsUnderOneLakhAreCalculated() {
        CarPlannerActivity a = open(CarPlannerActivity.class, 4);
        // Savings below one lakh are taken, unlike a cost below one lakh: 50000 × 1.12^4 ≈ 78676.
        type(a, R.id.existingsavings, "50000");
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals(50000 * Math.pow(1.12, 4), shown(a, R.id.appreciationsavings), 1);
        type(a, R.id.existingsavings, "0");
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals(0, shown(a, R.id.appreciationsavings), 0);
    }

    @Test
    public void emptiedFieldsAreIgnoredOrSetToTheirLimit() {
        CarPlannerActivity a = open(CarPlannerActivity.class, 4);
        for (int id : new int[]{R.id.buycarinyrsET, R.id.currentcostET, R.id.inflactionET, R.id.returnET}) {
            // Enter is pressed on each emptied field in turn.
            enter(a, id, "");
        }
        // The two rate fields come back as their lower limit written with two decimals.
        assertEquals("1.00 1.00", text(a, R.id.inflactionET) + " " + text(a, R.id.returnET));

        type(a, R.id.buycarinyrsET, "4");
        a.findViewById(R.id.btn_calculate).performClick();
        // The cost field stayed empty, so Calculate reports it and puts it back to its lower
        // limit.
        assertEquals("Amount entered has to between 1,00,000 and 1.5Cr.", dialogMessage());
        assertEquals("100000", text(a, R.id.currentcostET));
    }

    /** Types the text into the field and presses Enter on it. */
    private static void enter(Activity a, int id, String text) {
        // Typing alone does not run the field's Enter handling, so a key-down for Enter is sent to
        // the field afterwards.
        type(a, id, text);
        a.findViewById(id).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }
}
