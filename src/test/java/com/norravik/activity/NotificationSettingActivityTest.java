/*
 * Taps the automatic-notification toggle off and back on, checking the message each tap shows and
 * reading the server's stored flag back with a direct API call after each.
 */
package com.norravik.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ToggleButton;

import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.callback.ApiManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.HashMap;

public class NotificationSettingActivityTest extends AppTestCase {
    @Test
    public void eachTapTellsTheUserAndTheServerKeepsTheChoice() throws IOException {
        signIn();
        NotificationSettingActivity screen = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        ToggleButton toggle = screen.findViewById(R.id.notification_toggle);
        // The first tap waits until the toggle shows checked, the seed's starting state, so the
        // test always starts from notifications on.
        waitFor(toggle::isChecked);

        toggle.performClick();
        waitFor(() -> dialogText().startsWith("Automatic notifications are turned off"));
        assertEquals(1, serverFlag());

        toggle.performClick();
        waitFor(() -> dialogText().startsWith("Automatic notifications are turned On"));
        assertEquals(0, serverFlag());
    }

    /** The flag the server holds for the seed investor: 0 on, 1 off. */
    private static int serverFlag() throws IOException {
        // The body's key is partyID, but its value 2001 is the id the other tests send as
        // contactId.
        HashMap<String, Object> body = new HashMap<>();
        body.put("partyID", "2001");
        return ApiManager.getApiInstance().getUpPushNotification("application/json", "", "31010", "00:0a:95:9d:68:16", "27827", body)
                .execute().body().getResponseObject();
    }
}
