package com.norravik.model.response;

/**
 * Child codes of a code, in the same shape as the code list of a code type.
 */
public class FixedAssetTypeResponse extends NetworthTypeValue {
}
