/*
 * Exercises ProfileActivity, whose family members are rows in linearProfileList, each shown in
 * full by clicking its titleLayout. After signIn() each test waits for the rows, edits fields
 * behind their edit icons, saves through the action_save menu item and checks the toast and the
 * rows redrawn afterwards. One test checks that a bad email is refused and two check that a new
 * birth date and address line survive the save. The last cuts the network after save and checks
 * that the progress dialog closes.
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

import com.norravik.AppTestCase;
import com.norravik.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileActivityTest extends AppTestCase {
    @Test
    public void aBadEmailIsRefusedBeforeAnythingIsSent() {
        signIn();
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        LinearLayout rows = screen.findViewById(R.id.linearProfileList);
        // The rows appear only after the profile reply has been drawn.
        waitFor(() -> rows.getChildCount() > 0);
        View me = rows.getChildAt(0);
        me.findViewById(R.id.imgEditEmail).performClick();
        ((EditText) me.findViewById(R.id.editProfileEmail)).setText("priya.sharma.mail.example");
        shadowOf(screen).clickMenuItem(R.id.action_save);
        // Checked right after the click with no wait, so the refusal must happen within the save
        // click itself.
        assertEquals(screen.getString(R.string.msg_invalidEmail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savingOneMemberKeepsItsMaritalStatusAndThePickedBirthDate() {
        signIn();
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        LinearLayout rows = screen.findViewById(R.id.linearProfileList);
        waitFor(() -> rows.getChildCount() > 1);
        View me = rows.getChildAt(0), spouse = rows.getChildAt(1);
        // The spouse's row is opened, then the first member's status is changed to Single, unsaved.
        open(spouse);
        open(me);
        ((Spinner) me.findViewById(R.id.marital_status_spinner)).setSelection(1);
        // Lets the spinner's selection listener run before the other row is touched.
        shadowOf(Looper.getMainLooper()).idle();

        open(spouse);
        // The edit icon first, then the date text, which brings up a DatePickerDialog.
        spouse.findViewById(R.id.imgEditDOB).performClick();
        spouse.findViewById(R.id.txtvwProfileDOB).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero: 1982, 5, 9 is 9 June 1982, which the row shows as
        // 09/06/1982.
        picker.getDatePicker().updateDate(1982, 5, 9);
        // Runs the picker's date-changed callbacks before OK is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(screen).clickMenuItem(R.id.action_save);
        waitFor(() -> "Profile updated successfully".equals(ShadowToast.getTextOfLatestToast()));

        // The rows are redrawn from the saved copy.
        View saved = rows.getChildAt(1);
        assertEquals("09/06/1982", text(saved, R.id.txtvwProfileDOB));
        // The spouse keeps Married; the unsaved Single on the first row has not leaked into this
        // member's save.
        assertEquals("Married", ((Spinner) saved.findViewById(R.id.marital_status_spinner)).getSelectedItem());
    }

    @Test
    public void anEditedThirdAddressLineIsKept() {
        signIn();
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        LinearLayout rows = screen.findViewById(R.id.linearProfileList);
        waitFor(() -> rows.getChildCount() > 1);
        View spouse = rows.getChildAt(1);
        open(spouse);
        spouse.findViewById(R.id.imgEditAddress3).performClick();
        ((EditText) spouse.findViewById(R.id.editAddress3)).setText("Aundh, Pune");
        shadowOf(screen).clickMenuItem(R.id.action_save);
        waitFor(() -> "Profile updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The row is read again from the list, which is redrawn after the save.
        assertEquals("Aundh, Pune", text(rows.getChildAt(1), R.id.editAddress3));
    }

    @Test
    public void aNetworkDropAfterTheTokenClosesTheProgressDialog() {
        signIn();
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        LinearLayout rows = screen.findViewById(R.id.linearProfileList);
        waitFor(() -> rows.getChildCount() > 0);
        // The email is made editable but left unchanged, so save proceeds with the current values.
        rows.getChildAt(0).findViewById(R.id.imgEditEmail).performClick();
        shadowOf(screen).clickMenuItem(R.id.action_save);
        // The network is removed only after save has started; the app then has to show
        // msg_internet_not_available and dismiss the progress dialog it opened.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        waitFor(() -> screen.getString(R.string.msg_internet_not_available).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Clicks the member's header to open the row, and idles the main looper so that this runs
     * before any field inside it is used.
     */
    private static void open(View member) {
        member.findViewById(R.id.titleLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
