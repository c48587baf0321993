/*
 * Exercises ProfileFolioActivity, whose first tab draws the family members' profile rows and whose
 * second tab shows folio details. Tests sign in, edit a member row behind its edit icons, save
 * through action_save, and check the toasts, the redrawn rows, a second instance of the screen and
 * the profile the server stored. Others remove the profile fragment while a failing request is
 * pending, cut the network after save, and pick a folio on the folio tab. member() waits until the
 * list has a row at the index and returns it.
 */
package com.norravik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.fragment.ClientProfileFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class ProfileFolioActivityTest extends AppTestCase {
    @Test
    public void aMembersEditsAreSavedAndABadEmailIsRefused() {
        signIn();
        ProfileFolioActivity screen = Robolectric.buildActivity(ProfileFolioActivity.class).setup().get();
        View member = member(screen, 1);
        member.findViewById(R.id.titleLayout).performClick();
        member.findViewById(R.id.imgEditEmail).performClick();
        EditText email = member.findViewById(R.id.editProfileEmail);
        // Nothing after "@", so the save must be refused with the e-mail message.
        email.setText("rahul.sharma@");
        shadowOf(screen).clickMenuItem(R.id.action_save);
        waitFor(() -> "Please enter a valid e-mail address".equals(ShadowToast.getTextOfLatestToast()));

        // The corrected email stays in place while the birth date is changed on the same row, and
        // both go out in one save.
        email.setText("rahul.s@mail.example");
        member.findViewById(R.id.imgEditDOB).performClick();
        member.findViewById(R.id.txtvwProfileDOB).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero here: 1982, 5, 9 is 9 June 1982, shown as 09/06/1982.
        picker.getDatePicker().updateDate(1982, 5, 9);
        shadowOf(Looper.getMainLooper()).idle();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(screen).clickMenuItem(R.id.action_save);
        waitFor(() -> "Profile updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        // member() reads the row again, since the list is redrawn after the save.
        assertEquals("09/06/1982", text(member(screen, 1), R.id.txtvwProfileDOB));

        // A second instance shows that the new date and email were kept after the save, not only
        // drawn on the first screen.
        ProfileFolioActivity again = Robolectric.buildActivity(ProfileFolioActivity.class).setup().get();
        // The cached profile is drawn at once; the server's refresh is awaited too, so no reply is left in flight.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && "09/06/1982".equals(text(member(again, 1), R.id.txtvwProfileDOB)));
        assertEquals("rahul.s@mail.example", text(member(again, 1), R.id.editProfileEmail));
    }

    @Test
    public void anEditedThirdAddressLineIsSent() throws IOException {
        signIn();
        ProfileFolioActivity screen = Robolectric.buildActivity(ProfileFolioActivity.class).setup().get();
        View me = member(screen, 0);
        me.findViewById(R.id.imgEditAddress3).performClick();
        ((EditText) me.findViewById(R.id.editAddress3)).setText("Kothrud, Pune");
        shadowOf(screen).clickMenuItem(R.id.action_save);
        waitFor(() -> "Profile updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Kothrud, Pune", text(member(screen, 0), R.id.editAddress3));
        // server() is asked for contact 2001's profile, so the new line must have reached the
        // server, not only the row on screen.
        assertEquals("Kothrud, Pune", server("profile", "{\"contactId\":\"2001\"}").getAsJsonArray("responseListObject")
                .get(0).getAsJsonObject().get("address3").getAsString());
    }

    /** A failed profile reply that arrives after the page is gone does not crash. */
    @Test
    public void leavingBeforeTheProfileRequestFails() {
        signIn();
        // With this contact id set, the profile request is the one expected to fail.
        OFAApplication.getInstance().setContactId(9999);
        ProfileFolioActivity screen = Robolectric.buildActivity(ProfileFolioActivity.class).setup().get();
        // The first load's progress dialog must be closed before the tabs are switched.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        TabLayout tabs = screen.findViewById(R.id.qms_tab_layout);
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        FragmentManager fragments = screen.getSupportFragmentManager();
        for (Fragment page : fragments.getFragments()) {
            if (page instanceof ClientProfileFragment) {
                // commitNow removes the page at once, so it is already gone when the wait below
                // begins.
                fragments.beginTransaction().remove(page).commitNow();
            }
        }
        // Five seconds of wall-clock time give the failing reply room to arrive after the page is
        // removed; the test passes if nothing throws meanwhile.
        long replied = System.currentTimeMillis() + 5000;
        waitFor(() -> System.currentTimeMillis() > replied);
    }

    @Test
    public void aNetworkDropAfterTheTokenClosesTheProgressDialog() {
        signIn();
        ProfileFolioActivity screen = Robolectric.buildActivity(ProfileFolioActivity.class).setup().get();
        // Only the edit icon is clicked, so save sends the values as loaded.
        member(screen, 0).findViewById(R.id.imgEditEmail).performClick();
        shadowOf(screen).clickMenuItem(R.id.action_save);
        // The network is removed after the save click, once the request has begun.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        waitFor(() -> screen.getString(R.string.msg_internet_not_available).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theFolioTabShowsTheChosenFolio() {
        signIn();
        ProfileFolioActivity screen = Robolectric.buildActivity(ProfileFolioActivity.class).setup().get();
        ((TabLayout) screen.findViewById(R.id.qms_tab_layout)).getTabAt(1).select();
        // The spinner exists only once the folio tab's page is built, so null is checked before
        // its count.
        waitFor(() -> screen.findViewById(R.id.select_folio_spinner) != null
                && ((Spinner) screen.findViewById(R.id.select_folio_spinner)).getCount() >= 2);
        Spinner folios = screen.findViewById(R.id.select_folio_spinner);
        for (int i = 0; i < folios.getCount(); i++) {
            if ("KS7788990011".equals(folios.getItemAtPosition(i))) {
                // There is no break, so if the folio number appears more than once the last match
                // is the one selected.
                folios.setSelection(i);
            }
        }
        // Runs the selection listener that fills in the holding mode and holder names.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Joint", text(screen, R.id.modeHoldingText));
        assertEquals("Rahul Sharma", text(screen, R.id.holder_1_name));
    }

    /** The row of the family member at the index, once the profile list is drawn. */
    private static View member(ProfileFolioActivity screen, int index) {
        LinearLayout rows = screen.findViewById(R.id.linearProfileList);
        // Waits until index is within the list, so getChildAt does not return null.
        waitFor(() -> rows.getChildCount() > index);
        return rows.getChildAt(index);
    }
}
