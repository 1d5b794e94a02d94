package touch;

import android.app.Activity;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps a banner's swipe with the banner: while the pager is dragged, the containers around it do
 * not take the gesture over.
 */
public class BannerTouchHelper {
    public static void attach(ViewPager pager, Activity activity) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                ViewParent parent = pager.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(state == ViewPager.SCROLL_STATE_DRAGGING);
                }
            }
        });
    }
}
