package com.lanrovio.ycbtsdk.log;

import android.text.TextUtils;

import com.lanrovio.ycbtsdk.log.handler.LogHandler;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SDK日志记录器
 * <p>
 * 提供SDK专用的结构化日志记录功能，基于4W1H原则统一日志格式。
 * 支持多种日志级别、类型安全的参数传递和便捷的调试工具。
 * </p>
 * 
 * <p>核心特性：</p>
 * <ul>
 *   <li>类型安全：使用How枚举确保参数类型安全</li>
 *   <li>多Handler：支持多个处理器同时输出</li>
 *   <li>调试工具：提供方法调用追踪、异常记录等</li>
 *   <li>每条日志自动包含来源、描述、上下文、操作类型等</li>
 * </ul>
 */
public class SdkLogger {
    
    /**
     * SDK版本号
     */
    private final String sdkVersion;
    
    /**
     * 模块名称
     */
    private final String sdkModule;

    /**
     * Global context that the factory captured when this logger was created.
     */
    private final String sdkCtx;

    /**
     * 默认的who值
     */
    private String defaultWho;
    
    /**
     * 日志处理器列表
     */
    private final List<LogHandler> handlers;

    /**
     * 构造函数
     * <p>
     * 使用指定的配置创建日志记录器。
     * 内部会复制处理器列表，防止外部修改。
     * </p>
     * 
     * @param sdkVersion SDK版本号
     * @param sdkModule 模块名称
     * @param sdkCtx 上下文标识
     * @param handlers 日志处理器列表
     */
    public SdkLogger(String sdkVersion, String sdkModule, String sdkCtx,
                    List<LogHandler> handlers) {
        this.sdkVersion = sdkVersion;
        this.sdkModule = sdkModule;
        this.sdkCtx = sdkCtx;
        // 复制处理器列表，防止外部修改
        this.handlers = new ArrayList<>(handlers);
    }
    
    /**
     * DEBUG级别日志
     * 记录How为空 (没有填入操作类型时 默认是什么操作)
     * 
     * @param what 日志事件描述
     */
    public void debug(String what) {
        log(LogLevel.DEBUG, createBuilder(what, null, "", ""));
    }

    public void error(String what) {
        log(LogLevel.ERROR, createBuilder(what, null, "", ""));
    }

    public void fatal(String what) {
        log(LogLevel.FATAL, createBuilder(what, null, "", ""));
    }

    public void info(String what) {
        log(LogLevel.INFO, createBuilder(what, null, "", ""));
    }

    public void methodEnter(String methodName, Object... args) {
        // 将参数数组转换为结构化数据
        Map<String, Object> argsData = new HashMap<>();
        for (int i = 0; i < args.length; i++) {
            argsData.put("param" + i, args[i]);
        }
        // where is set to "module.method" instead of the stack-derived value. Arguments become
        // param0, param1, and so on; methodEnter("connect", "x", 3) logs {param0=x, param1=3}.
        log(LogLevel.DEBUG, createBuilder("方法进入", null, "", "").where(sdkModule+"."+methodName).why("method_call").how("enter").val(argsData));
    }

    public void methodError(String methodName, Throwable e) {
        // The entry is built here directly, so the fixed index in getCallerMethod reaches the
        // caller of methodError, as it does for the other logging methods.
        Map<String, Object> errorData = new HashMap<>();
        errorData.put("method", methodName);
        errorData.put("exception", e.getClass().getName());
        errorData.put("message", e.getMessage());
        errorData.put("stackTrace", getStackTrace(e));
        log(LogLevel.ERROR, createBuilder("方法异常", null, "", errorData));
    }

    public void methodExit(String methodName, Object result) {
        log(LogLevel.DEBUG, createBuilder("方法退出", null, "", "").where(sdkModule+"."+methodName).why("method_call").how("exit").val(result));
    }

    public void quickError(String what, String where, String exception, String exceptionMessage) {
        // 构建异常数据
        Map<String, Object> errorData = new HashMap<>();
        errorData.put("errorCode", exception);
        errorData.put("errorMsg", exceptionMessage);
        
        // The where argument is stored as who, while the entry's where still comes from the call
        // stack.
        log(LogLevel.ERROR, createBuilder(what, null, "", "")
                .who(where)
                .val(errorData));
    }

    public void quickInfo(String what, String where, Object data) {
        // As in quickError, where is stored as who.
        log(LogLevel.INFO, createBuilder(what, null, "", "").who(where).val(data));
    }

