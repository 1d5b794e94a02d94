/*
 * Shrinks ViewPager2 pages by 20% per page of distance from the center, so the centered card is
 * full size and its neighbours reach 0.8 at position ±1, the same scale set for pages further
 * away; opacity comes from mark.
 */
package app.zenrovel;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class PagerCardTransformer implements ViewPager2.PageTransformer {

    public static float MIN_SCALE = 0.8f;
    public static float mark = 1.0f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(mark);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            // At position 0.5 the scale is 1 - 0.2 * 0.5 = 0.9 and curScale is 0.8, so alpha is
            // mark; with mark at 1 every page stays opaque.
            float curScale = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float scaleFactor = 0.2f;
            if (position < 0) {
                float scale = (1 + scaleFactor * position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            } else {
                float scale = 1 - scaleFactor * position;
                page.setScaleX(scale);
                page.setScaleY(scale);

            }
            page.setAlpha(mark + (curScale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - mark));
        }
    }
}
