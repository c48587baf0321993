package com.norravik.model.response;

/**
 * Reply to a sent chat message: the thread's new comments, as in the chat details.
 */
public class SendNotification extends GetChatDetail {
}
