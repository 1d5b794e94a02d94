/*
 * Describes one lens for display: its id, name, picture and thumbnail URLs, and tips and a
 * description for each language, with both maps keyed by the app's R.string.language string.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarel.bean;

import com.weltetec.depthEditor.app.App;

import com.accordion.pro.camera.R;

import java.util.List;
import java.util.Map;

public class ZentaRelBean {
    public String lensId;
    public String lensName;
    public List<String> pictureUrl;
    public Map<String, List<String>> lensTips;
    public Map<String, String> lensDescribe;
    public String lensThumbUrl;

    /**
     * Looks up the entry for the current R.string.language value. A language missing from the map
     * yields null, and a null map throws NullPointerException. App.instance must already be set.
     */
    public String getLensDescribe() {
        return lensDescribe.get(App.instance.getApplicationContext().getString(R.string.language));
    }

    /**
     * Does the same lookup as getLensDescribe and returns the tip list for the current language,
     * or null when none is stored for it.
     */
    public List<String> getLensTips() {
        return lensTips.get(App.instance.getApplicationContext().getString(R.string.language));
    }
}
