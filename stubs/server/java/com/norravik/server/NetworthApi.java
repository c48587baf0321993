// Stand-in for the distributor's API server: the investor's other assets, loans and insurance, and the code lists of the asset form.
package com.norravik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.norravik.server.Store.*;

/**
 * Serves the asset form from the Store. saveAsset copies the request and fills each SYNONYMS key
 * that is missing. Every present synonym is written in turn, so the last present one wins.
 * saveAsset also takes productName from a matching share, or else a scheme, and computes a missing
 * currentValue as nav times totalUnitsQty. An edit removes the old record and adds the new one
 * under the same partyAssetId. assets returns copies that carry the type name from codes and an
 * empty string for each missing TEXTS field.
 */
final class NetworthApi {
    /** Asset keys the app reads, each with the request keys that may carry it. */
    private static final String[][] SYNONYMS = {
            {"fdRecieptNumber", "fdReceiptNumber"}, {"maturityDate", "endDate"}, {"interestPayoutFrequencyId", "interestFrequency", "frequency"},
            {"regularInvestment", "monthlyInvestment"}, {"perfomanceCAGR", "cagr"}, {"totalUnitsQty", "units"},
            {"currentMarketPrice", "marketPrice"}, {"interestRate", "rateOfCoupon"}, {"investmentAmount", "pricePerShare"}};
    /** Text fields of an asset that the edit form shows; empty text where the asset has none. */
    private static final String[] TEXTS = {"investmentAmount", "investmentDate", "currentValue", "certificateNumber", "maturityValue",
            "maturityDate", "issuerName", "annualContribution", "fdRecieptNumber", "accountNumber", "description", "tenure", "interestRate",
            "perfomanceCAGR", "totalUnitsQty", "currentMarketPrice", "regularInvestment", "folioNo", "nav", "scheme"};
    private final Store s;

    NetworthApi(Store s) {
        this.s = s;
    }

    void register(Map<String, ApiServer.Api> m) {
        m.put("getAssetsList", this::assets);
        m.put("getLiabilitesList", this::liabilities);
        m.put("getInsuranceList", this::insurance);
        m.put("saveAsset", this::saveAsset);
        m.put("deleleAsset", b -> delete(b, "assets", "partyAssetId"));
        m.put("deleteLiability", b -> delete(b, "liabilities", "liabilityId"));
        m.put("getNetworthTypeValues", this::typeValues);
        m.put("getFixedAssetCategory", this::fixedAssetCategory);
        m.put("getShareCategory", this::shares);
        m.put("getAmcList", this::amcs);
    }

    private JsonObject assets(JsonObject b) {
        JsonObject inv = s.client(b, "contactId");
        if (inv == null) return fail("Investor not found");
        JsonArray list = new JsonArray();
        for (JsonObject a : s.where("assets", "contactId", inv.get("contactId").getAsInt())) {
            JsonObject r = a.deepCopy(), code = s.find("codes", "id", str(a, "assetTypeId"));
            r.addProperty("assetName", str(code, "v"));
            if (str(r, "productName") == null) put(r, "productName", str(a, "issuerName", "description") == null ? str(code, "v") : str(a, "issuerName", "description"));
            for (String k : TEXTS) if (str(r, k) == null) r.addProperty(k, "");
            JsonObject sc = s.scheme(str(a, "schemeId"));
            if (sc != null) r.addProperty("amcId", str(sc, "amcId"));
            list.add(r);
        }
        return ok(null, list);
    }

    private JsonObject liabilities(JsonObject b) {
        JsonObject inv = s.client(b, "contactId");
        if (inv == null) return fail("Investor not found");
        return ok(null, arr(s.where("liabilities", "contactId", inv.get("contactId").getAsInt())));
    }

    private JsonObject insurance(JsonObject b) {
        JsonObject inv = s.client(b, "contactId");
        if (inv == null) return fail("Investor not found");
        Set<String> members = new HashSet<>();
        members.add(inv.get("contactId").getAsString());
        for (JsonObject m : s.family(inv)) members.add(m.get("contactId").getAsString());
        JsonArray list = new JsonArray();
        for (JsonObject p : s.all("insurance")) if (members.contains(str(p, "partyId"))) list.add(p);
        return ok(null, list);
    }

