package com.norravik.util;

/**
 * Preference keys, flags and fixed ids shared across the app.
 */
public class Constant {

    // OfaSharedPreferences keys
    public static final String IS_USING_FINGERPRINT = "isUsingFingerprint";
    public static final String ISFIRSTOVERSHOWN = "isFirstOverShown";
    public static final String ISSECONDOVERSHOWN = "isSecondOverShown";
    public static final String ISTHIRDOVERSHOWN = "isThirdOverShown";

    /** Set when the activate reply carries the OTP itself (demo login); profile editing is hidden. */
    public static boolean IS_DUMMY_APP = false;

    /** Screen density bucket ("mdpi" ... "xxxhdpi"), set by the application at start-up. */
    public static String RESOLUTIONTYPE = "";

    // Transaction type ids of BSE purchase items: all three are purchases, like the NSE id 502012.
    public static final int TRANSACTIONTYPEIDFRESHBSE = 502012;
    public static final int TRANSACTIONTYPEIDINVESTBSE = 502012;
    public static final int TRANSACTIONTYPEIDNFOBSE = 502012;
    public static final int MAINTRXNTYPEFRESHBSE = 502012;
    public static final int MAINTRXNTYPEINVESTBSE = 502012;
    public static final int MAINTRXNTYPENFOBSE = 502012;
}
