// Stand-in for the distributor's API server: purchase, SIP, NFO, redemption and switch orders (NSE and BSE), and the lists that show them.
package com.norravik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.norravik.server.Store.*;

/**
 * An order is stored Pending. A purchase, SIP or NFO order completes when its payment link
 * (GET /AppService/pay/&lt;onlineTrxnRegisterId&gt;, printed in the log) is opened, and expires unpaid;
 * a redemption or switch is booked after norravik.server.settleSeconds, or fails when the units are gone by then.
 */
final class OrderApi {
    private static final int NSE = 216001, BSE = 216002;
    private static final String NO_CLIENT = "FAILED: CLIENT DOES NOT EXISTS. ORDER ENTRY FAILED";
    private final Store s;

    OrderApi(Store s) {
        this.s = s;
    }

    void register(Map<String, ApiServer.Api> m) {
        m.put("newPurchase", b -> purchase(b, NSE, false, true));
        m.put("newPurchaseBSE", b -> purchase(b, BSE, false, false));
        m.put("newNFOPurchase", b -> purchase(b, NSE, true, true));
        m.put("newNFOPurchaseBSE", b -> purchase(b, BSE, true, false));
        m.put("getPartnerRedeem", b -> exit(b, b, NSE, "redeem", true));
        m.put("getPartnerBSERedeem", b -> exit(b, first(b), BSE, "redeem", false));
        m.put("switchToScheme", b -> exit(b, b, NSE, "switch", true));
        m.put("switchToSchemeBSE", b -> exit(b, b, BSE, "switch", false));
        m.put("getTransactionStatus", this::status);
        m.put("getPartnerTransactionList", this::partnerList);
        m.put("resubmitTransaction", this::resubmit);
        m.put("getActNowTrans", this::actNow);
    }

