package com.norravik.service;

import android.content.Intent;

/**
 * The started service that older Android versions (before job scheduling is used) get instead of
 * APIJobSchedular: it runs the same calls for the same "myRequest" extra.
 */
public class ApiService extends APIJobSchedular {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            startRequest(intent.getStringExtra(REQUEST_STRING));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
