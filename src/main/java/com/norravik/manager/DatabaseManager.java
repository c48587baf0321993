/*
 * Caches server responses for the app in one SQLite file by turning model objects into bytes with
 * Java serialization and storing them in BLOB columns. Most data kinds use a replace-all pattern:
 * an insert method deletes the table's rows and writes one new blob, and the matching getter moves
 * to the last row and deserializes it. Some tables hold keyed rows instead (schemes, asset lists,
 * asset transactions, chat, inbox, act-now, goals); for these, existence-check helpers decide
 * between insert, update or skip. One process-wide instance from getInstance holds the database
 * handle in a shared field. Many getters read that field without opening it, so getInstance must
 * run before any getter. Almost every exception is caught and printed, so getters report failure
 * as null or an empty list rather than by throwing.
 */
package com.norravik.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.widget.Toast;

import com.norravik.callback.AmcListResponse;
import com.norravik.model.request.ActLater;
import com.norravik.model.request.GoalDb;
import com.norravik.model.request.GoalDbMap;
import com.norravik.model.request.IINResponseModel;
import com.norravik.model.response.AMCResponse;
import com.norravik.model.response.APINotForSIP.SipStpResponse;
import com.norravik.model.response.ARNListResponse;
import com.norravik.model.response.ActionableResponseListObject;
import com.norravik.model.response.AmcListBSEResponse;
import com.norravik.model.response.AssetTransListRes;
import com.norravik.model.response.AssetsListResponse;
import com.norravik.model.response.AssetsListResponseZeroFolio;
import com.norravik.model.response.AssetsRes;
import com.norravik.model.response.ClientIINResponse;
import com.norravik.model.response.ClientUCCResponse;
import com.norravik.model.response.CompanyNameResponse;
import com.norravik.model.response.DBActNowDetail;
import com.norravik.model.response.DBGetChatDetail;
import com.norravik.model.response.DBInboxDetail;
import com.norravik.model.response.GoalFolioResponse;
import com.norravik.model.response.GoalResponse;
import com.norravik.model.response.InboxResponseListObject;
import com.norravik.model.response.InsuranceListResponse;
import com.norravik.model.response.KnowledgeBoxRes;
import com.norravik.model.response.LiabilityRes;
import com.norravik.model.response.MFCornerDetail;
import com.norravik.model.response.NfoFolioListResponse;
import com.norravik.model.response.OFARecommendationList;
import com.norravik.model.response.PartnerInfoResponse;
import com.norravik.model.response.PartnerTransactionListResponse;
import com.norravik.model.response.PortFolioResponse;
import com.norravik.model.response.PortfolioResponseFragment;
import com.norravik.model.response.ProfileResponse;
import com.norravik.model.response.SchemeResponseListObject;
import com.norravik.model.response.TransactSchemeResponse;
import com.norravik.model.response.TrxnStatusResponse;
import com.norravik.util.AppLog;
import com.norravik.util.Sorting;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Response;

/**
 * Extends SQLiteOpenHelper, so opening the database runs onConfigure, then onCreate for a new file
 * or onUpgrade when the stored version is lower than DATABASE_VERSION.
 */
public class DatabaseManager extends SQLiteOpenHelper {
    /**
     * Lazily built singleton; getInstance assigns it only while holding the class lock.
     */
    private static DatabaseManager instance;
    /**
     * Shared handle used by every query. openDatabase sets it first, and writers reassign it from
     * getWritableDatabase; SQLiteOpenHelper hands back its cached handle while the database stays
     * open.
     */
    private SQLiteDatabase database;
    /**
     * The application context from getInstance; showToast needs it to build its Toast.
     */
    Context mContext;
    // If you change the database schema, you must increment the database version.
    private static final int DATABASE_VERSION = 12;

    /**
     * File name of the database in the app's private database directory; renaming it starts an
     * empty database and leaves the old file in place.
     */
    private static final String DATABASE_NAME = "ofa.db";
    /**
     * encrypt and decrypt each declare a local Cipher with the same name, and that local hides
     * this static field.
     */
    private static Cipher cipher;

