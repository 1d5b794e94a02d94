package com.prilaren.feedback.http.request;

/**
 * The device a refund application is sent from.
 */
public class UserDeviceInfoDTO {
    public String appVersion;
    public String deviceModel;
    public String osVersion;
    public String osLan;
    public String cpuModel;
    public String memory;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setOsLan(String osLan) {
        this.osLan = osLan;
    }

    public void setCpuModel(String cpuModel) {
        this.cpuModel = cpuModel;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }
}
