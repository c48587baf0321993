/*
 * Shows the signed-in contact's profile members as an accordion list, lets the user edit a few
 * fields of the expanded member, and saves them to the server. On start it reads a cached
 * ProfileResponse from DatabaseManager. When online, it first fetches a token through
 * apiTokenCallLocal, then calls either apiCallGetProfile or apiCallUpdateProfile. Both write the
 * result back to the database and the in-memory list, then rebuild every row with
 * displayProfileList. Row listeners share activity fields: currentItem, currentDetailLayout,
 * isEditable and maritalStatus. The save menu item reads the edited values from the row currently
 * expanded.
 */
package com.norravik.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.application.OfaSharedPreferences;
import com.norravik.callback.ApiManager;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.request.UpdateProfile;
import com.norravik.model.response.GetTokenResponse;
import com.norravik.model.response.ProfileResponse;
import com.norravik.model.response.UpdateProfileResponse;
import com.norravik.util.AppLog;
import com.norravik.util.ColorGenerator;
import com.norravik.util.Constant;
import com.norravik.util.TextDrawable;
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity holding one expandable row per profile member; only one row's detail layout is visible
 * at a time, and that row is the one saved.
 */
public class ProfileActivity extends BaseActivity {
    /**
     * Detail layout of the expanded row. The save action and apiCallUpdateProfile look up the
     * edited views inside it, so it must be set before the save item is used.
     */
    public View currentDetailLayout;
    /**
     * Body of the latest token response, kept so onResponse can check its status and reason code
     * after reading it.
     */
    GetTokenResponse getTokenResponse;
    /**
     * Set just before finishing on back, so onPause can tell leaving by back apart from going to
     * the background.
     */
    private boolean isbackPress;
    private LinearLayout linearProfileList;
    /**
     * Save action from the options menu. It is null until onCreateOptionsMenu has run, and it is
     * shown only while some field is editable.
     */
    public MenuItem menuSave;
    /**
     * prevTitle, prevTitleLayout and prevView remember the expanded row's views so the next title
     * tap can collapse it again.
     */
    View prevTitle;
    View prevTitleLayout;
    View prevView;
    private ProfileResponse profileResponse;
    /**
     * Reset after a save. Each row's spinner absorbs its own first selection callback; later
     * callbacks mark the screen as edited.
     */
    boolean isSpinnerSelect = false;
    /**
     * Members shown as rows, in server order. Index 0 is the member whose details are copied into
     * OFAApplication.
     */
    private List<ProfileResponse.ResponseListObjectBean> profileList = new ArrayList<>();
    /**
     * Index into profileList of the expanded row. It survives list rebuilds, so the same row is
     * expanded again after a save.
     */
    private int currentItem = 0;
    /**
     * True when any of the six editable fields of the last-touched row is enabled, or a spinner
     * selection changed; it drives the save item's visibility.
     */
    private boolean isEditable = false;
    /**
     * Milliseconds as a string, set in onResume and handed to the analytics call in onPause, so
     * each log covers one visible period.
     */
    private String start_time = "";
    private String taxStatus = "";
    private String annuiversaryDate87 = "";
    /**
     * Marital status code chosen by the most recent spinner callback; each row's spinner also
     * keeps its own code as its tag. The value 0 stands for an unmatched spinner item.
     */
    private String maritalStatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with onPause, which sets the background flag again unless the user left by back.
        OFAApplication.getInstance().setIsAppBackground(false);
        setContentView(R.layout.activity_profile);
        // On a rooted device init is never called, so no toolbar, list or network call is set up
        // for this screen.
        if (Utils.isDeviceRooted()) {
            Utils.showAlertDialogAndExitApp(this);
        } else {
            init();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the visible-time window measured for the analytics event logged in onPause.
        this.start_time = String.valueOf(System.currentTimeMillis());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including when another activity covers this one, not only on finish.
        Utils.currentTimeForEnterPin(this);
    }

