/*
 * Declares an empty Serializable class with no fields, so it carries no response data.
 */
package com.norravik.model.response;

import java.io.Serializable;

public class AMCResponse implements Serializable {
}
