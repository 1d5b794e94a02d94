/*
 * Turns taps from the home bottom panel into page navigation. Edit and shoot tiles open the album
 * or a camera page, and each tab bean is routed by its id to an album, camera, enhance-introduce,
 * portfolio or other intro page. onUspClicked first reports the entry for the bean id, then picks
 * one branch by exact id match. A branch may record a feature name and detail in EditPresetStats,
 * then pushes the page and may log a tracker event. Some ids also go through markUspNew from
 * UspPanelBase, which records a one-time flag and posts a refresh event to the page context.
 */
package com.weltetec.depthEditor.app.page.home.bottomPanel;

import android.text.TextUtils;

import analytics.CameraFeatureController;
import analytics.CameraTracker;
import analytics.CameraTracker3;
import analytics.EditorTracker;
import analytics.HomeEventLog;
import analytics.HomeTracker;
import analytics.MainEventTracker;
import analytics.OneKeyExportEventTracker;

import app.core2.PageNavigator;
import app.media.EditPresetStats;

import com.weltetec.depthEditor.app.page.album.AlbumPageContext;
import com.weltetec.depthEditor.app.page.camera.JumpIntent;
import com.weltetec.depthEditor.app.page.camera.CameraFunctionGroup;
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext;
import com.weltetec.depthEditor.app.page.renvovo.introduce.EnhanceIntroducePageContext;
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext;
import com.weltetec.depthEditor.app.page.home.bottomPanel.bean.USPBean;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce.ElvoLiaIntroducePageContext;
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext;

public class UspActions extends UspPanelBase {
    public UspActions(BaseNewHomePageContext pageContext) {
        super(pageContext);
    }

    /**
     * The shops' "use" on the home page (lens, filter): as the frame shop does, the album opens to
     * pick the photo that the chosen item, recorded in EditPresetStats, is applied to.
     */
    public void show() {
        openAlbumPage();
    }

    public void openNewCameraPage() {
        PageNavigator manager = pageContext.getManager();
        // Returns early when the navigator already holds a camera page, so repeated taps push at
        // most one camera page.
        if (manager.hasPageOfType(NewCameraPageContext.class)) {
            return;
        }

        // Tracking runs only when a page is actually pushed.
        CameraTracker.trackHomeShootEnter();
        new NewCameraPageContext(
                manager,
                JumpIntent.HomeShoot.INSTANCE,
                CameraFunctionGroup.Normal.INSTANCE)
                .push();
    }

