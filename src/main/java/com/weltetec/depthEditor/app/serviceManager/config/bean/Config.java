/*
 * Plain settings holder of public fields with no logic: string fields ending in Duration, boolean
 * switches and dialog flags, and integer modes, percentages and version codes. Nothing here sets
 * defaults, so a new instance holds null strings, false flags and zero ints until something fills
 * it.
 */
package com.weltetec.depthEditor.app.serviceManager.config.bean;

public class Config {
    /**
     * Durations are kept as raw strings; nothing in this class parses or checks their format.
     */
    public String newYearFestivalDuration;
    public String springFestivalDuration;
    public String mayDay24FestivalDuration;
    public String summer24FestivalDuration;
    public String midAutumnFestivalDuration;

    public String cnMayDayFestivalDuration;
    public String christmasFestivalDuration;
    public boolean shouldPop24MayDayDialog;
    public boolean shouldPop24SummerDialog;
    public boolean shouldPopSpringFestivalDialog;
    public boolean shouldPopMidAutumnDayDialog;
    public boolean shouldPopChristmasAndNewYearDialog;
    public boolean shouldPopCNMayDayDialog;
    public boolean shuoldPopCNNewYearSpeicalDialog;

    // 统计埋点开关
    public boolean statisticsTimeSwitch;
    public boolean statisticsPurchaseSwitch;

    /**
     * 不启用写限制操作
     */
    public boolean isNotEditRiskManagementSwitch;

    /**
     * 不弹出没新资源提示
     */
    public boolean notPopNewResourceWindowSwitch;

    public boolean cameraWatermarkSwitch;
    //是否开启购买ab测试
    public boolean purchaseABTestSwitch;
    //ab测试类型
    public int purchaseABTestMode;
    public int purchaseTestType;
    public boolean purchaseBannerTestSwitch;

    //当几率test时候，以ab的方式随机让部分用户看到打折横幅
    public int percentForPurchaseBanner;

    public boolean hideSummerActivityBanner;

    //非激励视频弹出的延迟
    public int popNonIncentiveDialogTiming;

    //是否弹出非激励
    public boolean popNonIncentiveDialogABTestSwitch;
    public boolean oppoInstallChannelShouldShowAds;
    public int oppoChannelShowAdsVersionCode;
    //是否开启下载ai模型的激励性评星
    public boolean downloadModelSwitch;
    /**
     * Like the other int fields here, it is stored without any range check, so any limits are up
     * to the code that reads it.
     */
    public int percentForDownloadElveRexRate;
    public int percentForIncentiveRate;
    public int percentForWatermarkRate;
    public int versionCode;
}
