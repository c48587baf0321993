/*
 * Item touch listener that runs every touch event through a GestureDetector. When the event
 * completes a single tap over a row, it calls the ClickListener with that row view and its adapter
 * position. It never consumes the event, so scrolling and the rows' own clicks keep working.
 */
package com.norravik.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norravik.callback.ClickListener;

/**
 * Reports a tap on a RecyclerView row to a ClickListener with the row's adapter position.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector gestureDetector;
    private final ClickListener clickListener;

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener clickListener) {
        this.clickListener = clickListener;
        // Only a single tap-up returns true, so long presses, flings and scrolls never trigger
        // onClick.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Null when the touch falls between or outside rows, and then no click is reported.
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is
            // updating, and the listener must handle that.
            clickListener.onClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false keeps the RecyclerView handling the gesture itself, so onTouchEvent here
        // is never given the stream.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
