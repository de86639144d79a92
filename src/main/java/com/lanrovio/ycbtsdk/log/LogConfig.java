package com.lanrovio.ycbtsdk.log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 日志配置类
 * <p>
 * 集中管理SDK的全局配置参数。
 * 支持动态修改配置。
 * </p>
 * 
 * <p>配置项包括：</p>
 * <ul>
 *   <li>SDK基础信息：版本、默认模块名</li>
 *   <li>日志级别：全局日志输出级别控制</li>
 *   <li>模块映射：类名与模块标识的映射关系</li>
 * </ul>
 */
public class LogConfig {
    
    /**
     * SDK版本号
     */
    private static String sdkVersion = "1.0.7";
    
    /**
     * 默认模块名
     */
    private static String defaultSdkModule = "SDK";
    
    /**
     * 全局日志级别
     */
    private static LogLevel globalLevel = LogLevel.INFO;
    
    /**
     * 模块映射缓存（类名 -> 模块名）
     */
    private static final Map<String, String> MODULE_MAPPINGS = new ConcurrentHashMap<>();
    
    /**
     * 类与模块的缓存映射（用于快速查找）
     */
    private static final Map<Class<?>, String> CLASS_MODULE_CACHE = new ConcurrentHashMap<>();
    
    // ==================== 静态初始化 ====================
    
    static {
        // 初始化默认模块映射
        initDefaultModuleMappings();
    }
    
    /**
     * 从包名中提取模块名
     * 
     * @param packageName 包名
     * @return 模块名
     */
    private static String extractModuleFromPackage(String packageName) {
        // A null or empty package, as for a class in the default package, falls back to the
        // current default module name.
        if (packageName == null || packageName.isEmpty()) {
            return defaultSdkModule;
        }
        
        // For example, "com.lanrovio.ycbtsdk.log" gives "ycbtsdk", the second-to-last segment. A
        // single-segment package such as "log" gives "log" itself.
        String[] parts = packageName.split("\\.");
        if (parts.length >= 2) {
            // 取倒数第二个部分
            return parts[parts.length - 2];
        }
        
        return parts[parts.length - 1];
    }
    
    // ==================== 类与模块映射管理 ====================
    
    /**
     * 根据类获取对应的模块名
     * 
     * @param clazz 类对象
     * @return 模块名
     */
    public static String getModuleByClass(Class<?> clazz) {
        // 优先从缓存中查找
        String cached = CLASS_MODULE_CACHE.get(clazz);
        // A cached entry wins over MODULE_MAPPINGS. Registering a name later therefore does not
        // change a class that is already cached.
        if (cached != null) {
            return cached;
        }
        
        // 从映射表中查找
        String className = clazz.getSimpleName();
        // Lookup is by simple name, so classes with the same simple name in different packages
        // share one mapping.
        String module = MODULE_MAPPINGS.get(className);
        
        // Only the package-derived fallback is written to the cache. Mapped results are looked up
        // again on each call.
        if (module == null) {
            // 从包名中提取模块名
            String packageName = clazz.getPackage().getName();
            module = extractModuleFromPackage(packageName);
            
            // 缓存结果
            CLASS_MODULE_CACHE.put(clazz, module);
        }
        
        return module;
    }
    
    /**
     * 根据类名获取对应的模块名
     * 
     * @param className 类名
     * @return 模块名
     */
    public static String getModuleByClassName(String className) {
        // An unmapped name is returned as its own module name.
        return MODULE_MAPPINGS.getOrDefault(className, className);
    }
    
    /**
     * 初始化默认的模块映射
     */
    private static void initDefaultModuleMappings() {
        // 核心模块
        MODULE_MAPPINGS.put("DeviceService", "设备连接模块");
        MODULE_MAPPINGS.put("DataCollector", "数据采集模块");
        MODULE_MAPPINGS.put("ConfigManager", "配置管理模块");
        MODULE_MAPPINGS.put("NetworkService", "网络服务模块");
        MODULE_MAPPINGS.put("SecurityService", "安全服务模块");
        MODULE_MAPPINGS.put("StorageService", "存储服务模块");
    }
    
    /**
     * 注册类与模块的映射
     * 
     * @param clazz 类对象
     * @param moduleName 模块名
     */
    public static void registerClassModule(Class<?> clazz, String moduleName) {
        // Both maps are written, so the new value takes effect even if the class was cached
        // before.
        String className = clazz.getSimpleName();
        MODULE_MAPPINGS.put(className, moduleName);
        CLASS_MODULE_CACHE.put(clazz, moduleName);
    }
    
    /**
     * 注册类名与模块的映射
     * 
     * @param className 类名
     * @param moduleName 模块名
     */
    public static void registerClassNameModule(String className, String moduleName) {
        // Only the simple-name map changes here. A class already in CLASS_MODULE_CACHE keeps its
        // cached module.
        MODULE_MAPPINGS.put(className, moduleName);
    }
    
    // ==================== Getter方法 ====================
    
    /**
     * 获取SDK默认模块名
     * 
     * @return 默认模块名
     */
    public static String getDefaultSdkModule() {
        return defaultSdkModule;
    }
    
    /**
     * 获取全局日志级别
     * 
     * @return 全局日志级别
     */
    public static LogLevel getGlobalLevel() {
        return globalLevel;
    }
    
    /**
     * 获取SDK版本号
     * 
     * @return SDK版本号
     */
    public static String getSdkVersion() {
        return sdkVersion;
    }
    
    // ==================== Setter方法 ====================
    
    /**
     * 设置SDK默认模块名
     * 
     * @param defaultSdkModule 默认模块名
     */
    public static void setDefaultSdkModule(String defaultSdkModule) {
        LogConfig.defaultSdkModule = defaultSdkModule;
    }
    
    /**
     * 设置全局日志级别
     * 
     * @param globalLevel 全局日志级别
     */
    public static void setGlobalLevel(LogLevel globalLevel) {
        LogConfig.globalLevel = globalLevel;
    }
    
    /**
     * 设置SDK版本号
     * 
     * @param sdkVersion SDK版本号
     */
    public static void setSdkVersion(String sdkVersion) {
        LogConfig.sdkVersion = sdkVersion;
    }
}
