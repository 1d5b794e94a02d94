/*
 * A RelativeLayout subclass that adds no behavior; the JvmOverloads constructor lets layout
 * inflation and code create it.
 */
package com.weltetec.depthEditor.app.page.webDetail

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import kotlin.jvm.JvmOverloads

class PageRootViewGroup @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr)
