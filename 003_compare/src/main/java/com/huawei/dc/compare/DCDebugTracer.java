/*
 * Static wrapper around DebugTracer that adds a fixed DC prefix to messages; the string methods
 * write only when debug output is enabled.
 */
package com.huawei.dc.compare;

import com.beldatra.iview.util.DebugTracer;

/**
 * iView DC日志管理类
 */
public class DCDebugTracer {
    
    /**
     * DC前缀
     */
    private static final String DC_PRE_FLAG = "DC:: ";
    
    /**
     * 记录详细日志
     * @param strLogContent 
     *      显示内容
     */
    public static void trace(String strLogContent) {
    	if(DebugTracer.isEnableDebug()) {
    		DebugTracer.trace(DC_PRE_FLAG+strLogContent);
    	}
    }
    
    /**
     * 记录详细日志
     * @param exception 
     *      异常
     */
    public static void trace(Exception exception) {
    	// Exceptions and throwables are passed on without the prefix or the debug check, and any
    	// filtering is left to DebugTracer.
    	DebugTracer.trace(exception);
    }
    
    /**
     * 记录详细日志
     * @param throwable 
     *      错误
     */
    public static void trace(Throwable throwable) {
    	DebugTracer.trace(throwable);
    }
    
    /**
     * 记录错误级别日志
     * @param strErrInfo 
     *      错误信息
     */
    public static void traceError(String strErrInfo) {
    	if(DebugTracer.isEnableDebug()) {
    		DebugTracer.traceError(DC_PRE_FLAG+strErrInfo);
    	}
    }
    
    /**
     * 记录最详细的日志
     * @param strDetail 
     *      显示内容
     */
    public static void traceDetail(String strDetail) {
    	// Unlike trace, the detail text is written without the DC prefix.
    	if(DebugTracer.isEnableDebug()) {
    		DebugTracer.trace(strDetail);
    	}
    }
    
    /**
     * 记录警告日志
     * @param strWarningInfo 
     *      显示内容
     */
    public static void traceWarning(String strWarningInfo) {
    	if(DebugTracer.isEnableDebug()) {
    		DebugTracer.traceWarning(DC_PRE_FLAG+strWarningInfo);
    	}
    }
    
    /**
     * 跟踪代码栈，随便new一个异常输出当前代码栈
     */
    public static void traceStack() {
    	// Builds a throwaway exception only to record the current call stack through
    	// trace(Exception); its message says it is not an error.
    	trace(new Exception("DC :: The exception is recorded for tracing stack, so it is not a bug."));
    }
}
