/*
 * Keeps the state of the first-run splash: the committed page that is shown, the page the ring is
 * turning toward, and the ring's angle. shiftPage, goNext and goPrevious pick a target index and
 * start a ValueAnimator. Each frame stores animatedOffset and dispatches an event so the activity
 * can re-place the buttons through getOrbitPosition. The frame that reaches the target commits the
 * index. A purchase, read once at construction, collapses the ring to the single enter item at
 * index 2. Finishing opens the home page or the purchase page.
 */
package com.weltetec.depthEditor.app.page.firstTimeSplash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.firstsplashpurchase.FirstSplashPurchasePageContext;
import com.weltetec.depthEditor.app.page.home.NewHomePageContext;

import app.lowlevel.FeatureConfig;

import app.util3.MathUtils;

import app.core2.PageNavigator;

import purchase.PurchaseManager;

import common.ErrorReporter;
import app.util2.ScreenUtils;

/**
 * 首次启动引导页的顶层page controller
 * 负责处理page state和操作，不处理window state
 */
public abstract class BaseFirstTimeSplashPageContext extends BasePageContext<FirstTimeSplashActivity> {

    /**
     * Resolved from string resources when the class is first initialized, so App.context must
     * already be set; the activity and the bitmap-loading constructor both join these names to the
     * splash folder.
     */
    public static final String APERTURE_IMAGE_FN = App.context.getString(R.string.page_first_time_splash_aperture_image_fn);
    public static final String APERTURE_VIDEO_FN = App.context.getString(R.string.page_first_time_splash_aperture_video_fn);
    public static final String DEPTH_IMAGE_FN = App.context.getString(R.string.page_first_time_splash_depth_image_fn);
    public static final String DEPTH_VIDEO_FN = App.context.getString(R.string.page_first_time_splash_depth_video_fn);

    /**
     * Gap between the ring's edge and the orbit the buttons ride on; the orbit radius is centerX
     * minus this.
     */
    public final int edgeInset = ScreenUtils.dp2px(22.5f);

    public final Bitmap apertureBitmap;

    public Bitmap getApertureBitmap() {
        return apertureBitmap;
    }

    public Bitmap getDepthBitmap() {
        return depthBitmap;
    }

    public final Bitmap depthBitmap;

    /**
     * Stays at the previous page for the whole rotation; isLastPage and the activity's texts and
     * video follow it, not currentIndex.
     */
    public int committedIndex = 0;// 动画结束后才更新为 currentIndex

    /**
     * Fixed at 2, the enter item, when purchased, so the activity shows no intro text or video
     * then.
     */
    public int getCommittedIndex() {
        if (purchased) {
            return 2;
        }
        return committedIndex;
    }

    public final int gradientHeight;

    public int getGradientHeight() {
        return gradientHeight;
    }

    public final int centerX;

    public int getCenterX() {
        return centerX;
    }

    /**
     * currentIndex is the target of the running or last rotation and changes at once in shiftPage;
     * scrolling stays true from then until finishAnimation.
     */
    public int currentIndex;
    public boolean scrolling;

    public int getCurrentIndex() {
        return currentIndex;
    }


    /**
     * Sizes scale from a 375dp-wide design to the real screen width: a screen exactly 375dp wide
     * gives scale 1 and centerX 297dp, and one 1.2 times wider gives 356.4dp, truncated to whole
     * pixels. getOrbitPosition uses centerX as both coordinates of the ring's centre.
     */
    public BaseFirstTimeSplashPageContext(PageNavigator manager, Bitmap apertureBitmap, Bitmap depthBitmap) {
        super(manager);
        this.apertureBitmap = apertureBitmap;
        this.depthBitmap = depthBitmap;
        float w = ScreenUtils.dp2px(375);
        float scale = 1f * ScreenUtils.getScreenWidth() / w;
        centerX = (int) (ScreenUtils.dp2px(297) * scale);
        gradientHeight = (int) (ScreenUtils.dp2px(149) * scale);
        purchased = PurchaseManager.getInstance().isPurchased();
    }

    /**
     * The preview images are read from the splash folder that the splash page copies from the
     * assets; a missing file gives a null preview.
     */
    public BaseFirstTimeSplashPageContext(PageNavigator manager) {
        this(manager, BitmapFactory.decodeFile(getSplashVideoDir() + "/" + APERTURE_IMAGE_FN),
                BitmapFactory.decodeFile(getSplashVideoDir() + "/" + DEPTH_IMAGE_FN));
    }

    /**
     * Folder of the first-run videos and preview images, the one the activity plays from.
     */
    public static String getSplashVideoDir() {
        return App.context.getFilesDir() + "/" + "firstTimeSplash";
    }

    /**
     * 当前转盘的角度
     */
    public float animatedOffset;

    /**
     * Angle 0 points right and y grows downward; items sit 11.25 degrees apart and the offset
     * turns the target page to 90 degrees, the top. At offset 11.25, item 1 is at 90, item 0 at
     * 101.25 and item 2 at 78.75. When purchased every id goes to the top.
     */
    public int[] getOrbitPosition(int id) {
        float R = centerX - edgeInset;
        float alpha;
        if (purchased) {
            alpha = (float) Math.toRadians(90);
        } else {
            alpha = (float) Math.toRadians(90f - 11.25f * id + animatedOffset);
        }
        int[] ints = new int[2];
        ints[0] = centerX + (int) (R * Math.cos(alpha));
        ints[1] = centerX - (int) (R * Math.sin(alpha));
        return ints;
    }

