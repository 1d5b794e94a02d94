package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;

import java.io.IOException;
import java.io.InputStream;

import app.shader.DensityUtil;
import ui.span.CenteredImageSpan;

/**
 * Text of a string resource with a small picture from the assets drawn in place of a placeholder.
 */
public class EmojiTextUtil {

    /**
     * The first placeholder in the text is replaced by the asset image, 16 dp square, centred on
     * the line; a text without the placeholder, or an asset that can't be read, stays as it is.
     */
    public static CharSequence buildEmojiText(Context context, int textRes, String placeholder, String assetPath) {
        String text = context.getString(textRes);
        int start = text.indexOf(placeholder);
        if (start < 0) {
            return text;
        }
        Bitmap bitmap;
        try (InputStream in = context.getAssets().open(assetPath)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return text;
        }
        if (bitmap == null) {
            return text;
        }
        int size = DensityUtil.dpToPx(16f);
        SpannableString span = new SpannableString(text);
        span.setSpan(new CenteredImageSpan(context, Bitmap.createScaledBitmap(bitmap, size, size, true)),
                start, start + placeholder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }
}
