// Stand-in for the distributor's API server: portfolio, folios and their transactions, SIP reports, e-mailed reports and content.
package com.norravik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.norravik.server.Store.*;

final class PortfolioApi {
    private static final Set<String> REPORTS = Set.of("TxnHistory", "PortfolioDetail", "PortfolioSummary", "PandLWhatIf",
            "Last10Transaction", "MFValuationSummary", "MFValuationDetail", "CapitalGainSummary");
    private final Store s;

    PortfolioApi(Store s) {
        this.s = s;
    }

    void register(Map<String, ApiServer.Api> m) {
        m.put("portfolio", this::portfolio);
        m.put("assetList", b -> folioList(b, "live"));
        m.put("getAssetsListZeroFolio", b -> folioList(b, "zero"));
        m.put("getAssetsListDeletedFolio", b -> folioList(b, "deleted"));
        m.put("transactionList", this::transactions);
        m.put("portfolioClientDetails", this::folioDetails);
        m.put("getSchemeInvestorData", this::schemeInvestorData);
        m.put("getSchemeInvestorDataClient", this::investorData);
        m.put("clientReport", this::clientReport);
        m.put("getKnowledgeBox", this::knowledgeBox);
        m.put("setInsightCount", this::insightCount);
        m.put("getMFCornerList", this::mfCornerList);
        m.put("getMFCornerDetails", this::mfCornerDetails);
        m.put("getGoalList", this::goals);
        m.put("goalSavePriority", this::goalPriority);
        m.put("getSipStpResponse", this::sipList);
        m.put("getSipStpRpt", this::sipInstalments);
    }

    private JsonObject portfolio(JsonObject b) {
        JsonObject inv = s.client(b, "contactId", "partyId");
        if (inv == null) return fail("Investor not found");
        JsonObject partner = s.partner(b, inv);
        JsonObject me = s.summary(inv, partner, s.family(inv));
        JsonArray family = new JsonArray();
        for (JsonObject m : s.family(inv)) family.add(s.summary(m, partner, List.of()));
        me.add("familyMemberPortfolioData", family);
        JsonArray list = new JsonArray();
        list.add(me);
        return ok(null, list);
    }

    /** One holding as the folio lists give it. */
    JsonObject folioRow(Holding h) {
        JsonObject sc = h.scheme, f = h.folio, amc = s.amc(sc.get("amcId").getAsInt());
        String now = now(DMY_T);
        return o("partyAssetId", f.get("partyAssetId").getAsString(), "folioNo", str(f, "folioNo"), "schemeName", str(sc, "schemeName"),
                "clientName", name(s.find("investors", "contactId", f.get("contactId").getAsInt())), "productId", sc.get("productId"), "amcCode", str(amc, "amcCode"), "amcId", amc.get("amcId"), "AMCName", str(amc, "amcName"),
                "amcName", str(amc, "amcName"), "contactId", f.get("contactId"), "category", str(sc, "category"),
                "schemeOption", str(sc, "schemeOption"), "plan", str(sc, "plan"), "nav", sc.get("nav"),
                "navDate", LocalDate.now().atStartOfDay().format(DMY_T), "currentValue", round(h.current, 2), "investValue", round(h.invest, 2),
                "unitBalance", round(h.units, 4), "gainLoss", round(h.current - h.invest, 2), "xirrReturn", h.xirr,
                "absoluteReturn", round(h.invest > 0 ? (h.current - h.invest) * 100 / h.invest : 0, 2),
                "divEarned", round(h.divEarned, 2), "divCost", round(h.divCost, 2), "threeYearsReturns", sc.get("ret3"),
                "sipFrequency", str(sc, "sipFrequency"), "sipDates", str(sc, "sipDates"), "purchaseAllowed", str(sc, "purchase"),
                "sipAllowed", str(sc, "sip"), "redemptionAllowed", str(sc, "redeem"), "bseSipFrequency", yes(str(sc, "bse")) ? str(sc, "bseSipFrequency") : "",
                "bseSipDates", yes(str(sc, "bse")) ? str(sc, "sipDates") : "", "bsePurchaseAllowed", str(sc, "bse"),
                "bseRedemptionAllowed", str(sc, "bse"), "deletedflag", yes(str(f, "deleted")) ? "1" : "0",
                "lastSyncDateTime", now, "lastRecalDateTime", now);
    }

