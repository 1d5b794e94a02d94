/*
 * Reads one value of the bound type from a response body's character stream. The finally block
 * closes the body whether parsing succeeds or throws.
 */
package net.valnelor;

import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class JacksonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public final ObjectReader reader;

    public JacksonResponseBodyConverter(ObjectReader reader) {
        this.reader = reader;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            return reader.readValue(value.charStream());
        } finally {
            value.close();
        }
    }
}
