package app.util2;

import android.content.Context;

/**
 * Several utilities read this and fall back to defaults while it is null.
 */
public class AppContextHolder {
    public static Context context; // 全局静态变量 对外暴露
}