    private JsonObject folioList(JsonObject b, String which) {
        JsonObject inv = s.client(b, "contactId", "partyId");
        if (inv == null) return fail("Investor not found");
        JsonArray list = new JsonArray();
        for (JsonObject f : s.folios(inv)) {
            boolean deleted = yes(str(f, "deleted"));
            if (deleted != which.equals("deleted")) continue;
            Holding h = s.hold(f);
            if (which.equals("live") && h.units == 0 || which.equals("zero") && h.units > 0) continue;
            list.add(folioRow(h));
        }
        return ok(null, list);
    }

    private JsonObject folioOf(JsonObject b) {
        return s.find("folios", "partyAssetId", str(b, "partyAssetId", "partyAssetID"));
    }

    private JsonObject transactions(JsonObject b) {
        JsonObject f = folioOf(b);
        if (f == null) return fail("Folio not found");
        Holding h = s.hold(f);
        JsonArray list = new JsonArray();
        for (int i = h.txns.size() - 1; i >= 0; i--) {
            JsonObject t = h.txns.get(i);
            list.add(o("txnDate", date(str(t, "date")).format(DMY), "txnType", str(t, "type"), "txnAmount", t.get("amount"),
                    "txnPriceNAV", t.get("nav"), "txnUnitsQty", t.get("units"), "folioNo", str(f, "folioNo"),
                    "schemeName", str(h.scheme, "schemeName"), "lastSyncDateTime_Date", System.currentTimeMillis()));
        }
        if (list.size() == 0) return fail("No transactions in this folio yet");
        return ok(null, list);
    }

    private JsonObject folioDetails(JsonObject b) {
        JsonObject inv = s.client(b, "partyId", "contactId");
        if (inv == null) return fail("Investor not found");
        Map<String, JsonObject> byNo = new LinkedHashMap<>();
        for (JsonObject f : s.folios(inv)) if (!yes(str(f, "deleted"))) byNo.putIfAbsent(str(f, "folioNo"), f);
        JsonObject bank = inv.getAsJsonArray("banks").get(0).getAsJsonObject();
        List<String> nominees = nominees(inv);
        LocalDate dob = date(str(inv, "dob"));
        JsonArray list = new JsonArray();
        for (JsonObject f : byNo.values())
            list.add(o("folioNo", str(f, "folioNo"), "contactNumber", str(inv, "mobileNo"), "panNo", str(inv, "panNo"),
                    "dob", dob == null ? "" : dob.atStartOfDay().format(DMY_T), "street1", text(inv, "address1"), "street2", text(inv, "address2"),
                    "street3", text(inv, "address3"), "city", text(inv, "city"), "state", text(inv, "state"), "country", text(inv, "country"),
                    "postalCode", text(inv, "postalCode"), "bankName", str(bank, "bankName"), "bank_acc_number", str(bank, "accountNo"),
                    "nominee1", nominees.get(0), "nominee2", nominees.get(1), "nominee3", nominees.get(2),
                    "holder2Name", text(f, "holder2Name"), "holder3Name", text(f, "holder3Name"), "holder2Pan", text(f, "holder2Pan"),
                    "holder3Pan", text(f, "holder3Pan"), "modeOfHolding", str(f, "modeOfHolding") == null ? "Single" : str(f, "modeOfHolding"),
                    "guardianPan", text(f, "guardianPan"), "guardianName", text(f, "guardianName")));
        return ok(null, list);
    }

    private static List<String> nominees(JsonObject inv) {
        List<String> r = new ArrayList<>();
        for (JsonElement e : inv.getAsJsonArray("nominees")) r.add(e.getAsString());
        while (r.size() < 3) r.add("");
        return r;
    }

    private JsonObject schemeInvestorData(JsonObject b) {
        JsonObject f = folioOf(b);
        if (f == null) return fail("Record not found...");
        Holding h = s.hold(f);
        JsonObject sc = h.scheme, inv = s.find("investors", "contactId", f.get("contactId").getAsInt());
        JsonObject r = folioRow(h);
        for (String k : new String[]{"schemeCode", "fundManager", "fundSize", "exitLoad", "risk", "benchMarkName"}) r.add(k, sc.get(k));
        put(r, "scheme1yrReturn", fmt(num(sc, "ret1")));
        put(r, "scheme3yrReturn", fmt(num(sc, "ret3")));
        put(r, "scheme5yrReturn", fmt(num(sc, "ret5")));
        put(r, "benchMark1yrReturn", fmt(num(sc, "bench1")));
        put(r, "benchMark3yrReturn", fmt(num(sc, "bench3")));
        put(r, "benchMark5yrReturn", fmt(num(sc, "bench5")));
        put(r, "investmentStrategy", str(sc, "strategy"));
        put(r, "investorName", name(inv));
        put(r, "panNo", str(inv, "panNo"));
        return ok(r, null);
    }

