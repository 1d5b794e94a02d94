/*
 * Passes the category tag model class and the path of its JSON file under edit/filter to
 * ConfigLoader2, and adds an Int-keyed map of those models that starts empty.
 */
package app.beauty.tune

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryTagConfigModel
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader2

import java.util.HashMap

object VelvoZoCategoryTagConfig :
    ConfigLoader2<_2ndLMenuVelvoZoCategoryTagConfigModel>(
        _2ndLMenuVelvoZoCategoryTagConfigModel::class.java,
        "edit/filter/tune_filter_category_tag_config.json",
    ) {
    val modelsById: HashMap<Int, _2ndLMenuVelvoZoCategoryTagConfigModel> = HashMap()
}
