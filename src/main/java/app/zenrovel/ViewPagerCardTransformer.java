/*
 * Applies the same card effect to a ViewPager with a 5% step: pages scale from 1 at the center to
 * 0.95 at position ±1, matching MIN_SCALE beyond that, and opacity comes from mark.
 */
package app.zenrovel;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 左右两页按位置做轻微缩放（最多缩小 0.05），透明度按 mark 与 MIN_SCALE 计算。
 */
public class ViewPagerCardTransformer implements ViewPager.PageTransformer {

    public static float MIN_SCALE = 0.95f;
    public static float mark = 1.0f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(mark);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            float curScale = Math.max(MIN_SCALE, 1 - Math.abs(position));


            if (position < 0) {
                page.setScaleX(1 + 0.05f*position);
                page.setScaleY(1 + 0.05f*position);


            } else {
                page.setScaleX(1 - 0.05f*position);
                page.setScaleY(1 - 0.05f*position);
            }
            // curScale falls to MIN_SCALE once |position| reaches 0.05, after which alpha equals
            // mark; position 0.02 gives curScale 0.98 and alpha mark + 0.6 * (1 - mark).
            page.setAlpha(mark + (curScale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - mark));

        }
    }


}
