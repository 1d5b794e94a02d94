package pager;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import scroll.DefaultDurationScroller;

/**
 * Gives an auto-scrolling banner pager the project's fixed page-switch duration: the pager's own
 * scroller is replaced by a {@link DefaultDurationScroller}, as LoopViewPager does for itself.
 */
public final class ViewPagerHelper {

    private ViewPagerHelper() {
    }

    /**
     * If the scroller field cannot be reached, the pager keeps its default speed.
     */
    public static void setup(ViewPager viewPager, Context context) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new DefaultDurationScroller(context));
        } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
            // default speed stays
        }
    }
}
