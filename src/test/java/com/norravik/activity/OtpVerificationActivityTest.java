/*
 * Drives the OTP sign-in screen under Robolectric by handing it SMS Retriever broadcasts. The
 * first test registers through RegistrationActivity while System.out is captured, reads the
 * six-digit code from the captured text, and builds OtpVerificationActivity from the intent
 * registration started. It then lets the push-token fetch fail and delivers the code as a
 * retrieved SMS. The second test sends a timeout and a message with no code. sms() builds each
 * broadcast and boxes() reads the six boxes back as one string.
 */
package com.norravik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.github.mikephil.charting.animation.App;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.model.response.AuthorizeResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The OTP screen: the code arrives by SMS (SMS Retriever broadcast), and sign-in carries the push token the app got. */
public class OtpVerificationActivityTest extends AppTestCase {
    /**
     * The boxes in reading order; boxes() joins their text in this order, so a code such as 123456
     * reads back only if digit i went into box i.
     */
    private static final int[] BOXES = {R.id.edtFirstKeyword, R.id.edtSecondKeyword, R.id.edtThirdKeyword, R.id.edtFourthdKeyword,
            R.id.edtFifthdKeyword, R.id.edtSixthKeyword};

    @Test
    public void theCodeFromTheSmsIsFilledInAndSignsInWithoutAPushToken() throws Exception {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        ((EditText) registration.findViewById(R.id.edtPanNumber)).setText("ABCPS1234K");
        ((EditText) registration.findViewById(R.id.edtEmailOrPhoneNumber)).setText("9876543210");
        // The server stand-in logs the OTP it would send by SMS.
        PrintStream console = System.out;
        // Everything printed while the registration request runs lands in this buffer; autoflush
        // true pushes each println straight into it.
        ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
        System.setOut(new PrintStream(serverLog, true));
        try {
            registration.findViewById(R.id.btnSubmit).performClick();
            // Once registration starts its next screen, the request has finished and the printed
            // code is already in serverLog.
            waitFor(() -> shadowOf(registration).peekNextStartedActivity() != null);
        } finally {
            // Restored in finally so that a failed wait does not leave later tests printing into
            // this buffer.
            System.setOut(console);
        }
        // Exactly six digits after the PAN and mobile entered above; group(1) is the code the
        // later SMS carries.
        Matcher sent = Pattern.compile("OTP for PAN ABCPS1234K / mobile 9876543210: (\\d{6})").matcher(serverLog.toString());
        // find() must succeed before group(1) is read, or group throws IllegalStateException.
        assertTrue(sent.find());
        // Built from the intent registration started, so the screen gets the extras registration
        // put there.
        OtpVerificationActivity screen = Robolectric.buildActivity(OtpVerificationActivity.class,
                shadowOf(registration).getNextStartedActivity()).setup().get();

        // No Firebase project exists here: the token fetch fails and the app keeps its empty token.
        Task<String> token = FirebaseMessaging.getInstance().getToken();
        waitFor(token::isComplete);
        assertFalse(token.isSuccessful());
        // Runs the app's own completion listener for the token task before the stored token is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", OFAApplication.getInstance().getNotificationTokenId());

        // A successful retrieval whose text has the six digits after the "<#> " prefix; the screen
        // has to pull them out into the boxes.
        sms(CommonStatusCodes.SUCCESS, "<#> " + sent.group(1) + " is your OTP to sign in. FA+9qCX9VSu");
        assertEquals(sent.group(1), boxes(screen));
        // Sign-in goes ahead with the empty token and leads to the next screen.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TermsAndConditionActivity.class.getName(), next.getComponent().getClassName());
        // The AuthorizeResponse passed as "ARNList" must carry party id 1001 in its first list
        // entry.
        assertEquals(1001, (int) ((AuthorizeResponse) next.getSerializableExtra("ARNList")).getResponseListObject().get(0).getPartyId());
    }

    @Test
    public void aTimeoutOrAMessageWithoutACodeLeavesTheBoxesEmpty() {
        OtpVerificationActivity screen = Robolectric.buildActivity(OtpVerificationActivity.class).setup().get();
        // A TIMEOUT status with a null message extra.
        sms(CommonStatusCodes.TIMEOUT, null);
        // SUCCESS, but the text holds no run of digits, so there is nothing to fill in.
        sms(CommonStatusCodes.SUCCESS, "<#> Your advisor has sent you a message. FA+9qCX9VSu");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", boxes(screen));
        assertNull(ShadowToast.getLatestToast());
    }

    /** What Play services sends (holding SmsRetriever.SEND_PERMISSION) when a message with the app's hash arrives or the wait ends. */
    private static void sms(int status, String message) {
        // Lets a receiver registered with SEND_PERMISSION as its required permission accept the
        // broadcast sent from App.getContext().
        shadowOf((Application) App.getContext()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, new Status(status))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        App.getContext().sendBroadcast(retrieved);
        // Broadcast delivery is posted to the main looper; idling runs the receiver before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String boxes(OtpVerificationActivity screen) {
        // An empty box adds nothing, so the result is "" when every box is empty and shorter than
        // six characters when only some are filled.
        StringBuilder code = new StringBuilder();
        for (int id : BOXES) {
            code.append(((EditText) screen.findViewById(id)).getText());
        }
        return code.toString();
    }
}
