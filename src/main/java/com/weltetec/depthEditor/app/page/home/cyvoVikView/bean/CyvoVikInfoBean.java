package com.weltetec.depthEditor.app.page.home.cyvoVikView.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One urgent notice from the notice config: its kind (2 is the urgent notice), the code that
 * changes each time it is updated, and the app versions it is for.
 */
public class CyvoVikInfoBean {
    public int id;
    public int updateCode;
    private List<Integer> versionCodes = new ArrayList<>();

    public List<Integer> getVersionCodes() {
        return versionCodes;
    }

    public void setVersionCodes(List<Integer> versionCodes) {
        this.versionCodes = versionCodes;
    }
}
