/*
 * Appends timestamped debug lines to var/log/DebugTrace_dc_standalone.txt under the process
 * working directory, and writes a separator line when the class is first loaded. Each call opens
 * the file in append mode, writes, flushes and closes it. Write failures are printed to standard
 * error instead of being thrown.
 */
package com.huawei.dc.standalone.startup;

import com.beldatra.iview.util.format.TimeFormatService;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class DCStandaloneDebugTracer {
	
	private DCStandaloneDebugTracer() {
		
	}
	
	static {
		traceStr("\n-----------------------------new log----------------------------------");
	}
	
	private static void traceStr(String strMessage) {
		
		File oCurrDir = new File(".");
		String strPath = oCurrDir.getAbsolutePath();
		BufferedWriter out = null;
		try {
			out = new BufferedWriter(new FileWriter(strPath
					+ "/var/log/DebugTrace_dc_standalone.txt", true));
			out.write(strMessage + "\n");
			out.flush();
		} catch (IOException ioe) {
			ioe.printStackTrace(System.err);
		} finally {
			try {
				if (null != out) {
					out.close();
				}
			} catch (IOException ioe) {
				ioe.printStackTrace(System.err);
			}
		}
	}
	
	public static void trace(String strMessage) {
		
		Calendar calendar = new GregorianCalendar();
		String strTime = TimeFormatService.getLocaleString(calendar);
		traceStr(strTime + "|" + strMessage);
	}
	
	/**
	 * Renders the stack trace into a string so it lands in the file as one timestamped entry.
	 */
	public static void trace(Exception e) {
		
		ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		e.printStackTrace(ps);
		ps.close();
		trace(baos.toString());
	}
	
}
