/*
 * Walks the transaction screens through the UI as a person would: fresh purchase on the NSE and
 * BSE paths, invest more, redeem, switch, an NFO with a new mandate, resubmitting an order, online
 * payment status and offer-document links. home() builds MainActivity as onboarding leaves it, and
 * each test moves on through open(), which takes the next started intent of a given class. Input
 * goes through touch(), pick(), tapAndType() and folio(), which touch a view first and idle the
 * looper so its listeners run. answerYes() confirms and assertPlaced() checks the result dialog.
 */
package com.norravik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.callback.AmcListResponse;
import com.norravik.fragment.FragmentTransact;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.response.PartnerTransactionListResponse;
import com.norravik.service.APIJobSchedular;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.Collections;

public class TransactTest extends AppTestCase {

    @Test
    public void freshPurchaseNseChecksTheAmountAndPlacesTheSip() {
        // The NSE path, with the AMC at position 1 of the scheme screen.
        PartnerFreshPurchaseActivity buy = buyScreen(home(), false, 1);
        // On this path the row for the SIP date is shown.
        assertEquals(View.VISIBLE, buy.findViewById(R.id.linearDate).getVisibility());
        click(buy, R.id.btn_purchase);
        // An empty amount is refused with a toast before any other check.
        assertEquals("Please enter amount", ShadowToast.getTextOfLatestToast());
        tapAndType(buy, R.id.freshPurchaseAMT, "100");
        // Touching another field after typing 100 brings up the minimum-amount dialog, as 100 is
        // below the minimum of 500.
        touch(buy.findViewById(R.id.euin_no));
        assertEquals("Amount entered is less than the minimum amount, please enter minimum ₹ 500", dialogText());

        // 1000 is above that minimum, so only the acceptance box remains before the order can go
        // out.
        tapAndType(buy, R.id.freshPurchaseAMT, "1000");
        click(buy, R.id.chk_box_accept);
        click(buy, R.id.btn_purchase);
        answerYes("Do you want to purchase?");
        assertPlaced("NEW PURCHASE");
    }

    @Test
    public void freshPurchaseBseLumpSum() {
        // The BSE path, with the AMC at position 3.
        PartnerFreshPurchaseActivity buy = buyScreen(home(), true, 3);
        tapAndType(buy, R.id.freshPurchaseAMT, "6000");
        touch(buy.findViewById(R.id.bse_spnInvestFrequence));
        // The frequency list fills only after the spinner is touched, so the test waits for more
        // than one item.
        waitFor(() -> ((Spinner) buy.findViewById(R.id.bse_spnInvestFrequence)).getCount() > 1);
        pick(buy, R.id.bse_spnInvestFrequence, 0);
        click(buy, R.id.chk_box_accept);
        click(buy, R.id.btn_purchase);
        // A missing payment type is caught before the confirmation dialog appears.
        assertEquals("Please select payment type", ShadowToast.getTextOfLatestToast());
        click(buy, R.id.online);
        click(buy, R.id.btn_purchase);
        answerYes("Do you want to purchase?");
        assertPlaced("NEW PURCHASE");
    }

    @Test
    public void investMoreInAHolding() {
        home().findViewById(R.id.invest_more).performClick();
        InvestMoreActivity invest = open(InvestMoreActivity.class);
        click(invest, R.id.submitData);
        // The AMC is checked first; nothing else has been chosen yet.
        assertEquals("Please select AMC", ShadowToast.getTextOfLatestToast());
        pick(invest, R.id.select_amc_spiner, 1);
        // The scheme list the folio field depends on is stored in DatabaseManager once an AMC is
        // picked.
        waitFor(() -> DatabaseManager.getInstance(invest).getTransactSchemeList() != null);
        folio(invest, 0);
        // The category comes from the scheme of the folio picked.
        assertEquals("Equity", text(invest, R.id.category_name));
        tapAndType(invest, R.id.amount_invested, "100");
        click(invest, R.id.submitData);
        // 100 is below the minimum of 500.
        assertEquals("Amount entered is less than the minimum amount, please enter minimum ₹ 500", dialogText());

        tapAndType(invest, R.id.amount_invested, "700");
        click(invest, R.id.chk_box_accept);
        click(invest, R.id.submitData);
        answerYes("Do you want to purchase?");
        assertPlaced("PURCHASE");
    }

