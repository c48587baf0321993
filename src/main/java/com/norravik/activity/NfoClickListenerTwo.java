/*
 * Second click listener of the same form, which keeps its NfoActivityListener in the final field
 * outer.
 */
package com.norravik.activity;

import android.view.View;

class NfoClickListenerTwo implements View.OnClickListener {
	final NfoActivityListener outer;

	NfoClickListenerTwo(NfoActivityListener nfoActivity) {

		this.outer = nfoActivity;
	}

	// Clicks are ignored.
	@Override
	public void onClick(View v) {
	}
}
