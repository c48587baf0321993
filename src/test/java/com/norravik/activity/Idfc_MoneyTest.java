/*
 * Selects the home screen's second tab, taps the first member's first SIP header, and builds the
 * SIP detail activity from the intent that tap started. It then checks the header values and the
 * instalment list, whose expected count and newest debit date are derived from the schedule's
 * start and today's date.
 */
package com.norravik.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norravik.AppTestCase;
import com.norravik.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class Idfc_MoneyTest extends AppTestCase {

    @Test
    public void aSipsRowOpensItsDetailsAndEveryInstalmentNewestFirst() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView members = main.findViewById(R.id.rvMemberList);
        waitFor(() -> members.getAdapter() != null && members.getAdapter().getItemCount() > 0);
        // A measure and layout pass into a 720 by 10000 pixel area makes the list create its view
        // holders; without it findViewHolderForAdapterPosition returns null.
        members.measure(0, 0);
        members.layout(0, 0, 720, 10000);
        // Priya's first SIP: 5,000 in Horizon Bluechip on the 5th of each month since January 2022.
        RecyclerView mine = members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvSipMemberSchemes);
        mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.my_sip_header_layout).performClick();
        Idfc_Money sip = Robolectric.buildActivity(Idfc_Money.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView instalments = sip.findViewById(R.id.recyclerview);
        waitFor(() -> instalments.getAdapter() != null && instalments.getAdapter().getItemCount() > 0);

        assertEquals("HZ1020304050", text(sip, R.id.txt2_value));
        assertEquals("₹ 5,000", text(sip, R.id.txt14_value));
        assertEquals("Active", text(sip, R.id.txt5_value));
        int paid = 0;
        // Counts debit dates from 5 January 2022 up to and including today: on 4 March 2022, 5 Jan
        // and 5 Feb qualify, so paid is 2; on 5 March it is 3.
        while (!LocalDate.of(2022, 1, 5).plusMonths(paid).isAfter(LocalDate.now())) {
            paid++;
        }
        assertEquals(paid, instalments.getAdapter().getItemCount());
        instalments.measure(0, 0);
        instalments.layout(0, 0, 720, 2000);
        View latest = instalments.findViewHolderForAdapterPosition(0).itemView;
        // The first row holds the last counted date, the start plus paid minus 1 months; with paid
        // 2 that is "Sat, 05 Feb 2022".
        assertEquals(LocalDate.of(2022, 1, 5).plusMonths(paid - 1).format(DateTimeFormatter.ofPattern("EEE, dd MMM yyyy", Locale.ENGLISH)),
                text(latest, R.id.txtDebitDate));
        assertEquals("Instalment " + paid, text(latest, R.id.txtInstalmentNo));
        assertEquals("₹5,000", text(latest, R.id.txtInstalmentAmount));
    }
}
