package com.norravik.model.response;

import com.norravik.callback.AmcListResponse;

/**
 * The AMCs on BSE, in the same shape as the NSE AMC list.
 */
public class AmcListBSEResponse extends AmcListResponse {
}
