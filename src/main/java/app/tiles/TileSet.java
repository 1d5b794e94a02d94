/*
 * Holds the GPU textures built from a model snapshot, plus landmark, iris and blend state used
 * while rendering. loadTiles turns each snapshot asset into a single-channel texture wrapped in a
 * FaceBox. Tiles are then fetched by position, and release() frees tiles, indexed faces, cached
 * iris textures, the texture handle and the map program. The iris cache is a ConcurrentHashMap,
 * while the other collections are plain lists and maps.
 */
package app.tiles;

import android.opengl.GLES20;
import android.opengl.GLES30;
import android.util.Pair;

import imagefilter.BlendFilter;

import app.math.RenderContext;
import app.math.Texture;

import landmark.FrameData;
import iris.IrisEntry;

import landmark.EyeKeypoints;
import landmark.FaceBox;
import landmark.FaceLandmarksList;
import app.face.iris.IrisBoundary;
import landmark.ModelAsset;

import app.shape.SnapshotHolder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TileSet {
    public final List<FaceBox> tiles = new ArrayList<>();
    public final HashMap<Integer, FaceBox> tileIndex = new HashMap();
    public final ConcurrentHashMap<Integer, IrisEntry> tileCache = new ConcurrentHashMap<>();

    public FaceLandmarksList primaryTexture;
    public BlendFilter renderState;
    public IrisBoundary secondaryTexture;
    public RenderContext glContext;
    public FaceLandmarksList backTexture;
    public IrisBoundary backBuffer;
    public EyeKeypoints backSampler;
    public EyeKeypoints primarySampler;
    public FrameData currentTexture;
    public Texture textureHandle;
    public BlendFilter mapProgram;

    public FaceBox getTile(int index) {
        // An index at or past the list size gives null instead of an IndexOutOfBoundsException.
        if (index < tiles.size()) {
            return tiles.get(index);
        }
        return null;
    }

    public void release() {
        // Each tile is released before the list is cleared, so the GL resources go before their
        // references are dropped.
        for (FaceBox tile : tiles) {
            tile.release();
        }
        tiles.clear();
        if (textureHandle != null) {
            textureHandle.release();
            textureHandle = null;
        }
        primarySampler = null;

        for (FaceBox face : tileIndex.values()) {
            face.release();
        }
        tileIndex.clear();
        releaseCaches();
        if (mapProgram != null) {
            mapProgram.release();
            mapProgram = null;
        }
    }

    public final void releaseCaches() {
        for (IrisEntry iris : tileCache.values()) {
            // Each cached entry's texture is released before the map is emptied.
            iris.getTexture().release();
        }
        tileCache.clear();
    }

    public void loadTiles(SnapshotHolder holder) {
        // Clearing first means a null holder leaves the set empty.
        tiles.clear();
        if (holder != null) {
            Pair<Integer, ModelAsset[]> result = holder.getSnapshot();
            // Only the first result.first assets are read, so the snapshot array may be longer
            // than this count. For example, a count of 2 reads indices 0 and 1.
            for (int i = 0; i < result.first; i++) {
                ModelAsset ma = result.second[i];
                // Each asset becomes a 2D GL_R8 texture of width × height, filled from GL_RED /
                // GL_UNSIGNED_BYTE data, so ma.data holds one byte per pixel.
                Texture tex = new Texture(
                        GLES20.GL_TEXTURE_2D, 0,
                        GLES30.GL_R8, ma.width, ma.height, 0,
                        GLES30.GL_RED, GLES20.GL_UNSIGNED_BYTE,
                        ByteBuffer.wrap(ma.data));
                FaceBox tile = new FaceBox(ma.values, tex);
                tiles.add(tile);
            }
        }
    }
}