    private JsonObject saveAsset(JsonObject b) {
        JsonObject inv = s.client(b, "contactId", "partyId");
        if (inv == null) return fail("Investor not found");
        String type = str(b, "assetTypeId");
        JsonObject code = s.find("codes", "id", type);
        if (code == null) return fail("Please select the asset type");
        JsonObject a = b.deepCopy();
        for (String[] syn : SYNONYMS)
            if (str(a, syn[0]) == null)
                for (int i = 1; i < syn.length; i++) if (str(a, syn[i]) != null) a.addProperty(syn[0], str(a, syn[i]));
        int contactId = inv.get("contactId").getAsInt();
        a.addProperty("contactId", contactId);
        a.addProperty("partyId", str(b, "assetOwnerId") == null ? String.valueOf(contactId) : str(b, "assetOwnerId"));
        JsonObject share = s.find("shares", "productID", str(b, "productCode", "productId"));
        JsonObject sc = s.scheme(str(b, "schemeId"));
        if (share != null) {
            a.addProperty("productName", str(share, "productName"));
            if (str(a, "currentValue") == null) a.addProperty("currentValue", fmt(num(share, "nav") * num(a, "totalUnitsQty")));
        } else if (sc != null) {
            a.addProperty("productName", str(sc, "schemeName"));
            a.addProperty("scheme", str(sc, "schemeName"));
            if (str(a, "currentValue") == null) a.addProperty("currentValue", fmt(num(sc, "nav") * num(a, "totalUnitsQty")));
        }
        if (str(a, "currentValue") == null) return fail("Please enter the current value");
        String assetId = str(b, "partyAssetId");
        JsonObject old = assetId == null || assetId.equals("0") ? null : s.find("assets", "partyAssetId", assetId);
        if (old != null && old.get("contactId").getAsInt() != contactId) return fail("Asset not found");
        if (old != null) s.remove("assets", old);
        a.addProperty("partyAssetId", old == null ? s.next() : old.get("partyAssetId").getAsInt());
        s.d.getAsJsonArray("assets").add(a);
        return ok(old == null ? "Asset added" : "Asset updated", a.get("partyAssetId"), null);
    }

    private JsonObject delete(JsonObject b, String coll, String key) {
        JsonObject inv = s.client(b, "contactId");
        JsonObject x = s.find(coll, key, str(b, key));
        if (inv == null || x == null || !inv.get("contactId").getAsString().equals(str(x, "contactId"))) return fail("Record not found");
        s.remove(coll, x);
        return ok("Deleted", null, null);
    }

    private static JsonObject code(JsonObject c) {
        return o("codeValueId", c.get("id"), "codeValue", str(c, "v"), "codeTypeId", c.get("t"), "parentCodeValueId", c.get("p"));
    }

    private JsonObject typeValues(JsonObject b) {
        JsonArray list = new JsonArray();
        for (JsonObject c : s.where("codes", "t", text(b, "codeTypeId"))) list.add(code(c));
        return list.size() == 0 ? fail("No values for code type " + text(b, "codeTypeId")) : ok(null, list);
    }

    private JsonObject fixedAssetCategory(JsonObject b) {
        String mapped = text(b, "mappedValue3");
        JsonArray list = new JsonArray();
        for (JsonObject c : s.where("codes", "p", text(b, "parentCodeValueId")))
            if (mapped.equals(str(c, "m")) || (mapped.isEmpty() || mapped.equals("0")) && str(c, "m") == null) list.add(code(c));
        return ok(null, list);
    }

    private JsonObject shares(JsonObject b) {
        String prefix = text(b, "productName").toLowerCase(Locale.ROOT), exchange = text(b, "exchangeId");
        JsonArray list = new JsonArray();
        for (JsonObject sh : s.all("shares"))
            if (text(sh, "productName").toLowerCase(Locale.ROOT).startsWith(prefix) && (exchange.isEmpty() || exchange.equals("0") || exchange.equals(str(sh, "exchangeId"))))
                list.add(o("productID", sh.get("productID"), "productId", sh.get("productID"), "productName", str(sh, "productName"),
                        "nav", sh.get("nav"), "exchangeId", sh.get("exchangeId")));
        return ok(null, list);
    }

    private JsonObject amcs(JsonObject b) {
        JsonArray list = new JsonArray();
        for (JsonObject a : s.all("amcs")) list.add(o("amcId", a.get("amcId"), "amcName", str(a, "amcName"), "amcCode", str(a, "amcCode")));
        return ok(null, list);
    }
}
