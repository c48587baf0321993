/*
 * Checks the holding detail screen reached from the holdings list: its header, its transactions
 * newest first, and its factsheet tabs in a ViewPager, plus a holding with one transaction and one
 * the server does not know. The investor's factsheet settings are set by hand before each detail
 * screen opens. factsheets, texts and labelled turn the shown views into text the way a reader
 * sees label and value.
 */
package com.norravik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.model.response.AssetsListResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AssetDetailActivityTest extends AppTestCase {

    @Test
    public void showsTheHoldingItsTransactionsNewestFirstAndItsSchemeDetailTab() {
        // Shares the home-screen setup of AssetsListActivityTest, which waits for the portfolio
        // chart.
        MainActivity main = AssetsListActivityTest.home();
        main.findViewById(R.id.imgMyChart).performClick();
        AssetsListActivity list = Robolectric.buildActivity(AssetsListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView folios = list.findViewById(R.id.assetsRecyclerView);
        // At least four rows, since the fourth is opened at the end.
        waitFor(() -> folios.getAdapter().getItemCount() >= 4);
        folios.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the factsheet settings the partner-info job leaves for this advisor
        OFAApplication.getInstance().setFactSheetSchemSetting(1);
        OFAApplication.getInstance().setFactsheetInvestmentSetting(1);
        // The holdings list starts the detail for a result, so the intent is read from the
        // for-result record.
        AssetDetailActivity detail = Robolectric.buildActivity(AssetDetailActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView txns = detail.findViewById(R.id.assetdetail_recyclerView);
        // Both the transactions and the scheme data for the factsheet tab must have arrived before
        // checks.
        waitFor(() -> txns.getAdapter().getItemCount() > 0 && OFAApplication.getInstance().getGlobalSchemeInvestorData() != null);

        assertEquals("Horizon Bluechip Fund - Growth", detail.getSupportActionBar().getTitle().toString());
        assertEquals("Priya Sharma", text(detail, R.id.assetdetail_txtScheme));
        assertEquals("HZ1020304050", text(detail, R.id.assetdetail_txtFolio));
        assertEquals("58.4312", text(detail, R.id.mfcorner_navvalue));
        // The folio line is shown, checked on the layout holding it.
        assertEquals(View.VISIBLE, ((View) detail.findViewById(R.id.assetdetail_txtFolio).getParent().getParent()).getVisibility());
        // Newest first: the last row is the first purchase, 50,000 on 12 April 2021.
        txns.measure(0, 0);
        // A tall layout binds every row; findViewHolderForAdapterPosition returns null for unbound
        // positions.
        txns.layout(0, 0, 1000, 100000);
        View oldest = txns.findViewHolderForAdapterPosition(txns.getAdapter().getItemCount() - 1).itemView;
        assertEquals("12/04/2021 Purchase", text(oldest, R.id.row_transdetail_txtTranDate) + " " + text(oldest, R.id.row_transdetail_txtTranType));
        assertEquals("Amount 50,000", labelled(oldest, R.id.row_transdetail_txtPurchasePrice));
        // The NAV is shown with four decimals, without depending on its value.
        assertTrue(labelled(oldest, R.id.row_transdetail_txtCurrentValue).matches("NAV \\d+\\.\\d{4}"));

        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        // Three tabs, of which the second and third are checked here.
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(1).select();
        ViewPager pages = detail.findViewById(R.id.view_pager);
        assertEquals(View.VISIBLE, pages.getVisibility());
        assertEquals(1, pages.getCurrentItem());
        String shown = factsheets(pages);
        // The shown text doubles as the failure message, so a failure prints what the pages held.
        assertTrue(shown, shown.contains("fundManager Meera Iyer\n"));
        // The investor data is fetched beside the scheme data, and fills the Investor Detail tab.
        waitFor(() -> OFAApplication.getInstance().getInvestmentSchemeInvestorData() != null);
        tabs.getTabAt(2).select();
        shown = factsheets(pages);
        assertTrue(shown, shown.contains("First Holder Priya Sharma\n") && shown.contains("Mode of Holding Single\n"));

        // Kestrel Liquid has one transaction: its row shows, and no "No transactions found.".
        folios.layout(0, 0, 1000, 10000);
        // Position 3 is bound only after the layout above.
        folios.findViewHolderForAdapterPosition(3).itemView.performClick();
        AssetDetailActivity liquid = Robolectric.buildActivity(AssetDetailActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView one = liquid.findViewById(R.id.assetdetail_recyclerView);
        waitFor(() -> one.getAdapter().getItemCount() > 0 && OFAApplication.getInstance().getInvestmentSchemeInvestorData() != null);
        // Exactly one row, the holding's single transaction.
        assertEquals(1, one.getAdapter().getItemCount());
        assertEquals(View.GONE, liquid.findViewById(R.id.assetdetail_txtNoData).getVisibility());
    }

    /** The text of every factsheet page the pager holds. */
    private static String factsheets(ViewPager pages) {
        // Measure and layout make the pager create its page views as children.
        pages.measure(0, 0);
        pages.layout(0, 0, 1000, 2000);
        String shown = "";
        // The pager may keep neighbouring pages as children too, so the checks look for text with
        // contains.
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Children without the factsheet list add nothing.
            LinearLayout factsheet = pages.getChildAt(i).findViewById(R.id.schemeDetailList);
            shown += factsheet == null ? "" : texts(factsheet);
        }
        return shown;
    }

    @Test
    public void aHoldingTheServerNoLongerHasShowsNoTransactionsAndNoFactsheet() {
        signIn();
        OFAApplication.getInstance().setFactSheetSchemSetting(1);
        OFAApplication.getInstance().setFactsheetInvestmentSetting(1);
        // A holding whose party asset id 999 the server has no folio for.
        AssetsListResponse.ResponseListObjectBean gone = new Gson().fromJson("{\"partyAssetId\":\"999\",\"folioNo\":\"HZ9\","
                + "\"schemeName\":\"Horizon Bluechip Fund - Growth\",\"contactId\":2001,\"productId\":501}", AssetsListResponse.ResponseListObjectBean.class);
        Intent intent = new Intent().putExtra("extra_model_assetlist", gone).putExtra("contactId", 2001).putExtra("partyId", 1001)
                .putExtra("conId", 2001).putExtra("PARTY_ASSET_ID", "999");
        AssetDetailActivity detail = Robolectric.buildActivity(AssetDetailActivity.class, intent).setup().get();
        // The server's answer for the unknown folio arrives as a toast.
        waitFor(() -> "Folio not found".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(View.VISIBLE, detail.findViewById(R.id.assetdetail_txtNoData).getVisibility());
        ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Opening the factsheet tab of the unknown holding gives this toast instead of a page.
        assertEquals("Record not found 4", ShadowToast.getTextOfLatestToast());
    }

    private static String texts(ViewGroup list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children alternate label and value: a label is followed by a space, a value by a
            // newline, so children A, B, C, D give "A B\nC D\n".
            s.append(((TextView) list.getChildAt(i)).getText()).append(i % 2 == 0 ? " " : "\n");
        }
        return s.toString();
    }

    /** The row's label and value, as a person reads them. */
    private static String labelled(View row, int valueId) {
        // The value's parent holds the label as child 0 and the value as child 1.
        ViewGroup line = (ViewGroup) row.findViewById(valueId).getParent();
        return ((TextView) line.getChildAt(0)).getText() + " " + ((TextView) line.getChildAt(1)).getText();
    }
}
