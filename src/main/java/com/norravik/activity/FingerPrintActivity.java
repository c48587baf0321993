/*
 * Shows a lock screen that unlocks the app by fingerprint, with a skip link that opens the PIN
 * screen instead. onCreate compares the current epoch minute with a stored last-login minute, and
 * a launch with extras that is within 30 minutes closes the screen at once. Otherwise initView
 * binds the views and either uses the cached RM record or fetches a token and then the ARN list to
 * get one. bindUserImage_Name then shows the record's name and photo, and fingerPrintManager
 * creates an AndroidKeyStore AES key and cipher for FingerprintHandler, which reports results back
 * through the two FingerPrintImageChange methods.
 */
package com.norravik.activity;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.application.OfaSharedPreferences;
import com.norravik.callback.ApiManager;
import com.norravik.callback.FingerPrintImageChange;
import com.norravik.callback.FingerprintHandler;
import com.norravik.customview.CustomProgressDialog;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.response.ARNListResponse;
import com.norravik.model.response.GetTokenResponse;
import com.norravik.service.APIJobSchedular;
import com.norravik.service.ApiService;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FingerPrintActivity extends Activity implements FingerPrintImageChange {

    /**
     * View references are assigned only in initView, so they stay null when onCreate finishes
     * early or fails before initView runs.
     */
    ImageView imgIcon;
    ProgressBar progressbar;
    private ScrollView scrollView;
    RelativeLayout relativeLayoutImage, relativeLayoutSkip;
    TextView textViewmessage;
    /**
     * Still null if initView did not run, so the setOnClickListener call in onCreate then throws
     * and the catch block looks the views up instead.
     */
    private TextView skip;
    private CustomTextView textviewRm;
    /**
     * PIN read from OfaSharedPreferences under "pin" and copied into the application object before
     * the token request.
     */
    String pin;
    /**
     * RM record loaded from DatabaseManager in onCreate and replaced by the first ARN list entry
     * after a successful fetch; null makes bindUserImage_Name show the default icon.
     */
    private ARNListResponse.ResponseListObject obj;
    /**
     * genKey creates the key under this alias and cipherInit reads it back, so both must use the
     * same value.
     */
    private static final String KEY_NAME = "EDMTDev";
    /**
     * Body of the latest token response; it is null when the response has no parsable body, which
     * is why every branch checks it first.
     */
    GetTokenResponse getTokenResponse;
    private static final String TAG = "FingerPrintActivity";
    /**
     * fingerprintManager, cryptoObject and handler are set together in fingerPrintManager and
     * cleared together by the skip click.
     */
    FingerprintManager fingerprintManager;
    FingerprintManager.CryptoObject cryptoObject;
    /**
     * Assigned in genKey and read in cipherInit, so genKey has to run first.
     */
    private KeyStore keyStore;
    FingerprintHandler handler;
    private Cipher cipher;
    private CustomProgressDialog progressDialog;
    /**
     * The "OverLay" preferences, whose "CurrentLoggedinTime" entry holds the last login as a
     * string of epoch minutes.
     */
    SharedPreferences pref;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * One-shot layout listener: after a layout pass it waits 100 ms, scrolls the ScrollView to the
     * bottom, then unregisters itself.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            scrollView.postDelayed(new Runnable() {
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    // Removing the listener inside the runnable keeps later layout passes from
                    // queuing more scrolls.
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                }
            }, 100);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);
        setContentView(R.layout.fingerprint_activity);
        // Read before initView because initView chooses between the network path and the cached
        // path based on whether this is null.
        obj = DatabaseManager.getInstance(this).getRmData();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        try {
            pref = getApplication().getSharedPreferences(
                    "OverLay", MODE_PRIVATE);
            long currentSystemTime = System.currentTimeMillis();
            long currentSystemTimeInMinutes = TimeUnit.MILLISECONDS.toMinutes(currentSystemTime);
            // A missing entry defaults to "0", so the difference equals the whole current epoch
            // minute count, far above 30, and the lock screen is shown. A non-numeric value
            // throws, the catch below logs it, and initView is skipped.
            long getMinSharedPref = Long.parseLong(pref.getString("CurrentLoggedinTime", "0"));

            // Example: now 28,000,040 minutes, stored 28,000,020, difference 20, which is at most
            // 30, so the screen closes. A stored value later than now gives a negative difference,
            // which also counts as within 30.
            long lastLoggedInTime = currentSystemTimeInMinutes - getMinSharedPref;
            Log.d("BaseActivity", "lastLoggedInTime: currentSystemTime " + currentSystemTimeInMinutes + " getMinSharedPref " + getMinSharedPref + " diffrence " + lastLoggedInTime);
            // Only launches that carry extras can get the 30-minute bypass; a launch without
            // extras always goes to initView.
            if (getIntent().getExtras() != null) {
                // returning from background within 30 minutes of the last login: no lock screen
                if (lastLoggedInTime <= 30) {
                    // The application's background flag is reset before this screen closes without
                    // asking for a fingerprint.
                    OFAApplication.getInstance().setIsAppBackground(false);
                    finish();
                    Log.d("FingerPrintActivity", "onCreate: when 1 hour is not complete");
                } else {
                    initView();

                }
            } else {
                initView();
            }
        } catch (Exception e) {
            Log.e("EnterPinActivity", "onCreate: ", e);
        }

        try {
            // The skip link replaces this screen with the PIN screen.
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(FingerPrintActivity.this, EnterPinActivity.class);
                    startActivity(intent);
                    // The references are dropped and the static stopFingerAuth is called so that
                    // fingerprint listening ends once the PIN screen takes over.
                    handler = null;
                    FingerprintHandler.stopFingerAuth();
                    fingerprintManager = null;
                    cryptoObject = null;
                    finish();
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // This runs when skip was null. The views are looked up again, but no click listener
            // is attached here.
            relativeLayoutSkip = (RelativeLayout) findViewById(R.id.layID);
            skip = (TextView) findViewById(R.id.skipID);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's name to Firebase Analytics on every resume.
        mFirebaseAnalytics.setCurrentScreen(this, "FingerPrint_Screen", null);
    }


    @Override
    public void onBackPressed() {

        try {
            // Back opens the home screen in a new cleared task instead of returning to the screen
            // beneath the lock, and then this activity finishes.
            Intent a = new Intent(Intent.ACTION_MAIN);
            a.addCategory(Intent.CATEGORY_HOME);
            a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(a);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }


    public void initView() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        imgIcon = (ImageView) findViewById(R.id.imgIcon);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        textviewRm = (CustomTextView) findViewById(R.id.textviewRm);
        relativeLayoutImage = (RelativeLayout) findViewById(R.id.RLimageID);
        relativeLayoutSkip = (RelativeLayout) findViewById(R.id.layID);
        textViewmessage = (TextView) findViewById(R.id.txtID);
        skip = (TextView) findViewById(R.id.skipID);
        // Adds the underline flag while keeping the paint flags already set on the skip text.
        skip.setPaintFlags(skip.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        // The RM record is fetched only when nothing is cached and the network is up. With no
        // cached record and no network, the else branch runs with obj null, so bindUserImage_Name
        // shows the default icon and the fingerprint prompt starts.
        if (obj == null && Utils.isNetworkAvailable()) {

            try {
                // getting pin from shared preferences
                pin = (String) OfaSharedPreferences.getObject("pin");
                OFAApplication.getInstance().setPIN(pin);
                // Passing true makes a successful token response go on to the ARN list request
                // rather than to the job setup and navigation.
                apiTokenCall(true);

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            try {
                bindUserImage_Name(imgIcon, progressbar);
            } catch (Exception e) {
                e.printStackTrace();
            }
            fingerPrintManager();
        }
    }


    /**
     * A true flag fetches the ARN list after getting a token and falls back to the fingerprint
     * prompt. A false flag schedules the "SetupPin" request and on other outcomes calls
     * navigateView. In both modes, reason code 1001 with status "fail", or HTTP 404, opens
     * AppMaintenance and finishes.
     */
    public void apiTokenCall(final boolean isFromARNList) {
        // The same literal is passed again as an argument to getARNList in apiCallGetARNList.
        Call<GetTokenResponse> call = ApiManager.getApiInstance().getUser("31010");
        call.enqueue(new Callback<GetTokenResponse>() {

            @Override
            public void onResponse(Call<GetTokenResponse> call, Response<GetTokenResponse> response) {

                int statusCode = response.code();
                getTokenResponse = response.body();
                if (!isFromARNList) {
                    if (statusCode == 200 && getTokenResponse != null && getTokenResponse.getStatus() != null && getTokenResponse.getStatus().
                            equalsIgnoreCase("Success")) {
                        // The token is stored as the string form of responseObject, and
                        // apiCallGetARNList later reads it back.
                        OFAApplication.getInstance().setStrToken(getTokenResponse.getResponseObject().toString());
                        try {
                            // N_MR1 is API 25, so API 26 and above use JobScheduler. Older
                            // versions start ApiService once.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1){
                                JobScheduler jobScheduler = (JobScheduler) getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
                                ComponentName jobService = new ComponentName(FingerPrintActivity.this, APIJobSchedular.class);

                                PersistableBundle bundle = new PersistableBundle();
                                bundle.putString("myRequest", "SetupPin");
                                // The period is 60 * 1000 * 1440 = 86,400,000 ms, which is 24
                                // hours. It uses job id 1, so scheduling again replaces the job
                                // with that id. setPersisted(false) means the job is not kept
                                // across a reboot.
                                JobInfo jobInfo = new JobInfo.Builder(1, jobService).setPeriodic(60 * 1000 * 1440)
                                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setExtras(bundle).
                                                setPersisted(false).build();
                                jobScheduler.schedule(jobInfo);

                            }else {
                                // On older versions the same "myRequest" extra goes to ApiService
                                // as a one-time start.
                                Intent intent = new Intent(FingerPrintActivity.this, ApiService.class);
                                intent.putExtra("myRequest", "SetupPin");
                                startService(intent);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (getTokenResponse != null && getTokenResponse.getReasonCode().
                            equalsIgnoreCase("1001") && getTokenResponse.getStatus().equalsIgnoreCase("fail")) {

                        try {
                            Intent intent = new Intent(FingerPrintActivity.this.getBaseContext(), AppMaintenance.class);
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (statusCode == 404) {
                        try {
                            Intent intent = new Intent(FingerPrintActivity.this.getBaseContext(), AppMaintenance.class);
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any other response closes the progress dialog if it is showing and then
                        // leaves through navigateView.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        navigateView();
                    }
                } else {
                    // On the ARN-list path, a response that matches none of these branches starts
                    // the fingerprint prompt without the record.
                    if (statusCode == 200 && getTokenResponse != null && getTokenResponse.getStatus() != null && getTokenResponse.getStatus().
                            equalsIgnoreCase("Success")) {
                        try {
                            // partyId is stored as an Integer and is passed to the ARN request as
                            // a string by concatenation.
                            Integer intPartyId = (Integer) OfaSharedPreferences.getObject("partyId");
                            OFAApplication.getInstance().setStrToken(getTokenResponse.getResponseObject().toString());
                            apiCallGetARNList(intPartyId + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (getTokenResponse != null && getTokenResponse.getReasonCode() != null && getTokenResponse.getReasonCode().
                            equalsIgnoreCase("1001") && getTokenResponse.getStatus().equalsIgnoreCase("fail")) {
                        try {
                            Intent intent = new Intent(FingerPrintActivity.this.getBaseContext(), AppMaintenance.class);
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (statusCode == 404) {
                        try {
                            Intent intent = new Intent(FingerPrintActivity.this.getBaseContext(), AppMaintenance.class);
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        bindUserImage_Name(imgIcon, progressbar);
                        fingerPrintManager();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetTokenResponse> call, Throwable t) {
                // On a network failure the dialog closes. The ARN path falls back to the default
                // image and the fingerprint prompt, and the other path navigates away.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (isFromARNList) {
                    bindUserImage_Name(imgIcon, progressbar);
                    fingerPrintManager();
                } else {
                    navigateView();
                }
            }
        });

    }

    public void apiCallGetARNList(String partyId) {
        // The request body is a single "partyId" entry. The token set by apiTokenCall goes along
        // with fixed literal header values.
        HashMap<String, String> params = new HashMap<>();
        params.put("partyId", partyId + "");
        Call<ARNListResponse> call = ApiManager.getApiInstance().getARNList("application/json", OFAApplication.getInstance().getStrToken(),
                "31010", "00:0a:95:9d:68:16", "27827", params);
        call.enqueue(new Callback<ARNListResponse>() {
            @Override
            public void onResponse(Call<ARNListResponse> call, Response<ARNListResponse> response) {


                int statusCode = response.code();
                ARNListResponse getyARNListResponse = response.body();
                // Only the first list entry is cached and shown. An empty list starts the
                // fingerprint prompt without a record.
                if (statusCode == 200 && getyARNListResponse != null && getyARNListResponse.getStatus() != null &&
                        getyARNListResponse.getStatus().equalsIgnoreCase("success")) {
                    List<ARNListResponse.ResponseListObject> listResponseObjects = getyARNListResponse.getResponseListObject();
                    if (listResponseObjects == null || listResponseObjects.isEmpty()) {
                        bindUserImage_Name(imgIcon, progressbar);
                        fingerPrintManager();
                        return;
                    }
                    // Saving the first entry to the database lets a later onCreate find a cached
                    // record and skip both network calls.
                    DatabaseManager.getInstance(FingerPrintActivity.this).insertRmData(listResponseObjects.get(0));
                    obj = listResponseObjects.get(0);
                    try {
                        // The prompt starts before the photo path is saved and before binding. If
                        // fingerPrintManager throws, the "adviserimage" write is skipped, but
                        // binding still runs.
                        fingerPrintManager();

                        // Stores the photo path under "adviserimage" for later use.
                        OfaSharedPreferences.putObject("adviserimage", listResponseObjects.get(0).getPhoto());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    bindUserImage_Name(imgIcon, progressbar);

                }

            }

            @Override
            public void onFailure(Call<ARNListResponse> call, Throwable t) {
                // On a network failure, binding runs with whatever obj currently holds and the
                // prompt still starts.
                bindUserImage_Name(imgIcon, progressbar);
                fingerPrintManager();
            }
        });
    }

    /**
     * Builds the name label as "Your Trusted MFD", a newline, then the name. Example: salutation
     * "Dr", first "X", last "Y" gives "Your Trusted MFD \nDr. X Y". With no salutation it gives "X
     * Y". With no first name either, only the last name follows the newline, after a space.
     */
    private void bindUserImage_Name(final ImageView imgIcon, final ProgressBar progressbar) {
        // Any exception while binding is dropped, so the views keep their current content.
        try {
            // A null obj shows the default icon and returns before the name is bound.
            if (obj == null) {
                imgIcon.setImageResource(R.drawable.ic_user);
                progressbar.setVisibility(View.INVISIBLE);
                return;
            }
            if (obj.getSalutation() != null && obj.getSalutation().length() > 0) {
                textviewRm.setText("Your Trusted MFD" + " \n" + obj.getSalutation() + ". " + obj.getFirstName() + " " + obj.getLastName());
            } else if (obj.getFirstName() != null) {
                textviewRm.setText("Your Trusted MFD" + " \n" + obj.getFirstName() + " " + obj.getLastName());
            } else {
                textviewRm.setText("Your Trusted MFD" + " \n " + obj.getLastName());
            }

            if (obj == null || obj.getPhoto() == null) {
                imgIcon.setImageResource(R.drawable.ic_user);
                progressbar.setVisibility(View.INVISIBLE);
            } else {
                // A blank or whitespace-only photo path falls through to the default icon in the
                // else branch below.
                String picture = obj.getPhoto();
                if (picture.trim().length() > 0) {
                    String serverUrl = (String) OfaSharedPreferences.getObject("baseurl");
                    // The base URL and photo path are joined with no separator, so any slash
                    // between them must come from one of the two strings.
                    String str = serverUrl + picture;
                    Glide.with(getApplicationContext())
                            .asBitmap()
                            .load(str)
                            .into(new CustomTarget<Bitmap>(1080, 1920) {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // The loaded bitmap is wrapped as an anti-aliased drawable
                                    // with a 40-pixel corner radius, and the spinner is hidden.
                                    RoundedBitmapDrawable bitmap = RoundedBitmapDrawableFactory.create(
                                            null, resource);
                                    bitmap.setAntiAlias(true);
                                    bitmap.setCornerRadius(40);
                                    imgIcon.setImageDrawable(bitmap);
                                    progressbar.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                    imgIcon.setImageResource(R.drawable.ic_user);
                                    progressbar.setVisibility(View.INVISIBLE);
                                }
                            });

                } else {
                    imgIcon.setImageResource(R.drawable.ic_user);
                    progressbar.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The transformation AES/CBC/PKCS7 matches the block mode and padding genKey gives the key,
     * which cipher.init needs to accept it. Any of the listed exceptions returns false, and
     * fingerPrintManager then starts no prompt.
     */
    private boolean cipherInit() {
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }

        try {
            // The AndroidKeyStore has to be loaded with a null parameter before getKey can read
            // the alias.
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME, null);
            // The key requires user authentication, so the cipher is only usable for encryption
            // after the fingerprint check, which is what the CryptoObject is for.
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


    /**
     * This runs on every fingerPrintManager call. Generating a key under an alias that already
     * exists in AndroidKeyStore replaces the old key.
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
            keyStore.load(null);
            // The key allows encrypt and decrypt with CBC and PKCS7, and requires user
            // authentication before each use.
            keyGenerator.init(new
                    KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
    }

    /**
     * With extras, it resets the background flag and opens RMActivity at once with Background = 1.
     * Without extras, it opens RMActivity after 500 ms. Either way this screen finishes so it is
     * not left on the back stack.
     */
    private void navigateView() {

        if (getIntent().getExtras() != null) {
            OFAApplication.getInstance().setIsAppBackground(false);
            Intent intent = new Intent(FingerPrintActivity.this, RMActivity.class);
            intent.putExtra("Background", 1);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(FingerPrintActivity.this, RMActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                }
            }, 500);
        }
    }

    /**
     * The order matters: genKey sets the keystore and key that cipherInit needs. If cipherInit
     * fails, no CryptoObject or handler is created and the sensor is never started.
     */
    public void fingerPrintManager() {
        fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
        genKey();
        if (cipherInit()) {
            cryptoObject = new FingerprintManager.CryptoObject(cipher);
            Bundle bundle = getIntent().getExtras();
            // The activity is passed both as a context and as the FingerPrintImageChange callback,
            // and the launch extras are passed with it.
            handler = new FingerprintHandler(this, bundle, this);
            handler.startAuthantication(fingerprintManager, cryptoObject);
        }
    }


    /**
     * On a failed match, the ring turns to the failure style, the failure message is shown, and
     * the skip link appears so the PIN screen can be reached.
     */
    @Override
    public void showRedFingerPrintImage(boolean isAuthenticated) {
        relativeLayoutImage.setBackgroundResource(R.drawable.fingerprint_ring);
        textViewmessage.setText(R.string.authenticationFail);
        relativeLayoutSkip.setVisibility(View.VISIBLE);

    }

    /**
     * On success, the green image and "unlocked" text are shown and the skip link is hidden again.
     */
    @Override
    public void showGreenFingerPrintImage(boolean isAuthenticated) {
        relativeLayoutImage.setBackgroundResource(R.drawable.fingerprint_green);
        textViewmessage.setText(getResources().getString(R.string.unlocked));
        relativeLayoutSkip.setVisibility(View.INVISIBLE);
    }

}
