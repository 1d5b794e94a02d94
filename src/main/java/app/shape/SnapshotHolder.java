/*
 * update and getSnapshot both lock the instance, so a snapshot pairs a count with the array from
 * the same update. The array reference is stored and returned as given.
 */
package app.shape;

import android.util.Pair;

import landmark.ModelAsset;

public class SnapshotHolder {
    public int count;
    public ModelAsset[] items = new ModelAsset[0];

    public synchronized void update(int count, ModelAsset[] items) {
        this.count = count;
        this.items = items;
    }

    public synchronized Pair<Integer, ModelAsset[]> getSnapshot() {
        return new Pair<>(count, items);
    }

    public static SnapshotHolder create() {
        return new SnapshotHolder();
    }
}
