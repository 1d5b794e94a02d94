package com.weltetec.depthEditor.app.page.home.obdaVexDialog.bean;

/**
 * One row of the pro comparison: the selling point text, the part of it to colour, and what the
 * pro and the free version offer (empty means a tick icon).
 */
public class ObdaVexSellingPointText {
    public String allText;
    public String colorText;
    public String proText;
    public String commonText;

    public String getAllText() {
        return allText;
    }

    public String getColorText() {
        return colorText;
    }

    public String getProText() {
        return proText;
    }

    public String getCommonText() {
        return commonText;
    }
}
