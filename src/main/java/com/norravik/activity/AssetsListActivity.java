/*
 * Lists the folios behind a tapped chart part, grouped by contact in one ordered map. onCreate
 * fills the map from the local database, shows it at once and, when online, starts a token
 * request. taskComplete, run because this activity is its own task listener, sends one assetList
 * request per contact in the map. Each successful reply is written back to the database, replaces
 * that contact's entry and calls bindList again. bindList always builds a new adapter from the
 * whole map and re-applies the current search text and sort, so the user's filter and order
 * survive every refresh.
 */
package com.norravik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.ChartClick;
import com.norravik.R;
import com.norravik.adapter.AssetsListRecyclerviewAdapter;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.response.AssetsListResponse;
import com.norravik.model.response.FamilyMemberPortfolioDatum;
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The folios behind a tap on the portfolio chart (extra "Data", a ChartClick): all of them for the
 * centre, or those of one asset class for a slice; from the dashboard ("My") the household's it sums
 * (the owner and the portfolio reply's family members), from the family view one person's. Cached
 * lists first, then the server's; search by scheme or folio, sort by XIRR; a row opens AssetDetailActivity.
 */
public class AssetsListActivity extends BaseActivity implements OnTaskCompletionListener {

    public TextView tvEmptyView;
    public RecyclerView mRecyclerView;
    private ChartClick chartClick;
    /**
     * Keyed by contact id. LinkedHashMap keeps the tapped contact first and the family members in
     * reply order, and a later put for an existing key keeps its place, so refreshed rows don't
     * move between groups. A member whose id equals the tapped contact's shares one entry with it.
     * Values may be null when nothing is cached.
     */
    private final Map<Integer, AssetsListResponse> lists = new LinkedHashMap<>();
    private AssetsListRecyclerviewAdapter adapter;
    /**
     * sortAscending names the direction of the next click, not the current order. sortApplied
     * stays false until the first click, so a rebind never sorts a list the user left unsorted.
     */
    private boolean sortAscending = true;
    private boolean sortApplied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);
        setContentView(R.layout.activity_assets_list);

        if (Utils.isDeviceRooted()) {
            Utils.showAlertDialogAndExitApp(this);
            return;
        }
        OFAApplication.getInstance().setIsAppBackground(false);
        taskCompletionListener = this;
        chartClick = (ChartClick) getIntent().getSerializableExtra("Data");

        // The tapped contact's cached folios go in first, looked up by the asset-class id in
        // partId.
        lists.put(chartClick.getContactId(), DatabaseManager.getInstance(this).getAssetListData(chartClick.getContactId(), chartClick.getPartId()));
        if ("My".equals(chartClick.getStrIntent())) {
            // Only from the dashboard: the family members come from the first object of the cached
            // portfolio reply, and each is added with its own cached list under the same partId.
            for (FamilyMemberPortfolioDatum member : OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData()) {
                lists.put(member.getContactId(), DatabaseManager.getInstance(this).getAssetListData(member.getContactId(), chartClick.getPartId()));
            }
        }
        setUpToolBar();
        initView();
        // Cached data is shown before any network call, so an offline open still lists folios or
        // shows the empty view.
        bindList();
        if (Utils.isNetworkAvailable()) {
            showProgressDialog(this, "Loading...", "");
            apiTokenCall();
        }
    }

    private void setUpToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_button);
        // For the centre the title is the person's name; for a slice it is the asset-class name,
        // e.g. "Equity".
        toolbar.setTitle("Center".equalsIgnoreCase(chartClick.getStrIntentFor())
                ? chartClick.getContactName() : chartClick.getStrIntentFor());
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        tvEmptyView = (TextView) findViewById(R.id.empty_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.assetsRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        ((CustomTextView) findViewById(R.id.txtAssetsCurrentValue)).setText(chartClick.getStrCurrentValue());
        ((CustomTextView) findViewById(R.id.txtAssetsInvestedValue)).setText(chartClick.getStrInvestedValue());
        CustomTextView txtGainLoss = (CustomTextView) findViewById(R.id.txtAssetsGainLoss);
        // Example: a returns value of "1,200" and a percentage of "4.5" give "1,200 (4.5%)". The
        // up arrow shows when isCheckLostGain is true, the down arrow for a loss.
        txtGainLoss.setText(chartClick.getStrReturnsValue() + " (" + chartClick.getStrReturnsPercentageValue() + "%)");
        txtGainLoss.setCompoundDrawablesWithIntrinsicBounds(chartClick.isCheckLostGain() ? R.drawable.up_icon : R.drawable.down_icon, 0, 0, 0);

        EditText edtSearch = (EditText) findViewById(R.id.edtSearchFolio);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter is null only before the first bindList, so early typing is not lost:
                // bindList reads the field's text when it builds the adapter.
                if (adapter != null) {
                    adapter.filter(s.toString());
                }
            }
        });

        final CustomTextView txtSort = (CustomTextView) findViewById(R.id.txtSortXirr);
        txtSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) {
                    return;
                }
                // Trace: the first click, with sortAscending true, calls sorting(), shows the up
                // arrow and flips the flag to false. The second click calls sortingNew(), shows
                // the down arrow and flips it back.
                if (sortAscending) {
                    adapter.sorting();
                } else {
                    adapter.sortingNew();
                }
                txtSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, sortAscending ? R.drawable.up_icon : R.drawable.down_icon, 0);
                sortAscending = !sortAscending;
                sortApplied = true;
            }
        });
    }

    /**
     * Shows the folios of the tapped asset class ("Center" shows them all), each person's in turn.
     */
    private void bindList() {
        List<AssetsListResponse.ResponseListObjectBean> folios = new ArrayList<>();
        for (AssetsListResponse response : lists.values()) {
            if (response != null && response.getResponseListObject() != null) {
                String category = chartClick.getStrIntentFor();
                for (AssetsListResponse.ResponseListObjectBean folio : response.getResponseListObject()) {
                    // "Center" takes every folio. Otherwise the category is compared
                    // case-insensitively, and a null category matches nothing.
                    if ("Center".equalsIgnoreCase(category) || (category != null && category.equalsIgnoreCase(folio.getCategory()))) {
                        folios.add(folio);
                    }
                }
            }
        }
        // The empty view shows when no contact has a matching folio, including when every map
        // entry is null.
        tvEmptyView.setVisibility(folios.isEmpty() ? View.VISIBLE : View.GONE);
        adapter = new AssetsListRecyclerviewAdapter(this, folios, chartClick.getContactId(), chartClick.getPartId());
        String query = ((EditText) findViewById(R.id.edtSearchFolio)).getText().toString();
        if (!query.isEmpty()) {
            adapter.filter(query);
        }
        if (sortApplied) {
            // Re-applies the last click. The flag was flipped after that click, so false means
            // sorting() was the last call and true means sortingNew().
            if (sortAscending) {
                adapter.sortingNew();
            } else {
                adapter.sorting();
            }
        }
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void taskComplete(boolean isSuccess, String taskName, Object result) {
        if (!isSuccess) {
            dismissProgressDialog();
            return;
        }
        // One request per key. Replies arrive independently and in any order, and each one rebinds
        // the list on its own.
        for (final Integer contactId : lists.keySet()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("partyId", "" + chartClick.getPartId());
            params.put("contactId", "" + contactId);
            params.put("lastSyncDateTime", "");
            ApiManager.getApiInstance().assetList("application/json", OFAApplication.getInstance().getStrToken(), "31010",
                    "00:0a:95:9d:68:16", "27827", params).enqueue(new Callback<AssetsListResponse>() {
                @Override
                public void onResponse(Call<AssetsListResponse> call, Response<AssetsListResponse> response) {
                    // The progress dialog is dismissed by whichever reply arrives first.
                    dismissProgressDialog();
                    AssetsListResponse body = response.body();
                    // Only a 200 with status "Success" (in any case) replaces a contact's list.
                    // Any other reply leaves the cached rows on screen with no message.
                    if (response.code() == 200 && body != null && body.getStatus() != null && body.getStatus().equalsIgnoreCase("Success")) {
                        // Saved under the contact id and partId that onCreate reads by, so the
                        // next open starts from this reply.
                        DatabaseManager.getInstance(AssetsListActivity.this).insertAssetListData(body, contactId, chartClick.getPartId());
                        lists.put(contactId, body);
                        bindList();
                    }
                }

                @Override
                public void onFailure(Call<AssetsListResponse> call, Throwable t) {
                    dismissProgressDialog();
                    // A failure for any one contact shows the reload message; the rows already
                    // shown stay.
                    Utils.showAToast(AssetsListActivity.this, getString(R.string.msg_reaload_dashboard));
                }
            });
        }
    }

    /**
     * AssetDetailActivity's Home answers RESULT_OK: this list closes too, back to the dashboard.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse slide instead of the default transition.
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }
}
