/*
 * Shows the user's mutual fund portfolio dashboard. It has a donut chart of current value split
 * into Cash, Gold, Equity and Debt, headline totals, a clickable insight marquee and a family-wise
 * tab page. Data flows from onResume or pull-to-refresh through apiTokenCall, which gets a token,
 * to apiCallPortFolio, which saves the reply in DatabaseManager and OFAApplication. bindData then
 * runs initMyDataChart, which adds every family member's figures to the user's own and draws the
 * chart. When offline, or when the token call fails, bindData redraws from the stored copy. The
 * str* totals, the tour counter and the ApiOptimization preferences are state shared between the
 * binders, the click handlers and the one-time ShowcaseView tour.
 */
package com.norravik.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.github.mikephil.charting.animation.ChartClick;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Data;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norravik.R;
import com.norravik.activity.AppMaintenance;
import com.norravik.activity.AssetsListActivity;
import com.norravik.activity.MainActivity;
import com.norravik.adapter.AdapterFamilyList;
import com.norravik.adapter.AdapterRowInsight;
import com.norravik.adapter.ChartListPagerAdapter;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.InsightModel;
import com.norravik.model.response.AssetsListResponse;
import com.norravik.model.response.GetTokenResponse;
import com.norravik.model.response.KnowledgeBoxRes;
import com.norravik.model.response.PortFolioResponse;
import com.norravik.quickaction.ActionItem;
import com.norravik.util.AppLog;
import com.norravik.util.Constant;
import com.norravik.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick serves every view that registers this fragment as its listener. Only btnUp,
 * imgDownArrow and imgMyChart have cases in its switch, so taps on linMain, txtLossGain or the
 * floating button pass through it without effect.
 */
public class FragmentMyPortfolia extends Fragment implements View.OnClickListener {
    private static final String TAG = "FragmentMyPortfolio";
    private static final int ID_ADD = 1;
    static int count_loop;
    /**
     * mChart is the user's own donut. initMyDataChart looks it up again and reconfigures it on
     * each bind. The centre overlay and imgMyChart check isEmpty() on it before opening details.
     */
    private PieChart mChart, mChartFamily;
    AdapterFamilyList adapterFamilyList;
    ActionItem addItem;
    RelativeLayout current_value_overlay, invested_overlay, divident_earned_overlay, dividentcost_overlay;
    LinearLayout linearLayout, tabsLinearLayout;
    private ViewPager viewPager;
    ImageButton btnUp;
    RelativeLayout relativeLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    private ArrayList<Entry> yValsFamily;
    private LinearLayout linTemp22, linTemp33, linTemp4;
    LinearLayout dividendReinvest;
    private TabLayout tabLayout;
    private ChartListPagerAdapter chatListPagerAdapter;
    private ImageButton floatingActionButton1;
    /**
     * preferences is the "ApiOptimization" file. It holds the tour count, the storage-permission
     * flag and one zero-seeded int per contact id. Both files and their editors are opened in
     * initView, so nothing may read them before onCreateView has called it.
     */
    private SharedPreferences preferences, preferencesApiCount;
    private SharedPreferences.Editor editorPreferences, editorApiCount;
    private TextView below_text, below_text_familywise;
    private ImageView imgDownArrow, folio_image, folio_image_familywise;
    private ViewFlipper viewFlipper;
    private CustomTextView txtCurrentValue, txtDividentCost, txtDividentEarned, txtMessage, txtInvested, txtLossGain,
            txtGainLossPer, txtMessageFamily;
    private RelativeLayout relDataNotAvailable;
    private CoordinatorLayout viewCoordinatorLayout;
    /**
     * Milliseconds of the last sync, set only after a successful portfolio fetch. The folio_image
     * tooltip formats it, and it is still null before that first success.
     */
    private Long lastSyncDateTime;
    private CustomTextView txtNotificationCounter;
    private String start_time;
    private LinearLayout linMain;
    /**
     * Totals written at the end of initMyDataChart as plain BigDecimal text. The centre overlay,
     * imgMyChart and the family pager adapter read them. Until the first bind they hold "0", so an
     * early tap passes zeros on.
     */
    private String strCurrentValue = "0", strInvested = "0", strLossGain = "0", strLossGainPer = "0",
            strDividentCost = "0", strDividentEarned = "0";
    private CustomTextView imgGainLoss;
    /**
     * checkGainLostMy becomes true only when the summed loss/gain is above zero. imgMyChart copies
     * it into the ChartClick it sends.
     */
    private boolean checkGainLostMy = false, checkGainLostFamily = false;
    /**
     * Step index of the onboarding tour. The showcase Next handler switches on it and increments
     * it after every press. showOverlay builds the tour only while it is still 0.
     */
    private int counter = 0;
    private View view;
    LinearLayout dashboard_marquee;
    private RecyclerView familyRecyclerView;
    /**
     * Starts false and is not assigned in this class. While it is false, offline resumes and
     * refreshes show the no-internet toast, and failed token or portfolio replies stop the spinner
     * or dismiss the dialog.
     */
    boolean isDataAvailableInDabase = false;
    SpannableString  SpanStringTotal= new SpannableString("");
    ShowcaseView showcaseView;
    /**
     * overlayCount mirrors the saved OverlayCount. width and height are the display size in
     * pixels, captured by showOverlay and used to place each tour caption as a percentage of the
     * screen.
     */
    int overlayCount,width = 0,height = 0;
    GetTokenResponse getTokenResponse;
    MenuItem menuItem;
    Typeface tf_font_proximanovaregular;
    Typeface tf_font_titilliumtext25l600;
    int ThreadTime=30;
    int AlarmRepeatTime = 100;
    AlertDialog alertDialog;
    //Api cancelation
    Call<PortFolioResponse> portFolioResponseCall=null;
    /**
     * Registered with the application's broadcast manager in onCreateView and unregistered in
     * onDestroyView, so its lifetime follows the fragment's view rather than the fragment.
     */
    private ViewReceiver viewReceiver;

    /**
     * Returns a fresh instance with no arguments. All data is loaded later through the lifecycle
     * and network callbacks.
     */
    public static FragmentMyPortfolia newInstance() {
        return new FragmentMyPortfolia();

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in the host activity's options-menu callbacks.
        setHasOptionsMenu(true);

    }
    /**
     * Returns true at once when write access is already held, and records that in preferences.
     * Otherwise it starts the system request with code 1 and returns false. The user's answer
     * arrives later in onRequestPermissionsResult, which takes the screenshot when access is
     * granted.
     */
    public boolean isStoragePermissionGranted() {
        OFAApplication.getInstance().setIsAppBackground(false);
        if(ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
            editorPreferences.putBoolean("StoragePermission", true).commit();
            return true;
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            return false;

        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        OFAApplication.getInstance().setIsAppBackground(false);
        // Only the first result is checked. An empty grantResults, which happens when the request
        // is cancelled, is treated as a denial.
        if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
            Log.v("","Permission: "+permissions[0]+ "was "+grantResults[0]);
            OFAApplication.getInstance().setIsAppBackground(false);
            // The flag is committed synchronously first, then Utils.takeScreenShot captures the
            // whole fragment view.
            editorPreferences.putBoolean("StoragePermission", true).commit();
            Utils.takeScreenShot(getContext(),getView());
        }else {
            Utils.showAToast(getActivity(),"You will not download the image to your storage");
        }

    }

    /**
     * Builds the one-time guided tour. The saved OverlayCount is raised before anything is shown,
     * so the count-is-zero check in onCreateView keeps the tour from coming back even if the user
     * leaves mid-tour. The display size is read here because every step places its caption as a
     * percentage of it.
     */
    public void showOverlay(){
        overlayCount++;
        editorPreferences.putInt("OverlayCount", overlayCount).apply();
        DisplayMetrics dim = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dim);
        width = dim.widthPixels;
        height = dim.heightPixels;


