package com.norravik.activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;
import com.google.gson.Gson;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.model.response.ClientUCCResponse;
import com.norravik.model.response.ResetAttrValForDividendResponse;
import com.norravik.model.response.UmrnBankListResponse;
import com.norravik.model.response.UmrnDetailsForSpinner;
import com.norravik.util.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for topping up an existing holding. It fills the bank and mandate spinners from the
 * client's UMRN list, and it fills the SIP frequency and date spinners from the scheme's
 * attributes for the chosen dividend option.
 */
public class InvestMoreActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {

    public String schemeNameResponse;
    private Spinner starting_date_to;
    private Spinner usr_invest_spinner;
    int umrnApiCallspinnerPosition;

    List<UmrnDetailsForSpinner> listUmrnDetails;
    Spinner spnUMRN_BSE, spnBankDeatil;
    List<String> bankNameListBse;
    List<String> umrnResponseListBse;
    List<String> bsePartyAchMandateIdBse;
    List<String> mandateCodeBse;
    List<String> mandateCodeOnly;
    private Gson gson;

    Call<UmrnBankListResponse> newUmrnBankListResponseCall;
    Call<ResetAttrValForDividendResponse> resetAttrValForDividendResponseCall;

    ArrayList<String> sipFrequency;
    String[] sipFreArr;
    String[] sipDatesArr;
    String minFreshPurchaseSip;
    String minFreshPurchaseLum;


    private List<ClientUCCResponse> uccResponseModelList;
    ResetAttrValForDividendResponse resetAttrValForDividendResponse;
    String isBSECredentialValid;


