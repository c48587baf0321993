// Stand-in for the distributor's API server: sign-in (token, OTP), PIN, advisors and the investor's profile.
package com.norravik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.norravik.server.Store.*;

final class SessionApi {
    private final Store s;
    private final SecureRandom random = new SecureRandom();

    SessionApi(Store s) {
        this.s = s;
    }

    void register(Map<String, ApiServer.Api> m) {
        m.put("getUser", b -> Boolean.getBoolean("norravik.server.maintenance") ? fail("1001") : ok(UUID.randomUUID().toString(), null));
        m.put("termsAndCondition", this::terms);
        m.put("activate", this::activate);
        m.put("authorize", this::authorize);
        m.put("setUpPin", this::setUpPin);
        m.put("getReconAlert", this::reconAlert);
        m.put("getPartnerInfo", this::partnerInfo);
        m.put("getARNList", this::arnList);
        m.put("profile", this::profile);
        m.put("updateProfile", this::updateProfile);
        m.put("getNominee", this::nominee);
    }

    private JsonObject terms(JsonObject b) {
        JsonArray list = new JsonArray();
        for (JsonObject t : s.all("terms")) list.add(o("key", str(t, "key"), "value", text(t, "value").replace("{base}", s.base)));
        return ok(null, list);
    }

    private JsonObject byPanAndMobile(JsonObject b) {
        for (JsonObject inv : s.all("investors"))
            if (text(inv, "panNo").equalsIgnoreCase(text(b, "panNo")) && text(inv, "mobileNo").equals(text(b, "mobileNo"))) return inv;
        return null;
    }

    private JsonObject activate(JsonObject b) {
        JsonObject inv = byPanAndMobile(b);
        if (inv == null)
            return fail(s.find("investors", "panNo", text(b, "panNo").toUpperCase()) != null
                    ? "Oops! It seems entered Contact number is not matching with our records."
                    : "We could not find an investor with this PAN. Please contact your advisor.");
        if (!active(inv)) return fail("Your access to the application is disabled. Please contact your advisor.");
        int otp = 100000 + random.nextInt(900000);
        inv.addProperty("otp", String.valueOf(otp));
        inv.addProperty("otpUntil", System.currentTimeMillis() + 15 * 60000);
        log("OTP for PAN " + str(inv, "panNo") + " / mobile " + str(inv, "mobileNo") + ": " + otp);
        JsonObject partner = s.partner(null, inv);
        return ok("OTP has been sent to your registered mobile number", o("userId", inv.get("userId"), "partyId", partner.get("partyId"),
                "contactId", inv.get("contactId"), "otp", Boolean.getBoolean("norravik.server.otpInReply") ? otp : null), null);
    }

    private JsonObject authorize(JsonObject b) {
        JsonObject inv = byPanAndMobile(b);
        if (inv == null || !text(b, "otp").equals(str(inv, "otp")) || System.currentTimeMillis() > inv.get("otpUntil").getAsLong())
            return fail("OTP does not match");
        inv.remove("otp");
        inv.addProperty("deviceToken", text(b, "deviceToken"));
        inv.addProperty("pushNotificationId", text(b, "pushNotificationId"));
        JsonArray list = new JsonArray();
        for (JsonElement p : inv.getAsJsonArray("partners")) {
            JsonObject partner = s.find("partners", "partyId", p.getAsInt());
            list.add(o("partnerName", str(partner, "partnerName"), "clientName", name(inv), "salutation", text(inv, "salutation"),
                    "mobileNo", str(inv, "mobileNo"), "emailId", text(inv, "email"), "photo", str(partner, "photo"),
                    "partyId", partner.get("partyId"), "contactId", inv.get("contactId"), "arn", str(partner, "arn")));
        }
        return ok(null, list);
    }

    private JsonObject setUpPin(JsonObject b) {
        JsonObject inv = s.client(b, "contactId");
        if (inv == null) return ok("Your login has been disabled", 0, null);
        if (!text(b, "pin").equals(text(b, "confirmPin"))) return fail("PIN and confirm PIN do not match");
        if (!text(b, "pin").matches("\\d{4}")) return fail("PIN must be four digits");
        inv.addProperty("pin", text(b, "pin"));
        inv.addProperty("pinDevice", text(b, "deviceId"));
        return ok("PIN set successfully", active(inv) ? 1 : 0, null);
    }

    private JsonObject reconAlert(JsonObject b) {
        JsonObject inv = s.find("investors", "userId", str(b, "userId"));
        if (inv == null) return fail("Unknown user");
        boolean active = active(inv);
        return ok(o("clientAppStatus", active ? 1 : 0, "clientStatus", active ? 0 : 1, "clientAppSuspend", listed("norravik.server.suspended", inv),
                "partnerAppSuspend", false, "reconDays", 0, "clientAndroidVersion", str(s.d, "appVersion"),
                "partnerAndroidVersion", str(s.d, "appVersion")), null);
    }

