/*
 * Serializes a request value to JSON bytes with a type-bound Jackson writer and wraps them as an
 * OkHttp request body labelled as UTF-8 JSON.
 */
package net.valnelor;

import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class JacksonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    public final static MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    public final ObjectWriter writer;

    public JacksonRequestBodyConverter(ObjectWriter writer) {
        this.writer = writer;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // The whole value is written into memory before the body is built, so the body's length is
        // known up front.
        byte[] bytes = writer.writeValueAsBytes(value);
        return RequestBody.create(JSON_MEDIA_TYPE, bytes);
    }
}
