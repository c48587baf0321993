/*
 * Decides on each start between registration, the fingerprint screen, a silent return and the PIN
 * form, checked in that order. The stored PIN and the comeFrom flag are read once in onCreate and
 * kept in fields that validate and onBackPressed use later. A correct PIN closes the lock in the
 * background case. On a cold start it starts a token request when online, after which taskComplete
 * schedules a refresh and opens RMActivity; offline, navigateView opens RMActivity directly.
 */
package com.norravik.activity;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.application.OfaSharedPreferences;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextInputLayout;
import com.norravik.service.APIJobSchedular;
import com.norravik.service.ApiService;
import com.norravik.util.Constant;
import com.norravik.util.Utils;

import java.util.concurrent.TimeUnit;

/**
 * The launcher and the PIN lock. With no stored PIN it sends the user to registration; started as
 * the launcher with the fingerprint lock on, it hands over to FingerPrintActivity. Otherwise it
 * checks the 4-digit PIN against the stored one: on a cold start it goes on to RMActivity, and
 * with the extra comeFrom=Background it only closes to uncover the screen that was locked.
 */
public class EnterPinActivity extends BaseActivity implements OnTaskCompletionListener {

    private CustomEdittext edtPin;
    private CustomTextInputLayout inputLayoutPin;
    private String storedPin;
    private boolean fromBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);

        // The layout is set before the dialog so the dialog has something behind it; return skips
        // all PIN handling.
        if (Utils.isDeviceRooted()) {
            setContentView(R.layout.activity_enter_pin);
            Utils.showAlertDialogAndExitApp(this);
            return;
        }

        storedPin = (String) OfaSharedPreferences.getObject("pin");
        fromBackground = getIntent().getExtras() != null
                && "Background".equalsIgnoreCase(getIntent().getExtras().getString("comeFrom"));
        Object fingerprint = OfaSharedPreferences.getObject(Constant.IS_USING_FINGERPRINT);

        // Registration takes precedence: with no PIN set there is nothing to check, even on a
        // background return or with the fingerprint flag on.
        if (storedPin == null || storedPin.length() == 0) {
            startActivity(new Intent(this, RegistrationActivity.class));
            finish();
        } else if (Boolean.TRUE.equals(fingerprint) && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            // Only the launcher start: FingerPrintActivity's "Skip" comes back here without extras.
            startActivity(new Intent(this, FingerPrintActivity.class));
            finish();
        } else if (fromBackground && minutesSinceLastStop() <= 30) {
            OFAApplication.getInstance().setIsAppBackground(false);
            finish();
        } else {
            setContentView(R.layout.activity_enter_pin);
            taskCompletionListener = this;
            initView();
        }
    }

    private long minutesSinceLastStop() {
        SharedPreferences pref = getApplication().getSharedPreferences("OverLay", MODE_PRIVATE);
        try {
            // Both values are counted in minutes since the epoch. The default "0" yields every
            // minute since 1970, far over 30, so a missing record always asks for the PIN.
            return TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis())
                    - Long.parseLong(pref.getString("CurrentLoggedinTime", "0"));
        } catch (NumberFormatException e) {
            // An unparsable stored value counts as too long ago, so the PIN form is shown.
            return Long.MAX_VALUE;
        }
    }

    private void initView() {
        inputLayoutPin = (CustomTextInputLayout) findViewById(R.id.input_layout_enter_pin);
        edtPin = (CustomEdittext) findViewById(R.id.edtEnterPin);
        Button btnUnlock = (Button) findViewById(R.id.btnUnlock);

        btnUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });
        edtPin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Go action submits. Returning false leaves the event to the
                // default editor handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    validate();
                }
                return false;
            }
        });
    }

    private void validate() {
        String strPin = edtPin.getText().toString().trim();
        // Checks run in order: empty, shorter than 4 characters, then an exact match with the
        // stored PIN. A PIN longer than 4 passes the length check and fails only on a mismatch.
        if (strPin.length() == 0) {
            inputLayoutPin.setError("Please enter PIN number.");
        } else if (strPin.length() < 4) {
            inputLayoutPin.setError("Please enter Valid PIN number.");
        } else if (!strPin.equals(storedPin)) {
            inputLayoutPin.setError("Incorrect PIN, please try again.");
            // A wrong PIN clears the field so the next try starts empty; the two length errors
            // keep the typed text.
            edtPin.setText("");
        } else {
            inputLayoutPin.setError(null);
            Utils.hideSoftKeyboard(this);
            OFAApplication.getInstance().setPIN(strPin);
            // The background case needs no network: it only uncovers the screen beneath.
            if (fromBackground) {
                OFAApplication.getInstance().setIsAppBackground(false);
                finish();
            } else if (Utils.isNetworkAvailable()) {
                showProgressDialog(this, "Please wait...", "");
                apiTokenCall();
            } else {
                navigateView();
            }
        }
    }

    private void navigateView() {
        // Dismissed here because both the online and the offline paths end in this method. finish
        // removes the lock from the back stack, so Back from RMActivity does not return to it.
        dismissProgressDialog();
        startActivity(new Intent(this, RMActivity.class));
        finish();
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    /**
     * After an unlock on a cold start the stored PIN and partner rights are refreshed in the
     * background, as FingerPrintActivity does, before going on.
     */
    @Override
    public void taskComplete(boolean isSuccess, String taskName, Object result) {
        if (isSuccess) {
            try {
                // From Android 8.0 (API 26) a JobScheduler job is used; on older versions the same
                // "SetupPin" request goes to ApiService as a started service.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    JobScheduler jobScheduler = (JobScheduler) getApplicationContext().getSystemService(JOB_SCHEDULER_SERVICE);
                    PersistableBundle bundle = new PersistableBundle();
                    bundle.putString("myRequest", "SetupPin");
                    // Scheduling again with job id 1 replaces the pending job. The period is
                    // 60*1000*1440 ms = 86,400,000 ms, one day, and setPersisted(false) means the
                    // job does not survive a reboot.
                    JobInfo jobInfo = new JobInfo.Builder(1, new ComponentName(this, APIJobSchedular.class))
                            .setPeriodic(60 * 1000 * 1440).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                            .setExtras(bundle).setPersisted(false).build();
                    jobScheduler.schedule(jobInfo);
                } else {
                    Intent intent = new Intent(this, ApiService.class);
                    intent.putExtra("myRequest", "SetupPin");
                    startService(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs on failure too, so a failed token request never holds the user on the lock screen.
        navigateView();
    }

    @Override
    public void onBackPressed() {
        // The lock over a backgrounded screen stays: Back leaves the app instead of uncovering it.
        if (fromBackground) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        // Cleared before BaseActivity.onResume, which would otherwise open another lock screen.
        OFAApplication.getInstance().setIsAppBackground(false);
        super.onResume();
    }
}
