package com.norravik.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextInputLayout;
import com.norravik.model.request.AssetRequest;
import com.norravik.model.response.GetTokenResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateAssetsActivity extends BaseActivity {

    private CustomTextInputLayout issueNametxtview1;
    private CustomEdittext issueNameEdttxt1;
    private LinearLayout issueNameLayout;

    private CustomTextInputLayout investmentDateTxtview;
    private CustomEdittext investmentDateEdtxt;
    private LinearLayout investmentDateLayout;

    private CustomTextInputLayout tenureTxtview;
    private CustomEdittext tenureEdtxt;
    private LinearLayout tenureLayout;

    private CustomTextInputLayout investmentAmoutTxtview2;
    private CustomEdittext investmentAmoutEdtxt2;
    private LinearLayout investmentAmoutLayout2;

    private CustomTextInputLayout investmentAmoutTxtview;
    private CustomEdittext investmentAmoutEdtxt;
    private LinearLayout investmentAmoutLayout;

    private CustomTextInputLayout interestRatetxtview;
    private CustomEdittext interestRateEdtxtt;
    private LinearLayout interestRateLayout;

    private CustomTextInputLayout investmentMonthAmoutTxtview;
    private CustomEdittext investmentMonthAmoutEdtxt;
    private LinearLayout investmentMonthAmoutLayout;

    private CustomTextInputLayout currentValueTxtview;
    private CustomEdittext currentValueEdtxtt;
    private LinearLayout currentValueLayout;

    private CustomTextInputLayout matureValueTxtview;
    private CustomEdittext matureValueEdtxt;
    private LinearLayout matureValueLayout;


    private LinearLayout lnrlout2;
    private LinearLayout lnrlout3;
    private LinearLayout lnrlout4;
    private LinearLayout lnrlout5;
    private LinearLayout lnrlout6;
    private LinearLayout lnrlout7;
    private LinearLayout lnrlout8;
    private LinearLayout lnrlout9;
    private LinearLayout lnrlout10;

    private CustomEdittext edttxt2;
    private CustomEdittext edtxtt3;
    private CustomEdittext edtxtt4;
    private CustomEdittext edtxtt5;
    private CustomEdittext edtxtt6;
    private CustomEdittext edtxtt8;
    private CustomEdittext edtxtt7;
    private CustomEdittext edtxtt9;
    private CustomEdittext edtxtt10;
    private CustomEdittext edttxtproInvestvalue;

    private LinearLayout propertyInvestmentLayout;
    private CustomTextInputLayout txtview2;
    private CustomTextInputLayout txtview3;
    private CustomTextInputLayout txtview4;
    private CustomTextInputLayout txtview5;
    private CustomTextInputLayout txtview6;
    private CustomTextInputLayout txtview8;
    private CustomTextInputLayout txtview7;
    private CustomTextInputLayout txtview9;
    private CustomTextInputLayout txtview10;
    private CustomTextInputLayout proInvestvaluetxtview;
    GetTokenResponse getTokenResponse;
    int statusCode;
    Context context;
    private boolean isPass = true;

    /**
     * Flags every visible, empty field with a "please enter" error built from its hint, and clears
     * the error on every other field. Hidden layouts never fail, whatever their text. The method
     * only ever sets isPass to false and never back to true, so once one call fails, the flag
     * stays false on later calls until other code resets it.
     */
    public void validateEditText() {
        // Checks run from the bottom field up. Each failing field calls requestFocus, so the last
        // failure wins, and focus ends on the topmost empty visible field.
        if (lnrlout10.getVisibility() == View.VISIBLE && edtxtt10.getText().toString().length() == 0) {
            txtview10.setError(getString(R.string.please_enter) + txtview10.getHint().toString());
            isPass = false;
            edtxtt10.requestFocus();
        } else {
            txtview10.setError(null);
        }
        if (lnrlout9.getVisibility() == View.VISIBLE && edtxtt9.getText().toString().length() == 0) {
            txtview9.setError(getString(R.string.please_enter) + txtview9.getHint().toString());
            isPass = false;
            edtxtt9.requestFocus();
        } else {
            txtview9.setError(null);
        }
        if (propertyInvestmentLayout.getVisibility() == View.VISIBLE && edttxtproInvestvalue.getText().toString().length() == 0) {
            proInvestvaluetxtview.setError(getString(R.string.please_enter) + proInvestvaluetxtview.getHint().toString());
            isPass = false;
            edttxtproInvestvalue.requestFocus();
        } else {
            proInvestvaluetxtview.setError(null);
        }


        if (lnrlout8.getVisibility() == View.VISIBLE && edtxtt8.getText().toString().length() == 0) {
            txtview8.setError(getString(R.string.please_enter) + txtview8.getHint().toString());
            isPass = false;
            edtxtt8.requestFocus();
        } else {
            txtview8.setError(null);
        }
        if (lnrlout7.getVisibility() == View.VISIBLE && edtxtt7.getText().toString().length() == 0) {
            txtview7.setError(getString(R.string.please_enter) + txtview7.getHint().toString());
            isPass = false;
            edtxtt7.requestFocus();
        } else {
            txtview7.setError(null);
        }
        if (lnrlout6.getVisibility() == View.VISIBLE && edtxtt6.getText().toString().length() == 0) {
            txtview6.setError(getString(R.string.please_enter) + txtview6.getHint().toString());
            isPass = false;
            edtxtt6.requestFocus();
        } else {
            txtview6.setError(null);
        }
        if (lnrlout5.getVisibility() == View.VISIBLE && edtxtt5.getText().toString().length() == 0) {
            txtview5.setError(getString(R.string.please_enter) + txtview5.getHint().toString());
            isPass = false;
            edtxtt5.requestFocus();
        } else {
            txtview5.setError(null);
        }
        if (lnrlout4.getVisibility() == View.VISIBLE && edtxtt4.getText().toString().length() == 0) {
            txtview4.setError(getString(R.string.please_enter) + txtview4.getHint().toString());
            isPass = false;
            edtxtt4.requestFocus();
        } else {
            txtview4.setError(null);
        }
        if (lnrlout3.getVisibility() == View.VISIBLE && edtxtt3.getText().toString().length() == 0) {
            txtview3.setError(getString(R.string.please_enter) + txtview3.getHint().toString());
            isPass = false;
            edtxtt3.requestFocus();
        } else {
            txtview3.setError(null);
        }

        if (lnrlout2.getVisibility() == View.VISIBLE && edttxt2.getText().toString().length() == 0) {
            txtview2.setError(getString(R.string.please_enter) + txtview2.getHint().toString());
            isPass = false;
            edttxt2.requestFocus();
        } else {
            txtview2.setError(null);
        }
        // From here on the message puts a space between the prefix and the hint. The checks above
        // join them with no space.
        if (issueNameLayout.getVisibility() == View.VISIBLE && issueNameEdttxt1.getText().toString().length() == 0) {
            // With no hint set, getHint() returns null, and toString() on it throws.
            issueNametxtview1.setError(getString(R.string.please_enter) + " " + issueNametxtview1.getHint().toString());
            issueNameEdttxt1.requestFocus();
            isPass = false;
        } else {
            issueNametxtview1.setError(null);
        }
        if (investmentDateLayout.getVisibility() == View.VISIBLE && investmentDateEdtxt.getText().toString().length() == 0) {
            investmentDateTxtview.setError(getString(R.string.please_enter) + " " + investmentDateTxtview.getHint().toString());
            investmentDateEdtxt.requestFocus();
            isPass = false;
        } else {
            investmentDateTxtview.setError(null);
        }
        if (tenureLayout.getVisibility() == View.VISIBLE && tenureEdtxt.getText().toString().length() == 0) {
            tenureTxtview.setError(getString(R.string.please_enter) + " " + tenureTxtview.getHint().toString());
            tenureEdtxt.requestFocus();
            isPass = false;
        } else {
            tenureTxtview.setError(null);
        }
        if (investmentAmoutLayout.getVisibility() == View.VISIBLE && investmentAmoutEdtxt.getText().toString().length() == 0) {
            investmentAmoutTxtview.setError(getString(R.string.please_enter) + " " + investmentAmoutTxtview.getHint().toString());
            investmentAmoutEdtxt.requestFocus();
            isPass = false;
        } else {
            investmentAmoutTxtview.setError(null);
        }


        if (investmentAmoutLayout2.getVisibility() == View.VISIBLE && investmentAmoutEdtxt2.getText().toString().length() == 0) {
            investmentAmoutTxtview2.setError(getString(R.string.please_enter) + " " + investmentAmoutTxtview2.getHint().toString());
            investmentAmoutEdtxt2.requestFocus();
            isPass = false;
        } else {
            investmentAmoutTxtview2.setError(null);
        }
        if (interestRateLayout.getVisibility() == View.VISIBLE && interestRateEdtxtt.getText().toString().length() == 0) {
            interestRatetxtview.setError(getString(R.string.please_enter) + " " + interestRatetxtview.getHint().toString());
            interestRateEdtxtt.requestFocus();
            isPass = false;
        } else {
            interestRatetxtview.setError(null);
        }
        if (investmentMonthAmoutLayout.getVisibility() == View.VISIBLE && investmentMonthAmoutEdtxt.getText().toString().length() == 0) {
            investmentMonthAmoutTxtview.setError(getString(R.string.please_enter) + " " + investmentMonthAmoutTxtview.getHint().toString());
            investmentMonthAmoutEdtxt.requestFocus();
            isPass = false;
        } else {
            investmentMonthAmoutTxtview.setError(null);
        }

        if (currentValueLayout.getVisibility() == View.VISIBLE && currentValueEdtxtt.getText().toString().length() == 0) {
            currentValueTxtview.setError(getString(R.string.please_enter) + " " + currentValueTxtview.getHint().toString());
            currentValueEdtxtt.requestFocus();
            isPass = false;
        } else {
            currentValueTxtview.setError(null);
        }
        if (matureValueLayout.getVisibility() == View.VISIBLE && matureValueEdtxt.getText().toString().length() == 0) {
            matureValueTxtview.setError(getString(R.string.please_enter) + " " + matureValueTxtview.getHint().toString());
            matureValueEdtxt.requestFocus();
            isPass = false;
        } else {
            matureValueTxtview.setError(null);
        }
    }

    /**
     * Fetches a token first and saves the asset only after the token comes back. The save request
     * is held final so the callback can pass it on.
     */
    public void apiTokenCall(final AssetRequest assetRequest) {
        getTokenCallback = ApiManager.getApiInstance().getUser("31010");

        // enqueue runs the call off the UI thread. On Android, Retrofit delivers onResponse and
        // onFailure on the main thread, so the dialog and activity calls in them are made there.
        getTokenCallback.enqueue(new Callback<GetTokenResponse>() {

            @Override
            public void onResponse(Call<GetTokenResponse> call, Response<GetTokenResponse> response) {
                // Kept in a field, so the last response code stays readable after the callback
                // returns.
                statusCode = response.code();
                try {
                    // The progress dialog opens only once the token response has arrived. Both
                    // failure branches below leave it open and do not dismiss it.
                    showProgressDialog(context, "Saving...", "");
                    getTokenResponse = response.body();
                    // The null check on getTokenResponse sits in the else-if, not here. A 200 with
                    // an empty body throws a NullPointerException at getStatus(), and the outer
                    // catch swallows it, so nothing is saved and no screen change follows.
                    if (statusCode == 200 && getTokenResponse.getStatus() != null &&
                            getTokenResponse.getStatus().equalsIgnoreCase("Success")) {
                        // The token is stored on the application-wide instance before the save
                        // call. APiCallSaveAsset is expected to read it from there.
                        OFAApplication.getInstance().setStrToken(getTokenResponse.getResponseObject().toString());
                        APiCallSaveAsset(assetRequest);


                    } else if (getTokenResponse != null && getTokenResponse.getReasonCode().equalsIgnoreCase("1001") &&
                            getTokenResponse.getStatus().equalsIgnoreCase("fail")) {
                        try {
                            Intent iit = new Intent(getBaseContext(), AppMaintenance.class);
                            startActivity(iit);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (statusCode == 404) {
                        Intent iit = new Intent(getBaseContext(), AppMaintenance.class);
                        startActivity(iit);
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network or parsing failure only dismisses the dialog. No error is shown and no
            // retry is made.
            @Override
            public void onFailure(Call<GetTokenResponse> call, Throwable e) {
                dismissProgressDialog();

            }
        });
    }

}
