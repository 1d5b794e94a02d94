/*
 * A text view that chains its constructors to the three-argument form. After the base class has
 * read the XML attributes, it replaces the typeface with a font loaded by path through FontLoader.
 */
package com.prilaren.aecommon.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import o30.FontLoader;

public class AppUIPlusJakartaBoldTextView extends AppCompatTextView {

    public AppUIPlusJakartaBoldTextView(Context context) {
        this(context, null);
    }

    public AppUIPlusJakartaBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppUIPlusJakartaBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context);
    }

    /**
     * Runs after super, so it wins over any typeface or font family from XML; a null load keeps
     * that earlier one.
     */
    private void applyTypeface(Context context) {
        Typeface typeface = FontLoader.getInstance().loadTypeface("font/PlusJakartaSans-Bold.ttf", context);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

}
