/*
 * Declares the Retrofit service for the distributor's backend: each method returns a Call for a
 * POST to a path relative to the base URL, with any body written as JSON by Gson and the reply
 * parsed by Gson into the declared response type. getApiInstance hands out the one proxy built in
 * Holder, and callbacks of enqueued calls run on the main thread. All methods but getUser and
 * getBseSipFrequency take the same five caller-supplied headers: Content-Type, token, h3, h4 and
 * h5. Nothing runs until the caller executes or enqueues the returned Call, and a Call runs only
 * once, so a retry needs clone().
 */
package com.norravik.callback;

import android.os.Handler;
import android.os.Looper;

import com.norravik.BuildConfig;
import com.norravik.model.request.ActionableActNow;
import com.norravik.model.request.AssetRequest;
import com.norravik.model.request.AssetTransList;
import com.norravik.model.request.BSERedeemRequest;
import com.norravik.model.request.BseSwitchRequest;
import com.norravik.model.request.ClientIINRequest;
import com.norravik.model.request.EmailAssetTrans;
import com.norravik.model.request.FreshBsePurchase;
import com.norravik.model.request.FreshPurchase;
import com.norravik.model.request.GetSchemeName;
import com.norravik.model.request.IINRequest;
import com.norravik.model.request.IINResponseModel;
import com.norravik.model.request.MFCornerDetailRequest;
import com.norravik.model.request.NFOBsePurchase;
import com.norravik.model.request.NFONsePurchase;
import com.norravik.model.request.PartnerRedeem;
import com.norravik.model.request.SwitchProductCodeRequest;
import com.norravik.model.request.SwitchToSchemeRequest;
import com.norravik.model.request.TransactSchemeRequest;
import com.norravik.model.request.TrxnStatusRequest;
import com.norravik.model.request.UpdateProfile;
import com.norravik.model.response.APINotForSIP.SipStpResponse;
import com.norravik.model.response.ARNListResponse;
import com.norravik.model.response.ActionableActNowResponse;
import com.norravik.model.response.ActivateResponse;
import com.norravik.model.response.AmcListBSEResponse;
import com.norravik.model.response.AssetTransListRes;
import com.norravik.model.response.AssetsListResponse;
import com.norravik.model.response.AssetsListResponseZeroFolio;
import com.norravik.model.response.AssetsRes;
import com.norravik.model.response.AuthorizeResponse;
import com.norravik.model.response.BSERedeemResponse;
import com.norravik.model.response.ClientIINResponse;
import com.norravik.model.response.ClientUCCResponse;
import com.norravik.model.response.CompanyNameResponse;
import com.norravik.model.response.DeleteAskMeChat;
import com.norravik.model.response.EmailAssetTransRes;
import com.norravik.model.response.FixedAssetTypeResponse;
import com.norravik.model.response.GetBseSIPFrequency;
import com.norravik.model.response.GetChatDetail;
import com.norravik.model.response.GetPushNotificationFlag;
import com.norravik.model.response.GetSchemeNameResponse;
import com.norravik.model.response.GetTokenResponse;
import com.norravik.model.response.GoalDeleteResponse;
import com.norravik.model.response.GoalResponse;
import com.norravik.model.response.InboxResponse;
import com.norravik.model.response.InsuranceListResponse;
import com.norravik.model.response.InvestorDetailDataResponse;
import com.norravik.model.response.KnowledgeBoxRes;
import com.norravik.model.response.LiabilityRes;
import com.norravik.model.response.MFCornerDetail;
import com.norravik.model.response.NFOBseResponse;
import com.norravik.model.response.NetworthTypeValue;
import com.norravik.model.response.NewPurchaseBseResponse;
import com.norravik.model.response.NewPurchaseResponse;
import com.norravik.model.response.NfoAmcListResponse;
import com.norravik.model.response.NfoFolioListResponse;
import com.norravik.model.response.NfoSchemeListResponse;
import com.norravik.model.response.NomineeResponse;
import com.norravik.model.response.OFARecommendationList;
import com.norravik.model.response.PartnerInfoResponse;
import com.norravik.model.response.PartnerRedeemResponse;
import com.norravik.model.response.PartnerTransactionListResponse;
import com.norravik.model.response.PortFolioResponse;
import com.norravik.model.response.PortfolioResponseFragment;
import com.norravik.model.response.ProfileResponse;
import com.norravik.model.response.PushNotificationDetailResponse;
import com.norravik.model.response.RaiseInsightCount;
import com.norravik.model.response.ReconciliationResponse;
import com.norravik.model.response.ResetAttrValForDividendResponse;
import com.norravik.model.response.ResubmitTransactionResponse;
import com.norravik.model.response.SaveOnlineTransactionResponse;
import com.norravik.model.response.SchemeInvestorDataModel;
import com.norravik.model.response.SchemeNameRedeemResponse;
import com.norravik.model.response.SchemeResponseForAmc;
import com.norravik.model.response.SendNotification;
import com.norravik.model.response.SetUpPinResponse;
import com.norravik.model.response.SetupPushNotifcationResponse;
import com.norravik.model.response.ShareResponse;
import com.norravik.model.response.SipStpRptResponse;
import com.norravik.model.response.SwitchProductCodeResponse;
import com.norravik.model.response.SwitchToSchemeResponse;
import com.norravik.model.response.TermsAndConditionResponse;
import com.norravik.model.response.TransactSchemeResponse;
import com.norravik.model.response.TrxnStatusResponse;
import com.norravik.model.response.UccListBankDetails.ResponseUccBankDetails;
import com.norravik.model.response.UmrnBankListResponse;
import com.norravik.model.response.UpdateProfileResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The distributor's API: every call is POST {base URL}{method name}, with a JSON body.
 */
