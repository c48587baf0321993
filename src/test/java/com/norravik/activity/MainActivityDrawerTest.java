/*
 * Tests the home screen's drawer actions on an activity built fresh by openHome before each test:
 * report requests confirmed in dialogs, screenshot sharing that first asks for storage permission,
 * replaying the tutorial overlay, and opening terms, privacy and the calculators index. Outcomes
 * are read through Robolectric shadows, as the latest dialog or toast and the intents the activity
 * started.
 */
package com.norravik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.activity.Calculators_and_Tools.CalculatorAndToolsIndexActivity;
import com.norravik.activity.Calculators_and_Tools.sipcalculator.SIPCalculatorActivity;
import com.norravik.application.OFAApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** The drawer of the home screen: e-mailed reports, sharing, the tutorial, terms, privacy and calculators. */
public class MainActivityDrawerTest extends AppTestCase {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void openHome() {
        signIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @Test
    public void mailsAReportOnceTheAddressIsConfirmed() {
        main.findViewById(R.id.txtTransactionProfitLossReport).performClick();
        assertEquals("You will receive email on priya.sharma@mail.example", dialogText());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The first dialog only names the address; its positive button sends the request, and the
        // success text arrives later in a new dialog, hence the polling.
        waitFor(() -> dialogText().startsWith("Your MF Profit & Loss (P&L) Report has been successfully generated"));
    }

    @Test
    public void capitalGainReportCoversTheChosenFinancialYear() {
        // This test depends on the static isRecordAvailable flag being true before the tap, so it
        // polls for it first.
        waitFor(() -> MainActivity.isRecordAvailable);
        main.findViewById(R.id.txtUnrealized).performClick();
        Dialog years = ShadowDialog.getLatestDialog();
        RecyclerView list = years.findViewById(R.id.calanderID);
        // Position 8 may lie below the visible rows, so the list is scrolled and the main looper
        // idled before its holder is fetched; choosing it sets startDate and endDate to the 1
        // April to 31 March bounds of financial year 2020-21.
        list.scrollToPosition(8);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(8).itemView.performClick();
        assertEquals("2020-04-01", main.startDate);
        assertEquals("2021-03-31", main.endDate);
        years.findViewById(R.id.btnSend).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> dialogText().startsWith("Your Capital Gain/Loss Report has been successfully generated"));
    }

    @Test
    public void aRefusedReportShowsTheServersReason() {
        // The request then carries contact id 9999, which the server does not know, and its reason
        // is expected verbatim in a toast.
        OFAApplication.getInstance().setContactId(9999);
        main.findViewById(R.id.txtTenTransactionDetail).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Investor not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theFirstShareTapAsksForStorageAndTheNextSharesTheScreenshot() {
        shadowOf(main).clickMenuItem(R.id.searchScreenShotID);
        // Without the permission, the first tap only requests WRITE_EXTERNAL_STORAGE; Robolectric
        // records that as the last requested permission and as a started
        // ACTION_REQUEST_PERMISSIONS intent, and the null check shows no share chooser followed.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(main).clickMenuItem(R.id.searchScreenShotID);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.norravik.provider", uri.getAuthority());
        File png = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Screenshots/mantis_image.png");
        assertTrue(png.length() > 0);
    }

    @Test
    public void theTutorialCanBeShownAgain() {
        // OverlayCount 1 is written with commit(), which finishes before the new activity is
        // built, so that activity starts without the tutorial's "Next" button; tapping
        // showoverlayID and idling the looper shows it again.
        main.getSharedPreferences("ApiOptimization", Context.MODE_PRIVATE).edit().putInt("OverlayCount", 1).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(shows(controller.get(), "Next"));
        controller.get().findViewById(R.id.showoverlayID).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(controller.get(), "Next"));
    }

    @Test
    public void termsAndPrivacyOpenFromTheDrawer() {
        main.findViewById(R.id.txtTermsAndCondition).performClick();
        Intent terms = shadowOf(main).getNextStartedActivity();
        TermsAndConditionActivity screen = Robolectric.buildActivity(TermsAndConditionActivity.class, terms).setup().get();
        // Opened from the drawer, the terms screen is read-only with btnAccept hidden; during
        // onboarding the same screen is accepted with that button.
        assertEquals(View.GONE, screen.findViewById(R.id.btnAccept).getVisibility());
        TextView text = screen.findViewById(R.id.txtTerms);
        waitFor(() -> text.getText().toString().startsWith("Mutual fund investments are subject to market risks"));

        main.findViewById(R.id.txtPrivacyPolicy).performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy-policy.example/home", privacy.getDataString());
    }

    @Test
    public void calculatorsOpenFromTheirIndex() {
        main.findViewById(R.id.txtCalculators).performClick();
        Intent index = shadowOf(main).getNextStartedActivity();
        CalculatorAndToolsIndexActivity screen = Robolectric.buildActivity(CalculatorAndToolsIndexActivity.class, index).setup().get();
        ListView list = screen.findViewById(R.id.listCalculators);
        assertEquals(11, list.getCount());
        assertEquals("SIP Calculator", list.getItemAtPosition(1));
        // performItemClick with a null view and position 1 is enough to reach the list's
        // item-click handling, which must start SIPCalculatorActivity.
        list.performItemClick(null, 1, 1);
        assertEquals(SIPCalculatorActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Searches the whole decor view for views whose text matches the given string; an empty result
     * means nothing on screen shows it.
     */
    private static boolean shows(MainActivity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
