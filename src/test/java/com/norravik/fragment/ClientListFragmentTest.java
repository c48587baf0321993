/*
 * Opens the family view from the home screen and checks it end to end. The pie chart's slices must
 * name each household member, and the family tab must list the other member with the current value
 * the server reports for him. Tapping his row must open his folio list. settle() runs after each
 * click or tab change, because the pager's pages exist to be found only once the main looper is
 * drained and the pager is measured and laid out.
 */
package com.norravik.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.animation.ChartClick;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.activity.AssetsListActivity;
import com.norravik.activity.AssetsListActivityTest;
import com.norravik.activity.MainActivity;
import com.norravik.util.Utils;

import org.junit.Test;

import java.util.Set;
import java.util.TreeSet;

public class ClientListFragmentTest extends AppTestCase {

    @Test
    public void theDownArrowShowsEachPersonsShareAndListsTheFamilyToOpenTheirFolios() throws Exception {
        MainActivity main = AssetsListActivityTest.home();
        main.findViewById(R.id.imgDownArrow).performClick();
        ViewPager pages = main.findViewById(R.id.portfolioviewpager);
        settle(pages);
        // A TreeSet sorts and dedupes the names, so the check does not depend on slice order and a
        // person with several slices counts once.
        Set<String> people = new TreeSet<>();
        for (Entry e : ((PieChart) pages.findViewById(R.id.familyChart)).getRetanglesMy().keySet()) {
            people.add(((ChartClick) e.getData()).getContactName());
        }
        assertEquals("[Priya, Rahul]", people.toString());

        ((TabLayout) main.findViewById(R.id.portfolioTabs)).getTabAt(1).select();
        settle(pages);
        RecyclerView family = pages.findViewById(R.id.familyRecyclerView);
        View rahul = family.findViewHolderForAdapterPosition(0).itemView;
        // The expected value comes from the same server reply the app gets for contact 2002, so
        // the check holds whatever figures the server returns.
        JsonObject member = server("portfolio", "{\"partyId\":\"1001\",\"contactId\":\"2002\"}").getAsJsonArray("responseListObject").get(0).getAsJsonObject();
        assertEquals(1, family.getAdapter().getItemCount());
        assertEquals("Rahul", ((TextView) rahul.findViewById(R.id.txtMemberName)).getText().toString());
        assertEquals("Current ₹" + Utils.convertValueToDecimal(member.get("currentValue").getAsString()),
                ((TextView) rahul.findViewById(R.id.txtCurrentValue)).getText().toString());

        rahul.performClick();
        // Tapping the row must start AssetsListActivity carrying the member's ChartClick under the
        // "Data" extra, with his contact id 2002.
        Intent folios = shadowOf(main).getNextStartedActivity();
        assertEquals(AssetsListActivity.class.getName(), folios.getComponent().getClassName());
        assertEquals(Integer.valueOf(2002), ((ChartClick) folios.getSerializableExtra("Data")).getContactId());
    }

    /**
     * Drains pending main-thread work, then lays the view out at a fixed 720 by 1000 pixels so its
     * children have positions and can be found.
     */
    private static void settle(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1000);
    }
}
