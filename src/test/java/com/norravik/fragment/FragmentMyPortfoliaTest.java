/*
 * Checks the portfolio summary on MainActivity's first screen against the server's own data. The
 * first test rebuilds the household totals by adding Priya's figures to each family member's and
 * expects the XIRR label and pie slices to use Rahul's figures. It then calls the swipe-refresh
 * listener and expects the same total to return. The second test feeds the fragment the
 * knowledge-box list and checks that each title in the marquee is a clickable span opening its
 * insight URL.
 */
package com.norravik.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.animation.ChartClick;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.activity.MainActivity;
import com.norravik.model.response.KnowledgeBoxRes;
import com.norravik.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;
import java.util.TreeSet;

public class FragmentMyPortfoliaTest extends AppTestCase {

    @Test
    public void showsTheHouseholdTotalsAndASliceForEachAssetClassHeldAndPullToRefreshReloads() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView current = main.findViewById(R.id.txtCurrentValue);
        // Waits until the asynchronous load writes a current value.
        waitFor(() -> current.length() > 0);

        // Priya's own figures plus her family's, class by class.
        JsonObject me = server("portfolio", "{\"partyId\":\"1001\",\"contactId\":\"2001\"}").getAsJsonArray("responseListObject").get(0).getAsJsonObject();
        // Each index follows keys: the first two are totals, the last four are asset classes.
        double[] sums = new double[6];
        String[] keys = {"currentValue", "investedValue", "currentEquityValue", "currentDebtValue", "currentGoldValue", "currentCashValue"};
        Set<String> held = new TreeSet<>();
        for (JsonElement person : me.getAsJsonArray("familyMemberPortfolioData")) {
            for (int i = 0; i < keys.length; i++) {
                sums[i] += person.getAsJsonObject().get(keys[i]).getAsDouble();
            }
        }
        for (int i = 0; i < keys.length; i++) {
            sums[i] += me.get(keys[i]).getAsDouble();
            // Only the four asset-class sums count, and a class is held when its sum passes 1. Its
            // name is the key without "current" and "Value", so "currentEquityValue" gives
            // substring(7, 13), which is "Equity".
            if (i > 1 && sums[i] > 1) {
                held.add(keys[i].substring(7, keys[i].length() - 5));
            }
        }
        // The summed double is formatted through the app's own Utils, so the comparison does not
        // depend on how digits are grouped.
        assertEquals(Utils.convertValueToDecimal("" + sums[0]), current.getText().toString());
        assertEquals(Utils.convertValueToDecimal("" + sums[1]), ((TextView) main.findViewById(R.id.txtInvested)).getText().toString());
        // The XIRRs beside them are the household's too: the ones Rahul's portfolio gives, his household being the same
        // two people, and not Priya's own.
        JsonObject rahul = server("portfolio", "{\"partyId\":\"1001\",\"contactId\":\"2002\"}").getAsJsonArray("responseListObject").get(0).getAsJsonObject();
        assertEquals("ANNUALISED (" + Utils.getTwoDecimalValue(rahul.get("totalXIRR").getAsFloat()) + "%)", text(main, R.id.txtGainLossPer));
        // Priya's own client XIRR must differ from Rahul's total by more than 0.001, otherwise the
        // previous check could not tell the two apart.
        assertNotEquals(me.get("totalClientXIRR").getAsFloat(), rahul.get("totalXIRR").getAsFloat(), 0.001);
        Set<String> slices = new TreeSet<>();
        for (Entry e : ((PieChart) main.findViewById(R.id.chartMy)).getRetanglesMy().keySet()) {
            ChartClick slice = (ChartClick) e.getData();
            slices.add(slice.getStrIntentFor());
            // Each slice names its asset class, for example "Equity", and its returns text must
            // equal Rahul's matching "totalEquityXIRR" to two decimals.
            assertEquals(Utils.getTwoDecimalValue(rahul.get("total" + slice.getStrIntentFor() + "XIRR").getAsFloat()), slice.getStrReturnsPercentageValue());
        }
        // The slices must match the held classes exactly, no more and no fewer.
        assertEquals(held, slices);

        // Clearing the field first makes the next wait detect the reload rather than the old
        // value.
        current.setText("");
        // The listener is read through reflection from the layout's mListener field; calling
        // onRefresh runs the same reload a pull would.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(main.findViewById(R.id.swaprefreshID), "mListener");
        pull.onRefresh();
        waitFor(() -> current.length() > 0);
        assertEquals(Utils.convertValueToDecimal("" + sums[0]), current.getText().toString());
    }

    @Test
    public void eachKnowledgeBoxTitleInTheMarqueeOpensItsInsight() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is found among MainActivity's fragments and fed the list directly, without
        // waiting for its own request.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMyPortfolia) {
                ((FragmentMyPortfolia) f).bindRecycler(new Gson().fromJson(server("getKnowledgeBox", "{\"partyId\":\"2001\"}"), KnowledgeBoxRes.class).getResponseListObject());
            }
        }
        TextView marquee = main.findViewById(R.id.txtMarquee);
        Spanned text = (Spanned) marquee.getText();
        ClickableSpan[] titles = text.getSpans(0, text.length(), ClickableSpan.class);
        // There is one span per knowledge-box title, and the first span must cover exactly the
        // first title's text.
        assertEquals(2, titles.length);
        assertEquals("Why a SIP beats timing the market", text.subSequence(text.getSpanStart(titles[0]), text.getSpanEnd(titles[0])).toString());
        titles[0].onClick(marquee);
        assertEquals("https://video.example/watch?v=sip-basics", next(main).getStringExtra("url"));
    }
}
