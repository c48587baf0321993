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
import com.norravik.customview.CustomTextInputLayout;
import com.norravik.model.response.AssetsRes;
import com.norravik.model.response.FixedAssetTypeResponse;
import com.norravik.util.Utils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateAssetsActivity extends BaseActivity {
    private Spinner spinnerCategory;
    private Spinner spinneroptions;
    private CustomEdittext currentEditText;
    private CustomEdittext matureValueEdtxt;
    private CustomEdittext investmentDateEdtxt;
    private CustomEdittext tenureEdtxt;
    private CustomEdittext investmentAmoutEdtxt2;
    private CustomEdittext investmentAmoutEdtxt;
    private CustomEdittext interestRateEdtxtt;
    private Spinner spinnerfreqInetest;
    private Spinner spinnerpayOut;
    private CustomEdittext investmentMonthAmoutEdtxt;
    private CustomEdittext currentValueEdtxtt;
    private LinearLayout frequecyLayout;
    private LinearLayout payOutLayout;
    private LinearLayout investmentMonthAmoutLayout;
    private CustomTextInputLayout investmentAmoutTxtview2;
    private CustomTextInputLayout investmentAmoutTxtview;
    Context context;
    private ArrayAdapter<String> spinnerFixedAssetTypeAdapter;
    private ArrayAdapter<String> spinnerFixedSubAssetTypeAdapter;
    private ArrayList<String> fixedAssetName;
    private ArrayList<String> fixedAssetCode;
    private ArrayList<String> fixedSubAssetName;
    private ArrayList<String> fixedSubAssetCode;
    private String strMainType;
    String[] strCashTypeId = {"48052", "48064", "48065"};
    String[] strFixedIncomeInsTypeId = {"48014", "48011", "48053"};
    String[] strBondsTypeId = {"48067", "48068", "48069", "48070", "48071", "48079"};
    String[] strPOstalSchemeTYpeId = {"48078", "48072", "48073", "48074", "48075", "48008", "48086", "48077", "48012", "48062", "48076"};
    String[] postalScheme = {"48073", "48008", "48012", "48062"};
    private AssetsRes.ResponseListObject assetRes;
    private ArrayList<String> frequencyTypeCode;
    private ArrayList<String> payOutTypeCode;
    List<String> defaultAdapter;

    // Loads the asset categories or sub-types for the given parent code and mapped value
    // and fills the matching spinner with them.
    void apiFixedAsset(String parentCode, String mappedId) {
        HashMap<String, String> body = new HashMap<>();
        body.put("parentCodeValueId", parentCode);
        body.put("mappedValue3", mappedId);
        ApiManager.getApiInstance()
                .getFixedAssetCategory(
                        "application/json",
                        OFAApplication.getInstance().getStrToken(),
                        "31010",
                        "00:0a:95:9d:68:16",
                        "27827",
                        body
                ).enqueue(new Callback<FixedAssetTypeResponse>() {
            @Override
            public void onResponse(Call<FixedAssetTypeResponse> call, Response<FixedAssetTypeResponse> response) {
                dismissProgressDialog();
                final int status = response.code();
                FixedAssetTypeResponse fixedAssetTypeResponse = response.body();
                try {
                    // The status test is ORed with the body's own "Success" flag, so a non-200
                    // reply with a body still counts as success; a null body on a non-200 reply
                    // throws inside this try and is only printed, leaving both spinners unchanged.
                    if ((status == 200 && fixedAssetTypeResponse != null) || (fixedAssetTypeResponse.getStatus() != null && fixedAssetTypeResponse.getStatus().equalsIgnoreCase("Success"))) {
                        // Each branch is keyed on the exact parentCode and mappedId pair passed
                        // in; a pair not listed here falls through every branch and leaves the
                        // spinners untouched.
                        if (parentCode.equalsIgnoreCase("47003") && mappedId.equalsIgnoreCase("0")) {
                            // Name and code lists are cleared and refilled together so that a
                            // spinner position indexes the same entry in both; the listeners below
                            // read codes by position.
                            if (fixedAssetName != null && fixedAssetName.size() > 0) {
                                fixedAssetName.clear();
                                fixedAssetCode.clear();
                            }
                            // If the response list is empty, the spinner gets an empty adapter and
                            // no selection event fires, so the sub-type request is never made.
                            for (FixedAssetTypeResponse.ResponseListObjectBean responseListObjectBean : fixedAssetTypeResponse.getResponseListObject()) {
                                fixedAssetName.add(responseListObjectBean.getCodeValue() + "");
                                fixedAssetCode.add(responseListObjectBean.getCodeValueId() + "");
                            }
                            spinnerFixedAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, fixedAssetName);
                            spinnerFixedAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerCategory.setAdapter(spinnerFixedAssetTypeAdapter);
                            // The 80 pixel offset drops the list below the spinner; every adapter
                            // swap below resets the same offset.
                            spinnerCategory.setDropDownVerticalOffset(80);
                            // Intent extras mean an existing asset is being edited. The saved
                            // sub-type id is mapped back to its top-level category code, e.g. a
                            // saved id of 48070 is in strBondsTypeId, so category 48013 is
                            // selected. An id that is in no list leaves the default first item.
                            if (((CreateAssetsActivity.this).getIntent().getExtras() != null)) {
                                // This reads assetRes without a null check, so whenever extras are
                                // present assetRes must already be set before this response
                                // arrives.
                                if (Arrays.asList(strBondsTypeId).contains(assetRes.getAssetTypeId() + "")) {
                                    spinnerCategory.setSelection(findID(fixedAssetCode, "48013"));
                                } else if (Arrays.asList(strPOstalSchemeTYpeId).contains(assetRes.getAssetTypeId() + "")) {
                                    spinnerCategory.setSelection(findID(fixedAssetCode, "48087"));
                                } else if (Arrays.asList(strCashTypeId).contains(assetRes.getAssetTypeId() + "")) {
                                    spinnerCategory.setSelection(findID(fixedAssetCode, "48088"));
                                } else if (Arrays.asList(strFixedIncomeInsTypeId).contains(assetRes.getAssetTypeId() + "")) {
                                    spinnerCategory.setSelection(findID(fixedAssetCode, "48089"));
                                } else if ((assetRes.getAssetTypeId() + "").equalsIgnoreCase("48090")) {
                                    spinnerCategory.setSelection(findID(fixedAssetCode, "48090"));
                                }
                            }

                            // The listener is attached after setSelection, but Android still
                            // reports the initial or programmatic selection once layout happens,
                            // so it normally runs once on its own and requests the sub-types.
                            spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    Bundle bundle = (CreateAssetsActivity.this).getIntent().getExtras();
                                    // Both arms of this if do the same thing, except that the
                                    // no-extras arm leaves strMainType unchanged for 48089. Any
                                    // change to the category switch has to be made in both.
                                    if ((bundle == null) && (fixedAssetCode.size() > 0)) {
                                        // Each category sets strMainType and the UI mode first,
                                        // then requests its sub-types, which re-enters this method
                                        // under the 47003 branch for that code.
                                        switch (fixedAssetCode.get(position)) {
                                            case "48013":
                                                strMainType = "Bonds";
                                                setToUI("Bonds");
                                                apiFixedAsset("47003", "48013");
                                                break;
                                            case "48087":
                                                strMainType = "Postal";
                                                setToUI("Postal");
                                                apiFixedAsset("47003", "48087");
                                                break;
                                            case "48088":
                                                strMainType = "Cash";
                                                setToUI("Cash");
                                                apiFixedAsset("47003", "48088");
                                                break;
                                            case "48089":
                                                setToUI("Fixed Asset");
                                                apiFixedAsset("47003", "48089");
                                                break;
                                            case "48090":
                                                strMainType = "Mutual Fund";
                                                setToUI("Mutual Fund");
                                                apiFixedAsset("47003", "48090");
                                                break;
                                            default:
                                                break;
                                        }
                                    } else {
                                        switch (fixedAssetCode.get(position)) {
                                            case "48013":
                                                strMainType = "Bonds";
                                                setToUI("Bonds");
                                                apiFixedAsset("47003", "48013");
                                                break;
                                            case "48087":
                                                strMainType = "Postal";
                                                setToUI("Postal");
                                                apiFixedAsset("47003", "48087");
                                                break;
                                            case "48088":
                                                strMainType = "Cash";
                                                setToUI("Cash");
                                                apiFixedAsset("47003", "48088");
                                                break;
                                            case "48089":
                                                strMainType = "Fixed Asset";
                                                setToUI(strMainType);
                                                apiFixedAsset("47003", "48089");
                                                break;
                                            case "48090":
                                                strMainType = "Mutual Fund";
                                                setToUI("Mutual Fund");
                                                apiFixedAsset("47003", "48090");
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
                        } else if (parentCode.equalsIgnoreCase("47003") && mappedId.equalsIgnoreCase("48089")) {
                            // These lists are cleared without a null check, so fixedSubAssetName
                            // and fixedSubAssetCode must be created before the first sub-type
                            // response.
                            fixedSubAssetName.clear();
                            fixedSubAssetCode.clear();
                            for (FixedAssetTypeResponse.ResponseListObjectBean responseListObjectBean : fixedAssetTypeResponse.getResponseListObject()) {
                                fixedSubAssetName.add(responseListObjectBean.getCodeValue() + "");
                                fixedSubAssetCode.add(responseListObjectBean.getCodeValueId() + "");
                            }
                            spinnerFixedSubAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, fixedSubAssetName);
                            spinnerFixedSubAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinneroptions.setAdapter(spinnerFixedSubAssetTypeAdapter);
                            spinneroptions.setDropDownVerticalOffset(80);
                            // In edit mode the saved sub-type, payout option and interest
                            // frequency are restored by code. findID appears to return -1 when
                            // nothing matches, as line 314 checks, and that value is passed
                            // straight to setSelection.
                            if (assetRes != null && assetRes.getAssetTypeId() != null) {
                                spinneroptions.setSelection(findID(fixedSubAssetCode, "" + assetRes.getAssetTypeId()));
                            }
                            if (assetRes != null && assetRes.getPayoutOption() != null) {
                                // The payout and frequency spinners are set from payOutTypeCode
                                // and frequencyTypeCode, which are filled elsewhere, so those
                                // lists must already be loaded for the saved values to be found.
                                spinnerpayOut.setSelection(findID(payOutTypeCode, "" + assetRes.getPayoutOption()));
                            }
                            if (assetRes != null && assetRes.getInterestPayoutFrequencyId() != null) {
                                spinnerfreqInetest.setSelection(findID(frequencyTypeCode, "" + assetRes.getInterestPayoutFrequencyId()));
                            }
                            spinneroptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // The size check guards against an empty list, but a position
                                    // past the end would still throw here.
                                    if (fixedSubAssetCode.size() > 0) {
                                        switch (fixedSubAssetCode.get(position)) {
                                            case "48014":
                                            case "48011":
                                                investmentMonthAmoutLayout.setVisibility(View.GONE);
                                                frequecyLayout.setVisibility(View.VISIBLE);
                                                payOutLayout.setVisibility(View.VISIBLE);
                                                // In this listener, 48014 and 48011 only make the
                                                // amount editable. In the 48013 branch they also
                                                // recompute the end date and current value.
                                                makeItEditableNumber(investmentAmoutEdtxt);
                                                break;
                                            case "48053":
                                                investmentMonthAmoutLayout.setVisibility(View.VISIBLE);
                                                frequecyLayout.setVisibility(View.GONE);
                                                payOutLayout.setVisibility(View.GONE);
                                                // For 48053 the end date and current value are
                                                // recomputed from the entered fields, and the amount
                                                // field is then locked because the value is derived.
                                                setEndDate();
                                                setCurrentValueAsset(currentEditText, matureValueEdtxt, investmentDateEdtxt, tenureEdtxt, investmentAmoutEdtxt, interestRateEdtxtt, spinnerfreqInetest, spinnerpayOut, investmentMonthAmoutEdtxt);
                                                makeItNoneditableNumber(investmentAmoutEdtxt);
                                                break;
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        } else if (parentCode.equalsIgnoreCase("47003") && mappedId.equalsIgnoreCase("48013")) {
                            fixedSubAssetName.clear();
                            fixedSubAssetCode.clear();
                            for (FixedAssetTypeResponse.ResponseListObjectBean responseListObjectBean : fixedAssetTypeResponse.getResponseListObject()) {
                                fixedSubAssetName.add(responseListObjectBean.getCodeValue() + "");
                                fixedSubAssetCode.add(responseListObjectBean.getCodeValueId() + "");
                            }
                            spinnerFixedSubAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, fixedSubAssetName);
                            spinnerFixedSubAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinneroptions.setAdapter(spinnerFixedSubAssetTypeAdapter);
                            spinneroptions.setDropDownVerticalOffset(80);
                            if (assetRes != null && assetRes.getAssetTypeId() != null) {
                                spinneroptions.setSelection(findID(fixedSubAssetCode, "" + assetRes.getAssetTypeId()));
                            }
                            if (assetRes != null && assetRes.getPayoutOption() != null) {
                                spinnerpayOut.setSelection(findID(payOutTypeCode, "" + assetRes.getPayoutOption()));
                            }
                            if (assetRes != null && assetRes.getInterestPayoutFrequencyId() != null) {
                                spinnerfreqInetest.setSelection(findID(frequencyTypeCode, "" + assetRes.getInterestPayoutFrequencyId()));
                            }
                            spinneroptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    if (fixedSubAssetCode.size() > 0) {
                                        switch (fixedSubAssetCode.get(position)) {
                                            case "48014":
                                            case "48011":
                                                investmentMonthAmoutLayout.setVisibility(View.GONE);
                                                frequecyLayout.setVisibility(View.VISIBLE);
                                                payOutLayout.setVisibility(View.VISIBLE);
                                                setEndDate();
                                                setCurrentValueAsset(currentEditText, matureValueEdtxt, investmentDateEdtxt, tenureEdtxt, investmentAmoutEdtxt, interestRateEdtxtt, spinnerfreqInetest, spinnerpayOut, investmentMonthAmoutEdtxt);
                                                makeItEditableNumber(investmentAmoutEdtxt);
                                                break;
                                            case "48053":
                                                investmentMonthAmoutLayout.setVisibility(View.VISIBLE);
                                                frequecyLayout.setVisibility(View.GONE);
                                                payOutLayout.setVisibility(View.GONE);
                                                setEndDate();
                                                setCurrentValueAsset(currentEditText, matureValueEdtxt, investmentDateEdtxt, tenureEdtxt, investmentAmoutEdtxt, interestRateEdtxtt, spinnerfreqInetest, spinnerpayOut, investmentMonthAmoutEdtxt);
                                                makeItNoneditableNumber(investmentAmoutEdtxt);
                                                break;
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        } else if (parentCode.equalsIgnoreCase("47003") && mappedId.equalsIgnoreCase("48088")) {
                            // The guard tests the name list for null but the code list for size,
                            // so both lists must exist when this runs.
                            if (fixedSubAssetName != null && fixedSubAssetCode.size() > 0) {
                                fixedSubAssetName.clear();
                                fixedSubAssetCode.clear();
                            }
                            for (FixedAssetTypeResponse.ResponseListObjectBean responseListObjectBean : fixedAssetTypeResponse.getResponseListObject()) {
                                fixedSubAssetName.add(responseListObjectBean.getCodeValue() + "");
                                fixedSubAssetCode.add(responseListObjectBean.getCodeValueId() + "");
                            }
                            spinnerFixedSubAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, fixedSubAssetName);
                            spinnerFixedSubAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinneroptions.setAdapter(spinnerFixedSubAssetTypeAdapter);
                            // Cash sub-types get no listener here, so a listener from an earlier
                            // category stays attached to spinneroptions.
                            spinneroptions.setDropDownVerticalOffset(80);
                        } else if (parentCode.equalsIgnoreCase("47003") && mappedId.equalsIgnoreCase("48087")) {
                            if (fixedSubAssetName != null && fixedSubAssetCode.size() > 0) {
                                fixedSubAssetName.clear();
                                fixedSubAssetCode.clear();
                            }
                            for (FixedAssetTypeResponse.ResponseListObjectBean responseListObjectBean : fixedAssetTypeResponse.getResponseListObject()) {
                                fixedSubAssetName.add(responseListObjectBean.getCodeValue() + "");
                                fixedSubAssetCode.add(responseListObjectBean.getCodeValueId() + "");
                            }
                            spinnerFixedSubAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, fixedSubAssetName);
                            spinnerFixedSubAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinneroptions.setAdapter(spinnerFixedSubAssetTypeAdapter);
                            spinneroptions.setDropDownVerticalOffset(80);

                            // In edit mode the postal layout is applied at once, before the stored
                            // selection is restored, so the fields are correct even before the
                            // listener fires.
                            if ((CreateAssetsActivity.this).getIntent().getExtras() != null) {
                                if (findID(fixedSubAssetCode, assetRes.getAssetTypeId() + "") != -1) {
                                    strMainType = "Postal";
                                    setToUI("Postal");
                                    // getSelectedItemId is cast to a position. This works with
                                    // ArrayAdapter because its item id is the position. At this
                                    // point it still reads the default first item, not the saved
                                    // sub-type, because the saved one is selected only at line
                                    // 332.
                                    if (Arrays.asList(postalScheme).contains(fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()))) {
                                        // postalScheme sub-types take a monthly contribution, and
                                        // the total investment amount is shown locked in the
                                        // second amount field.
                                        investmentAmoutTxtview.setHint("Monthly Contribution");
                                        investmentAmoutTxtview2.setHint("Investment Amount");
                                        makeItNoneditableNumber(investmentAmoutEdtxt2);
                                        // The fourteen flags are passed in the order that
                                        // makeItGoneAsset expects. The three postal variants
                                        // differ only in their flag sets, and the listener below
                                        // repeats them exactly.
                                        makeItGoneAsset(true, true, true, true, true, true, true, true, true, false, false, false, false, true);
                                    } else if (fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()).equalsIgnoreCase("48086") || fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()).equalsIgnoreCase("48077")) {
                                        makeItEditableNumber(investmentAmoutEdtxt2);
                                        makeItEditableNumber(currentValueEdtxtt);
                                        makeItGoneAsset(true, true, false, false, false, false, false, true, false, false, false, false, false, false);
                                    } else {
                                        investmentAmoutTxtview.setHint("Investment Amount");
                                        makeItEditableNumber(investmentAmoutEdtxt2);
                                        makeItEditableNumber(currentValueEdtxtt);
                                        makeItGoneAsset(true, true, true, true, true, true, true, true, true, false, false, false, false, false);
                                    }
                                    spinneroptions.setSelection(findID(fixedSubAssetCode, assetRes.getAssetTypeId() + ""));
                                }
                            }
                            spinneroptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Every postal sub-type selection forces the postal mode again
                                    // before choosing a layout, because another category may have
                                    // changed the shared fields.
                                    strMainType = "Postal";
                                    setToUI("Postal");
                                    if (Arrays.asList(postalScheme).contains(fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()))) {
                                        investmentAmoutTxtview.setHint("Monthly Contribution");
                                        investmentAmoutTxtview2.setHint("Investment Amount");
                                        makeItNoneditableNumber(investmentAmoutEdtxt2);
                                        makeItGoneAsset(true, true, true, true, true, true, true, true, true, false, false, false, false, true);
                                    } else if (fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()).equalsIgnoreCase("48086") || fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()).equalsIgnoreCase("48077")) {
                                        makeItEditableNumber(investmentAmoutEdtxt2);
                                        makeItEditableNumber(currentValueEdtxtt);
                                        makeItGoneAsset(true, true, false, false, false, false, false, true, false, false, false, false, false, false);
                                    } else {
                                        investmentAmoutTxtview.setHint("Investment Amount");
                                        makeItEditableNumber(investmentAmoutEdtxt2);
                                        makeItEditableNumber(currentValueEdtxtt);
                                        makeItGoneAsset(true, true, true, true, true, true, true, true, true, false, false, false, false, false);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        } else if (parentCode.equalsIgnoreCase("47021") && mappedId.equalsIgnoreCase("0")) {
                            if (fixedAssetName != null && fixedAssetName.size() > 0) {
                                fixedAssetName.clear();
                                fixedAssetCode.clear();
                            }
                            for (FixedAssetTypeResponse.ResponseListObjectBean responseListObjectBean : fixedAssetTypeResponse.getResponseListObject()) {
                                fixedAssetName.add(responseListObjectBean.getCodeValue() + "");
                                fixedAssetCode.add(responseListObjectBean.getCodeValueId() + "");
                            }
                            spinnerFixedAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, fixedAssetName);
                            spinnerFixedAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerCategory.setAdapter(spinnerFixedAssetTypeAdapter);
                            spinnerCategory.setDropDownVerticalOffset(80);
                            if ((CreateAssetsActivity.this).getIntent().getExtras() != null) {
                                // The saved asset type id is looked up among the names, not the
                                // codes, and the selection then uses the saved asset name, so the
                                // selection is restored only when a category name equals that id's
                                // text.
                                if (findID(fixedAssetName, assetRes.getAssetTypeId() + "") != -1) {
                                    spinnerCategory.setSelection(findID(fixedAssetName, assetRes.getAssetName()));
                                }
                            }
                        } else if (parentCode.equalsIgnoreCase("47022") && mappedId.equalsIgnoreCase("0")) {
                            if (fixedAssetName != null && fixedAssetName.size() > 0) {
                                fixedAssetName.clear();
                                fixedAssetCode.clear();
                            }
                            for (FixedAssetTypeResponse.ResponseListObjectBean responseListObjectBean : fixedAssetTypeResponse.getResponseListObject()) {
                                fixedAssetName.add(responseListObjectBean.getCodeValue() + "");
                                fixedAssetCode.add(responseListObjectBean.getCodeValueId() + "");
                            }
                            spinnerFixedAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, fixedAssetName);
                            spinnerFixedAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerCategory.setAdapter(spinnerFixedAssetTypeAdapter);
                            spinnerCategory.setDropDownVerticalOffset(80);
                            if ((CreateAssetsActivity.this).getIntent().getExtras() != null) {
                                if (findID(fixedAssetName, assetRes.getAssetTypeId() + "") != -1) {
                                    spinnerCategory.setSelection(findID(fixedAssetName, assetRes.getAssetName()));
                                }
                            }
                            // Any category choice requests the same 47022 and 48090 sub-type list,
                            // whatever position is picked.
                            spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // This selection event also fires once after the adapter is
                                    // attached, so the sub-type request always goes out after this
                                    // list loads.
                                    apiFixedAsset("47022", "48090");
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        } else if (parentCode.equalsIgnoreCase("47023") && mappedId.equalsIgnoreCase("0")) {
                            if (fixedSubAssetName != null && fixedSubAssetCode.size() > 0) {
                                fixedSubAssetName.clear();
                                fixedSubAssetCode.clear();
                            }
                            for (FixedAssetTypeResponse.ResponseListObjectBean responseListObjectBean : fixedAssetTypeResponse.getResponseListObject()) {
                                fixedSubAssetName.add(responseListObjectBean.getCodeValue() + "");
                                fixedSubAssetCode.add(responseListObjectBean.getCodeValueId() + "");
                            }
                            spinnerFixedSubAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, fixedSubAssetName);
                            spinnerFixedSubAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinneroptions.setAdapter(spinnerFixedSubAssetTypeAdapter);
                            spinneroptions.setDropDownVerticalOffset(80);
                            if ((CreateAssetsActivity.this).getIntent().getExtras() != null) {
                                // Here the saved asset is matched by name, not by code, because
                                // these sub-type lists are restored by asset name.
                                if (findID(fixedSubAssetName, assetRes.getAssetName()) != -1) {
                                    spinneroptions.setSelection(findID(fixedSubAssetName, assetRes.getAssetName()));
                                }
                            }

                        } else if (parentCode.equalsIgnoreCase("47022") && mappedId.equalsIgnoreCase("48090")) {
                            if (fixedSubAssetName != null && fixedSubAssetCode.size() > 0) {
                                fixedSubAssetName.clear();
                                fixedSubAssetCode.clear();
                            }
                            for (FixedAssetTypeResponse.ResponseListObjectBean responseListObjectBean : fixedAssetTypeResponse.getResponseListObject()) {
                                fixedSubAssetName.add(responseListObjectBean.getCodeValue() + "");
                                fixedSubAssetCode.add(responseListObjectBean.getCodeValueId() + "");
                            }
                            spinnerFixedSubAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, fixedSubAssetName);
                            spinnerFixedSubAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinneroptions.setAdapter(spinnerFixedSubAssetTypeAdapter);
                            spinneroptions.setDropDownVerticalOffset(80);
                            if ((CreateAssetsActivity.this).getIntent().getExtras() != null) {
                                if (findID(fixedSubAssetName, assetRes.getAssetName()) != -1) {
                                    spinneroptions.setSelection(findID(fixedSubAssetName, assetRes.getAssetName()));
                                }
                            }
                            // An empty listener is set on purpose to replace any earlier sub-type
                            // listener, so stale category logic does not run for these items.
                            spinneroptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                    } else {
                        // When the result is not treated as success, the terms request is retried
                        // only if the network is up, and both spinners fall back to defaultAdapter
                        // so they are never left without an adapter.
                        if (Utils.isNetworkAvailable()) {
                            apiCallTermsAndCondition();
                        }
                        // defaultAdapter must be created before any reply arrives, because
                        // ArrayAdapter rejects a null list.
                        spinnerFixedAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, defaultAdapter);
                        spinnerFixedAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerCategory.setAdapter(spinnerFixedAssetTypeAdapter);
                        spinnerCategory.setDropDownVerticalOffset(80);
                        spinnerFixedSubAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, defaultAdapter);
                        spinnerFixedSubAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinneroptions.setAdapter(spinnerFixedSubAssetTypeAdapter);
                        spinneroptions.setDropDownVerticalOffset(80);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FixedAssetTypeResponse> call, Throwable t) {
                // On a network failure both spinners get the same defaults as the non-success
                // path, then the progress dialog is closed and the user is asked to reload.
                spinnerFixedAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, defaultAdapter);
                spinnerFixedAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerCategory.setAdapter(spinnerFixedAssetTypeAdapter);
                spinnerCategory.setDropDownVerticalOffset(80);
                spinnerFixedSubAssetTypeAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, defaultAdapter);
                spinnerFixedSubAssetTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinneroptions.setAdapter(spinnerFixedSubAssetTypeAdapter);
                spinneroptions.setDropDownVerticalOffset(80);
                // The success path dismisses the dialog first, but this one dismisses it after the
                // adapters are swapped; both run on the main thread.
                dismissProgressDialog();
                Toast.makeText(CreateAssetsActivity.this, getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
            }
        });
    }

}
