/*
 * Turns an SMS Retriever broadcast into one callback on the registered listener. onReceive drops
 * the broadcast if no listener is set, there are no extras or the action differs. Otherwise it
 * reads the status code and reports a found OTP, a timeout or an error. setOTPListener must be
 * called before the broadcast arrives, or that message is lost.
 */
package com.norravik.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast and hands the 6-digit OTP of the message to the listener.
 */
public class SMSReceiverNew extends BroadcastReceiver {

    public interface OTPReceiveListener {
        void onOTPReceived(String otp);

        void onOTPTimeOut();

        void onOTPReceivedError(String error);
    }

    /**
     * Exactly six digits with no digit on either side. "code 123456." yields 123456, while
     * "1234567" yields nothing.
     */
    private static final Pattern OTP = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
    private OTPReceiveListener otpListener;

    public void setOTPListener(OTPReceiveListener otpListener) {
        this.otpListener = otpListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // Returns silently in these cases, so the listener gets neither an OTP nor an error.
        if (otpListener == null || extras == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        // A missing Status counts as ERROR, which leads to the final error callback.
        int code = status == null ? CommonStatusCodes.ERROR : status.getStatusCode();
        if (code == CommonStatusCodes.SUCCESS) {
            // The "" default makes a missing message end in the "No OTP" error instead of a
            // NullPointerException.
            String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE, "");
            Matcher matcher = OTP.matcher(message);
            // find() takes the first qualifying six-digit run in the text.
            if (matcher.find()) {
                otpListener.onOTPReceived(matcher.group());
            } else {
                otpListener.onOTPReceivedError("No OTP in message");
            }
        } else if (code == CommonStatusCodes.TIMEOUT) {
            otpListener.onOTPTimeOut();
        } else {
            // The raw status code is appended so the error text shows which failure occurred.
            otpListener.onOTPReceivedError("SMS retrieval failed: " + code);
        }
    }
}
