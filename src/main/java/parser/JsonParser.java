package parser;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.s.Se;

import api.ApiResponse;
import app.util.JsonUtil;

/**
 * Reads a service answer into an ApiResponse whose data has the given type. Returns null when the
 * text is no answer of that shape.
 */
public class JsonParser {

    public static <T> ApiResponse<T> parse(String content, Class<T> clazz) {
        return read(content, mapper().constructType(clazz), 0);
    }

    public static <T> ApiResponse<T> parse(String content, TypeReference<T> type) {
        return read(content, mapper().constructType(type), 0);
    }

    /**
     * With a non-zero flag the data may come encoded as text; it is decoded by Se before it is
     * read.
     */
    public static <T> ApiResponse<T> parseWithFlag(String content, Class<T> clazz, int flag) {
        return read(content, mapper().constructType(clazz), flag);
    }

    public static <T> ApiResponse<T> parseWithMode(String content, TypeReference<T> type, int mode) {
        return read(content, mapper().constructType(type), mode);
    }

    private static ObjectMapper mapper() {
        ObjectMapper mapper = JsonUtil.mapper;
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper;
    }

    private static <T> ApiResponse<T> read(String content, JavaType dataType, int flag) {
        if (content == null) {
            return null;
        }
        ObjectMapper mapper = mapper();
        try {
            JsonNode root = mapper.readTree(content);
            if (root == null || !root.isObject()) {
                return null;
            }
            JsonNode data = root.get("data");
            if (flag != 0 && data != null && data.isTextual()) {
                String decoded = Se.decodeString(data.asText());
                ((ObjectNode) root).set("data", decoded == null ? null : mapper.readTree(decoded));
            }
            JavaType type = mapper.getTypeFactory().constructParametricType(ApiResponse.class, dataType);
            return mapper.convertValue(root, type);
        } catch (Exception e) {
            return null;
        }
    }
}
