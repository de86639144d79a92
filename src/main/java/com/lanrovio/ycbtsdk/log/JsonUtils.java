package com.lanrovio.ycbtsdk.log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON工具类
 * <p>提供全局共享的Gson实例，避免重复创建GSON对象</p>
 */
public class JsonUtils {
    
    /**
     * 全局Gson实例
     * <p>配置要求：</p>
     * <ul>
     *   <li>日期格式: yyyy-MM-dd HH:mm:ss.SSS</li>
     *   <li>禁用HTML转义</li>
     *   <li>美化输出</li>
     * </ul>
     */
    private static final Gson GSON;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        builder.disableHtmlEscaping();  // 禁用HTML转义
        builder.setPrettyPrinting();   // 美化输出
        GSON = builder.create();
    }
    
    /**
     * 获取全局Gson实例
     * 
     * @return 全局共享的Gson实例
     */
    public static Gson getGson() {
        return GSON;
    }
    
    /**
     * 判断字符串是否为JSON格式
     * <p>判断规则：</p>
     * <ul>
     *   <li>null或空字符串返回false</li>
     *   <li>以 { 开头且以 } 结尾（JSON对象）返回true</li>
     *   <li>以 [ 开头且以 ] 结尾（JSON数组）返回true</li>
     *   <li>其他情况返回false</li>
     * </ul>
     * 
     * @param json 待判断的字符串
     * @return 如果是JSON格式返回true，否则返回false
     */
    private static boolean isJsonString(String json) {
        // Null and whitespace-only input are never treated as JSON.
        if (json == null || json.trim().isEmpty()) {
            return false;
        }
        // Only the first and last characters are checked, not the content, so "{abc}" passes and
        // toJson returns it unchanged.
        String trimmed = json.trim();
        return (trimmed.startsWith("{") && trimmed.endsWith("}")) 
            || (trimmed.startsWith("[") && trimmed.endsWith("]"));
    }
    
    /**
     * 将对象转换为JSON字符串
     * <p>智能序列化策略：</p>
     * <ul>
     *   <li>如果输入已经是JSON字符串，直接返回原字符串（避免重复序列化）</li>
     *   <li>如果是普通字符串，按GSON规则序列化（会带字符串引号）</li>
     *   <li>如果输入为null，返回空字符串</li>
     *   <li>如果序列化失败，返回包含错误信息的JSON</li>
     * </ul>
     * 
     * @param obj 待转换的对象，支持JavaBean、Map、List等及其JSON字符串
     * @return JSON字符串，失败时返回错误JSON
     */
    public static String toJson(Object obj) {
        // Null becomes an empty string, not the JSON literal null.
        if (obj == null) {
            return "";
        }
        
        // 如果已经是JSON格式的字符串，直接返回（避免重复序列化）
        if (obj instanceof String) {
            String str = (String) obj;
            // A JSON-looking string is returned exactly as given, including any surrounding
            // whitespace. Any other string is serialized and comes back quoted, so abc turns into
            // "abc".
            if (isJsonString(str)) {
                return str;
            }
        }
        
        // 其他对象和普通字符串按GSON规则序列化
        try {
            return GSON.toJson(obj);
        } catch (Exception e) {
            // 序列化失败时返回错误信息JSON
            return "{\"serializationError\":\"" + e.getMessage() + "\"}";
        }
    }
}
