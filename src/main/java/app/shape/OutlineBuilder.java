/*
 * Fills a fixed 280-point outline, stored as interleaved x,y floats, in one of two ways.
 * reorderPoints keeps points 0 to 105 and fills the rest from a fixed index table and two repeated
 * points. expandOutline keeps points 0 to 105 and generates points 106 to 279 in sequence through
 * a sink with a running write index, sampling cubic segments through neighbouring points, so its
 * calls must keep their order. Both write into the caller's array, which must hold at least 560
 * floats.
 */
package app.shape;

import app.bezier.GeometryUtils;
import android.graphics.PointF;

import app.bezier.CubicBezier;

public class OutlineBuilder {
    /**
     * Entry k names the input point copied to output point 106 + k; values reach 239, so the input
     * needs at least 240 points.
     */
    public static int[] pointOrderA = new int[]{150, 151, 152, 153, 154, 155, 156, 162, 161, 160, 159, 158, 157, 169, 168, 167, 166, 165, 164, 163, 170, 171, 172, 173, 174, 175, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 116, 115, 114, 113, 112, 111, 110, 109, 108, 107, 106, 138, 149, 148, 147, 146, 145, 144, 143, 142, 141, 140, 139, 128, 129, 130, 131, 132, 133, 134, 135, 136, 137, 176, 177, 178, 179, 180, 181, 182, 183, 184, 185, 186, 187, 188, 189, 190, 191, 192, 239, 238, 237, 236, 235, 234, 233, 232, 231, 230, 229, 228, 227, 226, 225, 193, 194, 195, 196, 197, 198, 199, 200, 201, 202, 203, 204, 205, 206, 207, 208, 209, 224, 223, 222, 221, 220, 219, 218, 217, 216, 215, 214, 213, 212, 211, 210};
    /**
     * 560 floats is room for 280 x,y pairs, the size both methods fill.
     */
    public static float[] scratch = new float[560];
    public static int[] pointOrderB = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 42, 43, 44, 45, 46, 51, 52, 53, 54, 58, 59, 60, 61, 62, 66, 67, 69, 70, 71, 73, 74, 75, 77, 78, 79, 81, 41, 40, 39, 38, 50, 49, 48, 47, 68, 72, 102, 76, 80, 103, 55, 65, 56, 64, 57, 63, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103};
    public static int[] cache = null;
    public static final int[] pointOrderC = new int[]{0, 3, 6, 9, 12, 14, 16, 18, 20, 23, 26, 29, 32, 52, 53, 72, 54, 55, 56, 73, 57, 104, 33, 34, 35, 36, 67, 66, 65, 64, 58, 59, 75, 60, 61, 62, 76, 63, 105, 68, 39, 40, 41, 42, 71, 70, 69, 78, 78, 80, 82, 48, 50, 83, 81, 79, 79, 46, 84, 85, 87, 89, 90, 91, 93, 95, 97, 98, 99, 101, 102, 103};

    public static void reorderPoints(float[] inPoints, float[] outPoints) {
        // 212 floats are points 0 to 105, copied unchanged.
        System.arraycopy(inPoints, 0, outPoints, 0, 212);
        for (int off = 0; off < 134; off++) {
            int src = pointOrderA[off];
            int dst = off + 106;
            // Points move as x,y pairs, so both indices are doubled.
            outPoints[dst * 2] = inPoints[src * 2];
            outPoints[(dst * 2) + 1] = inPoints[(src * 2) + 1];
        }
        // points 240..259 repeat input point 104, points 260..279 repeat input point 105
        for (int i = 240; i < 260; i++) {
            outPoints[i * 2] = inPoints[208];
            outPoints[(i * 2) + 1] = inPoints[209];
        }
        for (int i = 260; i < 280; i++) {
            outPoints[i * 2] = inPoints[210];
            outPoints[(i * 2) + 1] = inPoints[211];
        }
    }

    public static void expandOutline(float[] reorderedPoints, float[] outPoints) {
        // Only points 0 to 105 of the input are read; every later point is generated.
        System.arraycopy(reorderedPoints, 0, outPoints, 0, 212);
        // generated points are appended starting at point 106
        final int[] writeIndex = new int[]{106};

        // Each accept stores at the current write index and advances it, so the number and order
        // of accepts decide where every point lands.
        final PointSink sink = new PointSink() {
            public void accept(PointF point) {
                int index = writeIndex[0]++;
                outPoints[index * 2] = point.x;
                outPoints[(index * 2) + 1] = point.y;
            }
        };
        // Reads outPoints rather than the input, so later steps can sample points written earlier,
        // as the last emit does with points 208 and 224.
        final PointSource source = new PointSource() {
            public PointF get(int index) {
                return new PointF(outPoints[index * 2], outPoints[(index * 2) + 1]);
            }
        };

        // Points 106 to 112 trace 33 to 37 through windows of four neighbouring points, an end
        // point repeated at each end, at t = 2/3, 1/3 and 1.
        sink.accept(source.get(33));
        sink.accept(bezierPoint(source.get(33), source.get(33), source.get(34), source.get(35), 0.6666667f));
        sink.accept(bezierPoint(source.get(33), source.get(34), source.get(35), source.get(36), 0.33333334f));
        sink.accept(bezierPoint(source.get(33), source.get(34), source.get(35), source.get(36), 1.0f));
        sink.accept(bezierPoint(source.get(34), source.get(35), source.get(36), source.get(37), 0.6666667f));
        sink.accept(bezierPoint(source.get(35), source.get(36), source.get(37), source.get(37), 0.33333334f));
        sink.accept(bezierPoint(source.get(35), source.get(36), source.get(37), source.get(37), 1.0f));
        // Points 113 to 118 run from 67 back through 64 to 33.
        sink.accept(source.get(67));
        sink.accept(bezierPoint(source.get(67), source.get(67), source.get(66), source.get(65), 0.6666667f));
        sink.accept(bezierPoint(source.get(67), source.get(66), source.get(65), source.get(64), 0.33333334f));
        sink.accept(bezierPoint(source.get(67), source.get(66), source.get(65), source.get(64), 1.0f));
        sink.accept(bezierPoint(source.get(66), source.get(65), source.get(64), source.get(33), 0.6666667f));
        sink.accept(bezierPoint(source.get(65), source.get(64), source.get(33), source.get(33), 0.33333334f));
        // Points 119 to 131 trace 38 to 42 and then 42 through 71, 70 and 69 to 68, leaving the
        // write index at 132.
        sink.accept(source.get(38));
        sink.accept(bezierPoint(source.get(38), source.get(38), source.get(39), source.get(40), 0.6666667f));
        sink.accept(bezierPoint(source.get(38), source.get(39), source.get(40), source.get(41), 0.33333334f));
        sink.accept(bezierPoint(source.get(38), source.get(39), source.get(40), source.get(41), 1.0f));
        sink.accept(bezierPoint(source.get(39), source.get(40), source.get(41), source.get(42), 0.6666667f));
        sink.accept(bezierPoint(source.get(40), source.get(41), source.get(42), source.get(42), 0.33333334f));
        sink.accept(bezierPoint(source.get(40), source.get(41), source.get(42), source.get(42), 1.0f));
        sink.accept(bezierPoint(source.get(42), source.get(42), source.get(71), source.get(70), 0.6666667f));
        sink.accept(bezierPoint(source.get(42), source.get(71), source.get(70), source.get(69), 0.33333334f));
        sink.accept(bezierPoint(source.get(42), source.get(71), source.get(70), source.get(69), 1.0f));
        sink.accept(bezierPoint(source.get(71), source.get(70), source.get(69), source.get(68), 0.6666667f));
        sink.accept(bezierPoint(source.get(70), source.get(69), source.get(68), source.get(68), 0.33333334f));
        sink.accept(bezierPoint(source.get(70), source.get(69), source.get(68), source.get(68), 1.0f));
        // samples points start..end along consecutive segments, advancing to the next segment whenever the accumulator passes scale
        SegmentEmitter emitter = new SegmentEmitter() {
            // Segment s runs between sampleOffsets[s] and sampleOffsets[s + 1], with
            // leftOffsets[s] and rightOffsets[s + 1] as outer points. Because the test is > scale,
            // t can reach exactly 1 before the next segment begins. start and end only count
            // iterations, end - start + 1 of them, so they must match the sink's current write
            // index.
            public void emit(int start, int end, int[] sampleOffsets, int[] leftOffsets, int[] rightOffsets, int step, int scale, int initialAccumulator) {
                int segment = 0;
                int accumulator = initialAccumulator;
                for (int index = start; index <= end; index++) {
                    PointF p1Inner = source.get(leftOffsets[segment]);
                    PointF p2Inner = source.get(sampleOffsets[segment]);
                    PointF p3Inner = source.get(sampleOffsets[segment + 1]);
                    PointF p4Inner = source.get(rightOffsets[segment + 1]);
                    float t = ((float) accumulator) / ((float) scale);
                    sink.accept(bezierPoint(p1Inner, p2Inner, p3Inner, p4Inner, t));
                    accumulator += step;
                    if (accumulator > scale) {
                        accumulator -= scale;
                        segment++;
                    }
                }
            }
        };
        // Nine samples ending back at 52 give eight segments; 22 points at step 4 over scale 11
        // end at t = 7/11 on segment 7, using samples[8].
        int[] samplesA = new int[]{52, 53, 72, 54, 55, 56, 73, 57, 52};
        int[] leftA = new int[]{52, 52, 53, 72, 55, 55, 56, 73, 57};
        int[] rightA = new int[]{53, 72, 54, 55, 55, 73, 57, 52, 52};
        emitter.emitStep(132, 153, samplesA, leftA, rightA, 4, 11);
        // Same pattern over points 58 to 63 for output points 154 to 175.
        emitter.emitStep(154, 175, new int[]{58, 59, 75, 60, 61, 62, 76, 63, 58}, new int[]{58, 58, 59, 75, 61, 61, 62, 76, 63}, new int[]{59, 75, 60, 61, 61, 76, 63, 58, 58}, 4, 11);
        // Points 176 to 182: t = 0, 1/3, 2/3, 1 on 84–85, then 1/3, 2/3, 1 on 85–86.
        emitter.emitStep(176, 182, new int[]{84, 85, 86}, new int[]{84, 84, 85}, new int[]{85, 86, 86}, 2, 6);
        // Points 183 to 185 are the midpoint of 86–87, point 87 and the midpoint of 87–88.
        sink.accept(GeometryUtils.lerpPoint(source.get(86), source.get(87), 0.5f));
        sink.accept(source.get(87));
        sink.accept(GeometryUtils.lerpPoint(source.get(87), source.get(88), 0.5f));
        emitter.emitStep(186, 191, new int[]{88, 89, 90}, new int[]{88, 88, 89}, new int[]{89, 90, 90}, 2, 6);
        // Seven samples ending at 84 run 90 through 95 back to the start of the 176 run.
        emitter.emitStep(192, 207, new int[]{90, 91, 92, 93, 94, 95, 84}, new int[]{90, 90, 91, 92, 93, 94, 95}, new int[]{91, 92, 93, 94, 95, 84, 84}, 6, 16);
        // An initial accumulator of 4 makes the first sample t = 4/18 instead of 0; these 17
        // points become 208 to 224.
        emitter.emit(208, 224, new int[]{96, 97, 98, 99, 100}, new int[]{84, 96, 97, 98, 99}, new int[]{97, 98, 99, 100, 90}, 4, 18, 4);
        // This run samples through generated points 224 and 208, so it must follow the call that
        // writes them.
        emitter.emit(225, 239, new int[]{224, 101, 102, 103, 208}, new int[]{224, 224, 101, 102, 103}, new int[]{101, 102, 103, 208, 208}, 4, 16, 4);
        // The last 40 slots repeat points 104 and 105, as reorderPoints does, ending the write
        // index at 280.
        for (int i = 240; i <= 259; i++) {
            sink.accept(source.get(104));
        }
        for (int i = 260; i <= 279; i++) {
            sink.accept(source.get(105));
        }
    }

    public static PointF bezierPoint(PointF p1, PointF p2, PointF p3, PointF p4, float t) {
        // Forwards to CubicBezier.calatate with a fixed 0.5f as its fifth argument.
        return CubicBezier.calatate(p1, p2, p3, p4, 0.5f, t);
    }

    public interface PointSink {
        void accept(PointF point);
    }

    public interface PointSource {
        PointF get(int index);
    }

    public interface SegmentEmitter {
        void emit(int start, int end, int[] sampleOffsets, int[] leftOffsets, int[] rightOffsets, int step, int scale, int initialAccumulator);

        /**
         * Starts the accumulator at 0, so the first sample is at t = 0 of the first segment.
         */
        default void emitStep(int start, int end, int[] samples, int[] left, int[] right, int step, int scale) {
            emit(start, end, samples, left, right, step, scale, 0);
        }
    }
}
