package com.norravik.callback;

/**
 * Receives the period picked in the report year list, as start and end dates.
 */
public interface ReportSend {

    void callReport(String startDate, String endDate);
}
