package com.norravik.model.response;

/**
 * Reply to a BSE order: the record id of the order is the responseObject.
 */
public class BSERedeemResponse extends NewPurchaseBseResponse {
}
