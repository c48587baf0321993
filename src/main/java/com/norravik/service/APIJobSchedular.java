/*
 * Runs as an Android JobService that reads a request name from the job extras and starts one or
 * more asynchronous Retrofit calls to refresh data for the signed-in user. Each call builds its
 * body from the party id, contact id and session token held in the OFAApplication singleton, and
 * sends the same fixed header values. On a successful reply, the callback writes the result to
 * DatabaseManager, to OFAApplication setters or to OfaSharedPreferences, and some callbacks then
 * broadcast an "UpdateView" intent through the application's broadcast manager. Two calls chain
 * further requests: the portfolio reply leads to one asset-list request per person, and the MF
 * corner list leads to one detail request per product. Most onFailure handlers do nothing; the
 * partner info and partner transaction handlers pass the error and request URL to
 * Utils.addExceptionLog.
 */
package com.norravik.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.provider.Settings;

import com.github.mikephil.charting.animation.App;
import com.norravik.application.OFAApplication;
import com.norravik.application.OfaSharedPreferences;
import com.norravik.callback.ApiManager;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.request.ActionableActNow;
import com.norravik.model.request.AssetList;
import com.norravik.model.request.GoalPriority;
import com.norravik.model.request.IINRequest;
import com.norravik.model.request.MFCornerDetailRequest;
import com.norravik.model.response.ARNListResponse;
import com.norravik.model.response.ActionableActNowResponse;
import com.norravik.model.response.ActionableResponseListObject;
import com.norravik.model.response.AssetsListResponse;
import com.norravik.model.response.ChatDatumChatDatum;
import com.norravik.model.response.DBGetChatDetail;
import com.norravik.model.response.FamilyMemberPortfolioDatum;
import com.norravik.model.response.GetChatDetail;
import com.norravik.model.response.GetChatDetailResponseListObject;
import com.norravik.model.response.GoalDeleteResponse;
import com.norravik.model.response.GoalResponse;
import com.norravik.model.response.InboxResponse;
import com.norravik.model.response.InboxResponseListObject;
import com.norravik.model.response.MFCornerDetail;
import com.norravik.model.response.OFARecommendationList;
import com.norravik.model.response.PartnerInfoResponse;
import com.norravik.model.response.PartnerTransactionListResponse;
import com.norravik.model.response.PortFolioResponse;
import com.norravik.model.response.PortfolioResponseListObject;
import com.norravik.model.response.ProfileResponse;
import com.norravik.model.response.SetUpPinResponse;
import com.norravik.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every method reads the ids and token from OFAApplication.getInstance() at the moment it builds
 * its request. A value set by one callback, such as the party id written by the profile reply, is
 * therefore seen by requests built after that reply, but not by requests already enqueued.
 */
public class APIJobSchedular  extends JobService {


    /**
     * Key of the job extras entry that holds the request name. Whoever schedules this job must put
     * one of the API_ names below under this key.
     */
    public static final String REQUEST_STRING = "myRequest";
    public String requestString;

    /**
     * Request names that startRequest matches with equalsIgnoreCase, so "portfolio" and
     * "Portfolio" pick the same branch. A name that matches no branch sends nothing.
     */
    public static final String API_NOTIFICATION = "Notification";
    public static final String API_PORTFOLIO = "Portfolio";
    public static final String API_INBOX = "Inbox";
    public static final String API_CHAT= "Chat";
    public static final String API_ACT_NOW= "Act_now";
    public static final String API_PROFILE= "Profile";
    public static final String API_ARN = "ARN";
    public static final String API_MFCORNER = "mf_corner";
    public static final String API_GOAL = "GOAL";
    public static final String API_SAVEPRIORITY = "SavePriority";
    public static final String API_PARTNER_INFO = "Partner_Info";
    public static final String API_PARTNER_TRANSACTION_LIST = "PartnerTransactionList";
    public static final String API_KNOWLEDGEBOX = "Knowledgebox";

    /**
     * More request names. API_PARTNER_INFO_PROFILE, API_SETUPPIN and
     * API_SETUPPIN_PARTNER_INFO_PROFILE each start more than one call from a single job run.
     */
    public static final String API_COMPANYNAME = "CompanyName";
    public static final String API_SCHEME = "Scheme";
    public static final String API_PARTNER_INFO_PROFILE = "Partner_Info_Profile";
    public static final String API_SETUPPIN = "SetupPin";
    public static final String API_SETUPPIN_PARTNER_INFO_PROFILE = "SetupPin_Partner_Info_Profile";


    @Override
    public boolean onStartJob(JobParameters params) {
        // getExtras() is the bundle given when the job was built, and getString returns null when
        // REQUEST_STRING was never put there. startRequest then sends nothing, because it checks
        // for null before matching.
        startRequest(params.getExtras().getString(REQUEST_STRING));
        // Returning false tells the system that no work is still running for this job, so it is
        // treated as finished at once. The Retrofit calls enqueued by startRequest keep running on
        // their own callbacks and report nothing back to the job.
        return false;
    }

