/*
 * Tracks people between frames by giving each pose an id. A new pose that closely matches a
 * previous-frame pose inherits its id, and any other pose gets a fresh one from a static counter
 * shared by both reorder methods. Matching builds a full old-by-new dissimilarity matrix and
 * repeatedly takes its smallest remaining entry. reOrderPoses returns the id-sorted poses plus a
 * flat coordinate array, while reOrderPoses2 only sets ids and sorts the given array in place.
 * Poses are 51 floats: 17 keypoints of x, y and a confidence.
 */
package com.prilaren.hpe;

import android.util.Pair;

import com.prilaren.hpe.model.BoxPose;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HPEUtil2 {

    private static int curId;

    /**
     * Wraps from Integer.MAX_VALUE back to 1, so it never returns 0; the reorder methods rely on 0
     * meaning no id yet.
     */
    public static int genNewId() {
        if (curId < Integer.MAX_VALUE) {
            curId++;
        } else {
            curId = 1;
        }
        return curId;
    }

    /**
     * Returns a 0..1 dissimilarity: 1 for invalid input or IoU of 0.1 or less. Otherwise it
     * averages per-keypoint distances, each clamped to max_dis and divided by it, weighted by
     * summed confidences, or returns 0 if those weights sum to no more than 0.
     */
    public static float dis_pose(float[] p1, float[] p2, float orig_ratio) {
        if (p1 == null || p2 == null || p1.length != 51 || p2.length != 51) {
            return 1F;
        }

        float[] box1 = getBoundBox(p1);
        float[] box1_ = {box1[0], box1[1], box1[0] + box1[2], box1[1] + box1[3]};
        float[] box2 = getBoundBox(p2);
        float[] box2_ = {box2[0], box2[1], box2[0] + box2[2], box2[1] + box2[3]};
        float iou_score = iou(box1_, box2_);
        if (iou_score <= 0.1) {
            return 1F;
        }

        float dvx;
        float dvy;
        // The wider axis of orig_ratio gets the factor: 2 gives dvx 2 and dvy 1, and 0.5 gives dvx
        // 1 and dvy 2. Only the box areas are scaled, not the keypoint offsets.
        if (orig_ratio > 1) {
            dvx = orig_ratio;
            dvy = 1F;
        } else {
            dvx = 1F;
            dvy = 1F / orig_ratio;
        }

        double max_dis = Math.sqrt(
                (dvx * box1[2] * dvy * box1[3] + dvx * box2[2] * dvy * box2[3])
                        * iou_score / (iou_score + 1) * 2);

        float[] dis = new float[17];
        float[] scores = new float[17];
        for (int i1 = 0; i1 < 17; i1++) {
            float tx = p1[i1 * 3] - p2[i1 * 3];
            float ty = p1[i1 * 3 + 1] - p2[i1 * 3 + 1];
            dis[i1] = (float) (Math.min(Math.sqrt(tx * tx + ty * ty), max_dis) / max_dis);
            scores[i1] = p1[i1 * 3 + 2] + p2[i1 * 3 + 2];
        }

        float sc = 0;
        float on = 0;
        for (int i1 = 0; i1 < 17; i1++) {
            sc = sc + (dis[i1] * scores[i1]);
            on = on + scores[i1];
        }

        return on <= 0 ? 0F : sc / on;
    }

    /**
     * The box is x, y, width, height spanning all 17 keypoints; an invalid pose yields all zeros.
     */
    public static float[] getBoundBox(float[] box) {
        if (box == null || box.length != 51) {
            return new float[]{0, 0, 0, 0};
        }
        float minx = box[0];
        float miny = box[1];
        float maxx = minx;
        float maxy = miny;
        for (int i = 0; i < 17; i++) {
            minx = Math.min(minx, box[i * 3]);
            miny = Math.min(miny, box[i * 3 + 1]);
            maxx = Math.max(maxx, box[i * 3]);
            maxy = Math.max(maxy, box[i * 3 + 1]);
        }
        return new float[]{minx, miny, maxx - minx, maxy - miny};
    }

    // boxa, boxb : x1,y1, x2,y2
    public static float iou(float[] boxa, float[] boxb) {
        if (boxa == null || boxb == null || boxa.length != 4 || boxb.length != 4) {
            return 0F;
        }
        float suma = (boxa[2] - boxa[0]) * (boxa[3] - boxa[1]);
        float sumb = (boxb[2] - boxb[0]) * (boxb[3] - boxb[1]);
        float minx = Math.max(boxa[0], boxb[0]);
        float miny = Math.max(boxa[1], boxb[1]);
        float maxx = Math.min(boxa[2], boxb[2]);
        float maxy = Math.min(boxa[3], boxb[3]);

        float w = Math.max(0, maxx - minx);
        float h = Math.max(0, maxy - miny);
        float area = w * h;
        float iou_value = area / (suma + sumb - area);
        return iou_value;
    }

    /**
     * Returns null when there are no new poses. Otherwise the pair holds the coordinate array and
     * the new poses ordered by ascending id, with the ids written into the BoxPose objects of
     * mNewPoses.
     */
    public static Pair<float[], BoxPose[]> reOrderPoses(BoxPose[] mOldPoses, BoxPose[] mNewPoses, float dvx, float dvy) {
        if (mNewPoses == null || mNewPoses.length <= 0) {
            return null;
        }
        float[] result = new float[mNewPoses.length * 34 + 1];
        result[0] = mNewPoses.length;
        BoxPose[] newPoses = new BoxPose[mNewPoses.length];

        // no previous poses: every new pose gets a fresh id
        if (mOldPoses == null || mOldPoses.length <= 0) {
            for (int i = 0; i < mNewPoses.length; i++) {
                BoxPose newPose = mNewPoses[i];
                newPose.id = genNewId();
                newPoses[i] = newPose;
                for (int k = 0; k < 17; k++) {
                    result[1 + i * 2 * 17 + k * 2] = (newPose.pose[k * 3] * dvx);
                    result[1 + i * 2 * 17 + k * 2 + 1] = (newPose.pose[k * 3 + 1] * dvy);
                }
            }
            return new Pair<>(result, newPoses);
        }

        int old_len = mOldPoses.length;
        int new_len = mNewPoses.length;
        List<BoxPose> reform_result = new ArrayList<>();

        // Every entry starts in 0..1; later, each used row and column is overwritten with -1.
        float[][] dis = new float[old_len][new_len];
        // build 2d map
        for (int i = 0; i < old_len; i++) {
            BoxPose pose_old = mOldPoses[i];
            for (int j = 0; j < new_len; j++) {
                dis[i][j] = dis_pose(pose_old.pose, mNewPoses[j].pose, dvx / dvy);
            }
        }

        // Runs at most min(new_len, old_len) rounds, each taking the smallest non-negative entry
        // below 1 across the whole matrix and then blanking its row and column. Example: for dis
        // [[0.2, 0.6], [0.3, 0.9]], round one pairs old 0 with new 0, then only 0.9 remains and
        // pairs old 1 with new 1. An entry of exactly 1 never matches because min starts at 1.
        for (int i = 0; i < Math.min(new_len, old_len); i++) {
            // find min dis
            int minOldIdx = -1;
            int minNewIdx = -1;
            float min = 1;
            for (int oldIdx = 0; oldIdx < old_len; oldIdx++) {
                for (int newIdx = 0; newIdx < new_len; newIdx++) {
                    float value = dis[oldIdx][newIdx];
                    if (value < min && value >= 0) {
                        min = value;
                        minOldIdx = oldIdx;
                        minNewIdx = newIdx;
                    }
                }
            }
            // When no entry qualifies, the indexes stay -1 and the round assigns nothing.
            if (minOldIdx >= 0 && minNewIdx >= 0 && min >= 0 && min < 1) {
                mNewPoses[minNewIdx].id = mOldPoses[minOldIdx].id;
                for (int oldIdx = 0; oldIdx < old_len; oldIdx++) {
                    dis[oldIdx][minNewIdx] = -1;
                }
                for (int newIdx = 0; newIdx < new_len; newIdx++) {
                    dis[minOldIdx][newIdx] = -1;
                }
            }
        }

        // Only poses whose id is still 0 get a fresh id, so an unmatched new pose that arrives
        // with a nonzero id keeps it.
        for (BoxPose newPose : mNewPoses) {
            if (newPose.id == 0) {
                newPose.id = genNewId();
            }
            reform_result.add(newPose);
        }
        // Ascending id order keeps a tracked person in the same relative position from frame to
        // frame. Fresh ids come from the rising counter, so they sort after earlier ones until it
        // wraps.
        Collections.sort(reform_result, (o1, o2) -> o1.id - o2.id);

        if (reform_result.size() != new_len) {
            return null;
        }
        // The layout matches the no-history branch: result[0] is the count, then 34 floats per
        // pose of x times dvx and y times dvy, with pose k, keypoint i x at 1 + 34k + 2i.
        for (int mp_idx = 0; mp_idx < reform_result.size(); mp_idx++) {
            newPoses[mp_idx] = reform_result.get(mp_idx);
            BoxPose rf_pose = newPoses[mp_idx];
            for (int i = 0; i < 17; i++) {
                result[1 + mp_idx * 2 * 17 + i * 2] = (rf_pose.pose[i * 3] * dvx);
                result[1 + mp_idx * 2 * 17 + i * 2 + 1] = (rf_pose.pose[i * 3 + 1] * dvy);
            }
        }
        return new Pair<>(result, newPoses);
    }

    /**
     * Assigns ids the same way as reOrderPoses but builds no coordinates. dvx and dvy matter only
     * through their ratio, and mNewPoses itself is reordered.
     */
    public static void reOrderPoses2(BoxPose[] mOldPoses, BoxPose[] mNewPoses, float dvx, float dvy) {
        if (mNewPoses == null || mNewPoses.length <= 0) {
            return;
        }

        // no previous poses: every new pose gets a fresh id
        if (mOldPoses == null || mOldPoses.length <= 0) {
            for (BoxPose newPose : mNewPoses) {
                newPose.id = genNewId();
            }
            return;
        }

        int old_len = mOldPoses.length;
        int new_len = mNewPoses.length;

        float[][] dis = new float[old_len][new_len];
        // build 2d map
        for (int i = 0; i < old_len; i++) {
            BoxPose pose_old = mOldPoses[i];
            for (int j = 0; j < new_len; j++) {
                dis[i][j] = dis_pose(pose_old.pose, mNewPoses[j].pose, dvx / dvy);
            }
        }

        for (int i = 0; i < Math.min(new_len, old_len); i++) {
            // find min dis
            int minOldIdx = -1;
            int minNewIdx = -1;
            float min = 1;
            for (int oldIdx = 0; oldIdx < old_len; oldIdx++) {
                for (int newIdx = 0; newIdx < new_len; newIdx++) {
                    float value = dis[oldIdx][newIdx];
                    if (value < min && value >= 0) {
                        min = value;
                        minOldIdx = oldIdx;
                        minNewIdx = newIdx;
                    }
                }
            }
            if (minOldIdx >= 0 && minNewIdx >= 0 && min >= 0 && min < 1) {
                mNewPoses[minNewIdx].id = mOldPoses[minOldIdx].id;
                for (int oldIdx = 0; oldIdx < old_len; oldIdx++) {
                    dis[oldIdx][minNewIdx] = -1;
                }
                for (int newIdx = 0; newIdx < new_len; newIdx++) {
                    dis[minOldIdx][newIdx] = -1;
                }
            }
        }

        for (BoxPose newPose : mNewPoses) {
            if (newPose.id == 0) {
                newPose.id = genNewId();
            }
        }
        // Sorting in place changes the order of the caller's array, not just the ids.
        Arrays.sort(mNewPoses, (o1, o2) -> o1.id - o2.id);
    }


}
