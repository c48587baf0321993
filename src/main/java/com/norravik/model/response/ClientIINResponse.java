package com.norravik.model.response;

import com.norravik.model.request.IINResponseModel;

/**
 * The client's NSE investor ids (IIN) with their bank accounts and mandates.
 */
public class ClientIINResponse extends IINResponseModel {
}
