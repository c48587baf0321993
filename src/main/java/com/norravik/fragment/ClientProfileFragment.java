/*
 * Shows the signed-in client and each family member in the cached profile as a vertical accordion
 * in which only one row is expanded, and lets the user edit the expanded row's contact fields and
 * save them. init, and each later visible hint, reads the cached ProfileResponse from
 * DatabaseManager and, when online, calls apiTokenCallLocal. That method stores a fresh token in
 * OFAApplication and then chains to apiCallGetProfile or apiCallUpdateProfile. Both calls need
 * that token, so they must not run first. Successful responses are written back to the database
 * and drawn again by displayProfileList. profileList, currentItem and currentDetailLayout are the
 * state shared between drawing, editing and saving. The host activity starts a save through the
 * callback registered in onCreateView, and each edit toggle reports through menuInterface whether
 * a save option should be offered.
 */
package com.norravik.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norravik.R;
import com.norravik.activity.AppMaintenance;
import com.norravik.activity.ProfileFolioActivity;
import com.norravik.application.OFAApplication;
import com.norravik.application.OfaSharedPreferences;
import com.norravik.callback.ApiManager;
import com.norravik.callback.CallProfileUpdateAPIInterface;
import com.norravik.callback.ClientProfileMenuInterface;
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

public class ClientProfileFragment extends Fragment {
    /**
     * Static, so newInstance overwrites it for every instance of this fragment. Each edit toggle,
     * the title tap and the spinner call getMenuItem on it with the current editable flag, so it
     * must be set before any row is tapped.
     */
    static ClientProfileMenuInterface menuInterface;
    /**
     * The expanded row's detail layout, title view and title layout. A title tap uses them to
     * collapse the previously expanded row before recording the new one.
     */
    View prevView;
    View prevTitle;
    View prevTitleLayout;
    public MenuItem menuSave;
    /**
     * The expanded row's detail layout. apiCallUpdateProfile looks up every field it sends in this
     * view, so displayProfileList must have run before a save is requested.
     */
    public View currentDetailLayout;
    boolean isSpinnerSelect = false;
    private boolean isbackPress;
    /**
     * One entry per person, in server order. Entry 0 is treated as the signed-in client and feeds
     * the global values in OFAApplication. Each load replaces the whole list, and each save edits
     * an entry in place.
     */
    private List<ProfileResponse.ResponseListObjectBean> profileList = new ArrayList<>();
    private LinearLayout linearProfileList;
    private ProfileResponse profileResponse;
    /**
     * Index of the expanded row. It starts at 0, so the first person is expanded on the first
     * draw, and it survives rebuilds so the same index stays open after a refresh or save.
     */
    private int currentItem = 0;
    /**
     * Recomputed on each toggle as the OR of the six enabled states in the row that was touched.
     * The spinner sets it directly.
     */
    private boolean isEditable = false;
    GetTokenResponse getTokenResponse;
    /**
     * Holds only the most recent dialog from showProgressDialog. dismissProgressDialog sets it
     * back to null.
     */
    public ProgressDialog progressDialog;
    private String start_time = "";
    private String taxStatus = "";
    private String annuiversaryDate87 = "";
    /**
     * Last code written by any row's spinner callback, with "0" for an unknown label. The save
     * reads the expanded row's spinner tag, not this field.
     */
    private String maritalStatus = "";

