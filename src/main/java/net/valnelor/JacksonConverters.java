/*
 * A Retrofit converter factory that turns request and response bodies to and from JSON using one
 * shared Jackson ObjectMapper. For each type Retrofit asks about, it builds a Jackson JavaType
 * from the mapper's type factory. It then binds a writer or reader to that type and wraps it in
 * the request or response converter class. It accepts every type and never returns null, so a
 * converter factory added to Retrofit after this one is not consulted for bodies.
 */
package net.valnelor;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import app.util.NullChecks;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JacksonConverters extends Converter.Factory {
    public final ObjectMapper mapper;

    public JacksonConverters(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    /**
     * Uses an ObjectMapper with Jackson's default settings.
     */
    public static JacksonConverters createDefault() {
        return create(new ObjectMapper());
    }

    /**
     * A null mapper is reported through NullChecks.throwNullPointer. If that call returns, the caller gets null instead
     * of a factory.
     */
    public static JacksonConverters create(ObjectMapper mapper) {
        if (mapper != null) {
            return new JacksonConverters(mapper);
        }
        NullChecks.throwNullPointer("mapper == null");
        return null;
    }

    /**
     * The annotations and the Retrofit instance are not used, so every parameter type gets the
     * same JSON handling.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        // constructType keeps generic parameters, so a parameter typed List<Item> is written with
        // Item's element type rather than as a raw list.
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectWriter writer = mapper.writerFor(javaType);
        return new JacksonRequestBodyConverter<>(writer);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        // The reader is bound to the declared return type, so generic response types are read with
        // their type arguments.
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectReader reader = mapper.readerFor(javaType);
        return new JacksonResponseBodyConverter<>(reader);
    }
}
