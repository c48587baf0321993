package com.norravik.callback;

/**
 * Receives the outcome of a background task, such as the token call, with a name telling which
 * task finished and its result (a response object, or null).
 */
public interface OnTaskCompletionListener {

    void taskComplete(boolean isSuccess, String taskName, Object result);
}
