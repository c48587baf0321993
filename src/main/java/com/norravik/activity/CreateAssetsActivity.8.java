package com.norravik.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextView;
import com.norravik.model.response.AssetsRes;
import com.norravik.model.response.NetworthTypeValue;
import com.norravik.model.response.ShareResponse;
import com.norravik.util.Utils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for creating or editing an asset. When the launching intent carries extras, the screen is
 * in edit mode and assetRes is expected to hold the asset being edited; every getExtras() check
 * below relies on that pairing.
 */
public class CreateAssetsActivity extends BaseActivity  {
    private CustomEdittext edtxtt6;
    private ArrayAdapter<String> spinnershareTypeAdapter, spinnerassetTypeAdapter;
    Context context;
   private ArrayList<String> shareName, shareProductCode, shareNAV, assetType, assetTypeCode;
    private Spinner spinnerassettype, spinnercompanyname;
    private String strMainType;
    private LinearLayout schemell;
    private CustomTextView spinnertypetxt2, spinnertypetxt3;
    private Spinner spinneroptions, spinnerCategory;
    /**
     * Asset type ids grouped by the top-level spinner entry they belong to. In edit mode an id
     * found in one of these arrays decides which entry is preselected, so a new id must be added
     * to the right array or the spinner stays on its first item.
     */
    String[] strArryPropertyId = {"48093","48094","48095","48096"};
    String[] strCashTypeId = {"48052","48064","48065"};
    String[] strComodityTypeId = {"48080","48081","48082","48083","48084"};
    String[] strFixedIncomeInsTypeId = {"48014","48011","48053"};
    String[] strBondsTypeId = {"48067","48068","48069","48070","48071","48079"};
    String[] strPOstalSchemeTYpeId = {"48078","48072","48073","48074","48075","48008","48086","48077","48012","48062","48076"};
List<String>defaultAdapter;

private  AssetsRes.ResponseListObject assetRes;

