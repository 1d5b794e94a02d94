package com.prilaren.deviceinfo.http.request;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import app.pelronix.PelroNixLoader;
import app.util2.DeviceInfo2;
import cpuinfo.CpuInfoHelper;

/**
 * The body of the device-info upload (CpuInfoHelper.uploadDeviceInfo): this device's brand, model,
 * system version, memory, GL ES version and CPU name.
 */
public class DeviceInfoRequest {
    public String brand;
    public String model;
    public int sdkVersion;
    public int mem;
    public String glEsVersion;
    public String cpuName;
    public String hardware;

    public static DeviceInfoRequest genRequest() {
        Context context = PelroNixLoader.appContext;
        DeviceInfoRequest request = new DeviceInfoRequest();
        request.brand = Build.BRAND;
        request.model = Build.MODEL;
        request.sdkVersion = Build.VERSION.SDK_INT;
        request.mem = DeviceInfo2.getTotalMemoryGb(context);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        request.glEsVersion = am == null ? "" : am.getDeviceConfigurationInfo().getGlEsVersion();
        request.cpuName = CpuInfoHelper.getCpuName();
        request.hardware = Build.HARDWARE;
        return request;
    }
}
