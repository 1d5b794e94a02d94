package com.prilaren.deviceinfo.util;

import android.os.Build;

import com.fasterxml.jackson.core.type.TypeReference;
import com.prilaren.deviceinfo.cpu.CpuBean;
import com.prilaren.deviceinfo.model.DeviceInfo;

import java.nio.charset.StandardCharsets;
import java.util.List;

import app.context2.AppContextHolder;
import app.cpu.config.CpuConfigManager;
import app.gpu.GpuInfo;
import app.shader.DeviceUtil;
import app.util.JsonUtil;

/**
 * Entry of the device-info library: takes the CPU tables the app hands it and describes this
 * device. A table that is not a plain JSON list of chips is left alone, and the boards then read
 * the table through CpuConfigManager's own loader.
 */
public final class DAI {

    private DAI() {
    }

    public static void loadQualcommTable(byte[] table) {
        List<CpuBean> cpus = parseTable(table);
        if (cpus != null) {
            CpuConfigManager.getInstance().qualcommCpus = cpus;
        }
    }

    public static void loadTiTable(byte[] table) {
        List<CpuBean> cpus = parseTable(table);
        if (cpus != null) {
            CpuConfigManager.getInstance().tiCpus = cpus;
        }
    }

    /**
     * Brand, model, memory in (decimal, rounded) GB, the OpenGL ES version, the SDK level and the
     * system build id. The server levels (blackWhiteListInfos, deviceLevelInfos) are not set here.
     */
    public static DeviceInfo getDeviceInfo() {
        return new DeviceInfo(Build.BRAND, Build.MODEL, DeviceUtil.getTotalMemoryGb(),
                GpuInfo.getGlVersion(AppContextHolder.context), Build.VERSION.SDK_INT, Build.ID);
    }

    private static List<CpuBean> parseTable(byte[] table) {
        if (table == null) {
            return null;
        }
        try {
            return JsonUtil.parse(new String(table, StandardCharsets.UTF_8), new TypeReference<List<CpuBean>>() {});
        } catch (Exception e) {
            return null;
        }
    }
}
