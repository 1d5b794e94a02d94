/*
 * Resolves theme resources from a view's XML attributes and wraps a Context in a
 * ThemedContextWrapper when an overlay style applies. wrapWithTheme reads the overlay through
 * styleAttrs, honoring defStyleAttr and defStyleRes. It returns the original context when the
 * overlay is 0 or the context is already a wrapper with that same id. Otherwise it wraps the
 * context and applies the theme from themeAttrs on top.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import themes.ThemedContextWrapper;

import app.res.AttrIds;

public class ThemeResolver {
    public static final int[] themeAttrs = new int[]{android.R.attr.theme, AttrIds.themeAttr};

    public static int getThemeStyleRes(Context contextV, AttributeSet attrs) {
        TypedArray ta = contextV.obtainStyledAttributes(attrs, themeAttrs);
        int themeRes = ta.getResourceId(0, 0);
        int xmlThemeAtt = ta.getResourceId(1, 0);
        ta.recycle();
        // android:theme wins over the second attribute; the result is 0 when neither is set.
        return themeRes != 0 ? themeRes : xmlThemeAtt;
    }

    public static final int[] styleAttrs = new int[]{AttrIds.themeOverlayAttr};

    public static int getStyleRes(Context contextV, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = contextV.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        // The result is 0 when no overlay is given by the attributes, the default style attribute
        // or the default style.
        int themeResId = ta.getResourceId(0, 0);
        ta.recycle();
        return themeResId;
    }

    public static Context wrapWithTheme(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // 获取的是 叠加的
        int styleRes = getStyleRes(context, attrs, defStyleAttr, defStyleRes);
        // Prevents nesting a second wrapper carrying the same resource id.
        boolean wrapped = context instanceof ThemedContextWrapper && ((ThemedContextWrapper) context).getThemeResId() == styleRes;
        if (styleRes != 0 && !wrapped) {
            Context wrapper = new ThemedContextWrapper(context, styleRes);
            // The theme is read through the unwrapped context, not the new wrapper.
            int themeRes = getThemeStyleRes(context, attrs);
            if (themeRes != 0) {
                // Passing true forces the theme's values to replace ones the overlay already set.
                wrapper.getTheme().applyStyle(themeRes, true);
            }
            return wrapper;
        }
        return context;
    }
}
