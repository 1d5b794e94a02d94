/*
 * A RelativeLayout with no added behavior, inflatable from XML through its two-argument
 * constructor.
 */
package com.weltetec.depthEditor.app.page.aboutUs

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class PageRootViewGroup(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs)
