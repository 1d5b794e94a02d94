package ccd;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;
import com.weltetec.frame.res.ccdFrame.CcdFrameResInfo;

import java.util.List;

/**
 * The CCD-style frames: one CcdFrameResInfo each (size, display area, layers), read from the frame
 * config "config/frame/ccd_frame_config.json" as the frame list config is read. A frame id is a CCD
 * frame when that config lists it; until the config is loaded, or while no copy of it exists, no
 * frame counts as one.
 */
public class CcdFrameManager extends ConfigLoader<CcdFrameResInfo> {

    private static volatile CcdFrameManager instance;

    public static CcdFrameManager getInstance() {
        if (instance == null) {
            synchronized (CcdFrameManager.class) {
                if (instance == null) {
                    instance = new CcdFrameManager();
                    // Loaded on first use; the lookups answer from the list once it is there.
                    instance.getData(list -> {
                    });
                }
            }
        }
        return instance;
    }

    private CcdFrameManager() {
        super(CcdFrameResInfo.class, "config/frame/ccd_frame_config.json", null);
    }

    public boolean isCcdFrame(String frameId) {
        return getFrameInfo(frameId) != null;
    }

    /**
     * The config entry of the frame, or null for a frame the config doesn't list (or before it
     * is loaded).
     */
    public CcdFrameResInfo getFrameInfo(String frameId) {
        List<CcdFrameResInfo> list = cachedList;
        if (list == null || frameId == null) {
            return null;
        }
        for (CcdFrameResInfo info : list) {
            if (TextUtils.equals(info.getId(), frameId)) {
                return info;
            }
        }
        return null;
    }
}
