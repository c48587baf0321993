package com.norravik.activity.Calculators_and_Tools.travelplanner;

import static org.junit.Assert.assertEquals;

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

        double cost = 300000 * Math.pow(1.05, 5), savings = 50000 * Math.pow(1.09, 5), gap = cost - savings;
        assertEquals(cost, shown(a, R.id.txtfuturecost), 1);
        assertEquals(savings, shown(a, R.id.appreciationsavings), 1);
        assertEquals(gap, shown(a, R.id.deficitfuturecost), 1);
        assertEquals(gap / Math.pow(1.09, 5), shown(a, R.id.lumpsumrequired), 1);
        assertEquals(sip(gap, 0.09 / 12, 60), shown(a, R.id.monthlysiprequired), 1);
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
        assertEquals("50000", text(a, R.id.currentcostET));
        assertEquals(cost, shown(a, R.id.txtfuturecost), 0);

        type(a, R.id.dreamVacationYrs, "3");
        a.findViewById(R.id.btn_reset).performClick();
        assertEquals("7", text(a, R.id.dreamVacationYrs));
        assertEquals("600000", text(a, R.id.currentcostET));
        assertEquals(600000 * Math.pow(1.07, 7), shown(a, R.id.txtfuturecost), 1);
    }
}
