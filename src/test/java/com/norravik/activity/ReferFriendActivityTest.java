/*
 * Tests ReferFriendActivity against a contacts provider built from PhoneContacts and registered
 * under ContactsContract.AUTHORITY, with READ_CONTACTS granted before the screen is created. One
 * test picks a contact, chooses its second number in SingleContactActivity, and checks the smsto
 * intent and message text. The other picks a contact whose number is refused, then types a name
 * and number by hand. row() scrolls a RecyclerView to a position and returns that row's view.
 */
package com.norravik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.device.PhoneContacts;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The phone's address book is the device stand-in's: Anil Kumar (two mobiles), Meera Iyer, an office landline. */
public class ReferFriendActivityTest extends AppTestCase {
    /**
     * Created anew by openWithContacts before each test.
     */
    private ReferFriendActivity refer;

    @Before
    public void openWithContacts() {
        signIn();
        // The provider has to be registered before the screen is built, since setup() is where the
        // contacts are read.
        Robolectric.buildContentProvider(PhoneContacts.class).create(ContactsContract.AUTHORITY);
        // Granted before buildActivity so the screen can read contacts as soon as it is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        refer = Robolectric.buildActivity(ReferFriendActivity.class).setup().get();
    }

    @Test
    public void aPickedContactIsInvitedBySmsOnTheChosenNumber() {
        refer.findViewById(R.id.btnSelectContact).performClick();
        row(refer, R.id.rvContacts, 0).performClick();
        Intent picked = shadowOf(refer).getNextStartedActivity();
        // The picked contact's name travels to SingleContactActivity as KEY_NAME.
        assertEquals("Anil Kumar", picked.getStringExtra("KEY_NAME"));

        SingleContactActivity numbers = Robolectric.buildActivity(SingleContactActivity.class, picked).setup().get();
        // Position 1 is the contact's second mobile number.
        row(numbers, R.id.rvSingleContacts, 1).performClick();
        numbers.findViewById(R.id.imageSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        numbers.findViewById(R.id.btnRefer).performClick();
        Intent sms = shadowOf(numbers).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The chosen number, as the intent will dial it.
        assertEquals("smsto:9833344556", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").startsWith("Hi Anil Kumar, Priya Sharma invites you"));
    }

    @Test
    public void aNumberThatIsNoIndianMobileIsRefused() {
        refer.findViewById(R.id.btnSelectContact).performClick();
        // Row 2 is the office landline; no screen starts and a dialog shows msg_invalidNumber
        // instead.
        row(refer, R.id.rvContacts, 2).performClick();
        assertNull(shadowOf(refer).getNextStartedActivity());
        assertEquals(refer.getString(R.string.msg_invalidNumber), dialogText());

        refer.findViewById(R.id.btnContactDetails).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText name = refer.findViewById(R.id.edtFriendName);
        ((EditText) refer.findViewById(R.id.edtFriendNumber)).setText("+91 98200 11223");
        refer.findViewById(R.id.btnRefer).performClick();
        assertEquals("Please enter name", name.getError().toString());
        name.setText("Ravi");
        ((EditText) refer.findViewById(R.id.edtFriendNumber)).setText("020 2567 8901");
        // Kept so the test can prove a new dialog opened for this refusal, rather than the earlier
        // one still being on screen.
        Dialog earlier = ShadowDialog.getLatestDialog();
        refer.findViewById(R.id.btnRefer).performClick();
        assertNotSame(earlier, ShadowDialog.getLatestDialog());
        assertEquals(refer.getString(R.string.msg_invalidNumber), dialogText());
        assertNull(shadowOf(refer).getNextStartedActivity());
    }

    private static View row(Activity screen, int listId, int index) {
        // Idling first lets the adapter bind its rows before the scroll.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(listId);
        list.scrollToPosition(index);
        // The scroll is laid out only once the looper runs; findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(index).itemView;
    }
}
