/*
 * Holds the four shoot modes in fixed order: manual, portrait, dslr, self timer. The single
 * instance is built during class initialization and resolves its labels through
 * AppContextHolder.context, so that context must be set before the class is first used. List
 * positions matter, because the adapter maps row positions to them and DalnoTorController's
 * constructor picks index 0 or 1.
 */
package app.camera.shootmode;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.changeShootModeView.ShootMode;

import app.context2.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public class ShootModeRegistry {

    public static final ShootModeRegistry INSTANCE = new ShootModeRegistry();
    public final List<ShootMode> modes = new ArrayList<>();

    public ShootModeRegistry() {
        modes.add(new ShootMode(
                "manual",
                AppContextHolder.context.getString(R.string.camera_mode_manual),
                AppContextHolder.context.getString(R.string.page_camara_mode_manual_tip)
        ));
        modes.add(new ShootMode(
                "portrait",
                AppContextHolder.context.getString(R.string.camera_portrait_mode_entrance_switch_portrait),
                AppContextHolder.context.getString(R.string.camera_portrait_mode_entrance_switch_text)
        ));
        modes.add(new ShootMode(
                "dslr",
                AppContextHolder.context.getString(R.string.camera_dslr_mode),
                AppContextHolder.context.getString(R.string.camara_mode_dslr_tip)
        ));
        modes.add(new ShootMode(
                "self timer",
                AppContextHolder.context.getString(R.string.page_camara_mode_self_timer),
                AppContextHolder.context.getString(R.string.page_camara_mode_self_timer_tip)
        ));
    }

    public static ShootModeRegistry getInstance() {
        return INSTANCE;
    }

    public List<ShootMode> getModes() {
        // Returns the live list rather than a copy, so every caller shares the same ShootMode
        // objects.
        return modes;
    }
}
