/*
 * Shows the details of one partner transaction passed in through the intent and lets the user
 * resubmit it. onCreate calls setUpToolBar, then inItUi, then setToUi; inItUi reads the intent
 * extras that setToUi needs, and it retitles the toolbar that setUpToolBar created. A tap on the
 * submit button shows a progress dialog and calls apiTokenCall. A successful "getToken" result
 * comes back through taskComplete and starts apiReSubmitTransaction, which shows the outcome in a
 * dialog. onPause cancels a pending resubmit call and logs the screen time measured from onResume.
 */
package com.norravik.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomTextView;
import com.norravik.model.response.PartnerTransactionListResponse;
import com.norravik.model.response.ResubmitTransactionResponse;
import com.norravik.util.Utils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the inherited taskCompletionListener in onCreate, so token results come back
 * through taskComplete.
 */
public class TransactionDetailsActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener
{

	CustomTextView transaction_date;
	CustomTextView transaction_status;
	CustomTextView transaction_client_name;
	CustomTextView transaction_folio;
	CustomTextView transaction_scheme_name;
	CustomTextView transaction_type;
	CustomTextView transaction_frequency;
	CustomTextView transaction_iin;
	CustomTextView bseNseTitle;
	CustomTextView transaction_start_date;
	CustomTextView transaction_end_date;
	CustomTextView transaction_amount;
	CustomTextView transaction_amount_view;
	CustomTextView transaction_symbol_rupee;
	CustomTextView transaction_symbol_unit;
	Button transaction_btn_submit;
	FrameLayout transaction_frame_submit;
	LinearLayout transaction_sip_layout;

	SharedPreferences pref;
	SharedPreferences.Editor editor;

	private Gson gson;
	Toolbar toolbar;

	ImageView transaction_status_image;

	/**
	 * The transaction being shown, read from the "MyClass" extra. Every display and resubmit step
	 * reads it, so the extra must be present or inItUi throws when it builds the toolbar title.
	 */
	PartnerTransactionListResponse.ResponseListObjectBean responseListObjectBean;

	View view_below_transaction_sip_layout;

	/**
	 * Set to the current time in milliseconds in onResume and passed to the analytics event in
	 * onPause.
	 */
	private String start_time = "";
	private String intentActivity = "";
	/**
	 * The "NseBse" extra; "0" selects the IIN label and value, and any other value selects UCC.
	 */
	private String bseNse = "";

	/**
	 * Kept in a field so that onPause can cancel a request that is still in flight.
	 */
	Call<ResubmitTransactionResponse> resubmitTransactionResponseCall;

