/*
 * Reuses GuideView as is, adding and overriding no members.
 */
package app.tip2

import app.guide3.GuideView

class OverlayTipDefault : GuideView()
