/*
 * Converts a project's old region-repair records into three adjustment masks in the tune model:
 * sky, background and subject. It returns early when the feature config is enabled. It also
 * returns early, and pauses ValvoVelUtils, when either mask file path does not exist. Otherwise it
 * downscales the original image, segments subject and sky, and saves both as PNG. Only if both
 * saves succeed does it build one mask entry per region, copying non-default region args, matching
 * records and the feather, and then enable ValvoVelUtils.
 */
package app.migrate

import android.graphics.Bitmap
import app.lowlevel.FeatureConfig
import app.image.BitmapUtil
import app.project.TuneRegionMaskPaths
import app.render.SkySegmenter
import app.segment.SegmentRunner
import app.tune4.ValvoVelUtils
import app.util2.FileUtils2 as FileUtils
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import java.io.File

// 将旧的区域修复数据迁移为调整蒙版
object LanvaVoMigration {
    fun migrateLanvaVo(prjFileModel: PrjFileModel) {
        if (FeatureConfig.getInstance().isEnabled()) {
            return
        }

        val projectId = prjFileModel.id
        val tuneModel = prjFileModel.renderModel.tuneModel
        val lanvaVoModel = prjFileModel.renderModel.lanvaVoModel

        // 若掩码文件不存在，标记后返回
        val subjectMaskPath = TuneRegionMaskPaths.getMaskPath(projectId)
        val skyMaskPath = TuneRegionMaskPaths.getSkyMaskPath(projectId)
        if (!File(subjectMaskPath).exists() || !File(skyMaskPath).exists()) {
            ValvoVelUtils.isPaused = true
            return
        }
        // If decoding yields null, nothing below runs and the project is left unchanged.
        val resultBitmap = BitmapUtil.decodeFileScaled(prjFileModel.origFile.absPath, 320, 320)
        resultBitmap?.let {
            // The subject mask comes from SegmentRunner with a 100 * 1024 (102400) argument; the
            // sky segmenter is initialised, used once and released before anything is saved.
            val subjectMaskBitmap = SegmentRunner.segmentImage(resultBitmap, 100 * 1024)
            val skySegmenter = SkySegmenter()
            skySegmenter.init()
            val skyMaskBitmap = skySegmenter.segment(resultBitmap)
            skySegmenter.release()

            // Both masks are written to the same paths whose existence was checked above.
            val result1 = FileUtils.saveBitmapToFile(
                subjectMaskBitmap,
                subjectMaskPath,
                Bitmap.CompressFormat.PNG
            )
            val result2 = FileUtils.saveBitmapToFile(skyMaskBitmap, skyMaskPath, Bitmap.CompressFormat.PNG)
            // 生成文件和保存成功
            if (result1 && result2) {
                // Reached only when both saves succeed; otherwise no mask entries are added and
                // ValvoVelUtils.isEnabled is not set.
                BitmapUtil.recycleSafely(subjectMaskBitmap)
                BitmapUtil.recycleSafely(skyMaskBitmap)
                val valvoVelInfoList = prjFileModel.renderModel.tuneModel.valvoVelModel.valvoVelInfoList
                // 天空蒙版
                val skyInfo = ValvoVelUtils.createMask(MaskType.SKY, true)
                // Region args are copied only when they differ from a freshly built
                // AdjustRenderArgs, so a default region keeps whatever createMask gave the new
                // mask.
                if (!tuneModel.skyAdjustRenderArgs.isTheSameAsAno(AdjustRenderArgs())) {
                    skyInfo.adjustRenderArgs.copyValueFrom(tuneModel.skyAdjustRenderArgs)
                }

                // Sky takes records of type 2, background type 1 and subject type 0. apply mutates
                // the record objects themselves, so the same objects stay in the old list, now
                // with type 5 and opacity 1.
                skyInfo.lanvaVoModel.lanvaVoRecordModelList.addAll(
                    lanvaVoModel.lanvaVoRecordModelList
                        .filter { it.type == 2 }
                        .map {
                            // 虽然复杂，但是只需要调整type和不透明度
                            it.apply {
                                type = 5
                                opacity = 1f
                            }
                        }
                )
                // Every mask gets the old model's feather; prjFileModel.renderModel.lanvaVoModel
                // is the same object as lanvaVoModel above.
                skyInfo.lanvaVoModel.feather = prjFileModel.renderModel.lanvaVoModel.feather
                // Masks are appended in the order sky, background, subject.
                valvoVelInfoList.add(skyInfo)

                // 背景蒙版
                val backInfo = ValvoVelUtils.createMask(MaskType.BACK, true)
                if (!tuneModel.backAdjustRenderArgs.isTheSameAsAno(AdjustRenderArgs())) {
                    backInfo.adjustRenderArgs.copyValueFrom(tuneModel.backAdjustRenderArgs)
                }

                backInfo.lanvaVoModel.lanvaVoRecordModelList.addAll(
                    lanvaVoModel.lanvaVoRecordModelList
                        .filter { it.type == 1 }
                        .map {
                            // 虽然复杂，但是只需要调整type和不透明度
                            it.apply {
                                type = 5
                                opacity = 1f
                            }
                        }
                )
                backInfo.lanvaVoModel.feather = prjFileModel.renderModel.lanvaVoModel.feather
                valvoVelInfoList.add(backInfo)

                // 前景蒙版
                val subjectInfo = ValvoVelUtils.createMask(MaskType.SUBJECT, true)
                if (!tuneModel.frontAdjustRenderArgs.isTheSameAsAno(AdjustRenderArgs())) {
                    subjectInfo.adjustRenderArgs.copyValueFrom(tuneModel.frontAdjustRenderArgs)
                }

                subjectInfo.lanvaVoModel.lanvaVoRecordModelList.addAll(
                    lanvaVoModel.lanvaVoRecordModelList
                        .filter { it.type == 0 }
                        .map {
                            // 虽然复杂，但是只需要调整type和不透明度
                            it.apply {
                                type = 5
                                opacity = 1f
                            }
                        }
                )
                subjectInfo.lanvaVoModel.feather = prjFileModel.renderModel.lanvaVoModel.feather
                valvoVelInfoList.add(subjectInfo)

                // Set only after all three masks have been appended.
                ValvoVelUtils.isEnabled = true
            }
        }
    }
}