    @Test
    public void redeemShowsInTheTransactionList() {
        home().findViewById(R.id.redeem_money).performClick();
        RedeemActivity redeem = open(RedeemActivity.class);
        pick(redeem, R.id.select_amc_spiner, 1);
        click(redeem, R.id.redeem_send);
        // The folio is checked before the amount.
        assertEquals("Please enter Folio number", ShadowToast.getTextOfLatestToast());
        waitFor(() -> DatabaseManager.getInstance(redeem).getTransactSchemeList() != null);
        folio(redeem, 0);
        // With amountbtn clicked an amount is required, so an empty one is refused.
        click(redeem, R.id.amountbtn);
        click(redeem, R.id.redeem_send);
        assertEquals("Please Enter Amount", ShadowToast.getTextOfLatestToast());
        tapAndType(redeem, R.id.redeem_editAmount_two, "1000");
        click(redeem, R.id.chk_box_accept);
        click(redeem, R.id.redeem_send);
        answerYes("Do you want to redeem?");
        assertPlaced("REDEEM");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // MainActivity is opened from the intent the dismissed dialog started; its list must show
        // the redemption first.
        RecyclerView list = open(MainActivity.class).findViewById(R.id.rv_client_transaction);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("Redemption", text(list.getChildAt(0), R.id.txtviewType));
        list.getChildAt(0).performClick();
        TransactionDetailsActivity details = open(TransactionDetailsActivity.class);
        assertEquals("Horizon Bluechip Fund - Growth", text(details, R.id.transaction_scheme_name));
    }

