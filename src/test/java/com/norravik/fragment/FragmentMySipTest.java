/*
 * Exercises the SIP tab of MainActivity against the test server. The first test creates two SIPs
 * for Priya, one starting in ten days and one today. It then filters the list by status, sorts it
 * by end date and narrows it to one client, each time checking that the header's count and total
 * equal what is listed. The other tests check that an activity with no network still lists SIPs
 * loaded earlier, and that a refused report shows a toast and an empty list. Every check compares
 * the strings sips() builds.
 */
package com.norravik.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.activity.MainActivity;
import com.norravik.application.OFAApplication;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.response.ProfileResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class FragmentMySipTest extends AppTestCase {
    /**
     * NEXT_WEEK and TODAY are the 1,500 and 2,500 SIPs the first test creates; BLUECHIP and CEASED
     * are listed without being created here.
     */
    private static final String BLUECHIP = "Priya Sharma: Horizon Bluechip Fund - Growth ₹5,000";
    private static final String CEASED = "Priya Sharma: Horizon Short Term Debt Fund - Growth ₹2,000";
    private static final String NEXT_WEEK = "Priya Sharma: Horizon Bluechip Fund - Growth ₹1,500";
    private static final String TODAY = "Priya Sharma: Horizon Bluechip Fund - Growth ₹2,500";

    @Test
    public void filtersByStatusAndClientAndSortsWithTheHeaderSummingWhatIsListed() throws Exception {
        // A 1,500 SIP that starts in ten days and ends on 28 Feb 2031, paid for as the advisor's link asks.
        String start = LocalDate.now().plusDays(10).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        // The server's insertedRecordId is the order number the pay link below needs.
        int order = server("newPurchase", "{\"contactId\":\"2001\",\"schemes\":[{\"productId\":\"501\",\"folioNo\":\"HZ1020304050\",\"sipAmount\":\"1500\","
                + "\"sipFrequencyId\":\"63003\",\"sipStartDate\":\"" + start + "\",\"sipEndDate\":\"28/02/2031\"}]}")
                .getAsJsonObject("responseObject").get("insertedRecordId").getAsInt();
        // Reading the pay URL for that order, built from the norravik.baseUrl system property,
        // completes the payment on the test server before the tab loads.
        new URL(System.getProperty("norravik.baseUrl") + "pay/" + order).openStream().close();
        // A 2,500 SIP that starts today, registered today: it is running, so it is listed as Active and counted.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        int todays = server("newPurchase", "{\"contactId\":\"2001\",\"schemes\":[{\"productId\":\"501\",\"folioNo\":\"HZ1020304050\",\"sipAmount\":\"2500\","
                + "\"sipFrequencyId\":\"63003\",\"sipStartDate\":\"" + today + "\"}]}")
                .getAsJsonObject("responseObject").get("insertedRecordId").getAsInt();
        new URL(System.getProperty("norravik.baseUrl") + "pay/" + todays).openStream().close();
        MainActivity main = sipTab();
        waitFor(() -> !sips(main).isEmpty());
                assertTrue(sips(main).contains(BLUECHIP));
        assertTrue(sips(main).contains(TODAY));
        assertFalse(sips(main).contains(CEASED) || sips(main).contains(NEXT_WEEK));
        assertHeaderSumsTheList(main);
        status(main, R.id.ceased_sipLinear);
        assertTrue(sips(main).contains(CEASED));
        assertHeaderSumsTheList(main);
        status(main, R.id.startingShortly_sipLinear);
        assertTrue(sips(main).contains(NEXT_WEEK));
        assertFalse(sips(main).contains(BLUECHIP));
        assertHeaderSumsTheList(main);

        // By end date: the first tap lists Priya's latest end first, so the 2031 one last; the second lists it first.
        status(main, R.id.all_sipLinear);
        sort(main, R.id.sipCountLinear);
        // Priya's rows come before Rahul's, so the slice up to Rahul's first row holds only hers,
        // and its last entry is the latest one in her order.
        List<String> mine = sips(main).subList(0, sips(main).indexOf("Rahul Sharma: Horizon Bluechip Fund - Growth ₹3,000"));
        assertEquals(NEXT_WEEK, mine.get(mine.size() - 1));
        sort(main, R.id.sipCountLinear);
        assertEquals(NEXT_WEEK, sips(main).get(0));

        main.findViewById(R.id.all_client_btn).performClick();
        RecyclerView clients = ShadowDialog.getLatestDialog().findViewById(R.id.member_name_list);
        // measure(0, 0) measures with UNSPECIFIED specs, and the layout then gives the rows
        // positions so the second one, Rahul's, can be found.
        clients.measure(0, 0);
        clients.layout(0, 0, 720, 1000);
        View rahul = clients.findViewHolderForAdapterPosition(1).itemView;
        // Rahul is chosen by a touch down and then up, 5 pixels inside his row's top-left corner,
        // dispatched through the list rather than by a click on the row.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            clients.dispatchTouchEvent(MotionEvent.obtain(now, now, action, rahul.getLeft() + 5, rahul.getTop() + 5, 0));
        }
        assertEquals("Rahul Sharma", ((TextView) main.findViewById(R.id.all_client_btn)).getText().toString());
        assertEquals("[Rahul Sharma: Horizon Bluechip Fund - Growth ₹3,000]", sips(main).toString());
        assertHeaderSumsTheList(main);
    }

    @Test
    public void offlineTheListComesFromTheLastReport() {
        MainActivity online = sipTab();
        waitFor(() -> sips(online).contains(BLUECHIP));
        // the cached profile the Partner_Info_Profile job leaves
        DatabaseManager.getInstance(online).insertProfileData(new ProfileResponse());
        ConnectivityManager network = (ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the next activity see no connection, so its list must
        // come from what the first one loaded and stored.
        shadowOf(network).setActiveNetworkInfo(null);

        MainActivity offline = sipTab();
        assertTrue(sips(offline).contains(BLUECHIP));
    }

    @Test
    public void aReportTheServerRefusesSaysNoRecordFound() {
        signIn();
        // Set after sign-in, 9999 becomes the contact the SIP report is requested for, and the
        // server refuses it.
        OFAApplication.getInstance().setContactId(9999);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The toast text is the only sign of the refusal, and the list must then be empty.
        waitFor(() -> "No Record found.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sips(main).isEmpty());
    }

    private static MainActivity sipTab() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        return main;
    }

    /**
     * Opens the status dialog and taps the given filter option in it; sort() does the same with
     * the sorting dialog.
     */
    private static void status(MainActivity main, int option) {
        main.findViewById(R.id.active_sip_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    private static void sort(MainActivity main, int option) {
        main.findViewById(R.id.sorting_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    /** Each listed SIP as "member: scheme amount", in the order shown (the head's suffix aside). */
    private static List<String> sips(MainActivity main) {
        RecyclerView members = main.findViewById(R.id.rvMemberList);
        List<String> rows = new ArrayList<>();
        // The member list or its adapter is missing until the tab has loaded; the empty result is
        // what the waits treat as not loaded yet.
        if (members == null || members.getAdapter() == null) {
            return rows;
        }
        members.measure(0, 0);
        // A 100000-pixel-tall layout places every member row, and with it each nested scheme list,
        // so findViewHolderForAdapterPosition finds them all; it returns holders only for rows
        // that are laid out.
        members.layout(0, 0, 720, 100000);
        for (int i = 0; i < members.getAdapter().getItemCount(); i++) {
            RecyclerView schemes = members.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rvSipMemberSchemes);
            for (int j = 0; j < schemes.getAdapter().getItemCount(); j++) {
                View sip = schemes.findViewHolderForAdapterPosition(j).itemView;
                // The head's name carries "(Family Head)", which is removed so that rows compare
                // by the member's name alone.
                rows.add(text(sip, R.id.my_sip_member_name).replace("(Family Head)", "") + ": " + text(sip, R.id.my_sip_name) + " " + text(sip, R.id.my_sip_amt_txt));
            }
        }
        return rows;
    }

    private static void assertHeaderSumsTheList(MainActivity main) {
        long sum = 0;
        for (String sip : sips(main)) {
            // Takes the text from the last ₹ and drops every non-digit, so "₹5,000" adds 5000.
            sum += Long.parseLong(sip.substring(sip.lastIndexOf('₹')).replaceAll("\\D", ""));
        }
        // The header count must equal the number of listed rows, and the header amount, read as
        // digits only, must equal their sum.
        assertEquals(String.valueOf(sips(main).size()), text(main, R.id.sip_count_text));
        assertEquals(String.valueOf(sum), text(main, R.id.sip_amount_text).replaceAll("\\D", ""));
    }
}
