/*
 * Shows the current client's transactions in a list with two tabs, where the flag "1" selects the
 * BSE tab and "0" selects the NSE tab. When the view is built, the contact's UCC and IIN flags and
 * the allowed-engine codes decide the starting tab and which tabs are enabled, and then an API
 * token is requested. A successful token response triggers the list request for whichever tab is
 * selected at that moment. Each list response is cached per tab in the OFAApplication singleton,
 * filtered to rows whose party id equals the contact id, and bound to the RecyclerView. Tab taps
 * reuse a cached list or repeat the token-then-list sequence, onPause cancels in-flight calls, and
 * onStop empties both caches.
 */
package com.norravik.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.norravik.R;
import com.norravik.activity.AppMaintenance;
import com.norravik.activity.MainActivity;
import com.norravik.adapter.PartnerTransactionListAdapter;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.customview.CustomProgressDialog;
import com.norravik.customview.CustomTextView;
import com.norravik.model.response.GetTokenResponse;
import com.norravik.model.response.PartnerTransactionListResponse;
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Use the {@link FragmentOnlineTxnClient#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentOnlineTxnClient extends Fragment {

    /**
     * Used as the exception-log tag and as the screen name and class reported to Firebase
     * Analytics in onResume.
     */
    private static final String TAG = "FragmentOnlineTxnClient";


    private Gson gson;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    CustomTextView nse_button, bse_button;

    /**
     * Holds at most one dialog: showProgressDialog replaces it, and dismissProgressDialog sets it
     * to null after closing it.
     */
    public CustomProgressDialog progressDialog;
    /**
     * Host activity captured in onAttach. It is the context for the progress dialog, the list
     * layout manager and the adapter, so those calls need the fragment attached.
     */
    Activity mContext;

    /**
     * Kept so onPause can cancel the in-flight token request.
     */
    Call<GetTokenResponse> getTokenCallback;
    GetTokenResponse getTokenResponse;

    /**
     * Rows shown for the selected tab. Tab taps set it to null, and filterList rebuilds it as a
     * fresh list.
     */
    private List<PartnerTransactionListResponse.ResponseListObjectBean> transactionList = new ArrayList<>();
    private PartnerTransactionListAdapter partnerTransactionListAdapter;
    private RecyclerView rv_client_transaction;


    private TextView emptyTextView;
    private ShowcaseView showcaseView;

    /**
     * Kept so onPause can cancel the in-flight list request.
     */
    Call<PartnerTransactionListResponse> transactionListResponseCall;

    /**
     * Epoch milliseconds as a string, stamped each time onResume runs while the fragment is
     * visible to the user.
     */
    private String start_time = "";

    /**
     * Selected tab flag: "1" for BSE, "0" for NSE. It is read when the list request is built and
     * again when its response arrives, so a tap between the two decides whether the result is
     * shown.
     */
    private String bseNseValue = "1";
    private int counter = 0;

    int width = 0;
    int height = 0;


    @Override
    public void onStop() {
        // Dropping both cached lists means the next tab tap or token response after the fragment
        // returns fetches from the server instead of showing old rows.
        super.onStop();
        OFAApplication.getInstance().setTransactionListBse(null);
        OFAApplication.getInstance().setTransactionListNse(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        if (gson == null) {
            gson = new Gson();
        }

        pref = getActivity().getApplicationContext().getSharedPreferences("OverLay", 0); // 0 - for private mode
        editor = pref.edit();

        // Display size in pixels is captured once per creation into width and height.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;
    }

    /**
     * A new dialog replaces the field on each call. A dialog that is already showing is closed
     * first, and the message argument is not used.
     */
    public void showProgressDialog(Context context, String title, String message) {
        dismissProgressDialog();
        progressDialog = new CustomProgressDialog(context);
        progressDialog.CreateDialog(context, title);
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * The field is set to null only when a showing dialog was dismissed. An exception from dismiss
     * is logged rather than thrown, so callers may call this more than once, as the list callbacks
     * do.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            Utils.addExceptionLog(TAG, e, null);
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fragment_online_txn_status, container, false);
        // inti sets up the tabs and starts the first fetch before the view is returned.
        inti(view);
        return view;
    }

    /**
     * The token request is enqueued before the eligibility checks below change bseNseValue.
     * Retrofit delivers its callback on the main thread after this method returns, so the list
     * request uses the value these checks leave.
     */
    void inti(View view) {

        // BSE is the default, and the checks below may switch it to NSE.
        bseNseValue = "1";


        emptyTextView = (TextView) view.findViewById(R.id.empty_view);

        rv_client_transaction = (RecyclerView) view.findViewById(R.id.rv_client_transaction);

        nse_button = (CustomTextView) view.findViewById(R.id.nse_button);
        bse_button = (CustomTextView) view.findViewById(R.id.bse_button);
        bse_button.setBackgroundResource(R.drawable.tabs_active);
        nse_button.setBackgroundResource(R.drawable.tabs_deactive);

        if (Utils.isNetworkAvailable()) {
            apiTokenCall();
        } else {
            Utils.showAToast(getActivity(), getActivity().getResources().getString(R.string.msg_internet_not_available));
        }

        // A contact without a UCC cannot use BSE: that tab is disabled and NSE becomes the
        // selected flag.
        if (!OFAApplication.getInstance().isContactHasUcc()) {
            bse_button.setBackgroundResource(R.drawable.tabs_deactive);
            bse_button.setEnabled(false);
            nse_button.setBackgroundResource(R.drawable.tabs_active);
            nse_button.setTextColor(Color.WHITE);
            bse_button.setTextColor(Color.GRAY);
            bseNseValue = "0";
        }
        // Without an IIN the NSE tab is disabled, but the selected flag is not changed here.
        if ((!OFAApplication.getInstance().isContactHasIin())) {
            nse_button.setBackgroundResource(R.drawable.tabs_deactive);
            nse_button.setEnabled(false);
            nse_button.setTextColor(Color.GRAY);
        }

        // If the allowed-engine list is null, toString throws, and the catch leaves the tabs as
        // the two checks above set them.
        try {
            boolean ucc = OFAApplication.getInstance().isContactHasUcc();
            boolean iin = OFAApplication.getInstance().isContactHasIin();
            String Engin = OFAApplication.getInstance().getClientAllowedPlatformEngin().toString();
            // Both tabs stay usable only when the contact has a UCC and the engine list contains
            // "216002", and also has an IIN and the list contains "216001". In that case the
            // request flag is "0", matching the NSE tab drawn as active.
            if (ucc && Engin.contains("216002") && iin && Engin.contains("216001")) {
                bse_button.setBackgroundResource(R.drawable.tabs_deactive);
                bse_button.setEnabled(true);
                nse_button.setBackgroundResource(R.drawable.tabs_active);
                bseNseValue = "0";
                if ((OFAApplication.getInstance().isContactHasIin()) && Engin.contains("216001")) {
                    nse_button.setTextColor(Color.WHITE);
                } else {
                    nse_button.setTextColor(Color.GRAY);
                }
                bse_button.setTextColor(Color.WHITE);

            } else if (ucc && Engin.contains("216002")) {
                nse_button.setBackgroundResource(R.drawable.tabs_deactive);
                nse_button.setEnabled(false);
                if ((OFAApplication.getInstance().isContactHasIin()) && Engin.contains("216001")) {
                    nse_button.setTextColor(Color.WHITE);
                } else {
                    nse_button.setTextColor(Color.GRAY);
                }
                System.out.println("T" + " F");
            } else if ((iin) && Engin.contains("216001")) {
                bse_button.setBackgroundResource(R.drawable.tabs_deactive);
                bse_button.setEnabled(false);
                nse_button.setBackgroundResource(R.drawable.tabs_active);
                nse_button.setTextColor(Color.WHITE);
                bse_button.setTextColor(Color.GRAY);
                bseNseValue = "0";
                System.out.println("F" + " T");
            } else if ((!ucc) && (!iin)) {
                bse_button.setBackgroundResource(R.drawable.tabs_deactive);
                bse_button.setEnabled(false);
                nse_button.setEnabled(false);
                nse_button.setBackgroundResource(R.drawable.tabs_deactive);
                nse_button.setTextColor(Color.GRAY);
                bse_button.setTextColor(Color.GRAY);
            } else {
                bse_button.setBackgroundResource(R.drawable.tabs_deactive);
                bse_button.setEnabled(false);
                nse_button.setEnabled(false);
                nse_button.setBackgroundResource(R.drawable.tabs_deactive);
                nse_button.setTextColor(Color.GRAY);
                bse_button.setTextColor(Color.GRAY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A disabled view does not fire its click listener, so this runs only when NSE was enabled
        // above. Text colors are then recomputed from eligibility, so an ineligible BSE tab is
        // painted gray.
        nse_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nse_button.setBackgroundResource(R.drawable.tabs_active);
                nse_button.setTextColor(Color.WHITE);
                bse_button.setBackgroundResource(R.drawable.tabs_deactive);
                bseNseValue = "0";
                transactionList = null;

                if ((OFAApplication.getInstance().isContactHasIin()) && OFAApplication.getInstance().getClientAllowedPlatformEngin().toString().contains("216001")) {
                    nse_button.setTextColor(Color.WHITE);
                } else {
                    nse_button.setTextColor(Color.GRAY);
                }
                if ((OFAApplication.getInstance().isContactHasUcc()) && OFAApplication.getInstance().getClientAllowedPlatformEngin().toString().contains("216002")) {
                    bse_button.setTextColor(Color.WHITE);
                } else {
                    bse_button.setTextColor(Color.GRAY);
                }

                // A cached NSE list is filtered locally. Otherwise the full token-then-list
                // sequence runs, and the list request carries "0" because the flag was set above.
                if (OFAApplication.getInstance().getTransactionListNse() != null) {
                    filterList(bseNseValue);
                } else {
                    if (Utils.isNetworkAvailable()) {
                        apiTokenCall();
                    } else {
                        Utils.showAToast(getActivity(), getActivity().getResources().getString(R.string.msg_internet_not_available));
                    }
                }
            }
        });

        // Mirrors the NSE handler, using flag "1" and the BSE cache.
        bse_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bse_button.setBackgroundResource(R.drawable.tabs_active);
                bse_button.setTextColor(Color.WHITE);
                nse_button.setBackgroundResource(R.drawable.tabs_deactive);
                if ((OFAApplication.getInstance().isContactHasUcc()) && OFAApplication.getInstance().getClientAllowedPlatformEngin().toString().contains("216002")) {
                    bse_button.setTextColor(Color.WHITE);
                } else {
                    bse_button.setTextColor(Color.GRAY);
                }
                if ((OFAApplication.getInstance().isContactHasIin()) && OFAApplication.getInstance().getClientAllowedPlatformEngin().toString().contains("216001")) {
                    nse_button.setTextColor(Color.WHITE);
                } else {
                    nse_button.setTextColor(Color.GRAY);
                }

                bseNseValue = "1";
                transactionList = null;
                if (OFAApplication.getInstance().getTransactionListBse() != null) {
                    filterList(bseNseValue);
                } else {
                    if (Utils.isNetworkAvailable()) {
                        apiTokenCall();
                    } else {
                        Utils.showAToast(getActivity(), getActivity().getResources().getString(R.string.msg_internet_not_available));
                    }
                }
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        // This check keeps off-screen pager pages from recording a start time or reporting the
        // screen.
        if (getUserVisibleHint()) {
            start_time = String.valueOf(System.currentTimeMillis());
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), TAG, TAG);
            Log.d("FAnalytics" , "setCurrentScreen: " + this.getClass().getSimpleName());
            ((MainActivity) getActivity()).getToolbar().setTitle(OFAApplication.getInstance().getStrUserName().trim());

        }



    }

    /*********
     * API call to get Token
     *******/
    public void apiTokenCall() {


        // A new call object replaces the field each time, so onPause cancels only the most recent
        // token request.
        getTokenCallback = ApiManager.getApiInstance().getUser("31010");
        getTokenCallback.enqueue(new Callback<GetTokenResponse>() {
            @Override
            public void onResponse(Call<GetTokenResponse> call, retrofit2.Response<GetTokenResponse> response) {
                int code = response.code();
                getTokenResponse = response.body();
                // Only a 200 with a Success status stores the token and moves on to the list
                // request. The dialog shown here is closed by the list callbacks.
                if (code == 200 && getTokenResponse != null && getTokenResponse.getStatus() != null && getTokenResponse.getStatus().equalsIgnoreCase("Success")) {
                    OFAApplication.getInstance().setStrToken(getTokenResponse.getResponseObject().toString());
                    showProgressDialog(mContext, "Loading...", "");
                    apiCallGetPartnerTransactionList(bseNseValue);
                } else if (getTokenResponse != null && "1001".equalsIgnoreCase(getTokenResponse.getReasonCode())
                        && "fail".equalsIgnoreCase(getTokenResponse.getStatus())) {
                    // A fail status with reason code 1001 opens the maintenance screen and
                    // finishes the host activity. The catch logs any failure if the fragment is no
                    // longer attached.
                    try {
                        Intent intent = new Intent(getContext(), AppMaintenance.class);
                        startActivity(intent);
                        getActivity().finish();
                    } catch (Exception e) {
                        Utils.addExceptionLog(TAG, e, null);
                        e.printStackTrace();
                    }
                } else if (code == 404) {
                    // A 404 takes the same route. Any other reply, such as a 500 or a 200 without
                    // Success, is ignored, and no list request follows.
                    try {
                        Intent intent = new Intent(getContext(), AppMaintenance.class);
                        startActivity(intent);
                        getActivity().finish();
                    } catch (Exception e) {
                        Utils.addExceptionLog(TAG, e, null);
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<GetTokenResponse> call, Throwable t) {
                try {
                    // Retrofit also reports a cancelled call here, so the toast is skipped for
                    // calls cancelled in onPause. The dialog closed afterwards is the host
                    // MainActivity's, and the catch covers a detached fragment or a different
                    // host.
                    if (!call.isCanceled()) {
                        Toast.makeText(OFAApplication.getContext(), getActivity().getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
                    }
                    ((MainActivity) requireActivity()).dismissProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * API call to get particular client transaction status details
     **/
    public void apiCallGetPartnerTransactionList(final String bseNse) {

        // Only partyId and bseFlag carry values, and the paging and sync fields go as empty
        // strings. Example: party id 42 on the BSE tab sends partyId "42" and bseFlag "1".
        HashMap<String, String> map = new HashMap<>();
        map.put("partyId", "" + OFAApplication.getInstance().getPartyId());
        map.put("contactId", "");
        map.put("pageSize", "");
        map.put("pageNo", "");
        map.put("lastSyncDateTime", "");
        map.put("bseFlag", "" + bseNse);
        // The token stored by apiTokenCall is sent with this request, so it must follow a
        // successful token call.
        transactionListResponseCall = ApiManager.getApiInstance().getPartnerTransactionList("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", map);
        transactionListResponseCall.enqueue(new Callback<PartnerTransactionListResponse>() {
            @Override
            public void onResponse(Call<PartnerTransactionListResponse> call, retrofit2.Response<PartnerTransactionListResponse> response) {
                int code = response.code();
                PartnerTransactionListResponse transactionListResponse = response.body();
                // A non-200 code or a non-success status caches nothing and leaves the list as it
                // was.
                if (code == 200) {
                    if (transactionListResponse != null && transactionListResponse.getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {

                        // The cache slot is chosen by the bseNse argument sent with the request,
                        // and the list is shown only if that tab is still selected.
                        if (bseNse.equalsIgnoreCase("0")) {
                            OFAApplication.getInstance().setTransactionListNse(transactionListResponse);
                        } else {
                            OFAApplication.getInstance().setTransactionListBse(transactionListResponse);
                        }

                        if (bseNse.equalsIgnoreCase(bseNseValue)) {
                            filterList(bseNseValue);
                        }
                    }
                }
                // Runs for every response code, so the dialog closes even when nothing new is
                // shown.
                dismissProgressDialog();

            }

            @Override
            public void onFailure(Call<PartnerTransactionListResponse> call, Throwable t) {

                // A call cancelled in onPause also lands here, and only a failure that was not a
                // cancel shows the toast. The dialog is closed in both cases.
                if (!call.isCanceled()) {
                    dismissProgressDialog();
                    Toast.makeText(OFAApplication.getContext(), getActivity().getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
                }
                dismissProgressDialog();
            }
        });
    }


    /**
     * Rebuilds transactionList from the cached response for the given flag, keeping rows whose
     * party id equals the contact id. Callers invoke it only after checking or just filling that
     * cache slot; with a null slot the call throws, and the catch only logs it. Example: five
     * cached rows with two matches show those two, while zero matches or a null row list show the
     * empty text.
     */
    private void filterList(String bseNseValue2) {
        List<PartnerTransactionListResponse.ResponseListObjectBean> allIfaTransactionList = new ArrayList<>();
        // A fresh list is created on each call, so the clear below always works on an empty list.
        transactionList = new ArrayList<>();
        try {
            if (transactionList != null) transactionList.clear();

            if (bseNseValue2.equalsIgnoreCase("0")) {
                allIfaTransactionList = OFAApplication.getInstance().getTransactionListNse().getResponseListObject();
            } else {
                allIfaTransactionList = OFAApplication.getInstance().getTransactionListBse().getResponseListObject();
            }

            if (allIfaTransactionList != null) {

                for (PartnerTransactionListResponse.ResponseListObjectBean transactionListResponse : allIfaTransactionList) {
                    if (OFAApplication.getInstance().getContactId() == transactionListResponse.getPartyId()) {
                        transactionList.add(transactionListResponse);
                    }
                }
                if (transactionList.size() > 0) {
                    displayData();
                } else {
                    emptyTextView.setVisibility(View.VISIBLE);
                    rv_client_transaction.setVisibility(View.GONE);
                }
            } else {
                emptyTextView.setVisibility(View.VISIBLE);
                rv_client_transaction.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Utils.addExceptionLog(TAG, e, null);
            e.printStackTrace();
        }
    }

    /**
     * Sets up the RecyclerView and binds a new adapter for the current rows and flag on every
     * call, then closes the progress dialog. filterList calls it only with at least one row, so
     * from there the first branch is taken.
     */
    private void displayData() {
        rv_client_transaction.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv_client_transaction.setItemAnimator(new DefaultItemAnimator());
        rv_client_transaction.setHasFixedSize(true);

        if (transactionList != null && transactionList.size() > 0) {
            rv_client_transaction.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);
            partnerTransactionListAdapter = new PartnerTransactionListAdapter(mContext, transactionList, bseNseValue);
            rv_client_transaction.setAdapter(partnerTransactionListAdapter);

        } else {
            partnerTransactionListAdapter = new PartnerTransactionListAdapter(mContext, transactionList, bseNseValue);
            rv_client_transaction.setAdapter(partnerTransactionListAdapter);
            emptyTextView.setVisibility(View.VISIBLE);
            rv_client_transaction.setVisibility(View.GONE);
        }

        dismissProgressDialog();
    }

    /**
     * Callback for passing interactions from this fragment to a listener.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Takes no arguments; all state comes from the OFAApplication singleton when the view is
     * created.
     */
    public static FragmentOnlineTxnClient newInstance() {
        FragmentOnlineTxnClient fragment = new FragmentOnlineTxnClient();
        return fragment;
    }

    /**
     * Does nothing while mListener is null, as after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    private OnFragmentInteractionListener mListener;

    public FragmentOnlineTxnClient() {
        // Required empty public constructor
    }


    /**
     * mContext is set here, before onCreate and onCreateView run, so the dialog and adapter code
     * have a context.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Empty override: the menu is left as the host prepared it.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    }

    /**
     * Cancelling here stops both requests when the fragment leaves the foreground, and their
     * onFailure callbacks then see isCanceled and skip the toast. Resuming does not restart them;
     * a tab tap or a new view creation does.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (transactionListResponseCall != null) {
            transactionListResponseCall.cancel();
        }
        if (getTokenCallback != null) {
            getTokenCallback.cancel();
        }
    }


    /**
     * Clears the listener so onButtonPressed does nothing after detachment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


}
