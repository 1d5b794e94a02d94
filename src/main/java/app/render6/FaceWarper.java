/*
 * Keeps a 126×126 control grid over the unit square, moves grid points toward a target to warp an
 * image, and flattens the grid into triangle lists for drawing. The grids, vertex arrays and
 * triangle limit are static, so every instance reads and writes the same warp state. Only the
 * weight map, aspect ratios and scratch point belong to an instance. The static initializer
 * allocates the arrays and calls initGrid, which fills the undistorted grid, copies it into
 * warpedGrid and builds both vertex lists. applyWarp moves points with a quadratic falloff and
 * then rebuilds normalizedVertices.
 */
package app.render6;

import android.graphics.PointF;

/**
 *  美型算法, 变形
 */
public class FaceWarper {
    // 变形网格和法线网格（用于美型变形的网格数据）
    //126*126*2
    public static float[][][] uniformGrid;
    /**
     * warpedGrid holds point positions in 0..1 space after warps; normalizedGrid holds the same
     * points mapped to -1..1.
     */
    public static float[][][] warpedGrid;
    public static float[][][] normalizedGrid;

    // 三角形数量上限（125 * 125 * 2，即 31250）
    public static int triangleLimit;

    // 数据缓冲区
    public static float[] normalizedVertices;
    /**
     * Each array holds 187500 floats. warpedVertices is filled from warpedGrid in 0..1 units only
     * by initGrid. normalizedVertices is rebuilt in -1..1 units after every applyWarp.
     */
    public static float[] warpedVertices;

    // 权重数据
    public float[][] weightMap; // 权重地图
    public float unitScale; // 单位缩放因子

    // 缩放和临时点对象
    public float aspectRatioY, aspectRatioX; // 高宽比（Y轴和X轴）
    /**
     * Reused for every grid point in applyWarp instead of allocating a new point each time.
     */
    public PointF tempPoint; // 用于临时变量的点对象

    static {
        // All three grids must exist before initGrid runs, because initGrid writes warpedGrid
        // without a null check.
        uniformGrid = new float[126][126][2];
        warpedGrid = new float[126][126][2];
        normalizedGrid = new float[126][126][2];

        // 125 * 125 个网格，每格两个三角形，每个三角形三个顶点，每个顶点两个坐标
        int floatStore = (126 - 1) * (126 - 1) * 2 * 3 * 2;
        // 125 × 125 cells × 2 triangles × 3 vertices × 2 coordinates = 187500 floats.
        normalizedVertices = new float[floatStore];
        warpedVertices = new float[floatStore];

        // Runs only after the arrays above are allocated.
        initGrid();
    }

    public FaceWarper() {
        // Each instance allocates about one million floats here; setViewSize zeroes them.
        this.weightMap = new float[1001][1001];
        this.unitScale = 1f;
        this.aspectRatioY = aspectRatioX = 1f;
        this.tempPoint = new PointF();
    }

    //计算并更新每个网格点在归一化坐标系中的位置
    public static void buildNormalizedVertices() {
        // Each coordinate maps v to 2v − 1; for example, 0.5 becomes 0 and 1.0 becomes 1.
        for (int k = 0; k < 126; k++) {
            for (int r = 0; r < 126; r++) {
                // scale x, y 坐标范围 从 0-1 到  -1 到 1
                normalizedGrid[k][r][0] = warpedGrid[k][r][0] * 2.0F - 1f;
                normalizedGrid[k][r][1] = warpedGrid[k][r][1] * 2.0F - 1f;
            }
        }

        //offsets 存储了每个三角形三个顶点的网格偏移量（6 个值）
        int[][] offsets = new int[][]{
                {0, 0, 1, 0, 0, 1},
                {1, 0, 0, 1, 1, 1}
        };
        //将计算得到的顶点坐标存储到 normalizedVertices 中
        int index = 0;
        // For cell (k, r), triangle 0 uses corners (k,r), (k+1,r), (k,r+1), and triangle 1 uses
        // (k+1,r), (k,r+1), (k+1,r+1). The two triangles share the diagonal edge, and each writes
        // 6 floats.
        for (int k = 0; k < 125; k++) {
            for (int r = 0; r < 125; r++) {
                for (int tri = 0; tri < 2; tri++)
                {
                    normalizedVertices[index] = normalizedGrid[(k + offsets[tri][0])][(r + offsets[tri][1])][0];
                    normalizedVertices[(index + 1)] = normalizedGrid[(k + offsets[tri][0])][(r + offsets[tri][1])][1];
                    normalizedVertices[(index + 2)] = normalizedGrid[(k + offsets[tri][2])][(r + offsets[tri][3])][0];
                    normalizedVertices[(index + 3)] = normalizedGrid[(k + offsets[tri][2])][(r + offsets[tri][3])][1];
                    normalizedVertices[(index + 4)] = normalizedGrid[(k + offsets[tri][4])][(r + offsets[tri][5])][0];
                    normalizedVertices[(index + 5)] = normalizedGrid[(k + offsets[tri][4])][(r + offsets[tri][5])][1];

                    //更新next
                    index += 6;
                    // With triangleLimit at 31250, the limit times 6 is 187500, the array length,
                    // so the break fires only after the last triangle. A smaller limit stops early
                    // and leaves later entries unchanged. triangleLimit must already be set by
                    // initGrid.
                    if (index >= triangleLimit * 6) {
                        break;
                    }
                }
                if (index >= triangleLimit * 6) {
                    break;
                }
            }
            if (index >= triangleLimit * 6) {
                return;
            }
        }
    }

