/*
 * Shows the detail screen for one recommended fund that arrives as a serialized intent extra. It
 * fills scheme, NAV, valuation, exit-load and 1, 3 and 5 year return fields first from a cached
 * detail record and then from a fresh network response. onCreate wires the views and the pdf,
 * video and blog cards, renders any cached detail through getDataFromDatabse, getData and setToUI,
 * then calls apiTokenCall. taskComplete receives that outcome because onCreate registers this
 * activity as the listener; it then refetches the detail, and also sends a pending email report
 * when the mail action set emailCallApi. getData fills the str* fields and object before setToUI
 * reads them.
 */
package com.norravik.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norravik.R;
import com.norravik.adapter.AdapterRowInsight;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.InsightModel;
import com.norravik.model.request.EmailAssetTrans;
import com.norravik.model.request.MFCornerDetailRequest;
import com.norravik.model.response.EmailAssetTransRes;
import com.norravik.model.response.MFCornerDetail;
import com.norravik.model.response.OFARecommendationList;
import com.norravik.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfaRecommendationDetailActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {

    /**
     * Set to true only in onBackPressed, so onPause can tell a back exit apart from the app going
     * to the background.
     */
    private boolean isbackPress;
    private CustomTextView dateToday;
    /**
     * Millisecond timestamp stored as a string. onResume sets it and onPause sends it to
     * analytics; it stays empty until the first resume.
     */
    private String start_time = "";
    /**
     * Key for both the cached detail lookup and the detail request; it is read from the
     * "productId" intent extra.
     */
    String productId;
    private CustomTextView textview1scheme;
    private CustomTextView textview1benchmark;
    private CustomTextView textview2benchmark;
    private CustomTextView textview2scheme;
    private CustomTextView textview3benchmark;
    private CustomTextView textview3acheme;
    private CustomTextView benchmark_name;
    private DownloadManager manager;
    private Uri uri;
    private long myDownlodreference;

    /**
     * Scheme returns are shown exactly as received. Benchmark returns are shown the same way,
     * except that an exact "0.0" becomes "-" in getData.
     */
    private String Scheme1yrReturn;
    private String Scheme3yrReturn;
    private String Scheme5yrReturn;
    private String BenchMark1yrReturn;
    private String BenchMark3yrReturn;
    private String BenchMark5yrReturn;

    /**
     * Formats with the pattern "0.00", which always gives two decimals and at least one integer
     * digit. For example, 3.14159 becomes "3.14" and 7 becomes "7.00". DecimalFormat uses the
     * default locale's decimal separator.
     */
    public static String getTwoDecimalValue(double value) {
        DecimalFormat f = new DecimalFormat("0.00");
        return f.format(value);
    }

    /**
     * Sections that getData hides when the strategy, rationale or exit load is empty; nothing in
     * this class makes them visible again.
     */
    LinearLayout linearLayoutstretegy, linearLayoutload,linearLayoutrational,linearLayoutreturn;
    CardView video,pdf,blog;
    String videoUrl,pdfUrl;
    private ImageView gainLossArrow;
    ImageView video_img,blog_img,pdf_img;
    private CustomTextView gainPercentTxt;
    /**
     * Display strings that getData builds and setToUI writes to the views. strMorevalue and
     * strMorepercent are assigned only for a two-part exit load, so a one-part load leaves
     * whatever an earlier render stored.
     */
    String strScheme, strSchemecode, strManager, strOption, strNav, strCurrentvalue, strDate,
            strGainloss, strPercent, strUnit, strfundsize, strInvestValue, strbetweenvalue, strbetweenpercent,
            strMorevalue, strMorepercent, strStretegy, strRational, strPlan,strRisk;
    private CustomTextView mfcornerScheme, mfcornerSchemecode, mfcornerManager, mfcornerOption, mfcornerNavvalue,
            mfcornerNavdate, mfcornerCurntvalue, mfcornerInvestedvalue, mfcornerGainloss, mfcornerUnit, mfcornerPlan,
            mfcornerFundsize, mfcornerBetweenpercent, mfcornerBetweenvalue, mfcornerMorepercent,
            mfcornerMorevalu, mfcornerStretegy, mfcornerArrational;
    /**
     * Recommendation from the "reccomondationResponse" extra; its pdf, video and blog URL lists
     * decide which cards and menu items are shown and what each click opens.
     */
    OFARecommendationList.ResponseListObjectBean recommendatonResponseGet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up every view by id.
        setContentView(R.layout.activity_mf_corner_detail);
        // Registers this activity so the result of apiTokenCall is delivered to taskComplete.
        taskCompletionListener = this;
        OFAApplication.getInstance().setIsAppBackground(false);
        recommendatonResponseGet=(OFARecommendationList.ResponseListObjectBean) getIntent().getSerializableExtra("reccomondationResponse");
        productId=getIntent().getExtras().getString("productId");
        init();
        // Renders cached detail first so the screen has content offline; a successful network
        // response later overwrites it.
        getDataFromDatabse();
        if (Utils.isNetworkAvailable()) {
            // The loading dialog is shown only when nothing is cached; with a cache, the refresh
            // runs without a dialog.
            if (DatabaseManager.getInstance(OfaRecommendationDetailActivity.this).getMFCornerDetailData(productId) == null) {
                showProgressDialog(OfaRecommendationDetailActivity.this, "Loading...", "");
            }
            apiTokenCall();
        } else {
            // Offline with no cache shows a toast and leaves the fields empty; offline with a
            // cache just keeps the cached render.
            if (DatabaseManager.getInstance(OfaRecommendationDetailActivity.this).getMFCornerDetailData(productId) == null) {
                Toast.makeText(OfaRecommendationDetailActivity.this, getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Cached response object for productId, copied into object so setToUI can read its raw values.
     */
    MFCornerDetail.ResponseObject mfCornerDetail;

    /**
     * Does nothing when the database holds no record for productId; otherwise it renders that
     * record's response object through getData.
     */
    private void getDataFromDatabse() {
        if (DatabaseManager.getInstance(OfaRecommendationDetailActivity.this).getMFCornerDetailData(productId) != null) {
            mfCornerDetail = DatabaseManager.getInstance(OfaRecommendationDetailActivity.this).getMFCornerDetailData(productId).getResponseObject();
            object = mfCornerDetail;
            if (object != null) {
                getData(object);
            }
        }
    }

    /**
     * Binds views, sets the fixed period labels, hides cards whose URL list is null or empty, and
     * attaches click handlers that open one URL directly or list several in a popup.
     */
    private void init() {
        setUpToolBar();
        LinearLayout linearLayoutDetail = (LinearLayout) findViewById(R.id.assetdetail_linearDetail);
        mfcornerScheme = (CustomTextView) findViewById(R.id.mfcorner_scheme);
        mfcornerSchemecode = (CustomTextView) findViewById(R.id.mfcorner_schemecode);
        mfcornerManager = (CustomTextView) findViewById(R.id.mfcorner_manager);
        mfcornerPlan = (CustomTextView) findViewById(R.id.mfcorner_plan);
        mfcornerOption = (CustomTextView) findViewById(R.id.mfcorner_option);
        CustomTextView assetdetailtxtRisk= (CustomTextView) findViewById(R.id.assetdetail_txtRisk);
        mfcornerNavvalue = (CustomTextView) findViewById(R.id.mfcorner_navvalue);
        CustomTextView assetdetailtxtNav= (CustomTextView) findViewById(R.id.assetdetail_txtNav);
        mfcornerNavdate = (CustomTextView) findViewById(R.id.mfcorner_navdate);
        LinearLayout linearLayoutValues = (LinearLayout) findViewById(R.id.valuesLayout);
        mfcornerCurntvalue = (CustomTextView) findViewById(R.id.mfcorner_curntvalue);
        mfcornerInvestedvalue = (CustomTextView) findViewById(R.id.mfcorner_investedvalue);
        gainLossArrow = (ImageView) findViewById(R.id.gainLossArrow);
        mfcornerGainloss = (CustomTextView) findViewById(R.id.mfcorner_gainloss);
        gainPercentTxt = (CustomTextView) findViewById(R.id.gainPercentTxt);
        mfcornerUnit = (CustomTextView) findViewById(R.id.mfcorner_unit);
        mfcornerFundsize = (CustomTextView) findViewById(R.id.mfcorner_fundsize);
        mfcornerBetweenpercent = (CustomTextView) findViewById(R.id.mfcorner_betweenpercent);
        mfcornerBetweenvalue = (CustomTextView) findViewById(R.id.mfcorner_betweenvalue);
        mfcornerMorepercent = (CustomTextView) findViewById(R.id.mfcorner_morepercent);
        mfcornerMorevalu = (CustomTextView) findViewById(R.id.mfcorner_morevalu);
        mfcornerStretegy = (CustomTextView) findViewById(R.id.mfcorner_stretegy);
        mfcornerArrational = (CustomTextView) findViewById(R.id.mfcorner_arrational);
        dateToday = (CustomTextView) findViewById(R.id.todayDate);
        CustomTextView txtview1yr = (CustomTextView) findViewById(R.id.txtview1yr);
        // The three return rows are labelled 1yr, 3yr and 5yr here; the labels are not read from
        // the response.
        txtview1yr.setText("1yr");
        textview1scheme = (CustomTextView) findViewById(R.id.textview1scheme);
        textview1benchmark = (CustomTextView) findViewById(R.id.textview1benchmark);
        CustomTextView textview2year = (CustomTextView) findViewById(R.id.textview2year);
        textview2scheme = (CustomTextView) findViewById(R.id.textview2scheme);
        textview2benchmark = (CustomTextView) findViewById(R.id.textview2benchmark);
        CustomTextView textview3yr = (CustomTextView) findViewById(R.id.textview3yr);
        textview3acheme = (CustomTextView) findViewById(R.id.textview3acheme);
        textview3benchmark = (CustomTextView) findViewById(R.id.textview3benchmark);
        benchmark_name = (CustomTextView) findViewById(R.id.benchmark_name);
        textview2year.setText("3yr");
        textview3yr.setText("5yr");
        linearLayoutreturn=(LinearLayout)findViewById(R.id.lnrlutreturn);
        linearLayoutstretegy=(LinearLayout)findViewById(R.id.lnrloutInvestmentStretegy);
        linearLayoutload=(LinearLayout)findViewById(R.id.lnrloutload);
        linearLayoutrational=(LinearLayout)findViewById(R.id.lnrloutARRational);
        video=(CardView)findViewById(R.id.recommendation_detail_video);
        pdf=(CardView)findViewById(R.id.recommendation_detail_pdf);
        blog=(CardView)findViewById(R.id.recommendation_detail_blog);
        video_img=(ImageView)findViewById(R.id.playvideoimg_video);
        pdf_img=(ImageView)findViewById(R.id.playvideoimg_video);
        blog_img=(ImageView)findViewById(R.id.playvideoimg_blog);
        // A null list and an empty list are treated alike: the card is hidden, so its click
        // handler below can never be reached.
        if(recommendatonResponseGet.getPdfURLList()!=null){
            if(recommendatonResponseGet.getPdfURLList().size()==0){
                pdf.setVisibility(View.GONE);
            }
        } else{
            pdf.setVisibility(View.GONE);
        }
        if(recommendatonResponseGet.getBlogURLList()!=null){
            if(recommendatonResponseGet.getBlogURLList().size()==0){
                blog.setVisibility(View.GONE);
            }
        } else {
            blog.setVisibility(View.GONE);
        }
        if(recommendatonResponseGet.getVideoURLList()!=null){
            if(recommendatonResponseGet.getVideoURLList().size()==0){
                video.setVisibility(View.GONE);
            }
        }else{
            video.setVisibility(View.GONE);
        }
        // With exactly one pdf URL, this downloads it under the name strScheme, which getData
        // fills. With more URLs, it opens a popup listing all of them.
        pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(recommendatonResponseGet.getPdfURLList().size()==1){
                    if (Utils.isNetworkAvailable()) {
                        DownloadFile(strScheme, recommendatonResponseGet.getPdfURLList().get(0).getUrl());
                    } else {
                        Toast.makeText(OfaRecommendationDetailActivity.this, getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    String[] pdf = new String[recommendatonResponseGet.getPdfURLList().size()];
                    if (recommendatonResponseGet.getPdfURLList().size() == 1) {
                        if (Utils.isNetworkAvailable()) {
                            DownloadFile(strScheme, recommendatonResponseGet.getPdfURLList().get(0).getUrl());
                        } else {
                            Toast.makeText(OfaRecommendationDetailActivity.this, getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        // Builds one InsightModel per URL, with type "pdf" and viewed flag "0", in
                        // the list's order.
                        List<InsightModel> pdfList = new ArrayList<>();
                        for (int i = 0; i < recommendatonResponseGet.getPdfURLList().size(); i++) {
                            InsightModel model = new InsightModel();
                            model.setUrl(recommendatonResponseGet.getPdfURLList().get(i).getUrl().toString());
                            model.setType("pdf");
                            model.setIsViewed("0");
                            pdfList.add(model);
                        }
                        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        View popupView = inflater.inflate(R.layout.layout_insight_dialog, null);
                        // Full-screen, focusable popup. A background drawable together with
                        // outside-touchable lets a touch outside the content dismiss it.
                        final PopupWindow mpopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                        mpopup.setBackgroundDrawable(new BitmapDrawable());
                        mpopup.setAnimationStyle(android.R.style.Animation_Translucent);
                        mpopup.setFocusable(true);
                        mpopup.setTouchable(true);
                        mpopup.setOutsideTouchable(true);
                        RecyclerView recyclerViewInsight = (RecyclerView) popupView.findViewById(R.id.insight_recycler);
                        TextView title = (TextView) popupView.findViewById(R.id.insight_title);
                        ImageView cancel = (ImageView) popupView.findViewById(R.id.close_button);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mpopup.dismiss();
                            }
                        });
                        title.setText("Pdf");
                        recyclerViewInsight.setLayoutManager(new LinearLayoutManager(OfaRecommendationDetailActivity.this));
                        // The adapter gets the popup as well as the list, alongside the close
                        // button that dismisses it.
                        recyclerViewInsight.setAdapter(new AdapterRowInsight(pdfList, OfaRecommendationDetailActivity.this, mpopup));
                        // The popup is centred with zero offsets.
                        mpopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                    }
                }
            }
        });

        // With exactly one video URL, this starts YoutubePlayerActivity with the URL in the
        // "videoUrl" extra, if a network is available. With more, it lists them in the same popup
        // layout titled "video".
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(recommendatonResponseGet.getVideoURLList().size()==1) {
                    if (Utils.isNetworkAvailable()) {
                        Intent intent = new Intent(OfaRecommendationDetailActivity.this, YoutubePlayerActivity.class);
                        intent.putExtra("videoUrl",recommendatonResponseGet.getVideoURLList().get(0).getUrl());
                        startActivity(intent);
                    } else {
                        Toast.makeText(OfaRecommendationDetailActivity.this, getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Same mapping as for pdfs, but each entry gets type "video".
                    List<InsightModel> videoList = new ArrayList<>();
                    for (int i = 0; i < recommendatonResponseGet.getVideoURLList().size(); i++) {
                        InsightModel model = new InsightModel();
                        model.setUrl(recommendatonResponseGet.getVideoURLList().get(i).getUrl().toString());
                        model.setType("video");
                        model.setIsViewed("0");
                        videoList.add(model);
                    }
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View popupView = inflater.inflate(R.layout.layout_insight_dialog, null);
                    final PopupWindow mpopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    mpopup.setBackgroundDrawable(new BitmapDrawable());
                    mpopup.setAnimationStyle(android.R.style.Animation_Translucent);
                    mpopup.setFocusable(true);
                    mpopup.setTouchable(true);
                    mpopup.setOutsideTouchable(true);
                    RecyclerView recyclerViewInsight = (RecyclerView) popupView.findViewById(R.id.insight_recycler);
                    TextView title = (TextView) popupView.findViewById(R.id.insight_title);
                    ImageView cancel = (ImageView) popupView.findViewById(R.id.close_button);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mpopup.dismiss();
                        }
                    });
                    title.setText("video");
                    recyclerViewInsight.setLayoutManager(new LinearLayoutManager(OfaRecommendationDetailActivity.this));
                    recyclerViewInsight.setAdapter(new AdapterRowInsight(videoList, OfaRecommendationDetailActivity.this, mpopup));
                    mpopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                }
            }
        });

        // With exactly one blog URL, this opens it through Utils.openWebPage with the title "Ofa".
        // With more, it shows the list popup titled "Blog".
        blog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommendatonResponseGet.getBlogURLList().size() == 1) {
                    if (Utils.isNetworkAvailable()) {
                        Utils.openWebPage(recommendatonResponseGet.getBlogURLList().get(0).getUrl(), OfaRecommendationDetailActivity.this, "Ofa");
                    } else {
                        Toast.makeText(OfaRecommendationDetailActivity.this, getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Each blog URL becomes an InsightModel of type "blog" marked not viewed.
                    List<InsightModel> blogList = new ArrayList<>();
                    for (int i = 0; i < recommendatonResponseGet.getBlogURLList().size(); i++) {
                        InsightModel model = new InsightModel();
                        model.setUrl(recommendatonResponseGet.getBlogURLList().get(i).getUrl().toString());
                        model.setType("blog");
                        model.setIsViewed("0");
                        blogList.add(model);
                    }
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View popupView = inflater.inflate(R.layout.layout_insight_dialog, null);
                    final PopupWindow mpopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    mpopup.setBackgroundDrawable(new BitmapDrawable());
                    mpopup.setAnimationStyle(android.R.style.Animation_Translucent);
                    mpopup.setFocusable(true);
                    mpopup.setTouchable(true);
                    mpopup.setOutsideTouchable(true);
                    RecyclerView recyclerViewInsight = (RecyclerView) popupView.findViewById(R.id.insight_recycler);
                    TextView title = (TextView) popupView.findViewById(R.id.insight_title);
                    ImageView cancel = (ImageView) popupView.findViewById(R.id.close_button);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mpopup.dismiss();
                        }
                    });
                    title.setText("Blog");
                    recyclerViewInsight.setLayoutManager(new LinearLayoutManager(OfaRecommendationDetailActivity.this));
                    recyclerViewInsight.setAdapter(new AdapterRowInsight(blogList, OfaRecommendationDetailActivity.this, mpopup));
                    mpopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    /**
     * Left empty; every card uses its own anonymous listener set in init.
     */
    @Override
    public void onClick(View view) {
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // Runs each time the screen stops, whether it is finishing or being covered.
        Utils.currentTimeForEnterPin(this);
    }


    /**
     * The navigation icon calls onBackPressed, so it gets the same isbackPress flag and exit
     * animation as the hardware back button.
     */
    private void setUpToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_button);
        toolbar.setTitle("OFA Recommendation");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Latest response object, from the cache or the network. setToUI parses its raw return and
     * gain/loss strings to choose colours and the arrow.
     */
    MFCornerDetail.ResponseObject object;

    /**
     * Requests detail for productId with the investor's contact id. The progress
     * dialog is dismissed on every response and failure, whether or not one was shown.
     */
    private void apiMFcornerDetailCall() {
        MFCornerDetailRequest request = new MFCornerDetailRequest();
        request.setproductId(productId);
        request.setContactId(OFAApplication.getInstance().getContactId() + "");
        // The token and the fixed header values are passed as given.
        Call<MFCornerDetail> call = ApiManager.getApiInstance().getMFCornerDetails("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", request);
        call.enqueue(new Callback<MFCornerDetail>() {
            @Override
            public void onResponse(Call<MFCornerDetail> call, Response<MFCornerDetail> response) {
                // Only status 200 with a body status of "success" (any case) updates the cache and
                // the screen; any other reply leaves the previous render in place.
                if (response.code() == 200 && response != null) {
                    if (response.body().getStatus() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            MFCornerDetail detailResponse = response.body();
                            // Stores the response before rendering it, so the next visit can show
                            // it offline or without a loading dialog.
                            DatabaseManager.getInstance(OfaRecommendationDetailActivity.this).insertMFCornerDetailData(detailResponse, productId);
                            object = detailResponse.getResponseObject();
                            getData(object);
                        }
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<MFCornerDetail> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }


    //EmailTransaction
    private EmailAssetTrans emailAssetTrans;
    /**
     * Kept in a field so onFailure can check whether this call was cancelled.
     */
    private Call<EmailAssetTransRes> emailAssetTransResCall;

    /**
     * Sends the report request in asset. On success it shows the body's reason code in a dialog;
     * otherwise it toasts the reason code or a generic message.
     */
    private void apiCallEmailTransaction(EmailAssetTrans asset) {
        showProgressDialog(OfaRecommendationDetailActivity.this, "OFA", "");
        if (Utils.isNetworkAvailable()) {
            emailAssetTransResCall = ApiManager.getApiInstance().clientReport("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", asset);
            emailAssetTransResCall.enqueue(new Callback<EmailAssetTransRes>() {
                @Override
                public void onResponse(Call<EmailAssetTransRes> call, Response<EmailAssetTransRes> response) {
                    try {
                        int statusCode = response.code();
                        dismissProgressDialog();
                        EmailAssetTransRes emailTransaction = response.body();
                        // Success needs all four: code 200, a body, a non-null status, and a
                        // status equal to "Success" ignoring case.
                        if (statusCode == 200 && emailTransaction != null && emailTransaction.getStatus() != null && emailTransaction.getStatus().equalsIgnoreCase("Success")) {
                            Utils.showValidDialogok(OfaRecommendationDetailActivity.this, emailTransaction.getReasonCode());
                        } else {
                            String msg = "Oops..Something went wrong please try again !";
                            if (emailTransaction != null) {
                                // The reason code is cast to String. If the body has no reason
                                // code, the generic message stays.
                                String msgTemp = emailTransaction.getReasonCode();
                                if (msgTemp != null) {
                                    msg = msgTemp;
                                }
                            }
                            Toast.makeText(OfaRecommendationDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                            return;
                        }
                    } catch (Exception e) {
                        // Any exception while handling the reply is printed and swallowed, so no
                        // message is shown.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<EmailAssetTransRes> call, Throwable t) {
                    t.printStackTrace();
                    // Dismissal is wrapped in a try so that a failure while closing the dialog
                    // doesn't stop the toast below.
                    try {
                        progressDialog.dismiss();
                        dismissProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A cancelled call is reported as no internet and the field is cleared; any
                    // other failure gets the generic message.
                    if (emailAssetTransResCall != null && emailAssetTransResCall.isCanceled()) {
                        emailAssetTransResCall = null;
                        Toast.makeText(OfaRecommendationDetailActivity.this, R.string.msg_internet_not_available, Toast.LENGTH_LONG).show();
                        return;
                    }
                    Toast.makeText(OfaRecommendationDetailActivity.this, "Oops..Something went wrong please try again !", Toast.LENGTH_LONG).show();
                }
            });
            // Returns after enqueueing, so the offline toast below runs only when no network is
            // available.
            return;
        }
        dismissProgressDialog();
        Toast.makeText(OfaRecommendationDetailActivity.this, R.string.msg_internet_not_available, Toast.LENGTH_LONG).show();
    }


    /**
     * here filling the data for set in his fields
     * data comes from mfcorner api
     *
     * @param responseObject
     */

    private void getData(MFCornerDetail.ResponseObject responseObject) {

        // Converts the response into display strings and section visibility, then calls setToUI. A
        // NAV, gain/loss or percentage that is not numeric makes Double.parseDouble throw
        // NumberFormatException out of this method.
        strScheme = responseObject.getProductName();
        strSchemecode = responseObject.getSchemeCode();
        strOption = responseObject.getSchemeOption();
        strManager = responseObject.getFundManager();
        // Fund size is shown with "Cr" appended directly; for example, 1250 becomes "1250Cr".
        strfundsize = responseObject.getFundSize() + "Cr";
        strNav = "" + Utils.getThreeDecimalValue(Double.parseDouble(responseObject.getNav()));
        strDate = responseObject.getNavAsOnDate();
        dateToday.setText("Fund details as on " + responseObject.getAsOnDate());
        strPlan = responseObject.getPlan();
        strCurrentvalue = "" + Utils.convertValueToDecimal(responseObject.getCurrentValue() + "");
        strInvestValue = Utils.convertValueToDecimal(responseObject.getInvestValue() + "");
        // Only the magnitude is shown, for example "-1500.5" is formatted from 1500.5; setToUI
        // shows the sign through the arrow instead.
        strGainloss = Utils.convertValueToDecimal(Math.abs(Double.parseDouble(responseObject.getGainLoss())) + "");
        // The percentage keeps its sign and goes through Utils.round with 2 places before setToUI
        // wraps it as "RETURNS (x%)".
        strPercent = Utils.round(Double.parseDouble(responseObject.getGainLossPercentage()), 2) + "";
        strUnit = responseObject.getUnit() + "";
        // An empty strategy hides its section; strStretegy is assigned unconditionally again
        // further down.
        if (responseObject.getInvestmentStrategy().length() > 0) {
            strStretegy = responseObject.getInvestmentStrategy();
        } else {
            linearLayoutstretegy.setVisibility(View.GONE);
        }
        if (responseObject.getOfaRationale().length() > 0) {
            strRational = responseObject.getOfaRationale() + "";
        } else {
            linearLayoutrational.setVisibility(View.GONE);
        }
        // exit load comes as "value:percent" or "value:percent;value:percent"
        String exitLoad = responseObject.getExitLoad();
        // A load needs text and at least one colon. For "x:1.00;y:0.50", the between pair is "x"
        // and "1.00" and the more pair is "y" and "0.50". For "x:1.00", only the between pair is
        // set. Segments after the second are ignored, and an empty or colonless load hides the
        // section.
        if (exitLoad.trim().length() > 0 && exitLoad.contains(":")) {
            if (exitLoad.contains(";")) {
                strbetweenvalue = exitLoad.split(";")[0].split(":")[0].trim();
                strbetweenpercent = exitLoad.split(";")[0].split(":")[1].trim();
                strMorepercent = exitLoad.split(";")[1].split(":")[1].trim();
                strMorevalue = exitLoad.split(";")[1].split(":")[0].trim();
            } else {
                strbetweenpercent = exitLoad.split(":")[1].trim();
                strbetweenvalue = exitLoad.split(":")[0].trim();
            }
        } else {
            linearLayoutload.setVisibility(View.GONE);
        }
        strUnit = responseObject.getUnit() + "";
        // This runs for every response, so an empty strategy leaves strStretegy empty instead of
        // keeping an earlier value.
        strStretegy = responseObject.getInvestmentStrategy();

        // Only the exact text "0.0" becomes "-"; values such as "0" or "0.00" are shown unchanged.
        if (responseObject.getBenchMark1yrReturn().equalsIgnoreCase("0.0")) {
            BenchMark1yrReturn = "-";
        } else {
            BenchMark1yrReturn = "" + responseObject.getBenchMark1yrReturn();
        }
        if (responseObject.getBenchMark3yrReturn().equalsIgnoreCase("0.0")) {
            BenchMark3yrReturn = "-";
        } else {
            BenchMark3yrReturn = "" + responseObject.getBenchMark3yrReturn();
        }
        if (responseObject.getBenchMark5yrReturn().equalsIgnoreCase("0.0")) {
            BenchMark5yrReturn = "-";
        } else {
            BenchMark5yrReturn = "" + responseObject.getBenchMark5yrReturn();
        }
        benchmark_name.setText(responseObject.getBenchMarkName());
        // Scheme returns get no "-" substitution, so a zero scheme return is shown as a number.
        Scheme1yrReturn = responseObject.getScheme1yrReturn() + "";
        Scheme3yrReturn = responseObject.getScheme3yrReturn() + "";
        Scheme5yrReturn = responseObject.getScheme5yrReturn() + "";

        // Called last, so every display string above is ready before the views are written.
        setToUI();
    }


    /**
     * Writes the prepared strings, then colours the returns from the raw values in object rather
     * than from the displayed text. For example, "-2.5" is red, and a benchmark of "0.0" shown as
     * "-" is green because 0 is not below 0.
     */
    private void setToUI() {
        mfcornerScheme.setText(strScheme);
        mfcornerSchemecode.setText(strSchemecode);
        mfcornerManager.setText(strManager);
        mfcornerPlan.setText(strPlan);
        mfcornerOption.setText(strOption);
        mfcornerNavvalue.setText(strNav);
        mfcornerNavdate.setText(strDate);
        mfcornerCurntvalue.setText(strCurrentvalue);
        mfcornerInvestedvalue.setText(strInvestValue);
        mfcornerGainloss.setText(strGainloss);
        gainPercentTxt.setText("RETURNS (" + strPercent + "%)");
        mfcornerUnit.setText(strUnit);
        mfcornerFundsize.setText(strfundsize);
        mfcornerBetweenpercent.setText(strbetweenpercent);
        mfcornerBetweenvalue.setText(strbetweenvalue);
        mfcornerMorepercent.setText(strMorepercent);
        mfcornerMorevalu.setText(strMorevalue);
        mfcornerStretegy.setText(strStretegy);
        mfcornerArrational.setText(strRational);
        textview1benchmark.setText(BenchMark1yrReturn);
        textview2benchmark.setText(BenchMark3yrReturn);
        textview3benchmark.setText(BenchMark5yrReturn);
        textview1scheme.setText(Scheme1yrReturn);
        textview2scheme.setText(Scheme3yrReturn);
        textview3acheme.setText(Scheme5yrReturn);
        //setColor on above
        textview1benchmark.setTextColor(Double.parseDouble(object.getBenchMark1yrReturn()) < 0 ? getResources().getColor(R.color.red) : getResources().getColor(R.color.green));
        textview2benchmark.setTextColor(Double.parseDouble(object.getBenchMark3yrReturn()) < 0 ? getResources().getColor(R.color.red) : getResources().getColor(R.color.green));
        textview3benchmark.setTextColor(Double.parseDouble(object.getBenchMark5yrReturn()) < 0 ? getResources().getColor(R.color.red) : getResources().getColor(R.color.green));

        textview1scheme.setTextColor(Double.parseDouble(object.getScheme1yrReturn()) < 0 ? getResources().getColor(R.color.red) : getResources().getColor(R.color.green));
        textview2scheme.setTextColor(Double.parseDouble(object.getScheme3yrReturn()) < 0 ? getResources().getColor(R.color.red) : getResources().getColor(R.color.green));
        textview3acheme.setTextColor(Double.parseDouble(object.getScheme5yrReturn()) < 0 ? getResources().getColor(R.color.red) : getResources().getColor(R.color.green));
        //setArrow
        if(Double.parseDouble(object.getGainLoss()) == 0.0){
            gainLossArrow.setVisibility(View.GONE);
        } else {
            gainLossArrow.setVisibility(View.VISIBLE);
            gainLossArrow.setImageResource(Double.parseDouble(object.getGainLoss()) <= 0.0 ? R.drawable.down_icon : R.drawable.up_icon);
        }
    }

    @Override
    public void taskComplete(boolean success, String message, Object obj) {
        if (success) {
            if(emailCallApi==true) {apiCallEmailTransaction(emailAssetTrans);emailCallApi=false;}
            apiMFcornerDetailCall();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The play item is hidden when there are no videos; the mail item is hidden when either
        // the pdf list or the blog list is empty.
        getMenuInflater().inflate(R.menu.menu_asset_detail, menu);
        if (recommendatonResponseGet.getVideoURLList() == null || recommendatonResponseGet.getVideoURLList().size()==0) {
            menu.findItem(R.id.action_play).setVisible(false);
        }
        if (recommendatonResponseGet.getPdfURLList() == null || recommendatonResponseGet.getPdfURLList().size()==0) {
            menu.findItem(R.id.action_mail).setIcon(R.drawable.download_pdf);
            menu.findItem(R.id.action_mail).setVisible(false);
        }
        if (recommendatonResponseGet.getBlogURLList() == null || recommendatonResponseGet.getBlogURLList().size()==0) {
            menu.findItem(R.id.action_mail).setIcon(R.drawable.blog_white);
            menu.findItem(R.id.action_mail).setVisible(false);
        }
        // The home item is always shown.
        menu.findItem(R.id.action_home).setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch breaks and then falls through to the superclass handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_play:
                video.performClick();
                break;
            case R.id.action_home:
                // CLEAR_TOP with NEW_TASK returns to MainActivity and removes the activities above
                // it; this screen is also finished explicitly.
                startActivity(new Intent(OfaRecommendationDetailActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                this.finish();
                break;
            case R.id.action_mail:
                if (Utils.isNetworkAvailable()) {
                    // The mail action only prepares the request and sets emailCallApi; the report
                    // is sent from taskComplete once apiTokenCall reports success.
                    emailAssetTrans = new EmailAssetTrans();
                    emailAssetTrans.setContactId("" + OFAApplication.getInstance().getContactId());
                    emailAssetTrans.setReportType("PortfolioDetail");
                    emailCallApi = true;
                    apiTokenCall();
                } else {
                    Toast.makeText(this, getString(R.string.msg_internet_not_available), Toast.LENGTH_SHORT).show();
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is set while still inside this call, before onPause runs for the finishing
        // activity, so the app is not marked as backgrounded.
        isbackPress = true;
        finish();
        // Applies the custom back animation to the finishing transition.
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Logs the screen-time event with the start_time from the last onResume on every pause.
        Utils.logAnalyticsEvent(OfaRecommendationDetailActivity.this, getResources().getString(R.string.screen_id_mf_corner_detail), start_time);
        if (!isbackPress) {
            OFAApplication.getInstance().setIsAppBackground(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the start time on every resume, so each visible period is measured on its own.
        start_time = String.valueOf(System.currentTimeMillis());
    }
}
