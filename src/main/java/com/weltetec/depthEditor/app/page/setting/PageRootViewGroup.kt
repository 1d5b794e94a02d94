/*
 * A RelativeLayout with no behaviour of its own, which XML can inflate through its
 * attribute-taking constructors.
 */
package com.weltetec.depthEditor.app.page.setting

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class PageRootViewGroup : RelativeLayout {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}
