package app.constants;

import com.accordion.pro.camera.R;

/**
 * Attribute arrays of the custom views (res/values/attrs_views.xml); the views read them by index, in the
 * order the attributes are declared there.
 */
public final class StyleableIds {
    private StyleableIds() {
    }

    public static final int[] CORNERS_CONSTRAINT_LAYOUT = R.styleable.CornersConstraintLayout;
    public static final int[] CustomShapeView = R.styleable.CustomShapeView;
    public static final int[] RadiusView = R.styleable.RadiusView;
    public static final int[] RadiusRelativeLayout = R.styleable.RadiusRelativeLayout;
    public static final int[] adjustColorBar = R.styleable.AdjustColorBar;
    public static final int[] attrIds60 = R.styleable.CountdownPieView;
}
