/*
 * Robolectric tests of the APIJobSchedular job service, one for each kind of background request. A
 * job reaches onStartJob in one of two ways: a screen is driven until it schedules one and the
 * pending job with id 1 is taken from JobScheduler (runPendingJob), or the extras naming the kind
 * are built by hand (run). Either way, start builds a fresh service and expects onStartJob to
 * return false. waitForReplies then holds until the Retrofit client's OkHttp dispatcher has no
 * running call and the main looper is idle, and only then are DatabaseManager, OFAApplication and
 * OfaSharedPreferences read.
 */
package com.norravik.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.PersistableBundle;
import android.widget.EditText;

import com.github.mikephil.charting.animation.App;
import com.google.gson.Gson;
import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.activity.EnterPinActivity;
import com.norravik.activity.MainActivity;
import com.norravik.activity.SelectArnActivity;
import com.norravik.activity.SetUpPinActivity;
import com.norravik.application.OFAApplication;
import com.norravik.application.OfaSharedPreferences;
import com.norravik.callback.ApiManager;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.request.FreshBsePurchase;
import com.norravik.model.response.AuthorizeResponse;
import com.norravik.model.response.InboxResponseListObject;
import com.norravik.model.response.DBGetChatDetail;
import com.norravik.model.response.PartnerTransactionListResponse;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** The background sync: each kind of job, scheduled as the screens schedule it, run as Android runs a pending job. */
public class APIJobSchedularTest extends AppTestCase {
    /**
     * Set before each test from the singletons, so the assertions read the same application object
     * and database that the job writes to.
     */
    private OFAApplication app;
    private DatabaseManager db;

    @Before
    public void session() {
        app = OFAApplication.getInstance();
        db = DatabaseManager.getInstance(App.getContext());
    }

