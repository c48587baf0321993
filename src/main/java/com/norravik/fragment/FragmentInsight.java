/*
 * Shows knowledge-box items cached in the local database in a RecyclerView that switches between a
 * one-column list and a two-column grid, with search and a favorites toggle in the options menu.
 * On each resume it registers itself as MainActivity's task listener, shows the cached items, and
 * asks MainActivity for a token. When taskComplete is later called with tag getToken and success,
 * it fetches items from the API, stores them in the database and redisplays from there. A local
 * "UpdateView" broadcast refreshes the unread-notification counter, and resume and pause bracket a
 * screen-time analytics event.
 */
package com.norravik.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norravik.R;
import com.norravik.activity.MainActivity;
import com.norravik.activity.NotificationsActivity;
import com.norravik.adapter.AdapterKnowledge;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.response.KnowledgeBoxRes;
import com.norravik.util.Utils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentInsight extends Fragment implements OnTaskCompletionListener {

    private CustomTextView txtNoData, txtNotificationCounter;
    private RecyclerView recyclerView;
    private AdapterKnowledge adapterKnowledge;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    /**
     * True means the linear layout manager is active; the value is mirrored into the adapter
     * whenever it changes.
     */
    private boolean isList = true;

    /**
     * The notification menu item, null until the menu is created; the receiver checks it before
     * touching txtNotificationCounter, which is set in the same method.
     */
    MenuItem menuItem;
    /**
     * Wall-clock milliseconds as text, taken on resume and sent with the analytics event on pause.
     */
    private String start_time;
    private ViewReceiver viewReceiver;

    public FragmentInsight() {
    }

    public static FragmentInsight newInstance() {
        return new FragmentInsight();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_knowledge, container, false);
        init(view);
        // A receiver is registered each time the view is created and unregistered in
        // onDestroyView.
        viewReceiver = new ViewReceiver();
        OFAApplication.getInstance().getBroadcastManager().registerReceiver(
                viewReceiver, new IntentFilter("UpdateView"));
        return view;
    }

    @Override
    public void onDestroyView() {
        if (viewReceiver != null) {
            OFAApplication.getInstance().getBroadcastManager().unregisterReceiver(viewReceiver);
            viewReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_knowledgebox, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();
        MenuItemCompat.setActionView(searchItem, searchView);
        SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setTextColor(Color.WHITE);

        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                searchView.onActionViewCollapsed();
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filter.filter works on a background thread, so the item count is read 100 ms
                // later, giving the filter time to publish before the empty-state text is shown or
                // hidden.
                adapterKnowledge.getFilter().filter(s);
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (adapterKnowledge.getItemCount() > 0) {
                            txtNoData.setVisibility(View.GONE);
                        } else {
                            txtNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }, 100);
                return false;
            }
        });

        menuItem = menu.findItem(R.id.action_notification);
        // The item is hidden, but its counter is still filled so the broadcast receiver can keep
        // it current.
        menuItem.setVisible(false);
        final RelativeLayout notifCount = (RelativeLayout) menuItem.getActionView();
        txtNotificationCounter = (CustomTextView) notifCount.findViewById(R.id.counter);
        // Concatenating with "" turns the count into text; passing an int to setText would be
        // taken as a string resource id.
        txtNotificationCounter.setText("" + OFAApplication.getInstance().getUnreadNotificaitonCount());

        super.onCreateOptionsMenu(menu, inflater);
    }

    public class ViewReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (getActivity() != null) {
                // The action is matched ignoring case, and the getActivity check above skips
                // updates once the fragment is detached.
                if (intent.getAction().equalsIgnoreCase("UpdateView")) {
                    if (menuItem != null)
                        txtNotificationCounter.setText("" + OFAApplication.getInstance().getUnreadNotificaitonCount());
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_favorite:
                if (adapterKnowledge != null) {
                    if (adapterKnowledge.getItemCount() > 0) {
                        // The icon reflects the state being switched to: with favorites on, it
                        // becomes favorite_disable before toggling off; with no items it always
                        // shows favorite.
                        item.setIcon(adapterKnowledge.isFavorite ? R.drawable.favorite_disable : R.drawable.favorite);
                    } else {
                        item.setIcon(R.drawable.favorite);
                    }
                    // Toggling changes which items the adapter counts, so the empty-state text is
                    // rechecked afterwards.
                    adapterKnowledge.toggleFavorite();
                    if (adapterKnowledge.getItemCount() > 0) {
                        txtNoData.setVisibility(View.GONE);
                    } else {
                        txtNoData.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.action_list:
                isList = !isList;
                // Copied into the adapter before it is set again, so items are bound under the new
                // layout mode.
                adapterKnowledge.isList = isList;
                if (isList) {
                    item.setIcon(R.drawable.thumb);
                    recyclerView.setLayoutManager(linearLayoutManager);
                } else {
                    item.setIcon(R.drawable.list);
                    recyclerView.setLayoutManager(gridLayoutManager);
                }
                // Setting the adapter again after swapping layout managers makes the RecyclerView
                // recreate its item views.
                recyclerView.setAdapter(adapterKnowledge);
                break;
            case R.id.action_notification:
                Intent intent = new Intent(getActivity(), NotificationsActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void init(View view) {
        txtNoData = (CustomTextView) view.findViewById(R.id.frag_knowledge_txtNoData);
        recyclerView = (RecyclerView) view.findViewById(R.id.frag_knowledge_recyclerView);
        adapterKnowledge = new AdapterKnowledge(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // Two columns in grid mode; the linear manager is the starting layout, matching isList
        // being true.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapterKnowledge);
        // The adapter was just created, so this reflects only what its constructor holds;
        // displayDataFromDb rechecks on resume.
        if (adapterKnowledge.getItemCount() > 0) {
            txtNoData.setVisibility(View.GONE);
        } else {
            txtNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).taskCompletionListener = this;

        // Cached rows appear at once, before any network request finishes.
        displayDataFromDb();
        ((MainActivity) getActivity()).apiTokenCall();

        start_time = String.valueOf(System.currentTimeMillis());

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.setCurrentScreen(getActivity(), this.getClass().getSimpleName(), null);
        Log.d("FAnalytics", "setCurrentScreen: " + this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs the screen id together with the start time captured in onResume.
        Utils.logAnalyticsEvent(getActivity(), getResources().getString(R.string.screen_id_knowledge), start_time);
    }

    private void apiCallGetInsightData() {
        if (Utils.isNetworkAvailable()) {
            HashMap<String, String> params = new HashMap<>();
            // The contact id is turned into text by concatenation.
            params.put("partyId", OFAApplication.getInstance().getContactId() + "");
            Call<KnowledgeBoxRes> objCallGetQuestions = ApiManager.getApiInstance().getKnowledgeBox("application/json",
                    OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", params);
            objCallGetQuestions.enqueue(new Callback<KnowledgeBoxRes>() {
                @Override
                public void onResponse(Call<KnowledgeBoxRes> call, Response<KnowledgeBoxRes> response) {
                    // The response can arrive after the fragment has left its activity; returning
                    // here avoids using a null activity.
                    if (getActivity() == null) {
                        return;
                    }
                    int statusCode = response.code();
                    KnowledgeBoxRes objKnowledgeBoxRes = response.body();
                    // Success needs HTTP 200, a parsed body and a status equal to "Success"
                    // ignoring case.
                    if (statusCode == 200 && objKnowledgeBoxRes != null && objKnowledgeBoxRes.getStatus() != null && objKnowledgeBoxRes.getStatus().equalsIgnoreCase("Success")) {
                        if(objKnowledgeBoxRes.getResponseListObject()!=null){
                            DatabaseManager.getInstance(getActivity())
                                    .insertKnowledgeBox(objKnowledgeBoxRes.getResponseListObject());
                        }

                    } else if (objKnowledgeBoxRes != null) {
                        // Retrofit leaves body() null for non-2xx codes, so HTTP errors reach
                        // neither branch and only the redisplay below runs.
                        Toast.makeText(getActivity(), objKnowledgeBoxRes.getReasonCode(), Toast.LENGTH_SHORT).show();
                    }

                    // The database is the single source for display, so the list is re-read from
                    // it whether or not new items were stored.
                    displayDataFromDb();
                    ((MainActivity) getActivity()).dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<KnowledgeBoxRes> call, Throwable t) {
                    if (getActivity() == null) {
                        return;
                    }
                    ((MainActivity) getActivity()).dismissProgressDialog();
                    // Concatenation turns a null message into the text "null" instead of passing
                    // null to the toast.
                    Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Offline: the empty-state text follows whether cached items are showing.
            txtNoData.setVisibility(adapterKnowledge.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            Toast.makeText(getActivity(), getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    private void displayDataFromDb() {
        // Replaces the adapter's list with whatever the database holds and then refreshes the
        // empty-state text from the new count.
        List<KnowledgeBoxRes.ResponseListObjectBean> responseListObjectBeanList = DatabaseManager.getInstance(getActivity())
                .getKnowledgeBox();
        adapterKnowledge.setListKnowledgeResponse(responseListObjectBeanList);
        adapterKnowledge.notifyDataSetChanged();
        if (adapterKnowledge.getItemCount() > 0) {
            txtNoData.setVisibility(View.GONE);
        } else {
            txtNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void taskComplete(boolean flag, String tag, Object object) {
        // Tags other than getToken are ignored; a failed token only dismisses the progress dialog.
        if (tag.equalsIgnoreCase("getToken")) {
            if (flag) {
                apiCallGetInsightData();
            } else if (getActivity() != null) {
                ((MainActivity) getActivity()).dismissProgressDialog();
            }
        }
    }
}
