/*
 * Third listener of the same form, whose constructor only saves the given NfoActivityListener as
 * outer.
 */
package com.norravik.activity;

import android.view.View;

class NfoClickListenerThree implements View.OnClickListener {
	final NfoActivityListener outer;

	NfoClickListenerThree(NfoActivityListener nfoActivity) {
		this.outer = nfoActivity;
	}

	// Clicks are ignored.
	@Override
	public void onClick(View v) {
	}
}
