package com.weltetec.depthEditor.app.page.renvovo.bean;

import java.util.List;

/**
 * Request body that submits an uploaded image for enhancing.
 */
public class ImageSubmitTaskRequest {
    public String srcImg;
    public int pf;
    public String uid;
    public int vipType;
    public int trial;
    public List<PurchaseFrontendInfo> gpd;
    public String region;
    public String locale;
    public int mo;
}
