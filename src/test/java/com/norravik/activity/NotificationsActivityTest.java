/*
 * Tests the notifications screen: unread messages listed and one dropped after it is read in the
 * chat screen, a fixed toast for an unknown contact, and inbox rows from the local database when
 * offline. titles() reads rows through the adapter rather than laid-out views.
 */
package com.norravik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.adapter.NotificationAdapter;
import com.norravik.application.OFAApplication;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.response.InboxResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NotificationsActivityTest extends AppTestCase {

    /** The titles listed, newest first; the seed's unread "Portfolio review" is the oldest (other tests may add more). */
    @SuppressWarnings("unchecked")
    private static List<String> titles(RecyclerView list) {
        // Each row is created and bound off-screen with view type 0, so every item is read without
        // a layout pass; a list that is not VISIBLE gives an empty result, which is how an
        // emptied, hidden list counts.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            titles.add(((TextView) row.itemView.findViewById(R.id.txtNotifyTitle)).getText().toString());
        }
        return titles;
    }

    @Test
    public void listsTheUnreadOnesAndDropsOneReadInTheChat() {
        signIn();
        NotificationsActivity a = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.my_recycler_view);
        waitFor(() -> list.getAdapter() != null);
        int review = titles(list).size() - 1;
        assertEquals("Portfolio review", titles(list).get(review));

        // Binding a fresh holder at the review's position gives a clickable row without laying the
        // list out; the tap must start AskMeActivity for a result, since delivering that result is
        // what refreshes the list later.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        ((NotificationAdapter) list.getAdapter()).onBindViewHolder((NotificationAdapter.ViewHolder) row, review);
        row.itemView.performClick();
        Intent chat = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("1502", chat.getStringExtra("notifyQueueId"));
        // A sticky connectivity broadcast is sent before the chat screen is built; that screen
        // runs until its list has entries and is destroyed before the result arrives.
        a.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ActivityController<AskMeActivity> askMe = Robolectric.buildActivity(AskMeActivity.class, chat).setup();
        waitFor(() -> ((ListView) askMe.get().findViewById(R.id.listView)).getCount() > 0);
        askMe.pause().stop().destroy();

        RecyclerView.Adapter<?> before = list.getAdapter();
        // The result comes back as RESULT_CANCELED with no data; keeping the old adapter lets the
        // wait detect a refresh, either a new adapter or the list hidden once nothing is left.
        shadowOf(a).receiveResult(chat, Activity.RESULT_CANCELED, null);
        waitFor(() -> list.getAdapter() != before || list.getVisibility() == View.GONE);
        assertFalse(titles(list).contains("Portfolio review"));
    }

    @Test
    public void anUnknownInvestorGetsAPlainError() {
        signIn();
        // Contact 9999 is unknown to the server; this screen shows a fixed message rather than a
        // server reason.
        OFAApplication.getInstance().setContactId(9999);
        Robolectric.buildActivity(NotificationsActivity.class).setup();
        waitFor(() -> "Something went wrong. Please try again!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void offlineTheStoredInboxIsListed() throws IOException {
        signIn();
        Context app = RuntimeEnvironment.getApplication();
        // The inbox is fetched, parsed with Gson and stored in the local database first; with the
        // active network then set to null, the activity can only list those stored rows.
        InboxResponse inbox = new Gson().fromJson(server("getInbox", "{\"notifyPartyID\":\"2001\"}"), InboxResponse.class);
        DatabaseManager.getInstance(app).insertInboxListData1(inbox.getResponseListObject());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NotificationsActivity a = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        assertTrue(titles(a.findViewById(R.id.my_recycler_view)).contains("Portfolio review"));
    }
}
