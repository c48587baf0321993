/*
 * Walks the onboarding chain from registration through OTP, terms and advisor choice to PIN setup,
 * building each screen from the intent its predecessor started. register() captures the printed
 * OTP into the otp field, which enterOtp and verified() then use, so register must run before any
 * OTP entry. Values each step stores are read back from OfaSharedPreferences.
 */
package com.norravik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.application.OfaSharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Onboarding: each screen started with the intent its caller sent, for the server's seed investor. */
public class OnboardingTest extends AppTestCase {
    /**
     * enterOtp gives box i digit i of the code, so this order must match the digit order.
     */
    private static final int[] OTP_BOXES = {R.id.edtFirstKeyword, R.id.edtSecondKeyword, R.id.edtThirdKeyword,
            R.id.edtFourthdKeyword, R.id.edtFifthdKeyword, R.id.edtSixthKeyword};
    /**
     * Set by register(); null if no matching OTP line was printed.
     */
    private String otp;

    @Test
    public void registeringSendsAnOtpAndOpensTheOtpScreen() {
        Intent next = register("ABCPS1234K", "9876543210");
        assertEquals(OtpVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(otp);
    }

    @Test
    public void anInvalidPanOrMobileShowsTheMessage() {
        RegistrationActivity a = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // "ABCP1234K" has four leading letters where "ABCPS1234K" has five, so the PAN check
        // fails; the GO action on the mobile field runs validation without the submit button.
        type(a, R.id.edtPanNumber, "ABCP1234K");
        type(a, R.id.edtEmailOrPhoneNumber, "9876543210");
        ((EditText) a.findViewById(R.id.edtEmailOrPhoneNumber)).onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("Invalid PAN", error(a, R.id.input_layout_pan));

        type(a, R.id.edtPanNumber, "ABCPS1234K");
        // A valid PAN with a five-digit mobile; this error appears on input_layout_password, and
        // neither attempt starts a next screen.
        type(a, R.id.edtEmailOrPhoneNumber, "98765");
        ((EditText) a.findViewById(R.id.edtEmailOrPhoneNumber)).onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("Invalid Mobile Number", error(a, R.id.input_layout_password));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aWrongOtpIsRefusedAndTheSentOneOpensTheTerms() {
        OtpVerificationActivity a = Robolectric.buildActivity(OtpVerificationActivity.class,
                register("ABCPS1234K", "9876543210")).setup().get();
        // Picks a code sure to differ from the real OTP: "654321" when the OTP is "123456",
        // otherwise "123456".
        enterOtp(a, otp.equals("123456") ? "654321" : "123456");
        waitFor(() -> "OTP does not match".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());

        // The same screen then accepts the real code, and its intent to the terms screen carries
        // the ARNList extra on.
        enterOtp(a, otp);
        Intent terms = next(a);
        assertEquals(TermsAndConditionActivity.class.getName(), terms.getComponent().getClassName());
        assertNotNull(terms.getSerializableExtra("ARNList"));
    }

    @Test
    public void acceptingTheTermsOpensTheAdvisorChoice() {
        TermsAndConditionActivity a = Robolectric.buildActivity(TermsAndConditionActivity.class, verified()).setup().get();
        assertTrue(text(a, R.id.txtTerms).startsWith("Mutual fund investments are subject to market risks"));
        a.findViewById(R.id.btnAccept).performClick();
        Intent next = next(a);
        assertEquals(SelectArnActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getSerializableExtra("ARNList"));
    }

    @Test
    public void choosingTheAdvisorStoresItsIdsAndOpensThePinSetup() {
        // Built from the intent the OTP screen sends to the terms screen, which already carries
        // ARNList, so the terms step itself is skipped.
        SelectArnActivity a = Robolectric.buildActivity(SelectArnActivity.class, verified()).setup().get();
        assertEquals("Menon Wealth Advisors", text(a, R.id.textviewSelectedRm));
        a.findViewById(R.id.btnSubmit).performClick();

        assertEquals(SetUpPinActivity.class.getName(), next(a).getComponent().getClassName());
        // Submitting the advisor stores the investor's ids, e-mail and name in
        // OfaSharedPreferences and schedules job 1, whose extras name the profile request.
        assertEquals(1001, OfaSharedPreferences.getObject("partyId"));
        assertEquals(2001, OfaSharedPreferences.getObject("contactId"));
        assertEquals("priya.sharma@mail.example", OfaSharedPreferences.getObject("emailId"));
        assertEquals("Mrs. Priya Sharma", OfaSharedPreferences.getObject("username"));
        JobScheduler jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        assertEquals("Partner_Info_Profile", jobs.getPendingJob(1).getExtras().getString("myRequest"));
    }

    @Test
    public void aDifferingConfirmationIsRefusedAndAMatchingPinIsStored() {
        SelectArnActivity arn = Robolectric.buildActivity(SelectArnActivity.class, verified()).setup().get();
        arn.findViewById(R.id.btnSubmit).performClick();
        SetUpPinActivity a = Robolectric.buildActivity(SetUpPinActivity.class, next(arn)).setup().get();
        type(a, R.id.edtPin, "1357");
        type(a, R.id.edtPinRetype, "1358");
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals("PIN and Confirm PIN are not matching", error(a, R.id.input_layout_Repin));
        assertNull(shadowOf(a).getNextStartedActivity());

        // USE_FINGERPRINT is an install-time permission, which the phone grants.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        type(a, R.id.edtPinRetype, "1357");
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals(RMActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("1357", OfaSharedPreferences.getObject("pin"));
        // userId 3001 is stored from the server's reply to the PIN submission.
        assertEquals(3001, OfaSharedPreferences.getObject("userId"));
        // It moves on once, on the server's reply.
        waitFor(() -> a.progressDialog == null);
        assertNull(shadowOf(a).getNextStartedActivity());

        // With the login disabled, the reply sends the investor back to registration, and no dashboard opens.
        System.setProperty("norravik.server.disabled", "ABCPS1234K");
        try {
            SetUpPinActivity b = Robolectric.buildActivity(SetUpPinActivity.class).setup().get();
            type(b, R.id.edtPin, "1357");
            type(b, R.id.edtPinRetype, "1357");
            b.findViewById(R.id.btnSubmit).performClick();
            assertEquals(RegistrationActivity.class.getName(), next(b).getComponent().getClassName());
        } finally {
            System.clearProperty("norravik.server.disabled");
        }
    }

    /** Registers on the registration screen; the server stand-in sends the OTP by printing it, as an SMS would. */
    private Intent register(String pan, String mobile) {
        RegistrationActivity a = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(a, R.id.edtPanNumber, pan);
        type(a, R.id.edtEmailOrPhoneNumber, mobile);
        // System.out is swapped for an autoflushing buffer only around the submit and next() calls
        // and restored in finally, so an exception cannot leave output redirected.
        PrintStream out = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sms, true));
        Intent next;
        try {
            a.findViewById(R.id.btnSubmit).performClick();
            next = next(a);
        } finally {
            System.setOut(out);
        }
        // For example, a printed line "OTP for PAN ABCPS1234K / mobile 9876543210: 482913" sets
        // otp to "482913".
        Matcher m = Pattern.compile("OTP for PAN " + pan + " / mobile " + mobile + ": (\\d{6})").matcher(sms.toString());
        otp = m.find() ? m.group(1) : null;
        return next;
    }

    /** The terms screen's intent after registering and entering the OTP. */
    private Intent verified() {
        OtpVerificationActivity a = Robolectric.buildActivity(OtpVerificationActivity.class,
                register("ABCPS1234K", "9876543210")).setup().get();
        enterOtp(a, otp);
        return next(a);
    }

    /**
     * The code must have at least six characters; each box gets one character via substring(i, i +
     * 1), then submit is pressed.
     */
    private static void enterOtp(Activity a, String code) {
        for (int i = 0; i < 6; i++) {
            type(a, OTP_BOXES[i], code.substring(i, i + 1));
        }
        a.findViewById(R.id.btnSubmit).performClick();
    }

    /**
     * Returns null when no error is set, so callers compare against the exact message.
     */
    private static String error(Activity a, int id) {
        CharSequence error = ((TextInputLayout) a.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }
}
