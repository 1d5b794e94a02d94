/*
 * Empty abstract base type that BottomPanelView extends; it declares no members.
 */
package com.weltetec.depthEditor.app.page.home.bottomPanel;

public abstract class BottomPanelBase {}
