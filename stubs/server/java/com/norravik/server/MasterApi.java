// Stand-in for the distributor's API server: the pick-lists of the transaction screens (AMCs, schemes, SIP rules, IIN, UCC, banks, mandates, NFOs, BSE codes).
package com.norravik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.norravik.server.Store.*;

/**
 * Answers the transaction screens' pick-list calls from the shared Store. register maps each
 * endpoint name to a handler. Each handler finds the investor, AMC or scheme named in the request
 * body, returns fail with a message when it is absent, and otherwise wraps its rows with ok.
 * Scheme minimums are stored as numbers and sent as whole-number strings through whole. bseCode
 * builds a BSE code from the scheme's bseCode: it adds P for a payout option or R otherwise on
 * Dividend schemes, and -L1 for a lumpsum of 200000 or more. So code X, payout, 250000 lumpsum
 * gives XP-L1.
 */
final class MasterApi {
    private final Store s;

    MasterApi(Store s) {
        this.s = s;
    }

    void register(Map<String, ApiServer.Api> m) {
        m.put("getAMCList", b -> amcs(false));
        m.put("getAMCBSEList", b -> amcs(true));
        m.put("getIINList", this::iins);
        m.put("getClientIINList", this::iins);
        m.put("getClientUCCList", this::uccs);
        m.put("getClientUCCBankDetails", this::uccBanks);
        m.put("getClientUMRNBankDetails", this::mandates);
        m.put("getSchemeList", this::schemes);
        m.put("getSchemeBSEList", this::schemes);
        m.put("getResetAtrValForDividend", this::dividendAttributes);
        m.put("getBseSipFrequency", this::bseSipFrequency);
        m.put("saveOnlineTransactionBSE", this::bseCredentials);
        m.put("getSchemeNameBSE", this::purchaseCode);
        m.put("getSchemeNameRedeemBSE", this::redeemCode);
        m.put("getSchemeNameSwitchBSE", this::switchCodes);
        m.put("getNFOAMCList", this::nfoAmcs);
        m.put("getNFOSchemeList", this::nfoSchemes);
        m.put("getNFOFolioList", this::nfoFolios);
    }

    private boolean onBse(JsonObject amc) {
        for (JsonObject sc : s.where("schemes", "amcId", amc.get("amcId").getAsInt()))
            if (yes(str(sc, "bse")) && yes(str(sc, "listed"))) return true;
        return false;
    }

    private JsonObject amcs(boolean bse) {
        JsonArray list = new JsonArray();
        for (JsonObject a : s.all("amcs"))
            if (!bse || onBse(a)) list.add(o("amcId", a.get("amcId"), "amcCode", str(a, "amcCode"), "amcName", str(a, "amcName"),
                    "offerDocumentURL", str(a, "offerDocumentURL")));
        return ok(null, list);
    }

    private JsonObject iins(JsonObject b) {
        JsonObject inv = s.client(b, "contactIds", "contactId");
        if (inv == null) return fail("Investor not found");
        if (str(inv, "iin") == null) return fail("No IIN registered for this investor");
        JsonArray mandates = new JsonArray(), banks = new JsonArray();
        for (JsonElement e : inv.getAsJsonArray("mandates")) {
            JsonObject md = e.getAsJsonObject();
            mandates.add(o("umrnNo", str(md, "umrnNo"), "bankName", str(md, "bankName"), "mandateStatus", str(md, "mandateStatus")));
        }
        for (JsonElement e : inv.getAsJsonArray("banks")) {
            JsonObject bk = e.getAsJsonObject();
            banks.add(o("bankName1", str(bk, "bankName"), "accountNo1", str(bk, "accountNo"), "ifscCode1", str(bk, "ifsc"),
                    "partyFinancialAccountId", bk.get("partyFinancialAccountId")));
        }
        JsonArray list = new JsonArray();
        list.add(o("contactId", inv.get("contactId"), "investorName", name(inv), "iin", str(inv, "iin"), "partyIINId", inv.get("partyIINId"),
                "achMandateData", mandates, "bankDatas", banks));
        return ok(null, list);
    }

    private JsonObject uccs(JsonObject b) {
        JsonObject inv = s.client(b, "contactId");
        if (inv == null) return fail("Investor not found");
        if (str(inv, "ucc") == null) return fail("No UCC registered for this investor");
        JsonArray list = new JsonArray();
        list.add(o("uccId", inv.get("uccId"), "uccNo", str(inv, "ucc"), "contactId", inv.get("contactId"), "investorName", name(inv)));
        return ok(null, list);
    }

