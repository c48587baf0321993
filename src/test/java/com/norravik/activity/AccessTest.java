/*
 * Drives unlocking a signed-in app with Robolectric: PIN entry on the launcher, the fingerprint
 * screen scripted through the shadow fingerprint sensor, and the advisor splash that caches the
 * advisor and hands over to the home screen. Every test starts from signIn(), so the stored PIN is
 * "1234". Server behaviour is switched by system properties (maintenance, suspended, disabled)
 * that a test sets before the calls and clears in finally, so later tests in the same JVM see the
 * usual replies. The private helpers build the launcher and fingerprint states, and
 * assertLoggedOut holds the one outcome both logout paths must reach.
 */
package com.norravik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.application.OfaSharedPreferences;
import com.norravik.device.AndroidKeyStore;
import com.norravik.manager.DatabaseManager;
import com.norravik.server.ApiServer;
import com.norravik.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.security.Security;
import java.time.Duration;

/** Unlocking a signed-in app, the advisor splash, and what the server or the user can end a session with. */
public class AccessTest extends AppTestCase {

    @Test
    public void theLauncherRefusesAWrongPinAndTheStoredOneOpensTheAdvisorSplash() {
        signIn();
        // Started as the home screen starts it, so the launcher decides between the PIN field and
        // the fingerprint screen.
        EnterPinActivity a = launch();
        type(a, R.id.edtEnterPin, "4321");
        a.findViewById(R.id.btnUnlock).performClick();
        // A wrong PIN is reported on the input layout, not in a dialog.
        assertEquals("Incorrect PIN, please try again.",
                ((TextInputLayout) a.findViewById(R.id.input_layout_enter_pin)).getError().toString());
        // getNextStartedActivity consumes the recorded start, so null here proves the wrong PIN
        // opened nothing.
        assertNull(shadowOf(a).getNextStartedActivity());

        type(a, R.id.edtEnterPin, "1234");
        a.findViewById(R.id.btnUnlock).performClick();
        // next() keeps running the main looper until the unlock's server reply starts the splash.
        assertEquals(RMActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void aMatchingFingerprintOpensTheAdvisorSplash() {
        // fingerprintScreen() waits until the advisor name is shown, so the screen's own server
        // call has finished before the scan.
        FingerPrintActivity a = fingerprintScreen();
        // Calls the success callback of whatever authentication the screen registered with the
        // sensor.
        sensor().authenticationSucceeds();
        assertEquals("Unlocked", text(a, R.id.txtID));
        assertEquals(RMActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void aFailedScanOffersThePin() {
        FingerPrintActivity a = fingerprintScreen();
        // A failed scan keeps the screen open, shows the failure text and reveals the layout
        // holding the skip option.
        sensor().authenticationFails();
        assertEquals(a.getString(R.string.authenticationFail), text(a, R.id.txtID));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layID).getVisibility());
        a.findViewById(R.id.skipID).performClick();

        Intent pin = next(a);
        assertEquals(EnterPinActivity.class.getName(), pin.getComponent().getClassName());
        // Building the PIN screen from the very intent checks that the hand-over leads to a
        // working PIN field.
        EnterPinActivity enterPin = Robolectric.buildActivity(EnterPinActivity.class, pin).setup().get();
        assertNotNull(enterPin.findViewById(R.id.edtEnterPin));
    }

    @Test
    public void withTheServerUnreachableTheFingerprintScreenStillWaitsForTheFinger() throws Exception {
        // The launcher hand-over runs while the server is still up; only the fingerprint screen
        // meets the dead server.
        Intent screen = fingerprintLaunch();
        // Kept so the server comes back on the port the base-URL property already names.
        int port = server.getPort();
        server.stop();
        try {
            FingerPrintActivity a = Robolectric.buildActivity(FingerPrintActivity.class, screen).setup().get();
            // Once the token call has failed, the screen shows the default picture and waits for the finger.
            waitFor(() -> a.findViewById(R.id.progressbar).getVisibility() == View.INVISIBLE
                    || shadowOf(a).peekNextStartedActivity() != null);
            // Advances the looper clock by two seconds, so any delayed start has time to fire
            // before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNull(shadowOf(a).getNextStartedActivity());
            sensor().authenticationSucceeds();
            assertEquals(RMActivity.class.getName(), next(a).getComponent().getClassName());
        } finally {
            // The server field is static and shared by every test class; restarting in finally
            // keeps a failure here from breaking later tests.
            server = ApiServer.start(port);
        }
    }

    @Test
    public void theAdvisorSplashCachesTheAdvisorAndLeadsHome() {
        signIn();
        RMActivity a = Robolectric.buildActivity(RMActivity.class).setup().get();
        // The advisor name appears only once the server reply has been handled.
        waitFor(() -> text(a, R.id.textviewRm).contains("Mr. Arvind Menon"));
        assertNotNull(DatabaseManager.getInstance(a).getRmData());
        // Moves the looper clock five seconds on, so a delayed hand-over from the splash can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        // The splash leaves the signed-in flag set.
        assertEquals(true, OfaSharedPreferences.getObject("is_login"));
    }

    @Test
    public void aServerUnderMaintenanceShowsTheMaintenanceScreen() {
        signIn();
        System.setProperty("norravik.server.maintenance", "true");
        try {
            EnterPinActivity a = launch();
            type(a, R.id.edtEnterPin, "1234");
            a.findViewById(R.id.btnUnlock).performClick();
            // With the maintenance property on, the unlock's server call leads to the maintenance
            // screen instead of the splash.
            assertEquals(AppMaintenance.class.getName(), next(a).getComponent().getClassName());
        } finally {
            System.clearProperty("norravik.server.maintenance");
        }
    }

    @Test
    public void theServerCanSuspendTheAppOrLogTheInvestorOut() {
        signIn();
        try {
            System.setProperty("norravik.server.suspended", "ABCPS1234K");
            MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The suspend window shows only after the home screen's server call answers.
            waitFor(() -> a.findViewById(R.id.suspendWindow).getVisibility() == View.VISIBLE);
            assertEquals("Close", text(a, R.id.enableDisableSuspendButton));
            a.findViewById(R.id.enableDisableSuspendButton).performClick();
            // Close on a suspended app returns to the PIN screen and keeps the PIN, so it is not a
            // logout.
            assertEquals(EnterPinActivity.class.getName(), next(a).getComponent().getClassName());
            assertEquals("1234", OfaSharedPreferences.getObject("pin"));

            System.clearProperty("norravik.server.suspended");
            // The same window and button serve a disabled investor, but the button then reads
            // Logout.
            System.setProperty("norravik.server.disabled", "ABCPS1234K");
            MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> "Logout".equals(text(b, R.id.enableDisableSuspendButton)));
            b.findViewById(R.id.enableDisableSuspendButton).performClick();
            assertLoggedOut(b);
        } finally {
            System.clearProperty("norravik.server.suspended");
            System.clearProperty("norravik.server.disabled");
        }
    }

    @Test
    public void loggingOutFromTheDrawerClearsTheSession() {
        signIn();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.txtLogout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling the confirmation keeps the session, so the stored PIN survives.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("1234", OfaSharedPreferences.getObject("pin"));

        a.findViewById(R.id.txtLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertLoggedOut(a);
    }

    /**
     * A logout opens registration with CLEAR_TASK so nothing of the old session stays on the back
     * stack, removes the PIN and the cached advisor, and finishes the screen.
     */
    private static void assertLoggedOut(Activity a) {
        Intent next = next(a);
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(OfaSharedPreferences.getObject("pin"));
        assertNull(DatabaseManager.getInstance(a).getRmData());
        assertTrue(a.isFinishing());
    }

    /** The launcher with the fingerprint lock on, on a phone with an enrolled finger, hands over to the fingerprint screen. */
    private FingerPrintActivity fingerprintScreen() {
        // The launch is prepared first, then the fingerprint screen is built from the intent the
        // launcher started.
        FingerPrintActivity a = Robolectric.buildActivity(FingerPrintActivity.class, fingerprintLaunch()).setup().get();
        waitFor(() -> text(a, R.id.textviewRm).contains("Mr. Arvind Menon"));
        return a;
    }

    private static Intent fingerprintLaunch() {
        signIn();
        // The preference that makes the launcher choose the fingerprint screen.
        OfaSharedPreferences.putObject(Constant.IS_USING_FINGERPRINT, true);
        // Security.addProvider adds nothing and returns -1 when a provider of that name is already
        // installed, so repeating this in each test is harmless.
        Security.addProvider(new AndroidKeyStore());
        // Hardware and one enrolled finger are both set, since the launcher is expected to hand
        // over only with both.
        sensor().setIsHardwareDetected(true);
        sensor().setDefaultFingerprints(1);
        Intent next = next(launch());
        // Fails the test early if the launcher picked the PIN screen instead.
        assertEquals(FingerPrintActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static ShadowFingerprintManager sensor() {
        // The shadow of the application's FingerprintManager, through which tests script scans.
        return Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
    }

    private static EnterPinActivity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), EnterPinActivity.class);
        // setup() runs create, start and resume, so the screen is ready for input.
        return Robolectric.buildActivity(EnterPinActivity.class, main).setup().get();
    }
}
