/*
 * Plain data holder for a camera entry: an id, a filter name, a list of material strings and a
 * material opacity.
 */
package com.prilaren.zentanix;

import java.util.List;

public class AnalogCamera {
    public String cameraIdS;
    public String filter;
    public List<String> material;
    /**
     * Starts at 1f and is exposed read-only through getMaterialOpacity.
     */
    private float materialOpacity = 1f;

    public String getCameraIdS() {
        return cameraIdS;
    }

    public String getFilter() {
        return filter;
    }

    public List<String> getMaterial() {
        return material;
    }

    public float getMaterialOpacity() {
        return materialOpacity;
    }
}