    /**
     * Private so the only way to get an instance is getInstance. The null cursor factory makes
     * queries return the framework's default cursors.
     */
    private DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;

    }

    /**
     * Passes the application context rather than the caller's context, so the long-lived singleton
     * never holds an Activity. Only the first call uses the context argument; later calls return
     * the existing instance unchanged.
     */
    public static synchronized DatabaseManager getInstance(Context context) {

        if (instance == null) {
            instance = new DatabaseManager(context.getApplicationContext());
            // Opening here runs onCreate or onUpgrade at once and fills the shared handle that the
            // getters rely on.
            instance.openDatabase();
        }

        return instance;
    }

    public void openDatabase() {
        database = getWritableDatabase();
    }

    /**
     * Every statement uses IF NOT EXISTS, so onUpgrade can call this again and only missing tables
     * are created. A column added to an existing table here never reaches an upgraded install,
     * because the existing table is skipped. Most tables have a single BLOB column because they
     * only ever hold one cached response.
     */
    private void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS rm_master (rmresponse BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS portfolio_master (portfolioresponse BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS profile (profile_response BLOB )");
        // partyId and contactAssetId let insertAssetListData and getAssetListData keep one cached
        // response for each pair of keys.
        db.execSQL("CREATE TABLE IF NOT EXISTS assetlist (partyId INTEGER, contactAssetId TEXT, assetlist_response BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS iin (iinresponse BLOB )");
        // The three id columns are copied out of each blob so that getSchemeList and
        // deleteSchemeData can filter rows without deserializing them.
        db.execSQL("CREATE TABLE IF NOT EXISTS schemelist (scheme_buid INTEGER, scheme_amcid INTEGER, scheme_productid INTEGER, schemeresponse BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS asset_trans (partyAssetId INTEGER, contactId TEXT, assettrans_response BLOB )");
        // ID is the local row id: insertChatDetail(DBGetChatDetail) returns it, and the list
        // version of insertChatDetail updates by it. getChatDetailPending picks out rows whose
        // notificationCommentID is 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS chatdetail (ID INTEGER PRIMARY KEY AUTOINCREMENT, queryId INTEGER, message TEXT," +
                "owner INTEGER, time datetime, photo TEXT, notificationCommentID INTEGER   )");
        db.execSQL("CREATE TABLE IF NOT EXISTS mf_master (mfcornerlist BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS mfdetail_master (mfcornerdetails BLOB,productId TEXT)");
        // readFlag and deleteFlag hold the strings "true" or "false", and the inbox queries
        // compare against those exact literals.
        db.execSQL("CREATE TABLE IF NOT EXISTS inbox (notifyQueueId INTEGER, notifyPartyId INTEGER, " +
                "readFlag TEXT, deleteFlag TEXT, inbox_response BLOB )");
        // deleteFlag is written through ContentValues as a Java boolean, and getActNowDetail reads
        // it back by comparing with 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS actnow (trxnRegisterId INTEGER, deleteFlag TEXT," +
                " actnow_response BLOB )");
        // fav_flag lives outside the blob so that updateKnowledgeBox can change it without
        // rewriting the serialized object.
        db.execSQL("CREATE TABLE IF NOT EXISTS knowledgebox (knowledgebox_id INTEGER, fav_flag TEXT, knowledgebox_response BLOB )");
        // actlater_id is the key that deleteTrxnListDataActLater removes by, and getActLater
        // copies it into each ActLater.
        db.execSQL("CREATE TABLE IF NOT EXISTS actlater (actlater_id INTEGER PRIMARY KEY AUTOINCREMENT, trxnRegisterId INTEGER, actlater_type INTEGER, actlater_model BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS asset (assetresponse BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS liability (liabilityresponse BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS insurance (insuranceresponse BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS amctable (amcresponse BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS scriptable (scripresponse BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS onlinetrxn (onlinetrxnresponse BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS onlinetrxn (onlinetrxnresponse BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS actlater (actlater_id INTEGER PRIMARY KEY AUTOINCREMENT, trxnRegisterId INTEGER, actlater_type INTEGER, actlater_model BLOB )");
        // goal_pk is local and auto-assigned; goal_id is the value insertGoalDataList uses to
        // choose between update and insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS goal (goal_pk INTEGER PRIMARY KEY AUTOINCREMENT, goal_id INTEGER, goal_response BLOB )");
        // insertGoalFolioDataList uses goal_productId to choose between update and insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS goal_map (goal_productId INTEGER, goal_response BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS table_nominee (nominee_response BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS amclist (amclist_response BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS amclistbse (amclistbse_response BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS client_iinlist (client_iinlist_response BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS client_ucclist (client_ucclist_response BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS partner_transaction (transaction_response_partner BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS partner_info (partner_info_response BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS partner_transaction_bse (transaction_response_partner_bse BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS partner_transaction_bse (transaction_response_partner_bse BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS AssetsList (AssetsListResponse BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS transactschemelist (transactschemelist_response BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS sip_dashboard (sip_dashboard_response BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS portfolio_fragment (portfolio_fragment_response BLOB )");
        // This table's only column is named client_ucclist_response, so insertZeroFolioList and
        // getPartnerZerofolioData must use that name.
        db.execSQL("CREATE TABLE IF NOT EXISTS Zero_folio (client_ucclist_response BLOB )");
        // Holds keyed rows written by insertAssetDeletedListData and unkeyed rows written by
        // insertDeletedFolioList, and the two share one response column.
        db.execSQL("CREATE TABLE IF NOT EXISTS Deleted_folio (partyId INTEGER, contactAssetId TEXT, Deleted_folio_response BLOB )");
        db.execSQL("CREATE TABLE IF NOT EXISTS NfoFolioList (NfoFolioListResponse BLOB )");
    }

    /**
     * Runs every time a connection is configured, before onCreate or onUpgrade, so the setting
     * applies to each opened connection.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // Enable foreign key constraints
        db.setForeignKeyConstraintsEnabled(true);
    }

    /**
     * Runs only when the database file does not exist yet.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);

    }

    /**
     * Runs for any increase of DATABASE_VERSION, whatever the old version was. For example, going
     * from 11 to 12 logs 11 and 12, empties the three tables below and adds any missing tables.
     * All other tables keep their rows and their old columns. Downgrades are not handled here, so
     * the SQLiteOpenHelper default applies and throws.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("Old version", "" + oldVersion);
        Log.d("newVersion", "" + newVersion);

        // Cached blobs in these tables are discarded, so they are never deserialized against a
        // changed model class.
        db.execSQL("delete from portfolio_master");
        db.execSQL("delete from inbox");
        db.execSQL("delete from rm_master");
        createTable(db);
    }

    //portfolio begin
    public void insertPortFolioData(PortFolioResponse model) {
        // Replace-all pattern: after a successful call the table holds exactly one row. objToByte
        // runs after the delete, so a serialization failure leaves the table empty, and the
        // exception is only printed.
        try {
            // Refreshes the shared handle before writing; the getters later read through this same
            // field.
            database = getWritableDatabase();
            database.execSQL("delete from portfolio_master");

            ContentValues cv = new ContentValues();
            cv.put("portfolioresponse", objToByte(model));
            database.insert("portfolio_master", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same replace-all pattern as insertPortFolioData, applied to the NfoFolioList table.
     */
    public void insertNFOFolioList(NfoFolioListResponse model) {
        try {
            database = getWritableDatabase();
            database.execSQL("delete from NfoFolioList");

            ContentValues cv = new ContentValues();
            cv.put("NfoFolioListResponse", objToByte(model));
            database.insert("NfoFolioList", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the newest cached NFO folio list, or null when the table is empty or the blob cannot
     * be deserialized.
     */
    public NfoFolioListResponse getNFOFolioListData() {
        NfoFolioListResponse response = null;
        Cursor cursor = null;
        try {
            cursor = database.query("NfoFolioList", new String[]{"*"}, null, null, null, null, null);

            // On an empty table moveToLast returns false and the count check below is 0, so
            // response stays null and no blob is read.
            cursor.moveToLast();
            if (cursor.getCount() > 0) {
                response = (NfoFolioListResponse) byteToObj(cursor.getBlob(cursor.getColumnIndex
                        ("NfoFolioListResponse")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    /**
     * mf_master is emptied only here and in ClearOfaReccemondationTable; ClearTable leaves it
     * alone.
     */
    public void insertMFCornerData(OFARecommendationList model) {
        try {
            database = getWritableDatabase();
            database.execSQL("delete from mf_master");

            ContentValues cv = new ContentValues();
            cv.put("mfcornerlist", objToByte(model));
            database.insert("mf_master", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps one row for each productId. The bound parameter in the delete removes only the
     * previous row for this product, and other products' details stay.
     */
    public void insertMFCornerDetailData(MFCornerDetail model, String productId) {
        try {
            database = getWritableDatabase();
            database.execSQL("delete from mfdetail_master where productId=?", new Object[]{productId});

            ContentValues cv = new ContentValues();
            cv.put("mfcornerdetails", objToByte(model));
            cv.put("productId", productId);
            database.insert("mfdetail_master", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the single blob written by insertPortFolioData, or returns null for an empty table or
     * a failed deserialization.
     */
    public PortFolioResponse getPortfolioData() {
        PortFolioResponse response = null;
        Cursor cursor = null;
        try {
            cursor = database.query("portfolio_master", new String[]{"*"}, null, null, null, null, null);

            cursor.moveToLast();
            if (cursor.getCount() > 0) {
                response = (PortFolioResponse) byteToObj(cursor.getBlob(cursor.getColumnIndex
                        ("portfolioresponse")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    /**
     * Returns the cached recommendation list written by insertMFCornerData, or null when nothing
     * is cached.
     */
    public OFARecommendationList getMFCornerData() {
        OFARecommendationList response = null;
        Cursor cursor = null;
        try {
            cursor = database.query("mf_master", new String[]{"*"}, null, null, null, null, null);

            cursor.moveToLast();
            if (cursor.getCount() > 0) {
                response = (OFARecommendationList) byteToObj(cursor.getBlob(cursor.getColumnIndex
                        ("mfcornerlist")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    /**
     * Looks up one product's cached detail by a bound productId. It returns null when that product
     * was never stored.
     */
    public MFCornerDetail getMFCornerDetailData(String productId) {
        MFCornerDetail response = null;
        Cursor cursor = null;
        try {
            String query = "select * from mfdetail_master where productId=?";
            // This overload's third argument is a CancellationSignal; passing null means the query
            // cannot be cancelled.
            cursor = database.rawQuery(query, new String[]{productId}, null);

            cursor.moveToLast();
            if (cursor.getCount() > 0) {
                response = (MFCornerDetail) byteToObj(cursor.getBlob(cursor.getColumnIndex
                        ("mfcornerdetails")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }
    //portfolio end

    //rm begin
    public void insertRmData(ARNListResponse.ResponseListObject model) {
        // Replace-all pattern; rm_master is also emptied by onUpgrade and ClearTable.
        try {
            database = getWritableDatabase();
            database.execSQL("delete from rm_master");

            ContentValues cv = new ContentValues();
            cv.put("rmresponse", objToByte(model));
            database.insert("rm_master", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replace-all pattern for the transaction-status response; ClearTable empties this table too.
     */
    public void insertOnlineTrxnData(TrxnStatusResponse model) {
        try {
            database = getWritableDatabase();
            database.execSQL("delete from onlinetrxn");

            ContentValues cv = new ContentValues();
            cv.put("onlinetrxnresponse", objToByte(model));
            database.insert("onlinetrxn", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike several getters, this one checks the count before moving and skips a NULL blob, so an
     * empty table or a NULL column both give null without an exception.
     */
    public TrxnStatusResponse getTrxnData() {
        TrxnStatusResponse response = null;
        Cursor cursor = null;
        try {
            cursor = database.query("onlinetrxn", new String[]{"*"}, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToLast();
                    byte[] data = cursor.getBlob(cursor.getColumnIndex("onlinetrxnresponse"));
                    // getBlob returns null for a NULL column. byteToObj would fail on null input,
                    // so the check keeps that case quiet.
                    if (data != null) {
                        response = (TrxnStatusResponse) byteToObj(data);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    /**
     * Returns the cached ARN list item, guarded against an empty table and a NULL blob in the same
     * way as getTrxnData.
     */
    public ARNListResponse.ResponseListObject getRmData() {
        ARNListResponse.ResponseListObject response = null;
        Cursor cursor = null;
        try {
            cursor = database.query("rm_master", new String[]{"*"}, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToLast();
                    byte[] data = cursor.getBlob(cursor.getColumnIndex("rmresponse"));
                    if (data != null) {
                        response = (ARNListResponse.ResponseListObject)
                                byteToObj(data);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }
    //rm end

    //profile begin
    public void insertProfileData(ProfileResponse model) {
        // Replace-all pattern for the profile response.
        try {
            database = getWritableDatabase();
            database.execSQL("delete from profile");

            ContentValues cv = new ContentValues();
            cv.put("profile_response", objToByte(model));
            database.insert("profile", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached profile or null. The cursor comes from the shared handle, so getInstance
     * must have opened it.
     */
    public ProfileResponse getProfileData() {
        ProfileResponse response = null;
        Cursor cursor = null;
        try {
            cursor = database.query("profile", new String[]{"*"}, null, null, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToLast();
                byte[] data = cursor.getBlob(cursor.getColumnIndex("profile_response"));
                if (data != null) {
                    response = (ProfileResponse) byteToObj(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }
    //profile end

    //SIP DashBoard Begin
    public void insertSIPDashboardData(Response<SipStpResponse> model) {
        // Only model.body() is serialized, so the HTTP status code, headers and error body are not
        // kept. A null body is serialized as a null reference.
        try {
            database = getWritableDatabase();
            database.execSQL("delete from sip_dashboard");

            ContentValues cv = new ContentValues();
            cv.put("sip_dashboard_response", objToByte(model.body()));
            database.insert("sip_dashboard", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds a Response around the stored body, so callers receive the same Response type as
     * from the network, or null when nothing is cached.
     */
    public Response<SipStpResponse> getSIPDashboardData() {
        Response<SipStpResponse> response = null;
        Cursor cursor = null;
        try {
            cursor = database.query("sip_dashboard", new String[]{"*"}, null, null, null, null, null);

            if (cursor.getCount() > 0) {
                cursor.moveToLast();
                byte[] data = cursor.getBlob(cursor.getColumnIndex("sip_dashboard_response"));
                if (data != null) {
                    // Response.success builds a successful 200 response, whatever status the
                    // original call had.
                    response = Response.success((SipStpResponse) byteToObj(data));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    //SIP DashBoard ENd

    public void showToast() {
        // Shows the database version number as a Toast. Toast needs a thread with a Looper,
        // normally the main thread.
        Toast.makeText(mContext, database.getVersion() + "", Toast.LENGTH_SHORT).show();
    }

    //schemelist begin
    public void insertSchemeListData(List<SchemeResponseListObject> model) {
        // Appends rows and never replaces them: inserting the same product twice leaves two rows,
        // and getSchemeList returns both. deleteSchemeData removes rows by product id.
        try {
            database = getWritableDatabase();
            // The transaction makes all inserts commit together at endTransaction, after
            // setTransactionSuccessful has marked it for commit.
            database.beginTransaction();
            for (SchemeResponseListObject object : model) {
                ContentValues cv = new ContentValues();
                // The buId, amcId and productId are copied into their own columns beside the blob
                // so they can be filtered.
                cv.put("scheme_buid", object.getBuId());
                cv.put("scheme_amcid", object.getAmcId());
                cv.put("scheme_productid", object.getProductId());
                cv.put("schemeresponse", objToByte(object));
                database.insert("schemelist", null, cv);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs one bound delete for each product id inside a single transaction. An empty list commits
     * without changes.
     */
    public void deleteSchemeData(List<String> products) {
        try {
            database = getWritableDatabase();
            database.beginTransaction();
            for (String obj : products) {
                database.execSQL("delete from schemelist where scheme_productid=?", new Object[]{obj});
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //schemelist end

    public void insertAMCData(AMCResponse model) {
        // Delete and insert share one transaction, so readers see either the old blob or the new
        // one.
        try {
            database = getWritableDatabase();
            database.beginTransaction();
            database.execSQL("delete from amctable");

            ContentValues cv = new ContentValues();
            cv.put("amcresponse", objToByte(model));
            database.insert("amctable", null, cv);
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached AMC response, or null when the table is empty or its blob is NULL.
     */
    public AMCResponse getAMCData() {
        AMCResponse response = null;
        Cursor cursor = null;
        try {
            cursor = database.query("amctable", new String[]{"*"}, null, null, null, null, null);

            cursor.moveToLast();
            if (cursor.getCount() > 0) {
                byte[] data = cursor.getBlob(cursor.getColumnIndex("amcresponse"));
                if (data != null) {
                    response = (AMCResponse) byteToObj(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    /**
     * Same transactional replace-all as insertAMCData, for the scrip response.
     */
    public void insertScripData(CompanyNameResponse model) {
        try {
            database = getWritableDatabase();
            database.beginTransaction();
            database.execSQL("delete from scriptable");

            ContentValues cv = new ContentValues();
            cv.put("scripresponse", objToByte(model));
            database.insert("scriptable", null, cv);
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the last row without checking the count. On an empty table getBlob throws, the catch
     * prints it, and null is returned.
     */
    public CompanyNameResponse getScripData() {
        CompanyNameResponse response = null;
        Cursor cursor = null;
        try {
            cursor = database.query("scriptable", new String[]{"*"}, null, null, null, null, null);

            cursor.moveToLast();
            response = (CompanyNameResponse) byteToObj(cursor.getBlob(cursor.getColumnIndex
                    ("scripresponse")));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    //scheme begin
    public ArrayList<SchemeResponseListObject> getSchemeList(int amcId) {
        // Returns every stored scheme for one AMC, or for all AMCs when amcId is -1. It returns an
        // empty list, never null, when nothing matches or an error occurs.
        ArrayList<SchemeResponseListObject> schemeResponseListObjects = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query;
            if (amcId == -1) {
                query = "select * from schemelist";
            } else {
                // The id is embedded as a quoted string. SQLite applies the INTEGER column's
                // affinity to it, so amcId 12 produces scheme_amcid='12' and matches rows stored
                // with 12.
                query = "select * from schemelist where scheme_amcid='" + amcId + "'";
            }
            cursor = database.rawQuery(query, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // The do-while reads the first row before advancing, which is safe only
                    // because the count check has ruled out an empty cursor.
                    cursor.moveToFirst();
                    do {
                        byte[] data = cursor.getBlob(cursor.getColumnIndex("schemeresponse"));
                        // Rows with a NULL blob are skipped rather than added as null entries.
                        if (data != null) {
                            schemeResponseListObjects.add((SchemeResponseListObject) byteToObj
                                    (data));
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return schemeResponseListObjects;
    }
    //scheme end

    public void insertIINData(IINResponseModel model) {
        // Replace-all pattern for the IIN response.
        try {
            database = getWritableDatabase();
            database.execSQL("delete from iin");

            ContentValues cv = new ContentValues();
            cv.put("iinresponse", objToByte(model));
            database.insert("iin", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same unchecked read as getScripData: an empty table throws inside the try, and the method
     * returns null.
     */
    public IINResponseModel getIIN() {
        IINResponseModel model = null;
        Cursor cursor = null;
        try {
            cursor = database.query("iin", new String[]{"*"}, null, null, null, null, null);

            cursor.moveToLast();
            model = (IINResponseModel) byteToObj(cursor.getBlob(cursor.getColumnIndex
                    ("iinresponse")));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return model;
    }

    //chat begin

    public int getMaxCommentIdFromChatDetail() {

        // Returns the highest notificationCommentID in the chat table. The long result is narrowed
        // by an int cast, so a value above Integer.MAX_VALUE would wrap.
        database = getWritableDatabase();
        SQLiteStatement statement = database.compileStatement(
                "SELECT MAX(notificationCommentID) FROM chatdetail");
        // The finally block closes the compiled statement even when the query throws; the
        // exception still reaches the caller.
        try {
            return (int) statement.simpleQueryForLong();
        } finally {
            statement.close();
        }

    }

    /**
     * Merges a batch of chat rows in one transaction. An item with a nonzero ID updates the local
     * row with that ID. An item with ID 0 is inserted only if no row has its
     * notificationCommentID. For example, ID 5 rewrites row 5, and ID 0 with comment 42 is
     * inserted only when no row has comment 42. Pending items that all carry comment 0 are skipped
     * once any comment-0 row exists.
     */
    public void insertChatDetail(List<DBGetChatDetail> dbGetChatDetailList) {
        try {
            database = getWritableDatabase();
            // One ContentValues is reused for every item; each branch puts the same six keys, so
            // no value carries over from the previous item.
            ContentValues cv = new ContentValues();
            database.beginTransaction();
            for (int i = 0; i < dbGetChatDetailList.size(); i++) {
                if (dbGetChatDetailList.get(i).getID() != 0) {
                    cv.put("queryId", dbGetChatDetailList.get(i).getQueryId());
                    cv.put("message", dbGetChatDetailList.get(i).getMessage());
                    cv.put("owner", dbGetChatDetailList.get(i).getOwner());
                    cv.put("notificationCommentID", dbGetChatDetailList.get(i).getNotificationCommentID());
                    cv.put("photo", dbGetChatDetailList.get(i).getPhoto());
                    cv.put("time", dbGetChatDetailList.get(i).getTime());
                    // The update changes nothing when no row has that ID; the item is then neither
                    // updated nor inserted.
                    database.update("chatdetail", cv, "ID = ? ",
                            new String[]{String.valueOf(dbGetChatDetailList.get(i).getID())});
                } else {
                    // The comment id is turned into a string and placed unquoted in the SQL built
                    // by checkIsDataAlreadyInDBorNot, which works because the value is numeric.
                    if (!checkIsDataAlreadyInDBorNot("chatdetail", "notificationCommentID", dbGetChatDetailList.get(i).getNotificationCommentID() + "")) {
                        cv.put("queryId", dbGetChatDetailList.get(i).getQueryId());
                        cv.put("message", dbGetChatDetailList.get(i).getMessage());
                        cv.put("owner", dbGetChatDetailList.get(i).getOwner());
                        cv.put("notificationCommentID", dbGetChatDetailList.get(i).getNotificationCommentID());
                        cv.put("photo", dbGetChatDetailList.get(i).getPhoto());
                        cv.put("time", dbGetChatDetailList.get(i).getTime());
                        database.insert("chatdetail", null, cv);
                    }
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts one chat row and returns the new ID. ID is an INTEGER PRIMARY KEY, so it equals the
     * row id that insert returns; that is -1 when the insert fails and 0 when an exception is
     * caught.
     */
    public int insertChatDetail(DBGetChatDetail model) {
        int queryIdInserted = 0;
        try {
            database = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("queryId", model.getQueryId());
            cv.put("message", model.getMessage());
            cv.put("owner", model.getOwner());
            cv.put("notificationCommentID", model.getNotificationCommentID());
            cv.put("photo", model.getPhoto());
            cv.put("time", model.getTime());
            queryIdInserted = (int) database.insert("chatdetail", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return queryIdInserted;
    }

    /**
     * Returns true when at least one row of the table has the field equal to the value. Table,
     * field and value are joined into the SQL as text, and the value is not quoted, so it must be
     * a numeric literal such as a comment id.
     */
    public boolean checkIsDataAlreadyInDBorNot(String TableName,
                                               String dbfield, String fieldValue) {
        database = getWritableDatabase();
        String Query = "Select * from " + TableName + " where " + dbfield + " = " + fieldValue;
        Cursor cursor = database.rawQuery(Query, null);
        // A null cursor is treated as no match. The cursor is closed on both remaining paths.
        if (cursor == null) {
            return false;
        } else if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    /**
     * Returns chat rows whose notificationCommentID is still 0, sorted by the stored time value in
     * ascending order, or an empty list.
     */
    public ArrayList<DBGetChatDetail> getChatDetailPending() {
        ArrayList<DBGetChatDetail> dbGetChatDetailList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "select * from chatdetail where notificationCommentID='0' " +
                    "ORDER BY time ASC";
            cursor = database.rawQuery(query, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    DBGetChatDetail dbGetChatDetail = new DBGetChatDetail();
                    dbGetChatDetail.setQueryId(cursor.getInt(cursor.getColumnIndex("queryId")));
                    dbGetChatDetail.setID(cursor.getInt(cursor.getColumnIndex("ID")));
                    dbGetChatDetail.setMessage(cursor.getString(cursor.getColumnIndex("message")));
                    dbGetChatDetail.setNotificationCommentID(cursor.getInt(cursor.getColumnIndex("notificationCommentID")));
                    dbGetChatDetail.setPhoto(cursor.getString(cursor.getColumnIndex("photo")));
                    // owner is declared INTEGER, but it is read with getString; the Cursor
                    // converts the stored value to text.
                    dbGetChatDetail.setOwner(cursor.getString(cursor.getColumnIndex("owner")));
                    dbGetChatDetail.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    dbGetChatDetailList.add(dbGetChatDetail);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return dbGetChatDetailList;
    }

    /**
     * Returns every chat row, sorted by the stored time value in ascending order; the result is an
     * empty list when the table is empty or on error.
     */
    public ArrayList<DBGetChatDetail> getChatDetail() {
        ArrayList<DBGetChatDetail> dbGetChatDetailList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM chatdetail ORDER BY time ASC";
            cursor = database.rawQuery(query, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    DBGetChatDetail dbGetChatDetail = new DBGetChatDetail();
                    dbGetChatDetail.setQueryId(cursor.getInt(cursor.getColumnIndex("queryId")));
                    dbGetChatDetail.setID(cursor.getInt(cursor.getColumnIndex("ID")));
                    dbGetChatDetail.setMessage(cursor.getString(cursor.getColumnIndex("message")));
                    dbGetChatDetail.setNotificationCommentID(cursor.getInt(cursor.getColumnIndex("notificationCommentID")));
                    dbGetChatDetail.setPhoto(cursor.getString(cursor.getColumnIndex("photo")));
                    dbGetChatDetail.setOwner(cursor.getString(cursor.getColumnIndex("owner")));
                    dbGetChatDetail.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    dbGetChatDetailList.add(dbGetChatDetail);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return dbGetChatDetailList;
    }

    /**
     * When the flag is false, rows whose notificationCommentID equals dbInt are deleted; when it
     * is true, the row whose local ID equals dbInt is deleted. Exceptions are not caught here.
     */
    public void deleteAskMe(int dbInt, boolean isNotificationCommnetId) {
        database = getWritableDatabase();

        if (isNotificationCommnetId == false) {
            database.execSQL("delete from chatdetail where notificationCommentID=" + dbInt);
        } else {
            database.execSQL("delete from chatdetail where ID=" + dbInt);
        }
    }

    /**
     * Empties the whole chat table.
     */
    public void deleteAskMe() {
        database = getWritableDatabase();
        database.execSQL("delete from chatdetail");
    }
    //Chat end

    public void deleteActLate() {
        // Clears both act-later and act-now rows together; any exception reaches the caller.
        database = getWritableDatabase();
        database.execSQL("delete from actlater");
        database.execSQL("delete from actnow");
    }

    /**
     * Serializes with ObjectOutputStream, so the object and everything it references must
     * implement Serializable. Otherwise writeObject throws, and every insert method catches that
     * and stores nothing new.
     */
    public byte[] objToByte(Object object) throws Exception {
        byte[] data = null;
        ByteArrayOutputStream baos;
        ObjectOutputStream oos;
        baos = new ByteArrayOutputStream();
        oos = new ObjectOutputStream(baos);
        oos.writeObject(object);
        data = baos.toByteArray();
        return data;
    }

    /**
     * Deserializes bytes written by objToByte. If a model class changes incompatibly after its
     * bytes were stored, readObject throws and the getters return null; null input also throws.
     */
    public Object byteToObj(byte[] bytes) throws Exception {
        Object obj = null;
        ByteArrayInputStream bais;
        ObjectInputStream ois;
        bais = new ByteArrayInputStream(bytes);
        ois = new ObjectInputStream(bais);
        obj = ois.readObject();
        return obj;
    }

    // Performs Encryption
    private byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
        // The key bytes are used directly as the AES key, so raw must be 16, 24 or 32 bytes long
        // or init throws.
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");

        // A new Cipher is created on every call, so no cipher state is shared between calls or
        // threads.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    // Performs decryption
    private byte[] decrypt(byte[] raw, byte[] encrypted)
            throws Exception {
        // Reverses encrypt, and needs the same key bytes that produced the ciphertext.
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");

        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    /**
     * Keeps one deleted-folio response for each contactAssetID and partyId pair. For example, 7
     * and 3 delete rows where contactAssetId='7' and partyId='3', then insert the new row with
     * those keys.
     */
    public void insertAssetDeletedListData(AssetsListResponse model, int contactAssetID, int partyId) {
        try {
            database = getWritableDatabase();
            database.execSQL("delete from Deleted_folio where contactAssetId='" +
                    contactAssetID + "' and partyId='" + partyId + "'");

            ContentValues cv = new ContentValues();
            cv.put("contactAssetId", contactAssetID);
            cv.put("partyId", partyId);
            cv.put("Deleted_folio_response", objToByte(model));
            database.insert("Deleted_folio", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the deleted-folio response stored for the pair, read from the last matching row.
     * With no match, getBlob throws inside the try and null is returned.
     */
    public AssetsListResponse getAssetListDeletedFolioData(int contactAssetID, int partyId) {
        AssetsListResponse response = null;
        Cursor cursor = null;
        try {
            String query = "select * from Deleted_folio where contactAssetId='" + contactAssetID +
                    "' and partyId='" + partyId + "'";
            cursor = database.rawQuery(query, null, null);

            cursor.moveToLast();
            response = (AssetsListResponse) byteToObj(cursor.getBlob(cursor.getColumnIndex
                    ("Deleted_folio_response")));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    /**
     * Keeps one asset-list response per contactAssetID and partyId pair by deleting that pair's
     * rows before inserting.
     */
    public void insertAssetListData(AssetsListResponse model, int contactAssetID, int partyId) {
        try {
            database = getWritableDatabase();
            database.execSQL("delete from assetlist where contactAssetId='" +
                    contactAssetID + "' and partyId='" + partyId + "'");

            ContentValues cv = new ContentValues();
            cv.put("contactAssetId", contactAssetID);
            cv.put("partyId", partyId);
            cv.put("assetlist_response", objToByte(model));
            database.insert("assetlist", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the response stored for the pair, or null. The count check avoids the exception on a
     * miss.
     */
    public AssetsListResponse getAssetListData(int contactAssetID, int partyId) {
        AssetsListResponse response = null;
        Cursor cursor = null;
        try {
            String query = "select * from assetlist where contactAssetId='" + contactAssetID +
                    "' and partyId='" + partyId + "'";
            cursor = database.rawQuery(query, null, null);

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToLast();
                    response = (AssetsListResponse) byteToObj(cursor.getBlob(cursor.getColumnIndex
                            ("assetlist_response")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    /**
     * Keeps one transaction list for each contactID and partyAssetID pair, using bound parameters
     * for both the delete and the later lookup.
     */
    public void insertAssetTrans(AssetTransListRes model, String contactID, String partyAssetID) {
        try {
            database = getWritableDatabase();
            database.execSQL("delete from asset_trans where contactId=? and partyAssetId=?",
                    new Object[]{contactID, partyAssetID});

            ContentValues cv = new ContentValues();
            cv.put("contactId", contactID);
            cv.put("partyAssetId", partyAssetID);
            cv.put("assettrans_response", objToByte(model));
            database.insert("asset_trans", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first argument is bound to contactId and the second to partyAssetId, so callers must
     * pass the same pair, in the same order, as insertAssetTrans.
     */
    public AssetTransListRes getAssetTrans(String contactAssetID, String partyId) {
        AssetTransListRes response = null;
        Cursor cursor = null;
        try {
            String query = "select * from asset_trans where contactId=? and partyAssetId=?";
            cursor = database.rawQuery(query, new String[]{contactAssetID, partyId}, null);

            cursor.moveToLast();
            // moveToLast has already run, and the count check keeps an empty result from reaching
            // getBlob.
            if (cursor != null && cursor.getCount() > 0) {
                response = (AssetTransListRes) byteToObj(cursor.getBlob(cursor.getColumnIndex
                        ("assettrans_response")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    /**
     * Reads the last asset row with no count check; an empty table ends in a caught exception and
     * null.
     */
    public AssetsRes getAssetNetworth() {
        AssetsRes response = null;
        Cursor cursor = null;
        try {
            String query = "select * from asset";
            cursor = database.rawQuery(query, null, null);

            cursor.moveToLast();
            response = (AssetsRes) byteToObj(cursor.getBlob(cursor.getColumnIndex
                    ("assetresponse")));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    /**
     * Same unchecked last-row read as getAssetNetworth, for the liability blob.
     */
    public LiabilityRes getLiabilityNetworth() {
        LiabilityRes response = null;
        Cursor cursor = null;
        try {
            String query = "select * from liability";
            cursor = database.rawQuery(query, null, null);

            cursor.moveToLast();
            response = (LiabilityRes) byteToObj(cursor.getBlob(cursor.getColumnIndex
                    ("liabilityresponse")));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    public InsuranceListResponse getInsuranceNetworth() {
        InsuranceListResponse response = null;
        Cursor cursor = null;
        try {
            String query = "select * from insurance";
            // This getter refreshes the shared handle before querying; most other getters use the
            // field as it is.
            database = getWritableDatabase();
            cursor = database.rawQuery(query, null, null);

            cursor.moveToLast();
            response = (InsuranceListResponse) byteToObj(cursor.getBlob(cursor.getColumnIndex
                    ("insuranceresponse")));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    /**
     * Replace-all pattern for the insurance response that getInsuranceNetworth reads back.
     */
    public void insertInsuranceNetworth(InsuranceListResponse model) {
        try {
            database = getWritableDatabase();
            database.execSQL("delete from insurance");

            ContentValues cv = new ContentValues();
            cv.put("insuranceresponse", objToByte(model));
            database.insert("insurance", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replace-all pattern for the asset response that getAssetNetworth reads back.
     */
    public void insertAssetNetworth(AssetsRes model) {
        try {
            database = getWritableDatabase();
            database.execSQL("delete from asset");

            ContentValues cv = new ContentValues();
            cv.put("assetresponse", objToByte(model));
            database.insert("asset", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replace-all pattern for the liability response that getLiabilityNetworth reads back.
     */
    public void insertLiabilityNetworth(LiabilityRes model) {
        try {
            database = getWritableDatabase();
            database.execSQL("delete from liability");

            ContentValues cv = new ContentValues();
            cv.put("liabilityresponse", objToByte(model));
            database.insert("liability", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //inbox begin
    public void insertInboxListData1(List<InboxResponseListObject> inboxResponseListModel) {
        // Adds only inbox items whose notifyQueueId and notifyPartyId pair is not stored yet; each
        // new row starts with both flags "false". Existing rows keep their flags, so read and
        // delete marks survive a refresh.
        try {
            database = getWritableDatabase();
            database.beginTransaction();
            for (int i = 0; i < inboxResponseListModel.size(); i++) {
                // The check runs on the same connection inside the open transaction, so it also
                // sees rows inserted earlier in this batch, and a duplicate pair within the list
                // is stored once.
                if (CheckIsDataAlreadyInDBorNot(inboxResponseListModel.get(i).getNotifyQueueID(),
                        inboxResponseListModel.get(i).getNotifyPartyID()) == false) {
                    ContentValues cv = new ContentValues();
                    cv.put("notifyQueueId", inboxResponseListModel.get(i).getNotifyQueueID());
                    cv.put("notifyPartyId", inboxResponseListModel.get(i).getNotifyPartyID());
                    cv.put("readFlag", "false");
                    cv.put("deleteFlag", "false");
                    cv.put("inbox_response", objToByte(inboxResponseListModel.get(i)));
                    database.insert("inbox", null, cv);
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when an inbox row has this queue id and party id. It uses the shared handle
     * without reopening it.
     */
    public boolean CheckIsDataAlreadyInDBorNot(long iDNumber, long partyId) {
        String Query = "select * from inbox where notifyQueueId='" + iDNumber + "' "
                + "and notifyPartyId='" +
                partyId + "'";
        Cursor cursor = database.rawQuery(Query, null, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    /**
     * Returns the readFlag of the last matching inbox row. It returns "" when no row matches or an
     * error occurs.
     */
    public String getUnreadInboxItemToCheckStatus(long iDNumber, long partyId) {
        String status = "";
        Cursor cursor = null;
        try {
            String query = "select * from inbox where notifyQueueId='" + iDNumber + "' and notifyPartyId='" +
                    partyId + "'";
            cursor = database.rawQuery(query, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    status = cursor.getString(cursor.getColumnIndex("readFlag"));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return status;
    }

    /**
     * Inserts without any existence check, using flags chosen by the caller, so calling it twice
     * for the same pair stores two rows.
     */
    public void insertInboxListData(InboxResponseListObject model, long iDNumber, long partyId, String readFlag,
                                    String deleteFlag) {
        try {
            database = getWritableDatabase();

            ContentValues cv = new ContentValues();
            cv.put("notifyQueueId", iDNumber);
            cv.put("notifyPartyId", partyId);
            cv.put("readFlag", readFlag);
            cv.put("deleteFlag", deleteFlag);
            cv.put("inbox_response", objToByte(model));
            database.insert("inbox", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes by notifyQueueId alone, so matching rows for every party go. For example, [10, 11]
     * runs two deletes in one transaction. Exceptions are not caught here.
     */
    public void deleteInbox(ArrayList<Long> deletedItems) {
        database = getWritableDatabase();
        database.beginTransaction();
        for (int i = 0; i < deletedItems.size(); i++) {
            database.execSQL("delete from inbox where notifyQueueId=" + deletedItems.get(i));
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Overwrites both flags on rows matching the queue id and party id; when nothing matches, no
     * row is changed and none is added.
     */
    public void updateInboxListData(long iDNumber, long partyId, String readFlag, String deleteFlag) {
        try {
            database = getWritableDatabase();

            ContentValues ConVal = new ContentValues();
            ConVal.put("readFlag", readFlag);
            ConVal.put("deleteFlag", deleteFlag);
            database.update("inbox", ConVal, "notifyQueueId=" + iDNumber + " and notifyPartyId=" +
                    partyId, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts rows whose readFlag is 'false', whatever their deleteFlag. getReadableDatabase
     * returns the already open writable handle.
     */
    public int getInboxUnreadCount() {
        int count = 0;
        String countQuery = "SELECT  * FROM inbox where readFlag='false'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Returns inbox items whose deleteFlag is 'false', each paired with its readFlag. There is no
     * ORDER BY, so the order is whatever SQLite returns.
     */
    public ArrayList<DBInboxDetail> getInboxDetail() {
        ArrayList<DBInboxDetail> dbInboxDetailList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "select * from inbox where deleteFlag='false'";
            cursor = database.rawQuery(query, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    DBInboxDetail dbInboxDetail = new DBInboxDetail();
                    dbInboxDetail.setReadFlag(cursor.getString(cursor.getColumnIndex("readFlag")));
                    dbInboxDetail.setGetInboxDetailResponseListObject((InboxResponseListObject)
                            byteToObj(cursor.getBlob(cursor.getColumnIndex("inbox_response"))));

                    dbInboxDetailList.add(dbInboxDetail);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return dbInboxDetailList;
    }

    /**
     * Returns the queue ids of rows marked deleted; these are the ids deleteInbox takes.
     */
    public ArrayList<Long> getInboxDetailDeletedItems() {
        ArrayList<Long> ids = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "select * from inbox where deleteFlag='true'";
            cursor = database.rawQuery(query, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    ids.add(cursor.getLong(cursor.getColumnIndex("notifyQueueId")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ids;
    }

    /**
     * Returns the queue ids of rows whose readFlag is 'true', in the same way.
     */
    public ArrayList<Long> getInboxDetailReadItems() {
        ArrayList<Long> ids = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "select * from inbox where readFlag='true'";
            cursor = database.rawQuery(query, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    ids.add(cursor.getLong(cursor.getColumnIndex("notifyQueueId")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ids;
    }

    //inbox end

    public boolean CheckIsDataAlreadyInDBorNotForAksme(long iDNumber) {
        String Query = "select * from chatdetail where notificationCommentID='" + iDNumber + "'";
        Cursor cursor = database.rawQuery(Query, null, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    /**
     * Replaces the whole knowledge box in one transaction and resets every fav_flag to "0". Any
     * favourite set through updateKnowledgeBox is lost on the next call.
     */
    public void insertKnowledgeBox(List<KnowledgeBoxRes.ResponseListObjectBean> knowledgeboxList) {
        try {
            database = getWritableDatabase();
            database.beginTransaction();
            String id1 = "";
            database.execSQL("delete from knowledgebox");
            for (KnowledgeBoxRes.ResponseListObjectBean obj : knowledgeboxList) {
                id1 = id1 + obj.getKnowledgeBoxID() + ",";
                ContentValues cv = new ContentValues();
                cv.put("knowledgebox_id", obj.getKnowledgeBoxID());
                cv.put("fav_flag", "0");
                cv.put("knowledgebox_response", objToByte(obj));
                database.insert("knowledgebox", null, cv);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null, not an empty list, when the table is empty. Each object's favourite flag is
     * overwritten with the fav_flag column, which is where updateKnowledgeBox keeps changes.
     */
    public List<KnowledgeBoxRes.ResponseListObjectBean> getKnowledgeBox() {
        List<KnowledgeBoxRes.ResponseListObjectBean> knowledgeBoxInfoList = null;
        Cursor cursor = null;
        try {
            String query = "select * from knowledgebox";
            cursor = database.rawQuery(query, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    knowledgeBoxInfoList = new ArrayList<>();
                    do {
                        KnowledgeBoxRes.ResponseListObjectBean knowledgeBoxInfo =
                                (KnowledgeBoxRes.ResponseListObjectBean) byteToObj
                                        (cursor.getBlob(cursor.getColumnIndex("knowledgebox_response")));
                        String fav = cursor.getString(cursor.getColumnIndex("fav_flag"));
                        knowledgeBoxInfo.setFavFlag(fav);
                        knowledgeBoxInfoList.add(knowledgeBoxInfo);
                    } while (cursor.moveToNext());

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return knowledgeBoxInfoList;
    }

    /**
     * Changes only the fav_flag column for rows with the bean's id. The stored blob keeps its old
     * flag, which getKnowledgeBox replaces with the column value.
     */
    public void updateKnowledgeBox(KnowledgeBoxRes.ResponseListObjectBean obj) {
        try {
            database = getWritableDatabase();
            database.beginTransaction();

            ContentValues ConVal = new ContentValues();
            ConVal.put("fav_flag", obj.getFavFlag());
            database.update("knowledgebox", ConVal, "knowledgebox_id='" + obj.getKnowledgeBoxID() + "'", null);
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds act-now items whose trxnRegisterId is not yet stored; existing rows, including ones
     * marked deleted, are left as they are.
     */
    public void insertTrxnListDataList(List<ActionableResponseListObject> model) {
        try {
            database = getWritableDatabase();
            database.beginTransaction();
            for (int i = 0; i < model.size(); i++) {
                if (CheckIsDataAlreadyInDBorNotForActNow(model.get(i).getOnlineChildTrxnRegisterId()) == false) {
                    ContentValues cv = new ContentValues();
                    cv.put("trxnRegisterId", model.get(i).getOnlineChildTrxnRegisterId());
                    // A Java false passed through ContentValues is stored as 0, which is the value
                    // getActNowDetail filters on.
                    cv.put("deleteFlag", false);
                    cv.put("actnow_response", objToByte(model.get(i)));
                    database.insert("actnow", null, cv);
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when an act-now row has this trxnRegisterId. It uses the shared handle.
     */
    public boolean CheckIsDataAlreadyInDBorNotForActNow(long iDNumber) {
        String Query = "select * from actnow where trxnRegisterId='" + iDNumber + "'";
        Cursor cursor = database.rawQuery(Query, null, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    /**
     * Sets deleteFlag on the row with this id. trxnRegisterId is written back with the same value
     * it is matched on.
     */
    public void updateTrxnListData(long trxnId, boolean flag) {
        try {
            database = getWritableDatabase();

            ContentValues ConVal = new ContentValues();
            ConVal.put("trxnRegisterId", trxnId);
            ConVal.put("deleteFlag", flag);
            database.update("actnow", ConVal, "trxnRegisterId=" + trxnId, null);
            Log.i("database", "ActLater Update");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when at least one act-now row was removed; a missing id or a caught
     * exception gives false.
     */
    public boolean deleteTrxnListDataActNow(long trxnId) {
        boolean result = false;
        try {
            database = getWritableDatabase();
            result = database.delete("actnow", "trxnRegisterId=" +
                    trxnId, null) > 0;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Deletes by the local actlater_id that getActLater puts on each ActLater, not by
     * trxnRegisterId.
     */
    public boolean deleteTrxnListDataActLater(long trxnId) {
        boolean result = false;
        try {
            database = getWritableDatabase();
            result = database.delete("actlater", "actlater_id=" +
                    trxnId, null) > 0;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns act-now items whose deleteFlag is 0, leaving out any whose child transaction id
     * appears in deletedKeys. A deserialization failure ends the loop, and the items collected so
     * far are returned.
     */
    public ArrayList<DBActNowDetail> getActNowDetail(ArrayList<Integer> deletedKeys) {
        ArrayList<DBActNowDetail> dbActNowDetailList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "select * from actnow where deleteFlag=0";
            cursor = database.rawQuery(query, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    DBActNowDetail dbActNowDetail = new DBActNowDetail();
                    dbActNowDetail.setDeleteFlag(cursor.getString(cursor.getColumnIndex("deleteFlag")));
                    ActionableResponseListObject obj = (ActionableResponseListObject)
                            byteToObj(cursor.getBlob(cursor.getColumnIndex("actnow_response")));
                    if (!deletedKeys.contains(obj.getOnlineChildTrxnRegisterId())) {
                        dbActNowDetail.setGetActNowResponseListObject(obj);

                        dbActNowDetailList.add(dbActNowDetail);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return dbActNowDetailList;
    }

    /**
     * The model is serialized first and then cast to ActionableResponseListObject. Any other model
     * type throws at the cast, and nothing is inserted.
     */
    public void insertActLater(ActLater obj) {
        try {
            database = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("actlater_type", obj.getType());
            cv.put("actlater_model", objToByte(obj.getModel()));
            cv.put("trxnRegisterId", ((ActionableResponseListObject) obj.getModel())
                    .getOnlineChildTrxnRegisterId());
            database.insert("actlater", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds ActLater objects with their type and local row id. The result is null, not an empty
     * list, when the table is empty.
     */
    public ArrayList<ActLater> getActLater() {
        List<ActLater> actLaterInfoList = null;
        Cursor cursor = null;
        try {
            String query = "select * from actlater";
            cursor = database.rawQuery(query, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    actLaterInfoList = new ArrayList<>();
                    do {
                        Object object = byteToObj
                                (cursor.getBlob(cursor.getColumnIndex("actlater_model")));
                        int type = cursor.getInt(cursor.getColumnIndex("actlater_type"));

                        ActLater obj = new ActLater();
                        obj.setModel(object);
                        obj.setType(type);
                        obj.setId(cursor.getInt(cursor.getColumnIndex("actlater_id")));
                        actLaterInfoList.add(obj);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return (ArrayList<ActLater>) actLaterInfoList;
    }

    /**
     * Replace-all pattern for the transact scheme list that getTransactSchemeList reads back.
     */
    public void insertTransactSchemeList(TransactSchemeResponse model) {
        try {
            database = getWritableDatabase();
            database.execSQL("delete from transactschemelist");

            ContentValues cv = new ContentValues();
            cv.put("transactschemelist_response", objToByte(model));
            database.insert("transactschemelist", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the listed tables one statement at a time with no transaction; a failure stops the
     * remaining deletes, which is logged. mf_master, scriptable, table_nominee, amclist,
     * sip_dashboard, Zero_folio and Deleted_folio are not in the list and keep their rows.
     */
    public void ClearTable() {
        try {
            database = getWritableDatabase();
            database.execSQL("delete from rm_master");
            database.execSQL("delete from portfolio_master");
            database.execSQL("delete from profile");
            database.execSQL("delete from assetlist");
            database.execSQL("delete from iin");
            database.execSQL("delete from schemelist");
            database.execSQL("delete from asset_trans");
            database.execSQL("delete from chatdetail");
            database.execSQL("delete from inbox");
            database.execSQL("delete from knowledgebox");
            database.execSQL("delete from asset");
            database.execSQL("delete from liability");
            database.execSQL("delete from insurance");
            database.execSQL("delete from amctable");
            database.execSQL("delete from actlater");
            database.execSQL("delete from actnow");
            database.execSQL("delete from onlinetrxn");
            database.execSQL("delete from goal");
            database.execSQL("delete from goal_map");
            database.execSQL("delete from mfdetail_master");
            database.execSQL("delete from amclistbse");
            database.execSQL("delete from client_iinlist");
            database.execSQL("delete from client_ucclist");
            database.execSQL("delete from partner_transaction");
            database.execSQL("delete from partner_info");
            database.execSQL("delete from partner_transaction_bse");
            database.execSQL("delete from AssetsList");
            database.execSQL("delete from transactschemelist");
            database.execSQL("delete from portfolio_fragment");
            database.execSQL("delete from NfoFolioList");
        } catch (Exception e) {
            Log.e("DatabaseManager", "ClearTable: ", e);
        }
    }

    /**
     * Empties only mf_master through the shared handle; any exception reaches the caller.
     */
    public void ClearOfaReccemondationTable() {
        database.execSQL("delete from mf_master");
    }

    /**
     * Optionally clears goals, then updates goals already stored and inserts new ones. A new goal
     * is stored only when its end year is non-null and non-empty, but an existing goal is updated
     * whatever its end year. For example, a new goal with end year "" is skipped.
     */
    public void insertGoalDataList(List<GoalResponse.ResponseListObject> model, boolean isRemoveAll) {
        try {
            database = getWritableDatabase();
            database.beginTransaction();
            if (isRemoveAll == true) {
                database.execSQL("delete from goal");
            }
            for (int i = 0; i < model.size(); i++) {
                // The values are built before the branch, so the update and the insert write the
                // same goal_id and blob.
                ContentValues cv = new ContentValues();
                cv.put("goal_id", model.get(i).getGoalId());
                cv.put("goal_response", objToByte(model.get(i)));
                if (!CheckIsDataAlreadyInDBorNotForGoal(model.get(i).getGoalId())) {
                    if (model.get(i).getGoalEndYear() != null && !model.get(i).getGoalEndYear().isEmpty()) {
                        database.insert("goal", null, cv);
                    }
                } else {
                    database.update("goal", cv, "goal_id = ? ", new String[]{String.valueOf(model
                            .get(i).getGoalId())});
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every goal row with this server goal id inside a small transaction.
     */
    public void deleteGoal(int goalId) {
        try {
            database = getWritableDatabase();
            database.beginTransaction();
            database.execSQL("delete from goal where goal_id='" + goalId + "'");
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when a goal with this goal_id is stored. It uses the shared handle.
     */
    public boolean CheckIsDataAlreadyInDBorNotForGoal(long iDNumber) {
        String Query = "select * from goal where goal_id='" + iDNumber + "'";
        Cursor cursor = database.rawQuery(Query, null, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    /**
     * Rebuilds the goal-to-product map in one transaction. The table is cleared first, so the
     * update branch runs only when a productId repeats in this list, and the later entry then
     * replaces the earlier one.
     */
    public void insertGoalFolioDataList(List<GoalFolioResponse.ResponseListObject> model) {
        try {
            database = getWritableDatabase();
            database.beginTransaction();
            database.execSQL("delete from goal_map");
            for (int i = 0; i < model.size(); i++) {
                // An item is kept when any of current value, allocated amount or allocated
                // percentage is nonzero. For example, 0, 0 and 25 is kept, while 0, 0 and 0 is
                // dropped.
                if (model.get(i).getCurrentValue().floatValue() != 0f || model.get(i).getAmountAllocated().floatValue() != 0f ||
                        model.get(i).getAllocatedPercentage() != 0f) {
                    ContentValues cv = new ContentValues();
                    cv.put("goal_productId", model.get(i).getProductId());
                    cv.put("goal_response", objToByte(model.get(i)));

                    if (!CheckIsDataAlreadyInDBorNotForGoalMap(model.get(i).getProductId())) {
                        database.insert("goal_map", null, cv);
                    } else {
                        database.update("goal_map", cv, "goal_productId = ? ",
                                new String[]{String.valueOf(model.get(i).getProductId())});
                    }
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when goal_map has a row for this product id. It uses the shared handle.
     */
    public boolean CheckIsDataAlreadyInDBorNotForGoalMap(long iDNumber) {
        String Query = "select * from goal_map where goal_productId='" + iDNumber + "'";
        Cursor cursor = database.rawQuery(Query, null, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    /**
     * Returns stored goals sorted with Sorting.COMPARE_BY_GOAL_PRIO, or null when none are stored.
     * Rows whose blob deserializes to null are skipped.
     */
    public ArrayList<GoalDb> getGoalList() {
        List<GoalDb> gList = null;
        Cursor cursor = null;
        try {
            String query = "select * from goal";
            cursor = database.rawQuery(query, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                gList = new ArrayList<>();
                do {
                    GoalDb gObj = new GoalDb();
                    GoalResponse.ResponseListObject responseListObject;
                    Object obj = byteToObj
                            (cursor.getBlob(cursor.getColumnIndex("goal_response")));
                    if (obj != null) {
                        responseListObject = (GoalResponse.ResponseListObject) obj;
                        gObj.setGoal_pk(cursor.getInt(cursor.getColumnIndex("goal_pk")));
                        gObj.setGoal_id(cursor.getInt(cursor.getColumnIndex("goal_id")));
                        gObj.setgResponseListObject(responseListObject);
                        gList.add(gObj);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (gList != null && gList.size() > 0)
            Collections.sort(gList, Sorting.COMPARE_BY_GOAL_PRIO);
        // The cast holds because the list is either still null or was created as an ArrayList
        // above.
        return (ArrayList<GoalDb>) gList;
    }

    /**
     * Returns the stored product allocations, applying the same nonzero filter as
     * insertGoalFolioDataList, or null when the table is empty.
     */
    public ArrayList<GoalDbMap> getGoalFolioList() {
        List<GoalDbMap> goalListDbList = null;
        Cursor cursor = null;
        try {
            String query = "select * from goal_map";
            cursor = database.rawQuery(query, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    goalListDbList = new ArrayList<>();
                    do {
                        GoalDbMap obj = new GoalDbMap();
                        Object obj1 = byteToObj
                                (cursor.getBlob(cursor.getColumnIndex("goal_response")));
                        if (obj1 != null) {

                            GoalFolioResponse.ResponseListObject responseListObject =
                                    (GoalFolioResponse.ResponseListObject) obj1;
                            // Computes the absolute value of 100 minus the allocated percentage,
                            // times the current value, divided by 100. For example, 40 and 1000
                            // give 600; dividing by 100 always ends, so divide does not throw.
                            float data1 = Math.abs(100 - responseListObject.getAllocatedPercentage());
                            BigDecimal bigData1 = new BigDecimal(data1);
                            BigDecimal bigData2 = new BigDecimal("100");
                            BigDecimal result = bigData1.multiply(responseListObject.getCurrentValue())
                                    .divide(bigData2);

                            // Rows where all three values are zero are only logged by product name
                            // and left out of the result.
                            if (responseListObject.getCurrentValue().floatValue() != 0f ||
                                    responseListObject.getAmountAllocated().floatValue() != 0f ||
                                    responseListObject.getAllocatedPercentage() != 0f) {
                                obj.setGoal_productId(cursor.getInt(cursor.getColumnIndex("goal_productId")));
                                obj.setgResponseListObject(responseListObject);
                                goalListDbList.add(obj);
                            } else {
                                AppLog.d("Product Name: " + responseListObject.getProductName());
                            }
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return (ArrayList<GoalDbMap>) goalListDbList;
    }

    /**
     * Replace-all pattern for the AMC list that getAmcListData reads back.
     */
    public void insertAmcListData(AmcListResponse responseAmcList) {
        try {
            database = getWritableDatabase();
            database.execSQL("delete from amclist");

            ContentValues cv = new ContentValues();
            cv.put("amclist_response", objToByte(responseAmcList));
            database.insert("amclist", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replace-all pattern; the blob goes into the column named client_ucclist_response.
     */
    public void insertZeroFolioList(AssetsListResponseZeroFolio model) {
        try {
            database = getWritableDatabase();
            database.execSQL("delete from Zero_folio");

            ContentValues cv = new ContentValues();
            cv.put("client_ucclist_response", objToByte(model));
            database.insert("Zero_folio", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears all of Deleted_folio, including rows keyed by insertAssetDeletedListData, then stores
     * one row with NULL keys.
     */
    public void insertDeletedFolioList(AssetsListResponse model) {
        try {
            database = getWritableDatabase();
            database.execSQL("delete from Deleted_folio");

            ContentValues cv = new ContentValues();
            cv.put("Deleted_folio_response", objToByte(model));
            database.insert("Deleted_folio", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the last Deleted_folio row whatever its keys, so it can return a keyed row written
     * by insertAssetDeletedListData.
     */
    public AssetsListResponse getPartnerDeletedfolioData() {
        AssetsListResponse response = null;
        Cursor cursor = null;
        try {
            cursor = database.query("Deleted_folio", new String[]{"*"}, null, null, null, null, null);
            cursor.moveToLast();
            if (cursor.getCount() > 0) {
                response = (AssetsListResponse) byteToObj(cursor.getBlob(cursor.getColumnIndex
                        ("Deleted_folio_response")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    /**
     * Reads the zero-folio blob from the client_ucclist_response column it was written to.
     */
    public AssetsListResponseZeroFolio getPartnerZerofolioData() {
        AssetsListResponseZeroFolio response = null;
        Cursor cursor = null;
        try {
            cursor = database.query("Zero_folio", new String[]{"*"}, null, null, null, null, null);
            cursor.moveToLast();
            if (cursor.getCount() > 0) {
                response = (AssetsListResponseZeroFolio) byteToObj(cursor.getBlob(cursor.getColumnIndex
                        ("client_ucclist_response")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    /**
     * Returns the cached AMC list or null. Closing the cursor has its own try, so a failure to
     * close is also only printed.
     */
    public AmcListResponse getAmcListData() {
        AmcListResponse response = null;
        Cursor cursor = null;
        try {
            cursor = database.query("amclist", new String[]{"*"}, null, null, null, null, null);
            cursor.moveToLast();
            if (cursor.getCount() > 0) {
                response = (AmcListResponse) byteToObj(cursor.getBlob(cursor.getColumnIndex
                        ("amclist_response")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return response;
    }

    /**
     * Returns the cached BSE AMC list, or null when the table is empty.
     */
    public AmcListBSEResponse getBSEAmcListData() {
        AmcListBSEResponse response = null;
        Cursor cursor = null;
        try {
            cursor = database.query("amclistbse", new String[]{"*"}, null, null, null, null, null);
            cursor.moveToLast();
            if (cursor.getCount() > 0) {
                response = (AmcListBSEResponse) byteToObj(cursor.getBlob(cursor.getColumnIndex
                        ("amclistbse_response")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    /**
     * Replace-all pattern for the BSE AMC list.
     */
    public void insertAmcBSEListData(AmcListBSEResponse objAmcResponse) {
        try {
            database = getWritableDatabase();
            database.execSQL("delete from amclistbse");

            ContentValues cv = new ContentValues();
            cv.put("amclistbse_response", objToByte(objAmcResponse));
            database.insert("amclistbse", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replace-all pattern for the client IIN list.
     */
    public void insertClientIINData(ClientIINResponse model) {
        try {
            database = getWritableDatabase();
            database.execSQL("delete from client_iinlist");

            ContentValues cv = new ContentValues();
            cv.put("client_iinlist_response", objToByte(model));
            database.insert("client_iinlist", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves to the last row and then to the first; with the single row the insert leaves, both are
     * the same row.
     */
    public ClientIINResponse getClientIIN() {
        ClientIINResponse response = null;
        Cursor cursor = null;
        try {
            cursor = database.query("client_iinlist", new String[]{"*"}, null, null, null, null, null);
            cursor.moveToLast();
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                response = (ClientIINResponse) byteToObj(cursor.getBlob(cursor.getColumnIndex
                        ("client_iinlist_response")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    /**
     * Replace-all pattern for the client UCC list.
     */
    public void insertClientUCCData(ClientUCCResponse model) {
        try {
            database = getWritableDatabase();
            database.execSQL("delete from client_ucclist");

            ContentValues cv = new ContentValues();
            cv.put("client_ucclist_response", objToByte(model));
            database.insert("client_ucclist", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the first row; the count check makes an empty table return null without an exception.
     */
    public ClientUCCResponse getClientUCC() {
        ClientUCCResponse response = null;
        Cursor cursor = null;
        try {
            cursor = database.query("client_ucclist", new String[]{"*"}, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                response = (ClientUCCResponse) byteToObj(cursor.getBlob(cursor.getColumnIndex
                        ("client_ucclist_response")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    /**
     * Replace-all pattern for the partner transaction list.
     */
    public void insertPartnerTransactionListData(PartnerTransactionListResponse partnerUCC) {
        try {
            database = getWritableDatabase();
            database.execSQL("delete from partner_transaction");

            ContentValues cv = new ContentValues();
            cv.put("transaction_response_partner", objToByte(partnerUCC));
            database.insert("partner_transaction", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unchecked last-row read; an empty table ends in a caught exception and null.
     */
    public PartnerTransactionListResponse getPartnerTransactionListData() {
        PartnerTransactionListResponse response = null;
        Cursor cursor = null;
        try {
            String query = "select * from partner_transaction";
            cursor = database.rawQuery(query, null, null);

            cursor.moveToLast();
            response = (PartnerTransactionListResponse) byteToObj(cursor.getBlob(cursor.getColumnIndex
                    ("transaction_response_partner")));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    /**
     * Replace-all pattern for the partner info response.
     */
    public void insertPartnerInfo(PartnerInfoResponse model) {
        try {
            database = getWritableDatabase();
            database.execSQL("delete from partner_info");

            ContentValues cv = new ContentValues();
            cv.put("partner_info_response", objToByte(model));
            database.insert("partner_info", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unchecked last-row read in the same way as getPartnerTransactionListData.
     */
    public PartnerInfoResponse getPartnerInfo() {
        PartnerInfoResponse response = null;
        Cursor cursor = null;
        try {
            String query = "select * from partner_info";
            cursor = database.rawQuery(query, null, null);

            cursor.moveToLast();
            response = (PartnerInfoResponse) byteToObj(cursor.getBlob(cursor.getColumnIndex
                    ("partner_info_response")));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    /**
     * Replace-all pattern for the folio list kept in the AssetsList table.
     */
    public void insertFolioList(AssetsListResponse model) {
        try {
            database = getWritableDatabase();
            database.execSQL("delete from AssetsList");

            ContentValues cv = new ContentValues();
            cv.put("AssetsListResponse", objToByte(model));
            database.insert("AssetsList", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached folio list, or null when the table is empty.
     */
    public AssetsListResponse getFolioListData() {
        AssetsListResponse response = null;
        Cursor cursor = null;
        try {
            cursor = database.query("AssetsList", new String[]{"*"}, null, null, null, null, null);

            cursor.moveToLast();
            if (cursor.getCount() > 0) {
                response = (AssetsListResponse) byteToObj(cursor.getBlob(cursor.getColumnIndex
                        ("AssetsListResponse")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    /**
     * Returns the cached transact scheme list, or null when the table is empty.
     */
    public TransactSchemeResponse getTransactSchemeList() {
        TransactSchemeResponse response = null;
        Cursor cursor = null;
        try {
            cursor = database.query("transactschemelist", new String[]{"*"}, null, null, null, null, null);

            cursor.moveToLast();
            if (cursor.getCount() > 0) {
                response = (TransactSchemeResponse) byteToObj(cursor.getBlob(cursor.getColumnIndex
                        ("transactschemelist_response")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    /**
     * Replace-all pattern for the client portfolio response.
     */
    public void insertClientPortfolioResponse(PortfolioResponseFragment model) {
        try {
            database = getWritableDatabase();
            database.execSQL("delete from portfolio_fragment");

            ContentValues cv = new ContentValues();
            cv.put("portfolio_fragment_response", objToByte(model));
            database.insert("portfolio_fragment", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached portfolio response, or null when the table is empty or its blob cannot be
     * deserialized.
     */
    public PortfolioResponseFragment getPortfolioFragmentResponse() {
        PortfolioResponseFragment response = null;
        Cursor cursor = null;
        try {
            cursor = database.query("portfolio_fragment", new String[]{"*"}, null, null, null, null, null);

            cursor.moveToLast();
            if (cursor.getCount() > 0) {
                response = (PortfolioResponseFragment) byteToObj(cursor.getBlob(cursor.getColumnIndex
                        ("portfolio_fragment_response")));

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }
}
