/*
 * Text view that applies the Poppins SemiBold font asset once AppCompat setup is done, so any
 * layout using this class shows that font.
 */
package com.weltetec.depthEditor.app.page.base.view.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import o30.FontLoader;

public class AppUISemiBoldTextView extends AppCompatTextView {

    public AppUISemiBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppUISemiBoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Must follow super so the loaded font wins over any typeface or textStyle set through XML
        // attributes.
        applyPoppinsSemiBoldFont(context);
    }

    public final void applyPoppinsSemiBoldFont(Context context) {
        Typeface cachedTypeface = FontLoader.getInstance().getTypeface("font/poppins_semibold.ttf", context);
        // If no typeface comes back, the view keeps the one AppCompat set from attrs.
        if (cachedTypeface != null) {
            setTypeface(cachedTypeface);
        }
    }

}
