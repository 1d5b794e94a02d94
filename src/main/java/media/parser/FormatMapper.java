/*
 * Lets a parsed result produce a T for a given list of stream keys.
 */
package media.parser;

import androidx.media3.common.StreamKey;

import java.util.List;

public interface FormatMapper<T> {
    T withFormats(List<StreamKey> formats);
}
