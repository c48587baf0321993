package com.norravik.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;

import com.norravik.R;
import com.norravik.activity.RMActivity;
import com.norravik.application.OFAApplication;

/**
 * Runs the fingerprint check of the fingerprint screen. A match shows the unlocked state and goes
 * on to RMActivity (with Background=1 when the screen was opened on a return from the background);
 * a failed scan shows the red ring so the user can try again or skip to the PIN.
 */
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    private static CancellationSignal cancellationSignal;
    private final Context context;
    private final Bundle extras;
    private final FingerPrintImageChange imageChange;

    public FingerprintHandler(Context context, Bundle extras, FingerPrintImageChange imageChange) {
        this.context = context;
        this.extras = extras;
        this.imageChange = imageChange;
    }

    public void startAuthantication(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {
        cancellationSignal = new CancellationSignal();
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    public static void stopFingerAuth() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationFailed() {
        imageChange.showRedFingerPrintImage(false);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Cancelling (Skip) is no failure; other errors, such as too many attempts, are.
        if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
            imageChange.showRedFingerPrintImage(false);
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        cancellationSignal = null;
        imageChange.showGreenFingerPrintImage(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, RMActivity.class);
                if (extras != null) {
                    OFAApplication.getInstance().setIsAppBackground(false);
                    intent.putExtra("Background", 1);
                }
                context.startActivity(intent);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                    ((Activity) context).overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                }
            }
        }, 500);
    }
}