    /**
     * Sends the calls for one request name; ApiService runs the same on older Android versions.
     */
    public void startRequest(String requestString) {
        System.out.println("&&&&&&&&&&&&&&&&&In APIservice :-" + requestString);

        // With no network, no request is enqueued and nothing here retries. Because onStartJob
        // returns false, this run is over, so only a later schedule of the job tries again.
        if (Utils.isNetworkAvailable()) {

            // The null check comes before any equalsIgnoreCase call, because every branch test
            // calls a method on requestString itself.
            if(Utils.isNetworkAvailable() && requestString != null){
                // The branches are exclusive, so only the first matching name runs. Within a
                // branch the calls are enqueued in the order written, but their replies arrive in
                // whatever order the server answers.
                if(requestString.equalsIgnoreCase(API_NOTIFICATION)) {
                    apiCallNotificationsList();
                }
                else if(requestString.equalsIgnoreCase(API_PORTFOLIO)){
                    apiCallPortFolio();
                }
                else if(requestString.equalsIgnoreCase(API_INBOX)){
                    apiCallInboxList();
                }
                else if(requestString.equalsIgnoreCase(API_CHAT)){
                    apiGetChatDetails();
                }
                else if(requestString.equalsIgnoreCase(API_ACT_NOW)){
                    apiCallActNowList();
                }
                else if(requestString.equalsIgnoreCase(API_PROFILE)){
                    apiCallGetProfile();
                }
                else if(requestString.equalsIgnoreCase(API_GOAL)){
                    apiCallGetGoal();
                }else if(requestString.equalsIgnoreCase(API_MFCORNER)){
                    apiCallMFcornerList();
                }
                else if(requestString.equalsIgnoreCase(API_ARN)){
                    apiCallGetARNList();
                }
                else if(requestString.equalsIgnoreCase(API_SAVEPRIORITY)){
                }
                else if(requestString.equalsIgnoreCase(API_PARTNER_TRANSACTION_LIST)){
                    apiCallGetPartnerTransactionList();
                }
                else if(requestString.equalsIgnoreCase(API_PARTNER_INFO_PROFILE)){
                    // Partner info and profile go out together: both requests are enqueued before
                    // either reply comes back. Both read the party id as it stands now, and
                    // neither sees the data the other stores.
                    apiPartnerInfo();
                    apiCallGetProfile();
                }
                else if(requestString.equalsIgnoreCase(API_SETUPPIN)){

                    // The same stored "pin" value is sent as both pin and confirm pin. Any
                    // exception is printed and swallowed, so apiPartnerInfo below still runs. That
                    // includes a ClassCastException if the stored object is not a String, and any
                    // error from building or enqueueing the call.
                    try {
                        apiCallSetUpPin(OFAApplication.getInstance().getContactId(), (String) OfaSharedPreferences.getObject("pin"), (String) OfaSharedPreferences.getObject("pin"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Enqueued right after the PIN request, not after its reply, so the partner
                    // info request does not wait for the PIN to be set on the server.
                    apiPartnerInfo();
                }
                else if(requestString.equalsIgnoreCase(API_SETUPPIN_PARTNER_INFO_PROFILE)){

                    // Same steps as the API_SETUPPIN branch plus a profile refresh. All three
                    // requests are in flight at once, and each one reads the ids as they stand
                    // now.
                    try {
                        apiCallSetUpPin(OFAApplication.getInstance().getContactId(), (String) OfaSharedPreferences.getObject("pin"), (String) OfaSharedPreferences.getObject("pin"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    apiPartnerInfo();
                    apiCallGetProfile();
                }
            }
        }
    }

    /**
     * Posts the goal priority order for the current contact. The list goes into the body map as-is
     * under "goalList", so the request converter serialises each GoalPriority inside it.
     * startRequest never calls this method; callers invoke it directly on an instance.
     */
    public void adiCallSavePriority(ArrayList<GoalPriority> arrayList) {


        HashMap<String,Object> params = new HashMap<>();
        // Ids go in as strings through "" + value concatenation, as in every request map in this
        // class.
        params.put("contactId" ,""+ OFAApplication.getInstance().getContactId());
        params.put("goalList" ,arrayList);

        // The first five arguments are the content type, the session token and three fixed strings
        // that every call in this class repeats unchanged; only the last argument, the body,
        // differs from call to call.
        ApiManager.getApiInstance().goalSavePriority("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827",params).enqueue(new Callback<GoalDeleteResponse>() {
            @Override
            public void onResponse(Call<GoalDeleteResponse> call, Response<GoalDeleteResponse> response) {
                int statusCode = response.code();
                GoalDeleteResponse goalDeleteResponse = response.body();
            }

            @Override
            public void onFailure(Call<GoalDeleteResponse> call, Throwable t) {

            }
        });
    }



    /**
     * Fetches unread notifications with an empty lastSyncDateTime. The reply goes only to the
     * application singleton, through setUnreadNotificaitonCount and setNotificationData; nothing
     * is written to the database.
     */
    private void apiCallNotificationsList() {

        HashMap<String,Object> params = new HashMap<>();
        params.put("contactId" ,""+ OFAApplication.getInstance().getContactId());
        params.put("lastSyncDateTime" ,"");

        List<InboxResponseListObject> notificationInDBList = new ArrayList<>();
        notificationInDBList.clear();

        ApiManager.getApiInstance().getUnReadNotifications("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827",params).enqueue(new Callback<InboxResponse>() {
            @Override
            public void onResponse(Call<InboxResponse> call, Response<InboxResponse> response) {
                int statusCode = response.code();
                InboxResponse notificationResponse = response.body();
                // Three things must hold: HTTP 200, a non-null body, and a status equal to
                // "Success" in any case. For example, a reply with 3 items sets the count to 3,
                // stores the list and broadcasts. A reply with 0 items calls neither setter and
                // sends no broadcast.
                if(statusCode == 200 && notificationResponse != null && notificationResponse.getStatus() != null && notificationResponse.getStatus().equalsIgnoreCase("Success")) {
                    if (notificationResponse != null && notificationResponse.getResponseListObject() != null && notificationResponse.getResponseListObject().size()>0) {

                        List<InboxResponseListObject> responseList = notificationResponse.getResponseListObject();
                        if (responseList != null && responseList.size() > 0) {
                            OFAApplication.getInstance().setUnreadNotificaitonCount(responseList.size());
                            OFAApplication.getInstance().setNotificationData(responseList);

                            // Sent only after both setters have run, so a receiver that reads the
                            // singleton sees the new count and the new list together.
                            OFAApplication.getInstance().getBroadcastManager().sendBroadcast(new Intent("UpdateView"));

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<InboxResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Reads the bundled asset "getToken.json" as UTF-8 text, or returns null on an IOException.
     * The buffer is sized from available() and filled by a single read().
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("getToken.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // UnsupportedEncodingException is a subclass of IOException, so a decoding setup
            // failure also ends in the null return.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * Looks up the ARN list for the stored party id. Only the first entry is used: it is passed to
     * insertRmData, and its photo is saved under the preference key "adviserimage".
     */
    public void apiCallGetARNList() {

        HashMap<String,Object> params = new HashMap<>();
        params.put("partyId" ,""+OFAApplication.getInstance().getPartyId());

        ApiManager.getApiInstance().getARNList("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827",params).enqueue(new Callback<ARNListResponse>() {
            @Override
            public void onResponse(Call<ARNListResponse> call, Response<ARNListResponse> response) {
                int statusCode = response.code();
                ARNListResponse arnListResponse = response.body();
                // The whole condition must hold, including a non-empty list, before the block
                // below runs. That guarantees get(0) there always finds an element.
                if(statusCode == 200 && arnListResponse != null && arnListResponse.getStatus() != null && arnListResponse.getStatus().equalsIgnoreCase("success") && arnListResponse.getResponseListObject() != null && arnListResponse.getResponseListObject().size() > 0) {
                    {
                        List<ARNListResponse.ResponseListObject> listObjects = arnListResponse.getResponseListObject();
                        // Only listObjects.get(0) is stored; any later entries in the reply are
                        // dropped.
                        DatabaseManager.getInstance(App.getContext()).insertRmData(listObjects.get(0));
                        ARNListResponse.ResponseListObject ad = listObjects.get(0);
                        try {
                            // putObject has its own try, so a preference failure is printed
                            // without undoing the database insert above.
                            OfaSharedPreferences.putObject("adviserimage", listObjects.get(0).getPhoto());

                        }catch(Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ARNListResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Fetches the portfolio for the stored party and contact. On success it stores the response in
     * the database and in OFAApplication, broadcasts "UpdateView", and passes the same response to
     * apiCallFolio to fetch asset lists.
     */
    public void  apiCallPortFolio(){

        HashMap<String,Object> params = new HashMap<>();
        params.put("partyId" ,""+ OFAApplication.getInstance().getPartyId());
        params.put("contactId" ,""+ OFAApplication.getInstance().getContactId());

        ApiManager.getApiInstance().portfolio("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827",params).enqueue(new Callback<PortFolioResponse>() {

            @Override
            public void onResponse(Call<PortFolioResponse> call, Response<PortFolioResponse> response) {
                int statusCode = response.code();
                String jsonString = loadJSONFromAsset();
                PortFolioResponse portFolioResponse = response.body();
                // This check does not test the list size; apiCallFolio makes its own null and
                // empty checks before it reads anything.
                if(statusCode == 200 && portFolioResponse != null && portFolioResponse.getStatus() != null && portFolioResponse.getStatus().equalsIgnoreCase("Success") ) {
                    DatabaseManager.getInstance(App.getContext()).insertPortFolioData(portFolioResponse);
                    OFAApplication.getInstance().setPortFolioResponse(portFolioResponse);
                    OFAApplication.getInstance().getBroadcastManager().sendBroadcast(new Intent("UpdateView"));
                    // Runs after the broadcast, so "UpdateView" goes out before any asset-list
                    // request has even been sent, let alone answered.
                    apiCallFolio(portFolioResponse);
                }
            }

            @Override
            public void onFailure(Call<PortFolioResponse> call, Throwable t) {
            }
        });
    }


    /**
     * Builds one AssetList per person and sends one asset-list request for each. The first is the
     * first portfolio entry's own party and contact, followed by each family member listed on that
     * entry. For example, an entry with two family members gives three requests, all sent at once.
     */
    public void apiCallFolio(PortFolioResponse folioResponse){

        // Nothing is sent when the response or its list is null or empty. Only get(0) is used, so
        // any further portfolio entries add no requests.
        if(folioResponse!=null && folioResponse.getResponseListObject()!=null && folioResponse.getResponseListObject().size()>0) {
            PortfolioResponseListObject listObject = folioResponse.getResponseListObject().get(0);
            final ArrayList<AssetList> assetInputs = new ArrayList<>();
            assetInputs.add(new AssetList("" + listObject.getPartyId(), "" + listObject.getContactId(), ""));

            if (folioResponse.getResponseListObject().get(0).getFamilyMemberPortfolioData() != null && folioResponse.getResponseListObject().get(0).getFamilyMemberPortfolioData().size() > 0) {

                for (FamilyMemberPortfolioDatum datum : folioResponse.getResponseListObject().get(0).getFamilyMemberPortfolioData()) {
                    assetInputs.add(new AssetList("" + datum.getPartyId(), "" + datum.getContactId(), ""));
                }
            }

            // assetInput is final, so each callback keeps the pair it was sent for. The reply is
            // stored against that pair, not against the ids in OFAApplication.
            for (final AssetList assetInput : assetInputs) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("partyId", "" + assetInput.getPartyId());
                params.put("contactId", "" + assetInput.getContactId());
                // The "" + prefix turns each value into a string, so a null field would go out as
                // the text "null".
                params.put("lastSyncDateTime", "" + assetInput.getLastSyncDateTime());

                ApiManager.getApiInstance().assetList("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", params).enqueue(new Callback<AssetsListResponse>() {
                    @Override
                    public void onResponse(Call<AssetsListResponse> call, Response<AssetsListResponse> response) {
                        int statusCode = response.code();
                        AssetsListResponse assetsListResponse = response.body();
                        if (statusCode == 200 && assetsListResponse != null && assetsListResponse.getStatus() != null && assetsListResponse.getStatus().equalsIgnoreCase("Success")) {
                            if (assetsListResponse != null && assetsListResponse.getResponseListObject() != null && assetsListResponse.getResponseListObject().size() > 0) {

                                // Integer.parseInt turns the string ids back into ints for the
                                // insert; for example, "1024" becomes 1024. A value that is not a
                                // number, such as "null", throws NumberFormatException inside the
                                // callback, and nothing is stored.
                                DatabaseManager.getInstance(App.getContext()).insertAssetListData(assetsListResponse, Integer.parseInt(assetInput.getContactId()), Integer.parseInt(assetInput.getPartyId()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AssetsListResponse> call, Throwable t) {
                    }
                });
            }
        }
    }


    /**
     * Fetches the inbox, sending the contact id under the key "notifyPartyID". A non-empty list is
     * written with insertInboxListData1. No broadcast follows, unlike the notification call.
     */
    private void apiCallInboxList() {

        HashMap<String,Object> params = new HashMap<>();
        params.put("notifyPartyID" ,""+OFAApplication.getInstance().getContactId());

        ApiManager.getApiInstance().getInbox("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827",params).enqueue(new Callback<InboxResponse>() {
            @Override
            public void onResponse(Call<InboxResponse> call, Response<InboxResponse> response) {
                int statusCode = response.code();
                InboxResponse inboxResponse = response.body();
                if(statusCode == 200 && inboxResponse != null && inboxResponse.getStatus() != null && inboxResponse.getStatus().equalsIgnoreCase("Success")) {
                    if (inboxResponse != null && inboxResponse.getResponseListObject() != null && inboxResponse.getResponseListObject().size()>0) {

                        List<InboxResponseListObject> inboxList = inboxResponse.getResponseListObject();
                        DatabaseManager.getInstance(App.getContext()).insertInboxListData1(inboxList);

                    }
                }
            }

            @Override
            public void onFailure(Call<InboxResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Reads the largest comment id already in the local chat table and sends it as
     * notificationCommentID. For example, a stored maximum of 57 goes out as "57". The reply's
     * comments are flattened into rows and stored in one batch.
     */
    public void apiGetChatDetails() {

        // Read on the calling thread before the request is built, so the id sent is the one stored
        // at the moment the method is called.
        final int maxCommentId = DatabaseManager.getInstance(App.getContext()).getMaxCommentIdFromChatDetail();

        HashMap<String,Object> params = new HashMap<>();
        params.put("contactId" ,""+ OFAApplication.getInstance().getContactId());
        params.put("notificationCommentID" ,""+ maxCommentId);

        ApiManager.getApiInstance().getChatDetails("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827",params).enqueue(new Callback<GetChatDetail>() {
            @Override
            public void onResponse(Call<GetChatDetail> call, Response<GetChatDetail> response) {
                int statusCode = response.code();
                GetChatDetail getChatDetailResponse = response.body();
                if(statusCode == 200 && getChatDetailResponse!= null && getChatDetailResponse.getStatus() != null && getChatDetailResponse.getStatus().equalsIgnoreCase("Success") ) {
                    if(getChatDetailResponse.getResponseListObject()!= null && getChatDetailResponse.getResponseListObject().size()>0) {
                        // QueryId is taken from the first response object only and saved under
                        // "QUERYID". Every row, including the comments of later objects, is tagged
                        // with that first id.
                        int QueryId = 0;
                        ArrayList<DBGetChatDetail> chatDetailsArrayList = new ArrayList<>();

                        for (int i = 0; i < getChatDetailResponse.getResponseListObject().size(); i++) {
                            if(i == 0){
                               QueryId = getChatDetailResponse.getResponseListObject().get(i).getQueryId();
                                try {
                                    OfaSharedPreferences.putObject("QUERYID",QueryId);
                                }catch(Exception ex){
                                    ex.printStackTrace();
                                }
                            }

                            // The inner loop turns each object's chat data into rows. It needs
                            // getChatData() to be non-null, and it needs a non-null owner type for
                            // the toString() call.
                            for(int j = 0; j < getChatDetailResponse.getResponseListObject().get(i).getChatData().size(); j++) {
                                String commentBy = getChatDetailResponse.getResponseListObject().get(i).getChatData().get(j).getOwnerrphoto();
                                String commentText = getChatDetailResponse.getResponseListObject().get(i).getChatData().get(j).getCommentText();
                                String commentType = getChatDetailResponse.getResponseListObject().get(i).getChatData().get(j).getNotificationOwnerType().toString();
                                String commentDateTime = getChatDetailResponse.getResponseListObject().get(i).getChatData().get(j).getCommentDateTime();
                                Integer commentId = getChatDetailResponse.getResponseListObject().get(i).getChatData().get(j).getNotificationCommentID();

                                // Arguments follow the DBGetChatDetail constructor order: 0, the
                                // query id, text, type, date-time, then the owner photo passed as
                                // commentBy, and finally the comment id. The comment id is unboxed
                                // here, so a null value throws NullPointerException.
                                DBGetChatDetail dbGetChatDetail = new DBGetChatDetail(0, QueryId, commentText, commentType, commentDateTime, commentBy, commentId.intValue());
                                chatDetailsArrayList.add(dbGetChatDetail);
                            }
                        }
                        // All rows from all objects are written in one insertChatDetail call,
                        // after both loops have finished.
                        DatabaseManager.getInstance(App.getContext()).insertChatDetail(chatDetailsArrayList);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetChatDetail> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches act-now transactions. It uses a typed ActionableActNow body instead of a map, with
     * an empty sync time and "0" as the number of days.
     */
    public void apiCallActNowList() {

        ActionableActNow actionableActNow = new ActionableActNow();
        actionableActNow.setContactId(""+OFAApplication.getInstance().getContactId());
        actionableActNow.setLastSyncDateTime("");
        actionableActNow.setNoofDays("0");

        ApiManager.getApiInstance().getActNowTrans("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827",actionableActNow).enqueue(new Callback<ActionableActNowResponse>() {
            @Override
            public void onResponse(Call<ActionableActNowResponse> call, Response<ActionableActNowResponse> response) {
                int statusCode = response.code();
                ActionableActNowResponse actionableActNowResponse = response.body();
                // This test is looser than in most calls here. A non-null body passes on HTTP 200
                // whatever its status; on any other code it passes only if getStatus() equals
                // "Success" in any case.
                if(actionableActNowResponse != null && (statusCode == 200 || actionableActNowResponse.getStatus().equalsIgnoreCase("Success"))) {
                    if (actionableActNowResponse != null && actionableActNowResponse.getResponseListObject() != null && actionableActNowResponse.getResponseListObject().size()>0) {
                        List<ActionableResponseListObject> listActNows = actionableActNowResponse.getResponseListObject();
                        if (listActNows != null && listActNows.size() > 0) {
                            DatabaseManager.getInstance(App.getContext()).insertTrxnListDataList(listActNows);

                        }
                        // The broadcast sits inside the non-empty check, so an empty list sends no
                        // "UpdateView".
                        OFAApplication.getInstance().getBroadcastManager().sendBroadcast(new Intent("UpdateView"));
                    }
                }
            }

            @Override
            public void onFailure(Call<ActionableActNowResponse> call, Throwable t) {
            }
        });
    }


    /**
     * Checks the network again and returns without sending when there is none. On success it
     * stores the whole profile, copies the first entry's details into OFAApplication, builds the
     * display name, and records one name per contact id from every entry.
     */
    private void apiCallGetProfile() {
        if (Utils.isNetworkAvailable()) {

            HashMap<String,Object> params = new HashMap<>();
            params.put("partyId" ,""+OFAApplication.getInstance().getPartyId());
            params.put("contactId" ,""+OFAApplication.getInstance().getContactId());
            params.put("lastSyncDateTime" ,"");

            ApiManager.getApiInstance().profile("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827",params).enqueue(new Callback<ProfileResponse>() {
                @Override
                public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                    int statusCode = response.code();
                    ProfileResponse profileResponse = response.body();
                    // insertProfileData runs on every successful reply, even one whose list turns
                    // out to be empty below.
                    if(statusCode == 200 && profileResponse != null && profileResponse.getStatus() != null && profileResponse.getStatus().equalsIgnoreCase("Success") && profileResponse != null) {
                        DatabaseManager.getInstance(App.getContext()).insertProfileData(profileResponse);
                        List<ProfileResponse.ResponseListObjectBean> responseListObject = profileResponse.getResponseListObject();
                        if (responseListObject != null && responseListObject.size() > 0) {

                            String userFullname = "" ;

                            // Replaces the party id that later requests read, so calls built after
                            // this reply use the party id from the profile.
                            OFAApplication.getInstance().setPartyId(responseListObject.get(0).getPartyId());
                            OFAApplication.getInstance().setStrEmailId(responseListObject.get(0).getEmail());
                            OFAApplication.getInstance().setContactHasIin(responseListObject.get(0).isIin());
                            OFAApplication.getInstance().setContactHasUcc(responseListObject.get(0).isUcc());
                            // Each comma-separated value is passed to Utils.splietString with ","
                            // as the separator. The default engine on the next line is stored as
                            // the raw string, without splitting.
                            OFAApplication.getInstance().setClientAllowedTxnAccess(Utils.splietString(responseListObject.get(0).getAllowedTxnAccess(),","));
                            OFAApplication.getInstance().setClientAllowedPlatformEngin(Utils.splietString(responseListObject.get(0).getAllowedPlatform(),","));
                            OFAApplication.getInstance().setClientDefaultEngin(responseListObject.get(0).getDefaultTxnEngine());
                            // With salutation "Mr", first name "X" and last name "Y", the result
                            // is "Mr. X Y". A null or empty first name gives "Mr. Y". A salutation
                            // made only of spaces counts as missing, because of trim().
                            if (responseListObject.get(0).getSalutation() != null && responseListObject.get(0).getSalutation().trim().length() > 0) {
                                if (responseListObject.get(0).getFirstName() == null
                                        || responseListObject.get(0).getFirstName().equalsIgnoreCase("")) {
                                    userFullname = responseListObject.get(0).getSalutation() + ". " + responseListObject.get(0).getLastName();
                                } else {
                                    userFullname = responseListObject.get(0).getSalutation() + ". " + responseListObject.get(0).getFirstName() + " " + responseListObject.get(0).getLastName();
                                }
                            } else {
                                // Without a salutation the name is "X Y", or just the last name
                                // when the first name is null or empty.
                                if (responseListObject.get(0).getFirstName() == null || responseListObject.get(0).getFirstName().equalsIgnoreCase("")) {
                                    userFullname = responseListObject.get(0).getLastName();
                                } else {
                                    userFullname = responseListObject.get(0).getFirstName() + " " + responseListObject.get(0).getLastName();
                                }
                            }
                            OFAApplication.getInstance().setStrUserName(userFullname);
                            System.out.println("Inside APIJobSchedular:- "+userFullname);

                            // Visits every entry, the first included. With a salutation, the name
                            // is salutation plus last name only, such as "Mr. Y", even when a
                            // first name exists. setNameWithSalutation is called on each pass, so
                            // it ends with the last entry's name. The map holds one name per
                            // contact id, and a later entry with the same id replaces the earlier
                            // one.
                            for (ProfileResponse.ResponseListObjectBean response1 : responseListObject) {

                                if (response1.getSalutation() != null && response1.getSalutation().trim().length() > 0) {
                                    String name = response1.getSalutation() + ". " + response1.getLastName();
                                    OFAApplication.getInstance().setNameWithSalutation(name);
                                    OFAApplication.getInstance().getMemberNameHashMap().put(response1.getContactId(), name);
                                } else {
                                    if (response1.getFirstName() == null || response1.getFirstName().equalsIgnoreCase("")) {
                                        String name = response1.getLastName();
                                        OFAApplication.getInstance().setNameWithSalutation(name);
                                        OFAApplication.getInstance().getMemberNameHashMap().put(response1.getContactId(), name);
                                    } else {
                                        String name = response1.getFirstName() + " " + response1.getLastName();
                                        OFAApplication.getInstance().setNameWithSalutation(name);
                                        OFAApplication.getInstance().getMemberNameHashMap().put(response1.getContactId(), name);
                                    }
                                }
                            }

                            // Runs after the in-memory fields are set. username is read back from
                            // OFAApplication, so it matches the name built above.
                            try {

                                OfaSharedPreferences.putObject("emailId", responseListObject.get(0).getEmail());
                                OfaSharedPreferences.putObject("username", OFAApplication.getInstance().getStrUserName());
                                OfaSharedPreferences.putObject("userimage", responseListObject.get(0).getClientPhoto());
                            }catch(Exception ex){
                                ex.printStackTrace();
                            }


                        }
                    }
                }

                @Override
                public void onFailure(Call<ProfileResponse> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Fetches the MF corner list with an empty sync time and stores it. Then, for each entry, it
     * enqueues apiCallMFcornerDetail with that entry's product id, so a list of N entries leads to
     * N detail requests.
     */
    private void apiCallMFcornerList() {
        try {
            IINRequest iinRequest = new IINRequest();
            iinRequest.setContactId("" + OFAApplication.getInstance().getContactId());
            iinRequest.setLastSyncDateTime("");
            ApiManager.getApiInstance().getMFCornerList("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", iinRequest).enqueue(new Callback<OFARecommendationList>() {
                @Override
                public void onResponse(Call<OFARecommendationList> call, Response<OFARecommendationList> response) {
                    int statusCode = response.code();
                    OFARecommendationList listResponse = response.body();
                    if (statusCode == 200 && listResponse != null && listResponse.getStatus() != null && listResponse.getStatus().equalsIgnoreCase("Success")) {
                        {

                            DatabaseManager.getInstance(App.getContext()).insertMFCornerData(listResponse);
                            if (listResponse.getResponseListObject() != null && listResponse.getResponseListObject().size() > 0) {
                                for(OFARecommendationList.ResponseListObjectBean bean: listResponse.getResponseListObject()) {
                                    apiCallMFcornerDetail(bean.getProductId());
                                }
                            }

                        }
                    }

                    // Sits outside the status check, so "UpdateView" is sent on every HTTP reply,
                    // error codes included, but not from onFailure.
                    OFAApplication.getInstance().getBroadcastManager().sendBroadcast(new Intent("UpdateView"));
                }

                @Override
                public void onFailure(Call<OFARecommendationList> call, Throwable t) {
                }
            });
        }catch (Exception ex){
            // The try covers only building and enqueueing the request. Exceptions thrown later
            // inside the callbacks are not caught here.
            ex.printStackTrace();
        }
    }

    /**
     * productId is sent as a string and also passed as the key to insertMFCornerDetailData. Each
     * stored detail is therefore tied to the product it was requested for. The anonymous callback
     * can read the parameter because it is never reassigned.
     */
    private void apiCallMFcornerDetail(int productId) {

        MFCornerDetailRequest request = new MFCornerDetailRequest();
        request.setproductId(""+productId);
        request.setContactId(""+OFAApplication.getInstance().getContactId());
        ApiManager.getApiInstance().getMFCornerDetails("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", request).enqueue(new Callback<MFCornerDetail>() {
            @Override
            public void onResponse(Call<MFCornerDetail> call, Response<MFCornerDetail> response) {
                // The detail is stored only when the code is 200 and the body's status equals
                // "success" in any case.
                if(response.code() == 200 && response != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")){
                     {
                         MFCornerDetail mfCornerBean = response.body();
                         DatabaseManager.getInstance(App.getContext()).insertMFCornerDetailData(mfCornerBean, ""+productId);
                    }
                }
            }


            @Override
            public void onFailure(Call<MFCornerDetail> call, Throwable t) {

            }
        });
    }



    /**
     * Fetches the goal list for the contact and writes a non-empty list with
     * insertGoalDataList(goalList, true). No broadcast follows.
     */
    public void apiCallGetGoal() {

        HashMap<String,Object> params = new HashMap<>();
        params.put("contactId" , ""+OFAApplication.getInstance().getContactId());

        ApiManager.getApiInstance().getGoalList("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827",params).enqueue(new Callback<GoalResponse>() {
            @Override
            public void onResponse(Call<GoalResponse> call, Response<GoalResponse> response) {
                int statusCode = response.code();
                GoalResponse goalResponse = response.body();
                // Same rule as in apiCallActNowList: with a non-null body, HTTP 200 alone is
                // enough, and on other codes the status must equal "Success".
                if(goalResponse != null && (statusCode == 200 || goalResponse.getStatus().equalsIgnoreCase("Success"))) {
                    if (goalResponse != null && goalResponse.getResponseListObject() != null && goalResponse.getResponseListObject().size()>0) {

                        List<GoalResponse.ResponseListObject> goalList = goalResponse.getResponseListObject();
                        if (goalList != null && goalList.size() > 0) {
                            DatabaseManager.getInstance(App.getContext()).insertGoalDataList(goalList,true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GoalResponse> call, Throwable t) {

            }
        });
    }


    /**
     * Requests partner transactions for the stored party. Contact, page size, page number and sync
     * time are all sent empty, and bseFlag is "1". A successful reply is stored whole with
     * insertPartnerTransactionListData.
     */
    public void apiCallGetPartnerTransactionList(){

        HashMap<String,Object> params = new HashMap<>();
        params.put("partyId" , ""+OFAApplication.getInstance().getPartyId());
        params.put("contactId" , "");
        params.put("pageSize" , "");
        params.put("pageNo" , "");
        params.put("lastSyncDateTime" , "");
        params.put("bseFlag" , "1");


        ApiManager.getApiInstance().getPartnerTransactionList("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827",params).enqueue(new Callback<PartnerTransactionListResponse>() {
            @Override
            public void onResponse(Call<PartnerTransactionListResponse> call, Response<PartnerTransactionListResponse> response) {
                int statusCode = response.code();
                PartnerTransactionListResponse partnerTransactionListResponse = response.body();
                if(statusCode == 200 && partnerTransactionListResponse != null && partnerTransactionListResponse.getStatus()!= null && response.body().getStatus().equalsIgnoreCase("success")){

                    partnerTransactionListResponse.getResponseListObject();
                    DatabaseManager.getInstance(App.getContext()).insertPartnerTransactionListData(partnerTransactionListResponse);
                }
            }

            @Override
            public void onFailure(Call<PartnerTransactionListResponse> call, Throwable t) {
                // Logs the failure under the tag "ApiServices", together with the URL read from
                // call.request().
                Utils.addExceptionLog("ApiServices", t, call.request().url().toString());

            }
        });
    }

    /**
     * Fetches partner info for the stored party and stores the whole response. It then copies the
     * first entry's EUIN, role id, ARN, split engine, access and platform lists, and factsheet
     * settings into OFAApplication.
     */
    public void apiPartnerInfo(){

        HashMap<String,Object> params = new HashMap<>();
        params.put("partyId" , ""+OFAApplication.getInstance().getPartyId());

        ApiManager.getApiInstance().getPartnerInfo("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827",params).enqueue(new Callback<PartnerInfoResponse>() {
            @Override
            public void onResponse(Call<PartnerInfoResponse> call, Response<PartnerInfoResponse> response) {
                int statusCode = response.code();
                PartnerInfoResponse partnerInfoResponse = response.body();
                // insertPartnerInfo runs on every successful reply. The setters below run only
                // when the list is non-empty, so an empty list leaves the singleton's earlier
                // values in place.
                if(statusCode == 200 && partnerInfoResponse != null && partnerInfoResponse.getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")){

                    DatabaseManager.getInstance(App.getContext()).insertPartnerInfo(partnerInfoResponse);
                    if (partnerInfoResponse.getResponseListObject() != null && partnerInfoResponse.getResponseListObject().size() > 0) {

                    OFAApplication.getInstance().setStrEuinNo(partnerInfoResponse.getResponseListObject().get(0).getEuin());
                    System.out.println("AllowedRoleId(Job) - "+partnerInfoResponse.getResponseListObject().get(0).getRoleId());
                    // The default engine, transaction access and allowed platform values are each
                    // split on "," before they are stored.
                    OFAApplication.getInstance().setDefaultEngin(Utils.splietString(partnerInfoResponse.getResponseListObject().get(0).getDefaultTxnEngine(),","));
                    OFAApplication.getInstance().setAllowedTxnAccess(Utils.splietString(partnerInfoResponse.getResponseListObject().get(0).getTrxnAccess(),","));
                    OFAApplication.getInstance().setAllowedPlatformEngin(Utils.splietString(partnerInfoResponse.getResponseListObject().get(0).getAllowedPlatform(),","));
                    OFAApplication.getInstance().setAllowedRoleId(partnerInfoResponse.getResponseListObject().get(0).getRoleId());
                    OFAApplication.getInstance().setStrEuinNo(partnerInfoResponse.getResponseListObject().get(0).getEuin());
                    OFAApplication.getInstance().setStrArn(partnerInfoResponse.getResponseListObject().get(0).getArn());
                    OFAApplication.getInstance().setFactSheetSchemSetting(partnerInfoResponse.getResponseListObject().get(0).getSchemeStatus());
                    OFAApplication.getInstance().setFactsheetInvestmentSetting(partnerInfoResponse.getResponseListObject().get(0).getInvestorStatus());
                    }


                }
            }

            @Override
            public void onFailure(Call<PartnerInfoResponse> call, Throwable t) {
                Utils.addExceptionLog("ApiServices", t, call.request().url().toString());

            }
        });
    }
    /**
     * Parameter order is (contactId, confirmPin, pin), and each goes into the map under its own
     * key. The device's Settings.Secure.ANDROID_ID is added as deviceId.
     */
    public void apiCallSetUpPin(Integer contactId, String confirmPin, String pin) {


        HashMap<String,Object> params = new HashMap<>();
        params.put("contactId" ,""+contactId);
        params.put("pin" , pin);
        params.put("confirmPin" , confirmPin);
        // ANDROID_ID is read through the content resolver of App.getContext() each time this
        // method runs.
        params.put("deviceId" , Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));

        ApiManager.getApiInstance().setUpPin("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", params).enqueue(new Callback<SetUpPinResponse>() {
            @Override
            public void onResponse(Call<SetUpPinResponse> call, Response<SetUpPinResponse> response) {
                int statusCode = response.code();
                SetUpPinResponse setUpPinResponse = response.body();
                if(statusCode == 200 && setUpPinResponse != null && setUpPinResponse.getStatus()!= null && setUpPinResponse.getStatus().equalsIgnoreCase("Success")) {
                } else {
                    System.out.println("");
                }
            }

            @Override
            public void onFailure(Call<SetUpPinResponse> call, Throwable t) {
                if(call.isCanceled()){

                }else{

                }

            }
        });

    }

    /**
     * Returning false asks the system not to reschedule this job if it is stopped early.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
