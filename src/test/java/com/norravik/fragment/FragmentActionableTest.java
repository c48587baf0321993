/*
 * Hosts FragmentActionable directly in MainActivity and checks that a purchase created on the
 * server appears in the act-now list. The purchase must leave that list and show in the act-later
 * list once its move button is tapped. A second test checks that removing the fragment before its
 * data arrives does not crash. row() finds the purchase by its scheme and amount text, laying the
 * list out again on each call so the rows reflect the adapter's latest state.
 */
package com.norravik.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** MainActivity is the only host the fragment accepts, and its pager gives it no page: the test adds it there. */
public class FragmentActionableTest extends AppTestCase {
    /**
     * AMOUNT is how the 2345 amount posted by the first test is expected to read on screen.
     */
    private static final String SCHEME = "Horizon Bluechip Fund - Growth", AMOUNT = "₹2,345";

    /** The row of the pending purchase in a tab's list, laid out as shown; null when it is not listed. */
    private static View row(MainActivity main, int listId) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A hidden list counts as not listing the purchase, so a match needs the list visible
            // as well as both texts equal.
            if (list.getVisibility() == View.VISIBLE && SCHEME.equals(text(row, R.id.txtActScheme)) && AMOUNT.equals(text(row, R.id.txtActAmount))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aPendingPurchaseIsActedOnLater() throws Exception {
        server("newPurchase", "{\"contactId\":\"2001\",\"schemes\":[{\"productId\":\"501\",\"folioNo\":\"HZ1020304050\",\"amount\":\"2345\"}]}");
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentActionable actionable = FragmentActionable.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, actionable).commitNow();
        // Marks the fragment as shown to the user, which the test does itself since no pager hosts
        // it.
        actionable.setUserVisibleHint(true);
        waitFor(() -> row(main, R.id.my_recycler_view_actNow) != null);
        assertEquals("Additional Purchase - Priya Sharma", text(row(main, R.id.my_recycler_view_actNow), R.id.txtActType));

        row(main, R.id.my_recycler_view_actNow).findViewById(R.id.btnActionMove).performClick();
        assertNull(row(main, R.id.my_recycler_view_actNow));
        // After the move, the purchase must be on the second page, the act-later list.
        actionable.getViewPager().setCurrentItem(1);
        assertNotNull(row(main, R.id.my_recycler_view_actLater));
    }

    /** Leaving the screen before the act-now list arrives does not crash. */
    @Test
    public void leavingBeforeTheListArrives() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentActionable actionable = FragmentActionable.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, actionable).commitNow();
        actionable.setUserVisibleHint(true);
        main.getSupportFragmentManager().beginTransaction().remove(actionable).commitNow();
        // Waits five seconds of wall-clock time after removal so any pending reply reaches the
        // detached fragment; the test passes if nothing throws meanwhile.
        long replied = System.currentTimeMillis() + 5000;
        waitFor(() -> System.currentTimeMillis() > replied);
    }
}
