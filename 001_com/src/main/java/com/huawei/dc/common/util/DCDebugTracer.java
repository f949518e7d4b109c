/*
 * Tracing calls are forwarded to DebugTracer. The string overloads write only when DebugTracer
 * debugging is enabled and the isTrace flag is set. The Exception and Throwable overloads forward
 * without that check. Messages from trace, traceError and traceWarning get the "DC:: " prefix, but
 * those from traceDetail do not.
 */
package com.huawei.dc.common.util;

import com.beldatra.iview.util.DebugTracer;

/**
 * This class is used for tracing the possible errors
 */

public class DCDebugTracer {
	
	private static final String DC_PRE_FLAG = "DC:: ";
	public static final int SOFTWARE_ERROR = 3; 
	public static final int DEBUG_TRACE = 1;
	/**
	 * Copied once at class initialization, so later changes to the source flag have no effect
	 * here.
	 */
	private static boolean  isTrace = com.huawei.dc.adapter.beldatra.iview.util.DCDebugTracer.isTrace;
	
	
	
	public static void trace(String strLogContent) {
		if( DebugTracer.isEnableDebug() && isTrace) {
			DebugTracer.trace(DC_PRE_FLAG + strLogContent);
		}
	}
	
	/**
	 * @param exception
	 */
	public static void trace(Exception exception) {
		// There is no local check here, so whether the exception is written depends only on
		// DebugTracer.
		DebugTracer.trace(exception);
	}
	
	/**
	 * @param throwable
	 */
	public static void trace(Throwable throwable) {
		DebugTracer.trace(throwable);
	}

	/**
	 * @param strErrInfo
	 */
	public static void traceError(String strErrInfo) {
		if(DebugTracer.isEnableDebug() && isTrace) {
			DebugTracer.traceError(DC_PRE_FLAG + strErrInfo);
		}
	}

	/**
	 * @param strDetail
	 */
	public static void traceDetail(String strDetail) {
		if ( DebugTracer.isEnableDebug() && isTrace){
			// The detail text is passed on without the "DC:: " prefix.
			DebugTracer.trace(strDetail);
		}
	}
	
	
	/**
	 * @param strWarningInfo
	 */
	public static void traceWarning(String strWarningInfo) {
	     if ( DebugTracer.isEnableDebug() && isTrace){
	         DebugTracer.traceWarning(DC_PRE_FLAG + strWarningInfo);
	     }
	     
	}
	
	/**
	 * Records the current stack trace
	 */
	public static void traceStack() {
		// A new Exception is created only to capture the current call stack. It is logged through
		// the unchecked Exception overload.
		trace(new Exception(
			"DC :: " +
			"The exception is recorded for tracing stack, so it is not a bug."));
	}
	
	/**
	 * @param softwareError
	 * @param arg1
	 * @param arg2
	 * @param arg3
	 */
	public static void trace(int softwareError, String arg1, String arg2, String arg3) {
		if ( DebugTracer.isEnableDebug() && isTrace){
			// All four arguments are passed unchanged, with no prefix added.
			DebugTracer.trace(softwareError, arg1, arg2, arg3);
		}
	}
}
