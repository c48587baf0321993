package com.norravik.callback;

import android.view.View;

/**
 * Tap on a RecyclerView row, reported by RecyclerTouchListener with the row's view and position.
 */
public interface ClickListener {

    void onClick(View view, int position);
}
