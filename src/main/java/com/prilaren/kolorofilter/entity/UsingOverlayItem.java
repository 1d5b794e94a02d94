/*
 * Records one overlay placed on an image: its overlay id, intensity, sort position, flips, an
 * optional vertex array and a time-based itemId. overlayW and overlayH are left out of Jackson
 * JSON and out of equals, and not every copy path carries them. clone, the copy constructor and
 * copyValueFrom copy the vertices into separate arrays, while partlyClone takes its vertices from
 * its argument instead of from this item.
 */
package com.prilaren.kolorofilter.entity;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Arrays;
import java.util.Comparator;

public class UsingOverlayItem implements Cloneable, IncompleteCloneable<UsingOverlayItem>{
    public static final Comparator<UsingOverlayItem> COMPARATOR = (o1, o2) -> o1.sort - o2.sort;
    public long overlayId;
    public float intensity;
    public int sort;
    public long itemId;
    public boolean flipH;
    public boolean flipV;
    public float[] overlayVertex;

    @JsonIgnore
    public int overlayW;
    @JsonIgnore
    public int overlayH;

    public UsingOverlayItem() {}

    /**
     * Uses the current time as itemId. Intensity is stored as given, unlike in UsingFilterItem's
     * two-argument constructor.
     */
    public UsingOverlayItem(long overlayId, float intensity) {
        this(overlayId, intensity, System.currentTimeMillis());
    }

    /**
     * Sleeps 1 ms after each construction, which spaces out the timestamps of items created in a
     * row on this thread.
     */
    public UsingOverlayItem(long overlayId, float intensity, long itemId) {
        this.overlayId = overlayId;
        this.intensity = intensity;
        this.itemId = itemId;
        try {
            Thread.sleep(1);
        } catch (InterruptedException e) {
            Log.e("UsingOverlayItem", "UsingOverlayItem: ", e);
        }
    }

    public UsingOverlayItem(UsingOverlayItem item){
        this.itemId = item.itemId;
        this.overlayId = item.overlayId;
        this.intensity = item.intensity;
        this.flipH = item.flipH;
        this.flipV = item.flipV;
        if(item.overlayVertex != null){
            this.overlayVertex = item.overlayVertex.clone();
        }
        this.overlayW = item.overlayW;
        this.overlayH = item.overlayH;
        this.sort = item.sort;
    }

    /**
     * Object.clone copies every field, and the vertex array is then replaced with its own copy.
     * The fallback copies the same values except overlayW and overlayH, which stay 0.
     */
    @Override
    public UsingOverlayItem clone() {
        try {
            UsingOverlayItem clone = (UsingOverlayItem) super.clone();
            if(this.overlayVertex != null){
                clone.overlayVertex = Arrays.copyOf(this.overlayVertex, this.overlayVertex.length);
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            UsingOverlayItem cloneValue = new UsingOverlayItem();
            cloneValue.itemId = this.itemId;
            cloneValue.overlayId = this.overlayId;
            cloneValue.intensity = this.intensity;
            cloneValue.flipH = this.flipH;
            cloneValue.flipV = this.flipV;
            cloneValue.sort = this.sort;
            if(this.overlayVertex != null){
                cloneValue.overlayVertex = Arrays.copyOf(this.overlayVertex, this.overlayVertex.length);
            }
            return cloneValue;
        }
    }

    /**
     * Overwrites this item in place, so code already holding a reference to it sees the source's
     * values.
     */
    public void copyValueFrom(UsingOverlayItem source){
        this.itemId = source.itemId;
        this.overlayId = source.overlayId;
        this.intensity = source.intensity;
        this.flipH = source.flipH;
        this.flipV = source.flipV;
        // Reuses the existing array when the lengths match. If the source array is null, the current
        // vertices are kept rather than cleared.
        if(source.overlayVertex != null){
            if(this.overlayVertex != null && this.overlayVertex.length == source.overlayVertex.length){
                System.arraycopy(source.overlayVertex, 0, this.overlayVertex, 0, this.overlayVertex.length);
            }else{
                this.overlayVertex = source.overlayVertex.clone();
            }
        }
        this.overlayW = source.overlayW;
        this.overlayH = source.overlayH;
        this.sort = source.sort;
    }

    /**
     * The type check runs before the identity check, so null returns false. overlayW and overlayH
     * are ignored, and intensity uses exact float equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof UsingOverlayItem)) return false;
        if (obj == this) return true;
        UsingOverlayItem that = (UsingOverlayItem) obj;
        return this.itemId == that.itemId
                && this.overlayId == that.overlayId
                && this.intensity == that.intensity
                && this.flipH == that.flipH
                && this.flipV == that.flipV
                && this.sort == that.sort
                && Arrays.equals(this.overlayVertex, that.overlayVertex);
    }

    /**
     * The scalar fields come from this item, but the vertices come from dest. If dest or its
     * vertex array is null, the copy's vertices stay null; overlayW and overlayH stay 0 in every
     * case.
     */
    @Override
    public UsingOverlayItem partlyClone(UsingOverlayItem dest){
        UsingOverlayItem cloneValue = new UsingOverlayItem();
        cloneValue.itemId = this.itemId;
        cloneValue.overlayId = this.overlayId;
        cloneValue.intensity = this.intensity;
        cloneValue.flipH = this.flipH;
        cloneValue.flipV = this.flipV;
        cloneValue.sort = this.sort;
        if(dest != null && dest.overlayVertex != null){
            cloneValue.overlayVertex = Arrays.copyOf(dest.overlayVertex, dest.overlayVertex.length);
        }
        return cloneValue;
    }
}
