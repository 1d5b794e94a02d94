/*
 * Answers build, channel, region and pricing questions with fixed values, except the language
 * checks, which read the app's first configured locale. It also provides app-info, network and
 * store-page helpers that work through the application context held by AppContextHolder. Most
 * members are @JvmStatic so that Java code can call them on the class. Many names are aliases that
 * delegate to one implementation: the language aliases, the version getters and the store openers.
 * Helpers that need a context return 0, "" or false when AppContextHolder.context is null.
 */
package com.weltetec.depthEditor.app.serviceManager

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import app.context2.AppContextHolder
import java.util.Locale

/**
 * Build, region and language switches and app-info helpers. This is the international (Google
 * Play) build: China-build switches are off, language switches follow the device locale, and no
 * switch here unlocks a paid feature.
 */
object FeatureFlags {

    /**
     * Static field holding the object itself, for Java callers.
     */
    @JvmField
    val instance: FeatureFlags = this

    /**
     * Returns the same object as instance.
     */
    @JvmStatic
    fun getInstance(): FeatureFlags = this

    /**
     * Constant true; it reads no configuration.
     */
    @JvmStatic
    fun isEnabled(): Boolean = true

    // ---- build and channel ----

    @JvmStatic fun isCnVersion(): Boolean = false

    /** The China channel build is the China version. */
    @JvmStatic fun isChinaChannel(): Boolean = isCnVersion()
    /**
     * Each of these returns a literal, so every branch on them takes the same path on every run.
     */
    @JvmStatic fun isCnBuild(): Boolean = false
    @JvmStatic fun isChinaVersion(): Boolean = false
    @JvmStatic fun isDomesticBuild(): Boolean = false
    @JvmStatic fun isCnChannel(): Boolean = false
    @JvmStatic fun isHuaweiChannel(): Boolean = false
    @JvmStatic fun isChinaServer(): Boolean = false
    /**
     * The overseas, global and Google Play switches are the channel checks that return true.
     */
    @JvmStatic fun isOverseasBuild(): Boolean = true
    @JvmStatic fun isGlobalChannel(): Boolean = true
    @JvmStatic fun isGooglePlay(): Boolean = true
    @JvmStatic fun isOverseas(): Boolean = true
    @JvmStatic fun isGlobal(): Boolean = true
    @JvmStatic fun isIndependent(): Boolean = false
    /**
     * Neither debug switch reads the build type; both are always false.
     */
    @JvmStatic fun isDebug(): Boolean = false
    @JvmStatic fun isDebugMode(): Boolean = false

    // ---- region (the China-build region switches) ----

    @JvmStatic fun isCnRegion(): Boolean = false
    /**
     * Aliases of the region check, all false like isCnRegion.
     */
    @JvmStatic fun isChinaRegion(): Boolean = false
    @JvmStatic fun isChineseRegion(): Boolean = false
    @JvmStatic fun isChinaMainland(): Boolean = false
    @JvmStatic fun isSpecialRegion(): Boolean = false
    @JvmStatic fun needPermUsageInstruction(): Boolean = false

    // ---- language, from the device locale ----

    private fun locale(): Locale {
        // Uses the first locale of the app's configuration and falls back to the JVM default
        // locale before a context is available.
        val context = AppContextHolder.context
        return if (context != null) context.resources.configuration.locales[0] else Locale.getDefault()
    }

    /**
     * Locale.language is the lowercase ISO 639 code, so zh-CN, zh-TW and plain zh all count as
     * Chinese.
     */
    @JvmStatic fun isChineseLanguage(): Boolean = "zh" == locale().language
    @JvmStatic fun isChinese(): Boolean = isChineseLanguage()
    @JvmStatic fun isChineseLocale(): Boolean = isChineseLanguage()

    @JvmStatic
    fun isTraditionalChinese(): Boolean {
        val l = locale()
        // A locale counts as traditional when its script is Hant or its country is TW, HK or MO.
        // Example: zh_TW gives true, zh_CN gives false, and zh-Hant-SG gives true through its
        // script.
        return "zh" == l.language && ("Hant" == l.script || l.country in setOf("TW", "HK", "MO"))
    }

