/*
 * Adds FragmentInsight to MainActivity and drives its toolbar. A search query narrows the two-item
 * knowledge list to one, and the favourite menu item toggles a favourites-only view that stays
 * empty until a row is marked. The list menu item then switches the layout to a grid. A second
 * test removes the fragment before its data arrives and only checks that nothing throws.
 */
package com.norravik.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** MainActivity is the only host the fragment accepts, and its pager gives it no page: the test adds it there. */
public class FragmentInsightTest extends AppTestCase {

    /**
     * Drains the main looper and lays the list out at 720 by 1280 so its first row is a real child
     * view; getChildAt returns null when the list has no rows.
     */
    private static View firstRow(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.getChildAt(0);
    }

    @Test
    public void searchesMarksFavouritesAndShowsAGrid() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FragmentInsight.newInstance()).commitNow();
        RecyclerView list = main.findViewById(R.id.frag_knowledge_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        // Passing false sets the query text without submitting it; the wait that follows allows
        // the filter to apply asynchronously.
        search.setQuery("debt", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Debt funds and interest rates", ((TextView) firstRow(list).findViewById(R.id.txtKnowledgeTitle)).getText().toString());

        TextView noData = main.findViewById(R.id.frag_knowledge_txtNoData);
        // First tap: favourites only, with none marked yet, so the no-data text shows.
        shadowOf(main).clickMenuItem(R.id.action_favorite);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, noData.getVisibility());
        // Second tap returns to the full filtered list so the debt row can be marked with its
        // star.
        shadowOf(main).clickMenuItem(R.id.action_favorite);
        firstRow(list).findViewById(R.id.imgKnowledgeFavorite).performClick();
        // Third tap shows favourites only again, now holding the one marked row.
        shadowOf(main).clickMenuItem(R.id.action_favorite);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());

        shadowOf(main).clickMenuItem(R.id.action_list);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
    }

    /** Leaving the screen before the knowledge box arrives does not crash. */
    @Test
    public void leavingBeforeTheListArrives() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentInsight insight = FragmentInsight.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, insight).commitNow();
        main.getSupportFragmentManager().beginTransaction().remove(insight).commitNow();
        // Waits five seconds of wall-clock time after removal so a late reply would land on the
        // detached fragment.
        long replied = System.currentTimeMillis() + 5000;
        waitFor(() -> System.currentTimeMillis() > replied);
    }
}
