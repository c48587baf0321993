package com.norravik.activity.Calculators_and_Tools.lumpsumcalculator;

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

public class LumpsumCalculatorActivityTest extends AppTestCase {

    @Test
    public void showsTheLumpsumGrowingYearByYear() {
        LumpsumCalculatorActivity a = open();
        type(a, R.id.amountED, "250000");
        type(a, R.id.timeED, "15");
        type(a, R.id.returnET, "11");
        a.findViewById(R.id.btnCalculate).performClick();

        assertEquals(15, a.futureValueAL.size());
        assertEquals(250000 * 1.11, a.futureValueAL.get(0), 0.01);
        assertEquals(250000 * Math.pow(1.11, 15), a.futureValueAL.get(14), 0.01);
        assertEquals(250000, a.totalAmountInvstdAL.get(14), 0);
        assertEquals(250000 * Math.pow(1.11, 15) - 250000, a.totalEarningsAL.get(14), 0.01);
        assertEquals(250000, shown(a, R.id.textAmount), 0);
    }

    @Test
    public void yearsOutOfRangeAreReportedAndSetToTheLimitAndResetRestoresTheDefaults() {
        LumpsumCalculatorActivity a = open();
        type(a, R.id.timeED, "60");
        a.findViewById(R.id.btnCalculate).performClick();
        assertEquals("Year entered has to between 1 and 50", dialogMessage());
        assertEquals("50", text(a, R.id.timeED));
        assertEquals(10, a.futureValueAL.size());

        type(a, R.id.amountED, "70000");
        a.findViewById(R.id.btn_reset).performClick();
        assertEquals("100000", text(a, R.id.amountED));
        assertEquals("10", text(a, R.id.timeED));
        assertEquals("12.00", text(a, R.id.returnET));
        assertEquals(100000 * Math.pow(1.12, 10), a.futureValueAL.get(9), 0.01);
    }

    private static LumpsumCalculatorActivity open() {
        CalculatorAndToolsIndexActivity index = Robolectric.buildActivity(CalculatorAndToolsIndexActivity.class).setup().get();
        ((ListView) index.findViewById(R.id.listCalculators)).performItemClick(null, 2, 2);
        return Robolectric.buildActivity(LumpsumCalculatorActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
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
