/*
 * Runs the add, edit and delete asset form against the service behind ApiManager, then reads its
 * asset list back to confirm what was stored. Helpers act as a finger would: form opens the
 * activity and waits for its spinners to load; pick, suggest and type fill fields; save and answer
 * tap the menu and dialog buttons. The edit and delete tests find existing assets by receipt
 * number, folio or party asset id, so they rely on those records being in the list.
 */
package com.norravik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.callback.ApiManager;
import com.norravik.model.response.AssetsRes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

public class CreateAssetsActivityTest extends AppTestCase {

    @Test
    public void savesABondWithItsMaturityValue() throws Exception {
        CreateAssetsActivity form = form(null);
        pick(form, R.id.spinnerassettype, "Fixed Asset");
        pick(form, R.id.spinneroptions, "Tax Free Bonds");
        pick(form, R.id.spinnerpayOut, "Cumulative");
        pick(form, R.id.spinnerfreqInetest, "Compounding Quarterly");
        type(form, R.id.issueNameEdttxt1, "NHAI");
        type(form, R.id.receiptNumberEdttxt, "TFB-9");
        type(form, R.id.investmentDateEdtxt, "01/03/2022");
        // Sets the tenure unit to years, so 10 is read as years and the end date moves ten years
        // on.
        form.findViewById(R.id.years).performClick();
        type(form, R.id.tenureEdtxt, "10");
        type(form, R.id.interestRateEdtxtt, "6");
        type(form, R.id.investmentAmoutEdtxt, "500000");
        assertEquals("01/03/2032", text(form, R.id.endDateEdtxt));
        // 500,000 at 6% compounded quarterly for 40 quarters: 500,000 × 1.015^40 ≈ 907,009.
        assertEquals("907009", text(form, R.id.matureValueEdtxt));

        save(form, "Asset saved successfully.");
        AssetsRes.ResponseListObject saved = asset("TFB-9");
        assertEquals("Tax Free Bonds", saved.getAssetName());
        assertEquals("907009", saved.getMaturityValue());
    }

    @Test
    public void savesAMutualFundPickedByAmcAndScheme() throws Exception {
        CreateAssetsActivity form = form(null);
        pick(form, R.id.spinnerassettype, "Mutual Fund");
        // AMC names load asynchronously after Mutual Fund is picked, and the scheme list fills
        // only once an AMC is chosen.
        waitFor(() -> form.amcName.size() > 0);
        suggest(form, R.id.edttxtamc, "Kestrel Mutual Fund");
        waitFor(() -> form.schemeName.size() > 0);
        suggest(form, R.id.edtscheme, "Kestrel Flexi Cap Fund - Growth");
        type(form, R.id.edttxt1, "KMF/7781");
        type(form, R.id.edttxt2, "50000");
        type(form, R.id.edtxtt3, "1000");
        type(form, R.id.edtxtt5, "01/06/2023");
        assertEquals("112802.0", text(form, R.id.edtxtt7));

        save(form, "Asset saved successfully.");
        assertEquals("Kestrel Flexi Cap Fund - Growth", asset("KMF/7781").getProductName());
    }

    @Test
    public void emptyFieldsAndZeroAmountsAreRefused() {
        CreateAssetsActivity form = form(null);
        // Saving an empty form marks the transaction date and share count layouts with errors.
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertEquals("Please enter Transaction Date", error(form, R.id.txtview2));
        assertEquals("Please enter No. of Shares", error(form, R.id.txtview4));
        // A zero share count gets its own message, distinct from the empty one.
        type(form, R.id.edtxtt4, "0");
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertEquals("No.of Shares can not be zero", error(form, R.id.txtview4));

        pick(form, R.id.spinnerassettype, "Commodities");
        type(form, R.id.edtxtt3, "0");
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertEquals("Current value can not be zero", error(form, R.id.txtview3));

        pick(form, R.id.spinnerassettype, "Fixed Asset");
        pick(form, R.id.spinnerpolicytype, "Cash");
        type(form, R.id.receiptNumberEdttxt, "Savings");
        type(form, R.id.investmentAmoutEdtxt, "0");
        shadowOf(form).clickMenuItem(R.id.action_save);
        // For a Fixed Asset, the zero check lands on the investment amount layout, with the
        // current value message.
        assertEquals("Current value can not be zero", error(form, R.id.investmentAmoutTxtview));
    }

    @Test
    public void editsAnAssetFromTheList() throws Exception {
        CreateAssetsActivity form = form(asset("FD778812"));
        // The loaded asset fills the fields while the dependent spinners load asynchronously, so
        // the test waits for all of them before typing.
        waitFor(() -> text(form, R.id.issueNameEdttxt1).equals("Deccan Cooperative Bank")
                && count(form, R.id.spinnerpayOut) > 0 && count(form, R.id.spinnerfreqInetest) > 0 && count(form, R.id.spinneroptions) > 0);
        assertEquals("Rahul Sharma", ((Spinner) form.findViewById(R.id.spinnerholders)).getSelectedItem());
        type(form, R.id.interestRateEdtxtt, "8");

        save(form, "Asset updated successfully.");
        // Read back from the list, the rate keeps the string form that was typed.
        assertEquals("8", asset("FD778812").getInterestRate());

        // A property's current value is its own field, apart from the amount invested.
        CreateAssetsActivity flat = form(assets().stream().filter(a -> a.getPartyAssetId() == 1101).findFirst().get());
        waitFor(() -> count(flat, R.id.spinneroptions) > 0);
        type(flat, R.id.edtxtt3, "");
        type(flat, R.id.edtxtt3, "6800000");
        type(flat, R.id.edttxtproInvestvalue, "4650000");
        save(flat, "Asset updated successfully.");
        AssetsRes.ResponseListObject saved = assets().stream().filter(a -> a.getPartyAssetId() == 1101).findFirst().get();
        assertEquals("6800000 / 4650000", saved.getCurrentValue() + " / " + saved.getInvestmentAmount());
    }

