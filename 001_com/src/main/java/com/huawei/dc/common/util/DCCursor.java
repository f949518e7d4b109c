/*
 * Custom mouse cursors are built from a properties file in the "images" folder under the directory
 * that ConfigurationInfo reports, and each cursor is cached by name. getSystemCustomCursor first
 * rejects headless mode and then checks the cache. On a cache miss it loads the properties once
 * under a lock on the cache. It then reads the file, hotspot and optional display-name entries for
 * the cursor, creates the cursor through the default Toolkit and stores it in the cache.
 */
package com.huawei.dc.common.util;

import com.huawei.dc.common.framework.utility.ConfigurationInfo;

import java.awt.AWTException;
import java.awt.Cursor;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.FileInputStream;
import java.io.Serializable;
import java.security.AccessController;
import java.security.PrivilegedExceptionAction;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import sun.security.action.GetPropertyAction;

/**
 * This class is for setting the cursor
 */
public class DCCursor implements Serializable {

	private static final long serialVersionUID = -6882612477460083331L;
	
	/**
	 * Null until the first getHeadlessProperty call. After that it keeps the answer, so later
	 * changes to the system property are not seen.
	 */
	private static Boolean headless;
	/**
	 * Maps cursor name to the created Cursor. It is also the lock object that guards the one-time
	 * load of the properties.
	 */
	private static final Hashtable DCCursors = new Hashtable(1);

	private static String initCursorDir() {
		String localeDirectory =
			ConfigurationInfo.getInstance().getLocaleSpecficDirectory();
		return localeDirectory + "images" + "/";
	}
	
	/**
	 * Computed during class initialization, so the directory is fixed the first time this class is
	 * used.
	 */
	private static final String DCCursorDirPrefix = initCursorDir();
	private static final String DCCursorPropertiesFile =
		DCCursor.DCCursorDirPrefix + "cursors.properties";
	/**
	 * Stays null until a cache miss in getSystemCustomCursor triggers loadDCCursorProperties.
	 */
	private static Properties DCCursorProperties = null;

	/**
	 * Keys are built as prefix + name + suffix. For the name "busy" they are Cursor.busy.File,
	 * Cursor.busy.HotSpot and Cursor.busy.Name.
	 */
	private static final String CursorDotPrefix = "Cursor.";
	private static final String DotFileSuffix = ".File";
	private static final String DotHotspotSuffix = ".HotSpot";
	private static final String DotNameSuffix = ".Name";

	private static boolean getHeadlessProperty() {
		if (null == headless) {
			// Reads java.awt.headless with "false" as the default. Only the exact text "true"
			// counts as headless.
			String nm = AccessController
					.doPrivileged(new GetPropertyAction("java.awt.headless",
							"false"));  
			if (nm.equals("true")) {
				headless = Boolean.TRUE;
			} else {
				headless = Boolean.FALSE;
			}
		}
		return headless;
	}

	private static void loadDCCursorProperties() throws AWTException {
		synchronized (DCCursors) {
			DCCursorProperties = new Properties();
			try {
				AccessController.doPrivileged(new PrivilegedExceptionAction() {
					public Object run() throws Exception {
						FileInputStream oFileInputStream = null;
						try {
							oFileInputStream = new FileInputStream(DCCursorPropertiesFile);
							DCCursorProperties.load(oFileInputStream);
						} finally {
							IOStreamClose.closeInputStream(oFileInputStream);
						}
						return null;
					}
				});
			} catch (Exception e) {
				DCDebugTracer.trace("Exception: " + e.getClass() + " " + e.getMessage() + " occurred while loading: " + DCCursorPropertiesFile);
				// Any failure while opening or reading the file is logged and then rethrown as an
				// AWTException with the cause's class and message.
				throw new AWTException("Exception: " + e.getClass() + " " + e.getMessage() + " occurred while loading: " + DCCursorPropertiesFile);
			}
		}
	}
	
	/**
	 * @param name
	 * @return Cursor
	 * @throws AWTException
	 * @throws HeadlessException
	 */
	public static Cursor getSystemCustomCursor(final String name) 
	throws AWTException, HeadlessException {

		// Headless mode is checked before the cache, so no cursor is returned in headless mode
		// even if one was cached earlier.
		if (getHeadlessProperty()) {
			throw new HeadlessException();
		}

		Cursor cursor = (Cursor) DCCursors.get(name);

		if (null != cursor) {
			return cursor;
		}

		synchronized (DCCursors) {
			if (null == DCCursorProperties) {
				loadDCCursorProperties();
			}
		}

		String prefix = CursorDotPrefix + name;
		final String key = prefix + DotFileSuffix;

		// A name with no .File entry yields null rather than an exception. Such names are never
		// cached, so every call repeats this lookup.
		if (!DCCursorProperties.containsKey(key)) {
			DCDebugTracer.trace("Cursor.getSystemCustomCursor(" + name + ") returned null");
			return null;
		}

		String hotspot = DCCursorProperties.getProperty(prefix + DotHotspotSuffix);
		if (null == hotspot) {
			throw new AWTException("no hotspot property defined for cursor: " + name);
		}

		// The hotspot must be two comma-separated integers. "3,5" gives the point (3,5), while "3"
		// or "3,5,7" throws. A token with spaces, such as " 5", also fails in Integer.valueOf and
		// throws.
		StringTokenizer st = new StringTokenizer(hotspot, ",");
		if (st.countTokens() != 2) {
			throw new AWTException("failed to parse hotspot property for cursor: " + name);
		}
		int xPoint = 0;
		int yPoint = 0;
		try {
			xPoint = Integer.valueOf(st.nextToken()).intValue();
			yPoint = Integer.valueOf(st.nextToken()).intValue();            
		} catch (NumberFormatException nfe) {
			throw new AWTException("failed to parse hotspot property for cursor: " + name);
		}

		final String fileName = DCCursorProperties.getProperty(key);
		// The display name is optional and falls back to the requested cursor name.
		String localized = DCCursorProperties.getProperty(prefix + DotNameSuffix);
		if (null == localized) {
			localized = name;
		}

		try {
			final int x = xPoint;
			final int y = yPoint;
			final String flocalized = localized;

			cursor = (Cursor) AccessController
					.doPrivileged(new PrivilegedExceptionAction() {
						public Object run() throws Exception {
							Toolkit toolkit = Toolkit.getDefaultToolkit();
							// The image file name is resolved in the same directory as the
							// properties file.
							Image image = toolkit.getImage(DCCursorDirPrefix + fileName);
							return toolkit.createCustomCursor(image, new Point(x, y),
									flocalized);
						}
					});
		} catch (Exception e) {
			throw new AWTException("Exception: " + e.getClass() + " " + e.getMessage() + " occurred while creating cursor " + name);
		} 
		if (null != cursor) {
			DCCursors.put(name, cursor);
		}
		return cursor;
	}
}
