package app.face;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the face mesh that LandmarkWarper and FaceWarp move: pixel coordinates (x, y per point,
 * y from the top) and a Delaunay triangle list over them.
 * Base mesh, 199 points: 0-105 the landmarks; 106-108 and 109-111 cheek points beside the left
 * (84) and right (90) mouth corners, moved with them by the mouth-corner warp; 112-157 an outer
 * ring around the head; 158-194 the head-top arc from above point 0 (158) over the forehead
 * (162-190, 176 at the top) down to above point 32 (194); 195-198 the frame corners.
 * extendMesh appends the two 32-point lip loops of OutlineBuilder.expandOutline (its points
 * 176-207, outer lip from corner 84 over 87 and back under 93, and 208-239, inner lip) as
 * 199-262, which FaceWarp reads: 207 and 239 the upper lip's outer and inner middle, 223 and 255
 * the lower lip's.
 */
public class FaceMeshBuilder {

    public static final int BASE_POINTS = 199;
    /** The first outline point of the lip loops and their point count. */
    private static final int LIPS_FROM = 176;
    private static final int LIPS_COUNT = 64;

    /** coords: x, y per point in pixels; triangles: three indices each, indexCount of them used. */
    public static class MeshData {
        public float[] coords;
        public short[] triangles;
        public int indexCount;
    }

    public static MeshData buildFaceMesh(FaceInfo face) {
        float[] c = new float[BASE_POINTS * 2];
        System.arraycopy(face.points, 0, c, 0, 212);
        PointF p0 = point(face.points, 0);
        PointF p32 = point(face.points, 32);
        PointF chin = point(face.points, 16);
        PointF mid = new PointF((p0.x + p32.x) / 2f, (p0.y + p32.y) / 2f);
        // up: from the chin towards the nasion (43), as a unit vector.
        PointF nasion = point(face.points, 43);
        float ul = Math.max((float) Math.hypot(nasion.x - chin.x, nasion.y - chin.y), 1e-6f);
        PointF up = new PointF((nasion.x - chin.x) / ul, (nasion.y - chin.y) / ul);

        // Cheek points: a third of the way from each mouth corner to contour points 6, 7, 8
        // (left) and 26, 25, 24 (right).
        int[][] cheeks = {{84, 6, 106}, {84, 7, 107}, {84, 8, 108}, {90, 26, 109}, {90, 25, 110}, {90, 24, 111}};
        for (int[] ch : cheeks) {
            PointF a = point(face.points, ch[0]);
            PointF b = point(face.points, ch[1]);
            set(c, ch[2], a.x + (b.x - a.x) / 3f, a.y + (b.y - a.y) / 3f);
        }

        // Head-top arc: half an ellipse over the line 0-32, as high as 0.7 of the mid-to-chin
        // distance, 37 points strictly between 0 and 32 with 176 at the top.
        float h = 0.7f * (float) Math.hypot(chin.x - mid.x, chin.y - mid.y);
        for (int k = 1; k <= 37; k++) {
            double t = Math.PI * (1 - k / 38.0);
            float x = mid.x + (float) Math.cos(t) * (p32.x - mid.x) + (float) Math.sin(t) * h * up.x;
            float y = mid.y + (float) Math.cos(t) * (p32.y - mid.y) + (float) Math.sin(t) * h * up.y;
            set(c, 157 + k, x, y);
        }

        // Outer ring: 46 points spread along the closed head outline (contour 0-32, then the arc
        // back from 194 to 158), pushed out from its centre by a quarter.
        int[] loop = new int[70];
        for (int i = 0; i <= 32; i++) loop[i] = i;
        for (int i = 0; i < 37; i++) loop[33 + i] = 194 - i;
        float cx = 0, cy = 0;
        for (int idx : loop) {
            cx += c[idx * 2] / loop.length;
            cy += c[idx * 2 + 1] / loop.length;
        }
        for (int k = 0; k < 46; k++) {
            float f = k * loop.length / 46f;
            int i0 = (int) f;
            int i1 = (i0 + 1) % loop.length;
            float t = f - i0;
            float x = c[loop[i0] * 2] + (c[loop[i1] * 2] - c[loop[i0] * 2]) * t;
            float y = c[loop[i0] * 2 + 1] + (c[loop[i1] * 2 + 1] - c[loop[i0] * 2 + 1]) * t;
            set(c, 112 + k, cx + (x - cx) * 1.25f, cy + (y - cy) * 1.25f);
        }

        set(c, 195, 0, 0);
        set(c, 196, face.width, 0);
        set(c, 197, face.width, face.height);
        set(c, 198, 0, face.height);

        MeshData mesh = new MeshData();
        mesh.coords = c;
        mesh.triangles = triangulate(c);
        mesh.indexCount = mesh.triangles.length;
        return mesh;
    }

