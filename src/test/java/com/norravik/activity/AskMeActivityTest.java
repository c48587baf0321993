/*
 * Exercises the advisor chat screen opened as from a notification: sending, receiving by poll,
 * deleting after a confirmation, and what is allowed offline. Replies come from the server; the
 * poll is run by calling the screen's timerTask directly, with a system property giving the
 * advisor's next reply. Every screen opened goes into opened so the @After step can pause it and
 * stop its timer. rows, row and shows read the list through its ListView, and synced waits until
 * the list and the database agree.
 */
package com.norravik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.response.DBGetChatDetail;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class AskMeActivityTest extends AppTestCase {
    /**
     * Controllers of every screen a test opened, in order, so each can be paused.
     */
    private final List<ActivityController<AskMeActivity>> opened = new ArrayList<>();

    /** Leaving the screen stops its poll timer. */
    @After
    public void leave() {
        for (ActivityController<AskMeActivity> screen : opened) {
            // Pausing through the controller drives the screen's own pause code.
            screen.pause();
        }
    }

    /** Opened as a tapped notification would open it; Android keeps the network state as a sticky broadcast. */
    private AskMeActivity open() {
        signIn();
        Context app = RuntimeEnvironment.getApplication();
        // Sent sticky, so a receiver the screen registers during setup gets the current network
        // state at once.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The queue id a notification tap would carry.
        Intent intent = new Intent(app, AskMeActivity.class).putExtra("notifyQueueId", "1501");
        opened.add(Robolectric.buildActivity(AskMeActivity.class, intent).setup());
        return opened.get(opened.size() - 1).get();
    }

    /** The list as the view knows it: rows added since the adapter's last change notice are not yet shown. */
    private static ListView rows(AskMeActivity a) {
        return a.findViewById(R.id.listView);
    }

    private static DBGetChatDetail row(AskMeActivity a, int i) {
        // Rows are the adapter's chat objects, read by position.
        return (DBGetChatDetail) rows(a).getItemAtPosition(i);
    }

    private static boolean shows(AskMeActivity a, String message) {
        for (int i = 0; i < rows(a).getCount(); i++) {
            if (row(a, i).getMessage().equals(message)) {
                return true;
            }
        }
        return false;
    }

    /** Waits until the list shows what the database holds, every message sent. */
    private static void synced(AskMeActivity a) {
        waitFor(() -> {
            for (int i = 0; i < rows(a).getCount(); i++) {
                // A comment id of 0 marks a row not yet confirmed by the server, so the list is
                // not synced while one is left.
                if (row(a, i).getNotificationCommentID() == 0) {
                    return false;
                }
            }
            // The count must be positive so an empty list before the first load does not pass, and
            // must equal the stored messages.
            return rows(a).getCount() > 0 && rows(a).getCount() == DatabaseManager.getInstance(a).getChatDetail().size();
        });
    }

    private static void send(AskMeActivity a, String text) {
        ((EditText) a.findViewById(R.id.edtMessage)).setText(text);
        a.findViewById(R.id.btnSend).performClick();
    }

    /** Long-presses a row and answers the confirmation with Yes. */
    private static void delete(AskMeActivity a, int position) {
        ListView list = a.findViewById(R.id.listView);
        // Calls the long-press listener directly; the listener is given a null view since only the
        // position is needed.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure, you want to delete ?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work the confirmed delete posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendsReceivesAndDeletesMessages() {
        AskMeActivity a = open();
        synced(a);
        assertEquals("Hello Priya, write to me here whenever you have a question.", row(a, 0).getMessage());
        int count = rows(a).getCount();

        send(a, "   ");
        // A message of only spaces adds no row.
        assertEquals(count, rows(a).getCount());

        send(a, "When is the next SIP due?");
        synced(a);
        // A sent message is appended, landing at the old count.
        assertEquals("When is the next SIP due?", row(a, count).getMessage());

        // The reply the server hands over on the next poll.
        System.setProperty("norravik.server.advisorReply", "On the 5th of each month.");
        // Runs the poll now instead of waiting for the timer.
        a.timerTask.run();
        waitFor(() -> shows(a, "On the 5th of each month."));

        // Deletes the message sent above, at the position it was appended.
        delete(a, count);
        waitFor(() -> "Chat message has been successfully deleted!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shows(a, "When is the next SIP due?"));
    }

    /** A copy of the user's last message that comes back with the next poll does not hold back the advisor's reply. */
    @Test
    public void aReplyThatComesWithAnEchoOfTheLastMessageIsShown() throws Exception {
        AskMeActivity a = open();
        synced(a);
        send(a, "Please call me after 5");
        synced(a);
        // Posts the same text straight to the server, so the next poll returns a copy of the
        // user's last message beside the reply.
        server("sendNotification", "{\"partyId\":\"1001\",\"contactId\":\"2001\",\"queryId\":\"1601\",\"notificationText\":\"Please call me after 5\"}");
        System.setProperty("norravik.server.advisorReply", "I will call you at 5:30.");
        a.timerTask.run();
        waitFor(() -> shows(a, "I will call you at 5:30."));
    }

    /** A message sent while the chat is being fetched (the token has arrived) is still sent. */
    @Test
    public void aMessageSentWhileTheChatIsFetchedIsSent() {
        AskMeActivity a = open();
        synced(a);
        // Replays the token reply, which starts a chat fetch while the send below is made.
        a.taskComplete(true, "getToken", null);
        send(a, "Is my mandate active?");
        synced(a);
        // The message must be the last row once synced, not lost to the fetch.
        assertEquals("Is my mandate active?", row(a, rows(a).getCount() - 1).getMessage());
    }

    @Test
    public void offlineOnlyUnsentMessagesCanBeDeleted() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored halfway through.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is how the screen sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        AskMeActivity offline = open();
        send(offline, "Hello?");
        assertEquals("Required internet connection to start the conversation.", ShadowToast.getTextOfLatestToast());
        // Nothing is added locally when the conversation cannot start.
        assertEquals(0, rows(offline).getCount());
        offline.finish();
        // Android pauses a finishing screen, which stops its network listener and poll.
        opened.remove(0).pause();

        // Only the first screen is offline; the second opens online so it can sync before going
        // offline again.
        shadowOf(cm).setActiveNetworkInfo(online);
        AskMeActivity a = open();
        synced(a);
        shadowOf(cm).setActiveNetworkInfo(null);
        // A synced row has reached the server, so deleting it offline is refused.
        delete(a, 0);
        assertEquals("Required internet connection to delete message.", ShadowToast.getTextOfLatestToast());

        // Sent offline, the message is kept locally with comment id 0.
        send(a, "Call me tomorrow");
        int pending = rows(a).getCount() - 1;
        assertEquals(0, row(a, pending).getNotificationCommentID());
        // A row that never reached the server can be deleted offline.
        delete(a, pending);
        assertEquals("Chat message has been successfully deleted!", ShadowToast.getTextOfLatestToast());
        assertFalse(shows(a, "Call me tomorrow"));
    }
}
