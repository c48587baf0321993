package com.norravik.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.github.mikephil.charting.animation.App;
import com.norravik.activity.WebViewActivity;
import com.norravik.logcollection.LogCollectionSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Helpers shared by the screens: money formulas of the calculators, number and date formatting,
 * dialogs and toasts, keyboard, device checks, logging and screenshots.
 */
public class Utils {

    private static Toast toast;

    // ---- Time value of money, as the spreadsheet functions PMT, PV and FV. Money paid out is
    // negative, money received positive; type true means payments at the start of each period.

    public static double pmt(double rate, double nper, double pv, double fv, boolean type) {
        if (rate == 0) {
            return -(pv + fv) / nper;
        }
        double growth = Math.pow(1 + rate, nper);
        return -(pv * growth + fv) * rate / ((1 + rate * (type ? 1 : 0)) * (growth - 1));
    }

    public static double presentValue(double rate, double nper, double pmt, double fv, boolean type) {
        if (rate == 0) {
            return -(fv + pmt * nper);
        }
        double growth = Math.pow(1 + rate, nper);
        return -(fv + pmt * (1 + rate * (type ? 1 : 0)) * (growth - 1) / rate) / growth;
    }

    public static double futureValue(double rate, double nper, double pmt, double pv, boolean type) {
        if (rate == 0) {
            return -(pv + pmt * nper);
        }
        double growth = Math.pow(1 + rate, nper);
        return -(pv * growth + pmt * (1 + rate * (type ? 1 : 0)) * (growth - 1) / rate);
    }

    /** What savings pv grow to in nper periods at rate (FV). */
    public static double appreciationOfExistingSavings(double rate, double nper, double pmt, double pv, boolean type) {
        return futureValue(rate, nper, pmt, pv, type);
    }

    /** The instalment that repays a loan pv in nper periods at rate (PMT with nothing left over). */
    public static double presentMonthlyValueEMI(double rate, double nper, double pv, boolean type) {
        return pmt(rate, nper, pv, 0, type);
    }

    // ---- Numbers

    /** Rupee amount without sign, in Indian grouping and no paise, e.g. "12,34,567". */
    public static String convertValueToDecimal(String value) {
        return indian(Math.abs(Double.parseDouble(value)));
    }

    /** As convertValueToDecimal, keeping a minus sign. */
    public static String convertValueToDecimalNonAbsolute(String value) {
        return indian(Double.parseDouble(value));
    }

    /** Short form for the portfolio chart: "1.25 Cr", "4.50 L", or the grouped amount below a lakh. */
    public static String convertValueToDecimalPortfolio(String value) {
        double amount = Math.abs(Double.parseDouble(value));
        if (amount >= 10000000) {
            return format("0.00", amount / 10000000) + " Cr";
        } else if (amount >= 100000) {
            return format("0.00", amount / 100000) + " L";
        }
        return indian(amount);
    }

    /** Whole rupees without grouping, e.g. "5000", for parsing as a number. */
    public static String convertValueToDecimalWithoutComa(String value) {
        return format("0", Double.parseDouble(value));
    }

    public static String getTwoDecimalValue(double value) {
        return format("0.00", value);
    }

    public static String getThreeDecimalValue(double value) {
        return format("0.000", value);
    }

    public static String getnODecimalValue(double value) {
        return format("0", value);
    }

    public static String getThreeDecimalFormatedValue(double value) {
        return format("#,##0.000", value);
    }

    public static String getFourDecimalFormatedValue(double value) {
        return format("#,##0.0000", value);
    }

