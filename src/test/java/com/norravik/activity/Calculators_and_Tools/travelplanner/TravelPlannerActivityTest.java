package com.norravik.activity.Calculators_and_Tools.travelplanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.activity.Calculators_and_Tools.CalculatorAndToolsIndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class TravelPlannerActivityTest extends AppTestCase {

    @Test
    public void showsTheFutureCostAndWhatToInvestForTheGap() {
        TravelPlannerActivity a = open();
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
        TravelPlannerActivity a = open();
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

    /** The monthly payment that grows to the amount in n months at the monthly rate r. */
    private static double sip(double amount, double r, int n) {
        return amount * r / (Math.pow(1 + r, n) - 1);
    }

    private static TravelPlannerActivity open() {
        CalculatorAndToolsIndexActivity index = Robolectric.buildActivity(CalculatorAndToolsIndexActivity.class).setup().get();
        ((ListView) index.findViewById(R.id.listCalculators)).performItemClick(null, 6, 6);
        return Robolectric.buildActivity(TravelPlannerActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
    }

    /** The rupee figure a result shows, whatever its digit grouping. */
    private static double shown(Activity a, int id) {
        return Double.parseDouble(text(a, id).replaceAll("[^0-9.]", ""));
    }

    /** The message of the latest notice (AlertDialog) on screen. */
    private static String dialogMessage() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView message = shown.get(i).findViewById(android.R.id.message);
            if (message != null) {
                return message.getText().toString();
            }
        }
        return null;
    }
}