    private JsonObject investorData(JsonObject b) {
        JsonObject f = folioOf(b);
        if (f == null) return fail("Record not found...");
        JsonObject inv = s.find("investors", "contactId", f.get("contactId").getAsInt());
        JsonObject bank = inv.getAsJsonArray("banks").get(0).getAsJsonObject();
        List<String> nominees = nominees(inv);
        return ok(o("firstHolderName", name(inv), "firstHolderPanNo", str(inv, "panNo"), "firstHolderTaxStatus",
                "64001".equals(str(inv, "taxStatus")) ? "Individual" : str(inv, "taxStatus"),
                "secondHolderName", str(f, "holder2Name"), "secondHolderPanNo", str(f, "holder2Pan"),
                "thirdHolderName", str(f, "holder3Name"), "thirdHolderPanNo", str(f, "holder3Pan"),
                "modeOfHolding", str(f, "modeOfHolding") == null ? "Single" : str(f, "modeOfHolding"),
                "bankName", str(bank, "bankName"), "accountNo", str(bank, "accountNo"),
                "firstNominee", nominees.get(0), "secondNominee", nominees.get(1), "thirdNominee", nominees.get(2)), null);
    }

    private JsonObject clientReport(JsonObject b) {
        JsonObject inv = s.client(b, "contactId", "partyId");
        if (inv == null) return fail("Investor not found");
        String type = text(b, "reportType");
        if (!REPORTS.contains(type)) return fail("Unknown report type " + type);
        String about;
        if (str(b, "partyAssetId") != null) {
            JsonObject f = folioOf(b);
            if (f == null) return fail("Folio not found");
            about = "folio " + str(f, "folioNo") + ", " + s.hold(f).txns.size() + " transactions";
        } else {
            JsonObject sum = s.summary(inv, null, List.of());
            about = "current value " + str(sum, "currentValue") + ", invested " + str(sum, "investedValue")
                    + (type.equals("CapitalGainSummary") ? ", " + text(b, "startDate") + " to " + text(b, "endDate") : ", as on " + text(b, "asondate"));
        }
        log("e-mail to " + str(inv, "email") + ": " + type + " report (" + about + ")");
        s.notify(inv.get("contactId").getAsInt(), "Report sent", "Your " + type + " report has been e-mailed to " + str(inv, "email") + ".");
        return ok("Your report has been sent to " + str(inv, "email"), null, null);
    }

    private JsonObject knowledgeBox(JsonObject b) {
        JsonObject inv = s.client(b, "partyId", "contactId");
        if (inv == null) return fail("Investor not found");
        JsonArray viewed = inv.has("viewed") ? inv.getAsJsonArray("viewed") : new JsonArray();
        JsonArray list = new JsonArray();
        for (JsonObject k : s.all("knowledge")) {
            JsonObject urls = o("VideoURLArray", new JsonArray(), "BlogURLArray", new JsonArray(), "PdfURLArray", new JsonArray());
            for (JsonElement e : k.getAsJsonArray("urls")) {
                JsonObject u = e.getAsJsonObject();
                urls.getAsJsonArray(str(u, "urlType") + "URLArray").add(o("url", str(u, "url"), "urlId", str(u, "urlId"),
                        "urlType", str(u, "urlType"), "isViewed", viewed.contains(u.get("urlId")) ? "1" : "0"));
            }
            list.add(o("knowledgeBoxID", k.get("knowledgeBoxID"), "title", str(k, "title"), "schemeName", str(k, "schemeName"),
                    "favFlag", "0", "lastSyncDateTime", now(DMY_T), "urlInfoList", urls));
        }
        return ok(null, list);
    }

