/*
 * Holds device capability data filled in by native code from the labdeviceinfo library: OpenCL
 * versions and FP16 support, CPU and GPU grades, vendors and render strings, dot-product and FP16
 * flags, NPU version and mobile type. Callers get an instance through createDeviceModel, which
 * defers to the native factory, and then read it through getters. No Java code here assigns any
 * field, so a field the native side leaves unset keeps its Java default (null, 0 or false).
 */
package com.bravidex.labdeviceinfo;

public class LabDeviceModel {

    private String clDeviceVersion;
    private String clDriverVersion;
    private boolean clSupportFp16;

    private int cpuGrade;

    private String cpuVendor;

    private String cupRender;

    private int gpuGrade;

    private String gpuRender;

    private String gpuVendor;

    private boolean isSupportDotprod;

    private boolean isSupportFp16;

    private String npuVersion;

    private String mobile_type;

    static {
        // Runs once when the class is initialized, so the native factory is bound before
        // createDeviceModel can call it. A load failure shows up as an error the first time the
        // class is used.
        System.loadLibrary("labdeviceinfo");
    }

    /**
     * Returns whatever the native factory produced, adding no checks or defaults.
     */
    public static LabDeviceModel createDeviceModel() {
        LabDeviceModel model = nativeCreateDeviceModel();
        return model;
    }

    public static native LabDeviceModel nativeCreateDeviceModel();

    public String getClDeviceVersion() {
        return clDeviceVersion;
    }

    public String getClDriverVersion() {
        return clDriverVersion;
    }

    public int getCpuGrade() {
        return cpuGrade;
    }

    public String getCpuVendor() {
        return cpuVendor;
    }

    public String getCupRender() {
        return cupRender;
    }

    public int getGpuGrade() {
        return gpuGrade;
    }

    public String getGpuRender() {
        // Null and empty both map to "unfind", so this getter never returns null. toString, by
        // contrast, prints the raw field.
        if (null == gpuRender || gpuRender.length() == 0) {
            return "unfind";
        }
        return gpuRender;
    }

    public String getGpuVendor() {
        // Uses the same "unfind" fallback as getGpuRender, so callers need no null check for
        // either GPU string.
        if (null == gpuVendor || gpuVendor.length() == 0) {
            return "unfind";
        }
        return gpuVendor;
    }

    public String getMobile_type() {
        return mobile_type;
    }

    public String getNpuVersion() {
        return npuVersion;
    }

    public boolean isClSupportFp16() {
        return clSupportFp16;
    }

    public boolean isSupportDotprod() {
        return isSupportDotprod;
    }

    public boolean isSupportFp16() {
        return isSupportFp16;
    }

    @Override
    public String toString() {
        return "LabDeviceModel{" +
                "clDeviceVersion='" + clDeviceVersion + '\'' +
                ", clDriverVersion='" + clDriverVersion + '\'' +
                ", clSupportFp16=" + clSupportFp16 +
                ", cpuGrade=" + cpuGrade +
                ", cpuVendor='" + cpuVendor + '\'' +
                ", cupRender='" + cupRender + '\'' +
                ", gpuGrade=" + gpuGrade +
                ", gpuRender='" + gpuRender + '\'' +
                ", gpuVendor='" + gpuVendor + '\'' +
                ", isSupportDotprod=" + isSupportDotprod +
                ", isSupportFp16=" + isSupportFp16 +
                ", mobile_type='" + mobile_type + '\'' +
                ", npuVersion='" + npuVersion + '\'' +
                '}';
    }
}
