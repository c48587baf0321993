package com.norravik.activity.Calculators_and_Tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.norravik.AppTestCase;
import com.norravik.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Base of the calculator tests: each calculator is opened from its row of the calculators' index. */
public abstract class CalculatorTestCase extends AppTestCase {

    /** The calculator that the index's row at the position starts. */
    protected static <T extends Activity> T open(Class<T> type, int position) {
        CalculatorAndToolsIndexActivity index = Robolectric.buildActivity(CalculatorAndToolsIndexActivity.class).setup().get();
        ((ListView) index.findViewById(R.id.listCalculators)).performItemClick(null, position, position);
        return Robolectric.buildActivity(type, shadowOf(index).getNextStartedActivity()).setup().get();
    }

    /** The rupee figure a result shows, whatever its digit grouping. */
    protected static double shown(Activity a, int id) {
        return Double.parseDouble(text(a, id).replaceAll("[^0-9.]", ""));
    }

    /** The message of the latest notice (AlertDialog) on screen. */
    protected static String dialogMessage() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView message = shown.get(i).findViewById(android.R.id.message);
            if (message != null) {
                return message.getText().toString();
            }
        }
        return null;
    }

    /** The monthly payment that grows to the amount in n months at the monthly rate r. */
    protected static double sip(double amount, double r, int n) {
        return amount * r / (Math.pow(1 + r, n) - 1);
    }
}