    /** The order lines: the first array of objects in the body. */
    private static List<JsonObject> items(JsonObject b) {
        List<JsonObject> r = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : b.entrySet())
            if (e.getValue().isJsonArray() && r.isEmpty())
                for (JsonElement x : e.getValue().getAsJsonArray()) if (x.isJsonObject()) r.add(x.getAsJsonObject());
        return r;
    }

    private static JsonObject first(JsonObject b) {
        List<JsonObject> r = items(b);
        return r.isEmpty() ? new JsonObject() : r.get(0);
    }

    /** A reply with the new register id where the app reads it: an object member or the whole responseObject. */
    private static JsonObject placed(int reg, boolean inObject, String reason) {
        return ok(reason, inObject ? o("insertedRecordId", reg) : (Object) reg, null);
    }

    private JsonObject order(JsonObject inv, JsonObject b, int platform, String kind, String type, int typeId, int reg) {
        JsonObject p = s.partner(b, inv);
        JsonObject order = o("onlineTrxnRegisterId", reg, "onlineChildTrxnRegisterId", s.next(), "contactId", inv.get("contactId"),
                "partnerId", p.get("partyId"), "platform", platform, "kind", kind, "transactionType", type,
                "transactionTypeId", str(b, "trxnTypeId") == null ? typeId : id(b, "trxnTypeId"), "created", System.currentTimeMillis(),
                "createdDate", now(DMY_T), "iin", text(inv, "iin"), "ucc", text(inv, "ucc"), "arn", str(p, "arn"), "euin", str(p, "euin"),
                "paymentLink", kind.matches("redeem|switch") ? "" : s.base + "pay/" + reg);
        setStatus(order, PENDING, null);
        return order;
    }

    private JsonObject purchase(JsonObject b, int platform, boolean nfo, boolean inObject) {
        JsonObject inv = s.client(b, "contactId", "partyId");
        if (inv == null || str(inv, platform == NSE ? "iin" : "ucc") == null) return fail(NO_CLIENT);
        List<JsonObject> lines = items(b);
        if (lines.isEmpty()) return fail("Please select a scheme");
        int reg = s.next();
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject it : lines) {
            JsonObject n = nfo ? s.find("nfos", "nfoProductId", str(it, "nfoProductId")) : null;
            JsonObject sc = s.scheme(nfo ? (n == null ? null : n.get("productId").getAsString()) : str(it, "productId"));
            if (sc == null) return fail(nfo ? "This NFO is not open" : "Scheme not found");
            String name = str(sc, "schemeName");
            double amount = num(it, "amount"), sipAmount = platform == NSE ? num(it, "sipAmount") : 0;
            String freq = str(it, "sipFrequencyId"), folio = str(it, "folioNo");
            boolean newFolio = folio == null || folio.matches("(?i)new|0"), fresh = newFolio || text(it, "buySellType").equalsIgnoreCase("FRESH");
            boolean sip = !nfo && freq != null && !step(freq).isZero()
                    && (platform == NSE ? sipAmount > 0 : !text(b, "purchaseType").equalsIgnoreCase("lumpsum"));
            if (platform == BSE && sip) sipAmount = amount;
            if (platform == NSE && amount == 0 && !sip) amount = sipAmount;
            if (nfo) {
                if (!open(n, String.valueOf(platform))) return fail("This NFO is not open");
                if (amount < num(n, "minAmt_FreshPur_Lump")) return fail("Minimum amount for " + name + " is Rs. " + str(n, "minAmt_FreshPur_Lump"));
            } else {
                if (!yes(str(sc, "purchase")) || !yes(str(sc, "listed"))) return fail("Purchase is not allowed in " + name);
                if (platform == BSE && !yes(str(sc, "bse"))) return fail(name + " is not available on BSE");
                if (platform == BSE && str(it, "productCode") != null && !str(it, "productCode").startsWith(str(sc, "bseCode")))
                    return fail("The BSE scheme code " + str(it, "productCode") + " does not belong to " + name);
                if (sip && !yes(str(sc, "sip"))) return fail("SIP is not allowed in " + name);
                double min = num(sc, sip ? (fresh ? "minSip" : "minAddSip") : (fresh ? "minLump" : "minAddLump"));
                if ((sip ? sipAmount : amount) < min) return fail("Minimum amount for " + name + " is Rs. " + (long) min);
            }
            if (!newFolio && !folioOfAmc(inv, folio, sc)) return fail("Folio " + folio + " does not belong to this investor in this AMC");
            String start = str(it, "sipStartDate", "startDate"), end = str(it, "sipEndDate", "endDate");
            JsonObject order = order(inv, b, platform, nfo ? "nfo" : sip ? "sip" : "purchase",
                    nfo ? "NFO Purchase" : fresh ? "Fresh Purchase" : "Additional Purchase", 502012, reg);
            put(order, "productId", sc.get("productId"));
            put(order, "folioNo", newFolio ? "" : folio);
            put(order, "amount", sip ? 0 : amount);
            put(order, "sipAmount", sip ? sipAmount : 0);
            put(order, "sipFrequencyId", sip ? freq : "");
            put(order, "sipStartDate", sip && date(start) != null ? date(start).format(DMY) : "");
            put(order, "sipEndDate", sip && date(end) != null ? date(end).format(DMY) : "");
            put(order, "dividend", str(it, "dividend", "reinvest"));
            orders.add(order);
        }
        for (JsonObject order : orders) s.d.getAsJsonArray("orders").add(order);
        log("order " + reg + " for " + name(inv) + ": " + orders.size() + " line(s) on " + (platform == NSE ? "NSE" : "BSE")
                + "; payment link " + s.base + "pay/" + reg);
        s.notify(inv.get("contactId").getAsInt(), "Order placed", "Order " + reg + " is waiting for your payment. The link has been sent to " + str(inv, "email") + ".");
        return placed(reg, inObject, "Order " + reg + " placed. The payment link has been sent to " + str(inv, "email"));
    }

    private boolean folioOfAmc(JsonObject inv, String folio, JsonObject sc) {
        for (JsonObject f : s.folios(inv))
            if (text(f, "folioNo").equalsIgnoreCase(folio) && s.scheme(f.get("productId").getAsInt()).get("amcId").equals(sc.get("amcId"))) return true;
        return false;
    }

    /** A redemption or switch: checked against the units held now, booked later (see Store.settle). */
    private JsonObject exit(JsonObject b, JsonObject it, int platform, String kind, boolean inObject) {
        JsonObject inv = s.client(b, "contactId", "partyId");
        if (inv == null || str(inv, platform == NSE ? "iin" : "ucc") == null) return fail(NO_CLIENT);
        JsonObject sc = s.scheme(str(it, "productId"));
        if (sc == null) return fail("Scheme not found");
        JsonObject f = s.folioFor(inv.get("contactId").getAsInt(), sc.get("productId").getAsInt(), str(it, "folioNo"), false);
        if (f == null) return fail("No holding in " + str(sc, "schemeName") + " under folio " + text(it, "folioNo"));
        if (!yes(str(sc, "redeem"))) return fail("Redemption is not allowed in " + str(sc, "schemeName"));
        JsonObject target = null;
        if (kind.equals("switch")) {
            target = s.scheme(str(it, "targetProductId"));
            if (target == null || !target.get("amcId").equals(sc.get("amcId")) || target == sc)
                return fail("Please choose a different scheme of the same AMC to switch into");
            if (!yes(str(target, "purchase"))) return fail("Purchase is not allowed in " + str(target, "schemeName"));
        }
        double held = s.hold(f).units, nav = num(sc, "nav");
        boolean all = yes(str(it, "isAllUnits"));
        double units = all ? held : num(it, "noOfUnits", "units") > 0 ? num(it, "noOfUnits", "units") : num(it, "amount") / nav;
        if (units <= 0) return fail("Please enter the amount or units");
        if (units > held + 1e-4) return fail("You hold only " + round(held, 3) + " units in this folio");
        if (!all && units * nav < num(sc, "minRedeem")) return fail("Minimum amount is Rs. " + (long) num(sc, "minRedeem"));
        int reg = s.next();
        JsonObject order = order(inv, b, platform, kind, kind.equals("redeem") ? "Redemption" : "Switch", kind.equals("redeem") ? 502013 : 502019, reg);
        put(order, "productId", sc.get("productId"));
        put(order, "targetProductId", target == null ? 0 : target.get("productId"));
        put(order, "folioNo", str(f, "folioNo"));
        put(order, "isAllUnits", all ? 1 : 0);
        put(order, "units", num(it, "noOfUnits", "units") > 0 && !all ? round(units, 4) : 0);
        put(order, "amount", all || num(it, "noOfUnits", "units") > 0 ? 0 : num(it, "amount"));
        put(order, "sipAmount", 0);
        s.d.getAsJsonArray("orders").add(order);
        log("order " + reg + " for " + name(inv) + ": " + kind + " of " + round(units, 3) + " units of " + str(sc, "schemeName"));
        return placed(reg, inObject, "Order " + reg + " placed");
    }

    private List<JsonObject> ordersOf(String key, Object value) {
        List<JsonObject> r = s.where("orders", key, value);
        r.sort((x, y) -> Long.compare(y.get("created").getAsLong(), x.get("created").getAsLong()));
        return r;
    }

    private String schemeName(JsonObject order, String key) {
        JsonObject sc = s.scheme(str(order, key));
        return sc == null ? "" : str(sc, "schemeName");
    }

    private JsonObject status(JsonObject b) {
        JsonObject inv = s.client(b, "contactId");
        if (inv == null) return fail("Investor not found");
        JsonArray list = new JsonArray();
        for (JsonObject x : ordersOf("contactId", inv.get("contactId").getAsInt())) {
            boolean byUnits = num(x, "units") > 0 || yes(str(x, "isAllUnits"));
            list.add(o("onlineTrxnRegisterId", x.get("onlineTrxnRegisterId"), "statusText", str(x, "statusText"), "folioNo", text(x, "folioNo"),
                    "productName", schemeName(x, "productId"), "targetProductName", schemeName(x, "targetProductId"),
                    "trxnType", str(x, "transactionType"), "sipAmount", fmt(num(x, "sipAmount")), "amount", fmt(num(x, "amount")),
                    "noOfUnitsOrAmount", yes(str(x, "isAllUnits")) ? "All units" : fmt(byUnits ? num(x, "units") : num(x, "amount") + num(x, "sipAmount")),
                    "createdDate", str(x, "createdDate"), "paymentLink", id(x, "statusId") == PENDING ? text(x, "paymentLink") : "",
                    "platform", x.get("platform"), "reason", str(x, "reason")));
        }
        return ok(null, list);
    }

    private JsonObject partnerList(JsonObject b) {
        JsonObject p = s.find("partners", "partyId", str(b, "partyId"));
        if (p == null) return fail("Advisor not found");
        int platform = "0".equals(str(b, "bseFlag")) ? NSE : BSE;
        JsonArray list = new JsonArray();
        for (JsonObject x : ordersOf("partnerId", p.get("partyId").getAsInt())) {
            if (x.get("platform").getAsInt() != platform) continue;
            JsonObject inv = s.find("investors", "contactId", x.get("contactId").getAsInt());
            boolean byUnits = num(x, "units") > 0 || yes(str(x, "isAllUnits"));
            JsonObject sc = s.scheme(x.get("productId").getAsInt());
            list.add(o("partyId", x.get("contactId"), "onlineTrxnRegisterId", x.get("onlineTrxnRegisterId"),
                    "onlineChildTrxnRegisterId", x.get("onlineChildTrxnRegisterId"), "transactionType", str(x, "transactionType"),
                    "subTransactionType", str(x, "kind"), "transactionTypeId", x.get("transactionTypeId"), "statusId", x.get("statusId"),
                    "statusText", str(x, "statusText"), "arn", str(x, "arn"), "euin", str(x, "euin"), "folio", text(x, "folioNo"),
                    "productId", x.get("productId"), "targetProductId", x.get("targetProductId") == null ? 0 : x.get("targetProductId"),
                    "childProductName", str(sc, "schemeName"), "childproductType", str(sc, "category"), "navValue", num(sc, "nav"),
                    "navDate", LocalDate.now().format(DMY), "createdDate", str(x, "createdDate"), "lastModifiedDateTime", str(x, "createdDate"),
                    "partyName", name(inv), "iin", text(x, "iin"), "ucc", text(x, "ucc"), "iinMobileNo", str(inv, "mobileNo"),
                    "iinEmail", str(inv, "email"), "isAllUnits", id(x, "isAllUnits"),
                    "noOfUnitsOrAmount", byUnits ? num(x, "units") : num(x, "amount") + num(x, "sipAmount"),
                    "amount", num(x, "amount"), "childAmount", num(x, "amount"), "sipAmount", num(x, "sipAmount"),
                    "sipStartDate", text(x, "sipStartDate"), "sipEndDate", text(x, "sipEndDate"), "sipDebitDate", text(x, "sipStartDate"),
                    "sipFrequencyId", text(x, "sipFrequencyId"), "executionOnly", str(x, "euin") == null ? 1 : 0,
                    "trxnNo", String.valueOf(x.get("onlineChildTrxnRegisterId"))));
        }
        return ok(null, list);
    }

    private JsonObject resubmit(JsonObject b) {
        List<JsonObject> orders = s.where("orders", "onlineTrxnRegisterId", str(b, "onlineTrxnRegisterId"));
        if (orders.isEmpty()) return fail("Transaction not found");
        int again = 0, pending = 0;
        for (JsonObject x : orders) {
            int st = id(x, "statusId");
            if (st == FAILED || st == EXPIRED) {
                setStatus(x, PENDING, null);
                x.addProperty("created", System.currentTimeMillis());
                x.addProperty("createdDate", now(DMY_T));
                x.remove("paid");
                again++;
            } else if (st == PENDING) pending++;
        }
        if (again + pending == 0) return fail("This transaction is already complete");
        JsonObject inv = s.find("investors", "contactId", orders.get(0).get("contactId").getAsInt());
        String link = text(orders.get(0), "paymentLink");
        log("order " + str(b, "onlineTrxnRegisterId") + " resubmitted" + (link.isEmpty() ? "" : "; payment link " + link));
        return ok(link.isEmpty() ? "Transaction resubmitted" : "The payment link has been sent again to " + str(inv, "email"), null, null);
    }

    private JsonObject actNow(JsonObject b) {
        JsonObject inv = s.client(b, "contactId");
        if (inv == null) return fail("Investor not found");
        JsonArray list = new JsonArray();
        for (JsonObject x : ordersOf("contactId", inv.get("contactId").getAsInt())) {
            if (id(x, "statusId") != PENDING) continue;
            list.add(o("onlineChildTrxnRegisterId", x.get("onlineChildTrxnRegisterId"), "onlineTrxnRegisterId", x.get("onlineTrxnRegisterId"),
                    "partyId", x.get("partnerId"), "contactId", x.get("contactId"), "partyIINId", inv.get("partyIINId"), "iin", text(x, "iin"),
                    "ucc", text(x, "ucc"), "transactionTypeId", x.get("transactionTypeId"), "trxnType", str(x, "transactionType"),
                    "productId", x.get("productId"), "productName", schemeName(x, "productId"), "amount", num(x, "amount"),
                    "sipAmount", num(x, "sipAmount"), "folioNo", text(x, "folioNo"), "actionStatus", str(x, "statusText"),
                    "createdDate", str(x, "createdDate"), "paymentLink", text(x, "paymentLink"), "memberName", name(inv)));
        }
        return ok(null, list);
    }
}
