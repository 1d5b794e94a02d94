/*
 * Preset and template analytics for the editor and for export, with no stored state. Methods that
 * take a template or category splice that string between fixed underscore-separated segments and
 * send it with logTemplateEvent, while the argument-free ones mostly use logFeatureEvent. Only the
 * none-click method and the two showcase methods consult FeatureFlags.isReportingDisabled() first
 * and send nothing when it returns true; the others send on every call.
 */
package analytics;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import tracking.Analytics;

public class PresetEvents {

    public static void reportExportUsedTemplate() {
        Analytics.logFeatureEvent("核心数据", "核心数据", "导出资源使用_预设模板");
    }

    public static void reportExportUsedTemplateNamed(String template) {
        // Unlike reportExportUsedTemplate, the template name is appended as a final segment and
        // the event goes to logTemplateEvent instead of logFeatureEvent.
        Analytics.logTemplateEvent("核心数据", "核心数据", "导出资源使用_预设模板_" + template);
    }

    public static void reportPresetNoneClick() {
        if (!FeatureFlags.isReportingDisabled()) {
            Analytics.logFeatureEvent("核心数据", "核心数据", "编辑页_预设_none_点击");
        }
    }

    public static void reportShowcaseApply(String template) {
        if (!FeatureFlags.isReportingDisabled()) {
            // The template sits in the middle of the label, so "T1" gives "编辑页_预设_功能展示页_T1_应用".
            Analytics.logTemplateEvent("核心数据", "核心数据", "编辑页_预设_功能展示页_" + template + "_应用");
        }
    }

    public static void reportShowcaseEnter() {
        if (!FeatureFlags.isReportingDisabled()) {
            Analytics.logTemplateEvent("核心数据", "核心数据", "编辑页_预设_功能展示页_进入");
        }
    }

    public static void reportTemplatePopupShown(String template) {
        Analytics.logTemplateEvent("核心数据", "核心数据", "编辑页_预设_模板弹窗_" + template + "_出现次数");
    }

    public static void reportTemplatePopupApply(String template) {
        Analytics.logTemplateEvent("核心数据", "核心数据", "编辑页_预设_模板弹窗_" + template + "_应用");
    }

    public static void reportPortraitTemplateClick(String template) {
        Analytics.logTemplateEvent("核心数据", "核心数据", "编辑页_预设_模版_人像_" + template + "_点击");
    }

    public static void reportSceneTemplateClick(String template) {
        Analytics.logTemplateEvent("核心数据", "核心数据", "编辑页_预设_模版_场景_" + template + "_点击");
    }

    public static void reportStillLifeTemplateClick(String template) {
        Analytics.logTemplateEvent("核心数据", "核心数据", "编辑页_预设_模版_静物_" + template + "_点击");
    }

    public static void reportTemplateCategoryClick(String category) {
        Analytics.logTemplateEvent("核心数据", "核心数据", "编辑页_预设_模版分类_" + category + "_点击");
    }

    public static void reportPresetClick() {
        Analytics.logFeatureEvent("核心数据", "核心数据", "编辑页_预设_点击");
    }
}