    private JsonObject uccInvestor(JsonObject b) {
        JsonObject inv = s.find("investors", "uccId", str(b, "uccId", "partyUCCId"));
        JsonObject named = s.client(b, "partyId", "contactId");
        return inv != null && (named == null || named == inv) ? inv : null;
    }

    private JsonObject uccBanks(JsonObject b) {
        JsonObject inv = uccInvestor(b);
        if (inv == null) return fail("UCC not found");
        JsonObject row = o("uccId", inv.get("uccId"), "uccNo", str(inv, "ucc"), "contactId", inv.get("contactId").getAsString(), "investorName", name(inv));
        JsonArray banks = inv.getAsJsonArray("banks");
        for (int i = 0; i < 5; i++) {
            JsonObject bank = new JsonObject();
            if (i < banks.size()) {
                JsonObject bk = banks.get(i).getAsJsonObject();
                bank = o("accNumber", str(bk, "accountNo"), "bankName", str(bk, "bankName"), "partyFinancialAccountId", str(bk, "partyFinancialAccountId"),
                        "ifscOrNeftCode", str(bk, "ifsc"), "bankBranch", str(bk, "branch"), "accountType", str(bk, "accountType"),
                        "bankAccTypedescription", "SB".equals(str(bk, "accountType")) ? "Savings" : "Current", "defBankFlag", i == 0 ? "Y" : "N",
                        "bankId", str(bk, "partyFinancialAccountId"));
            }
            row.add("bankDetail" + (i + 1), bank);
        }
        JsonArray list = new JsonArray();
        list.add(row);
        return ok(null, list);
    }

    private JsonObject mandates(JsonObject b) {
        JsonObject inv = uccInvestor(b);
        if (inv == null) return fail("UCC not found");
        Map<String, JsonArray> byBank = new LinkedHashMap<>();
        for (JsonElement e : inv.getAsJsonArray("mandates")) {
            JsonObject md = e.getAsJsonObject();
            if (!"APPROVED".equals(str(md, "mandateStatus"))) continue;
            byBank.computeIfAbsent(str(md, "bankName"), k -> new JsonArray()).add(o("umrnNo", str(md, "umrnNo"),
                    "bsePartyAchMandateId", md.get("bsePartyAchMandateId"), "mandateCode", str(md, "mandateCode"),
                    "mandateType", str(md, "mandateType"), "mandateStatus", str(md, "mandateStatus")));
        }
        if (byBank.isEmpty()) return fail("No approved mandate is registered on this UCC");
        JsonArray list = new JsonArray();
        byBank.forEach((bank, umrns) -> list.add(o("bankName", bank, "umrnNo", umrns)));
        return ok(null, list);
    }

    private static String whole(JsonObject sc, String key) {
        return String.valueOf((long) num(sc, key));
    }

    private JsonObject schemeRow(JsonObject sc, boolean bse) {
        JsonObject amc = s.amc(sc.get("amcId").getAsInt());
        return o("productId", sc.get("productId"), "schemeName", str(sc, "schemeName"), "productName", str(sc, "schemeName"),
                "category", str(sc, "category"), "plan", str(sc, "plan"), "schemeOption", str(sc, "schemeOption"), "nav", num(sc, "nav"),
                "navDate", LocalDate.now().format(DMY), "threeYearsReturns", num(sc, "ret3"), "sipDate", str(sc, "sipDates"),
                "sipFrequency", bse ? str(sc, "bseSipFrequency") : text(sc, "sipFrequency"), "schemeCode", str(sc, bse ? "bseCode" : "schemeCode"),
                "productCode", str(sc, "schemeCode"), "amcId", sc.get("amcId"), "amcCode", str(amc, "amcCode"),
                "minAmtFreshPurLump", whole(sc, "minLump"), "minAmtFreshPurSIP", whole(sc, "minSip"), "minAmtAddPurLump", whole(sc, "minAddLump"),
                "minAmtAddPurSIP", whole(sc, "minAddSip"), "additionalPurchaseAmountMultiple", whole(sc, "multiple"),
                "minAmtRedeem", whole(sc, "minRedeem"), "maxAmtRedeem", whole(sc, "maxRedeem"), "purchaseAllowed", str(sc, "purchase"),
                "redemptionAllowed", str(sc, "redeem"), "sipAllowed", str(sc, "sip"), "sipMinimumInstallmentAmount", whole(sc, "minSip"),
                "minimumPurchaseAmount", whole(sc, "minLump"), "redemptionAmountMinimum", whole(sc, "minRedeem"),
                "redemptionAmountMaximum", whole(sc, "maxRedeem"));
    }