    @Test
    public void deletesAnAssetAfterConfirmation() throws Exception {
        CreateAssetsActivity form = form(assets().stream().filter(a -> a.getPartyAssetId() == 1101).findFirst().get());
        shadowOf(form).clickMenuItem(R.id.action_delete);
        answer("Are You sure you want to delete this asset?");
        // The success dialog appears only after the delete call returns, so the test waits for it.
        waitFor(() -> dialogText().equals("Asset has been deleted successfully"));
        answer("Asset has been deleted successfully");
        assertTrue(form.isFinishing());
        assertFalse(assets().stream().anyMatch(a -> a.getPartyAssetId() == 1101));
    }

    /** The asset form as the net-worth list would open it: with the asset to edit, or none to add one. */
    private static CreateAssetsActivity form(AssetsRes.ResponseListObject asset) {
        signIn();
        Intent intent = new Intent();
        if (asset != null) {
            // The asset goes under the key assetList. With none, the form opens empty for a new
            // asset.
            intent.putExtra("assetList", asset);
        }
        // setup() takes the activity through create, start and resume.
        CreateAssetsActivity form = Robolectric.buildActivity(CreateAssetsActivity.class, intent).setup().get();
        // The asset-type spinner must hold more than one entry, and holders at least one, before a
        // test uses the form.
        waitFor(() -> count(form, R.id.spinnerassettype) > 1 && count(form, R.id.spinnerholders) > 0);
        return form;
    }

    private static List<AssetsRes.ResponseListObject> assets() throws Exception {
        // Fetches the list for contact 2001 with fixed request arguments. Each lookup re-reads it,
        // so it reflects the latest save or delete.
        AssetsRes list = ApiManager.getApiInstance().getAssetsList("application/json", "", "31010", "00:0a:95:9d:68:16", "27827",
                Collections.singletonMap("contactId", "2001")).execute().body();
        return list.getResponseListObject();
    }

    private static AssetsRes.ResponseListObject asset(String receiptOrFolio) throws Exception {
        for (AssetsRes.ResponseListObject a : assets()) {
            // Matches either the receipt number or the folio, so one helper finds both kinds of
            // asset.
            if (receiptOrFolio.equals(a.getFdRecieptNumber()) || receiptOrFolio.equals(a.getFolioNo())) {
                return a;
            }
        }
        // A missing record fails the test with the key it looked for.
        throw new AssertionError(receiptOrFolio + " is not in the server's asset list");
    }

    private static void save(CreateAssetsActivity form, String message) {
        shadowOf(form).clickMenuItem(R.id.action_save);
        // Waits for the reply dialog, confirms it, and expects the form to finish.
        waitFor(() -> dialogText().equals(message));
        answer(message);
        assertTrue(form.isFinishing());
    }

    private static void pick(CreateAssetsActivity form, int spinnerId, String item) {
        Spinner s = form.findViewById(spinnerId);
        // Spinner items may load asynchronously, so the test waits until the item appears.
        waitFor(() -> indexOf(s, item) >= 0);
        s.setSelection(indexOf(s, item), false);
        // After selecting without animation, the test drains the main looper and moves the clock
        // 500 ms on. This lets work the selection posts, even delayed, run before the next step.
        waitFor(() -> shadowOf(Looper.getMainLooper()).isIdle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static int count(CreateAssetsActivity form, int spinnerId) {
        return ((Spinner) form.findViewById(spinnerId)).getCount();
    }

    private static int indexOf(Spinner s, String item) {
        // Returns -1 when no item equals the text. Items are compared with equals, so only String
        // items match.
        for (int i = 0; i < s.getCount(); i++) {
            if (item.equals(s.getItemAtPosition(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Picks a suggestion of an AMC or scheme field, as a finger on its drop-down does. */
    private static void suggest(CreateAssetsActivity form, int fieldId, String item) {
        android.widget.AutoCompleteTextView field = form.findViewById(fieldId);
        int i = 0;
        // Scans the field's adapter for the text; the caller waits for the list to load first.
        while (!item.equals(field.getAdapter().getItem(i))) {
            i++;
        }
        field.requestFocus();
        // Opens the drop-down and idles the looper so its list exists before an item is selected
        // and completed, as a tap would.
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        field.setListSelection(i);
        field.performCompletion();
    }

    /** Focuses the field first, as a finger does: the form checks a field when the focus leaves it. */
    private static void type(CreateAssetsActivity form, int fieldId, String text) {
        TextView field = form.findViewById(fieldId);
        field.requestFocus();
        field.setText(text);
    }

    private static String error(CreateAssetsActivity form, int layoutId) {
        // String.valueOf turns an unset error into the text "null", so the comparison still runs.
        return String.valueOf(((TextInputLayout) form.findViewById(layoutId)).getError());
    }

    private static void answer(String message) {
        assertEquals(message, dialogText());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
