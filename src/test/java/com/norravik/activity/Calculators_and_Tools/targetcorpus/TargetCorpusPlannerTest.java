/*
 * Drives the target corpus planner and checks the one-time and monthly investment needed to reach
 * the target, starting today or 1, 3 or 5 years later. The expected figures come from lumpsum and
 * sip, which fix the target at 50 lakh and the return at 10%, so the typed amount and rate must
 * match them. Other tests cover out-of-range or cleared fields, which raise a dialog or are set to
 * a limit, and Reset, which restores the defaults; refused calculations leave the last results
 * showing.
 */
package com.norravik.activity.Calculators_and_Tools.targetcorpus;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.norravik.R;
import com.norravik.activity.Calculators_and_Tools.CalculatorTestCase;

import org.junit.Test;

public class TargetCorpusPlannerTest extends CalculatorTestCase {

    @Test
    public void showsTheLumpsumAndSipForTheTargetStartingTodayOrLater() {
        TargetCorpusPlanner a = open(TargetCorpusPlanner.class, 3);
        type(a, R.id.amount, "5000000");
        type(a, R.id.years, "8");
        type(a, R.id.returnrate, "10");
        a.findViewById(R.id.btn_calculate).performClick();

        assertEquals(5000000, shown(a, R.id.calculateTargetCorpus), 0);
        // Eight years means a lumpsum over 8 years and a SIP over 96 months. Each later start
        // shortens both, to 7/84, 5/60 and 3/36.
        assertEquals(lumpsum(8), shown(a, R.id.lumpsumInvstReq), 1);
        assertEquals(sip(96), shown(a, R.id.sipReq), 1);
        assertEquals(lumpsum(8), shown(a, R.id.todayLumpsumm), 1);
        assertEquals(sip(96), shown(a, R.id.todaySip), 1);
        assertEquals(lumpsum(7), shown(a, R.id.year1Lumpsum), 1);
        assertEquals(sip(84), shown(a, R.id.year1Sip), 1);
        assertEquals(lumpsum(5), shown(a, R.id.year3Lumpsum), 1);
        assertEquals(sip(60), shown(a, R.id.year3Sip), 1);
        assertEquals(lumpsum(3), shown(a, R.id.year5Lumpsum), 1);
        assertEquals(sip(36), shown(a, R.id.year5Sip), 1);

        // Five years or less: the earlier rows follow this run too.
        type(a, R.id.years, "4");
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals(lumpsum(4), shown(a, R.id.todayLumpsumm), 1);
        // With 4 years, starting 1 year later leaves 36 months, and starting 3 years later leaves
        // 1 year.
        assertEquals(sip(36), shown(a, R.id.year1Sip), 1);
        assertEquals(lumpsum(1), shown(a, R.id.year3Lumpsum), 1);
        type(a, R.id.years, "3");
        a.findViewById(R.id.btn_calculate).performClick();
        // With 3 years, starting 3 years later leaves no months, which shows as NA.
        assertEquals("NA", text(a, R.id.year3Sip));
    }

    @Test
    public void aReturnOutOfRangeIsReportedAndSetToTheLimitAndResetRestoresTheDefaults() {
        TargetCorpusPlanner a = open(TargetCorpusPlanner.class, 3);
        double lumpsum = shown(a, R.id.lumpsumInvstReq);
        type(a, R.id.returnrate, "0");
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Returns entered has to be between 1% and 50%", dialogMessage());
        // A zero rate is set to the lower limit, 1.
        assertEquals("1", text(a, R.id.returnrate));
        assertEquals(lumpsum, shown(a, R.id.lumpsumInvstReq), 0);

        type(a, R.id.amount, "2000000");
        a.findViewById(R.id.btn_reset).performClick();
        assertEquals("10000000", text(a, R.id.amount));
        assertEquals("12.00", text(a, R.id.returnrate));
        // The defaults give a 10,000,000 target at 12% over 10 years: 10,000,000 / 1.12^10 ≈
        // 3,219,732.
        assertEquals(10000000 / Math.pow(1.12, 10), shown(a, R.id.lumpsumInvstReq), 1);
    }

    @Test
    public void aRateSetToTheLimitOnEnterIsUsedAndARateAbove50OrAClearedFieldIsReported() {
        TargetCorpusPlanner a = open(TargetCorpusPlanner.class, 3);
        type(a, R.id.returnrate, "60");
        enter(a, R.id.returnrate);
        // Enter clamps 60 to the upper limit and shows it as 50.00%. Calculate then uses 50%:
        // 10,000,000 / 1.5^10 ≈ 173,415.
        assertEquals("50.00%", text(a, R.id.returnrate));
        a.findViewById(R.id.btn_calculate).performClick();
        double lumpsum = 10000000 / Math.pow(1.5, 10);
        assertEquals(lumpsum, shown(a, R.id.lumpsumInvstReq), 1);

        type(a, R.id.returnrate, "50.9");
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Returns entered has to be between 1% and 50%", dialogMessage());
        // Calculate refuses 50.9 and sets the bare limit, 50, without the percent format that
        // Enter uses.
        assertEquals("50", text(a, R.id.returnrate));
        assertEquals(lumpsum, shown(a, R.id.lumpsumInvstReq), 1);

        type(a, R.id.amount, "");
        enter(a, R.id.amount);
        // Enter on a cleared amount sets 100000, and on cleared years sets 1.
        assertEquals("100000", text(a, R.id.amount));
        type(a, R.id.years, "");
        enter(a, R.id.years);
        assertEquals("1", text(a, R.id.years));
        type(a, R.id.returnrate, "");
        // An empty rate reuses the one typed before it, 60 here.
        enter(a, R.id.returnrate);
        assertEquals("50.00%", text(a, R.id.returnrate));
        type(a, R.id.years, "");
        // Years cleared after Enter are reported on Calculate, and so is the cleared rate below.
        // Neither run replaces the 50% lumpsum.
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Year entered has to between 1 and 50.", dialogMessage());
        type(a, R.id.returnrate, "");
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Returns entered has to be between 1% and 50%", dialogMessage());
        assertEquals(lumpsum, shown(a, R.id.lumpsumInvstReq), 1);
    }

    private static void enter(TargetCorpusPlanner a, int id) {
        a.findViewById(id).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Invested once today, grows to 50 lakh in the given years at 10% a year. */
    private static double lumpsum(int years) {
        return 5000000 / Math.pow(1.10, years);
    }

    /** Paid each month, grows to 50 lakh in the given months at 10% a year. */
    private static double sip(int months) {
        double r = 0.10 / 12;
        // This is the monthly payment whose future value is the target: target × r / ((1 +
        // r)^months − 1), with r ≈ 0.00833.
        return 5000000 * r / (Math.pow(1 + r, months) - 1);
    }
}
