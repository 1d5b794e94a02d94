/*
 * Data holder for one entry in the lens list: an id that can be compared with the LENS_ID
 * constants, per-language display names, a pro flag and an asset location.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.bean;

import app.context2.AppContextHolder;

import com.accordion.pro.camera.R;

import java.util.Map;

public class LensListItemInfo {
    public static final String LENS_ID_NONE = "None";
    public static final String LENS_ID_CUSTOM = "Custom";
    public static final String LENS_ID_CF4 = "CF4";
    public static final String LENS_ID_MINOLTA = "Minolta";
    public static final String LENS_ID_PETZVAL = "Petzval";
    public static final String LENS_ID_LENSBABY = "Lensbaby";
    public static final String LENS_ID_CANON_EF = "Canon EF";
    public static final String LENS_ID_CANON_RF = "Canon RF";

    public String id;
    /**
     * Keys are language codes matching the app's R.string.language value.
     */
    public Map<String, String> name;
    public boolean isPro;
    public String assetUrl;


    /**
     * Uses the current context's language string as the key; gives null when that language has no
     * entry and throws if name was never set.
     */
    public String getLensName() {
        return name.get(AppContextHolder.getContext().getString(R.string.language));
    }

}
