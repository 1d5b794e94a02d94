/*
 * Records one applied filter: its filter id, intensity, sort position and an itemId that alone
 * decides equality.
 */
package com.prilaren.kolorofilter.entity;

import java.util.Comparator;

public class UsingFilterItem implements Cloneable{
    /**
     * Orders items by ascending sort, computed by subtracting one sort value from the other.
     */
    public static final Comparator<UsingFilterItem> COMPARATOR = (o1, o2) -> o1.sort - o2.sort;
    public long filterId;
    public float intensity;
    public long itemId;
    public int sort;


    public UsingFilterItem() {
    }

    /**
     * Divides intensity by 100, so 75 becomes 0.75; the three-argument constructor stores
     * intensity as given. itemId is the current time in milliseconds, and the thread then sleeps 1
     * ms to space out the ids of items created one after another on this thread.
     */
    public UsingFilterItem(long filterId, float intensity) {
        this.filterId = filterId;
        this.intensity = intensity / 100;
        this.itemId = System.currentTimeMillis();
        try {
            Thread.sleep(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public UsingFilterItem(long filterId, float intensity, long itemId) {
        this.filterId = filterId;
        this.intensity = intensity;
        this.itemId = itemId;
    }

    /**
     * The fallback uses the three-argument constructor so intensity is not divided again. sort is
     * not copied there and stays 0.
     */
    @Override
    public UsingFilterItem clone(){
        try {
            return (UsingFilterItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return new UsingFilterItem(filterId, intensity, itemId);
        }
    }

    /**
     * Two items are equal when their itemId values match, whatever their filter or intensity.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        UsingFilterItem that = (UsingFilterItem) obj;
        return itemId == that.itemId;
    }
}