    //从给定的 grid（未变形网格）计算法线网格的顶点数据
    public static float[] buildVertices(float[][][] grid) {
        // The method works on a fresh grid, so the argument is left unmodified, and it returns a
        // new 187500-float array.
        float[][][] tempGrid = new float[126][126][2];
        float[] vertices = new float[187500];

        for (int i = 0; i < 126; i++) {
            for (int j = 0; j < 126; j++) {
                tempGrid[i][j][0] = grid[i][j][0] * 2.0F - 1.0F;
                tempGrid[i][j][1] = grid[i][j][1] * 2.0F - 1.0F;
            }
        }

        int[][] offsets = new int[][]{
                {0, 0, 1, 0, 0, 1},
                {1, 0, 0, 1, 1, 1}
        };
        int index = 0;
        // The labeled break leaves all three loops at once.
        label0: for (int i = 0; i < 125; i++) {
            for (int j = 0; j < 125; j++) {
                for (int k = 0; k < 2; k++) {

                    // 填充顶点
                    vertices[index] = tempGrid[(i + offsets[k][0])][(j + offsets[k][1])][0];
                    vertices[(index + 1)] = tempGrid[(i + offsets[k][0])][(j + offsets[k][1])][1];
                    vertices[(index + 2)] = tempGrid[(i + offsets[k][2])][(j + offsets[k][3])][0];
                    vertices[(index + 3)] = tempGrid[(i + offsets[k][2])][(j + offsets[k][3])][1];
                    vertices[(index + 4)] = tempGrid[(i + offsets[k][4])][(j + offsets[k][5])][0];
                    vertices[(index + 5)] = tempGrid[(i + offsets[k][4])][(j + offsets[k][5])][1];


                    index += 6;
                    // If the limit stops the loop early, entries past it keep their initial 0.
                    if (index >= triangleLimit * 6) {
                        break label0;
                    }
                }
            }
        }

        return vertices;
    }

    //判断点是否被阻挡，当前总是返回 false
    public static boolean isBlocked(float x, float y) {
        return false;
    }

    //拷贝 二维数组的每一个元素
    public static float[][][] copyGrid(float[][][] grid) {
        // A null grid returns null.
        if (grid == null) {
            return null;
        }

        // Makes a deep copy with new leaf arrays, so warping one grid does not change the other.
        // The input must be at least 126×126 with 2-float leaves, or an index exception is thrown.
        float[][][] newGrid = new float[126][126][2];
        for (int gridIndex1 = 0; gridIndex1 < 126; gridIndex1++) {
            for (int gridIndex2 = 0; gridIndex2 < 126; gridIndex2++) {
                System.arraycopy(
                        grid[gridIndex1][gridIndex2],
                        0,
                        newGrid[gridIndex1][gridIndex2],
                        0,
                        2);
            }
        }

        return newGrid;
    }

    // 初始化Grid
    public static void initGrid() {
        // 分配网格缓冲
        if (uniformGrid == null) {
            // Only uniformGrid and warpedVertices are allocated on demand here.
            uniformGrid = new float[126][126][2];
        }
        //分配顶点缓冲
        if (warpedVertices == null) {
            warpedVertices = new float[187500];
        }

        // 125 × 125 cells × 2 = 31250 triangles.
        triangleLimit = (125 * 125 * 2);
        for (int gridIndex1 = 0; gridIndex1 < 126; gridIndex1++)
        {
            for (int gridIndex2 = 0; gridIndex2 < 126; gridIndex2++)
            {
                // The step of 0.008 puts index 125 at exactly 1.0, so the grid spans 0..1 on both
                // axes; for example, index 63 sits at 0.504.
                uniformGrid[gridIndex1][gridIndex2][0] = (gridIndex1 * 0.008F);
                uniformGrid[gridIndex1][gridIndex2][1] = (gridIndex2 *0.008F);
                // This resets warpedGrid to the undistorted grid, so calling initGrid discards all
                // earlier warps.
                warpedGrid[gridIndex1][gridIndex2][0] = uniformGrid[gridIndex1][gridIndex2][0];
                warpedGrid[gridIndex1][gridIndex2][1] = uniformGrid[gridIndex1][gridIndex2][1];
            }
        }

        int[][] map = new int[][]{
                {0, 0, 1, 0, 0, 1},
                {1, 0, 0, 1, 1, 1}
        };

        int index = 0;
        label0: for (int k = 0; k < 125; k++) {
            for (int r = 0; r < 125; r++) {
                for (int tri = 0; tri < 2; tri++)
                {
                    warpedVertices[index] = warpedGrid[(k + map[tri][0])][(r + map[tri][1])][0];
                    warpedVertices[(index + 1)] = warpedGrid[(k + map[tri][0])][(r + map[tri][1])][1];
                    warpedVertices[(index + 2)] = warpedGrid[(k + map[tri][2])][(r + map[tri][3])][0];
                    warpedVertices[(index + 3)] = warpedGrid[(k + map[tri][2])][(r + map[tri][3])][1];
                    warpedVertices[(index + 4)] = warpedGrid[(k + map[tri][4])][(r + map[tri][5])][0];
                    warpedVertices[(index + 5)] = warpedGrid[(k + map[tri][4])][(r + map[tri][5])][1];

                    index += 6;
                    if (index >= triangleLimit * 6) {
                        break label0;
                    }
                }
            }
        }

        // Rebuilds the -1..1 triangle list from the reset grid.
        buildNormalizedVertices();
    }

