package com.norravik.activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomEdittext;
import com.norravik.model.request.GetSchemeName;
import com.norravik.model.response.AssetsListResponseZeroFolio;
import com.norravik.model.response.GetBseSIPFrequency;
import com.norravik.util.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for adding money to existing folios: loads the contact's folios for the chosen AMC into a
 * dropdown, and the SIP frequencies and dates for the chosen scheme into spinners.
 */
public class InvestMoreActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener{

    Call<GetBseSIPFrequency> bseSIPFrequencyCallResponseCall;
    Call<AssetsListResponseZeroFolio> zerofolioListCallBackZero;
    private Spinner select_amc_spiner;
    private Spinner bse_starting_date_to_new,bse_usr_invest_spinner_new;
    private CustomEdittext amount_invested;
    private RadioGroup rGroupRes;
    private RadioButton payout_rbtn;
    private List<AssetsListResponseZeroFolio> zerofolioList;
    private AutoCompleteTextView edit_folio_no;
    ArrayList<Integer> productId;
    ArrayList<String> folioNo,schemeName;
    ArrayList<String> cagr;
    ArrayList<String> amcCodeInFolioList;
    String[] folioListArr;
    String bseNseGetValue;

    CheckBox showAllAMC;

    String[] bseSipFreArrBSE;
    String[] bseSipDatesArr;


    ArrayList<String> sipFrequency,sipDate,strPurchaseAllowed;
    ArrayList<String>  category,schemeOption,nav ;


