/*
 * Shows the details of one scheme holding: a header of folio, NAV, units and values, a list of its
 * transactions, and optional tabs for scheme and investor detail pages. onCreate reads the ids
 * from the intent, init builds the tabs, header and list, and displayTransactionList first shows
 * the rows cached in the local database. A token request then runs, and API_TYPE decides whether
 * taskComplete refreshes the transactions or requests the e-mailed report. setHeaderData
 * separately starts the two-argument token call, which leads to the scheme investor request and,
 * when that has no data, to the client-side investor request. Results for the tabs go on the
 * OFAApplication singleton, which the tab listeners read to decide which pages may open.
 */
package com.norravik.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.animation.App;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.norravik.R;
import com.norravik.adapter.AssetTransAdapter;
import com.norravik.adapter.SchemeInvesterTabAdapter;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomTextView;
import com.norravik.fragment.SchemeDetailFragment;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.request.AssetTransList;
import com.norravik.model.request.EmailAssetTrans;
import com.norravik.model.response.AssetTransListRes;
import com.norravik.model.response.AssetsListResponse;
import com.norravik.model.response.EmailAssetTransRes;
import com.norravik.model.response.GetTokenResponse;
import com.norravik.model.response.InvestorDetailDataResponse;
import com.norravik.model.response.SchemeInvestorDataModel;
import com.norravik.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnTaskCompletionListener so that the token result for the no-argument apiTokenCall is
 * handled in taskComplete, where API_TYPE chooses the follow-up request.
 */
public class AssetDetailActivity extends BaseActivity implements OnTaskCompletionListener {

    public static final int REQ_SELECT_SCHEME  = 3000;

    /**
     * EMAIL and TXN are the only values API_TYPE takes; they pick which request taskComplete
     * starts once a token is ready.
     */
    private final  int EMAIL=1;
    private final  int TXN=2;

    /**
     * Starts as TXN so the token request from onCreate loads transactions. The mail menu item sets
     * EMAIL and the swipe refresh sets TXN again; the e-mail callbacks leave it unchanged.
     */
    private  int API_TYPE=TXN;

    LinearLayout mainLayout;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Filled from the intent extras in onCreate; getInt gives 0 for an absent key, and all three
     * stay 0 if the extras bundle itself is null, because the exception is caught.
     */
    int contactId, partyId, conId;
    private AssetTransAdapter adapterAssetTrans;
    /**
     * Rows last read from the database; keeps its previous value when the database returns null,
     * so displayTransactionList then rebuilds the list from the older rows.
     */
    private List<AssetTransListRes.ResponseListObject> arrModelTransResList;
    /**
     * The holding passed in the "extra_model_assetlist" extra; it supplies the toolbar title, the
     * header values and the party asset id used for transaction requests and database keys.
     */
    private AssetsListResponse.ResponseListObjectBean modelAssetResList;
    /**
     * Kept so onPause can cancel the transaction request before the activity goes away.
     */
    private Call<AssetTransListRes> updateProfileResponseCall;
    private CustomTextView txtNoData;
    /**
     * Assigned in init only when at least one factsheet tab setting is on; the tab listeners
     * switch pages through it.
     */
    public static ViewPager viewPager;
    private boolean isDataAvailable = false;
    /**
     * Raw list handed to the adapter. Index 0 holds the holding itself only long enough for
     * setHeaderData to read it, and is then removed.
     */
    private List listItems = new ArrayList<>();
    /**
     * Comes from the "PARTY_ASSET_ID" extra, cut to the part before the first comma. The e-mail
     * and scheme investor requests use it, while transaction requests use
     * modelAssetResList.getPartyAssetId().
     */
    String partyAssetID;
    private Bundle fireBaseBundel;
    Long lastSyncdateandTime;
    /**
     * Holds milliseconds, set from the server's sync time or from the device clock when the server
     * sends a reason code; the folio tooltip formats it as a time of day.
     */
    Long lastSyncDateTimeString;
    String niceDateStr,niceDateStr1;
    /**
     * Kept so both the network receiver and onPause can cancel a pending e-mail request.
     */
    private Call<EmailAssetTransRes> emailAssetTransResCall;
    /**
     * Set just before finishing through back or home, so onPause does not flag the app as moved to
     * the background.
     */
    private boolean isbackPress =false;
    /**
     * Millisecond timestamp taken in onResume and passed to the analytics event in onPause,
     * marking when the screen became visible.
     */
    private String start_time = "";
    TabLayout tabLayout;
    Call<SchemeInvestorDataModel> schemeInvestorResponse;
    /**
     * Response object of the scheme investor request; a null value sends control to the
     * client-side investor request.
     */
    SchemeInvestorDataModel.ResponseObject SchemeInvestorData;
    private TextView below_text;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read from the "toolbarName" extra and passed on to the transaction adapter.
     */
    String toolbarName;


    private RelativeLayout relDashBoardOverlay;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set to "scheme", "investment" or "both" to match the tabs that were added, and passed to the
     * tab adapter; stays null when the tabs are hidden.
     */
    String showTabNameFactsheet;
    private ImageView folio_image;
    private Gson gson;

