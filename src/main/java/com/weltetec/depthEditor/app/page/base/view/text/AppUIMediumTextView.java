/*
 * Text view that swaps in the Poppins Medium font asset after normal AppCompat setup, so a layout
 * gets the font just by using this class.
 */
package com.weltetec.depthEditor.app.page.base.view.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import o30.FontLoader;

public class AppUIMediumTextView extends AppCompatTextView {

    public AppUIMediumTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppUIMediumTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Called after super so the font overrides any typeface or textStyle coming from XML
        // attributes.
        applyPoppinsMediumFont(context);
    }

    public final void applyPoppinsMediumFont(Context context) {
        Typeface cachedTypeface = FontLoader.getInstance().getTypeface("font/poppins_medium.ttf", context);
        // A null result leaves the attribute-derived typeface unchanged.
        if (cachedTypeface != null) {
            setTypeface(cachedTypeface);
        }
    }

}
