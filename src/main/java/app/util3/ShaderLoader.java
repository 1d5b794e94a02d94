package app.util3;

import android.content.Context;

import com.prilaren.utils.EncryptShaderUtil;

public class ShaderLoader {
    /**
     * Static context stored for the whole process; holding an activity here would keep it alive.
     */
    public static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * Reads the shader source from a raw resource through EncryptShaderUtil.
     */
    public static String loadShaderString(int resId) {
        return EncryptShaderUtil.instance.getShaderStringFromRaw(resId);
    }
}
