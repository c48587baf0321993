/*
 * Builds the transaction menu: it decides which of two exchange tabs (nse_button, bse_button) is
 * selected, enabled, visible and colored, and which transaction tiles appear. These choices come
 * from the contact's UCC and IIN flags, the client's engine list, role id and allowed-access lists
 * held by OFAApplication. The tab outcome is kept in two flags, nseFlage and bseFlag, which
 * onClick reads to route a tile tap. The NSE route starts the target activity at once. The BSE
 * route stores the tile in clickButton and calls apiCall_verifyCredentialBSE, whose asynchronous
 * response opens the matching activity. Each route that opens an activity records the chosen
 * engine code in OFAApplication and finishes MainActivity, while onResume and onPause bracket a
 * visit for analytics.
 */
package com.norravik.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norravik.R;
import com.norravik.activity.InvestMoreActivity;
import com.norravik.activity.MainActivity;
import com.norravik.activity.NFOActivity;
import com.norravik.activity.RedeemActivity;
import com.norravik.activity.SelectSchemeActivity;
import com.norravik.activity.SwitchTransactionActivity;
import com.norravik.application.OFAApplication;
import com.norravik.callback.ApiManager;
import com.norravik.customview.CustomTextView;
import com.norravik.model.response.SaveOnlineTransactionResponse;
import com.norravik.util.Utils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentTransact extends Fragment implements View.OnClickListener {
    /**
     * Simple class name, passed to Firebase Analytics as both the screen name and the screen class
     * in onResume.
     */
    private static final String TAG = FragmentTransact.class.getSimpleName();
    /**
     * Tile layouts and their outer containers; the five tiles get this fragment as click listener
     * only when the access checks in onCreateView allow them, so a hidden tile never reaches
     * onClick.
     */
    LinearLayout fresh_purchase, nfo_purchase, invest_more, redeem_money, switch_money,
            mainFreshPurchaseLinea, mainNFOPurchaseLinea, investMoreLinearMain,
            redeemMainLinear,
            switchMainLinear;
    /**
     * Cards behind each tile, shown or hidden in step with the tile they wrap.
     */
    CardView fresh_overlay, invest_overlay, redeem_overlay, switch_overlay, nfo_overlay;
    /**
     * Context stored in onAttach and used as the source Context of every Intent built in onClick
     * and in the BSE verification callback.
     */
    Context mContaxt;
    /**
     * Preferences file "OverLay", opened in onCreate; onCreateView reads "ARNSelected" from it and
     * onClick reads "DemoPartner".
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Value of "ARNSelected" from pref, or -1 when that key has never been written.
     */
    int allSelected;
    /**
     * Epoch milliseconds as text, set in onResume while the fragment is user-visible and handed to
     * the analytics event in onPause.
     */
    private String start_time;
    /**
     * Tile that started the pending BSE verification; the response callback compares it
     * case-insensitively, so the "switch" written by onClick matches the "Switch" branch there.
     */
    private String clickButton = "";
    /**
     * Exchange tabs; their enabled state and visibility are set in initUi and again in
     * onCreateView, and their own click listeners move the selection between them.
     */
    CustomTextView nse_button, bse_button;
    /**
     * Selected exchange tab; onClick treats both false as no selection, and each flag is cleared
     * again just before the activity for its route is started.
     */
    boolean bseFlag = false, nseFlage = false;
    /**
     * Screen size in pixels, read from the display metrics in onCreate.
     */
    int width = 0, height = 0;
    /**
     * Filled in onCreateView; initUi declares locals with the same names, and its tab listeners
     * capture initUi's local defaultRole, not this field.
     */
    String allowedPlatformEngin = "", defaultEngin = "", defaultRole = "";
    /**
     * "true" or "false" as text, set by the verification response and passed to the next activity
     * as the "isBSECredentialValid" extra.
     */
    String isBSECredentialValid = "";

    /**
     * Called because onCreate enables the options menu; hides the search item, so the menu the
     * host builds must contain R.id.searchScreenShotID, since findItem returns null for an id that
     * is absent.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item_search = menu.findItem(R.id.searchScreenShotID);
        item_search.setVisible(false);
    }

    /**
     * Creates the fragment with no argument bundle; everything it needs is read from
     * OFAApplication and the host activity's intent.
     */
    public static FragmentTransact newInstance() {
        return new FragmentTransact();
    }

    /**
     * The casts below require the host to be a MainActivity; another host would make the cast
     * throw here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment would not take part in the options menu, and
        // onPrepareOptionsMenu would never run to hide the search item.
        setHasOptionsMenu(true);
        pref = ((MainActivity) getActivity()).getApplicationContext().getSharedPreferences("OverLay", 0); // 0 - for private mode
        editor = pref.edit();
        // Fills a DisplayMetrics from the default display so width and height hold the screen size
        // in pixels.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((MainActivity) getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * When the fragment becomes visible while it is already resumed, no lifecycle resume follows,
     * so onResume is called directly to restart the analytics timer and reset the toolbar title.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            System.out.println("FragmentTransact.setUserVisibleHint" + isVisibleToUser);
            onResume();
        }
    }

    /**
     * Work is limited to the user-visible case, so a fragment resumed off screen neither starts
     * timing nor changes the toolbar title.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            // Start mark for this visit; onPause sends it with the screen id, so the two calls
            // together cover one visible stretch.
            start_time = String.valueOf(System.currentTimeMillis());
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance((MainActivity) getActivity());
            firebaseAnalytics.setCurrentScreen((MainActivity) getActivity(), TAG, TAG);
            Log.d("FAnalytics", "setCurrentScreen: " + getClass().getSimpleName());
            ((MainActivity) getActivity()).getToolbar().setTitle(OFAApplication.getInstance().getStrUserName());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates the layout, lets initUi bind views and make a first pass over the tab rules, then
     * makes a second pass with slightly different rules whose result wins because it runs last. It
     * finally shows only the tiles whose access code is allowed for both client and user.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_fragment_transact, container, false);
        // Must run before anything below, since it assigns every view field used here and installs
        // the tab click listeners.
        initUi(view);
        allSelected = pref.getInt("ARNSelected", -1);

        // Extra on the host activity's launch intent; when true, the NSE tab is forced to be the
        // selection after the role rules below.
        boolean fromInitialSchemeNSE = ((MainActivity) getActivity()).getIntent().getBooleanExtra("NSE_BSE", false);
        boolean hasUcc = OFAApplication.getInstance().isContactHasUcc();
        boolean hasIin = OFAApplication.getInstance().isContactHasIin();

        // If the engine list getter returns null, toString throws and the catch keeps the prior
        // values, so none of the contains checks below find an engine code and the later branches
        // apply.
        try {
            // Engine codes are matched by substring on this text; for example a text of "[216001]"
            // makes contains("216001") true and contains("216002") false. The code pairs 216001
            // with the NSE route and 216002 with the BSE route.
            allowedPlatformEngin = OFAApplication.getInstance().getClientAllowedPlatformEngin().toString();
            defaultEngin = OFAApplication.getInstance().getClientDefaultEngin();
            defaultRole = OFAApplication.getInstance().getAllowedRoleId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // First case: the contact has both UCC and IIN, both engine codes are allowed, and the
        // role is 329, 332 or 334. The client's default engine then picks the selected tab, with
        // 216002 selecting bse_button and any other value selecting nse_button.
        if (hasUcc && allowedPlatformEngin.contains("216002") &&
                hasIin && allowedPlatformEngin.contains("216001") && (defaultRole.equalsIgnoreCase("329") || defaultRole.equalsIgnoreCase("332") || defaultRole.equalsIgnoreCase("334"))) {

            // For example, a defaultEngin of "216002" sets bseFlag and marks bse_button active,
            // while "216001" sets nseFlage and marks nse_button active; the other tab stays
            // enabled so the user can switch.
            if (defaultEngin.equalsIgnoreCase("216002")) {

                bse_button.setBackgroundResource(R.drawable.tabs_active);
                bse_button.setEnabled(true);
                bseFlag = true;
                nse_button.setBackgroundResource(R.drawable.tabs_deactive);
                if (defaultRole.equalsIgnoreCase("328")) {
                    nse_button.setVisibility(View.GONE);
                }
            } else {
                bse_button.setBackgroundResource(R.drawable.tabs_deactive);
                bse_button.setEnabled(true);
                nseFlage = true;
                nse_button.setBackgroundResource(R.drawable.tabs_active);

            }

            if (OFAApplication.getInstance().isContactHasIin() && allowedPlatformEngin.contains("216001")) {
                nse_button.setTextColor(Color.WHITE);
            } else {
                nse_button.setVisibility(View.GONE);
                nse_button.setTextColor(Color.GRAY);
            }

            // Both conditions for the BSE text hold in this case, so its text is always white
            // here.
            bse_button.setTextColor(Color.WHITE);
        } else if (hasUcc && allowedPlatformEngin.contains("216002") && (defaultRole.equalsIgnoreCase("328")
                || defaultRole.equalsIgnoreCase("329") || defaultRole.equalsIgnoreCase("332") || defaultRole.equalsIgnoreCase("334"))) {

            // Second case: the first case failed, but the contact has UCC, 216002 is allowed and
            // the role is 328, 329, 332 or 334. BSE becomes the selection, and the NSE tab is
            // disabled so its listener cannot change that.
            nse_button.setBackgroundResource(R.drawable.tabs_deactive);
            nse_button.setEnabled(false);
            bseFlag = true;
            // NSE text is white only when the contact has IIN, 216001 is allowed and the role is
            // 322, 329, 332 or 334; otherwise it is gray.
            if (OFAApplication.getInstance().isContactHasIin() && allowedPlatformEngin.contains("216001") &&
                    (defaultRole.equalsIgnoreCase("322") || defaultRole.equalsIgnoreCase("329") || defaultRole.equalsIgnoreCase("332") || defaultRole.equalsIgnoreCase("334"))) {
                nse_button.setTextColor(Color.WHITE);
            } else {
                nse_button.setTextColor(Color.GRAY);
            }
            // NSE tab stays visible, white with IIN or gray without, when 216001 is allowed for
            // one of those roles; otherwise it is removed from the layout.
            if (allowedPlatformEngin.contains("216001") && (defaultRole.equalsIgnoreCase("322") || defaultRole.equalsIgnoreCase("329") || defaultRole.equalsIgnoreCase("332") || defaultRole.equalsIgnoreCase("334"))) {
                if (hasIin) {
                    nse_button.setVisibility(View.VISIBLE);
                    nse_button.setTextColor(Color.WHITE);
                } else {
                    nse_button.setVisibility(View.VISIBLE);
                    nse_button.setTextColor(Color.GRAY);
                }

            } else {
                nse_button.setVisibility(View.GONE);
            }
            // BSE tab visibility follows the same pattern with 216002 and the 328, 329, 332, 334
            // role list, and hasUcc picks white or gray.
            if (allowedPlatformEngin.contains("216002") && (defaultRole.equalsIgnoreCase("328") || defaultRole.equalsIgnoreCase("329") || defaultRole.equalsIgnoreCase("332") || defaultRole.equalsIgnoreCase("334"))) {
                if (hasUcc) {
                    bse_button.setVisibility(View.VISIBLE);
                    bse_button.setTextColor(Color.WHITE);
                } else {
                    bse_button.setVisibility(View.VISIBLE);
                    bse_button.setTextColor(Color.GRAY);
                }
            } else {
                bse_button.setVisibility(View.GONE);
            }

            System.out.println("T F");
        } else if (hasIin && allowedPlatformEngin.contains("216001") && (defaultRole.equalsIgnoreCase("322") || defaultRole.equalsIgnoreCase("329") || defaultRole.equalsIgnoreCase("332") || defaultRole.equalsIgnoreCase("334"))) {

            // Third case: the contact has IIN, 216001 is allowed and the role is 322, 329, 332 or
            // 334. NSE becomes the selection, and the BSE tab is disabled and grayed, or removed
            // entirely for role 322.
            bse_button.setBackgroundResource(R.drawable.tabs_deactive);
            if (defaultRole.equalsIgnoreCase("322")) {
                bse_button.setVisibility(View.GONE);
            }
            bse_button.setEnabled(false);

            nse_button.setBackgroundResource(R.drawable.tabs_active);
            nseFlage = true;
            nse_button.setTextColor(Color.WHITE);
            bse_button.setTextColor(Color.GRAY);
            if (!allowedPlatformEngin.contains("216001")) {
                nse_button.setVisibility(View.GONE);
            }

            System.out.println("F T");
        } else if (!hasUcc && !hasIin) {
            // Fourth case: the contact has neither UCC nor IIN, so both tabs are disabled and both
            // flags are false, and every tile tap in onClick ends at the nseBseError toast.
            bse_button.setBackgroundResource(R.drawable.tabs_deactive);
            bse_button.setEnabled(false);
            nse_button.setEnabled(false);
            nse_button.setBackgroundResource(R.drawable.tabs_deactive);
            bseFlag = false;
            nseFlage = false;

            nse_button.setTextColor(Color.GRAY);
            bse_button.setTextColor(Color.GRAY);
            // A tab stays visible in gray only where its engine code and role would allow it; for
            // example role "328" with text "[216002]" hides nse_button and leaves bse_button gray.
            if (allowedPlatformEngin != null && allowedPlatformEngin.contains("216001") && (defaultRole.equalsIgnoreCase("322") || defaultRole.equalsIgnoreCase("329") || defaultRole.equalsIgnoreCase("332") || defaultRole.equalsIgnoreCase("334"))) {
                nse_button.setTextColor(Color.GRAY);
            } else {
                nse_button.setVisibility(View.GONE);
            }
            if (allowedPlatformEngin != null && allowedPlatformEngin.contains("216002") && (defaultRole.equalsIgnoreCase("328") || defaultRole.equalsIgnoreCase("329") || defaultRole.equalsIgnoreCase("332") || defaultRole.equalsIgnoreCase("334"))) {
                bse_button.setTextColor(Color.GRAY);
            } else {
                bse_button.setVisibility(View.GONE);
            }
        } else {
            // Last case: the contact has UCC or IIN, but the matching engine code or role does not
            // qualify. For example, hasUcc true, hasIin false, role "322" and text "[216001]" fail
            // the earlier cases and arrive here. That input leaves nse_button visible but gray,
            // removes bse_button, and leaves no tab selected.
            bse_button.setBackgroundResource(R.drawable.tabs_deactive);
            bse_button.setEnabled(false);
            nse_button.setEnabled(false);
            nse_button.setBackgroundResource(R.drawable.tabs_deactive);
            bseFlag = false;
            nseFlage = false;

            nse_button.setTextColor(Color.GRAY);
            bse_button.setTextColor(Color.GRAY);

            if (allowedPlatformEngin.contains("216001") && (defaultRole.equalsIgnoreCase("322") || defaultRole.equalsIgnoreCase("329") || defaultRole.equalsIgnoreCase("332") || defaultRole.equalsIgnoreCase("334"))) {
                nse_button.setTextColor(Color.GRAY);
            } else {
                nse_button.setVisibility(View.GONE);
            }
            if (allowedPlatformEngin.contains("216002") && (defaultRole.equalsIgnoreCase("328") || defaultRole.equalsIgnoreCase("329") || defaultRole.equalsIgnoreCase("332") || defaultRole.equalsIgnoreCase("334"))) {
                bse_button.setTextColor(Color.GRAY);
            } else {
                bse_button.setVisibility(View.GONE);
            }
        }
        // Overrides the case chosen above: NSE is marked active and nseFlage is set even when the
        // case left both flags false. The tab's enabled state is not changed here.
        if (fromInitialSchemeNSE) {

            try {
                nse_button.setBackgroundResource(R.drawable.tabs_active);
                nse_button.setTextColor(Color.WHITE);

                bse_button.setBackgroundResource(R.drawable.tabs_deactive);
                if (defaultRole.equalsIgnoreCase("322")) {
                    bse_button.setVisibility(View.GONE);
                }

                try {
                    // This role list also accepts 323, which none of the case checks above accept.
                    if (OFAApplication.getInstance().isContactHasIin() && allowedPlatformEngin.contains("216001")
                            && (defaultRole.equalsIgnoreCase("322") || defaultRole.equalsIgnoreCase("329") || defaultRole.equalsIgnoreCase("332") || defaultRole.equalsIgnoreCase("323") || defaultRole.equalsIgnoreCase("334"))) {
                        nse_button.setTextColor(Color.WHITE);
                    } else {
                        bse_button.setVisibility(View.GONE);
                        nse_button.setTextColor(Color.GRAY);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (OFAApplication.getInstance().isContactHasUcc() && allowedPlatformEngin.contains("216002") && defaultRole.equalsIgnoreCase("328") || defaultRole.equalsIgnoreCase("329") || defaultRole.equalsIgnoreCase("332") || defaultRole.equalsIgnoreCase("334")) {
                        bse_button.setTextColor(Color.WHITE);
                    } else {
                        // In this path bse_button stays only when the engine text has 216002 and
                        // the role is 328; otherwise it is removed, and its text is grayed either
                        // way.
                        if (!allowedPlatformEngin.contains("216002") || !defaultRole.equalsIgnoreCase("328")) {
                            bse_button.setVisibility(View.GONE);
                        }
                        bse_button.setTextColor(Color.GRAY);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Final selection for this path is always NSE, whatever the case block chose.
                nseFlage = true;
                bseFlag = false;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // Each of the four access blocks shows a tile only when its code is present in both the
        // client's and the user's allowed-access lists, both checked for null first. A tile that
        // fails the check is removed together with its card and container, and no listener is set
        // on it. An exception leaves that tile as the layout defined it.
        try {
            //check partner has FreshPurchaseAllowed or not
            //22500009  for Fresh purchase
            if (OFAApplication.getInstance().getClientAllowedTxnAccess() != null && OFAApplication.getInstance().getAllowedTxnAccess() != null && OFAApplication.getInstance().getClientAllowedTxnAccess().contains("22500009") && OFAApplication.getInstance().getAllowedTxnAccess().contains("22500009")) {
                // The Fresh Purchase code also governs the NFO tile, so both appear or both
                // disappear.
                mainFreshPurchaseLinea.setVisibility(View.VISIBLE);
                mainNFOPurchaseLinea.setVisibility(View.VISIBLE);
                fresh_purchase.setVisibility(View.VISIBLE);
                nfo_purchase.setVisibility(View.VISIBLE);
                fresh_overlay.setVisibility(View.VISIBLE);
                nfo_overlay.setVisibility(View.VISIBLE);
                fresh_purchase.setOnClickListener(this);
                nfo_purchase.setOnClickListener(this);
            } else {
                fresh_purchase.setVisibility(View.GONE);
                nfo_purchase.setVisibility(View.GONE);
                fresh_overlay.setVisibility(View.GONE);
                nfo_overlay.setVisibility(View.GONE);
                mainFreshPurchaseLinea.setVisibility(View.GONE);
                mainNFOPurchaseLinea.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //check partner has InvestMoreAllowed or not
            //22500002  for Invest More
            if (OFAApplication.getInstance().getClientAllowedTxnAccess() != null && OFAApplication.getInstance().getAllowedTxnAccess() != null && OFAApplication.getInstance().getClientAllowedTxnAccess() != null && OFAApplication.getInstance().getClientAllowedTxnAccess().contains("22500002") && OFAApplication.getInstance().getAllowedTxnAccess().contains("22500002")) {
                // Shown tiles get this fragment as listener; onClick then tells them apart by
                // comparing the view reference.
                invest_more.setVisibility(View.VISIBLE);
                invest_overlay.setVisibility(View.VISIBLE);
                investMoreLinearMain.setVisibility(View.VISIBLE);
                invest_more.setOnClickListener(this);
            } else {
                invest_more.setVisibility(View.GONE);
                invest_overlay.setVisibility(View.GONE);
                investMoreLinearMain.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //check partner has RedeemAllowed or not
            //22500013 for Redeem
            if (OFAApplication.getInstance().getClientAllowedTxnAccess() != null && OFAApplication.getInstance().getAllowedTxnAccess() != null && OFAApplication.getInstance().getClientAllowedTxnAccess().contains("22500013") && OFAApplication.getInstance().getAllowedTxnAccess().contains("22500013")) {
                // Redeem tile appears only when 22500013 is in both lists; onClick then routes it
                // with the "redeem" verification flag.
                redeem_money.setVisibility(View.VISIBLE);
                redeem_overlay.setVisibility(View.VISIBLE);
                redeem_money.setOnClickListener(this);
                redeemMainLinear.setVisibility(View.VISIBLE);
            } else {
                redeem_money.setVisibility(View.GONE);
                redeem_overlay.setVisibility(View.GONE);
                redeemMainLinear.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //check partner has SwitchAllowed or not
            //22500015 for Switch
            if (OFAApplication.getInstance().getClientAllowedTxnAccess() != null && OFAApplication.getInstance().getAllowedTxnAccess() != null && OFAApplication.getInstance().getClientAllowedTxnAccess().contains("22500015") && OFAApplication.getInstance().getAllowedTxnAccess().contains("22500015")) {
                // Switch tile appears only when 22500015 is in both lists; onClick then routes it
                // with the "switch" verification flag.
                switch_money.setVisibility(View.VISIBLE);
                switch_money.setOnClickListener(this);
                switch_overlay.setVisibility(View.VISIBLE);
                switchMainLinear.setVisibility(View.VISIBLE);
            } else {
                switch_money.setVisibility(View.GONE);
                switch_overlay.setVisibility(View.GONE);
                switchMainLinear.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }

    /**
     * Binds every view field, then applies the tab rules once using locals read from
     * OFAApplication. It then installs the two tab listeners, which move the selection at tap
     * time. The rules here differ in a few role checks from the second pass in onCreateView, which
     * runs afterwards and decides the state the user sees.
     */
    public void initUi(View view) {
        fresh_purchase = (LinearLayout) view.findViewById(R.id.fresh_purchase);
        nfo_purchase = (LinearLayout) view.findViewById(R.id.nfo_purchase);
        mainFreshPurchaseLinea = (LinearLayout) view.findViewById(R.id.mainFreshPurchaseLinea);
        mainNFOPurchaseLinea = (LinearLayout) view.findViewById(R.id.mainNFOPurchaseLinea);

        invest_more = (LinearLayout) view.findViewById(R.id.invest_more);
        investMoreLinearMain = (LinearLayout) view.findViewById(R.id.investMoreLinearMain);

        switch_money = (LinearLayout) view.findViewById(R.id.switch_money);
        switchMainLinear = (LinearLayout) view.findViewById(R.id.switchMainLinear);

        redeem_money = (LinearLayout) view.findViewById(R.id.redeem_money);
        redeemMainLinear = (LinearLayout) view.findViewById(R.id.redeemMainLinear);

        fresh_overlay = (CardView) view.findViewById(R.id.freshPurchaseCardView);
        nfo_overlay = (CardView) view.findViewById(R.id.nfoPurchaseCardView);
        invest_overlay = (CardView) view.findViewById(R.id.investMoreCardView);
        switch_overlay = (CardView) view.findViewById(R.id.switchCardview);
        redeem_overlay = (CardView) view.findViewById(R.id.redeemCardView);
        nse_button = (CustomTextView) view.findViewById(R.id.nse_button);
        bse_button = (CustomTextView) view.findViewById(R.id.bse_button);


        // Same launch-intent extra that onCreateView reads, with false when absent.
        boolean fromInitialSchemeNSE = ((MainActivity) getActivity()).getIntent().getBooleanExtra("NSE_BSE", false);

        boolean hasUcc = OFAApplication.getInstance().isContactHasUcc();
        boolean hasIin = OFAApplication.getInstance().isContactHasIin();
        // Local copy that hides the field of the same name; because it is reassigned in the try,
        // the tab listeners cannot capture it and re-read the engine list from OFAApplication
        // instead.
        String allowedPlatformEngin = "";
        try {
            allowedPlatformEngin = OFAApplication.getInstance().getClientAllowedPlatformEngin().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read outside any try, so an exception from these getters leaves initUi, and with it
        // onCreateView, without being caught.
        String defaultEngin = OFAApplication.getInstance().getClientDefaultEngin();
        String defaultRole = OFAApplication.getInstance().getAllowedRoleId();

        // First case: both UCC and IIN with both engine codes and role 329, 332 or 334;
        // defaultEngin picks the selected tab as in onCreateView.
        if (hasUcc && allowedPlatformEngin.contains("216002") &&
                hasIin && allowedPlatformEngin.contains("216001") && (defaultRole.equalsIgnoreCase("329") || defaultRole.equalsIgnoreCase("332") || defaultRole.equalsIgnoreCase("334"))) {

            if (defaultEngin.equalsIgnoreCase("216002")) {
                bse_button.setBackgroundResource(R.drawable.tabs_active);
                bse_button.setEnabled(true);
                bseFlag = true;
                nse_button.setBackgroundResource(R.drawable.tabs_deactive);
                //roleIDs 328
                if (defaultRole.equalsIgnoreCase("328")) {
                    nse_button.setVisibility(View.GONE);
                }

            } else {
                // NSE-default path: bse_button stays enabled so the user can move to BSE, and the
                // flag records NSE as the selection.
                bse_button.setBackgroundResource(R.drawable.tabs_deactive);
                bse_button.setEnabled(true);
                //roleIDs 322
                if (defaultRole.equalsIgnoreCase("322")) {
                    bse_button.setVisibility(View.GONE);
                }
                nseFlage = true;
                nse_button.setBackgroundResource(R.drawable.tabs_active);
            }

            if (OFAApplication.getInstance().isContactHasIin() && allowedPlatformEngin.contains("216001")) {
                nse_button.setTextColor(Color.WHITE);
            } else {
                if (allowedPlatformEngin.contains("216001") && defaultRole.equalsIgnoreCase("322")) {

                } else {
                    nse_button.setVisibility(View.GONE);
                }
                nse_button.setTextColor(Color.GRAY);
            }

            bse_button.setTextColor(Color.WHITE);
        } else if (hasUcc && allowedPlatformEngin.contains("216002") && (defaultRole.equalsIgnoreCase("328")
                || defaultRole.equalsIgnoreCase("329") || defaultRole.equalsIgnoreCase("332") || defaultRole.equalsIgnoreCase("334"))) {

            // Second case: UCC with 216002 for role 328, 329, 332 or 334; this pass also removes
            // nse_button for role 328.
            nse_button.setBackgroundResource(R.drawable.tabs_deactive);
            if (defaultRole.equalsIgnoreCase("328")) {
                nse_button.setVisibility(View.GONE);
            }
            nse_button.setEnabled(false);
            bseFlag = true;

            if (OFAApplication.getInstance().isContactHasIin() && allowedPlatformEngin.contains("216001") &&
                    (defaultRole.equalsIgnoreCase("322") || defaultRole.equalsIgnoreCase("329") || defaultRole.equalsIgnoreCase("332") || defaultRole.equalsIgnoreCase("334"))) {
                nse_button.setTextColor(Color.WHITE);
            } else {
                if (allowedPlatformEngin.contains("216001") && defaultRole.equalsIgnoreCase("322")) {
                } else {
                    nse_button.setVisibility(View.GONE);
                }
                nse_button.setTextColor(Color.GRAY);
            }
            System.out.println("T F");
        } else if (hasIin && allowedPlatformEngin.contains("216001") && (defaultRole.equalsIgnoreCase("322") || defaultRole.equalsIgnoreCase("329") || defaultRole.equalsIgnoreCase("332") || defaultRole.equalsIgnoreCase("334"))) {
            // Third case: IIN with 216001 for role 322, 329, 332 or 334. BSE is removed for role
            // 322 or when 216002 is absent from the engine text, and is otherwise disabled and
            // grayed.
            bse_button.setBackgroundResource(R.drawable.tabs_deactive);
            if (defaultRole.equalsIgnoreCase("322")) {
                bse_button.setVisibility(View.GONE);
            } else if (!allowedPlatformEngin.contains("216002")) {
                bse_button.setVisibility(View.GONE);
            }
            bse_button.setEnabled(false);

            nse_button.setBackgroundResource(R.drawable.tabs_active);
            nseFlage = true;

            nse_button.setTextColor(Color.WHITE);
            bse_button.setTextColor(Color.GRAY);
            if (!allowedPlatformEngin.contains("216001")) {
                nse_button.setVisibility(View.GONE);
            }
            System.out.println("F T");
        } else if (!hasUcc && !hasIin) {
            // Fourth case: neither UCC nor IIN; both tabs are disabled and unselected, and each is
            // kept in gray only where its engine code and role would allow it.
            bse_button.setBackgroundResource(R.drawable.tabs_deactive);
            bse_button.setEnabled(false);
            nse_button.setEnabled(false);
            nse_button.setBackgroundResource(R.drawable.tabs_deactive);
            bseFlag = false;
            nseFlage = false;

            nse_button.setTextColor(Color.GRAY);
            bse_button.setTextColor(Color.GRAY);

            if (allowedPlatformEngin.contains("216001") && (defaultRole.equalsIgnoreCase("322") || defaultRole.equalsIgnoreCase("329") || defaultRole.equalsIgnoreCase("332") || defaultRole.equalsIgnoreCase("334"))) {
                nse_button.setTextColor(Color.GRAY);
            } else {
                nse_button.setVisibility(View.GONE);
            }
            if (allowedPlatformEngin.contains("216002") && (defaultRole.equalsIgnoreCase("328") || defaultRole.equalsIgnoreCase("329") || defaultRole.equalsIgnoreCase("332") || defaultRole.equalsIgnoreCase("334"))) {
                bse_button.setTextColor(Color.GRAY);
            } else {
                bse_button.setVisibility(View.GONE);
            }

        } else {
            // Remaining case: one identity flag exists but its engine or role does not qualify;
            // handled the same way as the case above.
            bse_button.setBackgroundResource(R.drawable.tabs_deactive);
            bse_button.setEnabled(false);
            nse_button.setEnabled(false);
            nse_button.setBackgroundResource(R.drawable.tabs_deactive);
            bseFlag = false;
            nseFlage = false;

            nse_button.setTextColor(Color.GRAY);
            bse_button.setTextColor(Color.GRAY);

            if (allowedPlatformEngin.contains("216001") && (defaultRole.equalsIgnoreCase("322") || defaultRole.equalsIgnoreCase("329") || defaultRole.equalsIgnoreCase("332") || defaultRole.equalsIgnoreCase("334"))) {
                nse_button.setTextColor(Color.GRAY);
            } else {
                nse_button.setVisibility(View.GONE);
            }
            if (allowedPlatformEngin.contains("216002") && (defaultRole.equalsIgnoreCase("328") || defaultRole.equalsIgnoreCase("329") || defaultRole.equalsIgnoreCase("332") || defaultRole.equalsIgnoreCase("334"))) {
                bse_button.setTextColor(Color.GRAY);
            } else {
                bse_button.setVisibility(View.GONE);
            }
        }

        // Same NSE override as in onCreateView: NSE is marked active and becomes the selection
        // whatever the case above chose.
        if (fromInitialSchemeNSE) {

            nse_button.setBackgroundResource(R.drawable.tabs_active);
            nse_button.setTextColor(Color.WHITE);

            bse_button.setBackgroundResource(R.drawable.tabs_deactive);

            //roleIDs 322
            if (defaultRole.equalsIgnoreCase("322")) {
                bse_button.setVisibility(View.GONE);
            }

            if ((OFAApplication.getInstance().isContactHasIin() && allowedPlatformEngin.contains("216001")) && defaultRole.equalsIgnoreCase("322") || defaultRole.equalsIgnoreCase("329") || defaultRole.equalsIgnoreCase("332") || defaultRole.equalsIgnoreCase("334")) {
                nse_button.setTextColor(Color.WHITE);
            } else {
                if (allowedPlatformEngin.contains("216001") && defaultRole.equalsIgnoreCase("322")) {

                } else {
                    nse_button.setVisibility(View.GONE);
                }
                nse_button.setTextColor(Color.GRAY);
            }

            // BSE tab stays, in white, only with UCC, 216002 and a qualifying role; otherwise it
            // is removed and grayed.
            if (OFAApplication.getInstance().isContactHasUcc() && allowedPlatformEngin.contains("216002") && (defaultRole.equalsIgnoreCase("328") || defaultRole.equalsIgnoreCase("329") || defaultRole.equalsIgnoreCase("332") || defaultRole.equalsIgnoreCase("334"))) {
                bse_button.setTextColor(Color.WHITE);
            } else {
                bse_button.setVisibility(View.GONE);
                bse_button.setTextColor(Color.GRAY);
            }
            nseFlage = true;
            bseFlag = false;
        }

        // NSE tab tap: marks NSE active and makes it the selection. A tab left disabled by the
        // rules above does not report taps, so this only runs for an enabled tab.
        nse_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nse_button.setBackgroundResource(R.drawable.tabs_active);
                nse_button.setTextColor(Color.WHITE);

                bse_button.setBackgroundResource(R.drawable.tabs_deactive);
                //roleIDs 322
                if (defaultRole.equalsIgnoreCase("322")) {
                    bse_button.setVisibility(View.GONE);
                }

                // Text colors are re-derived from OFAApplication on each tap rather than kept from
                // the setup pass.
                if (OFAApplication.getInstance().isContactHasIin() && OFAApplication.getInstance().getClientAllowedPlatformEngin().toString().contains("216001")) {
                    nse_button.setTextColor(Color.WHITE);
                } else {
                    nse_button.setTextColor(Color.GRAY);
                }

                if (OFAApplication.getInstance().isContactHasUcc() && OFAApplication.getInstance().getClientAllowedPlatformEngin().toString().contains("216002")) {
                    bse_button.setTextColor(Color.WHITE);
                } else {
                    bse_button.setTextColor(Color.GRAY);
                }
                // onClick reads these flags to choose the route for the next tile tap.
                nseFlage = true;
                bseFlag = false;
            }
        });

        // BSE tab tap, the mirror of the NSE listener: marks BSE active, removes nse_button for
        // role 328, recolors both tabs and makes BSE the selection.
        bse_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bse_button.setBackgroundResource(R.drawable.tabs_active);
                bse_button.setTextColor(Color.WHITE);
                nse_button.setBackgroundResource(R.drawable.tabs_deactive);

                //roleIDs 328
                if (defaultRole.equalsIgnoreCase("328")) {
                    nse_button.setVisibility(View.GONE);
                }

                if (OFAApplication.getInstance().isContactHasUcc() && OFAApplication.getInstance().getClientAllowedPlatformEngin().toString().contains("216002")) {
                    bse_button.setTextColor(Color.WHITE);
                } else {
                    bse_button.setTextColor(Color.GRAY);
                }

                if (OFAApplication.getInstance().isContactHasIin() && OFAApplication.getInstance().getClientAllowedPlatformEngin().toString().contains("216001")) {
                    nse_button.setTextColor(Color.WHITE);
                } else {
                    nse_button.setTextColor(Color.GRAY);
                }

                // After this tap, onClick sends tile taps through BSE credential verification.
                nseFlage = false;
                bseFlag = true;
            }
        });
    }

    /**
     * Keeps the attaching context for building Intents in onClick and in the verification
     * callback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContaxt = context;
    }

    /**
     * Closes the visit started in onResume by logging the transact screen id with start_time.
     */
    @Override
    public void onPause() {
        super.onPause();
        Utils.logAnalyticsEvent((MainActivity) getActivity(), getResources().getString(R.string.screen_id_transact), start_time);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Routes a tile tap. Demo partners only get a message; otherwise the tapped tile is matched by
     * reference and its route is chosen from the tab flags and the contact's IIN or UCC. Every
     * tile follows the same shape: no selection gives a toast, NSE opens its activity at once, BSE
     * starts verification, and any other combination shows the purchase error dialog.
     */
    @Override
    public void onClick(View view) {

        // The stored flag defaults to false, so a missing "DemoPartner" key lets the transaction
        // go ahead.
        if (pref.getBoolean("DemoPartner", false)) {
            Snackbar snackbar = Snackbar
                    .make(view, "Demo Client is not allowed to make transaction", Snackbar.LENGTH_LONG);
            snackbar.show();
        } else {
            if (view == fresh_purchase) {
                try {
                    // With no tab selected, the tap ends at the nseBseError toast and nothing is
                    // opened.
                    if (!bseFlag && !nseFlage) {
                        if (bseFlag && nseFlage || !bseFlag && !nseFlage) {
                            Utils.showAToast((MainActivity) getActivity(), getString(R.string.nseBseError));
                        } else {
                            Utils.showConfirmDialogOk((MainActivity) getActivity(), getResources().getString(R.string.error_select_nse_bse), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                    } else {
                        // NSE route: requires IIN and the NSE selection. It passes contact and
                        // party ids with "NSE", stores 216001 as the client default engine, clears
                        // the flag, starts scheme selection and finishes MainActivity.
                        if (OFAApplication.getInstance().isContactHasIin() && nseFlage) {
                            Intent in = new Intent(mContaxt, SelectSchemeActivity.class);
                            in.putExtra("contactId", OFAApplication.getInstance().getContactId());
                            in.putExtra("partyId", OFAApplication.getInstance().getPartyId());
                            in.putExtra("bseNse", "NSE");
                            OFAApplication.getInstance().setClientDefaultEngin("216001");
                            nseFlage = false;
                            startActivity(in);
                            ((MainActivity) getActivity()).overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                            ((MainActivity) getActivity()).finish();
                        } else if (OFAApplication.getInstance().isContactHasUcc() && bseFlag) {
                            // BSE route: records the tile first, because the verification response
                            // reads clickButton to decide which activity to open.
                            clickButton = "FreshPurchase";
                            apiCall_verifyCredentialBSE("purchase");
                        } else {
                            // Reached when the selected tab's identity is missing, for example
                            // nseFlage set by the NSE override while the contact has no IIN; shows
                            // purchase_errmsg with two listeners that do nothing.
                            Utils.showConfirmDialogOk((MainActivity) getActivity(), getResources().getString(R.string.purchase_errmsg), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }

                    }
                } catch (Exception e) {
                    // Any exception in this route is logged through Utils.addExceptionLog and then
                    // swallowed, so the tap simply has no effect.
                    Utils.addExceptionLog(FragmentTransact.class.getSimpleName(), e, null);
                    System.out.println("Exception " + e.toString());
                    e.printStackTrace();
                }
            }

            // Switch tile: same routing, opening SwitchTransactionActivity on the NSE route and
            // using the "switch" flag for verification.
            if (view == switch_money) {
                try {
                    if (!bseFlag && !nseFlage) {
                        if (bseFlag && nseFlage || !bseFlag && !nseFlage) {
                            Utils.showAToast((MainActivity) getActivity(), getString(R.string.nseBseError));
                        } else {
                            Utils.showConfirmDialogOk((MainActivity) getActivity(), getResources().getString(R.string.error_select_nse_bse), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                    } else {
                        if (OFAApplication.getInstance().isContactHasIin() && nseFlage) {
                            Intent in = new Intent(mContaxt, SwitchTransactionActivity.class);
                            in.putExtra("bseNse", "NSE");
                            nseFlage = false;
                            startActivity(in);
                            ((MainActivity) getActivity()).overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                            // Here the default engine is stored after startActivity; both happen
                            // before finish, so the next screen sees the same value either way.
                            OFAApplication.getInstance().setClientDefaultEngin("216001");
                            ((MainActivity) getActivity()).finish();
                        } else if (OFAApplication.getInstance().isContactHasUcc() && bseFlag) {
                            clickButton = "switch";
                            apiCall_verifyCredentialBSE("switch");
                        } else {
                            Utils.showConfirmDialogOk((MainActivity) getActivity(), getResources().getString(R.string.purchase_errmsg), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    Utils.addExceptionLog(FragmentTransact.class.getSimpleName(), e, null);
                    e.printStackTrace();
                }
            }
            // Invest More tile: same routing; its verification uses the "purchase" flag like Fresh
            // Purchase and NFO, so only clickButton tells these tiles apart.
            if (view == invest_more) {
                try {
                    if (!bseFlag && !nseFlage) {
                        if (bseFlag && nseFlage || !bseFlag && !nseFlage) {
                            Utils.showAToast((MainActivity) getActivity(), getString(R.string.nseBseError));
                        } else {
                            Utils.showConfirmDialogOk((MainActivity) getActivity(), getResources().getString(R.string.error_select_nse_bse), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                    } else {
                        if (OFAApplication.getInstance().isContactHasIin() && nseFlage) {
                            Intent in = new Intent(mContaxt, InvestMoreActivity.class);
                            in.putExtra("bseNse", "NSE");
                            nseFlage = false;
                            startActivity(in);
                            OFAApplication.getInstance().setClientDefaultEngin("216001");
                            ((MainActivity) getActivity()).overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                            ((MainActivity) getActivity()).finish();
                        } else if (OFAApplication.getInstance().isContactHasUcc() && bseFlag) {
                            clickButton = "InvestMore";
                            apiCall_verifyCredentialBSE("purchase");
                        } else {
                            Utils.showConfirmDialogOk((MainActivity) getActivity(), getResources().getString(R.string.purchase_errmsg), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    Utils.addExceptionLog(FragmentTransact.class.getSimpleName(), e, null);
                    e.printStackTrace();
                }
            }
            // Redeem tile: same routing, opening RedeemActivity on the NSE route and using the
            // "redeem" flag for verification.
            if (view == redeem_money) {
                try {
                    if (!bseFlag && !nseFlage) {
                        if (bseFlag && nseFlage || !bseFlag && !nseFlage) {
                            Utils.showAToast((MainActivity) getActivity(), getString(R.string.nseBseError));
                        } else {
                            Utils.showConfirmDialogOk((MainActivity) getActivity(), getResources().getString(R.string.error_select_nse_bse), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                    } else {
                        if (OFAApplication.getInstance().isContactHasIin() && nseFlage) {
                            Intent in = new Intent(mContaxt, RedeemActivity.class);
                            in.putExtra("bseNse", "NSE");
                            nseFlage = false;
                            startActivity(in);
                            OFAApplication.getInstance().setClientDefaultEngin("216001");
                            ((MainActivity) getActivity()).overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                            ((MainActivity) getActivity()).finish();
                        } else if (OFAApplication.getInstance().isContactHasUcc() && bseFlag) {
                            clickButton = "Redeem";
                            apiCall_verifyCredentialBSE("redeem");
                        } else {
                            Utils.showConfirmDialogOk((MainActivity) getActivity(), getResources().getString(R.string.purchase_errmsg), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }

                    }
                } catch (Exception e) {
                    Utils.addExceptionLog(FragmentTransact.class.getSimpleName(), e, null);
                    e.printStackTrace();
                }
            }

            // NFO tile: the BSE route verifies and then opens NFOActivity, but the NSE route only
            // shows a "coming soon" toast and leaves the flags as they were.
            if (view == nfo_purchase) {
                try {
                    if (!bseFlag && !nseFlage) {
                        if (bseFlag && nseFlage || !bseFlag && !nseFlage) {
                            Utils.showAToast((MainActivity) getActivity(), getString(R.string.nseBseError));
                        } else {
                            Utils.showConfirmDialogOk((MainActivity) getActivity(), getResources().getString(R.string.error_select_nse_bse), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                    } else {
                        if (OFAApplication.getInstance().isContactHasIin() && nseFlage) {
                            // No navigation follows, so nseFlage stays set and the user can tap
                            // another tile on the same route.
                            Utils.showAToast(getActivity(), "coming soon for NSE");
                        } else if (OFAApplication.getInstance().isContactHasUcc() && bseFlag) {
                            clickButton = "NFOPurchase";
                            apiCall_verifyCredentialBSE("purchase");
                        } else {
                            Utils.showConfirmDialogOk((MainActivity) getActivity(), getResources().getString(R.string.purchase_errmsg), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    Utils.addExceptionLog(FragmentTransact.class.getSimpleName(), e, null);
                    System.out.println("Exception " + e.toString());
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Posts the party id and a route flag to the BSE save endpoint and returns at once. The queued
     * callback either opens the activity named by clickButton or shows a credential error.
     * clickButton is never cleared here, so a later verification reuses whatever tile was stored
     * last.
     */
    public void apiCall_verifyCredentialBSE(String value) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("memberId", "");
        param.put("password", "");
        param.put("userName", "");
        // Party id comes from OFAApplication and is sent as text together with the route flag.
        param.put("partyId", OFAApplication.getInstance().getPartyId().toString());
        // Route flag from onClick: "purchase", "switch" or "redeem".
        param.put("flag", value);
        // Headers are the JSON content type, the session token from OFAApplication and three fixed
        // values passed as given.
        Call<SaveOnlineTransactionResponse> callUrl = ApiManager.getApiInstance()
                .saveOnlineTransactionBSE("application/json", OFAApplication.getInstance().getStrToken(), "31010", "00:0a:95:9d:68:16", "27827", param);

        // enqueue runs the request asynchronously; nothing below runs until the response or a
        // failure arrives.
        callUrl.enqueue(new Callback<SaveOnlineTransactionResponse>() {
            @Override
            public void onResponse(Call<SaveOnlineTransactionResponse> call, Response<SaveOnlineTransactionResponse> response) {
                // Success needs HTTP 200 and a body status of "success" in any case; the code
                // check comes first, so the body is only read for a 200 reply.
                if (response.code() == 200 && response.body().getStatus().equalsIgnoreCase("success")) {
                    isBSECredentialValid = "true";
                    // Picks the activity from the stored tile; if clickButton matches none of the
                    // five names, a success does nothing.
                    if (clickButton.equalsIgnoreCase("FreshPurchase")) {
                        try {
                            Intent in = new Intent(mContaxt, SelectSchemeActivity.class);
                            in.putExtra("contactId", OFAApplication.getInstance().getContactId());
                            in.putExtra("partyId", OFAApplication.getInstance().getPartyId());
                            // Every BSE success stores 216002 as the client default engine, the
                            // counterpart of 216001 on the NSE route.
                            OFAApplication.getInstance().setClientDefaultEngin("216002");
                            in.putExtra("bseNse", "BSE");
                            in.putExtra("isBSECredentialValid", isBSECredentialValid);
                            // Clears the BSE selection before leaving, mirroring nseFlage on the
                            // NSE route.
                            bseFlag = false;
                            startActivity(in);
                            ((MainActivity) getActivity()).overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                            ((MainActivity) getActivity()).finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (clickButton.equalsIgnoreCase("InvestMore")) {
                        try {

                            Intent in = new Intent(mContaxt, InvestMoreActivity.class);
                            in.putExtra("contactId", OFAApplication.getInstance().getContactId());
                            in.putExtra("partyId", OFAApplication.getInstance().getPartyId());
                            OFAApplication.getInstance().setClientDefaultEngin("216002");
                            in.putExtra("bseNse", "BSE");
                            in.putExtra("isBSECredentialValid", isBSECredentialValid);
                            bseFlag = false;
                            startActivity(in);
                            ((MainActivity) getActivity()).overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                            ((MainActivity) getActivity()).finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (clickButton.equalsIgnoreCase("Switch")) {

                        try {
                            Intent in = new Intent(mContaxt, SwitchTransactionActivity.class);
                            in.putExtra("bseNse", "BSE");
                            in.putExtra("isBSECredentialValid", isBSECredentialValid);
                            bseFlag = false;
                            startActivity(in);
                            OFAApplication.getInstance().setClientDefaultEngin("216002");
                            ((MainActivity) getActivity()).overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                            ((MainActivity) getActivity()).finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (clickButton.equalsIgnoreCase("Redeem")) {
                        try {
                            // Redeem receives only the route and the credential result, without
                            // the contact and party ids that the purchase screens get.
                            Intent in = new Intent(mContaxt, RedeemActivity.class);
                            in.putExtra("bseNse", "BSE");
                            OFAApplication.getInstance().setClientDefaultEngin("216002");
                            in.putExtra("isBSECredentialValid", isBSECredentialValid);
                            bseFlag = false;
                            startActivity(in);
                            ((MainActivity) getActivity()).overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                            ((MainActivity) getActivity()).finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (clickButton.equalsIgnoreCase("NFOPurchase")) {
                        try {
                            // NFO purchase is reachable only through this BSE path, since the NSE
                            // route for the NFO tile never navigates.
                            Intent in = new Intent(mContaxt, NFOActivity.class);
                            in.putExtra("contactId", OFAApplication.getInstance().getContactId());
                            in.putExtra("partyId", OFAApplication.getInstance().getPartyId());
                            OFAApplication.getInstance().setClientDefaultEngin("216002");
                            in.putExtra("bseNse", "BSE");
                            in.putExtra("isBSECredentialValid", isBSECredentialValid);
                            bseFlag = false;
                            startActivity(in);
                            ((MainActivity) getActivity()).overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                            ((MainActivity) getActivity()).finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    // Any reply other than a 200 with status "success" lands here: the result is
                    // stored as "false", a toast asks the user to contact their partner, and no
                    // screen is opened.
                    isBSECredentialValid = "false";
                    Toast.makeText((MainActivity) getActivity(), "Oops! it seems to be an issue with credentials, Please contact your Partner", Toast.LENGTH_LONG).show();
                }
            }

            // A transport failure is ignored: no message is shown, and clickButton and the flags
            // keep their values, so tapping the tile again retries the call.
            @Override
            public void onFailure(Call<SaveOnlineTransactionResponse> call, Throwable t) {

            }
        });
    }
}
