/*
 * Collects a four-digit PIN and its confirmation, checks them, stores the PIN locally and sends it
 * to the server, then offers fingerprint unlock. The submit button and the keyboard Go action both
 * run validate(). On success, validate() saves strPin and strPinRetype and calls apiTokenCall().
 * The taskComplete callback, registered in onCreate, handles the "getToken" task: it schedules a
 * background request and then posts the PIN through apiCallSetUpPin(). A success reply with
 * responseObject 1 persists the session identifiers. If the fingerprint prerequisites hold, a
 * keystore key and cipher are prepared and fingerPrintAlert() asks whether to use fingerprint;
 * otherwise navigateView() moves on.
 */
package com.norravik.activity;

import android.Manifest;
import android.app.KeyguardManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.application.OfaSharedPreferences;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextInputLayout;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.request.SetUpPin;
import com.norravik.model.response.SetUpPinResponse;
import com.norravik.service.APIJobSchedular;
import com.norravik.service.ApiService;
import com.norravik.util.Constant;
import com.norravik.util.Utils;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetUpPinActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {

    /**
     * Alias for the AES key. genKey() creates the key under this alias and cipherInit() fetches
     * it, so both must use the same value.
     */
    private static final String KEY_NAME = "EDMTDev";

    private CustomEdittext edtPin, edtPinRetype;
    private CustomTextInputLayout inputLayoutPin, inputLayoutRepin;
    /**
     * Filled only by validate() after its checks pass. They are read later by taskComplete,
     * apiCallSetUpPin's success branch and setUpPin(), so they are null if those run before a
     * successful validate().
     */
    private String strPin, strPinRetype;
    private ScrollView scrollView;

    /**
     * Both managers are fetched only on API 23 and above, just before the fingerprint
     * prerequisites are checked.
     */
    KeyguardManager keyguardManager;
    FingerprintManager fingerprintManager;
    private KeyStore keyStore;
    private Cipher cipher;
    AlertDialog alertDialog;


    /**
     * When attached to the scroll view's tree observer, a layout pass schedules a scroll to the
     * bottom 100 ms later and then removes itself, so one registration yields a single scroll.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener
            = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                }
            }, 100L);
        }
    };

    /**
     * Epoch milliseconds as a string, set in onResume and passed to the analytics call in onPause.
     * It stays empty until the first onResume.
     */
    private String start_time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);
        setContentView(R.layout.activity_setup_pin);

     //Check Device is Rooted or Not
        if (Utils.isDeviceRooted()) {
            Utils.showAlertDialogAndExitApp(this);
        } else {

            OFAApplication.getInstance().setIsAppBackground(false);

            // Registers this activity so that work started from the base class, such as the token
            // request, reports back through taskComplete.
            taskCompletionListener = this;

            scrollView = (ScrollView) findViewById(R.id.scrollView);
            inputLayoutPin = (CustomTextInputLayout) findViewById(R.id.input_layout_pin);
            edtPin = (CustomEdittext) findViewById(R.id.edtPin);

            inputLayoutRepin = (CustomTextInputLayout) findViewById(R.id.input_layout_Repin);
            edtPinRetype = (CustomEdittext) findViewById(R.id.edtPinRetype);


            ImageButton btnSubmit = (ImageButton) findViewById(R.id.btnSubmit);
            btnSubmit.setOnClickListener(this);


            edtPin.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Fires only when the text is exactly four characters long. Typing the fourth
                    // digit of "1234" moves focus to the confirm field and clears the PIN error.
                    if (s.length() == 4) {
                        edtPinRetype.requestFocus();
                        inputLayoutPin.setErrorEnabled(false);
                    }
                }
            });

            edtPinRetype.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Once the confirm field holds four characters and equals the first field
                    // (trimmed, case-insensitive), the keyboard is hidden and the error cleared. A
                    // mismatch does nothing here; validate() reports it.
                    if (s.length() == 4) {
                        if (edtPin.getText().toString().trim().equalsIgnoreCase(edtPinRetype.getText().toString().toString().trim())) {

                            //Hiding Keyboard On EditText enter
                            Utils.hideSoftKeyboard(SetUpPinActivity.this);
                            inputLayoutRepin.setErrorEnabled(false);
                        }

                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });


            edtPinRetype.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    // Only the Go action submits, and it is blocked with a toast when offline.
                    // Returning false lets the editor's default handling still run.
                    if (actionId == EditorInfo.IME_ACTION_GO) {

                        if (!Utils.isNetworkAvailable())
                            Toast.makeText(SetUpPinActivity.this, getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
                        else
                            validate();

                    }
                    return false;
                }
            });
        }
    }


    /**
     * Runs the checks as an else-if chain, so only the first failure sets an error and takes
     * focus. For example, PIN "12" with an empty confirmation shows only the invalid-PIN message.
     * Values longer than four characters pass these length checks. When every check passes, the
     * PIN is stored locally and the token request starts.
     */
    private void validate() {

        boolean isValid = true;
        strPin = edtPin.getText().toString().trim();
        strPinRetype = edtPinRetype.getText().toString().trim();

        // Clears any message from an earlier attempt before the checks run again.
        inputLayoutPin.setError("");
        inputLayoutRepin.setError("");

        if (strPin.length() == 0) {
            inputLayoutPin.setError("Please enter PIN number.");
            edtPin.requestFocus();
            isValid = false;
        } else if (strPin.length() < 4) {
            inputLayoutPin.setError("Please enter Valid PIN number.");
            edtPin.requestFocus();
            isValid = false;
        } else if (strPinRetype.length() == 0) {
            inputLayoutRepin.setError("Please enter Confirm PIN number.");
            edtPinRetype.requestFocus();
            isValid = false;
        } else if (strPinRetype.length() < 4) {
            inputLayoutRepin.setError("PIN and Confirm PIN are not matching");
            edtPinRetype.requestFocus();
            isValid = false;
        }
        else if (!edtPin.getText().toString().trim().equalsIgnoreCase(edtPinRetype.getText().toString().toString().trim())) {
            inputLayoutRepin.setError("PIN and Confirm PIN are not matching");
            edtPinRetype.requestFocus();
            isValid = false;
        }
        if (isValid) {
            inputLayoutPin.setError(null);
            inputLayoutRepin.setError(null);

            SetUpPin setUpPinPartner = new SetUpPin();
            setUpPinPartner.setContactId(OFAApplication.getInstance().getContactId() + "");
            setUpPinPartner.setConfirmPin(strPinRetype);
            setUpPinPartner.setPin(strPin);

            // The PIN is kept in the application object and in shared preferences before any
            // network request is made.
            OFAApplication.getInstance().setPIN(strPin);
            try {
                OfaSharedPreferences.putObject("pin", strPin);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The progress dialog is dismissed in both callbacks of apiCallSetUpPin.
            showProgressDialog(this, "Setting PIN ...", "");
            apiTokenCall();

        }
    }


    /**
     * Opens the Android keystore and generates an AES key under KEY_NAME for encryption and
     * decryption. The key uses CBC with PKCS7 padding and can be used only after user
     * authentication. Each failure is logged; only an InvalidAlgorithmParameterException also
     * moves on through navigateView().
     */
    private void genKey() {

        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

        KeyGenerator keyGenerator = null;

        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        }

        try {
            // The Android keystore must be loaded, here with a null parameter, before it can be
            // used.
            keyStore.load(null);
            keyGenerator.init(new
                    KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT).setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            navigateView();
            e.printStackTrace();
        }

    }

    /**
     * Builds the transformation "AES/CBC/PKCS7Padding" from the KeyProperties constants. It then
     * initialises the cipher for encryption with the key stored under KEY_NAME. Returns true only
     * when initialisation succeeds; any caught keystore or key exception returns false, and the
     * caller then skips the fingerprint prompt.
     */
    private boolean cipherInit() {
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }

        try {
            keyStore.load(null);
            // No password is passed because keys in the Android keystore are not protected by one.
            SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME, null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return false;
        } catch (CertificateException e) {
            e.printStackTrace();
            return false;
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
            return false;
        } catch (KeyStoreException e) {
            e.printStackTrace();
            return false;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passes this activity to Utils.currentTimeForEnterPin every time the screen stops.
        Utils.currentTimeForEnterPin(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                // The submit button follows the same path as the keyboard Go action: a toast when
                // offline, otherwise validate().
                if (!Utils.isNetworkAvailable())
                    Toast.makeText(this, getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
                else
                    validate();
                break;
            default:
                break;
        }
    }

    /**
     * Starts RMActivity and finishes this screen so that back does not return to PIN setup. The
     * transition is overridden after finish() so the custom animations apply to this exit.
     */
    private void navigateView() {
        Intent intent = new Intent(this, RMActivity.class);
        startActivity(intent);
        finish();

        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the screen id together with the start time recorded in onResume.
        Utils.logAnalyticsEvent(SetUpPinActivity.this, getResources().getString(R.string.screen_id_createpin), start_time);
    }

    @Override
    protected void onResume() {
        super.onResume();
        start_time = String.valueOf(System.currentTimeMillis());
    }

    @Override
    public void taskComplete(boolean result, String taskName, Object object) {
        // Only a successful "getToken" task is handled; any other task name or a false result is
        // ignored.
        if (taskName.equalsIgnoreCase("getToken")) {
            if (result) {
                try {

                    // API 26 and above schedules a periodic job; older versions start ApiService
                    // directly. Both carry "myRequest" = "SetupPin".
                    if (Build.VERSION.SDK_INT > 25) {
                        JobScheduler mJobScheduler = (JobScheduler) getApplicationContext().getSystemService(JOB_SCHEDULER_SERVICE);
                        ComponentName mServiceComponent = new ComponentName(this, APIJobSchedular.class);
                        PersistableBundle persistableBundle = new PersistableBundle();

                        persistableBundle.putString("myRequest", "SetupPin");
                        // Scheduling with job id 1 replaces any job already scheduled under that
                        // id.
                        JobInfo.Builder builder = new JobInfo.Builder(1, mServiceComponent);
                        // 1000 * 60 * 60 * 24 = 86,400,000 ms. The job is not persisted, so it is
                        // dropped on reboot.
                        builder.setPeriodic(1000 * 60 * 60 * 24); //24 hours;
                        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                        builder.setExtras(persistableBundle);
                        builder.setPersisted(false);

                        mJobScheduler.schedule(builder.build());
                    } else {
                        Intent i = new Intent(this, ApiService.class);

                        i.putExtra("myRequest", "SetupPin");

                        startService(i);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The arguments go in the order contactId, confirmPin, pin, so strPinRetype comes
                // before strPin. A scheduling failure is only logged and does not stop this
                // request.
                apiCallSetUpPin(OFAApplication.getInstance().getContactId(), strPinRetype, strPin);

            }
        }
    }


    /**
     * Sends contactId (string-concatenated), pin, confirmPin and the device's ANDROID_ID as a JSON
     * map, along with the stored token and the fixed header values. The call is enqueued
     * asynchronously, and Retrofit delivers the callbacks on the main thread.
     */
    public void apiCallSetUpPin(Integer contactId, String confirmPin, String strPin) {
        System.out.println("SetupPin 3");

        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("contactId", contactId + "");
        jsonParams.put("pin", strPin);
        jsonParams.put("confirmPin", confirmPin);
        jsonParams.put("deviceId", Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID));

        Call<SetUpPinResponse> call = ApiManager.getApiInstance().setUpPin("application/json", OFAApplication.getInstance().getStrToken()
                , "31010","00:0a:95:9d:68:16", "27827", jsonParams);


        call.enqueue(new Callback<SetUpPinResponse>() {
            @Override
            public void onResponse(Call<SetUpPinResponse> call, Response<SetUpPinResponse> response) {

                int statusCode = response.code();
                SetUpPinResponse setUpPinResponse = response.body();

                dismissProgressDialog();

                // Success requires HTTP 200, a non-null body and a status equal to "Success",
                // compared case-insensitively. Any other reply shows the body's reason code, or
                // shows nothing when the body is null.
                if (statusCode == 200 && setUpPinResponse != null && setUpPinResponse.getStatus() != null && setUpPinResponse.getStatus().equalsIgnoreCase("Success")) {

                    try {

                        // A responseObject of 1 means the PIN was accepted. Any other value clears
                        // local data and sends the user back to registration.
                        if (setUpPinResponse.getResponseObject() == 1) {

                            OfaSharedPreferences.putObject("userId", OFAApplication.getInstance().getUserId_2());
                            OfaSharedPreferences.putObject("partyId", OFAApplication.getInstance().getPartyId());
                            OfaSharedPreferences.putObject("contactId", OFAApplication.getInstance().getContactId());
                            OfaSharedPreferences.putObject("username", OFAApplication.getInstance().getStrUserName());
                            OfaSharedPreferences.putObject("pin", strPin);

                            if (ActivityCompat.checkSelfPermission(SetUpPinActivity.this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                                navigateView();
                            }

                            // Fingerprint checks need API 23 or above. Each missing prerequisite
                            // (hardware, enrolled prints, secure lock screen) moves on through
                            // navigateView(). Only when all three are present are a key and cipher
                            // prepared and the prompt shown. Any exception here also navigates
                            // onward.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                try {
                                    keyguardManager =
                                            (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                                    fingerprintManager =
                                            (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);


                                    if (!fingerprintManager.isHardwareDetected()) {
                                        navigateView();
                                    } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                                        navigateView();
                                    } else if (!keyguardManager.isKeyguardSecure()) {
                                        navigateView();
                                    } else {
                                        genKey();

                                        if (cipherInit()) {
                                            fingerPrintAlert();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    navigateView();
                                }
                            } else {
                                navigateView();
                            }
                        }else {
                            // Shared preferences and the database table are wiped before
                            // registration is restarted.
                            Toast.makeText(SetUpPinActivity.this,"Your login has been disabled,Please get in touch with your Partner.",Toast.LENGTH_LONG).show();
                            OfaSharedPreferences.clear();
                            DatabaseManager.getInstance(SetUpPinActivity.this).ClearTable();

                            Intent intent = new Intent(SetUpPinActivity.this, RegistrationActivity.class);
                            // NEW_TASK together with CLEAR_TASK empties the back stack, so the
                            // user cannot return to any earlier screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();

                            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    if (setUpPinResponse != null) {
                        Toast.makeText(SetUpPinActivity.this, setUpPinResponse.getReasonCode(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SetUpPinResponse> call, Throwable t) {
                // A transport failure dismisses the progress dialog and shows a reload message;
                // nothing is persisted here.
                dismissProgressDialog();
                Toast.makeText(SetUpPinActivity.this, getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Repeats the persistence and fingerprint decision of apiCallSetUpPin's success branch without
     * contacting the server. Below API 23 it does not navigate on its own.
     */
    public void setUpPin() {

        try {

            OfaSharedPreferences.putObject("userId", OFAApplication.getInstance().getUserId_2());
            OfaSharedPreferences.putObject("partyId", OFAApplication.getInstance().getPartyId());
            OfaSharedPreferences.putObject("contactId", OFAApplication.getInstance().getContactId());
            OfaSharedPreferences.putObject("username", OFAApplication.getInstance().getStrUserName());
            OfaSharedPreferences.putObject("pin", strPin);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ActivityCompat.checkSelfPermission(SetUpPinActivity.this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            navigateView();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {

                keyguardManager =
                        (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                fingerprintManager =
                        (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);


                if (!fingerprintManager.isHardwareDetected()) {
                    navigateView();
                } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                    navigateView();
                } else if (!keyguardManager.isKeyguardSecure()) {
                    navigateView();
                } else {
                    genKey();
                    if (cipherInit()) {
                        fingerPrintAlert();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                navigateView();
            }
        }
    }



    /**
     * YES opens FingerPrintActivity, finishes this screen and records IS_USING_FINGERPRINT as
     * true. NO continues through navigateView().
     */
    public void fingerPrintAlert() {
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Permission");
        alertDialog.setMessage("Do you want to Finger Print lock");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(SetUpPinActivity.this, FingerPrintActivity.class);
                        startActivity(intent);
                        finish();

                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                        try {
                            OfaSharedPreferences.putObject(Constant.IS_USING_FINGERPRINT, true);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        navigateView();
                    }
                });

        alertDialog.show();
    }
}
