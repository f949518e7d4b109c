/*
 * Lazily created singleton holding TL1 colours plus the command and message fonts. The private
 * constructor reads named colours from the tl1colors area of tkconfig.ini, default fonts from the
 * option area of tl1cfg.ini, and current fonts from the tl1font area of tkconfig.ini. All fonts
 * are built as Font.PLAIN. The setters change only the in-memory fonts, and saveCmdFont or
 * saveMsgFont must be called afterwards to write them to tkconfig.ini.
 */
package com.huawei.dc.toolkit.client.te.toolkit.tl1;

import com.huawei.dc.toolkit.client.base.util.TKProfileFactory;
import com.huawei.dc.toolkit.client.base.util.resource.TKAreaDescObject;
import com.huawei.dc.toolkit.client.base.util.resource.TKFileDescObject;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;

public class TKTL1StyleMgr {
	
	Font fontCmd;
	Font defaultFontCmd;

	Font fontMsg;
	Font defaultFontMsg;
	
	HashMap colors   = new HashMap();

	private static TKTL1StyleMgr styleAdp = null;
	

	
	public static final String cfgFileName="tkconfig.ini";
	public static final String defFileName="tl1cfg.ini";
	public static final String fontObjArea="tl1font";
	public static final String defFontObjArea="option";
	public static final String colorObjArea="tl1colors";
	
	public static TKTL1StyleMgr instance(){
		if(styleAdp == null){
			styleAdp = new TKTL1StyleMgr();
		}
		return styleAdp;
	}
	/**
	 * Unpacks a packed RGB integer one byte per channel and ignores bits above the low 24. For
	 * example, 0x336699 gives red 51, green 102, blue 153.
	 */
	public static Color getColor(int rgb){
		return new Color((rgb >> 16 ) & 255, (rgb >> 8)  & 255, (rgb >> 0)  & 255 );
	}
	private TKTL1StyleMgr(){
		TKFileDescObject cfile= TKProfileFactory.getCommonFileDescObject(cfgFileName);
		TKAreaDescObject areaObject=cfile.getAreaDescObject(colorObjArea);
		String colorInfo = "";
		int colorRgb = 0;
		// Each entry's object name becomes the colour key. A colorRGB value that fails to parse
		// becomes 0, which maps to black.
		for ( int i = 0 ; i < areaObject.getDescObjectCount() ; i++ )
		{
			colorInfo =	areaObject.getDescObject(i).getObjectName();
			try
			{
				colorRgb = Integer.parseInt(areaObject.getDescObject(i).getStringPropertyValue("colorRGB"));
			}
			catch (Exception ex)
			{
                ex.toString();
                colorRgb = 0;
			}
			setColor(colorInfo, getColor(colorRgb));
		}
		String defFontFamilyCmd=TKProfileFactory.getCfgString
		(defFileName, defFontObjArea, "DefaultFontFamilyCmd");
		
		// Every font size starts at 13 and keeps that value when its setting is absent or not an
		// integer.
		int defFontSizeCmd=13;
		try{
			defFontSizeCmd=Integer.parseInt(TKProfileFactory.getCfgString
					(defFileName, defFontObjArea, "DefaultFontSizeCmd"));
		}
		catch(Exception ex){
			ex.toString();
		}
		
		String fontFamilyCmd=TKProfileFactory.getCfgString
		(cfgFileName, fontObjArea, "FontFamilyCmd");
		
		int fontSizeCmd=13;
		
		try{
			fontSizeCmd=Integer.parseInt(TKProfileFactory.getCfgString
					(cfgFileName, fontObjArea, "FontSizeCmd"));
		}
		catch(Exception ex){
			ex.toString();
		}
	    
		String defFontFamilyMsg=TKProfileFactory.getCfgString
		(defFileName, defFontObjArea, "DefaultFontFamilyMsg");
		int defFontSizeMsg=13;
		
		try{
			defFontSizeMsg=Integer.parseInt(TKProfileFactory.getCfgString
					(defFileName, defFontObjArea, "DefaultFontSizeMsg"));
		}
		catch(Exception ex){
			ex.toString();
		}
				
		String fontFamilyMsg=TKProfileFactory.getCfgString
		(cfgFileName, fontObjArea, "FontFamilyMsg");
		int fontSizeMsg=13;
		
		try{
			fontSizeMsg=Integer.parseInt(TKProfileFactory.getCfgString
					(cfgFileName, fontObjArea, "FontSizeMsg"));
		}
		catch(Exception ex){
			ex.toString();
		}
		
	
		defaultFontCmd = new Font(defFontFamilyCmd,Font.PLAIN,defFontSizeCmd);
		fontCmd=new Font(fontFamilyCmd,Font.PLAIN,fontSizeCmd);
		
		defaultFontMsg = new Font(defFontFamilyMsg,Font.PLAIN,defFontSizeMsg);
		fontMsg=new Font(fontFamilyMsg,Font.PLAIN,fontSizeMsg);
		
	}
	
	public void setColor(String colorInfo,Color color){
		colors.put(colorInfo,color);
	}
	public Color getColor(String colorInfo){		
		// Any name that was never registered resolves to red.
		if(colors.get(colorInfo)==null)	return Color.red;
		return (Color)colors.get(colorInfo);
	}
	/**
	 * Returns the map itself, so changes made through it affect getColor.
	 */
	public HashMap getColorSet(){
		return colors;
	}
		
	public Font getDefaultCmdFont(){
		return defaultFontCmd;
	}
	
	public void setCmdFont(Font f){
		fontCmd=f;
	}
	
	public Font getCmdFont(){
		return fontCmd;
	}
	
	public Font getDefaultMsgFont(){
		return defaultFontMsg;
	}
	
	public void setMsgFont(Font f){
		fontMsg=f;
	}
	
	public Font getMsgFont(){
		return fontMsg;
	}
	
	/**
	 * Writes the family and size under the same keys the constructor reads, plus a style key.
	 */
	public void saveCmdFont(){
		TKProfileFactory.saveCommonStringProperty(cfgFileName, fontObjArea, "FontFamilyCmd", 
				"value", fontCmd.getFamily());
		TKProfileFactory.saveCommonStringProperty(cfgFileName, fontObjArea, "FontSizeCmd", 
				"value", String.valueOf(fontCmd.getSize()));
		TKProfileFactory.saveCommonStringProperty(cfgFileName, fontObjArea, "FontStyleCmd", 
				"value", String.valueOf(fontCmd.getStyle()));
	}

	
	public void saveMsgFont(){
		TKProfileFactory.saveCommonStringProperty(cfgFileName, fontObjArea, "FontFamilyMsg", 
				"value", fontMsg.getFamily());
		TKProfileFactory.saveCommonStringProperty(cfgFileName, fontObjArea, "FontSizeMsg", 
				"value", String.valueOf(fontMsg.getSize()));
		TKProfileFactory.saveCommonStringProperty(cfgFileName, fontObjArea, "FontStyleMsg", 
				"value", String.valueOf(fontMsg.getStyle()));
	}
	
}
