/*
 * A text view whose every constructor ends in the three-argument one: the base class is set up
 * first, then a font asset loaded through FontLoader becomes the typeface.
 */
package com.prilaren.aecommon.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import o30.FontLoader;

public class AppUISemiBoldTextView extends AppCompatTextView {

    public AppUISemiBoldTextView(Context context) {
        this(context, null);
    }

    public AppUISemiBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppUISemiBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context);
    }

    /**
     * Because this runs from the constructor, a later setTypeface call on the view can still
     * replace it; null results are ignored.
     */
    private void applyTypeface(Context context) {
        Typeface typeface = FontLoader.getInstance().loadTypeface("font/poppins_semibold.ttf", context);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

}
