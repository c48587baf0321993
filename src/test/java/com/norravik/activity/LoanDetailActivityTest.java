/*
 * Opens the liability detail screen with the first liability from the server, checks three fields,
 * then deletes it through the options menu. The deletion is checked twice: the activity finishes
 * with result code 10, and a new fetch of the list no longer holds that liability id.
 */
package com.norravik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.callback.ApiManager;
import com.norravik.model.response.LiabilityRes;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.List;

public class LoanDetailActivityTest extends AppTestCase {

    @Test
    public void showsALiabilityAndDeletesIt() throws Exception {
        signIn();
        LiabilityRes.ResponseListObject loan = liabilities().get(0);
        LoanDetailActivity detail = Robolectric.buildActivity(LoanDetailActivity.class,
                new Intent().putExtra("liabilityList", loan)).setup().get();
        assertEquals("Home Loan", ((TextView) detail.findViewById(R.id.edttxt1)).getText().toString());
        assertEquals("Priya Sharma", ((TextView) detail.findViewById(R.id.edttxt2)).getText().toString());
        assertEquals("3000000", ((TextView) detail.findViewById(R.id.edtxtt8)).getText().toString());

        shadowOf(detail).clickMenuItem(R.id.action_delete);
        waitFor(detail::isFinishing);
        assertEquals(10, shadowOf(detail).getResultCode());
        assertFalse(liabilities().stream().anyMatch(l -> l.getLiabilityId().equals(loan.getLiabilityId())));
    }

    /**
     * Runs the list request synchronously with execute(), so the caller gets the list only after
     * the server has answered; calling it again after the delete reads the server's new state.
     */
    private static List<LiabilityRes.ResponseListObject> liabilities() throws Exception {
        return ApiManager.getApiInstance().getLiabilitesList("application/json", "", "31010", "00:0a:95:9d:68:16", "27827",
                Collections.singletonMap("contactId", "2001")).execute().body().getResponseListObject();
    }
}
