/*
 * Bottom menu host built from four full-size FrameLayout layers, stacked in the order they are
 * added, so a later layer draws over earlier ones. updateMenus hands each of six helpers its slice
 * of the shared BottomMenuState together with the event. Levels one and two get a layer each,
 * while the two level-three helpers share layer three and the two level-four helpers share layer
 * four. Nothing updates until setState supplies a state.
 */
package com.weltetec.depthEditor.app.page.result.view.bottomMenuContainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import menu.BottomMenuState;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.HsvHexInputPanel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.hsvPicker.HsvPickerMenu;
import app.page.frame.FrameMenuView;
import app.util3.MathUtils;
import app.pageedit.secondlevel.SecondLevelMenuPage;

public class BottomMenuContainer extends FrameLayout {

    public final FrameMenuView menuLevelOneHelper = new FrameMenuView();
    public final SecondLevelMenuPage menuLevelTwoHelper = new SecondLevelMenuPage();
    public final HsvPickerMenu menuLevelThreeHelper = new HsvPickerMenu();
    public final HsvPickerMenu menuLevelThreeHelperTwo = new HsvPickerMenu();
    public final HsvHexInputPanel menuLevelFourHelper = new HsvHexInputPanel();
    public final HsvHexInputPanel menuLevelFourHelperTwo = new HsvHexInputPanel();

    public final FrameLayout menuLayerOne;
    public final FrameLayout menuLayerTwo;
    public final FrameLayout menuLayerThree;
    public final FrameLayout menuLayerFour;

    /**
     * Set through setState; while it is null, updateMenus returns at once.
     */
    public BottomMenuState menuState;


    public BottomMenuContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomMenuContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        menuLayerOne = new FrameLayout(context);
        menuLayerTwo = new FrameLayout(context);
        menuLayerThree = new FrameLayout(context);
        // Lets the level-three helpers' views draw beyond this layer's bounds instead of being cut
        // off.
        menuLayerThree.setClipChildren(false);
        menuLayerFour = new FrameLayout(context);

        addView(menuLayerOne, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(menuLayerTwo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(menuLayerThree, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(menuLayerFour, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void updateMenus(Event e) {

        if (menuState == null) {
            return;
        }

        // Each helper gets its data before handling the event, so it reacts to the current state.
        menuLevelOneHelper.setData(menuState.getLevelOneData());
        menuLevelOneHelper.handleEvent(e, menuLayerOne);

        menuLevelTwoHelper.setData(menuState.getLevelTwoData());
        menuLevelTwoHelper.handleEvent(e, menuLayerTwo);

        menuLevelThreeHelper.setData(menuState.getLevelThreeData());
        menuLevelThreeHelper.handleEvent(e, menuLayerThree);
        menuLevelThreeHelperTwo.setData(menuState.getLevelThreeDataTwo());
        menuLevelThreeHelperTwo.handleEvent(e, menuLayerThree);

        menuLevelFourHelper.setData(menuState.getLevelFourData());
        menuLevelFourHelper.handleEvent(e, menuLayerFour);
        menuLevelFourHelperTwo.setData(menuState.getLevelFourDataTwo());
        menuLevelFourHelperTwo.handleEvent(e, menuLayerFour);
    }

    /**
     * Passes the four layers' getMaxChildBottom values to MathUtils.maxInt; each layer fills this
     * container, so all four are measured against the same height.
     */
    public int getMaxDisFromChildMenuMenuTopToBottom() {
        return MathUtils.maxInt(
                getMaxChildBottom(menuLayerOne),
                getMaxChildBottom(menuLayerTwo),
                getMaxChildBottom(menuLayerThree),
                getMaxChildBottom(menuLayerFour)
        );
    }

    /**
     * For each child with nonzero width, measures from its visual top, shifted by translationY, to
     * the parent's bottom and keeps the largest. For example, a parent 800 px tall and a child at
     * top 600 translated 50 px down give 800 - 600 - 50 = 150. Zero-width children and an empty
     * parent leave the result at 0.
     */
    public static int getMaxChildBottom(ViewGroup parent) {
        int childCount = parent.getChildCount();
        int maxBottom = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            if (childAt.getWidth() == 0) {
                continue;
            }

            // The int cast truncates toward zero. A child pushed below the parent's bottom gives a
            // negative value, which Math.max against the starting 0 discards.
            int bottom = (int) (parent.getHeight() - childAt.getTop() - childAt.getTranslationY());
            maxBottom = Math.max(bottom, maxBottom);
        }
        return maxBottom;
    }

    /** The frame menus' state, as the frame menu's store button reaches it. */
    public BottomMenuState getFrameMenu() {
        return menuState;
    }

    public void setState(BottomMenuState state) {
        this.menuState = state;
    }
}