        // The builder runs only while the tour counter is at its first step. A later call on the
        // same instance, after steps have advanced, builds nothing.
        if(counter==0) {

            // The first step highlights the activity's hamburger menu view, so the host layout
            // must contain that id for the target to resolve.
            com.github.amlcurran.showcaseview.targets.Target t1 = new ViewTarget(getActivity().findViewById(R.id.hamburgerID));
            Typeface typefaceOverlay=Typeface.createFromAsset(getResources().getAssets(), getResources().getString(R.string.FONT_ARCHITECTSDAUGHTER));
            TextPaint paint = new TextPaint();
            paint.setAntiAlias(true);
            // Caption text is 5% of the screen width, for example 54 px on a 1080 px wide display.
            // The same paint serves both title and body text.
            paint.setTextSize(width*5/100);
            paint.setColor(getResources().getColor(R.color.overlay_text_color));
            paint.setTypeface(typefaceOverlay);
            RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            lps.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
            int margin = ((Number) (getResources().getDisplayMetrics().density * 16)).intValue();
            lps.setMargins(margin,margin,margin,margin);
            // Manual positioning puts the first caption at 1% of width and height in integer
            // pixels, for example (10, 19) on a 1080 x 1920 screen.
            showcaseView = new ShowcaseView.Builder(getActivity())
                    .setTarget(t1)
                    .setStyle(R.style.showcaseTheme)
                    .setContentTitlePaint(paint)
                    .setContentTextPaint(paint)
                    .withMaterialShowcase()
                    .setContentText("Menu")
                    .hasManualPosition(true)
                    .setButtonText("Next")
                    .xPostion(width/100)
                    .yPostion(height/100)

                    .setOnClickListener(new View.OnClickListener() {
                        // Runs on every Next press. The shared counter field picks which view is
                        // highlighted next, so the whole order of tour steps lives in the switch
                        // below.
                        @Override
                        public void onClick(View v) {
                            try {
                                if(viewFlipper.getDisplayedChild() == 0 && OFAApplication.getInstance().getPortFolioResponse().getResponseListObject()!=null) {
                                    if(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().size()!=0) {
                                        // has no effect; the step is chosen by the switch below
                                        counter = counter++;

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Trace with family members: press 1 sees 0 and shows the arrow
                            // (counter becomes 1), press 2 shows the chart (2), and press 3 hides
                            // the tour (3). Without family data, press 1 drops from case 0 into
                            // case 1, which adds one before the final increment makes it 2, so
                            // press 2 hides the tour.
                            switch (counter) {

                                // Highlights the family-view arrow only when the dashboard page is
                                // showing and the first response object lists family members.
                                // Otherwise control reaches no break and drops into case 1.
                                case 0:
                                    try {
                                        if(viewFlipper.getDisplayedChild() == 0 && OFAApplication.getInstance().getPortFolioResponse().getResponseListObject()!=null && OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0)!=null
                                                && OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData()!=null && OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().size()!=0) {
                                            showcaseView.setShowcase(new ViewTarget(view.findViewById(R.id.imgDownArrow)), true);
                                            showcaseView.setContentText("Tap to view family-wise portfolio");
                                            showcaseView.xPostion(width * 25 / 100);
                                            showcaseView.yPostion(height * 40 / 100);
                                            showcaseView.setButtonText("Next");
                                            // This break is the only exit from case 0. A failed
                                            // check or a caught exception lets control fall
                                            // through into the chart step.
                                            break;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                case 1:
                                    try {
                                        // Negates case 0's check, so counter gets one extra step
                                        // exactly when the arrow step was skipped. That keeps the
                                        // hide step on the very next press.
                                        if(viewFlipper.getDisplayedChild() != 0 ||  OFAApplication.getInstance().getPortFolioResponse().getResponseListObject() ==null ||  OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0)==null
                                                || OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData()==null ||  OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().size()==0) {
                                            counter++;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // The chart caption sits at 15% of width and 35% of height,
                                    // for example (162, 672) on 1080 x 1920. The highlighted
                                    // target is the chart container rl.
                                    showcaseView.xPostion(width*15/100);
                                    showcaseView.yPostion(height*35/100);
                                    showcaseView.setContentText("Tap to view your detailed Mutual Fund holding");
                                    showcaseView.setShowcase(new ViewTarget(view.findViewById(R.id.rl)), true);
                                    // From this step the button reads Close, because the next
                                    // press hides the tour.
                                    showcaseView.setButtonText(getString(R.string.close));
                                    break;

                                case 2:
                                    // Hides the tour. The counter then moves to 3, which matches
                                    // no case, so any later press does nothing.
                                    showcaseView.hide();
                                    showcaseView.setButtonText(getString(R.string.close));
                                    break;
                            }
                            counter++;
                        }
                    })
                    .build();
        }

    }

    /**
     * Inflates the layout, loads the two chart typefaces, wires the views, registers the
     * UpdateView receiver and starts the tour if it has never run. initView must run before the
     * OverlayCount read, because initView is what opens preferences. A missing resource is caught
     * and returns a null view, leaving the fragment without UI.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            view = inflater.inflate(R.layout.fragment_my_portfolia, container, false);
            // Both typefaces are loaded before any bind, because the chart text settings and
            // CustomTypefaceSpan use them directly.
            tf_font_proximanovaregular = Typeface.createFromAsset(getActivity().getAssets(), this.getContext().getResources().getString(R.string.FONT_PROXIMANOVAREGULAR));
            tf_font_titilliumtext25l600 = Typeface.createFromAsset(getActivity().getAssets(), this.getContext().getResources().getString(R.string.FONT_TITILLIUMTEXT25L600));
            initView();
            viewReceiver = new ViewReceiver();
            // Pairs with the unregister in onDestroyView. A second registration without it would
            // deliver each broadcast twice.
            OFAApplication.getInstance().getBroadcastManager().registerReceiver(viewReceiver, new IntentFilter("UpdateView"));
            overlayCount = preferences.getInt("OverlayCount", 0);
            // Zero means the tour has never started. showOverlay raises the stored count
            // immediately, so this branch runs at most once for a given preferences file.
            if (overlayCount==0){
                showOverlay();
            }
        } catch (Resources.NotFoundException e) {

            e.printStackTrace();
            return null;
        }

        return view;
    }

    @Override
    public void onPause() {

        // Cancels any pending portfolio request so its reply does not bind into a paused screen.
        // Retrofit reports such a cancellation to the callback's onFailure, which still shows its
        // toast while the activity is attached.
        super.onPause();
        try {
            if (portFolioResponseCall!=null){
                portFolioResponseCall.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dashboard screen id and start_time are sent to Utils.logAnalyticsEvent on every
        // pause.
        Utils.logAnalyticsEvent(getActivity(), this.getContext().getResources().getString(R.string.screen_id_dashboard_mf_portfolio), start_time);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        // Refreshes on every resume. Online, it always starts the token-then-portfolio chain.
        // Offline, it redraws from the stored copy only while isDataAvailableInDabase is false.
        // The screen is also reported to Firebase Analytics.
        super.onResume();
        ((MainActivity) getActivity()).getToolbar().setTitle(OFAApplication.getInstance().getStrUserName());

        if (Utils.isNetworkAvailable()) {
            System.out.println("FRAGMENT isDataAvailableInDabase ="+isDataAvailableInDabase);
            if (!isDataAvailableInDabase) {
                AppLog.d("FRAGMENT " + FragmentMyPortfolia.class.getName());
            }
            // apiTokenCall opens a progress dialog. On success the portfolio callback closes it.
            apiTokenCall();
        } else {
            if (!isDataAvailableInDabase) {
                Toast.makeText(OFAApplication.getContext(), this.getContext().getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
                // The offline bind reads the database copy, so the dashboard shows whatever was
                // last saved.
                bindData();
            }
        }

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.setCurrentScreen(getActivity(), this.getClass().getSimpleName(), null /* class override */);
        Log.d("FAnalytics", "setCurrentScreen: "+this.getClass().getSimpleName());
    }

    /**
     * Redraws the dashboard from the portfolio copy saved by DatabaseManager. That copy only gates
     * the work and feeds the family adapter. initMyDataChart reads its figures from
     * OFAApplication's in-memory response, so both must hold data. Any exception, such as a
     * non-numeric amount, is caught here and ends the bind at that point.
     */
    private void bindData() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).dismissProgressDialog();

            PortFolioResponse portFolioResponse = DatabaseManager.getInstance(getActivity()).getPortfolioData();
            if (portFolioResponse != null) {
                try {
                    if (portFolioResponse.getResponseListObject() != null
                            && portFolioResponse.getResponseListObject().size() > 0) {
                        // When the family tabs page is open (btnUp and tabs both visible), the
                        // arrow stays hidden and linMain is disabled. Otherwise the arrow appears
                        // only on the dashboard page, and only when the in-memory response lists
                        // family members.
                        if (btnUp.getVisibility() == View.VISIBLE && tabsLinearLayout.getVisibility() == View.VISIBLE) {
                            imgDownArrow.setVisibility(View.GONE);
                            linMain.setEnabled(false);

                        } else {
                            if (viewFlipper.getDisplayedChild() == 0
                                    && OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().size() != 0) {
                                imgDownArrow.setVisibility(View.VISIBLE);
                                linMain.setEnabled(true);
                            }
                        }
                        // The user's own chart is bound first, then the family adapter. Both run
                        // only when the stored copy has at least one response object.
                        initMyDataChart();
                        initFamilyDataChart(portFolioResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }


    }

    /**
     * Opens both preference files and their editors, finds the dashboard views and attaches every
     * listener. It runs once per view creation from onCreateView. It must stay ahead of any code
     * that uses preferences or the views it finds.
     */
    private void initView() {
        preferences = getActivity().getSharedPreferences("ApiOptimization", Context.MODE_PRIVATE);
        editorPreferences = preferences.edit();
        preferencesApiCount = getActivity().getSharedPreferences("Apicount", Context.MODE_PRIVATE);
        editorApiCount = preferencesApiCount.edit();
        tabsLinearLayout = (LinearLayout) view.findViewById(R.id.tabsLayoutID);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swaprefreshID);

        dividendReinvest = (LinearLayout) view.findViewById(R.id.dividendReinvest);
        RelativeLayout portfolioContainer = (RelativeLayout) view.findViewById(R.id.portfolioContainer);
        viewFlipper = (ViewFlipper) view.findViewById(R.id.viewFlipper);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl);
        linMain = (LinearLayout) view.findViewById(R.id.linMain);
        linMain.setOnClickListener(this);
        LinearLayout linTemp1 = (LinearLayout) view.findViewById(R.id.linTemp1);
        txtCurrentValue = (CustomTextView) view.findViewById(R.id.txtCurrentValue);
        below_text = (TextView) view.findViewById(R.id.below_text);
        folio_image = (ImageView) view.findViewById(R.id.folio_image);
        txtDividentCost= (CustomTextView) view.findViewById(R.id.txtDividentCost);
        txtDividentEarned= (CustomTextView) view.findViewById(R.id.txtDividentEarned);
        LinearLayout linTemp2 = (LinearLayout) view.findViewById(R.id.linTemp2);
        txtInvested = (CustomTextView) view.findViewById(R.id.txtInvested);
        linearLayout = (LinearLayout) view.findViewById(R.id.linearlayoutID);
        linearLayout.setAlpha(255);
        current_value_overlay=(RelativeLayout) view.findViewById(R.id.current_value_overlay);
        invested_overlay=(RelativeLayout)view.findViewById(R.id.invested_overlay);
        divident_earned_overlay=(RelativeLayout)view.findViewById(R.id.divident_earned_overlay);
        dividentcost_overlay=(RelativeLayout)view.findViewById(R.id.dividentcost_overlay);
        viewPager = (ViewPager) view.findViewById(R.id.portfolioviewpager);
        // Pull-to-refresh mirrors onResume. Online, it restarts the token chain, and the spinner
        // is stopped later by the token or portfolio callbacks. Offline, it rebinds from the
        // database and stops the spinner at once.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                DatabaseManager.getInstance(OFAApplication.getContext()).getKnowledgeBox();

                ((MainActivity) getActivity()).getToolbar().setTitle(OFAApplication.getInstance().getStrUserName());
                if (Utils.isNetworkAvailable()) {
                    System.out.println("FRAGMENT isDataAvailableInDabase ="+isDataAvailableInDabase);
                    apiTokenCall();
                    try {
                        // Restarts the whole activity with its own intent when the in-memory
                        // response lists no family members while the arrow or the up button is
                        // showing. This drops a family view that no longer has data behind it.
                        if (OFAApplication.getInstance().getPortFolioResponse().getResponseListObject()!=null && OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0)!=null
                                && OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData()!=null
                                && OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().size()==0
                                && ( imgDownArrow.getVisibility()==View.VISIBLE || btnUp.getVisibility()==View.VISIBLE  )){

                            // finish() only marks the activity to close, so startActivity right
                            // after it still launches the fresh copy.
                            getActivity().finish();
                            getActivity().startActivity(getActivity().getIntent());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // The offline refresh rebinds from stored data before stopping the spinner, so
                    // the spinner covers the redraw.
                    bindData();
                    swipeRefreshLayout.setRefreshing(false);
                    if (!isDataAvailableInDabase) {
                        Toast.makeText(OFAApplication.getContext(), getContext().getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
                    }
                }
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
                mFirebaseAnalytics.setCurrentScreen(getActivity(), FragmentMyPortfolia.this.getClass().getSimpleName(), null /* class override */);
                Log.d("FAnalytics", "setCurrentScreen: "+this.getClass().getSimpleName());
            }

        });
        folio_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows the last sync time as hour, minute and AM/PM above the image.
                // lastSyncDateTime is null until a portfolio fetch has succeeded.
                Utils.showToolTip(folio_image, "Data on this page is shown as on " + "" + Utils.getStringFromMilli("hh:mm a", lastSyncDateTime), Gravity.TOP, getActivity());
            }
        });
        // Each of the four overlay tiles opens an information box anchored to the tapped view,
        // with its own explanatory string resource.
        dividentcost_overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.informationBox(getContext(),   getResources().getString(R.string.relativeLaydividentcost), v);
            }
        });
        divident_earned_overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.informationBox(getContext(),   getResources().getString(R.string.relativeLayDividentEarned), v);
            }
        });
        invested_overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.informationBox(getContext(),    getResources().getString(R.string.relativeLayInvested), v);

            }
        });
        current_value_overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.informationBox(getContext(),   getResources().getString(R.string.realytiveLaycurrntValue), v);

            }
        });
        LinearLayout linTemp3 = (LinearLayout) view.findViewById(R.id.linTemp3);
        txtLossGain = (CustomTextView) view.findViewById(R.id.txtLossGain);
        txtLossGain.setOnClickListener(this);
        txtGainLossPer = (CustomTextView) view.findViewById(R.id.txtGainLossPer);
        mChart = (PieChart) view.findViewById(R.id.chartMy);
        // An empty no-data text keeps the chart blank instead of showing the library's placeholder
        // before the first bind.
        mChart.setNoDataText("");
        ImageButton floatingActionButton = (ImageButton) view.findViewById(R.id.floatingActionButton);
        floatingActionButton.setOnClickListener(this);
        // The floating button is wired to onClick but hidden from the start.
        floatingActionButton.setVisibility(View.GONE);
        dashboard_marquee = (LinearLayout) view.findViewById(R.id.dashboard_marquee);
        RelativeLayout r2 = (RelativeLayout) view.findViewById(R.id.r2);
        imgGainLoss = (CustomTextView) view.findViewById(R.id.imgGainLoss);
        // btnUp, imgMyChart and imgDownArrow are the three views the fragment's onClick switch has
        // cases for.
        btnUp = (ImageButton) view.findViewById(R.id.btnUp);
        btnUp.setOnClickListener(this);
        ImageView imgMyChart = (ImageView) view.findViewById(R.id.imgMyChart);
        imgMyChart.setOnClickListener(this);
        txtMessage = (CustomTextView) view.findViewById(R.id.txtMessage);
        txtMessageFamily = (CustomTextView) view.findViewById(R.id.txtMessageFamily);
        relativeLayout= (RelativeLayout) view.findViewById(R.id.rl);
        imgDownArrow = (ImageView) view.findViewById(R.id.imgDownArrow);
        imgDownArrow.setOnClickListener(this);

        // transparent tap target over the chart center hole
        ImageView imageView1 = new ImageView(getActivity());
        // The 80 dp dimension is read in pixels and used as the overlay size. The overlay covers
        // only the chart's centre hole, so taps there open the combined "Center" detail while
        // slice taps reach the chart.
        int width = (int) getContext().getResources().getDimension(R.dimen.margin_80dp);
        // The overlay is square with the dimension's pixel size and centred in rl, matching the
        // chart's centred hole.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width, width);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);

        imageView1.setLayoutParams(layoutParams1);
        imageView1.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        // Added last, so it is drawn above the chart and receives taps inside its bounds before
        // the chart does.
        rl.addView(imageView1);

        imageView1.setOnClickListener(new View.OnClickListener() {
            // Opens AssetsListActivity with a "Center" ChartClick. Amounts come from the str*
            // totals written by initMyDataChart. Identity fields come from the first in-memory
            // response object and stay unset when it is missing. The gain flag is false only for a
            // negative total, and the returns value is absolute, so -2500 is passed as 2500.
            @Override
            public void onClick(View view) {

                try {
                    // An empty chart means no slice was bound, so there is nothing to drill into.
                    if(mChart.isEmpty())
                    {
                        return;
                    }
                    ChartClick chartClick = new ChartClick();
                    chartClick.setStrIntent("My");
                    chartClick.setStrIntentFor("Center");
                    if(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject()!=null && OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0)!=null){
                        chartClick.setPartId(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getPartyId());
                        chartClick.setContactId(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getContactId());
                        chartClick.setStrReturnsPercentageValue(""+OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getTotalXIRR());
                        chartClick.setContactName(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFirstName());
                    }
                    chartClick.setStrCurrentValue(Utils.convertValueToDecimalPortfolio((strCurrentValue)));
                    chartClick.setStrPieChartCurrentValue(Utils.convertValueToDecimal(strCurrentValue));
                    chartClick.setStrInvestedValue(Utils.convertValueToDecimal(strInvested));
                    // strLossGain always holds BigDecimal text or the default "0", so parseDouble
                    // accepts it.
                    if (Double.parseDouble(strLossGain) < 0) {
                        chartClick.setCheckLostGain(false);
                    } else {
                        chartClick.setCheckLostGain(true);
                    }
                    chartClick.setStrReturnsValue(Utils.convertValueToDecimal(""+Math.abs(Double.parseDouble(strLossGain))));
                    Intent intent = new Intent(getActivity(), AssetsListActivity.class);
                    intent.putExtra("Data", chartClick);
                    getActivity().overridePendingTransition(R.anim.to_middle, R.anim.from_middle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Turns knowledge-box items into the marquee's parallel data: a title per item, a viewed flag,
     * and per-item lists of video, blog and pdf links. Index c ties each item to the same slot in
     * every array and list. A null or empty input hides the marquee with INVISIBLE, which keeps
     * its space in the layout.
     */
    void bindRecycler(List<KnowledgeBoxRes.ResponseListObjectBean> responseListObject) {
        if (responseListObject != null && responseListObject.size() > 0) {
            dashboard_marquee.setVisibility(View.VISIBLE);
            // Each array is sized to the item count and filled in input order by the counter c.
            String arrInsightList[] = new String[responseListObject.size()];
            String arrInsightID[] = new String[responseListObject.size()];
            int arrViewFlag[] = new int[responseListObject.size()];
            int c = 0;
            List<List<InsightModel>> videoinsightModelList = new ArrayList<>();
            List<List<InsightModel>> blogInsightModelList = new ArrayList<>();
            List<List<InsightModel>> pdfInsightModelList = new ArrayList<>();
            for (KnowledgeBoxRes.ResponseListObjectBean responseListObjectBean : responseListObject) {
                List<InsightModel> videoinsightModel = new ArrayList<>();
                List<InsightModel> blogInsightModel = new ArrayList<>();
                List<InsightModel> pdfInsightModel = new ArrayList<>();

                arrInsightID[c] = "" + responseListObjectBean.getKnowledgeBoxID();
                int isViewed = 0;

                // The three link loops read the item through get(c), which is the same item as the
                // loop variable because c counts iterations. Each item's three URL arrays must be
                // non-null.
                for (KnowledgeBoxRes.ResponseListObjectBean.UrlInfoListBean.VideoURLArrayBean videoURLArrayBean : responseListObject.get(c).getUrlInfoList().getVideoURLArray()) {
                    InsightModel insightModelObj = new InsightModel();
                    insightModelObj.setType("video");
                    insightModelObj.setUrl(videoURLArrayBean.getUrl());
                    // The link's own urlId, not the item id, is stored as the knowledge-box id.
                    // That is the id apiInsightCount reports when the link is opened directly.
                    insightModelObj.setKnowledgeBoxID(videoURLArrayBean.getUrlId());
                    insightModelObj.setFlag("IN");
                    // isViewed must parse as an integer. A value of 1 marks the whole item as
                    // viewed, and a later unviewed link cannot reset it to 0.
                    if (Integer.parseInt(videoURLArrayBean.getIsViewed()) == 1) {
                        isViewed = Integer.parseInt(videoURLArrayBean.getIsViewed());

                    }
                    insightModelObj.setIsViewed(videoURLArrayBean.getIsViewed());
                    videoinsightModel.add(insightModelObj);
                }
                for (KnowledgeBoxRes.ResponseListObjectBean.UrlInfoListBean.BlogURLArrayBean blogVideoArrayBean : responseListObject.get(c).getUrlInfoList().getBlogURLArray()) {
                    InsightModel insightModelObj = new InsightModel();
                    insightModelObj.setType("blog");
                    insightModelObj.setUrl(blogVideoArrayBean.getUrl());
                    insightModelObj.setFlag("IN");
                    insightModelObj.setKnowledgeBoxID(blogVideoArrayBean.getUrlId());
                    if (Integer.parseInt(blogVideoArrayBean.getIsViewed()) == 1) {
                        isViewed = Integer.parseInt(blogVideoArrayBean.getIsViewed());

                    }
                    insightModelObj.setIsViewed(blogVideoArrayBean.getIsViewed());
                    blogInsightModel.add(insightModelObj);

                }
                for (KnowledgeBoxRes.ResponseListObjectBean.UrlInfoListBean.PdfURLArrayBean pdfURLArrayBean : responseListObject.get(c).getUrlInfoList().getPdfURLArray()) {
                    InsightModel insightModelObj = new InsightModel();
                    insightModelObj.setType("pdf");
                    insightModelObj.setUrl(pdfURLArrayBean.getUrl());
                    insightModelObj.setFlag("IN");
                    insightModelObj.setKnowledgeBoxID(pdfURLArrayBean.getUrlId());
                    if (Integer.parseInt(pdfURLArrayBean.getIsViewed()) == 1) {
                        isViewed = Integer.parseInt(pdfURLArrayBean.getIsViewed());
                    }
                    insightModelObj.setIsViewed(pdfURLArrayBean.getIsViewed());
                    pdfInsightModel.add(insightModelObj);
                }
                // getTitle() must be non-null. An empty title falls back to the scheme name for
                // the marquee text.
                if (responseListObject.get(c).getTitle().length() > 0) {
                    arrInsightList[c] = responseListObject.get(c).getTitle();
                } else {
                    arrInsightList[c] = responseListObject.get(c).getSchemeName();
                }
                // The flag is 1 when any video, blog or pdf link of the item was viewed, otherwise
                // 0.
                arrViewFlag[c] = isViewed;
                videoinsightModelList.add(videoinsightModel);
                blogInsightModelList.add(blogInsightModel);
                pdfInsightModelList.add(pdfInsightModel);
                c++;
            }

            // Every list is complete before the marquee is built, so each title's index matches
            // its three link lists.
            clickableTextMarquee(arrInsightList, videoinsightModelList, blogInsightModelList, pdfInsightModelList, arrViewFlag);
        } else {
            dashboard_marquee.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Draws the user's donut and headline figures. It starts from the first response object's own
     * amounts and adds each family member's figures field by field. Each of the four buckets whose
     * total is above one becomes a slice. The slices are then ordered, and the str* totals other
     * handlers read are written. Every amount is parsed with new BigDecimal, so a null or
     * non-numeric field throws to bindData's catch; only dividend parse failures are logged and
     * skipped.
     */
    private void initMyDataChart() {
        // The view is looked up again, so the same chart instance is reconfigured on every bind.
        mChart = (PieChart) view.findViewById(R.id.chartMy);
        mChart.setNoDataText("");
        // Replaced with an empty map on every bind. The touch listener below reads slice
        // rectangles back through getRetanglesMy().
        mChart.retanglesMY = new HashMap<>();
        mChart.setUsePercentValues(true);
        mChart.setDescription("");
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        if (getActivity() != null) {
            mChart.setTextTypeface(tf_font_proximanovaregular);
            mChart.setAmoutTypeface(tf_font_titilliumtext25l600);
        }

        // Density buckets below hdpi match no branch and keep the library defaults. The hole
        // radius set in these branches is overridden by the fixed value further down.
        if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
            mChart.setExtraOffsets(50, 0.08f, 50, 0.08f);
            mChart.setHoleRadius(50);
            mChart.setTransparentCircleRadius(55);
        } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
            mChart.setExtraOffsets(50, 0.08f, 50, 0.08f);
            mChart.setHoleRadius(50);
            mChart.setTransparentCircleRadius(55);
            Log.d(TAG, "initMyDataChart: OFA Device Metrics in fragment" + Constant.RESOLUTIONTYPE);
        } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
            mChart.setExtraOffsets(50, 0.08f, 50, 0.08f);
            mChart.setHoleRadius(50);
            mChart.setTransparentCircleRadius(55);
        } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("hdpi")) {
            mChart.setExtraOffsets(50, 0.08f, 50, 0.08f);
            mChart.setHoleRadius(50);
            mChart.setTransparentCircleRadius(55);
        }
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.TRANSPARENT);

        mChart.setTransparentCircleColor(Color.BLACK);
        mChart.setTransparentCircleAlpha(40);

        mChart.setDrawCenterText(true);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(true);

        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(true);
        mChart.setDrawCenterText(true);
        mChart.setDrawHoleEnabled(true);
        mChart.setTransparentCircleColor(Color.BLACK);
        mChart.setTransparentCircleAlpha(40);

        // These later calls win over the earlier ones. The final setup is a 70 percent hole, a 120
        // degree start angle and rotation enabled.
        mChart.setHoleRadius(70f);
        mChart.setDrawCenterText(true);
        mChart.setRotationAngle(120);
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);
        mChart.setDrawCenterText(true);
        mChart.setDrawCenterText(true);

        // Dividend totals start at zero, so a missing or malformed dividend field leaves them at
        // zero instead of aborting the chart.
        BigDecimal totalDivEarned =new BigDecimal(0),totalDivCost= new BigDecimal(0);

        // Requires at least one object in the in-memory response list. Otherwise the call throws
        // and bindData catches it.
        String valueCurrent = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getCurrentValue();
        BigDecimal totalValueCurrent = new BigDecimal(valueCurrent);

        AppLog.d("Current: ", "" + totalValueCurrent);

        String valueInvested = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getInvestedValue();
        BigDecimal totalValueInvested = new BigDecimal(valueInvested);

        String valueLossGain = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getLossGain();
        BigDecimal totalValueLossGain = new BigDecimal(valueLossGain);

        String valueLossGainPercentage = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getLossGainPercentage();
        BigDecimal totalValueLossGainPercentage = new BigDecimal(valueLossGainPercentage);

        // If the earned value fails to parse, the cost line is never reached, so the cost also
        // stays zero.
        try{
             String valueDivEarned = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getDivEarned();
             totalDivEarned = new BigDecimal(valueDivEarned);

            String valueDivCost = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getDivCost();
            totalDivCost = new BigDecimal(valueDivCost);
        }catch (Exception e){
            Log.e(TAG, "initMyDataChart: ",e );
        }
        // Per-bucket current, invested, loss/gain and percentage values are read the same way.
        // Each is the starting point that the family loop adds to.
        String valueCashCurrent = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getCurrentCashValue();
        BigDecimal totalValueCashCurrent = new BigDecimal(valueCashCurrent);

        String valueGoldCurrent = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getCurrentGoldValue();
        BigDecimal totalValueGoldCurrent = new BigDecimal(valueGoldCurrent);

        String valueEquityCurrent = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getCurrentEquityValue();
        BigDecimal totalValueEquityCurrent = new BigDecimal(valueEquityCurrent);

        String valueDebtCurrent = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getCurrentDebtValue();
        BigDecimal totalValueDebtCurrent = new BigDecimal(valueDebtCurrent);

        String valueCashInvested = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getInvestCashValue();
        BigDecimal totalValueCashInvested = new BigDecimal(valueCashInvested);

        String valueGoldInvested = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getInvestGoldValue();
        BigDecimal totalValueGoldInvested = new BigDecimal(valueGoldInvested);

        String valueEquityInvested = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getInvestEquityValue();
        BigDecimal totalValueEquityInvested = new BigDecimal(valueEquityInvested);

        String valueDebtInvested = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getInvestDebtValue();
        BigDecimal totalValueDebtInvested = new BigDecimal(valueDebtInvested);

        String valueCashLossGain = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getCashlossGain();
        BigDecimal totalValueCashLossGain = new BigDecimal(valueCashLossGain);

        String valueGoldLossGain = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getGoldlossGain();
        BigDecimal totalValueGoldLossGain = new BigDecimal(valueGoldLossGain);

        String valueEquityLossGain = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getEquitylossGain();
        BigDecimal totalValueEquityLossGain = new BigDecimal(valueEquityLossGain);

        String valueDebtLossGain = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getDebtlossGain();
        BigDecimal totalValueDebtLossGain = new BigDecimal(valueDebtLossGain);

        String valueCashPerLG = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getCurrentCashPercentage();
        BigDecimal totalValueCashPerLG = new BigDecimal(valueCashPerLG);

        String valueGoldPerLG = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getCurrentGoldPercentage();
        BigDecimal totalValueGoldPerLG = new BigDecimal(valueGoldPerLG);

        String valueEquityPerLG = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getCurrentEquityPercentage();
        BigDecimal totalValueEquityPerLG = new BigDecimal(valueEquityPerLG);

        String valueDebtPerLG = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getCurrentDebtPercentage();
        BigDecimal totalValueDebtPerLG = new BigDecimal(valueDebtPerLG);

        // Starts from the same current value and receives the same family additions as
        // totalValueCurrent, so the two end equal. This one feeds the centre text and the other
        // feeds the str totals.
        String valueTotalvalue = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getCurrentValue();
        BigDecimal totalValueTotalValue = new BigDecimal(valueTotalvalue);

        ArrayList<Entry> myEntries = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<String>();
        // The family sums run only when the first response object has a non-empty member list.
        // With none, every total is the user's own figure.
        if (OFAApplication.getInstance().getPortFolioResponse() != null
                && OFAApplication.getInstance().getPortFolioResponse().getResponseListObject() != null
                && OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData() != null
                && OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().size() > 0) {
            for (int i = 0; i < OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().size(); i++) {
                String valueCur = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getCurrentValue();
                BigDecimal totalValueCur = new BigDecimal(valueCur);
                // Example: an own current value of 100000 plus members at 40000 and 10000 gives
                // 150000.
                totalValueCurrent = totalValueCurrent.add(totalValueCur);

                String valueInves = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getInvestedValue();
                BigDecimal totalValueInve = new BigDecimal(valueInves);
                totalValueInvested = totalValueInvested.add(totalValueInve);

                // A bad dividend field skips only that member's dividend additions, or just its
                // cost when the earned part parsed. The other fields keep summing.
                try {
                    String valueDivEarnedObj = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getDivEarned();
                    BigDecimal totalDivEarnedObj = new BigDecimal(valueDivEarnedObj);
                    totalDivEarned = totalDivEarned.add(totalDivEarnedObj);

                    String valueDivCostObj = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getDivCost();
                    BigDecimal totalDivCostObj = new BigDecimal(valueDivCostObj);
                    totalDivCost = totalDivCost.add(totalDivCostObj);
                }catch(Exception e){
                    Log.e(TAG, "initMyDataChart: ",e );
                }
                String valueLossGainFamily = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getLossGain();
                BigDecimal totalValueLossGainFamily = new BigDecimal(valueLossGainFamily);
                totalValueLossGain = totalValueLossGain.add(totalValueLossGainFamily);

                String valueLossGainPer = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getLossGainPercentage();
                BigDecimal totalValueLossGainPer = new BigDecimal(valueLossGainPer);
                // The summed percentage only feeds the interim strLossGainPer in the gain/loss
                // branch. That value is recomputed from the value totals afterwards.
                totalValueLossGainPercentage = totalValueLossGainPercentage.add(totalValueLossGainPer);

                String valueCUrCashF = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getCurrentCashValue();
                BigDecimal totalValueCurrCashFamily = new BigDecimal(valueCUrCashF);
                totalValueCashCurrent = totalValueCashCurrent.add(totalValueCurrCashFamily);

                String valueInvestedCashF = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getInvestCashValue();
                BigDecimal totalValueInvestedCashFamily = new BigDecimal(valueInvestedCashF);
                totalValueCashInvested = totalValueCashInvested.add(totalValueInvestedCashFamily);

                String valueInvestedLGCash = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getCashlossGain();
                BigDecimal totalCashLossGain = new BigDecimal(valueInvestedLGCash);
                totalValueCashLossGain = totalValueCashLossGain.add(totalCashLossGain);

                String valueInvestedCashPerLG = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getCurrentCashPercentage();
                BigDecimal totalCashPerLG = new BigDecimal(valueInvestedCashPerLG);
                totalValueCashPerLG = totalValueCashPerLG.add(totalCashPerLG);

                String valueCurrentGoldF = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getCurrentGoldValue();
                BigDecimal totalValueCurrentGoldFamily = new BigDecimal(valueCurrentGoldF);
                totalValueGoldCurrent = totalValueGoldCurrent.add(totalValueCurrentGoldFamily);

                String valueInvestedGoldF = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getInvestGoldValue();
                BigDecimal totalValueInvestedGoldFamily = new BigDecimal(valueInvestedGoldF);
                totalValueGoldInvested = totalValueGoldInvested.add(totalValueInvestedGoldFamily);

                String valueInvestedLGGold = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getGoldlossGain();
                BigDecimal totalGoldLossGain = new BigDecimal(valueInvestedLGGold);
                totalValueGoldLossGain = totalValueGoldLossGain.add(totalGoldLossGain);

                String valueInvestedGoldPerLG = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getCurrentGoldPercentage();
                BigDecimal totalGoldPerLG = new BigDecimal(valueInvestedGoldPerLG);
                totalValueGoldPerLG = totalValueGoldPerLG.add(totalGoldPerLG);

                String valueCurrentEquityF = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getCurrentEquityValue();
                BigDecimal totalValueCurrentEquityFamily = new BigDecimal(valueCurrentEquityF);
                totalValueEquityCurrent = totalValueEquityCurrent.add(totalValueCurrentEquityFamily);

                String valueInvestedEquityF = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getInvestEquityValue();
                BigDecimal totalValueInvestedEquityFamily = new BigDecimal(valueInvestedEquityF);
                totalValueEquityInvested = totalValueEquityInvested.add(totalValueInvestedEquityFamily);

                String valueInvestedLGEquity = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getEquitylossGain();
                BigDecimal totalEquityLossGain = new BigDecimal(valueInvestedLGEquity);
                totalValueEquityLossGain = totalValueEquityLossGain.add(totalEquityLossGain);

                String valueInvestedEquityPerLG = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getCurrentEquityPercentage();
                BigDecimal totalEquityPerLG = new BigDecimal(valueInvestedEquityPerLG);
                totalValueEquityPerLG = totalValueEquityPerLG.add(totalEquityPerLG);

                String valueCurrentDebtF = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getCurrentDebtValue();
                BigDecimal totalValueCurrentDebtFamily = new BigDecimal(valueCurrentDebtF);
                totalValueDebtCurrent = totalValueDebtCurrent.add(totalValueCurrentDebtFamily);

                String valueInvestedDebtF = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getInvestDebtValue();
                BigDecimal totalValueInvestedDebtFamily = new BigDecimal(valueInvestedDebtF);
                totalValueDebtInvested = totalValueDebtInvested.add(totalValueInvestedDebtFamily);

                String valueInvestedLGDebt = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getDebtlossGain();
                BigDecimal totalDebtLossGain = new BigDecimal(valueInvestedLGDebt);
                totalValueDebtLossGain = totalValueDebtLossGain.add(totalDebtLossGain);

                String valueInvestedDebtPerLG = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getCurrentDebtPercentage();
                BigDecimal totalDebtPerLG = new BigDecimal(valueInvestedDebtPerLG);
                totalValueDebtPerLG = totalValueDebtPerLG.add(totalDebtPerLG);

                String valueTotalValueF = OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getCurrentValue();
                BigDecimal totalValueTotalValueFamily = new BigDecimal(valueTotalValueF);
                totalValueTotalValue = totalValueTotalValue.add(totalValueTotalValueFamily);


            }
        }

        // oder and oderReverse each get their own equal Data and Entry for every slice, sharing
        // one ChartClick. After sorting, one list is in Data's natural order and the other in its
        // reverse, and the interleave draws from both.
        ArrayList<Data> oder= new ArrayList<>();
        ArrayList<Data> oderReverse= new ArrayList<>();

        // compareTo returns -1, 0 or 1, so >= 1 means strictly above one. A total of 1.00 gives 0
        // and adds no slice, 1.50 gives 1 and adds it, and zero or negative buckets never become
        // slices.
        if (totalValueCashCurrent.compareTo(BigDecimal.ONE) >= 1) {
            try{
                // Each slice carries a ChartClick holding the bucket's summed current, invested
                // and absolute loss/gain values, the first response object's identity and the
                // bucket XIRR. The touch listener hands this object to AssetsListActivity.
                ChartClick chartClick = new ChartClick();
                chartClick.setStrIntentFor("Cash");
                chartClick.setStrIntent("My");
                chartClick.setPartId(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getPartyId());
                chartClick.setContactId(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getContactId());
                chartClick.setStrCurrentValue(Utils.convertValueToDecimal("" + totalValueCashCurrent));
                chartClick.setStrPieChartCurrentValue(Utils.convertValueToDecimal("" + totalValueCashCurrent));
                chartClick.setStrInvestedValue(Utils.convertValueToDecimal("" + totalValueCashInvested));

                // A negative summed loss/gain marks a loss, and zero counts as a gain.
                if (totalValueCashLossGain.compareTo(BigDecimal.ZERO)<0) {
                    chartClick.setCheckLostGain(false);
                } else {
                    chartClick.setCheckLostGain(true);
                }
                chartClick.setStrReturnsValue(Utils.convertValueToDecimal("" + Math.abs(Double.parseDouble("" + totalValueCashLossGain))));
                chartClick.setStrReturnsPercentageValue(""+Utils.getTwoDecimalValue(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getTotalCashXIRR().floatValue()));
                chartClick.setContactName(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFirstName());

                // The label is the bucket name, a dash and the formatted value. The interleave
                // compares these labels to spot the same slice in both lists. The Entry x-index
                // starts at the bucket's fixed number (Cash 0, Gold 1, Equity 2, Debt 3) and is
                // rewritten by position later.
                oder.add(new Data(Float.valueOf("" + totalValueCashCurrent),new Entry(Float.valueOf("" + totalValueCashCurrent), 0, chartClick),("Cash-" + Utils.convertValueToDecimalPortfolio("" + totalValueCashCurrent))));
                oderReverse.add(new Data(Float.valueOf("" + totalValueCashCurrent),new Entry(Float.valueOf("" + totalValueCashCurrent), 0, chartClick),("Cash-" + Utils.convertValueToDecimalPortfolio("" + totalValueCashCurrent))));
            }catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
        }

        // Gold follows the Cash construction with index 1 and the gold XIRR. getTotalGoldXIRR()
        // must be non-null, because floatValue() is called on it.
        if (totalValueGoldCurrent.compareTo(BigDecimal.ONE) >= 1) {
            ChartClick chartClick = new ChartClick();
            chartClick.setStrIntentFor("Gold");
            chartClick.setStrIntent("My");
            chartClick.setPartId(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getPartyId());
            chartClick.setContactId(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getContactId());
            chartClick.setStrCurrentValue(Utils.convertValueToDecimal("" + totalValueGoldCurrent));
            chartClick.setStrInvestedValue(Utils.convertValueToDecimal("" + totalValueGoldInvested));
            chartClick.setStrPieChartCurrentValue(Utils.convertValueToDecimal("" + totalValueGoldCurrent));
            if (totalValueGoldLossGain.compareTo(BigDecimal.ZERO)<0) {
                chartClick.setCheckLostGain(false);
            } else {
                chartClick.setCheckLostGain(true);
            }
            chartClick.setStrReturnsValue(Utils.convertValueToDecimal("" + Math.abs(Double.parseDouble("" + totalValueGoldLossGain))));
            chartClick.setStrReturnsPercentageValue(""+Utils.getTwoDecimalValue(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getTotalGoldXIRR().floatValue()));
            chartClick.setContactName(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFirstName());

            oder.add(new Data(Float.valueOf("" + totalValueGoldCurrent),new Entry(Float.valueOf("" + totalValueGoldCurrent), 1, chartClick),("Gold-" + Utils.convertValueToDecimalPortfolio("" + totalValueGoldCurrent))));
            oderReverse.add(new Data(Float.valueOf("" + totalValueGoldCurrent),new Entry(Float.valueOf("" + totalValueGoldCurrent), 1, chartClick),("Gold-" + Utils.convertValueToDecimalPortfolio("" + totalValueGoldCurrent))));
        }

        // Equity uses index 2 and the equity XIRR, built the same way as the other buckets.
        if (totalValueEquityCurrent.compareTo(BigDecimal.ONE) >= 1) {
            ChartClick chartClick = new ChartClick();
            chartClick.setStrIntentFor("Equity");
            chartClick.setStrIntent("My");
            chartClick.setPartId(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getPartyId());
            chartClick.setContactId(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getContactId());
            chartClick.setStrCurrentValue(Utils.convertValueToDecimal("" + totalValueEquityCurrent));
            chartClick.setStrInvestedValue(Utils.convertValueToDecimal("" + totalValueEquityInvested));
            chartClick.setStrPieChartCurrentValue(Utils.convertValueToDecimal("" + totalValueEquityCurrent));
            if (totalValueEquityLossGain.compareTo(BigDecimal.ZERO)<0) {
                chartClick.setCheckLostGain(false);
            } else {
                chartClick.setCheckLostGain(true);
            }
            chartClick.setStrReturnsValue(Utils.convertValueToDecimal("" + Math.abs(Double.parseDouble("" + totalValueEquityLossGain))));

            chartClick.setStrReturnsPercentageValue(""+Utils.getTwoDecimalValue(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getTotalEquityXIRR().floatValue()));
            chartClick.setContactName(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFirstName());
            oder.add(new Data(Float.valueOf("" + totalValueEquityCurrent),new Entry(Float.valueOf("" + totalValueEquityCurrent), 2, chartClick),("Equity-" + Utils.convertValueToDecimalPortfolio("" + totalValueEquityCurrent))));
            oderReverse.add(new Data(Float.valueOf("" + totalValueEquityCurrent),new Entry(Float.valueOf("" + totalValueEquityCurrent), 2, chartClick),("Equity-" + Utils.convertValueToDecimalPortfolio("" + totalValueEquityCurrent))));
        }
        // Debt uses index 3 and the debt XIRR, and is the last of the at most four slices.
        if (totalValueDebtCurrent.compareTo(BigDecimal.ONE) >= 1) {
            ChartClick chartClick = new ChartClick();
            chartClick.setStrIntentFor("Debt");
            chartClick.setStrIntent("My");
            chartClick.setPartId(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getPartyId());
            chartClick.setContactId(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getContactId());
            chartClick.setStrCurrentValue(Utils.convertValueToDecimal("" + totalValueDebtCurrent));
            chartClick.setStrPieChartCurrentValue(Utils.convertValueToDecimal("" + totalValueDebtCurrent));
            chartClick.setStrInvestedValue(Utils.convertValueToDecimal("" + totalValueDebtInvested));
            if (totalValueDebtLossGain.compareTo(BigDecimal.ZERO)<0) {
                chartClick.setCheckLostGain(false);
            } else {
                chartClick.setCheckLostGain(true);
            }
            chartClick.setStrReturnsValue(Utils.convertValueToDecimal("" + Math.abs(Double.parseDouble("" + totalValueDebtLossGain))));
            chartClick.setStrReturnsPercentageValue(""+Utils.getTwoDecimalValue(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getTotalDebtXIRR().floatValue()));
            chartClick.setContactName(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFirstName());
            oder.add(new Data(Float.valueOf("" + totalValueDebtCurrent),new Entry(Float.valueOf("" + totalValueDebtCurrent), 3, chartClick),("Debt-" + Utils.convertValueToDecimalPortfolio("" + totalValueDebtCurrent))));
            oderReverse.add(new Data(Float.valueOf("" + totalValueDebtCurrent),new Entry(Float.valueOf("" + totalValueDebtCurrent), 3, chartClick),("Debt-" + Utils.convertValueToDecimalPortfolio("" + totalValueDebtCurrent))));
        }
        // Both sorts rely on Data's natural ordering. The inline comments below treat oder as
        // lowest first and oderReverse as highest first.
        Collections.sort(oder);
        Collections.sort(oderReverse, Collections.reverseOrder());

        // A total gain of zero or below takes the loss branch.
        // Only exactly zero drops the arrow icon.
        if (totalValueLossGain.floatValue() <= 0) {
            if (totalValueLossGain.floatValue() == 0) {
                imgGainLoss.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                imgGainLoss.setCompoundDrawablesWithIntrinsicBounds(this.getContext().getResources().getDrawable(R.drawable.down_icon), null, null, null);
            }
            // Rounded to two places via Utils.round for the interim value only.
            Double round=Utils.round(Double.valueOf(Double.parseDouble(""+ totalValueLossGainPercentage)), 2);
            checkGainLostMy = false;
            strLossGainPer = "" + round;
        } else {
            Double round=Utils.round(Double.valueOf(Double.parseDouble(""+ totalValueLossGainPercentage)), 2);
            imgGainLoss.setCompoundDrawablesWithIntrinsicBounds(this.getContext().getResources().getDrawable(R.drawable.up_icon), null, null, null);
            checkGainLostMy = true;
            strLossGainPer = "" + round;
        }
        // These strings use BigDecimal's own text form, which later parseDouble calls and the
        // formatting utilities accept.
        strCurrentValue = String.valueOf(totalValueCurrent);
        strInvested = String.valueOf(totalValueInvested);
        strLossGain = String.valueOf(totalValueLossGain);
        strDividentCost = String.valueOf(totalDivCost);
        strDividentEarned = String.valueOf(totalDivEarned);
        // Recomputes the return percentage in float as (current - invested) * 100 / invested. For
        // example, current 120000 and invested 100000 give 20.0 before two-decimal formatting. The
        // value replaces the one set in the gain/loss branch above.
        strLossGainPer = String.valueOf(Utils.getTwoDecimalValue((totalValueCurrent.floatValue() - totalValueInvested.floatValue()) * 100 / totalValueInvested.floatValue()));
        // The headline tiles show the summed family-wide totals, formatted by Utils.
        txtCurrentValue.setText(""+Utils.convertValueToDecimal(strCurrentValue));

        // The dividend row shows when either earned or cost is above zero. Both at zero or below
        // hide it.
        if(totalDivEarned.compareTo(BigDecimal.ZERO)<=0 && totalDivCost.compareTo(BigDecimal.ZERO)<=0){
            //Hide Dividend Re Invest Linear layout
            dividendReinvest.setVisibility(View.GONE);
        }else{
            dividendReinvest.setVisibility(View.VISIBLE);
            txtDividentCost.setText(""+Utils.convertValueToDecimalNonAbsolute(strDividentCost));
            txtDividentEarned.setText(""+Utils.convertValueToDecimalNonAbsolute(strDividentEarned));
        }


        txtInvested.setText(""+Utils.convertValueToDecimal(strInvested));


        // Shows the absolute loss/gain. Whether it is up or down is carried only by the icon
        // chosen above.
        txtLossGain.setText(""+Utils.convertValueToDecimal("" + Math.abs(Double.parseDouble(strLossGain))));
        // The annualised figure comes from the response's total XIRR, not from the summed value
        // totals.
        txtGainLossPer.setText("ANNUALISED (" + Utils.getTwoDecimalValue(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getTotalXIRR().floatValue()) + "%" + ")");

        // alternate lowest and highest slices
        ArrayList<Data> oder1= new ArrayList<>();
        // Builds the drawing order by alternating picks from the two sorted lists. With four
        // slices A<B<C<D this gives A, D, B, C, with three A, C, B, and with two A, B. Each pick
        // compares its label with the previous pick and takes the other list's candidate on a
        // match. At most four buckets exist, so the i >= 4 branches never run.
        for(int i=0;i<oder.size();i++){
            if(i==0)
            {
                Data dataTemp=oder.get(0); // select first from lowest order
                // Each chosen Entry's x-index is rewritten to its slot, so entries and the xVals
                // labels built below line up one for one.
                dataTemp.getEntry().setXIndex(0);
                oder1.add(dataTemp);
            } else if(i==1)
            {
                Data dataTemp=oderReverse.get(0); // select first from Highest order
                if(!oder1.get(0).getStrValue().equalsIgnoreCase(dataTemp.getStrValue())){
                    dataTemp.getEntry().setXIndex(1);
                    oder1.add(dataTemp);
                }else{
                    Data dataOther=oder.get(0); // select first from lowest order
                    dataTemp.getEntry().setXIndex(1);
                    oder1.add(dataOther);
                }


            }else if(i==2)
            {
                Data dataTemp=oder.get(1); // select second from Lowest order
                // The third pick is oder's second item, checked against the second slot. With
                // three slices A<B<C it places B after C.
                if(!oder1.get(1).getStrValue().equalsIgnoreCase(dataTemp.getStrValue())){
                    dataTemp.getEntry().setXIndex(2);
                    oder1.add(dataTemp);
                }else{
                    Data dataOther=oderReverse.get(1);
                    dataOther.getEntry().setXIndex(2);
                    oder1.add(dataOther);
                }


            }else if(i==3)
            {
                Data dataTemp=oderReverse.get(1); // select second from highest order
                if(!oder1.get(2).getStrValue().equalsIgnoreCase(dataTemp.getStrValue())){
                    dataTemp.getEntry().setXIndex(3);
                    oder1.add(dataTemp);
                }else{
                    Data dataOther=oder.get(1);
                    dataTemp.getEntry().setXIndex(3);
                    oder1.add(dataOther);
                }

            }else if(i==4)
            {
                Data dataTemp=oder.get(2); // select third from lowest order
                if(!oder1.get(3).getStrValue().equalsIgnoreCase(dataTemp.getStrValue())){

                    dataTemp.getEntry().setXIndex(4);
                    oder1.add(dataTemp);
                }else{
                    Data dataOther=oderReverse.get(2);
                    dataTemp.getEntry().setXIndex(4);
                    oder1.add(dataOther);
                }


            }else if(i==5)
            {
                Data dataTemp=oderReverse.get(2); // select third from highest order
                if(!oder1.get(4).getStrValue().equalsIgnoreCase(dataTemp.getStrValue())){
                    dataTemp.getEntry().setXIndex(5);
                    oder1.add(dataTemp);
                }else{
                    Data dataOther=oder.get(2);
                    dataTemp.getEntry().setXIndex(5);
                    oder1.add(dataOther);
                }


            }else if(i==6)
            {
                Data dataTemp=oder.get(3); // select fourth from lowest order
                if(!oder1.get(5).getStrValue().equalsIgnoreCase(dataTemp.getStrValue())){
                    dataTemp.getEntry().setXIndex(6);
                    oder1.add(dataTemp);
                }else{
                    Data dataOther=oderReverse.get(3);
                    dataTemp.getEntry().setXIndex(6);
                    oder1.add(dataOther);

                }

            }else if(i==7)
            {
                Data dataTemp=oderReverse.get(3); // select fourth from highest order
                if(!oder1.get(6).getStrValue().equalsIgnoreCase(dataTemp.getStrValue())){
                    dataTemp.getEntry().setXIndex(7);
                    oder1.add(dataTemp);
                }else{
                    Data dataOther=oder.get(3);
                    dataTemp.getEntry().setXIndex(7);
                    oder1.add(dataOther);
                }

            }else if(i==8)
            {
                Data dataTemp=oder.get(4); // select fifth from lowest order
                if(!oder1.get(7).getStrValue().equalsIgnoreCase(dataTemp.getStrValue())){
                    dataTemp.getEntry().setXIndex(8);
                    oder1.add(dataTemp);
                }else{
                    Data dataOther=oderReverse.get(4);
                    dataTemp.getEntry().setXIndex(8);
                    oder1.add(dataOther);
                }

            }else if(i==9)
            {
                Data dataTemp=oderReverse.get(4); // select fifth from highest order
                if(!oder1.get(8).getStrValue().equalsIgnoreCase(dataTemp.getStrValue())){
                    dataTemp.getEntry().setXIndex(9);
                    oder1.add(dataTemp);
                }else{
                    Data dataOther=oder.get(4);
                    dataTemp.getEntry().setXIndex(9);
                    oder1.add(dataOther);
                }

            }

        }
        // The chart reads entries and labels in oder1's order, so that order is the drawing order
        // around the ring.
        for (Data data: oder1 ) {
            myEntries.add(data.getEntry());
            xVals.add(data.getStrValue());
        }


        // The centre shows the summed current value with a rupee sign, built by
        // generateCenterSpannableTextMyDataChart.
        mChart.setCenterText(generateCenterSpannableTextMyDataChart("₹"+Utils.convertValueToDecimalPortfolio(""+totalValueTotalValue)));

        // With no bucket above one, the else branch shows txtMessage and a down icon, and clears
        // MainActivity.isRecordAvailable.
        if (myEntries.size() > 0) {
            System.out.println("FRAGMENT MY PORTFOLLIO");
            PieDataSet dataSet = new PieDataSet(myEntries, "Current Value");
            dataSet.setSliceSpace(0);
            dataSet.setSelectionShift(5f);
            mChart.setCenterTextColor(Color.BLUE);
            ArrayList<Integer> colors = new ArrayList<Integer>();
            // Slice colours come from the library's VORDIPLOM template, in slice order.
            for (int c : ColorTemplate.VORDIPLOM_COLORS) {
                colors.add(c);
            }

            dataSet.setColors(colors);
            // The selection shift is set several times. The last call, 5, is the one in effect.
            dataSet.setSelectionShift(20);
            dataSet.setValueLinePart1OffsetPercentage(80f);

            if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                dataSet.setValueLinePart1Length(1.2f);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
                dataSet.setValueLinePart1Length(1.0f);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                dataSet.setValueLinePart1Length(1f);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("hdpi")) {
                dataSet.setValueLinePart1Length(1f);
            }
            dataSet.setValueLinePart2Length(0f);

            // Both labels and percentages are drawn outside the slices on leader lines. The first
            // part of each line depends on density and the second part is zero.
            dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setSelectionShift(5f);
            // PieData pairs labels with entries by position, which is why xVals and myEntries are
            // filled in the same loop.
            PieData data = new PieData(xVals, dataSet);
            // Percent mode is on, so PercentFormatter shows each slice's share of the total rather
            // than its amount.
            data.setValueFormatter(new PercentFormatter());


            data.setValueTextSize(8f);

            data.setValueTextColor(getContext().getResources().getColor(R.color.white));

            mChart.setData(data);
            // Clears any slice highlight left from an earlier bind.
            mChart.highlightValues(null);
            mChart.invalidate();
            mChart.setTouchEnabled(true);

            Legend l = mChart.getLegend();
            l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
            l.setEnabled(false);

            if (!mChart.isEmpty()) {

                // Taps are resolved by hand. On ACTION_DOWN the point is tested against each slice
                // rectangle from getRetanglesMy(), and the first hit opens AssetsListActivity with
                // that slice's ChartClick and IntentFor MyChart. Returning true consumes every
                // event, so the chart's own touch handling does not run.
                mChart.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        final int x = (int) event.getX();
                        final int y = (int) event.getY();

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                for (Map.Entry<Entry, Rect> entry : mChart.getRetanglesMy().entrySet()) {
                                    if (entry.getValue().contains(x, y)) {
                                        System.out.println("Touching down!");
                                        Entry ent = entry.getKey();
                                        ChartClick chartClick = (ChartClick) ent.getData();
                                        Intent intent = new Intent(getActivity(), AssetsListActivity.class);
                                        intent.putExtra("IntentFor", "MyChart");
                                        intent.putExtra("Data", chartClick);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                        // Stops at the first matching rectangle, so one tap opens
                                        // one screen.
                                        break;
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_MOVE:
                                System.out.println("Sliding your finger around on the screen.");
                                break;
                            case MotionEvent.ACTION_UP:
                                System.out.println("Touching up!");
                                break;
                        }

                        return true;
                    }


                });
            }
            if (mChart.isHardwareAccelerated()) {
                AppLog.i("sadasdasdads", "asdasdadadsasdsad");
            }
            txtMessage.setVisibility(View.GONE);
            // Publishes through a static MainActivity field whether the chart received any slice.
            MainActivity.isRecordAvailable = true;
        } else {
            // The down icon is set whenever there is no slice, regardless of the gain/loss branch
            // above.
            imgGainLoss.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.down_icon), null, null, null);
            txtMessage.setVisibility(View.VISIBLE);
            mChart.setNoDataText("");
            MainActivity.isRecordAvailable = false;
        }

    }

    /**
     * Builds the family list adapter from the stored response, and only when it lists members. The
     * response must have at least one object, because get(0) is read before the size check.
     */
    private void initFamilyDataChart(PortFolioResponse portFolioResponse) {
        if(portFolioResponse!=null && portFolioResponse.getResponseListObject()!=null && portFolioResponse.getResponseListObject().get(0).getFamilyMemberPortfolioData().size()>0)
        {
            adapterFamilyList = new AdapterFamilyList(this.getContext(), portFolioResponse);
        }
    }

    /**
     * Builds three stacked parts for the chart centre: "As On" with today's date, the amount
     * passed in, and the caption "Current Value". Each part gets its own typeface,
     * density-dependent size and colour before they are concatenated. The date is the device's
     * current date, not the sync time.
     */
    private SpannableString generateCenterSpannableTextMyDataChart(String setCenterText) {
        // SimpleDateFormat formats with the device's default locale and time zone.
        String asOn= "As On "+ (new SimpleDateFormat("dd/MM/yy")).format(new Date());
        String amt="\n"+setCenterText;
        SpannableString amtSpan = new SpannableString(amt);          //amount
        amtSpan.setSpan(new CustomTypefaceSpan("",  tf_font_titilliumtext25l600), 0, amt.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Overlapping size spans multiply. The newline and the rupee sign get 0.6 times the
        // density size, for example 0.6 x 1.6 = 0.96 on xxxhdpi, while the digits get the full
        // 1.6.
        amtSpan.setSpan(new RelativeSizeSpan(0.6f), 0, 2, 0); // set size
        amtSpan.setSpan(new ForegroundColorSpan(ColorTemplate.getCenterText()), 0, 1, 0); // set color

        // Densities below hdpi get no size span here, so the amount keeps the chart's base
        // centre-text size.
        if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
            amtSpan.setSpan(new RelativeSizeSpan(1.6f), 1, amt.length(), 0); // set size
        } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
            amtSpan.setSpan(new RelativeSizeSpan(1.8f), 1, amt.length(), 0); // set size
        } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
            amtSpan.setSpan(new RelativeSizeSpan(1.8f), 1, amt.length(), 0); // set size
        } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("hdpi")) {
            amtSpan.setSpan(new RelativeSizeSpan(1.5f), 1, amt.length(), 0); // set size
        }
        // The colour over the full range covers the earlier one-character colour span, so the
        // whole amount shares the centre-text colour.
        amtSpan.setSpan(new ForegroundColorSpan(ColorTemplate.getCenterText()), 0, amt.length(), 0); // set color

        // "\nCurrent Value" is exactly 14 characters, which is why its spans run from 0 to 14.
        // Changing the caption means changing that bound as well.
        SpannableString valWrdSpan = new SpannableString("\nCurrent Value");          //caption text
        valWrdSpan.setSpan(new CustomTypefaceSpan("",  tf_font_proximanovaregular ), 0, 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
            valWrdSpan.setSpan(new RelativeSizeSpan(0.7f), 0, 14, 0); // set size
        } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
            valWrdSpan.setSpan(new RelativeSizeSpan(0.7f), 0, 14, 0); // set size
        } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
            valWrdSpan.setSpan(new RelativeSizeSpan(0.7f), 0, 14, 0); // set size
        } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("hdpi")) {
            valWrdSpan.setSpan(new RelativeSizeSpan(0.7f), 0, 14, 0); // set size
        }
        valWrdSpan.setSpan(new ForegroundColorSpan(ColorTemplate.getCurrentValue()), 0, 14, 0); // set color

        SpannableString curTextSpan = new SpannableString(asOn);          //date text
        curTextSpan.setSpan(new CustomTypefaceSpan("",  tf_font_proximanovaregular ), 0, asOn.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The date size depends on density too, from 0.7 on xxhdpi to 1.0 on xxxhdpi.
        if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
            curTextSpan.setSpan(new RelativeSizeSpan(1f), 0, asOn.length(), 0); // set size
        } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
            curTextSpan.setSpan(new RelativeSizeSpan(.7f), 0, asOn.length(), 0); // set size
        } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
            curTextSpan.setSpan(new RelativeSizeSpan(0.9f), 0, asOn.length(), 0); // set size
        } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("hdpi")) {
            curTextSpan.setSpan(new RelativeSizeSpan(0.8f), 0, asOn.length(), 0); // set size
        }



        curTextSpan.setSpan(new ForegroundColorSpan(ColorTemplate.getCurrentValue()), 0, asOn.length(), 0); // set color


        // TextUtils.concat keeps each part's spans, so the returned text carries all of the
        // styling.
        return new SpannableString(TextUtils.concat(curTextSpan,amtSpan, valWrdSpan));
    }

    /**
     * Builds one click handler per insight and shows the titles, joined by " | ", in the marquee,
     * each title opening its insight. An item with several links, or with links of all three
     * kinds, opens a popup listing them. Otherwise the first available link opens directly and its
     * view is counted through apiInsightCount.
     */
    void clickableTextMarquee(final String[] txt, final List<List<InsightModel>> arrVideo, final List<List<InsightModel>> arrBlog, final List<List<InsightModel>> arrPdf, final int[] arrViewFlag) {
        SpannableStringBuilder textVal = new SpannableStringBuilder();


        for (int i = 0; i < txt.length; i++) {
            // z is a final copy of i, so each handler refers to its own insight index.
            final int z = i;
            View.OnClickListener myCustomSpannable = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Example: one video and one blog with no pdf opens the video directly. Two
                    // videos, or one link of each kind, opens the popup instead.
                    if (arrVideo.get(z).size() > 1 || arrBlog.get(z).size() > 1 || arrPdf.get(z).size() > 1 || (arrVideo.get(z).size() > 0 && arrBlog.get(z).size() > 0 && arrPdf.get(z).size() > 0)) {

                        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View popUpView = inflater.inflate(R.layout.insight_dialog_layout, null);

                        // Full-screen focusable popup. Each row adapter is handed the popup, along
                        // with the close button below.
                        final PopupWindow mpopup = new PopupWindow(popUpView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, true);
                        mpopup.setBackgroundDrawable(new BitmapDrawable());
                        mpopup.setAnimationStyle(android.R.style.Animation_Translucent);
                        mpopup.setFocusable(true);
                        mpopup.setTouchable(true);
                        mpopup.setOutsideTouchable(true);

                        RecyclerView videoRecycler = (RecyclerView) popUpView.findViewById(R.id.videoRecycler);
                        RecyclerView blogRecycler = (RecyclerView) popUpView.findViewById(R.id.blogRecycler);
                        RecyclerView pdfRecycler = (RecyclerView) popUpView.findViewById(R.id.pdfRecycler);
                        LinearLayout videolayout = (LinearLayout) popUpView.findViewById(R.id.videoLayout);
                        LinearLayout blogLayout = (LinearLayout) popUpView.findViewById(R.id.blogLayout);
                        LinearLayout pdfLayout = (LinearLayout) popUpView.findViewById(R.id.pdfLayout);
                        LinearLayout popup_parent_linearlayout =(LinearLayout)popUpView.findViewById(R.id.popup_parent_linearlayout);
                        TextView insight_title = (TextView) popUpView.findViewById(R.id.insight_title);

                        ImageView close_button=(ImageView)popUpView.findViewById(R.id.close_button);

                        close_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mpopup.dismiss();
                            }
                        });

                        // The popup title is the same marquee title, either the insight title or
                        // its scheme-name fallback.
                        insight_title.setText(txt[z]);
                        videoRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                        blogRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                        pdfRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                        int count=0;
                        if (arrVideo.get(z).size() > 0) {
                            videolayout.setVisibility(View.VISIBLE);
                            count=count+1;
                        }
                        if (arrBlog.get(z).size() > 0) {
                            blogLayout.setVisibility(View.VISIBLE);
                            count=count+1;
                        }
                        if (arrPdf.get(z).size() > 0) {
                            pdfLayout.setVisibility(View.VISIBLE);
                            count=count+1;
                        }

                        // The weight sum equals the number of visible sections, for example 2 when
                        // only video and blog links exist.
                        popup_parent_linearlayout.setWeightSum(count);

                        // One adapter per kind. Empty kinds still get an adapter, but their
                        // section stays in its layout-default visibility.
                        AdapterRowInsight adapterRowInsightVideo = new AdapterRowInsight(arrVideo.get(z), getActivity(), mpopup);
                        AdapterRowInsight adapterRowInsightBlog = new AdapterRowInsight(arrBlog.get(z), getActivity(), mpopup);
                        AdapterRowInsight adapterRowInsightPdf = new AdapterRowInsight(arrPdf.get(z), getActivity(), mpopup);

                        videoRecycler.setAdapter(adapterRowInsightVideo);
                        blogRecycler.setAdapter(adapterRowInsightBlog);
                        pdfRecycler.setAdapter(adapterRowInsightPdf);

                        mpopup.showAtLocation(popUpView, Gravity.CENTER, 0, 0);

                    } else {

                        // Direct path: the first non-empty list wins in the order video, blog,
                        // pdf, and only its first link is used. Web types open through
                        // Utils.openWebPage and pdf goes to MainActivity.DownloadFile. The open is
                        // then reported with the link's id, its flag, the contact id and the user
                        // id.
                        if (arrVideo.get(z).size() > 0) {
                            InsightModel insightModelObj = arrVideo.get(z).get(0);
                            if (insightModelObj.getType().equalsIgnoreCase("video")) {
                                Utils.openWebPage(insightModelObj.getUrl(), getActivity(), txt[z]);
                            } else if (insightModelObj.getType().equalsIgnoreCase("blog")) {
                                Utils.openWebPage(insightModelObj.getUrl(), getActivity(), txt[z]);
                            }else if(insightModelObj.getType().equalsIgnoreCase("pdf")){
                                ((MainActivity) getActivity()).DownloadFile(txt[z], insightModelObj.getUrl());
                            }
                            ((MainActivity) getActivity()).apiInsightCount(insightModelObj.getKnowledgeBoxID() + "", insightModelObj.getFlag(), OFAApplication.getInstance().getContactId() + "", OFAApplication.getInstance().getUserId_2() + "");
                        } else if (arrBlog.get(z).size() > 0) {
                            InsightModel insightModelObj = arrBlog.get(z).get(0);
                            if (insightModelObj.getType().equalsIgnoreCase("video")) {
                                Utils.openWebPage(insightModelObj.getUrl(), getActivity(), txt[z]);
                            } else if (insightModelObj.getType().equalsIgnoreCase("blog")) {
                                Utils.openWebPage(insightModelObj.getUrl(), getActivity(), txt[z]);
                            } else if (insightModelObj.getType().equalsIgnoreCase("pdf")) {
                                ((MainActivity) getActivity()).DownloadFile(txt[z], insightModelObj.getUrl());
                            }

                            ((MainActivity) getActivity()).apiInsightCount(insightModelObj.getKnowledgeBoxID() + "", insightModelObj.getFlag(), OFAApplication.getInstance().getContactId() + "", OFAApplication.getInstance().getUserId_2() + "");
                        } else if (arrPdf.get(z).size() > 0) {
                            InsightModel insightModelObj = arrPdf.get(z).get(0);
                            if (insightModelObj.getType().equalsIgnoreCase("video")) {
                                Utils.openWebPage(insightModelObj.getUrl(), getActivity(), txt[z]);
                            } else if (insightModelObj.getType().equalsIgnoreCase("blog")) {
                                Utils.openWebPage(insightModelObj.getUrl(), getActivity(), txt[z]);
                            } else if (insightModelObj.getType().equalsIgnoreCase("pdf")) {
                                ((MainActivity) getActivity()).DownloadFile(txt[z], insightModelObj.getUrl());
                            }

                            ((MainActivity) getActivity()).apiInsightCount(insightModelObj.getKnowledgeBoxID() + "", insightModelObj.getFlag(), OFAApplication.getInstance().getContactId() + "", OFAApplication.getInstance().getUserId_2() + "");
                        }
                    }

                }
            };
            // Each title becomes a ClickableSpan that forwards to its handler, followed by " | ".
            // Titles A and B therefore read "A | B | ".
            textVal.append(txt[i], new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    myCustomSpannable.onClick(widget);
                }
            }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE).append(" | ");

        }
        // The marquee TextView is looked up inside dashboard_marquee, which initView found
        // earlier.
        TextView txtMarquee = (TextView) dashboard_marquee.findViewById(R.id.txtMarquee);
        txtMarquee.setText(textVal);
        // LinkMovementMethod routes taps on the text to the spans' onClick. Without it the titles
        // would not react.
        txtMarquee.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Only logs the visibility change. No data is loaded from here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            System.out.println("FragmentMyPortfolia.setUserVisibleHint" + isVisibleToUser);
        } else {
            System.out.println("FragmentMyPortfolia.setUserVisibleHint" + isVisibleToUser);
        }
    }



    /**
     * Handles the page switch and the chart drill-down. The ViewFlipper shows the dashboard as
     * child 0. showPrevious from it wraps to the last child, the family tabs, and showNext from
     * there wraps back to 0, which is why the two cases use opposite calls.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Back to the dashboard: the arrow is restored, the tabs hidden and linMain re-enabled
            // before the flip.
            case R.id.btnUp:
                imgDownArrow.setVisibility(View.VISIBLE);
                tabsLinearLayout.setVisibility(View.GONE);
                linMain.setEnabled(true);
                viewFlipper.setInAnimation(getActivity(), R.anim.slide_in_up);
                viewFlipper.setOutAnimation(getActivity(), R.anim.slide_out_up);
                viewFlipper.showNext();
                ((MainActivity) getActivity()).getToolbar().setTitle(OFAApplication.getInstance().getStrUserName());
                break;

            case R.id.imgDownArrow:
                viewFlipper.setInAnimation(getActivity(), R.anim.slide_in_down);
                viewFlipper.setOutAnimation(getActivity(), R.anim.slide_out_down);
                // A new pager adapter is built on every open, using the latest summed current
                // value.
                chatListPagerAdapter = new ChartListPagerAdapter(getChildFragmentManager(), (strCurrentValue));
                viewFlipper.showPrevious();
                linMain.setEnabled(false);
                tabLayout=(TabLayout)view.findViewById(R.id.portfolioTabs);
                viewPager.setAdapter(chatListPagerAdapter);
                // setupWithViewPager runs after setAdapter, so the tabs are created from the
                // adapter's pages.
                tabLayout.setupWithViewPager(viewPager);
                imgDownArrow.setVisibility(View.GONE);
                tabsLinearLayout.setVisibility(View.VISIBLE);
                // Shows btnUp, which together with the visible tabs makes bindData keep the arrow
                // hidden on later binds.
                btnUp.setVisibility(View.VISIBLE);



                break;

            // Same drill-down as the centre overlay, but it requires the first in-memory response
            // object and takes the gain flag from checkGainLostMy.
            case R.id.imgMyChart:
                if (mChart.isEmpty()) {
                    return;
                }
                ChartClick chartClickImg = new ChartClick();
                chartClickImg.setStrIntent("My");
                chartClickImg.setStrIntentFor("Center");
                chartClickImg.setPartId(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getPartyId());
                chartClickImg.setContactId(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getContactId());
                chartClickImg.setStrCurrentValue(Utils.convertValueToDecimalPortfolio((strCurrentValue)));
                chartClickImg.setStrPieChartCurrentValue(Utils.convertValueToDecimal(strCurrentValue));
                chartClickImg.setStrInvestedValue(Utils.convertValueToDecimal(strInvested));
                chartClickImg.setCheckLostGain(checkGainLostMy);
                chartClickImg.setStrReturnsValue(Utils.convertValueToDecimal(""+Math.abs(Double.parseDouble(strLossGain))));
                chartClickImg.setStrReturnsPercentageValue("" + OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getTotalXIRR());
                chartClickImg.setContactName(OFAApplication.getInstance().getPortFolioResponse().getResponseListObject().get(0).getFirstName());
                Intent intent = new Intent(getActivity(), AssetsListActivity.class);
                intent.putExtra("Data", chartClickImg);
                getActivity().overridePendingTransition(R.anim.to_middle, R.anim.from_middle);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;
        }
    }

    /**
     * Returns to the dashboard from the tabs page. showNext lands on child 0 by wrapping from the
     * last child, which is the page imgDownArrow opens.
     */
    public void showDashboard() {
        if (viewFlipper.getDisplayedChild() != 0) {
            linMain.setEnabled(true);
            viewFlipper.setInAnimation(getActivity(), R.anim.slide_in_up);
            viewFlipper.setOutAnimation(getActivity(), R.anim.slide_out_up);


            viewFlipper.showNext();

            ((MainActivity) getActivity()).getToolbar().setTitle(OFAApplication.getInstance().getStrUserName());
        }
    }
    /**
     * Reads the bundled getToken.json asset as UTF-8 text, or returns null on an I/O error. The
     * buffer is sized by available() and filled by a single read call.
     */
    public String loadJSONFromAsset()
    { //reading data from json file
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("getToken.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }



    /**
     * Fetches the portfolio for the app's party and contact ids with the stored token, and keeps
     * the Call so onPause can cancel it. A reply counts as success only when it is HTTP 200 with a
     * body whose status is "Success" in any letter case. It is then saved to the database and the
     * application before binding.
     */
    public void apiCallPortFolio() {

        Map<String, String> params = new HashMap<>();
        params.put("partyId", "" + OFAApplication.getInstance().getPartyId());
        params.put("contactId", "" + OFAApplication.getInstance().getContactId());
        // apiTokenCall calls this right after storing a fresh token, which goes in the second
        // header argument.
        portFolioResponseCall = ApiManager.getApiInstance().portfolio("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827",  params);
        portFolioResponseCall.enqueue(new Callback<PortFolioResponse>() {
            @Override
            public void onResponse(Call<PortFolioResponse> call, Response<PortFolioResponse> response) {

                int statusCode = response.code();

                // Nothing is touched once the fragment is detached, since the dialog, the views
                // and the database all need the activity.
                if (getActivity() != null) {
                    PortFolioResponse portFolioResponse = response.body();
                    try {
                        ((MainActivity) getActivity()).dismissProgressDialog();
                        if (statusCode == HttpsURLConnection.HTTP_OK && portFolioResponse != null && portFolioResponse.getStatus() != null && portFolioResponse.getStatus().equalsIgnoreCase("Success")) {
                            // Saved to the database and to the application before bindData, which
                            // reads both copies.
                            DatabaseManager.getInstance(getActivity()).insertPortFolioData(portFolioResponse);
                            OFAApplication.getInstance().setPortFolioResponse(portFolioResponse);
                            try {
                                // Sync time and header text are best-effort. A failure here is
                                // logged and does not stop the bind.
                                lastSyncDateTime = portFolioResponse.getResponseListObject().get(0).getLastSyncDateTime_Date();
                                OFAApplication.getInstance().setLastSyncDateTime_date(lastSyncDateTime);
                                below_text.setText("" + "Data Loaded as on" + " " + Utils.getStringFromMilli("dd/MM/yyyy hh:mm a", lastSyncDateTime));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // Seeds an int of 0 under each contact id, the user's and each
                                // family member's, only when the key is absent, so existing counts
                                // survive refreshes.
                                if (!preferences.contains(portFolioResponse.getResponseListObject().get(0).getContactId().toString())) {
                                    editorPreferences.putInt(portFolioResponse.getResponseListObject().get(0).getContactId().toString(), 0);
                                    editorPreferences.commit();
                                }
                                for (int i = 0; i < portFolioResponse.getResponseListObject().get(0).getFamilyMemberPortfolioData().size(); i++) {
                                    if (!preferences.contains(portFolioResponse.getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getContactId().toString())) {
                                        editorPreferences.putInt(portFolioResponse.getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getContactId().toString(), 0);
                                        editorPreferences.commit();
                                        System.out.println("contactID@@@@" + portFolioResponse.getResponseListObject().get(0).getFamilyMemberPortfolioData().get(i).getContactId());
                                    }
                                }
                            } catch (Exception e) {
                               e.printStackTrace();
                            }
                            // The pull spinner stops before the rebind starts.
                            swipeRefreshLayout.setRefreshing(false);

                            ((MainActivity) getActivity()).dismissProgressDialog();

                            bindData();
                        } else {
                            // On a non-success reply the spinner stops only while
                            // isDataAvailableInDabase is false. The progress dialog was already
                            // dismissed at the top of the callback.
                            if (!isDataAvailableInDabase) {
                                swipeRefreshLayout.setRefreshing(false);
                                if (alertDialog != null)
                                    if (alertDialog.isShowing()) {
                                    }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }


            // Network failure or cancellation: stops the spinner, closes the dialog and shows the
            // reload message. No cached bind happens on this path.
            @Override
            public void onFailure(Call<PortFolioResponse> call, Throwable t) {

                if (getActivity() != null) {
                    try {
                        swipeRefreshLayout.setRefreshing(false);
                        ((MainActivity) getActivity()).dismissProgressDialog();
                    } catch (Exception e) {
                        swipeRefreshLayout.setRefreshing(false);
                        e.printStackTrace();
                    }

                    // The reload message is shown as a long toast on every failure while the
                    // fragment is attached.
                    Toast.makeText(getActivity(), getContext().getResources().getString(R.string.msg_reaload_dashboard), Toast.LENGTH_LONG).show();
                }
            }
        });

    }


    /**
     * First half of the refresh chain. It shows a "Loading..." dialog and requests a token.
     * Success stores the token and calls apiCallPortFolio. Reason code 1001 with status fail, or
     * HTTP 404, opens AppMaintenance and finishes the activity. Other replies only dismiss the
     * dialog, and only when isDataAvailableInDabase is false.
     */
    public void apiTokenCall() {
        ((MainActivity) getActivity()).showProgressDialog(getActivity(), "Loading...", "");
        ApiManager.getApiInstance().getUser("31010").enqueue(new Callback<GetTokenResponse>() {
            @Override
            public void onResponse(Call<GetTokenResponse> call, Response<GetTokenResponse> response) {

                int statusCode = response.code();
                getTokenResponse = response.body();

                if (statusCode == HttpsURLConnection.HTTP_OK && getTokenResponse != null && getTokenResponse.getStatus() != null && getTokenResponse.getStatus().equalsIgnoreCase("Success")) {
                    // The token stored for later calls is the string form of the response object.
                    OFAApplication.getInstance().setStrToken(getTokenResponse.getResponseObject().toString());
                    apiCallPortFolio();
                }else if (getTokenResponse!=null && getTokenResponse.getReasonCode()!=null && (getTokenResponse.getReasonCode().equalsIgnoreCase("1001") && getTokenResponse.getStatus().equalsIgnoreCase("fail"))) {
                    try {
                        Intent in = new Intent(getContext(), AppMaintenance.class);
                        startActivity(in);
                        getActivity().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if (statusCode == 404) {
                    try {
                        Intent in = new Intent(getContext(), AppMaintenance.class);
                        startActivity(in);
                        getActivity().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                else {
                    if (!isDataAvailableInDabase) {
                        System.out.println("FRAGMENT DIALOG DISMISS TOKEN ELSE");
                        try {
                            ((MainActivity) getActivity()).dismissProgressDialog();
                        }catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }

            }


            // Unlike a rejected reply, a transport failure falls back to the stored copy through
            // bindData after closing the spinner and dialog.
            @Override
            public void onFailure(Call<GetTokenResponse> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                try {
                    ((MainActivity) getActivity()).dismissProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                bindData();

            }
        });

    }

    /**
     * Fetches knowledge-box items and stores them with DatabaseManager.insertKnowledgeBox when the
     * reply is a success and the device is still online. Other replies rebind the portfolio from
     * stored data. The marquee itself is not rebuilt here.
     */
    public void apiInsightResponse() {
        System.out.println("apiInsightResponse");
        Map<String, String> params = new HashMap<>();
        params.put("partyId", "" + OFAApplication.getInstance().getContactId());
        ApiManager.getApiInstance().getKnowledgeBox("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", params).enqueue(new Callback<KnowledgeBoxRes>() {
            @Override
            public void onResponse(Call<KnowledgeBoxRes> call, Response<KnowledgeBoxRes> response) {
                int statusCode = response.code();
                KnowledgeBoxRes knowledgeBoxRes = response.body();
                // Success needs HTTP 200, a body and a status of "Success" in any case.
                if (statusCode == HttpsURLConnection.HTTP_OK && knowledgeBoxRes != null && knowledgeBoxRes.getStatus() != null && knowledgeBoxRes.getStatus().equalsIgnoreCase("Success")) {
                    if (Utils.isNetworkAvailable()) {
                        List<KnowledgeBoxRes.ResponseListObjectBean> responseListObjects = knowledgeBoxRes.getResponseListObject();
                        DatabaseManager.getInstance(OFAApplication.getContext()).insertKnowledgeBox(responseListObjects);

                    } else {
                        Toast.makeText(OFAApplication.getContext(), getContext().getResources().getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (!isDataAvailableInDabase) {
                        System.out.println("FRAGMENT DIALOG DISMISS TOKEN ELSE");
                        ((MainActivity) getActivity()).dismissProgressDialog();
                        if (alertDialog != null)
                            if (alertDialog.isShowing()) {
                            }
                    }
                    // Any non-success reply rebinds the dashboard from stored data, whatever the
                    // flag.
                    bindData();
                }
            }

            @Override
            public void onFailure(Call<KnowledgeBoxRes> call, Throwable t) {
                if (!isDataAvailableInDabase) {
                    if (alertDialog != null)
                        if (alertDialog.isShowing()) {
                        }
                }
                // A failure only closes the dialog, and only while attached.
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).dismissProgressDialog();
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver and clears the field, so a recreated view registers a fresh
        // one.
        super.onDestroyView();
        if (viewReceiver != null) {
            OFAApplication.getInstance().getBroadcastManager().unregisterReceiver(viewReceiver);
            viewReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }
    /**
     * Same token request as apiTokenCall but with a caller-supplied dialog message. Success leads
     * to apiDeletedFolioListCall instead of the portfolio fetch. Other replies always dismiss the
     * dialog without rebinding.
     */
    public void apiTokenCallLocal(String message) {
        ((MainActivity) getActivity()).showProgressDialog(getActivity(), message, "");
        ApiManager.getApiInstance().getUser("31010").enqueue(new Callback<GetTokenResponse>() {
            @Override
            public void onResponse(Call<GetTokenResponse> call, Response<GetTokenResponse> response) {

                int statusCode = response.code();
                getTokenResponse = response.body();
                // Success also needs HTTP 200, a body and a "Success" status before the token is
                // replaced.
                if (statusCode == HttpsURLConnection.HTTP_OK && getTokenResponse != null && getTokenResponse.getStatus() != null && getTokenResponse.getStatus().equalsIgnoreCase("Success")) {
                    OFAApplication.getInstance().setStrToken(getTokenResponse.getResponseObject().toString());
                    apiDeletedFolioListCall();
                }else if (getTokenResponse!=null && getTokenResponse.getReasonCode()!=null && getTokenResponse.getReasonCode().equalsIgnoreCase("1001") && getTokenResponse.getStatus().equalsIgnoreCase("fail")) {
                    try {
                        Intent in = new Intent(getActivity(), AppMaintenance.class);
                        startActivity(in);
                        getActivity().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if (statusCode == 404) {
                    try {
                        Intent in = new Intent(getActivity(), AppMaintenance.class);
                        startActivity(in);
                        getActivity().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                else {
                    ((MainActivity) getActivity()).dismissProgressDialog();
                }

            }


            @Override
            public void onFailure(Call<GetTokenResponse> call, Throwable t) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).dismissProgressDialog();
                }
            }
        });

    }


    /**
     * Requests the deleted-folio asset list for the app's party and contact ids, and closes the
     * progress dialog on any reply. Exceptions while reading the reply are logged together with
     * the request URL through Utils.addExceptionLog.
     */
    public void apiDeletedFolioListCall() {


        Map<String, String> params = new HashMap<>();
        params.put("partyId", "" + OFAApplication.getInstance().getPartyId());
        params.put("contactId", "" + OFAApplication.getInstance().getContactId());
        ApiManager.getApiInstance().getAssetsListDeletedFolio("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827",  params).enqueue(new Callback<AssetsListResponse>() {
            @Override
            public void onResponse(Call<AssetsListResponse> call, Response<AssetsListResponse> response) {

                try {
                    int statusCode = response.code();

                    ((MainActivity) getActivity()).dismissProgressDialog();

                    // The body is read after the dialog is dismissed, so the dialog closes even
                    // when parsing the reply fails.
                    AssetsListResponse assetsListResponse = response.body();

                    if (statusCode == HttpsURLConnection.HTTP_OK && response != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        ((MainActivity) getActivity()).dismissProgressDialog();
                        try {
                            for(int i=0;i<assetsListResponse.getResponseListObject().size();i++) {
                                if(assetsListResponse.getResponseListObject().get(i).getDeletedflag().equalsIgnoreCase("1")){
                                    break;

                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.v("Deleted Folio error", e.toString());
                            Utils.addExceptionLog("BaseActivity Deleted Folio", e, call.request().url().toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.addExceptionLog("BaseActivity deleted folio", e, call.request().url().toString());
                }

            }

            @Override
            public void onFailure(Call<AssetsListResponse> call, Throwable t) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).dismissProgressDialog();
                }
            }
        });

    }
    /**
     * Handles the UpdateView broadcast by showing the unread notification count. It acts only
     * while the fragment is attached and menuItem has been set.
     */
    public class ViewReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (getActivity() != null) {
                String action = intent.getAction();
                if (action.equalsIgnoreCase("UpdateView")) {
                    if(menuItem!=null) {
                        txtNotificationCounter.setText("" + OFAApplication.getInstance().getUnreadNotificaitonCount());
                    }
                }
            }
        }
    }


    /**
     * Renders the view at its current size into an ARGB_8888 bitmap. A view with zero width or
     * height makes createBitmap throw, which is logged and yields null.
     */
    private Bitmap screenShot(View view){
        Bitmap bitmap=null;
        try
        {
            bitmap=Bitmap.createBitmap(view.getWidth(),view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas=new Canvas(bitmap);
            view.draw(canvas);
        }catch (Exception e){
            e.printStackTrace();
            Utils.addExceptionLog("FragmentMyPortfolia",e,null);

        }
        return bitmap;
    }
    /**
     * Writes the bitmap as PNG into a Screenshots folder under the app's external Downloads
     * directory, creating the folder when needed. Returns the file, or null when the write fails.
     */
    private File  saveBitmap(Bitmap bitmap,String fileName){
        String fileLocation="";
        File imageFile=null;
        try {
            // getExternalFilesDir points to app-specific external storage, which the system
            // removes along with the app.
            fileLocation = this.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+"/Screenshots";
            File folder=new File(fileLocation);
            if (!folder.exists()){
                folder.mkdirs();
            }
            imageFile=new File(folder,fileName);
        }catch (Exception e){
            e.printStackTrace();
            Utils.addExceptionLog("FragmentMyPortfolia",e,null);
        }

        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream outputStream=new FileOutputStream(imageFile)) {
            int quality=90;
            // PNG is lossless, so the quality value of 90 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG,quality,outputStream);
            outputStream.flush();
        }catch (Exception e){
            e.printStackTrace();
            Utils.addExceptionLog("FragmentMyPortfolia",e,null);
            imageFile=null;
        }
        return imageFile;
    }
    /**
     * Captures the fragment view, saves it and offers it to other apps through a chooser. Any
     * failure along the way is logged through Utils.addExceptionLog instead of reaching the
     * caller.
     */
    public void screenShot(){
        try {
            View view = getView();
            Bitmap b = screenShot(view);
            // The fixed file name means each capture overwrites the previous one.
            File file=saveBitmap(b,"mantis_image.png");
            Log.i("chase","filepath: "+file.getAbsolutePath() );
            // FileProvider's authority string must match the provider declared for the app, or
            // getUriForFile throws.
            Uri uri= FileProvider.getUriForFile(getContext(),"com.norravik.provider",new File(file.getAbsolutePath()));
            Intent intent=new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM,uri);
            intent.setType("image/*");
            // The read grant lets the receiving app open the content URI without storage access of
            // its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent,"share via"));
        }catch(Exception e){
            e.printStackTrace();
            Utils.addExceptionLog("FragmentMyPortfolia",e,null);

        }

    }

    /**
     * A span that stores a URL. It draws its text yellow, fake-bold, struck through, underlined
     * and in serif, with a white shadow and a fixed size.
     */
    class MyCustomSpannable extends ClickableSpan {
        String Url;
        public MyCustomSpannable(String url){
            Url=url;
        }
        @Override
        public void updateDrawState(TextPaint ds)
        {
            ds.setColor(Color.YELLOW);
            ds.setFakeBoldText(true);
            ds.setStrikeThruText(true);
            ds.setTypeface(Typeface.SERIF);
            ds.setUnderlineText(true);

            ds.setShadowLayer(10.0f,1.0f,1.0f,Color.WHITE);
            // setTextSize takes pixels, so 15 is not scaled for screen density.
            ds.setTextSize(15);
        }


        public String getUrl() {
            return Url;
        }

        @Override
        public void onClick(View widget) {
        }
    }
    /**
     * Applies a loaded Typeface object to a span of text, which TypefaceSpan alone does only by
     * family name. Both draw and measure overrides use the stored face.
     */
    public class CustomTypefaceSpan extends TypefaceSpan {

        private final Typeface newType;

        public CustomTypefaceSpan(String family, Typeface type) {
            // The family string goes to TypefaceSpan, but newType replaces it when drawing and
            // measuring.
            super(family);
            newType = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            applyCustomTypeFace(ds, newType);
        }

        /**
         * Applying the face during measuring as well as drawing makes line widths match the glyphs
         * actually drawn.
         */
        @Override
        public void updateMeasureState(TextPaint paint) {
            applyCustomTypeFace(paint, newType);
        }

        /**
         * Synthesises any style the old paint asked for that the new face lacks. For example, an
         * old BOLD_ITALIC (3) over a NORMAL face (0) gives fake = 3, so fake bold and a -0.25 skew
         * are applied. A BOLD face over an old BOLD style gives 0, and nothing is faked. tf must
         * be non-null.
         */
        private void applyCustomTypeFace(Paint paint, Typeface tf) {
            int oldStyle;
            Typeface old = paint.getTypeface();
            // A paint with no typeface counts as style 0, so nothing is synthesised for it.
            if (old == null) {
                oldStyle = 0;
            } else {
                oldStyle = old.getStyle();
            }

            int fake = oldStyle & ~tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fake & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }

            // The face is set last. The fake-bold and skew flags set above stay on the paint and
            // apply on top of it.
            paint.setTypeface(tf);
        }
    }

}