    @Test
    public void aFolioPickedForAnEarlierAmcIsNotRedeemed() {
        home().findViewById(R.id.redeem_money).performClick();
        RedeemActivity redeem = open(RedeemActivity.class);
        pick(redeem, R.id.select_amc_spiner, 1);
        waitFor(() -> DatabaseManager.getInstance(redeem).getTransactSchemeList() != null);
        folio(redeem, 0);
        // The folio was picked for AMC 1; once AMC 2 is picked, save has to ask for a folio again
        // instead of using it.
        pick(redeem, R.id.select_amc_spiner, 2);
        click(redeem, R.id.redeem_send);
        assertEquals("Please enter Folio number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOfferDocumentIsThatOfTheChosenAmc() {
        String horizon = "https://docs.example/horizon/sid.pdf";
        // The cached AMC list is in another order than the spinner's, so position 1 must still
        // lead to this AMC's document.
        homeWithAmcsReordered().findViewById(R.id.redeem_money).performClick();
        RedeemActivity redeem = open(RedeemActivity.class);
        pick(redeem, R.id.select_amc_spiner, 1);
        // Called directly rather than through a view click.
        redeem.onClickOfferDoc(null);
        assertEquals(horizon, next(Intent.ACTION_VIEW).getDataString());
        homeWithAmcsReordered().findViewById(R.id.invest_more).performClick();
        InvestMoreActivity invest = open(InvestMoreActivity.class);
        pick(invest, R.id.select_amc_spiner, 1);
        invest.onClickOfferDoc(null);
        assertEquals(horizon, next(Intent.ACTION_VIEW).getDataString());
        homeWithAmcsReordered().findViewById(R.id.switch_money).performClick();
        SwitchTransactionActivity change = open(SwitchTransactionActivity.class);
        pick(change, R.id.select_amc_spiner, 1);
        change.onClickOfferDoc(null);
        assertEquals(horizon, next(Intent.ACTION_VIEW).getDataString());

        MainActivity main = homeWithAmcsReordered();
        // The NFO tile is reached from the BSE side, and its AMC list holds only AMCs with an NFO,
        // so position 1 gives another document.
        transact(main).getView().findViewById(R.id.bse_button).performClick();
        main.findViewById(R.id.nfo_purchase).performClick();
        NFOActivity nfo = open(NFOActivity.class);
        waitFor(() -> ((Spinner) nfo.findViewById(R.id.select_amc_spiner)).getCount() > 1);
        pick(nfo, R.id.select_amc_spiner, 1);
        nfo.onClickOfferDoc(null);
        assertEquals("https://docs.example/saffron/sid.pdf", next(Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void failedOrderIsResubmitted() {
        placeLumpSum(home());
        RecyclerView list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.rv_client_transaction);
        // The first row must show Pending before it is opened.
        waitFor(() -> list.getChildCount() > 0 && "Pending".equals(text(list.getChildAt(0), R.id.txtviewStatus)));
        list.getChildAt(0).performClick();
        Intent shown = next(TransactionDetailsActivity.class);
        // For a pending order the resubmit frame is hidden.
        assertEquals(View.GONE, Robolectric.buildActivity(TransactionDetailsActivity.class, shown).setup().get()
                .findViewById(R.id.transaction_frame_submit).getVisibility());

        // The same order as the list shows it once failed (231004), and one the server does not know.
        PartnerTransactionListResponse.ResponseListObjectBean order = (PartnerTransactionListResponse.ResponseListObjectBean) shown.getSerializableExtra("MyClass");
        order.setStatusId(231004);
        assertEquals("SUCCESSFUL", resubmit(shown));
        order.setOnlineTrxnRegisterId(1);
        assertEquals("FAILED", resubmit(shown));
    }

    @Test
    public void switchBetweenSchemesOfAFolio() {
        home().findViewById(R.id.switch_money).performClick();
        SwitchTransactionActivity change = open(SwitchTransactionActivity.class);
        click(change, R.id.submitData);
        assertEquals("Please select AMC", ShadowToast.getTextOfLatestToast());
        pick(change, R.id.select_amc_spiner, 1);
        waitFor(() -> DatabaseManager.getInstance(change).getTransactSchemeList() != null);
        folio(change, 0);
        // The category is filled in after the folio's schemes load, so it is awaited.
        waitFor(() -> "Debt".equals(text(change, R.id.switch_category_numbers)));
        click(change, R.id.amountbtn);
        tapAndType(change, R.id.edit_amount, "2000");
        click(change, R.id.chk_box_accept);
        click(change, R.id.submitData);
        answerYes("Do you want to Switch?");
        assertPlaced("SWITCH");
    }

    @Test
    public void nfoPurchaseAndANewMandate() {
        MainActivity main = home();
        // The NFO tile is used after switching to BSE on the transact tab.
        transact(main).getView().findViewById(R.id.bse_button).performClick();
        main.findViewById(R.id.nfo_purchase).performClick();
        NFOActivity nfo = open(NFOActivity.class);
        waitFor(() -> ((Spinner) nfo.findViewById(R.id.select_amc_spiner)).getCount() > 1);
        pick(nfo, R.id.select_amc_spiner, 1);
        // The folio field gets its adapter only once the AMC's folios have loaded.
        waitFor(() -> ((AutoCompleteTextView) nfo.findViewById(R.id.edit_folio_no)).getAdapter() != null);
        folio(nfo, 0);
        click(nfo, R.id.online);
        tapAndType(nfo, R.id.amount_invested, "100");
        click(nfo, R.id.submitData);
        // The NFO's minimum here is 5000.
        assertEquals("Amount entered is less than the minimum amount, please enter minimum ₹ 5000", dialogText());
        tapAndType(nfo, R.id.amount_invested, "5000");
        click(nfo, R.id.chk_box_accept);
        click(nfo, R.id.submitData);
        answerYes("Do you want to purchase?");
        assertPlaced("PURCHASE");

        // Position 1 of the mandate spinner leads to MandateRegistration.
        pick(nfo, R.id.spnUMRN_BSE, 1);
        MandateRegistration mandate = open(MandateRegistration.class);
        click(mandate, R.id.btnMandateSubmit);
        // The UCC is checked before the bank or amount.
        assertEquals("Please select UCC", ShadowToast.getTextOfLatestToast());
        pick(mandate, R.id.spnMandateUcc, 1);
        // The bank list loads after a UCC is picked.
        waitFor(() -> ((Spinner) mandate.findViewById(R.id.spnMandateBank)).getCount() > 1);
        pick(mandate, R.id.spnMandateBank, 1);
        tapAndType(mandate, R.id.edtMandateAmount, "25000");
        click(mandate, R.id.btnMandateSubmit);
        // Only the start of the message is checked: the amount, UCC, bank and account number.
        assertTrue(dialogText().startsWith("Mandate of ₹ 25000 for UCC PS2001 on Deccan Cooperative Bank - 50100012345678."));
    }

    @Test
    public void onlineStatusAndPaymentLink() throws Exception {
        MainActivity main = home();
        placeLumpSum(main);
        main.findViewById(R.id.txtOnlineTransaction).performClick();
        ListView list = open(OnlineTransactionStatusActivity.class).findViewById(R.id.lstviewonlintrxnstatus);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Pending", text(row, R.id.txtviewStatus));
        row.performClick();
        WebViewActivity web = open(WebViewActivity.class);
        // The page the WebView loaded is the payment link of the pending row.
        String link = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // what the payment page does when the investor pays
        new URL(link).openStream().close();

        main.findViewById(R.id.txtOnlineTransaction).performClick();
        ListView paid = open(OnlineTransactionStatusActivity.class).findViewById(R.id.lstviewonlintrxnstatus);
        // After the link is opened, the same row must read Complete once the list is fetched
        // again.
        waitFor(() -> paid.getAdapter() != null && "Complete".equals(text(paid.getAdapter().getView(0, null, paid), R.id.txtviewStatus)));
    }

    /**
     * MainActivity as onboarding leaves it: the token of the screen before it (RMActivity), the partner info and
     * profile that the onboarding jobs load, and the pick-lists MainActivity caches.
     */
    private static MainActivity home() {
        signIn();
        // RMActivity is built only for the token it fetches on start.
        Robolectric.buildActivity(RMActivity.class).setup();
        waitFor(() -> OFAApplication.getInstance().getStrToken() != null);
        // The service is created directly and asked to load partner info and profile, as the
        // onboarding jobs would.
        Robolectric.buildService(APIJobSchedular.class).create().get().startRequest(APIJobSchedular.API_PARTNER_INFO_PROFILE);
        OFAApplication app = OFAApplication.getInstance();
        // Both values are set by that request; later screens read them.
        waitFor(() -> app.getAllowedRoleId() != null && app.getClientAllowedTxnAccess() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DatabaseManager db = DatabaseManager.getInstance(main);
        // All five lists must be cached before any transaction screen is opened.
        waitFor(() -> db.getClientIIN() != null && db.getClientUCC() != null && db.getAmcListData() != null
                && db.getBSEAmcListData() != null && db.getFolioListData() != null);
        return main;
    }

    /** home(), with the AMC list cached in another order than the investor's folios and the AMCs with an NFO. */
    private static MainActivity homeWithAmcsReordered() {
        MainActivity main = home();
        AmcListResponse amcs = DatabaseManager.getInstance(main).getAmcListData();
        // A distance of -1 moves the first AMC to the end: [A, B, C] becomes [B, C, A].
        Collections.rotate(amcs.getResponseListObject(), -1);
        // Written back so screens opened afterwards read the new order.
        DatabaseManager.getInstance(main).insertAmcListData(amcs);
        return main;
    }

    /** The screen the app starts next, as Android would start it. */
    private static <T extends Activity> T open(Class<T> type) {
        // Built from the intent the app started, so the screen gets the extras the app put there.
        return Robolectric.buildActivity(type, next(type)).setup().get();
    }

    private static Intent next(Class<? extends Activity> type) {
        // A one-element array lets the lambda store the intent it took.
        Intent[] next = new Intent[1];
        // Each poll takes an intent off the queue, and one of another class is dropped rather than
        // kept, so screens must be opened in the order they were started.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(type.getName()));
        return next[0];
    }

    private static Intent next(String action) {
        Intent[] next = new Intent[1];
        // As above, except an intent is matched by its action rather than its class.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && action.equals(next[0].getAction()));
        return next[0];
    }

    /** Resubmit on the details of the order the intent carries; the result the dialog shows. */
    private static String resubmit(Intent shown) {
        // Each call builds a new details screen from the same intent.
        TransactionDetailsActivity details = Robolectric.buildActivity(TransactionDetailsActivity.class, shown).setup().get();
        click(details, R.id.transaction_btn_submit);
        // The result dialog has to exist and contain the message view before its text is read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.transaction_submit_message) != null);
        String result = text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.transaction_submit_message);
        // The dialog is dismissed before returning.
        ShadowDialog.getLatestDialog().dismiss();
        return result;
    }

    private static FragmentTransact transact(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentTransact) {
                return (FragmentTransact) f;
            }
        }
        // Thrown if MainActivity has no FragmentTransact among its fragments.
        throw new AssertionError("no TRANSACT tab");
    }

    /** Fresh purchase tile, then the first equity scheme of the AMC at amcPosition in SelectSchemeActivity. */
    private static PartnerFreshPurchaseActivity buyScreen(MainActivity main, boolean bse, int amcPosition) {
        if (bse) {
            // The BSE button on the transact tab is pressed before the tile, which puts the
            // purchase on the BSE path.
            transact(main).getView().findViewById(R.id.bse_button).performClick();
        }
        main.findViewById(R.id.fresh_purchase).performClick();
        SelectSchemeActivity select = open(SelectSchemeActivity.class);
        pick(select, R.id.spnSelectAmc, amcPosition);
        click(select, R.id.rbSchemeEquity);
        // The scheme list loads after the equity choice, so more than one item is awaited before
        // position 1 is picked.
        waitFor(() -> ((Spinner) select.findViewById(R.id.spnSelectScheme)).getCount() > 1);
        pick(select, R.id.spnSelectScheme, 1);
        click(select, R.id.btnProceed);
        return open(PartnerFreshPurchaseActivity.class);
    }

    /** An NSE lump sum paid online, which stays pending until it is paid. */
    private static void placeLumpSum(MainActivity main) {
        PartnerFreshPurchaseActivity buy = buyScreen(main, false, 2);
        pick(buy, R.id.spnInvestFrequence, 2);
        tapAndType(buy, R.id.freshPurchaseAMT, "6000");
        click(buy, R.id.online);
        click(buy, R.id.chk_box_accept);
        click(buy, R.id.btn_purchase);
        answerYes("Do you want to purchase?");
        assertPlaced("NEW PURCHASE");
    }

    /** Touches the folio field, which lists the AMC's folios, and picks one. */
    private static void folio(Activity a, int position) {
        touch(a.findViewById(R.id.edit_folio_no));
        // The folio suggestions appear in the latest popup window, whose content view is the
        // ListView.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The row view is built from the adapter for the click; position serves as both position
        // and id.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        pause();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void assertPlaced(String title) {
        // The dialog is awaited until it shows a reference number; its title must then be the one
        // given.
        waitFor(() -> dialogText().contains("Reference No"));
        assertEquals(title, ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The dialog text comes first as the failure message, so a mismatch shows what the dialog
        // actually said.
        assertTrue(dialogText(), dialogText().matches("\\s*Email has been sent to priya.sharma@mail.example\\nReference No: \\d+"));
    }

    private static void pick(Activity a, int spinnerId, int position) {
        Spinner s = a.findViewById(spinnerId);
        // The spinner is touched first because some screens load their lists on touch;
        // setSelection(position, false) then selects without animating.
        touch(s);
        s.setSelection(position, false);
        pause();
    }

    /** The moment a person takes between two taps: the screen lays out and its listeners run. */
    private static void pause() {
        // Advances the main looper's clock by 100 ms, running tasks due within it, delayed posts
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void tapAndType(Activity a, int fieldId, String text) {
        TextView field = a.findViewById(fieldId);
        touch(field);
        field.setText(text);
    }

    /** A finger down and up on the view, as its touch listener sees a tap. */
    private static void touch(View v) {
        // A DOWN at (1, 1) followed by a CANCEL rather than an UP: listeners that act on
        // ACTION_DOWN run, but the view performs no click.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
    }

    private static void answerYes(String question) {
        // The latest toast is the failure message, so a toast shown in place of the confirmation
        // appears when the check fails.
        assertEquals(ShadowToast.getTextOfLatestToast(), question, dialogText());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
