/*
 * Shows a greeting with a name, photo and logo taken from a locally stored
 * ARNListResponse.ResponseListObject, then leaves the screen after a short delay. onCreate shows
 * an exit dialog on rooted devices. Otherwise it uses the stored record, or, with a network,
 * starts a token request; on success apiCallGetARNList stores the first returned record, and
 * getDataFromDatabase feeds it to setToUI. Most paths end in navigateView, either posted on
 * navigateHandler or called directly from a failure branch. isImageload becomes true once a photo
 * or logo bitmap arrives, and from then on it suppresses those direct calls.
 */
package com.norravik.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.application.OfaSharedPreferences;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.response.ARNListResponse;
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RMActivity extends BaseActivity implements OnTaskCompletionListener {
    private CustomTextView textviewRm;
    private ImageView imageviewRm,imageviewadvisorlogo;
    private Resources mResources;
    private Call<ARNListResponse> activateResponseCall;
    List<ARNListResponse.ResponseListObject> listResponse = new ArrayList<>();
    ARNListResponse.ResponseListObject obj;
    ProgressBar progressbar;
    /**
     * Set to true by either image callback; when it is true, the failure branches skip their
     * direct navigateView call.
     */
    boolean isImageload=false;
    private String start_time = "";
    /**
     * Handler for the delayed navigation; its pending posts are removed in onDestroy.
     */
    private final Handler navigateHandler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);
        OFAApplication.getInstance().setIsAppBackground(false);
        setContentView(R.layout.activity_rm);
        mResources = getResources();

        // Rooted devices get the exit dialog, and none of the loading below runs.
        if (Utils.isDeviceRooted()) {
            Utils.showAlertDialogAndExitApp(this);
        } else {
            // Assigns the inherited taskCompletionListener field so taskComplete receives the
            // token and list results.
            taskCompletionListener=this;
            initUI();
            ARNListResponse.ResponseListObject object= DatabaseManager.getInstance(this).getRmData();
            if (object != null) {
                getDataFromDatabase();
            }else{
                // With no network and no cached data, a toast is shown and the screen moves on.
                if (Utils.isNetworkAvailable()) {
                    showProgressDialog(this, "Loading...", "");
                    // The progress dialog stays up until a later result dismisses it.
                    apiTokenCall();
                }else{
                    Toast.makeText(this, getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
                    navigateView();
                }
            }
        }
    }

    private void initUI(){

        progressbar = findViewById(R.id.progressbar);
        imageviewadvisorlogo=findViewById(R.id.imageviewadvisorlogo);
        ImageView imageViewadvisorOuter=findViewById(R.id.imageViewadvisorOuter);
        imageviewRm = findViewById(R.id.imageviewRm);
        ImageView imageViewoutersecond=findViewById(R.id.imageViewadvisorOuter);

        textviewRm = findViewById(R.id.textviewRm);

    }

    /**
     * Extras on the starting intent mean the screen was opened from elsewhere, so it just closes.
     * Without extras it stores is_login as true and opens MainActivity. If writing that preference
     * fails, the error is only logged and navigation continues.
     */
    private void navigateView(){
            if (getIntent().getExtras() != null) {
                finish();
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            } else {
                try {
                    OfaSharedPreferences.putObject("is_login",true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(RMActivity.this, MainActivity.class));
                finish();
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            }
    }
    private void getDataFromDatabase() {
         // Reads the stored record again instead of taking it from the caller, so this also works
         // right after a fresh insert.
         obj = DatabaseManager.getInstance(this).getRmData();
        if (obj != null) {
            setToUI();
        } else {

            // With no stored record the screen still leaves, after 5000 ms.
            navigateHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    navigateView();
                }
            }, 5000);

        }
    }

    private void setToUI(){
        // The name line uses the salutation if it is non-empty, otherwise the first name if
        // present, otherwise the last name alone. Salutation Dr with first name A and last name B
        // gives the text Your Trusted MFD, a newline, then Dr. A B.
        if (obj.getSalutation() != null && obj.getSalutation().length() > 0) {
            textviewRm.setText("Your Trusted MFD \n" + obj.getSalutation() + ". " + obj.getFirstName() + " " + obj.getLastName());
        } else
        if(obj.getFirstName()!=null)
        {
            textviewRm.setText("Your Trusted MFD \n" + obj.getFirstName() + " " + obj.getLastName());
        }
        else
        {
            textviewRm.setText("Your Trusted MFD \n " + obj.getLastName());
        }
        try {
            // A null photo leaves the progress bar as it is, while a blank photo path shows the
            // default icon.
            if(obj.getPhoto() != null){
                String image=obj.getPhoto();
                if(image.trim().length()>0){
                    String baseurl= (String) OfaSharedPreferences.getObject("baseurl");
                    // The photo URL is the stored baseurl preference with the photo path appended.
                    // The bitmap is requested for a 1080 by 1920 target and shown with 40 px
                    // rounded corners.
                    Glide.with(getApplicationContext())
                            .asBitmap()
                            .load(baseurl+image)
                            .into(new CustomTarget<Bitmap>(1080, 1920) {
                                @Override
                                public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                                    isImageload = true;
                                    progressbar.setVisibility(View.GONE);
                                    RoundedBitmapDrawable dr =
                                            RoundedBitmapDrawableFactory.create(mResources, resource);
                                    dr.setCornerRadius(40.0f);
                                    dr.setAntiAlias(true);
                                    imageviewRm.setImageDrawable(dr);
                                }

                                // Runs when the load is cleared; falls back to the default icon
                                // and hides the spinner.
                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                    imageviewRm.setImageResource(R.drawable.ic_user);
                                    progressbar.setVisibility(View.GONE);
                                }
                            });

                }else{
                    imageviewRm.setImageResource(R.drawable.ic_user);
                    progressbar.setVisibility(View.GONE);
                }
            }

            // The logo loads the same way into the logo view but does not change the progress bar.
            if(obj.getLogo() != null){
                String imagelogo=obj.getLogo();
                String baseurl= (String) OfaSharedPreferences.getObject("baseurl");
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(baseurl+imagelogo)
                        .into(new CustomTarget<Bitmap>(1080, 1920) {
                            @Override
                            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                                RoundedBitmapDrawable dr =
                                        RoundedBitmapDrawableFactory.create(mResources, resource);
                                dr.setCornerRadius(40.0f);
                                dr.setAntiAlias(true);
                                imageviewadvisorlogo.setImageDrawable(dr);
                                isImageload = true;

                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });

            }
        } catch (Exception e) {

        }
        // Posted after the try block, so it is queued even when image setup throws. Images that
        // finish within 2500 ms appear before the screen leaves; later ones are not waited for.
        navigateHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                navigateView();
            }
        }, 2500);
    }
    @Override
    protected void onStop() {
        super.onStop();
        Utils.currentTimeForEnterPin(this);
    }

    @Override
    public void onDestroy() {
        // Removes both the 2500 ms and 5000 ms posts, so no pending navigateView runs after the
        // activity is destroyed.
        navigateHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void taskComplete(boolean isSuccess, String identify, Object result) {
        // Identifiers are compared ignoring case. A successful token result requests the list only
        // if nothing was stored in the meantime; if a record is already stored, nothing further
        // happens here.
        if (identify.equalsIgnoreCase("getToken")) {
            if (isSuccess) {
                try {
                    ARNListResponse.ResponseListObject object = DatabaseManager.getInstance(this).getRmData();
                    if (object== null) {
                        // partyId is read from preferences as an Integer and sent as its decimal
                        // text.
                        Integer partyId = (Integer) OfaSharedPreferences.getObject("partyId");
                        apiCallGetARNList(partyId + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                dismissProgressDialog();
                if (!isImageload)
                    navigateView();
            }

        } else
            if (identify.equalsIgnoreCase("getARNList")) {
                // For a list result delivered here, success reloads from the database, and failure
                // leaves the screen unless an image has already loaded.
                dismissProgressDialog();
                if (isSuccess) {
                    getDataFromDatabase();


                } else {
                    if (!isImageload)
                        navigateView();

                }

            }
    }


    /**
     * Sends partyId in the parameter map, along with the token from OFAApplication and fixed
     * header values. Every outcome dismisses the progress dialog.
     */
    public void apiCallGetARNList(String partyId) {

        HashMap<String, String> apIparams = new HashMap<>();
        apIparams.put("partyId", partyId + "");

        ApiManager.getApiInstance().getARNList("application/json", OFAApplication.getInstance().getStrToken(),
                "31010", "00:0a:95:9d:68:16", "27827", apIparams).enqueue(new Callback<ARNListResponse>() {
            @Override
            public void onResponse(Call<ARNListResponse> call, Response<ARNListResponse> response) {


                int code = response.code();

                dismissProgressDialog();

                ARNListResponse activateResponse = response.body();
                // Success needs HTTP 200, a parsed body and a status equal to success ignoring
                // case. Any other response leaves through navigateView unless an image has loaded.
                if (code == 200 && activateResponse != null) {
                    if (activateResponse.getStatus() != null && activateResponse.getStatus().equalsIgnoreCase("success")) {
                        List<ARNListResponse.ResponseListObject> obj = activateResponse.getResponseListObject();
                        // Only the first list item is stored. An empty list moves on without storing.
                        if (obj == null || obj.isEmpty()) {
                            if (!isImageload)
                                navigateView();
                            return;
                        }
                        // The record is stored before getDataFromDatabase reads it back to fill
                        // the screen. The photo path is then also saved under adviserimage.
                        DatabaseManager.getInstance(RMActivity.this).insertRmData(obj.get(0));
                        getDataFromDatabase();
                        try {
                            OfaSharedPreferences.putObject("adviserimage",obj.get(0).getPhoto());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!isImageload)
                            navigateView();
                    }
                } else {

                    if (!isImageload)
                        navigateView();
                }
            }

            @Override
            public void onFailure(Call<ARNListResponse> call, Throwable t) {

                dismissProgressDialog();
                if (!isImageload)
                    navigateView();
            }
        });

    }

    @Override
    protected void onResume() {
        OFAApplication.getInstance().setIsAppBackground(false);
        // Visit start time in milliseconds, read back in onPause for the analytics event.
        start_time = String.valueOf(System.currentTimeMillis());

        super.onResume();
    }

    @Override
    protected void onPause() {
        // Logs the screen-view event for this screen with the start time taken in onResume.
        Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_advisornamelogo), start_time);

        OFAApplication.getInstance().setIsAppBackground(false);
        super.onPause();
    }
}