    /** NSE schemes of an AMC code, BSE schemes of an AMC id, or (asset form: productName, amcId) schemes by name with their NAV. */
    private JsonObject schemes(JsonObject b) {
        boolean nse = str(b, "amcCode") != null, search = b.has("productName");
        JsonObject amc = nse ? s.find("amcs", "amcCode", str(b, "amcCode")) : s.amc(str(b, "amcId"));
        if (amc == null) return fail("AMC not found");
        JsonArray list = new JsonArray();
        for (JsonObject sc : s.where("schemes", "amcId", amc.get("amcId").getAsInt())) {
            if (!yes(str(sc, "listed"))) continue;
            if (search) {
                if (str(sc, "schemeName").toLowerCase().contains(text(b, "productName").toLowerCase()))
                    list.add(o("productId", sc.get("productId"), "productName", str(sc, "schemeName"), "nav", num(sc, "nav"), "schemeId", sc.get("productId")));
            } else if (nse || yes(str(sc, "bse"))) {
                list.add(schemeRow(sc, !nse));
            }
        }
        return ok(null, list);
    }

    /** A dividend scheme's payout and reinvest variants may carry their own SIP rules in the data. */
    private JsonObject dividendAttributes(JsonObject b) {
        JsonObject sc = s.scheme(str(b, "productId"));
        if (sc == null) return fail("Scheme not found");
        String option = text(b, "divOption").replace("-", "");
        option = option.isEmpty() ? "" : option.substring(0, 1).toUpperCase() + option.substring(1).toLowerCase();
        JsonObject v = sc.has(option) ? sc.getAsJsonObject(option) : new JsonObject();
        return ok(o("minAmt_AddPur_SIP", whole(sc, "minAddSip"), "minAmt_FreshPur_Lump", whole(sc, "minLump"),
                "minAmt_FreshPur_SIP", whole(sc, "minSip"), "minAmt_Redeem", whole(sc, "minRedeem"),
                "sipDate", str(v, "sipDates") == null ? str(sc, "sipDates") : str(v, "sipDates"),
                "sipFreq", str(v, "sipFrequency") == null ? text(sc, "sipFrequency") : str(v, "sipFrequency")), null);
    }

    private JsonObject bseSipFrequency(JsonObject b) {
        JsonObject sc = s.scheme(str(b, "productId"));
        if (sc == null || !yes(str(sc, "bse")) || !yes(str(sc, "sip"))) return fail("SIP is not available for this scheme on BSE");
        if (str(b, "sipAmount") != null && num(b, "sipAmount") < num(sc, "minSip"))
            return fail("Minimum SIP amount for this scheme is Rs. " + whole(sc, "minSip"));
        JsonArray list = new JsonArray();
        for (String f : text(sc, "bseSipFrequency").split(","))
            if (!f.isBlank()) list.add(o("codeValue", f.trim(), "sipDates", str(sc, "sipDates"), "minimumInstallmentAmount", whole(sc, "minSip")));
        return ok(null, list);
    }

    private JsonObject bseCredentials(JsonObject b) {
        JsonObject p = s.find("partners", "partyId", str(b, "partyId"));
        if (p == null || str(p, "bseMemberId") == null) return fail("BSE StAR MF credentials are not set up for your advisor");
        return ok("BSE credentials verified for " + text(b, "flag"), null, null);
    }

    /** The BSE scheme code: the scheme's code, with P/R for a dividend option and -L1 for a lumpsum of two lakh or more. */
    private static String bseCode(JsonObject sc, String dividendOption, double amount, boolean lumpsum) {
        if (sc == null || !yes(str(sc, "bse")) || str(sc, "bseCode") == null) return null;
        String code = str(sc, "bseCode"), option = dividendOption == null ? "" : dividendOption.toLowerCase();
        if ("Dividend".equalsIgnoreCase(str(sc, "schemeOption"))) code += option.startsWith("pay") ? "P" : "R";
        return lumpsum && amount >= 200000 ? code + "-L1" : code;
    }

