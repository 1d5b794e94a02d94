/*
 * Static Context slot; init must run before AppStartupManager loads configs from assets.
 */
package fx.params;

import android.content.Context;

public class FxContextHolder {

    public static Context context;

    public static void init(Context context) {
        FxContextHolder.context = context;
    }
}
