/*
 * Shows one SIP scheme's details, passed in as a serialized SchemeDataModel under the "myObj"
 * extra, above a list of that scheme's SIP/STP report entries fetched from the server. onCreate
 * binds the views, fills the header from the model and then builds the toolbar. When the network
 * is available, the header step asks for a token under the task name "sip_calender", and
 * taskComplete answers that task by posting the report request. The Retrofit callback stores the
 * entries, shows their last sync time, sorts them newest debit date first, drops the newest one
 * for ceased or expired schemes and hands the list to a RecyclerView adapter. A menu item captures
 * the main layout as a PNG and opens a share chooser for it.
 */
package com.norravik.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.App;
import com.norravik.R;
import com.norravik.adapter.MyRecyclerViewAdapter;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.model.response.SchemeDataModel;
import com.norravik.model.response.SipStpRptResponse;
import com.norravik.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Idfc_Money extends BaseActivity implements OnTaskCompletionListener {

    /**
     * Sync time of the first report entry, in milliseconds. It stays 0 until a successful response
     * supplies one, so the folio tooltip formats 0 before that.
     */
    long lastSyncDateTime;
    TextView txt1_value;
    TextView txt2_value;
    TextView txt5_value;
    TextView txt7_value;
    TextView txt9_value;
    TextView txt11_value;
    TextView txt13_value, ceased_date;
    TextView txt14_value, sipRegistrationValue;
    ImageView my_sip_Artificial_SIP_records_idfc;
    TextView third_holder;
    RelativeLayout sip_calendar_main_lyt;
    /**
     * Report entries from the last successful response. They are sorted in place and possibly
     * trimmed before the adapter gets them.
     */
    List<SipStpRptResponse.ResponseListObject> sipStpRptList;
    RecyclerView recyclerView;
    ArrayList list = new ArrayList<>(Arrays.asList("List 1", "List 2", "List 3", "List 4", "List 5", "List 6", "List 7", "List 8", "List 9", "List 10"));
    LinearLayout ceased_date_lyt;
    private TextView below_text;
    private ImageView folio_image;
    /**
     * Set only when leaving by back or the home menu item, so onPause can tell that apart from the
     * app going to the background.
     */
    private boolean isbackPress = false;
    String amc_id = "";
    /**
     * Cached copy of the model's status, read later by the response callback to decide whether to
     * drop the newest entry.
     */
    String scheme_status = "";
    SchemeDataModel schemeDataModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idfc_money);
        // The order matters: setHeaderData writes into the views found here, and setUpToolBar
        // reads schemeDataModel, which setHeaderData assigns.
        getIds();
        setHeaderData();
        setUpToolBar();
        taskCompletionListener = Idfc_Money.this;

    }

    public void getIds() {
        sip_calendar_main_lyt = findViewById(R.id.sip_calendar_main_lyt);
        txt1_value = findViewById(R.id.txt1_value);
        txt2_value = findViewById(R.id.txt2_value);
        txt5_value = findViewById(R.id.txt5_value);
        txt7_value = findViewById(R.id.txt7_value);
        txt9_value = findViewById(R.id.txt9_value);
        txt11_value = findViewById(R.id.txt11_value);
        txt13_value = findViewById(R.id.txt13_value);
        txt14_value = findViewById(R.id.txt14_value);
        third_holder = findViewById(R.id.third_holder);
        ceased_date = findViewById(R.id.ceased_date);
        ceased_date_lyt = findViewById(R.id.ceased_date_lyt);
        my_sip_Artificial_SIP_records_idfc = findViewById(R.id.my_sip_Artificial_SIP_records_idfc);
        below_text = findViewById(R.id.below_text);
        folio_image = findViewById(R.id.folio_image);
        recyclerView = findViewById(R.id.recyclerview);
        sipRegistrationValue = findViewById(R.id.sipRegistrationValue);
        folio_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Formats lastSyncDateTime as 12-hour time with an AM/PM marker.
                Utils.showToolTip(folio_image, "Data on this page is shown as on " + Utils.getStringFromMilli("hh:mm a", lastSyncDateTime), Gravity.TOP, Idfc_Money.this);
            }
        });


    }

    public void setHeaderData() {
        // The starting intent must carry a SchemeDataModel under "myObj"; without it the cast
        // yields null and every later getter call throws.
        schemeDataModel = (SchemeDataModel) getIntent().getSerializableExtra("myObj");
        amc_id += schemeDataModel.getManufactureriD();
        txt1_value.setText(schemeDataModel.getMember_name());
        txt2_value.setText(schemeDataModel.getFoliono());
        third_holder.setText(schemeDataModel.getSchemeName());
        txt5_value.setText(schemeDataModel.getScheme_status());
        scheme_status = schemeDataModel.getScheme_status();
        // Status decides the badge colour: "Expired" is red, "Ceased" is gray and also reveals the
        // ceased-date row, and any other value is green. Each comparison ignores case.
        if (schemeDataModel.getScheme_status().equalsIgnoreCase("Expired")) {
            txt5_value.setBackgroundResource(R.drawable.sip_status_red_bg);
            ceased_date_lyt.setVisibility(View.GONE);
        } else if (schemeDataModel.getScheme_status().equalsIgnoreCase("Ceased")) {
            txt5_value.setBackgroundResource(R.drawable.sip_status_gray_bg);
            ceased_date_lyt.setVisibility(View.VISIBLE);
            ceased_date.setText("" + schemeDataModel.getCeasedDate());
        } else {
            txt5_value.setBackgroundResource(R.drawable.sip_status_green_bg);
            ceased_date_lyt.setVisibility(View.GONE);
        }
        txt7_value.setText(schemeDataModel.getStartDate());
        txt9_value.setText(schemeDataModel.getEndDate());
        txt11_value.setText(schemeDataModel.getClientFreq());
        // Concatenating with "" turns a non-String value into text for setText.
        txt13_value.setText("" + schemeDataModel.getSipdeductionDate());
        // Rupee symbol from resources followed by the amount as formatted by
        // Utils.convertValueToDecimal.
        txt14_value.setText(getResources().getString(R.string.rupee) + "" + Utils.convertValueToDecimal(schemeDataModel.getSipamount()));
        sipRegistrationValue.setText("" + schemeDataModel.getManufactureriD());

        if (schemeDataModel.getFileTypeId() != null && schemeDataModel.getFileTypeId().length() != 0) {
            // The info icon is shown only when the file type id is exactly 504061, ignoring case.
            // A null or empty id hides it.
            if (schemeDataModel.getFileTypeId().equalsIgnoreCase("504061")) {
                my_sip_Artificial_SIP_records_idfc.setVisibility(View.VISIBLE);
            } else {
                my_sip_Artificial_SIP_records_idfc.setVisibility(View.GONE);
            }
        } else {
            my_sip_Artificial_SIP_records_idfc.setVisibility(View.GONE);
        }
        my_sip_Artificial_SIP_records_idfc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.informationBox(OFAApplication.getContext(), getResources().getString(R.string.artificialsiptooltipmessage), v);
            }
        });

        String date2 = schemeDataModel.getCeasedDate() + "";
        if (Utils.isNetworkAvailable()) {
            // Nothing more loads offline. The report request is sent later from taskComplete, once
            // this token task reports back.
            apiTokenCall("sip_calender");
        } else {
            Toast.makeText(this, getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_LONG).show();
        }
    }

    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_button);
        toolbar.setTitle(schemeDataModel.getSchemeName());
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // After the superclass handling, the flag is set before finishing so that the onPause
        // triggered by leaving does not mark the app as backgrounded.
        super.onBackPressed();
        isbackPress = true;
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sip_dash_menu, menu);
        MenuItem item = menu.findItem(R.id.searchScreenShotID);
        MenuItem homeitem = menu.findItem(R.id.action_home);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause not caused by back or home, such as switching apps, tells the application it
        // is in the background.
        if (!isbackPress) {
            OFAApplication.getInstance().setIsAppBackground(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The two checks are independent, and the superclass still receives every selection.
        if (item.getItemId() == R.id.searchScreenShotID) {
            screenShot();
        }
        if (item.getItemId() == R.id.action_home) {
            isbackPress = true;
            finish();
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        }
        return super.onOptionsItemSelected(item);
    }

    private void apiCallGetSipStpRpt() {
        // If the end date cannot be parsed this stays empty, and the request goes out with an
        // empty endDate.
        String line2asOnDate = "";
        try {
            DateFormat df = new SimpleDateFormat("dd MMM yyyy");
            DateFormat outputformat = new SimpleDateFormat("yyyy-MM-dd");
            // Converts the model's end date from day, abbreviated month name and year to
            // year-month-day. For example, "05 Mar 2020" becomes "2020-03-05".
            Date date = df.parse(schemeDataModel.getEndDate());
            line2asOnDate = outputformat.format(date);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        Map<String, String> params = new HashMap<>();
        params.put("partyid", OFAApplication.getInstance().getPartyId() + "");
        params.put("clientPartyId", OFAApplication.getInstance().getContactId() + "");
        params.put("startDate", "");
        params.put("endDate", line2asOnDate);
        params.put("asonDate", "");
        params.put("rptType", "15");
        params.put("sipStpRadio", "0");
        // amcId is filled from the SIP registration id, while the screen's registration field
        // shows the manufacturer id.
        params.put("amcId", schemeDataModel.getSipRegId() + "");
        params.put("schemeId", "0");
        params.put("ifclient", "0");
        Call<SipStpRptResponse> call = ApiManager.getApiInstance().getSipStpRpt("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", params);
        call.enqueue(new Callback<SipStpRptResponse>() {
            @Override
            public void onResponse(Call<SipStpRptResponse> call, Response<SipStpRptResponse> response) {
                int statusCode = response.code();
                SipStpRptResponse res = response.body();
                // The list is used only for an HTTP 200 whose body has status "Success", ignoring
                // case. Any other response, and onFailure, leaves the screen unchanged.
                if (statusCode == 200 && res != null && res.getStatus() != null && res.getStatus().equalsIgnoreCase("Success")) {
                    if (res != null) {
                        sipStpRptList = res.getResponseListObject();
                        try {
                            // Takes the sync time from the first entry. An empty or null list
                            // throws here, the exception is caught, and the footer text and
                            // lastSyncDateTime keep their previous values.
                            lastSyncDateTime = res.getResponseListObject().get(0).getLastSyncDateTime();
                            below_text.setText("Data Loaded as on " + Utils.getStringFromMilli("dd/MM/yyyy hh:mm a", lastSyncDateTime));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        sortingByDateDecending();

                        // Sorting runs first so that index 0 is the newest debit. For ceased or
                        // expired schemes that newest entry is removed, and removing from an empty
                        // or null list is caught.
                        if (scheme_status.equalsIgnoreCase("Ceased") || scheme_status.equalsIgnoreCase("Expired")) {
                            try {
                                sipStpRptList.remove(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The layout manager is set on each successful response. The adapter is
                        // created only when the server returned a list.
                        RecyclerView.LayoutManager recylerViewLayoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(recylerViewLayoutManager);
                        // specify an adapter
                        if (sipStpRptList != null) {
                            MyRecyclerViewAdapter recylerViewadapter = new MyRecyclerViewAdapter(Idfc_Money.this, sipStpRptList);
                            recyclerView.setAdapter(recylerViewadapter);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<SipStpRptResponse> call, Throwable t) {
                Log.d("act", "act");

            }
        });
    }

    @Override
    public void taskComplete(boolean isComplete, String task, Object result) {
        // Only the "sip_calender" task triggers the report request. Other task names are ignored,
        // whatever isComplete is.
        if (task.equalsIgnoreCase("sip_calender")) {
            apiCallGetSipStpRpt();
        }
    }

    /**
     * Sorts sipStpRptList in place so that later debit dates come first. A null list makes
     * Collections.sort throw, and that exception is caught here.
     */
    public void sortingByDateDecending() {
        try {
            Collections.sort(sipStpRptList, new Comparator<SipStpRptResponse.ResponseListObject>() {
                @Override
                public int compare(SipStpRptResponse.ResponseListObject t1, SipStpRptResponse.ResponseListObject t2) {
                    // A new formatter per comparison keeps each call independent of shared
                    // SimpleDateFormat state.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
                    int out;
                    try {
                        Date d1 = df.parse(t1.getDebitDate().toString());
                        Date d2 = df.parse(t2.getDebitDate().toString());
                        // Reversing the operands gives descending order. If t1 is later than t2,
                        // d2.compareTo(d1) is negative, so t1 sorts ahead of t2.
                        out = d2.compareTo(d1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // fall back to comparing the raw date strings
                        out = t2.getDebitDate().toString().compareTo(t1.getDebitDate().toString());
                    }
                    return out;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private Bitmap screenShot(View view) {
        Bitmap bitmap = null;
        try {
            // Draws the view at its current size. A view that has not been laid out has zero width
            // or height, createBitmap then throws, and null is returned after logging.
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("Idfc_Money", e, null);
        }

        return bitmap;
    }

    private static File saveBitmap(Bitmap bitmap, String filename) {
        File file = null;
        try {
            // Images go into a Screenshots folder under the app-specific external Downloads
            // directory, which is created on first use.
            String filesPath = App.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/Screenshots";

            File rootFile = new File(filesPath);
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
            file = new File(rootFile, filename);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("Idfc_Money", e, null);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Bitmap.compress ignores the quality value of 90. A write failure
            // logs the error and returns null instead of the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("Idfc_Money", e, null);
            file = null;
        }
        return file;

    }

    public void screenShot() {
        try {
            Bitmap bitmap = screenShot(sip_calendar_main_lyt);
            // The same file name is reused on every call, so each capture overwrites the previous
            // one.
            File file = saveBitmap(bitmap, "mantis_image.png");
            // If capture or saving failed, file is null and this line throws. The outer catch logs
            // it, and no chooser opens.
            Log.i("chase", "filepath: " + file.getAbsolutePath());
            // The authority string must match a FileProvider declared for the app. Otherwise
            // getUriForFile throws and the same catch applies.
            Uri uri = FileProvider.getUriForFile(
                    this, "com.norravik.provider",
                    new File(file.getAbsolutePath()));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            // Lets the app chosen from the chooser read the content URI without broader storage
            // access.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "share via"));
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("Idfc_Money", e, null);
        }
    }

}