    /**
     * Any Chinese locale that is not traditional, for example zh_CN, zh_SG or plain zh.
     */
    @JvmStatic fun isSimplifiedChinese(): Boolean = isChineseLanguage() && !isTraditionalChinese()
    /**
     * Simplified Chinese is treated as the primary locale and traditional Chinese as the secondary
     * one.
     */
    @JvmStatic fun isPrimaryLocale(): Boolean = isSimplifiedChinese()
    @JvmStatic fun isSecondaryLocale(): Boolean = isTraditionalChinese()

    // ---- pricing and layout switches ----

    @JvmStatic val isProUser: Boolean = false
    /**
     * Pricing switches: among these price flags only isPriceReady returns true.
     */
    @JvmStatic val isVipPlatform: Boolean = false
    @JvmStatic fun isAllUnlocked(): Boolean = false
    @JvmStatic fun isRestricted(): Boolean = false
    @JvmStatic fun isBlocked(): Boolean = false
    @JvmStatic fun isYuanPrice(): Boolean = false
    /** No sale is running unless a config says so. */
    @JvmStatic fun isSaleEnabled(): Boolean = false
    @JvmStatic fun isNewPricing(): Boolean = false
    @JvmStatic fun isLargeOffer(): Boolean = false
    @JvmStatic fun isDiscount85(): Boolean = false
    @JvmStatic fun isSaleActive(): Boolean = false
    /**
     * The only pricing switch that is true, so price-dependent UI is never held back by it.
     */
    @JvmStatic fun isPriceReady(): Boolean = true
    @JvmStatic fun isPriceLayoutV2(): Boolean = false
    @JvmStatic fun useSmallPriceText(): Boolean = false
    @JvmStatic fun shouldShrinkPriceText(): Boolean = false
    /**
     * Both restore-hiding checks are false, so callers keep their restore entry visible.
     */
    @JvmStatic fun isRestoreHidden(): Boolean = false
    @JvmStatic fun shouldHideRestore(): Boolean = false
    @JvmStatic fun useSimpleCouponEvents(): Boolean = false
    @JvmStatic fun isLargeTextEnabled(): Boolean = false
    @JvmStatic fun needsTitleResize(): Boolean = false
    @JvmStatic fun isCompactLayout(): Boolean = false
    @JvmStatic fun isShortFormat(): Boolean = false
    /**
     * The two title-bar switches are the layout checks that return true.
     */
    @JvmStatic fun showTitleBar(): Boolean = true
    @JvmStatic fun isTitleIconVisible(): Boolean = true
    @JvmStatic fun isVariantA(): Boolean = false
    @JvmStatic fun hasExtraConfig(): Boolean = false

    // ---- features ----

    @JvmStatic fun isFeatureEnabled(): Boolean = true
    /**
     * Kept as the inverse of isFeatureEnabled, so that both spellings agree.
     */
    @JvmStatic fun isFeatureDisabled(): Boolean = false
    @JvmStatic fun isDisabled(): Boolean = false
    @JvmStatic fun isFlagEnabled(): Boolean = true
    @JvmStatic fun isReportingDisabled(): Boolean = false
    /**
     * The enabled feature switches; the device and mode switches after them are off.
     */
    @JvmStatic fun isSceneDetectEnabled(): Boolean = true
    @JvmStatic fun isSolvoVexSupported(): Boolean = true
    @JvmStatic fun isTuneBeautyEnabled(): Boolean = true
    @JvmStatic fun isNewPresetEnabled(): Boolean = true
    @JvmStatic fun isExtendWatermarkEnabled(): Boolean = true
    @JvmStatic fun isPortraitOnly(): Boolean = false
    @JvmStatic fun isFastPathEnabled(): Boolean = false
    @JvmStatic fun isHighEndDevice(): Boolean = false
    @JvmStatic fun isRestrictedDevice(): Boolean = false
    /** The AI denoise model is not packaged (the assets hold no dat/ folder): it is downloaded. */
    @JvmStatic fun isAssetMode(): Boolean = false
    /**
     * Resources are taken from assets rather than from a bundle.
     */
    @JvmStatic fun useBundledResources(): Boolean = false
    @JvmStatic fun useAssetResources(): Boolean = true

