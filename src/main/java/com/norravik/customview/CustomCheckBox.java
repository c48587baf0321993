/*
 * Check box used in layouts; XML inflation calls this constructor, which passes the attributes to
 * AppCompatCheckBox unchanged.
 */
package com.norravik.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The app's check box in layouts.
 */
public class CustomCheckBox extends AppCompatCheckBox {

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