    /**
     * Uses the cache first. The cached rows are drawn at once. Online, the network fetch then
     * replaces them on success. With no cache
     * and no network, only a toast is shown.
     */
    private void init() {
        setUpToolBar();
        this.linearProfileList = (LinearLayout) findViewById(R.id.linearProfileList);
        this.profileResponse = DatabaseManager.getInstance(this).getProfileData();
        if (this.profileResponse != null) {
            this.profileList = this.profileResponse.getResponseListObject();
            if (Utils.isNetworkAvailable()) {
                displayProfileList();
                apiTokenCallLocal(false, "Loading...");
            } else {
                displayProfileList();
            }
        } else if (Utils.isNetworkAvailable()) {
            apiTokenCallLocal(false, "Loading...");
        } else {
            Toast.makeText(this, getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gets a fresh session token and then runs the real request. isUpdate picks
     * apiCallUpdateProfile (save) or apiCallGetProfile (load), and msg is the progress text. The
     * progress dialog opened here is closed by those follow-up calls, or below when the token step
     * fails.
     */
    public void apiTokenCallLocal(final boolean isUpdate, String msg) {
        showProgressDialog(this, msg, "");
        ApiManager.getApiInstance().getUser("31010").enqueue(new Callback<GetTokenResponse>() {
            @Override
            public void onResponse(Call<GetTokenResponse> call, Response<GetTokenResponse> response) {
                int statusCode = response.code();
                ProfileActivity.this.getTokenResponse = response.body();
                // Success needs all four checks: HTTP 200, a body, a non-null status, and status
                // equal to Success ignoring case. The token is the string form of the response
                // object and is stored app-wide for the later headers.
                if (statusCode == 200 && ProfileActivity.this.getTokenResponse != null && ProfileActivity.this.getTokenResponse.getStatus() != null && ProfileActivity.this.getTokenResponse.getStatus().equalsIgnoreCase("Success")) {
                    OFAApplication.getInstance().setStrToken(ProfileActivity.this.getTokenResponse.getResponseObject().toString());
                    if (isUpdate) {
                        ProfileActivity.this.apiCallUpdateProfile();
                    } else {
                        ProfileActivity.this.apiCallGetProfile();
                    }
                } else if (ProfileActivity.this.getTokenResponse == null || !"1001".equalsIgnoreCase(ProfileActivity.this.getTokenResponse.getReasonCode()) || !"fail".equalsIgnoreCase(ProfileActivity.this.getTokenResponse.getStatus())) {
                    if (statusCode == 404) {
                        // Opening AppMaintenance finishes this screen, so the progress dialog is
                        // not dismissed on this path.
                        try {
                            ProfileActivity.this.startActivity(new Intent(ProfileActivity.this.getBaseContext(), AppMaintenance.class));
                            ProfileActivity.this.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ProfileActivity.this.dismissProgressDialog();
                    }
                } else {
                    try {
                        ProfileActivity.this.startActivity(new Intent(ProfileActivity.this.getBaseContext(), AppMaintenance.class));
                        ProfileActivity.this.finish();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetTokenResponse> call, Throwable t) {
                // A network failure of the token call only closes the dialog; nothing is drawn and
                // no message is shown.
                ProfileActivity.this.dismissProgressDialog();
            }
        });
    }

    /**
     * Loads the full member list with the token stored by apiTokenCallLocal. It must therefore run
     * after a successful token call, which is the only caller.
     */
    private void apiCallGetProfile() {
        if (Utils.isNetworkAvailable()) {
            HashMap<String, String> requestMap = new HashMap<>();
            // Party and contact ids are turned into strings by concatenating them with an empty
            // string, because the request map holds only strings.
            requestMap.put("partyId", "" + OFAApplication.getInstance().getPartyId());
            requestMap.put("contactId", "" + OFAApplication.getInstance().getContactId());
            requestMap.put("lastSyncDateTime", "");
            ApiManager.getApiInstance().profile("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", requestMap).enqueue(new Callback<ProfileResponse>() {
                @Override
                public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                    int statusCode = response.code();
                    ProfileResponse profileResponse = response.body();
                    // Any of these failures skips drawing. The server reason code is shown as a
                    // toast only when a body came back.
                    if (statusCode != 200 || profileResponse == null || profileResponse.getStatus() == null || !profileResponse.getStatus().equalsIgnoreCase("Success")) {
                        if (profileResponse != null) {
                            Toast.makeText(ProfileActivity.this, profileResponse.getReasonCode(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (profileResponse != null) {
                            // The fresh response is persisted before the fields are replaced, so
                            // the next init can show it offline.
                            DatabaseManager.getInstance(ProfileActivity.this).insertProfileData(profileResponse);
                            ProfileActivity.this.profileResponse = profileResponse;
                            ProfileActivity.this.profileList = profileResponse.getResponseListObject();
                            // Session-wide values come only from the first member. An empty list
                            // skips them but still reaches displayProfileList, which then draws no
                            // rows.
                            if (ProfileActivity.this.profileList != null && ProfileActivity.this.profileList.size() > 0) {
                                OFAApplication.getInstance().setPartyId(ProfileActivity.this.profileList.get(0).getPartyId());
                                OFAApplication.getInstance().setStrEmailId(ProfileActivity.this.profileList.get(0).getEmail());
                                OFAApplication.getInstance().setContactHasIin(ProfileActivity.this.profileList.get(0).isIin());
                                OFAApplication.getInstance().setContactHasUcc(ProfileActivity.this.profileList.get(0).isUcc());
                                // Allowed transaction access and platforms arrive as
                                // comma-separated strings and are split on commas before they are
                                // stored.
                                OFAApplication.getInstance().setClientAllowedTxnAccess(Utils.splietString(ProfileActivity.this.profileList.get(0).getAllowedTxnAccess(), ","));
                                OFAApplication.getInstance().setClientAllowedPlatformEngin(Utils.splietString(ProfileActivity.this.profileList.get(0).getAllowedPlatform(), ","));
                                OFAApplication.getInstance().setClientDefaultEngin(ProfileActivity.this.profileList.get(0).getDefaultTxnEngine());
                                // Display name for the first member. A salutation that is not
                                // blank after trimming comes first, followed by a dot and space.
                                // Example: Mr, Sam, Lee gives "Mr. Sam Lee". Mr, an empty first
                                // name, Lee gives "Mr. Lee". No salutation with a null first name
                                // gives "Lee".
                                String name = ProfileActivity.this.profileList.get(0).getSalutation() != null && ProfileActivity.this.profileList.get(0).getSalutation().trim().length() > 0 ? (ProfileActivity.this.profileList.get(0).getFirstName() == null || ProfileActivity.this.profileList.get(0).getFirstName().equalsIgnoreCase("")) ? ProfileActivity.this.profileList.get(0).getSalutation() + ". " + ProfileActivity.this.profileList.get(0).getLastName() : ProfileActivity.this.profileList.get(0).getSalutation() + ". " + ProfileActivity.this.profileList.get(0).getFirstName() + " " + ProfileActivity.this.profileList.get(0).getLastName() : (ProfileActivity.this.profileList.get(0).getFirstName() == null || ProfileActivity.this.profileList.get(0).getFirstName().equalsIgnoreCase("")) ? ProfileActivity.this.profileList.get(0).getLastName() : ProfileActivity.this.profileList.get(0).getFirstName() + " " + ProfileActivity.this.profileList.get(0).getLastName();
                                OFAApplication.getInstance().setStrUserName(name);
                                // Builds a name for every member and stores it in the member-name
                                // map keyed by contact id, so a repeated contact id keeps the last
                                // name. setNameWithSalutation is overwritten on each pass, so the
                                // last member's name remains.
                                for (ProfileResponse.ResponseListObjectBean beanUser : ProfileActivity.this.profileList) {
                                    String userName = "";
                                    // Unlike the first-member name above, the salutation case here
                                    // joins only the salutation and the last name. For example, Mr
                                    // and Lee give "Mr. Lee" even when a first name exists.
                                    if (beanUser.getSalutation() != null && beanUser.getSalutation().trim().length() > 0) {
                                        userName = beanUser.getSalutation() + ". " + beanUser.getLastName();
                                        OFAApplication.getInstance().setNameWithSalutation(userName);
                                    } else if (beanUser.getFirstName() == null || beanUser.getFirstName().equalsIgnoreCase("")) {
                                        userName = beanUser.getLastName();
                                        OFAApplication.getInstance().setNameWithSalutation(userName);
                                    } else {
                                        userName = beanUser.getFirstName() + " " + beanUser.getLastName();
                                        OFAApplication.getInstance().setNameWithSalutation(userName);
                                    }
                                    OFAApplication.getInstance().getMemberNameHashMap().put(beanUser.getContactId(), userName);
                                }
                                // Exceptions from the preference writes are printed and ignored,
                                // so the list is still drawn.
                                try {
                                    OfaSharedPreferences.putObject("emailId", ProfileActivity.this.profileList.get(0).getEmail());
                                    OfaSharedPreferences.putObject("username", OFAApplication.getInstance().getStrUserName());
                                    OfaSharedPreferences.putObject("userimage", ProfileActivity.this.profileList.get(0).getClientPhoto());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        ProfileActivity.this.displayProfileList();
                    }
                    // Runs on both the success and failure paths, closing the dialog opened by
                    // apiTokenCallLocal.
                    ProfileActivity.this.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<ProfileResponse> call, Throwable t) {
                    ProfileActivity.this.dismissProgressDialog();
                    // A failed call leaves the current rows as they are.
                    Toast.makeText(ProfileActivity.this, ProfileActivity.this.getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
                }
            });
            return;
        }
        dismissProgressDialog();
        Toast.makeText(this, getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
    }

    /**
     * Relies on onCreateOptionsMenu having set menuSave; every caller is a click or selection
     * listener on a drawn row.
     */
    public void manageMenuItem(boolean editable) {
        this.menuSave.setVisible(editable);
    }

    /**
     * Rebuilds every row from profileList: views first, then the read-only state, then listeners.
     * Removing all views first keeps repeated calls, such as after a save, from adding duplicate
     * rows. Every editable field starts disabled, which also cancels any edits not yet saved.
     */
    private void displayProfileList() {
        if (this.profileList != null) {
            this.linearProfileList.removeAllViews();
            int i = 0;
            while (i < this.profileList.size()) {
                AppLog.i("Get View");
                // Inflated without a parent; the row gets its layout params only when addView
                // attaches it at the end of the loop.
                View profileView = LayoutInflater.from(this).inflate(R.layout.row_profile, null);
                final CustomTextView txtvwUserName = (CustomTextView) profileView.findViewById(R.id.title);
                final ImageView profileImg = (ImageView) profileView.findViewById(R.id.profileImage);
                final LinearLayout titleLayout = (LinearLayout) profileView.findViewById(R.id.titleLayout);
                final LinearLayout detailLayout = (LinearLayout) profileView.findViewById(R.id.profileDetailLayout);
                CustomTextView txtvwProfileName = (CustomTextView) profileView.findViewById(R.id.txtvwProfileName);
                CustomTextView txtvwProfilePhone = (CustomTextView) profileView.findViewById(R.id.txtvwProfilePhone);
                final CustomEdittext editProfileEmail = (CustomEdittext) profileView.findViewById(R.id.editProfileEmail);
                final CustomTextView txtvwProfileDOB = (CustomTextView) profileView.findViewById(R.id.txtvwProfileDOB);
                CustomTextView txtvwProfilePAN = (CustomTextView) profileView.findViewById(R.id.txtvwProfilePAN);
                final CustomEdittext editProfilePermanentAdd = (CustomEdittext) profileView.findViewById(R.id.editProfilePermanentAdd);
                final CustomTextView txtvwAnniversaryDate = (CustomTextView) profileView.findViewById(R.id.anniversaryDate);
                final CustomEdittext editProfileCorrespondenceAdd = (CustomEdittext) profileView.findViewById(R.id.editProfileCorrespondenceAdd);
                final CustomEdittext editAddress3 = (CustomEdittext) profileView.findViewById(R.id.editAddress3);
                final ImageView imgEditCorrAdd = (ImageView) profileView.findViewById(R.id.imgEditCorrespondenceAdd);
                final ImageView dobEditIcon = (ImageView) profileView.findViewById(R.id.imgEditDOB);
                final ImageView imgEditAnniversaryDate = (ImageView) profileView.findViewById(R.id.imgEditAnniversaryDate);
                final ImageView imgEditPerAdd = (ImageView) profileView.findViewById(R.id.imgEditPermanentAdd);
                final ImageView imgEditEmail = (ImageView) profileView.findViewById(R.id.imgEditEmail);
                final ImageView imgEditAddress3 = (ImageView) profileView.findViewById(R.id.imgEditAddress3);
                final Spinner marital_status_spinner = (Spinner) profileView.findViewById(R.id.marital_status_spinner);
                final LinearLayout lin_anniversary = (LinearLayout) profileView.findViewById(R.id.anniversaryLay);
                RelativeLayout staticMaritalLayout = (RelativeLayout) profileView.findViewById(R.id.static_marital_status_lyt);
                final CustomTextView marital_status = (CustomTextView) profileView.findViewById(R.id.marital_status);
                // Spinner items are the values of the app-wide marital-status map, in that map's
                // iteration order. The selection indexes set below depend on that order.
                Utils.makeItDropDown(getBaseContext(), marital_status_spinner, OFAApplication.getInstance().getMaritalStatus().values().toArray(new String[OFAApplication.getInstance().getMaritalStatus().size()]));
                final String firstName = this.profileList.get(i).getFirstName();
                final String lastName = this.profileList.get(i).getLastName();
                txtvwUserName.setText(firstName + " " + lastName);
                txtvwProfileName.setText(firstName + " " + lastName);
                txtvwProfilePhone.setText(this.profileList.get(i).getMobileNo());
                editProfileEmail.setText(this.profileList.get(i).getEmail());
                // The stored date of birth has the pattern dd/MM/yyyy HH:mm:ss and is shown as
                // dd/MM/yyyy. For example, 05/03/1990 00:00:00 is shown as 05/03/1990.
                txtvwProfileDOB.setText(Utils.convertDateFormat("dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy", this.profileList.get(i).getDob()));
                // Only a tax status of 64001 gets the editable spinner. Every other status shows
                // the static marital view and hides both the spinner row and the anniversary row.
                if (this.profileList.get(i).getTaxStatus().equalsIgnoreCase("64001")) {
                    marital_status.setEnabled(true);
                    marital_status.setVisibility(View.GONE);
                    marital_status_spinner.setVisibility(View.VISIBLE);
                    staticMaritalLayout.setVisibility(View.VISIBLE);
                    String strMaritalStatus = this.profileList.get(i).getMaritalStatus();
                    // Maps stored codes to fixed spinner positions: 13001 to 1, 13002 to 2, 13003
                    // to 3 and 13004 to 4. Any other code selects position 0. Setting the
                    // selection fires the spinner listener once, which is the callback that
                    // the row's spinner listener absorbs.
                    switch (strMaritalStatus) {
                        case "13001":
                            marital_status.setVisibility(View.GONE);
                            marital_status_spinner.setVisibility(View.VISIBLE);
                            marital_status_spinner.setSelection(1);
                            break;
                        case "13002":
                            marital_status.setVisibility(View.GONE);
                            marital_status_spinner.setVisibility(View.VISIBLE);
                            marital_status_spinner.setSelection(2);
                            break;
                        case "13003":
                            marital_status.setVisibility(View.GONE);
                            marital_status_spinner.setVisibility(View.VISIBLE);
                            marital_status_spinner.setSelection(3);
                            break;
                        case "13004":
                            marital_status.setVisibility(View.GONE);
                            marital_status_spinner.setVisibility(View.VISIBLE);
                            marital_status_spinner.setSelection(4);
                            break;
                        default:
                            marital_status_spinner.setSelection(0);
                            break;
                    }
                } else {
                    marital_status.setEnabled(false);
                    marital_status.setVisibility(View.VISIBLE);
                    marital_status_spinner.setVisibility(View.GONE);
                    lin_anniversary.setVisibility(View.GONE);
                    staticMaritalLayout.setVisibility(View.GONE);
                }
                // The anniversary text is filled for every member, but its row is visible only
                // when the spinner listener picks Married.
                txtvwAnniversaryDate.setText(this.profileList.get(i).getAnniversaryDate());
                txtvwProfilePAN.setText(this.profileList.get(i).getPanNo());
                editProfilePermanentAdd.setText(this.profileList.get(i).getAddress1());
                editProfileCorrespondenceAdd.setText(this.profileList.get(i).getAddress2());
                editAddress3.setText(this.profileList.get(i).getAddress3());
                dobEditIcon.setImageResource(R.drawable.profile_edit);
                imgEditAnniversaryDate.setImageResource(R.drawable.profile_edit);
                imgEditCorrAdd.setImageResource(R.drawable.profile_edit);
                imgEditPerAdd.setImageResource(R.drawable.profile_edit);
                imgEditEmail.setImageResource(R.drawable.profile_edit);
                imgEditAddress3.setImageResource(R.drawable.profile_edit);
                // With the dummy-app flag all edit icons are hidden, and since the fields start
                // disabled the row cannot be edited at all.
                if (Constant.IS_DUMMY_APP) {
                    dobEditIcon.setVisibility(View.GONE);
                    imgEditAnniversaryDate.setVisibility(View.GONE);
                    imgEditCorrAdd.setVisibility(View.GONE);
                    imgEditPerAdd.setVisibility(View.GONE);
                    imgEditEmail.setVisibility(View.GONE);
                    imgEditAddress3.setVisibility(View.GONE);
                } else {
                    dobEditIcon.setVisibility(View.VISIBLE);
                    imgEditAnniversaryDate.setVisibility(View.VISIBLE);
                    imgEditCorrAdd.setVisibility(View.VISIBLE);
                    imgEditPerAdd.setVisibility(View.VISIBLE);
                    imgEditEmail.setVisibility(View.VISIBLE);
                    imgEditAddress3.setVisibility(View.VISIBLE);
                }
                // Disabled views do not run their click listeners, so the date-of-birth and
                // anniversary pickers open only after their edit icon has enabled them.
                txtvwProfileDOB.setEnabled(false);
                lin_anniversary.setEnabled(false);
                editProfilePermanentAdd.setEnabled(false);
                editProfileCorrespondenceAdd.setEnabled(false);
                editProfileEmail.setEnabled(false);
                editAddress3.setEnabled(false);
                // Expands the row at currentItem and records it as the previous row, so that a
                // later title tap collapses it.
                if (this.currentItem == i) {
                    detailLayout.setVisibility(View.VISIBLE);
                    titleLayout.setVisibility(View.GONE);
                    this.prevView = detailLayout;
                    this.prevTitle = txtvwUserName;
                    this.prevTitleLayout = titleLayout;
                    this.currentDetailLayout = detailLayout;
                } else {
                    detailLayout.setVisibility(View.GONE);
                    titleLayout.setVisibility(View.VISIBLE);
                }
                // Initials for the fallback avatar come from the first letters of the first and
                // last names. Sam and Lee give SL; an empty first name with Lee gives just L.
                String nameInitial = "";
                if (!TextUtils.isEmpty(firstName)) {
                    nameInitial = nameInitial + firstName.charAt(0);
                }
                if (!TextUtils.isEmpty(lastName)) {
                    nameInitial = nameInitial + lastName.charAt(0);
                }
                // A random palette colour is picked on each rebuild, so the fallback avatar's
                // colour can change between redraws.
                final TextDrawable textDrawable = TextDrawable.builder().beginConfig().fontSize(30).bold().endConfig().buildRound(nameInitial, ColorGenerator.MATERIAL.getRandomColor());
                if (TextUtils.isEmpty(this.profileList.get(i).getClientPhoto())) {
                    profileImg.setImageDrawable(textDrawable);
                } else {
                    try {
                        // The photo URL is the value of the first terms-and-conditions entry
                        // followed by the member's photo path. An exception while building it,
                        // such as a missing terms response, is printed and leaves the image view
                        // as inflated.
                        Glide.with(this).asBitmap().load(OFAApplication.getInstance().getTermsAndConditionResponse().getResponseListObject().get(0).getValue() + this.profileList.get(i).getClientPhoto()).into(new CustomTarget<Bitmap>(1080, 1920) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // The loaded bitmap is wrapped in a circular drawable so it
                                // matches the round initials avatar.
                                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(ProfileActivity.this.getResources(), resource);
                                drawable.setCircular(true);
                                profileImg.setImageDrawable(drawable);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                                // When Glide clears the target, the initials avatar is put back so
                                // the view never keeps a recycled bitmap.
                                profileImg.setImageDrawable(textDrawable);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Effectively final copy of the loop index, needed because the listeners below are
                // anonymous classes that run after the loop has moved on.
                final int position = i;
                final boolean[] spinnerReady = {false};
                txtvwProfileDOB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProfileActivity.this.showDatePicker(txtvwProfileDOB);
                    }
                });
                dobEditIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggle behaviour. If already editable, this cancels: the stored value is
                        // restored, the field is disabled and the pencil icon returns. Otherwise
                        // it enables the field and shows the cross icon. The other edit icons
                        // below follow the same pattern.
                        if (txtvwProfileDOB.isEnabled()) {
                            dobEditIcon.setImageResource(R.drawable.profile_edit);
                            txtvwProfileDOB.setText(Utils.convertDateFormat("dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy", ProfileActivity.this.profileList.get(position).getDob()));
                            txtvwProfileDOB.setEnabled(false);
                        } else {
                            dobEditIcon.setImageResource(R.drawable.profile_cross);
                            txtvwProfileDOB.setEnabled(true);
                        }
                        // The save item is visible while any of this row's six fields is enabled.
                        // The spinner is not part of this check, so cancelling here hides save
                        // even after a spinner change.
                        ProfileActivity.this.isEditable = editProfileEmail.isEnabled() || txtvwProfileDOB.isEnabled() || lin_anniversary.isEnabled() || editProfileCorrespondenceAdd.isEnabled() || editProfilePermanentAdd.isEnabled() || editAddress3.isEnabled();
                        ProfileActivity.this.manageMenuItem(ProfileActivity.this.isEditable);
                    }
                });
                imgEditAnniversaryDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (lin_anniversary.isEnabled()) {
                            imgEditAnniversaryDate.setImageResource(R.drawable.profile_edit);
                            txtvwAnniversaryDate.setText(ProfileActivity.this.profileList.get(position).getAnniversaryDate());
                            lin_anniversary.setEnabled(false);
                        } else {
                            imgEditAnniversaryDate.setImageResource(R.drawable.profile_cross);
                            lin_anniversary.setEnabled(true);
                        }
                        ProfileActivity.this.isEditable = editProfileEmail.isEnabled() || txtvwProfileDOB.isEnabled() || lin_anniversary.isEnabled() || editProfileCorrespondenceAdd.isEnabled() || editProfilePermanentAdd.isEnabled() || editAddress3.isEnabled();
                        ProfileActivity.this.manageMenuItem(ProfileActivity.this.isEditable);
                    }
                });
                imgEditEmail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editProfileEmail.isEnabled()) {
                            imgEditEmail.setImageResource(R.drawable.profile_edit);
                            editProfileEmail.setText(ProfileActivity.this.profileList.get(position).getEmail());
                            editProfileEmail.setEnabled(false);
                        } else {
                            imgEditEmail.setImageResource(R.drawable.profile_cross);
                            editProfileEmail.setEnabled(true);
                            // Focus, cursor at the end and a forced keyboard let the user type
                            // straight away; the date fields skip this because they use a picker.
                            editProfileEmail.requestFocus();
                            editProfileEmail.setSelection(editProfileEmail.getText().length());
                            Utils.showKeyboardForcefully(ProfileActivity.this);
                        }
                        ProfileActivity.this.isEditable = editProfileEmail.isEnabled() || txtvwProfileDOB.isEnabled() || lin_anniversary.isEnabled() || editProfileCorrespondenceAdd.isEnabled() || editProfilePermanentAdd.isEnabled() || editAddress3.isEnabled();
                        ProfileActivity.this.manageMenuItem(ProfileActivity.this.isEditable);
                    }
                });
                imgEditCorrAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editProfileCorrespondenceAdd.isEnabled()) {
                            imgEditCorrAdd.setImageResource(R.drawable.profile_edit);
                            editProfileCorrespondenceAdd.setText(ProfileActivity.this.profileList.get(position).getAddress2());
                            editProfileCorrespondenceAdd.setEnabled(false);
                        } else {
                            imgEditCorrAdd.setImageResource(R.drawable.profile_cross);
                            editProfileCorrespondenceAdd.setEnabled(true);
                            editProfileCorrespondenceAdd.requestFocus();
                            editProfileCorrespondenceAdd.setSelection(editProfileCorrespondenceAdd.getText().length());
                            Utils.showKeyboardForcefully(ProfileActivity.this);
                        }
                        ProfileActivity.this.isEditable = editProfileEmail.isEnabled() || txtvwProfileDOB.isEnabled() || lin_anniversary.isEnabled() || editProfileCorrespondenceAdd.isEnabled() || editProfilePermanentAdd.isEnabled() || editAddress3.isEnabled();
                        ProfileActivity.this.manageMenuItem(ProfileActivity.this.isEditable);
                    }
                });
                imgEditPerAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editProfilePermanentAdd.isEnabled()) {
                            imgEditPerAdd.setImageResource(R.drawable.profile_edit);
                            editProfilePermanentAdd.setText(ProfileActivity.this.profileList.get(position).getAddress1());
                            editProfilePermanentAdd.setEnabled(false);
                        } else {
                            imgEditPerAdd.setImageResource(R.drawable.profile_cross);
                            editProfilePermanentAdd.setEnabled(true);
                            editProfilePermanentAdd.requestFocus();
                            editProfilePermanentAdd.setSelection(editProfilePermanentAdd.getText().length());
                            Utils.showKeyboardForcefully(ProfileActivity.this);
                        }
                        ProfileActivity.this.isEditable = editProfileEmail.isEnabled() || txtvwProfileDOB.isEnabled() || lin_anniversary.isEnabled() || editProfileCorrespondenceAdd.isEnabled() || editProfilePermanentAdd.isEnabled() || editAddress3.isEnabled();
                        ProfileActivity.this.manageMenuItem(ProfileActivity.this.isEditable);
                    }
                });
                imgEditAddress3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editAddress3.isEnabled()) {
                            imgEditAddress3.setImageResource(R.drawable.profile_edit);
                            editAddress3.setText(ProfileActivity.this.profileList.get(position).getAddress3());
                            editAddress3.setEnabled(false);
                        } else {
                            imgEditAddress3.setImageResource(R.drawable.profile_cross);
                            editAddress3.setEnabled(true);
                            editAddress3.requestFocus();
                            editAddress3.setSelection(editAddress3.getText().length());
                            Utils.showKeyboardForcefully(ProfileActivity.this);
                        }
                        ProfileActivity.this.isEditable = editProfileEmail.isEnabled() || txtvwProfileDOB.isEnabled() || lin_anniversary.isEnabled() || editProfileCorrespondenceAdd.isEnabled() || editProfilePermanentAdd.isEnabled() || editAddress3.isEnabled();
                        ProfileActivity.this.manageMenuItem(ProfileActivity.this.isEditable);
                    }
                });
                // Tapping the static marital text swaps it for the spinner. It has an effect only
                // when the view is enabled, which happens in the 64001 branch.
                marital_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        marital_status.setVisibility(View.GONE);
                        marital_status_spinner.setVisibility(View.VISIBLE);
                    }
                });
                lin_anniversary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProfileActivity.this.showDatePicker(txtvwAnniversaryDate);
                    }
                });
                // Accordion behaviour. It updates the save item from this row's field states,
                // makes this row current and the save target, expands it, and collapses the
                // previously expanded row. If the same row's title is tapped, the previous
                // references point at it, but its title is already hidden.
                titleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProfileActivity.this.isEditable = editProfileEmail.isEnabled() || txtvwProfileDOB.isEnabled() || lin_anniversary.isEnabled() || editProfileCorrespondenceAdd.isEnabled() || editProfilePermanentAdd.isEnabled() || editAddress3.isEnabled();
                        ProfileActivity.this.manageMenuItem(ProfileActivity.this.isEditable);
                        ProfileActivity.this.currentItem = position;
                        ProfileActivity.this.currentDetailLayout = detailLayout;
                        titleLayout.setVisibility(View.GONE);
                        detailLayout.setVisibility(View.VISIBLE);
                        // The previous references are null only before any row has been expanded,
                        // for example when currentItem is outside the list.
                        if (!(ProfileActivity.this.prevTitleLayout == null || ProfileActivity.this.prevView == null)) {
                            ProfileActivity.this.prevTitleLayout.setVisibility(View.VISIBLE);
                            ProfileActivity.this.prevView.setVisibility(View.GONE);
                        }
                        ProfileActivity.this.prevView = detailLayout;
                        ProfileActivity.this.prevTitle = txtvwUserName;
                        ProfileActivity.this.prevTitleLayout = titleLayout;
                    }
                });
                marital_status_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int selectedPosition, long l) {
                        // The first callback comes from the initial selection and must not enable saving
                        if (spinnerReady[0]) {
                            ProfileActivity.this.isEditable = true;
                            ProfileActivity.this.manageMenuItem(ProfileActivity.this.isEditable);
                        } else {
                            spinnerReady[0] = true;
                        }
                        // Translates the visible label back to a code and shows the anniversary
                        // row only for Married. For example, picking Divorced stores 13003 and
                        // hides the anniversary row.
                        String maritalStatus = marital_status_spinner.getSelectedItem().toString();
                        switch (maritalStatus) {
                            case "Single":
                                ProfileActivity.this.maritalStatus = "13001";
                                lin_anniversary.setVisibility(View.GONE);
                                break;
                            case "Married":
                                ProfileActivity.this.maritalStatus = "13002";
                                lin_anniversary.setVisibility(View.VISIBLE);
                                break;
                            case "Widowed":
                                ProfileActivity.this.maritalStatus = "13004";
                                lin_anniversary.setVisibility(View.GONE);
                                break;
                            case "Divorced":
                                ProfileActivity.this.maritalStatus = "13003";
                                lin_anniversary.setVisibility(View.GONE);
                                break;
                            default:
                                ProfileActivity.this.maritalStatus = "0";
                                lin_anniversary.setVisibility(View.GONE);
                                break;
                        }
                        marital_status_spinner.setTag(ProfileActivity.this.maritalStatus);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                // Rows are added in list order, so a row's child index matches its position in
                // profileList.
                this.linearProfileList.addView(profileView);
                i++;
            }
        }
    }

    private void showMaritalStatusSpinner() {
    }

    /**
     * Back icon, title and a background alpha of 230 out of 255, about 90 percent opaque. The
     * navigation tap goes through onBackPressed, so it gets the same flag and animation as the
     * hardware back key.
     */
    private void setUpToolBar() {
        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolBar != null) {
            mToolBar.setNavigationIcon(R.drawable.back_button);
            mToolBar.setTitle(R.string.profile);
            mToolBar.getBackground().setAlpha(230);
            setSupportActionBar(mToolBar);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileActivity.this.onBackPressed();
                }
            });
        }
    }

    /**
     * The flag is set before finish, so the onPause that follows does not mark the app as
     * backgrounded. The back transition animation replaces the default one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utils.hideSoftKeyboard(this);
        this.isbackPress = true;
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    /**
     * The save item starts hidden and is assigned here; manageMenuItem depends on this assignment.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        this.menuSave = menu.findItem(R.id.action_save);
        this.menuSave.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // The email may be left empty or must pass Utils.isValidEmail. An invalid email shows
            // a toast and consumes the event without any network call.
            if (TextUtils.isEmpty(((CustomEdittext) this.currentDetailLayout.findViewById(R.id.editProfileEmail)).getText().toString()) || Utils.isValidEmail(((CustomEdittext) this.currentDetailLayout.findViewById(R.id.editProfileEmail)).getText().toString())) {
                if (Utils.isNetworkAvailable()) {
                    // Saving also gets a new token first; apiTokenCallLocal then continues to
                    // apiCallUpdateProfile.
                    apiTokenCallLocal(true, "Updating...");
                } else {
                    Toast.makeText(this, getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getString(R.string.msg_invalidEmail), Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the update from the views inside currentDetailLayout and the contact id of
     * profileList[currentItem]. Both come from the same title tap, so the values and the contact
     * id refer to the same member. The marital status comes from this row's spinner, or from the
     * stored member when that spinner has not reported a selection.
     */
    private void apiCallUpdateProfile() {
        if (Utils.isNetworkAvailable()) {
            View view = this.currentDetailLayout;
            CustomTextView txtvwProfileDOB = (CustomTextView) view.findViewById(R.id.txtvwProfileDOB);
            CustomEdittext editProfilePermanentAdd = (CustomEdittext) view.findViewById(R.id.editProfilePermanentAdd);
            CustomEdittext editProfileCorrespondenceAdd = (CustomEdittext) view.findViewById(R.id.editProfileCorrespondenceAdd);
            CustomEdittext editAddress3 = (CustomEdittext) view.findViewById(R.id.editAddress3);
            CustomEdittext editProfileEmail = (CustomEdittext) view.findViewById(R.id.editProfileEmail);
            CustomTextView anniversaryDate = (CustomTextView) view.findViewById(R.id.anniversaryDate);
            final UpdateProfile updateProfile = new UpdateProfile();
            // The date of birth is sent as shown in the view, and the stored copy is converted
            // back to the full pattern only after the server accepts it.
            updateProfile.setDob(txtvwProfileDOB.getText().toString());
            updateProfile.setContactId("" + this.profileList.get(this.currentItem).getContactId());
            updateProfile.setAddress1(editProfilePermanentAdd.getText().toString());
            updateProfile.setAddress2(editProfileCorrespondenceAdd.getText().toString());
            updateProfile.setAddress3(editAddress3.getText().toString());
            updateProfile.setEmail(editProfileEmail.getText().toString());
            updateProfile.setAnniversaryDate(anniversaryDate.getText().toString());
            Object rowMaritalStatus = view.findViewById(R.id.marital_status_spinner).getTag();
            updateProfile.setMaritalStatus(rowMaritalStatus != null ? rowMaritalStatus.toString() : this.profileList.get(this.currentItem).getMaritalStatus());
            ApiManager.getApiInstance().updateProfile("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", updateProfile).enqueue(new Callback<UpdateProfileResponse>() {
                @Override
                public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response) {
                    int statusCode = response.code();
                    UpdateProfileResponse updateProfileResponse = response.body();
                    // The accepted values are copied into the in-memory member, so the rebuilt row
                    // and the cached database copy match what was sent.
                    if (statusCode == 200 && updateProfileResponse != null && updateProfileResponse.getStatus() != null && updateProfileResponse.getStatus().equalsIgnoreCase("Success")) {
                        Utils.hideSoftKeyboard(ProfileActivity.this);
                        ProfileActivity.this.profileList.get(ProfileActivity.this.currentItem).setAddress1(updateProfile.getAddress1());
                        ProfileActivity.this.profileList.get(ProfileActivity.this.currentItem).setAddress2(updateProfile.getAddress2());
                        ProfileActivity.this.profileList.get(ProfileActivity.this.currentItem).setAddress3(updateProfile.getAddress3());
                        ProfileActivity.this.profileList.get(ProfileActivity.this.currentItem).setDob(Utils.convertDateFormat("dd/MM/yyyy", "dd/MM/yyyy HH:mm:ss", updateProfile.getDob()));
                        ProfileActivity.this.profileList.get(ProfileActivity.this.currentItem).setEmail(updateProfile.getEmail());
                        ProfileActivity.this.profileList.get(ProfileActivity.this.currentItem).setAnniversaryDate(updateProfile.getAnniversaryDate());
                        ProfileActivity.this.profileList.get(ProfileActivity.this.currentItem).setMaritalStatus(updateProfile.getMaritalStatus());
                        // Only the first member's email is the session email, so only an edit of
                        // row 0 updates the app-wide email and the saved preference.
                        if (ProfileActivity.this.currentItem == 0) {
                            OFAApplication.getInstance().setStrEmailId(updateProfile.getEmail());
                            try {
                                OfaSharedPreferences.putObject("emailId", updateProfile.getEmail());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        ProfileActivity.this.menuSave.setVisible(false);
                        // Reset along with the rebuild below, whose spinners each absorb their own
                        // initial selection callback.
                        ProfileActivity.this.isSpinnerSelect = false;
                        // The edited list is written back into the response object and persisted,
                        // so the next offline start shows the saved values.
                        ProfileActivity.this.profileResponse.setResponseListObject(ProfileActivity.this.profileList);
                        DatabaseManager.getInstance(ProfileActivity.this).insertProfileData(ProfileActivity.this.profileResponse);
                        Toast.makeText(ProfileActivity.this, updateProfileResponse.getResponseObject().getMessage(), Toast.LENGTH_SHORT).show();
                        // The rebuild disables every field and resets the icons, ending edit mode;
                        // the same row stays expanded because currentItem is unchanged.
                        ProfileActivity.this.displayProfileList();
                    } else if (updateProfileResponse != null) {
                        // On rejection the fields stay editable and the save item stays visible,
                        // so the user can retry.
                        Toast.makeText(ProfileActivity.this, updateProfileResponse.getReasonCode(), Toast.LENGTH_SHORT).show();
                    }
                    ProfileActivity.this.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<UpdateProfileResponse> call, Throwable t) {
                    ProfileActivity.this.dismissProgressDialog();
                    Toast.makeText(ProfileActivity.this, ProfileActivity.this.getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
                }
            });
            return;
        }
        dismissProgressDialog();
        Toast.makeText(this, getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens a date picker for the given text view, starting at the date it currently shows.
     * Months count from 0, as in Calendar.MONTH.
     */
    private void showDatePicker(final TextView txtvwDate) {
        final Calendar currentCal = Calendar.getInstance();
        int year = currentCal.get(Calendar.YEAR);
        int month = currentCal.get(Calendar.MONTH);
        int day = currentCal.get(Calendar.DAY_OF_MONTH);
        // Text that does not parse as dd/MM/yyyy gives null, so the picker starts at today.
        Date dob = Utils.getDateFromString("dd/MM/yyyy", txtvwDate.getText().toString());
        if (dob != null) {
            Calendar dobCal = Calendar.getInstance();
            dobCal.setTime(dob);
            year = dobCal.get(Calendar.YEAR);
            month = dobCal.get(Calendar.MONTH);
            day = dobCal.get(Calendar.DAY_OF_MONTH);
        }
        // The date-set callback is left empty; the chosen date is read directly from the picker in
        // the positive button handler below.
        final DatePickerDialog dpd = new DatePickerDialog(this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            }
        }, year, month, day);
        // Caps the picker at the current moment so future days cannot be scrolled to.
        dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
        // The positive listener here only creates the button, whose click is replaced once the
        // dialog is shown.
        dpd.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dpd.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dpd.cancel();
            }
        });
        // The positive button is replaced so that a future date resets the picker instead of closing the dialog
        dpd.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                dpd.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a Calendar from the picker's year, month and day, keeping the
                        // current time of day, and compares it with now.
                        DatePicker datePickerView = dpd.getDatePicker();
                        Calendar selectedDate = Calendar.getInstance();
                        selectedDate.set(datePickerView.getYear(), datePickerView.getMonth(), datePickerView.getDayOfMonth());
                        if (selectedDate.getTime().after(new Date())) {
                            // A future date moves the picker back to the date captured when the
                            // dialog opened and keeps the dialog open.
                            datePickerView.updateDate(currentCal.get(Calendar.YEAR), currentCal.get(Calendar.MONTH), currentCal.get(Calendar.DAY_OF_MONTH));
                            return;
                        }
                        // The chosen date is written with the pattern dd/MM/yyyy. For example, 5
                        // March 1990 becomes 05/03/1990.
                        txtvwDate.setText(Utils.getStringFromMilli("dd/MM/yyyy", selectedDate.getTimeInMillis()));
                        dpd.dismiss();
                    }
                });
            }
        });
        dpd.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Logs this screen's analytics event with the visible period that started in onResume.
        Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_client_profile), this.start_time);
        // Leaving by back is not treated as going to the background. Any other pause, such as
        // pressing home or opening another screen, sets the flag.
        if (!this.isbackPress) {
            OFAApplication.getInstance().setIsAppBackground(true);
        }
    }
}
