/*
 * Empty subclass of ImageEnhanceActivity2, returned as the enhance page's activity class.
 */
package com.weltetec.depthEditor.app.page.renvovo.enhancepage;

import imageenhance.ImageEnhanceActivity2;

public class ImageEnhanceActivity extends ImageEnhanceActivity2 {
}
