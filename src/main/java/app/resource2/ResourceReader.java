package app.resource2;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Small Android resource reader helper.
 */
public class ResourceReader {
    /**
     * Reads a raw resource as text, one line per {@code '\n'}. Returns what was read so far
     * if the resource is missing or cannot be read.
     */
    public static String readRawText(Context context, int resourceId) {
        // Each line gets a trailing newline, so non-empty text always ends in '\n' even if the
        // resource did not.
        StringBuilder result = new StringBuilder();
        try (InputStream input = context.getResources().openRawResource(resourceId);
             InputStreamReader reader = new InputStreamReader(input);
             BufferedReader bufferedReader = new BufferedReader(reader)) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
                result.append('\n');
            }
        } catch (IOException | Resources.NotFoundException | ArrayIndexOutOfBoundsException ignored) {
        }
        return result.toString();
    }
}
