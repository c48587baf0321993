/*
 * Hosts two tab fragments in a pager and pulls fresh transaction data from the server when it
 * becomes visible to the user. setUserVisibleHint(true) with a network starts apiTokenCall, which
 * on a "Success" response stores the token and chains into apiActNowListCall. That call writes the
 * returned list into the database and sends the "UpdateView" local broadcast, on which the tab
 * fragments rerun bindData; this fragment's own ViewReceiver also listens for it. Selecting a page
 * reruns that tab's bindData directly, and a "1001" failure reason or a 404 on the token request
 * opens AppMaintenance and finishes the host activity.
 */
package com.norravik.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norravik.R;
import com.norravik.activity.AppMaintenance;
import com.norravik.activity.MainActivity;
import com.norravik.adapter.ActionableTabPagerAdapter;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.customview.CustomTextView;
import com.norravik.customview.CustomViewPager;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.request.ActionableActNow;
import com.norravik.model.response.ActionableActNowResponse;
import com.norravik.model.response.ActionableResponseListObject;
import com.norravik.model.response.DBActNowDetail;
import com.norravik.model.response.GetTokenResponse;
import com.norravik.util.AppLog;
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentActionable extends Fragment {

    /**
     * Assigned in onCreateView and exposed through getViewPager, so it is null before the view
     * exists.
     */
    public CustomViewPager viewPager;
    ActionableTabPagerAdapter adapter;
    List<ActionableResponseListObject> actnowData;
    List<DBActNowDetail> actnowList;
    GetTokenResponse getTokenResponse;
    private String start_time;
    MenuItem menuItem;
    private CustomTextView txtNotificationCounter;
    private ViewReceiver viewReceiver;
    /**
     * Prints a fixed marker to standard output each time an instance is built.
     */
    public FragmentActionable() {
        System.out.println(">>>>>>>>>>>>>>FRGMNT.frgmntAct<<<<<<<<<<<<<<<<<<<");
    }


    public static FragmentActionable newInstance() {

        FragmentActionable act = new FragmentActionable();

        return act;
    }

    @Override
    public void onResume() {
        super.onResume();
        start_time = String.valueOf(System.currentTimeMillis());
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.setCurrentScreen(getActivity(), this.getClass().getSimpleName(), null);
        Log.d("FAnalytics", "setCurrentScreen: "+ this.getClass().getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    public CustomViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        if (viewReceiver != null) {
            OFAApplication.getInstance().getBroadcastManager().unregisterReceiver(viewReceiver);
            viewReceiver = null;
        }
        super.onDestroyView();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_actionable, container, false);

        // Each view creation registers a receiver for "UpdateView"; it is unregistered in
        // onDestroyView.
        viewReceiver = new ViewReceiver();
        OFAApplication.getInstance().getBroadcastManager().registerReceiver(viewReceiver, new IntentFilter("UpdateView"));

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (CustomViewPager) view.findViewById(R.id.pager);
        viewPager.setPagingEnabled(false);

        // Using the child fragment manager ties the tab fragments to this fragment rather than to
        // the activity.
        adapter = new ActionableTabPagerAdapter(getChildFragmentManager(), getActivity());
        viewPager.setAdapter(adapter);
        // Creates one tab per adapter page; the tabs must exist before changeTabsFont walks them
        // on the next line.
        tabLayout.setupWithViewPager(viewPager);

        changeTabsFont(tabLayout);


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Refresh the tab that just became visible
                switch (position) {
                    case 0:
                        // The adapter may not have created a tab's fragment yet, so each call is
                        // guarded by a null check.
                        if (adapter.getFragmentActNow() != null)
                            adapter.getFragmentActNow().bindData();
                        break;
                    case 1:
                        if (adapter.getFragmentActLater() != null)
                            adapter.getFragmentActLater().bindData();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        FloatingActionButton assetList_fab = view.findViewById(R.id.act_fab);
        assetList_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // With no network nothing is fetched, and the tabs keep showing what the database
            // already holds.
            if (Utils.isNetworkAvailable()) {
                apiTokenCall();
            }
        } else {
            System.out.println("FragmentMy.setUserVisibleHint" + isVisibleToUser);
        }
    }


    /**
     * Depends on TabLayout's inner views: child 0 holds one ViewGroup per tab, and each TextView
     * inside a tab gets the regular font. If that structure differs, the casts throw
     * ClassCastException; a tab without a TextView child is left as it is.
     */
    private void changeTabsFont(TabLayout tabLayout) {
        // The font path comes from a string resource, and the font is loaded from assets again on
        // every call.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.FONT_PROXIMANOVAREGULAR));
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(font, Typeface.NORMAL);
                }
            }
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        return super.onOptionsItemSelected(item);
    }

    /**
     * First step of a two-call chain: the list request is only sent after this token request
     * returns a "Success" status.
     */
    public void apiTokenCall() {
        if(getActivity() != null){
            AppLog.d("This is called from " + FragmentActionable.class.getName());
            ApiManager.getApiInstance().getUser("31010").enqueue(new Callback<GetTokenResponse>() {
                @Override
                public void onResponse(Call<GetTokenResponse> call, Response<GetTokenResponse> response) {
                    // Read before the body because Retrofit leaves the body null for non-2xx
                    // responses, which the branches below rely on.
                    int statusCode = response.code();

                    getTokenResponse = response.body();
                    // The token is stored as the toString of the response object before
                    // apiActNowListCall, which reads it back through getStrToken.
                    if (statusCode == 200 && getTokenResponse != null && getTokenResponse.getStatus() != null && getTokenResponse.getStatus().equalsIgnoreCase("Success")) {
                        OFAApplication.getInstance().setStrToken(getTokenResponse.getResponseObject().toString());
                        apiActNowListCall();
                    } else if (getTokenResponse != null && "1001".equalsIgnoreCase(getTokenResponse.getReasonCode()) && "fail".equalsIgnoreCase(getTokenResponse.getStatus())) {
                        // The catch also covers a fragment that was detached while waiting, when
                        // getActivity() is null and starting an activity throws.
                        try {
                            Intent maintance = new Intent(getContext(), AppMaintenance.class);
                            startActivity(maintance);
                            getActivity().finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (statusCode == 404) {
                        try {
                            Intent maintance = new Intent(getContext(), AppMaintenance.class);
                            startActivity(maintance);
                            getActivity().finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetTokenResponse> call, Throwable t) {

                }
            });
        }
    }

    public void apiActNowListCall() {
        ActionableActNow actNow = new ActionableActNow();
        // Sends an empty last-sync time and "0" as the day count on each call, so requests differ
        // only in contact id and token.
        actNow.setContactId("" + OFAApplication.getInstance().getContactId());
        actNow.setLastSyncDateTime("");
        actNow.setNoofDays("0");

        // Both lists are reset before the request is sent, so they are empty while it is pending.
        actnowList = new ArrayList<>();
        actnowData = new ArrayList<>();

        ApiManager.getApiInstance().getActNowTrans("application/json", OFAApplication.getInstance().getStrToken(), "31010", "YOUR_APP_ID", "27827", actNow).enqueue(new Callback<ActionableActNowResponse>() {
            @Override
            public void onResponse(Call<ActionableActNowResponse> call, Response<ActionableActNowResponse> response) {
                int statusCode = response.code();
                // Returns early if the fragment detached while waiting, since the progress dialog,
                // database and toasts below all need the activity.
                if (getActivity() == null) {
                    return;
                }
                ((MainActivity) getActivity()).dismissProgressDialog();
                ActionableActNowResponse actNowResponse = response.body();

                if (statusCode == 200 && actNowResponse != null && actNowResponse.getStatus() != null && actNowResponse.getStatus().equalsIgnoreCase("Success")) {
                    // A successful but empty list neither writes to the database nor broadcasts,
                    // so the tabs keep what they showed.
                    if (actNowResponse.getResponseListObject() != null && actNowResponse.getResponseListObject().size() > 0) {

                        actnowData = actNowResponse.getResponseListObject();
                        if (actnowData != null && actnowData.size() > 0) {
                            // Written before the broadcast so that the tabs' bindData, run on
                            // "UpdateView", reads the database after this insert.
                            DatabaseManager.getInstance(getActivity()).insertTrxnListDataList(actnowData);
                        }
                        OFAApplication.getInstance().getBroadcastManager().sendBroadcast(new Intent("UpdateView"));

                    }
                } else {
                    // A failure with no body shows a generic reload message; otherwise the
                    // server's reason code itself becomes the toast text.
                    if (actNowResponse == null) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), actNowResponse.getReasonCode(), Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onFailure(Call<ActionableActNowResponse> call, Throwable t) {
                // The host is only touched while the fragment is attached; on a network failure
                // nothing else is shown.
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).dismissProgressDialog();
                }
            }
        });
    }

    public class ViewReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(getActivity() != null){
                // The counter changes only while the fragment is attached and menuItem is set; it
                // shows the application's unread notification count.
                if (intent.getAction().equalsIgnoreCase("UpdateView") && menuItem != null) {
                    txtNotificationCounter.setText(OFAApplication.getInstance().getUnreadNotificaitonCount() + "");
                }
            }
        }

    }


}
