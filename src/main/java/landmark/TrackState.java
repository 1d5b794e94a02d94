/*
 * Keeps a rectangle per face index for a named source of a given width and height.
 */
package landmark;

import android.graphics.RectF;
import android.text.TextUtils;

import java.util.HashMap;

public class TrackState {
    public String name;
    public int width;
    public int height;
    public int faceIndex;

    public final HashMap<Integer, RectF> rects = new HashMap<>();

    /**
     * Both conditions must hold: a rect is stored for the index, and the name is neither null nor
     * empty.
     */
    public boolean hasRect(int faceIndex) {
        return rects.containsKey(faceIndex) && !TextUtils.isEmpty(name);
    }
}
