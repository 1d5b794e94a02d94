/*
 * Chooses and builds Typefaces. A generic nearest-style search scores each candidate by weight
 * distance and italic mismatch through a FontStyleSelector. findBestFontMatch turns a Typeface
 * style into a target weight and slant for that search. The stream and resource loaders copy font
 * bytes into a fresh cache file, build the Typeface from it and delete the file on every path.
 * They return null instead of throwing when any step fails.
 */
package typeface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import font.FontFamilyModel;
import app.async.FontsContract;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public class TypefaceCompatBase {

    /**
     * Lets the search read weight and italic flag from any font record type.
     */
    public interface FontStyleSelector<T> {
        boolean isItalic(T font);
        int getWeight(T font);
    }

    @SuppressLint("BanConcurrentHashMap")
    public ConcurrentHashMap<Long, FontFamilyModel.FontFamilyFile> cache = new ConcurrentHashMap<>();

    /**
     * Returns null for an empty array. A later font replaces the best only with a strictly lower
     * score, so the first of equal scores wins. Example: for weight 400 upright, a 500 italic font
     * scores 2*100+1 = 201 and a 300 upright font scores 200, so the 300 is chosen.
     */
    public static <T> T selectClosestFont(T[] fonts, int weight, boolean italic,
                                          FontStyleSelector<T> selector) {
        T bestMatch = null;
        int bestScore = Integer.MAX_VALUE;
        for (T currentFont : fonts) {
            final int currentScore;
            // Weight distance counts twice as much as an italic mismatch.
            currentScore = 2 * (Math.abs(selector.getWeight(currentFont) - weight)) + (selector.isItalic(currentFont) == italic ? 0 : 1);

            if (bestMatch == null || bestScore > currentScore) {
                bestMatch = currentFont;
                bestScore = currentScore;
            }
        }
        return bestMatch;
    }

    /**
     * Picks the font closest to the weight and italic flag of the given style.
     */
    public static <T> T findBestFontMatch(T[] fonts, int style,
                                          FontStyleSelector<T> selector) {
        // Only the BOLD and ITALIC bits matter: bold maps to 700 and anything else to 400.
        final int weight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        final boolean italic = (style & Typeface.ITALIC) != 0;
        return selectClosestFont(fonts, weight, italic, selector);
    }

    public Typeface createFromFontFamily(Context context,
                                         FontFamilyModel.FontFamilyFile fontFamilyFile, Resources resources, int style) {
        throw new NullPointerException();
    }

    public Typeface createFromFontInfo(Context context,
                                       CancellationSignal cancellationSignal,
                                       FontsContract.FontInfo[] fonts,
                                       int style) {
        throw new NullPointerException();
    }

    public Typeface createFromInputStream(Context context, InputStream is) {
        // The input stream is copied but not closed here; the caller keeps ownership of it.
        File tmpFile = TypefaceCompatUtil.createTempFontFile(context);
        if (tmpFile == null) {
            return null;
        }

        try {
            if (!TypefaceCompatUtil.copyStreamToFile(tmpFile, is)) {
                return null;
            }

            return Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            // The font could not be loaded, e.g. an invalid or unsupported font file.
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    public Typeface createFromResource(Context context, Resources resources,
                                       int id, String path, int style) {
        File tmpFile = TypefaceCompatUtil.createTempFontFile(context);
        if (tmpFile == null) {
            return null;
        }

        try {
            // A bad id makes openRawResource throw Resources.NotFoundException, a
            // RuntimeException. It is caught below and also yields null.
            if (!TypefaceCompatUtil.writeResourceToFile(tmpFile, resources, id)) {
                return null;
            }

            return Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            // The font could not be loaded, e.g. an invalid resource or unsupported format.
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    public FontsContract.FontInfo findBestFont(FontsContract.FontInfo[] fonts, int style) {
        // Adapts FontsContract.FontInfo to the generic search by reading its weight and italic
        // flag.
        return findBestFontMatch(fonts, style, new FontStyleSelector<FontsContract.FontInfo>() {
            @Override
            public int getWeight(FontsContract.FontInfo font) {
                return font.getWeight();
            }

            @Override
            public boolean isItalic(FontsContract.FontInfo font) {
                return font.isItalic();
            }
        });
    }

}
