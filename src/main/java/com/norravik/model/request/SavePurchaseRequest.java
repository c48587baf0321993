/*
 * Only encloses GoalNMFData, the empty type whose instances IINProductDataList holds in a list.
 */
package com.norravik.model.request;

import java.io.Serializable;

public class SavePurchaseRequest {

    public static class GoalNMFData implements Serializable {
    }
}
