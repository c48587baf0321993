/*
 * Button used in layouts; XML inflation calls this constructor, which passes the context and
 * attributes to AppCompatButton unchanged.
 */
package com.norravik.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button in layouts.
 */
public class CustomButtonView extends AppCompatButton {

    public CustomButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