    private Boolean isAnimatorIdle() {
        return animator == null;
    }

    /**
     * value is the target angle; the rotation ends here, on the frame that reaches it, not in
     * onAnimationEnd, which only logs.
     */
    private void applyAnimatedValue(float value, ValueAnimator animator) {
        animatedOffset = (float) animator.getAnimatedValue();
        dispatchEvent(Event.EventTypes.pause); // 通知页面执行view的移动
        if (MathUtils.Floats.isEqual(animatedOffset, value)) {// 尝试finish animation
            finishAnimation(value);
        }
    }

    /**
     * The clamp makes a delta that lands on the current target do nothing. A new request during a
     * rotation cancels the running animator first, because startAnimation expects none, and then
     * turns from the present angle.
     */
    public void shiftPage(final int deltaPageId) {
        if (deltaPageId == 0) {
            return;
        }
        int nextPageIndex = MathUtils.clamp(currentIndex + deltaPageId, 0, getPageCount() - 1);
        if (nextPageIndex == currentIndex) {
            return;
        }
        if (scrolling) {
            cancelAnimator();
            currentIndex = nextPageIndex;
            // 从此刻的animatedOffset开始，向 currentIndex 对应的angle移动
            startAnimation();
        } else {
            scrolling = true;
            currentIndex = nextPageIndex;
            // 动画的起点是 committedIndex 对应的angle
            // 动画的终点是 currentIndex来规划 对应的angle
            startAnimation();
        }
    }

    /**
     * isLastPage reads the committed page, so during a rotation toward page 1 another goNext
     * clamps back to 1 and is ignored instead of entering the app.
     */
    public void goNext() {
        if (isLastPage()) {
            enterApp();
            return;
        }
        shiftPage(1);
    }

    public void goPrevious() {
        if (purchased) {
            return;
        }
        shiftPage(-1);
    }

    // animator
    public ValueAnimator animator;// 轮盘的动画

    /**
     * 300 ms per 11.25-degree step of remaining angle: from offset 0 to page 1 takes 300 ms, and
     * reversing from 5.625 back to 0 takes 150 ms.
     */
    public final long getAnimDuration() {
        float targetAngle = getTargetAngle();
        float rate = Math.abs(targetAngle - animatedOffset) / 11.25f;
        return (long) (rate * 300L);
    }

    public final float getTargetAngle() {
        // 因为这里是增量式的跳转，所以角度为谁，直接由currentIndex决定。
        return currentIndex * 11.25f;
    }

    /**
     * Starts from the present animatedOffset, so a restart mid-rotation continues without a jump;
     * any earlier animator must already be cleared.
     */
    public final void startAnimation() {
        ErrorReporter.check(() -> isAnimatorIdle());
        float value = getTargetAngle();// 动画终点对应的角度
        animator = ValueAnimator.ofFloat(animatedOffset, value);
        animator.setDuration(getAnimDuration());
        animator.addUpdateListener(animator1 -> applyAnimatedValue(value, animator1));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                Log.e("FirstTimeSplashPageCont", "onAnimationCancel: ");
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                Log.e("FirstTimeSplashPageCont", "onAnimationEnd: ");
            }
        });
        animator.start();
    }

    // 尝试动画停止（由applyAnimatedValue的结果触发的）
    public final void finishAnimation(float value) {
        // Clearing the animator lets the next startAnimation pass its idle check.
        animator = null;
        scrolling = false;
        animatedOffset = value;// 确保动画结束看到的角度与预期一致。
        committedIndex = currentIndex;
        dispatchEvent(Event.EventTypes.pause);
    }

    public final void cancelAnimator() {
        animator.cancel();
        animator = null;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public final boolean isLastPage() {
        return committedIndex == getPageCount() - 1;
    }

    public void skip() {
        enterApp();
    }

    /**
     * Any failure goes to App.handleError rather than crashing the splash.
     */
    public final void enterApp() {
        try {
            onSplashFinished();
        } catch (Exception ex) {
            Log.e("FirstTimeSplashPageCont", "enterApp: ", ex);
            App.handleError();
        }
    }

    /**
     * Set by a subclass once it has asked for the next page, so a second finish does nothing.
     */
    public boolean isInitialized;

    /**
     * Without a purchase, the user goes to the purchase page, unless config skips it; otherwise
     * straight to home.
     */
    public void onSplashFinished() {
        // Reads the purchase state again rather than the purchased field fixed at construction.
        if (FeatureConfig.getInstance().shouldSkipPurchasePage() || PurchaseManager.getInstance().isPurchased()){
            NewHomePageContext editPageContext = new NewHomePageContext(getManager());
            getManager().openPageAnimated(editPageContext, true);
        }else {
            FirstSplashPurchasePageContext editPageContext = new FirstSplashPurchasePageContext(getManager());
            getManager().openPageAnimated(editPageContext, true);
        }
    }

    /**
     * Without a purchase all three ring items show; with one only index 2.
     */
    public boolean isPageVisible(int pageIndex) {
        return !purchased || pageIndex == 2;
    }

    public final boolean purchased;

    /**
     * With one page, committedIndex 0 is already the last, so goNext goes straight to enterApp.
     */
    public final int getPageCount() {
        return purchased ? 1 : 2;
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return FirstTimeSplashActivity.class;
    }

    @Override
    public void onEnter() {
        super.onEnter();
    }
}
