package com.norravik.callback;

/**
 * Called by the profile activity when Save is pressed, so the page being edited sends its update.
 */
public interface CallProfileUpdateAPIInterface {

    void callProfileUpdateApi();
}
