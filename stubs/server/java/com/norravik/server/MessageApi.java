// Stand-in for the distributor's API server: notifications (inbox, read flags, push setting) and the chat with the advisor.
package com.norravik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.norravik.server.Store.*;

/**
 * Serves notifications and chat threads from the Store's lists, keyed by the investor's contactId.
 * notifications returns entries newest first, by walking the list backwards, and replaces the
 * stored read flag with isRead 1 or 0 on a copy. chat first adds any pending advisorReply property
 * as an owner-type-2 comment on the investor's last thread, then clears the property so the reply
 * arrives once. It returns only comments whose id is above the given notificationCommentID. send
 * adds an owner-type-1 comment to the named thread, else to the investor's latest thread, else to
 * a new thread.
 */
final class MessageApi {
    private final Store s;

    MessageApi(Store s) {
        this.s = s;
    }

    void register(Map<String, ApiServer.Api> m) {
        m.put("getUnReadNotifications", b -> notifications(b, "contactId", true));
        m.put("getInbox", b -> notifications(b, "notifyPartyID", false));
        m.put("getPushNotificationDetails", b -> notifications(b, "notifyPartyID", false));
        m.put("getReadNotifications", this::markRead);
        m.put("setUpPushNotification", this::setPush);
        m.put("getUpPushNotification", this::getPush);
        m.put("getChatDetails", this::chat);
        m.put("sendNotification", this::send);
        m.put("deleteChatDetails", this::deleteComments);
    }

    private JsonObject notifications(JsonObject b, String key, boolean unreadOnly) {
        JsonObject inv = s.client(b, key, "contactId");
        if (inv == null) return fail("Please provide partyId.");
        JsonArray list = new JsonArray();
        List<JsonObject> all = s.where("notifications", "notifyPartyID", inv.get("contactId").getAsInt());
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject n = all.get(i);
            if (unreadOnly && yes(str(n, "read"))) continue;
            JsonObject r = n.deepCopy();
            r.remove("read");
            r.addProperty("isRead", yes(str(n, "read")) ? 1 : 0);
            list.add(r);
        }
        return ok(null, list);
    }

    private JsonObject markRead(JsonObject b) {
        int marked = 0;
        for (String id : text(b, "notifyQueueIds").split(",")) {
            JsonObject n = s.find("notifications", "notifyQueueID", id.trim());
            if (n != null) {
                n.addProperty("read", true);
                marked++;
            }
        }
        return marked == 0 ? fail("Notification not found") : ok(marked + " marked read", null, new JsonArray());
    }

    private JsonObject setPush(JsonObject b) {
        JsonObject inv = s.client(b, "partyID", "contactId");
        if (inv == null) return fail("Investor not found");
        inv.addProperty("pushFlag", id(b, "notificationFlag") == 0 ? 0 : 1);
        return ok(id(inv, "pushFlag") == 0 ? "Notifications turned on" : "Notifications turned off", inv.get("pushFlag"), null);
    }

    private JsonObject getPush(JsonObject b) {
        JsonObject inv = s.client(b, "partyID", "contactId");
        if (inv == null) return fail("Investor not found");
        return ok(id(inv, "pushFlag"), null);
    }

    /** The investor's threads, each with its comments newer than the given id (threads without any are left out). */
    private JsonArray threads(JsonObject inv, int after) {
        JsonArray list = new JsonArray();
        for (JsonObject q : s.where("chats", "contactId", inv.get("contactId").getAsInt())) {
            JsonObject partner = s.find("partners", "partyId", str(q, "partyId"));
            JsonArray data = new JsonArray();
            for (JsonElement e : q.getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("notificationCommentID").getAsInt() <= after) continue;
                JsonObject r = c.deepCopy();
                r.addProperty("ownerrphoto", "1".equals(str(c, "notificationOwnerType")) ? text(inv, "clientPhoto") : text(partner, "photo"));
                data.add(r);
            }
            if (data.size() > 0) list.add(o("queryId", q.get("queryId"), "contactId", q.get("contactId"), "partyId", q.get("partyId"), "chatData", data));
        }
        return list;
    }

    private JsonObject chat(JsonObject b) {
        JsonObject inv = s.client(b, "contactId");
        if (inv == null) return fail("Investor not found");
        String reply = System.getProperty("norravik.server.advisorReply");
        List<JsonObject> mine = s.where("chats", "contactId", inv.get("contactId").getAsInt());
        if (reply != null && !mine.isEmpty()) {
            System.clearProperty("norravik.server.advisorReply");
            mine.get(mine.size() - 1).getAsJsonArray("comments").add(o("notificationCommentID", s.next(),
                    "notificationOwnerType", "2", "commentText", reply, "commentDateTime", now(YMD_MS)));
        }
        return ok(null, threads(inv, id(b, "notificationCommentID")));
    }

    private JsonObject send(JsonObject b) {
        JsonObject inv = s.client(b, "contactId");
        if (inv == null) return fail("Investor not found");
        String message = str(b, "notificationText");
        if (message == null) return fail("Please type a message");
        JsonObject q = s.find("chats", "queryId", str(b, "queryId"));
        if (q == null || !q.get("contactId").equals(inv.get("contactId"))) {
            List<JsonObject> mine = s.where("chats", "contactId", inv.get("contactId").getAsInt());
            q = mine.isEmpty() ? null : mine.get(mine.size() - 1);
        }
        if (q == null) {
            q = o("queryId", s.next(), "contactId", inv.get("contactId"), "partyId", s.partner(b, inv).get("partyId"),
                    "subject", text(b, "notificationSubject"), "comments", new JsonArray());
            s.d.getAsJsonArray("chats").add(q);
        }
        q.getAsJsonArray("comments").add(o("notificationCommentID", s.next(), "notificationOwnerType", "1", "commentText", message,
                "commentDateTime", now(YMD_MS)));
        log("message from " + name(inv) + " to advisor " + q.get("partyId") + " (query " + q.get("queryId") + "): " + message);
        return ok(null, threads(inv, id(b, "notificationCommentID")));
    }

    private JsonObject deleteComments(JsonObject b) {
        JsonObject inv = s.client(b, "contactId");
        if (inv == null) return fail("Investor not found");
        List<String> ids = Arrays.asList(text(b, "queryCommentIds").replace(" ", "").split(","));
        int deleted = 0;
        for (JsonObject q : s.where("chats", "contactId", inv.get("contactId").getAsInt())) {
            JsonArray comments = q.getAsJsonArray("comments");
            for (int i = comments.size() - 1; i >= 0; i--)
                if (ids.contains(str(comments.get(i).getAsJsonObject(), "notificationCommentID"))) {
                    comments.remove(i);
                    deleted++;
                }
        }
        return deleted == 0 ? fail("Message not found") : ok(deleted + " deleted", null, null);
    }
}
