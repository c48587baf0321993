package com.norravik.model.response;

/**
 * Folios with zero units, in the same shape as the folio list.
 */
public class AssetsListResponseZeroFolio extends AssetsListResponse {
}
