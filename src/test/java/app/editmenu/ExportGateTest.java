package app.editmenu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.tencent.mmkv.MMKV;
import com.weltetec.depthEditor.app.page.edit.EditPageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core2.PageNavigator;

/** Export from the editor: an unpaid user exports an untouched photo freely, and an edit with an imported LUT or a one-click preset asks for the purchase. */
@RunWith(RobolectricTestRunner.class)
public class ExportGateTest {

    @Test
    public void unpaidExportOfAProEditAsksForPurchase() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        BillingManager.init(RuntimeEnvironment.getApplication());
        PrjFileModel project = new PrjFileModel("p1", new FileLocation("/sdcard/DCIM/photo.jpg", 0));
        PageNavigator pages = PageNavigator.getInstance();
        pages.initMainController(); // as the album does before it opens the editor
        EditPageContext editor = new EditPageContext(pages, project, true, 0.5f, 0.5f);
        pages.pushPage(editor);
        try {
            EditTopMenu menu = editor.getMenuContext();
            assertFalse(menu.needsPurchase());

            project.getRenderModel().getTuneModel().getVelvoZoModel().setFilterId(10000001);
            assertTrue(menu.needsPurchase());

            project.getRenderModel().getTuneModel().getVelvoZoModel().setFilterId(-1);
            project.getRenderModel().setOneClickPresetId("preset_07");
            assertTrue(menu.needsPurchase());
        } finally {
            pages.popPageStack();
            pages.releaseMainController();
        }
    }
}
