package com.norravik;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norravik.application.OFAApplication;
import com.norravik.application.OfaSharedPreferences;
import com.norravik.server.ApiServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the API server stand-in runs on a free local port for the whole run and the app's
 * base-URL setting points at it; the app's process-wide singletons start empty for each test, as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static ApiServer server;

    static {
        try {
            server = ApiServer.start(0);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("norravik.baseUrl", "http://127.0.0.1:" + server.getPort() + "/AppService/");
    }

    @Before
    public void freshProcess() throws Exception {
        clear("com.norravik.application.OFAApplication", "ofaApplication");
        clear("com.norravik.manager.DatabaseManager", "instance");
        // Android creates the manifest's content providers (Firebase's init provider) at start; Robolectric does not.
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
    }

    private static void clear(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * The state that onboarding leaves for the server's seed investor (contact 2001 of partner 1001, PIN 1234):
     * the stored preferences, and the session values that OFAApplication restores from them at start.
     */
    public static void signIn() {
        OfaSharedPreferences.putObject("userId", 3001);
        OfaSharedPreferences.putObject("partyId", 1001);
        OfaSharedPreferences.putObject("contactId", 2001);
        OfaSharedPreferences.putObject("username", "Priya Sharma");
        OfaSharedPreferences.putObject("emailId", "priya.sharma@mail.example");
        OfaSharedPreferences.putObject("pin", "1234");
        OfaSharedPreferences.putObject("is_login", true);
        OFAApplication app = OFAApplication.getInstance();
        app.setUserId(3001);
        app.setPartyId(1001);
        app.setContactId(2001);
        app.setStrUserName("Priya Sharma");
        app.setStrEmailId("priya.sharma@mail.example");
    }

    /** Runs the main looper, where the app's server replies arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The API server's reply to one call, as the app gets it. */
    protected static JsonObject server(String api, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("norravik.baseUrl") + api).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The screen the activity starts next, once it starts one. */
    protected static Intent next(Activity a) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The message of the latest dialog while it is on screen; "" when it is gone or has none. */
    protected static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView message = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }
}
