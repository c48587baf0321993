package com.norravik.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.github.mikephil.charting.animation.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's stored settings and session values (ids, PIN, flags, cached responses, key bytes).
 * Each value is kept Java-serialized, as Base64 text, in the SharedPreferences file
 * "OfaSharedPreferences", so getObject returns the same type that was put.
 */
public class OfaSharedPreferences {

    private static final String FILE = "OfaSharedPreferences";

    private static SharedPreferences preferences() {
        return App.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putObject(String key, Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            preferences().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot store " + key, e);
        }
    }

    /**
     * The stored value, or null when there is none or it can no longer be read.
     */
    public static Object getObject(String key) {
        String stored = preferences().getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public static void clear() {
        preferences().edit().clear().apply();
    }
}
