package com.norravik.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The app's text field in layouts, usually inside a CustomTextInputLayout.
 */
public class CustomEdittext extends TextInputEditText {

    public CustomEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
