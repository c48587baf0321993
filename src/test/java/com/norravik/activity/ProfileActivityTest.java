package com.norravik.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norravik.AppTestCase;
import com.norravik.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ProfileActivityTest extends AppTestCase {
    @Test
    public void aBadEmailIsRefusedBeforeAnythingIsSent() {
        signIn();
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        LinearLayout rows = screen.findViewById(R.id.linearProfileList);
        waitFor(() -> rows.getChildCount() > 0);
        View me = rows.getChildAt(0);
        me.findViewById(R.id.imgEditEmail).performClick();
        ((EditText) me.findViewById(R.id.editProfileEmail)).setText("priya.sharma.mail.example");
        shadowOf(screen).clickMenuItem(R.id.action_save);
        assertEquals(screen.getString(R.string.msg_invalidEmail), ShadowToast.getTextOfLatestToast());
    }
}
