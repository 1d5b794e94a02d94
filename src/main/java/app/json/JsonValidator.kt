/*
 * Checks whether a string parses as a JSON object, using org.json.
 */
package app.json

import org.json.JSONObject

/**
 * JSON校验工具类
 *
 * @Description: 用于校验传入的字符串是否为合法JSON格式
 */
class JsonValidator {

    companion object {

        /**
         * 判断传入字符串是否是JSON格式。
         *
         * @param jsonString 需要校验的字符串
         * @return 是合法JSON返回true，否则返回false
         */
        @JvmStatic
        fun isJson(jsonString: String): Boolean {
            if (jsonString.isEmpty()) {
                return false
            }
            return try {
                // 尝试解析字符串为JSONObject，如果成功则说明是合法JSON
                JSONObject(jsonString)
                true
            } catch (e: Exception) {
                // 解析失败，不是合法JSON
                false
            }
        }
    }
}
