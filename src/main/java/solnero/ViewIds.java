/*
 * Copies R.id.start and R.id.delete into two named int constants.
 */
package solnero;

import com.accordion.pro.camera.R;

public final class ViewIds {
    public static final int firstViewId =
            R.id.start;
    public static final int secondViewId =
            R.id.delete;
}
