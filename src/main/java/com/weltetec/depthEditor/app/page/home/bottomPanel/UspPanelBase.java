/*
 * Holds the state and actions shared by the panel's action classes: the home page context, the two
 * default beans built in the constructor for the low-level tabs, and one-time new-tag tracking.
 * markUspNew stores a per-id flag in MmkvPrefs and, on the first call, posts a shared refresh
 * event carrying that id through the page context; later calls do nothing.
 */
package com.weltetec.depthEditor.app.page.home.bottomPanel;

import analytics.CameraTracker;

import app.core2.PageNavigator;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.AlbumPageContext;
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext;
import com.weltetec.depthEditor.app.page.home.bottomPanel.bean.USPBean;
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class UspPanelBase {
    /**
     * Home page that receives posted events, supplies the navigator and shows purchase tips.
     */
    public final BaseNewHomePageContext pageContext;
    /**
     * Filled with color lab then frame by the constructor; that order sets which low-level tab
     * shows which bean.
     */
    public final List<USPBean> uspBeans = new ArrayList<>();

    public static String refreshKey = "REFRESH_USP";
    /**
     * One static Event instance is reused for every post and shared by all instances, so each post
     * overwrites the id stored under refreshKey.
     */
    public static Event refreshEvent = new Event(5);

    public void markUspNew(USPBean uspBean) {
        if (uspBean == null) {
            return;
        }
        // The key is the prefix plus the raw id, e.g. SP_KEY_HOME_NEW_TAG_PREFIX_Flash Shoot. A
        // missing key reads as false, so the first call writes true and posts, and later calls
        // skip both.
        if (!MmkvPrefs.getBoolean("SP_KEY_HOME_NEW_TAG_PREFIX_" + uspBean.getId(), false)) {
            MmkvPrefs.putValue("SP_KEY_HOME_NEW_TAG_PREFIX_" + uspBean.getId(), Boolean.TRUE);
            refreshEvent.putExtraInfo(refreshKey, uspBean.getId());
            postEvent(refreshEvent);
        }
    }

    public List<USPBean> getUspList() {
        // Returns the field itself, so a caller's changes show up in this list.
        return uspBeans;
    }

    public final void postEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    public void openAlbumPage() {
        PageNavigator manager = pageContext.getManager();
        // At most one album page is pushed through this path, and tracking runs only when one is.
        if (manager.hasPageOfType(AlbumPageContext.class)) {
            return;
        }

        CameraTracker.trackHomeEditEnter();
        new AlbumPageContext(manager).push();
    }

    public void leavePage() {
        // Short taps, quick releases and qualifying scrolls on the function image reach this
        // through BottomPanelView's touch listener.
        pageContext.showPurchaseTips();
    }

    /**
     * life cycle
     */
    public UspPanelBase(BaseNewHomePageContext pageContext) {
        this.pageContext = pageContext;
        USPBean colorLabUSPBean = new USPBean();
        colorLabUSPBean.setId("color lab");
        colorLabUSPBean.setThumbnailAssetPath("home/usp/home_function_icon_color_lab.webp");
        HashMap<String, String> colorLabNameMap = new HashMap<>();
        colorLabNameMap.put("zh", "调色");
        colorLabNameMap.put("en", "ColorLab");
        colorLabUSPBean.setName(colorLabNameMap);

        USPBean albumUSPBean = new USPBean();
        albumUSPBean.setId("frame");
        albumUSPBean.setThumbnailAssetPath("home/usp/home_function_icon_frame.webp");
        HashMap<String, String> albumNameMap = new HashMap<>();
        albumNameMap.put("zh", "相框");
        albumNameMap.put("en", "Frame");
        albumUSPBean.setName(albumNameMap);
        uspBeans.add(colorLabUSPBean);
        uspBeans.add(albumUSPBean);
    }
}
