package com.norravik.model.response;

/**
 * Reply to a BSE NFO order: the record id of the order is the responseObject.
 */
public class NFOBseResponse extends NewPurchaseBseResponse {
}