    public void apiCallUmrnNo() {
        final HashMap<String, String> map = new HashMap<>();
        map.put("partyId", OFAApplication.getInstance().getContactId().toString());
        // Needs uccResponseModelList loaded with at least one entry, and
        // umrnApiCallspinnerPosition must index into its response list. Otherwise this line throws
        // before any request is sent.
        map.put("partyUCCId", uccResponseModelList.get(0).getResponseListObject().get(umrnApiCallspinnerPosition).getUccId() + "");
        map.put("buId", "27827");

        newUmrnBankListResponseCall = ApiManager.getApiInstance().getClientUMRNBankDetails(
                "application/json", OFAApplication.getInstance().getStrToken(), "31010",
                "00:0a:95:9d:68:16", "27827", map);
        newUmrnBankListResponseCall.enqueue(new Callback<UmrnBankListResponse>() {
                                                @Override
                                                public void onResponse(Call<UmrnBankListResponse> call, Response<UmrnBankListResponse> response) {
                                                    int statusCode = response.code();
                                                    Gson gson = new Gson();
                                                    // Both lists are rebuilt on every response, so a
                                                    // repeated call replaces the earlier banks instead
                                                    // of appending to them.
                                                    listUmrnDetails = new ArrayList<>();
                                                    bankNameListBse = new ArrayList<>();
                                                    final UmrnBankListResponse newUmrnBankResponse = response.body();
                                                    // An empty bank list is handled like a failure, so
                                                    // both spinners get a single blank entry. Because of
                                                    // this check, get(0) below always has a bank to
                                                    // read.
                                                    if (statusCode == 200 && newUmrnBankResponse != null && newUmrnBankResponse.getStatus() != null && newUmrnBankResponse.getStatus().equalsIgnoreCase("Success") && newUmrnBankResponse.getResponseListObject().size() != 0) {
                                                        try {
                                                            for (int i = 0; i < newUmrnBankResponse.getResponseListObject().size(); i++) {
                                                                UmrnDetailsForSpinner umrnBankDetailsFrSpn = new UmrnDetailsForSpinner();
                                                                // bankNameListBse and listUmrnDetails are appended
                                                                // together in the same order, so a bank spinner
                                                                // position is also the index of that bank's mandate
                                                                // details.
                                                                bankNameListBse.add(newUmrnBankResponse.getResponseListObject().get(i).getBankName() + "");
                                                                umrnBankDetailsFrSpn.setBankName(newUmrnBankResponse.getResponseListObject().get(i).getBankName() + "");
                                                                // New per-bank lists are made for each bank rather
                                                                // than cleared. Every UmrnDetailsForSpinner keeps
                                                                // its own lists, so a later bank does not overwrite
                                                                // an earlier one.
                                                                umrnResponseListBse = new ArrayList<>();
                                                                bsePartyAchMandateIdBse = new ArrayList<>();
                                                                mandateCodeBse = new ArrayList<>();
                                                                mandateCodeOnly = new ArrayList<>();
                                                                // collect the mandates registered for this bank
                                                                for (int j = 0; j < newUmrnBankResponse.getResponseListObject().get(i).getUmrnNo().size(); j++) {
                                                                    // A failure on one mandate is caught per entry, so
                                                                    // the other mandates for the bank are still listed.
                                                                    // The four lists can then differ in length if a
                                                                    // later add fails.
                                                                    try {
                                                                        umrnResponseListBse.add(newUmrnBankResponse.getResponseListObject().get(i).getUmrnNo().get(j).getUmrnNo() + "");
                                                                        bsePartyAchMandateIdBse.add(newUmrnBankResponse.getResponseListObject().get(i).getUmrnNo().get(j).getBsePartyAchMandateId() + "");
                                                                        mandateCodeOnly.add(newUmrnBankResponse.getResponseListObject().get(i).getUmrnNo().get(j).getMandateCode());
                                                                        // Display text is built as code, type and status
                                                                        // joined by " - ", for example "M1 - X - Active".
                                                                        // mandateCodeOnly keeps only the code at the same
                                                                        // index.
                                                                        mandateCodeBse.add(newUmrnBankResponse.getResponseListObject().get(i).getUmrnNo().get(j).getMandateCode() + " - " + newUmrnBankResponse.getResponseListObject().get(i).getUmrnNo().get(j).getMandateType() + " - " + newUmrnBankResponse.getResponseListObject().get(i).getUmrnNo().get(j).getMandateStatus() + "");
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                }
                                                                // Throws a NullPointerException while
                                                                // isBSECredentialValid is null. The outer catch then
                                                                // stops building the list, and no spinner is filled.
                                                                isBSECredentialValid.equalsIgnoreCase("true");
                                                                umrnBankDetailsFrSpn.setUmrnResponseListBse(umrnResponseListBse);
                                                                umrnBankDetailsFrSpn.setBsePartyAchMandateIdBse(bsePartyAchMandateIdBse);
                                                                umrnBankDetailsFrSpn.setMandateCodeBse(mandateCodeBse);
                                                                umrnBankDetailsFrSpn.setMandateCodeOnly(mandateCodeOnly);

                                                                listUmrnDetails.add(umrnBankDetailsFrSpn);

                                                            }
                                                            Utils.spinnerDropDown(InvestMoreActivity.this, spnBankDeatil, bankNameListBse.toArray(new String[bankNameListBse.size()]));
                                                            // The mandate spinner starts out with the first
                                                            // bank's mandates, which matches the first entry
                                                            // shown in the bank spinner.
                                                            Utils.spinnerDropDown(InvestMoreActivity.this, spnUMRN_BSE, listUmrnDetails.get(0).getMandateCodeBse().toArray(new String[listUmrnDetails.get(0).getMandateCodeBse().size()]));
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        // The failure log is tagged "BaseActivity" and
                                                        // records the URL, the status code and any body as
                                                        // JSON.
                                                        Utils.addServiceFailureLog("BaseActivity", call.request().url().toString(), Integer.toString(response.code()), response.body() != null ? gson.toJson(response.body()) : "");
                                                        Utils.spinnerDropDown(InvestMoreActivity.this, spnBankDeatil, new String[]{""});
                                                        Utils.spinnerDropDown(InvestMoreActivity.this, spnUMRN_BSE, new String[]{""});
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<UmrnBankListResponse> call, Throwable t) {
                                                    // Only a network failure dismisses the progress
                                                    // dialog and shows the reload message. A successful
                                                    // or rejected response leaves both alone here.
                                                    dismissProgressDialog();
                                                    Toast.makeText(OFAApplication.getContext(), getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
                                                }


                                            }

        );

    }

    /**
     * Loads minimum amounts and SIP options for schemeNameResponse under the given dividend
     * option, then refreshes the frequency and date spinners.
     */
    public void apiCallResetAttrValForDividend(String divOption) {
        final HashMap<String, String> map = new HashMap<>();

        map.put("productId", schemeNameResponse);
        map.put("divOption", divOption);

        resetAttrValForDividendResponseCall = ApiManager.getApiInstance().getResetAtrValForDividend(
                "application/json", OFAApplication.getInstance().getStrToken(), "31010",
                "00:0a:95:9d:68:16", "27827", map);
        resetAttrValForDividendResponseCall.enqueue(new Callback<ResetAttrValForDividendResponse>() {
            @Override
            public void onResponse(Call<ResetAttrValForDividendResponse> call, Response<ResetAttrValForDividendResponse> response) {
                int statusCode = response.code();
                // The dialog is dismissed before the status check, so it closes whether or not the
                // result is used.
                dismissProgressDialog();
                // A non-success reply changes nothing, and the previous minimums and spinner
                // contents stay in place.
                if (statusCode == 200 && response.body() != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {

                    resetAttrValForDividendResponse = response.body();

                    // The SIP minimum is taken from the additional-purchase SIP amount, and the
                    // lump-sum minimum from the fresh-purchase lump amount.
                    minFreshPurchaseSip = resetAttrValForDividendResponse.getResponseObject().getMinAmt_AddPur_SIP();
                    minFreshPurchaseLum = resetAttrValForDividendResponse.getResponseObject().getMinAmt_FreshPur_Lump();

                    // Date parsing is kept apart, so a bad sipDate string keeps the old
                    // sipDatesArr while frequencies still update.
                    try {
                        sipDatesArr = OFAApplication.getInstance().sipDates(resetAttrValForDividendResponse.getResponseObject().getSipDate());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.addExceptionLog("InvestMoreActivity", e, null);
                    }

                    sipFreArr = OFAApplication.getInstance().sipFrequency(resetAttrValForDividendResponse.getResponseObject().getSipFreq());

                    Utils.spinnerDropDown(InvestMoreActivity.this, usr_invest_spinner, sipFreArr);
                    // If parsing has never succeeded, sipDatesArr is still null when it is handed
                    // to the date spinner.
                    Utils.spinnerDropDown(InvestMoreActivity.this, starting_date_to, sipDatesArr);
                }
            }

            @Override
            public void onFailure(Call<ResetAttrValForDividendResponse> call, Throwable t) {
                // The failure is logged under the tag "PartnerFreshPurchaseActivity" along with
                // the request URL.
                Utils.addExceptionLog("PartnerFreshPurchaseActivity", t, call.request().url().toString());
                dismissProgressDialog();
            }
        });
    }
}
