/*
 * Rewrites a project's stored aperture size in place, mapping the old scale onto a new one through
 * a continuous piecewise-linear curve.
 */
package app.migrate

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

object ApertureMigration {
    fun convertAperture(prjFileModel: PrjFileModel) {
        val arg_m = prjFileModel.renderModel.apertureModel.size
        // Breakpoints 4, 5.43, 9, 14 and 34 map to about 3.33, 5, 9.17, 10 and 20, so each segment
        // meets the next; e.g. 20 becomes (20-14)/2+10 = 13.
        val arg_n : Float
        // 分段线性映射旧的光圈值
        if (arg_m <= 4f) arg_n = arg_m / 12 * 10
        else if (arg_m <= 5.428571f) arg_n = ((arg_m - 4) / 1.4285715f) * 1.6666666f + 3.3333333f
        else if (arg_m <= 9f) arg_n = ((arg_m - 5.428571f) / 3.571429f) * 4.1666665f + 5
        else if (arg_m <= 14f) arg_n = ((arg_m - 9) / 5f) * 0.8333333f + 9.166667f
        else if (arg_m <= 34f) arg_n = ((arg_m - 14) / 2f) + 10
        else arg_n = arg_m - 14
        prjFileModel.renderModel.apertureModel.size = arg_n
    }
}
