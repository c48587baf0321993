/*
 * Checks the travel planner: the vacation cost grown by inflation, existing savings grown by the
 * return, and the lumpsum and monthly SIP that cover the gap when starting today or later. Other
 * tests cover a cost out of range, Reset, rates clamped on Enter, and cleared years on Calculate.
 * Each refused calculation leaves the last results showing.
 */
package com.norravik.activity.Calculators_and_Tools.travelplanner;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.norravik.R;
import com.norravik.activity.Calculators_and_Tools.CalculatorTestCase;

import org.junit.Test;

public class TravelPlannerActivityTest extends CalculatorTestCase {

    @Test
    public void showsTheFutureCostAndWhatToInvestForTheGap() {
        TravelPlannerActivity a = open(TravelPlannerActivity.class, 6);
        type(a, R.id.dreamVacationYrs, "5");
        type(a, R.id.currentcostET, "300000");
        type(a, R.id.inflactionET, "5");
        type(a, R.id.existingsavings, "50000");
        type(a, R.id.returnET, "9");
        a.findViewById(R.id.btn_calculate).performClick();

        // 300,000 × 1.05^5 ≈ 382,884, less 50,000 × 1.09^5 ≈ 76,931, leaves a gap of about
        // 305,953.
        double cost = 300000 * Math.pow(1.05, 5), savings = 50000 * Math.pow(1.09, 5), gap = cost - savings;
        assertEquals(cost, shown(a, R.id.txtfuturecost), 1);
        assertEquals(savings, shown(a, R.id.appreciationsavings), 1);
        assertEquals(gap, shown(a, R.id.deficitfuturecost), 1);
        assertEquals(gap / Math.pow(1.09, 5), shown(a, R.id.lumpsumrequired), 1);
        assertEquals(sip(gap, 0.09 / 12, 60), shown(a, R.id.monthlysiprequired), 1);
        // Starting 3 years into a 5-year horizon leaves 2 years for a lumpsum and 24 months for a
        // SIP.
        assertEquals(gap / Math.pow(1.09, 2), shown(a, R.id.year3Lumpsum), 1);
        assertEquals(sip(gap, 0.09 / 12, 24), shown(a, R.id.year3Sip), 1);
        // Five years leave no time to start five years later.
        assertEquals("NA", text(a, R.id.year5Lumpsum));
    }

    @Test
    public void aCostOutOfRangeIsReportedAndSetToTheLimitAndResetRestoresTheDefaults() {
        TravelPlannerActivity a = open(TravelPlannerActivity.class, 6);
        double cost = shown(a, R.id.txtfuturecost);
        type(a, R.id.currentcostET, "10000");
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Values entered has to be between 50K and 50L.", dialogMessage());
        // A cost below 50,000 is set to the lower limit.
        assertEquals("50000", text(a, R.id.currentcostET));
        assertEquals(cost, shown(a, R.id.txtfuturecost), 0);

        type(a, R.id.dreamVacationYrs, "3");
        a.findViewById(R.id.btn_reset).performClick();
        assertEquals("7", text(a, R.id.dreamVacationYrs));
        assertEquals("600000", text(a, R.id.currentcostET));
        // Reset restores 7 years and 600,000 and shows their future cost at 7% inflation.
        assertEquals(600000 * Math.pow(1.07, 7), shown(a, R.id.txtfuturecost), 1);
    }

    @Test
    public void ratesSetToTheLimitOnEnterAreUsedAndAClearedFieldIsReported() {
        TravelPlannerActivity a = open(TravelPlannerActivity.class, 6);
        type(a, R.id.inflactionET, "");
        enter(a, R.id.inflactionET);
        // Cleared rates become 1.00% on Enter. Inflation is capped at 18% and the return at 50%,
        // and the return is also echoed in returnTxt.
        assertEquals("1.00%", text(a, R.id.inflactionET));
        type(a, R.id.inflactionET, "25");
        enter(a, R.id.inflactionET);
        assertEquals("18.00%", text(a, R.id.inflactionET));
        type(a, R.id.returnET, "");
        enter(a, R.id.returnET);
        assertEquals("1.00%", text(a, R.id.returnET));
        type(a, R.id.returnET, "60");
        enter(a, R.id.returnET);
        assertEquals("50.00%", text(a, R.id.returnET));
        assertEquals("50.00%", text(a, R.id.returnTxt));
        a.findViewById(R.id.btn_calculate).performClick();
        // Calculate uses the clamped 18% on the default 600,000 over 7 years.
        double cost = 600000 * Math.pow(1.18, 7);
        assertEquals(cost, shown(a, R.id.txtfuturecost), 1);

        type(a, R.id.dreamVacationYrs, "");
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Year entered has to between 1 and 50.", dialogMessage());
        // Cleared years are reported and set to 1, and the previous cost stays.
        assertEquals("1", text(a, R.id.dreamVacationYrs));
        assertEquals(cost, shown(a, R.id.txtfuturecost), 1);
    }

    private static void enter(TravelPlannerActivity a, int id) {
        a.findViewById(id).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }
}
