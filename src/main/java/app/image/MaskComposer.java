package app.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import java.util.List;

/**
 * Bitmap masks of the AI erase frames (RemovalProcessor): the frames, kept as ratios of the image
 * (as the AI erase canvas keeps them), drawn opaque white on a transparent mask of the image's
 * size, and a bitmap cut to such a mask.
 */
public class MaskComposer {

    public static Bitmap createMask(List<RectF> frames, int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        for (RectF frame : frames) {
            canvas.drawRect(frame.left * width, frame.top * height, frame.right * width, frame.bottom * height, paint);
        }
        return mask;
    }

    /** A copy of src kept only where the mask is opaque; the rest is black. */
    public static Bitmap applyMask(Bitmap src, Bitmap mask) {
        Bitmap kept = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(kept);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(src, 0f, 0f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, null, new RectF(0f, 0f, src.getWidth(), src.getHeight()), paint);
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas out = new Canvas(result);
        out.drawColor(Color.BLACK);
        out.drawBitmap(kept, 0f, 0f, null);
        kept.recycle();
        return result;
    }
}
