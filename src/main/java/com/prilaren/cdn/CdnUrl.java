/*
 * Describes a CDN as a dispatch URL, a resource URL and a short name, readable from JSON through
 * Jackson. Two predefined instances pass their URLs through ServerHost.resolve before storing
 * them.
 */
package com.prilaren.cdn;


import com.weltetec.depthEditor.app.serviceManager.config.ServerHost;
import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonProperty;

@Keep
public final class CdnUrl {

    /**
     * The ALIYUN instance uses this name, and AWS uses AWS_NAME; the remaining names have no
     * instance here.
     */
    public static final String ALIYU_NAME = "aliyun";
    public static final String AWS_NAME = "gzy";
    public static final String WHITE_BEAR_NAME = "wb";
    public static final String LUCKTRACYSOFT_NAME = "lts";
    public static final String WISHARCBUILDER_NAME = "wsb";
    public static final String DEVMONKEYLIN_NAME = "dml";

    public static final CdnUrl ALIYUN = new CdnUrl(
            ServerHost.resolve("https://resdispatch.cdn-vendor-cn.example/"),
            ServerHost.resolve("https://res.cdn-vendor-cn.example/"),
            ALIYU_NAME
    );

    public static final CdnUrl AWS = new CdnUrl(
            ServerHost.resolve("https://dispatch.cdn-vendor.example/"),
            ServerHost.resolve("https://src.cdn-vendor.example/"),
            AWS_NAME
    );

    /**
     * The JSON keys are the short forms "dis", "src" and "name", not the field names.
     */
    @JsonProperty("dis")
    public String dispatchUrl;

    @JsonProperty("src")
    public String resUrl;

    @JsonProperty("name")
    public String cdnName;

    /**
     * Jackson can use this empty constructor and then fill the annotated fields.
     */
    public CdnUrl(){}

    public CdnUrl(String dispatchUrl, String resUrl, String cdnName) {
        this.dispatchUrl = dispatchUrl;
        this.resUrl = resUrl;
        this.cdnName = cdnName;
    }
}
