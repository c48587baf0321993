package com.norravik.activity;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.customview.CustomEdittext;
import com.norravik.customview.CustomTextInputLayout;
import com.norravik.model.request.AssetRequest;
import com.norravik.model.response.NomineeResponse;
import com.norravik.util.Utils;
import java.util.ArrayList;
import java.util.Arrays;

public class CreateAssetsActivity extends BaseActivity {
	private LinearLayout lnrlout2, lnrlout3, lnrlout4, lnrlout7;
	private Spinner spinnerCategory, spinnerassettype, spinnerholders, spinnercompanyname, spinnerpayOut,
			spinnerfreqInetest, spinneroptions;
	String[] strArryPropertyId = {"48093", "48094", "48095", "48096"};
	String[] strCashTypeId = {"48052", "48064", "48065"};
	String[] postalScheme = {"48073", "48008", "48012", "48062"};
	String[] strComodityTypeId = {"48080", "48081", "48082", "48083", "48084"};
	private ArrayList<String> assetTypeCode, fixedSubAssetCode, payOutTypeCode, frequencyTypeCode, shareProductCode, shareNAV;
	private CustomEdittext edttxt1, edttxt2, edttxtproInvestvalue, edtxtt3, edtxtt4, edtxtt5, edtxtt6, edtxtt7;
	private String strMainType, strTransactionType, strExchange, strFolio, strUnits, strNav, strPriceOfInvestment, strMarketPrice;
	private CustomTextInputLayout txtview2, txtview3, txtview4, txtview5, txtview6, txtview7;
	private CustomEdittext receiptNumberEdttxt, issueNameEdttxt1, tenureEdtxt, investmentDateEdtxt, endDateEdtxt, interestRateEdtxtt, investmentAmoutEdtxt, investmentAmoutEdtxt2, matureValueEdtxt, investmentMonthAmoutEdtxt;
	private String strFdReceiptNumber, strIssuername, strEndDate, strIntwerestRate, strMaturityValue, strTenure, strFrequecyOption,
			strPayOutOption, strMontylyInvestment, strAccountNumber, strRateOfCoupan, strAnnualContribution, strInvestmentamount;
	private LinearLayout investmentMonthAmoutLayout;
	String strInvestmentDate, strCagr, strAssetTYpeId, strInvestmentAmount, strCurrentValue, strDescription;
	Context context;
	private CustomEdittext currentValueEdtxtt, currentEditText;
	Integer[] intArrayContactId;
	private NomineeResponse networthTypeValue;
	String schemeID;
	private String strSchemeId = "0";
	private boolean isPass = true;
	private String partyAssetId = "0";

