package com.norravik.activity.Calculators_and_Tools.childmarriageplanner;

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

public class ChildMarriagePlannerActivityTest extends AppTestCase {

    @Test
    public void showsTheFutureCostAndWhatToInvestForTheGap() {
        ChildMarriagePlannerActivity a = open();
        type(a, R.id.currentageET, "5");
        type(a, R.id.getmarriedinyrsET, "28");
        type(a, R.id.amountED, "2000000");
        type(a, R.id.inflactionET, "6");
        type(a, R.id.existingsavings, "300000");
        type(a, R.id.returnET, "12");
        a.findViewById(R.id.btnCalculate).performClick();

        // 23 years until the child is 28.
        double cost = 2000000 * Math.pow(1.06, 23), savings = 300000 * Math.pow(1.12, 23), gap = cost - savings;
        assertEquals(cost, shown(a, R.id.txtfuturecost), 1);
        assertEquals(savings, shown(a, R.id.appreciation), 1);
        assertEquals(gap, shown(a, R.id.deficitfuturecost), 1);
        assertEquals(gap / Math.pow(1.12, 23), shown(a, R.id.lumpsumrequired), 1);
        assertEquals(sip(gap, 0.01, 276), shown(a, R.id.monthlysiprequired), 1);
        assertEquals(gap / Math.pow(1.12, 18), shown(a, R.id.year5Lumpsum), 1);
        assertEquals(sip(gap, 0.01, 216), shown(a, R.id.year5Sip), 1);
    }

    @Test
    public void aMarriageAgeOutOfRangeIsReportedAndSetToTheLimitAndResetRestoresTheDefaults() {
        ChildMarriagePlannerActivity a = open();
        // The screen opens on its fields: age 6, married at 26, so 20 years.
        double cost = 1500000 * Math.pow(1.07, 20);
        assertEquals(cost, shown(a, R.id.txtfuturecost), 1);
        type(a, R.id.getmarriedinyrsET, "15");
        a.findViewById(R.id.btnCalculate).performClick();
        assertEquals("Age entered has to between 18 and 50.", dialogMessage());
        assertEquals("18", text(a, R.id.getmarriedinyrsET));
        assertEquals(cost, shown(a, R.id.txtfuturecost), 1);

        type(a, R.id.amountED, "3000000");
        a.findViewById(R.id.btn_reset).performClick();
        assertEquals("1500000", text(a, R.id.amountED));
        assertEquals("26", text(a, R.id.getmarriedinyrsET));
        assertEquals(cost, shown(a, R.id.txtfuturecost), 1);
    }

    /** The monthly payment that grows to the amount in n months at the monthly rate r. */
    private static double sip(double amount, double r, int n) {
        return amount * r / (Math.pow(1 + r, n) - 1);
    }

    private static ChildMarriagePlannerActivity open() {
        CalculatorAndToolsIndexActivity index = Robolectric.buildActivity(CalculatorAndToolsIndexActivity.class).setup().get();
        ((ListView) index.findViewById(R.id.listCalculators)).performItemClick(null, 8, 8);
        return Robolectric.buildActivity(ChildMarriagePlannerActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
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
