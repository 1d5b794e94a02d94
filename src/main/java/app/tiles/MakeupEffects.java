package app.tiles;

/**
 * The makeup applied to one face. So far only the effect items exist: the makeup nodes build a
 * map of them by effect type (MakeupEffectBean.type) and hand it to FaceEffectPipeline.
 */
public class MakeupEffects {

    /**
     * One makeup layer: the folder of its resources, its strength, and the colour it may be
     * tinted to (changingColor) with the tint's opacity. The callers name the folder path, resPath,
     * dir or resDir, the opacity colorOpacity or opacity, and the colour color or presetColor.
     */
    public static class MakeupEffect {
        private String resPath;
        private float intensity;
        public boolean changingColor;
        private float colorOpacity = 1f;
        private int color;

        public String getResPath() {
            return resPath;
        }

        public void setResPath(String resPath) {
            this.resPath = resPath;
        }

        public String getPath() {
            return resPath;
        }

        public void setPath(String path) {
            this.resPath = path;
        }

        public String getDir() {
            return resPath;
        }

        public void setDir(String dir) {
            this.resPath = dir;
        }

        public String getResDir() {
            return resPath;
        }

        public void setResDir(String resDir) {
            this.resPath = resDir;
        }

        public float getIntensity() {
            return intensity;
        }

        public void setIntensity(float intensity) {
            this.intensity = intensity;
        }

        public float getColorOpacity() {
            return colorOpacity;
        }

        public void setColorOpacity(float colorOpacity) {
            this.colorOpacity = colorOpacity;
        }

        public float getOpacity() {
            return colorOpacity;
        }

        public void setOpacity(float opacity) {
            this.colorOpacity = opacity;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getPresetColor() {
            return color;
        }

        public void setPresetColor(int presetColor) {
            this.color = presetColor;
        }
    }
}
