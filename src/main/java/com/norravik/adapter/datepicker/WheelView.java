package com.norravik.adapter.datepicker;

/**
 * The wheel whose changes, clicks and scrolling the OnWheel*Listener interfaces report.
 */
public class WheelView {
}
