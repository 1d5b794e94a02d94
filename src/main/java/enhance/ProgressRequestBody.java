/*
 * Wraps a multipart body so that, while OkHttp writes it, each chunk passing to the sink updates a
 * progress fraction sent to the listener.
 */
package enhance;

import java.io.IOException;

import app.pool2.Consumer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ProgressRequestBody extends RequestBody {
    public final RequestBody delegate;
    /**
     * A running total of bytes handed to the underlying sink so far; it is compared with
     * contentLength to get the fraction.
     */
    public int bytesWritten;
    public Consumer<Float> progressListener;

    public ProgressRequestBody(MultipartBody requestBody) {
        this.delegate = requestBody;
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    public void setProgressListener(Consumer<Float> progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long length = contentLength();
        BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                bytesWritten += byteCount;
                if (length != 0 && progressListener != null) {
                    // The fraction is written bytes over total; for example, 500 of 2000 bytes
                    // gives 0.25. It is clamped to 1 and skipped when length is 0, which avoids
                    // dividing by zero.
                    float progress = (float) bytesWritten / length;
                    progressListener.accept(Math.min(progress, 1f));
                }
                super.write(source, byteCount);
            }
        });
        delegate.writeTo(bufferedSink);
        // The flush pushes bytes still held in the Okio buffer through the forwarding sink, so
        // they are written and the final progress value is reported before writeTo returns.
        bufferedSink.flush();
    }
}
