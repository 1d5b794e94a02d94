/*
 * Copies a frame model's settings into a shared StateHolder so later code can read them by key.
 * fillConfig sets the status to the frame id, empties the extras map, then calls the put methods,
 * which each read one or two model entries and store them under the same key names.
 */
package app.frame;

import app.util3.MathUtils;
import app.state2.StateHolder;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;

public class FrameConfigWriter {

    public static void fillConfig(StateHolder states, FrameModel frameModel) {
        states.status = frameModel.getFrameId();
        // The put methods only add entries, so clearing first keeps keys from an earlier frame out
        // of the result.
        states.extras.clear();
        putSizeAndLiner(states, frameModel);
        putShadowAndReflection(states, frameModel);
        putColor(states, frameModel);
        putWall(states, frameModel);
    }

    public static void putWall(StateHolder states, FrameModel frameModel) {
        Object value = frameModel.getValue("wall");
        states.extras.put("wall", value);
    }

    public static void putColor(StateHolder states, FrameModel frameModel) {
        Object value = frameModel.getValue("color");
        states.extras.put("color", value);
    }

    public static void putShadowAndReflection(StateHolder states, FrameModel frameModel) {
        float frameShadow = frameModel.getValueProgress("frame_shadow");
        states.extras.put("frame_shadow", frameShadow);
        float frameReflection = frameModel.getValueProgress("frame_reflection");
        states.extras.put("frame_reflection", frameReflection);
    }

    public static void putSizeAndLiner(StateHolder states, FrameModel frameModel) {
        states.extras.put("size", frameModel.getValue("size"));
        // Unlike the other progress values, frame_liner is passed through lerpFloatChecked with
        // the bounds 0.5 and 1 before it is stored, so the stored number is not the raw progress.
        float liner = MathUtils.lerpFloatChecked(frameModel.getValueProgress("frame_liner"), 0.5f, 1f);
        states.extras.put("frame_liner", liner);
        float nSize = frameModel.getValueProgress("frame_size");
        states.extras.put("frame_size", nSize);
    }

}
