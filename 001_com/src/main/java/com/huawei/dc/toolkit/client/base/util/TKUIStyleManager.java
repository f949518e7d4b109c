/*
 * Chooses and installs the Swing look and feel, and holds the layout constants and colors shared
 * by dialogs. The no-argument setUIStyle reads a style name from configuration through getUIStyle
 * and maps it to a look-and-feel class name. A name that matches none of the known styles, or a
 * class that fails to load, leads to setHuaweiStyle. That path installs Metal and then replaces
 * every font resource with a Dialog font sized from configuration for the client OS.
 */
package com.huawei.dc.toolkit.client.base.util;

import com.huawei.dc.common.util.DCDebugTracer;

import java.awt.Color;
import java.awt.Font;
import java.util.Collections;

import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public class TKUIStyleManager {

	// Default Button Size
	public static final int DEFAULT_BUTTON_WIDTH = 83;
	public static final int DEFAULT_BUTTON_HEIGHT = 26;

	// COMPONENT GAP
	public static final int CONTAINER_TOP_GAP = 20;
	public static final int CONTAINER_BOTTOM_GAP = 20;
	public static final int CONTAINER_SIDE_GAP = 20;
	public static final int CONTAINER_LEFT_GAP = 12;
	public static final int CONTAINER_RIGHT_GAP = 12;
	public static final int TAB_ITEM_BOARDER_WIDTH = 8;
	public static final int BUTTON_H_GAP = 4;
	public static final int BUTTON_V_GAP = 20;
	public static final int BUTTON_GROUP_H_GAP = 10;

	// Default Disedited Editable JTextField background
	public static final Color COLOR_DISEDITABLE = new Color(230, 230, 230);

	// Default Font Size
	private static final int DEFAULT_FONT_SIZE = 12;

	// The possible values are:
	// javax.swing.plaf.metal.MetalLookAndFeel
	// com.sun.java.swing.plaf.motif.MotifLookAndFeel
	// com.sun.java.swing.plaf.windows.WindowsLookAndFeel
	public static final String metalClassName = "javax.swing.plaf.metal.MetalLookAndFeel";// Default
	public static final String motifClassName = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
	public static final String windowsClassName = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
	public static final String MOTIF_STYLE = "Motif";
	public static final String METAL_STYLE = "Metal";
	public static final String WINDOWS_STYLE = "Windows";
	public static final String HUAWEI_STYLE = "Huawei";

	/**
	 * set the look and feel by its class name, falls back to Huawei style on failure
	 * 
	 * @param styleClassName
	 */
	public static void setUIStyle(String styleClassName) {
		// 保证Windows/Motif/HuaweiStyle下 FileChooser界面上的cancel按钮toolTip为空
		UIManager.put("FileChooser.cancelButtonToolTipText", "");
		try {
			// setLookAndFeel throws if the class cannot be found, loaded or used on this platform;
			// the catch then installs the fallback style, and writeBackUIStyle is called but has
			// an empty body.
			UIManager.setLookAndFeel(styleClassName);
		} catch (Exception exc) {
			DCDebugTracer.trace("UnsupportedLookAndFeelException:" + exc + "\n"
					+ "Huawei Look&*Feel is adopted!");
			TKDebug.inmAssert(false);
			setHuaweiStyle();// default
			writeBackUIStyle(HUAWEI_STYLE);
		}
	}

	/**
	 * read the configured UI style, Huawei style if none is configured
	 * 
	 * @return UI style name
	 */
	public static String getUIStyle() {
		String uiStyle = TKProfileFactory.getCfgString("ui_style", "uistyle");
		// A missing setting yields HUAWEI_STYLE, so this method never returns null.
		if (uiStyle == null) {
			TKDebug.inmAssert(false, "Get Look&Feel failed. Default setting will be used.");
			uiStyle = HUAWEI_STYLE;
			writeBackUIStyle(uiStyle);
		}
		return uiStyle;
	}

	/**
	 * write back the UI style, currently does nothing
	 * 
	 * @param sUIStyle
	 */
	public static void writeBackUIStyle(String sUIStyle) {
	}

	/**
	 * set the look and feel from the configured UI style
	 */
	public static void setUIStyle() {
		String sUIStyle = getUIStyle();
		if (null != sUIStyle) {
			// Matching is exact and case sensitive: "Metal" installs Metal, but "metal" or any
			// other unknown value ends in setHuaweiStyle.
			if (sUIStyle.equals(MOTIF_STYLE)) {
				setMotifStyle();
			} else if (sUIStyle.equals(METAL_STYLE)) {
				setUIStyle(metalClassName);
			} else if (sUIStyle.equals(WINDOWS_STYLE)) {
				setUIStyle(windowsClassName);
			} else {
				setHuaweiStyle();
			}
		}
	}

	public static void setMotifStyle() {
		setUIStyle(motifClassName);
		// Entries set with UIManager.put override the installed look and feel's own defaults for
		// table selection colors.
		UIManager.put("Table.selectionBackground", new Color(48, 55, 144));
		UIManager.put("Table.selectionForeground", Color.white);
	}

	public static void setHuaweiStyle() {
		setUIStyle(metalClassName);
		String sOsName = System.getProperty("os.name");
		TKLogManager.writeToDebug("Client OS : " + sOsName);
		int iUnixFontSize = getFontSize("huawei_unix");
		int iWindowsFontSize = getFontSize("huawei_windows");
		if (null != sOsName) {
			// Only an OS name containing "Windows" and none of the four Unix names gets the
			// Windows size; "Linux", for example, uses the Unix size. A null os.name leaves fonts
			// unchanged.
			if (0 > sOsName.indexOf("SunOS") && 0 > sOsName.indexOf("HP-UX") && 0 > sOsName.indexOf("Solaris")
					&& 0 > sOsName.indexOf("AIX")) {
				if (sOsName.indexOf("Windows") >= 0) {
					setUIFont(new Font("Dialog", Font.PLAIN, iWindowsFontSize));
				} else {
					setUIFont(new Font("Dialog", Font.PLAIN, iUnixFontSize));
				}
			} else {
				setUIFont(new Font("Dialog", Font.PLAIN, iUnixFontSize));
			}
		}
		try {
			UIManager.getDefaults().put("com.huawei.base.util.treetable.TKTreeTableUI",
					Class.forName("com.huawei.base.util.treetable.TKTreeTableUI"));
			UIManager.getDefaults().put("com.huawei.base.util.treetable.TKTreeTableUI",
					"com.huawei.base.util.treetable.TKTreeTableUI");
		} catch (Exception ex) {
			DCDebugTracer.trace(ex);
		}
	}

	private static void setUIFont(Font font) {
		FontUIResource fontRes = new FontUIResource(font);
		// The keys are copied into a list before entries are replaced, so the defaults table is
		// not altered while it is being enumerated. Only values that are currently FontUIResource
		// are replaced, so fonts set elsewhere as plain Font objects are kept.
		for (Object key : Collections.list(UIManager.getDefaults().keys())) {
			if (UIManager.get(key) instanceof FontUIResource) {
				UIManager.put(key, fontRes);
			}
		}
	}

	private static int getFontSize(String sStyle) {
		String fontSize = TKProfileFactory.getCfgString("font_size", sStyle);
		// A missing setting and one that is not an integer both give DEFAULT_FONT_SIZE; for
		// example "12pt" makes parseInt throw and returns 12.
		if (fontSize == null) {
			TKDebug.inmAssert(false, "get font size failed");
			return DEFAULT_FONT_SIZE;
		}
		try {
			return Integer.parseInt(fontSize);
		} catch (Exception exc) {
			TKDebug.inmAssert(false, sStyle + "\u00ef\u00bc\u009aset the size of font is invalid");
			return DEFAULT_FONT_SIZE;
		}
	}

	private static Font BoldFont = null;

	/**
	 * a UI components' bold font, derived from the button font
	 * 
	 * @return bold font
	 */
	public static Font getBoldFont() {
		// Built once, from the button font of whatever look and feel is installed at the first
		// call; a later style change does not rebuild it. Button.font must already be set, since a
		// null font would fail on getFontName.
		if (BoldFont == null) {
			Font font = UIManager.getFont("Button.font"); // standard UI font
			BoldFont = new Font(font.getFontName(), Font.BOLD, font.getSize());
		}
		return BoldFont;
	}

	public static Color getMostAlterColor() {
		return alterColorHigh;
	}

	public static Color getImportantAlterColor() {
		return alterColorImportant;
	}

	private final static Color alterColorHigh = new Color(196, 48, 45);
	private final static Color alterColorImportant = new Color(222, 149, 34);

}