    private JsonObject purchaseCode(JsonObject b) {
        JsonObject sc = s.scheme(str(b, "productId"));
        boolean lumpsum = !text(b, "investmentType").toLowerCase().contains("sip");
        String code = bseCode(sc, str(b, "dividendOption"), num(b, "amount"), lumpsum);
        if (code == null) return fail("This scheme is not available on BSE");
        boolean fresh = text(b, "purchaseType").equalsIgnoreCase("fresh");
        double min = num(sc, lumpsum ? (fresh ? "minLump" : "minAddLump") : (fresh ? "minSip" : "minAddSip"));
        if (num(b, "amount") < min) return fail("Minimum amount for this scheme is Rs. " + (long) min);
        return ok(code, null, null);
    }

    private JsonObject redeemCode(JsonObject b) {
        JsonObject sc = s.scheme(str(b, "productId"));
        String code = bseCode(sc, str(b, "dividendOption"), 0, false);
        if (code == null) return fail("This scheme is not available on BSE");
        if (!yes(str(b, "isAllUnits")) && num(b, "amount") > 0 && num(b, "amount") < num(sc, "minRedeem"))
            return fail("Minimum redemption amount is Rs. " + whole(sc, "minRedeem"));
        return ok(code, null, null);
    }

    private JsonObject switchCodes(JsonObject b) {
        JsonObject from = s.scheme(str(b, "productId")), to = s.scheme(str(b, "targetProductId"));
        String code = bseCode(from, str(b, "dividendOption"), 0, false), target = bseCode(to, str(b, "targetDividendOption"), 0, false);
        if (code == null || target == null) return fail("Both schemes must be available on BSE");
        if (!from.get("amcId").equals(to.get("amcId"))) return fail("A switch is possible only between schemes of the same AMC");
        return ok(o("productCode", code, "targetProductCode", target), null);
    }

    private JsonObject nfoAmcs(JsonObject b) {
        JsonArray list = new JsonArray();
        for (JsonObject a : s.all("amcs")) {
            boolean any = false;
            for (JsonObject n : s.where("nfos", "amcId", a.get("amcId").getAsInt())) any |= open(n, text(b, "nfoPlatformId"));
            if (any) list.add(o("amcId", a.get("amcId").getAsString(), "amcName", str(a, "amcName"), "manufacturerId", a.get("amcId").getAsString(),
                    "manufacturerCode", str(a, "amcCode"), "nfoPlatformId", str(b, "nfoPlatformId"), "buId", "27827"));
        }
        return ok(null, list);
    }

    private JsonObject nfoSchemes(JsonObject b) {
        String platform = text(b, "nfoPlatformId");
        JsonArray list = new JsonArray();
        for (JsonObject n : s.where("nfos", "amcId", text(b, "manufacturerId")))
            if (open(n, platform))
                list.add(o("nfoProductId", n.get("nfoProductId").getAsString(), "productName", str(n, "productName"), "productCode", str(n, "productCode"),
                        "schemeOption", str(n, "schemeOption"), "minAmt_FreshPur_Lump", str(n, "minAmt_FreshPur_Lump"),
                        "maxAmt_FreshPur_Lump", str(n, "maxAmt_FreshPur_Lump"), "multiple_FreshPur_Lump", str(n, "multiple_FreshPur_Lump"),
                        "amcId", str(n, "amcId"), "manufacturerId", str(n, "amcId"), "nfoPlatformId", platform, "purchaseAllowed", "1",
                        "startDate", str(n, "startDate"), "endDate", str(n, "endDate")));
        return ok(null, list);
    }

    private JsonObject nfoFolios(JsonObject b) {
        JsonObject inv = s.client(b, "partyId", "contactId");
        if (inv == null) return fail("Investor not found");
        Map<String, Double> units = new LinkedHashMap<>();
        for (JsonObject f : s.folios(inv)) {
            JsonObject sc = s.scheme(f.get("productId").getAsInt());
            if (!yes(str(f, "deleted")) && text(b, "manufacturerId").equals(str(sc, "amcId")))
                units.merge(str(f, "folioNo"), s.hold(f).units, Double::sum);
        }
        JsonArray list = new JsonArray();
        units.forEach((no, u) -> list.add(o("folioNo", no, "totalUnitsQty", round(u, 4), "amcId", text(b, "manufacturerId"))));
        return ok(null, list);
    }
}
