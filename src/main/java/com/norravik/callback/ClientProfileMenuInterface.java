package com.norravik.callback;

/**
 * Lets a profile page show or hide the Save menu item of the activity that holds it.
 */
public interface ClientProfileMenuInterface {

    void getMenuItem(boolean isShow);
}
