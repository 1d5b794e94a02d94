/*
 * A text view that uses a font asset as its typeface once construction, by code or by layout
 * inflation, reaches the three-argument constructor.
 */
package com.prilaren.aecommon.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import o30.FontLoader;

public class AppUIRegularTextView extends AppCompatTextView {

    public AppUIRegularTextView(Context context) {
        this(context, null);
    }

    public AppUIRegularTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppUIRegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context);
    }

    /**
     * Skipping setTypeface on a null result leaves whatever typeface the base constructor set,
     * instead of throwing.
     */
    private void applyTypeface(Context context) {
        Typeface typeface = FontLoader.getInstance().loadTypeface("font/poppins_regular.ttf", context);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

}
