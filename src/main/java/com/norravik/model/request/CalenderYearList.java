/*
 * An immutable pair of year strings, set once by the constructor and read through the two getters.
 */
package com.norravik.model.request;

public class CalenderYearList {

    private String firstYear;
    private String secondYear;

    public CalenderYearList(String firstYear, String secondYear) {
        this.firstYear = firstYear;
        this.secondYear = secondYear;
    }

    public String getFirstYear() {
        return firstYear;
    }

    public String getSecondYear() {
        return secondYear;
    }
}
