package com.weltetec.depthEditor.app.page.home.obdaVexDialog.bean;

/**
 * A selling point line of the offer dialog: the whole text and the part of it shown in colour.
 */
public class ObdaVexSellingPointText {
    private String allText = "";
    private String colorText = "";

    public ObdaVexSellingPointText() {
    }

    public ObdaVexSellingPointText(String allText, String colorText) {
        this.allText = allText;
        this.colorText = colorText;
    }

    public String getAllText() {
        return allText;
    }

    public void setAllText(String allText) {
        this.allText = allText;
    }

    public String getColorText() {
        return colorText;
    }

    public void setColorText(String colorText) {
        this.colorText = colorText;
    }
}
