/*
 * Robolectric tests of FragmentNotificationAlert in a bare FragmentActivity. Each test signs in,
 * picks the investor through the contact id on OFAApplication, and adds the fragment with
 * commitNow so its views exist at once. It then waits for the asynchronous load to fill the list
 * or show the empty-state text.
 */
package com.norravik.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.application.OFAApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Nothing in the app hosts the fragment; any activity can, so the test gives it a plain one. */
public class FragmentNotificationAlertTest extends AppTestCase {

    /**
     * Reads a row's title without relying on layout: it creates and binds a fresh holder for the
     * position, so any position works even if the RecyclerView has not laid that row out.
     */
    @SuppressWarnings("unchecked")
    private static String title(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // The view type is asked for first so the new holder gets the layout that this position
        // needs.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(R.id.txtNotifyTitle)).getText().toString();
    }

    @Test
    public void listsTheInvestorsNotifications() {
        signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentNotificationAlert()).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerViewAlert);
        // The test takes a set adapter as the sign that the load has finished; before that there
        // is nothing to read.
        waitFor(() -> list.getAdapter() != null);
        // newest first: the seed's two are the oldest (other tests may add more)
        int n = list.getAdapter().getItemCount();
        // Newest first puts the two seed records at the end: with n = 5, they are positions 3 and
        // 4.
        assertEquals("Portfolio review", title(list, n - 2));
        assertEquals("Welcome", title(list, n - 1));
    }

    /** An empty list (Rahul has no notifications), then a refresh with records: the records show. */
    @Test
    public void aRefreshAfterAnEmptyListShowsTheRecords() {
        signIn();
        OFAApplication.getInstance().setContactId(2002);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentNotificationAlert alert = new FragmentNotificationAlert();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, alert).commitNow();
        TextView noRecords = host.findViewById(R.id.noRecordfound);
        waitFor(() -> noRecords.getVisibility() == View.VISIBLE);

        OFAApplication.getInstance().setContactId(2001);
        // The same fragment instance loads again, now for contact 2001, which has records; the
        // list must come back and the empty text must go.
        alert.getPushNotificationDetails();
        RecyclerView list = host.findViewById(R.id.recyclerViewAlert);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, noRecords.getVisibility());
    }

    /** Leaving the screen before the server's error reply arrives does not crash. */
    @Test
    public void leavingBeforeTheErrorArrives() {
        signIn();
        OFAApplication.getInstance().setContactId(9999);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentNotificationAlert alert = new FragmentNotificationAlert();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, alert).commitNow();
        // Removed at once, while the request for contact 9999 is still out, so its error reply
        // reaches a fragment that is no longer attached.
        host.getSupportFragmentManager().beginTransaction().remove(alert).commitNow();
        long replied = System.currentTimeMillis() + 5000;
        // Waits five seconds of wall time for that reply; the test asserts nothing and fails only
        // if something throws.
        waitFor(() -> System.currentTimeMillis() > replied);
    }
}
