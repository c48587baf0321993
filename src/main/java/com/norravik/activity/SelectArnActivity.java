/*
 * Shows the ARN entries from the AuthorizeResponse passed in the launching intent and lets the
 * user confirm one before moving on to SetUpPinActivity. onCreate binds the views, then SetData
 * fills the read-only name, phone, email and photo fields from the first entry. A dialog list
 * built by AdapterSelectArn lets the user pick another entry, which rewrites those fields. On
 * submit, NavigateActivity copies the chosen entry's ids and name into OFAApplication and
 * OfaSharedPreferences, schedules a background request and leaves. listResponse and intSelectedpos
 * are shared by the activity, the adapter's row handlers and NavigateActivity, so all three agree
 * on which entry is chosen.
 */
package com.norravik.activity;

import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.application.OfaSharedPreferences;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextView;
import com.norravik.model.response.ARNListResponse;
import com.norravik.model.response.AuthorizeResponse;
import com.norravik.service.APIJobSchedular;
import com.norravik.service.ApiService;
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The row handlers, the submit path and the list highlighting all read the same listResponse and
 * intSelectedpos fields, so changing the selection in one place changes it for all of them.
 */
public class SelectArnActivity extends BaseActivity implements View.OnClickListener
{
    private LinearLayout linearLayoutSelectArn;
    private ImageView imageviewDrawer;
    private ImageButton btnSubmit;
    Dialog dialogShowArn;
    private CustomTextView textViewSelectedRm,textViewSelect;

    ListView listviewSelectArn;
    private Call<ARNListResponse> activateResponseCall;
    AuthorizeResponse ArnResponse;
    private CustomEdittext edttextName, edttextPhone, edttextEmail;
    private RelativeLayout relativelayoutRm;

    /**
     * SetData sets this true only when the first entry has a non-blank email, and each pick in the
     * dialog sets or clears it. The submit button reads it to decide whether to warn first.
     */
    private boolean isEmailAvailable;

