/*
 * Picks the largest image edge to allow from a memory tier, from 1600 up to 5000, or 6000 at level
 * 4 with memory of at least 12. It then caps that by the GL maximum texture size, treating a
 * non-positive report as 9999. Example: memory 6 with a 4096 texture limit gives 3500.
 */
package app.util4;

import app.context2.AppContextHolder;
import app.gl.GlUtil;
import vip.VipManager;

public class ImageSizeLimits {
    public static int maxImageSize() {
        int textureSize = GlUtil.maxTextureSize();
        int limit = textureSize;
        if (textureSize <= 0) {
            limit = 9999;
        }

        float memory = VipManager.memoryGb(AppContextHolder.instance);
        int size;
        if (memory >= 12.0F) {
            size = 5000;
        } else if (memory >= 8.0F) {
            size = 4500;
        } else if (memory >= 6.0F) {
            size = 3500;
        } else if (memory >= 4.0F) {
            size = 3000;
        } else if (memory >= 3.0F) {
            size = 2500;
        } else {
            size = 1600;
        }

        if (VipManager.getLevel(AppContextHolder.instance) == 4 && memory >= 12.0F) {
            size = 6000;
        }

        return Math.min(size, limit);
    }
}
