/*
 * Checks the insurance planner, opened from row 10 of the index. It types age, life span, monthly
 * expenses, inflation, return, liquid savings, loans and existing cover, and may add a goal row.
 * The expected cover is today's value of the monthly expenses over the remaining months at the
 * return above inflation, plus goals and loans, less savings and existing cover. Other tests cover
 * a refused age and a popup when the need is already covered. Closing that popup clears the loan
 * and cover fields.
 */
package com.norravik.activity.Calculators_and_Tools.insuranceplanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.norravik.R;
import com.norravik.activity.Calculators_and_Tools.CalculatorTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class InsurancePlannerActivityTest extends CalculatorTestCase {

    @Test
    public void showsTheCoverNeededForExpensesGoalsAndLoans() {
        InsurancePlannerActivity a = open(InsurancePlannerActivity.class, 10);
        type(a, R.id.currentAge, "35");
        type(a, R.id.lifeYrs, "80");
        type(a, R.id.currentExpenses, "50000");
        type(a, R.id.inflation, "6");
        type(a, R.id.returnExistingInvestment, "8");
        type(a, R.id.savingsLiquid, "1000000");
        type(a, R.id.outstandinget, "2000000");
        type(a, R.id.existingInsurance, "5000000");
        // Adding a goal row needs the main looper idled before the goal amount field can be typed
        // into.
        a.findViewById(R.id.addgoals).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(a, R.id.edtGoalAmount, "3000000");
        a.findViewById(R.id.btn_calculate).performClick();

        assertEquals(3000000, shown(a, R.id.goaltoprotect), 0);
        // 45 years of expenses at the return above inflation, plus goals and loans, less savings and cover.
        assertEquals(expenses(50000, 1.08 / 1.06 - 1, 540) + 3000000 + 2000000 - 1000000 - 5000000,
                shown(a, R.id.lifeInsPlanneramount), 1);
    }

    @Test
    public void anAgeOutOfRangeIsReportedAndACoveredNeedEndsInAResetWithoutTheLoan() {
        InsurancePlannerActivity a = open(InsurancePlannerActivity.class, 10);
        type(a, R.id.currentAge, "0");
        a.findViewById(R.id.btn_calculate).performClick();
        // An age of 0 is refused, set to 1, and no cover figure is shown.
        assertEquals("Year entered has to between 1 and 100.", dialogMessage());
        assertEquals("1", text(a, R.id.currentAge));
        assertEquals("", text(a, R.id.lifeInsPlanneramount));

        type(a, R.id.outstandinget, "2000000");
        type(a, R.id.existingInsurance, "90000000");
        // Cover of 90000000 exceeds the whole need, so a popup appears in place of a result.
        a.findViewById(R.id.btn_calculate).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Your Insurance plan cost can be achieved using appreciated value of your existing savings",
                ((TextView) popup.findViewById(R.id.poupTxt)).getText().toString());
        // Closing the popup sets the loan and cover fields to "0" and recalculates, leaving 25000
        // a month over 720 months at 1.09 / 1.07 − 1, less 250000.
        popup.findViewById(R.id.closePopup).performClick();
        assertEquals("0", text(a, R.id.outstandinget));
        assertEquals("0", text(a, R.id.existingInsurance));
        assertEquals(expenses(25000, 1.09 / 1.07 - 1, 720) - 250000, shown(a, R.id.lifeInsPlanneramount), 1);
    }

    @Test
    public void emptiedOrGroupedFieldsAndLargeGoalsAreTakenAsTyped() {
        InsurancePlannerActivity a = open(InsurancePlannerActivity.class, 10);
        type(a, R.id.existingInsurance, "");
        type(a, R.id.currentAge, "");
        // The emptied cover field raises no notice of its own; only the emptied age is reported
        // and set to 1.
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Year entered has to between 1 and 100.", dialogMessage());
        assertEquals("1", text(a, R.id.currentAge));

        // The first add-goal tap after a reset adds a goal.
        a.findViewById(R.id.btn_reset).performClick();
        a.findViewById(R.id.addgoals).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A goal of 123456789 is taken in full into the goal total.
        type(a, R.id.edtGoalAmount, "123456789");
        type(a, R.id.currentAge, "35");
        // The grouped savings are read as 1000000 once Enter is pressed on the field.
        enter(a, R.id.savingsLiquid, "10,00,000");
        a.findViewById(R.id.btn_calculate).performClick();

        assertEquals(123456789, shown(a, R.id.goaltoprotect), 0);
        assertEquals(expenses(25000, 1.09 / 1.07 - 1, 600) + 123456789 - 1000000,
                shown(a, R.id.lifeInsPlanneramount), 1);
    }

    /** Today's value of a monthly expense paid for n months, at the yearly real return. */
    private static double expenses(double monthly, double real, int n) {
        // The yearly real return is split into a monthly rate, which must not be zero because it
        // divides the annuity factor.
        double r = real / 12;
        // The present value of an annuity: for 50000 a month, real ≈ 0.01887 and 540 months, this
        // is about 50000 × 363.7 ≈ 18.19 million.
        return monthly * (1 - Math.pow(1 + r, -n)) / r;
    }

    /** Types the text into the field and presses Enter on it. */
    private static void enter(Activity a, int id, String text) {
        // Typing alone does not run the field's Enter handling, so a key-down for Enter follows.
        type(a, id, text);
        a.findViewById(id).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }
}
