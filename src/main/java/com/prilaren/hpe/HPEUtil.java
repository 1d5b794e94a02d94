/*
 * Compares and orders sets of detected poses, where each pose is 51 floats holding 17 keypoints as
 * x, y and a confidence value. dis_pose combines the bounding-box overlap from getBoundBox and iou
 * with per-keypoint distances to give a 0..1 dissimilarity. reOrderPoses uses that score to line
 * up a new frame's poses with the previous frame's, then flattens them into one coordinate array.
 */
package com.prilaren.hpe;

import android.util.Log;
import android.util.Pair;

import com.prilaren.hpe.model.BoxPose;

import java.util.ArrayList;
import java.util.List;

public class HPEUtil {

    /**
     * Returns 1 for invalid input or when the bounding boxes overlap at IoU 0.1 or less. Otherwise
     * it returns the confidence-weighted mean of per-keypoint distances, each clamped to max_dis
     * and divided by it, so the result lies in 0..1. It returns 0 when the summed confidences are
     * not positive.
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
        // The wider axis of orig_ratio gets the factor: a ratio of 2 gives dvx 2 and dvy 1, and a
        // ratio of 0.5 gives dvx 1 and dvy 2.
        if (orig_ratio > 1) {
            dvx = orig_ratio;
            dvy = 1F;
        } else {
            dvx = 1F;
            dvy = 1F / orig_ratio;
        }

        // Example: two identical 10 by 10 boxes at ratio 1 give IoU 1, so max_dis is sqrt((100 +
        // 100) * 1 / 2 * 2), about 14.14, and a keypoint 7 units off contributes about 0.49.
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
     * Returns null when either array is null or both hold at most one pose. For each old pose in
     * order, it takes the nearest new pose not yet used, choosing the earliest on ties. It then
     * appends unmatched new poses in their original order, so while new poses remain, output slot
     * k holds the match for old pose k.
     */
    public static Pair<float[], BoxPose[]> reOrderPoses(BoxPose[] mOldPoses, BoxPose[] mNewPoses, float dvx, float dvy) {
        if (mOldPoses == null
                || mNewPoses == null
                || (mOldPoses.length <= 1 && mNewPoses.length <= 1)) {
            return null;
        }
        float[] result = new float[mNewPoses.length * 34 + 1];
        result[0] = mNewPoses.length;
        BoxPose[] newPoses = new BoxPose[mNewPoses.length];
        int old_len = mOldPoses.length;
        int new_len = mNewPoses.length;
        List<BoxPose> reform_result = new ArrayList<>();

        List<Integer> o_list = new ArrayList<>();
        for (int i = 0; i < new_len; i++) {
            o_list.add(i);
        }
        for (int i = 0; i < old_len && o_list.size() != 0; i++) {
            BoxPose pose_old = mOldPoses[i];
            List<Float> die_list = new ArrayList<>();
            for (Integer idx : o_list) {
                BoxPose newPose = mNewPoses[idx];
                float dis = dis_pose(pose_old.pose, newPose.pose, dvx / dvy);
                die_list.add(dis);
            }
            if (i == 0) {
                Log.e("TAG", "reOrderPoses1: " + die_list.toString());
            }
            float mins = die_list.get(0);
            int mins_idx = 0;
            for (int look_idx = 1; look_idx < die_list.size(); look_idx++) {
                float sc = die_list.get(look_idx);
                if (sc < mins) {
                    mins = sc;
                    mins_idx = look_idx;
                }
            }
            // mins_idx is an int, so this removes by position in o_list and yields the stored
            // index into mNewPoses.
            reform_result.add(mNewPoses[o_list.remove(mins_idx)]);

        }
        if (!o_list.isEmpty()) {
            for (Integer idx : o_list) {
                reform_result.add(mNewPoses[idx]);
            }
        }
        if (reform_result.size() != new_len) {
            return null;
        }
        // result[0] holds the pose count, and each pose then takes 34 floats of x times dvx and y
        // times dvy. For example, pose 1, keypoint 3 x lands at 1 + 34 + 6 = 41.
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


}
