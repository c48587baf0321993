/*
 * Lets the user pick an AMC, a scheme category and a scheme, then hands the choice to
 * PartnerFreshPurchaseActivity. The AMC spinner is filled once from the cached AMC list of the
 * exchange in bseNse. Picking a new AMC empties the scheme spinner and, online, calls
 * apiTokenCall; taskComplete then asks that exchange's scheme endpoint for the AMC's schemes.
 * showSchemes filters allSchemes by the checked category and purchase flag into shownSchemes,
 * whose order matches the scheme spinner after its placeholder, so spinner position p maps to
 * shownSchemes index p - 1. bseNse also picks the minimum amount fields and what back does.
 */
package com.norravik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.callback.AmcListResponse;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.request.TransactSchemeRequest;
import com.norravik.model.response.AmcListBSEResponse;
import com.norravik.model.response.TransactSchemeResponse;
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fresh purchase, first step: pick the AMC (cached NSE or BSE AMC list), the scheme category and
 * the scheme (the AMC's scheme list from the server), then open PartnerFreshPurchaseActivity.
 */
public class SelectSchemeActivity extends BaseActivity implements OnTaskCompletionListener {

    private Spinner spnAmc, spnScheme;
    private RadioGroup rGroupCategory;
    private CustomTextView txtSchemeNav;
    /**
     * "NSE" or "BSE", always compared ignoring case; fixed in onCreate.
     */
    private String bseNse;
    private int contactId, partyId;
    /**
     * amcNames and amcCodes run in parallel with the AMC spinner: index i in each is the same AMC,
     * and index 0 is the placeholder with code "0".
     */
    private final List<String> amcNames = new ArrayList<>();
    private final List<String> amcCodes = new ArrayList<>();
    /**
     * Code of the AMC whose schemes were last requested; empty until the first pick. It is
     * compared to skip reselection and sent in both the scheme request and the purchase extras.
     */
    private String amcCode = "";
    /**
     * Replaced by a new empty list on each AMC change and by the reply's list on success.
     */
    private List<TransactSchemeResponse.ResponseListObjectBean> allSchemes = new ArrayList<>();
    /**
     * Schemes currently listed in the scheme spinner, without its placeholder.
     */
    private final List<TransactSchemeResponse.ResponseListObjectBean> shownSchemes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);
        setContentView(R.layout.activity_select_scheme);

        if (Utils.isDeviceRooted()) {
            Utils.showAlertDialogAndExitApp(this);
            return;
        }
        OFAApplication.getInstance().setIsAppBackground(false);
        taskCompletionListener = this;

        // Missing ids default to 0.
        contactId = getIntent().getIntExtra("contactId", 0);
        partyId = getIntent().getIntExtra("partyId", 0);
        bseNse = getIntent().getStringExtra("bseNse");
        if (bseNse == null) {
            // Opened from a holding, which names no exchange: the client's NSE IIN comes first.
            bseNse = OFAApplication.getInstance().isContactHasIin() ? "NSE" : "BSE";
        }

        setUpToolBar();
        initView();
        loadAmcList();
    }

    private void setUpToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_button);
        toolbar.setTitle(R.string.select_scheme);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        spnAmc = (Spinner) findViewById(R.id.spnSelectAmc);
        spnScheme = (Spinner) findViewById(R.id.spnSelectScheme);
        rGroupCategory = (RadioGroup) findViewById(R.id.rGroupSchemeCategory);
        txtSchemeNav = (CustomTextView) findViewById(R.id.txtSchemeNav);
        Button btnProceed = (Button) findViewById(R.id.btnProceed);

        Utils.spinnerDropDown(this, spnScheme, new String[]{"Select Scheme"});

        spnAmc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Placeholder, or the AMC already loaded: nothing to fetch, so the current scheme
                // list is kept.
                if (position == 0 || amcCodes.get(position).equals(amcCode)) {
                    return;
                }
                amcCode = amcCodes.get(position);
                // Emptied before the request so the scheme spinner never lists the previous AMC's
                // schemes while loading or after a failed request.
                allSchemes = new ArrayList<>();
                showSchemes();
                if (Utils.isNetworkAvailable()) {
                    showProgressDialog(SelectSchemeActivity.this, "Loading scheme...", "");
                    apiTokenCall("schemeList");
                } else {
                    Utils.showAToast(SelectSchemeActivity.this, getString(R.string.msg_internet_not_available));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        rGroupCategory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A category change refilters the schemes already loaded; no new request is made.
                showSchemes();
            }
        });

        spnScheme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and clears the NAV text; for example position 2
                // reads shownSchemes.get(1).
                if (position > 0) {
                    TransactSchemeResponse.ResponseListObjectBean scheme = shownSchemes.get(position - 1);
                    txtSchemeNav.setText("NAV " + Utils.getFourDecimalFormatedValue(scheme.getNav()) + "  " + scheme.getNavDate());
                } else {
                    txtSchemeNav.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceed();
            }
        });
    }

    private void loadAmcList() {
        // The placeholder keeps list indices equal to spinner positions, so the first cached AMC
        // is at position 1 in both lists.
        amcNames.add("Select AMC");
        amcCodes.add("0");
        // BSE entries give numeric AMC ids, turned into strings; NSE entries give AMC codes. Both
        // land in amcCodes, so later code treats them alike.
        try {
            if (bseNse.equalsIgnoreCase("BSE")) {
                for (AmcListBSEResponse.ResponseListObject amc : DatabaseManager.getInstance(this).getBSEAmcListData().getResponseListObject()) {
                    amcNames.add(amc.getAmcName());
                    amcCodes.add(amc.getAmcId() + "");
                }
            } else {
                for (AmcListResponse.ResponseListObject amc : DatabaseManager.getInstance(this).getAmcListData().getResponseListObject()) {
                    amcNames.add(amc.getAmcName());
                    amcCodes.add(amc.getAmcCode());
                }
            }
        } catch (Exception e) {
            // No AMC list cached yet (MainActivity loads it).
            e.printStackTrace();
        }
        // Entries added before an exception are still shown; with no cached list only the
        // placeholder appears.
        Utils.spinnerDropDown(this, spnAmc, amcNames.toArray(new String[0]));
    }

    /**
     * The AMC's schemes open for purchase, in the checked category.
     */
    private void showSchemes() {
        shownSchemes.clear();
        List<String> names = new ArrayList<>();
        names.add("Select Scheme");
        // No category checked (-1): only the placeholder is listed, even when schemes are loaded.
        int checkedId = rGroupCategory.getCheckedRadioButtonId();
        if (checkedId != -1) {
            // The category is matched by the radio button's visible text, ignoring case, so the
            // button labels must equal the categories the server sends.
            String category = ((RadioButton) findViewById(checkedId)).getText().toString();
            for (TransactSchemeResponse.ResponseListObjectBean scheme : allSchemes) {
                // purchaseAllowed must be exactly "1"; calling equals on the literal also turns a
                // null flag into a plain non-match.
                if (category.equalsIgnoreCase(scheme.getCategory()) && "1".equals(scheme.getPurchaseAllowed())) {
                    shownSchemes.add(scheme);
                    names.add(scheme.getSchemeName());
                }
            }
        }
        Utils.spinnerDropDown(this, spnScheme, names.toArray(new String[0]));
    }

    @Override
    public void taskComplete(boolean isSuccess, String taskName, Object result) {
        // Token step failed: the dialog closes and no scheme request is sent.
        if (!isSuccess) {
            dismissProgressDialog();
            return;
        }
        Call<TransactSchemeResponse> call;
        // BSE sends a map holding amcId; NSE sends a TransactSchemeRequest with the application's
        // party id and the AMC code.
        if (bseNse.equalsIgnoreCase("BSE")) {
            HashMap<String, String> requestBody = new HashMap<>();
            requestBody.put("amcId", amcCode);
            call = ApiManager.getApiInstance().getSchemeBSEList("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", requestBody);
        } else {
            TransactSchemeRequest request = new TransactSchemeRequest();
            request.setPartyId(String.valueOf(OFAApplication.getInstance().getPartyId()));
            request.setAmcCode(amcCode);
            call = ApiManager.getApiInstance().getSchemeList("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", request);
        }
        call.enqueue(new Callback<TransactSchemeResponse>() {
            @Override
            public void onResponse(Call<TransactSchemeResponse> call, Response<TransactSchemeResponse> response) {
                dismissProgressDialog();
                TransactSchemeResponse body = response.body();
                // On a usable reply the list is also stored through insertTransactSchemeList
                // before filtering; otherwise a toast shows and allSchemes stays empty from the
                // AMC change.
                if (response.code() == 200 && body != null && body.getResponseListObject() != null) {
                    DatabaseManager.getInstance(SelectSchemeActivity.this).insertTransactSchemeList(body);
                    allSchemes = body.getResponseListObject();
                    showSchemes();
                } else {
                    Utils.showAToast(SelectSchemeActivity.this, getString(R.string.msg_reaload_dashboard));
                }
            }

            @Override
            public void onFailure(Call<TransactSchemeResponse> call, Throwable t) {
                dismissProgressDialog();
                Utils.showAToast(SelectSchemeActivity.this, getString(R.string.msg_reaload_dashboard));
            }
        });
    }

    private void proceed() {
        // Checks run in the order AMC, category, scheme, and only the first missing choice is
        // reported.
        if (spnAmc.getSelectedItemPosition() <= 0) {
            Utils.showAToast(this, "Please select AMC");
        } else if (rGroupCategory.getCheckedRadioButtonId() == -1) {
            Utils.showAToast(this, "Please select scheme Category");
        } else if (spnScheme.getSelectedItemPosition() <= 0) {
            Utils.showAToast(this, "Please select the scheme first");
        } else {
            // Same position - 1 mapping as the NAV listener, since shownSchemes omits the
            // placeholder.
            TransactSchemeResponse.ResponseListObjectBean scheme = shownSchemes.get(spnScheme.getSelectedItemPosition() - 1);
            boolean isBse = bseNse.equalsIgnoreCase("BSE");
            Intent intent = new Intent(this, PartnerFreshPurchaseActivity.class);
            intent.putExtra("schemeListObject", scheme);
            intent.putExtra("contactId", contactId);
            intent.putExtra("partyId", partyId);
            intent.putExtra("scheme_name", scheme.getSchemeName());
            intent.putExtra("bseNse", bseNse);
            // The same code goes out under both extra_amcId and amcCode.
            intent.putExtra("extra_amcId", amcCode);
            intent.putExtra("amcCode", amcCode);
            // Minimums come from different fields per exchange: BSE's SIP installment and minimum
            // purchase amounts, NSE's fresh-purchase SIP and lump-sum minimums. Prefixing "" sends
            // them as strings.
            intent.putExtra("miniMumSIPFreshPurchase", "" + (isBse ? scheme.getSipMinimumInstallmentAmount() : scheme.getMinAmtFreshPurSIP()));
            intent.putExtra("miniMumLUMFreshPurchase", "" + (isBse ? scheme.getMinimumPurchaseAmount() : scheme.getMinAmtFreshPurLump()));
            // 1 when opened without a bseNse extra, that is from a holding; 0 when the extra is
            // present.
            intent.putExtra("isPortfolio", getIntent().hasExtra("bseNse") ? 0 : 1);
            // True only when the scheme option equals "Dividend" ignoring case; a null option
            // gives false.
            intent.putExtra("isDividend", "Dividend".equalsIgnoreCase(scheme.getSchemeOption()));
            startActivity(intent);
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        }
    }

    @Override
    public void onBackPressed() {
        // From the Transact tab MainActivity was closed, so it is opened again on that tab.
        if (getIntent().hasExtra("bseNse")) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // NSE_BSE is true for NSE, false for BSE; extra_tab 1 selects the Transact tab.
            intent.putExtra("NSE_BSE", bseNse.equalsIgnoreCase("NSE"));
            intent.putExtra("extra_tab", 1);
            startActivity(intent);
        }
        // finish runs on both paths; without the bseNse extra the screen simply closes to whatever
        // lies beneath it.
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }
}