    /** The base mesh with the outline's lip loops appended as points 199-262, triangulated anew. */
    public static MeshData extendMesh(MeshData mesh, float[] outline) {
        float[] c = new float[(BASE_POINTS + LIPS_COUNT) * 2];
        System.arraycopy(mesh.coords, 0, c, 0, BASE_POINTS * 2);
        System.arraycopy(outline, LIPS_FROM * 2, c, BASE_POINTS * 2, LIPS_COUNT * 2);
        MeshData out = new MeshData();
        out.coords = c;
        out.triangles = triangulate(c);
        out.indexCount = out.triangles.length;
        return out;
    }

    private static PointF point(float[] points, int index) {
        return new PointF(points[index * 2], points[index * 2 + 1]);
    }

    private static void set(float[] coords, int index, float x, float y) {
        coords[index * 2] = x;
        coords[index * 2 + 1] = y;
    }

    /**
     * Delaunay triangles (Bowyer-Watson) over the points, three indices each. A point on top of an
     * earlier one (within 0.01 px) takes that vertex's place in the triangles, so the later index,
     * the one a warper moves, is the one drawn.
     */
    static short[] triangulate(float[] coords) {
        int n = coords.length / 2;
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            minX = Math.min(minX, coords[i * 2]);
            maxX = Math.max(maxX, coords[i * 2]);
            minY = Math.min(minY, coords[i * 2 + 1]);
            maxY = Math.max(maxY, coords[i * 2 + 1]);
        }
        double size = Math.max(maxX - minX, maxY - minY) + 1;
        double mx = (minX + maxX) / 2.0, my = (minY + maxY) / 2.0;
        // Vertices n, n+1, n+2 form a triangle around all points; triangles using them are dropped.
        double[] xs = new double[n + 3];
        double[] ys = new double[n + 3];
        for (int i = 0; i < n; i++) {
            xs[i] = coords[i * 2];
            ys[i] = coords[i * 2 + 1];
        }
        xs[n] = mx - 2000 * size;
        ys[n] = my - size;
        xs[n + 1] = mx;
        ys[n + 1] = my + 2000 * size;
        xs[n + 2] = mx + 2000 * size;
        ys[n + 2] = my - size;
        int[] owner = new int[n + 3];
        for (int i = 0; i < n + 3; i++) owner[i] = i;

        List<int[]> tris = new ArrayList<>();
        tris.add(new int[]{n, n + 1, n + 2});
        for (int p = 0; p < n; p++) {
            int same = -1;
            for (int q = 0; q < p; q++) {
                if (owner[q] >= q && Math.abs(xs[q] - xs[p]) < 0.01 && Math.abs(ys[q] - ys[p]) < 0.01) {
                    same = q;
                    break;
                }
            }
            if (same >= 0) {
                owner[same] = p;
                owner[p] = same;
                continue;
            }
            List<int[]> edges = new ArrayList<>();
            for (int t = tris.size() - 1; t >= 0; t--) {
                int[] tri = tris.get(t);
                if (inCircumcircle(xs, ys, tri, xs[p], ys[p])) {
                    tris.remove(t);
                    addEdge(edges, tri[0], tri[1]);
                    addEdge(edges, tri[1], tri[2]);
                    addEdge(edges, tri[2], tri[0]);
                }
            }
            for (int[] e : edges) {
                tris.add(new int[]{e[0], e[1], p});
            }
        }

        List<int[]> kept = new ArrayList<>();
        for (int[] tri : tris) {
            if (tri[0] < n && tri[1] < n && tri[2] < n) kept.add(tri);
        }
        short[] out = new short[kept.size() * 3];
        int k = 0;
        for (int[] tri : kept) {
            for (int v : tri) {
                // A vertex whose point came again later is drawn as that later index.
                out[k++] = (short) (owner[v] > v ? owner[v] : v);
            }
        }
        return out;
    }

    /** Keeps the edges that only one removed triangle has: the hole's boundary. */
    private static void addEdge(List<int[]> edges, int a, int b) {
        for (int i = 0; i < edges.size(); i++) {
            int[] e = edges.get(i);
            if ((e[0] == b && e[1] == a) || (e[0] == a && e[1] == b)) {
                edges.remove(i);
                return;
            }
        }
        edges.add(new int[]{a, b});
    }

    private static boolean inCircumcircle(double[] xs, double[] ys, int[] tri, double px, double py) {
        double ax = xs[tri[0]] - px, ay = ys[tri[0]] - py;
        double bx = xs[tri[1]] - px, by = ys[tri[1]] - py;
        double cx = xs[tri[2]] - px, cy = ys[tri[2]] - py;
        double det = (ax * ax + ay * ay) * (bx * cy - cx * by)
                - (bx * bx + by * by) * (ax * cy - cx * ay)
                + (cx * cx + cy * cy) * (ax * by - bx * ay);
        // The sign of det depends on the triangle's winding.
        double orient = (xs[tri[1]] - xs[tri[0]]) * (ys[tri[2]] - ys[tri[0]])
                - (ys[tri[1]] - ys[tri[0]]) * (xs[tri[2]] - xs[tri[0]]);
        return orient > 0 ? det > 0 : det < 0;
    }
}