    private JsonObject insightCount(JsonObject b) {
        JsonObject inv = s.client(b, "partyId", "contactId");
        if (inv == null) return fail("Investor not found");
        String urlId = str(b, "id");
        JsonObject url = null;
        for (JsonObject k : s.all("knowledge"))
            for (JsonElement e : k.getAsJsonArray("urls")) if (text(e.getAsJsonObject(), "urlId").equals(urlId)) url = e.getAsJsonObject();
        if (url == null) return fail("Unknown insight " + urlId);
        if (!inv.has("viewed")) inv.add("viewed", new JsonArray());
        if (!inv.getAsJsonArray("viewed").contains(url.get("urlId"))) inv.getAsJsonArray("viewed").add(url.get("urlId"));
        url.addProperty("views", id(url, "views") + 1);
        return ok(url.get("views").getAsInt(), null);
    }

    private JsonObject mfCornerList(JsonObject b) {
        JsonArray list = new JsonArray();
        for (JsonObject r : s.all("mfCorner")) {
            JsonObject sc = s.scheme(r.get("productId").getAsInt());
            list.add(o("productId", sc.get("productId"), "productName", str(sc, "schemeName"), "schemeName", str(sc, "schemeName"),
                    "category", str(sc, "category"), "nav", sc.get("nav"), "threeYearsReturns", sc.get("ret3"), "ofaRationale", str(r, "ofaRationale"),
                    "pdfURLList", r.get("pdfURLList"), "videoURLList", r.get("videoURLList"), "blogURLList", r.get("blogURLList")));
        }
        return ok(null, list);
    }

    private JsonObject mfCornerDetails(JsonObject b) {
        JsonObject sc = s.scheme(str(b, "productId"));
        if (sc == null) return fail("Scheme not found");
        JsonObject inv = s.client(b, "contactId");
        double current = 0, invest = 0, units = 0;
        for (JsonObject f : inv == null ? List.<JsonObject>of() : s.folios(inv))
            if (f.get("productId").equals(sc.get("productId")) && !yes(str(f, "deleted"))) {
                Holding h = s.hold(f);
                current += h.current;
                invest += h.invest;
                units += h.units;
            }
        JsonObject rec = s.find("mfCorner", "productId", sc.get("productId").getAsInt());
        String today = LocalDate.now().format(DMY);
        return ok(o("productName", str(sc, "schemeName"), "schemeCode", str(sc, "schemeCode"), "fundManager", str(sc, "fundManager"),
                "plan", str(sc, "plan"), "schemeOption", str(sc, "schemeOption"), "risk", str(sc, "risk"), "nav", str(sc, "nav"),
                "navAsOnDate", today, "asOnDate", today, "fundSize", num(sc, "fundSize"), "currentValue", fmt(current), "investValue", fmt(invest),
                "unit", fmt(units), "gainLoss", fmt(current - invest), "gainLossPercentage", fmt(invest > 0 ? (current - invest) * 100 / invest : 0),
                "exitLoad", str(sc, "exitLoad"), "investmentStrategy", str(sc, "strategy"), "ofaRationale", rec == null ? "" : str(rec, "ofaRationale"),
                "scheme1yrReturn", fmt(num(sc, "ret1")), "scheme3yrReturn", fmt(num(sc, "ret3")), "scheme5yrReturn", fmt(num(sc, "ret5")),
                "benchMark1yrReturn", fmt(num(sc, "bench1")), "benchMark3yrReturn", fmt(num(sc, "bench3")),
                "benchMark5yrReturn", fmt(num(sc, "bench5")), "benchMarkName", str(sc, "benchMarkName")), null);
    }

    private JsonObject goals(JsonObject b) {
        JsonObject inv = s.client(b, "contactId");
        if (inv == null) return fail("Investor not found");
        JsonArray list = new JsonArray();
        for (JsonObject g : s.where("goals", "contactId", inv.get("contactId").getAsInt())) {
            double current = 0;
            for (JsonElement a : g.getAsJsonArray("assets")) {
                JsonObject f = s.find("folios", "partyAssetId", a.getAsInt());
                if (f != null) current += s.hold(f).current;
            }
            JsonObject r = g.deepCopy();
            r.remove("assets");
            put(r, "currentValue", fmt(current));
            put(r, "achievedPercentage", fmt(Math.min(100, current * 100 / num(g, "targetAmount"))));
            list.add(r);
        }
        return ok(null, list);
    }

