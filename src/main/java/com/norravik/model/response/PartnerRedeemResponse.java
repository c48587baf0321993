package com.norravik.model.response;

/**
 * Reply to an NSE redemption: responseObject.insertedRecordId is the order id.
 */
public class PartnerRedeemResponse extends NewPurchaseResponse {
}
