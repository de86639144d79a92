package com.lanrovio.ycbtsdk.log;

import com.lanrovio.ycbtsdk.log.handler.LogHandler;
import com.lanrovio.ycbtsdk.log.handler.SdkHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 日志工厂类
 * <p>
 * 提供SDK日志功能的统一入口，管理日志记录器的创建、缓存和配置。
 * 支持按模块名或类创建和管理日志记录器。
 * </p>
 * 
 * <p>主要功能：</p>
 * <ul>
 *   <li>日志记录器创建：按模块、类创建专用记录器</li>
 *   <li>记录器缓存：记录器缓存和复用机制</li>
 *   <li>全局配置：支持全局日志级别和处理器配置</li>
 * </ul>
 * 
 * @see SdkLogger
 */
public class LoggerFactory {
    
    /**
     * 记录器缓存
     * <p>
     * 使用并发HashMap缓存已创建的记录器，
     * 模块记录器的键为 "module:" + 模块名，类记录器的键为类的完整名称，
     * 避免重复创建相同记录器。
     * </p>
     */
    private static final Map<String, SdkLogger> LOGGER_CACHE = new ConcurrentHashMap<>();

    // 全局配置
    private static String globalWho = "";
    private static String globalCtx = ""; // 上下文
    private static String globalSdkVersion = "1.0.0";
    private static LogLevel globalLogLevel = LogLevel.INFO;
    /**
     * Static fields initialize in textual order. This list and MODULE_MAPPINGS must stay declared
     * above the static block that fills them.
     */
    private static final List<LogHandler> globalHandlers = new ArrayList<>();

    // 模块映射缓存（模块名 -> 显示名称）
    private static final Map<String, String> MODULE_MAPPINGS = new ConcurrentHashMap<>();
    
    // 静态初始化：添加默认的日志处理器
    static {
        // 添加默认的SDK处理器
        addGlobalHandler(new SdkHandler());
        // 初始化默认模块映射
        initDefaultModuleMappings();
    }
    
    /**
     * 获取日志记录器（按模块）
     * 
     * @param module 模块名
     * @return 日志记录器实例
     */
    public static SdkLogger getLogger(String module) {
        // The "module:" prefix keeps module keys apart from class keys. getLogger("Foo") uses
        // "module:Foo", while a class uses its full name such as "a.b.Foo".
        String key = "module:" + module;
        // At most one logger exists per key. Later calls return the cached instance even if the
        // global settings have changed since.
        return LOGGER_CACHE.computeIfAbsent(key, k -> createModuleLogger(module, k));
    }
    
    /**
     * 获取日志记录器（按类）
     * <p>
     * 获取或创建指定类的日志记录器，以类的完整名称作为缓存键。
     * </p>
     * 
     * @param clazz 类对象
     * @return 日志记录器实例
     */
    public static SdkLogger getLogger(Class<?> clazz) {
        String key = clazz.getName();
        return LOGGER_CACHE.computeIfAbsent(key, k -> createClassLogger(clazz, k));
    }
    
    /**
     * 创建模块日志记录器
     * 
     * @param module 模块名
     * @param key 缓存键
     * @return 日志记录器实例
     */
    private static SdkLogger createModuleLogger(String module, String key) {
        // The logger snapshots the version, the context and a copy of the handler list at
        // creation. Later setters and handler additions or removals only reach loggers created
        // afterwards.
        SdkLogger logger = new SdkLogger(globalSdkVersion, module, globalCtx, globalHandlers);
        if (!"".equals(globalWho)) {
            logger.updateDefaultWho(globalWho);
        }
        
        return logger;
    }
    
    /**
     * 创建类日志记录器
     * <p>
     * 根据类的简单名称查找模块名。
     * </p>
     * 
     * @param clazz 类对象
     * @param key 缓存键
     * @return 日志记录器实例
     */
    private static SdkLogger createClassLogger(Class<?> clazz, String key) {
        // Unlike LogConfig.getModuleByClass, this falls back to the simple class name, not the
        // package.
        String moduleName = getModuleByClass(clazz);
        SdkLogger logger = new SdkLogger(globalSdkVersion, moduleName, globalCtx, globalHandlers);
        if (!"".equals(globalWho)) {
            logger.updateDefaultWho(globalWho);
        }
        
        return logger;
    }
    