    /**
     * Starts empty and is replaced by the list from the intent extra; if the response carries no
     * list this becomes null and later index reads throw inside their try blocks.
     */
    List<AuthorizeResponse.ResponseListObject> listResponse = new ArrayList<>();
    ImageView imageViewSelectedRmImage;
    /**
     * Index of the chosen entry in listResponse. It keeps its default of 0 until a dialog row is
     * tapped, so submitting without opening the dialog uses the first entry. The adapter also uses
     * it to colour the selected row.
     */
    int intSelectedpos;
    /**
     * onResume overwrites this with the current epoch milliseconds as a string and onPause logs
     * it, so each analytics event carries the start of its own visible span.
     */
    private String start_time="";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);
        setContentView(R.layout.activity_select_arn);

        // On a rooted device only the exit dialog is shown; initUI and SetData are skipped, so no
        // view is bound and no data is loaded.
        if(Utils.isDeviceRooted())
        {
            Utils.showAlertDialogAndExitApp(SelectArnActivity.this);
        }
        else
        {
            // initUI has to run first because SetData writes into the views it looks up.
            initUI();
            SetData();
        }
    }

    /**
     * Each section sits in its own try block, so a failure in one, such as a missing photo path,
     * still lets the phone, name and email sections run. With exactly one entry the selector row
     * is disabled and its arrow hidden, so the dialog can never open. With several entries the
     * fields still show entry 0 until the user picks one.
     */
    private void SetData() {

        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                ArnResponse = (AuthorizeResponse) bundle.getSerializable("ARNList");
                listResponse = ArnResponse.getResponseListObject();
                if (listResponse != null) {
                    if (listResponse.size() == 1) {
                        textViewSelectedRm.setText(listResponse.get(0).getPartnerName());
                        textViewSelect.setText("Your Trusted MFD");
                        relativelayoutRm.setVisibility(View.VISIBLE);
                        linearLayoutSelectArn.setClickable(false);
                        linearLayoutSelectArn.setEnabled(false);
                        imageviewDrawer.setVisibility(View.GONE);
                    }
                }
            }

            // If listResponse is empty or null, get(0) throws here and the catch leaves the phone
            // and name fields blank. The phone is set before the name, so a failure while building
            // the name still leaves the phone shown.
            try {
                edttextPhone.setText(listResponse.get(0).getMobileNo());
                // Only the salutation check reads intSelectedpos; the values shown come from index
                // 0. At this point intSelectedpos is still its default of 0, so both refer to the
                // same entry.
                if(listResponse.get(intSelectedpos).getSalutation() != null && listResponse.get(intSelectedpos).getSalutation().trim().length() > 0)
                {
                    edttextName.setText(listResponse.get(0).getSalutation()+". "+ listResponse.get(0).getClientName());
                }else
                {
                    edttextName.setText(listResponse.get(0).getClientName());
                }

            } catch (Exception exc) {
                exc.printStackTrace();
            }

            try {
                textViewSelectedRm.setText(listResponse.get(0).getPartnerName());
                if (OFAApplication.getInstance().getTermsAndConditionResponse() != null) {
                    // The image URL is the value of the first terms-and-conditions entry with the
                    // entry's photo path appended, and no separator is added. For example, a base
                    // ending in "/" plus "a.jpg" loads the base followed by "a.jpg". When that
                    // response is absent, no photo is requested.
                    Glide.
                            with(getApplicationContext())
                            .asBitmap()
                            .load(OFAApplication.getInstance().getTermsAndConditionResponse().getResponseListObject().get(0).getValue() + listResponse.get(0).getPhoto())
                            .into(new CustomTarget<Bitmap>(1080, 1920) {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // The decoded bitmap, requested within 1080 by 1920, is
                                    // wrapped as a circular drawable before it replaces the header
                                    // image.
                                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getApplicationContext().getResources(), resource);
                                    circularBitmapDrawable.setCircular(true);
                                    imageViewSelectedRmImage.setImageDrawable(circularBitmapDrawable);
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {

                                }

                            });
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }


            try {
                if (listResponse != null) {
                    // A null email id makes trim() throw. The catch then leaves isEmailAvailable
                    // false and the email field empty, the same as a blank email.
                    if (listResponse.get(0).getEmailId().trim().length() > 0) {
                        edttextEmail.setText(listResponse.get(0).getEmailId());
                        isEmailAvailable = true;
                    }
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        } catch (Exception exc)
        {
            exc.printStackTrace();
        }


    }



    /**
     * The three text fields are disabled so they only display values. Only the selector row and
     * the submit button get this activity as their click listener, and onClick relies on that.
     */
    private void initUI()
    {
        linearLayoutSelectArn = (LinearLayout) findViewById(R.id.linearlayoutSelectarn);
        linearLayoutSelectArn.setOnClickListener(this);

        textViewSelectedRm=(CustomTextView)findViewById(R.id.textviewSelectedRm);
        textViewSelect=(CustomTextView)findViewById(R.id.textViewSelect);
        edttextName = (CustomEdittext) findViewById(R.id.edttextName);
        edttextEmail = (CustomEdittext) findViewById(R.id.edttextEmail);
        edttextPhone = (CustomEdittext) findViewById(R.id.edttextPhone);
        imageviewDrawer = (ImageView) findViewById(R.id.imageviewDrawer);
        imageViewSelectedRmImage = (ImageView) findViewById(R.id.imageviewRm);
        btnSubmit = (ImageButton) findViewById(R.id.btnSubmit);


        relativelayoutRm = (RelativeLayout) findViewById(R.id.relativelayoutRm);

        edttextName.setEnabled(false);
        edttextPhone.setEnabled(false);
        edttextEmail.setEnabled(false);
        edttextEmail.setVisibility(View.VISIBLE);

        btnSubmit.setOnClickListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Utils.currentTimeForEnterPin(this);
    }

    @Override
    public void onClick(View v) {

        // Views are matched by identity against the two registered in initUI. Any other view that
        // reaches this listener is ignored.
        if (v == linearLayoutSelectArn) {
            showArnDialog();
        }
        else if(v==btnSubmit)
        {

            // Without an email the warning dialog's button still calls NavigateActivity, so submit
            // always proceeds. The missing email only adds a notice step.
            if(!isEmailAvailable)
            {
                Utils.showValidDialog(this, getString(R.string.email_not_available), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigateActivity();
                    }
                });
            }
            else {
                NavigateActivity();
            }
        }

    }

    /**
     * Copies the entry at intSelectedpos into the OFAApplication singleton, then stores the
     * singleton's values under "emailId", "partyId", "contactId" and "username", so the stored and
     * in-memory copies match. A non-blank salutation such as "Mr" with client name "Name" gives
     * "Mr. Name"; a null or blank salutation gives the client name alone. Any failure here is
     * caught, and scheduling and navigation still run.
     */
    private void NavigateActivity() {

        try {
            OFAApplication.getInstance().setPartyId(listResponse.get(intSelectedpos).getPartyId());
            OFAApplication.getInstance().setContactId(listResponse.get(intSelectedpos).getContactId());
            OFAApplication.getInstance().setStrEmailId(listResponse.get(intSelectedpos).getEmailId());
            if(listResponse.get(intSelectedpos).getSalutation() != null && listResponse.get(intSelectedpos).getSalutation().trim().length() > 0)
            {
                OFAApplication.getInstance().setStrUserName(listResponse.get(intSelectedpos).getSalutation()+". "+ listResponse.get(intSelectedpos).getClientName());
            }else
            {
                OFAApplication.getInstance().setStrUserName(listResponse.get(intSelectedpos).getClientName());
            }

            /*saving email,partyId,contactId,Username to use later*/
            OfaSharedPreferences.putObject("emailId", OFAApplication.getInstance().getStrEmailId());
            OfaSharedPreferences.putObject("partyId", OFAApplication.getInstance().getPartyId());
            OfaSharedPreferences.putObject("contactId", OFAApplication.getInstance().getContactId());
            if(listResponse.get(intSelectedpos).getSalutation() != null && listResponse.get(intSelectedpos).getSalutation().trim().length() > 0)
            {
                // The username preference stores getStrUserName(), which already carries the
                // salutation prefix from the branch above.
                OfaSharedPreferences.putObject("username",OFAApplication.getInstance().getStrUserName());
            }else
            {
                OfaSharedPreferences.putObject("username",OFAApplication.getInstance().getStrUserName());
            }
        }catch (Exception exc)
        {
            exc.printStackTrace();
        }


        try
        {
            // API 26 and above registers job id 1 with JobScheduler. Registering a job with the
            // same id again replaces the earlier one, so repeat submits keep a single job. It runs
            // every 24*60*60*1000 = 86,400,000 ms, one day, on any network and is not kept across
            // reboot. Older versions start ApiService once instead.
            if (Build.VERSION.SDK_INT > 25) {
                JobScheduler jobScheduler = (JobScheduler) this.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
                ComponentName componentName = new ComponentName(this, APIJobSchedular.class);
                PersistableBundle persistableBundle = new PersistableBundle();
                persistableBundle.putString("myRequest", "Partner_Info_Profile");
                JobInfo jobinfo = new JobInfo.Builder(1, componentName)
                        .setPeriodic(24 * 60 * 60 * 1000)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setExtras(persistableBundle)
                        .setPersisted(false)
                        .build();
                jobScheduler.schedule(jobinfo);

            } else {
                Intent mIntent = new Intent(this, ApiService.class);
                mIntent.putExtra("myRequest", "Partner_Info_profile");
                this.startService(mIntent);
            }
        }catch (Exception exc)
        {
            exc.printStackTrace();
        }


        // finish() removes this screen from the back stack, so back from the PIN setup does not
        // return here. The transition override comes after the start and finish so the custom
        // animations replace the default ones.
        startActivity(new Intent(SelectArnActivity.this, SetUpPinActivity.class));
        finish();
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Logs this screen with the start time captured in the matching onResume.
        Utils.logAnalyticsEvent(SelectArnActivity.this, getResources().getString(R.string.screen_id_advisorselection),start_time);
    }

    private void showArnDialog() {

        // A new Dialog and adapter are built on each open, so the list always reflects the current
        // listResponse and intSelectedpos. Rows close the dialog themselves when tapped.
        dialogShowArn = new Dialog(this);
        AdapterSelectArn adapterSelectArn = new AdapterSelectArn(SelectArnActivity.this, listResponse);
        View selectArnView = View.inflate(this,
                R.layout.dialog_list_select_arn, null);
        // The title feature is requested before setContentView, because Android rejects window
        // feature requests made after content is set.
        dialogShowArn.requestWindowFeature(Window.FEATURE_NO_TITLE);
        listviewSelectArn = (ListView) selectArnView
                .findViewById(R.id.listviewArn);
        listviewSelectArn.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listviewSelectArn.setAdapter(adapterSelectArn);
        dialogShowArn.setContentView(selectArnView);
        dialogShowArn.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        start_time = String.valueOf(System.currentTimeMillis());
    }


    /**
     * getCount and getItem read the outer listResponse, while getView reads the list passed to the
     * constructor. showArnDialog passes listResponse itself, so both refer to one list.
     */
    private class AdapterSelectArn extends BaseAdapter {

        Context context;
        List listResponseObject;

        AdapterSelectArn(Context context,
                         List<AuthorizeResponse.ResponseListObject> listResponseObject) {
            this.context = context;
            this.listResponseObject = listResponseObject;
        }

        @Override
        public int getCount() {
            return listResponse.size();
        }

        @Override
        public Object getItem(int position) {
            return listResponse.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; rows are told apart by position, not by id.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse their ViewHolder from the view tag, so every per-row value,
            // including text, image tag, click listener and colour, must be reset here on each
            // call.
            final   AuthorizeResponse.ResponseListObject listobj = (AuthorizeResponse.ResponseListObject) listResponseObject
                    .get(position);
            final   ViewHolder vh;
            if (convertView == null) {
                convertView = View.inflate(SelectArnActivity.this,
                        R.layout.row_activity_select_arn, null);
                vh = new ViewHolder();
                vh.textviewRmName = (CustomTextView) convertView.findViewById(R.id.textviewRm);
                vh.imageViewRmImage = (ImageView) convertView.findViewById(R.id.row_imageviewRm);
                vh.relativelayoutSelectarn=(RelativeLayout)convertView.findViewById(R.id.relativelayoutSelectarn);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.textviewRmName.setText(listobj.getPartnerName());
            // Tags the image view with the position it now shows, so the photo load callback below
            // can tell whether the row was recycled before the image arrived.
            vh.imageViewRmImage.setTag(position);

            if (OFAApplication.getInstance().getTermsAndConditionResponse() != null) {
                Glide.
                        with(getApplicationContext())
                        .asBitmap()
                        .load(getApplicationContext())
                       .load(OFAApplication.getInstance().getTermsAndConditionResponse().getResponseListObject().get(0).getValue() + listobj.getPhoto())
                        .into(new CustomTarget<Bitmap>(1080, 1920) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getApplicationContext().getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                // The load callback writes into the holder only while its image
                                // view is still bound to this position, since rows are recycled.
                                if (Integer.valueOf(position).equals(vh.imageViewRmImage.getTag())) {
                                    vh.imageViewRmImage.setImageDrawable(circularBitmapDrawable);
                                }
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });


            }

            // A new listener is attached on each bind so the closure captures this row's entry and
            // position. Tapping closes the dialog, records the position in intSelectedpos and
            // refreshes the header name, phone, email and photo from the entry, so submit later
            // reads that same entry.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogShowArn.dismiss();
                    textViewSelectedRm.setText(listobj.getPartnerName());
                    relativelayoutRm.setVisibility(View.VISIBLE);
                    // NavigateActivity reads this index later, so this is what makes the dialog
                    // choice the one that gets saved.
                    intSelectedpos=position;
                    // Both conditions test the salutation of the same entry, since intSelectedpos
                    // was just set to position.
                    if(listobj.getSalutation() != null && listResponse.get(intSelectedpos).getSalutation().trim().length() > 0 && listobj.getSalutation().length() != 0)
                    {
                        edttextName.setText(listobj.getSalutation()+". "+listobj.getClientName());
                    }
                    else {
                        edttextName.setText(listobj.getClientName());
                    }
                    // The phone is copied unconditionally, so a null mobile number shows as an
                    // empty field.
                    edttextPhone.setText(listobj.getMobileNo());
                    // isEmailAvailable and the email field follow the chosen entry, so an entry
                    // without an email clears both.
                    if( listobj.getEmailId() != null && listobj.getEmailId().trim().length() >0) {
                        edttextEmail.setText(listobj.getEmailId());
                        isEmailAvailable=true;
                    } else {
                        edttextEmail.setText("");
                        isEmailAvailable=false;
                    }
                    if (OFAApplication.getInstance().getTermsAndConditionResponse() != null) {
                        // Reloads the header photo for the tapped entry. The image URL is built
                        // the same way as in SetData.
                        Glide.
                                with(getApplicationContext())
                                .asBitmap()
                                .load(OFAApplication.getInstance().getTermsAndConditionResponse().getResponseListObject().get(0).getValue() + listobj.getPhoto())
                                .into(new CustomTarget<Bitmap>(1080, 1920) {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getApplicationContext().getResources(), resource);
                                        circularBitmapDrawable.setCircular(true);
                                        imageViewSelectedRmImage.setImageDrawable(circularBitmapDrawable);
                                    }
                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {

                                    }
                                });
                    }
                }
            });

            // Both branches set a colour because a recycled row keeps its old one. Only the row at
            // intSelectedpos gets selectedRmcolor; every other row gets sideMenuText.
            if(position==intSelectedpos)
            {
                vh.textviewRmName.setTextColor(getResources().getColor(R.color.selectedRmcolor));
            }else
            {
                vh.textviewRmName.setTextColor(getResources().getColor(R.color.sideMenuText));
            }

            return convertView;
        }
    }

    /**
     * Holds a row's looked-up child views so recycled rows skip repeated findViewById calls.
     * getView stores it as the row's tag.
     */
    class ViewHolder {
        CustomTextView textviewRmName;
        ImageView imageViewRmImage;
        RelativeLayout relativelayoutSelectarn;
    }
}
