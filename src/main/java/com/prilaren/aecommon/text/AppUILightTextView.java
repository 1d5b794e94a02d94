/*
 * A text view that swaps in a typeface loaded from a font asset path through FontLoader, after the
 * base constructor has applied the XML attributes.
 */
package com.prilaren.aecommon.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import o30.FontLoader;

public class AppUILightTextView extends AppCompatTextView {
    
    public AppUILightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppUILightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context);
    }

    /**
     * A null result leaves the typeface from the theme or XML in place rather than clearing it.
     */
    private void applyTypeface(Context context) {
        Typeface typeface = FontLoader.getInstance().loadTypeface("font/poppins_light.ttf", context);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

}
