/*
 * Runs the one-time-code step of sign-in, where the user types a six-digit code into six
 * one-character boxes or has it filled in from an SMS picked up through the SMS Retriever
 * broadcast. GenericTextWatcher and onKey move focus between the boxes. validate joins the boxes
 * and requests a token; taskComplete then sends the code to apiCallAuthorize, and on success
 * navigateView opens the terms screen. Two java.util.Timer countdowns run beside this: a
 * per-minute code expiry that returns to RegistrationActivity at zero, and a 30-second lock on the
 * resend link. Resending calls apiCallActivate, which restarts the expiry countdown. The counters
 * and timers are changed both on timer threads and, through runOnUiThread, on the main thread.
 */
package com.norravik.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomEdittextBox;
import com.norravik.customview.CustomTextView;
import com.norravik.model.request.Authorize;
import com.norravik.model.request.Register;
import com.norravik.model.response.ActivateResponse;
import com.norravik.model.response.AuthorizeResponse;
import com.norravik.model.response.TermsAndConditionResponse;
import com.norravik.receiver.SMSReceiverNew;
import com.norravik.util.Utils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own click, key, task-completion and SMS listener, so every callback reads and
 * writes the same fields below.
 */
public class OtpVerificationActivity extends BaseActivity implements View.OnClickListener, View.OnKeyListener,
        OnTaskCompletionListener, SMSReceiverNew.OTPReceiveListener {

    /**
     * The six code boxes, in entry order; the watchers and onKey use this order to move focus
     * forward and back.
     */
    private CustomEdittextBox edtFirstKeyword, edtSecondKeyword, edtThirdKeyword, edtFourthdKeyword,
            edtFifthdKeyword, edtSixthKeyword;
    private CustomTextView txtTimeLeft, txtResend, txtTimeLeftResend;
    private ImageButton btnSubmit;
    /**
     * Text last read from each box by validate, and strFinal, the joined code that taskComplete
     * later sends to apiCallAuthorize.
     */
    private String str1, str2, str3, str4, str5, str6, strFinal;
    /**
     * Minutes left before the code expires; startTimer counts it down once per minute, and
     * apiCallActivate resets it to 15.
     */
    private int time = 15;
    private TimerTask timerTask;
    /**
     * Expiry countdown timer; once cancelled it cannot schedule again, so apiCallActivate swaps in
     * a new instance before restarting.
     */
    private Timer timer = new Timer();
    private String strOtp = "";
    private String start_time = "";
    private TimerTask timeTaskResenCode;
    /**
     * Seconds left before resend is allowed; resendOtpTimer resets it to 30 on every start.
     */
    private int timeResend = 30;
    /**
     * Resend countdown timer; a new one is created on each resendOtpTimer call, and the task
     * cancels it when it reaches zero.
     */
    private Timer seconds_timer;
    String strPanNumber, strEmailOrPhoneNumber;
    /**
     * Set only after a successful authorize call, then passed to the terms screen by navigateView.
     */
    private AuthorizeResponse authorizeResponse;
    private ScrollView scrollView;
    private SMSReceiverNew smsReceiverNew;

    // Scrolls to the bottom once after layout, then removes itself
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Every layout pass before removal posts its own delayed scroll, so more than one
            // scroll can run if several passes happen within 100 ms.
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                }
            }, 100);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Start of this visit in epoch milliseconds, passed to the analytics event logged in
        // onPause.
        start_time = String.valueOf(System.currentTimeMillis());
        // Refreshes the label only while an expiry task exists; on the rooted-device path
        // timerTask stays null, so txtTimeLeft, which is never looked up there, is not touched.
        if (timer != null && timerTask != null) {
            txtTimeLeft.setText(time + " " + getResources().getString(R.string.time_left));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissProgressDialog();
        Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_otp), start_time);
    }

    @Override
    public void taskComplete(boolean success, String flag, Object result) {
        // Reacts only to completions flagged getToken; this activity registers as
        // taskCompletionListener in onCreate, and the progress dialog from validate stays up until
        // one of these branches or the authorize callbacks dismisses it.
        if (flag.equalsIgnoreCase("getToken")) {
            if (success) {
                // Network is checked again because time may pass between validate and the token
                // result; the code sent is strFinal as validate last built it.
                if (Utils.isNetworkAvailable())
                    apiCallAuthorize(OFAApplication.getInstance().getStrPhoneNumber(),
                            OFAApplication.getInstance().getStrPanNumber(), strFinal,
                            OFAApplication.getInstance().getUserId_2(),
                            OFAApplication.getInstance().getNotificationTokenId());
                else {
                    dismissProgressDialog();
                    Toast.makeText(this, getResources().getString(R.string.msg_internet_not_available),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                dismissProgressDialog();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the expiry countdown so its task cannot navigate away after the screen is gone.
        timer.cancel();
        timerTask = null;
        if (seconds_timer != null) {
            seconds_timer.cancel();
        }
        if (smsReceiverNew != null) {
            // Registration in startSMSListener can fail silently and still leave smsReceiverNew
            // set, and unregisterReceiver throws for a receiver that was never registered, hence
            // the catch.
            try {
                unregisterReceiver(smsReceiverNew);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);
        setContentView(R.layout.activity_otp_verification);
        OFAApplication.getInstance().setNotificationTokenId();
        // On a rooted device only the exit dialog is shown; no views are looked up and no timers
        // or SMS listening start.
        if (Utils.isDeviceRooted()) {
            Utils.showAlertDialogAndExitApp(this);
        } else {
            // Copies the stored PAN and phone number; apiCallResendOTP does nothing while either
            // is null or empty.
            if (OFAApplication.getInstance().getStrPanNumber() != null)
                strPanNumber = OFAApplication.getInstance().getStrPanNumber().toString();
            if (OFAApplication.getInstance().getStrPhoneNumber() != null)
                strEmailOrPhoneNumber = OFAApplication.getInstance().getStrPhoneNumber().toString();
            taskCompletionListener = this;
            // initView must run before resendOtpTimer, which styles txtResend at once;
            // startSMSListener may run earlier because broadcasts are delivered on the main thread
            // only after onCreate returns.
            startSMSListener();
            initView();
            startTimer();
            resendOtpTimer();
        }
    }

    private void resendOtpTimer() {
        txtResend.setTextColor(getResources().getColor(R.color.gray));
        txtResend.setEnabled(false);
        // Greys out and disables the resend link before counting, so it cannot be tapped again
        // until this countdown ends.
        timeResend = 30;
        seconds_timer = new Timer();
        // Runs at once and then every second; from 30 the first run shows 29, the run at 29 s
        // brings it to 0, and the run at 30 s re-enables the link.
        seconds_timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (timeResend != 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timeResend = timeResend - 1;
                            txtTimeLeftResend.setText("" + timeResend);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txtResend.setTextColor(getResources().getColor(R.color.white));
                            txtTimeLeftResend.setText("");
                            txtResend.setEnabled(true);
                        }
                    });
                    try {
                        // Cancelling from inside its own task stops later runs; the current run
                        // still finishes.
                        seconds_timer.cancel();
                        timeTaskResenCode = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.addExceptionLog("OtpVerificationActivity", e, null);
                    }
                }
            }
        }, 0, 1000);
    }

    private void startTimer() {
        // Period is one minute with no initial delay, so from 15 the first run shows 14 right
        // away; the run at 14 minutes reaches 0 and the run at 15 minutes takes the expiry path.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (time != 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String timeLeft = "";
                            try {
                                time = time - 1;
                                timeLeft = time + " " + getResources().getString(R.string.time_left);
                                txtTimeLeft.setText(timeLeft);
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String timeLeft = "";
                            timeLeft = 0 + " " + getResources().getString(R.string.time_left);
                            txtTimeLeft.setText(timeLeft);
                        }
                    });
                    // At expiry the countdown is stopped and the user is sent back to
                    // RegistrationActivity, with this screen finished so Back does not return to
                    // it.
                    timer.cancel();
                    timerTask = null;
                    Intent intent = new Intent(OtpVerificationActivity.this, RegistrationActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                }
            }
        };
        // Schedules on the current timer field, which apiCallActivate replaces with a fresh Timer
        // before calling this again.
        timer.schedule(timerTask, 0, 60000);
    }

    private void initView() {
        scrollView = findViewById(R.id.scrollView);
        edtFirstKeyword = findViewById(R.id.edtFirstKeyword);
        edtFirstKeyword.addTextChangedListener(new GenericTextWatcher(edtFirstKeyword));
        edtFirstKeyword.setOnKeyListener(OtpVerificationActivity.this);
        edtSecondKeyword = findViewById(R.id.edtSecondKeyword);
        edtSecondKeyword.addTextChangedListener(new GenericTextWatcher(edtSecondKeyword));
        edtSecondKeyword.setOnKeyListener(OtpVerificationActivity.this);
        edtThirdKeyword = findViewById(R.id.edtThirdKeyword);
        edtThirdKeyword.addTextChangedListener(new GenericTextWatcher(edtThirdKeyword));
        edtThirdKeyword.setOnKeyListener(OtpVerificationActivity.this);
        edtFourthdKeyword = findViewById(R.id.edtFourthdKeyword);
        edtFourthdKeyword.addTextChangedListener(new GenericTextWatcher(edtFourthdKeyword));
        edtFourthdKeyword.setOnKeyListener(OtpVerificationActivity.this);
        edtFifthdKeyword = findViewById(R.id.edtFifthdKeyword);
        edtFifthdKeyword.addTextChangedListener(new GenericTextWatcher(edtFifthdKeyword));
        edtFifthdKeyword.setOnKeyListener(OtpVerificationActivity.this);
        edtSixthKeyword = findViewById(R.id.edtSixthKeyword);
        edtSixthKeyword.addTextChangedListener(new GenericTextWatcher(edtSixthKeyword));
        edtSixthKeyword.setOnKeyListener(OtpVerificationActivity.this);
        txtTimeLeft = findViewById(R.id.txtTimeLeft);
        txtTimeLeft.setText(time + " " + getResources().getString(R.string.time_left));

        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        txtResend = findViewById(R.id.txtResend);
        txtTimeLeftResend = findViewById(R.id.txtTimeLeftResend);
        txtResend.setOnClickListener(this);
        edtSixthKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Action id 2 is EditorInfo.IME_ACTION_GO; returning false still lets the default
                // editor handling run.
                if (i == 2) {
                    validate();
                }
                return false;
            }
        });
    }

    private void navigateView() {
        String strTnCText = "";
        // Takes the value of the first entry whose key matches case-insensitively; if the list is
        // missing or empty, or nothing matches, an empty text is passed.
        if (OFAApplication.getInstance().getTermsAndConditionResponse() != null
                && OFAApplication.getInstance().getTermsAndConditionResponse().getResponseListObject() != null
                && OFAApplication.getInstance().getTermsAndConditionResponse().getResponseListObject().size() > 0) {
            for (TermsAndConditionResponse.ResponseListObject tmpTnC : OFAApplication.getInstance()
                    .getTermsAndConditionResponse().getResponseListObject()) {
                if (tmpTnC.getKey().equalsIgnoreCase("TRANSACTION_TERMS_AND_CONDITION")) {
                    strTnCText = tmpTnC.getValue();
                    break;
                }
            }
        }
        //Start TermsAndConditionActivity
        Intent intent = new Intent(this, TermsAndConditionActivity.class);
        Bundle bundle = new Bundle();
        // The authorize response and the terms text travel to TermsAndConditionActivity under the
        // keys ARNList and Text.
        bundle.putSerializable("ARNList", authorizeResponse);
        bundle.putString("Text", strTnCText);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing here keeps Back on the terms screen from returning to code entry.
        finish();
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Utils.currentTimeForEnterPin(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                validate();
                break;

            case R.id.txtResend:
                // The resend countdown restarts even when apiCallResendOTP returns early for a
                // missing PAN or phone number, so the link is locked again for 30 seconds.
                if (Utils.isNetworkAvailable()) {
                    apiCallResendOTP();
                    resendOtpTimer();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.msg_internet_not_available),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void apiCallResendOTP() {
        try {
            // Either value missing ends the call before any progress dialog is shown.
            if (strPanNumber == null || strPanNumber.isEmpty()) {
                return;
            }
            if (strEmailOrPhoneNumber == null || strEmailOrPhoneNumber.isEmpty()) {
                return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        Register register = new Register();
        register.setMobileNo(strEmailOrPhoneNumber);
        register.setPanNo(strPanNumber);
        showProgressDialog(this, "Resend code ...", "");
        // The progress dialog shown here is dismissed in both apiCallActivate callbacks.
        apiCallActivate(strPanNumber, strEmailOrPhoneNumber);
    }

    public void apiCallActivate(String strPanNumber, String strMobileNumber) {
        // Stays null if the settings lookup throws, and is then sent as a null deviceToken.
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception exception) {
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mobileNo", strMobileNumber);
        params.put("panNo", strPanNumber);
        params.put("deviceToken", androidId);
        String strAuth = "27827";
        String longitude = "31010";
        String deviceId = "00:0a:95:9d:68:16";
        Call<ActivateResponse> call = ApiManager.getApiInstance().activate("application/json",
                OFAApplication.getInstance().getStrToken(), strAuth, longitude, deviceId, params);
        // Retrofit on Android delivers these callbacks on the main thread, so views and fields can
        // be updated directly.
        call.enqueue(new Callback<ActivateResponse>() {
            @Override
            public void onResponse(Call<ActivateResponse> call, Response<ActivateResponse> response) {
                int statusCode = response.code();
                dismissProgressDialog();
                ActivateResponse activateResponse = response.body();
                // Success needs HTTP 200, a body, and a status of Success in any letter case; on
                // non-2xx codes Retrofit leaves the body null.
                if (statusCode == 200 && activateResponse != null && activateResponse.getStatus() != null
                        && activateResponse.getStatus().equalsIgnoreCase("Success")) {
                    OFAApplication.getInstance().setStrPanNumber(strPanNumber);
                    OFAApplication.getInstance().setStrPhoneNumber(strMobileNumber);
                    // Pressing OK clears all six boxes; each clear fires that box's watcher, which
                    // pulls focus backward, and focus then ends on the first box.
                    Utils.showValidDialog(OtpVerificationActivity.this, "New code has been sent to registered mobile number", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            edtFirstKeyword.setText("");
                            edtSecondKeyword.setText("");
                            edtThirdKeyword.setText("");
                            edtFourthdKeyword.setText("");
                            edtFifthdKeyword.setText("");
                            edtSixthKeyword.setText("");
                            edtFirstKeyword.requestFocus();
                        }
                    });
                    OFAApplication.getInstance().setUserId(activateResponse.getResponseObject().getUserId());
                    OFAApplication.getInstance().setPartyId(activateResponse.getResponseObject().getPartyId());
                    OFAApplication.getInstance().setContactId(activateResponse.getResponseObject().getContactId());

                    // Restarts only while the expiry countdown is running; if it has already
                    // stopped, time and the label stay as they are.
                    if (timerTask != null) {
                        timer.cancel();
                        timerTask = null;
                        time = 15;
                        String timeLeft = "";
                        timeLeft = time + " " + getResources().getString(R.string.time_left);
                        txtTimeLeft.setText(timeLeft);
                        // A cancelled Timer cannot schedule again, so startTimer needs this new
                        // instance.
                        timer = new Timer();
                        startTimer();
                    }
                } else {
                    // With no body, as on a non-2xx reply, only the dialog is dismissed and
                    // nothing is shown.
                    if (activateResponse != null) {
                        Toast.makeText(OtpVerificationActivity.this, activateResponse.getReasonCode(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivateResponse> call, Throwable t) {
                dismissProgressDialog();
                Toast.makeText(OtpVerificationActivity.this,
                        OtpVerificationActivity.this.getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
            }
        });
    }

    public void apiCallAuthorize(String strMobileNumber, String strPanNumber, String strOtp,
                                 Integer user_id, String pushNotificationID) {
        HashMap<String, String> params = new HashMap<>();
        // String concatenation turns a null user_id into the text "null".
        params.put("userId", "" + user_id);
        params.put("otp", strOtp);
        params.put("mobileNo", strMobileNumber);
        params.put("panNo", strPanNumber);
        params.put("pushNotificationId", pushNotificationID);
        String strAndroidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        params.put("deviceToken", strAndroidId);
        String strAuthorizationCode = "31010";
        String strLongitude = "00:0a:95:9d:68:16";
        String strLatitude = "27827";
        Call<AuthorizeResponse> call = ApiManager.getApiInstance().authorize("application/json",
                OFAApplication.getInstance().getStrToken(), strAuthorizationCode, strLongitude, strLatitude, params);
        call.enqueue(new Callback<AuthorizeResponse>() {
            @Override
            public void onResponse(Call<AuthorizeResponse> call, Response<AuthorizeResponse> response) {
                int statusCode = response.code();
                AuthorizeResponse authorizeResponse = response.body();
                dismissProgressDialog();
                // An empty access list is checked first, so such a reply shows the no-access
                // dialog even when its status is Success.
                if (authorizeResponse != null && authorizeResponse.getResponseListObject() != null
                        && authorizeResponse.getResponseListObject().size() == 0) {
                    Utils.showConfirmDialogOk(OtpVerificationActivity.this, "Oops! It seems you do not have access to the application.",
                            null, null);
                } else if (statusCode == 200 && authorizeResponse != null && authorizeResponse.getStatus() != null
                        && authorizeResponse.getStatus().equalsIgnoreCase("Success")) {
                    // Stops the expiry countdown before leaving, so it cannot also send the user
                    // to registration.
                    timer.cancel();
                    timerTask = null;
                    OtpVerificationActivity.this.authorizeResponse = authorizeResponse;
                    navigateView();
                } else {
                    // Any other reply, including a non-200 one with no body, is reported as a code
                    // mismatch.
                    Toast.makeText(OtpVerificationActivity.this, "OTP does not match", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AuthorizeResponse> call, Throwable t) {
                dismissProgressDialog();
                Toast.makeText(OtpVerificationActivity.this,
                        OtpVerificationActivity.this.getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void validate() {
        if (edtFirstKeyword.getText() != null)
            str1 = edtFirstKeyword.getText().toString();
        if (edtSecondKeyword.getText() != null)
            str2 = edtSecondKeyword.getText().toString();
        if (edtThirdKeyword.getText() != null)
            str3 = edtThirdKeyword.getText().toString();
        if (edtFourthdKeyword.getText() != null)
            str4 = edtFourthdKeyword.getText().toString();
        if (edtFifthdKeyword.getText() != null)
            str5 = edtFifthdKeyword.getText().toString();
        if (edtSixthKeyword.getText() != null)
            str6 = edtSixthKeyword.getText().toString();
        // A box whose getText() is null keeps its previous value in str1 to str6.
        strFinal = str1 + str2 + str3 + str4 + str5 + str6;
        if (strFinal != null) {
            // Counts characters across all boxes; for example 1, 2, 3, empty, 5, 6 joins to 12356,
            // five characters, so the user is asked to enter the code.
            if (strFinal.length() < 6) {
                Toast.makeText(this, "Please enter OTP", Toast.LENGTH_SHORT).show();
            } else {
                if (!Utils.isNetworkAvailable()) {
                    Toast.makeText(this, getResources().getString(R.string.msg_internet_not_available),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Authorize authorize = new Authorize();
                    authorize.setMobileNo(OFAApplication.getInstance().getStrPhoneNumber());
                    authorize.setPanNo(OFAApplication.getInstance().getStrPanNumber());
                    authorize.setOtp(strFinal);
                    authorize.setUserId("" + OFAApplication.getInstance().getUserId_2());
                    showProgressDialog(this, "Authenticating Code", "");
                    // The code is not sent here; it is sent from taskComplete once the token step
                    // reports back with the getToken flag.
                    apiTokenCall();
                }
            }
        }
    }


    /**
     * moves focus back to the previous OTP box when delete is pressed
     *
     * @param v
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Fires for every delete key event, down and up alike; it only moves focus and returns
        // false, so the box still handles the deletion itself.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            try {
                switch (v.getId()) {
                    case R.id.edtSecondKeyword:
                        if (edtSecondKeyword.getText().toString().length() == 0) {
                            edtFirstKeyword.requestFocus();
                        }
                        // The cursor goes to the end of the previous box even when focus does not
                        // move, so the next delete works on its last character.
                        edtFirstKeyword.setSelection(edtFirstKeyword.length());
                        break;
                    case R.id.edtThirdKeyword:
                        if (edtThirdKeyword.getText().toString().length() == 0) {
                            edtSecondKeyword.requestFocus();
                        }
                        edtSecondKeyword.setSelection(edtSecondKeyword.length());
                        break;
                    case R.id.edtFourthdKeyword:
                        if (edtFourthdKeyword.getText().toString().length() == 0) {
                            edtThirdKeyword.requestFocus();
                        }
                        edtThirdKeyword.setSelection(edtThirdKeyword.length());
                        break;
                    case R.id.edtFifthdKeyword:
                        if (edtFifthdKeyword.getText().toString().length() == 0) {
                            edtFourthdKeyword.requestFocus();
                        }
                        edtFourthdKeyword.setSelection(edtFourthdKeyword.length());
                        break;
                    case R.id.edtSixthKeyword:
                        if (edtSixthKeyword.getText().toString().length() == 0) {
                            edtFifthdKeyword.requestFocus();
                        }
                        edtFifthdKeyword.setSelection(edtFifthdKeyword.length());
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void onOTPReceived(String otp) {
        System.out.println("OTP Received");
        // Uses only the first six characters, so 123456 fills the boxes 1 to 6; shorter strings
        // are ignored.
        if (otp != null && otp.length() >= 6) {
            char[] digit = otp.toCharArray();
            edtFirstKeyword.setText("" + digit[0]);
            edtSecondKeyword.setText("" + digit[1]);
            edtThirdKeyword.setText("" + digit[2]);
            edtFourthdKeyword.setText("" + digit[3]);
            edtFifthdKeyword.setText("" + digit[4]);
            edtSixthKeyword.setText("" + digit[5]);
            // Each setText above already fired the box watchers, so focus has moved forward;
            // validate then submits without a button press.
            validate();
        }
    }

    @Override
    public void onOTPTimeOut() {
    }

    @Override
    public void onOTPReceivedError(String error) {
    }

    /**
     * set textChangeListener value of edittext
     */
    private class GenericTextWatcher implements TextWatcher {

        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void afterTextChanged(Editable editable) {

            String text = editable.toString();
            // Exactly one character moves focus to the next box; an empty box, or any other
            // length, moves it to the previous box, except in the first box, which only moves
            // forward.
            switch (view.getId()) {
                case R.id.edtFirstKeyword:
                    if (text.length() == 1) {
                        edtSecondKeyword.requestFocus();
                    }
                    break;

                case R.id.edtSecondKeyword:
                    if (text.length() == 1)
                        edtThirdKeyword.requestFocus();
                    else
                        edtFirstKeyword.requestFocus();
                    break;

                case R.id.edtThirdKeyword:
                    if (text.length() == 1)
                        edtFourthdKeyword.requestFocus();
                    else
                        edtSecondKeyword.requestFocus();
                    break;

                case R.id.edtFourthdKeyword:
                    if (text.length() == 1)
                        edtFifthdKeyword.requestFocus();
                    else
                        edtThirdKeyword.requestFocus();
                    break;

                case R.id.edtFifthdKeyword:
                    if (text.length() == 1)
                        edtSixthKeyword.requestFocus();
                    else
                        edtFourthdKeyword.requestFocus();
                    break;

                case R.id.edtSixthKeyword:
                    // The last box has nowhere further to go, so a filled last box hides the
                    // keyboard instead.
                    if (text.length() == 1) {
                        Utils.hideSoftKeyboard(OtpVerificationActivity.this);
                    } else
                        edtFifthdKeyword.requestFocus();
                    break;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    private void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.show();
    }

    private void startSMSListener() {
        try {
            smsReceiverNew = new SMSReceiverNew();
            smsReceiverNew.setOTPListener(this);

            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
                // Requiring SmsRetriever.SEND_PERMISSION limits delivery to senders holding that
                // permission; a failure here is only logged, and listening still starts below.
                registerReceiver(smsReceiverNew, intentFilter, SmsRetriever.SEND_PERMISSION, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            SmsRetrieverClient client = SmsRetriever.getClient(this);
            // Both listeners are empty, so if starting the retriever fails the user simply types
            // the code by hand.
            Task<Void> task = client.startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
