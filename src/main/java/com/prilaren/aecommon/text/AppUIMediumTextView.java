/*
 * A text view whose constructors all lead to the three-argument one, which runs the base setup and
 * then swaps in a typeface loaded from a font asset path.
 */
package com.prilaren.aecommon.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import o30.FontLoader;

public class AppUIMediumTextView extends AppCompatTextView {
    /**
     * For creating the view in code: with null attributes, only theme defaults apply before the
     * typeface is set.
     */
    public AppUIMediumTextView(Context context) {
        this(context, null);
    }

    public AppUIMediumTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppUIMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context);
    }

    private void applyTypeface(Context context) {
        Typeface typeface = FontLoader.getInstance().loadTypeface("font/poppins_medium.ttf", context);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

}
