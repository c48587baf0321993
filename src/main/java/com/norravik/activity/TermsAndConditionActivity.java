/*
 * Shows terms and conditions text and, during onboarding, lets the user accept them. Onboarding is
 * a non-null "ARNList" serializable extra; it shows Accept and drops the toolbar back icon. Text
 * comes from the "Text" extra, or is fetched when that is empty and online: apiTokenCall leads to
 * taskComplete, then apiCallTerms. apiCallTerms caches the whole reply in shared preferences and
 * in the application, then shows the entry keyed TRANSACTION_TERMS_AND_CONDITION.
 */
package com.norravik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.application.OfaSharedPreferences;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomTextView;
import com.norravik.model.response.TermsAndConditionResponse;
import com.norravik.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the terms and conditions passed as extra "Text", fetching them when that is empty. During
 * onboarding (extra "ARNList" present) Accept goes on to SelectArnActivity with the same extras;
 * without it the screen is read-only.
 */
public class TermsAndConditionActivity extends BaseActivity implements OnTaskCompletionListener {

    private CustomTextView txtTerms;
    private boolean isOnboarding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);
        setContentView(R.layout.activity_terms_and_condition);

        if (Utils.isDeviceRooted()) {
            Utils.showAlertDialogAndExitApp(this);
            return;
        }
        OFAApplication.getInstance().setIsAppBackground(false);
        taskCompletionListener = this;

        Bundle bundle = getIntent().getExtras();
        // A null bundle means not onboarding and no text, so the terms are fetched.
        isOnboarding = bundle != null && bundle.getSerializable("ARNList") != null;
        String text = bundle != null ? bundle.getString("Text") : null;

        // setUpToolBar reads isOnboarding, so the flag must be set first.
        setUpToolBar();
        txtTerms = (CustomTextView) findViewById(R.id.txtTerms);
        Button btnAccept = (Button) findViewById(R.id.btnAccept);
        btnAccept.setVisibility(isOnboarding ? View.VISIBLE : View.GONE);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TermsAndConditionActivity.this, SelectArnActivity.class);
                // All incoming extras pass on unchanged, ARNList and Text included; finish removes
                // this screen, so back from SelectArnActivity does not return here.
                intent.putExtras(getIntent().getExtras());
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            }
        });

        // TextUtils.isEmpty treats both null and "" as missing.
        if (!TextUtils.isEmpty(text)) {
            txtTerms.setText(text);
        } else if (Utils.isNetworkAvailable()) {
            showProgressDialog(this, "Loading...", "");
            apiTokenCall();
        } else {
            // Offline with no text: the view stays empty and nothing retries.
            Utils.showAToast(this, getResources().getString(R.string.msg_internet_not_available));
        }
    }

    private void setUpToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.terms_and_conditions);
        if (!isOnboarding) {
            toolbar.setNavigationIcon(R.drawable.back_button);
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void taskComplete(boolean isSuccess, String taskName, Object result) {
        // Token failure only closes the dialog; success goes on to the terms request.
        if (isSuccess) {
            apiCallTerms();
        } else {
            dismissProgressDialog();
        }
    }

    private void apiCallTerms() {
        Call<TermsAndConditionResponse> call = ApiManager.getApiInstance().termsAndCondition("application/json",
                OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "YOUR_APP_ID");
        call.enqueue(new Callback<TermsAndConditionResponse>() {
            @Override
            public void onResponse(Call<TermsAndConditionResponse> call, Response<TermsAndConditionResponse> response) {
                dismissProgressDialog();
                TermsAndConditionResponse terms = response.body();
                // The reply is used only on HTTP 200 with status "Success" in any case and a
                // non-null list.
                if (response.code() == 200 && terms != null && terms.getStatus() != null && terms.getStatus().equalsIgnoreCase("Success")
                        && terms.getResponseListObject() != null) {
                    try {
                        // A failed preference write is only logged; the in-memory copy and the
                        // text are still set.
                        OfaSharedPreferences.putObject("termsandcondition", terms);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    OFAApplication.getInstance().setTermsAndConditionResponse(terms);
                    // The first matching key wins; if none matches, the text stays empty and no
                    // toast shows.
                    for (TermsAndConditionResponse.ResponseListObject item : terms.getResponseListObject()) {
                        if ("TRANSACTION_TERMS_AND_CONDITION".equalsIgnoreCase(item.getKey())) {
                            txtTerms.setText(item.getValue());
                            break;
                        }
                    }
                } else {
                    Utils.showAToast(TermsAndConditionActivity.this, getString(R.string.msg_reaload_dashboard));
                }
            }

            @Override
            public void onFailure(Call<TermsAndConditionResponse> call, Throwable t) {
                dismissProgressDialog();
                Utils.showAToast(TermsAndConditionActivity.this, getString(R.string.msg_reaload_dashboard));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }
}
