package com.norravik.activity.Calculators_and_Tools.carplanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

public class CarPlannerActivityTest extends AppTestCase {

    @Test
    public void showsTheFutureCostAndWhatToInvestForTheGap() {
        CarPlannerActivity a = open();
        type(a, R.id.buycarinyrsET, "6");
        type(a, R.id.currentcostET, "1200000");
        type(a, R.id.inflactionET, "6");
        type(a, R.id.existingsavings, "200000");
        type(a, R.id.returnET, "11");
        a.findViewById(R.id.btn_calculate).performClick();

        double cost = 1200000 * Math.pow(1.06, 6), savings = 200000 * Math.pow(1.11, 6), gap = cost - savings;
        assertEquals(cost, shown(a, R.id.txtfuturecost), 1);
        assertEquals(savings, shown(a, R.id.appreciationsavings), 1);
        assertEquals(gap, shown(a, R.id.deficitfuturecost), 1);
        assertEquals(gap / Math.pow(1.11, 6), shown(a, R.id.lumpsumrequired), 1);
        assertEquals(sip(gap, 0.11 / 12, 72), shown(a, R.id.monthlysiprequired), 1);
        assertEquals(gap / 1.11, shown(a, R.id.year5Lumpsum), 1);
        assertEquals(sip(gap, 0.11 / 12, 12), shown(a, R.id.year5Sip), 1);
    }

    @Test
    public void aCostOutOfRangeOrSavingsThatCoverItAreReportedAndClosingTheNoticeResets() {
        CarPlannerActivity a = open();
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
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) popup.findViewById(R.id.poupTxt)).getText().toString()
                .startsWith("Your Dream Car\u2019s cost can be achieved using appreciated value"));
        popup.findViewById(R.id.closePopup).performClick();
        assertEquals("600000", text(a, R.id.currentcostET));
        assertEquals("150000", text(a, R.id.existingsavings));
        assertEquals(600000 * Math.pow(1.07, 4), shown(a, R.id.txtfuturecost), 1);
    }

    /** The monthly payment that grows to the amount in n months at the monthly rate r. */
    private static double sip(double amount, double r, int n) {
        return amount * r / (Math.pow(1 + r, n) - 1);
    }

    private static CarPlannerActivity open() {
        CalculatorAndToolsIndexActivity index = Robolectric.buildActivity(CalculatorAndToolsIndexActivity.class).setup().get();
        ((ListView) index.findViewById(R.id.listCalculators)).performItemClick(null, 4, 4);
        return Robolectric.buildActivity(CarPlannerActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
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
