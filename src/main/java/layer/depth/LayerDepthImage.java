/*
 * Turns a texture into a grid mesh whose z values come from the texture, split into three quad
 * sets, plus a rendered depth texture. The constructor builds the alpha mask first (createMask),
 * then reads the texture back to a bitmap whose red channel gives per-corner depth for a 224×224
 * grid of quads (buildMesh), then renders a depth map into depthFramebuffer (renderDepthMap).
 * buildMesh and computeBounds both read the mask, so createMask has to run first. Quads are sorted
 * by summed corner depth and packed into flat position, texture-coordinate and index arrays;
 * normals are derived only for the set whose mask samples are all transparent. Getters wrap the
 * arrays in GL buffers on demand, and release frees the mask, the estimator, the depth framebuffer
 * and the texture id.
 */
package layer.depth;

import graphics.FrameBuffer;
import graphics.Texture2D;
import graphics.TextureUtils;
import gl.filter2.BaseRegionRenderer;
import app.geometry.Triangle;
import app.geometry.Vector3;
import app.gl.GlUtil;
import app.gl2.RenderTarget;
import app.util3.MathUtils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class LayerDepthImage {
    /**
     * Mesh extent in model units: buildMesh spans x over ±width/2 and y over ±height/2, and
     * createMask reads the mask back at this same size.
     */
    public final int width;
    public final int height;

    /**
     * Read back from the GPU by createMask at width×height; its alpha drives both quad
     * classification in buildMesh and computeBounds, and release recycles it.
     */
    public Bitmap mask;
    /**
     * DepthEstimator created lazily in createMask and kept until release.
     */
    public DepthEstimator editor;
    /**
     * Holds the depth map drawn by renderDepthMap; getDepthTextureId reads its color attachment,
     * so it needs this field set, which stops being true after release nulls it.
     */
    public FrameBuffer depthFramebuffer;

    /**
     * Unprefixed arrays and buffers describe the quads whose four mask samples all have zero
     * alpha; only this set gets normals.
     */
    public IntBuffer indexBuffer;
    public int[] indices;

    public float[] positions;
    public float[] texCoords;
    public float[] normals;

    public FloatBuffer positionBuffer;
    public FloatBuffer normalBuffer;
    public FloatBuffer texCoordBuffer;

    /**
     * Foreground set: every quad of the grid, sorted by summed corner depth.
     */
    public IntBuffer fgIndexBuffer;
    public int[] fgIndices;

    public float[] fgPositions;
    public float[] fgTexCoords;

    public FloatBuffer fgPositionBuffer;
    public FloatBuffer fgTexCoordBuffer;

    /**
     * Background set: quads with at least one mask sample of non-zero alpha, kept in grid order,
     * column by column.
     */
    public IntBuffer bgIndexBuffer;
    public int[] bgIndices;
    public float[] bgPositions;
    public float[] bgTexCoords;

    /**
     * Scratch lists filled by buildMesh; interiorQuads is cleared once its arrays are built, while
     * the other two stay populated.
     */
    public List<Quad> interiorQuads = new ArrayList<>();
    public List<Quad> edgeQuads = new ArrayList<>();
    public List<Quad> allQuads = new ArrayList<>();

    public FloatBuffer bgPositionBuffer;
    public FloatBuffer bgTexCoordBuffer;

    /**
     * Mask-pixel bounds set by computeBounds; if no pixel has alpha above 128 they keep these
     * starting values.
     */
    public float minX = Float.MAX_VALUE;
    public float maxX = Float.MIN_VALUE;
    public float minY = Float.MAX_VALUE;
    public float maxY = Float.MIN_VALUE;

    /**
     * Set by buildMesh from the image size; see the worked example there.
     */
    public float depthMin = Float.MAX_VALUE;
    public float depthRange = Float.MIN_VALUE;

    public int textureId = -1;

    /**
     * The order is required: createMask fills the mask that buildMesh samples, and the readback
     * bitmap is recycled in finally even if buildMesh throws, since it is only needed for sampling
     * depth.
     */
    public LayerDepthImage(int width, int height, Texture2D originalTexture, boolean reverse) {
        this.width = width;
        this.height = height;
        createMask(originalTexture);

        // Read back at the texture's own size; buildMesh scales its samples by this bitmap's
        // dimensions, not by width and height.
        Bitmap originBitmap = renderToBitmap(originalTexture);
        try {
            buildMesh(originBitmap, reverse);
        } finally {
            originBitmap.recycle();
        }
        renderDepthMap(originalTexture);
    }

    /**
     * Draws the texture into a temporary framebuffer of the texture's size and reads it back; the
     * renderer and framebuffer are torn down in finally after the return value is produced, and
     * the caller owns the returned bitmap.
     */
    public final Bitmap renderToBitmap(Texture2D originalTexture) {
        FrameBuffer framebuffer = FrameBuffer.create(originalTexture.getWidth(), originalTexture.getHeight());


        BaseRegionRenderer renderer = new BaseRegionRenderer();
        renderer.initialize();
        renderer.use();
        framebuffer.bind2();
        try {
            renderer.setViewport(0, 0, framebuffer.getWidth(), framebuffer.getHeight());
            renderer.setDepthTest(true, 0);
            renderer.drawTexture(renderer.getInputTextureId(), originalTexture);
            renderer.renderTo(framebuffer);

            return framebuffer.readBitmap();
        } finally {
            framebuffer.unbind();

            renderer.release();
            renderer.destroy();
            FrameBuffer.releaseTarget(framebuffer);
        }
    }

    /**
     * Release resources and textures used for depth rendering.
     */
    public void release() {
        // Each resource is nulled after freeing so a second call skips it; the texture delete at
        // the end runs without a check.
        if (mask != null) {
            mask.recycle();
            mask = null;
        }
        if (editor != null) {
            editor.release();
            editor = null;
        }

        if (depthFramebuffer != null) {
            FrameBuffer.releaseTarget(depthFramebuffer);
            depthFramebuffer = null;
        }

        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        textureId = -1;
    }

    /**
     * Groups every three floats into a Vector3 tagged with its vertex number, so index i in an
     * index array maps to list element i; trailing floats short of a full triple are dropped.
     */
    public final List<Vector3> toVertices(float[] positions) {
        List<Vector3> vertices = new ArrayList<>();
        for (int i = 0; i < positions.length / 3; i++) {
            Vector3 vector3 = new Vector3(positions[3 * i], positions[3 * i + 1], positions[3 * i + 2]);
            vector3.index = i;
            vertices.add(vector3);

        }
        return vertices;
    }

    /**
     * Inverse of toVertices: flattens x, y and z of each vector in list order.
     */
    public final float[] toFloatArray(List<Vector3> vector3s) {
        float[] array = new float[vector3s.size() * 3];
        for (int i = 0; i < vector3s.size(); i++) {
            array[i * 3] = vector3s.get(i).getX();
            array[i * 3 + 1] = vector3s.get(i).getY();
            array[i * 3 + 2] = vector3s.get(i).getZ();
        }
        return array;
    }

    /**
     * quadCount 225 gives 224 steps per axis, so the grid has 50,176 quads; each quad gets its own
     * four corners with nothing shared between neighbours, giving 200,704 vertices for the full
     * set.
     */
    public void buildMesh(Bitmap bitmap, boolean reverse) {
        long startTime = System.currentTimeMillis();
        int quadCount = 225;

        float width = this.width;
        float height = this.height;

        float halfWidth = width / 2f;
        float halfHeight = height / 2f;

        // Example: an 800×600 image gives minSize 700, so depthMin is -525 and depthRange 525;
        // these are the bounds passed to lerpFloat for every corner.
        float minSize = halfWidth + halfHeight;


        depthMin = -minSize * .75f;
        depthRange = Math.abs(depthMin);

        float minDepth = Float.MAX_VALUE;
        float maxDepth = Float.MIN_VALUE;
        float avgDepth = 0;
        // x is the outer loop, so quads are appended column by column.
        for (int x = 0; x < quadCount - 1; x++) {
            for (int y = 0; y < quadCount - 1; y++) {
                // Sampling divides by 225 rather than 224, so the far edges land at 224/225 of the
                // bitmap and never index past its last pixel; e.g. bitmap width 1000 and x = 223
                // give x1 = 995.
                float xNormalize0 = (x * 1.f) / ((quadCount - 1) + 1);
                float xNormalize1 = (x + 1) * 1.f / ((quadCount - 1) + 1);
                float yNormalize0 = (y * 1.f) / ((quadCount - 1) + 1);
                float yNormalize1 = (y + 1) * 1.f / ((quadCount - 1) + 1);

                // bitmap uv
                int x0 = (int) (bitmap.getWidth() * xNormalize0);
                int x1 = (int) (bitmap.getWidth() * xNormalize1);
                int y0 = (int) (bitmap.getHeight() * yNormalize0);
                int y1 = (int) (bitmap.getHeight() * yNormalize1);
                // Only the red channel is used, scaled to a 0..1 depth value.
                float d0 = Color.red(bitmap.getPixel(x0, y0)) / 255f;
                float d1 = Color.red(bitmap.getPixel(x1, y0)) / 255f;
                float d2 = Color.red(bitmap.getPixel(x0, y1)) / 255f;
                float d3 = Color.red(bitmap.getPixel(x1, y1)) / 255f;

                if (reverse) {
                    // invert depth values
                    d0 = 1 - d0;
                    d1 = 1 - d1;
                    d2 = 1 - d2;
                    d3 = 1 - d3;
                }

                // nudge near-zero depth values up by one step
                float smallThreshold = 1f / 255f;
                // Example: d0 = 0 becomes 1/255 and d0 = 1/255 becomes 2/255; values above the
                // threshold are untouched.
                if (d0 <= smallThreshold) {
                    d0 += smallThreshold;
                }

                if (d1 <= smallThreshold) {
                    d1 += smallThreshold;
                }

                if (d2 <= smallThreshold) {
                    d2 += smallThreshold;
                }

                if (d3 <= smallThreshold) {
                    d3 += smallThreshold;
                }

                // The mask is sampled with the same fractions as the bitmap, so the two may differ
                // in size.
                int masXPos0 = (int) (mask.getWidth() * xNormalize0);
                int masXPos1 = (int) (mask.getWidth() * xNormalize1);
                int masYPos0 = (int) (mask.getHeight() * yNormalize0);
                int masYPos1 = (int) (mask.getHeight() * yNormalize1);

                boolean isInterior0 = Color.alpha(mask.getPixel(masXPos0, masYPos0)) > 0;
                boolean isInterior1 = Color.alpha(mask.getPixel(masXPos1, masYPos0)) > 0;
                boolean isInterior2 = Color.alpha(mask.getPixel(masXPos0, masYPos1)) > 0;
                boolean isInterior3 = Color.alpha(mask.getPixel(masXPos1, masYPos1)) > 0;


                Quad quad = new Quad();
                quad.positions = new float[4 * 3];
                // Texture coordinates use 224 steps so the grid covers u and v from 0 to 1
                // exactly; v is flipped so the row y = 0 maps to v = 1.
                float u0 = (x * 1.f) / (quadCount - 1);
                float v0 = 1f - (y * 1.f) / (quadCount - 1);
                float u1 = ((x + 1) * 1.f) / (quadCount - 1);
                float v1 = 1f - (y + 1) * 1.f / ((quadCount - 1));

                // x spans -halfWidth to +halfWidth, and y turns v back into a centred height, so
                // row 0 sits at +halfHeight; with 800×600, u = 0 gives x = -400 and v = 1 gives y
                // = 300.
                float x0Pos = (2f * u0 - 1f) * halfWidth;
                float x1Pos = (2f * u1 - 1f) * halfWidth;
                float y0Pos = v0 * height - halfHeight;
                float y1Pos = v1 * height - halfHeight;

                // Corner order is (x0,y0), (x1,y0), (x0,y1), (x1,y1), matching the texture
                // coordinates below and the two triangles 0-1-2 and 1-2-3 built later.
                quad.positions[0] = x0Pos;
                quad.positions[1] = y0Pos;
                // z is MathUtils.lerpFloat between depthMin and depthRange weighted by the sampled
                // value; minDepth and maxDepth track the result only for the log line.
                quad.positions[2] = MathUtils.lerpFloat(depthMin, depthRange, d0);
                minDepth = Math.min(minDepth, quad.positions[2]);
                maxDepth = Math.max(maxDepth, quad.positions[2]);

                quad.positions[3] = x1Pos;
                quad.positions[4] = y0Pos;
                quad.positions[5] = MathUtils.lerpFloat(depthMin, depthRange, d1);
                minDepth = Math.min(minDepth, quad.positions[5]);
                maxDepth = Math.max(maxDepth, quad.positions[5]);

                quad.positions[6] = x0Pos;
                quad.positions[7] = y1Pos;
                quad.positions[8] = MathUtils.lerpFloat(depthMin, depthRange, d2);
                minDepth = Math.min(minDepth, quad.positions[8]);
                maxDepth = Math.max(maxDepth, quad.positions[8]);

                quad.positions[9] = x1Pos;
                quad.positions[10] = y1Pos;
                quad.positions[11] = MathUtils.lerpFloat(depthMin, depthRange, d3);
                minDepth = Math.min(minDepth, quad.positions[11]);
                maxDepth = Math.max(maxDepth, quad.positions[11]);

                quad.texCoords = new float[4 * 2];
                quad.texCoords[0] = u0;
                quad.texCoords[1] = v0;

                quad.texCoords[2] = u1;
                quad.texCoords[3] = v0;

                quad.texCoords[4] = u0;
                quad.texCoords[5] = v1;

                quad.texCoords[6] = u1;
                quad.texCoords[7] = v1;


                // quads with no visible mask pixel go to the interior list, the rest to the edge list
                if (!(isInterior0 || isInterior1 || isInterior2 || isInterior3)) {
                    interiorQuads.add(quad);
                } else {
                    edgeQuads.add(quad);
                }


                // Every quad also lands in allQuads, so each one is referenced from two lists.
                allQuads.add(quad);
                // Accumulates the raw sum of all corner depths; it is logged without dividing by a
                // count.
                avgDepth = avgDepth + quad.positions[2] + quad.positions[5] + quad.positions[8] + quad.positions[11];
            }
        }

        // computeBounds scans the mask only; it does not read the quads.
        computeBounds();


        Log.e("LayerDepthImage", "createMesh: " + minDepth + "  " + maxDepth + " avgZ: " + avgDepth);
        Log.e("LayerDepthImage", "createMesh: " + minX + " " + maxX);
        Log.e("LayerDepthImage", "createMesh: " + minY + " " + maxY);

        // Sorts ascending by the sum of the four z values, which orders quads by their average
        // depth.
        Collections.sort(interiorQuads, new Comparator<Quad>() {
            @Override
            public int compare(Quad quad1, Quad quad2) {
                float depth1 = quad1.positions[2] + quad1.positions[5] + quad1.positions[8] + quad1.positions[11];
                float depth2 = quad2.positions[2] + quad2.positions[5] + quad2.positions[8] + quad2.positions[11];

                return Float.compare(depth1, depth2);
            }


        });


        // Packs each quad as 12 position floats, 8 texture floats and 6 indices; the j < 8 test
        // reuses the position loop to copy the shorter texture array.
        this.positions = new float[interiorQuads.size() * 12];
        this.texCoords = new float[interiorQuads.size() * 8];
        this.indices = new int[interiorQuads.size() * 6];
        for (int i = 0; i < interiorQuads.size(); i++) {
            for (int j = 0; j < 12; j++) {
                positions[i * 12 + j] = interiorQuads.get(i).positions[j];
                if (j < 8) {
                    texCoords[i * 8 + j] = interiorQuads.get(i).texCoords[j];
                }
            }

            // Indices point at the quad's own four vertices from base i*4; e.g. quad 2 yields
            // 8,9,10 and 9,10,11.
            indices[i * 6] = i * 4;
            indices[i * 6 + 1] = i * 4 + 1;
            indices[i * 6 + 2] = i * 4 + 2;

            indices[i * 6 + 3] = i * 4 + 1;
            indices[i * 6 + 4] = i * 4 + 2;
            indices[i * 6 + 5] = i * 4 + 3;
        }

        // Per-vertex values come from summing, per vertex, the centroid of each triangle that
        // vertex belongs to; see mergeVertices.
        List<Vector3> vertices = toVertices(positions);
        List<Triangle> triangles = toTriangles(vertices, indices);
        List<Vector3> normalVertices = mergeVertices(triangles, vertices);
        normals = toFloatArray(normalVertices);
        // Its data now lives in the arrays above; edgeQuads and allQuads are still needed below.
        interiorQuads.clear();

        Log.e("LayerDepthImage", "fgIndexArray: ");
        // Same ordering key as for the interior set.
        Collections.sort(allQuads, (quad1, quad2) -> {
            float depth1 = quad1.positions[2] + quad1.positions[5] + quad1.positions[8] + quad1.positions[11];
            float depth2 = quad2.positions[2] + quad2.positions[5] + quad2.positions[8] + quad2.positions[11];

            return Float.compare(depth1, depth2);
        });

        this.fgPositions = new float[allQuads.size() * 12];
        this.fgTexCoords = new float[allQuads.size() * 8];
        this.fgIndices = new int[allQuads.size() * 6];
        for (int i = 0; i < allQuads.size(); i++) {
            for (int j = 0; j < 12; j++) {
                fgPositions[i * 12 + j] = allQuads.get(i).positions[j];
                if (j < 8) {
                    fgTexCoords[i * 8 + j] = allQuads.get(i).texCoords[j];
                }
            }

            fgIndices[i * 6] = i * 4;
            fgIndices[i * 6 + 1] = i * 4 + 1;
            fgIndices[i * 6 + 2] = i * 4 + 2;

            fgIndices[i * 6 + 3] = i * 4 + 1;
            fgIndices[i * 6 + 4] = i * 4 + 2;
            fgIndices[i * 6 + 5] = i * 4 + 3;
        }


        // Unsorted: edge quads keep the order in which the grid loop added them.
        this.bgPositions = new float[edgeQuads.size() * 12];
        this.bgTexCoords = new float[edgeQuads.size() * 8];
        this.bgIndices = new int[edgeQuads.size() * 6];
        for (int i = 0; i < edgeQuads.size(); i++) {
            for (int j = 0; j < 12; j++) {
                bgPositions[i * 12 + j] = edgeQuads.get(i).positions[j];
                if (j < 8) {
                    bgTexCoords[i * 8 + j] = edgeQuads.get(i).texCoords[j];
                }
            }

            bgIndices[i * 6] = i * 4;
            bgIndices[i * 6 + 1] = i * 4 + 1;
            bgIndices[i * 6 + 2] = i * 4 + 2;

            bgIndices[i * 6 + 3] = i * 4 + 1;
            bgIndices[i * 6 + 4] = i * 4 + 2;
            bgIndices[i * 6 + 5] = i * 4 + 3;
        }
    }

    /**
     * Accumulator for mergeVertices; it lives on the instance and is not cleared between calls.
     */
    public HashMap<Vector3, Vector3> vertexMap = new HashMap<>();

    /**
     * For each triangle, adds its centroid to the map entry of each of its three vertices, then
     * returns the entries in the order of vector3s; within one quad, corners 1 and 2 belong to
     * both triangles and corners 0 and 3 to one.
     */
    public final List<Vector3> mergeVertices(List<Triangle> normalTriangles,
                                             List<Vector3> vector3s) {
        List<Vector3> normalVertices = new ArrayList<>();
        for (int i = 0; i < normalTriangles.size(); i++) {
            Vector3 normalVec = normalTriangles.get(i).centroid();
            if (vertexMap.get(normalTriangles.get(i).vertexA) != null) {
                vertexMap.get(normalTriangles.get(i).vertexA).add(normalVec);
            } else {
                // Storing a fresh vector keeps the entry distinct from the centroid object, which
                // is also handed to the other two vertices of the same triangle.
                vertexMap.put(normalTriangles.get(i).vertexA, new Vector3(normalVec.getX(), normalVec.getY(), normalVec.getZ()));
            }
            if (vertexMap.get(normalTriangles.get(i).vertexB) != null) {
                vertexMap.get(normalTriangles.get(i).vertexB).add(normalVec);
            } else {
                vertexMap.put(normalTriangles.get(i).vertexB, new Vector3(normalVec.getX(), normalVec.getY(), normalVec.getZ()));
            }
            if (vertexMap.get(normalTriangles.get(i).vertexC) != null) {
                vertexMap.get(normalTriangles.get(i).vertexC).add(normalVec);
            } else {
                vertexMap.put(normalTriangles.get(i).vertexC, new Vector3(normalVec.getX(), normalVec.getY(), normalVec.getZ()));
            }
        }
        // If the list runs out of memory the error is printed and the entries gathered so far are
        // returned, so the result can be shorter than vector3s.
        try {
            for (Vector3 v : vector3s) {
                normalVertices.add(vertexMap.get(v));
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        return normalVertices;
    }

    /**
     * Three stages: DepthRenderer draws the texture into a temporary framebuffer, DepthEstimator
     * at scale 10 turns that color attachment into a texture, and BaseRegionRenderer copies it
     * into depthFramebuffer, which outlives the call.
     */
    public final void renderDepthMap(Texture2D originalTexture) {
        int outputWidth = originalTexture.getWidth();
        int outputHeight = originalTexture.getHeight();

        FrameBuffer inputFramebuffer = FrameBuffer.create(outputWidth, outputHeight);
        // Created outside the try, so it is kept even if a later stage throws; release frees it.
        depthFramebuffer = FrameBuffer.create(outputWidth, outputHeight);


        DepthRenderer depthRenderer = new DepthRenderer();
        DepthEstimator depthSolver = new DepthEstimator();
        try {
            try {
                // Unbinding in the inner finally means the estimator runs with the input
                // framebuffer no longer bound.
                inputFramebuffer.bind2();

                GLES20.glViewport(0, 0, outputWidth, outputHeight);


                depthRenderer.processTexture(originalTexture.id(), outputWidth, outputHeight);
            } finally {
                inputFramebuffer.unbind();
            }
            depthSolver.setScale(10);
            int depthTextureId = depthSolver.process(
                    inputFramebuffer.getColorAttachment().id(),
                    outputWidth,
                    outputHeight,
                    false
            );

            BaseRegionRenderer renderer = new BaseRegionRenderer();
            try {
                renderer.prepare();
                renderer.use();
                renderer.setViewport(0, 0, outputWidth, outputHeight);
                renderer.setDepthTest(true, 0);
                Texture2D depthTexture = TextureUtils.createTextureFromId(depthTextureId, outputWidth, outputHeight);
                renderer.drawTexture(renderer.getInputTextureId(), depthTexture);
                renderer.renderTo(depthFramebuffer);

                // release runs only when drawing succeeds; destroy runs either way.
                renderer.release();
            } finally {
                renderer.destroy();
            }
        } finally {
            depthSolver.release();
            depthRenderer.release();
            // Only the intermediate framebuffer is freed here; depthFramebuffer is kept.
            FrameBuffer.releaseTarget(inputFramebuffer);
        }

    }

    /**
     * Every three consecutive indices form one triangle that references the vertex objects from
     * the list, which is what lets mergeVertices key its map by vertex.
     */
    public final List<Triangle> toTriangles(List<Vector3> vertices, int[] indices) {
        List<Triangle> triangles = new ArrayList<>();
        for (int i = 0; i < indices.length / 3; i++) {
            Triangle triangle = new Triangle();
            triangle.vertexA = vertices.get(indices[i * 3]);
            triangle.vertexB = vertices.get(indices[i * 3 + 1]);
            triangle.vertexC = vertices.get(indices[i * 3 + 2]);
            triangles.add(triangle);
        }
        return triangles;
    }

    /**
     * Builds the mask through a 512×512 two-pass chain: SceneRenderer draws the texture with
     * radius 3, MaskRenderer draws the first target's color attachment, and the estimator at scale
     * 2 processes the second target's attachment at width×height before GlUtil.readPixels copies
     * it into the bitmap.
     */
    public final void createMask(Texture2D texture) {
        SceneRenderer sourceFactory = new SceneRenderer();
        MaskRenderer copyProgram = new MaskRenderer();
        RenderTarget renderFramebuffer = new RenderTarget();
        RenderTarget faceMaskFramebuffer = new RenderTarget();
        // Kept in the field, so repeated calls reuse one estimator until release.
        if (editor == null) {
            editor = new DepthEstimator();
        }
        editor.setScale(1.0f);
        int rendererWidth = 512;
        int rendererHeight = 512;

        renderFramebuffer.create(rendererWidth, rendererHeight);
        GLES20.glViewport(0, 0, rendererWidth, rendererHeight);
        GLES20.glClearColor(0, 0, 0, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        sourceFactory.setRadius(3);
        sourceFactory.setSize(rendererWidth, rendererHeight);
        sourceFactory.draw(new int[]{texture.id()});

        renderFramebuffer.bind();
        int renderTexture = renderFramebuffer.getColorAttachment();


        faceMaskFramebuffer.create(rendererWidth, rendererHeight);
        GLES20.glViewport(0, 0, rendererWidth, rendererHeight);
        GLES20.glClearColor(0, 0, 0, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        copyProgram.setRadius(3);
        copyProgram.setSize(rendererWidth, rendererHeight);
        copyProgram.draw(new int[]{renderTexture});

        faceMaskFramebuffer.bind();
        int maskTexture = faceMaskFramebuffer.getColorAttachment();
        editor.setScale(2);
        int processedTextureId = editor.process(maskTexture, width, height, true);
        mask = GlUtil.readPixels(processedTextureId, 0, 0, width, height);

        renderFramebuffer.unbind();
        faceMaskFramebuffer.unbind();

        sourceFactory.destroy();
        copyProgram.destroy();
    }

    /**
     * Compute the bounds of the area of the mask whose alpha is above 128.
     */
    public final void computeBounds() {
        // Four independent scans with threshold alpha > 128, stricter than the alpha > 0 test
        // buildMesh uses; results are mask pixel coordinates, not mesh units.
        int w = mask.getWidth();
        int h = mask.getHeight();
        boolean leftFound = false;
        // Column by column from the left: minX becomes the first column holding a qualifying
        // pixel.
        for (int x = 0; !leftFound && x < w; x++) {
            for (int y = 0; !leftFound && y < h; y++) {
                int pixel = mask.getPixel(x, y);
                int alpha = Color.alpha(pixel);
                if (alpha > 128) {
                    minX = x;
                    leftFound = true;
                }
            }
        }

        boolean rightFound = false;
        // Same scan from the right for maxX.
        for (int x = w - 1; !rightFound && x >= 0; x--) {
            for (int y = 0; !rightFound && y < h; y++) {
                int pixel = mask.getPixel(x, y);
                int alpha = Color.alpha(pixel);
                if (alpha > 128) {
                    maxX = x;
                    rightFound = true;
                }
            }
        }

        boolean bottomFound = false;
        // Row by row from index 0, so minY is the smallest row index containing a qualifying
        // pixel.
        for (int y = 0; !bottomFound && y < h; y++) {
            for (int x = 0; !bottomFound && x < w; x++) {
                int pixel = mask.getPixel(x, y);
                int alpha = Color.alpha(pixel);
                if (alpha > 128) {
                    minY = y;
                    bottomFound = true;
                }
            }
        }

        boolean topFound = false;
        // The outer loop has no found check and keeps walking rows after a hit, but the inner
        // guard skips them, so maxY is the largest qualifying row; e.g. with only pixel (1,2)
        // above 128, minX = maxX = 1 and minY = maxY = 2.
        for (int y = h - 1; y >= 0; y--) {
            for (int x = 0; !topFound && x < w; x++) {
                int pixel = mask.getPixel(x, y);
                int alpha = Color.alpha(pixel);
                if (alpha > 128) {
                    maxY = y;
                    topFound = true;
                }
            }
        }


    }

    /** The mesh spans the image height, centred on the origin (see buildMesh). */
    public float getModelHeight() {
        return height;
    }

    /**
     * Each buffer getter builds its buffer from the array on the first call and caches it; later
     * calls return the cached buffer, so replacing the array afterwards does not change what is
     * returned.
     */
    public IntBuffer getIndexBuffer() {
        if (indexBuffer == null) {
            indexBuffer = GlUtil.createIntBuffer(indices);
        }

        return indexBuffer;
    }

    /**
     * Six indices per quad, twice the triangle count.
     */
    public int getIndexCount() {
        return indices.length;
    }

    /**
     * Bounds are mask pixel coordinates from computeBounds.
     */
    public float getMaxX() {
        return maxX;
    }

    public float getMaxY() {
        return maxY;
    }

    public float getMinX() {
        return minX;
    }

    public float getMinY() {
        return minY;
    }

    /**
     * Normals line up with the unprefixed position array, one triple per vertex.
     */
    public FloatBuffer getNormalBuffer() {
        if (normalBuffer == null) {
            normalBuffer = GlUtil.createFloatBuffer(normals);
        }
        return normalBuffer;
    }

    public FloatBuffer getTexCoordBuffer() {
        if (texCoordBuffer == null) {
            texCoordBuffer = GlUtil.createFloatBuffer(texCoords);
        }
        return texCoordBuffer;
    }

    public FloatBuffer getPositionBuffer() {
        if (positionBuffer == null) {
            positionBuffer = GlUtil.createFloatBuffer(positions);
        }
        return positionBuffer;
    }

    public IntBuffer getFgIndexBuffer() {
        if (fgIndexBuffer == null) {
            fgIndexBuffer = GlUtil.createIntBuffer(fgIndices);
        }
        return fgIndexBuffer;
    }

    /**
     * Covers every quad of the grid.
     */
    public int getFgIndexCount() {
        return fgIndices.length;
    }

    public FloatBuffer getFgTexCoordBuffer() {
        if (fgTexCoordBuffer == null) {
            fgTexCoordBuffer = GlUtil.createFloatBuffer(fgTexCoords);
        }
        return fgTexCoordBuffer;
    }

    public FloatBuffer getFgPositionBuffer() {
        if (fgPositionBuffer == null) {
            fgPositionBuffer = GlUtil.createFloatBuffer(fgPositions);
        }
        return fgPositionBuffer;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Works only while depthFramebuffer is set, that is before release.
     */
    public int getDepthTextureId() {
        return depthFramebuffer.getColorAttachment().id();
    }

    public IntBuffer getBgIndexBuffer() {
        if (bgIndexBuffer == null) {
            bgIndexBuffer = GlUtil.createIntBuffer(bgIndices);
        }
        return bgIndexBuffer;
    }

    /**
     * Counts only quads with a non-transparent mask sample.
     */
    public int getBgIndexCount() {
        return bgIndices.length;
    }

    public FloatBuffer getBgTexCoordBuffer() {
        if (bgTexCoordBuffer == null) {
            bgTexCoordBuffer = GlUtil.createFloatBuffer(bgTexCoords);
        }
        return bgTexCoordBuffer;
    }

    public FloatBuffer getBgPositionBuffer() {
        if (bgPositionBuffer == null) {
            bgPositionBuffer = GlUtil.createFloatBuffer(bgPositions);
        }
        return bgPositionBuffer;
    }
}