public interface ApiManager {

    /**
     * Returns the same proxy on every call; the first call triggers Holder's class initialization,
     * which builds Retrofit once for the whole process. If building throws, for instance on a
     * malformed base URL, the first caller gets ExceptionInInitializerError and later callers
     * NoClassDefFoundError.
     */
    static ApiManager getApiInstance() {
        return Holder.INSTANCE;
    }

    /** Built on first use; callbacks run on the main looper, as on a device. */
    final class Holder {
        static final ApiManager INSTANCE = new Retrofit.Builder()
                .baseUrl(System.getProperty("norravik.baseUrl", BuildConfig.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiManager.class);
    }

    /**
     * Takes only a userId header and no body; Retrofit sends the POST with an empty body.
     */
    @POST("getUser")
    Call<GetTokenResponse> getUser(@Header("userId") String userId);

    @POST("termsAndCondition")
    Call<TermsAndConditionResponse> termsAndCondition(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5);

    /**
     * The raw Map body is written by Gson as one JSON object, each entry a field and each value
     * serialized by its runtime type; the keys the server needs are set by callers, not checked
     * here.
     */
    @POST("activate")
    Call<ActivateResponse> activate(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * Same header set and raw Map body as activate; only the path and the AuthorizeResponse type
     * differ.
     */
    @POST("authorize")
    Call<AuthorizeResponse> authorize(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into SetUpPinResponse.
     */
    @POST("setUpPin")
    Call<SetUpPinResponse> setUpPin(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into ReconciliationResponse.
     */
    @POST("getReconAlert")
    Call<ReconciliationResponse> getReconAlert(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into PartnerInfoResponse.
     */
    @POST("getPartnerInfo")
    Call<PartnerInfoResponse> getPartnerInfo(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into ARNListResponse.
     */
    @POST("getARNList")
    Call<ARNListResponse> getARNList(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * Profile is read with a Map body here and written with the typed UpdateProfile body of
     * updateProfile.
     */
    @POST("profile")
    Call<ProfileResponse> profile(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * A typed body: Gson writes the object's fields, and with the default Gson from
     * GsonConverterFactory.create() null fields are left out of the JSON rather than sent as null.
     */
    @POST("updateProfile")
    Call<UpdateProfileResponse> updateProfile(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body UpdateProfile body);

    /**
     * The reply is parsed into NomineeResponse.
     */
    @POST("getNominee")
    Call<NomineeResponse> getNominee(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into PortFolioResponse, a different class from the
     * PortfolioResponseFragment of portfolioClientDetails.
     */
    @POST("portfolio")
    Call<PortFolioResponse> portfolio(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * Shares AssetsListResponse with getAssetsListDeletedFolio, so a change to that class affects
     * both replies.
     */
    @POST("assetList")
    Call<AssetsListResponse> assetList(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * Unlike the other two asset-list calls, this reply has its own type,
     * AssetsListResponseZeroFolio.
     */
    @POST("getAssetsListZeroFolio")
    Call<AssetsListResponseZeroFolio> getAssetsListZeroFolio(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * Parsed into the same AssetsListResponse as assetList.
     */
    @POST("getAssetsListDeletedFolio")
    Call<AssetsListResponse> getAssetsListDeletedFolio(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * A typed AssetTransList body; the reply is parsed into AssetTransListRes.
     */
    @POST("transactionList")
    Call<AssetTransListRes> transactionList(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body AssetTransList body);

    /**
     * The reply is parsed into PortfolioResponseFragment.
     */
    @POST("portfolioClientDetails")
    Call<PortfolioResponseFragment> portfolioClientDetails(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * This call and getSchemeInvestorDataClient take Map bodies but parse into different types,
     * SchemeInvestorDataModel here and InvestorDetailDataResponse there.
     */
    @POST("getSchemeInvestorData")
    Call<SchemeInvestorDataModel> getSchemeInvestorData(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into InvestorDetailDataResponse.
     */
    @POST("getSchemeInvestorDataClient")
    Call<InvestorDetailDataResponse> getSchemeInvestorDataClient(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * A typed EmailAssetTrans body; the reply is parsed into EmailAssetTransRes.
     */
    @POST("clientReport")
    Call<EmailAssetTransRes> clientReport(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body EmailAssetTrans body);

    /**
     * The reply is parsed into KnowledgeBoxRes.
     */
    @POST("getKnowledgeBox")
    Call<KnowledgeBoxRes> getKnowledgeBox(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into RaiseInsightCount.
     */
    @POST("setInsightCount")
    Call<RaiseInsightCount> setInsightCount(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * Takes the same IINRequest body type as getIINList; the reply is parsed into
     * OFARecommendationList.
     */
    @POST("getMFCornerList")
    Call<OFARecommendationList> getMFCornerList(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body IINRequest body);

    /**
     * A typed MFCornerDetailRequest body; the reply is parsed into MFCornerDetail.
     */
    @POST("getMFCornerDetails")
    Call<MFCornerDetail> getMFCornerDetails(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body MFCornerDetailRequest body);

    /**
     * The reply is parsed into GoalResponse.
     */
    @POST("getGoalList")
    Call<GoalResponse> getGoalList(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into GoalDeleteResponse.
     */
    @POST("goalSavePriority")
    Call<GoalDeleteResponse> goalSavePriority(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into AssetsRes, distinct from the AssetsListResponse of assetList.
     */
    @POST("getAssetsList")
    Call<AssetsRes> getAssetsList(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The path is spelled getLiabilitesList and must match the server's path exactly.
     */
    @POST("getLiabilitesList")
    Call<LiabilityRes> getLiabilitesList(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * Shares InsuranceListResponse with saveAsset.
     */
    @POST("getInsuranceList")
    Call<InsuranceListResponse> getInsuranceList(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * A typed AssetRequest body; the reply is parsed into InsuranceListResponse, the same class as
     * getInsuranceList's.
     */
    @POST("saveAsset")
    Call<InsuranceListResponse> saveAsset(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body AssetRequest body);

    /**
     * The path deleleAsset is sent exactly as written; this call and deleteLiability both parse
     * into CompanyNameResponse.
     */
    @POST("deleleAsset")
    Call<CompanyNameResponse> deleleAsset(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into CompanyNameResponse, as for deleleAsset.
     */
    @POST("deleteLiability")
    Call<CompanyNameResponse> deleteLiability(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into NetworthTypeValue.
     */
    @POST("getNetworthTypeValues")
    Call<NetworthTypeValue> getNetworthTypeValues(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into FixedAssetTypeResponse.
     */
    @POST("getFixedAssetCategory")
    Call<FixedAssetTypeResponse> getFixedAssetCategory(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into ShareResponse.
     */
    @POST("getShareCategory")
    Call<ShareResponse> getShareCategory(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * This path and getAMCList differ only in letter case; HTTP paths are case-sensitive, so they
     * are two requests. Both parse into AmcListResponse, whose getOfferDocumentURL works on either
     * reply.
     */
    @POST("getAmcList")
    Call<AmcListResponse> getAmcList(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * Same body, headers and response type as getAmcList; only the path's case differs.
     */
    @POST("getAMCList")
    Call<AmcListResponse> getAMCList(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into AmcListBSEResponse, not AmcListResponse.
     */
    @POST("getAMCBSEList")
    Call<AmcListBSEResponse> getAMCBSEList(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * A typed IINRequest body; the reply is parsed into IINResponseModel.
     */
    @POST("getIINList")
    Call<IINResponseModel> getIINList(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body IINRequest body);

    /**
     * A typed ClientIINRequest body; the reply is parsed into ClientIINResponse.
     */
    @POST("getClientIINList")
    Call<ClientIINResponse> getClientIINList(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body ClientIINRequest body);

    /**
     * The reply is parsed into ClientUCCResponse.
     */
    @POST("getClientUCCList")
    Call<ClientUCCResponse> getClientUCCList(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into ResponseUccBankDetails.
     */
    @POST("getClientUCCBankDetails")
    Call<ResponseUccBankDetails> getClientUCCBankDetails(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into UmrnBankListResponse.
     */
    @POST("getClientUMRNBankDetails")
    Call<UmrnBankListResponse> getClientUMRNBankDetails(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * Two overloads post to the same getSchemeList path; Java picks one at compile time by the
     * body's static type. A TransactSchemeRequest gives TransactSchemeResponse, and a Map gives
     * SchemeResponseForAmc. A bare null argument matches both and does not compile.
     */
    @POST("getSchemeList")
    Call<TransactSchemeResponse> getSchemeList(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body TransactSchemeRequest body);

    /**
     * The Map overload of getSchemeList: same path, but the reply is parsed into
     * SchemeResponseForAmc.
     */
    @POST("getSchemeList")
    Call<SchemeResponseForAmc> getSchemeList(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * Takes a Map body yet parses into TransactSchemeResponse, the same type as the typed
     * getSchemeList overload.
     */
    @POST("getSchemeBSEList")
    Call<TransactSchemeResponse> getSchemeBSEList(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into ResetAttrValForDividendResponse.
     */
    @POST("getResetAtrValForDividend")
    Call<ResetAttrValForDividendResponse> getResetAtrValForDividend(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * No headers at all: Content-Type comes from the Gson converter as JSON, and no token or h3 to
     * h5 values are sent.
     */
    @POST("getBseSipFrequency")
    Call<GetBseSIPFrequency> getBseSipFrequency(@Body Map body);

    /**
     * The reply is parsed into SaveOnlineTransactionResponse.
     */
    @POST("saveOnlineTransactionBSE")
    Call<SaveOnlineTransactionResponse> saveOnlineTransactionBSE(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * A typed FreshPurchase body; the reply type NewPurchaseResponse is shared with
     * newNFOPurchase.
     */
    @POST("newPurchase")
    Call<NewPurchaseResponse> newPurchase(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body FreshPurchase body);

    /**
     * A typed GetSchemeName body; this call and getSchemeNameRedeemBSE both parse into
     * GetSchemeNameResponse.
     */
    @POST("getSchemeNameBSE")
    Call<GetSchemeNameResponse> getSchemeNameBSE(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body GetSchemeName body);

    /**
     * A typed FreshBsePurchase body; the reply is parsed into NewPurchaseBseResponse, distinct
     * from newPurchase's.
     */
    @POST("newPurchaseBSE")
    Call<NewPurchaseBseResponse> newPurchaseBSE(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body FreshBsePurchase body);

    /**
     * The reply is parsed into NfoAmcListResponse.
     */
    @POST("getNFOAMCList")
    Call<NfoAmcListResponse> getNFOAMCList(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into NfoSchemeListResponse.
     */
    @POST("getNFOSchemeList")
    Call<NfoSchemeListResponse> getNFOSchemeList(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into NfoFolioListResponse.
     */
    @POST("getNFOFolioList")
    Call<NfoFolioListResponse> getNFOFolioList(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * A typed NFONsePurchase body, parsed into the same NewPurchaseResponse as newPurchase.
     */
    @POST("newNFOPurchase")
    Call<NewPurchaseResponse> newNFOPurchase(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body NFONsePurchase body);

    /**
     * A typed NFOBsePurchase body; the reply is parsed into NFOBseResponse.
     */
    @POST("newNFOPurchaseBSE")
    Call<NFOBseResponse> newNFOPurchaseBSE(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body NFOBsePurchase body);

    /**
     * A typed PartnerRedeem body; the reply is parsed into PartnerRedeemResponse.
     */
    @POST("getPartnerRedeem")
    Call<PartnerRedeemResponse> getPartnerRedeem(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body PartnerRedeem body);

    /**
     * The request body is an object of the class SchemeNameRedeemResponse, which Gson writes like
     * any other body; the reply is parsed into GetSchemeNameResponse.
     */
    @POST("getSchemeNameRedeemBSE")
    Call<GetSchemeNameResponse> getSchemeNameRedeemBSE(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body SchemeNameRedeemResponse body);

    /**
     * A typed BSERedeemRequest body; switchToSchemeBSE also parses into BSERedeemResponse, so a
     * change to that class affects both.
     */
    @POST("getPartnerBSERedeem")
    Call<BSERedeemResponse> getPartnerBSERedeem(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body BSERedeemRequest body);

    /**
     * A typed SwitchProductCodeRequest body; the reply is parsed into SwitchProductCodeResponse.
     */
    @POST("getSchemeNameSwitchBSE")
    Call<SwitchProductCodeResponse> getSchemeNameSwitchBSE(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body SwitchProductCodeRequest body);

    /**
     * A typed SwitchToSchemeRequest body; the reply is parsed into SwitchToSchemeResponse.
     */
    @POST("switchToScheme")
    Call<SwitchToSchemeResponse> switchToScheme(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body SwitchToSchemeRequest body);

    /**
     * A typed BseSwitchRequest body, parsed into BSERedeemResponse like getPartnerBSERedeem.
     */
    @POST("switchToSchemeBSE")
    Call<BSERedeemResponse> switchToSchemeBSE(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body BseSwitchRequest body);

    /**
     * A typed TrxnStatusRequest body; the reply is parsed into TrxnStatusResponse.
     */
    @POST("getTransactionStatus")
    Call<TrxnStatusResponse> getTransactionStatus(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body TrxnStatusRequest body);

    /**
     * The reply is parsed into PartnerTransactionListResponse.
     */
    @POST("getPartnerTransactionList")
    Call<PartnerTransactionListResponse> getPartnerTransactionList(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into ResubmitTransactionResponse.
     */
    @POST("resubmitTransaction")
    Call<ResubmitTransactionResponse> resubmitTransaction(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * A typed ActionableActNow body; the reply is parsed into ActionableActNowResponse.
     */
    @POST("getActNowTrans")
    Call<ActionableActNowResponse> getActNowTrans(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body ActionableActNow body);

    /**
     * The reply type SipStpResponse comes from the model.response.APINotForSIP package and is a
     * different class from the SipStpRptResponse of getSipStpRpt.
     */
    @POST("getSipStpResponse")
    Call<SipStpResponse> getSipStpResponse(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into SipStpRptResponse.
     */
    @POST("getSipStpRpt")
    Call<SipStpRptResponse> getSipStpRpt(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * This call, getInbox and getReadNotifications all parse into InboxResponse, so one change to
     * that class affects all three.
     */
    @POST("getUnReadNotifications")
    Call<InboxResponse> getUnReadNotifications(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * Parsed into InboxResponse, like getUnReadNotifications.
     */
    @POST("getInbox")
    Call<InboxResponse> getInbox(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * Parsed into InboxResponse, like the other two inbox calls.
     */
    @POST("getReadNotifications")
    Call<InboxResponse> getReadNotifications(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into PushNotificationDetailResponse.
     */
    @POST("getPushNotificationDetails")
    Call<PushNotificationDetailResponse> getPushNotificationDetails(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into SetupPushNotifcationResponse.
     */
    @POST("setUpPushNotification")
    Call<SetupPushNotifcationResponse> setUpPushNotification(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into GetPushNotificationFlag.
     */
    @POST("getUpPushNotification")
    Call<GetPushNotificationFlag> getUpPushNotification(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into GetChatDetail.
     */
    @POST("getChatDetails")
    Call<GetChatDetail> getChatDetails(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into SendNotification.
     */
    @POST("sendNotification")
    Call<SendNotification> sendNotification(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);

    /**
     * The reply is parsed into DeleteAskMeChat.
     */
    @POST("deleteChatDetails")
    Call<DeleteAskMeChat> deleteChatDetails(@Header("Content-Type") String contentType, @Header("token") String token,
            @Header("h3") String h3, @Header("h4") String h4, @Header("h5") String h5, @Body Map body);
}