    /**
     * Each branch pushes at most one page and returns. An id matching none of them only gets the
     * entry report. Matching is exact and case-sensitive, so "Hdr" or "color lab " would fall
     * through.
     */
    public void onUspClicked(USPBean uspBean) {
        // A null bean returns before any reporting.
        if (uspBean == null) return;
        // Reported for every non-null bean before matching, including ids that no branch handles.
        HomeEventLog.instance.reportHomeEntry(uspBean.getId());
        // TextUtils.equals returns false when the id is null, so a bean without an id matches no
        // branch rather than failing here.
        if (TextUtils.equals(uspBean.getId(), "color lab")) {
            // The feature name and detail are written before the push, so they are already stored
            // when the album page is constructed.
            EditPresetStats.instance.setFeatureName("TUNE_FEATURE");
            EditPresetStats.instance.setDetail("color lab");
            // Unlike openAlbumPage, the tab branches use PageNavigator.getInstance() and skip the
            // check for an existing album page, so each click pushes a new one.
            new AlbumPageContext(PageNavigator.getInstance(), 3).push();
            HomeTracker.trackColorGradeEnterHome();
            return;
        } else if (TextUtils.equals(uspBean.getId(), "hdr")) {
            // A tile of one tune tool: as with the BACKLIGHT banner, the edit page that the album
            // opens reads the tool from EditPresetStats (TUNE_FEATURE) and opens it.
            EditPresetStats.instance.setFeatureName("TUNE_FEATURE");
            EditPresetStats.instance.setDetail("hdr");
            new AlbumPageContext(PageNavigator.getInstance(), 4).push();
            HomeTracker.trackHdrEnter();
            return;
        } else if (TextUtils.equals(uspBean.getId(), "frame")) {
            // Frame pushes the album without touching EditPresetStats, as do AI Remove, Portrait,
            // Beauty Preset, Body shaping, Makeup and Thick; whatever those fields last held is
            // left as it was.
            new AlbumPageContext(PageNavigator.getInstance(), 5).push();
            HomeTracker.trackFrameEnterHome();
            return;
        } else if (TextUtils.equals(uspBean.getId(), "hd")) {
            // The hd tile opens the enhance introduce page with argument 1 instead of the album.
            new EnhanceIntroducePageContext(
                    PageNavigator.getInstance(),
                    1
            ).push();
            HomeTracker.trackSuperClearRepairEnter();
            return;
        } else if (TextUtils.equals(uspBean.getId(), "album")) {
            new PortfolioPageContext(PageNavigator.getInstance()).push();
            HomeTracker.trackAlbumEnterHome();
            return;
        } else if (TextUtils.equals(uspBean.getId(), "Camera Presets")) {
            // Camera tiles pass JumpIntent and CameraFunctionGroup singletons to the camera page.
            // Like the other tab branches, they skip openNewCameraPage's duplicate check and its
            // tracking.
            new NewCameraPageContext(
                    PageNavigator.getInstance(),
                    JumpIntent.Feature.INSTANCE,
                    CameraFunctionGroup.CameraPresets.INSTANCE
            ).push();
            return;
        } else if (TextUtils.equals(uspBean.getId(), "Flash Shoot")) {
            // markUspNew runs before navigation. It posts its refresh event only on the first
            // click of this id, since later calls find the stored flag.
            markUspNew(uspBean);
            new NewCameraPageContext(
                    PageNavigator.getInstance(),
                    JumpIntent.Feature.INSTANCE,
                    CameraFunctionGroup.FlashShoot.INSTANCE
            ).push();
            return;
        } else if (TextUtils.equals(uspBean.getId(), "Live Photo")) {
            new NewCameraPageContext(
                    PageNavigator.getInstance(),
                    JumpIntent.Feature.INSTANCE,
                    CameraFunctionGroup.LivePhoto.INSTANCE
            ).push();
            return;
        } else if (TextUtils.equals(uspBean.getId(), "Mask")) {
            EditPresetStats.instance.setFeatureName("TUNE_FEATURE");
            // The detail stored for Mask, QUICK_ACCESS_MASK, differs from its id.
            EditPresetStats.instance.setDetail("QUICK_ACCESS_MASK");
            new AlbumPageContext(PageNavigator.getInstance(), 6).push();
            return;
        } else if (TextUtils.equals(uspBean.getId(), "Portrait")) {
            new AlbumPageContext(PageNavigator.getInstance(), 7).push();
            return;
        } else if (TextUtils.equals(uspBean.getId(), "Smart Retouch")) {
            EditPresetStats.instance.setFeatureName("TUNE_FEATURE");
            EditPresetStats.instance.setDetail("auto tone");
            new AlbumPageContext(PageNavigator.getInstance(), 8).push();
            return;
        } else if (TextUtils.equals(uspBean.getId(), "overlay")) {
            EditPresetStats.instance.setFeatureName("TUNE_FEATURE");
            EditPresetStats.instance.setDetail("overlay");
            new AlbumPageContext(PageNavigator.getInstance(), 10).push();
            MainEventTracker.instance.trackHomeOverlayEntered();
            return;
        } else if (TextUtils.equals(uspBean.getId(), "Magic Enhance")) {
            // Logs before pushing, unlike most tracked branches, which push first and track after.
            OneKeyExportEventTracker.instance.trackHomeStandaloneEntered();
            new ElvoLiaIntroducePageContext(PageNavigator.getInstance()).push();
            return;
        } else if (TextUtils.equals(uspBean.getId(), "AI Remove")) {
            EditorTracker.INSTANCE.trackHomeAiEraseClick();
            new AlbumPageContext(PageNavigator.getInstance(), 13).push();
            return;
        } else if (TextUtils.equals(uspBean.getId(), "Photo Flash")) {
            markUspNew(uspBean);
            EditPresetStats.instance.setFeatureName("TUNE_FEATURE");
            EditPresetStats.instance.setDetail("flash");
            new AlbumPageContext(PageNavigator.getInstance(), 14).push();
            return;
        } else if (TextUtils.equals(uspBean.getId(), "Portrait Camera")) {
            CameraFeatureController.INSTANCE.logHomeBeautyEnter();
            new NewCameraPageContext(
                    PageNavigator.getInstance(),
                    JumpIntent.Portrait.INSTANCE,
                    CameraFunctionGroup.PortraitBeauty.INSTANCE
            ).push();
            return;
        } else if (TextUtils.equals(uspBean.getId(), "DSLR Camera")) {
            CameraTracker3.INSTANCE.logHomeEnterWechat();
            markUspNew(uspBean);
            new NewCameraPageContext(
                    PageNavigator.getInstance(),
                    JumpIntent.Dslr.INSTANCE,
                    CameraFunctionGroup.DslrShoot.INSTANCE
            ).push();
            return;
        } else if (TextUtils.equals(uspBean.getId(), "Continuous Shoot")) {
            new NewCameraPageContext(
                    PageNavigator.getInstance(),
                    JumpIntent.Feature.INSTANCE,
                    CameraFunctionGroup.DalnoTor.INSTANCE
            ).push();
            return;
        } else if (TextUtils.equals(uspBean.getId(), "Portrait Lighting")) {
            new NewCameraPageContext(
                    PageNavigator.getInstance(),
                    JumpIntent.Portrait.INSTANCE,
                    CameraFunctionGroup.PortraitLighting.INSTANCE
            ).push();
            return;
        } else if (TextUtils.equals(uspBean.getId(), "Local Toning")) {
            EditPresetStats.instance.setFeatureName("TUNE_FEATURE");
            EditPresetStats.instance.setDetail("local toning");
            new AlbumPageContext(PageNavigator.getInstance(), 15).push();
            return;
        } else if (TextUtils.equals(uspBean.getId(), "Beauty Preset")) {
            new AlbumPageContext(PageNavigator.getInstance(), 16).push();
            return;
        } else if (TextUtils.equals(uspBean.getId(), "Body shaping")) {
            new AlbumPageContext(PageNavigator.getInstance(), 17).push();
            return;
        } else if (TextUtils.equals(uspBean.getId(), "Makeup")) {
            new AlbumPageContext(PageNavigator.getInstance(), 18).push();
            return;
        } else if (TextUtils.equals(uspBean.getId(), "Thick")) {
            // The last branch needs no return, since it ends the method.
            new AlbumPageContext(PageNavigator.getInstance(), 19).push();
        }
    }
}
