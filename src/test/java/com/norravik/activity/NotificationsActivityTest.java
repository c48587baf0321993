package com.norravik.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.application.OFAApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NotificationsActivityTest extends AppTestCase {

    @Test
    public void listsTheUnreadOnesAndDropsOneReadInTheChat() {
        signIn();
        NotificationsActivity a = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.my_recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Portfolio review", ((TextView) list.getChildAt(0).findViewById(R.id.txtNotifyTitle)).getText().toString());

        list.getChildAt(0).performClick();
        Intent chat = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("1502", chat.getStringExtra("notifyQueueId"));
        AskMeActivity askMe = Robolectric.buildActivity(AskMeActivity.class, chat).setup().get();
        waitFor(() -> ((ListView) askMe.findViewById(R.id.listView)).getCount() > 0);
        askMe.finish();

        shadowOf(a).receiveResult(chat, Activity.RESULT_CANCELED, null);
        TextView empty = a.findViewById(R.id.empty_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("You do not have any Unread Notifications", empty.getText().toString());
    }

    @Test
    public void anUnknownInvestorGetsAPlainError() {
        signIn();
        OFAApplication.getInstance().setContactId(9999);
        Robolectric.buildActivity(NotificationsActivity.class).setup();
        waitFor(() -> "Something went wrong. Please try again!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
