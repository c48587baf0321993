package com.norravik.logcollection;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the app's analytics and error events on the device: each event, with the common keys
 * given to build (user id, device id), is appended as one JSON line to logcollection.log in the
 * app's files folder. Nothing is collected before build is called.
 */
public class LogCollectionSDK {

    private static File file;
    private static Map<String, String> commonKeys;

    public static void build(Context context, HashMap<String, String> keys) {
        file = new File(context.getFilesDir(), "logcollection.log");
        commonKeys = keys;
    }

    public static synchronized void log(String type, Map<String, String> values) {
        if (file == null) {
            return;
        }
        Map<String, String> event = new LinkedHashMap<>(commonKeys);
        event.put("type", type);
        event.put("time", String.valueOf(System.currentTimeMillis()));
        event.putAll(values);
        try {
            Writer writer = new FileWriter(file, true);
            try {
                writer.write(new Gson().toJson(event) + "\n");
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            Log.w("LogCollectionSDK", "log not written", e);
        }
    }
}
