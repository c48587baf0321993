// Stand-in for the distributor's API server: its data (loaded from stubs/server/data.json), its state, and the sums behind the replies.
package com.norravik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Store {
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter DMY_T = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    static final DateTimeFormatter YMD_T = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter YMD_S = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S");
    static final DateTimeFormatter YMD_MS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
    static final String[] CLASSES = {"Equity", "Debt", "Gold", "Cash"};
    static final int PENDING = 231001, COMPLETE = 231002, EXPIRED = 231003, FAILED = 231004;

    final JsonObject d;
    final long payMillis = Long.getLong("norravik.server.payMinutes", 60) * 60000;
    final long settleMillis = Long.getLong("norravik.server.settleSeconds", 10) * 1000;
    String base;

    Store(Path data) throws IOException {
        d = JsonParser.parseString(new String(Files.readAllBytes(data), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject def = d.getAsJsonObject("schemeDefaults");
        for (JsonObject sc : all("schemes"))
            for (String k : def.keySet())
                if (!sc.has(k)) sc.add(k, def.get(k));
        for (JsonObject n : all("nfos")) {
            n.addProperty("startDate", LocalDate.now().plusDays(n.get("opensInDays").getAsLong()).format(DMY));
            n.addProperty("endDate", LocalDate.now().plusDays(n.get("closesInDays").getAsLong()).format(DMY));
        }
    }

    // ---- JSON helpers ----

    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(r, (String) kv[i], kv[i + 1]);
        return r;
    }

    static void put(JsonObject r, String k, Object v) {
        if (v instanceof JsonElement) r.add(k, (JsonElement) v);
        else if (v instanceof Number) r.addProperty(k, (Number) v);
        else if (v instanceof Boolean) r.addProperty(k, (Boolean) v);
        else if (v != null) r.addProperty(k, v.toString());
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray r = new JsonArray();
        for (JsonElement e : items) r.add(e);
        return r;
    }

    /** The first of the keys that holds a non-empty value, as text. */
    static String str(JsonObject b, String... keys) {
        for (String k : keys) {
            JsonElement e = b == null ? null : b.get(k);
            if (e != null && e.isJsonPrimitive()) {
                String s = e.getAsString().trim();
                if (e.getAsJsonPrimitive().isNumber() && e.getAsDouble() == Math.rint(e.getAsDouble())) s = Long.toString(e.getAsLong());
                if (!s.isEmpty() && !s.equals("null")) return s;
            }
        }
        return null;
    }

    static String text(JsonObject b, String... keys) {
        String s = str(b, keys);
        return s == null ? "" : s;
    }

    static double num(JsonObject b, String... keys) {
        try {
            String s = str(b, keys);
            return s == null ? 0 : Double.parseDouble(s.replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int id(JsonObject b, String... keys) {
        return (int) num(b, keys);
    }

    static boolean yes(String s) {
        return s != null && (s.equals("1") || s.equalsIgnoreCase("y") || s.equalsIgnoreCase("yes") || s.equalsIgnoreCase("true"));
    }

    static String fmt(double v) {
        return String.format(Locale.ROOT, "%.2f", Math.abs(v) < 0.005 ? 0 : v);
    }

    static double round(double v, int places) {
        double f = Math.pow(10, places);
        return Math.round(v * f) / f;
    }

    static LocalDate date(String s) {
        if (s == null) return null;
        String t = s.trim().replaceFirst(" \\d+:.*", "");
        for (String p : new String[]{"yyyy-MM-dd", "d/M/yyyy", "d-M-yyyy", "d-MMM-yyyy", "d MMM yyyy"}) {
            try {
                return LocalDate.parse(t, DateTimeFormatter.ofPattern(p, Locale.ENGLISH));
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }

    static String now(DateTimeFormatter f) {
        return LocalDateTime.now().format(f);
    }

    static JsonObject ok(String reason, Object object, JsonArray list) {
        return o("status", "Success", "reasonCode", reason, "responseObject", object, "responseListObject", list);
    }

    static JsonObject ok(Object object, JsonArray list) {
        return ok("", object, list);
    }

    static JsonObject fail(String reason) {
        return o("status", "fail", "reasonCode", reason);
    }

    static void log(String s) {
        System.out.println("[api-server] " + s);
    }

    // ---- lookups ----

    List<JsonObject> all(String coll) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray(coll)) r.add(e.getAsJsonObject());
        return r;
    }

    List<JsonObject> where(String coll, String key, Object value) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : all(coll)) if (String.valueOf(value).equals(str(x, key))) r.add(x);
        return r;
    }

    JsonObject find(String coll, String key, Object value) {
        List<JsonObject> r = value == null ? List.of() : where(coll, key, value);
        return r.isEmpty() ? null : r.get(0);
    }

    boolean remove(String coll, JsonObject x) {
        return d.getAsJsonArray(coll).remove(x);
    }

    int next() {
        int n = d.get("seq").getAsInt() + 1;
        d.addProperty("seq", n);
        return n;
    }

    /** The investor named by the first of the keys whose value (or one value of a comma list) is a known contact id. */
    JsonObject client(JsonObject b, String... keys) {
        for (String k : keys) {
            String v = str(b, k);
            if (v != null)
                for (String one : v.split(",")) {
                    JsonObject inv = find("investors", "contactId", one.trim());
                    if (inv != null) return inv;
                }
        }
        return null;
    }

    /** The advisor named in the body, else the investor's first advisor. */
    JsonObject partner(JsonObject b, JsonObject inv) {
        for (String k : new String[]{"partyId", "partyid", "contactId"}) {
            JsonObject p = find("partners", "partyId", str(b, k));
            if (p != null) return p;
        }
        return inv == null ? null : find("partners", "partyId", inv.getAsJsonArray("partners").get(0).getAsInt());
    }

    List<JsonObject> family(JsonObject inv) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : inv.getAsJsonArray("family")) {
            JsonObject m = find("investors", "contactId", e.getAsInt());
            if (m != null) r.add(m);
        }
        return r;
    }

    static String name(JsonObject inv) {
        return (text(inv, "firstName") + " " + text(inv, "lastName")).trim();
    }

    JsonObject scheme(Object productId) {
        return find("schemes", "productId", productId);
    }

    JsonObject amc(Object amcId) {
        return find("amcs", "amcId", amcId);
    }

    List<JsonObject> folios(JsonObject inv) {
        return where("folios", "contactId", inv.get("contactId").getAsInt());
    }

    /** Whether an NFO takes orders today on the platform. */
    static boolean open(JsonObject nfo, String platform) {
        LocalDate today = LocalDate.now();
        return text(nfo, "platforms").contains(platform) && !today.isBefore(date(str(nfo, "startDate"))) && !today.isAfter(date(str(nfo, "endDate")));
    }

    void notify(int contactId, String title, String body) {
        d.getAsJsonArray("notifications").add(o("notifyQueueID", next(), "notifyPartyID", contactId, "notifyTitle", title,
                "notifyBody", body, "notifydatetime", now(YMD_T), "imageURL", "", "read", false));
    }

    // ---- holdings ----

    /** A scheme's NAV on a past day, grown back from today's NAV at its three-year return. */
    static double navOn(JsonObject sc, LocalDate day) {
        double years = ChronoUnit.DAYS.between(day, LocalDate.now()) / 365.0;
        return round(num(sc, "nav") / Math.pow(1 + num(sc, "ret3") / 100, Math.max(0, years)), 4);
    }

    /** The time between two instalments of a SIP frequency (none for one time). */
    static Period step(String frequencyId) {
        switch (frequencyName(frequencyId)) {
            case "Daily": return Period.ofDays(1);
            case "Weekly": return Period.ofWeeks(1);
            case "Fortnightly": return Period.ofWeeks(2);
            case "Twice a Month": return Period.ofDays(15);
            case "Quarterly": return Period.ofMonths(3);
            case "Half-Yearly": return Period.ofMonths(6);
            case "Yearly": return Period.ofYears(1);
            case "One Time": return Period.ZERO;
            default: return Period.ofMonths(1);
        }
    }

    static String frequencyName(String frequencyId) {
        switch (frequencyId == null ? "" : frequencyId) {
            case "63001": return "Daily";
            case "63002": case "63011": return "Weekly";
            case "63008": return "Fortnightly";
            case "63012": return "Twice a Month";
            case "63004": case "23042002": return "Quarterly";
            case "63005": case "23042005": return "Half-Yearly";
            case "63006": case "23042003": return "Yearly";
            case "63007": case "23042004": return "One Time";
            default: return "Monthly";
        }
    }

    /** The instalment dates of a SIP registration up to a day. */
    static List<LocalDate> instalments(JsonObject sip, LocalDate upTo) {
        List<LocalDate> r = new ArrayList<>();
        LocalDate start = date(str(sip, "start")), end = date(str(sip, "end")), ceased = date(str(sip, "ceased"));
        if (end == null || end.isAfter(upTo)) end = upTo;
        if (ceased != null && ceased.isBefore(end)) end = ceased;
        Period p = step(str(sip, "frequencyId"));
        for (int i = 0; start != null && i < 5000; i++) {
            LocalDate day = start.plus(p.multipliedBy(i));
            if (day.isAfter(end)) break;
            r.add(day);
            if (p.isZero()) break;
        }
        return r;
    }

    static final class Holding {
        JsonObject folio, scheme;
        double units, invest, current, divEarned, divCost, xirr;
        final List<JsonObject> txns = new ArrayList<>();
        final List<double[]> flows = new ArrayList<>();
    }

    /** Values a folio from its transactions and SIP instalments (average cost; XIRR of its cash flows). */
    Holding hold(JsonObject folio) {
        Holding h = new Holding();
        h.folio = folio;
        h.scheme = scheme(folio.get("productId").getAsInt());
        int asset = folio.get("partyAssetId").getAsInt();
        for (JsonObject t : where("transactions", "asset", asset)) h.txns.add(t.deepCopy());
        for (JsonObject sip : where("sips", "asset", asset))
            for (LocalDate day : instalments(sip, LocalDate.now()))
                h.txns.add(o("date", day.toString(), "type", "SIP Purchase", "amount", num(sip, "amount"), "sipRegId", sip.get("sipRegId")));
        h.txns.sort(Comparator.comparing(t -> str(t, "date")));
        for (JsonObject t : h.txns) {
            LocalDate day = date(str(t, "date"));
            double nav = t.has("nav") ? num(t, "nav") : navOn(h.scheme, day), amount = num(t, "amount"), units = num(t, "units");
            String type = text(t, "type");
            int sign;
            if (type.startsWith("Redemption") || type.equals("Switch Out")) {
                if (yes(str(t, "all")) || units > h.units) units = Math.min(units == 0 ? h.units : units, h.units);
                if (units == 0) units = Math.min(amount / nav, h.units);
                amount = units * nav;
                h.invest -= h.units > 0 ? h.invest * units / h.units : 0;
                h.units -= units;
                sign = 1;
            } else if (type.equals("Dividend Payout")) {
                h.divEarned += amount;
                units = 0;
                sign = 1;
            } else {
                if (units == 0) units = amount / nav;
                else if (amount == 0) amount = units * nav;
                h.units += units;
                h.invest += amount;
                if (type.startsWith("Dividend")) {
                    h.divEarned += amount;
                    h.divCost += amount;
                }
                sign = -1;
            }
            t.addProperty("nav", nav);
            t.addProperty("units", round(units, 4));
            t.addProperty("amount", round(amount, 2));
            h.flows.add(new double[]{day.toEpochDay(), sign * amount});
        }
        if (h.units < 1e-4) h.units = h.invest = 0;
        h.current = h.units * num(h.scheme, "nav");
        h.flows.add(new double[]{LocalDate.now().toEpochDay(), h.current});
        h.xirr = xirr(h.flows);
        return h;
    }

    /** Annual rate (in %) at which the dated cash flows sum to zero, by bisection. */
    static double xirr(List<double[]> flows) {
        double first = Double.MAX_VALUE, lo = -0.99, hi = 10;
        boolean in = false, out = false;
        for (double[] f : flows) {
            first = Math.min(first, f[0]);
            in |= f[1] < 0;
            out |= f[1] > 0;
        }
        if (!in || !out) return 0;
        if (npv(flows, first, lo) * npv(flows, first, hi) > 0) return 0;
        for (int i = 0; i < 200; i++) {
            double mid = (lo + hi) / 2;
            if (npv(flows, first, mid) > 0) lo = mid;
            else hi = mid;
        }
        return round(lo * 100, 2);
    }

    private static double npv(List<double[]> flows, double first, double rate) {
        double v = 0;
        for (double[] f : flows) v += f[1] / Math.pow(1 + rate, (f[0] - first) / 365.0);
        return v;
    }

    static int classOf(JsonObject scheme) {
        for (int i = 0; i < CLASSES.length; i++) if (CLASSES[i].equalsIgnoreCase(str(scheme, "category"))) return i;
        return 0;
    }

    /** The portfolio summary of one investor: values by asset class, gains and XIRR. totalXIRR and the class XIRRs take in
     * the given family's folios too, the household whose totals the app shows; totalClientXIRR is the investor's own. */
    JsonObject summary(JsonObject inv, JsonObject partner, List<JsonObject> family) {
        double[] cur = new double[4], invested = new double[4];
        List<List<double[]>> flows = new ArrayList<>();
        for (int i = 0; i < 4; i++) flows.add(new ArrayList<>());
        List<double[]> allFlows = new ArrayList<>();
        double divEarned = 0, divCost = 0;
        for (JsonObject f : folios(inv)) {
            if (yes(str(f, "deleted"))) continue;
            Holding h = hold(f);
            int k = classOf(h.scheme);
            cur[k] += h.current;
            invested[k] += h.invest;
            flows.get(k).addAll(h.flows);
            allFlows.addAll(h.flows);
            divEarned += h.divEarned;
            divCost += h.divCost;
        }
        double totalCur = 0, totalInv = 0, liabilities = 0, clientXirr = xirr(allFlows);
        for (JsonObject m : family)
            for (JsonObject f : folios(m))
                if (!yes(str(f, "deleted"))) {
                    Holding h = hold(f);
                    flows.get(classOf(h.scheme)).addAll(h.flows);
                    allFlows.addAll(h.flows);
                }
        for (int i = 0; i < 4; i++) {
            totalCur += cur[i];
            totalInv += invested[i];
        }
        for (JsonObject l : where("liabilities", "contactId", inv.get("contactId").getAsInt())) liabilities += num(l, "osLoanAmount");
        JsonObject r = o("buId", 27827, "partyId", partner == null ? null : partner.get("partyId"), "contactId", inv.get("contactId"),
                "firstName", str(inv, "firstName"), "lastName", str(inv, "lastName"), "lastSyncDateTime_Date", System.currentTimeMillis(),
                "currentValue", fmt(totalCur), "investedValue", fmt(totalInv), "lossGain", fmt(totalCur - totalInv),
                "lossGainPercentage", fmt(totalInv > 0 ? (totalCur - totalInv) * 100 / totalInv : 0), "totalAUM", fmt(totalCur),
                "divEarned", fmt(divEarned), "divCost", fmt(divCost), "liabilities", fmt(liabilities),
                "totalXIRR", xirr(allFlows), "totalClientXIRR", clientXirr);
        for (int i = 0; i < 4; i++) {
            String c = CLASSES[i];
            put(r, "current" + c + "Value", fmt(cur[i]));
            put(r, "invest" + c + "Value", fmt(invested[i]));
            put(r, c.toLowerCase(Locale.ROOT) + "lossGain", fmt(cur[i] - invested[i]));
            put(r, "current" + c + "Percentage", fmt(totalCur > 0 ? cur[i] * 100 / totalCur : 0));
            put(r, "total" + c + "XIRR", xirr(flows.get(i)));
        }
        return r;
    }

    // ---- orders ----

    /** Completes or fails the orders whose time has come: paid purchases, redemptions and switches after settleMillis; unpaid purchases expire. */
    void settle() {
        long nowMs = System.currentTimeMillis();
        for (JsonObject order : all("orders")) {
            if (order.get("statusId").getAsInt() != PENDING) continue;
            boolean purchase = !order.get("kind").getAsString().matches("redeem|switch");
            if (purchase && !yes(str(order, "paid"))) {
                if (nowMs - order.get("created").getAsLong() > payMillis) setStatus(order, EXPIRED, "Payment link expired");
                continue;
            }
            if (!purchase && nowMs - order.get("created").getAsLong() < settleMillis) continue;
            String problem = apply(order);
            setStatus(order, problem == null ? COMPLETE : FAILED, problem);
            JsonObject sc = scheme(order.get("productId").getAsInt());
            notify(order.get("contactId").getAsInt(), problem == null ? "Transaction complete" : "Transaction failed",
                    str(order, "transactionType") + " in " + str(sc, "schemeName") + (problem == null ? " is complete." : " failed: " + problem));
            log("order " + order.get("onlineChildTrxnRegisterId") + " " + str(order, "statusText") + (problem == null ? "" : ": " + problem));
        }
    }

    static void setStatus(JsonObject order, int statusId, String reason) {
        order.addProperty("statusId", statusId);
        order.addProperty("statusText", statusId == PENDING ? "Pending" : statusId == COMPLETE ? "Complete" : statusId == EXPIRED ? "Expired" : "Failed");
        if (reason == null) order.remove("reason");
        else order.addProperty("reason", reason);
    }

    /** Marks the orders of one register id paid; they complete at once. */
    String pay(String registerId) {
        List<JsonObject> orders = where("orders", "onlineTrxnRegisterId", registerId);
        int paid = 0;
        for (JsonObject order : orders)
            if (order.get("statusId").getAsInt() == PENDING) {
                order.addProperty("paid", true);
                paid++;
            }
        settle();
        log("payment for order " + registerId + ": " + paid + " item(s)");
        return orders.isEmpty() ? "No order " + registerId : paid == 0 ? "Order " + registerId + " needs no payment now" : "Payment received for order " + registerId;
    }

    /** Books a settled order into the folios; returns the reason when it cannot be booked. */
    private String apply(JsonObject order) {
        int contactId = order.get("contactId").getAsInt(), productId = order.get("productId").getAsInt();
        JsonObject sc = scheme(productId);
        String kind = order.get("kind").getAsString(), today = LocalDate.now().toString();
        if (kind.equals("redeem") || kind.equals("switch")) {
            JsonObject f = folioFor(contactId, productId, str(order, "folioNo"), false);
            if (f == null) return "Folio not found";
            Holding h = hold(f);
            double nav = num(sc, "nav"), units = yes(str(order, "isAllUnits")) ? h.units
                    : num(order, "units") > 0 ? num(order, "units") : num(order, "amount") / nav;
            if (units <= 0 || units > h.units + 1e-4) return "Insufficient units in folio " + str(f, "folioNo");
            units = Math.min(units, h.units);
            txn(f, today, kind.equals("redeem") ? "Redemption" : "Switch Out", units * nav, units);
            if (kind.equals("switch")) {
                JsonObject target = folioFor(contactId, order.get("targetProductId").getAsInt(), str(f, "folioNo"), true);
                txn(target, today, "Switch In", units * nav, 0);
            }
            return null;
        }
        JsonObject f = folioFor(contactId, productId, str(order, "folioNo"), true);
        order.addProperty("folioNo", str(f, "folioNo"));
        if (kind.equals("sip")) {
            LocalDate start = date(str(order, "sipStartDate"));
            LocalDate end = date(str(order, "sipEndDate"));
            d.getAsJsonArray("sips").add(o("sipRegId", next(), "asset", f.get("partyAssetId"), "amount", num(order, "sipAmount"),
                    "frequencyId", str(order, "sipFrequencyId"), "start", (start == null ? LocalDate.now() : start).toString(),
                    "end", (end == null ? LocalDate.of(2099, 1, 1) : end).toString(), "registered", today, "platform", order.get("platform")));
        } else {
            txn(f, today, kind.equals("nfo") ? "NFO Allotment" : str(order, "transactionType").startsWith("Fresh") ? "Purchase" : "Additional Purchase",
                    num(order, "amount"), 0);
        }
        return null;
    }

    private void txn(JsonObject folio, String day, String type, double amount, double units) {
        JsonObject t = o("asset", folio.get("partyAssetId"), "date", day, "type", type, "amount", round(amount, 2));
        if (units > 0) t.addProperty("units", units);
        d.getAsJsonArray("transactions").add(t);
    }

    /** The investor's row for a scheme in the named folio; else, when create, a new row in that folio or (no folio named) in a new folio. */
    JsonObject folioFor(int contactId, int productId, String folioNo, boolean create) {
        String no = folioNo == null || folioNo.matches("(?i)new|0|") ? null : folioNo.trim();
        for (JsonObject f : where("folios", "contactId", contactId))
            if (no != null && f.get("productId").getAsInt() == productId && !yes(str(f, "deleted")) && no.equalsIgnoreCase(str(f, "folioNo")))
                return f;
        if (!create) return null;
        JsonObject sc = scheme(productId);
        if (no == null) no = str(amc(sc.get("amcId").getAsInt()), "amcCode") + (7000000000L + next());
        JsonObject f = o("partyAssetId", next(), "contactId", contactId, "productId", productId, "folioNo", no);
        d.getAsJsonArray("folios").add(f);
        return f;
    }
}
