/*
 * Runs the home screen: a navigation drawer of report and settings actions, plus a tabbed pager
 * whose tab set depends on the user's role, platform and transaction-access codes. All report
 * actions follow one path. A click builds emailAssetTrans, and an optional email-confirm dialog
 * then leads to showProgressDialog and apiTokenCall. taskComplete then sends the stored request
 * through apiCallEmailTransaction, whose callback shows the outcome and closes the progress
 * dialog. Each resume refreshes server data, registers a connectivity receiver that cancels an
 * in-flight report call on disconnect, and runs a reconciliation call that can lock the screen
 * behind a suspend overlay or show a forced update. startDate and endDate are shared by onCreate,
 * taskComplete, the year-picker callback and the send button.
 */
package com.norravik.activity;

import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.animation.App;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.norravik.R;
import com.norravik.activity.Calculators_and_Tools.CalculatorAndToolsIndexActivity;
import com.norravik.adapter.HomePagerAdapter;
import com.norravik.adapter.ReportCalenderYearAdapter;
import com.norravik.application.OFAApplication;
import com.norravik.application.OfaSharedPreferences;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.callback.ReportSend;
import com.norravik.customview.CustomTextView;
import com.norravik.customview.CustomViewPager;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.request.CalenderYearList;
import com.norravik.model.request.EmailAssetTrans;
import com.norravik.model.response.EmailAssetTransRes;
import com.norravik.model.response.ProfileResponse;
import com.norravik.model.response.ReconciliationResponse;
import com.norravik.model.response.TermsAndConditionResponse;
import com.norravik.service.APIJobSchedular;
import com.norravik.service.ApiService;
import com.norravik.util.Constant;
import com.norravik.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as drawer menu listener, click handler for every drawer entry, token-completion listener
 * and ReportSend target for the year picker, so all of these callbacks land on this one instance
 * and share its fields.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, OnTaskCompletionListener, ReportSend {

    /**
     * Default shared preferences, used here only for the StoragePermission flag that gates
     * screenshots.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    public static boolean tutorialFlag;
    private CustomViewPager viewPager;
    /**
     * Report type given to showCalender; being static, it is shared by every instance of this
     * activity.
     */
    static String reportType;
    /**
     * The pending report request. Each report action overwrites it before asking for a token, and
     * taskComplete sends whatever it holds when the token arrives, so a second action started
     * before that replaces the first.
     */
    private EmailAssetTrans emailAssetTrans;
    /**
     * Kept so the connectivity receiver can cancel the call and onFailure can tell a cancellation
     * apart from other failures.
     */
    private Call<EmailAssetTransRes> emailAssetTransResCall;
    public static CustomTextView txtNetworth, userName;
    private CustomTextView txtInbox, txtSync;
    private List<CalenderYearList> listItems;
    TabLayout tabLayout;
    /**
     * Report period as yyyy-MM-dd strings: set to the current financial year in onCreate and
     * taskComplete, and overwritten by callReport when a year is picked.
     */
    String startDate, endDate;
    ReportCalenderYearAdapter reportCalenderYearAdapter;
    RecyclerView recyclerView;
    /**
     * Holds the latest year-picker dialog, replaced on each showCalender call; the send and
     * last-ten-transactions flows dismiss it.
     */
    Dialog dialog;
    ImageView btnCross;
    Button btnSend;
    CheckBox chkboxAllDividend;
    /**
     * First year listed by showCalender; the list runs from this year up to the current calendar
     * year.
     */
    int startingYear = 2012;
    /**
     * Set by onBackPressed; onPause marks the app as backgrounded only while this is false.
     */
    private boolean isbackPress = false;
    /**
     * Set when the forced-update dialog is shown and cleared again in onPause.
     */
    private boolean boolCheckAlertShow = false;
    /**
     * Holds the forced-update dialog so a later checkVersion can dismiss it once the installed
     * version is no longer older.
     */
    AlertDialog alertDialog = null;
    /**
     * initView builds the four-tab layout only when all three flags are true; any false flag gives
     * the two-tab layout.
     */
    boolean showTransactionTab = false, showAccessTrandaction = false,
            showAccessTrandactionRole = false;
    DrawerLayout drawer;
    NavigationView navigationView;
    /**
     * Last successful reconciliation payload; checkVersion reads the server's Android version from
     * this field.
     */
    private ReconciliationResponse.ResponseObjectBean responseObject;
    RelativeLayout nav_view_layout, myPortfolioLayoutID;
    private HomePagerAdapter homePagerAdapter;
    public Toolbar toolbar;
    /**
     * Private preferences file named ApiOptimization that holds the OverlayCount and
     * MyMfOverlayCount counters reset from the drawer.
     */
    SharedPreferences overlaypref;
    SharedPreferences.Editor overlayEditor;
    private RelativeLayout relDashBoardOverlay;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Package name of the running app, compared in suspendParent to decide whether the version
     * check runs at all.
     */
    String PACKAGE_NAME;
    int pos;
    private Gson gson;

    /**
     * Gates the portfolio detail, portfolio summary and period reports; while false those actions
     * show a no-investment toast instead. Nothing in this class sets it to true.
     */
    public static boolean isRecordAvailable = false;

    public Toolbar getToolbar() {
        return this.toolbar;
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PACKAGE_NAME = getApplicationContext().getPackageName();

        // Logs one select-content analytics event with fixed item values every time the activity
        // is created.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "12345ClientApp");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "TestingDemo1ClientApp");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image1ClientApp");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // The null check keeps an existing Gson instance if one is already present on this
        // activity.
        if (gson == null) {
            gson = new Gson();
        }
        // On a rooted device the helper shows an alert and exits, and none of the view setup,
        // token call or cache loading below runs.
        if (Utils.isDeviceRooted()) {
            Utils.showAlertDialogAndExitApp(this);
        } else {
            OFAApplication.getInstance().setIsAppBackground(false);
            // Registers this activity as the completion target before the token request;
            // taskComplete reacts only to the getToken type, so other types return without effect.
            taskCompletionListener = this;
            initView();
            apiTokenCall("deletedFolioList");
            // Copies any cached portfolio from the local database into the application singleton,
            // so it is there without waiting for the network.
            if (DatabaseManager.getInstance(this).getPortfolioData() != null) {
                OFAApplication.getInstance().setPortFolioResponse(DatabaseManager.getInstance(this).getPortfolioData());
            }
        }
        // Sets the default report period to the financial year ending 31 March of this calendar
        // year: in 2024 this gives 2023-04-01 to 2024-03-31. It runs on the rooted-device path
        // too.
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int endDate = mYear;
        int startDate = mYear - 1;
        this.endDate = endDate + "-03-31";
        this.startDate = startDate + "-04-01";
        System.out.println("@@@@@@@@@@ startyear "+this.startDate+"-"+this.endDate);
    }


    /**
     * Schedules the daily background refresh. On API 26 and above it uses JobScheduler with job id
     * 1, repeating every 86,400,000 ms (24 × 60 × 60 × 1000), on any network and not kept across
     * reboots. Scheduling again with the same id replaces the earlier job, so calling this on
     * every creation does not stack jobs. Older versions start ApiService once, with no repeat.
     * Any exception is only printed.
     */
    public void startApiService() {
        try {
            if (Build.VERSION.SDK_INT > 25) {
                JobScheduler jobScheduler = (JobScheduler) getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
                ComponentName componentName = new ComponentName(this, APIJobSchedular.class);
                PersistableBundle bundle = new PersistableBundle();
                bundle.putString("myRequest", "Inbox");
                bundle.putString("myRequest", "Portfolio");
                JobInfo.Builder builder = new JobInfo.Builder(1, componentName)
                        .setPeriodic(24 * 60 * 60 * 1000L) // per 24 hours
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setExtras(bundle)
                        .setPersisted(false);
                jobScheduler.schedule(builder.build());
            } else {
                Intent inboxServiceIntent = new Intent(this, ApiService.class);
                inboxServiceIntent.putExtra("myRequest", "Inbox");
                inboxServiceIntent.putExtra("myRequest", "Portfolio");
                startService(inboxServiceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Completion hook for token requests. A successful getToken sends the request held in
     * emailAssetTrans and resets startDate and endDate to the current financial year, so a later
     * report without a new year pick uses the default period. A failed token only closes the
     * progress dialog.
     */
    @Override
    public void taskComplete(boolean isSuccess, String apiType, Object object) {
        if (apiType.equalsIgnoreCase("getToken")) {
            if (isSuccess) {
                apiCallEmailTransaction(emailAssetTrans);
                Calendar calendar = Calendar.getInstance();
                int mYear = calendar.get(Calendar.YEAR);
                int endDate = mYear;
                int startDate = mYear - 1;
                this.endDate = endDate + "-03-31";
                this.startDate = startDate + "-04-01";


            } else {
                try {
                    dismissProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*--------------Component initialization---------------*/
    private void initView() {

        // The preference editors, toolbar and portfolio layout are set up inside their own try; if
        // it throws, the rest of initView still runs with those fields left unset.
        try {
            prefs = PreferenceManager.getDefaultSharedPreferences(App.getContext());
            editor = prefs.edit();

            overlaypref = getSharedPreferences("ApiOptimization", Context.MODE_PRIVATE);
            overlayEditor = overlaypref.edit();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            // The toolbar starts with the trimmed user name as its title; the page listener below
            // resets it on pages 1 and 2.
            toolbar.setTitle(OFAApplication.getInstance().getStrUserName().trim());
            setSupportActionBar(toolbar);

            myPortfolioLayoutID = (RelativeLayout) findViewById(R.id.myPortfolioLayoutID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tab requested by the launching intent, defaulting to 2 when absent. Only 1 and 5 pick a
        // specific page below; any other value falls to the default page.
        int tab = getIntent().getIntExtra("extra_tab", 2);
        txtInbox = (CustomTextView) findViewById(R.id.txtInbox);
        CustomTextView txtIin = (CustomTextView) findViewById(R.id.txtIin);
        CustomTextView txtCalculators = (CustomTextView) findViewById(R.id.txtCalculators);
        CustomTextView txtOnlineTransaction = (CustomTextView) findViewById(R.id.txtOnlineTransaction);
        CustomTextView txtReport = (CustomTextView) findViewById(R.id.txtReport);
        CustomTextView txtTransactionSummary = (CustomTextView) findViewById(R.id.txtTransactionSummary);
        CustomTextView txtTransactionProfitLossReport = (CustomTextView) findViewById(R.id.txtTransactionProfitLossReport);
        CustomTextView txtMFValuationReport = (CustomTextView) findViewById(R.id.txtMFValuationReport);
        CustomTextView txtTransactionDetail = (CustomTextView) findViewById(R.id.txtTransactionDetail);
        CustomTextView txtUnrealized = (CustomTextView) findViewById(R.id.txtUnrealized);
        CustomTextView txtTenTransactionDetail = (CustomTextView) findViewById(R.id.txtTenTransactionDetail);
        CustomTextView txtIfaDetails = (CustomTextView) findViewById(R.id.txtIfaDetails);
        CustomTextView txtLegends = (CustomTextView) findViewById(R.id.txtLegends);
        CustomTextView txtTermsAndCondition = (CustomTextView) findViewById(R.id.txtTermsAndCondition);
        CustomTextView txtPrivacyPolicy = (CustomTextView) findViewById(R.id.txtPrivacyPolicy);
        CustomTextView showoverlayID = (CustomTextView) findViewById(R.id.showoverlayID);
        CustomTextView txtReferFriend = (CustomTextView) findViewById(R.id.txtReferFriend);
        CustomTextView txtGoal = (CustomTextView) findViewById(R.id.txtGoal);
        CustomTextView txtSettings = (CustomTextView) findViewById(R.id.txtSettings);

        CustomTextView txtVersion = (CustomTextView) findViewById(R.id.txtVersion);
        // Shows the installed version name in the drawer.
        txtVersion.setText("Version " + Utils.getVersionName(this));

        CustomTextView txtLogout = (CustomTextView) findViewById(R.id.txtLogout);
        userName = (CustomTextView) findViewById(R.id.userName);
        CustomTextView txtNotification = (CustomTextView) findViewById(R.id.txtNotification);
        LinearLayout linearHeaderMain = (LinearLayout) findViewById(R.id.linearHeaderMain);

        // Routes clicks from every listed drawer view to onClick below; userName gets its listener
        // separately after the pager is set up.
        onClickToSelf(Arrays.asList(
                txtInbox, txtCalculators, txtIin, txtOnlineTransaction,
                txtTransactionProfitLossReport, txtTransactionSummary, txtTransactionDetail, txtMFValuationReport,
                txtUnrealized, txtTenTransactionDetail, txtIfaDetails, txtLegends, txtTermsAndCondition, txtPrivacyPolicy, txtLogout,linearHeaderMain,txtGoal,showoverlayID,txtReferFriend,txtNotification
        ), MainActivity.this);

        // Standard Navigation drawer
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Ties the toolbar's navigation button to the drawer; syncState draws the indicator to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        nav_view_layout = (RelativeLayout) findViewById(R.id.nav_view_layout);




        // Create tab view pager
        viewPager = (CustomViewPager) findViewById(R.id.homeViewPager);
        // Paging is turned off on the custom pager, so pages change through the tabs and
        // setCurrentItem.
        viewPager.setPagingEnabled(false);
        int selectPage = 0;
        try {
            // Role check: any of the listed role ids sets the role part of transaction access, and
            // every other id clears it. A null role id throws, skips to the outer catch and leaves
            // showTransactionTab false as well.
            if (OFAApplication.getInstance().getAllowedRoleId().equalsIgnoreCase("322") ||
                    OFAApplication.getInstance().getAllowedRoleId().equalsIgnoreCase("323"))
            {
                showAccessTrandactionRole = true;
            } else if (OFAApplication.getInstance().getAllowedRoleId().equalsIgnoreCase("328"))
            {
                showAccessTrandactionRole = true;
            } else if (OFAApplication.getInstance().getAllowedRoleId().equalsIgnoreCase("329") ||
                    OFAApplication.getInstance().getAllowedRoleId().equalsIgnoreCase("332") ||
                    OFAApplication.getInstance().getAllowedRoleId().equalsIgnoreCase("334"))
            {
                showAccessTrandactionRole = true;
            } else {
                showAccessTrandactionRole = false;
            }
            // Scans the allowed platform codes for either listed code and, at the same index,
            // tests the client's list. The first match sets showTransactionTab and ends the scan.
            // An index missing from the client list throws inside the inner try, and the scan
            // moves on to the next code.
            if (OFAApplication.getInstance().getAllowedPlatformEngin() != null) {
                for (int i = 0; i < OFAApplication.getInstance().getAllowedPlatformEngin().size(); i++) {
                    if (OFAApplication.getInstance().getAllowedPlatformEngin().get(i).equalsIgnoreCase("216001") ||
                            OFAApplication.getInstance().getAllowedPlatformEngin().get(i).equalsIgnoreCase("216002")) {
                        try {
                            if (OFAApplication.getInstance().getClientAllowedPlatformEngin() != null && OFAApplication.getInstance().getClientAllowedPlatformEngin().get(i) != null
                                    && OFAApplication.getInstance().getClientAllowedPlatformEngin().get(i).equalsIgnoreCase("216001") ||
                                    OFAApplication.getInstance().getClientAllowedPlatformEngin().get(i).equalsIgnoreCase("216002")) {
                                showTransactionTab = true;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Transaction-access check: true when any of the four listed codes appears in both the
            // allowed list and the client's list. The condition tests list membership rather than
            // element i, so the first pass already decides the outcome.
            if (OFAApplication.getInstance().getAllowedTxnAccess() != null) {
                for (int i = 0; i < OFAApplication.getInstance().getAllowedTxnAccess().size(); i++) {
                    try {
                        if (OFAApplication.getInstance().getAllowedTxnAccess().contains("22500009") &&
                                OFAApplication.getInstance().getClientAllowedTxnAccess().contains("22500009") ||

                                OFAApplication.getInstance().getAllowedTxnAccess().contains("22500002") &&
                                        OFAApplication.getInstance().getClientAllowedTxnAccess().contains("22500002") ||

                                OFAApplication.getInstance().getAllowedTxnAccess().contains("22500013") &&
                                        OFAApplication.getInstance().getClientAllowedTxnAccess().contains("22500013") ||

                                OFAApplication.getInstance().getAllowedTxnAccess().contains("22500015") &&
                                        OFAApplication.getInstance().getClientAllowedTxnAccess().contains("22500015")) {
                            showAccessTrandaction = true;
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With full access there are four tabs: tab 5 opens index 3, tab 1 index 0 and anything
        // else index 1. Otherwise there are two tabs: tab 5 opens index 1 and anything else index
        // 0. Below, selectPage n becomes pager index n - 1.
        if (showTransactionTab == true && showAccessTrandaction==true && showAccessTrandactionRole==true) {
            if (tab == 5) {
                selectPage = 4;
            } else if (tab == 1) {
                selectPage = 1;
            } else {
                selectPage = 2;
            }

            homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), this, new String[]{"TRANSACT", "MY PORTFOLIO", "TXN. STATUS", "MY SIP"});

        } else {
            if (tab == 5) {
                selectPage = 2;
            } else {
                selectPage = 1;
            }
            homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), this, new String[]{"MY PORTFOLIO", "MY SIP"});

        }
        viewPager.setAdapter(homePagerAdapter);
        // On every page change the soft keyboard is hidden. Index 0 asks the adapter's portfolio
        // fragment, if it exists yet, to show its dashboard. Indices 1 and 2 reset the toolbar
        // title to the user name. Index 3 changes nothing.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Utils.hideSoftKeyboard(MainActivity.this);
                super.onPageSelected(position);
                switch (position) {
                    case 0:
                        if (homePagerAdapter.getFragmentMyPortfolia() != null) {
                            MainActivity.this.homePagerAdapter.getFragmentMyPortfolia().showDashboard();

                        }
                        break;
                    case 1:
                        toolbar.setTitle(OFAApplication.getInstance().getStrUserName());
                        break;
                    case 2:
                        toolbar.setTitle(OFAApplication.getInstance().getStrUserName());
                        break;

                }
            }
        });


        if (selectPage == 1) {
            viewPager.setCurrentItem(0);
        } else if (selectPage == 2) {
            viewPager.setCurrentItem(1);
        } else if (selectPage == 3) {
            viewPager.setCurrentItem(2);
        } else if (selectPage == 4) {
            viewPager.setCurrentItem(3);
        }

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // The tabs are created from the adapter's titles here, so changeTabsFont must come after
        // this call to find their text views.
        tabLayout.setupWithViewPager(viewPager);
        changeTabsFont(tabLayout);
        userName.setOnClickListener(this);

        // Scheduling runs last, once the views exist. It repeats on every creation, including the
        // recreate() done by the overlay reset.
        startApiService();

    }

    /*----------Suspend invester parent and logout key---------------*/
    public void suspendParent(final ReconciliationResponse.ResponseObjectBean responseObject) {

        // Applies a reconciliation result. A client app status of 0 or a client status of 1 comes
        // first: the drawer is locked closed (lock mode 1), the suspend overlay is shown and its
        // button logs out. Otherwise the suspend flag shows the overlay with a Close button. Only
        // when neither applies is the drawer unlocked (mode 0), the version checked for one
        // package name, and the overlay hidden.
        boolean suspendStatus = responseObject.isClientAppSuspend();
        int clientStatus = responseObject.getClientStatus();
        int clientAppStatus = responseObject.getClientAppStatus();
        RelativeLayout suspendWindow = findViewById(R.id.suspendWindow);
        TextView data = findViewById(R.id.enableDisableSuspendButton);

        if (clientAppStatus == 0 || clientStatus == 1) {
            drawer.setDrawerLockMode(1);
            suspendWindow.setVisibility(View.VISIBLE);
            data.setCompoundDrawablesWithIntrinsicBounds(R.drawable.logout, 0, 0, 0);
            data.setText("Logout");

            data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logout clears stored preferences, then writes the three overlay-shown flags
                    // back as true so they outlast the clear. It empties the member-name map and
                    // the local tables and starts registration in a new task with the old task
                    // cleared, so back cannot return here.
                    OfaSharedPreferences.clear();
                    try {
                        OfaSharedPreferences.putObject(Constant.ISFIRSTOVERSHOWN, true);
                        OfaSharedPreferences.putObject(Constant.ISSECONDOVERSHOWN, true);
                        OfaSharedPreferences.putObject(Constant.ISTHIRDOVERSHOWN, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    OFAApplication.getInstance().getMemberNameHashMap().clear();
                    try {
                        DatabaseManager.getInstance(MainActivity.this).ClearTable();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intentHome = new Intent(MainActivity.this, RegistrationActivity.class);
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intentHome);
                    finish();
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                }
            });
        } else if (suspendStatus) {
            drawer.setDrawerLockMode(1);
            suspendWindow.setVisibility(View.VISIBLE);
            data.setCompoundDrawablesWithIntrinsicBounds(R.drawable.close_icon, 0, 0, 0);
            data.setText("Close");

            data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Close only opens PIN entry and finishes this activity; stored data and
                    // tables are kept.
                    Intent intent1 = new Intent(MainActivity.this, EnterPinActivity.class);
                    startActivity(intent1);
                    finish();

                }
            });
        } else {
            try {
                drawer.setDrawerLockMode(0);
                // The version check runs only when the package name equals this value. If it
                // throws, the overlay is not hidden, because that step comes after it.
                if (PACKAGE_NAME.equalsIgnoreCase("com.ofaclientapp")) {
                    checkVersion(responseObject);
                }

                suspendWindow.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    /*---------------Alert Api Reconciliation Call----------------*/

    public void apiAlertReconciliationCall() {
        // Fetches reconciliation status for the current user id. On HTTP 200 with status Success
        // it stores the payload and passes it to suspendParent. Retrofit runs that callback on the
        // main thread, where the view changes are allowed. Other responses and network failures
        // are ignored, so the screen keeps its current suspend state. Offline, only a toast is
        // shown.
        try {
            if (Utils.isNetworkAvailable()) {

                // The user id is turned into a string and sent as the only entry of the request
                // map.
                HashMap<String, String> hashMapToken = new HashMap();
                hashMapToken.put("userId", "" + OFAApplication.getInstance().getUserId_2());

                // The header values are fixed strings sent unchanged with every call;
                // apiCallEmailTransaction sends the same set.
                ApiManager.getApiInstance().getReconAlert("application/json",
                        OFAApplication.getInstance().getStrToken(),
                        "31010",
                        "00:0a:95:9d:68:16",
                        "27827",
                        hashMapToken).enqueue(new Callback<ReconciliationResponse>() {

                    @Override
                    public void onResponse(Call<ReconciliationResponse> call, Response<ReconciliationResponse> response) {
                        ReconciliationResponse reconciliationResponse;
                        int code = response.code();
                        reconciliationResponse = response.body();
                        if (code == 200 && reconciliationResponse != null && reconciliationResponse.getStatus() != null && reconciliationResponse.getStatus().equalsIgnoreCase("Success")) {
                            responseObject = reconciliationResponse.getResponseObject();
                            suspendParent(responseObject);
                        }

                    }

                    @Override
                    public void onFailure(Call<ReconciliationResponse> call, Throwable t) {
                    }
                });

            } else {
                Utils.showAToast(this, getResources().getString(R.string.msg_internet_not_available));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*-------Check installed app version against the server---------------*/
    public void checkVersion(final ReconciliationResponse.ResponseObjectBean responseObject) {
        // Two checks, run only for a non-null payload. If the installed version name is older than
        // the server's Android version, the forced-update dialog opens with the 1.x placeholder in
        // its message replaced by that version. Otherwise the stored app version is compared with
        // an empty string. A -1 result asks the user to log in again. Any other result dismisses a
        // forced-update dialog left from an earlier check.
        if (responseObject != null) {
            if (compareVersion(Utils.getVersionName(this), this.responseObject.getClientAndroidVersion()) == -1) {
                alertDialog = Utils.showDialogUpdateApp(this, MainActivity.this.getString(R.string.alert_force_update_message).replace("1.x", this.responseObject.getClientAndroidVersion()));
                boolCheckAlertShow = true;
            } else {
                if (compareVersion(OFAApplication.getInstance().getAppVersion(), "") == -1) {
                    try {
                        Utils.showConfirmDialogOk(this, "For the new changes to take effect, please log out and log in again.", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // OK stores the current app version before clearing the tables and
                                // opening registration in a fresh task; the second listener is
                                // empty, so cancelling leaves everything as it is.
                                OFAApplication.getInstance().setAppVersion(MainActivity.this);
                                DatabaseManager.getInstance(MainActivity.this).ClearTable();
                                Intent intent = new Intent(MainActivity.this, RegistrationActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    } catch (Exception ex) {
                        Log.i("MainActivity", "Appversion update error " + ex.toString());
                        ex.printStackTrace();
                    }

                } else {
                    if (alertDialog != null)
                        alertDialog.dismiss();
                }
            }
        }
    }


    /*-----------Compare with Latest Version update------------*/
    public int compareVersion(String version1, String version2) {

        // Compares dot-separated versions segment by segment as integers and returns -1, 1 or 0.
        // For example, 1.2 against 1.10 compares 2 with 10 and returns -1. 1.2.0 against 1.2
        // returns 0, because a trailing zero segment is skipped. 1.2.1 against 1.2 returns 1.
        try {
            String[] arr1 = version1.split("\\.");
            String[] arr2 = version2.split("\\.");

            int i = 0;
            while (i < arr1.length || i < arr2.length) {
                if (i < arr1.length && i < arr2.length) {
                    try {
                        if (Integer.parseInt(arr1[i]) < Integer.parseInt(arr2[i])) {
                            return -1;
                        } else if (Integer.parseInt(arr1[i]) > Integer.parseInt(arr2[i])) {
                            return 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (i < arr1.length) {
                    if (Integer.parseInt(arr1[i]) != 0) {
                        return 1;
                    }
                } else if (i < arr2.length) {
                    if (Integer.parseInt(arr2[i]) != 0) {
                        return -1;
                    }
                }

                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return 0;
    }

    /*-----------Change font style-----------*/
    private void changeTabsFont(TabLayout tabLayout) {
        // Loads the regular font from assets, using the file name stored in a string resource.
        Typeface typeface = Typeface.createFromAsset(getAssets(),
                getResources().getString(R.string.FONT_PROXIMANOVAREGULAR));

        // The TabLayout's first child holds one view per tab, and every TextView directly inside a
        // tab view gets the font. This runs once, so tabs added later keep the default font.
        ViewGroup parentLayout = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = parentLayout.getChildCount();

        for (int i = 0; i < tabsCount; i++) {
            ViewGroup childLayout = (ViewGroup) parentLayout.getChildAt(i);
            int childCount = childLayout.getChildCount();

            for (int j = 0; j < childCount; j++) {
                View childView = childLayout.getChildAt(j);
                if (childView instanceof TextView) {
                    TextView txtView = ((TextView) childView);
                    txtView.setTypeface(typeface, Typeface.NORMAL);

                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        System.out.println("On Back Press");
        // Records the back press before anything else, so the coming onPause does not mark the app
        // as backgrounded. An open drawer is closed instead of leaving the screen.
        isbackPress = true;

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }

    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Menu items only close the drawer; the drawer actions are handled by the views routed to
        // onClick. Returning true marks the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sharescreen, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.searchScreenShotID);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The permission check runs first and, when granted, stores StoragePermission as true; the
        // screenshot is taken only once that stored flag is set. When permission must be
        // requested, this tap does nothing more, and the next tap after granting both stores the
        // flag and shares the screenshot.
        if (id == R.id.searchScreenShotID) {
            isStoragePermissionGranted();
            if (prefs.getBoolean("StoragePermission", false)) {
                screenShot();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    public boolean isStoragePermissionGranted() {
        OFAApplication.getInstance().setIsAppBackground(false);
        // When granted, the flag is written with commit, which is synchronous, so the caller's
        // read right after sees it. When not granted, the permission is requested with request
        // code 1 and false is returned.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            editor.putBoolean("StoragePermission", true).commit();
            return true;
        } else {
            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
    }


    public CustomViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPager(CustomViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onClick(View view) {
        // Every drawer click closes the drawer first, then dispatches on the view id.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        switch (view.getId()) {
            // Resets both overlay counters to zero, locks the drawer closed and recreates the
            // activity, so it is built again with the counters at zero.
            case R.id.showoverlayID:
                getSupportFragmentManager();
                overlayEditor.putInt("OverlayCount", 0).apply();
                overlayEditor.putInt("MyMfOverlayCount", 0).apply();
                drawer.setDrawerLockMode(1);
                recreate();
                break;
            case R.id.txtInbox:
                startActivity(new Intent(this, NewInboxActivity.class));
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;
            case R.id.txtIfaDetails:
                // Opens IFA details when online or when RM data is cached locally; only when
                // neither holds is the offline toast shown.
                if (Utils.isNetworkAvailable() || DatabaseManager.getInstance(this).getRmData() != null) {
                    startActivity(new Intent(this, IFADetailsActivity.class));
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                } else {
                    Utils.showAToast(this, getResources().getString(R.string.msg_internet_not_available));
                }
                break;
            case R.id.txtCalculators:
                startActivity(new Intent(getApplicationContext(), CalculatorAndToolsIndexActivity.class));
                break;
            case R.id.txtOnlineTransaction:
                startActivity(new Intent(this, OnlineTransactionStatusActivity.class));
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;
            case R.id.txtTransactionDetail:
                // Portfolio detail report dated today in yyyy-MM-dd. With no stored email id the
                // request starts at once; with one, the user first confirms the address, and
                // cancelling sends nothing. In both paths the token callback, not this click,
                // sends the request.
                if (MainActivity.isRecordAvailable) {
                    emailAssetTrans = new EmailAssetTrans();
                    emailAssetTrans.setContactId("" + OFAApplication.getInstance().getContactId());
                    emailAssetTrans.setReportType("PortfolioDetail");
                    emailAssetTrans.setAsondate(Utils.getStringFromMilli("yyyy-MM-dd", System.currentTimeMillis()));


                    if (Utils.isNetworkAvailable()) {
                        String reportSentTo = OFAApplication.getInstance().getStrEmailId();
                        if (TextUtils.isEmpty(reportSentTo)) {
                            taskCompletionListener = this;
                            showProgressDialog(MainActivity.this, "Processing request...", "");
                            apiTokenCall();
                        } else {
                            Utils.showConfirmDialogOkCancel(this, "You will receive email on " + reportSentTo, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    taskCompletionListener = MainActivity.this;
                                    showProgressDialog(MainActivity.this, "Processing request...", "");
                                    apiTokenCall();
                                }
                            }, null);
                        }

                    } else {
                        Utils.showAToast(MainActivity.this, getResources().getString(R.string.msg_internet_not_available));
                    }

                } else {
                    Utils.showAToast(MainActivity.this, "Oops, It seems you have no investment.");
                }
                break;
            case R.id.txtTransactionSummary:
                // Same flow as the detail report, with report type PortfolioSummary.
                if (MainActivity.isRecordAvailable) {
                    emailAssetTrans = new EmailAssetTrans();
                    emailAssetTrans.setContactId("" + OFAApplication.getInstance().getContactId());
                    emailAssetTrans.setReportType("PortfolioSummary");
                    emailAssetTrans.setAsondate(Utils.getStringFromMilli("yyyy-MM-dd", System.currentTimeMillis()));
                    if (Utils.isNetworkAvailable()) {
                        String reportSentTo = OFAApplication.getInstance().getStrEmailId();
                        if (TextUtils.isEmpty(reportSentTo)) {
                            taskCompletionListener = this;
                            showProgressDialog(MainActivity.this, "Processing request...", "");
                            apiTokenCall();
                        } else {
                            Utils.showConfirmDialogOkCancel(this, "You will receive email on " + reportSentTo, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    taskCompletionListener = MainActivity.this;
                                    showProgressDialog(MainActivity.this, "Processing request...", "");
                                    apiTokenCall();
                                }
                            }, null);
                        }

                    } else {
                        Utils.showAToast(MainActivity.this, getResources().getString(R.string.msg_internet_not_available));
                    }
                } else {
                    Utils.showAToast(MainActivity.this, "Oops, It seems you have no investment.");
                }
                break;
            case R.id.txtTransactionProfitLossReport:

                // Profit and loss report dated today; unlike the portfolio reports,
                // isRecordAvailable does not gate it.
                emailAssetTrans = new EmailAssetTrans();
                emailAssetTrans.setContactId("" + OFAApplication.getInstance().getContactId());
                emailAssetTrans.setReportType("PandLWhatIf");
                emailAssetTrans.setAsondate(Utils.getStringFromMilli("yyyy-MM-dd", System.currentTimeMillis()));
                if (Utils.isNetworkAvailable()) {
                    String reportSentTo = OFAApplication.getInstance().getStrEmailId();
                    if (TextUtils.isEmpty(reportSentTo)) {
                        taskCompletionListener = this;
                        showProgressDialog(MainActivity.this, "Processing request...", "");
                        apiTokenCall();
                    } else {

                        Utils.showConfirmDialogOkCancel(this, "You will receive email on " + reportSentTo, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                taskCompletionListener = MainActivity.this;
                                showProgressDialog(MainActivity.this, "Processing request...", "");
                                apiTokenCall();
                            }
                        }, null);
                    }

                } else {
                    Utils.showAToast(MainActivity.this, getResources().getString(R.string.msg_internet_not_available));
                }
                break;
            case R.id.txtMFValuationReport:
                // The valuation report first asks for summary or detail in its own dialog.
                CreateAlertDialogWithRadioButtonGroup();
                break;
            case R.id.txtUnrealized:
                // The capital gain report needs a financial year, so it goes through the year
                // picker and is sent from there.
                showCalender("CapitalGainSummary");

                break;
            case R.id.txtTenTransactionDetail:
                // Last ten transactions needs no date, so no as-on date is set. Confirming also
                // dismisses the year-picker dialog held in the dialog field, if one was created
                // earlier.
                emailAssetTrans = new EmailAssetTrans();
                emailAssetTrans.setContactId("" + OFAApplication.getInstance().getContactId());
                emailAssetTrans.setReportType("Last10Transaction");

                if (Utils.isNetworkAvailable()) {
                    String reportSentTo = OFAApplication.getInstance().getStrEmailId();
                    if (TextUtils.isEmpty(reportSentTo)) {
                        taskCompletionListener = this;
                        showProgressDialog(MainActivity.this, "Processing request...", "");
                        apiTokenCall();
                    } else {
                        Utils.showConfirmDialogOkCancel(this, "You will receive email on " + reportSentTo, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                taskCompletionListener = MainActivity.this;
                                showProgressDialog(MainActivity.this, "Processing request...", "");
                                apiTokenCall();
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }, null);
                    }

                } else {
                    Utils.showAToast(MainActivity.this, getResources().getString(R.string.msg_internet_not_available));
                }
                break;
            case R.id.txtTermsAndCondition:
                // Looks for the TRANSACTION_TERMS_AND_CONDITION entry in the cached response and
                // passes its value as Text. Without cached text, the screen opens with an empty
                // Text only when online; offline, a toast is shown instead.
                String terms = "";
                if (OFAApplication.getInstance().getTermsAndConditionResponse() != null && OFAApplication.getInstance().getTermsAndConditionResponse().getResponseListObject() != null &&
                        OFAApplication.getInstance().getTermsAndConditionResponse().getResponseListObject().size() > 0) {
                    for (TermsAndConditionResponse.ResponseListObject responseListObject : OFAApplication.getInstance().getTermsAndConditionResponse().getResponseListObject()) {
                        if (responseListObject.getKey().equalsIgnoreCase("TRANSACTION_TERMS_AND_CONDITION")) {
                            terms = responseListObject.getValue();
                            break;
                        }
                    }
                }
                if (TextUtils.isEmpty(terms)) {
                    if (Utils.isNetworkAvailable()) {
                        Intent intent = new Intent(this, TermsAndConditionActivity.class);
                        intent.putExtra("Text", "");
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    } else {
                        Utils.showAToast(MainActivity.this, getResources().getString(R.string.msg_internet_not_available));
                    }
                } else {
                    Intent intent = new Intent(this, TermsAndConditionActivity.class);
                    intent.putExtra("Text", terms);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                }

                break;
            case R.id.txtPrivacyPolicy:
                // Opens the privacy policy page in whichever app handles VIEW for that address.
                Intent viewIntent =
                        new Intent("android.intent.action.VIEW",
                                Uri.parse("https://privacy-policy.example/home"));
                startActivity(viewIntent);
                break;
            case R.id.txtLogout:
                // Logout first asks for confirmation in a custom layout; NO only closes the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(R.layout.logout_popup).setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // YES clears stored preferences, then marks the three overlays as
                            // shown again. It clears the member-name map and local tables and
                            // starts registration in a fresh task before finishing this one.
                            OfaSharedPreferences.clear();
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                            Date dateCurrentDate = new Date();
                            String today = formatter.format(dateCurrentDate);
                            OfaSharedPreferences.putObject(Constant.ISFIRSTOVERSHOWN, true);
                            OfaSharedPreferences.putObject(Constant.ISSECONDOVERSHOWN, true);
                            OfaSharedPreferences.putObject(Constant.ISTHIRDOVERSHOWN, true);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        OFAApplication.getInstance().getMemberNameHashMap().clear();
                        try {
                            DatabaseManager.getInstance(MainActivity.this).ClearTable();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Intent intentHome = new Intent(MainActivity.this, RegistrationActivity.class);
                        intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intentHome);
                        finish();
                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    }
                }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
                break;
            case R.id.txtNotification:
                startActivity(new Intent(this, NotificationSettingActivity.class));
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;

            case R.id.txtReferFriend:
                startActivity(new Intent(this, ReferFriendActivity.class));
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;
            case R.id.linearHeaderMain:
            case R.id.userName:

                // Header and user-name taps open the profile screen after a 250 ms pause on a
                // separate thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(250);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(MainActivity.this, ProfileFolioActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    }
                }).start();

                break;
            default:
                break;
        }
    }

    public void showCalender(final String reportType) {


        // Stores the type in the static field; the send button below uses the final parameter it
        // captures, which holds the same value.
        this.reportType = reportType;
        listItems = new ArrayList<>();
        // Each call creates a new dialog and new view references, replacing those from any earlier
        // call.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.calenderyear_recycler);
        recyclerView = (RecyclerView) dialog.findViewById(R.id.calanderID);
        btnCross = (ImageView) dialog.findViewById(R.id.btnCrossID);
        btnSend = (Button) dialog.findViewById(R.id.btnSend);
        chkboxAllDividend = (CheckBox) dialog.findViewById(R.id.all_dividend);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        System.out.println("@@@@CurrnetYear" + currentYear);

        // Lists one entry per financial year from startingYear to the current year, each as its
        // start year plus the last two digits of the next year. For 2019 that is 2019 and 20. In
        // 2024 the list has 13 entries, 2012 to 2024.
        for (int year = startingYear; year <= currentYear; year++) {
            int f = year;
            int s = year + 1;
            System.out.println("Financial year " + f + " " + s);
            String financialYear = String.valueOf(f);
            String endYear = String.valueOf(s);
            // substring keeps the last two characters, so 2013 becomes 13.
            String lastEndyear = endYear.substring(endYear.length() - 2);
            System.out.println("@@@@@@@@@"+lastEndyear);
            CalenderYearList calenderYearList = new CalenderYearList(financialYear, lastEndyear);
            listItems.add(calenderYearList);

        }

        // The adapter receives this activity, which implements ReportSend, together with the
        // dialog.
        reportCalenderYearAdapter = new ReportCalenderYearAdapter(listItems, this, this, dialog);
        recyclerView.setAdapter(reportCalenderYearAdapter);
        // Scrolls to the last entry, the current year.
        recyclerView.scrollToPosition(listItems.size() - 1);

        dialog.show();

        btnCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends using the current startDate and endDate fields; if no year was picked,
                // they still hold the default financial-year period.
                transectionSummery(startDate, endDate, reportType);
            }
        });


    }

    @Override
    public void callReport(String st, String ed) {
        // ReportSend callback: stores the chosen period, which the send button reads when pressed.
        startDate = st;
        endDate = ed;
    }

    public void transectionSummery(String startDate, String endDate, String reportType) {
        // Builds a period report request with the chosen dates and the all-dividend checkbox as 1
        // or 0, then follows the usual token flow. The checkbox belongs to the year-picker dialog,
        // so this must only run after showCalender has built it. Confirming the email also
        // dismisses that dialog.
        if (MainActivity.isRecordAvailable) {
            emailAssetTrans = new EmailAssetTrans();
            emailAssetTrans.setContactId("" + OFAApplication.getInstance().getContactId());
            emailAssetTrans.setReportType(reportType);
            emailAssetTrans.setStartDate(startDate);
            emailAssetTrans.setEndDate(endDate);
            if (chkboxAllDividend.isChecked()) {
                emailAssetTrans.setAllDividend("1");
            } else {
                emailAssetTrans.setAllDividend("0");
            }

            if (Utils.isNetworkAvailable()) {
                String reportSentTo = OFAApplication.getInstance().getStrEmailId();
                if (TextUtils.isEmpty(reportSentTo)) {
                    taskCompletionListener = this;
                    showProgressDialog(MainActivity.this, "Processing request...", "");
                    apiTokenCall();
                } else {
                    Utils.showConfirmDialogOkCancel(this, "You will receive email on " + reportSentTo, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            taskCompletionListener = MainActivity.this;
                            showProgressDialog(MainActivity.this, "Processing request...", "");
                            apiTokenCall();
                            dialog.dismiss();
                        }
                    }, null);
                }

            } else {
                Utils.showAToast(MainActivity.this, getResources().getString(R.string.msg_internet_not_available));
            }
        } else {
            Utils.showAToast(MainActivity.this, "Oops, It seems you have no investment.");
        }
    }

    private void getAllUsersName() {
        // Derives a display name from each cached profile entry and stores it in the application
        // singleton. A non-blank salutation gives salutation, a dot and the last name: salutation
        // Mr with last name X gives Mr. X. With a blank salutation and a blank or null first name,
        // the last name alone is stored. Entries are visited in order, so the last one that sets a
        // name wins.
        ProfileResponse profileResponse = DatabaseManager.getInstance(this).getProfileData();
        if (profileResponse != null) {
            if (profileResponse.getResponseListObject() != null && profileResponse.getResponseListObject().size() > 0) {
                for (ProfileResponse.ResponseListObjectBean responseListObjectBean : profileResponse.getResponseListObject()) {
                    if (responseListObjectBean.getSalutation() != null && responseListObjectBean.getSalutation().trim().length() > 0) {
                        String nameWithSalutation = responseListObjectBean.getSalutation() + ". " + responseListObjectBean.getLastName();
                        OFAApplication.getInstance().setNameWithSalutation(nameWithSalutation);
                    } else {
                        if (responseListObjectBean.getFirstName() != null && !responseListObjectBean.getFirstName().equalsIgnoreCase("")) {
                            String nameWithSalutation = responseListObjectBean.getFirstName() + " " + responseListObjectBean.getLastName();
                            OFAApplication.getInstance().setNameWithSalutation(nameWithSalutation);
                        } else {
                            String nameWithSalutation = responseListObjectBean.getLastName();
                            OFAApplication.getInstance().setNameWithSalutation(nameWithSalutation);

                        }
                    }
                }
            }
        }
    }

    /**
     * On a connectivity change with no active network that is connected or connecting, cancels the
     * report call in flight. Its onFailure then sees the cancellation and shows the offline toast.
     */
    private final BroadcastReceiver netBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
            if (!isConnected) {
                if (emailAssetTransResCall != null) {
                    emailAssetTransResCall.cancel();//To stop the api if previous api call is in progress and network disconnected.
                }
            }
        }
    };

    @Override
    protected void onStop() {
        // Unregisters the receiver. If it was never registered, or onPause already removed it,
        // unregisterReceiver throws IllegalArgumentException, which is caught here, so the later
        // calls still run.
        try {
            if (netBroadcastReceiver != null) {
                unregisterReceiver(netBroadcastReceiver);
            }
            Utils.currentTimeForEnterPin(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();

        Utils.currentTimeForEnterPin(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen name to analytics on every resume.
        mFirebaseAnalytics.setCurrentScreen(this, "Main Activity", null);

        try {
            // When online, refreshes the reconciliation, IIN, UCC, BSE AMC, folio, zero-folio and
            // AMC data and registers the connectivity receiver. Offline, none of these run and no
            // receiver is registered, which onPause and onStop tolerate through their catches.
            if (Utils.isNetworkAvailable()) {
                apiAlertReconciliationCall();
                apiCallClientIIN();
                apiCallClientUCC();
                apiCallGetBSEAMCList();
                apiFolioListCall();
                apiZeroFolioListCall();
                apiCallGetAMCList();
                registerReceiver(netBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
            // The user name and display name are refreshed even offline, from the singleton and
            // the local database.
            userName.setText(OFAApplication.getInstance().getStrUserName());
            getAllUsersName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*---------email asset-----------*/
    private void apiCallEmailTransaction(final EmailAssetTrans emailAssetTrans) {

        // Posts the report request with the fixed header values and keeps the call in
        // emailAssetTransResCall, so the connectivity receiver can cancel it.
        if (Utils.isNetworkAvailable()) {


            emailAssetTransResCall = ApiManager.getApiInstance().clientReport("application/json",
                    OFAApplication.getInstance().getStrToken(),
                    "31010",
                    "00:0a:95:9d:68:16",
                    "27827",
                    emailAssetTrans);

            emailAssetTransResCall.enqueue(new Callback<EmailAssetTransRes>() {
                @Override
                public void onResponse(Call<EmailAssetTransRes> call, Response<EmailAssetTransRes> response) {

                    int code = response.code();
                    EmailAssetTransRes emailAssetTransRes = response.body();
                    // HTTP 200 with status Success shows a confirmation naming the report type.
                    // Types with no message here, such as MFValuationSummary and
                    // MFValuationDetail, show the server's reason code instead.
                    if (code == 200 && emailAssetTransRes != null && emailAssetTransRes.getStatus() != null && emailAssetTransRes.getStatus().equalsIgnoreCase("Success")) {
                        long milli = System.currentTimeMillis();

                        switch (emailAssetTrans.getReportType()) {
                            case "Last10Transaction":
                                Utils.showValidDialogok(MainActivity.this, "Your Last 10 Transactions Report has been successfully generated. You will receive the same through email");
                                break;
                            case "PandLWhatIf":
                                Utils.showValidDialogok(MainActivity.this, "Your MF Profit & Loss (P&L) Report has been successfully generated. You will receive the same through email");
                                break;
                            case "CapitalGainSummary":
                                Utils.showValidDialogok(MainActivity.this, "Your Capital Gain/Loss Report has been successfully generated. You will receive the same through email");
                                break;
                            case "PortfolioSummary":
                                Utils.showValidDialogok(MainActivity.this, "Your Portfolio Summary (Unrealized) Report has been successfully generated. You will receive the same through email.");
                                break;
                            case "PortfolioDetail":
                                Utils.showValidDialogok(MainActivity.this, "Your Portfolio Detail (Unrealized) Report has been successfully generated. You will receive the same through email");
                                break;
                            default:
                                Utils.showValidDialogok(MainActivity.this, emailAssetTransRes.getReasonCode());
                                break;
                        }
                    } else {
                        // Any other response shows the server reason code, falling back to the
                        // reload message when there is no body or no reason code.
                        try {
                            String errorMsg = getString(R.string.msg_reaload_dashboard);
                            if (emailAssetTransRes != null) {
                                errorMsg = emailAssetTransRes.getReasonCode();
                                if (errorMsg == null) {
                                    errorMsg = getString(R.string.msg_reaload_dashboard);
                                }
                            }
                            Utils.showAToast(MainActivity.this, errorMsg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The progress dialog opened before the token call is closed on every path:
                    // success, error response, failure and offline.
                    try {
                        dismissProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<EmailAssetTransRes> call, Throwable t) {
                    try {
                        dismissProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A call cancelled by the connectivity receiver is cleared and reported as no
                    // internet; any other failure shows the reload message.
                    if (emailAssetTransResCall != null && emailAssetTransResCall.isCanceled()) {
                        emailAssetTransResCall = null;
                        Utils.showAToast(MainActivity.this, getResources().getString(R.string.msg_internet_not_available));
                    } else {
                        Utils.showAToast(MainActivity.this, MainActivity.this.getString(R.string.msg_reaload_dashboard));
                    }

                }
            });
        } else {
            try {
                dismissProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Utils.showAToast(this, getResources().getString(R.string.msg_internet_not_available));
        }
    }

    @Override
    protected void onPause() {
        try {
            // Clears the forced-update flag and unregisters the receiver; a missing registration
            // throws and is caught, so the steps below still run.
            boolCheckAlertShow = false;
            if (netBroadcastReceiver != null) {
                unregisterReceiver(netBroadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!isbackPress) {
                if (alertDialog != null) {
                    OFAApplication.getInstance().setIsAppBackground(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Unless back was pressed, the app is marked as backgrounded when this activity
            // pauses.
            if (!isbackPress) {
                OFAApplication.getInstance().setIsAppBackground(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }


    /*----------Choose summary or detailed MF valuation report---------------*/

    public void CreateAlertDialogWithRadioButtonGroup() {

        // Uses a local dialog, separate from the year-picker dialog field. The two radio buttons
        // are relabelled as summary and detailed report.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_soa_select);
        dialog.setCancelable(true);


        final RadioButton rd1 = (RadioButton) dialog.findViewById(R.id.radioFundsnet);
        final RadioButton rd2 = (RadioButton) dialog.findViewById(R.id.radioCame360);
        Button submitButton = (Button) dialog.findViewById(R.id.submitButton);
        rd1.setText("Summary Report");
        rd2.setText("Detailed Report");


        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Summary is sent only when the first button is checked. Any other state,
                // including neither checked, sends the detailed report. Both use today's date and
                // the usual token flow, and the chooser closes on submit whatever was chosen.
                if (rd1.isChecked()) {
                    emailAssetTrans = new EmailAssetTrans();
                    emailAssetTrans.setContactId("" + OFAApplication.getInstance().getContactId());
                    emailAssetTrans.setReportType("MFValuationSummary");
                    emailAssetTrans.setAsondate(Utils.getStringFromMilli("yyyy-MM-dd", System.currentTimeMillis()));

                    if (Utils.isNetworkAvailable()) {
                        String reportSentTo = OFAApplication.getInstance().getStrEmailId();
                        if (TextUtils.isEmpty(reportSentTo)) {
                            taskCompletionListener = MainActivity.this;
                            showProgressDialog(MainActivity.this, "Processing request...", "");
                            apiTokenCall();
                        } else {
                            Utils.showConfirmDialogOkCancel(MainActivity.this, "You will receive email on " + reportSentTo, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    taskCompletionListener = MainActivity.this;
                                    showProgressDialog(MainActivity.this, "Processing request...", "");
                                    apiTokenCall();
                                }
                            }, null);
                        }

                    } else {
                        Utils.showAToast(MainActivity.this, getResources().getString(R.string.msg_internet_not_available));
                    }
                } else {
                    emailAssetTrans = new EmailAssetTrans();
                    emailAssetTrans.setContactId("" + OFAApplication.getInstance().getContactId());
                    emailAssetTrans.setReportType("MFValuationDetail");
                    emailAssetTrans.setAsondate(Utils.getStringFromMilli("yyyy-MM-dd", System.currentTimeMillis()));

                    if (Utils.isNetworkAvailable()) {
                        String reportSentTo = OFAApplication.getInstance().getStrEmailId();
                        if (TextUtils.isEmpty(reportSentTo)) {
                            taskCompletionListener = MainActivity.this;
                            showProgressDialog(MainActivity.this, "Processing request...", "");
                            apiTokenCall();
                        } else {
                            Utils.showConfirmDialogOkCancel(MainActivity.this, "You will receive email on " + reportSentTo, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    taskCompletionListener = MainActivity.this;
                                    showProgressDialog(MainActivity.this, "Processing request...", "");
                                    apiTokenCall();
                                }
                            }, null);
                        }

                    } else {
                        Utils.showAToast(MainActivity.this, getResources().getString(R.string.msg_internet_not_available));
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    //here is the method for screen capture
    private Bitmap screenShot(View view) {
        // Draws the view into a new ARGB_8888 bitmap of its current size. A view not yet laid out
        // has zero size, bitmap creation then throws, and null is returned after logging.
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("AumDashboardActivity", e, null);

        }
        return bitmap;
    }

    private static File saveBitmap(Bitmap bm, String fileName) {

        // Builds the target under Screenshots in the app's external Downloads files folder,
        // creating the folder when absent. A file with the same name is overwritten.
        File imageFile = null;
        try {
            final String path = Environment.DIRECTORY_DOWNLOADS;
            File dir = new File(App.getContext().getExternalFilesDir(path) + "/Screenshots");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            imageFile = new File(dir, fileName);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("AumDashboardActivity", e, null);

        }

        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            // PNG is lossless, so the quality value 90 has no effect. Errors are logged, not
            // thrown, and no file is returned then.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("AumDashboardActivity", e, null);
            return null;
        }
        return imageFile;
    }

    /**
     * Captures the portfolio layout, saves it under a fixed file name and shares it through a
     * FileProvider URI, using a chooser. The authority string must match the provider declared in
     * the app manifest. Any failure along the way is logged, and nothing is shared.
     */
    public void screenShot() {
        try {
            File imagePath;
            Bitmap viewcapture = screenShot(myPortfolioLayoutID);
            imagePath = saveBitmap(viewcapture, "mantis_image.png");
            Log.i("chase", "filepath: " + imagePath.getAbsolutePath());

            Uri uri = FileProvider.getUriForFile(this, "com.norravik.provider", new File(imagePath
                    .getAbsolutePath()));

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            // Grants the receiving app read access to the content URI, which it could not open
            // otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "share via"));
        } catch (Exception e) {
            e.printStackTrace();
            Utils.addExceptionLog("AumDashboardActivity", e, null);
        }
    }

}
