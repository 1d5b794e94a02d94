/*
 * Wraps a media3 ParsingLoadable parser: it delegates parsing of the stream and then passes the
 * result through withFormats when a non-empty stream-key list was supplied. A null or empty list
 * returns the delegate's result unchanged.
 */
package media.parser;

import android.net.Uri;

import androidx.media3.common.StreamKey;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import androidx.media3.exoplayer.upstream.ParsingLoadable;

public final class FormatMappingParser<T extends FormatMapper<T>> implements ParsingLoadable.Parser<T> {

    public final ParsingLoadable.Parser<? extends T> parserFactory;
    public final List<StreamKey> formats;

    public FormatMappingParser(ParsingLoadable.Parser<? extends T> parserFactory, List<StreamKey> formats) {
        this.parserFactory = parserFactory;
        this.formats = formats;
    }

    @Override
    public T parse(Uri uri, InputStream inputStream) throws IOException {
        T result = parserFactory.parse(uri, inputStream);
        return formats == null || formats.isEmpty()
                ? result
                : result.withFormats(formats);
    }
}
