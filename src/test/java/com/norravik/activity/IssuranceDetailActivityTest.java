/*
 * Fetches the insurance list through the API client, then opens the detail screen with the second
 * policy as its "insuranceList" extra and checks its ten fields in layout order.
 */
package com.norravik.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.callback.ApiManager;
import com.norravik.model.response.InsuranceListResponse;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

public class IssuranceDetailActivityTest extends AppTestCase {

    @Test
    public void showsAPolicyOfTheList() throws Exception {
        signIn();
        InsuranceListResponse.ResponseListObject policy = ApiManager.getApiInstance().getInsuranceList("application/json", "",
                "31010", "00:0a:95:9d:68:16", "27827", Collections.singletonMap("contactId", "2001")).execute().body()
                .getResponseListObject().get(1);
        IssuranceDetailActivity detail = Robolectric.buildActivity(IssuranceDetailActivity.class,
                new Intent().putExtra("insuranceList", policy)).setup().get();
        // The ids keep the layout's mixed edttxt and edtxtt spellings. Each field's text is joined
        // with a trailing '|', so one assertion covers all ten, an empty field still keeps its
        // slot, and a failure shows which field differs.
        int[] fields = {R.id.edttxt1, R.id.edttxt2, R.id.edtxtt3, R.id.edtxtt4, R.id.edtxtt5, R.id.edtxtt6, R.id.edtxtt7,
                R.id.edtxtt8, R.id.edtxtt9, R.id.edtxtt10};
        StringBuilder shown = new StringBuilder();
        for (int id : fields) {
            shown.append(((TextView) detail.findViewById(id)).getText()).append('|');
        }
        assertEquals("General Insurance|Health|Arogya General Insurance|Family Health Floater|Rahul Sharma|AG-HF-220913|1000000"
                + "|23600|Yearly|05/02/2022|", shown.toString());
    }
}