    /**
     * Loads the top-level asset types into spinnerassettype and wires its selection handling. The
     * assetType and assetTypeCode lists are filled in step, so index i of one always matches index
     * i of the other; the selection listener depends on that.
     */
    void apiAssetType() {
        // Lists are cleared before reloading so repeated calls do not append duplicate entries.
        // Both lists are cleared together to keep their indexes aligned.
        if (assetType != null && assetType.size() > 0) {
            assetType.clear();
            assetTypeCode.clear();
        }
        HashMap<String, String> mapParam = new HashMap();
        mapParam.put("codeTypeId", "47");
        mapParam.put("mappedValue3", "0");
        Call<NetworthTypeValue> callPOST = ApiManager.getApiInstance().getNetworthTypeValues("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", mapParam);
        callPOST.enqueue(new Callback<NetworthTypeValue>() {
            @Override
            public void onResponse(Call<NetworthTypeValue> call, Response<NetworthTypeValue> response) {
                dismissProgressDialog();
                int statusCode = response.code();
                NetworthTypeValue networthTypeValue = response.body();

                // Only a 200 with a non-null body whose status reads "Success" (in any letter
                // case) counts as a result; anything else falls through to the fallback adapter
                // below.
                if (statusCode == 200 && networthTypeValue != null && networthTypeValue.getStatus() != null && networthTypeValue.getStatus().equalsIgnoreCase("Success")) {
                        for (NetworthTypeValue.ResponseListObjectBean it : networthTypeValue.getResponseListObject()) {
                            assetType.add("" + it.getCodeValue());
                            assetTypeCode.add("" + it.getCodeValueId());
                        }
                        spinnerassetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, assetType);
                        spinnerassetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerassettype.setAdapter(spinnerassetTypeAdapter);
                        spinnerassettype.setDropDownVerticalOffset(80);
                        // Preselection only happens in edit mode. The checks are not exclusive, so
                        // if an id appeared in more than one group the later setSelection would
                        // win.
                        if (getIntent().getExtras() != null && Arrays.asList(strArryPropertyId).contains(""+assetRes.getAssetTypeId())) {
                            spinnerassettype.setSelection(findID(assetType, "Property"));

                        }
                        // A single id, 48090, maps to the mutual fund entry, so it is compared
                        // directly instead of through an array.
                        if (getIntent().getExtras()!=null && (""+assetRes.getAssetTypeId()).equalsIgnoreCase("48090"))
                        {
                            spinnerassettype.setSelection(findID(assetType, "Mutual Fund"));
                        }
                        if (getIntent().getExtras()!=null && Arrays.asList(strComodityTypeId).contains(""+assetRes.getAssetTypeId()))
                        {
                            spinnerassettype.setSelection(findID(assetType, "Commodities"));
                        }
                        if (getIntent().getExtras()!=null && (Arrays.asList(strPOstalSchemeTYpeId).contains(""+assetRes.getAssetTypeId())
                                || Arrays.asList(strFixedIncomeInsTypeId).contains(""+assetRes.getAssetTypeId())
                                || Arrays.asList(strBondsTypeId).contains(""+assetRes.getAssetTypeId())
                                || Arrays.asList(strCashTypeId).contains(""+assetRes.getAssetTypeId())))
                        {
                            spinnerassettype.setSelection(findID(assetType, "Fixed Asset"));
                        }
                        // The listener is attached after the preselection above. On Android the
                        // spinner still reports its initial selection once layout happens, so the
                        // matching API calls still run for the edit-mode preselection.
                        spinnerassettype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int topos, long id) {
                                // In create mode a selection also sets strMainType and reshapes
                                // the form through setToUI. In edit mode only the data for the
                                // chosen type is fetched, so the form layout prepared for the
                                // edited asset is left as it is.
                                if(getIntent().getExtras()==null) {
                                    // topos indexes assetTypeCode, which is valid only while it
                                    // was filled in step with the adapter's assetType list.
                                    switch (assetTypeCode.get(topos)) {
                                        case "47021":
                                            strMainType = "comodities";
                                            setToUI("comodities");
                                            apiFixedAsset("47021", "0");
                                            break;

                                        case "47002":
                                            // Types bnifit: Share
                                            strMainType = "Shares";
                                            setToUI("Shares");
                                            apiGetShare();
                                            break;

                                        // This type toggles the views directly and leaves
                                        // strMainType unchanged, unlike the other cases.
                                        case "47003":
                                            spinnerCategory.setVisibility(View.VISIBLE);
                                            spinneroptions.setVisibility(View.VISIBLE);
                                            spinnertypetxt2.setVisibility(View.VISIBLE);
                                            spinnertypetxt3.setVisibility(View.VISIBLE);
                                            schemell.setVisibility(View.GONE);
                                            apiFixedAsset("47003", "0");


                                            break;


                                        case "47022":
                                            //Types bnifit: Mutual Fund
                                            strMainType = "Mutual Fund";
                                            setToUI("Mutual Fund");
                                            apiFixedAsset("47022", "0");
                                            // Mutual funds need both the type-specific list and
                                            // the AMC list, so two requests are started.
                                            callApiAMC();
                                            break;

                                        case "47023":
                                            //Property
                                            strMainType = "Property";
                                            setToUI("Property");
                                            apiFixedAsset("47023", "0");
                                            break;

                                        default:
                                            break;
                                    }
                                }

                                else
                                {
                                    switch (assetTypeCode.get(topos)) {
                                        case "47021":

                                            apiFixedAsset("47021", "0");
                                            break;

                                        case "47002":
                                            // Types bnifit: Share
                                            apiGetShare();
                                            break;

                                        case "47003":

                                            apiFixedAsset("47003", "0");


                                            break;


                                        case "47022":
                                            //Types bnifit: Mutual Fund

                                            apiFixedAsset("47022", "0");
                                            callApiAMC();
                                            break;

                                        case "47023":
                                            //Property
                                            apiFixedAsset("47023", "0");
                                            break;

                                        default:
                                            break;
                                    }
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                } else {
                    // default
                    if (Utils.isNetworkAvailable())
                        apiCallTermsAndCondition();

                    // Fallback when the response is not a success: the spinner shows
                    // defaultAdapter so it is never left without an adapter. No item listener is
                    // attached on this path, so picking a fallback entry triggers nothing.
                    spinnerassetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, defaultAdapter);
                    spinnerassetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerassettype.setAdapter(spinnerassetTypeAdapter);
                    spinnerassettype.setDropDownVerticalOffset(80);
                }
            }

            @Override
            public void onFailure(Call<NetworthTypeValue> call, Throwable t) {
                // default
                spinnerassetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, defaultAdapter);
                spinnerassetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerassettype.setAdapter(spinnerassetTypeAdapter);
                spinnerassettype.setDropDownVerticalOffset(80);

                dismissProgressDialog();
                Toast.makeText(CreateAssetsActivity.this, getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads the share list into spinnercompanyname and fills the NAV field from the selected
     * share. shareName, shareProductCode and shareNAV are filled in step, so a spinner position
     * indexes all three.
     */
    void apiGetShare() {
        // shareNAV is null-checked on its own because it may not exist even when the other two
        // lists do. The add loop below still assumes it exists.
        if (shareName != null && shareName.size() > 0) {
            shareName.clear();
            shareProductCode.clear();
            if (shareNAV != null)
                shareNAV.clear();
        }
        HashMap<String, String> mapParam = new HashMap();
        mapParam.put("productName", "go");
        mapParam.put("exchangeId", "0");
        mapParam.put("contactId", "" + OFAApplication.getInstance().getContactId());
        Call<ShareResponse> callPOST = ApiManager.getApiInstance().getShareCategory("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", mapParam);
        callPOST.enqueue(new Callback<ShareResponse>() {
            @Override
            public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
                dismissProgressDialog();
                int statusCode = response.code();
                ShareResponse tosResponse = response.body();

                if (statusCode == 200 && tosResponse != null && tosResponse.getStatus() != null && tosResponse.getStatus().equalsIgnoreCase("Success")) {
                    for (ShareResponse.ResponseListObjectBean it : tosResponse.getResponseListObject()) {
                        shareName.add("" + it.getProductName());
                        shareProductCode.add("" + it.getProductID());
                        shareNAV.add("" + it.getNav());
                    }
                    spinnershareTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, shareName);
                    spinnershareTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnercompanyname.setAdapter(spinnershareTypeAdapter);
                    spinnercompanyname.setDropDownVerticalOffset(80);

                    if (getIntent().getExtras() != null)
                        if (findID(shareName, assetRes.getProductName()) != -1) {
                            spinnercompanyname.setSelection(findID(shareName, assetRes.getProductName()));

                        }
                    spinnercompanyname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int topos, long id) {
                            // The NAV is shown as text, already turned into a string when the list
                            // was filled, so a missing NAV appears as "null".
                            edtxtt6.setText(shareNAV.get(topos));

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } else {
                    // default
                    if (Utils.isNetworkAvailable())
                        apiCallTermsAndCondition();

                    // Fallback when the response is not a success: the company spinner gets
                    // defaultAdapter with no listener, so edtxtt6 is not filled in on this path.
                    spinnershareTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, defaultAdapter);
                    spinnershareTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnercompanyname.setAdapter(spinnershareTypeAdapter);
                    spinnercompanyname.setDropDownVerticalOffset(80);
                }
            }

            @Override
            public void onFailure(Call<ShareResponse> call, Throwable t) {
                // default
                spinnershareTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, defaultAdapter);
                spinnershareTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnercompanyname.setAdapter(spinnershareTypeAdapter);
                spinnercompanyname.setDropDownVerticalOffset(80);

                dismissProgressDialog();
                Toast.makeText(CreateAssetsActivity.this, getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
            }
        });
    }
}