    /**
     * Handler objects are shared with the factory's global list and with other loggers, so their
     * levels change too.
     */
    public void setLevel(LogLevel newLevel) {
        // 更新所有处理器的级别
        for (LogHandler handler : handlers) {
            handler.setLevel(newLevel);
        }
    }

    public void warn(String what) {
        log(LogLevel.WARN, createBuilder(what, null, "", ""));
    }
    
    /**
     * DEBUG级别日志（简化方法）
     * 
     * @param what 日志事件描述
     * @param val 日志数据（如参数、结果等）
     */
    public void debug(String what, Object val) {
        log(LogLevel.DEBUG, createBuilder(what, null, "", val));
    }
    /**
     * ERROR 级别日志（专用方法）
     *
     * @param what 错误事件描述
     * @param who 日志代表的对象
     * @param throwable 异常对象
     */
    @Deprecated(since = "使用builder代替")
    public void error(String what, String who, Throwable throwable) {
        // 构建异常数据
        Map<String, Object> errorData = new HashMap<>();
        // throwable must not be null. It is dereferenced here, outside the try in log().
        errorData.put("exception", throwable.getClass().getName());
        errorData.put("message", throwable.getMessage());
        errorData.put("stackTrace", getStackTrace(throwable));
        
        log(LogLevel.ERROR, createBuilder(what, null, "", "")
                .who(who)
                .val(errorData));
    }
    
    /**
     * ERROR级别日志（简化方法）
     * 
     * @param what 错误事件描述
     * @param val 错误相关数据（如错误码、异常信息等）
     */
    public void error(String what, String val) {
        log(LogLevel.ERROR, createBuilder(what, null, "", val));
    }
    
    /**
     * FATAL级别日志（简化方法）
     * 
     * @param what 致命错误事件描述
     * @param val 错误数据（如系统状态、异常信息等）
     */
    public void fatal(String what, String val) {
        log(LogLevel.FATAL, createBuilder(what, null, "", val));
    }
    
    /**
     * INFO级别日志（简化方法）
     * <p>
     * 使用默认的API操作类型，未指定原因。
     * </p>
     * 
     * @param what 日志事件描述
     * @param val 日志数据
     */
    public void info(String what, String val) {
        log(LogLevel.INFO, createBuilder(what, null, "", val));
    }
    
    /**
     * WARN级别日志（简化方法）
     * 
     * @param what 警告事件描述
     * @param val 警告相关的数据（如当前值、阈值等）
     */
    public void warn(String what, String val) {
        log(LogLevel.WARN, createBuilder(what, null, "", val));
    }
    
    // ==================== 带操作类型的日志方法 ====================
    
    /**
     * DEBUG级别日志（带操作类型）
     * 
     * @param what 日志事件描述
     * @param how 操作类型
     * @param val 日志数据
     */
    public void debug(String what, How how, Object val) {
        log(LogLevel.DEBUG, createBuilder(what, how, "", val));
    }
    
    /**
     * ERROR 级别日志（带操作类型）
     *
     * @param what 错误事件描述
     * @param how 操作类型
     * @param val 错误数据
     */
    public void error(String what, How how, String val) {
        log(LogLevel.ERROR, createBuilder(what, how, "", val));
    }
    
    /**
     * FATAL级别日志（带操作类型）
     * 
     * @param what 致命错误事件描述
     * @param how 操作类型
     * @param val 错误数据，可以为空
     */
    public void fatal(String what, How how, String val) {
        log(LogLevel.FATAL, createBuilder(what, how, "", val));
    }
    
    /**
     * INFO级别日志（带操作类型）
     * 
     * @param what 日志事件描述
     * @param how 操作类型
     * @param val 日志数据
     */
    public void info(String what, How how, String val) {
        log(LogLevel.INFO, createBuilder(what, how, "", val));
    }
    
    /**
     * WARN级别日志（带操作类型）
     * 
     * @param what 警告事件描述
     * @param how 操作类型
     * @param val 警告数据
     */
    public void warn(String what, How how, String val) {
        log(LogLevel.WARN, createBuilder(what, how, "", val));
    }
    
    public void debug(String what, How how, String why, Object val) {
        log(LogLevel.DEBUG, createBuilder(what, how, why, val));
    }

    public void error(String what, How how, String why, String val) {
        log(LogLevel.ERROR, createBuilder(what, how, why, val));
    }