    /**
     * 添加全局处理器
     * 
     * @param handler 日志处理器
     */
    public static void addGlobalHandler(LogHandler handler) {
        if (handler != null) {
            // The handler takes the current global level before it is added.
            handler.setLevel(globalLogLevel);
            globalHandlers.add(handler);
        }
    }
    
    /**
     * 移除全局处理器
     * 
     * @param handler 日志处理器
     */
    public static void removeGlobalHandler(LogHandler handler) {
        // Existing loggers keep their own list copies and still call a removed handler.
        globalHandlers.remove(handler);
    }
    
    /**
     * 设置全局日志级别
     * 
     * @param level 日志级别
     */
    public static void setGlobalLogLevel(LogLevel level) {
        globalLogLevel = level;
        // 更新所有处理器的级别
        for (LogHandler handler : globalHandlers) {
            // Handler objects are shared with existing loggers, so their levels change too.
            handler.setLevel(level);
        }
    }
    
    /**
     * 设置全局SDK版本
     * 
     * @param sdkVersion SDK版本
     */
    public static void setGlobalSdkVersion(String sdkVersion) {
        globalSdkVersion = sdkVersion;
    }
    
    /**
     * 设置全局上下文
     * 
     * @param ctx 上下文信息
     */
    public static void setGlobalCtx(String ctx) {
        globalCtx = ctx;
    }
    
    /**
     * 注册模块名称映射
     * 
     * @param module 模块标识（如 DeviceService）
     * @param displayName 显示名称（如 "设备连接模块"）
     */
    public static void registerModule(String module, String displayName) {
        MODULE_MAPPINGS.put(module, displayName);
    }
    
    /**
     * 根据类获取对应的模块名
     * <p>
     * 优先使用注册的映射，如果没有则使用类名作为模块名。
     * </p>
     * 
     * @param clazz 类对象
     * @return 模块名称
     */
    public static String getModuleByClass(Class<?> clazz) {
        String className = clazz.getSimpleName();
        String module = MODULE_MAPPINGS.get(className);
        return module != null ? module : className; // 找不到时原样返回类名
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
    }
    
    /**
     * 获取所有记录器
     * 
     * @return 记录器映射
     */
    public static Map<String, SdkLogger> getAllLoggers() {
        return new HashMap<>(LOGGER_CACHE);
    }
    
    /**
     * 清除记录器缓存
     * 
     * <p>
     * 清除所有已缓存的记录器实例，但不会关闭处理器。
     * 记录器会在下次访问时重新创建。
     * </p>
     */
    public static void clearCache() {
        // Loggers already held by callers keep working. Only later lookups create new instances.
        LOGGER_CACHE.clear();
    }
    
    /**
     * 关闭日志系统
     * 
     * <p>
     * 执行以下操作：
     * <ol>
     *   <li>清空全局处理器列表</li>
     *   <li>清空记录器缓存</li>
     * </ol>
     * </p>
     */
    public static void shutdown() {
        for (LogHandler handler : globalHandlers) {
        }
        globalHandlers.clear();
        LOGGER_CACHE.clear();
    }
    
    /**
     * 更新全局默认的who值
     * 
     * @param globalWho 新的全局who值（如用户ID）
     */
    public static void updateGlobalWho(String globalWho) {
        LoggerFactory.globalWho = globalWho;
        // 更新所有现有记录器的默认值
        for (Map.Entry<String, SdkLogger> entry : LOGGER_CACHE.entrySet()) {
            SdkLogger logger = entry.getValue();
            // Loggers cached right now are updated here. Loggers created later take the global who
            // at creation.
            logger.updateDefaultWho(globalWho);
        }
    }
}
