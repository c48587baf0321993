/*
 * Shows the ActNow detail rows returned by the local database for the ids of the stored ActLater
 * records, or an empty-state text when none are returned. onCreateView registers a ViewReceiver
 * for "UpdateView" and calls initUI, which sets up the RecyclerView and calls bindData. Unlike the
 * ActLater tab, bindData runs both database reads on whichever thread calls it and updates the
 * views right away. The empty-state view sits in a static field shared by all instances, and
 * onDestroyView clears it only when it still belongs to this instance's view.
 */
package com.norravik.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.util.Attributes;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norravik.R;
import com.norravik.adapter.AdapterFragmentActNow;
import com.norravik.application.OFAApplication;
import com.norravik.customview.CustomProgressDialog;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.request.ActLater;
import com.norravik.model.response.ActionableActNowResponse;
import com.norravik.model.response.ActionableResponseListObject;
import com.norravik.model.response.DBActNowDetail;
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FragmentActNow extends Fragment {

    public static boolean sortFlag;
    /**
     * Static, so it holds the view from the most recently created instance; cleared when that
     * instance's view is destroyed.
     */
    public static TextView tvEmptyView;
    FloatingActionButton assetList_fab;
    CustomProgressDialog progressDialog;
    View view;
    CustomTextView txtMessage;
    ActionableActNowResponse actNowResponse;
    private AdapterFragmentActNow mActNowAdapter;
    private RecyclerView mRecyclerView;
    private List<ActionableResponseListObject> actnowData;
    private Call<ActionableActNowResponse> actNowListResponseCall;
    private List<DBActNowDetail> actnowList;
    private String start_time;
    private ViewReceiver viewReceiver;

    private boolean isbackPress = false;

    /**
     * Prints a fixed marker to standard output each time an instance is built, including when the
     * system recreates the fragment.
     */
    public FragmentActNow() {
        System.out.println(">>>>>>>>>>>>>>FRGMNT.frgmntActNow<<<<<<<<<<<<<<<<<<<");
    }

    public static FragmentActNow newInstance() {

        FragmentActNow act = new FragmentActNow();

        return act;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_act_now_tab, container, false);
        OFAApplication.getInstance().setIsAppBackground(false);
        // Registered once per view creation and unregistered in onDestroyView.
        viewReceiver = new ViewReceiver();
        OFAApplication.getInstance().getBroadcastManager().registerReceiver(viewReceiver, new IntentFilter("UpdateView"));
        initUI(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (viewReceiver != null) {
            OFAApplication.getInstance().getBroadcastManager().unregisterReceiver(viewReceiver);
            viewReceiver = null;
        }
        // Clears the shared field only when it still points at this view's empty view, so
        // destroying an older instance does not null the view a newer instance has since stored
        // there.
        if (view != null && tvEmptyView != null && view.findViewById(R.id.actNow_empty_view) == tvEmptyView) {
            tvEmptyView = null;
        }
        super.onDestroyView();
    }

    private void initUI(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view_actNow);
        // On a first creation mActNowAdapter is still null, so the list has no adapter until
        // displayTransactions sets one.
        mRecyclerView.setAdapter(mActNowAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        tvEmptyView = (CustomTextView) view.findViewById(R.id.actNow_empty_view);

        // Runs after both views are assigned, because bindData sets their visibility at once.
        bindData();
    }


    @Override
    public void onPause() {
        super.onPause();
        Utils.logAnalyticsEvent(getActivity(), getResources().getString(R.string.screen_id_act_now), start_time);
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

    public void displayTransactions() {
        // Checks the list itself, so a direct call with no rows still falls back to the
        // empty-state text.
        if (actnowList != null && actnowList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            tvEmptyView.setVisibility(View.GONE);
            // A new adapter replaces the old one on each call, so every refresh rebuilds the whole
            // list.
            mActNowAdapter = new AdapterFragmentActNow(getActivity(), actnowList);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(mActNowAdapter);
            mActNowAdapter.setMode(Attributes.Mode.Single);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            tvEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs synchronously in three steps: read the ActLater records, collect their register ids,
     * then fetch the detail rows for those ids. Example: records with ids 12, 0 and 40 give
     * strTxnIds [12, 40].
     */
    public void bindData(){
        ArrayList<ActLater> actLaterList = DatabaseManager.getInstance(getActivity()).getActLater();
        ArrayList<Integer> strTxnIds = new ArrayList<>();
        // Collect the transactions already deferred to "act later"
        if (actLaterList != null && actLaterList.size() > 0){
            for (ActLater response : actLaterList){
                // Each record's model is cast to ActionableResponseListObject, so every stored
                // ActLater must hold that type or the cast throws and the refresh stops; an id of
                // 0 is skipped.
                if(((ActionableResponseListObject) response.getModel()).getOnlineChildTrxnRegisterId() != 0){
                    strTxnIds.add(((ActionableResponseListObject) response.getModel()).getOnlineChildTrxnRegisterId());
                }
            }

        }
        // Called even with an empty id list, which happens when no ActLater records exist or all
        // of their ids are 0.
        actnowList = DatabaseManager.getInstance(getActivity()).getActNowDetail(strTxnIds);

        // Repeats the emptiness test that displayTransactions also makes; null and empty both show
        // the empty-state text.
        if (actnowList != null && actnowList.size() > 0){
            displayTransactions();
        }else {
            mRecyclerView.setVisibility(View.GONE);
            tvEmptyView.setVisibility(View.VISIBLE);
        }
    }

    public class ViewReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The IntentFilter already limits delivery to "UpdateView"; this test repeats it
            // without regard to case.
            if (intent.getAction().equalsIgnoreCase("UpdateView")) {
                bindData();
            }
        }

    }


}