    @Test
    public void choosingTheAdvisorLoadsPartnerRightsAndProfile() throws Exception {
        // Gson accepts this relaxed JSON (unquoted names, single quotes) because fromJson parses
        // leniently; it gives one advisor link for party 1001 and contact 2001.
        AuthorizeResponse authorized = new Gson().fromJson("{status:'Success',responseListObject:[{partnerName:'Menon Wealth Advisors',"
                + "clientName:'Priya Sharma',salutation:'Mrs',mobileNo:'9876543210',emailId:'priya.sharma@mail.example',partyId:1001,contactId:2001}]}",
                AuthorizeResponse.class);
        Intent intent = new Intent(App.getContext(), SelectArnActivity.class).putExtra("ARNList", authorized);
        SelectArnActivity screen = Robolectric.buildActivity(SelectArnActivity.class, intent).setup().get();
        // With that single link, submitting goes on to the PIN set-up screen, as the next
        // assertion checks, and leaves the profile job pending.
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals(SetUpPinActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Fails if the click scheduled another kind of job; with no pending job, getPendingJob
        // gives null and runPendingJob throws a NullPointerException.
        runPendingJob("Partner_Info_Profile");
        waitForReplies();
        assertEquals("ARN-104512", app.getStrArn());
        assertEquals("E204518", app.getStrEuinNo());
        assertEquals("332", app.getAllowedRoleId());
        assertEquals(List.of("216001", "216002"), app.getAllowedPlatformEngin());
        assertEquals(1, app.getFactSheetSchemSetting());
        assertEquals("Mrs. Priya Sharma", app.getStrUserName());
        assertEquals("Mr. Sharma", app.getMemberNameHashMap().get(2002));
        assertEquals("client/2001.png", OfaSharedPreferences.getObject("userimage"));
    }

    @Test
    public void unlockingOnAColdStartReSendsThePinAndLoadsPartnerRights() throws Exception {
        signIn();
        EnterPinActivity lock = Robolectric.buildActivity(EnterPinActivity.class).setup().get();
        ((EditText) lock.findViewById(R.id.edtEnterPin)).setText("1234");
        lock.findViewById(R.id.btnUnlock).performClick();
        // The lock screen finishing is the sign that the PIN was accepted; only then is the
        // SetupPin job expected to be pending.
        waitFor(lock::isFinishing);

        runPendingJob("SetupPin");
        waitForReplies();
        assertEquals(List.of("22500002", "22500009", "22500013", "22500015"), app.getAllowedTxnAccess());
        assertEquals("ARN-104512", app.getStrArn());
    }

    @Test
    public void theSetupPinPartnerInfoAndProfileJobStoresPartnerInfoAndProfile() throws Exception {
        signIn();
        // Runs the kind named by the class constant instead of driving a screen; the job's partner
        // info lands in the database and the user name in OFAApplication.
        run(APIJobSchedular.API_SETUPPIN_PARTNER_INFO_PROFILE);
        waitForReplies();
        assertEquals("ARN-104512", db.getPartnerInfo().getResponseListObject().get(0).getArn());
        assertEquals("Mrs. Priya Sharma", app.getStrUserName());
    }

    @Test
    public void theDashboardSchedulesThePortfolioWithEveryMembersFolios() throws Exception {
        signIn();
        // Opening the dashboard schedules the Portfolio job under id 1. Its own loads are drained
        // first, so nothing still in flight refills the tables that are about to be emptied.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitForReplies();
        // With both tables empty, any row found after the job can only come from its run.
        db.getWritableDatabase().execSQL("delete from portfolio_master");
        db.getWritableDatabase().execSQL("delete from assetlist");

        runPendingJob("Portfolio");
        waitForReplies();
        assertEquals(2001, (int) db.getPortfolioData().getResponseListObject().get(0).getContactId());
        // Folios of both members, 2001 and 2002, under party 1001: the job covers every member,
        // not just the signed-in contact.
        assertEquals("HZ1020304050", db.getAssetListData(2001, 1001).getResponseListObject().get(0).getFolioNo());
        assertEquals("SF5544332211", db.getAssetListData(2002, 1001).getResponseListObject().get(0).getFolioNo());
    }

    @Test
    public void aPlacedOrderReachesThePartnerListAndTheActNowList() throws Exception {
        signIn();
        FreshBsePurchase order = new FreshBsePurchase("2001", "1001", "PS2001", "8001", "3001", "3001", "P", "LUMPSUM", "ARN-104512", "E204518",
                Collections.singletonList(new FreshBsePurchase.UUCProductDataListBean("401", "", "", null, "6000", "", "HZBCGR", "501", null, null,
                        "NEW", null, "FRESH", "N")), null, null, null);
        // The order goes straight through the API, outside any job; the returned register id is
        // what ties it to the rows that the two jobs store.
        int placed = ApiManager.getApiInstance().newPurchaseBSE("application/json", null, "31010", "00:0a:95:9d:68:16", "27827", order)
                .execute().body().getResponseObject();

        run("PartnerTransactionList");
        run("Act_now");
        waitForReplies();
        // findFirst().get() throws NoSuchElementException when the partner list lacks the placed
        // order, which fails the test.
        PartnerTransactionListResponse.ResponseListObjectBean line = db.getPartnerTransactionListData().getResponseListObject().stream()
                .filter(t -> t.getOnlineTrxnRegisterId() == placed).findFirst().get();
        assertEquals(501, line.getProductId());
        // The Act Now entry is matched to the order through the child register id that the
        // partner-list line carries.
        assertTrue(db.getActNowDetail(new ArrayList<>()).stream().anyMatch(a -> a.getGetActNowResponseListObject().getOnlineChildTrxnRegisterId()
                == line.getOnlineChildTrxnRegisterId()));
    }

    @Test
    public void notificationsInboxAndChatAreStored() throws Exception {
        signIn();
        run("Notification");
        run("Inbox");
        run("Chat");
        waitForReplies();
        // The unread count equals the number of notifications held, so each freshly loaded one
        // counts as unread.
        assertEquals(app.getNotificationData().size(), app.getUnreadNotificaitonCount());
        List<DBGetChatDetail> chat = db.getChatDetail();
        assertEquals("Hello Priya, write to me here whenever you have a question.", chat.get(0).getMessage());
        // The last message in the stored chat carries the same query id as the one kept in
        // preferences.
        assertEquals(OfaSharedPreferences.getObject("QUERYID"), chat.get(chat.size() - 1).getQueryId());
        List<String> inbox = db.getInboxDetail().stream().map(n -> n.getGetInboxDetailResponseListObject().getNotifyTitle()).collect(Collectors.toList());
        assertTrue(inbox.containsAll(List.of("Welcome", "Portfolio review")));
        assertTrue(inbox.containsAll(app.getNotificationData().stream().map(InboxResponseListObject::getNotifyTitle).collect(Collectors.toList())));
    }

    @Test
    public void advisorGoalsAndRecommendationsAreStored() throws Exception {
        signIn();
        run("ARN");
        run("GOAL");
        run("mf_corner");
        waitForReplies();
        assertEquals("Menon", db.getRmData().getLastName());
        assertEquals("rm/1001.png", OfaSharedPreferences.getObject("adviserimage"));
        assertEquals(1401, db.getGoalList().get(0).getgResponseListObject().getGoalId());
        assertEquals("Kestrel Flexi Cap Fund - Growth", db.getMFCornerDetailData("504").getResponseObject().getProductName());
    }

    @Test
    public void failedRepliesAndNoNetworkStoreNothing() throws Exception {
        signIn();
        // Party and contact 9999 make the replies fail; the jobs must then leave every store
        // empty, as the null checks below show.
        app.setPartyId(9999);
        app.setContactId(9999);
        run("Partner_Info_Profile");
        run("ARN");
        run("GOAL");
        waitForReplies();
        assertNull(app.getStrArn());
        assertNull(db.getProfileData());
        assertNull(db.getRmData());
        assertNull(db.getGoalList());

        // A fresh signIn puts back a working session, so in the second half only the missing
        // network keeps the portfolio from being stored.
        signIn();
        // With no active network info, the Portfolio job stores nothing, yet onStartJob still has
        // to return false, as start asserts.
        shadowOf((ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        run("Portfolio");
        waitForReplies();
        assertNull(db.getPortfolioData());
    }

    /** Runs the job the screens left pending (job id 1), as JobScheduler would. */
    private static void runPendingJob(String expectedKind) throws Exception {
        // The screens schedule under id 1, and only that slot is read, so a job scheduled under
        // any other id is not seen here.
        JobInfo job = ((JobScheduler) App.getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1);
        assertEquals(APIJobSchedular.class.getName(), job.getService().getClassName());
        // The request kind travels in the extras under REQUEST_STRING; this check proves which
        // kind the screen asked for before the job is run.
        assertEquals(expectedKind, job.getExtras().getString(APIJobSchedular.REQUEST_STRING));
        start(job.getExtras());
    }

    private static void run(String kind) throws Exception {
        PersistableBundle extras = new PersistableBundle();
        extras.putString(APIJobSchedular.REQUEST_STRING, kind);
        start(extras);
    }

    private static void start(PersistableBundle extras) {
        // JobParameters' constructor is hidden in the SDK but callable under Robolectric; it gets
        // job id 1, the given extras, and null for the callback, transient extras, clip data and
        // network.
        JobParameters params = new JobParameters(null, null, 1, extras, null, null, 0, false, false, false, null, null, null);
        // False tells the scheduler that the job is done; the calls it started keep going and are
        // awaited by waitForReplies.
        assertFalse(Robolectric.buildService(APIJobSchedular.class).create().get().onStartJob(params));
    }

    /** Runs the main looper until no call of the app's Retrofit client is in flight or waiting to be delivered. */
    private static void waitForReplies() throws Exception {
        // The API interface is a Retrofit dynamic proxy whose invocation handler keeps the
        // Retrofit instance in a field, found here by its type; if no field matches, retrofit
        // stays null and the dispatcher lookup throws.
        Object handler = Proxy.getInvocationHandler(ApiManager.getApiInstance());
        Retrofit retrofit = null;
        for (Field f : handler.getClass().getDeclaredFields()) {
            if (f.getType() == Retrofit.class) {
                f.setAccessible(true);
                retrofit = (Retrofit) f.get(handler);
            }
        }
        // The call factory is the OkHttpClient, whose dispatcher counts the calls that are
        // running.
        Dispatcher calls = ((OkHttpClient) retrofit.callFactory()).dispatcher();
        // Both conditions are needed: the dispatcher drains when the HTTP exchange ends, but
        // Retrofit posts the callback that stores the result to the main looper, which must go
        // idle as well.
        waitFor(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }
}