	/**
	 * Activity life cycle : onCreate
	 */

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(gson == null)
		{
			gson = new Gson();
		}
		setContentView(R.layout.activity_transaction_details);
		try
		{
			this.getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Utils.addExceptionLog( "TransactionDetailsActivity",e,null);
		}
		// Must be set before any token call is made, otherwise taskComplete would not be reached
		// for this screen.
		taskCompletionListener = this;
		pref = getApplicationContext().getSharedPreferences("OverLay", MODE_PRIVATE);
		editor = pref.edit();
		OFAApplication.getInstance().setIsAppBackground(false);
		// Must run before inItUi, which calls setTitle on the toolbar that this method finds.
		setUpToolBar();
		inItUi();
		setToUi();
	}

	private void setUpToolBar()
	{
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.back_button);
		toolbar.setTitle("Transactions ID");

		setSupportActionBar(toolbar); // Setting toolbar as the ActionBar with setSupportActionBar() call
		toolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
	}

	private void inItUi()
	{
		responseListObjectBean = (PartnerTransactionListResponse.ResponseListObjectBean) getIntent().getSerializableExtra("MyClass");
		intentActivity = getIntent().getStringExtra("CurrentActivity");
		bseNse = getIntent().getStringExtra("NseBse");
		transaction_date = findViewById(R.id.transaction_date);
		transaction_status = findViewById(R.id.transaction_status);
		transaction_client_name = findViewById(R.id.transaction_client_name);
		bseNseTitle = findViewById(R.id.bseNseTitle);
		transaction_folio = findViewById(R.id.transaction_folio);
		transaction_scheme_name = findViewById(R.id.transaction_scheme_name);
		transaction_type = findViewById(R.id.transaction_type);
		transaction_frequency = findViewById(R.id.transaction_frequency);
		transaction_iin = findViewById(R.id.transaction_iin);
		transaction_start_date = findViewById(R.id.transaction_start_date);
		transaction_end_date = findViewById(R.id.transaction_end_date);
		transaction_amount = findViewById(R.id.transaction_amount);
		transaction_amount_view = findViewById(R.id.transaction_amount_view);
		transaction_symbol_rupee = findViewById(R.id.transaction_symbol_rupee);
		transaction_symbol_unit = findViewById(R.id.transaction_symbol_unit);
		transaction_btn_submit = findViewById(R.id.transaction_btn_submit);
		transaction_frame_submit = findViewById(R.id.transaction_frame_submit);
		transaction_sip_layout = findViewById(R.id.transaction_sip_layout);

		view_below_transaction_sip_layout = findViewById(R.id.view_below_transaction_sip_layout);
		transaction_status_image = findViewById(R.id.transaction_status_image);
		// With a register id of 42, the title becomes "Transactions ID 42".
		toolbar.setTitle("Transactions ID "+responseListObjectBean.getOnlineTrxnRegisterId());

		/**For Demo Partner*/
		if(pref.getBoolean("DemoPartner", false)){
			// Partners flagged as demo in the "OverLay" preferences get a disabled resubmit
			// button. The listener is still attached below, but a disabled button does not deliver
			// clicks.
			transaction_btn_submit.setEnabled(false);
		}
		else { transaction_btn_submit.setEnabled(true); }

		transaction_btn_submit.setOnClickListener(this);
	}

	private void setToUi()
	{
		// Only the part before the first space is converted. A value shaped like "dd/MM/yyyy
		// HH:mm" is cut to its date and shown as a short weekday, day, month name and year.
		String date = Utils.convertDateFormat("dd/MM/yyyy", "EE, dd MMM yyyy", responseListObjectBean.getCreatedDate().split(" ")[0]);
		transaction_date.setText(date);
		transaction_status.setText(responseListObjectBean.getStatusText());
		transaction_client_name.setText(responseListObjectBean.getPartyName().trim());

		transaction_folio.setText(responseListObjectBean.getFolio());
		transaction_scheme_name.setText(responseListObjectBean.getChildProductName());
		transaction_type.setText(responseListObjectBean.getTransactionType());
		transaction_iin.setText(responseListObjectBean.getIin());
		// Throws if the "NseBse" extra was missing, because bseNse is then null.
		if(bseNse.equalsIgnoreCase("0")){
			bseNseTitle.setText("IIN");
			transaction_iin.setText(responseListObjectBean.getIin());
		}else{
			bseNseTitle.setText("UCC");
			transaction_iin.setText(responseListObjectBean.getUcc());
		}
		String frequency = "";

		// The SIP block (frequency, start and end dates) is filled and made visible only for a
		// non-zero SIP amount.
		if(responseListObjectBean.getSipAmount() != 0.0)
		{
			// Both dates are parsed here, before the "Fresh Purchase" check. They must therefore
			// be in a valid form even when the screen later shows "-" for them.
			String start_date = Utils.convertDateFormat("dd/MM/yyyy", "dd MMM yyyy", responseListObjectBean.getSipStartDate().split(" ")[0]);
			String end_date = Utils.convertDateFormat("dd/MM/yyyy", "dd MMM yyyy", responseListObjectBean.getSipEndDate().split(" ")[0]);

			transaction_sip_layout.setVisibility(View.VISIBLE);
			view_below_transaction_sip_layout.setVisibility(View.VISIBLE);

			// Each check below parses the id again, so a non-numeric id throws
			// NumberFormatException. The checks are independent. Two id sets map to the same
			// labels, for example 63003 or 23042001 gives "Monthly". An id that matches none
			// leaves the frequency view unchanged.
			if(Integer.parseInt(responseListObjectBean.getSipFrequencyId()) == 63001)//Daily
			{
				frequency = "Daily";
				transaction_frequency.setText(frequency);
			}
			if(Integer.parseInt(responseListObjectBean.getSipFrequencyId()) == 63002)//Weekly
			{
				frequency = "Weekly";
				transaction_frequency.setText(frequency);
			}
			if(Integer.parseInt(responseListObjectBean.getSipFrequencyId()) == 63003 || Integer.parseInt(responseListObjectBean.getSipFrequencyId()) == 23042001)//Monthly
			{
				frequency = "Monthly";
				transaction_frequency.setText(frequency);
			}
			if(Integer.parseInt(responseListObjectBean.getSipFrequencyId()) == 63004 || Integer.parseInt(responseListObjectBean.getSipFrequencyId()) == 23042002)//Quarterly
			{
				frequency = "Quarterly";
				transaction_frequency.setText(frequency);
			}
			if(Integer.parseInt(responseListObjectBean.getSipFrequencyId()) == 63005 || Integer.parseInt(responseListObjectBean.getSipFrequencyId()) == 23042005)//Half-yearly
			{
				frequency = "Half-Yearly";
				transaction_frequency.setText(frequency);
			}
			if(Integer.parseInt(responseListObjectBean.getSipFrequencyId()) == 63006 || Integer.parseInt(responseListObjectBean.getSipFrequencyId()) == 23042003)//Yearly
			{
				frequency = "Yearly";
				transaction_frequency.setText(frequency);
			}
			if(Integer.parseInt(responseListObjectBean.getSipFrequencyId()) == 63007 || Integer.parseInt(responseListObjectBean.getSipFrequencyId()) == 23042004)//One Time
			{
				frequency = "One Time";
				transaction_frequency.setText(frequency);
			}
			if(responseListObjectBean.getTransactionType().equals("Fresh Purchase")){
				transaction_start_date.setText("-");
				transaction_end_date.setText("-");
			}
			else {
				transaction_start_date.setText(start_date);
				transaction_end_date.setText(end_date);
			}



		}

		// Picks the status icon: 231001 pending, 231002 complete, 231003 expired, 231004 failed.
		// Other ids keep the layout's default image.
		if(responseListObjectBean.getStatusId() == 231001)
		{
			transaction_status_image.setImageResource(R.drawable.pending);
		}
		if(responseListObjectBean.getStatusId() == 231002)
		{
			transaction_status_image.setImageResource(R.drawable.complete);
		}
		if(responseListObjectBean.getStatusId() == 231003)
		{
			transaction_status_image.setImageResource(R.drawable.expired);
		}
		if(responseListObjectBean.getStatusId() == 231004)
		{
			transaction_status_image.setImageResource(R.drawable.failed);
			// Only the failed status makes the resubmit frame visible in this method.
			transaction_frame_submit.setVisibility(View.VISIBLE);
		}

		// When getIsAllUnits is 0 the amount is shown in rupees. Any other value relabels the
		// amount as "UNITS".
		if(responseListObjectBean.getIsAllUnits() == 0)
		{
			transaction_symbol_rupee.setVisibility(View.VISIBLE);
		}
		else
		{
			transaction_amount_view.setText("UNITS");
		}

		if(responseListObjectBean.getIsAllUnits() == 0)
		{
			// Picks the first positive amount in this order: SIP amount, then child amount, then
			// number of units or amount. For example, a SIP amount of 0 and a child amount of
			// 500.0 give " 500.0", prefixed by a space.
			if(responseListObjectBean.getSipAmount() > 0)
			{
				transaction_amount.setText(" " + responseListObjectBean.getSipAmount());
			}
			else if(responseListObjectBean.getChildAmount() > 0)
			{
				transaction_amount.setText(" " + responseListObjectBean.getChildAmount());
			}
			else
			{
				transaction_amount.setText(" " + responseListObjectBean.getNoOfUnitsOrAmount());
			}
		}
		else
		{
			transaction_amount.setText("All");
			if(responseListObjectBean.getSipAmount() != 0.0)
			{
				transaction_amount.setText("All");
			}
		}
	}
	/**
	 * This Activity lifeCycle : onStop
	 */

	@Override
	protected void onStop()
	{
		super.onStop();
		// Runs on every stop of this screen, including when the user leaves by going back.
		Utils.currentTimeForEnterPin(TransactionDetailsActivity.this);
	}

	/**
	 * This Activity lifeCycle : onPause
	 */

	protected void onPause()
	{
		super.onPause();
		if (resubmitTransactionResponseCall!= null){
			// Cancelling makes onFailure see isCanceled() and skip its toast and dialog dismissal.
			resubmitTransactionResponseCall. cancel();
		}
		// Logs the screen id with the start time recorded in the most recent onResume.
		Utils.logAnalyticsEvent(TransactionDetailsActivity.this,getResources().getString(R.string.screen_id_transaction_detail), start_time);
		OFAApplication.getInstance().setIsAppBackground(true);
	}

	protected void onResume()
	{
		super.onResume();
		// Restarts the timing on each resume, so each pause logs only the latest visible period.
		start_time = String.valueOf(System.currentTimeMillis());
	}

	/**
	 * Method for system default onBackPress
	 */
	@Override
	public void onBackPressed()
	{
		if(intentActivity.equals("MainActivity"))
		{
			finish();
			overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
		}
		else
		{
			finish();
			overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
		}

	}

	private void apiReSubmitTransaction()
	{
		// Numeric values are turned into strings by concatenating them with "". contactId is
		// always sent as an empty string.
		HashMap<String, String> resubmitTransactionMap = new HashMap<>();
		resubmitTransactionMap.put("partyId", "" + OFAApplication.getInstance().getPartyId());
		resubmitTransactionMap.put("contactId", "");
		resubmitTransactionMap.put("onlineTrxnRegisterId", "" + responseListObjectBean.getOnlineTrxnRegisterId());
		resubmitTransactionMap.put("transactionTypeId", "" + responseListObjectBean.getTransactionTypeId());
		resubmitTransactionMap.put("lastModifiedBy", "" + OFAApplication.getInstance().getUserId_2());

		// The content type, the token from the application object and three fixed header values
		// are sent with the map. The call is stored so that onPause can cancel it.
		resubmitTransactionResponseCall = ApiManager.getApiInstance().resubmitTransaction("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", resubmitTransactionMap);

		resubmitTransactionResponseCall.enqueue(new Callback<ResubmitTransactionResponse>()
		{
			@Override
			public void onResponse(Call<ResubmitTransactionResponse> call, Response<ResubmitTransactionResponse> response)
			{
				// Ends the progress dialog that onClick showed before the token call.
				dismissProgressDialog();
				int code = response.code();
				// body() is null for non-2xx responses. In that case the failure branch
				// still shows the dialog, without a reason code.
				ResubmitTransactionResponse resubmitTransactionResponse = response.body();
				final Dialog dialog = new Dialog(TransactionDetailsActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.transaction_submit_view);
				// The dialog cannot be dismissed by back or an outside touch; only the OK button
				// closes it.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				LinearLayout transaction_submit_layout = (LinearLayout) dialog.findViewById(R.id.transaction_submit_transaction_layout);
				ImageView transaction_submit_image = (ImageView) dialog.findViewById(R.id.transaction_submit_image);
				CustomTextView transaction_submit_message = (CustomTextView) dialog.findViewById(R.id.transaction_submit_message);
				CustomTextView transaction_submit_id = (CustomTextView) dialog.findViewById(R.id.transaction_submit_id);
				CustomTextView transaction_submit_name_message = (CustomTextView) dialog.findViewById(R.id.transaction_submit_name_message);
				Button transaction_submit_btn_ok = (Button) dialog.findViewById(R.id.transaction_submit_btn_ok);
				transaction_submit_btn_ok.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialog.dismiss();
					}
				});
				// Success needs all of these: HTTP 200, a parsed body, a non-null status, and that
				// status equal to "Success" ignoring case. Any other outcome goes to the failure
				// branch.
				if(code == 200 && resubmitTransactionResponse != null && resubmitTransactionResponse.getStatus() != null && resubmitTransactionResponse.getStatus().equalsIgnoreCase("Success"))
				{
					try
					{
						transaction_submit_image.setImageResource(R.drawable.complete);
						transaction_submit_message.setTextColor(Color.GREEN);
						transaction_submit_message.setText("SUCCESSFUL");
						transaction_submit_id.setText("" + responseListObjectBean.getOnlineTrxnRegisterId());
						// The message uses the trimmed party name of the resubmitted transaction.
						transaction_submit_name_message.setText("Email and message sent to " + responseListObjectBean.getPartyName().trim() + ".");
						dialog.show();
					}
					catch(Exception e)
					{
						e.printStackTrace();
						Utils.addExceptionLog( "TransactionDetailsActivity",e,null);
					}
				}
				else
				{
					try
					{
						transaction_submit_image.setImageResource(R.drawable.expired);
						transaction_submit_message.setTextColor(Color.RED);
						transaction_submit_message.setText("FAILED");
						transaction_submit_id.setText("" + responseListObjectBean.getOnlineTrxnRegisterId());
						// The failure dialog hides this layout and shows the server's reason code
						// in the message line, or an empty string when there is no body.
						transaction_submit_layout.setVisibility(View.GONE);
						transaction_submit_name_message.setText(resubmitTransactionResponse != null ? "" + resubmitTransactionResponse.getReasonCode() : "");
						dialog.show();
					}
					catch(Exception e)
					{
						Utils.addExceptionLog( "TransactionDetailsActivity",e,null);
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(Call<ResubmitTransactionResponse> call, Throwable t)
			{
				// A cancel from onPause also ends here. In that case nothing is shown, because the
				// activity is leaving the foreground.
				if(!call.isCanceled()) {
						dismissProgressDialog();
						Toast.makeText(TransactionDetailsActivity.this, R.string.msg_reaload_dashboard, Toast.LENGTH_SHORT).show();
					}

			}
		});
	}

	@Override
	public void onClick(View view)
	{
		if(view == transaction_btn_submit)
		{
			if(Utils.isNetworkAvailable())
			{
				// The token request runs first. Its result comes back through taskComplete, which
				// then starts the resubmit call.
				showProgressDialog(TransactionDetailsActivity.this,"Loading...","");
				apiTokenCall();
			}
			else
			{
				Toast.makeText(TransactionDetailsActivity.this, R.string.msg_internet_not_available, Toast.LENGTH_LONG).show();
			}

		}
	}

	@Override
	public void taskComplete(boolean isSuccess, String cause, Object response)
	{
		if(isSuccess)
		{
			// Only a successful result with the cause "getToken" continues to the resubmit. Other
			// causes and failed results do nothing here.
			if(cause.equalsIgnoreCase("getToken"))
			{
				apiReSubmitTransaction();
			}
		}
	}
}
