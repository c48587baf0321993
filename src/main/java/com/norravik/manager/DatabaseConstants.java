/*
 * Holds the table and column names of a local database, and one CREATE TABLE statement per table.
 * Each statement is built once, when the class initializes, by String.format from those names.
 * Most tables keep a single BLOB column. Some add INTEGER or TEXT key columns next to the BLOB,
 * and the goal, actlater and chatdetail tables have an autoincrementing integer primary key. Every
 * statement uses IF NOT EXISTS, so running it on each start is harmless, but an existing table
 * keeps its old columns: renaming a column here does not change a table already on disk.
 */
package com.norravik.manager;

/**
 * Only static constants live here, and there is no instance state. Public names can be read
 * outside the package; the rest, including every CREATE statement, only inside it.
 */
public class DatabaseConstants {
  /**
   * TABLE TABLE_SCRIP
   * store scrip list
   */
  public static final String TABLE_SCRIP = "scriptable";
  /**
   * Public, like TABLE_SCRIP, so code outside the package can name this column when reading rows.
   */
  public static final String SCRIPRESPONSE= "scripresponse";
  /**
   * With the names above this yields "CREATE TABLE IF NOT EXISTS scriptable (scripresponse BLOB
   * )"; the space before the closing parenthesis is harmless in SQL.
   */
  static final String CREATE_TABLE_SCRIP = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_SCRIP,
      SCRIPRESPONSE);
  /**
   * TABLE TABLE_AMC
   * store amc list
   */
  public static final String TABLE_AMC = "amctable";
  public static final String AMCRESPONSE= "amcresponse";
  /**
   * Same one-column pattern, giving "CREATE TABLE IF NOT EXISTS amctable (amcresponse BLOB )".
   */
  static final String CREATE_TABLE_AMC = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_AMC,
      AMCRESPONSE);
  /**
   * TABLE TABLE_IIN
   */
  static final String TABLE_IIN = "iin";
  static final String IINRESPONSE= "iinresponse";
  static final String CREATE_TABLE_IIN = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_IIN,
      IINRESPONSE
  );
  /**
   * TABLE TABLE_RM_MASTER
   */
  static final String TABLE_RM_MASTER = "rm_master";
  static final String RMRESPONSE= "rmresponse";
  static final String CREATE_TABLE_RM_MASTER = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_RM_MASTER,
      RMRESPONSE
  );
  /**
   * TABLE TABLE_SCHEMELIST
   */
  static final String TABLE_SCHEMELIST = "schemelist";
  static final String SCHEME_BUID= "scheme_buid";
  static final String SCHEME_AMCID= "scheme_amcid";
  static final String SCHEME_PRODUCTID= "scheme_productid";
  public static final String SCHEME_RESPONSE= "schemeresponse";
  /**
   * Arguments fill the %s slots in order, so this gives "schemelist (scheme_buid INTEGER,
   * scheme_amcid INTEGER, scheme_productid INTEGER, schemeresponse BLOB )". Reordering the
   * arguments would hand the INTEGER and BLOB types to different columns.
   */
  static final String CREATE_TABLE_SCHEMELIST = String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER, %s INTEGER, %s INTEGER, %s BLOB )",
      TABLE_SCHEMELIST,
      SCHEME_BUID,
      SCHEME_AMCID,
      SCHEME_PRODUCTID,
      SCHEME_RESPONSE
  );

  /**
   * TABLE TABLE_PORTFOLIO_MASTER
   */
  static final String TABLE_PORTFOLIO_MASTER = "portfolio_master";
  static final String PORTFOLIORESPONSE= "portfolioresponse";
  static final String CREATE_TABLE_PORTFOLIO_MASTER = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_PORTFOLIO_MASTER,
      PORTFOLIORESPONSE
  );
  /**
   * TABLE TABLE_PORTFOLIOFRAGMENT
   */
  static final String TABLE_PORTFOLIOFRAGMENT = "portfolio_fragment";
  static final String PORTFOLIOFRAGMENTRESPONSE= "portfolio_fragment_response";
  static final String CREATE_TABLE_PORTFOLIOFRAGMENT = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_PORTFOLIOFRAGMENT,
      PORTFOLIOFRAGMENTRESPONSE
  );
  /**
   * TABLE TABLE_KNOWLDGEBOX
   */
  static final String TABLE_KNOWLDGEBOX = "knowledgebox";
  static final String KNOWLDGEBOX_RESPONSE= "knowledgebox_response";
  static final String KNOWLEDGEBOX_ID= "knowledgebox_id";
  static final String FAV_FLAG= "fav_flag";
  /**
   * The columns are declared in a different order from the table: knowledgebox_id INTEGER,
   * fav_flag TEXT, then the BLOB. The argument list, not the declaration order, fixes the column
   * order.
   */
  static final String CREATE_TABLE_KNOWLEDGEBOX = String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER, %s TEXT, %s BLOB )",
      TABLE_KNOWLDGEBOX,
      KNOWLEDGEBOX_ID,
      FAV_FLAG,
      KNOWLDGEBOX_RESPONSE

  );
  /**
   * TABLE TABLE_INBOX
   */
  static final String TABLE_INBOX = "inbox";
  static final String INBOX_RESPONSE= "inbox_response";
  /**
   * Holds the same text, "deleteFlag", as TRXN_DELETE_FLAG. They are separate constants, so
   * editing one leaves the other table's column unchanged.
   */
  static final String DELETE_FLAG= "deleteFlag";
  static final String READ_FLAG= "readFlag";
  static final String NOTIFY_QUEUE_ID= "notifyQueueId";
  static final String NOTIFY_PARTY_ID= "notifyPartyId";
  /**
   * Gives notifyQueueId INTEGER, notifyPartyId INTEGER, readFlag TEXT, deleteFlag TEXT,
   * inbox_response BLOB, in that order. Both flags are declared TEXT, not INTEGER.
   */
  static final String CREATE_TABLE_INBOX = String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER, %s INTEGER, %s TEXT, %s TEXT, %s BLOB )",
      TABLE_INBOX,
      NOTIFY_QUEUE_ID,
      NOTIFY_PARTY_ID,
      READ_FLAG,
      DELETE_FLAG,
      INBOX_RESPONSE
  );
  /**
   * TABLE TABLE_MF_MASTER
   */
  static final String TABLE_MF_MASTER = "mf_master";
  static final String MFCORNERLISTRESPONSE= "mfcornerlist";
  /**
   * The table is mf_master, although the statement's name refers to an mfcorner list.
   */
  static final String CREATE_TABLE_MFCORNERLIST = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_MF_MASTER,
      MFCORNERLISTRESPONSE
  );
  /**
   * TABLE TABLE_MFDETAIL_MASTER
   */
  static final String TABLE_MFDETAIL_MASTER = "mfdetail_master";
  static final String PRODUCTID = "productId";
  static final String MFCORNERDETAILRESPONSE= "mfcornerdetails";
  /**
   * Unlike the one-column tables, the BLOB comes first and the key second: "mfdetail_master
   * (mfcornerdetails BLOB,productId TEXT)".
   */
  static final String CREATE_TABLE_MFCORNEDETAIL = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB,%s TEXT)",
      TABLE_MFDETAIL_MASTER,
      MFCORNERDETAILRESPONSE,
      PRODUCTID
  );
  /**
   * TABLE TABLE_PARTNER_INFO
   */
  static final String TABLE_PARTNER_INFO = "partner_info";
  static final String PARTNER_INFO_RESPONSE= "partner_info_response";
  static final String CREATE_TABLE_PARTNER_INFO = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_PARTNER_INFO,
      PARTNER_INFO_RESPONSE
  );
  /**
   * TABLE TABLE_CLIENT_UCCLIST
   */
  static final String TABLE_CLIENT_UCCLIST = "client_ucclist";
  static final String CLIENTUCCLISTRESPONSE= "client_ucclist_response";
  static final String CREATE_TABLE_CLIENTUCCLIST = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_CLIENT_UCCLIST,
      CLIENTUCCLISTRESPONSE
  );
  /**
   * TABLE TABLE_ZEROFOLIO
   */
  static final String TABLE_ZEROFOLIO = "Zero_folio";
  /**
   * Holds the same text as CLIENTUCCLISTRESPONSE, so the Zero_folio table's only column is named
   * client_ucclist_response. Changing CLIENTUCCLISTRESPONSE alone would not rename it.
   */
  static final String ZEROFOLIO_RESPONSE= "client_ucclist_response";
  static final String CREATE_TABLE_ZEROFOLIO = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_ZEROFOLIO,
      ZEROFOLIO_RESPONSE
  );
  /**
   * TABLE TABLE_DELETEDFOLIO
   */
  static final String TABLE_DELETEDFOLIO = "Deleted_folio";
  static final String DELETED_FOLIO_RESPONSE= "Deleted_folio_response";
  /**
   * PARTY_ID and CONTACTASSET_ID are declared further down; a class-qualified forward reference to
   * them is legal. Both are final Strings set from literals, so the compiler inlines "partyId" and
   * "contactAssetId" here. If either got a non-constant initializer, this line would read null
   * during initialization and the table would get a column named null.
   */
  static final String CREATE_TABLE_DELETEDFOLIO = String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER, %s TEXT, %s BLOB )",
      TABLE_DELETEDFOLIO,
      DatabaseConstants.PARTY_ID,
      DatabaseConstants.CONTACTASSET_ID,
      DELETED_FOLIO_RESPONSE
  );
  /**
   * TABLE TABLE_CLIENT_IINLIST
   */
  static final String TABLE_CLIENT_IINLIST = "client_iinlist";
  static final String CLIENTIINLISTRESPONSE= "client_iinlist_response";
  static final String CREATE_TABLE_CLIENTIINLIST = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_CLIENT_IINLIST,
      CLIENTIINLISTRESPONSE
  );
  /**
   * TABLE TABLE_SIP_DASHBOARD
   */
  static final String TABLE_SIP_DASHBOARD = "sip_dashboard";
  static final String DASHBOARD_RESPONSE= "sip_dashboard_response";
  static final String CREATE_TABLE_SIP_DASHBOARD = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_SIP_DASHBOARD,
      DASHBOARD_RESPONSE
  );

  /**
   * TABLE TABLE_FOLIOLIST
   */
  static final String TABLE_FOLIOLIST = "AssetsList";
  static final String ASSETSLISTRESPONSE= "AssetsListResponse";
  /**
   * The table is named "AssetsList" and its column "AssetsListResponse", mixed case unlike most
   * neighbours, even though the constant is called TABLE_FOLIOLIST.
   */
  static final String CREATE_TABLE_FOLIOLIST = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_FOLIOLIST,
      ASSETSLISTRESPONSE
  );

  /**
   * TABLE TABLE_NFO_FOLIOLIST
   */
  static final String TABLE_NFO_FOLIOLIST = "NfoFolioList";
  static final String NFOFOLIOLISTRESPONSE= "NfoFolioListResponse";
  static final String CREATE_TABLE_NFO_FOLIOLIST = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_NFO_FOLIOLIST,
      NFOFOLIOLISTRESPONSE
  );

  /**
   * TABLE TABLE_ASSET
   */
  static final String TABLE_ASSET = "asset";
  static final String ASSET_RESPONSE= "assetresponse";
  static final String CREATE_TABLE_ASSET = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_ASSET,
      ASSET_RESPONSE
  );
  /**
   * TABLE TABLE_AMCLIST
   */
  static final String TABLE_AMCLIST = "amclist";
  static final String AMCLISTRESPONSE= "amclist_response";
  static final String CREATE_TABLE_AMCLIST = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_AMCLIST,
      AMCLISTRESPONSE
  );
  /**
   * TABLE TABLE_GOAL
   */
  static final String TABLE_GOAL = "goal";
  static final String GOAL_RESPONSE= "goal_response";
  static final String GOAL_PK= "goal_pk";
  static final String GOAL_ID= "goal_id";
  /**
   * When an insert leaves goal_pk out, the database assigns it. goal_id is a separate column with
   * no unique constraint, so several rows may share one goal_id.
   */
  static final String CREATE_TABLE_GOAL = String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s INTEGER, %s BLOB )",
      TABLE_GOAL,
      GOAL_PK,
      GOAL_ID,
      GOAL_RESPONSE
  );


  static final String TABLE_AMCBSE_LIST = "amclistbse";
  static final String AMCBSELISTRESPONSE= "amclistbse_response";
  /**
   * Single-BLOB pattern: "amclistbse (amclistbse_response BLOB )".
   */
  static final String CREATE_TABLE_AMCBSELIST = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_AMCBSE_LIST,
      AMCBSELISTRESPONSE
  );
