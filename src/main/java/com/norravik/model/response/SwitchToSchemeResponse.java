package com.norravik.model.response;

/**
 * Reply to an NSE switch: responseObject.insertedRecordId is the order id.
 */
public class SwitchToSchemeResponse extends NewPurchaseResponse {
}
