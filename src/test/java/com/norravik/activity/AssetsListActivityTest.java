/*
 * Checks the holdings list against the server's own data: every folio of the household, the header
 * total, case-insensitive search, sorting by XIRR both ways, opening a folio, a list for one
 * person, and a list for one asset class opened from a pie label. Expected values come from
 * folios(), which asks the server directly, so the test follows whatever the server holds. home()
 * gives the home screen once its chart is filled, and column() reads one text view from every row.
 */
package com.norravik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.ChartClick;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.fragment.ChartFragment;
import com.norravik.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AssetsListActivityTest extends AppTestCase {

    @Test
    public void theHoldingsButtonListsEveryFolioToSearchSortAndOpen() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.imgMyChart).performClick();
        AssetsListActivity list = Robolectric.buildActivity(AssetsListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.assetsRecyclerView);
        // The household's two contacts, in the order the list shows them.
        List<String> all = folios(null, "schemeName", 2001, 2002);
        // Waiting on the exact count means the list has loaded every folio.
        waitFor(() -> rows.getAdapter().getItemCount() == all.size());
        // The household's folios (Priya's, then Rahul's), which add up to the household's header.
        assertEquals(all, column(rows, R.id.folioSchemeNameTxtvw));
        double sum = 0;
        for (String value : folios(null, "currentValue", 2001, 2002)) {
            sum += Double.parseDouble(value);
        }
        // The header is the sum of every folio's current value, formatted as the app formats
        // portfolio values.
        assertEquals(Utils.convertValueToDecimalPortfolio("" + sum), text(list, R.id.txtAssetsCurrentValue));

        ((EditText) list.findViewById(R.id.edtSearchFolio)).setText("kestrel");
        List<String> kestrel = new ArrayList<>();
        for (String scheme : all) {
            if (scheme.startsWith("Kestrel")) {
                kestrel.add(scheme);
            }
        }
        assertEquals(kestrel, column(rows, R.id.folioSchemeNameTxtvw));
        ((EditText) list.findViewById(R.id.edtSearchFolio)).setText("hz1020304050");
        // A folio-number search leaves only rows of that folio.
        for (String folio : column(rows, R.id.folioNoTxtvw)) {
            assertEquals("Folio HZ1020304050", folio);
        }
        ((EditText) list.findViewById(R.id.edtSearchFolio)).setText("");

        // The first tap sorts ascending, the second descending.
        list.findViewById(R.id.txtSortXirr).performClick();
        List<Double> xirr = xirr(rows);
        assertEquals(all.size(), xirr.size());
        for (int i = 1; i < xirr.size(); i++) {
            assertTrue(xirr.get(i - 1) <= xirr.get(i));
        }
        list.findViewById(R.id.txtSortXirr).performClick();
        xirr = xirr(rows);
        for (int i = 1; i < xirr.size(); i++) {
            assertTrue(xirr.get(i - 1) >= xirr.get(i));
        }

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Folio rows start the detail for a result.
        Intent detail = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(AssetDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row belongs to the first contact.
        assertEquals(2001, detail.getIntExtra("contactId", 0));
        assertTrue(folios(null, "partyAssetId", 2001, 2002).contains(detail.getStringExtra("PARTY_ASSET_ID")));

        // Opened for one person (Priya's slice of the family donut), it lists hers alone.
        ChartClick priya = ChartFragment.personClick("Priya", 1001, 2001, "0", "0", "0", "0");
        AssetsListActivity own = Robolectric.buildActivity(AssetsListActivity.class, new Intent(main, AssetsListActivity.class).putExtra("Data", priya)).setup().get();
        RecyclerView ownRows = own.findViewById(R.id.assetsRecyclerView);
        // The progress dialog is cleared when loading ends.
        waitFor(() -> own.progressDialog == null);
        assertEquals(folios(null, "schemeName", 2001), column(ownRows, R.id.folioSchemeNameTxtvw));
    }

    @Test
    public void aTapOnASliceLabelListsTheFoliosOfThatAssetClass() throws Exception {
        MainActivity main = home();
        PieChart chart = main.findViewById(R.id.chartMy);
        Rect label = null;
        // Each label rectangle is keyed by the chart entry, whose data names the asset class.
        for (Map.Entry<Entry, Rect> slice : chart.getRetanglesMy().entrySet()) {
            if (((ChartClick) slice.getKey().getData()).getStrIntentFor().equals("Equity")) {
                label = slice.getValue();
            }
        }
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at the centre of the label is enough to open the list; no label for
        // the class leaves label null and fails here.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, label.centerX(), label.centerY(), 0));
        AssetsListActivity list = Robolectric.buildActivity(AssetsListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.assetsRecyclerView);
        List<String> equity = folios("Equity", "schemeName", 2001, 2002);
        waitFor(() -> rows.getAdapter().getItemCount() == equity.size());

        // Only the folios of that class, in the server's order.
        assertEquals(equity, column(rows, R.id.folioSchemeNameTxtvw));
        // The list is titled with the class.
        assertEquals("Equity", list.getSupportActionBar().getTitle().toString());
    }

    /** The home screen of the seed investor, once its portfolio has arrived. */
    public static MainActivity home() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The chart fills once the portfolio reply has arrived.
        waitFor(() -> !((PieChart) main.findViewById(R.id.chartMy)).isEmpty());
        return main;
    }

    /** One member of each live folio (of the class, when given) of these contacts of the seed partner on the server now. */
    private static List<String> folios(String category, String member, int... contacts) throws IOException {
        List<String> values = new ArrayList<>();
        for (int contact : contacts) {
            // The same assetList call the app makes, one per contact.
            for (JsonElement e : server("assetList", "{\"partyId\":\"1001\",\"contactId\":\"" + contact + "\"}").getAsJsonArray("responseListObject")) {
                JsonObject folio = e.getAsJsonObject();
                // A null category keeps every folio.
                if (category == null || category.equals(folio.get("category").getAsString())) {
                    values.add(folio.get(member).getAsString());
                }
            }
        }
        return values;
    }

    private static List<Double> xirr(RecyclerView rows) {
        List<Double> values = new ArrayList<>();
        for (String text : column(rows, R.id.gainLossPercentTxt)) {
            // Removes spaces, brackets and percent signs, so "(12.50 %)" becomes 12.50.
            values.add(Double.parseDouble(text.replaceAll("[ (%)]", "")));
        }
        return values;
    }

    static List<String> column(RecyclerView rows, int id) {
        rows.measure(0, 0);
        // A tall layout binds every row, since unbound positions have no view holder.
        rows.layout(0, 0, 1000, 10000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