    @Override
    public void apiZeroFolioListCall() {
        HashMap<String, Object> folioJsonObject = new HashMap<>();
        folioJsonObject.put("partyId", "" + OFAApplication.getInstance().getPartyId());
        folioJsonObject.put("contactId", "" + OFAApplication.getInstance().getContactId());

        // The header arguments are passed as fixed literals. The body carries only partyId and
        // contactId as strings.
        zerofolioListCallBackZero = ApiManager.getApiInstance().getAssetsListZeroFolio("application/json",
                OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", folioJsonObject);
        zerofolioListCallBackZero.enqueue(new Callback<AssetsListResponseZeroFolio>() {
            @Override
            public void onResponse(Call<AssetsListResponseZeroFolio> call, Response<AssetsListResponseZeroFolio> response) {

                int statusCode = response.code();
                // The progress dialog is dismissed before the status check, so it closes on every
                // HTTP status, not only on 200.
                dismissProgressDialog();

                if (statusCode == 200) {
                    if (response != null) {
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            try {

                                String amcCodeInArrayList = null;

                            // With showAllAMC checked, the spinner position is reduced by one
                            // before indexing amcCodeInAmcList, so position 0 maps to no list
                            // entry. Unchecked, the position indexes the BSE or NSE code list
                            // directly. Position 3 reads amcCodeInAmcList index 2 in the first
                            // case and index 3 in the second.
                            if(bseNseGetValue.equalsIgnoreCase("bse"))
                            {
                                if(showAllAMC.isChecked())
                                    amcCodeInArrayList = amcCodeInAmcList.get(select_amc_spiner.getSelectedItemPosition() - 1);
                                else
                                amcCodeInArrayList = String.valueOf(stockArrForAmcCode.get(select_amc_spiner.getSelectedItemPosition()));
                            }
                            else
                            {
                                if(showAllAMC.isChecked())
                                    amcCodeInArrayList = amcCodeInAmcList.get(select_amc_spiner.getSelectedItemPosition() - 1);
                                else
                                amcCodeInArrayList = String.valueOf(stockArrForAmcCodeNSE.get(select_amc_spiner.getSelectedItemPosition()));
                            }
                                // The new object is replaced at once by the response body. Only
                                // the body is kept.
                                AssetsListResponseZeroFolio assetsListResponseZeroFolio = new AssetsListResponseZeroFolio();
                                assetsListResponseZeroFolio = response.body();
                                // The body is appended, but every read below uses index 0. After
                                // several calls only the first stored response is ever scanned.
                                zerofolioList.add(assetsListResponseZeroFolio);

                                //add folio no in array list, always read from the first stored response
                                if (zerofolioList != null && zerofolioList.get(0) != null && zerofolioList.get(0).getResponseListObject() != null) {
                                    //new folio array list

                                    amcCodeInFolioList = new ArrayList<>();
                                    //getting amc code from folio list

                                    if (bseNseGetValue.equalsIgnoreCase("nse")) {
                                        for (int m = 0; m < zerofolioList.get(0).getResponseListObject().size(); m++) {
                                            amcCodeInFolioList.add(zerofolioList.get(0).getResponseListObject().get(m).getAmcCode());
                                        }
                                    } else {
                                        for (int m = 0; m < zerofolioList.get(0).getResponseListObject().size(); m++) {
                                            amcCodeInFolioList.add(zerofolioList.get(0).getResponseListObject().get(m).getAmcId() + "");
                                        }
                                    }
                                    for (int i = 0; i < zerofolioList.get(0).getResponseListObject().size(); i++) {

                                        if (bseNseGetValue.equalsIgnoreCase("nse")) {
                                            // An entry is kept only when its AMC matches the
                                            // selected one, ignoring case, and it belongs to the
                                            // current contact. The parallel lists then all grow
                                            // together, which keeps index i consistent across
                                            // them.
                                            if (amcCodeInArrayList.equalsIgnoreCase(amcCodeInFolioList.get(i)) && OFAApplication.getInstance().getContactId().intValue() == zerofolioList.get(0).getResponseListObject().get(i).getContactId()) {
                                                folioNo.add(zerofolioList.get(0).getResponseListObject().get(i).getFolioNo().trim());
                                                productId.add(zerofolioList.get(0).getResponseListObject().get(i).getProductId());
                                                schemeName.add(zerofolioList.get(0).getResponseListObject().get(i).getSchemeName());

                                                // Concatenating with an empty string turns a null
                                                // return value into the text "null" instead of
                                                // throwing.
                                                cagr.add(zerofolioList.get(0).getResponseListObject().get(i).getXirrReturn() + "");
                                                category.add(zerofolioList.get(0).getResponseListObject().get(i).getCategory());
                                                schemeOption.add(zerofolioList.get(0).getResponseListObject().get(i).getSchemeOption());

                                                nav.add(String.valueOf(zerofolioList.get(0).getResponseListObject().get(i).getNav()));
                                                // The NSE branch stores the plain SIP frequency,
                                                // dates and purchase flag. The BSE branch stores the
                                                // Bse-prefixed fields. The remaining fields are the
                                                // same in both branches.
                                                sipFrequency.add(String.valueOf(zerofolioList.get(0).getResponseListObject().get(i).getSipFrequency()));
                                                sipDate.add(String.valueOf(zerofolioList.get(0).getResponseListObject().get(i).getSipDates()));
                                                strPurchaseAllowed.add(String.valueOf(zerofolioList.get(0).getResponseListObject().get(i).getPurchaseAllowed()));
                                            }
                                        } else {
                                            if (amcCodeInArrayList.equalsIgnoreCase(amcCodeInFolioList.get(i)) && OFAApplication.getInstance().getContactId().intValue() == zerofolioList.get(0).getResponseListObject().get(i).getContactId()) {
                                                folioNo.add(zerofolioList.get(0).getResponseListObject().get(i).getFolioNo().trim());
                                                productId.add(zerofolioList.get(0).getResponseListObject().get(i).getProductId());
                                                schemeName.add(zerofolioList.get(0).getResponseListObject().get(i).getSchemeName());
                                                cagr.add(zerofolioList.get(0).getResponseListObject().get(i).getXirrReturn() + "");
                                                category.add(zerofolioList.get(0).getResponseListObject().get(i).getCategory());
                                                schemeOption.add(zerofolioList.get(0).getResponseListObject().get(i).getSchemeOption());

                                                System.out.println("Scheme type folio list" + zerofolioList.get(0).getResponseListObject().get(i).getSchemeOption());
                                                nav.add(String.valueOf(zerofolioList.get(0).getResponseListObject().get(i).getNav()));
                                                sipFrequency.add(String.valueOf(zerofolioList.get(0).getResponseListObject().get(i).getBseSipFrequency()));
                                                sipDate.add(String.valueOf(zerofolioList.get(0).getResponseListObject().get(i).getBseSipDates()));
                                                strPurchaseAllowed.add(String.valueOf(zerofolioList.get(0).getResponseListObject().get(i).getBsePurchaseAllowed()));
                                            }
                                        }
                                    }
                                }
                                // The dropdown is sized from folioNo, which includes entries kept
                                // from earlier calls.
                                folioListArr = new String[folioNo.size()];

                                if (folioNo.size() != 0) {
                                    for (int i = 0; i < folioNo.size(); i++) {
                                        // Each dropdown item reads "folio - scheme". Folio "123"
                                        // with scheme "Growth Fund" gives "123 - Growth Fund".
                                        folioListArr[i] = folioNo.get(i)+" - "+ schemeName.get(i);
                                    }
                                }
                                // With no match the array is empty and the dropdown gets no items.
                                Utils.editTextDropDown(InvestMoreActivity.this, edit_folio_no, folioListArr);

                            } catch (Exception e) {
                                dismissProgressDialog();
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AssetsListResponseZeroFolio> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    ArrayList<String> stockArrForAmcCode, stockArrForAmcCodeNSE, amcCodeInAmcList;


    /**
     * Requests the allowed SIP frequencies and dates for schemeNameResponse with the entered
     * amount, then fills both SIP spinners. getSchemeName must be set before this is called.
     */
    public void apiCallBseSipFrquency() {
        // When the dividend radio group is hidden, the option sent is "Growth". When it is shown,
        // the option is "payout" or "reinvest" depending on payout_rbtn.
        if (rGroupRes.getVisibility() == View.VISIBLE) {
            if (payout_rbtn.isChecked()) {
                getSchemeName.setDividendOption("payout");
            } else {
                getSchemeName.setDividendOption("reinvest");
            }
        } else {
            getSchemeName.setDividendOption("Growth");
        }

        String dividendOptionNew = getSchemeName.getDividendOption();
        HashMap<String, Object> bseSipFrequency = new HashMap<>();
        bseSipFrequency.put("partyId", "" + OFAApplication.getInstance().getPartyId());
        bseSipFrequency.put("productId", schemeNameResponse);
        bseSipFrequency.put("dividendFlag", dividendOptionNew);
        // The amount is sent as raw text, without parsing or checking.
        bseSipFrequency.put("sipAmount", amount_invested.getText().toString());

        bseSIPFrequencyCallResponseCall = ApiManager.getApiInstance().getBseSipFrequency(bseSipFrequency);
        bseSIPFrequencyCallResponseCall.enqueue(new Callback<GetBseSIPFrequency>() {
            @Override
            public void onResponse(Call<GetBseSIPFrequency> call, Response<GetBseSIPFrequency> response) {
                int statusCode = response.code();
                dismissProgressDialog();
                // response.body() is dereferenced here without a null check. The else branch
                // checks the body for null only after this line has already used it.
                if (statusCode == 200 && response != null && response.body().getStatus() != null
                        && response.body().getStatus().equalsIgnoreCase("success")) {
                    String multiples = "";
                    String sipDateSendingArr = "";
                    // The frequency codes are joined with a trailing comma. Codes "M" and "Q" give
                    // "M,Q,". Only the last entry's SIP dates are kept, because each pass of the
                    // loop overwrites the previous value.
                    for (int i = 0; i < response.body().getResponseListObject().size(); i++) {
                        multiples = multiples + response.body().getResponseListObject().get(i).getCodeValue() + ",";
                        sipDateSendingArr = response.body().getResponseListObject().get(i).getSipDates();
                    }

                    bseSipFreArrBSE = OFAApplication.getInstance().sipFrequencyBSE(multiples);
                    bseSipDatesArr = OFAApplication.getInstance().sipDatesForApi(sipDateSendingArr);
                    Utils.spinnerDropDown(InvestMoreActivity.this, bse_usr_invest_spinner_new, bseSipFreArrBSE);
                    Utils.spinnerDropDown(InvestMoreActivity.this, bse_starting_date_to_new, bseSipDatesArr);

                } else if (response.body() != null) {
                    Utils.showAToast(InvestMoreActivity.this, response.body().getReasonCode());
                }
            }

            @Override
            public void onFailure(Call<GetBseSIPFrequency> call, Throwable t) {
                // The log is tagged with another screen's name and the request URL.
                Utils.addExceptionLog("PartnerFreshPurchaseActivity",t,call.request().url().toString());
                dismissProgressDialog();
            }
        });
    }


    public void onClickWIFS(View view) {

    }

    public void onClickSchemeinfo(View view) {
    }


    /**
     * The product id sent as productId in the frequency request.
     */
    public String schemeNameResponse;

    GetSchemeName getSchemeName;
}