    // 计算加权距离
    public final float weightedDistance(PointF pointF1, PointF pointF2) {
        // Returns a squared distance with no square root. The difference along the longer screen
        // axis is scaled: for a 720×1280 view, aspectRatioY is about 1.778, so dy² is weighted by
        // about 3.16. A square view takes the else branch with a factor of 1.
        if (this.aspectRatioY > 1.0F) { // 竖屏，y 方向加权
            return (pointF1.x - pointF2.x) * (pointF1.x - pointF2.x) +
                    (pointF1.y - pointF2.y) * (pointF1.y - pointF2.y) * this.aspectRatioY * this.aspectRatioY;
        }
        // 横屏，x 方向加权
        return  (pointF1.x - pointF2.x) * (pointF1.x - pointF2.x) * this.aspectRatioX * this.aspectRatioX +
                (pointF1.y - pointF2.y) * (pointF1.y - pointF2.y);
    }

    public float[][][] getWarpedGrid() {
        // Returns the shared static array itself, so writes through it change the warp state for
        // every instance.
        return warpedGrid;
    }

    public void setViewSize(int width, int height) {
        // The int arguments are promoted to float before dividing.
        this.aspectRatioY = ((float) height / width); // 纵横比
        this.aspectRatioX = ((float) width / height);

        // 初始化地图, 权重
        for (int k = 0; k < 1001; k++) {
            // Zeroes all 1001×1001 entries whenever the view size changes.
            for (int r = 0; r < 1001; r++) {
                this.weightMap[k][r] = 0.0F;
            }
        }
    }

    public void applyWarp(PointF target, float strength, float radius) {
        // 将半径内的网格点朝目标点方向移动
        for (int k = 1; k < 125; k++) {
            // k and r run from 1 to 124, so the border rows and columns (0 and 125) never move and
            // the image edges stay fixed.
            for (int r = 1; r < 125; r++) {
                this.tempPoint.set(warpedGrid[k][r][0], warpedGrid[k][r][1]);

                // dist is the squared weighted distance and is compared directly with radius, so
                // radius is in the same squared units.
                float dist = weightedDistance(this.tempPoint, target);
                if (dist >= radius) { // 只处理受影响的点
                    continue;
                }

                float blurX = warpedGrid[k][r][0];
                float blurY = warpedGrid[k][r][1];

                if (!isBlocked(blurX, blurY)) {
                    // This equals 0.4 × (1 − dist/radius)²: 0.4 at dist 0, 0.1 at half the radius,
                    // and 0 at the radius.
                    float falloff = 0.4F / (radius * radius) * dist * dist - 0.8F / radius * dist + 0.4F;


                    // A point moves (1 − strength) × falloff of the way toward the target. For
                    // example, x = 0.5, target 0.6, strength 0.5 and dist 0 give 0.5 + 0.1 × 0.5 ×
                    // 0.4 = 0.52. A strength of 1 leaves points in place.
                    float newX = blurX + (target.x - blurX) * (1.0F - strength) * falloff;
                    float newY = blurY + (target.y - blurY) * (1.0F - strength) * falloff;

                    if (!isBlocked(newX, newY)) {
                        // 更新当前点位置
                        warpedGrid[k][r][0] = newX;
                        warpedGrid[k][r][1] = newY;
                    }
                }
            }
        }

        // Only normalizedVertices is rebuilt; warpedVertices keeps its values from initGrid.
        buildNormalizedVertices();
    }

    public void setWarpedGrid(float[][][] grid) {
        // Replaces the shared static reference with no copy and no vertex rebuild, so every
        // instance sees the new grid. Pass a copyGrid result to keep the caller's array separate.
        warpedGrid = grid;
    }
}
