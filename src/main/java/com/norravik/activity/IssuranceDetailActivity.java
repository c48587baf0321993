/*
 * Shows a read-only form of insurance policy fields on the shared net-worth asset layout, after
 * refusing to run on a rooted device. onCreate checks the device first and only then reads the
 * intent extras and calls initUI, so on a rooted device no view is configured. initUI hides the
 * spinners and their labels, labels ten text inputs with insurance hints and disables every input
 * except the first, then calls CheckForType. onResume and onStop bracket each visible period by
 * recording a start time and notifying Utils.
 */
package com.norravik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextInputLayout;
import com.norravik.customview.CustomTextView;
import com.norravik.model.response.InsuranceListResponse;
import com.norravik.util.Utils;

import java.util.Arrays;

public class IssuranceDetailActivity extends BaseActivity {
    /**
     * Epoch milliseconds as a decimal string, refreshed on every resume; it stays empty until the
     * first onResume.
     */
    private String start_time = "";
    /**
     * Holds the first input layout once initUI runs; it is null before that and stays null on a
     * rooted device.
     */
    CustomTextInputLayout textInputLayout;
    String[] strType = {"73001", "73003", "73002", "73004", "730011", "730012"};
    String[] strGenType = {"73005", "73008", "73006", "73007", "73013", "730014"};
    String[] strMainType = {"Life Insurance", "General Insurance"};
    Toolbar toolbar;
    private LinearLayout cumulativell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netwroth_asset);

        // The root check comes before any other setup: on a rooted device the exit dialog is shown
        // instead of the screen and initUI is skipped.
        if (Utils.isDeviceRooted()) {
            Utils.showAlertDialogAndExitApp(this);
        } else {
            // Marks the application as being in the foreground on every create that passes the
            // root check.
            OFAApplication.getInstance().setIsAppBackground(false);
            InsuranceListResponse.ResponseListObject insuranceObject;
            Bundle bundle = getIntent().getExtras();
            // Extras may be absent when the activity is started without them, and the null check
            // avoids calling getSerializable on a null Bundle.
            if (bundle != null) {
                insuranceObject = (InsuranceListResponse.ResponseListObject) bundle.getSerializable("insuranceList");
            }

            initUI();
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hands this activity to Utils on every stop, whether it is finishing or only going to the
        // background.
        Utils.currentTimeForEnterPin(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Overwritten rather than accumulated, so it always reflects the most recent resume.
        start_time = String.valueOf(System.currentTimeMillis());
    }

    private void initUI() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is the same literal that the loan detail screen sets.
        toolbar.setTitle("Liabilities Detail");
        // The toolbar must be installed as the action bar before getSupportActionBar can return it
        // for the up-button calls below.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        CustomTextView spinnertypetxt1 = (CustomTextView) findViewById(R.id.spinnertypetxt1);
        CustomTextView spinnertypetxt2 = (CustomTextView) findViewById(R.id.spinnertypetxt2);
        CustomTextView spinnertypetxt3 = (CustomTextView) findViewById(R.id.spinnertypetxt3);
        CustomTextView spinnertypetxt4 = (CustomTextView) findViewById(R.id.spinnertypetxt4);

        LinearLayout lnrloutParent = (LinearLayout) findViewById(R.id.lnrloutParent);
        // Hides the parent row container of the shared layout.
        lnrloutParent.setVisibility(View.GONE);

        Spinner spinnerassettype = (Spinner) findViewById(R.id.spinnerassettype);
        Spinner spinnerpolicytype = (Spinner) findViewById(R.id.spinnerpolicytype);
        Spinner spinneroptions = (Spinner) findViewById(R.id.spinneroptions);
        Spinner spinnerholders = (Spinner) findViewById(R.id.spinnerholders);
        // spinnercumulative is looked up, but its visibility is left as the layout declares it.
        Spinner spinnercumulative = (Spinner) findViewById(R.id.spinnercumulative);

        spinnertypetxt3.setVisibility(View.GONE);
        spinnertypetxt4.setVisibility(View.GONE);
        spinnertypetxt1.setVisibility(View.GONE);
        spinnertypetxt2.setVisibility(View.GONE);
        spinnerholders.setVisibility(View.GONE);
        spinneroptions.setVisibility(View.GONE);
        spinnerassettype.setVisibility(View.GONE);
        spinnerpolicytype.setVisibility(View.GONE);

        // Rows one to seven each consist of a container, a text input layout and its edit text,
        // using the ids exactly as the layout names them.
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

        // Rows eight to ten are fetched as containers only, and their inputs are looked up
        // separately below.
        LinearLayout lnrlout8 = (LinearLayout) findViewById(R.id.lnrlout8);

        LinearLayout lnrlout9 = (LinearLayout) findViewById(R.id.lnrlout9);

        LinearLayout lnrlout10 = (LinearLayout) findViewById(R.id.lnrlout10);
        CustomEdittext edttxt8 = (CustomEdittext) findViewById(R.id.edtxtt8);
        CustomEdittext edttxt9 = (CustomEdittext) findViewById(R.id.edtxtt9);
        CustomEdittext edttxt10 = (CustomEdittext) findViewById(R.id.edtxtt10);

        CustomTextInputLayout text8 = (CustomTextInputLayout) findViewById(R.id.txtview8);
        CustomTextInputLayout text9 = (CustomTextInputLayout) findViewById(R.id.txtview9);
        CustomTextInputLayout text10 = (CustomTextInputLayout) findViewById(R.id.txtview10);

        // The hints map inputs one to ten to the policy fields in order; no values are filled in
        // here.
        textInputLayout.setHint("Insurance Type");
        text2.setHint("Policy Type");
        text3.setHint("Insurance Company Name");
        text4.setHint("Policy Name");
        text5.setHint("Policy Holder Name");
        text6.setHint("Policy Number");
        text7.setHint("Sum Assured");
        text8.setHint("Premium");
        text9.setHint("Frequency");
        text10.setHint("Start Date");

        // Every input except edttxt1 is disabled, so only the first field stays editable.
        edttxt2.setEnabled(false);
        edttxt3.setEnabled(false);
        edttxt4.setEnabled(false);
        edttxt5.setEnabled(false);
        edttxt6.setEnabled(false);
        edttxt7.setEnabled(false);
        edttxt8.setEnabled(false);
        edttxt9.setEnabled(false);
        edttxt10.setEnabled(false);

        // Runs last, after all hints and enabled states are set.
        CheckForType();

    }

    /**
     * Fills the form from the policy passed under "insuranceList"; its policy type id tells life
     * (strType) from general (strGenType) insurance.
     */
    private void CheckForType() {
        InsuranceListResponse.ResponseListObject policy = (InsuranceListResponse.ResponseListObject) getIntent().getSerializableExtra("insuranceList");
        if (policy == null) {
            return;
        }
        String type = "" + policy.getPolicyTypeId();
        ((CustomEdittext) findViewById(R.id.edttxt1)).setText(Arrays.asList(strType).contains(type) ? strMainType[0]
                : Arrays.asList(strGenType).contains(type) ? strMainType[1] : "");
        ((CustomEdittext) findViewById(R.id.edttxt2)).setText(policy.getAssetName());
        ((CustomEdittext) findViewById(R.id.edtxtt3)).setText(policy.getInsuranceCompanyname());
        ((CustomEdittext) findViewById(R.id.edtxtt4)).setText(policy.getInsuranceName());
        ((CustomEdittext) findViewById(R.id.edtxtt5)).setText(policy.getFamilyName());
        ((CustomEdittext) findViewById(R.id.edtxtt6)).setText(policy.getInsurancePolicyNumber());
        ((CustomEdittext) findViewById(R.id.edtxtt7)).setText(policy.getIndividualSumAssured());
        ((CustomEdittext) findViewById(R.id.edtxtt8)).setText("" + policy.getPremium());
        ((CustomEdittext) findViewById(R.id.edtxtt9)).setText(policy.getInsurancePremiumPeriodValue());
        ((CustomEdittext) findViewById(R.id.edtxtt10)).setText(policy.getStartDate());
    }
}
