/*
 * Checks that the advisor screen, built after signIn, fills its name, ARN and EUIN views once the
 * server's data arrives.
 */
package com.norravik.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.norravik.AppTestCase;
import com.norravik.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IFADetailsActivityTest extends AppTestCase {
    @Test
    public void showsTheAdvisorFetchedFromTheServer() {
        signIn();
        IFADetailsActivity screen = Robolectric.buildActivity(IFADetailsActivity.class).setup().get();
        TextView name = screen.findViewById(R.id.txtIfaName);
        // The name view starts empty, so waiting for any text marks the moment the data is bound;
        // asserting earlier would compare blanks.
        waitFor(() -> name.length() > 0);
        assertEquals("Mr. Arvind Menon", name.getText().toString());
        assertEquals("ARN-104512", ((TextView) screen.findViewById(R.id.txtIfaArn)).getText().toString());
        assertEquals("E204518", ((TextView) screen.findViewById(R.id.txtIfaEuin)).getText().toString());
    }
}
