package com.norravik.fragment;

import static com.norravik.activity.AssetsListActivityTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** MainActivity is the only host the fragment accepts, and its pager gives it no page: the test adds it there. */
public class FragmentActionableTest extends AppTestCase {
    private static final String SCHEME = "Horizon Bluechip Fund - Growth";

    /** The row of the pending purchase in a tab's list, laid out as shown; null when it is not listed. */
    private static View row(MainActivity main, int listId) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView scheme = list.getChildAt(i).findViewById(R.id.txtActScheme);
            if (list.getVisibility() == View.VISIBLE && SCHEME.equals(scheme.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aPendingPurchaseIsActedOnLater() throws Exception {
        server("newPurchase", "{\"contactId\":\"2001\",\"schemes\":[{\"productId\":\"501\",\"folioNo\":\"HZ1020304050\",\"amount\":\"2500\"}]}");
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentActionable actionable = FragmentActionable.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, actionable).commitNow();
        actionable.setUserVisibleHint(true);
        waitFor(() -> row(main, R.id.my_recycler_view_actNow) != null);
        View pending = row(main, R.id.my_recycler_view_actNow);
        assertEquals("₹2,500", ((TextView) pending.findViewById(R.id.txtActAmount)).getText().toString());

        pending.findViewById(R.id.btnActionMove).performClick();
        assertTrue(row(main, R.id.my_recycler_view_actNow) == null);
        actionable.getViewPager().setCurrentItem(1);
        assertTrue(row(main, R.id.my_recycler_view_actLater) != null);
    }
}
