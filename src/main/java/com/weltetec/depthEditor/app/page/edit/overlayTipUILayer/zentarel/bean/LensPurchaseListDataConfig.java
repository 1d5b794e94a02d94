/*
 * Pairs a lens id with the URL that lens's resource files are downloaded from.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarel.bean;

public class LensPurchaseListDataConfig {
    public String lensId;
    // 资源下载链接
    public String assetUrl;
}
