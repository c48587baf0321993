/*
 * Fetches push-notification details for the current contact from the API and shows them in a list,
 * or a "no record found" text when there are none or the request does not succeed. The request
 * runs once when the view is created and again on each swipe-to-refresh. Each successful non-empty
 * response builds a new adapter from the response list and puts it on the RecyclerView.
 */
package com.norravik.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norravik.R;
import com.norravik.adapter.AdapterNotificationAlert;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.model.response.PushNotificationDetailResponse;
import com.norravik.util.Utils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentNotificationAlert extends Fragment {
    RecyclerView recyclerView;
    AdapterNotificationAlert adapterNotificationAlert;
    Context mContext;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView noRecordfound;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_alert, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewAlert);
        noRecordfound = (TextView) view.findViewById(R.id.noRecordfound);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe);

        // Exceptions thrown while building or enqueuing the request are only logged, so the view
        // is still returned.
        try {
            getPushNotificationDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    getPushNotificationDetails();
                    // enqueue returns at once, so the refresh spinner is cleared before the
                    // response arrives rather than when it is handled.
                    swipeRefreshLayout.setRefreshing(false);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        return view;
    }

    public void getPushNotificationDetails() {
        HashMap<String, String> map = new HashMap<>();
        // The contact id is sent as its int value in decimal text.
        map.put("notifyPartyID", String.valueOf((OFAApplication.getInstance().getContactId()).intValue()));
        map.put("lastSyncDateTime","");
        Call<PushNotificationDetailResponse> objCall = ApiManager.getApiInstance().
                getPushNotificationDetails("application/json", OFAApplication.getInstance().getStrToken(),
                        "31010", "00:0a:95:9d:68:16", "27827", map);
        objCall.enqueue(new Callback<PushNotificationDetailResponse>() {
            @Override
            public void onResponse(Call<PushNotificationDetailResponse> call, Response<PushNotificationDetailResponse> response) {
                // Guards against a response that arrives after the fragment has left its activity.
                if (getActivity() == null) {
                    return;
                }
                int statusCode = response.code();
                PushNotificationDetailResponse objPushnotificationDetailResponse = response.body();
                // The status is compared to "success" ignoring case, and only with HTTP 200 and a
                // parsed body.
                if (statusCode == 200 &&
                        objPushnotificationDetailResponse != null && objPushnotificationDetailResponse.getStatus() != null
                        && objPushnotificationDetailResponse.getStatus().equalsIgnoreCase("success")) {
                    if (objPushnotificationDetailResponse.getResponseListObject().size() != 0) {
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        recyclerView.setLayoutManager(mLayoutManager);
                        // A fresh adapter replaces any earlier one, so each refresh shows exactly
                        // the latest response list.
                        adapterNotificationAlert = new AdapterNotificationAlert(getActivity(), response.body().getResponseListObject());
                        recyclerView.setAdapter(adapterNotificationAlert);
                        recyclerView.setVisibility(View.VISIBLE);
                        noRecordfound.setVisibility(View.GONE);
                    } else {
                        // After an empty result the list stays hidden until a later non-empty
                        // refresh shows it again.
                        recyclerView.setVisibility(View.GONE);
                        noRecordfound.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Only the empty text is shown here; the list keeps its earlier visibility and
                    // items, so previous results can stay on screen beneath it.
                    noRecordfound.setVisibility(View.VISIBLE);
                    Utils.showAToast(getActivity(), getActivity().getString(R.string.msg_reaload_dashboard));
                }
            }

            @Override
            public void onFailure(Call<PushNotificationDetailResponse> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                // A network failure only shows a toast; the list and the empty text keep their
                // current state.
                Utils.showAToast(getActivity(), getActivity().getString(R.string.msg_reaload_dashboard));
            }
        });

    }


}