    public static double round(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    public static int pxToDp(int px) {
        return Math.round(px / App.getContext().getResources().getDisplayMetrics().density);
    }

    public static List<String> splietString(String value, String separator) {
        List<String> parts = new ArrayList<>();
        if (value != null) {
            for (String part : value.split(separator)) {
                parts.add(part.trim());
            }
        }
        return parts;
    }

    private static String format(String pattern, double value) {
        java.text.DecimalFormat format = new java.text.DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /** Whole rupees with Indian grouping: the last three digits, then groups of two. */
    private static String indian(double value) {
        String digits = BigDecimal.valueOf(Math.abs(value)).setScale(0, RoundingMode.HALF_UP).toPlainString();
        StringBuilder out = new StringBuilder(value < 0 && !digits.equals("0") ? "-" : "");
        for (int i = 0; i < digits.length(); i++) {
            int left = digits.length() - 1 - i;
            out.append(digits.charAt(i));
            if (left >= 3 && (left - 3) % 2 == 0) {
                out.append(',');
            }
        }
        return out.toString();
    }

    // ---- Dates

    /** The date text re-written from one pattern to another; text that does not parse is returned as it is. */
    public static String convertDateFormat(String fromPattern, String toPattern, String value) {
        Date date = getDateFromString(fromPattern, value);
        return date == null ? value : getStringFromMilli(toPattern, date.getTime());
    }

    public static String getStringFromMilli(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    /** The date, or null when the text does not match the pattern. */
    public static Date getDateFromString(String pattern, String value) {
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(value);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** "5 minutes ago", "Yesterday" and the like. */
    public static String getRelativeDateTime(Context context, Date date) {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** "dd/MM/yyyy HH:mm:ss" becomes "dd/MM/yyyy". */
    public static String dateFormatRemoveTimeStamp(String dateTime) {
        return dateTime == null ? "" : dateTime.split(" ")[0];
    }

    // ---- Checks

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True on a build signed with test keys or where an su binary or Superuser app is installed. */
    public static boolean isDeviceRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : new String[]{"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
                "/data/local/su", "/su/bin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** Indian PAN: five letters, four digits, one letter, e.g. "ABCDE1234F". */
    public static boolean isValidPanNumber(String pan) {
        return pan != null && pan.matches("[A-Z]{5}[0-9]{4}[A-Z]");
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Screen diagonal in inches. */
    public static double getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi);
    }

    /** Screen size in pixels, e.g. "1080x1920". */
    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /**
     * Records, in minutes, when a screen left the foreground (prefs "OverLay", key
     * "CurrentLoggedinTime"); the lock screens let a return within 30 minutes through.
     */
    public static void currentTimeForEnterPin(Activity activity) {
        SharedPreferences pref = activity.getApplicationContext().getSharedPreferences("OverLay", Context.MODE_PRIVATE);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis());
        pref.edit().putString("CurrentLoggedinTime", String.valueOf(minutes)).apply();
    }

    // ---- Logging, through LogCollectionSDK

    /** A visit of a screen, from startTime (epoch ms as text) until now. */
    public static void logAnalyticsEvent(Activity activity, String screenId, String startTime) {
        Map<String, String> event = new HashMap<>();
        event.put("screen_id", screenId);
        event.put("start_time", startTime);
        event.put("end_time", String.valueOf(System.currentTimeMillis()));
        LogCollectionSDK.log("screen", event);
    }

    public static void addExceptionLog(String className, Throwable throwable, String detail) {
        Log.e(className, detail == null ? String.valueOf(throwable) : detail, throwable);
        StringWriter trace = new StringWriter();
        if (throwable != null) {
            throwable.printStackTrace(new PrintWriter(trace));
        }
        Map<String, String> event = new HashMap<>();
        event.put("class", className);
        event.put("exception", trace.toString());
        event.put("detail", detail);
        LogCollectionSDK.log("exception", event);
    }

    public static void addServiceFailureLog(String className, String url, String statusCode, String body) {
        Log.w(className, "Service failure " + statusCode + " " + url);
        Map<String, String> event = new HashMap<>();
        event.put("class", className);
        event.put("url", url);
        event.put("status_code", statusCode);
        event.put("body", body);
        LogCollectionSDK.log("service_failure", event);
    }

    // ---- Toasts and dialogs. The View.OnClickListener given for a button gets that button.

    /** Shows the message, replacing a toast still on screen. */
    public static void showAToast(Context context, String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showAlertDialogAndExitApp(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("This app cannot be used on a rooted device.")
                .setCancelable(false)
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finishAffinity();
                    }
                }).show();
    }

    /** Yes / No question. */
    public static void showConfirmDialog(Activity activity, String message, View.OnClickListener yes, View.OnClickListener no) {
        dialog(activity, null, message, "Yes", yes, "No", no).show();
    }

    /** OK, and Cancel when a cancel listener is given. */
    public static void showConfirmDialogOk(Activity activity, String message, View.OnClickListener ok, View.OnClickListener cancel) {
        dialog(activity, null, message, "OK", ok, cancel == null ? null : "Cancel", cancel).show();
    }

    public static void showConfirmDialogOkCancel(Activity activity, String message, View.OnClickListener ok, View.OnClickListener cancel) {
        dialog(activity, null, message, "OK", ok, "Cancel", cancel).show();
    }

    /** A notice with OK that also closes by itself after three seconds. */
    public static void showConfirmDialogAutoHide(Activity activity, String message, View.OnClickListener ok) {
        final AlertDialog dialog = dialog(activity, null, message, "OK", ok, null, null);
        dialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 3000);
    }

    public static void showValidDialog(Activity activity, String message, View.OnClickListener ok) {
        dialog(activity, null, message, "OK", ok, null, null).show();
    }

    public static void showValidDialogok(Activity activity, String message) {
        showValidDialog(activity, message, null);
    }

    public static void showokDialogBlueButton(Activity activity, String message) {
        showValidDialog(activity, message, null);
    }

    public static void showValidDialogForNotification(Activity activity, String message, View.OnClickListener ok) {
        showValidDialog(activity, message, ok);
    }

    public static void showValidDialogForInvalidContact(Activity activity, String message, View.OnClickListener ok) {
        showValidDialog(activity, message, ok);
    }

    /**
     * Result of a transaction: the title (e.g. "SWITCH"), the message, the reference number when it
     * succeeded, and the client's UCC when the exchange refused it for the client's image, for an
     * inactive client or for an unknown client.
     */
    public static void showMessageDialogOk(Activity activity, String title, String message, boolean isSuccess, int recordId,
                                           View.OnClickListener ok, boolean imageNotVerified, String ucc,
                                           boolean clientInactive, boolean clientNotExists) {
        StringBuilder text = new StringBuilder(String.valueOf(message));
        if (isSuccess) {
            text.append("\nReference No: ").append(recordId);
        }
        if (imageNotVerified || clientInactive || clientNotExists) {
            text.append("\nUCC: ").append(ucc);
        }
        dialog(activity, title, text.toString(), "OK", ok, null, null).show();
    }

    /** The forced update notice: its only button opens the app's store page. */
    public static AlertDialog showDialogUpdateApp(final Activity activity, String message) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Update")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Update", null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri store = Uri.parse("market://details?id=" + activity.getPackageName());
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, store));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
            }
        });
        return dialog;
    }

    private static AlertDialog dialog(Activity activity, String title, String message, String positive,
                                      final View.OnClickListener onPositive, String negative,
                                      final View.OnClickListener onNegative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message);
        final AlertDialog[] dialog = new AlertDialog[1];
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (onPositive != null) {
                    onPositive.onClick(dialog[0].getButton(which));
                }
            }
        });
        if (negative != null) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (onNegative != null) {
                        onNegative.onClick(dialog[0].getButton(which));
                    }
                }
            });
        }
        dialog[0] = builder.create();
        return dialog[0];
    }

    /** A help text in a bubble under the view; a touch outside closes it. */
    public static void informationBox(Context context, String text, View anchor) {
        popup(context, text, anchor, false);
    }

    /** A hint in a bubble above the view for Gravity.TOP, else under it; a touch outside closes it. */
    public static void showToolTip(View anchor, String text, int gravity, Activity activity) {
        popup(activity, text, anchor, gravity == Gravity.TOP);
    }

    private static void popup(Context context, String text, View anchor, boolean above) {
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(pad, pad, pad, pad);
        int width = context.getResources().getDisplayMetrics().widthPixels * 3 / 4;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        PopupWindow window = new PopupWindow(view, view.getMeasuredWidth(), view.getMeasuredHeight(), true);
        window.setBackgroundDrawable(new ColorDrawable(0xE6333333));
        window.setOutsideTouchable(true);
        window.showAsDropDown(anchor, 0, above ? -(anchor.getHeight() + view.getMeasuredHeight()) : 0);
    }

    // ---- Lists

    public static void spinnerDropDown(Context context, Spinner spinner, String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    public static void makeItDropDown(Context context, Spinner spinner, String[] items) {
        spinnerDropDown(context, spinner, items);
    }

    /** Suggestions for a typed field, such as the folio numbers. */
    public static void editTextDropDown(Context context, AutoCompleteTextView field, String[] items) {
        field.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, items));
        field.setThreshold(1);
    }

    public static void editTextDropDownNFO(Context context, AutoCompleteTextView field, String[] items) {
        editTextDropDown(context, field, items);
    }

    // ---- Keyboard

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void showKeyboardForcefully(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    // ---- Web page, screenshots, window background

    /** Opens the page in the app's web screen, under the given title. */
    public static void openWebPage(String url, Activity activity, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /** Saves a picture of the view as Screenshots/mantis_image.png on the storage and returns the file, or null when it could not be written. */
    public static File screenShotCal(Context context, View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(Environment.getExternalStorageDirectory(), "Screenshots");
        dir.mkdirs();
        File file = new File(dir, "mantis_image.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            addExceptionLog("Utils", e, "screenshot not saved");
            return null;
        }
        return file;
    }

    /** Saves a picture of the view and offers to share it. */
    public static void takeScreenShot(Context context, View view) {
        File file = screenShotCal(context, view);
        if (file == null) {
            showAToast(context, "Screenshot could not be saved");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.norravik.provider", file));
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "share via"));
    }

    /** A picture shared as window background, when one is held; the app holds none. */
    public static Bitmap getBackgroundBitmap() {
        return null;
    }

    // ---- Seek bars of the calculators

    public static void setSeekbarProgressAndMaxvalue(int max, int progress, SeekBar seekBar) {
        seekBar.setMax(max);
        seekBar.setProgress(progress);
    }

    /**
     * For a value outside min..max: puts the bar at its start or end (barMax) and the field at min
     * or max.
     */
    public static void setMinMaxValue(int value, int min, int max, int barMax, SeekBar seekBar, EditText editText) {
        boolean low = value < min;
        seekBar.setProgress(low ? 0 : barMax);
        editText.setText(String.valueOf(low ? min : max));
        editText.setSelection(editText.getText().length());
    }

    /** Draws parts - 1 divider marks across the bar's track, splitting it into equal parts. */
    public static void setProgressDivider(Context context, final SeekBar seekBar, final int parts) {
        final Paint paint = new Paint();
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        seekBar.setBackground(new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                Rect r = getBounds();
                int left = r.left + seekBar.getPaddingLeft();
                int width = r.width() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
                for (int i = 1; i < parts; i++) {
                    float x = left + width * i / (float) parts;
                    canvas.drawLine(x, r.top + r.height() / 4f, x, r.bottom - r.height() / 4f, paint);
                }
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                paint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        });
    }
}
