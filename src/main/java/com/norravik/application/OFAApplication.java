/*
 * Holds process-wide session state for the app: user ids restored from OfaSharedPreferences at
 * startup, cached server responses, and fixed code-to-label tables for SIP frequencies, marital
 * status and mandate types. onCreate first sets the static context and instance, then builds the
 * AES/GCM key and encrypting cipher, then restores the stored user fields, and sets up analytics
 * and log collection only when a user id was restored. getInstance() returns that same object once
 * onCreate has run, so every setter called through it writes into one shared store. sipFrequency
 * and sipFrequencyBSE return display labels and leave the matching codes in sipValue or
 * sipValueBSE, index for index. sipDates and sipDatesForApi turn a list of day-of-month numbers
 * into concrete upcoming dates.
 */
package com.norravik.application;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.github.mikephil.charting.animation.App;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norravik.R;
import com.norravik.logcollection.LogCollectionSDK;
import com.norravik.model.request.MultipleContact;
import com.norravik.model.response.ActionableActNowResponse;
import com.norravik.model.response.CompanyNameResponse;
import com.norravik.model.response.InboxResponseListObject;
import com.norravik.model.response.InvestorDetailDataResponse;
import com.norravik.model.response.PartnerTransactionListResponse;
import com.norravik.model.response.PortFolioResponse;
import com.norravik.model.response.SchemeInvestorDataModel;
import com.norravik.model.response.SchemeResponseListObject;
import com.norravik.model.response.TermsAndConditionResponse;
import com.norravik.util.AppLog;
import com.norravik.util.Constant;
import com.norravik.util.Utils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class OFAApplication extends App {

    /**
     * Set in onCreate and null before it, so getBroadcastManager and initAnalytics depend on
     * onCreate having run first.
     */
    private static Context context;
    /**
     * Static, so setGlobalSchemeInvestorData on any instance, including one made by getInstance()
     * before onCreate, changes the value all instances read.
     */
    public static SchemeInvestorDataModel.ResponseObject globalSchemeInvestorData;
    /**
     * Static like globalSchemeInvestorData; setInvestmentSchemeInvestorData writes the class-wide
     * value.
     */
    public static InvestorDetailDataResponse investmentSchemeInvestorData;
    public App app;
    public  String nameWithSalutation;
    /**
     * Assigned only in getAppVersion and setAppVersion; getBoolean reads through it.
     */
    SharedPreferences pref;
    /**
     * Assigned together with pref in getAppVersion and setAppVersion; putBoolean writes through
     * it.
     */
    SharedPreferences.Editor editor;
    public FirebaseAnalytics mFirebaseAnalytics;

    public  boolean isAppBackground = false;
    private String strToken;
    private Long lastSyncDateTime_date;
    private String strEmailId = "", lastSyncDateTime, lastRecalDateTime, strPanNumber;
    private String maintenanceReasonCode;
    private String strPhoneNumber, strUserName;
    public String PIN;
    public String notificatioTokeId = "";
    /**
     * -1 means no user was restored; onCreate skips initAnalytics in that case, and getUserId_2
     * returns -1 boxed.
     */
    private int userId = -1;
    public int factSheetSchemSetting;
    public int factsheetInvestmentSetting;
    private Integer partyId, contactId;
    public static String notificationVariable = "";
    private PortFolioResponse portFolioResponse = null;
    /**
     * Backing cache for getSchemeList, replaced as a whole by setSchemeList.
     */
    private ArrayList<SchemeResponseListObject> list = new ArrayList<>();
    private List<InboxResponseListObject> notificationData = new ArrayList<>();
    private String strArn;
    private int unreadNotificaitonCount = 0;
    private ActionableActNowResponse actNowResponse = null;
    private TermsAndConditionResponse termsAndConditionResponse;
    private HashMap<Integer, String> memberNameHashMap = new HashMap<>();
    private HashMap<String, String> companymap = new HashMap<>();
    private List<SchemeResponseListObject> schemeResponseListObjects = new ArrayList<>();
    private List<CompanyNameResponse.ResponseListObject> companyList = new ArrayList<>();
    private PartnerTransactionListResponse transactionListNse, transactionListBse;

    /**
     * Filled by initAnalytics with batch size, ids, session, version and screen data, keyed by
     * string resources.
     */
    Map<String, String> analyticsInitProps;
    /**
     * ecipher is created once in generateKey and re-initialised in getEcipher; dcipher is rebuilt
     * on every getDcipher call.
     */
    Cipher ecipher, dcipher;
    /**
     * Raw AES key bytes, the same bytes stored under "Key" in OfaSharedPreferences.
     */
    private byte[] key;
    /**
     * Set to the running application in onCreate; getInstance() creates a plain object only if it
     * is called while this is still null.
     */
    private static OFAApplication ofaApplication;

    List<MultipleContact> multipleContacts;


    public String selectedUccNo;


    public List<MultipleContact> getMultipleContacts() {
        return multipleContacts;
    }

    public void setMultipleContacts(List<MultipleContact> multipleContacts) {
        this.multipleContacts = multipleContacts;
    }

    public  String getSelectedUccNo() {
        return selectedUccNo;
    }

    public void setSelectedUccNo(String selectedUccNo) {
        this.selectedUccNo = selectedUccNo;
    }



    public PartnerTransactionListResponse getTransactionListNse() {
        return transactionListNse;
    }

    public void setTransactionListNse(PartnerTransactionListResponse transactionListNse) {
        this.transactionListNse = transactionListNse;
    }

    public PartnerTransactionListResponse getTransactionListBse() {
        return transactionListBse;
    }

    public void setTransactionListBse(PartnerTransactionListResponse transactionListBse) {
        this.transactionListBse = transactionListBse;
    }

    /**
     * Both start false and change only through their setters.
     */
    private boolean contactHasIin = false, contactHasUcc = false;


    public boolean isContactHasIin() {
        return contactHasIin;
    }

    public void setContactHasIin(boolean contactHasIin) {
        this.contactHasIin = contactHasIin;
    }

    public boolean isContactHasUcc() {
        return contactHasUcc;
    }

    public void setContactHasUcc(boolean contactHasUcc) {
        this.contactHasUcc = contactHasUcc;
    }



    public SchemeInvestorDataModel.ResponseObject getGlobalSchemeInvestorData() {
        return globalSchemeInvestorData;
    }

    public void setGlobalSchemeInvestorData(SchemeInvestorDataModel.ResponseObject schemeInvestorData) {
        OFAApplication.globalSchemeInvestorData = schemeInvestorData;
    }

    public InvestorDetailDataResponse getInvestmentSchemeInvestorData() {
        return investmentSchemeInvestorData;
    }

    public void setInvestmentSchemeInvestorData(InvestorDetailDataResponse schemeInvestorData) {
        OFAApplication.investmentSchemeInvestorData = schemeInvestorData;
    }

    public List<CompanyNameResponse.ResponseListObject> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(List<CompanyNameResponse.ResponseListObject> companys) {
        this.companyList = companys;
    }

    /**
     * Codes that pair by index with the labels sipFrequency returned last; holds a single empty
     * string until the first call.
     */
    public String sipValue[] = {""};

    /**
     * Codes that pair by index with the labels sipFrequencyBSE returned last; holds a single empty
     * string until the first call.
     */
    public String sipValueBSE[] = {""};


    /**
     * Builds a new AES/GCM decrypting cipher with keySecret on every call, replacing dcipher. It
     * takes the key and IV of the ecipher, so it decrypts what the last getEcipher() encrypted.
     */
    public Cipher getDcipher() throws InvalidKeyException, NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {

        dcipher = Cipher.getInstance("AES/GCM/NoPadding");
        // 128 is the GCM tag length in bits; ecipher.getIV() gives the IV from its most recent
        // init, so a later getEcipher() call changes which ciphertext this cipher can open.
        dcipher.init(Cipher.DECRYPT_MODE, keySecret, new GCMParameterSpec(128, ecipher.getIV()));
        return dcipher;
    }



    public FirebaseAnalytics getmFirebaseAnalytics()
    {
       return  mFirebaseAnalytics;
    }
    /**
     * Set in generateKey and shared by both ciphers; it stays null if generateKey threw before
     * reaching its assignment.
     */
    SecretKey keySecret;

    /**
     * Returns the cipher set up in generateKey(), with a fresh IV on every call, as GCM needs one
     * per message. The result is null if key setup failed.
     */
    public Cipher getEcipher() throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException {
        if (ecipher != null) {
            ecipher.init(Cipher.ENCRYPT_MODE, keySecret);
        }

        return ecipher;
    }

    public String getMaintenanceReasonCode() {
        return maintenanceReasonCode;
    }

    public void setMaintenanceReasonCode(String maintenanceReasonCode) {
        this.maintenanceReasonCode = maintenanceReasonCode;
    }

    /**
     * Returns the static instance, creating a plain new OFAApplication when none is set. onCreate
     * assigns it to the running application, so the setters called through getInstance() write to
     * the instance whose onCreate is running.
     */
    public static OFAApplication getInstance() {
        if (ofaApplication == null) {
            ofaApplication = new OFAApplication();
        }
        return ofaApplication;
    }

    public byte[] getKey() {
        return key;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    private LocalBroadcastManager mLocalBroadcastManager;

    public LocalBroadcastManager getBroadcastManager() {
        if (mLocalBroadcastManager == null) {
            // Created lazily from the static context, so the first call must come after onCreate
            // has set it.
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
        }
        return mLocalBroadcastManager;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // context and ofaApplication are set before anything else because generateKey and the
        // restore block go through getInstance(); without this, they would write into a separate
        // object.
        context = this;
        ofaApplication = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initDatabase();

        // A key or cipher failure is only printed; startup continues with ecipher possibly null,
        // which getEcipher then returns.
        try {
            generateKey();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Constant.RESOLUTIONTYPE = getResolution();


        // If getObject returns null for "userId", unboxing into the int field throws, the catch
        // ends the block before the other fields are restored, and userId stays -1.
        try {
            userId = (Integer) OfaSharedPreferences.getObject("userId");

            partyId = (Integer) OfaSharedPreferences.getObject("partyId");
            contactId = (Integer) OfaSharedPreferences.getObject("contactId");
            strUserName = (String) OfaSharedPreferences.getObject("username");
            // getInstance() is this by now, so these calls write back into the same fields;
            // setTermsAndConditionResponse also persists "baseurl" as a side effect.
            getInstance().setUserId(userId);
            getInstance().setPartyId(partyId);
            getInstance().setContactId(contactId);
            getInstance().setStrUserName(strUserName);
            getInstance().setTermsAndConditionResponse((TermsAndConditionResponse) OfaSharedPreferences.getObject("termsandcondition"));
            getInstance().setStrEmailId((String) OfaSharedPreferences.getObject("emailId"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Analytics and log collection start only for a restored user; a fresh install with no
        // stored id skips them.
        if (userId != -1) {
            initAnalytics();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only a hint to the runtime; the VM may ignore it.
        System.gc();
    }

    private void initDatabase() {
    }

    /**
     * On the first launch a new 128-bit AES key is generated and stored under "Key"; later
     * launches reload those bytes, so data encrypted in an earlier run can still be decrypted
     * after a restart.
     */
    private void generateKey() throws Exception {
        SecretKeySpec skeySpec;
        if (OfaSharedPreferences.getObject("Key") != null) {
            // The stored object is cast to byte[], so "Key" must hold exactly what the else branch
            // puts there.
            getInstance().setKey((byte[]) OfaSharedPreferences.getObject("Key"));
            skeySpec = new SecretKeySpec(getInstance().getKey(), "AES");
        } else {
            String secretKey = "This is testing app from diable reading mode";
            byte[] seedbytes = secretKey.getBytes();
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            // The fixed seed only supplements the default SecureRandom, so the key that comes out
            // is random for each install.
            SecureRandom sr = new SecureRandom();
            sr.setSeed(seedbytes);
            kgen.init(128, sr);
            SecretKey skey = kgen.generateKey();
            // Storing the encoded key makes the next launch take the first branch instead of
            // generating a new one.
            OfaSharedPreferences.putObject("Key", skey.getEncoded());
            skeySpec = new SecretKeySpec(skey.getEncoded(), "AES");
            AppLog.i("Key::" + skey.getEncoded());
            // Keeps the raw bytes on the shared instance for getKey().
            getInstance().setKey(skey.getEncoded());

        }

        // The encrypting cipher is AES/GCM, which hides repeated blocks and checks integrity.
        keySecret = skeySpec;
        ecipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Initialising without parameters lets the provider pick the IV, which getDcipher later
        // reads back through ecipher.getIV().
        ecipher.init(Cipher.ENCRYPT_MODE, skeySpec);

    }

    /**
     * Static and overwritten on every initAnalytics call, so it holds the start of the latest
     * session in milliseconds.
     */
    static String start_time = "";

    public void initAnalytics() {
        try {
            // Taken before any other step, so it marks when analytics setup began even if a later
            // step throws.
            start_time = String.valueOf(System.currentTimeMillis());
            String identifier = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

            String eidPrefix = identifier;
            // Session id has the form "<ANDROID_ID>_<currentTimeMillis>", so each call yields a
            // new session for the same device.
            String session_id = eidPrefix + "_" + System.currentTimeMillis();

            analyticsInitProps = new HashMap<>();
            // Every key comes from a string resource, so renaming a resource value changes the
            // keys this map carries; the batch size is the text "20".
            analyticsInitProps.put(getContext().getResources().getString(R.string.batchSize), "20");
            analyticsInitProps.put(getContext().getResources().getString(R.string.biz_id), getContext().getResources().getString(R.string.biz_id_detail));
            analyticsInitProps.put(getContext().getResources().getString(R.string.app_id), getContext().getResources().getString(R.string.app_id_detail));
            analyticsInitProps.put(getContext().getResources().getString(R.string.user_id), userId + "");
            analyticsInitProps.put(getContext().getResources().getString(R.string.session_id), session_id + "");
            analyticsInitProps.put(getContext().getResources().getString(R.string.app_version), Utils.getVersionName(context));
            analyticsInitProps.put(getContext().getResources().getString(R.string.os), "android");
            analyticsInitProps.put(getContext().getResources().getString(R.string.screen_size), Utils.getScreenSize(context) + "");
            analyticsInitProps.put(getContext().getResources().getString(R.string.screen_resolution), Utils.getScreenResolution(context) + "");

            // Only user id and device id go to LogCollectionSDK.build; the larger map stays in
            // analyticsInitProps.
            HashMap<String, String> commonKeysHashMap = new HashMap<>();
            commonKeysHashMap.put(getContext().getResources().getString(R.string.user_id), userId + "");
            commonKeysHashMap.put(getContext().getResources().getString(R.string.device_id), identifier + "");
            LogCollectionSDK.build(context, commonKeysHashMap);

        } catch (Exception e) {
            // Any failure, such as a missing resource, skips the rest of setup and is only
            // printed.
            e.printStackTrace();
        }
    }

    public void setSchemeResponseListObjects(List<SchemeResponseListObject> schemeResponseListObjects) {
        this.schemeResponseListObjects = schemeResponseListObjects;
    }

    public HashMap<String, String> getCompanymap() {
        return companymap;
    }

    public void setCompanymap(HashMap<String, String> companymap) {
        this.companymap = companymap;
    }

    public int getUnreadNotificaitonCount() {
        return unreadNotificaitonCount;
    }

    public void setUnreadNotificaitonCount(int unreadNotificaitonCount) {
        this.unreadNotificaitonCount = unreadNotificaitonCount;
    }

    public HashMap<Integer, String> getMemberNameHashMap() {
        return memberNameHashMap;
    }

    public void setMemberNameHashMap(HashMap<Integer, String> memberNameHashMap) {
        this.memberNameHashMap = memberNameHashMap;
    }

    public String getStrToken() {
        return strToken;
    }

    public void setStrToken(String strToken) {
        this.strToken = strToken;
    }

    public Long getLastSyncDateTime_date() {
        // Null and zero both give 0L so callers can compare without a null check; comparing the
        // Long with 0.0 unboxes it and widens it to double.
        if (lastSyncDateTime_date == null || lastSyncDateTime_date == 0.0)
            return 0l;
        return lastSyncDateTime_date;
    }

    public void setLastSyncDateTime_date(Long lastSyncDateTime_date) {
        this.lastSyncDateTime_date = lastSyncDateTime_date;
    }

    public String getLastSyncDateTime() {
        return lastSyncDateTime;
    }

    public void setLastSyncDateTime(String lastSyncDateTime) {
        this.lastSyncDateTime = lastSyncDateTime;
    }

    public String getLastRecalDateTime() {
        return lastRecalDateTime;
    }

    public void setLastRecalDateTime(String lastRecalDateTime) {
        this.lastRecalDateTime = lastRecalDateTime;
    }

    public String getStrPanNumber() {
        return strPanNumber;
    }


    public String getPIN() {
        return PIN;
    }

    public void setPIN(String PIN) {
        this.PIN = PIN;
    }

    public void setStrPanNumber(String strPanNumber) {
        this.strPanNumber = strPanNumber;
    }

    public String getStrPhoneNumber() {
        return strPhoneNumber;
    }

    public void setStrPhoneNumber(String strPhoneNumber) {
        this.strPhoneNumber = strPhoneNumber;
    }


    public String getStrUserName() {
        // Trims surrounding spaces on every read, so the stored value keeps them; null passes
        // through unchanged.
        if (strUserName != null)
            return strUserName.trim();
        return strUserName;
    }

    public void setStrUserName(String strUserName) {
        this.strUserName = strUserName;
    }

    public String getStrEmailId() {
        return strEmailId;
    }

    public void setStrEmailId(String strEmailId) {
        this.strEmailId = strEmailId;
    }

    private String strClientLastNameWithSalutaion;

    public String getStrClientLastNameWithSalutaion() {
        return strClientLastNameWithSalutaion;
    }

    public void setStrClientLastNameWithSalutaion(String strClientLastNameWithSalutaion) {
        this.strClientLastNameWithSalutaion = strClientLastNameWithSalutaion;
    }

    public Integer getContactId() {
        return contactId;
    }

    public int getFactsheetInvestmentSetting() {
        return factsheetInvestmentSetting;
    }

    public void setFactsheetInvestmentSetting(int factsheetInvestmentSetting) {
        this.factsheetInvestmentSetting = factsheetInvestmentSetting;
    }

    public void setContactId(Integer contactId) {
        this.contactId = contactId;
    }

    public Integer getUserId_2() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getPartyId() {
        return partyId;
    }

    public void setPartyId(Integer partyId) {
        this.partyId = partyId;
    }

    public PortFolioResponse getPortFolioResponse() {
        return portFolioResponse;
    }

    public void setPortFolioResponse(PortFolioResponse portFolioResponse) {
        this.portFolioResponse = portFolioResponse;
    }

    public ActionableActNowResponse getActNowResponse() {
        return actNowResponse;
    }

    public int getFactSheetSchemSetting() {
        return factSheetSchemSetting;
    }

    public void setFactSheetSchemSetting(int factSheetSchemSetting) {
        this.factSheetSchemSetting = factSheetSchemSetting;
    }

    public void setActNowResponse(ActionableActNowResponse actNowResponse) {
        this.actNowResponse = actNowResponse;
    }

    public TermsAndConditionResponse getTermsAndConditionResponse() {
        return termsAndConditionResponse;
    }

    public void setTermsAndConditionResponse(TermsAndConditionResponse termsAndConditionResponse) {
        this.termsAndConditionResponse = termsAndConditionResponse;
        // The field is set even when persisting fails; an empty response list makes get(0) throw,
        // which is caught, and "baseurl" keeps its old value.
        if(termsAndConditionResponse != null) {
            try {
                // Only the value of the first list item is persisted as "baseurl"; any others are
                // ignored.
                OfaSharedPreferences.putObject("baseurl", termsAndConditionResponse.getResponseListObject().get(0).getValue());
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public String getAppVersion() {
        // Also refreshes pref and editor, which putBoolean and getBoolean rely on, so one of
        // getAppVersion or setAppVersion must run before them.
        pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        editor = pref.edit();
        return pref.getString("AppVersion", "");
    }

    @SuppressLint("ApplySharedPref")
    public void setAppVersion(Context context) {

        // Uses the application context for the preferences file; the context argument only
        // supplies the version name.
        pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        editor = pref.edit();
        editor.putString("AppVersion", Utils.getVersionName(context));
        // commit writes synchronously, which is why the ApplySharedPref lint warning is
        // suppressed.
        editor.commit();
    }

    public boolean isAppBackground() {
        return isAppBackground;
    }

    public void setIsAppBackground(boolean isAppBackground) {
        this.isAppBackground = isAppBackground;
    }

    public void putBoolean(String key, Boolean bool) {

        // Writes through the editor created by the last getAppVersion or setAppVersion call, and
        // commits at once.
        editor.putBoolean(key, bool);
        editor.commit();
    }

    public boolean getBoolean(String key) {
        // Returns false when the key is missing.
        return pref.getBoolean(key, false);
    }

    /**
     * Maps the numeric frequency codes that sipFrequency emits to labels, plus 63008 for
     * "Fortnightly"; a HashMap does not keep the order of the put calls.
     */
    public HashMap<Integer, String> getSipValues() {
        HashMap<Integer, String> sip = new HashMap<>();
        sip.put(63003, "Monthly");
        sip.put(63001, "Daily");
        sip.put(63002, "Weekly");
        sip.put(63008, "Fortnightly");
        sip.put(63004, "Quarterly");
        sip.put(63005, "Half-Yearly");
        sip.put(63006, "Yearly");
        sip.put(63007, "One Time");
        return sip;
    }

    public LinkedHashMap<Integer, String> getMaritalStatus() {
        // LinkedHashMap keeps insertion order, so the "-Select-" entry with key 0 always comes
        // first when iterated.
        LinkedHashMap<Integer, String> marital = new LinkedHashMap<>();
        marital.put(0, "-Select-");
        marital.put(13001, "Single");
        marital.put(13002, "Married");
        marital.put(13003, "Divorced");
        marital.put(13004, "Widowed");
        return marital;
    }

    public ArrayList<SchemeResponseListObject> getSchemeList(int mSchemeCategory) {
        // Copies every cached scheme into a new list, so callers can change the result without
        // touching the cache; a null or empty cache gives an empty list.
        ArrayList<SchemeResponseListObject> list1 = new ArrayList<>();
        if (list!= null && list.size() > 0) {
            for (SchemeResponseListObject temp : list) {
                    list1.add(temp);
            }
        }
        return list1;
    }

    public void setSchemeList(ArrayList<SchemeResponseListObject> list) {
        this.list = list;
    }

    public List<InboxResponseListObject> getNotificationData() {
        return notificationData;
    }

    public void setNotificationData(List<InboxResponseListObject> notificationData) {
        this.notificationData = notificationData;
    }

    public String getStrArn() {
        return strArn;
    }

    public void setStrArn(String strArn) {
        this.strArn = strArn;
    }

    public String[] sipFrequency(String platFormSipfrequency)
    {
        List<String> returnSipfrequency = new ArrayList<>();
        List<String> sipfrequency = new ArrayList<>();
        if(platFormSipfrequency != null && !platFormSipfrequency.equalsIgnoreCase(""))
        {
            List<String> returnSipfrequency1 = new ArrayList<>();
            // Splits on commas and on periods alike, so "D.Q" and "D,Q" give the same tokens.
            List<String> items = Arrays.asList(platFormSipfrequency.split("[,.]"));
            for(String item : items)
            {
                if(item.equalsIgnoreCase("D"))
                {

                    returnSipfrequency.add("Daily");
                    sipfrequency.add("63001");
                }
                else if(item.equalsIgnoreCase("OW"))
                {
                    sipfrequency.add("63002");
                   returnSipfrequency.add("Weekly");
                }
                else if(item.equalsIgnoreCase("OM"))
                {
                    sipfrequency.add("63003");
                    returnSipfrequency.add("Monthly");
                }
                else if(item.equalsIgnoreCase("Q"))
                {
                    sipfrequency.add("63004");
                   returnSipfrequency.add("Quarterly");
                }
                else if(item.equalsIgnoreCase("H"))
                {
                    sipfrequency.add("63005");
                   returnSipfrequency.add("Half-Yearly");
                }
                else if(item.equalsIgnoreCase("Y"))
                {
                    sipfrequency.add("63006");
                   returnSipfrequency.add("Yearly");
                }
                else if(item.equalsIgnoreCase("OW"))
                {
                    sipfrequency.add("63011");
                    returnSipfrequency.add("Once a Week");
                }
                else if(item.equalsIgnoreCase("TM"))
                {
                    sipfrequency.add("63012");
                    returnSipfrequency.add("Twice a Month");
                }
            }
            // "One Time" with code 63007 is always appended last, but only when the input is
            // non-empty; a null or empty input leaves both arrays empty.
            returnSipfrequency.add("One Time");
            sipfrequency.add("63007");
        }

        // Replaces sipValue on every call, so the codes always match the labels returned by this
        // most recent call.
        this.sipValue = sipfrequency.toArray(new String[sipfrequency.size()]);

        return returnSipfrequency.toArray(new String[returnSipfrequency.size()]);
    }

    public String[] sipFrequencyBSE(String platFormSipfrequency)
    {

        List<String> returnSipfrequency = new ArrayList<>();
        List<String> sipfrequency = new ArrayList<>();
        if(platFormSipfrequency != null && !platFormSipfrequency.equalsIgnoreCase(""))
        {
            List<String> returnSipfrequency1 = new ArrayList<>();
            List<String> items = Arrays.asList(platFormSipfrequency.split("[,.]"));
            // "ONE TIME" is put first here, before the loop, unlike sipFrequency where it comes
            // last.
            sipfrequency.add("23042004");
            returnSipfrequency.add("ONE TIME");
            for(String item : items)
            {

                if(item.equalsIgnoreCase("MONTHLY"))
                {

                    returnSipfrequency.add("MONTHLY");
                    sipfrequency.add("23042001");
                }
                else if(item.equalsIgnoreCase("QUARTERLY"))
                {
                    sipfrequency.add("23042002");
                    returnSipfrequency.add("QUARTERLY");
                }
                else if(item.equalsIgnoreCase("SEMI-ANNUALLY"))
                {
                    sipfrequency.add("23042005");
                    returnSipfrequency.add("SEMI-ANNUALLY");
                }
                else if(item.equalsIgnoreCase("ANNUALLY"))
                {
                    sipfrequency.add("23042003");
                    returnSipfrequency.add("ANNUALLY");
                }
            }
        }

        // Replaces sipValueBSE on every call, keeping it index-aligned with the returned labels.
        this.sipValueBSE = sipfrequency.toArray(new String[sipfrequency.size()]);
        return returnSipfrequency.toArray(new String[returnSipfrequency.size()]);
    }

    public String[] sipDates(final String platFormSipDates)
    {
        Calendar dt = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        List<String> returnSipdate = new ArrayList<>();
        List<String> sipDates = new ArrayList<>();
        List<String> curr= new ArrayList<>();
        // platFormSipDates must be non-null; split runs before the try, so a null argument throws
        // to the caller.
        List<String> items = Arrays.asList(platFormSipDates.split("[,.]"));
        Calendar datet = Calendar.getInstance();
        int counter = 90;
        try {
            for (int i = 0; i < counter; i++) {
                sipDates.add(sdf.format(datet.getTime()));
                // Each step moves one day forward from the current time, so index 0 is today and
                // index 89 is 89 days ahead.
                datet.add(Calendar.DATE, 1);
               StringBuilder  date = new StringBuilder(sipDates.get(i));
                // The first two characters of dd/MM/yyyy are the day of month, for example "05".
                curr.add(String.valueOf(date.substring(0,2)));
            }
            for (int i = 0; i < 90; i++) {
                for (int itemMatch = 0; itemMatch < items.size(); itemMatch++) {
                    try {
                        String item = items.get(itemMatch);
                        if (item != "") {
                            // Both sides are parsed as integers, so "5" and "05" match the same
                            // day; a token that fails to parse, such as one with a space, throws
                            // and is skipped on its own.
                            int item1 = Integer.valueOf(curr.get(i));
                            int item2 = Integer.valueOf(item);
                            if (item1 == item2) {
                                returnSipdate.add(sipDates.get(i));
                            }
                        }
                    }catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

        String[] resultStrings = new String[returnSipdate.size()];
        for (int i=0;i<returnSipdate.size();i++) {
            resultStrings[i] = returnSipdate.get(i);
        }
        return resultStrings;
    }

    public String[] sipDatesForApi(final String platFormSipDates)
    {
        Calendar dt = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        List<String> returnSipdate = new ArrayList<>();
        List<String> sipDates = new ArrayList<>();
        List<String> curr= new ArrayList<>();
        // As in sipDates, a null argument throws here, outside the try.
        List<String> items = Arrays.asList(platFormSipDates.split("[,.]"));
        Calendar datet = Calendar.getInstance();
        int counter = 30;
        try {
            for (int i = 0; i < counter; i++) {
                sipDates.add(sdf.format(datet.getTime()));
                datet.add(Calendar.DATE, 1);
                StringBuilder  date = new StringBuilder(sipDates.get(i));
                curr.add(String.valueOf(date.substring(0,2)));
            }
            for (int i = 0; i < counter; i++) {
                for (int itemMatch = 0; itemMatch < items.size(); itemMatch++) {
                    try {
                        String item = items.get(itemMatch);
                        if (item != "") {
                            int item1 = Integer.valueOf(curr.get(i));
                            int item2 = Integer.valueOf(item);
                            if (item1 == item2) {
                                returnSipdate.add(sipDates.get(i));
                            }
                        }
                    }catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

        String[] resultStrings = new String[returnSipdate.size()];
        for (int i=0;i<returnSipdate.size();i++) {
            resultStrings[i] = returnSipdate.get(i);
        }
        return resultStrings;
    }

    public String getNameWithSalutation() {
        return nameWithSalutation;
    }

    public void setNameWithSalutation(String nameWithSalutation) {
        this.nameWithSalutation = nameWithSalutation;
    }

    private String strEuinNo;
    public String getStrEuinNo() {
        return strEuinNo;
    }

    public void setStrEuinNo(String strEuinNo) {
        this.strEuinNo = strEuinNo;
    }

    List<String> defaultEngin;
    List<String> allowedPlatformEngin;
    List<String> allowedTxnAccess;
    String allowedRoleId;
    String clientDefaultEngin;
    List<String> clientAllowedPlatformEngin;
    List<String> clientAllowedTxnAccess;

    public List<String> getDefaultEngin() {
        return defaultEngin;
    }

    public void setDefaultEngin(List<String> defaultEngin) {
        this.defaultEngin = defaultEngin;
    }

    public List<String> getAllowedPlatformEngin() {
        return allowedPlatformEngin;
    }

    public void setAllowedPlatformEngin(List<String> allowedPlatformEngin) {
        this.allowedPlatformEngin = allowedPlatformEngin;
    }

    public List<String> getAllowedTxnAccess() {
        return allowedTxnAccess;
    }

    public void setAllowedTxnAccess(List<String> allowedTxnAccess) {
        this.allowedTxnAccess = allowedTxnAccess;
    }

    public String getAllowedRoleId() {
        return allowedRoleId;
    }

    public void setAllowedRoleId(String allowedRoleId) {
        this.allowedRoleId = allowedRoleId;
    }



    public String getClientDefaultEngin() {
        return clientDefaultEngin;
    }

    public void setClientDefaultEngin(String clientDefaultEngin) {
        this.clientDefaultEngin = clientDefaultEngin;
    }

    public List<String> getClientAllowedPlatformEngin() {
        return clientAllowedPlatformEngin;
    }

    public void setClientAllowedPlatformEngin(List<String> clientAllowedPlatformEngin) {
        this.clientAllowedPlatformEngin = clientAllowedPlatformEngin;
    }

    public List<String> getClientAllowedTxnAccess() {
        return clientAllowedTxnAccess;
    }

    public void setClientAllowedTxnAccess(List<String> clientAllowedTxnAccess) {
        this.clientAllowedTxnAccess = clientAllowedTxnAccess;
    }



    String subscriptionStatus;



    public LinkedHashMap<Integer,String> getMandateType()
    {
        LinkedHashMap<Integer,String> mandate =  new LinkedHashMap<>();
        mandate.put(1001,"E-Mandate");
        mandate.put(1002,"XSIP Mandate");
        return mandate;
    }


    public LinkedHashMap<Integer,String> getMandateTypeXSIP()
    {
        // Uses key 1001 for "XSIP Mandate", which getMandateType maps to "E-Mandate", so the key
        // alone does not identify the type across the two maps.
        LinkedHashMap<Integer,String> mandate =  new LinkedHashMap<>();
        mandate.put(1001,"XSIP Mandate");
        return mandate;
    }


    public LinkedHashMap<Integer,String> createNewMandate()
    {
        // 1001 "Select" comes first as a prompt entry, then 1002 "Create New Mandate".
        LinkedHashMap<Integer,String> mandate =  new LinkedHashMap<>();
        mandate.put(1001,"Select");
        mandate.put(1002,"Create New Mandate");
        return mandate;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex in attachBaseContext loads the extra dex files before onCreate and
        // any class they hold is used.
        MultiDex.install(this);
    }


    public String getNotificationTokenId() {
        // Returns "" until a token request made through setNotificationTokenId completes
        // successfully.
        return notificationTokenId;
    }

    /**
     * Starts empty and is written only by the completion callback below, which can run after this
     * method has returned.
     */
    public String notificationTokenId = "";
    public void setNotificationTokenId()
    {
        // The token arrives asynchronously; a failed task leaves notificationTokenId unchanged, so
        // callers must not expect it right after this call.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener( new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    return;
                }

                // Get new FCM registration token
                notificationTokenId = task.getResult();
                System.out.println("Notification Id :- "+notificationTokenId);
            }
        });
    }


}