    private JsonObject goalPriority(JsonObject b) {
        JsonObject inv = s.client(b, "contactId");
        if (inv == null || !b.has("goalList")) return fail("Please provide contactId and goalList.");
        int changed = 0;
        for (JsonElement e : b.getAsJsonArray("goalList")) {
            JsonObject g = s.find("goals", "goalId", str(e.getAsJsonObject(), "goalId"));
            if (g != null && str(e.getAsJsonObject(), "priority") != null) {
                g.addProperty("priority", id(e.getAsJsonObject(), "priority"));
                changed++;
            }
        }
        return ok(changed + " goals updated", null, null);
    }

    /** One SIP registration as the SIP report gives it. */
    private JsonObject sipRow(JsonObject sip, JsonObject inv) {
        JsonObject f = s.find("folios", "partyAssetId", sip.get("asset").getAsInt());
        JsonObject sc = s.scheme(f.get("productId").getAsInt()), amc = s.amc(sc.get("amcId").getAsInt());
        LocalDate start = date(str(sip, "start")), next = null;
        int done = 0;
        for (LocalDate day : instalments(sip, LocalDate.now().plusYears(1)))
            if (!day.isAfter(LocalDate.now())) done++;
            else if (next == null) next = day;
        return o("partyid", inv.get("contactId").getAsString(), "productid", sc.get("productId"), "investorName", name(inv),
                "panNo", str(inv, "panNo"), "foliono", str(f, "folioNo"), "schemeName", str(sc, "schemeName"),
                "clientFreq", frequencyName(str(sip, "frequencyId")), "debitDay", String.valueOf(start.getDayOfMonth()),
                "debitDate", next == null ? "" : next.atStartOfDay().format(YMD_S), "sipdeductionDate", String.valueOf(start.getDayOfMonth()),
                "registrationDate", date(str(sip, "registered")).atStartOfDay().format(YMD_S), "startDate", start.atStartOfDay().format(YMD_S),
                "endDate", date(str(sip, "end")).atStartOfDay().format(YMD_S),
                "ceasedDate", str(sip, "ceased") == null ? "" : date(str(sip, "ceased")).atStartOfDay().format(YMD_S),
                "sipamount", fmt(num(sip, "amount")), "averageSIPAmount", fmt(num(sip, "amount")), "sipcount", done,
                "manufactureriD", str(amc, "amcCode") + "/SIP/" + sip.get("sipRegId"), "amcname", str(amc, "amcName"),
                "sipRegId", sip.get("sipRegId").getAsString(), "fileTypeId", "0", "targetScheme", "");
    }

    private JsonObject sipData(JsonObject inv) {
        JsonArray rows = new JsonArray();
        for (JsonObject f : s.folios(inv))
            for (JsonObject sip : s.where("sips", "asset", f.get("partyAssetId").getAsInt())) rows.add(sipRow(sip, inv));
        return o("partyid", inv.get("contactId").getAsString(), "investorName", name(inv), "panNo", str(inv, "panNo"),
                "taxStatus", str(inv, "taxStatus"), "lastSyncDateTime", System.currentTimeMillis(), "sipData", rows);
    }

    private JsonObject sipList(JsonObject b) {
        JsonObject inv = s.client(b, "clientPartyId", "contactId");
        if (inv == null) return fail("Investor not found");
        JsonArray family = new JsonArray();
        for (JsonObject m : s.family(inv)) family.add(sipData(m));
        return ok(o("client", sipData(inv), "familyData", family), null);
    }

    private JsonObject sipInstalments(JsonObject b) {
        JsonObject sip = s.find("sips", "sipRegId", str(b, "amcId"));
        if (sip == null) return fail("SIP registration not found");
        JsonObject f = s.find("folios", "partyAssetId", sip.get("asset").getAsInt());
        JsonObject sc = s.scheme(f.get("productId").getAsInt());
        LocalDate upTo = date(str(b, "endDate"));
        if (upTo == null || upTo.isAfter(LocalDate.now())) upTo = LocalDate.now();
        JsonArray list = new JsonArray();
        for (LocalDate day : instalments(sip, upTo)) {
            double nav = navOn(sc, day);
            list.add(o("sipRegId", sip.get("sipRegId"), "schemeName", str(sc, "schemeName"), "foliono", str(f, "folioNo"),
                    "debitDate", day.atStartOfDay().format(YMD_S), "amount", fmt(num(sip, "amount")), "nav", nav,
                    "units", round(num(sip, "amount") / nav, 4), "status", "Success", "lastSyncDateTime", System.currentTimeMillis()));
        }
        return ok(null, list);
    }
}
