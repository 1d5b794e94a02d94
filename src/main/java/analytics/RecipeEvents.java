/*
 * Recipe analytics events with fixed labels, each sent through Analytics.logFeatureEvent with the
 * same constant as first and second argument. Every method checks
 * FeatureFlags.isReportingDisabled() on each call rather than caching the result, so a flag change
 * applies to the next event, and a true result makes the call a no-op.
 */
package analytics;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import tracking.Analytics;

public class RecipeEvents {

    public static void reportExportUsedRecipe() {
        if (!FeatureFlags.isReportingDisabled()) {
            Analytics.logFeatureEvent("核心数据", "核心数据", "导出资源使用_配方");
        }
    }

    public static void reportRecipeUse() {
        if (!FeatureFlags.isReportingDisabled()) {
            Analytics.logFeatureEvent("核心数据", "核心数据", "编辑页_预设_配方_使用");
        }
    }

    public static void reportRecipeSaved() {
        if (!FeatureFlags.isReportingDisabled()) {
            Analytics.logFeatureEvent("核心数据", "核心数据", "编辑页_预设_配方_保存成功");
        }
    }

    public static void reportRecipeDetailPopupShown() {
        if (!FeatureFlags.isReportingDisabled()) {
            Analytics.logFeatureEvent("核心数据", "核心数据", "编辑页_预设_配方_参数详情弹窗_弹出");
        }
    }

    public static void reportRecipeClick() {
        if (!FeatureFlags.isReportingDisabled()) {
            Analytics.logFeatureEvent("核心数据", "核心数据", "编辑页_预设_配方_点击");
        }
    }

    public static void reportRecipeSaveClick() {
        if (!FeatureFlags.isReportingDisabled()) {
            Analytics.logFeatureEvent("核心数据", "核心数据", "编辑页_预设_配方_点击保存");
        }
    }
}
