/*
 * A Scroller whose startScroll calls run for defaultDuration milliseconds, whatever duration the
 * caller passes.
 */
package scroll;

import android.content.Context;
import android.widget.Scroller;

/**
 * 统一设置自定义默认动画时间
 */
public class DefaultDurationScroller extends Scroller {
    /**
     * Read at each startScroll call, so a new value affects only scrolls started later.
     */
    public int defaultDuration = 1000;

    public DefaultDurationScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, defaultDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, defaultDuration);
    }
}
