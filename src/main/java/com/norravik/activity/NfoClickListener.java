/*
 * Click listener that stores the NfoActivityListener passed to its constructor in the final field
 * outer.
 */
package com.norravik.activity;

import android.view.View;

class NfoClickListener implements View.OnClickListener {
	final NfoActivityListener outer;

	NfoClickListener(NfoActivityListener nfoActivity) {
		this.outer = nfoActivity;
	}

	// Clicks are ignored.
	@Override
	public void onClick(View v) {
	}
}