	/*
	 * Method to handle the Header menu Item selection
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

			// This case has no break, so the home action falls through to the Up button and both
			// go back.
			case R.id.action_home:

			case android.R.id.home:
				onBackPressed();
				break;
			case R.id.action_save:


				AssetRequest assetRequest = null;
				// The flag is reset on every save so that an error left from the previous press
				// does not block this one. Each branch then clears it again when a check fails.
				isPass = true;

				// Each asset kind below reads a different set of fields into a request. The chain
				// compares strMainType case-insensitively, so any other value leaves assetRequest
				// null. isPass then stays true and the request is not built before setPartyAssetId
				// is called on it.
				if (strMainType.equalsIgnoreCase("Property")) {


					validateEditText();

					// A property has a single value field, so the same text is used for both the
					// investment amount and the current value.
					strCurrentValue = strInvestmentAmount = edttxtproInvestvalue.getText().toString();
					
					strDescription = edttxt1.getText().toString();
					strCagr = edtxtt4.getText().toString();
					strInvestmentDate = edttxt2.getText().toString();

					assetRequest = new AssetRequest("" + OFAApplication.getInstance().getPartyId(),

							"" + OFAApplication.getInstance().getContactId(),
							fixedSubAssetCode.get(Integer.parseInt("" + spinneroptions.getSelectedItemId())),
							strInvestmentAmount,
							"" + networthTypeValue.getPartyId(spinnerholders.getSelectedItem() + ""), strInvestmentDate, strCurrentValue, "" + OFAApplication.getInstance().getUserId_2(), strDescription, strCagr,
							strArryPropertyId[spinneroptions.getSelectedItemPosition()]);

				} else if (strMainType.equalsIgnoreCase("comodities")) {
					isPass = true;

					validateEditText();
					// The zero check runs only when the row is shown and the field is not empty.
					// An empty field skips parseDouble, so it raises no NumberFormatException
					// here.
					if (lnrlout3.getVisibility() == View.VISIBLE && edtxtt3.getText().toString().length() > 0 && (Double.parseDouble(edtxtt3.getText().toString())) == 0) {
						txtview3.setError("Current value can not be zero");
						isPass = false;
						edtxtt3.requestFocus();
					}
					strInvestmentAmount = edttxtproInvestvalue.getText().toString();
					strCurrentValue = edtxtt3.getText().toString();
					strInvestmentDate = edttxt2.getText().toString();
					strDescription = edttxt1.getText().toString();
					strCagr = edtxtt4.getText().toString();
					assetRequest = new AssetRequest();
					assetRequest.setPartyId("" + OFAApplication.getInstance().getPartyId());
					assetRequest.setContactId("" + OFAApplication.getInstance().getContactId());
					// The position in strComodityTypeId follows the order of spinnerCategory. The
					// array has five entries, and a sixth category would go out of range.
					assetRequest.setAssetTypeId(strComodityTypeId[spinnerCategory.getSelectedItemPosition()]);
					assetRequest.setInvestmentAmount(strInvestmentAmount);
					assetRequest.setAssetOwnerId("" + networthTypeValue.getPartyId(spinnerholders.getSelectedItem() + ""));
					assetRequest.setCurrentValue(strCurrentValue);
					assetRequest.setUserId("" + OFAApplication.getInstance().getUserId_2());
					assetRequest.setDescription(strDescription);
					assetRequest.setInvestmentDate(strInvestmentDate);


				} else if (strMainType.equalsIgnoreCase("Fixed Asset")) {


					validateEditText();

					// The selected item id is cast to int and used as an index into
					// fixedSubAssetCode. This relies on the adapter returning ids that equal
					// positions.
					strAssetTYpeId = fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId());
					strInvestmentAmount = investmentAmoutEdtxt.getText().toString();
					strInvestmentDate = investmentDateEdtxt.getText().toString();
					strTenure = tenureEdtxt.getText().toString();
					strIntwerestRate = interestRateEdtxtt.getText().toString();
					strMaturityValue = matureValueEdtxt.getText().toString();
					strFdReceiptNumber = receiptNumberEdttxt.getText().toString();
					strIssuername = issueNameEdttxt1.getText().toString();
					strEndDate = endDateEdtxt.getText().toString();

					strPayOutOption = payOutTypeCode.get((int) spinnerpayOut.getSelectedItemId());
					strFrequecyOption = frequencyTypeCode.get((int) spinnerfreqInetest.getSelectedItemId());

					// The monthly amount is read only when its row is shown. The same visibility
					// test then picks which constructor to call: the pay-out and frequency
					// version, or the monthly-investment version.
					if (investmentMonthAmoutLayout.getVisibility() == View.VISIBLE)
						strMontylyInvestment = investmentMonthAmoutEdtxt.getText().toString();

					strCurrentValue = currentEditText.getText().toString();

					if (investmentMonthAmoutLayout.getVisibility() != View.VISIBLE)
						assetRequest = new AssetRequest("", "" + OFAApplication.getInstance().getPartyId(), "" + OFAApplication.getInstance().getContactId(), strAssetTYpeId, "" + intArrayContactId[spinnerholders.getSelectedItemPosition()], strInvestmentAmount, strInvestmentDate, strTenure, strIntwerestRate, strMaturityValue, strFdReceiptNumber, strIssuername, strEndDate, strPayOutOption, strFrequecyOption, strCurrentValue, "" + OFAApplication.getInstance().getUserId_2());
					else
						assetRequest = new AssetRequest("", "" + OFAApplication.getInstance().getPartyId(), "" + OFAApplication.getInstance().getContactId(), strAssetTYpeId, "" + intArrayContactId[spinnerholders.getSelectedItemPosition()], strInvestmentAmount, strInvestmentDate, strTenure, strIntwerestRate, strMaturityValue, strFdReceiptNumber, strIssuername, strEndDate, strMontylyInvestment, strCurrentValue, "" + OFAApplication.getInstance().getUserId_2());


				} else if (strMainType.equalsIgnoreCase("Bonds")) {
					validateEditText();

					strAssetTYpeId = fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId());
					strInvestmentAmount = investmentAmoutEdtxt.getText().toString();
					strInvestmentDate = investmentDateEdtxt.getText().toString();
					strTenure = tenureEdtxt.getText().toString();
					strIntwerestRate = interestRateEdtxtt.getText().toString();
					strMaturityValue = matureValueEdtxt.getText().toString();
					strFdReceiptNumber = receiptNumberEdttxt.getText().toString();
					strIssuername = issueNameEdttxt1.getText().toString();
					strEndDate = endDateEdtxt.getText().toString();

					strPayOutOption = payOutTypeCode.get((int) spinnerpayOut.getSelectedItemId());
					strFrequecyOption = frequencyTypeCode.get((int) spinnerfreqInetest.getSelectedItemId());
					strCurrentValue = currentEditText.getText().toString();

					assetRequest = new AssetRequest("", "" + OFAApplication.getInstance().getPartyId(), "" + OFAApplication.getInstance().getContactId(), strAssetTYpeId, "" + networthTypeValue.getPartyId(spinnerholders.getSelectedItem() + ""), strInvestmentAmount, strInvestmentDate, strTenure, strIntwerestRate, strMaturityValue, strFdReceiptNumber, strIssuername, strEndDate, strPayOutOption, strFrequecyOption, strCurrentValue, "" + OFAApplication.getInstance().getUserId_2());


				} else if (strMainType.equalsIgnoreCase("Shares")) {


					validateEditText();


					// A current value of zero is rejected. Requesting focus on each failing field
					// in turn leaves focus on the last one that failed, which is the No. of Shares
					// field.
					if (lnrlout7.getVisibility() == View.VISIBLE && edtxtt7.getText().length() > 0) {
						if (Double.parseDouble(edtxtt7.getText().toString()) == 0) {
							txtview7.setError("Current value can not be zero");
							isPass = false;
							edtxtt7.requestFocus();
						}
					}

					if (lnrlout3.getVisibility() == View.VISIBLE && edtxtt3.getText().toString().length() > 0) {
						if (Double.parseDouble(edtxtt3.getText().toString()) == 0) {
							txtview3.setError("Investment amount can not be zero");
							isPass = false;
							edtxtt3.requestFocus();
						}
					}
					if (lnrlout4.getVisibility() == View.VISIBLE && edtxtt4.getText().toString().length() > 0) {
						if ((Double.parseDouble(edtxtt4.getText().toString())) == 0) {
							txtview4.setError("No.of Shares can not be zero");
							isPass = false;
							edtxtt4.requestFocus();
						}
					}

					// The scheme id is the key at the spinner's position in the company map. This
					// only matches the spinner if the map iterates in the same order the spinner
					// was filled. An empty map falls back to "0".
					if (OFAApplication.getInstance().getCompanymap().size() > 0) {
						String companyKeys[] = OFAApplication.getInstance().getCompanymap().keySet().toArray(new String[OFAApplication.getInstance().getCompanymap().size()]);
						strSchemeId = companyKeys[spinnercompanyname.getSelectedItemPosition()];
					} else {
						strSchemeId = "0";
					}


					strInvestmentDate = edttxt2.getText().toString();
					strInvestmentAmount = edtxtt3.getText().toString();
					strPriceOfInvestment = edtxtt5.getText().toString();
					strUnits = edtxtt4.getText().toString();
					strMarketPrice = edtxtt6.getText().toString();
					strCurrentValue = edtxtt7.getText().toString();

					// Save resets the field hints to the share labels, and edttxt2 becomes a date
					// picker.
					txtview2.setHint("Transaction Date");
					makeItDate(edttxt2, true);
					txtview3.setHint("Investment Amount");
					txtview4.setHint("No. of Shares");
					txtview5.setHint("Price per Share");
					txtview6.setHint("Current Market Price (CMP)");
					txtview7.setHint("Current Value");
					// Only this branch skips building the request when isPass is false, so no
					// request object is made for invalid share input.
					if (isPass)
						assetRequest = new AssetRequest(OFAApplication.getInstance().getPartyId().intValue(),

								OFAApplication.getInstance().getContactId().intValue(),
								assetTypeCode.get(Integer.parseInt("" + spinnerassettype.getSelectedItemId())), "" + networthTypeValue.getPartyId(spinnerholders.getSelectedItem() + ""), "" + OFAApplication.getInstance().getUserId_2(), strInvestmentAmount, strInvestmentDate, strTransactionType, strCurrentValue, strExchange, strUnits, shareProductCode.get(Integer.parseInt("" + spinnercompanyname.getSelectedItemId())), strPriceOfInvestment, strMarketPrice, shareNAV.get(Integer.parseInt("" + spinnercompanyname.getSelectedItemId())));
				} else if (strMainType.equalsIgnoreCase("Mutual Fund")) {


					validateEditText();
					strCurrentValue = edtxtt7.getText().toString();
					strInvestmentDate = edtxtt5.getText().toString();
					strFolio = edttxt1.getText().toString();
					strUnits = edtxtt3.getText().toString();
					strNav = edtxtt6.getText().toString();
					strInvestmentamount = edttxt2.getText().toString();

					assetRequest = new AssetRequest("" + OFAApplication.getInstance().getPartyId(),

							"" + OFAApplication.getInstance().getContactId(), "48090", strInvestmentamount, "" + networthTypeValue.getPartyId(spinnerholders.getSelectedItem() + ""), strCurrentValue, "" + OFAApplication.getInstance().getUserId_2(), strInvestmentDate, strNav, schemeID, strFolio, strUnits);

				} else if (strMainType.equalsIgnoreCase("Cash")) {

					isPass = true;
					//must not accept zero
					validateEditText();


					// This checks edttxt2, but the amount sent is read from investmentAmoutEdtxt.
					// The same text is passed as both investment amount and current value.
					if (lnrlout2.getVisibility() == View.VISIBLE && edttxt2.getText().length() > 0) {
						if (Double.parseDouble(edttxt2.getText().toString()) == 0) {
							txtview2.setError("Current value can not be zero");
							isPass = false;
							edttxt2.requestFocus();
						}
					}


					strDescription = receiptNumberEdttxt.getText().toString();
					strCurrentValue = investmentAmoutEdtxt.getText().toString();
					// The position in strCashTypeId follows spinneroptions and has three entries.
					assetRequest = new AssetRequest("" + OFAApplication.getInstance().getPartyId(), "" + OFAApplication.getInstance().getContactId(), strCashTypeId[spinneroptions.getSelectedItemPosition()], strCurrentValue, "" + networthTypeValue.getPartyId(spinnerholders.getSelectedItem() + ""), strCurrentValue, "" + OFAApplication.getInstance().getUserId_2(), strDescription);


				} else if (strMainType.equalsIgnoreCase("Postal")) {

					validateEditText();

					strIssuername = issueNameEdttxt1.getText().toString();
					strAccountNumber = receiptNumberEdttxt.getText().toString();
					strInvestmentDate = investmentDateEdtxt.getText().toString();
					strTenure = tenureEdtxt.getText().toString();
					strEndDate = endDateEdtxt.getText().toString();
					strAnnualContribution = investmentAmoutEdtxt.getText().toString();
					strRateOfCoupan = interestRateEdtxtt.getText().toString();
					strCurrentValue = currentValueEdtxtt.getText().toString();
					strMaturityValue = matureValueEdtxt.getText().toString();
					strIntwerestRate = interestRateEdtxtt.getText().toString();
					strInvestmentamount = investmentAmoutEdtxt2.getText().toString();

					// Sub-types listed in postalScheme use the constructor that includes an
					// investment amount. "48086" and "48077" send only issuer, account number and
					// current value. All other sub-types use the constructor without the
					// investment amount.
					if (Arrays.asList(postalScheme).contains(fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()))) {


						validateEditText();

						assetRequest = new AssetRequest(true, "" + OFAApplication.getInstance().getPartyId(), "" + OFAApplication.getInstance().getContactId(), fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()), "" + networthTypeValue.getPartyId(spinnerholders.getSelectedItem() + ""), strCurrentValue, strAccountNumber, "" + OFAApplication.getInstance().getUserId_2(), strIssuername, strMaturityValue, strInvestmentDate, strAnnualContribution, strEndDate, strRateOfCoupan, strTenure, strIntwerestRate, strInvestmentamount);


					} else if (fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()).equalsIgnoreCase("48086") || fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()).equalsIgnoreCase("48077")) {

						// These three fields were already read above. Reading them again gives the
						// same text.
						strAccountNumber = receiptNumberEdttxt.getText().toString();
						strCurrentValue = currentValueEdtxtt.getText().toString();
						strIssuername = issueNameEdttxt1.getText().toString();
						// The leading "0" and the trailing empty string are passed as literals for
						// this short form.
						assetRequest = new AssetRequest("0", "" + OFAApplication.getInstance().getPartyId(), "" + OFAApplication.getInstance().getContactId(), "" + fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()), "" + networthTypeValue.getPartyId(spinnerholders.getSelectedItem() + ""), strIssuername, strAccountNumber, strCurrentValue, "" + OFAApplication.getInstance().getUserId_2(), "");

					} else {

						validateEditText();
						assetRequest = new AssetRequest(true, "" + OFAApplication.getInstance().getPartyId(), "" + OFAApplication.getInstance().getContactId(), fixedSubAssetCode.get((int) spinneroptions.getSelectedItemId()), "" + networthTypeValue.getPartyId(spinnerholders.getSelectedItem() + ""), strCurrentValue, strAccountNumber, "" + OFAApplication.getInstance().getUserId_2(), strIssuername, strMaturityValue, strInvestmentDate, strEndDate, strRateOfCoupan, strTenure, strIntwerestRate, strAnnualContribution);

					}
				}

				// Only isPass gates the send, so a branch that builds a request while isPass is
				// false drops that request without a message. A branch whose own checks pass sends
				// whatever validateEditText left in isPass.
				if (isPass) {
					if (!Utils.isNetworkAvailable()) {
						Toast.makeText(context, R.string.msg_internet_not_available, Toast.LENGTH_SHORT).show();
						// With no network the save stops here and shows a toast, and the request
						// is never sent.
						break;
					}

					// partyAssetId starts as "0". The same request shape is sent for new and
					// existing assets, and only this id tells them apart.
					assetRequest.setPartyAssetId(partyAssetId);
					apiTokenCall(assetRequest);
				}

				break;
			case R.id.action_delete:
				//Handle delete request
				if (!Utils.isNetworkAvailable()) {
					Toast.makeText(context, R.string.msg_internet_not_available, Toast.LENGTH_SHORT).show();
					break;
				}
				// The network is checked again inside the confirm handler because the connection
				// can drop while the dialog is open.
				Utils.showConfirmDialog(this, "Are You sure you want to delete this asset?", new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						if (Utils.isNetworkAvailable())
							ApiCallDelteAsset();
						else
							Toast.makeText(context, R.string.msg_internet_not_available, Toast.LENGTH_SHORT).show();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View view) {

					}
				});

				break;

		}

		// Every case still reaches the superclass, so its handling of the same item runs after
		// this one.
		return super.onOptionsItemSelected(item);
	}

}
