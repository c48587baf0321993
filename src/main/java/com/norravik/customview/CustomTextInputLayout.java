/*
 * Floating-hint wrapper used in layouts; XML inflation calls this constructor, which passes the
 * attributes to TextInputLayout unchanged.
 */
package com.norravik.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The app's floating-hint field wrapper in layouts.
 */
public class CustomTextInputLayout extends TextInputLayout {

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
