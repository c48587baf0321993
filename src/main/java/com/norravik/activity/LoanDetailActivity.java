/*
 * Shows one liability passed in the intent as a read-only form and lets the user delete it through
 * two chained network calls. onCreate refuses to run on a rooted device, then reads the serialized
 * liability and calls initUI, which copies ten of its fields into disabled inputs. Choosing delete
 * from the menu checks connectivity and calls apiTokenCall; only when that call succeeds does it
 * store a fresh token in OFAApplication and then call APiCallDeleteLiability, which sends that
 * token. A successful delete returns result code 10 and closes the screen, while other outcomes
 * either leave it open with a message or move to AppMaintenance.
 */
package com.norravik.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextInputLayout;
import com.norravik.customview.CustomTextView;
import com.norravik.model.response.CompanyNameResponse;
import com.norravik.model.response.GetTokenResponse;
import com.norravik.model.response.LiabilityRes;
import com.norravik.util.Utils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoanDetailActivity extends BaseActivity {
    /**
     * Set only in the non-rooted branch of onCreate, and used by the toasts and the progress
     * dialog.
     */
    private Context context;

    private String start_time = "";
    CustomTextInputLayout textInputLayout;
    Toolbar toolbar;
    private LinearLayout cumulativell;
    /**
     * The liability being shown and deleted; it must be set from the intent extra before initUI or
     * the delete call reads it.
     */
    LiabilityRes.ResponseListObject liabilityRes;
    /**
     * Last token reply, kept as a field so that the callback can read its status and payload.
     */
    GetTokenResponse getTokenResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netwroth_asset);

        if (Utils.isDeviceRooted()) {
            Utils.showAlertDialogAndExitApp(this);
        } else {
            context = this;
            OFAApplication.getInstance().setIsAppBackground(false);
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Callers must supply a LiabilityRes.ResponseListObject under "liabilityList".
                // Without it, liabilityRes stays null and the first getter call in initUI throws a
                // NullPointerException.
                liabilityRes = (LiabilityRes.ResponseListObject) bundle.getSerializable("liabilityList");
            }
            initUI();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        start_time = String.valueOf(System.currentTimeMillis());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hands this activity to Utils on every stop, whether it is finishing or only going to the
        // background.
        Utils.currentTimeForEnterPin(this);
    }

    private void initUI() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Liabilities Detail");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        CustomTextView spinnertypetxt1 = (CustomTextView) findViewById(R.id.spinnertypetxt1);
        CustomTextView spinnertypetxt2 = (CustomTextView) findViewById(R.id.spinnertypetxt2);
        CustomTextView spinnertypetxt3 = (CustomTextView) findViewById(R.id.spinnertypetxt3);
        CustomTextView spinnertypetxt4 = (CustomTextView) findViewById(R.id.spinnertypetxt4);

        LinearLayout lnrloutParent = (LinearLayout) findViewById(R.id.lnrloutParent);
        // Hides the parent container and, below, the spinners and their labels of the shared
        // layout, leaving only the text rows.
        lnrloutParent.setVisibility(View.GONE);

        Spinner spinnerassettype = (Spinner) findViewById(R.id.spinnerassettype);
        Spinner spinnerpolicytype = (Spinner) findViewById(R.id.spinnerpolicytype);
        Spinner spinneroptions = (Spinner) findViewById(R.id.spinneroptions);
        Spinner spinnerholders = (Spinner) findViewById(R.id.spinnerholders);
        Spinner spinnercumulative = (Spinner) findViewById(R.id.spinnercumulative);

        spinnertypetxt3.setVisibility(View.GONE);
        spinnertypetxt4.setVisibility(View.GONE);
        spinnertypetxt1.setVisibility(View.GONE);
        spinnertypetxt2.setVisibility(View.GONE);
        spinnerholders.setVisibility(View.GONE);
        spinneroptions.setVisibility(View.GONE);
        spinnerassettype.setVisibility(View.GONE);
        spinnerpolicytype.setVisibility(View.GONE);

        LinearLayout lnrlout1 = (LinearLayout) findViewById(R.id.lnrlout1);
        textInputLayout = (CustomTextInputLayout) findViewById(R.id.txview1);
        CustomEdittext edttxt1 = (CustomEdittext) findViewById(R.id.edttxt1);

        LinearLayout lnrlout2 = (LinearLayout) findViewById(R.id.lnrlout2);
        CustomTextInputLayout text2 = (CustomTextInputLayout) findViewById(R.id.txtview2);
        CustomEdittext edttxt2 = (CustomEdittext) findViewById(R.id.edttxt2);

        LinearLayout lnrlout3 = (LinearLayout) findViewById(R.id.lnrlout3);
        CustomTextInputLayout text3 = (CustomTextInputLayout) findViewById(R.id.txtview3);
        CustomEdittext edttxt3 = (CustomEdittext) findViewById(R.id.edtxtt3);

        LinearLayout lnrlout4 = (LinearLayout) findViewById(R.id.lnrlout4);
        CustomTextInputLayout text4 = (CustomTextInputLayout) findViewById(R.id.txtview4);
        CustomEdittext edttxt4 = (CustomEdittext) findViewById(R.id.edtxtt4);

        LinearLayout lnrlout5 = (LinearLayout) findViewById(R.id.lnrlout5);
        CustomTextInputLayout text5 = (CustomTextInputLayout) findViewById(R.id.txtview5);
        CustomEdittext edttxt5 = (CustomEdittext) findViewById(R.id.edtxtt5);

        LinearLayout lnrlout6 = (LinearLayout) findViewById(R.id.lnrlout6);
        CustomTextInputLayout text6 = (CustomTextInputLayout) findViewById(R.id.txtview6);
        CustomEdittext edttxt6 = (CustomEdittext) findViewById(R.id.edtxtt6);

        LinearLayout lnrlout7 = (LinearLayout) findViewById(R.id.lnrlout7);
        CustomTextInputLayout text7 = (CustomTextInputLayout) findViewById(R.id.txtview7);
        CustomEdittext edttxt7 = (CustomEdittext) findViewById(R.id.edtxtt7);

        LinearLayout lnrlout8 = (LinearLayout) findViewById(R.id.lnrlout8);

        LinearLayout lnrlout9 = (LinearLayout) findViewById(R.id.lnrlout9);

        LinearLayout lnrlout10 = (LinearLayout) findViewById(R.id.lnrlout10);
        CustomEdittext edttxt8 = (CustomEdittext) findViewById(R.id.edtxtt8);
        CustomEdittext edttxt9 = (CustomEdittext) findViewById(R.id.edtxtt9);
        CustomEdittext edttxt10 = (CustomEdittext) findViewById(R.id.edtxtt10);

        CustomTextInputLayout text8 = (CustomTextInputLayout) findViewById(R.id.txtview8);
        CustomTextInputLayout text9 = (CustomTextInputLayout) findViewById(R.id.txtview9);
        CustomTextInputLayout text10 = (CustomTextInputLayout) findViewById(R.id.txtview10);

        // Hints and values below follow the same order, so input n shows liability field n.
        textInputLayout.setHint("Loan Name");
        text2.setHint("Holder Name");
        text3.setHint("Description");
        text4.setHint("Loan Account Number");
        text5.setHint("EMI");
        text6.setHint("Start Date");
        text7.setHint("End Date");
        text8.setHint("Loan Amount");
        text9.setHint("Interest Rate");
        text10.setHint("Frequency");


        // edttxt1 shows the loan type under the "Loan Name" hint.
        edttxt1.setText(liabilityRes.getLoantype());
        edttxt2.setText(liabilityRes.getHolderName());
        edttxt3.setText(liabilityRes.getDescription());
        edttxt4.setText(liabilityRes.getLoanAcnumber());
        // String concatenation turns the EMI value into text whatever its type; if it is a null
        // reference, the field shows the text "null".
        edttxt5.setText(liabilityRes.getEMI() + "");
        edttxt6.setText(liabilityRes.getStartDate());
        edttxt7.setText(liabilityRes.getEndDate());
        edttxt8.setText(liabilityRes.getLoanAmount());
        edttxt9.setText(liabilityRes.getInterestRate());
        edttxt10.setText(liabilityRes.getFrequency());

        // All ten inputs are disabled, so the screen is display-only and deletion is its only
        // action.
        edttxt1.setEnabled(false);
        edttxt2.setEnabled(false);
        edttxt3.setEnabled(false);
        edttxt4.setEnabled(false);
        edttxt5.setEnabled(false);
        edttxt6.setEnabled(false);
        edttxt7.setEnabled(false);
        edttxt8.setEnabled(false);
        edttxt9.setEnabled(false);
        edttxt10.setEnabled(false);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        // menu_details supplies the action_delete item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Both handled cases still fall through to the superclass call, and its return value is
        // passed back.
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_delete:
                // Without a network, no request is started and only a short toast is shown.
                if(Utils.isNetworkAvailable()){
                    apiTokenCall();
                }else{
                    Toast.makeText(context,R.string.msg_internet_not_available,Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void apiTokenCall() {
        // getTokenCallback is the inherited field that holds this call; its argument is the same
        // fixed code later sent with the delete request.
        getTokenCallback = ApiManager.getApiInstance().getUser("31010");
        getTokenCallback.enqueue(new Callback<GetTokenResponse>() {
            @Override
            public void onResponse(Call<GetTokenResponse> call, Response<GetTokenResponse> response) {
                int statuscode = response.code();
                try {
                    // The progress dialog opens only once a reply arrives, before the body is
                    // checked. On the success path it stays open until the callbacks of
                    // APiCallDeleteLiability dismiss it.
                    LoanDetailActivity.this.showProgressDialog(LoanDetailActivity.this.context, "Deleting...", "");
                    getTokenResponse = response.body();
                    // Success needs HTTP 200, a body and a status equal to "Success" ignoring
                    // case. The token must be stored first, because the delete call reads it back
                    // from OFAApplication.
                    if (statuscode == 200 && getTokenResponse != null && getTokenResponse.getStatus() != null && getTokenResponse.getStatus().equalsIgnoreCase("Success")) {
                        OFAApplication.getInstance().setStrToken((getTokenResponse.getResponseObject()).toString());
                        APiCallDeleteLiability();
                    } else if (getTokenResponse != null && "1001".equalsIgnoreCase(getTokenResponse.getReasonCode()) && "fail".equalsIgnoreCase(getTokenResponse.getStatus())) {
                        try {
                            Intent myIntent = new Intent(getBaseContext(), AppMaintenance.class);
                            startActivity(myIntent);
                            LoanDetailActivity.this.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (statuscode == 404) {
                        try {
                            Intent myIntent = new Intent(getBaseContext(), AppMaintenance.class);
                            startActivity(myIntent);
                            LoanDetailActivity.this.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        LoanDetailActivity.this.dismissProgressDialog();
                        Toast.makeText(context, R.string.msg_reaload_dashboard, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoanDetailActivity.this.dismissProgressDialog();
                    Toast.makeText(context, R.string.msg_reaload_dashboard, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetTokenResponse> call, Throwable t) {
                // On transport failure only the dialog is dismissed and no message is shown.
                LoanDetailActivity.this.dismissProgressDialog();
            }
        });
    }

    private void APiCallDeleteLiability() {

        // The request body holds the contact id kept by OFAApplication and the id of the liability
        // on screen.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("contactId", OFAApplication.getInstance().getContactId());
        paramMap.put("liabilityId", liabilityRes.getLiabilityId());


        // Sends the token that apiTokenCall just stored, together with fixed header literals.
        Call<CompanyNameResponse> call = ApiManager.getApiInstance().deleteLiability("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", paramMap);
        call.enqueue(new Callback<CompanyNameResponse>() {
            @Override
            public void onResponse(Call<CompanyNameResponse> call, Response<CompanyNameResponse> response) {
                int statuscode = response.code();
                CompanyNameResponse companyNameResponse = response.body();
                if (statuscode == 200 && companyNameResponse != null && companyNameResponse.getStatus() != null && companyNameResponse.getStatus().equalsIgnoreCase("Success")) {
                    // The dialog is dismissed before finish, so it is closed before the activity
                    // goes away.
                    dismissProgressDialog();
                    // Result code 10 is returned to the launching activity only on this success
                    // path.
                    setResult(10);
                    finish();
                    // Called after finish to apply the back transition animations.
                    overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                } else {
                    // Any reply that did not succeed keeps the screen open and shows the reload
                    // message.
                    Toast.makeText(context, R.string.msg_reaload_dashboard, Toast.LENGTH_SHORT).show();
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<CompanyNameResponse> call, Throwable t) {
                // A network failure is handled the same way as a reply that did not succeed.
                Toast.makeText(context, R.string.msg_reaload_dashboard, Toast.LENGTH_SHORT).show();
                dismissProgressDialog();
            }
        });

    }

}
