/*
 * Signs a user in with a PAN and a ten-character mobile number, then sends them to OTP entry or
 * straight to the terms screen. Text watchers show the submit button once the fields look
 * complete, and submit or the keyboard Go action runs validate, which shows a progress dialog and
 * requests a token. On a successful getToken result, taskComplete calls the activate API. Its
 * response either opens the OTP screen or, when an OTP comes back directly, calls authorize and
 * opens the terms screen with the result. strPanNumber and strEmailOrPhoneNumber carry the entered
 * values from validate into these later callbacks.
 */
package com.norravik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextInputLayout;
import com.norravik.customview.CustomTextView;
import com.norravik.model.request.Register;
import com.norravik.model.response.ActivateResponse;
import com.norravik.model.response.AuthorizeResponse;
import com.norravik.model.response.TermsAndConditionResponse;
import com.norravik.util.Constant;
import com.norravik.util.Utils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {

    private CustomEdittext edtPanNumber, edtEmailOrPhoneNumber;
    /**
     * Captured in validate and read later in taskComplete, so they hold the values from the last
     * submit rather than the live field text.
     */
    private String strPanNumber, strEmailOrPhoneNumber;
    private CustomTextInputLayout inputLayoutPan, inputLayoutPassword;
    private ImageButton btnSubmit;
    ScrollView scrollView;
    CustomTextView txtVersion;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Epoch milliseconds as text, set in onResume and passed with the analytics event in onPause
     * to time the visit; it is empty until the first onResume.
     */
    private String start_time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);
        setContentView(R.layout.activity_registration);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initView();
        // On a rooted device an exit dialog is shown and taskCompletionListener is left unset, so
        // this activity is not registered to receive results in taskComplete.
        if (Utils.isDeviceRooted()) {
            Utils.showAlertDialogAndExitApp(RegistrationActivity.this);
        } else {
            taskCompletionListener = this;
        }

        OFAApplication.getInstance().setNotificationTokenId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFirebaseAnalytics.setCurrentScreen(RegistrationActivity.this, "Registration_Screen", null);
        start_time = String.valueOf(System.currentTimeMillis());
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utils.logAnalyticsEvent(RegistrationActivity.this, getResources().getString(R.string.screen_id_login), start_time);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Utils.currentTimeForEnterPin(this);
    }


    private void initView() {

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        edtPanNumber = (CustomEdittext) findViewById(R.id.edtPanNumber);
        edtEmailOrPhoneNumber = (CustomEdittext) findViewById(R.id.edtEmailOrPhoneNumber);
        txtVersion = (CustomTextView) findViewById(R.id.txtVersion);
        txtVersion.setText("Version " + Utils.getVersionName(this));
        inputLayoutPan = (CustomTextInputLayout) findViewById(R.id.input_layout_pan);
        inputLayoutPassword = (CustomTextInputLayout) findViewById(R.id.input_layout_password);
        btnSubmit = (ImageButton) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
        // Starts hidden; only the two text watchers below make it visible.
        btnSubmit.setVisibility(View.INVISIBLE);

        edtPanNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check uses the changed text itself: the PAN must be exactly ten characters
                // and pass Utils.isValidPanNumber, after which focus jumps to the mobile field.
                // Example: a valid ten-character PAN with a ten-character mobile already entered
                // shows submit, while nine or eleven characters, or an invalid PAN, hides it.
                if (s.length() == 10) {
                    if (Utils.isValidPanNumber(edtPanNumber.getText().toString())) {
                        edtEmailOrPhoneNumber.requestFocus();
                        inputLayoutPan.setErrorEnabled(false);

                        if (edtEmailOrPhoneNumber.length() == 10) {
                            btnSubmit.setVisibility(View.VISIBLE);
                        } else {
                            btnSubmit.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        btnSubmit.setVisibility(View.INVISIBLE);
                    }
                } else {
                    btnSubmit.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtEmailOrPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the mobile length is checked here, so submit can appear before the PAN is
                // valid; validate rechecks both fields before any request.
                if (s.length() == 10) {
                    Utils.hideSoftKeyboard(RegistrationActivity.this);
                    inputLayoutPassword.setErrorEnabled(false);
                    btnSubmit.setVisibility(View.VISIBLE);
                } else {
                    btnSubmit.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtEmailOrPhoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the Go action starts validation, and returning false leaves the default
                // handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (Utils.isNetworkAvailable()) {
                        validate();
                    } else {
                        Utils.showAToast(RegistrationActivity.this, getResources().getString(R.string.msg_internet_not_available));
                    }
                }
                return false;
            }
        });

        edtPanNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the form to its bottom whenever the PAN field is tapped.
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

        OFAApplication.getInstance().setNotificationTokenId();
    }


    /**
     * Navigate to OTP verification screen
     */
    private void navigateView() {
        // finish removes this screen from the back stack, so back from the OTP screen does not
        // return here.
        startActivity(new Intent(RegistrationActivity.this, OtpVerificationActivity.class));
        finish();
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    @Override
    public void onClick(View v) {
        // Only btnSubmit is handled, and the network check runs first so no progress dialog is
        // shown while offline.
        switch (v.getId()) {
            case R.id.btnSubmit:
                if (Utils.isNetworkAvailable()) {
                    validate();
                } else {
                    Utils.showAToast(RegistrationActivity.this, getResources().getString(R.string.msg_internet_not_available));
                }
                break;
        }
    }

    /**
     * Method to do validation
     */
    private void validate() {
        strPanNumber = edtPanNumber.getText().toString();
        strEmailOrPhoneNumber = edtEmailOrPhoneNumber.getText().toString();
        // Errors are cleared first so a message from an earlier attempt does not linger once that
        // field becomes valid.
        inputLayoutPan.setError("");
        inputLayoutPassword.setError("");
        boolean isValid = false;

        // Checks run in order and stop at the first failure: empty PAN, invalid PAN, empty mobile,
        // then a mobile shorter than ten characters. Example: a valid PAN with mobile 98765 gives
        // Invalid Mobile Number and focuses the mobile field; more than ten characters passes.
        if (strPanNumber.isEmpty()) {
            inputLayoutPan.setError("Please enter PAN");
            edtPanNumber.requestFocus();
        } else if (!Utils.isValidPanNumber(strPanNumber)) {
            inputLayoutPan.setError("Invalid PAN");
            edtPanNumber.requestFocus();
        } else if (strEmailOrPhoneNumber.isEmpty()) {
            inputLayoutPassword.setError("Please enter Mobile Number");
            edtEmailOrPhoneNumber.requestFocus();
        } else if (strEmailOrPhoneNumber.length() < 10) {
            inputLayoutPassword.setError("Invalid Mobile Number");
            edtEmailOrPhoneNumber.requestFocus();
        } else {
            isValid = true;
        }

        if (isValid) {
            inputLayoutPan.setError(null);
            inputLayoutPassword.setError(null);

            Register register = new Register();
            register.setMobileNo(strEmailOrPhoneNumber);
            register.setPanNo(strPanNumber);

            // The dialog stays up across the token, activate and authorize requests, and the
            // ending branches below dismiss it.
            showProgressDialog(RegistrationActivity.this, "Signing in ...", "");
            apiTokenCall();
        }
    }

    @Override
    public void taskComplete(boolean isComplete, String from, Object response) {

        // Only results tagged getToken are handled; a failed token request just dismisses the
        // dialog and shows no message.
        if (from.equalsIgnoreCase("getToken")) {
            if (isComplete) {
                // Network is checked again because time has passed since validate; when offline,
                // the flow ends here with a toast.
                if (Utils.isNetworkAvailable()) {
                    apiCallActivate(strPanNumber, strEmailOrPhoneNumber);
                } else {
                    dismissProgressDialog();
                    Utils.showAToast(RegistrationActivity.this, getResources().getString(R.string.msg_internet_not_available));
                }
            } else {
                dismissProgressDialog();
            }
        }
    }

    /**
     * API Call activate
     */
    public void apiCallActivate(String panNumber, String phoneNumber) {
        // If reading ANDROID_ID throws, deviceToken is sent as null instead of the request being
        // dropped.
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("mobileNo", phoneNumber);
        map.put("panNo", panNumber);
        map.put("deviceToken", androidId);
        // The session token stored on the application instance is sent as a request header.
        Call<ActivateResponse> attempt = ApiManager.getApiInstance().activate("application/json",
                OFAApplication.getInstance().getStrToken(), "YOUR_DEVICE_KEY",
                "YOUR_SECRET_KEY", "00:0a:95:9d:68:16", map);

        // enqueue runs the request in the background and calls onResponse or onFailure later,
        // after validate has returned.
        attempt.enqueue(new Callback<ActivateResponse>() {
            @Override
            public void onResponse(Call<ActivateResponse> call, Response<ActivateResponse> response) {
                try {
                    dismissProgressDialog();
                    // reasonCode is read into message up front so the failure branches below can
                    // match on it even when status is not Success.
                    int statusCode = response.code();
                    ActivateResponse activeResponse = response.body();
                    String message = "";
                    if (activeResponse != null && activeResponse.getReasonCode() != null) {
                        message = activeResponse.getReasonCode();
                    }

                    // Success needs HTTP 200, a body, and a status equal to Success ignoring case;
                    // anything else goes to the error branch.
                    if (statusCode == 200 && activeResponse != null && activeResponse.getStatus() != null && activeResponse.getStatus().equalsIgnoreCase("Success")) {

                        String strReasonCode = activeResponse.getReasonCode();

                        // The identity values are stored on the application instance before
                        // routing. A null response object throws here and lands in the catch
                        // below, which shows the reload message.
                        OFAApplication.getInstance().setStrPanNumber(panNumber);
                        OFAApplication.getInstance().setStrPhoneNumber(phoneNumber);
                        OFAApplication.getInstance().setUserId(activeResponse.getResponseObject().getUserId());
                        OFAApplication.getInstance().setPartyId(activeResponse.getResponseObject().getPartyId());
                        OFAApplication.getInstance().setContactId(activeResponse.getResponseObject().getContactId());

                        // When the response carries an OTP, it is used at once to call authorize
                        // instead of opening the OTP screen.
                        if (activeResponse.getResponseObject().getOtp() != null) {
                            // The OTP is read as a Double and truncated to an int before becoming
                            // text, so 123456.0 becomes 123456; a value that is not a Double
                            // throws a ClassCastException, which the catch below handles.
                            String otp = "" + (int) ((Double) activeResponse.getResponseObject().getOtp()).doubleValue();
                            if ((otp.isEmpty()) || otp.equals("null")) {
                                // IS_DUMMY_APP is a shared static flag: it is set true on both OTP
                                // branches and false when routing to the OTP screen or on a plain
                                // failure.
                                Constant.IS_DUMMY_APP = true;
                                dismissProgressDialog();
                                Utils.showValidDialog(RegistrationActivity.this, strReasonCode, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                            } else {
                                //On Dummy App
                                Constant.IS_DUMMY_APP = true;
                                apiCallAuthorize(phoneNumber, panNumber, otp, activeResponse.getResponseObject().getUserId(), OFAApplication.getInstance().getNotificationTokenId());
                            }
                        } else {
                            // Either of the two known reason texts keeps the user on this screen
                            // with a dialog; any other reason code, or none, goes on to OTP entry.
                            if (strReasonCode == null || !strReasonCode.contains("Oops! It seems entered Contact number is not matching")) {
                                if (strReasonCode == null || !strReasonCode.contains("It seems we have multiple accounts with your")) {
                                    Constant.IS_DUMMY_APP = false;
                                    dismissProgressDialog();
                                    navigateView();
                                } else {
                                    Utils.showValidDialog(RegistrationActivity.this, strReasonCode, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                                }
                            } else {
                                Utils.showValidDialog(RegistrationActivity.this, strReasonCode, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                            }
                        }
                    } else {

                        // In the non-success branch, a multiple-accounts message is shown in a
                        // dialog.
                        if (message != null && message.contains("It seems we have multiple accounts with your")) {
                            dismissProgressDialog();
                            Utils.showValidDialog(RegistrationActivity.this, message, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        } else {
                            // A fail status whose reason code contains a pipe character is shown
                            // in a blue-button dialog. If the reason code is null here, the
                            // exception lands in the catch and the reload message is shown.
                            if (activeResponse != null && "fail".equalsIgnoreCase(activeResponse.getStatus()) && response.body().getReasonCode().toString().contains("|")) {
                                dismissProgressDialog();
                                if (response.body().getReasonCode().toString().contains("|")) {
                                    Utils.showokDialogBlueButton(RegistrationActivity.this, "" + response.body().getReasonCode().toString());
                                } else {
                                    Utils.showAToast(RegistrationActivity.this, response.body().getReasonCode() + "");
                                }
                            } else {
                                // Any other failure clears IS_DUMMY_APP and toasts the reason
                                // code; a body that is present but has no reason code produces no
                                // message at all.
                                Constant.IS_DUMMY_APP = false;
                                dismissProgressDialog();
                                if (response.body() != null && response.body().getReasonCode() != null) {
                                    Utils.showAToast(RegistrationActivity.this, response.body().getReasonCode() + "");
                                } else if (response.body() == null) {
                                    Utils.showAToast(RegistrationActivity.this, getResources().getString(R.string.msg_reaload_dashboard));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the response or routing ends the flow with the
                    // generic reload message.
                    e.printStackTrace();
                    dismissProgressDialog();
                    Utils.showAToast(RegistrationActivity.this, getResources().getString(R.string.msg_reaload_dashboard));
                }
            }

            @Override
            public void onFailure(Call<ActivateResponse> call, Throwable t) {
                // Called when the request did not complete, for example with no connection; the
                // dialog closes and the submit button stays as it was, so the user can try again.
                dismissProgressDialog();
                Utils.showAToast(RegistrationActivity.this, getResources().getString(R.string.msg_reaload_dashboard));
            }
        });
    }

    public void apiCallAuthorize(String phoneNumber, String panNumber, String otp, Integer userId, String notificationTokenId) {

        // This read has no try around it, so an exception here propagates to activate's
        // onResponse, where the catch shows the reload message.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        HashMap<String, String> map = new HashMap<>();
        // userId becomes text by concatenation, so a null Integer is sent as the string null.
        map.put("userId", userId + "");
        map.put("otp", otp);
        map.put("mobileNo", phoneNumber);
        map.put("panNo", panNumber);
        map.put("pushNotificationId", notificationTokenId);
        map.put("deviceToken", androidId);


        Call<AuthorizeResponse> attempt = ApiManager.getApiInstance().authorize("application/json",
                OFAApplication.getInstance().getStrToken(), "YOUR_SECRET_KEY",
                "00:0a:95:9d:68:16", "YOUR_DEVICE_KEY", map);

        attempt.enqueue(new Callback<AuthorizeResponse>() {
            @Override
            public void onResponse(Call<AuthorizeResponse> call, Response<AuthorizeResponse> response) {
                // The dialog is dismissed before the result is checked, and every non-success,
                // including an empty response list, is reported as an OTP mismatch.
                int statusCode = response.code();
                AuthorizeResponse authorizeResponse = response.body();
                dismissProgressDialog();

                if (statusCode == 200 && authorizeResponse != null && authorizeResponse.getStatus() != null && authorizeResponse.getStatus().equalsIgnoreCase("Success") && authorizeResponse.getResponseListObject() != null && authorizeResponse.getResponseListObject().size() > 0) {
                    navigateView1(authorizeResponse);
                } else {
                    Utils.showAToast(RegistrationActivity.this, "OTP does not match");
                }
            }

            @Override
            public void onFailure(Call<AuthorizeResponse> call, Throwable t) {
                dismissProgressDialog();
                Utils.showAToast(RegistrationActivity.this, getResources().getString(R.string.msg_reaload_dashboard));
            }
        });
    }

    /**
     * Navigate to terms and conditions screen
     */
    private void navigateView1(AuthorizeResponse response) {
        // The terms text defaults to empty and takes the value of the first entry keyed
        // TRANSACTION_TERMS_AND_CONDITION, compared ignoring case, from the cached terms response
        // on the application; a missing or empty cache leaves it empty.
        String str_tnc_msg = "";
        if (OFAApplication.getInstance().getTermsAndConditionResponse() != null && OFAApplication.getInstance().getTermsAndConditionResponse().getResponseListObject() != null && OFAApplication.getInstance().getTermsAndConditionResponse().getResponseListObject().size() > 0) {
            for (TermsAndConditionResponse.ResponseListObject obj : OFAApplication.getInstance().getTermsAndConditionResponse().getResponseListObject()) {
                if (obj.getKey().equalsIgnoreCase("TRANSACTION_TERMS_AND_CONDITION")) {
                    str_tnc_msg = obj.getValue();
                    break;
                }
            }
        }
        Intent showTnC = new Intent(RegistrationActivity.this, TermsAndConditionActivity.class);
        Bundle bundle = new Bundle();
        // The whole authorize response goes to the terms screen as a Serializable under ARNList,
        // with the text under Text; the receiving activity must read the same keys.
        bundle.putSerializable("ARNList", response);
        bundle.putString("Text", str_tnc_msg);
        showTnC.putExtras(bundle);
        startActivity(showTnC);
        // As in navigateView, finish keeps this screen out of the back stack.
        finish();
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }
}
