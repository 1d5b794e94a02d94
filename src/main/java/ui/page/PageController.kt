/*
 * Base for a page whose view binding is inflated by reflection and then shown or torn down
 * according to a Showable state. setState must supply the state first, because refresh does
 * nothing until then. refresh then either recycles and detaches the layout when the state is not
 * showing, or inflates once and calls onUpdate.
 */
package ui.page

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.Showable

import java.io.IOException

/**
 * 页面 View-Model 构建基类。
 */
abstract class PageController<T : ViewBinding, C : Showable>(
    private val layoutClazz: Class<T>,
) {
    /**
     *  获取当前已渲染完成的页面布局文件。 Subclasses read and clear it as `binding`.
     */
    var binding: T? = null
        protected set
    var state: C? = null
        private set

    /**
     * The state under the name the pages use.
     */
    protected val presenter: C?
        get() = state

    /**
     * The state under the name the promotion pages use.
     */
    protected val pageContext: C?
        get() = state
    protected val pageModel: C?
        get() = state

    @Throws(IOException::class)
    protected abstract fun onInflated(event: Event, parent: ViewGroup)

    /**
     * 激活页面布局。
     */
    open fun ensureInflated(event: Event, parent: ViewGroup) {
        if (binding != null) {
            return
        }
        // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) method on the binding
        // class; if the class has none, getMethod throws NoSuchMethodException.
        val method = layoutClazz.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        // Passing true attaches the root to parent, which is why refresh removes it from parent
        // when recycling.
        binding = method.invoke(null, LayoutInflater.from(parent.context), parent, true) as T
        onInflated(event, parent)
    }

    protected abstract fun onUpdate(event: Event, parent: ViewGroup)

    /**
     * 页面被回收时调用，子类可重载该方法。
     */
    protected open fun onRecycle() {}

    open fun refresh(event: Event, parent: ViewGroup) {
        val c: C = state ?: return
        if (!c.isShowing()) {
            onRecycle()
            parent.removeView(binding?.root)
            // With the binding cleared, the next refresh that finds the state showing inflates
            // again.
            binding = null
            return
        }
        ensureInflated(event, parent)
        onUpdate(event, parent)
    }

    /**
     * 子页面渲染的状态赋值接口。
     */
    fun setState(state: C) {
        this.state = state
    }
}
