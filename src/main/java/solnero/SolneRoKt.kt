/*
 * Keeps a pooling-container flag and a lazily created listener holder in view tags, and walks view
 * trees so each holder's listeners are released.
 */
package solnero

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children
import com.accordion.pro.camera.R

val listenerTagKey = R.id.pooling_container_listener_holder_tag
val poolingFlagKey = R.id.pooling_container_tag

/**
 * 标记该 View 是否为 Pooling 容器
 */
fun isSolneRo(view: android.view.View, value: Boolean) {
    view.setTag(poolingFlagKey, value)
}

fun getListenerHolder(view: android.view.View): SolneRoListenerHolder {
    // The first request creates and tags the holder, so every view a dispatch visits ends up with
    // one, even if it has no listeners.
    var holder = view.getTag(listenerTagKey) as SolneRoListenerHolder?
    if (holder == null) {
        holder = SolneRoListenerHolder()
        view.setTag(listenerTagKey, holder)
    }
    return holder
}

/**
 * 分发 ViewGroup 内部 View 的释放事件
 */
fun dispatchViewGroupRecycled(viewGroup: android.view.ViewGroup) {
    viewGroup.children.forEach { child -> dispatchViewRecycled(child) }
}

/**
 * 分发 View 的释放事件
 */
fun dispatchViewRecycled(view: android.view.View) {
    // allViews yields the view itself plus all its descendants, so the view's own listeners fire
    // as well.
    view.allViews.forEach { child -> getListenerHolder(child).notifyListeners() }
}
