/*
 * Upgrades a loaded project file step by step from its stored version to the latest one. Each
 * version check runs one migration and raises the version by one. Because the checks are ordinary
 * ifs in ascending order, a project at version k passes through every step from k to 19 in a
 * single call. Later steps depend on earlier ones; for example, LensFlareMigration reads the flare
 * models and frame_liner value written by the two steps before it.
 */
package app.migrate;

import app.video.ErrorThrower;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

/**
 * 按项目文件的版本号依次执行升级, 直到最新版本
 */
public class ProjectMigrator {

    /**
     * Must equal the version the last step sets; adding a step means raising this number too, or
     * every upgraded project reaches the error branch.
     */
    public static int getLatestVersion() {
        return 20;
    }

    public static void migrate(PrjFileModel prjFileModel) {

        // A project already at 20 skips every step, and one above 20 or below 0 matches no step.
        if (prjFileModel.version == 0) {
            DepthPreviewScale.clampDepthScale(prjFileModel);

            prjFileModel.version = 1;
        }

        if (prjFileModel.version == 1) {
            ApertureShapeFix.resetApertureShape(prjFileModel);
            prjFileModel.version = 2;
        }

        if (prjFileModel.version == 2) {
            RalriLioRecords.refreshRalriLioRecords(prjFileModel);
            prjFileModel.version = 3;
        }

        if (prjFileModel.version == 3) {
            FilterMigration.migrateModel(prjFileModel);
            prjFileModel.version = 4;
        }

        if (prjFileModel.version == 4) {
            LensParamSync.syncLensCustomParams(prjFileModel);
            prjFileModel.version = 5;
        }

        if (prjFileModel.version == 5) {
            ApertureFlareMigration.migrate(prjFileModel);
            prjFileModel.version = 6;
        }

        if (prjFileModel.version == 6) {
            Nd04Migration.migrate(prjFileModel);
            prjFileModel.version = 7;
        }

        if (prjFileModel.version == 7) {
            FrameMigration.migrate(prjFileModel);
            prjFileModel.version = 8;
        }

        if (prjFileModel.version == 8) {
            LensFlareMigration.migrate(prjFileModel);
            prjFileModel.version = 9;
        }

        if (prjFileModel.version == 9) {
            KoloroOverlayMigration.migrate(prjFileModel);
            prjFileModel.version = 10;
        }

        if (prjFileModel.version == 10) {
            ApertureMigration.INSTANCE.convertAperture(prjFileModel);
            prjFileModel.version = 11;
        }

        if (prjFileModel.version == 11) {
            TuneBeautyMigration.INSTANCE.migrateBeautyArgs(prjFileModel);
            prjFileModel.version = 12;
        }

        if (prjFileModel.version == 12) {
            VersionFlagMigration.INSTANCE.updateVersionFlag(prjFileModel);
            prjFileModel.version = 13;
        }

        if (prjFileModel.version == 13) {
            SceneModeMigration.INSTANCE.applySceneModeParams(prjFileModel);
            prjFileModel.version = 14;
        }

        if (prjFileModel.version == 14) {
            HslMigration.INSTANCE.migrateHslValues(prjFileModel);
            prjFileModel.version = 15;
        }

        if (prjFileModel.version == 15) {
            LanvaVoMigration.INSTANCE.migrateLanvaVo(prjFileModel);
            prjFileModel.version = 16;
        }

        if (prjFileModel.version == 16) {
            InitFileMigration.INSTANCE.setInitFileFromOrig(prjFileModel);
            prjFileModel.version = 17;
        }

        if (prjFileModel.version == 17) {
            PresetMapMigration.INSTANCE.migratePresetMap(prjFileModel);
            prjFileModel.version = 18;
        }

        if (prjFileModel.version == 18) {
            ToolbarStateMigration.INSTANCE.migrate(prjFileModel);
            prjFileModel.version = 19;
        }

        if (prjFileModel.version == 19) {
            StickerMigration.INSTANCE.migrate(prjFileModel);
            prjFileModel.version = 20;
        }

        // Only a project that ended on exactly the latest version returns normally; any other
        // value is passed with the latest version to ErrorThrower.throwError.
        if (prjFileModel.version == getLatestVersion()) {
            return;
        } else {
            ErrorThrower.throwError("??? ", prjFileModel.version, getLatestVersion());
        }
    }
}
