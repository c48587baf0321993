/*
 * Shows a single push-notification switch and keeps it in step with the server. Creation looks up
 * the views, starts an asynchronous read of the stored flag, and attaches a click handler to the
 * toggle. Each later click posts the new state. Both requests go through ApiManager with the same
 * fixed header values and the party id from OFAApplication. Both treat a 200 response whose status
 * is "Success" in any case as success. The server uses 0 for on and 1 for off in both directions.
 */
package com.norravik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.model.response.GetPushNotificationFlag;
import com.norravik.model.response.SetupPushNotifcationResponse;
import com.norravik.util.Utils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This Activity lets the user turn push notifications on or off.
 * It reads and updates the setting through the server API.
 */

public class NotificationSettingActivity extends BaseActivity implements OnTaskCompletionListener{

	 private CardView enable_disable_notification_cleint_app_cardview;
	 private CardView enable_disable_notification_cleint_app_options;
	 private ToggleButton notification_on_off_toggle;
	 private Toolbar toolbar;
	 /**
	  * Last flag sent by apiSetPushNotification, "0" or "1". The response callback reads this
	  * field when the reply arrives to choose which message to show.
	  */
	 private String notificationFlag;

	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_notification_settings);
	        // init() must run first because it assigns the toolbar and toggle fields that
	        // setUpToolBar() and the listener below dereference.
	        init();
	        setUpToolBar();
	        // This is an OnClickListener rather than a checked-change listener, so only user taps
	        // send an update. The setChecked() calls made when the stored flag loads do not fire
	        // it, so they never send the loaded value back to the server.
	        notification_on_off_toggle.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                apiSetPushNotification();
	            }
	        });

	  }

	 private void init(){
		 // Registers this activity as the BaseActivity completion listener. taskComplete below has
		 // an empty body, so results delivered there have no effect.
		 taskCompletionListener =NotificationSettingActivity.this;
		 enable_disable_notification_cleint_app_cardview =(CardView) findViewById(R.id.enable_disable_notification_cleint_app_cardview);
		 enable_disable_notification_cleint_app_options =(CardView) findViewById(R.id.enable_disable_notification_cleint_app_options);
		 notification_on_off_toggle =(ToggleButton) findViewById(R.id.notification_toggle);
		 toolbar=(Toolbar)findViewById(R.id.toolbar);

		 // The read is asynchronous, so the toggle keeps its layout default until the reply
		 // arrives. A tap before then sends a value based on that default.
		 apiGetPushNotificationFlag();
	 }

	 private void setUpToolBar() {
	        toolbar.setNavigationIcon(R.drawable.back_button);
	        toolbar.setTitle("Notification Display");
	        setSupportActionBar(toolbar);
	        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                onBackPressed();
	            }
	        });
	    }

	 /**
	     * Api Call for setUp PushNoti Fication.
	     * A checked toggle sends flag "0" (on), otherwise "1" (off).
	     */

	    public void apiSetPushNotification(){

	                // A ToggleButton flips its checked state before calling its click listener, so
	                // isChecked() is already the state the user chose. For example, tapping a
	                // switch that was off gives true here and sends "0".
	                if(notification_on_off_toggle.isChecked()){

	                    notificationFlag="0";

	                }else{

	                    notificationFlag="1";

	                }



	        HashMap<String, Object> map = new HashMap<>();
	        map.put("partyID", "" + OFAApplication.getInstance().getContactId());
	        map.put("recordTypeID", "14006");
	        map.put("userId", "" + OFAApplication.getInstance().getUserId_2());
	        // The record type "14006" and the user id go with the flag. The read request sends
	        // only partyID.
	        map.put("notificationFlag", notificationFlag);

	        Call<SetupPushNotifcationResponse> call = ApiManager.getApiInstance().setUpPushNotification("application/json",
	                OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", map);
	        call.enqueue(new Callback<SetupPushNotifcationResponse>() {
	            @Override
	            public void onResponse(Call<SetupPushNotifcationResponse> call, Response<SetupPushNotifcationResponse> response) {
	                if (response.code() == 200 && response.body() != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("Success")) {

	                    // Matches the "0" literal stored above, which selects the turned-on
	                    // message. Every other flag gets the turned-off message.
	                    if(notificationFlag == "0") {
	                        dismissProgressDialog();
	                        // The click handler passed to the dialog is empty, so the dialog only
	                        // informs and leaves the toggle as the user set it.
	                        Utils.showValidDialogForNotification(NotificationSettingActivity.this, "Automatic notifications are turned On, Enjoy important notifications from your Advisor", new View.OnClickListener() {
	                            @Override
	                            public void onClick(View v) {
	                            }
	                        });

	                    }else {
	                        Utils.showValidDialogForNotification(NotificationSettingActivity.this, "Automatic notifications are turned off, however you can still see them in the alerts section in the app inbox.", new View.OnClickListener() {
	                            @Override
	                            public void onClick(View v) {
	                            }
	                        });
	                    }

	                } else {
	                    // A non-200 code, a missing body or a non-Success status only shows a
	                    // toast. The toggle stays in the state the user tapped.
	                    Utils.showAToast(NotificationSettingActivity.this, getResources().getString(R.string.msg_reaload_dashboard));
	                }
	            }

	            @Override
	            public void onFailure(Call<SetupPushNotifcationResponse> call, Throwable t) {
	                // A cancelled call skips dismissing the progress dialog. Any other failure
	                // dismisses it without a message.
	                if (!call.isCanceled()) {
	                    dismissProgressDialog();
	                }
	            }
	        });
	    }

	    /**
	     * Api Call for GetUp PushNoti Fication.
	     */

	    public void apiGetPushNotificationFlag(){


	        HashMap<String, Object> map = new HashMap<>();
	        map.put("partyID", "" + OFAApplication.getInstance().getContactId());

	        Call<GetPushNotificationFlag> call = ApiManager.getApiInstance().getUpPushNotification("application/json",
	                OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", map);
	        call.enqueue(new Callback<GetPushNotificationFlag>() {
	            @Override
	            public void onResponse(Call<GetPushNotificationFlag> call, Response<GetPushNotificationFlag> response) {
	                if (response.code() == 200 && response.body() != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("Success")) {
	                    dismissProgressDialog();

	                    // This is the reverse of the sending mapping: a stored 0 checks the toggle
	                    // (on), and any other value, such as 1, unchecks it.
	                    if(response.body().getResponseObject() == 0){
	                        notification_on_off_toggle.setChecked(true);
	                    }else{
	                        notification_on_off_toggle.setChecked(false);

	                    }

	                } else {
	                    Utils.showAToast(NotificationSettingActivity.this, getResources().getString(R.string.msg_reaload_dashboard));
	                }
	            }

	            @Override
	            public void onFailure(Call<GetPushNotificationFlag> call, Throwable t) {
	                if (!call.isCanceled()) {
	                    dismissProgressDialog();
	                }
	            }
	        });

	    }

	/**
	 * Required by OnTaskCompletionListener; this screen does nothing with any task result.
	 */
	@Override
	public void taskComplete(boolean isResultTrue, String taskName, Object data) {

	}
}