    /**
     * The listener goes into a static field rather than the fragment arguments, so the most recent
     * call decides which listener all instances use.
     */
    public static ClientProfileFragment newInstance(ClientProfileMenuInterface menuInterface1) {
        ClientProfileFragment fragment = new ClientProfileFragment();
        menuInterface = menuInterface1;
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_profile, container, false);
        OFAApplication.getInstance().setIsAppBackground(false);
        // On a rooted device the alert-and-exit path runs and neither init nor the activity
        // callback is set up, so the profile list stays empty.
        if (Utils.isDeviceRooted()) {
            Utils.showAlertDialogAndExitApp(getActivity());
        } else {
            init(view);
            ((ProfileFolioActivity)getActivity()).updateApi(new CallProfileUpdateAPIInterface() {
                @Override
                public void callProfileUpdateApi() {
                    apiTokenCallLocal(true,"Loading...");
                }
            });

        }
        return view;
    }

    /**
     * False until the first visible hint. That first hint only sets it, because init in
     * onCreateView has already loaded the data. Each later hint reloads.
     */
    private boolean isOnResumeCallFirstTime;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("as", "isVisibleToUser == " + isVisibleToUser);
        if (isVisibleToUser) {
            if(isOnResumeCallFirstTime){
                // Reloads much as init does, with one difference: when both cache and network
                // exist it does not draw the cached rows first and waits for the server response.
                // With no cache and no network only a toast appears.
                profileResponse = DatabaseManager.getInstance(getActivity()).getProfileData();
                if (profileResponse != null) {
                    profileList = profileResponse.getResponseListObject();
                    if (Utils.isNetworkAvailable()) {
                        apiTokenCallLocal(false,"Loading...");

                    } else {
                        displayProfileList();
                    }
                } else {
                    if (Utils.isNetworkAvailable()) {
                        apiTokenCallLocal(false,"Loading...");
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();

                    }
                }
            }else{
                isOnResumeCallFirstTime=true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The cached profile is loaded and drawn first. When online, the list is then refreshed from
     * the server and displayProfileList is called from the response. If there is no cache and no
     * network, only a toast is shown and the list stays empty.
     */
    private void init(View view) {
        linearProfileList = (LinearLayout) view.findViewById(R.id.linearProfileList);
        profileResponse = DatabaseManager.getInstance(getActivity()).getProfileData();
        if (profileResponse != null) {
            profileList = profileResponse.getResponseListObject();
            // Cached rows are drawn at once so the screen is not blank while the token and profile
            // requests are in flight. displayProfileList then redraws from the server data.
            if (Utils.isNetworkAvailable()) {
                displayProfileList();
                apiTokenCallLocal(false,"Loading...");
            } else {
                displayProfileList();
            }
        } else {
            if (Utils.isNetworkAvailable()) {
                apiTokenCallLocal(false,"Loading...");
            } else {
                Toast.makeText(getActivity(), getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();

            }
        }

    }
    /**
     * Shows a non-cancelable dialog and requests a token. isUpdate picks the follow-up call: true
     * saves the expanded row, false reloads all profiles. The dialog stays open on success and is
     * closed by that follow-up call. A plain error or network failure only closes the dialog.
     */
    public void apiTokenCallLocal(boolean isUpdate,String msg){

        showProgressDialog(getActivity(), msg, "");
        ApiManager.getApiInstance().getUser("31010").enqueue(new Callback<GetTokenResponse>() {
            @Override
            public void onResponse(Call<GetTokenResponse> call, Response<GetTokenResponse> response) {
                int statusCode = response.code();
                getTokenResponse = response.body();
                // All four checks must pass before the body is read, because Retrofit returns a
                // null body for non-2xx codes. For the same reason the reason-code branch below is
                // only reached with a 2xx body whose status is not "Success".
                if (statusCode == 200 && getTokenResponse != null && getTokenResponse.getStatus() != null && getTokenResponse.getStatus().equalsIgnoreCase("Success")) {
                    // The token stored for later headers is the string form of the response
                    // object. apiCallGetProfile and apiCallUpdateProfile read it back through
                    // getStrToken.
                    OFAApplication.getInstance().setStrToken(getTokenResponse.getResponseObject().toString());
                    // The same token request serves both flows. This flag is the only difference
                    // between a reload and a save.
                    if(isUpdate){
                        apiCallUpdateProfile();
                    }else {
                        apiCallGetProfile();

                    }

                } else if (getTokenResponse != null && "1001".equalsIgnoreCase(getTokenResponse.getReasonCode()) && "fail".equalsIgnoreCase(getTokenResponse.getStatus())) {

                    // getActivity returns null once the fragment is detached. The try block keeps
                    // the resulting exception from escaping the Retrofit callback.
                    try {
                        Intent intent = new Intent(getActivity(), AppMaintenance.class);
                        startActivity(intent);
                        getActivity().finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (statusCode == 404) {

                    try {
                        Intent intent = new Intent(getActivity(), AppMaintenance.class);
                        startActivity(intent);
                        getActivity().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<GetTokenResponse> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }
    /**
     * Builds a new dialog on the fragment's activity on every call and stores it in
     * progressDialog. An exception, for example when the activity window is gone, is logged
     * through Utils.addExceptionLog instead of being thrown.
     */
    public void showProgressDialog(Context context, String message, String strTitle) {
        try {
            progressDialog = new ProgressDialog(getActivity());

            progressDialog.setMessage(message);
            if (!progressDialog.isShowing()) {
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

        } catch (Exception e) {
            Utils.addExceptionLog("FragmentRaiseQuery", e, null);
            e.printStackTrace();
        }

    }
    public void dismissProgressDialog() {
        try {
            // Dismisses only a dialog that is showing, then clears the field, so calling this
            // twice in a row is harmless.
            if (progressDialog != null && (progressDialog.isShowing())) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            Utils.addExceptionLog("FragmentRaiseQuery", e, null);
            e.printStackTrace();
        }

    }

    /**
     * Sends partyId and contactId from OFAApplication, plus an empty lastSyncDateTime, with the
     * token stored by apiTokenCallLocal in the header. When offline it closes the dialog and shows
     * a toast instead of making a request.
     */
    private void apiCallGetProfile() {
        if (Utils.isNetworkAvailable()) {
            // Concatenating with "" turns the stored IDs into the strings this map requires.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("partyId", "" + OFAApplication.getInstance().getPartyId());
            hashMap.put("contactId", "" + OFAApplication.getInstance().getContactId());
            hashMap.put("lastSyncDateTime", "");
            ApiManager.getApiInstance().profile("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", hashMap).enqueue(new Callback<ProfileResponse>() {
                @Override
                public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                    // After detachment the response is dropped without touching the database or
                    // views, because each of those needs the activity.
                    if (getActivity() == null) {
                        return;
                    }
                    int statusCode = response.code();
                    ProfileResponse profileResponse1 = response.body();
                    if (statusCode == 200 && profileResponse1 != null && profileResponse1.getStatus() != null && profileResponse1.getStatus().equalsIgnoreCase("Success")) {

                        if (profileResponse1 != null) {
                            // The whole response is cached before it is used. The next init, or an
                            // offline visible hint, draws exactly this data.
                            DatabaseManager.getInstance(getActivity()).insertProfileData(profileResponse1);
                            profileResponse = profileResponse1;
                            profileList = profileResponse1.getResponseListObject();
                            // With an empty or null list none of the global values below are
                            // updated, but displayProfileList still runs and clears the rows.
                            if (profileList != null && profileList.size() > 0) {
                                OFAApplication.getInstance().setPartyId(profileList.get(0).getPartyId());
                                OFAApplication.getInstance().setStrEmailId(profileList.get(0).getEmail());
                                OFAApplication.getInstance().setContactHasIin(profileList.get(0).isIin());
                                OFAApplication.getInstance().setContactHasUcc(profileList.get(0).isUcc());
                                // Utils.splietString splits the comma-separated access and
                                // platform strings into the lists that OFAApplication stores.
                                OFAApplication.getInstance().setClientAllowedTxnAccess(Utils.splietString(profileList.get(0).getAllowedTxnAccess(), ","));
                                OFAApplication.getInstance().setClientAllowedPlatformEngin(Utils.splietString(profileList.get(0).getAllowedPlatform(), ","));
                                OFAApplication.getInstance().setClientDefaultEngin(profileList.get(0).getDefaultTxnEngine());
                                // Name rule: with a non-blank salutation the result is "Mr. First
                                // Last", or "Mr. Last" when the first name is null or empty.
                                // Without a salutation it is "First Last", or just "Last".
                                String nameWithSalutation=(profileList.get(0).getSalutation() != null && profileList.get(0).getSalutation().trim().length() > 0) ? profileList.get(0).getFirstName() == null || profileList.get(0).getFirstName().equalsIgnoreCase(""
                                ) ? profileList.get(0).getSalutation() +". "+profileList.get(0).getLastName() : profileList.get(0).getSalutation() + ". "+profileList.get(0).getFirstName() + " " + profileList.get(0).getLastName():profileList.get(0).getFirstName() == null || profileList.get(0).getFirstName().equalsIgnoreCase(""
                                ) ? profileList.get(0).getLastName() : profileList.get(0).getFirstName() + " " + profileList.get(0).getLastName();
                                OFAApplication.getInstance().setStrUserName(nameWithSalutation);

                                // Each member's display name follows a different rule from the
                                // client name above. With a salutation it is the salutation, a dot
                                // and the last name even when a first name exists: salutation
                                // "Dr", first "A", last "B" gives "Dr. B". Without a salutation it
                                // gives "A B", or "B" when the first name is empty. The names are
                                // keyed by contact ID, so a repeated ID keeps the last member's
                                // name.
                                for (ProfileResponse.ResponseListObjectBean memberDetails : profileList) {
                                   String memberName= memberDetails.getSalutation() != null && memberDetails.getSalutation().trim().length() > 0 ? memberDetails.getSalutation() +". "+memberDetails.getLastName() : (memberDetails.getFirstName() == null || memberDetails.getFirstName().equalsIgnoreCase("")) ?
                                                 memberDetails.getLastName():
                                                memberDetails.getFirstName() + " " + memberDetails.getLastName();
                                    // setNameWithSalutation is called once per member, so after
                                    // the loop it holds the last member's name under the same rule
                                    // as memberName.
                                    if(memberDetails.getSalutation() != null && memberDetails.getSalutation().trim().length() > 0){
                                        OFAApplication.getInstance().setNameWithSalutation(memberDetails.getSalutation()+". "+memberDetails.getLastName());
                                    }else if(memberDetails.getFirstName() == null || memberDetails.getFirstName().equalsIgnoreCase("")){
                                        OFAApplication.getInstance().setNameWithSalutation(memberDetails.getLastName());
                                    }else {
                                        OFAApplication.getInstance().setNameWithSalutation(memberDetails.getFirstName() + " " + memberDetails.getLastName());
                                    }

                                    OFAApplication.getInstance().getMemberNameHashMap().put(memberDetails.getContactId(), memberName);
                                }
                                // Email, display name and photo path of entry 0 are also written
                                // to shared preferences. A failure there is only printed, and the
                                // screen still refreshes.
                                try {
                                    OfaSharedPreferences.putObject("emailId", profileList.get(0).getEmail());
                                    OfaSharedPreferences.putObject("username", OFAApplication.getInstance().getStrUserName());
                                    OfaSharedPreferences.putObject("userimage", profileList.get(0).getClientPhoto());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                        // Runs only on a "Success" response. Any other outcome leaves the rows
                        // already on screen unchanged.
                        displayProfileList();

                    } else if (profileResponse1 != null) {
                        Toast.makeText(getActivity(), profileResponse1.getReasonCode(), Toast.LENGTH_SHORT).show();
                    }
                    dismissProgressDialog();

                }

                @Override
                public void onFailure(Call<ProfileResponse> call, Throwable t) {
                    dismissProgressDialog();
                    if (getActivity() == null) {
                        return;
                    }
                    Toast.makeText(getActivity(), getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();


                }
            });

        } else {
            dismissProgressDialog();
            Toast.makeText(getActivity(), getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Rebuilds every row from profileList: clears the container and inflates one row per entry,
     * with a collapsed title part and a detail part. All editable fields start disabled. Each edit
     * icon toggles one field, and turning it off restores the value held in profileList. The
     * listeners capture the row's widgets and position, so each row only edits its own entry.
     * linearProfileList must already be set by init.
     */
    private void displayProfileList() {
        if (profileList != null) {
            linearProfileList.removeAllViews();
            for (int i = 0; i < profileList.size(); i++) {
                final int position = i;
                // A one-element array so the anonymous spinner listener can change it. It is
                // created per row, so each spinner absorbs only its own first callback.
                final boolean[] spinnerReady = {false};
                AppLog.i("Get View");
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.row_profile, null);
                CustomTextView title = (CustomTextView) view.findViewById(R.id.title);
                ImageView profileImage = (ImageView) view.findViewById(R.id.profileImage);
                LinearLayout titleLayout = (LinearLayout) view.findViewById(R.id.titleLayout);
                LinearLayout profileDetailLayout = (LinearLayout) view.findViewById(R.id.profileDetailLayout);

                CustomTextView txtvwProfileName = (CustomTextView) view.findViewById(R.id.txtvwProfileName);
                CustomTextView txtvwProfilePhone = (CustomTextView) view.findViewById(R.id.txtvwProfilePhone);
                CustomEdittext editProfileEmail = (CustomEdittext) view.findViewById(R.id.editProfileEmail);
                CustomTextView txtvwProfileDOB = (CustomTextView) view.findViewById(R.id.txtvwProfileDOB);
                CustomTextView txtvwProfilePAN = (CustomTextView) view.findViewById(R.id.txtvwProfilePAN);
                CustomEdittext editProfilePermanentAdd = (CustomEdittext) view.findViewById(R.id.editProfilePermanentAdd);
                CustomTextView txtvwAnniversaryDate = (CustomTextView) view.findViewById(R.id.anniversaryDate);
                CustomEdittext editProfileCorrespondenceAdd = (CustomEdittext) view.findViewById(R.id.editProfileCorrespondenceAdd);
                CustomEdittext editAddress3 = (CustomEdittext) view.findViewById(R.id.editAddress3);
                ImageView imgEditCorrespondenceAdd = (ImageView) view.findViewById(R.id.imgEditCorrespondenceAdd);
                ImageView imgEditDOB = (ImageView) view.findViewById(R.id.imgEditDOB);
                ImageView imgEditAnniversaryDate = (ImageView) view.findViewById(R.id.imgEditAnniversaryDate);
                ImageView imgEditPermanentAdd = (ImageView) view.findViewById(R.id.imgEditPermanentAdd);
                ImageView imgEditEmail = (ImageView) view.findViewById(R.id.imgEditEmail);
                ImageView imgEditAddress3 = (ImageView) view.findViewById(R.id.imgEditAddress3);
                Spinner spinner_Profile = (Spinner) view.findViewById(R.id.marital_status_spinner);
                LinearLayout anniversaryLay = (LinearLayout) view.findViewById(R.id.anniversaryLay);
                RelativeLayout maritalHeaderlayout =
                        (RelativeLayout) view.findViewById(R.id.static_marital_status_lyt);
                CustomTextView maritalHeaderTxt = (CustomTextView) view.findViewById(R.id.marital_status);

                // The spinner lists the values of OFAApplication's marital status map in that
                // map's iteration order. The indexes chosen in the switch below refer to positions
                // in this array.
                Utils.makeItDropDown(getActivity(), spinner_Profile, OFAApplication.getInstance().getMaritalStatus().values().toArray(new String[OFAApplication.getInstance().getMaritalStatus().size()]));
                String firstName = profileList.get(i).getFirstName();
                String lastName = profileList.get(i).getLastName();
                title.setText(firstName + " " + lastName);
                txtvwProfileName.setText(firstName + " " + lastName);
                txtvwProfilePhone.setText(profileList.get(i).getMobileNo());
                editProfileEmail.setText(profileList.get(i).getEmail());
                // The stored date carries a time part that is dropped for display, for example
                // "05/03/1980 10:00:00" becomes "05/03/1980". The cancel action of the DOB toggle
                // applies the same conversion.
                txtvwProfileDOB.setText(Utils.convertDateFormat("dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy", profileList.get(i).getDob()));
                // Only rows whose tax status is "64001" show the marital spinner. Every other row
                // hides the spinner, its header layout and the anniversary row, and shows a
                // disabled text label instead.
                if (profileList.get(i).getTaxStatus().equalsIgnoreCase("64001")) {
                    maritalHeaderTxt.setEnabled(true);
                    maritalHeaderTxt.setVisibility(View.GONE);
                    spinner_Profile.setVisibility(View.VISIBLE);
                    maritalHeaderlayout.setVisibility(View.VISIBLE);
                    // Each code selects a fixed spinner index, "13001" to 1 up to "13004" to 4,
                    // and any other code selects 0. The listener added below later maps the
                    // selected label back to a code.
                    switch (profileList.get(i).getMaritalStatus()) {
                        case "13001":
                            maritalHeaderTxt.setVisibility(View.GONE);
                            spinner_Profile.setVisibility(View.VISIBLE);
                            spinner_Profile.setSelection(1);

                            break;
                        case "13002":
                            maritalHeaderTxt.setVisibility(View.GONE);
                            spinner_Profile.setVisibility(View.VISIBLE);
                            spinner_Profile.setSelection(2);

                            break;
                        case "13003":
                            maritalHeaderTxt.setVisibility(View.GONE);
                            spinner_Profile.setVisibility(View.VISIBLE);
                            spinner_Profile.setSelection(3);
                            break;
                        case "13004":
                            maritalHeaderTxt.setVisibility(View.GONE);
                            spinner_Profile.setVisibility(View.VISIBLE);
                            spinner_Profile.setSelection(4);
                            break;
                        default:
                            spinner_Profile.setSelection(0);
                            break;
                    }
                } else {
                    maritalHeaderTxt.setEnabled(false);
                    maritalHeaderTxt.setVisibility(View.VISIBLE);
                    spinner_Profile.setVisibility(View.GONE);
                    anniversaryLay.setVisibility(View.GONE);
                    maritalHeaderlayout.setVisibility(View.GONE);
                }
                // The anniversary date is shown exactly as stored. Unlike DOB it is not
                // reformatted, so it goes back to the server unchanged unless the picker replaces
                // it.
                txtvwAnniversaryDate.setText(profileList.get(i).getAnniversaryDate());
                txtvwProfilePAN.setText(profileList.get(i).getPanNo());
                editProfilePermanentAdd.setText(profileList.get(i).getAddress1());
                editProfileCorrespondenceAdd.setText(profileList.get(i).getAddress2());
                editAddress3.setText(profileList.get(i).getAddress3());
                imgEditDOB.setImageResource(R.drawable.profile_edit);
                imgEditAnniversaryDate.setImageResource(R.drawable.profile_edit);
                imgEditCorrespondenceAdd.setImageResource(R.drawable.profile_edit);
                imgEditPermanentAdd.setImageResource(R.drawable.profile_edit);
                imgEditEmail.setImageResource(R.drawable.profile_edit);
                imgEditAddress3.setImageResource(R.drawable.profile_edit);

                // When Constant.IS_DUMMY_APP is set every edit icon is hidden, so no field can be
                // enabled and the save menu is never turned on from these toggles.
                if(Constant.IS_DUMMY_APP){
                    imgEditDOB.setVisibility(View.GONE);
                    imgEditAnniversaryDate.setVisibility(View.GONE);
                    imgEditCorrespondenceAdd.setVisibility(View.GONE);
                    imgEditPermanentAdd.setVisibility(View.GONE);
                    imgEditEmail.setVisibility(View.GONE);
                    imgEditAddress3.setVisibility(View.GONE);
                }else{
                    imgEditDOB.setVisibility(View.VISIBLE);
                    imgEditAnniversaryDate.setVisibility(View.VISIBLE);
                    imgEditCorrespondenceAdd.setVisibility(View.VISIBLE);
                    imgEditPermanentAdd.setVisibility(View.VISIBLE);
                    imgEditEmail.setVisibility(View.VISIBLE);
                    imgEditAddress3.setVisibility(View.VISIBLE);
                }

                // A field's enabled state doubles as its "being edited" flag. The toggles and
                // every isEditable calculation read it, while the save sends the text of each
                // field whatever its state.
                txtvwProfileDOB.setEnabled(false);
                anniversaryLay.setEnabled(false);
                editProfilePermanentAdd.setEnabled(false);
                editProfileCorrespondenceAdd.setEnabled(false);
                editProfileEmail.setEnabled(false);
                editAddress3.setEnabled(false);

                // Only the row at currentItem starts expanded, and its views become both the
                // collapse target for the next title tap and the source for apiCallUpdateProfile.
                if (currentItem == i) {
                    profileDetailLayout.setVisibility(View.VISIBLE);
                    titleLayout.setVisibility(View.GONE);
                    prevView = profileDetailLayout;
                    prevTitle = title;
                    prevTitleLayout = titleLayout;
                    currentDetailLayout = profileDetailLayout;
                } else {
                    profileDetailLayout.setVisibility(View.GONE);
                    titleLayout.setVisibility(View.VISIBLE);
                }



                // Initials come from the first character of each non-empty name: first "Ann" and
                // last "Lee" give "AL", and with both names empty the round placeholder has no
                // text. Its colour is picked at random on each rebuild.
                String name = "";
                if (!TextUtils.isEmpty(firstName)) {
                    name += "" + firstName.charAt(0);
                }
                if (!TextUtils.isEmpty(lastName)) {
                    name += "" + lastName.charAt(0);
                }

                final TextDrawable drawable = TextDrawable.builder().beginConfig()
                        .fontSize(30)
                        .bold()
                        .endConfig().buildRound(name, ColorGenerator.MATERIAL.getRandomColor());

                // Without a photo path the initials placeholder is shown. Otherwise the path is
                // appended to the value of the first entry of the stored terms-and-conditions
                // response, loaded as a bitmap of up to 1080 by 1920, and shown cut to a circle.
                if (TextUtils.isEmpty(profileList.get(i).getClientPhoto())) {
                    profileImage.setImageDrawable(drawable);
                } else {
                    // Any exception while building the URL or starting Glide only leaves the
                    // default image in place, and the rest of the row is still built.
                    try {
                        Glide.with(getActivity()).asBitmap().load(OFAApplication.getInstance().getTermsAndConditionResponse().getResponseListObject().get(0).getValue() + profileList.get(i).getClientPhoto()).into(new CustomTarget<Bitmap>(1080, 1920) {

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(
                                        getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                profileImage.setImageDrawable(circularBitmapDrawable);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                profileImage.setImageDrawable(drawable);

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A disabled view does not deliver clicks, so the picker only opens after the DOB
                // edit icon has enabled the field.
                txtvwProfileDOB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePicker(txtvwProfileDOB);
                    }
                });

                // Turning the field off restores the stored DOB, in the same format used when
                // drawing, and discards any picked date. Turning it on swaps the icon to the
                // cross. The editable flag is then the OR of this row's six fields, so the save
                // option stays on while any one of them is open.
                imgEditDOB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (txtvwProfileDOB.isEnabled()) {
                            imgEditDOB.setImageResource(R.drawable.profile_edit);
                            txtvwProfileDOB.setText(Utils.convertDateFormat("dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy", profileList.get(position).getDob()));
                            txtvwProfileDOB.setEnabled(false);
                        } else {
                            imgEditDOB.setImageResource(R.drawable.profile_cross);
                            txtvwProfileDOB.setEnabled(true);
                        }
                        isEditable = editProfileEmail.isEnabled() || txtvwProfileDOB.isEnabled() ||
                                anniversaryLay.isEnabled() || editProfileCorrespondenceAdd.isEnabled() || editProfilePermanentAdd.isEnabled() || editAddress3.isEnabled() ? true : false;
                        menuInterface.getMenuItem(isEditable);
                    }
                });
                // The anniversary toggle uses the enabled state of the row layout, not of the text
                // view, because anniversaryLay is what receives the tap that opens the picker.
                imgEditAnniversaryDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (anniversaryLay.isEnabled()) {
                            imgEditAnniversaryDate.setImageResource(R.drawable.profile_edit);
                            txtvwAnniversaryDate.setText(profileList.get(position).getAnniversaryDate());
                            anniversaryLay.setEnabled(false);
                        } else {
                            imgEditAnniversaryDate.setImageResource(R.drawable.profile_cross);
                            anniversaryLay.setEnabled(true);
                        }
                        isEditable = editProfileEmail.isEnabled() || txtvwProfileDOB.isEnabled() ||
                                anniversaryLay.isEnabled() || editProfileCorrespondenceAdd.isEnabled() || editProfilePermanentAdd.isEnabled() || editAddress3.isEnabled() ? true : false;
                        menuInterface.getMenuItem(isEditable);

                    }
                });
                // Enabling the email field also focuses it, puts the caret after the existing text
                // and forces the soft keyboard open, so the user can type at once. The two address
                // toggles below do the same.
                imgEditEmail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editProfileEmail.isEnabled()) {
                            imgEditEmail.setImageResource(R.drawable.profile_edit);
                            editProfileEmail.setText(profileList.get(position).getEmail());
                            editProfileEmail.setEnabled(false);
                        } else {
                            imgEditEmail.setImageResource(R.drawable.profile_cross);
                            editProfileEmail.setEnabled(true);
                            editProfileEmail.requestFocus();
                            editProfileEmail.setSelection(editProfileEmail.getText().length());
                            Utils.showKeyboardForcefully(getActivity());
                        }
                        isEditable = editProfileEmail.isEnabled() || txtvwProfileDOB.isEnabled() ||
                                anniversaryLay.isEnabled() || editProfileCorrespondenceAdd.isEnabled() ||
                                editProfilePermanentAdd.isEnabled() || editAddress3.isEnabled() ? true : false;
                        menuInterface.getMenuItem(isEditable);
                    }
                });
                imgEditCorrespondenceAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editProfileCorrespondenceAdd.isEnabled()) {
                            imgEditCorrespondenceAdd.setImageResource(R.drawable.profile_edit);
                            editProfileCorrespondenceAdd.setText(profileList.get(position).getAddress2());
                            editProfileCorrespondenceAdd.setEnabled(false);
                        } else {
                            imgEditCorrespondenceAdd.setImageResource(R.drawable.profile_cross);
                            editProfileCorrespondenceAdd.setEnabled(true);
                            editProfileCorrespondenceAdd.requestFocus();
                            editProfileCorrespondenceAdd.setSelection(editProfileCorrespondenceAdd.getText().length());
                            Utils.showKeyboardForcefully(getActivity());
                        }
                        isEditable = editProfileEmail.isEnabled() || txtvwProfileDOB.isEnabled() || anniversaryLay.isEnabled() || editProfileCorrespondenceAdd.isEnabled() || editProfilePermanentAdd.isEnabled() || editAddress3.isEnabled() ? true : false;
                        menuInterface.getMenuItem(isEditable);
                    }
                });
                imgEditPermanentAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editProfilePermanentAdd.isEnabled()) {
                            imgEditPermanentAdd.setImageResource(R.drawable.profile_edit);
                            editProfilePermanentAdd.setText(profileList.get(position).getAddress1());
                            editProfilePermanentAdd.setEnabled(false);
                        } else {
                            imgEditPermanentAdd.setImageResource(R.drawable.profile_cross);
                            editProfilePermanentAdd.setEnabled(true);
                            editProfilePermanentAdd.requestFocus();
                            editProfilePermanentAdd.setSelection(editProfilePermanentAdd.getText().length());
                            Utils.showKeyboardForcefully(getActivity());
                        }
                        isEditable = editProfileEmail.isEnabled() || txtvwProfileDOB.isEnabled() ||
                                anniversaryLay.isEnabled() || editProfileCorrespondenceAdd.isEnabled() || editProfilePermanentAdd.isEnabled() || editAddress3.isEnabled() ? true : false;
                        menuInterface.getMenuItem(isEditable);
                    }
                });
                // Same toggle pattern for the third address line. Turning it off restores
                // getAddress3 from the stored entry.
                imgEditAddress3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editAddress3.isEnabled()) {
                            imgEditAddress3.setImageResource(R.drawable.profile_edit);
                            editAddress3.setText(profileList.get(position).getAddress3());
                            editAddress3.setEnabled(false);
                        } else {
                            imgEditAddress3.setImageResource(R.drawable.profile_cross);
                            editAddress3.setEnabled(true);
                            editAddress3.requestFocus();
                            editAddress3.setSelection(editAddress3.getText().length());
                            Utils.showKeyboardForcefully(getActivity());
                        }
                        isEditable = editProfileEmail.isEnabled() || txtvwProfileDOB.isEnabled() ||
                                anniversaryLay.isEnabled() || editProfileCorrespondenceAdd.isEnabled() || editProfilePermanentAdd.isEnabled() || editAddress3.isEnabled() || editAddress3.isEnabled() ? true : false;
                        menuInterface.getMenuItem(isEditable);
                    }
                });
                // Tapping the marital label replaces it with the spinner for this row.
                maritalHeaderTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        maritalHeaderTxt.setVisibility(View.GONE);
                        spinner_Profile.setVisibility(View.VISIBLE);
                    }
                });
                // Opens the picker on the anniversary text. Like the DOB field, the row only
                // delivers the tap while its edit icon has enabled it.
                anniversaryLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePicker(txtvwAnniversaryDate);

                    }
                });

                // Expands the tapped row, makes it the save target and collapses the previously
                // expanded row. Fields left enabled in the collapsed row keep their state and
                // text. The editable flag is reported for the tapped row only.
                titleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isEditable = editProfileEmail.isEnabled() || txtvwProfileDOB.isEnabled() ||
                                anniversaryLay.isEnabled() || editProfileCorrespondenceAdd.isEnabled() || editProfilePermanentAdd.isEnabled() || editAddress3.isEnabled() ? true : false;
                        menuInterface.getMenuItem(isEditable);

                        currentItem = position;
                        currentDetailLayout = profileDetailLayout;
                        titleLayout.setVisibility(View.GONE);
                        profileDetailLayout.setVisibility(View.VISIBLE);
                        if (prevTitleLayout != null && prevView != null) {
                            prevTitleLayout.setVisibility(View.VISIBLE);
                            prevView.setVisibility(View.GONE);
                        }
                        prevView = profileDetailLayout;
                        prevTitle = title;
                        prevTitleLayout = titleLayout;
                    }
                });

                spinner_Profile.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // the first callback comes from the initial selection, not from the user
                        if (spinnerReady[0]) {
                            isEditable = true;
                            menuInterface.getMenuItem(isEditable);
                        } else {
                            spinnerReady[0] = true;
                        }
                        // The chosen label is mapped back to the code that the load switch used to
                        // pick the index, for example "Married" to "13002", which was index 2. The
                        // result goes into the maritalStatus field and into this row's spinner
                        // tag, which apiCallUpdateProfile sends.
                        switch (spinner_Profile.getSelectedItem().toString()) {
                            case "Single":
                                maritalStatus = "13001";
                                anniversaryLay.setVisibility(View.GONE);
                                break;
                            case "Married":
                                maritalStatus = "13002";
                                anniversaryLay.setVisibility(View.VISIBLE);
                                break;
                            case "Divorced":
                                maritalStatus = "13003";
                                anniversaryLay.setVisibility(View.GONE);
                                break;
                            case "Widowed":
                                maritalStatus = "13004";
                                anniversaryLay.setVisibility(View.GONE);
                                break;
                            default:
                                maritalStatus = "0";
                                anniversaryLay.setVisibility(View.GONE);
                                break;
                        }
                        spinner_Profile.setTag(maritalStatus);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                linearProfileList.addView(view);
            }
        }
    }

    /**
     * This reads only the current row's detail layout.
     */
    private void apiCallUpdateProfile() {
        // Needs the token from apiTokenCallLocal and a non-null currentDetailLayout. Every field
        // is sent, changed or not, with DOB and anniversary in the "dd/MM/yyyy" display format.
        if (Utils.isNetworkAvailable()) {
            TextView txtvwProfileDOB  = (CustomTextView)currentDetailLayout.findViewById(R.id.txtvwProfileDOB);
            EditText editProfilePermanentAdd=(CustomEdittext)currentDetailLayout.findViewById(R.id.editProfilePermanentAdd);
            EditText editProfileCorrespondenceAdd=(CustomEdittext)currentDetailLayout.findViewById(R.id.editProfileCorrespondenceAdd);
            EditText editAddress3=(CustomEdittext)currentDetailLayout.findViewById(R.id.editAddress3);
            EditText editProfileEmail=(CustomEdittext)currentDetailLayout.findViewById(R.id.editProfileEmail);
            CustomTextView txtvwAnniversaryDate=(CustomTextView)currentDetailLayout.findViewById(R.id.anniversaryDate);
            UpdateProfile updateProfile = new UpdateProfile();
            updateProfile.setDob(txtvwProfileDOB.getText().toString());
            // The contact ID comes from the list entry at currentItem, which matches
            // currentDetailLayout because both are set together when a row expands.
            updateProfile.setContactId(profileList.get(currentItem).getContactId() +"");
            updateProfile.setAddress1(editProfilePermanentAdd.getText().toString());
            updateProfile.setAddress2(editProfileCorrespondenceAdd.getText().toString());
            updateProfile.setAddress3(editAddress3.getText().toString());
            updateProfile.setEmail(editProfileEmail.getText().toString());
            updateProfile.setAnniversaryDate(txtvwAnniversaryDate.getText().toString());
            // The tag exists only after this row's spinner has reported a selection. Without it
            // the stored code is sent unchanged.
            Object rowMaritalStatus = currentDetailLayout.findViewById(R.id.marital_status_spinner).getTag();
            updateProfile.setMaritalStatus(rowMaritalStatus != null ? rowMaritalStatus.toString() : profileList.get(currentItem).getMaritalStatus());
            ApiManager.getApiInstance().updateProfile("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", updateProfile).enqueue(new Callback<UpdateProfileResponse>() {
                @Override
                public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response) {
                    if (getActivity() == null) {
                        return;
                    }
                    int statusCode = response.code();
                    UpdateProfileResponse updateProfileResponse = response.body();
                    if (statusCode == 200 && updateProfileResponse != null && updateProfileResponse.getStatus() != null && updateProfileResponse.getStatus().equalsIgnoreCase("Success")) {
                        Utils.hideSoftKeyboard(getActivity());
                        // On success the sent values are copied into the cached entry at
                        // currentItem. DOB is converted back to the "dd/MM/yyyy HH:mm:ss" form
                        // used in storage, so later draws and cancels format it the same way as
                        // server data.
                        profileList.get(currentItem).setAddress1(updateProfile.getAddress1());
                        profileList.get(currentItem).setAddress2(updateProfile.getAddress2());
                        profileList.get(currentItem).setAddress3(updateProfile.getAddress3());
                        profileList.get(currentItem).setDob(Utils.convertDateFormat("dd/MM/yyyy", "dd/MM/yyyy HH:mm:ss", updateProfile.getDob()));
                        profileList.get(currentItem).setEmail(updateProfile.getEmail());
                        profileList.get(currentItem).setAnniversaryDate(updateProfile.getAnniversaryDate());
                        profileList.get(currentItem).setMaritalStatus(updateProfile.getMaritalStatus());
                        // Only entry 0 is the signed-in client, so only its new email updates the
                        // global email and the saved preference.
                        if (currentItem == 0) {
                            OFAApplication.getInstance().setStrEmailId(updateProfile.getEmail());
                            try {
                                OfaSharedPreferences.putObject("emailId", updateProfile.getEmail());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        menuInterface.getMenuItem(false);
                        // Reset along with the rebuild below, whose spinners each absorb their own
                        // initial selection callback.
                        isSpinnerSelect = false;
                        // The edited list is saved to the database before the rebuild. The rebuild
                        // disables all fields and resets every icon, matching the menu being
                        // turned off just above.
                        profileResponse.setResponseListObject(profileList);
                        DatabaseManager.getInstance(getActivity()).insertProfileData(profileResponse);
                        Toast.makeText(getActivity(), updateProfileResponse.getResponseObject().getMessage(), Toast.LENGTH_SHORT).show();
                        displayProfileList();
                    } else if (updateProfileResponse != null) {
                        // On a non-success body the reason code is shown and the rows keep the
                        // user's edits, so they can be changed and sent again.
                        Toast.makeText(getActivity(), updateProfileResponse.getReasonCode(), Toast.LENGTH_SHORT).show();
                    }
                    dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<UpdateProfileResponse> call, Throwable t) {
                    dismissProgressDialog();
                    if (getActivity() == null) {
                        return;
                    }
                    Toast.makeText(getActivity(), getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();

                }
            });
        } else {
            dismissProgressDialog();
            Toast.makeText(getActivity(), getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a date picker that starts at the date in textView when that text parses as
     * "dd/MM/yyyy", and at today otherwise. A confirmed date is written back into textView in that
     * format.
     */
    private void showDatePicker(final TextView textView) {

        // currentCal also supplies the reset date when a future date is confirmed, so that reset
        // always goes to the day the picker was opened.
        final Calendar currentCal = Calendar.getInstance();
        int year = currentCal.get(Calendar.YEAR);
        int month = currentCal.get(Calendar.MONTH);
        int day = currentCal.get(Calendar.DAY_OF_MONTH);

        Date date = Utils.getDateFromString("dd/MM/yyyy", textView.getText().toString());
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        final DatePickerDialog dpd = new DatePickerDialog(getActivity(), R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            }
        }, year, month, day);
        // Future days are also blocked in the calendar itself. The check in the OK handler repeats
        // the rule for a date that reaches the picker some other way.
        dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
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
        // AlertDialog creates its buttons only when shown, so the OK handler is attached here.
        // Replacing the button's own click listener stops the default dismiss, which lets a
        // rejected date keep the dialog open.
        dpd.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                Button b = dpd.getButton(DialogInterface.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        final DatePicker datePicker = dpd.getDatePicker();
                        final Calendar calendar = Calendar.getInstance();
                        // Calendar.getInstance carries the current time of day, and set changes
                        // only the date. Picking today therefore yields a moment just before the
                        // new Date below, so today is accepted.
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        // A future date resets the picker to the date captured when it was opened
                        // and keeps the dialog open. A valid date is written as "dd/MM/yyyy", for
                        // example "05/03/1980".
                        if (calendar.getTime().after(new Date())) {
                            datePicker.updateDate(currentCal.get(Calendar.YEAR), currentCal.get(Calendar.MONTH), currentCal.get(Calendar.DAY_OF_MONTH));
                        } else {
                            textView.setText(Utils.getStringFromMilli("dd/MM/yyyy", calendar.getTimeInMillis()));
                            dpd.dismiss();
                        }
                    }
                });
            }
        });

        dpd.show();
    }
}
