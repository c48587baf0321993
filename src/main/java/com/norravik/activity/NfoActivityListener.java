package com.norravik.activity;

/**
 * The NFO screen as the NfoClickListener classes hold it. They call nothing on it.
 */
interface NfoActivityListener {
}
