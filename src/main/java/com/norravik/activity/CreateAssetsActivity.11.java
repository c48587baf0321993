package com.norravik.activity;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.model.response.AssetsRes;
import com.norravik.model.response.NomineeResponse;
import com.norravik.util.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateAssetsActivity extends BaseActivity {
    private Spinner spinnerholders;
    private ArrayAdapter<String> spinnernomineeadapter;

    Context context;
    List<String> defaultAdapter;
    /**
     * These four lists are static, so they are shared by every instance of this activity and
     * survive after one closes. Index i in each list describes the same nominee.
     */
    static List<String> nominee = new ArrayList<>();
    static List<String> nomineePartyID = new ArrayList<>();
    static List<String> nomineeRelationShip = new ArrayList<>();
    static List<String> nomineeCode = new ArrayList<>();
    private NomineeResponse networthTypeValue;
    private AssetsRes.ResponseListObject assetRes;

    /*
     * Loads the nominee list from the server, fills the nominee spinner and selects
     * the saved nominee; falls back to the default list when the request fails.
     */
    void apiNominee() {
        HashMap map = new HashMap<>();
        // All four lists are filled together and always have the same length, so checking one is
        // enough. They are cleared before the request so a reload does not append duplicates.
        if (nominee != null && nominee.size() > 0) {
            nominee.clear();
            nomineePartyID.clear();
            nomineeRelationShip.clear();
            nomineeCode.clear();
        }

        map.put("partyId", "" + OFAApplication.getInstance().getContactId());
        Call<NomineeResponse> call = ApiManager.getApiInstance().getNominee("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", map);

        call.enqueue(new Callback<NomineeResponse>() {
            @Override
            public void onResponse(Call<NomineeResponse> call, Response<NomineeResponse> response) {
                int statusCode = response.code();
                networthTypeValue = response.body();
                if (statusCode == 200 && networthTypeValue != null && networthTypeValue.getStatus() != null && networthTypeValue.getStatus().equalsIgnoreCase("Success")) {
                    // Each response item adds one entry to every list, keeping the indices
                    // aligned. The "" + prefix turns a null field into the text "null" instead of
                    // throwing.
                    for (NomineeResponse.ResponseListObjectBean bean : networthTypeValue.getResponseListObject()) {
                        nominee.add("" + bean.getNomineeName());
                        nomineePartyID.add("" + bean.getPartyId());
                        nomineeRelationShip.add("" + bean.getNomineeRelation());
                        nomineeCode.add("" + bean.getNomineeRelationId());
                    }


                    // The adapter is backed directly by the static nominee list, so later changes
                    // to that list show in the spinner.
                    ArrayAdapter adapter = new ArrayAdapter(CreateAssetsActivity.this, R.layout.simple_spinner_item, nominee);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    spinnerholders.setAdapter(adapter);
                    // A preselection is attempted only when the activity was opened with extras
                    // and an existing asset is being edited.
                    if (getIntent().getExtras() != null && assetRes != null) {
                        if (findID(nomineePartyID, "" + assetRes.getPartyAssetId()) != -1) {
                            spinnerholders.setSelection(findID(nomineePartyID, "" + assetRes.getPartyId()));
                        }
                    }
                } else {
                    // A non-success status still ends with the spinner showing the default list,
                    // whatever the follow-up call does.
                    if (Utils.isNetworkAvailable())
                        apiCallTermsAndCondition();

                    spinnernomineeadapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, defaultAdapter);
                    spinnernomineeadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerholders.setAdapter(spinnernomineeadapter);
                    spinnerholders.setDropDownVerticalOffset(80);
                }

                // The dialog is dismissed on both the success and the non-success paths.
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<NomineeResponse> call, Throwable t) {
                // A transport failure gets the same default list as a non-success status, plus a
                // message for the user.
                spinnernomineeadapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, defaultAdapter);
                spinnernomineeadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerholders.setAdapter(spinnernomineeadapter);
                spinnerholders.setDropDownVerticalOffset(80);

                dismissProgressDialog();
                Toast.makeText(CreateAssetsActivity.this, getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
            }
        });

    }
}
