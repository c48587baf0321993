/*
 * Opens the inbox, locates a seeded message by its position from the end, checks its title and
 * date, then taps it and checks that the chat intent names AskMeActivity and carries the message's
 * queue id.
 */
package com.norravik.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norravik.AppTestCase;
import com.norravik.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewInboxActivityTest extends AppTestCase {
    @Test
    public void listsTheAdvisorsMessagesAndOpensOne() {
        signIn();
        NewInboxActivity inbox = Robolectric.buildActivity(NewInboxActivity.class).setup().get();
        RecyclerView list = inbox.findViewById(R.id.inboxRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // newest first: the seed's two messages are the oldest
        int review = list.getAdapter().getItemCount() - 2;
        list.scrollToPosition(review);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(review).itemView;
        assertEquals("Portfolio review", ((TextView) row.findViewById(R.id.txtNotifyTitle)).getText().toString());
        assertEquals("2024-07-01 09:00:00", ((TextView) row.findViewById(R.id.txtNotifyDate)).getText().toString());

        row.performClick();
        Intent chat = shadowOf(inbox).getNextStartedActivity();
        assertEquals(AskMeActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1502", chat.getStringExtra("notifyQueueId"));
    }
}