    /**
     * Cancels the pending e-mail request when the connection is lost
     */
    private BroadcastReceiver netBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getActiveNetworkInfo returns null when no network is active, which is treated the
            // same as a lost connection.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
            // Only the e-mail request is canceled here; its onFailure then sees isCanceled and
            // shows no toast or dialog change.
            if (!isConnected && emailAssetTransResCall != null) {
                emailAssetTransResCall.cancel();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears scheme investor data kept from an earlier holding, so the tab listeners cannot
        // open detail pages before this holding's data arrives.
        OFAApplication.getInstance().setGlobalSchemeInvestorData(null);
        OFAApplication.getInstance().setInvestmentSchemeInvestorData(null);
        try
        {
            // Wrapped so an inflation error is logged instead of crashing; the findViewById calls
            // in init depend on this layout having been set.
            setContentView(R.layout.activity_asset_detail);
        }catch (Exception e){
            e.printStackTrace();
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        if(gson==null)
            gson=new Gson();
        // On a rooted device a dialog is shown and none of the setup or network calls run.
        if (Utils.isDeviceRooted()) {
            Utils.showAlertDialogAndExitApp(this);
        } else {
            try {
                // A null extras bundle or a null "PARTY_ASSET_ID" throws here; the exception is
                // caught and logged, and the ids read before the failure keep their values.
                contactId = getIntent().getExtras().getInt("contactId");
                partyId = getIntent().getExtras().getInt("partyId");
                conId = getIntent().getExtras().getInt("conId");
                partyAssetID=getIntent().getExtras().getString("PARTY_ASSET_ID");
                // For example "1045,2210" becomes "1045"; a value without a comma is kept as is.
                if (partyAssetID.contains(",")) {
                    partyAssetID = partyAssetID.split(",")[0];
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Utils.addExceptionLog("AssetDetailActivity",e,null);
            }
            OFAApplication.getInstance().setIsAppBackground(false);
            // Set before any token request starts, so taskComplete can receive the token result.
            taskCompletionListener = this;
            // init must run first: it creates adapterAssetTrans and txtNoData, which
            // displayTransactionList uses, and it already starts the scheme investor chain through
            // setHeaderData.
            init();
            // Cached rows are shown at once, before the network refresh replaces them.
            displayTransactionList();
            if (Utils.isNetworkAvailable())
            {
                // With API_TYPE still TXN, this token request ends in a transaction refresh.
                apiTokenCall();
            }
            else
            {
                Toast.makeText(this, getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
            }
        }

    }
    /**
     * Looks up the views, builds the tabs that match the factsheet settings, wires swipe refresh,
     * the toolbar and the transaction list, and fills the header; setHeaderData must run while the
     * holding sits at index 0 of listItems.
     */
    private void init()
    {
        try{
            below_text = findViewById(R.id.below_text);
            tabLayout = findViewById(R.id.tab_layout);
            folio_image = findViewById(R.id.folio_image);
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            folio_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // lastSyncDateTimeString is read when the icon is tapped, so the tooltip
                        // shows the time of the latest load; any formatting error is caught.
                        Utils.showToolTip(folio_image,"Data on this page is shown as on "+Utils.getStringFromMilli("hh:mm a",lastSyncDateTimeString),Gravity.TOP,AssetDetailActivity.this);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        // With both settings 0 the tab strip is hidden and viewPager is never looked up, so none
        // of the tab logic below is set up.
        if(OFAApplication.getInstance().getFactSheetSchemSetting()==0&&OFAApplication.getInstance().getFactsheetInvestmentSetting()==0) {
            tabLayout.setVisibility(View.GONE);
        }
        else
        {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            try
            {
                // Setting pairs map to tabs as follows: scheme only gives Default and Scheme
                // Detail, investment only gives Default and Investor Detail, and any other pair
                // gives all three tabs.
                if (OFAApplication.getInstance().getFactSheetSchemSetting()==1&&OFAApplication.getInstance().getFactsheetInvestmentSetting()==0)
                {
                    tabLayout.addTab(tabLayout.newTab().setText("Default"));
                    tabLayout.addTab(tabLayout.newTab().setText("Scheme Detail"));
                    showTabNameFactsheet="scheme";
                }else if(OFAApplication.getInstance().getFactSheetSchemSetting()==0&&OFAApplication.getInstance().getFactsheetInvestmentSetting()==1){
                    tabLayout.addTab(tabLayout.newTab().setText("Default"));
                    tabLayout.addTab(tabLayout.newTab().setText("Investor Detail"));
                    showTabNameFactsheet="investment";
                }else{
                    tabLayout.addTab(tabLayout.newTab().setText("Default"));
                    tabLayout.addTab(tabLayout.newTab().setText("Scheme Detail"));
                    tabLayout.addTab(tabLayout.newTab().setText("Investor Detail"));
                    showTabNameFactsheet="both";
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            viewPager = findViewById(R.id.view_pager);
            // The tab count is passed so the adapter's pages line up with the tabs added above.
            final SchemeInvesterTabAdapter adapter = new SchemeInvesterTabAdapter(getSupportFragmentManager(), tabLayout.getTabCount() ,showTabNameFactsheet);
            viewPager.setAdapter(adapter);
            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
            // Hides the view of the first tab, Default, so the user cannot tap it; code can still
            // select it, as the listeners below do.
            vg.getChildAt(0).setVisibility(View.GONE);
            // Swiping the pager updates the selected tab, keeping both in step.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            // Before a page switch the listener checks which investor data has arrived. With
            // neither set it only shows a toast; with only the client-side data set, position 1
            // sends the user back to tab 0 and hides the scheme container, while position 2 opens
            // page 2.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    try{
                        if (Utils.isNetworkAvailable()) {
                            // Both values are null until the scheme investor chain started by
                            // setHeaderData finishes, because onCreate cleared them.
                            if(OFAApplication.getInstance().getGlobalSchemeInvestorData()==null&&OFAApplication.getInstance().getInvestmentSchemeInvestorData()==null)
                            {
                                Utils.showAToast(AssetDetailActivity.this,"Record not found 4");
                            }
                            else if(OFAApplication.getInstance().getGlobalSchemeInvestorData()==null) {

                                    if (tab.getPosition() == 1) {
                                        Utils.showAToast(AssetDetailActivity.this, "Record not found 5");
                                        // This local tabLayout and the local viewPager below
                                        // shadow the fields; the local viewPager is
                                        // SchemeDetailFragment.schemeContainer cast to ViewPager,
                                        // not the pager of this activity.
                                        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
                                        tabLayout.getTabAt(0).select();
                                        ViewPager viewPager = (ViewPager) (SchemeDetailFragment.schemeContainer);
                                        viewPager.setVisibility(View.GONE);
                                    }
                                    else if(tab.getPosition() == 2){
                                        viewPager.setVisibility(View.VISIBLE);
                                        viewPager.setCurrentItem(2);
                                    }
                            }
                            else {
                                // Scheme investor data is present, so the page simply follows the
                                // tab position.
                                viewPager.setVisibility(View.VISIBLE);
                                viewPager.setCurrentItem(tab.getPosition());
                            }
                        } else {
                            // Offline, no page switch happens; the tab still looks selected while
                            // the pager stays where it was.
                            Utils.showAToast(AssetDetailActivity.this, getResources().getString(R.string.msg_internet_not_available));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    System.out.println("reselected");
                    if(OFAApplication.getInstance().getGlobalSchemeInvestorData()==null&&OFAApplication.getInstance().getInvestmentSchemeInvestorData()==null&&Utils.isNetworkAvailable())
                    {
                        Utils.showAToast(AssetDetailActivity.this,"Record not found 1");
                    }
                    else if(OFAApplication.getInstance().getGlobalSchemeInvestorData()==null&&Utils.isNetworkAvailable()) {
                        if (tab.getPosition() == 1) {
                            Utils.showAToast(AssetDetailActivity.this, "Record not found 2");
                            TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
                            tabLayout.getTabAt(0).select();
                            ViewPager viewPager = (ViewPager) (SchemeDetailFragment.schemeContainer);
                            viewPager.setVisibility(View.GONE);
                        }
                        else if(tab.getPosition() == 2){
                            viewPager.setVisibility(View.VISIBLE);
                            viewPager.setCurrentItem(2);
                        }
                    }
                    else {
                        viewPager.setVisibility(View.VISIBLE);
                        viewPager.setCurrentItem(tab.getPosition());
                    }
                }

            });
        }
        // Default preferences hold the "StoragePermission" flag that isStoragePermissionGranted
        // writes and the screenshot menu item reads.
        preferences = PreferenceManager.getDefaultSharedPreferences(App.getContext());
        editor = preferences.edit();
        mainLayout =findViewById(R.id.mainLayoutID);
        Intent intentAssetDetails= getIntent();
        toolbarName=intentAssetDetails.getStringExtra("toolbarName");
        // The cast fails with an exception if the extra holds another type; a null extra leaves
        // modelAssetResList null, and the header and toolbar code then fail inside their own try
        // blocks.
        modelAssetResList = (AssetsListResponse.ResponseListObjectBean) intentAssetDetails.getSerializableExtra("extra_model_assetlist");
        swipeRefreshLayout=findViewById(R.id.swiprefreshID);
        // A pull sets API_TYPE to TXN before asking for a token, so a refresh after an e-mail
        // request loads transactions and does not send the e-mail again.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.isNetworkAvailable()) {
                    // The spinner is stopped later by taskComplete when the token fails, or by the
                    // transaction callbacks.
                    API_TYPE=TXN;
                    apiTokenCall();
                } else {
                    Toast.makeText(AssetDetailActivity.this, getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_LONG).show();
                }
            }
        });
        setUpToolBar();
        RecyclerView recyclerView = findViewById(R.id.assetdetail_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the ids from the intent and the toolbar name; the list itself is
        // supplied through setListItems.
        adapterAssetTrans = new AssetTransAdapter(this,contactId,partyId,conId,toolbarName);
        recyclerView.setAdapter(adapterAssetTrans);
        recyclerView.setNestedScrollingEnabled(false);

        txtNoData = findViewById(R.id.assetdetail_txtNoData);

        // setHeaderData reads the header from listItems.get(0), so the holding must be added and
        // given to the adapter before that call.
        listItems.add(modelAssetResList);
        adapterAssetTrans.setListItems(listItems);
        adapterAssetTrans.notifyDataSetChanged();
        setHeaderData();

        //Removing scheme txn detail from list
        listItems.remove(0);
        //Notifying adapter
        adapterAssetTrans.notifyDataSetChanged();

    }
    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including when the activity finishes.
        Utils.currentTimeForEnterPin(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewPager != null && viewPager.getContext() == this) {
            viewPager = null;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        mFirebaseAnalytics.setCurrentScreen(AssetDetailActivity.this,"AssetDetail_Screen",null);
        start_time = String.valueOf(System.currentTimeMillis());
        // Registered on every resume and unregistered in onPause, so connection changes are only
        // watched while the screen is in front.
        registerReceiver(netBroadcastReceiver,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    @Override
    public void taskComplete(boolean isFinished, String methodNme, Object data) {
        // Only the "getToken" result is handled; completions reported under other names are
        // ignored.
        if (methodNme.equalsIgnoreCase("getToken")) {
            if (isFinished) {

                // EMAIL runs the report request and TXN the transaction refresh; both read the
                // token that was just stored.
                switch(API_TYPE)
                {
                    case EMAIL:
                        apiCallEmailTransaction();
                        break;
                    case TXN:
                        apiCallGetTransactions();
                        break;


                }


            } else {
                // On a failed token the swipe spinner and the progress dialog are both cleared,
                // because neither follow-up request will run to clear them.
                swipeRefreshLayout.setRefreshing(false);
                dismissProgressDialog();
            }
        }
    }
    /**
     * This method will setup the toolbar
     */
    private void setUpToolBar() {
        // The title is the scheme name of the holding; if modelAssetResList is null the exception
        // is logged and the toolbar is never set as the action bar.
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setNavigationIcon(R.drawable.back_button);
            toolbar.setTitle(modelAssetResList.getSchemeName());

            setSupportActionBar(toolbar);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routed through onBackPressed so the navigation icon also sets isbackPress
                    // and plays the back animation.
                    onBackPressed();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("AssetDetailActivity",e,null);
        }
    }
    @Override
    public void onBackPressed() {
        // Must be set before finish, because onPause runs after this and checks the flag.
        isbackPress =true;
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }
    /**
     * This method will initialize the menu items
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The play item is always hidden; the share item is looked up but left as the menu file
        // defines it.
        getMenuInflater().inflate(R.menu.menu_asset_detail, menu);
        MenuItem playMenuItem = menu.findItem(R.id.action_play);
        MenuItem shareMenuItem = menu.findItem(R.id.screenShotID);

        playMenuItem.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }
    /**
     *  This method will handle the menu item clickes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_home: {
                // Like back, this sets isbackPress, and it also returns RESULT_OK to the caller.
                isbackPress =true;
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            }
            case R.id.action_mail: {
                if (Utils.isNetworkAvailable()) {
                    // API_TYPE is set before the token request so that taskComplete sends the
                    // report and does not refresh transactions.
                    API_TYPE=EMAIL;
                    String strEmailId = OFAApplication.getInstance().getStrEmailId();
                    // With no stored e-mail address the request starts at once; otherwise it
                    // starts only when the user presses OK in the dialog that shows the address,
                    // and Cancel does nothing.
                    if (TextUtils.isEmpty(strEmailId)) {
                        try {
                            showProgressDialog(AssetDetailActivity.this, "Processing request...", "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        apiTokenCall();
                    } else {
                        Utils.showConfirmDialogOkCancel(AssetDetailActivity.this, "Client will receive email on " + strEmailId, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    showProgressDialog(AssetDetailActivity.this, "Processing request...", "");
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                                apiTokenCall();
                            }
                        }, null);
                    }

                } else {
                    Toast.makeText(AssetDetailActivity.this, getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_LONG).show();
                }
                break;
            }
            case R.id.screenShotID: {
                // A granted permission stores true in preferences; otherwise the system prompt
                // opens and the flag keeps its old value, so the first tap before a grant takes no
                // screenshot. No shown code sets the flag back to false.
                isStoragePermissionGranted();

                if (preferences.getBoolean("StoragePermission",false))
                    screenShot();

                break;
            }
            default: {
                break;
            }

        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Returns whether the permission is already granted, storing that as the "StoragePermission"
     * flag; when not granted it asks for it with request code 1 and returns false.
     */
    public boolean isStoragePermissionGranted()
    {
        OFAApplication.getInstance().setIsAppBackground(false);
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            editor.putBoolean("StoragePermission",true).commit();
            return true;
        }
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return false;
    }
    /**
     * Draws the view into an ARGB_8888 bitmap of the view's current size; if the view has zero
     * width or height, Bitmap.createBitmap throws, the error is logged and null is returned.
     */
    private Bitmap screenShot (View view){

        Bitmap bitmap = null;
        try {
             bitmap=Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas=new Canvas(bitmap);
            view.draw(canvas);

        }catch (Exception e){
           e.printStackTrace();
            Utils.addExceptionLog("AssetDetailActivity",e,null);

        }
        return bitmap;
    }
    /**
     * Writes the bitmap as a PNG into a Screenshots folder under the app's external Downloads
     * directory, creating the folder when absent. The fixed name passed by screenShot means each
     * share overwrites the previous image; the quality argument 90 has no effect for PNG.
     */
    private static File saveBitmap(Bitmap bmp, String strFileName) {
        File imageFile=null;
        try {
            // getExternalFilesDir can return null when external storage is not available; string
            // concatenation then yields a path that starts with "null".
            String strDirectory=App.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+"/Screenshots";
             File folder = new File(strDirectory);
             if(!folder.exists())
                 folder.mkdirs();
             imageFile = new File(folder,strFileName);
        } catch (Exception e) {
           e.printStackTrace();
            Utils.addExceptionLog("AssetDetailActivity",e,null);

        }
        try (FileOutputStream out=new FileOutputStream(imageFile)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
        }catch (Exception e){
              e.printStackTrace();
            Utils.addExceptionLog("AssetDetailActivity",e,null);
            imageFile=null;

        }
        return imageFile;
    }

    /**
     * Captures mainLayout, saves it, and offers it to other apps through the share chooser. Any
     * failure along the way, such as a null bitmap or file, is caught and logged, and no chooser
     * opens.
     */
    public void screenShot(){

        try{
            File filePath = saveBitmap(screenShot(mainLayout),"mantis_image.png");
            Log.i("chase","filepath: "+filePath.getAbsolutePath());
            // FileProvider only issues a content URI when this authority string matches a provider
            // the app declares; the URI keeps the raw file path hidden from the receiving app.
            Uri uri= FileProvider.getUriForFile(this,"com.norravik.provider",new File(filePath.getAbsolutePath()));
            Intent intent=new Intent();
            intent.setAction(Intent.ACTION_SEND);

            intent.putExtra(Intent.EXTRA_STREAM,uri);
            intent.setType("image/*");
            // Without this read grant the receiving app could not open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent,"share via"));

        }catch (Exception e){
            e.printStackTrace();
            Utils.addExceptionLog("AssetDetailActivity",e,null);

        }




     }

    /**
     * Sends the application's contact id, the holding's party asset id and the two stored sync
     * times, using the token that taskComplete just received. On success the rows are written to
     * the database and read back through displayTransactionList, so the screen always shows what
     * the database holds.
     */
    private void apiCallGetTransactions() {
        if (Utils.isNetworkAvailable())
        {
            AssetTransList assetTransList = new AssetTransList();
                assetTransList.setContactId(""+ OFAApplication.getInstance().getContactId());
                assetTransList.setPartyAssetId(modelAssetResList.getPartyAssetId());
                assetTransList.setLastSyncDateTime(OFAApplication.getInstance().getLastSyncDateTime());
                assetTransList.setLastRecalDateTime(OFAApplication.getInstance().getLastRecalDateTime());
            updateProfileResponseCall = ApiManager.getApiInstance().transactionList("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", assetTransList);
            updateProfileResponseCall.enqueue(new Callback<AssetTransListRes>() {
                @Override
                public void onResponse(Call<AssetTransListRes> call, Response<AssetTransListRes> response) {
                    try {
                        int statusCode = response.code();
                        AssetTransListRes apiResponse = response.body();
                        if (statusCode == 200 && apiResponse != null && apiResponse.getStatus() != null && apiResponse.getStatus().equalsIgnoreCase("Success"))
                        {
                            // The first item of the response list carries the server sync time in
                            // milliseconds; an empty list throws here, and the exception is caught
                            // and logged below.
                            lastSyncDateTimeString=apiResponse.getResponseListObject().get(0).getLastSyncDateTime_Date();

                            if(apiResponse.getResponseListObject().get(0).getLastSyncDateTime_Date()!=null) {
                                // For example a value for 14 March at 16:05 appears as "14/03/…
                                // 04:05 PM", following the pattern dd/MM/yyyy hh:mm a.
                                below_text.setText("Data Loaded as on " + Utils.getStringFromMilli("dd/MM/yyyy hh:mm a", apiResponse.getResponseListObject().get(0).getLastSyncDateTime_Date()));

                            }
                            if (apiResponse.getResponseListObject() != null)
                            {
                                //Storing transactions in database
                                DatabaseManager.getInstance(AssetDetailActivity.this).insertAssetTrans(apiResponse, OFAApplication.getInstance().getContactId() + "", modelAssetResList.getPartyAssetId());
                                AssetDetailActivity.this.displayTransactionList();
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        else {
                            // With a reason code, the sync label shows the device's current time,
                            // the no-data text is shown and the reason code itself is shown as the
                            // toast.
                            if (apiResponse != null && apiResponse.getReasonCode() != null)
                            {
                                lastSyncDateTimeString=System.currentTimeMillis();
                                below_text.setText("Data Loaded as on " + new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault()).format(new Date()));
                                txtNoData.setVisibility(View.VISIBLE);
                                Toast.makeText(AssetDetailActivity.this, apiResponse.getReasonCode(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Reached on success and on reason-code replies alike, so the progress
                        // dialog and the swipe spinner both close.
                        dismissProgressDialog();
                        swipeRefreshLayout.setRefreshing(false);

                    }catch (Exception e){
                        Utils.addExceptionLog("AssetDetailActivity",e,call.request().url().toString());
                        Log.v("AssetDetail error",e.toString());
                        dismissProgressDialog();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onFailure(Call<AssetTransListRes> call, Throwable t)
                {
                    // Calls canceled in onPause reach onFailure too; this check keeps them from
                    // showing a reload message on a screen that is leaving.
                    if (!call.isCanceled())
                    {
                        dismissProgressDialog();
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(AssetDetailActivity.this, getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
                    }
                }
            });

        }
        else
        {
            dismissProgressDialog();
            Toast.makeText(AssetDetailActivity.this, getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * This method will retrieve the TXN's from the local database
     */
    private void displayTransactionList()
    {
        try{

            AssetTransListRes assetTransListRes = DatabaseManager.getInstance(AssetDetailActivity.this).getAssetTrans(OFAApplication.getInstance().getContactId() +"",modelAssetResList.getPartyAssetId());
            if (assetTransListRes != null)
            {
                arrModelTransResList=assetTransListRes.getResponseListObject();
                isDataAvailable = true;
            }
            else
                isDataAvailable = false;
            if (arrModelTransResList != null)
            {
                listItems.clear();
                listItems.add(modelAssetResList);
                listItems.addAll(arrModelTransResList);
                adapterAssetTrans.setListItems(listItems);
                //Removing scheme txn detail from list
                listItems.remove(0);
                //Notifying adapter
                adapterAssetTrans.notifyDataSetChanged();
            }
            // The no-data text is hidden only when the adapter reports an item; the
            // count comes from the adapter, not from listItems directly.
            if (adapterAssetTrans.getItemCount() > 0)
                txtNoData.setVisibility(View.GONE);
            else
                txtNoData.setVisibility(View.VISIBLE);


        }catch (Exception e){
            e.printStackTrace();
            Utils.addExceptionLog("AssetDetailActivity",e,null);
        }

    }
    /**
     * Requests the "TxnHistory" report for this holding. Unlike the transaction request, it sends
     * contactId from the intent extras and the cut partyAssetID. The server then sends the report
     * by e-mail, and the screen shows a confirmation dialog on success or the reason code on
     * failure.
     */
    private void apiCallEmailTransaction() {
        if (Utils.isNetworkAvailable()) {
            EmailAssetTrans emailTxn = new EmailAssetTrans();
            emailTxn.setContactId(""+contactId);
            emailTxn.setPartyAssetId(""+partyAssetID);
            emailTxn.setReportType("TxnHistory");
            emailAssetTransResCall = ApiManager.getApiInstance().clientReport("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", emailTxn);
            emailAssetTransResCall.enqueue(new Callback<EmailAssetTransRes>() {
                @Override
                public void onResponse( Call<EmailAssetTransRes>  call,Response<EmailAssetTransRes> response) {
                    int statusCode = response.code();
                    EmailAssetTransRes apiResponse = response.body();

                    long  time= System.currentTimeMillis();

                    // Any status other than 200 with a "Success" body counts as failure; the URL,
                    // the status code and the body as JSON are logged, and the reason code is
                    // shown only when a body was parsed.
                    if (statusCode == 200 && apiResponse != null && apiResponse.getStatus() != null && apiResponse.getStatus().equalsIgnoreCase("Success")) {
                        Utils.showValidDialogok(AssetDetailActivity.this, "Client's transaction details has been successfully generated. Will receive the same through email.");
                    } else {
                        Utils.addServiceFailureLog("AssetDetailActivity",call.request().url().toString(),Integer.toString(response.code()),response.body()!=null?gson.toJson(response.body()):"");
                        if (apiResponse != null) {
                            Toast.makeText(AssetDetailActivity.this, apiResponse.getReasonCode(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs on success and failure alike, closing the dialog opened from the mail
                    // menu item.
                    dismissProgressDialog();
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailure( Call<EmailAssetTransRes> call, Throwable t)
                {
                    // A request canceled by the network receiver or by onPause leaves the dialog
                    // and spinner as they are and shows no toast.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(AssetDetailActivity.this, getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
                    }

                }
            });

        } else {
            dismissProgressDialog();
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(AssetDetailActivity.this, getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Logs the screen visit with the start time taken in onResume.
        Utils.logAnalyticsEvent(AssetDetailActivity.this, getResources().getString(R.string.screen_id_existing_scheme_details), start_time);
        // Both pending requests are canceled so their callbacks do not update a paused screen; the
        // token and scheme investor requests are not canceled here.
        if (emailAssetTransResCall != null) {
            emailAssetTransResCall.cancel();
        }
        if (updateProfileResponseCall != null) {
            updateProfileResponseCall.cancel();
        }
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, so the call is wrapped.
            unregisterReceiver(netBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (updateProfileResponseCall != null) {
            updateProfileResponseCall.cancel();
            updateProfileResponseCall = null;
        }
        // Leaving by back or home keeps the app marked as in the foreground; any other pause, such
        // as pressing the home key or opening another activity, marks it as in the background.
        if (!isbackPress) {
            OFAApplication.getInstance().setIsAppBackground(true);

        }

    }


    /**
     * This method will shows the header data on header layout
     */
    private void setHeaderData() {
        // Fills the header from the holding at index 0 of listItems and attaches the information
        // pop-ups, then starts the token call that leads to the scheme investor data. It must run
        // while init still has the holding at index 0.
        CustomTextView folio, planName, option, nav, navDate, units, currentValue, investment,txtReturn,txtScheme,txtDivCurrent,txtRs3,txtDivCostValue,txtCurrentValue,strrupees;
        RelativeLayout currentValueLayout,dividendEarnedLayout,dividentCostLayout,investedLayout;
        FloatingActionButton fab;


        txtScheme = findViewById(R.id.assetdetail_txtScheme);

        folio = findViewById(R.id.assetdetail_txtFolio);
        planName = findViewById(R.id.assetdetail_txtPlan);
        option = findViewById(R.id.assetdetail_txtOption);
        nav = findViewById(R.id.mfcorner_navvalue);
        navDate = findViewById(R.id.assetdetail_txtNavDate);
        units = findViewById(R.id.assetdetail_txtBalUnit);
        currentValue = findViewById(R.id.assetdetail_txtCurrentValue);
        investment = findViewById(R.id.assetdetail_txtInvested);
        txtDivCurrent=findViewById(R.id.assetdetail_divCurrent);
        txtDivCostValue=findViewById(R.id.assetdetail_divCostValue);
        dividentCostLayout=findViewById(R.id.dividendCostRelative);
        dividendEarnedLayout=findViewById(R.id.dividendEarnedRelative);

         txtReturn = findViewById(R.id.assetdetail_txtReturn);
        txtCurrentValue = findViewById(R.id.assetdetail_txtAbsReturn);
        strrupees = findViewById(R.id.assetdetail_txtGain);
        txtRs3 = findViewById(R.id.assetdetail_txtRs3);
        fab = findViewById(R.id.assetdetail_fab);
        // The floating button is always hidden, so its click listener set below never fires from
        // the screen.
        fab.setVisibility(View.GONE);
        currentValueLayout=findViewById(R.id.assetdetailCurrentValueID);
        dividendEarnedLayout=findViewById(R.id.dividendEarnedRelative);
        investedLayout=findViewById(R.id.ReelativelayoutInvestedID);

        // Each of these four layouts opens an information box with its own explanatory string when
        // tapped.
        currentValueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strText=view.getResources().getString(R.string.realytiveLaycurrntValue);
                Utils.informationBox(view.getContext(),strText,view);
            }
        });

        dividendEarnedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strText=view.getResources().getString(R.string.relativeLayDividentEarned);
                Utils.informationBox(view.getContext(),strText,view);
            }
        });
        investedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strText=view.getResources().getString(R.string.relativeLayInvested);
                Utils.informationBox(view.getContext(),strText,view);
            }
        });
        dividentCostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strText=view.getResources().getString(R.string.relativeLaydividentcost);
                Utils.informationBox(view.getContext(),strText,view);
            }
        });


        try
        {

            // Read from index 0, not from modelAssetResList directly; if init has not put the
            // holding there, get(0) throws and the whole block is skipped.
            AssetsListResponse.ResponseListObjectBean objHeaderData = (AssetsListResponse.ResponseListObjectBean) listItems.get(0);

            txtScheme.setText(objHeaderData.getClientName()+"");
            folio.setText((objHeaderData.getFolioNo() + ""));
            planName.setText((objHeaderData.getPlan()));
            option.setText((objHeaderData.getSchemeOption()));
            // NAV is shown with four decimals and units with three, following the scale each value
            // uses.
            nav.setText((Utils.getFourDecimalFormatedValue(objHeaderData.getNav()) + ""));
            // Converts the server date format to a short form, for example "05/06/2023 00:00:00"
            // becomes "05 Jun 2023".
            navDate.setText(Utils.convertDateFormat("dd/MM/yyyy HH:mm:ss", "dd MMM yyyy",  objHeaderData.getNavDate()));
            units.setText((Utils.getThreeDecimalFormatedValue(objHeaderData.getUnitBalance()) + ""));
            currentValue.setText(Utils.convertValueToDecimal(objHeaderData.getCurrentValue() + ""));
            investment.setText(Utils.convertValueToDecimal(objHeaderData.getInvestValue() + ""));
            // The dividend rows are shown when either amount is above zero; with both at zero, or
            // both negative, the two rows are hidden.
            if((objHeaderData.getDivEarned() > 0.00) || (objHeaderData.getDivCost() > 0.00))
            {
                dividendEarnedLayout.setVisibility(View.VISIBLE);
                dividentCostLayout.setVisibility(View.VISIBLE);
                txtDivCurrent.setText(Utils.convertValueToDecimalNonAbsolute(objHeaderData.getDivEarned() + ""));
                txtDivCostValue.setText(Utils.convertValueToDecimalNonAbsolute(objHeaderData.getDivCost() + ""));
            }
            else {
                dividendEarnedLayout.setVisibility(View.GONE);
                dividentCostLayout.setVisibility(View.GONE);
            }
            txtReturn.setText(Utils.getTwoDecimalValue(objHeaderData.getXirrReturn())+" %");
            txtCurrentValue.setText(Utils.getTwoDecimalValue(objHeaderData.getAbsoluteReturn())+" %");
            // The amount is shown without its sign; the arrow icon below carries the direction.
            // For example -1250.5 shows as the value for 1250.5 with the down icon, and 0 shows no
            // icon.
            strrupees.setText(Utils.convertValueToDecimal(Math.abs(objHeaderData.getGainLoss()) + ""));
            strrupees.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            if (objHeaderData.getGainLoss() > 0)
                txtRs3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.up_icon, 0, 0, 0);
            else if (objHeaderData.getGainLoss() == 0)
                txtRs3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            else
                txtRs3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.down_icon, 0, 0, 0);

            if (Utils.isNetworkAvailable()) {
                    try {
                        // The dialog opened here stays up through the token call and is closed by
                        // the scheme investor callbacks.
                        showProgressDialog(this, "Loading...", "");
                        // The two-argument overload is used, so its result goes to
                        // apiSchemeInvestorData and not to taskComplete.
                        AssetDetailActivity.this.apiTokenCall( objHeaderData.getContactId() + "", objHeaderData.getProductId() + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
            else {
                Toast.makeText(this, getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
            }
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    Intent intentSelectScheme = new Intent(AssetDetailActivity.this, SelectSchemeActivity.class);
                    intentSelectScheme.putExtra("contactId", contactId);
                    intentSelectScheme.putExtra("partyId", partyId);

                    startActivity(intentSelectScheme);

                    AssetDetailActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("AssetTransAdapter",e,null);

        }

    }
    /**
     * Fetches a token and, on success, stores it on the application and requests scheme investor
     * data for partyAssetID. Reason code "1001" with status "fail", or a 404 status, opens the
     * maintenance screen and closes this one.
     */
    public  void apiTokenCall(final String contactId, final String prodId) {
        getTokenCallback = ApiManager.getApiInstance().getUser("31010");
        getTokenCallback.enqueue(new Callback<GetTokenResponse>()
        {
            @Override
            public void onResponse(Call<GetTokenResponse> call, Response<GetTokenResponse> response)
            {
                int statusCode = response.code();
                GetTokenResponse apiResponse = response.body();
                // response is already dereferenced on the line above, so only the body and status
                // checks affect the outcome here.
                if (statusCode == 200 && response != null && apiResponse != null && apiResponse.getStatus() != null && apiResponse.getStatus().equalsIgnoreCase("Success"))
                {
                    OFAApplication.getInstance().setStrToken(apiResponse.getResponseObject());

                    AssetDetailActivity assetDetailActivity= AssetDetailActivity.this;
                    assetDetailActivity.apiSchemeInvestorData(partyAssetID);
                }
                else if (response != null && apiResponse != null && apiResponse.getReasonCode() != null && apiResponse.getReasonCode().equalsIgnoreCase("1001") && apiResponse.getStatus().equalsIgnoreCase("fail"))
                {
                    Intent intent = new Intent(getBaseContext(), AppMaintenance.class);
                    startActivity(intent);
                    finish();
                }
                else if (statusCode == 404)
                {
                    Intent intent = new Intent(getBaseContext(), AppMaintenance.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    // Any other reply is logged and the progress dialog opened by setHeaderData
                    // is closed.
                    Utils.addServiceFailureLog("AumDashboardActivity",call.request().url().toString(),Integer.toString(response.code()),response.body()!=null?gson.toJson(response.body()):"");
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<GetTokenResponse> call, Throwable t) {
                // A canceled token call leaves the dialog as it is; the failure is logged in every
                // case.
                if (!call.isCanceled()) {
                    dismissProgressDialog();
                }
                Utils.addExceptionLog("AumDashboardActivity",t,call.request().url().toString());
            }
        });

    }
    /**
     * Requests scheme investor data for the given party asset id. A result object is stored as the
     * global scheme investor data that the tab listeners check; then, or on a null object or the
     * reason code "Record not found...", apiSchemeInvestorDataClient fetches the investor data.
     */
    public void apiSchemeInvestorData(final String partyAssestID) {
        try {
            // Opens the dialog only when it is not already showing, since the caller usually
            // opened it; if the dialog is not yet created, the exception is caught and no dialog
            // opens.
            if (!progressDialog.isShowing()) {
                showProgressDialog(this, "Loading...", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> inputMap = new HashMap<>();
        inputMap.put("partyAssetID", String.valueOf(partyAssestID));
        schemeInvestorResponse = ApiManager.getApiInstance().getSchemeInvestorData("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", inputMap);
        schemeInvestorResponse.enqueue(new Callback<SchemeInvestorDataModel>() {
            @Override
            public void onResponse(Call<SchemeInvestorDataModel> call, Response<SchemeInvestorDataModel> response) {
                try {
                    if (response.code() == 200 && response.body() != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("Success")) {
                        SchemeInvestorData = response.body().getResponseObject();
                        if(SchemeInvestorData == null){
                            apiSchemeInvestorDataClient(partyAssestID);
                        }else {
                            OFAApplication.getInstance().setGlobalSchemeInvestorData(SchemeInvestorData);
                            apiSchemeInvestorDataClient(partyAssestID);
                            // The dialog is closed 5000 ms after the data arrives, and the timer
                            // is canceled from inside its task so its thread ends after one run.
                            final Timer t = new Timer();
                            t.schedule(new TimerTask() {
                                public void run() {
                                    dismissProgressDialog();
                                    t.cancel();
                                }
                            }, 5000);
                        }
                        Log.d("act", "SchemeInvestorData == " + SchemeInvestorData);

                    } else if (response.body() != null && "Record not found...".equals(response.body().getReasonCode()))
                    {
                        // Clearing the global value lets the tab listeners allow only the Investor
                        // Detail page when the client-side data arrives.
                        OFAApplication.getInstance().setGlobalSchemeInvestorData(null);
                        dismissProgressDialog();
                        apiSchemeInvestorDataClient(partyAssestID);
                    } else {
                        dismissProgressDialog();
                    }
                } catch (Exception e) {
                    Utils.addExceptionLog("AutoUploadActivity", e, null);
                    e.printStackTrace();
                    dismissProgressDialog();

                }
            }

            @Override
            public void onFailure(Call<SchemeInvestorDataModel> call, Throwable t) {
                Utils.addExceptionLog("AutoUploadActivity",t,call.request().url().toString());
                // The toast is skipped for a canceled call, but the dialog is closed either way.
                if(!call.isCanceled())
                {
                    Toast.makeText(AssetDetailActivity.this, "fail", Toast.LENGTH_LONG).show();
                }
                dismissProgressDialog();


            }
        });
    }

    Call<InvestorDetailDataResponse> investorDetailDataResponseCall;
    /**
     * Request for investor data, made after the scheme investor request. A successful
     * body is stored as the investment scheme investor data, which the tab listeners use to allow
     * the Investor Detail page without scheme data.
     */
    public void apiSchemeInvestorDataClient(final String partyAssestID) {
            HashMap<String, String> inputMap = new HashMap<>();
            inputMap.put("partyAssetID", String.valueOf(partyAssestID));
            investorDetailDataResponseCall = ApiManager.getApiInstance().getSchemeInvestorDataClient("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", inputMap);
            investorDetailDataResponseCall.enqueue(new Callback<InvestorDetailDataResponse>()
            {
                @Override
                public void onResponse(Call<InvestorDetailDataResponse> call, Response<InvestorDetailDataResponse> response)
                {
                    try
                    {
                        // The dialog is closed as soon as any reply arrives; the 5000 ms timer
                        // below calls dismissProgressDialog again on success.
                        dismissProgressDialog();
                        if (response.code() == 200 && response.body() != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("Success")) {
                            InvestorDetailDataResponse SchemeInvestorClientData = response.body();
                            OFAApplication.getInstance().setInvestmentSchemeInvestorData(response.body());
                            final Timer t = new Timer();
                            t.schedule(new TimerTask()
                            {
                                public void run()
                                {
                                    dismissProgressDialog();
                                    t.cancel();
                                }
                            }, 5000);
                        }
                    }catch (Exception e){
                        Utils.addExceptionLog("AutoUploadActivity", e,null);
                        e.printStackTrace();
                        dismissProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<InvestorDetailDataResponse> call, Throwable t)
                {
                    Utils.addExceptionLog("AutoUploadActivity",t,call.request().url().toString());
                    if(!call.isCanceled())
                    {
                        Toast.makeText(AssetDetailActivity.this, "fail", Toast.LENGTH_LONG).show();
                    }
                    // Runs for canceled and failed calls alike, so the dialog never stays open
                    // after this request ends.
                    dismissProgressDialog();
                }
            });
    }


}
