package o30;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a typeface from the app's assets (e.g. "font/poppins_regular.ttf") once and keeps it, so every
 * text view that asks for the same font shares one Typeface. Returns null when the asset can't be read;
 * callers then keep the font they already have.
 */
public final class FontLoader {

    private static final FontLoader INSTANCE = new FontLoader();

    private final Map<String, Typeface> typefaces = new HashMap<>();

    private FontLoader() {
    }

    public static FontLoader getInstance() {
        return INSTANCE;
    }

    public synchronized Typeface loadTypeface(String assetPath, Context context) {
        Typeface typeface = typefaces.get(assetPath);
        if (typeface == null && context != null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            } catch (RuntimeException e) {
                return null;
            }
            typefaces.put(assetPath, typeface);
        }
        return typeface;
    }

    public Typeface getTypeface(String assetPath, Context context) {
        return loadTypeface(assetPath, context);
    }

    public Typeface load(String assetPath, Context context) {
        return loadTypeface(assetPath, context);
    }
}
