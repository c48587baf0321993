/*
 * Shows the ActLater records read from the local database in a list, or an empty-state text when
 * there are none. onCreateView registers a ViewReceiver for the "UpdateView" local broadcast and
 * calls initUI, which wires the RecyclerView and calls bindData. bindData reads the records on a
 * worker thread and posts back to the UI thread, where displayTransactions builds a new adapter
 * over them. Each later "UpdateView" broadcast reruns bindData, and onResume and onPause bracket
 * the screen time sent to analytics.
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
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norravik.R;
import com.norravik.adapter.AdapterFragmentActLater;
import com.norravik.application.OFAApplication;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.request.ActLater;
import com.norravik.model.response.ActionableResponseListObject;
import com.norravik.util.Utils;

import java.util.List;

public class FragmentActLater extends Fragment {

    public static boolean sortFlag;
    View view;
    CustomTextView txtMessage;
    public TextView tvEmptyView;
    private AdapterFragmentActLater mActNowAdapter;
    private RecyclerView mRecyclerView;
    private List<ActionableResponseListObject> actnowData;
    /**
     * Written by the worker thread in bindData and read by the Runnable it posts to the UI thread;
     * each load replaces the whole list.
     */
    private List<ActLater> actLaterList;
    /**
     * Epoch milliseconds as a string, set in onResume and passed to the analytics event in
     * onPause.
     */
    private String start_time;
    private boolean isbackPress = false;
    private ViewReceiver viewReceiver;

    public static FragmentActLater newInstance() {
        FragmentActLater actLater = new FragmentActLater();
        return actLater;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_act_later_tab, container, false);
        OFAApplication.getInstance().setIsAppBackground(false);
        // A receiver is registered each time the view is created and unregistered in onDestroyView,
        // so one listener for "UpdateView" runs bindData on every broadcast.
        viewReceiver = new ViewReceiver();
        OFAApplication.getInstance().getBroadcastManager().registerReceiver(viewReceiver, new IntentFilter("UpdateView"));
        initUI(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check and the reset below make a second onDestroyView without a new
        // onCreateView do nothing instead of unregistering again.
        if (viewReceiver != null) {
            OFAApplication.getInstance().getBroadcastManager().unregisterReceiver(viewReceiver);
            viewReceiver = null;
        }
        super.onDestroyView();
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
    public void onPause() {
        super.onPause();
        Utils.logAnalyticsEvent(getActivity(), getResources().getString(R.string.screen_id_act_later), start_time);
    }

    private void initUI(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view_actLater);
        // On a first creation mActNowAdapter is still null, so the list has no adapter until
        // displayTransactions sets one.
        mRecyclerView.setAdapter(mActNowAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);

        // The cast requires the layout's empty view to be a CustomTextView.
        tvEmptyView = (CustomTextView) view.findViewById(R.id.actLater_empty_view);

        // Must come after both views are assigned, because the UI-thread step of bindData touches
        // mRecyclerView and tvEmptyView.
        bindData();
    }

    public void bindData(){
        // Load from the database off the UI thread, then update the views on it
        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                actLaterList = DatabaseManager.getInstance(getActivity()).getActLater();
                // If the fragment has been detached while the query ran, no UI update is posted
                // and the result stays only in the field.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null result and an empty list both lead to the empty-state text.
                            if(actLaterList != null && actLaterList.size() > 0){
                                displayTransactions();
                            }else {
                                mRecyclerView.setVisibility(View.GONE);
                                tvEmptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        });
        thread.start();


    }

    /**
     * Creates a new adapter over the current actLaterList on each call instead of updating the old
     * one, so each refresh rebuilds the whole list.
     */
    public void displayTransactions(){
        mRecyclerView.setVisibility(View.VISIBLE);
        tvEmptyView.setVisibility(View.GONE);
        mActNowAdapter = new AdapterFragmentActLater(getActivity(), actLaterList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mActNowAdapter);
        mRecyclerView.setVisibility(View.VISIBLE);
        mActNowAdapter.setMode(Attributes.Mode.Single);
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
