package com.norravik.callback;

/**
 * Shows the result of a fingerprint scan on the fingerprint screen.
 */
public interface FingerPrintImageChange {

    void showRedFingerPrintImage(boolean isAuthenticated);

    void showGreenFingerPrintImage(boolean isAuthenticated);
}