    // ---- texts ----

    /** Name of the storage permission as the system shows it. */
    @JvmStatic
    fun storageLabel(): String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) "Photos and videos" else "Storage"

    /**
     * Example: on API 33 (TIRAMISU) or later this returns "Photos and videos"; on API 32 it
     * returns "Storage".
     */
    @JvmStatic
    fun formatArgument(): String = storageLabel()

    // ---- app info ----

    @JvmStatic
    fun getVersionCode(): Int {
        // Returns 0 when no context is available yet.
        val context = AppContextHolder.context ?: return 0
        return try {
            // longVersionCode holds versionCodeMajor in its upper 32 bits; toInt keeps the lower
            // 32 bits, which is the plain versionCode.
            context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt()
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
    }

    /**
     * Aliases of getVersionCode, with the same fallback of 0.
     */
    @JvmStatic fun currentVersionCode(): Int = getVersionCode()
    @JvmStatic fun versionCode(): Int = getVersionCode()
    @JvmStatic fun getVersion(): Int = getVersionCode()
    @JvmStatic fun getAppVersionCode(): Int = getVersionCode()

    @JvmStatic
    fun getVersionName(): String {
        // Returns "" when there is no context, no package info, or a null versionName.
        val context = AppContextHolder.context ?: return ""
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    @JvmStatic fun getAppVersion(): String = getVersionName()

    @JvmStatic
    fun isPackageInstalled(packageName: String): Boolean {
        val context = AppContextHolder.context ?: return false
        return try {
            // Succeeds only when the package is installed and visible to this app; on Android 11
            // and later, a package hidden by package-visibility rules also throws and gives false.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic fun isAppInstalled(packageName: String): Boolean = isPackageInstalled(packageName)

    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val context = AppContextHolder.context ?: return false
        // The safe cast turns a missing or unexpected service into false instead of throwing.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // With no active network, or no capabilities for it, this is false.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        // Checks only the INTERNET capability, so a network that has not been validated still
        // counts as available.
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    // ---- store pages ----

    /** Opens the app's page in the market app, or in the browser when no market app is there. */
    @JvmStatic
    fun openMarket(context: Context, packageName: String) {
        try {
            // FLAG_ACTIVITY_NEW_TASK allows the start from a non-Activity context such as the
            // application context.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // When no app handles the market scheme, the same page is opened as a web link.
            openInBrowser(context, packageName)
        }
    }

    @JvmStatic
    fun openInBrowser(context: Context, packageName: String) {
        // When no browser handles the link either, the exception is dropped and nothing opens.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // no browser either
        }
    }

    /**
     * All of these store openers, including the Cn-named ones, open the same market page through
     * openMarket.
     */
    @JvmStatic fun openCnMarket(context: Context, packageName: String) = openMarket(context, packageName)
    @JvmStatic fun openCnAppStore(context: Context, packageName: String) = openMarket(context, packageName)
    @JvmStatic fun openAppStore(context: Context, packageName: String) = openMarket(context, packageName)
    @JvmStatic fun openStore(context: Context, packageName: String) = openMarket(context, packageName)
    @JvmStatic fun openStorePage(context: Context, packageName: String) = openMarket(context, packageName)
    @JvmStatic fun openRatingPage(context: Context, packageName: String) = openMarket(context, packageName)
    @JvmStatic fun openMarketPage(context: Context, packageName: String) = openMarket(context, packageName)
    @JvmStatic fun openInMarket(context: Context, packageName: String) = openMarket(context, packageName)
}
