package com.norravik.activity.Calculators_and_Tools.houseplanner;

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

public class HousePlannerActivityTest extends AppTestCase {

    @Test
    public void showsTheFutureCostAndWhatToInvestForTheGap() {
        HousePlannerActivity a = open();
        type(a, R.id.buyhouseinyrsET, "15");
        type(a, R.id.currentcostET, "10000000");
        type(a, R.id.inflactionET, "6");
        type(a, R.id.existingsavings, "1000000");
        type(a, R.id.returnET, "10");
        a.findViewById(R.id.btn_calculate).performClick();

        double cost = 10000000 * Math.pow(1.06, 15), savings = 1000000 * Math.pow(1.10, 15), gap = cost - savings;
        assertEquals(cost, shown(a, R.id.txtfuturecost), 1);
        assertEquals(savings, shown(a, R.id.appreciationsavings), 1);
        assertEquals(gap, shown(a, R.id.deficitfuturecost), 1);
        assertEquals(gap / Math.pow(1.10, 15), shown(a, R.id.lumpsumrequired), 1);
        assertEquals(sip(gap, 0.10 / 12, 180), shown(a, R.id.monthlysiprequired), 1);
        assertEquals(gap / Math.pow(1.10, 10), shown(a, R.id.year5Lumpsum), 1);
        assertEquals(sip(gap, 0.10 / 12, 120), shown(a, R.id.year5Sip), 1);
    }

    @Test
    public void yearsOutOfRangeAreReportedAndSetToTheLimitAndResetRestoresTheDefaults() {
        HousePlannerActivity a = open();
        double cost = shown(a, R.id.txtfuturecost);
        type(a, R.id.buyhouseinyrsET, "0");
        a.findViewById(R.id.btn_calculate).performClick();
        assertEquals("Year entered has to be between 1 and 50.", dialogMessage());
        assertEquals("1", text(a, R.id.buyhouseinyrsET));
        assertEquals(cost, shown(a, R.id.txtfuturecost), 0);

        type(a, R.id.currentcostET, "2000000");
        a.findViewById(R.id.btn_reset).performClick();
        assertEquals("7500000", text(a, R.id.currentcostET));
        assertEquals("500000", text(a, R.id.existingsavings));
        assertEquals(7500000 * Math.pow(1.07, 20), shown(a, R.id.txtfuturecost), 1);
    }

    /** The monthly payment that grows to the amount in n months at the monthly rate r. */
    private static double sip(double amount, double r, int n) {
        return amount * r / (Math.pow(1 + r, n) - 1);
    }

    private static HousePlannerActivity open() {
        CalculatorAndToolsIndexActivity index = Robolectric.buildActivity(CalculatorAndToolsIndexActivity.class).setup().get();
        ((ListView) index.findViewById(R.id.listCalculators)).performItemClick(null, 5, 5);
        return Robolectric.buildActivity(HousePlannerActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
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
