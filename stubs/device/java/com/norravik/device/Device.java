/*
 * The device stand-in: runs the app under Robolectric from its launcher activity and lets a person use it by typed
 * commands on standard input (a terminal or a file of commands). Started by stubs/device/run, which also starts the
 * API server stand-in. Like the phone, it creates the manifest's content providers, grants the install-time
 * permissions, runs the jobs the app schedules, and has a keystore (AndroidKeyStore) and a fingerprint sensor.
 * Not a test: surefire does not pick this class up (its name does not end in Test).
 */
package com.norravik.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.norravik.callback.ApiManager;
import com.norravik.server.ApiServer;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.security.Security;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Device {
    private static final String HELP = "commands: show | tap <id|\"text\"> [index [childId]] | hold <id> [index] | type <id> <text> | enter <id>"
            + " | pick <id> <index|text> | back | menu <itemId|home> | start [activityClass [key=value|key=Class:{json} ...]]"
            + " | finger enroll|ok|fail | prop <name> [value] | shot <file.png> | wait <ms> | quit";
    /** Normal permissions, which Android grants when the app is installed (others are asked for at run time). */
    private static final Set<String> INSTALL_TIME = Set.of(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.USE_FINGERPRINT);
    /** Containers of the AppCompat window and dialog layouts, left out of the listing. */
    private static final Set<String> CHROME = Set.of("action_bar_root", "decor_content_parent", "action_bar_container",
            "parentPanel", "topPanel", "title_template", "contentPanel", "scrollView", "buttonPanel", "customPanel", "custom");

    /** A command that cannot be done as typed. */
    private static class Mistake extends RuntimeException {
        Mistake(String message) {
            super(message);
        }
    }

    private static class Entry {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Intent intent;
        int requestCode;
        Entry caller;
        boolean started;
        boolean resumed;
    }

    private final PrintStream out = System.out;
    private final List<Entry> stack = new ArrayList<>();
    private Application app;
    private int toastsSeen;
    private String lastScreen = "";
    private Canvas frame;
    private final Map<Integer, JobInfo> jobsRun = new HashMap<>();

    public static void main(String[] args) throws Exception {
        System.setProperty("norravik.baseUrl", "http://127.0.0.1:" + ApiServer.start(0).getPort() + "/AppService/");
        System.out.println("API server at " + System.getProperty("norravik.baseUrl"));
        Result result = new JUnitCore().run(Device.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(PhoneContacts.class).create(ContactsContract.AUTHORITY);
        boolean terminal = System.console() != null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        out.println(HELP);
        Security.addProvider(new AndroidKeyStore());
        installProviders();
        // Only the three listed permissions are granted. Android grants every requested permission
        // of normal protection level at install, so any other normal permission the manifest asks
        // for stays denied here.
        for (String permission : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
            if (INSTALL_TIME.contains(permission)) {
                shadowOf(app).grantPermissions(permission);
            }
        }
        // As on a phone, the network state stays announced to every receiver that registers for it.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        startLauncher();
        settle();
        report();
        while (true) {
            if (terminal) {
                out.print("> ");
                out.flush();
            }
            String line = in.readLine();
            if (line == null || line.trim().equals("quit")) {
                break;
            }
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (!terminal) {
                out.println("> " + line);
            }
            try {
                command(line);
            } catch (Mistake e) {
                out.println(e.getMessage());
            } catch (Throwable t) {
                crash(t);
            }
            settle();
            report();
        }
    }

    private void command(String line) throws Exception {
        String[] parts = line.split("\\s+", 2);
        String rest = parts.length > 1 ? parts[1] : "";
        List<String> args = new ArrayList<>();
        Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(rest);
        while (m.find()) {
            args.add(m.group(1) != null ? m.group(1) : m.group(2));
        }
        switch (parts[0]) {
            case "show":
                show();
                break;
            case "tap":
                View v = find(arg(args, 0), View.class);
                if (args.size() > 1) {
                    item(v, number(args.get(1)), args.size() > 2 ? args.get(2) : null);
                } else {
                    click(v);
                }
                break;
            case "hold":
                View held = find(arg(args, 0), View.class);
                if (args.size() > 1 && held instanceof AdapterView && ((AdapterView<?>) held).getOnItemLongClickListener() != null) {
                    AdapterView<?> l = (AdapterView<?>) held;
                    int i = number(args.get(1));
                    l.getOnItemLongClickListener().onItemLongClick(l, l.getChildAt(i - l.getFirstVisiblePosition()), i, l.getItemIdAtPosition(i));
                } else {
                    held.performLongClick();
                }
                break;
            case "type":
                String[] idText = rest.split("\\s+", 2);
                String text = idText.length > 1 ? idText[1] : "";
                View field = find(idText[0], View.class);
                touch(field);
                if (field instanceof DatePicker) {
                    String[] ymd = text.split("-");
                    if (ymd.length != 3) {
                        throw new Mistake("a date is typed as yyyy-mm-dd");
                    }
                    ((DatePicker) field).updateDate(number(ymd[0]), number(ymd[1]) - 1, number(ymd[2]));
                } else if (field instanceof EditText) {
                    // The text arrives in one setText, so TextWatchers see a single change holding
                    // all of it; a phone's keyboard commits typed text in steps.
                    field.requestFocus();
                    ((EditText) field).setText(text.matches("\".*\"") ? text.substring(1, text.length() - 1) : text);
                    ((EditText) field).setSelection(((EditText) field).length());
                } else {
                    out.println("not a text field: " + idText[0]);
                }
                break;
            case "enter":
                TextView tv = find(arg(args, 0), TextView.class);
                int action = tv.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                tv.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                break;
            case "pick":
                if (find(arg(args, 0), View.class) instanceof AutoCompleteTextView) {
                    AutoCompleteTextView suggest = find(args.get(0), AutoCompleteTextView.class);
                    String item = String.valueOf(suggest.getAdapter().getItem(index(suggest.getAdapter(), null, arg(args, 1))));
                    suggest.requestFocus();
                    suggest.showDropDown();
                    shadowOf(Looper.getMainLooper()).idle();
                    click(find(windows().get(0), w -> matches(w, item)));
                    break;
                }
                AdapterView<?> list = find(arg(args, 0), AdapterView.class);
                touch(list);
                item(list, index(list.getAdapter(), list, arg(args, 1)), null);
                break;
            case "back":
                back();
                break;
            case "menu":
                menu(arg(args, 0));
                break;
            case "start":
                start(args);
                break;
            case "finger":
                finger(arg(args, 0));
                break;
            case "prop":
                // a setting of the stand-ins, such as the API server's back-office switches; no value clears it
                if (args.size() > 1) {
                    System.setProperty(arg(args, 0), args.get(1));
                } else {
                    System.clearProperty(arg(args, 0));
                }
                break;
            case "shot":
                shot(arg(args, 0));
                break;
            case "wait":
                // the looper's clock keeps pace with the real one, which the app's Timer threads follow
                long ms = number(arg(args, 0));
                long start = System.currentTimeMillis();
                for (long done = 0; done < ms; ) {
                    Thread.sleep(Math.min(50, ms - done));
                    long now = Math.min(ms, System.currentTimeMillis() - start);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - done));
                    done = now;
                    sync();
                }
                break;
            default:
                out.println(HELP);
        }
    }

    private static int number(String s) {
        if (!s.matches("\\d{1,9}")) {
            throw new Mistake("not a number: " + s);
        }
        return Integer.parseInt(s);
    }

    private static String arg(List<String> args, int i) {
        if (args.size() <= i) {
            throw new Mistake("missing argument; " + HELP);
        }
        return args.get(i);
    }

    /** The fingerprint sensor: enroll a finger (which also secures the lock screen), or touch it with that finger or another. */
    private void finger(String what) {
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        switch (what) {
            case "enroll":
                sensor.setIsHardwareDetected(true);
                sensor.setDefaultFingerprints(1);
                shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
                break;
            case "ok":
                sensor.authenticationSucceeds();
                break;
            case "fail":
                sensor.authenticationFails();
                break;
            default:
                throw new Mistake("finger enroll, finger ok or finger fail");
        }
    }

    // ---- activities, as Android would run them

    private Entry top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Android creates the manifest's content providers when the process starts (Firebase initialises in one). */
    private void installProviders() throws Exception {
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
    }

    private void startLauncher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            out.println("the manifest has no MAIN/LAUNCHER activity; use start <activityClass>");
            return;
        }
        ActivityInfo info = found.get(0).activityInfo;
        app.startActivity(main.setClassName(info.packageName, info.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    private void start(List<String> args) throws Exception {
        if (args.isEmpty()) {
            startLauncher();
            return;
        }
        String name = null;
        ActivityInfo[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : declared == null ? new ActivityInfo[0] : declared) {
            if (info.name.equals(args.get(0)) || info.name.endsWith("." + args.get(0))) {
                name = info.name;
            }
        }
        if (name == null) {
            throw new Mistake("the manifest declares no activity " + args.get(0));
        }
        Intent intent = new Intent().setClassName(app.getPackageName(), name);
        for (String kv : args.subList(1, args.size())) {
            int eq = kv.indexOf('=');
            Matcher object = Pattern.compile("([\\w.$]+):(\\{.*)").matcher(kv.substring(eq + 1));
            if (object.matches()) {
                intent.putExtra(kv.substring(0, eq), (Serializable) new Gson().fromJson(object.group(2), Class.forName(object.group(1))));
            } else {
                intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
            }
        }
        Entry top = top();
        if (top != null) {
            top.activity.startActivity(intent);
        } else {
            app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Takes in the activities that were started, then those that finished; true if there were any. */
    private boolean sync() {
        boolean changed = false;
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
            launch(next.intent, next.requestCode);
            changed = true;
        }
        for (Entry e : stack) {
            if (e.controller.get() != e.activity) {
                e.activity = e.controller.get(); // recreate() put a new instance in its place
                changed = true;
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i < stack.size() && stack.get(i).activity.isFinishing()) {
                finish(stack.get(i));
                changed = true;
            }
        }
        return changed;
    }

    private void launch(Intent intent, int requestCode) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && top() != null) {
            // the phone's permission dialog, where the person taps Allow
            String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            // Every requested permission is granted, as if Allow were always tapped; on a phone
            // the person may deny, and onRequestPermissionsResult would then report denied.
            shadowOf(app).grantPermissions(names);
            out.println("permission dialog: allowed " + String.join(", ", names));
            shadowOf(top().activity).receiveResult(intent, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        // Intents that leave the app, or that resolve to nothing, are printed and dropped. Android
        // would start the other app's activity, or startActivity would throw
        // ActivityNotFoundException when nothing matches.
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            Intent shared = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            out.println("intent to outside the app: " + intent + (shared == null ? "" : ", for " + shared + " " + shared.getExtras()));
            return;
        }
        int flags = intent.getFlags();
        // Only CLEAR_TASK and CLEAR_TOP are honoured. Other flags such as SINGLE_TOP, and the
        // manifest's launchMode and taskAffinity, are ignored, so every other start adds a new
        // instance to one stack.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                finish(top());
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity.getClass().getName().equals(component.getClassName())) {
                    while (stack.size() > i) {
                        finish(top());
                    }
                    break;
                }
            }
        }
        Entry caller = top();
        if (caller != null && caller.resumed) {
            caller.controller.pause();
            caller.resumed = false;
        }
        Entry e = new Entry();
        e.intent = intent;
        e.requestCode = requestCode;
        e.caller = caller;
        try {
            e.controller = Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), intent);
            e.activity = e.controller.get();
            stack.add(e);
            e.controller.create();
            if (!e.activity.isFinishing()) {
                e.controller.start().postCreate(null);
                e.started = true;
                e.controller.resume().visible();
                e.resumed = true;
            }
        } catch (Throwable t) {
            crash(t);
            out.println("(the activity is closed after the crash)");
            stack.remove(e);
            if (caller != null) {
                caller.controller.resume();
                caller.resumed = true;
            }
            return;
        }
        // The caller is always stopped once the new activity is up; Android leaves it started when
        // the new activity is translucent or uses a dialog theme.
        if (caller != null && caller.started && e.resumed) {
            caller.controller.stop();
            caller.started = false;
        }
    }

    private void finish(Entry e) {
        boolean wasTop = e == top();
        if (e.resumed) {
            e.controller.pause();
        }
        stack.remove(e);
        Entry t = top();
        try {
            if (e.requestCode >= 0 && stack.contains(e.caller)) {
                ShadowActivity done = shadowOf(e.activity);
                shadowOf(e.caller.activity).receiveResult(e.intent, done.getResultCode(), done.getResultIntent());
            }
            if (wasTop && t != null && !t.resumed) {
                if (!t.started) {
                    t.controller.restart();
                    t.started = true;
                }
                t.controller.resume();
                t.resumed = true;
            }
            if (e.started) {
                e.controller.stop();
            }
            e.controller.destroy();
        } catch (Throwable x) {
            crash(x);
        }
    }

    private void back() {
        List<View> windows = windows();
        Entry top = top();
        if (windows.size() > 1) {
            if (popupShowing()) {
                // Back always dismisses the latest popup; on Android back reaches a popup only
                // when it is focusable, otherwise it goes on to the window below.
                shadowOf(app).getLatestPopupWindow().dismiss();
            } else {
                dialogs().get(0).onBackPressed();
            }
        } else if (top != null) {
            top.activity.onBackPressed();
        }
    }

    // ---- waiting for the app: the looper, started activities and network replies

    private void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 30_000;
        while (System.currentTimeMillis() < end) {
            boolean busy;
            try {
                busy = sync();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                frame();
                busy |= runJobs() | sync() || networkBusy() || !shadowOf(Looper.getMainLooper()).isIdle();
            } catch (Throwable t) {
                crash(t);
                return;
            }
            long now = System.currentTimeMillis();
            if (busy) {
                quietSince = now;
            } else if (now - quietSince > 250) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Runs each job the app scheduled, soon after it was scheduled and when its network is up, as Android would:
     * creates the JobService and calls onStartJob with the job's extras. A job scheduled again under the same id
     * replaces the earlier one and runs anew; a periodic job stays scheduled (its next run is a period away).
     */
    private boolean runJobs() throws Exception {
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        NetworkInfo network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean ran = false;
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            // Only the network constraint is checked, and any connected network counts. Android
            // also waits out a job's minimum latency and its charging, idle and storage
            // constraints, and tells unmetered networks from metered ones.
            if (jobsRun.get(job.getId()) == job || job.getNetworkType() != JobInfo.NETWORK_TYPE_NONE && (network == null || !network.isConnected())) {
                continue;
            }
            jobsRun.put(job.getId(), job);
            if (!job.isPeriodic()) {
                scheduler.cancel(job.getId());
            }
            ServiceController<? extends JobService> service = Robolectric.buildService(
                    Class.forName(job.getService().getClassName()).asSubclass(JobService.class)).create();
            JobParameters params = new JobParameters(null, null, job.getId(), job.getExtras(), job.getTransientExtras(),
                    job.getClipData(), job.getClipGrantFlags(), false, false, false, null, null, null);
            if (!service.get().onStartJob(params)) {
                service.destroy();
            }
            ran = true;
        }
        return ran;
    }

    /** Draws the windows as the screen would: scrolls, drawers and pagers move on in draw. */
    private void frame() {
        if (frame == null) {
            frame = new Canvas(Bitmap.createBitmap(app.getResources().getDisplayMetrics().widthPixels,
                    app.getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888));
        }
        for (View v : windows()) {
            v.draw(frame);
        }
    }

    /** Calls in flight: all go through the app's Retrofit client, whose OkHttp dispatcher counts them. */
    private static boolean networkBusy() throws IllegalAccessException {
        Object handler = Proxy.getInvocationHandler(ApiManager.getApiInstance());
        for (Field f : handler.getClass().getDeclaredFields()) {
            if (f.getType() == Retrofit.class) {
                f.setAccessible(true);
                Dispatcher d = ((OkHttpClient) ((Retrofit) f.get(handler)).callFactory()).dispatcher();
                if (d.runningCallsCount() + d.queuedCallsCount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private void crash(Throwable t) {
        while (t.getCause() != null && t.getCause() != t) {
            t = t.getCause();
        }
        out.println("CRASH " + t);
        StackTraceElement[] st = t.getStackTrace();
        for (int i = 0; i < Math.min(12, st.length); i++) {
            out.println("    at " + st[i]);
            if (st[i].getClassName().startsWith("com.norravik.") && !st[i].getClassName().startsWith("com.norravik.device.")) {
                break;
            }
        }
    }

    // ---- what is on the screen

    /** Showing dialogs of the top activity, the latest first. */
    private List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (d.isShowing() && !shown.contains(d) && top() != null && (!(c instanceof Activity) || c == top().activity)) {
                shown.add(0, d);
            }
        }
        return shown;
    }

    private boolean popupShowing() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing();
    }

    /** Root views of the windows a person sees, the topmost first. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        // Only the latest PopupWindow is taken into account: if two are open, the earlier one is
        // neither listed nor drawn here, while Android shows both.
        if (popupShowing()) {
            roots.add(shadowOf(app).getLatestPopupWindow().getContentView().getRootView());
        }
        for (Dialog d : dialogs()) {
            roots.add(d.getWindow().getDecorView());
        }
        if (top() != null) {
            roots.add(top().activity.getWindow().getDecorView());
        }
        return roots;
    }

    private void report() {
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast toast = toasts.get(toastsSeen);
            Object text = ReflectionHelpers.getField(shadowOf(toast), "text");
            out.println("toast: " + (text == null && toast.getView() != null ? texts(toast.getView()) : text));
        }
        Entry top = top();
        StringBuilder screen = new StringBuilder(top == null ? "(no activity: the app is closed; start opens it again)"
                : "screen: " + top.activity.getClass().getSimpleName());
        for (Dialog d : dialogs()) {
            CharSequence title = shadowOf(d).getTitle();
            screen.append(" + ").append(d.getClass().getSimpleName()).append(title == null || title.length() == 0 ? "" : " \"" + title + "\"");
        }
        if (popupShowing()) {
            screen.append(" + PopupWindow");
        }
        if (!screen.toString().equals(lastScreen)) {
            lastScreen = screen.toString();
            out.println(lastScreen);
        }
    }

    /** Lists the topmost window: the one a person can act on. */
    private void show() {
        out.println(lastScreen);
        if (!windows().isEmpty()) {
            print(windows().get(0), 0, null);
        }
    }

    private void print(View v, int depth, String index) {
        if (!shown(v)) {
            return;
        }
        String id = idName(v);
        String text = text(v);
        boolean list = v instanceof AdapterView || v instanceof RecyclerView;
        boolean checkable = v instanceof CompoundButton || v instanceof CheckedTextView;
        boolean line = index != null || list || text != null || checkable
                || (v instanceof ViewGroup ? v.hasOnClickListeners() || id != null && !CHROME.contains(id) && !idPackage(v).equals("android")
                : !(v instanceof Space) && (id != null || v.isClickable()));
        if (line) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                s.append("  ");
            }
            if (index != null) {
                s.append('[').append(index).append("] ");
            }
            s.append(typeName(v));
            if (id != null) {
                s.append(" #").append(id);
            }
            if (text != null) {
                s.append(' ').append(text);
            }
            if (list) {
                int n = v instanceof RecyclerView ? (((RecyclerView) v).getAdapter() == null ? 0 : ((RecyclerView) v).getAdapter().getItemCount())
                        : ((AdapterView<?>) v).getCount();
                s.append(" (").append(n).append(" items)");
            }
            if (checkable) {
                s.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
            }
            if (!v.isEnabled()) {
                s.append(" (disabled)");
            }
            out.println(s);
            depth++;
        }
        if (v instanceof androidx.appcompat.widget.Toolbar) {
            printMenu(v, ((androidx.appcompat.widget.Toolbar) v).getMenu(), depth);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                print(c, depth, list ? String.valueOf(position(g, c)) : null);
            }
        }
    }

    /** Visible to a person: VISIBLE, and not an off-screen page of a ViewPager or a closed drawer. */
    private static boolean shown(View v) {
        ViewParent p = v.getParent();
        if (p instanceof ViewPager && !((ViewPager.LayoutParams) v.getLayoutParams()).isDecor) {
            ViewPager pager = (ViewPager) p;
            int page = pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight() + pager.getPageMargin();
            return v.getVisibility() == View.VISIBLE && Math.abs(v.getLeft() - pager.getPaddingLeft() - pager.getScrollX()) < page / 2 + 1;
        }
        if (p instanceof DrawerLayout && ((DrawerLayout.LayoutParams) v.getLayoutParams()).gravity != Gravity.NO_GRAVITY) {
            return v.getVisibility() == View.VISIBLE && ((DrawerLayout) p).isDrawerVisible(v);
        }
        return v.getVisibility() == View.VISIBLE;
    }

    /** The menu items that are not on the bar as views (the overflow). */
    private void printMenu(View bar, Menu menu, int depth) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            String id = idName(menu.getItem(i).getItemId());
            if (menu.getItem(i).isVisible() && bar.findViewById(menu.getItem(i).getItemId()) == null) {
                s.append(id == null ? " " : " #" + id + " ").append(quote(menu.getItem(i).getTitle()));
            }
        }
        if (s.length() > 0) {
            out.println("  ".repeat(depth) + "overflow menu:" + s);
        }
    }

    private static int position(ViewGroup list, View child) {
        return list instanceof RecyclerView ? ((RecyclerView) list).getChildAdapterPosition(child)
                : ((AdapterView<?>) list).getPositionForView(child);
    }

    private static String typeName(View v) {
        Class<?> c = v.getClass();
        while (c.getSimpleName().isEmpty()) {
            c = c.getSuperclass();
        }
        return c.getSimpleName();
    }

    private String idName(int id) {
        try {
            return id == View.NO_ID || (id >>> 24) == 0 ? null : app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String idName(View v) {
        return idName(v.getId());
    }

    private String idPackage(View v) {
        try {
            return app.getResources().getResourcePackageName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String text(View v) {
        String s = null;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            if (tv.getText().length() > 0) {
                s = quote(tv.getText());
            } else if (tv.getHint() != null) {
                s = "hint=" + quote(tv.getHint());
            }
        } else if (v instanceof DatePicker) {
            DatePicker d = (DatePicker) v;
            s = String.format("%d-%02d-%02d", d.getYear(), d.getMonth() + 1, d.getDayOfMonth());
        }
        if (s == null && v.getContentDescription() != null) {
            s = "desc=" + quote(v.getContentDescription());
        }
        return s;
    }

    private static String texts(View v) {
        String s = v instanceof TextView ? ((TextView) v).getText() + " " : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    private static String quote(CharSequence cs) {
        String s = cs.toString().replace("\n", "\\n");
        return "\"" + (s.length() > 80 ? s.substring(0, 77) + "..." : s) + "\"";
    }

    // ---- acting on views

    /** The first visible view with this id name, else with this text or description, in the topmost window
     *  (dialogs and popups are modal). */
    private <T> T find(String name, Class<T> type) {
        for (boolean byText : new boolean[] {false, true}) {
            View v = windows().isEmpty() ? null
                    : find(windows().get(0), byText ? w -> matches(w, name) : w -> name.equals(idName(w)));
            if (v != null && !type.isInstance(v)) {
                throw new Mistake(name + " is a " + typeName(v) + ", not a " + type.getSimpleName());
            }
            if (v != null) {
                return type.cast(v);
            }
        }
        throw new Mistake("nothing on the screen is called " + name);
    }

    /** The first visible view, from v down, that passes the test. */
    private static View find(View v, Predicate<View> test) {
        if (!shown(v)) {
            return null;
        }
        if (test.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean matches(View v, String text) {
        return (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text))
                || (v.getContentDescription() != null && v.getContentDescription().toString().equalsIgnoreCase(text));
    }

    /** A finger down and up on the view, for the touch listener the app may have set on it. */
    private static void touch(View v) {
        Object info = ReflectionHelpers.getField(v, "mListenerInfo");
        View.OnTouchListener listener = info == null ? null : ReflectionHelpers.getField(info, "mOnTouchListener");
        if (listener != null) {
            // The events go only to the view's OnTouchListener, at (1,1) and time 0; a real touch
            // passes through dispatchTouchEvent, so parents can intercept it and the view's own
            // onTouchEvent runs.
            listener.onTouch(v, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            listener.onTouch(v, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        }
    }

    /** A tap lands on the view and goes to the first clickable one from it outwards, as a touch would. */
    private void click(View v) {
        touch(v);
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.getParent() instanceof AdapterView && !(c.getParent() instanceof Spinner) && !c.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (c.isClickable() || c.hasOnClickListeners()) {
                if (!c.isEnabled()) {
                    out.println("(disabled: nothing happens)");
                } else {
                    c.performClick();
                }
                return;
            }
        }
        out.println("(not clickable: nothing happens)");
    }

    private void item(View v, int i, String childId) {
        View itemView = null;
        if (v instanceof Spinner) {
            ((Spinner) v).setSelection(i, false); // as a finger's pick: one selection event
            return;
        } else if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            list.setSelection(i);
            itemView = list.getChildAt(i - list.getFirstVisiblePosition());
            if (itemView == null) {
                itemView = list.getAdapter().getView(i, null, list);
            }
            if (childId == null && !itemView.hasOnClickListeners()) {
                list.performItemClick(itemView, i, list.getItemIdAtPosition(i));
                return;
            }
        } else if (v instanceof RecyclerView) {
            ((RecyclerView) v).scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView.ViewHolder holder = ((RecyclerView) v).findViewHolderForAdapterPosition(i);
            itemView = holder == null ? null : holder.itemView;
        } else if (v instanceof TabLayout) {
            ((TabLayout) v).getTabAt(i).select();
            return;
        } else if (v instanceof ViewPager) {
            ((ViewPager) v).setCurrentItem(i, false);
            return;
        } else if (v instanceof ViewGroup) {
            List<View> shown = new ArrayList<>();
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                if (((ViewGroup) v).getChildAt(k).getVisibility() == View.VISIBLE) {
                    shown.add(((ViewGroup) v).getChildAt(k));
                }
            }
            itemView = i < shown.size() ? shown.get(i) : null;
        }
        if (itemView == null) {
            throw new Mistake("no item " + i);
        }
        View target = childId == null ? itemView : find(itemView, c -> childId.equals(idName(c)));
        if (target == null) {
            throw new Mistake("item " + i + " has no " + childId);
        }
        click(target);
    }

    private static int index(Adapter adapter, ViewGroup parent, String what) {
        if (what.matches("\\d+")) {
            return number(what);
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, parent);
            if (String.valueOf(adapter.getItem(i)).equalsIgnoreCase(what) || (v instanceof TextView && matches(v, what))) {
                return i;
            }
        }
        throw new Mistake("no item \"" + what + "\"");
    }

    private void menu(String name) {
        if (top() == null) {
            throw new Mistake("no activity");
        }
        View root = top().activity.getWindow().getDecorView();
        View bar = find(root, v -> v instanceof androidx.appcompat.widget.Toolbar || v instanceof android.widget.Toolbar);
        if (name.equals("home")) {
            for (int i = 0; bar instanceof ViewGroup && i < ((ViewGroup) bar).getChildCount(); i++) {
                if (((ViewGroup) bar).getChildAt(i) instanceof ImageButton) {
                    click(((ViewGroup) bar).getChildAt(i));
                    return;
                }
            }
            shadowOf(top().activity).clickMenuItem(android.R.id.home);
            return;
        }
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            throw new Mistake("no id " + name);
        }
        Menu menu = bar instanceof androidx.appcompat.widget.Toolbar ? ((androidx.appcompat.widget.Toolbar) bar).getMenu()
                : bar instanceof android.widget.Toolbar ? ((android.widget.Toolbar) bar).getMenu() : null;
        if (menu != null && menu.findItem(id) != null) {
            if (!menu.findItem(id).isEnabled()) {
                out.println("(disabled: nothing happens)");
            } else {
                menu.performIdentifierAction(id, 0);
            }
        } else if (!shadowOf(top().activity).clickMenuItem(id)) {
            out.println("no menu item " + name);
        }
    }

    /** Draws what a person sees into a PNG: the activity, then any dialog (dimming what is behind) or popup over it. */
    private void shot(String file) throws Exception {
        int w = app.getResources().getDisplayMetrics().widthPixels;
        int h = app.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFF000000);
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i);
            if (i < roots.size() - 1 && !(i == 0 && popupShowing())) {
                canvas.drawColor(0x99000000);
            }
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            v.measure(spec(lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width, w),
                    spec(lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height, h));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            canvas.save();
            // Each window is centred on the screen, whereas Android places a window by its gravity
            // and offsets; a bottom-aligned dialog, or a popup anchored to a view, therefore
            // appears elsewhere in this picture.
            canvas.translate((w - v.getWidth()) / 2f, (h - v.getHeight()) / 2f);
            v.jumpDrawablesToCurrentState();
            v.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        out.println("saved " + file + " (" + w + "x" + h + ")");
    }

    private static int spec(int size, int screen) {
        return size > 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screen, size == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }
}
