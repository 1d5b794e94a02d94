package app.cyvovik;

import com.weltetec.depthEditor.app.page.home.cyvoVikView.bean.CyvoVikInfoBean;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader2;

/**
 * Typed config of CyvoVikInfoBean, read through ConfigLoader2 from
 * urgent_notice/urgent_notice_config.json. Callers share the single static instance.
 */
public class CyvoVikConfig extends ConfigLoader2<CyvoVikInfoBean> {

    public static final CyvoVikConfig instance = new CyvoVikConfig();

    public CyvoVikConfig() {
        super(CyvoVikInfoBean.class, "urgent_notice/urgent_notice_config.json");
    }

    public static CyvoVikConfig getInstance() {
        return instance;
    }
}
