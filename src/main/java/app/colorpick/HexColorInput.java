/*
 * A page for editing a color by typing six hex digits. Activation opens an op on the project's op
 * manager and fills the buffer with the current color's RGB digits. Each key press adds or removes
 * one digit, and the sixth digit parses the color and passes it to the subclass hooks.
 * resetColorOp cancels the op and showColorSelectTip commits it with a tip string, and each then
 * calls deactivate; onDeactivate runs the pending callback once.
 */
package app.colorpick;

import android.graphics.Color;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.undo.FrameUndoOp.FrameUndoBuilder;

import base.ProjectFilePage;

import di.Provider;

public abstract class HexColorInput extends ProjectFilePage {
    /**
     * Holds at most six digits without the leading '#', because onKeyInput ignores appends once
     * the length reaches six.
     */
    public final StringBuilder hexBuffer = new StringBuilder();
    public Runnable pendingCallback;

    public HexColorInput(Provider<PrjFileModel> modelProvider) {
        super(modelProvider);
    }

    public abstract int getColorValue();

    public abstract FrameUndoBuilder getColorCallback();

    public abstract void onColorParsed(int color);

    public abstract void onColorComplete();

    public int getCurrentColor() {
        return getColorValue();
    }

    public void setPendingCallback(Runnable runnable) {
        this.pendingCallback = runnable;
    }

    public void resetColorOp() {
        fileModel.get().getOpManager().cancelOp();
        deactivate();
    }

    public void showColorSelectTip() {
        fileModel.get().getOpManager().commitOp(R.string.op_tip_frame_item_color_select, null, null);
        deactivate();
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        // The field is cleared only after run returns, so each callback that is set runs at most
        // once per deactivation.
        Runnable callback = pendingCallback;
        if (callback != null) {
            callback.run();
            pendingCallback = null;
        }
    }

    @Override
    public void onActivate() {
        super.onActivate();
        // Opens the op that is later cancelled by resetColorOp or committed by showColorSelectTip.
        fileModel.get().getOpManager().beginOp();
        resetHexBuffer();
    }

    public void resetHexBuffer() {
        // Empties the buffer one character at a time before it is refilled from getColorValue.
        while (hexBuffer.length() > 0) {
            hexBuffer.deleteCharAt(hexBuffer.length() - 1);
        }
        // The value is zero-padded to eight digits whatever the alpha byte; for an
        // opaque 0xFF112233 it gives "ff112233" and substring(2) leaves "112233".
        String hexStr = String.format("%08x", getColorValue());
        // drop the alpha byte, keep RRGGBB
        hexBuffer.append(hexStr.substring(2));
    }

    public String getHexPreview() {
        return "# " + hexBuffer.toString();
    }

    /**
     * A delete on an empty buffer does nothing and sends no notifyChanged. A digit typed into a
     * full buffer is dropped. The digit string is appended unchecked, so the whole buffer is only
     * checked when Color.parseColor reads it.
     */
    public void onKeyInput(String digit, boolean isDelete) {
        if (isDelete) {
            if (hexBuffer.length() > 0) {
                hexBuffer.deleteCharAt(hexBuffer.length() - 1);
                notifyChanged();
            }
        } else if (hexBuffer.length() < 6) {
            hexBuffer.append(digit);
            // For example, "11223" plus "3" gives "#112233", which Color.parseColor returns as
            // opaque 0xFF112233. The buffer then stays full until a delete or a reset.
            if (hexBuffer.length() == 6) {
                FrameUndoBuilder builder = getColorCallback();
                if (builder != null) {
                    // Both builder actions rebuild the buffer from getColorValue, so the digits
                    // shown follow the color whenever either action runs.
                    builder.withAfterAction(this::resetHexBuffer)
                            .withBeforeAction(this::resetHexBuffer);
                }
                // If parseColor throws on a non-hex digit, onColorComplete still runs in the
                // finally block. The exception then propagates, so the notifyChanged below is
                // skipped.
                try {
                    onColorParsed(Color.parseColor("#" + hexBuffer));
                } finally {
                    onColorComplete();
                }
            }
            notifyChanged();
        }
    }
}