/*
* TABLE TABLE_GOAL_MAP
  */
  static final String TABLE_GOAL_MAP = "goal_map";
  /**
   * Same text, "goal_response", as GOAL_RESPONSE, so goal and goal_map name their BLOB column
   * alike while staying two constants.
   */
  static final String GOAL_MAP_RESPONSE= "goal_response";
  static final String GOAL_PRODUCTID= "goal_productId";
  /**
   * Gives goal_productId INTEGER followed by goal_response BLOB.
   */
  static final String CREATE_TABLE_GOAL_MAP = String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER, %s BLOB )",
      TABLE_GOAL_MAP,
      GOAL_PRODUCTID,
      GOAL_MAP_RESPONSE
  );
  /**
   * TABLE TABLE_ACTLATER
   */
  public static final String TABLE_ACTLATER = "actlater";
  /**
   * The table name and its three columns are public here, while TRXN_REGISTER_ID stays
   * package-private.
   */
  public static final String ACTLATER_MODEL = "actlater_model";
  public static final String ACTLATER_TYPE = "actlater_type";
  public static final String TABLE_ACTLATER_ID = "actlater_id";
  /**
   * Also the first column of actnow, so both tables store this id under the same column name.
   */
  static final String TRXN_REGISTER_ID= "trxnRegisterId";
  /**
   * actlater_id is the autoincrement key, trxnRegisterId and actlater_type are INTEGER, and
   * actlater_model is the BLOB. ACTLATER_TYPE is declared before TABLE_ACTLATER_ID but ends up
   * third, because the argument order decides.
   */
  static final String CREATE_TABLE_ACTLATER = String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s INTEGER, %s INTEGER, %s BLOB )",
      TABLE_ACTLATER,
      TABLE_ACTLATER_ID,
      TRXN_REGISTER_ID,
      ACTLATER_TYPE,
      ACTLATER_MODEL
  );
  /**
   * TABLE TABLE_ACTNOW
   */
  static final String TABLE_ACTNOW = "actnow";
  static final String ACTNOW_RESPONSE= "actnow_response";
  /**
   * TRXN_DELETE_FLAG is a forward reference. It resolves to "deleteFlag" only because it is a
   * compile-time constant, giving trxnRegisterId INTEGER, deleteFlag TEXT, actnow_response BLOB.
   */
  static final String CREATE_TABLE_ACTNOW = String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER, %s TEXT, %s BLOB )",
      TABLE_ACTNOW,
      TRXN_REGISTER_ID,
      DatabaseConstants.TRXN_DELETE_FLAG,
      ACTNOW_RESPONSE
  );
  /**
   * TABLE TABLE_ASSETLIST
   */
  static final String TABLE_ASSETLIST = "assetlist";
  static final String ASSETLIST_RESPONSE= "assetlist_response";
  /**
   * Also used by Deleted_folio, so renaming PARTY_ID or CONTACTASSET_ID changes both tables'
   * statements.
   */
  static final String PARTY_ID= "partyId";
  static final String CONTACTASSET_ID= "contactAssetId";
  /**
   * partyId is INTEGER while contactAssetId is TEXT, the same types Deleted_folio gives them.
   */
  static final String CREATE_TABLE_ASSETLIST = String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER, %s TEXT, %s BLOB )",
      TABLE_ASSETLIST,
      PARTY_ID,
      CONTACTASSET_ID,
      ASSETLIST_RESPONSE
  );
  /**
   * TABLE TABLE_ASSET_TRANS
   */
  static final String TABLE_ASSET_TRANS = "asset_trans";
  static final String ASSETTRANS_RESPONSE= "assettrans_response";
  static final String PARTYASSET_ID= "partyAssetId";
  static final String CONTACT_ID= "contactId";
  /**
   * Gives partyAssetId INTEGER, contactId TEXT, assettrans_response BLOB.
   */
  static final String CREATE_TABLE_ASSETTRANS = String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER, %s TEXT, %s BLOB )",
      TABLE_ASSET_TRANS,
      PARTYASSET_ID,
      CONTACT_ID,
      ASSETTRANS_RESPONSE
  );
  /**
   * TABLE TABLE_TRANSACTSCHEMELIST
   */
  static final String TABLE_TRANSACTSCHEMELIST = "transactschemelist";
  static final String TRANSACTRESPONSE= "transactschemelist_response";
  static final String CREATE_TABLE_TRANSACTSCHEMELIST = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_TRANSACTSCHEMELIST,
      TRANSACTRESPONSE);
  static final String TABLE_PROFILE = "profile";
  static final String PROFILE_RESPONSE = "profile_response";
  /**
   * Profile, liability, insurance and nominee follow the single-BLOB pattern, e.g. "profile
   * (profile_response BLOB )".
   */
  static final String CREATE_TABLE_PROFILE = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_PROFILE,
      PROFILE_RESPONSE);
  static final String TABLE_LIABILITY = "liability";
  static final String LIABILITY_RESPONSE = "liabilityresponse";
  static final String CREATE_TABLE_LIABILITY = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_LIABILITY,
      LIABILITY_RESPONSE);
  static final String TABLE_INSURANCE = "insurance";
  static final String INSURANCE_RESPONSE = "insuranceresponse";
  static final String CREATE_TABLE_INSURANCE = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_INSURANCE,
      INSURANCE_RESPONSE);
  /**
   * The table name itself carries a table_ prefix, "table_nominee".
   */
  static final String TABLE_NOMINEE = "table_nominee";
  static final String NOMINEE_RESPONSE = "nominee_response";
  static final String CREATE_TABLE_NOMINEE = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_NOMINEE,
      NOMINEE_RESPONSE);

  static final String TABLE_ONLINE_TRXN= "onlinetrxn";
  static final String ONLINE_TRXN_RESPONSE = "onlinetrxnresponse";
  static final String CREATE_TABLE_ONLINETRXN = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_ONLINE_TRXN,
      ONLINE_TRXN_RESPONSE);

  static final String TABLE_PARTNER_TRANSACTION= "partner_transaction";
  static final String TRANSACTION_RESPONSE_PARTNER = "transaction_response_partner";
  static final String CREATE_TABLE_PARTNER_TRANSACTION = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_PARTNER_TRANSACTION,
      TRANSACTION_RESPONSE_PARTNER);

  static final String TABLE_PARTNER_TRANSACTION_BSE= "partner_transaction_bse";
  static final String TRANSACTION_RESPONSE_PARTNER_BSE = "transaction_response_partner_bse";
  /**
   * This is a table separate from partner_transaction; its names differ only by the _bse suffix.
   */
  static final String CREATE_TABLE_PARTNER_TRANSACTION_BSE = String.format("CREATE TABLE IF NOT EXISTS %s (%s BLOB )",
      TABLE_PARTNER_TRANSACTION_BSE,
      TRANSACTION_RESPONSE_PARTNER_BSE);

  static final String TABLE_CHATDETAIL = "chatdetail";
  /**
   * All seven CHATDETAIL names are forward references, inlined as constants. The result is "ID
   * INTEGER PRIMARY KEY AUTOINCREMENT, queryId INTEGER, message TEXT,owner INTEGER, time datetime,
   * photo TEXT, notificationCommentID INTEGER".
   */
  static final String CREATE_TABLE_CHATDETAIL = String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s INTEGER, %s TEXT,%s INTEGER, %s datetime, %s TEXT, %s INTEGER   )",
      TABLE_CHATDETAIL,
      DatabaseConstants.CHATDETAIL_ID,
      DatabaseConstants.CHATDETAIL_QUERYID,
      DatabaseConstants.CHATDETAIL_MESSAGE,
      DatabaseConstants.CHATDETAIL_OWNER,
      DatabaseConstants.CHATDETAIL_TIME,
      DatabaseConstants.CHATDETAIL_PHOTO,
      DatabaseConstants.CHATDETAIL_NOTIFICATIONCOMMENTID
  );

  /**
   * These are declared after the statement that uses them. They must stay literal constants for
   * that statement to see their values rather than null.
   */
  static final String CHATDETAIL_ID = "ID";
  static final String CHATDETAIL_QUERYID = "queryId";
  static final String CHATDETAIL_MESSAGE = "message";
  static final String CHATDETAIL_OWNER = "owner";
  static final String CHATDETAIL_TIME = "time";
  static final String CHATDETAIL_PHOTO = "photo";
  static final String CHATDETAIL_NOTIFICATIONCOMMENTID = "notificationCommentID";

  /**
   * Read earlier by CREATE_TABLE_ACTNOW through a forward reference. Its text matches DELETE_FLAG,
   * so actnow and inbox share the column name deleteFlag.
   */
  static final String TRXN_DELETE_FLAG= "deleteFlag";
}