    /** Active in the seed data and not disabled since by the advisor. */
    private static boolean active(JsonObject inv) {
        return yes(str(inv, "active")) && !listed("norravik.server.disabled", inv);
    }

    /** Whether the property, read at each call, lists the investor's PAN. */
    private static boolean listed(String property, JsonObject inv) {
        return Arrays.asList(System.getProperty(property, "").toUpperCase().split("\\s*,\\s*")).contains(str(inv, "panNo"));
    }

    private JsonObject partnerInfo(JsonObject b) {
        JsonObject p = s.find("partners", "partyId", str(b, "partyId"));
        if (p == null) return fail("Advisor not found");
        JsonArray list = new JsonArray();
        list.add(o("partyId", p.get("partyId"), "partnerName", str(p, "partnerName"), "arn", str(p, "arn"), "euin", str(p, "euin"),
                "roleId", str(p, "roleId"), "defaultTxnEngine", str(p, "defaultTxnEngine"), "trxnAccess", str(p, "trxnAccess"),
                "allowedPlatform", str(p, "allowedPlatform"), "schemeStatus", p.get("schemeStatus"), "investorStatus", p.get("investorStatus")));
        return ok(null, list);
    }

    private JsonObject arnList(JsonObject b) {
        JsonObject p = s.find("partners", "partyId", str(b, "partyId"));
        if (p == null) return fail("Advisor not found");
        JsonArray list = new JsonArray();
        list.add(o("partyId", p.get("partyId"), "salutation", str(p, "salutation"), "firstName", str(p, "firstName"), "lastName", str(p, "lastName"),
                "partnerName", str(p, "partnerName"), "photo", str(p, "photo"), "logo", str(p, "logo"), "arn", str(p, "arn"), "euin", str(p, "euin"),
                "mobileNo", str(p, "mobileNo"), "emailId", str(p, "emailId"), "address", str(p, "address")));
        return ok(null, list);
    }

    private JsonObject profile(JsonObject b) {
        JsonObject inv = s.client(b, "contactId", "partyId");
        if (inv == null) return fail("Investor not found");
        JsonObject partner = s.partner(b, inv);
        List<JsonObject> members = new ArrayList<>();
        members.add(inv);
        members.addAll(s.family(inv));
        JsonArray list = new JsonArray();
        for (JsonObject m : members) {
            LocalDate dob = date(str(m, "dob"));
            list.add(o("partyId", partner.get("partyId"), "contactId", m.get("contactId"), "email", str(m, "email"),
                    "iin", str(m, "iin") != null, "ucc", str(m, "ucc") != null, "allowedTxnAccess", text(m, "allowedTxnAccess"),
                    "allowedPlatform", text(m, "allowedPlatform"), "defaultTxnEngine", text(m, "defaultTxnEngine"),
                    "salutation", text(m, "salutation"), "firstName", text(m, "firstName"), "lastName", text(m, "lastName"),
                    "clientPhoto", str(m, "clientPhoto"), "mobileNo", str(m, "mobileNo"),
                    "dob", dob == null ? "" : dob.atStartOfDay().format(DMY_T), "taxStatus", text(m, "taxStatus"),
                    "maritalStatus", text(m, "maritalStatus"), "anniversaryDate", text(m, "anniversaryDate"), "panNo", str(m, "panNo"),
                    "address1", text(m, "address1"), "address2", text(m, "address2"), "address3", text(m, "address3"),
                    "relation", str(m, "relation")));
        }
        return ok(null, list);
    }

    private JsonObject updateProfile(JsonObject b) {
        JsonObject inv = s.client(b, "contactId");
        if (inv == null) return fail("Investor not found");
        String email = str(b, "email");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Please enter a valid e-mail address");
        LocalDate dob = date(str(b, "dob"));
        if (dob != null) inv.addProperty("dob", dob.toString());
        for (String k : new String[]{"address1", "address2", "address3", "email", "anniversaryDate", "maritalStatus"})
            if (str(b, k) != null) inv.addProperty(k, str(b, k));
        return ok(o("message", "Profile updated successfully"), null);
    }

    private JsonObject nominee(JsonObject b) {
        JsonObject inv = s.client(b, "partyId", "contactId");
        if (inv == null) return fail("Investor not found");
        List<JsonObject> members = new ArrayList<>();
        members.add(inv);
        members.addAll(s.family(inv));
        JsonArray list = new JsonArray();
        for (JsonObject m : members)
            list.add(o("nomineeName", name(m), "partyId", m.get("contactId"), "nomineeRelation", m == inv ? "Self" : str(m, "relation"),
                    "nomineeRelationId", m == inv ? 0 : m.get("relationId")));
        return ok(null, list);
    }
}
