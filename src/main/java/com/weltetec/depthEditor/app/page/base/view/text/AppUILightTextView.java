/*
 * Text view that swaps in the Poppins Light font asset after normal AppCompat setup, so a layout
 * gets the font just by using this class.
 */
package com.weltetec.depthEditor.app.page.base.view.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import o30.FontLoader;

public class AppUILightTextView extends AppCompatTextView {

    public AppUILightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppUILightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Runs after super so the loaded font replaces any typeface or textStyle applied from XML
        // attributes.
        applyPoppinsLightFont(context);
    }

    public final void applyPoppinsLightFont(Context context) {
        Typeface cachedTypeface = FontLoader.getInstance().getTypeface("font/poppins_light.ttf", context);
        // On null the view keeps the typeface AppCompat resolved from attrs.
        if (cachedTypeface != null) {
            setTypeface(cachedTypeface);
        }
    }

}
