/*
 * Shows the advisor's details from the cached record when there is one. Otherwise, when online, it
 * starts a token request, and taskComplete fetches the advisor list, caches the first record and
 * binds it. With no cache and no network only a toast appears and the fields stay empty.
 */
package com.norravik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.application.OfaSharedPreferences;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.response.ARNListResponse;
import com.norravik.util.Utils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The advisor's (IFA's) card: name, photo, logo, ARN and EUIN, from the cached rm_master record,
 * fetched with getARNList when nothing is cached.
 */
public class IFADetailsActivity extends BaseActivity implements OnTaskCompletionListener {

    private CustomTextView txtIfaName, txtIfaArn, txtIfaEuin;
    private ImageView imgIfaPhoto, imgIfaLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);
        setContentView(R.layout.activity_ifa_details);

        if (Utils.isDeviceRooted()) {
            Utils.showAlertDialogAndExitApp(this);
            return;
        }
        OFAApplication.getInstance().setIsAppBackground(false);
        taskCompletionListener = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_button);
        toolbar.setTitle(R.string.ifa_details);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txtIfaName = (CustomTextView) findViewById(R.id.txtIfaName);
        txtIfaArn = (CustomTextView) findViewById(R.id.txtIfaArn);
        txtIfaEuin = (CustomTextView) findViewById(R.id.txtIfaEuin);
        imgIfaPhoto = (ImageView) findViewById(R.id.imgIfaPhoto);
        imgIfaLogo = (ImageView) findViewById(R.id.imgIfaLogo);

        // The cache is used even when online, so this screen never refreshes a record that is
        // already stored.
        ARNListResponse.ResponseListObject rm = DatabaseManager.getInstance(this).getRmData();
        if (rm != null) {
            bindData(rm);
        } else if (Utils.isNetworkAvailable()) {
            showProgressDialog(this, "Loading...", "");
            apiTokenCall();
        } else {
            Utils.showAToast(this, getString(R.string.msg_internet_not_available));
        }
    }

    private void bindData(ARNListResponse.ResponseListObject rm) {
        // With no first name only the last name is used; otherwise first and last are joined by a
        // space.
        String name = rm.getFirstName() != null ? rm.getFirstName() + " " + rm.getLastName() : rm.getLastName();
        // A non-empty salutation is prefixed with a dot, e.g. "Mr", "John", "Doe" gives "Mr. John
        // Doe".
        if (rm.getSalutation() != null && rm.getSalutation().length() > 0) {
            name = rm.getSalutation() + ". " + name;
        }
        txtIfaName.setText(name);
        txtIfaArn.setText(rm.getArn());
        txtIfaEuin.setText(rm.getEuin());

        // Photo and logo are paths joined as they stand to the base URL saved in preferences.
        String baseurl = (String) OfaSharedPreferences.getObject("baseurl");
        // The placeholder is set first, so a blank photo path or a failed load still shows the
        // user icon. The logo gets no placeholder.
        imgIfaPhoto.setImageResource(R.drawable.ic_user);
        if (rm.getPhoto() != null && rm.getPhoto().trim().length() > 0) {
            // Glide loads asynchronously into the view. The application context ties the request
            // to the app's lifecycle rather than this activity's.
            Glide.with(getApplicationContext()).load(baseurl + rm.getPhoto()).into(imgIfaPhoto);
        }
        if (rm.getLogo() != null && rm.getLogo().trim().length() > 0) {
            Glide.with(getApplicationContext()).load(baseurl + rm.getLogo()).into(imgIfaLogo);
        }
    }

    @Override
    public void taskComplete(boolean isSuccess, String taskName, Object result) {
        // A failed token request only hides the dialog; no message is shown.
        if (!isSuccess) {
            dismissProgressDialog();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("partyId", "" + OFAApplication.getInstance().getPartyId());
        ApiManager.getApiInstance().getARNList("application/json", OFAApplication.getInstance().getStrToken(),
                "31010", "00:0a:95:9d:68:16", "27827", params).enqueue(new Callback<ARNListResponse>() {
            @Override
            public void onResponse(Call<ARNListResponse> call, Response<ARNListResponse> response) {
                dismissProgressDialog();
                ARNListResponse body = response.body();
                List<ARNListResponse.ResponseListObject> list = body != null ? body.getResponseListObject() : null;
                // Success needs a 200, status "Success" in any case, and at least one record. Only
                // the first record is cached and shown; the rest are ignored.
                if (response.code() == 200 && body != null && body.getStatus() != null && body.getStatus().equalsIgnoreCase("Success")
                        && list != null && list.size() > 0) {
                    DatabaseManager.getInstance(IFADetailsActivity.this).insertRmData(list.get(0));
                    bindData(list.get(0));
                } else {
                    // Any other reply, including an empty list, shows the reload message and
                    // leaves the screen unchanged.
                    Utils.showAToast(IFADetailsActivity.this, getString(R.string.msg_reaload_dashboard));
                }
            }

            @Override
            public void onFailure(Call<ARNListResponse> call, Throwable t) {
                dismissProgressDialog();
                Utils.showAToast(IFADetailsActivity.this, getString(R.string.msg_reaload_dashboard));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }
}
