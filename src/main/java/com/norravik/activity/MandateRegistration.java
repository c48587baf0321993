/*
 * Collects a mandate request on one screen. The client-code spinner is filled from the cached UCC
 * list, and picking a code loads that code's bank accounts from the server. The chosen code is
 * kept in uccId, which taskComplete reads when it builds the bank request, and the bank list is
 * rebuilt on every reply. Submit checks the three inputs in order before showing the summary, and
 * closing that dialog finishes the screen.
 */
package com.norravik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.response.ClientUCCResponse;
import com.norravik.model.response.UccListBankDetails.ResponseListObjectItem;
import com.norravik.model.response.UccListBankDetails.ResponseUccBankDetails;
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * "Create New Mandate" from the NFO screen (extra iinucc, "ucc"): collects the client code, one of
 * its bank accounts and the mandate amount. The server offers no call that registers a mandate,
 * so Submit shows the request for the user to pass on to the partner.
 */
public class MandateRegistration extends BaseActivity implements OnTaskCompletionListener {

    private Spinner spnMandateUcc, spnMandateBank;
    private CustomEdittext edtMandateAmount;
    /**
     * uccIds and uccNos run in parallel: index i of each describes spinner row i, and index 0 is
     * the placeholder row with an empty id.
     */
    private final List<String> uccIds = new ArrayList<>();
    private final List<String> uccNos = new ArrayList<>();
    /**
     * Rows of the bank spinner, placeholder first; rebuilt on every bank reply.
     */
    private final List<String> banks = new ArrayList<>();
    /**
     * The UCC whose banks were last requested. It starts empty, so the first real choice always
     * differs from it.
     */
    private String uccId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);
        setContentView(R.layout.activity_mandate_registration);

        if (Utils.isDeviceRooted()) {
            Utils.showAlertDialogAndExitApp(this);
            return;
        }
        OFAApplication.getInstance().setIsAppBackground(false);
        taskCompletionListener = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_button);
        toolbar.setTitle(R.string.mandate_registration);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        String iinucc = getIntent().getStringExtra("iinucc");
        ((CustomTextView) findViewById(R.id.txtMandateClientCode)).setText("Select " + (iinucc == null ? "ucc" : iinucc).toUpperCase() + " No.");
        spnMandateUcc = (Spinner) findViewById(R.id.spnMandateUcc);
        spnMandateBank = (Spinner) findViewById(R.id.spnMandateBank);
        edtMandateAmount = (CustomEdittext) findViewById(R.id.edtMandateAmount);
        Button btnSubmit = (Button) findViewById(R.id.btnMandateSubmit);

        uccIds.add("");
        uccNos.add("Select UCC");
        // If the cached UCC list is missing, the exception is caught and only the placeholder row
        // remains, so no code can be chosen.
        try {
            for (ClientUCCResponse.ResponseListObject ucc : DatabaseManager.getInstance(this).getClientUCC().getResponseListObject()) {
                uccIds.add("" + ucc.getUccId());
                uccNos.add(ucc.getUccNo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.spinnerDropDown(this, spnMandateUcc, uccNos.toArray(new String[0]));
        // The bank spinner starts with only its placeholder, so Submit cannot pass until banks
        // have loaded.
        Utils.spinnerDropDown(this, spnMandateBank, new String[]{"Select Bank"});

        spnMandateUcc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the placeholder and is ignored. This check also absorbs the row-0 event
                // a spinner reports when first set up. Re-selecting the code already loaded is
                // ignored too, which avoids a second identical request.
                if (position == 0 || uccIds.get(position).equals(uccId)) {
                    return;
                }
                uccId = uccIds.get(position);
                // The bank list is reset before the request, so a bank of the previous code cannot
                // be submitted with the new one.
                Utils.spinnerDropDown(MandateRegistration.this, spnMandateBank, new String[]{"Select Bank"});
                if (Utils.isNetworkAvailable()) {
                    showProgressDialog(MandateRegistration.this, "Loading...", "");
                    apiTokenCall();
                } else {
                    Utils.showAToast(MandateRegistration.this, getString(R.string.msg_internet_not_available));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void taskComplete(boolean isSuccess, String taskName, Object result) {
        if (!isSuccess) {
            dismissProgressDialog();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // uccId is read when the request is built, so it holds the latest selection.
        map.put("uccId", uccId);
        map.put("partyId", "" + OFAApplication.getInstance().getContactId());
        ApiManager.getApiInstance().getClientUCCBankDetails("application/json", OFAApplication.getInstance().getStrToken(),
                "31010", "00:0a:95:9d:68:16", "27827", map).enqueue(new Callback<ResponseUccBankDetails>() {
            @Override
            public void onResponse(Call<ResponseUccBankDetails> call, Response<ResponseUccBankDetails> response) {
                dismissProgressDialog();
                ResponseUccBankDetails body = response.body();
                // Cleared and re-seeded on every reply, success or not, so the spinner never keeps
                // the banks of an earlier code.
                banks.clear();
                banks.add("Select Bank");
                if (response.code() == 200 && body != null && body.getStatus() != null && body.getStatus().equalsIgnoreCase("Success")
                        && body.getResponseListObject() != null && body.getResponseListObject().size() > 0) {
                    // Only the first object is read; its five fixed bank slots are offered in
                    // order, and empty ones are skipped.
                    ResponseListObjectItem item = body.getResponseListObject().get(0);
                    addBank(item.getBankDetail1().getBankName(), item.getBankDetail1().getAccNumber());
                    addBank(item.getBankDetail2().getBankName(), item.getBankDetail2().getAccNumber());
                    addBank(item.getBankDetail3().getBankName(), item.getBankDetail3().getAccNumber());
                    addBank(item.getBankDetail4().getBankName(), item.getBankDetail4().getAccNumber());
                    addBank(item.getBankDetail5().getBankName(), item.getBankDetail5().getAccNumber());
                } else {
                    Utils.showAToast(MandateRegistration.this, "Not abel to get the bank list");
                }
                // Applied after both branches, so an unsuccessful reply leaves only the
                // placeholder row.
                Utils.spinnerDropDown(MandateRegistration.this, spnMandateBank, banks.toArray(new String[0]));
            }

            @Override
            public void onFailure(Call<ResponseUccBankDetails> call, Throwable t) {
                dismissProgressDialog();
                Utils.showAToast(MandateRegistration.this, getString(R.string.msg_reaload_dashboard));
            }
        });
    }

    private void addBank(String bankName, String accNumber) {
        // A slot with no account number is skipped even if it names a bank. For example, name
        // "Bank A" with number "1234" becomes "Bank A - 1234".
        if (accNumber != null && accNumber.length() > 0) {
            banks.add(bankName + " - " + accNumber);
        }
    }

    private void submit() {
        String amount = edtMandateAmount.getText().toString().trim();
        // A position of 0 or less covers both the placeholder row and no selection (-1). The
        // checks stop at the first missing input.
        if (spnMandateUcc.getSelectedItemPosition() <= 0) {
            Utils.showAToast(this, "Please select UCC");
        } else if (spnMandateBank.getSelectedItemPosition() <= 0) {
            Utils.showAToast(this, "Please select Bank");
        } else if (amount.length() == 0) {
            Utils.showAToast(this, "Please Enter Amount");
        } else {
            // The selected items are the displayed strings. For example, amount 5000, code "U1"
            // and bank "Bank A - 1234" read "Mandate of" + the rupee string + "5000 for UCC U1 on
            // Bank A - 1234.".
            String message = "Mandate of " + getString(R.string.rupee) + amount + " for UCC " + spnMandateUcc.getSelectedItem()
                    + " on " + spnMandateBank.getSelectedItem()
                    + ".\nMandates are registered by your Partner, please get in touch with your Partner with these details.";
            Utils.showValidDialog(this, message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog's button only closes this screen; nothing is sent to the server.
                    finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse slide instead of the default transition.
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }
}
