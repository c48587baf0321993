package com.norravik.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.material.tabs.TabLayout;
import com.norravik.AppTestCase;
import com.norravik.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileFolioActivityTest extends AppTestCase {
    @Test
    public void aMembersEditsAreSavedAndABadEmailIsRefused() {
        signIn();
        ProfileFolioActivity screen = Robolectric.buildActivity(ProfileFolioActivity.class).setup().get();
        View member = member(screen, 1);
        member.findViewById(R.id.titleLayout).performClick();
        member.findViewById(R.id.imgEditEmail).performClick();
        EditText email = member.findViewById(R.id.editProfileEmail);
        email.setText("rahul.sharma@");
        shadowOf(screen).clickMenuItem(R.id.action_save);
        waitFor(() -> "Please enter a valid e-mail address".equals(ShadowToast.getTextOfLatestToast()));

        email.setText("rahul.s@mail.example");
        member.findViewById(R.id.imgEditDOB).performClick();
        member.findViewById(R.id.txtvwProfileDOB).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(1982, 5, 9);
        shadowOf(Looper.getMainLooper()).idle();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(screen).clickMenuItem(R.id.action_save);
        waitFor(() -> "Profile updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("09/06/1982", text(member(screen, 1), R.id.txtvwProfileDOB));

        ProfileFolioActivity again = Robolectric.buildActivity(ProfileFolioActivity.class).setup().get();
        // The cached profile is drawn at once; the server's refresh is awaited too, so no reply is left in flight.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && "09/06/1982".equals(text(member(again, 1), R.id.txtvwProfileDOB)));
        assertEquals("rahul.s@mail.example", text(member(again, 1), R.id.editProfileEmail));
    }

    @Test
    public void theFolioTabShowsTheChosenFolio() {
        signIn();
        ProfileFolioActivity screen = Robolectric.buildActivity(ProfileFolioActivity.class).setup().get();
        ((TabLayout) screen.findViewById(R.id.qms_tab_layout)).getTabAt(1).select();
        waitFor(() -> screen.findViewById(R.id.select_folio_spinner) != null
                && ((Spinner) screen.findViewById(R.id.select_folio_spinner)).getCount() >= 2);
        Spinner folios = screen.findViewById(R.id.select_folio_spinner);
        for (int i = 0; i < folios.getCount(); i++) {
            if ("KS7788990011".equals(folios.getItemAtPosition(i))) {
                folios.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Joint", text(screen, R.id.modeHoldingText));
        assertEquals("Rahul Sharma", text(screen, R.id.holder_1_name));
    }

    /** The row of the family member at the index, once the profile list is drawn. */
    private static View member(ProfileFolioActivity screen, int index) {
        LinearLayout rows = screen.findViewById(R.id.linearProfileList);
        waitFor(() -> rows.getChildCount() > index);
        return rows.getChildAt(index);
    }
}
