/*
 * Edit text used in layouts; XML inflation calls this only constructor, which passes the
 * attributes straight to AppCompatEditText.
 */
package com.norravik.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One-character box of the OTP entry.
 */
public class CustomEdittextBox extends AppCompatEditText {

    public CustomEdittextBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
