/*
 * Declares a class with no fields or methods.
 */
package com.norravik.model.request;

public class AssetNameList {

}