    public void fatal(String what, How how, String why, String val) {
        log(LogLevel.FATAL, createBuilder(what, how, why, val));
    }

    public void info(String what, How how, String why, String val) {
        log(LogLevel.INFO, createBuilder(what, how, why, val));
    }

    public void warn(String what, How how, String why, String val) {
        log(LogLevel.WARN, createBuilder(what, how, why, val));
    }

    /**
     * 创建基础的日志构建器
     * 
     * @param what 日志事件描述
     * @param how 操作类型
     * @param why 日志原因
     * @param val 日志相关数据
     * @return 配置好的日志构建器
     */
    private LogEntry.Builder createBuilder(String what, How how, String why, Object val) {
        String where = getCallerMethod();
        // A null or empty why becomes "record" and a null how becomes How.API, so every entry has
        // both.
        String safeWhy = TextUtils.isEmpty(why) ? "record" : why;
        How safeHow = (how != null) ? how : How.API;
        
        return new LogEntry.Builder()
                .sdkVersion(sdkVersion)
                .sdkModule(sdkModule)
                .what(what)
                .where(where)
                .why(safeWhy)
                .how(safeHow.getDesc())
                .who(defaultWho)
                .val(val)
                .ctx(sdkCtx);
    }

    /**
     * 获取调用方法的完整信息
     * 
     * @return 调用方信息，格式：类名.方法名，如果无法获取则返回 "模块名.unknown"
     */
    private String getCallerMethod() {
        // 获取调用栈信息
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // 取下标为5的元素作为调用方（跳过 getStackTrace, getCallerMethod, createBuilder, 日志方法）
        if (stackTrace.length > 5) {
            // Index 5 assumes the chain caller, then public logging method, then createBuilder,
            // then getCallerMethod. Adding or removing a layer shifts the reported location.
            StackTraceElement caller = stackTrace[5];
            String className = caller.getClassName();
            String methodName = caller.getMethodName();
            
            // 提取类名（去掉包名）
            String[] parts = className.split("\\.");
            // A class name without a dot falls back to "module.unknown". Nested classes keep the
            // "$" part, as in "Outer$Inner.run".
            if (parts.length > 1) {
                String simpleClassName = parts[parts.length - 1];
                return simpleClassName + "." + methodName;
            }
        }
        
        // 找不到方法名则返回 "模块名.unknown"
        return sdkModule + ".unknown";
    }


    /**
     * 获取异常堆栈信息
     * <p>
     * 将异常的完整堆栈跟踪转换为字符串。
     * 如果异常为null，返回空字符串。
     * </p>
     * 
     * @param throwable 异常对象
     * @return 堆栈跟踪字符串
     */
    private String getStackTrace(Throwable throwable) {
        // Null gives an empty string instead of throwing.
        if (throwable == null) {
            return "";
        }
        
        // 将堆栈跟踪输出到字符串
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        return sw.toString();
    }

    /**
     * 核心日志记录方法
     * <p>
     * 1. 将日志条目分发给所有处理器
     * 2. 捕获处理器异常，防止影响其他处理器
     * </p>
     * 
     * @param level 日志级别
     * @param builder 日志条目构建器
     */
    private void log(LogLevel level, LogEntry.Builder builder) {
        try {
            // 构建日志条目并设置级别
            LogEntry entry = builder.level(level).build();
            
            // 分发给所有处理器
            for (LogHandler handler : handlers) {
                try {
                    // Each handler is guarded separately, so one failing handler does not stop the
                    // ones after it. Failures are reported only on System.err.
                    handler.handle(entry);
                } catch (Exception e) {
                    // 处理器异常不应该影响其他处理器
                    System.err.println("日志处理器异常: " + e.getMessage());
                }
            }
            
        } catch (Exception e) {
            // 日志记录失败时输出到控制台
            System.err.println("Failed to log entry: " + e.getMessage());
        }
    }
    
    /**
     * 添加日志处理器
     * 
     * @param handler 日志处理器
     */
    public void addHandler(LogHandler handler) {
        if (handler != null) {
            // Only this logger's own copy grows. Other loggers and the factory's global list are
            // unaffected.
            handlers.add(handler);
        }
    }

    /**
     * 更新默认的who值
     * 
     * @param newWho 新的who值
     */
    public void updateDefaultWho(String newWho) {
        // Until this is called, who is null in every entry.
        this.defaultWho = newWho;
    }

}
